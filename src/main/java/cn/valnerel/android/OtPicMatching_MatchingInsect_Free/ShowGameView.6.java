package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.gtouch.GTouchDot;
import cn.valnerel.android.controls.gtouch.GTouchLine;
import cn.valnerel.android.controls.gtouch.GToucher;

import com.wooboo.adlib_android.AdListener;

public class ShowGameView extends BaseDrawView implements GToucher.GTouchListener,AdListener
{
	
	private MyMovieClip[] gameElaLists;
	private int batterNum;
	private int touchIndex;
	private MyMovieClip selMc;
	private Boolean isClick;
	private Boolean gameOver;
	private MyMovieClip firstMc;
	private MyMovieClip curLevelBgMClip;
	private int eventX;
	private int eventY;
	private int curSelMClipArg;
	private int linksa;
	private MyMovieClip firstSaMClip;
	private MyMovieClip selSaMClip;
	private Point a;
	private Point b;
	private Boolean gamePause;
	private int curTimes;
	private int curGameSa;
	private MyMovieClip showFlownMClip;
	private int clearLinkMcIndex;
	private MyMovieClip[] visbMcList;
	private MyMovieClip linkMc;
	private MyMovieClip gamepromptIcoMClip;
	private MyMovieClip gamerearrangeIcoMClip;
	private MyMovieClip gametimeIco1MClip;
	private MyMovieClip gametimeIco2MClip;
	private GetGamePic getgamepic;
	private Point A;
	private Point B;
	private MyMovieClip cornerA;
	private MyMovieClip cornerB;
	private int rval;
	private Point sumBScorept;
	private int isExchange;
	private Point ChangeP;
	private MyMovieClip ChangeMc;
	private int[] arr;
	private int allArtW;
	private float curW;
	private float centerOneWidth;
	private boolean hasInit;
	private MyMovieClip linkHeadMClip;
	private MyMovieClip linkHead2MClip;
	private MyMovieClip gameSpecialIcoMClip;
	private int otlogoIcoClearNum;
	private int[] promptArr;
	private MyMovieClip pointMc;
	private int link_end;
	private int link_start;

	private int linkIndex;
	private int roundNum;
	
	private boolean isPause;
	private boolean isOnPause;
	private boolean isPauseMe;
	private MyMovieClip timeskindleMClip;
	private MyMovieClip timesRightMClip;
	private MyMovieClip timesCenterMClip;
	private MyMovieClip timesLeftMClip;
	private int picWidth;
	private int marginleft;
	private int marginTop;
	private int criticalShowTime;
	private boolean staticCritical;
	private boolean isCritical;
	private MyMovieClip criticalMC;
	private int criticalTimes;
	private MyMovieClip criticalFlickerMClip;
	static private Object TheLock = new Object();  
		
