/*
 * Runs the play screen of a tile-linking game. InitIt builds every board and HUD clip once,
 * showGamePicList deals a level from CmdTool.map, and onTouch turns touch-down events into tile
 * selections that CmdTool.attach.checkLink judges. A successful link tags the path cells and
 * starts a 300 ms delay on curLevelBgMClip, whose end runs ShowLinkEffect; that scores the link
 * and plays explosion1MClip, whose end runs SetGamePass to advance the level, end the game or
 * continue the automatic linking. Clip events are routed by each clip's Arg1 tag through two
 * shared listeners, and three pool callbacks start the background music, count down the timer and
 * play queued sounds. The flags gamePause, isClick, timerStop, isNextLv and gameOver, shared by
 * all of these, decide which taps and ticks take effect.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import cn.valnerel.android.controls.ControlTools;
import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MoveScript;
import cn.valnerel.android.controls.MovieClip;
import cn.valnerel.android.controls.NumberClip;
import cn.valnerel.android.controls.OnMovieDelayEventListener;
import cn.valnerel.android.controls.OnMovieEventListener;
import cn.valnerel.android.controls.gtouch.GTouchDot;
import cn.valnerel.android.controls.gtouch.GTouchLine;
import cn.valnerel.android.controls.gtouch.GToucher;

import com.wooboo.adlib_android.AdListener;
import com.wooboo.adlib_android.ImpressionAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the play-screen view. It takes touch gestures through GToucher and receives ad events
 * for the shared ad view.
 *
 * Game screen: score and medal display at game over, the transition in and out
 * of the view, restart and pause handling, and the sound and ad callbacks.
 */
public class ShowGameView extends BaseDrawView implements GToucher.GTouchListener,AdListener
{
	/**
	 * Sent with every listener call and every PoolTargetView registration, so the host knows which
	 * view is speaking.
	 */
	private final int VIEW_ID = 5003;//模块ID
	/**
	 * THREAD_ID and TIMER_ID are the keys under which ThreadPte and TimerPte are registered, and
	 * the same keys are used to log them out in Close.
	 */
	private final String THREAD_ID = "Sys";
	private final String TIMER_ID = "Sys";
	/**
	 * Set to GAME_PAUSE by onPause and back to 0 by the next touch-down; while it equals
	 * GAME_PAUSE, PSThreadPte still empties the sound queue but plays nothing.
	 */
	private int curGameSa = 0;//当前模板状态
	private final int GAME_PAUSE = 1;//游戏暂停
	/**
	 * Layout reads these for centring almost every clip, so they must hold the view size before
	 * InitIt runs; InitIt derives marginleft from MyWidth.
	 */
	public int MyWidth = 0,MyHeight = 0;//模块宽、高
	public int curLevel = 1;//当前关
	public int curScore = 0;//当前总分
	
	/**
	 * Remaining countdown units: TimerPte takes one per tick, showTimeArticle refills it to
	 * CmdTool.CountDownTimes, and each time pickup adds 5 up to that same cap.
	 */
	private int curTimes = 0;//玩家剩余游戏时间
	
	public boolean practiceMode = false;//是否为练习模式
	private boolean hasInit = false;//模板数据初始化
	/**
	 * Arg1 of the button pressed at touch-down, or -1. Board taps are ignored while a button is
	 * held, and touch-up fires the button only when the finger is released over a button with this
	 * same Arg1.
	 */
	private int curSelMClipArg = -1;//当前选中的影片剪辑参数
	private boolean isGetout = false;//当前地图是否可以退出
	private Object myToViewArg = null;//退出当前模板的参数
	private final int outXY = -999;//移出屏幕的X,Y坐标
	/**
	 * True while a tap, link, prop or panel is being handled. Board taps need it false, and so do
	 * the pause, prompt and rearrange buttons; a successful link keeps it true until
	 * clearIcoCheckDead or setGameClickProps releases it.
	 */
	private Boolean isClick = false;//是否可以点击
	private boolean isNextLv = false;//是否过关
	/**
	 * Set by the timeout branch of TimerPte and by setGameOver, cleared only by ReStart; while
	 * true, touch-down never reaches the board.
	 */
	private Boolean gameOver = false;//游戏结束标示
	
	/**
	 * Length of the current combo chain; setBatter raises it per link and resets it when too many
	 * ticks pass between links.
	 */
	private int batterNum = 0;//连击图片播放累计数量
	/**
	 * Timer ticks since the last counted combo link. TimerPte adds one per tick while gamePause is
	 * false, and setBatter breaks the chain once it exceeds 3.
	 */
	private int batterTimes = 0;//连击间隔累计次数
	/**
	 * Highest curLevelBestBatterCnt seen this game; it is the combo value written with a new best
	 * score.
	 */
	private int BestBatterCnt = 0;//记录一局游戏最佳连击次数
	
	private final int BatterBestTimes = 3;//多少个图标一秒内消除为一连击
	private final int shakeDurTime = 100;//抖动时间
	
	private boolean isHomePause = false;//游戏暂停
	
	/**
	 * firstMc is the tile selected first (null when nothing is selected) and selMc the tile most
	 * recently tapped; firstSaMClip and selSaMClip are the selection highlights drawn over them.
	 */
	private MyMovieClip firstMc,firstSaMClip = null,selMc,selSaMClip = null;//连线的两个Mc
	
	/**
	 * Automatic links still to run after the special item is picked up. setGameClickProps spends
	 * one per link and puts the counter back to 3 when it reaches 0, and setShowGameProps also
	 * resets it to 3 whenever it places the special item.
	 */
	private int otlogoIcoClearNum = 3;
	
	/**
	 * Rise-and-bounce path for the next-level banner, built on first use and reused for later
	 * levels.
	 */
	private ArrayList<MoveScript> nextLvMSS;
	public DataCls datacls = null;//游戏数据

	private MyMovieClip gameNextLvMClip,gamePromptMClip,gameRearrangeMClip;
	private MyMovieClip gamepromptIcoMClip,gamerearrangeIcoMClip,gametimeIco1MClip,gametimeIco2MClip;
	private MyMovieClip showFlownMClip,showGamePassMClip,showgameIcoMClip;
	private MyMovieClip showIcoExpMClip,showReIcoExpMClip,showTime1IcoExpMClip,showTime2IcoExpMClip;
	private MyMovieClip timesCenterMClip,timesLeftMClip,timeskindleMClip;
	private int imgX,imgY;

	public ShowGameView(Context context)
	{
		super(context);
		
		
	}
	
	/**
	 * True whenever play is frozen: pause panel, prop animations, reshuffles, automatic linking
	 * and game over. Board taps need it false, the back, restart and sound buttons need it true,
	 * and the timer does not advance batterTimes while it is set.
	 */
	private Boolean gamePause = false;//游戏暂停标示
	private int needClickMCIndex = -1;//必须要点击的图标ID
	
	private float scoreShowScale = 1.0f;//分值显示比例
	private int defMoveDuration = 150;//默认的移动时间
	private Point sumBScorept = new Point();//总分的坐标
	/**
	 * Distance, in scaled pixels, that each floating score text rises while it fades out.
	 */
	private int scoreMoveVal = CmdTool.GetSysScale(200);//移动总分划入的位移
	private int startScoreAlpha = 245;//总分数的初始透明度大小
	
	private int scoreMoveSpeed = 20;//移动总分划入的速度
	
	private int addlineIndex = 0;//连线次数
	
	/**
	 * Index 0 holds the best score and index 1 the best combo; initGameData loads both, and
	 * saveGameScore overwrites both when curScore beats index 0.
	 */
	private int[] bestRecord = new int[2];//记录当前记录
	
	private MyMovieClip showMc = null;
	private boolean isInitLocation = false;
	
	private Boolean bgSound = false;
	/**
	 * Sum of cycleVal values passed to ThreadPte since it last reached 100.
	 */
	private int threadIndex = 0;
	/**
	 * Tiles removed in the current level, two per link; the level counts as cleared once it
	 * reaches horCount * verCount.
	 */
	private int clearBoth = 0;//当前关消除的图标数量
	
	/**
	 * Accumulates cycleVal until the total reaches 100, then resets and, the first time background
	 * sound is switched on, starts the looping background track. With a cycleVal of 20,
	 * threadIndex climbs 20, 40, 60, 80, 100 over five runs and the sixth run starts the track.
	 * Because bgSound is never set back to false, the track is started once per view instance.
	 */
	PoolTargetEvent ThreadPte = new PoolTargetEvent()
	{
		protected void Run(int cycleVal)
		{
			if(threadIndex >= 100)
			{
				threadIndex = 0;
				
				if(!bgSound && CmdTool.bgSoundOn)
				{
					ControlTools.PlayMedia(getContext(), R.raw.bgsound, CmdTool.bgSoundValue, CmdTool.bgSoundValue,true);
					bgSound = true;
					
				}
			}
			else 
				threadIndex = threadIndex + cycleVal;
			
		}
	};
	
	private int criticalTimes = 0;//累计临界次数
	private Boolean timerStop = false;
	private boolean isCritical = false;//是否已经进入紧张时间
	private int rval = 0;
	private boolean staticCritical = false;
	/**
	 * Countdown step run on each timer tick. timerStop works as a gate: it is set at entry and
	 * cleared only at the end of an ordinary tick, so while the level is ending or paused it stays
	 * true and the countdown stays frozen until showGamePicList or ClickGamePause clears it. Once
	 * curTimes reaches 0 it is never cleared here, so the timeout branch runs once.
	 */
	PoolTargetEvent TimerPte = new PoolTargetEvent()
	{
		protected void Run(int cycleVal)
		{
			if(!timerStop)
			{
				timerStop = true;
				
				if(!isNextLv && !isPause)
				{
					//倒计时功能
					if(curTimes <= 0)
					{//进入游戏结束画面
						// Time has run out: everything freezes, the whole board shakes, and the
						// 1000 ms delay on timeskindleMClip leads to case 5025 of the delay
						// listener, which stops the shaking and calls setGameOver as a failure.
						if(timesLeftMClip.Arg2 != -1)
							timesLeftMClip.Arg2 = -1;
						gameOver = true;
						isClick = true;
						gamePause = true;
						setCurLvAllMcShake(true,false);
						timeskindleMClip.ExecDelay(1000);
						
					}
					else 
					{
						// The combo gap counts only live play time, so time spent frozen by a prop
						// or reshuffle does not break a chain.
						if(!gamePause)
						{
							batterTimes++;
						}
						curTimes--;
						// With units left the bar shrinks in proportion; at zero the centre part
						// collapses to no width and the left end piece is shown instead.
						if(curTimes >= 1)
						{
							setTimeArticle(true);
						}
						else 
						{
							timesCenterMClip.StretchBitX(0, false);
							timesLeftMClip.setVisibility(true, false);
						}
						// Runs the critical-cell flash logic once per live tick, so its counters
						// are measured in timer ticks.
						setCritical(false);
						timerStop = false;
					}
				}
			}
		}
	};

	private int allArtW = -1;
	
	private float timesOneWidth = -1;
	private float curW = 1;
	
	private float centerOneWidth = 0;//时间图片设置宽度
	private int oneImgAlpha = 0;//数字的透明度
	
	private Point a = new Point();
	private Point b = new Point();
	
	private int linkIndex = 0;//连线的索引以及当前步骤

	/**
	 * 影片剪辑事件
	 */
	private OnMovieEventListener GetOnMovieEeventListener = new OnMovieEventListener()
	{

		// Called when a clip's scripted move finishes; the clip's Arg1 tag set in
		// InitGameRecordNumClip or InitGameSet chooses the branch.
		@Override
		protected void onMoveOver(MovieClip mClip, int curMove)
		{
			switch(mClip.Arg1)
			{
				// Tag of showGamePassMClip, whose rise-and-bounce path from setGameOver has just
				// ended. isGameFailure is false only when the last level was cleared, so only a
				// full win gets the flower effect; both outcomes then lay out the score block and
				// the back and restart buttons.
				case 5013:
					//是否成功通过
					if(!isGameFailure)
					{
						showFlown(showGamePassMClip.imgX,showGamePassMClip.imgY,false);
					}
					showGameOverBtn(false);
					break;
				// Tag of gameNextLvMClip, which moves twice per level change. Case 5031 of the
				// delay listener slides it in with gameNextLvMCIsMoveFirst false, so the else
				// branch shows the scores and waits 5000 ms; case 5009 of the delay listener then
				// sets the flag and slides it off the top, and that move's end takes the first
				// branch and deals the next level.
				case 5009:
					if(gameNextLvMCIsMoveFirst)
					{
						curLevelBestBatterCnt = 0;
						
						clearBoth = 0;
						// Each new level gets one countdown unit less; showTimeArticle, which
						// follows, refills curTimes from the reduced value. If, for example, a
						// game began at 49, level 2 starts with 48 and level 3 with 47.
						CmdTool.CountDownTimes--;
						setGameFunBtnVisb(false, false);
						showTimeArticle(false);
						//获取并显示当前关的图片
						getgamepic.getGamePicList();
						showGamePicList(false);
					}
					else 
					{
						showFlown(gameNextLvMClip.imgX,gameNextLvMClip.imgY,false);
						
						//显示当前关分值，停留5秒钟后开始消失
						showGameScore(gameNextLvMClip.imgY + gameNextLvMClip.getH() - CmdTool.GetSysScale(20),false);
						
						// The banner stays with the scores for 5000 ms before case 5009 of the
						// delay listener takes it away.
						gameNextLvMClip.ExecDelay(5000);
					}
					
					break;
				// Tag of the rearrange pickup, which has just flown to the rearrange button. Arg2
				// of the button counts remaining uses up to 5 and its frame is 5 - Arg2; for
				// example, 3 uses becomes 4 and the button shows frame 1. An explosion is centred
				// over the button to mark the gain.
				case 5016:
					gamerearrangeIcoMClip.MoveImg(outXY, outXY, false);
					
					if(gameRearrangeMClip.Arg2 < 5)
					{
						gameRearrangeMClip.Arg2++;
						gameRearrangeMClip.GotoAndStop(5 - gameRearrangeMClip.Arg2, false);
					}
					DrawController.setDepthTop(ShowGameView.this, showReIcoExpMClip, false);
					showReIcoExpMClip.MoveImg(gameRearrangeMClip.imgX + (gameRearrangeMClip.getW() - showReIcoExpMClip.getW())/2,
							gameRearrangeMClip.imgY + (gameRearrangeMClip.getH() - showReIcoExpMClip.getH())/2
							, false);
					showReIcoExpMClip.GotoAndPlay(0,true, false);
					
					AddPlaySound(R.raw.explosion);
					
					break;
				// Same as the rearrange case, for the prompt pickup and the prompt button.
				case 5017:
					gamepromptIcoMClip.MoveImg(outXY, outXY, false);
					
					if(gamePromptMClip.Arg2 < 5)
					{
						gamePromptMClip.Arg2++;
						gamePromptMClip.GotoAndStop(5 - gamePromptMClip.Arg2, false);
					}
					DrawController.setDepthTop(ShowGameView.this, showIcoExpMClip, false);
					showIcoExpMClip.GotoAndStop(0, false);
					showIcoExpMClip.MoveImg(gamePromptMClip.imgX + (gamePromptMClip.getW() - showIcoExpMClip.getW())/2,
							gamePromptMClip.imgY + (gamePromptMClip.getH() - showIcoExpMClip.getH())/2
							, false);
					showIcoExpMClip.GotoAndPlay(0,true, false);
					
					AddPlaySound(R.raw.explosion);
					break;
				// Tags of the two time pickups, which have flown to the time bar; each is parked
				// again after its explosion is centred on the bar. The 5 extra units were already
				// added when the pickup was taken.
				case 5028:
					DrawController.setDepthTop(ShowGameView.this, showTime1IcoExpMClip, false);
					showTime1IcoExpMClip.MoveImg(timesCenterMClip.imgX + (timesCenterMClip.getW() - showTime1IcoExpMClip.getW())/2,
							timesCenterMClip.imgY + (timesCenterMClip.getH() - showTime1IcoExpMClip.getH())/2
							, false);
					showTime1IcoExpMClip.GotoAndPlay(0,true, false);
					gametimeIco1MClip.MoveImg(outXY, outXY, false);
					
					AddPlaySound(R.raw.explosion);
					break;
				case 5029:
					DrawController.setDepthTop(ShowGameView.this, showTime2IcoExpMClip, false);
					showTime2IcoExpMClip.MoveImg(timesCenterMClip.imgX + (timesCenterMClip.getW() - showTime2IcoExpMClip.getW())/2,
							timesCenterMClip.imgY + (timesCenterMClip.getH() - showTime2IcoExpMClip.getH())/2
							, false);
					showTime2IcoExpMClip.GotoAndPlay(0,true, false);
					gametimeIco2MClip.MoveImg(outXY, outXY, false);
					
					AddPlaySound(R.raw.explosion);
					
					break;
				// Tag of gameMedalsMClip, whose zoom from setGameOverMedals has finished.
				case 5035:
					AddPlaySound(R.raw.itemboom);
					break;
				// Tag of showgameIcoMClip, the large centred icon. Its Arg2 says which action
				// waits for the icon to settle: 5010 and 5011 run ShowPromptRangeIco, and 5021
				// starts the special item's automatic links.
				case 5020:
					
					if(showgameIcoMClip.imgX != outXY)
						showgameIcoMClip.MoveImg(outXY, outXY, false);
					
					switch(showgameIcoMClip.Arg2)
					{
						case 5010:
							ShowPromptRangeIco(5010,false);
							break;
						case 5011:
							ShowPromptRangeIco(5011,false);
							break;
						case 5021:
							isStartLinkClick = true;
							// If the app went to the background while the icon was moving, the
							// pause panel opens and the automatic links wait; setContinueGame
							// resumes them later because isStartLinkClick is already set.
							if(isOnPause)
							{
								isPause = true;
								ClickGamePause(false);
							}
							else 
								setGameClickProps(false);
							break;
					}
					
					break;
			}
		}

		// Called when a clip reaches the end of its frames; only the two tags below react.
		@Override
		protected void onPlayOver(MovieClip mClip, int curFrame)
		{
			switch(mClip.Arg1)
			{
				// Tag of the four explosions that mark button gains and time pickups; each parks
				// itself after one play.
				case 5018:
						mClip.MoveImg(outXY, outXY, false);
					break;
				// Tag of explosion1MClip, which ShowLinkEffect plays for every link, so this is
				// the step that carries each link on into SetGamePass.
				case 5019:
					SetGamePass(false);
					break;
				
			}
		}
		
	};
	
	private GetGamePic getgamepic;

