/*
 * Tests RegisterActivity2, the e-mail sign-up screen, opened from the login screen's link. The
 * first test fills every field, switches gender, registers, and expects MainActivity and a
 * finished screen, then logs in through the server to check what it stored. The second walks the
 * form's checks by clearing fields one by one, then shows that an e-mail the server already holds
 * is refused with the server's message and nothing is overwritten.
 */
package com.pelteto.pelteto.ui.register;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.login.LoginActivity;
import com.pelteto.pelteto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivity2Test extends AppTest {

    /** The e-mail sign-up screen as the login screen's link opens it. */
    private static RegisterActivity2 open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register_email).performClick();
        // The sign-up screen is built from the intent the login screen started.
        return Robolectric.buildActivity(RegisterActivity2.class, nextStarted(login)).setup().get();
    }

    private static void fill(RegisterActivity2 a, String email, String password, String repeat, String nick, String codename) {
        ((EditText) a.findViewById(R.id.edit_regiser_email)).setText(email);
        ((EditText) a.findViewById(R.id.edit_regiser_password)).setText(password);
        ((EditText) a.findViewById(R.id.edit_regiser_repeat_pw)).setText(repeat);
        ((EditText) a.findViewById(R.id.edit_regiser_nick)).setText(nick);
        ((EditText) a.findViewById(R.id.edit_regiser_command)).setText(codename);
    }

    @Test
    public void signUpByEmail() throws Exception {
        final RegisterActivity2 a = open();
        String email = "m" + unique() + "@example.com", codename = "c" + unique();
        fill(a, email, "pw789", "pw789", "阿花", codename);
        a.findViewById(R.id.edit_gender).performClick(); // 男 -> 女
        a.findViewById(R.id.button_regiser).performClick();

        final Intent[] main = new Intent[1];
        waitFor("main screen", () -> (main[0] = nextStarted(a)) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Logging in through the server with the new e-mail and password returns the stored user.
        JsonObject user = call("/user/post_login", "email", email, "password", "pw789").getAsJsonObject("user");
        assertEquals("阿花", user.get("username").getAsString());
        assertEquals(codename, user.get("codename").getAsString());
        assertEquals(1, user.get("gender").getAsInt()); // WOMAN
    }

    @Test
    public void fieldChecksAndServerRefusal() throws Exception {
        final RegisterActivity2 a = open();
        // This fill and the later one differ only in e-mail and repeated password, and only the
        // later one enables the button.
        fill(a, "m" + unique() + "@example.com", "pw1", "pw2", "阿花", "");
        assertFalse(a.findViewById(R.id.button_regiser).isEnabled());
        // The menu action runs the checks while the button is disabled; with mismatched passwords
        // the mismatch is reported.
        shadowOf(a).clickMenuItem(R.id.action_next);
        assertEquals("两次填写的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_regiser_repeat_pw)).setText("");
        shadowOf(a).clickMenuItem(R.id.action_next);
        assertEquals("请再一次填写密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_regiser_password)).setText("");
        shadowOf(a).clickMenuItem(R.id.action_next);
        // Password and repeat both empty report the password first, so it is checked before the
        // repeat.
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_regiser_email)).setText("not-an-email");
        shadowOf(a).clickMenuItem(R.id.action_next);
        // A bad e-mail is reported while the password is empty, so the e-mail comes first; the
        // order is e-mail empty, e-mail format, password, repeat, mismatch.
        assertEquals("邮箱地址有误", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_regiser_email)).setText("");
        shadowOf(a).clickMenuItem(R.id.action_next);
        assertEquals("请填写邮箱地址", ShadowToast.getTextOfLatestToast());

        // an account the server already holds: its message is shown and the screen stays
        String email = "m" + unique() + "@example.com";
        // The account is created through the server with the same e-mail before the form sends it.
        call("/user/post_add", "email", email, "password", "x", "username", "先来的", "gender", "0", "realname", "");
        fill(a, email, "pw1", "pw1", "阿花", "");
        assertTrue(a.findViewById(R.id.button_regiser).isEnabled());
        a.findViewById(R.id.button_regiser).performClick();
        waitFor("server's refusal", () -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started, and logging in shows the first account's name unchanged.
        assertNull(nextStarted(a));
        assertEquals("先来的", call("/user/post_login", "email", email, "password", "x")
                .getAsJsonObject("user").get("username").getAsString());
    }
}
