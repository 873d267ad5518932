/*
 * Sets every activity up the same way. It registers the activity with CloseActivityClass from
 * onCreate to onDestroy, wraps the subclass layout in a shared title-bar frame, and offers helpers
 * for view models, the Dagger component and the status bar. setContentView must run before
 * initTitleBar or the toolbar getters are useful, since it is what finds those views. View models
 * come from the injected viewModelFactory, so the subclass has to inject itself before calling
 * getProvider.
 */
package com.quararia.chaoda.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.xh.baselibrary.model.ViewModelFactory;
import com.xh.baselibrary.util.CloseActivityClass;
import com.xh.baselibrary.util.ToastUtil;

import javax.inject.Inject;

import qiu.niorgai.StatusBarCompat;

/**
 * Base for activities: the subclass sets its layout and views up in initView. Every layout is
 * placed under a title bar that stays hidden until initTitleBar shows it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Package-private so BaseActivity_MembersInjector can set it; it stays null until the subclass
     * injects itself.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    private View toolbar;
    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tvTitle;

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloseActivityClass.addActivity(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        CloseActivityClass.removeActivity(this);
        super.onDestroy();
    }

    /**
     * The layout goes into the content area below the title bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The argument is not passed to super. The shared frame becomes the content view, and the
        // subclass layout is inflated into base_content and attached at once.
        super.setContentView(R.layout.chaoda_activity_base);
        toolbar = findViewById(R.id.base_toolbar);
        ivLeft = findViewById(R.id.base_iv_left);
        ivRight = findViewById(R.id.base_iv_right);
        tvTitle = findViewById(R.id.base_tv_title);
        ViewGroup content = findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    /**
     * Shows or hides the title bar and its back arrow; the arrow finishes the activity until a
     * subclass sets its own listener on getIvLeft().
     */
    public void initTitleBar(boolean isShowToolbar, boolean isShowBack, String title) {
        // toolbar is null until setContentView has run, and in that case the call is ignored.
        if (toolbar == null) {
            return;
        }
        toolbar.setVisibility(isShowToolbar ? View.VISIBLE : View.GONE);
        ivLeft.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        // Replaces any listener set earlier, so a custom back action must be set on getIvLeft()
        // after this call.
        ivLeft.setOnClickListener(v -> finish());
        tvTitle.setText(title);
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public View getToolbar() {
        return toolbar;
    }

    public AppComponent getDigger() {
        // Builds a new component on every call, so anything it scopes is not shared between calls.
        return DaggerAppComponent.builder().build();
    }

    /**
     * The ViewModel is scoped to this activity.
     */
    public <T extends ViewModel> T getProvider(Class<T> clazz) {
        // Repeated calls with the same class return the same instance for as long as this
        // activity's ViewModelStore lives.
        return new ViewModelProvider(this, viewModelFactory).get(clazz);
    }

    public MyApplication getMyAppliaction() {
        return (MyApplication) getApplication();
    }

    /**
     * White status bar with dark text.
     */
    public void setStatusBar() {
        setStatusBarColor(R.color.white);
        changeStatusBarTextColor(true);
    }

    /**
     * @param colorRes a color resource id, not a color value
     */
    public void setStatusBarColor(int colorRes) {
        // The resource is resolved to a color value here, and StatusBarCompat then tints the bar
        // with it.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(colorRes));
    }

    /**
     * change status bar text color
     *
     * @param mode true is dark text on a light bar
     */
    public void changeStatusBarTextColor(boolean mode) {
        // Below API 23 there is no light status bar flag, so nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            if (mode) {
                // setSystemUiVisibility replaces all flags. LAYOUT_FULLSCREEN lets the layout run
                // under the status bar, and LIGHT_STATUS_BAR gives it dark icons.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Without LIGHT_STATUS_BAR the icons turn light again; LAYOUT_STABLE keeps the
                // insets steady as the bars show or hide.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }
}
