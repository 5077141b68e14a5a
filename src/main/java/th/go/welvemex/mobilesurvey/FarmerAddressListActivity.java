/*
 * Shows the farm addresses of one farmer, whose id arrives in the launching Intent as "FarmerId",
 * and opens FarmerAddressActivity to add or edit one. showFarmerAddressList runs on create and
 * again on every resume: it reads addresses from FarmAddressDao and, only when the farmer has none
 * stored, downloads them through SearchAndDownloadDataWS. That download replaces the farmer's
 * addresses, each home's images and the surveys of the farmer's homes in the local DAOs before the
 * list is rebuilt. The web-service credentials and address are loaded once in onCreate into fields
 * that every request then reuses.
 */
package th.go.welvemex.mobilesurvey;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmImageDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;
import th.go.welvemex.mobilesurvey.entity.FarmImage;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

public class FarmerAddressListActivity extends ActionBarActivity {
	Context context = this;
	FarmAddressListAdapter adapter;
	/**
	 * Rows for the list adapter; showFarmerAddressList clears and refills it on each call, so rows
	 * never pile up across resumes.
	 */
	ArrayList<HashMap<String, String>> farmerAddressList = new ArrayList<HashMap<String, String>>();
	/**
	 * Map keys for each row: KEY_ID holds the HomeId that the click handler passes on, and
	 * KEY_ADDRESS holds the display text.
	 */
	static final String KEY_ID = "id";
	static final String KEY_ADDRESS = "address";
	String farmerId ;
	ListView list;
	Button btnAddFarmer;
	Button btnBack;
	SharedPreferences settings;
	String currentUserName ;
	ProgressDialog mProgressDialog;

	UserProfileDao userProfileDao;
	
