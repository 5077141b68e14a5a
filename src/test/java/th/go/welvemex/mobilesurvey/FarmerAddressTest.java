/*
 * Robolectric tests of the farm screens: the farm list for one farmer, which loads that farmer's
 * farms with their surveys and photos from the server when the device holds none, and the farm
 * edit screen, which gives a new farm a negative home id, takes photos from a camera app or a
 * content-only gallery, and saves the address picked in its spinners. Before each test, officer()
 * points the app's setting at a fresh server, stores a logged-in role 6 user in the CURRENTUSER
 * preferences and inserts a four-level organize chain. The tests drive the screens by clicks and
 * activity results, then check what the DAOs stored.
 */
package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import surveyserver.SurveyServer;

import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmImageDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class FarmerAddressTest {

    /**
     * The Robolectric application, used as the Context for every DAO and for the shared
     * preferences.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Started in officer() before each test and stopped in stop() after it.
     */
    SurveyServer server;

    /**
     * Builds one organize row in the JSON form bulkInsertsaveOrganize reads. For example,
     * org("411", 4, "5001", name, "41") gives OrganizeID 411 at level 4 with OrgParentID 41. Every
     * row carries Zipcode 50200, the postcode the new-farm test expects on its saved farm.
     */
    static String org(String id, int level, String code, String name, String parent) {
        return "{OrganizeID:" + id + ",OrganizeLevelID:" + level + ",OrgCode:'" + code + "',OrgName:'" + name
                + "',OrgNameEng:'',OrgParentID:" + parent + ",OrgSaveUser:'',OrgSaveDate:'',VillageNo:'',Zipcode:'50200',Latitude:'18.79',Longitude:'98.98'}";
    }

    /** The seed's role 6 officer (one province, one amphur), logged in, and part of the seed's address tree. */
    @Before
    public void officer() throws Exception {
        server = AppHost.server();
        UserProfile user = new UserProfile();
        user.setUserId("7c1e4b2a-9d3f-4a6e-8b5c-1f0a2e3d4c61");
        user.setUserName("officer6");
        user.setPassword("pass6666");
        new UserProfileDao(app).saveUserProfile(user);
        // commit() writes at once, so user id, role and area names are stored before any activity
        // in the test is built.
        app.getSharedPreferences("CURRENTUSER", 0).edit().putString("current_userid", user.getUserId())
                .putString("current_roleId", "6").putString("current_provinceName", "เชียงใหม่")
                .putString("current_amphurName", "เมืองเชียงใหม่").commit();
        // The rows link by OrgParentID into one chain, 41 ← 411 ← 4111 ← 41111. Selecting item 1
        // in the tambol spinner and then in the moo spinner therefore ends on 4111 and 41111, as
        // the new-farm test asserts.
        new OrganizeDao(app).bulkInsertsaveOrganize("[" + org("41", 3, "50", "เชียงใหม่", "2") + ","
                + org("411", 4, "5001", "เมืองเชียงใหม่", "41") + "," + org("4111", 5, "500101", "ศรีภูมิ", "411") + ","
                + org("41111", 6, "50010101", "บ้านป่าแพ่ง", "4111") + "]");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The gallery app returns a picture that it serves only through the content resolver. */
    static void galleryPicture(Activity activity) {
        // No file backs this uri; only the stream registered below answers it, so the screen can
        // get the picture only through the ContentResolver.
        Uri picture = Uri.parse("content://gallery.app/images/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40×30 bitmap filled with one colour and encoded as PNG, so the resolver returns real
        // image bytes that decode.
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF2E7D32);
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Answers the activity's latest started intent, the picker, with RESULT_OK and the uri.
        // The caller must first choose the gallery item, so that the picker intent is the next
        // started activity.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
    }

    /**
     * Opens the farm edit screen with the extras FarmerHistoryTest.farm builds for homeId. "-99"
     * is the id the list's add button sends for a farm not yet saved.
     */
    Activity start(String homeId) {
        return Robolectric.buildActivity(FarmerAddressActivity.class, FarmerHistoryTest.farm(FarmerAddressActivity.class, homeId)).setup().get();
    }

    @Test
    public void farmerWithoutLocalFarmsGetsThemWithSurveysAndPhotosFromTheServer() {
        // Farmer 101 exists locally with no farm rows, so the list has to take his farms from the
        // server.
        FarmerProfile farmer = new FarmerProfile();
        farmer.setFarmerId("101");
        farmer.setCitizenId("3500100123457");
        new FarmerProfileDao(app).saveFarmerProfile(farmer);
        // another farmer's farm and survey, stored on the device, stay
        FarmAddress other = new FarmAddress();
        other.setHomeId("-5");
        other.setFarmerId("-4");
        new FarmAddressDao(app).saveFarmAddress(other);
        // Survey -6 belongs to farm -5; the counts below check that the download neither drops it
        // nor moves it to another farm.
        new FarmAnimalSurveyDao(app).saveFarmAnimalSurvey(new FarmAnimalSurvey("-6", "-5", "1", "2", "2000", null, "7", null, null, null, null));

        Activity activity = Robolectric.buildActivity(FarmerAddressListActivity.class,
                new Intent(app, FarmerAddressListActivity.class).putExtra("FarmerId", "101")).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        // Two rows, the server's farms 1001 and 1002; farm -5 belongs to farmer -4 and is not
        // listed.
        assertEquals(2, list.getAdapter().getCount());
        String first = ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("address").toString();
        assertTrue(first, first.contains("12 หมู่ที่ 01 - บ้านป่าแพ่ง") && first.contains("ตำบลศรีภูมิ"));
        // downloaded surveys keep the server's Status (issue 5), so they are stored but not pending upload
        FarmAnimalSurveyDao surveys = new FarmAnimalSurveyDao(app);
        // Together the two downloaded farms carry six survey rows.
        assertEquals(6, surveys.getFarmAnimalSurveyByHomeId("1001").size() + surveys.getFarmAnimalSurveyByHomeId("1002").size());
        assertEquals("-4", new FarmAddressDao(app).getFarmAddressByHomeId("-5").getFarmerId());
        assertEquals(1, surveys.getFarmAnimalSurveyByHomeId("-5").size());
        // The photos land in different slots: image 2 for farm 1001, image 1 for farm 1002.
        assertNotNull(new FarmImageDao(app).getFarmImageByHomeId("1001").getImage2());
        assertNotNull(new FarmImageDao(app).getFarmImageByHomeId("1002").getImage1());

        // Position 1 opens farm 1002, so the list keeps the server's order.
        list.performItemClick(null, 1, 1);
        assertEquals("1002", shadowOf(activity).getNextStartedActivity().getStringExtra("HomeId"));
        // The add button sends "-99", the home id the edit screen takes as a new farm.
        activity.findViewById(R.id.btnAddFarmer).performClick();
        assertEquals("-99", shadowOf(activity).getNextStartedActivity().getStringExtra("HomeId"));
    }

    @Test
    public void newFarmGetsTheNextNegativeHomeIdAndTakesItsStagedPhotoAndSurvey() {
        // A stored farm with home id -1 makes -2 the next free negative id.
        FarmAddressDao farms = new FarmAddressDao(app);
        FarmAddress other = new FarmAddress();
        other.setHomeId("-1");
        farms.saveFarmAddress(other);
        // Survey 9 is staged under "-99"; after saving it must belong to the new farm's real id.
        new FarmAnimalSurveyDao(app).saveFarmAnimalSurvey(new FarmAnimalSurvey("9", "-99", "1", "2", "2000", null, "7", null, null, null, null));
        // A camera activity answering ACTION_IMAGE_CAPTURE in the default category, so the
        // screen's capture intent resolves to an app.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);

        // The folder exists before the screen starts, so the camera path does not fail on a
        // missing directory.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        Activity activity = start("-99");
        // Runs the main-looper work due in the next three seconds, so whatever the screen posts on
        // start has run before the spinners are set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((Spinner) activity.findViewById(R.id.spinnerTambol)).setSelection(1);
        // Idles again so the moo spinner, whose items depend on the tambol, is refilled before
        // item 1 is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) activity.findViewById(R.id.spinnerMoo)).setSelection(1);
        ((TextView) activity.findViewById(R.id.txtHomeNo)).setText("12/3");

        activity.findViewById(R.id.farmImage1).performClick();
        // Dialog item 0 is the camera choice; item 1, used for the second picture, is the gallery.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // The camera's answer carries only a thumbnail bitmap in the "data" extra.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, photo);
        // a second picture, from a gallery that serves its images only as content, joins the staged one
        activity.findViewById(R.id.farmImage2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        galleryPicture(activity);
        activity.findViewById(R.id.btnSaveFarmAddress).performClick();

        // The new farm is stored as -2, the next id below the stored -1.
        FarmAddress saved = farms.getFarmAddressByHomeId("-2");
        assertEquals("12/3", saved.getHomeNo());
        assertEquals("4111", saved.getTambol());
        assertEquals("41111", saved.getMoo());
        // The postcode comes from the address tree, not from anything typed.
        assertEquals("50200", saved.getPostcode());
        assertNotNull(new FarmImageDao(app).getFarmImageByHomeId("-2").getImage1());
        assertNotNull(new FarmImageDao(app).getFarmImageByHomeId("-2").getImage2());
        // The staged survey moved from "-99" to the saved farm's id.
        assertEquals("-2", new FarmAnimalSurveyDao(app).getFarmAnimalSurveyById("9").getHomeId());

        // After saving, the screen shows a dialog; btnYes starts the next screen for a result with
        // the new home id.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals("-2", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("HomeId"));
    }

    @Test
    public void farmSavedWithoutMooSaysWhyAndStoresNoMoo() {
        // With nothing picked and no farm stored, saving shows a toast yet still stores farm -1,
        // its moo the text "null".
        start("-99").findViewById(R.id.btnSaveFarmAddress).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("null", new FarmAddressDao(app).getFarmAddressByHomeId("-1").getMoo());
    }

    @Test
    public void editedFarmKeepsNewTextAndMapPositionAndIsPending() {
        // Farm 100 in the seed chain, house number 5 at moo 41111. The values follow the
        // FarmAddress constructor's order.
        new FarmAddressDao(app).saveFarmAddress(new FarmAddress("100", "18", "1", "5", "41111", "", "", "", "4111",
                "411", "41", "50200", "", "", "", "18.79", "98.98", "", "", "", "", "", "1", "", "", "false", "null", "null"));
        Activity activity = start("100");
        TextView homeNo = (TextView) activity.findViewById(R.id.txtHomeNo);
        assertEquals("5", homeNo.getText().toString());
        // Spinner items read "number - name"; the part after " - " is the moo name.
        assertEquals("บ้านป่าแพ่ง", ((Spinner) activity.findViewById(R.id.spinnerMoo)).getSelectedItem().toString().split(" - ")[1]);

        // The mode is switched before the house number is changed.
        activity.findViewById(R.id.btnToggleMode).performClick();
        homeNo.setText("5/1");
        activity.findViewById(R.id.btnShowMap).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // The map screen returns its position in these two double extras; the saved latitude must
        // be 18.8, not the stored 18.79.
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("FarmAddressLat", 18.8).putExtra("FarmAddressLon", 98.99));
        activity.findViewById(R.id.btnSaveFarmAddress).performClick();

        FarmAddress saved = new FarmAddressDao(app).getFarmAddressByHomeId("100");
        assertEquals("5/1", saved.getHomeNo());
        assertEquals("18.8", saved.getLatitude());
        assertEquals("41111", saved.getMoo());
        // Status 99 marks the edited farm as pending upload.
        assertEquals("99", saved.getStatus());
    }
}
