/*
 * Fills the @Inject fields of ChaodaCouponFragment for Dagger, taking a value from each provider
 * at the moment injectMembers runs, not when the injector is built.
 */
package com.quararia.chaoda.ui.mine;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of ChaodaCouponFragment: the base view model factory first, then its own view
 * models.
 */
public final class ChaodaCouponFragment_MembersInjector implements MembersInjector<ChaodaCouponFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ChaodaCouponViewModel> mViewModelProvider;

  public ChaodaCouponFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChaodaCouponViewModel> mViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<ChaodaCouponFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChaodaCouponViewModel> mViewModelProvider) {
    return new ChaodaCouponFragment_MembersInjector(viewModelFactoryProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(ChaodaCouponFragment instance) {
    // The inherited field is set through BaseFragment_MembersInjector, so this class never assigns
    // the base class's fields itself.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Writes the package-private field directly, which needs this class to sit in the fragment's
   * package; it is static so a caller can set the field with a ready view model and no provider.
   */
  public static void injectMViewModel(ChaodaCouponFragment instance, ChaodaCouponViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
