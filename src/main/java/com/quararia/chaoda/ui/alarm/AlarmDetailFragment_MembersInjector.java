/*
 * Fills the fragment's injected field. It holds a ViewModelFactory provider, and on each
 * injectMembers call it takes one factory from the provider and passes it to the base fragment's
 * injector.
 */
package com.quararia.chaoda.ui.alarm;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmDetailFragment_MembersInjector implements MembersInjector<AlarmDetailFragment> {

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public AlarmDetailFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<AlarmDetailFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new AlarmDetailFragment_MembersInjector(
                viewModelFactoryProvider
        );
    }

    @Override
    public void injectMembers(AlarmDetailFragment target) {
        // get() runs on every injection, so whether the same factory is reused depends on how the
        // provider is scoped.
        BaseFragment_MembersInjector.injectViewModelFactory(target, viewModelFactoryProvider.get());
    }

}
