/*
 * Plays the user's part for an activity that asks for a picture and then a crop. answer() expects
 * the pick to be the next started activity and answers it with a red PNG, then expects the crop,
 * writes a blue PNG to the crop's EXTRA_OUTPUT file and returns its bytes. fetch() reads what a
 * URL serves so a test can compare it with those bytes.
 */
package com.pelteto.pelteto.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Answers the image picker and the crop screen the activity started, as the user choosing a PNG would. */
public class PickCrop {

    /** Returns the bytes of the cropped picture handed back. */
    public static byte[] answer(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = png(new File(activity.getCacheDir(), "picked.png"), Color.RED);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The crop is expected to start in answer to the pick's result and to name its output file
        // in EXTRA_OUTPUT.
        Intent crop = shadow.getNextStartedActivity();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The cropped picture is written straight to that file, as a crop screen would.
        File cropped = png(new File(out.getPath()), Color.BLUE);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        // Read from disk so callers can compare it with what the server serves.
        return Files.readAllBytes(cropped.toPath());
    }

    /** What the picture store serves at this URL. */
    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * An 8 by 8 PNG of one colour; red for the pick and blue for the crop tell the two apart.
     */
    private static File png(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
