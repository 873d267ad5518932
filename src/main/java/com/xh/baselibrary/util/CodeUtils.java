/*
 * createBitmap first picks and stores a new code and then draws it on a white 240 × 80 bitmap with
 * four noise lines. getCode returns null until the first createBitmap. Each call replaces the code
 * that input is compared against, so the bitmap and the code always come from the same call.
 */
package com.xh.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Picture captcha: each createBitmap() makes a new random code, draws it with noise lines, and
 * getCode() returns the code last drawn.
 */
public class CodeUtils {
    /**
     * There are 55 symbols, so a 4-character code has 55^4 = 9,150,625 possible values.
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 240;
    private static final int HEIGHT = 80;
    private static final int LINE_NUMBER = 4;
    private static CodeUtils codeUtils;

    private final Random random = new Random();
    private String code;

    public static CodeUtils getInstance() {
        if (codeUtils == null) {
            codeUtils = new CodeUtils();
        }
        return codeUtils;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        // Each character gets a 60-pixel cell. At i = 2 it starts at 2 × 60 + 15 = 135 pixels,
        // with its baseline at 56 and text size 48.
        int step = WIDTH / CODE_LENGTH;
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            canvas.drawText(String.valueOf(code.charAt(i)), i * step + step / 4f, HEIGHT * 0.7f, paint);
        }
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            paint.setStrokeWidth(2);
            // The lines share the paint with the text and end at random points anywhere on the
            // bitmap, so they can cross the characters.
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so every color is darker than the white background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
