/*
 * Full-screen image pager that opens and closes with a transition from the thumbnail that launched
 * it. The intent supplies the URL list, the start index and the source bounds. Once the pager is
 * laid out, the current photo is scaled and moved to cover those bounds, then animated to full
 * width at the screen centre. The scale and translation values are kept in fields and reused by
 * finishWithAnimation. It plays the move in reverse on back press or a drag-to-close, then
 * finishes without a window transition.
 */
package com.quararia.chaoda.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.DragPageAdapter;
import com.quararia.chaoda.model.ImageBean;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.util.Tool;
import com.quararia.chaoda.widget.DragPhotoView;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 大图预览
 */
public class ImageBrowserActivity extends BaseActivity {


    /**
     * 图片列表
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * 页码，如 2/10
     */
    @BindView(R.id.tv_page)
    TextView page;

    /**
     * 起始View的ImageView区域
     */
    private Rect mSourceRect;

    /**
     * 起始图片宽度
     */
    private int mSourceDrawableWidth;

    /**
     * 起始图片高度
     */
    private int mSourceDrawableHeight;

    /**
     * 起始View ImageView的宽度
     */
    private int mOriginWidth;

    /**
     * 起始起点View ImageView的高度
     */
    private int mOriginHeight;

    /**
     * 起始View ImageView的.y值
     */
    private int mOriginTop;

    /**
     * 起始View ImageView的.x值
     */
    private int mOriginLeft;

    /**
     * 起始View ImageView的.x值 + 起始View ImageView宽度的一半
     */
    private int mOriginCenterX;

    /**
     * 起始View ImageView的.y值 + 起始View ImageView高度的一半
     */
    private int mOriginCenterY;

    /**
     * 目的图片宽度
     */
    private float mTargetWidth;

    /**
     * 目的图片高度
     */
    private float mTargetHeight;

    /**
     * X轴方向的缩放系数
     */
    private float mScaleX;
    /**
     * Y轴方向的缩放系数
     */
    private float mScaleY;

    /**
     * 最终状态的x值段
     */
    private float mTranslationX;

