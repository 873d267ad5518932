/*
 * Injects EditAddressFragment from three providers, each queried once per injectMembers call. The
 * factory field belongs to BaseFragment, so it is set through BaseFragment_MembersInjector.
 * mainViewModel and storeViewModel are package-private fields of the fragment, written by this
 * class's own static methods, which need the shared package to reach them.
 */
package com.quararia.chaoda.ui.mall;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of EditAddressFragment: the base view model factory first, then its own view
 * models.
 */
public final class EditAddressFragment_MembersInjector implements MembersInjector<EditAddressFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<StoreViewModel> storeViewModelProvider;

  /**
   * Only stores the providers. No view model is built until injectMembers runs.
   */
  public EditAddressFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.storeViewModelProvider = storeViewModelProvider;
  }

  public static MembersInjector<EditAddressFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    return new EditAddressFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider, storeViewModelProvider);
  }

  @Override
  public void injectMembers(EditAddressFragment instance) {
    // The inherited field comes first, then the fragment's own fields in declaration order.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectStoreViewModel(instance, storeViewModelProvider.get());
  }

  /**
   * Direct field write with no check, so a null argument leaves the field null.
   */
  public static void injectMainViewModel(EditAddressFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  /**
   * Like the method above, it can be called on its own without a provider.
   */
  public static void injectStoreViewModel(EditAddressFragment instance, StoreViewModel storeViewModel) {
    instance.storeViewModel = storeViewModel;
  }
}
