/*
 * Fills ApplyRecordFragment's injectable fields: the base ViewModelFactory, mViewModel and
 * applyForMoveCarQrViewModel. injectMembers takes one value from each provider per call and
 * assigns them in that order. The static helpers write the fragment's package-visible fields
 * directly.
 */
package com.quararia.chaoda.ui.movecar;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyRecordFragment_MembersInjector implements MembersInjector<ApplyRecordFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ApplyRecordViewModel> mViewModelProvider;

  private final Provider<ApplyForMoveCarQrViewModel> applyForMoveCarQrViewModelProvider;

  public ApplyRecordFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ApplyRecordViewModel> mViewModelProvider, Provider<ApplyForMoveCarQrViewModel> applyForMoveCarQrViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mViewModelProvider = mViewModelProvider;
    this.applyForMoveCarQrViewModelProvider = applyForMoveCarQrViewModelProvider;
  }

  /**
   * Stores the three providers only. Nothing is requested from them until injectMembers runs.
   */
  public static MembersInjector<ApplyRecordFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ApplyRecordViewModel> mViewModelProvider, Provider<ApplyForMoveCarQrViewModel> applyForMoveCarQrViewModelProvider) {
    return new ApplyRecordFragment_MembersInjector(viewModelFactoryProvider, mViewModelProvider, applyForMoveCarQrViewModelProvider);
  }

  @Override
  public void injectMembers(ApplyRecordFragment instance) {
    // The base field goes through BaseFragment's injector, which the other fragment's injector
    // also calls.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
    injectApplyForMoveCarQrViewModel(instance, applyForMoveCarQrViewModelProvider.get());
  }

  /**
   * Public and static, so a single field can be set without the other providers.
   */
  public static void injectMViewModel(ApplyRecordFragment instance,
      ApplyRecordViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectApplyForMoveCarQrViewModel(ApplyRecordFragment instance,
      ApplyForMoveCarQrViewModel applyForMoveCarQrViewModel) {
    instance.applyForMoveCarQrViewModel = applyForMoveCarQrViewModel;
  }
}
