/*
 * One step of a DialogChain, which advances only when chain.process is called.
 */
package com.xh.baselibrary.base;

import androidx.fragment.app.FragmentManager;

public interface DialogInterceptor {
   void process(FragmentManager fm,DialogChain chain);
}
