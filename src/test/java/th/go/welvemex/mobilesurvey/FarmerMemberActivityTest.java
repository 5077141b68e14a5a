/*
 * Robolectric tests of the screens that assign a farmer to groups. FarmerMember1Activity fills a
 * slot from a bureau, a province and a group; FarmerMember2Activity fills a slot from a province
 * group. setUp starts the stub server through AppHost and stores two province organisations and a
 * current username. The screens fetch their group lists from that server, and the tests choose
 * spinner items, save, and read the rows back through the DAOs. AsyncTask work runs inline while
 * its reply is posted to the main looper, so each step that can start a fetch is followed by
 * settle before any assertion.
 */
package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Spinner;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import surveyserver.SurveyServer;
import th.go.welvemex.mobilesurvey.dao.FarmerGroupDLDDao;
import th.go.welvemex.mobilesurvey.dao.FarmerGroupProvinceDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.entity.FarmerGroupDLD;
import th.go.welvemex.mobilesurvey.entity.FarmerGroupProvince;
import th.go.welvemex.mobilesurvey.entity.Organize;

@RunWith(RobolectricTestRunner.class)
public class FarmerMemberActivityTest {

    /**
     * The first item of each spinner while nothing is chosen; a group spinner that shows it has
     * had its list cleared.
     */
    private static final String PLACEHOLDER = "กรุณาเลือก";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh stub server is started per test in setUp and stopped in tearDown.
     */
    private SurveyServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        context.getSharedPreferences("CURRENTUSER", 0).edit().putString("current_username", "officer5").commit();
        OrganizeDao organizeDao = new OrganizeDao(context);
        // Two level-3 organisations, ids 41 and 42 with codes 50 and 51. The saved rows store the
        // code (50 for Chiang Mai), not the id.
        organizeDao.saveOrganize(province("41", "50", "เชียงใหม่"));
        organizeDao.saveOrganize(province("42", "51", "ลำพูน"));
        // Robolectric's spinner otherwise reports setSelection at once as well as on layout, as no device does.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The request runs inline; its reply is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Builds a level-3 organisation whose OrgCode is the province value the group rows store.
     */
    private static Organize province(String id, String code, String name) {
        Organize organize = new Organize();
        organize.setOrganizeID(id);
        organize.setOrganizeLevelID("3");
        organize.setOrgCode(code);
        organize.setOrgName(name);
        return organize;
    }