	/**
	 * 影片剪辑延迟事件
	 */
	private OnMovieDelayEventListener GetOnMovieDelayEventListener = new OnMovieDelayEventListener()
	{
		// Called when a delay started with ExecDelay expires; the clip is stopped first, then
		// routed by its Arg1 tag.
		@Override
		protected void onExecDelayOver(MovieClip mClip, int curFrame) 
		{
			mClip.Stop(false);
			
			switch(mClip.Arg1)
			{
				// The 5000 ms score display has expired: hide the score panel, mark the banner's
				// second move, and slide it up until only 20 pixels remain visible while its alpha
				// drops from 255 to 0.
				case 5009:
					showBestScoreMC(false,false);
					gameNextLvMCIsMoveFirst = true;
					gameNextLvMClip.Move(gameNextLvMClip.imgX, gameNextLvMClip.imgY
							, gameNextLvMClip.imgX, -gameNextLvMClip.getH() + 20
							, 20, 255, 0);
					
					break;
				// Tag of gameBestScoreTitle, delayed 2000 ms by SetGamePass after a cleared board.
				// Score effects are hidden, the function bar is reordered, and the next-level
				// banner rises from below the screen to the scaled y of 120, drops 60 scaled
				// pixels and comes back, each point held 10 ms.
				case 5031:
					setGameScoreShow(false);
					setGameFunBtnVisb(true,false);
					gameNextLvMCIsMoveFirst = false;
					// If MyHeight is 800, the banner is 100 high and GetSysScale returns its
					// argument unchanged, the first loop gives 850, 834, down to 130 (46 points),
					// the second 120 to 180 in steps of 2 (31 points) and the third 180 back to
					// 120 (31 points).
					if(nextLvMSS == null || nextLvMSS.size() == 0)
					{
						nextLvMSS = new ArrayList<MoveScript>();
						int x = (MyWidth - gameNextLvMClip.getW())/2;
						int y = CmdTool.GetSysScale(120);
						
						//从屏幕下方移上来，再上下回弹后定位
						int i;
						for(i=MyHeight+gameNextLvMClip.getH()/2; i >= y; )
						{
							nextLvMSS.add(new MoveScript(10,x,i));
							i -= 16;	
						}
						for(i = y; i <= y + CmdTool.GetSysScale(60); )
						{
							nextLvMSS.add(new MoveScript(10,x,i));
							i+=2;
						}
						
						for(i = y+CmdTool.GetSysScale(60); i >= y; )
						{
							nextLvMSS.add(new MoveScript(10,x,i));
							i-=2;
						}
					}
					gameNextLvMClip.Move(nextLvMSS);
					// Background music stays off during the level change; showGamePicList turns it
					// back on when the next board is dealt.
					CmdTool.SetGameBgMisic(false);
					break;
				// Tag of battersumMClip; its delay re-runs the combo display.
				case 5015:
					SetShowBatterSumScore(false, false);
					break;
				// Tag of showgameIcoMClip again; here it ends the one-second full-board shake that
				// ShowPromptRangeIco starts for a reshuffle.
				case 5020:
				{

					switch(mClip.Arg2)
					{
						case 5010:
							// A board is dealt again only if the game did not end during the
							// shake, so a timeout during a reshuffle still reaches setGameOver.
							setCurLvAllMcShake(false,false);
							//这里需要判断游戏是否结束，当游戏结束的时候一定要让执行 setGameOver方法
							if(!gameOver)
							{
								showGamePicList(false);
							}
							
							break;
					}
				}
					break;
				// Tag of timeskindleMClip, delayed 1000 ms by the timeout branch of TimerPte; this
				// is where a game lost on time reaches setGameOver.
				case 5025:
					timeskindleMClip.MoveImg(outXY, outXY, false);
					setCurLvAllMcShake(false,false);
					setGameOver(false,false);
					
					break;
				// Tag of curLevelBgMClip, delayed 300 ms by setTwoPicLink while the linked pair
				// shakes. Highlights are parked and both tiles show frame 0, the empty picture,
				// before ShowLinkEffect, which still reads firstMc and selMc for the heads and
				// explosions.
				case 5026:
				{
					//隐藏两个消除影片剪辑
					firstSaMClip.GotoAndStop(0, false);
					selSaMClip.GotoAndStop(0, false);
					firstSaMClip.MoveImg(outXY, outXY, false);
					selSaMClip.MoveImg(outXY, outXY, false);

					//归位,停止抖动，
					firstMc.StopShake(false);
					selMc.StopShake(false);
					selMc.SynShakeRadian(null);
					firstMc.GotoAndStop(0, false);
					selMc.GotoAndStop(0, false);

					ShowLinkEffect(false);
				}
					break;
				// Tag of showFlownMClip; the flower effect is parked 4000 ms after showFlown
				// starts it.
				case 5033:
					showFlownMClip.MoveImg(outXY, outXY, false);
					break;
			}
		}
	};
	
	/**
	 * Cells on the current link's path, filled from index 0 up to clearLinkMcIndex by
	 * getTwoPointMc and the corner code in setTwoPicLink; clearMcLinkList empties it before the
	 * next link.
	 */
	private MyMovieClip[] visbMcList = new MyMovieClip[70];
	
	/**
	 * Temporary flag in the two-corner case of setTwoPicLink; 1 means swap the endpoints, and it
	 * goes back to -1 straight after the swap.
	 */
	private int isExchange = -1;
	
	/**
	 * Index of the last filled slot of visbMcList, -1 when the list is empty.
	 */
	private int clearLinkMcIndex = -1;
	
	private MyMovieClip pointMc = null;
	
	/**
	 * Column or row range used by getTwoPointMc; only cells strictly between the two values are
	 * tagged.
	 */
	private int link_start = 0,link_end = 0;
	
	/**
	 * Flips between -1 and 1 on every corner cell drawn, so successive corners alternate between
	 * two pairs of corner frames, even across links.
	 */
	private int isCornerFirst = -1;
	/**
	 * Set when the linked pair included the flashing critical cell; gameAddScore doubles that
	 * link's score and clears it.
	 */
	private boolean isClickCritatil = false;
	
	/**
	 * Best combo reached in the current level; reset when a level is dealt, and AnimationSumScore
	 * adds ten times its value to the score at level end or game over.
	 */
	private int curLevelBestBatterCnt;

	/**
	 * Tells the 5009 move handler whether the banner's slide-out (true) or slide-in (false) has
	 * just finished.
	 */
	private boolean gameNextLvMCIsMoveFirst = false;

	/**
	 * Set by showCongratulationTxt when it queued its own sound, so ShowLinkEffect skips the
	 * ordinary link sound for that link.
	 */
	private boolean isCongratulationsSound = false;

	/**
	 * Rotation in degrees applied to the two link heads, chosen by setHeldLineRoate.
	 */
	private int firstRoate = 0,twoRoate = 0;

	/**
	 * True while the special item's automatic links are running; setGameClickProps keeps linking
	 * while it is set, and clearIcoCheckDead leaves the selection alone.
	 */
	private boolean isStartLinkClick = false;//进度时间完成可以开始点击了
	private int shakeIndex = 0;

	/**
	 * Board indexes of the hinted pair, or -1; stopShakeMC stops their shaking and clears them on
	 * the next board tap or deal.
	 */
	private int[]	promptArr = new int[]{-1, -1};
	private int menuIndex = 0;
	/**
	 * Requested state handed to ClickGamePause: true opens the pause panel, false resumes play.
	 */
	private boolean isPause = false;

	/**
	 * Set by setGameOver to the opposite of isGameAllLevel, so it is true after a timeout and
	 * false after clearing the last level.
	 */
	private boolean isGameFailure = false;
	/**
	 * Anti-aliasing is chosen once, on the first draw that has a frame-rate reading.
	 */
	private boolean isFirstFrame = true;
	/**
	 * Set by onPause when play was already frozen; the next step that would resume play opens the
	 * pause panel instead.
	 */
	private boolean isOnPause = false;
	/**
	 * Set by onPause. The next touch-down clears it and calls DrawController.ResumeMe, and
	 * ClickGamePause calls DrawController.PauseMe while it is set.
	 */
	private boolean isPauseMe = false;//游戏自己暂停

	/**
	 * 播放声音链表
	 */
	private List<Integer> playSoundList = null; 
	private ArrayList<Integer> rmKeys;
	/**
	 * Plays every queued sound id and removes it from the shared queue. Only the psCnt entries
	 * present at the start are handled, so ids added meanwhile wait for the next run. The ids are
	 * collected first and then removed one by one; because rmKeys.get returns an Integer,
	 * List.remove(Object) is chosen, which removes by value rather than by position. Any exception
	 * is swallowed, so one failed sound does not stop the thread.
	 */
	PoolTargetEvent PSThreadPte = new PoolTargetEvent()
	{
		protected void Run(int cycleVal)
		{
			try
			{
				if(playSoundList!= null && playSoundList.size() > 0)
				{
					int psCnt = playSoundList.size();
					if(rmKeys == null)
						rmKeys = new ArrayList<Integer>();
					else 
						rmKeys.clear();
					
					for(int i=0; i<psCnt;i++)
					{
						//暂停时不播放，但仍从链表中移除
						if(curGameSa != GAME_PAUSE)
							ControlTools.PlaySound(getContext(),playSoundList.get(i),CmdTool.soundValue,CmdTool.soundValue);
						rmKeys.add(playSoundList.get(i));
					}
					
					int n = rmKeys.size();
					for(int i=0; i<n; i++)
					{
						playSoundList.remove(rmKeys.get(i));
					}
				}
			}
			catch(Exception e)
			{
				
			}
			
		}
	};


	//SYS#endregion

