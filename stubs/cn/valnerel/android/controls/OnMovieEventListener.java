// Replacement for the maker's drawing library: a clip's play and move events, written from the game's calls.
package cn.valnerel.android.controls;

public abstract class OnMovieEventListener {
	/** A play-once has reached its last frame. */
	protected abstract void onPlayOver(MovieClip mClip, int curFrame);

	/** A Move (with its after-list) has ended. */
	protected abstract void onMoveOver(MovieClip mClip, int curMove);
}
