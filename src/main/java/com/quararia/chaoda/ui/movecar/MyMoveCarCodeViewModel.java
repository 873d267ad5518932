/*
 * Has no fields or calls of its own; its empty injectable constructor lets Dagger build it.
 */
package com.quararia.chaoda.ui.movecar;

import com.xh.baselibrary.callback.BaseViewModel;

import javax.inject.Inject;

/**
 * View model of the move-car code screen, which shows the code it was handed and asks nothing.
 */
public class MyMoveCarCodeViewModel extends BaseViewModel {
    @Inject
    public MyMoveCarCodeViewModel() {
    }
}
