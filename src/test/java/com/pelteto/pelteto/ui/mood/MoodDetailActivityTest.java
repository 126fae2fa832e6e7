/*
 * Drives MoodDetailActivity under Robolectric against the test server: accounts, friendships,
 * moods and comments are first created through server calls, then the activity is built with the
 * author's id and the mood id as intent extras and its first pager page is read. The first test
 * checks the mood, its photos and comments, then posts a reply and an own comment, deletes the own
 * comment through its confirm dialog, and reads the server's copy back as the friend. The second
 * test hands the fragment's callback a detail response whose "user" member was removed. The
 * controller field keeps the built activity so the @After step can tear it down.
 */
package com.pelteto.pelteto.ui.mood;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.response.MoodDetailResponse;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MoodDetailActivityTest extends AppTest {

    private ActivityController<MoodDetailActivity> controller;

    @After
    public void destroy() {
        // The null check covers a test that fails before building the activity; pause, stop,
        // destroy walks the lifecycle back from the resumed state that setup() leaves.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void showsMoodThenCommentsRepliesAndDeletesOwnComment() throws Exception {
        User me = signIn(signUp("小明"));
        User friend = signUp("小红");
        befriend(me, friend);
        // Two photo URLs joined by "##" in one string; the grid is expected to show exactly two
        // items from it.
        String photos = server.url() + "/p/1.jpg##" + server.url() + "/p/2.jpg";
        callAs(me, "/mood/post_add", "oneword", "爬山", "number", 40, "detail", "今天去爬山了", "photo", photos);
        // Asking for one mood of this user returns the one just posted, so its id is the mood the
        // screen opens.
        long mid = callAs(me, "/mood/post_line_all", "otherid", me.getId(), "size", 1)
                .getAsJsonArray("moods").get(0).getAsJsonObject().get("id").getAsLong();
        // The friend's comment carries response id 0, the same fields the reply checked at the end
        // carries with the friend's id and name in their place.
        callAs(friend, "/comment/post_add_rid", "mid", mid, "muid", me.getId(), "response_id", 0,
                "response_username", "0", "comment", "真好");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoodDetailActivity.class)
                .putExtra("uid", me.getId()).putExtra("mid", mid);
        controller = Robolectric.buildActivity(MoodDetailActivity.class, intent).setup();
        MoodDetailActivity activity = controller.get();
        // Pager fragments are tagged "android:switcher:<pager id>:<position>"; position 0 is the
        // detail page.
        View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        // The detail arrives asynchronously, so the other fields are read only once the mood text
        // has shown.
        waitFor("the mood", () -> "今天去爬山了".equals(text(page, R.id.tv_mood_word)));
        assertEquals("心情 40度", text(page, R.id.tv_degree));
        assertEquals("小明", text(page, R.id.tv_Nick));
        GridView grid = (GridView) page.findViewById(R.id.photo_container);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent viewer = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(server.url() + "/p/2.jpg", viewer.getDataString());
        assertEquals("image/*", viewer.getType());
        LinearLayout comments = (LinearLayout) page.findViewById(R.id.comment_list);
        assertEquals(1, comments.getChildCount());
        assertEquals("真好", text(comments.getChildAt(0), R.id.tv_content));
        comments.getChildAt(0).findViewById(R.id.iv_Avatar).performClick();
        // The friend was signed up without an avatar, so tapping its avatar starts nothing.
        assertNull("no viewer for a commenter without an avatar", nextStarted(activity));

        EditText input = (EditText) page.findViewById(R.id.comment_input);
        View send = page.findViewById(R.id.btn_send);
        // Tapping another user's comment makes the next send a reply to its author, which the hint
        // shows.
        comments.getChildAt(0).performClick();
        assertEquals("回复 小红", input.getHint().toString());
        // Text of spaces only is refused like empty text, and no row is added.
        input.setText("  ");
        send.performClick();
        assertEquals("请填写评论内容！", ShadowToast.getTextOfLatestToast());
        input.setText("谢谢");
        send.performClick();
        waitFor("the reply", () -> comments.getChildCount() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A reply row's name reads as the writer, "回复", then the one answered.
        assertEquals("小明 回复 小红", text(comments.getChildAt(1), R.id.tv_name));

        // txt_comment turns the input back to a plain comment, so the new row shows only the
        // writer's name.
        page.findViewById(R.id.txt_comment).performClick();
        input.setText("下次一起去");
        send.performClick();
        waitFor("the own comment", () -> comments.getChildCount() == 3);
        assertEquals("小明", text(comments.getChildAt(2), R.id.tv_name));

        // Tapping one's own comment asks to delete it rather than reply; confirming takes the row
        // count from 3 back to 2.
        comments.getChildAt(2).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除这条评论？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the deletion", () -> comments.getChildCount() == 2);

        // Read on the server as the friend: the own comment is gone, and the second comment is the
        // reply holding the friend's id and name as its target.
        JsonArray held = callAs(friend, "/mood/post_view", "moodid", mid).getAsJsonArray("comments");
        assertEquals(2, held.size());
        assertEquals("谢谢", held.get(1).getAsJsonObject().get("comment").getAsString());
        assertEquals(friend.getId(), held.get(1).getAsJsonObject().get("response_id").getAsLong());
        assertEquals("小红", held.get(1).getAsJsonObject().get("response_username").getAsString());
    }

    /** A detail that comes without its author still shows the mood. */
    @Test
    public void showsAMoodThatComesWithoutItsAuthor() throws Exception {
        User me = signIn(signUp("小明"));
        callAs(me, "/mood/post_add", "oneword", "爬山", "number", 40, "detail", "今天去爬山了", "photo", "");
        long mid = callAs(me, "/mood/post_line_all", "otherid", me.getId(), "size", 1)
                .getAsJsonArray("moods").get(0).getAsJsonObject().get("id").getAsLong();
        // The real detail JSON is fetched and its "user" member dropped, giving a response without
        // its author.
        JsonObject detail = callAs(me, "/mood/post_view", "moodid", mid);
        detail.remove("user");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoodDetailActivity.class)
                .putExtra("uid", me.getId()).putExtra("mid", mid);
        controller = Robolectric.buildActivity(MoodDetailActivity.class, intent).setup();
        MoodDetailFragment fragment = (MoodDetailFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // Waiting for the normal load first means the crafted response is delivered after the
        // fragment's own fetch, so what it shows is what the assertions read.
        waitFor("the mood", () -> "今天去爬山了".equals(text(fragment.getView(), R.id.tv_mood_word)));
        callAs(me, "/mood/post_add", "oneword", "下雨", "number", -20, "detail", "下雨了", "photo", "");
        // A second mood with degree -20 replaces the first in the crafted response, so a changed
        // text and degree prove it was shown.
        detail.add("mood", callAs(me, "/mood/post_line_all", "otherid", me.getId(), "size", 1)
                .getAsJsonArray("moods").get(0));
        // The response is parsed by Gson and passed to the callback directly, with no network
        // call.
        fragment.onFetchMoodDetail(new Gson().fromJson(detail, MoodDetailResponse.class));
        assertEquals("下雨了", text(fragment.getView(), R.id.tv_mood_word));
        assertEquals("心情 -20度", text(fragment.getView(), R.id.tv_degree));
    }

    /**
     * Reads the text of the TextView with that id under the given view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
