// Stand-in for Google Play services maps (not served by any registry): it draws no map and only keeps the state it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public int mapType = MAP_TYPE_NORMAL;
    public boolean myLocationEnabled;
    public LatLng cameraTarget;
    public float cameraZoom;
    public final List<Marker> markers = new ArrayList<Marker>();
    public OnMarkerDragListener onMarkerDragListener;

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Only stores the flag; the real map requires location permission here.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.latLng != null) {
            cameraTarget = update.latLng;
        }
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }

    /**
     * Applies the update at once, unlike the real map, which animates the camera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }
}
