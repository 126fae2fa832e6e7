/*
 * Static helpers that drive screens under Robolectric for several test classes. start builds an
 * activity to its resumed state and records the controller in a static list. closeAll takes every
 * recorded screen down and empties the list; each test's @After has to call it, or screens and
 * their timers carry into the next test. row, text, dialog and toast find what a test needs, row
 * by idling the main looper and the others by polling through AppTest.waitFor until the view,
 * dialog or toast appears. press, choose and type then act on a dialog that has been found.
 */
package com.pelteto.pelteto.ui.main.friends;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.service.TaskService;
import com.pelteto.pelteto.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.pelteto.pelteto.AppTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the friend, add friend, message and badge tests. */
public final class Steps {

    /**
     * Static, so it outlives each test instance. Only closeAll empties it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen for the signed-in user; closeAll ends it (and its timers). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    public static void closeAll() {
        // Each screen goes back through pause, stop and destroy in lifecycle order.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
    }

    /** The main screen's friends tab, once its list has loaded. */
    public static RecyclerView friends(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.list_friends);
        waitFor("the friend list", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    public static View row(RecyclerView list, int position) {
        // Idling the main looper for 50 ms lets pending layout run first. findViewByPosition
        // returns null for a position that is not laid out, which callers poll on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static TextView text(RecyclerView list, int position, int id) {
        // Throws a NullPointerException when the row is not laid out, so callers wait for the row
        // before reading it.
        return (TextView) row(list, position).findViewById(id);
    }

    /** Waits for a shown MaterialDialog with this title or content. */
    public static MaterialDialog dialog(String text) throws Exception {
        MaterialDialog[] found = new MaterialDialog[1];
        // Each showing MaterialDialog is compared by title, then by content if it has a content
        // view. A later match overwrites an earlier one, so the last matching dialog in the shown
        // list is returned.
        waitFor("the dialog " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof MaterialDialog) {
                    MaterialDialog m = (MaterialDialog) d;
                    if (text.equals(m.getTitleView().getText().toString())
                            || m.getContentView() != null && text.equals(m.getContentView().getText().toString())) {
                        found[0] = m;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static void press(MaterialDialog dialog, DialogAction which) {
        dialog.getActionButton(which).performClick();
    }

    public static void choose(MaterialDialog dialog, int item) {
        ListView items = dialog.getListView();
        // performItemClick needs a view, so the adapter builds the item's view afresh. Both the
        // position and the id passed are the item index.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    public static void type(MaterialDialog dialog, String text) {
        // Fills the dialog's input field, then confirms with the positive button.
        dialog.getInputEditText().setText(text);
        press(dialog, DialogAction.POSITIVE);
    }

    public static void toast(String text) throws Exception {
        // Only the latest toast counts; an older toast with this text does not satisfy the wait.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether BaseSubscriber logged a failure (one log line per line of its trace) mentioning this text. */
    public static boolean failed(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // True on the first BaseSubscriber entry whose message contains text; any other tag is
            // ignored.
            if ("BaseSubscriber".equals(item.tag) && item.msg.contains(text)) return true;
        }
        return false;
    }

    /** Runs the main looper for the given time, for answers that should come to nothing. */
    public static void idle(long millis) throws Exception {
        // A wall-clock deadline, so idle(1000) keeps the wait running for just over a second.
        long end = System.currentTimeMillis() + millis;
        waitFor(millis + " ms", () -> System.currentTimeMillis() > end);
    }

    /** Runs the TaskService job the app started last, as Android would. */
    public static void runStartedService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Builds TaskService from the next recorded started-service intent and calls startCommand
        // with flags 0 and start id 1.
        Robolectric.buildService(TaskService.class, intent).create().startCommand(0, 1);
    }
}
