/*
 * Home screen shown after login: it stores the signed-in user's identity and organisation in the
 * "CURRENTUSER" preferences, opens the search, report, sync and notice screens, and shows one of
 * three connection-status icons. onCreate fills the preferences, wires the buttons and builds the
 * three status dialogs. onResume re-checks connectivity each time the screen returns, so the
 * visible icon follows the current network. Sign-out blanks the same preference keys and closes
 * the screen.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.UserOrgDao;
import th.go.welvemex.mobilesurvey.entity.UserOrg;

public class AfterLoginActivity extends Activity {

	/**
	 * Used only as ids in onCreateDialog; the status icons open the Dialog fields below instead.
	 */
	private static final int ONLINE_MODE = 1;
	private static final int OFFLINE_MODE = 2;
	private static final int WIFI_MODE = 3;
	
	Context context = this;

	TextView txtCurrentUserName;
	Button btnSignout;
	Button btnSearch;
	Button btnReport;
	Button btnSync;
	Button btnNotice;

	ImageButton btnOnline;
	ImageButton btnOffline;
	ImageButton btnWifi;

	SharedPreferences settings;
	/**
	 * Set from the "userid" extra in onCreate and passed on to ReportActivity, so reports use the
	 * id this screen was opened with.
	 */
	String currentUserId = "";
	
	/**
	 * Built once at the end of onCreate and reused for every click on the matching status icon.
	 */
	Dialog dialogONLINE;
	Dialog dialogOFFLINE;
	Dialog dialogWIFI;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_login);
		
		txtCurrentUserName = (TextView)findViewById(R.id.txtCurrentUserName);
		
		Bundle extras = getIntent().getExtras(); 
		
		txtCurrentUserName.setText(extras.getString("username"));
		
		// The keys written here are the ones the sign-out
		// button blanks again.
		settings = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);
		// Every put below is held in this one editor and written at once by the commit at the end
		// of the block.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("current_username", extras.getString("username"));
		editor.putString("current_userid", extras.getString("userid"));		
		currentUserId = extras.getString("userid"); 
		
		UserOrgDao userOrgDao = new UserOrgDao(context);    	
    	// The organisation row for the logged-in user supplies the district, province, role and
    	// org values stored next to the user id.
    	UserOrg userOrg = userOrgDao.getUserOrg(extras.getString("userid"));
		
		editor.putString("current_amphurId", userOrg.getAmphurId());
		editor.putString("current_amphurName", userOrg.getAmphurName());
		editor.putString("current_provinceId", userOrg.getProvinceId());
		editor.putString("current_provinceName", userOrg.getProvinceName());		
		editor.putString("current_roleId", userOrg.getRoleId());		
		editor.putString("current_orgId", userOrg.getOrgId());		
		// commit writes synchronously, so screens started from here can already read the current_*
		// keys.
		editor.commit();

		btnSignout = (Button) findViewById(R.id.btnSignout);
		btnSignout.setOnClickListener(new View.OnClickListener() {
			// The keys are overwritten with empty strings rather than removed, so later readers
			// get "" instead of their own default.
			public void onClick(View arg0) {   
				// Remove Current User Information
				 settings = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);
				 SharedPreferences.Editor editor = settings.edit();
				 editor.putString("current_username", "");
				 editor.putString("current_userid", "");	
				 
				 editor.putString("current_amphurId", "");
				 editor.putString("current_amphurName", "");
				 editor.putString("current_provinceId", "");
				 editor.putString("current_provinceName", "");
				 editor.putString("current_roleId", "");					 
				 editor.putString("current_orgId", "");
				 editor.commit();
				 // Closing this activity returns to whatever screen started it.
				 finish();
				
			}
		});
		
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(AfterLoginActivity.this, SearchMainActivity.class);
				startActivity(intent);
			}
		});
		
		btnReport = (Button) findViewById(R.id.btnReport);
		btnReport.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(AfterLoginActivity.this, ReportActivity.class);
				intent.putExtra("userid", currentUserId);
				startActivity(intent);
			}
		});
			
		
		btnSync = (Button) findViewById(R.id.btnSync);
		btnSync.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(AfterLoginActivity.this, SyncActivity.class));
			}
		});

		btnNotice = (Button) findViewById(R.id.btnNotice);
		btnNotice.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(AfterLoginActivity.this, NoticeMainActivity.class));
			}
		});

		btnOnline = (ImageButton) findViewById(R.id.btnOnline);
		btnOnline.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// dialogONLINE is assigned further down in onCreate, but clicks are only delivered
				// after onCreate returns, so the field is set by the time this runs.
				dialogONLINE.show();
			}
		});
		
		btnOffline = (ImageButton) findViewById(R.id.btnOffline);
		btnOffline.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				dialogOFFLINE.show();
			}
		});
	
		
		btnWifi = (ImageButton) findViewById(R.id.btnWifi);
		btnWifi.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				dialogWIFI.show();
				}
			});
		
		
		//---- ONLINE ---
		dialogONLINE = new Dialog(this);
		dialogONLINE.setContentView(R.layout.online_mode_dialog);
		dialogONLINE.setTitle("คุณสามารถเชื่อมต่อ Internet ได้");
		
		// Each lookup searches only that dialog's own layout, so the online and wifi dialogs can
		// both use btnNo and btnYes without clashing.
		Button dialogONLINE_btnClose = (Button) dialogONLINE.findViewById(R.id.btnNo);
		dialogONLINE_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogONLINE.dismiss();
			}
		});
		
		// In the online dialog the yes button only closes the dialog, the same as the no button.
		Button dialogONLINE_btnSearch = (Button) dialogONLINE.findViewById(R.id.btnYes);
		dialogONLINE_btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogONLINE.dismiss();
			}
		});
		
		//---- OFFLINE ---
		dialogOFFLINE = new Dialog(this);
		dialogOFFLINE.setContentView(R.layout.offline_mode_dialog);
		dialogOFFLINE.setTitle("คุณไม่สามารถเชื่อมต่อ Internet ได้");
		
		Button dialogOFFLINE_btnClose = (Button) dialogOFFLINE.findViewById(R.id.btnOk);
		dialogOFFLINE_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogOFFLINE.dismiss();
			}
		});
			
		//---- WIFI ---
		dialogWIFI = new Dialog(this);
		dialogWIFI.setContentView(R.layout.wifi_mode_dialog);
		dialogWIFI.setTitle("คุณสามารถ Sync ข้อมูลได้");
		
		Button dialogWIFI_btnClose = (Button) dialogWIFI.findViewById(R.id.btnNo);
		dialogWIFI_btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogWIFI.dismiss();
			}
		});
		
		Button dialogWIFI_btnSearch = (Button) dialogWIFI.findViewById(R.id.btnYes);
		dialogWIFI_btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before the sync screen starts, so it is not left open
				// when the user comes back.
				dialogWIFI.dismiss();
				
				// Open the sync screen
            	Intent intent = new Intent(AfterLoginActivity.this, SyncActivity.class);
				startActivity(intent);
				
			}
		});
		
	}	

	@Override
	public void onResume() {
		super.onResume(); 		
		// onResume also runs right after onCreate, so the icon fields are already bound when
		// CheckInternet uses them.
		CheckInternet();  
	}	
	
	
	/**
	 * Exactly one icon is made visible when there is no connection; with a connection, the visible
	 * icon depends on which transports are connected.
	 */
	private void CheckInternet() {
		if (!Utils.checkConnection(this)) {    			
			
			//-- Image Button
			btnOnline.setVisibility(View.INVISIBLE);
			btnOffline.setVisibility(View.VISIBLE);
			btnWifi.setVisibility(View.INVISIBLE);

			
		}else {
			
			// The offline icon is hidden as soon as Utils.checkConnection reports a connection,
			// whatever its type.
			btnOffline.setVisibility(View.INVISIBLE);
			
			ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo WIFI = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			
			// getNetworkInfo can return null on a device without that transport, hence the null
			// check before isConnected.
			if (WIFI != null && WIFI.isConnected()) {
				//-- Image Button
				btnOnline.setVisibility(View.INVISIBLE);
				btnWifi.setVisibility(View.VISIBLE);
			}
			
			
			// The mobile check runs after the wifi check, so when both are connected the online
			// icon wins: wifi first shows btnWifi, then mobile hides it and shows btnOnline.
			NetworkInfo MOBILE = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			
			// If neither wifi nor mobile is connected while a connection still exists, the online
			// and wifi icons keep whatever visibility they had before.
			if (MOBILE != null && MOBILE.isConnected()) {
				//-- Image Button
				btnOnline.setVisibility(View.VISIBLE);
				btnWifi.setVisibility(View.INVISIBLE);
			}
		}
	}	
	
	

	/**
	 * Returns an empty AlertDialog for each of the three mode ids; the three cases are built the
	 * same way.
	 */
	protected Dialog onCreateDialog(int id) {
        Dialog dialog;        
        switch(id) 
        {        
        case ONLINE_MODE:
            AlertDialog.Builder builder = new AlertDialog.Builder(AfterLoginActivity.this);            
            dialog = builder.create();
            return dialog;
        case OFFLINE_MODE:
            AlertDialog.Builder builder1 = new AlertDialog.Builder(AfterLoginActivity.this);            
            dialog = builder1.create();
            return dialog;
        case WIFI_MODE:
            AlertDialog.Builder builder2 = new AlertDialog.Builder(AfterLoginActivity.this);            
            dialog = builder2.create();
            return dialog;
        // An unknown id yields null.
        default:
            dialog = null;
        }
        return dialog;
    }
	  
}
