package com.amap.api.location;

// Stand-in for the outside location SDK com.amap.api.location, written from this app's calls: told
// each location answer (or error) of an AMapLocationClient.

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
