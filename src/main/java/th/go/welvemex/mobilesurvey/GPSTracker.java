/*
 * Reads one position when it is constructed and never updates it afterwards. The constructor asks
 * the GPS provider first and falls back to the network provider only when GPS has no cached fix.
 * If location permission is missing, the SecurityException leaves it with no fix. canGetLocation
 * reports whether a fix was found, and a caller can then use showSettingsAlert to offer the system
 * location settings screen.
 */
package th.go.welvemex.mobilesurvey;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device position: the last known fix of the GPS provider, else of the network provider.
 * Latitude and longitude are 0.0 when there is no fix.
 */
public class GPSTracker {
    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // getLastKnownLocation returns a cached fix, which may be old, or null; this class
            // never requests a new fix.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException ex) {
            // Location permission not granted: no fix.
            location = null;
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // 0.0 is also a real coordinate, so use canGetLocation to tell "no fix" apart from a true
        // zero.
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }

    public void showSettingsAlert() {
        // The builder needs a context that can show windows, such as an Activity, for show() to
        // succeed.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("ตั้งค่า GPS");
        alertDialog.setMessage("ไม่สามารถระบุตำแหน่งได้ ต้องการเปิดการตั้งค่าตำแหน่งหรือไม่?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
