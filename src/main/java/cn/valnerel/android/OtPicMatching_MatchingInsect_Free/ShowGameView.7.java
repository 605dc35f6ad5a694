package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MoveScript;
import cn.valnerel.android.controls.NumberClip;
import cn.valnerel.android.controls.gtouch.GToucher;

import com.wooboo.adlib_android.AdListener;

import java.util.ArrayList;

public class ShowGameView extends BaseDrawView implements GToucher.GTouchListener,AdListener {

	public int MyWidth, MyHeight;// 屏幕分辨率
    
	private GetGamePic getgamepic;// 产生图片和位置
    private MyMovieClip[] gameElaLists;// 存储游戏中所有的物件
    
    public int curLevel;// 当前游戏关卡
    public int curScore;// 当前的分数
    
    private int curTimes; // 当前时间
     
    /**
     * These Boolean fields are boxed, and every test unboxes them. Each must be assigned before
     * its first test or a NullPointerException is thrown.
     */
    private Boolean isClick; // 控制是否可以点击
    private Boolean gamePause;// 游戏暂停
    private Boolean gameOver;// 游戏全部结束
    private Boolean timerStop;// 计时停止

    private boolean isNextLv;// 是否开始下一关
 
    private MyMovieClip firstSaMClip;// 游戏中第一个选中的图片
    private MyMovieClip selSaMClip;// 游戏中第二个选中的图片
    
    private MyMovieClip firstMc;// 第一个点击的物件
    private MyMovieClip selMc;// 第二个点击的物件
    
    private MyMovieClip CongratulationsMClip;// 连击描述
    private MyMovieClip criticalFlickerMClip;// 暴击物
    private MyMovieClip explosion1MClip;// 消除动画1
    private MyMovieClip explosion2MClip;// 消除动画2
    private MyMovieClip gameBestScoreTitle;
    private MyMovieClip gamePromptMClip;// 提示按钮
    private MyMovieClip gameRearrangeMClip;// 重新排放按钮
    private MyMovieClip gameSpecialIcoMClip;// 暂停物
    private MyMovieClip gamepromptIcoMClip;// 提示物
    private MyMovieClip gamerearrangeIcoMClip;// 重新排放物
    private MyMovieClip gametimeIco1MClip;// 加时物1
    private MyMovieClip gametimeIco2MClip;// 加时物2
    private MyMovieClip showgameIcoMClip;// 特殊物描述icon
    private MyMovieClip timesCenterMClip;
    private MyMovieClip timesLeftMClip;
    private MyMovieClip linkHeadMClip;
    private MyMovieClip linkHead2MClip;
    private MyMovieClip linkHeadLineMClip;
    private MyMovieClip linkHeadLine2MClip;
    
    private NumberClip scoreNbc;// 分数显示
    
    private int otlogoIcoClearNum;// 判断清除多少次
    private int clearBoth; // 控制游戏的通关 ,清除数目
    
    private ArrayList<MoveScript> oticoms;// 特殊物图片集合
    private int scoreMoveSpeed;// 分数移动速度
    private int startScoreAlpha;// 分数移动的起始透明度
    private int scoreMoveVal;// 分数移动的距离
    
    private int batterTimes;// 连击次数
    private int batterNum;// 连击数
    private int curLevelBestBatterCnt;//当前关最高连击数 
     
    private int linksa; // 标记两个图片连接的状态
    
    private Point a, b; // 第一个点，第二个点
    private int firstRoate, twoRoate; // 第一个点，第二个点的旋转角度
    
    private boolean isStartLinkClick;// 是否开启运行连线
    
    /**
     * Holds -1 or 1 to alternate the corner frames.
     */
    private int isCornerFirst;
    
    private int linkIndex;// 标记已运行连线动画的个体；
    private MyMovieClip[] visbMcList;// 在线条上的点的集合
    private int clearLinkMcIndex;// 共有几条线
    private MyMovieClip pointMc;// 当前处理的线上的点

