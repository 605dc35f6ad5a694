// Replacement for the maker's drawing library: an animated image drawn by DrawController,
// written from the game's calls.
package cn.valnerel.android.controls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every state change and the clock tick hold DrawController.LOCK, since the UI thread, the game's
 * timer thread and pool threads all drive clips. The boolean T arguments are only hints.
 */
public class MovieClip {
	/** Decoded frames by assets path; a missing file is kept as null. */
	private static final HashMap<String, Bitmap> CACHE = new HashMap<String, Bitmap>();
	private static final RectF DST = new RectF();
	static final Object LOCK = DrawController.LOCK;

	public List<Bitmap> imgs = new ArrayList<Bitmap>();
	public String rootPath = "images";
	public String defExt;
	public int imgX, imgY;
	public int imgAlpha = 255;
	public float imgScale = 1f;
	public float imgDegrees = 0f;
	public float imgStretchBitX = 1f;
	public int Arg1, Arg2;
	/** true: listeners are posted to the UI thread; false: called from the tick. */
	public boolean isCrossThreadTrigEvent = true;
	public int defMoveDuration = 150;

	final View owner;
	boolean hidden = false;
	private int curFrame = 0, frameMs = 100;
	private boolean playing, once;
	private int playFrom, playTo;
	private long lastFrame;
	private boolean isRect;
	private int color, rectW, rectH;
	private float pivotX, pivotY;
	/** Move steps {dur, x0, y0, x1, y1, a0, a1, s0, s1}; null when no move runs. */
	private ArrayList<float[]> segs;
	private int seg;
	private long segStart;
	private int fadeFrom, fadeTo, fadeDur;
	private long fadeStart;
	private long delayAt = -1;
	private int scrollDir, scrollSpeed;
	private float scrollOff;
	private long scrollLast;
	private float shakeAmp, shakeDeg;
	private int shakeMs;
	private long shakeLast;
	private MovieClip shakeLeader;
	private OnMovieEventListener movieListener;
	private OnMovieDelayEventListener delayListener;

	public MovieClip(View v) {
		owner = v;
		defExt = DrawController.defExt;
		DrawController.Register(this);
	}

	/** Starts the clock if needed and redraws the owner; call with LOCK held. */
	void Changed() {
		DrawController.Ensure();
		owner.postInvalidate();
	}

	private Bitmap Load(View v, String path) {
		synchronized (CACHE) {
			if (CACHE.containsKey(path)) {
				return CACHE.get(path);
			}
			Bitmap b = null;
			try {
				InputStream in = (v != null ? v : owner).getContext().getAssets().open(path);
				b = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				// A missing frame stays null: drawn as nothing, size 0.
			}
			CACHE.put(path, b);
			return b;
		}
	}

	/** Loads rootPath/name/name0..name(F-1) + defExt, stopped on frame 0. */
	public void InitIt(View v, String name, int frames, int frameMs) {
		ArrayList<Bitmap> l = new ArrayList<Bitmap>();
		for (int i = 0; i < frames; i++) {
			l.add(Load(v, rootPath + "/" + name + "/" + name + i + defExt));
		}
		synchronized (LOCK) {
			isRect = false;
			imgs.clear();
			imgs.addAll(l);
			this.frameMs = frameMs;
			curFrame = 0;
			playing = false;
			Changed();
		}
	}

	/** An empty clip; frames come from AddFrames. */
	public void InitIt(View v) {
		synchronized (LOCK) {
			isRect = false;
			imgs.clear();
			curFrame = 0;
			playing = false;
			Changed();
		}
	}

	/** A solid w x h rectangle in screen pixels; imgAlpha is kept. */
	public void InitIt(View v, int r, int g, int b, int w, int h) {
		synchronized (LOCK) {
			imgs.clear();
			isRect = true;
			color = Color.rgb(r, g, b);
			rectW = w;
			rectH = h;
			curFrame = 0;
			Changed();
		}
	}

	/** path is a full assets path; no rootPath or defExt is added. */
	public void AddFrames(String path) {
		AddFrames(path, frameMs);
	}

	public void AddFrames(String path, int frameMs) {
		Bitmap b = Load(null, path);
		synchronized (LOCK) {
			imgs.add(b);
			this.frameMs = frameMs;
			Changed();
		}
	}

