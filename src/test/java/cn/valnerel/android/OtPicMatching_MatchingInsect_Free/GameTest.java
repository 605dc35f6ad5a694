/*
 * Drives the board screen the way a new user reaches it, under Robolectric. StartGame boots the
 * app through MenuTest's Boot, taps Start and waits for ShowGameView to finish its setup and go
 * idle. The tests then read and write the view's private fields by reflection to check dealing,
 * linking, props, level passes, game over and the pause controls. Deal overwrites the game's
 * picture list and random source and calls its private showGamePicList, so a test can fix the
 * exact layout; Link taps a pair and waits for idle again. Each test must call StartGame first,
 * because act, ctl and game are set only there, and Close runs Quit after each test so the
 * activity's timers stop.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.MenuTest.*;
import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MovieClip;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 8: the game screen, played from the main menu as a new user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameTest {
	/** Shuffles that keep the list as it is, or move every tile one place back. */
	static final Random KEEP = new Random() {
		// Answers the top of the range on every call; Deal relies on this so the board matches its
		// row strings cell for cell.
		public int nextInt(int n) { return n - 1; }
	}, SHIFT = new Random() {
		// Props uses this before a rearrange: the R pair at row 6, columns 2 and 4, is expected at
		// columns 1 and 3, and the D at row 10, column 5, at column 4.
		public int nextInt(int n) { return 0; }
	};
	/**
	 * Kept so Controls can drive the activity through pause, stop, restart and resume.
	 */
	private ActivityController<MainActivity> ctl;
	private Activity act;
	/**
	 * Set by StartGame; Idle, Clip, Cell and Tiles all read it, so they fail before StartGame has
	 * run.
	 */
	private ShowGameView game;

	/**
	 * Looks only at fields declared by the runtime class, unlike MenuTest.Get, which also walks
	 * superclasses; a missing name throws NoSuchFieldException.
	 */
	static void Set(Object o, String name, Object v) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, v);
	}

	/** Boots into the menu, taps Start and waits for the board. */
	private void StartGame() throws Exception {
		ctl = Boot();
		act = ctl.get();
		// Menu waits until the buttons are full size and take taps; a tap made earlier could be
		// lost.
		TapClip(act, Get(Menu(act), "startBtnMClip"));
		// The && short-circuit reads hasInit only once the current view is a ShowGameView; the
		// long wait covers the loading screen.
		assertTrue("board", Until(() -> Cur(act) instanceof ShowGameView && (Boolean) Get(Cur(act), "hasInit"), 20000));
		game = (ShowGameView) Cur(act);
		// Waits for idle, so no deal starts while the opening state is still being handled.
		assertTrue("ready", Until(this::Idle, 5000));
	}

	@After
	public void Close() {
		Quit();
	}

	/** No tap or prop is being handled. */
	private boolean Idle() {
		// firstMc stays set while one tile of a pair is picked, so a half-made pick also counts as
		// busy.
		return !(Boolean) Get(game, "isClick") && !(Boolean) Get(game, "gamePause") && Get(game, "firstMc") == null;
	}

	private MovieClip Clip(String name) {
		return Get(game, name);
	}

	private MyMovieClip Cell(int row, int col) {
		// Cells are stored row by row with a one-cell border, so each row is horCount + 2 wide and
		// play runs over rows 1..verCount and columns 1..horCount; with seven columns, Cell(2, 3)
		// is index 2 * 9 + 3 = 21.
		return ((MyMovieClip[]) Get(game, "gameElaLists"))[row * (CmdTool.horCount + 2) + col];
	}

	private int Tiles() {
		int n = 0;
		// Counts the border cells too, so the total matches horCount * verCount only while every
		// border cell holds -1.
		for (MyMovieClip c : (MyMovieClip[]) Get(game, "gameElaLists")) if (c.Arg1 != -1) n++;
		return n;
	}

	/** Taps two cells (row, col, row, col) and waits until the board takes taps again. */
	private void Link(int... rc) throws Exception {
		TapClip(act, Cell(rc[0], rc[1]));
		TapClip(act, Cell(rc[2], rc[3]));
		// The 8 s wait covers the link animation and any new deal that the clear sets off.
		assertTrue("idle", Until(this::Idle, 8000));
	}

	/**
	 * Deals rows of seven cells ('.' empty, 'A' picture 1 ...) the way the game deals a board, with the icons
	 * (special, hint, rearrange, time, time) on the pictures named in icons. Dealt with KEEP, a board needs a
	 * linkable pair, or the game's deal loop never ends.
	 */
	private void Deal(Random shuffle, String icons, String... rows) throws Exception {
		GetGamePic pic = Get(game, "getgamepic");
		// Has no border: character i of the joined rows lands at row i / 7, column i % 7, provided
		// each row string is exactly horCount long; rows left out stay -1.
		pic.gamepiclist = new int[CmdTool.horCount * CmdTool.verCount];
		Arrays.fill(pic.gamepiclist, -1);
		String all = String.join("", rows);
		// Letters map to picture numbers: 'A' gives 1, 'H' gives 8, 'R' gives 18.
		for (int i = 0; i < all.length(); i++) if (all.charAt(i) != '.') pic.gamepiclist[i] = all.charAt(i) - 'A' + 1;
		int[] ico = new int[5];
		// Missing letters give -1, so an empty icons string deals no icons; "SPRTK" puts them on
		// pictures 19, 16, 18, 20 and 11.
		for (int i = 0; i < 5; i++) ico[i] = icons.length() > i ? icons.charAt(i) - 'A' + 1 : -1;
		pic.randomOTlogoIndex = ico[0];
		pic.randomPromptIndex = ico[1];
		pic.randomRearrangeIndex = ico[2];
		pic.randomtime1Index = ico[3];
		pic.randomtime2Index = ico[4];
		// showGamePicList shuffles with this field, so the random source chosen here decides the
		// layout.
		Set(pic, "random", shuffle);
		Method m = ShowGameView.class.getDeclaredMethod("showGamePicList", boolean.class);
		m.setAccessible(true);
		m.invoke(game, true);
	}

	@Test
	public void Board() throws Exception {
		StartGame();
		Shot(act.getWindow().getDecorView(), "game-board");
		// Sized so each picture number indexes directly; an empty playable cell (-1) would throw
		// here, so the fresh board must be full.
		int[] count = new int[CmdTool.GamePicCnt + 1];
		for (int r = 1; r <= CmdTool.verCount; r++)
			for (int c = 1; c <= CmdTool.horCount; c++) count[Cell(r, c).Arg1]++;
		// Each picture must appear an even number of times, so the whole board can be cleared in
		// pairs.
		for (int n : count) assertEquals("pairs", 0, n % 2);
		assertEquals(CmdTool.horCount * CmdTool.verCount, Tiles());
		assertEquals(1, (int) Get(Clip("curLvNbc"), "num"));
		assertEquals(0, (int) Get(Clip("scoreNbc"), "num"));
		// A negative imgX (such as -999) keeps a clip off screen, so imgX >= 0 means shown.
		assertTrue(Clip("curLvNbc").imgX >= 0 && Clip("scoreNbc").imgX >= 0 && Clip("timesCenterMClip").imgX >= 0);
		assertTrue("timer bar shrinks", Until(() -> Clip("timesCenterMClip").imgStretchBitX < 1, 4000));
		// A deal with no linkable pair (A B over B A) is shuffled again.
		Deal(new Random() {
			// For the first horCount * verCount calls this acts like KEEP, which deals the blocked
			// layout; later calls are random, so the deal that follows can differ.
			int kept = CmdTool.horCount * CmdTool.verCount;
			public int nextInt(int n) { return kept-- > 0 ? n - 1 : super.nextInt(n); }
		}, "", "AB.....", "BA.....");
		// Passes only if A moved from at least one of its two diagonal spots.
		assertTrue(Cell(1, 1).Arg1 != 1 || Cell(2, 2).Arg1 != 1);
		assertEquals(4, Tiles());
		assertFalse(CmdTool.attach.isDeadLock());
		// So is a board that a clear leaves with none.
		Deal(KEEP, "", "AB.C.C.", "BA.....");
		// Swapped in before the clear, because a redeal using KEEP would rebuild the same blocked
		// board again and again.
		Set(Get(game, "getgamepic"), "random", new Random());
		Link(1, 4, 1, 6);
		assertTrue("dealt again", Until(() -> Cell(1, 1).Arg1 != 1 || Cell(2, 2).Arg1 != 1, 8000));
		assertTrue(Until(this::Idle, 3000));
		assertEquals(4, Tiles());
		assertFalse(CmdTool.attach.isDeadLock());
	}

	@Test
	public void Linking() throws Exception {
		StartGame();
		Deal(KEEP, "", "A.A...F", "....GH.", "B..IJ..", "...JI..", "B......", ".C.....", "......H", "...C...",
				"E.F.E..", "......G");
		int score = game.curScore;
		TapClip(act, Cell(1, 1));
		TapClip(act, Cell(1, 3));
		// Checked at once, before the link delay ends: a frame past GamePicCnt means the path is
		// drawn over the cell between.
		assertTrue("link drawn", (int) Get(Cell(1, 2), "curFrame") > CmdTool.GamePicCnt);
		Shot(act.getWindow().getDecorView(), "game-link");
		assertTrue(Until(this::Idle, 3000));
		// map uses the same bordered row and column indexes as Cell, and is cleared together with
		// the cells.
		assertTrue("straight", Cell(1, 1).Arg1 == -1 && Cell(1, 3).Arg1 == -1 && CmdTool.map[1][3] == -1);
		assertTrue("score", game.curScore > score);
		Link(3, 1, 5, 1);
		assertTrue("straight down", Cell(3, 1).Arg1 == -1 && Cell(5, 1).Arg1 == -1);
		// C at (6, 2) and (8, 4) links through the corner at (6, 4), whose frame is checked next.
		TapClip(act, Cell(6, 2));
		TapClip(act, Cell(8, 4));
		assertTrue("corner drawn", (int) Get(Cell(6, 4), "curFrame") > CmdTool.GamePicCnt);
		assertTrue(Until(this::Idle, 3000));
		assertTrue("one corner", Cell(6, 2).Arg1 == -1 && Cell(8, 4).Arg1 == -1);
		// F at (9, 3) blocks the straight line, so E must go through row 10, which is empty up to
		// column 5.
		Link(9, 1, 9, 5);
		assertTrue("two corners", Cell(9, 1).Arg1 == -1 && Cell(9, 5).Arg1 == -1);
		// Quick clears chain (the first may miss if the timer ticked often before it).
		assertTrue("combo", (int) Get(game, "curLevelBestBatterCnt") >= 3);
		assertTrue("combo shown", Clip("comboTxtMClip").imgX >= 0);
		// A clear more than three seconds after the last one starts a new chain.
		Play(4500);
		Link(1, 7, 9, 3);
		assertEquals(1, (int) Get(game, "batterNum"));
		// Unequal and blocked pairs stay; the second tap is the new first pick.
		TapClip(act, Cell(2, 5));
		TapClip(act, Cell(2, 6));
		TapClip(act, Cell(3, 4));
		TapClip(act, Cell(4, 5));
		assertTrue(Cell(2, 5).Arg1 == 7 && Cell(2, 6).Arg1 == 8 && Cell(3, 4).Arg1 == 9 && Cell(4, 5).Arg1 == 9);
		assertSame(Cell(4, 5), Get(game, "firstMc"));
		// A two-corner route found on the scan's last step (round the board's edge) leaves the next
		// pair's scan whole: B links over row 3, one step out.
		Deal(KEEP, "", "...A...", "CCCCCCC", ".......", ".H.....", "BCB....", ".H.....", ".......", ".......", ".......",
				"...A...");
		Link(1, 4, 10, 4);
		Link(5, 1, 5, 3);
		assertTrue("edge, then a step out", Cell(1, 4).Arg1 == -1 && Cell(10, 4).Arg1 == -1 && Cell(5, 1).Arg1 == -1
				&& Cell(5, 3).Arg1 == -1);
	}

	@Test
	public void Props() throws Exception {
		StartGame();
		Deal(KEEP, "SPRTK", ".......", ".......", ".......", "S.S....", "P.P....", ".R.R...", "T.T....", "K.K....", "A.A.B.B", "C.C.D.D");
		MovieClip hint = Clip("gamePromptMClip"), shuffle = Clip("gameRearrangeMClip");
		// The hint icon sits on the first P cell, (5, 1).
		assertEquals(Cell(5, 1).imgX + "," + Cell(5, 1).imgY, Clip("gamepromptIcoMClip").imgX + "," + Clip("gamepromptIcoMClip").imgY);
		TapClip(act, hint);
		// Arg2 counts the hints left: five at the start, four after this tap.
		assertTrue(Until(() -> hint.Arg2 == 4 && Idle(), 3000));
		int[] pair = Get(game, "promptArr");
		MyMovieClip[] cells = Get(game, "gameElaLists");
		assertTrue("hint", cells[pair[0]].Arg1 == 1 && cells[pair[1]].Arg1 == 1 && pair[0] != pair[1]);
		// Clearing the P pair earns back the hint that was spent.
		Link(5, 1, 5, 3);
		assertTrue("hint icon", Until(() -> hint.Arg2 == 5, 3000));
		// Lowered first, so any time that clearing T adds shows as more than 100.
		Set(game, "curTimes", 100);
		Link(7, 1, 7, 3);
		assertTrue("time icon", (int) Get(game, "curTimes") > 100);
		Set(game, "curTimes", 100);
		Link(8, 1, 8, 3);
		assertTrue("time icon 2", (int) Get(game, "curTimes") > 100);
		// The special icon clears three more pairs by itself.
		Link(4, 1, 4, 3);
		assertEquals(4, Tiles());
		Set(Get(game, "getgamepic"), "random", SHIFT);
		TapClip(act, shuffle);
		// The rearrange runs asynchronously, so the wait covers both the moved R tile and idle.
		assertTrue(Until(() -> shuffle.Arg2 == 4 && Cell(6, 1).Arg1 == 18 && Idle(), 5000));
		assertTrue("rearranged", Cell(6, 3).Arg1 == 18 && Cell(6, 2).Arg1 == -1 && Cell(10, 4).Arg1 == 4);
		Link(6, 1, 6, 3);
		assertTrue("rearrange icon", Until(() -> shuffle.Arg2 == 5, 3000));
		// After the R pair's clear, Arg2 is back at 5, so five taps count it down through 4 to 0.
		for (int i = 4; i >= 0; i--) {
			TapClip(act, hint);
			final int left = i;
			assertTrue(Until(() -> hint.Arg2 == left && Idle(), 3000));
		}
		TapClip(act, hint);
		assertTrue("no sixth hint", hint.Arg2 == 0 && Idle());
	}

	@Test
	public void LevelPass() throws Exception {
		StartGame();
		Deal(KEEP, "", "A.A....");
		// Marks 68 tiles as cleared, so this A pair is the last two of the 70.
		Set(game, "clearBoth", CmdTool.horCount * CmdTool.verCount - 2); // the other 34 pairs are cleared
		TapClip(act, Cell(1, 1));
		TapClip(act, Cell(1, 3));
		MovieClip banner = Clip("gameNextLvMClip");
		// The banner counts as shown once it is within the top 400 pixels and segs is null.
		assertTrue("banner", Until(() -> banner.imgY >= 0 && banner.imgY < 400 && Get(banner, "segs") == null, 6000));
		Shot(act.getWindow().getDecorView(), "game-levelpass");
		assertEquals(2, game.curLevel);
		assertTrue("next board", Until(() -> Tiles() == CmdTool.horCount * CmdTool.verCount && Idle(), 10000));
		assertEquals(2, (int) Get(Clip("curLvNbc"), "num"));
		// Falling below CountDownTimes shows the new level's timer starts from that value and
		// runs.
		assertTrue("timer runs", Until(() -> (int) Get(game, "curTimes") < CmdTool.CountDownTimes, 2500));
	}

	@Test
	public void GameOver() throws Exception {
		StartGame();
		Deal(KEEP, "", "A.A....", "B.B....", "C.C....");
		// Reads the stored best score before this game.
		int best = CmdTool.GetBestRecord(act)[0];
		Link(1, 1, 1, 3);
		Link(2, 1, 2, 3);
		// Adding the stored best makes this score larger than it.
		game.curScore += best; // this game beats the stored best
		int score = game.curScore, combo = Get(game, "curLevelBestBatterCnt");
		// One unit of time left, so the game ends on the next tick.
		Set(game, "curTimes", 1);
		MovieClip back = Clip("backBtnMClip");
		assertTrue("game over", Until(() -> back.imgX >= 0 && back.imgAlpha == 255, 10000));
		// The best combo of the level adds 10 a hit.
		score += combo * 10;
		assertEquals(score, game.curScore);
		MovieClip shown = Clip("curGameBestScoreNbc");
		// The number counts up before it reaches the final score.
		assertTrue(Until(() -> (int) Get(shown, "shown") == game.curScore, 2000));
		Shot(act.getWindow().getDecorView(), "game-over");
		assertEquals(combo, (int) Get(Clip("curGameBestComboNbc"), "num"));
		assertEquals(score, (int) Get(Clip("gameBestScoreNbc"), "num"));
		assertEquals(combo, (int) Get(Clip("gameBestComboNbc"), "num"));
		assertTrue("new best medal", Clip("gameMedalsMClip").imgX >= 0);
		assertArrayEquals(new int[] { score, combo }, CmdTool.GetBestRecord(act));
	}

	private boolean Paused() {
		// Both must hold: the continue overlay on screen and the pause flag set.
		return Clip("gameContinueMClip").imgX >= 0 && (Boolean) Get(game, "gamePause");
	}

	@Test
	public void Controls() throws Exception {
		StartGame();
		TapClip(act, Clip("pauseBtnMClip"));
		assertTrue(Paused());
		Shot(act.getWindow().getDecorView(), "game-pause");
		int t = Get(game, "curTimes");
		Play(1500);
		assertEquals("timer held", t, (int) Get(game, "curTimes"));
		// Each switch is tapped twice, so the test ends with the values it found, both in memory
		// and in preferences.
		boolean sound = DrawController.PlaySoundOn, music = CmdTool.bgSoundOn;
		TapClip(act, Clip("gameSoundMClip"));
		TapClip(act, Clip("gamebgSoundMClip"));
		assertTrue(DrawController.PlaySoundOn != sound && CmdTool.GetPref("sound", act) != sound);
		assertTrue(CmdTool.bgSoundOn != music && CmdTool.GetPref("bgsound", act) != music);
		TapClip(act, Clip("gameSoundMClip"));
		TapClip(act, Clip("gamebgSoundMClip"));
		assertTrue(DrawController.PlaySoundOn == sound && CmdTool.GetPref("sound", act) == sound);
		assertTrue(CmdTool.bgSoundOn == music && CmdTool.GetPref("bgsound", act) == music);
		TapClip(act, Clip("gameContinueMClip"));
		assertTrue(!Paused() && Idle());
		assertTrue("timer runs", Until(() -> t != (int) Get(game, "curTimes"), 2500));
		// The '=' key pauses the game just as the pause button does.
		Key(act, KeyEvent.KEYCODE_EQUALS);
		assertTrue(Paused());
		TapClip(act, Clip("gameContinueMClip"));
		assertTrue(!Paused() && Idle());
		// Leaving the activity pauses the game, and coming back does not resume it.
		ctl.pause().stop();
		assertTrue(Paused());
		ctl.restart().start().resume();
		TapClip(act, Clip("gameContinueMClip"));
		assertTrue(!Paused() && Idle());
		// Restart asks first (6002), then starts again at level 1.
		game.curLevel = 3;
		TapClip(act, Clip("pauseBtnMClip"));
		TapClip(act, Clip("reStartBtnMClip"));
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(act.getString(R.string.ReStartGame), shadowOf(d).getTitle());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Until(this::Idle, 3000));
		assertEquals(1, game.curLevel);
		assertEquals(1, (int) Get(Clip("curLvNbc"), "num"));
		assertEquals(CmdTool.horCount * CmdTool.verCount, Tiles());
		// Back asks first (6001), then goes to the menu.
		Key(act, KeyEvent.KEYCODE_BACK);
		AlertDialog b = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// A dialog other than the restart one must now be showing.
		assertTrue(b != d && b.isShowing());
		assertEquals(act.getString(R.string.GotoMenu), shadowOf(b).getTitle());
		b.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShowBoxView box = act.findViewById(R.id.showBoxBox);
		// The board is gone once the menu's StartView is the first child again.
		assertTrue("menu", Until(() -> box.getChildAt(0) instanceof StartView, 5000));
	}
}
