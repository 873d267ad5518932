/*
 * Fills InvoiceStepFragment's injected fields. The base fragment's ViewModelFactory is set first
 * through BaseFragment_MembersInjector, then the fragment's RefuelViewModel, which it holds under
 * the name otherApiViewModel.
 */
package com.quararia.chaoda.ui.refuel;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of InvoiceStepFragment: the base view model factory first, then its own view
 * models.
 */
public final class InvoiceStepFragment_MembersInjector implements MembersInjector<InvoiceStepFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<RefuelViewModel> otherApiViewModelProvider;

  public InvoiceStepFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> otherApiViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<InvoiceStepFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> otherApiViewModelProvider) {
    return new InvoiceStepFragment_MembersInjector(viewModelFactoryProvider, otherApiViewModelProvider);
  }

  @Override
  public void injectMembers(InvoiceStepFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs after the base injection, so the factory is already set when this field is written.
    injectOtherApiViewModel(instance, otherApiViewModelProvider.get());
  }

  /**
   * Static setter on the package-private field, so it can be used without an injector instance.
   */
  public static void injectOtherApiViewModel(InvoiceStepFragment instance, RefuelViewModel otherApiViewModel) {
    instance.otherApiViewModel = otherApiViewModel;
  }
}
