// Stand-in for Google Play services maps (not served by any registry): it draws no map and only keeps the state it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng latLng;
    final Float zoom;

    CameraUpdate(LatLng latLng, Float zoom) {
        this.latLng = latLng;
        this.zoom = zoom;
    }
}
