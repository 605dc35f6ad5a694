package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.graphics.Canvas;

import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MoveScript;
import cn.valnerel.android.controls.NumberClip;
import cn.valnerel.android.controls.gtouch.GTouchLine;
import cn.valnerel.android.controls.gtouch.GToucher;

import com.wooboo.adlib_android.AdListener;
import com.wooboo.adlib_android.ImpressionAdView;

import java.util.ArrayList;

/**
 * Game screen: score and medal display at game over, the transition in and out
 * of the view, restart and pause handling, and the sound and ad callbacks.
 */
public class ShowGameView extends BaseDrawView implements GToucher.GTouchListener, AdListener {
    private int curLevelBestBatterCnt;
    public int curScore;
    private int BestBatterCnt;
    private int myToViewId;
    private Object myToViewArg;
    private int curGameSa;
    private ArrayList<Integer> playSoundList;
    public int MyWidth;
    public boolean practiceMode;
    private boolean hasInit;
    private boolean isGetout;
    private boolean isFirstFrame;
    private Boolean isClick;
    private boolean isPause;
    private boolean isOnPause;

    private boolean isPauseMe;
    private boolean isNextLv;
    private Boolean gameOver;
    private PoolTargetView threadPtv;
    private PoolTargetView timerPtv;
    private PoolTargetView psThreadPtv;
    private Boolean gamePause;
    private Boolean timerStop;
    private int clearBoth;


    private int[] bestRecord;

    private GetGamePic getgamepic;

    public int curLevel;

    private MyMovieClip switchSjMClip;
    private ArrayList<MoveScript> switchSjmssIn;
    private ArrayList<MoveScript> switchSjmssOut;
    private MyMovieClip reStartBtnMClip;
    private MyMovieClip backBtnMClip;
    private NumberClip gameBestScoreNbc;
    private NumberClip gameBestComboNbc;
    private NumberClip curGameBestScoreNbc;
    private NumberClip curGameBestComboNbc;
    private MyMovieClip curGameBestScoreTitle;
    private MyMovieClip gameBestScoreTitle;
    private MyMovieClip scoreXieLineMClip;
    private ArrayList<MoveScript> medalsMSS;
    private MyMovieClip gameMedalsMClip;
    private MyMovieClip scoreXieLine2MClip;
    private MyMovieClip gameRearrangeMClip;

    private MyMovieClip gamePromptMClip;

    private void showGameOverBtn(boolean isMainThread) {
        DrawController.setDepthUpByObj(this, gameBestScoreTitle, backBtnMClip, isMainThread);
        DrawController.setDepthUpByObj(this, curGameBestScoreTitle, backBtnMClip, isMainThread);
        DrawController.setDepthUpByObj(this, gameBestScoreNbc, backBtnMClip, isMainThread);
        DrawController.setDepthUpByObj(this, gameBestComboNbc, backBtnMClip, isMainThread);
        DrawController.setDepthUpByObj(this, curGameBestScoreNbc, backBtnMClip, isMainThread);
        DrawController.setDepthUpByObj(this, curGameBestComboNbc, backBtnMClip, isMainThread);

        DrawController.setDepthUpByObj(this, reStartBtnMClip, backBtnMClip, isMainThread);
        // The score block starts 20 scaled pixels above the bottom of showGamePassMClip.
        int curY = showGameScore(showGamePassMClip.imgY + showGamePassMClip.getH() - CmdTool.GetSysScale(20), isMainThread);
        curY += curGameBestScoreNbc.getH() + CmdTool.GetSysScale(40);
        // Centre both buttons with a scaled gap of 80 between them. For example, a width of 480
        // with two 100-wide buttons gives (480 - 100 - 100 - 80) / 2 = 100 for back, and 100 + 100
        // + 80 = 280 for restart.
        int curX = (MyWidth - backBtnMClip.getW() - reStartBtnMClip.getW() - CmdTool.GetSysScale(80)) / 2;
        backBtnMClip.MoveImg(curX, curY, isMainThread);
        curX += backBtnMClip.getW() + CmdTool.GetSysScale(80);
        reStartBtnMClip.MoveImg(curX, curY, isMainThread);
        backBtnMClip.AlphaAnimation(0, 255, 15);
        reStartBtnMClip.AlphaAnimation(0, 255, 15);
    }

