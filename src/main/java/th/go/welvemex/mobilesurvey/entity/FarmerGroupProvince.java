/*
 * Holds one row that links a farmer to a group and a province, with an id, a sequence value and a
 * status, all kept as strings. An instance is filled either all at once through the six-argument
 * constructor, or field by field through the setters after the empty constructor. Nothing is
 * checked or converted on the way in.
 */
package th.go.welvemex.mobilesurvey.entity;

public class FarmerGroupProvince {
    private String Id;
    private String FarmerId;
    private String Seq;
    private String GroupID;
    private String ProvinceID;
    private String Status;

    public FarmerGroupProvince(){

    }

    /**
     * The arguments are positional and all String. Swapping, say, groupID and provinceID still
     * compiles and quietly stores each value in the other's field.
     */
    public FarmerGroupProvince(String id, String farmerId, String seq, String groupID, String provinceID, String status) {
        Id = id;
        FarmerId = farmerId;
        Seq = seq;
        GroupID = groupID;
        ProvinceID = provinceID;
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

    public String getStatus() {
        return Status;
    }
}
