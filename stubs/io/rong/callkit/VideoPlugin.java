// Stand-in for RongCloud CallKit's io.rong.callkit.VideoPlugin (not served by any registry): the
// "video call" button. There is no call engine behind the stand-in, so a click does nothing.
package io.rong.callkit;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "视频通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }
}
