/*
 * Fills the injectable fields of ApplyForMoveCarQrFragment from three providers: the base
 * fragment's ViewModelFactory and the two view models. injectMembers asks each provider once per
 * call and writes the results in a fixed order, starting with the base field. The static inject
 * methods assign the fragment's package-visible fields directly, which is why those fields cannot
 * be private.
 */
package com.quararia.chaoda.ui.movecar;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyForMoveCarQrFragment_MembersInjector implements MembersInjector<ApplyForMoveCarQrFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ApplyForMoveCarQrViewModel> applyForMoveCarQrViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public ApplyForMoveCarQrFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ApplyForMoveCarQrViewModel> applyForMoveCarQrViewModelProvider, Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.applyForMoveCarQrViewModelProvider = applyForMoveCarQrViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  /**
   * Only wraps the providers. Nothing is requested from them until injectMembers runs.
   */
  public static MembersInjector<ApplyForMoveCarQrFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ApplyForMoveCarQrViewModel> applyForMoveCarQrViewModelProvider, Provider<MainViewModel> mainViewModelProvider) {
    return new ApplyForMoveCarQrFragment_MembersInjector(viewModelFactoryProvider, applyForMoveCarQrViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(ApplyForMoveCarQrFragment instance) {
    // The base class field is set through BaseFragment's own injector rather than here.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectApplyForMoveCarQrViewModel(instance, applyForMoveCarQrViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Public and static, so this one field can be set without the other providers.
   */
  public static void injectApplyForMoveCarQrViewModel(ApplyForMoveCarQrFragment instance,
      ApplyForMoveCarQrViewModel applyForMoveCarQrViewModel) {
    instance.applyForMoveCarQrViewModel = applyForMoveCarQrViewModel;
  }

  public static void injectMainViewModel(ApplyForMoveCarQrFragment instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
