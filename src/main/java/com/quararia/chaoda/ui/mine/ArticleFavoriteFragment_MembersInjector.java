/*
 * Supplies an ArticleFavoriteFragment with its dependency: injectMembers pulls a ViewModelFactory
 * from the provider on each call and passes it to
 * AbsBaseFragment_MembersInjector.injectViewModelFactory together with the fragment. create is a
 * static shortcut for the constructor.
 */
package com.quararia.chaoda.ui.mine;

import com.quararia.chaoda.ui.base.AbsBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleFavoriteFragment_MembersInjector implements MembersInjector<ArticleFavoriteFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ArticleFavoriteFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ArticleFavoriteFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ArticleFavoriteFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ArticleFavoriteFragment instance) {
    // get() is called on every injection; whether it returns a shared factory depends on the
    // provider.
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
