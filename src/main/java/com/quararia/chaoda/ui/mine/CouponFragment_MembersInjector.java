/*
 * Fills the @Inject fields of CouponFragment for Dagger, taking each value from its provider only
 * when injectMembers runs.
 */
package com.quararia.chaoda.ui.mine;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CouponViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of CouponFragment: the base view model factory first, then its own view
 * models.
 */
public final class CouponFragment_MembersInjector implements MembersInjector<CouponFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CouponViewModel> couponViewModelProvider;

  public CouponFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CouponViewModel> couponViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.couponViewModelProvider = couponViewModelProvider;
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static MembersInjector<CouponFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CouponViewModel> couponViewModelProvider) {
    return new CouponFragment_MembersInjector(viewModelFactoryProvider, couponViewModelProvider);
  }

  @Override
  public void injectMembers(CouponFragment instance) {
    // The inherited field is set through BaseFragment_MembersInjector rather than assigned here.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCouponViewModel(instance, couponViewModelProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class shares the
   * fragment's package; it is static so a caller with a ready CouponViewModel can use it without a
   * provider.
   */
  public static void injectCouponViewModel(CouponFragment instance, CouponViewModel couponViewModel) {
    instance.couponViewModel = couponViewModel;
  }
}
