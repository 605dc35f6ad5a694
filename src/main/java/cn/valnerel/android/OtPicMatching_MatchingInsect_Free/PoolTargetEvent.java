/*
 * Callback base whose subclasses implement Run, receiving an integer cycle value.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

public abstract class PoolTargetEvent
{
	protected abstract void Run(int cycleVal);
}
