// Stand-in for the B4A runtime (stubs/b4a): the activity's own panel, its layouts, title and menu.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.LoadLayout(layoutFile, ba, getObject());
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title.toString(), null, eventName, false));
    }

    public void Finish() {
        ba.activity.finish();
    }
}
