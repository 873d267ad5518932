/*
 * Abstract base for the app's fragments. It inflates the subclass layout, wraps it in a Gloading
 * holder that provides loading and retry states, binds views with ButterKnife, and pairs Umeng
 * page start and end events across the view's lifetime. Subclasses supply the layout, an initView
 * hook whose result decides status-bar padding, and a retry handler. The shared view field is set
 * in onCreateView and cleared in onDestroyView, so helpers that read it, such as initTitle, need a
 * live view. It also offers ViewModel lookup through the injected factory, navigation shortcuts,
 * dialogs, a date picker builder and a network check.
 */
package com.quararia.chaoda.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.util.NavigationHelper;
import com.umeng.analytics.MobclickAgent;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.ViewModelFactory;
import com.xh.baselibrary.util.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {
    /**
     * Holds the loading-state wrapper around the inflated layout; its wrapper view, not the layout
     * itself, is returned as the fragment's root.
     */
    protected Gloading.Holder mHolder;
    /**
     * The inflated layout without the Gloading wrapper; null after onDestroyView.
     */
    private View view;
    /**
     * Must be injected before getProvider or getActivityProvider is called, since both pass it
     * straight to ViewModelProvider.
     */
    @Inject
    ViewModelFactory viewModelFactory;
    /**
     * Only the most recently built dialog is kept, because each showNormalDialog call replaces it,
     * so dismissDialog closes just that one.
     */
    NormalDialog normalDialog;
    /**
     * A color resource ID, resolved once in onCreateView; changing it afterwards does not repaint
     * an existing view.
     */
    private int backgroundColor = R.color.bg;

    public abstract int layoutId();

    /**
     * Runs after view binding; returning true adds a top padding equal to the status bar height.
     */
    public abstract boolean initView();
    /**
     * Kept between calls so sign can tell whether a membership dialog is already on screen.
     */
    Dialog vipDialog;

    private boolean isNeedPadding;

    /**
     * Called from the retry callback after the holder has already switched to the success state,
     * so the subclass must show loading or failure again itself.
     */
    public abstract void onLoadRetry();
    public static final String TAG = BaseFragment.class.getName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container because the Gloading wrapper becomes the view placed in
        // the container.
        view = inflater.inflate(layoutId(), container, false);
        mHolder = Gloading.getDefault().wrap(view).withRetry(() -> {
            mHolder.showLoadSuccess();
            onLoadRetry();
        });

        // Binding happens before initView so that bound fields are usable inside it.
        unbinder = ButterKnife.bind(this, view);
        changeStatusBarTextColor(true);
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        // initView runs before the background is applied, so a setBackgroundColor call made inside
        // initView still takes effect.
        isNeedPadding = initView();
        view.setBackgroundColor(getResources().getColor(backgroundColor));
        if (isNeedPadding) {
            // For example, if the system status bar dimension resolves to 72 px, the content
            // starts 72 px below the top.
            view.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        }

        // The tag is copied because callers see the wrapper as the root view, not the inflated
        // layout.
        mHolder.getWrapper().setTag(view.getTag());
        return mHolder.getWrapper();
    }

    /**
     * Scoped to this fragment, so the ViewModel lives as long as the fragment does.
     */
    public <T extends ViewModel> T getProvider(Class<T> clazz) {
        return new ViewModelProvider(this, viewModelFactory).get(clazz);
    }

    public <T extends ViewModel> T getActivityProvider(Class<T> clazz) {
        // Scoped to the host activity, so every fragment of the same activity asking for the same
        // class gets one shared instance.
        return new ViewModelProvider(getActivity(), viewModelFactory).get(clazz);
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        view = null;
        // Ends the page event opened by onPageStart in onCreateView, using the same simple class
        // name as its key.
        MobclickAgent.onPageEnd(getClass().getSimpleName());

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Reports a page_title event only when a title view exists with non-empty text and the
        // layout contains no webview view.
        if (tvTitle != null && !TextUtils.isEmpty(tvTitle.getText().toString()) && view.findViewById(R.id.webview) == null) {
            Map<String, Object> map = new HashMap<>();
            map.put("page_title", tvTitle.getText().toString());
            MobclickAgent.onEventObject(getContext(), "page_stat", map);
            Log.i("UMLog", "UMLog");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Builds a new AppComponent on each call; nothing is cached.
     */
    public <T extends Fragment> AppComponent getFragmentDigger() {
        return DaggerAppComponent.builder().build();
    }

    public void initTitle(String titleRes) {
        TextView tv = view.findViewById(R.id.tv_title);
        if (tv != null) {
            tv.setText(titleRes);
        }
    }

    public <T extends Fragment> AppComponent getDigger() {
        return DaggerAppComponent.builder().build();
    }

    public <T extends Fragment> AppComponent initDigger(Fragment fragment) {
        return DaggerAppComponent.builder().build();
    }

    public MyApplication getMyAppliaction() {
        // Needs the fragment to be attached and the application class to be MyApplication,
        // otherwise the cast or the getActivity call fails.
        return (MyApplication) getActivity().getApplication();
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is absent, and
        // then the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * The empty view is an image filling the list area, loaded from a drawable resource through
     * Glide and scaled to fit inside without cropping.
     */
    public EmptyWrapper getEmptyWrapper(RecyclerView.Adapter adapter, int resId) {
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));

        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(getContext()).load(resId).into(iv);
        emptyWrapper.setEmptyView(iv);

        return emptyWrapper;
    }



    public void goById(int resId, Bundle bundle) {
        try {
            // Only this navigation helper catches failures and logs them; go and goByIdWithNoAnim
            // let exceptions propagate.
            NavigationHelper.getInstance().goById(this, resId, bundle);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void goByIdWithNoAnim(int resId, Bundle bundle) {
        NavigationHelper.getInstance().goByIdWithNoAnim(this, resId, bundle);
    }

    public void go(int resId, Bundle bundle) {
        NavigationHelper.getInstance().go(this, resId, bundle);
    }

    /**
     * Returns the builder, not a built picker, so callers can adjust it further; the type array
     * shows year, month and day and hides hour, minute and second.
     */
    public TimePickerView.Builder getTimePickerView(TimePickerView.OnTimeSelectListener listener) {
       return new TimePickerView.Builder(getContext(), listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setContentSize(14)
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中项文字颜色
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .isCenterLabel(false);
    }

    /**
     * Returns false for a null context or when there is no active network.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Note the argument order: l is passed first to setOnBtnClickL and listener second, so they
     * map to the first and second buttons respectively.
     */
    public void showNormalDialog(boolean isTitleShow, String title, String msg, OnBtnClickL listener, OnBtnClickL l, String... texts) {
        BounceTopEnter bas_in = new BounceTopEnter();
        SlideBottomExit bas_out = new SlideBottomExit();

        normalDialog = new NormalDialog(getContext());
        normalDialog.content(msg)
                .title(title)
                .style(1)
                .showAnim(bas_in)
                .cornerRadius(8)
                .titleTextColor(getResources().getColor(R.color.black))
                .titleTextSize(16f)
                .btnTextColor(R.color.black, R.color.btn)
                .isTitleShow(isTitleShow)
                .dismissAnim(bas_out).setOnBtnClickL(l, listener);

        // Button labels are set only when texts are given; otherwise the dialog keeps its own
        // default labels.
        if (texts != null && texts.length > 0) {
            normalDialog.btnText(texts);
        }
        normalDialog.show();
    }

    /**
     * Single-button variant whose only button is labelled with the sure string.
     */
    public void showNormalDialog(boolean isTitleShow, String title, String msg, OnBtnClickL listener) {
        BounceTopEnter bas_in = new BounceTopEnter();
        SlideBottomExit bas_out = new SlideBottomExit();

        normalDialog = new NormalDialog(getContext());
        normalDialog.content(msg)
                .title(title)
                .btnNum(1)
                .style(1)
                .showAnim(bas_in)
                .cornerRadius(8)
                .titleTextColor(getResources().getColor(R.color.btn))
                .titleTextSize(16f).isTitleShow(isTitleShow)
                .dismissAnim(bas_out).btnText(getString(R.string.sure)).setOnBtnClickL(listener);
        normalDialog.show();
    }

    public void dismissDialog() {
        if (normalDialog != null) {
            normalDialog.dismiss();
        }
    }

    public void signNoVipOrNoCount() {
        sign(getString(R.string.vip_no1), getString(R.string.vip_desc_not_has1));
    }

    public void signNoVip() {
        sign(getString(R.string.vip_no), getString(R.string.vip_desc_not_has1));
    }

    public void sign(String sign, String desc) {
        // If a membership dialog is already visible the call is ignored, so new text passed
        // meanwhile is not shown.
        if (vipDialog != null && vipDialog.isShowing()) {
            return;
        }
        vipDialog = new Dialog(getContext(), R.style.MyDialog);

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_service, null, false);

        ImageView ivClose = mView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            vipDialog.dismiss();
        });
        ImageView ivOpen = mView.findViewById(R.id.iv_open);
        ivOpen.setOnClickListener(v -> {

            vipDialog.dismiss();
            // Builds the membership page URL with the user's token added by UserContext, then
            // opens it in the in-app web view.
            String url = UserContext.getInstance().getUrlWithToken("https://member.example/cdMember/").build().toString();
            WebViewActivity.startActivity(getContext(), url);
        });

        TextView tvVip = mView.findViewById(R.id.tv_sign);
        TextView tvDesc = mView.findViewById(R.id.tv_desc);

        tvVip.setText(sign);
        tvDesc.setText(desc);

        vipDialog.setContentView(mView);
        //调整dialog背景大小
        int screenWidth = 0;
        int screenHeight = 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Window window = vipDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is sized to 70% of the screen width, for example 756 px on a 1080 px wide
        // screen.
        params.width = (int) (screenWidth * 0.7);
        window.setAttributes(params);

        vipDialog.show();
    }

    /**
     * Changes visibility only when needed; hiding uses GONE, and a view that is already INVISIBLE
     * stays INVISIBLE when asked to hide.
     */
    public void setVisible(View view, boolean isVisible) {
        if (isVisible) {
            if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * change status bar text color
     *
     * @param mode true is light color mode
     */
    public void changeStatusBarTextColor(boolean mode) {
        // Applies only on API 23 and above; setSystemUiVisibility replaces all previous flags, and
        // the light status bar flag makes the status bar icons dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getActivity().getWindow().getDecorView();
            if (mode) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    public void addForToolbarPadding(ConstraintLayout constraintLayout) {
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        // Height becomes wrap content so the added top padding enlarges the bar instead of
        // squeezing its children.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        constraintLayout.setLayoutParams(layoutParams);
        constraintLayout.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
    }

    public boolean checkEditTextEmpty(EditText editText) {
        // Whitespace-only input counts as empty; in that case the field receives focus and the
        // method returns true.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Null until showNormalDialog has been called at least once.
     */
    public NormalDialog getNormalDialog() {
        return normalDialog;
    }
}
