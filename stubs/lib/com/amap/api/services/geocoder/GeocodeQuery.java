package com.amap.api.services.geocoder;

// Stand-in for the outside map search SDK com.amap.api.services, written from this app's calls: an
// address to look up, with the city it lies in.

public class GeocodeQuery {
    private final String locationName, city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    String getLocationName() {
        return locationName;
    }
}
