/*
 * Level-selection screen, built lazily on the first Getin. It shows a background, a back button, a
 * title and a page-flip view of level images. When CmdTool.IsAnimation is set, it also shows an
 * overlay MovieView that plays the entry and exit moves. Which images are unlocked follows the
 * shared passed-level count in CmdTool. The back button and picks of unlocked pages go through
 * RunGetOut. With animation on, RunGetOut stores the target and its argument and starts Getout,
 * and the overlay's onMoveOver reports the switch once the exit move ends. Without animation it
 * switches at once.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.valnerel.android.controls.FlipPageView;
import cn.valnerel.android.controls.MoveScript;
import cn.valnerel.android.controls.MovieClip;
import cn.valnerel.android.controls.MovieView;
import cn.valnerel.android.controls.OnFlipPageSelectListener;
import cn.valnerel.android.controls.OnMovieEventListener;
import cn.valnerel.android.controls.TextDrawerView;

import java.util.ArrayList;

/**
 * 选择关卡视图声明
 */
public class SelectLevelView extends BaseRelativeLayout {
	
	/**
	 * This view's own id, passed as the source to onSwitchView.
	 */
	private final int VIEW_ID = 5004;
	/**
	 * Keeps InitIt from adding the children twice; set back to false if building throws.
	 */
	private boolean hasInit = false; 
	
	private final String LEVEL_IMG_PATH = "res/level/"; //关卡图片路径


	private MovieView backBtnMView; //返回按钮
	
	private MovieView selectlevelbgMc;  //背景
	
	private TextDrawerView titleTDView; //标题文本视图
	
	private FlipPageView myFlipPageView;//翻书视图
	
	private MovieView switchSjMView; //切换视图
	
	/**
	 * InitIt reads both for the back-button margin, title width and flip view size, so they need
	 * their final values before the first Getin.
	 */
	public int MyWidth = 0; //宽度
	public int MyHeight = 0; //高度
	
	private int myToViewId;
	/**
	 * True from Getout until the switch; onMoveOver switches only when it is set, so finishing the
	 * entry move does not leave the screen.
	 */
	private boolean isGetout = false;
	private Object myToViewArg = null;
	
	public SelectLevelView(Context context) {
		super(context);
	}
	public SelectLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SelectLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void Getin()
	{
		if(!hasInit)
			this.InitIt();
		
		isGetout = false;
		
		if(switchSjMView!=null)
		{
			ArrayList<MoveScript> msList = new ArrayList<MoveScript>();
			// Entry move: eleven steps of 50, fourth argument 250, 225, … down to 0.
			for(int i=250;i>=0;i-=25)msList.add(new MoveScript(50, 0, 0, i));
			switchSjMView.Move(msList);
		}
	}
	
	@Override
	protected void Getout()
	{
		// A view that was never built has nothing to animate or leave.
		if(!hasInit)return;
		
		isGetout = true;
		if(switchSjMView != null)
		{
			ArrayList<MoveScript> msList = new ArrayList<MoveScript>();
			// Exit move: ten steps of 50, fourth argument 25 up to 250; 255 is never reached with
			// a step of 25.
			for(int i=25;i<=255;i+=25)msList.add(new MoveScript(50, 0, 0, i));
			switchSjMView.Move(msList);
		}
	}
	
	
	@Override
	protected void InitIt() {
		try
		{
			if(!hasInit)
			{
				isGetout = false;
				//初始化界面控件 ---------------------------------------------------------------------
				// 背景
				selectlevelbgMc = new MovieView(getContext());
				selectlevelbgMc.defExt = ".jpg";
				selectlevelbgMc.InitIt(null, "optionbg", 1, 150);
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(selectlevelbgMc.getW(),selectlevelbgMc.getH());
				this.addView(selectlevelbgMc, lp1);
				
				//初始化返回按钮
				backBtnMView = new MovieView(getContext());
				backBtnMView.InitIt(null,"backbtn",1,150);
				RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(backBtnMView.getW(),backBtnMView.getH());
				// A left margin of MyWidth minus the button width pins it to the right edge, for
				// example 480 − 80 = 400.
				lp0.setMargins(MyWidth-backBtnMView.getW(), 0, 0, 0);
				this.addView(backBtnMView,lp0);
				//设置按钮点击事件
				backBtnMView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) {
						RunGetOut(CmdTool.DRAWVIEW_ID_START,null);
					}
				});
				
				// The title band is as tall as the back button; the flip view starts below it and
				// gets MyHeight minus this height.
				int titleHeight = backBtnMView.getH();
				
				//初始化标题
				titleTDView = new TextDrawerView(getContext());
				this.addView(titleTDView); //添加居中文本视图
				titleTDView.InitIt("选择关卡", 52, Color.BLACK, 0, 0, MyWidth, backBtnMView.getH(),0);
				
				
				//初始化翻页视图 ---------------------------------------------------------------------
				// 为翻页视图定义一个布局参数
				myFlipPageView = new FlipPageView(getContext()); 
				RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				lp3.topMargin = titleHeight;
				
