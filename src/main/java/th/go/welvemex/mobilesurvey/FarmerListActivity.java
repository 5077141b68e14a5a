/*
 * Lists the farmer profiles kept on the device for offline work and adds new ones from smart card
 * data. onCreate wires the back, sync and add buttons and fills the list through showFarmerList.
 * showFarmerList turns each stored profile into a map holding an id and a two-line text of citizen
 * id, name and address, with each area named through OrganizeDao. Adding a farmer opens the card
 * reader. On return, onResume finds the card result in the SMARTCARDDATA preferences, clears it,
 * passes it to CreateNewFarmer and restarts this activity so the new row appears. On any other
 * resume it just rebuilds the list.
 */
package th.go.welvemex.mobilesurvey;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.UserProfile;
import th.go.welvemex.mobilesurvey.smartcard.ReadSmartCardActivity;

public class FarmerListActivity extends AppCompatActivity {

    Context context = this;
    public UserProfile userProfile;
    UserProfileDao userProfileDao;

    // for web service
    public String TOKEN = "";
    public final String OPERATION_NAME = "sync";
    public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
    public final String SOAP_ACTION = "http://tempuri.org/account";
    public String SOAP_ADDRESS = "";

    FarmerOfflineListAdapter adapter;

    // List view
    ListView list;
    Button btnBack, btnSyncup, btnAddFarmer;
    TextView txtDebug;

    /**
     * One map per shown row. showFarmerList replaces the whole list on each call, so rows never
     * pile up across reloads.
     */
    ArrayList<HashMap<String, String>> farmerList = new ArrayList<HashMap<String, String>>();
    /**
     * Reused as the row being built. Each profile gets a fresh map before it is added, so earlier
     * rows are not overwritten.
     */
    HashMap<String, String> farmer = new HashMap<String, String>();

    /**
     * Keys under which each row stores the farmer id and the display text handed to the adapter.
     */
    static final String KEY_ID = "id";
    static final String KEY_ADDRESS = "address";

