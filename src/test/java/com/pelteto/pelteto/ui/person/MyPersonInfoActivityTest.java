package com.pelteto.pelteto.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPersonInfoActivityTest extends AppTest {

    @Test
    public void editsNickCodeNameGenderAndAvatar() throws Exception {
        final User me = signUp("小明");
        MyPersonInfoActivity a = open(me);
        assertEquals(me.getCodename(), text(a, R.id.tc_command));
        assertEquals("男", text(a, R.id.tc_sex));

        input(a, R.id.btn_nick, "小红");
        waitForToast("更新昵称成功");
        String code = "k" + unique();
        input(a, R.id.btn_command, code);
        waitForToast("更新口令成功");
        a.findViewById(R.id.btn_gender).performClick();
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitForToast("更新性别成功");

        assertEquals("小红", text(a, R.id.tc_nick));
        assertEquals(code, text(a, R.id.tc_command));
        assertEquals("女", text(a, R.id.tc_sex));
        JsonObject held = onServer(me);
        assertEquals("小红", held.get("username").getAsString());
        assertEquals(code, held.get("codename").getAsString());
        assertEquals(1, held.get("gender").getAsInt());
        assertEquals(code, new LocalStore(RuntimeEnvironment.getApplication()).getUser().getCodename());

        a.findViewById(R.id.btn_avatar).performClick();
        byte[] png = pickAndCrop(a);
        waitFor("avatar on the server", () -> onServer(me).has("avatar1"));
        String url = onServer(me).get("avatar1").getAsString();
        assertTrue(url, url.startsWith(server.url() + "/mi-user-avatar1/" + me.getId() + "/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void codeNameTakenByAnotherIsRefused() throws Exception {
        User other = signUp("甲");
        User me = signUp("乙");
        MyPersonInfoActivity a = open(me);
        input(a, R.id.btn_command, other.getCodename());
        waitForToast("代号已被使用");
        assertEquals(me.getCodename(), text(a, R.id.tc_command));
        assertEquals(me.getCodename(), onServer(me).get("codename").getAsString());
        assertEquals(me.getCodename(), new LocalStore(RuntimeEnvironment.getApplication()).getUser().getCodename());
    }

    private static MyPersonInfoActivity open(final User me) throws Exception {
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
        return callAs(u, "/user/post_view", "viewid", u.getId()).getAsJsonObject("user");
    }

    private static void input(Activity a, int button, String value) {
        a.findViewById(button).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText(value);
        d.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Picks a PNG in the system picker, then hands back the crop screen's PNG; returns the crop. */
    private static byte[] pickAndCrop(Activity a) throws Exception {
        ShadowActivity shadow = shadowOf(a);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = png(new File(a.getCacheDir(), "picked.png"));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivity();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = png(new File(out.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        return Files.readAllBytes(cropped.toPath());
    }

    private static File png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
