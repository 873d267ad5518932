/*
 * An empty ViewModel with an injectable no-argument constructor, bound into the layout by
 * MemberDialogFragment.
 */
package com.quararia.chaoda.ui.dialog;

import com.xh.baselibrary.callback.BaseViewModel;

import javax.inject.Inject;

public class MemberDialogFragmentViewModel extends BaseViewModel {

    @Inject
    public MemberDialogFragmentViewModel(){

    }

}
