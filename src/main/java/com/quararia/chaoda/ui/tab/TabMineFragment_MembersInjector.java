/*
 * Implements Dagger's MembersInjector for TabMineFragment. It holds three providers, and
 * injectMembers takes one value from each: first it sets the base fragment's view model factory,
 * then couponViewModel, then storeViewModel. The static inject methods assign the fragment's
 * fields directly, which works only because those fields are not private.
 */
package com.quararia.chaoda.ui.tab;

import com.quararia.chaoda.ui.viewmodel.CouponViewModel;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabMineFragment_MembersInjector implements MembersInjector<TabMineFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CouponViewModel> couponViewModelProvider;

  private final Provider<StoreViewModel> storeViewModelProvider;

  public TabMineFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CouponViewModel> couponViewModelProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.couponViewModelProvider = couponViewModelProvider;
    this.storeViewModelProvider = storeViewModelProvider;
  }

  /**
   * Static entry point that wraps the three providers in a new injector; nothing is fetched from
   * them until injectMembers runs.
   */
  public static MembersInjector<TabMineFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CouponViewModel> couponViewModelProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    return new TabMineFragment_MembersInjector(viewModelFactoryProvider, couponViewModelProvider, storeViewModelProvider);
  }

  @Override
  public void injectMembers(TabMineFragment instance) {
    // The base-class factory is set before the subclass fields, by the shared
    // AbsDataBindingBaseFragment_MembersInjector helper.
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCouponViewModel(instance, couponViewModelProvider.get());
    injectStoreViewModel(instance, storeViewModelProvider.get());
  }

  public static void injectCouponViewModel(TabMineFragment instance,
      CouponViewModel couponViewModel) {
    instance.couponViewModel = couponViewModel;
  }

  public static void injectStoreViewModel(TabMineFragment instance,
      StoreViewModel storeViewModel) {
    instance.storeViewModel = storeViewModel;
  }
}
