// Replacement for the maker's touch helper: action (MotionEvent.getActionMasked) and view coordinates.
package cn.valnerel.android.controls.gtouch;

public class GTouchDot {
	public int mA;
	public int mX;
	public int mY;

	public GTouchDot(int a, int x, int y) {
		mA = a;
		mX = x;
		mY = y;
	}
}
