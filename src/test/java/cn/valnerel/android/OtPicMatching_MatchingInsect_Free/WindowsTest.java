/*
 * Robolectric tests that launch the game, reach its menu and check three windows: the web window
 * opened by banner, help and about clips, the exit dialog, and the record window. Start's Play,
 * Until and Key move the main looper along with the real clock, so timers and posted work run
 * between checks. Next takes started-activity intents from the application's shadow in the order
 * they were started, so each check uses up the intent its action queued. CloseAll runs Quit after
 * every test.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.MenuTest.*;
import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnerel.android.controls.MovieClip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 5: the web window, the exit dialog and the record window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class WindowsTest {

	@After
	public void CloseAll() {
		// Runs after each test, whether it passed or failed.
		Quit();
	}

	private static Intent Next() {
		// Robolectric does not start the activity; getNextStartedActivity returns the oldest
		// queued intent and removes it, or null when none is left.
		return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Taps the clip; the web window it opens shows the title and the page, and closes by its button or Back. */
	private static void OpensWeb(Activity act, MovieClip clip, String title, String page, boolean byBack) throws Exception {
		TapClip(act, clip);
		Intent in = Next();
		assertNotNull(title + " opened", in);
		assertEquals(ShowWebActivity.class.getName(), in.getComponent().getClassName());
		// The intent is built into a real ShowWebActivity so that its extras reach onCreate and
		// set the title and the page.
		ShowWebActivity web = Robolectric.buildActivity(ShowWebActivity.class, in).setup().get();
		assertEquals(title, ((TextView) web.findViewById(R.id.webtitletv)).getText().toString());
		// getLastLoadedUrl is the last URL given to the WebView's loadUrl.
		assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		if (byBack) {
			Key(web, KeyEvent.KEYCODE_BACK);
		} else {
			web.findViewById(R.id.ShowEXITbtn).performClick();
		}
		// isFinishing is true once the window has called finish().
		assertTrue(title + " closed", web.isFinishing());
	}

	@Test
	public void helpAboutAndBannersOpenTheWebWindowWhichItsButtonOrBackCloses() throws Exception {
		Activity act = Launch();
		StartView sv = Menu(act);
		OpensWeb(act, Get(sv, "gameOtLogoMClip"), act.getString(R.string.StrOtName),
				"http://portal.example/html/mobile/index.shtml", false);
		OpensWeb(act, Get(sv, "otLogoMClip"), act.getString(R.string.StrOtName), act.getString(R.string.StrValnerelUrl), true);
		// The help and about clips are tapped only after Options has run on the same menu.
		Options(act, sv);
		OpensWeb(act, Get(sv, "helpBtnMClip"), act.getString(R.string.helptext), "file:///android_asset/html/help.html", false);
		OpensWeb(act, Get(sv, "aboutBtnMClip"), act.getString(R.string.abouttext), "file:///android_asset/html/about.html", true);
		// A secure address opens as it is.
		CmdTool.SetValneRelWebUrl(act, "https://www.portal.example/", act.getString(R.string.StrOtName));
		// SetValneRelWebUrl starts the web window itself, so Next picks up the intent it queued.
		ShowWebActivity web = Robolectric.buildActivity(ShowWebActivity.class, Next()).setup().get();
		assertEquals("https://www.portal.example/", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void exitAsksFirstCancelKeepsTheMenuAndOkPlaysTheExitAnimationAndCloses() throws Exception {
		Activity act = Launch();
		StartView sv = Menu(act);
		TapClip(act, Get(sv, "exitBtnMClip"));
		// The tap's sound started a tick thread; closing the app ends it.
		HashMap<String, Thread> threads = Get(act.findViewById(R.id.showBoxBox), "myThreadPool");
		// The pool threads are copied into a list now, so they can still be joined at the end
		// whatever happens to the map while the app closes.
		List<Thread> pool = new ArrayList<Thread>(threads.values());
		assertFalse(pool.isEmpty());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals(act.getString(R.string.isexeit), shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets the dismissal run on the looper before the dialog and the activity are checked.
		Play(500);
		assertFalse(ask.isShowing());
		assertFalse(act.isFinishing());
		// The same StartView instance means the menu was kept, not rebuilt.
		assertSame(sv, Menu(act));

		// Back on the menu asks the same; OK shrinks the buttons, shows the logo again, then closes.
		Key(act, KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MovieClip start = Get(sv, "startBtnMClip"), logo = Get(sv, "ValneRelLogoMClip");
		// The lambda needs an effectively final array to record these flags. Each flag latches, so
		// a state seen at any 20 ms poll counts even if it has passed by the end.
		boolean[] seen = {false, false};
		assertTrue("app closed", Until(() -> {
			seen[0] |= start.imgScale < 1f;
			seen[1] |= logo.imgAlpha == 255;
			return act.isFinishing();
		}, 10000));
		assertTrue("buttons shrank", seen[0]);
		assertTrue("logo shown", seen[1]);
		for (Thread t : pool) {
			// Waits at most 2 s for each thread before checking that it has ended.
			t.join(2000);
			assertFalse("pool thread ended", t.isAlive());
		}
	}

	@Test
	public void recordCommandAndMenuItemOpenTheRecordWindowWhoseButtonClosesIt() throws Exception {
		Activity act = Launch();
		assertTrue(CmdTool.DoCmd(act, CmdTool.CMD_ShowRecord));
		Intent in = Next();
		assertEquals(RecordActivity.class.getName(), in.getComponent().getClassName());
		// The same command id, given as a menu item, must also start RecordActivity.
		assertTrue(act.onOptionsItemSelected(new RoboMenuItem(CmdTool.CMD_ShowRecord)));
		assertEquals(RecordActivity.class.getName(), Next().getComponent().getClassName());
		// An unknown item id still returns true but starts no activity.
		assertTrue(act.onOptionsItemSelected(new RoboMenuItem(4242)));
		assertNull(Next());

		// Built from the intent queued by DoCmd.
		RecordActivity rec = Robolectric.buildActivity(RecordActivity.class, in).setup().get();
		ListView list = rec.findViewById(R.id.ItemListView);
		// The list can still be empty just after setup, so the test plays for up to 3 s until a
		// row is laid out.
		assertTrue("records listed", Until(() -> list.getChildCount() > 0, 3000));
		rec.findViewById(R.id.ShowEXITbtn).performClick();
		assertTrue(rec.isFinishing());
	}
}
