// Stand-in for RongCloud CallKit's io.rong.callkit.AudioPlugin (not served by any registry): the
// "voice call" button. There is no call engine behind the stand-in, so a click does nothing.
package io.rong.callkit;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class AudioPlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "语音通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }
}
