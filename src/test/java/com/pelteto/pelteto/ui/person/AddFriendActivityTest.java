/*
 * Covers finding a user by code name from the friends header on the main screen and sending a
 * friend request from AddFriendActivity. Dialogs, typing, toasts and starting screens go through
 * Steps helpers, and the @After step closes every screen they started. The request is then checked
 * in the other user's messages on the server; the second test checks that an unknown code name and
 * an existing friend's code name only toast.
 */
package com.pelteto.pelteto.ui.person;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.ui.main.MainActivity;
import com.pelteto.pelteto.ui.main.friends.Steps;

import org.junit.After;
import org.junit.Test;

import static com.pelteto.pelteto.ui.main.friends.Steps.dialog;
import static com.pelteto.pelteto.ui.main.friends.Steps.friends;
import static com.pelteto.pelteto.ui.main.friends.Steps.row;
import static com.pelteto.pelteto.ui.main.friends.Steps.toast;
import static com.pelteto.pelteto.ui.main.friends.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AddFriendActivityTest extends AppTest {

    @After
    public void close() {
        Steps.closeAll();
    }

    /** The header's add button: a code name search, as typed into its dialog. */
    private static MainActivity search(String codename) throws Exception {
        // Row 0 of the friends list holds the header with the add button, whose dialog titled
        // "输入对方的口令" takes the code name.
        MainActivity main = Steps.start(MainActivity.class, null);
        row(friends(main), 0).findViewById(R.id.btn_add).performClick();
        type(dialog("输入对方的口令"), codename);
        return main;
    }

    @Test
    public void searchesCodeNameAndSendsRequest() throws Exception {
        User me = signIn(signUp("me")), ann = signUp("ann");
        MainActivity main = search(ann.getCodename());
        Intent[] next = new Intent[1];
        // The search answers asynchronously; the one-element array carries the started intent out
        // of the lambda.
        waitFor("the add friend screen", () -> (next[0] = nextStarted(main)) != null);
        assertEquals(AddFriendActivity.class.getName(), next[0].getComponent().getClassName());

        // The add screen is started with the very intent the search produced, so it shows the user
        // the search found.
        AddFriendActivity add = Steps.start(AddFriendActivity.class, next[0]);
        assertEquals("ann", ((TextView) add.findViewById(R.id.tv_Nick)).getText().toString());
        assertEquals(ann.getCodename(), ((TextView) add.findViewById(R.id.tv_command)).getText().toString());
        add.findViewById(R.id.btn_add).performClick();
        // The request message is typed into its own dialog; a toast confirms it and the screen
        // finishes.
        type(dialog("说点什么吧"), "交个朋友");
        toast("好友申请已发送");
        assertTrue(add.isFinishing());

        JsonArray asks = callAs(ann, "/message/post_list").getAsJsonArray("messages");
        assertEquals(1, asks.size());
        JsonObject ask = asks.get(0).getAsJsonObject();
        // Ann holds one message of type 1 from me, whose command ends with a bar and the typed
        // text.
        assertEquals(1, ask.get("type").getAsInt());
        assertEquals(me.getId(), ask.get("muid").getAsLong());
        assertTrue(ask.get("command").getAsString().endsWith("|交个朋友"));
    }

    /** An unknown code name and a friend's code name show the server's message and open nothing. */
    @Test
    public void searchRefusesUnknownCodeNameAndFriend() throws Exception {
        User me = signIn(signUp("me")), ann = signUp("ann");
        befriend(me, ann);
        // A unique code name that no account holds.
        MainActivity main = search("no" + unique());
        toast("没有找到这个代号");
        // Closing first makes the next toast and started intent the second search's own.
        Steps.closeAll();

        main = search(ann.getCodename());
        toast("你们已经是好友了");
        assertNull(nextStarted(main));
    }
}
