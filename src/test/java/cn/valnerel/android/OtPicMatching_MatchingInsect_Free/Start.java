package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game under Robolectric, its host here, in a 480x800 window: `mvn test -Dtest=Start`.
 * -Dinput takes steps split by ';': "wait:MS", "tap:X,Y", "key:KEYCODE_NAME" and "shot:NAME"
 * (a PNG of the window under target/). With no input it lets the logo play into the main menu and
 * saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {

	@Test
	public void run() throws Exception {
		Activity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		String input = System.getProperty("input", "");
		if (input.isEmpty()) input = "wait:8000;shot:start";
		for (String step : input.split(";")) {
			String[] kv = step.trim().split(":", 2);
			switch (kv[0]) {
			case "wait": Play(Integer.parseInt(kv[1])); break;
			case "tap": String[] xy = kv[1].split(","); Tap(act, Integer.parseInt(xy[0]), Integer.parseInt(xy[1])); break;
			case "key": Key(act, KeyEvent.keyCodeFromString(kv[1])); break;
			case "shot": Shot(act.getWindow().getDecorView(), kv[1]); break;
			}
		}
	}

	/** Runs the main looper alongside the real clock, so the game's timer threads keep pace. */
	static void Play(int ms) throws InterruptedException {
		for (int t = 0; t < ms; t += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Plays until the condition holds, at most maxMs; returns whether it held. */
	static boolean Until(BooleanSupplier cond, int maxMs) throws InterruptedException {
		for (int t = 0; t < maxMs && !cond.getAsBoolean(); t += 20) Play(20);
		return cond.getAsBoolean();
	}

	static void Key(Activity act, int code) throws InterruptedException {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		Play(100);
	}

	static void Tap(Activity act, int x, int y) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		View root = act.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		Play(60);
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
		Play(300);
	}

	static void Shot(View root, String name) throws Exception {
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
