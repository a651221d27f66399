// Stand-in for the B4A runtime's layout loader (stubs/b4a). A layout is the asset "<name>.layout", one view a line:
// name type left top width height [text], positions in dip; type is Button, EditText, ImageView, Label, Panel or a
// custom view class of the module's package. An image view's [text] is the colour (#RRGGBB) of the solid placeholder
// it shows until the app gives it a bitmap. A button's text has its whole place, without padding. Each view gets its
// name as tag and as event name, is bound to the module's field "_<name>", and then the designer script LS_<name>
// places the views.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw;

        public ViewWrapperAndAnchor(ViewWrapper<View> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    // Scales every view for a screen larger or smaller than the designer's 320 x 430 dip.
    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> lcw) {
        View any = lcw.values().iterator().next().vw.getObject();
        View root = (View) any.getParent();
        double s = 1 + scaleRate * ((root.getWidth() + root.getHeight()) / BALayout.deviceScale / (320 + 430) - 1);
        for (ViewWrapperAndAnchor a : lcw.values()) {
            ViewWrapper<View> v = a.vw;
            v.setLeft((int) (v.getLeft() * s));
            v.setTop((int) (v.getTop() * s));
            v.setWidth((int) (v.getWidth() * s));
            v.setHeight((int) (v.getHeight() * s));
        }
    }

    public static void LoadLayout(String name, BA ba, BALayout parent) throws Exception {
        Object module = ba.activity;
        String pkg = module.getClass().getPackage().getName();
        HashMap<String, ViewWrapperAndAnchor> lcw = new HashMap<String, ViewWrapperAndAnchor>();
        float d = BALayout.deviceScale;
        BufferedReader r = new BufferedReader(new InputStreamReader(File.OpenInput(File.getDirAssets(), name + ".layout"),
                StandardCharsets.UTF_8));
        for (String line; (line = r.readLine()) != null;) {
            String[] f = line.trim().split("\\s+", 7);
            if (f.length < 6 || f[0].startsWith("#"))
                continue;
            String text = f.length > 6 ? f[6] : "";
            ViewWrapper<?> w = f[1].equals("Button") ? new ButtonWrapper() : f[1].equals("EditText") ? new EditTextWrapper()
                    : f[1].equals("ImageView") ? new ImageViewWrapper() : f[1].equals("Label") ? new LabelWrapper()
                    : new ViewWrapper<View>();
            w.Initialize(ba, f[0]);
            View v = w.getObject();
            v.setTag(f[0]);
            if (v instanceof Button)
                v.setPadding(0, 0, 0, 0);
            parent.addView(v, new AbsoluteLayout.LayoutParams((int) (Integer.parseInt(f[4]) * d),
                    (int) (Integer.parseInt(f[5]) * d), (int) (Integer.parseInt(f[2]) * d), (int) (Integer.parseInt(f[3]) * d)));
            Object bound = null;
            if (v instanceof EditText)
                ((EditText) v).setHint(text);
            else if (v instanceof TextView)
                ((TextView) v).setText(text);
            else if (v instanceof ImageView && !text.isEmpty())
                ((ImageView) v).setImageDrawable(new ColorDrawable(Color.parseColor(text)));
            else if (!f[1].equals("Panel") && !f[1].equals("ImageView")) {
                bound = Class.forName(pkg + "." + f[1]).getDeclaredConstructor().newInstance();
                Common.CallSubNew(ba, bound, "initialize", ba, module.getClass(), f[0]);
                LabelWrapper label = new LabelWrapper();
                label.Initialize(ba, "");
                label.setText(text);
                Map props = new Map();
                props.Initialize();
                Common.CallSubNew(ba, bound, "designercreateview", v, label, props);
            }
            lcw.put(f[0], new ViewWrapperAndAnchor(AbsObjectWrapper.ConvertToWrapper(new ViewWrapper<View>(), v)));
            Field field;
            try {
                field = module.getClass().getField("_" + f[0]);
            } catch (NoSuchFieldException e) {
                continue;
            }
            if (bound == null)
                bound = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) field.getType().getDeclaredConstructor().newInstance(), v);
            field.set(Modifier.isStatic(field.getModifiers()) ? null : module, bound);
        }
        r.close();
        Class.forName(pkg + ".designerscripts.LS_" + name).getMethod("LS_general", BA.class, View.class,
                LayoutValues.class, java.util.Map.class, java.util.Map.class, int.class, int.class, float.class)
                .invoke(null, ba, parent, new LayoutValues(), new HashMap<Object, Object>(), lcw, parent.getWidth(),
                        parent.getHeight(), d);
    }
}