	public void RemoveFrames(int i) {
		synchronized (LOCK) {
			imgs.remove(i);
			Changed();
		}
	}

	Bitmap Cur() {
		return curFrame >= 0 && curFrame < imgs.size() ? imgs.get(curFrame) : null;
	}

	/** Width of the current frame on screen (image width * GetSysScale), before scale and stretch. */
	public int getW() {
		synchronized (LOCK) {
			Bitmap b = Cur();
			return isRect ? rectW : b == null ? 0 : (int) (b.getWidth() * ControlTools.GetSysScale());
		}
	}

	public int getH() {
		synchronized (LOCK) {
			Bitmap b = Cur();
			return isRect ? rectH : b == null ? 0 : (int) (b.getHeight() * ControlTools.GetSysScale());
		}
	}

	/** Is (x,y) inside the drawn rectangle of a shown clip? */
	public boolean CheckClickImg(int x, int y) {
		synchronized (LOCK) {
			return !hidden && x >= imgX && y >= imgY && x < imgX + getW() * imgScale * imgStretchBitX
					&& y < imgY + getH() * imgScale;
		}
	}

	public void MoveImg(int x, int y) {
		synchronized (LOCK) {
			imgX = x;
			imgY = y;
			Changed();
		}
	}

	public void MoveImg(int x, int y, boolean isMainThread) {
		MoveImg(x, y);
	}

	public void SynImgY(MovieClip o) {
		synchronized (LOCK) {
			imgY = o.imgY;
			Changed();
		}
	}

	/** Inverted as all callers use it: true hides, false shows. */
	public void setVisibility(boolean hide) {
		synchronized (LOCK) {
			hidden = hide;
			Changed();
		}
	}

	public void setVisibility(boolean hide, boolean isMainThread) {
		setVisibility(hide);
	}

	public void ScaleImg(float s, boolean isMainThread) {
		synchronized (LOCK) {
			imgScale = s;
			Changed();
		}
	}

	/** Absolute angle; the pivot is relative to the top-left corner. */
	public void Rotate(float deg, float px, float py, boolean isMainThread) {
		synchronized (LOCK) {
			imgDegrees = deg;
			pivotX = px;
			pivotY = py;
			Changed();
		}
	}

	/** Horizontal stretch from the left edge. */
	public void StretchBitX(float f, boolean isMainThread) {
		synchronized (LOCK) {
			imgStretchBitX = f;
			Changed();
		}
	}

	public void GotoAndStop(int f) {
		synchronized (LOCK) {
			curFrame = f;
			playing = false;
			Changed();
		}
	}

	public void GotoAndStop(int f, boolean isMainThread) {
		GotoAndStop(f);
	}

	/** Plays f..last; once stops on the last frame and fires onPlayOver, otherwise it loops. */
	public void GotoAndPlay(int f, boolean once, boolean isMainThread) {
		GotoAndPlayTo(f, -1, once, isMainThread);
	}

	/** Plays from..to (to -1 = the last frame). */
	public void GotoAndPlayTo(int from, int to, boolean once, boolean isMainThread) {
		synchronized (LOCK) {
			curFrame = from;
			StartPlay(from, to, once);
		}
	}

	/** Plays from the current frame; loops over all frames. */
	public void Play(boolean once, boolean isMainThread) {
		synchronized (LOCK) {
			StartPlay(0, -1, once);
		}
	}

	private void StartPlay(int from, int to, boolean once) {
		playFrom = from;
		playTo = to;
		this.once = once;
		playing = true;
		lastFrame = DrawController.clock;
		Changed();
	}

	/** Stops frame play, a running Move and an AlphaAnimation; fires nothing. */
	public void Stop(boolean isMainThread) {
		synchronized (LOCK) {
			playing = false;
			segs = null;
			fadeDur = 0;
			Changed();
		}
	}

	public void Move(List<MoveScript> scripts) {
		ArrayList<float[]> l = new ArrayList<float[]>();
		Add(l, scripts);
		StartMove(l);
	}

	/** The flag is taken as the thread hint; the one caller passes false and runs the list once. */
	public void Move(List<MoveScript> scripts, boolean isMainThread) {
		Move(scripts);
	}

	/*
	 * speed in the three Move forms below is read as a number of ~30 ms steps, so a move lasts
	 * speed * 30 ms (callers pass 10..25: 0.3..0.75 s).
	 */

