/*
 * An empty ViewModel subclass with no state or behavior.
 */
package com.quararia.chaoda.ui.mine;

import androidx.lifecycle.ViewModel;

public class AllCouponViewModel extends ViewModel {
}
