/*
 * A transition screen that loads the gaming view in the background and switches to it on a tap.
 * Getin initialises once, then either plays an entry move on switchSjMClip, whose end registers a
 * pool thread, or registers that thread at once. The thread's first cycle posts LOAD_SHOWGAMEBOX
 * to myHandler, which loads the next view with the current level, score and mode and then
 * unregisters the thread. A touch down after that load calls RunGetOut, which switches views
 * directly or through the exit move, whose end calls onSwitchView.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MoveScript;
import cn.valnerel.android.controls.MovieClip;
import cn.valnerel.android.controls.NumberClip;
import cn.valnerel.android.controls.OnMovieEventListener;
import cn.valnerel.android.controls.gtouch.GTouchDot;
import cn.valnerel.android.controls.gtouch.GTouchLine;
import cn.valnerel.android.controls.gtouch.GToucher;

import java.util.ArrayList;

/* 读取游戏界面事件
 */
public class LoadGameView extends BaseDrawView implements GToucher.GTouchListener
{
	private final int VIEW_ID = 5002;
	private final String RES_IMG_CURSCORE = "res/images/curscore.png";
	private final String RES_IMG_SUMSCORE = "res/images/sumscore.png";
	private final String RES_IMG_LEVEL = "res/images/level.png";
	
	private boolean hasInit = false;
	private MovieClip bgMClip;
	private NumberClip curScoreNClip;
	private NumberClip sumScoreNClip;
	private NumberClip curLevelNClip;
	private MovieClip switchSjMClip;
	/**
	 * Must be set before InitIt runs, since the score and level clips are placed from these
	 * values; both default to 0.
	 */
	public int MyWidth = 0;
	public int MyHeight = 0;
	public int curLevel = 1;
	public int curScore = 0;
	public boolean practiceMode = false;
	
	private boolean isGetout = false;
	private View showGameView = null;
	/**
	 * Static, so touch handling is serialised across every LoadGameView instance.
	 */
	private static Object TheLock = new Object();
	public final static int LOAD_SHOWGAMEBOX = 1;

	public LoadGameView(Context context) {
        // 构造函数
        super(context);
    }
    
    public LoadGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
	/**
	 * Called on entry. InitIt runs only while hasInit is false, so a failed init is retried on the
	 * next entry. The entry move has eleven steps whose last argument falls from 250 to 0 in 25s;
	 * with animation on and switchSjMClip null, no thread is registered.
	 */
	@Override
	protected void Getin(){
		if(!hasInit)InitIt();//初始化当前视图
		isGetout = false;
		
		if(CmdTool.IsAnimation){
			//执行动画效果
			if (switchSjMClip != null){
				ArrayList<MoveScript> mss= new ArrayList<MoveScript> ();
				for(int i=250;i>=0;i-=25)
					mss.add(new MoveScript(50, 0, 0, i));
				switchSjMClip.Move(mss);
			}
		}
		else{
			//执行线程指定
			threadPtv= new PoolTargetView(VIEW_ID,ThreadPte);
			myOnDrawViewListener.onRegThread(THREAD_ID, threadPtv);
		}
	}
	
	/**
	 * Plays the reverse move, last argument 25 up to 250, and sets isGetout so onMoveOver switches
	 * views instead of registering the thread. Does nothing before a successful InitIt.
	 */
	@Override
	protected void Getout(){
		if(!hasInit)return;
		isGetout = true;
		if (switchSjMClip != null){
			ArrayList<MoveScript> mss= new ArrayList<MoveScript> ();
			for(int i=25;i<=255;i+=25)
				mss.add(new MoveScript(50, 0, 0, i));
			switchSjMClip.Move(mss);
		}
	}
	
