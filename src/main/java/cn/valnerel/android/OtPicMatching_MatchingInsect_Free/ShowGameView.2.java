package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.content.Context;
import android.util.AttributeSet;

import cn.valnerel.android.controls.ControlTools;
import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MoveScript;
import cn.valnerel.android.controls.MovieClip;
import cn.valnerel.android.controls.OnMovieDelayEventListener;
import cn.valnerel.android.controls.OnMovieEventListener;
import cn.valnerel.android.controls.gtouch.GToucher;

import com.wooboo.adlib_android.AdListener;

import java.util.ArrayList;

public class ShowGameView extends BaseDrawView implements
		GToucher.GTouchListener,AdListener {

	//#region 公用量
		private final int VIEW_ID =5003;
		private final String THREAD_ID="Sys";
		private final String TIMER_ID="Sys";
		private int curGameSa = 0;//当前所在场景
		private final int GAME_PAUSE=1;//游戏暂停

		//游戏的基数
		public int MyWidth = 0;  	
		public int MyHeight = 0;
		
		public int curLevel = 1;//当前游戏关卡
		public int curScore = 0;	//当前游戏总分数	
		private int curTimes = 0;//当前游戏剩余时间	
		public boolean practiceMode = false;//练习模式
		
		private boolean hasInit = false;
		private int curSelMClipArg = -1;
		 
		private boolean isGetout = false;
		private Object myToViewArg=null;
		/**
		 * Clips are hidden by parking them at (-999,-999) instead of being removed, so checks such
		 * as imgX!=outXY read that spot as "not on screen".
		 */
		private final int outXY=-999;
		private Boolean isClick=false;
		private boolean isNextLv=false;
		private Boolean gameOver=false;
		private int batterNum=0;
		private int batterTimes=0;
		private int BestBatterCnt = 0;//最好连击，以相连消的次数
		private final int BatterBestTimes=3;//显示最佳效果的连击次数
		private final int shakeDurTime=100;

		private boolean isHomePause=false;
		private MyMovieClip firstSaMClip = null;
		private MyMovieClip selSaMClip = null;
		private int otlogoIcoClearNum = 3;
		public DataCls datacls = null;//游戏数据层
		private Boolean gamePause = false;//暂停
		private int needClickMCIndex = -1;
		private float scoreShowScale = 1.0f;//分数显示大小倍数
		private int defMoveDuration = 150;
		private Point sumBScorept = new Point();
		private int scoreMoveVal = CmdTool.GetSysScale(200);
		
		private int startScoreAlpha = 245;//底纹的起始值 
		private int scoreMoveSpeed = 20;
		private int addlineIndex = 0;
		private int curLevelBestBatterCnt = 0;//每一关的最多连击数
		private int clearBoth = 0;//累计相互点相连的次数
		
		private int linkIndex = 0;//可连接个数
		private int[] bestRecord = new int[2];
		private boolean isInitLocation = false;
		private Boolean bgSound = false;
		private int threadIndex = 0;		
		
		// 定时检查并启动背景音乐
		PoolTargetEvent ThreadPte=new PoolTargetEvent() {

			@Override
			protected void Run(int cycleVal) {
				// Ticks add cycleVal until 100 has built up; then the counter resets to 0 and the
				// background music is checked once, e.g. ticks of 20 check on every sixth call.
				if(threadIndex>=100)
				{
					threadIndex=0;
					if(!bgSound && CmdTool.bgSoundOn){
						ControlTools.PlayMedia(getContext(), R.raw.bgsound, CmdTool.bgSoundValue,
								CmdTool.bgSoundValue,true);
						// Stays true once set, so the looping music is started only once.
						bgSound=true;
					}
				}
				else threadIndex+=cycleVal;
			}
		};
		
		private boolean isCritical = false;		
		private boolean staticCritical = false;
		
		//对图片大小的时时运算
		private float curW = 1.0f;
		private int oneImgAlpha = 0;
		
		private Point a = new Point();
		private Point b = new Point();
		private int[] promptArr = new int[] { -1, -1 };//用于保存提示
		private int menuIndex = 0;
		private boolean isPause = false;
		private boolean isGameFailure = false;
		private boolean isFirstFrame = true;
		private boolean isPauseMe = false;
		
		private ArrayList<Integer> playSoundList=null; 
		private ArrayList<Integer> rmKeys=null;

		private GetGamePic getgamepic;
		private int imgX;
		private int imgY;
		private ArrayList<MoveScript> nextLvMSS;
	//#endregion
		
	//SYS#region 背景并闪烁
		private MyMovieClip showMc = null;
	//SYS#endregion
		
	//SYS#region top闪烁大小数字的效果
		private int allArtW = -1;//一个段内的左右起始和结束位置
	//SYS#endregion
		
	//SYS#region top闪烁大小数字
		private float timesOneWidth = -1;
		private float centerOneWidth =0;
		private MyMovieClip timesCenterMClip;
		private MyMovieClip timesLeftMClip;
		private MyMovieClip timeskindleMClip;
	//SYS#endregion
		
	//SYS#region 图片操作
		private MyMovieClip firstMc;
		private MyMovieClip selMc = null;
		private MyMovieClip gameNextLvMClip;
		private MyMovieClip gamePromptMClip;
		private MyMovieClip gameRearrangeMClip;
		private MyMovieClip gamepromptIcoMClip;
		private MyMovieClip gamerearrangeIcoMClip;
		private MyMovieClip gametimeIco1MClip;
		private MyMovieClip gametimeIco2MClip;
		private MyMovieClip showFlownMClip;
		private MyMovieClip showGamePassMClip;
		private MyMovieClip showIcoExpMClip;
		private MyMovieClip showReIcoExpMClip;
		private MyMovieClip showTime1IcoExpMClip;
		private MyMovieClip showTime2IcoExpMClip;
		private MyMovieClip showgameIcoMClip;

		private OnMovieEventListener GetOnMovieEeventListener = new OnMovieEventListener() {				

			@Override
			protected void onPlayOver(MovieClip mClip, int curFrame) {
				switch(mClip.Arg1)
				{
				case 5018:
					mClip.MoveImg(outXY, outXY, false);
					break;
				case 5019://过关/再来
					SetGamePass(false);
					break;
					default:
						break;
				}
			}

			@Override
			protected void onMoveOver(MovieClip mClip,int curMove) {				
				switch(mClip.Arg1)
				{
					case 5035:
						AddPlaySound(R.raw.itemboom);
						break;
					case 5013://过关/再来
						if(!isGameFailure){
							showFlown(showGamePassMClip.imgX, showGamePassMClip.imgY,false);
						}		
						showGameOverBtn(false);	
						break;
					case 5020://特殊道具/等级爆炸
						if(showgameIcoMClip.imgX!=outXY) showgameIcoMClip.MoveImg(outXY, outXY, false);
						switch(showgameIcoMClip.Arg2)
						{
						case 5021://连续连
							isStartLinkClick=true;
							// A continuous link that ends while paused goes through ClickGamePause
							// so the pause state stays consistent.
							if(isOnPause)
							{
								isPause=true;
								ClickGamePause(false);
							}
							else setGameClickProps(false);												
							break;
						case 5010:
							ShowPromptRangeIco(5010,false);
							break;
						case 5011:
							ShowPromptRangeIco(5011,false);
							break;
						}
						break;
					case 5029://时间冰冻2	
						DrawController.setDepthTop(ShowGameView.this, showTime2IcoExpMClip,false);
						// Centres the burst on the timer bar, e.g. x = 100 + (200 - 80) / 2 = 160.
						showTime2IcoExpMClip.MoveImg(timesCenterMClip.imgX+(timesCenterMClip.getW()-showTime2IcoExpMClip.getW())/2,
								timesCenterMClip.imgY+(timesCenterMClip.getH()-showTime2IcoExpMClip.getH())/2,false);
						showTime2IcoExpMClip.GotoAndPlay(0, true,false);
						gametimeIco2MClip.MoveImg(outXY, outXY, false);
						AddPlaySound(R.raw.explosion);
						break;
					case 5028://时间冰冻1	
						DrawController.setDepthTop(ShowGameView.this, showTime1IcoExpMClip,false);
						showTime1IcoExpMClip.MoveImg(timesCenterMClip.imgX+(timesCenterMClip.getW()-showTime1IcoExpMClip.getW())/2,
										timesCenterMClip.imgY+(timesCenterMClip.getH()-showTime1IcoExpMClip.getH())/2,false);
						showTime1IcoExpMClip.GotoAndPlay(0, true,false);	
						gametimeIco1MClip.MoveImg(outXY, outXY, false);					
						AddPlaySound(R.raw.explosion);
						break;
					case 5016://重排按钮
						gamerearrangeIcoMClip.MoveImg(outXY, outXY,false);
						// Arg2 counts uses, capped at 5; frame 5-Arg2 shows the uses left, e.g.
						// the third use shows frame 2.
						if(gameRearrangeMClip.Arg2<5) {
							gameRearrangeMClip.Arg2++;
							gameRearrangeMClip.GotoAndStop(5-gameRearrangeMClip.Arg2, false);
						}
						
						DrawController.setDepthTop(ShowGameView.this, showReIcoExpMClip,false);
						showReIcoExpMClip.MoveImg(gameRearrangeMClip.imgX+(gameRearrangeMClip.getW()-showReIcoExpMClip.getW())/2,
										gameRearrangeMClip.imgY+(gameRearrangeMClip.getW()-showReIcoExpMClip.getW())/2,false);
						showReIcoExpMClip.GotoAndPlay(0, true,false);	
						AddPlaySound(R.raw.explosion);
						break;
					case 5017://提示按钮
						gamepromptIcoMClip.MoveImg(outXY, outXY,false);
						if(gamePromptMClip.Arg2<5) {
							gamePromptMClip.Arg2++;
							gamePromptMClip.GotoAndStop( 5-gamePromptMClip.Arg2,false);
						}
						
						DrawController.setDepthTop(ShowGameView.this, showIcoExpMClip,false);
						showIcoExpMClip.GotoAndStop(0,false);
						showIcoExpMClip.MoveImg(gamePromptMClip.imgX+(gamePromptMClip.getW()-showIcoExpMClip.getW())/2,
										gamePromptMClip.imgY+(gamePromptMClip.getH()-showIcoExpMClip.getH())/2,false);
						showIcoExpMClip.GotoAndPlay(0, true,false);	
						AddPlaySound(R.raw.explosion);
						break;
					case 5009:
						// The next-level banner runs in two phases. False means the
						// rise-and-bounce script from 5031 ended: show effects and wait 5000 ms.
						// True means the exit move from delay 5009 ended: reset per-level counters
						// and load the next level.
						if(gameNextLvMCIsMoveFirst){
							ShowGameView.this.curLevelBestBatterCnt=0;
							ShowGameView.this.clearBoth=0;  			
							CmdTool.CountDownTimes--;
							setGameFunBtnVisb(false, false);
							showTimeArticle(false);
							getgamepic.getGamePicList();
							showGamePicList(false);
						}
						else
						{
							showFlown(gameNextLvMClip.imgX, gameNextLvMClip.imgY, false);
							showGameScore(gameNextLvMClip.imgY+gameNextLvMClip.getH()-CmdTool.GetSysScale(20), false);
							gameNextLvMClip.ExecDelay(5000);
						}
					default:
						break;
				}	
			}
		};

		private OnMovieDelayEventListener GetOnMovieDelayEventListener = new OnMovieDelayEventListener() {				

			@Override
			protected void onExecDelayOver(MovieClip mClip, int curFrame) {
				// The clip is stopped before dispatch, so each case starts from a halted clip.
				mClip.Stop(false);
				switch (mClip.Arg1) {
				case 5009://下一关提示移出
					hideBestScoreMC(false, false);
					// Set before the exit move starts, so its onMoveOver takes the next-level
					// branch.
					gameNextLvMCIsMoveFirst=true;
					gameNextLvMClip.Move(gameNextLvMClip.imgX, gameNextLvMClip.imgY, gameNextLvMClip.imgX,
							-gameNextLvMClip.getH()+20, 20, 255, 0);
					break;
				case 5033://爆炸点线生成
					showFlownMClip.MoveImg(outXY, outXY, false);
					break;
				case 5026://恢复场景
					firstSaMClip.GotoAndStop(0, false);
					selSaMClip.GotoAndStop(0, false);
					
					firstSaMClip.MoveImg(outXY, outXY, false);
					selSaMClip.MoveImg(outXY, outXY, false);
					
					firstMc.StopShake(false);
					selMc.StopShake(false);
					
					selMc.SynShakeRadian(null);
					firstMc.GotoAndStop(0, false);
					selMc.GotoAndStop(0, false);
					ShowLinkEffect(false);
					break;
				case 5031://显示下一关
					setGameScoreShow(false);
					setGameFunBtnVisb(true,false);
					gameNextLvMCIsMoveFirst=false;
					// The path is built once and reused for every later level.
					if(nextLvMSS==null || nextLvMSS.size()==0){
						nextLvMSS=new ArrayList<MoveScript>();
						int x = (MyWidth-gameNextLvMClip.getW())/2;
						int y = CmdTool.GetSysScale(120);
						// Rises from below the screen in steps of 16. E.g. MyHeight 800, banner
						// height 100, y 120 gives 850, 834 … 130, which is 46 points.
						for(int i=MyHeight+gameNextLvMClip.getH()/2;i >= y; i-=16){
							nextLvMSS.add(new MoveScript(10,x,i));
						}
						
						// Then it drops 60 scaled pixels and climbs back in steps of 2, giving a
						// small bounce at y.
						for(int i=y;i <= y+CmdTool.GetSysScale(60); i+=2){
							nextLvMSS.add(new MoveScript(10,x,i));
						}
						
						for(int i = y+CmdTool.GetSysScale(60);i>=y;i-=2){
							nextLvMSS.add(new MoveScript(10,x,i));
						}		
						
					}
					gameNextLvMClip.Move(nextLvMSS);
					CmdTool.SetGameBgMisic(false);
					break;
				case 5015:
					SetShowBatterSumScore(false,false);
					break;
				case 5020:
					switch(mClip.Arg2)
					{
					case 5010:
						setCurLvAllMcShake(false,false);
						if(!gameOver)	showGamePicList(false);
						break;
					}
					break;
				case 5025://时间结束
					timeskindleMClip.MoveImg(outXY, outXY, false);
					setCurLvAllMcShake(false,false);
					setGameOver(false,false);
					break;

					default:
						break;

				}

			}
		};

		private MyMovieClip[] visbMcList = new MyMovieClip[70];
		private int isExchange = -1;
		private int clearLinkMcIndex = -1;
		private MyMovieClip pointMc = null;
		private int isCornerFirst = -1;

		private boolean gameNextLvMCIsMoveFirst=false;
		private boolean isCongratulationsSound=false;
		private int firstRoate=0;
		private int twoRoate=0;

		private boolean isStartLinkClick=false;
		private int shakeIndex=0;

		private boolean isOnPause;


		PoolTargetEvent PSThreadPte=new PoolTargetEvent() {
			
			@Override
			protected void Run(int cycleVal) {
				try {
					if(playSoundList!=null && playSoundList.size()>0){
						int psCnt=playSoundList.size();	    					
						if (rmKeys==null) rmKeys = new ArrayList<Integer>();
						else rmKeys.clear();
						for (int i=0; i<psCnt;i++){
							// Queued sounds are played only outside the pause scene but are
							// removed either way, so sounds queued while paused are dropped.
							if(curGameSa!=GAME_PAUSE) ControlTools.PlaySound(getContext(), playSoundList.get(i),CmdTool.soundValue,CmdTool.soundValue);    						
							rmKeys.add(playSoundList.get(i));
						}
						
						// If an exception is thrown, it is swallowed before this point and the
						// whole queue is kept for the next tick.
						int n=rmKeys.size();								
						for (int i=0; i<n;i++){
							// remove gets an Integer object, so it removes the first equal value,
							// not an index; each duplicate entry is removed once per copy.
							playSoundList.remove(rmKeys.get(i));
						}
					}

				} catch (Exception e) {
			}
				
			}
		}; 

	//SYS#endregion 

	//SYS#region 消除竖状
		private int link_start = 0;
		private int link_end = 0;
		private boolean isClickCritatil=false;


	//SYS#endregion

		public ShowGameView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		private int criticalTimes=0;		
				
		private Boolean timerStop=false;
			
		PoolTargetEvent TimerPte=new PoolTargetEvent() {

			@Override
			protected void Run(int cycleVal) {
	        	// timerStop blocks overlapping ticks. It is cleared only at the end of a full
	        	// tick.
	        	if(!timerStop){
	        		timerStop=true;
	        	
	        		// These early returns leave timerStop true, so later ticks do nothing while it
	        		// stays set.
	        		if(isNextLv || isPause){
	            		return;
	            	}
	            	// At time-out, input and play are blocked and every clip shakes; after 1000 ms
	            	// the delay handler for timeskindleMClip (5025) hides it and calls
	            	// setGameOver.
	            	if(curTimes<=0){
	            		if(timesLeftMClip.Arg2!=-1) timesLeftMClip.Arg2=-1;
	            		gameOver=true;
	            		isClick=true;
	            		gamePause=true;
		        		setCurLvAllMcShake(true,false);
		        		timeskindleMClip.ExecDelay(1000);
	            		return;
	            	}

	            	// The combo clock only advances while play is not paused.
	            	if(!gamePause) batterTimes+=1;

	            	curTimes-=1;
	            	// On the last second the centre bar is collapsed to zero width instead of
	            	// being resized.
	            	if(curTimes>=1)
	            	{
	            		setTimeArticle(true);            		
	            	}
	            	else
	            	{
	            		timesCenterMClip.StretchBitX(0,false);
	            		timesLeftMClip.setVisibility(true, false);
	            	}

	            	setCritical(false);
	            	timerStop=false;
	        	}
			
			}};

		private int rval=0;
	
}
