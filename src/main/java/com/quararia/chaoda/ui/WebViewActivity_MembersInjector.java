/*
 * Dagger members injector for WebViewActivity: it keeps a provider of the ViewModelFactory. Each
 * call to injectMembers takes a value from that provider and passes it to the base-activity
 * injector, so the only field this injector fills is the one declared on the base class.
 */
package com.quararia.chaoda.ui;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WebViewActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WebViewActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
