/*
 * Holds an integer request code constant; DETAILS is 1.
 */
package th.go.welvemex.mobilesurvey.common;

public class RequestCode {

    public static final int DETAILS = 1;

}
