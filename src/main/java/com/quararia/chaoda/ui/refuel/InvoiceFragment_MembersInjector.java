/*
 * Fills the injected fields of an InvoiceFragment from two providers: the view model factory
 * declared on BaseFragment and the RefuelViewModel used for the invoice requests. Each
 * injectMembers call takes one value from each provider and sets the base field first.
 */
package com.quararia.chaoda.ui.refuel;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceFragment_MembersInjector implements MembersInjector<InvoiceFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<RefuelViewModel> otherApiViewModelProvider;

  public InvoiceFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> otherApiViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<InvoiceFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> otherApiViewModelProvider) {
    return new InvoiceFragment_MembersInjector(viewModelFactoryProvider, otherApiViewModelProvider);
  }

  @Override
  public void injectMembers(InvoiceFragment instance) {
    // Delegates the base-class field to BaseFragment's injector before setting this class's own
    // field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOtherApiViewModel(instance, otherApiViewModelProvider.get());
  }

  /**
   * Static so it can be called on its own; it writes the package-private field directly, so it
   * must stay in the fragment's package.
   */
  public static void injectOtherApiViewModel(InvoiceFragment instance,
      RefuelViewModel otherApiViewModel) {
    instance.otherApiViewModel = otherApiViewModel;
  }
}
