/*
 * Injects BreakRuleFragment's fields from three providers: the base view model factory,
 * CarViewModel and AppDatabase. injectMembers calls each provider at injection time and assigns
 * the inherited field first, then the fragment's own two fields. Each static inject method writes
 * one field and can be called on its own.
 */
package com.quararia.chaoda.ui.index;

import com.quararia.chaoda.db.AppDatabase;
import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BreakRuleFragment_MembersInjector implements MembersInjector<BreakRuleFragment> {
  /**
   * Read on every injectMembers call; whether instances are shared depends on each provider's
   * scope.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public BreakRuleFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CarViewModel> carViewModelProvider, Provider<AppDatabase> appDatabaseProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.carViewModelProvider = carViewModelProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<BreakRuleFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CarViewModel> carViewModelProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new BreakRuleFragment_MembersInjector(viewModelFactoryProvider, carViewModelProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(BreakRuleFragment instance) {
    // The inherited field is set through BaseFragment's own injector. carViewModel and appDatabase
    // are assigned directly below, which requires them not to be private.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  public static void injectCarViewModel(BreakRuleFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }

  public static void injectAppDatabase(BreakRuleFragment instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