    public String USERNAME = "";
    public String PASSWORD = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_list);
        txtDebug = (TextView) findViewById(R.id.txtDebug);

        /************************************************************************************************/
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        /************************************************************************************************/

        // Sync up
        btnSyncup = (Button) findViewById(R.id.btnSyncup);
        btnSyncup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sync needs a network. Without one, only an alert is shown and SyncActivity is
                // not started.
                if (!Utils.checkConnection(context)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            context).create();

                    // Setting Dialog Title
                    alertDialog.setTitle("แจ้งเตือน");

                    // Setting Dialog Message
                    alertDialog.setMessage(getString(R.string.no_internet_connection));

                    // Setting OK Button
                    alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Showing Alert Message
                    alertDialog.show();
                } else {
                    Intent intent = new Intent(context, SyncActivity.class);
                    intent.putExtra("autoSync", true);
                    intent.putExtra("offlineMode", true);
                    startActivity(intent);
                }
            }
        });
        /************************************************************************************************/

        // Add farmer
        btnAddFarmer = (Button) findViewById(R.id.btnAddFarmer);
        btnAddFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The card reader is opened with ForSearch "false". onResume later reads the card
                // data from the SMARTCARDDATA preferences and creates a farmer only when the
                // stored ForSearch is "false".
                Intent intent = new Intent(context, ReadSmartCardActivity.class);
                intent.putExtra("ForSearch", "false");
                intent.putExtra("Mode", "offline");
                startActivity(intent);
            }
        });
        /************************************************************************************************/

        showFarmerList();
    }

    // Load offline farmer profiles into the list view
    public void showFarmerList() {

        HashMap<String, String> map = new HashMap<String, String>();

        OrganizeDao organizeDao = new OrganizeDao(this);
        FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
        // Only the profiles that getAllFarmerProfileOffline returns are shown. A null result
        // leaves the list empty rather than failing.
        List<FarmerProfile> farmerProfiles = farmerProfileDao.getAllFarmerProfileOffline();

        // A fresh list on each call, so calling this from both onCreate and onResume does not
        // duplicate rows.
        farmerList = new ArrayList<HashMap<String, String>>();
        if (farmerProfiles != null) {
            for (int i = 0; i < farmerProfiles.size(); i++) {
                try {
                    FarmerProfile farmerProfile = farmerProfiles.get(i);
                    if (farmerProfile != null) {
                        farmer = new HashMap<String, String>();

                        // adding each child node to HashMap key => value
                        farmer.put(KEY_ID, farmerProfile.getFarmerId());

                        String realMoo = "";
                        // The moo name is looked up only for a real value: blank, the text "null"
                        // and "0" all leave it empty. A null moo throws here, and the catch below
                        // skips that profile.
                        if (!farmerProfile.getMoo().trim().equals("") && !farmerProfile.getMoo().trim().equals("null") && !farmerProfile.getMoo().trim().equals("0")) {
                            realMoo = organizeDao.getMooOrganizeNameByOrganizeID(farmerProfile.getMoo());
                        }

                        // Province "11" gets a different pair of area labels in its address line
                        // and no label before the province name. Every other province uses the
                        // labels of the else branch. Tambol, amphur and province are each turned
                        // into a name by their own OrganizeDao lookup.
                        if (farmerProfile.getProvince().trim().equals("11")) {
                            farmer.put(KEY_ADDRESS, Utils.ConvertToCitizenFormat(farmerProfile.getCitizenId()) + " " + farmerProfile.getFirstname() + " " + farmerProfile.getLastname() + "\n" +
                                    farmerProfile.getHomeno() + " " + realMoo + "  แขวง" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getTambol()) + " เขต" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getAmphur()) + " " + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getProvince()));
                        }
                        else {
                            farmer.put(KEY_ADDRESS, Utils.ConvertToCitizenFormat(farmerProfile.getCitizenId()) + " " + farmerProfile.getFirstname() + " " + farmerProfile.getLastname() + "\n" +
                                    farmerProfile.getHomeno() + " " + realMoo + "  ตำบล" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getTambol()) + " อำเภอ" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getAmphur()) + " จังหวัด" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getProvince()));
                        }

                        farmerList.add(farmer);
                    }
                } catch (Exception e) {
                    // A profile that fails is left out; the profiles after it are still listed.
                    Log.e("Error: ", String.valueOf(e.getMessage()));
                    continue;
                }
            }
        }

        // The adapter is rebuilt from the new list each time, so the view shows the latest load.
        list = (ListView) findViewById(R.id.listView1);
        adapter = new FarmerOfflineListAdapter(this, farmerList);
        list.setAdapter(adapter);

        // Click event for single list row
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An exception here, such as one from a malformed card record, is told to the user. In
        // that case the list is neither restarted nor reloaded.
        try {
            SharedPreferences settings = getSharedPreferences("SMARTCARDDATA", MODE_PRIVATE);
            String FromSmartCardPage = settings.getString("FromSmartCardPage", "false");
            settings.getString("SearchByCardId", "");

            String SmartCardData = settings.getString("SmartCardData", "");
            String ForSearch = settings.getString("ForSearch", "");

            // Returned from the smart card page
            if (FromSmartCardPage.equals("true")) {
                // Reset value
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("FromSmartCardPage", "false");
                editor.putString("SearchByCardId", "");
                editor.putString("SmartCardData", "");
                editor.putString("ForSearch", "");
                editor.commit();

                // Create farmer
                if (ForSearch.equals("false")) {
                    CreateNewFarmer(SmartCardData);
                }

                // Show farmer list
                Intent intent = new Intent(context, FarmerListActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Any other resume, including the first one after onCreate, rebuilds the list so
                // profiles saved elsewhere show up.
                showFarmerList();
            }
        } catch (Exception ex) {
            Utils.alert(context, "ไม่สามารถเพิ่มเกษตรกรจากข้อมูลบัตรได้");
        }
    }

    /**
     * Parses a "|"-separated card record and saves it as a new offline profile unless the citizen
     * id already exists. Fields are read in a fixed order: citizen id, prefix, first name, last
     * name, house number, moo, soi, road, other, tambol, amphur, province, birthday, issue place,
     * home id, expiry date, card number. StringTokenizer merges adjacent "|", so an empty field
     * shifts every later one. Fewer than seventeen tokens throw NoSuchElementException, which
     * onResume turns into an alert.
     */
    public void CreateNewFarmer(String SmartCardData) {
        OrganizeDao organizeDao = new OrganizeDao(this);
        // A fixed user id, not read from any login, is saved as the creator of each profile made
        // here.
        String current_userid = "d8fe509c-39e6-4ac7-8d8f-e97248f19d4a";

        StringTokenizer childDetails = new StringTokenizer(SmartCardData, "|");

        String Citizenid = childDetails.nextToken();
        // Only the first 13 characters count as the citizen id. A shorter token throws
        // StringIndexOutOfBoundsException.
        String RealCitizenid = Citizenid.substring(0, 13);

        String Th_Prefix = childDetails.nextToken();
        // The prefix id stays empty when the prefix matches none of the three known titles. The
        // third title, for example, gives "3".
        String Th_PrefixID = "";
        if (Th_Prefix.equals("นาย")) {
            Th_PrefixID = "1";
        } else if (Th_Prefix.equals("น.ส.")) {
            Th_PrefixID = "2";
        } else if (Th_Prefix.equals("นาง")) {
            Th_PrefixID = "3";
        }

        String Th_Firstname = childDetails.nextToken();
        String Th_Lastname = childDetails.nextToken();
        String addrHomeno = childDetails.nextToken();
        // Every "-" is removed from moo, soi, road and other. For example, "-" becomes "" and
        // "12-3" becomes "123".
        String addrMoo = childDetails.nextToken().replace("-", "");
        String addrSoi = childDetails.nextToken().replace("-", "");
        String addrRoad = childDetails.nextToken().replace("-", "");
        String addrOther = childDetails.nextToken().replace("-", "");

        String addrTambol = childDetails.nextToken();
        String addrAmphur = childDetails.nextToken();
        String addrProvince = childDetails.nextToken();

        String Birthday = childDetails.nextToken();
        // Issue place, expiry date and card number are read only to advance the tokenizer; none of
        // them is saved.
        String Issueplace = childDetails.nextToken();
        String HomeID = childDetails.nextToken();

        String ExpireDate = childDetails.nextToken();
        String IssueCardno = childDetails.nextToken();

        // Areas resolve top-down, each lookup scoped by the parent found before it: province at
        // level 3, amphur at level 4 within it, tambol at level 5, then moo at level 6. The
        // province text loses its last character and its province label before lookup, and the
        // tambol text drops either of its two labels.
        String realProvince = organizeDao.getOrganizeIdByName(addrProvince.substring(0, addrProvince.length() - 1).trim().replace("จังหวัด", "").trim(), 3);
        String realAmphur = organizeDao.getOrganizeIdByName2(addrAmphur.replace("อำเภอ", ""), 4, realProvince);
        String realTambol = organizeDao.getOrganizeIdByName2(addrTambol.replace("แขวง", "").replace("ตำบล", ""), 5, realAmphur);
        String realMoo = organizeDao.getMooOrganizeIdByName(addrMoo, 6, realTambol);

        FarmerProfileDao farmerProfileDao = new FarmerProfileDao(context);
        // An existing profile is recognised by a non-null citizen id on the returned object. In
        // that case only an alert is shown and nothing is saved.
        FarmerProfile farmerProfile = farmerProfileDao.getFarmerProfileOffline(RealCitizenid.trim());

        if (farmerProfile.getCitizenId() != null) {
            Utils.alert(context, "มีเกษตรกรรายนี้อยู่ในระบบแล้ว");
        } else {
            int newFarmerId = farmerProfileDao.getNewFarmerId();
            // New offline ids are one below what getNewFarmerId returns; for example, 5 gives 4.
            newFarmerId = newFarmerId - 1;

            // The birthday is converted to the database date format with a midnight time appended.
            // Road and other are joined with no space between them, and the creation and update
            // times both take the current time.
            FarmerProfile newNewFarmerProfile = new FarmerProfile(String.valueOf(newFarmerId), RealCitizenid, "null", HomeID,
                    "0", "0", "null", "null", "null", "null",
                    Th_PrefixID, Th_Firstname, Th_Lastname, Utils.ConvertToDateFormatDB(Birthday) + "T00:00:00",
                    "", "", "", "", addrHomeno, realMoo, "",
                    addrSoi, addrRoad + addrOther, realTambol, realAmphur,
                    realProvince, "", "0.0", "0.0", "", "", "", "", "",
                    Utils.getCurrentDateTime(), Utils.getCurrentDateTime(), current_userid, "null", "null", "null", "99", "0", "0", "true");

            farmerProfileDao.saveFarmerProfile(newNewFarmerProfile);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar home button closes this activity. super is still called for every item.
        switch (id) {
            case android.R.id.home:
                this.finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
