/*
 * Dagger members injector for AppointRecordActivity. It keeps a ViewModelFactory provider, and on
 * each injectMembers call it takes a factory from that provider. It then passes the factory, with
 * the activity, to the base activity's injectViewModelFactory helper.
 */
package com.selnoria.appointment.ui;

import com.xh.baselibrary.base.AbsDataBindingBaseActivity_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointRecordActivity_MembersInjector
    implements MembersInjector<AppointRecordActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AppointRecordActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppointRecordActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AppointRecordActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppointRecordActivity instance) {
    AbsDataBindingBaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
