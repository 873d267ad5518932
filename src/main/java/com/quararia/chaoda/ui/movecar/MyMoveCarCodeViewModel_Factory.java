/*
 * Builds MyMoveCarCodeViewModel for Dagger with nothing to inject.
 */
package com.quararia.chaoda.ui.movecar;

import dagger.internal.Factory;

public final class MyMoveCarCodeViewModel_Factory implements Factory<MyMoveCarCodeViewModel> {
  /**
   * One shared factory is enough because it holds no state; get still returns a new view model
   * every time.
   */
  private static final MyMoveCarCodeViewModel_Factory INSTANCE = new MyMoveCarCodeViewModel_Factory();

  @Override
  public MyMoveCarCodeViewModel get() {
    return new MyMoveCarCodeViewModel();
  }

  public static MyMoveCarCodeViewModel_Factory create() {
    return INSTANCE;
  }
}
