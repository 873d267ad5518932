// Stand-in for Matisse's (com.zhihu.android:matisse) camera-capture settings: whether a photo taken
// from the picker is public, and the FileProvider authority it is shared through.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
