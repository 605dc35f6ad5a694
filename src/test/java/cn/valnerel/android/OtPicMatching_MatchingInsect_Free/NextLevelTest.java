/*
 * Checks the six-key sequence O T L I V E, which passes the level only when the board is idle. One
 * test starts a game, uses the hint to find a linkable pair, and lets the last key land while that
 * link is still being handled; the key is then ignored. Afterwards the sequence passes the level
 * on the idle board, does nothing during the level banner, and does nothing while the game is
 * paused.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.MenuTest.*;
import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.Start.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issues 7 and 11: the o-t-l-i-v-e keys pass the level as a cleared board does, when it is idle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class NextLevelTest {

	@After
	public void CloseAll() {
		Quit();
	}

	/**
	 * The order matters: the keys count only when they come in this sequence.
	 */
	static final int[] OTLIVE = { KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_L,
			KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_V, KeyEvent.KEYCODE_E };

	static void Otlive(Activity act) throws InterruptedException {
		for (int k : OTLIVE)
			Key(act, k);
	}

	@Test
	public void keysPassTheLevelOnceThenTheNextBoardComes() throws Exception {
		Activity act = Launch();
		Menu(act);
		// The centre of the Start button at 480 by 800.
		Tap(act, 240, 378); // Start
		assertTrue(Until(() -> Cur(act, ShowGameView.class) != null, 8000));
		ShowGameView game = Cur(act, ShowGameView.class);
		assertTrue(Until(() -> (Boolean) Get(game, "hasInit") && !(Boolean) Get(game, "isClick"), 8000));
		// Issue 11: keys that finish while a link is handled (its 300 ms delay) do nothing.
		TapClip(act, Get(game, "gamePromptMClip")); // the hint shows a linkable pair
		assertTrue(Until(() -> !(Boolean) Get(game, "isClick") && !(Boolean) Get(game, "gamePause"), 5000));
		MyMovieClip[] cells = Get(game, "gameElaLists");
		int[] pair = Get(game, "promptArr");
		MyMovieClip one = cells[pair[0]], two = cells[pair[1]];
		TapClip(act, one);
		// Only five of the six keys, so the sequence stays one key short.
		for (int i = 0; i < 5; i++)
			Key(act, OTLIVE[i]);
		long now = SystemClock.uptimeMillis();
		// A bare ACTION_DOWN with no looper run, so the link is still being handled when isClick
		// is checked.
		act.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				two.imgX + two.getW() / 2, two.imgY + two.getH() / 2, 0));
		assertTrue("linking", (Boolean) Get(game, "isClick"));
		// The sixth key completes the sequence during the link's delay.
		Key(act, KeyEvent.KEYCODE_E);
		assertTrue(Until(() -> !(Boolean) Get(game, "isClick") && Get(game, "firstMc") == null, 3000));
		assertEquals(1, game.curLevel);
		assertTrue("pair cleared", one.Arg1 == -1 && two.Arg1 == -1);
		Otlive(act); // on an idle board the keys pass the level
		assertEquals(2, game.curLevel);
		// The level banner is still running, so this second sequence is ignored.
		Otlive(act); // between levels: nothing more
		assertEquals(2, game.curLevel);
		Play(2500);
		Shot(act.getWindow().getDecorView(), "nextlevel_banner");
		// isNextLv clears once the next board is in place.
		assertTrue(Until(() -> !(Boolean) Get(game, "isNextLv"), 15000));
		Play(1000);
		Shot(act.getWindow().getDecorView(), "nextlevel_board");
		// The pause button's position on this screen size.
		Tap(act, 435, 762); // Pause
		assertTrue((Boolean) Get(game, "isPause"));
		Otlive(act); // paused: nothing
		assertEquals(2, game.curLevel);
	}
}