	//***** Start WS Parameter
	public String TOKEN = "";
	public final String OPERATION_NAME = "sync";
	public final String OPERATION_NAME_ONLINE = "online";
	public final String OPERATION_NAME_FARMERIMAGE = "farmerimage";
	public final String OPERATION_NAME_FARMIMAGE = "farmimage";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ACTION = "http://tempuri.org/account";
	/**
	 * Base URL from app_setting; requests are sent to this value followed by "api/".
	 */
	public String SOAP_ADDRESS = "";
	/**
	 * USERNAME and PASSWORD come from the first stored user profile.
	 */
	public String USERNAME = "";	
	public String PASSWORD = "";	
	String SmartCardData = "";
	//***** End WS Parameter
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_farmer_address_list);

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("กำลังดำเนินการ");		
		
		// Read here but not used by the list logic below.
		settings = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);
		currentUserName = settings.getString("current_username","");

		//get API_TOKEN, API_URL from Table app_setting
		AppSettingDao appSettingDao = new AppSettingDao(this);
		AppSetting appSetting = appSettingDao.getAppSetting();
		TOKEN = appSetting.getAPI_TOKEN();
		SOAP_ADDRESS = appSetting.getAPI_URL();
		
		userProfileDao = new UserProfileDao(context);
		List<UserProfile> userProfiles = userProfileDao.getUserProfiles();
		// Needs at least one stored user profile; with an empty list get(0) throws and the
		// activity fails to start.
		UserProfile userProfile = userProfiles.get(0);
		USERNAME = userProfile.getUserName();
		PASSWORD = userProfile.getPassword();
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		btnAddFarmer = (Button) findViewById(R.id.btnAddFarmer);
		btnAddFarmer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FarmerAddressListActivity.this, FarmerAddressActivity.class);
				intent.putExtra("FarmerId", farmerId);
				// A HomeId of "-99" is sent instead of an existing home id.
				intent.putExtra("HomeId", "-99");
				startActivity(intent);				
			}
		});
		
	    // The Intent must carry extras with "FarmerId"; without extras bundle is null and the next
	    // line throws.
	    Bundle bundle = getIntent().getExtras();
	    farmerId = bundle.getString("FarmerId");
	    
		// onResume runs right after onCreate, so on first launch the list is built twice.
		showFarmerAddressList(farmerId);
	}

	/**
	 * Downloads the images of one home and replaces that home's stored images. Any exception, from
	 * the request or from a missing JSON key, is caught and dropped, so a failure leaves the old
	 * images or only some new ones. The result is null on every path, and the caller ignores it.
	 */
	private JSONArray getFarmImage(String homeId) throws JSONException {
		Utils utils = new Utils();
		FarmImageDao farmImageDao = new FarmImageDao(context);
		try {
			//*** Start WS, FarmImage by HomeId
			String syncresults = utils.SendRequest(OPERATION_NAME_FARMIMAGE,
				 	 WSDL_TARGET_NAMESPACE,
					 SOAP_ACTION,	
					 SOAP_ADDRESS + "api/",
					 "username=" + Uri.encode(USERNAME) +
					 "&password=" + Uri.encode(PASSWORD) + 
					 "&token=" + TOKEN+
					 "&" + "homeid=" +homeId);

			if (syncresults != "") {
				JSONObject obj = new JSONObject(syncresults);
			
				// The reply must have success equal to "true", ignoring case; any other value
				// leaves the stored images untouched.
				if (obj.get("success") != null && obj.get("success").toString().equalsIgnoreCase("true")) {
					JSONArray objfarmImages = obj.getJSONObject("farmImages").getJSONArray("$values");
					// only this home's images are replaced
					farmImageDao.clearDataByHomeId(homeId);
					 
					for (int img = 0; img < objfarmImages.length(); img++) {
						JSONObject objfarmImage = objfarmImages.getJSONObject(img);					
						
						
						FarmImage farmImage = new FarmImage(objfarmImage.get("Id").toString(),
								objfarmImage.get("HomeId").toString(),
								objfarmImage.get("Image1").toString(),
								objfarmImage.get("Image2").toString(),
								objfarmImage.get("Image3").toString(),
								objfarmImage.get("Image4").toString(), "");	
						farmImageDao.saveFarmImage(farmImage);
					}
				}
			}
		} catch (Exception e) {

		} 		
		
		return null;
	}
	
	/**
	 * Fetches a farmer's addresses and then their animal surveys by citizen id, in two separate
	 * try blocks. A failure in the address step does not stop the survey step. The stored rows are
	 * replaced using the farmerId field, not the citizenId argument.
	 */
	public void SearchAndDownloadDataWS(String citizenId) {
		Utils utils = new Utils();
		FarmAddressDao farmAddressDao = new FarmAddressDao(context);
		FarmAnimalSurveyDao farmAnimalSurveyDao = new FarmAnimalSurveyDao(context);

		try {
			//*** Start WS, FarmAddress	by CitizenId
			String syncresults_FarmAddresss = utils.SendRequest(OPERATION_NAME_ONLINE,
				 	 WSDL_TARGET_NAMESPACE,
					 SOAP_ACTION,	
					 SOAP_ADDRESS + "api/",
					 "username=" + Uri.encode(USERNAME) +
					 "&password=" + Uri.encode(PASSWORD) + 
					 "&token=" + TOKEN+
					 "&" + "tablename=FarmAddress"  +
					 "&" + "citizenid=" +citizenId);

			if (syncresults_FarmAddresss != "") {
				JSONObject obj = new JSONObject(syncresults_FarmAddresss);
			
				if (obj.get("success") != null && obj.get("success").toString().equalsIgnoreCase("true")) {
					JSONArray objFarmAddresss = obj.getJSONObject("farmAddress").getJSONArray("$values");
					// This farmer's stored addresses are cleared only after a successful response.
					// On a failed or empty reply the local data is left as it was.
					farmAddressDao.clearDataByFarmerId(farmerId);
					 
					for (int i = 0; i < objFarmAddresss.length(); i++) {
						JSONObject objFarmAddress = objFarmAddresss.getJSONObject(i);
							
						FarmAddress farmAddress = new FarmAddress(objFarmAddress.get("HomeId").toString(),
								objFarmAddress.get("FarmerId").toString(),
								objFarmAddress.get("Seq").toString(),
								objFarmAddress.get("HomeNo").toString(),
								objFarmAddress.get("Moo").toString(),
								objFarmAddress.get("Village").toString(),
								objFarmAddress.get("Soi").toString(),
								objFarmAddress.get("Road").toString(),
								objFarmAddress.get("Tambol").toString(),
								objFarmAddress.get("Amphur").toString(),
								objFarmAddress.get("Province").toString(),
								objFarmAddress.get("Postcode").toString(),
								objFarmAddress.get("Phone").toString(),
								objFarmAddress.get("Mobile").toString(),
								objFarmAddress.get("Email").toString(),
								objFarmAddress.get("Latitude").toString(),
								objFarmAddress.get("Longitude").toString(),
								objFarmAddress.get("FarmStandard").toString(),
								objFarmAddress.get("AdoptedStandard").toString(),
								objFarmAddress.get("RevenueOfLivestock").toString(),
								objFarmAddress.get("AnimalWorth").toString(),
								objFarmAddress.get("IssueComment").toString(),
								"",//IssueType
								objFarmAddress.get("ModifyDate").toString(),
								objFarmAddress.get("ModifyBy").toString(),
								objFarmAddress.get("IsCancel").toString(),
								objFarmAddress.get("CancelDate").toString(),
								objFarmAddress.get("CancelBy").toString());	
						
						// Each address is saved before its images are fetched, so one home's image
						// request runs per address, in array order.
						farmAddressDao.saveFarmAddress(farmAddress);
						//*** Start WS, FarmImage	
						getFarmImage(objFarmAddress.get("HomeId").toString());
						//*** End WS, FarmImage						
					}
				}
			}

		} catch (Exception e) {
		} 
		
		// Runs even if the address step failed, in which case the surveys are matched against
		// whatever addresses are still stored.
		try {
			//*** Start WS, Farm Animal Survey by CitizenId
			String syncresults_FarmAnimalSurvey = utils.SendRequest(OPERATION_NAME_ONLINE,
				 	 WSDL_TARGET_NAMESPACE,
					 SOAP_ACTION,	
					 SOAP_ADDRESS + "api/",
					 "username=" + Uri.encode(USERNAME) +
					 "&password=" + Uri.encode(PASSWORD) + 
					 "&token=" + TOKEN+
					 "&" + "tablename=FarmAnimalSurvey"  +
					 "&" + "citizenid=" +citizenId);

			if (syncresults_FarmAnimalSurvey != "") {
				JSONObject obj = new JSONObject(syncresults_FarmAnimalSurvey);
			
				if (obj.get("success") != null && obj.get("success").toString().equalsIgnoreCase("true")) {
					JSONArray objFarmAnimalSurveys = obj.getJSONObject("farmAnimalSurvey").getJSONArray("$values");
					// only the surveys of this farmer's farms are replaced
					for (FarmAddress farm : farmAddressDao.getFarmAddressByFarmerId(farmerId)) {
						farmAnimalSurveyDao.clearDataByHomeId(farm.getHomeId());
					}
					 
					// Surveys are saved as received, whatever HomeId they name; no check ties them
					// to this farmer's homes.
					for (int i = 0; i < objFarmAnimalSurveys.length(); i++) {
						JSONObject objFarmAnimalSurvey = objFarmAnimalSurveys.getJSONObject(i);
							
						FarmAnimalSurvey farmAnimalSurvey = new FarmAnimalSurvey(objFarmAnimalSurvey.get("Id").toString(),
								objFarmAnimalSurvey.get("HomeId").toString(),
								objFarmAnimalSurvey.get("AnimalPricesId").toString(),
								objFarmAnimalSurvey.get("AnimalAmount").toString(),
								objFarmAnimalSurvey.get("AnimalValues").toString(),
								objFarmAnimalSurvey.get("ModifyDate").toString(),
								objFarmAnimalSurvey.get("ModifyBy").toString(),
								objFarmAnimalSurvey.get("ModifyName").toString(),
								objFarmAnimalSurvey.get("ModifyRoleId").toString(),
								objFarmAnimalSurvey.get("ModifyRoleName").toString(),
								objFarmAnimalSurvey.get("Status").toString());	
						
						farmAnimalSurveyDao.saveFarmAnimalSurvey(farmAnimalSurvey);
					}
				}
			}

		} catch (Exception e) {
		} 		
	} 
	
	/**
	 * Rebuilds the rows from local data and rebinds the ListView. A download is tried only when
	 * the DAO returns an empty, non-null list. A null result skips both the download and the rows.
	 */
	private void showFarmerAddressList(String farmerId) {
		mProgressDialog.show();		
		
		HashMap<String, String> farmerAdd = new HashMap<String, String>();
		// farmerAdd's first map is unused; each row gets a fresh map inside the loop so rows do
		// not share one map.
		farmerAddressList.clear();
		
		OrganizeDao organizeDao = new OrganizeDao(this);	
		
		FarmAddressDao farmAddressDao = new FarmAddressDao(this);
		List<FarmAddress> farmAddresses = farmAddressDao.getFarmAddressByFarmerId(farmerId);
		if (farmAddresses != null) {
			int count = farmAddresses.size();
			
			// Downloading only when the count is zero means a farmer with one or more stored
			// addresses is never refreshed from the server here.
			if (count == 0) {
				FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);				
				FarmerProfile farmerProfile = farmerProfileDao.getFarmerProfileByFarmerId(farmerId);				
				// Assumes a stored profile exists for this farmer; a null profile throws here, and
				// nothing in this method catches it.
				String citizenId = farmerProfile.getCitizenId();				
				
				//*** start get data from WS
				SearchAndDownloadDataWS(citizenId);
				//*** end get data from WS							
			}
		}
		
		// Read again so that rows added by the download are shown.
		farmAddresses = farmAddressDao.getFarmAddressByFarmerId(farmerId);
		if (farmAddresses != null) {
			int count = farmAddresses.size();
			
			try {
				// One exception, such as a null field from the DAO, ends the loop: the rows built
				// so far stay and the error is logged.
				for (int i = 0; i < count; i++) {
					final FarmAddress farmAddress = farmAddresses.get(i);
					if (farmAddress != null) {
						farmerAdd = new HashMap<String, String>();
						
						farmerAdd.put(KEY_ID, farmAddress.getHomeId());
						
						String realMoo = "";
						// A Moo of blank, "null" or "0" shows nothing; any other value is looked
						// up as an organize id through getMooOrganizeNameByOrganizeID.
						if ((farmAddress.getMoo().trim().equals("")) || (farmAddress.getMoo().trim().equals("null")) || (farmAddress.getMoo().trim().equals("0"))) {
							realMoo = "";
						} else {
							realMoo = organizeDao.getMooOrganizeNameByOrganizeID(farmAddress.getMoo());
						}	
						
						//แสดงสถานะกรณีเพิกถอน
						String isCancel="";
						// Only the exact text "true" after trimming adds the cancelled label;
						// "True" does not.
						if (farmAddress.getIsCancel().trim().equals("true")) {
							isCancel="(เลิกเลี้ยง)";
						}
						
						String address = "";
						// Rows are numbered from 1 by list position, not by Seq. For example, the
						// first address with HomeNo "12" and Moo "0" starts as "ที่ 1 ที่ตั้งฟาร์ม
						// 12" followed by two spaces.
						address="ที่ "+String.valueOf(i+1)+ " ที่ตั้งฟาร์ม " + farmAddress.getHomeNo() 
								+ " " + realMoo 
								+ " ";
						
						// A province code of "11" switches the three area prefixes to the other
						// label set; tambol, amphur and province are each looked up as organize
						// names either way.
						if (farmAddress.getProvince().trim().equals("11")) {
							address=address+ " แขวง" + organizeDao.getOrganizeNameByOrganizeID(farmAddress.getTambol());
							address=address+ " เขต" + organizeDao.getOrganizeNameByOrganizeID(farmAddress.getAmphur());
							address=address+ " " +organizeDao.getOrganizeNameByOrganizeID(farmAddress.getProvince()) ;
						} else {
							address=address+ " ตำบล" + organizeDao.getOrganizeNameByOrganizeID(farmAddress.getTambol());
							address=address+ " อำเภอ" + organizeDao.getOrganizeNameByOrganizeID(farmAddress.getAmphur());
							address=address+ " จังหวัด" +organizeDao.getOrganizeNameByOrganizeID(farmAddress.getProvince()) ;
						}

						// A space is appended even when isCancel is empty, so the text of every
						// row ends in a space.
						address=address+ " "  + isCancel;
						
						farmerAdd.put(KEY_ADDRESS,address );
						
						farmerAddressList.add(farmerAdd);
					}
				}
			} catch (Exception e) {
				Log.e("Error: ", e.getMessage());
			}
		}

		list = (ListView) findViewById(R.id.listView1);
		// A new adapter and click listener are bound on every call; the old ones are simply
		// replaced.
		adapter = new FarmAddressListAdapter(this, farmerAddressList);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A row whose id is "0" does nothing on click; any other id opens that home for
				// editing.
				if (farmerAddressList.get(position).get(KEY_ID).toString().equals("0")) {
				} else {
					Intent intent = new Intent(FarmerAddressListActivity.this, FarmerAddressActivity.class);
					intent.putExtra("FarmerId", farmerId);
					intent.putExtra("HomeId", farmerAddressList.get(position).get(KEY_ID).toString());
					startActivity(intent);
				}
			}
		});
		
		// show and dismiss both run on the calling thread around the database and network work.
		mProgressDialog.dismiss();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Rebuilding here shows changes saved in FarmerAddressActivity after returning from it.
		showFarmerAddressList(farmerId);
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
			case android.R.id.home:
				// The Up button closes the activity; the event is still passed on to the
				// superclass.
				finish();		
			break;
		default:
		}
		return super.onOptionsItemSelected(item);
	}
}
