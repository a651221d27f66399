// Stand-in for the CustomListView library class (stubs/b4a): items stacked in a scroll view, a divider between them.
package b4a.example3;

import android.view.View;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview {
    public B4XViewWrapper _sv;
    private B4XViewWrapper base;
    private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();

    public static class _clvitem {
        public B4XViewWrapper Panel;
        public int Offset;
    }

    /**
     * Callback and event name are unused, so no ItemClick is raised as the library does.
     */
    public String _initialize(BA ba, Object callback, String eventName) {
        ScrollView sv = new ScrollView(ba.context);
        sv.addView(new BALayout(ba.context), new ScrollView.LayoutParams(-1, 0));
        _sv = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
        base = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new BALayout(ba.context));
        base.AddView(sv, 0, 0, -1, -1);
        return "";
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    public int _getsize() {
        return items.size();
    }

    public int _getdividersize() {
        return Common.DipToCurrent(2);
    }

    public _clvitem _getrawlistitem(int index) {
        return items.get(index);
    }

    // Adds the panel below the last item, a divider apart, and grows the scroll content to hold it.
    public String _add(B4XViewWrapper panel, Object value) {
        // The value is dropped; the library keeps it in the item for GetValue.
        _clvitem item = new _clvitem();
        item.Panel = panel;
        item.Offset = _sv.getScrollViewContentHeight();
        items.add(item);
        AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ScrollView) _sv.getObject()).getChildAt(0))
                .AddView((View) panel.getObject(), 0, item.Offset, panel.getWidth(), panel.getHeight());
        _sv.setScrollViewContentHeight(item.Offset + panel.getHeight() + _getdividersize());
        return "";
    }
}
