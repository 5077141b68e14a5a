/*
 * Tests the Utils helpers: HTTP posting against a com.sun HttpServer started on a free local port
 * before each test, the text and date formatters, and the unzip, JSON-file and Base64 image
 * helpers. The server keeps the last request body in received and answers with JSON echoing the
 * request path, so a test sees both what was sent and what came back.
 */
package th.go.welvemex.mobilesurvey.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private HttpServer server;
    private String received;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            InputStream in = exchange.getRequestBody();
            received = new String(in.readAllBytes(), "UTF-8");
            // A path ending in "broken" gets status 500 with the same success-true body, so the
            // failure tests show the helpers go by the status, not the body.
            int status = exchange.getRequestURI().getPath().endsWith("broken") ? 500 : 200;
            byte[] reply = ("{\"success\":true,\"echo\":\"" + exchange.getRequestURI().getPath() + "\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(status, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void sendRequestPostsTheBodyAsBuiltAndReturnsTheReply() {
        // Called on the test's main thread, as several screens call it.
        String reply = new Utils().SendRequest("account", "", "", url, "username=a b&password=x=y");
        // The body, with a space and a second "=", arrives unchanged: SendRequest sends it as
        // given, without URL-encoding.
        assertEquals("username=a b&password=x=y", received);
        assertEquals("{\"success\":true,\"echo\":\"/api/account\"}", reply);
    }

    @Test
    public void sendRequestGivesEmptyTextOnFailureAndSendPostDataThrows() throws Exception {
        // SendRequest turns both a 500 reply and a refused connection on port 1 into empty text,
        // while SendPostData throws for both.
        assertEquals("", new Utils().SendRequest("broken", "", "", url, "a=1"));
        assertEquals("", new Utils().SendRequest("sync", "", "", "http://127.0.0.1:1/api/", "a=1"));
        assertEquals("{\"success\":true,\"echo\":\"/api/sync\"}", new Utils().SendPostData("sync", "", "", url, "{\"a\":1}"));
        assertEquals("{\"a\":1}", received);
        try {
            new Utils().SendPostData("broken", "", "", url, "{}");
            fail("a 500 reply must throw");
        } catch (Exception expected) {
        }
        try {
            new Utils().SendPostData("sync", "", "", "http://127.0.0.1:1/api/", "{}");
            fail("a refused connection must throw");
        } catch (Exception expected) {
        }
    }

    @Test
    public void formatsIdsNamesAndDates() {
        // Thirteen digits are split 1-4-5-2-1, and a 12-digit id comes back unchanged.
        assertEquals("1-2345-67890-12-3", Utils.ConvertToCitizenFormat("1234567890123"));
        assertEquals("123456789012", Utils.ConvertToCitizenFormat("123456789012"));
        assertEquals("นาย", Utils.ConvertToTitleName("1"));
        assertEquals("น.ส.", Utils.ConvertToTitleName("2"));
        assertEquals("นาง", Utils.ConvertToTitleName("3"));
        // The text "null" gives empty text instead of a title.
        assertEquals("", Utils.ConvertToTitleName("null"));
        // The digits yyyyMMdd are only regrouped with dashes; the year 2527 is kept as given, not
        // converted to another calendar.
        assertEquals("2527-04-10", Utils.ConvertToDateFormatDB("25270410"));
        assertEquals("10/04/1984", Utils.ConvertToDateFormat3("1984-04-10T00:00:00"));
        // ConvertToDateFormat keeps hours and minutes, while ConvertToDateFormat3 drops the time.
        assertEquals("10/04/1984 13:45", Utils.ConvertToDateFormat("1984-04-10T13:45:00"));
        assertEquals("", Utils.ConvertToDateFormat("null"));
        assertEquals("", Utils.ConvertToDateFormat3(""));
        // In the cases checked, a null reference, the text "null" and empty text all give empty
        // text.
        assertEquals("", Utils.ConvertToString(null));
        assertEquals("", Utils.ConvertToString("null"));
        assertTrue(Utils.getCurrentDateTime().matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}"));
        assertTrue(Utils.getCurrentDateTime2().matches("[0-9_]+"));
    }

    @Test
    public void unzipsAndReadsTheJsonFiles() throws Exception {
        File dir = Files.createTempDirectory("unzip").toFile();
        File zip = new File(dir, "organize.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("all_organize_0.json"));
            out.write("[\n{\"OrganizeID\":1}\n]".getBytes("UTF-8"));
        }
        assertTrue(Utils.SuperFastUnzip(zip.getPath(), dir + "/organize"));
        // The file content "[\n{...}\n]" comes back with its line breaks removed, and a missing
        // file gives null rather than an exception.
        assertEquals("[{\"OrganizeID\":1}]", Utils.loadJSONFromAsset(dir + "/organize/all_organize_0.json"));
        assertEquals(null, Utils.loadJSONFromAsset(dir + "/organize/missing.json"));
        // A missing archive gives false instead of throwing.
        assertTrue(!Utils.SuperFastUnzip(dir + "/missing.zip", dir + "/x"));
        assertNotNull(Utils.ConvertStringToBitmap(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
    }
}
