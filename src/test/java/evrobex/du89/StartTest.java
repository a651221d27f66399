/*
 * Start-up tests for the main screen: a fresh install shows the registration fields with a new
 * invite base, and a saved key fills in the user name and hides those fields.
 */
package evrobex.du89;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void freshInstallShowsTheRegistrationFieldsWithANewInviteBase() throws Exception {
        device.launch();
        assertEquals("main", device.current().getLocalClassName());
        // The invite base is 666 followed by 14 more digits.
        assertTrue(device.text("txtdanhao").matches("666\\d{14}"));
        assertEquals("", device.text("txtuser"));
        assertEquals("", device.text("txtpass"));
        // On a fresh start the counter has six digits, each from 1 to 8.
        assertTrue(device.text("animatedcounter1").matches("[1-8]{6}"));
        // Each name is passed as the assertion message, so a failure names the view that is
        // hidden.
        for (String name : new String[] {"txtphone", "txtmail", "txtwechat", "txtqq", "btnregister", "txtmahao", "imgyaoqinma"})
            assertTrue(name, device.visible(name));
        // typed input keeps only the characters a field accepts
        EditText verify = device.field("txtverify");
        verify.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        verify.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        assertEquals("1", verify.getText().toString());
        // the invite base is saved, so the next start shows the same one
        String invite = device.text("txtdanhao");
        device.current().finish();
        device.launch();
        assertEquals(invite, device.text("txtdanhao"));
    }

    @Test
    public void savedKeyHidesTheRegistrationFields() throws Exception {
        device.launch();
        // The key is saved while main runs; finishing and then launching again makes the new start
        // read it.
        main._savecredentials("demo01", "secret1", "token1");
        device.current().finish();
        device.launch();
        assertEquals("demo01", device.text("txtuser"));
        assertFalse(device.visible("btnregister"));
        assertFalse(device.visible("txtdanhao"));
    }
}