	private MyMovieClip explosion1MClip;
	private MyMovieClip explosion2MClip;
	private float timesOneWidth;
	private int oneImgAlpha;
	private void setShowGameProps(int cVal,int x,int y,boolean Invalid)
	{
	
		// Each prop icon is placed at most once per round; Arg2 of 1 marks it as placed. The
		// else-if chain puts at most one icon on a cell.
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
		else if(cVal==getgamepic.randomressangeIndex&&this.gamerearrangeIcoMClip.Arg2!=1)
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
	private void setGamePropsIcoSa(boolean Invalid)
	{
		//重置道具图标状态
		gameSpecialIcoMClip.Arg2=-1;
		gamepromptIcoMClip.Arg2=-1;
		gamerearrangeIcoMClip.Arg2=-1;
		gametimeIco1MClip.Arg2=-1;
		gametimeIco2MClip.Arg2=-1;		
	}
	
	private void setTimeArticle(boolean Invalid)
	{
		
		// -1 means recompute the widths; showTimeArticle sets it.
		if(allArtW==-1)
		{
			allArtW=timesCenterMClip.getW();
			// timesOneWidth is the pixel loss per tick, spread over CountDownTimes-2 ticks.
			// Example: width 200 and CountDownTimes 102 give 2 px per tick.
			timesOneWidth=(float) (allArtW*1.0/(CmdTool.CountDownTimes-2)*1.0);
			centerOneWidth=1.0f/allArtW;
			// Integer division: oneImgAlpha is 0 once allArtW exceeds 150.
			oneImgAlpha=150/allArtW;
		}
		// A gap of 0 shows the full bar. A gap of 1 first shows the right cap and the spark. From
		// a gap of 2 on, the bar shrinks.
		if(CmdTool.CountDownTimes-curTimes<1)
		{
			timesRightMClip.setVisibility(false,Invalid);
			timesLeftMClip.setVisibility(false,Invalid);
			timesCenterMClip.StretchBitX(1,Invalid);
		}else
		{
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
				// Stretch is 1 - curW/allArtW. Example: 200 px, 2 px per tick and a gap of 50 give
				// curW 98 and a stretch of 0.51.
				curW=((CmdTool.CountDownTimes-curTimes-1))*timesOneWidth;
				timesCenterMClip.StretchBitX(1-(curW)*centerOneWidth,Invalid);
				setTimeArticleColor(Invalid);
			}
			timeskindleMClip.imgAlpha=255-(oneImgAlpha)*(int)(timesCenterMClip.getW()*timesCenterMClip.imgStretchBitX);
			timeskindleMClip.MoveImg(timesCenterMClip.imgX+(int)(timesCenterMClip.getW()*timesCenterMClip.imgStretchBitX)-timeskindleMClip.getW()/2,timesCenterMClip.imgY+timesCenterMClip.getH()-timeskindleMClip.getH()+CmdTool.GetSysScale(6), Invalid);
		}
		
	}
	private void setTimeArticleColor(boolean Invalid)
	{
		// Frames switch only while the stretch lies inside these narrow bands. Outside them, the
		// last frame set stays.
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
	
	
	private void setCritical(boolean Invalid)
	{//设置频闪	
		 if(staticCritical)
		 {//显示频闪效果
			 criticalShowTime++;
			 // The flicker lasts 15 calls. After that the clip is moved off screen and the
			 // counters restart.
			 if(criticalShowTime ==15)
			 {			 
				criticalShowTime =0;
				if( criticalFlickerMClip.Arg2 !=-1)
				{
				criticalFlickerMClip.Arg2=-1;	
				criticalFlickerMClip.GotoAndStop(0, Invalid);
				criticalFlickerMClip.MoveImg(-999,-999, Invalid);
				}
				staticCritical = false;
				isCritical=false;
				criticalTimes=0;
			 }
		 }
		 if(!isCritical)
		 {
			// isCritical stays true while a flicker runs, which blocks new picks. Otherwise it is
			// reset to false below.
			isCritical=true;
			criticalTimes++;
			// Every 15th call, when rval is below 55, a random cell of the bordered grid is tried.
			// Only an occupied cell (Arg1 != -1) gets the flicker.
			if(this.criticalTimes==15)
			{
				criticalTimes=0;							
				rval=getgamepic.getCritical(100);
				if(rval<55)
				{
					roundNum=getgamepic.getCritical((CmdTool.horCount+2)*(CmdTool.verCount+2));
					criticalMC=this.gameElaLists[this.roundNum];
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
					// TheLock is static, so every instance shares it. Action 0 is press and 1 is
					// release.
					synchronized(TheLock)
					{
						// Any press resumes a self-pause before the menu and tiles are checked.
						if(this.isPauseMe)
						{
							this.curGameSa=0;
							this.isPauseMe=false;
							DrawController.ResumeMe();
						}
						if(this.ClickMenuBtnMClip(true,true)) return;
					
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
	private void stopShakeMC(boolean Invalid)
	{
		// promptArr holds the two cell indexes of the hinted pair. A first entry of -1 means no
		// hint is shaking.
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
	
	
	private void showFlown(int X,int Y,boolean Invalid)
	{
		this.AddPlaySound(R.raw.pass);
		showFlownMClip.MoveImg(X,Y, Invalid);
		showFlownMClip.GotoAndPlay(1, false, Invalid);
		showFlownMClip.AlphaAnimation(255,0, 130);
		showFlownMClip.ExecDelay(4000);
	}	
	
	
	private void clickGamePicMc(boolean Invalid)
	{//处理点击游戏块
					
			     stopShakeMC(Invalid);
				 for(touchIndex=0;touchIndex<gameElaLists.length;touchIndex++)
				 {
					 selMc=this.gameElaLists[touchIndex];
					 // Arg1 of -1 marks an empty cell.
					 if(selMc.Arg1!=-1&&selMc.CheckClickImg(eventX, eventY))
					 {
						 this.AddPlaySound(R.raw.sel);
						 if(firstMc==null)
					     {
							 firstMc=selMc;		
							 firstSaMClip.MoveImg(firstMc.imgX, firstMc.imgY, Invalid);
							 firstSaMClip.GotoAndPlay(0, false, Invalid);
							 selSaMClip.Stop(Invalid);
							 selSaMClip.MoveImg(-999, -999, Invalid);
							 
						 }else if(selMc.Arg1==firstMc.Arg1)
						 {									
							 // A second tap on the same tile does nothing except end the loop.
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
							 // A tile of another kind becomes the new first pick and resets
							 // batterNum.
							 batterNum=0;									    
						 }												
						 break;   
					 }
				}						
				isClick= false;				
	}// end clickGamePicMc()
	
	  private void setTwoPicLink(boolean Invalid)
	  {
		  // While isOnPause is set, a pair pick pauses the game instead of linking.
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
		  
		  // XPoint is the row (from imgY) and YPoint is the column (from imgX), both in
		  // bordered-grid cells. Example: picWidth 40, marginTop 20, imgY 100 gives row 2.
		  a.XPoint=(firstMc.imgY-marginTop)/picWidth;
		  a.YPoint=(firstMc.imgX+Math.abs(marginleft))/picWidth;
		  
		  b.XPoint=(selMc.imgY-marginTop)/picWidth;
		  b.YPoint=(selMc.imgX+Math.abs(marginleft))/picWidth;

		  linksa=CmdTool.attach.checkLink(a, b);		
		  if(linksa==-1)
		  {
			  firstMc=selMc;		
			  firstSaMClip.MoveImg(firstMc.imgX, firstMc.imgY, Invalid);
			  firstSaMClip.GotoAndPlay(0, false, Invalid);
			 // On a successful link isClick stays true here.
			 this.isClick= false;
			 batterNum=0;
		  }
		  else //和此图连接成功			 
		  {
			 selSaMClip.MoveImg(selMc.imgX, selMc.imgY, Invalid);
			 selSaMClip.GotoAndPlay(0, false, Invalid);
		    
			// Top centre of the second tile.
			sumBScorept.XPoint=selMc.imgX+selMc.getW()/2;
			sumBScorept.YPoint=selMc.imgY;
			
			linkHeadMClip.MoveImg(firstMc.imgX, firstMc.imgY, Invalid);
			linkHead2MClip.MoveImg(selMc.imgX, selMc.imgY, Invalid);
					    
	    	// This must run before Arg1 is set to -1 below, because it reads firstMc.Arg1.
	    	CmdTool.attach.removeMapPoint(a, b,firstMc.Arg1);
			firstMc.Arg1=-1;
			selMc.Arg1=-1;
					
			switch(linksa)
			{
			    case 1000: //两块直连			    
					A =a; 
					B=b;		
					getTwoPointMc(Invalid);
					break;
			    case 1001: //两块直连			
					A =a;
					B=b; 
					getTwoPointMc(Invalid);
					break;
					    
			    case 1002: //两块一拐点
			 	  // For one corner, put the upper tile first. a, b, firstMc and selMc all swap
			 	  // together so that setOneCornerDirection sees them in that order. A serves only
			 	  // as a temporary here and is reassigned next.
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
			 	  
			 	// gameElaLists includes a one-cell border on every side, so its row stride is
			 	// horCount+2. A corner may lie on the border; with horCount 8, corner (0,3) is
			 	// index 3.
			 	cornerA=this.gameElaLists[CmdTool.attach.ACorerPoint.XPoint*(CmdTool.horCount+2)+CmdTool.attach.ACorerPoint.YPoint];
			 	  cornerA.Arg2=20003;
			 	getgamepic.a=a;
			 	getgamepic.b=b;
			 	  cornerA.Arg3=getgamepic.setOneCornerDirection(CmdTool.attach.ACorerPoint);
			 	  clearLinkMcIndex++;
			 	  this.visbMcList[clearLinkMcIndex]=cornerA;
					    
					    
			      break;
			    case 1003: //两块两拐点				//拐点块的id号分别存进加固定队列				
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
					    // Order the ends by row, then by column. The corners, their clips and the
					    // two tiles swap with them, so that setTwoCornerDirection always gets a
					    // before b and A before B.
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
			 // gamepiclist covers only the inner grid, without the border ring, so row and column
			 // are each shifted by one. Example: horCount 8 and a at row 2, column 3 gives
			 // (2-1)*8+3-1 = 10.
			 getgamepic.gamepiclist[(a.XPoint-1)*(CmdTool.horCount)+a.YPoint-1]=-1;	
		 	 getgamepic.gamepiclist[(b.XPoint-1)*(CmdTool.horCount)+b.YPoint-1]=-1;
					    
		 	selMc.SynShakeRadian(firstMc);
		 	firstMc.PlayShake(5.0f, 100, Invalid);
		    this.curLevelBgMClip.ExecDelay(300);
		  }
	}
	
	/**
	 * Resets the path cells of the previous link and stops at the first null slot. The index
	 * always ends at -1.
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
	
		private void getTwoPointMc(boolean Invalid)
		{
			// Marks only the cells strictly between A and B; the ends are excluded. A shared row
			// gets 20002, a shared column gets 20001. Each cell is appended to visbMcList.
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
}
