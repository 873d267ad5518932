/*
 * create always returns the one shared factory, while each get builds a new
 * MemberDialogFragmentViewModel.
 */
package com.quararia.chaoda.ui.dialog;

import dagger.internal.Factory;

public final class MemberDialogFragmentViewModel_Factory implements Factory<MemberDialogFragmentViewModel> {
  private static final MemberDialogFragmentViewModel_Factory INSTANCE = new MemberDialogFragmentViewModel_Factory();

  @Override
  public MemberDialogFragmentViewModel get() {
    return new MemberDialogFragmentViewModel();
  }

  public static MemberDialogFragmentViewModel_Factory create() {
    return INSTANCE;
  }
}
