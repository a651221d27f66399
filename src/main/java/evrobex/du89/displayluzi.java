/*
 * Activity that shows the displayluzi layout, which holds _panel1. Start-up runs through onCreate,
 * then a WaitForLayout check that repeats every 5 ms until the content layout has a width, then
 * afterFirstLayout. afterFirstLayout builds the activity BA, runs main's process globals, and
 * raises globals and activity_create. The static mostCurrent points at the resumed instance and is
 * cleared on pause.
 */
package evrobex.du89;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class displayluzi extends Activity {
    static boolean afterFirstLayout;
    static boolean isFirst = true;
    public static displayluzi mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public Common __c = null;
    public B4XViewWrapper _panel1 = null;

    public static Class<?> getObject() {
        return displayluzi.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first activity in the process builds processBA and loads its method table; the
        // static field keeps it for later ones.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "", "");
            processBA.loadHtSubs(this.getClass());
        }
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Once the first layout has been handled, later runs of the check stop at once.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "", "");
        // The reference is held weakly so the process BA does not keep a finished activity's BA
        // alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
        BA.LogInfo("** Activity (displayluzi) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is true only for the first create in the process and is cleared just after, so
        // activity_create can tell a first start from a re-creation.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this == mostCurrent)
            mostCurrent = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        mostCurrent._activity.LoadLayout("displayluzi", mostCurrent.activityBA);
        return "";
    }

    public static String _globals() throws Exception {
        // The wrapper exists before activity_create loads the layout.
        mostCurrent._panel1 = new B4XViewWrapper();
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
