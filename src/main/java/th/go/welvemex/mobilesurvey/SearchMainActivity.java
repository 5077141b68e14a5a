/*
 * An Android activity that finds a farmer record by citizen card number, smart-card data, name,
 * tax id, company name or agency name, and offers to create a record when none is found. onCreate
 * loads the web-service token, URL and stored credentials, builds one input dialog per search kind
 * and wires the menu buttons. Card-number searches look in the local FarmerProfileDao first and,
 * when nothing is stored, download matching rows with SearchAndDownloadDataWS before looking
 * again. Smart-card records are read from the SMARTCARDDATA preferences in onResume, which either
 * searches for the card holder or calls CreateNewFarmer to parse the '|'-separated record and save
 * a new profile.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.UserProfile;
import th.go.welvemex.mobilesurvey.smartcard.ReadSmartCardActivity;

public class SearchMainActivity extends Activity {
	/**
	 * Button fields are assigned in onCreate from the activity layout; the dialog fields are
	 * created there too, except dialogNewFarmer, dialogNewCompany and dialogNewAgency, which are
	 * rebuilt each time a not-found prompt is shown.
	 */
	Button btnBack, btnSearchByCardId, btnSearchBySmartCard, btnSearchByName, btnSearchByTaxId, btnSearchByCompanyName, btnSearchByAgencyName;
	Dialog dialogSearchByCardId, dialogSearchBySmartCard, dialogSearchByName, dialogSearchByTaxId, dialogSearchByCompanyName, dialogNewCompany;
	Dialog dialogNewFarmer, dialogNewAgency, dialogSearchByAgencyName;
	/**
	 * Kept as a field so the anonymous listeners below can pass the activity as a Context without
	 * writing SearchMainActivity.this.
	 */
	Context context = this;
	
	/**
	 * Holds the latest smart-card record. The Yes buttons of the new-farmer dialogs read this
	 * field when clicked, not when built, so onActivityResult and searchDataFromSmartCard assign
	 * it before showing those dialogs.
	 */
	String SmartCardData = "";
	/**
	 * Dialog ids handled by onCreateDialog; each one selects a single non-cancelable prompt.
	 */
	private static final int SEARCHBYCARDID = 1;
	private static final int SEARCHBYSMARTCARD = 2;
	private static final int SEARCHBYNAME = 3;
	private static final int SEARCHBYTAXID = 4;
	private static final int SEARCHBYCOMPANYNAME = 5;
	/**
	 * Shared by SearchFarmerByCardId and searchDataFromSmartCard, which each create a new progress
	 * dialog around a download and dismiss it in the same call.
	 */
	ProgressDialog mProgressDialog;
	
	/**
	 * onActivityResult reads search extras only for this request code; results with any other code
	 * are ignored.
	 */
	private static final int REQUESTCODE = 191;
	String currentUserName;
    SharedPreferences settings;
    
    UserProfileDao userProfileDao;
    
    /**
     * Filled from AppSetting in onCreate and appended as the token parameter of every web-service
     * request.
     */
    public String TOKEN = "";

    //ws
    public final String OPERATION_NAME = "sync";
    /**
     * Operation names passed to Utils.SendRequest: online fetches farmer profiles in
     * SearchAndDownloadDataWS, farmimage fetches farm images in getFarmImage.
     */
    public final String OPERATION_NAME_ONLINE = "online";
    public final String OPERATION_NAME_FARMERIMAGE = "farmerimage";
    public final String OPERATION_NAME_FARMIMAGE = "farmimage";
    
    /**
     * Namespace and SOAP action are passed unchanged to Utils.SendRequest for every request in
     * this activity.
     */
    public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
    public final String SOAP_ACTION = "http://tempuri.org/account";
    /**
     * Base API URL from AppSetting; requests go to this value followed directly by api/, so any
     * separator must already be part of the stored URL.
     */
    public String SOAP_ADDRESS = "";
    
	/**
	 * Credentials of the first stored UserProfile; they pass through Uri.encode before being put
	 * in each request's query string.
	 */
	public String USERNAME = "";
	public String PASSWORD = "";
	    	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_main);
		
		// CreateNewFarmer reads the same "CURRENTUSER" file for the
		// logged-in user's ids.
		settings = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);
        currentUserName = settings.getString("current_username", "");
        
        // The AppSetting is used without a null check; its token and URL feed every web-service
        // request made here.
        AppSettingDao appSettingDao = new AppSettingDao(this);
        AppSetting appSetting = appSettingDao.getAppSetting();
        TOKEN = appSetting.getAPI_TOKEN(); 
        SOAP_ADDRESS = appSetting.getAPI_URL();

        userProfileDao = new UserProfileDao(context);
        List<UserProfile> userProfiles = userProfileDao.getUserProfiles();
        // Takes the first stored profile; an empty list makes get(0) throw and onCreate fails, so
        // a user profile must be saved before this screen opens.
        UserProfile userProfile = userProfiles.get(0);
        USERNAME = userProfile.getUserName();
        PASSWORD = userProfile.getPassword();
		
		
		//Dialog ระบุเลขประจำตัวประชาชน		
		// custom dialog
		dialogSearchBySmartCard = new Dialog(this);
		// Input dialog for a typed card number that goes straight to SearchResultActivity, with no
		// length check and no local or web lookup first.
		dialogSearchBySmartCard.setContentView(R.layout.search_smartcard_dialog);
		dialogSearchBySmartCard.setTitle("อ่านข้อมูลเกษตรกรจากหมายเลขบัตรประชาชน");
 
		// set the custom dialog components - text, image and button
		Button dialogSearchBySmartCard_btnClose = (Button) dialogSearchBySmartCard.findViewById(R.id.btnClose);
		// if button is clicked, close the custom dialog
		dialogSearchBySmartCard_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSearchBySmartCard.dismiss();
			}
		});
		
		Button dialogSearchBySmartCard_btnSearch = (Button) dialogSearchBySmartCard.findViewById(R.id.btnSearch);
		// if button is clicked, close the custom dialog
		dialogSearchBySmartCard_btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Dismissed before validation, so an empty entry shows the alert over the activity
				// and the dialog must be reopened to retry; the same Dialog instance is reused, so
				// the EditText still holds the earlier text.
				dialogSearchBySmartCard.dismiss();
				final EditText cardid = (EditText) dialogSearchBySmartCard.findViewById(R.id.editText);
				if(cardid.getText().toString().trim().equals(""))
				{
					Utils.alert(context, "กรุณาใส่ข้อมูลที่ต้องการค้นหา");
				}
				else
				{
					Intent intent = new Intent(SearchMainActivity.this, SearchResultActivity.class);
		            // Both extras are always set, with the key not being searched left empty.
		            intent.putExtra("SearchByCardId", cardid.getText().toString());
		            intent.putExtra("SearchByName", "");
		           	SearchMainActivity.this.startActivity(intent);
				}	            
			}
		});
		
		// ระบุเลขประจำตัวประชาชน		
		// custom dialog
		dialogSearchByCardId = new Dialog(this);
		// Dialog opened by the btnOnline button after a connection check; its search button
		// validates the number and hands it to SearchFarmerByCardId.
		dialogSearchByCardId.setContentView(R.layout.search_cardid_dialog);
		dialogSearchByCardId.setTitle("ค้นหาข้อมูลเกษตรกรจากเลขรหัสบัตรประจำตัวประชาชน");
 
		// set the custom dialog components - text, image and button
		Button dialogSearchByCardId_btnClose = (Button) dialogSearchByCardId.findViewById(R.id.btnClose);
		// if button is clicked, close the custom dialog
		dialogSearchByCardId_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSearchByCardId.dismiss();
			}
		});
		
		Button dialogSearchByCardId_btnSearch = (Button) dialogSearchByCardId.findViewById(R.id.btnSearch);
		// if button is clicked, close the custom dialog
		dialogSearchByCardId_btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EditText cardid = (EditText) dialogSearchByCardId.findViewById(R.id.editText);	
				dialogSearchByCardId.dismiss();
				// The length check and the search both use the trimmed text. Digits are not
				// checked, so any 13 characters pass.
				if(cardid.getText().toString().trim().equals(""))
				{
					Utils.alert(context, "กรุณาใส่ข้อมูลที่ต้องการค้นหา");
				}
				else if(cardid.getText().toString().trim().length() != 13)
				{
					Utils.alert(context, "กรุณาใส่ข้อมูลเลขรหัสบัตรประจำตัวประชาชน 13 หลัก");
				}
				else
				{		
					// Example: an entry of "  1234567890123 " trims to 13 characters and is
					// searched as "1234567890123", while a 12-character entry gets the 13-digit
					// alert instead.
					SearchFarmerByCardId(cardid.getText().toString().trim());											
				}
			}
		});
		
		//ระบุข้อมูลเกษตรกรจากข้อมูลรายชื่อ
	 	//custom dialog
		dialogSearchByName = new Dialog(this);
		// Name dialog: emptiness is judged on the trimmed text, but the raw text, surrounding
		// spaces included, is what reaches the lookup and the result screen.
		dialogSearchByName.setContentView(R.layout.search_name_dialog);
		dialogSearchByName.setTitle("ค้นหาข้อมูลเกษตรกรจากข้อมูลรายชื่อ");
 
		// set the custom dialog components - text, image and button
		Button dialogSearchByName_btnClose = (Button) dialogSearchByName.findViewById(R.id.btnClose);
		// if button is clicked, close the custom dialog
		dialogSearchByName_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSearchByName.dismiss();
			}
		});
		
		Button dialogSearchByName_btnSearch = (Button) dialogSearchByName.findViewById(R.id.btnSearch);
		// if button is clicked, close the custom dialog
		dialogSearchByName_btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSearchByName.dismiss();
				final EditText searchName = (EditText) dialogSearchByName.findViewById(R.id.editText);
				if(searchName.getText().toString().trim().equals(""))
				{
					Utils.alert(context, "กรุณาใส่ข้อมูลที่ต้องการค้นหา");
				}
				else
				{						
					// An empty card id makes checkDataAfterSearchResult skip the download, so this
					// search looks only at local rows; with no match it offers to add a farmer
					// through the smart-card reader.
					boolean checkDataAfterSearchResult = checkDataAfterSearchResult("", searchName.getText().toString());
					if(checkDataAfterSearchResult == true)
			        {
						Intent intent = new Intent(SearchMainActivity.this, SearchResultActivity.class);
			            intent.putExtra("SearchByCardId", "");
			            intent.putExtra("SearchByName", searchName.getText().toString());
			           	SearchMainActivity.this.startActivity(intent);
			        }
			        else
			        {
			        	addNewFarmer();
			        }
				}	            
			}
		});
		
		//ระบุข้อมูลเกษตรกรจากเลขประจำตัวผู้เสียภาษี
	 	//custom dialog
		dialogSearchByTaxId = new Dialog(this);
		// Tax-id dialog: the search is local only, through checkDataAfterSearchCompanyResult.
		dialogSearchByTaxId.setContentView(R.layout.search_taxid_dialog);
		dialogSearchByTaxId.setTitle("ค้นหาข้อมูลเกษตรกรจากรหัสประจำตัวผู้เสียภาษี");
 
		// set the custom dialog components - text, image and button
		Button dialogSearchByTaxId_btnClose = (Button) dialogSearchByTaxId.findViewById(R.id.btnClose);
		// if button is clicked, close the custom dialog
		dialogSearchByTaxId_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSearchByTaxId.dismiss();
			}
		});
		
		Button dialogSearchByTaxId_btnSearch = (Button) dialogSearchByTaxId.findViewById(R.id.btnSearch);
		// if button is clicked, close the custom dialog
		dialogSearchByTaxId_btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSearchByTaxId.dismiss();
				final EditText taxId = (EditText) dialogSearchByTaxId.findViewById(R.id.editText);
				if(taxId.getText().toString().trim().equals(""))
				{
					Utils.alert(context, "กรุณาใส่ข้อมูลที่ต้องการค้นหา");
				}
				else
				{	
					// A match opens SearchByCompanyResultActivity with the tax id in SearchByTaxId
					// and an empty SearchByName; no match offers addNewCompany.
					boolean checkDataAfterSearchResult = checkDataAfterSearchCompanyResult(taxId.getText().toString(), "");
					if(checkDataAfterSearchResult == true)
			        {
						Intent intent = new Intent(SearchMainActivity.this, SearchByCompanyResultActivity.class);
			            intent.putExtra("SearchByTaxId", taxId.getText().toString());
			            intent.putExtra("SearchByName", "");
			           	SearchMainActivity.this.startActivity(intent);
			        }
			        else
			        {
			        	addNewCompany();
			        }
				}	            
			}
		});
				
		//ระบุข้อมูลเกษตรกรจากชื่อบริษัท
	 	//custom dialog
		dialogSearchByCompanyName = new Dialog(this);
		// Company-name dialog, using the same local company check as the tax-id dialog but keyed
		// by name.
		dialogSearchByCompanyName.setContentView(R.layout.search_companyname_dialog);
		dialogSearchByCompanyName.setTitle("ค้นหาข้อมูลเกษตรกรจากชื่อบริษัท");
 
		// set the custom dialog components - text, image and button
		Button dialogSearchByCompanyName_btnClose = (Button) dialogSearchByCompanyName.findViewById(R.id.btnClose);
		// if button is clicked, close the custom dialog
		dialogSearchByCompanyName_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSearchByCompanyName.dismiss();
			}
		});
		
		Button dialogSearchByCompanyName_btnSearch = (Button) dialogSearchByCompanyName.findViewById(R.id.btnSearch);
		// if button is clicked, close the custom dialog
		dialogSearchByCompanyName_btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSearchByCompanyName.dismiss();
				final EditText compName = (EditText) dialogSearchByCompanyName.findViewById(R.id.editText);
				if(compName.getText().toString().trim().equals(""))
				{
					Utils.alert(context, "กรุณาใส่ข้อมูลที่ต้องการค้นหา");
				}
				else
				{	
					// Here SearchByTaxId is sent empty and SearchByName carries the raw company
					// text.
					boolean checkDataAfterSearchResult = checkDataAfterSearchCompanyResult("", compName.getText().toString());
					if(checkDataAfterSearchResult == true)
			        {
						Intent intent = new Intent(SearchMainActivity.this, SearchByCompanyResultActivity.class);
			            intent.putExtra("SearchByTaxId", "");
			            intent.putExtra("SearchByName", compName.getText().toString());
			           	SearchMainActivity.this.startActivity(intent);
			        }
			        else
			        {
			        	addNewCompany();
			        }
				}	            
			}
		});
		
		//ระบุข้อมูลเกษตรกรจากชื่อหน่วยงานอื่น ๆ
	 	//custom dialog
		dialogSearchByAgencyName = new Dialog(this);
		// Agency-name dialog; a match opens SearchByAgencyResultActivity, no match offers
		// addNewAgency.
		dialogSearchByAgencyName.setContentView(R.layout.search_agencyname_dialog);
		dialogSearchByAgencyName.setTitle("ค้นหาข้อมูลเกษตรกรจากชื่อหน่วยงานอื่นๆ");
 
		// set the custom dialog components - text, image and button
		Button dialogSearchByAgencyName_btnClose = (Button) dialogSearchByAgencyName.findViewById(R.id.btnClose);
		// if button is clicked, close the custom dialog
		dialogSearchByAgencyName_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSearchByAgencyName.dismiss();
			}
		});
		
		Button dialogSearchByAgencyName_btnSearch = (Button) dialogSearchByAgencyName.findViewById(R.id.btnSearch);
		// if button is clicked, close the custom dialog
		dialogSearchByAgencyName_btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogSearchByAgencyName.dismiss();
				final EditText AgencyName = (EditText) dialogSearchByAgencyName.findViewById(R.id.editText);
				if(AgencyName.getText().toString().trim().equals(""))
				{
					Utils.alert(context, "กรุณาใส่ข้อมูลที่ต้องการค้นหา");
				}
				else
				{	
					// checkDataAfterSearchAgencyResult calls the same
					// getFarmerProfileByCompanyName lookup as the company-name search, with the
					// raw agency text.
					boolean checkDataAfterSearchResult = checkDataAfterSearchAgencyResult(AgencyName.getText().toString());
					if(checkDataAfterSearchResult == true)
			        {
						Intent intent = new Intent(SearchMainActivity.this, SearchByAgencyResultActivity.class);
			            intent.putExtra("SearchByTaxId", "");
			            intent.putExtra("SearchByName", AgencyName.getText().toString());
			           	SearchMainActivity.this.startActivity(intent);
			        }
			        else
			        {
			        	addNewAgency();
			        }
				}	            
			}
		});
				
		//ปุ่มกลับสู่หน้าเมนูหลัก
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		
		//ปุ่มระบุเลขบัตรประชาชน
		btnSearchByCardId = (Button) findViewById(R.id.btnOnline);
		// Bound to the btnOnline view. This connection check only gates opening the dialog;
		// SearchFarmerByCardId checks the connection again when the search runs.
		btnSearchByCardId.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if(!Utils.checkConnection(context))
				{
					AlertDialog alertDialog = new AlertDialog.Builder(context).create();
					alertDialog.setTitle("แจ้งเตือน");
					alertDialog.setMessage(getString(R.string.no_internet_connection));
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();								
						}
					});
					alertDialog.show();
				}
				else
				{
					dialogSearchByCardId.show();
				}
			}
		});
		
		//ปุ่มค้นหาด้วย SmartCard        
		btnSearchBySmartCard = (Button) findViewById(R.id.btnSearchBySmartCard);
		// Requires a connection before starting the card reader, because a card read handled with
		// ForSearch "true" goes to searchDataFromSmartCard, which does nothing but alert when
		// offline.
		btnSearchBySmartCard.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if(!Utils.checkConnection(context))
				{
					AlertDialog alertDialog = new AlertDialog.Builder(context).create();
					alertDialog.setTitle("แจ้งเตือน");
					alertDialog.setMessage(getString(R.string.no_internet_connection));
					alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();								
						}
					});
					alertDialog.show();
				}
				else
				{
					// startActivity is used rather than startActivityForResult; card data is
					// handled later in onResume from the SMARTCARDDATA preferences, where
					// ForSearch "true" selects the search branch.
					Intent intent = new Intent(SearchMainActivity.this, ReadSmartCardActivity.class);
					intent.putExtra("ForSearch", "true");
					startActivity(intent);
				}
			}
		});
		
		//ปุ่มระบุข้อมูลรายชื่อ
		btnSearchByName = (Button) findViewById(R.id.btnSearchByName);
		btnSearchByName.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Shows a notice alert whose single OK button only dismisses it; the three buttons
				// below do the same with the same message.
				AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		        alertDialog.setTitle("แจ้งเตือน");
		        alertDialog.setMessage("ขออภัย การค้นหาด้วยชื่อ ปิดบริการชั่วคราว");
		        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
		        	public void onClick(DialogInterface dialog, int which) {
		        		dialog.dismiss();								
		        	}
		        });
		        alertDialog.show();
			}
		});
		
		//ปุ่มค้นหาด้วยรหัสประจำตัวผู้เสียภาษี
		btnSearchByTaxId = (Button) findViewById(R.id.btnSearchByTaxId);
		btnSearchByTaxId.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		        alertDialog.setTitle("แจ้งเตือน");
		        alertDialog.setMessage("ขออภัย การค้นหาด้วยชื่อ ปิดบริการชั่วคราว");
		        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
		        	public void onClick(DialogInterface dialog, int which) {
		        		dialog.dismiss();								
		        	}
		        });
		        alertDialog.show();
			}
		});
		
		//ปุ่มค้นหาด้วยชื่อบริษัท
		btnSearchByCompanyName = (Button) findViewById(R.id.btnSearchByCompanyName);
		btnSearchByCompanyName.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		        alertDialog.setTitle("แจ้งเตือน");
		        alertDialog.setMessage("ขออภัย การค้นหาด้วยชื่อ ปิดบริการชั่วคราว");
		        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
		        	public void onClick(DialogInterface dialog, int which) {
		        		dialog.dismiss();								
		        	}
		        });
		        alertDialog.show();
			}
		});
		
		//ปุ่มค้นหาด้วยชื่อหน่วยงานอื่น
		btnSearchByAgencyName = (Button) findViewById(R.id.btnSearchByAgencyName);
		btnSearchByAgencyName.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		        alertDialog.setTitle("แจ้งเตือน");
		        alertDialog.setMessage("ขออภัย การค้นหาด้วยชื่อ ปิดบริการชั่วคราว");
		        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
		        	public void onClick(DialogInterface dialog, int which) {
		        		dialog.dismiss();								
		        	}
		        });
		        alertDialog.show();
			}
		});		
	}
	
	/**
	 * Looks up one card number and routes to FarmerDetailActivity for the first match or to
	 * addNewFarmer otherwise. When offline, only the alert replaces the download step; the local
	 * lookup below still runs, so rows saved earlier are found without a connection.
	 */
	public void SearchFarmerByCardId(String cardid) {
		new OrganizeDao(this);		
		FarmerProfileDao fpdao = new FarmerProfileDao(this);
		List<FarmerProfile> farmerProfiles = null;
		
		if(!Utils.checkConnection(this))
		{
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setTitle("แจ้งเตือน");
			alertDialog.setMessage(getString(R.string.no_internet_connection));
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();								
				}
			});
			alertDialog.show();
		}
		else
		{
			mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("กำลังดำเนินการ");             
            mProgressDialog.show(); 
            
			// A download happens only when the local lookup returns an empty list; a null list
			// skips it, and rows already stored locally are not refreshed here.
			if(!cardid.toString().trim().equals(""))
			{
				farmerProfiles = fpdao.getFarmerProfileByCardId(cardid);
				if(farmerProfiles != null)
		        {
		        	if(farmerProfiles.size() == 0)
			        {
		        		SearchAndDownloadDataWS(cardid);
			        }					        
		        }					    
		     }
			
			mProgressDialog.dismiss(); 
		}
		
		// This second lookup reads any rows the download just saved; null and empty results both
		// lead to the add-farmer prompt, and with several matches only the first is opened.
		if(!cardid.toString().trim().equals(""))
		{
			farmerProfiles = fpdao.getFarmerProfileByCardId(cardid);
			if(farmerProfiles != null)
	        {
	        	if(farmerProfiles.size() == 0)
		        {
	        		addNewFarmer();					        
		        }
	        	else
	        	{
		        	FarmerProfile farmerProfile = farmerProfiles.get(0);
					Intent intent = new Intent(context, FarmerDetailActivity.class);
					intent.putExtra("FarmerId", farmerProfile.getFarmerId());
					startActivity(intent);	
	        	}
	        }
			else
			{
        		addNewFarmer();					        
	        }
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data)
	{
	    // Handles a result carrying SearchByCardId, SearchByName and SmartCardData extras.
	    // SearchByCardId must be present because toString() is called on it; SearchByName is read
	    // only when the card id is blank.
	    if (requestCode == REQUESTCODE)
	    {
	        if (resultCode == RESULT_OK)
	        {
	            if(data != null)
	            {
	                String SearchByCardId = data.getStringExtra("SearchByCardId");
					String SearchByName = data.getStringExtra("SearchByName");
					SmartCardData = data.getStringExtra("SmartCardData");
					FarmerProfileDao fpdao = new FarmerProfileDao(this);
					List<FarmerProfile> farmerProfiles = null;
					// The card id takes precedence over the name; when both are blank the list
					// stays null.
					if(!SearchByCardId.toString().trim().equals(""))
					{
						farmerProfiles = fpdao.getFarmerProfileByCardId(SearchByCardId);
					}
					else if(!SearchByName.toString().trim().equals(""))
				    {
						farmerProfiles = fpdao.getFarmerProfileByName(SearchByName);
				    }
				    
					// Only a null list leads to the new-farmer prompt; an empty list still opens
					// SearchResultActivity with all three extras.
					if (farmerProfiles == null)
					{
						try
						{
							// The first '|'-separated token must be non-empty for the prompt to
							// appear; an empty record makes nextToken throw, and the empty catch
							// below swallows it so nothing is shown.
							if(SmartCardData != null) //เพิ่มข้อมูลเกษตรกร
							{
								StringTokenizer childDetails = new StringTokenizer(SmartCardData, "|");
								String Citizenid = childDetails.nextToken();
								if(!Citizenid.equals(""))
								{
									dialogNewFarmer = new Dialog(this);
									dialogNewFarmer.setContentView(R.layout.newfarmer_mode_dialog);
									dialogNewFarmer.setTitle("คุณต่องการเพิ่มเกษตรกร หรือไม่");
							 
									// set the custom dialog components - text, image and button
									Button dialogNewFarmer_btnClose = (Button) dialogNewFarmer.findViewById(R.id.btnNo);
									// if button is clicked, close the custom dialog
									dialogNewFarmer_btnClose.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											dialogNewFarmer.dismiss();
										}
									});
									
									Button dialogNewFarmer_btnNew = (Button) dialogNewFarmer.findViewById(R.id.btnYes);
									// if button is clicked, close the custom dialog
									dialogNewFarmer_btnNew.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											dialogNewFarmer.dismiss();
											// Reads the SmartCardData field at click time, so any
											// assignment made between showing the dialog and the
											// click changes what is saved.
											CreateNewFarmer(SmartCardData);								        			    		 
										}
									});	
									
									dialogNewFarmer.show();
								}
							}
							
						}catch(Exception e){}	
					}
					else
					{
						Intent intent = new Intent(this, SearchResultActivity.class);
			            intent.putExtra("SearchByCardId", SearchByCardId);
			            intent.putExtra("SearchByName", SearchByName);
			            intent.putExtra("SmartCardData", SmartCardData);
			           	startActivity(intent);
					}	
	            }
	        }
	    }
	}//onActivityResult

	/**
	 * Requests farm images for one home id with the farmimage operation and returns the $values
	 * array under farmImages when success reads true (case-insensitive); otherwise returns null.
	 * Malformed JSON or missing keys throw JSONException to the caller.
	 */
	private JSONArray getFarmImage(String homeId) throws JSONException {
		String syncresults = new Utils().SendRequest(OPERATION_NAME_FARMIMAGE, WSDL_TARGET_NAMESPACE, SOAP_ACTION, SOAP_ADDRESS + "api/", "username=" + Uri.encode(USERNAME) + "&password=" + Uri.encode(PASSWORD) + "&token=" + TOKEN + "&homeid=" + homeId);
		if (syncresults != "") {
			JSONObject obj = new JSONObject(syncresults);
			if (obj.get("success") != null
					&& obj.get("success").toString()
							.equalsIgnoreCase("true")) {
				JSONObject objFarmImages = obj.getJSONObject("farmImages");
				return objFarmImages.getJSONArray("$values");  
			}
		}

		return null;
	}
	
	/**
	 * Parses a smart-card record into a new local FarmerProfile, saves it, opens its detail screen
	 * and finishes this activity. The record must hold at least 17 '|'-separated tokens in fixed
	 * order, or nextToken throws NoSuchElementException. StringTokenizer skips empty fields
	 * between adjacent '|', so a blank field would shift every later value by one position.
	 */
	public void CreateNewFarmer(String SmartCardData)
	{
		OrganizeDao dao = new OrganizeDao(this);
		SharedPreferences settings = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);
		String current_username = settings.getString("current_username", "");
		// current_userid becomes the ModifyBy value of the saved profile.
		String current_userid = settings.getString("current_userid", "");
		String current_amphurId = settings.getString("current_amphurId", "");
		String current_amphurName = settings.getString("current_amphurName", "");
		String current_provinceId = settings.getString("current_provinceId", "");
		String current_provinceName = settings.getString("current_provinceName", "");
		String current_roleId = settings.getString("current_roleId", "");
		
		String Citizenid = "";
		String RealCitizenid = "";
		String Th_Prefix = "";
		String Th_Firstname = "";
		String Th_Lastname = "";
		String Th_PrefixID = "";
		String addrHomeno = "";
		String addrMoo = "";
		String addrSoi = "";
		String addrRoad = "";
		String addrOther = "";
		String addrTambol = "";
		String addrAmphur = "";
		String addrProvince = "";  
		String HomeID = "";
		String Birthday = "";
		String realProvince = "";
		String realAmphur = "";
		String realTambol  = "";
		String realMoo = "";
	
		// SmartCardData is a '|'-separated record read from the ID card
		StringTokenizer childDetails = new StringTokenizer(SmartCardData, "|");
		Citizenid = childDetails.nextToken();	
		// The first token must be at least 13 characters long or substring throws; only its first
		// 13 characters are kept as the citizen id. For example, a 20-character token keeps
		// characters 0 to 12.
		RealCitizenid = Citizenid.substring(0,13);
		Th_Prefix = childDetails.nextToken();
		// The title text is mapped to a code that is saved in the Title position; any title other
		// than these three leaves Th_PrefixID empty.
		if(Th_Prefix.equals("นาย"))
		{
			Th_PrefixID = "1";
		}
		else if(Th_Prefix.equals("น.ส."))
		{
			Th_PrefixID = "2";
		}
		else if(Th_Prefix.equals("นาง"))
		{
			Th_PrefixID = "3";
		}
		Th_Firstname = childDetails.nextToken();
		Th_Lastname = childDetails.nextToken();
		addrHomeno = childDetails.nextToken();
		
		// Dashes are removed from these four address parts, so a part that is just "-" becomes
		// empty. The road and other parts are later joined into the single Road value.
		addrMoo = childDetails.nextToken().replace("-", "");
		addrSoi = childDetails.nextToken().replace("-", "");
		addrRoad = childDetails.nextToken().replace("-", "");
		addrOther = childDetails.nextToken().replace("-", "");
		addrTambol = childDetails.nextToken();
		addrAmphur = childDetails.nextToken();
		addrProvince = childDetails.nextToken();
		Birthday = childDetails.nextToken();
		// HomeType and the two card dates are read to step past their positions; HomeID sits
		// between them in the record.
		String HomeType = childDetails.nextToken();
		HomeID = childDetails.nextToken();
		String CardIssueDate = childDetails.nextToken();
		String CardExpireDate = childDetails.nextToken();
		
		// Administrative ids are resolved in order, each lookup scoped by the id found one level
		// above, so province must resolve before amphur, amphur before tambol and tambol before
		// moo. The province token loses its last character before trimming and prefix removal; an
		// empty province token makes substring(0, -1) throw.
		realProvince = dao.getOrganizeIdByName(addrProvince.substring(0, addrProvince.length() - 1).trim().replace("จังหวัด", "").trim(), 3);
		// Prefix words are stripped from the amphur and tambol names before lookup; the moo value
		// is used as cleaned above.
		realAmphur = dao.getOrganizeIdByName2(addrAmphur.replace("อำเภอ", ""), 4, realProvince);
		realTambol  = dao.getOrganizeIdByName2(addrTambol.replace("แขวง", "").replace("ตำบล", ""), 5, realAmphur);
		realMoo = dao.getMooOrganizeIdByName(addrMoo, 6, realTambol);
		
		FarmerProfileDao farmerDao = new FarmerProfileDao(context);
		// The same value is saved as FarmerId and sent to FarmerDetailActivity: one less than
		// getNewFarmerId returns, so a return of 5 gives id 4.
		int newFarmerId = farmerDao.getNewFarmerId() - 1;
		// Arguments follow the positional order used in SearchAndDownloadDataWS: TaxId and the
		// type fields get the string "null", IsCompany and IsAgency "0", coordinates "0.0", Status
		// "99", and RegisterDate and ModifyDate both the current time. Birthday is converted with
		// Utils.ConvertToDateFormatDB and given a midnight time suffix.
		FarmerProfile farmerProfile = new FarmerProfile(String.valueOf(newFarmerId),
				RealCitizenid, "null", HomeID, "0", "0",
										 "null", "null", "null", "null", Th_PrefixID, Th_Firstname, Th_Lastname,
										 Utils.ConvertToDateFormatDB(Birthday)+"T00:00:00", "", "", "", "", addrHomeno, realMoo, "", addrSoi,
										 (addrRoad+addrOther), realTambol, realAmphur, realProvince, 
										 "", "0.0", "0.0", "", "", "", "", "", 
										 Utils.getCurrentDateTime(), Utils.getCurrentDateTime(),
										 current_userid, "null", "null", "null", "99", "0", "0", "null");	  
		farmerDao.saveFarmerProfile(farmerProfile);
		
		Intent intent = new Intent(context, FarmerDetailActivity.class);
		intent.putExtra("FarmerId", String.valueOf(newFarmerId));
		startActivity(intent);
		// Finishing removes this screen from the back stack, so going back from the detail screen
		// does not return here.
		finish();
	}
	
	/**
	 * Builds the prompt for one of the SEARCHBY ids. Each prompt is non-cancelable, so only its
	 * buttons close it; OK dismisses the matching input dialog and opens SearchResultActivity
	 * without search extras. An unknown id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case SEARCHBYCARDID:
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				builder1.setMessage("กรุณาใส่หมายเลขบัตรประชาชน")
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   dialogSearchByCardId.dismiss();
				        	   Intent intent = new Intent(SearchMainActivity.this, SearchResultActivity.class);
				        	   SearchMainActivity.this.startActivity(intent);	        	   
				           }
				       });
				dialog = builder1.create();
				break;
			case SEARCHBYSMARTCARD:
				AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
				builder2.setMessage("กรุณาเสียบบัตรประชาชน")
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   dialogSearchBySmartCard.dismiss();
				        	   Intent intent = new Intent(SearchMainActivity.this, SearchResultActivity.class);
				        	   SearchMainActivity.this.startActivity(intent);	        	   
				           }
				       });
				dialog = builder2.create();
				break;
			case SEARCHBYNAME:
				AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
				builder3.setMessage("กรุณากรอกชื่อ - สกุล")
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   dialogSearchByName.dismiss();
				        	   Intent intent = new Intent(SearchMainActivity.this, SearchResultActivity.class);
				        	   SearchMainActivity.this.startActivity(intent);	        	   
				           }
				       });
				dialog = builder3.create();
				break;
			case SEARCHBYTAXID:
				AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
				builder4.setMessage("กรุณาใส่หมายเลขประจำตัวผู้เสียภาษี")
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   dialogSearchByTaxId.dismiss();
				        	   Intent intent = new Intent(SearchMainActivity.this, SearchResultActivity.class);
				        	   SearchMainActivity.this.startActivity(intent);	        	   
				           }
				       });
				dialog = builder4.create();
				break;
			case SEARCHBYCOMPANYNAME:
				AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
				builder5.setMessage("กรุณาใส่ชื่อบริษัท")
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   dialogSearchByCompanyName.dismiss();
				        	   Intent intent = new Intent(SearchMainActivity.this, SearchResultActivity.class);
				        	   SearchMainActivity.this.startActivity(intent);	        	   
				           }
				       })
				       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				           // The Cancel listener is empty; AlertDialog buttons close their dialog
				           // on their own, so Cancel only closes the prompt.
				           public void onClick(DialogInterface dialog, int id) {
				           }
				       });
				dialog = builder5.create();
				break;
			default:
				dialog = null;
		}
		return dialog;
	}
	
	@Override 
	public void onResume() {
		super.onResume();
		Utils.freeMemory();
		try
		{
		// All exceptions in this method, including those thrown from searchDataFromSmartCard or
		// CreateNewFarmer, are swallowed by the empty catch at the end.
		SharedPreferences settings = getSharedPreferences("SMARTCARDDATA", MODE_PRIVATE);
		String FromSmartCardPage = settings.getString("FromSmartCardPage", "false");
		String SearchByCardId = settings.getString("SearchByCardId", "");
		String SmartCardData = settings.getString("SmartCardData", "");
		String ForSearch = settings.getString("ForSearch", "");
		
		// The flag is reset and the stored record cleared and committed before acting on it, so
		// later resumes, such as returning from FarmerDetailActivity, do not repeat the search or
		// create a second farmer.
		if(FromSmartCardPage.equals("true"))
	       {			
	           SharedPreferences.Editor editor = settings.edit();
	           editor.putString("FromSmartCardPage", "false");
	           editor.putString("SearchByCardId", "");
	           editor.putString("SmartCardData", "");
	           editor.putString("ForSearch", "");
	           editor.commit();
	           
	           // ForSearch "true" searches; any other value, including the "false" this activity
	           // passes from addNewFarmer, creates a farmer straight from the record.
	           if(ForSearch.equals("true"))
		       {		
	        	   searchDataFromSmartCard(SearchByCardId, SmartCardData);
		       }
	           else
	           {
	        	   CreateNewFarmer(SmartCardData);
	           }
	       }
		}catch(Exception e){}	
	}
	
	/**
	 * Local-only check for the tax-id and company-name dialogs. The tax id takes precedence; when
	 * both are blank the list stays null, and the result is true only for a non-null, non-empty
	 * list.
	 */
	private boolean checkDataAfterSearchCompanyResult(String searchByTaxId, String searchByName) 
	{
		boolean ret = false;
		new OrganizeDao(this);		
		FarmerProfileDao fpdao = new FarmerProfileDao(this);
		List<FarmerProfile> farmerProfiles = null;
		if(!searchByTaxId.toString().trim().equals(""))
		{
			farmerProfiles = fpdao.getFarmerProfileByTaxId(searchByTaxId);					        
		}
		else if(!searchByName.toString().trim().equals(""))
	    {
			farmerProfiles = fpdao.getFarmerProfileByCompanyName(searchByName);					        
	    }
		
		if(farmerProfiles != null)
        {
        	if(farmerProfiles.size() != 0)
	        {
        		ret = true;					        
	        }
        }
		return ret;
	}
	
	/**
	 * Local-only check for the agency dialog; true only when the company-name lookup returns at
	 * least one row.
	 */
	private boolean checkDataAfterSearchAgencyResult(String searchByName) 
	{
		boolean ret = false;
		new OrganizeDao(this);		
		FarmerProfileDao fpdao = new FarmerProfileDao(this);
		List<FarmerProfile> farmerProfiles = fpdao.getFarmerProfileByCompanyName(searchByName);
		
		if(farmerProfiles != null)
        {
        	if(farmerProfiles.size() != 0)
	        {
        		ret = true;					        
	        }
        }
		return ret;
	}
	
	/**
	 * Downloads only when a card id is given and a connection exists; offline it shows the alert
	 * but still checks local rows. The card id takes precedence over the name, and true means at
	 * least one local row matched after any download.
	 */
	private boolean checkDataAfterSearchResult(String searchByCardId, String searchByName) 
	{
		boolean ret = false;
		if(!Utils.checkConnection(this))
		{
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setTitle("แจ้งเตือน");
			alertDialog.setMessage(getString(R.string.no_internet_connection));
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();								
				}
			});
			alertDialog.show();
		}
		else
		{
			if(!searchByCardId.toString().trim().equals(""))
			{
				SearchAndDownloadDataWS(searchByCardId);
			}
		}
		
		new OrganizeDao(this);		
		FarmerProfileDao fpdao = new FarmerProfileDao(this);
		List<FarmerProfile> farmerProfiles = null;
		if(!searchByCardId.toString().trim().equals(""))
		{
			farmerProfiles = fpdao.getFarmerProfileByCardId(searchByCardId);					        
		}
		else if(!searchByName.toString().trim().equals(""))
	    {
			farmerProfiles = fpdao.getFarmerProfileByName(searchByName);					        
	    }
		
		if(farmerProfiles != null)
        {
        	if(farmerProfiles.size() != 0)
	        {
        		ret = true;					        
	        }
        }
		return ret;
	}
	
	/**
	 * Fetches the FarmerProfile table for one citizen id with the online operation and replaces
	 * that citizen's local rows with the response. A success value other than true leaves local
	 * data untouched, while a successful response with an empty $values array deletes the local
	 * rows and saves none. Any exception is swallowed, so callers learn the outcome only by
	 * querying the DAO afterwards.
	 */
	public void SearchAndDownloadDataWS(String CitizenId) 
	{
		FarmerProfileDao farmerDao = new FarmerProfileDao(context);
		
		try {
			//Download Farmer Profile------------------------------------
			String syncresults_FarmerProfile = new Utils ().SendRequest(OPERATION_NAME_ONLINE, WSDL_TARGET_NAMESPACE, SOAP_ACTION, SOAP_ADDRESS + "api/", "username=" + Uri.encode(USERNAME) + "&password=" + Uri.encode(PASSWORD) + "&token=" + TOKEN + "&tablename=FarmerProfile&citizenid=" + CitizenId);
            if (syncresults_FarmerProfile != "") {
                JSONObject obj = new JSONObject(syncresults_FarmerProfile);

                // success is compared case-insensitively with "true"; the rows sit under
                // farmerProfile.$values.
                if (obj.get("success") != null && obj.get("success").toString().equalsIgnoreCase("true")) {
                	JSONObject objFarmerProfiles = obj.getJSONObject("farmerProfile");
                    JSONArray jsonFarmerProfiles = objFarmerProfiles.getJSONArray("$values");
                    // Only this citizen's rows are cleared, after a successful response and before
                    // any row is saved. Other farmers, including ones not yet uploaded, stay.
                    farmerDao.clearDataByCitizenId(CitizenId);
            		
					for (int i = 0; i < jsonFarmerProfiles.length(); i++) {
						//Save FarmerProfile
						JSONObject objFarmerProfile = jsonFarmerProfiles
								.getJSONObject(i);
						
						// Each field is read with get(), which throws JSONException for a missing
						// key; the empty catch swallows it, so rows saved before the bad element
						// stay and later elements are skipped. Values are stored through
						// toString(), so a JSON null is saved as the string "null".
						FarmerProfile farmerProfile = new FarmerProfile(objFarmerProfile.get("FarmerId").toString(), 
								objFarmerProfile.get("CitizenId").toString(), objFarmerProfile.get("TaxId").toString(), 
								objFarmerProfile.get("HomeId").toString(), objFarmerProfile.get("IsCompany").toString(),
								objFarmerProfile.get("IsAgency").toString(), objFarmerProfile.get("FarmerType").toString(), 
								objFarmerProfile.get("FarmerType_desc").toString(), objFarmerProfile.get("CompanyType").toString(), 
								objFarmerProfile.get("CompanyType_desc").toString(), objFarmerProfile.get("Title").toString(), 
								objFarmerProfile.get("Firstname").toString(), objFarmerProfile.get("Lastname").toString(),
								objFarmerProfile.get("Birthday").toString(), objFarmerProfile.get("Phone").toString(),
								objFarmerProfile.get("Mobile").toString(), objFarmerProfile.get("Email").toString(), 
								objFarmerProfile.get("Gender").toString(), objFarmerProfile.get("Homeno").toString(), 
								objFarmerProfile.get("Moo").toString(), objFarmerProfile.get("Village").toString(), 
								objFarmerProfile.get("Soi").toString(), objFarmerProfile.get("Road").toString(), 
								objFarmerProfile.get("Tambol").toString(), objFarmerProfile.get("Amphur").toString(), 
								objFarmerProfile.get("Province").toString(), objFarmerProfile.get("Postcode").toString(),
								objFarmerProfile.get("Latitude").toString(), objFarmerProfile.get("Longitude").toString(),
								objFarmerProfile.get("Profession").toString(), objFarmerProfile.get("Occupation").toString(), 
								objFarmerProfile.get("Revenue").toString(), objFarmerProfile.get("Issue").toString(),
								objFarmerProfile.get("ImageProfile").toString(), 
								objFarmerProfile.get("RegisterDate").toString(), objFarmerProfile.get("ModifyDate").toString(),
								objFarmerProfile.get("ModifyBy").toString(), objFarmerProfile.get("ConfirmDate").toString(), 
								objFarmerProfile.get("ConfirmBy").toString(), objFarmerProfile.get("FarmerStatus").toString(), 
								objFarmerProfile.get("Status").toString(), objFarmerProfile.get("IsDead").toString(), objFarmerProfile.get("IsCancel").toString(), "null");
				
						farmerDao.saveFarmerProfile(farmerProfile);

					}					
                }
            }
												
		} catch (Exception ex) {				
			
		}
	}
	
	/**
	 * Creates a fresh Yes/No dialog on each call, replacing dialogNewFarmer. Yes opens
	 * ReadSmartCardActivity with ForSearch "false", so the card read handled next in onResume goes
	 * to CreateNewFarmer instead of a search.
	 */
	private void addNewFarmer() {
		dialogNewFarmer = new Dialog(this);
		dialogNewFarmer.setContentView(R.layout.newfarmer_mode_dialog);
		dialogNewFarmer.setTitle("ไม่พบข้อมูลเกษตรกร!!! คุณต้องการเพิ่มเกษตรกร หรือไม่");
 
		// set the custom dialog components - text, image and button
		Button dialogNewFarmer_btnClose = (Button) dialogNewFarmer.findViewById(R.id.btnNo);
		// if button is clicked, close the custom dialog
		dialogNewFarmer_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogNewFarmer.dismiss();
			}
		});
		
		Button dialogNewFarmer_btnNew = (Button) dialogNewFarmer.findViewById(R.id.btnYes);
		// if button is clicked, close the custom dialog
		dialogNewFarmer_btnNew.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogNewFarmer.dismiss();
				Intent intent = new Intent(SearchMainActivity.this, ReadSmartCardActivity.class);
				intent.putExtra("ForSearch", "false");
				startActivity(intent);		        			    		 
			}
		});
		
		dialogNewFarmer.show();
	}
	
	/**
	 * Creates a fresh Yes/No dialog; Yes opens AddNoneFarmerActivity flagged as a company, with
	 * IsCompany "true" and IsAgency "false".
	 */
	private void addNewCompany() {
		dialogNewCompany = new Dialog(this);
		dialogNewCompany.setContentView(R.layout.newcompany_mode_dialog);
		dialogNewCompany.setTitle("ไม่พบข้อมูลบริษัท!!! คุณต้องการเพิ่มบริษัท หรือไม่");
 
		// set the custom dialog components - text, image and button
		Button dialogNewCompany_btnClose = (Button) dialogNewCompany.findViewById(R.id.btnNo);
		// if button is clicked, close the custom dialog
		dialogNewCompany_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogNewCompany.dismiss();
			}
		});
		
		Button dialogNewCompany_btnNew = (Button) dialogNewCompany.findViewById(R.id.btnYes);
		// if button is clicked, close the custom dialog
		dialogNewCompany_btnNew.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogNewCompany.dismiss();
				Intent intent = new Intent(SearchMainActivity.this, AddNoneFarmerActivity.class);
				intent.putExtra("IsCompany", "true");
				intent.putExtra("IsAgency", "false");
				startActivity(intent);		        			    		 
			}
		});
		
		dialogNewCompany.show();
	}
	
	/**
	 * Same flow as addNewCompany with the flags reversed: IsCompany "false" and IsAgency "true".
	 */
	private void addNewAgency() {
		dialogNewAgency = new Dialog(this);
		dialogNewAgency.setContentView(R.layout.newagency_mode_dialog);
		dialogNewAgency.setTitle("ไม่พบข้อมูลหน่วยงานอื่นๆ!!! คุณต้องการเพิ่มหน่วยงานอื่นๆ หรือไม่");
 
		// set the custom dialog components - text, image and button
		Button dialogNewAgency_btnClose = (Button) dialogNewAgency.findViewById(R.id.btnNo);
		// if button is clicked, close the custom dialog
		dialogNewAgency_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogNewAgency.dismiss();
			}
		});
		
		Button dialogNewAgency_btnNew = (Button) dialogNewAgency.findViewById(R.id.btnYes);
		// if button is clicked, close the custom dialog
		dialogNewAgency_btnNew.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogNewAgency.dismiss();
				Intent intent = new Intent(SearchMainActivity.this, AddNoneFarmerActivity.class);
				intent.putExtra("IsCompany", "false");
				intent.putExtra("IsAgency", "true");
				startActivity(intent);		        			    		 
			}
		});
		
		dialogNewAgency.show();
	
	}
	
	/**
	 * Searches for the holder of a smart-card record, called from onResume. When offline it shows
	 * only the alert and stops, unlike SearchFarmerByCardId, which still searches local rows.
	 */
	private void searchDataFromSmartCard(String SearchByCardId, String smartCardData) {
		FarmerProfileDao fpdao = new FarmerProfileDao(this);
		List<FarmerProfile> farmerProfiles = null;
		
		if(!Utils.checkConnection(this))
		{
			AlertDialog alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setTitle("แจ้งเตือน");
			alertDialog.setMessage(getString(R.string.no_internet_connection));
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();								
				}
			});
			alertDialog.show();
		}
		else
		{
			String SearchByName = "";
			String Citizenid = "";
			String RealCitizenid = "";
			// Stored in the field because the Yes listeners below read the field when clicked.
			SmartCardData = smartCardData;			
		
		
		StringTokenizer childDetails = new StringTokenizer(SmartCardData, "|");
		Citizenid = childDetails.nextToken();	
		// Same 13-character rule as CreateNewFarmer; a shorter first token throws here, outside
		// this method's try, and the exception reaches the catch in onResume.
		RealCitizenid = Citizenid.substring(0,13);
		if(!RealCitizenid.toString().trim().equals(""))
		{
			farmerProfiles = fpdao.getFarmerProfileByCardId(RealCitizenid);
			
			if(farmerProfiles != null)
	        {
	        	// Downloads only when the local list is empty; the progress dialog spans the
	        	// synchronous download call.
	        	if(farmerProfiles.size() == 0)
		        {
	        		mProgressDialog = new ProgressDialog(this);
	                mProgressDialog.setMessage("กำลังค้นหาข้อมูลจากระบบหลัก");             
	                mProgressDialog.show();
	        		SearchAndDownloadDataWS(RealCitizenid.toString());
	        		mProgressDialog.dismiss(); 
		        }					        
	        }
		}
		
		// Re-reads local rows after any download; SearchByName is always empty in this method, so
		// the name branch does not run.
		if(!RealCitizenid.toString().trim().equals(""))
		{
			farmerProfiles = fpdao.getFarmerProfileByCardId(RealCitizenid);
		}
		else if(!SearchByName.toString().trim().equals(""))
	    {
			farmerProfiles = fpdao.getFarmerProfileByName(SearchByName);
	    }
		
		try
		{
			if (farmerProfiles != null)
			{				
				// Null and empty results both offer the add-farmer prompt, whose Yes creates the
				// farmer straight from this record instead of reading the card again; otherwise
				// the first match is opened in FarmerDetailActivity.
				if(farmerProfiles.size() == 0)
		        {
					if(SmartCardData != null && !RealCitizenid.equals(""))   
					{
						dialogNewFarmer = new Dialog(this);
						dialogNewFarmer.setContentView(R.layout.newfarmer_mode_dialog);
						dialogNewFarmer.setTitle("คุณต้องการเพิ่มเกษตรกร หรือไม่");
				 
						// set the custom dialog components - text, image and button
						Button dialogNewFarmer_btnClose = (Button) dialogNewFarmer.findViewById(R.id.btnNo);
						// if button is clicked, close the custom dialog
						dialogNewFarmer_btnClose.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								dialogNewFarmer.dismiss();
							}
						});
						
						Button dialogNewFarmer_btnNew = (Button) dialogNewFarmer.findViewById(R.id.btnYes);
						// if button is clicked, close the custom dialog
						dialogNewFarmer_btnNew.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								dialogNewFarmer.dismiss();
								CreateNewFarmer(SmartCardData);								        			    		 
							}
						});	
						
						dialogNewFarmer.show();
		              			            
		            }	        	
		        }
				else
				{
					FarmerProfile farmerProfile = farmerProfiles.get(0);
					Intent intent = new Intent(context, FarmerDetailActivity.class);
					intent.putExtra("FarmerId", farmerProfile.getFarmerId());
					startActivity(intent);		        				        
			
				}
			}
			else
			{
				if(SmartCardData != null && !RealCitizenid.equals(""))   
				{
					dialogNewFarmer = new Dialog(this);
					dialogNewFarmer.setContentView(R.layout.newfarmer_mode_dialog);
					dialogNewFarmer.setTitle("คุณต้องการเพิ่มเกษตรกร หรือไม่");
			 
					// set the custom dialog components - text, image and button
					Button dialogNewFarmer_btnClose = (Button) dialogNewFarmer.findViewById(R.id.btnNo);
					// if button is clicked, close the custom dialog
					dialogNewFarmer_btnClose.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialogNewFarmer.dismiss();
						}
					});
					
					Button dialogNewFarmer_btnNew = (Button) dialogNewFarmer.findViewById(R.id.btnYes);
					// if button is clicked, close the custom dialog
					dialogNewFarmer_btnNew.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialogNewFarmer.dismiss();
							CreateNewFarmer(SmartCardData);								        			    		 
						}
					});	
					
					dialogNewFarmer.show();
	              			            
	            }	
			}
		}catch(Exception e){}	
		
		}
	}
}
