/*
 * Lists the strings that FarmAnimalSurveyDao.getAnimalAmountByUser returns for the "userid" extra,
 * one row per string, showing each string's text. Back only closes the screen.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;

/** The user's survey totals per animal type (extra "userid"). */
public class ReportActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);

		FarmAnimalSurveyDao farmAnimalSurveyDao = new FarmAnimalSurveyDao(this);
		ListView listReport = (ListView) findViewById(R.id.listReport);
		// The query runs on the UI thread while the screen is being created.
		listReport.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				farmAnimalSurveyDao.getAnimalAmountByUser(getIntent().getStringExtra("userid"))));

		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
