/*
 * Publishes a mood through NewMoodActivity's own controls: a degree from the seek bar, a text, and
 * one picture picked through a stubbed GET_CONTENT request; then it reads the newest mood back
 * from the server. Native graphics mode makes the PNG written by png() decode as it would on a
 * device. Back with nothing entered is checked first on a separate activity, which is destroyed
 * before the main flow builds a fresh one.
 */
package com.pelteto.pelteto.ui.mood;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelteto.pelteto.AppTest;
import com.pelteto.pelteto.R;
import com.pelteto.pelteto.data.bean.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewMoodActivityTest extends AppTest {

    private ActivityController<NewMoodActivity> controller;

    @After
    public void destroy() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** NATIVE graphics, as the start runner draws: the picked picture is decoded as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishesDegreeTextAndPicture() throws Exception {
        User me = signIn(signUp("我"));
        // With nothing entered, back finishes at once; this first controller is destroyed before
        // the second is built so only one screen is live.
        controller = Robolectric.buildActivity(NewMoodActivity.class).setup();
        controller.get().onBackPressed();
        assertTrue("nothing entered: back leaves without asking", controller.get().isFinishing());
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(NewMoodActivity.class).setup();
        NewMoodActivity activity = controller.get();
        ((SeekBar) activity.findViewById(R.id.progressBar)).setProgress(150);
        // Progress 150 is shown as "50", the bar's value less 100, and the server later stores 50
        // as the number.
        assertEquals("50", ((TextView) activity.findViewById(R.id.tv_degree)).getText().toString());
        // The text is longer than 20 characters, so the stored oneword is expected to be its first
        // 20 and the detail the whole text.
        String text = "今天的阳光很好，下午和朋友去公园散步，晚上一起吃了火锅";
        ((EditText) activity.findViewById(R.id.et_askid)).setText(text);

        GridView pictures = (GridView) activity.findViewById(R.id.list_pictures);
        // Clicking grid item 0 starts a GET_CONTENT pick for result.
        pictures.getAdapter().getView(0, null, pictures).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returning a file URI as the pick's result adds the picture, taking the grid from one
        // item to two.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        assertEquals(2, pictures.getAdapter().getCount());

        shadowOf(activity).clickMenuItem(R.id.action_publish);
        // Publishing runs asynchronously and the activity finishes once the server has accepted
        // it.
        waitFor("the mood to be published", activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject mood = callAs(me, "/mood/post_line_all", "otherid", me.getId(), "size", 1)
                .getAsJsonArray("moods").get(0).getAsJsonObject();
        assertEquals(50, mood.get("number").getAsInt());
        assertEquals(text.substring(0, 20), mood.get("oneword").getAsString());
        assertEquals(text, mood.get("detail").getAsString());
        String photo = mood.get("photo").getAsString();
        assertTrue(photo, photo.startsWith(server.url() + "/mi-mood-photo/" + me.getId() + "/"));
        try (InputStream in = new URL(photo).openStream()) {
            byte[] jpeg = in.readAllBytes();
            // FF D8 is the JPEG start marker, so the picked PNG reached the picture store as a
            // JPEG.
            assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        }
    }

    /**
     * Writes a 64 by 48 solid-colour PNG with a unique name into the app's cache directory.
     */
    private static File png() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + unique() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