    private boolean isCongratulationsSound;
    
    private boolean isClickCritatil;// 是否点击暴击物
    private boolean isCritical;//是否产生暴击物
    private boolean staticCritical;//是否产生新的暴击物
    
    private int icoX, icoY;//图片坐标
    
    private int shakeIndex;
    
    /**
     * 设置游戏公共区域显示
     */
    private void setGameIcoSa(boolean isMainThread) {
        // Parking a clip at -999,-999 hides it and keeps its position from matching any board
        // cell. The pickup checks compare coordinates with firstMc and selMc.
        firstSaMClip.MoveImg(-999, -999, isMainThread);//第一次点击的图片状态
        selSaMClip.MoveImg(-999, -999, isMainThread);//第二次点击的图片状态
        criticalFlickerMClip.MoveImg(-999, -999, isMainThread);//暴击
        gamepromptIcoMClip.MoveImg(-999, -999, isMainThread);//提示
        gamerearrangeIcoMClip.MoveImg(-999, -999, isMainThread);//重新随机排放
        gameSpecialIcoMClip.MoveImg(-999, -999, isMainThread);//暂停
        gametimeIco1MClip.MoveImg(-999, -999, isMainThread);//加时
        gametimeIco2MClip.MoveImg(-999, -999, isMainThread);//加时
    }

