/*
 * Binding variable ids that DataBinderMapperImpl turns back into names.
 */
package com.quararia.chaoda;

/**
 * Ids for data binding variables; 0 (_all) stands for every variable at once, 1 for viewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
