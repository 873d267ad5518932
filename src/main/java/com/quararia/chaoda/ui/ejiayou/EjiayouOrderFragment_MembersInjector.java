/*
 * Sets the order fragment's injected fields from one provider of ViewModelFactory. injectMembers
 * first fills the base fragment's factory field through the base fragment's injector, then this
 * fragment's own mViewModelFactory. The provider's get is called once for each field, so both hold
 * the same object only if the provider returns the same one each time.
 */
package com.quararia.chaoda.ui.ejiayou;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EjiayouOrderFragment_MembersInjector implements MembersInjector<EjiayouOrderFragment> {
  private final Provider<ViewModelFactory> mViewModelFactoryProvider;

  public EjiayouOrderFragment_MembersInjector(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<EjiayouOrderFragment> create(
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    return new EjiayouOrderFragment_MembersInjector(mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EjiayouOrderFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, which works because it is not private and this class shares its
   * package.
   */
  public static void injectMViewModelFactory(EjiayouOrderFragment instance,
      ViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
