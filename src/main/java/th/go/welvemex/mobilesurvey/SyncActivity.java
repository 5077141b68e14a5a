/*
 * Runs a two-way sync between the device's survey tables and a server API. The update button, or
 * the autoSync extra, first posts all pending local rows as one JSON document; after a manual
 * upload that went through, it then downloads the server's tables one by one and rewrites the
 * local copies. onCreate reads the API base URL and token from the app settings, and the
 * credentials come either from fixed offline values or from the first stored user profile; every
 * request reuses these shared fields. SyncUpDataWS and SyncDownDataWS run off the main thread,
 * report through the shared pDialog built in onCreateDialog, and hold a Wi-Fi lock that is taken
 * before the upload and released by whichever task ends the run. Each downloaded farmer profile
 * also starts its own task that fetches and stores that farmer's image.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AnimalPricesDao;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyHistDao;
import th.go.welvemex.mobilesurvey.dao.FarmFeedAnimalDao;
import th.go.welvemex.mobilesurvey.dao.FarmImageDao;
import th.go.welvemex.mobilesurvey.dao.FarmerFamilyDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.InformantDao;
import th.go.welvemex.mobilesurvey.dao.Master_ProvincewithothersDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AnimalPrices;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurveyHist;
import th.go.welvemex.mobilesurvey.entity.FarmFeedAnimal;
import th.go.welvemex.mobilesurvey.entity.FarmerFamily;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.Informant;
import th.go.welvemex.mobilesurvey.entity.Master_Provincewithothers;
import th.go.welvemex.mobilesurvey.entity.SyncUp;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

public class SyncActivity extends Activity{

	/**
	 * The activity itself, kept as a field so the anonymous listeners and the inner tasks can hand
	 * it to the DAOs and Utils without qualifying this.
	 */
	final Context context = this;
	Button btnBack;
	Button btnUpdate;
	
	/**
	 * Shows the final status text after either task, or the no-connection notice from
	 * syncActivityShowText.
	 */
	TextView lblSyncMessage;

	/**
	 * Filled from the first stored profile only when offlineMode is false; it stays null in
	 * offline mode.
	 */
	public UserProfile userProfile;
    UserProfileDao userProfileDao;
	
	// Progress Dialog
    private ProgressDialog pDialog;
 
    // Progress dialog type (0 - syncup)
    public static final int progress_bar_type_syncup = 0; 
    
    /**
     * Dialog id for the download task; onCreateDialog switches on this value and on the upload id
     * 0.
     */
    public static final int progress_bar_type_syncdown = 1; 
    
    /**
     * API token read from the app settings in onCreate and appended to every request body.
     */
    public String TOKEN="";
    
    /**
     * Operation name sent with both the table-sync requests and the upload post; the next two are
     * used by the per-farmer image task and by getFarmImage.
     */
    public final String OPERATION_NAME="sync";
    public final String OPERATION_NAME_FARMERIMAGE="farmerimage";
    public final String OPERATION_NAME_FARMIMAGE="farmimage";
    /**
     * Namespace and action are passed unchanged to every Utils request call, together with the
     * operation name.
     */
    public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
    public final String SOAP_ACTION = "http://tempuri.org/account";
    
	/**
	 * Base URL from the app settings; each request goes to this value with api/ appended directly,
	 * so the stored URL needs its own trailing slash.
	 */
	public String SOAP_ADDRESS="";
	
	/**
	 * Credentials sent with every request, set in onCreate from either the offline pair below or
	 * the first user profile.
	 */
	public String USERNAME="";
	public String PASSWORD="";
	
	/**
	 * Used as USERNAME and PASSWORD when the activity is started with offlineMode set.
	 */
	public String USERNAME_OFFLINE="offline.user@mobilesurvey.example";
	public String PASSWORD_OFFLINE="OFFLINE_PASSWORD_PLACEHOLDER";
	
	/**
	 * Set from the autoSync extra; it makes onCreate start the upload at once, and it makes a
	 * successful upload close the screen instead of downloading.
	 */
	public boolean autoSync=false;
	
	/**
	 * Set from the offlineMode extra; it selects the offline credentials, plus the offline
	 * farmer-profile query and clear method during upload.
	 */
	public boolean offlineMode=false;
	
	/**
	 * Created anew on each sync start and released in the onPostExecute of whichever task ends the
	 * run, so on a manual sync it spans both the upload and the download.
	 */
	WifiManager.WifiLock wlock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sync);
        
		// TOKEN and SOAP_ADDRESS are set only here, so the settings row must exist before any
		// request is built.
		AppSettingDao appSettingDao=new AppSettingDao(this);
        AppSetting appSetting=appSettingDao.getAppSetting();
        TOKEN=appSetting.getAPI_TOKEN();
        SOAP_ADDRESS=appSetting.getAPI_URL();
		
		// Falls back to an empty bundle, so a launch without extras reads both flags as false.
		Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        autoSync=extras.getBoolean("autoSync");
        
        try{
        offlineMode=extras.getBoolean("offlineMode");
        }catch(Exception ex){}
        
		lblSyncMessage = (TextView) findViewById(R.id.lblSyncMessage);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		
		// With no connection the update button is hidden and a notice is shown; the autoSync path
		// below checks the connection again on its own.
		if (!Utils.checkConnection(SyncActivity.this)) {
			syncActivityShowText(getString(R.string.no_internet_connection));
		}
		
		if (offlineMode==true){
			
		    	USERNAME=USERNAME_OFFLINE;
		        PASSWORD=PASSWORD_OFFLINE;
		}
		else{
				userProfileDao = new UserProfileDao(context);
		        List<UserProfile> _user =userProfileDao.getUserProfiles();
		        // Requires at least one stored user profile; get(0) on an empty list throws and
		        // stops onCreate.
		        userProfile=_user.get(0);
		        USERNAME=userProfile.getUserName();
		        PASSWORD=userProfile.getPassword();
		}
		
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});

		// Connectivity is checked again at click time because it may have changed since onCreate;
		// without a connection only an alert is shown and no lock is taken.
		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (Utils.checkConnection(SyncActivity.this.context)) {
	                
					WifiManager wm = (WifiManager)getSystemService(Context.WIFI_SERVICE);
			    	// A full Wi-Fi lock keeps the Wi-Fi radio active while the tasks run; each
			    	// start replaces wlock, and the task chain releases it in onPostExecute.
			    	wlock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "MyWifiLock");   
			    	wlock.acquire();
					
					// The upload always runs first; the download is started only from the upload's
					// onPostExecute.
					new SyncUpDataWS().execute();
				} else {
					Utils.alert(SyncActivity.this.context, SyncActivity.this.getString(R.string.no_internet_connection));
				}
			}

		});
		
		Utils.freeMemory();
		
		// Same start path as the update button, run without any user action when the autoSync
		// extra is true.
		if (autoSync==true){
			
			
			if (Utils.checkConnection(context)) {
                
				WifiManager wm = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		    	wlock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "MyWifiLock");   
		    	wlock.acquire();
				
				new SyncUpDataWS().execute();
			} else {
				Utils.alert(context, getString(R.string.no_internet_connection));
			}
		}
	}

	/**
	 * Downloads nine server tables in a fixed order, each through the same steps: request by
	 * tablename, parse the JSON, require success to equal true ignoring case, take the row array
	 * under the table's key and $values, clear the local table, then save each row. Each table has
	 * its own try block, so a failed request or parse skips only that table and the method moves
	 * on to the next one.
	 */
	class SyncDownDataWS extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			// Creates or reuses the download dialog through onCreateDialog, which also points
			// pDialog at it for onProgressUpdate.
			showDialog(progress_bar_type_syncdown);
		}

		@Override
		protected String doInBackground(String... userName) {
             
			// These DAOs are shared by the blocks below; the other tables create their own DAO
			// inside their block.
			final FarmerProfileDao farmerProfileDao = new FarmerProfileDao(context);
			final FarmAddressDao farmAddressDao = new FarmAddressDao(context);
			final FarmAnimalSurveyDao farmAnimalSurveyDao = new FarmAnimalSurveyDao(context);
			final FarmImageDao farmImageDao = new FarmImageDao(context);
			final InformantDao informantDao = new InformantDao(context);
			
			JSONArray objFarmerProfiles = null;
			JSONArray objFarmAddresss = null;
			JSONArray objFarmAnimalSurveys = null;
			JSONArray objInformants = null;
			 
			// Percent is progress*100/total_table. After the first publish of 0 and a fixed 10,
			// each later block publishes 20, 30 and so on, so the ninth table, Informant, shows 90
			// before the dialog is dismissed.
			int progress=0;
			int total_table=10;
			
		    publishProgress("" + (progress*100/total_table) ); 
		    progress++;
		    
			try {
			    publishProgress("" + (10) ); 
			    progress++;
		        // The request body is a form-style string; username and password pass through
		        // Uri.encode so that characters such as & or = in them do not split fields.
		        String syncresults_AnimalPrice = new Utils().SendRequest(
						OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
								+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
								+ "&token=" + TOKEN +
								"&tablename=AnimalPrice");
				
				if (syncresults_AnimalPrice != "") {
					
					JSONObject obj = new JSONObject(syncresults_AnimalPrice);
                    
					// JSONObject.get throws JSONException when success is absent; the outer catch
					// swallows it, so that table is left as it was.
					if (obj.get("success") != null ) {
						 if (obj.get("success").toString().equalsIgnoreCase("true")) {
                                                  
                              // The server nests each table as an object whose $values key holds
                              // the row array.
                              JSONObject objdataset= obj.getJSONObject("animalPrice");
                              JSONArray objAnimalPrices = objdataset.getJSONArray("$values");
                              
                              JSONObject objAnimalPrice;
                            	  
                              AnimalPricesDao animalPricesDao=new AnimalPricesDao(SyncActivity.this);
                              
                              // Local rows are deleted before any new row is parsed. If a row
                              // lacks one of the keys read below, get throws, the loop stops
                              // there, and only the rows saved before it remain.
                              animalPricesDao.clearData();
                              
                              try{
                                for(int i=0; i<objAnimalPrices.length(); i++){
                                	
                              	    objAnimalPrice= objAnimalPrices.getJSONObject(i);
	                            	  
                                    		// Every field is read with get and stringified, so a
                                    		// JSON null is stored as the text null rather than as
                                    		// an empty string.
                                    		AnimalPrices animalPrices=new AnimalPrices(
															objAnimalPrice.get("Id").toString(),
															objAnimalPrice.get("AnimalGroupId").toString(),
															objAnimalPrice.get("AnimalGroupName").toString(),
															objAnimalPrice.get("AnimalId1").toString(),
															objAnimalPrice.get("AnimalName1").toString(),
															objAnimalPrice.get("AnimalId2").toString(),
															objAnimalPrice.get("AnimalName2").toString(),
															objAnimalPrice.get("AnimalId3").toString(),
															objAnimalPrice.get("AnimalName3").toString(),
															objAnimalPrice.get("AnimalValues").toString(),
															objAnimalPrice.get("AnimalLimit").toString());
                                    		
										  
                                    		animalPricesDao.saveAnimalPrices(animalPrices);
                                }
                              }catch(Exception e1){
                              	
                              }
								
						 }
						 
					}
		        }
				
			}catch(Exception e){
				
			} 
			
			try {
				
			    // Publishes 20 here; each following block adds 10.
			    publishProgress("" + (progress*100/total_table) ); 
			    progress++;
		        String syncresults_Master_Provincewithotherses = new Utils().SendRequest(
						OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
								+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
								+ "&token=" + TOKEN +
								"&tablename=Master_Provincewithotherses");
				
				if (syncresults_Master_Provincewithotherses != "") {
					
					JSONObject obj = new JSONObject(syncresults_Master_Provincewithotherses);
                    
					if (obj.get("success") != null ) {
						 if (obj.get("success").toString().equalsIgnoreCase("true")) {
                                                  
                              // The key name differs from the tablename sent in the request, so
                              // both must match what the server returns.
                              JSONObject objdataset= obj.getJSONObject("master_Provincewithothers");
                              JSONArray objMaster_Provincewithotherses = objdataset.getJSONArray("$values");
                              
                              JSONObject objMaster_Provincewithothers;
                            	  
                              Master_ProvincewithothersDao master_provincewithothersDao=new Master_ProvincewithothersDao(SyncActivity.this);
                              
                              // Cleared only after a successful response, so a failed request
                              // keeps the previous province rows.
                              master_provincewithothersDao.clearData();
                              
                              try{
                                for(int i=0; i<objMaster_Provincewithotherses.length(); i++){
                                	
                              	    objMaster_Provincewithothers= objMaster_Provincewithotherses.getJSONObject(i);
	                            	  
                                    		Master_Provincewithothers master_provincewithothers=new Master_Provincewithothers(
														objMaster_Provincewithothers.get("ProvinceID").toString(),
														objMaster_Provincewithothers.get("Province_name").toString());
                                    		
                                    		master_provincewithothersDao.saveMaster_Provincewithothers(master_provincewithothers);
                                }
                              }catch(Exception e1){
                              	
                              }
								
						 }
						 
					}
		        }
				
			}catch(Exception e){
				
			} 
			
			try {
				
			    publishProgress("" + (progress*100/total_table) ); 
			    progress++;
		        String syncresults_FarmerProfile = new Utils().SendRequest(
						OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
								+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
								+ "&token=" + TOKEN +
								"&tablename=FarmerProfile");
				
				if (syncresults_FarmerProfile != "") {
					
					JSONObject obj = new JSONObject(syncresults_FarmerProfile);
                    
					if (obj.get("success") != null ) {
						 if (obj.get("success").toString().equalsIgnoreCase("true")) {
                                                  
                              // Farmer profiles must be saved before their image tasks run, which
                              // is why this table is handled before the image fetch below.
                              JSONObject objdataset= obj.getJSONObject("farmerProfile");
                              objFarmerProfiles = objdataset.getJSONArray("$values");
                              
                              JSONObject objFarmerProfile;
                            	  
                              farmerProfileDao.clearData();
                              
                              try{
                                for(int i=0; i<objFarmerProfiles.length(); i++){
                                	
                              	    objFarmerProfile= objFarmerProfiles.getJSONObject(i);
	                            	  
                              		// Two arguments are fixed values, an empty string and the text
                              		// null, instead of response fields; the constructor's
                              		// parameter order must match this list exactly.
                              		FarmerProfile farmerProfile=new FarmerProfile(
														objFarmerProfile.get("FarmerId").toString(),
														objFarmerProfile.get("CitizenId").toString(),
														objFarmerProfile.get("TaxId").toString(),
														objFarmerProfile.get("HomeId").toString(),
														objFarmerProfile.get("IsCompany").toString(),
														objFarmerProfile.get("IsAgency").toString(),
														objFarmerProfile.get("FarmerType").toString(),
														objFarmerProfile.get("FarmerType_desc").toString(),
														objFarmerProfile.get("CompanyType").toString(),
														objFarmerProfile.get("CompanyType_desc").toString(),
														objFarmerProfile.get("Title").toString(),
														objFarmerProfile.get("Firstname").toString(),
														objFarmerProfile.get("Lastname").toString(),
														objFarmerProfile.get("Birthday").toString(),
														objFarmerProfile.get("Phone").toString(),
														objFarmerProfile.get("Mobile").toString(),
														objFarmerProfile.get("Email").toString(),
														objFarmerProfile.get("Gender").toString(),
														objFarmerProfile.get("Homeno").toString(),
														objFarmerProfile.get("Moo").toString(),
														objFarmerProfile.get("Village").toString(),
														objFarmerProfile.get("Soi").toString(),
														objFarmerProfile.get("Road").toString(),
														objFarmerProfile.get("Tambol").toString(),
														objFarmerProfile.get("Amphur").toString(),
														objFarmerProfile.get("Province").toString(),
														objFarmerProfile.get("Postcode").toString(),
														objFarmerProfile.get("Latitude").toString(),
														objFarmerProfile.get("Longitude").toString(),
														objFarmerProfile.get("Profession").toString(),
														objFarmerProfile.get("Occupation").toString(),
														objFarmerProfile.get("Revenue").toString(),
														objFarmerProfile.get("Issue").toString(),
														"",
														objFarmerProfile.get("RegisterDate").toString(),
														objFarmerProfile.get("ModifyDate").toString(),
														objFarmerProfile.get("ModifyBy").toString(),
														objFarmerProfile.get("ConfirmDate").toString(),
														objFarmerProfile.get("ConfirmBy").toString(),
														objFarmerProfile.get("FarmerStatus").toString(),
														objFarmerProfile.get("Status").toString(),
														objFarmerProfile.get("IsDead").toString(),
														objFarmerProfile.get("IsCancel").toString(),
														"null");
                                    		
										  
                              		// The profile is saved before the image task starts, because
                              		// that task looks the row up by FarmerId and rewrites it.
                              		farmerProfileDao.saveFarmerProfile(farmerProfile);
								
                              		// A failure to start the image task is ignored, so the
                              		// remaining profiles still load.
                              		try{
									updateFarmerImageFromServer(objFarmerProfile.get("FarmerId").toString());
                              		}catch(Exception e1){
	                              		
	                              	}
                                }
                              }catch(Exception e1){
                            	  
                              }
								
						 }
						 
					}
		        }
				
			}catch(Exception e){
				
			} 
			
			try {
				
				publishProgress("" + (progress*100/total_table) ); 
			    progress++;
		        String syncresults_FarmAddresss = new Utils().SendRequest(
						OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
								+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
								+ "&token=" + TOKEN +
								"&tablename=FarmAddresss");
				
				if (syncresults_FarmAddresss != "") {
					
					JSONObject obj = new JSONObject(syncresults_FarmAddresss);
                    
					if (obj.get("success") != null ) {
						 if (obj.get("success").toString().equalsIgnoreCase("true")) {
                                                  
                              // The request asks for FarmAddresss while the response key is
                              // farmAddress; both spellings are taken as they stand.
                              JSONObject objdataset= obj.getJSONObject("farmAddress");
                              objFarmAddresss = objdataset.getJSONArray("$values");	
                              
                              JSONObject objFarmAddress;
                            	  
                              // As with the other tables, clearing happens only after success is
                              // true, so a failed request keeps the previous addresses.
                              farmAddressDao.clearData();
                           
                              try{
                            	  
                                for(int i=0; i<objFarmAddresss.length(); i++){
	                          			
                              	    objFarmAddress= objFarmAddresss.getJSONObject(i);
	                            	  
									// The argument between IssueComment and ModifyDate is a fixed
									// empty string rather than a response field.
									FarmAddress farmAddress=new FarmAddress(
			                                    objFarmAddress.get("HomeId").toString(),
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
			                                    "",
			                                    objFarmAddress.get("ModifyDate").toString(), 
			                                    objFarmAddress.get("ModifyBy").toString(),
			                                    objFarmAddress.get("IsCancel").toString(), 
			                                    objFarmAddress.get("CancelDate").toString(),
			                                    objFarmAddress.get("CancelBy").toString()
			                              		);


			                                    farmAddressDao.saveFarmAddress(
													farmAddress); 
                                }
                              }catch(Exception e1){
                            	  
                              }
								
						 }
						 
					}
		        }
				
			}catch(Exception e){
				
			} 
			
			try {
				
				publishProgress("" + (progress*100/total_table) ); 
			    progress++;
		        String syncresults_FarmAnimalSurvey = new Utils().SendRequest(
						OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
								+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
								+ "&token=" + TOKEN +
								"&tablename=FarmAnimalSurvey");
				
				if (syncresults_FarmAnimalSurvey != "") {
					
					JSONObject obj = new JSONObject(syncresults_FarmAnimalSurvey);
                    
					if (obj.get("success") != null ) {
						 if (obj.get("success").toString().equalsIgnoreCase("true")) {
                                                  
                              JSONObject objdataset= obj.getJSONObject("farmAnimalSurvey");
                              objFarmAnimalSurveys = objdataset.getJSONArray("$values");	
                              
                              JSONObject objFarmAnimalSurvey;
                            	  
                              // Survey rows are replaced wholesale; any local rows not yet
                              // uploaded are lost here, which is why the upload runs first.
                              farmAnimalSurveyDao.clearData();
                           
                              try{
                            	  
                                for(int i=0; i<objFarmAnimalSurveys.length(); i++){
	                          			
                              	    objFarmAnimalSurvey= objFarmAnimalSurveys.getJSONObject(i);
	                            	  
									 // Amounts and values are kept as the strings the server sent,
									 // with no numeric parsing.
									 FarmAnimalSurvey farmAnimalSurvey=new FarmAnimalSurvey(
			                                    objFarmAnimalSurvey.get("Id").toString(),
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
                              }catch(Exception e1){
                            	  
                              }
								
						 }
						 
					}
		        }
				
			}catch(Exception e){
				
			} 
			
			try {
				
				publishProgress("" + (progress*100/total_table) ); 
			    progress++;
		        String syncresults_FarmAnimalSurveyHist = new Utils().SendRequest(
						OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
								+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
								+ "&token=" + TOKEN +
								"&tablename=FarmAnimalSurveyHist");
				
				if (syncresults_FarmAnimalSurveyHist != "") {
					
					JSONObject obj = new JSONObject(syncresults_FarmAnimalSurveyHist);
                    
					if (obj.get("success") != null ) {
						 if (obj.get("success").toString().equalsIgnoreCase("true")) {
                                                  
                              JSONObject objdataset= obj.getJSONObject("farmAnimalSurveyHist");
                              JSONArray objFarmAnimalSurveyHists = objdataset.getJSONArray("$values");
                              
                              JSONObject objFarmAnimalSurveyHist;
                            	  
                              FarmAnimalSurveyHistDao farmAnimalSurveyHistDao=new FarmAnimalSurveyHistDao(SyncActivity.this);
                              
                              // History rows are also cleared and reloaded in full rather than
                              // merged.
                              farmAnimalSurveyHistDao.clearData();
                              
                              try{
                            	  
                                for(int i=0; i<objFarmAnimalSurveyHists.length(); i++){
									
                              	    objFarmAnimalSurveyHist= objFarmAnimalSurveyHists.getJSONObject(i);
	                            	  
									// Unlike FarmAnimalSurvey, this constructor takes HistoryDate
									// between ModifyBy and ModifyName, so the argument order
									// differs from the survey table's.
									FarmAnimalSurveyHist farmAnimalSurveyHist=new FarmAnimalSurveyHist(
															objFarmAnimalSurveyHist.get("Id").toString(),
															objFarmAnimalSurveyHist.get("HomeId").toString(),
															objFarmAnimalSurveyHist.get("AnimalPricesId").toString(),
															objFarmAnimalSurveyHist.get("AnimalAmount").toString(),
															objFarmAnimalSurveyHist.get("AnimalValues").toString(),
															objFarmAnimalSurveyHist.get("ModifyDate").toString(),
															objFarmAnimalSurveyHist.get("ModifyBy").toString(),
															objFarmAnimalSurveyHist.get("HistoryDate").toString(),
															objFarmAnimalSurveyHist.get("ModifyName").toString(),
															objFarmAnimalSurveyHist.get("ModifyRoleId").toString(),
															objFarmAnimalSurveyHist.get("ModifyRoleName").toString(),
															objFarmAnimalSurveyHist.get("Status").toString());
                                    		
										  
                                    		farmAnimalSurveyHistDao.saveFarmAnimalSurveyHist(farmAnimalSurveyHist);
                                }
                              }catch(Exception e1){
                            	  
                              }
								
						 }
						 
					}
		        }
				
			}catch(Exception e){
				
			} 
			
			try {
				
				publishProgress("" + (progress*100/total_table) ); 
			    progress++;
		        String syncresults_FarmFeedAnimal = new Utils().SendRequest(
						OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
								+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
								+ "&token=" + TOKEN +
								"&tablename=FarmFeedAnimal");
				
				if (syncresults_FarmFeedAnimal != "") {
					
					JSONObject obj = new JSONObject(syncresults_FarmFeedAnimal);
                    
					if (obj.get("success") != null ) {
						 if (obj.get("success").toString().equalsIgnoreCase("true")) {
                                                  
                              JSONObject objdataset= obj.getJSONObject("farmFeedAnimal");
                              JSONArray objFarmFeedAnimals = objdataset.getJSONArray("$values");
                              
                              JSONObject objFarmFeedAnimal;
                            	  
                              FarmFeedAnimalDao farmFeedAnimalDao=new FarmFeedAnimalDao(SyncActivity.this);
                              
                              farmFeedAnimalDao.clearData();
                              
                              try{
                            	  
                                for(int i=0; i<objFarmFeedAnimals.length(); i++){
									
                              	    objFarmFeedAnimal= objFarmFeedAnimals.getJSONObject(i);
	                            	  
									// Rai and Ngan are copied as strings with no unit conversion.
									FarmFeedAnimal farmFeedAnimal=new FarmFeedAnimal(
															objFarmFeedAnimal.get("Id").toString(),
															objFarmFeedAnimal.get("HomeId").toString(),
															objFarmFeedAnimal.get("ForageId").toString(),
															objFarmFeedAnimal.get("Rai").toString(),
															objFarmFeedAnimal.get("Ngan").toString()
															);
                                    		
										  
                                    		farmFeedAnimalDao.saveFarmFeedAnimal(farmFeedAnimal);
                                }
                              }catch(Exception e1){
                            	  
                              }
								
						 }
						 
					}
		        }
				
			}catch(Exception e){
				
			} 
			
			try {
				
				publishProgress("" + (progress*100/total_table) ); 
			    progress++;
		        String syncresults_FarmerFamily = new Utils().SendRequest(
						OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
								+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
								+ "&token=" + TOKEN +
								"&tablename=FarmerFamily");
				
				if (syncresults_FarmerFamily != "") {
					
					JSONObject obj = new JSONObject(syncresults_FarmerFamily);
                    
					if (obj.get("success") != null ) {
						 if (obj.get("success").toString().equalsIgnoreCase("true")) {
                                                  
                              JSONObject objdataset= obj.getJSONObject("farmerFamily");
                              JSONArray objFarmerFamilys = objdataset.getJSONArray("$values");
                              
                              JSONObject objFarmerFamily;
                            	  
                              FarmerFamilyDao farmerFamilyDao=new FarmerFamilyDao(SyncActivity.this);
                              
                              // Family rows are replaced in full on each download, like the other
                              // tables.
                              farmerFamilyDao.clearData();
                              
                              try{
                            	  
                                for(int i=0; i<objFarmerFamilys.length(); i++){
									
                              	    objFarmerFamily= objFarmerFamilys.getJSONObject(i);
	                            	  
									FarmerFamily farmerFamily=new FarmerFamily(
															objFarmerFamily.get("Id").toString(),
															objFarmerFamily.get("FarmerId").toString(),
															objFarmerFamily.get("Seq").toString(),
															objFarmerFamily.get("CitizenId").toString(),
															objFarmerFamily.get("Title").toString(),
															objFarmerFamily.get("Firstname").toString(),
															objFarmerFamily.get("Lastname").toString(),
															objFarmerFamily.get("Birthday").toString(),
															objFarmerFamily.get("Gender").toString(),
															objFarmerFamily.get("MaritalStatus").toString(),
															objFarmerFamily.get("IsFarmerAssistant").toString(),
															objFarmerFamily.get("Organization").toString(),
															objFarmerFamily.get("EducationLevel").toString()
															);
                                    		
										  
                                    		farmerFamilyDao.saveFarmerFamily(farmerFamily);
                                }
                              }catch(Exception e1){
                            	  
                              }
								
						 }
						 
					}
		        }
				
			}catch(Exception e){
				
			} 
			
			try {
				
				publishProgress("" + (progress*100/total_table) ); 
			    progress++;
		        String syncresults_Informant = new Utils().SendRequest(
						OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
								+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
								+ "&token=" + TOKEN +
								"&tablename=Informant");
				
				if (syncresults_Informant != "") {
					
					JSONObject obj = new JSONObject(syncresults_Informant);
                    
					if (obj.get("success") != null ) {
						 if (obj.get("success").toString().equalsIgnoreCase("true")) {
                                                  
                              // Informant is the last table and the one whose keys are lowercase
                              // except Id, unlike the other tables.
                              JSONObject objdataset= obj.getJSONObject("informant");
                              objInformants = objdataset.getJSONArray("$values");
                              
                              JSONObject objInformant;
                            	  
                              informantDao.clearData();
                              
                              try{
                                for(int i=0; i<objInformants.length(); i++){
                                	
                              	    objInformant= objInformants.getJSONObject(i);
	                            	  
									 // imageProfile comes straight from this response, and the
									 // final argument is a fixed empty string.
									 Informant informant=new Informant(
			                                		objInformant.get("Id").toString(),
													objInformant.get("farmerId").toString(),
													objInformant.get("citizenId").toString(),
													objInformant.get("title").toString(),
													objInformant.get("firstname").toString(),
													objInformant.get("lastname").toString(),
													objInformant.get("birthday").toString(),
													objInformant.get("phone").toString(),
													objInformant.get("mobile").toString(),
													objInformant.get("email").toString(),
													objInformant.get("gender").toString(),
													objInformant.get("homeno").toString(),
													objInformant.get("moo").toString(),
													objInformant.get("village").toString(),
													objInformant.get("soi").toString(),
													objInformant.get("road").toString(),
													objInformant.get("tambol").toString(),
													objInformant.get("amphur").toString(),
													objInformant.get("province").toString(),
													objInformant.get("postcode").toString(),
													objInformant.get("imageProfile").toString(),
													""
			                              		);
                                    		
										  
                                    informantDao.saveInformant(informant);
                                }
                              }catch(Exception e1){
                            	  
                              }
								
						 }
						 
					}
		        }
				
			}catch(Exception e){
				
			} 
			
		    // The result is always null; onPostExecute does not read its argument.
		    return null;
		}
		
	    /**
	     * Runs on the main thread for each publishProgress call; the string is a whole percent
	     * from 0 to 90, parsed back to an int.
	     */
	    protected void onProgressUpdate(String... progress) {
	         // setting progress percentage
	         pDialog.setProgress(Integer.parseInt(progress[0]));
	    }
	      
	    @Override
	    protected void onPostExecute(String file_url) {
	         // dismiss the dialog after the data was downloaded
	         dismissDialog(progress_bar_type_syncdown);
	         lblSyncMessage.setText("ปรับปรุงข้อมูลเสร็จสิ้น");
	         // Ends the manual sync chain by releasing the lock taken before the upload.
	         wlock.release();
	    }
	}
	
	/**
	 * Each call starts its own AsyncTask, so images for different farmers are fetched apart from
	 * the table loop that triggers them.
	 */
	private void updateFarmerImageFromServer(String farmerId) throws JSONException {
		
		updateFarmerImageFromServer downloadImage = new updateFarmerImageFromServer();
		// Execute Async Task
		downloadImage.execute(farmerId);
	}
	
	/**
	 * Fetches one farmer's image by id and stores it in the local profile; it shows no dialog and
	 * reports nothing on screen.
	 */
	private class updateFarmerImageFromServer extends
			AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... f_url) {
			
			String syncresults = new Utils().SendRequest(
					OPERATION_NAME_FARMERIMAGE, WSDL_TARGET_NAMESPACE,SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
							+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
							+ "&token=" + TOKEN +
							"&farmerid="+f_url[0]);
            
			if (syncresults != "") {
				try {
					
					JSONObject obj = new JSONObject(syncresults);
                    
					// As in the table blocks, a missing success key throws JSONException, which
					// the catch below only logs.
					if (obj.get("success") != null ) {
						 if (obj.get("success").toString().equalsIgnoreCase("true")) {
							 
							 	FarmerProfileDao _fmDao= new FarmerProfileDao(context);
								FarmerProfile _fm;
		                        
	   		    				// Reads back the profile saved by the download loop, replaces only
	   		    				// its image field with the server's ImageProfile value, and saves
	   		    				// it again.
	   		    				_fm=_fmDao.getFarmerProfileByFarmerId(f_url[0]);
	   		    				_fm.setImageProfile(obj.get("ImageProfile").toString());
            		    		_fmDao.saveFarmerProfile(_fm);
							 
						 }
						 
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
            return null;
		}


	}
	
	/**
	 * Requests the images for one home id and returns the array under farmImages and $values, or
	 * null when success is not true; a malformed body or a missing key throws JSONException to the
	 * caller.
	 */
	private JSONArray getFarmImage(String homeId) throws JSONException {
		
		String syncresults = new Utils().SendRequest(
				OPERATION_NAME_FARMIMAGE, WSDL_TARGET_NAMESPACE,SOAP_ACTION,SOAP_ADDRESS+"api/", "username="
						+ Uri.encode(USERNAME) + "&" + "password=" + Uri.encode(PASSWORD)
						+ "&token=" + TOKEN +
						"&homeid="+homeId);
		JSONArray obj_images=null;
		if (syncresults != "") {
				
				JSONObject obj = new JSONObject(syncresults);
                
				if (obj.get("success") != null ) {
					 if (obj.get("success").toString().equalsIgnoreCase("true")) {			    			  
						 obj_images = obj.getJSONObject("farmImages").getJSONArray("$values");
					 }
				}
		}
		
		return obj_images;
		
	}

    /**
     * INVISIBLE hides the update button but keeps its layout space, so the label does not shift.
     */
    private void syncActivityShowText(String message){
    	btnUpdate.setVisibility(View.INVISIBLE);
    	lblSyncMessage.setText(message);
    }
    /**
     * Showing Dialog
     * */
    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this only the first time an id is shown; after that the activity reuses
        // the cached dialog. Both cases build the same horizontal 0 to 100 bar, differ only in
        // message, and assign the shared pDialog that onProgressUpdate writes to.
        switch (id) {
        case progress_bar_type_syncup: // we set this to 0
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("ระบบกำลังอัพโหลดข้อมูลสู่ระบบหลัก, กรุณารอสักครู่...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelable lets the user dismiss the dialog with back, but nothing here stops the
            // running task.
            pDialog.setCancelable(true);
            pDialog.show();
            return pDialog;
        
        case progress_bar_type_syncdown:
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("ระบบกำลังดาวน์โหลดข้อมูลจากระบบหลัก, กรุณารอสักครู่...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(true);
            pDialog.show();
            return pDialog;
            
        default:
            // Any other id yields no dialog.
            return null;
        }
    }
	
	/**
	 * Gathers all pending local rows into one SyncUp object, posts it as JSON, and clears the
	 * local tables only if the post returns without throwing.
	 */
	class SyncUpDataWS extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type_syncup);
		}

		@Override
		protected String doInBackground(String... userName) {

			FarmerProfileDao farmerProfileDao = new FarmerProfileDao(context);
			FarmAddressDao farmAddressDao = new FarmAddressDao(context);
			FarmAnimalSurveyDao farmAnimalSurveyDao = new FarmAnimalSurveyDao(context);
			FarmImageDao farmImageDao = new FarmImageDao(context);
			InformantDao informantDao = new InformantDao(context);
						
			SyncUp syncUp = new SyncUp();

			// Offline mode selects a different farmer-profile query; the other four tables use the
			// same query in both modes.
			if(offlineMode==true){
				syncUp.farmerProfiles = farmerProfileDao.getFarmerProfileOfflineForSyncUp();
				
			}else{
				syncUp.farmerProfiles = farmerProfileDao.getFarmerProfileForSyncUp();
			}
			syncUp.farmAddresses = farmAddressDao.getFarmAddressForSyncUp();
			
			syncUp.farmAnimalSurveys = farmAnimalSurveyDao.getFarmAnimalSurveyForSyncUp();
			
			syncUp.farmImages = farmImageDao.getFarmImageForSyncUp();
			
			syncUp.informants = informantDao.getInformantForSyncUp();
        	
            // Gson maps SyncUp's fields to JSON keys by their Java names, so renaming a field
            // changes what the server receives.
            Gson gson = new GsonBuilder().create();
            JsonObject myCustomArray = gson.toJsonTree(syncUp).getAsJsonObject();

			try {
	            
	            // The return value is not read; success means only that SendPostData did not
	            // throw.
	            new Utils().SendPostData(
						OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION,SOAP_ADDRESS+"api/", myCustomArray.toString());
				
				// local data is cleared once the post has gone through
				if(offlineMode==true){
					// The offline path uses its own clear method, matching the offline query that
					// gathered the profiles.
					farmerProfileDao.clearDataOffline();
				}else{
				farmerProfileDao.clearData();
				}
				
				farmAddressDao.clearData();
				farmAnimalSurveyDao.clearData();
				farmImageDao.clearData();
				informantDao.clearData();
				// A non-null result tells onPostExecute that the upload went through; any
				// exception falls through to the null return below and leaves the local rows
				// intact.
				return "uploaded";
			}catch(Exception e){
              	
		    }  
		   
			return null;
		}
		
	    protected void onProgressUpdate(String... progress) {
	         // setting progress percentage
	         pDialog.setProgress(Integer.parseInt(progress[0]));
	    }
	      
	    @Override
	    protected void onPostExecute(String result) {
	         // dismiss the dialog after the data was uploaded
	         
	    	 dismissDialog(progress_bar_type_syncup);
	    	 // a failed upload keeps the local rows, and the screen stays open to tell so
	    	 lblSyncMessage.setText(result != null ? "ส่งข้อมูลไปยังระบบหลักสำเร็จ" : "ส่งข้อมูลไปยังระบบหลักไม่สำเร็จ");
	    	 Utils.freeMemory();
	    	 
	    	 // On failure the lock is released here because no download follows; the other two
	    	 // branches either close the activity or hand the lock to SyncDownDataWS, which
	    	 // releases it.
	    	 if (result == null) {
	    		 wlock.release();
	    	 } else if (autoSync==true){
	    		 // Auto sync ends after the upload and closes the screen without downloading.
	    		 wlock.release();
	    		 finish();
	    	 } else {
	    		 // manual sync: download the server's tables once the upload has gone through
	    		 new SyncDownDataWS().execute();
	    	 }
	    }
	}

}
