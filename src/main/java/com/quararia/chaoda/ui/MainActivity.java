package com.quararia.chaoda.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.HwPushData;
import com.quararia.chaoda.ui.account.PwdUnSafeActivity;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.index.OnDragTouchListener;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.BadgerUtil;
import com.quararia.chaoda.util.BaseContext;
import com.quararia.chaoda.util.LocationHelper;
import com.quararia.chaoda.util.LotteryHelper;
import com.quararia.chaoda.util.NavigationHelper;
import com.quararia.chaoda.util.PermissionUtil;
import com.quararia.chaoda.util.PushConstant;
import com.quararia.chaoda.util.RxTimer;
import com.quararia.chaoda.util.SPUtils;
import com.quararia.chaoda.util.Tool;
import com.quararia.chaoda.util.UniSmallProgramHelper;
import com.quararia.chaoda.widget.CollisionDetectionView;
import com.quararia.chaoda.widget.ImageViewWithNum;
import com.quararia.chaoda.widget.MySplashView;
import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.base.MyNavHostFragment;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.util.ToastUtil;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushNotificationMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

/**
 * Host activity: sets up navigation, push and chat routing, unread badges, the lottery heartbeat
 * and location start-up.
 */
public class MainActivity extends BaseActivity {
  MainViewModel mainViewModel;
  AccountViewModel accountViewModel;

  private Handler mHandler;
  private static final int RECEIVE_MSG = 0;
  private static final int MSG_NOTIFICATION = 1;
  private static final int GET_TOKEN = 2;

  @BindView(R.id.ll)
  LinearLayout linearLayout;

  @BindView(R.id.iv_chat)
  ImageViewWithNum imageViewWithNum;

