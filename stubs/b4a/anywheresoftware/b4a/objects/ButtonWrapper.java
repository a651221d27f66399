// Stand-in for the B4A runtime (stubs/b4a): a button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected View newView(Context context) {
        return new Button(context);
    }

    public BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable(getObject().getResources(), bitmap);
        getObject().setBackground(d);
        return d;
    }
}
