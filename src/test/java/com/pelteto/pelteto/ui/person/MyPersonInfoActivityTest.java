/*
 * Edits the signed-in user's own profile through MyPersonInfoActivity's dialogs and checks each
 * change in three places: the screen, the server's user record, and the user saved in LocalStore.
 * The avatar goes through the picker and crop that PickCrop answers, and a later nick change must
 * send back the uploaded avatar URL. The second test shows a code name held by another account is
 * refused and leaves all three places unchanged.
 */
package com.pelteto.pelteto.ui.person;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.register.PickCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyPersonInfoActivityTest extends AppTest {

    @Test
    public void editsNickCodeNameGenderAndAvatar() throws Exception {
        final User me = signUp("小明");
        MyPersonInfoActivity a = open(me);
        assertEquals(me.getCodename(), text(a, R.id.tc_command));
        // A new sign-up shows gender "男".
        assertEquals("男", text(a, R.id.tc_sex));

        input(a, R.id.btn_nick, "小红");
        waitForToast("更新昵称成功");
        // A unique code name so no other account already holds it.
        String code = "k" + unique();
        input(a, R.id.btn_command, code);
        waitForToast("更新口令成功");
        a.findViewById(R.id.btn_gender).performClick();
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // List item 1 is the second choice; the screen then shows "女" and the server stores gender
        // 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitForToast("更新性别成功");

        assertEquals("小红", text(a, R.id.tc_nick));
        assertEquals(code, text(a, R.id.tc_command));
        assertEquals("女", text(a, R.id.tc_sex));
        JsonObject held = onServer(me);
        assertEquals("小红", held.get("username").getAsString());
        assertEquals(code, held.get("codename").getAsString());
        assertEquals(1, held.get("gender").getAsInt());
        // The saved local user is updated as well as the server.
        assertEquals(code, new LocalStore(RuntimeEnvironment.getApplication()).getUser().getCodename());

        a.findViewById(R.id.btn_avatar).performClick();
        // PickCrop answers the pick and the crop and returns the bytes of the cropped picture.
        byte[] png = PickCrop.answer(a);
        // The upload is asynchronous, so the test polls until the server's record has avatar1.
        waitFor("avatar on the server", () -> onServer(me).has("avatar1"));
        String url = onServer(me).get("avatar1").getAsString();
        assertTrue(url, url.startsWith(server.url() + "/mi-user-avatar1/" + me.getId() + "/"));
        // The store serves the cropped PNG byte for byte.
        assertArrayEquals(png, PickCrop.fetch(url));

        // a later change sends the kept avatar along: it must be the uploaded URL, not the crop's path
        waitFor("the avatar kept", () -> url.equals(new LocalStore(RuntimeEnvironment.getApplication()).getUser().getAvatar1()));
        input(a, R.id.btn_nick, "小兰");
        waitForToast("更新昵称成功");
        // The nick change left the uploaded avatar URL in place on the server.
        assertEquals(url, onServer(me).get("avatar1").getAsString());
    }

    @Test
    public void codeNameTakenByAnotherIsRefused() throws Exception {
        User other = signUp("甲");
        User me = signUp("乙");
        MyPersonInfoActivity a = open(me);
        input(a, R.id.btn_command, other.getCodename());
        waitForToast("代号已被使用");
        // The screen, the server and the local store all keep the original code name.
        assertEquals(me.getCodename(), text(a, R.id.tc_command));
        assertEquals(me.getCodename(), onServer(me).get("codename").getAsString());
        assertEquals(me.getCodename(), new LocalStore(RuntimeEnvironment.getApplication()).getUser().getCodename());
    }

    private static MyPersonInfoActivity open(final User me) throws Exception {
        // Signing in before building makes the screen load this user; it is returned once the nick
        // has shown.
        signIn(me);
        final MyPersonInfoActivity a = Robolectric.buildActivity(MyPersonInfoActivity.class).setup().get();
        waitFor("profile", () -> me.getUsername().equals(text(a, R.id.tc_nick)));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitForToast(final String text) throws Exception {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JsonObject onServer(User u) throws Exception {
        // The server's view of the user's own record.
        return callAs(u, "/user/post_view", "viewid", u.getId()).getAsJsonObject("user");
    }

    /**
     * Clicks the button, fills the newest dialog's input and confirms it.
     */
    private static void input(Activity a, int button, String value) {
        a.findViewById(button).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText(value);
        d.getActionButton(DialogAction.POSITIVE).performClick();
    }
}
