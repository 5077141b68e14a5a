/*
 * Names of service operations as string constants. SettingActivity uses CHECKDATA as its operation
 * name and appends UserProfile to its SOAP action.
 */
package th.go.welvemex.mobilesurvey.common;

public class ServiceUrl {
    public static final String SYNCDATA            = "sync";
    public static final String ONLINEDATA          = "online";
    public static final String CHECKDATA           = "checkupdate";
    public static final String PROVINCEGROUPDATA   = "provincegroup";
    public static final String DLDGROUPDATA        = "dldgroup";
    public static final String UserProfile         = "account";
    public static final String FARMIMAGE           = "farmimage";
    public static final String FARMERIMAGE         = "farmerimage";
}
