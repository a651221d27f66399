// Device stand-in (stubs/device): runs the app under Robolectric as a phone would. It starts main from the launcher
// with the permissions the app asks for allowed, acts as a user on the named views, lets the app run (main looper and
// HTTP jobs) and starts each activity the app starts. Tests drive the app through it, and Start reads it from stdin.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.samples.httputils2.httputils2service;

import evrobex.du89.main;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class Device {
    // The activities started and not yet finished, the one on screen first.
    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    // Starts the app from its icon; a user has allowed every permission it asks for.
    public Device launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, main.class);
        start(intent);
        return settle();
    }

    // As Android does: the activity on screen pauses, the new one comes up, and the old one stops, or ends if finishing.
    private void start(Intent intent) throws Exception {
        ActivityController<? extends Activity> old = stack.peek();
        if (old != null)
            old.pause();
        // Every start pushes a new activity; the intent flags and launch modes Android honours are
        // ignored.
        stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup());
        if (old != null && old.get().isFinishing()) {
            stack.remove(old);
            old.stop().destroy();
        } else if (old != null)
            old.stop();
    }

    // Lets the app run until its HTTP jobs have answered and the main looper has caught up.
    public Device settle() throws Exception {
        for (int quiet = 0, i = 0; quiet < 5 && i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            quiet = httputils2service._taskidtojob.isEmpty() ? quiet + 1 : 0;
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null)
                start(started);
            else if (current() != null && current().isFinishing()) {
                // The finished activity stops and is destroyed before the one beneath restarts,
                // whereas Android resumes the one beneath first and stops the finished one after.
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty())
                    stack.peek().restart().resume();
            }
            Thread.sleep(quiet > 0 ? 0 : 10);
        }
        return this;
    }

    // The view whose tag is the layout name.
    public View view(String name) {
        View v = current().getWindow().getDecorView().findViewWithTag(name);
        if (v == null)
            throw new IllegalArgumentException("no view " + name);
        return v;
    }

    // The text field of a view: itself or, for a custom view, the one inside it.
    public EditText field(String name) {
        for (View v : all(view(name)))
            if (v instanceof EditText)
                return (EditText) v;
        throw new IllegalArgumentException(name + " has no text field");
    }

    private static List<View> all(View v) {
        List<View> list = new ArrayList<View>();
        list.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                list.addAll(all(((ViewGroup) v).getChildAt(i)));
        return list;
    }

    // The text a view shows: its own or, for a custom view, that of the first text view inside it.
    public String text(String name) {
        for (View v : all(view(name)))
            if (v instanceof TextView)
                return ((TextView) v).getText().toString();
        return "";
    }

    public boolean visible(String name) {
        return view(name).isShown();
    }

    public Device type(String name, String text) throws Exception {
        field(name).setText(text);
        return settle();
    }

    public Device enter(String name) throws Exception {
        field(name).onEditorAction(EditorInfo.IME_ACTION_DONE);
        return settle();
    }

    public Device focus(String name) throws Exception {
        View v = view(name) instanceof EditText ? view(name) : field(name);
        v.requestFocus();
        return settle();
    }

    public Device click(String name) throws Exception {
        // performClick reaches the view even when it is hidden, disabled or under a dialog, which
        // a user's tap on a device could not.
        view(name).performClick();
        return settle();
    }

    public Device menu(String title) throws Exception {
        RoboMenu menu = new RoboMenu(current());
        // Only onCreateOptionsMenu runs; Android also calls onPrepareOptionsMenu before showing
        // the menu.
        current().onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().equals(title))
                ((RoboMenuItem) menu.getItem(i)).click();
        return settle();
    }

    public Device back() throws Exception {
        // The activity gets the back press even while a dialog shows; on a device the dialog on
        // top takes it first.
        current().onBackPressed();
        return settle();
    }

    private static List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<Dialog>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing())
                showing.add(d);
        return showing;
    }

    // The texts of each dialog on screen, in brackets, the last one shown last.
    public String dialog() {
        StringBuilder b = new StringBuilder();
        for (Dialog d : dialogs()) {
            StringBuilder texts = new StringBuilder();
            for (View v : all(d.getWindow().getDecorView()))
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().length() > 0)
                    texts.append(texts.length() > 0 ? " | " : "").append(((TextView) v).getText().toString().trim());
            b.append("[").append(texts).append("]");
        }
        return b.toString();
    }

    public Device dismiss() throws Exception {
        List<Dialog> showing = dialogs();
        // Dismissed, not cancelled, so no cancel listener runs, while a device's back press
        // cancels a cancelable dialog.
        if (!showing.isEmpty())
            showing.get(showing.size() - 1).dismiss();
        return settle();
    }

    public String toast() {
        // The latest toast stays readable here however long ago it was shown; a device hides it
        // after a few seconds.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    // What the screen shows: the activity, the dialogs, the last toast, and each visible named view with its text.
    public String screen() {
        StringBuilder b = new StringBuilder("activity: ").append(current() == null ? "none" : current().getLocalClassName());
        b.append("\ndialog: ").append(dialog()).append("\ntoast: ").append(toast());
        if (current() != null)
            for (View v : all(current().getWindow().getDecorView()))
                if (v.getTag() instanceof String && v.isShown())
                    b.append("\n  ").append(v.getTag()).append(": ").append(text((String) v.getTag()));
        return b.toString();
    }

    public void png(String file) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : dialogs()) {
            View w = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - w.getWidth()) / 2f, (root.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // One user action a line: type VIEW TEXT, enter VIEW, focus VIEW, click VIEW, menu TITLE, dismiss, back, launch,
    // screen, png FILE.
    public void act(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
            case "enter": enter(w[1]); break;
            case "focus": focus(w[1]); break;
            case "click": click(w[1]); break;
            case "menu": menu(line.trim().substring(5).trim()); break;
            case "dismiss": dismiss(); break;
            case "back": back(); break;
            case "launch": launch(); break;
            case "png": png(w[1]); break;
            case "screen": case "": settle(); break;
            default: throw new IllegalArgumentException("unknown action " + w[0]);
        }
    }
}
