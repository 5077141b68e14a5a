/*
 * Does the whole read in onCreate. It connects to the reader, reads four card fields and decodes
 * each as TIS-620, the Thai single-byte charset. It then stores them in "SMARTCARDDATA" with the
 * "FromSmartCardPage" flag and the caller's "ForSearch" extra, and finishes. When no reader is
 * found or any step throws, the screen stays open with a message, and nothing is written unless
 * the failure comes after commit.
 */
package th.go.welvemex.mobilesurvey.smartcard;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import cardreader.CardReader;
import th.go.welvemex.mobilesurvey.R;
import th.go.welvemex.mobilesurvey.entity.SmartCardDetail;

/**
 * Reads the Thai ID card in the reader and hands its record to the screen that started it through the
 * "SMARTCARDDATA" preferences, which that screen reads in onResume.
 */
public class ReadSmartCardActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_smart_card);
		TextView txtMessage = (TextView) findViewById(R.id.txtMessage);
		try {
			// A null reader ends the read here: the screen only shows a message and saves nothing.
			CardReader reader = CardReader.connect(Environment.getExternalStorageDirectory());
			if (reader == null) {
				txtMessage.setText("ไม่พบบัตรประชาชนหรือเครื่องอ่านบัตร");
				return;
			}
			SmartCardDetail card = new SmartCardDetail();
			// An unsupported charset name would throw UnsupportedEncodingException, which the
			// catch below turns into the failure message.
			card.setCitizenid(new String(reader.read(CardReader.CID), "TIS-620"));
			card.setInfo(new String(reader.read(CardReader.INFO), "TIS-620"));
			card.setAddress(new String(reader.read(CardReader.ADDRESS), "TIS-620"));
			card.setIssue_Expire(new String(reader.read(CardReader.ISSUE_EXPIRE), "TIS-620"));

			SharedPreferences.Editor editor = getSharedPreferences("SMARTCARDDATA", MODE_PRIVATE).edit();
			editor.putString("FromSmartCardPage", "true");
			// The citizen id is stored exactly as read from the card, not passed through
			// ConvertToCitizenFormat.
			editor.putString("SearchByCardId", card.getCitizenid());
			editor.putString("SmartCardData", card.getLongDetail());
			// The starting screen's "ForSearch" extra is passed back unchanged; it is null when
			// the intent has no such extra.
			editor.putString("ForSearch", getIntent().getStringExtra("ForSearch"));
			editor.commit();
			finish();
		} catch (Exception e) {
			txtMessage.setText("อ่านข้อมูลจากบัตรไม่สำเร็จ");
		}
	}
}
