/*
 * Checks that MyNavHostFragment keeps a screen's fragment and view when the user navigates away
 * and back. A two-destination graph of plain Screen fragments is built in code on the host's
 * NavController. Navigating to the second screen must hide the first rather than remove it, and
 * popping back must show the same fragment with the same View object.
 */
package com.xh.baselibrary.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyNavHostFragmentTest {
    /**
     * Returns a new bare View, so each fragment instance has a view whose identity the test can
     * compare.
     */
    public static class Screen extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    private static FragmentNavigator.Destination screen(NavigatorProvider provider, int id) {
        // Destinations come from the navigator registered as "fragment" on this controller's
        // provider.
        FragmentNavigator.Destination destination = provider.<FragmentNavigator>getNavigator("fragment").createDestination();
        destination.setId(id);
        // The navigator creates the fragment from this class name, so Screen is public and static
        // with a no-argument constructor.
        destination.setClassName(Screen.class.getName());
        return destination;
    }

    @Test
    public void aScreenTheUserComesBackToShowsTheViewItHad() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyNavHostFragment host = new MyNavHostFragment();
        // commitNow lets the host finish creating its NavController before getNavController is
        // called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController nav = host.getNavController();
        NavigatorProvider provider = nav.getNavigatorProvider();
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        graph.addDestination(screen(provider, 1));
        graph.addDestination(screen(provider, 2));
        // Destination 1 starts the graph, so setGraph shows it at once.
        graph.setStartDestination(1);
        nav.setGraph(graph);
        // Navigation runs fragment transactions on the main looper, so the looper is drained after
        // each step.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = host.getChildFragmentManager().getPrimaryNavigationFragment();
        View firstView = first.getView();

        nav.navigate(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The first screen stays added but hidden, which is how it keeps its view.
        assertTrue(first.isHidden());

        nav.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, host.getChildFragmentManager().getPrimaryNavigationFragment());
        assertSame(firstView, first.getView());
        assertFalse(first.isHidden());
    }
}
