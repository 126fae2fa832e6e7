/*
 * Checks that text set on a WaitingDialog after setVisibility(true) has shown it lands in its
 * tv_content view.
 */
package com.pelteto.pelteto.widgets;

import android.app.Activity;
import android.widget.TextView;

import com.pelteto.pelteto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WaitingDialogTest {

    @Test
    public void textSetOnAShownDialogIsShown() {
        WaitingDialog dialog = new WaitingDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setVisibility(true);
        dialog.setText("正在上传");
        assertEquals("正在上传", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }
}
