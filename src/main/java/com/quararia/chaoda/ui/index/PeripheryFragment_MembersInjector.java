/*
 * Holds one provider per injected value and reads each with get() every time injectMembers runs,
 * writing the results straight into the fragment's fields. The static setter can also be called on
 * its own.
 */
package com.quararia.chaoda.ui.index;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects PeripheryFragment: the base fragment's ViewModelFactory, then its MainViewModel.
 */
public final class PeripheryFragment_MembersInjector implements MembersInjector<PeripheryFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public PeripheryFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  /**
   * Static factory taking the same two providers as the constructor.
   */
  public static MembersInjector<PeripheryFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<MainViewModel> mainViewModelProvider) {
    return new PeripheryFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(PeripheryFragment instance) {
    // The superclass member goes in first, then the subclass's own field, the order Dagger follows
    // for a class hierarchy.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Writes the field directly, so mainViewModel must stay non-private and in this package.
   */
  public static void injectMainViewModel(PeripheryFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
