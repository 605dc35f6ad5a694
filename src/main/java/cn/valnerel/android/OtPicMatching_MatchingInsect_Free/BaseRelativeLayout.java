/*
 * Abstract RelativeLayout base with the same contract as BaseDrawView. Subclasses must supply
 * close, init and enter and leave steps, while the optional restart, back, low-memory and pause
 * and resume hooks do nothing by default. Holders can attach an OnDrawViewListener and a free-form
 * argument.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout {
	public Object MyArg;
	protected abstract void Close();
	protected abstract void InitIt();
	protected abstract void Getin();
	protected abstract void Getout();
	public OnDrawViewListener myOnDrawViewListener;
	public void setOnDrawViewListener(OnDrawViewListener listener) {
		myOnDrawViewListener = listener;
	}
	protected void ReStart(){};
	protected boolean GotoBackPrompt(){return false;};
	protected void GotoBack(){};
	protected void LowMemoryWarning(){};
	protected void onResume(){};
	protected void onPause(){};
	public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public BaseRelativeLayout(Context context) {
		super(context);

	}

	public boolean AllowToNull = true;

}
