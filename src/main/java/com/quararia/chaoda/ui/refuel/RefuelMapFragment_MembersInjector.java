/*
 * create only wraps the two providers, and nothing is resolved until injectMembers runs. Each
 * injectMembers call asks both providers again, so one injector can fill many fragment instances.
 */
package com.quararia.chaoda.ui.refuel;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of RefuelMapFragment: the base view model factory first, then its own view
 * models.
 */
public final class RefuelMapFragment_MembersInjector implements MembersInjector<RefuelMapFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public RefuelMapFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  /**
   * Same as calling the constructor with the two providers in the same order.
   */
  public static MembersInjector<RefuelMapFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new RefuelMapFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(RefuelMapFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Assigns the package-level field directly, so it can set this one field without running the
   * whole injector.
   */
  public static void injectMainViewModel(RefuelMapFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
