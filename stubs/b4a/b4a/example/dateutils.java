// Stand-in for the DateUtils library module (stubs/b4a): it has no process globals to set.
package b4a.example;

public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
