// Stand-in for Google Play services maps (not served by any registry): it draws no map and only keeps the state it is given.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    public final String title;
    public final String snippet;
    public final boolean draggable;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
