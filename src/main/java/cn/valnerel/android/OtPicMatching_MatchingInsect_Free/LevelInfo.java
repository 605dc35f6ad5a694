/*
 * Plain holder for one level's fields and its LevelSet list, which starts empty.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import java.util.ArrayList;

public class LevelInfo {

	public int Id;
	public String Name;
	public String ImgName;
	public String Note;
	public int Timeout;

	public ArrayList<LevelSet> LevelSets= new ArrayList<LevelSet>();

}
