/*
 * Creates ViewModels by looking up the requested class in an injected map of providers.
 */
package com.xh.baselibrary.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ViewModelFactory implements ViewModelProvider.Factory {
    Map<Class<?>, Provider<ViewModel>> viewModelsMap;

    @Inject
    public ViewModelFactory(Map<Class<?>, Provider<ViewModel>> viewModelsMap) {
        this.viewModelsMap = viewModelsMap;
    }


    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The lookup uses the exact class; a class with no entry makes get return null, so this
        // call throws NullPointerException.
        return (T) viewModelsMap.get(modelClass).get();
    }
}
