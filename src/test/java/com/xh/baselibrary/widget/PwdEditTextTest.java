/*
 * Checks that PwdEditText reports its text to the finish listener only when the length reaches the
 * maximum, which is four by default and follows a LengthFilter set later.
 */
package com.xh.baselibrary.widget;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PwdEditTextTest {

    @Test
    public void reportsTheCodeOnceItsLengthIsReached() {
        PwdEditText editText = new PwdEditText(RuntimeEnvironment.getApplication());
        List<String> finished = new ArrayList<>();
        editText.setOnInputFinishListener(finished::add);

        editText.setText("ab3");
        editText.setText("ab3D");
        // Three characters do not fire; the fourth fires once.
        assertEquals(List.of("ab3D"), finished);

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        editText.setText("ab3De");
        editText.setText("ab3Def");
        // With a six-character filter, five characters no longer fire and six do.
        assertEquals(List.of("ab3D", "ab3Def"), finished);
    }
}
