/*
 * Defines the Room table FarmerFamily, where each row keyed by Id holds a FarmerId and Seq plus
 * one person's details. These are citizen id, title, name parts, birthday, gender, marital status,
 * assistant flag, organization and education level. Every column is text and only Id is non-null,
 * so dates and flags take whatever format callers write. No foreign key or uniqueness is declared,
 * so Room lets several rows share the same FarmerId and Seq.
 */
package th.go.welvemex.mobilesurvey.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "FarmerFamily")
public class FarmerFamily {
    /**
     * Id alone is the primary key, so FarmerId and Seq do not identify a row. Two rows with the
     * same pair but different Ids will both insert.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name="Id")
    private String Id;
    @ColumnInfo(name = "FarmerId")
    private String FarmerId;
    @ColumnInfo(name = "Seq")
    private String Seq;
    /**
     * CitizenId is text, which keeps any leading zeros that a numeric column would drop.
     */
    @ColumnInfo(name = "CitizenId")
    private String CitizenId;
    @ColumnInfo(name = "Title")
    private String Title;
    @ColumnInfo(name = "Firstname")
    private String Firstname;
    @ColumnInfo(name = "Lastname")
    private String Lastname;
    /**
     * Birthday is a free-form string, so age checks or date sorting need the caller to parse it in
     * a known format.
     */
    @ColumnInfo(name = "Birthday")
    private String Birthday;
    @ColumnInfo(name = "Gender")
    private String Gender;
    @ColumnInfo(name = "MaritalStatus")
    private String MaritalStatus;
    /**
     * IsFarmerAssistant is text rather than a boolean, so comparisons must match exactly the
     * values callers store.
     */
    @ColumnInfo(name = "IsFarmerAssistant")
    private String IsFarmerAssistant;
    @ColumnInfo(name = "Organization")
    private String Organization;
    @ColumnInfo(name = "EducationLevel")
    private String EducationLevel;

    public FarmerFamily() {}

    /**
     * All 13 arguments are Strings in column order from Id to EducationLevel. Swapping two of them
     * still compiles and stores the values in the wrong columns.
     */
    public FarmerFamily(String id, String farmerId, String seq, String citizenId, String title, String firstname, String lastname, String birthday, String gender, String maritalStatus, String isFarmerAssistant, String organization, String educationLevel) {
        Id = id;
        FarmerId = farmerId;
        Seq = seq;
        CitizenId = citizenId;
        Title = title;
        Firstname = firstname;
        Lastname = lastname;
        Birthday = birthday;
        Gender = gender;
        MaritalStatus = maritalStatus;
        IsFarmerAssistant = isFarmerAssistant;
        Organization = organization;
        EducationLevel = educationLevel;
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

    public String getCitizenId() {
        return CitizenId;
    }

    public String getTitle() {
        return Title;
    }

    public String getFirstname() {
        return Firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getGender() {
        return Gender;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public String getIsFarmerAssistant() {
        return IsFarmerAssistant;
    }

    public String getOrganization() {
        return Organization;
    }

    public String getEducationLevel() {
        return EducationLevel;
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

    public void setCitizenId(String citizenId) {
        CitizenId = citizenId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public void setIsFarmerAssistant(String isFarmerAssistant) {
        IsFarmerAssistant = isFarmerAssistant;
    }

    public void setOrganization(String organization) {
        Organization = organization;
    }

    public void setEducationLevel(String educationLevel) {
        EducationLevel = educationLevel;
    }
}
