/*
 * A ViewPager adapter that builds one page per image. Each page is a RelativeLayout with a black
 * background View underneath and a DragPhotoView on top; the DragPhotoView receives that
 * background view in its constructor. Glide loads each image from the item's URL. If an OnFinish
 * callback is set before a page is created, it is wired to both the photo view's finish event and
 * its click, and receives the photo view and the background view. setPrimaryItem records the page
 * ViewPager reports as current, and getmCurrentView returns it.
 */
package com.quararia.chaoda.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.ImageBean;
import com.quararia.chaoda.widget.DragPhotoView;

import java.util.List;

public class DragPageAdapter extends PagerAdapter {

    private static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    /**
     * Callback that receives a page's photo view and its black background view.
     */
    public interface OnFinish {
        void onFinish(DragPhotoView imageView, View view);
    }

    private List<ImageBean> imageBeans;

    private OnFinish onFinish;

    /**
     * The list is stored, not copied, so getCount follows later changes to its size.
     */
    public DragPageAdapter(List<ImageBean> imageBeans){
        this.imageBeans = imageBeans;
    }
    
    @Override
    public int getCount() {
        return imageBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page's RelativeLayout itself, so a
        // plain identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout relativeLayout = new RelativeLayout(container.getContext());
        final View view = new View(relativeLayout.getContext());
        view.setBackgroundColor(0xff000000);
        // The background is inserted at index 0 so that the image added later at index 1 is drawn
        // over it. Both children use the container's layout params.
        relativeLayout.addView(view, 0, container.getLayoutParams());
        final DragPhotoView imageView = new DragPhotoView(container.getContext(), view);
        // onFinish is read only when the page is built, so a listener set afterwards does not
        // reach pages that already exist.
        if (onFinish!=null){
            imageView.setOnFinish(() -> onFinish.onFinish(imageView,view));
            imageView.setOnClickListener(v -> onFinish.onFinish(imageView,view));
        }
        imageView.setId(R.id.photoview);
        view.setId(R.id.view);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(container.getContext()).load(imageBeans.get(position).getUrl()).into(imageView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1,-2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(imageView,1,container.getLayoutParams());
        container.addView(relativeLayout);
        // Each page is tagged with its adapter position.
        relativeLayout.setTag(position);
        return relativeLayout;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated on every primary-item change; it stays null until ViewPager first reports a
        // current page.
        mCurrentView = (View) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }


    public void setOnFinish(OnFinish onFinish) {
        this.onFinish = onFinish;
    }

    private View mCurrentView;

    public View getmCurrentView() {
        return mCurrentView;
    }
}
