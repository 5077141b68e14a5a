/*
 * Shows one farm address for a farmer, lets the user edit it and stores it through the local DAOs,
 * together with up to four farm photos. onCreate reads the farmer and home ids from the launching
 * intent; a home id of "-99" opens an empty form in edit mode, and any other id is loaded
 * read-only by showFarmAddress. The province, amphur, tambol and moo spinners form a cascade: each
 * bindingX method looks up the parent spinner's selected name in OrganizeDao and lists that
 * organize's children. The isLoading flag stops the selection listeners from rebuilding child
 * spinners while values are being set in code. Photos, map coordinates and history results come
 * back through onActivityResult, and saveFarmAddress writes the record only when
 * Utils.checkConnection succeeds.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import th.go.welvemex.mobilesurvey.common.AsyncActivity;
import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.FarmAddressDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmImageDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmAddress;
import th.go.welvemex.mobilesurvey.entity.FarmImage;
import th.go.welvemex.mobilesurvey.entity.Organize;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

public class FarmerAddressActivity extends Activity implements
		AsyncActivity {

	/**
	 * Bound in onCreate; showEditMode switches the address, zipcode and contact fields between
	 * editable and read-only with setFocusableInTouchMode.
	 */
	TextView txtHomeNo, txtVillage, txtSoi, txtRoad,
			txtZipcode, txtPhone, txtMobile, txtEmail, lblLatitude, lblLongitude;
	Spinner spinnerProvince, spinnerAmphur, spinnerTambol, spinnerMoo, spinnerIsCancel;
	Button btnToggleMode, btnSaveFarmAddress, btnShowMap, btnShowHistory;

	/**
	 * Both come from the intent extras. homeId "-99" marks an address not yet saved, and
	 * saveFarmAddress replaces it with the newly assigned id.
	 */
	String farmerId, homeId;
	Context context = this;
	SharedPreferences settings;

	/**
	 * Read from the CURRENTUSER preferences with "" as the default. current_roleId ("4", "5" or
	 * "6") decides how the province and amphur spinners are filled and whether they can be
	 * clicked.
	 */
	String current_username, current_userid;
	String current_roleId, current_orgId, current_amphurId, current_amphurName,
			current_provinceId, current_provinceName;

	/**
	 * Backing lists of the spinners. Each bindingX call rebuilds its list, and indexOf on it turns
	 * a stored name back into a spinner position.
	 */
	List<String> provinceList, amphurList, tambolList, mooList, isCancelList;
	/**
	 * Names resolved by showFarmAddress from the stored organize ids; the toggle button resets
	 * them to "".
	 */
	String ProvinceName, AmphurName, TambolName, MooName;
	/**
	 * Holds "true" or "false" from String.valueOf in showEditMode. The image click listeners and
	 * the map screen read it, and showEditMode runs in both onCreate branches, so it is set before
	 * any click can arrive.
	 */
	String isEditMode;
	/**
	 * Slot 1 to 4 of the image that was tapped last. onActivityResult uses it to choose which view
	 * and which FarmImage field receive the picture, and onSaveInstanceState keeps it.
	 */
	int clickImage = 0;
	/**
	 * While true, the province, amphur and tambol listeners do not rebind their child spinners, so
	 * selections made in code during loading keep the child values just set. The zipcode and
	 * tambol coordinate updates in those listeners still run.
	 */
	boolean isLoading = true;


	/**
	 * Request codes that let onActivityResult tell the camera, the gallery picker, the history
	 * screen and the map screen apart.
	 */
	static final int REQUEST_IMAGE_CAPTURE = 1;
	static final int REQUEST_SELECT_PICTURE = 0;
	static final int PICK_FARM_REQUEST = 2;
	static final int PICK_MAP_REQUEST = 3;
	ImageView farmImage1, farmImage2, farmImage3, farmImage4;
	Dialog dialogAlart;
	Button btnBack;

	//get userProfile
	UserProfileDao userProfileDao;
	/**
	 * The first row of getUserProfiles; its user name and password are copied into USERNAME and
	 * PASSWORD.
	 */
	public UserProfile userProfile;


	/**
	 * Farm coordinates, 0.0 when missing or unparsable. They go to the map screen as strings and
	 * are replaced by the coordinates the map returns.
	 */
	public double farmAddressLat=0.0;
	public double farmAddressLon=0.0;

	/**
	 * Readable address text built by showFarmAddress and passed to the map screen; it is never set
	 * for a record that has not been loaded.
	 */
	String farmAddressDetails;

	/**
	 * Coordinates of the selected tambol, set by the tambol spinner listener and passed to the map
	 * screen.
	 */
	public double farmAddressTambolLat=0.0;
	public double farmAddressTambolLon=0.0;

	/**
	 * Used to post the runnable that clears isLoading 3000 ms after a load.
	 */
	Handler handler;
	Runnable runnable;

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the picture's slot is kept across a recreation while the camera or picker is open
		if (savedInstanceState != null) {
			clickImage = savedInstanceState.getInt("clickImage");
		}
		setContentView(R.layout.activity_farmer_address);

		//get userProfile
		userProfileDao = new UserProfileDao(context);
		// get(0) needs at least one stored profile; an empty list makes it throw.
		List<UserProfile> _user = userProfileDao.getUserProfiles();
		userProfile = _user.get(0);

		USERNAME = userProfile.getUserName();
		PASSWORD = userProfile.getPassword();

		//Handler
		handler = new Handler();
		
		//isCancel dropdown
		isCancelList = new ArrayList<String>();
		// Index 0 is the normal state and index 1 the cancelled state. saveFarmAddress compares
		// the selection with the second text, and showFarmAddress selects by either text.
		isCancelList.add("ปกติ");
		isCancelList.add("เลิกเลี้ยง");

		// get farmer Id
		Bundle extras = getIntent().getExtras();
		// The intent must carry FarmerId and HomeId; the "-99" checks below call equals on homeId.
		farmerId = extras.getString("FarmerId");
		homeId = extras.getString("HomeId");
		
		// get user profile
		settings = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);
		current_username = settings.getString("current_username", "");
		current_userid = settings.getString("current_userid", "");
		current_amphurId = settings.getString("current_amphurId", "");
		current_amphurName = settings.getString("current_amphurName", "");
		current_provinceId = settings.getString("current_provinceId", "");
		current_provinceName = settings.getString("current_provinceName", "");
		current_roleId = settings.getString("current_roleId", "");
		current_orgId = settings.getString("current_orgId", "");

		// farm image click event
		farmImage1 = (ImageView) findViewById(R.id.farmImage1);
		farmImage1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Taps do nothing outside edit mode. The slot is stored before the source dialog
				// opens so the result lands in the image that was tapped.
				if (isEditMode.equals("true")) {
					clickImage = 1;
					dispatchTakePictureIntent();
				}
			}
		});
		// farm image click event
		farmImage2 = (ImageView) findViewById(R.id.farmImage2);
		farmImage2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isEditMode.equals("true")) {
					clickImage = 2;
					dispatchTakePictureIntent();
				}
			}
		});
		// farm image click event
		farmImage3 = (ImageView) findViewById(R.id.farmImage3);
		farmImage3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isEditMode.equals("true")) {
					clickImage = 3;
					dispatchTakePictureIntent();
				}
			}
		});
		// farm image click event
		farmImage4 = (ImageView) findViewById(R.id.farmImage4);
		farmImage4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isEditMode.equals("true")) {
					clickImage = 4;
					dispatchTakePictureIntent();
				}
			}
		});

		// back button event
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Leaving an unsaved new address deletes the image row staged under "-99", so its
				// photos are not picked up by the next new address.
				if (homeId.equals("-99")) {
					FarmImageDao farmImageDao = new FarmImageDao(context);
					farmImageDao.clearDataByHomeId(homeId);
				}
				finish();
			}
		});

		// buttom toggle edit mode event
		btnToggleMode = (Button) findViewById(R.id.btnToggleMode);
		btnSaveFarmAddress = (Button) findViewById(R.id.btnSaveFarmAddress);
		btnToggleMode.setOnClickListener(new View.OnClickListener() {

			// Entering edit mode clears isLoading so that user changes to a parent spinner now
			// rebuild the child spinners.
			public void onClick(View arg0) {
				showEditMode(true);
				isLoading = false;
				ProvinceName = "";
				AmphurName = "";
				TambolName = "";
				MooName = "";
			}
		});

		// button save farm address
		btnSaveFarmAddress.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// Nothing is stored without a connection; the dialog only informs the user and is
				// dismissed with OK.
				if (!Utils.checkConnection(context)) {
					AlertDialog alertDialog = new AlertDialog.Builder(context)
							.create();

					alertDialog.setTitle("แจ้งเตือน");

					alertDialog.setMessage(getString(R.string.no_internet_connection));

					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					alertDialog.show();
            	} else {
                	saveFarmAddress();
            	}
			}
		});
		
		//buttom show farm address map
		btnShowMap = (Button)findViewById(R.id.btnShowMap);
		btnShowMap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The map screen receives the coordinates as strings; its result is handled in the
				// PICK_MAP_REQUEST branch of onActivityResult.
				Intent intent = new Intent(context,MapsActivity.class);
				intent.putExtra("FarmerId", farmerId);
				intent.putExtra("HomeId", homeId);
				intent.putExtra("FarmAddressLat",String.valueOf(farmAddressLat));
				intent.putExtra("FarmAddressLon",String.valueOf(farmAddressLon));
				intent.putExtra("farmAddressTambolLat",String.valueOf(farmAddressTambolLat));
				intent.putExtra("farmAddressTambolLon",String.valueOf(farmAddressTambolLon));
				intent.putExtra("FarmAddressDetails",farmAddressDetails);
				intent.putExtra("EditMode",isEditMode);
				startActivityForResult(intent, PICK_MAP_REQUEST);				
			}
		});

		//buttom show farm address history
		btnShowHistory = (Button)findViewById(R.id.btnShowHistory);
		btnShowHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// If the history screen returns RESULT_OK, onActivityResult runs saveFarmAddress
				// after the same connectivity check as the save button.
				Intent intent = new Intent(context,FarmerHistoryDetailActivity.class);
				intent.putExtra("FarmerId", farmerId);
				intent.putExtra("HomeId",homeId);
				startActivityForResult(intent, PICK_FARM_REQUEST);
			}
		});

		// show latitude longitude
		lblLatitude = (TextView) findViewById(R.id.lblLatitude);
		lblLongitude = (TextView) findViewById(R.id.lblLongitude);

		// home no edittext
		txtHomeNo = (TextView) findViewById(R.id.txtHomeNo);
		txtVillage = (TextView) findViewById(R.id.txtVillage);
		txtSoi = (TextView) findViewById(R.id.txtSoi);
		txtRoad = (TextView) findViewById(R.id.txtRoad);

		txtZipcode = (TextView) findViewById(R.id.txtZipcode);
		txtPhone = (TextView) findViewById(R.id.txtPhone);
		txtMobile = (TextView) findViewById(R.id.txtMobile);
		txtEmail = (TextView) findViewById(R.id.txtEmail);

		// get spinner control id
		spinnerProvince = (Spinner) findViewById(R.id.spinnerProvince);
		spinnerAmphur = (Spinner) findViewById(R.id.spinnerAmphur);
		spinnerTambol = (Spinner) findViewById(R.id.spinnerTambol);
		spinnerMoo = (Spinner) findViewById(R.id.spinnerMoo);
		spinnerIsCancel = (Spinner) findViewById(R.id.spinnerIsCancel);

		// binding isCancel
		bindingIsCancel();

		//(-99) create new farm address
		//other update farm address
		if (homeId.equals("-99")) {
			showEditMode(true);
			isLoading = true;
			
			//bind province spinner
			bindingProvince("");
			
			if (current_roleId.equals("4")) {
				
				// bind amphur spinner
				bindingAmphur("");
				
			} else if (current_roleId.equals("5")) {
				
				// provinceList holds only current_provinceName here, so indexOf gives 0.
				spinnerProvince.setSelection(provinceList
						.indexOf(current_provinceName));
				
				// bind amphur spinner
				bindingAmphur("");
				
			} else if (current_roleId.equals("6")) {
				
				spinnerProvince.setSelection(provinceList
						.indexOf(current_provinceName));
				
				// bind amphur spinner
				bindingAmphur(current_amphurName);
			}

			// bind tambol spinner
			try {
				// Any exception from the tambol and moo lookups is swallowed, and that spinner
				// stays as it was.
				bindingTambol("");
			} catch (Exception e) {

			}

			// bind moo spinner
			try {
				bindingMoo("");
			} catch (Exception e) {

			}
			
			//set button visibility
			btnToggleMode.setVisibility(View.INVISIBLE);
			btnSaveFarmAddress.setVisibility(View.VISIBLE);
			btnShowHistory.setVisibility(View.INVISIBLE);

		} else {
			//bind farm address
			showFarmAddress();

			showEditMode(false);
		}

		// wait for loading data completed before set flag = false
		runnable = new Runnable() {

			@Override
			public void run() {
				// Only a new address clears the flag here. The 3000 ms delay lets the selection
				// callbacks queued by the bindings above fire while the flag is still true.
				if (homeId.equals("-99")) {
					isLoading = false;
				}
			}
		};

		handler.postDelayed(runnable, 3000);
	}

	/**
	 * The listener does nothing; the cancel state is read from the spinner only when saving.
	 */
	private void bindingIsCancel() {

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, isCancelList);

        // Drop down layout style - list view with radio button
		    dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
		    spinnerIsCancel.setAdapter(dataAdapter);
				
		
		spinnerIsCancel
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

					}



					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	/**
	 * Builds the province list according to the role. For any role other than "4", "5" or "6" the
	 * list stays empty.
	 */
	private void bindingProvince(String provinceName) {
		OrganizeDao organizeDao = new OrganizeDao(context);

		provinceList = new ArrayList<String>();

		if (current_roleId.equals("4")) {

			provinceList.add("กรุณาเลือก");

			List<Organize> organizes = organizeDao
					.getProvincesInArea(current_orgId);

			//add to list
			for (Organize organize : organizes) {
				provinceList.add(organize.getOrgName());
			}

		} else if (current_roleId.equals("5")) {

			provinceList.add(current_provinceName);

		} else if (current_roleId.equals("6")) {

			provinceList.add(current_provinceName);

		}

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, provinceList);

        // Drop down layout style - list view with radio button
		    dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
		    spinnerProvince.setAdapter(dataAdapter);

		spinnerProvince
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// After loading, choosing a province rebuilds the amphur list, which
						// resets it to the placeholder.
						if (!isLoading) {
							bindingAmphur("");
						}

					}
				
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

		// A name that is not in the list gives indexOf -1; any exception from setSelection is
		// swallowed.
		if (provinceName != "") {
			try {
				spinnerProvince.setSelection(provinceList.indexOf(provinceName));
			} catch (Exception e) {

			}

		}
	}

	private void bindingAmphur(String amphurName) {
		
		OrganizeDao organizeDao = new OrganizeDao(context);
		
		// The selected province name is turned into an id with 3 as the second argument, and that
		// organize's children become the amphur entries.
		String OrganizeId_Prov = organizeDao
				.getOrganizeIdByName(spinnerProvince
						.getSelectedItem().toString(), 3);
		
		List<Organize> organizes = organizeDao.getOrgParentByOrganizeID(OrganizeId_Prov);

		amphurList = new ArrayList<String>();
		// The placeholder at index 0 is what a new or rebuilt list shows first.
		amphurList.add("กรุณาเลือก");
		for (Organize organize : organizes) {
			amphurList.add(organize.getOrgName());
		}

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, amphurList);

        // Drop down layout style - list view with radio button
		    dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
		    spinnerAmphur.setAdapter(dataAdapter);

		spinnerAmphur
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {

						// After loading, a new amphur rebuilds the tambol list. The zipcode lookup
						// below runs on every selection, including those made during loading, and
						// overwrites the zipcode field.
						if (!isLoading) {
							bindingTambol("");
						}
						
						OrganizeDao organizeDao = new OrganizeDao(context);
						String provinceId = organizeDao.getOrganizeIdByName(spinnerProvince
								.getSelectedItem().toString(), 3);
						// The amphur lookup is scoped by the province id as its third argument, so
						// the name is matched under the selected province.
						String amphur_Id = organizeDao
								.getOrganizeIdByName2(spinnerAmphur
										.getSelectedItem().toString(), 4,
										provinceId);
						
						//get zipcode by amphurId
						txtZipcode.setText(organizeDao.getZipcodeByAmphurId(amphur_Id));
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		if (amphurName != "") {
			try {
				spinnerAmphur.setSelection(amphurList.indexOf(amphurName));
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Resolves the province id, then the amphur id scoped by it, and lists that amphur's children
	 * as tambols.
	 */
	private void bindingTambol(String tambolName) {

		OrganizeDao organizeDao = new OrganizeDao(context);
		
		//get provinceId
		String provinceId = organizeDao.getOrganizeIdByName(spinnerProvince
				.getSelectedItem().toString(), 3);
		
		//get amphurId
		String OrganizeId_Amp = organizeDao
				.getOrganizeIdByName2(spinnerAmphur
						.getSelectedItem().toString(), 4, provinceId);
		
		//get list of tambol by amphur
		List<Organize> organizes = organizeDao.getOrgParentByOrganizeID(OrganizeId_Amp);

		tambolList = new ArrayList<String>();
		tambolList.add("กรุณาเลือก");
		for (Organize organize : organizes) {
			tambolList.add(organize.getOrgName());
		}

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, tambolList);

        // Drop down layout style - list view with radio button
		    dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
		    spinnerTambol.setAdapter(dataAdapter);

		spinnerTambol
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {

						// Rebinding moo is wrapped because bindingMoo can throw on the lookups or
						// on a short org code.
						try {
							if (!isLoading) {
								
								bindingMoo("");
							}
						} catch (Exception e) {

						}
						
						OrganizeDao organizeDao = new OrganizeDao(context);
						String provinceId = organizeDao.getOrganizeIdByName(spinnerProvince
								.getSelectedItem().toString(), 3);
						String amphurId = organizeDao
								.getOrganizeIdByName2(spinnerAmphur
										.getSelectedItem().toString(), 4, provinceId);
						String tambolId = organizeDao
								.getOrganizeIdByName2(spinnerTambol
										.getSelectedItem().toString(), 5, amphurId);
						
						// A null organize or an unparsable latitude or longitude falls into the
						// catch blocks, and the tambol coordinate becomes 0.0.
						Organize org = organizeDao.getOrganizeById(tambolId);
						
						try {
							farmAddressTambolLat = Double.parseDouble(org.getLatitude());
						} catch (Exception e) {
							farmAddressTambolLat = 0.0;
						}

						try {
							farmAddressTambolLon = Double.parseDouble(org.getLongitude());
						} catch (Exception e) {
							farmAddressTambolLon = 0.0;
						}				
						

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

		if (tambolName != "") {
			try {
				spinnerTambol.setSelection(tambolList.indexOf(tambolName));
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Resolves province, amphur and tambol ids in turn and lists the tambol's children as moo
	 * entries. This spinner has no listener, so nothing further cascades from it.
	 */
	private void bindingMoo(String mooName) {

		OrganizeDao organizeDao = new OrganizeDao(context);
		
		String provinceId = organizeDao.getOrganizeIdByName(spinnerProvince
				.getSelectedItem().toString(), 3);
		
		String amphurId = organizeDao
				.getOrganizeIdByName2(spinnerAmphur
						.getSelectedItem().toString(), 4, provinceId);
		
		String OrganizeId_Tam = organizeDao
				.getOrganizeIdByName2(spinnerTambol
						.getSelectedItem().toString(), 5, amphurId);
		
		List<Organize> organizes = organizeDao.getOrgParentByOrganizeID(OrganizeId_Tam);

		mooList = new ArrayList<String>();
		mooList.add("กรุณาเลือก");
		// moo number is taken from characters 7-8 of the org code
		for (Organize organize : organizes) {
			// An entry reads "หมู่ที่ NN - name"; for an org code "10010203", substring(6, 8)
			// gives "03". A code shorter than 8 characters throws, and every caller of bindingMoo
			// catches that. saveFarmAddress splits on " - " to get the name back.
			mooList.add("หมู่ที่ "+organize.getOrgCode().substring(6, 8) + " - " + organize.getOrgName());
		}

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
									android.R.layout.simple_spinner_item, mooList);

		// Drop down layout style - list view with radio button
		    dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerMoo.setAdapter(dataAdapter);

        if (mooName != "") {
			try {
				spinnerMoo.setSelection(mooList.indexOf(mooName));
			} catch (Exception e) {

			}

		}
    }

    /**
     * Edit state is applied per control: text fields through setFocusableInTouchMode and spinners
     * through setClickable.
     */
    private void showEditMode(boolean isEdit) {

		isEditMode = String.valueOf(isEdit);

		if (isEdit) {
			btnToggleMode.setVisibility(View.INVISIBLE);
			btnSaveFarmAddress.setVisibility(View.VISIBLE);
		} else {
			btnToggleMode.setVisibility(View.VISIBLE);
			btnSaveFarmAddress.setVisibility(View.INVISIBLE);
		}

		txtHomeNo.setFocusableInTouchMode(isEdit);
		txtVillage.setFocusableInTouchMode(isEdit);
		txtSoi.setFocusableInTouchMode(isEdit);
		txtRoad.setFocusableInTouchMode(isEdit);

		// Role "4" may change province and amphur, role "5" only amphur, and role "6" neither. For
		// any other role these two spinners keep their current clickability.
		if (current_roleId.equals("4")) {
			spinnerProvince.setClickable(isEdit);
			spinnerAmphur.setClickable(isEdit);
		} else if (current_roleId.equals("5")) {
			spinnerProvince.setClickable(false);
			spinnerAmphur.setClickable(isEdit);
		} else if (current_roleId.equals("6")) {
			spinnerProvince.setClickable(false);
			spinnerAmphur.setClickable(false);
		}

		spinnerTambol.setClickable(isEdit);
		spinnerMoo.setClickable(isEdit);
		spinnerIsCancel.setClickable(isEdit);
		txtZipcode.setFocusableInTouchMode(isEdit);
		txtPhone.setFocusableInTouchMode(isEdit);
		txtMobile.setFocusableInTouchMode(isEdit);
		txtEmail.setFocusableInTouchMode(isEdit);

	}

	/**
	 * Both branches read every field from the form and resolve the spinner names back to organize
	 * ids through the same 3, 4, 5, 6 lookup chain used for binding.
	 */
	private void saveFarmAddress() {
		
		OrganizeDao organizeDao = new OrganizeDao(this);
		
		//insert to farm address
		if (homeId.equals("-99")) {
			// get new home id from farmaddress table
			FarmAddressDao farmAddressDao = new FarmAddressDao(this);
			// The new record gets one less than getNewHomeId; if it returns 10, the address is
			// stored with home id "9".
			int newHomeId = farmAddressDao.getNewHomeId() - 1;


			FarmAddress farmAddress = new FarmAddress();

			farmAddress.setHomeId(String.valueOf(newHomeId));
			farmAddress.setFarmerId(farmerId);
			farmAddress.setHomeNo(txtHomeNo.getText().toString());
			farmAddress.setVillage(txtVillage.getText().toString());
			farmAddress.setSoi(txtSoi.getText().toString());
			farmAddress.setRoad(txtRoad.getText().toString());

			String ProvinceId = organizeDao.getOrganizeIdByName(spinnerProvince
					.getSelectedItem().toString(), 3);
            farmAddress.setProvince(ProvinceId);

			String AmphurId = organizeDao
					.getOrganizeIdByName2(spinnerAmphur
							.getSelectedItem().toString(), 4, ProvinceId);
            farmAddress.setAmphur(AmphurId);

			String TambolId = organizeDao
					.getOrganizeIdByName2(spinnerTambol
							.getSelectedItem().toString(), 5, AmphurId);

            farmAddress.setTambol(TambolId);
			
			try 
			{
				// The moo name is the text after " - "; "หมู่ที่ 03 - X" gives "X", which is
				// looked up with 6 under the tambol id. The placeholder has no " - ", so index [1]
				// throws, a toast shows the message and moo is stored as the string "null".
				String _tmpMoo = spinnerMoo.getSelectedItem().toString();
				farmAddress.setMoo(organizeDao.getOrganizeIdByName2(_tmpMoo.split(" - ")[1].trim(), 6, TambolId));
			} 
			catch (Exception exMoo) 
			{
				Toast.makeText(context, exMoo.getMessage().toString(), Toast.LENGTH_SHORT).show();
				// The string "null" is what showFarmAddress checks with equals("null") to skip
				// binding moo.
				farmAddress.setMoo("null");
			}

			farmAddress.setPostcode(txtZipcode.getText().toString());
			farmAddress.setPhone(txtPhone.getText().toString());
			farmAddress.setMobile(txtMobile.getText().toString());
			farmAddress.setEmail(txtEmail.getText().toString());
			farmAddress.setLatitude(String.valueOf(farmAddressLat));
			farmAddress.setLongitude(String.valueOf(farmAddressLon));

			//status = 99 mean new status
			farmAddress.setStatus("99");

			//isCancel
			if (spinnerIsCancel.getSelectedItem().toString() == "เลิกเลี้ยง") {
				farmAddress.setIsCancel("true");
				farmAddress.setCancelDate(Utils.getCurrentDateTime());
				farmAddress.setCancelBy(current_userid);
			} else {
				farmAddress.setIsCancel("false");
				farmAddress.setCancelDate("null");
				farmAddress.setCancelBy("null");
			}

			farmAddress.setModifyDate(Utils.getCurrentDateTime());
			farmAddress.setModifyBy(current_userid);

			// The address row is written first. updateNewHomeId is then called on the survey and
			// image DAOs with the new id, which moves the image row staged under "-99".
			farmAddressDao.saveFarmAddress(farmAddress);

			// update animal survey to new homeId
			FarmAnimalSurveyDao farmAnimalSurveyDao = new FarmAnimalSurveyDao(
					context);
			farmAnimalSurveyDao.updateNewHomeId(String.valueOf(newHomeId));

			// update image to new homeId
			FarmImageDao farmImageDao = new FarmImageDao(this);
			farmImageDao.updateNewHomeId(String.valueOf(newHomeId));

			// From now on this screen works on the saved id: further saves take the update branch,
			// and the back button no longer deletes images.
			homeId = String.valueOf(newHomeId);

			//set button visibility and edit state
			showEditMode(false);

			// load data
			isLoading = true;
			showFarmAddress();
			// wait for loading data completed before set flag = false
			runnable = new Runnable() {

				@Override
				public void run() {

					isLoading = false;

				}
			};

			handler.postDelayed(runnable, 3000);

			btnShowHistory.setVisibility(View.VISIBLE);

			//new Alert Dialog message
			dialogAlart = new Dialog(this);
			dialogAlart.setContentView(R.layout.alert_dialog);
			dialogAlart.setTitle("บันทึกข้อมูลสำเร็จ");
			Button dialogAlart_btnOK = (Button) dialogAlart.findViewById(R.id.btnYes);
			dialogAlart_btnOK.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialogAlart.dismiss();

					Intent intent = new Intent(context,FarmerHistoryDetailActivity.class);
					intent.putExtra("FarmerId", farmerId);
					intent.putExtra("HomeId",homeId);
					startActivityForResult(intent, PICK_FARM_REQUEST);
				}
			});
			dialogAlart.show();
		} 
		//update farm address
		else 
		{

			// Loads the stored row and overwrites its fields from the form; status is set to "99"
			// as in the insert branch.
			FarmAddressDao farmAddressDao = new FarmAddressDao(this);
			FarmAddress farmAddress = farmAddressDao.getFarmAddressByHomeId(homeId);

			farmAddress.setFarmerId(farmerId);
			farmAddress.setHomeNo(txtHomeNo.getText().toString());
			farmAddress.setVillage(txtVillage.getText().toString());
			farmAddress.setSoi(txtSoi.getText().toString());
			farmAddress.setRoad(txtRoad.getText().toString());

			String ProvinceId = organizeDao.getOrganizeIdByName(spinnerProvince
					.getSelectedItem().toString(), 3);
            farmAddress.setProvince(ProvinceId);

			String AmphurId = organizeDao
					.getOrganizeIdByName2(spinnerAmphur
							.getSelectedItem().toString(), 4, ProvinceId);
            farmAddress.setAmphur(AmphurId);

			String TambolId = organizeDao
					.getOrganizeIdByName2(spinnerTambol
							.getSelectedItem().toString(), 5, AmphurId);
            farmAddress.setTambol(TambolId);
			
			try 
			{
				String _tmpMoo = spinnerMoo.getSelectedItem().toString();
				farmAddress.setMoo(organizeDao.getOrganizeIdByName2(_tmpMoo.split(" - ")[1].trim(), 6, TambolId));
			} 
			catch (Exception exMoo) 
			{
				Toast.makeText(context, exMoo.getMessage().toString(), Toast.LENGTH_SHORT).show();
				farmAddress.setMoo("null");
			}

			farmAddress.setPostcode(txtZipcode.getText().toString());
			farmAddress.setPhone(txtPhone.getText().toString());
			farmAddress.setMobile(txtMobile.getText().toString());
			farmAddress.setEmail(txtEmail.getText().toString());
			farmAddress.setLatitude(String.valueOf(farmAddressLat));
			farmAddress.setLongitude(String.valueOf(farmAddressLon));
			farmAddress.setStatus("99");

			//isCancel
			if (spinnerIsCancel.getSelectedItem().toString() == "เลิกเลี้ยง") {
				farmAddress.setIsCancel("true");
				farmAddress.setCancelDate(Utils.getCurrentDateTime());
				farmAddress.setCancelBy(current_userid);
			} else {
				farmAddress.setIsCancel("false");
				farmAddress.setCancelDate("null");
				farmAddress.setCancelBy("null");
			}

			farmAddress.setModifyDate(Utils.getCurrentDateTime());
			farmAddress.setModifyBy(current_userid);

			farmAddressDao.saveFarmAddress(farmAddress);

			
			Utils.alert(context, "บันทึกข้อมูลสำเร็จ");

			// The form returns to read-only after an update; isLoading is left as it was.
			showEditMode(false);					

		}
		
	}

	/**
	 * Fills the form from the stored row for homeId. The spinners are bound from the top down, and
	 * each level is skipped when its stored id is the string "null".
	 */
	private void showFarmAddress() {

		OrganizeDao organizeDao = new OrganizeDao(this);

		FarmAddressDao farmAddressDao = new FarmAddressDao(this);
		FarmAddress farmAddress = farmAddressDao.getFarmAddressByHomeId(homeId);

		txtHomeNo.setText(farmAddress.getHomeNo());
		txtVillage.setText(farmAddress.getVillage());
		txtSoi.setText(farmAddress.getSoi());
		txtRoad.setText(farmAddress.getRoad());

		if (!farmAddress.getProvince().equals("null")) {
			try {
				ProvinceName = organizeDao
						.getOrganizeNameByOrganizeID(farmAddress.getProvince());
				bindingProvince(ProvinceName);
			} catch (Exception e) {

			}
		}
		if (!farmAddress.getAmphur().equals("null")) {
			try {
				AmphurName = organizeDao
						.getOrganizeNameByOrganizeID(farmAddress.getAmphur());
				bindingAmphur(AmphurName);
			} catch (Exception e) {

			}
		}
		if (!farmAddress.getTambol().equals("null")) {
			try {
				TambolName = organizeDao
						.getOrganizeNameByOrganizeID(farmAddress.getTambol());
				bindingTambol(TambolName);
			} catch (Exception e) {

			}
		}
		if (!farmAddress.getMoo().equals("null")) {
			try {

				// getMooOrganizeNameByOrganizeID is expected to give the same "หมู่ที่ NN - name"
				// text that bindingMoo puts in mooList, so indexOf can find it.
				MooName = organizeDao
						.getMooOrganizeNameByOrganizeID(farmAddress.getMoo());
				bindingMoo(MooName);
			} catch (Exception e) {

			}
		}

		txtZipcode.setText(farmAddress.getPostcode());
		txtPhone.setText(farmAddress.getPhone());
		txtMobile.setText(farmAddress.getMobile());
		txtEmail.setText(farmAddress.getEmail());

		// An unparsable or missing latitude leaves 0.0 and a blank label; the longitude below is
		// handled the same way.
		try {
			farmAddressLat = Double.parseDouble(farmAddress.getLatitude());
			lblLatitude.setText(String.valueOf(farmAddressLat));
		} catch (Exception e) {
			farmAddressLat = 0.0;
			lblLatitude.setText("");
		}

		try {
			farmAddressLon = Double.parseDouble(farmAddress.getLongitude());
			lblLongitude.setText(String.valueOf(farmAddressLon));
		} catch (Exception e) {
			farmAddressLon = 0.0;
			lblLongitude.setText("");
		}		

		String realMoo="";
		// The stored moo is an organize id, shown as "หมู่ที่ NN - name". An empty or "null" moo
		// is left out.
		if (!farmAddress.getMoo().trim().equals("") && !farmAddress.getMoo().trim().equals("null")){
			// A leading space separates the moo text from the house number in the address text.
			realMoo = " "+organizeDao.getMooOrganizeNameByOrganizeID(farmAddress.getMoo());
		}

		// province "11" uses แขวง/เขต naming
		if (farmAddress.getProvince().trim().equals("11")){
			farmAddressDetails = farmAddress.getHomeNo()+realMoo
					+" แขวง"+organizeDao.getOrganizeNameByOrganizeID(farmAddress.getTambol())
					+" เขต"+organizeDao.getOrganizeNameByOrganizeID(farmAddress.getAmphur())
					+" "+organizeDao.getOrganizeNameByOrganizeID(farmAddress.getProvince());
		}
		else{
			farmAddressDetails = farmAddress.getHomeNo()+realMoo
					+" ตำบล"+organizeDao.getOrganizeNameByOrganizeID(farmAddress.getTambol())
					+" อำเภอ"+organizeDao.getOrganizeNameByOrganizeID(farmAddress.getAmphur())
					+" จังหวัด"+organizeDao.getOrganizeNameByOrganizeID(farmAddress.getProvince());
		}

		try {
			// Only a trimmed "true" selects the cancelled entry; any other value selects the
			// normal one, and a null value is caught.
			if (farmAddress.getIsCancel().trim().equals("true")) {
				// true = เลิกเลี้ยง
				spinnerIsCancel.setSelection(isCancelList.indexOf("เลิกเลี้ยง"));
			} else {
				spinnerIsCancel.setSelection(isCancelList.indexOf("ปกติ"));
			}
		} catch (Exception e) {

		}

		//free Memory
		Utils.freeMemory();
		
		//get farm address image
		FarmImageDao farmImageDao = new FarmImageDao(this);
		// Each of the four images is decoded only when its text is neither "" nor "null". A failed
		// decode or a null row is caught, leaving that view unchanged.
		FarmImage farmImage = farmImageDao.getFarmImageByHomeId(homeId);

		// farm image 1
		try {
			if (!farmImage.getImage1().equals("") 
					&& !farmImage.getImage1().equals("null")) {
				// decode base64 string to image
				Bitmap imgProfile = Utils.ConvertStringToBitmap(farmImage
						.getImage1());
				farmImage1.setImageBitmap(imgProfile);
			}
		} catch (Exception e) {

		}

		// farm image 2
		try {
			if (!farmImage.getImage2().equals("") 
					&& !farmImage.getImage2().equals("null")) {
				// decode base64 string to image
				Bitmap imgProfile = Utils.ConvertStringToBitmap(farmImage
						.getImage2());
				farmImage2.setImageBitmap(imgProfile);
			}
		} catch (Exception e) {

		}

		// farm image 3
		try {
			if (!farmImage.getImage3().equals("") 
					&& !farmImage.getImage3().equals("null")) {
				// decode base64 string to image
				Bitmap imgProfile = Utils.ConvertStringToBitmap(farmImage
						.getImage3());
				farmImage3.setImageBitmap(imgProfile);
			}
		} catch (Exception e) {

		}

		// farm image 4
		try {
			if (!farmImage.getImage4().equals("") 
					&& !farmImage.getImage4().equals("null")) {
				// decode base64 string to image
				Bitmap imgProfile = Utils.ConvertStringToBitmap(farmImage
						.getImage4());
				farmImage4.setImageBitmap(imgProfile);
			}
		} catch (Exception e) {

		}
		
		// Always ends read-only, including when called from saveFarmAddress.
		showEditMode(false);
	}

	/**
	 * Offers camera, gallery or cancel. The chosen source replies through onActivityResult with
	 * REQUEST_IMAGE_CAPTURE or REQUEST_SELECT_PICTURE, and clickImage decides the slot.
	 */
	private void dispatchTakePictureIntent() {

		final CharSequence[] items = {"กล้องถ่ายรูป", "เลือกรูปจากแฟ้ม", "ยกเลิก"};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("คุณต้องรูปภาพจากแหล่งใด ?");

		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {

				if (items[item].equals("กล้องถ่ายรูป")) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// If no app can handle the capture intent, nothing starts and the tap has no
					// effect.
					if (intent.resolveActivity(getPackageManager()) != null) {
						startActivityForResult(intent,
								REQUEST_IMAGE_CAPTURE);
					}
				} else if (items[item].equals("เลือกรูปจากแฟ้ม")) {

					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

					intent.setType("image/*");
					// The gallery pick is wrapped in a chooser titled with the given text.
					startActivityForResult(Intent.createChooser(intent,
							"กรุณาเลือกรูปภาพ"), REQUEST_SELECT_PICTURE);

				} else if (items[item].equals("ยกเลิก")) {
					dialog.dismiss();
				}

			}
		});
		builder.show();
	}

	/**
	 * helper to retrieve the path of an image URI
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Without this, a recreation while the camera or picker is open would reset the slot to 0,
		// and the result would fill no image.
		outState.putInt("clickImage", clickImage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {

		// Capture image from camera
		if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
			// The camera returns only a small bitmap in the "data" extra. It is scaled to a fixed
			// 200x150 whatever its aspect ratio.
			Bundle extras = returnedIntent.getExtras();
			Bitmap imageBitmap = (Bitmap) extras.get("data");
			imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 200, 150, true);

			try {
				// A PNG copy is written to DCIM/Camera as, for example, "farm_2_<timestamp>.png".
				// Any failure is printed and ignored, and the database save below still happens.
				String filename = "farm_"+clickImage+"_"+
				Utils.getCurrentDateTime2()+".png";
				
				String path = Environment.getExternalStorageDirectory().toString();
				
				File dest = new File(path,"/DCIM/Camera/"+filename);
				
				try (FileOutputStream out = new
				FileOutputStream(dest)) {
					imageBitmap.compress(Bitmap.CompressFormat.PNG,
					90, out);
					out.flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			FarmImageDao farmImageDao = new FarmImageDao(this);
			FarmImage farmImage;

			// get farm image by homeId
			if (!homeId.equals("-99")) {
				// The row for the saved home id is loaded and its home id set, so the DAO save
				// targets this address.
				farmImage = farmImageDao.getFarmImageByHomeId(homeId);
				farmImage.setHomeId(homeId);
			} else {
				// While the address is unsaved, the images are staged in one row under homeId
				// "-99". saveFarmAddress moves it to the new id, and the back button deletes it.
				farmImage = farmImageDao.getFarmImageByHomeId("-99");
				farmImage.setHomeId("-99");
			}

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality of 90 has no effect. Base64.DEFAULT wraps the text
			// in lines of 76 characters.
			imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
			byte[] image = stream.toByteArray();
			// convert to base64 string
			String img_str = Base64.encodeToString(image, Base64.DEFAULT);

			// A slot outside 1 to 4 sets no image, but the row is still saved with status "99".
			switch (clickImage) {
			case 1:
				farmImage1.setImageBitmap(imageBitmap);
				farmImage.setImage1(img_str);
				break;
			case 2:
				farmImage2.setImageBitmap(imageBitmap);
				farmImage.setImage2(img_str);
				break;
			case 3:
				farmImage3.setImageBitmap(imageBitmap);
				farmImage.setImage3(img_str);
				break;
			case 4:
				farmImage4.setImageBitmap(imageBitmap);
				farmImage.setImage4(img_str);
				break;
			}

			farmImage.setStatus("99");

			farmImageDao.saveFarmImage(farmImage);
			// Select farm image
		} else if (requestCode == REQUEST_SELECT_PICTURE && resultCode == RESULT_OK){

			Uri selectedImageUri = returnedIntent.getData();
			BitmapFactory.Options btmapOptions = new BitmapFactory.Options();

			// reduce size
			btmapOptions.inSampleSize = 2;

			// convert uri to bitmap, read through the content resolver, not through a file path
			Bitmap imageBitmap = Utils.ConvertUriToBitmap(this, selectedImageUri, btmapOptions);
			if (imageBitmap == null) {
				// A picture that cannot be decoded leaves both the views and the stored row
				// untouched.
				return;
			}
			imageBitmap = Bitmap.createScaledBitmap(imageBitmap, 200, 150, true);

			FarmImageDao farmImageDao = new FarmImageDao(this);
			FarmImage farmImage;
			// get farm image by homeId
			if (!homeId.equals("-99")) {
				// The gallery path stores the picture the same way as the camera path, except that
				// no copy is written to DCIM.
				farmImage = farmImageDao.getFarmImageByHomeId(homeId);
				farmImage.setHomeId(homeId);
			} else {
				farmImage = farmImageDao.getFarmImageByHomeId("-99");
				farmImage.setHomeId("-99");
			}

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
			byte[] image = stream.toByteArray();
			// convert to base64 string
			String img_str = Base64.encodeToString(image, Base64.DEFAULT);

			switch (clickImage) {
			case 1:
				farmImage1.setImageBitmap(imageBitmap);
				farmImage.setImage1(img_str);
				break;
			case 2:
				farmImage2.setImageBitmap(imageBitmap);
				farmImage.setImage2(img_str);
				break;
			case 3:
				farmImage3.setImageBitmap(imageBitmap);
				farmImage.setImage3(img_str);
				break;
			case 4:
				farmImage4.setImageBitmap(imageBitmap);
				farmImage.setImage4(img_str);
				break;
			}

			farmImage.setStatus("99");

			farmImageDao.saveFarmImage(farmImage);
			// select history record
		} else if (requestCode == PICK_FARM_REQUEST && resultCode == RESULT_OK) {
				// check connection
				if (!Utils.checkConnection(context)) {
					AlertDialog alertDialog = new AlertDialog.Builder(context)
							.create();

					alertDialog.setTitle("แจ้งเตือน");

					alertDialog.setMessage(getString(R.string.no_internet_connection));

					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					alertDialog.show();
				} else {
					saveFarmAddress();
				}
		}
		else if (requestCode == PICK_MAP_REQUEST && resultCode == RESULT_OK) {
			try {
				//get latitude, longitude
				Bundle extras = returnedIntent.getExtras();
				// The map returns Double extras. A missing or differently typed value throws and
				// is caught, which can leave the latitude updated without the longitude.
				farmAddressLat = (Double)extras.get("FarmAddressLat");
				farmAddressLon = (Double)extras.get("FarmAddressLon");
				lblLatitude.setText(String.valueOf(farmAddressLat));
				lblLongitude.setText(String.valueOf(farmAddressLon));
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onRequestCompleted(String results, String _req_data) {
	}
	
	
}
