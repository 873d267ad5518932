/*
 * Fills CallRescueFragment's three injected fields in a fixed order: the base class's view-model
 * factory, the fragment's own mViewModelFactory, then mainViewModel. The two factories come from
 * separate providers of the same type. Whether both fields end up holding the same object depends
 * only on what those providers return.
 */
package com.quararia.chaoda.ui.rescue;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallRescueFragment_MembersInjector implements MembersInjector<CallRescueFragment> {
  /**
   * Supplies the field declared in the base fragment, which is written through
   * BaseFragment_MembersInjector, not by this class.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Supplies the subclass's own mViewModelFactory, the one the fragment uses to get the
   * activity-scoped RescueViewModel.
   */
  private final Provider<ViewModelFactory> mViewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public CallRescueFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ViewModelFactory> mViewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  /**
   * Same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<CallRescueFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ViewModelFactory> mViewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new CallRescueFragment_MembersInjector(viewModelFactoryProvider, mViewModelFactoryProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(CallRescueFragment instance) {
    // Every get() runs again on each injectMembers call, so each instance receives whatever its
    // provider returns at that moment.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Assigns the package-level field directly and can set it without the rest of the injection.
   */
  public static void injectMViewModelFactory(CallRescueFragment instance, ViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMainViewModel(CallRescueFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
