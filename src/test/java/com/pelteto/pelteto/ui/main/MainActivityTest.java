/*
 * Checks the unread-message badge on the main screen. Two new users send friend requests to the
 * signed-in user, and the badge must show 2 beside the message menu action. After the message list
 * is opened and its started service run, the badge must hide and the server's count must be 0.
 * Screens are started through Steps, and the After hook closes them all.
 */
package com.pelteto.pelteto.ui.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.main.friends.Steps;
import com.pelteto.pelteto.ui.message.MessageListActivity;
import com.pelteto.pelteto.widgets.BadgeView;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @After
    public void close() {
        Steps.closeAll();
    }

    /**
     * Depth-first search for the first BadgeView under a view, or null. The loop tests instanceof
     * before casting, so a leaf view ends it at once.
     */
    private static BadgeView badge(View view) {
        if (view instanceof BadgeView) return (BadgeView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BadgeView found = badge(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void badgeCountsUnreadMessagesUntilTheyAreRead() throws Exception {
        User me = signIn(signUp("me"));
        callAs(signUp("ann"), "/friend/post_add_id", "askid", me.getId(), "askmsg", "hi");
        callAs(signUp("bob"), "/friend/post_add_id", "askid", me.getId(), "askmsg", "hi");
        MainActivity main = Steps.start(MainActivity.class, null);
        BadgeView[] badge = new BadgeView[1];
        // The badge is searched again on each poll, since it may be attached and shown only after
        // the count arrives.
        waitFor("the badge", () -> (badge[0] = badge(main.getWindow().getDecorView())) != null
                && badge[0].getVisibility() == View.VISIBLE);
        assertEquals("2", badge[0].getText().toString());
        // The badge's parent must also hold the message action's view, so it was placed over that
        // menu item.
        assertTrue(((ViewGroup) badge[0].getParent()).indexOfChild(main.findViewById(R.id.action_msg)) >= 0);

        shadowOf(main).clickMenuItem(R.id.action_msg);
        Intent next = nextStarted(main);
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        // The unread count is passed to the list screen as the "count" extra.
        assertEquals(2, next.getIntExtra("count", 0));
        RecyclerView list = (RecyclerView) Steps.start(MessageListActivity.class, next).findViewById(R.id.recyclerView);
        waitFor("the unread list", () -> list.getAdapter().getItemCount() == 2);
        // Runs the service the list screen started; only after that is the badge expected to hide.
        Steps.runStartedService();
        waitFor("the badge to go", () -> badge[0].getVisibility() == View.GONE);
        assertEquals(0, callAs(me, "/message/post_count").get("MessagesCount").getAsInt());
    }
}
