/*
 * Walks from the menu to level selection (view 5004), opens level 1 as a practice game, and backs
 * out again. Back on the game asks first and returns to selection, rebuilt with level 1 still the
 * only open page. The selection's own back button then leads to the menu, so each step checks that
 * ShowBoxView swaps in the new view and removes the old one.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.MenuTest.*;
import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.Start.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 7: the level selection screen (5004) and practice games, reached as ShowBoxView joins views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PracticeTest {

	@After
	public void CloseAll() {
		Quit();
	}

	@Test
	public void levelOneIsPlayedInPracticeAndBackLeadsToSelectionThenMenu() throws Exception {
		Activity act = Launch();
		Menu(act);
		// Calls the menu's view-switch listener directly, asking to go from view 5001 to 5004.
		Cur(act, StartView.class).myOnDrawViewListener.onSwitchView(5001, 5004);
		assertTrue(Until(() -> Cur(act, SelectLevelView.class) != null, 3000));
		Play(1000);
		Shot(act.getWindow().getDecorView(), "practice_select");
		// A tap on the middle of the screen opens the page shown there, level 1.
		Tap(act, 240, 400); // the level 1 page
		assertTrue(Until(() -> Cur(act, LoadGameView.class) != null, 5000));
		Play(1500);
		// Tapping before the game has loaded would not move on, hence the wait before it.
		Tap(act, 240, 400); // the loading screen goes on once the game is loaded
		assertTrue(Until(() -> Cur(act, ShowGameView.class) != null && Cur(act, LoadGameView.class) == null, 8000));
		ShowGameView game = Cur(act, ShowGameView.class);
		assertTrue(game.practiceMode && game.curLevel == 1);
		Play(2000);
		Shot(act.getWindow().getDecorView(), "practice_game");
		Key(act, KeyEvent.KEYCODE_BACK);
		// Confirms the back dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Until(() -> Cur(act, SelectLevelView.class) != null && Cur(act, ShowGameView.class) == null, 5000));
		// Built again, the selection still opens level 1 alone: no level was passed.
		List<String> pages = Get(Get(Cur(act, SelectLevelView.class), "myFlipPageView"), "paths");
		// Page index 1 is level 2, still locked because a practice game passes no level.
		assertEquals("res/level/lock.jpg", pages.get(1));
		Play(1000);
		Tap(act, 435, 27); // the back button
		assertTrue(Until(() -> Cur(act, StartView.class) != null && Cur(act, SelectLevelView.class) == null, 5000));
	}
}
