// Replacement for the maker's touch helper: one touch event as the game reads it.
package cn.valnerel.android.controls.gtouch;

public class GTouchLine {
	public GTouchDot mCurDot;
}
