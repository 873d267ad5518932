/*
 * Picks one active row of a RecyclerView from its on-screen rows. It asks
 * RecyclerViewItemPositionGetter for the visible positions and views, and each ListItem from
 * ItemsProvider for its visibility percentage. It remembers the active position and view between
 * calls, so it can deactivate the old row before activating a new one. It is driven from scroll
 * events: onScrolled while moving, and onScrollStateIdle when settled.
 */
package com.lormelio.videolist.visibility.calculator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lormelio.videolist.visibility.items.ListItem;
import com.lormelio.videolist.visibility.scroll.ItemsProvider;
import com.lormelio.videolist.visibility.scroll.RecyclerViewItemPositionGetter;

/**
 * Keeps exactly one row active: the most visible of the rows on screen (the first one on a tie).
 * When another row takes over, the old one is deactivated first.
 */
public class SingleListViewItemActiveCalculator {
    private final ItemsProvider mItemsProvider;
    private final RecyclerViewItemPositionGetter mPositionGetter;
    /**
     * NO_POSITION until the first row becomes active.
     */
    private int mActivePosition = RecyclerView.NO_POSITION;
    /**
     * The view the active row had when it was activated; it is passed back to deactivate.
     */
    private View mActiveView;

    public SingleListViewItemActiveCalculator(ItemsProvider itemsProvider, RecyclerViewItemPositionGetter positionGetter) {
        mItemsProvider = itemsProvider;
        mPositionGetter = positionGetter;
    }

    /**
     * While the list moves, the active row is re-checked; once it has settled, onScrollStateIdle
     * does the same.
     */
    public void onScrolled(int scrollState) {
        // Events reported with the idle state are ignored here; the idle case is handled by
        // onScrollStateIdle.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            calculateActiveItem();
        }
    }

    public void onScrollStateIdle() {
        calculateActiveItem();
    }

    private void calculateActiveItem() {
        int first = mPositionGetter.getFirstVisiblePosition();
        int last = mPositionGetter.getLastVisiblePosition();
        int best = RecyclerView.NO_POSITION;
        int bestPercents = 0;
        View bestView = null;
        // max(first, 0) handles NO_POSITION (-1) for an empty list, where last is also -1 and the
        // loop does not run. The size check keeps positions inside the provider's list.
        for (int position = Math.max(first, 0); position <= last && position < mItemsProvider.listItemSize(); position++) {
            View view = mPositionGetter.getView(position);
            int percents = mItemsProvider.getListItem(position).getVisibilityPercents(view);
            // Strictly greater, so on a tie the earlier row wins, and a row at 0% is never chosen.
            // For example, rows 3, 4 and 5 at 40, 100 and 60 percent make row 4 the best.
            if (percents > bestPercents) {
                best = position;
                bestPercents = percents;
                bestView = view;
            }
        }
        // Nothing changes when no row is visible or the best row is already active, so setActive
        // is not repeated on every scroll step.
        if (best == RecyclerView.NO_POSITION || best == mActivePosition) {
            return;
        }
        // Skips deactivating when nothing is active yet, or when the list has shrunk below the old
        // position.
        if (mActivePosition != RecyclerView.NO_POSITION && mActivePosition < mItemsProvider.listItemSize()) {
            mItemsProvider.getListItem(mActivePosition).deactivate(mActiveView, mActivePosition);
        }
        ListItem item = mItemsProvider.getListItem(best);
        mActivePosition = best;
        mActiveView = bestView;
        // Deactivation is done before activation, so two rows are never active at once.
        item.setActive(bestView, best);
    }
}