    /**
     * 最终状态的y值段
     */
    private float mTranslationY;
    /**
     * Its current view supplies the photo and background views for both the enter and exit
     * animations.
     */
    DragPageAdapter dragPageAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_browser);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        // Precondition: the intent carries urls, since the loop below iterates the list directly.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        final int index = getIntent().getIntExtra("index", 0);
        mSourceRect = getIntent().getSourceBounds();
        List<ImageBean> list = new ArrayList<>();

        for (String url : urls) {
            ImageBean imageBean = new ImageBean();
            imageBean.setUrl(url);
            // Every image gets a fixed 864 by 480 size, the same ratio used later to work out the
            // target height.
            imageBean.setHeight(480);
            imageBean.setWidth(864);
            list.add(imageBean);
        }


        mSourceDrawableWidth = 864;
        mSourceDrawableHeight = 480;
        dragPageAdapter = new DragPageAdapter(list);
        page.setText(1 + "/" + urls.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets zoom on the adapter's current view and shows a 1-based label; for
                // example, position 2 of 10 gives 3/10.
                DragPhotoView photoView = (DragPhotoView) ((RelativeLayout) dragPageAdapter.getmCurrentView()).findViewById(R.id.photoview);
                photoView.setScale(1.0f);
                page.setText(position + 1 + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(dragPageAdapter);
        dragPageAdapter.setOnFinish((photoView, nowView) -> {
            //已在回退过程中时再次触发不处理
            if (page != null && page.getVisibility() == View.VISIBLE) {
                page.setVisibility(View.GONE);
                finishWithAnimation(photoView, nowView);
            }

        });
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the transition is set up only once, on the first layout pass.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Jumps to the start index without a scroll animation before the current view is
                // read.
                viewPager.setCurrentItem(index, false);
                RelativeLayout view = (RelativeLayout) dragPageAdapter.getmCurrentView();
                DragPhotoView photoView = view.findViewById(R.id.photoview);
                View blackView = view.findViewById(R.id.view);
                // Example on a 1080 by 1920 screen with bounds left 100, top 300, right 316,
                // bottom 420: the origin is 216 by 120 with centre (208, 360), the target height
                // is 480*1080/864 = 600, and both scales are 0.2.
                mOriginWidth = mSourceRect.right - mSourceRect.left;
                mOriginHeight = mSourceRect.bottom - mSourceRect.top;
                mOriginTop = mSourceRect.top;
                mOriginLeft = mSourceRect.left;
                int[] location = {0, 0};
                mOriginCenterX = mOriginLeft + mOriginWidth / 2;
                mOriginCenterY = mOriginTop + mOriginHeight / 2;

                mTargetWidth = Tool.getScreenWidth(ImageBrowserActivity.this);
                mTargetHeight = (mSourceDrawableHeight * Tool.getScreenWidth(ImageBrowserActivity.this)) / (float) mSourceDrawableWidth;

                mScaleX = (float) mOriginWidth / mTargetWidth;
                mScaleY = (float) mOriginHeight / mTargetHeight;

                // location stays {0, 0} apart from the vertical offset below, so the target centre
                // is the screen centre, (540, 960) in the example; the translations then come to
                // -332 and -600.
                float targetCenterX = location[0] + mTargetWidth / 2;
                float targetCenterY = location[1] + Tool.getScreenHeight(ImageBrowserActivity.this) / 2;
                Log.i("Build.BRAND", Build.BRAND);
                // On HONOR and HUAWEI brands the target centre moves down by half the status bar
                // height.
                if (Build.BRAND.equals("HONOR") || Build.BRAND.equals("HUAWEI")) {
                    location[1] = getStatusBarHeight(ImageBrowserActivity.this) / 2;
                    targetCenterY = location[1] + Tool.getScreenHeight(ImageBrowserActivity.this) / 2;
                }
                mTranslationX = mOriginCenterX - targetCenterX;
                mTranslationY = mOriginCenterY - targetCenterY;
                // Applied before the animation starts so the photo begins at the thumbnail's place
                // and size.
                photoView.setTranslationX(mTranslationX);
                photoView.setTranslationY(mTranslationY);
                photoView.setScaleX(mScaleX);
                photoView.setScaleY(mScaleY);

                performEnterAnimation(photoView, blackView);
                photoView.setMinScale(mScaleX);
            }
        });
    }

    @Override
    public void onBackPressed() {
        RelativeLayout view = (RelativeLayout) dragPageAdapter.getmCurrentView();
        DragPhotoView photoView = view.findViewById(R.id.photoview);
        View blackView = view.findViewById(R.id.view);
        // Hiding the label here also turns later drag-to-close callbacks into no-ops.
        page.setVisibility(View.GONE);
        finishWithAnimation(photoView, blackView);
    }

    @Override
    public void finish() {
        super.finish();
        // Removing the pending transition after finish leaves only the custom exit animation
        // visible.
        overridePendingTransition(0, 0);
    }

    /**
     * 返回动画
     *
     * @param photoView
     * @param nowView
     */
    private void finishWithAnimation(DragPhotoView photoView, View nowView) {
        // Zoom is reset first so the reverse animation starts from the unzoomed photo.
        if (photoView.getScale() != 1.0f) {
            photoView.setScale(1.0f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates from the current, possibly dragged, position and scale back to the values
        // computed at entry, so the photo returns onto the thumbnail.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(photoView, "translationX", ViewHelper.getTranslationX(photoView), mTranslationX),
                ObjectAnimator.ofFloat(photoView, "translationY", ViewHelper.getTranslationY(photoView), mTranslationY),
                ObjectAnimator.ofFloat(photoView, "scaleX", photoView.getScaleX(), mScaleX),
                ObjectAnimator.ofFloat(photoView, "scaleY", photoView.getScaleY(), mScaleY));
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                nowView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Activity activity = (Activity) photoView.getContext();
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
        // Enter and exit both run for 300 ms.
        animatorSet.setDuration(300);
        animatorSet.start();

    }

    /**
     * 入场动画
     */
    private void performEnterAnimation(final DragPhotoView photoView, final View blackView) {

        AnimatorSet animatorSet = new AnimatorSet();
        // Starts from the thumbnail transform set in onGlobalLayout and ends with no translation
        // at scale 1.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(photoView, "translationX", photoView.getTranslationX(), 0),
                ObjectAnimator.ofFloat(photoView, "translationY", photoView.getTranslationY(), 0),
                ObjectAnimator.ofFloat(photoView, "scaleX", mScaleX, 1f),
                ObjectAnimator.ofFloat(photoView, "scaleY", mScaleY, 1f)
        );

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The background stays transparent during entry; the page label appears only after
                // entry ends, which is what enables drag-to-close.
                blackView.setAlpha(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                blackView.setAlpha(1.0f);
                page.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; the method returns 0 when
        // the id is not found.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelOffset(resourceId);
        }
        return statusBarHeight;
    }
}
