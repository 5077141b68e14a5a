/*
 * Lists pending notices from NotifyDao in an expandable list grouped by tambol, and opens a
 * comparison screen for the notice tapped. prepareListData collects the distinct non-empty tambol
 * IDs and builds one pipe-delimited child string per notice in each. It stores them under a header
 * giving the tambol name and its count, and the header text itself is the key in listDataChild.
 * The child click handler relies on the first two pipe fields being farmer ID and home ID.
 */
package th.go.welvemex.mobilesurvey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.NotifyDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.entity.NoticeByOfficer;

public class NoticeByOfficerListActivity extends ActionBarActivity {

    /**
     * Header display strings, in the same order as the adapter's groups; each one is also the key
     * into listDataChild.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    Context context = this;
    Button btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_by_officer_list);

        btnBack = (Button) findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // get the listview
        expListView = (ExpandableListView) findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false keeps the default expand and collapse behaviour.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Child strings start with farmer ID then home ID, separated by "|", so only those
                // two tokens are read.
                String childItem = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);

                StringTokenizer childDetails=new StringTokenizer(childItem,"|");

                String FarmerId = childDetails.nextToken();
                String HomeId = childDetails.nextToken();

                Intent intent = new Intent(context, CompareDataActivity.class);
                intent.putExtra("FarmerId", FarmerId);
                intent.putExtra("HomeId", HomeId);
                startActivity(intent);
                // Finishing here closes the list, so returning from the comparison screen does not
                // come back to it.
                finish();

                return false;
            }
        });
    }

    private ArrayList<String> getDataHeader(List<NoticeByOfficer> noticeByOfficers) {
        ArrayList<String> listData = new ArrayList<String>();

        for (NoticeByOfficer noticeByOfficer : noticeByOfficers) {
            // One entry per notice, duplicates included; prepareListData reduces them to distinct
            // values.
            listData.add(noticeByOfficer.getTambol());
        }

        return listData;
    }

    private ArrayList<String> getDataChild(List<NoticeByOfficer> noticeByOfficers, String _tambol) {
        ArrayList<String> listData = new ArrayList<String>();
        OrganizeDao dao = new OrganizeDao(this);

        for (NoticeByOfficer noticeByOfficer : noticeByOfficers) {
            String realMoo = "";
            // A moo ID that is blank, the text "null" or "0" is left out of the address. Otherwise
            // its name is looked up with the moo word removed, so the word appears only once. This
            // lookup runs for every notice, including those the tambol filter below drops.
            if (!noticeByOfficer.getMoo().trim().equals("") && !noticeByOfficer.getMoo().trim().equals("null") && !noticeByOfficer.getMoo().trim().equals("0")) {
                realMoo = " หมู่ " + dao.getOrganizeNameByOrganizeID(noticeByOfficer.getMoo()).replace("หมู่", "").trim();
            }

            // Matches on trimmed tambol ID. The child fields are farmer ID, home ID, display name
            // with formatted citizen ID, full address, formatted modify date and modifier name.
            if (noticeByOfficer.getTambol().trim().equals(_tambol.trim())) {
                listData.add(noticeByOfficer.getFarmerId() + "|" + noticeByOfficer.getHomeId() + "|" +
                        Utils.ConvertToTitleName(noticeByOfficer.getFarmerTitle()) + " " + noticeByOfficer.getFarmerFirstname() + " " + noticeByOfficer.getFarmerLastname() + " (" + Utils.ConvertToCitizenFormat(noticeByOfficer.getCitizenId()) + ") " + "|" +
                        noticeByOfficer.getHomeNo() + " " + realMoo + " ตำบล " + dao.getOrganizeNameByOrganizeID(noticeByOfficer.getTambol()) + " อำเภอ "
                        + dao.getOrganizeNameByOrganizeID(noticeByOfficer.getAmphur()) + " จังหวัด "
                        + dao.getOrganizeNameByOrganizeID(noticeByOfficer.getProvince()) + "|" +
                        Utils.ConvertToDateFormat(noticeByOfficer.getModifyDate()) + "|" +
                        noticeByOfficer.getModifyName());
            }
        }

        return listData;
    }

    private void prepareListData() {
        OrganizeDao dao = new OrganizeDao(this);
        NotifyDao notifyDao = new NotifyDao(context);
        int _index = 0;

        List<NoticeByOfficer> noticeByOfficers = notifyDao.getNoticeByOfficer();

        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        ArrayList<String> values = getDataHeader(noticeByOfficers);
        // Deduplicating through a HashSet means group order follows the set's iteration, not the
        // order the notices came back in.
        HashSet<String> uniqueValues = new HashSet<String>(values);

        for (String value : uniqueValues) {
            // Notices with an empty tambol are left out of every group.
            if (!value.isEmpty()) {
                listDataHeader.add(value);
                List<String> dataChild = getDataChild(noticeByOfficers, value);

                String tambolName = dao.getOrganizeNameByOrganizeID(value);
                // The ID added above is replaced at _index with the display header; _index counts
                // only added groups, so it matches the header's position. For example, three
                // notices in one tambol give a header whose count is 3.
                listDataHeader.set(_index, "ตำบล " + tambolName + " จำนวน " + String.valueOf(dataChild.size()) + " ราย");

                listDataChild.put(listDataHeader.get(_index), dataChild);

                _index++;
            }
        }
    }
}
