/*
 * Farmer rows: each map's "address" text on one row, as FarmAddressListAdapter shows it.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class FarmerAdapter extends FarmAddressListAdapter {

	public FarmerAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		super(activity, data);
	}
}
