package th.go.welvemex.mobilesurvey.telephone;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The subscriber id (IMSI) of the phone's first SIM, which the app sends as its API token. */
public class TelephonyInfo {

    private static TelephonyInfo telephonyInfo;
    private String imsiSIM1;

    private TelephonyInfo() {
    }

    public static TelephonyInfo getInstance(Context context) {
        if (telephonyInfo == null) {
            telephonyInfo = new TelephonyInfo();
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            telephonyInfo.imsiSIM1 = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            telephonyInfo.imsiSIM1 = null;
        }
        return telephonyInfo;
    }

    public String getImsiSIM1() {
        return imsiSIM1;
    }
}
