/*
 * Shows search results for a farmer as action-bar tabs: the matching farmers, their farm
 * locations, and other farmers who share a home id. onCreate loads the API settings and the first
 * stored user profile. It then reads the card id, name and smart card data from the intent extras
 * and adds tabs wired through TabListener to the fragment fields. getHomeID and getDataTab1 to
 * getDataTab3 each re-run the same search, trying the card id first and the name only when the
 * card id is blank, and return a value or map rows keyed by KEY_ID and KEY_ADDRESS. They read the
 * search fields, so they give results only after onCreate has set them.
 */
package th.go.welvemex.mobilesurvey;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

public class SearchResultActivity extends ActionBarActivity {

	Context context = this;

	ActionBar.Tab Tab1, Tab2, Tab3;

	private ProgressDialog pDialog;
	Button btnBack;
	Button btnUpdate;

	String searchByCardId;
	String searchByName;
	String SmartCardData;

	ProgressDialog mProgressDialog;
	public UserProfile userProfile;
	UserProfileDao userProfileDao;

	/**
	 * The token, endpoint, user name and password are filled in onCreate from AppSetting and the
	 * first UserProfile; the operation names and SOAP constants stay fixed.
	 */
	public String TOKEN = "";
	public final String OPERATION_NAME = "sync";
	public final String OPERATION_NAME_ONLINE = "online";
	public final String OPERATION_NAME_FARMERIMAGE = "farmerimage";
	public final String OPERATION_NAME_FARMIMAGE = "farmimage";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ACTION = "http://tempuri.org/account";
	public String SOAP_ADDRESS = "";
	public String USERNAME = "";
	public String PASSWORD = "";

	TextView lblSyncMessage;

	static final String KEY_ADDRESS = "address";
	static final String KEY_ID = "id";

	public static final int progress_bar_type_syncup = 0;
	public static final int progress_bar_type_syncdown = 1;

