/*
 * Fills the three @Inject fields of CouponItemFragment for Dagger, asking each provider for a
 * value only when injectMembers runs for a fragment.
 */
package com.quararia.chaoda.ui.mine;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.ui.viewmodel.CouponViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of CouponItemFragment: the base view model factory first, then its own view
 * models.
 */
public final class CouponItemFragment_MembersInjector implements MembersInjector<CouponItemFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CouponViewModel> couponViewModelProvider;

  private final Provider<TabIndexViewModel> tabIndexViewModelProvider;

  public CouponItemFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CouponViewModel> couponViewModelProvider,
      Provider<TabIndexViewModel> tabIndexViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.couponViewModelProvider = couponViewModelProvider;
    this.tabIndexViewModelProvider = tabIndexViewModelProvider;
  }

  /**
   * Only forwards to the constructor.
   */
  public static MembersInjector<CouponItemFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CouponViewModel> couponViewModelProvider,
      Provider<TabIndexViewModel> tabIndexViewModelProvider) {
    return new CouponItemFragment_MembersInjector(viewModelFactoryProvider, couponViewModelProvider, tabIndexViewModelProvider);
  }

  @Override
  public void injectMembers(CouponItemFragment instance) {
    // The inherited view model factory goes through BaseFragment_MembersInjector; the two fields
    // of the fragment itself are assigned below.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCouponViewModel(instance, couponViewModelProvider.get());
    // Claim results are observed on this TabIndexViewModel, so only holders of the same object see
    // them; whether other screens share it depends on the provider's scope.
    injectTabIndexViewModel(instance, tabIndexViewModelProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, which needs this class to share
   * the fragment's package.
   */
  public static void injectCouponViewModel(CouponItemFragment instance, CouponViewModel couponViewModel) {
    instance.couponViewModel = couponViewModel;
  }

  public static void injectTabIndexViewModel(CouponItemFragment instance, TabIndexViewModel tabIndexViewModel) {
    instance.tabIndexViewModel = tabIndexViewModel;
  }
}
