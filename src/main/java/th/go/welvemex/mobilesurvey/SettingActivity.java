/*
 * Lets the user view and change the stored service URL, reload organize master data from numbered
 * JSON files on external storage, and ask the server whether a newer app version must be
 * installed. onCreate reads the single AppSetting row into the text fields and into SOAP_ADDRESS,
 * which the update check uses later. The reload runs in an AsyncTask that passes each file from
 * loadJSONFromAsset to saveOrganizeByJSONStr and collects the names of files that failed. The
 * update check takes a Wi-Fi lock and sends a RequestTask with this activity as listener;
 * onRequestCompleted then releases the lock and either starts a download or reports the result.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

import th.go.welvemex.mobilesurvey.common.AsyncActivity;
import th.go.welvemex.mobilesurvey.common.RequestTask;
import th.go.welvemex.mobilesurvey.common.ServiceUrl;
import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.Organize;

public class SettingActivity extends Activity implements AsyncActivity {

    Context context = this;
    public String TOKEN = "";

    public final String OPERATION_NAME = ServiceUrl.CHECKDATA;
    public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
    public final String SOAP_ACTION = "http://tempuri.org/" + ServiceUrl.UserProfile;
    /**
     * Base service address, set once in onCreate from the stored setting. The save button does not
     * refresh it, so CheckNewUpdate keeps using the address read when the activity was created.
     */
    public String SOAP_ADDRESS = "";

    ProgressDialog mProgressDialog;

    TextView txtIMEI;
    TextView txtURLServer;
    Button btnSaveSetting;
    Button btnUpdateMaster;
    Button btnBack;
    AppSettingDao appSettingDao;

    Button btnCheckUpdate;
    /**
     * Acquired in CheckNewUpdate and released in onRequestCompleted, so Wi-Fi stays up while the
     * request runs.
     */
    WifiManager.WifiLock wifiLock;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("กำลังดำเนินการ");

        txtIMEI = (TextView) findViewById(R.id.txtIMEI);
        txtURLServer = (TextView) findViewById(R.id.txtURLServer);
        appSettingDao = new AppSettingDao(this);

        AppSetting model = appSettingDao.getAppSetting();
        // txtIMEI displays the stored API token.
        txtIMEI.setText(model.getAPI_TOKEN());
        txtURLServer.setText(model.getAPI_URL());

        TOKEN = model.getAPI_TOKEN();
        SOAP_ADDRESS = model.getAPI_URL();

        btnSaveSetting = (Button) findViewById(R.id.btnSaveSetting);
        btnSaveSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the stored row so that its Id and token are kept and only the URL is
                // replaced.
                AppSetting s = appSettingDao.getAppSetting();
                s.setAPI_URL(txtURLServer.getText().toString());
                appSettingDao.saveAppSetting(s);
                Utils.alert(context, "บันทึกการตั้งค่าสำเร็จ");
            }
        });

        btnUpdateMaster = (Button) findViewById(R.id.btnUpdateMaster);
        btnUpdateMaster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressDialog.show();
                // the files are read and stored off the UI thread
                new AsyncTask<Void, Void, String>() {
                    protected String doInBackground(Void... params) {
                        String str = "";
                        String failed = "";

                        // clearData runs once, before any file is read, not once per file.
                        OrganizeDao dao = new OrganizeDao(context);
                        dao.clearData();

                        // Tries indices 0 to 79, that is all_organize_0.json through
                        // all_organize_79.json. For example, if files 3 and 12 fail, failed
                        // becomes " all_organize_3.json all_organize_12.json".
                        for (int i = 0; i < 80; i++) {
                            //Load JSON File
                            str = loadJSONFromAsset(i);

                            //Save organize by JSON; a file that is not there is skipped
                            if (str != null && !saveOrganizeByJSONStr(str))
                                failed += " all_organize_" + i + ".json";
                        }
                        return failed;
                    }

                    protected void onPostExecute(String failed) {
                        mProgressDialog.dismiss();
                        // An empty string means every file that was found was stored. Missing
                        // files never appear in this list.
                        if (!failed.isEmpty())
                            Utils.alert(context, "นำเข้าข้อมูลไม่สำเร็จ:" + failed);
                    }
                }.execute();
            }
        });

        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        btnCheckUpdate = (Button) findViewById(R.id.btnCheckUpdate);
        btnCheckUpdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.checkConnection(context))
                    Utils.alert(context, getString(R.string.no_internet_connection));
                else
                    CheckNewUpdate();
            }
        });
    }

    /** Stores the organize rows of one file; false when a row could not be read or stored. */
    public boolean saveOrganizeByJSONStr(String str){
        JSONArray objOrganizes = null;
        // Any exception returns false, for example text that is not a JSON array or a row that
        // lacks one of the twelve keys. Rows saved before the bad row stay stored. A JSON null
        // value becomes the string "null" through toString.
        try {
            objOrganizes = new JSONArray(str);
            OrganizeDao dao = new OrganizeDao(context);
            for(int i = 0; i < objOrganizes.length(); i++){
                JSONObject objOrganize = objOrganizes.getJSONObject(i);
                Organize org = new Organize(
                        objOrganize.get("OrganizeID").toString(),
                        objOrganize.get("OrganizeLevelID").toString(),
                        objOrganize.get("OrgCode").toString(),
                        objOrganize.get("OrgName").toString(),
                        objOrganize.get("OrgNameEng").toString(),
                        objOrganize.get("OrgParentID").toString(),
                        objOrganize.get("OrgSaveUser").toString(),
                        objOrganize.get("OrgSaveDate").toString(),
                        objOrganize.get("VillageNo").toString(),
                        objOrganize.get("Zipcode").toString(),
                        objOrganize.get("Latitude").toString(),
                        objOrganize.get("Longitude").toString()
                );
                dao.saveOrganize(org);
            }
        }
        catch (Exception e){
            return false;
        }
        return true;
    }

    public String loadJSONFromAsset(int i) {
        String json = null;
        try {

            // The file path is built relative to the external storage root, as "DLD
            // Data/organize/all_organize_<i>.json".
            File myFile = new File(Environment.getExternalStorageDirectory(), "DLD Data/organize/all_organize_" + String.valueOf(i) + ".json");

            FileInputStream fIn = new FileInputStream(myFile);

            BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));
            String aDataRow = "";
            String aBuffer = "";


            // readLine strips line endings and the lines are joined with no separator, so "[{"
            // followed by "}]" becomes "[{}]". An empty file gives "", which the JSON parse then
            // rejects as a failure.
            while ((aDataRow = myReader.readLine()) != null) {
                    aBuffer += aDataRow;
            }
            json = aBuffer;
            myReader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            // Any IOException, including a missing file, returns null. The caller treats null as a
            // skipped file, not a failed one.
            return null;
        }
        return json;
    }

    private void CheckNewUpdate(){
        // The dialog is dismissed on both exits: below when Wi-Fi is absent, and in
        // onRequestCompleted otherwise.
        mProgressDialog.show();

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

            // WIFI_MODE_FULL keeps the Wi-Fi radio active until onRequestCompleted releases the
            // lock.
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "MyWifiLock");
            wifiLock.acquire();
        } else {
            mProgressDialog.dismiss();
            Utils.alert(context, "กรุณาเชื่อมต่อ Wifi");
            return;
        }

        RequestTask request = new RequestTask();
        request.setListener(this);
        // The argument order matches params[0..4] in RequestTask.doInBackground. "api/" is
        // appended directly to SOAP_ADDRESS with no separator added.
        request.execute(OPERATION_NAME, WSDL_TARGET_NAMESPACE, SOAP_ACTION, SOAP_ADDRESS + "api/", "version=" + getString(R.string.current_version));
    }

    @Override
    public void onRequestCompleted(String results, String _req_data) {
        // The lock is released before parsing, so it is freed even when the result fails to parse.
        wifiLock.release();
        try {
            JSONObject obj = new JSONObject(results);
            // get throws when mustUpdate is absent, and the catch then shows the exception
            // message. The comparison ignores case, so "true", "TRUE" and a boolean true all start
            // the download.
            if ((obj.get("mustUpdate") != null) && (obj.get("mustUpdate").toString().equalsIgnoreCase("true"))) {
                UpdateAppActivity atualizaApp = new UpdateAppActivity();
                atualizaApp.setContext(getApplicationContext());
                // The download address is SOAP_ADDRESS with "Home/Download" appended directly.
                atualizaApp.execute(new String[]{SOAP_ADDRESS + "Home/Download"});
            } else {
                Utils.alert(this, "ระบบของคุณทันสมัยแล้ว");
            }
        } catch (Exception jx) {
            Utils.alert(this, jx.getMessage());
        }
        mProgressDialog.dismiss();
    }
}