	/** From the current position; alpha and scale stay. */
	public void Move(int toX, int toY, int speed) {
		synchronized (LOCK) {
			StartMove(Seg(speed, imgX, imgY, toX, toY, imgScale, imgScale, imgAlpha, imgAlpha));
		}
	}

	public void Move(int x0, int y0, int x1, int y1, int speed, int a0, int a1) {
		synchronized (LOCK) {
			StartMove(Seg(speed, x0, y0, x1, y1, imgScale, imgScale, a0, a1));
		}
	}

	/** Also scales s0..s1 (top-left anchored), then runs after; onMoveOver fires at the very end. */
	public void Move(int x0, int y0, int x1, int y1, int speed, float s0, float s1, int a0, int a1,
			Object unused, List<MoveScript> after) {
		ArrayList<float[]> l = Seg(speed, x0, y0, x1, y1, s0, s1, a0, a1);
		Add(l, after);
		StartMove(l);
	}

	private static ArrayList<float[]> Seg(int speed, int x0, int y0, int x1, int y1, float s0, float s1, int a0,
			int a1) {
		ArrayList<float[]> l = new ArrayList<float[]>();
		l.add(new float[] { speed * DrawController.TICK_MS, x0, y0, x1, y1, a0, a1, s0, s1 });
		return l;
	}

	/** Each script step sets its state, then holds it dur ms. */
	private static void Add(ArrayList<float[]> l, List<MoveScript> scripts) {
		if (scripts != null) {
			for (MoveScript m : scripts) {
				l.add(new float[] { m.dur, m.x, m.y, m.x, m.y, m.alpha, m.alpha, m.scale, m.scale });
			}
		}
	}

	/** Replaces any running move without firing. */
	private void StartMove(ArrayList<float[]> l) {
		synchronized (LOCK) {
			segs = l;
			seg = 0;
			segStart = DrawController.clock;
			if (!l.isEmpty()) {
				Apply(l.get(0), 0f);
			}
			Changed();
		}
	}

	private void Apply(float[] s, float f) {
		imgX = Math.round(s[1] + (s[3] - s[1]) * f);
		imgY = Math.round(s[2] + (s[4] - s[2]) * f);
		imgAlpha = Math.round(s[5] + (s[6] - s[5]) * f);
		imgScale = s[7] + (s[8] - s[7]) * f;
	}

	/** Fades imgAlpha over steps ticks; no event. */
	public void AlphaAnimation(int from, int to, int steps) {
		synchronized (LOCK) {
			fadeFrom = from;
			fadeTo = to;
			fadeDur = Math.max(1, steps) * DrawController.TICK_MS;
			fadeStart = DrawController.clock;
			imgAlpha = from;
			Changed();
		}
	}

	/** Fires onExecDelayOver after ms; one pending delay per clip. */
	public void ExecDelay(int ms) {
		synchronized (LOCK) {
			delayAt = DrawController.clock + ms;
			Changed();
		}
	}

	/**
	 * Endless wrapping horizontal scroll: dir 1 to the right, otherwise to the left, speed pixels
	 * (at the 640 scale) per tick. The flag is not used.
	 */
	public void PlayScroll(int dir, int speed, boolean flag) {
		synchronized (LOCK) {
			scrollDir = dir;
			scrollSpeed = speed;
			scrollLast = DrawController.clock;
			Changed();
		}
	}

	/** Wobbles the angle between +amp and -amp about the centre, switching every ms. */
	public void PlayShake(float amp, int ms, boolean isMainThread) {
		synchronized (LOCK) {
			shakeAmp = amp;
			shakeDeg = amp;
			shakeMs = Math.max(1, ms);
			shakeLast = DrawController.clock;
			Changed();
		}
	}

	public void StopShake(boolean isMainThread) {
		synchronized (LOCK) {
			shakeMs = 0;
			shakeDeg = 0;
			Changed();
		}
	}

	/** Uses the leader's shake angle while set; null detaches. */
	public void SynShakeRadian(MovieClip leader) {
		synchronized (LOCK) {
			shakeLeader = leader;
			Changed();
		}
	}

	public void setOnMovieEventListener(OnMovieEventListener l) {
		movieListener = l;
	}

	public void setOnMovieDelayEventListener(OnMovieDelayEventListener l) {
		delayListener = l;
	}

