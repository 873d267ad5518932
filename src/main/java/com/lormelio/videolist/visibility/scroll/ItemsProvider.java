/*
 * Lets the calculator read list items and their count by adapter position.
 */
package com.lormelio.videolist.visibility.scroll;

import com.lormelio.videolist.visibility.items.ListItem;

/**
 * Gives the calculator the list items by adapter position.
 */
public interface ItemsProvider {

    ListItem getListItem(int position);

    int listItemSize();
}
