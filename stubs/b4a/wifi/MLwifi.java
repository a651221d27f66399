// Stand-in for the MLwifi library (stubs/b4a): the app only creates it.
package wifi;

public class MLwifi {
}
