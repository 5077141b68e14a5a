package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import th.go.welvemex.mobilesurvey.dao.AnimalPricesDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyHistDao;
import th.go.welvemex.mobilesurvey.entity.AnimalPrices;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;

/**
 * The animal survey of one farm (extras FarmerId, HomeId): one amount field per AnimalPrices row,
 * filled from the farm's current survey. Save keeps the old survey as history, stores the amounts
 * above 0 as the farm's new survey (pending upload) and returns RESULT_OK; Back returns no result.
 */
public class FarmerHistoryDetailActivity extends Activity {

	String homeId;
	Button btnBack, btnSaveAnimalSurvey;
	List<AnimalPrices> animalPricesList;
	List<EditText> txtAnimalAmounts = new ArrayList<EditText>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_farmer_history_detail);

		Bundle extras = getIntent().getExtras();
		homeId = extras.getString("HomeId");

		// current amount of each animal type, by AnimalPricesId
		HashMap<String, String> amounts = new HashMap<String, String>();
		for (FarmAnimalSurvey farmAnimalSurvey : new FarmAnimalSurveyDao(this).getFarmAnimalSurveyByHomeId(homeId)) {
			amounts.put(farmAnimalSurvey.getAnimalPricesId(), farmAnimalSurvey.getAnimalAmount());
		}

		LinearLayout layoutAnimalPrices = (LinearLayout) findViewById(R.id.layoutAnimalPrices);
		animalPricesList = new AnimalPricesDao(this).getAllAnimalPrices();
		for (AnimalPrices animalPrices : animalPricesList) {
			TextView lblAnimalName = new TextView(this);
			lblAnimalName.setText((animalPrices.getAnimalGroupName() + " " + animalPrices.getAnimalName1() + " "
					+ animalPrices.getAnimalName2() + " " + animalPrices.getAnimalName3()).replace("null", "").trim());
			EditText txtAnimalAmount = new EditText(this);
			txtAnimalAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
			// at most 9 digits, so that every count fits an int
			txtAnimalAmount.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
			if (amounts.containsKey(animalPrices.getId())) {
				txtAnimalAmount.setText(amounts.get(animalPrices.getId()));
			}
			layoutAnimalPrices.addView(lblAnimalName);
			layoutAnimalPrices.addView(txtAnimalAmount);
			txtAnimalAmounts.add(txtAnimalAmount);
		}

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		btnSaveAnimalSurvey = (Button) findViewById(R.id.btnSaveAnimalSurvey);
		btnSaveAnimalSurvey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				saveFarmAnimalSurvey();
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	private void saveFarmAnimalSurvey() {
		SharedPreferences settings = getSharedPreferences("CURRENTUSER", MODE_PRIVATE);

		// the survey being replaced is kept as history
		new FarmAnimalSurveyHistDao(this).MoveSurveyDataToHist(homeId);

		FarmAnimalSurveyDao farmAnimalSurveyDao = new FarmAnimalSurveyDao(this);
		farmAnimalSurveyDao.removeFarmAnimalSurveyByhomeId(homeId);

		for (int i = 0; i < animalPricesList.size(); i++) {
			String amount = txtAnimalAmounts.get(i).getText().toString().trim();
			int animalAmount = amount.equals("") ? 0 : Integer.parseInt(amount);
			if (animalAmount <= 0) {
				continue;
			}
			AnimalPrices animalPrices = animalPricesList.get(i);

			// no Id and no Status: the row is inserted as a new row pending upload
			FarmAnimalSurvey farmAnimalSurvey = new FarmAnimalSurvey();
			farmAnimalSurvey.setHomeId(homeId);
			farmAnimalSurvey.setAnimalPricesId(animalPrices.getId());
			farmAnimalSurvey.setAnimalAmount(String.valueOf(animalAmount));
			farmAnimalSurvey.setAnimalValues(String.valueOf(animalAmount * Double.parseDouble(animalPrices.getAnimalValues())));
			farmAnimalSurvey.setModifyBy(settings.getString("current_userid", ""));
			farmAnimalSurvey.setModifyName(settings.getString("current_username", ""));
			farmAnimalSurvey.setModifyRoleId(settings.getString("current_roleId", ""));
			farmAnimalSurveyDao.saveFarmAnimalSurvey(farmAnimalSurvey);
		}
	}
}
