/*
 * Runs a ten-question multiple-choice picture quiz as a single full-screen Android activity,
 * bridging the platform lifecycle to named event subs through the BA runtime. Creation waits until
 * the root layout has a size, then builds the activity's BA, rebuilds globals, raises
 * activity_create (splash, then start screen) and then activity_resume; menu clicks and key
 * presses are routed back as events the same way. Quiz state lives in static fields shared by all
 * subs: _curview marks the screen (1 start, 2 questions, 3 done), _questionpos walks a shuffled
 * list of question numbers across rounds and _questionnumber counts within a round.
 * _randomizequestions must run before any question is shown, since it loads the question, answer
 * and correct-answer tables from a CSV asset.
 */
package com.quameLia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class main extends Activity implements B4AActivity{
	/**
	 * Set to the visible instance in onCreate and onResume and cleared in onPause; the subs reach
	 * every view through it, so they only work while an instance is current.
	 */
	public static main mostCurrent;
	/**
	 * Static flag that stops WaitForLayout once the first sized layout has been handled; onCreate
	 * resets it to false for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it decides whether
	 * onCreate builds processBA and is passed to activity_create as firstTime.
	 */
	static boolean isFirst = true;
	/**
	 * Guards initializeProcessGlobals so _process_globals runs at most once per process.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event runtime created by the first onCreate; it outlives instances, and every
	 * event in this class is raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem during activity_create and turned into menu entries in
     * onCreateOptionsMenu; null means no item was queued.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance paused without finishing, so a later onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Cached subExists results, looked up on the first key event; null means not yet checked.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			// Only the first instance builds the runtime and loads the subs table by reflection
			// over this class; later instances reuse it.
			processBA = new BA(this.getApplicationContext(), null, null, "com.quameLia", "com.quameLia.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A new instance while an older paused one is still alive: the older one is finished
			// so only one copy runs.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
                // Window features must be requested before setContentView below, or the platform
                // throws.
                getWindow().requestFeature(Window.FEATURE_NO_TITLE);
getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
mostCurrent = this;
// Drops the weak link to the old activity BA; afterFirstLayout installs the new one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The BA and all events are deferred until the view has a measured size, polled every 5
        // ms.
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls until the root layout has a non-zero width, then pins its layout params to the
	 * measured size and runs afterFirstLayout once. It stops silently if the layout was already
	 * handled or no instance is current, for example after onPause.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity's BA and wrapper, raises globals, activity_create and activity_resume in
	 * that order, then asks the platform to rebuild the options menu. It returns at once if a
	 * newer instance became current while the layout was awaited.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quameLia", "com.quameLia.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views from the layouts loaded below are numbered afresh
        // for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quameLia.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process, while activity globals run on every create, so
        // each instance gets new view wrappers and new quiz arrays.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // activity_create calls _wait, which pumps events with DoEvents, so a pause or a new
        // instance can happen inside it; that is why mostCurrent is checked again below.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called by reflection so the class still loads below Honeycomb; it makes the menu
				// pick up the items added in activity_create.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Queues an item for onCreateOptionsMenu; the list is created on first use and keeps insertion
	 * order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // setShowAsAction is reached by reflection for the same reason as
				        // invalidateOptionsMenu; a failure is only printed.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
	}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Keeps the lower-cased event name; the clicked item's title becomes the event sender, which
	 * _help_click reads back with Sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
	    if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // With an activity_keypress sub, Back on API 18 and above is posted and consumed
                // at once, so the sub runs after this callback returns.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
			    // Other keys, and Back below API 18, are handled inline and reach the platform
			    // only when the sub returns false for a non-Back key.
			    boolean res = new HandleKeyDelayed().runDirectly(keyCode);
			    if (res)
				    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress with the key code: a null or true result counts as handled, false
	 * on Back finishes the activity, false on any other key lets the platform handle it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
	    if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Stores the new intent so later getIntent calls see it; no event is raised.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resume event is posted rather than raised inline, and ResumeMessage drops it if
        // another instance is current by then.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the instance through a weak reference so a pending message does not keep a finished
     * activity reachable.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals sub, which rebuilds every view wrapper and quiz array.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * True from onCreate or onResume until onPause of an instance.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }
    /**
     * Wraps any checked exception in a RuntimeException; the flag is set before the call, so a
     * failing run is not retried.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _i = 0;
public static int[] _answerorder = null;
public static int _curview = 0;
public static int _thequestion = 0;
public static int _questionnumber = 0;
public static int _questionpos = 0;
public static int _thescore = 0;
public static String _scoretext = "";
public static String[] _tquest = null;
public static String[][] _answer = null;
public static int[] _canswer = null;
public anywheresoftware.b4a.phone.Phone.PhoneIntents _ph = null;
public static int[] _qnumbers = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _oooapple = null;
public anywheresoftware.b4a.objects.ButtonWrapper _anbut1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _anbut2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _anbut3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblactualquestion = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblquestion1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
public anywheresoftware.b4a.objects.LabelWrapper _startlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _resultlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _verlbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _thepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _questionpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _aboutpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _startpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _donepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _splashpanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _startbut = null;
public anywheresoftware.b4a.objects.ButtonWrapper _donebut = null;
public anywheresoftware.b4a.objects.ButtonWrapper _aboutbut = null;
public anywheresoftware.b4a.objects.LabelWrapper _donelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _aboutlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _abouttitle = null;
public giuseppe.salvi.icos.library.ICOSFadeAnimation _fade = null;
public anywheresoftware.b4a.objects.LabelWrapper _abouttitle2 = null;
public static int _noq = 0;
public static int _playtimes = 0;
public anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
public static String _versionstring = "";
public static String _impic = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _pictureholder = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
/**
 * Leaves the about screen by reloading the layout that _curview names; switchObjectToInt returns
 * the index of the matching value, so case 0 is _curview 1 (start), case 1 is 2 (questions) and
 * case 2 is 3 (done). The question case calls _getquestion, which reshuffles the button order of
 * the current question.
 */
public static String  _aboutbut_click() throws Exception{
switch (BA.switchObjectToInt(_curview,(int) (1),(int) (2),(int) (3))) {
case 0: {
mostCurrent._thepanel.LoadLayout("startp",mostCurrent.activityBA);
mostCurrent._webview1.LoadUrl("file:///android_asset/bondpic.html");
mostCurrent._startlabel.setText((Object)("This multiple choice quiz has "+BA.NumberToString(_noq)+" questions in total, which are randomised, then ten questions are picked. Than means you can play "+BA.NumberToString(_playtimes)+" times before you get a question repeated in a single session."));
mostCurrent._startpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_versionstring = mostCurrent._pm.GetVersionName("com.quameLia");
mostCurrent._verlbl.setText((Object)("Version "+_versionstring));
 break;
}
case 1: {
mostCurrent._thepanel.LoadLayout("questionp",mostCurrent.activityBA);
mostCurrent._questionpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_getquestion();
mostCurrent._lblquestion1.setText((Object)("Question "+BA.NumberToString(_questionnumber)+" of 10"));
mostCurrent._lblscore.setText((Object)(BA.NumberToString(_thescore)+" answered correctly"));
 break;
}
case 2: {
mostCurrent._thepanel.LoadLayout("donep",mostCurrent.activityBA);
mostCurrent._donepanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_scoretext = "Your final score is "+BA.NumberToString(_thescore)+" out of 10";
mostCurrent._donelabel.setText((Object)(_scoretext));
mostCurrent._lblscore.setText((Object)(_thescore));
// The default message holds for scores 1 to 5 and the later checks override it, so a score of 10
// passes both >5 and ==10 and ends on the last message.
mostCurrent._resultlabel.setText((Object)("Not exactly our finest hour."));
if (_thescore==0) { 
mostCurrent._resultlabel.setText((Object)("You know nothing!"));
 };
if (_thescore>5) { 
mostCurrent._resultlabel.setText((Object)("One rises to meet a challenge."));
 };
if (_thescore==10) { 
mostCurrent._resultlabel.setText((Object)("Ready to save the world again?"));
 };
 break;
}
}
;
mostCurrent._aboutpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The splash runs only on the first create: fade in over 4 s, wait 5 s, fade out over 1.8 s; every
 * create then waits 1.8 s before loading the main and start layouts. State is reset to the start
 * screen, question 1 at position 1, score 0, and both menu items share the event name Help, so
 * both reach _help_click.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
// _playtimes = 80 / 10 = 8 rounds of ten before all questions are used. The int cast truncates,
// so 85 would also give 8.
_noq = (int) (80);
_playtimes = (int) (_noq/(double)10);
if (_firstTime) { 
mostCurrent._activity.LoadLayout("MainSplash",mostCurrent.activityBA);
mostCurrent._thepanel.LoadLayout("splashpanel",mostCurrent.activityBA);
mostCurrent._splashpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._fade.FadeIn(mostCurrent.activityBA,"a",(long) (4000));
mostCurrent._fade.StartAnim(mostCurrent._oooapple.getObject());
_wait((int) (5000));
mostCurrent._fade.FadeOut(mostCurrent.activityBA,"a",(long) (1800));
mostCurrent._fade.StartAnim(mostCurrent._oooapple.getObject());
 };
_wait((int) (1800));
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._thepanel.LoadLayout("startp",mostCurrent.activityBA);
// Only the first create loaded the splash.
if (_firstTime) mostCurrent._splashpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._startlabel.setText((Object)("This multiple choice quiz has "+BA.NumberToString(_noq)+" questions in total, which are randomised, then ten questions are picked. Than means you can play "+BA.NumberToString(_playtimes)+" times before you get a question repeated in a single session."));
mostCurrent._startpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_versionstring = mostCurrent._pm.GetVersionName("com.quameLia");
mostCurrent._verlbl.setText((Object)("Version "+_versionstring));
mostCurrent._webview1.LoadUrl("file:///android_asset/bondpic.html");
_curview = (int) (1);
_questionnumber = (int) (1);
_questionpos = (int) (1);
_thescore = (int) (0);
mostCurrent._activity.AddMenuItem("About","Help");
mostCurrent._activity.AddMenuItem("Exit","Help");
return "";
}
/**
 * No state is saved on pause: the quiz fields are static, and the view wrappers are rebuilt by
 * _globals on the next create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Example: with _answerorder = {3,1,2} and _canswer of the question = 3, button 1 shows column 3
 * and scores. _checkq advances the quiz whether or not the answer was right.
 */
public static String  _anbut1_click() throws Exception{
// _canswer holds the correct answer's column in the data; _answerorder[n] is the column that button
// n+1 shows.
if (_answerorder[0]==_canswer[_thequestion]) { 
_thescore = (int) (_thescore+1);
 };
_checkq();
return "";
}
/**
 * Same check for the second button, through _answerorder[1].
 */
public static String  _anbut2_click() throws Exception{
if (_answerorder[1]==_canswer[_thequestion]) { 
_thescore = (int) (_thescore+1);
 };
_checkq();
return "";
}
/**
 * Same check for the third button, through _answerorder[2].
 */
public static String  _anbut3_click() throws Exception{
if (_answerorder[2]==_canswer[_thequestion]) { 
_thescore = (int) (_thescore+1);
 };
_checkq();
return "";
}
/**
 * Advances both counters after every answer. Past question 10 it shows the done screen and sets
 * _curview to 3; otherwise it loads the next number from the shuffled list. Example: after the
 * tenth answer of the first round, _questionnumber and _questionpos both become 11, so the done
 * screen appears and the next round begins at _qnumbers[10].
 */
public static String  _checkq() throws Exception{
mostCurrent._lblscore.setText((Object)(BA.NumberToString(_thescore)+" answered correctly"));
_questionnumber = (int) (_questionnumber+1);
_questionpos = (int) (_questionpos+1);
if (_questionnumber>10) { 
mostCurrent._thepanel.LoadLayout("donep",mostCurrent.activityBA);
mostCurrent._questionpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._donepanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_curview = (int) (3);
_scoretext = "You scored "+BA.NumberToString(_thescore)+" out of 10";
mostCurrent._donelabel.setText((Object)(_scoretext));
mostCurrent._lblscore.setText((Object)(_thescore));
mostCurrent._resultlabel.setText((Object)("Not exactly our finest hour."));
if (_thescore==0) { 
mostCurrent._resultlabel.setText((Object)("You know nothing!"));
 };
if (_thescore>5) { 
mostCurrent._resultlabel.setText((Object)("One rises to meet a challenge."));
 };
if (_thescore==10) { 
mostCurrent._resultlabel.setText((Object)("Ready to save the world again?"));
 };
 };
if (_questionpos<_noq+1 && _questionnumber<11) { 
// _questionpos is 1-based and _qnumbers 0-based, hence the -1; the bound keeps the index within
// the 80 slots.
_thequestion = _qnumbers[(int) (_questionpos-1)];
_getquestion();
 };
return "";
}
/**
 * Starts a new round without reloading data: _questionpos carries on through the same shuffled
 * list, and the questions are reshuffled only when it passes _noq. With 80 questions, eight rounds
 * use positions 1 to 80; the ninth finds _questionpos 81, resets it to 1 and reshuffles.
 */
public static String  _donebut_click() throws Exception{
mostCurrent._thepanel.LoadLayout("questionp",mostCurrent.activityBA);
mostCurrent._questionpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._donepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_curview = (int) (2);
_thescore = (int) (0);
mostCurrent._lblscore.setText((Object)(_thescore));
_questionnumber = (int) (1);
if (_questionpos>_noq) { 
_questionpos = (int) (1);
_randomizequestions();
 };
_thequestion = _qnumbers[(int) (_questionpos-1)];
_getquestion();
return "";
}
public static String  _endbut_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Shows _thequestion with freshly shuffled buttons; each button gets the answer column that
 * _answerorder names, so {2,3,1} puts column 2 on button 1. _thequestion must be set and the
 * tables loaded first.
 */
public static String  _getquestion() throws Exception{
_swapanswers();
mostCurrent._lblactualquestion.setText((Object)(_tquest[_thequestion]));
mostCurrent._anbut1.setText((Object)(_answer[_answerorder[(int) (0)]][_thequestion]));
mostCurrent._anbut2.setText((Object)(_answer[_answerorder[(int) (1)]][_thequestion]));
mostCurrent._anbut3.setText((Object)(_answer[_answerorder[(int) (2)]][_thequestion]));
mostCurrent._lblquestion1.setText((Object)("Question "+BA.NumberToString(_questionnumber)+" of 10"));
mostCurrent._lblscore.setText((Object)(BA.NumberToString(_thescore)+" answered correctly"));
// The picture for each question is stored in the assets as <question number>.jpg
_impic = BA.NumberToString(_thequestion);
mostCurrent._pictureholder.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_impic+".jpg").getObject());
return "";
}
/**
 * Rebuilds every view wrapper and resets quiz state for a new instance. The tables have 81 slots
 * so question numbers 1 to 80 index them directly, leaving index 0 empty, while _qnumbers keeps
 * positions 1 to 80 at 0 to 79. _noq is zeroed here and set again by _activity_create, which is
 * raised after this.
 */
