package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;
import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MoveScript;
import cn.valnerel.android.controls.NumberClip;
import cn.valnerel.android.controls.gtouch.GToucher;

import com.wooboo.adlib_android.AdListener;

import java.util.ArrayList;

public class ShowGameView extends BaseDrawView implements GToucher.GTouchListener, AdListener {
	public int MyWidth;
	public int MyHeight;
	//设置游戏中需要交互的CLIP
	private int curSelMClipArg;
	private MyMovieClip gameSoundMClip;
	private MyMovieClip gamebgSoundMClip;
	private Boolean isClick;
	private MyMovieClip gamePromptMClip;
	private MyMovieClip gameRearrangeMClip;
	private Boolean gameOver;
	private boolean isHomePause;
	private MyMovieClip gamepromptIcoMClip;
	private MyMovieClip gamerearrangeIcoMClip;
	private MyMovieClip showGamePassMClip;
	private ArrayList<MoveScript> showgamepassMs;
	private MyMovieClip showgameIcoMClip;
	private NumberClip scoreNbc;
	private MyMovieClip scoreXieLineMClip;
	private MyMovieClip scoreXieLine2MClip;
	private NumberClip gameBestScoreNbc;
	private NumberClip gameBestComboNbc;
	private MyMovieClip gameBestScoreTitle;
	private MyMovieClip curGameBestScoreTitle;
	private NumberClip curGameBestScoreNbc;
	private NumberClip curGameBestComboNbc;
	private MyMovieClip comboTxtMClip;
	private MyMovieClip criticalScoreMClip;
	private MyMovieClip criticalScore2MClip;
	private MyMovieClip criticalTxtMClip;
	private MyMovieClip scoreTxtOneMClip;
	private MyMovieClip scoreTxtTwoMClip;
	private MyMovieClip doubleScoreMClip;
	private MyMovieClip CongratulationsMClip;
	private MyMovieClip battersumMClip;
	private MyMovieClip batterScoreAMClip;
	private MyMovieClip batterScoreBMClip;
	private MyMovieClip criticalScoreSumMClip;
	private Boolean gamePause;
	private Boolean timerStop;
	private MyMovieClip backBtnMClip;
	private MyMovieClip reStartBtnMClip;
	private MyMovieClip gameContinueMClip;
	private MyMovieClip gameMedalsMClip;
	//游戏中的倒数时间图标
	private MyMovieClip gametimeIco1MClip;
	private MyMovieClip gametimeIco2MClip;
	private MyMovieClip gameBg3MClip;
	private MyMovieClip gameBg4MClip;
	private MyMovieClip criticalFlickerMClip;
	private MyMovieClip timeskindleMClip;
	private MyMovieClip switchSjMClip;
	private MyMovieClip gameSpecialIcoMClip;
	//游戏主逻辑的精灵
	private MyMovieClip[] gameElaLists;
	private MyMovieClip[] gameNeedClickMyMovieClips;
	private int needClickMCIndex;
	//当前选择精灵
	private MyMovieClip firstMc;
	private MyMovieClip selMc;
	private MyMovieClip visbMc;
	private boolean isCritical;
	//关卡信息变量
	private boolean staticCritical;
	private Point a;
	private Point b;
	private boolean isStartLinkClick;
	//当前提示数组
	private int[] promptArr;
	private int menuIndex;
	private MyMovieClip menuMc;
	private MyMovieClip menuMc2;
	private boolean isPause;
	private int eventX;
	private int eventY;
	private boolean isGameFailure;
	private boolean isOnPause;
	private boolean isPauseMe;
	private MyMovieClip selSaMClip;
	private MyMovieClip firstSaMClip;

	//停止并隐藏分数动画
	private void setGameScoreShow(boolean isMainThread) {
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
		comboTxtMClip.MoveImg(-999, -999, isMainThread);
		criticalTxtMClip.MoveImg(-999, -999, isMainThread);
		scoreTxtOneMClip.MoveImg(-999, -999, isMainThread);
		scoreTxtTwoMClip.MoveImg(-999, -999, isMainThread);
		battersumMClip.MoveImg(-999, -999, isMainThread);
		batterScoreAMClip.MoveImg(-999, -999, isMainThread);
		batterScoreBMClip.MoveImg(-999, -999, isMainThread);
		criticalScoreSumMClip.MoveImg(-999, -999, isMainThread);
		criticalScoreMClip.MoveImg(-999, -999, isMainThread);
		criticalScore2MClip.MoveImg(-999, -999, isMainThread);
		doubleScoreMClip.MoveImg(-999, -999, isMainThread);
		CongratulationsMClip.MoveImg(-999, -999, isMainThread);
	}

