/*
 * Shows one tab of trip-card orders filtered by a status argument, and lets the user pay for or
 * cancel an order. Each successful load rebuilds the adapter and its empty-state wrapper. A pay
 * tap remembers the order in mTripCardOrder, opens a popup to pick a method, then asks the view
 * model for payment data. A String payload goes to the Alipay SDK on an io thread; any other
 * payload is read as WeChat parameters and sent to the WeChat app. Either path opens the
 * purchase-success screen on success, and the WeChat result arrives through an EventBus message.
 */
package com.quararia.chaoda.ui.trip;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.TripCardOrderAdapter;
import com.quararia.chaoda.model.trip.TripCardOrder;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.baselibrary.callback.OnClickListener;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.EventMessage;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TripCardOrderItemFragment extends BaseFragment {

    /**
     * The status is kept in the arguments so onLoadRetry can read it again whenever the list is
     * reloaded.
     */
    public static TripCardOrderItemFragment newInstance(int status) {
        TripCardOrderItemFragment fragment = new TripCardOrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When offline it only shows the loading status with 1000 and returns without fetching.
     * Otherwise a stored status of 0 is passed as null, so newInstance(0) requests with null while
     * newInstance(2) requests with 2. A successful cancel calls this again to reload the tab.
     */
    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        Integer status = null;
        if (getArguments().getInt("status") != 0) {
            status = getArguments().getInt("status");
        }
        tripViewModel.getTripCardOrder(status).observe(getViewLifecycleOwner(), observer);
    }

    @BindView(R.id.rv)
    RecyclerView rv;

    @Inject
    TripViewModel tripViewModel;
    private TripCardOrderAdapter tripCardOrderAdapter;
    private EmptyWrapper emptyWrapper;

    /**
     * Each successful response builds a new adapter instead of updating the old one, so the button
     * listener has to be set again every time. An unsuccessful response leaves the current list as
     * it is.
     */
    Observer observer = new Observer<BaseResponse<List<TripCardOrder>>>() {
        @Override
        public void onChanged(BaseResponse<List<TripCardOrder>> listBaseResponse) {
            if (listBaseResponse.isSuccess()) {
                tripCardOrderAdapter = new TripCardOrderAdapter(getContext(), listBaseResponse.getData());
                emptyWrapper = getEmptyWrapper(tripCardOrderAdapter, R.mipmap.no_result);
                tripCardOrderAdapter.setOnButtonClick(onButtonClick);
                rv.setAdapter(emptyWrapper);
            }
        }
    };

    /**
     * Starts the first load once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    private IWXAPI wxapi;
    private PayPopupWindow payPopupWindow;

    @Override
    public int layoutId() {
        return R.layout.fragment_trip_card_order_item;
    }

    /**
     * Injection sets tripViewModel, which every load, cancel and payment call uses. The EventBus
     * registration made here is undone in onDestroyView.
     */
    @Override
    public boolean initView() {
        getDigger().inject((this));
        EventBus.getDefault().register(this);
        // The method picked in the popup goes to onClickListener, which starts payment for
        // mTripCardOrder.
        payPopupWindow = new PayPopupWindow(getActivity());
        payPopupWindow.setOnClickListener(onClickListener);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));
        // The WeChat API object is kept so payObserver can send payment requests through it.
        wxapi = WXAPIFactory.createWXAPI(getContext(), null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        return false;
    }

    Observer successObserver = (Observer<TripCardOrder>) tripCardOrder -> {
        if (tripCardOrder != null) {
            if (tripCardOrder.isHasPay()) {
                Bundle bundle = new Bundle();
                bundle.putString("order", new Gson().toJson(tripCardOrder));
                go(R.id.action_tripCardOrderFragment_to_buySuccessFragment, bundle);
            }
        }

    };

    /**
     * onPay stores the order before showing the popup because the popup callback only receives the
     * chosen payment type, not the order.
     */
    TripCardOrderAdapter.OnButtonClick onButtonClick = new TripCardOrderAdapter.OnButtonClick() {
        @Override
        public void onPay(TripCardOrder tripCardOrder) {
            mTripCardOrder = tripCardOrder;
            payPopupWindow.showAtLocation(getView(), "¥" + tripCardOrder.getTotalFee());
        }

        // The order is cancelled only after the user confirms; both dialog buttons dismiss the
        // dialog.
        @Override
        public void onCancel(TripCardOrder tripCardOrder) {
            showNormalDialog(true, "提示", "是否确认取消订单", () -> {
                tripViewModel.cancelTripCardOrder(tripCardOrder.getId()).observe(getViewLifecycleOwner(), cancelOrderObserver);
                dismissDialog();
            }, () -> dismissDialog());
        }
    };

    /**
     * Disposing the pending Alipay subscription stops its result from trying to navigate after the
     * view has gone.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * A null response is ignored. On success the current tab is reloaded through onLoadRetry;
     * otherwise the server message is shown.
     */
    Observer cancelOrderObserver = new Observer<BaseResponse<String>>() {
        @Override
        public void onChanged(BaseResponse<String> stringBaseResponse) {
            if (stringBaseResponse == null) return;
            if (stringBaseResponse.isSuccess()) {
                showToast("取消成功");
                onLoadRetry();
            } else {
                showToast(stringBaseResponse.getMsg());
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The last order whose pay button was tapped, read by the payment request, the Alipay result
     * and the WeChat event. It stays null until the first tap, which is why onMessageEvent checks
     * it.
     */
    private TripCardOrder mTripCardOrder;

    /**
     * The type from the popup is passed unchanged to payTripCardOrder as the payment method.
     */
    OnClickListener<Integer> onClickListener = new OnClickListener<Integer>() {
        @Override
        public void onItemClick(Integer type) {
            payPopupWindow.dismiss();
            tripViewModel.payTripCardOrder(mTripCardOrder.getId(), type).observe(getViewLifecycleOwner(), payObserver);
        }
    };

    /**
     * Holds the Alipay subscription so onDestroyView can dispose it.
     */
    Disposable mDisposable;

    /**
     * The type of the returned data picks the channel: a String is treated as an Alipay order
     * string, anything else as a Gson map of WeChat payment fields.
     */
    Observer payObserver = new Observer<BaseResponse<Object>>() {
        @Override
        public void onChanged(BaseResponse<Object> stringBaseResponse) {
            if (stringBaseResponse == null) return;
            if (stringBaseResponse.isSuccess()) {
                if (stringBaseResponse.getData() instanceof String) {
                    // payV2 blocks until the payment finishes, so it runs on the io scheduler, and
                    // the result is handled on the main thread because it navigates.
                    mDisposable = Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2((String) stringBaseResponse.getData(), true);
                            emitter.onNext(result);
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(map -> {
                                JSONObject jsonObject = new JSONObject(map);
                                String resultStatus = jsonObject.getString("resultStatus");
                                // Only a resultStatus equal to "9000" opens the success screen;
                                // any other status leaves the user on the list.
                                if (resultStatus.equals("9000")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("order", new Gson().toJson(mTripCardOrder));
                                    go(R.id.action_tripCardOrderFragment_to_buySuccessFragment, bundle);
                                }
                            });
                } else {
                    // Each field is cast to String, so a value that Gson parsed as another type
                    // would throw a ClassCastException here.
                    LinkedTreeMap map = (LinkedTreeMap) stringBaseResponse.getData();
                    PayReq payReq = new PayReq();
                    payReq.appId = (String) map.get("appid");
                    payReq.partnerId = (String) map.get("partnerid");
                    payReq.prepayId = (String) map.get("prepayid");
                    payReq.packageValue = (String) map.get("packageName");
                    payReq.nonceStr = (String) map.get("noncestr");
                    payReq.timeStamp = (String) map.get("timestamp");
                    payReq.sign = (String) map.get("sign");
                    mTripCardOrder.setHasPay(false);
                    //表明是从冲卡卷的订单列表中微信支付的
                    payReq.extData = "trip_card";
                    // The payment result does not come back here; it arrives later as an EventBus
                    // message handled by onMessageEvent.
                    wxapi.sendReq(payReq);
                }
            }
        }
    };

    /**
     * Runs on the main thread. Only an errCode of 0 opens the success screen with mTripCardOrder;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage<PayResp> message) {
        if (message.getType().equals(EventBusMessageType.TYPE_WX_PAY_RESULT)) {
            // every order tab hears the result: only the one whose order was paid goes on
            if ("trip_card".equals(message.getData().extData) && mTripCardOrder != null) {
                int errorCode = message.getData().errCode;
                if (errorCode == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order", new Gson().toJson(mTripCardOrder));
                    go(R.id.buySuccessFragment, bundle);
                }
            }
        }
    }
}