  @BindView(R.id.collision_view)
  CollisionDetectionView collisionDetectionView;

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_main);
    // Views must be bound before the listeners below touch imageViewWithNum and
    // collisionDetectionView.
    ButterKnife.bind(this);
    getDigger().inject(this);

    mainViewModel = getProvider(MainViewModel.class);
    accountViewModel = getProvider(AccountViewModel.class);

    NavigationHelper.getInstance().init(getSupportFragmentManager());
    // Registered before any work that may post events; sticky events already posted are delivered
    // on this register. onDestroy unregisters.
    EventBus.getDefault().register(this);

    if (getMyAppliaction().getUmengToken() != null){
      accountViewModel.bindUmengToken(getMyAppliaction().getUmengToken());
    }

    mHandler = new Handler(getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == RECEIVE_MSG) {
          RongIM.getInstance().enableNewComingMessageIcon(true);
        }
      }
    };
    imageViewWithNum.setImage(R.mipmap.chaoda2);
    imageViewWithNum.setVisibility(View.GONE);
    OnDragTouchListener onDragTouchListener = new OnDragTouchListener(true);
    onDragTouchListener.setOnDraggableClickListener(new OnDragTouchListener.OnDraggableClickListener() {
      @Override
      public void onClick(View v) {
        DialogHelper.getInstance().showLoading(MainActivity.this, getString(R.string.loading));
      }

      @Override
      public void onDragged(View v, int dx, int dy) {

      }
    });
    imageViewWithNum.setOnTouchListener(onDragTouchListener);

    StatusBarCompat.translucentStatusBar(this, true);
    mainViewModel.getCustomerCarProduct(true);
    // connects the chat client with the messaging token the backend issues for this customer
    getProvider(ImViewModel.class).getImToken().observe(this, response -> {
      if (response.isSuccess()) {
        RongIM.connect(response.getData(), null);
      }
    });
    hasGps();

    mainViewModel.updateInfo.observe(this, updateInfoResponse -> {
      if (updateInfoResponse.isSuccess() && updateInfoResponse.getData() != null) {
        UniSmallProgramHelper.getInstance().navigation(MainActivity.this,
                updateInfoResponse.getData(), UniSmallProgramHelper.getInstance().currentCode);
      }
    });

    // Only GROUP conversations count toward the floating chat icon's number.
    RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
      @Override
      public void onCountChanged(int i) {
        imageViewWithNum.setNumber(i);
      }
    }, Conversation.ConversationType.GROUP);

    // The launcher badge counts both GROUP and PRIVATE unread messages.
    RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
      @Override
      public void onCountChanged(int i) {
        BadgerUtil.addBadger(MainActivity.this, i);
      }
    }, Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE);

    // The timer lives on a singleton, so a recreated activity cancels the earlier timer before it
    // replaces it. Otherwise two heartbeats would run.
    if (LotteryHelper.getInstance().lotteryHeartbeatTimer != null) {
      LotteryHelper.getInstance().lotteryHeartbeatTimer.cancel();
    }
    LotteryHelper.getInstance().lotteryHeartbeatTimer = new RxTimer();
    // Every tick sends a heartbeat, but only while a car shop is set.
    LotteryHelper.getInstance().lotteryHeartbeatTimer.interval(60, number -> {
      if (UserContext.getInstance().getCarShop() != null) {
        if (UserContext.getInstance().getCarShop() != null)
          accountViewModel.sendLotteryHeartbeat(UserContext.getInstance().getCarShop().getId());
      }
    });

    accountViewModel.handleFirstLogin();

    collisionDetectionView.setOnDraggableClickListener(new OnDragTouchListener.OnDraggableClickListener() {
      @Override
      public void onClick(View v) {
        collisionDetectionView.hide();
        MyNavHostFragment myNavHostFragment = (MyNavHostFragment) getSupportFragmentManager().findFragmentById(R.id.frame);
        myNavHostFragment.getNavController().navigate(R.id.rescueFragment, null);
      }

      @Override
      public void onDragged(View v, int dx, int dy) {

      }
    });

    // Opens the unsafe-password screen when the stored password is "123456" or equals the user
    // name from index 5 on. substring(5) throws if the name is shorter than five characters.
    if (UserContext.getInstance().getUserName() != null && (SPUtils.getPwd(this).equals("123456") ||
        SPUtils.getPwd(this).equals(UserContext.getInstance().getUserName().substring(5)))){
      Intent intent = new Intent(this, PwdUnSafeActivity.class);
      startActivity(intent);
    }

  }

  @Override
  protected void onNewIntent(Intent intent) {
    // setIntent makes later getIntent calls see this intent; the extras go out as a sticky push
    // event that messageEvent handles.
    setIntent(intent);
    if (intent.getExtras() != null)
      EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_PUSH_MESSAGE, intent.getExtras()));
    super.onNewIntent(intent);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 11004 must match the request code used where location permission is asked; only a grant
    // starts location.
    if (requestCode == 11004) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        initLocationClient();
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(final MotionEvent event) {
    return super.dispatchTouchEvent(event);
  }

  /**
   * If LocationHelper cannot start, the app navigates to the permission screen.
   */
  public void initLocationClient() {
    if (!LocationHelper.getInstance().init(getApplicationContext())) {
      NavigationHelper.getInstance().getHostFragment().getNavController().navigate(R.id.permissionFragment, null, Tool.getCommonNavOptions());
    }
  }

  @Override
  public void onBackPressed() {
    // Any exception in navigation is swallowed, so Back then does nothing.
    try {
      MyNavHostFragment hostFragment = NavigationHelper.getInstance().getHostFragment();
      // On the web view, Back goes to the page's own back handling instead of popping the
      // fragment.
      if (hostFragment.getNavController().getCurrentDestination().getId() == R.id.webViewFragment) {
        List<Fragment> fragmentList = hostFragment.getChildFragmentManager().getFragments();
        for (Fragment f : fragmentList) {
          if (f instanceof WebViewFragment) {
            WebViewFragment webViewFragment = (WebViewFragment) f;
            webViewFragment.backClick(null);
          }
        }
      } else if (hostFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
        moveTaskToBack(true);
      } else {
        NavHostFragment.findNavController(hostFragment).navigateUp();
      }
    } catch (Exception e) {
    }
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Sticky, so an event posted before registration, such as a push that started the app, is still
   * handled. Each branch removes the sticky event so it is not handled again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void messageEvent(EventMessage<Object> msg) {
    if (msg.getType().equals(EventBusMessageType.TYPE_PUSH_MESSAGE)) {
      Bundle bundle = (Bundle) msg.getData();
      if (bundle == null) {
        EventBus.getDefault().removeStickyEvent(msg);
        return;
      }
      //优先交给统一的推送跳转处理
      if (NavigationHelper.getInstance().dealPushJump(mainViewModel, bundle)) {
        EventBus.getDefault().removeStickyEvent(msg);
        return;
      }

      if (bundle.containsKey("options")) {
        // The "options" extra holds JSON whose "rc" field is itself a JSON string for HwPushData.
        // A missing key or a non-numeric conversation type throws here.
        JsonObject obj = new JsonParser().parse(bundle.getString("options")).getAsJsonObject();
        HwPushData data = new Gson().fromJson(obj.get("rc").getAsString(), HwPushData.class);
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getTargetId());
        String name = "";
        // If the user is not cached, the conversation opens with an empty title.
        if (userInfo != null) {
          name = userInfo.getName();
        }
        Conversation.ConversationType conversationType = Conversation.ConversationType.setValue(Integer.parseInt(data.getConversationType()));
        RongIM.getInstance().startConversation(this, conversationType, data.getTargetId(), name);
        EventBus.getDefault().removeStickyEvent(msg);
        return;
      }
      if (bundle.getString("pushType") != null) {
        // pushType must be numeric or parseInt throws; values not listed below are ignored but
        // still removed.
        int messageType = Integer.parseInt(bundle.getString("pushType"));
        MyNavHostFragment hostFragment = NavigationHelper.getInstance().getHostFragment();
        switch (messageType) {
          case PushConstant.RESCUE:
            hostFragment.getNavController().navigate(R.id.rescueFragment, null);

            break;
          case PushConstant.IM_PUSH:
            PushNotificationMessage message = new Gson().fromJson(bundle.getString("pushNotificationMessage"), PushNotificationMessage.class);
            // Private messages seed the user cache before opening the chat, so the header shows
            // the sender's name and portrait.
            if (Conversation.ConversationType.PRIVATE.getValue() == message.getConversationType().getValue()) {
              UserInfo userInfo = new UserInfo(message.getTargetId(), message.getTargetUserName(), message.getSenderPortrait());
              RongIM.getInstance().refreshUserInfoCache(userInfo);
              RongIM.getInstance().startConversation(getApplicationContext(),
                  Conversation.ConversationType.PRIVATE, message.getTargetId(), message.getTargetUserName());
            } else {
              DialogHelper.getInstance().showLoading(this, getString(R.string.loading));
            }
            break;
          case PushConstant.ARTICLE:
            String url = bundle.getString("carTipUrl");
            NavigationHelper.getInstance().goWebView(url);
            break;
          case PushConstant.LOTTERY:
          case PushConstant.LOTTERY_RESULT:
            url = UserContext.getInstance().getUrlWithToken(" http://download.app.example/onlineLottery/").build().toString();
            NavigationHelper.getInstance().goWebView(url);
            break;
        }
      }
      EventBus.getDefault().removeStickyEvent(msg);
    } else if (msg.getType().equals(EventBusMessageType.TYPE_PUSH_MESSAGE_ARRIVE)) {
      // Push type 0 (the one routed to rescue above) resets the collision view; parseInt throws if
      // pushType is absent.
      if (Integer.parseInt(((Bundle) msg.getData()).getString("pushType")) == PushConstant.RESCUE) {
        collisionDetectionView.reset();
      }
      EventBus.getDefault().removeStickyEvent(msg);
    } else if (msg.getType().equals(EventBusMessageType.TYPE_CALL_PHONE)) {
      PermissionUtil.call(this, (String) msg.getData());
      EventBus.getDefault().removeStickyEvent(msg);
    } else if (msg.getType().equals(EventBusMessageType.UNI_SMALL_OPEN)) {
      DialogHelper.getInstance().dismissLoading();

      // The callback code 1 means the package was released to its run path; only then is the app
      // started with the token and phone as arguments.
      DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(UniSmallProgramHelper.getInstance().programId(), UniSmallProgramHelper.getInstance().getPath(), (code, result) -> {
        if (code == 1) {
          try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", UserContext.getInstance().getSwzToken());
            jsonObject.put("phone", UserContext.getInstance().getUserName());
            DCUniMPSDK.getInstance().startApp(BaseContext.getInstance().getAppContext(), UniSmallProgramHelper.getInstance().programId(),
                    MySplashView.class, UniSmallProgramHelper.getInstance().currentPage , jsonObject);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          // 释放小程序失败
          ToastUtil.showToast(result.toString());
        }
        return null;
      });
      EventBus.getDefault().removeStickyEvent(msg);
    } else if (msg.getType().equals(EventBusMessageType.CAR_CHANGE)) {
      mainViewModel.getCustomerCarProduct(true);
      EventBus.getDefault().removeStickyEvent(msg);
    }
  }

  /**
   * Returns whether location services are on; if not, it sends the user to the settings and
   * location is not started.
   */
  public boolean hasGps() {
    if (Tool.isLocationEnabled(this)) {
      initLocationClient();
      return true;
    } else {
      Tool.toOpenGPS(this);
      return false;
    }
  }
}
