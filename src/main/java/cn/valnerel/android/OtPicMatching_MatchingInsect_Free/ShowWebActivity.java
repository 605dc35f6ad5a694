/*
 * Full-screen portrait screen that shows one web page with a title and a close button. onCreate
 * reads the address and title from the launching intent's extras, shows a progress dialog, and
 * loads the page. An address without an http or https prefix gets CmdTool.WEBVIEW_URL_LOCAL put in
 * front. The web client keeps links inside the view and cancels the dialog when a page finishes,
 * and back, the close button and finish all run AppHelper.OnCloseWin before the screen closes.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import cn.valnerel.android.tools.AppHelper;

// 网站展示专用
public class ShowWebActivity extends BaseActivity {

	private Button ShowEXITbtn;
	private TextView webtitletv;
	private WebView webview;
	private ProgressDialog progressDialog = null;
	
	private String myUrl;
	private String myTitle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		 
		setContentView(R.layout.showweb);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定正方向
		//==保持窗口状态
		AppHelper.OnOpenWin(this);
				 
		// 面板控件
		GetCtr();
		
		// Transparent, so the layout behind the page shows through.
		webview.setBackgroundColor(Color.TRANSPARENT); 
				
		//==关于界面的监听机制
		ShowEXITbtn.setOnClickListener(new View.OnClickListener() {
		    @Override
			public void onClick(View v) {
		    	GoExit();
			}
		});
		
		Bundle b=this.getIntent().getExtras();
		if(b!=null){
			 myUrl=b.getString("Url");
			 myTitle=b.getString("Title");
		}
		
		progressDialog  = new ProgressDialog(ShowWebActivity.this);
	    progressDialog.setTitle(getString(R.string.wait));
	    progressDialog.setMessage(getString(R.string.toobtain));
	    progressDialog.setIndeterminate(true);
	    // Cancel only closes the dialog; the page keeps loading.
	    progressDialog.setButton(getString(R.string.cancel), new DialogInterface.OnClickListener(){
	    	public void onClick(DialogInterface dialog, int i){
	    		progressDialog.cancel();
	    	}
	    });
	    
	    progressDialog.show();
	    
		initData();
	}
	
	private void GetCtr(){
		ShowEXITbtn=(Button)findViewById(R.id.ShowEXITbtn);
		webview=(WebView)findViewById(R.id.webview);
		webtitletv=(TextView)findViewById(R.id.webtitletv);
	}
	
	private void initData(){
		webtitletv.setText(myTitle);
		webview.setWebViewClient(new MyWebViewClient());
		if(myUrl.toLowerCase().indexOf("http://")!=0&&myUrl.toLowerCase().indexOf("https://")!=0){
		   myUrl =CmdTool.WEBVIEW_URL_LOCAL+myUrl;
		}
		webview.loadUrl(myUrl);
	}
	
	// 返回键直接关闭页面
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
		boolean rtn;
		// Back closes the screen instead of stepping back through the web history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GoExit();
			rtn=true;
		}else{
			rtn=super.onKeyDown(keyCode, event);
		}
		
		return rtn;
	}
	
	private void GoExit(){
		finish(); // 关闭
	}
	
	/**
	 * Every way out passes through here, so AppHelper.OnCloseWin always pairs with the OnOpenWin
	 * call in onCreate.
	 */
	@Override
	public void finish(){
		// 将保存的状态去掉
		AppHelper.OnCloseWin(this);
		super.finish();		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);			
		
		if(this.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
			int orientation = getResources().getConfiguration().orientation;
		}
		
	}
	
	private class MyWebViewClient extends WebViewClient {
		
		/**
		 * Loads each link in this same view and returns true so no other app handles it.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		// 加载完成方法
		@Override
		public void onPageFinished(WebView view, String url) {
			// Fires after each finished page, including pages opened from links.
			progressDialog.cancel();
		}
	}
	

}
