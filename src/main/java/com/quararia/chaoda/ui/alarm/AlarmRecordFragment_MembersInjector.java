/*
 * Fills the fragment's injected fields from providers. The constructor and create only store the
 * four providers, and nothing is fetched until injectMembers runs. It sets the base class's
 * ViewModelFactory first through BaseFragment_MembersInjector, then the three view models. The
 * static inject methods write the fragment's package-private fields directly, which is why this
 * class sits in the same package as AlarmRecordFragment.
 */
package com.quararia.chaoda.ui.alarm;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AlarmDbViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmRecordFragment_MembersInjector implements MembersInjector<AlarmRecordFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<AlarmDbViewModel> alarmDbViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public AlarmRecordFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<AlarmDbViewModel> alarmDbViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.alarmDbViewModelProvider = alarmDbViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<AlarmRecordFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<AlarmDbViewModel> alarmDbViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new AlarmRecordFragment_MembersInjector(viewModelFactoryProvider, deviceViewModelProvider, alarmDbViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(AlarmRecordFragment instance) {
    // Each provider is asked once per injection; whether the value is new or shared depends on how
    // that provider is bound.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
    injectAlarmDbViewModel(instance, alarmDbViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Each of these static setters assigns a single field without touching the others.
   */
  public static void injectDeviceViewModel(AlarmRecordFragment instance,
      DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }

  public static void injectAlarmDbViewModel(AlarmRecordFragment instance,
      AlarmDbViewModel alarmDbViewModel) {
    instance.alarmDbViewModel = alarmDbViewModel;
  }

  public static void injectMainViewModel(AlarmRecordFragment instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
