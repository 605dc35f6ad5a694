// Replacement for the maker's drawing library: a View showing one MovieClip, written from the game's calls.
package cn.valnerel.android.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

public class MovieView extends View {
	public String defExt;
	private final MovieClip clip;

	public MovieView(Context context) {
		super(context);
		clip = new MovieClip(this);
		defExt = clip.defExt;
	}

	/** The clip belongs to this view, so it is given as the owner whatever the caller passes. */
	public void InitIt(View v, String name, int frames, int frameMs) {
		clip.defExt = defExt;
		clip.InitIt(this, name, frames, frameMs);
	}

	public void InitIt(View v, int r, int g, int b, int w, int h) {
		clip.InitIt(this, r, g, b, w, h);
	}

	public int getW() {
		return clip.getW();
	}

	public int getH() {
		return clip.getH();
	}

	public void Move(List<MoveScript> scripts) {
		clip.Move(scripts);
	}

	public void setOnMovieEventListener(OnMovieEventListener l) {
		clip.setOnMovieEventListener(l);
	}

	public void Close() {
		DrawController.LogoutDrawObject(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		DrawController.DrawMe(this, canvas);
	}
}