	/**
	 * The field initializers create three fragments. onCreate replaces fragmentTab1 with a new
	 * instance before wiring the tabs, so the tab 2 and tab 3 fragments are the ones created here.
	 */
	Fragment fragmentTab1 = new FragmentTab1();
	Fragment fragmentTab2 = new FragmentTab2();
	Fragment fragmentTab3 = new FragmentTab3();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);

		AppSettingDao appSettingDao = new AppSettingDao(this);
		AppSetting appSetting = appSettingDao.getAppSetting();

		TOKEN = appSetting.getAPI_TOKEN();
		SOAP_ADDRESS = appSetting.getAPI_URL();

		lblSyncMessage = (TextView) findViewById(R.id.lblSyncMessage);
		btnBack = (Button) findViewById(R.id.btnBack);

		btnUpdate = (Button) findViewById(R.id.btnUpdate);

		userProfileDao = new UserProfileDao(context);
		// onCreate needs at least one stored user profile, because get(0) throws on an empty list.
		userProfile = userProfileDao.getUserProfiles().get(0);
		USERNAME = userProfile.getUserName();
		PASSWORD = userProfile.getPassword();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		searchByCardId = extras.getString("SearchByCardId");
		searchByName = extras.getString("SearchByName");
		SmartCardData = extras.getString("SmartCardData");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		Tab1 = actionBar.newTab().setText("รายชื่อเกษตรกรที่พบ");
		Tab2 = actionBar.newTab().setText("สถานที่ตั้งฟาร์ม");
		Tab3 = actionBar.newTab().setText("รายชื่อผู้ที่มีเลขประจำบ้านตรงกัน");

		fragmentTab1 = new FragmentTab1();

		// A non-empty name shows only the farmer list tab; every other case, including a card
		// search, adds all three tabs. Here the name is compared as is, without the trim that
		// getDataTab1 applies.
		if (!searchByName.equals("")) {
			Tab1.setTabListener(new TabListener(fragmentTab1));
			actionBar.addTab(Tab1);
		} else {
			Tab1.setTabListener(new TabListener(fragmentTab1));
			Tab2.setTabListener(new TabListener(fragmentTab2));
			Tab3.setTabListener(new TabListener(fragmentTab3));

			actionBar.addTab(Tab1);
			actionBar.addTab(Tab2);
			actionBar.addTab(Tab3);
		}

	}

	/**
	 * Returns the home id of the first profile matched by the card-id-then-name search, or "" when
	 * neither search term is set.
	 */
	public String getHomeID() {

		OrganizeDao organizeDao = new OrganizeDao(this);
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		List<FarmerProfile> farmerList = null;
		// The card id takes priority; the name search runs only when the trimmed card id is blank.
		if (!searchByCardId.toString().trim().equals("")) {
			farmerList = farmerProfileDao.getFarmerProfileByCardId(searchByCardId);
		} else if (!searchByName.toString().trim().equals("")) {
			farmerList = farmerProfileDao.getFarmerProfileByName(searchByName);
		}

		String homeId = "";

		if (farmerList != null) {
			FarmerProfile fp = farmerList.get(0);
			homeId = fp.getHomeId();
		}

		return homeId;
	}

	/**
	 * Builds one row per matched profile. KEY_ID holds the farmer id, and KEY_ADDRESS holds first
	 * and last name, a newline, then house number, moo and the resolved area names. Returns an
	 * empty list when both search terms are blank.
	 */
	public ArrayList<HashMap<String, String>> getDataTab1() {
		OrganizeDao organizeDao = new OrganizeDao(this);
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		List<FarmerProfile> farmerList = null;
		if (!searchByCardId.toString().trim().equals("")) {
			farmerList = farmerProfileDao.getFarmerProfileByCardId(searchByCardId);
		} else if (!searchByName.toString().trim().equals("")) {
			farmerList = farmerProfileDao.getFarmerProfileByName(searchByName);
		}
		ArrayList<HashMap<String, String>> farmers = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> farmer = new HashMap<String, String>();

		
			if (farmerList != null) {

				for (int i = 0, l = farmerList.size(); i < l; i++) {

					try {
						FarmerProfile fm = farmerList.get(i);

						if (fm != null) {
							// creating new HashMap
							HashMap<String, String> map = new HashMap<String, String>();

							map.put(KEY_ID, fm.getFarmerId());
							String moo = "";
							// Moo values that are blank, "null" or "0" are left out. The word หมู่
							// is removed from the organize name and then put back in front, so a
							// name "หมู่ 3" becomes " หมู่3" instead of repeating the word.
							if (!fm.getMoo().trim().equals("") && !fm.getMoo().trim().equals("null") && !fm.getMoo().trim().equals("0")) {
								moo = " หมู่" + organizeDao.getOrganizeNameByOrganizeID(fm.getMoo()).replace("หมู่", "").trim();
							}
							// Province code "11" uses the first pair of area labels and no prefix
							// before the province name; other codes use the second set, which adds
							// a province prefix.
							if (fm.getProvince().trim().equals("11")) {
								map.put(KEY_ADDRESS, fm.getFirstname() + " " + fm.getLastname() + "\n" + fm.getHomeno() + moo + " แขวง"
										+ organizeDao.getOrganizeNameByOrganizeID(fm.getTambol()) + " เขต" + organizeDao.getOrganizeNameByOrganizeID(fm.getAmphur())
										+ " " + organizeDao.getOrganizeNameByOrganizeID(fm.getProvince()));
							} else {
								map.put(KEY_ADDRESS, fm.getFirstname() + " " + fm.getLastname() + "\n" + fm.getHomeno() + moo + " ตำบล"
										+ organizeDao.getOrganizeNameByOrganizeID(fm.getTambol()) + " อำเภอ" + organizeDao.getOrganizeNameByOrganizeID(fm.getAmphur())
										+ " จังหวัด" + organizeDao.getOrganizeNameByOrganizeID(fm.getProvince()));
							}

							// adding HashMap to ArrayList
							farmers.add(map);
						}
					} catch (Exception ex) {
						// A failing record is left out; the records after it are still listed.
						Log.e("Error: ", String.valueOf(ex.getMessage()));
						continue;
					}

				}
			}
		
		return farmers;
	}

	/**
	 * Builds one row per farm address of each matched farmer, so a farmer with several farms
	 * yields several rows and a farmer with none yields no row.
	 */
	public ArrayList<HashMap<String, String>> getDataTab2() {
		OrganizeDao organizeDao = new OrganizeDao(this);
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		FarmAddressDao farmAddressDao = new FarmAddressDao(context);
		List<FarmerProfile> farmerList = null;
		if (!searchByCardId.toString().equals("")) {
			farmerList = farmerProfileDao.getFarmerProfileByCardId(searchByCardId);
		} else if (!"".equals(searchByName)) {
			farmerList = farmerProfileDao.getFarmerProfileByName(searchByName);
		}

		ArrayList<HashMap<String, String>> farmers = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> farmer = new HashMap<String, String>();

		
			if (farmerList != null) {

				for (int i = 0, l = farmerList.size(); i < l; i++) {

					try {
						FarmerProfile fm = farmerList.get(i);

						if (fm != null) {

							// farmIndex restarts at 1 for each farmer: a farmer with two farms
							// gets rows numbered 1 and 2, and the next farmer starts again at 1.
							int farmIndex = 1;
							List<FarmAddress> _faList = farmAddressDao.getFarmAddressByFarmerId(fm.getFarmerId());

							for (FarmAddress fa : _faList) {

								// creating new HashMap
								HashMap<String, String> map = new HashMap<String, String>();
								// KEY_ID joins the farmer id and the farm's home id with "|". For
								// example, farmer "F1" with home "H9" gives "F1|H9", which keeps
								// the rows for different farms of one farmer distinct.
								map.put(KEY_ID, fm.getFarmerId() + "|" + fa.getHomeId());

								String moo = "";
								if (!fa.getMoo().trim().equals("") && !fa.getMoo().trim().equals("null") && !fa.getMoo().trim().equals("0")) {
									moo = " หมู่" + organizeDao.getOrganizeNameByOrganizeID(fa.getMoo()).replace("หมู่", "").trim();
								}

								String isCancel = "";
								// A farm whose cancel flag is the text "true" gets a Thai marker
								// in parentheses at the end of its address; any other value leaves
								// only the trailing space.
								if (fa.getIsCancel().trim().equals("true")) {
									isCancel = "(เลิกเลี้ยง)";
								}
								if (fa.getProvince().trim().equals("11")) {
									map.put(KEY_ADDRESS,
											"หมายเลขฟาร์ม " + String.valueOf(farmIndex) + " ที่ตั้งฟาร์ม " + fa.getHomeNo() + moo + " แขวง"
													+ organizeDao.getOrganizeNameByOrganizeID(fa.getTambol()) + " เขต" + organizeDao.getOrganizeNameByOrganizeID(fa.getAmphur())
													+ " " + organizeDao.getOrganizeNameByOrganizeID(fa.getProvince()) + " " + isCancel);
								} else {
									map.put(KEY_ADDRESS,
											"หมายเลขฟาร์ม " + String.valueOf(farmIndex) + " ที่ตั้งฟาร์ม " + fa.getHomeNo() + moo + " ตำบล"
													+ organizeDao.getOrganizeNameByOrganizeID(fa.getTambol()) + " อำเภอ"
													+ organizeDao.getOrganizeNameByOrganizeID(fa.getAmphur()) + " จังหวัด"
													+ organizeDao.getOrganizeNameByOrganizeID(fa.getProvince()) + " " + isCancel);
								}

								farmIndex++;
								// adding HashMap to ArrayList
								farmers.add(map);
							}
						}
					} catch (Exception ex) {
						// A failure stops the rest of that farmer's farms but keeps the rows
						// already added, and the loop goes on with the next farmer.
						Log.e("Error: ", String.valueOf(ex.getMessage()));
						continue;
					}

				}
			}
		
		return farmers;
	}

	/**
	 * For each matched farmer, lists the profiles that getFarmerProfileBySameHomeId returns for
	 * that farmer's id and home id. Each farmer id appears at most once across the whole result.
	 */
	public ArrayList<HashMap<String, String>> getDataTab3() {
		OrganizeDao organizeDao = new OrganizeDao(this);
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		List<FarmerProfile> farmerList = null;
		if (!searchByCardId.toString().equals("")) {
			farmerList = farmerProfileDao.getFarmerProfileByCardId(searchByCardId);
		} else if (!"".equals(searchByName)) {
			farmerList = farmerProfileDao.getFarmerProfileByName(searchByName);
		}
		ArrayList<HashMap<String, String>> farmers = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> farmer = new HashMap<String, String>();
		// Ids already listed. The list is shared across all matched farmers, so two matches with
		// the same home id do not list their housemates twice.
		List<String> farmerIds = new ArrayList<String>();
		
			if (farmerList != null) {

				for (int i = 0, l = farmerList.size(); i < l; i++) {

					try {
						FarmerProfile fp = farmerList.get(i);

						if (fp != null) {
							List<FarmerProfile> _farmerList = farmerProfileDao.getFarmerProfileBySameHomeId(fp.getFarmerId(), fp.getHomeId());

							for (FarmerProfile fm : _farmerList) {
								if (!farmerIds.contains(fm.getFarmerId())) {
									HashMap<String, String> map = new HashMap<String, String>();
									map.put(KEY_ID, fm.getFarmerId());
									String moo = "";
									if (!fm.getMoo().trim().equals("") && !fm.getMoo().trim().equals("null") && !fm.getMoo().trim().equals("0")) {
										moo = " หมู่" + organizeDao.getOrganizeNameByOrganizeID(fm.getMoo()).replace("หมู่", "").trim();
									}

									if (fp.getProvince().trim().equals("11")) {
										map.put(KEY_ADDRESS, fm.getFirstname() + " " + fm.getLastname() + "\n" + fm.getHomeno() + moo + " แขวง"
												+ organizeDao.getOrganizeNameByOrganizeID(fm.getTambol()) + " เขต"
												+ organizeDao.getOrganizeNameByOrganizeID(fm.getAmphur()) + " " + organizeDao.getOrganizeNameByOrganizeID(fm.getProvince()));
									} else {
										map.put(KEY_ADDRESS, fm.getFirstname() + " " + fm.getLastname() + "\n" + fm.getHomeno() + moo + " ตำบล"
												+ organizeDao.getOrganizeNameByOrganizeID(fm.getTambol()) + " อำเภอ"
												+ organizeDao.getOrganizeNameByOrganizeID(fm.getAmphur()) + " จังหวัด"
												+ organizeDao.getOrganizeNameByOrganizeID(fm.getProvince()));
									}

									farmers.add(map);
									farmerIds.add(fm.getFarmerId());
								}
							}
						}
					} catch (Exception ex) {
						Log.e("Error: ", String.valueOf(ex.getMessage()));
						continue;
					}

				}
			}
		
		return farmers;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		// Up closes this screen, and the event is still passed on to the superclass handler.
		case android.R.id.home:
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
