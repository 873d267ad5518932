/*
 * Checks Tool's helpers: phone masking, dp/px conversion by density, reflection of only the set
 * fields into a string map, recursive child-view collection, QR bitmap rendering, and BaiduUtils'
 * coordinate conversions in both directions.
 */
package com.quararia.chaoda.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.xh.baselibrary.model.vo.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void privacyPhoneHidesTheMiddleFourDigits() {
        // The first three and last four digits stay and the middle four become asterisks, so the
        // length remains 11.
        assertEquals("138****5678", Tool.getPrivacyPhone("13812345678"));
        assertEquals(11, Tool.getPrivacyPhone("13812345678").length());
    }

    @Test
    public void dpAndPxConvertByTheScreenDensity() {
        float density = context.getResources().getDisplayMetrics().density;
        // px is dp times density, rounded: at density 1.5, 10 dp gives 15 px.
        assertEquals(Math.round(10 * density), Tool.dip2px(context, 10));
        // Converting back must return the original 10, so the rounding in both directions has to
        // agree.
        assertEquals(10, Tool.px2dip(context, Tool.dip2px(context, 10)));
    }

    @Test
    public void objectToMapSendsOnlyTheFieldsThatAreSet() throws IllegalAccessException {
        Customer customer = new Customer();
        customer.setId(7L);
        customer.setEmail("a@b.example");
        // Only id and email were set, so unset fields such as nickName must not appear as keys at
        // all.
        Map<String, String> map = Tool.objectToMap(customer);
        assertEquals("7", map.get("id"));
        assertEquals("a@b.example", map.get("email"));
        assertFalse(map.containsKey("nickName"));
    }

    @Test
    public void allChildViewsIncludesNestedViews() {
        LinearLayout outer = new LinearLayout(context);
        FrameLayout inner = new FrameLayout(context);
        inner.addView(new TextView(context));
        outer.addView(inner);
        outer.addView(new TextView(context));
        // Three views are counted: inner, the TextView inside it and outer's second TextView;
        // outer itself is not included.
        assertEquals(3, Tool.getAllChildViews(outer).size());
    }

    @Test
    public void qrCodeHasDarkAndLightModules() {
        Bitmap qr = Tool.generateBitmap("https://move.example/code/42", 200, 200);
        assertEquals(200, qr.getWidth());
        // The corner pixel is white, outside the code's dark modules.
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        boolean dark = false;
        // A scan along the middle row, x from 0 to 199 at y = 100, must hit at least one black
        // module.
        for (int x = 0; x < 200 && !dark; x++) {
            dark = qr.getPixel(x, 100) == Color.BLACK;
        }
        assertTrue(dark);
    }

    @Test
    public void marsAndBaiduCoordinatesConvertBothWays() {
        LatLng baidu = BaiduUtils.MarsTransToBaidu(30.0, 120.0);
        // The forward conversion is only approximate, so each axis gets a tolerance of 0.002
        // around the expected shift.
        assertEquals(30.006, baidu.latitude, 0.002);
        assertEquals(120.0065, baidu.longitude, 0.002);
        LatLng back = BaiduUtils.baidu2Gcj02(baidu.latitude, baidu.longitude);
        // Converting back must land within 1e-5 of the start, so the two conversions have to be
        // near-inverses.
        assertEquals(30.0, back.latitude, 1e-5);
        assertEquals(120.0, back.longitude, 1e-5);
    }
}
