/*
 * Plain holder of a target id with an X and Y point.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

public class LevelSet {

	public int TargetId;
	public int PointX;
	public int PointY;

}
