/*
 * Farm history rows, shown the same way as FarmAddressListAdapter: the "address" text of each map.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class FarmHistoryAdapter extends FarmAddressListAdapter {

	public FarmHistoryAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		super(activity, data);
	}
}
