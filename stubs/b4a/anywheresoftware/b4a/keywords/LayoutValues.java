// Stand-in for the B4A runtime's keywords (stubs/b4a): the values a designer script is given beside its views.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
