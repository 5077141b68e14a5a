/*
 * Holds twenty-seven string values, from ID through ModifyBy. They are filled either all at once
 * by the full constructor or one at a time by setters after the empty constructor. Getters return
 * each field exactly as stored: nothing is validated, trimmed, converted or defaulted, so a field
 * never set reads as null. Because every member is a String, flags, dates and identifiers alike
 * carry no type checks, and their format is set wholly by whoever fills the object.
 */
package th.go.welvemex.mobilesurvey.entity;

/**
 * การสร้าง entity UserProfile ข้อมูลของ User
 */
public class UserProfile {

    private String ID;
    private String UserName;
    /**
     * getPassword returns the same string that was passed in, because this class applies no
     * transformation to it.
     */
    private String Password;
    private String UserId;
    private String IDcard;
    private String Title;
    private String FirstnameThai;
    private String LastnameThai;
    private String FirstnameEng;
    private String LastnameEng;
    private String Phonenumber;
    /**
     * Birthday, CreateDate and ModifyDate are plain strings, so ordering them compares text. Only
     * a format with fixed-width fields in year-month-day order would sort by time.
     */
    private String Birthday;
    private String Address;
    private String Province;
    private String Amphur;
    private String Tambol;
    private String Postcode;
    private String ImageProfile;
    /**
     * IsActive and the four Can* fields are strings rather than booleans, and this class fixes no
     * allowed values. Callers must agree on the text that marks each state and compare it with
     * equals, since == on strings compares references.
     */
    private String IsActive;
    private String CanAdd;
    private String CanModify;
    private String CanConfirm;
    private String CanReadReport;
    private String CreateDate;
    private String CreateBy;
    private String ModifyDate;
    private String ModifyBy;

    /**
     * Leaves every field null, so any getter called before its setter returns null.
     */
    public UserProfile() {}

    /**
     * Takes twenty-seven String parameters in declaration order. An argument placed in the wrong
     * slot, for example FirstnameEng and LastnameEng swapped, still compiles and is stored
     * swapped.
     */
    public UserProfile(String ID,
                       String UserName,
                       String Password,
                       String UserId,
                       String IDcard,
                       String Title,
                       String FirstnameThai,
                       String LastnameThai,
                       String FirstnameEng,
                       String LastnameEng,
                       String Phonenumber,
                       String Birthday,
                       String Address,
                       String Province,
                       String Amphur,
                       String Tambol,
                       String Postcode,
                       String ImageProfile,
                       String IsActive,
                       String CanAdd,
                       String CanModify,
                       String CanConfirm,
                       String CanReadReport,
                       String CreateDate,
                       String CreateBy,
                       String ModifyDate,
                       String ModifyBy) {

        this.ID = ID;
        this.UserName = UserName;
        this.Password = Password;
        this.UserId = UserId;
        this.IDcard = IDcard;
        this.Title = Title;
        this.FirstnameThai = FirstnameThai;
        this.LastnameThai = LastnameThai;
        this.FirstnameEng = FirstnameEng;
        this.LastnameEng = LastnameEng;
        this.Phonenumber = Phonenumber;
        this.Birthday = Birthday;
        this.Address = Address;
        this.Province = Province;
        this.Amphur = Amphur;
        this.Tambol = Tambol;
        this.Postcode = Postcode;
        this.ImageProfile = ImageProfile;
        this.IsActive = IsActive;
        this.CanAdd = CanAdd;
        this.CanModify = CanModify;
        this.CanConfirm = CanConfirm;
        this.CanReadReport = CanReadReport;
        this.CreateDate = CreateDate;
        this.CreateBy = CreateBy;
        this.ModifyDate = ModifyDate;
        this.ModifyBy = ModifyBy;
    }

    /**
     * Getters have no side effects and may be called in any order.
     */
    public String getID() {
        return ID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getPassword() {
        return Password;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * IDcard is returned as stored; unlike SmartCardDetail.getCitizenid, nothing here cuts it to
     * 13 characters.
     */
    public String getIDcard() {
        return IDcard;
    }

    public String getTitle() {
        return Title;
    }

    public String getFirstnameThai() {
        return FirstnameThai;
    }

    public String getLastnameThai() {
        return LastnameThai;
    }

    public String getFirstnameEng() {
        return FirstnameEng;
    }

    public String getLastnameEng() {
        return LastnameEng;
    }

    public String getPhonenumber() {
        return Phonenumber;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getAddress() {
        return Address;
    }

    public String getProvince() {
        return Province;
    }

    public String getAmphur() {
        return Amphur;
    }

    public String getTambol() {
        return Tambol;
    }

    public String getPostcode() {
        return Postcode;
    }

    public String getImageProfile() {
        return ImageProfile;
    }

    public String getIsActive() {
        return IsActive;
    }

    public String getCanAdd() {
        return CanAdd;
    }

    public String getCanModify() {
        return CanModify;
    }

    public String getCanConfirm() {
        return CanConfirm;
    }

    public String getCanReadReport() {
        return CanReadReport;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    /**
     * setID and setIDcard use this. because their parameters share the field names exactly. The
     * other setters take lower-case parameters and assign the field directly, which works only
     * while the names differ in case.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setIDcard(String IDcard) {
        this.IDcard = IDcard;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setFirstnameThai(String firstnameThai) {
        FirstnameThai = firstnameThai;
    }

    public void setLastnameThai(String lastnameThai) {
        LastnameThai = lastnameThai;
    }

    public void setFirstnameEng(String firstnameEng) {
        FirstnameEng = firstnameEng;
    }

    public void setLastnameEng(String lastnameEng) {
        LastnameEng = lastnameEng;
    }

    public void setPhonenumber(String phonenumber) {
        Phonenumber = phonenumber;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setAmphur(String amphur) {
        Amphur = amphur;
    }

    public void setTambol(String tambol) {
        Tambol = tambol;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    public void setImageProfile(String imageProfile) {
        ImageProfile = imageProfile;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    /**
     * Like every setter, the Can* setters overwrite the current value with no check, so passing
     * null clears it.
     */
    public void setCanAdd(String canAdd) {
        CanAdd = canAdd;
    }

    public void setCanModify(String canModify) {
        CanModify = canModify;
    }

    public void setCanConfirm(String canConfirm) {
        CanConfirm = canConfirm;
    }

    public void setCanReadReport(String canReadReport) {
        CanReadReport = canReadReport;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    /**
     * No setter updates any other field, so ModifyDate and ModifyBy change only when they are set
     * explicitly.
     */
    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }
}
