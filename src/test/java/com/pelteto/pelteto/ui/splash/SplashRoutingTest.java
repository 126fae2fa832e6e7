/*
 * Checks where the splash sends a signed-in user once the guide is marked done. A user from
 * signUp("有代号") goes to the main screen, while one from signUp("没代号", "", "secret") goes to
 * FillPersonInfoActivity.
 */
package com.pelteto.pelteto.ui.splash;

import android.content.Context;
import android.content.Intent;

import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.ui.login.FillPersonInfoActivity;
import com.pelteto.pelteto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SplashRoutingTest extends AppTest {

    /**
     * Builds a fresh splash on each call, so it routes whichever user signIn stored last, and
     * returns the class of the screen it starts.
     */
    private static String route() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        waitFor("splash to hand over", () -> (next[0] = nextStarted(splash)) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void signedInUserGoesToMainOrToProfileWithoutCodeName() throws Exception {
        // Marks the guide as done, so both splashes route by the signed-in user instead of opening
        // the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.pelteto.pelteto", Context.MODE_PRIVATE)
                .edit().putLong("guard", 10002).apply();
        signIn(signUp("有代号"));
        assertEquals(MainActivity.class.getName(), route());
        signIn(signUp("没代号", "", "secret"));
        assertEquals(FillPersonInfoActivity.class.getName(), route());
    }
}
