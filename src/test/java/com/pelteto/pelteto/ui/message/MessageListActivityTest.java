/*
 * Tests MessageListActivity against the test server and the local message table. open() starts the
 * screen with an unread count extra through Steps.start and waits until the list has the wanted
 * number of rows laid out; close() takes every started screen down. Opened with a count above
 * zero, the screen shows unread messages from the server. Opened with zero, it shows the stored
 * history, which tests inspect through stored(). Comments and friend requests are made by calling
 * the server as other users before the screen opens.
 */
package com.pelteto.pelteto.ui.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.activeandroid.query.Select;
import com.afollestad.materialdialogs.DialogAction;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.Message;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.main.friends.Steps;
import com.pelteto.pelteto.ui.mood.MoodDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.pelteto.pelteto.ui.main.friends.Steps.dialog;
import static com.pelteto.pelteto.ui.main.friends.Steps.failed;
import static com.pelteto.pelteto.ui.main.friends.Steps.press;
import static com.pelteto.pelteto.ui.main.friends.Steps.row;
import static com.pelteto.pelteto.ui.main.friends.Steps.text;
import static com.pelteto.pelteto.ui.main.friends.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageListActivityTest extends AppTest {

    @After
    public void close() {
        Steps.closeAll();
    }

    private static Intent opening(int count) {
        // The count extra carries the unread count the screen is opened with.
        return new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("count", count);
    }

    /** The message screen as the menu opens it with this unread count; its list once it has rows. */
    private static RecyclerView open(int count, int rows) throws Exception {
        MessageListActivity screen = Steps.start(MessageListActivity.class, opening(count));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Position rows - 1 is the last row, so the wait ends only once every expected row is laid
        // out.
        waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows && row(list, rows - 1) != null);
        return list;
    }

    private static String shown(RecyclerView list, int position, int id) {
        return text(list, position, id).getText().toString();
    }

    /** bob comments on a mood of me; returns the mood's id. */
    private static long comment(User me, User bob) throws Exception {
        // Posts a mood as me and reads its id back as the newest. bob then replies to it with
        // response id 0 and no response user name.
        callAs(me, "/mood/post_add", "oneword", "晴", "number", 50, "detail", "晴", "photo", "");
        long mid = callAs(me, "/mood/post_line_all", "otherid", me.getId(), "size", 1)
                .getAsJsonArray("moods").get(0).getAsJsonObject().get("id").getAsLong();
        callAs(bob, "/comment/post_add_rid", "mid", mid, "comment", "好", "response_id", 0, "response_username", "");
        return mid;
    }

    private static List<Message> stored(User me) {
        // Stored messages are matched on their owner column, holding the receiving user's id.
        return new Select().from(Message.class).where("owner = ?", me.getId()).execute();
    }

    @Test
    public void unreadListMarksReadAcceptsRequestAndOpensMood() throws Exception {
        User me = signIn(signUp("me")), ann = signUp("ann"), bob = signUp("bob");
        befriend(me, bob);
        long mid = comment(me, bob);
        // ann's friend request, together with bob's comment, gives the two unread messages the
        // screen is opened with.
        callAs(ann, "/friend/post_add_id", "askid", me.getId(), "askmsg", "交个朋友");

        RecyclerView list = open(2, 2);
        MessageListActivity screen = (MessageListActivity) list.getContext();
        // Opened with a count, the screen's title names the unread list.
        assertEquals("未读消息", screen.getSupportActionBar().getTitle().toString());
        assertEquals("bob", shown(list, 0, R.id.txt_name));
        assertEquals("评论了你的心情: 好", shown(list, 0, R.id.tv_content));
        assertEquals("ann", shown(list, 1, R.id.txt_name));
        assertEquals("请求添加你为好友", shown(list, 1, R.id.tv_content));
        // Running the started TaskService is what makes the server's unread count drop to 0.
        Steps.runStartedService();
        waitFor("the server to mark them read", () -> callAs(me, "/message/post_count").get("MessagesCount").getAsInt() == 0);

        row(list, 1).performClick();
        // The request's dialog is found by its message. Accepting it makes ann a friend, for 2
        // friends with bob.
        press(dialog("交个朋友"), DialogAction.POSITIVE);
        toast("已添加为好友");
        waitFor("the request's row to go", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(2, callAs(me, "/friend/post_list").getAsJsonArray("friends").size());

        // Clicking the comment opens MoodDetailActivity on my mood, and the rows for that mood
        // then leave the list.
        row(list, 0).performClick();
        Intent next = nextStarted(screen);
        assertEquals(MoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me.getId(), next.getLongExtra("uid", 0));
        assertEquals(mid, next.getLongExtra("mid", 0));
        waitFor("that mood's rows to go", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void historyShowsStoredMessagesAndClears() throws Exception {
        User me = signIn(signUp("me")), bob = signUp("bob");
        befriend(me, bob);
        comment(me, bob);
        // Opening with an unread count stores the message locally. The screen is closed before
        // reopening with count 0, which shows it from storage.
        open(1, 1);
        Steps.closeAll();

        RecyclerView list = open(0, 1);
        assertEquals("评论了你的心情: 好", shown(list, 0, R.id.tv_content));
        MessageListActivity screen = (MessageListActivity) list.getContext();
        shadowOf(screen).clickMenuItem(R.id.action_clear);
        press(dialog("确定清空所有消息？"), DialogAction.POSITIVE);
        // The list empties as soon as the clear is confirmed, while the stored rows go later,
        // hence the wait.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
        waitFor("the stored messages to go", () -> stored(me).isEmpty());
    }

    /** A repeated friend request keeps one stored row, holding the latest words; ignoring it drops that row. */
    @Test
    public void repeatedRequestIsStoredOnceAndCanBeIgnored() throws Exception {
        User me = signIn(signUp("me")), ann = signUp("ann");
        callAs(ann, "/friend/post_add_id", "askid", me.getId(), "askmsg", "first");
        callAs(ann, "/friend/post_add_id", "askid", me.getId(), "askmsg", "second");
        open(2, 2);
        // Two requests from ann leave one stored row, whose command ends with the later text.
        assertEquals(1, stored(me).size());
        assertTrue(stored(me).get(0).getCommand().endsWith("|second"));
        Steps.closeAll();

        RecyclerView list = open(0, 1);
        row(list, 0).performClick();
        // The negative button ignores the request, so no friend is added.
        press(dialog("second"), DialogAction.NEGATIVE);
        toast("已忽略");
        waitFor("the row to go", () -> list.getAdapter().getItemCount() == 0 && stored(me).isEmpty());
        assertEquals(0, callAs(me, "/friend/post_list").getAsJsonArray("friends").size());
    }

    /** A read mark the network loses is logged as a failure, not thrown. */
    @Test
    public void readMarkWithTheNetworkDownIsLogged() throws Exception {
        signIn(signUp("me"));
        MessageListActivity screen = Steps.start(MessageListActivity.class, opening(0));
        serverDown();
        // The view model is called directly with an empty Message after the network has gone down.
        screen.getViewModel().readMessage(new Message());
        waitFor("the logged failure", () -> failed("RetrofitError"));
    }

    /** Stored messages that load after the screen has closed come to nothing. */
    @Test
    public void screenClosedBeforeItsStoredMessagesLoadDropsThem() throws Exception {
        signIn(signUp("me"));
        // The screen is created and destroyed at once, before its stored messages can load. Half a
        // second of looper time then lets the load finish.
        Robolectric.buildActivity(MessageListActivity.class, opening(0)).create().destroy();
        Steps.idle(500);
        assertFalse("the load reached the closed screen", failed("NullPointerException"));
    }
}
