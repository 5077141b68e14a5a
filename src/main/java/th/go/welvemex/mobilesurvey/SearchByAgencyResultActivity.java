/*
 * Lists farmer profiles that match an agency name passed in the starting Intent, and opens the
 * detail screen for a tapped row. onCreate queries FarmerProfileDao, turns each profile into a map
 * holding an id and a two-line name and address text, and binds the maps to a CompanyListAdapter.
 * Address parts stored as Organize ids are turned into names through OrganizeDao. farmerList backs
 * both the adapter and the click handler, so a row's position is also its index in that list.
 */
package th.go.welvemex.mobilesurvey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;

public class SearchByAgencyResultActivity extends ActionBarActivity {
	
	Context context = this;
	/**
	 * searchByTaxId is read from the extras, but the query below uses only searchByName.
	 */
	String searchByTaxId;
	String searchByName;
	
	// All static variables
    static final String KEY_ID = "id";
    
    /**
     * Map keys for every row: the farmer id and the display text.
     */
    static final String KEY_ADDRESS = "address";
    
    ListView list;
    CompanyListAdapter adapter;
    
    ArrayList<HashMap<String, String>> farmerList = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_by_agency_result);
		
		Bundle extras = getIntent().getExtras();
		searchByTaxId = extras.getString("SearchByTaxId");
		searchByName = extras.getString("SearchByName");

		// Show the Up button in the action bar.
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        
        HashMap<String, String> farmer = new HashMap<String, String>();
        OrganizeDao organizeDao = new OrganizeDao(this);
        
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		List<FarmerProfile> farmerProfiles = null;
		
		// An empty name skips the query, which leaves farmerProfiles null and the list empty.
		if (!"".equals(searchByName)) {
			farmerProfiles = farmerProfileDao.getFarmerProfileByAgencyName(searchByName);
		}
		
		if (farmerProfiles != null) {
			int loopcount = farmerProfiles.size();
			for (int i=0; i < loopcount; i++) {
				try {
					
					FarmerProfile farmerProfile = farmerProfiles.get(i);
					
					if (farmerProfile != null)
					{
				
						// Each row gets its own map; reusing one map would make every row show the
						// last farmer.
						farmer = new HashMap<String, String>();
						farmer.put(KEY_ID, farmerProfile.getFarmerId());
						
						// realMoo carries its own leading space so it follows the house number
						// directly, and it stays empty when the Moo is blank or "null".
						String realMoo = "";
						// A Moo that is blank or the literal text "null" is left out. It holds an
						// Organize id.
						if (!farmerProfile.getMoo().trim().equals("") && !farmerProfile.getMoo().trim().equals("null")) {
							realMoo = " " + organizeDao.getMooOrganizeNameByOrganizeID(farmerProfile.getMoo());
						}
						// Province 11 uses แขวง/เขต instead of ตำบล/อำเภอ/จังหวัด
						if (farmerProfile.getProvince().trim().equals("11")) {
							farmer.put(KEY_ADDRESS, farmerProfile.getFirstname() + "\n" + 
								farmerProfile.getHomeno() + realMoo + " แขวง" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getTambol()) +
								" เขต" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getAmphur()) + " " + 
								organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getProvince()));
						} else {
							farmer.put(KEY_ADDRESS, farmerProfile.getFirstname() + "\n" + 
									farmerProfile.getHomeno() + realMoo + " ตำบล" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getTambol()) +
									" อำเภอ" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getAmphur()) + " จังหวัด" + 
									organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getProvince()));
						}
						
						farmerList.add(farmer);
					}
				} catch (Exception ex) {
					// Any exception while building a row logs its message and stops the loop; rows
					// already added stay in the list.
					Log.e("Error: ", ex.getMessage());
					break;
				}
			}
		}

        
		list = (ListView) findViewById(R.id.listView1);
	    
        // Bind the results to the list
        adapter = new CompanyListAdapter(this, farmerList);
        list.setAdapter(adapter);
		// On selecting single ListView Item
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				
				// A row whose id is "0" ignores the tap.
				if(farmerList.get(position).get(KEY_ID).toString().equals("0")){
				} else {
					Intent intent = new Intent(context, AgencyDetailActivity.class);
					intent.putExtra("FarmerId", farmerList.get(position).get(KEY_ID).toString());
					startActivity(intent);
					// Finishing after starting the detail screen means going back from it skips
					// this result list.
					finish();
				}

			}
		});
        
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    int id = item.getItemId();
	    switch (id)
	    {
	        // There is no break: after finish() the code falls through and returns the superclass
	        // result.
	        case android.R.id.home:
	            finish();
	    }
        
        return super.onOptionsItemSelected(item);
	}
	
}
