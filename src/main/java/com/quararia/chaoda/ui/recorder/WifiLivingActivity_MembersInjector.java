/*
 * Fills the injected fields of WifiLivingActivity from three providers. injectMembers sets the
 * view-model factory through the base activity's injector, then MainViewModel, then
 * RecorderViewModel, calling get() on each provider once per injection. The static inject methods
 * each write a single field directly and need no injector instance. create only wraps the three
 * providers in a new injector.
 */
package com.quararia.chaoda.ui.recorder;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiLivingActivity_MembersInjector implements MembersInjector<WifiLivingActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<RecorderViewModel> recorderViewModelProvider;

  /**
   * The providers are stored and queried only when injectMembers runs, not at construction.
   */
  public WifiLivingActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<RecorderViewModel> recorderViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.recorderViewModelProvider = recorderViewModelProvider;
  }

  public static MembersInjector<WifiLivingActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<RecorderViewModel> recorderViewModelProvider) {
    return new WifiLivingActivity_MembersInjector(viewModelFactoryProvider, mainViewModelProvider, recorderViewModelProvider);
  }

  @Override
  public void injectMembers(WifiLivingActivity instance) {
    // The base class's factory is set before the activity's own view models, in that fixed order.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectRecorderViewModel(instance, recorderViewModelProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so the field must not be private.
   */
  public static void injectMainViewModel(WifiLivingActivity instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  public static void injectRecorderViewModel(WifiLivingActivity instance,
      RecorderViewModel recorderViewModel) {
    instance.recorderViewModel = recorderViewModel;
  }
}
