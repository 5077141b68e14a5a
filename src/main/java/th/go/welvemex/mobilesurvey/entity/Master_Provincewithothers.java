/*
 * Pairs a province id with its name as plain strings, set through the two-argument constructor or
 * the setters. Nothing is validated, and the empty constructor leaves both fields null.
 */
package th.go.welvemex.mobilesurvey.entity;

public class Master_Provincewithothers {
    private String ProvinceID;
    private String Province_name;

    public Master_Provincewithothers(){

    }

    public Master_Provincewithothers(String provinceID, String province_name) {
        ProvinceID = provinceID;
        Province_name = province_name;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public void setProvince_name(String province_name) {
        Province_name = province_name;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public String getProvince_name() {
        return Province_name;
    }
}
