/*
 * Holds a person's identifying, contact and address details along with a farmerId, an id, an image
 * reference and a status, all as strings. It is filled either positionally through the 22-argument
 * constructor or through setters after the empty constructor, then read back through getters. No
 * value is checked or converted on the way in or out.
 */
package th.go.welvemex.mobilesurvey.entity;

public class Informant {
    /**
     * Id and Status are capitalised while every other field is not. For that reason the
     * constructor and setters assign those two without this., whereas the lowercase fields need
     * this. because their parameters share their exact names.
     */
    private String Id;
    private String farmerId;
    private String citizenId;
    private String title;
    private String firstname;
    private String lastname;
    private String birthday;
    private String phone;
    private String mobile;
    private String email;
    private String gender;
    private String homeno;
    private String moo;
    private String village;
    private String soi;
    private String road;
    private String tambol;
    private String amphur;
    private String province;
    private String postcode;
    private String imageProfile;
    private String Status;

    /**
     * Leaves every field null until the constructor arguments or setters supply values.
     */
    public Informant(){

    }

    /**
     * The parameters follow field declaration order and are all String, so an argument in the
     * wrong place compiles and lands in the wrong field. Unlike the FarmerProfile setters for moo,
     * village, soi and road, nothing here passes through Utils.ConvertToString; every value is
     * stored exactly as given.
     */
    public Informant(
        String id,
        String farmerId,
        String citizenId,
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
        String imageProfile,
        String status) {
        Id = id;
        this.farmerId = farmerId;
        this.citizenId = citizenId;
        this.title = title;
        this.firstname = firstname;
        this.lastname = lastname;
        this.birthday = birthday;
        this.phone = phone;
        this.mobile = mobile;
        this.email = email;
        this.gender = gender;
        this.homeno = homeno;
        this.moo = moo;
        this.village = village;
        this.soi = soi;
        this.road = road;
        this.tambol = tambol;
        this.amphur = amphur;
        this.province = province;
        this.postcode = postcode;
        this.imageProfile = imageProfile;
        Status = status;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Apart from those for Id and Status, each accessor keeps the field name unchanged after get
     * or set, as in setfarmerId and getfarmerId. Any code that finds these methods by name must
     * use that exact casing.
     */
    public void setfarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public void setcitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public void setfirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setlastname(String lastname) {
        this.lastname = lastname;
    }

    public void setbirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setphone(String phone) {
        this.phone = phone;
    }

    public void setmobile(String mobile) {
        this.mobile = mobile;
    }

    public void setemail(String email) {
        this.email = email;
    }

    public void setgender(String gender) {
        this.gender = gender;
    }

    public void sethomeno(String homeno) {
        this.homeno = homeno;
    }

    public void setmoo(String moo) {
        this.moo = moo;
    }

    public void setvillage(String village) {
        this.village = village;
    }

    public void setsoi(String soi) {
        this.soi = soi;
    }

    public void setroad(String road) {
        this.road = road;
    }

    public void settambol(String tambol) {
        this.tambol = tambol;
    }

    public void setamphur(String amphur) {
        this.amphur = amphur;
    }

    public void setprovince(String province) {
        this.province = province;
    }


    public void setpostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setimageProfile(String imageProfile) {
        this.imageProfile = imageProfile;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Getters return the stored reference as is. Fields never assigned come back as null, not as
     * empty strings.
     */
    public String getId() {
        return Id;
    }

    public String getfarmerId() {
        return farmerId;
    }

    public String getcitizenId() {
        return citizenId;
    }

    public String gettitle() {
        return title;
    }

    public String getfirstname() {
        return firstname;
    }

    public String getlastname() {
        return lastname;
    }

    public String getbirthday() {
        return birthday;
    }

    public String getphone() {
        return phone;
    }

    public String getmobile() {
        return mobile;
    }

    public String getemail() {
        return email;
    }

    public String getgender() {
        return gender;
    }

    public String gethomeno() {
        return homeno;
    }

    public String getmoo() {
        return moo;
    }

    public String getvillage() {
        return village;
    }

    public String getsoi() {
        return soi;
    }

    public String getroad() {
        return road;
    }

    public String gettambol() {
        return tambol;
    }

    public String getamphur() {
        return amphur;
    }

    public String getprovince() {
        return province;
    }

    public String getpostcode() {
        return postcode;
    }

    public String getimageProfile() {
        return imageProfile;
    }

    public String getStatus() {
        return Status;
    }
}
