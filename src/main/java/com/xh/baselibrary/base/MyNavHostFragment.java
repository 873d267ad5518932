package com.xh.baselibrary.base;

import androidx.navigation.fragment.NavHostFragment;

/**
 * The navigation host the app's layouts name; behaves as NavHostFragment.
 */
public class MyNavHostFragment extends NavHostFragment {
}
