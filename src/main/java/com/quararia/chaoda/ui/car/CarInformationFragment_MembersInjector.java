/*
 * Fills CarInformationFragment's injected fields from three providers. injectMembers first sets
 * the view model factory through the base fragment's injector, then carViewModel and
 * mainViewModel, calling get() on each provider once per injection.
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarInformationFragment_MembersInjector implements MembersInjector<CarInformationFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public CarInformationFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CarViewModel> carViewModelProvider, Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.carViewModelProvider = carViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<CarInformationFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CarViewModel> carViewModelProvider, Provider<MainViewModel> mainViewModelProvider) {
    return new CarInformationFragment_MembersInjector(viewModelFactoryProvider, carViewModelProvider, mainViewModelProvider);
  }

  /**
   * Called from the fragment's getDigger().inject(this) in initView. The base-class field is set
   * before the two view models.
   */
  @Override
  public void injectMembers(CarInformationFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why carViewModel and mainViewModel are not
   * private in the fragment.
   */
  public static void injectCarViewModel(CarInformationFragment instance,
      CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }

  public static void injectMainViewModel(CarInformationFragment instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
