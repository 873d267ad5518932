package com.jieli.camera168.util;

import android.os.Environment;

/** Paths the app uses. */
public class Constant {
    /** The root under which the app keeps its folders. */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
}
