/*
 * Mutable pair of integer coordinates; both default to -1 when unset.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

public class Point
{

	public int XPoint = -1;
	public int YPoint = -1;
	
	
	public Point() {
		
	}
	
	public Point(int X, int Y)
	{
		this.XPoint = X;
		this.YPoint = Y;
	}
}
