package com.amap.api.location;

// Stand-in for the outside location SDK com.amap.api.location, written from this app's calls: a
// location with its city, or an error code (0 means a valid location) and text.

import android.location.Location;

public class AMapLocation extends Location {
    private String city = "";
    private int errorCode;
    private String errorInfo = "success";

    AMapLocation(Location location, String city) {
        super(location);
        this.city = city;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
