package th.go.welvemex.mobilesurvey;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import surveyserver.SurveyServer;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;

/**
 * What the phone and its user give the app: the server stand-in's address in the setting, the permissions a user
 * grants, a SIM; opening the launcher and letting the first-run install run. Used by the tests and by AppStart.
 */
public final class AppHost {

    public static final String IMSI = "520031234567890";

    public static SurveyServer server() throws IOException {
        SurveyServer server = SurveyServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        AppSettingDao appSettingDao = new AppSettingDao(context);
        AppSetting appSetting = appSettingDao.getAppSetting();
        appSetting.setAPI_URL(server.url());
        appSettingDao.saveAppSetting(appSetting);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        shadowOf(context.getSystemService(TelephonyManager.class)).setSubscriberId(IMSI);
        return server;
    }

    /** Wi-Fi locks the app holds now. */
    public static int wifiLocks() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).getActiveLockCount();
    }

    /** Runs the main looper, as the phone does, until the app's background work has made done true (30 s at most). */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app's background work did not finish in 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the screen; returns the class name of the screen it opens. */
    public static String opens(Activity screen, View view) {
        view.performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the app from the launcher; when it opens the first-run install, lets it run and returns the page it reopens. */
    public static FirstPageActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        FirstPageActivity first = Robolectric.buildActivity(FirstPageActivity.class, launch).setup().get();
        Intent next = shadowOf(first).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(InitialActivity.class.getName())) {
            return first;
        }
        InitialActivity install = Robolectric.buildActivity(InitialActivity.class, next).setup().get();
        waitUntil(install::isFinishing);
        return Robolectric.buildActivity(FirstPageActivity.class, shadowOf(install).getNextStartedActivity()).setup().get();
    }
}
