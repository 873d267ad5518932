/*
 * Declares the Dagger component for the appointment screens: it takes its bindings from
 * AppointModule and offers one inject method for each activity or fragment whose fields it fills.
 */
package com.selnoria.appointment.di;

import com.selnoria.appointment.ui.AppointActivity;
import com.selnoria.appointment.ui.AppointRecordActivity;
import com.selnoria.appointment.ui.AppointStep1Fragment;
import com.selnoria.appointment.ui.AppointStep2Fragment;
import com.selnoria.appointment.ui.AppointStep3Fragment;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppointModule.class})
@Singleton
public interface AppointComponent {
    void inject(AppointRecordActivity activity);

    void inject(AppointActivity activity);

    void inject(AppointStep1Fragment fragment);

    void inject(AppointStep2Fragment fragment);

    void inject(AppointStep3Fragment fragment);
}
