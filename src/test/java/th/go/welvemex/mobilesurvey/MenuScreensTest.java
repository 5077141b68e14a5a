package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import th.go.welvemex.mobilesurvey.dao.AnimalPricesDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.entity.AnimalPrices;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;

/** The menu after login (J7), the report (J8) and the mode screen (J11). */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void survey(String id, String homeId, String priceId, String amount, String userId) {
        new FarmAnimalSurveyDao(context).saveFarmAnimalSurvey(
                new FarmAnimalSurvey(id, homeId, priceId, amount, "0", "", userId, "", "6", "", null));
    }

    @Test
    public void reportListsTheUsersTotalsPerAnimalType() {
        AnimalPricesDao prices = new AnimalPricesDao(context);
        prices.saveAnimalPrices(new AnimalPrices("1", "1", "โคเนื้อ", "1", "โคพื้นเมือง", "1", "ผู้", "", "", "1000", "99"));
        prices.saveAnimalPrices(new AnimalPrices("2", "2", "สุกร", "1", "สุกรขุน", "", "", "", "", "500", "99"));
        prices.saveAnimalPrices(new AnimalPrices("3", "3", "ไก่", "1", "ไก่ไข่", "", "", "", "", "50", "99"));
        survey("1", "10", "1", "3", "7");
        survey("2", "11", "1", "4", "7");
        survey("3", "11", "2", "5", "7");
        survey("4", "12", "3", "9", "8");

        Intent intent = new Intent(context, ReportActivity.class).putExtra("userid", "7");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ListView list = report.findViewById(R.id.listReport);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("โคเนื้อ โคพื้นเมือง ผู้ : 7", list.getAdapter().getItem(0));
        assertEquals("สุกร สุกรขุน : 5", list.getAdapter().getItem(1));
        report.findViewById(R.id.btnBack).performClick();
        assertTrue(report.isFinishing());
    }
}
