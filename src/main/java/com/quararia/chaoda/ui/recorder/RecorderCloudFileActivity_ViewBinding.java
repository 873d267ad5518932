/*
 * Connects RecorderCloudFileActivity to its views: it looks up the list view, stores it in rv, and
 * clears it again in unbind. No click listeners are attached.
 */
package com.quararia.chaoda.ui.recorder;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class RecorderCloudFileActivity_ViewBinding implements Unbinder {
  private RecorderCloudFileActivity target;

  @UiThread
  public RecorderCloudFileActivity_ViewBinding(RecorderCloudFileActivity target) {
    // An activity has no root view handed to it, so the window's decor view serves as the root for
    // the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderCloudFileActivity_ViewBinding(final RecorderCloudFileActivity target, View source) {
    this.target = target;

    // Throws if the activity's content has no rv of type RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderCloudFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws above.
    this.target = null;

    target.rv = null;
  }
}
