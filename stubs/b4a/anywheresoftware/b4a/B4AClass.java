// Stand-in for the B4A runtime (stubs/b4a): a class module instance holds its own BA.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
    }
}