	/**
	 * Reads level, score and practice mode from MyArg when given, which must then be a
	 * GameRecordInfo. Any exception leaves hasInit false, so onDraw and onTouch do nothing.
	 */
	@Override
	protected void InitIt(){
		if(hasInit)return;
		try{
			isGetout = false;
			if(MyArg != null){
				GameRecordInfo grInfo = (GameRecordInfo)MyArg;
				curLevel = grInfo.CurLevel;
				curScore = grInfo.CurScore;
				practiceMode = grInfo.PracticeMode;
			}
			
			bgMClip= new MovieClip(this);
			bgMClip.defExt = ".jpg";
			bgMClip.InitIt(this,"demobg", 1, 150);
			
			sumScoreNClip = new NumberClip(this);
			sumScoreNClip.defExt = ".png";
			sumScoreNClip.InitIt(this,CmdTool.SQL_GAMERECORD_MAXSCORE,"",RES_IMG_SUMSCORE,2,2);
			sumScoreNClip.MoveMe(-999, 0);
			
			curScoreNClip= new NumberClip(this);
			curScoreNClip.defExt = ".png";
			curScoreNClip.InitIt(this,curScore,"",RES_IMG_CURSCORE);
			curScoreNClip.MoveMe(0, MyHeight - curScoreNClip.getH());
			curScoreNClip.MoveMe(-999, 0);
			
			curLevelNClip= new NumberClip(this);
			curLevelNClip.defExt = ".png";
			curLevelNClip.InitIt(this,curLevel,"",RES_IMG_LEVEL);
			curLevelNClip.MoveMe((MyWidth - curLevelNClip.getW()) / 2, 2);
			curLevelNClip.MoveMe(-999, 0);
			
			if(CmdTool.IsAnimation){
				switchSjMClip = new MovieClip(this);
				switchSjMClip.InitIt(this, 0, 0,0,MyWidth,MyHeight);
				// Move completion drives the flow: after the exit move it hands showGameView to
				// onSwitchView, after the entry move it starts the loading thread.
				switchSjMClip.setOnMovieEventListener(new OnMovieEventListener() {
					@Override
					// 播放结束处理
					protected void onPlayOver(MovieClip mClip,int curFrame){}
					@Override
					// 移动结束处理
					protected void onMoveOver(MovieClip mClip,int curMove){
						if(myOnDrawViewListener != null){
							if(isGetout)myOnDrawViewListener.onSwitchView(VIEW_ID, showGameView);
							else{
								threadPtv= new PoolTargetView(VIEW_ID,ThreadPte);
								myOnDrawViewListener.onRegThread(THREAD_ID, threadPtv);
							}
						}
					}
				});
			}
			
			setOnTouchListener(GToucher.newToucher(getContext(), this));
			
			hasInit = true;
		}
		catch(Exception ex){
			hasInit = false;
		}
    }

    /**
     * Draws through DrawController only after init; exceptions during drawing are swallowed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	
        if(hasInit){
			try{
				DrawController.DrawMe(this, canvas);
			}
			catch(Exception ex){
				
			}
        }
    }

    /**
     * Runs on the pool thread; isFirst is never reset, so it posts only once per instance, and the
     * load itself happens on myHandler's thread.
     */
    private PoolTargetEvent ThreadPte=new PoolTargetEvent(){
		@Override
		protected void Run(int cycleVal) {
			if(isFirst){
				isFirst = false;
				Message msg = new Message();
				msg.what=LOAD_SHOWGAMEBOX;
				myHandler.sendMessage(msg);
			}
		}
    };
    /**
     * Created with no looper argument, so it handles messages on the thread that constructed this
     * view. The next view is loaded before the thread is unregistered; an exception during the
     * load is swallowed and leaves showGameView null, so touches do not switch views.
     */
    private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			try{
				switch(msg.what){
				case LOAD_SHOWGAMEBOX:
					//读取下一个视图的控件集合
					showGameView = myOnDrawViewListener.LoadDrawView(CmdTool.DRAWVIEW_ID_GAMEING
							, new GameRecordInfo(curLevel,curScore, practiceMode));
					
					if(myOnDrawViewListener != null && threadPtv != null){
						myOnDrawViewListener.onLogoutThread(THREAD_ID, threadPtv);
					}
					break;
				}
			}
			catch(Exception ex){
				
			}
			super.handleMessage(msg);
		}
	};
	private final String THREAD_ID = "Sys";
	private PoolTargetView threadPtv;
	private boolean isFirst = true;
	/**
	 * With animation the switch waits for the exit move to finish; otherwise it happens at once.
	 */
	private void RunGetOut(){
		if(CmdTool.IsAnimation)Getout();
		else if(myOnDrawViewListener != null)
			myOnDrawViewListener.onSwitchView(VIEW_ID, showGameView);
	}

	/**
	 * Only ACTION_DOWN counts, and only after the game view has loaded; earlier touches are ignored.
	 */
	@Override
	public void onTouch(GTouchLine mTouch) {
		// Each further touch down while showGameView is set calls RunGetOut again.
		try{
			if(!hasInit)return;
			if(mTouch == null || mTouch.mCurDot == null)return;
			GTouchDot curDot = mTouch.mCurDot;
			switch(curDot.mA){
			case MotionEvent.ACTION_DOWN:
				synchronized(TheLock){
					if(showGameView != null)
						RunGetOut();
				}
				break;
			}
		}
		catch(Exception ex){}
	}
	@Override
	public void onDrag(GTouchLine mTouch, int offSetX, int offSetY) {}
	@Override
	public void onScale(int t, float dt) {}
	
	/**
	 * Unregisters this view's draw objects from DrawController.
	 */
	@Override
	protected void Close(){
		DrawController.LogoutDrawObject(this);
	}
}