    /**
     * 设置游戏物件的开始点击
     */
    private boolean setGameLinkClick(boolean isMainThread) {
        boolean isSpecail = false;
        // This triggers only when no automatic chain runs. A pickup happens when either clicked
        // cell shares the icon's position.
        if (getgamepic.randomOTlogoIndex != -1 && !isStartLinkClick)
            if ((gameSpecialIcoMClip.imgX == firstMc.imgX && gameSpecialIcoMClip.imgY == firstMc.imgY)
                    || (gameSpecialIcoMClip.imgX == selMc.imgX && gameSpecialIcoMClip.imgY == selMc.imgY)) {
                // Setting the index to -1 makes the pickup fire once; setGameIcoVisb then keeps
                // the icon parked.
                getgamepic.randomOTlogoIndex =-1;
                gamePause = true ;
                gameSpecialIcoMClip.Arg2 =-1 ;
                gameSpecialIcoMClip.MoveImg(-999, -999, isMainThread);
                // Arg2 5021 marks this pickup path with frame 2. The deadlock path uses 5010 with
                // frame 0.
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
        int movX = 0, movY = 0;
        DrawController.setDepthTop(this, showgameIcoMClip, isMainThread);
        float x = 3.0f;
        // The script list is built on the first call and reused, so it keeps the sizes seen then.
        // Scale starts at 2.8 and drops 0.2 per step until it is no longer above 1.0. Alpha rises
        // from 100 to 250 in 16 steps of 35, each step centred on screen.
        if (oticoms == null || oticoms.size() == 0) {
            oticoms = new ArrayList<MoveScript>();
            for (int xAlpha = 100; xAlpha < 255; xAlpha += 10) {
                if (x > 1.0f) {
                    x -= 0.2f;
                }
                movX = (MyWidth - (int) (showgameIcoMClip.getW() * x)) / 2;
                movY = (MyHeight - (int) (showgameIcoMClip.getH() * x)) / 2;
                oticoms.add(new MoveScript(35, movX, movY, x, xAlpha));
            }
            // Hold for 800 at full alpha, then fade 255, 230, and on to 5 in 11 steps of 15.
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
    	 // num is (batterNum - 3) * 5, so it runs 5, 10, 15, and so on. The text and bonus appear
    	 // only when num / 5 is even (10, 20, 30, 40) or when num is 50 or more. Odd steps such as
    	 // 5 or 15 add nothing here.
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
         
             // Below 50 the bonus is a flat 50 whatever num is, or 100 after a critical hit. Above
             // 50 it is num itself, doubled after a critical hit; batterNum 15 gives num 60 and
             // +60.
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
             
             // The text goes one text height below the second cell and is pulled left to fit the
             // width. If it would pass the bottom edge, it goes above the cell instead.
             int x = selMc.imgX;
             int y = selMc.imgY + this.CongratulationsMClip.getH();
             
             if ((x + this.CongratulationsMClip.getW()) > MyWidth) {
                 x = MyWidth - this.CongratulationsMClip.getW();
             }
             
             if ((y + this.CongratulationsMClip.getH()) > MyHeight) {
                 y = selMc.imgY - this.CongratulationsMClip.getH();
             }
             this.CongratulationsMClip.MoveImg(x, y, isMainThread);
             // The text floats up by scoreMoveVal while fading from startScoreAlpha - 20 to 0.
             this.CongratulationsMClip.Move(x, y, x, y - scoreMoveVal, scoreMoveSpeed, startScoreAlpha - 20, 0);
               
         } else {
        	 isCongratulationsSound = false;

         }
    }
   
    /**
     * 设置游戏线和头
     */
    private void setLinkHead(boolean isMainThread) {
        this.linkHeadLineMClip.Stop(isMainThread);
        this.linkHeadLine2MClip.Stop(isMainThread);
        this.linkHeadMClip.MoveImg(-999, -999, isMainThread);
        this.linkHead2MClip.MoveImg(-999, -999, isMainThread);
        this.linkHeadLineMClip.MoveImg(-999, -999, isMainThread);
        this.linkHeadLine2MClip.MoveImg(-999, -999, isMainThread);
    }

    /**
     * 根据 线判断旋转几度
     */
    private void setHeldLineRoate(boolean isMainThread) {
        // 1000 is a vertical link and 1001 a horizontal one, with heads turned to face each other.
        // 1002 and 1003 take their angles from getgamepic. Any other value keeps the previous
        // angles.
        switch (linksa) {
        case 1000: // 上下
            if (a.YPoint > b.YPoint) {

                this.firstRoate = 0;
                this.twoRoate = 180;
            } else {
                this.firstRoate = 180;
                this.twoRoate = 0;
            }
            break;
        case 1001: // 左右

            if (a.XPoint > b.XPoint) {
                this.firstRoate = 90;
                this.twoRoate = 270;
            } else {
                this.firstRoate = 270;
                this.twoRoate = 90;
            }
            break;
        case 1002: // 一个角
            this.firstRoate = getgamepic.aRoate;
            this.twoRoate = getgamepic.bRoate;
            break;
        case 1003: // 多角
            this.firstRoate = getgamepic.aRoate;
            this.twoRoate = getgamepic.bRoate;
            break;
        }
        this.linkHeadLineMClip.MoveImg(firstMc.imgX, firstMc.imgY, isMainThread);
        this.linkHeadLine2MClip.MoveImg(selMc.imgX, selMc.imgY, isMainThread);
        // Rotation is about the clip's centre.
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
        if (getgamepic.randomressangeIndex != -1) {
            this.icoX = gamerearrangeIcoMClip.imgX;
            this.icoY = gamerearrangeIcoMClip.imgY;
            if ((this.icoX == firstMc.imgX && this.icoY == firstMc.imgY)
                    || (this.icoX == selMc.imgX && this.icoY == selMc.imgY)) {
                getgamepic.randomressangeIndex = -1;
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
                getgamepic.randomtime1Index = -1;
                this.gametimeIco1MClip.Arg2 = -1;
                timesLeftMClip.setVisibility(false, isMainThread);
                // Each pickup adds 5, capped at CmdTool.CountDownTimes. With a cap of 100 and 97
                // left, the result is 100.
                if (curTimes + 5 <= CmdTool.CountDownTimes) {
                    curTimes += 5;
                }else{
                    curTimes = CmdTool.CountDownTimes;
                }
                // The timer's drawn width includes its horizontal stretch. The icon is centred on
                // that width, not on getW().
                int sex = (int) (timesCenterMClip.getW() * timesCenterMClip.imgStretchBitX);
                this.gametimeIco1MClip.Move(timesCenterMClip.imgX + (sex - this.gametimeIco1MClip.getW()) / 2,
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
                int sex = (int) (timesCenterMClip.getW() * timesCenterMClip.imgStretchBitX);
                this.gametimeIco2MClip.Move(timesCenterMClip.imgX + (sex - this.gametimeIco2MClip.getW()) / 2,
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
            criticalFlickerMClip.MoveImg(-999, -999, isMainThread);
        // 暂停
        if (getgamepic.randomOTlogoIndex == -1)
            gameSpecialIcoMClip.MoveImg(-999, -999, isMainThread);
        // 提示
        if (getgamepic.randomPromptIndex == -1)
            gamepromptIcoMClip.MoveImg(-999, -999, isMainThread);
        // 重新排放
        if (getgamepic.randomressangeIndex == -1)
            gamerearrangeIcoMClip.MoveImg(-999, -999, isMainThread);
        // 加时
        if (getgamepic.randomtime1Index == -1)
            gametimeIco1MClip.MoveImg(-999, -999, isMainThread);
        // 加时
        if (getgamepic.randomtime2Index == -1)
            gametimeIco2MClip.MoveImg(-999, -999, isMainThread);

    }

    /**
     * 设置物件相关的相关特殊属性
     * 
     * @param isMainThread
     */
    private void setSpecialArg(boolean isMainThread) {
        this.staticCritical = false;//暴击物变为静止状态
        this.isCritical= true;
        this.criticalFlickerMClip.GotoAndStop(0, isMainThread);
        this.criticalFlickerMClip.MoveImg(-999, -999, isMainThread);
    }

    /**
     * 设置点击暴击
     */
    private void clickCriticalIco(boolean isMainThread) {
        if (this.staticCritical) {
            int x = criticalFlickerMClip.imgX;
            int y = criticalFlickerMClip.imgY;
            if ((this.firstMc.imgX == x && this.firstMc.imgY == y)
                    || this.selMc.imgX == x && this.selMc.imgY == y) {
                this.staticCritical = false;
                this.isCritical= false;
                this.criticalFlickerMClip.GotoAndStop(0, isMainThread);
                this.criticalFlickerMClip.MoveImg(-999, -999, isMainThread);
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
        // More than 3 in batterTimes ends the streak before this clear counts, so this clear
        // starts a new one.
        if (batterTimes > 3) {
            batterNum = 0;
            batterTimes = 0;
            
        }
        batterNum += 1;
        // From the second clear in a streak, the level best is updated and batterTimes starts
        // again from 0.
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
        // Deadlock and pickup checks apply only while the board still has cells left.
        if (clearBoth < CmdTool.horCount * CmdTool.verCount) {
            if(CmdTool.attach.isDeadLock()){
                // A deadlock cancels any automatic chain and resets the streak before pausing.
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
                // Outside an automatic chain, the selection is cleared so the next click starts a
                // new pair.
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
        if (isClickCritatil) {
            if (batterNum - 3 > 0) {
                curScore += (CmdTool.gameBaseScore * 2);
                this.showCongratulationTxt((batterNum - 3) * 5, isMainThread);
            } else {
                curScore += (CmdTool.gameBaseScore * 2);
            }
        } else {
            // With a streak above 3 and no critical hit, no base score is added. The only gain is
            // the bonus from showCongratulationTxt.
            if (batterNum - 3 > 0) {
                this.showCongratulationTxt((batterNum - 3) * 5, isMainThread);
            }else{
                curScore += CmdTool.gameBaseScore;
            }
        }
        // Reset after scoring so the doubling covers only this clear. showCongratulationTxt reads
        // the flag too, so it must be called before this line.
        isClickCritatil = false;
        scoreNbc.animationNumRadian = 5;
        scoreNbc.ChangeNum(curScore, true, isMainThread);
    }
      
    /**
     * 显示线上特效
     */
    private void ShowLinkEffect(boolean isMainThread) {
      
    	if(visbMcList.length > 0){
   		 // The bound is inclusive, so clearLinkMcIndex must stay below visbMcList.length.
   		 for (linkIndex = 0; linkIndex <= this.clearLinkMcIndex; linkIndex++) {
         	pointMc = visbMcList[linkIndex];
        
        	pointMc.ScaleImg(1.0f,isMainThread);
        	switch (pointMc.Arg2) {
            case 20001:// 水平
                pointMc.Rotate(0.0f, pointMc.getW() * 1.0f / 2.0f * 1.0f, pointMc.getH() * 1.0f / 2.0f * 1.0f, isMainThread);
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
                   // isCornerFirst is a field and flips between -1 and 1. Successive corners, even
                   // across calls, alternate between frame pairs GamePicCnt+5..+6 and +7..+8.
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
		// Runs before gameAddScore so the combo bonus sees this clear in batterNum.
		// clickCriticalIco runs first so isClickCritatil is set for this clear.
		this.setBatter(isMainThread);// 设置统计连击的次数
		this.gameAddScore(isMainThread);//加分
		// Every clear removes exactly two cells. A board of horCount 8 by verCount 6 has 48 cells
		// and passes after 24 clears.
		clearBoth += 2;//通关判定，固定 两个图片
		explosion1MClip.MoveImg(firstMc.imgX,
				firstMc.imgY, isMainThread);
		explosion2MClip.MoveImg(selMc.imgX,
				selMc.imgY, isMainThread);// 消除动画
	    // This must run after the explosions are placed and after every check that reads firstMc
	    // and selMc. It can set firstMc to null when no automatic chain is running.
	    this.clearIcoCheckDead(isMainThread);//重置两次点击，消除后的相应逻辑
		explosion1MClip.GotoAndPlay(0, true,isMainThread);
		explosion2MClip.GotoAndPlay(0, true,isMainThread);
		// isCongratulationsSound is set by showCongratulationTxt during gameAddScore. When a combo
		// sound already played, the plain clear sound is skipped. The flag is then reset for the
		// next clear.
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
    	for (shakeIndex = 0; shakeIndex < this.gameElaLists.length; shakeIndex++) {
			shakeMc2 = gameElaLists[shakeIndex];
			// Arg1 -1 marks a cleared cell, which is skipped.
			if(shakeMc2.Arg1 ==-1)
			    continue;//游戏已清除图片
			if(isShake){
			    // The first live clip starts the shake and the others copy its radian so all move
			    // together. shakeMC is cleared afterwards so the next call picks a new leader.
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
        clearMcLinkList(isMainThread);// 清除点删除
        this.setLinkHead(isMainThread);
        explosion1MClip.MoveImg(-999, -999, isMainThread);
        explosion2MClip.MoveImg(-999, -999, isMainThread);
        setGameIcoVisb(isMainThread);
        // gameOver stops a second pass being handled. The level rises only below
        // APP_ALLLEVELS_COUNT; past the last level the game ends.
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
        // gameOver is a boxed Boolean, and comparing it with true unboxes it. It must be assigned
        // before this runs.
        if (gameOver != true && this.isStartLinkClick) {
			// While the automatic chain runs, each pass takes the pair in CmdTool.attach.dLpA/dLpB
			// and uses one of otlogoIcoClearNum. At zero the count goes back to 3, the pause ends
			// and the chain stops.
			if (otlogoIcoClearNum > 0) {
				otlogoIcoClearNum -= 1;
				a = CmdTool.attach.dLpA;
				b = CmdTool.attach.dLpB;
				// gameElaLists uses a row stride of horCount + 2, so the index is XPoint times
				// that stride plus YPoint. With horCount 8, point (3,4) maps to 3*10+4 = 34.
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

}
