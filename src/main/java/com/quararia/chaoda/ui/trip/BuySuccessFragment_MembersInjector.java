/*
 * Sets a BuySuccessFragment's injected fields. The inherited ViewModelFactory goes through the
 * base injector and the fragment's own MainViewModel through injectMainViewModel, each taken from
 * its provider when injectMembers runs.
 */
package com.quararia.chaoda.ui.trip;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuySuccessFragment_MembersInjector implements MembersInjector<BuySuccessFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<MainViewModel> mainViewModelProvider;

    public BuySuccessFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<MainViewModel> mainViewModelProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.mainViewModelProvider = mainViewModelProvider;
    }

    public static MembersInjector<BuySuccessFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<MainViewModel> mainViewModelProvider) {
        return new BuySuccessFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider);
    }

    @Override
    public void injectMembers(BuySuccessFragment instance) {
        // The base field is set before the subclass field, each from a separate get call on its
        // own provider.
        BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectMainViewModel(instance, mainViewModelProvider.get());
    }

    /**
     * Public and static, so a caller that already holds a MainViewModel can assign it without a
     * provider. It writes the package-private field directly.
     */
    public static void injectMainViewModel(BuySuccessFragment instance, MainViewModel mainViewModel) {
        instance.mainViewModel = mainViewModel;
    }
}
