/*
 * Abstract callbacks for a pool of draw views. They register or log out named timers and threads
 * for a PoolTargetView, run commands by view id, switch between views by id or to a given view,
 * and load a view by id with an optional argument.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.view.View;

public abstract class OnDrawViewListener {
	protected abstract void onLogoutTimer(String timerName, PoolTargetView pView);
	protected abstract void onRegTimer(String timerName, PoolTargetView pView);
	protected abstract void onLogoutThread(String threadName, PoolTargetView pView);
	protected abstract void onRegThread(String threadName, PoolTargetView pView);
	protected abstract void onExecCmd(int viewId, int cmdId);
	protected abstract void onSwitchView(int fromViewId, int toViewId, Object arg);
	protected abstract void onSwitchView(int fromViewId, int toViewId);
	protected abstract View LoadDrawView(int vId, Object arg);
	protected abstract View LoadDrawView(int vId);
	protected abstract void onSwitchView(int fromViewId, View toView);
}
