/*
 * Opens OtherPersonInfoActivity for another user whose avatar and two moods were set through the
 * server. It checks the nick, code name and the newest mood's degree, that the avatar opens as an
 * image VIEW intent on its URL, and that the latest-mood button opens MoodDetailActivity with that
 * user's id and the newest mood's id.
 */
package com.pelteto.pelteto.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.mood.MoodDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OtherPersonInfoActivityTest extends AppTest {

    @Test
    public void showsProfileLatestMoodAndFullSizeAvatar() throws Exception {
        signIn(signUp("我"));
        User other = signUp("朋友");
        // The URL is only stored and later read back from the VIEW intent, never fetched.
        String avatar = server.url() + "/mi-user-avatar1/" + other.getId() + "/a.jpg";
        callAs(other, "/user/post_updateavatar", "avatarurl", avatar);
        callAs(other, "/mood/post_add", "oneword", "一般", "number", 10, "detail", "", "photo", "");
        // The second mood is the newest, so the screen shows 80 and not 10.
        callAs(other, "/mood/post_add", "oneword", "开心", "number", 80, "detail", "", "photo", "");
        long latest = callAs(other, "/mood/post_line_all", "otherid", other.getId(), "size", 1)
                .getAsJsonArray("moods").get(0).getAsJsonObject().get("id").getAsLong();

        final OtherPersonInfoActivity a = Robolectric.buildActivity(OtherPersonInfoActivity.class,
                new Intent().putExtra("uid", other.getId())).setup().get();
        waitFor("profile", () -> "朋友".equals(text(a, R.id.txt_nick)));
        assertEquals(other.getCodename(), text(a, R.id.txt_command));
        assertEquals("心情 80度", text(a, R.id.txt_degree));

        a.findViewById(R.id.avatar).performClick();
        Intent view = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals(avatar, view.getDataString());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        a.findViewById(R.id.btn_latest).performClick();
        Intent detail = nextStarted(a);
        assertEquals(MoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the profile owner's id and the newest mood's id as extras.
        assertEquals(other.getId(), detail.getLongExtra("uid", 0));
        assertEquals(latest, detail.getLongExtra("mid", 0));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
