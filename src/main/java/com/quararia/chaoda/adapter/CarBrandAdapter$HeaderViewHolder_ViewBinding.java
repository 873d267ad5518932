/*
 * Binds and clears the letter text view of a sticky header holder. The constructor looks up the
 * required view by id and assigns it to the field, and unbind sets that field back to null.
 */
package com.quararia.chaoda.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class CarBrandAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private CarBrandAdapter.HeaderViewHolder target;

    public CarBrandAdapter$HeaderViewHolder_ViewBinding(CarBrandAdapter.HeaderViewHolder target, View source) {
        this.target = target;
        target.letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'letter'", TextView.class);
    }

    @Override
    public void unbind() {
        CarBrandAdapter.HeaderViewHolder target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.letter = null;
    }
}
