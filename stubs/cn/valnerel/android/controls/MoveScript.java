// Replacement for the maker's drawing library: one step of a scripted move, written from the game's calls.
package cn.valnerel.android.controls;

/** One step: the clip takes this position, alpha and scale, then holds them dur ms. */
public class MoveScript {
	final int dur, x, y, alpha;
	final float scale;

	public MoveScript(int dur, int x, int y) {
		this(dur, x, y, 1f, 255);
	}

	public MoveScript(int dur, int x, int y, int alpha) {
		this(dur, x, y, 1f, alpha);
	}

	public MoveScript(int dur, int x, int y, float scale, int alpha) {
		this.dur = dur;
		this.x = x;
		this.y = y;
		this.scale = scale;
		this.alpha = alpha;
	}
}
