/*
 * Fills FixRecordFragment's @Inject fields from three providers, asking each one once per
 * injectMembers call. The factory field is declared on BaseFragment, so it is set through
 * BaseFragment_MembersInjector. The fragment's own two fields are package-private, so the static
 * inject methods can write them only because this class shares the fragment's package.
 */
package com.quararia.chaoda.ui.maintain;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.MaintainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects FixRecordFragment: the base fragment's ViewModelFactory, then its MaintainViewModel and CarViewModel.
 */
public final class FixRecordFragment_MembersInjector implements MembersInjector<FixRecordFragment> {
  /**
   * Kept only for the inherited BaseFragment field. FixRecordFragment never names the factory
   * itself.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MaintainViewModel> maintainViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  /**
   * Stores the providers only. No view model is obtained until injectMembers runs.
   */
  public FixRecordFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<MaintainViewModel> maintainViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.maintainViewModelProvider = maintainViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<FixRecordFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<MaintainViewModel> maintainViewModelProvider, Provider<CarViewModel> carViewModelProvider) {
    return new FixRecordFragment_MembersInjector(viewModelFactoryProvider, maintainViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(FixRecordFragment instance) {
    // The inherited field is set first, then the fragment's own fields in declaration order.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMaintainViewModel(instance, maintainViewModelProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
  }

  /**
   * Plain field write with no null check. It can be called on its own, without a provider.
   */
  public static void injectMaintainViewModel(FixRecordFragment instance, MaintainViewModel maintainViewModel) {
    instance.maintainViewModel = maintainViewModel;
  }

  public static void injectCarViewModel(FixRecordFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }
}
