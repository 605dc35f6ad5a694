package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.content.Context;

import cn.valnerel.android.controls.ControlTools;
import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MoveScript;
import cn.valnerel.android.controls.MovieClip;
import cn.valnerel.android.controls.OnMovieDelayEventListener;
import cn.valnerel.android.controls.OnMovieEventListener;
import cn.valnerel.android.controls.gtouch.GToucher;

import com.wooboo.adlib_android.AdListener;

import java.util.ArrayList;

public class ShowGameView extends BaseDrawView implements GToucher.GTouchListener,AdListener
{
	private final int VIEW_ID = 5003;//模块ID
	private final String THREAD_ID = "Sys";
	private final String TIMER_ID = "Sys";
	private int curGameSa = 0;//当前模板状态
	private final int GAME_PAUSE = 1;//游戏暂停
	public int MyWidth = 0,MyHeight = 0;//模块宽、高
	public int curLevel = 1;//当前关
	public int curScore = 0;//当前总分
	
	private int curTimes = 0;//玩家剩余游戏时间
	
	public boolean practiceMode = false;//是否为练习模式
	private boolean hasInit = false;//模板数据初始化
	private int curSelMClipArg = -1;//当前选中的影片剪辑参数
	private boolean isGetout = false;//当前地图是否可以退出
	private Object myToViewArg = null;//退出当前模板的参数
	private final int outXY = -999;//移出屏幕的X,Y坐标
	private Boolean isClick = false;//是否可以点击
	private boolean isNextLv = false;//是否过关
	private Boolean gameOver = false;//游戏结束标示
	
	private int batterNum = 0;//连击图片播放累计数量
	private int batterTimes = 0;//连击间隔累计次数
	private int BestBatterCnt = 0;//记录一局游戏最佳连击次数
	
	private final int BatterBestTimes = 3;//多少个图标一秒内消除为一连击
	private final int shakeDurTime = 100;//抖动时间
	
	private boolean isHomePause = false;//游戏暂停
	
	private MyMovieClip firstMc,firstSaMClip = null,selMc,selSaMClip = null;//连线的两个Mc
	
	private int otlogoIcoClearNum = 3;
	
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
	
	private Boolean gamePause = false;//游戏暂停标示
	private int needClickMCIndex = -1;//必须要点击的图标ID
	
	private float scoreShowScale = 1.0f;//分值显示比例
	private int defMoveDuration = 150;//默认的移动时间
	private Point sumBScorept = new Point();//总分的坐标
	/**
	 * The slide distance is scaled to the screen like the other pixel sizes.
	 */
	private int scoreMoveVal = CmdTool.GetSysScale(200);//移动总分划入的位移
	private int startScoreAlpha = 245;//总分数的初始透明度大小
	
	private int scoreMoveSpeed = 20;//移动总分划入的速度
	
	private int addlineIndex = 0;//连线次数
	
	private int[] bestRecord = new int[2];//记录当前记录
	
	private MyMovieClip showMc = null;
	private boolean isInitLocation = false;
	
	private Boolean bgSound = false;
	private int threadIndex = 0;
	private int clearBoth = 0;//当前关消除的图标数量
	
