// Stand-in for the Baidu Map SDK's PoiInfo (not served): a named place with an address.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
