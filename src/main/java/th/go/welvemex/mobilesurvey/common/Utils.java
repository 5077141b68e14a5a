/*
 * Shared helpers for the app: HTTP POSTs to the server, an alert dialog, a connectivity check,
 * bitmap decoding, formatting of citizen ids, titles and dates, stream copying, zip extraction and
 * reading a text file. Both request methods go through post, which does the HTTP exchange and
 * moves it off the main thread when called from there, reading the reply with copyFile. The date
 * converters chain: ConvertToDateFormat builds on ConvertToDateFormat3, which first normalises its
 * input through ConvertToString. No state is kept, and every method except the two request methods
 * is static.
 */
package th.go.welvemex.mobilesurvey.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils {

    public Utils() {
    }

    /**
     * POSTs data (k=v&k=v, sent as the caller built it) to soapAddress + operationName. Returns the
     * reply body, or "" on any failure. namespace and soapAction are not used.
     */
    public String SendRequest(String operationName, String namespace, String soapAction, String soapAddress, String data) {
        try {
            // A non-2xx status, a timeout and a connection error all end in the catch, so the
            // caller gets "" both for an empty reply body and for any failure.
            return post(soapAddress + operationName, data, "application/x-www-form-urlencoded");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** POSTs a JSON body to soapAddress + operationName; throws on a failed connection or a non-2xx reply. */
    public String SendPostData(String operationName, String namespace, String soapAction, String soapAddress, String json) throws Exception {
        // Because post unwraps the worker's ExecutionException, the caller sees the same exception
        // types whether or not it runs on the main thread.
        return post(soapAddress + operationName, json, "application/json; charset=utf-8");
    }

    // Network calls are not allowed on the UI thread, so a call from there runs on a worker and waits for it.
    private static String post(final String url, final String body, final String contentType) throws Exception {
        Callable<String> call = new Callable<String>() {
            public String call() throws IOException {
                // The address is joined exactly as given, so soapAddress must already end with
                // whatever separator the operation name needs.
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // Waits up to 15 s to connect and 60 s for data; running out throws a
                    // SocketTimeoutException, an IOException handled like any other failure.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(60000);
                    conn.setRequestProperty("Content-Type", contentType);
                    // The body is encoded as UTF-8 whatever the device's default charset, and the
                    // stream is closed before asking for the status.
                    OutputStream os = conn.getOutputStream();
                    os.write(body.getBytes("UTF-8"));
                    os.close();
                    int status = conn.getResponseCode();
                    // Only 200 to 299 pass: a 204 with no body returns "", while a 301 or a 500
                    // throws.
                    if (status < 200 || status > 299) {
                        throw new IOException("HTTP " + status + " from " + url);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The whole reply is held in memory and decoded as UTF-8, whatever charset the
                    // server declares.
                    copyFile(conn.getInputStream(), out);
                    return out.toString("UTF-8");
                } finally {
                    // Runs on success and on every throw, including the status check above, so the
                    // connection is always released.
                    conn.disconnect();
                }
            }
        };
        // Any thread other than the main one, including a thread with no looper, runs the request
        // directly on itself.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return call.call();
        }
        // From the main thread, a new thread does the work while get blocks the main thread until
        // it finishes, so the caller still receives the result directly.
        FutureTask<String> task = new FutureTask<String>(call);
        new Thread(task).start();
        try {
            return task.get();
        } catch (ExecutionException e) {
            // Rethrows the worker's own exception instead of the wrapper.
            throw (Exception) e.getCause();
        }
    }

    public static void alert(Context context, String message) {
        // show returns at once; the dialog does not block the caller, and its single neutral OK
        // button only dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("แจ้งเตือน");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public static boolean checkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network give false; true means a
        // network is connected, not that the server can be reached.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Bitmap ConvertStringToBitmap(String base64) {
        try {
            // DEFAULT accepts line breaks in the text. Malformed or null input throws and ends as
            // null, and decodeByteArray itself returns null for bytes that are not an image.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** The picture behind a content URI, read through the content resolver that every picker serves; null when it cannot be read. */
    public static Bitmap ConvertUriToBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        // The stream is closed by try-with-resources. Options may be null, and with
        // inJustDecodeBounds set the result is null while only options gets filled.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 13 digits become X-XXXX-XXXXX-XX-X; anything else comes back unchanged. */
    public static String ConvertToCitizenFormat(String citizenId) {
        if (citizenId == null || !citizenId.matches("\\d{13}")) {
            return citizenId;
        }
        // For example, 1234567890123 splits at 1, 5, 10 and 12 into 1-2345-67890-12-3.
        return citizenId.substring(0, 1) + "-" + citizenId.substring(1, 5) + "-" + citizenId.substring(5, 10)
                + "-" + citizenId.substring(10, 12) + "-" + citizenId.substring(12);
    }

    public static String ConvertToTitleName(String title) {
        // Codes 1, 2 and 3 map to their Thai titles; any other code, null included, gives "".
        if ("1".equals(title)) return "นาย";
        if ("2".equals(title)) return "น.ส.";
        if ("3".equals(title)) return "นาง";
        return "";
    }

    /** A card date yyyyMMdd becomes yyyy-MM-dd, the year as it is. */
    public static String ConvertToDateFormatDB(String date) {
        if (date == null || date.length() < 8) {
            return date;
        }
        // For example, 25400115 gives 2540-01-15. Characters after the eighth are dropped, and
        // null or shorter input comes back unchanged.
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /** A stored yyyy-MM-ddTHH:mm:ss becomes dd/MM/yyyy HH:mm; anything shorter comes back as it is. */
    public static String ConvertToDateFormat(String date) {
        if (date == null || date.length() < 16) {
            return ConvertToDateFormat3(date);
        }
        // After the T at index 10, indexes 11 to 15 hold HH:mm; the seconds are dropped.
        return ConvertToDateFormat3(date) + " " + date.substring(11, 16);
    }

    /** A stored yyyy-MM-dd... becomes dd/MM/yyyy; "null", "" and other text come back as "" or unchanged. */
    public static String ConvertToDateFormat3(String date) {
        // Normalising first makes null and "null" become "", which fails the pattern and is
        // returned as "".
        date = ConvertToString(date);
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return date;
        }
        // Takes day from 8 to 10, month from 5 to 7 and year from 0 to 4; anything after the day
        // is ignored.
        return date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4);
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // Pinning the US locale and a Gregorian calendar keeps ASCII digits and a Gregorian year
        // even when the device default uses another calendar. The time is local and carries no
        // zone.
        format.setCalendar(new GregorianCalendar(Locale.US));
        return format.format(new Date());
    }

    public static String getCurrentDateTime2() {
        // Contains no colons or slashes, so it can sit inside a file name.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    public static String ConvertToString(String value) {
        // The literal text "null" counts as absent as well.
        return value == null || value.equals("null") ? "" : value;
    }

    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies until end of stream; neither stream is closed here, so the caller still owns
        // both.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static void freeMemory() {
        // Runs pending finalizers and then asks for collection; the runtime may treat gc only as a
        // hint.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

	/**
	 * Extracts every file entry into destinationDirectory, keeping its path. It returns false only
	 * when opening or reading the archive's entry list fails; a failure on one entry is printed
	 * and the rest still run.
	 */
	public static boolean SuperFastUnzip(String inputZipFile, String destinationDirectory) {
        try {
                int BUFFER = 2048;
                List<String> zipFiles = new ArrayList<String>();
                
                File sourceZipFile = new File(inputZipFile);
                File unzipDestinationDirectory = new File(destinationDirectory);
                // mkdir makes only the last level and its result is ignored; the mkdirs call for
                // each entry's parent below creates the whole chain anyway.
                unzipDestinationDirectory.mkdir();

                ZipFile zipFile;

                // Open Zip file for reading
                zipFile = new ZipFile(sourceZipFile, ZipFile.OPEN_READ);

                // Create an enumeration of the entries in the zip file
                Enumeration<?> zipFileEntries = zipFile.entries();

                // Process each entry
                while (zipFileEntries.hasMoreElements())
                        {
                        // grab a zip file entry
                        ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
                        String currentEntry = entry.getName();
                        File destFile = new File(unzipDestinationDirectory, currentEntry);

                        // Nested archives are written out like any other entry; their paths are
                        // collected but they are not opened here.
                        if (currentEntry.endsWith(".zip"))
                                {
                                // found a nested zip file, remember its path
                                zipFiles.add(destFile.getAbsolutePath());
                                }

                        // For a directory entry only its parent is made here; the directory itself
                        // appears once a file inside it is written.
                        File destinationParent = destFile.getParentFile();

                        // create the parent directory structure if needed
                        destinationParent.mkdirs();

                        // Keeping the try inside the loop lets one failing entry be skipped
                        // without stopping the extraction.
                        try
                                {
                                if (!entry.isDirectory())
                                        {
                                        BufferedInputStream is = new BufferedInputStream(zipFile
                                                        .getInputStream(entry));
                                        int currentByte;
                                        // establish buffer for writing file
                                        byte data[] = new byte[BUFFER];

                                        // write the current file to disk
                                        FileOutputStream fos = new FileOutputStream(destFile);
                                        BufferedOutputStream dest = new BufferedOutputStream(fos,
                                                        BUFFER);

                                        // read and write until last byte is encountered
                                        while ((currentByte = is.read(data, 0, BUFFER)) != -1) {
                                                dest.write(data, 0, currentByte);
                                        }
                                        // Flushing and closing the buffered stream writes the last
                                        // partial buffer and also closes the FileOutputStream
                                        // under it.
                                        dest.flush();
                                        dest.close();
                                        is.close();
                                        }

                                }
                        catch (IOException ioe)
                                {
                                ioe.printStackTrace();
                                }
                        }

                // Releases the archive; reached only when every step outside the per-entry try
                // succeeded.
                zipFile.close();

                }
        catch (IOException e)
                {
                e.printStackTrace();
                return false;
                }

        return true;
	}

	/**
	 * Reads a file-system path, not an app asset, with the platform default charset. Lines are
	 * joined with no separator, so the result has no line breaks, and a missing or unreadable file
	 * gives null.
	 */
	public static String loadJSONFromAsset(String filePath) {
	    String json = null;
	    try {
	        File myFile = new File(filePath);	         
	        FileInputStream fIn = new FileInputStream(myFile);
	        BufferedReader myReader = new BufferedReader(
	                new InputStreamReader(fIn));
	        String aDataRow = "";
	        String aBuffer = "";
	        while ((aDataRow = myReader.readLine()) != null) {
	            aBuffer += aDataRow;
	        }
	        myReader.close();
	        json = aBuffer;

	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return null;
	    }
	    return json;
	}
}
