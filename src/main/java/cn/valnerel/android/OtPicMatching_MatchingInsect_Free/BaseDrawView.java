/*
 * Abstract View base whose subclasses must supply close, init and enter and leave steps. The
 * restart, back, low-memory and pause and resume hooks do nothing by default, and GotoBackPrompt
 * returns false. Holders can attach an OnDrawViewListener and a free-form argument.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.valnerel.android.controls.MovieClip;

public abstract class BaseDrawView extends View {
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
	public BaseDrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public BaseDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public BaseDrawView(Context context) {
		super(context);

	}

	public boolean AllowToNull = true;

	public void RemoveAllFreams(MovieClip mc) {
		if (mc != null) {
			// Removes frames from the last index down, so each index stays valid as the frame list
			// shrinks.
			for (int i = mc.imgs.size(); i > 0; i--) {
				mc.RemoveFrames(i - 1);
			}
		}
	}
}
