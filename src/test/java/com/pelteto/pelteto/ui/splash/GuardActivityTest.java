/*
 * Checks the first-run guide, a four-page ViewPager whose go button shows only on the last page.
 * Tapping that button opens the login screen, finishes the guide and stores 10002 under "guard" in
 * the app's preferences. A guide launched again after that forwards to the splash screen.
 */
package com.pelteto.pelteto.ui.splash;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuardActivityTest extends AppTest {

    private ActivityController<GuardActivity> controller;

    @After
    public void close() {
        // RxBus is static: a live guide would take a later test's go event
        if (controller != null) controller.destroy();
    }

    private static View goButton(GuardActivity a, int page) {
        // FragmentPagerAdapter tags each page fragment with "android:switcher:", the pager's id
        // and the page's item id, which is its position by default. Only pages the pager has
        // already created can be found this way.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page)
                .getView().findViewById(R.id.btn_go);
    }

    @Test
    public void goOnLastOfFourPagesEndsGuideForGood() throws Exception {
        controller = Robolectric.buildActivity(GuardActivity.class).setup();
        GuardActivity a = controller.get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, goButton(a, 0).getVisibility());

        // Jumping without smooth scrolling and then idling the main looper lets the pager create
        // page 3 before goButton looks it up.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View go = goButton(a, 3);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(10002, RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.pelteto.pelteto", Context.MODE_PRIVATE).getLong("guard", 0));

        // the next launch of the guide hands straight over to the splash
        GuardActivity again = Robolectric.buildActivity(GuardActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
