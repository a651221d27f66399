// Stand-in for the B4A runtime (stubs/b4a): an image view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected View newView(Context context) {
        return new ImageView(context);
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }

    // FILL stretches the bitmap over the view; any other gravity keeps its proportions.
    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
    }
}
