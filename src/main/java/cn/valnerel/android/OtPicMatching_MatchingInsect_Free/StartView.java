/*
 * Runs the start menu of a picture-matching game: it builds its MyMovieClip sprites once in
 * InitIt, animates them in and out, and turns touches into button actions. Getin initialises the
 * clips if needed, then either plays the logo splash and starts a background thread that repairs
 * the template database and fetches a user id, or, once CmdTool.isInitGame is already set, slides
 * the menu in directly. A press picks the topmost tagged clip under the finger and shows its
 * pressed frame; a release on a clip with the same tag runs onClickMyBtn. Leaving runs exit
 * animations whose onMoveOver callbacks show the loading clip and switch view, or replay the
 * splash and quit. Sounds are queued in playSoundList and played on the listener's "Sys2" pool
 * thread by PSThreadPte.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.valnerel.android.OtPicMatching_MatchingInsect_Free.biz.ResBiz;
import cn.valnerel.android.controls.ControlTools;
import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MoveScript;
import cn.valnerel.android.controls.MovieClip;
import cn.valnerel.android.controls.NumberClip;
import cn.valnerel.android.controls.OnMovieEventListener;
import cn.valnerel.android.controls.gtouch.GTouchDot;
import cn.valnerel.android.controls.gtouch.GTouchLine;
import cn.valnerel.android.controls.gtouch.GToucher;
import cn.valnerel.android.database.OtTemplateDBHelper;
import cn.valnerel.android.tools.AppHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers itself as the GToucher listener in InitIt, so touches reach onTouch only after
 * initialisation succeeds.
 */
public class StartView extends BaseDrawView implements GToucher.GTouchListener {
	/**
	 * Sent as the source id with onSwitchView, onExecCmd and each PoolTargetView, so the listener
	 * knows the request came from this screen.
	 */
	private final int VIEW_ID = 5001;
	/**
	 * Clips that should not show are parked at (-999, -999) rather than removed, so they keep
	 * their depth and frames and can be moved back later.
	 */
	private final int HIDE_XY_POINT = -999;
	/**
	 * Name of the pool thread that AddPlaySound registers the sound event on.
	 */
	private final static String PSTHREAD_ID = "Sys2";

	// 控件点击标记
	private final static int TAG_BG = 1;
	/**
	 * These values go in each clip's Arg1 and select the case in onClickMyBtn; a clip whose Arg1
	 * is 0 is never picked in onTouch, and TAG_BG clips are never added to needClickMyMovieClips,
	 * so they are never hit-tested.
	 */
	private final static int TAG_START = 2;
	private final static int TAG_OPTION = 4;
	private final static int TAG_RECORD = 5;
	private final static int TAG_ABOUT = 6;
	private final static int TAG_HELP = 7;
	private final static int TAG_EXIT = 8;
	private final static int TAG_ROUND = 9;
	private final static int TAG_RECORDBTN = 10;
	/**
	 * The two banner tags and TAG_RECORDBTN are clickable but get no pressed frame in onTouch and
	 * no frame reset on a cancelled release.
	 */
	private final static int TAG_GAMEBANNER = 11;
	private final static int TAG_OTBANNER = 12;
	private final static int TAG_ROUND2 = 13;

	// 声音线程
	private PoolTargetView psThreadPtv = null;

	// 管理组
	private ArrayList<MyMovieClip> needClickMyMovieClips = null;
	/**
	 * Static, so every StartView instance shares it; it keeps press and release handling from
	 * interleaving.
	 */
	private static Object TheLock = new Object();
	/**
	 * Set true only as the last step of a successful InitIt; onTouch, onDraw and Getout do nothing
	 * until then.
	 */
	private boolean hasInit = false;

	// 管理点击的影片剪辑用的
	private int mcIndex;
	/**
	 * The clip found on press; it is kept until the release, which passes it to onClickMyBtn or
	 * resets its frame.
	 */
	private MyMovieClip mClip;
	/**
	 * Loop variable for the release hit-test; the match itself is not used afterwards.
	 */
	private MyMovieClip mClip2;

	// 窗口
	public int MyWidth = 0;
	public int MyHeight = 0;

	// 控制
	private int curSelMClipTag;
	// 移动到那个窗口
	private int myToViewId;
	/**
	 * True from Getout until the next Getin; the start button's move callback uses it to tell the
	 * exit animation from the entry animation.
	 */
	private boolean isGetout = false;
	/**
	 * Set by ExitGo; it sends the exit animation to the splash replay and makes the splash's end
	 * callback quit the app instead of showing the menu.
	 */
	private boolean isExitGame = false;
	/**
	 * While the best-record panel is open, onClickMyBtn ignores every button except the record
	 * close button and the banners.
	 */
	private boolean isShowRecord = false;
	/**
	 * Press gate: a press is handled only when true and sets it false. Getin, a normal release and
	 * onClickMyBtn set it back; it starts false, so touches before Getin are ignored.
	 */
	private boolean isClick = false;
	/**
	 * Lets onDraw choose the anti-alias setting only once, on the first frame that reports a
	 * DrawFrame.
	 */
	private boolean isFirstFrame = true;

	// 控件
	private MyMovieClip initBgMClip;// 开始白色背景
	private MyMovieClip gameIcoMClip;// 游戏ico
	private MyMovieClip startBtnMClip;// 开始按钮
	private MyMovieClip exitBtnMClip;// 退出按钮
	private MyMovieClip soundBtnMClip;// 声音按钮
	private MyMovieClip soundBtn2MClip;// 背景按钮
	private MyMovieClip optionBtnMClip;// 设置按钮
	private MyMovieClip optionBgMClip;// 设置背景按钮
	private MyMovieClip recordBtnMClip;// 记录按钮
	private MyMovieClip aboutBtnMClip;// 关于按钮
	private MyMovieClip helpBtnMClip;// 帮助按钮
	private MyMovieClip loadingMClip;// 加载按钮
	/**
	 * bgMClip to bg3MClip show frames 0 to 3 of "startbg" laid out as a two-by-two grid of tiles.
	 */
	private MyMovieClip bgMClip;
	private MyMovieClip bg1MClip;
	private MyMovieClip bg2MClip;
	private MyMovieClip bg3MClip;
	private MyMovieClip bg4MClip;
	private MyMovieClip bg5MClip;
	private MyMovieClip otLogoMClip;// 底部标识
	private MyMovieClip gameOtLogoMClip;// 游戏标识
	/**
	 * The two cloud clips show different frames at the same height and scroll with different
	 * PlayScroll arguments.
	 */
	private MyMovieClip cloudMClip;
	private MyMovieClip cloudMClip2;
	/**
	 * Pulsing backdrop behind the start button, placed and scripted in the start button's move
	 * callback.
	 */
	private MyMovieClip startBtnBgMClip;
	// 返回分数用
	private MyMovieClip stopBgMClip;// 停止遮罩背景
	private MyMovieClip recordbgMClip;// 返回分数背景
	private MyMovieClip recordclosebtnMClip;// 返回分数按钮
	private MyMovieClip recordtitleMClip;// 返回分数标题
	private MyMovieClip recordlinMClip;// 返回线
	/**
	 * Shows element 0 of CmdTool.GetBestRecord; recordComboNbc shows element 1.
	 */
	private NumberClip recordScoreNbc;// 分
	private NumberClip recordComboNbc;// 次

