package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.MenuTest.*;
import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.Start.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issue 7: the o-t-l-i-v-e keys pass the level as a cleared board does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class NextLevelTest {

	@After
	public void CloseAll() {
		Quit();
	}

	static void Otlive(Activity act) throws InterruptedException {
		for (int k : new int[] { KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_L,
				KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_V, KeyEvent.KEYCODE_E })
			Key(act, k);
	}

	@Test
	public void keysPassTheLevelOnceThenTheNextBoardComes() throws Exception {
		Activity act = Launch();
		Menu(act);
		Tap(act, 240, 378); // Start
		assertTrue(Until(() -> Cur(act, ShowGameView.class) != null, 8000));
		ShowGameView game = Cur(act, ShowGameView.class);
		assertTrue(Until(() -> (Boolean) Get(game, "hasInit") && !(Boolean) Get(game, "isClick"), 8000));
		Otlive(act);
		assertEquals(2, game.curLevel);
		Otlive(act); // between levels: nothing more
		assertEquals(2, game.curLevel);
		Play(2500);
		Shot(act.getWindow().getDecorView(), "nextlevel_banner");
		assertTrue(Until(() -> !(Boolean) Get(game, "isNextLv"), 15000));
		Play(1000);
		Shot(act.getWindow().getDecorView(), "nextlevel_board");
		Tap(act, 435, 762); // Pause
		assertTrue((Boolean) Get(game, "isPause"));
		Otlive(act); // paused: nothing
		assertEquals(2, game.curLevel);
	}
}
