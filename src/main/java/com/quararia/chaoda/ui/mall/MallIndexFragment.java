/*
 * Reuses StoreFragment's whole screen and only adds the injection of its own fields before the
 * parent setup runs.
 */
package com.quararia.chaoda.ui.mall;

import com.quararia.chaoda.ui.viewmodel.MainViewModel;

import javax.inject.Inject;

/**
 * The mall home, the back-stack target of the product screen's home icon: the points store's
 * product grid with its cart and user entries.
 */
public class MallIndexFragment extends StoreFragment {
    @Inject
    MainViewModel mainViewModel;

    @Override
    public boolean initView() {
        // Injects first, then returns whatever StoreFragment's initView returns.
        getDigger().inject(this);
        return super.initView();
    }
}
