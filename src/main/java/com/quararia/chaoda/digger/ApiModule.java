/*
 * Dagger module that turns one injected Retrofit into the MemberApi and FingertipApi proxies;
 * @Singleton keeps one proxy of each per scoped component.
 */
package com.quararia.chaoda.digger;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.api.MemberApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class ApiModule {

    @Singleton
    @Provides
    public MemberApi providesMemberApi(Retrofit retrofit) {
        return retrofit.create(MemberApi.class);
    }

    @Singleton
    @Provides
    public FingertipApi providesFingertipApi(Retrofit retrofit) {
        return retrofit.create(FingertipApi.class);
    }

}
