/*
 * Adds a public integer slot, Arg3, starting at 0, to the base MovieClip.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.view.View;

import cn.valnerel.android.controls.MovieClip;

public class MyMovieClip extends MovieClip {
	
	public int Arg3=0;

	public MyMovieClip(View v) {
		super(v);
		
	}

}
