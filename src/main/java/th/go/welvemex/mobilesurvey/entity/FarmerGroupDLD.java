/*
 * Defines the Room table FarmerGroupDLD, where each row keyed by Id ties a FarmerId and Seq to a
 * GroupID, ProvinceID and GroupDLDID with a status. All columns are text, and only Id is non-null.
 */
package th.go.welvemex.mobilesurvey.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "FarmerGroupDLD")
public class FarmerGroupDLD {
    /**
     * The annotation order differs from the other entities but has the same effect: a NOT NULL
     * text primary key named Id.
     */
    @PrimaryKey
    @ColumnInfo(name = "Id")
    @NonNull
    private String Id;

    @ColumnInfo(name = "FarmerId")
    private String FarmerId;

    @ColumnInfo(name = "Seq")
    private String Seq;

    /**
     * GroupID, ProvinceID and GroupDLDID are plain text with no foreign key declared, so Room does
     * not check them against other tables; keeping them consistent is up to the callers.
     */
    @ColumnInfo(name = "GroupID")
    private String GroupID;

    @ColumnInfo(name = "ProvinceID")
    private String ProvinceID;

    @ColumnInfo(name = "GroupDLDID")
    private String GroupDLDID;

    @ColumnInfo(name = "Status")
    private String Status;

    /**
     * Room uses this empty constructor and the setters to build rows.
     */
    public FarmerGroupDLD() {
    }

    public FarmerGroupDLD(String id, String farmerId, String seq, String groupID, String provinceID, String groupDLDID, String status) {
        Id = id;
        FarmerId = farmerId;
        Seq = seq;
        GroupID = groupID;
        ProvinceID = provinceID;
        GroupDLDID = groupDLDID;
        Status = status;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }

    public void setSeq(String seq) {
        Seq = seq;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public void setGroupDLDID(String groupDLDID) {
        GroupDLDID = groupDLDID;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getId() {
        return Id;
    }

    public String getFarmerId() {
        return FarmerId;
    }

    public String getSeq() {
        return Seq;
    }

    public String getGroupID() {
        return GroupID;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public String getGroupDLDID() {
        return GroupDLDID;
    }

    public String getStatus() {
        return Status;
    }
}
