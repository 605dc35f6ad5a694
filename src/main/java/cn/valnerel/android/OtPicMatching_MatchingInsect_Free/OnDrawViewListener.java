package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.view.View;

/**
 * Callbacks raised by a draw view: named timer and thread registration, commands, and view
 * switches. LoadDrawView returns the view to show.
 */
public abstract class OnDrawViewListener {
	protected abstract void onLogoutTimer(String timerName, PoolTargetView pView);
	protected abstract void onRegTimer(String timerName, PoolTargetView pView);
	protected abstract void onLogoutThread(String threadName, PoolTargetView pView);
	protected abstract void onRegThread(String threadName, PoolTargetView pView);
	protected abstract void onExecCmd(int tag, int arg);
	protected abstract void onSwitchView(int tag, int oldTag, Object arg3);
	protected abstract void onSwitchView(int tag, int oldTag);
	protected abstract View LoadDrawView(int arg, Object arg2);
	protected abstract View LoadDrawView(int arg);
	protected abstract void onSwitchView(int arg, View v);
}
