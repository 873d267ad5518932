/*
 * Fills MyMoveCarCodeFragment's injected fields from Dagger providers. create wraps the two
 * providers, and injectMembers draws a fresh value from each one on every call and assigns it
 * directly to the fragment. The injected field is package-private, so this class has to live in
 * the same package as the fragment.
 */
package com.quararia.chaoda.ui.movecar;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of MyMoveCarCodeFragment: the base view model factory first, then its own view
 * models.
 */
public final class MyMoveCarCodeFragment_MembersInjector implements MembersInjector<MyMoveCarCodeFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MyMoveCarCodeViewModel> myMoveCarCodeViewModelProvider;

  public MyMoveCarCodeFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MyMoveCarCodeViewModel> myMoveCarCodeViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.myMoveCarCodeViewModelProvider = myMoveCarCodeViewModelProvider;
  }

  public static MembersInjector<MyMoveCarCodeFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MyMoveCarCodeViewModel> myMoveCarCodeViewModelProvider) {
    return new MyMoveCarCodeFragment_MembersInjector(viewModelFactoryProvider, myMoveCarCodeViewModelProvider);
  }

  @Override
  public void injectMembers(MyMoveCarCodeFragment instance) {
    // The base factory goes in first, then the screen's own view model.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMyMoveCarCodeViewModel(instance, myMoveCarCodeViewModelProvider.get());
  }

  /**
   * Static so it can set the field on any instance without a full injector.
   */
  public static void injectMyMoveCarCodeViewModel(MyMoveCarCodeFragment instance, MyMoveCarCodeViewModel myMoveCarCodeViewModel) {
    instance.myMoveCarCodeViewModel = myMoveCarCodeViewModel;
  }
}