		public ShowGameView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}


	public ShowGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * HUD clips for the floating score, combo and critical texts, the link explosions and lines,
	 * the time bar background and the combo congratulations. Each is created in
	 * InitGameRecordNumClip and parked until an effect moves it into place.
	 */
	private MyMovieClip battersumMClip,//连击动画
	criticalScoreSumMClip,//暴击次数
	criticalTxtMClip,//暴击
	doubleScoreMClip,//双倍积分
	batterScoreAMClip,//得分1
	batterScoreBMClip,//得分2
	scoreTxtOneMClip,//得分:临时
	scoreTxtTwoMClip,//得分:临时
	criticalScoreMClip,//暴击前的得分
	criticalScore2MClip,//暴击后的得分
	explosion1MClip,//暴击爆炸
	explosion2MClip,//爆炸2
	timesBgMClip,//时间显示数字背景
	countDownMClip,//显示倒数背景
	linkHeadLineMClip,//连接线动画
	linkHeadLine2MClip,//连接线动画2
	comboTxtMClip,//连击文本 
	CongratulationsMClip;//祝贺通关
	/**
	 * Number clips stand in for dynamic numbers; ChangeNum sets the value, optionally animated,
	 * and MoveMe places them.
	 */
	private NumberClip curGameBestComboNbc;//数字显示
    /**
     * Registrations for ThreadPte and TimerPte; null until registered, which happens once, either
     * when the entry fade ends or directly in Getin.
     */
    private PoolTargetView threadPtv;
    private PoolTargetView timerPtv;
	/**
	 * The eight buttons hit-tested by ClickMenuBtnMClip, filled in InitGameSet from index 0 to
	 * needClickMCIndex; earlier entries win when two overlap.
	 */
	private MyMovieClip[]     gameNeedClickMyMovieClips;
	/**
	 * Builds the whole screen once. The order matters: the board tiles exist before
	 * criticalFlickerMClip is placed in draw order beside gameElaLists[0], and the time bar and
	 * score clips exist before InitGameSet lays them out. Any exception leaves hasInit false, so
	 * onTouch and onDraw do nothing and Getin will try again.
	 */
	@Override
	protected void InitIt() {
		if (!hasInit) {
			try {
				isGetout = false;
				// Keeps the countdown frozen until showGamePicList has dealt the first board and
				// cleared it.
				timerStop = true;
				getgamepic=new GetGamePic();
				// MyArg, when set, is a GameRecordInfo carrying the level, score and practice flag
				// to resume from.
				if (MyArg != null) {
					GameRecordInfo grInfo = (GameRecordInfo) MyArg;
					curLevel = grInfo.CurLevel;
					curScore = grInfo.CurScore;
					practiceMode = grInfo.PracticeMode;
				}
				gameNeedClickMyMovieClips = new MyMovieClip[8];
				// Board geometry: cells are 78 scaled pixels square and the first row's cell top
				// sits half a cell above scaled y 96.
				picWidth = CmdTool.GetSysScale(78);
				marginTop = CmdTool.GetSysScale(96) - picWidth / 2;
				// The board has horCount + 2 columns, a ring of empty border cells around the
				// playable area, and is centred. For example, with MyWidth 480, picWidth 78 and
				// horCount 4: (480 - 78 * 6) / 2 = 6.
				marginleft = (MyWidth - (picWidth * (CmdTool.horCount + 2))) / 2;
		        // Screens 480 pixels high or less get 8 playable rows.
		        if (MyHeight <= 480) {
		        	CmdTool.verCount = 8;
				} 
		        // Countdown units for level 1: half the playable tiles plus the level count plus
		        // 15. With 6 columns, 8 rows and 10 levels that is 24 + 10 + 15 = 49, and each
		        // later level gets one fewer.
		        CmdTool.CountDownTimes       = (((CmdTool.horCount * CmdTool.verCount) / 2)) + CmdTool.APP_ALLLEVELS_COUNT +15;
		        CmdTool.StartGamePicCnt      = CmdTool.horCount * CmdTool.verCount;
		        // Total cells including the border ring, which is also the size of gameElaLists
		        // and the range of cells that setCritical can pick.
		        CmdTool.GameMcCnt            = (CmdTool.horCount + 2) * (CmdTool.verCount + 2);
		        gameElaLists                 = new MyMovieClip[(CmdTool.horCount+2)*(CmdTool.verCount+2)];
		        // With animations on, switchSjMClip is a full-screen fade overlay. The end of its
		        // move either switches to the requested view, when isGetout is set, or registers
		        // the thread and timer that drive play, so the game only starts ticking once the
		        // entry fade is over.
		        if (CmdTool.IsAnimation) {
			        switchSjMClip = new MyMovieClip(this);
					switchSjMClip.InitIt(this, 0, 0, 0, MyWidth, MyHeight);
					switchSjMClip.setOnMovieEventListener(new OnMovieEventListener() {
							@Override
							protected void onPlayOver(MovieClip mClip, int curFrame) {
								
							}
							@Override
							protected void onMoveOver(MovieClip mClip, int curMove) {
								if (myOnDrawViewListener != null) {
									if (isGetout) {
										myOnDrawViewListener.onSwitchView(
												VIEW_ID,
							                    myToViewId, myToViewArg);
									} else {
										  // register the game thread and timer once the switch animation ends
										  if (myOnDrawViewListener != null && threadPtv == null) {
							                    threadPtv = new PoolTargetView(VIEW_ID, ThreadPte);
							                    myOnDrawViewListener.onRegThread(THREAD_ID, threadPtv);
							                    timerPtv  = new PoolTargetView(VIEW_ID, TimerPte);
							                    myOnDrawViewListener.onRegTimer(TIMER_ID, timerPtv);
							              }
									}
								}
							}
					});
		        }
				// Background first so the tiles and HUD created after it are drawn above it.
				SetGameBackground();
				initGameMClipList(true);
				InitGameRecordNumClip();
				InitGameSet();
				setSpecialArg(true);
				initGameData(false);
				// All touches reach onTouch through GToucher.
				setOnTouchListener(GToucher.newToucher(getContext(), this));
				// One ad view is shared across screens through CmdTool.adView; it is created only
				// when none exists, and Getout closes it and clears the reference so the next
				// screen can make its own.
				if (CmdTool.adView == null) {
					CmdTool.adView = new ImpressionAdView(getContext(),
							CmdTool.showBoxView, getContext().getString(R.string.StrTelead_PID), 0, 0, -1, false);
					CmdTool.adView.show(45);
					CmdTool.adView.setAdListener(this);
				}
				hasInit = true;
			} catch (Exception e) {
				// A failed build can be retried, because every builder checks hasInit.
				hasInit = false;
			}
		}
	}
	/**
	 * Creates the time bar, score panel and effect clips once. The bar is three clips taken from
	 * the "countdown" frames: left end piece on frame 2, centre on frame 1 and right end piece on
	 * frame 3. setTimeArticleColor later moves all three to frames 4 to 6 and then 7 to 9.
	 */
	private void InitGameRecordNumClip(){
		if (!hasInit) {
			timesBgMClip = new MyMovieClip(this);
			timesBgMClip.defExt = ".png";
			timesBgMClip.InitIt(this, "integralbg",1, 50);
			timesBgMClip.GotoAndStop(0);
			countDownMClip  = new MyMovieClip(this);
			countDownMClip.defExt = ".png";
			countDownMClip.InitIt(this, "countdown",1, 50);
			countDownMClip.GotoAndStop(0);
			timesLeftMClip = new MyMovieClip(this);
			timesLeftMClip.defExt = ".png";
			timesLeftMClip.InitIt(this, "countdown",10, 50);
			timesLeftMClip.GotoAndStop(2);
			timesCenterMClip = new MyMovieClip(this);
			timesCenterMClip.defExt = ".png";
			timesCenterMClip.InitIt(this, "countdown",10, 50);
			timesCenterMClip.GotoAndStop(1);
			timesRightMClip = new MyMovieClip(this);
			timesRightMClip.defExt = ".png";
			timesRightMClip.InitIt(this, "countdown",10, 50);
			timesRightMClip.GotoAndStop(3);
			timeskindleMClip = new MyMovieClip(this);
			timeskindleMClip.defExt = ".png";
			timeskindleMClip.Arg1 = 5025;
			timeskindleMClip.InitIt(this, "flames",3, 50);
			timeskindleMClip.GotoAndStop(0);
			// A position of outXY, outXY parks a clip off screen until it is needed. The clips below
			// are all parked the same way, so nothing shows before it is moved into place.
			timeskindleMClip.MoveImg(outXY, outXY);
			timeskindleMClip.isCrossThreadTrigEvent = false;
			timeskindleMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			timeskindleMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			// Besides titling the best-score row, this clip's 2000 ms delay (case 5031) starts the
			// next-level banner.
			gameBestScoreTitle = new MyMovieClip(this);
			gameBestScoreTitle.defExt = ".png";
			gameBestScoreTitle.Arg1 = 5031;
			gameBestScoreTitle.isCrossThreadTrigEvent = false;
			gameBestScoreTitle.InitIt(this, "pointstj",1, 50);
			gameBestScoreTitle.MoveImg(outXY, outXY);
			gameBestScoreTitle.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			curGameBestScoreTitle = new MyMovieClip(this);
			curGameBestScoreTitle.defExt = ".png";
			curGameBestScoreTitle.Arg1 = 5032;
			curGameBestScoreTitle.isCrossThreadTrigEvent = false;
			curGameBestScoreTitle.InitIt(this, "pointstj",2, 50);
			curGameBestScoreTitle.GotoAndStop(1);
			curGameBestScoreTitle.MoveImg(outXY, outXY);
			curGameBestScoreTitle.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			scoreXieLineMClip = new MyMovieClip(this);
			scoreXieLineMClip.defExt = ".png";
			scoreXieLineMClip.InitIt(this, "xiegang",1, 50);
			scoreXieLineMClip.MoveImg(outXY, outXY);
			scoreXieLine2MClip = new MyMovieClip(this);
			scoreXieLine2MClip.defExt = ".png";
			scoreXieLine2MClip.InitIt(this, "xiegang",1, 50);
			scoreXieLine2MClip.MoveImg(outXY, outXY);
			gameBestScoreNbc = new NumberClip(this);
			gameBestScoreNbc.defExt = ".png";
			gameBestScoreNbc.InitIt(this, 0);
			gameBestScoreNbc.MoveMe(outXY, outXY);
			curGameBestScoreNbc = new NumberClip(this);
			curGameBestScoreNbc.defExt = ".png";
			curGameBestScoreNbc.InitIt(this, 0);
			curGameBestScoreNbc.MoveMe(outXY, outXY);
			gameBestComboNbc = new NumberClip(this);
			gameBestComboNbc.defExt = ".png";
			gameBestComboNbc.InitIt(this, 0);
			gameBestComboNbc.MoveMe(outXY, outXY);
			curGameBestComboNbc = new NumberClip(this);
			curGameBestComboNbc.defExt = ".png";
			curGameBestComboNbc.InitIt(this, 0);
			curGameBestComboNbc.MoveMe(outXY, outXY);
			scoreNbc = new NumberClip(this);
			scoreNbc.defExt = ".png";
			scoreNbc.InitIt(this, curScore);
			scoreTxtOneMClip = new MyMovieClip(this);
			scoreTxtOneMClip.defExt = ".png";
			scoreTxtOneMClip.defMoveDuration = defMoveDuration;
			scoreTxtOneMClip.InitIt(this, "scoretxt",1, 150);
			scoreTxtOneMClip.MoveImg(outXY, outXY);
			scoreTxtTwoMClip = new MyMovieClip(this);
			scoreTxtTwoMClip.defExt = ".png";
			scoreTxtTwoMClip.defMoveDuration = defMoveDuration;
			scoreTxtTwoMClip.InitIt(this, "scoretxt",1, 150);
			scoreTxtTwoMClip.MoveImg(outXY, outXY);
			criticalScoreMClip = new MyMovieClip(this);
			criticalScoreMClip.defExt = ".png";
			criticalScoreMClip.defMoveDuration = defMoveDuration;
			criticalScoreMClip.InitIt(this, "critical",10, 50);
			criticalScoreMClip.MoveImg(outXY, outXY);
			criticalScoreMClip.GotoAndStop(1);
			criticalScore2MClip = new MyMovieClip(this);
			criticalScore2MClip.defExt = ".png";
			criticalScore2MClip.defMoveDuration = defMoveDuration;
			criticalScore2MClip.InitIt(this, "critical",10, 50);
			criticalScore2MClip.MoveImg(outXY, outXY);
			criticalScore2MClip.GotoAndStop(0);
			criticalScoreSumMClip = new MyMovieClip(this);
			criticalScoreSumMClip.defExt = ".png";
			criticalScoreSumMClip.Arg1 = 5024;
			criticalScoreSumMClip.defMoveDuration = defMoveDuration;
			criticalScoreSumMClip.InitIt(this, "plusico",3, 50);
			criticalScoreSumMClip.GotoAndStop(1);
			criticalScoreSumMClip.MoveImg(outXY, outXY);
			criticalFlickerMClip = new MyMovieClip(this);
			criticalFlickerMClip.defExt = ".png";
			criticalFlickerMClip.Arg1 = 5014;
			criticalFlickerMClip.InitIt(this, "brilliant",4, 60);
			criticalFlickerMClip.MoveImg(outXY, outXY);
			// Placed in draw order relative to the first board tile so the flash sits at the
			// board's depth rather than above every HUD element.
			DrawController.setDepthDownByObj(this, criticalFlickerMClip, gameElaLists[0]);
			criticalTxtMClip = new MyMovieClip(this);
			criticalTxtMClip.defExt = ".png";
			criticalTxtMClip.defMoveDuration = defMoveDuration;
			criticalTxtMClip.InitIt(this, "criticaltxt",1, 150);
			criticalTxtMClip.MoveImg(outXY, outXY);
			doubleScoreMClip = new MyMovieClip(this);
			doubleScoreMClip.defExt = ".png";
			doubleScoreMClip.defMoveDuration = defMoveDuration;
			doubleScoreMClip.InitIt(this, "double",1, 150);
			doubleScoreMClip.MoveImg(outXY, outXY);
			batterScoreAMClip = new MyMovieClip(this);
			batterScoreAMClip.defExt = ".png";
			batterScoreAMClip.imgScale = scoreShowScale;
			batterScoreAMClip.defMoveDuration = defMoveDuration;
			batterScoreAMClip.InitIt(this, "battersz",10, 50);
			batterScoreAMClip.MoveImg(outXY, outXY);
			batterScoreAMClip.GotoAndStop(0);
			batterScoreBMClip = new MyMovieClip(this);
			batterScoreBMClip.defExt = ".png";
			batterScoreBMClip.imgScale = scoreShowScale;
			batterScoreBMClip.defMoveDuration = defMoveDuration;
			batterScoreBMClip.InitIt(this, "battersz",10, 50);
			batterScoreBMClip.MoveImg(outXY, outXY);
			batterScoreBMClip.GotoAndStop(0);
			battersumMClip = new MyMovieClip(this);
			battersumMClip.defExt = ".png";
			battersumMClip.Arg1 = 5015;
			battersumMClip.imgScale = scoreShowScale;
			battersumMClip.defMoveDuration = defMoveDuration;
			battersumMClip.InitIt(this, "plusico",3, 50);
			battersumMClip.MoveImg(outXY, outXY);
			battersumMClip.GotoAndStop(2);
			battersumMClip.isCrossThreadTrigEvent = false;
			battersumMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			comboTxtMClip = new MyMovieClip(this);
			comboTxtMClip.defMoveDuration = defMoveDuration;
			comboTxtMClip.defExt = ".png";
			comboTxtMClip.InitIt(this, "combotxt",1, 50);
			comboTxtMClip.MoveImg(outXY, outXY);
			firstSaMClip = new MyMovieClip(this);
			firstSaMClip.defExt = ".png";
			firstSaMClip.InitIt(this, "selectbtn",3, 50);
			firstSaMClip.GotoAndStop(0);
			firstSaMClip.MoveImg(outXY, outXY);
			selSaMClip = new MyMovieClip(this);
			selSaMClip.defExt = ".png";
			selSaMClip.InitIt(this, "selectbtn",3, 50);
			selSaMClip.GotoAndStop(0);
			selSaMClip.MoveImg(outXY, outXY);
			explosion1MClip = new MyMovieClip(this);
			explosion1MClip.defExt = ".png";
			explosion1MClip.Arg1 = 5019;
			explosion1MClip.InitIt(this, "explosion",6, 80);
			explosion1MClip.GotoAndStop(0);
			explosion1MClip.MoveImg(outXY, outXY);
			explosion1MClip.isCrossThreadTrigEvent = false;
			explosion1MClip.setOnMovieEventListener(GetOnMovieEeventListener);
			explosion2MClip = new MyMovieClip(this);
			explosion2MClip.defExt = ".png";
			explosion2MClip.InitIt(this, "explosion",6, 80);
			explosion2MClip.GotoAndStop(0);
			explosion2MClip.MoveImg(outXY, outXY);
			showIcoExpMClip = new MyMovieClip(this);
			showIcoExpMClip.defExt = ".png";
			showIcoExpMClip.Arg1 = 5018;
			showIcoExpMClip.InitIt(this, "explosion",6,80);
			showIcoExpMClip.GotoAndStop(0);
			showIcoExpMClip.MoveImg(outXY, outXY);
			showIcoExpMClip.isCrossThreadTrigEvent = false;
			showIcoExpMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			showReIcoExpMClip = new MyMovieClip(this);
			showReIcoExpMClip.defExt = ".png";
			showReIcoExpMClip.Arg1 = 5018;
			showReIcoExpMClip.InitIt(this, "explosion",6,80);
			showReIcoExpMClip.GotoAndStop(0);
			showReIcoExpMClip.MoveImg(outXY, outXY);
			showReIcoExpMClip.isCrossThreadTrigEvent = false;
			showReIcoExpMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			showTime1IcoExpMClip = new MyMovieClip(this);
			showTime1IcoExpMClip.defExt = ".png";
			showTime1IcoExpMClip.Arg1 = 5018;
			showTime1IcoExpMClip.InitIt(this, "explosion",6,80);
			showTime1IcoExpMClip.GotoAndStop(0);
			showTime1IcoExpMClip.MoveImg(outXY, outXY);
			showTime1IcoExpMClip.isCrossThreadTrigEvent = false;
			showTime1IcoExpMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			showTime2IcoExpMClip = new MyMovieClip(this);
			showTime2IcoExpMClip.defExt = ".png";
			showTime2IcoExpMClip.Arg1 = 5018;
			showTime2IcoExpMClip.InitIt(this, "explosion",6,80);
			showTime2IcoExpMClip.GotoAndStop(0);
			showTime2IcoExpMClip.MoveImg(outXY, outXY);
			showTime2IcoExpMClip.isCrossThreadTrigEvent = false;
			showTime2IcoExpMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			showGamePassMClip = new MyMovieClip(this);
			showGamePassMClip.Arg1 = 5013;
			showGamePassMClip.InitIt(this, "gameover",3, 150);
			showGamePassMClip.MoveImg(outXY, outXY);
			showGamePassMClip.isCrossThreadTrigEvent = false;
			showGamePassMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			gameNextLvMClip = new MyMovieClip(this);
			// Listens for both moves and delays, because its slide-in, wait and slide-out sequence
			// uses both events.
			gameNextLvMClip.Arg1 = 5009;
			gameNextLvMClip.InitIt(this, "nextleve",1, 150);
			gameNextLvMClip.MoveImg(outXY, outXY);
			gameNextLvMClip.isCrossThreadTrigEvent = false;
			gameNextLvMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			gameNextLvMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			// The link heads and lines are built from explicit frame paths under "collage/line";
			// the line clips alternate two frames 80 ms each.
			linkHeadMClip = new MyMovieClip(this);
			linkHeadMClip.rootPath = "collage";
			linkHeadMClip.InitIt(this);
			linkHeadMClip.AddFrames("collage/line/line12.png");
			linkHeadMClip.MoveImg(outXY, outXY);
			linkHead2MClip = new MyMovieClip(this);
			linkHead2MClip.rootPath = "collage";
			linkHead2MClip.InitIt(this);
			linkHead2MClip.AddFrames("collage/line/line13.png");
			linkHead2MClip.MoveImg(outXY, outXY);
			linkHeadLineMClip = new MyMovieClip(this);
			linkHeadLineMClip.rootPath = "collage";
			linkHeadLineMClip.InitIt(this);
			linkHeadLineMClip.AddFrames("collage/line/line8.png",80);
			linkHeadLineMClip.AddFrames("collage/line/line9.png",80);
			linkHeadLineMClip.MoveImg(outXY, outXY);
			linkHeadLine2MClip = new MyMovieClip(this);
			linkHeadLine2MClip.rootPath = "collage";
			linkHeadLine2MClip.InitIt(this);
			linkHeadLine2MClip.AddFrames("collage/line/line10.png",80);
			linkHeadLine2MClip.AddFrames("collage/line/line11.png",80);
			linkHeadLine2MClip.MoveImg(outXY, outXY);
			CongratulationsMClip = new MyMovieClip(this);
			CongratulationsMClip.defMoveDuration = defMoveDuration;
			CongratulationsMClip.InitIt(this, "congratulations", 5, 50);
			CongratulationsMClip.MoveImg(outXY, outXY);
			// The large centred prop icon; frames 0, 1 and 2 are the reshuffle, prompt and special
			// item pictures, and Arg2 carries the pending action to the listeners.
			showgameIcoMClip = new MyMovieClip(this);
            showgameIcoMClip.Arg1 = 5020;
            showgameIcoMClip.InitIt(this, "specialicoshow", 3, 150);
            showgameIcoMClip.MoveImg(outXY, outXY);
            showgameIcoMClip.isCrossThreadTrigEvent = false;
            showgameIcoMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
            showgameIcoMClip.setOnMovieEventListener(GetOnMovieEeventListener);
            gameMedalsMClip = new MyMovieClip(this);
            gameMedalsMClip.Arg1 = 5035;
            gameMedalsMClip.defMoveDuration = defMoveDuration;
            gameMedalsMClip.InitIt(this, "newrecord", 1, 50);
            gameMedalsMClip.MoveImg(outXY, outXY);
            showFlownMClip = new MyMovieClip(this);
            showFlownMClip.Arg1 = 5033;
            showFlownMClip.InitIt(this, "showflown", 3, 200);
            showFlownMClip.GotoAndStop(0);
            showFlownMClip.MoveImg(outXY, outXY);
            showFlownMClip.isCrossThreadTrigEvent = false;
            showFlownMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			
		}
	}
	private int picWidth;
	private int myToViewId;
	private MyMovieClip switchSjMClip;

	private static String line = "/line/line";
	private int val, marginTop = 0, marginleft = 0, // 图片数字左侧边距;
			batterMarginLeft; // 连动标签左边距
	private int[] showarr;
	private MyMovieClip cloudMClip, cloud2MClip;
	// 游戏背景
	private MyMovieClip gameBgMClip, gameBg1MClip, gameBg2MClip, gameBg3MClip, gameBg4MClip;
	private MyMovieClip gameOtLogoMClip;
	private MyMovieClip gameContinueMClip,
			pauseBtnMClip;
	// 倒计时
	private MyMovieClip timesRightMClip;
	private NumberClip curLvNbc;

	/**
	 * Tiles four background images in a 2 x 2 grid, each placed from its neighbours' sizes, then
	 * puts the function bar background at the screen bottom and two scrolling cloud layers at the
	 * top.
	 */
	private void SetGameBackground() {
		gameBgMClip = new MyMovieClip(this);
		gameBgMClip.defExt = ".jpg";
		gameBgMClip.InitIt(this, "gamebg", 4, 150);
		gameBgMClip.GotoAndStop(0);
		gameBgMClip.MoveImg(0, 0);

		gameBg1MClip = new MyMovieClip(this);
		gameBg1MClip.defExt = ".jpg";
		gameBg1MClip.InitIt(this, "gamebg", 4, 150);
		gameBg1MClip.GotoAndStop(1);
		gameBg1MClip.MoveImg(gameBgMClip.getW(), 0);

		gameBg2MClip = new MyMovieClip(this);
		gameBg2MClip.defExt = ".jpg";
		gameBg2MClip.InitIt(this, "gamebg", 4, 150);
		gameBg2MClip.GotoAndStop(2);
		gameBg2MClip.MoveImg(0, gameBgMClip.getH());

		gameBg3MClip = new MyMovieClip(this);
		gameBg3MClip.defExt = ".jpg";
		gameBg3MClip.InitIt(this, "gamebg", 4, 150);
		gameBg3MClip.GotoAndStop(3);
		gameBg3MClip.MoveImg(gameBg2MClip.getW(), gameBg1MClip.getH());
		

		gameBg4MClip = new MyMovieClip(this);
		gameBg4MClip.defExt = ".png";
		gameBg4MClip.InitIt(this, "functionbg", 1, 150);
		gameBg4MClip.GotoAndStop(0);
		gameBg4MClip.MoveImg(0, MyHeight - gameBg4MClip.getH());

		cloudMClip = new MyMovieClip(this);
		cloudMClip.InitIt(this, "cloud", 2, 150);
		cloudMClip.GotoAndStop(0);
		cloudMClip.MoveImg(0, 0);
		cloudMClip.PlayScroll(1, 3, false);
		
		cloud2MClip = new MyMovieClip(this);
		cloud2MClip.InitIt(this, "cloud", 2, 150);
		cloud2MClip.GotoAndStop(1);
		cloud2MClip.MoveImg(0, 0);
		cloud2MClip.PlayScroll(0, 3, false);

		gameOtLogoMClip = new MyMovieClip(this);
		gameOtLogoMClip.Arg1 = 5030;
		gameOtLogoMClip.InitIt(this, "banner", 2, 150);
		gameOtLogoMClip.GotoAndStop(0);
		gameOtLogoMClip.MoveImg(0, 0);
	}

	/**
	 * 显示暴击动画 SetShowCriticalSumCore
	 * 
	 * @param X
	 *            当前选中对象的坐标
	 * @param Y
	 *            当前选中对象的坐标
	 * @param sync
	 *            是否同步
	 */
	private void SetShowCriticalSumCore(int X, int Y, boolean sync) {
		// The critical text is drawn 160 scaled pixels away from the linked tile, above it when
		// the tile is in the lower half of the screen and below otherwise, so it stays on screen.
		// Clips are stopped before being moved so an earlier run's motion cannot carry on from the
		// new spot.
		int oneScoreY = Y;
		if (oneScoreY > MyHeight / 2) {
			oneScoreY -= CmdTool.GetSysScale(160);
		} else {
			oneScoreY += CmdTool.GetSysScale(160);
		}
		criticalScoreSumMClip.Stop(sync);
		criticalScoreMClip.Stop(sync);
		criticalScore2MClip.Stop(sync);
		criticalTxtMClip.Stop(sync);

		criticalTxtMClip.imgAlpha = 0;
		doubleScoreMClip.imgAlpha = 0;
		int txtX = X;
		// If the text would run past the right edge it is drawn ending at X instead of starting
		// there.
		if ((criticalTxtMClip.getW() + X) > MyWidth) {
			txtX = X - criticalTxtMClip.getW();
		}
		criticalTxtMClip.MoveImg(txtX, oneScoreY - criticalTxtMClip.getH(), sync);
		doubleScoreMClip.MoveImg((MyWidth - doubleScoreMClip.getW()) / 2,
				(MyHeight - doubleScoreMClip.getH()) / 2, sync);


		// Both texts rise by scoreMoveVal at speed scoreMoveSpeed while their alpha falls from
		// startScoreAlpha to 0.
		criticalTxtMClip.Move(criticalTxtMClip.imgX, criticalTxtMClip.imgY,
				criticalTxtMClip.imgX, criticalTxtMClip.imgY - scoreMoveVal, scoreMoveSpeed, startScoreAlpha, 0);
		doubleScoreMClip.Move(doubleScoreMClip.imgX, doubleScoreMClip.imgY,
				doubleScoreMClip.imgX, doubleScoreMClip.imgY - scoreMoveVal, scoreMoveSpeed, startScoreAlpha, 0);

	}

	/**
	 * 显示连击总分 SetShowBatterSumScore
	 * 
	 * @param sync
	 *            是否同步
	 */
	private void SetShowBatterSumScore(boolean isShow, boolean sync) {
		// Shows the combo count with one or two digit clips. Below 10 only clip A is used and B is
		// parked; from 10 up, A shows the tens and B the ones, so a batterNum of 23 shows A on
		// frame 2 and B on frame 3.
		int batterc = 0;
		batterScoreBMClip.SynShakeRadian(null);
		battersumMClip.Stop(sync);
		batterScoreAMClip.Stop(sync);
		batterScoreBMClip.Stop(sync);
		comboTxtMClip.Stop(sync);
		
		if (batterNum >= 10) {
			batterc = batterNum / 10;
		} else {
			batterScoreBMClip.MoveImg(outXY, outXY, sync);
			batterScoreAMClip.GotoAndStop(batterNum, sync);
		}
		// 设置初始位置
		batterMarginLeft = sumBScorept.XPoint - (batterScoreBMClip.getW() * 3);
		if (batterMarginLeft < 0) {
			batterMarginLeft = sumBScorept.XPoint
					+ (batterScoreBMClip.getW() * 4);
		}
		// 连击数官标
		battersumMClip.MoveImg(batterMarginLeft, sumBScorept.YPoint, sync);
		comboTxtMClip.MoveImg(batterMarginLeft, sumBScorept.YPoint - comboTxtMClip.getH(), sync);
		// Each clip is placed right after the previous one, so the label, tens and ones form one
		// left-to-right row with the combo text above the label.
		batterMarginLeft += battersumMClip.getW();
		// 连击数量
		batterScoreAMClip.MoveImg(batterMarginLeft, sumBScorept.YPoint, sync);
		if (batterc > 0) {
			batterMarginLeft += batterScoreAMClip.getW();
			batterScoreBMClip.MoveImg(batterMarginLeft, sumBScorept.YPoint, sync);
			batterScoreAMClip.GotoAndStop(batterc, sync);
			batterScoreBMClip.GotoAndStop(batterNum % 10, sync);
			//对齐高度
			batterScoreBMClip.SynImgY(batterScoreAMClip);
		}
		// ##############播放动画##############################################

		comboTxtMClip.Move(comboTxtMClip.imgX, comboTxtMClip.imgY, comboTxtMClip.imgX,
				comboTxtMClip.imgY - scoreMoveVal, scoreMoveSpeed, startScoreAlpha, 0);
		battersumMClip.Move(battersumMClip.imgX, battersumMClip.imgY,
				battersumMClip.imgX, battersumMClip.imgY - scoreMoveVal, scoreMoveSpeed,
				startScoreAlpha, 0);
		batterScoreAMClip.Move(batterScoreAMClip.imgX, batterScoreAMClip.imgY,
				batterScoreAMClip.imgX, batterScoreAMClip.imgY - scoreMoveVal,
				scoreMoveSpeed, startScoreAlpha, 0);
		if (batterc > 0) {
			batterScoreBMClip.Move(batterScoreBMClip.imgX,
					batterScoreBMClip.imgY, batterScoreBMClip.imgX,
					batterScoreBMClip.imgY - scoreMoveVal, scoreMoveSpeed, startScoreAlpha, 0);
		}
	}

	/**
	 * 初始设置游戏
	 */
	private void InitGameSet() {
		// Builds and lays out the function bar and pause panel buttons, once. The bottom row is
		// prompt, rearrange, time panel and pause, left to right and centred: with widths 80, 80,
		// 200 and 80 on a 480-wide screen the row starts at 20, giving x = 20, 100, 180 and 380.
		if(!hasInit){
			pauseBtnMClip = new MyMovieClip(this);
			pauseBtnMClip.Arg1 = 5008;
			pauseBtnMClip.InitIt(this, "pausebtn", 2, 150);
			pauseBtnMClip.GotoAndStop(0);
			

			// 继续
			gameContinueMClip = new MyMovieClip(this);
			gameContinueMClip.Arg1 = 5012;
			gameContinueMClip.InitIt(this, "continuebtn", 2, 150);
			gameContinueMClip.GotoAndStop(0);
			// outXY, outXY parks a clip off screen until it is needed.
			gameContinueMClip.MoveImg(outXY, outXY);

			// 返回
			backBtnMClip = new MyMovieClip(this);
			backBtnMClip.Arg1 = 5001;
			backBtnMClip.InitIt(this, "backbtn", 2, 150);
			backBtnMClip.MoveImg(outXY, outXY);

			// 重新开始按钮
			reStartBtnMClip = new MyMovieClip(this);
			reStartBtnMClip.Arg1 = 5002;
			reStartBtnMClip.InitIt(this, "clearbtn", 2, 150);
			reStartBtnMClip.MoveImg(outXY, outXY);

			// 音乐开
			gameSoundMClip = new MyMovieClip(this);
			gameSoundMClip.Arg1 = 5007;
			gameSoundMClip.InitIt(this, "roundsetbtn", 4, 150);
			gameSoundMClip.MoveImg(outXY, outXY);
			if (DrawController.PlaySoundOn) {
				gameSoundMClip.GotoAndStop(0);
			} else {
				gameSoundMClip.GotoAndStop(1);
			}

			// 背景音乐
			gamebgSoundMClip = new MyMovieClip(this);
			gamebgSoundMClip.Arg1 = 5034;
			gamebgSoundMClip.InitIt(this, "notebtn", 4, 150);
			gamebgSoundMClip.MoveImg(outXY, outXY);
			if (CmdTool.bgSoundOn) {
				gamebgSoundMClip.GotoAndStop(0);
			} else {
				gamebgSoundMClip.GotoAndStop(1);
			}
			// 重排
			gameRearrangeMClip = new MyMovieClip(this);
			gameRearrangeMClip.Arg1 = 5010;
			// Arg2 of the prompt and rearrange buttons counts remaining uses, starting at 5; the
			// shown frame is 5 - Arg2, so a full button shows frame 0.
			gameRearrangeMClip.Arg2 = 5;
			gameRearrangeMClip.InitIt(this, "rearrangementbtn", 6, 150);
			gameRearrangeMClip.GotoAndStop(0);

			// 提示
			gamePromptMClip = new MyMovieClip(this);
			gamePromptMClip.Arg1 = 5011;
			gamePromptMClip.Arg2 = 5;
			gamePromptMClip.InitIt(this, "promptbtn", 6, 150);
			gamePromptMClip.GotoAndStop(0);

			int marginleft = (MyWidth - gamePromptMClip.getW()
					- gameRearrangeMClip.getW() - timesBgMClip.getW() - pauseBtnMClip.getW()) / 2;
			int margintop = MyHeight - gamePromptMClip.getH();

			gamePromptMClip.MoveImg(marginleft, margintop);
			marginleft += gamePromptMClip.getW();
			gameRearrangeMClip.MoveImg(marginleft, margintop);
			marginleft += gameRearrangeMClip.getW();

			timesBgMClip.MoveImg(marginleft, margintop);

			// The countdown strip is centred across the time panel and raised two strip heights
			// above its bottom edge; the three bar pieces then follow one another from its left.
			countDownMClip.MoveImg(marginleft
					+ (timesBgMClip.getW() - countDownMClip.getW()) / 2, timesBgMClip.getH()
					+ margintop - countDownMClip.getH() - countDownMClip.getH());
			

			timesLeftMClip.MoveImg(countDownMClip.imgX, countDownMClip.imgY);
			timesCenterMClip.MoveImg(countDownMClip.imgX + timesLeftMClip.getW(), countDownMClip.imgY);
			timesRightMClip.MoveImg(timesCenterMClip.imgX
					+ timesCenterMClip.getW(), countDownMClip.imgY);;
			
			marginleft += timesBgMClip.getW();

			pauseBtnMClip.MoveImg(marginleft, margintop);

			scoreNbc.MoveMe(timesBgMClip.imgX+ CmdTool.GetSysScale(32),
					timesBgMClip.imgY + CmdTool.GetSysScale(15));
			

			// ### 移动当前关卡标签
			curLevelBgMClip = new MyMovieClip(this);
			curLevelBgMClip.Arg1 = 5026;
			curLevelBgMClip.InitIt(this, "levebg", 1, 150);
			curLevelBgMClip.isCrossThreadTrigEvent=false;
			curLevelBgMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			curLevelBgMClip.MoveImg(0, CmdTool.GetSysScale(100));

			// ### 移动当前关卡数值
			curLvNbc = new NumberClip(this);
			curLvNbc.defExt = ".png";
			curLvNbc.InitIt(this, curLevel);
			curLvNbc.MoveMe(
					(curLevelBgMClip.getW() / 2 - CmdTool.GetSysScale(14)), CmdTool
							.GetSysScale(96)
							+ (curLevelBgMClip.getH() - curLvNbc.getH()));


			// The special item has no clip listener; setGameLinkClick handles its pickup by
			// comparing positions.
			gameSpecialIcoMClip = new MyMovieClip(this);
			gameSpecialIcoMClip.defExt = ".png";
			gameSpecialIcoMClip.InitIt(this, "specialico", 3, 50);
			gameSpecialIcoMClip.GotoAndStop(2);
			gameSpecialIcoMClip.MoveImg(outXY, outXY);

			// ### 提示标签
			gamepromptIcoMClip = new MyMovieClip(this);
			gamepromptIcoMClip.defExt = ".png";
			gamepromptIcoMClip.Arg1=5017;
			gamepromptIcoMClip.InitIt(this, "specialico", 2, 50);
			gamepromptIcoMClip.GotoAndStop(1);
			gamepromptIcoMClip.MoveImg(outXY, outXY);
			gamepromptIcoMClip.isCrossThreadTrigEvent=false;
			gamepromptIcoMClip.setOnMovieEventListener(GetOnMovieEeventListener);

			// ### 重排标签
			gamerearrangeIcoMClip = new MyMovieClip(this);
			gamerearrangeIcoMClip.defExt = ".png";
			gamerearrangeIcoMClip.Arg1=5016;
			gamerearrangeIcoMClip.InitIt(this, "specialico", 1, 50);
			gamerearrangeIcoMClip.GotoAndStop(0);
			gamerearrangeIcoMClip.MoveImg(outXY, outXY);
			gamerearrangeIcoMClip.isCrossThreadTrigEvent=false;
			gamerearrangeIcoMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			
			// ### +增加时间标签1
			gametimeIco1MClip = new MyMovieClip(this);
			gametimeIco1MClip.defExt = ".png";
			gametimeIco1MClip.Arg1=5028;
			gametimeIco1MClip.InitIt(this, "specialico", 4, 50);
			gametimeIco1MClip.GotoAndStop(3);
			gametimeIco1MClip.MoveImg(outXY, outXY);
			gametimeIco1MClip.isCrossThreadTrigEvent=false;
			gametimeIco1MClip.setOnMovieEventListener(GetOnMovieEeventListener);
			
			// ### +增加时间标签2
			gametimeIco2MClip = new MyMovieClip(this);
			gametimeIco2MClip.defExt = ".png";
			gametimeIco2MClip.Arg1=5029;
			gametimeIco2MClip.InitIt(this, "specialico", 4, 50);
			gametimeIco2MClip.GotoAndStop(3);
			gametimeIco2MClip.MoveImg(outXY, outXY);
			gametimeIco2MClip.isCrossThreadTrigEvent=false;
			gametimeIco2MClip.setOnMovieEventListener(GetOnMovieEeventListener);
			
			/*
			 * # //############################特殊功能移动结束####################################
			 */

			// ## 可点击事件加入列表
			needClickMCIndex++;
			gameNeedClickMyMovieClips[needClickMCIndex] = backBtnMClip;
			needClickMCIndex++;
			gameNeedClickMyMovieClips[needClickMCIndex] = reStartBtnMClip;
			needClickMCIndex++;
			gameNeedClickMyMovieClips[needClickMCIndex] = pauseBtnMClip;
			needClickMCIndex++;
			gameNeedClickMyMovieClips[needClickMCIndex] = gameSoundMClip;
			needClickMCIndex++;
			gameNeedClickMyMovieClips[needClickMCIndex] = gamePromptMClip;
			needClickMCIndex++;
			gameNeedClickMyMovieClips[needClickMCIndex] = gameRearrangeMClip;
			needClickMCIndex++;
			gameNeedClickMyMovieClips[needClickMCIndex] = gameContinueMClip;
			needClickMCIndex++;
			gameNeedClickMyMovieClips[needClickMCIndex] = gamebgSoundMClip;
		
		}

	}

	/**
	 * 初始化物品图片列表
	 * 
	 * @param sync
	 */
	private void initGameMClipList(boolean sync) {
		// 物品图片
		for (int i = 0; i < CmdTool.GameMcCnt; i++) {
			// Each tile clip holds frame 0 for an empty cell, frames 1 to GamePicCnt for the
			// pictures, and then the eight line frames from AddLinePic at GamePicCnt + 1 to
			// GamePicCnt + 8, which ShowLinkEffect plays along a link path.
			MyMovieClip mc = new MyMovieClip(this);
			mc.rootPath = "collage";
			mc.defExt = ".png";
			mc.InitIt(this, "element", CmdTool.GamePicCnt + 1, 150);
			AddLinePic(mc,sync);
			mc.GotoAndStop(0, sync);
			gameElaLists[i] = mc;

		}
	}

	// 为图片追加连线帧
	private void AddLinePic(MyMovieClip mc,boolean sync) {
		// Appends line0.png to line7.png after the picture frames; the loop uses the addlineIndex
		// field as its counter.
		for (addlineIndex = 0; addlineIndex < 2 * 4; addlineIndex++) {
			mc.AddFrames("collage"+line + addlineIndex + ".png");
		}
	}

	/*
	 * 初始化游戏数据
	 */
	public void initGameData(boolean sync) {
		// Loads the stored records into the best-score counters, picks the level's pictures,
		// refills the time bar and deals the board. Any exception is swallowed, leaving the screen
		// as it was.
		try {
			bestRecord = CmdTool.GetBestRecord(getContext());
			// 最高分纪录
			gameBestScoreNbc.ChangeNum(bestRecord[0], false, sync);
			// 最连击数
			gameBestComboNbc.ChangeNum(bestRecord[1], false, sync);
			getgamepic.getGamePicList();
			showTimeArticle(sync);
			showGamePicList(sync);
		} catch (Exception e) {
		}
	}

	/**
	 * 显示物品信息
	 * 
	 * @param sync
	 *            是否同步
	 */
	private void showGamePicList(boolean sync) {
		// Deals a level: the map is regenerated until getgamepic reports no deadlock, so each
		// level starts with a link available by that check. Tiles are positioned only on the first
		// deal, since cells never move afterwards; later deals only change frames and Arg1. Arg1
		// holds the picture id, or -1 for an empty cell, and every tap and shake test relies on
		// it.
		try {
			if(visbMcList!=null)
				visbMcList.clone();
			curLvNbc.ChangeNum(curLevel, false, sync);
			scoreNbc.ChangeNum(curScore, false, sync);
			// 是否初始位置
			imgX = marginleft;
			imgY = marginTop;

			// 停止选中动画
			stopShakeMC(sync);
			//关闭特殊标签
			setGamePropsIcoSa(sync);
			// 装载一盘
			getgamepic.getGameMap();
			while (getgamepic.isDeadLock) {
				getgamepic.getGameMap();
			}

			// Cells are indexed row * row length + column. Other code indexes the same array as
			// XPoint * (horCount + 2) + YPoint, so each map row must be horCount + 2 long.
			for (int i = 0; i < CmdTool.map.length; i++) {
				showarr = CmdTool.map[i];
				for (int j = 0; j < showarr.length; j++) {
					val = showarr[j];
					showMc = gameElaLists[showarr.length * i + j];
					showMc.StopShake(sync);
					showMc.Rotate(0f, 0f, 0f, sync);
					showMc.Arg1 = val;
					
					
					if (!isInitLocation) {
						showMc.MoveImg(imgX, imgY, sync);
						imgX += picWidth;
						// 算出行Y坐标
						if ((j + 1) == showarr.length) {
							imgY += picWidth;
							// 重新设置列坐标
							imgX = marginleft;
						}
					}
					
					if (val == -1) {
						showMc.GotoAndStop(0, sync);						
					} else {
						showMc.GotoAndStop(val, sync);
						//显示动画七彩图
						setShowGameProps(val, showMc.imgX,
								showMc.imgY, sync);
					}
					// Occupied cells fade in from alpha 155 to 255.
					if(val!=-1)
						showMc.AlphaAnimation(155, 255, 10);
				}
			}
			// 初始化连动数
			isInitLocation = true;
			isCritical = false;
			gamePause = false;
			firstMc = null;
			batterNum = 0;
			batterTimes = 0;
			isNextLv = false;
			// 返回菜单后是否为暂停状态
			if (isHomePause || isOnPause) {
				isOnPause = false;
				isHomePause = false;
				isPause = true;
				ClickGamePause(sync);
			} else {
				isPause = false;
				// 可以点击
				isClick = false;
				// 倒计时可以执行
				timerStop = false;
				if (CmdTool.bgSoundOn)
					CmdTool.SetGameBgMisic(true);
			}
		} catch (Exception e) {
		}
	}

	private int touchIndex;
	private MyMovieClip curLevelBgMClip;
	private int eventX;
	private int eventY;
	private int linksa;
	private MyMovieClip linkMc;
	private Point A;
	private Point B;
	private MyMovieClip cornerA;
	private MyMovieClip cornerB;
	private Point ChangeP;
	private MyMovieClip ChangeMc;
	private int[] arr;
	private MyMovieClip linkHeadMClip;
	private MyMovieClip linkHead2MClip;
	private MyMovieClip gameSpecialIcoMClip;
	private int roundNum;
	private int criticalShowTime;
	private MyMovieClip criticalMC;
	private MyMovieClip criticalFlickerMClip;
	static private Object TheLock = new Object();  
	/**
	 * Places each prop's icon over the first dealt tile whose picture id equals that prop's random
	 * index. Arg2 of 1 marks the prop as placed, so later tiles with the same id get nothing, and
	 * the else-if chain gives a tile at most one prop. setVisibility(false) shows the icon,
	 * matching SetGameIcoVisb where true hides it.
	 */
	private void setShowGameProps(int cVal,int x,int y,boolean Invalid)
	{
	
		if(cVal==getgamepic.randomOTlogoIndex&&this.gameSpecialIcoMClip.Arg2!=1)
		{ //插入闪现道具			
			this.gameSpecialIcoMClip.MoveImg(x,y, Invalid);		
			this.gameSpecialIcoMClip.imgAlpha=255;
			this.gameSpecialIcoMClip.setVisibility(false, Invalid);	
			DrawController.setDepthTop(this,gameSpecialIcoMClip,Invalid);
			gameSpecialIcoMClip.Arg2=1;
			otlogoIcoClearNum=3;
		}
		else if(cVal==getgamepic.randomPromptIndex&&this.gamepromptIcoMClip.Arg2!=1)
		{ //插入提示道具
			this.gamepromptIcoMClip.MoveImg(x,y, Invalid);		
			this.gamepromptIcoMClip.imgAlpha=255;
			this.gamepromptIcoMClip.setVisibility(false, Invalid);	
			DrawController.setDepthTop(this,gamepromptIcoMClip,Invalid);
			gamepromptIcoMClip.Arg2=1;		
		}
		else if(cVal==getgamepic.randomRearrangeIndex&&this.gamerearrangeIcoMClip.Arg2!=1)
		{ //插入重排道具
			this.gamerearrangeIcoMClip.MoveImg(x,y, Invalid);		
			this.gamerearrangeIcoMClip.imgAlpha=255;
			this.gamerearrangeIcoMClip.setVisibility(false, Invalid);	
			DrawController.setDepthTop(this,gamerearrangeIcoMClip,Invalid);
			gamerearrangeIcoMClip.Arg2=1;
		}
		else if(cVal==getgamepic.randomtime1Index&&this.gametimeIco1MClip.Arg2!=1)
		{ //插入增时道具
			this.gametimeIco1MClip.MoveImg(x,y, Invalid);		
			this.gametimeIco1MClip.imgAlpha=255;
			this.gametimeIco1MClip.setVisibility(false, Invalid);	
			DrawController.setDepthTop(this,gametimeIco1MClip,Invalid);
			gametimeIco1MClip.Arg2=1;		
		}
		else if(cVal==getgamepic.randomtime2Index&&this.gametimeIco2MClip.Arg2!=1)
		{ //插入增时道具
			this.gametimeIco2MClip.MoveImg(x,y, Invalid);		
			this.gametimeIco2MClip.imgAlpha=255;
			this.gametimeIco2MClip.setVisibility(false, Invalid);	
			DrawController.setDepthTop(this,gametimeIco2MClip,Invalid);
			gametimeIco2MClip.Arg2=1;		
		}
	}
	/**
	 * Marks every prop icon as unplaced so the next deal can place them again.
	 */
	private void setGamePropsIcoSa(boolean Invalid)
	{
		//重置道具图标状态
		gameSpecialIcoMClip.Arg2=-1;
		gamepromptIcoMClip.Arg2=-1;
		gamerearrangeIcoMClip.Arg2=-1;
		gametimeIco1MClip.Arg2=-1;
		gametimeIco2MClip.Arg2=-1;		
	}
	
	/**
	 * Redraws the time bar from the elapsed count CountDownTimes - curTimes. The first call after
	 * a reset measures the centre width and derives per-unit values, spreading the width over
	 * CountDownTimes - 2 units so the bar is empty when one unit remains. For example, with width
	 * 200 and CountDownTimes 52, each unit takes 4 pixels, and after 11 units the stretch is 1 -
	 * 40 / 200 = 0.8.
	 */
	private void setTimeArticle(boolean Invalid)
	{
		
		if(allArtW==-1)
		{
			allArtW=timesCenterMClip.getW();
			timesOneWidth=(float) (allArtW*1.0/(CmdTool.CountDownTimes-2)*1.0);
			centerOneWidth=1.0f/allArtW;
			// Integer division: a centre 100 wide gives 1, so the flames' alpha is 255 minus the
			// visible width, while any width over 150 gives 0 and keeps the flames fully opaque.
			oneImgAlpha=150/allArtW;
		}
		if(CmdTool.CountDownTimes-curTimes<1)
		{
			timesRightMClip.setVisibility(false,Invalid);
			timesLeftMClip.setVisibility(false,Invalid);
			timesCenterMClip.StretchBitX(1,Invalid);
		}else
		{
			// At the first elapsed unit the right end piece appears and the flames start playing
			// at the bar's moving end.
			if(CmdTool.CountDownTimes-curTimes==1)
			{
				timesRightMClip.setVisibility(true,Invalid);
				timeskindleMClip.Play(false, Invalid);
			}else
			{
				if(timesRightMClip.Arg2!=-1)
				{
					timesRightMClip.setVisibility(true,Invalid);
					timesRightMClip.Arg2=-1;
				}	
				curW=((CmdTool.CountDownTimes-curTimes-1))*timesOneWidth;
				timesCenterMClip.StretchBitX(1-(curW)*centerOneWidth,Invalid);
				setTimeArticleColor(Invalid);
			}
			timeskindleMClip.imgAlpha=255-(oneImgAlpha)*(int)(timesCenterMClip.getW()*timesCenterMClip.imgStretchBitX);
			// The flames sit centred on the end of the visible part of the bar, 6 scaled pixels
			// below its bottom edge.
			timeskindleMClip.MoveImg(timesCenterMClip.imgX+(int)(timesCenterMClip.getW()*timesCenterMClip.imgStretchBitX)-timeskindleMClip.getW()/2,timesCenterMClip.imgY+timesCenterMClip.getH()-timeskindleMClip.getH()+CmdTool.GetSysScale(6), Invalid);
		}
		
	}
	private void setTimeArticleColor(boolean Invalid)
	{
		// The bar changes colour when its fraction lands inside a window, 0.55 to 0.6 and then
		// 0.25 to 0.3; at 0.02 per unit, as in the example above, two ticks fall in each window.
		if(timesCenterMClip.imgStretchBitX>0.55f&&timesCenterMClip.imgStretchBitX<0.6f)
		{
			 timesRightMClip.GotoAndStop(6, Invalid);
			 timesCenterMClip.GotoAndStop(4, Invalid);
			 timesLeftMClip.GotoAndStop(5,Invalid);
		}
		else if((timesCenterMClip.imgStretchBitX>0.25f&&timesCenterMClip.imgStretchBitX<0.3f))	
		{
			 timesRightMClip.GotoAndStop(9, Invalid);
			 timesCenterMClip.GotoAndStop(7, Invalid);
			 timesLeftMClip.GotoAndStop(8,Invalid);
		}
    }
	/**
	 * Refills the bar: full width, end pieces hidden, first colour set, and allArtW reset so
	 * setTimeArticle measures again against the new CountDownTimes.
	 */
	private void showTimeArticle(boolean Invalid) 
	{	
		timesLeftMClip.setVisibility(false, Invalid);
		timesLeftMClip.Arg2=1;
		timesCenterMClip.StretchBitX(1,Invalid);
		timesRightMClip.setVisibility(false, Invalid);
		timesRightMClip.Arg2=1;
		allArtW=-1;
		curTimes=CmdTool.CountDownTimes;
		timesRightMClip.GotoAndStop(3, Invalid);
		timesCenterMClip.GotoAndStop(1, Invalid);
		timesLeftMClip.GotoAndStop(2,Invalid);
	}
	
	
	/**
	 * Runs once per live tick. While a critical cell is flashing, it counts 15 ticks and then
	 * removes the flash. Otherwise, each call with isCritical false counts toward
	 * CmdTool.criticalTimes; on that count, a draw below 55 from getCritical(100) picks a random
	 * cell, and if that cell holds a tile it flashes and isCritical stays true, which stops the
	 * counting until the flash ends or is linked.
	 */
	private void setCritical(boolean Invalid)
	{//设置频闪	
		 if(staticCritical)
		 {//显示频闪效果
			 criticalShowTime++;
			 if(criticalShowTime ==15)
			 {			 
				criticalShowTime =0;
				if( criticalFlickerMClip.Arg2 !=-1)
				{
				criticalFlickerMClip.Arg2=-1;	
				criticalFlickerMClip.GotoAndStop(0, Invalid);
				criticalFlickerMClip.MoveImg(outXY,outXY, Invalid);
				}
				staticCritical = false;
				isCritical=false;
				criticalTimes=0;
			 }
		 }
		 if(!isCritical)
		 {
			isCritical=true;
			criticalTimes++;
			if(this.criticalTimes==CmdTool.criticalTimes)
			{
				criticalTimes=0;							
				rval=getgamepic.getCritical(100);
				if(rval<55)
				{
					roundNum=getgamepic.getCritical((CmdTool.horCount+2)*(CmdTool.verCount+2));
					criticalMC=this.gameElaLists[this.roundNum];
					// An empty cell cannot flash, so the attempt is dropped and counting restarts.
					if(criticalMC.Arg1!=-1)
					{
						criticalFlickerMClip.MoveImg(criticalMC.imgX, criticalMC.imgY, Invalid);
						criticalFlickerMClip.Play(false, Invalid);
						criticalShowTime =0;
						staticCritical = true;
						return;
					}
				}					
			}
			isCritical=false;
		 }
	}
	/**
	 * Action 0 is touch-down and 1 is touch-up; other actions, such as moves, are ignored. Both
	 * run under the static TheLock, which ForceGotoNextLevel also takes, so a tap and a forced
	 * level pass never interleave. Any exception is swallowed so a bad touch cannot stop the view.
	 */
	public void onTouch(GTouchLine mTL) 
	{	
		try
		{
			if ((hasInit)&&(mTL != null) && (mTL.mCurDot != null) ) 
			{		
				GTouchDot mTD = mTL.mCurDot;
				this.eventX=mTD.mX;
				this.eventY=mTD.mY;
				switch (mTD.mA) 
				{
				case 0://点下屏幕	
					synchronized(TheLock)
					{
						// The first touch after onPause resumes drawing; the pause panel stays
						// open until Continue is pressed.
						if(this.isPauseMe)
						{
							this.curGameSa=0;
							this.isPauseMe=false;
							DrawController.ResumeMe();
						}
						if(this.ClickMenuBtnMClip(true,true)) return;
					
						// isClick is set before the board is tested; clickGamePicMc clears it
						// again unless a link is found, in which case the link sequence keeps taps
						// blocked until it finishes.
						if(this.curSelMClipArg==-1&&!isClick&&!this.gamePause&&!this.gameOver)
						{
							isClick=true;
							clickGamePicMc(true);			
						}
					}		
					break;
				case 1://离开屏幕
					synchronized(TheLock)
					{	
					
					
					  // Only a touch that began on a button is finished here; ClickMenuBtnMClip
					  // fires it if released over the same button.
					  if(this.curSelMClipArg!=-1)
					  {
						  this.ClickMenuBtnMClip(false,true);			
					  }
					  this.curSelMClipArg=-1;
					
					}
					break;		
				}
			}
		}
		catch (Exception e)
		{
			
		}	
	}
	/**
	 * Stops the two hinted tiles shaking, resets their rotation and marks the hint as gone.
	 */
	private void stopShakeMC(boolean Invalid)
	{
		if(promptArr!=null&&promptArr.length>1&&promptArr[0]!=-1)
		{
			pointMc=gameElaLists[promptArr[0]];
			promptArr[0]=-1;
			pointMc.StopShake(Invalid);
			pointMc.SynShakeRadian(null);
			pointMc.imgDegrees=0f;
			pointMc=gameElaLists[promptArr[1]];
			promptArr[1]=-1;
			pointMc.StopShake(Invalid);
			pointMc.imgDegrees=0f;
			pointMc.SynShakeRadian(null);
		}		
	}
	
	
	/**
	 * Flower effect at the given point: pass sound, play, fade 255 to 0 in 130 steps, and case
	 * 5033 parks it after 4000 ms.
	 */
	private void showFlown(int X,int Y,boolean Invalid)
	{
		this.AddPlaySound(R.raw.pass);
		showFlownMClip.MoveImg(X,Y, Invalid);
		showFlownMClip.GotoAndPlay(1, false, Invalid);
		showFlownMClip.AlphaAnimation(255,0, 130);
		showFlownMClip.ExecDelay(4000);
	}	
	
	
	/**
	 * Finds the first occupied tile under the touch. With nothing selected it becomes firstMc; a
	 * tile with the same picture at another position is tried as a link; a different picture moves
	 * the selection and breaks the combo. Tapping the selected tile again matches neither branch,
	 * so nothing changes.
	 */
	private void clickGamePicMc(boolean Invalid)
	{//处理点击游戏块
					
			     stopShakeMC(Invalid);
				 for(touchIndex=0;touchIndex<gameElaLists.length;touchIndex++)
				 {
					 selMc=this.gameElaLists[touchIndex];
					 if(selMc.Arg1!=-1&&selMc.CheckClickImg(eventX, eventY))
					 {
						 this.AddPlaySound(R.raw.sel);
						 if(firstMc==null)
					     {
							 firstMc=selMc;		
							 firstSaMClip.MoveImg(firstMc.imgX, firstMc.imgY, Invalid);
							 firstSaMClip.GotoAndPlay(0, false, Invalid);
							 selSaMClip.Stop(Invalid);
							 selSaMClip.MoveImg(outXY, outXY, Invalid);
							 
						 }else if(selMc.Arg1==firstMc.Arg1)
						 {									
							 if(selMc.imgX!=firstMc.imgX||selMc.imgY!=firstMc.imgY)
							 {//点中了相同的块则选中第二次
								 setTwoPicLink(Invalid);
								 return;
							 }									    
						 }
						 else
						 { //循环选择第一个动画
							 firstMc.StopShake(Invalid);
							 firstMc=selMc;
								
							 firstSaMClip.MoveImg(firstMc.imgX, firstMc.imgY, Invalid);
							 firstSaMClip.GotoAndPlay(0, false, Invalid);
							 batterNum=0;									    
						 }												
						 break;   
					 }
				}						
				isClick= false;				
	}// end clickGamePicMc()
	
	  /**
	   * Tries to link firstMc and selMc. Pixel positions become grid cells with XPoint as the row
	   * and YPoint as the column: with marginTop 57 and picWidth 78, a tile at imgY 213 is row
	   * (213 - 57) / 78 = 2, and with marginleft 6 a tile at imgX 240 is column (240 + 6) / 78 =
	   * 3.
	   */
	  private void setTwoPicLink(boolean Invalid)
	  {
		  if(this.isOnPause)
		  {
			  this.isPause=true;
			  this.ClickGamePause(Invalid);
			  return;
		  }
		  explosion1MClip.Stop(Invalid);
		  explosion2MClip.Stop(Invalid);
		  clearMcLinkList(Invalid);
		 setLinkHead(Invalid);
		  
		  a.XPoint=(firstMc.imgY-marginTop)/picWidth;
		  a.YPoint=(firstMc.imgX+Math.abs(marginleft))/picWidth;
		  
		  b.XPoint=(selMc.imgY-marginTop)/picWidth;
		  b.YPoint=(selMc.imgX+Math.abs(marginleft))/picWidth;

		  // checkLink returns -1 when no path exists, otherwise one of the four link kinds handled
		  // below; corner cells are read afterwards from CmdTool.attach.
		  linksa=CmdTool.attach.checkLink(a, b);		
		  // A failed link makes the tapped tile the new selection and breaks the combo.
		  if(linksa==-1)
		  {
			  firstMc=selMc;		
			  firstSaMClip.MoveImg(firstMc.imgX, firstMc.imgY, Invalid);
			  firstSaMClip.GotoAndPlay(0, false, Invalid);
			 this.isClick= false;
			 batterNum=0;
		  }
		  else //和此图连接成功			 
		  {
			 selSaMClip.MoveImg(selMc.imgX, selMc.imgY, Invalid);
			 selSaMClip.GotoAndPlay(0, false, Invalid);
		    
			sumBScorept.XPoint=selMc.imgX+selMc.getW()/2;
			sumBScorept.YPoint=selMc.imgY;
			
			linkHeadMClip.MoveImg(firstMc.imgX, firstMc.imgY, Invalid);
			linkHead2MClip.MoveImg(selMc.imgX, selMc.imgY, Invalid);
					    
	    	// The pair is removed from the logical map and both Arg1 values become -1, so every
	    	// later tap, shake and visibility loop treats them as empty at once.
	    	CmdTool.attach.removeMapPoint(a, b,firstMc.Arg1);
			firstMc.Arg1=-1;
			selMc.Arg1=-1;
					
			switch(linksa)
			{
			    case CmdTool.LINK_HORIZON: //两块直连			    
					A =a; 
					B=b;		
					getTwoPointMc(Invalid);
					break;
			    case CmdTool.LINK_VERTICAL: //两块直连			
					A =a;
					B=b; 
					getTwoPointMc(Invalid);
					break;
					    
			    case CmdTool.LINK_ONECORNER: //两块一拐点
			 	  // The pair is ordered so a is the upper point, and firstMc and selMc are swapped
			 	  // with it, so the corner direction and link heads match the ordered endpoints.
			 	  if(a.XPoint>b.XPoint)
			 	  {
			 		A=a;
			 		a=b;
			 		b=A;
			 		ChangeMc=firstMc;
			 		firstMc=selMc;
			 		selMc=ChangeMc;		 		
			 	  }
					    
			 	  A=a;
			 	  B=CmdTool.attach.ACorerPoint;
			 	  getTwoPointMc(Invalid);
			 	  A=b;
			 	  B=CmdTool.attach.ACorerPoint;
			 	  getTwoPointMc(Invalid);
			 	  
			 	// Corner cell index is row * (horCount + 2) + column; Arg2 20003 marks it as a
			 	// corner and Arg3 holds the rotation ShowLinkEffect applies.
			 	cornerA=this.gameElaLists[CmdTool.attach.ACorerPoint.XPoint*(CmdTool.horCount+2)+CmdTool.attach.ACorerPoint.YPoint];
			 	  cornerA.Arg2=20003;
			 	getgamepic.a=a;
			 	getgamepic.b=b;
			 	  cornerA.Arg3=getgamepic.setOneCornerDirection(CmdTool.attach.ACorerPoint);
			 	  clearLinkMcIndex++;
			 	  this.visbMcList[clearLinkMcIndex]=cornerA;
					    
					    
			      break;
			    case CmdTool.LINK_TWOCORNER: //两块两拐点				//拐点块的id号分别存进加固定队列				
			    	A=a;
			    	B=CmdTool.attach.ACorerPoint;
			    	 getTwoPointMc(Invalid);
			    	 
			    	 A=CmdTool.attach.ACorerPoint;
			    	 B=CmdTool.attach.BCorerPoint;
			    	 getTwoPointMc(Invalid);
			    	 A=b;
			    	 B=CmdTool.attach.BCorerPoint;
			    	 getTwoPointMc(Invalid);
			    	 cornerA=this.gameElaLists[CmdTool.attach.ACorerPoint.XPoint*(CmdTool.horCount+2)+CmdTool.attach.ACorerPoint.YPoint];
					 cornerB=this.gameElaLists[CmdTool.attach.BCorerPoint.XPoint*(CmdTool.horCount+2)+CmdTool.attach.BCorerPoint.YPoint];
					   cornerA.Arg2=20003;
					   cornerB.Arg2=20003;
					    
					    A=CmdTool.attach.ACorerPoint;
					    B=CmdTool.attach.BCorerPoint;
					    // Endpoints are ordered top first, then left first within a row, and the
					    // corners and tiles are swapped with them, before setTwoCornerDirection
					    // reads all four points.
					    if(a.XPoint>b.XPoint)
					    {
					    	isExchange=1;
					    }
					    else if(a.XPoint==b.XPoint&&a.YPoint>b.YPoint)
					    {
					    	isExchange=1;
					    }
					    if(isExchange==1)
					    {
					    	ChangeP=a;
							a=b;
							b=ChangeP;
							
							ChangeP=A;
							A=B;
							B=ChangeP;
							
							ChangeMc=cornerA;
							cornerA=cornerB;
							cornerB=ChangeMc;
							
							isExchange=-1;
							
							ChangeMc=firstMc;
							firstMc=selMc;
							selMc=ChangeMc;
					    }

					    getgamepic.a=a;
					    getgamepic.b=b;
					    getgamepic.A=A;
					    getgamepic.B=B;
					    
					    arr=getgamepic.setTwoCornerDirection();
					    cornerA.Arg3=arr[0];
					    cornerB.Arg3=arr[1];	
					    
					    clearLinkMcIndex++;
					    this.visbMcList[clearLinkMcIndex]=cornerA;
					    clearLinkMcIndex++;
					    this.visbMcList[clearLinkMcIndex]=cornerB;
			    	break;					   				   
			 }			 			
			 // gamepiclist covers only playable cells, so border cells are excluded: with horCount
			 // 6, row 2 column 3 is (2 - 1) * 6 + 3 - 1 = 8.
			 getgamepic.gamepiclist[(a.XPoint-1)*(CmdTool.horCount)+a.YPoint-1]=-1;	
		 	 getgamepic.gamepiclist[(b.XPoint-1)*(CmdTool.horCount)+b.YPoint-1]=-1;
					    
		 	// selMc follows firstMc's shake, and the 300 ms delay on curLevelBgMClip (case 5026)
		 	// carries the link on to ShowLinkEffect.
		 	selMc.SynShakeRadian(firstMc);
		 	firstMc.PlayShake(5.0f, shakeDurTime, Invalid);
		    this.curLevelBgMClip.ExecDelay(300);
		  }
	}
	
	/**
	 * Returns each path cell of the previous link to frame 0 and Arg1 -1, stopping at the first
	 * null slot, then marks the list empty.
	 */
	private void clearMcLinkList(boolean Invalid)
	{
		if(this.visbMcList.length>0&&clearLinkMcIndex >-1)
		{
			for(linkIndex=0;linkIndex<=clearLinkMcIndex;linkIndex++)
    		{
	    		linkMc=visbMcList[linkIndex];
	    		if(linkMc==null)
	    		{
	    			break;
	    		}else
	    		{
	    			linkMc.GotoAndStop(0, Invalid);
    	    		linkMc.Arg1 =-1;
    	    		visbMcList [linkIndex]=null;
	    		}
    		}
		}
		clearLinkMcIndex =-1 ;
	}
	
		/**
		 * Tags the cells strictly between two points that share a row or a column and appends them
		 * to visbMcList. Same-row cells get Arg2 20002, which ShowLinkEffect rotates 90 degrees,
		 * and same-column cells get 20001, drawn unrotated. For A at (2, 1) and B at (2, 4), cells
		 * (2, 2) and (2, 3) are tagged; adjacent points add nothing.
		 */
		private void getTwoPointMc(boolean Invalid)
		{
			if(A==null||B==null) return;
			
		    if(A.XPoint==B.XPoint)
	    	{//x轴相同，求Y轴连接点	
		    	link_start=A.YPoint<=B.YPoint?A.YPoint:B.YPoint;
    		  	link_end=A.YPoint<=B.YPoint?B.YPoint:A.YPoint;
    		  	 
	    	  	for(linkIndex=link_start+1;linkIndex<link_end;linkIndex++)
	    	  	{	    	  	
	    	  		pointMc=gameElaLists[A.XPoint*(CmdTool.horCount+2)+linkIndex];
	    	  		pointMc.Arg2=20002;
	    	  		clearLinkMcIndex++;
			 	   this.visbMcList[clearLinkMcIndex]=pointMc;     						    			
	    	  	}    					    
	    	}else if(A.YPoint==B.YPoint)
	    	{//y轴相同，求x轴连接点
	    		link_start=A.XPoint<=B.XPoint?A.XPoint:B.XPoint;
	    		link_end=A.XPoint<=B.XPoint?B.XPoint:A.XPoint;
    		  	 
	    	  	for( linkIndex=link_start+1;linkIndex<link_end;linkIndex++)
	    	  	{  	     		    
	    	    	pointMc=gameElaLists[linkIndex*(CmdTool.horCount+2)+A.YPoint];
	    	    	pointMc.Arg2=20001;
	    	    	clearLinkMcIndex++;
				   this.visbMcList[clearLinkMcIndex]=pointMc;
	    	  	}
	    	}
		}

    private MyMovieClip gameBestScoreTitle;
    
    private NumberClip scoreNbc;// 分数显示
    
    private ArrayList<MoveScript> oticoms;// 特殊物图片集合
    
    private int icoX, icoY;//图片坐标
    
    /**
     * 设置游戏公共区域显示
     */
    private void setGameIcoSa(boolean isMainThread) {
        // Parking a clip at outXY,outXY hides it and keeps its position from matching any board
        // cell. The pickup checks compare coordinates with firstMc and selMc.
        firstSaMClip.MoveImg(outXY, outXY, isMainThread);//第一次点击的图片状态
        // Called at level pass, game over and restart, so no highlight or prop icon stays on
        // screen into the next phase.
        selSaMClip.MoveImg(outXY, outXY, isMainThread);//第二次点击的图片状态
        criticalFlickerMClip.MoveImg(outXY, outXY, isMainThread);//暴击
        gamepromptIcoMClip.MoveImg(outXY, outXY, isMainThread);//提示
        gamerearrangeIcoMClip.MoveImg(outXY, outXY, isMainThread);//重新随机排放
        gameSpecialIcoMClip.MoveImg(outXY, outXY, isMainThread);//暂停
        gametimeIco1MClip.MoveImg(outXY, outXY, isMainThread);//加时
        gametimeIco2MClip.MoveImg(outXY, outXY, isMainThread);//加时
    }

    /**
     * 设置游戏物件的开始点击
     */
    private boolean setGameLinkClick(boolean isMainThread) {
        // If the special item sits on either linked tile and no automatic run is active, the item
        // is used up, play freezes, and the big icon plays with Arg2 5021; when its move ends, the
        // 5020 move handler starts the automatic links. The true result tells clearIcoCheckDead
        // not to release the click.
        boolean isSpecail = false;
        if (getgamepic.randomOTlogoIndex != -1 && !isStartLinkClick)
            if ((gameSpecialIcoMClip.imgX == firstMc.imgX && gameSpecialIcoMClip.imgY == firstMc.imgY)
                    || (gameSpecialIcoMClip.imgX == selMc.imgX && gameSpecialIcoMClip.imgY == selMc.imgY)) {
                getgamepic.randomOTlogoIndex =-1;
                gamePause = true ;
                gameSpecialIcoMClip.Arg2 =-1 ;
                gameSpecialIcoMClip.MoveImg(outXY, outXY, isMainThread);
                showgameIcoMClip.Arg2=5021;
                showgameIcoMClip.MoveImg((MyWidth - showgameIcoMClip.getW()) / 2, (MyHeight - showgameIcoMClip.getH()) / 2, isMainThread);
                showgameIcoMClip.GotoAndStop(2, isMainThread);
                showGameBigIco(isMainThread);
                isSpecail = true ;
                AddPlaySound(R.raw.itemboom);
            }
        return isSpecail;
        
    }

    /**
     * 显示特殊物描述icon
     */
    private void showGameBigIco(boolean isMainThread) {
        // Builds, once, a script that zooms the icon toward normal size while keeping it centred.
        // Alpha climbs 100 to 250 in steps of 10 at 35 ms each while scale drops by 0.2 per step
        // from 3.0 while it is above 1.0; then the icon holds for 800 ms and fades out in steps of
        // 25 at 15 ms each.
        int movX = 0, movY = 0;
        DrawController.setDepthTop(this, showgameIcoMClip, isMainThread);
        float scale = 3.0f;
        if (oticoms == null || oticoms.size() == 0) {
            oticoms = new ArrayList<MoveScript>();
            for (int xAlpha = 100; xAlpha < 255; xAlpha += 10) {
                if (scale > 1.0f) {
                    scale -= 0.2f;
                }
                movX = (MyWidth - (int) (showgameIcoMClip.getW() * scale)) / 2;
                movY = (MyHeight - (int) (showgameIcoMClip.getH() * scale)) / 2;
                oticoms.add(new MoveScript(35, movX, movY, scale, xAlpha));
            }
            oticoms.add(new MoveScript(800, movX, movY, 1.0f, 255));
			for(int i=255;i>=0;i-=25){
				oticoms.add(new MoveScript(15, movX, movY, 1.0f, i));
			}
        }
        showgameIcoMClip.Move(oticoms);
    }

    /**
     * 设置游戏暴击物描述
     * 
     * @param num
     */
    private void showCongratulationTxt(int num, boolean isMainThread) {
    	 // num is (batterNum - 3) * 5 from gameAddScore. The text shows when num / 5 is even or
    	 // num is at least 50: batterNum 5 gives num 10, frame 0 and 50 points (100 after a
    	 // critical link), while batterNum 4 gives num 5, which fails both tests, so no text
    	 // appears and nothing is added here.
    	 if (num / 5 % 2 == 0 || num >= 50) {
         	 isCongratulationsSound = true;
			 switch (num) {
			 case 10:
				 AddPlaySound(R.raw.onecombo) ;
				 this.CongratulationsMClip.GotoAndStop(0, isMainThread);
			      break;
		    case 20:
		    	 AddPlaySound(R.raw.twomulticombo);
			     this.CongratulationsMClip.GotoAndStop(1, isMainThread);
				 break;
			case 30:
				 AddPlaySound(R.raw.threesupercombo);
				 this.CongratulationsMClip.GotoAndStop(2, isMainThread);
				 break;
			case 40:
				 AddPlaySound(R.raw.fourcrazycombo);		
			     this.CongratulationsMClip.GotoAndStop(3, isMainThread);
				 break;
			case 50:
				 AddPlaySound(R.raw.fivegodlike);
		    	 this.CongratulationsMClip.GotoAndStop(4, isMainThread);
				 break;
			}
         
             // Above 50 the bonus is num itself, so batterNum 14 gives num 55 and adds 55 (110
             // after a critical link); at 50 or below the bonus is a flat 50.
             if (num > 50) {
                
                 if (isClickCritatil) {
                     curScore += (num * 2);
                 } else {
                     curScore += num;
                 }  
                 AddPlaySound(R.raw.fivegodlike);
                 this.CongratulationsMClip.GotoAndStop(4, isMainThread);
             } else {
                 
                 if (isClickCritatil) {
                     curScore += (50 * 2);
                 } else {
                     curScore += 50;
                 }    
             }
             this.CongratulationsMClip.imgAlpha = 255;
             
             // The text is placed below the linked tile, pulled left to fit the screen width, and
             // moved above the tile when it would pass the bottom edge.
             int x = selMc.imgX;
             int y = selMc.imgY + this.CongratulationsMClip.getH();
             
             if ((x + this.CongratulationsMClip.getW()) > MyWidth) {
                 x = MyWidth - this.CongratulationsMClip.getW();
             }
             
             if ((y + this.CongratulationsMClip.getH()) > MyHeight) {
                 y = selMc.imgY - this.CongratulationsMClip.getH();
             }
             this.CongratulationsMClip.MoveImg(x, y, isMainThread);
             this.CongratulationsMClip.Move(x, y, x, y - scoreMoveVal, scoreMoveSpeed, startScoreAlpha - 20, 0);
               
         } else {
        	 isCongratulationsSound = false;

         }
    }
   
    /**
     * 设置游戏线和头
     */
    private void setLinkHead(boolean isMainThread) {
        // Parks both link heads and both link lines before a new link is drawn.
        this.linkHeadLineMClip.Stop(isMainThread);
        this.linkHeadLine2MClip.Stop(isMainThread);
        this.linkHeadMClip.MoveImg(outXY, outXY, isMainThread);
        this.linkHead2MClip.MoveImg(outXY, outXY, isMainThread);
        this.linkHeadLineMClip.MoveImg(outXY, outXY, isMainThread);
        this.linkHeadLine2MClip.MoveImg(outXY, outXY, isMainThread);
    }

    /**
     * 根据 线判断旋转几度
     */
    private void setHeldLineRoate(boolean isMainThread) {
        // A straight row or column link turns the heads to face each other.
        // One and two corners take their angles from getgamepic. Any other value keeps the previous
        // angles.
        switch (linksa) {
        case CmdTool.LINK_HORIZON: // 上下
            if (a.YPoint > b.YPoint) {

                this.firstRoate = 0;
                this.twoRoate = 180;
            } else {
                this.firstRoate = 180;
                this.twoRoate = 0;
            }
            break;
        case CmdTool.LINK_VERTICAL: // 左右

            if (a.XPoint > b.XPoint) {
                this.firstRoate = 90;
                this.twoRoate = 270;
            } else {
                this.firstRoate = 270;
                this.twoRoate = 90;
            }
            break;
        case CmdTool.LINK_ONECORNER: // 一个角
            this.firstRoate = getgamepic.aRoate;
            this.twoRoate = getgamepic.bRoate;
            break;
        case CmdTool.LINK_TWOCORNER: // 多角
            this.firstRoate = getgamepic.aRoate;
            this.twoRoate = getgamepic.bRoate;
            break;
        }
        // Heads are placed on firstMc and selMc after setTwoPicLink's swaps, and rotated about
        // their own centres.
        this.linkHeadLineMClip.MoveImg(firstMc.imgX, firstMc.imgY, isMainThread);
        this.linkHeadLine2MClip.MoveImg(selMc.imgX, selMc.imgY, isMainThread);
        this.linkHeadLineMClip.Rotate(this.firstRoate,
                this.linkHeadLineMClip.getW() * 1.0f / 2.0f * 1.0f, this.linkHeadLineMClip.getH() * 1.0f / 2.0f * 1.0f, isMainThread);
        this.linkHeadLine2MClip.Rotate(this.twoRoate, this.linkHeadLine2MClip.getW() * 1.0f / 2.0f * 1.0f,
                this.linkHeadLine2MClip.getH() * 1.0f / 2.0f * 1.0f, isMainThread);
        this.linkHeadLineMClip.GotoAndPlay(0, false, isMainThread);
        this.linkHeadLine2MClip.GotoAndPlay(0, false, isMainThread);
    }

    /**
     * 设置点击装饰
     * @param isMainThread
     */
    private void setClickPrtRangIco(boolean isMainThread) {
        // 设置点击提示
        if (getgamepic.randomPromptIndex != -1) {
            // Pickup check: a prop is taken when its icon's position equals either linked tile's
            // position. It is marked used and its icon flies to its button in 20 steps; when that
            // move ends, the 5016, 5017, 5028 or 5029 move handler explodes it and, for prompt and
            // rearrange, adds the use.
            this.icoX = gamepromptIcoMClip.imgX;
            this.icoY = gamepromptIcoMClip.imgY;
            if ((this.icoX == firstMc.imgX && this.icoY == firstMc.imgY)
                    || (this.icoX == selMc.imgX && this.icoY == selMc.imgY)) {
                getgamepic.randomPromptIndex = -1;
                this.gamepromptIcoMClip.Arg2 = -1;
                this.gamepromptIcoMClip.Move(gamePromptMClip.imgX
                        + (gamePromptMClip.getW() - this.gamepromptIcoMClip.getW()) / 2, gamePromptMClip.imgY
                                + (gamePromptMClip.getH() - this.gamepromptIcoMClip.getH()) / 2, 20);
            }
        }
        // 设置点击重新排放
        if (getgamepic.randomRearrangeIndex != -1) {
            this.icoX = gamerearrangeIcoMClip.imgX;
            this.icoY = gamerearrangeIcoMClip.imgY;
            if ((this.icoX == firstMc.imgX && this.icoY == firstMc.imgY)
                    || (this.icoX == selMc.imgX && this.icoY == selMc.imgY)) {
                getgamepic.randomRearrangeIndex = -1;
                this.gamerearrangeIcoMClip.Arg2 = -1;
                this.gamerearrangeIcoMClip.Move(gameRearrangeMClip.imgX
                        + (gameRearrangeMClip.getW() - this.gamerearrangeIcoMClip.getW()) / 2, gameRearrangeMClip.imgY
                                + (gameRearrangeMClip.getH() - this.gamerearrangeIcoMClip.getH()) / 2,
                        20);
            }

        }
        // 设置点击1
        if (getgamepic.randomtime1Index != -1) {
            this.icoX = gametimeIco1MClip.imgX;
            this.icoY = gametimeIco1MClip.imgY;
            if ((this.icoX == firstMc.imgX && this.icoY == firstMc.imgY)
                    || (this.icoX == selMc.imgX && this.icoY == selMc.imgY)) {
                // A time pickup adds 5 units, capped at CountDownTimes: with a cap of 49 and 46
                // remaining, curTimes becomes 49, not 51. The bar redraws on the next tick.
                getgamepic.randomtime1Index = -1;
                this.gametimeIco1MClip.Arg2 = -1;
                timesLeftMClip.setVisibility(false, isMainThread);
                if (curTimes + 5 <= CmdTool.CountDownTimes) {
                    curTimes += 5;
                }else{
                    curTimes = CmdTool.CountDownTimes;
                }
                int stretchedW = (int) (timesCenterMClip.getW() * timesCenterMClip.imgStretchBitX);
                this.gametimeIco1MClip.Move(timesCenterMClip.imgX + (stretchedW - this.gametimeIco1MClip.getW()) / 2,
                        timesCenterMClip.imgY + (this.gametimeIco1MClip.getH() - timesCenterMClip.getH()) / 2,
                        20);
            }

        }
        // 设置点击2
        if (getgamepic.randomtime2Index != -1) {
            this.icoX = gametimeIco2MClip.imgX;
            this.icoY = gametimeIco2MClip.imgY;
            if ((this.icoX == firstMc.imgX && this.icoY == firstMc.imgY)
                    || (this.icoX == selMc.imgX && this.icoY == selMc.imgY)) {
                getgamepic.randomtime2Index = -1;
                this.gametimeIco2MClip.Arg2 = -1;
                timesLeftMClip.setVisibility(false, isMainThread);
                if (curTimes + 5 <= CmdTool.CountDownTimes) {
                    curTimes += 5;
                }else{
                    curTimes = CmdTool.CountDownTimes;// 时间连加5
                }
                int stretchedW = (int) (timesCenterMClip.getW() * timesCenterMClip.imgStretchBitX);
                this.gametimeIco2MClip.Move(timesCenterMClip.imgX + (stretchedW - this.gametimeIco2MClip.getW()) / 2,
                        timesCenterMClip.imgY + (this.gametimeIco2MClip.getH() - timesCenterMClip.getH()) / 2,
                        20);
            }

        }
    }

    /**
     * 设置当前物件，临时变量 默认初始 为不可见状态 规避可点区域仍为静止状态时的可点区域
     */
    private void setGameIcoVisb(boolean isMainThread) {
        // 暴击物
        if (!this.staticCritical)
            criticalFlickerMClip.MoveImg(outXY, outXY, isMainThread);
        // 暂停
        if (getgamepic.randomOTlogoIndex == -1)
            gameSpecialIcoMClip.MoveImg(outXY, outXY, isMainThread);
        // 提示
        if (getgamepic.randomPromptIndex == -1)
            gamepromptIcoMClip.MoveImg(outXY, outXY, isMainThread);
        // 重新排放
        if (getgamepic.randomRearrangeIndex == -1)
            gamerearrangeIcoMClip.MoveImg(outXY, outXY, isMainThread);
        // 加时
        if (getgamepic.randomtime1Index == -1)
            gametimeIco1MClip.MoveImg(outXY, outXY, isMainThread);
        // 加时
        if (getgamepic.randomtime2Index == -1)
            gametimeIco2MClip.MoveImg(outXY, outXY, isMainThread);

    }

    /**
     * 设置物件相关的相关特殊属性
     * 
     * @param isMainThread
     */
    private void setSpecialArg(boolean isMainThread) {
        // Removes the critical flash; isCritical true stops setCritical from counting until
        // something clears it.
        this.staticCritical = false;//暴击物变为静止状态
        this.isCritical= true;
        this.criticalFlickerMClip.GotoAndStop(0, isMainThread);
        this.criticalFlickerMClip.MoveImg(outXY, outXY, isMainThread);
    }

    /**
     * 设置点击暴击
     */
    private void clickCriticalIco(boolean isMainThread) {
        // Linking the flashing cell removes the flash, marks this link for double points and shows
        // the critical text at the cell.
        if (this.staticCritical) {
            int x = criticalFlickerMClip.imgX;
            int y = criticalFlickerMClip.imgY;
            if ((this.firstMc.imgX == x && this.firstMc.imgY == y)
                    || this.selMc.imgX == x && this.selMc.imgY == y) {
                this.staticCritical = false;
                this.isCritical= false;
                this.criticalFlickerMClip.GotoAndStop(0, isMainThread);
                this.criticalFlickerMClip.MoveImg(outXY, outXY, isMainThread);
                this.criticalFlickerMClip.Arg2 = -1;
                this.isClickCritatil = true;
                this.SetShowCriticalSumCore(x, y, isMainThread);
            }
        }
    }

    /**
     * 设置连击的相关数值
     */
    private void setBatter(boolean isMainThread) {
        // The chain breaks when more than 3 ticks passed since the last combo link. A link 3 ticks
        // later still counts, making batterNum 2 and showing the combo; 4 ticks later it restarts
        // at 1.
        if (batterTimes > 3) {
            batterNum = 0;
            batterTimes = 0;
            
        }
        batterNum += 1;
        // Only a second or later link counts as a combo; it updates the level's best, shows the
        // count and restarts the gap.
        if (batterNum > 1) {
            if(curLevelBestBatterCnt<batterNum){
                curLevelBestBatterCnt = batterNum;
            }
            this.SetShowBatterSumScore(true, isMainThread);
            batterTimes = 0;
        }
    }

    /**
     * 先做一次判定，非手动检测，根据标识判定 随机算法 重置两次点击，消除后的相应逻辑
     * 
     * @param isMainThread
     */
    private void clearIcoCheckDead(boolean isMainThread) {
        // Runs only while tiles remain. A deadlocked board cancels any automatic run, freezes play
        // and shows the reshuffle icon. Otherwise the selection is cleared and taps are released,
        // unless the special item was just taken or an automatic run is active.
        if (clearBoth < CmdTool.horCount * CmdTool.verCount) {
            if(CmdTool.attach.isDeadLock()){
                if(this.isStartLinkClick){
                    getgamepic.randomOTlogoIndex = -1;
                    this.isStartLinkClick = false;
                    this.batterTimes = 0;
                    this.batterNum = 0;
                }
                gamePause = true;//暂停游戏
                showgameIcoMClip.GotoAndStop(0, isMainThread);
                showgameIcoMClip.Arg2 = 5010;
                showGameBigIco(isMainThread);
                AddPlaySound(R.raw.itemboom);
            }
            else if (!this.setGameLinkClick(isMainThread)) {
                if(!isStartLinkClick){
                    firstMc = null;
					isClick = false;
                }
        }
        }
    }
    
    /**
     * 游戏加分，连击累加 三次无事件为无连击
     */
    private void gameAddScore(boolean isMainThread){
        // Links up to the third in a chain add gameBaseScore, doubled after a critical link; for
        // example, a base of 10 gives 10, or 20. From the fourth link on, the non-critical score
        // comes only from showCongratulationTxt, while a critical link adds the doubled base as
        // well.
        if (isClickCritatil) {
            if (batterNum - 3 > 0) {
                curScore += (CmdTool.gameBaseScore * 2);
                this.showCongratulationTxt((batterNum - 3) * 5, isMainThread);
            } else {
                curScore += (CmdTool.gameBaseScore * 2);
            }
        } else {
            if (batterNum - 3 > 0) {
                this.showCongratulationTxt((batterNum - 3) * 5, isMainThread);
            }else{
                curScore += CmdTool.gameBaseScore;
            }
        }
        isClickCritatil = false;
        scoreNbc.animationNumRadian = 5;
        scoreNbc.ChangeNum(curScore, true, isMainThread);
    }
      
    /**
     * 显示线上特效
     */
    private void ShowLinkEffect(boolean isMainThread) {
      
    	// Plays the path and then the outcome in order: path frames, heads, props, critical,
    	// pickups, combo, score, cleared count, explosions. Explosion positions are read before
    	// clearIcoCheckDead, which may set firstMc to null, and explosion1MClip's end (case 5019)
    	// leads to SetGamePass.
    	if(visbMcList.length > 0){
   		 for (linkIndex = 0; linkIndex <= this.clearLinkMcIndex; linkIndex++) {
         	pointMc = visbMcList[linkIndex];
        
        	pointMc.ScaleImg(1.0f,isMainThread);
        	switch (pointMc.Arg2) {
            case 20001:// 水平
                pointMc.Rotate(0.0f, pointMc.getW() * 1.0f / 2.0f * 1.0f, pointMc.getH() * 1.0f / 2.0f * 1.0f, isMainThread);
                   // Alternate cells along the path use two different pairs of line frames so the
                   // line appears segmented.
                   if (linkIndex % 2 == 0) { 
                       pointMc.GotoAndPlayTo(CmdTool.GamePicCnt+1, CmdTool.GamePicCnt+2, false, isMainThread);

                   } else {
                       pointMc.GotoAndPlayTo(CmdTool.GamePicCnt+3, CmdTool.GamePicCnt+4, false, isMainThread);

                   }
                break;
            case 20002:// 垂直
                pointMc.Rotate(90.0f, pointMc.getW() * 1.0f / 2.0f * 1.0f, pointMc.getH() * 1.0f / 2.0f * 1.0f, isMainThread);
                  if (linkIndex % 2 != 0) {
                      pointMc.GotoAndPlayTo(CmdTool.GamePicCnt+1, CmdTool.GamePicCnt+2, false, isMainThread);

                  } else {
                      pointMc.GotoAndPlayTo(CmdTool.GamePicCnt+3, CmdTool.GamePicCnt+4, false, isMainThread);

                  }
                break;

             case 20003:// 角
                  pointMc.Rotate(pointMc.Arg3, pointMc.getW() * 1.0f / 2.0f*1.0f, pointMc.getH() * 1.0f / 2.0f*1.0f, isMainThread);
                   if (isCornerFirst==-1) {
                       pointMc.GotoAndPlayTo(CmdTool.GamePicCnt+5, CmdTool.GamePicCnt+6, false, isMainThread);
                       isCornerFirst = 1;

                   } else {
                       pointMc.GotoAndPlayTo(CmdTool.GamePicCnt+7, CmdTool.GamePicCnt+8, false, isMainThread);
                       isCornerFirst = -1;

                   }
                break;
            default:
                break;
        }
        	}
    	}
    	this.setHeldLineRoate(isMainThread);
    	this.setGameIcoVisb(isMainThread);
    	this.clickCriticalIco(isMainThread);// 设置当前是否点击暴击物
        this.setClickPrtRangIco(isMainThread);//设置点击提示、重新排放和加时物
		this.setBatter(isMainThread);// 设置统计连击的次数
		this.gameAddScore(isMainThread);//加分
		clearBoth += 2;//通关判定，固定 两个图片
		explosion1MClip.MoveImg(firstMc.imgX,
				firstMc.imgY, isMainThread);
		explosion2MClip.MoveImg(selMc.imgX,
				selMc.imgY, isMainThread);// 消除动画
	    this.clearIcoCheckDead(isMainThread);//重置两次点击，消除后的相应逻辑
		explosion1MClip.GotoAndPlay(0, true,isMainThread);
		explosion2MClip.GotoAndPlay(0, true,isMainThread);
		if (!isCongratulationsSound)
			AddPlaySound(R.raw.elec);  
        isCongratulationsSound = false;
    } 

    private MyMovieClip shakeMc2, shakeMC;

    /**
     *  设置当前关所有图片的晃动
     * @param isShake
     * @param isMainThread
     */
    private void setCurLvAllMcShake(boolean isShake,boolean isMainThread){
    	// The first occupied tile starts shaking and each other occupied tile syncs to it, so the
    	// whole board moves together; stopping clears both the shake and the sync.
    	for (shakeIndex = 0; shakeIndex < this.gameElaLists.length; shakeIndex++) {
			shakeMc2 = gameElaLists[shakeIndex];
			if(shakeMc2.Arg1 ==-1)
			    continue;//游戏已清除图片
			if(isShake){
			    if(shakeMC==null){
			        shakeMC = shakeMc2;
		    	    shakeMC.PlayShake(5f, 80, isMainThread);
			    }
			   else{
			       shakeMc2.SynShakeRadian(shakeMC);
			     }
			}
			else{
			    shakeMc2.StopShake(isMainThread);
			    shakeMc2.SynShakeRadian(null);
			}
		}
    	shakeMC = null;
    	shakeMc2 = null;
    }

    /**
     * 设置游戏通关
     */
    private void SetGamePass(boolean isMainThread) {
        // Clears the finished link's path, heads and explosions, then branches: a cleared board
        // during play freezes the timer, marks isNextLv and either schedules the next level or,
        // after the last level, ends the game as a win; otherwise setGameClickProps continues any
        // automatic run.
        clearMcLinkList(isMainThread);// 清除点删除
        this.setLinkHead(isMainThread);
        explosion1MClip.MoveImg(outXY, outXY, isMainThread);
        explosion2MClip.MoveImg(outXY, outXY, isMainThread);
        setGameIcoVisb(isMainThread);
        if (clearBoth >= CmdTool.horCount * CmdTool.verCount && !gameOver) {// 判断自动进入下一关
            timerStop = true;
			isNextLv = true;// table外启动二级判定
            staticCritical = false;
            this.isCritical = true;
            isStartLinkClick = false;
            clearBoth = 0;
            setGameIcoSa(isMainThread);
            if (curLevel < CmdTool.APP_ALLLEVELS_COUNT) {
                curLevel += 1;// 关卡加1
                // Case 5031 of the delay listener picks this up after 2000 ms to run the
                // next-level banner.
                gameBestScoreTitle.ExecDelay(2000);// 延迟2秒进入下一关
            } else {
                setGameOver(true, isMainThread);
            }
        } else {
            setGameClickProps(isMainThread);
        }
    }

    /**
     * 重置两次点击，消除后的相应逻辑
     * 
     * @param isMainThread
     */
    private void setGameClickProps(boolean isMainThread) {
        // Drives the special item's automatic links. Each call links the pair CmdTool.attach holds
        // in dLpA and dLpB, a pair ShowPromptRangeIco also shows as a hint. That link's explosion
        // end calls SetGamePass, which calls this again; with the counter at 3, three links run
        // and the fourth call releases play.
        if (gameOver != true && this.isStartLinkClick) {
			if (otlogoIcoClearNum > 0) {
				otlogoIcoClearNum -= 1;
				a = CmdTool.attach.dLpA;
				b = CmdTool.attach.dLpB;
				firstMc = this.gameElaLists[a.XPoint * (CmdTool.horCount + 2) + a.YPoint];
				selMc = this.gameElaLists[b.XPoint * (CmdTool.horCount + 2) + b.YPoint];
				setTwoPicLink(isMainThread);
            } else {
                firstMc = null;//清空连线标识位
                if (batterNum > 1)
                    batterTimes = 0;

				isClick = false;
                    gamePause = false;
				otlogoIcoClearNum = 3;
				isStartLinkClick =false;
            }
        }
    }

	private MyMovieClip gameSoundMClip;
	private MyMovieClip gamebgSoundMClip;
	private ArrayList<MoveScript> showgamepassMs;
	private MyMovieClip scoreXieLineMClip;
	private MyMovieClip scoreXieLine2MClip;
	private NumberClip gameBestScoreNbc;
	private NumberClip gameBestComboNbc;
	private MyMovieClip curGameBestScoreTitle;
	private NumberClip curGameBestScoreNbc;
	private MyMovieClip backBtnMClip;
	private MyMovieClip reStartBtnMClip;
	private MyMovieClip gameMedalsMClip;
	//游戏主逻辑的精灵
	private MyMovieClip[] gameElaLists;
	private MyMovieClip visbMc;
	private MyMovieClip menuMc;
	private MyMovieClip menuMc2;

	//停止并隐藏分数动画
	private void setGameScoreShow(boolean isMainThread) {
		// Stops every floating score, combo, critical and congratulation clip and parks it, so
		// none is left mid-flight across a pause or level change.
		battersumMClip.Stop(isMainThread);
		batterScoreAMClip.Stop(isMainThread);
		batterScoreBMClip.Stop(isMainThread);
		comboTxtMClip.Stop(isMainThread);
		criticalScoreSumMClip.Stop(isMainThread);
		criticalScoreMClip.Stop(isMainThread);
		criticalScore2MClip.Stop(isMainThread);
		criticalTxtMClip.Stop(isMainThread);
		scoreTxtOneMClip.Stop(isMainThread);
		scoreTxtTwoMClip.Stop(isMainThread);
		doubleScoreMClip.Stop(isMainThread);
		CongratulationsMClip.Stop(isMainThread);
		comboTxtMClip.MoveImg(outXY, outXY, isMainThread);
		criticalTxtMClip.MoveImg(outXY, outXY, isMainThread);
		scoreTxtOneMClip.MoveImg(outXY, outXY, isMainThread);
		scoreTxtTwoMClip.MoveImg(outXY, outXY, isMainThread);
		battersumMClip.MoveImg(outXY, outXY, isMainThread);
		batterScoreAMClip.MoveImg(outXY, outXY, isMainThread);
		batterScoreBMClip.MoveImg(outXY, outXY, isMainThread);
		criticalScoreSumMClip.MoveImg(outXY, outXY, isMainThread);
		criticalScoreMClip.MoveImg(outXY, outXY, isMainThread);
		criticalScore2MClip.MoveImg(outXY, outXY, isMainThread);
		doubleScoreMClip.MoveImg(outXY, outXY, isMainThread);
		CongratulationsMClip.MoveImg(outXY, outXY, isMainThread);
	}

	/**
	 * 5011 shows a hint: isDeadLock is called first so dLpA and dLpB hold a linkable pair, both
	 * tiles are highlighted and shaken, promptArr lets the next tap stop them, and firstMc is
	 * cleared so the next tap starts a new selection. 5010 starts a reshuffle: selection and
	 * critical flash are cleared and the board shakes for 1000 ms before case 5020 of the delay
	 * listener deals again.
	 */
	private void ShowPromptRangeIco(int arg, boolean isMainThread) {//执行提示的CMD
		if (5011 == arg) {
			CmdTool.attach.isDeadLock();

			a = CmdTool.attach.dLpA;
			b = CmdTool.attach.dLpB;

			promptArr[0] = a.XPoint * (CmdTool.horCount + 2) + a.YPoint;
			firstMc = gameElaLists[promptArr[0]];

			firstSaMClip.MoveImg(firstMc.imgX, firstMc.imgY, isMainThread);
			firstSaMClip.GotoAndPlay(0, false, isMainThread);

			promptArr[1] = b.XPoint * (CmdTool.horCount + 2) + b.YPoint;

			selMc = gameElaLists[promptArr[1]];

			selSaMClip.MoveImg(selMc.imgX, selMc.imgY, isMainThread);
			selSaMClip.GotoAndPlay(0, false, isMainThread);

			selMc.SynShakeRadian(firstMc);
			firstMc.PlayShake(5.0F, shakeDurTime, isMainThread);
			firstMc = null;

			if (isOnPause) {
				isPause = true;
				ClickGamePause(isMainThread);
			} else {
				gamePause = false;
				isClick = false;
			}
		} else if (5010 == arg) {
			firstSaMClip.Stop(isMainThread);
			firstSaMClip.MoveImg(outXY, outXY, isMainThread);
			selSaMClip.Stop(isMainThread);
			selSaMClip.MoveImg(outXY, outXY, isMainThread);
			setSpecialArg(isMainThread);
			showgameIcoMClip.Arg2 = arg;
			setCurLvAllMcShake(true, isMainThread);
			showgameIcoMClip.ExecDelay(1000);
		}
	}

	/**
	 * Down pass: the first button under the touch is remembered in curSelMClipArg and shown
	 * pressed. Toggles pick the pressed frame from their state, and prompt and rearrange keep
	 * their frame, which shows remaining uses. Up pass: a release over a button with the same Arg1
	 * fires onClickMyBtn and restores its frame, saving sound toggles to preferences. A release
	 * elsewhere restores the pressed button from menuMc. True means the touch was used by a
	 * button.
	 */
	private Boolean ClickMenuBtnMClip(Boolean isDown, boolean isMainThread) {
		if (null == gameNeedClickMyMovieClips) return false;
		for (menuIndex = 0; menuIndex <= needClickMCIndex; menuIndex++) {
			if (isDown) {
				menuMc = gameNeedClickMyMovieClips[menuIndex];
				if (!menuMc.CheckClickImg(eventX, eventY)) {
					continue;
				}

				curSelMClipArg = menuMc.Arg1;
				if (5007 != curSelMClipArg && 5011 != curSelMClipArg &&
						5010 != curSelMClipArg && 5034 != curSelMClipArg) {
					menuMc.GotoAndStop(1, isMainThread);
				} else if (5007 == curSelMClipArg) {
					if (DrawController.PlaySoundOn) {
						menuMc.GotoAndStop(2, isMainThread);
					} else {
						menuMc.GotoAndStop(3, isMainThread);
					}
				} else if (5034 == curSelMClipArg) {
					if (CmdTool.bgSoundOn) {
						menuMc.GotoAndStop(2, isMainThread);
					} else {
						menuMc.GotoAndStop(3, isMainThread);
					}
				}
				return true;
			} else {

				menuMc2 = gameNeedClickMyMovieClips[menuIndex];
				if (!menuMc2.CheckClickImg(eventX, eventY)) continue;

				if (curSelMClipArg == menuMc2.Arg1) {
					onClickMyBtn(menuMc2.Arg1, isMainThread);
					if (menuMc2.Arg1 != 5007 && menuMc2.Arg1 != 5011 &&
							menuMc2.Arg1 != 5010 && curSelMClipArg != 5034) {
						menuMc2.GotoAndStop(0, isMainThread);
					} else if (curSelMClipArg == 5007) {
						if (DrawController.PlaySoundOn) {
							menuMc2.GotoAndStop(0, isMainThread);
						} else {
							menuMc2.GotoAndStop(1, isMainThread);
						}
						CmdTool.SetPref("sound", DrawController.PlaySoundOn, getContext());
					} else if (curSelMClipArg == 5034) {
						if (CmdTool.bgSoundOn) {
							menuMc.GotoAndStop(0, isMainThread);
						} else {
							menuMc.GotoAndStop(1, isMainThread);
						}
						CmdTool.SetPref("bgsound", CmdTool.bgSoundOn, getContext());
					}
					return true;
				}
			}

		}

		//没有点击发现任何Movieclip，重置音乐和暂停等图标的显示
		if (!isDown && menuMc != null) {
			if (curSelMClipArg != 5007 && curSelMClipArg != 5011 &&
					curSelMClipArg != 5010 && curSelMClipArg != 5034) {
				menuMc.GotoAndStop(0, isMainThread);
			} else if (curSelMClipArg == 5007) {
				if (DrawController.PlaySoundOn) {
					gameSoundMClip.GotoAndStop(0, isMainThread);
				} else {
					gameSoundMClip.GotoAndStop(1, isMainThread);
				}
			} else if (curSelMClipArg == 5034) {
				if (CmdTool.bgSoundOn) {
					gamebgSoundMClip.GotoAndStop(0, isMainThread);
				} else {
					gamebgSoundMClip.GotoAndStop(1, isMainThread);
				}
			}
		}
		return false;
	}

	/**
	 * Every press sounds. Back, restart and the sound toggles act only while the pause panel is
	 * open; restart after game over restarts at once. Prompt and rearrange need live, idle play
	 * and a remaining use: the use is taken, play freezes, and the big icon drops from the top
	 * centre to the centre in 20 steps, after which case 5020 runs the action.
	 */
	private void onClickMyBtn(int arg, boolean isMainThread) {
		AddPlaySound(R.raw.sel);
		switch (arg) {
			case 5001:
				if (null != myOnDrawViewListener && gamePause) {
					myOnDrawViewListener.onExecCmd(VIEW_ID, CmdTool.CMD_SHOWDIALOG_VIEWBACK);
				}
				break;
			case 5002:
				DrawController.ResumeMe();
				if (gameOver) {
					this.ReStart();
				} else {
					if (null != myOnDrawViewListener && gamePause) {
						myOnDrawViewListener.onExecCmd(VIEW_ID, CmdTool.CMD_SHOWDIALOG_RESTART);
					}
				}
				break;
			case 5007://音效开关
				if (gamePause) {
					if (DrawController.PlaySoundOn) {
						DrawController.PlaySoundOn = false;
					} else {
						DrawController.PlaySoundOn = true;
					}
				}
				break;
			case 5034://背景音乐开关
				if (gamePause) {
					if (CmdTool.bgSoundOn) {
						CmdTool.bgSoundOn = false;
					} else {
						CmdTool.bgSoundOn = true;
					}
					CmdTool.SetGameBgMisic(false);
				}
				break;
			case 5010://重排
				if (gamePause == false && isClick == false) {
					if (gameRearrangeMClip.Arg2 > 0) {
						isClick = true;
						gamePause = true;
						if (firstMc != null) firstMc.StopShake(isMainThread);
						gameRearrangeMClip.Arg2--;
						gameRearrangeMClip.GotoAndStop(5 - gameRearrangeMClip.Arg2, isMainThread);
						showgameIcoMClip.GotoAndStop(0, isMainThread);
						showgameIcoMClip.Arg2 = 5010;
						showgameIcoMClip.Move((MyWidth - showgameIcoMClip.getW()) / 2, 0, (MyWidth - showgameIcoMClip.getW()) / 2, (MyHeight - showgameIcoMClip.getH()) / 2, 20, 255, 0);
					}

				}
				break;
			case 5008://暂停
				if (gamePause == false && isClick == false) {
					isPause = true;
					ClickGamePause(isMainThread);
				}
				break;
			case 5011://提示
				if (gamePause == false && isClick == false) {
					if (gamePromptMClip.Arg2 > 0) {
						isClick = true;
						gamePause = true;
						if (firstMc != null) firstMc.StopShake(isMainThread);

						gamePromptMClip.Arg2--;
						gamePromptMClip.GotoAndStop(5 - gamePromptMClip.Arg2, isMainThread);
						showgameIcoMClip.GotoAndStop(1, isMainThread);
						showgameIcoMClip.Arg2 = 5011;
						showgameIcoMClip.Move((MyWidth - showgameIcoMClip.getW()) / 2, 0, (MyWidth - showgameIcoMClip.getW()) / 2, (MyHeight - showgameIcoMClip.getH()) / 2, 20, 255, 0);
					}

				}
				break;
			case 5012://继续
				if (gamePause) {
					isPause = false;
					ClickGamePause(isMainThread);
				}
				break;
		}
	}

	//设置是否是停止状态
	private void ClickGamePause(boolean isMainThread) {
		// Opening the panel freezes play, hides every tile's picture, hides icons and effects, and
		// stacks the panel: title at one eighth of the height, score block, Continue, then four
		// buttons 40 scaled pixels apart. With 80-wide buttons on a 480-wide screen the row starts
		// at 20, putting the four buttons at 20, 140, 260 and 380. The score is saved, and drawing
		// pauses when onPause asked for it.
		if (isPause) {
			CmdTool.SetGameBgMisic(false);
			gamePause = true;
			timerStop = true;
			isClick = true;
			SetGameMCVisb(true, isMainThread);
			SetGameIcoVisb(true, isMainThread);
			setGameFunBtnVisb(true, isMainThread);
			this.setGameScoreShow(isMainThread);
			scoreNbc.setVisibility(true, isMainThread);
			firstSaMClip.setVisibility(true, isMainThread);
			selSaMClip.setVisibility(true, isMainThread);
			showGamePassMClip.GotoAndStop(0, isMainThread);
			showGamePassMClip.MoveImg((MyWidth - showGamePassMClip.getW()) / 2, (MyHeight - showGamePassMClip.getH()) / 8, isMainThread);
			int funBtnTop = showGameScore(showGamePassMClip.imgY + showGamePassMClip.getH() - CmdTool.GetSysScale(20), isMainThread);

			funBtnTop += this.curGameBestComboNbc.getH();
			gameContinueMClip.MoveImg((MyWidth - gameContinueMClip.getW()) / 2, funBtnTop, isMainThread);

			int btnX = (MyWidth - backBtnMClip.getW() - reStartBtnMClip.getW() - CmdTool.GetSysScale(120) - gameSoundMClip.getW() - gamebgSoundMClip.getW()) / 2;

			funBtnTop += gameContinueMClip.getH() + CmdTool.GetSysScale(20);
			backBtnMClip.MoveImg(btnX, funBtnTop, isMainThread);

			btnX += backBtnMClip.getW() + CmdTool.GetSysScale(40);
			reStartBtnMClip.MoveImg(btnX, funBtnTop, isMainThread);

			btnX += reStartBtnMClip.getW() + CmdTool.GetSysScale(40);
			gamebgSoundMClip.MoveImg(btnX, funBtnTop, isMainThread);

			btnX += gamebgSoundMClip.getW() + CmdTool.GetSysScale(40);
			gameSoundMClip.MoveImg(btnX, funBtnTop, isMainThread);

			DrawController.setDepthTop(this, gameContinueMClip, isMainThread);
			DrawController.setDepthTop(this, backBtnMClip, isMainThread);

			DrawController.setDepthTop(this, this.reStartBtnMClip, isMainThread);

			DrawController.setDepthTop(this, gameSoundMClip, isMainThread);
			DrawController.setDepthTop(this, gamebgSoundMClip, isMainThread);

			DrawController.setDepthTop(this, showGamePassMClip, isMainThread);
			// The overlay is dimmed to alpha 80 and placed under Continue in draw order, so it
			// shades the board behind the panel.
			switchSjMClip.imgAlpha = 80;
			DrawController.setDepthDownByObj(this, this.switchSjMClip, this.gameContinueMClip, isMainThread);
			this.showBestScoreMC(true, isMainThread);

			this.saveGameScore(isMainThread);
			if (isPauseMe) {
				DrawController.PauseMe();
			}
		} else {
			timerStop = false;
			isClick = false;
			setContinueGame(isMainThread);
		}
	}

	//继续游戏
	private void setContinueGame(boolean isMainThread) {

		// Moving a clip to (outXY, outXY) is how it is hidden off screen.
		gameMedalsMClip.MoveImg(outXY, outXY, isMainThread);
		// Undoes ClickGamePause: hides the panel and medal, restores icons and tile pictures,
		// clears the overlay and restarts music. An interrupted automatic run resumes through
		// setGameClickProps; otherwise play is released.
		setGameFunBtnVisb(false, isMainThread);
		SetGameIcoVisb(false, isMainThread);
		gameContinueMClip.MoveImg(outXY, outXY, isMainThread);
		backBtnMClip.MoveImg(outXY, outXY, isMainThread);
		reStartBtnMClip.MoveImg(outXY, outXY, isMainThread);
		gameSoundMClip.MoveImg(outXY, outXY, isMainThread);
		gamebgSoundMClip.MoveImg(outXY, outXY, isMainThread);
		showGamePassMClip.MoveImg(outXY, outXY, isMainThread);
		switchSjMClip.imgAlpha = 0;
		SetGameMCVisb(false, isMainThread);
		firstSaMClip.setVisibility(false, isMainThread);
		selSaMClip.setVisibility(false, isMainThread);
		scoreNbc.setVisibility(false, isMainThread);
		this.showBestScoreMC(false, isMainThread);
		isOnPause = false;

		if (CmdTool.bgSoundOn) CmdTool.SetGameBgMisic(true);
		if (isStartLinkClick) {
			setGameClickProps(isMainThread);
		} else {
			gamePause = false;
			isHomePause = false;
		}
	}

	/**
	 * Showing only raises the score clips in draw order, since showGameScore places them; hiding
	 * parks them.
	 */
	private void showBestScoreMC(boolean isShow, boolean isMainThread) {
		if (isShow) {
			DrawController.setDepthTop(this, gameBestScoreTitle, isMainThread);
			DrawController.setDepthTop(this, curGameBestScoreTitle, isMainThread);

			DrawController.setDepthTop(this, gameBestScoreNbc, isMainThread);
			DrawController.setDepthTop(this, gameBestComboNbc, isMainThread);

			DrawController.setDepthTop(this, curGameBestScoreNbc, isMainThread);
			DrawController.setDepthTop(this, curGameBestComboNbc, isMainThread);

			DrawController.setDepthTop(this, scoreXieLineMClip, isMainThread);
			DrawController.setDepthTop(this, scoreXieLine2MClip, isMainThread);
		} else {
			gameBestScoreTitle.MoveImg(outXY, outXY, isMainThread);
			curGameBestScoreTitle.MoveImg(outXY, outXY, isMainThread);

			gameBestScoreNbc.MoveMe(outXY, outXY, isMainThread);
			gameBestComboNbc.MoveMe(outXY, outXY, isMainThread);

			curGameBestScoreNbc.MoveMe(outXY, outXY, isMainThread);
			curGameBestComboNbc.MoveMe(outXY, outXY, isMainThread);

			scoreXieLineMClip.MoveImg(outXY, outXY, isMainThread);
			scoreXieLine2MClip.MoveImg(outXY, outXY, isMainThread);
		}
	}

	//显示虫虫
	private void SetGameMCVisb(boolean isHide, boolean isMainThread) {
		// Tiles with Arg1 -1 are skipped. Hiding shows frame 0, and showing restores frame Arg1,
		// because Arg1 is the tile's picture index.
		if (gameElaLists == null) return;

		for (int i = 0; i < gameElaLists.length; i++) {
			visbMc = gameElaLists[i];
			if (visbMc.Arg1 == -1) continue;

			if (!isHide) {
				visbMc.GotoAndStop(visbMc.Arg1, isMainThread);
			} else {
				visbMc.GotoAndStop(0, isMainThread);
			}
		}
	}

	//显示图标
	private void SetGameIcoVisb(boolean isHide, boolean isMainThread) {
		// true hides and false shows each prop icon, the critical flash, the big icon and the
		// time-bar flames.
		this.criticalFlickerMClip.setVisibility(isHide, isMainThread);

		this.gameSpecialIcoMClip.setVisibility(isHide, isMainThread);

		this.gamepromptIcoMClip.setVisibility(isHide, isMainThread);
		this.gamerearrangeIcoMClip.setVisibility(isHide, isMainThread);

		this.gametimeIco1MClip.setVisibility(isHide, isMainThread);
		this.gametimeIco2MClip.setVisibility(isHide, isMainThread);

		this.showgameIcoMClip.setVisibility(isHide, isMainThread);
		this.timeskindleMClip.setVisibility(isHide, isMainThread);
	}

	//显示游戏中的按钮
	private void setGameFunBtnVisb(boolean isHide, boolean isMainThread) {
		// Reorders the function bar background in draw order, relative to the prompt button when
		// hiding and to the last background tile otherwise.
		if (isHide) {
			DrawController.setDepthUpByObj(this, this.gameBg4MClip, this.gamePromptMClip, isMainThread);
		} else {
			DrawController.setDepthUpByObj(this, this.gameBg4MClip, this.gameBg3MClip, isMainThread);
		}
	}

	//设置全局游戏结束
	private void setGameOver(boolean isGameAllLevel, boolean isMainThread) {
		// isGameAllLevel true means the last level was cleared (frame 2 and pass sound); false
		// means time ran out (frame 1 and over sound). Play freezes, tiles hide and the result
		// title rises from the bottom, bounces and settles at a scaled y of 50. When the move
		// ends, case 5013 lays out the buttons.
		isGameFailure = !isGameAllLevel;

		isCritical = true;
		isClick = true;
		gameOver = true;
		CmdTool.SetGameBgMisic(false);
		staticCritical = false;

		gamePause = true;

		firstMc = null;

		setGameFunBtnVisb(true, isMainThread);
		SetGameMCVisb(true, isMainThread);
		setGameIcoSa(isMainThread);
		setGameScoreShow(isMainThread);
		DrawController.setDepthTop(this, backBtnMClip, isMainThread);

		switchSjMClip.imgAlpha = 80;
		DrawController.setDepthDownByObj(this, this.switchSjMClip, this.showGamePassMClip, isMainThread);

		if (!isGameAllLevel) {
			showGamePassMClip.GotoAndStop(1, isMainThread);
			AddPlaySound(R.raw.over);
		} else {
			showGamePassMClip.GotoAndStop(2, isMainThread);
			AddPlaySound(R.raw.pass);
		}

		showGamePassMClip.imgAlpha = 255;
		showGamePassMClip.MoveImg((MyWidth - showGamePassMClip.getW()) / 2, MyHeight - showGamePassMClip.getH() / 2, isMainThread);

		if (null == showgamepassMs || showgamepassMs.size() == 0) {
			showgamepassMs = new ArrayList<MoveScript>();
			int X = (MyWidth - showGamePassMClip.getW()) / 2;
			int y = CmdTool.GetSysScale(50);
			int i;
			// Same rise-and-bounce shape as the next-level banner, but the climb moves 20 pixels
			// per point; the path is built once and reused.
			for (i = MyHeight - showGamePassMClip.getH() / 2; i >= y; i -= 20) {
				showgamepassMs.add(new MoveScript(10, X, i));
			}

			for (i = y; i < CmdTool.GetSysScale(60) + y; i += 2) {
				showgamepassMs.add(new MoveScript(10, X, i));
			}

			for (i = y + CmdTool.GetSysScale(60); i >= y; i -= 2) {
				showgamepassMs.add(new MoveScript(10, X, i));
			}
		}

		showGamePassMClip.Move(showgamepassMs);
		CmdTool.SetGameBgMisic(false);
	}

    private PoolTargetView psThreadPtv;
    private ArrayList<MoveScript> switchSjmssIn;
    private ArrayList<MoveScript> switchSjmssOut;
    private ArrayList<MoveScript> medalsMSS;

    /**
     * Lays out the score block under the result title, then puts back and restart in a centred row
     * 80 scaled pixels apart below it; both fade in from 0 to 255 over 15 steps.
     */
    private void showGameOverBtn(boolean isMainThread) {
        DrawController.setDepthUpByObj(this, gameBestScoreTitle, backBtnMClip, isMainThread);
        DrawController.setDepthUpByObj(this, curGameBestScoreTitle, backBtnMClip, isMainThread);
        DrawController.setDepthUpByObj(this, gameBestScoreNbc, backBtnMClip, isMainThread);
        DrawController.setDepthUpByObj(this, gameBestComboNbc, backBtnMClip, isMainThread);
        DrawController.setDepthUpByObj(this, curGameBestScoreNbc, backBtnMClip, isMainThread);
        DrawController.setDepthUpByObj(this, curGameBestComboNbc, backBtnMClip, isMainThread);

        DrawController.setDepthUpByObj(this, reStartBtnMClip, backBtnMClip, isMainThread);
        int curY = showGameScore(showGamePassMClip.imgY + showGamePassMClip.getH() - CmdTool.GetSysScale(20), isMainThread);
        curY += curGameBestScoreNbc.getH() + CmdTool.GetSysScale(40);
        int curX = (MyWidth - backBtnMClip.getW() - reStartBtnMClip.getW() - CmdTool.GetSysScale(80)) / 2;
        backBtnMClip.MoveImg(curX, curY, isMainThread);
        curX += backBtnMClip.getW() + CmdTool.GetSysScale(80);
        reStartBtnMClip.MoveImg(curX, curY, isMainThread);
        backBtnMClip.AlphaAnimation(0, 255, 15);
        reStartBtnMClip.AlphaAnimation(0, 255, 15);
    }

    /**
     * Lays out two rows, each a title line then a score and combo line: stored bests first, then
     * current values. It returns the y of the last row, which callers build on. Each call also
     * runs AnimationSumScore, so the combo bonus is added on every call made while isNextLv or
     * gameOver is set.
     */
    private int showGameScore(int curY, boolean isMainThread) {
        DrawController.setDepthTop(this, gameBestScoreTitle, isMainThread);
        DrawController.setDepthTop(this, gameBestScoreNbc, isMainThread);
        DrawController.setDepthTop(this, scoreXieLineMClip, isMainThread);
        DrawController.setDepthTop(this, gameBestComboNbc, isMainThread);

        DrawController.setDepthTop(this, curGameBestScoreTitle, isMainThread);
        DrawController.setDepthTop(this, curGameBestScoreNbc, isMainThread);
        DrawController.setDepthTop(this, scoreXieLine2MClip, isMainThread);
        DrawController.setDepthTop(this, curGameBestComboNbc, isMainThread);
        int curX = CmdTool.GetSysScale(130);
        gameBestScoreTitle.MoveImg(curX - CmdTool.GetSysScale(10), curY, isMainThread);

        setGameDataScore(isMainThread);
        curY += gameBestScoreTitle.getH();
        gameBestScoreNbc.MoveMe(curX, curY, isMainThread);
        scoreXieLineMClip.MoveImg(curX + gameBestScoreNbc.getW() + CmdTool.GetSysScale(90), curY, isMainThread);
        gameBestComboNbc.MoveMe(scoreXieLineMClip.imgX + scoreXieLineMClip.getW(), curY, isMainThread);

        curY += gameBestScoreNbc.getH() + CmdTool.GetSysScale(20);
        curGameBestScoreTitle.MoveImg(curX - CmdTool.GetSysScale(10), curY, isMainThread);
        curY += curGameBestScoreTitle.getH();
        curGameBestScoreNbc.MoveMe(curX, curY, isMainThread);
        scoreXieLine2MClip.MoveImg(curX + curGameBestScoreNbc.getW() + CmdTool.GetSysScale(90), curY, isMainThread);
        curGameBestComboNbc.MoveMe(scoreXieLine2MClip.imgX + scoreXieLine2MClip.getW(), curY, isMainThread);
        AnimationSumScore(isMainThread);

        return curY;
    }

    /**
     * Adds the level's combo bonus, ten points per best combo, at level end or game over: a best
     * combo of 7 adds 70. After game over, a score above the stored best animates the best-score
     * counters and shows the medal before the score is saved.
     */
    private void AnimationSumScore(boolean isMainThread) {
        if (BestBatterCnt < curLevelBestBatterCnt) {
            BestBatterCnt = curLevelBestBatterCnt;
        }
        // add the combo bonus to the score at the end of a level or the game
        if (isNextLv || gameOver) {
            curScore += curLevelBestBatterCnt * 10;
            curGameBestScoreNbc.animationNumRadian = 5;
            curGameBestScoreNbc.ChangeNum(curScore, true, isMainThread);
        }
        if (curScore > bestRecord[0] && gameOver) {
            gameBestScoreNbc.animationNumRadian = 10;
            gameBestScoreNbc.ChangeNum(curScore, true, isMainThread);
            gameBestComboNbc.ChangeNum(BestBatterCnt, true, isMainThread);
            curGameBestScoreNbc.ChangeNum(curScore, true, isMainThread);
            curGameBestComboNbc.ChangeNum(BestBatterCnt, true, isMainThread);

            setGameOverMedals(isMainThread);
        }
        saveGameScore(isMainThread);
    }

    /**
     * Sets the current-score row without animation before AnimationSumScore may animate it.
     */
    private void setGameDataScore(boolean isMainThread) {
        curGameBestScoreNbc.ChangeNum(curScore, false, isMainThread);

        curGameBestComboNbc.ChangeNum(curLevelBestBatterCnt, false, isMainThread);
    }

    /**
     * Persists score and combo together, and only when the score beats the stored best; a better
     * combo with a lower score is not saved.
     */
    private void saveGameScore(boolean isMainThread) {
        if (bestRecord[0] < curScore) {
            CmdTool.SetGameBestScoreRecord(getContext(), curScore);
            CmdTool.SetGameBestComboRecord(getContext(), BestBatterCnt);
            bestRecord[0] = curScore;
            bestRecord[1] = BestBatterCnt;
        }
    }

    /**
     * Medal zoom built once: 35 ms steps, alpha 100 to 250, scale falling by 0.2 from 3.0 while
     * above 1, each frame drawn just left of the best-score title.
     */
    private void setGameOverMedals(boolean isMainThread) {
        DrawController.setDepthTop(this, gameMedalsMClip, isMainThread);
        if (medalsMSS == null || medalsMSS.size() == 0) {
            float scale = 3.0f;
            medalsMSS = new ArrayList<MoveScript>();
            for (int i = 100; i < 255; i += 10) {
                if (scale > 1) {
                    scale -= 0.2f;
                }
                int curX = gameBestScoreTitle.imgX - (int) (gameMedalsMClip.getW() * scale);
                int curY = gameBestScoreTitle.imgY;
                medalsMSS.add(new MoveScript(35, curX, curY, scale, i));
            }
        }
        gameMedalsMClip.Move(medalsMSS);
    }

    /**
     * Drawing waits until init succeeds. Anti-aliasing is turned on only if the first measured
     * frame rate is 8 or more; otherwise both drawing and text anti-aliasing are reduced.
     * DrawFrame of -1 returns before that choice, so the decision waits for a reading.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasInit) {
            try {
                DrawController.DrawMe(this, canvas);
                if (DrawController.DrawFrame == -1) {
                    return;
                }
                // choose anti-aliasing once, from the measured frame rate
                if (isFirstFrame) {
                    isFirstFrame = false;
                    if (DrawController.DrawFrame >= 8) {
                        DrawController.IsAntiAlias = true;
                    } else {
                        DrawController.IsAntiAlias = false;
                        DrawController.IsTextDrawerAntiAlias = 1;
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * With animations, leaving starts the fade-out, and the end of the overlay's move switches
     * view using the stored id and argument; without them the switch is immediate.
     */
    private void RunGetOut(int toViewId, Object toViewArg) {
        if (CmdTool.IsAnimation) {
            myToViewId = toViewId;
            myToViewArg = toViewArg;
            Getout();
        } else {
            if (myOnDrawViewListener != null) {
                myOnDrawViewListener.onSwitchView(VIEW_ID, toViewId, toViewArg);
            }
        }
    }

    /**
     * The next-level keys pass the level by the path a cleared board takes. Nothing happens before
     * the board is up, after game over, between levels, while paused or while a tap, link or prop
     * is being handled (isClick, as the buttons test it).
     */
    public void ForceGotoNextLevel() {
        synchronized (TheLock) {
            if (!hasInit || gameOver || isNextLv || gamePause || isPause || isClick) return;
            isClick = true;
            stopShakeMC(true);
            firstMc = null;
            // Hiding the tiles' pictures makes the board look cleared, and a full clearBoth sends
            // SetGamePass down its level-pass branch, or to a win after the last level.
            SetGameMCVisb(true, true);
            clearBoth = CmdTool.horCount * CmdTool.verCount;
            SetGamePass(true);
        }
    }

    /**
     * Entering fades the overlay from alpha 250 to 0 in 50 ms steps, after which its move end
     * registers the thread and timer. Without animations they are registered here, once, since
     * threadPtv guards against a second registration.
     */
    protected void Getin() {
        try {
            if (!hasInit) {
                InitIt();
            }
            isGetout = false;
            if (switchSjMClip != null) {
                DrawController.setDepthTop(this, switchSjMClip);
                if (switchSjmssIn == null) {
                    switchSjmssIn = new ArrayList<MoveScript>();
                    for (int i = 250; i >= 0; i -= 25) {
                        switchSjmssIn.add(new MoveScript(50, 0, 0, i));
                    }
                }
                switchSjMClip.Move(switchSjmssIn);
            }
            if (!CmdTool.IsAnimation) {
                if (myOnDrawViewListener != null && threadPtv == null) {
                    threadPtv = new PoolTargetView(VIEW_ID, ThreadPte);
                    myOnDrawViewListener.onRegThread(THREAD_ID, threadPtv);
                    timerPtv = new PoolTargetView(VIEW_ID, TimerPte);
                    myOnDrawViewListener.onRegTimer(TIMER_ID, timerPtv);
                }
                isClick = true;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Leaving closes and drops the shared ad, marks isGetout so the overlay's move end switches
     * view, and fades the overlay in from alpha 25 to 250.
     */
    protected void Getout() {
        if (hasInit) {
            ImpressionAdView.close();
            CmdTool.adView = null;
            isGetout = true;
            if (switchSjMClip != null) {
                DrawController.setDepthTop(this, switchSjMClip);
                if (switchSjmssOut == null) {
                    switchSjmssOut = new ArrayList<MoveScript>();
                    for (int i = 25; i <= 255; i += 25) {
                        switchSjmssOut.add(new MoveScript(50, 0, 0, i));
                    }
                }
                switchSjMClip.Move(switchSjmssOut);
            }
        }
    }

    /**
     * Back to level 1 with score, counts, combo records, button uses and countdown reset. The
     * countdown uses the InitIt formula, which also undoes the per-level reductions. The pause
     * panel is closed before the new board is dealt, so showGamePicList releases play instead of
     * pausing again.
     */
    protected void ReStart() {
        try {
            if (gameOver) {
                gameOver = false;
            } else {
                setGameIcoSa(true);
            }
            saveGameScore(true);
            if (CmdTool.bgSoundOn) {
                CmdTool.SetGameBgMisic(false);
            }

            curLevel = 1;
            curScore = 0;
            clearBoth = 0;

            isClick = false;
            isNextLv = false;
            isOnPause = false;
            isHomePause = false;

            gameMedalsMClip.MoveImg(outXY, outXY);
            curGameBestScoreNbc.ChangeNum(curScore);
            curGameBestComboNbc.ChangeNum(0);
            CmdTool.CountDownTimes = CmdTool.horCount * CmdTool.verCount / 2 + CmdTool.APP_ALLLEVELS_COUNT + 15;
            curLevelBestBatterCnt = BestBatterCnt = 0;
            gamePromptMClip.GotoAndStop(0);
            gamePromptMClip.Arg2 = 5;
            gameRearrangeMClip.GotoAndStop(0);
            gameRearrangeMClip.Arg2 = 5;
            setGameFunBtnVisb(false, true);
            showTimeArticle(true);
            setContinueGame(true);

            getgamepic.getGamePicList();
            showGamePicList(true);
        } catch (Exception ex) {
        }
    }


    /**
     * Returns true in every case, so the back key is handled here; the host only gets the
     * back-dialog command.
     */
    protected boolean GotoBackPrompt() {
        if (curGameSa != -1) {
            if (myOnDrawViewListener != null) {
                myOnDrawViewListener.onExecCmd(VIEW_ID, CmdTool.CMD_SHOWDIALOG_VIEWBACK);
            }
        }
        return true;
    }


    /**
     * Practice games return to the level list; other games stop the music and return to the start
     * screen.
     */
    protected void GotoBack() {
        if (!practiceMode) {
            CmdTool.SetGameBgMisic(false);
            RunGetOut(CmdTool.DRAWVIEW_ID_START, null);

        } else {
            RunGetOut(CmdTool.DRAWVIEW_ID_SELECTLEVEL, null);
        }
    }

    /**
     * Unregisters the thread and timer under the keys they were registered with, then removes this
     * view's draw objects.
     */
    protected void Close() {
        if (myOnDrawViewListener != null) {
            if (threadPtv != null) {
                myOnDrawViewListener.onLogoutThread(THREAD_ID, threadPtv);
            }
            if (timerPtv != null) {
                myOnDrawViewListener.onLogoutTimer(TIMER_ID, timerPtv);
            }
        }
        DrawController.LogoutDrawObject(this);
    }

    /**
     * Level changes and game over only note the pause, and a pause during a level change makes the
     * next board open paused. Live play opens the pause panel at once, while play already frozen
     * stops the timer and sets isOnPause so the next resume step opens the panel.
     */
    protected void onPause() {
        isPauseMe = true;
        CmdTool.SetGameBgMisic(false);
        curGameSa = GAME_PAUSE;
        if (isNextLv || gameOver) {
            if (isNextLv) {
                isHomePause = true;
            }
            return;
        }
        if (!gamePause) {
            isHomePause = false;
            isOnPause = false;
            isPause = true;
            ClickGamePause(true);
        } else {
            timerStop = true;
            isOnPause = true;
        }

    }

    /**
     * Queues a sound only when sound effects are on, and not when the same id is already waiting.
     * The list is synchronized because PSThreadPte reads it on its own thread, and the playing
     * callback is registered again under "Sys2" with each call.
     */
    private void AddPlaySound(int theMusic) {
        if (DrawController.PlaySoundOn) {
            if (playSoundList == null) {
                playSoundList = Collections.synchronizedList(new ArrayList<Integer>());
            }
            if (!playSoundList.contains(theMusic)) {
                playSoundList.add(theMusic);
            }

            if (myOnDrawViewListener != null) {
                psThreadPtv = new PoolTargetView(VIEW_ID, PSThreadPte);
                myOnDrawViewListener.onRegThread("Sys2", psThreadPtv);
            }
        }
    }

    /**
     * Drags and pinch scaling from GToucher have no effect on this screen.
     */
    public void onDrag(GTouchLine view, int x, int y) {
    }

    public void onScale(int newValue, float scale) {
    }

    /**
     * Ad load results need no handling here; the shared ad view shows itself.
     */
    public void onFailedToReceiveAd(Object androidRect) {

    }

    public void onReceiveAd(Object androidRect) {
    }
	
}
