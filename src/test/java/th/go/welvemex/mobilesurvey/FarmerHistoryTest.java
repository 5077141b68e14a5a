/*
 * Robolectric tests of the farm history screens: a detail screen that edits one farm's animal
 * counts and a list screen that shows that farm's survey snapshots. Each test seeds the local
 * database through the DAOs and builds the activity with the intent from farm. It then drives the
 * views and reads the stored rows back to see what the screen wrote. The detail tests also check
 * that the previous counts reach the history table and that the new rows are queued for upload.
 * The list test checks how history rows are grouped and which intent each button and row starts.
 */
package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyHistDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurveyHist;

@RunWith(RobolectricTestRunner.class)
public class FarmerHistoryTest {

    /**
     * Both screens take this intent. FarmerId is always "18" and HomeId picks the farm, so the
     * detail screen loads the survey rows stored under that home.
     */
    static Intent farm(Class<?> screen, String homeId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("FarmerId", "18").putExtra("HomeId", homeId);
    }

    @Test
    public void surveySavesCountsKeepsTheOldSurveyAsHistoryAndReturnsOk() {
        new UserProfileDao(RuntimeEnvironment.getApplication()).loadDammyData();
        // The saved row's modify name is later expected to be "officer", the current_username
        // stored here. The second detail test sets no user and checks only the amount.
        RuntimeEnvironment.getApplication().getSharedPreferences("CURRENTUSER", 0).edit()
                .putString("current_userid", "7").putString("current_username", "officer")
                .putString("current_roleId", "6").commit();
        FarmAnimalSurveyDao surveys = new FarmAnimalSurveyDao(RuntimeEnvironment.getApplication());
        // One existing survey for home 3: id 5, price id 1, amount 3 and value 3000, which is 1000
        // per head. The history check below looks this row up by id 5 and expects amount 3.
        surveys.saveFarmAnimalSurvey(new FarmAnimalSurvey("5", "3", "1", "3", "3000", null, "", null, null, null, "1"));

        FarmerHistoryDetailActivity activity =
                Robolectric.buildActivity(FarmerHistoryDetailActivity.class, farm(FarmerHistoryDetailActivity.class, "3")).setup().get();
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.layoutAnimalPrices);
        // The test treats the odd children of layoutAnimalPrices (1, 3, 5) as the input boxes.
        // Child 1 is the box prefilled with the stored count of 3.
        EditText cattle = (EditText) rows.getChildAt(1);
        assertEquals("3", cattle.getText().toString());
        cattle.setText("4");
        ((EditText) rows.getChildAt(3)).setText("2");
        ((EditText) rows.getChildAt(5)).setText("0");
        activity.findViewById(R.id.btnSaveAnimalSurvey).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The old amount 3 is found in the history table under survey id 5, so the previous survey
        // is copied there by the save.
        assertEquals("3", new FarmAnimalSurveyHistDao(activity).getFarmAnimalSurveyHistById("5").getAnimalAmount());
        List<FarmAnimalSurvey> saved = surveys.getFarmAnimalSurveyByHomeId("3");
        // Two rows remain, price ids 1 and 2 with counts 4 and 2; the zero in the third box
        // produced none.
        assertEquals(2, saved.size());
        assertEquals("1", saved.get(0).getAnimalPricesId());
        assertEquals("4", saved.get(0).getAnimalAmount());
        // 4000 for 4 head matches the old row's 3000 for 3 head, that is 1000 each.
        assertEquals(4000.0, Double.parseDouble(saved.get(0).getAnimalValues()), 0);
        assertEquals("officer", saved.get(0).getModifyName());
        assertEquals("2", saved.get(1).getAnimalPricesId());
        // Both new rows are reported as pending upload.
        assertEquals(2, surveys.getFarmAnimalSurveyForSyncUp().size());
    }

    @Test
    public void overLongCountCannotBeTypedAndTheSurveyStays() {
        new UserProfileDao(RuntimeEnvironment.getApplication()).loadDammyData();
        FarmAnimalSurveyDao surveys = new FarmAnimalSurveyDao(RuntimeEnvironment.getApplication());
        surveys.saveFarmAnimalSurvey(new FarmAnimalSurvey("5", "3", "1", "3", "3000", null, "", null, null, null, "1"));
        FarmerHistoryDetailActivity activity =
                Robolectric.buildActivity(FarmerHistoryDetailActivity.class, farm(FarmerHistoryDetailActivity.class, "3")).setup().get();
        EditText cattle = (EditText) ((LinearLayout) activity.findViewById(R.id.layoutAnimalPrices)).getChildAt(1);
        // Eleven digits are typed and nine are kept, so the field caps input at 9 characters, and
        // the save stores the capped value.
        cattle.setText("12345678901");
        assertEquals("123456789", cattle.getText().toString());
        activity.findViewById(R.id.btnSaveAnimalSurvey).performClick();
        assertEquals("123456789", surveys.getFarmAnimalSurveyByHomeId("3").get(0).getAnimalAmount());
    }

    @Test
    public void historyListShowsEachSnapshotOfTheFarmOnceAndOpensTheSurvey() {
        FarmAnimalSurveyHistDao history = new FarmAnimalSurveyHistDao(RuntimeEnvironment.getApplication());
        // Four history rows. Ids 1 and 2 share home 3, timestamp and informant; id 3 is home 3 at
        // a later time; id 4 belongs to home 4. The list for home 3 therefore has two entries, one
        // per distinct snapshot, and home 4 is left out.
        history.saveFarmAnimalSurveyHist(new FarmAnimalSurveyHist("1", "3", "1", "2", "2000", null, "7", "2024-02-10T08:30:00", "มาลี", "6", null, "1"));
        history.saveFarmAnimalSurveyHist(new FarmAnimalSurveyHist("2", "3", "2", "4", "4000", null, "7", "2024-02-10T08:30:00", "มาลี", "6", null, "1"));
        history.saveFarmAnimalSurveyHist(new FarmAnimalSurveyHist("3", "3", "1", "1", "1000", null, "8", "2024-03-01T09:00:00", "สมศรี", "6", null, "1"));
        history.saveFarmAnimalSurveyHist(new FarmAnimalSurveyHist("4", "4", "1", "1", "1000", null, "8", "2024-04-01T09:00:00", "สมศรี", "6", null, "1"));
        FarmerHistoryActivity activity =
                Robolectric.buildActivity(FarmerHistoryActivity.class, farm(FarmerHistoryActivity.class, "3")).setup().get();
        // The edit button opens the detail screen for the same home, checked through the started
        // intent.
        activity.findViewById(R.id.btnEditFarmAnimalSurvey).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FarmerHistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("HomeId"));

        ListView list = (ListView) activity.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // Each list item is a map whose "address" entry joins the snapshot's date and informant in
        // the exact format asserted.
        assertEquals("วันที่ : \t 2024-02-10T08:30:00 \n ผู้ให้ข้อมูล : \t มาลี", ((Map<?, ?>) list.getAdapter().getItem(0)).get("address"));
        // The second snapshot's "id" entry is "1", while its history row id is 3, so this value is
        // not the history row id.
        assertEquals("1", ((Map<?, ?>) list.getAdapter().getItem(1)).get("id"));
        assertEquals("วันที่ : \t 2024-03-01T09:00:00 \n ผู้ให้ข้อมูล : \t สมศรี", ((Map<?, ?>) list.getAdapter().getItem(1)).get("address"));
        // Clicking a row starts the next screen with the same FarmerId and finishes the list
        // screen.
        list.performItemClick(null, 0, 0);
        assertEquals("18", shadowOf(activity).getNextStartedActivity().getStringExtra("FarmerId"));
        assertTrue(activity.isFinishing());
    }
}
