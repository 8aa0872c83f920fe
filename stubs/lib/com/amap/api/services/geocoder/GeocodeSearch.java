package com.amap.api.services.geocoder;

// Stand-in for the outside map search SDK com.amap.api.services, written from this app's calls:
// looks an address up with Android's Geocoder and answers on the main looper, code 1000 with the
// places found (an empty list when none), or another code when the Geocoder fails. The app's
// stand-ins share one Geocoder per application (getGeocoder), so a test can set its answers.

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    private static final int SUCCESS = 1000, FAILED = 1800;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);

        void onGeocodeSearched(GeocodeResult geocodeResult, int rCode);
    }

    private static Context geocoderContext;
    private static Geocoder geocoder;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The Geocoder of the application context, made once per application. */
    public static Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoderContext != app) {
            geocoderContext = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        Geocoder geocoder = getGeocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query.getLocationName(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(query, addresses, SUCCESS);
                }

                @Override
                public void onError(String errorMessage) {
                    answer(query, null, FAILED);
                }
            });
        } else {
            new Thread(() -> {
                try {
                    answer(query, geocoder.getFromLocationName(query.getLocationName(), 1), SUCCESS);
                } catch (IOException e) {
                    answer(query, null, FAILED);
                }
            }).start();
        }
    }

    private void answer(GeocodeQuery query, List<Address> addresses, int code) {
        List<GeocodeAddress> list = new ArrayList<>();
        if (addresses != null) {
            for (Address a : addresses) {
                String name = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : query.getLocationName();
                list.add(new GeocodeAddress(name, new LatLonPoint(a.getLatitude(), a.getLongitude())));
            }
        }
        GeocodeResult result = new GeocodeResult(list);
        handler.post(() -> {
            if (listener != null) listener.onGeocodeSearched(result, code);
        });
    }
}
