/*
 * Holds gas station data for the refuel discount screens and turns it into filtered, ordered
 * lists. dealGasInfo resets paging and keeps the results within 50 km of myLocation. getGasId
 * hands out those results' ids one page of up to 99 at a time, setDetail copies location fields
 * from results onto the matching detail records, and remix merges the details with JuHe stations
 * into listMediatorLiveData. sort works on its own: it filters any TotalGasStation list by the
 * saved distance and oil type, then orders it by price or distance.
 */
package com.quararia.chaoda.ui.refuel;

import androidx.lifecycle.MediatorLiveData;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.JuHeGasStation;
import com.quararia.chaoda.model.TotalGasStation;
import com.quararia.chaoda.model.czb.GasInfo;
import com.quararia.chaoda.model.ejiayou.EjiayouGasStation;
import com.quararia.chaoda.util.BaiduUtils;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.callback.BaseViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RefuelDiscountViewModel extends BaseViewModel {
    private String[] distanceStrings = new String[]{"5km内", "10km内", "15km内", "20km内", "50km内"};
    private String[] typeStrings = new String[]{"92#", "95#", "0#"};
    /**
     * sort compares its label argument with sortStrings[1] to choose distance order; any other
     * label, including sortStrings[0], gives price order.
     */
    private String[] sortStrings = new String[]{"价格优先", "距离优先"};

    /**
     * Number of ids handed out by getGasId since the last dealGasInfo.
     */
    public int total;

    /**
     * pageNo counts the pages getGasId has already returned; each page holds at most pageSize ids.
     */
    public int pageNo = 0;
    public int pageSize = 99;

    public List<GasInfo.Result> results = new ArrayList<>();
    public List<GasInfo.Result> resultDetails = new ArrayList<>();
    Retrofit mRetrofit;
    FingertipApi fingertipApi;
    public List<TotalGasStation> totalGasStations = new ArrayList<>();

    public MediatorLiveData<List<TotalGasStation>> listMediatorLiveData = new MediatorLiveData<>();

    /**
     * Defaults to the second distance label and the first oil label.
     */
    public String currentDistance = distanceStrings[1];
    public String currentType = typeStrings[0];
    public String mGasId = "";

    public LatLng myLocation;

    @Inject
    public RefuelDiscountViewModel(Retrofit mRetrofit) {
        this.mRetrofit = mRetrofit;
        fingertipApi = mRetrofit.create(FingertipApi.class);
    }

    /**
     * Matches records by gas id in a nested loop, so the cost grows with both list sizes. If
     * several results share an id, the last one's values win; details with no match keep their own
     * fields.
     */
    public void setDetail() {
        for (int i = 0; i < resultDetails.size(); i++) {
            for (int j = 0; j < results.size(); j++) {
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
    }

    // Returns the comma-separated gas ids of the next page, or the last ones when all pages are used.
    public String getGasId() {
        // Once every page has been handed out, or when results is empty, mGasId is returned
        // unchanged and the page count does not move.
        if (pageNo * pageSize >= results.size()) {
            return mGasId;
        }
        pageNo++;
        StringBuffer stringBuffer = new StringBuffer();
        // The end index is the results size on a short last page and pageNo*pageSize otherwise.
        // With 150 results, the first call joins ids 0 to 98 with a comma after all but index 98,
        // the second call joins ids 99 to 149, and a third call returns the second page again.
        for (int i = (pageNo - 1) * pageSize; i < ((results.size() - (pageNo - 1) * pageSize < pageSize) ? results.size() : (pageSize * pageNo)); i++) {
            stringBuffer.append(results.get(i).getGasId());
            if (i != ((results.size() - (pageNo - 1) * pageSize < pageSize) ? results.size() - 1 : (pageSize * pageNo - 1))) {
                stringBuffer.append(",");
            }
            // total rises by one per id, so it reaches 150 after both pages in the example above.
            total++;
        }
        mGasId = stringBuffer.toString();

        return stringBuffer.toString();
    }

    public void remix(List<JuHeGasStation> juHeGasStations) {
        // A fresh list is built rather than clearing the old one, so a list already sent through
        // listMediatorLiveData is not changed.
        totalGasStations = new ArrayList<>();
        for (GasInfo.Result result : resultDetails) {
            totalGasStations.add(new TotalGasStation(result, null, null, myLocation));
        }
        for (JuHeGasStation juHeGasStation : juHeGasStations) {
            totalGasStations.add(new TotalGasStation(null, juHeGasStation, null, myLocation));
        }
        // setValue has to run on the main thread. Observers get the CZB details first and then the
        // JuHe stations, each group in its input order.
        listMediatorLiveData.setValue(totalGasStations);
    }

    public void dealGasInfo(List<GasInfo.Result> list) {
        // Resetting paging here makes the next getGasId start again from the first page.
        total = 0;
        pageNo = 0;
        results = new ArrayList<>();
        resultDetails = new ArrayList<>();
        for (GasInfo.Result result : list) {
            // Coordinates are converted with BaiduUtils.MarsTransToBaidu before measuring, and the
            // 50000 limit is in meters, the unit DistanceUtil returns.
            double dis = (DistanceUtil.getDistance(BaiduUtils.MarsTransToBaidu(result.getGasAddressLatitude(), result.getGasAddressLongitude()), myLocation));
            if (dis < 50000) {
                result.setDistance(dis);
                results.add(result);
            }
        }
    }



    public List<TotalGasStation> sort(List<TotalGasStation> totalGasStations, String s) {
        List<TotalGasStation> totalGasStations1 = new ArrayList<>();
        // The saved distance label is cut at its first k and parsed, so "10km..." gives 10 and a
        // limit of 10000 m; a label without a leading integer throws NumberFormatException.
        int station = Integer.parseInt(SPUtils.getLastStationDistance().split("k")[0]);
        String type = SPUtils.getLastOilType();
        for (TotalGasStation totalGasStation :
                totalGasStations) {
            if (totalGasStation.getResult() != null) {
                GasInfo.Result result = totalGasStation.getResult();
                // Each station is added at most once, because the loop stops at the first oil
                // entry matching the saved type; stations with no match are dropped.
                if (result.getDistance() < station * 1000) {
                    for (GasInfo.Result.OilPrice oilPrice :
                            result.getOilPriceList()) {
                        // Entries without a name get oilNo plus "#" so that they can match labels
                        // such as "92#".
                        if (oilPrice.getOilName() == null)
                            oilPrice.setOilName(oilPrice.getOilNo() + "#");
                        if (oilPrice.getOilName().equals(type)) {
                            totalGasStation.setPrice(Double.valueOf(oilPrice.getPriceYfq()));
                            totalGasStations1.add(totalGasStation);
                            break;
                        }
                    }
                }

            } else if (totalGasStation.getJuHeGasStation() != null) {
                if (totalGasStation.getDistance() < station * 1000) {
                    // The saved type is tested for "0" first, then "92", then "95". For JuHe
                    // stations, 92 reads getE93 and 95 reads getE97; a station missing that price
                    // is dropped.
                    if (type.contains("0")) {
                        if (totalGasStation.getJuHeGasStation().getPrice().getE0() != null) {
                            totalGasStation.setPrice(Double.valueOf(totalGasStation.getJuHeGasStation().getPrice().getE0()));
                            totalGasStations1.add(totalGasStation);
                        }
                    } else if (type.contains("92")) {
                        if (totalGasStation.getJuHeGasStation().getPrice().getE93() != null) {
                            totalGasStation.setPrice(Double.valueOf(totalGasStation.getJuHeGasStation().getPrice().getE93()));
                            totalGasStations1.add(totalGasStation);
                        }
                    } else if (type.contains("95")) {
                        if (totalGasStation.getJuHeGasStation().getPrice().getE97() != null) {
                            totalGasStation.setPrice(Double.valueOf(totalGasStation.getJuHeGasStation().getPrice().getE97()));
                            totalGasStations1.add(totalGasStation);
                        }
                    }
                }
            } else if (totalGasStation.getEjiayouGasStation() != null) {
                // Ejiayou prices match only when the oil code equals the saved type exactly. Items
                // with none of the three station parts are never added.
                EjiayouGasStation ejiayouGasStation = totalGasStation.getEjiayouGasStation();
                if (totalGasStation.getDistance() < station * 1000) {
                    for (EjiayouGasStation.Price price :
                            ejiayouGasStation.getPrices()) {
                        if (price.getOilCode().equals(type)) {
                            totalGasStation.setPrice(Double.valueOf(price.getDiscountPrice()));
                            totalGasStations1.add(totalGasStation);
                            break;
                        }
                    }
                }

            }
        }
        if (totalGasStations1.size() > 0) {
            if (s.equals(sortStrings[1]))
                Collections.sort(totalGasStations1, (o1, o2) -> (int) o1.getDistance() - (int) o2.getDistance());
            else
                Collections.sort(totalGasStations1, (o1, o2) -> {
                    // Price order scales each price by 100 and truncates it, so 7.35 becomes 735;
                    // prices that differ by less than 0.01 compare equal.
                    String s1 = String.valueOf(o1.getPrice());
                    String s2 = String.valueOf(o2.getPrice());
                    BigDecimal bd1 = new BigDecimal(s1);
                    BigDecimal bd2 = new BigDecimal(s2);
                    BigDecimal bd3 = new BigDecimal(100);
                    bd1 = bd1.multiply(bd3);
                    bd2 = bd2.multiply(bd3);
                    return bd1.intValue() - bd2.intValue();
                });
        }
        // The returned list is new, but its items are the input objects, now carrying the price
        // set by this call.
        return totalGasStations1;
    }

    /**
     * Returns the array itself, so a caller that changes it changes this view model's labels.
     */
    public String[] getDistanceStrings() {
        return distanceStrings;
    }

    public String[] getTypeStrings() {
        return typeStrings;
    }

    public String[] getSortStrings() {
        return sortStrings;
    }
}
