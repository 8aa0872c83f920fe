package com.amap.api.services.geocoder;

// Stand-in for the outside map search SDK com.amap.api.services, written from this app's calls: the
// answer type of a reverse lookup, which this app never starts.

public class RegeocodeResult {
}
