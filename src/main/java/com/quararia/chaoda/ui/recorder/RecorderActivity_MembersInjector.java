/*
 * Dagger members injector that fills RecorderActivity's injected fields from three providers. It
 * first sets the base activity's view-model factory through BaseActivity's injector, then assigns
 * the recorder and main view models directly. The static inject methods write RecorderActivity's
 * package-private fields, which works because both classes are in the same package.
 */
package com.quararia.chaoda.ui.recorder;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RecorderActivity_MembersInjector implements MembersInjector<RecorderActivity> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    private final Provider<RecorderViewModel> recorderViewModelProvider;

    private final Provider<MainViewModel> mainViewModelProvider;

    public RecorderActivity_MembersInjector(
            Provider<ViewModelFactory> viewModelFactoryProvider,
            Provider<RecorderViewModel> recorderViewModelProvider,
            Provider<MainViewModel> mainViewModelProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.recorderViewModelProvider = recorderViewModelProvider;
        this.mainViewModelProvider = mainViewModelProvider;
    }

    public static MembersInjector<RecorderActivity> create(
            Provider<ViewModelFactory> viewModelFactoryProvider,
            Provider<RecorderViewModel> recorderViewModelProvider,
            Provider<MainViewModel> mainViewModelProvider) {
        return new RecorderActivity_MembersInjector(
                viewModelFactoryProvider, recorderViewModelProvider, mainViewModelProvider);
    }

    /**
     * Calls get() on each provider once per injected instance, in the order factory, recorder view
     * model, main view model.
     */
    @Override
    public void injectMembers(RecorderActivity instance) {
        BaseActivity_MembersInjector.injectViewModelFactory(
                instance, viewModelFactoryProvider.get());
        injectRecorderViewModel(instance, recorderViewModelProvider.get());
        injectMainViewModel(instance, mainViewModelProvider.get());
    }

    /**
     * Static so that it can be called without an injector instance; it simply overwrites any value
     * already in the field.
     */
    public static void injectRecorderViewModel(
            RecorderActivity instance, RecorderViewModel recorderViewModel) {
        instance.recorderViewModel = recorderViewModel;
    }

    public static void injectMainViewModel(
            RecorderActivity instance, MainViewModel mainViewModel) {
        instance.mainViewModel = mainViewModel;
    }
}
