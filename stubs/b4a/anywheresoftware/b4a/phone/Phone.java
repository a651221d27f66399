// Stand-in for the B4A Phone library (stubs/b4a): the device model and the vibrator object.
package anywheresoftware.b4a.phone;

import android.os.Build;

public class Phone {
    /**
     * Empty; B4A's PhoneVibrate has a Vibrate method.
     */
    public static class PhoneVibrate {
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
