/*
 * Keeps one provider per injected field; injectMembers takes one value from each and stores it in
 * the fragment. The static inject methods write MessageFragment's package-private fields directly,
 * so this class has to live in the same package and those fields cannot become private. create
 * does nothing but call the constructor, and neither stores anything but the providers.
 */
package com.quararia.chaoda.ui.message;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.ui.viewmodel.AlarmDbViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MessageFragment: the base fragment's ViewModelFactory, then its PushMessageViewModel, AlarmDbViewModel and TabIndexViewModel.
 */
public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PushMessageViewModel> pushMessageViewModelProvider;

  private final Provider<AlarmDbViewModel> alarmDbViewModelProvider;

  private final Provider<TabIndexViewModel> tabIndexViewModelProvider;

  /**
   * Parameters follow the order of injectMembers: the factory, then the push message, alarm
   * database and tab index view models.
   */
  public MessageFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<PushMessageViewModel> pushMessageViewModelProvider, Provider<AlarmDbViewModel> alarmDbViewModelProvider, Provider<TabIndexViewModel> tabIndexViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pushMessageViewModelProvider = pushMessageViewModelProvider;
    this.alarmDbViewModelProvider = alarmDbViewModelProvider;
    this.tabIndexViewModelProvider = tabIndexViewModelProvider;
  }

  public static MembersInjector<MessageFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<PushMessageViewModel> pushMessageViewModelProvider, Provider<AlarmDbViewModel> alarmDbViewModelProvider, Provider<TabIndexViewModel> tabIndexViewModelProvider) {
    return new MessageFragment_MembersInjector(viewModelFactoryProvider, pushMessageViewModelProvider, alarmDbViewModelProvider, tabIndexViewModelProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // The base fragment's field comes first, so the factory is in place before the fragment's own
    // fields are set.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPushMessageViewModel(instance, pushMessageViewModelProvider.get());
    injectAlarmDbViewModel(instance, alarmDbViewModelProvider.get());
    // Each get() runs at injection time, so whether an instance is shared with other fragments
    // depends on how the provider is bound.
    injectTabIndexViewModel(instance, tabIndexViewModelProvider.get());
  }

  /**
   * Static and public, so one field can be set on its own without a full injector.
   */
  public static void injectPushMessageViewModel(MessageFragment instance, PushMessageViewModel pushMessageViewModel) {
    instance.pushMessageViewModel = pushMessageViewModel;
  }

  public static void injectAlarmDbViewModel(MessageFragment instance, AlarmDbViewModel alarmDbViewModel) {
    instance.alarmDbViewModel = alarmDbViewModel;
  }

  public static void injectTabIndexViewModel(MessageFragment instance, TabIndexViewModel tabIndexViewModel) {
    instance.tabIndexViewModel = tabIndexViewModel;
  }
}
