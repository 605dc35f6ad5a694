/*
 * Shows one game screen at a time and switches between screens, and runs shared tick loops that
 * the screens register for. Screen views are built on demand by id, cached in myViews, attached by
 * AddDrawView and detached by RemoveDrawView. Each screen gets a listener from
 * GetOnDrawViewListener, through which it asks to switch or preload screens, passes commands up to
 * the OnShowBoxListener, or registers for ticks. Targets are grouped by key: each thread key gets
 * a thread that calls its targets every 10 ms, and each timer key gets a daemon Timer that calls
 * them every second. InitIt must run before any screen appears, and Close interrupts each thread
 * and cancels each timer.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.valnerel.android.controls.ControlTools;
import cn.valnerel.android.controls.DrawController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ShowBoxView extends RelativeLayout {
	
	/**
	 * Static, so one lock is shared by every instance; both tick loops hold it while walking their
	 * target lists, and registering or logging out holds it while changing them.
	 */
	private static Object TheLock=new Object();
	
	/**
	 * One thread per thread key, added the first time the key is registered and kept until Close.
	 */
	private HashMap<String, Thread> myThreadPool;  //线程池
	/**
	 * Per thread key, the targets that thread calls each cycle; a target matching a stored one by
	 * both Id and Event is not added twice.
	 */
	private HashMap<String, ArrayList<PoolTargetView>> myThreadTargetViews;  //线程目标事件池
	/**
	 * Per timer key, the targets that timer calls each second, with the same duplicate rule as the
	 * thread lists.
	 */
	private HashMap<String, ArrayList<PoolTargetView>> myTimerTargetViews;  //计时目标事件池
	/**
	 * One daemon Timer per timer key, started on the key's first registration.
	 */
	private HashMap<String, Timer> myTimerPool;  //计时线程池
	/**
	 * Sleep in milliseconds between thread ticks, also passed to each target's Run as the elapsed
	 * time.
	 */
	private final int CYCLE_Val=10;  //循环周期
	
	/**
	 * Set only after InitIt completes without an exception, so a failed InitIt runs again on the
	 * next call.
	 */
	private boolean hasInit=false;
	
	/**
	 * Cache of built screen views by screen id; an entry is dropped when its screen is removed, so
	 * returning to that screen builds a new view.
	 */
	private HashMap<Integer,View> myViews; 
	
	private int MyWidth;
	private int MyHeight;
	
	/**
	 * Screen last attached or loaded; back, pause, resume and low-memory calls go to it.
	 */
	private int curShowViewId=0;
	/**
	 * Screen that last asked for a back or restart dialog; ReStart acts on this one.
	 */
	private int curCmdDialogViewId=0;
	
	/**
	 * Kept outside the map so ExitGo can still reach the start screen after it is removed from
	 * myViews.
	 */
	private StartView startView;
	
	private OnShowBoxListener myOnShowBoxListener;
	
	public ShowBoxView(Context context) {
		super(context);
	}
	
	public ShowBoxView(Context context,AttributeSet attrs){
		super(context,attrs);
	}
	
	public ShowBoxView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
	}
	
	/**
	 * Copies the size from ControlTools, sets the shared DrawController options, then builds and
	 * attaches the start screen.
	 */
	public void InitIt(){
		if(!hasInit){
			try{
				MyWidth=ControlTools.MyWidth;
				MyHeight=ControlTools.MyHeight;
				
				DrawController.defExt=".png";
				DrawController.IsBlock=false;
				DrawController.movieImgMode=1;
				
				myViews=new HashMap<Integer,View>();
				
				InitBaseDrawView(CmdTool.DRAWVIEW_ID_START);
				AddDrawView(CmdTool.DRAWVIEW_ID_START);
				
				hasInit=true;
				
			}catch(Exception ex){
				hasInit=false;
			}
		}
	}
	
	/**
	 * Builds the view for a screen id only if none is cached. It uses this layout's size when
	 * width and height are both nonzero, and otherwise the size taken in InitIt. An id that
	 * matches no case builds nothing, so the later lookup returns null.
	 */
	private void InitBaseDrawView(int id){
		int ctlWidth=this.getWidth();
		int ctlHeight=this.getHeight();
		
		// Before layout both are 0, so the earlier size stays.
		if(ctlWidth!=0&&ctlHeight!=0){
			MyWidth=ctlWidth;
			MyHeight=ctlHeight;
		}
		
		if(myViews==null){
			myViews=new HashMap<Integer,View>();
		}
		
		if(myViews.get(id)==null){
			switch(id){
			case CmdTool.DRAWVIEW_ID_START:
				startView=new StartView(this.getContext());
				startView.setOnDrawViewListener(GetOnDrawViewListener());
				startView.MyWidth=MyWidth;
				startView.MyHeight=MyHeight;
				myViews.put(id,startView);				
				break;
			case CmdTool.DRAWVIEW_ID_LOADGAME:
				LoadGameView loadGameView = new LoadGameView(this.getContext());
				loadGameView.setOnDrawViewListener(GetOnDrawViewListener());
				loadGameView.MyWidth=MyWidth;
				loadGameView.MyHeight=MyHeight;
				myViews.put(id,loadGameView);				
				break;
			case CmdTool.DRAWVIEW_ID_GAMEING:
				ShowGameView showGameView=new ShowGameView(this.getContext());
				showGameView.setOnDrawViewListener(GetOnDrawViewListener());
				showGameView.MyWidth=MyWidth;
				showGameView.MyHeight=MyHeight;
				myViews.put(id,showGameView);				
				break;
			case CmdTool.DRAWVIEW_ID_SELECTLEVEL:
				SelectLevelView selectLevelView=new SelectLevelView(this.getContext());
				selectLevelView.setOnDrawViewListener(GetOnDrawViewListener());
				selectLevelView.MyWidth=MyWidth;
				selectLevelView.MyHeight=MyHeight;
				myViews.put(id,selectLevelView);
				break;
			case CmdTool.DRAWVIEW_ID_OPTION:
				OptionView optionView=new OptionView(this.getContext());
				optionView.setOnDrawViewListener(GetOnDrawViewListener());
				optionView.MyWidth=MyWidth;
				optionView.MyHeight=MyHeight;
				myViews.put(id,optionView);
				break;
			}
		}
	}
	
	private void AddDrawView(int id){
		AddDrawView(id,null);
	}
	
	/**
	 * Attaches the screen, gives it the argument and calls Getin. Any exception is swallowed
	 * before curShowViewId changes, so the current id stays on the last screen that attached.
	 */
	private void AddDrawView(int id,Object arg){
		try{
			View dView=getViewById(id);
			this.addView(dView);
			if(dView instanceof BaseDrawView){
				((BaseDrawView)dView).MyArg=arg;
				((BaseDrawView)dView).Getin();
			}else if(dView instanceof BaseRelativeLayout){
				((BaseRelativeLayout)dView).MyArg=arg;
				((BaseRelativeLayout)dView).Getin();
			}
			curShowViewId=id;
		}catch(Exception ex){	
			
		}
	}
	
	/**
	 * Attaches a view the caller built already, with no argument and without changing
	 * curShowViewId.
	 */
	private void AddDrawView(View dView){
		try{
			if(dView!=null){
				this.addView(dView);
				if(dView instanceof BaseDrawView){
					((BaseDrawView)dView).Getin();
				}else if(dView instanceof BaseRelativeLayout){
					((BaseRelativeLayout)dView).Getin();
				}	
			}
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * getViewById builds the view if none is cached. The screen is closed only when its
	 * AllowToNull flag is set, but its cache entry is dropped either way.
	 */
	private void RemoveDrawView(int id){
		try{
			View dView=getViewById(id);
			this.removeView(dView);
			
			if(dView instanceof BaseDrawView){
				BaseDrawView bdv=(BaseDrawView)dView;
				if(bdv.AllowToNull){
				   bdv.Close();
				}
			}else if(dView instanceof BaseRelativeLayout){
				BaseRelativeLayout brl=(BaseRelativeLayout)dView;
				if(brl.AllowToNull){
				   brl.Close();
				}
			}
			
			myViews.remove(id);			
		}catch(Exception ex){
		}
	}
	
	/**
	 * Builds on first request, then returns the cached view; null for an unknown id.
	 */
	private View getViewById(int id){
    	InitBaseDrawView(id);
    	return myViews.get(id);
    }
	
	/**
	 * Each call makes a new listener, but every one of them acts on this ShowBoxView's maps and
	 * fields.
	 */
	private OnDrawViewListener GetOnDrawViewListener(){
		return new OnDrawViewListener(){
			@Override
			protected void onSwitchView(int fromViewId,int toViewId){
				onSwitchView(fromViewId,toViewId,null);
			}
			
			@Override
			protected void onSwitchView(int fromViewId,int toViewId,Object arg) {
				RemoveDrawView(fromViewId);
				AddDrawView(toViewId,arg);
			}
			
			@Override
			protected void onSwitchView(int fromViewId,View toView){
				RemoveDrawView(fromViewId);
				AddDrawView(toView);
			}

			@Override
			protected View LoadDrawView(int vId) {
				return LoadDrawView(vId,null);
			}
			
			@Override
			protected View LoadDrawView(int vId,Object arg){
				View dView=null;
			    try{
			    	dView=getViewById(vId);
			    	if(dView instanceof BaseDrawView){
			    		((BaseDrawView)dView).MyArg=arg;
			    		((BaseDrawView)dView).InitIt();
			    	}else if(dView instanceof BaseRelativeLayout){
			    		((BaseRelativeLayout)dView).MyArg=arg;
			    		((BaseRelativeLayout)dView).InitIt();
					}
			    	// Marks the loaded screen current now, before it is attached.
			    	curShowViewId=vId;
				}catch(Exception ex){
					dView=null;
				}
				return dView;
			}
			
			@Override
			protected void onExecCmd(int viewId,int cmdId){
				// Only exit and the two dialog commands go up to the listener; other command ids
				// do nothing.
				switch(cmdId){
				case CmdTool.CMD_Exit:
					if(myOnShowBoxListener!=null){
						myOnShowBoxListener.onExecCmd(cmdId);
					}
					break;
				case CmdTool.CMD_SHOWDIALOG_VIEWBACK:
					// Remembers the asking screen so a later ReStart targets it.
					curCmdDialogViewId=viewId;
					if(myOnShowBoxListener!=null){
						myOnShowBoxListener.onExecCmd(cmdId);
					}					
					break;
				case CmdTool.CMD_SHOWDIALOG_RESTART:
					curCmdDialogViewId=viewId;
					if(myOnShowBoxListener!=null){
						myOnShowBoxListener.onExecCmd(cmdId);
					}
					break;
				}
			}
			
			@Override
			protected void onRegThread(String threadKey,PoolTargetView poolTargetView){
				// The shared lock keeps the tick loops from walking a list while it changes.
				synchronized(TheLock){
					if(myThreadTargetViews==null){
						myThreadTargetViews=new HashMap<String,ArrayList<PoolTargetView>>();
					}
				
					if(myThreadTargetViews.containsKey(threadKey)){
						boolean isHas=false;
						for(PoolTargetView ptv:myThreadTargetViews.get(threadKey)){
							// A stored target's Event must not be null here, since equals is
							// called on it.
							if(ptv.Id==poolTargetView.Id&&ptv.Event.equals(poolTargetView.Event)){
								isHas=true;
								break;
							}
						}
						if(isHas==false){
						   myThreadTargetViews.get(threadKey).add(poolTargetView);
						}
					}else{
						ArrayList<PoolTargetView> poolTargetViews=new ArrayList<PoolTargetView>();
						poolTargetViews.add(poolTargetView);
						myThreadTargetViews.put(threadKey,poolTargetViews);
					}
				
					if(myThreadPool==null){
						myThreadPool=new HashMap<String, Thread>();
					}
				
					// The first registration for a key starts its thread; later ones only add to
					// the list, which the running thread reads on its next cycle.
					if(!myThreadPool.containsKey(threadKey)){
						Thread theThread=new Thread(new myThread(threadKey));
						theThread.start();
						myThreadPool.put(threadKey, theThread);
					}
				}
			}
			
			@Override
			protected void onLogoutThread(String threadKey,PoolTargetView poolTargetView){
				synchronized(TheLock){
					if(myThreadTargetViews!=null){
						if(myThreadTargetViews.get(threadKey)!=null){
							// Removes only the first target matching by Id and Event; the thread
							// keeps running even when its list becomes empty.
							int reIndex=-1;
							int i=0;
							for(PoolTargetView ptv:myThreadTargetViews.get(threadKey)){
								if(ptv.Id==poolTargetView.Id&&ptv.Event.equals(poolTargetView.Event)){
									reIndex=i;
									break;
								}
								i++;
							}
							if(reIndex!=-1){
							   myThreadTargetViews.get(threadKey).remove(reIndex);
							}
						}
					}
				}
			}
			
			@Override
			protected void onRegTimer(String timerKey,PoolTargetView poolTargetView){
				synchronized(TheLock){
					if(myTimerTargetViews==null){
						myTimerTargetViews=new HashMap<String,ArrayList<PoolTargetView>>();
					}
				
					if(myTimerTargetViews.containsKey(timerKey)){
						boolean isHas=false;
						for(PoolTargetView ptv:myTimerTargetViews.get(timerKey)){
							if(ptv.Id==poolTargetView.Id&&ptv.Event.equals(poolTargetView.Event)){
								isHas=true;
								break;
							}
						}
						if(isHas==false){
						   myTimerTargetViews.get(timerKey).add(poolTargetView);
						}
					}else{
						ArrayList<PoolTargetView> poolTargetViews=new ArrayList<PoolTargetView>();
						poolTargetViews.add(poolTargetView);
						myTimerTargetViews.put(timerKey,poolTargetViews);
					}
				
					if(myTimerPool==null){
						myTimerPool=new HashMap<String, Timer>();
					}
				
					if(!myTimerPool.containsKey(timerKey)){
						// As a daemon, the timer thread does not keep the process alive.
						Timer theTimer = new Timer(true);				
						// First run at once, then every 1000 ms.
						theTimer.schedule(new myTimeTask(timerKey),0,1000);
						myTimerPool.put(timerKey,theTimer);
					}
				}
			}
			
			@Override
			protected void onLogoutTimer(String timerKey,PoolTargetView poolTargetView){
				synchronized(TheLock){
					if(myTimerTargetViews!=null){
						if(myTimerTargetViews.get(timerKey)!=null){
							int reIndex=-1;
							int i=0;
							for(PoolTargetView ptv:myTimerTargetViews.get(timerKey)){
								if(ptv.Id==poolTargetView.Id&&ptv.Event.equals(poolTargetView.Event)){
									reIndex=i;
									break;
								}
								i++;
							}
							if(reIndex!=-1){
							   myTimerTargetViews.get(timerKey).remove(reIndex);
							}
						}
					}
				}
			}
		};
	}
	
	/**
	 * Each run passes 1000 to Run for every target under its key, and does nothing until myViews
	 * exists.
	 */
	private class myTimeTask extends TimerTask{
		
		private String myKey;
		
		public myTimeTask(String key){
			myKey=key;
		}

		@Override
		public void run() {
			synchronized(TheLock){
				if(myTimerTargetViews!=null){
					if(myTimerTargetViews.get(myKey)!=null){
					   if(myViews!=null){
						   ArrayList<PoolTargetView> ptvs=myTimerTargetViews.get(myKey);
						   // Targets run on the timer's background thread with the lock held, not
						   // on the UI thread.
						   for(PoolTargetView ptv:ptvs){
							   if(ptv.Event!=null)
								   ptv.Event.Run(1000);
						   }
					   }
					}
				}
			}
			
		}
		
	}
	
	/**
	 * Loops until interrupted: sleeps CYCLE_Val ms, then calls Run(CYCLE_Val) on each target under
	 * its key with the lock held, so each tick reports a fixed 10 rather than measured time. Other
	 * exceptions from a target are dropped and the loop goes on.
	 */
	private class myThread implements Runnable {
		
		private String myKey;
		
		public myThread(String key){
			myKey=key;
		}

		@Override
		public void run() {
			while(!Thread.currentThread().isInterrupted()){
				try{
					Thread.sleep(CYCLE_Val);
					
					synchronized(TheLock){
						if(myThreadTargetViews!=null){
						   if(myThreadTargetViews.get(myKey)!=null){
							   if(myViews!=null){
							      ArrayList<PoolTargetView> ptvs=myThreadTargetViews.get(myKey);
								  for(PoolTargetView ptv:ptvs){
									   if(ptv.Event!=null)
										   ptv.Event.Run(CYCLE_Val);
								   }
							   }
						    }
						}
					}
					
				}catch(InterruptedException ex){
					// Sleep clears the flag; set it again so the loop ends.
					Thread.currentThread().interrupt();
				}catch(Exception ex){
					
				}
			}
			
		}
		
	}
	
	public void setOnShowBoxListener(OnShowBoxListener showBoxListener){
		myOnShowBoxListener=showBoxListener;
	}
	
	/**
	 * Does nothing unless the game screen is already cached.
	 */
	public void ForceGotoNextLevel(){
		try{
			if(myViews!=null){
			   if(myViews.get(CmdTool.DRAWVIEW_ID_GAMEING)!=null){
				  ShowGameView showGameView=(ShowGameView)myViews.get(CmdTool.DRAWVIEW_ID_GAMEING);
				  showGameView.ForceGotoNextLevel();
			   }
			}
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * Restarts the screen that last asked for a dialog, which need not be the one shown.
	 */
	public void ReStart(){
		try{
			if(myViews!=null){
			   if(myViews.get(curCmdDialogViewId)!=null){
				   View dView=myViews.get(curCmdDialogViewId);
				   if(dView instanceof BaseDrawView){
					   ((BaseDrawView)dView).ReStart();
				   }else if(dView instanceof BaseRelativeLayout){
					   ((BaseRelativeLayout)dView).ReStart();
				   }
			   }
			}
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * With forceBack false, GotoBackPrompt decides: when it returns false the screen goes back at
	 * once, and when it returns true GotoBack is not called here.
	 */
	public void GotoBack(boolean forceBack){
		try{
			if(myViews!=null){
			   if(myViews.get(curShowViewId)!=null){
				   View dView=myViews.get(curShowViewId);
				   if(dView instanceof BaseDrawView){
					   if(forceBack||((BaseDrawView)dView).GotoBackPrompt()==false)
					       ((BaseDrawView)dView).GotoBack();
				   }else if(dView instanceof BaseRelativeLayout){
					   if(forceBack||((BaseRelativeLayout)dView).GotoBackPrompt()==false)
						   ((BaseRelativeLayout)dView).GotoBack();
				   }
			   }
			}
		}catch(Exception ex){
			
		}
	}
	
	private void LowMemoryWarning(){
		try{
			if(myViews!=null){
			   if(myViews.get(curShowViewId)!=null){
				   View dView=myViews.get(curShowViewId);
				   if(dView instanceof BaseDrawView){
					   ((BaseDrawView)dView).LowMemoryWarning();
				   }else if(dView instanceof BaseRelativeLayout){
					   ((BaseRelativeLayout)dView).LowMemoryWarning();
				   }
			   }
			}
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * Only the current screen is told; other cached screens are not.
	 */
	public void onPause(){
		try{
			if(myViews!=null){
			   if(myViews.get(curShowViewId)!=null){
				   View dView=myViews.get(curShowViewId);
				   if(dView instanceof BaseDrawView){
					   ((BaseDrawView)dView).onPause();
				   }else if(dView instanceof BaseRelativeLayout){
					   ((BaseRelativeLayout)dView).onPause();
				   }
			   }
			}
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * Uses the field set when the start screen was first built.
	 */
	public void ExitGo(){
		if(startView!=null){
		  startView.ExitGo();
		}
	}

	public void onResume(){
		try{
			if(myViews!=null){
			   if(myViews.get(curShowViewId)!=null){
				   View dView=myViews.get(curShowViewId);
				   if(dView instanceof BaseDrawView){
					   ((BaseDrawView)dView).onResume();
				   }else if(dView instanceof BaseRelativeLayout){
					   ((BaseRelativeLayout)dView).onResume();
				   }
			   }
			}
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * After shutting down DrawController, interrupting a thread wakes its sleep, and the handler
	 * sets the flag again so the while test ends the loop. Both pools are set to null, so a later
	 * registration starts new loops.
	 */
	public void Close(){
		DrawController.Close(true);
		if(myThreadPool!=null){
			if(myThreadPool.values()!=null){
				for(Thread t:myThreadPool.values()){
					t.interrupt();
				}
				myThreadPool.clear();
				myThreadPool=null;
			}
		}
		if(myTimerPool!=null){
			if(myTimerPool.values()!=null){
				for(Timer t:myTimerPool.values()){
					t.cancel();
				}
				myTimerPool.clear();
				myTimerPool=null;
			}
		}
	}
	
}
