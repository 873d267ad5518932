/*
 * Fills an AppointRecordItemFragment's injected fields from two providers. injectMembers sets the
 * inherited ViewModelFactory through the base injector and the fragment's own TripViewModel
 * through injectTripViewModel, taking each value from its provider at call time.
 */
package com.quararia.chaoda.ui.trip;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointRecordItemFragment_MembersInjector implements MembersInjector<AppointRecordItemFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<TripViewModel> tripViewModelProvider;

    public AppointRecordItemFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TripViewModel> tripViewModelProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.tripViewModelProvider = tripViewModelProvider;
    }

    public static MembersInjector<AppointRecordItemFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TripViewModel> tripViewModelProvider) {
        return new AppointRecordItemFragment_MembersInjector(viewModelFactoryProvider, tripViewModelProvider);
    }

    @Override
    public void injectMembers(AppointRecordItemFragment instance) {
        // The base class field is set before the subclass field. Each get call returns whatever
        // the provider's binding supplies, whether new or shared.
        BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectTripViewModel(instance, tripViewModelProvider.get());
    }

    /**
     * Public and static, so a caller that already holds a TripViewModel can assign it directly
     * without a provider. It writes the package-private field, which is why it sits in the
     * fragment's package.
     */
    public static void injectTripViewModel(AppointRecordItemFragment instance, TripViewModel tripViewModel) {
        instance.tripViewModel = tripViewModel;
    }
}
