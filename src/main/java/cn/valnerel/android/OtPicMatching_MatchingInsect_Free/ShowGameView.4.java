package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MovieClip;
import cn.valnerel.android.controls.NumberClip;
import cn.valnerel.android.controls.OnMovieDelayEventListener;
import cn.valnerel.android.controls.OnMovieEventListener;
import cn.valnerel.android.controls.gtouch.GToucher;

import com.wooboo.adlib_android.AdListener;
import com.wooboo.adlib_android.ImpressionAdView;

/**
 * This is the play-screen view. It takes touch gestures through GToucher and receives ad events
 * for the shared ad view.
 */
public class ShowGameView extends BaseDrawView implements GToucher.GTouchListener, AdListener {
	private MyMovieClip battersumMClip,//连击动画
	timeskindleMClip,//开始倒计时动画 
	gameNextLvMClip,//下一关动画
	gameBestScoreTitle,//最高分标题
	curGameBestScoreTitle,//当前最高分标题 
	criticalScoreSumMClip,//暴击次数
	criticalTxtMClip,//暴击
	doubleScoreMClip,//双倍积分
	batterScoreAMClip,//得分1
	batterScoreBMClip,//得分2
	scoreTxtOneMClip,//得分:临时
	scoreTxtTwoMClip,//得分:临时
	scoreXieLineMClip,//暴击前斜线
	scoreXieLine2MClip,//暴击后斜线
	criticalScoreMClip,//暴击前的得分
	criticalScore2MClip,//暴击后的得分
	explosion1MClip,//暴击爆炸
	explosion2MClip,//爆炸2
	showGamePassMClip,//显示游戏通关
	timesBgMClip,//时间显示数字背景
	countDownMClip,//显示倒数背景
	firstSaMClip,//手指选择 
	selSaMClip,//选择 
	linkHeadMClip,//连接线头
	linkHead2MClip,//连接线头2
	linkHeadLineMClip,//连接线动画
	linkHeadLine2MClip,//连接线动画2
	timesLeftMClip,//时间左边
	timesCenterMClip,//时间中间
	timesRightMClip,//时间右边
	criticalFlickerMClip,//暴击闪烁 
	comboTxtMClip,//连击文本 
	showReIcoExpMClip,//重排图标及等级爆炸展开
	showIcoExpMClip,//道具图标及等级爆炸展开
	showTime1IcoExpMClip,//时间Bonus爆炸展开
	showTime2IcoExpMClip,//倒计时0-9爆炸展开
	CongratulationsMClip,//祝贺通关
	showgameIcoMClip,//显示游戏特殊道具图标
	gameMedalsMClip,//游戏徽章
    showFlownMClip;//飞TIPs
	/**
	 * These are number displays for the best score, best combo and current score, both stored and
	 * from the current game.
	 */
	private NumberClip gameBestScoreNbc, gameBestComboNbc, scoreNbc,
			curGameBestScoreNbc, curGameBestComboNbc;//数字显示
    private PoolTargetView threadPtv;
    private PoolTargetView timerPtv;
    public int  MyWidth;
	public int  MyHeight;
	public int  curLevel;
	public int  curScore;
	public boolean practiceMode;
	private MyMovieClip[]     gameElaLists;
	private MyMovieClip[]     gameNeedClickMyMovieClips;
	private boolean hasInit;
	private GetGamePic getgamepic;
	@Override
	protected void InitIt() {
		// hasInit becomes true only at the end of a fully successful pass. If any step throws, the
		// catch leaves it false and the next call rebuilds everything from the start.
		if (!hasInit) {
			try {
				isGetout = false;
				// The timer starts stopped; ticks are meant to do nothing until play actually
				// begins.
				timerStop = true;
				getgamepic=new GetGamePic();
				// With no MyArg, the level, score and practice flag keep their current values,
				// which are the field defaults on a first build.
				if (MyArg != null) {
					GameRecordInfo grInfo = (GameRecordInfo) MyArg;
					curLevel = grInfo.CurLevel;
					curScore = grInfo.CurScore;
					practiceMode = grInfo.PracticeMode;
				}
				// There is room for eight clips that need a click; the array starts with every
				// slot null.
				gameNeedClickMyMovieClips = new MyMovieClip[8];
				picWidth = CmdTool.GetSysScale(78);
				// The first row is centred on the scaled 96 line, so the margin is that line minus
				// half a cell.
				marginTop = CmdTool.GetSysScale(96) - picWidth / 2;
				// This centres the padded width of horCount + 2 cells. For example, with a width
				// of 480, picWidth of 40 and horCount of 8, the result is (480 - 400) / 2 = 40.
				marginleft = (MyWidth - (picWidth * (CmdTool.horCount + 2))) / 2;
		        // This must run before the counts below, which all derive from verCount. On taller
		        // screens verCount keeps whatever value CmdTool already holds.
		        if (MyHeight <= 480) {
		        	CmdTool.verCount = 8;
				} 
		        // The time is half the cell count, which is the number of pairs, plus the level
		        // count plus 15. For example, with 8 x 8 cells and 20 levels this is 32 + 20 + 15
		        // = 67.
		        CmdTool.CountDownTimes       = (((CmdTool.horCount * CmdTool.verCount) / 2)) + CmdTool.APP_ALLLEVELS_COUNT +15;
		        CmdTool.StartGamePicCnt      = CmdTool.horCount * CmdTool.verCount;
		        // The board is padded by one cell on every side. For example, an 8 x 8 playing
		        // area gives 10 x 10 = 100 clips, while only 64 are picture cells
		        // (StartGamePicCnt).
		        CmdTool.GameMcCnt            = (CmdTool.horCount + 2) * (CmdTool.verCount + 2);
		        // The size must match GameMcCnt above, because board code indexes both the same
		        // way.
		        gameElaLists                 = new MyMovieClip[(CmdTool.horCount+2)*(CmdTool.verCount+2)];
		        // The switch clip, and the thread and timer registration in its listener, exist
		        // only when IsAnimation is set. Without it, none of this registration happens
		        // here.
		        if (CmdTool.IsAnimation) {
			        switchSjMClip = new MyMovieClip(this);
					switchSjMClip.InitIt(this, 0, 0, 0, MyWidth, MyHeight);
					switchSjMClip.setOnMovieEventListener(new OnMovieEventListener() {
							@Override
							protected void onPlayOver(MovieClip mClip, int curFrame) {
								
							}
							@Override
							protected void onMoveOver(MovieClip mClip, int curMove) {
								// When leaving, this hands over to the target view. Otherwise it
								// registers the game thread and timer. The threadPtv null check
								// makes the registration happen at most once, however often the
								// move ends.
								if (myOnDrawViewListener != null) {
									if (isGetout) {
										myOnDrawViewListener.onSwitchView(
												5003,
							                    myToViewId, myToViewArg);
									} else {
										  // register the game thread and timer once the switch animation ends
										  if (myOnDrawViewListener != null && threadPtv == null) {
							                    threadPtv = new PoolTargetView(5003, ThreadPte);
							                    myOnDrawViewListener.onRegThread("Sys", threadPtv);
							                    timerPtv  = new PoolTargetView(5003, TimerPte);
							                    myOnDrawViewListener.onRegTimer("Sys", timerPtv);
							              }
									}
								}
							}
					});
		        }
				SetGameBackground();
				initGameMClipList(true);
				InitGameRecordNumClip();
				InitGameSet();
				setSpecialArg(true);
				initGameData(false);
				setOnTouchListener(GToucher.newToucher(getContext(), this));
				// The ad view is held in CmdTool, not in this view. It is created once and reused
				// by every later ShowGameView, and its listener stays the first view that created
				// it.
				if (CmdTool.adView == null) {
					CmdTool.adView = new ImpressionAdView(getContext(),
							CmdTool.getShowBoxView, getContext().getString(R.string.StrTelead_PID), 0, 0, -1, false);
					CmdTool.adView.show(45);
					CmdTool.adView.setAdListener(this);
				}
				hasInit = true;
			} catch (Exception e) {
				// The exception is swallowed, so the view can be left partly built, with some
				// clips created and others still null.
				hasInit = false;
			}
		}
	}
	/**
	 * This builds every overlay clip and number display once and parks each off screen. Board
	 * clips must exist before it runs.
	 */
	private void InitGameRecordNumClip(){
		// hasInit is still false throughout InitIt's first pass, because it becomes true only
		// after every step succeeds. So this block always runs during InitIt, and runs again on
		// any retry after a failure.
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
			// A position of -999, -999 parks a clip off screen until it is needed. The clips below
			// are all parked the same way, so nothing shows before it is moved into place.
			timeskindleMClip.MoveImg(-999, -999);
			timeskindleMClip.isCrossThreadTrigEvent = false;
			timeskindleMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			timeskindleMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			gameBestScoreTitle = new MyMovieClip(this);
			gameBestScoreTitle.defExt = ".png";
			gameBestScoreTitle.Arg1 = 5031;
			gameBestScoreTitle.isCrossThreadTrigEvent = false;
			gameBestScoreTitle.InitIt(this, "pointstj",1, 50);
			gameBestScoreTitle.MoveImg(-999, -999);
			gameBestScoreTitle.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			curGameBestScoreTitle = new MyMovieClip(this);
			curGameBestScoreTitle.defExt = ".png";
			curGameBestScoreTitle.Arg1 = 5032;
			curGameBestScoreTitle.isCrossThreadTrigEvent = false;
			curGameBestScoreTitle.InitIt(this, "pointstj",2, 50);
			curGameBestScoreTitle.GotoAndStop(1);
			curGameBestScoreTitle.MoveImg(-999, -999);
			curGameBestScoreTitle.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			scoreXieLineMClip = new MyMovieClip(this);
			scoreXieLineMClip.defExt = ".png";
			scoreXieLineMClip.InitIt(this, "xiegang",1, 50);
			scoreXieLineMClip.MoveImg(-999, -999);
			scoreXieLine2MClip = new MyMovieClip(this);
			scoreXieLine2MClip.defExt = ".png";
			scoreXieLine2MClip.InitIt(this, "xiegang",1, 50);
			scoreXieLine2MClip.MoveImg(-999, -999);
			gameBestScoreNbc = new NumberClip(this);
			gameBestScoreNbc.defExt = ".png";
			gameBestScoreNbc.InitIt(this, 0);
			gameBestScoreNbc.MoveMe(-999, -999);
			curGameBestScoreNbc = new NumberClip(this);
			curGameBestScoreNbc.defExt = ".png";
			curGameBestScoreNbc.InitIt(this, 0);
			curGameBestScoreNbc.MoveMe(-999, -999);
			gameBestComboNbc = new NumberClip(this);
			gameBestComboNbc.defExt = ".png";
			gameBestComboNbc.InitIt(this, 0);
			gameBestComboNbc.MoveMe(-999, -999);
			curGameBestComboNbc = new NumberClip(this);
			curGameBestComboNbc.defExt = ".png";
			curGameBestComboNbc.InitIt(this, 0);
			curGameBestComboNbc.MoveMe(-999, -999);
			scoreNbc = new NumberClip(this);
			scoreNbc.defExt = ".png";
			// The score display starts from curScore. It must therefore be built after MyArg has
			// been read in InitIt, or it would start from 0.
			scoreNbc.InitIt(this, curScore);
			scoreTxtOneMClip = new MyMovieClip(this);
			scoreTxtOneMClip.defExt = ".png";
			// These clips copy defMoveDuration and scoreShowScale as they stand now. In InitIt
			// that is before InitGameSet runs, so they do not see any value that InitGameSet
			// assigns.
			scoreTxtOneMClip.defMoveDuration = defMoveDuration;
			scoreTxtOneMClip.InitIt(this, "scoretxt",1, 150);
			scoreTxtOneMClip.MoveImg(-999, -999);
			scoreTxtTwoMClip = new MyMovieClip(this);
			scoreTxtTwoMClip.defExt = ".png";
			scoreTxtTwoMClip.defMoveDuration = defMoveDuration;
			scoreTxtTwoMClip.InitIt(this, "scoretxt",1, 150);
			scoreTxtTwoMClip.MoveImg(-999, -999);
			criticalScoreMClip = new MyMovieClip(this);
			criticalScoreMClip.defExt = ".png";
			criticalScoreMClip.defMoveDuration = defMoveDuration;
			criticalScoreMClip.InitIt(this, "critical",10, 50);
			criticalScoreMClip.MoveImg(-999, -999);
			criticalScoreMClip.GotoAndStop(1);
			criticalScore2MClip = new MyMovieClip(this);
			criticalScore2MClip.defExt = ".png";
			criticalScore2MClip.defMoveDuration = defMoveDuration;
			criticalScore2MClip.InitIt(this, "critical",10, 50);
			criticalScore2MClip.MoveImg(-999, -999);
			criticalScore2MClip.GotoAndStop(0);
			criticalScoreSumMClip = new MyMovieClip(this);
			criticalScoreSumMClip.defExt = ".png";
			criticalScoreSumMClip.Arg1 = 5024;
			criticalScoreSumMClip.defMoveDuration = defMoveDuration;
			criticalScoreSumMClip.InitIt(this, "plusico",3, 50);
			criticalScoreSumMClip.GotoAndStop(1);
			criticalScoreSumMClip.MoveImg(-999, -999);
			criticalFlickerMClip = new MyMovieClip(this);
			criticalFlickerMClip.defExt = ".png";
			criticalFlickerMClip.Arg1 = 5014;
			criticalFlickerMClip.InitIt(this, "brilliant",4, 60);
			criticalFlickerMClip.MoveImg(-999, -999);
			// This refers to gameElaLists[0], so the array must already be allocated and filled;
			// InitIt runs initGameMClipList before this method for that reason. The flicker clip
			// is placed relative to that first board clip.
			DrawController.setDepthDownByObj(this, criticalFlickerMClip, gameElaLists[0]);
			criticalTxtMClip = new MyMovieClip(this);
			criticalTxtMClip.defExt = ".png";
			criticalTxtMClip.defMoveDuration = defMoveDuration;
			criticalTxtMClip.InitIt(this, "criticaltxt",1, 150);
			criticalTxtMClip.MoveImg(-999, -999);
			doubleScoreMClip = new MyMovieClip(this);
			doubleScoreMClip.defExt = ".png";
			doubleScoreMClip.defMoveDuration = defMoveDuration;
			doubleScoreMClip.InitIt(this, "double",1, 150);
			doubleScoreMClip.MoveImg(-999, -999);
			batterScoreAMClip = new MyMovieClip(this);
			batterScoreAMClip.defExt = ".png";
			batterScoreAMClip.imgScale = scoreShowScale;
			batterScoreAMClip.defMoveDuration = defMoveDuration;
			batterScoreAMClip.InitIt(this, "battersz",10, 50);
			batterScoreAMClip.MoveImg(-999, -999);
			batterScoreAMClip.GotoAndStop(0);
			batterScoreBMClip = new MyMovieClip(this);
			batterScoreBMClip.defExt = ".png";
			batterScoreBMClip.imgScale = scoreShowScale;
			batterScoreBMClip.defMoveDuration = defMoveDuration;
			batterScoreBMClip.InitIt(this, "battersz",10, 50);
			batterScoreBMClip.MoveImg(-999, -999);
			batterScoreBMClip.GotoAndStop(0);
			battersumMClip = new MyMovieClip(this);
			battersumMClip.defExt = ".png";
			battersumMClip.Arg1 = 5015;
			battersumMClip.imgScale = scoreShowScale;
			battersumMClip.defMoveDuration = defMoveDuration;
			battersumMClip.InitIt(this, "plusico",3, 50);
			battersumMClip.MoveImg(-999, -999);
			battersumMClip.GotoAndStop(2);
			battersumMClip.isCrossThreadTrigEvent = false;
			battersumMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			comboTxtMClip = new MyMovieClip(this);
			comboTxtMClip.defMoveDuration = defMoveDuration;
			comboTxtMClip.defExt = ".png";
			comboTxtMClip.InitIt(this, "combotxt",1, 50);
			comboTxtMClip.MoveImg(-999, -999);
			firstSaMClip = new MyMovieClip(this);
			firstSaMClip.defExt = ".png";
			firstSaMClip.InitIt(this, "selectbtn",3, 50);
			firstSaMClip.GotoAndStop(0);
			firstSaMClip.MoveImg(-999, -999);
			selSaMClip = new MyMovieClip(this);
			selSaMClip.defExt = ".png";
			selSaMClip.InitIt(this, "selectbtn",3, 50);
			selSaMClip.GotoAndStop(0);
			selSaMClip.MoveImg(-999, -999);
			explosion1MClip = new MyMovieClip(this);
			explosion1MClip.defExt = ".png";
			explosion1MClip.Arg1 = 5019;
			explosion1MClip.InitIt(this, "explosion",6, 80);
			explosion1MClip.GotoAndStop(0);
			explosion1MClip.MoveImg(-999, -999);
			explosion1MClip.isCrossThreadTrigEvent = false;
			// Several clips share this one listener. The explosion clips that show icons all carry
			// Arg1 5018, so Arg1 alone cannot tell them apart.
			explosion1MClip.setOnMovieEventListener(GetOnMovieEeventListener);
			explosion2MClip = new MyMovieClip(this);
			explosion2MClip.defExt = ".png";
			explosion2MClip.InitIt(this, "explosion",6, 80);
			explosion2MClip.GotoAndStop(0);
			explosion2MClip.MoveImg(-999, -999);
			showIcoExpMClip = new MyMovieClip(this);
			showIcoExpMClip.defExt = ".png";
			showIcoExpMClip.Arg1 = 5018;
			showIcoExpMClip.InitIt(this, "explosion",6,80);
			showIcoExpMClip.GotoAndStop(0);
			showIcoExpMClip.MoveImg(-999, -999);
			showIcoExpMClip.isCrossThreadTrigEvent = false;
			showIcoExpMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			showReIcoExpMClip = new MyMovieClip(this);
			showReIcoExpMClip.defExt = ".png";
			showReIcoExpMClip.Arg1 = 5018;
			showReIcoExpMClip.InitIt(this, "explosion",6,80);
			showReIcoExpMClip.GotoAndStop(0);
			showReIcoExpMClip.MoveImg(-999, -999);
			showReIcoExpMClip.isCrossThreadTrigEvent = false;
			showReIcoExpMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			showTime1IcoExpMClip = new MyMovieClip(this);
			showTime1IcoExpMClip.defExt = ".png";
			showTime1IcoExpMClip.Arg1 = 5018;
			showTime1IcoExpMClip.InitIt(this, "explosion",6,80);
			showTime1IcoExpMClip.GotoAndStop(0);
			showTime1IcoExpMClip.MoveImg(-999, -999);
			showTime1IcoExpMClip.isCrossThreadTrigEvent = false;
			showTime1IcoExpMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			showTime2IcoExpMClip = new MyMovieClip(this);
			showTime2IcoExpMClip.defExt = ".png";
			showTime2IcoExpMClip.Arg1 = 5018;
			showTime2IcoExpMClip.InitIt(this, "explosion",6,80);
			showTime2IcoExpMClip.GotoAndStop(0);
			showTime2IcoExpMClip.MoveImg(-999, -999);
			showTime2IcoExpMClip.isCrossThreadTrigEvent = false;
			showTime2IcoExpMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			showGamePassMClip = new MyMovieClip(this);
			showGamePassMClip.Arg1 = 5013;
			showGamePassMClip.InitIt(this, "gameover",3, 150);
			showGamePassMClip.MoveImg(-999, -999);
			showGamePassMClip.isCrossThreadTrigEvent = false;
			showGamePassMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			gameNextLvMClip = new MyMovieClip(this);
			gameNextLvMClip.Arg1 = 5009;
			gameNextLvMClip.InitIt(this, "nextleve",1, 150);
			gameNextLvMClip.MoveImg(-999, -999);
			gameNextLvMClip.isCrossThreadTrigEvent = false;
			gameNextLvMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			gameNextLvMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			linkHeadMClip = new MyMovieClip(this);
			// The link clips load their frames from explicit paths under collage/line rather than
			// from a named sequence.
			linkHeadMClip.rootPath = "collage";
			linkHeadMClip.InitIt(this);
			linkHeadMClip.AddFrames("collage/line/line12.png");
			linkHeadMClip.MoveImg(-999, -999);
			linkHead2MClip = new MyMovieClip(this);
			linkHead2MClip.rootPath = "collage";
			linkHead2MClip.InitIt(this);
			linkHead2MClip.AddFrames("collage/line/line13.png");
			linkHead2MClip.MoveImg(-999, -999);
			linkHeadLineMClip = new MyMovieClip(this);
			linkHeadLineMClip.rootPath = "collage";
			linkHeadLineMClip.InitIt(this);
			// These two frames form the moving link line; line10 and line11 below do the same for
			// the second line.
			linkHeadLineMClip.AddFrames("collage/line/line8.png",80);
			linkHeadLineMClip.AddFrames("collage/line/line9.png",80);
			linkHeadLineMClip.MoveImg(-999, -999);
			linkHeadLine2MClip = new MyMovieClip(this);
			linkHeadLine2MClip.rootPath = "collage";
			linkHeadLine2MClip.InitIt(this);
			linkHeadLine2MClip.AddFrames("collage/line/line10.png",80);
			linkHeadLine2MClip.AddFrames("collage/line/line11.png",80);
			linkHeadLine2MClip.MoveImg(-999, -999);
			CongratulationsMClip = new MyMovieClip(this);
			CongratulationsMClip.defMoveDuration = defMoveDuration;
			CongratulationsMClip.InitIt(this, "congratulations", 5, 50);
			CongratulationsMClip.MoveImg(-999, -999);
			showgameIcoMClip = new MyMovieClip(this);
            showgameIcoMClip.Arg1 = 5020;
            showgameIcoMClip.InitIt(this, "specialicoshow", 3, 150);
            showgameIcoMClip.MoveImg(-999, -999);
            showgameIcoMClip.isCrossThreadTrigEvent = false;
            showgameIcoMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
            showgameIcoMClip.setOnMovieEventListener(GetOnMovieEeventListener);
            gameMedalsMClip = new MyMovieClip(this);
            gameMedalsMClip.Arg1 = 5035;
            gameMedalsMClip.defMoveDuration = defMoveDuration;
            gameMedalsMClip.InitIt(this, "newrecord", 1, 50);
            gameMedalsMClip.MoveImg(-999, -999);
            showFlownMClip = new MyMovieClip(this);
            showFlownMClip.Arg1 = 5033;
            showFlownMClip.InitIt(this, "showflown", 3, 200);
            showFlownMClip.GotoAndStop(0);
            showFlownMClip.MoveImg(-999, -999);
            showFlownMClip.isCrossThreadTrigEvent = false;
            showFlownMClip.setOnMovieDelayEventListener(GetOnMovieDelayEventListener);
			
		}
	}
	private int marginleft;
	private int marginTop;
	private int picWidth;
	private boolean isGetout;
	private int myToViewId;
	private Object myToViewArg;
	private MyMovieClip switchSjMClip;
	private int defMoveDuration;
	private Boolean timerStop;
	private float scoreShowScale;
	/**
	 * These are read when the switch animation ends, so they must be assigned before then.
	 */
	PoolTargetEvent ThreadPte;
	PoolTargetEvent TimerPte;
	private OnMovieEventListener GetOnMovieEeventListener;
	private OnMovieDelayEventListener GetOnMovieDelayEventListener;
}
