// Stand-in for the B4A runtime's keywords (stubs/b4a): regular expressions.
package anywheresoftware.b4a.keywords;

public class Regex {
    public static String[] Split(String pattern, String text) {
        return text.split(pattern);
    }
}
