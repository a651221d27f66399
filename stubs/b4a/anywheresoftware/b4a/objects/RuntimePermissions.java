// Stand-in for the B4A runtime (stubs/b4a): raises activity_permissionresult with Android's grant state.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    // A granted permission is reported at once; any other is asked of the user, whose answer the activity raises.
    public void CheckAndRequest(BA ba, String permission) {
        if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
        else
            ba.sharedProcessBA.activityBA.get().activity.requestPermissions(new String[] {permission}, 1);
    }
}
