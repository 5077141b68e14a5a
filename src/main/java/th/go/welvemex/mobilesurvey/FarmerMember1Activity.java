/*
 * Lets a user view and edit up to five group memberships for one farmer. Each membership is a
 * slot, and each slot is a chain of three spinners: a group, a province, and a third list that a
 * remote request fills. On start the activity reads the API address from app settings and the user
 * name from shared preferences. It builds the local group and province name lists, locks the
 * spinners, and loads the farmer's saved rows into per-slot init fields. A group choice rebinds
 * that slot's province spinner, and a province choice requests the third list, tagged with the
 * slot number. The async reply is routed back to the right slot by that tag. Saving deletes the
 * farmer's rows, writes one row per filled slot, and reloads the form.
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
import th.go.welvemex.mobilesurvey.dao.FarmerGroupDLDDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.FarmerGroupDLD;
import th.go.welvemex.mobilesurvey.entity.GroupDLD;
import th.go.welvemex.mobilesurvey.entity.Master_GroupDLD;
import th.go.welvemex.mobilesurvey.entity.Organize;

/**
 * Implements AsyncActivity so that RequestTask can hand each server reply to onRequestCompleted on
 * this activity.
 */
public class FarmerMember1Activity extends Activity implements AsyncActivity {
	/**
	 * Gives the DAO constructors and the anonymous listeners a Context without needing a qualified
	 * this.
	 */
	Context context = this;
	/**
	 * isEditMode holds "true" or "false", as written by showEditMode. farmerId comes from the
	 * "FarmerId" intent extra and keys every DAO read and write.
	 */
	String isEditMode, farmerId;
	SharedPreferences settings;
	String current_username = ""; 
	Button btnSaveGroup, btnToggleMode, btnBack;
	Spinner spinnerProvince1, spinnerGroup1, spinnerGroupDLD1;
	Spinner spinnerProvince2, spinnerGroup2, spinnerGroupDLD2;
	Spinner spinnerProvince3, spinnerGroup3, spinnerGroupDLD3;
	Spinner spinnerProvince4, spinnerGroup4, spinnerGroupDLD4;
	Spinner spinnerProvince5, spinnerGroup5, spinnerGroupDLD5;
	/**
	 * Saved IDs for slot 1, set by loadFarmerGroupDLD. Each is reset to "" once its spinner
	 * applies it, so later rebinds caused by the user start from the placeholder instead of the
	 * saved value.
	 */
	String initGroup1 = "", initProvince1 = "", initGroupDLD1 = "";
	String initGroup2 = "", initProvince2 = "", initGroupDLD2 = "";
	String initGroup3 = "", initProvince3 = "", initGroupDLD3 = "";
	String initGroup4 = "", initProvince4 = "", initGroupDLD4 = "";
	String initGroup5 = "", initProvince5 = "", initGroupDLD5 = "";
	
	/**
	 * Names shown in each slot's third spinner, with the placeholder at index 0.
	 */
	List<String> groupDLDList1, groupDLDList2, groupDLDList3, groupDLDList4, groupDLDList5;
	
	/**
	 * Both master lists are loaded once in onCreate. The name/ID lookups scan them in order and
	 * return the first match, so a duplicated name always resolves to its first entry.
	 */
	public List<Organize> masterProvinces;
  public List<Master_GroupDLD> masterGroupDlds;
  /**
   * ID/name pairs from the last successful reply for each slot, without the placeholder. Each
   * stays null until a reply for that slot arrives.
   */
  public List<GroupDLD> GroupDlds1,GroupDlds2,GroupDlds3,GroupDlds4,GroupDlds5;
  // Progress Dialog
  private ProgressDialog mProgressDialog;
  WifiManager.WifiLock wifiLock;
  public static final int progress_bar_type = 0; 
  /**
   * Both lists start with the placeholder followed by the master names in master order. So a
   * spinner position k of 1 or more maps to master entry k-1.
   */
  List<String> groupList;
  List<String> provinceList;
  
	public String TOKEN = "";
  /**
   * Passed unchanged as the first three arguments of every RequestTask. SOAP_ADDRESS is filled
   * from the app setting, and "api/" is appended per request.
   */
  public final String OPERATION_NAME = "dldgroup";
  public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
  public  final String SOAP_ACTION = "http://tempuri.org/account";
  public String SOAP_ADDRESS = "";
	
