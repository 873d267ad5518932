// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult (not served). There is no gazetteer: the
// address is the point itself ("31.23040°N 121.47370°E"), the city is its 0.1° grid cell
// ("31.2°N 121.4°E"), the province its 1° cell ("31°N 121°E"), and adcode numbers the 1° cell
// ((floor(lat) + 90) * 1000 + floor(lng) + 180).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class ReverseGeoCodeResult {
    private final LatLng location;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
        addressDetail.province = cell(location, 1, "%.0f");
        addressDetail.city = cell(location, 0.1, "%.1f");
        addressDetail.adcode = (int) ((Math.floor(location.latitude) + 90) * 1000 + Math.floor(location.longitude) + 180);
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return point(location.latitude, location.longitude, "%.5f");
    }

    public String getSematicDescription() {
        // A fixed empty string here; the Baidu SDK gives a short description of the place's
        // surroundings.
        return "";
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    private static String cell(LatLng p, double step, String format) {
        return point(Math.floor(p.latitude / step) * step, Math.floor(p.longitude / step) * step, format);
    }

    private static String point(double lat, double lng, String format) {
        return String.format(Locale.US, format + "°%s " + format + "°%s",
                Math.abs(lat), lat < 0 ? "S" : "N", Math.abs(lng), lng < 0 ? "W" : "E");
    }

    public static class AddressComponent {
        public String province;
        public String city;
        public int adcode;
    }
}
