/*
 * Supplies AppointApi by asking the Retrofit instance from the included BaseModule to build an
 * implementation of that interface, while ViewModelModule adds the view model map.
 */
package com.selnoria.appointment.di;

import com.selnoria.appointment.api.AppointApi;
import com.xh.baselibrary.base.BaseModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module(includes = {BaseModule.class, ViewModelModule.class})
public class AppointModule {
    // @Singleton keeps one AppointApi for each component, so every caller shares the same proxy
    // that Retrofit builds.
    @Provides
    @Singleton
    AppointApi providesApi(Retrofit retrofit) {
        return retrofit.create(AppointApi.class);
    }
}
