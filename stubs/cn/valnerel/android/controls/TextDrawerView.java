// Replacement for the maker's drawing library: text centred in a rectangle, written from the game's calls.
package cn.valnerel.android.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

public class TextDrawerView extends View {
	private final Paint paint = new Paint();
	private String text;
	private int x, y, w, h;

	public TextDrawerView(Context context) {
		super(context);
	}

	/** style is a Typeface style (0 = normal); the one caller passes 0. */
	public void InitIt(String text, int size, int color, int x, int y, int w, int h, int style) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		paint.setTextSize(size);
		paint.setColor(color);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.defaultFromStyle(style));
		postInvalidate();
	}

	public void Close() {
		text = null;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String t = text;
		if (t == null) return;
		paint.setAntiAlias(DrawController.IsTextDrawerAntiAlias != 0);
		Paint.FontMetrics fm = paint.getFontMetrics();
		canvas.drawText(t, x + w / 2f, y + h / 2f - (fm.ascent + fm.descent) / 2, paint);
	}
}
