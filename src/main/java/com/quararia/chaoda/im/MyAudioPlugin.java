/*
 * Extends the call kit's AudioPlugin and overrides onClick only to hand the click unchanged to the
 * parent's handling.
 */
package com.quararia.chaoda.im;

import androidx.fragment.app.Fragment;

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.RongExtension;

public class MyAudioPlugin extends AudioPlugin {

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        super.onClick(currentFragment, extension);
    }
}
