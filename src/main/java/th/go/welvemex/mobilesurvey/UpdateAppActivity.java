/*
 * An AsyncTask, not an Activity. Call setContext before execute, because onPostExecute starts the
 * installer through it. doInBackground runs on a worker thread and writes the body fetched from
 * url[0] to Download/update.apk on external storage. It returns the file, or null on any failure.
 * onPostExecute then runs on the UI thread and opens the file with the Android package MIME type.
 */
package th.go.welvemex.mobilesurvey;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import th.go.welvemex.mobilesurvey.common.Utils;

/** Downloads the update package from the given url into the device storage and opens the installer on it. */
public class UpdateAppActivity extends AsyncTask<String, Void, File> {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected File doInBackground(String... url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url[0]).openConnection();
            File dir = new File(Environment.getExternalStorageDirectory(), "Download");
            dir.mkdirs();
            // The file name is fixed, so each download overwrites the previous one.
            File apk = new File(dir, "update.apk");
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(apk);
            Utils.copyFile(in, out);
            out.close();
            in.close();
            conn.disconnect();
            return apk;
        } catch (Exception e) {
            e.printStackTrace();
            // A null result makes onPostExecute return without starting anything, so the user sees
            // no error.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File apk) {
        if (apk == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // This flag lets the installer start even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
