/*
 * Holds only an empty process-globals hook with nothing to set up.
 */
package evrobex.du89;

public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
