/*
 * Holds a farmer's whole record as 44 string fields: identity numbers, company and agency flags,
 * type codes with their descriptions, personal and contact details, a postal address, coordinates,
 * occupation and revenue data, an image reference, register, modify and confirm stamps, status
 * flags and an offline-mode value. A record is filled either through the 44-argument constructor,
 * which stores each value as passed, or through setters after the empty constructor, and is read
 * back through getters. Only the Moo, Village, Soi and Road setters change their input before
 * storing it.
 */
package th.go.welvemex.mobilesurvey.entity;

import th.go.welvemex.mobilesurvey.common.Utils;

public class FarmerProfile {
    /**
     * FarmerId, CitizenId, TaxId and HomeId are held as strings, so no numeric range or length
     * rule is applied here, and any digits are stored exactly as given.
     */
    private String FarmerId;
    private String CitizenId;
    private String TaxId;
    private String HomeId;
    /**
     * IsCompany and IsAgency, like IsDead and IsCancel further down, are flags held as strings.
     * The class fixes no true or false form, so readers and writers must agree on the values they
     * compare against.
     */
    private String IsCompany;
    private String IsAgency;
    /**
     * Each type code has a matching _desc field. Setting one never touches the other, so a caller
     * that changes FarmerType or CompanyType must also set its description to keep the pair
     * consistent.
     */
    private String FarmerType;
    private String FarmerType_desc;
    private String CompanyType;
    private String CompanyType_desc;
    private String Title;
    private String Firstname;
    private String Lastname;
    private String Birthday;
    private String Phone;
    private String Mobile;
    private String Email;
    private String Gender;
    /**
     * The address is kept as separate parts from Homeno through Postcode and is never joined here.
     * Of these parts, only Moo, Village, Soi and Road are routed through Utils.ConvertToString,
     * and only when they are set through their setters.
     */
    private String Homeno;
    private String Moo;
    private String Village;
    private String Soi;
    private String Road;
    private String Tambol;
    private String Amphur;
    private String Province;
    private String Postcode;
    /**
     * Latitude and Longitude are strings, so any parsing into numbers, and any check that they
     * fall in a valid range, is left to whoever reads them.
     */
    private String Latitude;
    private String Longitude;
    private String Profession;
    private String Occupation;
    private String Revenue;
    private String Issue;
    private String ImageProfile;
    /**
     * RegisterDate, ModifyDate and ConfirmDate are strings with no format enforced. Comparing them
     * as strings orders them correctly only if every writer uses the same sortable format.
     */
    private String RegisterDate;
    private String ModifyDate;
    private String ModifyBy;
    private String ConfirmDate;
    private String ConfirmBy;
    private String FarmerStatus;
    private String Status;
    private String IsDead;
    private String IsCancel;
    /**
     * offlineMode is the only field in lower camel case. Its accessors, getofflineMode and
     * setofflineMode, keep that lowercase o rather than following the capitalised pattern of the
     * other accessors.
     */
    private String offlineMode;

    /**
     * Leaves all 44 fields null. Any reader that cannot handle null needs the relevant setters
     * called first.
     */
    public FarmerProfile() {
    }

    /**
     * The parameters are positional, all String, and in field declaration order. A value placed in
     * the wrong slot compiles and lands in the wrong field: passing lastname where firstname
     * belongs, for example, stores the surname in Firstname.
     */
    public FarmerProfile(
            String farmerId,
            String citizenId,
            String taxId,
            String homeId,
            String isCompany,
            String isAgency,
            String farmerType,
            String farmerType_desc,
            String companyType,
            String companyType_desc,
            String title,
            String firstname,
            String lastname,
            String birthday,
            String phone,
            String mobile,
            String email,
            String gender,
            String homeno,
            String moo,
            String village,
            String soi,
            String road,
            String tambol,
            String amphur,
            String province,
            String postcode,
            String latitude,
            String longitude,
            String profession,
            String occupation,
            String revenue,
            String issue,
            String imageProfile,
            String registerDate,
            String modifyDate,
            String modifyBy,
            String confirmDate,
            String confirmBy,
            String farmerStatus,
            String status,
            String isDead,
            String isCancel,
            String offlineMode) {
        this.FarmerId = farmerId;
        this.CitizenId = citizenId;
        this.TaxId = taxId;
        this.HomeId = homeId;
        this.IsCompany = isCompany;
        this.IsAgency = isAgency;
        this.FarmerType = farmerType;
        this.FarmerType_desc = farmerType_desc;
        this.CompanyType = companyType;
        this.CompanyType_desc = companyType_desc;
        this.Title = title;
        this.Firstname = firstname;
        this.Lastname = lastname;
        this.Birthday = birthday;
        this.Phone = phone;
        this.Mobile = mobile;
        this.Email = email;
        this.Gender = gender;
        this.Homeno = homeno;
        this.Moo = moo;
        this.Village = village;
        this.Soi = soi;
        this.Road = road;
        this.Tambol = tambol;
        this.Amphur = amphur;
        this.Province = province;
        this.Postcode = postcode;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.Profession = profession;
        this.Occupation = occupation;
        this.Revenue = revenue;
        this.Issue = issue;
        this.ImageProfile = imageProfile;
        this.RegisterDate = registerDate;
        this.ModifyDate = modifyDate;
        this.ModifyBy = modifyBy;
        this.ConfirmDate = confirmDate;
        this.ConfirmBy = confirmBy;
        this.FarmerStatus = farmerStatus;
        this.Status = status;
        this.IsDead = isDead;
        this.IsCancel = isCancel;
        // This constructor stores moo, village, soi and road exactly as passed, with no
        // Utils.ConvertToString step. The same four inputs can therefore end up stored differently
        // depending on whether the object was built here or filled through the setters.
        this.offlineMode = offlineMode;

    }



