/*
 * Robolectric tests of the menu after login, the mode screen and the report screen. Each test
 * builds one activity, clicks its buttons, and checks the screen started (through AppHost.opens),
 * the dialog shown, or the preferences the menu writes.
 */
package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import th.go.welvemex.mobilesurvey.dao.AnimalPricesDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.UserOrgDao;
import th.go.welvemex.mobilesurvey.entity.AnimalPrices;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;
import th.go.welvemex.mobilesurvey.entity.UserOrg;

/** The menu after login (J7), the report (J8) and the mode screen (J11). */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Clicks a status icon; returns its dialog, shown. */
    private Dialog dialogOf(View icon) {
        icon.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuShowsTheUserOpensItsScreensAndSignsOut() {
        // A UserOrg for user 7 with role 6. The menu copies that role into CURRENTUSER, as the
        // current_roleId check shows.
        new UserOrgDao(context).saveUserOrg(new UserOrg("", "7", "411", "เมืองเชียงใหม่", "41", "เชียงใหม่", "6", "411"));
        Intent intent = new Intent(context, AfterLoginActivity.class).putExtra("username", "officer6").putExtra("userid", "7");
        AfterLoginActivity menu = Robolectric.buildActivity(AfterLoginActivity.class, intent).setup().get();
        SharedPreferences user = context.getSharedPreferences("CURRENTUSER", 0);

        assertEquals("officer6", ((TextView) menu.findViewById(R.id.txtCurrentUserName)).getText().toString());
        assertEquals("6", user.getString("current_roleId", null));
        assertEquals(SearchMainActivity.class.getName(), AppHost.opens(menu, menu.findViewById(R.id.btnSearch)));
        assertEquals(SyncActivity.class.getName(), AppHost.opens(menu, menu.findViewById(R.id.btnSync)));
        assertEquals(NoticeMainActivity.class.getName(), AppHost.opens(menu, menu.findViewById(R.id.btnNotice)));
        menu.findViewById(R.id.btnReport).performClick();
        // The report button passes the user id from the login intent on to the screen it starts.
        assertEquals("7", shadowOf(menu).getNextStartedActivity().getStringExtra("userid"));

        // The online dialog is dismissed, the offline dialog closed by its Ok, and Yes in the
        // Wi-Fi dialog opens the sync screen.
        dialogOf(menu.findViewById(R.id.btnOnline)).dismiss();
        dialogOf(menu.findViewById(R.id.btnOffline)).findViewById(R.id.btnOk).performClick();
        assertEquals(SyncActivity.class.getName(), AppHost.opens(menu, dialogOf(menu.findViewById(R.id.btnWifi)).findViewById(R.id.btnYes)));

        menu.findViewById(R.id.btnSignout).performClick();
        // Signing out blanks current_userid rather than removing it, then finishes the menu.
        assertEquals("", user.getString("current_userid", null));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void modeScreenFadesInShowsTheModeDialogsAndOpensSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The fade-in animation is already started once setup completes.
        assertTrue(main.animFadein instanceof AlphaAnimation && main.animFadein.hasStarted());
        dialogOf(main.findViewById(R.id.btnWifi)).findViewById(R.id.btnNo).performClick();
        assertEquals(SearchMainActivity.class.getName(), AppHost.opens(main, main.findViewById(R.id.btnSearchFarmer)));
    }

    /**
     * Saves a survey with value "0"; only id, home, price, amount and user vary between calls.
     */
    private void survey(String id, String homeId, String priceId, String amount, String userId) {
        new FarmAnimalSurveyDao(context).saveFarmAnimalSurvey(
                new FarmAnimalSurvey(id, homeId, priceId, amount, "0", "", userId, "", "6", "", null));
    }

    @Test
    public void reportListsTheUsersTotalsPerAnimalType() {
        AnimalPricesDao prices = new AnimalPricesDao(context);
        // Three price rows; only the first has its third name part filled, the others leave it
        // blank.
        prices.saveAnimalPrices(new AnimalPrices("1", "1", "โคเนื้อ", "1", "โคพื้นเมือง", "1", "ผู้", "", "", "1000", "99"));
        prices.saveAnimalPrices(new AnimalPrices("2", "2", "สุกร", "1", "สุกรขุน", "", "", "", "", "500", "99"));
        prices.saveAnimalPrices(new AnimalPrices("3", "3", "ไก่", "1", "ไก่ไข่", "", "", "", "", "50", "99"));
        survey("1", "10", "1", "3", "7");
        survey("2", "11", "1", "4", "7");
        survey("3", "11", "2", "5", "7");
        // User 7 has 3 + 4 = 7 of price 1 and 5 of price 2. Survey 4 belongs to user 8, so price 3
        // gives no line and the list holds two entries.
        survey("4", "12", "3", "9", "8");

        Intent intent = new Intent(context, ReportActivity.class).putExtra("userid", "7");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ListView list = report.findViewById(R.id.listReport);

        assertEquals(2, list.getAdapter().getCount());
        // The label joins the filled name parts with spaces, then " : " and the total. The second
        // label skips its blank parts.
        assertEquals("โคเนื้อ โคพื้นเมือง ผู้ : 7", list.getAdapter().getItem(0));
        assertEquals("สุกร สุกรขุน : 5", list.getAdapter().getItem(1));
        report.findViewById(R.id.btnBack).performClick();
        assertTrue(report.isFinishing());
    }
}
