/*
 * Lists farmer profiles found by tax ID or company name as tappable rows, each showing a name and
 * an address. onCreate reads both search terms from the launching intent's extras and queries
 * FarmerProfileDao. It turns each profile into a map under KEY_ID and KEY_ADDRESS, resolving the
 * moo, tambol, amphur and province ids to names through OrganizeDao. The maps fill farmerList,
 * which CompanyListAdapter shows in the ListView, and tapping a row opens CompanyDetailActivity
 * with that row's farmer id.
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

public class SearchByCompanyResultActivity extends ActionBarActivity {

	Context context = this;

	static final String KEY_ADDRESS = "address";
	static final String KEY_ID = "id";

	ListView list;

	/**
	 * Rows behind the adapter, one map per listed profile. They are filled once in onCreate before
	 * the adapter is built, and the click listener reads them again by position.
	 */
	ArrayList<HashMap<String, String>> farmerList;
	
	String searchByTaxId;
	String searchByName;

	CompanyListAdapter adapter;


	public SearchByCompanyResultActivity() {
		farmerList = new ArrayList<HashMap<String, String>>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_by_company_result);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		searchByTaxId = extras.getString("SearchByTaxId");
		searchByName = extras.getString("SearchByName");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);

		HashMap<String, String> farmer = new HashMap<String, String>();
		OrganizeDao organizeDao = new OrganizeDao(this);
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		List<FarmerProfile> farmerProfiles = null;
		// The tax ID wins. The name search runs only when the tax ID is empty. If both are empty,
		// farmerProfiles stays null and the list is empty.
		if (!searchByTaxId.toString().equals("")) {
			farmerProfiles = farmerProfileDao.getFarmerProfileByTaxId(searchByTaxId);
		}
		else if (!"".equals(searchByName)) {
			farmerProfiles = farmerProfileDao.getFarmerProfileByCompanyName(searchByName);
		}

		if(farmerProfiles != null) {
			// The size is read once into l, which works because the list is not changed inside the
			// loop.
			for (int i = 0, l = farmerProfiles.size(); i < l; i++) {
				
				try {
					FarmerProfile fm = farmerProfiles.get(i);

					if (fm != null) {
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						map.put(KEY_ID, fm.getFarmerId());
						String moo = "";
						// A moo is shown only when it is non-blank and not the literal text
						// "null". It holds an Organize id.
						if(!fm.getMoo().trim().equals("") && !fm.getMoo().trim().equals("null"))
						{
							moo = " " + organizeDao.getMooOrganizeNameByOrganizeID(fm.getMoo());
						}
						// Province code "11" gets the first pair of Thai area labels and no prefix
						// before the province name. Every other code gets the second set, which
						// puts a prefix before the province.
						if(fm.getProvince().trim().equals("11"))
						{
							map.put(KEY_ADDRESS,
									fm.getFirstname() + "\n" + fm.getHomeno() + moo
											+ " แขวง" + organizeDao.getOrganizeNameByOrganizeID(fm.getTambol())
											+ " เขต" + organizeDao.getOrganizeNameByOrganizeID(fm.getAmphur())
											+" " + organizeDao.getOrganizeNameByOrganizeID(fm.getProvince()));
						}
						else
						{
							map.put(KEY_ADDRESS,
									fm.getFirstname() + "\n" + fm.getHomeno() + moo
											+ " ตำบล" + organizeDao.getOrganizeNameByOrganizeID(fm.getTambol())
											+ " อำเภอ" + organizeDao.getOrganizeNameByOrganizeID(fm.getAmphur())
											+" จังหวัด" + organizeDao.getOrganizeNameByOrganizeID(fm.getProvince()));
						}
	

						// adding HashMap to ArrayList
						farmerList.add(map);
					}
				} catch (Exception ex) {
					// Any failure while building a row stops the whole loop: rows already added
					// are kept, and later profiles are not listed.
					Log.e("Error: ", ex.getMessage());
					break;
				}

			}
		}
		
		list = (ListView) findViewById(R.id.listView1);

		adapter = new CompanyListAdapter(this, farmerList);

		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Rows whose id is "0" do nothing when tapped.
				if(!farmerList.get(position).get(KEY_ID).toString().equals("0"))
				{
				Intent intent = new Intent(context, CompanyDetailActivity.class);
				intent.putExtra("FarmerId", farmerList.get(position).get(KEY_ID).toString());
				startActivity(intent);
				// Because this screen finishes here, Back from the detail screen does not return
				// to this result list.
				finish();
				}
			}
		});
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();

		switch (id) {
		case android.R.id.home:
			// Up closes this screen, and the event is still passed on to the superclass handler.
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}


}
