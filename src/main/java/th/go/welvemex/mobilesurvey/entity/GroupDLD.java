/*
 * Carries a group's id and name as two strings. There is no explicit constructor, so both stay
 * null until their setters are called.
 */
package th.go.welvemex.mobilesurvey.entity;

public class GroupDLD {
    private String GroupDLD_ID;
    private String GroupDLD_Name;

    public void setGroupDLD_ID(String groupDLD_ID) {
        GroupDLD_ID = groupDLD_ID;
    }

    public void setGroupDLD_Name(String groupDLD_Name) {
        GroupDLD_Name = groupDLD_Name;
    }

    public String getGroupDLD_ID() {
        return GroupDLD_ID;
    }

    public String getGroupDLD_Name() {
        return GroupDLD_Name;
    }
}