    /**
     * Lays out the all-time row above the current-game row, then returns the y of the current-game
     * row so the caller can place the buttons beneath it.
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

        // The current values are set here with the flag off, and AnimationSumScore then changes
        // them again with the flag on.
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

    private void AnimationSumScore(boolean isMainThread) {
        // Keep BestBatterCnt as the highest per-level combo of the run, so the saved combo
        // reflects every level played.
        if (BestBatterCnt < curLevelBestBatterCnt) {
            BestBatterCnt = curLevelBestBatterCnt;
        }
        // add the combo bonus to the score at the end of a level or the game
        if (isNextLv || gameOver) {
            // The bonus is 10 points per hit of the level's best combo. A best combo of 7 adds 70.
            curScore += curLevelBestBatterCnt * 10;
            curGameBestScoreNbc.animationNumRadian = 5;
            curGameBestScoreNbc.ChangeNum(curScore, true, isMainThread);
        }
        // This must run before saveGameScore below. That method raises bestRecord[0] to curScore,
        // after which this test could no longer pass.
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

    private void setGameDataScore(boolean isMainThread) {
        curGameBestScoreNbc.ChangeNum(curScore, false, isMainThread);

        curGameBestComboNbc.ChangeNum(curLevelBestBatterCnt, false, isMainThread);
    }

    /**
     * Only a strictly higher score is stored. The combo is stored together with that score even
     * when it is below the previous best combo, so the combo record always belongs to the
     * best-score run.
     */
    private void saveGameScore(boolean isMainThread) {
        if (bestRecord[0] < curScore) {
            CmdTool.SetGameBestScoreRecord(getContext(), curScore);
            CmdTool.SetGameBestComboRecord(getContext(), BestBatterCnt);
            bestRecord[0] = curScore;
            bestRecord[1] = BestBatterCnt;
        }
    }

    private void setGameOverMedals(boolean isMainThread) {
        DrawController.setDepthTop(this, gameMedalsMClip, isMainThread);
        // The medal path is built once and reused by later games. There are 16 steps, with the
        // last argument going from 100 to 250. The multiplier starts at 3.0 and drops by 0.2 each
        // step until it is no longer above 1, so the medal starts further left of the best-score
        // title and ends about one medal width from it.
        if (medalsMSS == null || medalsMSS.size() == 0) {
            float curRadian = 3.0f;
            medalsMSS = new ArrayList<MoveScript>();
            for (int i = 100; i < 255; i += 10) {
                if (curRadian > 1) {
                    curRadian -= 0.2f;
                }
                int curX = gameBestScoreTitle.imgX - (int) (gameMedalsMClip.getW() * curRadian);
                int curY = gameBestScoreTitle.imgY;
                medalsMSS.add(new MoveScript(35, curX, curY, curRadian, i));
            }
        }
        gameMedalsMClip.Move(medalsMSS);
    }

    private MyMovieClip showGamePassMClip;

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

    private void RunGetOut(int toViewId, Object toViewArg) {
        // With animation on, the target is kept and the out transition is played. Without it, the
        // switch from view 5003 happens at once.
        if (CmdTool.IsAnimation) {
            myToViewId = toViewId;
            myToViewArg = toViewArg;
            Getout();
        } else {
            if (myOnDrawViewListener != null) {
                myOnDrawViewListener.onSwitchView(5003, toViewId, toViewArg);
            }
        }
    }

    public void ForceGotoNextLevel() {

    }

