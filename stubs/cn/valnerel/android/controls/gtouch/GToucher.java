// Replacement for the maker's touch helper, written from the game's calls.
package cn.valnerel.android.controls.gtouch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class GToucher {
	public interface GTouchListener {
		void onTouch(GTouchLine line);
		void onDrag(GTouchLine line, int dx, int dy);
		void onScale(int t, float scaleFactor);
	}

	/** Passes every touch event on as a GTouchLine; onDrag and onScale are never called. */
	public static View.OnTouchListener newToucher(Context ctx, final GTouchListener listener) {
		return new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				GTouchLine line = new GTouchLine();
				line.mCurDot = new GTouchDot(e.getActionMasked(), (int) e.getX(), (int) e.getY());
				listener.onTouch(line);
				return true;
			}
		};
	}
}
