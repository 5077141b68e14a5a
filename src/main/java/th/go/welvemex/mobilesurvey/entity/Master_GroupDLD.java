/*
 * Provides a fixed, in-code table of groups, each with an id, a Thai-language full name and a
 * short name, plus a lookup from full name to id. getGroupDLDIDByName searches whatever list it is
 * given, usually one produced by GetAllGroupDLD. Both are instance methods, so a caller needs an
 * instance first, for example from the empty constructor.
 */
package th.go.welvemex.mobilesurvey.entity;

import java.util.ArrayList;
import java.util.List;

public class Master_GroupDLD {
    private String GroupDLDID;
    private String GroupDLD_name;
    private String GroupDLD_Shortname;

    public Master_GroupDLD(){

    }

    public Master_GroupDLD(String groupDLDID,String groupDLD_name,String groupDLD_Shortname) {
        this.GroupDLDID = groupDLDID;
        this.GroupDLD_name = groupDLD_name;
        this.GroupDLD_Shortname = groupDLD_Shortname;
    }

    /**
     * Builds a new seven-entry list on every call, so changes a caller makes to one returned list
     * never reach later calls.
     */
    public List<Master_GroupDLD> GetAllGroupDLD(){
        List<Master_GroupDLD> masterGroupDLDS = new ArrayList<Master_GroupDLD>();
        masterGroupDLDS.add(new Master_GroupDLD("KSS","กองส่งเสริมและพัฒนาการปศุสัตว์","กสส."));
        masterGroupDLDS.add(new Master_GroupDLD("KPK","กองงานพระราชดำริและกิจกรรมพิเศษ","กพก."));
        masterGroupDLDS.add(new Master_GroupDLD("SPP","สำนักพัฒนาพันธุ์สัตว์","สพพ."));
        masterGroupDLDS.add(new Master_GroupDLD("SKB","สำนักควบคุม ป้องกันและบำบัดโรคสัตว์","สคบ."));
        masterGroupDLDS.add(new Master_GroupDLD("SPS","สำนักพัฒนาระบบและรับรองมาตรฐานสินค้าปศุสัตว์","สพส."));
        masterGroupDLDS.add(new Master_GroupDLD("STP","สำนักเทคโนโลยีชีวภาพการผลิตปศุสัตว์","สทป."));
        masterGroupDLDS.add(new Master_GroupDLD("SAS","สำนักพัฒนาอาหารสัตว์","สอส."));

        return masterGroupDLDS;
    }

    /**
     * Returns the id of the first entry whose full name equals Name exactly, or an empty string
     * when none does. With a non-empty list, a null Name throws NullPointerException; with an
     * empty list it returns the empty string without touching Name.
     */
    public String getGroupDLDIDByName(List<Master_GroupDLD> master_groupDLDS , String Name){
        for ( Master_GroupDLD groupDLD : master_groupDLDS) {
            if (Name.equals(groupDLD.getGroupDLD_name())) {
                return groupDLD.getGroupDLDID();
            }
        }
        return "";
    }

    public String getGroupDLDID() {
        return GroupDLDID;
    }

    public String getGroupDLD_name() {
        return GroupDLD_name;
    }

    public String getGroupDLD_Shortname() {
        return GroupDLD_Shortname;
    }
}
