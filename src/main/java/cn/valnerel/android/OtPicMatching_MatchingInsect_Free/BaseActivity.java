/*
 * Sends each options-menu selection to CmdTool.DoCmd, calls the platform handler only when DoCmd
 * returns false, and always reports the selection as handled.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.app.Activity;
import android.view.MenuItem;

public class BaseActivity extends Activity {
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (!CmdTool.DoCmd(this, item.getItemId())) {
			super.onOptionsItemSelected(item);
		}
		return true;
	}

}
