package th.go.welvemex.mobilesurvey;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import surveyserver.SurveyServer;
import th.go.welvemex.mobilesurvey.dao.AnimalPricesDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;

/**
 * The start command (README): `mvn -q -B test -Dtest=AppStart`. Starts the server stand-in on 127.0.0.1, opens the
 * app as a phone does and prints what its first screen shows. Not part of `mvn test` (no Test in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        SurveyServer server = AppHost.server();
        try {
            FirstPageActivity first = AppHost.start();
            StringBuilder screen = new StringBuilder();
            show(first.getWindow().getDecorView(), screen);
            System.out.println("\n==== " + first.getTitle() + " (server stand-in at " + server.url() + ")");
            System.out.println("installed: " + new OrganizeDao(RuntimeEnvironment.getApplication()).getAllProvince().size()
                    + " provinces, " + new AnimalPricesDao(RuntimeEnvironment.getApplication()).getAllAnimalPrices().size()
                    + " animal prices");
            System.out.println(screen + "====\n");
        } finally {
            server.stop();
        }
    }

    private static void show(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append("  [").append(view.getClass().getSimpleName()).append("] ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
