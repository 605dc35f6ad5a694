/*
 * Callbacks for a flower selected by area id and tag number, plus a command hook.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

public abstract class OnFlowerClickListener {
	protected abstract void onSelectFlower(String areaId, String tagNum);
	protected abstract void onExecCmd();
}
