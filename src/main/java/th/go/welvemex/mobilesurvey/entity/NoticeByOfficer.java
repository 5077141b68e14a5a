/*
 * Holds one record of seventeen string values, running from the farmer identity and name fields
 * through the address fields to the Modify* fields and Status. An instance is filled either by the
 * all-arguments constructor or by the empty constructor followed by setters, and is then read back
 * through getters. No method checks, trims or converts anything, so every value, null included,
 * comes back exactly as it was stored. The class places no order on calls.
 */
package th.go.welvemex.mobilesurvey.entity;

public class NoticeByOfficer {

    /**
     * FarmerId and CitizenId are plain strings, so nothing here enforces their length, their
     * digits or their uniqueness.
     */
    private String FarmerId;
    private String CitizenId;
    private String FarmerTitle;
    private String FarmerFirstname;
    private String FarmerLastname;
    /**
     * HomeId through Province are kept as independent strings, and nothing ties one to another, so
     * an inconsistent combination is stored as given.
     */
    private String HomeId ;
    private String HomeNo;
    private String Moo;
    private String Tambol;
    private String Amphur;
    private String Province;
    /**
     * ModifyDate is a string, not a date type, so its format is whatever the caller supplied, and
     * sorting two values compares them as text.
     */
    private String ModifyDate;
    private String ModifyBy;
    private String ModifyName;
    private String ModifyRoleId;
    private String ModifyRoleName;
    private String Status;

    /**
     * Leaves every field null, so a getter called before the matching setter returns null.
     */
    public NoticeByOfficer() {}

    /**
     * Parameters follow the field declaration order. Because all seventeen are String, passing two
     * arguments in swapped order still compiles and silently stores them in the wrong fields.
     */
    public NoticeByOfficer(String FarmerId,
                           String CitizenId,
                           String FarmerTitle,
                           String FarmerFirstname,
                           String FarmerLastname,
                           String HomeId,
                           String HomeNo,
                           String Moo,
                           String Tambol,
                           String Amphur,
                           String Province,
                           String ModifyDate,
                           String ModifyBy,
                           String ModifyName,
                           String ModifyRoleId,
                           String ModifyRoleName,
                           String Status) {

        this.FarmerId = FarmerId;
        this.CitizenId = CitizenId;
        this.FarmerTitle = FarmerTitle;
        this.FarmerFirstname = FarmerFirstname;
        this.FarmerLastname = FarmerLastname;
        this.HomeId = HomeId;
        this.HomeNo = HomeNo;
        this.Moo = Moo;
        this.Tambol = Tambol;
        this.Amphur = Amphur;
        this.Province = Province;
        this.ModifyDate = ModifyDate;
        this.ModifyBy = ModifyBy;
        this.ModifyName = ModifyName;
        this.ModifyRoleId = ModifyRoleId;
        this.ModifyRoleName = ModifyRoleName;
        this.Status = Status;
    }

    /**
     * Setters overwrite the field unconditionally, accept null and return nothing, so they cannot
     * be chained.
     */
    public void setFarmerId(String FarmerId) {
        this.FarmerId = FarmerId;
    }

    public void setCitizenId(String CitizenId) {
        this.CitizenId = CitizenId;
    }

    public void setFarmerTitle(String FarmerTitle) {
        this.FarmerTitle = FarmerTitle;
    }

    public void setFarmerFirstname(String FarmerFirstname) {
        this.FarmerFirstname = FarmerFirstname;
    }

    public void setFarmerLastname(String FarmerLastname) {
        this.FarmerLastname = FarmerLastname;
    }

    public void setHomeId(String HomeId) {
        this.HomeId = HomeId;
    }

    public void setHomeNo(String HomeNo) {
        this.HomeNo = HomeNo;
    }

    public void setMoo(String Moo) {
        this.Moo = Moo;
    }

    public void setTambol(String Tambol) {
        this.Tambol = Tambol;
    }

    public void setAmphur(String Amphur) {
        this.Amphur = Amphur;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public void setModifyBy(String ModifyBy) {
        this.ModifyBy = ModifyBy;
    }

    public void setModifyName(String ModifyName) {
        this.ModifyName = ModifyName;
    }

    public void setModifyRoleId(String ModifyRoleId) {
        this.ModifyRoleId = ModifyRoleId;
    }

    public void setModifyRoleName(String ModifyRoleName) {
        this.ModifyRoleName = ModifyRoleName;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * Getters return the stored reference with no default, so callers must handle null for any
     * field that was never set.
     */
    public String getFarmerId() {
        return FarmerId;
    }

    public String getCitizenId() {
        return CitizenId;
    }

    public String getFarmerTitle() {
        return FarmerTitle;
    }

    public String getFarmerFirstname() {
        return FarmerFirstname;
    }

    public String getFarmerLastname() {
        return FarmerLastname;
    }

    public String getHomeId() {
        return HomeId;
    }

    public String getHomeNo() {
        return HomeNo;
    }

    public String getMoo() {
        return Moo;
    }

    public String getTambol() {
        return Tambol;
    }

    public String getAmphur() {
        return Amphur;
    }

    public String getProvince() {
        return Province;
    }

    /**
     * The value comes back as the raw string it was given, with no date parsing or reformatting.
     */
    public String getModifyDate() {
        return ModifyDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public String getModifyName() {
        return ModifyName;
    }

    public String getModifyRoleId() {
        return ModifyRoleId;
    }

    public String getModifyRoleName() {
        return ModifyRoleName;
    }

    public String getStatus() {
        return Status;
    }
}
