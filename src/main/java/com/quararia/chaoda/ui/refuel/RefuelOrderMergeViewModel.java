/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.quararia.chaoda.ui.refuel;

import com.xh.baselibrary.callback.BaseViewModel;

public class RefuelOrderMergeViewModel extends BaseViewModel {
}
