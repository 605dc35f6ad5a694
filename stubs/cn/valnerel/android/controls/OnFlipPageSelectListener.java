// Replacement for the maker's drawing library: tap callback of FlipPageView.
package cn.valnerel.android.controls;

public abstract class OnFlipPageSelectListener {
	/** idx: 0-based index of the tapped page. */
	protected abstract void onFlipPageSelect(int idx);
}
