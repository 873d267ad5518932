/*
 * Binding-variable ids, which the mapper's InnerBrLookup turns back into names.
 */
package com.selnoria.appointment;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