    /**
     * Always passes FarmerId 18, then drains the main looper so fetches started during setup have
     * delivered before the test reads the spinners.
     */
    private <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(context, screen).putExtra("FarmerId", "18")).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs every task posted so far to the main looper, including AsyncTask replies queued under
     * the inline executor from setUp.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches adapter items with equals, so items must be the displayed strings. settle after
     * setSelection lets the listener's fetch reply land. An absent item throws instead of silently
     * leaving the old selection.
     */
    private static void choose(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    private static String shown(Activity activity, int spinnerId) {
        return ((Spinner) activity.findViewById(spinnerId)).getSelectedItem().toString();
    }

    /**
     * Checks every dialog shown during the test, not only the latest, so a message stays found
     * after a later dialog appears; only AlertDialog messages are compared.
     */
    private static boolean alerted(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /** Farmer 18's stored DLD slot 1: a bureau, Chiang Mai and one of its groups. */
    private void storeSlot1() {
        FarmerGroupDLD old = new FarmerGroupDLD();
        old.setFarmerId("18");
        old.setSeq("1");
        old.setGroupID("KSS");
        old.setProvinceID("50");
        // Group id 2 under province 50 and bureau KSS is what the restored spinners are expected
        // to show; Seq 1 ties the row to the first slot.
        old.setGroupDLDID("2");
        new FarmerGroupDLDDao(context).saveFarmerGroupDLD(old);
    }

    @Test
    public void member1RestoresASlotFetchesTheChosenBureauAndProvinceGroupsAndSavesInPlaceOfTheOldRows() {
        storeSlot1();

        FarmerMember1Activity activity = start(FarmerMember1Activity.class);
        assertEquals("กองส่งเสริมและพัฒนาการปศุสัตว์", shown(activity, R.id.spinnerGroup1));
        assertEquals("เชียงใหม่", shown(activity, R.id.spinnerProvince1));
        assertEquals("กลุ่มผู้เลี้ยงไก่พื้นเมืองศรีภูมิ", shown(activity, R.id.spinnerGroupDLD1));
        // The fetches on opening leave no Wi-Fi lock held, as counted by AppHost.
        assertEquals(0, AppHost.wifiLocks());

        // Each test presses the toggle before choosing items or saving.
        activity.findViewById(R.id.btnToggleMode).performClick();
        choose(activity, R.id.spinnerGroup1, "สำนักพัฒนาพันธุ์สัตว์");
        // Changing the bureau sends the group spinner back to the placeholder, since its list
        // depends on both bureau and province.
        assertEquals(PLACEHOLDER, shown(activity, R.id.spinnerGroupDLD1));
        choose(activity, R.id.spinnerProvince1, "เชียงใหม่");
        choose(activity, R.id.spinnerGroupDLD1, "กลุ่มผู้ผลิตพันธุ์สุกรเชียงใหม่");
        activity.findViewById(R.id.btnSaveGroup).performClick();
        settle();

        assertTrue(alerted("บันทึกข้อมูลสำเร็จ"));
        List<FarmerGroupDLD> rows = new FarmerGroupDLDDao(context).getFarmerGroupDLDByFarmerId("18");
        // One row after saving, so the old slot 1 row is replaced rather than joined. The row
        // reads seq 1, group SPP, province 50, group id 3, status 99.
        assertEquals(1, rows.size());
        assertEquals("1 SPP 50 3 99", rows.get(0).getSeq() + " " + rows.get(0).getGroupID() + " "
                + rows.get(0).getProvinceID() + " " + rows.get(0).getGroupDLDID() + " " + rows.get(0).getStatus());
    }

    @Test
    public void member2FillsASlotFromTheProvinceGroupsAndSavesIt() {
        FarmerMember2Activity activity = start(FarmerMember2Activity.class);
        activity.findViewById(R.id.btnToggleMode).performClick();
        choose(activity, R.id.spinnerProvince2, "ลำพูน");
        choose(activity, R.id.spinnerGroupDLD2, "สหกรณ์ผู้เลี้ยงสุกรเมืองลำพูน");
        activity.findViewById(R.id.btnSaveGroup).performClick();
        settle();

        List<FarmerGroupProvince> rows = new FarmerGroupProvinceDao(context).getFarmerGroupProvinceByFarmerId("18");
        assertEquals(1, rows.size());
        // Slot 2 with province code 51 and group id 4.
        assertEquals("2 51 4", rows.get(0).getSeq() + " " + rows.get(0).getProvinceID() + " " + rows.get(0).getGroupID());
        assertEquals(0, AppHost.wifiLocks());
        // After the save the slot is reloaded from the stored row.
        assertEquals("สหกรณ์ผู้เลี้ยงสุกรเมืองลำพูน", shown(activity, R.id.spinnerGroupDLD2));
    }

    @Test
    public void member1OpenedOfflineSavesWithoutTheGroupListItCouldNotFetch() {
        storeSlot1();
        // With no active network the screen alerts no_internet_connection instead of fetching, and
        // saving still succeeds with the restored values.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        FarmerMember1Activity activity = start(FarmerMember1Activity.class);
        assertTrue(alerted(context.getString(R.string.no_internet_connection)));
        activity.findViewById(R.id.btnToggleMode).performClick();
        activity.findViewById(R.id.btnSaveGroup).performClick();
        settle();
        assertTrue(alerted("บันทึกข้อมูลสำเร็จ"));
    }

    @Test
    public void aServerFailureShowsItsMessageAndLeavesTheSlotEmpty() {
        FarmerMember1Activity activity = start(FarmerMember1Activity.class);
        activity.findViewById(R.id.btnToggleMode).performClick();
        choose(activity, R.id.spinnerGroup1, "สำนักพัฒนาระบบและรับรองมาตรฐานสินค้าปศุสัตว์");
        choose(activity, R.id.spinnerProvince1, "เชียงใหม่");
        // The stub answers bureau SPS with province 50 with an error, whose text is shown as the
        // alert. The group spinner keeps only its single placeholder item.
        assertTrue(alerted("ไม่พบข้อมูลกลุ่ม (no group for SPS, province 50)"));
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spinnerGroupDLD1)).getCount());
    }
}
