// Stand-in for the B4A runtime (stubs/b4a): the starter service has nothing to run first, so the activity goes on.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
            // Always true; B4A's helper first starts the Starter service.
            return true;
        }
    }
}
