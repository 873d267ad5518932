/*
 * Dagger members injector for AdvertActivity. At injection time it pulls a ViewModelFactory and an
 * AdvertViewModel from its providers and writes them into the activity. The factory goes in
 * through the BaseActivity injector and the view model is assigned directly.
 */
package com.quararia.chaoda.ui;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AdvertViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AdvertActivity_MembersInjector implements MembersInjector<AdvertActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AdvertViewModel> advertViewModelProvider;

  public AdvertActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AdvertViewModel> advertViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.advertViewModelProvider = advertViewModelProvider;
  }

  public static MembersInjector<AdvertActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AdvertViewModel> advertViewModelProvider) {
    return new AdvertActivity_MembersInjector(viewModelFactoryProvider, advertViewModelProvider);
  }

  @Override
  public void injectMembers(AdvertActivity instance) {
    // Base class members are injected before this class's own field.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdvertViewModel(instance, advertViewModelProvider.get());
  }

  /**
   * Static, so other generated code can set the field without an injector instance; this requires
   * the field to be non-private.
   */
  public static void injectAdvertViewModel(AdvertActivity instance,
      AdvertViewModel advertViewModel) {
    instance.advertViewModel = advertViewModel;
  }
}
