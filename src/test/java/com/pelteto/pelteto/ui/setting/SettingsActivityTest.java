/*
 * Covers the settings screen's manual update check and the feedback screen, both against the test
 * server. The update test publishes successive releases and tries each dialog's buttons: putting
 * off an optional release does nothing, and accepting one starts TaskService. Putting off a forced
 * release closes the app, which ShadowClosingActivity records in a static flag. The feedback test
 * reads the server's stored feedback through reflection, to see that blank text is refused and
 * real text arrives.
 */
package com.pelteto.pelteto.ui.setting;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ShadowClosingActivity;
import com.pelteto.pelteto.service.TaskService;
import com.pelteto.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTest {

    @After
    public void noNewerRelease() {
        // Publishes release 10002 with no title, text or bytes. The check answers "已经是最新版本" for
        // it, so later tests find no newer release on offer.
        server.publishRelease(10002, "1.0.2", "", "", 0, new byte[0]);
    }

    @Test
    public void checksForUpdateByHand() throws Exception {
        // Also called first, so this test starts with no newer release whatever ran before it.
        noNewerRelease();
        signIn(signUp("小明"));
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        a.findViewById(R.id.btn_check_update).performClick();
        waitFor("no update", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Arguments, judging by what the dialog shows: version code, version name, title, content
        // text, a forced flag (0 here, 1 below) and bytes.
        server.publishRelease(10003, "1.0.3", "发现新版本", "修复若干问题", 0, new byte[1]);
        a.findViewById(R.id.btn_check_update).performClick();
        // null as previous because no update dialog has been shown yet, so any showing dialog with
        // the right title matches.
        MaterialDialog later = waitForUpdateDialog(null);
        later.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(a.isFinishing());
        // Putting off an optional release neither closes the screen nor starts a service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        a.findViewById(R.id.btn_check_update).performClick();
        // Passing the dismissed dialog stops the wait from matching it again, since it stays the
        // latest dialog until a new one shows.
        MaterialDialog install = waitForUpdateDialog(later);
        install.getActionButton(DialogAction.POSITIVE).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TaskService.class.getName(), service.getComponent().getClassName());

        server.publishRelease(10004, "1.0.4", "发现新版本", "修复若干问题", 1, new byte[1]);
        a.findViewById(R.id.btn_check_update).performClick();
        // Reset here so the assertion below sees only a close caused by this dialog.
        ShadowClosingActivity.appClosed = false;
        waitForUpdateDialog(install).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue("a forced release put off closes the app", ShadowClosingActivity.appClosed);
    }

    @Test
    public void sendsFeedback() throws Exception {
        signIn(signUp("小明"));
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.btn_feedback).performClick();
        Intent next = nextStarted(s);
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());

        final FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        // Counted before sending, so the blank attempt can be shown to add nothing.
        int held = feedbacks().size();
        ((EditText) f.findViewById(R.id.edit_feedback)).setText("   ");
        // Text made only of spaces is refused as empty.
        f.findViewById(R.id.btn_send).performClick();
        assertEquals("请填写反馈内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(held, feedbacks().size());

        String text = "希望加个夜间模式 " + unique();
        ((EditText) f.findViewById(R.id.edit_feedback)).setText(text);
        f.findViewById(R.id.btn_send).performClick();
        // The feedback screen finishing is the sign that the send went through; the method
        // reference serves as waitFor's condition.
        waitFor("feedback sent", f::isFinishing);
        assertEquals("感谢你的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedbacks().contains(text));
    }

    private static MaterialDialog waitForUpdateDialog(final MaterialDialog previous) throws Exception {
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString().equals("发现新版本"));
        // The wait above already proved the latest dialog is a showing MaterialDialog, so this
        // cast holds.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复若干问题", d.getContentView().getText().toString());
        return d;
    }

    /** The server keeps feedback with no route to read it back. */
    @SuppressWarnings("unchecked")
    private static List<String> feedbacks() throws Exception {
        Field field = StubServer.class.getDeclaredField("feedbacks");
        field.setAccessible(true);
        // field.get returns the server's own list, so size() and contains() see feedback as it
        // arrives.
        return (List<String>) field.get(server);
    }
}
