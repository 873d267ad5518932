/*
 * Supplies zoomable full-screen image pages to a ViewPager, one page for each file record in the
 * list. Each page is a PhotoView built when the pager asks for it. Glide fills it from the
 * record's path, or it gets the default thumbnail when the path is empty. The same view object is
 * returned as the page key, so isViewFromObject and destroyItem match pages by identity.
 */
package com.jieli.camera168.ui.browse;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.FileInfo;

import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {
    private Context mContext;
    private List<FileInfo> dataList;

    PhotoViewAdapter(Context context, List<FileInfo> data){
        mContext = context;
        this.dataList = data;
    }

    public String getItem(int position) {
        // Returns the path at position, or null when the list is null or position is past the end.
        // A negative position is not checked and must not be passed.
        return dataList != null && position < dataList.size() ? dataList.get(position).getPath() : null;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String filePath = getItem(position);
        if (!TextUtils.isEmpty(filePath)) {
            // Glide is bound to the application, so the load is not tied to a fragment's
            // lifecycle. Disk caching is off, so each page reloads from its path, and the default
            // thumbnail shows until the image arrives.
            Glide.with(MainApplication.getApplication()).setDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.bg_thumbnail_default)).load(filePath)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(photoView);
        } else {
            photoView.setImageResource(R.mipmap.bg_thumbnail_default);
        }
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
