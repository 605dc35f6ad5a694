/*
 * Single callback through which the show box view passes integer commands to its owner.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

public abstract class OnShowBoxListener {
	protected abstract void onExecCmd(int cmd);
}
