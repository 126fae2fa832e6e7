/*
 * Tests the mood line chart on page 1 of MoodDetailActivity for a friend's moods: it shows the
 * newest 30, loads an older page when scrolled to the left end, keeps loaded pages in a cache both
 * ways, and a tapped point opens its mood on page 0. open() builds the activity and stores the
 * page, LineView and scroll view in fields that points(), toLeftEnd() and tap() use, so it must
 * run first. points() counts only once the chart's width fits the count, so each wait sees a
 * laid-out chart.
 */
package com.pelteto.pelteto.ui.person;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.main.friends.Steps;
import com.pelteto.pelteto.ui.mood.MoodDetailActivity;
import com.pelteto.pelteto.widgets.LineHorizontalScrollView;
import com.pelteto.pelteto.widgets.LineView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MoodLineFragmentTest extends AppTest {

    private ActivityController<MoodDetailActivity> controller;
    /**
     * Set by open() from the page at position 1; null before it.
     */
    private View page;
    private LineView line;
    private LineHorizontalScrollView scroll;

    @After
    public void destroy() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void lineLoadsOlderMoodsAtTheLeftEndAndAPointOpensItsDetail() throws Exception {
        User friend = moods(31);
        MoodDetailActivity activity = open(friend);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // With mid 0 the activity opens on page 1, the line.
        assertEquals(1, pager.getCurrentItem());
        waitFor("the line of the latest 30", () -> points() == 30);
        assertEquals("小红", ((TextView) page.findViewById(R.id.tv_Nick)).getText().toString());

        toLeftEnd();
        // 31 moods give 30 on the first load and one older mood at the left end.
        waitFor("the lone older mood", () -> points() == 31);

        // m1, the oldest and at index 0, has degree 1 % 5 * 20 - 40 = -20, which is 80 on the
        // chart's 0..200 scale.
        tap(0, -20 + 100);
        View detail = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        waitFor("the first mood's detail", () -> pager.getCurrentItem() == 0
                && "m1".equals(((TextView) detail.findViewById(R.id.tv_mood_word)).getText().toString()));
    }

    /** More than 10 older moods make a page of their own, kept in the cache both ways. */
    @Test
    public void olderPagesAreCachedBothWays() throws Exception {
        User friend = moods(45);
        open(friend);
        waitFor("the line of the latest 30", () -> points() == 30);

        toLeftEnd();
        // 45 moods leave 15 older ones beyond the first 30; with the anchor point the older page
        // shows 16.
        waitFor("the older page and its anchor", () -> points() == 16);
        // Scrolling far right brings back the newer page of 30 from the cache.
        scroll.scrollTo(100000, 0);
        waitFor("the cached newer page", () -> points() == 30);

        long oldest = callAs(friend, "/mood/post_line_all", "otherid", friend.getId(), "size", 45)
                .getAsJsonArray("moods").get(44).getAsJsonObject().get("id").getAsLong();
        // With the oldest mood deleted, a fresh fetch would give 14 older moods and 15 points; 16
        // proves the page came from the cache.
        callAs(friend, "/mood/post_delete", "moodid", oldest);
        toLeftEnd();
        waitFor("the cached older page", () -> points() == 16);
    }

    /** A request for older moods that fails leaves the line loading the next ones. */
    @Test
    public void aFailedOlderPageLeavesTheLineLoading() throws Exception {
        open(moods(45));
        waitFor("the line of the latest 30", () -> points() == 30);
        toLeftEnd();
        waitFor("the older page and its anchor", () -> points() == 16);

        serverDown();
        toLeftEnd();
        // The failure shows nothing, so the test can only let a second pass before scrolling on.
        Steps.idle(1000); // the failure shows nothing on screen
        scroll.scrollTo(100000, 0);
        waitFor("the cached newer page", () -> points() == 30);
    }

    /** Leaving the screen right after older moods arrive, before the chart is laid out for them. */
    @Test
    public void leavingRightAfterOlderMoodsArrive() throws Exception {
        open(moods(31));
        waitFor("the line of the latest 30", () -> points() == 30);
        toLeftEnd();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs the main looper one task at a time until the grid count reaches 31, stopping after
        // 1500 turns; while idle it sleeps 10 ms so background work can post its result.
        for (int i = 0; i < 1500 && line.getHorizontalGridNum() != 31; i++) {
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        assertEquals("older moods arrived", 31, line.getHorizontalGridNum());
        // The screen is destroyed right after the data arrives, before layout; the null stops
        // @After from destroying it twice, and the final idle runs the tasks left pending.
        controller.pause().stop().destroy();
        controller = null;
        looper.idle();
    }

    /** A friend of the signed-in user with count moods m1..m(count), m1 the oldest. */
    private static User moods(int count) throws Exception {
        User me = signIn(signUp("我"));
        User friend = signUp("小红");
        befriend(me, friend);
        for (int i = 1; i <= count; i++) {
            // The degree cycles -20, 0, 20, 40, -40 as i goes 1 to 5.
            callAs(friend, "/mood/post_add", "oneword", "m" + i, "number", i % 5 * 20 - 40, "detail", "m" + i, "photo", "");
        }
        return friend;
    }

    /**
     * Mood id 0 names no mood, so the activity opens on the line page.
     */
    private MoodDetailActivity open(User user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoodDetailActivity.class)
                .putExtra("uid", user.getId()).putExtra("mid", 0L);
        controller = Robolectric.buildActivity(MoodDetailActivity.class, intent).setup();
        page = controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView();
        line = (LineView) page.findViewById(R.id.line_view);
        scroll = (LineHorizontalScrollView) page.findViewById(R.id.scrollView);
        return controller.get();
    }

    /** The chart's points once it is laid out for them, else -1. */
    private int points() {
        int n = line.getHorizontalGridNum();
        // Laid out for n points, the chart is n grid widths plus the side line wide.
        return line.getWidth() == n * line.backgroundGridWidth + line.sideLineLength ? n : -1;
    }

    private void toLeftEnd() {
        // Scrolling away to 200 first makes the move to 0 a real change even when the view already
        // sits at 0.
        scroll.scrollTo(200, 0);
        scroll.scrollTo(0, 0);
    }

    /** A finger on the point of that index and value (0..200). */
    private void tap(int index, int value) {
        // x is the middle of the index's grid cell, shifted by half the side line; y maps 200 to
        // the top padding and 0 to the bottom, so value 80 lies 120/200 of the drawable height
        // below the top.
        float x = line.sideLineLength / 2f + line.backgroundGridWidth * (index + 0.5f);
        float y = line.paddingTop + (line.getHeight() - line.paddingTop - line.paddingBottom) * (200 - value) / 200f;
        long t = SystemClock.uptimeMillis();
        line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
