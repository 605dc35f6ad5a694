// Replacement for the maker's drawing library: a clip that draws an integer from digit images,
// written from the game's calls.
package cn.valnerel.android.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.List;

public class NumberClip extends MovieClip {
	private static final Rect SRC = new Rect();
	/** Count-up strength: each tick moves the shown value by 1/animationNumRadian of the rest. */
	public int animationNumRadian = 5;
	private int num, shown;
	/** true: imgs holds one image with the digits 0..9 side by side. */
	private boolean strip;

	public NumberClip(View v) {
		super(v);
	}

	/** Default digits: rootPath/number/number0..9 + defExt, each defNumWidth x defNumHeight at the 640 scale. */
	public void InitIt(View v, int value) {
		InitIt(v, "number", 10, 100);
		strip = false;
		ChangeNum(value);
	}

	/** path (a full assets path) is one image of the ten digits, each a tenth of its width; prefix (always "") is not drawn. */
	public void InitIt(View v, int value, String prefix, String path) {
		InitIt(v);
		AddFrames(path);
		strip = true;
		ChangeNum(value);
	}

	/** The two trailing ints (always 2, 2) are ignored. */
	public void InitIt(View v, int value, String prefix, String path, int a, int b) {
		InitIt(v, value, prefix, path);
	}

	public void ChangeNum(int value) {
		synchronized (LOCK) {
			num = value;
			shown = value;
			Changed();
		}
	}

	/** animate: the shown value counts to value over the next ticks. */
	public void ChangeNum(int value, boolean animate, boolean isMainThread) {
		synchronized (LOCK) {
			num = value;
			if (!animate) {
				shown = value;
			}
			Changed();
		}
	}

	public void MoveMe(int x, int y) {
		MoveImg(x, y);
	}

	public void MoveMe(int x, int y, boolean isMainThread) {
		MoveImg(x, y);
	}

	private float DigitW() {
		Bitmap b = strip && !imgs.isEmpty() ? imgs.get(0) : null;
		return (strip ? (b == null ? 0 : b.getWidth() / 10f) : DrawController.defNumWidth) * ControlTools.GetSysScale();
	}

	/** Width of the value's digits on screen. */
	@Override
	public int getW() {
		synchronized (LOCK) {
			return (int) (String.valueOf(num).length() * DigitW());
		}
	}

	@Override
	public int getH() {
		synchronized (LOCK) {
			Bitmap b = strip && !imgs.isEmpty() ? imgs.get(0) : null;
			return (int) ((strip ? (b == null ? 0 : b.getHeight()) : DrawController.defNumHeight) * ControlTools.GetSysScale());
		}
	}

	@Override
	void Step(long now, List<Runnable> ev) {
		super.Step(now, ev);
		if (shown != num) {
			int d = (num - shown) / Math.max(1, animationNumRadian);
			shown += d != 0 ? d : num > shown ? 1 : -1;
		}
	}

	@Override
	void DrawContent(Canvas c, Paint p, int w, int h) {
		String s = String.valueOf(shown);
		float dw = DigitW();
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			Bitmap b = d < 0 || d > 9 || imgs.size() <= (strip ? 0 : d) ? null : imgs.get(strip ? 0 : d);
			if (b == null) {
				continue;
			}
			Rect src = null;
			if (strip) {
				int bw = b.getWidth() / 10;
				SRC.set(d * bw, 0, d * bw + bw, b.getHeight());
				src = SRC;
			}
			Blit(c, b, src, i * dw, dw, h, p);
		}
	}
}
