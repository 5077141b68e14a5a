package th.go.welvemex.mobilesurvey;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tab listing the farms of the farmers found; a row opens that farm.
 */
public class FragmentTab2 extends FragmentTab1 {

    @Override
    ArrayList<HashMap<String, String>> getData(SearchResultActivity activity) {
        return activity.getDataTab2();
    }

    /** The row id is "FarmerId|HomeId". */
    @Override
    Intent getRowIntent(String id) {
        String[] ids = id.split("\\|");
        Intent intent = new Intent(getActivity(), FarmerAddressActivity.class);
        intent.putExtra("FarmerId", ids[0]);
        intent.putExtra("HomeId", ids[1]);
        return intent;
    }
}