	/**
	 * Splash logo centred on screen; initGamePlay scripts its fade and its move callback decides
	 * what follows.
	 */
	private MyMovieClip ValneRelLogoMClip;// 开始标识

	// 播放声音的线程事件
	PoolTargetEvent PSThreadPte = null;
	/**
	 * Created as a synchronized list on first AddPlaySound, because the UI thread adds ids while
	 * the pool thread removes them; each id appears at most once.
	 */
	private List<Integer> playSoundList = null;
	/**
	 * Holds the ids played in the current cycle so only those are removed afterwards; ids added
	 * during playback stay queued for the next cycle.
	 */
	private ArrayList<Integer> rmKeys = null;
	/**
	 * Created in InitIt; GetGameData reads it on the background thread, which Getin only starts
	 * after InitIt has run.
	 */
	private ResBiz resBiz;
	// 获取用户appId或保存用户appid

	private String appuserid;
	// 按钮X
	private int BtnX;
	// 按钮Y
	private int BtnY;

	public StartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Runs on the pool thread each cycle: plays every queued id at CmdTool.soundValue for both
		// volume arguments, then removes what it played. Any exception is swallowed, so a failing
		// sound never stops the thread.
		PSThreadPte = new PoolTargetEvent() {

			@Override
			protected void Run(int cycleVal) {
				try {
					// The count is read once, so ids added while sounds play are left for the next
					// cycle.
					if (playSoundList != null && playSoundList.size() > 0) {
						int i = 0;

						// 播放声音
						int psCnt = playSoundList.size();
						int n;
						// rmKeys is reused across cycles and cleared before each pass.
						if (rmKeys == null) {
							rmKeys = new ArrayList<Integer>();
						} else {
							rmKeys.clear();
						}
						for (i = 0; i < psCnt; i++) {
							ControlTools.PlaySound(getContext(),
									playSoundList.get(i), CmdTool.soundValue,
									CmdTool.soundValue);

							// 加入移除表
							rmKeys.add(playSoundList.get(i));
						}

						n = rmKeys.size();
						for (i = 0; i < n; i++) {
							// rmKeys.get returns an Integer, so this removes by value, not by
							// index; with ids 7 and 3 queued it removes the entries 7 and 3, not
							// positions 7 and 3.
							playSoundList.remove(rmKeys.get(i));
						}
					}
				} catch (Exception ex) {

				}
			}
		};
	}

	/**
	 * Installs the same sound event as the other two constructors.
	 */
	public StartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		PSThreadPte = new PoolTargetEvent() {

			@Override
			protected void Run(int cycleVal) {
				try {
					if (playSoundList != null && playSoundList.size() > 0) {
						int i = 0;

						// 播放声音
						int psCnt = playSoundList.size();
						int n;
						if (rmKeys == null) {
							rmKeys = new ArrayList<Integer>();
						} else {
							rmKeys.clear();
						}
						for (i = 0; i < psCnt; i++) {
							ControlTools.PlaySound(getContext(),
									playSoundList.get(i), CmdTool.soundValue,
									CmdTool.soundValue);

							// 加入移除表
							rmKeys.add(playSoundList.get(i));
						}

						n = rmKeys.size();
						for (i = 0; i < n; i++) {
							playSoundList.remove(rmKeys.get(i));
						}
					}
				} catch (Exception ex) {

				}
			}
		};
	}

	/**
	 * Installs the same sound event as the other two constructors.
	 */
	public StartView(Context context) {
		super(context);

		// 播放声音的线程事件
		PSThreadPte = new PoolTargetEvent() {
			@Override
			protected void Run(int cycleVal) {
				try {
					if (playSoundList != null && playSoundList.size() > 0) {
						int i = 0;

						// 播放声音
						int psCnt = playSoundList.size();
						int n;
						if (rmKeys == null) {
							rmKeys = new ArrayList<Integer>();
						} else {
							rmKeys.clear();
						}
						for (i = 0; i < psCnt; i++) {
							ControlTools.PlaySound(getContext(),
									playSoundList.get(i), CmdTool.soundValue,
									CmdTool.soundValue);

							// 加入移除表
							rmKeys.add(playSoundList.get(i));
						}

						n = rmKeys.size();
						for (i = 0; i < n; i++) {
							playSoundList.remove(rmKeys.get(i));
						}
					}
				} catch (Exception ex) {

				}
			}
		};
	}

	/**
	 * InitIt must run first because both entry paths move clips it creates. The splash and the
	 * background service run only while CmdTool.isInitGame is still false; every later entry goes
	 * straight to GameInPlay.
	 */
	@Override
	protected void Getin() {
		if (!hasInit) {
			InitIt();
		}

		isGetout = false;
		if (!CmdTool.isInitGame) {
			CmdTool.isInitGame = true;
			// 开启服务
			StartUpdateService();
			initGamePlay(true);
		} else {
			GameInPlay(true);
		}
		isClick = true;
	}

	/**
	 * Pushes the white background and the splash logo to the bottom of the draw order so the menu
	 * draws over them, then moves each button from its centre point to its resting place.
	 */
	private void GameInPlay(boolean isMainThread) {
		DrawController.setDepthBottom(this, initBgMClip, isMainThread);// 底部白色背景
																		// 拖动白色效果
		DrawController.setDepthBottom(this, ValneRelLogoMClip, isMainThread);// 开始图片
		// 游戏图标
		if (gameIcoMClip != null) {
			// Centres the icon and drops it half its height from the top; with MyWidth 480 and a
			// 200x100 icon, BtnX = 140 and BtnY = 50, so the start button row below lands at 50 +
			// 100 = 150.
			BtnX = (MyWidth - gameIcoMClip.getW()) / 2;
			BtnY = gameIcoMClip.getH() / 2;
			gameIcoMClip.Move(BtnX + gameIcoMClip.getW() / 2, BtnY
					+ gameIcoMClip.getH() / 2, BtnX, BtnY, 20, 0.1f, 1f, 0,
					255, null, null);

		}
		// 开始按钮
		if (startBtnMClip != null) {
			BtnX = (MyWidth - startBtnMClip.getW()) / 2;
			BtnY += gameIcoMClip.getH();
			if (CmdTool.IsAnimation) {
				startBtnMClip.Move(BtnX + startBtnMClip.getW() / 2, BtnY
						+ startBtnMClip.getH() / 2, BtnX, BtnY, 10, 0.1f, 1f,
						0, 255, null, null);
			}
		}
		// 退出按钮
		if (exitBtnMClip != null) {
			// Exit button sits one fifth of its width from the left edge, directly above the
			// bottom banner.
			BtnX = (exitBtnMClip.getW() / 5);
			BtnY = otLogoMClip.imgY - exitBtnMClip.getH(); // 底部标识图片的Y

			if (CmdTool.IsAnimation) {
				exitBtnMClip.Move(BtnX + exitBtnMClip.getW() / 2, BtnY
						+ exitBtnMClip.getH() / 2, BtnX, BtnY, 10, 0.1f, 1f, 0,
						255, null, null);
			}
		}
		// 设置按钮
		if (optionBtnMClip != null) {
			// Option button mirrors the exit button from the right edge and reuses the exit
			// button's BtnY.
			BtnX = MyWidth - optionBtnMClip.getW()
					- (optionBtnMClip.getW() / 5);
			if (CmdTool.IsAnimation) {
				optionBtnMClip.Move(BtnX + optionBtnMClip.getW() / 2, BtnY
						+ optionBtnMClip.getH() / 2, BtnX, BtnY, 10, 0.1f, 1f,
						0, 255, null, null);
			}
		}
		// Frame 0 of the sound button means sound on and frame 1 off, matching the toggle in
		// onClickMyBtn.
		if (DrawController.PlaySoundOn) {
			soundBtnMClip.GotoAndStop(0, isMainThread);
		} else {
			soundBtnMClip.GotoAndStop(1, isMainThread);
		}
	}

	/**
	 * Step argument for every option-panel slide.
	 */
	private int moveSpd = 15;

	/**
	 * Reverses the entry moves from each clip's current spot toward its centre. When the start
	 * button's move ends, its callback sees isGetout and starts the loading animation or the
	 * splash replay.
	 */
	private void GameOutPlay(boolean isMainThread) {
		// An open option panel is parked at once instead of animated.
		if (optionPanelState == 1) {
			optionBgMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);
			recordBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);
			aboutBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);
			helpBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);
			soundBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);
			soundBtn2MClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);
		}
		// 开始按钮
		if (startBtnMClip != null) {
			int BtnX = startBtnMClip.imgX;
			int BtnY = startBtnMClip.imgY;
			startBtnMClip.Move(BtnX, BtnY, BtnX + startBtnMClip.getW() / 2,
					BtnY + startBtnMClip.getH() / 2, 10, 1f, 0.1f, 255, 0,
					null, null);

			// The pulsing backdrop shrinks with the start button so it does not stay behind alone.
			BtnX = startBtnBgMClip.imgX;
			BtnY = startBtnBgMClip.imgY;
			startBtnBgMClip.Move(BtnX, BtnY, BtnX + startBtnBgMClip.getW() / 2,
					BtnY + startBtnBgMClip.getH() / 2, 10, 1f, 0.1f, 255, 0,
					null, null);

		}
		// 退出按钮
		if (exitBtnMClip != null) {
			int BtnX = exitBtnMClip.imgX;
			int BtnY = exitBtnMClip.imgY;
			exitBtnMClip.Move(BtnX, BtnY, BtnX + exitBtnMClip.getW() / 2, BtnY
					+ exitBtnMClip.getH() / 2, 20, 1f, 0.1f, 255, 0, null, null);
		}
		// 设置按钮
		if (optionBtnMClip != null) {
			int BtnX = optionBtnMClip.imgX;
			int BtnY = optionBtnMClip.imgY;
			optionBtnMClip.Move(BtnX, BtnY, BtnX + optionBtnMClip.getW() / 2,
					BtnY + optionBtnMClip.getH() / 2, 20, 1f, 0.1f, 255, 0,
					null, null);
		}
		// 游戏图标
		if (gameIcoMClip != null) {
			int BtnX = (MyWidth - gameIcoMClip.getW()) / 2;
			int BtnY = gameIcoMClip.getH() / 2;
			gameIcoMClip.Move(BtnX, BtnY, BtnX + gameIcoMClip.getW() / 2, BtnY
					+ gameIcoMClip.getH() / 2, 20, 1f, 0.1f, 255, 0, null, null);
		}

	}

	/**
	 * Before initialisation there are no clips to animate, so nothing happens.
	 */
	@Override
	protected void Getout() {
		if (hasInit) {
			isGetout = true;
			GameOutPlay(true);

		}
	}

	// 触发退出应用程序
	public void ExitGo() {
		// isExitGame must be set before Getout so the start button's callback takes the exit
		// branch; clearing isClick blocks presses during the exit animation.
		isExitGame = true;
		isClick = false;
		Getout();
	}

	// 开始
	private void initGamePlay(boolean isMainThread) {
		// Brings the white background and logo to the top so the splash covers the menu.
		DrawController.setDepthTop(this, initBgMClip, isMainThread);// 底部白色背景
																	// 拖动白色效果
		DrawController.setDepthTop(this, ValneRelLogoMClip, isMainThread);// 开始图片

		BtnX = ValneRelLogoMClip.imgX;
		BtnY = ValneRelLogoMClip.imgY;
		ArrayList<MoveScript> mss = new ArrayList<MoveScript>();
		// Builds 22 script entries for the logo: the fourth value rising 25, 50, …, 250 with first
		// value 20, one entry of 255 with first value 3000, then 250 down to 0. When the script
		// ends, the logo's callback shows the menu or quits.
		for (int i = 25; i <= 250; i += 25) {
			mss.add(new MoveScript(20, BtnX, BtnY, i));
		}
		mss.add(new MoveScript(3000, BtnX, BtnY, 255));
		for (int i = 250; i >= 0; i -= 25) {
			mss.add(new MoveScript(20, BtnX, BtnY, i));
		}
		ValneRelLogoMClip.Move(mss);

	}

	/**
	 * Any exception leaves hasInit false, so the next Getin calls InitIt again.
	 */
	@Override
	protected void InitIt() {
		if (!hasInit) {
			try {
				// getWidth and getHeight return 0 before layout, which would size every
				// full-screen clip to zero.
				if (MyWidth == 0) {
					MyWidth = getWidth();
				}
				if (MyHeight == 0) {
					MyHeight = getHeight();
				}
				resBiz = new ResBiz();
				isGetout = false;

				// Loads both sound switches from stored preferences before any button frame is
				// chosen from them.
				DrawController.PlaySoundOn = CmdTool.GetPref("sound",
						getContext());
				CmdTool.bgSoundOn = CmdTool.GetPref("bgsound", getContext());

				// Set before CmdTool.InitSound runs.
				ControlTools.SndPoolMaxStreams = 12;
				CmdTool.InitSound(getContext());

				// 加入到触屏组
				needClickMyMovieClips = new ArrayList<MyMovieClip>();
				// 游戏IMG背景
				initBgMClip = new MyMovieClip(this);
				// Solid white clip covering the whole view, drawn under the splash logo.
				initBgMClip.InitIt(this, 255, 255, 255, MyWidth, MyHeight);

				// 结束遮罩背景
				stopBgMClip = new MyMovieClip(this);
				// Alpha is set before InitIt, giving a semi-transparent black mask that stays
				// parked until showRecord moves it to (0, 0).
				stopBgMClip.imgAlpha = 150;
				stopBgMClip.InitIt(this, 0, 0, 0, MyWidth, MyHeight);

				stopBgMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);
				// 开始标识
				ValneRelLogoMClip = new MyMovieClip(this);

				ValneRelLogoMClip.InitIt(this, "otlogo", 1, 150);
				// Centres the logo; with an 800x480 view and a 200x100 image it sits at (300,
				// 190).
				ValneRelLogoMClip
						.MoveImg((MyWidth - ValneRelLogoMClip.getW()) / 2,
								(MyHeight - ValneRelLogoMClip.getH()) / 2);
				// Fires when the logo's script ends, on the first entry and again after the exit
				// animation.
				ValneRelLogoMClip
						.setOnMovieEventListener(new OnMovieEventListener() {

							@Override
							protected void onPlayOver(MovieClip mClip,
									int curFrame) {

							}

							@Override
							protected void onMoveOver(MovieClip mClip,
									int curMove) {
								// 这边可以加入资源初始化
								if (isExitGame) {
									AppHelper.ExitApp(getContext());
								} else {
									GameInPlay(false);
								}

							}
						});
				// 底部背景
				bgMClip = new MyMovieClip(this);
				// The four tiles are placed from bgMClip's size: with 240x400 tiles, bg1 goes to
				// (240, 0), bg2 to (0, 400) and bg3 to (240, 400).
				bgMClip.Arg1 = TAG_BG;
				bgMClip.defExt = ".jpg";
				bgMClip.InitIt(this, "startbg", 4, 150);
				bgMClip.GotoAndStop(0);
				bgMClip.MoveImg(0, 0);

				bg1MClip = new MyMovieClip(this);
				bg1MClip.Arg1 = TAG_BG;
				bg1MClip.defExt = ".jpg";
				bg1MClip.InitIt(this, "startbg", 4, 150);
				bg1MClip.GotoAndStop(1);
				bg1MClip.MoveImg(bgMClip.getW(), 0);

				bg2MClip = new MyMovieClip(this);
				bg2MClip.Arg1 = TAG_BG;
				bg2MClip.defExt = ".jpg";
				bg2MClip.InitIt(this, "startbg", 4, 150);
				bg2MClip.GotoAndStop(2);
				bg2MClip.MoveImg(0, bgMClip.getH());

				bg3MClip = new MyMovieClip(this);
				bg3MClip.Arg1 = TAG_BG;
				bg3MClip.defExt = ".jpg";
				bg3MClip.InitIt(this, "startbg", 4, 150);
				bg3MClip.GotoAndStop(3);
				bg3MClip.MoveImg(bg2MClip.getW(), bg1MClip.getH());

				bg4MClip = new MyMovieClip(this);
				bg4MClip.Arg1 = TAG_BG;
				bg4MClip.InitIt(this, "startbtbg", 2, 150);
				bg4MClip.GotoAndStop(0);
				// The two "startbtbg" frames are placed side by side along the bottom edge.
				bg4MClip.MoveImg(1, MyHeight - bg4MClip.getH());

				bg5MClip = new MyMovieClip(this);
				bg5MClip.Arg1 = TAG_BG;
				bg5MClip.InitIt(this, "startbtbg", 2, 150);
				bg5MClip.GotoAndStop(1);
				bg5MClip.MoveImg(bg4MClip.getW(), MyHeight - bg5MClip.getH()); // 此处得注意图片的背景的高度度

				// 云层背景图片
				cloudMClip = new MyMovieClip(this);
				cloudMClip.InitIt(this, "cloud", 2, 150);
				cloudMClip.GotoAndStop(0);
				// The y value is passed through CmdTool.GetSysScale, like every fixed offset on
				// this screen.
				cloudMClip.MoveImg(0, CmdTool.GetSysScale(130));
				cloudMClip.PlayScroll(1, 3, false);

				cloudMClip2 = new MyMovieClip(this);
				cloudMClip2.InitIt(this, "cloud", 2, 150);
				cloudMClip2.GotoAndStop(1);
				cloudMClip2.MoveImg(0, CmdTool.GetSysScale(130));
				cloudMClip2.PlayScroll(0, 3, false);

				// 游戏标识 左上角
				gameOtLogoMClip = new MyMovieClip(this);
				// Frame 0 of "banner" is the top-left banner and frame 1 the bottom banner; both
				// are clickable.
				gameOtLogoMClip.Arg1 = TAG_GAMEBANNER;
				gameOtLogoMClip.InitIt(this, "banner", 2, 150);
				gameOtLogoMClip.GotoAndStop(0);
				gameOtLogoMClip.MoveImg(0, 0);
				// onTouch scans this list from the end, so a clip added later wins when two clips
				// overlap the touch point.
				needClickMyMovieClips.add(gameOtLogoMClip);

				// 底部标识IMG
				otLogoMClip = new MyMovieClip(this);
				otLogoMClip.Arg1 = TAG_OTBANNER;
				otLogoMClip.InitIt(this, "banner", 2, 150);
				otLogoMClip.GotoAndStop(1);
				otLogoMClip.MoveImg(0, MyHeight - otLogoMClip.getH());
				needClickMyMovieClips.add(otLogoMClip);

				// 游戏图标
				gameIcoMClip = new MyMovieClip(this);
				gameIcoMClip.InitIt(this, "gameico", 1, 150);
				gameIcoMClip.GotoAndStop(0);
				// Kept hidden until GameInPlay moves it in.
				gameIcoMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);

				// 开始游戏按钮背景-上
				startBtnBgMClip = new MyMovieClip(this);
				// Uses frame 1 of "startbtn" as the backdrop, while startBtnMClip loads three
				// frames: 0 normal and 2 pressed.
				startBtnBgMClip.InitIt(this, "startbtn", 2, 150);
				startBtnBgMClip.GotoAndStop(1);
				startBtnBgMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);

				// 开始游戏按钮-上 开始或暂停
				startBtnMClip = new MyMovieClip(this);
				startBtnMClip.Arg1 = TAG_START;
				startBtnMClip.InitIt(this, "startbtn", 3, 150);
				startBtnMClip.GotoAndStop(0);
				startBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);
				// 开始
				needClickMyMovieClips.add(startBtnMClip);
				// 设置背景图片
				optionBgMClip = new MyMovieClip(this);
				optionBgMClip.InitIt(this, "gamesetbg", 1, 150);
				optionBgMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);
				optionBgMClip.isCrossThreadTrigEvent = false;
				optionBgMClip
						.setOnMovieEventListener(new OnMovieEventListener() {
							@Override
							protected void onPlayOver(MovieClip mClip,
									int curFrame) {
							}

							@Override
							protected void onMoveOver(MovieClip mClip,
									int curMove) {
								// This acts only after a close animation. After an open, optionPanelState is
								// 1 and the items stay where they are.
								if (optionPanelState == -1) {
									optionBgMClip.MoveImg(HIDE_XY_POINT,
											HIDE_XY_POINT, false);
									recordBtnMClip.MoveImg(HIDE_XY_POINT,
											HIDE_XY_POINT, false);
									aboutBtnMClip.MoveImg(HIDE_XY_POINT,
											HIDE_XY_POINT, false);
									helpBtnMClip.MoveImg(HIDE_XY_POINT,
											HIDE_XY_POINT, false);
									soundBtnMClip.MoveImg(HIDE_XY_POINT,
											HIDE_XY_POINT, false);
									soundBtn2MClip.MoveImg(HIDE_XY_POINT,
											HIDE_XY_POINT, false);
								}
							}
						});

				// 记录
				recordBtnMClip = new MyMovieClip(this);
				recordBtnMClip.Arg1 = TAG_RECORD;
				recordBtnMClip.InitIt(this, "recordbtn", 2, 150);
				recordBtnMClip.GotoAndStop(0);
				recordBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);
				// 加入点击
				needClickMyMovieClips.add(recordBtnMClip);

				// 关于
				aboutBtnMClip = new MyMovieClip(this);
				aboutBtnMClip.Arg1 = TAG_ABOUT;
				aboutBtnMClip.InitIt(this, "aboutbtn", 2, 150);
				aboutBtnMClip.GotoAndStop(0);
				aboutBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);
				// 加入到触屏组
				needClickMyMovieClips.add(aboutBtnMClip);
				// 帮助按钮
				helpBtnMClip = new MyMovieClip(this);
				helpBtnMClip.Arg1 = TAG_HELP;
				helpBtnMClip.InitIt(this, "helpbtn", 2, 150);
				helpBtnMClip.GotoAndStop(0);
				helpBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);
				// 加入点击
				needClickMyMovieClips.add(helpBtnMClip);
				// 退出按钮
				exitBtnMClip = new MyMovieClip(this);
				exitBtnMClip.Arg1 = TAG_EXIT;
				exitBtnMClip.InitIt(this, "exitbtn", 2, 150);
				exitBtnMClip.GotoAndStop(0);
				exitBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);
				// 加入到触屏控件组
				needClickMyMovieClips.add(exitBtnMClip);

				// 声音按钮
				soundBtnMClip = new MyMovieClip(this);
				soundBtnMClip.Arg1 = TAG_ROUND;
				// Four frames: 0 sound on, 1 off, 2 pressed while on, 3 pressed while off, as
				// chosen in onTouch.
				soundBtnMClip.InitIt(this, "roundsetbtn", 4, 150);
				soundBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);
				// 加入点击
				needClickMyMovieClips.add(soundBtnMClip);
				// 背景按钮
				soundBtn2MClip = new MyMovieClip(this);
				soundBtn2MClip.Arg1 = TAG_ROUND2;
				soundBtn2MClip.InitIt(this, "notebtn", 4, 150);
				soundBtn2MClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);

				// 加入点击
				needClickMyMovieClips.add(soundBtn2MClip);

				// soundBtn2MClip uses the same frame scheme as the sound button, driven by
				// CmdTool.bgSoundOn.
				if (CmdTool.bgSoundOn) {
					soundBtn2MClip.GotoAndStop(0, false);

				} else {
					soundBtn2MClip.GotoAndStop(1, false);
				}

				// 返回积分用
				recordbgMClip = new MyMovieClip(this);
				recordbgMClip.InitIt(this, "hnumberbg", 1, 150);
				recordbgMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);

				// 返回积分关闭
				recordclosebtnMClip = new MyMovieClip(this);
				recordclosebtnMClip.Arg1 = TAG_RECORDBTN;
				// Frame 1 of "hnumberbg" is the close button; recordbgMClip uses frame 0 as the
				// panel.
				recordclosebtnMClip.InitIt(this, "hnumberbg", 2, 150);
				recordclosebtnMClip.GotoAndStop(1);
				recordclosebtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);
				// 加入点击
				needClickMyMovieClips.add(recordclosebtnMClip);
				// 记录标题
				recordtitleMClip = new MyMovieClip(this);
				recordtitleMClip.InitIt(this, "pointstj", 1, 150);
				recordtitleMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);

				recordScoreNbc = new NumberClip(this);
				recordScoreNbc.InitIt(this, 0);
				recordScoreNbc.MoveMe(HIDE_XY_POINT, HIDE_XY_POINT);

				recordComboNbc = new NumberClip(this);
				recordComboNbc.InitIt(this, 0);
				recordComboNbc.MoveMe(HIDE_XY_POINT, HIDE_XY_POINT);

				// 记录的线
				recordlinMClip = new MyMovieClip(this);
				recordlinMClip.InitIt(this, "xiegang", 1, 150);
				recordlinMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);

				// 设置按钮
				optionBtnMClip = new MyMovieClip(this);
				optionBtnMClip.Arg1 = TAG_OPTION;
				optionBtnMClip.InitIt(this, "optionbtn", 2, 150);
				optionBtnMClip.GotoAndStop(0);
				optionBtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT);
				// 点击
				needClickMyMovieClips.add(optionBtnMClip);

				// When its scripted move ends, the callback switches to the view stored in
				// myToViewId by RunGetOut.
				loadingMClip = new MyMovieClip(this);
				loadingMClip.InitIt(this, "loading", 1, 150);
				loadingMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT, false);
				loadingMClip
						.setOnMovieEventListener(new OnMovieEventListener() {
							@Override
							protected void onPlayOver(MovieClip mClip,
									int curFrame) {
							}

							@Override
							protected void onMoveOver(MovieClip mClip,
									int curMove) {
								// 移动到其它窗口
								myOnDrawViewListener.onSwitchView(VIEW_ID,
										myToViewId);
							}
						});

				// 如果开启声音
				if (DrawController.PlaySoundOn) {
					soundBtnMClip.GotoAndStop(0);
				} else {
					soundBtnMClip.GotoAndStop(1);
				}
				// 加入回调
				if (CmdTool.IsAnimation) {
					startBtnMClip
							.setOnMovieEventListener(new OnMovieEventListener() {
								@Override
								protected void onPlayOver(MovieClip mClip,
										int curFrame) {
								}

								@Override
								protected void onMoveOver(MovieClip mClip,
										int curMove) {
									// isGetout separates the exit animation from the entry
									// animation, which triggers this same callback.
									if (isGetout
											&& myOnDrawViewListener != null) {
										// 退出按钮
										if (isExitGame) {
											// Replays the splash; its end callback sees isExitGame
											// and quits the app.
											initGamePlay(false);
										} else {
											// 显示加载动画
											if (loadingMClip != null) {
												// 移动加载图片

												ArrayList<MoveScript> ms = new ArrayList<MoveScript>();
												int i;
												// Script entries step y one unit at a time from the
												// centred position down GetSysScale(50) and back.
												// With MyHeight 800, a 100-high image and a scale of
												// 50, y runs 350 to 399 (50 entries), then 400 down
												// to 350 (51 entries).
												for (i = (MyHeight - loadingMClip
														.getH()) / 2; i < (MyHeight - loadingMClip
														.getH()) / 2
														+ CmdTool
																.GetSysScale(50); i++) {
													ms.add(new MoveScript(
															10,
															(MyWidth - loadingMClip
																	.getW()) / 2,
															i));
												}
												for (i = (MyHeight - loadingMClip
														.getH()) / 2
														+ CmdTool
																.GetSysScale(50); i >= (MyHeight - loadingMClip
														.getH()) / 2; i--) {
													ms.add(new MoveScript(
															15,
															(MyWidth - loadingMClip
																	.getW()) / 2,
															i));
												}

												// Starts the loading clip near the bottom at
												// MyHeight minus a third of its height, 800 - 33 =
												// 767 for a 100-high image, moves it to the centre
												// and then runs the bob script.
												loadingMClip.Move(
														(MyWidth - loadingMClip
																.getW()) / 2,
														MyHeight
																- loadingMClip
																		.getH()
																/ 3,
														(MyWidth - loadingMClip
																.getW()) / 2,
														(MyHeight - loadingMClip
																.getH()) / 2,
														25, 1f, 1f, 100, 255,
														null, ms);

											}
										}
									} else {
										// startbgMs is built only once, so later entries do not
										// restart the pulse.
										if (startbgMs == null) {
											// Aligns the backdrop's bottom-right corner with the
											// button's: a 220-wide backdrop behind a 200-wide
											// button at x 140 goes to x 120.
											startBtnBgMClip
													.MoveImg(
															startBtnMClip.imgX
																	- (startBtnBgMClip
																			.getW() - startBtnMClip
																			.getW()),
															startBtnMClip.imgY
																	- (startBtnBgMClip
																			.getH() - startBtnMClip
																			.getH()));
											startbgMs = new ArrayList<MoveScript>();
											// Eleven entries step the fourth value from 250 down
											// to 0, then eleven back up to 250, each with first
											// value 50.
											for (int i = 250; i >= 0; i -= 25) {
												startbgMs
														.add(new MoveScript(50,
																startBtnBgMClip.imgX,
																startBtnBgMClip.imgY,
																i));
											}
											for (int i = 0; i <= 250; i += 25) {
												startbgMs
														.add(new MoveScript(50,
																startBtnBgMClip.imgX,
																startBtnBgMClip.imgY,
																i));
											}
											startBtnBgMClip.Move(startbgMs,
													false);
										}
									}
								}
							});

				}
				// 触屏监听
				setOnTouchListener(GToucher.newToucher(getContext(), this));

				// 创建完成
				hasInit = true;
			} catch (Exception ex) {
				hasInit = false;
			}
		}
	}

	/**
	 * Pulse script for startBtnBgMClip; stays null until the first entry animation ends.
	 */
	private ArrayList<MoveScript> startbgMs;

	/**
	 * Drags are not used on this screen.
	 */
	@Override
	public void onDrag(GTouchLine line, int dragX, int dragY) {

	}

	/**
	 * Pinch scaling is not used on this screen.
	 */
	@Override
	public void onScale(int t, float scaleFactor) {

	}

	/**
	 * Any exception during touch handling is swallowed and the touch is dropped.
	 */
	@Override
	public void onTouch(GTouchLine line) {
		try {
			if (hasInit && line != null && line.mCurDot != null) {
				GTouchDot dot = line.mCurDot;

				// The label lets a successful release leave the whole switch, while plain breaks
				// inside the loops only end the scan.
				touchSwitch: switch (dot.mA) {
				case MotionEvent.ACTION_DOWN:
					// Both the press and release branches run under the shared lock.
					synchronized (TheLock) {
						if (isClick) {// 是否能够点击
							isClick = false;

							// Scans from the last added clip back to the first, so the clip drawn
							// or registered last is tested first.
							for (mcIndex = needClickMyMovieClips.size() - 1; mcIndex >= 0; mcIndex--) {
								mClip = needClickMyMovieClips.get(mcIndex);

								// A clip with Arg1 0 is never selected, whatever its position.
								if (mClip.Arg1 != 0
										&& mClip.CheckClickImg(dot.mX, dot.mY)) {
									curSelMClipTag = mClip.Arg1;

									// The tag is still recorded so the release can fire the click,
									// but no pressed frame is shown for these clips or while the
									// record panel is open.
									if (isShowRecord
											|| (curSelMClipTag == TAG_RECORDBTN
													|| curSelMClipTag == TAG_GAMEBANNER || curSelMClipTag == TAG_OTBANNER)) {
										break;
									}
									if (mClip.Arg1 == TAG_START) {
										mClip.GotoAndStop(2);
									} else if (mClip.Arg1 == TAG_ROUND) {
										// 声音
										if (DrawController.PlaySoundOn) {
											mClip.GotoAndStop(2);
										} else {
											mClip.GotoAndStop(3);
										}
									} else if (mClip.Arg1 == TAG_ROUND2) {
										// 背景声音
										if (CmdTool.bgSoundOn) {
											mClip.GotoAndStop(2);
										} else {
											mClip.GotoAndStop(3);
										}
									} else {
										mClip.GotoAndStop(1);

									}

									break;
								}
							}
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					synchronized (TheLock) {
						// A tag of 0 means the press hit no clip, so the release does nothing but
						// re-enable presses.
						if (curSelMClipTag != 0) {
							for (mcIndex = needClickMyMovieClips.size() - 1; mcIndex >= 0; mcIndex--) {
								mClip2 = needClickMyMovieClips.get(mcIndex);

								// The release counts only over a clip with the same tag as the
								// press; releasing elsewhere cancels the click.
								if (mClip2.CheckClickImg(dot.mX, dot.mY)
										&& mClip2.Arg1 == curSelMClipTag) {
									curSelMClipTag = 0;
									// The click sound is queued before the action runs.
									AddPlaySound(R.raw.sel);
									// Passes the clip from the press, not the release match.
									onClickMyBtn(mClip);
									// The labelled break leaves the whole switch. That skips the
									// trailing sound and the reset of curSelMClipTag and isClick
									// below, so onClickMyBtn must set isClick again. A game
									// start returns before doing so, and touches stay blocked
									// until Getin sets isClick.
									break touchSwitch;
								}
							}
							// A cancelled release restores the idle frame; the sound toggles pick
							// it from the unchanged switch and store the unchanged preference
							// again.
							if (!(mClip.Arg1 == TAG_RECORDBTN
									|| curSelMClipTag == TAG_GAMEBANNER || curSelMClipTag == TAG_OTBANNER)) {
								if (mClip.Arg1 == TAG_ROUND) {// 声效开关
									if (DrawController.PlaySoundOn) {
										soundBtnMClip.GotoAndStop(0, false);

									} else {
										soundBtnMClip.GotoAndStop(1, false);

									}
									CmdTool.SetPref("sound",
											DrawController.PlaySoundOn,
											getContext());
								} else if (mClip.Arg1 == TAG_ROUND2) {// 进行背景音乐的开关
									if (CmdTool.bgSoundOn) {
										soundBtn2MClip.GotoAndStop(0);
									} else {
										soundBtn2MClip.GotoAndStop(1);
									}
									CmdTool.SetPref("bgsound",
											CmdTool.bgSoundOn, getContext());
								} else {
									mClip.GotoAndStop(0, false);
								}
							}
							// 加入声音
							AddPlaySound(R.raw.sel);

						}
					}

					// Reached after a cancelled release or a press that hit nothing; clears the
					// selection and re-enables presses.
					curSelMClipTag = 0;
					isClick = true;
					break;

				}

			}
		} catch (Exception err) {

		}
	}

	/**
	 * Draws every registered clip through DrawController, but only after InitIt succeeded; drawing
	 * errors are swallowed so one bad frame does not stop the view.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (hasInit) {
			try {
				DrawController.DrawMe(this, canvas);

				// Decided once: a DrawFrame of 8 or more turns anti-aliasing on; lower values turn
				// it off and set the text drawer flag to 1.
				if (DrawController.DrawFrame != -1 && isFirstFrame) {
					isFirstFrame = false;
					if (DrawController.DrawFrame >= 8) {
						DrawController.IsAntiAlias = true;
					} else {
						DrawController.IsAntiAlias = false;
						DrawController.IsTextDrawerAntiAlias = 1;
					}
				}
			} catch (Exception err) {

			}
		}
	}

	/**
	 * With animation, the target is stored and the switch happens later in the loading clip's
	 * callback; without it, the view switches at once.
	 */
	private void RunGetOut(int toViewId) {
		if (CmdTool.IsAnimation) {
			// 移动到那个框体
			myToViewId = toViewId;
			Getout();
		} else {
			// 否则直接跳到那个框体
			if (myOnDrawViewListener != null) {
				myOnDrawViewListener.onSwitchView(VIEW_ID, toViewId);
			}
		}
	}

	/**
	 * Runs inside onTouch under TheLock, with the clip picked on press.
	 */
	private void onClickMyBtn(MyMovieClip mClip) {
		switch (mClip.Arg1) {
		// Opens the best-record panel unless it is already open.
		case TAG_RECORD:
			mClip.GotoAndStop(0, false);
			// 显示记录
			if (!isShowRecord) {
				isShowRecord = true;
				showRecord(false, false);
			}
			break;
		// Resets the pressed frame and leaves through RunGetOut.
		case TAG_START:// 开始游戏
			if (!isShowRecord) {
				mClip.GotoAndStop(0);
				// 选择题目
				RunGetOut(CmdTool.DRAWVIEW_ID_GAMEING);
				return;
			}
			break;
		// Flips the effects switch, shows the matching idle frame and stores the new value.
		case TAG_ROUND:// 声音开关
			if (!isShowRecord) {
				if (DrawController.PlaySoundOn) {
					mClip.GotoAndStop(1, false);
					DrawController.PlaySoundOn = false;
				} else {
					mClip.GotoAndStop(0, false);
					DrawController.PlaySoundOn = true;
				}
				CmdTool.SetPref("sound", DrawController.PlaySoundOn,
						getContext());
			}
			break;
		case TAG_ROUND2:// 背景声音
			if (!isShowRecord) {
				// 如果是开启声音
				if (CmdTool.bgSoundOn) {
					mClip.GotoAndStop(1, false);
					CmdTool.bgSoundOn = false;
				} else {
					mClip.GotoAndStop(0, false);
					CmdTool.bgSoundOn = true;
				}
				CmdTool.SetPref("bgsound", CmdTool.bgSoundOn, getContext());
			}
			break;
		// Only acts while the record panel is open.
		case TAG_RECORDBTN:
			if (isShowRecord) {
				isShowRecord = false;
				showRecord(true, false);
			}
			break;
		// Opens a web page built from string resources via CmdTool.SetValneRelWebUrl.
		case TAG_HELP:// 帮助
			mClip.GotoAndStop(0, false);
			if (!isShowRecord) {
				// 游戏说明
				CmdTool.SetValneRelWebUrl(getContext(),
						getContext().getString(R.string.httpUrl),
						getContext().getString(R.string.helptext));
			}
			break;
		case TAG_ABOUT:// 关于
			mClip.GotoAndStop(0, false);
			if (!isShowRecord) { // 关于
				CmdTool.SetValneRelWebUrl(
						getContext(),
						getContext().getString(R.string.abouthttpUrl),
						getContext().getString(R.string.abouttext));
			}
			break;
		// Sends the exit command to the listener, the same command the back key sends in GotoBack.
		case TAG_EXIT:// 退出
			mClip.GotoAndStop(0, false);
			if (!isShowRecord && myOnDrawViewListener != null) { // 退出
				myOnDrawViewListener.onExecCmd(VIEW_ID, CmdTool.CMD_Exit);
			}
			break;
		case TAG_OPTION:// 设置
			mClip.GotoAndStop(0);
			if (!isShowRecord) {
				// Opening places each panel item `right` units right of its resting spot, then
				// slides it left by `right` while the last two Move values go 0 to 255. With the
				// option button at x 380, a 300-wide panel, scale 36 and right 100, the panel
				// starts at 216 and ends at 116.
				if (optionPanelState == -1) {
					optionPanelState = 1;
					int top = optionBtnMClip.imgY
							- CmdTool.GetSysScale(4);
					optionBgMClip.MoveImg(optionBtnMClip.imgX
							- optionBgMClip.getW() + CmdTool.GetSysScale(36)
							+ right, top, false);
					// Items are chained left to right from the panel's x plus 35 scaled units,
					// each centred vertically in the panel.
					recordBtnMClip.MoveImg(
							optionBgMClip.imgX + CmdTool.GetSysScale(35),
							top + (optionBgMClip.getH() - recordBtnMClip.getH())
									/ 2, false);
					aboutBtnMClip.MoveImg(recordBtnMClip.imgX
							+ recordBtnMClip.getW(), top
							+ (optionBgMClip.getH() - aboutBtnMClip.getH()) / 2,
							false);
					helpBtnMClip.MoveImg(aboutBtnMClip.imgX
							+ aboutBtnMClip.getW(), top
							+ (optionBgMClip.getH() - helpBtnMClip.getH()) / 2,
							false);
					soundBtn2MClip.MoveImg(helpBtnMClip.imgX
							+ helpBtnMClip.getW(), top
							+ (optionBgMClip.getH() - soundBtn2MClip.getH())
							/ 2, false);
					soundBtnMClip.MoveImg(soundBtn2MClip.imgX
							+ soundBtn2MClip.getW() + CmdTool.GetSysScale(6),
							top + (optionBgMClip.getH() - soundBtnMClip.getH())
									/ 2, false);
					optionBgMClip.Move(optionBgMClip.imgX, optionBgMClip.imgY,
							optionBgMClip.imgX - right, optionBgMClip.imgY,
							moveSpd, 0, 255);
					recordBtnMClip.Move(recordBtnMClip.imgX,
							recordBtnMClip.imgY, recordBtnMClip.imgX - right,
							recordBtnMClip.imgY, moveSpd, 0, 255);
					aboutBtnMClip.Move(aboutBtnMClip.imgX,
							aboutBtnMClip.imgY, aboutBtnMClip.imgX - right,
							aboutBtnMClip.imgY, moveSpd, 0, 255);
					helpBtnMClip.Move(helpBtnMClip.imgX, helpBtnMClip.imgY,
							helpBtnMClip.imgX - right, helpBtnMClip.imgY,
							moveSpd, 0, 255);
					soundBtnMClip.Move(soundBtnMClip.imgX,
							soundBtnMClip.imgY, soundBtnMClip.imgX - right,
							soundBtnMClip.imgY, moveSpd, 0, 255);
					soundBtn2MClip.Move(soundBtn2MClip.imgX,
							soundBtn2MClip.imgY, soundBtn2MClip.imgX - right,
							soundBtn2MClip.imgY, moveSpd, 0, 255);

				} else {
					// Closing slides each item back right with the last two Move values going 255
					// to 0; the panel's move callback then parks everything off screen.
					optionPanelState = -1;
					optionBgMClip.Move(optionBgMClip.imgX, optionBgMClip.imgY,
							optionBgMClip.imgX + right, optionBgMClip.imgY,
							moveSpd, 255, 0);
					recordBtnMClip.Move(recordBtnMClip.imgX,
							recordBtnMClip.imgY, recordBtnMClip.imgX + right,
							recordBtnMClip.imgY, moveSpd, 255, 0);
					aboutBtnMClip.Move(aboutBtnMClip.imgX,
							aboutBtnMClip.imgY, aboutBtnMClip.imgX + right,
							aboutBtnMClip.imgY, moveSpd, 255, 0);
					helpBtnMClip.Move(helpBtnMClip.imgX, helpBtnMClip.imgY,
							helpBtnMClip.imgX + right, helpBtnMClip.imgY,
							moveSpd, 255, 0);
					soundBtnMClip.Move(soundBtnMClip.imgX,
							soundBtnMClip.imgY, soundBtnMClip.imgX + right,
							soundBtnMClip.imgY, moveSpd, 255, 0);
					soundBtn2MClip.Move(soundBtn2MClip.imgX,
							soundBtn2MClip.imgY, soundBtn2MClip.imgX + right,
							soundBtn2MClip.imgY, moveSpd, 255, 0);

				}
			}
			break;
		// 游戏标识
		case TAG_GAMEBANNER:
			// Opens a fixed portal page titled with the StrOtName resource.
			CmdTool.SetValneRelWebUrl(getContext(),
					"http://portal.example/html/mobile/index.shtml",
					getContext().getString(R.string.StrOtName));
			break;
		// 门户
		case TAG_OTBANNER:
			CmdTool.SetValneRelWebUrl(getContext(),
					getContext().getString(R.string.StrValnerelUrl),
					getContext().getString(R.string.StrOtName));
			break;
		}
		// Re-enables presses after a click. A game start returns before reaching this.
		isClick = true;
	}

	/**
	 * Distance the option panel slides, scaled once when the view is constructed.
	 */
	private int right = CmdTool.GetSysScale(100);
	/**
	 * -1 means the option panel is closed and 1 that it is open.
	 */
	private int optionPanelState = -1;

	/**
	 * Passing false opens the record panel and true closes it.
	 */
	private void showRecord(boolean isShow, boolean isMainThread) {
		if (!isShow) {
			// Each setDepthTop call lands above the previous one, so the mask is drawn first and
			// the divider line last.
			stopBgMClip.MoveImg(0, 0);
			DrawController.setDepthTop(this, stopBgMClip, isMainThread);
			DrawController.setDepthTop(this, recordbgMClip, isMainThread);
			DrawController.setDepthTop(this, recordclosebtnMClip, isMainThread);
			DrawController.setDepthTop(this, recordtitleMClip, isMainThread);
			DrawController.setDepthTop(this, recordScoreNbc, isMainThread);
			DrawController.setDepthTop(this, recordComboNbc, isMainThread);
			DrawController.setDepthTop(this, recordlinMClip, isMainThread);

			// Fades the mask in from 0 to 100 over 10 steps.
			stopBgMClip.AlphaAnimation(0, 100, 10);

			recordbgMClip.MoveImg((MyWidth - recordbgMClip.getW()) / 2,
					(MyHeight - recordbgMClip.getH()) / 2, isMainThread);
			// Places the close button 10 scaled units in from the panel's top-right corner.
			recordclosebtnMClip.MoveImg(recordbgMClip.imgX
					+ recordbgMClip.getW() - recordclosebtnMClip.getW()
					- CmdTool.GetSysScale(10),
					recordbgMClip.imgY + CmdTool.GetSysScale(10),
					isMainThread);

			int[] arr;
			arr = CmdTool.GetBestRecord(getContext());
			recordScoreNbc.ChangeNum(arr[0]);
			recordComboNbc.ChangeNum(arr[1]);
			// Centres the title plus two number heights vertically in the panel: a 300-high panel
			// with a 60-high title and 40-high numbers gives a top of 80 plus the panel's y.
			int top = (recordbgMClip.getH() - recordtitleMClip.getH() - recordScoreNbc
					.getH() * 2) / 2 + recordbgMClip.imgY;
			int left = (recordbgMClip.getW() - recordtitleMClip.getW()) / 2
					+ recordbgMClip.imgX;
			recordtitleMClip.MoveImg(left, top, isMainThread);
			// The number row sits 15 scaled units below the title.
			top += recordtitleMClip.getH() + CmdTool.GetSysScale(15);

			recordScoreNbc.MoveMe(left, top, isMainThread);
			// The divider goes right after the score, and the combo right after the divider.
			recordlinMClip.MoveImg(recordScoreNbc.getW() + left, top,
					isMainThread);
			recordComboNbc.MoveMe(recordScoreNbc.getW() + left
					+ recordlinMClip.getW(), top, isMainThread);

		} else {
			// Fades the mask back from 100 to 0 over 10 steps.
			stopBgMClip.AlphaAnimation(100, 0, 10);

			recordbgMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);
			recordclosebtnMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT,
					isMainThread);
			recordScoreNbc.MoveMe(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);
			recordComboNbc.MoveMe(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);
			recordlinMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);
			recordtitleMClip.MoveImg(HIDE_XY_POINT, HIDE_XY_POINT, isMainThread);

		}
	}

	// 开启后台线程
	private void StartUpdateService() {
		// Database and web work run on a new thread so Getin does not wait for them.
		new Thread() {
			@Override
			public void run() {
				// Runs once, since Getin starts it only on first entry.
				AppInit();
			}
		}.start();
	}

	// 应用初始化
	public void AppInit() {
		// Any failure is swallowed; a database error also skips GetGameData.
		try {

			// 检查是否展开队列的状态
			OtTemplateDBHelper dbTool = new OtTemplateDBHelper();

			// The helper is opened, used and closed before the web request starts.
			dbTool.open();

			// 修复没有处理完成的状态为完成状态
			dbTool.EndDispProg();
			dbTool.close();

			// 获取数据
			GetGameData();

		} catch (Exception ex) {

		}
	}

	// 获取游戏数据
	private void GetGameData() {
		// The stored id, or the literal "" from GetAppUserId when none is stored yet.
		appuserid = resBiz.GetAppUserId();
		// 获取数据URL
		String myUrl = CmdTool.GetValnerelUrl(getContext(), appuserid);
		// 从网络获取数据
		CmdTool.strAppUserId = CmdTool.getWebInfo(myUrl);

		// 验证获取数据是否正确
		if (appuserid == "") {
			// Saves the id returned by the web request only when no id was stored, so an existing
			// stored id is kept.
			resBiz.SetAppUserId(CmdTool.strAppUserId);
		}
	}

	// 进入后台命令
	@Override
	protected void GotoBack() {
		// The back key sends the same exit command as the exit button.
		if (myOnDrawViewListener != null) {
			myOnDrawViewListener.onExecCmd(VIEW_ID, CmdTool.CMD_Exit);
		}
	}

	@Override
	protected void Close() {
		// Unregisters this view's drawing objects from DrawController.
		DrawController.LogoutDrawObject(this);
	}

	// 加入播放声音
	private void AddPlaySound(int soundId) {
		// Nothing is queued while sound effects are off.
		if (DrawController.PlaySoundOn) {
			if (playSoundList == null) {
				// Created on first use; the pool thread may remove entries while this thread adds
				// them.
				playSoundList = Collections.synchronizedList(new ArrayList<Integer>());
			}

			// Duplicate ids are dropped, so a sound requested twice before the next cycle plays
			// once.
			if (!playSoundList.contains(soundId)) {
				playSoundList.add(soundId);
			}
			// Each call registers a new PoolTargetView wrapping the same event on the "Sys2"
			// thread.
			if (myOnDrawViewListener != null) {
				// 记录到声音线程
				psThreadPtv = new PoolTargetView(VIEW_ID, PSThreadPte);
				// 加入到指定的声音线程
				myOnDrawViewListener.onRegThread(PSTHREAD_ID, psThreadPtv);
			}
		}
	}

}
