/*
 * Shows a map for choosing or viewing a farm location and hands the chosen coordinates back to the
 * caller as an activity result. onCreate reads the farm, tambol and device coordinates, and
 * setUpMap places one marker: draggable at the device position in edit mode, fixed at the farm
 * position otherwise. Each marker drop and each confirmed save in edit mode go through
 * checkPositionByRole. It reverse-geocodes the point and compares its province and district with
 * the signed-in user's area from shared preferences. After setup, only points it accepts are
 * written into farmAddressLat/Lon, which the back button returns.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;

public class MapsActivity extends FragmentActivity {

    private GoogleMap mMap;
    Context context = this;
    /**
     * Coordinates received on launch, kept so that declining the confirmation dialog returns them
     * unchanged.
     */
    public double oldFarmAddressLat;
    public double oldFarmAddressLon;
    /**
     * Pending result: starts as the received farm position, is replaced by the tambol position in
     * edit mode, and afterwards changes only to points accepted by checkPositionByRole.
     */
    public double farmAddressLat;
    public double farmAddressLon;
    public double farmAddressTambolLat;
    public double farmAddressTambolLon;
    /**
     * Device position from the GPS tracker; stays 0.0 when no location is available. It is where
     * the edit-mode marker starts and where a rejected marker is moved back to.
     */
    public double lat;
    public double lon;
    public String farmAddressDetails;
    /**
     * Compared with the literal "true"; any other value selects view mode.
     */
    public String isEditMode;
    Dialog dialogChangeLocation;
    static final String KEY_ID = "id";
    static final String KEY_ADDRESS = "address";
    static final String KEY_NAME = "name";
    Button btnToggleMode, btnBack, btnSaveFarmAddress;
    Spinner spinnerMapView;
    List<String> mapViewList;
    TextView txtLat, txtLon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Get intent data
        Bundle extras = getIntent().getExtras();

        // extras is used without a null check, so the activity expects to be launched with an
        // extras bundle.
        isEditMode = extras.getString("EditMode");

        // A missing or non-numeric extra makes parseDouble throw, and the coordinate falls back to
        // 0; the three blocks below follow the same pattern.
        try{
            farmAddressLat = Double.parseDouble(extras.getString("FarmAddressLat"));
        }catch (Exception ex){
            farmAddressLat = 0;
        }

        try{
            farmAddressLon = Double.parseDouble(extras.getString("FarmAddressLon"));
        }catch (Exception ex){
            farmAddressLon = 0;
        }

        try{
            farmAddressTambolLat = Double.parseDouble(extras.getString("farmAddressTambolLat"));
        }catch (Exception ex){
            farmAddressTambolLat = 0;
        }

        try{
            farmAddressTambolLon = Double.parseDouble(extras.getString("farmAddressTambolLon"));
        }catch (Exception ex){
            farmAddressTambolLon = 0;
        }

        // Taken before the edit-mode swap below, so these hold the farm coordinates exactly as
        // received.
        oldFarmAddressLat = farmAddressLat;
        oldFarmAddressLon = farmAddressLon;

        btnBack = (Button) findViewById(R.id.btnBack);
        spinnerMapView = (Spinner) findViewById(R.id.spinnerMapView);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, leaving needs a yes/no choice: No returns the original
                // coordinates, while Yes re-validates the pending ones before returning them. In
                // view mode the pending coordinates go back without a check.
                if (isEditMode.equals("true")) {
                    dialogChangeLocation = new Dialog(context);
                    dialogChangeLocation.setContentView(R.layout.mapconfirm_mode_dialog);
                    dialogChangeLocation.setTitle("กรุณายืนยันการเปลี่ยนแปลงข้อมูล");

                    Button dialogChangeLocation_btnClose = (Button) dialogChangeLocation.findViewById(R.id.btnNo);
                    dialogChangeLocation_btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogChangeLocation.dismiss();

                            // setup result values
                            Intent output = new Intent();
                            output.putExtra("FarmAddressLat", oldFarmAddressLat);
                            output.putExtra("FarmAddressLon", oldFarmAddressLon);
                            setResult(RESULT_OK, output);

                            finish();
                        }
                    });

                    Button dialogChangeLocation_btnOK = (Button) dialogChangeLocation.findViewById(R.id.btnYes);
                    dialogChangeLocation_btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogChangeLocation.dismiss();

                            // If the marker was never dragged, farmAddressLat/Lon still hold the
                            // tambol coordinates set in onCreate, so those are what get checked
                            // and returned. On rejection the dialog is already dismissed and the
                            // activity stays open.
                            if (checkPositionByRole(farmAddressLat, farmAddressLon, null) == true) {
                                // setup result values
                                Intent output = new Intent();
                                output.putExtra("FarmAddressLat", farmAddressLat);
                                output.putExtra("FarmAddressLon", farmAddressLon);
                                setResult(RESULT_OK, output);

                                finish();
                            }
                        }
                    });

                    dialogChangeLocation.show();
                } else {
                    Intent output = new Intent();
                    output.putExtra("FarmAddressLat", farmAddressLat);
                    output.putExtra("FarmAddressLon", farmAddressLon);
                    setResult(RESULT_OK, output);

                    finish();
                }
            }
        });

        farmAddressDetails = extras.getString("FarmAddressDetails");

        // Getting user current location
        GPSTracker tracker = new GPSTracker(context);

        // Without a location fix the settings prompt is shown and lat/lon keep their default 0.0,
        // so an edit-mode marker would start at 0,0.
        if (tracker.canGetLocation() == false) {
            tracker.showSettingsAlert();
        }
        else {
            lat = tracker.getLatitude();
            lon = tracker.getLongitude();
        }

        // Seeds the pending result with the tambol coordinates; the marker itself is placed at the
        // device position, not here.
        if (isEditMode.equals("true")) {
            farmAddressLat = farmAddressTambolLat;
            farmAddressLon = farmAddressTambolLon;
        }

        // Always passes the device position; setUpMap decides by mode whether to use it or the
        // farm position.
        setUpMapIfNeeded(lat, lon);
        bindingMapView();
    }

    private void bindingMapView() {
        new OrganizeDao(context);

        mapViewList = new ArrayList<String>();
        mapViewList.add("Map");
        mapViewList.add("Satellite");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mapViewList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMapView.setAdapter(dataAdapter);
        // Only the two labels added above are handled; Satellite maps to the hybrid type, which
        // draws roads and labels over the imagery.
        spinnerMapView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String mapType = spinnerMapView.getSelectedItem().toString();
                if (mapType.equals("Map")){
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                else if (mapType.equals("Satellite")){
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries map creation in case it failed in onCreate; the null check inside keeps a second
        // marker from being added.
        setUpMapIfNeeded(lat, lon);
    }

    /**
     * Sets up the map if it has not already been instantiated, so that
     * {@link #setUpMap(double, double)} is only called once when {@link #mMap} is not null.
     * <p/>
     * Also called from {@link #onResume()}, since {@link #onCreate(Bundle)} may not be called
     * again when the user returns to this activity.
     */
    private void setUpMapIfNeeded(double lat, double lon) {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // Try to obtain the map from the map fragment.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the fragment is fetched through the support manager as a
                // SupportMapFragment, and below that through the platform manager as a
                // MapFragment. getMap may return null, which the check below handles.
                mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            }
            else {
                mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
            }
            // Check if we were successful in obtaining the map.
            if (mMap != null) {
                setUpMap(lat, lon);
            }
        }
    }

    /**
     * Enables the my-location layer, places the farm marker, moves the camera and listens for
     * marker drags.
     * <p/>
     * This should only be called once and when we are sure that {@link #mMap} is not null.
     */
    private void setUpMap(double lat, double lon) {
        mMap.setMyLocationEnabled(true);
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Edit mode starts the marker at the device position and lets it be dragged; view mode
        // pins it at the farm position. Both use the same title, with the address details as
        // snippet.
        if (isEditMode.equals("true")) {
            LatLng latLng = new LatLng(lat, lon);
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            mMap.addMarker(new MarkerOptions().position(latLng).title("ที่ตั้งฟาร์ม").snippet(farmAddressDetails).draggable(true));
        }
        else {
            LatLng latLng = new LatLng(farmAddressLat, farmAddressLon);
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            mMap.addMarker(new MarkerOptions().position(latLng).title("ที่ตั้งฟาร์ม").snippet(farmAddressDetails).draggable(false));
        }

        // Runs after moveCamera, so the view zooms to level 16 centred on the marker.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(16.0f));

        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker markerDragStart) {
            }

            @Override
            public void onMarkerDragEnd(Marker markerDragEnd) {
                // Only the end of a drag is validated; drag start and intermediate positions are
                // ignored.
                Double _farmAddressLat = markerDragEnd.getPosition().latitude;
                Double _farmAddressLon = markerDragEnd.getPosition().longitude;

                checkPositionByRole(_farmAddressLat, _farmAddressLon, markerDragEnd);
            }

            @Override
            public void onMarkerDrag(Marker markerDrag) {

            }
        });
    }

    public boolean checkPositionByRole(Double _farmAddressLat, Double _farmAddressLon, Marker markerDragEnd) {
        // Builds a Thai-language locale so the geocoder returns Thai names that can be compared
        // with the stored Thai province and district names.
        Locale myLocale = Locale.forLanguageTag("TH");

        Geocoder geocoder = new Geocoder(context, myLocale);
        List<Address> addressList;
        String resultAmphur = "";
        String resultProvince = "";

        // Look up the province and amphur of the position with the geocoder
        try {
            // Asks for a single address; a null or empty list leaves both results empty, which the
            // check below rejects.
            addressList = geocoder.getFromLocation(_farmAddressLat, _farmAddressLon, 1);

            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                resultProvince = address.getAdminArea();
                // For Bangkok the locality's second space-separated word is kept, e.g. "prefix
                // Name" gives "Name"; elsewhere the district prefix word is removed from the
                // locality. An exception after the province is read leaves resultProvince set and
                // resultAmphur empty, which passes the both-empty check below.
                if (resultProvince.equals("กรุงเทพมหานคร")) {
                    resultAmphur = address.getLocality().split(" ")[1];
                }
                else {
                    resultAmphur = address.getLocality().replace("อำเภอ", "");
                }
            }
        } catch (Exception ex) {
            android.util.Log.d("MapsActivity.java", String.valueOf(ex.getMessage()));
        }

        // If no area can be resolved the position is rejected with an alert. After a drag, the
        // marker stays where it was dropped, but the pending result is not updated.
        if (resultAmphur.equals("") && resultProvince.equals("")) {
            Utils.alert(context, "ไม่สามารถตรวจสอบตำแหน่งที่ตั้งฟาร์มได้");
            return false;
        }
        else {
            // The signed-in user's area and role come from the CURRENTUSER preferences; missing
            // keys come back as empty strings.
            SharedPreferences pref = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);
            String current_username = pref.getString("current_username", "");
            String current_userid = pref.getString("current_userid", "");
            String current_amphurId = pref.getString("current_amphurId", "");
            String current_amphurName = pref.getString("current_amphurName", "");
            String current_provinceId = pref.getString("current_provinceId", "");
            String current_provinceName = pref.getString("current_provinceName", "");
            String current_roleId = pref.getString("current_roleId", "");

            // Strips the district prefix that fits the province, one prefix for Bangkok and
            // another elsewhere, so the stored name lines up with the geocoded form.
            if (current_provinceName.equals("กรุงเทพมหานคร")) {
                current_amphurName = current_amphurName.replace("เขต", "");
            }
            else {
                current_amphurName = current_amphurName.replace("อำเภอ", "");
            }

            // Role "5" is checked at province level only, and role "6" at both district and
            // province. A rejected drag snaps the marker back to the device position, and an
            // accepted point becomes the pending result.
            if (current_roleId.equals("5")) {
                if (!resultProvince.trim().equals(current_provinceName.trim())) {
                    Utils.alert(context, "ไม่สามารถกำหนดแผนที่ตั้งฟาร์มนอก จังหวัด" + current_provinceName + "ได้");
                    if (markerDragEnd != null) {
                        markerDragEnd.setPosition(new LatLng(lat, lon));
                    }
                    return false;
                }
                else {
                    farmAddressLat = _farmAddressLat;
                    farmAddressLon = _farmAddressLon;
                    return true;
                }
            }
            else if (current_roleId.equals("6")) {
                if (!resultAmphur.trim().equals(current_amphurName.trim()) || !resultProvince.trim().equals(current_provinceName.trim())) {
                    Utils.alert(context, "ไม่สามารถกำหนดแผนที่ตั้งฟาร์มนอก อำเภอ/เขต:" + current_amphurName + ", จังหวัด" + current_provinceName + "ได้");
                    if (markerDragEnd != null) {
                        markerDragEnd.setPosition(new LatLng(lat, lon));
                    }
                    return false;
                }
                else {
                    farmAddressLat = _farmAddressLat;
                    farmAddressLon = _farmAddressLon;
                    return true;
                }
            }
        }

        // Reached for any other role ID: the point is neither accepted nor alerted on, and after a
        // drag the marker stays where it was dropped.
        return false;
    }
}
