/*
 * Extends the IM library's SubConversationListFragment. onCreateView only returns the view built
 * by the parent, so it behaves like the parent. ChatMessageListFragment creates this type to show
 * its list.
 */
package com.quararia.chaoda.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.fragment.SubConversationListFragment;

public class CustomConversationListFragment extends SubConversationListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

}
