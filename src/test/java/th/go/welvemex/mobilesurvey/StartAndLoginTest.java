/*
 * Tests the first page, the install download, login, change of user and registration against a
 * SurveyServer that AppHost.server() starts before each test and tearDown stops. Login and
 * register reach the server in the background, so next() polls with AppHost.waitUntil until a
 * started intent shows up before reading it. Results are checked through the local DAOs and
 * through the rows the server stored. Some tests stop the server partway to show which steps work
 * offline.
 */
package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import surveyserver.SurveyServer;

import th.go.welvemex.mobilesurvey.dao.AnimalPricesDao;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserOrgDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

/** The start (J1), first-run install (J2), log in (J4), change user (J5) and register (J6) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * The user id the server gives officer5; it keys the stored profile and org and comes back as
     * the userid extra.
     */
    private static final String OFFICER5 = "3f2a9c4e-5b1d-4e7a-9c1f-2a6b8d0e4f51";

    private final Context context = RuntimeEnvironment.getApplication();
    private SurveyServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test.
        server = AppHost.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the name and password and presses the button. */
    private void submit(Activity screen, String username, String password, int button) {
        ((EditText) screen.findViewById(R.id.txtUsername)).setText(username);
        ((EditText) screen.findViewById(R.id.txtPassword)).setText(password);
        screen.findViewById(button).performClick();
    }

    /** Waits for the screen the app opens after its request to the server. */
    private Intent next(Activity screen) {
        // peek leaves the intent in place while waiting; only the following get removes it.
        AppHost.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void firstLoginStoresTheProfileLaterOnesNeedNoServerWrongPasswordRefused() {
        LoginActivity first = login();
        // The first login goes to the server and stores the profile and org locally.
        submit(first, "officer5", "pass5555", R.id.btnLogin);
        Intent menu = next(first);
        assertEquals(AfterLoginActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(OFFICER5, menu.getStringExtra("userid"));
        assertEquals("ประเสริฐ", new UserProfileDao(context).getUserProfile(OFFICER5).getFirstnameThai());
        assertEquals("41", new UserOrgDao(context).getUserOrg(OFFICER5).getProvinceId());

        // With the server stopped, the rest of the test shows that a stored user logs in locally.
        server.stop();
        LoginActivity again = login();
        submit(again, "officer5", "wrong", R.id.btnLogin);
        assertNull(shadowOf(again).getNextStartedActivity());
        // A wrong password opens no screen, shows this alert, and clears the password field.
        assertEquals("ชื่อผู้ใช้งาน หรือ รหัสผ่านไม่ถูกต้อง", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("", ((EditText) again.findViewById(R.id.txtPassword)).getText().toString());
        submit(again, "officer5", "pass5555", R.id.btnLogin);
        // No waiting is needed here, because the offline login starts the menu at once and passes
        // the username.
        assertEquals("officer5", shadowOf(again).getNextStartedActivity().getStringExtra("username"));
    }

    @Test
    public void changeUserAsksThenUploadsAndClears() {
        LoginActivity first = login();
        submit(first, "officer5", "pass5555", R.id.btnLogin);
        next(first);
        FarmerProfile farmer = new FarmerProfile();
        farmer.setFarmerId("-1");
        farmer.setCitizenId("1509900011122");
        farmer.setofflineMode("null");
        // A local farmer with id -1 that has not been uploaded yet.
        new FarmerProfileDao(context).saveFarmerProfile(farmer);

        UserProfileDao profiles = new UserProfileDao(context);
        UserProfile officer = profiles.getUserProfile(OFFICER5);
        // A phone number changed locally, to check below that it reaches the server.
        officer.setPhonenumber("081-0000000");
        profiles.saveUserProfile(officer);

        LoginActivity change = login();
        change.findViewById(R.id.btnChangeUser).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Before the answer, nothing is cleared and the one stored profile remains.
        assertEquals(1, new UserProfileDao(context).getUserProfiles().size());

        // Yes uploads the farmer and the profile, clears both local lists and closes the login
        // screen; the checks then run without waiting.
        ask.findViewById(R.id.btnYes).performClick();
        assertTrue(server.rows("FarmerProfile").stream().anyMatch(r -> "1509900011122".equals(r.get("CitizenId"))));
        assertTrue(new FarmerProfileDao(context).getFarmerProfileForSyncUp().isEmpty());
        assertTrue(new UserProfileDao(context).getUserProfiles().isEmpty());
        assertEquals("081-0000000", server.rows("UserProfile").stream()
                .filter(r -> OFFICER5.equals(r.get("UserId"))).findFirst().get().get("Phonenumber"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void registerRefusesAnEmptyNameElseStoresTheUserAndOpensTheInstall() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty username is refused with an alert and no screen.
        submit(register, "", "pass5555", R.id.btnRegister);
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals("กรุณาใส่ ชื่อผู้ใช้งาน", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        submit(register, "officer5", "pass5555", R.id.btnRegister);
        Intent install = next(register);
        assertEquals(InitialActivity.class.getName(), install.getComponent().getClassName());
        // Registration stores the user locally: the login lookup returns 1 and the org has role 5.
        assertEquals(1, new UserProfileDao(context).getUserProfileLogin("officer5", "pass5555"));
        assertEquals("5", new UserOrgDao(context).getUserOrg(OFFICER5).getRoleId());
        assertEquals(0, AppHost.wifiLocks());

        // a password holding the form's own characters reaches the server as typed
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // &, =, + and % mean something in form encoding; logging in with the same string shows it
        // was stored unchanged.
        submit(again, "officer9", "9&9=9+9%", R.id.btnRegister);
        assertEquals(InitialActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals(1, new UserProfileDao(context).getUserProfileLogin("officer9", "9&9=9+9%"));
    }

    @Test
    public void startInstallsOrganizeAndPricesOnceThenOffersItsButtons() {
        // AppHost.start runs the first page and its install to the end.
        FirstPageActivity first = AppHost.start();

        // The stored API token is AppHost.IMSI.
        assertEquals(AppHost.IMSI, new AppSettingDao(context).getAppSetting().getAPI_TOKEN());
        assertEquals("1", new OrganizeDao(context).getOrganizeById("1").getOrganizeID());
        assertEquals("เชียงใหม่", new OrganizeDao(context).getOrganizeNameByOrganizeID("41"));
        // The install stores 62 animal price rows.
        assertEquals(62, new AnimalPricesDao(context).getAllAnimalPrices().size());
        // opens gives the class name of the screen each button starts.
        assertEquals(SettingActivity.class.getName(), AppHost.opens(first, first.findViewById(R.id.btnShowAppSetting)));
        assertEquals(LoginActivity.class.getName(), AppHost.opens(first, first.findViewById(R.id.btnOnline)));
        assertEquals(FarmerListActivity.class.getName(), AppHost.opens(first, first.findViewById(R.id.btnOffline)));

        // A second start opens no screen because the install is already done.
        FirstPageActivity again = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void installWhoseDownloadFailsSaysSoAndImportsNothing() {
        // With the server down, the install shows a download failure alert, starts nothing and
        // stays open.
        server.stop();
        InitialActivity install = Robolectric.buildActivity(InitialActivity.class).setup().get();

        AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("ดาวน์โหลดข้อมูลไม่สำเร็จ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(install).getNextStartedActivity());
        assertFalse(install.isFinishing());
    }

    @Test
    public void installWithoutNetworkAlertsAndCloses() {
        // With no active network, the install alerts at once; its neutral button closes the
        // screen.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        InitialActivity install = Robolectric.buildActivity(InitialActivity.class).setup().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(alert).getMessage().toString().startsWith(context.getString(R.string.no_internet_connection)));
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppHost.waitUntil(install::isFinishing);
        // Nothing was imported, so the organize lookup for id "1" comes back with a null id.
        assertNull(new OrganizeDao(context).getOrganizeById("1").getOrganizeID());
    }
}