    protected void Getin() {
        try {
            if (!hasInit) {
                InitIt();
            }
            isGetout = false;
            if (switchSjMClip != null) {
                DrawController.setDepthTop(this, switchSjMClip);
                // Both script lists are built once. The in list steps its last argument from 250
                // down to 0 in 11 steps; the out list steps it from 25 to 250 in 10 steps.
                if (switchSjmssIn == null) {
                    switchSjmssIn = new ArrayList<MoveScript>();
                    for (int i = 250; i >= 0; i -= 25) {
                        switchSjmssIn.add(new MoveScript(50, 0, 0, i));
                    }
                }
                switchSjMClip.Move(switchSjmssIn);
            }
            if (!CmdTool.IsAnimation) {
                // The threadPtv null check keeps the thread and timer from being registered twice.
                // Close unregisters both.
                if (myOnDrawViewListener != null && threadPtv == null) {
                    threadPtv = new PoolTargetView(5003, ThreadPte);
                    myOnDrawViewListener.onRegThread("Sys", threadPtv);
                    timerPtv = new PoolTargetView(5003, TimerPte);
                    myOnDrawViewListener.onRegTimer("Sys", timerPtv);
                }
                isClick = true;
            }
        } catch (Exception ex) {
        }
    }

    protected void Getout() {
        if (hasInit) {
            // The ad is closed and CmdTool.adView cleared before the out transition starts.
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

    protected void ReStart() {
        try {
            if (gameOver) {
                gameOver = false;
            } else {
                setGameIcoSa(true);
            }
            // Saved before curScore is reset to 0 below. Otherwise a restart would lose a new best
            // score.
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

            gameMedalsMClip.MoveImg(-999, -999);
            curGameBestScoreNbc.ChangeNum(curScore);
            curGameBestComboNbc.ChangeNum(0);
            // The countdown is half the board's cell count (integer division), plus the level
            // count, plus 15. For example, a 7 by 9 board gives 63 / 2 = 31, then
            // APP_ALLLEVELS_COUNT + 15 is added.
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


    protected boolean GotoBackPrompt() {
        // The prompt command goes out only when curGameSa is not -1. Either way true is returned.
        if (curGameSa != -1) {
            if (myOnDrawViewListener != null) {
                myOnDrawViewListener.onExecCmd(5003, 6001);
            }
        }
        return true;
    }


    protected void GotoBack() {
        // Outside practice mode, the background music is turned off and view 5001 is the target.
        // In practice mode, the target is 5004 and the music is left alone.
        if (!practiceMode) {
            CmdTool.SetGameBgMisic(false);
            RunGetOut(5001, null);

        } else {
            RunGetOut(5004, null);
        }
    }

    protected void Close() {
        if (myOnDrawViewListener != null) {
            if (threadPtv != null) {
                myOnDrawViewListener.onLogoutThread("Sys", threadPtv);
            }
            if (timerPtv != null) {
                myOnDrawViewListener.onLogoutTimer("Sys", timerPtv);
            }
        }
        DrawController.LogoutDrawObject(this);
    }

    private boolean isHomePause;

    protected void onPause() {
        isPauseMe = true;
        CmdTool.SetGameBgMisic(false);
        curGameSa = 1;
        // Between levels or after game over, the game is not paused. Only the between-levels case
        // records isHomePause.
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
     * A sound is queued at most once. A new "Sys2" thread target is still registered on every call
     * while sound is on.
     */
    private void AddPlaySound(int theMusic) {
        if (DrawController.PlaySoundOn) {
            if (playSoundList == null) {
                playSoundList = new ArrayList<Integer>();
            }
            if (!playSoundList.contains(theMusic)) {
                playSoundList.add(theMusic);
            }

            if (myOnDrawViewListener != null) {
                psThreadPtv = new PoolTargetView(5003, PSThreadPte);
                myOnDrawViewListener.onRegThread("Sys2", psThreadPtv);
            }
        }
    }

    public void onDrag(GTouchLine view, int x, int y) {
    }

    public void onScale(int newValue, float scale) {
    }

    PoolTargetEvent ThreadPte;

    PoolTargetEvent TimerPte;

    PoolTargetEvent PSThreadPte;

    public void onFailedToReceiveAd(Object androidRect) {

    }

    public void onReceiveAd(Object androidRect) {
    }

}
