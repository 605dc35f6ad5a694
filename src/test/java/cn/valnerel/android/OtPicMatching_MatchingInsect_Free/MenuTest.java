package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.Start.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MovieClip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issue 3: the logo, the main menu, the way into the board and the volume keys. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MenuTest {
	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/**
	 * Starts the app as a new process would: CmdTool's per-run state is cleared first, and so is the
	 * clock's, whose pending tick Robolectric drops between tests.
	 */
	static MainActivity Launch() {
		return Boot().get();
	}

	static ActivityController<MainActivity> Boot() {
		DrawController.Close(true);
		CmdTool.Close();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		opened.add(c);
		return c;
	}

	@After
	public void CloseAll() {
		Quit();
	}

	/** Closes what the test opened, as leaving the app does, so its threads and timers stop. */
	static void Quit() {
		for (ActivityController<?> c : opened) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
		opened.clear();
	}

	/** The view ShowBoxView shows now. */
	static View Cur(Activity act) {
		ShowBoxView box = act.findViewById(R.id.showBoxBox);
		return box.getChildCount() > 0 ? box.getChildAt(box.getChildCount() - 1) : null;
	}

	/** The view of class c that ShowBoxView shows, or null. */
	static <T> T Cur(Activity act, Class<T> c) {
		ViewGroup box = act.findViewById(R.id.showBoxBox);
		for (int i = 0; i < box.getChildCount(); i++) {
			View v = box.getChildAt(i);
			if (c.isInstance(v)) return c.cast(v);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	/** A field as the game holds it, also a private one or one of a superclass. */
	static <T> T Get(Object o, String name) {
		try {
			for (Class<?> c = o.getClass(); ; c = c.getSuperclass())
				for (Field f : c.getDeclaredFields())
					if (f.getName().equals(name)) {
						f.setAccessible(true);
						return (T) f.get(o);
					}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void TapClip(Activity act, MovieClip c) throws InterruptedException {
		Tap(act, c.imgX + c.getW() / 2, c.imgY + c.getH() / 2);
	}

	/** Waits until the menu's buttons stand full size in place and take taps. */
	static StartView Menu(Activity act) throws InterruptedException {
		StartView sv = (StartView) Cur(act);
		MovieClip start = Get(sv, "startBtnMClip"), exit = Get(sv, "exitBtnMClip"), option = Get(sv, "optionBtnMClip");
		MovieClip icon = Get(sv, "gameIcoMClip");
		assertTrue("menu shown", Until(() -> Full(start) && Full(exit) && Full(option) && Full(icon)
				&& (Boolean) Get(sv, "isClick"), 12000));
		return sv;
	}

	private static boolean Full(MovieClip c) {
		return c.imgX >= 0 && c.imgScale == 1f && c.imgAlpha == 255;
	}

	/** Taps Options and waits for the panel to slide in. */
	static void Options(Activity act, StartView sv) throws InterruptedException {
		TapClip(act, Get(sv, "optionBtnMClip"));
		MovieClip help = Get(sv, "helpBtnMClip");
		assertTrue("option panel open", Until(() -> help.imgX > 0 && help.imgX < 480 && help.imgAlpha == 255, 3000));
	}

	private static int[] Band(View v, int top, int h) {
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		int[] px = new int[v.getWidth() * h];
		bmp.getPixels(px, 0, v.getWidth(), 0, top, v.getWidth(), h);
		return px;
	}

	@Test
	public void logoFadesIntoMenuWhoseButtonsGrowUnderScrollingClouds() throws Exception {
		Activity act = Launch();
		StartView sv = (StartView) Cur(act);
		MovieClip logo = Get(sv, "ValneRelLogoMClip"), start = Get(sv, "startBtnMClip"), cloud = Get(sv, "cloudMClip");
		// While the logo is fully shown the menu is still hidden; it fades to nothing before the buttons come.
		assertTrue("logo shown", Until(() -> logo.imgAlpha == 255 && start.imgX == -999, 3000));
		float[] least = {1f};
		int[] logoAlphaAtMenu = {-1};
		assertTrue("start button in place", Until(() -> {
			if (start.imgX != -999) {
				least[0] = Math.min(least[0], start.imgScale);
				if (logoAlphaAtMenu[0] < 0) logoAlphaAtMenu[0] = logo.imgAlpha;
			}
			return Full(start);
		}, 8000));
		assertEquals("logo faded out", 0, logoAlphaAtMenu[0]);
		assertTrue("button grew from small", least[0] < 1f);
		Menu(act);
		assertEquals((480 - start.getW()) / 2, start.imgX);

		int[] before = Band(sv, cloud.imgY, cloud.getH());
		Play(600);
		assertFalse("clouds moved", java.util.Arrays.equals(before, Band(sv, cloud.imgY, cloud.getH())));
	}

	@Test
	public void startShowsLoadingThenBoardWithTiles() throws Exception {
		Activity act = Launch();
		StartView sv = Menu(act);
		MovieClip loading = Get(sv, "loadingMClip");
		TapClip(act, Get(sv, "startBtnMClip"));
		assertTrue("loading shown", Until(() -> loading.imgY > 0 && loading.imgY + loading.getH() < 800, 3000));
		assertTrue("board shown", Until(() -> Cur(act) instanceof ShowGameView, 8000));
		ShowGameView board = (ShowGameView) Cur(act);
		MovieClip[] cells = Get(board, "gameElaLists");
		assertTrue("tiles placed", Until(() -> {
			int tiles = 0;
			for (MovieClip c : cells) {
				if (c.Arg1 > 0 && c.imgX > -999 && c.imgY > 0 && c.imgY < 800) tiles++;
			}
			return tiles >= 20;
		}, 5000));
	}

	@Test
	public void volumeKeysSetEffectAndMusicVolumeFromMusicStream() throws Exception {
		Activity act = Launch();
		AudioManager am = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
		int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
		Key(act, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals((max / 2) / (float) max, CmdTool.soundValue, 1e-4);
		assertEquals(CmdTool.soundValue * 0.3f, CmdTool.bgSoundValue, 1e-4);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		Key(act, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(0f, CmdTool.soundValue, 0);
		assertEquals(0f, CmdTool.bgSoundValue, 0);
	}
}