	/**
	 * Setup order matters. The spinners must be found before showEditMode touches them, and both
	 * name lists must exist before loadFarmerGroupDLD binds adapters over them and resolves saved
	 * IDs to names.
	 */
	@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_farmer_member1);
    // getExtras() is null when the intent carries no extras, so this screen must be started with a
    // "FarmerId" extra.
    farmerId = getIntent().getExtras().getString("FarmerId");
    AppSettingDao appSettingDao = new AppSettingDao(this);
    AppSetting appSetting = appSettingDao.getAppSetting();
    TOKEN = appSetting.getAPI_TOKEN();
    SOAP_ADDRESS = appSetting.getAPI_URL();
    settings = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);
    // Falls back to "" when no user is stored; that value is then URL-encoded into every request.
    current_username = settings.getString("current_username", "");
    // One dialog is shared by every request. loadDLDGroup shows it, and each exit path of
    // onRequestCompleted dismisses it.
    mProgressDialog = new ProgressDialog(this);
    mProgressDialog.setMessage("กรุณารอสักครู่");
        
    btnBack = (Button)findViewById(R.id.btnBack);
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
    	  finish();
      }
    });
	  btnToggleMode = (Button)findViewById(R.id.btnToggleMode);
	  btnToggleMode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
    	  showEditMode(true);
      }
    });
	  btnSaveGroup = (Button)findViewById(R.id.btnSaveGroup);
	  btnSaveGroup.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
    	  // Locking the spinners before saving means the reload that saveFarmerGroupDLD ends with
    	  // happens in read-only mode.
    	  showEditMode(false);
    	  saveFarmerGroupDLD();
      }
    });
	  spinnerGroup1 = (Spinner)findViewById(R.id.spinnerGroup1);
	  spinnerProvince1 = (Spinner)findViewById(R.id.spinnerProvince1);
	  spinnerGroupDLD1 = (Spinner)findViewById(R.id.spinnerGroupDLD1);
	  spinnerGroup2 = (Spinner)findViewById(R.id.spinnerGroup2);
	  spinnerProvince2 = (Spinner)findViewById(R.id.spinnerProvince2);
	  spinnerGroupDLD2 = (Spinner)findViewById(R.id.spinnerGroupDLD2);
	  spinnerGroup3 = (Spinner)findViewById(R.id.spinnerGroup3);
	  spinnerProvince3 = (Spinner)findViewById(R.id.spinnerProvince3);
	  spinnerGroupDLD3 = (Spinner)findViewById(R.id.spinnerGroupDLD3);
	  spinnerGroup4 = (Spinner)findViewById(R.id.spinnerGroup4);
	  spinnerProvince4 = (Spinner)findViewById(R.id.spinnerProvince4);
	  spinnerGroupDLD4 = (Spinner)findViewById(R.id.spinnerGroupDLD4);
	  spinnerGroup5 = (Spinner)findViewById(R.id.spinnerGroup5);
	  spinnerProvince5 = (Spinner)findViewById(R.id.spinnerProvince5);
	  spinnerGroupDLD5 = (Spinner)findViewById(R.id.spinnerGroupDLD5);
	  // Group and province lists come from local storage here. Only the third list of each slot
	  // needs the network.
	  loadGroupList();
	  loadProvinceList();
	  showEditMode(false);
	  loadFarmerGroupDLD();	
	}
	
	/**
	 * Rows are matched by seq "1" to "5", and any other seq is ignored. If two rows share a seq,
	 * the later one in the returned list overwrites the earlier one's init values. Slots with no
	 * row keep "" and so stay on the placeholder.
	 */
	private void loadFarmerGroupDLD() {
		FarmerGroupDLDDao farmerGroupDLDDao = new FarmerGroupDLDDao(context);
		List<FarmerGroupDLD> farmerGroupDLDs = farmerGroupDLDDao.getFarmerGroupDLDByFarmerId(farmerId);
		for (FarmerGroupDLD farmerGroupDLD : farmerGroupDLDs) {
			if (farmerGroupDLD.getSeq().equals("1")) {
				initGroup1 = farmerGroupDLD.getGroupID();
				initProvince1 = farmerGroupDLD.getProvinceID();
				initGroupDLD1 = farmerGroupDLD.getGroupDLDID();
			} else if (farmerGroupDLD.getSeq().equals("2")) {
				initGroup2 = farmerGroupDLD.getGroupID();
				initProvince2 = farmerGroupDLD.getProvinceID();
				initGroupDLD2 = farmerGroupDLD.getGroupDLDID();
			} else if (farmerGroupDLD.getSeq().equals("3")) {
				initGroup3 = farmerGroupDLD.getGroupID();
				initProvince3 = farmerGroupDLD.getProvinceID();
				initGroupDLD3 = farmerGroupDLD.getGroupDLDID();
			} else if (farmerGroupDLD.getSeq().equals("4")) {
				initGroup4 = farmerGroupDLD.getGroupID();
				initProvince4 = farmerGroupDLD.getProvinceID();
				initGroupDLD4 = farmerGroupDLD.getGroupDLDID();
			} else if (farmerGroupDLD.getSeq().equals("5")) {
				initGroup5 = farmerGroupDLD.getGroupID();
				initProvince5 = farmerGroupDLD.getProvinceID();
				initGroupDLD5 = farmerGroupDLD.getGroupDLDID();
			}
		}
		// Each group spinner's selection listener rebinds its province spinner, and a province
		// selection asks for the third list. One call per slot here therefore starts that slot's
		// whole chain.
		bindingGroup1();
		bindingGroup2();
		bindingGroup3();
		bindingGroup4();
		bindingGroup5();
	}
	
	/**
	 * The farmer's existing rows are cleared first, so a slot the user leaves on the placeholder
	 * ends up with no row at all. For example, if only slots 1 and 3 are filled, exactly two rows
	 * with seq "1" and "3" remain, each with status "99".
	 */
	private void saveFarmerGroupDLD() {
		FarmerGroupDLDDao farmerGroupDLDDao = new FarmerGroupDLDDao(context);
		farmerGroupDLDDao.clearDataOfFarmerId(farmerId);
		// A slot is written only when its third spinner has its list (a list that never came, as
		// when offline, leaves nothing selected) and is off the placeholder. Group and province
		// are resolved by name and become "" when their spinner still shows the placeholder.
		if (spinnerGroupDLD1.getSelectedItem() != null && !spinnerGroupDLD1.getSelectedItem().toString().equals("กรุณาเลือก")) {
			FarmerGroupDLD farmerGroupDLD = new FarmerGroupDLD();
			farmerGroupDLD.setFarmerId(farmerId);
			farmerGroupDLD.setSeq("1");
			farmerGroupDLD.setGroupID(getGroupIDByName(spinnerGroup1.getSelectedItem().toString()));
			farmerGroupDLD.setProvinceID(getProvinceIDByName(spinnerProvince1.getSelectedItem().toString()));
			// The third ID is looked up in that slot's own reply list, so it only resolves while
			// that list still matches what the spinner shows. Otherwise it becomes "".
			farmerGroupDLD.setGroupDLDID(getGroupDLDIDByName(spinnerGroupDLD1.getSelectedItem().toString(), "1"));
			farmerGroupDLD.setStatus("99");
			farmerGroupDLDDao.saveFarmerGroupDLD(farmerGroupDLD);
		}
		if (spinnerGroupDLD2.getSelectedItem() != null && !spinnerGroupDLD2.getSelectedItem().toString().equals("กรุณาเลือก")) {
			FarmerGroupDLD farmerGroupDLD = new FarmerGroupDLD();
			farmerGroupDLD.setFarmerId(farmerId);
			farmerGroupDLD.setSeq("2");
			farmerGroupDLD.setGroupID(getGroupIDByName(spinnerGroup2.getSelectedItem().toString()));
			farmerGroupDLD.setProvinceID(getProvinceIDByName(spinnerProvince2.getSelectedItem().toString()));
			farmerGroupDLD.setGroupDLDID(getGroupDLDIDByName(spinnerGroupDLD2.getSelectedItem().toString(), "2"));
			farmerGroupDLD.setStatus("99");
			farmerGroupDLDDao.saveFarmerGroupDLD(farmerGroupDLD);
		}
		if (spinnerGroupDLD3.getSelectedItem() != null && !spinnerGroupDLD3.getSelectedItem().toString().equals("กรุณาเลือก")) {
			FarmerGroupDLD farmerGroupDLD = new FarmerGroupDLD();
			farmerGroupDLD.setFarmerId(farmerId);
			farmerGroupDLD.setSeq("3");
			farmerGroupDLD.setGroupID(getGroupIDByName(spinnerGroup3.getSelectedItem().toString()));
			farmerGroupDLD.setProvinceID(getProvinceIDByName(spinnerProvince3.getSelectedItem().toString()));
			farmerGroupDLD.setGroupDLDID(getGroupDLDIDByName(spinnerGroupDLD3.getSelectedItem().toString(), "3"));
			farmerGroupDLD.setStatus("99");
			farmerGroupDLDDao.saveFarmerGroupDLD(farmerGroupDLD);
		}
		if (spinnerGroupDLD4.getSelectedItem() != null && !spinnerGroupDLD4.getSelectedItem().toString().equals("กรุณาเลือก")) {
			FarmerGroupDLD farmerGroupDLD = new FarmerGroupDLD();
			farmerGroupDLD.setFarmerId(farmerId);
			farmerGroupDLD.setSeq("4");
			farmerGroupDLD.setGroupID(getGroupIDByName(spinnerGroup4.getSelectedItem().toString()));
			farmerGroupDLD.setProvinceID(getProvinceIDByName(spinnerProvince4.getSelectedItem().toString()));
			farmerGroupDLD.setGroupDLDID(getGroupDLDIDByName(spinnerGroupDLD4.getSelectedItem().toString(), "4"));
			farmerGroupDLD.setStatus("99");
			farmerGroupDLDDao.saveFarmerGroupDLD(farmerGroupDLD);
		}
		if (spinnerGroupDLD5.getSelectedItem() != null && !spinnerGroupDLD5.getSelectedItem().toString().equals("กรุณาเลือก")) {
			FarmerGroupDLD farmerGroupDLD = new FarmerGroupDLD();
			farmerGroupDLD.setFarmerId(farmerId);
			farmerGroupDLD.setSeq("5");
			farmerGroupDLD.setGroupID(getGroupIDByName(spinnerGroup5.getSelectedItem().toString()));
			farmerGroupDLD.setProvinceID(getProvinceIDByName(spinnerProvince5.getSelectedItem().toString()));
			farmerGroupDLD.setGroupDLDID(getGroupDLDIDByName(spinnerGroupDLD5.getSelectedItem().toString(), "5"));
			farmerGroupDLD.setStatus("99");
			farmerGroupDLDDao.saveFarmerGroupDLD(farmerGroupDLD);
		}
		// Reloading rebinds every group spinner, which cascades into fresh province binds and new
		// third-list requests for each slot with a saved province.
		Utils.alert(context, "บันทึกข้อมูลสำเร็จ");
		loadFarmerGroupDLD();
	}
	
	/**
	 * Switches between the view state (edit button shown, save hidden, spinners not clickable) and
	 * the edit state (the reverse).
	 */
	private void showEditMode(boolean isEdit) {
		isEditMode = String.valueOf(isEdit);
		if (isEdit) {
			btnToggleMode.setVisibility(View.INVISIBLE);
			btnSaveGroup.setVisibility(View.VISIBLE);
		} else {
			btnToggleMode.setVisibility(View.VISIBLE);
			btnSaveGroup.setVisibility(View.INVISIBLE);
		}
		spinnerGroup1.setClickable(isEdit);
	  spinnerProvince1.setClickable(isEdit); 
	  spinnerGroupDLD1.setClickable(isEdit);
	  spinnerGroup2.setClickable(isEdit);
	  spinnerProvince2.setClickable(isEdit);
	  spinnerGroupDLD2.setClickable(isEdit);
	  spinnerGroup3.setClickable(isEdit);
	  spinnerProvince3.setClickable(isEdit);
	  spinnerGroupDLD3.setClickable(isEdit);
	  spinnerGroup4.setClickable(isEdit);
	  spinnerProvince4.setClickable(isEdit);
	  spinnerGroupDLD4.setClickable(isEdit);
	  spinnerGroup5.setClickable(isEdit);
	  spinnerProvince5.setClickable(isEdit);
	  spinnerGroupDLD5.setClickable(isEdit);
	}

	/**
	 * The master group list comes from Master_GroupDLD.GetAllGroupDLD(). The spinner list is the
	 * placeholder plus each master name, in the same order.
	 */
	private void loadGroupList() {
    Master_GroupDLD master_groupDLD = new Master_GroupDLD();
    masterGroupDlds = master_groupDLD.GetAllGroupDLD();
  	groupList = new ArrayList<String>();
  	groupList.add("กรุณาเลือก");
  	for (Master_GroupDLD masterGroupDLD : masterGroupDlds) {
  		groupList.add(masterGroupDLD.getGroupDLD_name());
  	}
	}
	
	/**
	 * Maps a shown group name back to its ID by a linear scan. The placeholder or any unknown name
	 * yields "".
	 */
	private String getGroupIDByName(String GroupName) {
		for (Master_GroupDLD masterGroupDLD : masterGroupDlds) {
			if (masterGroupDLD.getGroupDLD_name().equals(GroupName)) {
				return masterGroupDLD.getGroupDLDID();
			}
		}
		return "";
	}
	
	/**
	 * The reverse lookup, used to restore a saved group. An unknown ID yields "".
	 */
	private String getGroupNameByID(String GroupID) {
		for (Master_GroupDLD masterGroupDLD : masterGroupDlds) {
			if (masterGroupDLD.getGroupDLDID().equals(GroupID)) {
				return masterGroupDLD.getGroupDLD_name();
			}
		}
		return "";
	}
	
	/**
	 * Province names come from OrganizeDao.getAllProvince() and keep its order after the
	 * placeholder.
	 */
	private void loadProvinceList() {
		OrganizeDao organizeDao = new OrganizeDao(context);
    masterProvinces = organizeDao.getAllProvince();
  	provinceList = new ArrayList<String>();
  	provinceList.add("กรุณาเลือก");
  	for (Organize organize : masterProvinces) {
  		provinceList.add(organize.getOrgName());
    }
	}
	
	/**
	 * Matches on the organization name and returns its code. The placeholder gives "", which is
	 * what saveFarmerGroupDLD stores for an unchosen province.
	 */
	private String getProvinceIDByName(String ProvinceName) {
		for (Organize organize : masterProvinces) {
			if (organize.getOrgName().equals(ProvinceName)) {
				return organize.getOrgCode();
			}
		}
		return "";
	}
	
	private String getProvinceNameByID(String ProvinceID) {
		for (Organize organize : masterProvinces) {
			if (organize.getOrgCode().equals(ProvinceID)) {
				return organize.getOrgName();
			}
		}
		return "";
	}
	
	/**
	 * Seq chooses which slot's reply list to search, and any other value falls back to slot 1. If
	 * that slot has had no reply yet, its list is null; the catch then turns the failure into "".
	 * For example, Seq "3" with a name equal to the second entry of GroupDlds3 returns that
	 * entry's ID.
	 */
	private String getGroupDLDIDByName(String GroupDLDName, String Seq) {
		try {
			List<GroupDLD> GroupDlds;
			if (Seq.equals("1")) {
				GroupDlds = this.GroupDlds1;
			} else if (Seq.equals("2")) {
				GroupDlds = this.GroupDlds2;
			} else if (Seq.equals("3")) {
				GroupDlds = this.GroupDlds3;
			} else if (Seq.equals("4")) {
				GroupDlds = this.GroupDlds4;
			} else if (Seq.equals("5")) {
				GroupDlds = this.GroupDlds5;
			} else {
				GroupDlds = this.GroupDlds1;
			}
			for (GroupDLD groupDLD : GroupDlds) {
				if (groupDLD.getGroupDLD_Name().equals(GroupDLDName)) {
					return groupDLD.getGroupDLD_ID();
				}
			}
		} catch (Exception ex) {}
		return "";
	}
	
	/**
	 * Mirrors getGroupDLDIDByName in the other direction, with the same slot choice and the same
	 * "" result when the list is null or has no match.
	 */
	private String getGroupDLDNameByID(String GroupDLDID, String Seq) {
		try {
			List<GroupDLD> GroupDlds;
			if (Seq.equals("1")) {
				GroupDlds = this.GroupDlds1;
			} else if (Seq.equals("2")) {
				GroupDlds = this.GroupDlds2;
			} else if (Seq.equals("3")) {
				GroupDlds = this.GroupDlds3;
			} else if (Seq.equals("4")) {
				GroupDlds = this.GroupDlds4;
			} else if (Seq.equals("5")) {
				GroupDlds = this.GroupDlds5;
			} else {
				GroupDlds = this.GroupDlds1;
			}
			for (GroupDLD groupDLD : GroupDlds) {
				if (groupDLD.getGroupDLD_ID().equals(GroupDLDID)) {
					return groupDLD.getGroupDLD_Name();
				}
			}
		} catch (Exception ex) {}
		return "";
	}
	
	/**
	 * Every call installs a fresh adapter over the shared groupList. The saved group is applied
	 * only on the first pass. For example, if the saved ID belongs to master entry 2, its name
	 * sits at groupList index 3, and that index is selected.
	 */
	private void bindingGroup1() { 
  	ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, groupList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerGroup1.setAdapter(dataAdapter);
  	spinnerGroup1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bindingProvince1();
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (!initGroup1.equals("")) {
    	spinnerGroup1.setSelection(groupList.indexOf(getGroupNameByID(initGroup1)));
      initGroup1 = "";
    }
  }
	
	/**
	 * Same flow as slot 1, driving slot 2's province spinner and consuming initGroup2.
	 */
	private void bindingGroup2() { 
  	ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, groupList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerGroup2.setAdapter(dataAdapter);
  	spinnerGroup2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bindingProvince2();
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (!initGroup2.equals("")) {
    	spinnerGroup2.setSelection(groupList.indexOf(getGroupNameByID(initGroup2)));
      initGroup2 = "";
    }
  }
	
	/**
	 * Same flow as slot 1, for slot 3.
	 */
	private void bindingGroup3() { 
  	ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, groupList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerGroup3.setAdapter(dataAdapter);
  	spinnerGroup3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bindingProvince3();
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (!initGroup3.equals("")) {
    	spinnerGroup3.setSelection(groupList.indexOf(getGroupNameByID(initGroup3)));
      initGroup3 = "";
    }
  }
  
	/**
	 * Same flow as slot 1, for slot 4.
	 */
	private void bindingGroup4() { 
  	ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, groupList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerGroup4.setAdapter(dataAdapter);
  	spinnerGroup4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bindingProvince4();
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (!initGroup4.equals("")) {
    	spinnerGroup4.setSelection(groupList.indexOf(getGroupNameByID(initGroup4)));
      initGroup4 = "";
    }
  }
  
	/**
	 * Same flow as slot 1, for slot 5.
	 */
	private void bindingGroup5() { 
  	ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, groupList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerGroup5.setAdapter(dataAdapter);
  	spinnerGroup5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bindingProvince5();
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (!initGroup5.equals("")) {
    	spinnerGroup5.setSelection(groupList.indexOf(getGroupNameByID(initGroup5)));
      initGroup5 = "";
    }
  }
  
	/**
	 * Rebuilt whenever slot 1's group selection fires. A province selection then requests the
	 * third list. The saved province is restored once, by its code turned into a name and then
	 * into a list index.
	 */
	private void bindingProvince1() {    
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerProvince1.setAdapter(dataAdapter);
  	spinnerProvince1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bindingGroupDLD1();
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (!initProvince1.equals("")) {
    	spinnerProvince1.setSelection(provinceList.indexOf(getProvinceNameByID(initProvince1)));
      initProvince1 = "";
    }
  }
	
	/**
	 * Same flow as slot 1's province spinner, for slot 2.
	 */
	private void bindingProvince2() {    
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerProvince2.setAdapter(dataAdapter);
  	spinnerProvince2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bindingGroupDLD2();
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (!initProvince2.equals("")) {
    	spinnerProvince2.setSelection(provinceList.indexOf(getProvinceNameByID(initProvince2)));
      initProvince2 = "";
    }
  }
	
	/**
	 * Same flow as slot 1's province spinner, for slot 3.
	 */
	private void bindingProvince3() {    
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerProvince3.setAdapter(dataAdapter);
  	spinnerProvince3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bindingGroupDLD3();
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (!initProvince3.equals("")) {
    	spinnerProvince3.setSelection(provinceList.indexOf(getProvinceNameByID(initProvince3)));
      initProvince3 = "";
    }
  }
	
	/**
	 * Same flow as slot 1's province spinner, for slot 4.
	 */
	private void bindingProvince4() {    
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerProvince4.setAdapter(dataAdapter);
  	spinnerProvince4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bindingGroupDLD4();
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (!initProvince4.equals("")) {
    	spinnerProvince4.setSelection(provinceList.indexOf(getProvinceNameByID(initProvince4)));
      initProvince4 = "";
    }
  }
	
	/**
	 * Same flow as slot 1's province spinner, for slot 5.
	 */
	private void bindingProvince5() {    
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerProvince5.setAdapter(dataAdapter);
  	spinnerProvince5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				bindingGroupDLD5();
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (!initProvince5.equals("")) {
    	spinnerProvince5.setSelection(provinceList.indexOf(getProvinceNameByID(initProvince5)));
      initProvince5 = "";
    }
  }
	
	/**
	 * Reads the names the slot currently shows, which may be the placeholder, and tags the request
	 * with slot "1".
	 */
	public void bindingGroupDLD1() { 
		String groupname = spinnerGroup1.getSelectedItem().toString(); 
		String provincename = spinnerProvince1.getSelectedItem().toString();
		loadDLDGroup(groupname, provincename, "1");
	}
	
	/**
	 * The same as slot 1, tagged "2".
	 */
	public void bindingGroupDLD2() { 
		String groupname = spinnerGroup2.getSelectedItem().toString(); 
		String provincename = spinnerProvince2.getSelectedItem().toString(); 
		loadDLDGroup(groupname, provincename, "2");
	}
	
	/**
	 * The same as slot 1, tagged "3".
	 */
	public void bindingGroupDLD3() { 
		String groupname = spinnerGroup3.getSelectedItem().toString(); 
		String provincename = spinnerProvince3.getSelectedItem().toString(); 
		loadDLDGroup(groupname, provincename, "3");
	}
	
	/**
	 * The same as slot 1, tagged "4".
	 */
	public void bindingGroupDLD4() { 
		String groupname = spinnerGroup4.getSelectedItem().toString(); 
		String provincename = spinnerProvince4.getSelectedItem().toString();
		loadDLDGroup(groupname, provincename, "4");
	}
	
	/**
	 * The same as slot 1, tagged "5".
	 */
	public void bindingGroupDLD5() { 
		String groupname = spinnerGroup5.getSelectedItem().toString(); 
		String provincename = spinnerProvince5.getSelectedItem().toString();
		loadDLDGroup(groupname, provincename, "5");
	}
	
	/**
	 * Only the province name is tested against the placeholder; the group name is passed on as
	 * shown. With a real province, the work goes to the server when a connection exists. With the
	 * placeholder, the slot's third spinner is reset locally without any request.
	 */
	private void loadDLDGroup(String groupname, String provincename, String GroupIndex) {
		if (!provincename.equals("กรุณาเลือก")) {
      if (Utils.checkConnection(this)) {
        // Both names are turned into IDs before sending: the group through Master_GroupDLD's
        // lookup over the master list, and the province through OrganizeDao.
        String groupdld = (new Master_GroupDLD()).getGroupDLDIDByName(masterGroupDlds, groupname);
        String provinceid = (new OrganizeDao(context)).getOrgCodeByName(provincename, 3);
        mProgressDialog.show(); 
        // One reference-counted lock: each request acquires it and its reply releases it.
        if (wifiLock == null) wifiLock = ((WifiManager)getSystemService(Context.WIFI_SERVICE)).createWifiLock( WifiManager.WIFI_MODE_FULL, "MyWifiLock");
        wifiLock.acquire();
        TelephonyManager mngr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        RequestTask task = new RequestTask();
        task.setListener(this);
        // GroupIndex is deliberately the last field, because onRequestCompleted recovers the slot
        // by splitting the echoed request data on that word. Only the user name is URL-encoded;
        // the other values are appended as they are.
        task.execute(OPERATION_NAME,
            WSDL_TARGET_NAMESPACE,
            SOAP_ACTION,
            SOAP_ADDRESS + "api/",
            "username="+Uri.encode(current_username)+"&token="+mngr.getDeviceId()+"&groupdld="+groupdld+"&provinceid="+provinceid+"&GroupIndex="+GroupIndex);
      } else {
        // No request is sent, so the third spinner keeps whatever adapter it had. On a first load
        // that is none.
        Utils.alert(this, getString(R.string.no_internet_connection));
      }
		} else {
			// Only the slot's name list is replaced, with a list holding just the placeholder. Its
			// GroupDlds list is left untouched.
			if (GroupIndex.equals("1")) {
				groupDLDList1 = new ArrayList<String>();
				groupDLDList1.add("กรุณาเลือก");
				bindingGroupDLDList(spinnerGroupDLD1, groupDLDList1, "1");
			} else if (GroupIndex.equals("2")) {
				groupDLDList2 = new ArrayList<String>();
				groupDLDList2.add("กรุณาเลือก");
				bindingGroupDLDList(spinnerGroupDLD2, groupDLDList2, "2");
			} else if (GroupIndex.equals("3")) {
				groupDLDList3 = new ArrayList<String>();
				groupDLDList3.add("กรุณาเลือก");
				bindingGroupDLDList(spinnerGroupDLD3, groupDLDList3, "3");
			} else if (GroupIndex.equals("4")) {
				groupDLDList4 = new ArrayList<String>();
				groupDLDList4.add("กรุณาเลือก");
				bindingGroupDLDList(spinnerGroupDLD4, groupDLDList4, "4");
			} else if (GroupIndex.equals("5")) {
				groupDLDList5 = new ArrayList<String>();
				groupDLDList5.add("กรุณาเลือก");
				bindingGroupDLDList(spinnerGroupDLD5, groupDLDList5, "5");
			}
		}
	}  
	
	/**
	 * The third spinner's listener does nothing, because its choice is only read when saving. The
	 * saved third value is restored once, by looking its ID up in the slot's GroupDlds list. In
	 * the reply path that list has just been filled, so the name lines up with groupDLDList.
	 */
	public void bindingGroupDLDList(Spinner spinnerGroupDLD, List<String> groupDLDList, String groupIndex) { 
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, groupDLDList);
  	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  	spinnerGroupDLD.setAdapter(dataAdapter);
  	spinnerGroupDLD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		  }
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    if (groupIndex.equals("1")) {
      if (!initGroupDLD1.equals("")) {
      	spinnerGroupDLD1.setSelection(groupDLDList1.indexOf(getGroupDLDNameByID(initGroupDLD1, "1")));
      	initGroupDLD1 = "";
      }
		} else if (groupIndex.equals("2")) {
			if (!initGroupDLD2.equals("")) {
      	spinnerGroupDLD2.setSelection(groupDLDList2.indexOf(getGroupDLDNameByID(initGroupDLD2, "2")));
      	initGroupDLD2 = "";
      }
		} else if (groupIndex.equals("3")) {
			if (!initGroupDLD3.equals("")) {
      	spinnerGroupDLD3.setSelection(groupDLDList3.indexOf(getGroupDLDNameByID(initGroupDLD3, "3")));
      	initGroupDLD3 = "";
      }
		} else if (groupIndex.equals("4")) {
			if (!initGroupDLD4.equals("")) {
      	spinnerGroupDLD4.setSelection(groupDLDList4.indexOf(getGroupDLDNameByID(initGroupDLD4, "4")));
      	initGroupDLD4 = "";
      }
		} else if (groupIndex.equals("5")) {
			if (!initGroupDLD5.equals("")) {
      	spinnerGroupDLD5.setSelection(groupDLDList5.indexOf(getGroupDLDNameByID(initGroupDLD5, "5")));
      	initGroupDLD5 = "";
      }
		}
  }
  // callback
  @Override
  public void onRequestCompleted(String results, String _req_data) {
    // Releases the lock acquired for this request first, so every reply, whether success, failure
    // or parse error, balances one acquire.
    wifiLock.release();
    try {
      JSONObject obj = new JSONObject(results);
      String[] _tmp;
      String _currentSelectGroupNo = "";
      // Success means the "success" value reads "true", ignoring case. Anything else goes to the
      // failure branch, which shows the server's "message".
      if (obj.get("success") != null && obj.get("success").toString().equalsIgnoreCase("true")) {
        // The slot is recovered from the request data. For example,
        // "...&provinceid=10&GroupIndex=2" splits into a tail of "=2", and removing "=" leaves
        // "2".
        _tmp = _req_data.split("GroupIndex");
        if (_tmp.length > 0) {
          _currentSelectGroupNo = _tmp[1].replace("=", "");
        }
        // The reply array is read before the slot's lists are replaced. A reply lacking "groupDLD"
        // or "$values" throws here and leaves the previous lists intact.
        JSONArray objGroupDLDs = obj.getJSONObject("groupDLD").getJSONArray("$values");
        // Both lists of the slot are replaced rather than appended to, so entries from a previous
        // province choice do not linger.
        if (_currentSelectGroupNo.equals("1")) {
          GroupDlds1 = new ArrayList<GroupDLD>();
          groupDLDList1 = new ArrayList<String>();
        } else if (_currentSelectGroupNo.equals("2")) {
          GroupDlds2 = new ArrayList<GroupDLD>();
          groupDLDList2 = new ArrayList<String>();
        } else if (_currentSelectGroupNo.equals("3")) {
          GroupDlds3 = new ArrayList<GroupDLD>();
          groupDLDList3 = new ArrayList<String>();
        } else  if (_currentSelectGroupNo.equals("4")) {
          GroupDlds4 = new ArrayList<GroupDLD>();
          groupDLDList4 = new ArrayList<String>();
        } else if (_currentSelectGroupNo.equals("5")) {
          GroupDlds5 = new ArrayList<GroupDLD>();
          groupDLDList5 = new ArrayList<String>();
        }
        JSONObject objGroupDLD;
        // Each entry goes into both lists in reply order, and each must carry "ID" and
        // "Group_name" or the whole reply falls into the catch.
        for (int i = 0; i < objGroupDLDs.length(); i++) {
          objGroupDLD = objGroupDLDs.getJSONObject(i);
          if (_currentSelectGroupNo.equals("1")) {
            groupDLDList1.add(objGroupDLD.get("Group_name").toString());
            GroupDLD groupDLD = new GroupDLD();
            groupDLD.setGroupDLD_ID(objGroupDLD.get("ID").toString());
            groupDLD.setGroupDLD_Name(objGroupDLD.get("Group_name").toString());
            GroupDlds1.add(groupDLD);
          } else if (_currentSelectGroupNo.equals("2")) {
              groupDLDList2.add(objGroupDLD.get("Group_name").toString());
              GroupDLD groupDLD = new GroupDLD();
              groupDLD.setGroupDLD_ID(objGroupDLD.get("ID").toString());
              groupDLD.setGroupDLD_Name(objGroupDLD.get("Group_name").toString());
              GroupDlds2.add(groupDLD);
          } else if (_currentSelectGroupNo.equals("3")) {
              groupDLDList3.add(objGroupDLD.get("Group_name").toString());
              GroupDLD groupDLD = new GroupDLD();
              groupDLD.setGroupDLD_ID(objGroupDLD.get("ID").toString());
              groupDLD.setGroupDLD_Name(objGroupDLD.get("Group_name").toString());
              GroupDlds3.add(groupDLD);
          }  else if (_currentSelectGroupNo.equals("4")) {
              groupDLDList4.add(objGroupDLD.get("Group_name").toString());
              GroupDLD groupDLD = new GroupDLD();
              groupDLD.setGroupDLD_ID(objGroupDLD.get("ID").toString());
              groupDLD.setGroupDLD_Name(objGroupDLD.get("Group_name").toString());
              GroupDlds4.add(groupDLD);
          }  else if (_currentSelectGroupNo.equals("5")) {
              groupDLDList5.add(objGroupDLD.get("Group_name").toString());
              GroupDLD groupDLD = new GroupDLD();
              groupDLD.setGroupDLD_ID(objGroupDLD.get("ID").toString());
              groupDLD.setGroupDLD_Name(objGroupDLD.get("Group_name").toString());
              GroupDlds5.add(groupDLD);
          }
        }
        // The placeholder is prepended only after the loop, so name index i+1 in groupDLDList
        // matches entry i in GroupDlds. For example, the first reply entry shows at spinner
        // position 1.
        if (_currentSelectGroupNo.equals("1")) {
        	groupDLDList1.add(0, "กรุณาเลือก");
          bindingGroupDLDList(spinnerGroupDLD1, groupDLDList1, "1");
        } else if (_currentSelectGroupNo.equals("2")) {
        	groupDLDList2.add(0, "กรุณาเลือก");
          bindingGroupDLDList(spinnerGroupDLD2, groupDLDList2, "2");
        } else if (_currentSelectGroupNo.equals("3")) {
        	groupDLDList3.add(0, "กรุณาเลือก");
          bindingGroupDLDList(spinnerGroupDLD3, groupDLDList3, "3");
        }  else if (_currentSelectGroupNo.equals("4")) {
        	groupDLDList4.add(0, "กรุณาเลือก");
          bindingGroupDLDList(spinnerGroupDLD4, groupDLDList4, "4");
        }  else if (_currentSelectGroupNo.equals("5")) {
        	groupDLDList5.add(0, "กรุณาเลือก");
          bindingGroupDLDList(spinnerGroupDLD5, groupDLDList5, "5");
        }
        // Dismissed only after the slot's spinner is rebound, so the dialog stays up while the new
        // list is installed.
        mProgressDialog.dismiss();
      } else {
        mProgressDialog.dismiss();
        Utils.alert(this, obj.get("message").toString());
      }
    } catch (Exception jx) {
    	mProgressDialog.dismiss();
    	Utils.alert(this, jx.getMessage());
    }
  }
}
