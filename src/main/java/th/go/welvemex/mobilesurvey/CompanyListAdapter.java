package th.go.welvemex.mobilesurvey;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The company and agency result lists: one row per map showing its "address" text.
 */
public class CompanyListAdapter extends FarmAddressListAdapter {

	public CompanyListAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		super(activity, data);
	}
}
