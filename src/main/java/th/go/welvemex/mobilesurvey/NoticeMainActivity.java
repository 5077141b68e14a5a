/*
 * Shows a menu of six notice categories, each with a count badge filled from NotifyDao.
 * showNoticeIcon reads every count, caches it in a field and shows or hides the matching badge. It
 * runs from onCreate and again from onResume, so the badges are refreshed whenever the screen
 * comes back to the front, for example after a list screen closes. The officer category's click
 * handler reads the cached countNoticeByOfficer and opens NoticeByOfficerListActivity only when it
 * is above zero. The back button closes the screen.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import th.go.welvemex.mobilesurvey.dao.NotifyDao;

public class NoticeMainActivity extends Activity {
	
	/**
	 * Holds this activity as a Context; showNoticeIcon passes it to NotifyDao.
	 */
	Context context = this;
	Button btnBack;
	
	Button btnNoticeByFarmer;
	Button btnNoticeByVolunteer;
	Button btnNoticeByOfficer;
	Button btnNoticeFarmerCancel;
	Button btnNoticeFarmerDead;
	Button btnNoticeFarmerUpdate;
	
	Button imgNoticeByFarmer;
	Button imgNoticeByVolunteer;
	Button imgNoticeByOfficer;
	Button imgNoticeFarmerCancel;
	Button imgNoticeFarmerDead;
	Button imgNoticeFarmerUpdate;
	
	/**
	 * Cached by showNoticeIcon so click handlers can test a count without another DAO query; each
	 * stays 0 until the first call.
	 */
	int countNoticeByFarmer;
	int countNoticeByVolunteer;
	int countNoticeByOfficer;
	int countNoticeFarmerCancel;
	int countNoticeFarmerDead;
	int countNoticeFarmerUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_main);
		
		btnNoticeByFarmer = (Button) findViewById(R.id.btnNoticeByFarmer);
		btnNoticeByVolunteer = (Button) findViewById(R.id.btnNoticeByVolunteer);
		btnNoticeByOfficer = (Button) findViewById(R.id.btnNoticeByOfficer);
		btnNoticeFarmerCancel = (Button) findViewById(R.id.btnNoticeFarmerCancel);
		btnNoticeFarmerDead = (Button) findViewById(R.id.btnNoticeFarmerDead);
		btnNoticeFarmerUpdate = (Button) findViewById(R.id.btnNoticeFarmerUpdate);
		
		// Must run after setContentView because it looks up the badge views. onResume always
		// follows onCreate, so on first display the counts are read twice.
		showNoticeIcon();
		
		btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {

				finish();
			}
 
		});
        
        btnNoticeByOfficer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// A count of 0 makes the tap do nothing, so an empty list is never opened. The
				// value is whatever the latest showNoticeIcon call stored.
				if(countNoticeByOfficer > 0) {
					Intent intent = new Intent(NoticeMainActivity.this, NoticeByOfficerListActivity.class);
					startActivity(intent);
				}
			}
		});

	}
	
	/**
	 * Reads each category count, writes it into its badge, and shows the badge, or hides it when
	 * the count is zero.
	 */
	private void showNoticeIcon() {
		// A new DAO is built on each call, which happens on every resume; each getter below
		// supplies one category's count.
		NotifyDao notifyDao = new NotifyDao(this.context);
		Animation mAnimation = new AlphaAnimation(1, 0);
		mAnimation.setDuration(500);
		mAnimation.setInterpolator(new LinearInterpolator());
		mAnimation.setRepeatCount(Animation.INFINITE);
		mAnimation.setRepeatMode(Animation.REVERSE);
		
		// Each badge follows the same steps: find the view, read and cache the count, write it as
		// text, then decide visibility.
		imgNoticeByFarmer = (Button) findViewById(R.id.imgNoticeByFarmer);
		countNoticeByFarmer = notifyDao.getCountNoticeByFarmer();
		imgNoticeByFarmer.setText(String.valueOf(countNoticeByFarmer));
		// Visibility is reset before the test so a badge hidden on an earlier pass shows again
		// once its count rises above 0 on resume.
		imgNoticeByFarmer.setVisibility(View.VISIBLE);
		// The text equals "0" exactly when the count is 0, since it was just set from
		// String.valueOf; a count of 3 shows "3" and the badge stays visible. INVISIBLE, unlike
		// GONE, keeps the badge's layout space, so nearby views do not shift.
		if (imgNoticeByFarmer.getText().toString().equals("0")) {  			
			imgNoticeByFarmer.setVisibility(View.INVISIBLE);	
			imgNoticeByFarmer.setFocusableInTouchMode(false);
		}
		
		imgNoticeByVolunteer = (Button) findViewById(R.id.imgNoticeByVolunteer);
		countNoticeByVolunteer = notifyDao.getCountNoticeByVolunteer();
		imgNoticeByVolunteer.setText(String.valueOf(countNoticeByVolunteer));
		imgNoticeByVolunteer.setVisibility(View.VISIBLE);
		if (imgNoticeByVolunteer.getText().toString().equals("0")) {  			
			imgNoticeByVolunteer.setVisibility(View.INVISIBLE);	
			imgNoticeByVolunteer.setFocusableInTouchMode(false);
		}
		
		imgNoticeByOfficer = (Button) findViewById(R.id.imgNoticeByOfficer);
		countNoticeByOfficer = notifyDao.getCountNoticeByOfficer();
		imgNoticeByOfficer.setText(String.valueOf(countNoticeByOfficer));
		imgNoticeByOfficer.setVisibility(View.VISIBLE);
		if (imgNoticeByOfficer.getText().toString().equals("0")) {  			
			imgNoticeByOfficer.setVisibility(View.INVISIBLE);	
			imgNoticeByOfficer.setFocusableInTouchMode(false);
		}
		
		imgNoticeFarmerCancel = (Button) findViewById(R.id.imgNoticeFarmerCancel);
		countNoticeFarmerCancel = notifyDao.getCountNoticeFarmerCancel();
		imgNoticeFarmerCancel.setText(String.valueOf(countNoticeFarmerCancel));
		imgNoticeFarmerCancel.setVisibility(View.VISIBLE);
		if (imgNoticeFarmerCancel.getText().toString().equals("0")) {  			
			imgNoticeFarmerCancel.setVisibility(View.INVISIBLE);		
			imgNoticeFarmerCancel.setFocusableInTouchMode(false);
		}
		
		imgNoticeFarmerDead = (Button) findViewById(R.id.imgNoticeFarmerDead);
		countNoticeFarmerDead = notifyDao.getCountNoticeFarmerDead();
		imgNoticeFarmerDead.setText(String.valueOf(countNoticeFarmerDead));
		imgNoticeFarmerDead.setVisibility(View.VISIBLE);
		if (imgNoticeFarmerDead.getText().toString().equals("0")) {  			
			imgNoticeFarmerDead.setVisibility(View.INVISIBLE);		
			imgNoticeFarmerDead.setFocusableInTouchMode(false);
		}
		
		imgNoticeFarmerUpdate = (Button) findViewById(R.id.imgNoticeFarmerUpdate);
		countNoticeFarmerUpdate = notifyDao.getCountNoticeFarmerUpdate();
		imgNoticeFarmerUpdate.setText(String.valueOf(countNoticeFarmerUpdate));
		imgNoticeFarmerUpdate.setVisibility(View.VISIBLE);
		if (imgNoticeFarmerUpdate.getText().toString().equals("0")) {  			
			imgNoticeFarmerUpdate.setVisibility(View.INVISIBLE);		
			imgNoticeFarmerUpdate.setFocusableInTouchMode(false);
		}
	}
	
	@Override
	protected void onResume()
	{
	   super.onResume();
	   
	   // Re-reads all six counts each time the activity returns to the foreground, so the badges
	   // and the cached officer count reflect any changes made on other screens.
	   showNoticeIcon();
	}
}