	private void ShowPromptRangeIco(int arg, boolean isMainThread) {//执行提示的CMD
		if (5011 == arg) {
			// isDeadLock is called for its side effect of filling dLpA and dLpB, so it must run
			// before they are read below.
			CmdTool.attach.isDeadLock();

			a = CmdTool.attach.dLpA;
			b = CmdTool.attach.dLpB;

			// gameElaLists is read as rows of horCount + 2 cells, so a point maps to XPoint *
			// (horCount + 2) + YPoint. With horCount 8 the stride is 10, and point (2,3) gives
			// index 23.
			promptArr[0] = a.XPoint * (CmdTool.horCount + 2) + a.YPoint;
			firstMc = gameElaLists[promptArr[0]];

			firstSaMClip.MoveImg(firstMc.imgX, firstMc.imgY, isMainThread);
			firstSaMClip.GotoAndPlay(0, false, isMainThread);

			promptArr[1] = b.XPoint * (CmdTool.horCount + 2) + b.YPoint;

			selMc = gameElaLists[promptArr[1]];

			selSaMClip.MoveImg(selMc.imgX, selMc.imgY, isMainThread);
			selSaMClip.GotoAndPlay(0, false, isMainThread);

			selMc.SynShakeRadian(firstMc);
			firstMc.PlayShake(5.0F, 100, isMainThread);
			// Cleared after the shake so the hinted piece is not left as the player's first
			// selection.
			firstMc = null;

			// A pause requested while the hint animation ran (isOnPause) is applied now. Otherwise
			// the input lock taken when the hint button was pressed is released here.
			if (isOnPause) {
				isPause = true;
				ClickGamePause(isMainThread);
			} else {
				gamePause = false;
				isClick = false;
			}
		} else if (5010 == arg) {
			firstSaMClip.Stop(isMainThread);
			firstSaMClip.MoveImg(-999, -999, isMainThread);
			selSaMClip.Stop(isMainThread);
			selSaMClip.MoveImg(-999, -999, isMainThread);
			setSpecialArg(isMainThread);
			showgameIcoMClip.Arg2 = arg;
			setCurLvAllMcShake(true, isMainThread);
			showgameIcoMClip.ExecDelay(1000);
		}
	}

