package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One list row per map, showing its (multi-line) "address" text. The other list adapters of the
 * app are this class under their own names.
 */
public class FarmAddressListAdapter extends SimpleAdapter {

	public FarmAddressListAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		super(activity, data, android.R.layout.simple_list_item_1, new String[] { "address" },
				new int[] { android.R.id.text1 });
	}
}
