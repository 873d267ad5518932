/*
 * Connects a HeaderViewHolder to its layout by finding tv_letter in the source view and storing it
 * in the holder's letter field. unbind clears both the holder reference and that field.
 */
package com.quararia.chaoda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class DevicePhotoAlbumAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private DevicePhotoAlbumAdapter.HeaderViewHolder target;

  public DevicePhotoAlbumAdapter$HeaderViewHolder_ViewBinding(
      DevicePhotoAlbumAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'letter'",
        TextView.class);
  }

  @Override
  public void unbind() {
    DevicePhotoAlbumAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
