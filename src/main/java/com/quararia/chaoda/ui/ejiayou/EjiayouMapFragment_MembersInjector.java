/*
 * Sets EjiayouMapFragment's @Inject fields from two providers: the ViewModelFactory declared in
 * BaseFragment, then MainViewModel. Each provider is called once per injectMembers, and the static
 * helper assigns the package-visible field directly.
 */
package com.quararia.chaoda.ui.ejiayou;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of EjiayouMapFragment: the base view model factory first, then its own view
 * models.
 */
public final class EjiayouMapFragment_MembersInjector implements MembersInjector<EjiayouMapFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public EjiayouMapFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<EjiayouMapFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new EjiayouMapFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(EjiayouMapFragment instance) {
    // The base class field is written through BaseFragment's own injector, before the subclass
    // field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Public and static, so the field can be set on its own outside a full injection.
   */
  public static void injectMainViewModel(EjiayouMapFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
