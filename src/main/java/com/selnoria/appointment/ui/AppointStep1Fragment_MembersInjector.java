/*
 * Dagger members injector for AppointStep1Fragment. It keeps a ViewModelFactory provider, and on
 * each injectMembers call it takes a factory from that provider. It then passes the factory, with
 * the fragment, to the base fragment's injectViewModelFactory helper.
 */
package com.selnoria.appointment.ui;

import com.xh.baselibrary.base.AbsDataBindingBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointStep1Fragment_MembersInjector
    implements MembersInjector<AppointStep1Fragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AppointStep1Fragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppointStep1Fragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AppointStep1Fragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppointStep1Fragment instance) {
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
