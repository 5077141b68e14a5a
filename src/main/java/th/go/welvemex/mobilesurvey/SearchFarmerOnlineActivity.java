/*
 * Shows the online farmer search screen by setting its layout; this class defines no further
 * behavior.
 */
package th.go.welvemex.mobilesurvey;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SearchFarmerOnlineActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_farmer_online);
    }
}
