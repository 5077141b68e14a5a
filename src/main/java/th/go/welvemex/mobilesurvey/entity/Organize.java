/*
 * Holds one record of twelve string values, from OrganizeID to Longitude. They are set either all
 * at once through the full constructor or one by one through setters after the empty constructor.
 * No method validates or converts a value, so each getter returns exactly what was stored, or null
 * when it was never set.
 */
package th.go.welvemex.mobilesurvey.entity;

public class Organize {

    private String OrganizeID;
    private String OrganizeLevelID;
    private String OrgCode;
    private String OrgName;
    private String OrgNameEng;
    /**
     * OrgParentID is a bare string, and this class does not resolve it to any other object, so
     * following it is left to the caller.
     */
    private String OrgParentID;
    private String OrgSaveUser;
    private String OrgSaveDate;
    private String VillageNo;
    private String Zipcode;
    /**
     * Latitude and Longitude are text, not numbers, so callers must parse them; a value such as
     * "13.75" stays "13.75", with no rounding or range check.
     */
    private String Latitude;
    private String Longitude;

    public Organize() {}

    /**
     * Arguments are assigned in declaration order. All twelve are String, so a swapped pair such
     * as Latitude and Longitude still compiles and is stored swapped.
     */
    public Organize(String OrganizeID,
                    String OrganizeLevelID,
                    String OrgCode,
                    String OrgName,
                    String OrgNameEng,
                    String OrgParentID,
                    String OrgSaveUser,
                    String OrgSaveDate,
                    String VillageNo,
                    String Zipcode,
                    String Latitude,
                    String Longitude) {

        this.OrganizeID = OrganizeID;
        this.OrganizeLevelID = OrganizeLevelID;
        this.OrgCode = OrgCode;
        this.OrgName = OrgName;
        this.OrgNameEng = OrgNameEng;
        this.OrgParentID = OrgParentID;
        this.OrgSaveUser = OrgSaveUser;
        this.OrgSaveDate = OrgSaveDate;
        this.VillageNo = VillageNo;
        this.Zipcode = Zipcode;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
    }

    public void setOrganizeID(String OrganizeID) {
        this.OrganizeID = OrganizeID;
    }

    public void setOrganizeLevelID(String OrganizeLevelID) {
        this.OrganizeLevelID = OrganizeLevelID;
    }

    public void setOrgCode(String OrgCode) {
        this.OrgCode = OrgCode;
    }

    public void setOrgName(String OrgName) {
        this.OrgName = OrgName;
    }

    public void setOrgNameEng(String OrgNameEng) {
        this.OrgNameEng = OrgNameEng;
    }

    public void setOrgParentID(String OrgParentID) {
        this.OrgParentID = OrgParentID;
    }

    public void setOrgSaveUser(String OrgSaveUser) {
        this.OrgSaveUser = OrgSaveUser;
    }

    public void setOrgSaveDate(String OrgSaveDate) {
        this.OrgSaveDate = OrgSaveDate;
    }

    /**
     * Written on one line, but it behaves like the other setters: a plain overwrite that accepts
     * null.
     */
    public void setVillageNo(String VillageNo) { this.VillageNo = VillageNo; }

    public void setZipcode(String Zipcode) { this.Zipcode = Zipcode; }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    /**
     * Every getter returns its field directly, with no fallback for unset values.
     */
    public String getOrganizeID() {
        return OrganizeID;
    }

    public String getOrganizeLevelID() {
        return OrganizeLevelID;
    }

    public String getOrgCode() {
        return OrgCode;
    }

    public String getOrgName() {
        return OrgName;
    }

    public String getOrgNameEng() {
        return OrgNameEng;
    }

    public String getOrgParentID() {
        return OrgParentID;
    }

    public String getOrgSaveUser() {
        return OrgSaveUser;
    }

    public String getOrgSaveDate() {
        return OrgSaveDate;
    }

    public String getVillageNo() {
        return VillageNo;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }
}
