/*
 * Builds one ImageView per page on demand, starts Glide loading that page's picture into it, and
 * removes the view when the pager drops the page. The view itself serves as the page's key object.
 */
package com.quararia.chaoda.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages of a document, one picture per page, loaded from their addresses.
 */
public class PdfAdapter extends PagerAdapter {
    private final List<String> urls;

    public PdfAdapter(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked for a position.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the ImageView itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Loading is asynchronous, so the view is added empty and fills in when Glide delivers the
        // picture.
        Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is always the ImageView created above, so the cast holds.
        container.removeView((View) object);
    }
}
