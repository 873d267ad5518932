/*
 * Sets an InvoiceRecordFragment's injected fields from two providers. The first is the view model
 * factory, which BaseFragment's injector assigns. The second is the RefuelViewModel that the
 * fragment uses to page through invoice history. Each injectMembers call takes a fresh value from
 * each provider, the factory first.
 */
package com.quararia.chaoda.ui.refuel;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceRecordFragment_MembersInjector implements MembersInjector<InvoiceRecordFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<RefuelViewModel> otherApiViewModelProvider;

  public InvoiceRecordFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> otherApiViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<InvoiceRecordFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> otherApiViewModelProvider) {
    return new InvoiceRecordFragment_MembersInjector(viewModelFactoryProvider, otherApiViewModelProvider);
  }

  @Override
  public void injectMembers(InvoiceRecordFragment instance) {
    // The base-class field is handled by BaseFragment's injector, not here.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOtherApiViewModel(instance, otherApiViewModelProvider.get());
  }

  /**
   * Writes the package-private field directly, so it must stay in the fragment's package.
   */
  public static void injectOtherApiViewModel(InvoiceRecordFragment instance,
      RefuelViewModel otherApiViewModel) {
    instance.otherApiViewModel = otherApiViewModel;
  }
}
