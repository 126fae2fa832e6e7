package com.pelteto.pelteto;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's finishAffinity marks only the one activity finished; this shadow also tells a test
 * that the app's task was closed. Registered for every test, as a shadow set per test is not used
 * for activity classes that an earlier test already made.
 */
@Implements(Activity.class)
public class ShadowClosingActivity extends ShadowActivity {

    /**
     * Nothing here resets it, so a test checking it must set it false first.
     */
    public static boolean appClosed;

    @Implementation
    @Override
    protected void finishAffinity() {
        // Set before calling super, so the flag holds even if super fails.
        appClosed = true;
        super.finishAffinity();
    }
}
