// Stand-in for the B4A runtime's keywords (stubs/b4a): dialogs, toasts, bitmaps and sub calls on Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public static class Colors {
        public static final int Red = android.graphics.Color.RED;
    }

    public static class Gravity {
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static int Asc(char c) {
        return c;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        return f.format(number);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BALayout.deviceScale);
    }

    public static List ArrayToList(Object[] items) {
        List list = new List();
        list.setObject(new java.util.ArrayList<Object>(Arrays.asList(items)));
        return list;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map map = new Map();
        map.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.Put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /**
     * The id and colour are ignored and the message goes to logcat at info level, whereas B4A
     * shows colored logs in its IDE.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    // The sub of a module (its class) or of a class instance, or null when it has none.
    private static Method findSub(Object component, String sub) {
        Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        for (Method m : c.getDeclaredMethods())
            if (m.getName().equals("_" + sub.toLowerCase(BA.cul)))
                return m;
        return null;
    }

    // Calls the sub now, if it exists.
    public static Object CallSubNew(BA ba, Object component, String sub, Object... args) {
        Method m = component == null ? null : findSub(component, sub);
        return m == null ? null : BA.invoke(m, component instanceof Class ? null : component, args);
    }

    // Calls the sub once the current event has ended.
    public static void CallSubDelayed(BA ba, final Object component, final String sub, final Object... args) {
        BA.handler.post(() -> CallSubNew(ba, component, sub, args));
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent intent = new Intent(ba.context, (Class<?>) activity);
        if (!(ba.context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(intent);
    }

    private static Activity activity(BA ba) {
        return ba.activity != null ? ba.activity : ba.sharedProcessBA.activityBA.get().activity;
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        new AlertDialog.Builder(activity(ba)).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    // Shows the dialog and returns at once with Cancel, as no button has been pressed yet.
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity(ba)).setTitle(title).setMessage(message);
        if (positive.length() > 0)
            b.setPositiveButton(positive, null);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, null);
        if (negative.length() > 0)
            b.setNegativeButton(negative, null);
        if (icon != null)
            b.setIcon(new BitmapDrawable(activity(ba).getResources(), icon));
        b.show();
        return DialogInterface.BUTTON_NEUTRAL;
    }

    @SuppressWarnings("deprecation")
    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(activity(ba), "", text);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static B4XViewWrapper.B4XBitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        try (InputStream in = File.OpenInput(dir, fileName)) {
            return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), BitmapFactory.decodeStream(in));
        }
    }

    public static B4XViewWrapper.B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
            boolean keepAspectRatio) throws Exception {
        Bitmap b = LoadBitmap(dir, fileName).getObject();
        if (keepAspectRatio) {
            float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
            width = Math.max(1, Math.round(b.getWidth() * scale));
            height = Math.max(1, Math.round(b.getHeight() * scale));
        }
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                Bitmap.createScaledBitmap(b, width, height, true));
    }
}
