/*
 * Assigns the fragment's swipeRecyclerView from the view with id rv, failing if it is missing or
 * not a SwipeRecyclerView, and clears it again on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.quararia.chaoda.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ArticleFavoriteFragment_ViewBinding implements Unbinder {
  private ArticleFavoriteFragment target;

  public ArticleFavoriteFragment_ViewBinding(ArticleFavoriteFragment target, View source) {
    this.target = target;

    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    ArticleFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
  }
}
