/*
 * Defines the Room table FarmAddress, where each row is keyed by HomeId and carries a FarmerId and
 * Seq. The rest of the row holds address parts, phone, mobile and email, coordinates, standard and
 * revenue figures, and modify and cancel markers, every one stored as text. HomeId is the only key
 * and the only non-null column. Room creates rows through the no-arg constructor and the setters,
 * because the 28-argument constructor is marked @Ignore.
 */
package th.go.welvemex.mobilesurvey.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "FarmAddress")
public class FarmAddress {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "HomeId")
    private String HomeId;
    @ColumnInfo(name = "FarmerId")
    private String FarmerId;
    @ColumnInfo(name = "Seq")
    private String Seq;
    /**
     * The address parts from HomeNo to Postcode are separate nullable columns, so a partial
     * address simply stores nulls for the parts that are missing.
     */
    @ColumnInfo(name = "HomeNo")
    private String HomeNo;
    @ColumnInfo(name = "Moo")
    private String Moo;
    @ColumnInfo(name = "Village")
    private String Village;
    @ColumnInfo(name = "Soi")
    private String Soi;
    @ColumnInfo(name = "Road")
    private String Road;
    @ColumnInfo(name = "Tambol")
    private String Tambol;
    @ColumnInfo(name = "Amphur")
    private String Amphur;
    @ColumnInfo(name = "Province")
    private String Province;
    @ColumnInfo(name = "Postcode")
    private String Postcode;
    @ColumnInfo(name = "Phone")
    private String Phone;
    @ColumnInfo(name = "Mobile")
    private String Mobile;
    @ColumnInfo(name = "Email")
    private String Email;
    /**
     * Latitude and Longitude are text, so a coordinate such as 13.75 is stored as the string
     * "13.75" and any numeric use must parse it first. A null or empty value passes storage
     * unchecked.
     */
    @ColumnInfo(name = "Latitude")
    private String Latitude;
    @ColumnInfo(name = "Longitude")
    private String Longitude;
    @ColumnInfo(name = "FarmStandard")
    private String FarmStandard;
    @ColumnInfo(name = "AdoptedStandard")
    private String AdoptedStandard;
    /**
     * RevenueOfLivestock and AnimalWorth are also text, so sums across rows need parsing by the
     * caller. Ordering by them in SQL compares strings, so "9" sorts after "10".
     */
    @ColumnInfo(name = "RevenueOfLivestock")
    private String RevenueOfLivestock;
    @ColumnInfo(name = "AnimalWorth")
    private String AnimalWorth;
    @ColumnInfo(name = "IssueComment")
    private String IssueComment;
    /**
     * Status, the Modify pair and the Cancel trio are plain text with no defaults, so the caller
     * must set each one. IsCancel is a string rather than a boolean, so its meaning rests on the
     * exact values the callers write.
     */
    @ColumnInfo(name = "Status")
    private String Status;
    @ColumnInfo(name = "ModifyDate")
    private String ModifyDate;
    @ColumnInfo(name = "ModifyBy")
    private String ModifyBy;
    @ColumnInfo(name = "IsCancel")
    private String IsCancel;
    @ColumnInfo(name = "CancelDate")
    private String CancelDate;
    @ColumnInfo(name = "CancelBy")
    private String CancelBy;

    public FarmAddress() {}

    /**
     * Arguments follow column order from HomeId to CancelBy. Because all 28 are Strings, swapping
     * two of them still compiles and stores the values in the wrong columns.
     */
    @Ignore
    public FarmAddress(String HomeId, String FarmerId, String Seq, String HomeNo, String Moo, String Village, String Soi,
                       String Road, String Tambol, String Amphur, String Province, String Postcode,
                       String Phone, String Mobile, String Email, String Latitude, String Longitude,
                       String FarmStandard, String AdoptedStandard, String RevenueOfLivestock,
                       String AnimalWorth, String IssueComment, String Status,
                       String ModifyDate, String ModifyBy, String IsCancel, String CancelDate, String CancelBy) {
        this.HomeId = HomeId;
        this.FarmerId= FarmerId;
        this.Seq= Seq;
        this.HomeNo= HomeNo;
        this.Moo= Moo;
        this.Village= Village;
        this.Soi= Soi;
        this.Road= Road;
        this.Tambol= Tambol;
        this.Amphur= Amphur;
        this.Province= Province;
        this.Postcode= Postcode;
        this.Phone= Phone;
        this.Mobile= Mobile;
        this.Email= Email;
        this.Latitude= Latitude;
        this.Longitude= Longitude;
        this.FarmStandard= FarmStandard;
        this.AdoptedStandard= AdoptedStandard;
        this.RevenueOfLivestock= RevenueOfLivestock;
        this.AnimalWorth= AnimalWorth;
        this.IssueComment= IssueComment;
        this.Status= Status;
        this.ModifyDate= ModifyDate;
        this.ModifyBy= ModifyBy;
        this.IsCancel= IsCancel;
        this.CancelDate= CancelDate;
        this.CancelBy= CancelBy;

    }

    /**
     * When inserting or updating, Room reads each column through the getter named after its field,
     * so each getter must keep returning its own field.
     */
    public String getHomeId() {
        return HomeId;
    }

    public String getFarmerId() {
        return FarmerId;
    }

    public String getSeq() {
        return Seq;
    }

    public String getHomeNo() {
        return HomeNo;
    }

    public String getMoo() {
        return Moo;
    }

    public String getVillage() {
        return Village;
    }

    public String getSoi() {
        return Soi;
    }

    public String getRoad() {
        return Road;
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

    public String getPostcode() {
        return Postcode;
    }

    public String getPhone() {
        return Phone;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getFarmStandard() {
        return FarmStandard;
    }

    public String getAdoptedStandard() {
        return AdoptedStandard;
    }

    public String getRevenueOfLivestock() {
        return RevenueOfLivestock;
    }

    public String getAnimalWorth() {
        return AnimalWorth;
    }

    public String getIssueComment() {
        return IssueComment;
    }

    public String getStatus() {
        return Status;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public String getIsCancel() {
        return IsCancel;
    }

    public String getCancelDate() {
        return CancelDate;
    }

    public String getCancelBy() {
        return CancelBy;
    }

    public void setHomeId(String homeId) {
        HomeId = homeId;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }

    public void setSeq(String seq) {
        Seq = seq;
    }

    public void setHomeNo(String homeNo) {
        HomeNo = homeNo;
    }

    public void setMoo(String moo) {
        Moo = moo;
    }

    public void setVillage(String village) {
        Village = village;
    }

    public void setSoi(String soi) {
        Soi = soi;
    }

    public void setRoad(String road) {
        Road = road;
    }

    public void setTambol(String tambol) {
        Tambol = tambol;
    }

    public void setAmphur(String amphur) {
        Amphur = amphur;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setFarmStandard(String farmStandard) {
        FarmStandard = farmStandard;
    }

    public void setAdoptedStandard(String adoptedStandard) {
        AdoptedStandard = adoptedStandard;
    }

    public void setRevenueOfLivestock(String revenueOfLivestock) {
        RevenueOfLivestock = revenueOfLivestock;
    }

    public void setAnimalWorth(String animalWorth) {
        AnimalWorth = animalWorth;
    }

    public void setIssueComment(String issueComment) {
        IssueComment = issueComment;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }

    public void setIsCancel(String isCancel) {
        IsCancel = isCancel;
    }

    public void setCancelDate(String cancelDate) {
        CancelDate = cancelDate;
    }

    public void setCancelBy(String cancelBy) {
        CancelBy = cancelBy;
    }
}
