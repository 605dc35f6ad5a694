/*
 * Keeps the current activity statically and initializes the local database only on the first Init
 * call. Later calls just replace theAct.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.app.Activity;

import cn.valnerel.android.database.OtTemplateDBHelper;

public class MyRes {
	
	public static boolean isDebug=false;
	private static boolean hasInit=false;
	public static Activity theAct = null;
	
	public static void Init(Activity act)
	{
		theAct=act;
		
		//初始化本地数据库
		if (!hasInit ) {
			OtTemplateDBHelper.InitIt();
			hasInit=true;
		}
	}
}
