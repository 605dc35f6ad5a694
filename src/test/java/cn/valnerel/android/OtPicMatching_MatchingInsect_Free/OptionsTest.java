package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.MenuTest.*;
import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.Start.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.valnerel.android.controls.DrawController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 7: the options screen (5005) loads the stored difficulty and volume into its pointers and
 * stores them, with the sound switch, on leaving. With the placeholder art the difficulty bar spans
 * x 140..365 at y 116..138 (pointer 22 wide, four stops 56 apart), the volume bar the same at y
 * 183..205, and the sound switch is at x 10..130, y 176..213.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class OptionsTest {

	Activity act;

	void Options() throws InterruptedException {
		Cur(act, StartView.class).myOnDrawViewListener.onSwitchView(5001, 5005);
		assertTrue(Until(() -> Cur(act, OptionView.class) != null, 3000));
		Play(800);
	}

	void Drag(int x0, int y, int... xs) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		View root = act.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
		for (int x : xs) {
			Play(30);
			root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
		Play(300);
	}

	@After
	public void SoundBackOn() {
		DrawController.PlaySoundOn = true;
		CmdTool.SetPref("sound", true, act);
		Quit();
	}

	@Test
	public void storedValuesPlaceThePointersAndLeavingStoresWhereTheyAre() throws Exception {
		act = Launch();
		Menu(act);
		CmdTool.SetPref("difficulty", 3, act);
		CmdTool.SetPref("soundvalue", 50, act);
		CmdTool.DifficultyVal = 1;
		CmdTool.soundValue = 0;
		Options();
		Shot(act.getWindow().getDecorView(), "options_loaded");
		Key(act, KeyEvent.KEYCODE_BACK); // leaves without a change: the loaded values come back
		assertEquals(3, CmdTool.DifficultyVal);
		assertEquals(0.5f, CmdTool.soundValue, 0.005f); // to a pixel
		assertTrue(Until(() -> Cur(act, StartView.class) != null, 3000));
		Play(800);

		Options();
		Drag(263, 127, 300, 330, 354, 400); // difficulty pointer (at stop 3) to the bar's end
		Tap(act, 230, 194); // volume bar at 40%
		Tap(act, 70, 194); // sound switch off
		Shot(act.getWindow().getDecorView(), "options_changed");
		Tap(act, 435, 27); // Back
		assertEquals(4, (int) CmdTool.GetPrefInt("difficulty", act));
		assertEquals(40, (int) CmdTool.GetPrefInt("soundvalue", act));
		assertFalse(CmdTool.GetPref("sound", act));
		assertTrue(Until(() -> Cur(act, StartView.class) != null && Cur(act, OptionView.class) == null, 3000));
	}
}
