/*
 * Feeds an ExpandableListView from a header list and a map from each header to its child strings.
 * Every count and child lookup first takes the header at the group position and then looks that
 * header up in the map, so each header in the list needs an entry there. Group and child ids are
 * just their positions. Rows use the platform's one-text layouts and reuse any view the list
 * passes back.
 */
package th.go.welvemex.mobilesurvey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Groups are the tambol headers; children are "FarmerId|HomeId|name|address|date|modifier" rows,
 * of which the last four parts are shown, one a line.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> listDataHeader;
    private HashMap<String, List<String>> listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listChildData) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // A header with no entry in the map makes get return null and this line throw; a position
        // past the end throws IndexOutOfBoundsException.
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The limit -1 keeps trailing empty parts, so "F1|H1|Somchai|addr||" still yields six
        // parts and parts[5] is "". A row with fewer than six parts throws here.
        String[] parts = ((String) getChild(groupPosition, childPosition)).split("\\|", -1);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(parts[2] + "\n" + parts[3] + "\n" + parts[4] + "\n" + parts[5]);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are positions, which shift whenever the lists change, so the list must not treat
        // them as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
