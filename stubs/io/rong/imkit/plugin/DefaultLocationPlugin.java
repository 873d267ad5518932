// Stand-in for RongCloud IMKit's io.rong.imkit.plugin.DefaultLocationPlugin (not served by any
// registry): the "location" button. The stand-in sends no location messages, so a click does
// nothing.
package io.rong.imkit.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class DefaultLocationPlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }
}
