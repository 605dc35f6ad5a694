/*
 * Holds a level, a score and a practice flag. Every constructor sets PracticeMode, which is false
 * unless the three-argument form passes true.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

public class GameRecordInfo {
	public int CurLevel;
	public int CurScore;
	public boolean PracticeMode;
	public GameRecordInfo(){		
		PracticeMode = false;
	}
	
	public GameRecordInfo(int icurLevel,int curScore){
		PracticeMode = false;
		CurLevel = icurLevel;
		CurScore = curScore;
	}
	
	public GameRecordInfo(int icurLevel,int curScore,boolean bPracticeMode){
		PracticeMode = bPracticeMode;
		CurLevel = icurLevel;
		CurScore = curScore;
	}
}
