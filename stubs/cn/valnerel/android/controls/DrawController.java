// Replacement for the maker's drawing library: per-view draw lists in depth order and the one
// animation clock, written from the game's calls.
package cn.valnerel.android.controls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawController {
	public static String defExt = ".png";
	public static boolean IsBlock = false;
	public static int movieImgMode = 1;
	/** Digit size of a NumberClip's default digits at the 640 scale. */
	public static int defNumWidth = 27;
	public static int defNumHeight = 41;
	public static boolean IsAntiAlias = true;
	public static int IsTextDrawerAntiAlias = 0;
	/** The game's sound-effects switch; only the game reads it. */
	public static boolean PlaySoundOn = true;
	/** Frames drawn per second, measured over the first second of drawing; -1 until then. */
	public static int DrawFrame = -1;

	/** Guards every clip and draw list. Listeners are called outside it. */
	static final Object LOCK = new Object();
	static final int TICK_MS = 30;
	private static final HashMap<View, ArrayList<MovieClip>> views = new HashMap<View, ArrayList<MovieClip>>();
	private static final Paint paint = new Paint();
	private static Handler handler;
	private static boolean paused = false;
	/** A tick is posted and not yet run; Handler.hasCallbacks needs API 29. */
	private static boolean pending = false;
	/** Animation time in ms: uptime that passes while the clock runs, at most 250 ms per tick. */
	static long clock = 0;
	private static long lastTick = 0;
	private static long fpsStart = 0;
	private static int fpsCount = 0;
	private static final Runnable TICK = new Runnable() {
		public void run() {
			Tick();
		}
	};

	private static Handler Handler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

	static void Register(MovieClip mc) {
		synchronized (LOCK) {
			ArrayList<MovieClip> l = views.get(mc.owner);
			if (l == null) {
				l = new ArrayList<MovieClip>();
				views.put(mc.owner, l);
			}
			l.add(mc);
			Ensure();
		}
	}

	/** Starts the clock on the main looper unless it is paused or already pending. */
	static void Ensure() {
		synchronized (LOCK) {
			if (!paused && !pending) {
				pending = true;
				lastTick = SystemClock.uptimeMillis();
				Handler().postDelayed(TICK, TICK_MS);
			}
		}
	}

	/** Runs a listener call on the UI thread, after the current tick. */
	static void Post(Runnable r) {
		Handler().post(r);
	}

	/** Advances every clip, then calls the direct listeners and redraws the owner views. */
	private static void Tick() {
		ArrayList<Runnable> events = new ArrayList<Runnable>();
		ArrayList<View> owners;
		synchronized (LOCK) {
			if (paused || views.isEmpty()) {
				pending = false;
				return;
			}
			handler.removeCallbacks(TICK);
			handler.postDelayed(TICK, TICK_MS);
			long now = SystemClock.uptimeMillis();
			clock += Math.min(now - lastTick, 250);
			lastTick = now;
			for (ArrayList<MovieClip> l : views.values()) {
				for (MovieClip mc : l) {
					mc.Step(clock, events);
				}
			}
			owners = new ArrayList<View>(views.keySet());
		}
		for (Runnable r : events) {
			r.run();
		}
		for (View v : owners) {
			v.postInvalidate();
		}
	}

	public static void DrawMe(View v, Canvas canvas) {
		synchronized (LOCK) {
			if (DrawFrame == -1) {
				long now = SystemClock.uptimeMillis();
				if (fpsCount++ == 0) {
					fpsStart = now;
				} else if (now - fpsStart >= 1000) {
					DrawFrame = (int) (fpsCount * 1000L / (now - fpsStart));
				}
			}
			ArrayList<MovieClip> l = views.get(v);
			if (l == null) {
				return;
			}
			paint.setAntiAlias(IsAntiAlias);
			paint.setFilterBitmap(IsAntiAlias);
			for (MovieClip mc : l) {
				if (!mc.hidden && mc.imgAlpha > 0) {
					mc.Draw(canvas, paint);
				}
			}
		}
	}

	public static void setDepthTop(View v, MovieClip mc) {
		Place(v, mc, null, 2);
	}

	public static void setDepthTop(View v, MovieClip mc, boolean isMainThread) {
		Place(v, mc, null, 2);
	}

	public static void setDepthBottom(View v, MovieClip mc, boolean isMainThread) {
		Place(v, mc, null, 0);
	}

	/** Puts mc just above ref. */
	public static void setDepthUpByObj(View v, MovieClip mc, MovieClip ref, boolean isMainThread) {
		Place(v, mc, ref, 1);
	}

	/** Puts mc just below ref. */
	public static void setDepthDownByObj(View v, MovieClip mc, MovieClip ref) {
		Place(v, mc, ref, 0);
	}

	public static void setDepthDownByObj(View v, MovieClip mc, MovieClip ref, boolean isMainThread) {
		Place(v, mc, ref, 0);
	}

	/** Without ref: 0 bottom, 2 top. With ref: 0 just below it, 1 just above it. */
	private static void Place(View v, MovieClip mc, MovieClip ref, int where) {
		synchronized (LOCK) {
			ArrayList<MovieClip> l = views.get(v);
			if (l == null || mc == ref || (ref != null && !l.contains(ref)) || !l.remove(mc)) {
				return;
			}
			if (ref != null) {
				l.add(l.indexOf(ref) + where, mc);
			} else {
				l.add(where == 0 ? 0 : l.size(), mc);
			}
		}
		v.postInvalidate();
	}

	/** Drops the view's clips; their animations stop with them. */
	public static void LogoutDrawObject(View v) {
		synchronized (LOCK) {
			views.remove(v);
		}
	}

	public static void PauseMe() {
		synchronized (LOCK) {
			paused = true;
			pending = false;
			Handler().removeCallbacks(TICK);
		}
	}

	public static void ResumeMe() {
		synchronized (LOCK) {
			paused = false;
			Ensure();
		}
	}

	/** Stops the clock; the next clip created or changed starts it again. */
	public static void Close(boolean b) {
		synchronized (LOCK) {
			paused = false;
			pending = false;
			Handler().removeCallbacks(TICK);
		}
	}
}
