package com.wooboo.adlib_android;

import android.content.Context;
import android.widget.RelativeLayout;

// Stand-in for an ad service that is not rebuilt, written from the game's calls: it never has an ad
// and shows nothing.
public class ImpressionAdView {
	private AdListener listener;

	public ImpressionAdView(Context ctx, RelativeLayout box, String pid, int a, int b, int c, boolean d) {
	}

	public void show(int secs) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this);
		}
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public static void close() {
	}
}
