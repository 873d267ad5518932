/*
 * Fills NextMaintainFragment's injected fields. injectMembers takes one instance from each of
 * three providers and sets the view model factory through BaseFragment's injector, then sets
 * maintainViewModel and carViewModel. The static create method builds the injector, and the two
 * static helpers let callers set a single field directly.
 */
package com.quararia.chaoda.ui.maintain;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.MaintainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NextMaintainFragment_MembersInjector implements MembersInjector<NextMaintainFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MaintainViewModel> maintainViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public NextMaintainFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MaintainViewModel> maintainViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.maintainViewModelProvider = maintainViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<NextMaintainFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MaintainViewModel> maintainViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    return new NextMaintainFragment_MembersInjector(viewModelFactoryProvider, maintainViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(NextMaintainFragment instance) {
    // The base class's factory is set before the subclass fields. Whether get() returns a new or a
    // shared instance depends on each provider's binding.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMaintainViewModel(instance, maintainViewModelProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
  }

  public static void injectMaintainViewModel(NextMaintainFragment instance,
      MaintainViewModel maintainViewModel) {
    // Writes the package-private field directly, which needs this injector to sit in the
    // fragment's package.
    instance.maintainViewModel = maintainViewModel;
  }

  public static void injectCarViewModel(NextMaintainFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }
}