    /**
     * Each getter returns the stored reference directly, with no default. A field never set
     * returns null.
     */
    public String getFarmerId() {
        return FarmerId;
    }

    public String getCitizenId() {
        return CitizenId;
    }

    public String getTaxId() {
        return TaxId;
    }

    public String getHomeId() {
        return HomeId;
    }

    public String getIsCompany() {
        return IsCompany;
    }

    public String getIsAgency() {
        return IsAgency;
    }

    public String getFarmerType() {
        return FarmerType;
    }

    public String getFarmerType_desc() {
        return FarmerType_desc;
    }

    public String getCompanyType() {
        return CompanyType;
    }

    public String getCompanyType_desc() {
        return CompanyType_desc;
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

    public String getPhone() {
        return Phone;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public String getGender() {
        return Gender;
    }

    public String getHomeno() {
        return Homeno;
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

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getProfession() {
        return Profession;
    }

    public String getOccupation() {
        return Occupation;
    }

    public String getRevenue() {
        return Revenue;
    }

    public String getIssue() {
        return Issue;
    }

    public String getImageProfile() {
        return ImageProfile;
    }

    public String getRegisterDate() {
        return RegisterDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public String getConfirmDate() {
        return ConfirmDate;
    }

    public String getConfirmBy() {
        return ConfirmBy;
    }

    public String getFarmerStatus() {
        return FarmerStatus;
    }

    public String getStatus() {
        return Status;
    }

    public String getIsDead() {
        return IsDead;
    }

    public String getIsCancel() {
        return IsCancel;
    }

    /**
     * The lowercase o matches the field name, so code that looks up an accessor named
     * getOfflineMode with a capital O will not find this one.
     */
    public String getofflineMode() {
        return offlineMode;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }

    public void setCitizenId(String citizenId) {
        CitizenId = citizenId;
    }

    public void setTaxId(String taxId) {
        TaxId = taxId;
    }

    public void setHomeId(String homeId) {
        HomeId = homeId;
    }

    public void setIsCompany(String isCompany) {
        IsCompany = isCompany;
    }

    public void setIsAgency(String isAgency) {
        IsAgency = isAgency;
    }

    public void setFarmerType(String farmerType) {
        FarmerType = farmerType;
    }

    public void setFarmerType_desc(String farmerType_desc) {
        FarmerType_desc = farmerType_desc;
    }

    public void setCompanyType(String companyType) {
        CompanyType = companyType;
    }

    public void setCompanyType_desc(String companyType_desc) {
        CompanyType_desc = companyType_desc;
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

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setHomeno(String homeno) {
        Homeno = homeno;
    }

    /**
     * This is the first of four setters, with setVillage, setSoi and setRoad, that store the
     * result of Utils.ConvertToString rather than the argument itself. The matching getter may
     * therefore not return exactly the string that was passed in.
     */
    public void setMoo(String moo) {
        Moo = Utils.ConvertToString(moo);
    }

    public void setVillage(String village) {
        Village = Utils.ConvertToString(village);
    }

    public void setSoi(String soi) {
        Soi = Utils.ConvertToString(soi);
    }

    public void setRoad(String road) {
        Road = Utils.ConvertToString(road);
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

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public void setOccupation(String occupation) {
        Occupation = occupation;
    }

    public void setRevenue(String revenue) {
        Revenue = revenue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public void setImageProfile(String imageProfile) {
        ImageProfile = imageProfile;
    }

    public void setRegisterDate(String registerDate) {
        RegisterDate = registerDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }

    public void setConfirmDate(String confirmDate) {
        ConfirmDate = confirmDate;
    }

    public void setConfirmBy(String confirmBy) {
        ConfirmBy = confirmBy;
    }

    public void setFarmerStatus(String farmerStatus) {
        FarmerStatus = farmerStatus;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setIsDead(String isDead) {
        IsDead = isDead;
    }

    public void setIsCancel(String isCancel) {
        IsCancel = isCancel;
    }

    /**
     * This uses this. because the parameter has exactly the same name as the field; without it the
     * assignment would only change the parameter.
     */
    public void setofflineMode(String offlineMode) {
        this.offlineMode = offlineMode;
    }
}
