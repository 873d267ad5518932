/*
 * Dagger members injector for AppointActivity. It keeps a provider of ViewModelFactory, and on
 * each injectMembers call it takes a factory from that provider. It then passes the factory,
 * together with the activity, to the base activity's injectViewModelFactory helper.
 */
package com.selnoria.appointment.ui;

import com.xh.baselibrary.base.AbsDataBindingBaseActivity_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointActivity_MembersInjector
    implements MembersInjector<AppointActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AppointActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppointActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AppointActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppointActivity instance) {
    AbsDataBindingBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
