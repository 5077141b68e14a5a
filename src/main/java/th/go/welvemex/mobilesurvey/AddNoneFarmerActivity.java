/*
 * Shows a form that registers a company or an agency as a FarmerProfile record and, when a smart
 * card has been read, also saves an Informant under the same id. onCreate reads the IsCompany and
 * IsAgency extras and the CURRENTUSER preferences, then fills cascading address spinners
 * (province, amphur, tambol, moo), each built from the OrganizeDao children of the item selected
 * above it, with the user's role limiting the provinces shown. The card button opens
 * ReadSmartCardActivity, and onResume picks up its pipe-separated result from the SMARTCARDDATA
 * preferences and shows it as text. saveData turns the selected names back into org ids, writes
 * the records and then opens the matching detail screen.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.InformantDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.Informant;
import th.go.welvemex.mobilesurvey.entity.Organize;
import th.go.welvemex.mobilesurvey.smartcard.ReadSmartCardActivity;

public class AddNoneFarmerActivity extends Activity {

	/**
	 * Kept as a field so the anonymous listeners below can pass the activity as a Context.
	 */
	Context context = this;
	
	/**
	 * An empty string means no card has been read, and saveData then skips the informant record
	 * entirely.
	 */
	String SmartCardData = "" ;
	String current_username = "";
	String current_userid = "";
	String current_amphurId = "";
	String current_amphurName = "";
	String current_provinceId = "";
	String current_provinceName = "";
	String current_roleId = "";
	String current_orgId = "";
	// For using Variables ------------------------------------
	String IsCompany = "true" ;
	/**
	 * Both flags are replaced by the intent extras in onCreate and stay as the text "true" or
	 * "false", which is also how they are passed into FarmerProfile.
	 */
	String IsAgency = "false" ;
	/**
	 * The -99 is only a starting value; onCreate replaces it, and this one id is shared by the
	 * profile, the informant and the FarmerId extra.
	 */
	int newFarmerId = -99;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_none_farmer);
		
		
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(context);
		// The new record takes one less than what getNewFarmerId returns, worked out once per
		// screen, so a second save from the same screen would reuse the id.
		newFarmerId = farmerProfileDao.getNewFarmerId() - 1;
		
		
		
		// For Receive IsCompany Parameter --------------------
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry both extras; a missing bundle or key leaves a null here,
		// and the later equals calls on IsCompany would throw.
		IsCompany = extras.getString("IsCompany");
		IsAgency = extras.getString("IsAgency");
		
		
		//- For Current USER ---------------------------------------------------------------------------------------
		settings = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);
		// Each key falls back to an empty string, so a missing role matches none of the role
		// branches below.
		current_username = settings.getString("current_username", "");
		current_userid = settings.getString("current_userid", "");
		current_amphurId = settings.getString("current_amphurId", "");
		current_amphurName = settings.getString("current_amphurName", "");
		current_provinceId = settings.getString("current_provinceId", "");
		current_provinceName = settings.getString("current_provinceName", "");
		current_roleId = settings.getString("current_roleId", "");
		current_orgId = settings.getString("current_orgId", "");
		//----------------------------------------------------------------------------------------------------------------
	
		txtInforment = (TextView) findViewById(R.id.txtInforment);
		
		btnReadSmartCard = (Button) findViewById(R.id.btnReadSmartCard);
		btnReadSmartCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ReadSmartCardActivity.class);
				intent.putExtra ("ForSearch", "false");
				// The card page hands its result back through shared preferences, not an activity
				// result, so onResume reads it when this screen comes back.
				startActivity(intent);
			}
		});
		
		//----------------------------------------------
		txtTaxId =(TextView) findViewById(R.id.txtTaxId);
		txtFirstname =(TextView) findViewById(R.id.txtFirstname);
		txtHomeNo =(TextView) findViewById(R.id.txtHomeNo);
		txtVillage =(TextView) findViewById(R.id.txtVillage);
		txtSoi =(TextView) findViewById(R.id.txtSoi);
		txtRoad =(TextView) findViewById(R.id.txtRoad);
		txtZipcode =(TextView) findViewById(R.id.txtZipcode);
		txtPhone =(TextView) findViewById(R.id.txtPhone);
		txtMobile =(TextView) findViewById(R.id.txtMobile);
		txtEmail =(TextView) findViewById(R.id.txtEmail);
		
    	spinnerProvince = (Spinner) findViewById(R.id.spinnerProvince);
    	spinnerAmphur = (Spinner) findViewById(R.id.spinnerAmphur);
    	spinnerTambol = (Spinner) findViewById(R.id.spinnerTambol);
    	spinnerMoo = (Spinner) findViewById(R.id.spinnerMoo);
    	spinnerCompanyType = (Spinner) findViewById(R.id.spinnerCompanyType);
		
    	// The province list has to be bound first, because bindingAmphur reads the province
    	// spinner's selected item.
    	bindingProvince();
    	if(current_roleId.equals("4")) {
			bindingAmphur();
			
		} else if (current_roleId.equals("5")) {
			// Set Propince Current User
			spinnerProvince.setSelection(provinceList.indexOf(current_provinceName));
			bindingAmphur();
		} else if (current_roleId.equals("6")) {
			// Set Propince Current User
			spinnerProvince.setSelection(provinceList.indexOf(current_provinceName));
			bindingAmphur();
			// Set Amphur Current User
			try {
				// Any exception from selecting the user's own amphur is swallowed, leaving the
				// spinner on whatever it already shows.
				spinnerAmphur.setSelection(amphurList.indexOf(current_amphurName));
			}catch(Exception ex) {}
		}
		// These lists are filled right away; the selection listeners rebind them again when they
		// fire. With no amphur or tambol selected yet (role 4's placeholder) they stay empty.
		try {
			bindingTambol();
		} catch (Exception e) {
		}
		try {
			bindingMoo();
		} catch (Exception e) {
		}
		// Bound after the address spinners; it depends only on IsCompany, not on the role.
		bindingCompanyType();

		
		//---------------------------------------------------------
    	lblAddTypeName = (TextView) findViewById(R.id.lblAddTypeName);
    	lblCompanyName = (TextView) findViewById(R.id.lblCompanyName);
    	
    	// Only the text "true" picks the company labels; any other value, including "false", shows
    	// the agency labels.
    	if(IsCompany.equals("true")) {
    		lblAddTypeName.setText("ข้อมูลนิติบุคคล");
    		lblCompanyName.setText("ชื่อบริษัท :");
    	} else {
    		lblAddTypeName.setText("ข้อมูลหน่วยงาน");
    		lblCompanyName.setText("ชื่อหน่วยงาน :");
    	}
		
    	//------------------------------------------------------------
		btnSaveDataNoneFarmer = (Button) findViewById(R.id.btnSaveDataNoneFarmer);
		btnSaveDataNoneFarmer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		
				try {
					// Every exception from saveData, including a malformed card string, ends up
					// here as an alert that shows the exception message.
					saveData();
				}catch(Exception ex){
					Utils.alert(context, "ไม่สามารถบันทึกข้อมูลได้ \n" +ex.getMessage());
				}
				
				
			}
		});
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}

	 private void bindingCompanyType() {

		 //Spinner Drop down elements
		if(IsCompany.equals("true")) {
			// The first entry is a placeholder at position 0; saveData stores the selected
			// position as the type code, so reordering these arrays changes the stored codes.
			companyTypeList = new String[]{
					"กรุณาเลือก",
					"ห้างหุ้นส่วนสามัญนิติบุคคล",
					"ห้างหุ้นส่วนจำกัด",
					"บริษัทจำกัด",
					"บริษัทมหาชนจำกัด",
					"นิติบุคคลต่างประเทศที่ประกอบธุรกิจในไทย"
					};
		} else {
			companyTypeList = new String[]{
					"กรุณาเลือก",
					"หน่วยงานในสังกัดกระทรวงเกษตรและสหกรณ์",
					"สถาบันการศึกษา",
					"ศาสนสถาน",
					"องค์กรหรือหน่วยงานอื่นๆ"
					};
		}
		

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, companyTypeList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerCompanyType.setAdapter(dataAdapter);

	}
	
	
	/**
	 * Roles 4, 5 and 6 each add entries; for any other role the list stays empty, and the spinner
	 * then has no selected item.
	 */
	private void bindingProvince() {

		OrganizeDao organizeDao = new OrganizeDao(context);
		provinceList = new ArrayList<String>();
		
		if(current_roleId.equals("4")) {
			provinceList.add("กรุณาเลือก");
			// Role 4 gets a placeholder followed by every province that getProvincesInArea returns
			// for the user's org id.
			List<Organize> organizes = organizeDao.getProvincesInArea(current_orgId);
			for (Organize organize : organizes) {
				provinceList.add(organize.getOrgName());
			}
		} else if (current_roleId.equals("5")) {
			provinceList.add(current_provinceName);
		} else if (current_roleId.equals("6")) {
			provinceList.add(current_provinceName);
		}
			
			

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinceList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerProvince.setAdapter(dataAdapter);
		
		// Changing the province rebuilds the amphur list, and that list's listener in turn
		// rebuilds tambol and moo. Role 6 stays pinned to its own amphur.
		spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				bindingAmphur();
				if (current_roleId.equals("6")) {
					// This listener rebinds the amphur adapter, which drops the earlier selection,
					// so role 6 selects its own amphur again each time.
					spinnerAmphur.setSelection(amphurList.indexOf(current_amphurName));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
	}
	
	
	private void bindingAmphur() {

		OrganizeDao organizeDao = new OrganizeDao(context);
		// The province id is found by name, with 3 as the second argument; every later lookup
		// chains from this id.
		String OrganizeId_Prov = organizeDao.getOrganizeIdByName(spinnerProvince.getSelectedItem().toString(), 3);
		// The children of the province org make up the amphur list; only their names are kept, so
		// saveData has to look the ids up again by name.
		List<Organize> organizes = organizeDao.getOrgParentByOrganizeID(OrganizeId_Prov);
		amphurList = new ArrayList<String>();
		for (Organize organize : organizes) {
			amphurList.add(organize.getOrgName());
		}
		


		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, amphurList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerAmphur.setAdapter(dataAdapter);
		
		// A new listener is set on every rebind; selecting an amphur rebuilds the tambol list, and
		// that list's listener rebuilds moo.
		spinnerAmphur.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				bindingTambol();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
	}
	
	private void bindingTambol() {

		OrganizeDao organizeDao = new OrganizeDao(context);
		String provinceId = organizeDao.getOrganizeIdByName(spinnerProvince.getSelectedItem().toString(), 3);
		// The parent province id is passed so the amphur name is matched only under the selected
		// province.
		String OrganizeId_Amp = organizeDao.getOrganizeIdByName2(spinnerAmphur.getSelectedItem().toString(), 4, provinceId);
		
		List<Organize> organizes = organizeDao.getOrgParentByOrganizeID(OrganizeId_Amp);
		tambolList = new ArrayList<String>();
		for (Organize organize : organizes) {
			tambolList.add(organize.getOrgName());
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, tambolList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerTambol.setAdapter(dataAdapter);

		// Selecting a tambol fills the zipcode and rebuilds the moo list.
		spinnerTambol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Get Zipcode
				OrganizeDao organizeDao = new OrganizeDao(context);				
				String provinceId = organizeDao.getOrganizeIdByName(spinnerProvince.getSelectedItem().toString(), 3);
				String amphurId = organizeDao.getOrganizeIdByName2(spinnerAmphur.getSelectedItem().toString(), 4, provinceId);
				// The zipcode is looked up from the amphur id, not the tambol, and it overwrites
				// anything already typed into txtZipcode.
				String zipcode = organizeDao.getZipcodeByAmphurId(amphurId);
				txtZipcode.setText(zipcode);

				try {
					// An empty tambol or lookup failure leaves the moo spinner on its previous
					// adapter instead of stopping the listener.
					bindingMoo();
				} catch (Exception e) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	
	private void bindingMoo() {

		OrganizeDao organizeDao = new OrganizeDao(context);
		String provinceId = organizeDao.getOrganizeIdByName(spinnerProvince.getSelectedItem().toString(), 3);
		String amphurId = organizeDao.getOrganizeIdByName2(spinnerAmphur.getSelectedItem().toString(), 4, provinceId);
		// This is the same name-to-id chain as saveData: province, then amphur under it, then
		// tambol under that amphur, with the arguments 3, 4 and 5.
		String OrganizeId_Tam = organizeDao.getOrganizeIdByName2(spinnerTambol.getSelectedItem().toString(), 5, amphurId);
		
		List<Organize> organizes = organizeDao.getOrgParentByOrganizeID(OrganizeId_Tam);
		mooList = new ArrayList<String>();
		for (Organize organize : organizes) {
			mooList.add(organize.getOrgName());
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mooList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerMoo.setAdapter(dataAdapter);

	}
	
	
	private void saveData(){
				
		// The type code is the spinner position. Agencies add 5, which keeps them above the
		// company range 1 to 5. For example, agency position 2 is stored as 7. The placeholder
		// stays 0 for both.
		String compType = String.valueOf(spinnerCompanyType.getSelectedItemPosition());
		if(IsAgency.equals("true") && !compType.equals("0")) {
			compType = String.valueOf(Integer.parseInt(compType) + 5);
		}
		
		OrganizeDao organizeDao = new OrganizeDao(context);
		// A null selected item on any of these three spinners throws here, before anything has
		// been saved.
		String provinceId = organizeDao.getOrganizeIdByName(spinnerProvince.getSelectedItem().toString(), 3);
		String amphurId = organizeDao.getOrganizeIdByName2(spinnerAmphur.getSelectedItem().toString(), 4, provinceId);
		String tambolId = organizeDao.getOrganizeIdByName2(spinnerTambol.getSelectedItem().toString(), 5, amphurId);
		// The literal text "null" stays when the moo lookup throws, for example when the moo list
		// is empty. The spinner holds Organize names, looked up under the chosen tambol.
		String mooId = "null";
				try{
					mooId = organizeDao.getOrganizeIdByName2(spinnerMoo.getSelectedItem().toString(), 6, tambolId);	
				}catch (Exception ex) {}
						
		

		
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(context);
		// The arguments are positional and must follow the FarmerProfile constructor's order; the
		// literal "null" strings and empty strings fill the fields this form does not collect, and
		// both timestamps take the current time.
		FarmerProfile farmerProfile = new FarmerProfile(String.valueOf(newFarmerId),"", txtTaxId.getText().toString(), "null", 
				IsCompany, IsAgency, "null", "null", compType, "null", "",txtFirstname.getText().toString(),"","null",txtPhone.getText().toString(),txtMobile.getText().toString(),txtEmail.getText().toString(),"",txtHomeNo.getText().toString(),
				mooId, txtVillage.getText().toString(), txtSoi.getText().toString(), txtRoad.getText().toString(),tambolId, amphurId, provinceId,txtZipcode.getText().toString(),
				"0.0","0.0", "", "", "", "", "", Utils.getCurrentDateTime(), Utils.getCurrentDateTime(), current_userid, "null", "null",
				"null", "99", "0", "0", "null");
		// The profile is written before the card data is parsed, so a parse failure below leaves
		// the profile saved with no informant and no success dialog.
		farmerProfileDao.saveFarmerProfile(farmerProfile);
		
		
		
		//----------------------------------------------
		// บันทึกข้อมูล informant ...
		if(!SmartCardData.equals("")) {
			
			// StringTokenizer merges adjacent "|" delimiters, so each field must be non-empty for
			// the positions to line up, and a missing token throws NoSuchElementException.
			StringTokenizer childDetails  = new StringTokenizer(SmartCardData ,"|");
			String Citizenid= childDetails.nextToken();
			// Only the first 13 characters are kept; a shorter first field makes substring throw.
			String RealCitizenid = Citizenid.substring(0,13);
			
			String Th_Prefix= childDetails.nextToken(); 
			String Th_PrefixID = "";
			// Three prefix strings map to the title codes 1, 2 and 3; any other prefix leaves the
			// title as an empty string.
			if (Th_Prefix.equals("นาย")){
				Th_PrefixID = "1";
			} else  if (Th_Prefix.equals("น.ส.")){
				Th_PrefixID = "2";
			} else  if (Th_Prefix.equals("นาง")){
				Th_PrefixID = "3";
			}
			
	
			String Th_Firstname= childDetails.nextToken();
			String Th_Lastname= childDetails.nextToken();
			
			String addrHomeno= childDetails.nextToken(); 
			// Dashes are stripped, so a field holding just "-" becomes empty; for example "-"
			// turns into "" and "1-2" into "12".
			String addrMoo= childDetails.nextToken().replace("-", ""); 
			String addrSoi= childDetails.nextToken().replace("-", "");  
			String addrRoad= childDetails.nextToken().replace("-", "");  
			String addrOther= childDetails.nextToken().replace("-", "");  
			
			String addrTambol= childDetails.nextToken(); 
			String addrAmphur= childDetails.nextToken(); 
			String addrProvince= childDetails.nextToken(); 
			
			String Birthday= childDetails.nextToken(); //วันเดือนปีเกิด
					
			// These four tokens are read and thrown away, but they still have to be present or
			// nextToken throws.
			childDetails.nextToken();
			childDetails.nextToken();
			childDetails.nextToken();
			childDetails.nextToken();
	
					
			// The last character of the province field is cut off first, then a prefix word is
			// removed and the rest trimmed, before the name is matched.
			String realProvince = organizeDao.getOrganizeIdByName(addrProvince.substring(0, addrProvince.length()-1).trim().replace("จังหวัด", "").trim(), 3);
			// Either of two prefix words is removed from the amphur and tambol names, and each
			// name is then matched under the id of its parent.
			String realAmphur = organizeDao.getOrganizeIdByName2(addrAmphur.replace("เขต", "").replace("อำเภอ", ""), 4, realProvince);
			String realTambol = organizeDao.getOrganizeIdByName2(addrTambol.replace("แขวง", "").replace("ตำบล", ""), 5, realAmphur);
			// The moo uses its own lookup, getMooOrganizeIdByName, with the dash-stripped moo text
			// under the resolved tambol.
			String realMoo = organizeDao.getMooOrganizeIdByName(addrMoo, 6, realTambol);

			InformantDao informantDao = new InformantDao(context);
			Informant informant = new Informant();
			informant.setfarmerId(String.valueOf(newFarmerId));
			informant.setcitizenId(RealCitizenid);
			informant.settitle(Th_PrefixID);
			informant.setfirstname(Th_Firstname);
			informant.setlastname(Th_Lastname);
			// The converted date gets a fixed midnight time appended, for example a converted date
			// followed by "T00:00:00".
			informant.setbirthday(Utils.ConvertToDateFormatDB(Birthday) + "T00:00:00");
			informant.sethomeno(addrHomeno);
			informant.setmoo(realMoo);
			informant.setsoi(addrSoi);
			// The road and the extra address field are joined with no separator into one road
			// value.
			informant.setroad(addrRoad + addrOther);
			informant.settambol(realTambol);
			informant.setamphur(realAmphur);
			informant.setprovince(realProvince);
			informant.setStatus("99");
			informantDao.saveInformant(informant);
	
		}
		
	
		
		dialogSaveSuccess = new Dialog(this);
		dialogSaveSuccess.setContentView(R.layout.alert_dialog);
		dialogSaveSuccess.setTitle("บันทึกสำเร็จ");
		Button dialogSaveSuccess_btnOK = (Button) dialogSaveSuccess.findViewById(R.id.btnYes);
		dialogSaveSuccess_btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialogSaveSuccess.dismiss();
				
				// The detail screen opened matches the same IsCompany test used for the labels,
				// and finish removes this form from the back stack so Back does not return to it.
				if(IsCompany.equals("true")) {
					Intent intent = new Intent(context, CompanyDetailActivity.class);
					intent.putExtra ("FarmerId", String.valueOf(newFarmerId) + "" );
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, AgencyDetailActivity.class);
					intent.putExtra ("FarmerId",String.valueOf(newFarmerId)+  "");
					startActivity(intent);
				}
				finish();
				
			}
		});
		dialogSaveSuccess.show();
				
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		//--------- Check Current for SearchByCardId
		try{
			SharedPreferences settings = getSharedPreferences("SMARTCARDDATA", MODE_PRIVATE);
			String FromSmartCardPage = settings.getString("FromSmartCardPage", "false");
			// The values of these two reads are discarded.
			settings.getString("SearchByCardId", "");
			settings.getString("ForSearch", "");
			
			// The flag gates the parsing, so an ordinary resume that does not come from the card
			// page leaves the label and SmartCardData as they are.
			if(FromSmartCardPage.equals("true")){
				// SmartCardData is taken only on the return from the card page, so a later resume
				// keeps the card that was read.
				SmartCardData = settings.getString("SmartCardData", "");
				
				// Reest Variable
				SharedPreferences.Editor editor = settings.edit();
				// The keys are reset with commit, which writes synchronously, so the same card
				// result is not picked up again on the next resume.
				editor.putString("FromSmartCardPage", "false"); // Storing string 
				editor.putString("SearchByCardId", "");
				editor.putString("SmartCardData", "");
				editor.putString("ForSearch", "");
				editor.commit();
				
				new OrganizeDao(this);
				// This reads the same token layout as saveData, but only up to the birthday; it
				// builds display text and resolves no org ids.
				StringTokenizer childDetails  = new StringTokenizer(SmartCardData ,"|");
				String Citizenid= childDetails.nextToken();
				Citizenid.substring(0,13);
				
				String Th_Prefix= childDetails.nextToken(); 
		
				String Th_Firstname= childDetails.nextToken();
				String Th_Lastname= childDetails.nextToken();
				
				String addrHomeno= childDetails.nextToken(); 
				String addrMoo= childDetails.nextToken().replace("-", ""); 
				String addrSoi= childDetails.nextToken().replace("-", "");  
				String addrRoad= childDetails.nextToken().replace("-", "");  
				String addrOther= childDetails.nextToken().replace("-", "");  
				
				String addrTambol= childDetails.nextToken(); 
				String addrAmphur= childDetails.nextToken(); 
				String addrProvince= childDetails.nextToken(); 
				
				childDetails.nextToken(); //วันเดือนปีเกิด
				
				// A moo prefix word is added only when a moo number exists, so an empty moo adds
				// nothing to the address line.
				if (!addrMoo.equals(""))	
					addrMoo = " หมู่ " + addrMoo;
							
				txtInforment.setText(Th_Prefix + " " + Th_Firstname +" "+ Th_Lastname + " บ้านเลขที่ "+ addrHomeno+ addrMoo + " "+ addrSoi +" "+ addrRoad +" "+ addrOther + "\n" + " ตำบล " +addrTambol.trim() + " อำเภอ "+addrAmphur.trim()+" จังหวัด "+addrProvince.trim());
				
			}
		
		}catch (Exception ex){
			
		}
	}
	
	Button btnBack;	
	Button btnReadSmartCard;
	/**
	 * Filled from CURRENTUSER in onCreate; onResume uses its own local variable of the same name
	 * for SMARTCARDDATA.
	 */
	SharedPreferences settings;
	
	//------ For Populate Data.
	List<String> provinceList;
	List<String> amphurList;
	List<String> tambolList;
	List<String> mooList;
	Button btnSaveDataNoneFarmer;
	/**
	 * Recreated on every successful save, and its OK button starts the detail screen.
	 */
	Dialog dialogSaveSuccess;
	
	
	   // Spinner element
    Spinner 
    	spinnerProvince, spinnerAmphur, spinnerTambol, spinnerMoo, spinnerCompanyType ;
	TextView lblAddTypeName, lblCompanyName ;
	// Spinner drop down elements
	String[] companyTypeList;
	/**
	 * txtInforment shows the card holder read in onResume; the others are the form inputs that
	 * saveData copies into the profile.
	 */
	TextView 
			txtInforment
	,txtTaxId
	,txtFirstname
	,txtHomeNo
	,txtVillage
	,txtSoi
	,txtRoad
	,txtZipcode 
	,txtPhone
	,txtMobile
	,txtEmail; 

}
