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

public class ShowGameView extends BaseDrawView implements GToucher.GTouchListener,
		AdListener {
	private int curLevelBestBatterCnt;
	private MyMovieClip firstMc;
	private MyMovieClip gameNextLvMClip;
	private MyMovieClip gamePromptMClip;
	private MyMovieClip gameRearrangeMClip;
	private MyMovieClip gamepromptIcoMClip;
	private MyMovieClip gamerearrangeIcoMClip;
	private MyMovieClip gametimeIco1MClip;
	private MyMovieClip gametimeIco2MClip;
	private GetGamePic getgamepic;
	private int imgX;
	private int imgY;
	private ArrayList<MoveScript> nextLvMSS;
	// 下一关的浮层MC移动位置.
	private ArrayList<Integer> rmKeys; // 执行队列声音时用
	private MyMovieClip selMc;
	private MyMovieClip showFlownMClip;
	private MyMovieClip showGamePassMClip;
	private MyMovieClip showIcoExpMClip;
	private MyMovieClip showReIcoExpMClip;
	private MyMovieClip showTime1IcoExpMClip;
	private MyMovieClip showTime2IcoExpMClip;
	private MyMovieClip showgameIcoMClip;
	private MyMovieClip timesCenterMClip;
	private MyMovieClip timesLeftMClip;
	private MyMovieClip timeskindleMClip;

	private final int VIEW_ID = 5003;
	private final String THREAD_ID = "Sys";
	private final String TIMER_ID = "Sys";

	private int curGameSa = 0;
	private final int GAME_PAUSE = 1;

	public int MyWidth = 0;
	public int MyHeight = 0;
	public int curLevel = 1;// 当前关卡数(level 从1开始)
	public int curScore = 0;// 分数
	private int curTimes = 0;// 当前时间
	public boolean practiceMode = false;

	private boolean hasInit = false;
	// 是否初始完成
	private int curSelMClipArg = -1;
	private boolean isGetout = false;
	private Object myToViewArg = null;
	private final int outXY = -999;
	private Boolean isClick = false;
	private boolean isNextLv = false;
	private Boolean gameOver = false;
	// 游戏时间倒计时到0时,置true.
	private int batterNum = 0;
	private int batterTimes = 0;
	private int BestBatterCnt = 0;
	private final int BatterBestTimes = 3;
	private final int shakeDurTime = 100;
	private boolean isHomePause = false;
	private MyMovieClip firstSaMClip = null;
	private MyMovieClip selSaMClip = null;

	private int otlogoIcoClearNum = 3;

	public DataCls datacls = null;

	private Boolean gamePause = false;
	// 当时间倒计为0时,游戏暂停.
	private int needClickMCIndex = -1;
	private float scoreShowScale = 1.0F;
	private int defMoveDuration = 150;
	private Point sumBScorept = new Point();
	private int scoreMoveVal = CmdTool.GetSysScale(200);
	private int startScoreAlpha = 245;
	private int scoreMoveSpeed = 20;
	private int addlineIndex = 0;
	private int[] bestRecord = new int[2];
	private MyMovieClip showMc = null;
	private boolean isInitLocation = false;

	private Boolean bgSound = false;

	private int threadIndex = 0;
	private int clearBoth = 0;

	public ShowGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 背景音乐延时启动.
	PoolTargetEvent ThreadPte = new PoolTargetEvent() {
		@Override
		protected void Run(int cycleVal) {
			// The sound is delayed until the summed cycleVal reaches 100. The bgSound flag then
			// keeps the background music from being started a second time.
			if (threadIndex >= 100) {
				threadIndex = 0;
			} else {
				threadIndex += cycleVal;
				return;
			}
			if (!bgSound && CmdTool.bgSoundOn) {
				ControlTools.PlayMedia(getContext(), R.raw.bgsound,
						CmdTool.bgSoundValue, CmdTool.bgSoundValue, true);
				bgSound = true;
			}
		}
	};

	private int criticalTimes = 0;
	// 临界时间闪烁标记
	// 判断倒计时是否已经在运行当中.
	private Boolean timerStop = false;

	// 是否临界
	private boolean isCritical = false;

	private int rval = 0;

	private boolean staticCritical = false;

	PoolTargetEvent TimerPte = new PoolTargetEvent() {
		@Override
		protected void Run(int cycleVal) {
			// timerStop works as a latch: it is set before anything else and cleared only once a
			// second has been counted down. A tick skipped for a level change or a pause, or the
			// tick that ends the game, leaves it set.
			if (timerStop)
				return;
			timerStop = true;

			if (isNextLv || isPause)
				return;

			// Time is used up. The board is frozen and shaken, and timeskindleMClip's 1000 ms
			// delay (Arg1 5025 in the delay listener) then calls setGameOver.
			if (curTimes <= 0) {
				if (timesLeftMClip.Arg2 != -1) {
					timesLeftMClip.Arg2 = -1;
				}
				gameOver = true;
				isClick = true;
				gamePause = true;// 消消乐停止.
				setCurLvAllMcShake(true, false);
				timeskindleMClip.ExecDelay(1000);
			} else {
				// The combo counter only advances while matching is not paused.
				if (!gamePause)
					batterTimes++;

				curTimes--;
				// At the last second the centre bar is stretched to zero width and only the left
				// cap stays visible.
				if (curTimes >= 1) {
					setTimeArticle(true);
				} else {
					timesCenterMClip.StretchBitX(0, false);
					timesLeftMClip.setVisibility(true, false);
				}
				setCritical(false);
				timerStop = false;
			}
		}
	};

	private int allArtW = -1; // 总时间计总宽(不变)
	private float timesOneWidth = -1; // 当前可以用的1格宽(不变)
	private float curW = 1.0F;
	private float centerOneWidth = 0;
	private int oneImgAlpha = 0;

	private Point a = new Point();
	private Point b = new Point();

	private int linkIndex = 0;

	/**
	 * Dispatches on Arg1, the id given to each clip. Moving a clip to -999,-999 (the outXY value)
	 * hides it off screen.
	 */
	private OnMovieEventListener GetOnMovieEeventListener = new OnMovieEventListener() {
		@Override
		protected void onPlayOver(MovieClip mClip, int curFrame) {
			switch (mClip.Arg1) {
			case 5018:
				mClip.MoveImg(-999, -999, false);
				break;
			case 5019:
				SetGamePass(false); // 游戏成功的手舞足蹈
				break;
			default:
				break;
			}
		}

		@Override
		protected void onMoveOver(MovieClip mClip, int curMove) {
			switch (mClip.Arg1) {
			case 5028:
				DrawController.setDepthTop(ShowGameView.this,
						showTime1IcoExpMClip, false);
				showTime1IcoExpMClip.MoveImg(
						timesCenterMClip.imgX
								+ (timesCenterMClip.getW() - showTime1IcoExpMClip
										.getW()) / 2, timesCenterMClip.imgY
								+ (timesCenterMClip.getH() - showTime1IcoExpMClip
										.getH()) / 2, false);
				showTime1IcoExpMClip.GotoAndPlay(0, true, false);

				gametimeIco1MClip.MoveImg(-999, -999, false);
				AddPlaySound(R.raw.explosion);
				break;
			case 5029:
				DrawController.setDepthTop(ShowGameView.this,
						showTime2IcoExpMClip, false);
				showTime2IcoExpMClip.MoveImg(
						timesCenterMClip.imgX
								+ (timesCenterMClip.getW() - showTime2IcoExpMClip
										.getW()) / 2, timesCenterMClip.imgY
								+ (timesCenterMClip.getH() - showTime2IcoExpMClip
										.getH()) / 2, false);
				showTime2IcoExpMClip.GotoAndPlay(0, true, false);

				gametimeIco2MClip.MoveImg(-999, -999, false);
				AddPlaySound(R.raw.explosion);
				break;
			case 5009:
				// Clip 5009 moves twice. When the flag is false it has just risen into view, so
				// the score is shown and it waits 5000 ms. When it is true it has left through the
				// top, so the next level's pictures are loaded.
				if (gameNextLvMCIsMoveFirst) {
					curLevelBestBatterCnt = 0;
					clearBoth = 0;

					CmdTool.CountDownTimes--;

					setGameFunBtnVisb(false, false);
					showTimeArticle(false);

					getgamepic.getGamePicList();
					showGamePicList(false);
				} else {
					showFlown(gameNextLvMClip.imgX, gameNextLvMClip.imgY, false);
					showGameScore(gameNextLvMClip.imgY + gameNextLvMClip.getH()
							- CmdTool.GetSysScale(20), false);
					gameNextLvMClip.ExecDelay(5000);
				}
				break;
			case 5013:
				if (!isGameFailure)
					showFlown(showGamePassMClip.imgX, showGamePassMClip.imgY,
							false);
				showGameOverBtn(false);
				break;
			case 5020:
				if (showgameIcoMClip.imgX != -999)
					showgameIcoMClip.MoveImg(-999, -999, false);
				// Arg2 of the flying icon chooses what happens once it lands.
				switch (showgameIcoMClip.Arg2) {
				case 5010:
					ShowPromptRangeIco(5010, false);
					break;
				case 5011:
					ShowPromptRangeIco(5011, false);
					break;
				case 5021:
					isStartLinkClick = true;
					if (isOnPause) {
						isPause = true;
						ClickGamePause(false);
					} else
						setGameClickProps(false);
					break;
				default:
					break;
				}
				break;
			case 5017:
				gamepromptIcoMClip.MoveImg(-999, -999, false);
				// Arg2 counts the uses, capped at 5. Frame 5 - Arg2 shows how many remain, so
				// after 2 uses frame 3 is shown.
				if (gamePromptMClip.Arg2 < 5) {
					gamePromptMClip.Arg2 += 1;
					gamePromptMClip.GotoAndStop(5 - gamePromptMClip.Arg2, false);
				}
				DrawController.setDepthTop(ShowGameView.this, showIcoExpMClip,
						false);
				showIcoExpMClip.GotoAndStop(0, false);
				showIcoExpMClip.MoveImg(
						gamePromptMClip.imgX
								+ (gamePromptMClip.getW() - showIcoExpMClip
										.getW()) / 2, gamePromptMClip.imgY
								+ (gamePromptMClip.getH() - showIcoExpMClip
										.getH()) / 2, false);
				showIcoExpMClip.GotoAndPlay(0, true, false);
				AddPlaySound(R.raw.explosion);
				break;
			case 5016:
				gamerearrangeIcoMClip.MoveImg(-999, -999, false);
				if (gameRearrangeMClip.Arg2 < 5) {
					gameRearrangeMClip.Arg2 += 1;
					gameRearrangeMClip.GotoAndStop(5 - gameRearrangeMClip.Arg2,
							false);
				}
				DrawController.setDepthTop(ShowGameView.this,
						showReIcoExpMClip, false);
				showReIcoExpMClip.MoveImg(gameRearrangeMClip.imgX
						+ (gameRearrangeMClip.getW() - showReIcoExpMClip
								.getW()) / 2, gameRearrangeMClip.imgY
						+ (gameRearrangeMClip.getW() - showReIcoExpMClip
								.getW()) / 2, false);
				showReIcoExpMClip.GotoAndPlay(0, true, false);
				AddPlaySound(R.raw.explosion);
				break;
			case 5035:
				AddPlaySound(R.raw.itemboom);
				break;
			default:
				break;
			}
		}

	};

	private OnMovieDelayEventListener GetOnMovieDelayEventListener = new OnMovieDelayEventListener() {
		@Override
		protected void onExecDelayOver(MovieClip mClip, int curFrame) {
			// The clip is stopped before dispatch, so each case starts from a stopped clip.
			mClip.Stop(false);
			switch (mClip.Arg1) {
			case 5015:
				SetShowBatterSumScore(false, false);
				break;
			case 5020:
				switch (mClip.Arg2) {
				case 5010:
					setCurLvAllMcShake(false, false);
					if (!gameOver)
						showGamePicList(false);
					break;
				default:
					break;
				}
				break;
			case 5025:
				timeskindleMClip.MoveImg(-999, -999, false);
				setCurLvAllMcShake(false, false);
				setGameOver(false, false);
				break;
			// Clears the matched pair's selection marks, stops their shaking and returns both to
			// frame 0 before the link effect is drawn.
			case 5026:
				firstSaMClip.GotoAndStop(0, false);
				selSaMClip.GotoAndStop(0, false);
				firstSaMClip.MoveImg(-999, -999, false);
				selSaMClip.MoveImg(-999, -999, false);
				firstMc.StopShake(false);
				selMc.StopShake(false); // 取消震动
				selMc.SynShakeRadian(null);
				firstMc.GotoAndStop(0, false);
				selMc.GotoAndStop(0, false);
				ShowLinkEffect(false);
				break;
			case 5009:
				hideBestScoreMC(false, false);
				gameNextLvMCIsMoveFirst = true;
				// Slides the clip up until only 20 px of it are still on screen. Its move-over
				// then takes the loading branch because the flag is now true.
				gameNextLvMClip.Move(gameNextLvMClip.imgX, gameNextLvMClip.imgY,
						gameNextLvMClip.imgX, -gameNextLvMClip.getH() + 20,
						20, 255, 0);
				break;
			case 5031:
				setGameScoreShow(false);

				setGameFunBtnVisb(true, false);
				gameNextLvMCIsMoveFirst = false;

				// 从屏幕底部升起,再上下弹动一次.
				if (nextLvMSS == null || nextLvMSS.size() == 0) {
					nextLvMSS = new ArrayList<MoveScript>();
					int x = (MyWidth - gameNextLvMClip.getW()) / 2;
					int y = CmdTool.GetSysScale(120);
					int i;
					for (i = MyHeight + (gameNextLvMClip.getH() / 2); i >= y; i -= 16) {
						nextLvMSS.add(new MoveScript(10, x, i));
					}
					for (i = y; i <= (y + CmdTool.GetSysScale(60)); i += 2) {
						nextLvMSS.add(new MoveScript(10, x, i));
					}
					for (i = y + CmdTool.GetSysScale(60); i >= y; i -= 2) {
						nextLvMSS.add(new MoveScript(10, x, i));
					}
				}
				gameNextLvMClip.Move(nextLvMSS);
				CmdTool.SetGameBgMisic(false);
				break;
			case 5033:
				showFlownMClip.MoveImg(-999, -999, false);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Holds at most 70 clips.
	 */
	private MyMovieClip[] visbMcList = new MyMovieClip[70];
	private int isExchange = -1;
	private int clearLinkMcIndex = -1;
	private MyMovieClip pointMc = null;
	private int link_start = 0;
	private int link_end = 0;
	private int isCornerFirst = -1;
	// 游戏连连看时,两连接点第一次拐角选择的路线.(0水平,1垂直)
	private boolean isClickCritatil = false;
	private boolean gameNextLvMCIsMoveFirst = false;
	private boolean isCongratulationsSound = false;
	private int firstRoate = 0;
	private int twoRoate = 0;
	private boolean isStartLinkClick = false;
	private int shakeIndex = 0;
	private int[] promptArr = new int[] { -1, -1 };
	private int menuIndex = 0;
	private boolean isPause = false;
	private boolean isGameFailure = false;
	private boolean isFirstFrame = true;
	private boolean isOnPause = false;
	private boolean isPauseMe = false;
	private ArrayList<Integer> playSoundList = null;
	// 播放的声音队列.

	// 播放队列中的声音,再把已播放的移出队列.
	PoolTargetEvent PSThreadPte = new PoolTargetEvent() {
		@Override
		protected void Run(int cycleVal) {
			try {
				// Every queued sound is dequeued whether it was played or not, so sounds queued
				// during a pause are dropped.
				if (playSoundList != null && playSoundList.size() > 0) {
					int psCnt = playSoundList.size();
					if (rmKeys == null)
						rmKeys = new ArrayList<Integer>();
					else
						rmKeys.clear();
					int i;
					for (i = 0; i < psCnt; i++) {
						if (curGameSa != GAME_PAUSE)
							ControlTools.PlaySound(getContext(),
									playSoundList.get(i).intValue(),
									CmdTool.soundValue, CmdTool.soundValue);
						rmKeys.add(playSoundList.get(i));
					}
					int n = rmKeys.size();
					for (i = 0; i < n; i++) {
						// rmKeys.get returns an Integer, so this is ArrayList.remove(Object). It
						// deletes the first equal entry, not the entry at an index, and each
						// duplicate queued id is removed once per occurrence.
						playSoundList.remove(rmKeys.get(i));
					}
				}
			} catch (Exception e) {
			}
		}
	};

}
