package com.amap.api.services.core;

// Stand-in for the outside map search SDK com.amap.api.services, written from this app's calls: a
// latitude and longitude.

public class LatLonPoint {
    private final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
