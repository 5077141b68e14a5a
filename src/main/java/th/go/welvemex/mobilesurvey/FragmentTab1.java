/*
 * Builds its list from data that the host activity already holds, so the fragment only works
 * inside a SearchResultActivity. getData and getRowIntent are the two hooks a subclass overrides
 * to show another list and open another screen. The click handler reads each row's
 * FragmentTab3.KEY_ID value and passes it to getRowIntent.
 */
package th.go.welvemex.mobilesurvey;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tab listing the farmers found by the hosting SearchResultActivity. A row opens the farmer's
 * detail and finishes the search screen, as FragmentTab3 does.
 */
public class FragmentTab1 extends Fragment {

    ArrayList<HashMap<String, String>> farmerList;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmenttab1, container, false);
        // The cast throws ClassCastException if the host is any other activity.
        farmerList = getData((SearchResultActivity) getActivity());

        ListView list = (ListView) rootView.findViewById(R.id.listView1);
        // The empty view is shown instead of the list when getData returns no rows.
        list.setEmptyView(rootView.findViewById(R.id.lblEmptyData));
        list.setAdapter(new FarmerAdapter(getActivity(), farmerList));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // position indexes farmerList, the same list the adapter shows, so the clicked row
                // and its map match.
                startActivity(getRowIntent(farmerList.get(position).get(FragmentTab3.KEY_ID)));
                // Finishing the search screen means that Back from the opened screen does not come
                // back to these results.
                getActivity().finish();
            }
        });
        return rootView;
    }

    ArrayList<HashMap<String, String>> getData(SearchResultActivity activity) {
        return activity.getDataTab1();
    }

    Intent getRowIntent(String id) {
        Intent intent = new Intent(getActivity(), FarmerDetailActivity.class);
        intent.putExtra("FarmerId", id);
        return intent;
    }
}
