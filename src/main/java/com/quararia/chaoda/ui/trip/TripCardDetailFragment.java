/*
 * Shows one travel card type, lists its spots and lets the user buy it. initView injects the view
 * model and registers with EventBus and the WeChat API. It then defers a card-type request that
 * picks the card at the "position" argument, fills in its details and loads that card's spots into
 * a three-column grid. Tapping buy opens a pay popup, and the chosen pay type is sent to
 * buyTripCard. The response either runs an Alipay task or sends a WeChat pay request. Both paths
 * end by opening the buy-success screen with the order as JSON; the WeChat result comes back later
 * through onMessageEvent, reading the shared mTripCardOrder.
 */
package com.quararia.chaoda.ui.trip;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.TripCardSpotAdapter;
import com.quararia.chaoda.model.PageResponse;
import com.quararia.chaoda.model.trip.TripCardOrder;
import com.quararia.chaoda.model.trip.TripCardType;
import com.quararia.chaoda.model.trip.TripSpot;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.RxTimer;
import com.quararia.chaoda.util.Tool;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.baselibrary.callback.OnClickListener;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.EventMessage;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TripCardDetailFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView title;
    /**
     * Set only after a successful card-type response. buy and the pay listener both read it, so
     * anything before that response sees null.
     */
    TripCardType mTripCardType;
    @BindView(R.id.iv_bg)
    RoundedImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @Inject
    TripViewModel tripViewModel;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created on the first successful spot response and refreshed on later ones.
     */
    private TripCardSpotAdapter tripCardSpotAdapter;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;

    public static TripCardDetailFragment newInstance() {
        return new TripCardDetailFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_trip_card_detail;
    }

    @Override
    public void onLoadRetry() {
        // Acts only when there is no network. Otherwise the loading state is driven by the request
        // started in initView.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        // Injection must come first, because tripViewModel is used by the timer callback and the
        // purchase path.
        getDigger().inject(this);
        // Registration lets onMessageEvent receive WeChat pay results. It is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        title.setText("旅游卡");
        wxapi = WXAPIFactory.createWXAPI(getContext(), null);
        // 	将该app注册到微信
        wxapi.registerApp("YOUR_WX_APP_ID");
        // Created once per view. Its click listener starts the purchase with the selected pay
        // type.
        payPopupWindow = new PayPopupWindow(getActivity());
        payPopupWindow.setOnClickListener(onClickListener);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Space between items in the three-column spot grid.
        rv.addItemDecoration(new CustomDecoration(getContext(), 20, 0, 15, 0));
        // Stays visible until the spot observer calls showLoadSuccess.
        mHolder.showLoading();
        // The card request runs from an RxTimer callback. The getView check drops it if the view
        // is gone, because getViewLifecycleOwner throws when there is no view.
        new RxTimer().timer(1000, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                if (getView() == null) {
                    return;
                }
                tripViewModel.getTripCardType(true).observe(getViewLifecycleOwner(), response -> {
                    if (response.isSuccess()) {
                        // The position argument indexes the returned card list. Bundle.getInt
                        // yields 0 when the key is absent.
                        int position = getArguments().getInt("position");
                        mTripCardType = response.getData().get(position);
                        Glide.with(getContext()).load(mTripCardType.getBackground()).into(ivBg);
                        tvName.setText(mTripCardType.getName());
                        // Spots for this card id are delivered to observer, which fills the grid.
                        tripViewModel.getTripSpot(mTripCardType.getId(), null, 1, 1000)
                                .observe(getViewLifecycleOwner(), observer);
                        // AbsoluteSizeSpan takes pixels, so the 16dp and 24dp sizes are converted
                        // first.
                        AbsoluteSizeSpan one = new AbsoluteSizeSpan(Tool.dip2px(getMyAppliaction(), 16));
                        AbsoluteSizeSpan two = new AbsoluteSizeSpan(Tool.dip2px(getMyAppliaction(), 24));

                        tvDate.setText("有效期:  " + mTripCardType.getPreMonth() + "个月");
                        String text_price = "¥" + mTripCardType.getPrice();
                        SpannableString ss = new SpannableString(text_price);
                        // For a price of 99 the text is "¥99". Span one covers index 0 to 1, the ¥
                        // sign at 16dp. Span two covers 1 to 3, the digits at 24dp.
                        ss.setSpan(one, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(two, 1, text_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPrice.setText(ss);
                        // Crosses out the original price, which is shown next to the current one.
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOldPrice.setText("¥" + mTripCardType.getOriginalPrice());
                    }
                });

            }
        });


        return true;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(TripCardDetailFragment.this).navigateUp();
    }

    /**
     * Hides loading whether or not the request succeeded. Only a successful response touches the
     * adapter.
     */
    Observer<PageResponse<TripSpot>> observer = response -> {
        mHolder.showLoadSuccess();
        if (response.isSuccess()) {
            if (tripCardSpotAdapter == null) {
                tripCardSpotAdapter = new TripCardSpotAdapter(getContext(), response.getData());
                tripCardSpotAdapter.setOnItemClickListener(this.onItemClickListener);
                rv.setAdapter(tripCardSpotAdapter);
            } else {
                tripCardSpotAdapter.refresh(1L, response.getData());
            }
        }
    };
    /**
     * A tapped spot is opened by its id under the "id" key, read from the adapter's current data
     * at that position.
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            Bundle b = new Bundle();
            b.putLong("id", tripCardSpotAdapter.getDatas().get(position).getId());
            go(R.id.action_tripCardDetailFragment_to_spotDetailFragment, b);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    @OnClick(R.id.tv_buy)
    public void buy() {
        // mTripCardType is null until the card response arrives, so a buy tap before then does nothing.
        if (mTripCardType == null) {
            return;
        }
        payPopupWindow.showAtLocation(this.getView(), "¥" + mTripCardType.getPrice());
    }

    PayPopupWindow payPopupWindow;
    /**
     * Called by the pay popup with the chosen pay type. It closes the popup and requests the
     * purchase for the current card.
     */
    OnClickListener<Integer> onClickListener = new OnClickListener<Integer>() {
        @Override
        public void onItemClick(Integer mPayType) {
            payPopupWindow.dismiss();
            tripViewModel.buyTripCard(mTripCardType.getId(), mPayType).observe(getViewLifecycleOwner(), buyObserver);
        }
    };
    /**
     * Gson parses the untyped data as a LinkedTreeMap. A String payMsg is treated as an Alipay
     * order string. Anything else is treated as a map of WeChat pay fields.
     */
    Observer<BaseResponse<Object>> buyObserver = response -> {
        if (response != null) {
            if (response.isSuccess()) {
                LinkedTreeMap data = (LinkedTreeMap) response.getData();
                Object o = data.get("payMsg");
                if (o instanceof String) {//支付宝支付
                    String orderInfo = (String) o;

                    // payV2 blocks until the payment UI finishes, so it runs on the IO scheduler
                    // and its result is handled on the main thread. The disposable is kept so
                    // onDestroyView can cancel it.
                    mDisposable = Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                        PayTask aliPay = new PayTask(getActivity());
                        Map<String, String> result = aliPay.payV2(orderInfo, true);
                        emitter.onNext(result);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(map -> {
                                JSONObject jsonObject = new JSONObject(map);
                                // Only a resultStatus of "9000" navigates. Any other status leaves
                                // the user on this screen.
                                if (jsonObject.getString("resultStatus").equals("9000")) {
                                    Bundle bundle = new Bundle();
                                    LinkedTreeMap o1 = (LinkedTreeMap) data.get("order");

                                    // Converting the map to JSON and back turns it into a typed
                                    // TripCardOrder.
                                    TripCardOrder order = new Gson().fromJson(new Gson().toJson(o1), TripCardOrder.class);
                                    bundle.putString("order", new Gson().toJson(order));

                                    go(R.id.action_tripCardDetailFragment_to_buySuccessFragment, bundle);

                                }
                            });
                } else {//微信支付
                    LinkedTreeMap<String, Object> payInfo = (LinkedTreeMap) o;
                    PayReq req = new PayReq();
                    req.appId = (String) payInfo.get("appid");
                    req.partnerId = (String) payInfo.get("partnerid");
                    req.prepayId = (String) payInfo.get("prepayid");
                    req.packageValue = (String) payInfo.get("packageName");
                    req.nonceStr = (String) payInfo.get("noncestr");
                    req.timeStamp = (String) payInfo.get("timestamp");
                    req.sign = (String) payInfo.get("sign");
                    // This tag is echoed back in the pay result, so onMessageEvent can recognise
                    // this purchase.
                    req.extData = "trip_card";
                    // The WeChat outcome is not known here. It arrives later as an EventBus
                    // message.
                    this.wxapi.sendReq(req);

                    LinkedTreeMap o2 = (LinkedTreeMap) data.get("order");

                    TripCardOrder order = new Gson().fromJson(new Gson().toJson(o2), TripCardOrder.class);
                    order.setHasPay(false);
                    // Stored for onMessageEvent, which sends it to the success screen once WeChat
                    // reports payment.
                    mTripCardOrder = new Gson().fromJson(new Gson().toJson(o2), TripCardOrder.class);

                }

            } else {
                // Any failed purchase shows the server's message instead.
                showToast(response.getMsg());
            }
        }

    };
    IWXAPI wxapi;
    TripCardOrder mTripCardOrder;
    /**
     * Navigates to the success screen only for a non-null order whose hasPay flag is set.
     */
    Observer successObserver = new Observer<TripCardOrder>() {
        @Override
        public void onChanged(TripCardOrder tripCardOrder) {
            if (tripCardOrder != null) {

                if (tripCardOrder.isHasPay()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order", new Gson().toJson(tripCardOrder));

                    go(R.id.action_tripCardDetailFragment_to_buySuccessFragment, bundle);
                }
            }
        }
    };
    /**
     * Holds the Alipay task subscription, so it can be disposed together with the view.
     */
    private Disposable mDisposable;

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in initView and stops events reaching a
        // destroyed view.
        EventBus.getDefault().unregister(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroyView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage<PayResp> msg) {
        if (msg.getType().equals(EventBusMessageType.TYPE_WX_PAY_RESULT)) {
            // Both conditions are needed: the tag must mark a travel card payment and errCode must
            // be 0. Any other WeChat result is ignored.
            if (msg.getData().extData.equals("trip_card") && msg.getData().errCode == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("order", new Gson().toJson(mTripCardOrder));
                go(R.id.action_tripCardDetailFragment_to_buySuccessFragment, bundle);

            }

        }
    }
}
