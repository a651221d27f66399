// Stand-in for the B4A runtime (stubs/b4a): a view with its position kept in absolute layout parameters.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    // A panel; the wrappers of other views create their own.
    protected View newView(Context context) {
        return new BALayout(context);
    }

    @SuppressWarnings("unchecked")
    public void Initialize(BA ba, String eventName) {
        setObject((T) newView(ba.context));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    protected void innerInitialize(final BA ba, final String eventName) {
        // Only _click is wired; B4A's views also raise _longclick when that sub exists.
        if (ba.subExists(eventName + "_click"))
            getObject().setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
    }

    protected AbsoluteLayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (!(p instanceof AbsoluteLayout.LayoutParams))
            getObject().setLayoutParams(p = new AbsoluteLayout.LayoutParams(p == null ? -2 : p.width, p == null ? -2 : p.height, 0, 0));
        return (AbsoluteLayout.LayoutParams) p;
    }

    public int getLeft() {
        return lp().x;
    }

    public int getTop() {
        return lp().y;
    }

    public int getWidth() {
        return lp().width;
    }

    public int getHeight() {
        return lp().height;
    }

    public void setLeft(int left) {
        AbsoluteLayout.LayoutParams p = lp();
        p.x = left;
        getObject().setLayoutParams(p);
    }

    public void setTop(int top) {
        AbsoluteLayout.LayoutParams p = lp();
        p.y = top;
        getObject().setLayoutParams(p);
    }

    public void setWidth(int width) {
        AbsoluteLayout.LayoutParams p = lp();
        p.width = width;
        getObject().setLayoutParams(p);
    }

    public void setHeight(int height) {
        AbsoluteLayout.LayoutParams p = lp();
        p.height = height;
        getObject().setLayoutParams(p);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }
}
