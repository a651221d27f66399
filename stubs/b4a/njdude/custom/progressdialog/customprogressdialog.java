// Stand-in for the custom progress dialog library (stubs/b4a): the app only creates it; progress shows through Common.
package njdude.custom.progressdialog;

public class customprogressdialog {
}
