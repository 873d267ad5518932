/*
 * Fills InvoiceDetailFragment's injected fields from two providers. injectMembers always sets the
 * shared ViewModelFactory through the base fragment's injector first and the RefuelViewModel
 * second, so the base class's part is in place before the fragment's own field.
 */
package com.quararia.chaoda.ui.refuel;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of InvoiceDetailFragment: the base view model factory first, then its own view
 * models.
 */
public final class InvoiceDetailFragment_MembersInjector implements MembersInjector<InvoiceDetailFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<RefuelViewModel> refuelViewModelProvider;

  public InvoiceDetailFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> refuelViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.refuelViewModelProvider = refuelViewModelProvider;
  }

  public static MembersInjector<InvoiceDetailFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> refuelViewModelProvider) {
    return new InvoiceDetailFragment_MembersInjector(viewModelFactoryProvider, refuelViewModelProvider);
  }

  @Override
  public void injectMembers(InvoiceDetailFragment instance) {
    // Each provider's get() is called once per injection, and the fragment keeps whatever that
    // call returns.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRefuelViewModel(instance, refuelViewModelProvider.get());
  }

  /**
   * Writes straight into the fragment's package-private field. Being static, it can be called
   * without building an injector.
   */
  public static void injectRefuelViewModel(InvoiceDetailFragment instance, RefuelViewModel refuelViewModel) {
    instance.refuelViewModel = refuelViewModel;
  }
}
