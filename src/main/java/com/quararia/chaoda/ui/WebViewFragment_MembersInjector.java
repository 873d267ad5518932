/*
 * Dagger members injector for WebViewFragment. It keeps three providers and takes one value from
 * each on every injectMembers call. The ViewModelFactory goes through the base-fragment injector,
 * while the static helpers write the MainViewModel and ImViewModel straight into the fragment's
 * package-visible fields. The helpers take the instance explicitly, so they can also set a single
 * field on their own.
 */
package com.quararia.chaoda.ui;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<ImViewModel> imViewModelProvider;

  public WebViewFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<ImViewModel> imViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.imViewModelProvider = imViewModelProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<ImViewModel> imViewModelProvider) {
    return new WebViewFragment_MembersInjector(
        viewModelFactoryProvider, mainViewModelProvider, imViewModelProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // The base-class field is set first, then the fragment's own fields; whether each get()
    // returns a new or a shared object depends on how the provider is scoped.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectImViewModel(instance, imViewModelProvider.get());
  }

  public static void injectMainViewModel(
      WebViewFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  public static void injectImViewModel(
      WebViewFragment instance, ImViewModel imViewModel) {
    instance.imViewModel = imViewModel;
  }
}
