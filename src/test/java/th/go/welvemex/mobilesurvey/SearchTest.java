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
import android.os.Environment;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import surveyserver.SurveyServer;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.InformantDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.Informant;
import th.go.welvemex.mobilesurvey.entity.UserProfile;
import th.go.welvemex.mobilesurvey.smartcard.ReadSmartCardActivity;

/** Search and registration (J15-J19, J30) against the survey server stand-in and the card reader stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    final Application app = RuntimeEnvironment.getApplication();
    final FarmerProfileDao farmers = new FarmerProfileDao(app);
    SurveyServer server;

    static String org(String id, int level, String code, String name, String parent, String zip) {
        return "{OrganizeID:" + id + ",OrganizeLevelID:" + level + ",OrgCode:'" + code + "',OrgName:'" + name
                + "',OrgNameEng:'',OrgParentID:" + parent + ",OrgSaveUser:'',OrgSaveDate:'',VillageNo:'',Zipcode:'" + zip
                + "',Latitude:'',Longitude:''},";
    }

    /** The server, a logged-in officer of role 6 in Mueang Chiang Mai, and that amphur's address tree (seed ids). */
    @Before
    public void setUp() throws Exception {
        server = SurveyServer.start(0);
        AppSettingDao settings = new AppSettingDao(app);
        AppSetting setting = settings.getAppSetting();
        setting.setAPI_URL(server.url());
        settings.saveAppSetting(setting);
        UserProfile user = new UserProfile();
        user.setUserId("3f2a9c4e");
        user.setUserName("officer6");
        user.setPassword("pass6666");
        new UserProfileDao(app).saveUserProfile(user);
        officer("6");
        new OrganizeDao(app).bulkInsertsaveOrganize("[" + org("41", 3, "50", "เชียงใหม่", "2", "50000")
                + org("411", 4, "5001", "เมืองเชียงใหม่", "41", "50000") + org("4111", 5, "500101", "ศรีภูมิ", "411", "50200")
                + org("41111", 6, "50010101", "บ้านป่าแพ่ง", "4111", "50200")
                + org("41112", 6, "50010102", "บ้านช่างเคิ่ง", "4111", "50200") + "]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void officer(String role) {
        app.getSharedPreferences("CURRENTUSER", 0).edit().putString("current_userid", "3f2a9c4e")
                .putString("current_roleId", role).putString("current_orgId", "2")
                .putString("current_provinceName", "เชียงใหม่").putString("current_amphurName", "เมืองเชียงใหม่").commit();
    }

    /** Puts a Thai ID card of this citizen (living in Si Phum, moo 1) into the reader stand-in. */
    static void card(String cid) throws Exception {
        String thai = String.format("%-100s", "นาย#วีระ##สุขใจ"), eng = String.format("%-100s", "Mr.#Weera##Sukjai");
        Files.write(new File(Environment.getExternalStorageDirectory(), "thai_id_card.txt").toPath(), ("CID=" + cid
                + "\nINFO=" + thai + eng + "25150505" + "1" + "50010012399"
                + "\nADDRESS=20#หมู่ที่ 1#-#-#-#ตำบลศรีภูมิ#อำเภอเมืองเชียงใหม่#จังหวัดเชียงใหม่"
                + "\nISSUE_EXPIRE=2560010120700101\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Reads the card with the reader screen the activity started, then comes back to the activity. */
    static void readCard(ActivityController<? extends Activity> screen, String forSearch) {
        Intent reader = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ReadSmartCardActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(forSearch, reader.getStringExtra("ForSearch"));
        Robolectric.buildActivity(ReadSmartCardActivity.class, reader).setup();
        screen.pause().resume();
    }

    void farmer(String id, String cid, String homeId, String name, String company, String agency) {
        FarmerProfile f = new FarmerProfile();
        f.setFarmerId(id);
        f.setCitizenId(cid);
        f.setTaxId(cid);
        f.setHomeId(homeId);
        f.setFirstname(name);
        f.setLastname("ใจดี");
        f.setIsCompany(company);
        f.setIsAgency(agency);
        f.setHomeno("12");
        f.setMoo("41111");
        f.setTambol("4111");
        f.setAmphur("411");
        f.setProvince("41");
        f.setofflineMode("null");
        farmers.saveFarmerProfile(f);
    }

    static Intent started(Activity activity, Class<?> screen, String farmerId) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(farmerId, intent.getStringExtra("FarmerId"));
        return intent;
    }

    /** Types a citizen id into the search dialog of btnOnline and searches. */
    static SearchMainActivity searchByCitizenId(String cid) {
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        activity.findViewById(R.id.btnOnline).performClick();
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
        Activity activity = searchByCitizenId("350010012345");
        assertEquals("กรุณาใส่ข้อมูลเลขรหัสบัตรประจำตัวประชาชน 13 หลัก", alertMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void citizenIdOnTheServerIsDownloadedAndOpensTheFarmer() {
        started(searchByCitizenId("3500100123457"), FarmerDetailActivity.class, "101");
        assertEquals("สมชาย", farmers.getFarmerProfileByFarmerId("101").getFirstname());
    }

    @Test
    public void unknownCitizenIdOffersToAddTheFarmerFromTheCard() {
        Activity activity = searchByCitizenId("1234567890123");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals("false", shadowOf(activity).getNextStartedActivity().getStringExtra("ForSearch"));
    }

    @Test
    public void noNetworkStopsTheCitizenIdSearch() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        activity.findViewById(R.id.btnOnline).performClick();
        assertEquals(app.getString(R.string.no_internet_connection), alertMessage());
    }

    @Test
    public void cardOfAFarmerOnTheServerOpensTheFarmer() throws Exception {
        card("3500100123457");
        ActivityController<SearchMainActivity> search = Robolectric.buildActivity(SearchMainActivity.class).setup();
        search.get().findViewById(R.id.btnSearchBySmartCard).performClick();
        readCard(search, "true");
        started(search.get(), FarmerDetailActivity.class, "101");
    }

    @Test
    public void unknownCardCreatesTheFarmerFromTheCard() throws Exception {
        card("3500400666014");
        ActivityController<SearchMainActivity> search = Robolectric.buildActivity(SearchMainActivity.class).setup();
        search.get().findViewById(R.id.btnSearchBySmartCard).performClick();
        readCard(search, "true");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        started(search.get(), FarmerDetailActivity.class, "-1");
        FarmerProfile created = farmers.getFarmerProfileByFarmerId("-1");
        assertEquals("3500400666014", created.getCitizenId());
        assertEquals("วีระ", created.getFirstname());
        assertEquals("50010012399", created.getHomeId());
        assertEquals("4111", created.getTambol());
        assertEquals("41111", created.getMoo());
    }

    @Test
    public void resultTabsListTheFarmersTheirFarmsAndHousemates() {
        farmer("101", "3500100123457", "50010012345", "สมชาย", "false", "false");
        farmer("102", "3500100123465", "50010012345", "สมศรี", "false", "false");
        FarmAddressDao farms = new FarmAddressDao(app);
        for (String homeId : new String[] { "1001", "1002" }) {
            farms.saveFarmAddress(new FarmAddress(homeId, "101", "1", "12", "41111", "", "", "", "4111", "411", "41", "50200",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "false", "null", "null"));
        }
        Intent intent = new Intent(app, SearchResultActivity.class).putExtra("SearchByCardId", "3500100123457").putExtra("SearchByName", "");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();

        String found = row(activity, activity.Tab1, 0);
        assertTrue(found, found.startsWith("สมชาย ใจดี\n12") && found.endsWith(" ตำบลศรีภูมิ อำเภอเมืองเชียงใหม่ จังหวัดเชียงใหม่"));
        assertTrue(row(activity, activity.Tab3, 0).startsWith("สมศรี"));
        assertTrue(row(activity, activity.Tab2, 1).startsWith("หมายเลขฟาร์ม 2"));
        ((ListView) activity.findViewById(R.id.listView1)).performItemClick(null, 1, 1);
        assertEquals("1002", started(activity, FarmerAddressActivity.class, "101").getStringExtra("HomeId"));
    }

    /** Selects the tab and returns the text of a row of its list. */
    static String row(SearchResultActivity activity, android.support.v7.app.ActionBar.Tab tab, int position) {
        activity.getSupportActionBar().selectTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        assertEquals(position + 1, list.getCount());
        return ((Map<?, ?>) list.getItemAtPosition(position)).get("address").toString();
    }

    @Test
    public void companyAndAgencyListsOpenTheirDetail() {
        farmer("201", "0505561001234", "null", "บริษัท ฟาร์มสุขใจ จำกัด", "true", "false");
        farmer("301", "0994000123456", "null", "ศูนย์วิจัยและบำรุงพันธุ์สัตว์ป่าซาง", "false", "true");
        Activity companies = organisations(SearchByCompanyResultActivity.class, "บริษัท");
        started(companies, CompanyDetailActivity.class, "201");
        started(organisations(SearchByAgencyResultActivity.class, "ศูนย์"), AgencyDetailActivity.class, "301");
    }

    /** Opens the list as the name search dialog would and clicks its only row. */
    Activity organisations(Class<? extends Activity> screen, String name) {
        Intent intent = new Intent(app, screen).putExtra("SearchByTaxId", "").putExtra("SearchByName", name);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        return activity;
    }

    static ActivityController<AddNoneFarmerActivity> addNoneFarmer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNoneFarmerActivity.class)
                .putExtra("IsCompany", "true").putExtra("IsAgency", "false");
        ActivityController<AddNoneFarmerActivity> screen = Robolectric.buildActivity(AddNoneFarmerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addedCompanyIsSavedWithItsInformantAndOpensItsDetail() throws Exception {
        card("3500400666014");
        ActivityController<AddNoneFarmerActivity> screen = addNoneFarmer();
        Activity activity = screen.get();
        activity.findViewById(R.id.btnReadSmartCard).performClick();
        readCard(screen, "false");
        assertTrue(((TextView) activity.findViewById(R.id.txtInforment)).getText().toString().startsWith("นาย วีระ สุขใจ"));
        type(activity, R.id.txtFirstname, "บริษัท ไก่ดี จำกัด");
        type(activity, R.id.txtTaxId, "0505561009999");
        type(activity, R.id.txtVillage, "สวนดอก");
        type(activity, R.id.txtZipcode, "50201");
        type(activity, R.id.txtPhone, "053-111111");
        type(activity, R.id.txtMobile, "081-1111111");
        type(activity, R.id.txtEmail, "kaidee@example.com");
        ((Spinner) activity.findViewById(R.id.spinnerCompanyType)).setSelection(3);
        ((Spinner) activity.findViewById(R.id.spinnerMoo)).setSelection(1);
        activity.findViewById(R.id.btnSaveDataNoneFarmer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        started(activity, CompanyDetailActivity.class, "-1");
        FarmerProfile company = farmers.getFarmerProfileByFarmerId("-1");
        assertEquals("บริษัท ไก่ดี จำกัด|0505561009999|true|3|4111|41112|สวนดอก|50201|053-111111|081-1111111|kaidee@example.com",
                String.join("|", company.getFirstname(), company.getTaxId(), company.getIsCompany(), company.getCompanyType(),
                        company.getTambol(), company.getMoo(), company.getVillage(), company.getPostcode(), company.getPhone(),
                        company.getMobile(), company.getEmail()));
        Informant informant = new InformantDao(app).getInformantByFarmerId("-1");
        assertEquals("3500400666014", informant.getcitizenId());
        assertEquals("41111", informant.getmoo());
    }

    @Test
    public void officerOfRole4ChoosesTheProvinceFirst() {
        officer("4");
        Activity activity = addNoneFarmer().get();
        Spinner province = (Spinner) activity.findViewById(R.id.spinnerProvince);
        assertEquals(2, province.getCount());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spinnerTambol)).getCount());
        province.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("เมืองเชียงใหม่", ((Spinner) activity.findViewById(R.id.spinnerAmphur)).getSelectedItem());
    }

    @Test
    public void onlineFarmerSearchPageShowsItsLayout() {
        Robolectric.buildActivity(SearchFarmerOnlineActivity.class).setup();
    }
}
