/*
 * Shows a portrait list of stored game records, each with a level count, a score in seconds and a
 * creation date. onCreate finds the views, shows an indeterminate progress dialog and attaches the
 * adapter while there is no data yet. A background thread then loads the records through ResBiz
 * into mData and posts MSG_TYPE_BINDDATA. The handler, on the UI thread, refreshes the adapter and
 * closes the dialog. The adapter reads mData directly as HashMap rows, and the back key and back
 * button both leave through finish.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.valnerel.android.OtPicMatching_MatchingInsect_Free.biz.ResBiz;
import cn.valnerel.android.models.ListData;
import cn.valnerel.android.tools.AppHelper;

import java.util.HashMap;

public class RecordActivity extends BaseActivity{
	
	/**
	 * Only message code the handler acts on; the loader thread sends it once after trying to fill
	 * mData.
	 */
	private final static int MSG_TYPE_BINDDATA = 1;
	private MyListAdapter myListAdapter;
	private ProgressDialog progressDialog = null;
	
	private ListData mData;
	
	private Button ShowEXITbtn;//返回按钮
	
	private ListView itemListV;
	
	/**
	 * Built on the thread that creates the activity, so handleMessage runs on the UI thread, where
	 * the adapter refresh and dialog cancel must happen.
	 */
	final Handler inithandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
				case MSG_TYPE_BINDDATA:
					// getCount reads mData, so rows appear only after this refresh that follows
					// the load.
					myListAdapter.notifyDataSetChanged();
					progressDialog.cancel();
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    //取消标题
	    requestWindowFeature( Window.FEATURE_NO_TITLE );
	    
	    setContentView(R.layout.recordlist);
	    //设置竖屏
	    this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    //加入动态的打开和关闭动画
	    AppHelper.OnOpenWin(this);
	    
	    // Must run before the click listener and initData, which use the views it looks up; before
	    // it they are null.
	    GetCtr();
	    
	    //设置返回按钮
	    ShowEXITbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				GoExit();
			}
	    });
	    
	    
	    progressDialog = new ProgressDialog(RecordActivity.this);
		progressDialog.setTitle(getString(R.string.wait));
		progressDialog.setMessage(getString(R.string.toobtain));
		progressDialog.setIndeterminate(true);
		//从Acticity中取消
		progressDialog.setButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				progressDialog.cancel();
			}
		});
		progressDialog.show();
	    
	    // The adapter is attached while mData is still null, so getCount gives 0 and the list
	    // starts empty behind the dialog.
	    initData();
	    
		// The load runs off the UI thread, and its result reaches the screen only through the
		// handler message.
		new Thread() {
			public void run() {
				GetMyData();
				
				Message msg_listData = new Message();
				msg_listData.what = MSG_TYPE_BINDDATA;
                inithandler.sendMessage(msg_listData);
                
			}
		}.start();
		
	    
	}
	

	 private void GetCtr()
	 {
		 ShowEXITbtn = (Button) findViewById(R.id.ShowEXITbtn);
		 
		 itemListV  = (ListView) findViewById(R.id.ItemListView);
		 
	 }
	 
	 
	 
	 private void initData() {
	    	if (myListAdapter == null) {
	    		myListAdapter = new MyListAdapter(this);
	    	}
	    	itemListV.setAdapter(myListAdapter);

	 }
	 
	 
	 private void GetMyData() 
	 {
		 try
		 {
			 ResBiz myRes = new ResBiz();
			
			 
			 // If the call throws, the exception is dropped, mData keeps its old value, and the
			 // message is still sent, so the dialog still closes.
			 this.mData = myRes.GetGameRecordList();
			
		 }catch(Exception ex){}
	 }
	 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK is consumed by returning true so only GoExit runs; every other key goes to the
		// superclass.
		boolean bResult = false;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			GoExit();
			bResult = true;
		}else{
			bResult =  super.onKeyDown(keyCode, event);
		}
		return bResult;
	}
	
	
	 //退出事件
 	private void GoExit()
 	{
 		finish();
 	}
	 
	 
 	/**
 	 * Overridden so that every exit path, GoExit included, runs AppHelper.OnCloseWin before the
 	 * activity ends.
 	 */
 	public void finish()
 	{
 		AppHelper.OnCloseWin(this);
 		super.finish();
 	}
	 
    
    //监听横竖屏
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			

		}else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
		}
	}
 	
	
	 //自定义适配器
    private class MyListAdapter extends BaseAdapter {
        
    	//获取内容视图
		private LayoutInflater mInflater;
		private Context theContext;
		
		public MyListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			theContext = context;
		}

		/**
		 * Zero while mData is null, for example before the loader thread has finished.
		 */
		public int getCount() {
			int iResult = 0;
			if(mData != null){
				iResult = mData.size();
			}
			return iResult;
		}

		/**
		 * Returns the position, not the record; getView reads mData itself.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			//待返回的视图
			
			 ViewHolder holder;
			 // Only a new row is inflated and its three TextViews cached in a ViewHolder kept as
			 // the tag; recycled rows read the holder back.
			 if (convertView == null) {
				 convertView = mInflater.inflate(R.layout.item_recordlist, null);
				
				 holder = new ViewHolder();
				 holder.ItemListLevelCnt = (TextView)convertView.findViewById(R.id.itemListLevelCnt);
				 
				 holder.ItemListScore =  (TextView)convertView.findViewById(R.id.itemListScore); 
				 
				 holder.ItemListDate  = (TextView)convertView.findViewById(R.id.itemListDate);
				 
				 convertView.setTag(holder);
             
			 }else {
				 holder = (ViewHolder) convertView.getTag();
                    
			 }
			 
			 // Row text is the Pass string, then the LevelCnt value, then the Level string; the
			 // same position indexes all three fields.
			 holder.ItemListLevelCnt.setText(theContext.getString(R.string.Pass) + ((HashMap) mData.get(position)).get("LevelCnt").toString() + theContext.getString(R.string.Level));
			
			 holder.ItemListScore.setText(((HashMap) mData.get(position)).get("Score").toString() + theContext.getString(R.string.Seconds));
			 
			 // CreateDate is cast straight to CharSequence, so the stored value must already be
			 // text.
			 holder.ItemListDate.setText((CharSequence) ((HashMap) mData.get(position)).get("CreateDate"));
			
			 return convertView;
		}
		
		
		 class ViewHolder {
			 TextView ItemListLevelCnt;
			 TextView ItemListScore;
			 TextView ItemListDate;
          }
}
	

}
