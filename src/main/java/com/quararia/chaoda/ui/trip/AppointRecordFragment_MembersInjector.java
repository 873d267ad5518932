/*
 * Gives an AppointRecordFragment its dependencies. create wraps a ViewModelFactory provider, and
 * injectMembers sets only the factory field that the fragment inherits, through the base
 * fragment's injector.
 */
package com.quararia.chaoda.ui.trip;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointRecordFragment_MembersInjector implements MembersInjector<AppointRecordFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public AppointRecordFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<AppointRecordFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new AppointRecordFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(AppointRecordFragment instance) {
        // A value is taken from the provider on every call. The provider's binding decides whether
        // that is a fresh or a shared factory.
        BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
