// Stand-in for the B4A runtime (stubs/b4a): a view that shows text.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    @Override
    protected View newView(Context context) {
        return new TextView(context);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }
}
