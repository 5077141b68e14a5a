/*
 * Robolectric tests of the notice screens: the menu's badge counts, the officer notice list
 * grouped by tambol, and the comparison screen that confirms a farmer's new survey. Some tests
 * fill the database by hand through the DAOs. Others call the stub server's sync endpoint and
 * store its rows through string setters, so JSON nulls become the text "null". Counts, list items,
 * colours and stored statuses are then read back to check what each screen derived.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Iterator;
import java.util.function.Consumer;

import surveyserver.SurveyServer;
import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyHistDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.NotifyDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurveyHist;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.Organize;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

/** J12-J14. Rows are stored as a sync download from the stub server leaves them: JSON null as "null", flags "true"/"false". */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Stores one user profile with the given id and the username officer.
     */
    private void user(String userId) {
        UserProfile user = new UserProfile();
        user.setUserId(userId);
        user.setUserName("officer");
        new UserProfileDao(context).saveUserProfile(user);
    }

    private void farmer(String id) {
        FarmerProfile farmer = new FarmerProfile();
        farmer.setFarmerId(id);
        // Repeats the id 13 times to make a 13-digit citizen id; farmer "3" gives 3333333333333,
        // later shown as 3-3333-33333-33-3.
        farmer.setCitizenId(id.repeat(13));
        farmer.setTitle("1");
        farmer.setFirstname("First" + id);
        farmer.setLastname("Last" + id);
        // The text "null" is stored, as a download leaves a JSON null.
        farmer.setStatus("null");
        new FarmerProfileDao(context).saveFarmerProfile(farmer);
    }

    /**
     * Moo, amphur and province are fixed to org ids 4001, 2001 and 1001, which the officer test
     * stores as organisations so the address resolves to names.
     */
    private void farm(String homeId, String farmerId, String tambol) {
        FarmAddress farm = new FarmAddress();
        farm.setHomeId(homeId);
        farm.setFarmerId(farmerId);
        farm.setHomeNo("10");
        farm.setMoo("4001");
        farm.setTambol(tambol);
        farm.setAmphur("2001");
        farm.setProvince("1001");
        new FarmAddressDao(context).saveFarmAddress(farm);
    }

    /** An officer's (role 6) survey row of animal type 1. */
    private void survey(String id, String homeId, String by, String status) {
        // Price id 1, amount 5, value 5000 and role 6 are fixed. status is passed as given, and a
        // Java null is stored differently from the text "null", as the last test shows.
        new FarmAnimalSurveyDao(context).saveFarmAnimalSurvey(new FarmAnimalSurvey(id, homeId, "1", "5",
                "5000", "2024-02-15T11:20:00", by, "Officer " + by, "6", "role", status));
    }

    private void org(String id, String level, String name) {
        // The id also serves as the org code; the remaining fields are blank.
        new OrganizeDao(context).saveOrganize(new Organize(id, level, id, name, "", "", "", "", "", "", "", ""));
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A `sync` table of the stub server, each row stored through its entity's setters as text, as SyncActivity stores it. */
    private <T> void download(String table, String key, Class<T> type, Consumer<T> save) throws Exception {
        // The sync endpoint sits under the stored API URL plus "api/".
        String url = new AppSettingDao(context).getAppSetting().getAPI_URL() + "api/";
        // The reply holds the rows under the given key, in its "$values" array.
        JSONArray rows = new JSONObject(new Utils().SendRequest("sync", "", "", url,
                "username=officer6&password=pass6666&token=t&tablename=" + table)).getJSONObject(key).getJSONArray("$values");
        for (int i = 0; i < rows.length(); i++) {
            // Each entity type needs a public no-argument constructor.
            T entity = type.getConstructor().newInstance();
            for (Iterator<String> keys = rows.getJSONObject(i).keys(); keys.hasNext(); ) {
                String k = keys.next();
                try {
                    // Each JSON key k calls setk(String) with the value's toString, so null
                    // becomes "null" and booleans "true" or "false". A key with no such setter is
                    // skipped.
                    type.getMethod("set" + k, String.class).invoke(entity, rows.getJSONObject(i).get(k).toString());
                } catch (NoSuchMethodException notStored) {
                }
            }
            save.accept(entity);
        }
    }

    /** What SyncActivity's download leaves of the stub's seed, with officer6 as the local user. */
    private void downloadSeed() throws Exception {
        // Port 0 lets the server pick a free port, read back through url(). The finally block
        // stops it even when a download throws.
        SurveyServer server = SurveyServer.start(0);
        try {
            new AppSettingDao(context).saveAppSetting(new AppSetting("1", server.url(), "t"));
            user("7c1e4b2a-9d3f-4a6e-8b5c-1f0a2e3d4c61");
            download("FarmerProfile", "farmerProfile", FarmerProfile.class, new FarmerProfileDao(context)::saveFarmerProfile);
            // The table name is passed exactly as the stub spells it.
            download("FarmAddresss", "farmAddress", FarmAddress.class, new FarmAddressDao(context)::saveFarmAddress);
            download("FarmAnimalSurvey", "farmAnimalSurvey", FarmAnimalSurvey.class, new FarmAnimalSurveyDao(context)::saveFarmAnimalSurvey);
            download("FarmAnimalSurveyHist", "farmAnimalSurveyHist", FarmAnimalSurveyHist.class,
                    new FarmAnimalSurveyHistDao(context)::saveFarmAnimalSurveyHist);
        } finally {
            server.stop();
        }
    }

    @Test
    public void noticeMenuCountsEachCategoryOfTheDownloadAndOpensOfficerNotices() throws Exception {
        downloadSeed();
        NoticeMainActivity activity = Robolectric.buildActivity(NoticeMainActivity.class).setup().get();

        // Badge counts per notice category, taken from the downloaded seed.
        assertEquals("2", text(activity, R.id.imgNoticeByFarmer));
        assertEquals("1", text(activity, R.id.imgNoticeByVolunteer));
        assertEquals("1", text(activity, R.id.imgNoticeByOfficer));
        assertEquals("1", text(activity, R.id.imgNoticeFarmerCancel));
        assertEquals("1", text(activity, R.id.imgNoticeFarmerDead));
        assertEquals("1", text(activity, R.id.imgNoticeFarmerUpdate));
        // A badge with a nonzero count is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgNoticeByOfficer).getVisibility());

        activity.findViewById(R.id.btnNoticeByOfficer).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeByOfficerListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noticeMenuWithoutNoticesHidesBadgesAndStaysPut() {
        NoticeMainActivity activity = Robolectric.buildActivity(NoticeMainActivity.class).setup().get();

        // With an empty database each of these badges reads 0 and is hidden.
        for (int id : new int[] {R.id.imgNoticeByFarmer, R.id.imgNoticeByOfficer, R.id.imgNoticeFarmerDead}) {
            assertEquals("0", text(activity, id));
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        activity.findViewById(R.id.btnNoticeByOfficer).performClick();
        // With no officer notices the button starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void officerNoticesAreGroupedByTambolAndARowOpensTheComparison() {
        user("501");
        // Organisations at levels 3 to 6 stand for province, amphur, two tambols and a moo; the
        // address line shows their names.
        org("1001", "3", "สิงห์บุรี");
        org("2001", "4", "ค่ายบางระจัน");
        org("3001", "5", "คอทราย");
        org("3002", "5", "บ้านแห");
        org("4001", "6", "หมู่ 4");
        for (int i = 1; i <= 3; i++) {
            farmer("" + i);
            // Farmers 1 and 2 farm in tambol 3001 and farmer 3 in 3002, each under home "2" plus
            // the farmer id. All are surveyed by user 901 with status "null", which gives groups
            // of 2 and 1.
            farm("2" + i, "" + i, i < 3 ? "3001" : "3002");
            survey("" + i, "2" + i, "901", "null");
        }

        NoticeByOfficerListActivity activity = Robolectric.buildActivity(NoticeByOfficerListActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals(2, adapter.getGroupCount());
        // The group order is not fixed, so the smaller group's index is found from its title text.
        int small = adapter.getGroup(0).equals("ตำบล บ้านแห จำนวน 1 ราย") ? 0 : 1;
        assertEquals("ตำบล คอทราย จำนวน 2 ราย", adapter.getGroup(1 - small));
        assertEquals(2, adapter.getChildrenCount(1 - small));

        list.expandGroup(small);
        View row = adapter.getChildView(small, 0, true, null, list);
        String shown = ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
        // The child text starts with the name and formatted citizen id, then the address line,
        // then the date as dd/MM/yyyy HH:mm and the surveyor name "Officer 901".
        assertTrue(shown, shown.startsWith("นาย First3 Last3 (3-3333-33333-33-3)"));
        assertTrue(shown, shown.contains("10  หมู่ 4 ตำบล บ้านแห อำเภอ ค่ายบางระจัน จังหวัด สิงห์บุรี\n"));
        assertTrue(shown, shown.matches("(?s).*\n\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d\nOfficer 901"));

        // performItemClick takes a flat list position, so the group and child pair is packed and
        // converted first. The row must be enabled for the click to count.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(small, 0));
        assertTrue(list.getAdapter().isEnabled(position));
        list.performItemClick(row, position, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompareDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("FarmerId"));
        // Home 23 is farmer 3's farm, "2" plus "3".
        assertEquals("23", next.getStringExtra("HomeId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void compareShowsHistoryAndCurrentWithColoursAndConfirmSetsStatusOne() throws Exception {
        downloadSeed();
        Intent intent = new Intent(context, CompareDataActivity.class).putExtra("FarmerId", "101").putExtra("HomeId", "1001");
        CompareDataActivity activity = Robolectric.buildActivity(CompareDataActivity.class, intent).setup().get();

        // Seed home 1001: history 2, 4, 4 and 25 of types 1, 2, 3 and 28; the farmer's new survey 2, 5, 3 and 40.
        String[][] expected = {{"txtAnimalAmount2", "4"}, {"txtAnimalAmountValue2", "5"}, {"txtAnimalAmountValue3", "3"},
                {"sumAmount11", "10"}, {"sumValue11", "10"}, {"sumAmount1", "10"}, {"sumValue1", "10"},
                {"sumAmount5", "25"}, {"sumValue5", "40"}, {"sumValue2", ""}, {"totalSumAmount", "35"}, {"totalSumValue", "50"}};
        // Each view is found by its id name, which also serves as the assertion message when the
        // text differs. The totals follow the comment above: 35 = 10 + 25 old and 50 = 10 + 40
        // new.
        for (String[] e : expected) {
            assertEquals(e[0], e[1], text(activity, activity.getResources().getIdentifier(e[0], "id", context.getPackageName())));
        }
        // Green marks a new value above the old one (5 > 4, 40 > 25, 50 > 35) and red one below it
        // (3 < 4). Equal values (2 and 2, 10 and 10) get no colour drawable.
        assertEquals(Color.GREEN, colour(activity, R.id.txtAnimalAmountValue2));
        assertEquals(Color.RED, colour(activity, R.id.txtAnimalAmountValue3));
        assertEquals(Color.GREEN, colour(activity, R.id.sumValue5));
        assertEquals(Color.GREEN, colour(activity, R.id.totalSumValue));
        assertFalse(activity.findViewById(R.id.txtAnimalAmountValue1).getBackground() instanceof ColorDrawable);
        assertFalse(activity.findViewById(R.id.sumValue1).getBackground() instanceof ColorDrawable);

        Button save = activity.findViewById(R.id.btnSaveAnimalSurvey);
        // Confirming sets status "1" on every row of home 1001 only; home 1003 keeps "null", and
        // the farmer notice count falls from 2 to 1. The alert shows the asserted message and the
        // button is hidden.
        save.performClick();
        FarmAnimalSurveyDao surveys = new FarmAnimalSurveyDao(context);
        for (FarmAnimalSurvey s : surveys.getFarmAnimalSurveyByHomeId("1001")) {
            assertEquals("1", s.getStatus());
        }
        assertEquals("null", surveys.getFarmAnimalSurveyByHomeId("1003").get(0).getStatus());
        assertEquals(1, new NotifyDao(context).getCountNoticeByFarmer());
        assertEquals("ยืนยันข้อมูลเสร็จสิ้น", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.INVISIBLE, save.getVisibility());
    }

    private int colour(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void surveySavedWithoutStatusIsPendingUploadWhileADownloadedOneKeepsItsStatus() {
        // A Java null status is stored as "99" and counts as pending upload. The text "null" is
        // kept as is and is not pending, so only one row is returned.
        survey("1", "41", "501", null);
        survey("2", "41", "901", "null");
        FarmAnimalSurveyDao dao = new FarmAnimalSurveyDao(context);
        assertEquals("99", dao.getFarmAnimalSurveyById("1").getStatus());
        assertEquals("null", dao.getFarmAnimalSurveyById("2").getStatus());
        assertEquals(1, dao.getFarmAnimalSurveyForSyncUp().size());
    }
}