public static String  _globals() throws Exception{
mostCurrent._fade = new giuseppe.salvi.icos.library.ICOSFadeAnimation();
mostCurrent._oooapple = new anywheresoftware.b4a.objects.ImageViewWrapper();
_i = 0;
_answerorder = new int[(int) (3)];
;
_curview = 0;
mostCurrent._anbut1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._anbut2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._anbut3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_thequestion = 0;
_questionnumber = 0;
_questionpos = 0;
_thescore = 0;
_scoretext = "";
mostCurrent._lblactualquestion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblquestion1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._startlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._resultlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._verlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._thepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._questionpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._aboutpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._startpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._donepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._splashpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._startbut = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._donebut = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._aboutbut = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._donelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._aboutlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._abouttitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._abouttitle2 = new anywheresoftware.b4a.objects.LabelWrapper();
_tquest = new String[(int) (81)];
Arrays.fill(_tquest,"");
// Answer texts indexed as [answer number 1..3][question number 1..80]
_answer = new String[(int) (4)][];
{
int length = _answer.length;
for (int index = 0;index < length;index++) {
_answer[index] = new String[(int) (81)];
Arrays.fill(_answer[index],"");
}
}
;
_canswer = new int[(int) (81)];
mostCurrent._ph = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
_qnumbers = new int[(int) (80)];
_noq = 0;
_playtimes = 0;
mostCurrent._pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_versionstring = "";
_impic = "";
mostCurrent._pictureholder = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Fills _qnumbers with 1 to _noq, shuffles it, reloads the CSV tables from the assets and shows
 * the first question; _noq must not exceed 80, the length of _qnumbers.
 */
public static String  _randomizequestions() throws Exception{
mostCurrent._lblquestion1.setText((Object)("Question "+BA.NumberToString(_questionnumber)+" of 10"));
mostCurrent._lblscore.setText((Object)(BA.NumberToString(_thescore)+" answered correctly"));
{
final int step3 = 1;
final int limit3 = (int) (_noq-1);
for (int _index = 0;_index <= limit3 ;_index = _index + step3) {
_qnumbers[_index] = (int) (_index+1);
 }
};
_shufflearray(_qnumbers);
_thequestion = _qnumbers[(int) (0)];
anywheresoftware.b4a.objects.StringUtils _stringutils = new anywheresoftware.b4a.objects.StringUtils();
anywheresoftware.b4a.objects.collections.List _table = new anywheresoftware.b4a.objects.collections.List();
_table.Initialize();
// Each row: question, three answers, number of the correct answer; '~' stands for the pound sign
_table = _stringutils.LoadCSV(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"jbpqdata.csv",BA.ObjectToChar("|"));
String[] _row = null;
int _y = 0;
{
final int step19 = 1;
final int limit19 = (int) (_table.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit19 ;_i = _i + step19) {
// File row i becomes question i+1, so the first row is question 1; columns beyond the fifth match
// no case and are ignored.
_row = (String[]) _table.Get(_i);
{
final int step21 = 1;
final int limit21 = (int) (_row.length-1);
_y = (int) (0) ;
for (;_y <= limit21 ;_y = _y + step21) {
switch (BA.switchObjectToInt(_y,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_tquest[_i+1] = _row[_y];
 break;
}
case 1: {
_answer[(int) (1)][_i+1] = _row[_y].replace("~",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (163))));
 break;
}
case 2: {
_answer[(int) (2)][_i+1] = _row[_y].replace("~",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (163))));
 break;
}
case 3: {
_answer[(int) (3)][_i+1] = _row[_y].replace("~",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (163))));
 break;
}
case 4: {
// Parsed as a double and truncated, so "2" and "2.0" both give 2; a cell that is not a number
// throws NumberFormatException.
_canswer[_i+1] = (int)(Double.parseDouble(_row[_y]));
 break;
}
}
;
 }
};
 }
};
// _thequestion was set from _qnumbers[0] before the tables were filled, so the text shown comes
// from the freshly loaded data.
_getquestion();
return "";
}
/**
 * Example on {1,2,3}: n=2 swaps a[2] with a[k] for k in 0 to 2, n=1 uses k in 0 to 1, and n=0
 * swaps a[0] with itself. An empty array skips the loop.
 */
