/*
 * Lets a user view and edit up to five province-and-group pairs for one farmer, identified by the
 * FarmerId intent extra. Province names come from the local organisation table. Each slot's group
 * list is fetched from the web API whenever that slot's province spinner selects a real province,
 * and onRequestCompleted routes the reply back to the slot named by the GroupIndex parameter.
 * Stored pairs are copied into the initProvinceN and initGroupDLDN fields, applied once as the
 * spinners are bound, then cleared. Saving deletes the farmer's stored pairs, writes one row per
 * chosen slot, and reloads the screen from the saved rows.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import th.go.welvemex.mobilesurvey.common.AsyncActivity;
import th.go.welvemex.mobilesurvey.common.RequestTask;
import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.FarmerGroupProvinceDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.FarmerGroupProvince;
import th.go.welvemex.mobilesurvey.entity.GroupDLD;
import th.go.welvemex.mobilesurvey.entity.Organize;

public class FarmerMember2Activity extends Activity implements AsyncActivity{

	/**
	 * Provinces read from the local database. provinceList holds their names in the same order
	 * after one placeholder, and both name-to-code lookups scan this list.
	 */
	public List<Organize> masterProvinces;
	/**
	 * Group entities for slot 1 from the last successful API reply, searched by name or ID for
	 * that slot's spinner. It stays null until slot 1's first reply, and the same holds for slots
	 * 2 to 5 below.
	 */
	public List<GroupDLD> GroupDlds1;
	public List<GroupDLD> GroupDlds2;
	public List<GroupDLD> GroupDlds3;
	public List<GroupDLD> GroupDlds4;
	public List<GroupDLD> GroupDlds5;
	
	Context context = this;
	
	Spinner spinnerProvince1;
	Spinner spinnerGroupDLD1;
	Spinner spinnerProvince2;
	Spinner spinnerGroupDLD2;
	Spinner spinnerProvince3;
	Spinner spinnerGroupDLD3;
	Spinner spinnerProvince4;
	Spinner spinnerGroupDLD4;
	Spinner spinnerProvince5;
	Spinner spinnerGroupDLD5;
	
	List<String> groupList;
	List<String> provinceList;
	
	/**
	 * Spinner labels for slot 1: the placeholder at index 0, then group names in the order of
	 * GroupDlds1, so a group at index i in GroupDlds1 sits at spinner position i + 1. Slots 2 to 5
	 * follow the same pattern.
	 */
	List<String> groupDLDList1;
	List<String> groupDLDList2;
	List<String> groupDLDList3;
	List<String> groupDLDList4;
	List<String> groupDLDList5;
	
	Button btnBack;
	Button btnToggleMode;
	Button btnSaveGroup;
	String isEditMode;
	String farmerId;
	
	SharedPreferences settings;
	String current_username = "";
	
	/**
	 * Province and group IDs from the farmer's stored rows, one pair per slot. An empty string
	 * means nothing is pending, and each value is cleared once its spinner selection is set, so
	 * later reloads of that slot do not reapply it.
	 */
	String initProvince1 = "";
	String initGroupDLD1 = "";
	String initProvince2 = "";
	String initGroupDLD2 = "";
	String initProvince3 = "";
	String initGroupDLD3 = "";
	String initProvince4 = "";
	String initGroupDLD4 = "";
	String initProvince5 = "";
	String initGroupDLD5 = "";
	
	public String TOKEN = "";	 
	
	private ProgressDialog mProgressDialog;
	/**
	 * Created lazily in loadDLDGroup and released in onRequestCompleted.
	 */
	WifiManager.WifiLock wl;
	public final static int progress_bar_type = 0;	 	 	
	
	public final String OPERATION_NAME = "provincegroup";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ACTION = "http://tempuri.org/account";
	/**
	 * Base API address from app settings; requests go to this value with "api/" appended directly,
	 * with no separator added.
	 */
	public String  SOAP_ADDRESS = "";
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_member2);
        
        // Precondition: the launching intent carries a FarmerId extra, since getExtras() returns
        // null when the intent has no extras at all and the call here would then throw.
        farmerId = getIntent().getExtras().getString("FarmerId");
        
        // SOAP_ADDRESS is filled here and must be set before any group request is started.
        AppSettingDao appSettingDao = new AppSettingDao(FarmerMember2Activity.this); 
		AppSetting appSetting = appSettingDao.getAppSetting();		
		TOKEN = appSetting.getAPI_TOKEN();		
		SOAP_ADDRESS = appSetting.getAPI_URL();
		
		// An empty username is sent when no user is stored.
		settings = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);	 	
	 	current_username = settings.getString("current_username", "");
        
        // One dialog is shared by all group requests: loadDLDGroup shows it, and every path of
        // onRequestCompleted dismisses it.
        mProgressDialog = new ProgressDialog(this);              
	 	mProgressDialog.setMessage("กรุณารอสักครู่");
        
        
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Closes the screen without saving, so unsaved spinner changes are lost.
				finish();
			}
		});
        
        
        btnToggleMode = (Button) findViewById(R.id.btnToggleMode);
        btnToggleMode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Entering edit mode only unlocks the spinners; nothing is written until the save
				// button is pressed.
				showEditMode(true);
			}
		});
        
        btnSaveGroup = (Button) findViewById(R.id.btnSaveGroup);
        btnSaveGroup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Leaving edit mode does not change any selection, so the save below still reads
				// what the user chose.
				showEditMode(false);
				saveFarmerGroupProvince();
			}
		});
        
        // All ten spinners must be found before showEditMode and the binding methods run, because
        // they use these fields directly.
        spinnerProvince1 = (Spinner) findViewById(R.id.spinnerProvince1);
        spinnerGroupDLD1 = (Spinner) findViewById(R.id.spinnerGroupDLD1);
        
        spinnerProvince2 = (Spinner) findViewById(R.id.spinnerProvince2);
        spinnerGroupDLD2 = (Spinner) findViewById(R.id.spinnerGroupDLD2);
        
        spinnerProvince3 = (Spinner) findViewById(R.id.spinnerProvince3);
        spinnerGroupDLD3 = (Spinner) findViewById(R.id.spinnerGroupDLD3);
        
        spinnerProvince4 = (Spinner) findViewById(R.id.spinnerProvince4);
        spinnerGroupDLD4 = (Spinner) findViewById(R.id.spinnerGroupDLD4);
        
        spinnerProvince5 = (Spinner) findViewById(R.id.spinnerProvince5);
        spinnerGroupDLD5 = (Spinner) findViewById(R.id.spinnerGroupDLD5);
        
        // Order matters: provinceList and masterProvinces must exist before loadFarmerGroupDLD
        // binds the province spinners, and showEditMode(false) starts the screen read-only.
        loadProvinceList();
        showEditMode(false);
        loadFarmerGroupDLD();
        
    }
    
    
    /**
     * Copies the farmer's stored rows into the init fields by their Seq value, then rebinds all
     * five province spinners so they apply those IDs. Rows whose Seq is not "1" to "5" are
     * ignored, and a later row with the same Seq overwrites an earlier one. A slot with no row
     * keeps its current init value, which is empty once it has been applied.
     */
    private void loadFarmerGroupDLD()
    {
    	FarmerGroupProvinceDao farmerGroupProvinceDao = new FarmerGroupProvinceDao(context);
    	List<FarmerGroupProvince> farmerGroupProvinces = farmerGroupProvinceDao.getFarmerGroupProvinceByFarmerId(farmerId);
    	
    	for(FarmerGroupProvince farmerGroupProvince: farmerGroupProvinces)
    	{
    		if (farmerGroupProvince.getSeq().equals("1")) {
    			
    			initProvince1 = farmerGroupProvince.getProvinceID();
    			initGroupDLD1 = farmerGroupProvince.getGroupID();
    			
    		} else if (farmerGroupProvince.getSeq().equals("2")) {
    			
    			initProvince2 = farmerGroupProvince.getProvinceID();
    			initGroupDLD2 = farmerGroupProvince.getGroupID();
    			
    		} else if (farmerGroupProvince.getSeq().equals("3")) {
    			
    			initProvince3 = farmerGroupProvince.getProvinceID();
    			initGroupDLD3 = farmerGroupProvince.getGroupID();
    			
    		} else if (farmerGroupProvince.getSeq().equals("4")) {
    			
    			initProvince4 = farmerGroupProvince.getProvinceID();
    			initGroupDLD4 = farmerGroupProvince.getGroupID();
    			
    		} else if (farmerGroupProvince.getSeq().equals("5")) {
    			
    			initProvince5 = farmerGroupProvince.getProvinceID();
    			initGroupDLD5 = farmerGroupProvince.getGroupID();
    			
    		}
    	}
    	
    	// Rebinding gives each province spinner a fresh adapter, and its selection listener then
    	// refetches that slot's groups, so this also refreshes the group spinners after a save.
    	bindingProvince1();
        bindingProvince2();
        bindingProvince3();
        bindingProvince4();
        bindingProvince5();

    }
    
    private void saveFarmerGroupProvince()
    {
    	FarmerGroupProvinceDao farmerGroupProvinceDao = new FarmerGroupProvinceDao(context);
    	// Saving replaces the farmer's rows: all existing rows are cleared first, and only slots
    	// whose group spinner has its list and is not on the placeholder are written back. A farmer with every slot
    	// on the placeholder ends up with no rows at all.
    	farmerGroupProvinceDao.clearDataOfFarmerId(farmerId);
    	// Example: slot 1 shows province "X" and group "Y". The row gets Seq "1", the code of the
    	// first province named X in masterProvinces, and the ID of the first group named Y in
    	// GroupDlds1. A name that matches no entry is stored as an empty ID.
    	if (spinnerGroupDLD1.getSelectedItem() != null && !spinnerGroupDLD1.getSelectedItem().toString().equals("กรุณาเลือก")) {
    		FarmerGroupProvince farmerGroupProvince = new FarmerGroupProvince();
    		farmerGroupProvince.setFarmerId(farmerId);
    		farmerGroupProvince.setSeq("1");
    		farmerGroupProvince.setProvinceID(getProvinceIDByName(spinnerProvince1.getSelectedItem().toString()));
    		farmerGroupProvince.setGroupID(getGroupDLDIDByName(spinnerGroupDLD1.getSelectedItem().toString(), "1"));
    		farmerGroupProvince.setStatus("99");
    		farmerGroupProvinceDao.saveFarmerGroupProvince(farmerGroupProvince);
    	}
    	if (spinnerGroupDLD2.getSelectedItem() != null && !spinnerGroupDLD2.getSelectedItem().toString().equals("กรุณาเลือก")) {
    		FarmerGroupProvince farmerGroupProvince = new FarmerGroupProvince();
    		farmerGroupProvince.setFarmerId(farmerId);
    		farmerGroupProvince.setSeq("2");
    		farmerGroupProvince.setProvinceID(getProvinceIDByName(spinnerProvince2.getSelectedItem().toString()));
    		farmerGroupProvince.setGroupID(getGroupDLDIDByName(spinnerGroupDLD2.getSelectedItem().toString(), "2"));
    		farmerGroupProvince.setStatus("99");
    		farmerGroupProvinceDao.saveFarmerGroupProvince(farmerGroupProvince);
    	}
    	if (spinnerGroupDLD3.getSelectedItem() != null && !spinnerGroupDLD3.getSelectedItem().toString().equals("กรุณาเลือก")) {
    		FarmerGroupProvince farmerGroupProvince = new FarmerGroupProvince();
    		farmerGroupProvince.setFarmerId(farmerId);
    		farmerGroupProvince.setSeq("3");
    		farmerGroupProvince.setProvinceID(getProvinceIDByName(spinnerProvince3.getSelectedItem().toString()));
    		farmerGroupProvince.setGroupID(getGroupDLDIDByName(spinnerGroupDLD3.getSelectedItem().toString(), "3"));
    		farmerGroupProvince.setStatus("99");
    		farmerGroupProvinceDao.saveFarmerGroupProvince(farmerGroupProvince);
    	}
    	if (spinnerGroupDLD4.getSelectedItem() != null && !spinnerGroupDLD4.getSelectedItem().toString().equals("กรุณาเลือก")) {
    		FarmerGroupProvince farmerGroupProvince = new FarmerGroupProvince();
    		farmerGroupProvince.setFarmerId(farmerId);
    		farmerGroupProvince.setSeq("4");
    		farmerGroupProvince.setProvinceID(getProvinceIDByName(spinnerProvince4.getSelectedItem().toString()));
    		farmerGroupProvince.setGroupID(getGroupDLDIDByName(spinnerGroupDLD4.getSelectedItem().toString(), "4"));
    		farmerGroupProvince.setStatus("99");
    		farmerGroupProvinceDao.saveFarmerGroupProvince(farmerGroupProvince);
    	}
    	if (spinnerGroupDLD5.getSelectedItem() != null && !spinnerGroupDLD5.getSelectedItem().toString().equals("กรุณาเลือก")) {
    		FarmerGroupProvince farmerGroupProvince = new FarmerGroupProvince();
    		farmerGroupProvince.setFarmerId(farmerId);
    		farmerGroupProvince.setSeq("5");
    		farmerGroupProvince.setProvinceID(getProvinceIDByName(spinnerProvince5.getSelectedItem().toString()));
    		farmerGroupProvince.setGroupID(getGroupDLDIDByName(spinnerGroupDLD5.getSelectedItem().toString(), "5"));
    		farmerGroupProvince.setStatus("99");
    		farmerGroupProvinceDao.saveFarmerGroupProvince(farmerGroupProvince);
    	}
    	
    	Utils.alert(context, "บันทึกข้อมูลสำเร็จ");
    	// Reloading applies the rows just written and refetches the group list of each chosen
    	// slot.
    	loadFarmerGroupDLD();
    }
    
    /**
     * Switches between read-only and edit states. Only one of the toggle and save buttons is
     * visible at a time, and the ten spinners accept taps only in edit mode. Making a spinner
     * unclickable stops it opening its list but keeps its selection and listeners, so selections
     * made in code still take effect.
     */
    private void showEditMode(boolean isEdit)
    {
    	// Kept as the text "true" or "false".
    	isEditMode = String.valueOf(isEdit);
    	if(isEdit)
    	{
    		btnToggleMode.setVisibility(View.INVISIBLE);
    		btnSaveGroup.setVisibility(View.VISIBLE);
    		
    	}
    	else
    	{
    		btnToggleMode.setVisibility(View.VISIBLE);
    		btnSaveGroup.setVisibility(View.INVISIBLE);
    	}
    	spinnerProvince1.setClickable(isEdit);
    	spinnerGroupDLD1.setClickable(isEdit);
    	
    	spinnerProvince2.setClickable(isEdit);
    	spinnerGroupDLD2.setClickable(isEdit);
    	
    	spinnerProvince3.setClickable(isEdit);
    	spinnerGroupDLD3.setClickable(isEdit);
    	
    	spinnerProvince4.setClickable(isEdit);
    	spinnerGroupDLD4.setClickable(isEdit);
    	
    	spinnerProvince5.setClickable(isEdit);
    	spinnerGroupDLD5.setClickable(isEdit);
    }
    
    /**
     * Builds provinceList as the placeholder at index 0 followed by every province name in
     * database order, so spinner position p > 0 is masterProvinces entry p - 1.
     */
    private void loadProvinceList() {
		OrganizeDao organizeDao = new OrganizeDao(context);
		
		masterProvinces = organizeDao.getAllProvince();
		
		provinceList = new ArrayList<String>();
		provinceList.add("กรุณาเลือก");

		for(Organize organize: masterProvinces)
		{
			provinceList.add(organize.getOrgName());
		}
	}
	
	/**
	 * Returns the code of the first province whose name equals the argument. It returns an empty
	 * string when no name matches, as for the placeholder.
	 */
	private String getProvinceIDByName(String ProvinceName) {
		
		String ProvinceID = "";
			for(Organize organize: masterProvinces)
			{
				if(organize.getOrgName().equals(ProvinceName))
				{
					ProvinceID = organize.getOrgCode();
					break;
				}
			}
			
		return ProvinceID;
	}
	
	/**
	 * Turns a stored province code into its spinner label, or an empty string when the code is not
	 * in masterProvinces.
	 */
	private String getProvinceNameByID(String ProvinceID) 
	{
		String ProvinceName = "";
		
		for(Organize organize: masterProvinces)
		{
			if(organize.getOrgCode().equals(ProvinceID))
			{
				ProvinceName = organize.getOrgName();
				break;
			}
		}
			
		return ProvinceName;
	}
	
	/**
	 * Finds the ID of the first group with the given name in one slot's GroupDlds list. Seq picks
	 * the list, and any other value falls back to slot 1. An unmatched name gives an empty string,
	 * and so does a slot whose list was never loaded, because iterating a null list throws into
	 * the empty catch.
	 */
	private String getGroupDLDIDByName(String GroupDLDName, String Seq) {
		String GroupDLDID = "";
		
		try
		{
		List<GroupDLD> GroupDlds = GroupDlds1;
		if(Seq.equals("1"))
			GroupDlds = GroupDlds1;
		else if(Seq.equals("2"))
			GroupDlds = GroupDlds2;
		else if(Seq.equals("3"))
			GroupDlds = GroupDlds3;
		else if(Seq.equals("4"))
			GroupDlds = GroupDlds4;
		else if(Seq.equals("5"))
			GroupDlds = GroupDlds5;
		
		for(GroupDLD groupDLD: GroupDlds)
			{
				if(groupDLD.getGroupDLD_Name().equals(GroupDLDName))
				{
					GroupDLDID = groupDLD.getGroupDLD_ID();
					break;
				}
			}
		}
		catch(Exception ex){}
			
		return GroupDLDID;
	}
	
	/**
	 * Inverse of getGroupDLDIDByName, with the same slot choice and the same empty-string results.
	 * It turns a stored group ID into the label to select.
	 */
	private String getGroupDLDNameByID(String GroupDLDID, String Seq) {
		String GroupDLDName = "";
		
		try
		{
		List<GroupDLD> GroupDlds = GroupDlds1;
		if(Seq.equals("1"))
			GroupDlds = GroupDlds1;
		else if(Seq.equals("2"))
			GroupDlds = GroupDlds2;
		else if(Seq.equals("3"))
			GroupDlds = GroupDlds3;
		else if(Seq.equals("4"))
			GroupDlds = GroupDlds4;
		else if(Seq.equals("5"))
			GroupDlds = GroupDlds5;
		
		for(GroupDLD groupDLD: GroupDlds)
			{
				if(groupDLD.getGroupDLD_ID().equals(GroupDLDID))
				{
					GroupDLDName = groupDLD.getGroupDLD_Name();
					break;
				}
			}
		}
		catch(Exception ex){}
			
		return GroupDLDName;
	}
	
	/**
	 * Gives slot 1's province spinner a fresh adapter over the shared provinceList and makes every
	 * selection reload that slot's group list. A pending stored province is selected by its name
	 * and then cleared, so only the first binding after loadFarmerGroupDLD restores it. The
	 * methods for slots 2 to 5 below repeat this with their own fields.
	 */
	private void bindingProvince1() {

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinceList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerProvince1.setAdapter(dataAdapter);
		// Reacts to the selection set below as well as to user choices, rebuilding the group
		// spinner for the newly selected province each time.
		spinnerProvince1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				bindingGroupDLD1();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		if (!initProvince1.equals("")) {
			spinnerProvince1.setSelection(provinceList.indexOf(getProvinceNameByID(initProvince1)));
			initProvince1 = "";
		}
	}
	
	/**
	 * Same as bindingProvince1, for slot 2.
	 */
	private void bindingProvince2() {

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinceList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerProvince2.setAdapter(dataAdapter);
		spinnerProvince2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				bindingGroupDLD2();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		if (!initProvince2.equals("")) {
			spinnerProvince2.setSelection(provinceList.indexOf(getProvinceNameByID(initProvince2)));
			initProvince2 = "";
		}
	}
	
	/**
	 * Same as bindingProvince1, for slot 3.
	 */
	private void bindingProvince3() {

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinceList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerProvince3.setAdapter(dataAdapter);
		spinnerProvince3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				bindingGroupDLD3();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		if (!initProvince3.equals("")) {
			spinnerProvince3.setSelection(provinceList.indexOf(getProvinceNameByID(initProvince3)));
			initProvince3 = "";
		}
	}
	
	/**
	 * Same as bindingProvince1, for slot 4.
	 */
	private void bindingProvince4() {

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinceList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerProvince4.setAdapter(dataAdapter);
		spinnerProvince4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				bindingGroupDLD4();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		if (!initProvince4.equals("")) {
			spinnerProvince4.setSelection(provinceList.indexOf(getProvinceNameByID(initProvince4)));
			initProvince4 = "";
		}
	}
	
	/**
	 * Same as bindingProvince1, for slot 5.
	 */
	private void bindingProvince5() {

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinceList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerProvince5.setAdapter(dataAdapter);
		spinnerProvince5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				bindingGroupDLD5();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		if (!initProvince5.equals("")) {
			spinnerProvince5.setSelection(provinceList.indexOf(getProvinceNameByID(initProvince5)));
			initProvince5 = "";
		}
	}
	
	/**
	 * The selected item is not null here because the province adapter always holds at least the
	 * placeholder. The methods for slots 2 to 5 below do the same.
	 */
	public void bindingGroupDLD1()
    {
    	String provincename = spinnerProvince1.getSelectedItem().toString();
    	loadDLDGroup(provincename, "1");
    }
	
	public void bindingGroupDLD2()
    {
    	String provincename = spinnerProvince2.getSelectedItem().toString();
    	loadDLDGroup(provincename, "2");
    }
	
	public void bindingGroupDLD3()
    {
    	String provincename = spinnerProvince3.getSelectedItem().toString();
    	loadDLDGroup(provincename, "3");
    }
	
	public void bindingGroupDLD4()
    {
    	String provincename = spinnerProvince4.getSelectedItem().toString();
    	loadDLDGroup(provincename, "4");
    }
	
	public void bindingGroupDLD5()
    {
    	String provincename = spinnerProvince5.getSelectedItem().toString();
    	loadDLDGroup(provincename, "5");
    }
	
	/**
	 * For a real province, starts an asynchronous group request for slot GroupIndex and leaves the
	 * group spinner unchanged until onRequestCompleted runs. For the placeholder, it immediately
	 * rebinds that slot's group spinner with only the placeholder, so a save skips the slot. With
	 * no connection it only shows an alert, and the old group list stays.
	 */
	private void loadDLDGroup(String provincename, String GroupIndex)
    {
    	if(!provincename.equals("กรุณาเลือก"))
    	{
    		if(Utils.checkConnection(FarmerMember2Activity.this))
            {
    	 		//Get province code.
            	OrganizeDao organizeDao = new OrganizeDao(context);    	
            	String provinceid = organizeDao.getOrgCodeByName(provincename, 3);
            	// Shown here and dismissed in onRequestCompleted on success, failure and exception
            	// alike.
            	mProgressDialog.show();
            	
            	WifiManager wifi=(WifiManager)getSystemService(Context.WIFI_SERVICE);
    	 		// One reference-counted lock: each request acquires it and its reply releases it.
    	 		if (wl == null) wl = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL, "MyWifiLock");
    	 		wl.acquire();
    	 		
    	 		// Its device ID is sent as the token parameter.
    	 		TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 	
    	 		
    	 		RequestTask task = new RequestTask();
    			
    			task.setListener(this);
    	         
    	    	// Arguments are, in order: operation name, namespace, SOAP action, endpoint, then
    	    	// the form-encoded body. Only the username is URI-encoded. GroupIndex must stay
    	    	// the last parameter, because onRequestCompleted takes the text after "GroupIndex"
    	    	// and strips '=' to learn the slot. For example, "...&provinceid=10&GroupIndex=3"
    	    	// yields "3".
    	    	task.execute(
    	    			OPERATION_NAME, 
    	    			WSDL_TARGET_NAMESPACE, 
    	    			SOAP_ACTION, 
    	    			SOAP_ADDRESS+"api/", 
    	    			
    	    			"username=" + Uri.encode(current_username) + "&" +
    	    			"token=" + mngr.getDeviceId() + "&" +
    	    			"groupdld=" + "" + "&" +
    	    			"provinceid=" + provinceid + "&" +
    	    			"GroupIndex=" + GroupIndex
    	    	);
            }
            else
            {
            	Utils.alert(this, getString(R.string.no_internet_connection));	
            }
    	}
    	else
    	{
    		// Placeholder chosen: no request is made, and the slot's label list becomes just the
    		// placeholder, while its GroupDlds list keeps its previous contents.
    		if(GroupIndex.equals("1"))
    		{
    			groupDLDList1 = new ArrayList<String>();
    			groupDLDList1.add("กรุณาเลือก");
    			bindingGroupDLDList(spinnerGroupDLD1, groupDLDList1, "1");
    		}
    		else if(GroupIndex.equals("2"))
    		{
    			groupDLDList2 = new ArrayList<String>();
    			groupDLDList2.add("กรุณาเลือก");
    			bindingGroupDLDList(spinnerGroupDLD2, groupDLDList2, "2");
    		}
    		else if(GroupIndex.equals("3"))
    		{
    			groupDLDList3 = new ArrayList<String>();
    			groupDLDList3.add("กรุณาเลือก");
    			bindingGroupDLDList(spinnerGroupDLD3, groupDLDList3, "3");
    		}
    		else if(GroupIndex.equals("4"))
    		{
    			groupDLDList4 = new ArrayList<String>();
    			groupDLDList4.add("กรุณาเลือก");
    			bindingGroupDLDList(spinnerGroupDLD4, groupDLDList4, "4");
    		}
    		else if(GroupIndex.equals("5"))
    		{
    			groupDLDList5 = new ArrayList<String>();
    			groupDLDList5.add("กรุณาเลือก");
    			bindingGroupDLDList(spinnerGroupDLD5, groupDLDList5, "5");
    		}
    	}
    }
	
	/**
	 * Attaches a fresh adapter over the given labels. The spinner and groupIndex must name the
	 * same slot, because a pending stored group is applied through the fields of the slot named by
	 * groupIndex. The stored ID is turned into a label through that slot's GroupDlds list,
	 * selected at its position in the label list, and then cleared, so later reloads of the slot
	 * start from the adapter's default selection.
	 */
	public void bindingGroupDLDList(Spinner spinnerGroupDLD, List<String> groupDLDList, final String groupIndex)
	{
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, groupDLDList);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerGroupDLD.setAdapter(dataAdapter);
		spinnerGroupDLD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		if(groupIndex.equals("1"))
		{
			if (!initGroupDLD1.equals("")) {
				spinnerGroupDLD1.setSelection(groupDLDList1.indexOf(getGroupDLDNameByID(initGroupDLD1, "1")));
				initGroupDLD1 = "";
			}
		}
		else if(groupIndex.equals("2"))
		{
			if (!initGroupDLD2.equals("")) {
				spinnerGroupDLD2.setSelection(groupDLDList2.indexOf(getGroupDLDNameByID(initGroupDLD2, "2")));
				initGroupDLD2 = "";
			}
		}
		else if(groupIndex.equals("3"))
		{
			if (!initGroupDLD3.equals("")) {
				spinnerGroupDLD3.setSelection(groupDLDList3.indexOf(getGroupDLDNameByID(initGroupDLD3, "3")));
				initGroupDLD3 = "";
			}
		}
		else if(groupIndex.equals("4"))
		{
			if (!initGroupDLD4.equals("")) {
				spinnerGroupDLD4.setSelection(groupDLDList4.indexOf(getGroupDLDNameByID(initGroupDLD4, "4")));
				initGroupDLD4 = "";
			}
		}
		else if(groupIndex.equals("5"))
		{
			if (!initGroupDLD5.equals("")) {
				spinnerGroupDLD5.setSelection(groupDLDList5.indexOf(getGroupDLDNameByID(initGroupDLD5, "5")));
				initGroupDLD5 = "";
			}
		}
	}
	
	/**
	 * Handles the reply to a group request started in loadDLDGroup. On success it rebuilds the
	 * target slot's GroupDlds and label lists from provinceDLD.$values in reply order, inserts the
	 * placeholder first, and rebinds that slot's group spinner. An unsuccessful reply shows the
	 * reply's message, and any exception, such as malformed JSON or a missing key, dismisses the
	 * dialog and shows the exception message. A slot number outside 1 to 5 leaves every slot
	 * unchanged.
	 */
	public void onRequestCompleted(String results, String _req_data)
	{	   		
		// Released before parsing, so every reply, successful or not, balances the acquire made
		// for its request.
		wl.release();
		try
	    {		
			JSONObject obj = new JSONObject(results);
			
			String _currentSelectGroupNo = "";
			
			// Success means the success value reads "true" in any letter case; any other value
			// takes the message branch.
			if( obj.get( "success" ) != null && obj.get("success").toString().equalsIgnoreCase( "true" ) )
			{
				// For _req_data ending in "&GroupIndex=4", the split leaves "=4" as the second
				// part, and removing '=' gives "4".
				String[] _tmp = _req_data.split("GroupIndex");
				if(_tmp.length>0)
				{
					_currentSelectGroupNo = _tmp[1].replace("=","");
				}
				
				// Expected reply shape: {"success": true, "provinceDLD": {"$values": [{"id": ...,
				// "Group_name": ...}, ...]}}.
				JSONArray objGroupDLDs = obj.getJSONObject("provinceDLD").getJSONArray("$values");
				
				// New lists replace the slot's old ones, so each reply fully replaces that slot's
				// groups while other slots are untouched.
				if(_currentSelectGroupNo.equals("1"))
				{
					GroupDlds1 = new ArrayList<GroupDLD>();
			        groupDLDList1 = new ArrayList<String>();
				}
				else if(_currentSelectGroupNo.equals("2"))
				{
					GroupDlds2 = new ArrayList<GroupDLD>();
			        groupDLDList2 = new ArrayList<String>();
				}
				else if(_currentSelectGroupNo.equals("3"))
				{
					GroupDlds3 = new ArrayList<GroupDLD>();
			        groupDLDList3 = new ArrayList<String>();
				}
				else if(_currentSelectGroupNo.equals("4"))
				{
					GroupDlds4 = new ArrayList<GroupDLD>();
			        groupDLDList4 = new ArrayList<String>();
				}
				else if(_currentSelectGroupNo.equals("5"))
				{
					GroupDlds5 = new ArrayList<GroupDLD>();
			        groupDLDList5 = new ArrayList<String>();
				}
		        
		         
		        // Each element feeds both lists in the same order. Once the placeholder is
		        // inserted, label i + 1 and GroupDlds entry i describe the same group.
		        for(int i = 0; i < objGroupDLDs.length(); i++)
		        {          	
		        	JSONObject objGroupDLD = objGroupDLDs.getJSONObject(i);
			
			        
			        if(_currentSelectGroupNo.equals("1"))
			        	{
			        		groupDLDList1.add(objGroupDLD.get("Group_name").toString());
			        		GroupDLD groupDLD = new GroupDLD();
			        		groupDLD.setGroupDLD_ID(objGroupDLD.get("id").toString());
			        		groupDLD.setGroupDLD_Name(objGroupDLD.get("Group_name").toString());
			        		GroupDlds1.add(groupDLD);
			        	}
			        	else if(_currentSelectGroupNo.equals("2"))
			        	{
			        		groupDLDList2.add(objGroupDLD.get("Group_name").toString());
			        		GroupDLD groupDLD = new GroupDLD();
			        		groupDLD.setGroupDLD_ID(objGroupDLD.get("id").toString());
			        		groupDLD.setGroupDLD_Name(objGroupDLD.get("Group_name").toString());
			        		GroupDlds2.add(groupDLD);
			        	}
			        	else if(_currentSelectGroupNo.equals("3"))
			        	{
			        		groupDLDList3.add(objGroupDLD.get("Group_name").toString());
			        		GroupDLD groupDLD = new GroupDLD();
			        		groupDLD.setGroupDLD_ID(objGroupDLD.get("id").toString());
			        		groupDLD.setGroupDLD_Name(objGroupDLD.get("Group_name").toString());
			        		GroupDlds3.add(groupDLD);
			        	}
			        	else if(_currentSelectGroupNo.equals("4"))
			        	{
			        		groupDLDList4.add(objGroupDLD.get("Group_name").toString());
			        		GroupDLD groupDLD = new GroupDLD();
			        		groupDLD.setGroupDLD_ID(objGroupDLD.get("id").toString());
			        		groupDLD.setGroupDLD_Name(objGroupDLD.get("Group_name").toString());
			        		GroupDlds4.add(groupDLD);
			        	}
			        	else if(_currentSelectGroupNo.equals("5"))
			        	{
			        		groupDLDList5.add(objGroupDLD.get("Group_name").toString());
			        		GroupDLD groupDLD = new GroupDLD();
			        		groupDLD.setGroupDLD_ID(objGroupDLD.get("id").toString());
			        		groupDLD.setGroupDLD_Name(objGroupDLD.get("Group_name").toString());
			        		GroupDlds5.add(groupDLD);
			        	}
		        	
			        
		        }
		        // Binding comes after the lists are filled, so a pending stored group ID can be
		        // resolved against the groups just received.
		        if(_currentSelectGroupNo.equals("1"))
		        {
		        	groupDLDList1.add(0, "กรุณาเลือก");
		    		bindingGroupDLDList(spinnerGroupDLD1, groupDLDList1, "1");
		        }
		        else if(_currentSelectGroupNo.equals("2"))
		        {
		        	groupDLDList2.add(0, "กรุณาเลือก");
		    		bindingGroupDLDList(spinnerGroupDLD2, groupDLDList2, "2");
		        }
		        else if(_currentSelectGroupNo.equals("3"))
		        {
		        	groupDLDList3.add(0, "กรุณาเลือก");
		    		bindingGroupDLDList(spinnerGroupDLD3, groupDLDList3, "3");
		        }
		        else if(_currentSelectGroupNo.equals("4"))
		        {
		        	groupDLDList4.add(0, "กรุณาเลือก");
		    		bindingGroupDLDList(spinnerGroupDLD4, groupDLDList4, "4");
		        }
		        else if(_currentSelectGroupNo.equals("5"))
		        {
		        	groupDLDList5.add(0, "กรุณาเลือก");
		    		bindingGroupDLDList(spinnerGroupDLD5, groupDLDList5, "5");
		        }
		        
				mProgressDialog.dismiss();
		             
			}
			else
			{
				mProgressDialog.dismiss();
				Utils.alert(this, obj.get( "message" ).toString());
			}            
	        
	    }
	    catch(Exception ex)
	    {
	    	mProgressDialog.dismiss();
	    	Utils.alert(this, ex.getMessage());
	    }
	}
    
}
