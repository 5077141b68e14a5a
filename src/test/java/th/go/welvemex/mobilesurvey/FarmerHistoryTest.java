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

import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyHistDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;

@RunWith(RobolectricTestRunner.class)
public class FarmerHistoryTest {

    static Intent farm(Class<?> screen, String homeId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("FarmerId", "18").putExtra("HomeId", homeId);
    }

    @Test
    public void surveySavesCountsKeepsTheOldSurveyAsHistoryAndReturnsOk() {
        new UserProfileDao(RuntimeEnvironment.getApplication()).loadDammyData();
        RuntimeEnvironment.getApplication().getSharedPreferences("CURRENTUSER", 0).edit()
                .putString("current_userid", "7").putString("current_username", "officer")
                .putString("current_roleId", "6").commit();
        FarmAnimalSurveyDao surveys = new FarmAnimalSurveyDao(RuntimeEnvironment.getApplication());
        surveys.saveFarmAnimalSurvey(new FarmAnimalSurvey("5", "3", "1", "3", "3000", null, "", null, null, null, "1"));

        FarmerHistoryDetailActivity activity =
                Robolectric.buildActivity(FarmerHistoryDetailActivity.class, farm(FarmerHistoryDetailActivity.class, "3")).setup().get();
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.layoutAnimalPrices);
        EditText cattle = (EditText) rows.getChildAt(1);
        assertEquals("3", cattle.getText().toString());
        cattle.setText("4");
        ((EditText) rows.getChildAt(3)).setText("2");
        ((EditText) rows.getChildAt(5)).setText("0");
        activity.findViewById(R.id.btnSaveAnimalSurvey).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("3", new FarmAnimalSurveyHistDao(activity).getFarmAnimalSurveyHistById("5").getAnimalAmount());
        List<FarmAnimalSurvey> saved = surveys.getFarmAnimalSurveyByHomeId("3");
        assertEquals(2, saved.size());
        assertEquals("1", saved.get(0).getAnimalPricesId());
        assertEquals("4", saved.get(0).getAnimalAmount());
        assertEquals(4000.0, Double.parseDouble(saved.get(0).getAnimalValues()), 0);
        assertEquals("officer", saved.get(0).getModifyName());
        assertEquals("2", saved.get(1).getAnimalPricesId());
        assertEquals(2, surveys.getFarmAnimalSurveyForSyncUp().size());
    }

    @Test
    public void historyListAndEditButtonOpenTheSurvey() {
        FarmerHistoryActivity activity =
                Robolectric.buildActivity(FarmerHistoryActivity.class, farm(FarmerHistoryActivity.class, "3")).setup().get();
        activity.findViewById(R.id.btnEditFarmAnimalSurvey).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FarmerHistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("HomeId"));

        ListView list = (ListView) activity.findViewById(R.id.listView1);
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("18", shadowOf(activity).getNextStartedActivity().getStringExtra("FarmerId"));
        assertTrue(activity.isFinishing());
    }
}
