/*
 * Opens the card-reading screen with ForSearch set to "true" and nothing to read, and checks that
 * it shows the no-card message, stays open and leaves the SMARTCARDDATA preferences empty.
 */
package th.go.welvemex.mobilesurvey.smartcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import th.go.welvemex.mobilesurvey.R;

@RunWith(RobolectricTestRunner.class)
public class ReadSmartCardActivityTest {

    @Test
    public void noCardInTheReaderSaysSoAndWritesNothing() {
        Intent intent = new Intent().putExtra("ForSearch", "true");
        ReadSmartCardActivity activity = Robolectric.buildActivity(ReadSmartCardActivity.class, intent).setup().get();

        assertEquals("ไม่พบบัตรประชาชนหรือเครื่องอ่านบัตร",
                ((TextView) activity.findViewById(R.id.txtMessage)).getText().toString());
        assertFalse(activity.isFinishing());
        // Mode 0 is Context.MODE_PRIVATE.
        assertTrue(activity.getSharedPreferences("SMARTCARDDATA", 0).getAll().isEmpty());
    }
}
