/*
 * Signs up a user with an empty code name, signs them in locally, and fills the profile screen: it
 * picks an avatar, enters a new nickname and code name, and taps next. It then checks the main
 * screen started, the code name was stored locally, and the server now holds the new nickname, the
 * new code name and the same avatar bytes.
 */
package com.pelteto.pelteto.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.main.MainActivity;
import com.pelteto.pelteto.ui.register.PickCrop;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FillPersonInfoActivityTest extends AppTest {

    @Test
    public void completesProfileOfUserWithoutCodeName() throws Exception {
        User me = signIn(signUp("旧名", "", "secret"));
        final FillPersonInfoActivity a = Robolectric.buildActivity(FillPersonInfoActivity.class).setup().get();
        a.findViewById(R.id.btn_avatar).performClick();
        // The avatar bytes returned here are kept to compare with what the server later serves.
        byte[] avatar = PickCrop.answer(a);
        String codename = "c" + unique();
        ((EditText) a.findViewById(R.id.tv_nick)).setText("新名");
        ((EditText) a.findViewById(R.id.tv_command)).setText(codename);
        shadowOf(a).clickMenuItem(R.id.action_next);

        final Intent[] main = new Intent[1];
        // The wait is needed because the submission goes through the server before the next screen
        // starts.
        waitFor("main screen", () -> (main[0] = nextStarted(a)) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(codename, new LocalStore(a.getApplication()).getUser().getCodename());

        JsonObject user = callAs(me, "/user/post_view", "viewid", me.getId()).getAsJsonObject("user");
        assertEquals("新名", user.get("username").getAsString());
        assertEquals(codename, user.get("codename").getAsString());
        // The server must hold byte-for-byte the avatar that was picked.
        assertArrayEquals(avatar, PickCrop.fetch(user.get("avatar1").getAsString()));
    }
}
