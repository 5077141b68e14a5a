package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmImageDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class FarmerAddressTest {

    final Application app = RuntimeEnvironment.getApplication();

    static String org(String id, int level, String code, String name, String parent) {
        return "{OrganizeID:" + id + ",OrganizeLevelID:" + level + ",OrgCode:'" + code + "',OrgName:'" + name
                + "',OrgNameEng:'',OrgParentID:" + parent + ",OrgSaveUser:'',OrgSaveDate:'',VillageNo:'',Zipcode:'40000',Latitude:'16.4',Longitude:'102.8'},";
    }

    /** An officer of role 6 (one province, one amphur) and that amphur's address tree. */
    @Before
    public void officer() {
        UserProfile user = new UserProfile();
        user.setUserId("7");
        user.setUserName("officer");
        user.setPassword("pw");
        new UserProfileDao(app).saveUserProfile(user);
        app.getSharedPreferences("CURRENTUSER", 0).edit().putString("current_userid", "7")
                .putString("current_roleId", "6").putString("current_provinceName", "ขอนแก่น")
                .putString("current_amphurName", "เมืองขอนแก่น").commit();
        new OrganizeDao(app).bulkInsertsaveOrganize("[" + org("40", 3, "40", "ขอนแก่น", "1")
                + org("4001", 4, "4001", "เมืองขอนแก่น", "40") + org("400101", 5, "400101", "ในเมือง", "4001")
                + org("40010103", 6, "40010103", "บ้านโนน", "400101") + "]");
    }

    Activity start(String homeId) {
        return Robolectric.buildActivity(FarmerAddressActivity.class, FarmerHistoryTest.farm(FarmerAddressActivity.class, homeId)).setup().get();
    }

    @Test
    public void newFarmGetsTheNextNegativeHomeIdAndTakesItsStagedPhotoAndSurvey() {
        FarmAddressDao farms = new FarmAddressDao(app);
        FarmAddress other = new FarmAddress();
        other.setHomeId("-1");
        farms.saveFarmAddress(other);
        new FarmAnimalSurveyDao(app).saveFarmAnimalSurvey(new FarmAnimalSurvey("9", "-99", "1", "2", "2000", null, "7", null, null, null, null));
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);

        Activity activity = start("-99");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((Spinner) activity.findViewById(R.id.spinnerTambol)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) activity.findViewById(R.id.spinnerMoo)).setSelection(1);
        ((TextView) activity.findViewById(R.id.txtHomeNo)).setText("12/3");

        activity.findViewById(R.id.farmImage1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, photo);
        activity.findViewById(R.id.btnSaveFarmAddress).performClick();

        FarmAddress saved = farms.getFarmAddressByHomeId("-2");
        assertEquals("12/3", saved.getHomeNo());
        assertEquals("400101", saved.getTambol());
        assertEquals("40010103", saved.getMoo());
        assertEquals("40000", saved.getPostcode());
        assertNotNull(new FarmImageDao(app).getFarmImageByHomeId("-2").getImage1());
        assertEquals("-2", new FarmAnimalSurveyDao(app).getFarmAnimalSurveyById("9").getHomeId());

        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals("-2", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("HomeId"));
    }

    @Test
    public void editedFarmKeepsNewTextAndMapPositionAndIsPending() {
        new FarmAddressDao(app).saveFarmAddress(new FarmAddress("100", "18", "1", "5", "40010103", "", "", "", "400101",
                "4001", "40", "40000", "", "", "", "16.4", "102.8", "", "", "", "", "", "1", "", "", "false", "null", "null"));
        Activity activity = start("100");
        TextView homeNo = (TextView) activity.findViewById(R.id.txtHomeNo);
        assertEquals("5", homeNo.getText().toString());
        assertEquals("บ้านโนน", ((Spinner) activity.findViewById(R.id.spinnerMoo)).getSelectedItem().toString().split(" - ")[1]);

        activity.findViewById(R.id.btnToggleMode).performClick();
        homeNo.setText("5/1");
        activity.findViewById(R.id.btnShowMap).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("FarmAddressLat", 16.5).putExtra("FarmAddressLon", 102.9));
        activity.findViewById(R.id.btnSaveFarmAddress).performClick();

        FarmAddress saved = new FarmAddressDao(app).getFarmAddressByHomeId("100");
        assertEquals("5/1", saved.getHomeNo());
        assertEquals("16.5", saved.getLatitude());
        assertEquals("40010103", saved.getMoo());
        assertEquals("99", saved.getStatus());
    }
}
