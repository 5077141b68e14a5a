/*
 * Holds integer result codes: UPDATE_SUCCESS is 1 and DELETE_SUCCESS is 2.
 */
package th.go.welvemex.mobilesurvey.common;

public class ResultCode {

    public static final int UPDATE_SUCCESS = 1;
    public static final int DELETE_SUCCESS = 2;
}
