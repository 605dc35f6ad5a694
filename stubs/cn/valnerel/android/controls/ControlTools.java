// Replacement for the maker's drawing library: screen scale, sound effects, music and volume,
// written from the game's calls.
package cn.valnerel.android.controls;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.Display;

import java.util.ArrayList;
import java.util.HashMap;

public class ControlTools {
	public static int STANDARD_DISPLAY_WIDTH = 640;
	public static boolean ASSETS_IMGPATH_FIXED = true;
	public static int MyWidth = 0;
	public static int MyHeight = 0;
	/** Read when the sound pool is created (on the first LoadSound or PlaySound). */
	public static int SndPoolMaxStreams = 12;

	private static SoundPool sndPool = null;
	private static final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private static final ArrayList<Integer> streams = new ArrayList<Integer>();
	private static final HashMap<Integer, MediaPlayer> players = new HashMap<Integer, MediaPlayer>();
	private static int maxVolume = 0;

	public static void setSysDisplay(Display dis, int w, int h) {
		MyWidth = w;
		MyHeight = h;
	}

	/** Screen width over the standard width; 1 until setSysDisplay has run. */
	public static float GetSysScale() {
		return MyWidth > 0 ? MyWidth / (float) STANDARD_DISPLAY_WIDTH : 1f;
	}

	public static synchronized void LoadSound(Context ctx, int raw) {
		if (sndPool == null) {
			sndPool = new SoundPool.Builder().setMaxStreams(SndPoolMaxStreams).build();
		}
		if (!sounds.containsKey(raw)) {
			sounds.put(raw, sndPool.load(ctx, raw, 1));
		}
	}

	public static synchronized void PlaySound(Context ctx, int raw, float left, float right) {
		LoadSound(ctx, raw);
		int stream = sndPool.play(sounds.get(raw), left, right, 1, 0, 1f);
		if (stream != 0) {
			streams.add(stream);
			// Only the newest streams can still be sounding.
			if (streams.size() > SndPoolMaxStreams) streams.remove(0);
		}
	}

	/** Changes the volume of the effects still sounding; later effects get the volume PlaySound is given. */
	public static synchronized void SetAllSoundVolume(float left, float right) {
		if (sndPool == null) return;
		for (int stream : streams) {
			sndPool.setVolume(stream, left, right);
		}
	}

	/** Plays a track, reusing its player; MediaPlayer.create may give null, and then nothing plays. */
	public static synchronized void PlayMedia(Context ctx, int raw, float left, float right, boolean loop) {
		MediaPlayer mp = players.get(raw);
		if (mp == null) {
			mp = MediaPlayer.create(ctx, raw);
			if (mp == null) return;
			players.put(raw, mp);
		}
		mp.setLooping(loop);
		mp.setVolume(left, right);
		if (!mp.isPlaying()) mp.start();
	}

	/** (0,0) mutes the track without stopping it. */
	public static synchronized void SetMediaVolume(int raw, float left, float right) {
		MediaPlayer mp = players.get(raw);
		if (mp != null) mp.setVolume(left, right);
	}

	public static synchronized void SetAllMediaVolume(float left, float right) {
		for (MediaPlayer mp : players.values()) {
			mp.setVolume(left, right);
		}
	}

	/** The volume keys then drive the music stream. */
	public static void RegSysSoundVolumeType(Activity act) {
		act.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	public static int GetSysSoundVolume(Context ctx) {
		AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		return am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/** 0..1 of the music stream's maximum, as read by GetSysSoundVolume. */
	public static float ConvertSoundVolume(int volume) {
		return maxVolume > 0 ? volume / (float) maxVolume : 0f;
	}
}
