/*
 * Exercises the friends tab of the main screen against the test server: listing with pull refresh,
 * deleting a friend by long press, and the map button, which confirms gender, starts matching and
 * then makes the user wait. Each test signs users up, links them with befriend, and calls open(),
 * which signs one user in, starts MainActivity through Steps.start and returns the friends list
 * once it has loaded. The close() method must end every screen Steps started. Dialogs, list items
 * and toasts are handled through Steps, and results are checked both on screen and by calling the
 * server as the user.
 */
package com.pelteto.pelteto.ui.main.friends;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.activeandroid.query.Select;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.Message;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static com.pelteto.pelteto.ui.main.friends.Steps.choose;
import static com.pelteto.pelteto.ui.main.friends.Steps.dialog;
import static com.pelteto.pelteto.ui.main.friends.Steps.failed;
import static com.pelteto.pelteto.ui.main.friends.Steps.friends;
import static com.pelteto.pelteto.ui.main.friends.Steps.press;
import static com.pelteto.pelteto.ui.main.friends.Steps.row;
import static com.pelteto.pelteto.ui.main.friends.Steps.text;
import static com.pelteto.pelteto.ui.main.friends.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FriendListFragmentTest extends AppTest {

    /**
     * GUARD is the title of the dialog the map button opens. WAIT is the message the guard leads
     * to once a match has been started, as the last tap in
     * mapConfirmsGenderStartsMatchingThenWaitsAnHour shows.
     */
    private static final String GUARD = "心情匹配", WAIT = "一小时内只能匹配一次，请稍后再试！";

    @After
    public void close() {
        Steps.closeAll();
    }

    private RecyclerView open(User me) throws Exception {
        signIn(me);
        return friends(Steps.start(MainActivity.class, null));
    }

    /**
     * Reads a row's nickname text. A row that is not laid out makes this throw a
     * NullPointerException, so callers wait for the row first.
     */
    private static String nick(RecyclerView list, int position) {
        return text(list, position, R.id.tv_Nick).getText().toString();
    }

    @Test
    public void listShowsFriendsAndPullRefreshes() throws Exception {
        User me = signUp("me"), ann = signUp("ann");
        befriend(me, ann);
        RecyclerView list = open(me);
        // Row 0 holds the map button and the status text, and friends start at position 1, so one
        // friend gives an item count of 2.
        waitFor("ann's row", () -> list.getAdapter().getItemCount() == 2 && row(list, 1) != null);
        assertEquals("ann", nick(list, 1));
        // Nothing is matching yet, so the status text on row 0 stays hidden.
        assertEquals(View.GONE, text(list, 0, R.id.status).getVisibility());

        // This friendship is made from bob's side. The open list shows him only after a pull
        // refresh.
        befriend(signUp("bob"), me);
        pull((SwipeRefreshLayout) list.getParent());
        waitFor("bob's row", () -> list.getAdapter().getItemCount() == 3 && row(list, 2) != null);
        assertEquals("bob", nick(list, 2));
    }

    /** A finger dragging the list down; Robolectric never ends the spinner's view animation, so that end is called. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Four events 10 ms apart at x = 100: down at y = 10, moves to 300 and 500, then up at
        // 500. That is a 490-pixel drag, which the isRefreshing check confirms was enough to start
        // a refresh.
        float[] ys = {10, 300, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
        assertTrue(swipe.isRefreshing());
        // Reflection on the support library's private field. If that field is renamed, this throws
        // NoSuchFieldException.
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(swipe)).onAnimationEnd(null);
    }

    @Test
    public void longPressDeletesFriendWithTheirMessages() throws Exception {
        User me = signUp("me"), ann = signUp("ann"), bob = signUp("bob");
        befriend(me, ann);
        // Both ann and bob get a stored message, but only ann is a friend, so bob's message must
        // survive her deletion.
        store(me, ann);
        store(me, bob);
        RecyclerView list = open(me);
        waitFor("ann's row", () -> row(list, 1) != null);

        // The long press opens a list dialog that is found by an empty title or content. Its item
        // 0 leads to the delete confirmation.
        row(list, 1).performLongClick();
        choose(dialog(""), 0);
        press(dialog("确定删除该好友？"), DialogAction.POSITIVE);
        toast("已删除好友");
        waitFor("the row to go", () -> list.getAdapter().getItemCount() == 1);
        // The deletion must reach the server as well as the local table, removing only ann's
        // messages there.
        assertEquals(0, callAs(me, "/friend/post_list").getAsJsonArray("friends").size());
        assertEquals(0, stored("muid = ?", ann.getId()).size());
        assertEquals(1, stored("muid = ?", bob.getId()).size());
    }

    private static void store(User me, User from) {
        Message m = new Message();
        // The message id is the sender's id times 1000, so each sender gets a distinct id: a
        // sender with id 7 gives 7000.
        m.setMId(from.getId() * 1000);
        m.setUid(me.getId());
        m.setMuid(from.getId());
        m.setOwnerId(me.getId());
        m.setType(2);
        m.setCommand("2|1|1");
        m.save();
    }

    private static List<Message> stored(String where, Object arg) {
        // An ActiveAndroid select with one bound argument for the single placeholder in where.
        return new Select().from(Message.class).where(where, arg).execute();
    }

    @Test
    public void mapConfirmsGenderStartsMatchingThenWaitsAnHour() throws Exception {
        User me = signUp("me");
        befriend(me, signUp("ann"));
        RecyclerView list = open(me);
        // The map button sits on row 0, not on a friend's row.
        View map = row(list, 0).findViewById(R.id.btn_map);

        map.performClick();
        press(dialog(GUARD), DialogAction.POSITIVE);
        // The first confirm asks for gender. Choosing item 1 stores gender 1 on the server, and
        // the guard dialog then comes back for the actual start.
        choose(dialog("请确认你的性别"), 1);
        toast("更新性别成功");
        assertEquals(1, callAs(me, "/user/post_view", "viewid", me.getId()).getAsJsonObject("user").get("gender").getAsInt());
        press(dialog(GUARD), DialogAction.POSITIVE);
        toast("开始匹配, 请耐心等待");
        waitFor("the status row", () -> text(list, 0, R.id.status).getVisibility() == View.VISIBLE);
        assertEquals("匹配中", text(list, 0, R.id.status).getText().toString());
        // The server reports matchingStatus 2 once matching has begun.
        assertEquals(2, callAs(me, "/friend/post_list").get("matchingStatus").getAsInt());

        // A second tap soon after leads past the guard to the wait message instead of a new match.
        map.performClick();
        press(dialog(GUARD), DialogAction.POSITIVE);
        dialog(WAIT);
    }

    /** A gender update the network loses shows its failure and takes the wait dialog down. */
    @Test
    public void failedGenderUpdateClosesTheWaitDialog() throws Exception {
        RecyclerView list = open(signUp("me"));
        row(list, 0).findViewById(R.id.btn_map).performClick();
        press(dialog(GUARD), DialogAction.POSITIVE);
        MaterialDialog gender = dialog("请确认你的性别");
        // The network goes down only after the gender dialog is up, so only the gender update is
        // lost.
        serverDown();
        choose(gender, 1);
        toast("更新性别失败，请重试");
        // Every dialog shown during the test is checked, and none may still be showing with the
        // wait text as its content.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("the wait dialog is up", d.isShowing() && "请稍候…".equals(((MaterialDialog) d).getContentView().getText().toString()));
        }
    }

    /** A match answered after the screen has closed comes to nothing. */
    @Test
    public void matchAnsweredAfterTheScreenClosesIsDropped() throws Exception {
        User me = signUp("me");
        // With friend_mapping set to done in this user's preferences, the guard's positive button
        // goes straight to the match request with no gender dialog, as the matched-friend test
        // also relies on.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config_" + me.getId(), Context.MODE_PRIVATE).edit()
                .putString("friend_mapping", "done").apply();
        RecyclerView list = open(me);
        row(list, 0).findViewById(R.id.btn_map).performClick();
        MaterialDialog start = dialog(GUARD);
        // The stand-in serves one call at a time: holding it keeps the answer back until the screen is closed.
        synchronized (server) {
            press(start, DialogAction.POSITIVE);
            Steps.closeAll();
        }
        // A second of looper time lets the held answer arrive. The answer must then log no
        // NullPointerException through BaseSubscriber.
        Steps.idle(1000);
        assertFalse("the answer reached the closed screen", failed("NullPointerException"));
    }

    /** A matched uid marks its friend's row; with a matched friend the hour's wait does not apply. */
    @Test
    public void matchedFriendIsMarkedAndSkipsTheWait() throws Exception {
        User me = signUp("me"), ann = signUp("ann"), bob = signUp("bob");
        befriend(me, ann);
        befriend(me, bob);
        // Ann and me both ask the server for a match, which this test expects to pair them. Ann's
        // row then shows the ta marker and bob's row does not.
        call("/friend/get_match/" + ann.getId() + "/" + ann.getAuthInfo());
        call("/friend/get_match/" + me.getId() + "/" + me.getAuthInfo());
        // The mapping time is set to now, so the next tap falls inside the hour that would
        // otherwise bring the wait message.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config_" + me.getId(), Context.MODE_PRIVATE).edit()
                .putString("friend_mapping", "done").putLong("friend_mapping_time", System.currentTimeMillis()).apply();
        RecyclerView list = open(me);
        waitFor("both rows", () -> list.getAdapter().getItemCount() == 3 && row(list, 2) != null);
        assertEquals(View.GONE, text(list, 0, R.id.status).getVisibility());
        assertEquals("ann", nick(list, 1));
        assertEquals(View.VISIBLE, text(list, 1, R.id.ta).getVisibility());
        assertEquals(View.GONE, text(list, 2, R.id.ta).getVisibility());

        row(list, 0).findViewById(R.id.btn_map).performClick();
        press(dialog(GUARD), DialogAction.POSITIVE);
        toast("开始匹配, 请耐心等待");
        // Starting a new match sets matchingStatus to 2 and empties the matched uid list.
        JsonObject now = callAs(me, "/friend/post_list");
        assertEquals(2, now.get("matchingStatus").getAsInt());
        assertEquals(0, now.getAsJsonArray("matchedUid").size());
    }
}
