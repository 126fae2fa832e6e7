/*
 * Drives the main screen under Robolectric against the shared test server, covering signing out
 * and the release dialog that appears once the screen is up. Each test signs a fresh user up and
 * in, then builds MainActivity through main(), which records the controller so tearDown can take
 * every screen down afterwards. The release tests publish a release on the server before the
 * screen starts. They then wait for the MaterialDialog with the expected title, press one of its
 * buttons, and check the started service, the started activity, or whether the screen is
 * finishing.
 */
package com.pelteto.pelteto.ui.main;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.service.TaskService;
import com.pelteto.pelteto.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends AppTest {

    /**
     * Robolectric's application, used here for the package manager, the external files directory
     * and the record of started services and activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Controllers built by main(). JUnit makes a new instance for each test, so this list only
     * ever holds that test's screens and needs no clearing.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** The server is shared by all test classes: leave no newer release behind; stop the timers. */
    @After
    public void tearDown() {
        server.publishRelease(10002, "1.0.2", "", "", 0, new byte[0]);
        // Walks each screen back through pause, stop and destroy in that order, so its timers end
        // with the test.
        for (ActivityController<MainActivity> c : started) c.pause().stop().destroy();
    }

    private MainActivity main() {
        // setup() takes the activity through create, start, resume and visible, so work the screen
        // starts on creation is already under way when this returns.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        return c.get();
    }

    @Test
    public void logoutClearsSessionAndGoesToLogin() throws Exception {
        signIn(signUp("小明"));
        MainActivity a = main();
        shadowOf(a).clickMenuItem(R.id.action_logout);
        assertNull(new LocalStore(app).getUser());
        Intent login = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Both flags are required. Masking the intent's flags with the pair and comparing the
        // result to the pair passes only when NEW_TASK and CLEAR_TASK are both set, whatever other
        // flags are on.
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clear, login.getFlags() & clear);
    }

    @Test
    public void newerReleaseIsDownloadedCheckedAndInstalled() throws Exception {
        byte[] apk = "apk 1.0.3".getBytes(StandardCharsets.UTF_8);
        server.publishRelease(10003, "1.0.3", "发现新版本", "修复若干问题", 0, apk);
        // Where the download is expected to land, named from the package name and the version
        // name. The installer intent's data Uri is checked against this file.
        File file = new File(app.getExternalFilesDir(null), "com.pelteto.pelteto-1.0.3.apk");
        Signature ours = new Signature("0a0b0c");
        // The installed package and the archive at the expected path are given the same package
        // name and the same signature, so the downloaded file matches the running app on both.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{ours};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{ours};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getAbsolutePath(), archive);

        signIn(signUp("小明"));
        MainActivity a = main();
        // The dialog is found by its title. Its content view must then show the release's note
        // text.
        MaterialDialog update = waitForDialog("发现新版本");
        assertEquals("修复若干问题", update.getContentView().getText().toString());
        update.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button replaces the release dialog with a progress dialog, taken as the
        // latest dialog right after the click.
        final MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Robolectric only records the service start. Building TaskService from that intent and
        // calling startCommand actually runs the download.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TaskService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(TaskService.class, service).create().startCommand(0, 1);
        // A one-element array lets the lambda hand the intent out. Each poll consumes the next
        // recorded started activity.
        final Intent[] install = new Intent[1];
        waitFor("installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(Uri.fromFile(file), install[0].getData());
        // The bytes on disk must equal the bytes the server published.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // After the installer starts, the progress dialog closes while the main screen stays open.
        waitFor("progress to close", () -> !progress.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void forcedReleaseLaterClosesTheApp() throws Exception {
        server.publishRelease(10003, "1.0.3", "必须更新", "旧版本已停用", 1, new byte[1]);
        signIn(signUp("小明"));
        MainActivity a = main();
        // For this release, the negative button finishes the screen and starts no download
        // service.
        waitForDialog("必须更新").getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Polls until the latest dialog is a MaterialDialog whose title equals title exactly, then
     * returns it. Only the latest dialog is checked, so an earlier dialog with this title that has
     * since been covered does not count.
     */
    static MaterialDialog waitForDialog(final String title) throws Exception {
        waitFor("dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString().equals(title));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
