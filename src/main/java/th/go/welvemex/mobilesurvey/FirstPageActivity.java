/*
 * Start screen that refreshes the stored app setting and lets the user choose online or offline
 * work. Each time it is created, it writes the SIM's IMSI from TelephonyInfo into the setting's
 * API token and saves the setting. It then opens InitialActivity on top when organize "1" is not
 * in the database. Online mode goes to LoginActivity only when Utils reports a connection. Offline
 * mode opens FarmerListActivity with no check, and the settings button opens SettingActivity.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.Organize;
import th.go.welvemex.mobilesurvey.entity.UserProfile;
import th.go.welvemex.mobilesurvey.telephone.TelephonyInfo;

public class FirstPageActivity extends Activity {

    Context context = this;

    Button btnOnline, btnOffline, btnShowAppSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page);

        AppSetting appSetting;
        AppSettingDao appSettingDao = new AppSettingDao(context);
        appSetting = appSettingDao.getAppSetting();

        // Get IMSI of SIM card.
        TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);
        // The token is overwritten each time this screen is created, so a changed SIM is picked up
        // on the next creation.
        appSetting.setAPI_TOKEN(telephonyInfo.getImsiSIM1());

        // Save updated app setting.
        appSettingDao.saveAppSetting(appSetting);

        // Show initial page if no organize in database
        Organize organize;
        OrganizeDao organizeDao = new OrganizeDao(context);
        organize = organizeDao.getOrganizeById("1");
        // A missing organize shows up as a returned object with a null OrganizeID. This activity
        // stays underneath with its buttons still wired, so leaving InitialActivity lands back
        // here.
        if (organize.getOrganizeID() == null) {
            Intent intent = new Intent(this, InitialActivity.class);
            startActivity(intent);
        }

        // App setting
        btnShowAppSetting = (Button) findViewById(R.id.btnShowAppSetting);
        btnShowAppSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
            }
        });

        // Online mode
        btnOnline = (Button) findViewById(R.id.btnOnline);
        btnOnline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Online work requires a network. Without one, only an alert is shown and login is
                // not opened.
                if (!Utils.checkConnection(context)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            context).create();

                    // Setting Dialog Title
                    alertDialog.setTitle("แจ้งเตือน");

                    // Setting Dialog Message
                    alertDialog.setMessage(getString(R.string.no_internet_connection));

                    // Setting OK Button
                    alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Showing Alert Message
                    alertDialog.show();
                } else {
                    Intent intent = new Intent(FirstPageActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Offline mode
        btnOffline = (Button) findViewById(R.id.btnOffline);
        btnOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Offline mode starts with no network check, since it works from data already
                // stored on the device.
                Intent intent = new Intent(context, FarmerListActivity.class);
                startActivity(intent);
            }
        });
    }

    public String loadJSONFromAsset(String fileName) {
        return Utils.loadJSONFromAsset(fileName);
    }

    /**
     * True when at least one user profile is stored; an empty list gives false.
     */
    private boolean hasCurrentUser() {
        UserProfileDao userProfileDao = new UserProfileDao(this);
        List<UserProfile> userProfiles = userProfileDao.getUserProfiles();
        if (userProfiles.size() == 0) {
            return false;
        } else
            return true;
    }
}
