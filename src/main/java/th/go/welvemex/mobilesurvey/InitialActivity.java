/*
 * Runs the first-time data setup. onCreate reads the API address, the token and the first stored
 * user's credentials from local storage. With a network connection, DownloadFileFromURL saves the
 * organize zip to external storage. On success it starts InitAsyncTask, which unpacks the zip,
 * loads the numbered JSON files into OrganizeDao, replaces the animal price table with the
 * server's copy and opens FirstPageActivity. Without a connection, an alert closes the activity.
 * Both tasks report progress to the shared pDialog, which onCreateDialog rebuilds for each dialog
 * id.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.AnimalPricesDao;
import th.go.welvemex.mobilesurvey.dao.AppSettingDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.AnimalPrices;
import th.go.welvemex.mobilesurvey.entity.AppSetting;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

public class InitialActivity extends Activity {

	/**
	 * Shared by the DAOs, the dialogs and both inner tasks, which run against this activity
	 * instance.
	 */
	private Context context = this;

	/**
	 * TOKEN, SOAP_ADDRESS, USERNAME and PASSWORD are filled in onCreate. The credentials stay
	 * empty when no user profile is stored and are then sent empty in the price request.
	 */
	public String TOKEN = "";
	public final String OPERATION_NAME = "sync";
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	public final String SOAP_ACTION = "http://tempuri.org/account";

	public String SOAP_ADDRESS = "";
	public String USERNAME = "";
	public String PASSWORD = "";
	String zipLocation = Environment.getExternalStorageDirectory() + "/DLD Data/";
	String unzipLocation = Environment.getExternalStorageDirectory() + "/DLD Data/organize";

	/**
	 * Holds whichever progress dialog onCreateDialog built last; both tasks' onProgressUpdate
	 * write to it.
	 */
	private ProgressDialog pDialog;
	/**
	 * Dialog ids passed to showDialog and dismissDialog and matched in onCreateDialog.
	 */
	public static final int progress_bar_type = 0;
	public static final int progress_bar_init = 1;
	/**
	 * Built in onCreate by appending a relative path to the API URL, so that URL must end with a
	 * slash for the path to join correctly.
	 */
	private static String file_url = "";
	String fileName = "all_organize.zip";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_initial);

		AppSetting appSetting = new AppSettingDao(context).getAppSetting();
		TOKEN = appSetting.getAPI_TOKEN();
		SOAP_ADDRESS = appSetting.getAPI_URL();
		file_url = SOAP_ADDRESS + "home/downloadorganize/";
		// Only the first stored profile supplies the credentials.
		List<UserProfile> userProfiles = new UserProfileDao(context).getUserProfiles();
		if (userProfiles.size() > 0) {
			USERNAME = userProfiles.get(0).getUserName();
			PASSWORD = userProfiles.get(0).getPassword();
		}

		if (!Utils.checkConnection(context)) {
			AlertDialog alertDialog = new AlertDialog.Builder(context)
					.create();

			// Setting Dialog Title
			alertDialog.setTitle("แจ้งเตือน");

			// Setting Dialog Message
			alertDialog
					.setMessage(getString(R.string.no_internet_connection)
							+ "!!! \n (การใช้งานครั้งจำเป็นต้องติดตั้งข้อมูลเพิ่มเติมผ่านเครือข่าย Internet)");

			// Setting OK Button
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					InitialActivity.this.finish();
					moveTaskToBack(true);
				}
			});

			alertDialog.show();
		} else {
			// mkdir creates only the last directory level and its result is not acted on; if the
			// folder is missing, opening the output file throws and the download reports failure.
			File direct = new File(zipLocation);

			if (!direct.exists()) {
				if (direct.mkdir()) {
					// directory is created;
				} else {
					// directory is not created
				}
			}
			// Starts the chain: download, then import, then the first page.
			new DownloadFileFromURL().execute(file_url);
		}
	}

	/**
	 * Showing Dialog
	 * 
	 * @param id
	 * @return Dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Each showDialog call with a new id builds a fresh dialog and reassigns pDialog.
		switch (id) {
			case progress_bar_type: // we set this to 0
				pDialog = new ProgressDialog(this);
				pDialog.setMessage("ระบบกำลังดาวน์โหลดข้อมูลจากระบบหลัก, กรุณารอสักครู่...");
				pDialog.setIndeterminate(false);
				pDialog.setMax(100);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setCancelable(true);
				pDialog.show();
				return pDialog;
			case progress_bar_init:
				pDialog = new ProgressDialog(this);
				pDialog.setMessage("ระบบกำลังติดตั้งข้อมูลสำหรับการใช้งานครั้งแรก, กรุณารอสักครู่...");
				pDialog.setIndeterminate(false);
				pDialog.setMax(100);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setCancelable(true);
				pDialog.show();
				return pDialog;
			default:
				return null;
		}
	}

	/**
	 * doInBackground returns null on success or a message on failure, and onPostExecute branches
	 * on that value.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * **/
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
		}

		/**
		 * Downloading file in background thread
		 * **/
		@Override
		protected String doInBackground(String... f_url) {

			int count;
			try {
				// The first connection is used only for the content length; url.openStream opens a
				// second connection that carries the bytes.
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				// getting file length
				int lenghtOfFile = conection.getContentLength();

				// input stream to read file - with 8k buffer, and output stream to write file;
				// both are closed when the copy ends or fails
				try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
						OutputStream output = new FileOutputStream(zipLocation + "/" + fileName)) {

					byte data[] = new byte[1024];

					long total = 0;

					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress....
						// After this onProgressUpdate will be called
						// (only when the server reported the content length)
						if (lenghtOfFile > 0) {
							// The product is computed in long, so large files do not overflow int;
							// for example, 512000 of 1024000 bytes gives 50.
							publishProgress("" + (int) ((total * 100) / lenghtOfFile));
						}

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();
				}

			} catch (Exception e) {
				// String.valueOf turns a null exception message into text before logging.
				Log.e("Error: ", String.valueOf(e.getMessage()));
				return "ดาวน์โหลดข้อมูลไม่สำเร็จ";
			}

			return null;
		}

		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String errorMessage) {

			// After a successful download, the import starts only if the device is still
			// connected.
			if (errorMessage != null) {
				// the download failed: nothing is imported, and the install opens again on the next start
				Utils.alert(context, errorMessage);
			} else if (Utils.checkConnection(context)) {
				InitAsyncTask async = new InitAsyncTask();
				async.execute();
			}

			// execute runs InitAsyncTask's onPreExecute before returning, so the init dialog is
			// already showing. This call closes only the download dialog, by its id.
			dismissDialog(progress_bar_type);
		}
	}

	private class InitAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showDialog(progress_bar_init);
		}

		@Override
		protected String doInBackground(String... f_url) {
			// Existing organize rows are cleared before the unzip, so they are gone even if the
			// unzip or a later file fails.
			OrganizeDao organizeDao = new OrganizeDao(context);
			organizeDao.clearData();
			getResources().getAssets();

			try {
				File fileDir = new File(zipLocation);

				File zFile = new File(fileDir, fileName);

				Utils.SuperFastUnzip(zipLocation + "/" + fileName, unzipLocation);

				int organizeFileCount = 78;

				// Reads all_organize_0.json through all_organize_77.json, inserts each one and
				// deletes it. Progress is i*100/78, so i=39 gives 50 and the last update, at i=77,
				// gives 98.
				for (int i = 0; i < organizeFileCount; i++) {
					String filePath = unzipLocation + "/all_organize_" + String.valueOf(i) + ".json";

					String jsonStr = Utils.loadJSONFromAsset(filePath);
					organizeDao.bulkInsertsaveOrganize(jsonStr);
					new File(filePath).delete();
					publishProgress("" + ((i * 100) / organizeFileCount));
				}
				// Reached only if every file loaded; any exception skips the remaining files and
				// leaves the zip on disk.
				zFile.delete();

			} catch (Exception e) {
				e.printStackTrace();
			}

			Utils utils = new Utils();
			String method = "AnimalPrice";
			// The username and password are URL-encoded; the token is sent as stored.
			String data = "username=" + Uri.encode(USERNAME) + "&password=" + Uri.encode(PASSWORD) + "&token=" + TOKEN + "&tablename="
					+ method;
			try {

				String syncresults_AnimalPrice = utils.SendRequest(OPERATION_NAME,
						WSDL_TARGET_NAMESPACE, SOAP_ACTION, SOAP_ADDRESS + "api/", data);
				
				// An empty reply or a reply whose success field is not "true" leaves the stored
				// prices untouched.
				if (!syncresults_AnimalPrice.equals("")) {
					JSONObject obj = new JSONObject(syncresults_AnimalPrice);
					if ((obj.get("success") != null)
							&& (obj.get("success").toString().equalsIgnoreCase("true"))) {

						// The price rows sit under animalPrice in a "$values" array.
						JSONArray objAnimalPrices = obj.getJSONObject("animalPrice").
								getJSONArray("$values");
						JSONObject objAnimalPrice;
						AnimalPricesDao animalPricesDao = new AnimalPricesDao(context);
						// The old prices are cleared only after a successful reply, then each row
						// is saved field by field as text.
						animalPricesDao.clearData();
						for (int i = 0; i < objAnimalPrices.length(); i++) {
							objAnimalPrice = objAnimalPrices.getJSONObject(i);
							AnimalPrices animalPrices = new AnimalPrices(objAnimalPrice.get("Id").toString(),
									objAnimalPrice.get("AnimalGroupId").toString(),
									objAnimalPrice.get("AnimalGroupName").toString(),
									objAnimalPrice.get("AnimalId1").toString(),
									objAnimalPrice.get("AnimalName1").toString(),
									objAnimalPrice.get("AnimalId2").toString(),
									objAnimalPrice.get("AnimalName2").toString(),
									objAnimalPrice.get("AnimalId3").toString(),
									objAnimalPrice.get("AnimalName3").toString(),
									objAnimalPrice.get("AnimalValues").toString(),
									objAnimalPrice.get("AnimalLimit").toString());

							animalPricesDao.saveAnimalPrices(animalPrices);
						}
					}
				}

			} catch (Exception ex) {

			}

			// The first page opens only if the device is still connected; this activity finishes
			// in both cases.
			if (Utils.checkConnection(context)) {
				Intent intent = new Intent(context, FirstPageActivity.class);
				startActivity(intent);
			}
			InitialActivity.this.finish();
			return null;
		}

		/**
		 * Writes to the init dialog, since onCreateDialog reassigned pDialog when this task
		 * started.
		 */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String file_url) {

		}
	}

}
