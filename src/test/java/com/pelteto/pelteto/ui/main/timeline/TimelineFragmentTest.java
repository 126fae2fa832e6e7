/*
 * Tests the timeline tab of the main screen against the test server: paging, pull refresh, opening
 * a mood, deleting one's own mood by long press, and the per-user cache of the timeline. Each test
 * signs in, links a friend and posts moods through the server before starting MainActivity with
 * start(), whose controllers destroy() takes down afterwards. timeline() finds the tab's fragment
 * by its pager tag and returns its view as a SuperRecyclerView. count, row and text then read the
 * list, with row idling the main looper so rows are laid out before they are looked up.
 */
package com.pelteto.pelteto.ui.main.timeline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.main.MainActivity;
import com.pelteto.pelteto.ui.mood.MoodDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimelineFragmentTest extends AppTest {

    /**
     * Per instance, and JUnit makes one instance per test, so screens never carry over between
     * tests.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void destroy() {
        for (ActivityController<MainActivity> c : started) c.pause().stop().destroy();
    }

    @Test
    public void loadsPagesRefreshesAndOpensAMood() throws Exception {
        User me = signIn(signUp("我"));
        User friend = signUp("朋友");
        befriend(me, friend);
        // Twelve moods, so the first page stops at 10 and a second page brings the other 2.
        for (int i = 1; i <= 12; i++) post(friend, "心情" + i);

        SuperRecyclerView list = timeline(start());
        waitFor("first page", () -> count(list) == 10);
        // The newest mood comes first. The number 40 that post() sends shows as the degree text.
        assertEquals("心情12", text(list, 0, R.id.tv_content));
        assertEquals("朋友", text(list, 0, R.id.tv_name));
        assertEquals("40度", text(list, 0, R.id.tv_mood_degree));
        View screen = started.get(0).get().getWindow().getDecorView();
        // The screen is drawn into an ARGB_8888 bitmap before the name colour is read. That colour
        // must have a red part under 0x80, so dark text passes and white text (red 0xFF) fails.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue("readable names", Color.red(((TextView) row(list, 0).findViewById(R.id.tv_name)).getCurrentTextColor()) < 0x80);

        // Scrolling far past the end loads the older page, bringing the count to 12.
        list.getRecyclerView().scrollBy(0, 100000);
        waitFor("the older page", () -> count(list) == 12);

        // A new mood and a pull from the top: the refresh reloads only the first page, giving 10
        // rows with mood 13 on top.
        post(friend, "心情13");
        list.getRecyclerView().scrollToPosition(0);
        waitFor("the top", () -> !list.getRecyclerView().canScrollVertically(-1));
        pull(list);
        waitFor("the refreshed list", () -> count(list) == 10 && "心情13".equals(text(list, 0, R.id.tv_content)));

        MainActivity main = started.get(0).get();
        // Clicking a row starts MoodDetailActivity with that mood's author as uid and its id as
        // mid. newest() reads the expected id back from the server.
        row(list, 0).performClick();
        Intent next = nextStarted(main);
        assertEquals(MoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(friend.getId(), next.getLongExtra("uid", 0));
        assertEquals(newest(friend).get("id").getAsLong(), next.getLongExtra("mid", 0));
    }

    @Test
    public void longPressDeletesOnlyOwnMood() throws Exception {
        User me = signIn(signUp("我"));
        User friend = signUp("朋友");
        befriend(me, friend);
        post(friend, "他的");
        post(me, "我的");

        SuperRecyclerView list = timeline(start());
        waitFor("the timeline", () -> count(list) == 2);
        // Long-pressing the friend's mood shows no dialog at all.
        row(list, 1).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());

        row(list, 0).performLongClick();
        ListView actions = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 of the action list leads to the delete confirmation.
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条心情？", confirm.getTitleView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        waitFor("the row to go", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
                && count(list) == 1 && "他的".equals(text(list, 0, R.id.tv_content)));
        // The server must list no mood of me any more.
        assertEquals(0, callAs(me, "/mood/post_line_all", "otherid", me.getId(), "size", 10).getAsJsonArray("moods").size());
    }

    /** LifeCache: a load within the hour comes from the cache of that user; a refresh evicts it. */
    @Test
    public void timelineIsCachedPerUserUntilRefreshed() throws Exception {
        User me = signIn(signUp("我"));
        User friend = signUp("朋友");
        befriend(me, friend);
        post(friend, "旧");
        SuperRecyclerView first = timeline(start());
        waitFor("the first load", () -> count(first) == 1);

        post(friend, "新");
        SuperRecyclerView again = timeline(start());
        // A second screen for the same user loads from the cache: the new mood stays hidden, and
        // the wait also needs refreshing to have stopped.
        waitFor("the cached load", () -> count(again) == 1 && !again.getSwipeToRefresh().isRefreshing());
        assertEquals("旧", text(again, 0, R.id.tv_content));

        // Signed in as the friend, the load is not served from my cache, so he sees both of his
        // moods.
        signIn(friend);
        SuperRecyclerView other = timeline(start());
        waitFor("the other user's load", () -> count(other) == 2);

        // Back as me, a pull on the second screen evicts the cache, showing both moods with the
        // newest first.
        signIn(me);
        pull(again);
        waitFor("the refresh", () -> count(again) == 2 && "新".equals(text(again, 0, R.id.tv_content)));
    }

    private MainActivity start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        return c.get();
    }

    private static SuperRecyclerView timeline(MainActivity main) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so position
        // 0 is the timeline page.
        return (SuperRecyclerView) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
    }

    private static void post(User user, String word) throws Exception {
        // The mood's short text and detail are both word, with number 40 and an empty photo.
        callAs(user, "/mood/post_add", "oneword", word, "number", 40, "detail", word, "photo", "");
    }

    private static JsonObject newest(User user) throws Exception {
        // Size 1 asks for a single mood, which is taken as the newest.
        return callAs(user, "/mood/post_line_all", "otherid", user.getId(), "size", 1)
                .getAsJsonArray("moods").get(0).getAsJsonObject();
    }

    private static int count(SuperRecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static View row(SuperRecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getRecyclerView().getLayoutManager().findViewByPosition(position);
    }

    private static String text(SuperRecyclerView list, int position, int id) {
        View row = row(list, position);
        // Returns null when the row is not laid out, so waitFor conditions can poll on it without
        // throwing.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A finger dragging the list down from its top; the spinner's settle animation, which would then
     * call the refresh listener, does not run without drawing, so its end is played here.
     */
    private static void pull(SuperRecyclerView list) throws Exception {
        SwipeRefreshLayout swipe = list.getSwipeToRefresh();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 300, 500, 500};
        for (int i = 0; i < actions.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
        assertTrue("the pull starts a refresh", swipe.isRefreshing());
        // Unlike the friend list's pull, this reads the private mListener field and calls
        // onRefresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
