/*
 * Robolectric tests for the farmer, company and agency detail screens and for the offline farmer
 * list that adds farmers read from an ID card. setUp stores a user and the whole Organize table
 * from stubs/server/seed.json, registers a camera app and makes AsyncTasks run at once on the
 * calling thread, so a screen's work is done within the click that starts it. Helpers build farmer
 * rows, open a screen by FarmerId, take a photo, read a TextView, write a card file and run the
 * reader. The tests check what the screens show, what the DAOs stored and, for the upload, the
 * server's rows.
 */
package th.go.welvemex.mobilesurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import surveyserver.SurveyServer;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.InformantDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.Informant;
import th.go.welvemex.mobilesurvey.entity.UserProfile;
import th.go.welvemex.mobilesurvey.smartcard.ReadSmartCardActivity;

/** J20 company and agency detail, J21 farmer detail, J22 offline farmer list with the ID card reader. */
@RunWith(RobolectricTestRunner.class)
public class FarmerDetailAndListTest {

    /**
     * The Robolectric application, the Context for every DAO here.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started in setUp before each test, stopped in tearDown after it.
     */
    SurveyServer server;

    /** The server's officer and address tree on the device, as after install and log-in; a camera app. */
    @Before
    public void setUp() throws Exception {
        // Points the app at the new server, grants the permissions and sets the SIM's subscriber
        // id.
        server = AppHost.server();
        UserProfile user = new UserProfile();
        user.setUserId("3f2a9c4e-5b1d-4e7a-9c1f-2a6b8d0e4f51");
        user.setUserName("officer5");
        user.setPassword("pass5555");
        new UserProfileDao(app).saveUserProfile(user);
        // The path is relative to the working directory, so the tests must run from the project
        // root. seed.json keeps each table as a list of column names plus rows of bare values.
        JsonObject organize = JsonParser.parseReader(new FileReader("stubs/server/seed.json")).getAsJsonObject()
                .getAsJsonObject("tables").getAsJsonObject("Organize");
        JsonArray columns = organize.getAsJsonArray("columns"), rows = new JsonArray();
        // Each row is paired by index with the column names. For example, columns [OrganizeID,
        // OrgName] and row [41, name] become {OrganizeID:41, OrgName:name}, the form
        // bulkInsertsaveOrganize reads. A row shorter than columns makes get(i) throw.
        for (JsonElement row : organize.getAsJsonArray("rows")) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < columns.size(); i++) o.add(columns.get(i).getAsString(), row.getAsJsonArray().get(i));
            rows.add(o);
        }
        new OrganizeDao(app).bulkInsertsaveOrganize(rows.toString());
        // A camera activity answering ACTION_IMAGE_CAPTURE in the default category, so the
        // screens' capture intents resolve.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // Each AsyncTask's work now runs synchronously on the caller's thread, so its result is
        // stored before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The camera folder exists before any screen takes a photo.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds an unsaved FarmerProfile. The citizen id also serves as tax id, the house number is
     * always "12", soi, road and village are empty, and moo, tambol, amphur and province are
     * organize ids such as "41111", "4111", "411", "41".
     */
    static FarmerProfile farmer(String id, String citizenId, String name, String moo, String tambol, String amphur, String province) {
        FarmerProfile f = new FarmerProfile();
        f.setFarmerId(id);
        f.setCitizenId(citizenId);
        f.setTaxId(citizenId);
        f.setFirstname(name);
        f.setHomeno("12");
        f.setMoo(moo);
        f.setSoi("");
        f.setRoad("");
        f.setVillage("");
        f.setTambol(tambol);
        f.setAmphur(amphur);
        f.setProvince(province);
        return f;
    }

    /**
     * Opens a screen with only the FarmerId extra; setup() takes it through create, start and
     * resume before returning.
     */
    static <T extends Activity> T start(Class<T> screen, String farmerId) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("FarmerId", farmerId)).setup().get();
    }

    /** The officer takes a photo with the camera app for the picture under the given button. */
    static void takePhoto(Activity activity, int button) {
        // Item 0 of the picture dialog is the camera. The activity's latest started intent is then
        // answered with a 40×30 thumbnail in "data", as a camera app returns it.
        activity.findViewById(button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, photo);
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void farmerDetailShowsTheFarmerItsCardColourAndHousematesFromTheServerAndStoresANewPhoto() {
        FarmerProfile f = farmer("101", "3500100123457", "สมชาย", "41111", "4111", "411", "41");
        f.setTitle("1");
        f.setLastname("ใจดี");
        // Stored with a time part; the screen shows day/month/year, so "2510-03-15T00:00:00"
        // becomes "15/03/2510".
        f.setBirthday("2510-03-15T00:00:00");
        f.setHomeId("50010012345");
        f.setIsCancel("false");
        f.setIsDead("true");
        // Save the farmer with IsDead "true" and IsCancel "false"; the card colour checked below
        // depends on these flags.
        new FarmerProfileDao(app).saveFarmerProfile(f);

        Activity activity = start(FarmerDetailActivity.class, "101");
        // The 13 digits are grouped 1-4-5-2-1: 3500100123457 → 3-5001-00123-45-7.
        assertEquals("3-5001-00123-45-7", text(activity, R.id.txtTaxId));
        assertEquals("นาย สมชาย ใจดี", text(activity, R.id.txtCompanyName));
        assertEquals("15/03/2510", text(activity, R.id.txtBirthday));
        assertEquals("12 หมู่ที่ 01 - บ้านป่าแพ่ง   ", text(activity, R.id.txtAddress1));
        assertEquals(" ตำบลศรีภูมิ อำเภอเมืองเชียงใหม่ จังหวัดเชียงใหม่", text(activity, R.id.txtAddress2));
        GradientDrawable card = (GradientDrawable) activity.findViewById(R.id.imgCardType).getBackground();
        assertEquals(0xFFC62828, card.getColor().getDefaultColor());
        // Only farmer 101 is stored locally, so the housemate count and row come from the server
        // for home id 50010012345.
        assertEquals("(2 คน)", text(activity, R.id.txtFarmerInAddressAmount));
        ListView housemates = (ListView) activity.findViewById(R.id.listView);
        assertEquals("สมศรี ใจดี : 3-5001-00123-46-5", ((Map<?, ?>) housemates.getAdapter().getItem(0)).get("address"));

        takePhoto(activity, R.id.btnEditImageProfile);
        // The camera photo is stored on the farmer's own profile row.
        String photo = new FarmerProfileDao(app).getFarmerProfileByFarmerId("101").getImageProfile();
        assertNotNull(photo);
        // a picture from a gallery that serves it only as content replaces it
        activity.findViewById(R.id.btnEditImageProfile).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        FarmerAddressTest.galleryPicture(activity);
        // Picking from the gallery overwrites the stored photo with a different value.
        assertNotEquals(photo, new FarmerProfileDao(app).getFarmerProfileByFarmerId("101").getImageProfile());
        activity.findViewById(R.id.btnBack).performClick();
        // Back returns with autoSync set, so the next screen starts a sync.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("autoSync", false));
    }

    /** An organisation and its informant, both at the same moo, opened on its detail screen. */
    <T extends Activity> T organisation(Class<T> screen, String id, String taxId, String name, String type, String informant,
            String moo, String tambol, String amphur, String province) {
        // The organisation is a FarmerProfile row with a company type. Its informant shares its id
        // and farmerId and lives at the same moo, tambol, amphur and province, but at house number
        // 20.
        FarmerProfile organisation = farmer(id, taxId, name, moo, tambol, amphur, province);
        organisation.setCompanyType(type);
        new FarmerProfileDao(app).saveFarmerProfile(organisation);
        Informant i = new Informant();
        i.setId(id);
        i.setfarmerId(id);
        i.setfirstname(informant);
        i.setlastname("สุขใจ");
        i.sethomeno("20");
        i.setmoo(moo);
        i.setsoi("");
        i.setroad("");
        i.setvillage("");
        i.settambol(tambol);
        i.setamphur(amphur);
        i.setprovince(province);
        new InformantDao(app).saveInformant(i);
        return start(screen, id);
    }

    @Test
    public void companyDetailShowsTheCompanyAndItsInformantAndStoresTheInformantPhoto() {
        // Type "3" appears on screen as its name, not its code.
        Activity activity = organisation(CompanyDetailActivity.class, "201", "0505561001234", "บริษัท ฟาร์มสุขใจ จำกัด", "3", "วีระ",
                "41211", "4121", "412", "41");
        assertEquals("0505561001234", text(activity, R.id.txtTaxId));
        assertEquals("บริษัท ฟาร์มสุขใจ จำกัด", text(activity, R.id.txtCompanyName));
        assertEquals("บริษัทจำกัด", text(activity, R.id.txtCompanyType));
        assertEquals("12 หมู่ที่ 01 - บ้านสันทรายหลวง   ", text(activity, R.id.txtAddress1));
        // The informant text is the full name, a line break, then house number, moo, tambol,
        // amphur and province names taken from the seed address tree.
        assertEquals("วีระ สุขใจ \nบ้านเลขที่ 20 หมู่ที่ 01 - บ้านสันทรายหลวง     ตำบลสันทรายหลวง อำเภอสันทราย จังหวัดเชียงใหม่",
                text(activity, R.id.txtInforment));

        takePhoto(activity, R.id.btnEditImageProfileInformant);
        Informant stored = new InformantDao(app).getInformantByFarmerId("201");
        assertNotNull(stored.getimageProfile());
        // Storing the informant's photo also sets its status to 99, pending upload.
        assertEquals("99", stored.getStatus());
        // a picture from a gallery that serves it only as content replaces it
        activity.findViewById(R.id.btnEditImageProfileInformant).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        FarmerAddressTest.galleryPicture(activity);
        assertNotEquals(stored.getimageProfile(), new InformantDao(app).getInformantByFarmerId("201").getimageProfile());
        // Accept opens the next screen for the same FarmerId.
        activity.findViewById(R.id.btnAccept).performClick();
        assertEquals("201", shadowOf(activity).getNextStartedActivity().getStringExtra("FarmerId"));
    }

    @Test
    public void agencyDetailShowsTheAgencyAndItsInformantAndStoresTheAgencyPhoto() {
        // Type "7" in another province of the seed tree, 42, with its own moo chain.
        Activity activity = organisation(AgencyDetailActivity.class, "301", "0994000123456", "ศูนย์วิจัยและบำรุงพันธุ์สัตว์ป่าซาง", "7",
                "พิมพ์ใจ", "42214", "4221", "422", "42");
        assertEquals("สถาบันการศึกษา", text(activity, R.id.txtCompanyType));
        assertEquals("12 หมู่ที่ 04 - บ้านป่าซางน้อย   ", text(activity, R.id.txtAddress1));
        assertTrue(text(activity, R.id.txtInforment).startsWith("พิมพ์ใจ สุขใจ \nบ้านเลขที่ 20 หมู่ที่ 04 - บ้านป่าซางน้อย"));

        // For an agency, the photo goes on the agency's profile row, not on its informant.
        takePhoto(activity, R.id.btnEditImageProfile);
        String photo = new FarmerProfileDao(app).getFarmerProfileByFarmerId("301").getImageProfile();
        assertNotNull(photo);
        activity.findViewById(R.id.btnEditImageProfile).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        FarmerAddressTest.galleryPicture(activity);
        String picked = new FarmerProfileDao(app).getFarmerProfileByFarmerId("301").getImageProfile();
        assertNotEquals(photo, picked);

        // the screen is recreated while the camera is open; the photo still goes to the agency
        ActivityController<AgencyDetailActivity> screen = Robolectric.buildActivity(AgencyDetailActivity.class,
                activity.getIntent()).setup();
        screen.get().findViewById(R.id.btnEditImageProfile).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        screen.recreate().get().onActivityResult(AgencyDetailActivity.REQUEST_IMAGE_CAPTURE, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        assertNotEquals(picked, new FarmerProfileDao(app).getFarmerProfileByFarmerId("301").getImageProfile());
    }

    /** What the card in the reader holds, in the stand-in's card file on the device storage. */
    static void insertCard(String citizenId) throws Exception {
        // INFO holds a Thai name padded to 100 characters, an English name padded to 100, then
        // birthdate 25300115, a one-character field and the 11-digit home id 50010099901; '#'
        // separates name parts. The list test expects exactly this birthday and home id on the
        // added farmer.
        String info = String.format("%-100s%-100s%s", "นาย#ทดสอบ##ใจงาม", "Mr.#Test##Jaingam", "25300115" + "1" + "50010099901");
        // The card file holds key=value lines. ADDRESS splits on '#' and ends in tambol, amphur
        // and province names, which must match names in the Organize tree.
        String card = "CID=" + citizenId + "\nINFO=" + info + "\nADDRESS=45#หมู่ที่ 2####ตำบลศรีภูมิ#อำเภอเมืองเชียงใหม่#จังหวัดเชียงใหม่"
                + "\nISSUE_EXPIRE=2560010125700101\n";
        // Overwrites any earlier card, so each call changes what the reader reads next.
        Files.write(new File(Environment.getExternalStorageDirectory(), "thai_id_card.txt").toPath(), card.getBytes(StandardCharsets.UTF_8));
    }

    /** btnAddFarmer opens the card reader; back on the list, its onResume takes what the reader wrote. */
    static Activity addFromCard(ActivityController<FarmerListActivity> list) {
        // The add button starts the reader; building it on that intent must finish it at once,
        // after it has written its result.
        list.get().findViewById(R.id.btnAddFarmer).performClick();
        Intent read = shadowOf(list.get()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(ReadSmartCardActivity.class, read).setup().get().isFinishing());
        // Pausing and resuming the same list runs its onResume, which takes the reader's result.
        list.pause().resume();
        return list.get();
    }

    @Test
    public void offlineListAddsAFarmerFromTheCardOnceAndUploadsIt() throws Exception {
        // An offline farmer with id -1 and moo "0". The list row shows no moo part for it, and -2
        // becomes the next id.
        FarmerProfile stored = farmer("-1", "3500100555013", "เก่า", "0", "4111", "411", "41");
        stored.setLastname("ก่อน");
        stored.setofflineMode("true");
        new FarmerProfileDao(app).saveFarmerProfile(stored);
        ActivityController<FarmerListActivity> list = Robolectric.buildActivity(FarmerListActivity.class).setup();
        ListView rows = (ListView) list.get().findViewById(R.id.listView1);
        assertEquals("3-5001-00555-01-3 เก่า ก่อน\n12   ตำบลศรีภูมิ อำเภอเมืองเชียงใหม่ จังหวัดเชียงใหม่",
                ((Map<?, ?>) rows.getAdapter().getItem(0)).get("address"));

        insertCard("3500100999011");
        Activity after = addFromCard(list);
        // After adding, the list starts itself again to show the new row.
        assertEquals(FarmerListActivity.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
        FarmerProfile added = new FarmerProfileDao(app).getFarmerProfileOffline("3500100999011");
        // -2 is the next negative id below the stored -1.
        assertEquals("-2", added.getFarmerId());
        assertEquals("ทดสอบ", added.getFirstname());
        // The card's birthdate 25300115 is stored as 2530-01-15T00:00:00.
        assertEquals("2530-01-15T00:00:00", added.getBirthday());
        // The card's moo 2 under tambol 4111 maps to organize id 41112.
        assertEquals("41112", added.getMoo());
        assertEquals("50010099901", added.getHomeId());

        // The same card again is refused with a message, and the count stays at two.
        addFromCard(Robolectric.buildActivity(FarmerListActivity.class).setup());
        assertEquals("มีเกษตรกรรายนี้อยู่ในระบบแล้ว", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, new FarmerProfileDao(app).getAllFarmerProfileOffline().size());

        // a card from a province the device has no address tree for is refused with a word
        insertCard("3500100999029");
        File card = new File(Environment.getExternalStorageDirectory(), "thai_id_card.txt");
        // Swaps the province name for one whose tree the seed does not hold on the device, so no
        // address ids can be found.
        Files.write(card.toPath(), new String(Files.readAllBytes(card.toPath()), StandardCharsets.UTF_8)
                .replace("จังหวัดเชียงใหม่", "จังหวัดน่าน").getBytes(StandardCharsets.UTF_8));
        addFromCard(Robolectric.buildActivity(FarmerListActivity.class).setup());
        assertEquals("ไม่สามารถเพิ่มเกษตรกรจากข้อมูลบัตรได้", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refused card adds no row; the count is still two.
        assertEquals(2, new FarmerProfileDao(app).getAllFarmerProfileOffline().size());

        Activity fresh = Robolectric.buildActivity(FarmerListActivity.class).setup().get();
        // The sync button starts SyncActivity. Building it from that intent and idling the main
        // looper runs the upload.
        fresh.findViewById(R.id.btnSyncup).performClick();
        Robolectric.buildActivity(SyncActivity.class, shadowOf(fresh).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<Map<String, Object>> uploaded = server.rows("FarmerProfile");
        // The card farmer reached the server, and afterwards no offline farmer stays on the
        // device.
        assertTrue(uploaded.stream().anyMatch(r -> "3500100999011".equals(r.get("CitizenId"))));
        assertEquals(0, new FarmerProfileDao(app).getAllFarmerProfileOffline().size());
    }
}
