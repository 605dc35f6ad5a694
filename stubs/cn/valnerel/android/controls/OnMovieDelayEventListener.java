// Replacement for the maker's drawing library: a clip's ExecDelay event, written from the game's calls.
package cn.valnerel.android.controls;

public abstract class OnMovieDelayEventListener {
	protected abstract void onExecDelayOver(MovieClip mClip, int curFrame);
}
