/*
 * Fills the injected fields of PhotoAlbumFragment: first the view model factory declared in
 * BaseFragment, then recorderViewModel. mainViewModel carries no @Inject, so this injector leaves
 * it unset, and initView assigns it afterwards from getActivityProvider.
 */
package com.quararia.chaoda.ui.recorder;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoAlbumFragment_MembersInjector implements MembersInjector<PhotoAlbumFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * get() is called on every injectMembers call, not when the injector is constructed.
   */
  private final Provider<RecorderViewModel> recorderViewModelProvider;

  public PhotoAlbumFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RecorderViewModel> recorderViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.recorderViewModelProvider = recorderViewModelProvider;
  }

  public static MembersInjector<PhotoAlbumFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RecorderViewModel> recorderViewModelProvider) {
    return new PhotoAlbumFragment_MembersInjector(viewModelFactoryProvider, recorderViewModelProvider);
  }

  @Override
  public void injectMembers(PhotoAlbumFragment instance) {
    // The base-class field is filled before the subclass field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRecorderViewModel(instance, recorderViewModelProvider.get());
  }

  public static void injectRecorderViewModel(PhotoAlbumFragment instance,
      RecorderViewModel recorderViewModel) {
    // This direct write works because recorderViewModel is package-private and the fragment is in
    // the same package.
    instance.recorderViewModel = recorderViewModel;
  }
}
