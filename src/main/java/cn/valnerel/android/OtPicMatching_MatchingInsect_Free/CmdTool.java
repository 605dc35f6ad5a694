/*
 * Shared static state for the game: tuning values, cached record fields, sound and view handles,
 * and the numeric command and view IDs. DoCmd routes command IDs to activities through
 * AppHelper.ShowWin, and SetValneRelWebUrl feeds it a Bundle. Each record method creates a fresh
 * ResBiz. GetCurLevelName and GetBestGameRecord also leave results in static fields that other
 * code reads. The preference helpers create the default SharedPreferences once, from the first
 * Context passed. InitSound loads effects once, until Close clears its flag; the geometry helpers
 * are independent of the rest.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import cn.valnerel.android.OtPicMatching_MatchingInsect_Free.biz.ResBiz;
import cn.valnerel.android.controls.ControlTools;
import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.tools.AppHelper;

import com.wooboo.adlib_android.ImpressionAdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CmdTool {
	
	public static String strAppUserId = "";
	/**
	 * allowExecSql waits while this is true and sets it to true when it grants access.
	 */
	public static Boolean dbIsBusy = false;
	public static int APP_ALLLEVELS_COUNT = 100;
	public static int APP_PASELEVELS_COUNT =0;
	public static int SQL_GAMERECORD_MAXSCORE =0;
	/**
	 * A value of -1 means no level is cached, so any real level number makes GetCurLevelName query
	 * ResBiz.
	 */
	public static int SQL_LEVELRECORD_LEVEL =-1;
	public static String SQL_LEVELRECORD_NAME ="";
	public static String SQL_LEVELRECORD_NOTE ="";
	/**
	 * Set by GetCurLevelName from the level record's Timeout, or to -1 when the level has no
	 * record.
	 */
	public static int SQL_LEVELRECORD_TIMEOUT =-1;
	public static int SQL_LEVELRECORD_TIMEOUTLENGTH =0;
	/**
	 * Digit count of SQL_GAMERECORD_MAXSCORE, written by GetBestGameRecord (0 when there is no
	 * record).
	 */
	public static int SQL_GAMERECORD_MAXSCORELENGTH =0;
	public static boolean isInitGame =false;
	
	public static int DifficultyVal=2;
	public static boolean IsAnimation=true;
	public static int GamePicCnt=20;
	public static int GameOtPicNum=-1;
	public static int StartGamePicCnt=70;
	public static int GameMcCnt=108;
	public static int BestPairCnt=4;
	public static int horCount=7;
	public static int verCount=10;
	public static int gameBaseScore=2;
	public static int gameComboBaseScore=5;
	public static int gameOnePicScore=1;
	public static Attach attach=new Attach();
	public static int CountDownTimes = 150;
	public static String SaveImgPath="/data/data/saveimg/";
	public static int GameBestBatterCnt=0;
	/**
	 * Created on first use by whichever SetPref/GetPref call runs first, using that call's
	 * Context.
	 */
	private static SharedPreferences mPerferences=null;
	public static float soundValue=1;
	public static float bgSoundValue=1;
	public static boolean bgSoundOn=false;
	/**
	 * Becomes 1 once InitSound has loaded the effects; Close sets it back to 0 so the next
	 * InitSound loads them again.
	 */
	private static int binitSound=0;
	public static RelativeLayout showBoxView=null;
	public static ImpressionAdView adView = null;
	public static final int GameSouncCnt=12;
	public static int [][]map;
	public static final int LINK_HORIZON=1000;
	public static final int LINK_VERTICAL=1001;
	public static final int LINK_ONECORNER=1002;
	public static final int LINK_TWOCORNER=1003;
	public static final int criticalTimes=15;
	public static final int gameCriticalScore=10;
	public static final String WEBVIEW_URL_LOCAL = "file:///android_asset/";
	
	public static final int SOUND_SEL=R.raw.sel;
	public static final int SOUND_ELEC=R.raw.elec;
	public static final int SOUND_GREAT=R.raw.twomulticombo;
	public static final int SOUND_GOOD=R.raw.onecombo;
	public static final int SOUND_PERFECT=R.raw.threesupercombo;
	public static final int SOUND_IMPOSSIBLE=R.raw.fourcrazycombo;
	public static final int SOUND_FIVEGODLIKE=R.raw.fivegodlike;
	public static final int SOUND_GAMOVER=R.raw.over;
	public static final int SOUND_EXPLOSION=R.raw.explosion;
	public static final int SOUND_GAMEPASS=R.raw.pass;
	public static final int SOUND_ITEMBOOM=R.raw.itemboom;
	public static final int SOUND_BGSOUND=R.raw.bgsound;
	
	public static final int CMD_Exit = 1001;
	public static final int CMD_Home = 1002;
	public static final int CMD_ShowMain = 1003;
	public static final int CMD_ShowWeb = 1004;
	public static final int CMD_ShowRecord = 1005;
	public static final String APP_CMD_EXIT = "Exit";
	
		public static final int CMD_SHOWDIALOG_VIEWBACK = 6001;
		public static final int CMD_SHOWDIALOG_RESTART = 6002;
		
		public static final int DRAWVIEW_ID_START=5001;
		public static final int DRAWVIEW_ID_LOADGAME=5002;
		public static final int DRAWVIEW_ID_GAMEING=5003;
		public static final int DRAWVIEW_ID_SELECTLEVEL=5004;
		public static final int DRAWVIEW_ID_OPTION=5005;
		public static final int DRAWVIEW_ID_FLOWER=5006;
		public static final int DRAWVIEW_ID_SHOWIMGLISTVIEW=5007;
		public static final int DRAWVIEW_ID_FLOWERPAGEVIEW=5008;
		public static final int DRAWVIEW_ID_INITGAME=5009;
	
	/**
	 * Convenience overloads: the bundle defaults to null and the title to an empty string.
	 */
	public static boolean DoCmd(Context ctx, int cmdid) {
		return DoCmd(ctx, cmdid, null);
	}
	public static boolean DoCmd(Context ctx, int cmdid, Bundle bun) {
		return DoCmd(ctx, cmdid, bun, "");
	}
	/**
	 * Returns true for the four handled IDs even if ShowWin returns null. Any other ID, such as
	 * CMD_ShowMain, returns false and opens nothing.
	 */
	public static boolean DoCmd(Context ctx, int cmdid, Bundle bun,
			String title) {
		Activity rtnAct=null;
		boolean isHandled = true;
		switch (cmdid) {
		
		case CmdTool.CMD_Home:
			rtnAct = AppHelper.ShowWin(ctx, MainActivity.class, bun, true,
					title);
			break;
	
		// Brings MainActivity forward the same way as CMD_Home, then asks that instance to exit. A
		// failed cast or an exception from RunExit is swallowed.
		case CmdTool.CMD_Exit:
			rtnAct = AppHelper.ShowWin(ctx, MainActivity.class, bun, true,
					title);
			if(rtnAct!=null){
				try{
					((MainActivity)rtnAct).RunExit();	
				}catch(Exception e){
					
				}
			}
			break;
		case CmdTool.CMD_ShowWeb:
			rtnAct = AppHelper.ShowWin(ctx, ShowWebActivity.class, bun, false,
					title);
			break;
		case CmdTool.CMD_ShowRecord:
			rtnAct = AppHelper.ShowWin(ctx, RecordActivity.class, bun, false,
					title);
			break;
		default:
			isHandled = false;
			break;
		}
		return isHandled;
	}
	
	/**
	 * Null and whitespace-only strings both count as blank; for example, "  " trims to "" and
	 * gives true.
	 */
	public static boolean isBlank(String src) {
		if (src != null) {
			return src.trim().equals("");
		} else {
			return true;
		}
	}
	
	/**
	 * Performs a GET with a 3 s connect timeout and a 5 s read timeout, and reads the body as
	 * UTF-8 line by line. The result is assigned only after a full read, so any exception or a
	 * null entity yields "".
	 */
	public static String getWebInfo(final String myurl) {
		String strResult = "";
		try {
			StringBuilder builder = new StringBuilder();
			HttpClient client = new DefaultHttpClient();
			HttpParams httpParams = client.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 3 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 5 * 1000);
			HttpGet request = new HttpGet(myurl);
			HttpResponse response = client.execute(request);
			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				BufferedReader bif = new BufferedReader(new InputStreamReader(
						entity.getContent(), "UTF-8"), 8192);
				try {
					String line = null;
					while ((line = bif.readLine()) != null) {
						// A line break is added only once the builder holds text, so leading empty
						// lines vanish: the lines "" then "a" give "a".
						if (!builder.toString().equals("")) {
							builder.append("\r\n");
						}
						builder.append(line);
					}
				} finally {
					bif.close();
				}
			}
			strResult = builder.toString();
		} catch (Exception e) {
			
		}
		return strResult;
	}
	
	/**
	 * Builds the query string from seven string resources in a fixed order. AppUserId is appended
	 * only when appuser is neither null nor empty.
	 */
	public static String GetValnerelUrl(Context cnt,String appuser){
		final String VALNEREL_APPUSER_URL = "http://www.portal.example/mobilenet/UseApp.aspx?Key=";
		String rtnStr=VALNEREL_APPUSER_URL+cnt.getString(R.string.StrKEY)
		+"&AppId="+cnt.getString(R.string.StrAPPID)+"&SysId="+cnt.getString(R.string.StrSYSID)
		+"&BizId="+cnt.getString(R.string.StrBIZID)+"&LenId="+cnt.getString(R.string.StrLENID)
		+"&VerId="+cnt.getString(R.string.StrVERID)+"&PubsId="+cnt.getString(R.string.StrPUBSID);
		
		if(appuser!=null&&!appuser.equals("")){
			rtnStr += "&AppUserId="+appuser;
		}
		
		return rtnStr;
	}
	
	/**
	 * Because the method is synchronized, only one thread at a time can test and set dbIsBusy.
	 * While the flag is set, it polls every 100 ms and gives up with false after 100 polls (about
	 * 10 s). The lock is held while sleeping, so other callers also block on it. An interrupt
	 * returns false.
	 */
	public static synchronized Boolean allowExecSql(){
		Boolean allowFlag=false;
		
		try {
			int waitNum=0;
	    	while(dbIsBusy){
	    		if(waitNum>=100){
	    			return false;
	    		}
	    		Thread.sleep(100);
	    		waitNum++;
	    	}
	    	dbIsBusy=true;
	    	allowFlag = true;
			
		} catch (Exception e) {
			allowFlag =false;
		}
		
		return allowFlag;
	}
	
	/**
	 * Cuts ".BaseActivity" off the canonical name: for "a.b.BaseActivity", indexOf gives 4, and
	 * substring(0, 3) yields "a.b".
	 */
	public static String getAppNamespace()
	{
		return BaseActivity.class.getCanonicalName().substring(0, BaseActivity.class.getCanonicalName().indexOf(BaseActivity.class.getSimpleName())-1);
	}
	
	/**
	 * Only -1 means no record. The default 0 prints as a score. For a maximum of 1234, the text
	 * gets "1234" plus the Score suffix, and the length field becomes 4.
	 */
	public static String GetBestGameRecord(Context ctx){
		String rtnStr=ctx.getString(R.string.Record);
		if(SQL_GAMERECORD_MAXSCORE!=-1){
			rtnStr=rtnStr+String.valueOf(SQL_GAMERECORD_MAXSCORE)+ctx.getString(R.string.Score);
			SQL_GAMERECORD_MAXSCORELENGTH=String.valueOf(SQL_GAMERECORD_MAXSCORE).length();
		}else{
			rtnStr=rtnStr+ctx.getString(R.string.NoHave);
			SQL_GAMERECORD_MAXSCORELENGTH=0;
		}
		return rtnStr;
	}

	
	/**
	 * ResBiz is queried only when the level differs from the cached one. A missing record resets
	 * the name, note and timeout. The level is cached either way, so a missing level is not
	 * queried again on the next call.
	 */
	public static HashMap<String, Object> GetCurLevelName(Context ctx,int level){
		HashMap<String, Object> rtnObj=new HashMap<String, Object>();
		if(level!=SQL_LEVELRECORD_LEVEL){
			ResBiz resBiz=new ResBiz();
			rtnObj=resBiz.GetLevelRecord(level);
			if(rtnObj!=null){
				SQL_LEVELRECORD_NAME=rtnObj.get("Name").toString();
				SQL_LEVELRECORD_NOTE=rtnObj.get("Note").toString();
				SQL_LEVELRECORD_TIMEOUT=Integer.valueOf(rtnObj.get("Timeout").toString());
			}else{
				SQL_LEVELRECORD_NAME="";
				SQL_LEVELRECORD_NOTE="";
				SQL_LEVELRECORD_TIMEOUT=-1;
			}
			SQL_LEVELRECORD_LEVEL=level;		
		}
		// The returned map is always new and carries only Name and Note; the timeout is left in
		// SQL_LEVELRECORD_TIMEOUT.
		rtnObj=new HashMap<String, Object>();
		rtnObj.put("Name", SQL_LEVELRECORD_NAME);
		rtnObj.put("Note", SQL_LEVELRECORD_NOTE);
		return rtnObj;
	}
	
	/**
	 * Not cached: queries ResBiz on every call and returns the record's Timeout, or 0 when the
	 * level has no record.
	 */
	public static int GetBestLevelRecord(Context ctx,int level){
		int rtnObj=0;
		ResBiz resBiz=new ResBiz();
		HashMap<String, Object> rtnMap=resBiz.GetLevelRecord(level);
		if(rtnMap!=null){
			rtnObj=Integer.valueOf(rtnMap.get("Timeout").toString());
		}
		return rtnObj;
	}
	
	
	
	
	public static int[] GetBestRecord(Context ctx){
		
		
		ResBiz resBiz=new ResBiz();
		return resBiz.GetGameBestRecord();
	}
	
	
	
	
	public static boolean SetGameBestScoreRecord(Context ctx,int score){
		ResBiz resBiz=new ResBiz();
		return resBiz.SetGameBestScoreRecord(score);
	}
	
	public static boolean SetGameBestComboRecord(Context ctx,int combo){
		ResBiz resBiz=new ResBiz();
		return resBiz.SetGameBestComboRecord(combo);
	}
	
	
	
	
	/**
	 * Each write has its own guard: score > 0 writes the game record with the level and timeout,
	 * and timeout > 0 writes the level record. Both, one or neither may run.
	 */
	public static void SetGameRecord(Context ctx,int level,int timeout,int score){
		ResBiz resBiz=new ResBiz();
		if(score>0){
			resBiz.SetGameRecord(level, timeout);
		}
		if(timeout>0){
			resBiz.SetLevelRecord(level, timeout);
		}
	}
	
	public static HashMap<Integer, List<DataCls>> GetPuzzlesArrLevelList(){
		ResBiz resBiz=new ResBiz();
		return resBiz.GetPuzzlesArrLevelList();
	}
	
	public static List<DataCls> GetPuzzles(int Level){
		ResBiz resBiz=new ResBiz();
		return resBiz.GetPuzzles(Level);
	}
	
	public LevelInfo GetLevelInfo(int Level){
		ResBiz resBiz=new ResBiz();
		return resBiz.GetLevelInfo(Level);
	}
	
	
	
	
	/**
	 * Resets session flags so the game and sounds initialise again, drops the view and ad
	 * references, and resumes DrawController.
	 */
	public static void Close(){
		isInitGame =false;
		binitSound=0;
		showBoxView =null;
		adView =null;
		DrawController.ResumeMe();
	}
	
	
	/**
	 * Scales a size given for a 640-wide layout, truncating toward zero. If GetSysScale() times
	 * STANDARD_DISPLAY_WIDTH is 320, then 100 becomes 50.
	 */
	public static int GetSysScale(int num)
	{
		return (int)(num*ControlTools.GetSysScale()*ControlTools.STANDARD_DISPLAY_WIDTH/640f);
	}
	
	

	/**
	 * Mutes or restores the background track by volume alone; bgSoundValue is used for both
	 * channels.
	 */
	public static void SetGameBgMisic(boolean on){
		if(on){
			ControlTools.SetMediaVolume(CmdTool.SOUND_BGSOUND, bgSoundValue, bgSoundValue);
		}else{
			ControlTools.SetMediaVolume(CmdTool.SOUND_BGSOUND, 0, 0);
		}
	}

	/**
	 * commit() writes synchronously before returning.
	 */
	public static void SetPref(String key,Integer value,Context cnt){
		if(mPerferences==null){
			mPerferences=PreferenceManager.getDefaultSharedPreferences(cnt);
		}
		
		SharedPreferences.Editor mEditor = mPerferences.edit();
	    mEditor.putInt(key, value);
	    mEditor.commit();	
	}
	
	public static void SetPref(String key,Boolean value,Context cnt){
		if(mPerferences==null){
			mPerferences=PreferenceManager.getDefaultSharedPreferences(cnt);
		}
		
		SharedPreferences.Editor mEditor = mPerferences.edit();
	    mEditor.putBoolean(key, value);
	    mEditor.commit();	
	}
	
	/**
	 * A missing key reads as true here and as -1 in GetPrefInt.
	 */
	public static Boolean GetPref(String key,Context cnt){
		if(mPerferences==null){
			mPerferences=PreferenceManager.getDefaultSharedPreferences(cnt);
		}
		
		return mPerferences.getBoolean(key, true);
	}
	
	public static Integer GetPrefInt(String key,Context cnt){
		if(mPerferences==null){
			mPerferences=PreferenceManager.getDefaultSharedPreferences(cnt);
		}
		
		return mPerferences.getInt(key, -1);
	}
	
	/**
	 * Loads the eleven effect sounds, not SOUND_BGSOUND, and only when binitSound is not 1.
	 */
	public static void InitSound(Context cont) {
		if (binitSound!=1) {
			ControlTools.LoadSound(cont, SOUND_SEL);
			ControlTools.LoadSound(cont,SOUND_ELEC);
			ControlTools.LoadSound(cont,SOUND_GREAT);
			ControlTools.LoadSound(cont,SOUND_GOOD);
			ControlTools.LoadSound(cont,SOUND_PERFECT);
			ControlTools.LoadSound(cont,SOUND_IMPOSSIBLE);
			ControlTools.LoadSound(cont,SOUND_EXPLOSION);
			ControlTools.LoadSound(cont,SOUND_GAMEPASS);
			ControlTools.LoadSound(cont,SOUND_ITEMBOOM);
			ControlTools.LoadSound(cont,SOUND_GAMOVER);
			ControlTools.LoadSound(cont,SOUND_FIVEGODLIKE);
			binitSound=1;
		}
	}
	
	/**
	 * Passes the URL and title under the keys "Url" and "Title", then opens the web screen through
	 * DoCmd.
	 */
	public static void SetValneRelWebUrl(Context cnt,String webUrl,String title){
		Bundle bun = new Bundle();
		bun.putString("Url", webUrl);
		bun.putString("Title", title);
		CmdTool.DoCmd(cnt, CmdTool.CMD_ShowWeb, bun);
	}
	
 
	/**
	 * Pairs an int key (-1 until set) with a list of int arrays.
	 */
	public static class KeyVal{
		public int Key=-1;
		public List<int[]> Value=new ArrayList<int[]>(); 
	}
	
	/**
	 * Takes the sign of the cross product of the vectors from (X,Y) to each point. Collinear
	 * points give false. From (0,0), the points (1,0) and (0,1) give 1, so true, which with y
	 * pointing down is a clockwise turn on screen.
	 */
	public static boolean IsClockwise(int X,int Y,int x1,int y1,int x2,int y2)
	{
	  int dx1 = x1 - X;
	  int dy1 = y1 - Y;
	  int dx2 = x2 - X;
	  int dy2 = y2 - Y;
	  int dz=dx1 * dy2 - dy1 * dx2;
	  if(dz>0){
	      return true;
	  }else{
	      return false;
	  }
	}
	
	/**
	 * Angle at vertex (X,Y), in degrees, by the law of cosines, where A is the side opposite that
	 * vertex. For (0,0), (3,0) and (0,4): A=5, B=3, C=4, and acos(0) gives 90.
	 */
	public static float GetCurRotation(int X,int Y,int x1,int y1,int x2,int y2)
	{
		int A, B, C;
		A = GetLength(x1, y1, x2, y2);
		B = GetLength(x1, y1, X, Y);
		C = GetLength(X, Y, x2, y2);
		return GetAngleTriangle(A, B, C);
	}
	
	/**
	 * Truncates to int, so rounding the sides can shift the angle slightly.
	 */
	private static int GetLength(int x1, int y1, int x2, int y2) {
		return (int)Math.sqrt((x1 - x2)*(x1 - x2) + (y1 - y2)*(y1 - y2));
	}
	
	/**
	 * If b or c is 0, the division yields infinity or NaN, and acos then returns NaN.
	 */
	private static float GetAngleTriangle(int a, int b, int c) {
		return (float)( ( Math.acos(( 1.0 * b * b + c * c - a * a) / (2 * b * c) ) * 1.0 * 180 / Math.PI));
	}
	
	/**
	 * Formats a string resource with msg as its single argument.
	 */
	public static String GetPropInfo(int strprop,Object msg,Context cnt){
		String format=cnt.getString(strprop);
		return String.format(format,msg);
	}
}
