// Stand-in for RongCloud IMKit's io.rong.imkit.plugin.ImagePlugin (not served by any registry):
// the "picture" button. The stand-in sends no image messages, so a click does nothing.
package io.rong.imkit.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class ImagePlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }
}
