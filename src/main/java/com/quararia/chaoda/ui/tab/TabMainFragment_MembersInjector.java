/*
 * Fills a TabMainFragment's ViewModelFactory after the fragment exists. Each injectMembers call
 * pulls a value from the provider and hands it to AbsBaseFragment_MembersInjector, which does the
 * field assignment.
 */
package com.quararia.chaoda.ui.tab;

import com.quararia.chaoda.ui.base.AbsBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabMainFragment_MembersInjector implements MembersInjector<TabMainFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TabMainFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TabMainFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TabMainFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TabMainFragment instance) {
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
