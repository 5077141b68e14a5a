/*
 * Holds eight string values, from Id to OrgId. They are filled by the full constructor or by
 * setters after the empty one, and getters return them unchanged.
 */
package th.go.welvemex.mobilesurvey.entity;

public class UserOrg {

    private String Id;
    private String UserId;
    private String AmphurId;
    private String AmphurName;
    private String ProvinceId;
    private String ProvinceName;
    private String RoleId;
    private String OrgId;

    /**
     * Leaves all fields null until setters run.
     */
    public UserOrg() {
    }

    public UserOrg(String id, String userId, String amphurId, String amphurName, String provinceId, String provinceName, String roleId, String orgId) {
        // These assignments need no this. because Java is case-sensitive: the field Id and the
        // parameter id differ. Renaming a parameter to exactly match its field would turn the line
        // into a self-assignment and leave the field null.
        Id = id;
        UserId = userId;
        AmphurId = amphurId;
        AmphurName = amphurName;
        ProvinceId = provinceId;
        ProvinceName = provinceName;
        RoleId = roleId;
        OrgId = orgId;
    }

    public String getId() {
        return Id;
    }

    public String getUserId() {
        return UserId;
    }

    public String getAmphurId() {
        return AmphurId;
    }

    public String getAmphurName() {
        return AmphurName;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    /**
     * RoleId and OrgId are stored as strings with no lookup against other objects, so nothing here
     * checks that they match anything.
     */
    public String getRoleId() {
        return RoleId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setAmphurId(String amphurId) {
        AmphurId = amphurId;
    }

    public void setAmphurName(String amphurName) {
        AmphurName = amphurName;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }
}
