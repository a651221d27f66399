// Stand-in for the B4A runtime (stubs/b4a): an activity that collects the menu items its module adds.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
