/*
 * Builds the plugin list for the chat input. It asks the default extension module for its plugins
 * for a conversation type and removes all of them. It then adds image and location plugins, and
 * adds video and audio call plugins only when the constructor flag is set.
 */
package com.quararia.chaoda.im;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class MyExtensionModule extends DefaultExtensionModule {

    /**
     * 是否必须支持音视频
     */
    private boolean needAudio;

    public MyExtensionModule(boolean needAudio) {
        this.needAudio = needAudio;
    }

    //Override this method to customize your plugins.
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);

        //Remove all of the default plugins.
        //移除融云提供的全部默认功能。
        for (ListIterator<IPluginModule> it = pluginModules.listIterator(); it.hasNext(); ) {
            IPluginModule module = it.next();
            it.remove();
        }

        //Add you own plugin.
        //增加自己的功能。
        pluginModules.add(new ImagePlugin());
        pluginModules.add(new DefaultLocationPlugin());
        // With needAudio false the returned list holds just the image and location plugins, in
        // that order.
        if(needAudio){
            pluginModules.add(new VideoPlugin());
            pluginModules.add(new AudioPlugin());
        }

        return pluginModules;
    }

}
