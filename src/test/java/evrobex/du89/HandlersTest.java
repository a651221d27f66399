/*
 * Tests for the main screen's handlers, driven through the Device helper. They cover the input
 * checks on the user field, text selection on focus or enter, the verify button, the options menu,
 * the login animation, and the button that opens the change-password page.
 */
package evrobex.du89;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HandlersTest extends AppTestBase {
    /**
     * Passes only when the whole text is selected, from 0 to its length; an empty field passes
     * with both ends at 0.
     */
    private static void assertAllSelected(EditText field) {
        assertEquals(0, field.getSelectionStart());
        assertEquals(field.length(), field.getSelectionEnd());
    }

    @Test
    public void userFieldChecksItsInput() throws Exception {
        device.launch();
        device.type("txtuser", "abcdef").enter("txtuser");
        assertEquals("", device.toast());
        assertEquals("abcdef", device.text("txtuser"));
        // A hyphen breaks the letters-and-digits rule: the field is cleared, and both a toast and
        // a dialog appear.
        device.type("txtuser", "ab-cd").enter("txtuser");
        assertEquals("只能是字母或数字的组合!", device.toast());
        assertTrue(device.dialog().contains("用户名不能少于6个英文字符!只能是字母或数字的组合!"));
        assertEquals("", device.text("txtuser"));
        // Here typing alone, without enter, is enough to raise the check.
        device.dismiss().type("txtuser", "abc-def");
        assertTrue(device.dialog().contains("用户名只能是字母或数字的组合!"));
        assertEquals("", device.text("txtuser"));
    }

    @Test
    public void fieldsSelectTheirText() throws Exception {
        device.launch();
        device.type("txtuser", "demo01").focus("txtuser");
        assertAllSelected(device.field("txtuser"));
        device.type("txtverify", "1234").focus("txtverify");
        assertAllSelected(device.field("txtverify"));
        // The caret is moved to 0 first, so only the enter handler can have selected everything
        // again.
        device.field("txtdanhao").setSelection(0);
        device.enter("txtdanhao");
        assertAllSelected(device.field("txtdanhao"));
    }

    @Test
    public void verifyButtonShowsANewNumber() throws Exception {
        device.launch();
        String number = device.text("animatedcounter1");
        assertNotEquals(number, device.click("ibverify").text("animatedcounter1"));
    }

    @Test
    public void menuShowsAboutAndExits() throws Exception {
        device.launch();
        // Dialogs shown at start are dismissed first, so the menu's dialog is the latest one.
        while (!device.dialog().isEmpty())
            device.dismiss();
        device.menu("关于");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        device.dismiss().menu("退出");
        // Exit leaves no current activity.
        assertNull(device.current());
    }

    @Test
    public void loginScreenAnimates() throws Exception {
        device.launch();
        assertNotNull(((ImageView) device.view("imgviewani")).getDrawable());
    }

    @Test
    public void changeButtonOpensTheChangePasswordPage() throws Exception {
        device.launch().click("btnchange");
        assertEquals("changepasspage", device.current().getLocalClassName());
        // The new page's counter holds six digits, and its layout also has a txtuser field.
        assertTrue(device.text("animatedcounter1").matches("\\d{6}"));
        assertTrue(device.visible("txtuser"));
    }
}
