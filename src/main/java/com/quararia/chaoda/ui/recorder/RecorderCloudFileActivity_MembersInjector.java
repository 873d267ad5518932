/*
 * Dagger injector that fills a RecorderCloudFileActivity's injected fields from three providers:
 * the view model factory declared on the base activity, then the recorder view model and the main
 * view model. create() and the constructor only store the providers. Each injectMembers call asks
 * every provider for a value.
 */
package com.quararia.chaoda.ui.recorder;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecorderCloudFileActivity_MembersInjector implements MembersInjector<RecorderCloudFileActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<RecorderViewModel> recorderViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public RecorderCloudFileActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RecorderViewModel> recorderViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.recorderViewModelProvider = recorderViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<RecorderCloudFileActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RecorderViewModel> recorderViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new RecorderCloudFileActivity_MembersInjector(viewModelFactoryProvider, recorderViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(RecorderCloudFileActivity instance) {
    // The base class field is set first through the base injector, then the two fields declared on
    // this activity.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRecorderViewModel(instance, recorderViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * These static setters write the activity's fields directly, which is why those fields cannot be
   * private.
   */
  public static void injectRecorderViewModel(RecorderCloudFileActivity instance,
      RecorderViewModel recorderViewModel) {
    instance.recorderViewModel = recorderViewModel;
  }

  public static void injectMainViewModel(RecorderCloudFileActivity instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
