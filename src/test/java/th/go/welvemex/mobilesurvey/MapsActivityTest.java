/*
 * Robolectric tests of the map screen that places a farm. The geocoder shadow fixes every reverse
 * lookup, CURRENTUSER preferences set the officer's role and area, and the location shadow
 * supplies a GPS fix. Tests start the activity with the address screen's extras, move its single
 * marker through the fake map's drag listener, answer the back dialog and check the coordinates in
 * the result intent. In view mode the marker cannot be dragged. In edit mode a role 6 drop outside
 * the officer's amphur raises an alert naming it and puts the marker back.
 */
package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapsActivityTest.AreaGeocoder.class)
public class MapsActivityTest {

    /** Answers every reverse lookup with the one address a test sets (ShadowGeocoder keeps it per instance). */
    @Implements(Geocoder.class)
    public static class AreaGeocoder {
        /**
         * Static, so a test can set it before the activity builds its Geocoder; area replaces it
         * in each test.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // Position and max are ignored, so every drop resolves to the area under test.
            return Collections.singletonList(address);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private void area(String province, String locality) {
        AreaGeocoder.address = new Address(new Locale("th"));
        // The admin area is the province and the locality the amphur, compared in the role tests
        // with the officer's stored names.
        AreaGeocoder.address.setAdminArea(province);
        AreaGeocoder.address.setLocality(locality);
    }

    /**
     * Role 5 is exercised with a province check and role 6 with an amphur check, both against the
     * names stored here.
     */
    private void officer(String roleId, String provinceName, String amphurName) {
        context.getSharedPreferences("CURRENTUSER", 0).edit().putString("current_roleId", roleId)
                .putString("current_provinceName", provinceName).putString("current_amphurName", amphurName).commit();
    }

    private void gpsFix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Gives the location manager a fix before the activity starts. Without one the screen
        // shows the settings alert and leaves the marker at latitude 0.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Started with the extras FarmerAddressActivity passes. */
    private MapsActivity start(String editMode) {
        Intent intent = new Intent(context, MapsActivity.class);
        intent.putExtra("FarmerId", "1");
        intent.putExtra("HomeId", "-1");
        intent.putExtra("FarmAddressLat", "18.7");
        // 18.7 and 98.9 are the coordinates expected back when no drop is kept.
        intent.putExtra("FarmAddressLon", "98.9");
        intent.putExtra("farmAddressTambolLat", "18.8");
        intent.putExtra("farmAddressTambolLon", "99.0");
        intent.putExtra("FarmAddressDetails", "12 หมู่ 3");
        intent.putExtra("EditMode", editMode);
        return Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
    }

    private GoogleMap map(MapsActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    private Marker drop(MapsActivity activity, double lat, double lon) {
        // Moves marker 0 and fires the drag-end callback, so the screen runs its area check as
        // after a real drag.
        Marker marker = map(activity).markers.get(0);
        marker.setPosition(new LatLng(lat, lon));
        map(activity).onMarkerDragListener.onMarkerDragEnd(marker);
        return marker;
    }

    private void backAndAnswer(MapsActivity activity, int button) {
        activity.findViewById(R.id.btnBack).performClick();
        // Finds the button in the newest dialog by id: btnYes returns the dropped position, btnNo
        // the coordinates received.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private void assertResult(MapsActivity activity, double lat, double lon) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The -1 default makes a missing extra fail; the result is read as doubles although the
        // extras came in as strings.
        assertEquals(lat, result.getDoubleExtra("FarmAddressLat", -1), 1e-9);
        assertEquals(lon, result.getDoubleExtra("FarmAddressLon", -1), 1e-9);
    }

    @Test
    public void viewModeShowsTheFarmAndReturnsItsCoordinatesOnBack() {
        // The fix differs from the farm, so view mode must place the marker at the farm's 18.7,
        // not at the GPS position.
        gpsFix(18.5, 98.5);
        MapsActivity activity = start("false");
        Marker marker = map(activity).markers.get(0);
        assertEquals(18.7, marker.getPosition().latitude, 1e-9);
        assertFalse(marker.draggable);
        activity.findViewById(R.id.btnBack).performClick();
        assertResult(activity, 18.7, 98.9);
    }

    @Test
    public void role5AcceptsADropInItsProvinceAndYesReturnsIt() {
        gpsFix(18.5, 98.5);
        officer("5", "เชียงใหม่", "อำเภอสันทราย");
        // The province matches the officer's but the locality differs from the officer's amphur,
        // and role 5 still accepts the drop.
        area("เชียงใหม่", "อำเภอเมืองเชียงใหม่");
        MapsActivity activity = start("true");
        assertTrue(map(activity).markers.get(0).draggable);
        drop(activity, 18.79, 98.98);
        backAndAnswer(activity, R.id.btnYes);
        assertResult(activity, 18.79, 98.98);
    }

    @Test
    public void role6RefusesADropOutsideItsAmphurAndPutsTheMarkerBack() {
        gpsFix(13.72, 100.52);
        officer("6", "กรุงเทพมหานคร", "เขตบางรัก");
        // The locality differs from the officer's amphur, so the drop is refused, the alert names
        // the officer's amphur and the marker returns to the GPS latitude 13.72.
        area("กรุงเทพมหานคร", "เขต ปทุมวัน");
        MapsActivity activity = start("true");
        Marker marker = drop(activity, 13.74, 100.53);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("บางรัก"));
        assertEquals(13.72, marker.getPosition().latitude, 1e-9);

        // This locality is written with a space that the officer's amphur name lacks, and the drop
        // is still accepted.
        area("กรุงเทพมหานคร", "เขต บางรัก");
        drop(activity, 13.73, 100.52);
        backAndAnswer(activity, R.id.btnYes);
        assertResult(activity, 13.73, 100.52);
    }

    @Test
    public void noFixShowsTheSettingsAlertAndNoReturnsTheCoordinatesReceived() {
        // No fix was given. The positive button of the settings alert opens location settings, the
        // marker sits at latitude 0, and No returns the 18.7, 98.9 received.
        MapsActivity activity = start("true");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0.0, map(activity).markers.get(0).getPosition().latitude, 0);
        backAndAnswer(activity, R.id.btnNo);
        assertResult(activity, 18.7, 98.9);
    }
}
