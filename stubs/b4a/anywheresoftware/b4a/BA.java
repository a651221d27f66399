// Stand-in for the B4A runtime's BA (stubs/b4a): finds a module's subs by name and raises events to them by reflection.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public static Context applicationContext;
    public static String packageName;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    private boolean activityPaused;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    // A module's BA: processBA is null for the process itself, else the activity's BA shares its subs.
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        if (processBA == null) {
            applicationContext = context.getApplicationContext();
            packageName = applicationContext.getPackageName();
            sharedProcessBA = new SharedProcessBA();
            htSubs = new HashMap<String, Method>();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    // A class instance's BA: its subs are the instance's methods.
    public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = ba.context;
        this.activity = ba.activity;
        this.vg = ba.vg;
        this.processBA = ba.processBA == null ? ba : ba.processBA;
        this.sharedProcessBA = ba.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> c) {
        if (htSubs == null)
            htSubs = new HashMap<String, Method>();
        for (Method m : c.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        Method m = htSubs.get(event.toLowerCase(cul));
        // while the activity is paused its events are dropped, unless they are allowed then
        if (!allowDuringPause && (processBA == null ? this : processBA).activityPaused)
            return null;
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        senderHolder.set(sender);
        return invoke(m, eventsTarget, params);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissing, params));
    }

    public static Object invoke(Method m, Object target, Object[] params) {
        try {
            return m.invoke(target, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
    }

    /**
     * Only logs the exception and keeps none, unlike B4A, which stores it so that LastException
     * can return it later.
     */
    public void setLastException(Exception e) {
        Log.w("B4A", e);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String NumberToString(double value) {
        return value == (long) value ? Long.toString((long) value) : Double.toString(value);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }
}
