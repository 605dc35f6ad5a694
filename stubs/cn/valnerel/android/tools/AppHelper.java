package cn.valnerel.android.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// Replacement for the maker's window helper, written from the game's calls: keeps the root activity and
// the open windows.
public class AppHelper {
	private static Activity root = null;
	private static final List<Activity> wins = new ArrayList<Activity>();

	public static void setRoot(Activity act, String name) {
		root = act;
	}

	// The database helper reads its Context from here.
	public static Activity getRoot() {
		return root;
	}

	public static void OnOpenWin(Activity act) {
		synchronized (wins) {
			wins.add(act);
		}
	}

	public static void OnCloseWin(Activity act) {
		synchronized (wins) {
			wins.remove(act);
		}
	}

	public static void OnCloseWin(Activity act, String name) {
		OnCloseWin(act);
	}

	// With reuse the running root activity is returned instead of starting another; otherwise null.
	public static Activity ShowWin(Context ctx, Class<?> cls, Bundle bun, boolean reuse, String title) {
		if (reuse && root != null) {
			return root;
		}
		Intent intent = new Intent(ctx, cls);
		if (bun != null) {
			intent.putExtras(bun);
		}
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
		return null;
	}

	public static void ExitApp(Context ctx) {
		List<Activity> open;
		synchronized (wins) {
			open = new ArrayList<Activity>(wins);
		}
		for (Activity act : open) {
			act.finish();
		}
	}
}
