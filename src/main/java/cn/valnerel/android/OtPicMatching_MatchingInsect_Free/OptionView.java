/*
 * Builds and runs a settings screen drawn from movie clips: a back button, a difficulty bar with a
 * pointer, a sound on/off toggle and a volume bar with a pointer. Getin first loads the stored
 * options through SetGameOption(false), then builds the clips once in InitIt, so the pointers are
 * placed from the loaded values. Touches reach onTouch through GToucher: a clip is picked on down,
 * a pointer is dragged on move, and the action happens on up. Leaving through the back button or
 * GotoBack turns the pointer positions back into options and stores them. It then either plays an
 * exit move whose end switches to the start view, or switches at once. The state it shares is
 * CmdTool.DifficultyVal, CmdTool.soundValue and DrawController.PlaySoundOn.
 */
package cn.valnerel.android.OtPicMatching_MatchingInsect_Free;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.valnerel.android.controls.DrawController;
import cn.valnerel.android.controls.MoveScript;
import cn.valnerel.android.controls.MovieClip;
import cn.valnerel.android.controls.OnMovieEventListener;
import cn.valnerel.android.controls.gtouch.GTouchDot;
import cn.valnerel.android.controls.gtouch.GTouchLine;
import cn.valnerel.android.controls.gtouch.GToucher;

import java.util.ArrayList;

/**
 * 游戏设置视图
 */
public class OptionView extends BaseDrawView implements GToucher.GTouchListener

{
	

	public OptionView(Context context) {
		super(context);
	}

	public OptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Passed as the source id whenever this screen asks the listener to switch to the start view.
	 */
	private final int VIEW_ID = 5005;

	private MovieClip gamesetMc;
	private MovieClip gamediffMc;
	private MovieClip backBtnMClip;
	private MovieClip diffParMClip;
	private MovieClip soundParMClip;
	private MovieClip diffPointerMClip;
	private MovieClip soundPointerMClip;

	private MovieClip roundMc;
	private MovieClip optionbgMc;

	private int eventX;

	/**
	 * Stored in each clickable clip's Arg1 so touch handling can tell clips apart; clips whose
	 * Arg1 is 0 are skipped when a touch is matched.
	 */
	private static final int TAG_BACK = 1;
	private static final int TAG_PLAYSOUNDONCHK = 6;
	private static final int TAG_SOUNDPOINTER = 7;
	private static final int TAG_DIFFPOINTER = 8;
	private static final int TAG_SOUNDPAR = 9;
	private static final int TAG_DIFFPAR = 10;
	
	/**
	 * Set only after InitIt finishes without throwing; drawing, touches, Getout and saving on exit
	 * all check it first.
	 */
	private boolean hasInit = false;
	/**
	 * 取本控件的宽
	 */
	public int MyWidth = 0;
	/**
	 * 取本控件的高
	 */
	public int MyHeight = 0;

	
	/**
	 * Back button, both pointers and the sound toggle; these are hit-tested first on touch down.
	 */
	private ArrayList<MovieClip> needClickMovieClips;
	/**
	 * The two bars; they are tested only when nothing in the first list was hit, so a pointer
	 * lying over its bar wins.
	 */
	private ArrayList<MovieClip> needClickMovieClips2;

	/**
	 * -1 means nothing is selected; both tags are cleared on every touch up.
	 */
	private int curSelMClipTag = -1;
	private int curSelMClipTag2 = -1;
	private MovieClip switchSjMClip;
	/**
	 * Tells the switch clip's move-over callback whether a finished move should leave this screen
	 * or was only the entry move.
	 */
	private boolean isGetout = false;
	/**
	 * A copy of CmdTool.IsAnimation taken at the end of InitIt, which decides how RunGetOut
	 * leaves.
	 */
	private boolean myIsAnimation=true;

	/**
	 * Loads options and builds the screen on the first call only, then plays the entry move if the
	 * switch clip exists.
	 */
	protected void Getin()
	{
		if (!hasInit)
		{
			this.SetGameOption(false);
			this.InitIt();

		}
		isGetout = false;

		if (switchSjMClip != null)
		{
			ArrayList<MoveScript> mss = new ArrayList<MoveScript>();
			// Eleven steps, with the last argument going from 250 down to 0 in steps of 25.
			for (int i = 250; i >= 0; i -= 25)
			{
				mss.add(new MoveScript(50, 0, 0, i));
			}
			this.switchSjMClip.Move(mss);
		}

	}