	/**
	 * On press, remembers the Arg1 of the clip hit and shows its pressed frame. On release, the
	 * button only fires if it is released over a clip with that same Arg1. Plain buttons use frame
	 * 0 idle and 1 pressed. The sound toggles use 0/1 idle (on/off) and 2/3 pressed (on/off). 5010
	 * and 5011 get no pressed frame because their frame shows the remaining uses.
	 */
	private Boolean ClickMenuBtnMClip(Boolean isDown, boolean isMainThread) {
		if (null == gameNeedClickMyMovieClips) return false;
		// needClickMCIndex is the index of the last valid entry, not a count, hence <=.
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
						// onClickMyBtn has already flipped the flag, so the new state is what gets
						// saved.
						CmdTool.SetPref("sound", DrawController.PlaySoundOn, getContext());
					} else if (curSelMClipArg == 5034) {
						if (CmdTool.bgSoundOn) {
							// menuMc still holds the clip hit on press, which is the same button
							// released over here.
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

	private void onClickMyBtn(int arg, boolean isMainThread) {
		AddPlaySound(R.raw.sel);
		switch (arg) {
			case 5001:
				if (null != myOnDrawViewListener && gamePause) {
					myOnDrawViewListener.onExecCmd(5003, 6001);
				}
				break;
			case 5002:
				DrawController.ResumeMe();
				if (gameOver) {
					this.ReStart();
				} else {
					if (null != myOnDrawViewListener && gamePause) {
						myOnDrawViewListener.onExecCmd(5003, 6002);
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
				// Both flags must be clear, and both are set so no other button acts until the
				// animation ends. The 5010 and 5011 branches of ShowPromptRangeIco handle the end
				// of it.
				if (gamePause == false && isClick == false) {
					if (gameRearrangeMClip.Arg2 > 0) {
						isClick = true;
						gamePause = true;
						if (firstMc != null) firstMc.StopShake(isMainThread);
						gameRearrangeMClip.Arg2--;
						// Arg2 counts remaining uses and the frame shows how many are spent, e.g.
						// 2 left gives frame 3 and 5 left gives frame 0.
						gameRearrangeMClip.GotoAndStop(5 - gameRearrangeMClip.Arg2, isMainThread);
						showgameIcoMClip.GotoAndStop(0, isMainThread);
						showgameIcoMClip.Arg2 = 5010;
						// Slides the icon from the top edge to the screen centre, horizontally
						// centred.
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
				// Same locking rule as rearrange: only when not paused and no other action is
				// running.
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
		// isPause selects the branch: true builds the pause panel, false resumes play.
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
			// The score block starts 20 scaled pixels above the bottom of the panel. Each control
			// below is stacked on the running funBtnTop.
			int funBtnTop = showGameScore(showGamePassMClip.imgY + showGamePassMClip.getH() - CmdTool.GetSysScale(20), isMainThread);

			funBtnTop += this.curGameBestComboNbc.getH();
			gameContinueMClip.MoveImg((MyWidth - gameContinueMClip.getW()) / 2, funBtnTop, isMainThread);

			// Centres a row of four buttons with three 40-scaled gaps (120 in total). With width
			// 480, button widths 60 each and scale 1: (480 - 240 - 120) / 2 = 60.
			int mw = (MyWidth - backBtnMClip.getW() - reStartBtnMClip.getW() - CmdTool.GetSysScale(120) - gameSoundMClip.getW() - gamebgSoundMClip.getW()) / 2;

			funBtnTop += gameContinueMClip.getH() + CmdTool.GetSysScale(20);
			backBtnMClip.MoveImg(mw, funBtnTop, isMainThread);

			mw += backBtnMClip.getW() + CmdTool.GetSysScale(40);
			reStartBtnMClip.MoveImg(mw, funBtnTop, isMainThread);

			mw += reStartBtnMClip.getW() + CmdTool.GetSysScale(40);
			gamebgSoundMClip.MoveImg(mw, funBtnTop, isMainThread);

			mw += gamebgSoundMClip.getW() + CmdTool.GetSysScale(40);
			gameSoundMClip.MoveImg(mw, funBtnTop, isMainThread);

			// Raise the buttons and panel above the board, then slip the dim layer (alpha 80) just
			// under the continue button so everything beneath it is darkened.
			DrawController.setDepthTop(this, gameContinueMClip, isMainThread);
			DrawController.setDepthTop(this, backBtnMClip, isMainThread);

			DrawController.setDepthTop(this, this.reStartBtnMClip, isMainThread);

			DrawController.setDepthTop(this, gameSoundMClip, isMainThread);
			DrawController.setDepthTop(this, gamebgSoundMClip, isMainThread);

			DrawController.setDepthTop(this, showGamePassMClip, isMainThread);
			switchSjMClip.imgAlpha = 80;
			DrawController.setDepthDownByObj(this, this.switchSjMClip, this.gameContinueMClip, isMainThread);
			this.hideBestScoreMC(true, isMainThread);

			this.saveGameScore(isMainThread);
			// isPauseMe decides whether the drawing loop is paused as well, not just the game
			// timer.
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

		// Moving a clip to (-999, -999) is how it is hidden off screen.
		gameMedalsMClip.MoveImg(-999, -999, isMainThread);
		setGameFunBtnVisb(false, isMainThread);
		SetGameIcoVisb(false, isMainThread);
		gameContinueMClip.MoveImg(-999, -999, isMainThread);
		backBtnMClip.MoveImg(-999, -999, isMainThread);
		reStartBtnMClip.MoveImg(-999, -999, isMainThread);
		gameSoundMClip.MoveImg(-999, -999, isMainThread);
		gamebgSoundMClip.MoveImg(-999, -999, isMainThread);
		showGamePassMClip.MoveImg(-999, -999, isMainThread);
		switchSjMClip.imgAlpha = 0;
		SetGameMCVisb(false, isMainThread);
		firstSaMClip.setVisibility(false, isMainThread);
		selSaMClip.setVisibility(false, isMainThread);
		scoreNbc.setVisibility(false, isMainThread);
		this.hideBestScoreMC(false, isMainThread);
		// Clears any pause queued during a hint so it is not replayed later.
		isOnPause = false;

		if (CmdTool.bgSoundOn) CmdTool.SetGameBgMisic(true);
		// When isStartLinkClick is set, setGameClickProps sets the state from here, so gamePause
		// is left as it is.
		if (isStartLinkClick) {
			setGameClickProps(isMainThread);
		} else {
			gamePause = false;
			isHomePause = false;
		}
	}

	private void hideBestScoreMC(boolean isShow, boolean isMainThread) {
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
			gameBestScoreTitle.MoveImg(-999, -999, isMainThread);
			curGameBestScoreTitle.MoveImg(-999, -999, isMainThread);

			gameBestScoreNbc.MoveMe(-999, -999, isMainThread);
			gameBestComboNbc.MoveMe(-999, -999, isMainThread);

			curGameBestScoreNbc.MoveMe(-999, -999, isMainThread);
			curGameBestComboNbc.MoveMe(-999, -999, isMainThread);

			scoreXieLineMClip.MoveImg(-999, -999, isMainThread);
			scoreXieLine2MClip.MoveImg(-999, -999, isMainThread);
		}
	}

	//显示虫虫
	private void SetGameMCVisb(boolean isVisb, boolean isMainThread) {
		// A cell whose Arg1 is -1 is skipped. true shows frame 0 on every other cell; false
		// restores each cell's own frame from Arg1.
		if (gameElaLists == null) return;

		for (int i = 0; i < gameElaLists.length; i++) {
			visbMc = gameElaLists[i];
			if (visbMc.Arg1 == -1) continue;

			if (!isVisb) {
				visbMc.GotoAndStop(visbMc.Arg1, isMainThread);
			} else {
				visbMc.GotoAndStop(0, isMainThread);
			}
		}
	}

	//显示图标
	private void SetGameIcoVisb(boolean isVisb, boolean isMainThread) {
		this.criticalFlickerMClip.setVisibility(isVisb, isMainThread);

		this.gameSpecialIcoMClip.setVisibility(isVisb, isMainThread);

		this.gamepromptIcoMClip.setVisibility(isVisb, isMainThread);
		this.gamerearrangeIcoMClip.setVisibility(isVisb, isMainThread);

		this.gametimeIco1MClip.setVisibility(isVisb, isMainThread);
		this.gametimeIco2MClip.setVisibility(isVisb, isMainThread);

		this.showgameIcoMClip.setVisibility(isVisb, isMainThread);
		this.timeskindleMClip.setVisibility(isVisb, isMainThread);
	}

	//显示游戏中的按钮
	private void setGameFunBtnVisb(boolean isVisb, boolean isMainThread) {
		// Only the depth of gameBg4MClip changes: above the prompt button when shown, above
		// gameBg3MClip otherwise.
		if (isVisb) {
			DrawController.setDepthUpByObj(this, this.gameBg4MClip, this.gamePromptMClip, isMainThread);
		} else {
			DrawController.setDepthUpByObj(this, this.gameBg4MClip, this.gameBg3MClip, isMainThread);
		}
	}

	//设置全局游戏结束
	private void setGameOver(boolean isGameAllLevel, boolean isMainThread) {
		// isGameAllLevel true means every level was cleared (frame 2, pass sound). False means
		// failure (frame 1, over sound).
		isGameFailure = !isGameAllLevel;

		// All input and timer flags are set so no further move or button press is accepted after
		// the end.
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
		// Starts with the clip half below the bottom edge, the first point of the path below.
		showGamePassMClip.MoveImg((MyWidth - showGamePassMClip.getW()) / 2, MyHeight - showGamePassMClip.getH() / 2, isMainThread);

		// The path is built once and reused on later calls, so its X comes from the first build.
		if (null == showgamepassMs || showgamepassMs.size() == 0) {
			showgamepassMs = new ArrayList<MoveScript>();
			int X = (MyWidth - showGamePassMClip.getW()) / 2;
			int y = CmdTool.GetSysScale(50);
			int i;
			// Rise in 20-pixel steps to 50 scaled pixels from the top, then drop 60 scaled pixels
			// and return in 2-pixel steps, which gives a small bounce. With MyHeight 800, clip
			// height 200 and scale 1, it starts at y 700 and settles at 50.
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
}
