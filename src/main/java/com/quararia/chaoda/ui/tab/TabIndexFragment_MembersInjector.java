/*
 * Injects a TabIndexFragment with Dagger by setting only the base fragment's ViewModelFactory from
 * the held provider.
 */
package com.quararia.chaoda.ui.tab;

import com.xh.baselibrary.base.AbsDataBindingBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabIndexFragment_MembersInjector implements MembersInjector<TabIndexFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TabIndexFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TabIndexFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TabIndexFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TabIndexFragment instance) {
    // Calls the provider's get once for each injection.
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
