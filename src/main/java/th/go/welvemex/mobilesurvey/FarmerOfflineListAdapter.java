/*
 * Offline farmer rows: one row per map showing its "address" text, through FarmAddressListAdapter.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class FarmerOfflineListAdapter extends FarmAddressListAdapter {

	public FarmerOfflineListAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		super(activity, data);
	}
}
