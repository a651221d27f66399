// Stand-in for the B4A runtime (stubs/b4a): message boxes return at once, so no modal wait is left to end.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean closeDialogs) {
    }
}
