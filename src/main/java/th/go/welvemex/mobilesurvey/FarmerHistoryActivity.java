/*
 * Lists the farm animal survey history of the home given by the HomeId extra, with one row per
 * distinct history date showing that date and the modifier's name. The edit button and a tap on
 * any row both open FarmerHistoryDetailActivity with the same FarmerId and HomeId, and a row tap
 * also closes this screen.
 */
package th.go.welvemex.mobilesurvey;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyHistDao;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurveyHist;

public class FarmerHistoryActivity extends ActionBarActivity {
	// Declare Variables
	Button btnBack, btnEditFarmAnimalSurvey;

	String farmerId;
	String homeId;
	
	ListView list;
	FarmHistoryAdapter adapter;
	ArrayList<HashMap<String, String>> farmerAddressList = new ArrayList<HashMap<String, String>>();
	static final String KEY_ID = "id";
	static final String KEY_ADDRESS = "address";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_farmer_history);

		Bundle bundle = getIntent().getExtras();
		farmerId = bundle.getString("FarmerId");
		homeId = bundle.getString("HomeId");
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		btnEditFarmAnimalSurvey = (Button) findViewById(R.id.btnEditFarmAnimalSurvey);
		btnEditFarmAnimalSurvey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FarmerHistoryActivity.this,
						FarmerHistoryDetailActivity.class);
				intent.putExtra("FarmerId", farmerId);
				intent.putExtra("HomeId", homeId);
				startActivity(intent);
			}
		});

		// the farm's history list: one row per snapshot (HistoryDate)
		ArrayList<HashMap<String, String>> nameList;
		nameList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		ArrayList<String> historyDates = new ArrayList<String>();
		// Dates already seen are skipped, so for each date only the first record returned supplies
		// the modifier name. Because each check searches the list, the work grows with the square
		// of the record count.
		for (FarmAnimalSurveyHist hist : new FarmAnimalSurveyHistDao(this).getFarmAnimalSurveyHistByHomeId(homeId)) {
			if (historyDates.contains(hist.getHistoryDate())) {
				continue;
			}
			historyDates.add(hist.getHistoryDate());

			try {
				map = new HashMap<String, String>();
				// The row id is the list size before adding, so ids run 0, 1, 2 in the order each
				// date first appears.
				map.put(KEY_ID, String.valueOf(nameList.size()));
				map.put(KEY_ADDRESS, "วันที่ : " + "\t" + " " + hist.getHistoryDate() + " \n ผู้ให้ข้อมูล : \t " + hist.getModifyName());
				nameList.add(map);

			} catch (Exception e) {
				// The first exception stops the loop, and later dates are not listed.
				Log.e("Error: ", e.getMessage());
				break;
			}

		}

		list = (ListView) findViewById(R.id.listView1);
		adapter = new FarmHistoryAdapter(this, nameList);
		list.setAdapter(adapter);

		// Capture ListView item click
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The tapped position is not passed on, so every row opens the same detail screen
				// that the edit button opens.
				Intent intent = new Intent(FarmerHistoryActivity.this,
						FarmerHistoryDetailActivity.class);
				intent.putExtra("FarmerId", farmerId);
				intent.putExtra("HomeId", homeId);
				startActivity(intent);
				FarmerHistoryActivity.this.finish();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home/Up closes this screen
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			finish();
			break;
		}
		// Calling finish does not skip the superclass call, and its result is returned for every
		// menu item.
		return super.onOptionsItemSelected(item);
	}
}
