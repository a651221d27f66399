// Stand-in for the B4A runtime (stubs/b4a): a map that keeps its keys in the order they were put.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<Object, Object>());
    }

    public void Put(Object key, Object value) {
        getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public int getSize() {
        return getObject().size();
    }

    public Object GetKeyAt(int index) {
        return new ArrayList<Object>(getObject().keySet()).get(index);
    }

    public Object GetValueAt(int index) {
        return new ArrayList<Object>(getObject().values()).get(index);
    }
}