	/**
	 * Sets isGetout before starting the move so that onMoveOver switches views once the ten steps
	 * (25 up to 250) finish.
	 */
	protected void Getout()
	{
		if (hasInit)
		{
			isGetout = true;
			if (switchSjMClip != null)
			{
				ArrayList<MoveScript> mss = new ArrayList<MoveScript>();
				for (int i = 25; i <= 255; i += 25)
				{
					mss.add(new MoveScript(50, 0, 0, i));
				}
				this.switchSjMClip.Move(mss);
			}
		}
	}

	/**
	 * Lays the clips out top to bottom from MyWidth and MyHeight, so both must be set before this
	 * runs.
	 */
	protected void InitIt()
	{
		if (!hasInit)
		{
			try
			{
				isGetout = false;
				this.needClickMovieClips = new ArrayList<MovieClip>();
				this.needClickMovieClips2 = new ArrayList<MovieClip>();
				
				optionbgMc = new MovieClip(this);
				optionbgMc.defExt = ".jpg";
				optionbgMc.InitIt(this, "optionbg",
						1, 150);

				backBtnMClip = new MovieClip(this);
				backBtnMClip.Arg1 = TAG_BACK;
				backBtnMClip.InitIt(this, "backbtn",
						1, 150);
				// Right-aligned at the top edge.
				backBtnMClip.MoveImg(MyWidth - backBtnMClip.getW(), 0);
				this.needClickMovieClips.add(backBtnMClip);

				int y = 0, h = backBtnMClip.getH();

				gamesetMc = new MovieClip(this);
				gamesetMc
						.InitIt(this, "gameset", 1, 150);
				// y becomes 10, and the title is centred horizontally.
				gamesetMc.MoveImg((MyWidth - gamesetMc.getW()) / 2, y += 10);

				int xstart = 10;
				gamediffMc = new MovieClip(this);
				gamediffMc
						.InitIt(this, "gamediff", 1, 150);
				// The difficulty label sits below the title, offset by the back button's height as
				// well.
				gamediffMc.MoveImg(xstart, gamesetMc.getH() + h + y);

				xstart += gamediffMc.getW() + 10;
				diffParMClip = new MovieClip(this);
				// The difficulty bar uses the same two-frame "soundpar" image as the volume bar,
				// shown at frame 1.
				diffParMClip.InitIt(this, "soundpar",
						2, 150);
				diffParMClip.Arg1 = TAG_DIFFPAR;
				diffParMClip.MoveImg(xstart, gamediffMc.imgY
						+ (gamediffMc.getH() - diffParMClip.getH()) / 2);
				diffParMClip.GotoAndStop(1);
				this.needClickMovieClips2.add(diffParMClip);

				diffPointerMClip = new MovieClip(this);
				diffPointerMClip.Arg1 = TAG_DIFFPOINTER;
				diffPointerMClip.InitIt(this, "soundpointer",
						1, 150);
				// The bar is split into quarters, and the pointer's left edge goes to xstart +
				// (DifficultyVal - 1) * W/4; the two W/4/2 terms cancel. Example: W = 200 and
				// DifficultyVal 3 give xstart + 100.
				diffPointerMClip.MoveImg(
						diffParMClip.getW() / 4 * (CmdTool.DifficultyVal - 1)
								+ diffParMClip.getW() / 4 / 2 + xstart - diffParMClip.getW()
								/ 4 / 2,
						diffParMClip.imgY
								+ (diffParMClip.getH() - diffPointerMClip.getH()) / 2);

				this.needClickMovieClips.add(diffPointerMClip);

				xstart = 10;
				roundMc = new MovieClip(this);
				roundMc.InitIt(this, "roundtxt", 2, 150);
				roundMc.Arg1 = TAG_PLAYSOUNDONCHK;
				roundMc.MoveImg(xstart, gamediffMc.imgY + gamediffMc.getH() + 30);

				xstart += roundMc.getW() + 10;
				soundParMClip = new MovieClip(this);
				soundParMClip.InitIt(this, "soundpar", 2,
						150);
				soundParMClip.Arg1 = TAG_SOUNDPAR;
				soundParMClip.MoveImg(xstart, roundMc.imgY
						+ (roundMc.getH() - soundParMClip.getH()) / 2);
				soundParMClip.GotoAndStop(0);

				this.needClickMovieClips2.add(soundParMClip);

				soundPointerMClip = new MovieClip(this);
				soundPointerMClip.Arg1 = TAG_SOUNDPOINTER;
				soundPointerMClip.InitIt(this, "soundpointer", 1, 150);
				// The compound assignment truncates the float product. Example: W = 200 and
				// soundValue 0.5 give +100. At 1 the pointer is pulled back by its own width so
				// that it stays flush with the bar's right end.
				xstart += soundParMClip.getW() * CmdTool.soundValue;
				if(CmdTool.soundValue==1)
					xstart-=soundPointerMClip.getW();
				soundPointerMClip.MoveImg(xstart, soundParMClip.imgY
						+ (soundParMClip.getH() - soundPointerMClip.getH()) / 2);

				this.needClickMovieClips.add(soundPointerMClip);
				
				this.needClickMovieClips.add(roundMc);

				// Arg2 records the on/off state (1 = on, frame 0), which ACTION_MOVE checks before
				// letting the volume pointer be dragged; the pointer's flag is set to the opposite
				// of that state.
				if (DrawController.PlaySoundOn)
				{
					roundMc.Arg2 = 1;
					roundMc.GotoAndStop(0);
					SetSoudSet(false);
				}
				else
				{
					roundMc.Arg2 = 0;
					roundMc.GotoAndStop(1);
					SetSoudSet(true);
				}
				// The switch clip covers the whole view and exists only when animation is on. Its
				// move-over callback ignores the entry move because isGetout is still false then.
				if (CmdTool.IsAnimation) {
					switchSjMClip = new MovieClip(this);
					switchSjMClip.InitIt(this, 0, 0, 0, MyWidth, MyHeight);
					switchSjMClip.setOnMovieEventListener(new OnMovieEventListener() {

						@Override
						protected void onMoveOver(MovieClip mClip, int curMove) {
							if (isGetout && myOnDrawViewListener != null) {
								myOnDrawViewListener.onSwitchView(VIEW_ID, CmdTool.DRAWVIEW_ID_START);
							}
						}

						@Override
						protected void onPlayOver(MovieClip mClip, int curFrame) {
						}

					});
				}

				this.myIsAnimation = CmdTool.IsAnimation;

				// The touch listener is installed last, and hasInit is set only after every clip
				// was built without throwing.
				this.setOnTouchListener(GToucher.newToucher(this.getContext(), this));
				this.hasInit = true;
			}
			catch (Exception e) {
				// hasInit stays false, so the next Getin loads the options and builds the screen
				// again.
				hasInit = false;
			}
		}
	}
	/**
	 * Nothing is drawn until InitIt has succeeded; drawing errors are swallowed.
	 */
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (hasInit)
		{
			try
			{
				DrawController.DrawMe(this, canvas);
			}
			catch (Exception e) { }
		}

	}

	public void onTouch(GTouchLine line)
	{
		try
		{
			if (hasInit)
			{
				if (line != null)
				{
					GTouchDot dot = line.mCurDot;
					if (dot != null)
					{

						switch (dot.mA)
						{
						case MotionEvent.ACTION_DOWN:

							// Touch down and touch up both run under the static lock shared by all
							// instances.
							synchronized (TheLock) {
								
							this.eventX = dot.mX;
							for (MovieClip mClip : needClickMovieClips)
							{
								if (mClip.CheckClickImg(dot.mX, dot.mY))
								{
									if (mClip.Arg1 != 0)
									{
										this.curSelMClipTag = mClip.Arg1;
										break;
									}
								}
							}
							if (this.curSelMClipTag == -1)
							{
								for (MovieClip mClip : needClickMovieClips2)
								{
									if (mClip.CheckClickImg(dot.mX, dot.mY))
									{
										if (mClip.Arg1 != 0)
										{
											this.curSelMClipTag2 = mClip.Arg1;
											break;
										}
									}
								}
							}
						}
							break;

						case MotionEvent.ACTION_MOVE:
							// A drag moves only the pointer chosen on touch down, and the volume
							// pointer moves only while sound is on. The pointer's centre follows
							// the finger, but a position that would put its left edge outside
							// [bar.imgX, bar.imgX + barW - pointerW] is ignored, not clamped.
							// Example: a bar at 100 that is 200 wide, with a 20-wide pointer,
							// accepts finger x from 110 to 290.
							if (this.curSelMClipTag == TAG_SOUNDPOINTER)
							{
								if (this.roundMc.Arg2 == 1)
								{
									if (dot.mX - this.soundPointerMClip.getW() / 2 >= soundParMClip.imgX)
									{
										if (dot.mX - this.soundPointerMClip.getW()
												/ 2 <= soundParMClip.imgX
												+ this.soundParMClip.getW()
												- this.soundPointerMClip.getW())
										{
											this.soundPointerMClip.MoveImg(dot.mX
													- this.soundPointerMClip.getW() / 2,
													this.soundPointerMClip.imgY);
										}
									}
								}
							}
							else if (this.curSelMClipTag == TAG_DIFFPOINTER)
							{
								if (dot.mX - this.diffPointerMClip.getW() / 2 >= diffParMClip.imgX)
								{
									if (dot.mX - this.diffPointerMClip.getW() / 2 <= diffParMClip.imgX
											+ this.diffParMClip.getW()
											- this.diffPointerMClip.getW())
									{
										this.diffPointerMClip.MoveImg(dot.mX
												- this.diffPointerMClip.getW() / 2,
												this.diffPointerMClip.imgY);
									}
								}
							}
							break;
						case MotionEvent.ACTION_UP:
						
							synchronized (TheLock) {
							// A button or pointer counts as clicked only if the finger lifts over
							// the same clip it went down on.
							if (this.curSelMClipTag != -1)
							{
								for (MovieClip mClip : needClickMovieClips)
								{
									if (mClip.CheckClickImg(dot.mX, dot.mY))
									{
										if (mClip.Arg1 == this.curSelMClipTag)
										{
											this.onClickMyBtn(mClip);
											break;
										}
									}
								}
							}
							else
							{
								// A bar tap puts the pointer's left edge at the finger, then pulls
								// it back if it passes the bar's right end. Example: a bar
								// spanning 100 to 300, a 20-wide pointer and a tap at 295 end with
								// the pointer at 280.
								for (MovieClip mClip : needClickMovieClips2)
								{
									if (mClip.CheckClickImg(dot.mX, dot.mY))
									{
										if (mClip.Arg1 == this.curSelMClipTag2)
										{
											if (mClip.Arg1 == TAG_SOUNDPAR)
											{
												this.soundPointerMClip.MoveImg(dot.mX,
														this.soundPointerMClip.imgY);
												if (this.soundPointerMClip.imgX
														+ this.soundPointerMClip.getW() > this.soundParMClip.imgX
														+ this.soundParMClip.getW())
												{
													this.soundPointerMClip.MoveImg(
															this.soundParMClip.imgX
																	+ this.soundParMClip
																			.getW()
																	- this.soundPointerMClip
																			.getW(),
															this.soundPointerMClip.imgY);
												}
											}
											else if (mClip.Arg1 == TAG_DIFFPAR)
											{
												this.diffPointerMClip.MoveImg(dot.mX,
														this.diffPointerMClip.imgY);
												if (this.diffPointerMClip.imgX
														+ this.diffPointerMClip.getW() > this.diffParMClip.imgX
														+ this.diffParMClip.getW())
												{
													this.diffPointerMClip.MoveImg(
															this.diffParMClip.imgX
																	+ this.diffParMClip
																			.getW()
																	- this.diffPointerMClip
																			.getW(),
															this.diffPointerMClip.imgY);
												}
											}
											break;
										}
									}
								}
							}
							this.curSelMClipTag = -1;
							this.curSelMClipTag2 = -1;
							this.eventX = 0;
						}
							break;
						default:
							break;
						}
					}
				}
			}
		} catch(Exception e){}
	}

	public void onDrag(GTouchLine line, int dx, int dy)
	{
	}

	public void onScale(int t, float scaleFactor) {
	}

	/**
	 * Options are saved before leaving, while the clips still hold the user's positions.
	 */
	private void RunGetOut()
	{
		this.SetGameOption(true);

		if (this.myIsAnimation)
		{
			this.Getout();
		}
		else
		{
			if (myOnDrawViewListener != null)
			{
				myOnDrawViewListener.onSwitchView(VIEW_ID, CmdTool.DRAWVIEW_ID_START);
			}
		}
	}

	/**
	 * Dispatches on the clip's Arg1 tag.
	 */
	private void onClickMyBtn(MovieClip mClip)
	{
		if (mClip.Arg1 == TAG_BACK)
		{
			this.RunGetOut();
		}
		else if (mClip.Arg1 == TAG_PLAYSOUNDONCHK)
		{
			// Toggles sound and keeps the toggle's frame, Arg2 and the pointer's flag in step,
			// just as InitIt sets them.
			if (DrawController.PlaySoundOn)
			{

				DrawController.PlaySoundOn = false;
				if (roundMc != null)
				{
					roundMc.Arg2 = 0;
					roundMc.GotoAndStop(1);
				}

				SetSoudSet(true);
			}
			else
			{
				DrawController.PlaySoundOn = true;

				if (roundMc != null)
				{
					roundMc.Arg2 = 1;
					roundMc.GotoAndStop(0);
				}
				SetSoudSet(false);
			}
		}
		else if (mClip.Arg1 == TAG_SOUNDPAR)
		{
			this.soundPointerMClip.MoveImg(this.eventX, this.soundPointerMClip.imgY);

		}
		else if (mClip.Arg1 == TAG_DIFFPAR)
		{
			this.diffPointerMClip.MoveImg(this.eventX, this.diffPointerMClip.imgY);
		}
	}

	private void SetSoudSet(Boolean isHide)
	{
		this.soundPointerMClip.setVisibility(isHide);
	}

	/**
	 * Removes this view from DrawController.
	 */
	protected void Close()
	{
		DrawController.LogoutDrawObject(this);
	}

	@Override
	protected void GotoBack()
	{
		this.RunGetOut();
	}

	private static Object TheLock=new Object();

	
	/**
	 * On entry the stored difficulty, volume (in hundredths) and sound switch are loaded; -1, never
	 * stored, keeps the current value. On leaving, the pointers' positions are turned back into
	 * those values, inverting InitIt's placement, and stored.
	 */
	private void SetGameOption(Boolean isOut)
	{
		if (!isOut)
		{
			int diff = CmdTool.GetPrefInt("difficulty", getContext());
			if (diff != -1) CmdTool.DifficultyVal = diff;
			int volume = CmdTool.GetPrefInt("soundvalue", getContext());
			if (volume != -1) CmdTool.soundValue = volume / 100f;
			DrawController.PlaySoundOn = CmdTool.GetPref("sound", getContext());
		}
		else if (hasInit)
		{
			// The nearest of the four stops InitIt places at the bar's quarters; the bar's end is
			// past the last one, so it counts as the fourth.
			CmdTool.DifficultyVal = Math.min(4, Math.round((diffPointerMClip.imgX - diffParMClip.imgX) * 4f
					/ diffParMClip.getW()) + 1);
			// Example: a bar at 100 that is 200 wide with the pointer at 150 gives 0.25, stored as
			// 25.
			int parW = soundParMClip.getW();
			// Flush with the bar's right end is full volume, as InitIt places it.
			if (soundPointerMClip.imgX + soundPointerMClip.getW() >= soundParMClip.imgX + parW)
				CmdTool.soundValue = 1;
			else
				CmdTool.soundValue = (soundPointerMClip.imgX - soundParMClip.imgX) / (float) parW;
			CmdTool.SetPref("difficulty", CmdTool.DifficultyVal, getContext());
			CmdTool.SetPref("soundvalue", Math.round(CmdTool.soundValue * 100), getContext());
			CmdTool.SetPref("sound", DrawController.PlaySoundOn, getContext());
		}
	}
}
