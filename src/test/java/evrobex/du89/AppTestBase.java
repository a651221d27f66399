/*
 * Base class for the Robolectric tests: it resets the process-wide statics and gives each test a
 * new Device.
 */
package evrobex.du89;

import device.Device;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Each test starts the app as a new process on a new phone: Robolectric keeps the modules' statics between tests.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Device device;

    @Before
    public void newProcess() throws Exception {
        main.processBA = null;
        displayluzi.processBA = null;
        changepasspage.processBA = null;
        // The flag is cleared through reflection with access checks turned off, so the next launch
        // starts as a new process would.
        java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        device = new Device();
    }
}
