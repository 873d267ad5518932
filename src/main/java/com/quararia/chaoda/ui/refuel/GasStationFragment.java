/*
 * Lists nearby gas stations for the current location and lets the user filter them by radius and
 * fuel grade, sort them, open one for booking, or view them on a map. A location observer starts
 * one station query per load; stations within 50 km are kept, and their ids are sent in batches to
 * a detail request, whose replies are merged back by gas id. When the select-all box is checked, a
 * second station source for the city is fetched and appended. itemClick() then filters and sorts
 * the combined list, reading its criteria from the three filter labels, and rebuilds the adapter.
 */
package com.quararia.chaoda.ui.refuel;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.GasConditionAdapter;
import com.quararia.chaoda.adapter.GasStationAdapter;
import com.quararia.chaoda.model.JuHeGasStation;
import com.quararia.chaoda.model.TotalGasStation;
import com.quararia.chaoda.model.czb.GasInfo;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.util.BaiduUtils;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.LocationHelper;
import com.quararia.chaoda.util.RxTimer;
import com.quararia.chaoda.util.SPUtils;
import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.widget.ClickImageView;
import com.quararia.commonui.DrawableTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class GasStationFragment extends BaseFragment {
    /**
     * Uses the same view-model type as refuelViewModel but is only used for the batched detail
     * requests in getDetails().
     */
    @Inject
    RefuelViewModel otherApiViewModel;
    @Inject
    RefuelViewModel refuelViewModel;
    @Inject
    MainViewModel mainViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tv_distance)
    DrawableTextView tvDistance;
    @BindView(R.id.tv_type)
    DrawableTextView tvType;
    @BindView(R.id.tv_sort)
    DrawableTextView tvSort;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_map)
    ClickImageView ivMap;
    @BindView(R.id.iv_sign)
    RoundedImageView ivSign;
    @BindView(R.id.cb_selectAll)
    CheckBox cbSelectAll;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Set from the first location update of each load; null means the next update starts a new
     * query.
     */
    private LatLng myLocation;
    /**
     * Stations from the first query that are within 50 km, with their computed distances; they
     * supply the ids for the detail batches.
     */
    private List<GasInfo.Result> results = new ArrayList<>();
    /**
     * Detailed station records collected from every batch, then enriched with fields copied from
     * results.
     */
    private List<GasInfo.Result> resultDetails = new ArrayList<>();
    /**
     * Combined list that itemClick() filters; each entry carries either a detailed record or a
     * second-source station.
     */
    private List<TotalGasStation> totalGasStations = new ArrayList<>();
    private GasConditionAdapter distanceAdapter;
    private GasConditionAdapter typeAdapter;
    private GasConditionAdapter sortAdapter;
    /**
     * The number before "k" in each label is parsed by itemClick() as the radius in km.
     */
    private String[] distanceStrings = {"5km内","10km内","15km内","20km内","50km内"};
    private String[] typeStrings = {"92#","95#","0#"};
    private String[] sortStrings = {"价格优先","距离优先"};
    private GasStationAdapter gasStationAdapter;
    private PopupWindow mPopWindow;
    /**
     * RecyclerView inside the popup, assigned in initPopWindow(); click() swaps its adapter to
     * show one filter's choices.
     */
    RecyclerView rv;
    /**
     * pageNo counts batches already sent, pageSize is the number of ids per batch, and total
     * counts ids requested so far.
     */
    private int pageNo = 0;
    private int pageSize = 99;
    private int total;

    public static GasStationFragment newInstance() {
        return new GasStationFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_gas_station;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Entry point for each load: on first display, after the startup timer, and when the
     * select-all box changes. When offline it shows the offline status, hides the loading dialog
     * and stops.
     */
    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            DialogHelper.getInstance().dismissLoading();
            return;
        }

        // Clearing the position lets latLngObserver accept the position that is delivered again
        // below.
        myLocation = null;
        // Observing anew hands the current position to the observer again, so a retry queries.
        LocationHelper.getInstance().latLngLiveData.removeObserver(latLngObserver);
        LocationHelper.getInstance().latLngLiveData.observe(getViewLifecycleOwner(), latLngObserver);
    }

    /**
     * Only the first position after each reset starts a station query; later updates are ignored
     * until onLoadRetry() runs again.
     */
    Observer<LatLng> latLngObserver = new Observer<LatLng>() {
        @Override
        public void onChanged(LatLng latLng) {
            if(myLocation==null) {
                myLocation = latLng;
                refuelViewModel.getGasInfo(myLocation.latitude, myLocation.longitude).observe(getViewLifecycleOwner(), gasInfosObserver);
            }
        }
    };

    /**
     * Handles the first query. A null or failed response changes nothing. On success it resets the
     * batch counters and lists, keeps stations closer than 50 km, then fetches details for them.
     * With no station kept, it either fetches the second source (box checked) or shows an empty
     * list.
     */
    Observer<BaseResponse<List<GasInfo.Result>>> gasInfosObserver = new Observer<BaseResponse<List<GasInfo.Result>>>() {
        @Override
        public void onChanged(BaseResponse<List<GasInfo.Result>> listBaseResponse) {
            if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                if (listBaseResponse.getData().size() > 0) {
                    total = 0;
                    pageNo = 0;
                    results = new ArrayList<>();
                    resultDetails = new ArrayList<>();
                    // keep only stations within 50km
                    for (GasInfo.Result result : listBaseResponse.getData()) {
                        // Station coordinates are converted with MarsTransToBaidu before
                        // measuring, so both points share one coordinate system; DistanceUtil
                        // returns metres, hence the 50000.0 limit.
                        double distance = DistanceUtil.getDistance(BaiduUtils.MarsTransToBaidu(result.getGasAddressLatitude(), result.getGasAddressLongitude()),
                                LocationHelper.getInstance().latLngLiveData.getValue());
                        if (distance < 50000.0) {
                            result.setDistance(distance);
                            results.add(result);
                        }
                    }
                    if (results.size() == 0) {
                        if (cbSelectAll.isChecked()) {
                            refuelViewModel.getJuheGasStation(LocationHelper.getInstance().city, myLocation.latitude, myLocation.longitude).observe(getViewLifecycleOwner(), juheObserver);
                        } else {
                            mHolder.showLoadSuccess();
                            // An empty combined list makes itemClick() show the empty-state view.
                            totalGasStations = new ArrayList<>();
                            itemClick();
                        }
                    } else {
                        getDetails();
                    }
                } else if (cbSelectAll.isChecked()) {
                    refuelViewModel.getJuheGasStation(LocationHelper.getInstance().city, myLocation.latitude, myLocation.longitude).observe(getViewLifecycleOwner(), juheObserver);
                } else {
                    mHolder.showLoadSuccess();
                    totalGasStations = new ArrayList<>();
                    itemClick();
                }
            }
        }
    };

    @Override
    public boolean initView() {
        // Injection has to come first, because the view models are used by the loading code
        // started below.
        getDigger().inject(this);

        title.setText("加油优惠");
        tvRight.setText("加油订单");

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        tvRight.setOnClickListener(view ->{
            go(R.id.action_gasStationFragment_to_refuelOrderFragment,null);
        });

        // Default selections: the last radius (50 km), the second grade (95#) and price-first
        // sorting.
        distanceAdapter = new GasConditionAdapter(getContext(),Arrays.asList(distanceStrings));
        distanceAdapter.setCurrent(distanceStrings[4]);
        typeAdapter = new GasConditionAdapter(getContext(),Arrays.asList(typeStrings));
        typeAdapter.setCurrent(typeStrings[1]);
        sortAdapter = new GasConditionAdapter(getContext(),Arrays.asList(sortStrings));
        sortAdapter.setCurrent(sortStrings[0]);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CustomDecoration(getContext(), 5, 5, 10, 10));
        initPopWindow();

        distanceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // itemClick() reads the label text, not the adapter, so the label and the
                // adapter's current item are updated together.
                tvDistance.setText(distanceStrings[position]);
                distanceAdapter.setCurrent(distanceStrings[position]);
                distanceAdapter.notifyDataSetChanged();
                itemClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        typeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                tvType.setText(typeStrings[position]);
                typeAdapter.setCurrent(typeStrings[position]);
                typeAdapter.notifyDataSetChanged();
                itemClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        sortAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                tvSort.setText(sortStrings[position]);
                sortAdapter.setCurrent(sortStrings[position]);
                sortAdapter.notifyDataSetChanged();
                itemClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The first load starts after 400 ms; the getView() check skips it when the view is gone
        // by then.
        mHolder.showLoading();
        new RxTimer().timer(400, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                if (getView() != null) {
                    onLoadRetry();
                }
            }
        });

        // Toggling select-all reloads from the start, so the second source is added or removed.
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DialogHelper.getInstance().showLoading(getActivity(), getString(R.string.loading));
                onLoadRetry();
            }
        });

        return true;
    }

    /**
     * Changes the alpha of the whole activity window; click() sets 0.4 while the popup is open and
     * the popup's dismiss listener sets 1 again.
     */
    private void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Builds the combined list from the detailed records (possibly empty) followed by every
     * second-source station, then applies the filters.
     */
    Observer<BaseResponse<List<JuHeGasStation>>> juheObserver = new Observer<BaseResponse<List<JuHeGasStation>>>() {
        @Override
        public void onChanged(BaseResponse<List<JuHeGasStation>> listBaseResponse) {
            mHolder.showLoadSuccess();
            if(listBaseResponse.isSuccess()){
                totalGasStations = new ArrayList<>();
                for (GasInfo.Result result : resultDetails){
                    TotalGasStation totalGasStation = new TotalGasStation(result, null, null, myLocation);
                    totalGasStations.add(totalGasStation);
                }
                for (JuHeGasStation juHeGasStation : listBaseResponse.getData()){
                    totalGasStations.add(new TotalGasStation(null, juHeGasStation, null, myLocation));
                }
                itemClick();
            }
        }
    };

    /**
     * Handles each detail batch: it appends the records, and it asks for the next batch until
     * total equals the number of kept stations.
     */
    Observer<GasInfo> gasInfoObserver = new Observer<GasInfo>() {
        @Override
        public void onChanged(GasInfo gasInfo) {
            if (gasInfo == null) {
                return;
            }
            if(gasInfo.getResult() != null) {
                resultDetails.addAll(gasInfo.getResult());
            }
            // Example with 150 kept stations: the first batch sets total to 99, which is below
            // 150, so getDetails() sends ids 99 to 149; the next reply finds total equal to 150
            // and merges.
            if(total == results.size()) {
                for (int i = 0; i < resultDetails.size(); i++) {
                    for (int j = 0; j < results.size(); j++) {
                        // Matches by gas id and copies distance, logo, address, coordinates and
                        // invoice flag from the first-query record onto the detailed record.
                        if (resultDetails.get(i).getGasId().equals(results.get(j).getGasId())) {
                            resultDetails.get(i).setDistance(results.get(j).getDistance());
                            resultDetails.get(i).setGasLogoSmall(results.get(j).getGasLogoSmall());
                            resultDetails.get(i).setGasAddress(results.get(j).getGasAddress());
                            resultDetails.get(i).setGasAddressLatitude(results.get(j).getGasAddressLatitude());
                            resultDetails.get(i).setGasAddressLongitude(results.get(j).getGasAddressLongitude());
                            resultDetails.get(i).setIsInvoice(results.get(j).getIsInvoice());
                        }
                    }
                }

                if (cbSelectAll.isChecked()){
                    refuelViewModel.getJuheGasStation(LocationHelper.getInstance().city, myLocation.latitude, myLocation.longitude).observe(getViewLifecycleOwner(), juheObserver);
                }else {
                    mHolder.showLoadSuccess();
                    totalGasStations = new ArrayList<>();
                    for (GasInfo.Result result : resultDetails){
                        TotalGasStation totalGasStation = new TotalGasStation(result, null, null, myLocation);
                        totalGasStations.add(totalGasStation);
                    }
                    itemClick();
                }
            }else {
                getDetails();
            }
        }
    };

    /**
     * Sends the next batch of ids as one comma-separated string and raises total by the batch
     * size. Example with pageSize 99 and 150 stations: the first call takes indexes 0 to 98; the
     * second call finds 150 minus 99, which is 51, below 99, so it ends at index 150. Once pageNo
     * times pageSize reaches the list size, it returns without a request.
     */
    public void getDetails() {
        if (pageNo * pageSize >= results.size()) {
            return;
        }
        pageNo++;
        // The last id of a batch gets no trailing comma.
        StringBuffer str = new StringBuffer();
        int len;
        if ((results.size() - (pageNo - 1) * pageSize) < pageSize) {
            len = results.size();
        } else {
            len = pageNo * pageSize;
        }
        for (int i = (pageNo - 1) * pageSize; i < len; i++) {
            str.append(results.get(i).getGasId());
            if (i != len - 1) {
                str.append(",");
            }
            total++;
        }
        String token = SPUtils.getCzbToken(getContext());
        otherApiViewModel.getGasInfo(token, str.toString(), UserContext.getInstance().getUserName()).observe(getViewLifecycleOwner(), gasInfoObserver);
    }

    /**
     * Only entries with a detailed record open the booking screen; the record is passed as JSON
     * under "station". Second-source entries do nothing on a tap.
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            if (gasStationAdapter.getDatas().get(position).getResult() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("station",new Gson().toJson(gasStationAdapter.getDatas().get(position).getResult()));
                go(R.id.action_gasStationFragment_to_refuelBookingFragment, bundle);
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    /**
     * Applies the current filters and sort to totalGasStations and sets a new adapter every time.
     * The popup is dismissed first because the filter choices call this method.
     */
    public void itemClick(){
        mPopWindow.dismiss();
        // Takes the digits before "k" in the radius label, so "10km内" gives 10, compared below
        // against metres as 10 * 1000 = 10000.
        int distance = Integer.valueOf(tvDistance.getText().toString().substring(0,tvDistance.getText().toString().indexOf("k")));
        String type = tvType.getText().toString();
        String sort = tvSort.getText().toString();
        List<TotalGasStation> gasStations = new ArrayList<>();
        for (TotalGasStation totalGasStation : totalGasStations) {
            if (totalGasStation.getResult() != null){
                GasInfo.Result result = totalGasStation.getResult();
                if (result.getDistance() < distance*1000) {
                    for (GasInfo.Result.OilPrice oilPrice : result.getOilPriceList()) {
                        // A grade with no name gets its number plus "#", so oilNo 92 becomes
                        // "92#", matching the grade labels.
                        if(oilPrice.getOilName()==null){
                            oilPrice.setOilName(oilPrice.getOilNo()+"#");
                        }
                        if (oilPrice.getOilName().equals(type) ) {
                            // The first matching grade sets the station's price from priceYfq; the
                            // break keeps the station from being added twice.
                            totalGasStation.setPrice(Double.valueOf(oilPrice.getPriceYfq()));
                            gasStations.add(totalGasStation);
                            break;
                        }
                    }
                }
            }else {
                if (totalGasStation.getDistance() < distance*1000) {
                    // Label to field mapping for second-source stations: "0#" uses E0, "92#" uses
                    // E93 and "95#" uses E97. A station whose field is null is left out.
                    if(type.contains("0")){
                        if(totalGasStation.getJuHeGasStation().getPrice().getE0()!=null){
                            totalGasStation.setPrice(Double.valueOf(totalGasStation.getJuHeGasStation().getPrice().getE0()));
                            gasStations.add(totalGasStation);
                        }
                    }else if(type.contains("92")){
                        if(totalGasStation.getJuHeGasStation().getPrice().getE93()!=null){
                            totalGasStation.setPrice(Double.valueOf(totalGasStation.getJuHeGasStation().getPrice().getE93()));
                            gasStations.add(totalGasStation);
                        }
                    }else if(type.contains("95")){
                        if(totalGasStation.getJuHeGasStation().getPrice().getE97()!=null){
                            totalGasStation.setPrice(Double.valueOf(totalGasStation.getJuHeGasStation().getPrice().getE97()));
                            gasStations.add(totalGasStation);
                        }
                    }
                }
            }
        }
        if (gasStations.size()>0) {
            if (sort.equals("距离优先")) {
                // Distances are cut to whole metres before subtracting.
                Collections.sort(gasStations, (totalGasStation, t1) -> (int) totalGasStation.getDistance() - (int) t1.getDistance());
            } else {
                Collections.sort(gasStations, (totalGasStation, t1) -> {
                    String price1 = String.valueOf(totalGasStation.getPrice());
                    String price2 = String.valueOf(t1.getPrice());
                    BigDecimal bd1 = new BigDecimal(price1);
                    BigDecimal bd2 = new BigDecimal(price2);
                    // Prices are compared in hundredths: 7.23 becomes 723 and 7.5 becomes 750, so
                    // the 7.23 station sorts first.
                    bd1 = bd1.multiply(new BigDecimal(100));
                    bd2 = bd2.multiply(new BigDecimal(100));
                    return bd1.intValue() - bd2.intValue();
                });
            }
        }
        gasStationAdapter = new GasStationAdapter(getContext(), gasStations,type);
        gasStationAdapter.setOnItemClickListener(onItemClickListener);
        // The empty wrapper shows the empty-station image when no station passes the filters.
        EmptyWrapper emptyWrapper = getEmptyWrapper(gasStationAdapter, R.mipmap.empty_gas_station);
        recyclerView.setAdapter(emptyWrapper);
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick({R.id.tv_distance,R.id.tv_type,R.id.tv_sort,R.id.iv_map,R.id.iv_sign})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_distance:
                // All three filters share one popup; only its adapter changes before it drops
                // below the filter bar.
                rv.setAdapter(distanceAdapter);
                mPopWindow.showAsDropDown(ll, 0, 0);
                backgroundAlpha(0.4f);
                break;
            case R.id.tv_type:
                rv.setAdapter(typeAdapter);
                mPopWindow.showAsDropDown(ll, 0, 0);
                backgroundAlpha(0.4f);
                break;
            case R.id.tv_sort:
                rv.setAdapter(sortAdapter);
                mPopWindow.showAsDropDown(ll, 0, 0);
                backgroundAlpha(0.4f);
                break;
            case R.id.iv_map:
                Bundle bundle = new Bundle();
                // The map screen receives only the detailed records as JSON, not the second-source
                // stations.
                bundle.putString("resultDetails",new Gson().toJson(resultDetails));
                go(R.id.action_gasStationFragment_to_refuelMapFragment,bundle);
                break;
            case R.id.iv_sign:
                sign();
                break;
        }
    }

    /**
     * Shows a dialog at 90% of the screen in both directions, for example 972 px wide on a 1080 px
     * screen; its pass button closes it.
     */
    private void sign() {
        Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.dialog_gas, null, false);
        TextView tvPass = view.findViewById(R.id.tv_pass);
        tvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        DisplayMetrics d = getResources().getDisplayMetrics();
        int width = d.widthPixels;
        int height = d.heightPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width*0.9);
        params.height = (int)(height*0.9);
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Builds the filter popup only once. The popup is focusable and dismisses on outside touches,
     * and its dismiss listener restores the window alpha. Its list shows the choices in three
     * columns.
     */
    public void initPopWindow(){
        if (mPopWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            final View view = inflater.inflate(R.layout.layout_gas_station_condition, null);
            //创建popWindow
            mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setOnDismissListener(()->{
                backgroundAlpha(1f);
            });
            rv = view.findViewById(R.id.rv);
            rv.setLayoutManager(new GridLayoutManager(getContext(),3));
            rv.addItemDecoration(new CustomDecoration(getContext(), 16, 0, 8, 0));
        }
    }
}
