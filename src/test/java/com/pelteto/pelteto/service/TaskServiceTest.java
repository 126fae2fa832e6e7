/*
 * Checks that a downloaded update file is deleted, and no further screen started, when the package
 * manager reports it as signed differently, as a different package, or with no package info. Each
 * round publishes a release on the test server and registers package info for the path where the
 * file is expected. It then starts the service by hand and waits for a download event. The After
 * hook republishes version code 10002 with an empty file.
 */
package com.pelteto.pelteto.service;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.bus.BusProvider;
import com.pelteto.pelteto.bus.RxBus;
import com.pelteto.pelteto.data.bean.Version;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TaskServiceTest extends AppTest {

    @After
    public void noNewerRelease() {
        server.publishRelease(10002, "1.0.2", "", "", 0, new byte[0]);
    }

    /** Another signer, another package, or no APK at all: the download is deleted, nothing installed. */
    @Test
    public void apkNotSignedLikeThisAppIsDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the app's own signature to a known value lets the first two cases each differ
        // from it in exactly one property.
        Signature ours = new Signature("0a0b0c");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{ours};
        final AtomicInteger status = new AtomicInteger();
        // Events with status 2 are ignored; any other status is recorded and ends the wait below,
        // and the test expects it to be 1.
        Subscription events = RxBus.getDefault().toObservable().ofType(BusProvider.DownloadEvent.class)
                .subscribe(e -> { if (e.status != 2) status.set(e.status); });

        PackageInfo[] archives = {archive(app.getPackageName(), new Signature("0d0e0f")),
                archive("com.example.other", ours), null};
        for (PackageInfo archive : archives) {
            Version v = new Version();
            // A unique version name gives each round its own file path, so no earlier round's file
            // or registration can satisfy it.
            v.name = "9." + unique();
            v.link = server.publishRelease(10003, v.name, "", "", 0, "not an apk".getBytes());
            File file = new File(app.getExternalFilesDir(null), "com.pelteto.pelteto-" + v.name + ".apk");
            // In the null round nothing is registered, so the package manager has no info for that
            // path.
            if (archive != null) {
                shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getAbsolutePath(), archive);
            }
            // Reset before each round, so the wait sees only this round's event.
            status.set(0);
            TaskService.startDownloadApk(app, v);
            // The service is built from the recorded start intent and its command run, so the
            // download actually begins.
            Robolectric.buildService(TaskService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            waitFor("download to end", () -> status.get() != 0);
            assertEquals(1, status.get());
            // A missing file and no started activity together show the download was discarded, not
            // handed on.
            assertFalse(file.exists());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        // Unsubscribing keeps later bus events from reaching this test's counter.
        events.unsubscribe();
    }

    private static PackageInfo archive(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{signature};
        return info;
    }
}
