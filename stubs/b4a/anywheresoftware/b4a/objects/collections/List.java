// Stand-in for the B4A runtime (stubs/b4a): a list.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public int getSize() {
        return getObject().size();
    }

    public Object Get(int index) {
        return getObject().get(index);
    }
}
