/*
 * Fills a RefuelOrderFragment's injected fields from two providers. injectMembers first sets the
 * view model factory through the base fragment's injector, then the RefuelViewModel field, taking
 * a value from each provider on every call. create builds an injector from the providers, and the
 * static method sets just the one field.
 */
package com.quararia.chaoda.ui.refuel;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefuelOrderFragment_MembersInjector implements MembersInjector<RefuelOrderFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<RefuelViewModel> otherApiViewModelProvider;

  public RefuelOrderFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> otherApiViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.otherApiViewModelProvider = otherApiViewModelProvider;
  }

  public static MembersInjector<RefuelOrderFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> otherApiViewModelProvider) {
    return new RefuelOrderFragment_MembersInjector(viewModelFactoryProvider, otherApiViewModelProvider);
  }

  @Override
  public void injectMembers(RefuelOrderFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOtherApiViewModel(instance, otherApiViewModelProvider.get());
  }

  public static void injectOtherApiViewModel(RefuelOrderFragment instance,
      RefuelViewModel otherApiViewModel) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    instance.otherApiViewModel = otherApiViewModel;
  }
}