	/** One clock tick at time now (LOCK held); listener calls go to ev or to the UI thread. */
	void Step(long now, List<Runnable> ev) {
		if (playing && frameMs > 0 && now - lastFrame >= frameMs) {
			lastFrame = now;
			int last = playTo < 0 ? imgs.size() - 1 : playTo;
			if (curFrame < last) {
				curFrame++;
			} else if (once) {
				playing = false;
				Fire(ev, 0, curFrame);
			} else {
				curFrame = playFrom;
			}
		}
		if (segs != null) {
			long t = now - segStart;
			while (seg < segs.size() && t >= segs.get(seg)[0]) {
				float[] s = segs.get(seg++);
				Apply(s, 1f);
				t -= (long) s[0];
				segStart += (long) s[0];
			}
			if (seg < segs.size()) {
				Apply(segs.get(seg), (float) t / segs.get(seg)[0]);
			} else {
				segs = null;
				Fire(ev, 1, seg - 1);
			}
		}
		if (fadeDur > 0) {
			long t = now - fadeStart;
			imgAlpha = t >= fadeDur ? fadeTo : fadeFrom + (int) ((fadeTo - fadeFrom) * t / fadeDur);
			if (t >= fadeDur) {
				fadeDur = 0;
			}
		}
		if (delayAt >= 0 && now >= delayAt) {
			delayAt = -1;
			Fire(ev, 2, curFrame);
		}
		if (scrollSpeed != 0) {
			scrollOff += (scrollDir == 1 ? 1 : -1) * scrollSpeed * ControlTools.GetSysScale() * (now - scrollLast)
					/ DrawController.TICK_MS;
			scrollLast = now;
		}
		if (shakeMs > 0 && now - shakeLast >= shakeMs) {
			shakeLast = now;
			shakeDeg = shakeDeg > 0 ? -shakeAmp : shakeAmp;
		}
	}

	/** kind 0 onPlayOver, 1 onMoveOver, 2 onExecDelayOver. */
	private void Fire(List<Runnable> ev, final int kind, final int arg) {
		final OnMovieEventListener ml = movieListener;
		final OnMovieDelayEventListener dl = delayListener;
		if (kind == 2 ? dl == null : ml == null) {
			return;
		}
		Runnable r = new Runnable() {
			public void run() {
				if (kind == 0) {
					ml.onPlayOver(MovieClip.this, arg);
				} else if (kind == 1) {
					ml.onMoveOver(MovieClip.this, arg);
				} else {
					dl.onExecDelayOver(MovieClip.this, arg);
				}
			}
		};
		if (isCrossThreadTrigEvent) {
			DrawController.Post(r);
		} else {
			ev.add(r);
		}
	}

	/** Draws at (imgX,imgY) with rotation, shake, scale, stretch and alpha (LOCK held). */
	void Draw(Canvas c, Paint p) {
		int w = getW(), h = getH();
		if (w <= 0 || h <= 0) {
			return;
		}
		float sx = imgScale * imgStretchBitX;
		float sd = shakeLeader != null ? shakeLeader.shakeDeg : shakeDeg;
		c.save();
		c.translate(imgX, imgY);
		if (imgDegrees != 0) {
			c.rotate(imgDegrees, pivotX, pivotY);
		}
		if (sd != 0) {
			c.rotate(sd, w * sx / 2, h * imgScale / 2);
		}
		c.scale(sx, imgScale);
		p.setColor(isRect ? color : Color.BLACK);
		p.setAlpha(Math.max(0, Math.min(255, imgAlpha)));
		DrawContent(c, p, w, h);
		c.restore();
	}

	/** Draws the clip's content into (0,0,w,h). */
	void DrawContent(Canvas c, Paint p, int w, int h) {
		Bitmap b = Cur();
		if (isRect) {
			c.drawRect(0, 0, w, h, p);
		} else if (b != null && scrollSpeed == 0) {
			Blit(c, b, null, 0, w, h, p);
		} else if (b != null) {
			float off = (scrollOff % w + w) % w;
			Blit(c, b, null, off - w, w, h, p);
			Blit(c, b, null, off, w, h, p);
		}
	}

	static void Blit(Canvas c, Bitmap b, Rect src, float x, float w, float h, Paint p) {
		DST.set(x, 0, x + w, h);
		c.drawBitmap(b, src, DST, p);
	}
}
