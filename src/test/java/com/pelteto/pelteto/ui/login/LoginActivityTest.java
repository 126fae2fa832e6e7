/*
 * Drives the login screen against accounts created on the test server. The first test enters a
 * wrong password, expects the server's error toast and no navigation, then logs in properly and
 * checks the stored user and that its credentials work on the server. The second checks the
 * empty-field toasts and that an account with an empty code name is sent to the profile screen.
 * Shared helpers create the account, fill in and submit the form, and wait for the next screen.
 */
package com.pelteto.pelteto.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Each account gets a unique email and the password "right", so a test picks success or
     * failure by the string it types.
     */
    private static String account(String codename) throws Exception {
        String account = "l" + unique() + "@example.com";
        call("/user/post_add", "email", account, "password", "right", "username", "小林", "gender", "0", "realname", codename);
        return account;
    }

    private static void login(LoginActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.edit_account)).setText(account);
        ((EditText) a.findViewById(R.id.edit_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce reset
        a.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Returns the class name of the next started activity and also requires the login screen to be
     * finishing.
     */
    private static String goesTo(final LoginActivity a) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor("next screen", () -> (next[0] = nextStarted(a)) != null);
        assertTrue(a.isFinishing());
        return next[0].getComponent().getClassName();
    }

    @Test
    public void wrongPasswordShowsServerMessageThenLogsIn() throws Exception {
        String codename = "c" + unique();
        String account = account(codename);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(a, account, "wrong");
        // The toast text must be exactly the message the server sends back for a bad password.
        waitFor("server's message", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(a));

        login(a, account, "right");
        assertEquals(MainActivity.class.getName(), goesTo(a));
        User user = new LocalStore(a.getApplication()).getUser();
        assertEquals(codename, user.getCodename());
        // the stored sign-in is the one the server accepts
        assertEquals(1, callAs(user, "/message/post_count").get("result").getAsInt());
    }

    @Test
    public void emptyFieldsRefusedAndNoCodeNameGoesToProfile() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(a, "", "right");
        // Checked right after the click with no wait, so this refusal is shown without waiting for
        // any server reply.
        assertEquals("请填写邮箱或手机号", ShadowToast.getTextOfLatestToast());
        // A password of a single space counts as missing.
        login(a, account(""), " ");
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(a));

        // Reuses the account left in the field by the previous call, which has an empty code name.
        login(a, ((EditText) a.findViewById(R.id.edit_account)).getText().toString(), "right");
        assertEquals(FillPersonInfoActivity.class.getName(), goesTo(a));
    }
}
