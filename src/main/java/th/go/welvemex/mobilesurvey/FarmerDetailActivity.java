/*
 * Shows one farmer's profile, read from the local FarmerProfileDao by the FarmerId extra, and lets
 * the user replace its profile photo. onCreate first loads the API address, token and stored
 * credentials, then showFarmerDetail fills the views. When the profile has a home id,
 * showFarmerDetail starts GetFarmerSameHomeNo, whose background reply appends rows to
 * farmerInAddressList and rebinds the list view through FarmerAdapter. The image button opens a
 * source menu, and onActivityResult turns the chosen picture into a 150x150 PNG, shows it and
 * stores it Base64-encoded on the profile. Back leads to an automatic sync when online, and the
 * navigation buttons are hidden when offline.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

public class FarmerDetailActivity extends Activity {

	/**
	 * The activity itself, used as the Context for dialogs, DAOs and connection checks, including
	 * from inside anonymous listeners where this would mean the listener.
	 */
	Context context = this;
	ListView list;
	FarmerProfileDao farmerProfileDao;
	FarmerAdapter adapter;
	/**
	 * Rows for the same-home list, each a map holding KEY_ID and KEY_ADDRESS. Both
	 * showFarmerInAddressList and GetFarmerSameHomeNo use this list and neither clears it, so each
	 * call adds to the rows already there.
	 */
	ArrayList<HashMap<String, String>> farmerInAddressList = new ArrayList<HashMap<String, String>>();
	static final String KEY_ID = "id";
	static final String KEY_ADDRESS = "address";
	/**
	 * API token and base URL taken from AppSetting in onCreate and read later by the background
	 * request.
	 */
	public String TOKEN = "";
	public final String OPERATION_NAME = "sync";
	public final String OPERATION_NAME_ONLINE = "online";
	public final String OPERATION_NAME_FARMERIMAGE = "farmerimage";
	public final String OPERATION_NAME_FARMIMAGE = "farmimage";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ACTION = "http://tempuri.org/account";
	public String SOAP_ADDRESS = "";
	/**
	 * Credentials of the first stored user profile, sent URL-encoded with the online request.
	 */
	public String USERNAME = "";
	public String PASSWORD = "";
	public UserProfile userProfile;
	UserProfileDao userProfileDao;
	ImageButton btnEditImageProfile;
	String farmerId;
	
	TextView txtCardId,  txtFarmerName, txtBirthday, txtFarmerInAddressAmount, txtAddress1,txtAddress2,txtMemberList,txtMemberGroup1,txtMemberGroup2,lblFarmerHomeID;
	ImageView imgCardType,imageProfile;
	
	Button btnBack, btnShowDetail,btnMember1,btnMember2,btnShowHistory;

	/**
	 * Request codes told apart in onActivityResult: 1 for a camera thumbnail, 0 for a picture
	 * picked from the gallery.
	 */
	static final int REQUEST_IMAGE_CAPTURE = 1;
	static final int REQUEST_SELECT_PICTURE = 0;
	ProgressDialog mProgressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_farmer_detail);
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("กำลังดำเนินการ");

		AppSettingDao appSettingDao = new AppSettingDao(this);
		AppSetting appSetting = appSettingDao.getAppSetting();
		// These settings and credentials must be read before showFarmerDetail below, since it can
		// start the online request that uses them.
		TOKEN = appSetting.getAPI_TOKEN();
		SOAP_ADDRESS = appSetting.getAPI_URL();
		userProfileDao = new UserProfileDao(context);
		// Expects at least one stored user profile; only the first one is used.
		userProfile = userProfileDao.getUserProfiles().get(0);
		USERNAME = userProfile.getUserName();
		PASSWORD = userProfile.getPassword();
		farmerProfileDao = new FarmerProfileDao(this);
		Bundle bundle = getIntent().getExtras();
		// The caller must pass FarmerId; without any extras the bundle is null and this line
		// throws.
		farmerId = bundle.getString("FarmerId");
		// imageProfile is looked up before showFarmerDetail runs because that method draws the
		// stored photo into it.
		imageProfile = (ImageView) findViewById(R.id.imageProfile);
		btnEditImageProfile = (ImageButton) findViewById(R.id.btnEditImageProfile);
		showFarmerDetail(farmerId);
		
		btnEditImageProfile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	                dispatchTakePictureIntent();
			}
		});
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Offline, the alert's OK button closes this screen without syncing; online,
				// SyncActivity is started with autoSync set to true and this screen is closed.
				if (!Utils.checkConnection(context)) {
					AlertDialog alertDialog = new AlertDialog.Builder(context).create();
					alertDialog.setTitle("แจ้งเตือน");
					alertDialog.setMessage(getString(R.string.no_internet_connection));
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									finish();
								}
					});
					alertDialog.show();
				}
				else {
					Intent intent = new Intent(context, SyncActivity.class);
					intent.putExtra("autoSync", true);
					startActivity(intent);
					finish();
				}
			}
		});
		
		btnShowDetail = (Button) findViewById(R.id.btnAccept);
		btnShowDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FarmerDetailActivity.this, FarmerAddressListActivity.class);
				intent.putExtra("FarmerId", farmerId);
				startActivity(intent);
			}
		});
		
		btnMember1 = (Button) findViewById(R.id.btnMember1);
		btnMember1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FarmerDetailActivity.this, FarmerMember1Activity.class);
				intent.putExtra("FarmerId", farmerId);
				startActivity(intent);
			}
		});
		
		btnMember2 = (Button) findViewById(R.id.btnMember2);
		btnMember2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FarmerDetailActivity.this, FarmerMember2Activity.class);
				intent.putExtra("FarmerId", farmerId);
				startActivity(intent);
			}
		});
		
		// The connection is checked only once, at creation, so the three navigation buttons stay
		// hidden even if a connection comes back later.
		if (!Utils.checkConnection(context)) {
			btnShowDetail.setVisibility(View.INVISIBLE);
			btnMember1.setVisibility(View.INVISIBLE);
			btnMember2.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Builds the same-home list from local data instead of the API. Each profile returned for
	 * farmerId and homeId becomes a row whose KEY_ID is its farmer id and whose text is "first
	 * last : formatted citizen id", and the count label shows how many came back. A null result
	 * hides the count label, but the adapter is still bound. The first exception stops the loop,
	 * so the rows after it are dropped.
	 */
	@SuppressWarnings("unused")
	private void showFarmerInAddressList(String homeId){
		HashMap<String, String> map = new HashMap<String, String>();
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		 List<FarmerProfile> farmerProfiles = farmerProfileDao.getFarmerProfileBySameHomeId(farmerId, homeId);
		
		txtFarmerInAddressAmount = (TextView) findViewById(R.id.txtFarmerInAddressAmount);
		if (farmerProfiles!=null) {
			int count=farmerProfiles.size();
			
			txtFarmerInAddressAmount.setText("(" + String.valueOf(count) + " คน)");
			for (int i = 0; i < count; i++) {

				try {
					
					FarmerProfile farmerProfile = farmerProfiles.get(i);
					if (farmerProfile !=null) {
						map = new HashMap<String, String>();
						map.put(KEY_ID, farmerProfile.getFarmerId());
						map.put(KEY_ADDRESS, farmerProfile.getFirstname()+" "+farmerProfile.getLastname()+ " : "+Utils.ConvertToCitizenFormat(farmerProfile.getCitizenId()) );
						farmerInAddressList.add(map);
					}
				} catch (Exception e) {
					Log.e("Error: ", e.getMessage());
					break;
				}

			}
		}
		else{
			txtFarmerInAddressAmount.setVisibility(View.INVISIBLE);

		}
		list = (ListView) findViewById(R.id.listView);
		adapter = new FarmerAdapter(this, farmerInAddressList);
		list.setAdapter(adapter);
		
	}
	
	private void showFarmerDetail(String farmerId) {
		
		// The dialog is shown and dismissed inside this synchronous method, so it does not wait
		// for the online same-home lookup started below.
		mProgressDialog.show();
		OrganizeDao organizeDao = new OrganizeDao(this);
		
		txtCardId = (TextView) findViewById(R.id.txtTaxId);
		txtFarmerName = (TextView) findViewById(R.id.txtCompanyName);
		txtBirthday = (TextView) findViewById(R.id.txtBirthday);
		txtAddress1 = (TextView) findViewById(R.id.txtAddress1);
		txtAddress2 = (TextView) findViewById(R.id.txtAddress2);
		txtMemberList = (TextView) findViewById(R.id.txtMemberList);
		txtMemberGroup1 = (TextView) findViewById(R.id.txtMemberGroup1);
		txtMemberGroup2 = (TextView) findViewById(R.id.txtMemberGroup2);
		lblFarmerHomeID = (TextView) findViewById(R.id.lblFarmerHomeID);
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		FarmerProfile farmerProfile = farmerProfileDao.getFarmerProfileByFarmerId(farmerId);
		txtCardId.setText(Utils.ConvertToCitizenFormat(farmerProfile.getCitizenId()));
		txtFarmerName.setText(Utils.ConvertToTitleName(farmerProfile.getTitle()) + " " + farmerProfile.getFirstname() + " " + farmerProfile.getLastname());
		if (farmerProfile.getBirthday()!=null)
		{
			txtBirthday.setText(Utils.ConvertToDateFormat3(farmerProfile.getBirthday()));
		}
		else
		{
			txtBirthday.setText("-");
		}
		String realMoo ="";
		// A moo value that is blank, the text "null" or "0" shows nothing. Any other value is
		// treated as an organize id and replaced by its name.
		if (farmerProfile.getMoo().trim().equals("") || farmerProfile.getMoo().trim().equals("null") ||  farmerProfile.getMoo().trim().equals("0")) {
			realMoo="";
		}
		else {
			realMoo=organizeDao.getMooOrganizeNameByOrganizeID(farmerProfile.getMoo());
		}
		txtAddress1.setText(farmerProfile.getHomeno() + " "+realMoo+" "+farmerProfile.getSoi()+" "+farmerProfile.getRoad()+" "+farmerProfile.getVillage());
		
		// Province code "11" uses a different pair of subdivision labels and no prefix before the
		// province name; every other code uses the standard three labels.
		if (farmerProfile.getProvince().trim().equals("11")) {
			txtAddress2.setText(" แขวง" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getTambol())+ " เขต"+ organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getAmphur()) +" "+ organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getProvince()));
		}
		else {
			txtAddress2.setText(" ตำบล" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getTambol())+ " อำเภอ"+ organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getAmphur()) +" จังหวัด"+organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getProvince()));
		}
		txtMemberGroup1.setText("");
		txtMemberGroup2.setText("");
		// Only a non-empty home id shows the label and starts the online lookup, which is keyed by
		// citizen id rather than home id. Otherwise nothing in this activity binds the list view.
		if (!farmerProfile.getHomeId().equals(""))
		{
			lblFarmerHomeID.setText(farmerProfile.getHomeId());
			GetFarmerSameHomeNo(farmerProfile.getCitizenId());
		}
		imgCardType = (ImageView) findViewById(R.id.imgCardType);
		
		try
		{
			// The checks run in the order cancelled, dead, farmer type, so a cancelled card wins
			// over the others. An exception from any check, such as a null flag, falls back to the
			// normal background.
			if (farmerProfile.getIsCancel().equals("true")) {
				imgCardType.setBackgroundResource(R.drawable.bg_farmer_card_cancel);
			}
			else if (farmerProfile.getIsDead().equals("true")) {
				imgCardType.setBackgroundResource(R.drawable.bg_farmer_card_dead);
			}
			else if (farmerProfile.getFarmerType().equals("true")) {
				imgCardType.setBackgroundResource(R.drawable.bg_farmer_card_notnormal);
			}
			else {
				imgCardType.setBackgroundResource(R.drawable.bg_farmer_card_normal);
			}
		}
		catch(Exception e)
		{
			imgCardType.setBackgroundResource(R.drawable.bg_farmer_card_normal);
		}
		try
		{
			// An image that fails to decode leaves the view as it was, because the error is caught
			// and ignored.
			Bitmap imgProfile = Utils.ConvertStringToBitmap(farmerProfile.getImageProfile());
		
			imageProfile.setImageBitmap(imgProfile);
		}
		catch(Exception e)
		{}

		
		   mProgressDialog.dismiss();
		
	}
	/**
	 * Looks up the people registered at the same home as citizenId and shows them in the list
	 * view. The reply is expected as JSON with a success field and an array under
	 * farmerSameHomeNo.$values. Each element's text becomes a row whose id is its index, so three
	 * elements give rows 0, 1 and 2 and the count label "(3 ...)".
	 */
	private void GetFarmerSameHomeNo(final String citizenId){
		txtFarmerInAddressAmount = (TextView) findViewById(R.id.txtFarmerInAddressAmount);
		// the request runs off the UI thread; the list is filled when its reply is back
		new AsyncTask<Void, Void, String>() {
			protected String doInBackground(Void... params) {
				// The parameters go as one query-style string: user name and password are
				// URL-encoded, while the token and citizen id are appended as they are, and
				// tablename is fixed to FarmerSameHomeNo.
				return new Utils().SendRequest(OPERATION_NAME_ONLINE, WSDL_TARGET_NAMESPACE, SOAP_ACTION, SOAP_ADDRESS + "api/", "username="+Uri.encode(USERNAME)+"&password="+Uri.encode(PASSWORD)+"&token="+TOKEN+"&tablename=FarmerSameHomeNo&citizenid="+citizenId);
			}

			protected void onPostExecute(String syncresults_FarmerSameHomeNo) {
				HashMap<String, String> map = new HashMap<String, String>();
				try {

					// An empty reply skips parsing, but the list view is still rebound below with
					// whatever rows the list already holds.
					if (!syncresults_FarmerSameHomeNo.equals("")) {

						JSONObject obj = new JSONObject(syncresults_FarmerSameHomeNo);
				
						// success is compared as text ignoring case, so both a JSON true and the
						// string "True" pass. A missing key makes get throw, and that error, like
						// any parse error, is shown in an alert.
						if (obj.get("success") != null && obj.get("success").toString().equalsIgnoreCase("true")) {
					
							JSONArray objFarmerProfiles = obj.getJSONObject("farmerSameHomeNo").getJSONArray("$values");
							txtFarmerInAddressAmount.setText("(" + String.valueOf(objFarmerProfiles.length()) + " คน)");
							for (int i = 0; i < objFarmerProfiles.length(); i++) {

						
								String objFarmerProfile = objFarmerProfiles.get(i).toString();
								map = new HashMap<String, String>();
								map.put(KEY_ID, String.valueOf(i));
								map.put(KEY_ADDRESS, objFarmerProfile);
								farmerInAddressList.add(map);

							}
						}
					}
				} catch (Exception e) {
					Utils.alert(context, String.valueOf(e.getMessage()));
	
				}
				// Runs on the UI thread after success and failure alike, replacing the adapter
				// with a new one over the shared list.
				list = (ListView) findViewById(R.id.listView);
				adapter = new FarmerAdapter(FarmerDetailActivity.this, farmerInAddressList);
				list.setAdapter(adapter);
			}
		}.execute();
	}
	
	private void dispatchTakePictureIntent() {
		// The choice is matched by its label text, so the strings in the comparisons below must
		// stay identical to those in this array.
		final CharSequence[] items = { "กล้องถ่ายรูป","เลือกรูปจากแฟ้ม","ยกเลิก"};
		AlertDialog.Builder menuBuilder = new AlertDialog.Builder(context);
		 
		menuBuilder.setTitle("คุณต้องรูปภาพจากแหล่งใด ?");
	 
		menuBuilder.setItems(items, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int item) {
	 
	            if (items[item].equals("กล้องถ่ายรูป")) {
		        	   
					
					Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    		    // The camera starts only when some app can handle the capture intent;
	    		    // otherwise picking this item does nothing.
	    		    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
	    		        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
	    		    }

	            } else if (items[item].equals("เลือกรูปจากแฟ้ม")) {
		        	   
	            	
	            	// Picks from external image storage, limited to image types and wrapped in a
	            	// chooser; the result comes back under REQUEST_SELECT_PICTURE.
	            	Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	                intent.setType("image/*");
	                startActivityForResult(Intent.createChooser(intent, "กรุณาเลือกรูปภาพ"),REQUEST_SELECT_PICTURE);
	            	
	            }  else if (items[item].equals("ยกเลิก")) {
	                dialog.dismiss();
	            }
	        }
	    });
		menuBuilder.show();
		}
	/**
	 * Returns the file path held in the DATA column for a media URI. Only the first row of the
	 * query is read, so the URI must match at least one row.
	 */
	public String getPath(Uri uri) {
		  String[] projection = { MediaStore.Images.Media.DATA };
		  Cursor cursor = managedQuery(uri, projection, null, null, null);

		  int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

		  cursor.moveToFirst();
		  return cursor.getString(column_index);
		 }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Without an output URI, the capture intent returns only a small thumbnail bitmap in the
	// "data" extra. It is then scaled to 150x150 regardless of its aspect ratio.
	if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) 
	{
	    Bundle extras = data.getExtras();
	    Bitmap imageBitmap = (Bitmap) extras.get("data");
	    
		imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 150, 150, true);
		try {
			// A copy goes to DCIM/Camera on external storage as farmer_<id>_<timestamp>.png. If
			// writing fails, the error is only printed and the profile is still updated below.
			String filename = "farmer_" + farmerId + "_" + Utils.getCurrentDateTime2() +".png";
			String path = Environment.getExternalStorageDirectory().toString();
			File dest = new File(path, "/DCIM/Camera/" + filename);
			try (FileOutputStream out = new FileOutputStream(dest)) {
				imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 90 has no effect. The bytes are Base64-encoded
		// with DEFAULT flags, which insert line breaks, and that text is what gets stored.
		imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
		byte[] image = stream.toByteArray();
		String img_str = Base64.encodeToString(image, Base64.DEFAULT);
		
		imageProfile.setImageBitmap(imageBitmap);
	
		// The profile is reloaded from the DAO, so only its image field changes before it is
		// saved.
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		FarmerProfile farmerProfile = farmerProfileDao.getFarmerProfileByFarmerId(farmerId);
	
		farmerProfile.setImageProfile(img_str);
		farmerProfileDao.saveFarmerProfile(farmerProfile);
}
	else 	if (requestCode == REQUEST_SELECT_PICTURE && resultCode == RESULT_OK) {
	    // Gallery results come here. A result that is not RESULT_OK for either request code, such
	    // as a cancelled camera or picker, changes nothing.
	    Uri selectedImageUri = data.getData();
	     
	    BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
	    // A sample size of 2 halves each side while decoding, so a 2000x1500 photo decodes to
	    // 1000x750 before the final 150x150 scale.
	    btmapOptions.inSampleSize = 2; 
	    // read through the content resolver, not through a file path
	    Bitmap imageBitmap = Utils.ConvertUriToBitmap(this, selectedImageUri, btmapOptions);
	    // A URI that cannot be decoded leaves both the shown photo and the stored profile
	    // unchanged.
	    if (imageBitmap == null) {
	    	return;
	    }
	    
		imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 150, 150, true);
		
		imageProfile.setImageBitmap(imageBitmap);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
		byte[] image = stream.toByteArray();
		String img_str = Base64.encodeToString(image, Base64.DEFAULT);
		
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		FarmerProfile farmerProfile = farmerProfileDao.getFarmerProfileByFarmerId(farmerId);
		farmerProfile.setImageProfile(img_str);
		farmerProfileDao.saveFarmerProfile(farmerProfile);
	      
	}
 }
	
}
