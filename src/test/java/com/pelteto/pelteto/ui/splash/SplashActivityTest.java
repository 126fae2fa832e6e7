/*
 * Checks that the splash's hand-over depends on the "guard" preference. With it unset the splash
 * opens the guide; once it holds 10002, the value the guide stores, the splash goes to the login
 * screen.
 */
package com.pelteto.pelteto.ui.splash;

import android.content.Context;
import android.content.Intent;

import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstRunGoesToGuideThenLogin() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        waitFor("splash to hand over", () -> (next[0] = nextStarted(splash)) != null);
        assertEquals(GuardActivity.class.getName(), next[0].getComponent().getClassName());

        // apply() updates the in-memory preferences at once, so the second splash reads the new
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.pelteto.pelteto", Context.MODE_PRIVATE)
                .edit().putLong("guard", 10002).apply();
        final SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("splash to hand over", () -> (next[0] = nextStarted(again)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
