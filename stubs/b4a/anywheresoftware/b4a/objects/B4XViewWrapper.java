// Stand-in for the B4A runtime (stubs/b4a): the cross-platform view, panel and bitmap wrappers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class B4XViewWrapper extends ViewWrapper<View> {
    public static class XUI {
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            ViewWrapper<View> panel = new ViewWrapper<View>();
            panel.Initialize(ba, eventName);
            return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel.getObject());
        }

        public boolean getIsB4J() {
            return false;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public B4XViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
    }

    /**
     * The duration is ignored and the view moves to its new place at once, while B4A animates the
     * change over that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView)
            ((ImageView) getObject()).setImageBitmap(bitmap);
        else
            getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    // The height of a scroll view's content panel.
    public int getScrollViewContentHeight() {
        return ((ViewGroup) getObject()).getChildAt(0).getLayoutParams().height;
    }

    public void setScrollViewContentHeight(int height) {
        View content = ((ViewGroup) getObject()).getChildAt(0);
        ViewGroup.LayoutParams p = content.getLayoutParams();
        p.height = height;
        content.setLayoutParams(p);
    }
}
