// Stand-in for the B4A runtime (stubs/b4a): the panel that places its views at absolute positions.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.keywords.Common;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    public static float deviceScale = 1;

    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        deviceScale = scale;
        Common.Density = scale;
    }
}
