/*
 * Fills MyLifeFragment's injected fields from two providers and takes a new value from each
 * provider on every injectMembers call. The base fragment's ViewModelFactory is set first through
 * BaseFragment_MembersInjector, then the fragment's MainViewModel. The static injectMainViewModel
 * sets only that one field.
 */
package com.quararia.chaoda.ui.index;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MyLifeFragment: the base fragment's ViewModelFactory, then its MainViewModel.
 */
public final class MyLifeFragment_MembersInjector implements MembersInjector<MyLifeFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public MyLifeFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<MyLifeFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<MainViewModel> mainViewModelProvider) {
    return new MyLifeFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(MyLifeFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Assigns the fragment's package-private field directly, which works only because this class
   * shares the fragment's package.
   */
  public static void injectMainViewModel(MyLifeFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
