/*
 * Hosts the full-screen, portrait-only game screen. onCreate sets global display and sound values
 * in ControlTools, DrawController and CmdTool, then finds the ShowBoxView in the layout, wires it
 * up and starts it. The view reports commands through OnShowBoxListener. Exit, back and restart
 * each open a yes/no dialog, and its confirm button calls back into the view or CmdTool. Keys
 * adjust the sound volume, send Back to the view, and a typed O-T-L-I-V-E sequence forces the next
 * level. Pause and resume are forwarded to the view, and both finish and onDestroy release it.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import cn.valnerel.android.controls.ControlTools;
import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.tools.AppHelper;

import com.wooboo.adlib_android.AdListener;
import com.wooboo.adlib_android.ImpressionAdView;

public class MainActivity extends BaseActivity implements AdListener {
	
	private static final int DIALOG_YES_NO_Exit = 1;
	private static final int DIALOG_YES_NO_RESTART = 2;
	private static final int DIALOG_YES_NO_BACK = 3;
	/**
	 * Progress through the O-T-L-I-V-E key sequence; each step stores the next literal, and any
	 * key outside the sequence resets it to empty.
	 */
	private String curKeys="";

	private ShowBoxView showBoxView;
	
	/**
	 * Created in code and kept hidden; it is used only to request the two URLs configured in
	 * string resources.
	 */
	private WebView webView;
	/**
	 * Set on the first S press so that SndPoolMaxStreams is lowered to 1 only once.
	 */
	private boolean initSound=false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//去除系统栏开启全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // The layout must be set before GetCtr, because findViewById looks up showBoxBox inside
        // it.
        this.setContentView(R.layout.main);
        
        //加载时强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		GetCtr();
		
		AppHelper.setRoot(this, "");
		
		AppHelper.OnOpenWin(this);

        //初始化资源
        MyRes.Init(this);        
		
		//初始化系统信息
		DrawController.defNumWidth=27;
		DrawController.defNumHeight=41;
		ControlTools.RegSysSoundVolumeType(this);
		ControlTools.STANDARD_DISPLAY_WIDTH=640;
		ControlTools.ASSETS_IMGPATH_FIXED=true;
		// Passes the current display's width and height, read after portrait orientation has been
		// requested.
		Display dis=this.getWindowManager().getDefaultDisplay();
		ControlTools.setSysDisplay(dis, dis.getWidth(), dis.getHeight());
		        
        //游戏图片库中最多包含多少张图片
        CmdTool.GamePicCnt=Integer.parseInt(this.getString(R.string.GamePicCnt));
        
    	//给外置对象添加事件侦听程序
    	showBoxView.setOnShowBoxListener(new OnShowBoxListener() {			
			
			@Override
			protected void onExecCmd(int cmd) {
				// Any other command is ignored; each of these three only opens a confirmation
				// dialog, so nothing changes until the user answers.
				switch (cmd) {
			    	case CmdTool.CMD_Exit:
			    		GoExit();
			    		break;
			    	case CmdTool.CMD_SHOWDIALOG_VIEWBACK:
			    		GoBack();
			    		break;
			    	case CmdTool.CMD_SHOWDIALOG_RESTART:
			    		ReStart();
			    		break;
		    	}
			}
		});
    	// Shared statically through CmdTool, so the view stays reachable outside this activity
    	// until the field is reassigned.
    	CmdTool.showBoxView=showBoxView;

        //初始化网上更新系统
        StartUpdateService();
    	
		//设置新的声音数值
		setNewSoundVolume();
		
        //首次初始化视图
        InitMe();
	}
	
	//启动网上更新系统
	private void StartUpdateService()
	{
		webView=new WebView(this);
		webView.setVisibility(View.GONE);
		// The two loadUrl calls run back to back, abouthttpUrl first and httpUrl second.
		webView.loadUrl(this.getString(R.string.abouthttpUrl));
		
        webView.loadUrl(this.getString(R.string.httpUrl));
	}
    
    /**
     * Called last in onCreate, after the listener, CmdTool.showBoxView and the sound values are in
     * place.
     */
    private void InitMe()
    {
    	//初始化主视图
    	showBoxView.InitIt();
    }
    
    private void GetCtr()
	{
    	showBoxView = (ShowBoxView) findViewById(R.id.showBoxBox);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is always consumed and returns before the key-sequence block, so it neither resets
    	// curKeys nor reaches the default handler that would finish the activity.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {	
    		//强制返回
    		if (showBoxView!=null) showBoxView.GotoBack(false);
    		return true;
    	} else if (keyCode == KeyEvent.KEYCODE_S) {
    		// S also falls through to the sequence block below, where it matches no step, resets
    		// curKeys and reaches super.onKeyDown.
    		if (!initSound) {
    			initSound=true;
    			ControlTools.SndPoolMaxStreams=1;
    		}
			//设置新的声音数值
			setNewSoundVolume();
    	} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			//设置新的声音数值
			setNewSoundVolume();
    	} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			//设置新的声音数值
			setNewSoundVolume();
    	}
    	if (showBoxView!=null) {
        	// Example: pressing O, T, L, I, V, E in order steps curKeys through o, ot, otl, otli
        	// and otliv, and the E calls ForceGotoNextLevel; O, T, X resets at X. An O restarts
        	// the sequence at any point, and nothing is tracked while the view is null.
        	if (keyCode== KeyEvent.KEYCODE_O) {
        		curKeys="o";
            	return true;
            } else if (keyCode== KeyEvent.KEYCODE_T && curKeys=="o") {
            	curKeys="ot";
            	return true;
            } else if (keyCode== KeyEvent.KEYCODE_L && curKeys=="ot") {
            	curKeys="otl";
            	return true;
            } else if (keyCode== KeyEvent.KEYCODE_I && curKeys=="otl") {
            	curKeys="otli";
            	return true;
            } else if (keyCode== KeyEvent.KEYCODE_V && curKeys=="otli") {
            	curKeys="otliv";
            	return true;
            } else if (keyCode== KeyEvent.KEYCODE_E && curKeys=="otliv") {
            	curKeys="";
        		showBoxView.ForceGotoNextLevel();
            	return true;
            } else if (keyCode == KeyEvent.KEYCODE_EQUALS) {
            	showBoxView.onPause();
            	return true; 
            }
        	curKeys="";
    	}
    	return super.onKeyDown(keyCode, event);
	}
	
    /**
     * Reads the system volume, converts it with ControlTools and applies it to all sounds.
     * Background music gets 30% of that value, so a converted 0.5 gives 0.15, and media volume is
     * applied only while CmdTool.bgSoundOn is true.
     */
    private void setNewSoundVolume()
    {
		//设置新的声音数值
		int volume=ControlTools.GetSysSoundVolume(this);
		CmdTool.soundValue=ControlTools.ConvertSoundVolume(volume);
		CmdTool.bgSoundValue=CmdTool.soundValue * 0.3f; //设置背景音量比例为当前音量的百分之三十
		ControlTools.SetAllSoundVolume(CmdTool.soundValue, CmdTool.soundValue);
		if (CmdTool.bgSoundOn) ControlTools.SetAllMediaVolume(CmdTool.bgSoundValue, CmdTool.bgSoundValue);

    }
    
    //运行退出操作
	public void RunExit()
	{
    	// Does nothing once Close has cleared the view.
    	if (showBoxView!=null) showBoxView.ExitGo();
	}
	
    private void GoExit() {
    	showDialog(DIALOG_YES_NO_Exit);
    }
    
    private void GoBack() {
    	showDialog(DIALOG_YES_NO_BACK);
    }
    
    private void ReStart() {
    	showDialog(DIALOG_YES_NO_RESTART);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
    	// Android's showDialog calls this once per id and reuses the returned dialog afterward; an
    	// unknown id returns null.
    	Dialog dialog = null;
    	switch(id) {
		    case DIALOG_YES_NO_Exit:
		    	dialog = new AlertDialog.Builder(this)
		            .setTitle(getString(R.string.isexeit))
		            .setPositiveButton(R.string.ok,
		                new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int whichButton) {
		                    	// Exiting goes through CmdTool with the same code CMD_Exit, not by
		                    	// finishing here.
		                    	CmdTool.DoCmd(MainActivity.this,CmdTool.CMD_Exit);
		                    }
		                }
		            )
		            .setNegativeButton(R.string.cancel,
		                new DialogInterface.OnClickListener() {
		                    // Cancel only dismisses the dialog.
		                    public void onClick(DialogInterface dialog, int whichButton) {

		                    }
		                }
		            )
		            .create();
		        break;	
		    case DIALOG_YES_NO_RESTART:
		    	dialog = new AlertDialog.Builder(this)
		            .setTitle(getString(R.string.ReStartGame))
		            .setPositiveButton(R.string.ok,
		                new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int whichButton) {
		                    	// After Close the view is null, and confirming does nothing.
		                    	if (showBoxView!=null) showBoxView.ReStart();
		                    }
		                }
		            )
		            .setNegativeButton(R.string.cancel,
		                new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int whichButton) {

		                    }
		                }
		            )
		            .create();
		        break;	
		    case DIALOG_YES_NO_BACK:
		    	dialog = new AlertDialog.Builder(this)
		            .setTitle(getString(R.string.GotoMenu))
		            .setPositiveButton(R.string.ok,
		                new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int whichButton) {
		                    	// A confirmed back passes true, whereas the hardware Back key
		                    	// passes false.
		                    	if (showBoxView!=null) showBoxView.GotoBack(true);
		                    }
		                }
		            )
		            .setNegativeButton(R.string.cancel,
		                new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int whichButton) {

		                    }
		                }
		            )
		            .create();
		        break;	   	        
    	}
    	return dialog;
    }
    
    /**
     * Nulls the field after closing, so later calls from finish, onDestroy or the lifecycle
     * handlers skip the view instead of closing it twice.
     */
    private void Close()
    {
        if (showBoxView!=null) {
        	showBoxView.Close();
        	showBoxView=null;
        }
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
        if (showBoxView!=null) showBoxView.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	if (showBoxView!=null) showBoxView.onResume();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	// Ad resources are released first, then the view, and CmdTool is closed last.
    	ImpressionAdView.close();
    	Close();
    	CmdTool.Close();
    }
    
    @Override
    public void finish() {
		// Close runs here as well as in onDestroy; because it clears the field, whichever call
		// comes second leaves the view alone.
		Close();
    	// Clears the root reference set in onCreate before telling AppHelper that the window is
    	// closing.
    	AppHelper.setRoot(null, "");
    	AppHelper.OnCloseWin(this,"");
    	super.finish();
    }
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);	
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			//横屏
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
			//竖屏
		}
	}

	@Override
	public void onFailedToReceiveAd(Object arg0) {
		
	}

	@Override
	public void onReceiveAd(Object arg0) {
		
	}
}