				this.addView(myFlipPageView,lp3);
				//设置翻页控件的属性
				ArrayList<String> imgPaths = new ArrayList<String>();
				// Levels open to play, from the shared count of passed levels, which stays as it is.
				// Below 1 it is 1; otherwise one more, so the level after the last one passed is
				// unlocked. For example, 3 passed gives 4, so levels 1–4 show their images and the
				// rest show lock.jpg.
				final int openLevels;
				if(CmdTool.APP_PASELEVELS_COUNT<1)
					openLevels = 1;
				else
				{
					openLevels = CmdTool.APP_PASELEVELS_COUNT+1;
				}
				
				// With 10 levels and openLevels 4, the paths are res/level/1.jpg to 4.jpg followed
				// by six res/level/lock.jpg.
				for(int i=1;i<=CmdTool.APP_ALLLEVELS_COUNT;i++)
				{
					//假如当前通关的关卡数>=i就显示
					imgPaths.add(LEVEL_IMG_PATH + ((openLevels>=i)?(i+""):"lock") + ".jpg");
				}
				myFlipPageView.InitIt(MyWidth, MyHeight - titleHeight, imgPaths);

				// 设置点击翻页控件的事件监听器
				myFlipPageView.setOnFlipPageSelectListener(new OnFlipPageSelectListener(){
					@Override
					protected void onFlipPageSelect(int imgIndex) {
						// imgIndex is 0-based. Level 1 opens DRAWVIEW_ID_LOADGAME, other unlocked
						// levels open DRAWVIEW_ID_GAMEING, and locked pages do nothing.
						if(imgIndex+1 == 1)
						{
							//第一关
							RunGetOut(CmdTool.DRAWVIEW_ID_LOADGAME,new GameRecordInfo(imgIndex+1,0,true));
						}else if(openLevels>=(imgIndex+1)){
						
							//已解锁的其他关卡
							RunGetOut(CmdTool.DRAWVIEW_ID_GAMEING,new GameRecordInfo(imgIndex+1,0,true));
						}
					}
				});
				
				
				//切换界面------------------------------------------------------------------------------
				if(CmdTool.IsAnimation)
				{
					switchSjMView = new MovieView(getContext());
					this.addView(switchSjMView);
					switchSjMView.InitIt(this, 0, 0 ,0, MyWidth, MyHeight);
					switchSjMView.setOnMovieEventListener(new OnMovieEventListener(){
	
						@Override
						protected void onMoveOver(MovieClip mClip, int curMove) {
							// Fires at the end of every move, entry included, so isGetout decides
							// whether this one ends in a view switch.
							if(isGetout&&myOnDrawViewListener!=null)
								myOnDrawViewListener.onSwitchView(VIEW_ID, myToViewId,myToViewArg);
						}
	
						@Override
						protected void onPlayOver(MovieClip mClip, int curFrame) {
						}
					});
				}
				
				
				// Set only after every child has been built, so a failure part way leaves it
				// false.
				hasInit = true;
			}
		}
		catch(Exception e){hasInit=false;}
		
	}
	
	
	
	 //跳转界面
 	private void RunGetOut(final int toViewId,final Object toViewArg)
 	{
 		// With animation on, the target is saved for onMoveOver and Getout plays the exit first;
 		// otherwise the listener is told right away.
 		if(CmdTool.IsAnimation)
 		{
 			myToViewId = toViewId;
 			this.myToViewArg = toViewArg;
 			Getout();
 		}else{
 			if(myOnDrawViewListener!=null)myOnDrawViewListener.onSwitchView(VIEW_ID, toViewId,toViewArg);
 		}
 	}
 	
 	//用于触发退回
 	protected void GotoBack()
 	{
 		RunGetOut(CmdTool.DRAWVIEW_ID_START,null);
 	}
 	
 	/**
 	 * Each child is closed and its field set to null; the null checks let Close run even if InitIt
 	 * never finished or Close was already called.
 	 */
 	protected void Close()
 	{
 		if(backBtnMView!=null)
 		{
 			backBtnMView.Close();
 			backBtnMView = null;
 		}
 		if(titleTDView!=null)
 		{
 			titleTDView.Close();
 			titleTDView = null;
 		}
 		if(myFlipPageView!=null)
 		{
 			myFlipPageView.Close();
 			myFlipPageView = null;
 		}
 		if(selectlevelbgMc!=null)
 		{
 			selectlevelbgMc.Close();
 			selectlevelbgMc = null;
 		}
 		if(switchSjMView!=null)
 		{
 			switchSjMView.Close();
 			switchSjMView = null;
 		}
 	}
}
