/*
 * Dagger member injector for the PDF browser fragment. It fills the view-model factory that the
 * base fragment declares, then the fragment's own MainViewModel, taking each from its Provider.
 * create and the constructor only store the two providers; no value is fetched until injectMembers
 * runs.
 */
package com.quararia.chaoda.ui;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfBrowserFragment_MembersInjector implements MembersInjector<PdfBrowserFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public PdfBrowserFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<PdfBrowserFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new PdfBrowserFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(PdfBrowserFragment instance) {
    // The base class field is set first, then the subclass field. Each injectMembers call invokes
    // get once on each provider.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Plain field assignment; the field must not be private for this to compile.
   */
  public static void injectMainViewModel(PdfBrowserFragment instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
