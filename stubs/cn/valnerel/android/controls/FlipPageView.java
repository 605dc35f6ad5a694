// Replacement for the maker's drawing library: one asset image per page, flipped by a horizontal
// drag; a tap reports the page. Written from the game's calls.
package cn.valnerel.android.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class FlipPageView extends View {
	private ArrayList<String> paths = new ArrayList<String>();
	private final HashMap<Integer, Bitmap> pages = new HashMap<Integer, Bitmap>();
	private OnFlipPageSelectListener listener;
	private int w, h, page, downX, dragX;

	public FlipPageView(Context context) {
		super(context);
	}

	/** Pages are w×h; paths are asset paths such as "res/level/1.jpg". */
	public void InitIt(int w, int h, ArrayList<String> paths) {
		this.w = w;
		this.h = h;
		this.paths = paths;
		page = 0;
		pages.clear();
		postInvalidate();
	}

	public void setOnFlipPageSelectListener(OnFlipPageSelectListener l) {
		listener = l;
	}

	public void Close() {
		listener = null;
		pages.clear();
	}

	/** Loads page i on first use; an image that cannot be read leaves the page blank. */
	private Bitmap GetPage(int i) {
		if (!pages.containsKey(i)) {
			Bitmap bmp = null;
			try {
				InputStream in = getContext().getAssets().open(paths.get(i));
				bmp = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
			}
			pages.put(i, bmp);
		}
		return pages.get(i);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int x = (int) e.getX();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			dragX = x - downX;
			break;
		case MotionEvent.ACTION_UP:
			dragX = 0;
			if (Math.abs(x - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				if (listener != null && page < paths.size()) listener.onFlipPageSelect(page);
			} else if (x - downX < -w / 4 && page < paths.size() - 1) {
				page++;
			} else if (x - downX > w / 4 && page > 0) {
				page--;
			}
			// Only the shown page and its neighbours stay loaded.
			pages.keySet().retainAll(Arrays.asList(page - 1, page, page + 1));
			break;
		case MotionEvent.ACTION_CANCEL:
			dragX = 0;
			break;
		}
		invalidate();
		return true;
	}

	/** Draws the current page shifted by the drag, with its neighbours beside it, each image fitted into w×h. */
	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = Math.max(0, page - 1); i <= page + 1 && i < paths.size(); i++) {
			Bitmap bmp = GetPage(i);
			if (bmp == null) continue;
			float s = Math.min(w / (float) bmp.getWidth(), h / (float) bmp.getHeight());
			float left = (i - page) * w + dragX + (w - bmp.getWidth() * s) / 2;
			float top = (h - bmp.getHeight() * s) / 2;
			canvas.drawBitmap(bmp, null, new RectF(left, top, left + bmp.getWidth() * s, top + bmp.getHeight() * s), null);
		}
	}
}
