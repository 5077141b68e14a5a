/*
 * Drives the sync and settings screens under Robolectric against the SurveyServer that AppHost
 * supplies, then checks the device DAOs, the server's rows, labels and dialogs. setUp runs
 * AsyncTask work inline and saves a local user, and tearDown stops the server. Each test opens a
 * screen through click, which may press one button and then drains the main looper, so background
 * work and its UI callbacks are done when it returns. pendingFarmerAndFarm and onWifi prepare
 * state and must run before the screen opens.
 */
package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import surveyserver.SurveyServer;
import th.go.welvemex.mobilesurvey.dao.AnimalPricesDao;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.Organize;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

/** Jobs J3 (settings), J9 (sync up) and J10 (sync down) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SyncAndSettingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SurveyServer server;

    @Before
    public void setUp() throws Exception {
        // Runnable::run executes each AsyncTask body at once on the calling thread, so network
        // work has finished before click idles the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = AppHost.server();
        // The server's sync op serves every table but AnimalPrices only when username and password
        // match one of its UserProfile rows, so the downloads checked in
        // manualSyncWithoutExtrasDownloadsTheServerTables rely on this user being accepted.
        UserProfile user = new UserProfile();
        user.setUserId("3f2a9c4e-5b1d-4e7a-9c1f-2a6b8d0e4f51");
        user.setUserName("officer5");
        user.setPassword("pass5555");
        new UserProfileDao(context).saveUserProfile(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device is on Wi-Fi, as the update check asks. */
    private void onWifi() {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    /**
     * A button of 0 only opens the screen, which is how the autoSync and settings-display tests
     * start; otherwise the view with that id is pressed after the full create-to-resume setup.
     */
    private <T extends Activity> T click(Class<T> screen, Intent intent, int button) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        if (button != 0) activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A farmer and a farm registered on the device (local ids), not yet sent. */
    private void pendingFarmerAndFarm() {
        FarmerProfile farmer = new FarmerProfile();
        farmer.setFarmerId("-1");
        farmer.setCitizenId("1100100200301");
        farmer.setFirstname("Local");
        // This is the text "null", not a null reference: DaoRulesTest shows such a row is listed
        // by getFarmerProfileForSyncUp, while "true" puts it on the offline list.
        farmer.setofflineMode("null");
        new FarmerProfileDao(context).saveFarmerProfile(farmer);
        FarmAddress farm = new FarmAddress();
        farm.setHomeId("-1");
        // The farm points at the local farmer id -1, so the server must rewrite its FarmerId to
        // the farmer's new id.
        farm.setFarmerId("-1");
        new FarmAddressDao(context).saveFarmAddress(farm);
    }

    @Test
    public void autoSyncUploadsPendingRowsClearsThemAndCloses() {
        pendingFarmerAndFarm();
        Activity sync = click(SyncActivity.class, new Intent(context, SyncActivity.class).putExtra("autoSync", true), 0);

        // The farmer is found by citizen id because the server gives any id of 0 or below a new
        // one, the largest stored id plus one; with a largest FarmerId of 500, -1 becomes 501.
        Object farmerId = server.rows("FarmerProfile").stream()
                .filter(r -> "1100100200301".equals(r.get("CitizenId"))).findFirst().get().get("FarmerId");
        assertTrue(server.rows("FarmAddress").stream().anyMatch(r -> farmerId.equals(r.get("FarmerId"))));
        assertTrue(new FarmerProfileDao(context).getFarmerProfileForSyncUp().isEmpty());
        assertTrue(new FarmAddressDao(context).getFarmAddressForSyncUp().isEmpty());
        // A successful automatic sync finishes the screen; a failed one stays open, as checked
        // below.
        assertTrue(sync.isFinishing());
        assertEquals(0, AppHost.wifiLocks());
    }

    @Test
    public void failedUploadKeepsPendingRows() {
        pendingFarmerAndFarm();
        // The stopped server refuses the connection, so the upload started by btnUpdate fails.
        server.stop();
        Activity sync = click(SyncActivity.class, new Intent(context, SyncActivity.class), R.id.btnUpdate);

        // The farmer keeps its local id and stays pending for a later sync.
        assertEquals("-1", new FarmerProfileDao(context).getFarmerProfileForSyncUp().get(0).getFarmerId());
        assertEquals(1, new FarmAddressDao(context).getFarmAddressForSyncUp().size());
        assertEquals("ส่งข้อมูลไปยังระบบหลักไม่สำเร็จ", ((TextView) sync.findViewById(R.id.lblSyncMessage)).getText().toString());
        assertEquals(0, AppHost.wifiLocks());

        // an automatic sync that fails stays open to say so
        Activity auto = click(SyncActivity.class, new Intent(context, SyncActivity.class).putExtra("autoSync", true), 0);
        assertEquals("ส่งข้อมูลไปยังระบบหลักไม่สำเร็จ", ((TextView) auto.findViewById(R.id.lblSyncMessage)).getText().toString());
        assertFalse(auto.isFinishing());
    }

    @Test
    public void manualSyncWithoutExtrasDownloadsTheServerTables() {
        Activity sync = click(SyncActivity.class, new Intent(context, SyncActivity.class), R.id.btnUpdate);

        assertEquals("ปรับปรุงข้อมูลเสร็จสิ้น", ((TextView) sync.findViewById(R.id.lblSyncMessage)).getText().toString());
        FarmerProfileDao farmers = new FarmerProfileDao(context);
        // String.valueOf turns a missing server value into the text "null", so a column the server
        // sends as null must be stored locally as "null" for these checks to pass.
        for (Map<String, Object> row : server.rows("FarmerProfile")) {
            // Server ids are whole numbers held as Long, so toString gives "7", not "7.0",
            // matching the local text id.
            FarmerProfile local = farmers.getFarmerProfileByFarmerId(row.get("FarmerId").toString());
            assertEquals(String.valueOf(row.get("CitizenId")), local.getCitizenId());
            assertEquals(String.valueOf(row.get("ImageProfile")), local.getImageProfile());
        }
        for (Map<String, Object> row : server.rows("FarmAddress")) {
            assertEquals(row.get("FarmerId").toString(),
                    new FarmAddressDao(context).getFarmAddressByHomeId(row.get("HomeId").toString()).getFarmerId());
        }
        assertEquals(server.rows("AnimalPrices").size(), new AnimalPricesDao(context).getAllAnimalPrices().size());
        assertEquals(0, AppHost.wifiLocks());
    }

    @Test
    public void settingsShowTokenAndUrlAndSaveTheUrl() {
        Activity setting = click(SettingActivity.class, new Intent(context, SettingActivity.class), 0);
        TextView url = setting.findViewById(R.id.txtURLServer);
        // The field shows the saved API_URL, so the app is expected to point at this server before
        // the test starts.
        assertEquals(server.url(), url.getText().toString());
        assertEquals(new AppSettingDao(context).getAppSetting().getAPI_TOKEN(),
                ((TextView) setting.findViewById(R.id.txtIMEI)).getText().toString());

        url.setText("http://127.0.0.1:8080/");
        setting.findViewById(R.id.btnSaveSetting).performClick();
        assertEquals("http://127.0.0.1:8080/", new AppSettingDao(context).getAppSetting().getAPI_URL());
    }

    @Test
    public void updateMasterReimportsOrganizeFilesFromDeviceStorage() throws Exception {
        OrganizeDao organize = new OrganizeDao(context);
        // Id 999 is in neither file; finding it gone shows that the import replaces the table
        // rather than adding to it.
        organize.saveOrganize(new Organize("999", "3", "99", "Old", "Old", "1", "", "", "", "", "", ""));
        File dir = new File(Environment.getExternalStorageDirectory(), "DLD Data/organize");
        dir.mkdirs();
        Files.write(new File(dir, "all_organize_0.json").toPath(), ("[{\"OrganizeID\":1,\"OrganizeLevelID\":1,"
                + "\"OrgCode\":\"00\",\"OrgName\":\"ประเทศไทย\",\"OrgNameEng\":\"Thailand\",\"OrgParentID\":0,\"OrgSaveUser\":null,"
                + "\"OrgSaveDate\":null,\"VillageNo\":null,\"Zipcode\":null,\"Latitude\":null,\"Longitude\":null}]").getBytes("UTF-8"));
        // This row has only OrganizeID; DaoRulesTest shows a bulk insert refuses a row missing a
        // key, so this file is expected to fail.
        Files.write(new File(dir, "all_organize_1.json").toPath(), "[{\"OrganizeID\":2}]".getBytes("UTF-8"));

        click(SettingActivity.class, new Intent(context, SettingActivity.class), R.id.btnUpdateMaster);

        // File 0 is imported although file 1 failed, so each file is inserted on its own.
        assertEquals("ประเทศไทย", organize.getOrganizeById("1").getOrgName());
        assertNull(organize.getOrganizeById("999").getOrganizeID());
        assertEquals("นำเข้าข้อมูลไม่สำเร็จ: all_organize_1.json",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void newerServerVersionDownloadsThePackageAndOpensTheInstaller() {
        // The app's own version is expected to compare lower than "2.0", so checkupdate answers
        // mustUpdate true.
        server.setVersion("2.0");
        onWifi();
        click(SettingActivity.class, new Intent(context, SettingActivity.class), R.id.btnCheckUpdate);

        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue((installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The data points at the downloaded package, which must not be empty.
        assertTrue(new File(installer.getData().getPath()).length() > 0);
        assertEquals(0, AppHost.wifiLocks());
    }

    @Test
    public void sameServerVersionSaysUpToDate() {
        // Equal versions compare as 0, so checkupdate answers mustUpdate false and no installer
        // starts.
        server.setVersion(context.getString(R.string.current_version));
        onWifi();
        click(SettingActivity.class, new Intent(context, SettingActivity.class), R.id.btnCheckUpdate);

        assertEquals("ระบบของคุณทันสมัยแล้ว", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
