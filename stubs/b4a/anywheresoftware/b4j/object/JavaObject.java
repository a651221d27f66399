// Stand-in for the JavaObject library (stubs/b4a): calls a method of the wrapped object by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    // The public method of that name whose parameters take the arguments, primitive ones through their boxes.
    public Object RunMethod(String name, Object[] args) throws Exception {
        for (Method m : getObject().getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            boolean fits = m.getName().equals(name) && types.length == args.length;
            for (int i = 0; fits && i < types.length; i++)
                fits = args[i] == null ? !types[i].isPrimitive() : MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]);
            if (fits)
                return m.invoke(getObject(), args);
        }
        throw new NoSuchMethodException(name);
    }
}
