/*
 * Callback that receives a finished request's result and its sent data.
 */
package th.go.welvemex.mobilesurvey.common;

public interface AsyncActivity {

    public void onRequestCompleted(String results, String reqData);
}
