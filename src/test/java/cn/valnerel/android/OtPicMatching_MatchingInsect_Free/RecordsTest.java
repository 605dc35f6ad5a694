/*
 * Covers what the game stores and shows as records. A game-over run stores its score and best
 * combo, and a fresh launch shows them on the menu's record panel. RecordActivity lists the five
 * lowest scores from the GameRecord table. CmdTool.getWebInfo reads a page from a local HTTP
 * server. AppInit stores the fetched user id only once. Each test seeds state through ResBiz,
 * direct SQL or static CmdTool fields, and Quit closes the opened activities so a relaunch starts
 * from a new process's state.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.MenuTest.*;
import static cn.valnerel.android.OtPicMatching_MatchingInsect_Free.Start.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnerel.android.OtPicMatching_MatchingInsect_Free.biz.ResBiz;
import cn.valnerel.android.controls.MovieClip;
import cn.valnerel.android.database.DataBean;
import cn.valnerel.android.database.OtTemplateDBHelper;
import cn.valnerel.android.database.PageInfo;
import cn.valnerel.android.database.QryResult;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issue 4: the records the game stores and shows, and the id that the first start fetches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class RecordsTest {

	@After
	public void CloseAll() {
		Quit();
	}

	/**
	 * Opens a new helper on every call.
	 */
	private static OtTemplateDBHelper Db() {
		OtTemplateDBHelper db = new OtTemplateDBHelper();
		db.open();
		return db;
	}

	/** The record panel's two numbers, read from the menu after Options, Record. */
	private static int[] Panel(Activity act) throws InterruptedException {
		// The record button appears only once the options panel is open.
		StartView sv = Menu(act);
		Options(act, sv);
		TapClip(act, Get(sv, "recordBtnMClip"));
		MovieClip bg = Get(sv, "recordbgMClip");
		assertTrue("record panel shown", Until(() -> bg.imgX > 0, 2000));
		return new int[] {Get(Get(sv, "recordScoreNbc"), "num"), Get(Get(sv, "recordComboNbc"), "num")};
	}

	@Test
	public void gameOverStoresBestScoreAndComboThatTheRecordPanelShowsAfterRestart() throws Exception {
		Activity act = Launch();
		// An earlier run left score 0 with combo 7.
		new ResBiz().SetGameBestScoreRecord(0);
		new ResBiz().SetGameBestComboRecord(7);
		StartView sv = Menu(act);
		TapClip(act, Get(sv, "startBtnMClip"));
		assertTrue("board shown", Until(() -> Cur(act) instanceof ShowGameView, 8000));
		ShowGameView board = (ShowGameView) Cur(act);
		// Waiting for the timer first shows that the game is running before its time is cut.
		assertTrue("timer running", Until(() -> (Integer) Get(board, "curTimes") > 1, 5000));
		board.curScore = 123;
		Field t = ShowGameView.class.getDeclaredField("curTimes");
		t.setAccessible(true);
		// One unit left, so the time runs out on the next tick.
		t.setInt(board, 1);
		// The time runs out: this run's score and its best combo (none) replace the stored pair.
		assertTrue("game over", Until(() -> (Boolean) Get(board, "gameOver"), 8000));
		// Stored asynchronously after game over, hence the wait.
		assertTrue("score stored", Until(() -> new ResBiz().GetGameBestRecord()[0] == 123, 4000));
		assertArrayEquals(new int[] {123, 0}, new ResBiz().GetGameBestRecord());
		// Closes the run, so the next Launch reads the records as a restarted app would.
		Quit();

		Activity again = Launch();
		assertArrayEquals(new int[] {123, 0}, Panel(again));
		// A tap on the start button under the panel starts nothing, and the panel still closes.
		StartView sv2 = (StartView) Cur(again);
		// This tap lands on the panel over the start button, not on the button.
		TapClip(again, Get(sv2, "startBtnMClip"));
		TapClip(again, Get(sv2, "recordclosebtnMClip"));
		MovieClip bg = Get(sv2, "recordbgMClip");
		assertTrue("record panel closed", Until(() -> bg.imgX < 0, 2000));
		// The menu stays the current view: no game started.
		assertSame(sv2, Cur(again));
	}

	@Test
	public void recordListShowsTheFiveLowestScoresOfGameRecord() throws Exception {
		Launch();
		OtTemplateDBHelper db = Db();
		// Keeps only row 0, which the next line rewrites to score 5.
		db.executeSQL("DELETE FROM GameRecord WHERE Id <> 0");
		db.executeSQL("UPDATE GameRecord SET LevelCnt = 1, Score = 5, CreateDate = '2024-01-01 08:00:00' WHERE Id = 0");
		int[] scores = {40, 10, 30, 20, 50};
		for (int s : scores) {
			// LevelCnt is the score divided by ten, so score 40 is stored as level 4.
			db.executeSQL("INSERT INTO GameRecord(LevelCnt, Score, CreateDate) VALUES(" + s / 10 + ", " + s
					+ ", '2024-01-0" + s / 10 + " 10:00:00')");
		}
		RecordActivity ra = Robolectric.buildActivity(RecordActivity.class).setup().get();
		ListView list = ra.findViewById(R.id.ItemListView);
		// Six rows exist, so only five shown proves the list is capped.
		assertTrue("rows bound", Until(() -> list.getChildCount() == 5, 3000));
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			shown.add(((TextView) list.getChildAt(i).findViewById(R.id.itemListLevelCnt)).getText() + "|"
					+ ((TextView) list.getChildAt(i).findViewById(R.id.itemListScore)).getText() + "|"
					+ ((TextView) list.getChildAt(i).findViewById(R.id.itemListDate)).getText());
		}
		String pass = ra.getString(R.string.Pass), level = ra.getString(R.string.Level), sec = ra.getString(R.string.Seconds);
		List<String> want = new ArrayList<String>();
		want.add(pass + 1 + level + "|" + 5 + sec + "|2024-01-01 08:00:00");
		// Expected in ascending order: 5, 10, 20, 30, 40; the highest, 50, is left out.
		for (int s = 10; s <= 40; s += 10) {
			want.add(pass + s / 10 + level + "|" + s + sec + "|2024-01-0" + s / 10 + " 10:00:00");
		}
		assertEquals(want, shown);
	}

	@Test
	public void getWebInfoJoinsThePageLinesAndGivesEmptyWhenUnreachable() throws Exception {
		// Port 0 lets the system pick a free port, read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// Two lines with a trailing newline.
			byte[] body = "user-42\nsecond line\n".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/UseApp.aspx?Key=k";
		try {
			// The lines come back joined by CR LF, with no separator after the last one.
			assertEquals("user-42\r\nsecond line", CmdTool.getWebInfo(url));
		} finally {
			server.stop(0);
		}
		// The server is stopped, so the call must fail and give the empty string.
		assertEquals("", CmdTool.getWebInfo(url));
	}

	@Test
	public void appInitStoresTheFetchedIdOnlyOnFirstStart() throws Exception {
		// Cleared so the first start's fetch can be seen to finish.
		CmdTool.strAppUserId = null;
		Activity act = Launch();
		// The first start's AppInit runs on its own thread; wait for its fetch, then start afresh.
		assertTrue("first fetch done", Until(() -> CmdTool.strAppUserId != null, 10000));
		Play(300);
		// Emptied, so the next AppInit acts as on a first start.
		Db().executeSQL("DELETE FROM AppUser");
		StartView sv = (StartView) Cur(act);
		// Called directly here, so it runs on this thread and its results can be checked at once.
		sv.AppInit();
		// The portal is out of reach here, so what it fetched is the empty answer.
		assertEquals("", CmdTool.strAppUserId);
		assertEquals(1, AppUserRows());
		sv.AppInit();
		// The second call finds the stored row and adds none.
		assertEquals("stored once", 1, AppUserRows());
	}

	/**
	 * Reads up to 10 AppUser rows and checks that each Id equals strAppUserId before returning the
	 * count.
	 */
	private static int AppUserRows() {
		DataBean defs = new DataBean();
		defs.SetFieldDefi("Id", DataBean.FieldType.TEXT);
		PageInfo page = new PageInfo();
		page.pageNo = 1;
		page.pageSize = 10;
		QryResult r = Db().PageQuery("SELECT Id FROM AppUser", "", page, defs);
		for (DataBean row : r.resultData) {
			assertEquals(CmdTool.strAppUserId, row.GetValue("Id"));
		}
		return r.resultData.size();
	}
}