	PoolTargetEvent ThreadPte = new PoolTargetEvent()
	{
		protected void Run(int cycleVal)
		{
			// Ticks add up their cycle values until they reach 100. Background music starts only
			// then, and bgSound keeps it from being started twice.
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
	PoolTargetEvent TimerPte = new PoolTargetEvent()
	{
		protected void Run(int cycleVal)
		{
			if(!timerStop)
			{
				// The latch is cleared again only at the end of a normal tick. The game-over
				// branch leaves it set, so that branch runs only once.
				timerStop = true;
				
				if(!isNextLv && !isPause)
				{
					//倒计时功能
					if(curTimes <= 0)
					{//进入游戏结束画面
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
						if(!gamePause)
						{
							// The combo interval only counts while the game is not paused.
							batterTimes++;
						}
						curTimes--;
						// When the last unit is spent, the bar's centre is stretched to zero width
						// and its left cap is shown. The next tick then finds curTimes at 0 and
						// ends the game.
						if(curTimes >= 1)
						{
							setTimeArticle(true);
						}
						else 
						{
							timesCenterMClip.StretchBitX(0, false);
							timesLeftMClip.setVisibility(true, false);
						}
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

		@Override
		protected void onMoveOver(MovieClip mClip, int curMove)
		{
			switch(mClip.Arg1)
			{
				case 5013:
					//是否成功通过
					if(!isGameFailure)
					{
						showFlown(showGamePassMClip.imgX,showGamePassMClip.imgY,false);
					}
					showGameOverBtn(false);
					break;
				case 5009:
					// This flag tells the exit move from the entrance move. The 5009 delay sets it
					// to true before moving the clip up, and the 5031 delay sets it to false
					// before the entrance path.
					if(gameNextLvMCIsMoveFirst)
					{
						curLevelBestBatterCnt = 0;
						
						clearBoth = 0;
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
						
						gameNextLvMClip.ExecDelay(5000);
					}
					
					break;
				case 5016:
					gamerearrangeIcoMClip.MoveImg(outXY, outXY, false);
					
					// Arg2 counts uses up to 5 and picks frame 5 - Arg2. The first use shows frame
					// 4 and the fifth shows frame 0. After that the frame no longer changes.
					if(gameRearrangeMClip.Arg2 < 5)
					{
						gameRearrangeMClip.Arg2++;
						gameRearrangeMClip.GotoAndStop(5 - gameRearrangeMClip.Arg2, false);
					}
					DrawController.setDepthTop(ShowGameView.this, showReIcoExpMClip, false);
					showReIcoExpMClip.MoveImg(gameRearrangeMClip.imgX + (gameRearrangeMClip.getW() - showReIcoExpMClip.getW())/2,
							gameRearrangeMClip.imgY + (gameRearrangeMClip.getW() - showReIcoExpMClip.getW())/2
							, false);
					showReIcoExpMClip.GotoAndPlay(0,true, false);
					
					AddPlaySound(R.raw.explosion);
					
					break;
				case 5017:
					gamepromptIcoMClip.MoveImg(outXY, outXY, false);
					
					// Same use counter as for the rearrange button: frames 4 down to 0, then it
					// stays on 0.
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
				case 5035:
					AddPlaySound(R.raw.itemboom);
					break;
				case 5020:
					
					// The clip is only moved off screen if it is not there already.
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
							// If the pause flag was set while this clip was moving, the pause is
							// applied now instead of enabling clicks.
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

		@Override
		protected void onPlayOver(MovieClip mClip, int curFrame)
		{
			switch(mClip.Arg1)
			{
				case 5018:
						mClip.MoveImg(outXY, outXY, false);
					break;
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
		@Override
		protected void onExecDelayOver(MovieClip mClip, int curFrame) 
		{
			// Every delayed clip is stopped before its case runs.
			mClip.Stop(false);
			
			switch(mClip.Arg1)
			{
				case 5009:
					hideBestScoreMC(false,false);
					gameNextLvMCIsMoveFirst = true;
					// The target y leaves 20 pixels of the clip still on screen. When this move
					// ends, the 5009 move handler loads the next level because the flag is now
					// true.
					gameNextLvMClip.Move(gameNextLvMClip.imgX, gameNextLvMClip.imgY
							, gameNextLvMClip.imgX, -gameNextLvMClip.getH() + 20
							, 20, 255, 0);
					
					break;
				case 5031:
					setGameScoreShow(false);
					setGameFunBtnVisb(true,false);
					gameNextLvMCIsMoveFirst = false;
					// Only an empty path is rebuilt, so later levels replay the same script.
					if(nextLvMSS == null || nextLvMSS.size() == 0)
					{
						nextLvMSS = new ArrayList<MoveScript>();
						int x = (MyWidth - gameNextLvMClip.getW())/2;
						int y = CmdTool.GetSysScale(120);
						
						//从屏幕下方移上来，再上下回弹后定位
						int i;
						// The path is built once and reused, so it keeps the MyWidth and MyHeight
						// from its first build. The clip rises in steps of 16 from below the
						// screen. It need not land exactly on y, because the second loop starts at
						// y. With a bounce height of 60 it then goes y, y+2 … y+60 (31 steps) and
						// back down to y.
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
					CmdTool.SetGameBgMisic(false);
					break;
				case 5015:
					SetShowBatterSumScore(false, false);
					break;
				case 5020:
				{

					switch(mClip.Arg2)
					{
						case 5010:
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
				case 5025:
					timeskindleMClip.MoveImg(outXY, outXY, false);
					setCurLvAllMcShake(false,false);
					setGameOver(false,false);
					
					break;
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
				case 5033:
					showFlownMClip.MoveImg(outXY, outXY, false);
					break;
			}
		}
	};
	
	/**
	 * Fixed 70 slots, with no growth.
	 */
	private MyMovieClip[] visbMcList = new MyMovieClip[70];
	
	private int isExchange = -1;
	
	private int clearLinkMcIndex = -1;
	
	private MyMovieClip pointMc = null;
	
	private int link_start = 0,link_end = 0;
	
	private int isCornerFirst = -1;
	private boolean isClickCritatil = false;
	
	private int curLevelBestBatterCnt;

	private boolean gameNextLvMCIsMoveFirst = false;

	private boolean isCongratulationsSound = false;

	private int firstRoate = 0,twoRoate = 0;

	private boolean isStartLinkClick = false;//进度时间完成可以开始点击了
	private int shakeIndex = 0;

	private int[]	promptArr = new int[]{-1, -1};
	private int menuIndex = 0;
	private boolean isPause = false;

	private boolean isGameFailure = false;
	private boolean isFirstFrame = true;
	private boolean isOnPause = false;
	private boolean isPauseMe = false;//游戏自己暂停

	/**
	 * 播放声音链表
	 */
	private ArrayList<Integer> playSoundList = null; 
	private ArrayList<Integer> rmKeys;
	PoolTargetEvent PSThreadPte = new PoolTargetEvent()
	{
		protected void Run(int cycleVal)
		{
			try
			{
				if(playSoundList!= null && playSoundList.size() > 0)
				{
					// The count is taken once, so sounds queued while this loop runs are played on
					// a later run. An exception before the removal loop leaves the whole list
					// queued for the next run.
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
						// rmKeys holds Integer objects, so this calls remove(Object) and drops the
						// first equal entry rather than removing by index. Removing after the play
						// loop keeps the indexes used above from shifting.
						playSoundList.remove(rmKeys.get(i));
					}
				}
			}
			catch(Exception e)
			{
				
			}
			
		}
	};
	
}
