/*
 * Drives the sign-up and password-reset flows end to end under Robolectric against the server that
 * AppTest provides. Each test opens the register screen with the intent that the login screen's
 * link starts. It then walks the fragment steps (phone and SMS code, password, profile) by typing
 * into fields and firing the toolbar's next action. The helpers treat the fragment in
 * R.id.container as the current step and wait for it to change, because steps only move on after
 * the server answers. Tests check toasts, whether a dialog is still showing, the started intent,
 * the locally stored user, and a login against the server.
 */
package com.pelteto.pelteto.ui.register;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.login.LoginActivity;
import com.pelteto.pelteto.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    /**
     * Controller of the screen built by open(). close() destroys it after each test, and
     * codeCanBeAskedAgainAfterARefusalOrAFailure uses it to recreate the screen.
     */
    private ActivityController<RegisterActivity> controller;

    @After
    public void close() {
        // RxBus is static: a live screen of an earlier test would take this test's events
        if (controller != null) controller.destroy();
    }

    /** The register screen as the login screen's link opens it. */
    private RegisterActivity open(int link) {
        // Starting from the real login screen gives the register screen exactly the intent that
        // link builds. That intent selects sign-up (tv_register) or reset (tv_reset_password), as
        // the reset test's toolbar title shows.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        // nextStarted gives the intent the login screen started on the click. setup() takes the
        // new screen through create, start and resume, so its first step is attached before the
        // test types.
        controller = Robolectric.buildActivity(RegisterActivity.class, nextStarted(login)).setup();
        return controller.get();
    }

    private static Fragment top(RegisterActivity a) {
        // After next() this changes only once the screen has swapped in the following step. That
        // is why step() waits on it rather than reading it straight away.
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    /**
     * Invokes the toolbar's next item as a tap would, so the step runs its own field checks. This
     * assumes the current step's view holds an R.id.toolbar with that item.
     */
    private static void next(Fragment f) {
        ((Toolbar) f.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_next, 0);
    }

    private static GetCodeFragment askCode(RegisterActivity a, String phone) throws Exception {
        final GetCodeFragment f = (GetCodeFragment) top(a);
        type(f, R.id.phone, phone);
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce reset
        f.getView().findViewById(R.id.btn_code).performClick();
        // response is set when the server answers the code request. Its code field is the SMS
        // code, which callers type into R.id.code as a user would from the message.
        waitFor("the SMS code", () -> f.response != null);
        return f;
    }

    private static <T extends Fragment> T step(final RegisterActivity a, final Class<T> type) throws Exception {
        // Waits by class, not by identity, because the screen creates the step fragments itself.
        // The simple class name is the description passed to waitFor.
        waitFor(type.getSimpleName(), () -> type.isInstance(top(a)));
        return type.cast(top(a));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean waiting() {
        // True only while the most recent dialog is up. The failure tests use it to see that the
        // wait dialog was dismissed, which assumes that dialog was the latest one shown.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** Signs up by phone up to the profile step, with nick and code name typed in. */
    private static Fragment profileStep(RegisterActivity a, String phone, String codename) throws Exception {
        GetCodeFragment getCode = askCode(a, phone);
        // The toast and the code button's switch to its sent label together show that the code
        // request succeeded.
        assertEquals("验证码已发送", toast());
        assertEquals("已发送", ((Button) getCode.getView().findViewById(R.id.btn_code)).getText().toString());
        type(getCode, R.id.code, getCode.response.code); // what the SMS brought
        next(getCode);

        Fragment password = step(a, FillPasswordFragment.class);
        type(password, R.id.edit_regiser_password, "pw123");
        type(password, R.id.edit_regiser_repeat_pw, "pw123");
        next(password);

        Fragment info = step(a, FillPersonInfoFragment.class);
        type(info, R.id.tv_nick, "小明");
        // next is not pressed here, so each test can pick an avatar or take the server down before
        // the profile is sent.
        type(info, R.id.tv_command, codename);
        return info;
    }

    @Test
    public void signUpByPhoneWithAvatar() throws Exception {
        final RegisterActivity a = open(R.id.tv_register);
        // unique() keeps this phone and code name apart from accounts already on the server, so
        // neither is refused as taken.
        String phone = "139" + unique();
        String codename = "c" + unique();
        Fragment info = profileStep(a, phone, codename);
        info.getView().findViewById(R.id.btn_avatar).performClick();
        // PickCrop.answer delivers a picked and cropped image to the screen and returns its bytes.
        // Those bytes are compared below with what the server serves as avatar1.
        byte[] avatar = PickCrop.answer(a);
        next(info);

        // A one-element array lets the lambda hand out the intent it saw, because a lambda cannot
        // assign a local variable.
        final Intent[] main = new Intent[1];
        waitFor("main screen", () -> (main[0] = nextStarted(a)) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // The register screen removes itself once the main screen is started.
        assertTrue(a.isFinishing());
        assertEquals(codename, new LocalStore(a.getApplication()).getUser().getCodename());

        // Logging in with the phone in the email field and the typed password proves the account
        // exists with that password. The returned user then shows that the nick, code name and
        // avatar reached the server.
        JsonObject user = call("/user/post_login", "email", phone, "password", "pw123").getAsJsonObject("user");
        assertEquals("小明", user.get("username").getAsString());
        assertEquals(codename, user.get("codename").getAsString());
        assertArrayEquals(avatar, PickCrop.fetch(user.get("avatar1").getAsString()));
    }

    @Test
    public void failedAvatarUploadHidesTheWait() throws Exception {
        final RegisterActivity a = open(R.id.tv_register);
        Fragment info = profileStep(a, "135" + unique(), "c" + unique());
        info.getView().findViewById(R.id.btn_avatar).performClick();
        PickCrop.answer(a);
        // With the server down when next is pressed, the avatar upload fails. The test checks that
        // this failure also dismisses the wait dialog.
        serverDown();
        next(info);
        waitFor("the upload to fail", () -> "上传头像失败，请重试！".equals(toast()));
        assertFalse(waiting());
    }

    @Test
    public void failedProfileUpdateHidesTheWait() throws Exception {
        // The other account's code name makes the server refuse this profile, leaving the screen
        // on the profile step.
        User other = signUp("别人");
        final RegisterActivity a = open(R.id.tv_register);
        Fragment info = profileStep(a, "134" + unique(), other.getCodename());
        info.getView().findViewById(R.id.btn_avatar).performClick();
        PickCrop.answer(a);
        next(info);
        waitFor("the taken code name", () -> "代号已被使用".equals(toast()));

        serverDown();
        next(info); // signed up already: only the profile is sent again
        waitFor("the update to fail", () -> "更新资料失败，请重试！".equals(toast()));
        assertFalse(waiting());
        // No new screen and no finishing: the failed update leaves the user on the profile step to
        // retry.
        assertTrue(nextStarted(a) == null && !a.isFinishing());
    }

    @Test
    public void codeCanBeAskedAgainAfterARefusalOrAFailure() throws Exception {
        String phone = "133" + unique();
        // Adds the phone straight through the server, so the code request below is refused as
        // already registered.
        call("/user/post_add", "email", phone, "password", "pw", "username", "老李", "gender", "0", "realname", "c" + unique());
        open(R.id.tv_register);
        // Recreating checks that the restored screen keeps a single step fragment rather than
        // adding a second one. The rest of the test uses the recreated activity.
        controller.recreate();
        RegisterActivity a = controller.get();
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        GetCodeFragment getCode = (GetCodeFragment) top(a);
        final Button button = (Button) getCode.getView().findViewById(R.id.btn_code);
        type(getCode, R.id.phone, phone);
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        waitFor("the refusal", () -> "该手机号已注册".equals(toast()));
        // The code button must be enabled again after the refusal, or the user could not ask
        // again.
        assertTrue(button.isEnabled());

        serverDown();
        // Idling again lets the click debounce reset, as in askCode, so the second click is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        waitFor("the failure", () -> "获取验证码失败，请重试".equals(toast()));
        assertTrue(button.isEnabled());
        assertFalse(waiting());
    }

    @Test
    public void resetPasswordByPhoneThenLogsIn() throws Exception {
        String phone = "137" + unique();
        call("/user/post_add", "email", phone, "password", "old", "username", "老王", "gender", "0", "realname", "c" + unique());
        // Opened through the reset link, the same screen changes the password of an existing phone
        // account instead of creating one.
        final RegisterActivity a = open(R.id.tv_reset_password);
        GetCodeFragment getCode = askCode(a, phone);
        type(getCode, R.id.code, getCode.response.code);
        next(getCode);

        Fragment password = step(a, FillPasswordFragment.class);
        // The password step's title is how reset mode shows itself.
        assertEquals("重置密码", ((Toolbar) password.getView().findViewById(R.id.toolbar)).getTitle().toString());
        type(password, R.id.edit_regiser_password, "new456");
        type(password, R.id.edit_regiser_repeat_pw, "new456");
        next(password);

        final Intent[] main = new Intent[1];
        waitFor("main screen", () -> (main[0] = nextStarted(a)) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // The stored user is the existing account, with the name it was added under.
        assertEquals("老王", new LocalStore(a.getApplication()).getUser().getUsername());
        // A result of 1 for the new password and 0 for the old one shows that the reset replaced
        // it.
        assertEquals(1, call("/user/post_login", "email", phone, "password", "new456").get("result").getAsInt());
        assertEquals(0, call("/user/post_login", "email", phone, "password", "old").get("result").getAsInt());
    }

    @Test
    public void fieldChecksRefuseEachStep() throws Exception {
        final RegisterActivity a = open(R.id.tv_register);
        GetCodeFragment getCode = (GetCodeFragment) top(a);
        // Each next() below is refused in the order the step checks: a phone first, then a
        // requested code, then a typed code, then a matching code.
        next(getCode);
        assertEquals("请先输入手机号！", toast());
        // The code button runs the same phone check as next.
        getCode.getView().findViewById(R.id.btn_code).performClick();
        assertEquals("请先输入手机号！", toast());
        String phone = "136" + unique();
        type(getCode, R.id.phone, phone);
        next(getCode);
        assertEquals("请先获取验证码！", toast());
        // askCode types the same phone again and waits for the code, so only the code field is
        // left empty.
        askCode(a, phone);
        next(getCode);
        assertEquals("请填写验证码！", toast());
        // The leading x makes a code that cannot equal the sent one.
        type(getCode, R.id.code, "x" + getCode.response.code);
        next(getCode);
        assertEquals("验证码错误！", toast());
        type(getCode, R.id.code, getCode.response.code);
        next(getCode);

        Fragment password = step(a, FillPasswordFragment.class);
        next(password);
        assertEquals("请填写密码", toast());
        type(password, R.id.edit_regiser_password, "pw1");
        next(password);
        assertEquals("请再一次填写密码", toast());
        type(password, R.id.edit_regiser_repeat_pw, "pw2");
        next(password);
        assertEquals("两次填写的密码不一致", toast());
        // A mismatch keeps the password step on top.
        assertSame(password, top(a));
        type(password, R.id.edit_regiser_repeat_pw, "pw1");
        next(password);

        Fragment info = step(a, FillPersonInfoFragment.class);
        EditText nick = (EditText) info.getView().findViewById(R.id.tv_nick);
        // Eleven characters are set. The field shows a toast and keeps only the first ten, as the
        // next assertion checks.
        nick.setText("一二三四五六七八九十多");
        assertEquals("昵称最多10个字！", toast());
        assertEquals("一二三四五六七八九十", nick.getText().toString());
        nick.setText("");
        // With both fields empty the tv_command toast comes first, so that field is checked before
        // the nick.
        next(info);
        assertEquals("请填写口令", toast());
        type(info, R.id.tv_command, "c" + unique());
        next(info);
        assertEquals("请填写昵称", toast());
        nick.setText("小明");
        next(info);
        // With code name and nick filled in, the avatar is the last check.
        assertEquals("请先设置头像", toast());
        assertTrue(nextStarted(a) == null && !a.isFinishing());
        // The login result of 0 shows that none of the refused steps created an account.
        assertEquals(0, call("/user/post_login", "email", phone, "password", "pw1").get("result").getAsInt());
    }
}
