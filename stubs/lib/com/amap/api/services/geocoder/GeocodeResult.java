package com.amap.api.services.geocoder;

// Stand-in for the outside map search SDK com.amap.api.services, written from this app's calls: the
// places found for a GeocodeQuery (empty when none).

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> geocodeAddressList;

    GeocodeResult(List<GeocodeAddress> geocodeAddressList) {
        this.geocodeAddressList = geocodeAddressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
