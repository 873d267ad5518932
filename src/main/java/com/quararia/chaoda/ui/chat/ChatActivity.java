/*
 * Hosts a single chat conversation whose details come from the data URI of the starting intent.
 * initView reads the title and target id query parameters and picks the input-bar extension
 * module. For group chats, the last path segment also adds a group-info icon. The screen is placed
 * in R.id.container as a MyConversationFragment. For group chats, back shows a yes/no dialog, and
 * any dismissal of that dialog finishes the activity. Other conversation types finish at once.
 */
package com.quararia.chaoda.ui.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.quararia.chaoda.R;
import com.quararia.chaoda.im.MyExtensionModule;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity {

    @Inject
    ImViewModel imViewModel;

    /**
     * Created once in initView and reconfigured on every showNormalDialog call, so it must exist
     * before back can be pressed.
     */
    NormalDialog normalDialog;

    public void showNormalDialog(String title, String s, OnBtnClickL onBtnClickL) {
        BounceTopEnter bas_in = new BounceTopEnter();
        SlideBottomExit bas_out = new SlideBottomExit();
        normalDialog.content(s)
                .title(title)
                .btnNum(2)
                .style(1)
                .showAnim(bas_in)
                .cornerRadius(8)
                .titleTextColor(getResources().getColor(R.color.black))
                .titleTextSize(16)
                .contentTextSize(14)
                .isTitleShow(true)
                .dismissAnim(bas_out)
                .btnText("否", "是");
        // The caller's listener is passed first and a plain dismiss second. Because of the dismiss
        // listener below, pressing either button ends the activity.
        normalDialog.setOnBtnClickL(onBtnClickL,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                });
        normalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        // Not cancelable, so back or an outside tap cannot close the dialog; the user must pick
        // one of the two buttons.
        normalDialog.setCancelable(false);
        normalDialog.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        getDigger().inject(this);
        changeStatusBarTextColor(true);
        normalDialog = new NormalDialog(this);
        // The activity needs a data URI on its intent; the title shown is its title query
        // parameter, read with the key that ChatFragment uses to build the URI.
        initTitleBar(true, true, getIntent().getData().getQueryParameter(ChatFragment.TITLE));
        getIvLeft().setOnClickListener(v -> {
            onBackPressed();
        });
        // The target id query parameter must be present, or equals is called on null. Only the
        // exact id user_1048 registers the module with false; every other id uses true.
        if (getIntent().getData().getQueryParameter(ChatFragment.TARGET_ID).equals("user_1048")) {
            registerExtensionPlugin(false);
        } else {
            registerExtensionPlugin(true);
        }
        MyConversationFragment fragment = new MyConversationFragment();
        // The last path segment must name a ConversationType constant, or valueOf throws. For
        // example, a URI ending in /group becomes GROUP. Locale.US keeps the upper-casing
        // independent of the device language.
        if (Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US)) == Conversation.ConversationType.GROUP) {
            getIvRight().setImageResource(R.mipmap.group_info);
            getIvRight().setVisibility(View.VISIBLE);
            getIvRight().setOnClickListener(v -> {
                startActivity(new Intent(ChatActivity.this, GroupDetailActivity.class));
            });
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {//聊天界面监听返回
        // Parsed again here in the same way as in initView, so the choice between the dialog and a
        // direct finish always matches how the screen was set up.
        if (Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US)) == Conversation.ConversationType.GROUP) {
            showNormalDialog("您提问的问题是否解决", "请点击下列选项,以便我们之后为你提供更优质的服务", new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // The leave call runs before the dismiss. The dismiss then triggers the
                    // dismiss listener, which finishes the activity.
                    imViewModel.rongImLeave();
                    if (normalDialog != null) {
                        normalDialog.dismiss();
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Swaps the first DefaultExtensionModule found in the shared RongExtensionManager singleton
     * for a MyExtensionModule built with fromCar. The change is app-wide and lasts after this
     * activity closes. If the list is null or holds no DefaultExtensionModule, nothing is
     * unregistered or registered.
     */
    private void registerExtensionPlugin(boolean fromCar) {
        List<IExtensionModule> extensionModuleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (extensionModuleList != null) {
            for (IExtensionModule module : extensionModuleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                /**
                 * 注册自己的模块,并在其中实现对应图标事件
                 * */
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule(fromCar));
            }
        }
    }
}
