/*
 * Signs a user in against the remote API and stores the returned profile locally. onCreate loads
 * the API base URL and token from the stored AppSetting, and the register button checks that both
 * fields are filled before calling doRegister. doRegister shows a progress dialog, takes a Wi-Fi
 * lock and starts a RequestTask with this activity as its listener. onRequestCompleted is the
 * callback: it releases the lock and, on a success reply, saves a UserProfile and a single
 * UserOrg, then opens InitialActivity and closes this screen. InstallInitOrganize fills the
 * Organize table from a zip bundled in the assets.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

import th.go.welvemex.mobilesurvey.common.AsyncActivity;
import th.go.welvemex.mobilesurvey.common.RequestTask;
import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserOrgDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.UserOrg;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

public class RegisterActivity extends Activity implements AsyncActivity{

	final Context context = this;
	Button btnRegister;
	EditText txtUsername;
	EditText txtPassword;
	Button btnBack;
	UserProfileDao userProfileDao;
	
	ImageView imageView;
	
	/**
	 * TOKEN and SOAP_ADDRESS start empty and are replaced in onCreate from AppSetting; doRegister
	 * uses them, so it depends on onCreate having run first.
	 */
	public String TOKEN = "";
    ProgressDialog mProgressDialog;
    public static final int progress_bar_type = 0;
	

	public final String OPERATION_NAME = "account";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ACTION = "http://tempuri.org/"+OPERATION_NAME;
	/**
	 * Used as a base: the request goes to this value with "api/" appended directly, and no
	 * separator is added between the two.
	 */
	public String SOAP_ADDRESS = "";
	/**
	 * Assigned only in doRegister and released in onRequestCompleted, so the callback depends on
	 * doRegister having created it.
	 */
	WifiManager.WifiLock wifiLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		
        AppSettingDao appSettingDao = new AppSettingDao(this);
        AppSetting appSetting;
        appSetting = appSettingDao.getAppSetting();
        
        TOKEN = appSetting.getAPI_TOKEN();
        SOAP_ADDRESS = appSetting.getAPI_URL();
        
        mProgressDialog = new ProgressDialog(this);
        // Built once and reused for every attempt: doRegister shows it and every path through
        // onRequestCompleted dismisses it.
        mProgressDialog.setMessage("กำลังดำเนินการ");
        
        userProfileDao = new UserProfileDao(context);
        
        //////////////////// Button Click ////////////////////
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {

				finish();
			}
 
		});

		////////////////////////// Login Layout ///////////////////////////
		
		btnRegister = (Button) findViewById(R.id.btnRegister);
		
		txtUsername = (EditText)findViewById(R.id.txtUsername);
		txtPassword = (EditText)findViewById(R.id.txtPassword);
		
		btnRegister.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {

				// Empty fields stop here with an alert, so this caller only passes non-empty
				// strings. A value made only of spaces is not empty and still goes through.
				if(txtUsername.getText().toString().isEmpty()){
					Utils.alert(context, "กรุณาใส่ ชื่อผู้ใช้งาน");
				}else if(txtPassword.getText().toString().isEmpty()) {
					Utils.alert(context, "กรุณาใส่ รหัสผ่าน");
				}else{
					doRegister(txtUsername.getText().toString(), txtPassword.getText().toString());
				}
				
		}});        
			
	}
	
	public void doRegister(String strUserName, String strPassword){
		// With no connection the user only sees an alert; no dialog, lock or request is started.
		if(!Utils.checkConnection(this)){
			Utils.alert(this, getString(R.string.no_internet_connection));
		}else{
			
			mProgressDialog.show();
			
            //wifi lock
            WifiManager wm = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
            // A full-mode Wi-Fi lock keeps the Wi-Fi radio active while the request runs;
            // onRequestCompleted releases it.
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "MyWifiLock");
            wifiLock.acquire();
            
			RequestTask task = new RequestTask();
			task.setListener(this);
			// RequestTask takes its arguments by position: operation name, namespace, action,
			// endpoint, then the form body. Uri.encode percent-escapes the credentials so an & or
			// = typed by the user cannot split the fields, e.g. "a&b" is sent as "a%26b". The
			// token is appended without encoding.
			task.execute(OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION, SOAP_ADDRESS+"api/", "username="+Uri.encode(strUserName)+"&password="+Uri.encode(strPassword) + "&token=" + TOKEN);
		}
	}

	@Override
	public void onRequestCompleted(String results, String _req_data) {
		// The lock is released before any parsing, so an exception thrown below does not leave it
		// held.
		wifiLock.release();
		
		try{
		
			// A reply that is not JSON, or that lacks any key read below, makes these calls throw;
			// the catch then shows the exception message in an alert.
			JSONObject obj = new JSONObject(results);
			if(obj.get("success") != null && obj.get("success").toString().equalsIgnoreCase("true")){
		        // Create UserProfile Object        
		        JSONObject objUserProfile = obj.getJSONObject("userProfile");
		        
		        // The username and password stored locally are read from the fields when the reply
		        // arrives, not from the values that were sent.
		        String username = txtUsername.getText().toString();
		        String password = txtPassword.getText().toString();
		        
		        UserProfile userProfile = new UserProfile("", username, password, objUserProfile.get("UserId").toString(), 
		        		objUserProfile.get("IDcard").toString(), objUserProfile.get("Title").toString(), objUserProfile.get("FirstnameThai").toString(), 
		        		objUserProfile.get("LastnameThai").toString(), objUserProfile.get("FirstnameEng").toString(), objUserProfile.get("LastnameEng").toString(), 
		        		objUserProfile.get("Phonenumber").toString(), objUserProfile.get("Birthday").toString(), objUserProfile.get("Address").toString(), 
		        		objUserProfile.get("Province").toString(), objUserProfile.get("Amphur").toString(), objUserProfile.get("Tambol").toString(), 
		        		objUserProfile.get("Postcode").toString(), objUserProfile.get("ImageProfile").toString(), objUserProfile.get("IsActive").toString(), 
		        		objUserProfile.get("CanAdd").toString(), objUserProfile.get("CanModify").toString(), objUserProfile.get("CanConfirm").toString(), 
		        		objUserProfile.get("CanReadReport").toString(), "", "","","");
		        
		        userProfileDao.saveUserProfile(userProfile);
		        
		        // Create UserOrg Object
		        JSONObject objUserOrg = obj.getJSONObject("userOrg");
		        
		        UserOrgDao userOrgDao = new UserOrgDao(context);
		        
		        // Existing UserOrg rows are cleared first, so after a successful login only the
		        // org from this reply is stored.
		        userOrgDao.clearData();
		        
		        UserOrg userOrg = new UserOrg("", objUserOrg.get("userid").toString(), objUserOrg.get("amphurid").toString(), 
		        		objUserOrg.get("amphurname").toString(), objUserOrg.get("provinceid").toString(), objUserOrg.get("provincename").toString(),
		        		objUserOrg.get("roleid").toString(), objUserOrg.get("orgid").toString());
		        userOrgDao.saveUserOrg(userOrg);
		        
				mProgressDialog.dismiss();
		        Intent intent = new Intent(this,  InitialActivity.class);
				startActivity(intent);
				// Finishing here keeps the login screen out of the back stack once InitialActivity
				// is open.
				finish();	
			}else{
				mProgressDialog.dismiss();
				Utils.alert(this, "ชื่อผู้ใช้งาน หรือ รหัสผ่านไม่ถูกต้อง");
				// Only the password is cleared; the username stays filled in for the next attempt.
				txtPassword.setText("");
			}
			
			
		}catch(Exception ex){
			mProgressDialog.dismiss();
			Utils.alert(this, ex.getMessage());
		}
		
        
        // Runs after the success branch, the failure branch and the catch alike, so the dialog is
        // closed whichever path was taken.
        mProgressDialog.dismiss();
		
	}

	/**
	 * Replaces the Organize table with data from the bundled organize.zip. The table is cleared
	 * first and any exception is only printed, so a failure partway leaves it empty or partly
	 * filled.
	 */
	private void InstallInitOrganize(){
		String fileName = "";
		
		OrganizeDao organizeDao = new OrganizeDao(context);
		organizeDao.clearData();

		// Destination directory and zipped file
		String zipLocation = Environment.getExternalStorageDirectory() + "/DLD Data/";
		String unzipLocation = Environment.getExternalStorageDirectory() + "/DLD Data/organize";

		AssetManager assets = getResources().getAssets();

		// Copy the bundled zip out of the assets
		try {
			// The asset is copied to external storage first because the unzip step below works on
			// a file path.
			InputStream in = assets.open("organize.zip");

			File fileDir = new File(zipLocation);
	        fileDir.mkdirs();
	        
			File zFile = new File(fileDir, "organize.zip");

			// Create outstream
			OutputStream out = new FileOutputStream(zFile);

			// Transfer bytes from in to out
			Utils.copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			
			// Extract file to destination
			SuperFastUnzip(zipLocation + "/organize.zip", unzipLocation);
			
			// Expects 80 extracted files, all_organize_0.json through all_organize_79.json. Each
			// one is bulk-inserted and then deleted before the next is read.
			for (int i=0; i < 80; i++) {
				fileName = unzipLocation + "/all_organize_" + String.valueOf(i) + ".json";
				String jsonStr = loadJSONFromAsset(fileName);
				organizeDao.bulkInsertsaveOrganize(jsonStr);
				File f = new File(fileName);
				f.delete();
			}
	
	        // The zip is deleted only after all 80 files have been processed; an exception earlier
	        // leaves it on storage.
	        zFile.delete();
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Delegates to Utils and returns its result unchanged.
	 */
	public boolean SuperFastUnzip(String inputZipFile, String destinationDirectory) {
		return Utils.SuperFastUnzip(inputZipFile, destinationDirectory);
	}

	/**
	 * Takes a path on storage, here one of the extracted JSON files, and returns that file's text
	 * as read by Utils.
	 */
	public String loadJSONFromAsset(String filePath) {
		return Utils.loadJSONFromAsset(filePath);
	}
	
}
