/*
 * Runs the app's login and registration screen on the B4A runtime. Android lifecycle callbacks are
 * forwarded as named events through the process-wide BA, which dispatches them to the static
 * underscore methods below. Once three runtime permission grants have been counted, the local
 * SQLite key table is opened (copied from assets or rebuilt), the login layout is loaded and a
 * timer animates a GIF. Login and registration post text commands through HTTP jobs held in func,
 * and _jobdone routes each finished job by name to a response handler. These handlers chain
 * further jobs and share state through static fields such as _login_t_code, _token and func's
 * flags, ending with row 1 of T_KEY being rewritten and the displayluzi activity being opened.
 */
package evrobex.du89;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.gifdecoder.GifDecoder;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import njdude.custom.progressdialog.customprogressdialog;

import wifi.MLwifi;

/**
 * Static fields live for the whole process and survive the activity being recreated. Instance
 * fields hold the views of one activity instance and are created again by _globals each time that
 * instance is created.
 */
public class main extends Activity implements B4AActivity {
    /**
     * Steps the GIF frames. _timer1_tick resets its interval to the delay of each frame it shows.
     */
    public static Timer _tmrk;
    public static Phone.PhoneVibrate _phonevibrate1;
    /**
     * Holds the Flag column of T_KEY. _checkloginstate requests a token only when this is "T" and
     * _vipid is 999.
     */
    public static String _flag = "";
    public static Phone _phone1;
    public static SQL _dbmain;
    /**
     * Kept static so the catch block in _loadkeyfromdb can still close it when reading the row
     * fails.
     */
    public static SQL.CursorWrapper _curkey;
    public static String _username = "";
    public static String _password = "";
    public static String _token = "";
    public static String _varscorr = "";
    /**
     * Holds the YaoQinMa column of T_KEY. _showregisterfields copies it into _txtdanhao or
     * replaces it with a generated value.
     */
    public static String _getpara = "";
    public static int _vipid;
    public static RuntimePermissions _ep;
    /**
     * Counts granted permission results. Setup in _activity_permissionresult runs when it reaches
     * 3, and _globals resets it to 0 for every new activity instance.
     */
    public static int _grantedpermissions;
    public static String _responsecode = "";
    public static String _statustxt = "";
    /**
     * Index of the GIF frame on screen. _timer1_tick wraps it back to 0 after the last frame.
     */
    public static int _frameindex;
    /**
     * Counts login answers with code 0 since the last _globals run. The fourth such answer shows
     * the lock message.
     */
    public static int _retrylogin;
    /**
     * Numeric code from the latest login answer. _httptoken_2_reponsesuccess reads it after the
     * update job returns, to choose how T_KEY is rewritten.
     */
    public static long _login_t_code;
    /**
     * Set while _loadkeyfromdb re-reads a freshly rebuilt database, so a second failure returns
     * instead of rebuilding again.
     */
    public static boolean _rebuildingdb;
    /**
     * Stays false until WaitForLayout sees a nonzero layout width and runs afterFirstLayout.
     */
    static boolean afterFirstLayout;
    /**
     * Key material for decryptString. Parts 0 to 2 are filled on the first call in a process,
     * while part 3 is rewritten from the seed on every call.
     */
    private static byte[][] keyParts;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity as paused.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * True until the first activity_create has been raised in this process. Its value is passed to
     * the handler as firstTime.
     */
    static boolean isFirst = true;
    /**
     * The instance that currently receives events. onCreate and onResume set it, and onPause
     * clears it unless dontPause is set. All static handlers reach the views through it.
     */
    public static main mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * that older instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created by the first onCreate in the process and reused by every later instance.
     */
    public static BA processBA;
    /**
     * Makes initializeProcessGlobals run its body once per process.
     */
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress handler exists. Null means it has not been looked up
     * yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public customprogressdialog _dialog = null;
    public MLwifi _wifi = null;
    public GifDecoder _g = null;
    public ImageViewWrapper _imggif = null;
    public ImageViewWrapper _backimage = null;
    public ImageViewWrapper _imgviewani = null;
    public ImageViewWrapper _imgyaoqinma = null;
    public b4xfloattextfield _txtuser = null;
    public b4xfloattextfield _txtpass = null;
    public b4xfloattextfield _txtphone = null;
    public b4xfloattextfield _txtmail = null;
    public b4xfloattextfield _txtwechat = null;
    public b4xfloattextfield _txtqq = null;
    public ButtonWrapper _btnlogin = null;
    public ButtonWrapper _btnregister = null;
    public ButtonWrapper _btnchange = null;
    public ButtonWrapper _backluzi = null;
    public IME _ime = null;
    public EditTextWrapper _txtverify = null;
    public EditTextWrapper _txtdanhao = null;
    public EditTextWrapper _txtmahao = null;
    public animatedcounter _animatedcounter1 = null;
    public httputils2service _httputils2service = null;
    public dateutils _dateutils = null;
    public displayluzi _displayluzi = null;
    public starter _starter = null;
    public func _func = null;
    public dbutils _dbutils = null;
    public changepasspage _changepasspage = null;
    public ini _ini = null;
    public datas _datas = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily. Items collect here from AddMenuItem calls and are turned
        // into real menu entries in onCreateOptionsMenu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The ActionBar home button is enabled through reflection, and only when an
            // activity_actionbarhomeclick handler exists. Any failure is printed and menu building
            // goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu entirely, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false tells Android not to show a menu when no items were added.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            // setShowAsAction exists from Honeycomb on, so on older devices addToBar items stay in
            // the overflow menu.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased and given a _click suffix when raised. For example,
            // "mnuabout" raises mnuabout_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The ActionBar home button has id android.R.id.home and is reported as
        // activity_actionbarhomeclick.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a handler is defined.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Routes a click on a menu entry to its B4A event, passing the entry title as the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On the first creation in a process this builds processBA and records the screen density.
        // On a later creation it finishes the older instance still held in previousOne. The
        // activity is kept marked as paused until the first layout pass.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "", "");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the activity-level BA until afterFirstLayout installs the one for this instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to the starter helper. When the helper returns true, polling for the
        // layout starts here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout to its
     * measured size and runs afterFirstLayout once. It stops quietly if no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixing the layout params to the measured size keeps views added later from changing
            // the root size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Order matters here: activity BA, process globals, per-activity globals, activity_create,
     * then the first resume. A stale instance is skipped both before and after activity_create,
     * because the handler can lead to onPause clearing mostCurrent.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "", "");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the numbering of view ids for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the host is told about the creation first, and the activity wrapper is
        // then rebound to the new BA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "", processBA, activityBA, _activity,
                    Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is invalidated so that items added in activity_create are built into it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order: a hook may consume the key, then the cached handler check. The back key on API 18
        // and later is posted and consumed at once. Other keys go to the handler directly, and
        // anything the handler does not consume falls back to Android.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress and reports whether the key is consumed. A null or true result means
     * consumed. A false result lets the key through, except for the back key, which finishes the
     * activity and counts as consumed.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // Example: the handler returns False for KEYCODE_BACK, so finish() runs and true is
            // returned. For any other key, false is returned and Android handles the key.
            if (res != null && !res) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A missing result or True consumes the key-up. Only an explicit False passes it on to
            // Android.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that started
        // the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that arrives before the first layout (no _activity yet) or for an instance that
        // is no longer current raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { // will be null during activity create (which waits for the first layout)
            // The resume event is posted rather than raised here, and ResumeMessage checks again
            // that this instance is still current before raising it.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises activity_resume later on the main handler, but only if the instance it was created
     * for is still mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The BA gets the result first. The hook receives only the request and result codes, not
        // the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Runs _globals on the current instance, which recreates its view wrappers and resets
        // per-activity counters.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is matched to permissions by index. One activity_permissionresult event is
        // raised per permission, so a result with two permissions raises two events.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static boolean isAnyActivityVisible() {
        // Uses the non-short-circuit |, so all three mostCurrent fields are read. It is true when
        // any of the three activities is current.
        return mostCurrent != null | false | displayluzi.mostCurrent != null | changepasspage.mostCurrent != null;
    }

    /**
     * Only starts the three permission requests and adds the two menu items, whose clicks raise
     * mnuabout_click and mnuexit_click. Loading the layout and the rest of setup waits for
     * _activity_permissionresult.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        _ep.CheckAndRequest(processBA, "android.permission.READ_PHONE_STATE");
        _ep.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
        _ep.CheckAndRequest(processBA, "android.permission.ACCESS_FINE_LOCATION");
        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("关于"), "mnuabout");
        mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("退出"), "mnuexit");
        return "";
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        // the animation draws into this activity's views
        _tmrk.setEnabled(false);
        return "";
    }

    /**
     * Each granted result for one of the three permissions adds 1. Example: all three granted
     * gives 3 and setup runs. If one is denied, the counter stays at 2 and no layout is loaded.
     */
    public static String _activity_permissionresult(String permission, boolean result) throws Exception {
        if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") && result) {
            _grantedpermissions++;
        }
        if (permission.equals("android.permission.READ_PHONE_STATE") && result) {
            _grantedpermissions++;
        }
        if (permission.equals("android.permission.ACCESS_FINE_LOCATION") && result) {
            _grantedpermissions++;
        }
        // all three permissions granted
        if (_grantedpermissions == 3) {
            try {
                // The bundled database is copied only when no file exists yet, so data saved by
                // earlier runs is kept.
                if (!File.Exists(File.getDirInternal(), "du89.db")) {
                    File.Copy(File.getDirAssets(), "du89.db", File.getDirInternal(), "du89.db");
                }
                if (!_dbmain.IsInitialized()) {
                    _dbmain.Initialize(File.getDirInternal(), "du89.db", false);
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence(""), mostCurrent.activityBA);
                _dbmain.Close();
                if (File.Exists(File.getDirInternal(), "du89.db")) {
                    File.Delete(File.getDirInternal(), "du89.db");
                }
                datas.database.Initialize(File.getDirInternal(), "du89.db", true);
                datas._ini_datafile(mostCurrent.activityBA);
                if (!_dbmain.IsInitialized()) {
                    _dbmain.Initialize(File.getDirInternal(), "du89.db", false);
                }
            }
            // The layout must be loaded before the GIF and the views are used, because it fills
            // the view wrappers created in _globals. The first timer interval is the delay of
            // frame 0.
            mostCurrent._activity.LoadLayout("login", mostCurrent.activityBA);
            mostCurrent._g.Load(File.getDirAssets(), "loading.gif");
            _tmrk.Initialize(processBA, "timer1", mostCurrent._g.Delay(0));
            _tmrk.setEnabled(true);
            mostCurrent._activity.setTitle(BA.ObjectToCharSequence(""));
            // Events from this IME object use the ime1 prefix and arrive in _ime1_handleaction.
            mostCurrent._ime.Initialize("ime1");

            // The float text fields wrap an inner EditText. Converting it gives direct access for
            // IME filters and options.
            EditTextWrapper txtusr = AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtuser._gettextfield().getObject());
            mostCurrent._ime.AddHandleActionEvent(txtusr.getObject(), mostCurrent.activityBA);
            // Username and password accept only ASCII digits and letters, with keyboard
            // suggestions turned off.
            mostCurrent._ime.SetCustomFilter(txtusr.getObject(), Bit.Or(InputType.TYPE_CLASS_TEXT, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
                    "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");

            EditTextWrapper txtpassw = AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtpass._gettextfield().getObject());
            mostCurrent._ime.SetCustomFilter(txtpassw.getObject(), Bit.Or(InputType.TYPE_CLASS_TEXT, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
                    "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");

            EditTextWrapper txtPhone = AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtphone._gettextfield().getObject());
            mostCurrent._ime.AddHandleActionEvent(txtPhone.getObject(), mostCurrent.activityBA);
            // Phone, QQ, verification and _txtmahao fields accept digits only and open a numeric
            // keyboard.
            mostCurrent._ime.SetCustomFilter(txtPhone.getObject(), InputType.TYPE_CLASS_NUMBER, "0123456789");

            EditTextWrapper txtQq = AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtqq._gettextfield().getObject());
            mostCurrent._ime.SetCustomFilter(txtQq.getObject(), InputType.TYPE_CLASS_NUMBER, "0123456789");
            mostCurrent._ime.SetCustomFilter(mostCurrent._txtverify.getObject(), InputType.TYPE_CLASS_NUMBER, "0123456789");
            mostCurrent._ime.SetCustomFilter(mostCurrent._txtmahao.getObject(), InputType.TYPE_CLASS_NUMBER, "0123456789");

            // Each job name matches one case in _jobdone. getObject() makes the job's completion
            // event arrive in this module.
            func._job_login_1._initialize(processBA, "job_login_1", getObject());
            func._job_login_2._initialize(processBA, "job_login_2", getObject());
            func._job_modifico_1._initialize(processBA, "job_modifico_1", getObject());
            func._job_reg_1._initialize(processBA, "job_reg_1", getObject());
            func._job_reg_2._initialize(processBA, "job_reg_2", getObject());
            func._httptoken._initialize(processBA, "httpToken", getObject());
            func._httptoken_2._initialize(processBA, "httpToken_2", getObject());

            // Bitmaps are scaled to each button's current size, which is known only after the
            // layout is loaded.
            mostCurrent._btnlogin.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(), "login_button.png",
                    mostCurrent._btnlogin.getWidth(), mostCurrent._btnlogin.getHeight(), true).getObject()).setGravity(Common.Gravity.FILL);
            mostCurrent._btnregister.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(), "Register.png",
                    mostCurrent._btnregister.getWidth(), mostCurrent._btnregister.getHeight(), true).getObject()).setGravity(Common.Gravity.FILL);
            mostCurrent._btnchange.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(), "Change.png",
                    mostCurrent._btnchange.getWidth(), mostCurrent._btnchange.getHeight(), true).getObject()).setGravity(Common.Gravity.FILL);
            mostCurrent._backluzi.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(), "BackLuzi.png",
                    mostCurrent._backluzi.getWidth(), mostCurrent._backluzi.getHeight(), true).getObject()).setGravity(Common.Gravity.FILL);

            // Turns off the full-screen input editor on every text input of the screen.
            _disableextractui(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtuser._gettextfield().getObject()));
            _disableextractui(mostCurrent._txtverify);
            _disableextractui(mostCurrent._txtmahao);
            _disableextractui(mostCurrent._txtdanhao);
            _disableextractui(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtpass._gettextfield().getObject()));
            _disableextractui(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtphone._gettextfield().getObject()));
            _disableextractui(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtmail._gettextfield().getObject()));
            _disableextractui(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtwechat._gettextfield().getObject()));
            _disableextractui(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtqq._gettextfield().getObject()));

            // A fresh verification number is shown before the saved key row decides which fields
            // appear.
            _verify_spam();
            _checkloginstate();
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // _imgviewani is initialized only after the login layout is loaded, so the timer stays off
        // when resuming before setup.
        _tmrk.setEnabled(mostCurrent._imgviewani.IsInitialized());
        return "";
    }

    public static String _btnlogin_click() throws Exception {
        // Checks run in order: username length 6 to 25, username letters and digits, password
        // length, password characters, verification number. Each failure shows a message and draws
        // a new verification number, so it must be typed again. Example: "abc12" has 5 characters
        // and is rejected at the first check.
        if (mostCurrent._txtuser._gettext().length() < 6 || mostCurrent._txtuser._gettext().length() > 25) {
            Common.Msgbox(BA.ObjectToCharSequence("用户名不能少于6个英文字符!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        if (_hasnonalphanumeric(mostCurrent._txtuser._gettext())) {
            Common.Msgbox(BA.ObjectToCharSequence("用户名只能是字母或数字的组合!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        if (mostCurrent._txtpass._gettext().length() < 6 || mostCurrent._txtpass._gettext().length() > 25) {
            Common.Msgbox(BA.ObjectToCharSequence("密码不能少于6个字符!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        if (_hasnonalphanumeric(mostCurrent._txtpass._gettext())) {
            Common.Msgbox(BA.ObjectToCharSequence("密码只能是字母或数字的组合!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        // The typed text must equal the counter value as a string. Example: counter 371825 needs
        // exactly "371825".
        if (Common.Not(mostCurrent._txtverify.getText().equals(BA.NumberToString(mostCurrent._animatedcounter1._getvalue())))) {
            Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        _sendlogin(mostCurrent._txtuser._gettext(), mostCurrent._txtpass._gettext());
        return "";
    }

    public static String _btnchange_click() throws Exception {
        Common.StartActivity(processBA, changepasspage.getObject());
        return "";
    }

    public static String _btnregister_click() throws Exception {
        // The invitation check runs first. ini._ini_check gets the two invitation fields, and its
        // result must equal the expected literal before any other field is checked.
        ini._keyresult = ini._ini_check(mostCurrent.activityBA, mostCurrent._txtdanhao.getText(), mostCurrent._txtmahao.getText());
        if (Common.Not(ini._keyresult.equals("examplevendor"))) {
            Common.Msgbox(BA.ObjectToCharSequence("邀请码不正确，联系我们获取正确的邀请码!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        if (mostCurrent._txtuser._gettext().length() < 6 || mostCurrent._txtuser._gettext().length() > 25) {
            Common.Msgbox(BA.ObjectToCharSequence("用户名不能少于6个英文字符!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        if (_hasnonalphanumeric(mostCurrent._txtuser._gettext())) {
            Common.Msgbox(BA.ObjectToCharSequence("用户名只能是字母或数字的组合!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        if (mostCurrent._txtpass._gettext().length() < 6 || mostCurrent._txtpass._gettext().length() > 25) {
            Common.Msgbox(BA.ObjectToCharSequence("密码不能少于6个字符!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        if (_hasnonalphanumeric(mostCurrent._txtpass._gettext())) {
            Common.Msgbox(BA.ObjectToCharSequence("密码只能是字母或数字的组合!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        if (Common.Not(mostCurrent._txtverify.getText().equals(BA.NumberToString(mostCurrent._animatedcounter1._getvalue())))) {
            Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        // Phone number: at most 25 characters, and it must pass Common.IsNumber.
        if (mostCurrent._txtphone._gettext().length() > 25) {
            Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        if (Common.Not(Common.IsNumber(mostCurrent._txtphone._gettext()))) {
            Common.Msgbox(BA.ObjectToCharSequence("电话号码只能是数字!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        // The email field only needs to contain both "." and "@". Example: "a@b" fails because it
        // has no dot.
        if (Common.Not(mostCurrent._txtmail._gettext().contains(".")) || Common.Not(mostCurrent._txtmail._gettext().contains("@"))) {
            Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        if (mostCurrent._txtwechat._gettext().length() > 25) {
            Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            _verify_spam();
            return "";
        }
        // A QQ value that is not a number is also cleared from its field.
        if (Common.Not(Common.IsNumber(mostCurrent._txtqq._gettext()))) {
            Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
            mostCurrent._txtqq._settext("");
            _verify_spam();
            return "";
        }
        String user = mostCurrent._txtuser._gettext();
        String pass = mostCurrent._txtpass._gettext();
        _startregistration(user, pass);
        return "";
    }

    public static String _checkloginstate() throws Exception {
        // After the key row is loaded there are three outcomes: the literal token value shows the
        // registration fields, a "T" flag with VIP id 999 asks the server for the stored token,
        // and anything else hides the registration fields.
        _loadkeyfromdb();
        if (_token.equals("YOUR_TOKEN")) {
            _showregisterfields();
        } else if (_flag.equals("T") && _vipid == Double.parseDouble("999")) {
            _requesttoken();
        } else {
            _hideregisterfields();
        }
        return "";
    }

    /**
     * Raised for every new activity instance. It creates new view wrappers that LoadLayout later
     * fills, and it resets the per-activity counters, so each instance needs its own three
     * permission grants.
     */
    public static String _globals() throws Exception {
        _phonevibrate1 = new Phone.PhoneVibrate();
        _phone1 = new Phone();
        mostCurrent._dialog = new customprogressdialog();
        _responsecode = "";
        _statustxt = "";
        mostCurrent._wifi = new MLwifi();
        mostCurrent._g = new GifDecoder();
        mostCurrent._imggif = new ImageViewWrapper();
        mostCurrent._backimage = new ImageViewWrapper();
        mostCurrent._imgviewani = new ImageViewWrapper();
        mostCurrent._imgyaoqinma = new ImageViewWrapper();
        _frameindex = 0;
        mostCurrent._txtuser = new b4xfloattextfield();
        mostCurrent._txtpass = new b4xfloattextfield();
        mostCurrent._txtphone = new b4xfloattextfield();
        mostCurrent._txtmail = new b4xfloattextfield();
        mostCurrent._txtwechat = new b4xfloattextfield();
        mostCurrent._txtqq = new b4xfloattextfield();
        mostCurrent._btnlogin = new ButtonWrapper();
        mostCurrent._btnregister = new ButtonWrapper();
        mostCurrent._btnchange = new ButtonWrapper();
        mostCurrent._backluzi = new ButtonWrapper();
        _retrylogin = 0;
        _login_t_code = 0L;
        mostCurrent._ime = new IME();
        _grantedpermissions = 0;
        mostCurrent._txtverify = new EditTextWrapper();
        mostCurrent._txtdanhao = new EditTextWrapper();
        mostCurrent._txtmahao = new EditTextWrapper();
        mostCurrent._animatedcounter1 = new animatedcounter();
        return "";
    }

    /**
     * Hides the invitation, contact and register controls. The float fields are hidden through
     * their _mbase panel.
     */
    public static String _hideregisterfields() throws Exception {
        mostCurrent._txtdanhao.setVisible(false);
        mostCurrent._txtmahao.setVisible(false);
        mostCurrent._imgyaoqinma.setVisible(false);
        mostCurrent._txtphone._mbase.setVisible(false);
        mostCurrent._txtmail._mbase.setVisible(false);
        mostCurrent._txtwechat._mbase.setVisible(false);
        mostCurrent._txtqq._mbase.setVisible(false);
        mostCurrent._btnregister.setVisible(false);
        return "";
    }

    public static String _showregisterfields() throws Exception {
        mostCurrent._txtphone._mbase.setVisible(true);
        mostCurrent._txtmail._mbase.setVisible(true);
        mostCurrent._txtwechat._mbase.setVisible(true);
        mostCurrent._txtqq._mbase.setVisible(true);
        mostCurrent._btnregister.setVisible(true);
        mostCurrent._txtdanhao.setVisible(true);
        mostCurrent._txtmahao.setVisible(true);
        mostCurrent._imgyaoqinma.setVisible(true);
        // When _getpara equals the literal checked here, a random invitation value is generated
        // through ini and stored in row 1 of T_KEY, so later loads read it back.
        if (_getpara.equals("987654321")) {
            mostCurrent._txtdanhao.setText(BA.ObjectToCharSequence(ini._ini_rnd(mostCurrent.activityBA)));
            _dbmain.ExecNonQuery("UPDATE T_KEY SET YaoQinMa='" + mostCurrent._txtdanhao.getText() + "' WHERE ID=1");
        } else {
            mostCurrent._txtdanhao.setText(BA.ObjectToCharSequence(_getpara));
        }
        return "";
    }

    /**
     * Returns true at the first character outside ASCII 48 to 57 (digits), 65 to 90 (upper case)
     * and 97 to 122 (lower case). Example: "ab_1" returns true at '_' (95). An empty string
     * returns false, and any non-ASCII letter returns true.
     */
    public static boolean _hasnonalphanumeric(String s) throws Exception {
        int last = s.length() - 1;
        for (int i = 0; i <= last; i++) {
            char c = s.charAt(i);
            if (Common.Not(47 < Common.Asc(c) && Common.Asc(c) < 58
                    || 64 < Common.Asc(c) && Common.Asc(c) < 91
                    || 96 < Common.Asc(c) && Common.Asc(c) < 123)) {
                return true;
            }
        }
        return false;
    }

    public static String _ibverify_click() throws Exception {
        _verify_spam();
        return "";
    }

    public static boolean _ime1_handleaction() throws Exception {
        // The sender is the EditText whose action key was pressed. Returning true consumes the
        // action, and a toast reports the bad text.
        EditTextWrapper p = AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), Common.Sender(mostCurrent.activityBA));
        if (_hasnonalphanumeric(p.getText())) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("只能是字母或数字的组合!"), true);
            return true;
        }
        return false;
    }

    public static String _job_login_1_responsesuccess(String response) throws Exception {
        try {
            // Quote characters are removed, so a body of "0" in quotes becomes 0 before parsing.
            String responseClean = response.replace("\"", "");
            if (responseClean.contains("HTTP/1.1 500 Internal Server Error")) {
                Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("Error!"), mostCurrent.activityBA);
                Common.ProgressDialogHide();
                return "";
            }
            // The cleaned answer goes through _parselicenseresponse and then parseDouble. Example:
            // "LienceUser:x,true" becomes 77. A plain "0" stays 0. An answer that yields neither a
            // number nor a colon-form code throws and ends up in the catch.
            long code = (long) Double.parseDouble(_parselicenseresponse(responseClean));
            _login_t_code = code;
            // Code 0 means wrong credentials. Both fields are cleared and a new verification
            // number is drawn.
            if (code == 0L) {
                Common.Msgbox(BA.ObjectToCharSequence("用户名或密码不正确!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
                Common.ProgressDialogHide();
                mostCurrent._txtuser._settext("");
                mostCurrent._txtpass._settext("");
                _verify_spam();
                // Pre-increment: answers one to three only count, and the fourth shows the lock
                // message.
                if (++_retrylogin > 3) {
                    Common.Msgbox(BA.ObjectToCharSequence("多次尝试错误，IP已经被锁!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
                    return "";
                }
            } else {
                // Code 2 only hides the dialog. Any other code, such as 77, goes on to
                // _updateuser, whose own dialog stays up until the httpToken_2 answer arrives.
                if (code == 2L) {
                    Common.ProgressDialogHide();
                    return "";
                }
                _updateuser(mostCurrent._txtuser._gettext());
            }
            return "";
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Msgbox(BA.ObjectToCharSequence("Error!"), BA.ObjectToCharSequence(""), mostCurrent.activityBA);
            func._httptoken_ok = false;
            func._login_ok = false;
            Common.ProgressDialogHide();
            return "";
        }
    }

    /**
     * Answers the login made with stored credentials after a token match. It works like
     * _job_login_1_responsesuccess, but wrong credentials also hide the registration fields unless
     * the lock message was shown, and the dialog is hidden at the end.
     */
    public static String _job_login_2_responsesuccess(String response) throws Exception {
        try {
            String responseClean = response.replace("\"", "");
            if (responseClean.contains("HTTP/1.1 500 Internal Server Error")) {
                Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("Error!"), mostCurrent.activityBA);
                Common.ProgressDialogHide();
                return "";
            }
            long code = (long) Double.parseDouble(_parselicenseresponse(responseClean));
            _login_t_code = code;
            if (code == 0L) {
                Common.Msgbox(BA.ObjectToCharSequence("用户名或密码不正确!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
                Common.ProgressDialogHide();
                mostCurrent._txtuser._settext("");
                mostCurrent._txtpass._settext("");
                _verify_spam();
                if (++_retrylogin > 3) {
                    Common.Msgbox(BA.ObjectToCharSequence("多次尝试错误，IP已经被锁!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
                    return "";
                }
                _hideregisterfields();
            } else {
                if (code == 2L) {
                    Common.ProgressDialogHide();
                    return "";
                }
                _updateuser(mostCurrent._txtuser._gettext());
            }
            Common.ProgressDialogHide();
            return "";
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Msgbox(BA.ObjectToCharSequence("Error!"), BA.ObjectToCharSequence(""), mostCurrent.activityBA);
            func._httptoken_ok = false;
            func._login_ok = false;
            Common.ProgressDialogHide();
            return "";
        }
    }

    public static String _job_reg_1_responsesuccess(String response) throws Exception {
        try {
            // The answer must be a plain number, otherwise parsing throws into the catch. Codes
            // other than 0 and 1 only clear the pending flag.
            int code = (int) Double.parseDouble(response);
            if (func._developer_mode) {
                Common.LogImpl("", "Response from server: " + response, 0);
            }
            // Answers that arrive when no registration is pending are ignored apart from the flag
            // reset.
            if (func._registrationpending) {
                // 1 = user name already taken
                if (code == 1) {
                    Common.ProgressDialogHide();
                    Common.Msgbox(BA.ObjectToCharSequence("用户名已存在！"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
                    mostCurrent._txtpass._settext("");
                    _verify_spam();
                    func._registrationpending = false;
                    return "";
                }
                if (code == 0) {
                    // Each single quote is doubled before being put into the quoted values.
                    // Example: O'Neil becomes O''Neil.
                    String pUser = mostCurrent._txtuser._gettext().replace("'", "''");
                    String pPass = mostCurrent._txtpass._gettext().replace("'", "''");
                    String pPhone = mostCurrent._txtphone._gettext().replace("'", "''");
                    String pMail = mostCurrent._txtmail._gettext().replace("'", "''");
                    String pWechat = mostCurrent._txtwechat._gettext().replace("'", "''");
                    String pQq = mostCurrent._txtqq._gettext().replace("'", "''");
                    func._job_reg_2._poststring(func._endpointb,
                            func._endpointf + "&inseriscoutente&INSERT INTO " + func._str_query
                            + "(ID,username,password,userclass,telnumber,email,wechat,QQ,status,token) values(NULL,'"
                            + pUser + "','" + pPass + "" + pPhone + "','" + pMail + "','" + pWechat + "','" + pQq
                            + "" + func._str_query + ");");
                    // Lets _job_reg_2_responsesuccess act on the answer to the insert job.
                    func._registrazione_ok = true;
                }
            }
            func._registrationpending = false;
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Msgbox(BA.ObjectToCharSequence("Error1!"), BA.ObjectToCharSequence(""), mostCurrent.activityBA);
            mostCurrent._txtpass._settext("");
            _verify_spam();
            func._registrationpending = false;
            Common.ProgressDialogHide();
        }
        return "";
    }

    public static String _job_reg_2_responsesuccess(String response) throws Exception {
        // Acts only after _job_reg_1_responsesuccess sent the insert. The whole answer body is
        // stored as the token by _savecredentials.
        try {
            if (func._developer_mode) {
                Common.LogImpl("", "Response from server: " + response, 0);
            }
            if (func._registrazione_ok) {
                if (response.contains("HTTP/1.1 500 Internal Server Error")) {
                    func._registrationpending = false;
                    Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("Error!"), mostCurrent.activityBA);
                    mostCurrent._txtpass._settext("");
                    _verify_spam();
                    Common.ProgressDialogHide();
                    return "";
                }
                mostCurrent._btnregister.setVisible(false);
                Common.ProgressDialogHide();
                _savecredentials(mostCurrent._txtuser._gettext(), mostCurrent._txtpass._gettext(), response);
            }
            func._registrazione_ok = false;
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Msgbox(BA.ObjectToCharSequence("Error2!"), BA.ObjectToCharSequence(""), mostCurrent.activityBA);
            mostCurrent._txtpass._settext("");
            _verify_spam();
            func._registrationpending = false;
            func._registrazione_ok = false;
            Common.ProgressDialogHide();
        }
        return "";
    }

    public static String _jobdone(httpjob job) throws Exception {
        Common.LogImpl("", "JobName = " + job._jobname + ", Success = " + BA.ObjectToString(job._success), 0);
        // switchObjectToInt returns the index of the matching name. Example: "job_reg_1" gives 3.
        // A name not in the list matches no case, and job_modifico_1 is accepted but does nothing.
        if (job._success) {
            switch (BA.switchObjectToInt(job._jobname, "job_login_1", "job_login_2", "job_modifico_1", "job_reg_1",
                    "job_reg_2", "httpToken", "httpToken_2")) {
                case 0:
                    _job_login_1_responsesuccess(job._getstring());
                    break;
                case 1:
                    _job_login_2_responsesuccess(job._getstring());
                    break;
                case 2:
                    break;
                case 3:
                    _job_reg_1_responsesuccess(job._getstring());
                    break;
                case 4:
                    _job_reg_2_responsesuccess(job._getstring());
                    break;
                case 5:
                    _httptoken_reponsesuccess(job._getstring());
                    break;
                case 6:
                    _httptoken_2_reponsesuccess(job._getstring());
                    break;
            }
        } else {
            Common.LogImpl("", "Error: " + job._errormessage, 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Error: " + job._errormessage), true);
        }
        // Every job is released after its handler runs, whether it succeeded or failed.
        job._release();
        return "";
    }

    public static String _loadkeyfromdb() throws Exception {
        try {
            // Only the first row of T_KEY is read. An empty table makes setPosition(0) throw,
            // which leads into the rebuild below.
            _curkey = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    _dbmain.ExecQuery("SELECT * FROM T_KEY"));
            _curkey.setPosition(0);
            _flag = _curkey.GetString("Flag");
            _username = _curkey.GetString("Username");
            _password = _curkey.GetString("Password");
            // vipID is stored as text and parsed through a double. Example: "999" becomes 999,
            // while non-numeric text throws into the catch.
            _vipid = (int) Double.parseDouble(_curkey.GetString("vipID"));
            _token = _curkey.GetString("Token");
            _getpara = _curkey.GetString("YaoQinMa");
            _curkey.Close();
            // When the stored pair equals these literal values, the fields are left empty instead
            // of showing them.
            if (_username.equals("123456789") && _password.equals("987654321")) {
                mostCurrent._txtuser._settext("");
                mostCurrent._txtpass._settext("");
            } else {
                mostCurrent._txtuser._settext(_username);
                mostCurrent._txtpass._settext(_password);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            // The cursor is closed only if the query got far enough to initialize it.
            if (_curkey.IsInitialized()) {
                _curkey.Close();
            }
            Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence(""), mostCurrent.activityBA);
            // the recreated database fails too: keep the values read so far
            if (_rebuildingdb) {
                return "";
            }
            // recreate the local database
            _dbmain.Close();
            if (File.Exists(File.getDirInternal(), "du89.db")) {
                File.Delete(File.getDirInternal(), "du89.db");
            }
            datas.database.Initialize(File.getDirInternal(), "du89.db", true);
            datas._ini_datafile(mostCurrent.activityBA);
            if (!_dbmain.IsInitialized()) {
                _dbmain.Initialize(File.getDirInternal(), "du89.db", false);
            }
            // read the new key once; _checkloginstate goes on with it
            _rebuildingdb = true;
            _loadkeyfromdb();
            _rebuildingdb = false;
        }
        return "";
    }

    public static String _mnuabout_click() throws Exception {
        // Builds a multi-line message from the string parts and shows it with the app icon from
        // the assets.
        CharSequence message = BA.ObjectToCharSequence(new StringBuilder().append("")
                .append("\n").append("").append("\n").append("")
                .append("\n").append("").toString());
        CharSequence title = BA.ObjectToCharSequence("");
        Common.Msgbox2(message, title, "", "", "",
                Common.LoadBitmap(File.getDirAssets(), "icon.png").getObject(), mostCurrent.activityBA);
        return "";
    }

    public static String _mnuexit_click() throws Exception {
        // Finishes this activity. Its pause and destroy callbacks follow through the normal
        // lifecycle.
        mostCurrent._activity.Finish();
        return "";
    }

    public static void initializeProcessGlobals() {
        // Runs each module's _process_globals once per process, in this order. Any exception is
        // rethrown unchecked.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                httputils2service._process_globals();
                dateutils._process_globals();
                _process_globals();
                displayluzi._process_globals();
                starter._process_globals();
                func._process_globals();
                dbutils._process_globals();
                changepasspage._process_globals();
                ini._process_globals();
                datas._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    // XOR-decodes the bytes with the package name, version name, version code and a seed-derived key
    public static String decryptString(byte[] data, int seed) throws Exception {
        // All the work happens in the instance initializer of an anonymous Runnable that is
        // created and then dropped; run is never called. data is XORed in place, so the caller's
        // array changes.
        new Runnable() {
            {
                // Example: seed 60 gives 60 / 6 + 213052 = 213062. The next lines store it
                // big-endian in four bytes as keyParts[3].
                int salt = seed / 6 + 213052;
                if (main.keyParts == null) {
                    main.keyParts = new byte[4][];
                    main.keyParts[0] = BA.packageName.getBytes("UTF8");
                    main.keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName
                            .getBytes("UTF8");
                    // An empty version name would make the modulo below divide by zero, so it is
                    // replaced before use.
                    if (main.keyParts[1].length == 0) {
                        main.keyParts[1] = "".getBytes("UTF8");
                    }
                    // Only the low byte of the version code is kept. Example: 300 becomes 44.
                    main.keyParts[2] = new byte[]{(byte) BA.applicationContext.getPackageManager()
                            .getPackageInfo(BA.packageName, 0).versionCode};
                }
                main.keyParts[3] = new byte[]{(byte) (salt >>> 24), (byte) (salt >>> 16), (byte) (salt >>> 8), (byte) salt};
                for (int part = 0; part < 4; part++) {
                    int index = 0;
                    try {
                        while (true) {
                            byte[] bytes = data;
                            if (index >= bytes.length) {
                                break;
                            }
                            // Each key part repeats over the data. A 3-byte part is applied at key
                            // indexes 0, 1, 2, 0, 1, and so on. The four parts are applied one
                            // after another.
                            bytes[index] ^= main.keyParts[part][index % main.keyParts[part].length];
                            index++;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void run() {}
        };
        // The bytes left after the four passes are decoded as UTF-8.
        return new String(data, "UTF8");
    }

    /**
     * Called once per process from initializeProcessGlobals. It creates the database, timer,
     * cursor and permission objects and clears the key values.
     */
    public static String _process_globals() throws Exception {
        _phonevibrate1 = new Phone.PhoneVibrate();
        _phone1 = new Phone();
        _dbmain = new SQL();
        _tmrk = new Timer();
        _curkey = new SQL.CursorWrapper();
        _username = "";
        _password = "";
        _token = "";
        _varscorr = "";
        _flag = "";
        _getpara = "";
        _vipid = 0;
        _ep = new RuntimePermissions();
        return "";
    }

    /**
     * Writes the new credentials and token to row 1 with bound parameters, mirrors them in the
     * static fields and hides the registration controls.
     */
    public static String _savecredentials(String userId, String passw, String recvdToken) throws Exception {
        Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
        _dbmain.ExecNonQuery2("UPDATE t_KEY SET Username=?,Password=?,Token=? WHERE ID=1",
                Common.ArrayToList(new Object[]{userId, passw, recvdToken}));
        _username = userId;
        _password = passw;
        _token = recvdToken;
        _hideregisterfields();
        return "";
    }

    /**
     * Sends the comma-separated login command. The answer arrives in _job_login_1_responsesuccess,
     * which hides the dialog shown here.
     */
    public static String _sendlogin(String user, String pass) throws Exception {
        Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence(""));
        func._job_login_1._poststring(func._endpointc, func._endpointf + "&login&selectpw " + func._str_query + "," + user + "," + pass);
        return "";
    }

    public static String _startregistration(String user, String pass) throws Exception {
        // Login state is reset and the pending flag set before posting, because the answer to the
        // name check is handled in _job_reg_1_responsesuccess. registrazione_ok is cleared after
        // the post, and only that handler sets it again.
        func._login_id = "";
        func._login_ok = false;
        func._registrationpending = true;
        Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence(""));
        func._job_reg_1._poststring(func._endpointb,
                func._endpointf + "&registrazioneutente&SELECT password FROM  " + func._str_query + " WHERE username = '"
                + mostCurrent._txtuser._gettext() + "' LIMIT 1");
        func._registrazione_ok = false;
        return "";
    }

    public static String _txtmail_focuschanged(boolean hasFocus) throws Exception {
        return "";
    }

    public static String _txtpass_focuschanged(boolean hasFocus) throws Exception {
        return "";
    }

    public static String _txtphone_focuschanged(boolean hasFocus) throws Exception {
        return "";
    }

    public static String _txtqq_focuschanged(boolean hasFocus) throws Exception {
        return "";
    }

    public static String _txtwechat_focuschanged(boolean hasFocus) throws Exception {
        return "";
    }

    public static String _txtpass_textchanged(String oldText, String newText) throws Exception {
        // Reapplies the no-extract option once text has been typed into the password field.
        if (newText.length() > 0) {
            _disableextractui(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtpass._gettextfield().getObject()));
        }
        return "";
    }

    public static String _txtuser_enterpressed() throws Exception {
        // Text of 6 to 25 characters is checked for letters and digits only. Shorter or longer
        // text is cleared with a combined message.
        if (mostCurrent._txtuser._gettext().length() >= 6 && mostCurrent._txtuser._gettext().length() <= 25) {
            if (_hasnonalphanumeric(mostCurrent._txtuser._gettext())) {
                Common.Msgbox(BA.ObjectToCharSequence("用户名只能是字母或数字的组合!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
                mostCurrent._txtuser._settext("");
            }
            return "";
        }
        Common.Msgbox(BA.ObjectToCharSequence("用户名不能少于6个英文字符!只能是字母或数字的组合!"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
        mostCurrent._txtuser._settext("");
        return "";
    }

    public static String _txtuser_focuschanged(boolean hasFocus) throws Exception {
        if (hasFocus) {
            // The select-all is deferred until this event returns, through the userSelectAll sub
            // below.
            Common.CallSubDelayed(processBA, getObject(), "userSelectAll");
        }
        return "";
    }

    public static String _txtuser_textchanged(String oldText, String newText) throws Exception {
        // Only text longer than 5 characters is checked. Example: "abc_" passes, while "abcde_" is
        // rejected and the field cleared.
        if (newText.length() > 5 && _hasnonalphanumeric(newText)) {
            Common.Msgbox(BA.ObjectToCharSequence("用户名只能是字母或数字的组合!"), BA.ObjectToCharSequence(""), mostCurrent.activityBA);
            mostCurrent._txtuser._settext("");
        }
        return "";
    }

    public static String _txtdanhao_enterpressed() throws Exception {
        mostCurrent._txtdanhao.SelectAll();
        return "";
    }

    public static String _txtverify_focuschanged(boolean hasFocus) throws Exception {
        if (hasFocus) {
            // Selecting all lets a new verification number replace the old one in a single entry.
            mostCurrent._txtverify.SelectAll();
        }
        return "";
    }

    public static String _userselectall() throws Exception {
        // Target of the deferred call in _txtuser_focuschanged. It selects all text of the inner
        // EditText.
        AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), mostCurrent._txtuser._gettextfield().getObject()).SelectAll();
        return "";
    }

    // shows a new six-digit verification number
    public static String _verify_spam() throws Exception {
        // Common.Rnd(1, 9) returns 1 to 8, so no digit is zero and the joined string always has
        // six digits. Example: 3, 7, 1, 8, 2, 5 gives "371825", which becomes 371825.
        int rn1 = Common.Rnd(1, 9);
        int rn2 = Common.Rnd(1, 9);
        int rn3 = Common.Rnd(1, 9);
        int rn4 = Common.Rnd(1, 9);
        int rn5 = Common.Rnd(1, 9);
        int rn6 = Common.Rnd(1, 9);
        mostCurrent._animatedcounter1._setvalue((int) Double.parseDouble(BA.NumberToString(rn1)
                + BA.NumberToString(rn2) + BA.NumberToString(rn3) + BA.NumberToString(rn4)
                + BA.NumberToString(rn5) + BA.NumberToString(rn6)));
        return "";
    }

    public static String _httptoken_reponsesuccess(String response) throws Exception {
        // Quotes are stripped so the answer can be compared with the stored token as plain text.
        String responseClean = response.replace("\"", "");
        if (responseClean.contains("HTTP/1.1 500 Internal Server Error")) {
            Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("Error!"), mostCurrent.activityBA);
            Common.ProgressDialogHide();
            return "";
        }
        // A matching token starts the login with the stored username and password, handled by
        // _job_login_2_responsesuccess. A different token hides the dialog and the registration
        // fields, and goes no further.
        if (_token.equals(responseClean)) {
            func._job_login_2._poststring(func._endpointc,
                    func._endpointf + "&login&selectpw " + func._str_query + "," + _username + "," + _password);
        } else {
            Common.ProgressDialogHide();
            _hideregisterfields();
        }
        return "";
    }

    public static String _httptoken_2_reponsesuccess(String response) throws Exception {
        try {
            String responseClean = response.replace("\"", "");
            if (responseClean.contains("HTTP/1.1 500 Internal Server Error")) {
                Common.Msgbox(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence("Error!"), mostCurrent.activityBA);
                Common.ProgressDialogHide();
                return "";
            }
            // The field contents become the saved credentials, and the server answer becomes the
            // new token.
            _username = mostCurrent._txtuser._gettext();
            _password = mostCurrent._txtpass._gettext();
            _token = responseClean;
            // The code comes from the earlier login answer, not from this response. 44 stores Flag
            // F, VIP 0 and a fixed password literal. 17 stores Flag F and VIP 999. 77 stores Flag
            // T and VIP 999. Any other code writes nothing.
            long code = _login_t_code;
            if (code == 44L) {
                _flag = "";
                _vipid = 0;
                Common.Msgbox(BA.ObjectToCharSequence("您是非授权用户，软件大部分功能无法使用，请谅解！"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
                _dbmain.ExecNonQuery2("UPDATE t_KEY SET Flag='F', vipID='0', Username=?, Password='|1234567890|',Token=? WHERE ID=1",
                        Common.ArrayToList(new Object[]{_username, _token}));
            } else if (code == 17L) {
                _flag = "";
                _vipid = 999;
                Common.Msgbox(BA.ObjectToCharSequence("您的授权已过期，软件大部分功能无法使用，请尽快续费！"), BA.ObjectToCharSequence("examplevendor QQ:100000000"), mostCurrent.activityBA);
                _dbmain.ExecNonQuery2("UPDATE t_KEY SET Flag='F', vipID='999', Username=?, Password=?,Token=? WHERE ID=1",
                        Common.ArrayToList(new Object[]{_username, _password, _token}));
            } else if (code == 77L) {
                _flag = "";
                _vipid = 999;
                _dbmain.ExecNonQuery2("UPDATE t_KEY SET Flag='T', vipID='999', Username=?, Password=?,Token=? WHERE ID=1",
                        Common.ArrayToList(new Object[]{_username, _password, _token}));
            }
            Common.ProgressDialogHide();
            // The display activity opens after any code, and this activity finishes.
            _opendisplay();
            return "";
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Msgbox(BA.ObjectToCharSequence("Error!"), BA.ObjectToCharSequence(""), mostCurrent.activityBA);
            func._httptoken_ok = false;
            func._login_ok = false;
            Common.ProgressDialogHide();
            return "";
        }
    }

    // maps the licence answer to a code: 77 licensed, 17 expired, 44 unlicensed
    public static String _parselicenseresponse(String response) throws Exception {
        Arrays.fill(new String[0], "");
        // Only answers containing a colon are mapped. Others come back unchanged, so "0" stays
        // "0". Example: "LienceUser:a,false" gives 17, and "Other:a,true" gives 44.
        if (_containscolon(response)) {
            // The answer is split on commas, and the first two parts are logged and tested.
            String[] parts = Regex.Split(",", response);
            Common.LogImpl("", parts[0], 0);
            Common.LogImpl("", parts[1], 0);
            if (parts[0].contains("LienceUser") && parts[1].contains("true")) {
                return BA.NumberToString(77);
            }
            if (parts[0].contains("LienceUser") && parts[1].contains("false")) {
                return BA.NumberToString(17);
            }
            response = BA.NumberToString(44);
        }
        return response;
    }

    public static boolean _containscolon(String s) throws Exception {
        // Scans each character and returns true at the first ':'. An empty string returns false.
        int last = s.length() - 1;
        for (int i = 0; i <= last; i++) {
            if (s.charAt(i) == BA.ObjectToChar(":")) {
                return true;
            }
        }
        return false;
    }

    public static String _updateuser(String user) throws Exception {
        // Sends the update command for the user. The answer goes to _httptoken_2_reponsesuccess,
        // which hides this dialog.
        Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence(""));
        func._httptoken_2._poststring(func._endpointc, func._endpointf + "&login&update " + func._str_query + "," + user);
        return "";
    }

    public static String _requesttoken() throws Exception {
        // Resets the login state and asks for the stored token of the saved username. The answer
        // goes to _httptoken_reponsesuccess.
        func._login_id = "";
        func._login_ok = false;
        func._httptoken_ok = true;
        Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Login!"));
        func._httptoken._poststring(func._endpointa,
                func._endpointf + "&login&SELECT token FROM " + func._str_query + " WHERE username = '" + _username + "' LIMIT 1");
        return "";
    }

    public static String _disableextractui(EditTextWrapper et) throws Exception {
        JavaObject j = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), et.getObject());
        // setImeOptions replaces the field's whole IME options value with the no-extract flag, so
        // the keyboard does not open a full-screen editor.
        j.RunMethod("setImeOptions", new Object[]{EditorInfo.IME_FLAG_NO_EXTRACT_UI});
        return "";
    }

    public static String _opendisplay() throws Exception {
        // Starts the display activity first and then finishes this one.
        Common.StartActivity(processBA, displayluzi.getObject());
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _timer1_tick() throws Exception {
        // The timer is stopped while the next frame is prepared and restarted with that frame's
        // own delay. Example: with 10 frames, index 9 advances to 10, wraps to 0 and shows frame 0
        // after its delay.
        _tmrk.setEnabled(false);
        if (++_frameindex >= mostCurrent._g.getFrameCount()) {
            _frameindex = 0;
        }
        _tmrk.setInterval(mostCurrent._g.Delay(_frameindex));
        mostCurrent._imgviewani.setBitmap(mostCurrent._g.Frame(_frameindex));
        _tmrk.setEnabled(true);
        return "";
    }
}
