/*
 * Builds the appointment object graph: initialize wires providers in dependency order, starting
 * from one shared Retrofit, then the AppointApi made from it, then the two view model providers.
 * Each inject call hands its target a new ViewModelFactory backed by a map of those providers.
 * Retrofit and AppointApi are memoized for each component instance, so every screen injected by
 * the same component shares them. Instances come only from builder() or create(), since the
 * constructor is private.
 */
package com.selnoria.appointment.di;

import androidx.lifecycle.ViewModel;

import com.selnoria.appointment.api.AppointApi;
import com.selnoria.appointment.ui.AppointActivity;
import com.selnoria.appointment.ui.AppointRecordActivity;
import com.selnoria.appointment.ui.AppointRecordActivityViewModel;
import com.selnoria.appointment.ui.AppointRecordActivityViewModel_Factory;
import com.selnoria.appointment.ui.AppointStep1Fragment;
import com.selnoria.appointment.ui.AppointStep2Fragment;
import com.selnoria.appointment.ui.AppointStep3Fragment;
import com.selnoria.appointment.ui.AppointViewModel;
import com.selnoria.appointment.ui.AppointViewModel_Factory;
import com.xh.baselibrary.base.AbsDataBindingBaseActivity_MembersInjector;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment_MembersInjector;
import com.xh.baselibrary.base.BaseModule;
import com.xh.baselibrary.base.BaseModule_NewRetrofitFactory;
import com.xh.baselibrary.base.TokenInterceptor_Factory;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppointComponent implements AppointComponent {
  /**
   * Memoized by DoubleCheck in initialize, and passed directly to the
   * AppointRecordActivityViewModel provider as well as to the AppointApi provider.
   */
  private Provider<Retrofit> newRetrofitProvider;

  private AppointRecordActivityViewModel_Factory appointRecordActivityViewModelProvider;

  private Provider<AppointApi> providesApiProvider;

  private AppointViewModel_Factory appointViewModelProvider;

  private DaggerAppointComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppointComponent create() {
    return new Builder().build();
  }

  /**
   * Rebuilt on every call with exactly two entries keyed by class; the raw Provider casts fit the
   * typed factories into the Map<Class<?>, Provider<ViewModel>> that ViewModelFactory takes.
   */
  private Map<Class<?>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<?>, Provider<ViewModel>>newMapBuilder(2)
        .put(AppointRecordActivityViewModel.class, (Provider) appointRecordActivityViewModelProvider)
        .put(AppointViewModel.class, (Provider) appointViewModelProvider)
        .build();
  }

  /**
   * Each injection gets its own ViewModelFactory object, but all of them draw on the same provider
   * fields, so they share the Retrofit and AppointApi instances.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters: newRetrofitProvider must be set before the two lines that read it, and
   * providesApiProvider before appointViewModelProvider; otherwise those factories would capture
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck makes the Retrofit lazy and ensures it is built at most once for this component,
    // even across threads.
    this.newRetrofitProvider = DoubleCheck.provider(BaseModule_NewRetrofitFactory.create(builder.baseModule, TokenInterceptor_Factory.create()));
    this.appointRecordActivityViewModelProvider = AppointRecordActivityViewModel_Factory.create(newRetrofitProvider);
    this.providesApiProvider = DoubleCheck.provider(AppointModule_ProvidesApiFactory.create(builder.appointModule, newRetrofitProvider));
    // The view model providers are not wrapped, so no caching is added at this level.
    this.appointViewModelProvider = AppointViewModel_Factory.create(providesApiProvider);
  }

  @Override
  public void inject(AppointRecordActivity activity) {
    injectAppointRecordActivity(activity);
  }

  @Override
  public void inject(AppointActivity activity) {
    injectAppointActivity(activity);
  }

  @Override
  public void inject(AppointStep1Fragment fragment) {
    injectAppointStep1Fragment(fragment);
  }

  @Override
  public void inject(AppointStep2Fragment fragment) {
    injectAppointStep2Fragment(fragment);
  }

  @Override
  public void inject(AppointStep3Fragment fragment) {
    injectAppointStep3Fragment(fragment);
  }

  /**
   * Only the viewModelFactory member is set; the activities and fragments get that member from
   * their data-binding base classes.
   */
  private AppointRecordActivity injectAppointRecordActivity(AppointRecordActivity instance) {
    AbsDataBindingBaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private AppointActivity injectAppointActivity(AppointActivity instance) {
    AbsDataBindingBaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private AppointStep1Fragment injectAppointStep1Fragment(AppointStep1Fragment instance) {
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private AppointStep2Fragment injectAppointStep2Fragment(AppointStep2Fragment instance) {
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private AppointStep3Fragment injectAppointStep3Fragment(AppointStep3Fragment instance) {
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Both modules are optional, and build substitutes a default instance for any that was not
   * supplied.
   */
  public static final class Builder {
    private BaseModule baseModule;

    private AppointModule appointModule;

    private Builder() {
    }

    public AppointComponent build() {
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appointModule == null) {
        this.appointModule = new AppointModule();
      }
      return new DaggerAppointComponent(this);
    }

    public Builder appointModule(AppointModule appointModule) {
      // checkNotNull makes an explicit null fail here at once, instead of showing up later as a
      // missing module.
      this.appointModule = Preconditions.checkNotNull(appointModule);
      return this;
    }

    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }
  }
}
