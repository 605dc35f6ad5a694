/*
 * Mutable holder for one puzzle item, returned in lists by ResBiz. PuzXYList and PuzAngleList nest
 * further DataCls items, and myData links one more.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import java.util.List;

public class DataCls {
	public String Tag="";
	public String Type="";
	public int LeftDeg=0;
	public int RightDeg=0;
	public int Id=0;
	public String ImgName="";
	public String Note="";
	public int SaCnt=0;
	public int XPoint=0;
	public int YPoint=0;
	public int resXPoint=0;
	public int resYPoint=0;
	public int Level=1;
	public List<DataCls> PuzXYList=null;
	public List<DataCls> PuzAngleList=null;
	public int Angle0=0;
	public int Angle1=0;
	public int Angle2=0;
	public int Angle3=0;
	public DataCls myData=null;
}
