/*
 * Third tab of SearchResultActivity, listing the farmers that activity prepared for it.
 * onCreateView takes the rows from the host's getDataTab3 and shows them through FarmerAdapter.
 * The host must be a SearchResultActivity, or the cast fails. Tapping a row opens
 * FarmerDetailActivity for that farmer and closes the search results. With no rows, the list is
 * hidden and an empty-data panel shows the host's home id instead.
 */
package th.go.welvemex.mobilesurvey;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentTab3 extends Fragment {
    // List view
    ListView list;
    FarmerAdapter adapter;

    TextView lblHomeID;

    LinearLayout EmptyDataLayout;

    ArrayList<HashMap<String, String>> farmerList = new ArrayList<HashMap<String, String>>();

    /**
     * Keys read from each row map. KEY_ID holds the farmer id passed on to the detail screen.
     */
    static final String KEY_ID = "id";
    static final String KEY_ADDRESS = "address";
    Button button1;

    public FragmentTab3() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmenttab3, container, false);

        //****************************************************************************************************************************************
        // Load Data from Search Result Activity
        //****************************************************************************************************************************************
        SearchResultActivity myActivity = (SearchResultActivity) getActivity();
        // The rows are taken from the host on every view creation, so the tab always reflects the
        // host's current data.
        farmerList = myActivity.getDataTab3();

        //****************************************************************************************************************************************
        // Load Data to ListView
        //****************************************************************************************************************************************
        list = (ListView) rootView.findViewById(R.id.listView1);
        EmptyDataLayout = (LinearLayout) rootView.findViewById(R.id.EmptyDataLayout);
        lblHomeID = (TextView) rootView.findViewById(R.id.lblHomeID);

        if (farmerList.size() > 0) {
            adapter = new FarmerAdapter(getActivity(), farmerList);
            list.setAdapter(adapter);

            // Click event for single list row
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // A row whose id is "0" does nothing when tapped. Any other id is sent as the
                    // FarmerId extra, and the host is finished so that back does not return to the
                    // results.
                    if (!farmerList.get(position).get(KEY_ID).toString().equals("0")) {
                        Intent intent = new Intent(getActivity(), FarmerDetailActivity.class);
                        intent.putExtra("FarmerId", farmerList.get(position).get(KEY_ID).toString());
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            });

            // INVISIBLE rather than GONE, so the hidden view keeps its space in the layout.
            list.setVisibility(View.VISIBLE);
            EmptyDataLayout.setVisibility(View.INVISIBLE);
        } else {
            String HomeID = myActivity.getHomeID();
            lblHomeID.setText(HomeID);
            list.setVisibility(View.INVISIBLE);
            EmptyDataLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

}
