/*
 * Fills the injected fields of PhotoAlbumActivity. injectMembers first sets the view model factory
 * declared in BaseActivity, then mainViewModel, then recorderViewModel. Each value is taken from
 * its Provider at the moment of injection. The static inject methods each write one field
 * directly, which works because those fields are package-private and in the same package.
 */
package com.quararia.chaoda.ui.recorder;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoAlbumActivity_MembersInjector implements MembersInjector<PhotoAlbumActivity> {
  /**
   * The providers are only stored here; get() is deferred until injectMembers, so each injection
   * receives whatever the provider returns at that time.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<RecorderViewModel> recorderViewModelProvider;

  public PhotoAlbumActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<RecorderViewModel> recorderViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.recorderViewModelProvider = recorderViewModelProvider;
  }

  public static MembersInjector<PhotoAlbumActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<RecorderViewModel> recorderViewModelProvider) {
    return new PhotoAlbumActivity_MembersInjector(viewModelFactoryProvider, mainViewModelProvider, recorderViewModelProvider);
  }

  @Override
  public void injectMembers(PhotoAlbumActivity instance) {
    // The base-class field is filled before the subclass fields.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectRecorderViewModel(instance, recorderViewModelProvider.get());
  }

  public static void injectMainViewModel(PhotoAlbumActivity instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  public static void injectRecorderViewModel(PhotoAlbumActivity instance,
      RecorderViewModel recorderViewModel) {
    instance.recorderViewModel = recorderViewModel;
  }
}
