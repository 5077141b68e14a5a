// STAND-IN for the Thai ID card reader device: no reader exists on this host. It answers reads with
// what a card in the reader holds, taken from the card file a tester puts on the device's storage.
package cardreader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The card file is {@code <storage>/thai_id_card.txt}, UTF-8 text, one {@code FIELD=value} line per field:
 * CID (13 digits), INFO (Thai name, then English name, each "#"-separated and padded to 100 characters,
 * birthday yyyyMMdd, sex, house id), ADDRESS ("#"-separated house no, moo, soi, road, other, tambol, amphur,
 * province) and ISSUE_EXPIRE (issue and expiry dates, yyyyMMdd each). No file means no card in the reader.
 */
public class CardReader {

    public static final String CARD_FILE = "thai_id_card.txt";
    public static final String CID = "CID", INFO = "INFO", ADDRESS = "ADDRESS", ISSUE_EXPIRE = "ISSUE_EXPIRE";

    private final Map<String, String> card = new HashMap<String, String>();

    /** The reader holding the card found in storage, or null when there is no card. */
    public static CardReader connect(File storage) throws IOException {
        File file = new File(storage, CARD_FILE);
        if (!file.isFile()) {
            return null;
        }
        CardReader reader = new CardReader();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                reader.card.put(line.substring(0, eq).trim(), line.substring(eq + 1));
            }
        }
        return reader;
    }

    /** The field's bytes as the card stores them (TIS-620), followed by the status bytes 0x90 0x00. */
    public byte[] read(String field) {
        String value = card.containsKey(field) ? card.get(field) : "";
        byte[] data = value.getBytes(Charset.forName("TIS-620"));
        byte[] answer = Arrays.copyOf(data, data.length + 2);
        answer[data.length] = (byte) 0x90;
        return answer;
    }
}