public static String  _shufflearray(int[] _a) throws Exception{
int _n = 0;
int _k = 0;
int _temp = 0;
// In-place shuffle: swaps each element with a random one at or before it
{
final int step2 = -1;
final int limit2 = (int) (0);
_n = (int) (_a.length-1) ;
for (;_n >= limit2 ;_n = _n + step2) {
_k = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_n+1));
_temp = _a[_k];
_a[_k] = _a[_n];
_a[_n] = _temp;
 }
};
return "";
}
/**
 * Switches to the question screen and starts a fresh shuffle; it relies on _activity_create having
 * set _questionpos and _questionnumber to 1.
 */
public static String  _startbut_click() throws Exception{
mostCurrent._thepanel.LoadLayout("questionp",mostCurrent.activityBA);
mostCurrent._startpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._questionpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_curview = (int) (2);
_randomizequestions();
return "";
}
public static String  _swapanswers() throws Exception{
{
final int step2 = 1;
final int limit2 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2) {
// _answerorder is reset to 1,2,3 before each shuffle.
_answerorder[_i] = (int) (_i+1);
 }
};
// Shuffle the answer order. The click subs compare the column a button shows with _canswer, so a
// question shown again keeps its right button.
_shufflearray(_answerorder);
return "";
}
/**
 * The splash in _activity_create depends on this: it starts an animation, then waits. Other
 * events, lifecycle callbacks included, can run inside the wait, which afterFirstLayout allows for
 * by checking mostCurrent again.
 */
