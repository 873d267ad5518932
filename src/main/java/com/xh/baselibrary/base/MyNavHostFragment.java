/*
 * Replaces the navigation host's fragment navigator with KeepViewNavigator. It adds the new
 * destination over a hidden current one, all in one reordered transaction. It keeps
 * FragmentNavigator's private back stack of destination ids in step by reaching it through
 * reflection, so the inherited pop logic sees the entries added here. Back-stack entries are named
 * as "stack size-destination id".
 */
package com.xh.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.List;

/**
 * The navigation host the app's layouts name. Going forward hides the current screen instead of
 * replacing it, so a screen keeps its view while the user is away and shows it again on the way
 * back.
 */
public class MyNavHostFragment extends NavHostFragment {

    @NonNull
    @Override
    protected Navigator<? extends FragmentNavigator.Destination> createFragmentNavigator() {
        // getId() is 0 or NO_ID when the host has no view id, and the navigation library's default
        // container id is used then.
        int id = getId();
        return new KeepViewNavigator(requireContext(), getChildFragmentManager(),
                id != 0 && id != View.NO_ID ? id : androidx.navigation.fragment.R.id.nav_host_fragment_container);
    }

    @Navigator.Name("fragment")
    static class KeepViewNavigator extends FragmentNavigator {
        private final Context context;
        private final FragmentManager manager;
        private final int containerId;

        KeepViewNavigator(Context context, FragmentManager manager, int containerId) {
            super(context, manager, containerId);
            this.context = context;
            this.manager = manager;
            this.containerId = containerId;
        }

        /**
         * If the field is absent, this throws IllegalStateException, which navigate does not
         * catch.
         */
        @SuppressWarnings("unchecked")
        private ArrayDeque<Integer> backStack() {
            try {
                Field field = FragmentNavigator.class.getDeclaredField("mBackStack");
                field.setAccessible(true);
                return (ArrayDeque<Integer>) field.get(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Nullable
        @Override
        public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                       @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
            // A commit after the state is saved would throw, so the navigation is dropped and null
            // is returned.
            if (manager.isStateSaved()) {
                return null;
            }
            String className = destination.getClassName();
            // A name that starts with '.' is relative to the app package, so ".ui.Home" becomes
            // the package name followed by ".ui.Home".
            if (className.charAt(0) == '.') {
                className = context.getPackageName() + className;
            }
            Fragment fragment = instantiateFragment(context, manager, className, args);
            fragment.setArguments(args);
            FragmentTransaction ft = manager.beginTransaction();
            // Animations are set only when at least one of the four is given. Each -1 (unset)
            // becomes 0, which means no animation.
            if (navOptions != null && (navOptions.getEnterAnim() != -1 || navOptions.getExitAnim() != -1
                    || navOptions.getPopEnterAnim() != -1 || navOptions.getPopExitAnim() != -1)) {
                ft.setCustomAnimations(Math.max(navOptions.getEnterAnim(), 0), Math.max(navOptions.getExitAnim(), 0),
                        Math.max(navOptions.getPopEnterAnim(), 0), Math.max(navOptions.getPopExitAnim(), 0));
            }
            Fragment current = manager.getPrimaryNavigationFragment();
            if (current != null) {
                ft.hide(current);
            }
            ft.add(containerId, fragment);
            ft.setPrimaryNavigationFragment(fragment);

            ArrayDeque<Integer> backStack = backStack();
            int destId = destination.getId();
            // The first destination is added without a back-stack entry, so the back button cannot
            // pop it.
            boolean initial = backStack.isEmpty();
            boolean singleTop = navOptions != null && !initial && navOptions.shouldLaunchSingleTop()
                    && backStack.peekLast() == destId;
            boolean added;
            if (initial) {
                added = true;
            } else if (singleTop) {
                // Example with a stack of size 3 whose top id is 7: entry "3-7" is popped, the
                // fragment below the old top is hidden again, and the new add is recorded under
                // the same name "3-7". The stack length stays 3.
                if (backStack.size() > 1) {
                    manager.popBackStack(backStack.size() + "-" + backStack.peekLast(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    List<Fragment> fragments = manager.getFragments();
                    for (int i = fragments.indexOf(current) - 1; i >= 0; i--) {
                        if (fragments.get(i).getId() == containerId) {
                            ft.hide(fragments.get(i));
                            break;
                        }
                    }
                    ft.addToBackStack(backStack.size() + "-" + destId);
                }
                // In both single-top cases mBackStack is left unchanged and null is returned.
                added = false;
            } else {
                // A new entry is named by the size it creates, so size 2 with id 9 gives "3-9".
                ft.addToBackStack((backStack.size() + 1) + "-" + destId);
                added = true;
            }
            ft.setReorderingAllowed(true);
            ft.commit();
            if (added) {
                backStack.add(destId);
                return destination;
            }
            return null;
        }
    }
}
