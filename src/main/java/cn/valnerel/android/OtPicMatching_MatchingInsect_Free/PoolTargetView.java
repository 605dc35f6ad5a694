/*
 * Pairs an integer Id with a PoolTargetEvent; the no-argument constructor leaves Id zero and Event
 * null.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

public class PoolTargetView
{
	public int Id;
	
	public PoolTargetEvent Event;
	
	public PoolTargetView()
	{
		
	}
	
	public PoolTargetView(int id, PoolTargetEvent evt)
	{
		this.Id = id;
		this.Event = evt;
	}
}
