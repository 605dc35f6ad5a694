package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.NumberClip;
import cn.valnerel.android.controls.OnMovieDelayEventListener;
import cn.valnerel.android.controls.OnMovieEventListener;
import cn.valnerel.android.controls.gtouch.GToucher;

import com.wooboo.adlib_android.AdListener;

public class ShowGameView extends BaseDrawView implements
		GToucher.GTouchListener, AdListener

{
	private static String line = "/line/line";

	private boolean isInitLocation = false;

	private GetGamePic getgamepic;
	public int curScore; // 得分
	public int curLevel; // 当前关卡

	// 显示players movieclip
	private MyMovieClip showMc, firstMc;
	private int val, needClickMCIndex, marginTop = 0, marginleft = 0, // 图片数字左侧边距;
			imgX, imgY, // 用于显示图片 X Y坐标
			picWidth, // 单个图片宽
			batterNum, // 连动数
			batterTimes, batterMarginLeft, // 连动标签左边距
			addlineIndex,
			scoreMoveVal, startScoreAlpha, scoreMoveSpeed;
	private int[] showarr, bestRecord;

	private MyMovieClip[] gameElaLists, gameNeedClickMyMovieClips,visbMcList;
	private MyMovieClip cloudMClip, cloud2MClip;
	// 游戏背景
	private MyMovieClip gameBgMClip, gameBg1MClip, gameBg2MClip, gameBg3MClip, gameBg4MClip;
	private MyMovieClip gameOtLogoMClip, gameSoundMClip, gamebgSoundMClip,
			gamePromptMClip, gameRearrangeMClip; // 提示，重排按钮
	private MyMovieClip gameContinueMClip,
			gameSpecialIcoMClip, // 特殊功能防伪标签
			gametimeIco1MClip,gametimeIco2MClip, // 增加时间标签
			gamepromptIcoMClip, // 提示标签
			gamerearrangeIcoMClip,
			pauseBtnMClip, backBtnMClip, reStartBtnMClip, // 重新开始
			doubleScoreMClip, criticalTxtMClip, curLevelBgMClip, comboTxtMClip; // 连击，暴击文字
	private MyMovieClip criticalScoreMClip, criticalScore2MClip,
			criticalScoreSumMClip, batterScoreBMClip, batterScoreAMClip,
			battersumMClip;// 暴击分数，连击分数
	// 倒计时
	private MyMovieClip countDownMClip, timesBgMClip, timesLeftMClip,
			timesCenterMClip, timesRightMClip;

	public int MyWidth, MyHeight;
	private Point sumBScorept; // 总得分在戳记标签的位置
	private NumberClip scoreNbc, curLvNbc, gameBestScoreNbc,
			gameBestComboNbc;

	private Boolean timerStop; // 倒计时开关

	private Boolean gamePause; // 游戏暂停开关

	private Boolean isClick; // 是否点击开关

	private boolean isCritical; // 暴击开关

	private boolean isPause; // 暂停开关

	private boolean isHomePause, // 菜单暂停
			isNextLv;// 下一关开关

	private OnMovieEventListener GetOnMovieEeventListener;
	private OnMovieDelayEventListener GetOnMovieDelayEventListener;

	private boolean hasInit;

	private boolean isOnPause;// 是否可以调用系统暂停事件

	private void SetGameBackground() {
		// Four gamebg frames are tiled 2 × 2 from the top-left corner.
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
		// Anchored to the bottom edge, so MyHeight must be set before this runs.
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
		int oneScoreY = Y;
		// The critical label goes 160 scaled units above the tap in the lower half of the screen
		// and below it in the upper half, so it stays on screen.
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
		int i = X;
		// Flips the label to the left of X if it would run past the right edge.
		if ((criticalTxtMClip.getW() + X) > MyWidth) {
			i = X - criticalTxtMClip.getW();
		}
		criticalTxtMClip.MoveImg(i, oneScoreY - criticalTxtMClip.getH(), sync);
		doubleScoreMClip.MoveImg((MyWidth - doubleScoreMClip.getW()) / 2,
				(MyHeight - doubleScoreMClip.getH()) / 2, sync);


		// Move reads imgX/imgY, so it must come after MoveImg; each label rises by scoreMoveVal
		// from its new spot.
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
		int batterc = 0;
		batterScoreBMClip.SynShakeRadian(null);
		battersumMClip.Stop(sync);
		batterScoreAMClip.Stop(sync);
		batterScoreBMClip.Stop(sync);
		comboTxtMClip.Stop(sync);
		
		// Below 10 a single digit is shown in A and B is parked off screen; from 10 up A shows the
		// tens and B the units, e.g. 23 gives A=2, B=3.
		if (batterNum >= 10) {
			batterc = batterNum / 10;
		} else {
			batterScoreBMClip.MoveImg(-999, -999, sync);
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
		// Running x cursor: each piece is placed, then the cursor moves past its width.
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
			// -999, -999 parks a clip off screen until it is needed.
			gameContinueMClip.MoveImg(-999, -999);

			// 返回
			backBtnMClip = new MyMovieClip(this);
			backBtnMClip.Arg1 = 5001;
			backBtnMClip.InitIt(this, "backbtn", 2, 150);
			backBtnMClip.MoveImg(-999, -999);

			// 重新开始按钮
			reStartBtnMClip = new MyMovieClip(this);
			reStartBtnMClip.Arg1 = 5002;
			reStartBtnMClip.InitIt(this, "clearbtn", 2, 150);
			reStartBtnMClip.MoveImg(-999, -999);

			// 音乐开
			gameSoundMClip = new MyMovieClip(this);
			gameSoundMClip.Arg1 = 5007;
			gameSoundMClip.InitIt(this, "roundsetbtn", 4, 150);
			gameSoundMClip.MoveImg(-999, -999);
			// Frame 0 means sound on, frame 1 off.
			if (DrawController.PlaySoundOn) {
				gameSoundMClip.GotoAndStop(0);
			} else {
				gameSoundMClip.GotoAndStop(1);
			}

			// 背景音乐
			gamebgSoundMClip = new MyMovieClip(this);
			gamebgSoundMClip.Arg1 = 5034;
			gamebgSoundMClip.InitIt(this, "notebtn", 4, 150);
			gamebgSoundMClip.MoveImg(-999, -999);
			if (CmdTool.bgSoundOn) {
				gamebgSoundMClip.GotoAndStop(0);
			} else {
				gamebgSoundMClip.GotoAndStop(1);
			}
			// 重排
			gameRearrangeMClip = new MyMovieClip(this);
			gameRearrangeMClip.Arg1 = 5010;
			gameRearrangeMClip.Arg2 = 5;
			gameRearrangeMClip.InitIt(this, "rearrangementbtn", 6, 150);
			gameRearrangeMClip.GotoAndStop(0);

			// 提示
			gamePromptMClip = new MyMovieClip(this);
			gamePromptMClip.Arg1 = 5011;
			gamePromptMClip.Arg2 = 5;
			gamePromptMClip.InitIt(this, "promptbtn", 6, 150);
			gamePromptMClip.GotoAndStop(0);

			// Centers the bottom bar of prompt, rearrange, timer background and pause, left to
			// right. With width 480 and widths 80, 80, 200, 60 the bar starts at (480 − 420) / 2 =
			// 30. This local hides the field marginleft.
			int marginleft = (MyWidth - gamePromptMClip.getW()
					- gameRearrangeMClip.getW() - timesBgMClip.getW() - pauseBtnMClip.getW()) / 2;
			int margintop = MyHeight - gamePromptMClip.getH();

			gamePromptMClip.MoveImg(marginleft, margintop);
			marginleft += gamePromptMClip.getW();
			gameRearrangeMClip.MoveImg(marginleft, margintop);
			marginleft += gameRearrangeMClip.getW();

			timesBgMClip.MoveImg(marginleft, margintop);

			// Countdown is centered in the timer background, with its bottom two countdown heights
			// above the background's bottom.
			countDownMClip.MoveImg(marginleft
					+ (timesBgMClip.getW() - countDownMClip.getW()) / 2, timesBgMClip.getH()
					+ margintop - countDownMClip.getH() - countDownMClip.getH());
			

			// Left, center and right pieces sit end to end on the countdown's row.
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


			gameSpecialIcoMClip = new MyMovieClip(this);
			gameSpecialIcoMClip.defExt = ".png";
			gameSpecialIcoMClip.InitIt(this, "specialico", 3, 50);
			gameSpecialIcoMClip.GotoAndStop(2);
			gameSpecialIcoMClip.MoveImg(-999, -999);

			// ### 提示标签
			gamepromptIcoMClip = new MyMovieClip(this);
			gamepromptIcoMClip.defExt = ".png";
			gamepromptIcoMClip.Arg1=5017;
			gamepromptIcoMClip.InitIt(this, "specialico", 2, 50);
			gamepromptIcoMClip.GotoAndStop(1);
			gamepromptIcoMClip.MoveImg(-999, -999);
			gamepromptIcoMClip.isCrossThreadTrigEvent=false;
			gamepromptIcoMClip.setOnMovieEventListener(GetOnMovieEeventListener);

			// ### 重排标签
			gamerearrangeIcoMClip = new MyMovieClip(this);
			gamerearrangeIcoMClip.defExt = ".png";
			gamerearrangeIcoMClip.Arg1=5016;
			gamerearrangeIcoMClip.InitIt(this, "specialico", 1, 50);
			gamerearrangeIcoMClip.GotoAndStop(0);
			gamerearrangeIcoMClip.MoveImg(-999, -999);
			gamerearrangeIcoMClip.isCrossThreadTrigEvent=false;
			gamerearrangeIcoMClip.setOnMovieEventListener(GetOnMovieEeventListener);
			
			// ### +增加时间标签1
			gametimeIco1MClip = new MyMovieClip(this);
			gametimeIco1MClip.defExt = ".png";
			gametimeIco1MClip.Arg1=5028;
			gametimeIco1MClip.InitIt(this, "specialico", 4, 50);
			gametimeIco1MClip.GotoAndStop(3);
			gametimeIco1MClip.MoveImg(-999, -999);
			gametimeIco1MClip.isCrossThreadTrigEvent=false;
			gametimeIco1MClip.setOnMovieEventListener(GetOnMovieEeventListener);
			
			// ### +增加时间标签2
			gametimeIco2MClip = new MyMovieClip(this);
			gametimeIco2MClip.defExt = ".png";
			gametimeIco2MClip.Arg1=5029;
			gametimeIco2MClip.InitIt(this, "specialico", 4, 50);
			gametimeIco2MClip.GotoAndStop(3);
			gametimeIco2MClip.MoveImg(-999, -999);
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
			MyMovieClip mc = new MyMovieClip(this);
			mc.rootPath = "collage";
			mc.defExt = ".png";
			// GamePicCnt + 1 frames, so frame 0 is free for the empty cell and frames
			// 1..GamePicCnt match map values; the line frames are appended after these.
			mc.InitIt(this, "element", CmdTool.GamePicCnt + 1, 150);
			AddLinePic(mc,sync);
			mc.GotoAndStop(0, sync);
			gameElaLists[i] = mc;

		}
	}

	// 为图片追加连线帧
	private void AddLinePic(MyMovieClip mc,boolean sync) {
		// Appends eight line frames, "collage/line/line0.png" through "collage/line/line7.png",
		// after the picture frames; addlineIndex is a field, so it is left at 8 afterwards.
		for (addlineIndex = 0; addlineIndex < 2 * 4; addlineIndex++) {
			mc.AddFrames("collage"+line + addlineIndex + ".png");
		}
	}

	/*
	 * 初始化游戏数据
	 */
	public void initGameData(boolean sync) {
		try {
			// bestRecord[0] is the best score and [1] the best combo.
			bestRecord = CmdTool.GetBestRecord(getContext());
			// 最高分纪录
			gameBestScoreNbc.ChangeNum(bestRecord[0], false, sync);
			// 最连击数
			gameBestComboNbc.ChangeNum(bestRecord[1], false, sync);
			// The picture list is loaded before the board is built from it.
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
			// The map is regenerated until getgamepic reports no deadlock; there is no retry
			// limit, so a generator that can never clear isDeadLock loops here forever.
			while (getgamepic.isDeadLock) {
				getgamepic.getGameMap();
			}

			for (int i = 0; i < CmdTool.map.length; i++) {
				showarr = CmdTool.map[i];
				for (int j = 0; j < showarr.length; j++) {
					val = showarr[j];
					// gameElaLists is read as a flat row-major grid, so every map row must have
					// the same length and CmdTool.GameMcCnt must cover rows × columns; with 8
					// columns, cell i=2, j=3 uses clip 19.
					showMc = gameElaLists[showarr.length * i + j];
					showMc.StopShake(sync);
					showMc.Rotate(0f, 0f, 0f, sync);
					showMc.Arg1 = val;
					
					
					// Clips are laid out only on the first board; later boards keep those
					// positions and only change frames, so resizing picWidth or margins after the
					// first load has no effect.
					if (!isInitLocation) {
						showMc.MoveImg(imgX, imgY, sync);
						// Cells are square: x steps by picWidth per column and, after the last
						// column, y steps by picWidth and x returns to marginleft.
						imgX += picWidth;
						// 算出行Y坐标
						if ((j + 1) == showarr.length) {
							imgY += picWidth;
							// 重新设置列坐标
							imgX = marginleft;
						}
					}
					
					// -1 marks an empty cell and shows frame 0; any other value is used directly
					// as the frame index, so values must stay within 1..CmdTool.GamePicCnt.
					if (val == -1) {
						showMc.GotoAndStop(0, sync);						
					} else {
						showMc.GotoAndStop(val, sync);
						//显示动画七彩图
						setShowGameProps(val, showMc.imgX,
								showMc.imgY, sync);
					}
					// Only occupied cells get the fade-in animation.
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
	

}
