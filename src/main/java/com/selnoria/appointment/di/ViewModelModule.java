/*
 * Adds the two view models to a map keyed by their class; the component turns that map into the
 * Map<Class<?>, Provider<ViewModel>> handed to ViewModelFactory.
 */
package com.selnoria.appointment.di;

import androidx.lifecycle.ViewModel;

import com.selnoria.appointment.ui.AppointRecordActivityViewModel;
import com.selnoria.appointment.ui.AppointViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module
public abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ClassKey(AppointRecordActivityViewModel.class)
    abstract ViewModel providesAppointRecordActivityViewModel(AppointRecordActivityViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(AppointViewModel.class)
    abstract ViewModel providesAppointRecordViewModel(AppointViewModel viewModel);
}
