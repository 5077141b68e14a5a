/*
 * Runs the login screen, using the API base URL and token read from stored app settings. When a
 * user profile is already stored, doLogin checks the typed credentials against the local store and
 * opens AfterLoginActivity with the username and user id. Otherwise doLoginOnline posts the
 * credentials and device id through RequestTask. onRequestCompleted then stores the returned
 * profile and org and calls doLogin again, which now takes the local branch. The change-user
 * dialog uploads all locally gathered survey records as one JSON object, clears the local tables
 * and restarts this screen. The wake of an online request depends on shared fields: wifiLock is
 * acquired in doLoginOnline and released in onRequestCompleted, and mProgressDialog is shown
 * before the request and dismissed on every outcome.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

import th.go.welvemex.mobilesurvey.common.AsyncActivity;
import th.go.welvemex.mobilesurvey.common.RequestTask;
import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmImageDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.InformantDao;
import th.go.welvemex.mobilesurvey.dao.UserOrgDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.SyncUp;
import th.go.welvemex.mobilesurvey.entity.UserOrg;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

public class LoginActivity extends Activity implements AsyncActivity {

	ProgressDialog mProgressDialog;
	Button btnLogin,btnBack, btnChangeUser;
	EditText txtUsername, txtPassword;
	Dialog dialogConfirmChangeUser;
	public UserProfile userProfile;
	UserProfileDao userProfileDao;
	
	final Context context = this;
	public String TOKEN = "";
    public final String OPERATION_NAME = "account";
    public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
    public final String SOAP_ACTION = "http://tempuri.org/account";
    /**
     * Base URL from settings; every request appends "api/" to it, so it needs its trailing
     * separator.
     */
    public String SOAP_ADDRESS = "";
    public String userName = "";
    /**
     * Filled in by doLogin only after a local credential match, then passed to AfterLoginActivity
     * as the "userid" extra.
     */
    public String userId = "";
    ImageView imageView;
    /**
     * Held only while an online login request is in flight; onRequestCompleted releases it.
     */
    WifiManager.WifiLock wifiLock;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        
        //Settings
        AppSettingDao appSettingDao = new AppSettingDao(this);
    	// Read before any button can fire, so SOAP_ADDRESS is set by the time a request is built.
    	AppSetting appSetting = appSettingDao.getAppSetting();
    	TOKEN = appSetting.getAPI_TOKEN();
    	SOAP_ADDRESS = appSetting.getAPI_URL();
                
    	//ProgressDialog
    	mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("กำลังดำเนินการ");
		
		//DAO
		userProfileDao = new UserProfileDao(context);
		
		btnBack = (Button)findViewById(R.id.btnBack);
    	btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
        });  
    	
    	btnChangeUser = (Button)findViewById(R.id.btnChangeUser);
    	//Check Data
    	if (!hasCurrentUser()) {
    		btnChangeUser.setVisibility(View.INVISIBLE); 
    	} else {
    		dialogConfirmChangeUser = new Dialog(this);
        	dialogConfirmChangeUser.setContentView(R.layout.confirm_changeuser_dialog);
        	dialogConfirmChangeUser.setTitle("คุณแน่ใจที่จะเปลี่ยน User หรือไม่?");
        	
        	Button dialogConfirmChangeUser_btnClose = (Button)dialogConfirmChangeUser.findViewById(R.id.btnNo);
        	dialogConfirmChangeUser_btnClose.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				dialogConfirmChangeUser.dismiss();
    			}
            });  
        	
        	Button dialogConfirmChangeUser_btnSearch = (Button)dialogConfirmChangeUser.findViewById(R.id.btnYes);
            dialogConfirmChangeUser_btnSearch.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				dialogConfirmChangeUser.dismiss();
    				// Confirming starts the upload-and-wipe, which also checks the connection
    				// itself.
    				doSyncupAndClearAllData();
    			}
            });  
    	} 
    	
    	btnChangeUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					dialogConfirmChangeUser.show();
			}
    	});
				
		btnLogin = (Button)findViewById(R.id.btnLogin);
		txtUsername = (EditText)findViewById(R.id.txtUsername);
		txtPassword = (EditText)findViewById(R.id.txtPassword);
		
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					// Checks connectivity up front even for the local-credential branch, so
					// offline devices cannot reach doLogin from this button.
					if( !Utils.checkConnection(context) ) {
						AlertDialog alertDialog = new AlertDialog.Builder(context).create();
						alertDialog.setTitle("แจ้งเตือน");
						alertDialog.setMessage(getString(R.string.no_internet_connection));
						alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
				    		 public void onClick(DialogInterface dialog, int which) {
				    			 dialog.dismiss();
				    		 }
						});
						alertDialog.show();
					} else {
						doLogin();
					}
			}
		});
		
		//Login by logged user
		try {
	    	// Prefills and locks the username to the first stored profile, so a returning device
	    	// can log in only as that user. The empty catch covers get(0) on an empty list on a
	    	// fresh install, leaving the field editable.
	    	UserProfile userProfile = userProfileDao.getUserProfiles().get(0);
			txtUsername.setText(userProfile.getUserName());
			txtUsername.setFocusableInTouchMode(false);
			txtUsername.setClickable(false);
		} catch (Exception e) { }
	}
	
	//////////////////////////////// Create Method ////////////////////////////////
	private boolean hasCurrentUser() {
		UserProfileDao userProfileDao = new UserProfileDao(this);
        List<UserProfile> userProfiles = userProfileDao.getUserProfiles();
    	// An empty table means no one has logged in online on this device yet.
    	if(userProfiles.size() == 0){
    		return false;
    	}
    	return true;
	}
	
	//////////////////////////////// Login Offline ////////////////////////////////
	public void doLogin() {
		String username = txtUsername.getText().toString();
		String password = txtPassword.getText().toString();
		
		if (hasCurrentUser()) { //ล็อกอินด้วย Data ที่เคยล็อกอิน
			
			// A return of 1 means the pair matched a stored profile; any other value is handled as
			// a failed login.
			long result = userProfileDao.getUserProfileLogin(username, password);
			if (result == 1) {
				//ดึงข้อมูล userProfile ที่ login แล้ว
				userProfile = userProfileDao.getUserProfileByUserName(username);
				
				UserOrgDao userOrgDao = new UserOrgDao(context);
				userOrgDao.getUserOrg(userProfile.getUserId());
				
				userName = userProfile.getUserName();
				userId = userProfile.getUserId();
				
				Intent intent = new Intent(LoginActivity.this, AfterLoginActivity.class);
				intent.putExtra("username", userName);
				intent.putExtra("userid", userId);
				startActivity(intent);
				finish();
			} else {
				Utils.alert(this, "ชื่อผู้ใช้งาน หรือ รหัสผ่านไม่ถูกต้อง");
				txtPassword.setText("");
			}
		} else { //ยังไม่เคยล็อกอินเลย ล็อกอินด้วย online ก่อน ถ้า ok model จะ redirect เป็น user Online
			//กรณียังไม่เคยล็อกอิน ดึง user profile และ org user มาใส่ User ก่อน
			doLoginOnline(username, password);
		}
	}
	
	public void doSyncupAndClearAllData() {
		if( !Utils.checkConnection(this) ) {
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setTitle("แจ้งเตือน");
			alertDialog.setMessage(getString(R.string.no_internet_connection));
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
	    		 public void onClick(DialogInterface dialog, int which) {
	    			 dialog.dismiss();
	    		 }
			});
			alertDialog.show();
		} else {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("กำลังอัพโหลดข้อมูลสู่ระบบหลัก, กรุณารอสักครู่");
			mProgressDialog.show();
			
			FarmerProfileDao farmerProfileDao = new FarmerProfileDao(context);
			FarmAddressDao farmAddressDao = new FarmAddressDao(context);
			FarmAnimalSurveyDao farmAnimalSurveyDao = new FarmAnimalSurveyDao(context);
			FarmImageDao farmImageDao = new FarmImageDao(context);
			InformantDao informantDao = new InformantDao(context);
			
			SyncUp syncUp = new SyncUp();
			// Uses the profile loaded by a login in this instance if there is one; from the
			// change-user dialog none has happened, so the first stored profile is sent.
			syncUp.userProfile = userProfile != null ? userProfile : userProfileDao.getUserProfiles().get(0);
			syncUp.farmerProfiles = farmerProfileDao.getFarmerProfileForSyncUp();
			syncUp.farmAddresses = farmAddressDao.getFarmAddressForSyncUp();
			syncUp.farmAnimalSurveys = farmAnimalSurveyDao.getFarmAnimalSurveyForSyncUp();
			syncUp.farmImages = farmImageDao.getFarmImageForSyncUp();
			syncUp.informants = informantDao.getInformantForSyncUp();
			Gson gson = new GsonBuilder().create();
	        // Gson turns the whole SyncUp object, with all five record lists, into one JSON tree,
	        // and its string form becomes the post body.
	        JsonObject myCustomArray = gson.toJsonTree(syncUp).getAsJsonObject();
	        try {
	        	Utils util = new Utils();
	        	// The local tables are cleared only if SendPostData returns without throwing. A
	        	// failure jumps to the catch before any clear, so the records stay for a later
	        	// attempt.
	        	util.SendPostData(OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION, SOAP_ADDRESS+"api/", myCustomArray.toString());
	        	farmerProfileDao.clearData();
	        	farmAddressDao.clearData();
	        	farmAnimalSurveyDao.clearData();
	        	farmImageDao.clearData();
	        	informantDao.clearData();
	        	UserProfileDao userProfileDao = new UserProfileDao(context);
		    	userProfileDao.clearData();
	        } catch (Exception e) { 
	        	mProgressDialog.dismiss();
	        	Utils.alert(this, "ส่งข้อมูลไปยังระบบหลักไม่สำเร็จ");
	        	return;
		    }   
			mProgressDialog.dismiss();
			//kill login session
	   	 	Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
	   	 	startActivity(intent);
	   	 	finish();
		}
	}
	
	//////////////////////////////// Login Online ////////////////////////////////
	public void doLoginOnline(String username, String password) {
		// This is the only path that can create the first stored profile on a device.
		if ( Utils.checkConnection(this) ) {
			// show please wait
			mProgressDialog.show();
			//keep wifi active
			WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
			// A full-mode lock keeps Wi-Fi up while the request runs in the background.
			wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "MyWifiLock");
			wifiLock.acquire();
			
			TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			
			RequestTask task = new RequestTask();
			task.setListener(this);
			// Uri.encode escapes the username and password so characters such as & or = cannot
			// split the fields. For example, password a&b is sent as a%26b. The token field
			// carries the device id from TelephonyManager.
			task.execute(OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION, SOAP_ADDRESS+"api/", "username="+Uri.encode(username)+"&password="+Uri.encode(password)+"&token="+mngr.getDeviceId());
		} else {
			Utils.alert(this, getString(R.string.no_internet_connection));
		}
	}
	
	@Override
	public void onRequestCompleted(String results, String _req_data) {
		wifiLock.release();
		try {
			JSONObject obj = new JSONObject(results);
			// Compares the string form, ignoring case, so both a JSON boolean true and a string
			// "True" count as success.
			if (obj.get("success") != null && obj.get("success").toString().equalsIgnoreCase("true")) {
				
				userProfileDao = new UserProfileDao(context);
				// Clears old profiles so exactly one is stored, which the get(0) calls elsewhere
				// rely on.
				userProfileDao.clearData();
				
				JSONObject objUserProfile = obj.getJSONObject("userProfile");
				String username = txtUsername.getText().toString();
				String password = txtPassword.getText().toString();
				// Stores the password as typed, so the next doLogin can match it locally; the
				// leading id and four trailing fields are set to empty strings.
				UserProfile userProfile = new UserProfile("", username, password, 
						objUserProfile.get("UserId").toString(), 
						objUserProfile.get("IDcard").toString(), 
						objUserProfile.get("Title").toString(), 
						objUserProfile.get("FirstnameThai").toString(), 
						objUserProfile.get("LastnameThai").toString(), 
						objUserProfile.get("FirstnameEng").toString(), 
						objUserProfile.get("LastnameEng").toString(), 
						objUserProfile.get("Phonenumber").toString(), 
						objUserProfile.get("Birthday").toString(), 
						objUserProfile.get("Address").toString(), 
						objUserProfile.get("Province").toString(), 
						objUserProfile.get("Amphur").toString(), 
						objUserProfile.get("Tambol").toString(), 
						objUserProfile.get("Postcode").toString(), 
						objUserProfile.get("ImageProfile").toString(), 
						objUserProfile.get("IsActive").toString(), 
						objUserProfile.get("CanAdd").toString(), 
						objUserProfile.get("CanModify").toString(), 
						objUserProfile.get("CanConfirm").toString(), 
						objUserProfile.get("CanReadReport").toString(), 
						"", "", "", "");
				
				userProfileDao.saveUserProfile(userProfile);
				
				JSONObject objUserOrg = obj.getJSONObject("userOrg");
				UserOrgDao userOrgDao = new UserOrgDao(context);
				// Keeps a single org row, matching the single stored profile.
				userOrgDao.clearData();
				
				UserOrg userOrg = new UserOrg("", 
						objUserOrg.get("userid").toString(), 
						objUserOrg.get("amphurid").toString(), 
						objUserOrg.get("amphurname").toString(), 
						objUserOrg.get("provinceid").toString(), 
						objUserOrg.get("provincename").toString(), 
						objUserOrg.get("roleid").toString(), 
						objUserOrg.get("orgid").toString());
				
				userOrgDao.saveUserOrg(userOrg);
				
				mProgressDialog.dismiss();
				//Redirect user to AfterLoginActivity with Correct Username And Password
				doLogin();
				
			} else {
				mProgressDialog.dismiss();
				Utils.alert(this, "ชื่อผู้ใช้งาน หรือ รหัสผ่านไม่ถูกต้อง");
				txtPassword.setText("");
			}
		}
		catch (Exception jx) {
			// Any parse or key error shows the exception message; no profile is stored unless all
			// fields were read.
			mProgressDialog.dismiss();
			Utils.alert(this, jx.getMessage() );
		}
	}

}
