package com.wooboo.adlib_android;

// Stand-in for an ad service that is not rebuilt, written from the game's calls.
public interface AdListener {
	void onReceiveAd(Object ad);

	void onFailedToReceiveAd(Object ad);
}
