/*
 * Slices fixed-position strings and '#'-separated strings into separate values, and getLongDetail
 * joins them back into one '|'-delimited line. setCitizenid, setInfo, setAddress and
 * setIssue_Expire must all run before getLongDetail, because it calls every getter and each getter
 * cuts a stored string without checks. In the setInfo value, characters 0-99 and 100-199 are split
 * into two name arrays, and characters 200-219 hold three more fixed-width fields.
 */
package th.go.welvemex.mobilesurvey.entity;

public class SmartCardDetail {

    private String Citizenid;
    private String _address;
    private String[] _th_personal;
    private String[] _en_personal;
    private String _issue_expire;
    private String _personal;

    private String Issue;
    private String Expire;

    public void setCitizenid(String Citizenid) {
        this.Citizenid = Citizenid;
    }

    public void setIssue(String Issue) {
        this.Issue = Issue;
    }

    public void setExpire(String Expire) {
        this.Expire = Expire;
    }

    //getter ข้อมูลส่วนตัว
    public String getCitizenid() {
        String pid = "";
        // Keeps only the first 13 characters, so a 15-character value yields its first 13, and a
        // shorter value passes through unchanged.
        if(Citizenid.length()>13){
            pid = Citizenid.substring(0,13);
        }else{
            pid = Citizenid;
        }
        return pid;
    }

    public String getBirthday() {
        // Reads the eight characters at offsets 200-207 of the setInfo value. getSex takes offset
        // 208 and getHomeID takes offsets 209-219, so that value needs at least 220 characters.
        return _personal.substring(200,208);
    }

    public  String getSex() {
        return _personal.substring(208,209);
    }

    public String getHomeID() {
        return _personal.substring(209,220);
    }

    public String getTh_Prefix(){
        return _th_personal[0].trim();
    }

    public String getTh_Firstname(){
        return _th_personal[1].trim();
    }
    public String getTh_Lastname(){
        // Index 2 of the split is skipped, and the last name is taken from the fourth
        // '#'-separated part.
        return  _th_personal[3].trim();
    }
    public String getEn_Prefix(){
        return _en_personal[0].trim();
    }

    public String getEn_Firstname(){
        return _en_personal[1].trim();
    }
    public String getEn_Lastname(){
        return  _en_personal[3].trim();
    }

    //getter ข้อมูลที่อยู่
    public String getaddrHomeno(){
        // Each address getter splits the address on '#' again and picks a fixed index from 0 to 7,
        // so the address must hold at least eight parts.
        return _address.split("#")[0].trim();
    }
    public String getaddrMoo(){
        return _address.split("#")[1].trim();
    }
    public String getaddrSoi(){
        return _address.split("#")[2].trim();
    }
    public String getaddrRoad(){
        return _address.split("#")[3].trim();
    }
    public String getaddrOther(){
        return _address.split("#")[4].trim();
    }
    public String getaddrTambol(){
        return _address.split("#")[5].trim();
    }
    public String getaddrAmphur(){
        return _address.split("#")[6].trim();
    }
    public String getaddrProvince(){
        return _address.split("#")[7].trim();
    }

    //getter ข้อมูลจาก smartcard
    public String getLongDetail(){

        // Joins 17 values with '|' in a fixed order that consumers must match. An empty value
        // becomes '-', so an empty Soi gives "...|-|...".
        return (ConvertToString(getCitizenid())+"|"+
                ConvertToString(getTh_Prefix())+"|"+
                ConvertToString(getTh_Firstname())+"|"+
                ConvertToString(getTh_Lastname())+"|"+
                ConvertToString(getaddrHomeno())+"|"+
                ConvertToString(getaddrMoo())+"|"+
                ConvertToString(getaddrSoi())+"|"+
                ConvertToString(getaddrRoad())+"|"+
                ConvertToString(getaddrOther())+"|"+
                ConvertToString(getaddrTambol())+"|"+
                ConvertToString(getaddrAmphur())+"|"+
                ConvertToString(getaddrProvince())+"|"+
                ConvertToString(getBirthday())+"|"+
                ConvertToString(getSex())+"|"+
                ConvertToString(getHomeID())+"|"+
                ConvertToString(getIssue())+"|"+
                ConvertToString(getExpire()));
    }

    private String ConvertToString(String strInput){
        if (strInput.equals("")){
            return "-";
        }else{
            return strInput;
        }
    }

    /**
     * _personal keeps the whole value for the later substring getters, while its first two
     * 100-character blocks are split once here.
     */
    public void setInfo(String value){
        _personal = value;
        _th_personal = _personal.substring(0,100).split("#");
        _en_personal = _personal.substring(100,200).split("#");
    }

    public void setAddress(String value){
        _address = value.trim();
    }

    public String getAddress(){
        return _address.replace("#"," ");
    }

    public void setIssue_Expire(String value){
        _issue_expire = value;
    }
    /**
     * Issue and expiry come from the value given to setIssue_Expire, eight characters each at
     * offsets 0-7 and 8-15, not from the Issue or Expire fields.
     */
    public String getIssue(){
        return _issue_expire.substring(0,8);
    }
    public String getExpire(){
        return _issue_expire.substring(8,16);
    }

}
