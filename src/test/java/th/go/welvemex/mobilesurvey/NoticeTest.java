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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyHistDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurveyHist;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.Organize;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

/** J12-J14. Rows are stored as a sync download leaves them: JSON null as "null", flags as "true"/"false". */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void user(String userId) {
        UserProfile user = new UserProfile();
        user.setUserId(userId);
        user.setUserName("officer");
        new UserProfileDao(context).saveUserProfile(user);
    }

    private void farmer(String id, String citizenId, String status, String isDead, String isCancel) {
        FarmerProfile farmer = new FarmerProfile();
        farmer.setFarmerId(id);
        farmer.setCitizenId(citizenId);
        farmer.setTitle("1");
        farmer.setFirstname("First" + id);
        farmer.setLastname("Last" + id);
        farmer.setStatus(status);
        farmer.setIsDead(isDead);
        farmer.setIsCancel(isCancel);
        new FarmerProfileDao(context).saveFarmerProfile(farmer);
    }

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

    private void survey(String id, String homeId, String priceId, String amount, String roleId, String by, String status) {
        new FarmAnimalSurveyDao(context).saveFarmAnimalSurvey(new FarmAnimalSurvey(id, homeId, priceId, amount,
                "1000", "2015-06-19T00:25:15", by, "Officer " + by, roleId, "role", status));
    }

    private void org(String id, String level, String name) {
        new OrganizeDao(context).saveOrganize(new Organize(id, level, id, name, "", "", "", "", "", "", "", ""));
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void noticeMenuCountsEachCategoryAndOpensOfficerNotices() {
        user("501");
        farmer("1", "1111111111111", "1", "false", "false");
        farmer("2", "2222222222222", "null", "true", "false");
        farmer("3", "3333333333333", "null", "false", "true");
        farm("11", "1", "3001");
        farm("12", "2", "3001");
        farm("13", "3", "3001");
        survey("1", "11", "1", "5", "7", "900", "null");
        survey("2", "11", "2", "1", "7", "900", "null");
        survey("3", "12", "1", "2", "2", "800", "null");
        survey("4", "12", "2", "2", "6", "903", "null");
        survey("5", "13", "1", "3", "6", "901", "null");
        survey("6", "13", "2", "3", "6", "501", "null");
        survey("7", "13", "3", "3", "6", "902", "1");

        NoticeMainActivity activity = Robolectric.buildActivity(NoticeMainActivity.class).setup().get();

        assertEquals("1", text(activity, R.id.imgNoticeByFarmer));
        assertEquals("1", text(activity, R.id.imgNoticeByVolunteer));
        assertEquals("2", text(activity, R.id.imgNoticeByOfficer));
        assertEquals("1", text(activity, R.id.imgNoticeFarmerCancel));
        assertEquals("1", text(activity, R.id.imgNoticeFarmerDead));
        assertEquals("1", text(activity, R.id.imgNoticeFarmerUpdate));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgNoticeByOfficer).getVisibility());

        activity.findViewById(R.id.btnNoticeByOfficer).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeByOfficerListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noticeMenuWithoutNoticesHidesBadgesAndStaysPut() {
        NoticeMainActivity activity = Robolectric.buildActivity(NoticeMainActivity.class).setup().get();

        for (int id : new int[] {R.id.imgNoticeByFarmer, R.id.imgNoticeByOfficer, R.id.imgNoticeFarmerDead}) {
            assertEquals("0", text(activity, id));
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        activity.findViewById(R.id.btnNoticeByOfficer).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void officerNoticesAreGroupedByTambolAndARowOpensTheComparison() {
        user("501");
        org("1001", "3", "สิงห์บุรี");
        org("2001", "4", "ค่ายบางระจัน");
        org("3001", "5", "คอทราย");
        org("3002", "5", "บ้านแห");
        org("4001", "6", "หมู่ 4");
        for (int i = 1; i <= 3; i++) {
            farmer("" + i, ("" + i).repeat(13), "null", "false", "false");
            farm("2" + i, "" + i, i < 3 ? "3001" : "3002");
            survey("" + i, "2" + i, "1", "5", "6", "901", "null");
        }

        NoticeByOfficerListActivity activity = Robolectric.buildActivity(NoticeByOfficerListActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals(2, adapter.getGroupCount());
        int small = adapter.getGroup(0).equals("ตำบล บ้านแห จำนวน 1 ราย") ? 0 : 1;
        assertEquals("ตำบล คอทราย จำนวน 2 ราย", adapter.getGroup(1 - small));
        assertEquals(2, adapter.getChildrenCount(1 - small));

        list.expandGroup(small);
        View row = adapter.getChildView(small, 0, true, null, list);
        String shown = ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
        assertTrue(shown, shown.startsWith("นาย First3 Last3 (3-3333-33333-33-3)"));
        assertTrue(shown, shown.contains("10  หมู่ 4 ตำบล บ้านแห อำเภอ ค่ายบางระจัน จังหวัด สิงห์บุรี\n"));
        assertTrue(shown, shown.matches("(?s).*\n\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d\nOfficer 901"));

        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(small, 0));
        assertTrue(list.getAdapter().isEnabled(position));
        list.performItemClick(row, position, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompareDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("FarmerId"));
        assertEquals("23", next.getStringExtra("HomeId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void compareShowsHistoryAndCurrentWithColoursAndConfirmSetsStatusOne() {
        user("501");
        FarmAnimalSurveyHistDao hist = new FarmAnimalSurveyHistDao(context);
        for (String[] h : new String[][] {{"1", "1", "5"}, {"2", "11", "4"}, {"3", "59", "2"}}) {
            hist.saveFarmAnimalSurveyHist(new FarmAnimalSurveyHist(h[0], "31", h[1], h[2], "1000",
                    "2015-06-01T00:00:00", "901", "2015-06-19T00:25:15", "Officer 901", "6", "role", "null"));
        }
        survey("1", "31", "1", "3", "6", "901", "null");
        survey("2", "31", "2", "4", "6", "901", "null");
        survey("3", "31", "11", "4", "6", "901", "null");
        survey("4", "32", "1", "9", "6", "901", "null");

        Intent intent = new Intent(context, CompareDataActivity.class).putExtra("FarmerId", "1").putExtra("HomeId", "31");
        CompareDataActivity activity = Robolectric.buildActivity(CompareDataActivity.class, intent).setup().get();

        String[][] expected = {{"txtAnimalAmount1", "5"}, {"txtAnimalAmountValue1", "3"}, {"txtAnimalAmountValue2", "4"},
                {"sumAmount11", "5"}, {"sumValue11", "7"}, {"sumAmount1", "5"}, {"sumValue1", "7"},
                {"sumAmount21", "4"}, {"sumValue21", "4"}, {"sumAmount10", "2"}, {"sumValue10", ""},
                {"totalSumAmount", "11"}, {"totalSumValue", "11"}};
        for (String[] e : expected) {
            assertEquals(e[0], e[1], text(activity, activity.getResources().getIdentifier(e[0], "id", context.getPackageName())));
        }
        assertEquals(Color.RED, colour(activity, R.id.txtAnimalAmountValue1));
        assertEquals(Color.GREEN, colour(activity, R.id.txtAnimalAmountValue2));
        assertEquals(Color.GREEN, colour(activity, R.id.sumValue1));
        assertEquals(Color.RED, colour(activity, R.id.sumValue10));
        assertFalse(activity.findViewById(R.id.sumValue21).getBackground() instanceof ColorDrawable);
        assertFalse(activity.findViewById(R.id.totalSumValue).getBackground() instanceof ColorDrawable);

        Button save = activity.findViewById(R.id.btnSaveAnimalSurvey);
        save.performClick();
        FarmAnimalSurveyDao surveys = new FarmAnimalSurveyDao(context);
        for (FarmAnimalSurvey s : surveys.getFarmAnimalSurveyByHomeId("31")) {
            assertEquals("1", s.getStatus());
        }
        assertEquals("null", surveys.getFarmAnimalSurveyByHomeId("32").get(0).getStatus());
        assertEquals("ยืนยันข้อมูลเสร็จสิ้น", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.INVISIBLE, save.getVisibility());
    }

    private int colour(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void surveySavedWithoutStatusIsPendingUploadWhileADownloadedOneKeepsItsStatus() {
        survey("1", "41", "1", "2", "6", "501", null);
        survey("2", "41", "2", "2", "6", "901", "null");
        FarmAnimalSurveyDao dao = new FarmAnimalSurveyDao(context);
        assertEquals("99", dao.getFarmAnimalSurveyById("1").getStatus());
        assertEquals("null", dao.getFarmAnimalSurveyById("2").getStatus());
        assertEquals(1, dao.getFarmAnimalSurveyForSyncUp().size());
    }
}
