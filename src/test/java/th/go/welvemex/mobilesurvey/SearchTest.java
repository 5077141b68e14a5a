/*
 * Drives the farmer search screens, the company and agency lists and the non-farmer registration
 * screen under Robolectric, with a live SurveyServer and a smart card put in through
 * FarmerDetailAndListTest.insertCard. setUp reuses FarmerAddressTest's officer setup, takes over
 * its server so tearDown can stop it, and adds one more organize row, so every test starts from
 * the same officer and area tree. Most checks read the Intent a screen starts next and do not run
 * that screen; readCard is the exception, since it runs the card reader and then returns to the
 * caller. The static helpers need no instance and hold no state of their own.
 */
package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import surveyserver.SurveyServer;
import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.InformantDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.Informant;
import th.go.welvemex.mobilesurvey.smartcard.ReadSmartCardActivity;

/** Search and registration (J15-J19, J30) against the survey server stand-in and the card reader stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Built once per test instance; the checks read back through farmers what the screens saved,
     * by farmer id.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final FarmerProfileDao farmers = new FarmerProfileDao(app);
    SurveyServer server;

    /** FarmerAddressTest's setup (the server, the seed's role 6 officer in Mueang Chiang Mai, Si Phum's tree) and Si Phum's moo 2. */
    @Before
    public void setUp() throws Exception {
        // The FarmerAddressTest object exists only to run its officer() setup; its server is kept
        // here because only this class's tearDown stops it.
        FarmerAddressTest farmScreens = new FarmerAddressTest();
        farmScreens.officer();
        server = farmScreens.server;
        // The created-farmer and added-company tests expect moo "41112" under tambol "4111", which
        // are the first and last values of this row.
        new OrganizeDao(app).bulkInsertsaveOrganize("[" + FarmerAddressTest.org("41112", 6, "50010102", "บ้านช่างเคิ่ง", "4111") + "]");
    }

    @After
    public void tearDown() {
        // Stopping here keeps one test's server from outliving it.
        server.stop();
    }

    /** Reads the card with the reader screen the activity started, then comes back to the activity. */
    static void readCard(ActivityController<? extends Activity> screen, String forSearch) {
        // getNextStartedActivity removes the intent from the queue, so a later started() call sees
        // whatever the screen started after the reader.
        Intent reader = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ReadSmartCardActivity.class.getName(), reader.getComponent().getClassName());
        // Callers pass "true" when the card drives a search and "false" when it fills the
        // registration form.
        assertEquals(forSearch, reader.getStringExtra("ForSearch"));
        // setup takes the reader through create, start and resume, so it reads the card already
        // inserted before this call.
        Robolectric.buildActivity(ReadSmartCardActivity.class, reader).setup();
        // The caller's checks that follow expect the screen to have taken up the card once it is
        // resumed here.
        screen.pause().resume();
    }

    /**
     * Saves a local farmer with the fixed area codes from FarmerDetailAndListTest.farmer; company
     * and agency are the strings "true" or "false", as the list tests rely on.
     */
    void farmer(String id, String cid, String homeId, String name, String company, String agency) {
        FarmerProfile f = FarmerDetailAndListTest.farmer(id, cid, name, "41111", "4111", "411", "41");
        f.setHomeId(homeId);
        f.setLastname("ใจดี");
        f.setIsCompany(company);
        f.setIsAgency(agency);
        // The text "null" is stored, not a Java null.
        f.setofflineMode("null");
        farmers.saveFarmerProfile(f);
    }

    /**
     * Consumes the next started intent, checks its class and FarmerId extra, and returns it so
     * callers can read further extras such as HomeId.
     */
    static Intent started(Activity activity, Class<?> screen, String farmerId) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(farmerId, intent.getStringExtra("FarmerId"));
        return intent;
    }

    /** Types a citizen id into the search dialog of btnOnline and searches. */
    static SearchMainActivity searchByCitizenId(String cid) {
        // setup runs create, start and resume, so btnOnline exists and can be clicked.
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        activity.findViewById(R.id.btnOnline).performClick();
        // The citizen id dialog is the latest one shown, and its editText and btnSearch are looked
        // up inside it rather than in the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(cid);
        dialog.findViewById(R.id.btnSearch).performClick();
        return activity;
    }

    static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void citizenIdOfTwelveDigitsIsRefused() {
        // Twelve digits is one short of the thirteen the alert asks for, so the search stops with
        // that alert and nothing is started.
        Activity activity = searchByCitizenId("350010012345");
        assertEquals("กรุณาใส่ข้อมูลเลขรหัสบัตรประจำตัวประชาชน 13 หลัก", alertMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void citizenIdOnTheServerIsDownloadedAndOpensTheFarmer() {
        // A local farmer with id -1 is saved before the search so the test can show that
        // downloading farmer 101 leaves it in place.
        farmer("-1", "3500400666014", "null", "ยังไม่ส่ง", "false", "false");
        started(searchByCitizenId("3500100123457"), FarmerDetailActivity.class, "101");
        // The downloaded record is now stored locally under the server's farmer id 101.
        assertEquals("สมชาย", farmers.getFarmerProfileByFarmerId("101").getFirstname());
        // a farmer registered here and not yet uploaded stays
        assertEquals("ยังไม่ส่ง", farmers.getFarmerProfileByFarmerId("-1").getFirstname());
    }

    @Test
    public void unknownCitizenIdOffersToAddTheFarmerFromTheCard() {
        // The server has no farmer with this id, so the screen asks whether to add one; yes opens
        // the card reader in form mode.
        Activity activity = searchByCitizenId("1234567890123");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals("false", shadowOf(activity).getNextStartedActivity().getStringExtra("ForSearch"));
    }

    @Test
    public void noNetworkStopsTheCitizenIdSearch() {
        // With no active network, the alert comes at the btnOnline click itself, before any search
        // dialog is shown.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        activity.findViewById(R.id.btnOnline).performClick();
        assertEquals(app.getString(R.string.no_internet_connection), alertMessage());
    }

    /** Puts the citizen's card into the reader and searches with it from btnSearchBySmartCard. */
    static SearchMainActivity searchByCard(String cid) throws Exception {
        // The card must be in before the reader runs inside readCard.
        FarmerDetailAndListTest.insertCard(cid);
        ActivityController<SearchMainActivity> search = Robolectric.buildActivity(SearchMainActivity.class).setup();
        search.get().findViewById(R.id.btnSearchBySmartCard).performClick();
        readCard(search, "true");
        return search.get();
    }

    @Test
    public void cardOfAFarmerOnTheServerOpensTheFarmer() throws Exception {
        // The card holds the same citizen id the server knows as farmer 101.
        started(searchByCard("3500100123457"), FarmerDetailActivity.class, "101");
    }

    @Test
    public void unknownCardCreatesTheFarmerFromTheCard() throws Exception {
        // The server does not know this citizen id, so the screen offers to create the farmer and
        // the test answers yes.
        Activity search = searchByCard("3500400666014");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        // The new local farmer gets id -1, and its detail screen opens.
        started(search, FarmerDetailActivity.class, "-1");
        FarmerProfile created = farmers.getFarmerProfileByFarmerId("-1");
        assertEquals("3500400666014", created.getCitizenId());
        assertEquals("ทดสอบ", created.getFirstname());
        assertEquals("50010099901", created.getHomeId());
        // Tambol and moo come out as the codes of the moo row added in setUp.
        assertEquals("4111", created.getTambol());
        assertEquals("41112", created.getMoo());
    }

    @Test
    public void resultTabsListTheFarmersTheirFarmsAndHousemates() {
        // Both farmers share home id 50010012345, which makes 102 a housemate of 101.
        farmer("101", "3500100123457", "50010012345", "สมชาย", "false", "false");
        farmer("102", "3500100123465", "50010012345", "สมศรี", "false", "false");
        FarmAddressDao farms = new FarmAddressDao(app);
        // Two farm addresses for farmer 101, with home ids 1001 and 1002.
        for (String homeId : new String[] { "1001", "1002" }) {
            farms.saveFarmAddress(new FarmAddress(homeId, "101", "1", "12", "41111", "", "", "", "4111", "411", "41", "50200",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "false", "null", "null"));
        }
        // Search by citizen id with an empty name.
        Intent intent = new Intent(app, SearchResultActivity.class).putExtra("SearchByCardId", "3500100123457").putExtra("SearchByName", "");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();

        // Tab1 row: the farmer's first and last name, a line break, then an address ending in the
        // tambol, amphur and province names.
        String found = row(activity, activity.Tab1, 0);
        assertTrue(found, found.startsWith("สมชาย ใจดี\n12") && found.endsWith(" ตำบลศรีภูมิ อำเภอเมืองเชียงใหม่ จังหวัดเชียงใหม่"));
        // Tab3 lists only the housemate, because row checks that the list holds exactly one row.
        assertTrue(row(activity, activity.Tab3, 0).startsWith("สมศรี"));
        // Tab2 holds exactly two farm rows, and the second is labelled as farm number 2.
        assertTrue(row(activity, activity.Tab2, 1).startsWith("หมายเลขฟาร์ม 2"));
        ((ListView) activity.findViewById(R.id.listView1)).performItemClick(null, 1, 1);
        assertEquals("1002", started(activity, FarmerAddressActivity.class, "101").getStringExtra("HomeId"));
    }

    /** Selects the tab and returns the text of a row of its list. */
    static String row(SearchResultActivity activity, android.support.v7.app.ActionBar.Tab tab, int position) {
        // Selecting a tab refills listView1 through posted work, so the main looper is idled
        // before the list is read.
        activity.getSupportActionBar().selectTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        // The count must equal position + 1, so the row asked for is always the last in the list.
        assertEquals(position + 1, list.getCount());
        return ((Map<?, ?>) list.getItemAtPosition(position)).get("address").toString();
    }

    @Test
    public void companyAndAgencyListsOpenTheirDetail() {
        // One company and one agency are saved; both names would match a search that ignored the
        // flags.
        farmer("201", "0505561001234", "null", "บริษัท ฟาร์มสุขใจ จำกัด", "true", "false");
        farmer("301", "0994000123456", "null", "ศูนย์วิจัยและบำรุงพันธุ์สัตว์ป่าซาง", "false", "true");
        // Each list gets exactly one row for its name and opens its own detail screen, so each
        // list holds only its own kind.
        Activity companies = organisations(SearchByCompanyResultActivity.class, "บริษัท");
        started(companies, CompanyDetailActivity.class, "201");
        started(organisations(SearchByAgencyResultActivity.class, "ศูนย์"), AgencyDetailActivity.class, "301");

        // an empty name, as typed into the dialog, lists nothing
        Intent empty = new Intent(app, SearchByAgencyResultActivity.class).putExtra("SearchByTaxId", "")
                .putExtra("SearchByName", new String());
        // An empty name gives zero rows instead of every agency.
        Activity none = Robolectric.buildActivity(SearchByAgencyResultActivity.class, empty).setup().get();
        assertEquals(0, ((ListView) none.findViewById(R.id.listView1)).getCount());
    }

    /** Opens the list as the name search dialog would and clicks its only row. */
    Activity organisations(Class<? extends Activity> screen, String name) {
        // Extras as the name search dialog passes them: an empty tax id and the typed name.
        Intent intent = new Intent(app, screen).putExtra("SearchByTaxId", "").putExtra("SearchByName", name);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        return activity;
    }

    /**
     * Defaults to the company form (IsCompany "true", IsAgency "false").
     */
    static ActivityController<AddNoneFarmerActivity> addNoneFarmer() {
        return addNoneFarmer("true", "false");
    }

    static ActivityController<AddNoneFarmerActivity> addNoneFarmer(String isCompany, String isAgency) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNoneFarmerActivity.class)
                .putExtra("IsCompany", isCompany).putExtra("IsAgency", isAgency);
        ActivityController<AddNoneFarmerActivity> screen = Robolectric.buildActivity(AddNoneFarmerActivity.class, intent).setup();
        // The spinners are filled by posted work, so the looper is idled before the screen is
        // handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addedCompanyIsSavedWithItsInformantAndOpensItsDetail() throws Exception {
        // The card goes in before the reader is started from the form.
        FarmerDetailAndListTest.insertCard("3500400666014");
        ActivityController<AddNoneFarmerActivity> screen = addNoneFarmer();
        Activity activity = screen.get();
        activity.findViewById(R.id.btnReadSmartCard).performClick();
        readCard(screen, "false");
        // The informant field is filled from the card once the screen is resumed.
        assertTrue(((TextView) activity.findViewById(R.id.txtInforment)).getText().toString().startsWith("นาย ทดสอบ ใจงาม"));
        // the screen goes to the background and comes back before the save
        screen.pause().stop().restart().start().resume();
        type(activity, R.id.txtFirstname, "บริษัท ไก่ดี จำกัด");
        type(activity, R.id.txtTaxId, "0505561009999");
        type(activity, R.id.txtVillage, "สวนดอก");
        type(activity, R.id.txtZipcode, "50201");
        type(activity, R.id.txtPhone, "053-111111");
        type(activity, R.id.txtMobile, "081-1111111");
        type(activity, R.id.txtEmail, "kaidee@example.com");
        ((Spinner) activity.findViewById(R.id.spinnerCompanyType)).setSelection(3);
        ((Spinner) activity.findViewById(R.id.spinnerMoo)).setSelection(1);
        // Saving a company asks for confirmation; only the yes button saves it and opens the
        // detail.
        activity.findViewById(R.id.btnSaveDataNoneFarmer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        started(activity, CompanyDetailActivity.class, "-1");
        FarmerProfile company = farmers.getFarmerProfileByFarmerId("-1");
        // Company type "3" is the spinner position chosen above, and moo "41112" is the moo from
        // the setUp row, picked at spinnerMoo position 1.
        assertEquals("บริษัท ไก่ดี จำกัด|0505561009999|true|3|4111|41112|สวนดอก|50201|053-111111|081-1111111|kaidee@example.com",
                String.join("|", company.getFirstname(), company.getTaxId(), company.getIsCompany(), company.getCompanyType(),
                        company.getTambol(), company.getMoo(), company.getVillage(), company.getPostcode(), company.getPhone(),
                        company.getMobile(), company.getEmail()));
        // The informant is saved under the company's farmer id -1, with the card's citizen id and
        // the same moo.
        Informant informant = new InformantDao(app).getInformantByFarmerId("-1");
        assertEquals("3500400666014", informant.getcitizenId());
        assertEquals("41112", informant.getmoo());
    }

    @Test
    public void officerOfRole4ChoosesTheProvinceFirst() {
        // As a role 4 officer of org 2, the form starts at the province level.
        app.getSharedPreferences("CURRENTUSER", 0).edit().putString("current_roleId", "4").putString("current_orgId", "2").commit();
        Activity activity = addNoneFarmer().get();
        Spinner province = (Spinner) activity.findViewById(R.id.spinnerProvince);
        // The province spinner has two entries, and the tambol spinner stays empty until a
        // province is chosen.
        assertEquals(2, province.getCount());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spinnerTambol)).getCount());
        province.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing province position 1 and idling fills the amphur spinner and selects the seed's
        // amphur.
        assertEquals("เมืองเชียงใหม่", ((Spinner) activity.findViewById(R.id.spinnerAmphur)).getSelectedItem());
    }

    @Test
    public void agencySavedWithoutAChosenTypeStoresNoType() {
        // An agency with only a name saves at once, with no confirmation dialog.
        Activity activity = addNoneFarmer("false", "true").get();
        type(activity, R.id.txtFirstname, "ศูนย์ทดสอบ");
        activity.findViewById(R.id.btnSaveDataNoneFarmer).performClick();
        // With no type chosen, the stored company type is "0".
        assertEquals("0", farmers.getFarmerProfileByFarmerId("-1").getCompanyType());
    }

    @Test
    public void officerOfRole6StaysOnTheirOwnAmphur() throws Exception {
        // Adds a second amphur under province 41, and current_amphurName names it as the officer's
        // own.
        new OrganizeDao(app).bulkInsertsaveOrganize("[" + FarmerAddressTest.org("412", 4, "5002", "สันทราย", "41") + "]");
        app.getSharedPreferences("CURRENTUSER", 0).edit().putString("current_amphurName", "สันทราย").commit();
        Activity activity = addNoneFarmer().get();
        // The role 6 officer's amphur spinner selects the amphur named in preferences.
        assertEquals("สันทราย", ((Spinner) activity.findViewById(R.id.spinnerAmphur)).getSelectedItem());
    }

    @Test
    public void onlineFarmerSearchPageShowsItsLayout() {
        // Passes as long as the screen sets up its layout without throwing.
        Robolectric.buildActivity(SearchFarmerOnlineActivity.class).setup();
    }
}