public static String  _wait(int _numberofmillisecs) throws Exception{
long _endtime = 0L;
_endtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_numberofmillisecs;
// Busy-wait while still processing pending UI events
while (!(anywheresoftware.b4a.keywords.Common.DateTime.getNow()>=_endtime)) { 
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
/**
 * Starts the browser intent from this activity's BA; quiz state is untouched.
 */
public static String  _webbut_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._ph.OpenBrowser("http://www.quizmaker.example/android"));
return "";
}
/**
 * Handles both menu items: the sender is the item title, so "About" loads the about layout, shows
 * the version and hides the panel of the current _curview, while "Exit" ends the application.
 * _curview is left unchanged, so _aboutbut_click can return to the same screen.
 */
public static String _help_click() throws Exception{
Object _snd = null;
_snd = anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA);
switch (BA.switchObjectToInt(_snd,(Object)("About"),(Object)("Exit"))) {
case 0: {
mostCurrent._thepanel.LoadLayout("aboutp",mostCurrent.activityBA);
_versionstring = mostCurrent._pm.GetVersionName("com.quameLia");
mostCurrent._abouttitle2.setText((Object)("Version "+_versionstring));
switch (BA.switchObjectToInt(_curview,(int) (1),(int) (2),(int) (3))) {
case 0: {
mostCurrent._startpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;
}
case 1: {
mostCurrent._questionpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;
}
case 2: {
mostCurrent._donepanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;
}
}
;
mostCurrent._aboutpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break;
}
case 1: {
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break;
}
}
;
return "";
}
}
