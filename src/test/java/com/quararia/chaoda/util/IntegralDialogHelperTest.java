package com.quararia.chaoda.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.quararia.chaoda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegralDialogHelperTest {

    @Test
    public void signInDialogShowsThePointsEarnedUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = IntegralDialogHelper.getInstance().showCurrentIntegral(activity, 15);

        assertTrue(dialog.isShowing());
        assertEquals("签到成功", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+15积分", ((TextView) dialog.findViewById(R.id.tv_integral)).getText().toString());
        dialog.findViewById(R.id.bt_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
