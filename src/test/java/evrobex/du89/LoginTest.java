/*
 * Login, registration and licence tests for the main screen, run against a local account server
 * where a test needs one. The helpers type the credentials together with the on-screen verify
 * number, press login and read the dialog text. They also read back the key row that a login
 * stores in T_KEY of main's database. Tests without startServer check what happens before any
 * request is made, or when the server cannot be reached.
 */
package evrobex.du89;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import server.AccountServer;

import java.io.FileReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class LoginTest extends AppTestBase {
    private HttpServer server;

    // The server stand-in, on the port the app's settings give, with one account.
    private void startServer() throws Exception {
        // settings.map is read as a Java properties file, so its endpointc entry must be a URL
        // with a port. The server listens there with one account: demo01, password secret1.
        Properties settings = new Properties();
        settings.load(new FileReader("src/main/assets/settings.map"));
        Path accounts = Files.createTempFile("accounts", ".txt");
        Files.writeString(accounts, "demo01 secret1\n");
        server = AccountServer.start(new URL(settings.getProperty("endpointc")).getPort(), accounts.toString());
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop(0);
    }

    // Types the fields and presses the login button; the answer's dialogs are on screen.
    private String login(String user, String pass) throws Exception {
        while (!device.dialog().isEmpty())
            device.dismiss();
        // The verify field gets the counter's current number, so that check passes unless a test
        // types another one.
        device.type("txtuser", user).type("txtpass", pass).type("txtverify", device.text("animatedcounter1"));
        return device.click("btnlogin").dialog();
    }

    private String[] key() {
        // Row 1 of T_KEY holds the saved key; its five columns come back as strings in this order.
        Cursor c = main._dbmain.ExecQuery("SELECT Flag, vipID, Username, Password, Token FROM T_KEY WHERE ID=1");
        c.moveToFirst();
        String[] row = {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)};
        c.close();
        return row;
    }

    @Test
    public void rightLoginSavesTheKeyAndOpensTheDisplay() throws Exception {
        startServer();
        device.launch();
        assertTrue(login("demo01", "secret1").contains("您的授权已过期"));
        String[] key = key();
        // F and 999 are the flag and vipID stored after this login, and the token must be 32
        // lowercase hex characters.
        assertEquals("F 999 demo01 secret1", String.join(" ", key[0], key[1], key[2], key[3]));
        assertTrue(key[4].matches("[0-9a-f]{32}"));
        // the key, with its password, is kept in the app's private folder, not in external storage
        assertTrue(new java.io.File(File.getDirInternal(), "du89.db").exists());
        assertFalse(new java.io.File(BA.applicationContext.getExternalFilesDir(null), "du89.db").exists());
        assertEquals("displayluzi", device.current().getLocalClassName());
        assertTrue(device.visible("panel1"));
        assertEquals(null, main.mostCurrent);
    }

    @Test
    public void wrongPasswordClearsTheFieldsAndTheFourthLocks() throws Exception {
        startServer();
        device.launch();
        for (int i = 1; i <= 4; i++) {
            String number = device.text("animatedcounter1");
            String dialog = login("demo01", "wrong11");
            assertTrue(dialog.contains("用户名或密码不正确!"));
            // Every wrong try shows the wrong-credentials message, but only the fourth adds the
            // lock message.
            assertEquals(i == 4, dialog.contains("多次尝试错误，IP已经被锁!"));
            assertEquals("", device.text("txtuser"));
            assertEquals("", device.text("txtpass"));
            // Each failed attempt also draws a new verify number.
            assertNotEquals(number, device.text("animatedcounter1"));
        }
        assertEquals("main", device.current().getLocalClassName());
    }

    @Test
    public void fieldChecksRefuseBeforeAnyRequest() throws Exception {
        device.launch();
        String number = device.text("animatedcounter1");
        assertTrue(login("abcde", "secret1").contains("用户名不能少于6个英文字符!"));
        // Assigning inside the call keeps the latest number for the next comparison.
        assertNotEquals(number, number = device.text("animatedcounter1"));
        assertTrue(login("demo01", "secret-1").contains("密码只能是字母或数字的组合!"));
        assertNotEquals(number, number = device.text("animatedcounter1"));
        // The user and password are valid, but a verify number of 1 never matches a six-digit
        // counter, so the contact dialog appears instead.
        device.dismiss().type("txtuser", "demo01").type("txtpass", "secret1").type("txtverify", "1");
        assertTrue(device.click("btnlogin").dialog().contains("examplevendor QQ:100000000"));
        assertNotEquals(number, device.text("animatedcounter1"));
        assertEquals("", device.toast());
    }

    @Test
    public void wrongInviteCodeStopsTheRegistration() throws Exception {
        device.launch();
        String number = device.text("animatedcounter1");
        device.type("txtuser", "newuser1").type("txtpass", "secret1").type("txtmahao", "1234567890123456");
        // A 16-digit invite code that fails the check stops registration, and the counter is
        // renewed.
        assertTrue(device.click("btnregister").dialog().contains("邀请码不正确，联系我们获取正确的邀请码!"));
        assertNotEquals(number, device.text("animatedcounter1"));
    }

    @Test
    public void savedLicenceIsCheckedAgainAtStart() throws Exception {
        startServer();
        device.launch();
        login("demo01", "secret1");
        // the licensed state, which only a licence server that grants it would give
        main._dbmain.ExecNonQuery("UPDATE T_KEY SET Flag='T' WHERE ID=1");
        device.launch();
        assertEquals("displayluzi", device.current().getLocalClassName());
        // With the saved token changed, the start stays on main, and the registration fields stay
        // hidden because a key is saved.
        main._dbmain.ExecNonQuery("UPDATE T_KEY SET Flag='T', Token='other' WHERE ID=1");
        device.launch();
        assertEquals("main", device.current().getLocalClassName());
        assertFalse(device.visible("btnregister"));
    }

    @Test
    public void serverDownShowsTheError() throws Exception {
        device.launch();
        login("demo01", "secret1");
        // With no server started the request fails, and its error appears as a toast beginning
        // with "Error: ".
        assertTrue(device.toast().startsWith("Error: "));
        assertEquals("main", device.current().getLocalClassName());
    }

    @Test
    public void licenceAnswersMapToCodes() throws Exception {
        // The answer's prefix and its true or false flag choose the code: LienceUser with true
        // gives 77 and with false gives 17, another prefix gives 44, and 0 comes back as 0.
        assertEquals("77", main._parselicenseresponse("LienceUser:demo01,true"));
        assertEquals("17", main._parselicenseresponse("LienceUser:demo01,false"));
        assertEquals("44", main._parselicenseresponse("Other:demo01,true"));
        assertEquals("0", main._parselicenseresponse("0"));
    }
}
