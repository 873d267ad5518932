// Stand-in for RongCloud IMKit's io.rong.imkit.plugin.IPluginModule (not served by any registry):
// one button of the input bar.
package io.rong.imkit.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    /** The button's label. */
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);
}
