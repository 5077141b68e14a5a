/*
 * Shows one farmer profile record, found by the "FarmerId" intent extra, as a tax id, name,
 * company-type label, two address lines and an informant summary, turning area ids into names
 * through OrganizeDao. It also lets the user replace the farmer or the informant picture. Either
 * edit button stores its target in clickImage and opens a source dialog. The camera or gallery
 * result arrives in onActivityResult, which shows the bitmap, PNG- and Base64-encodes it and saves
 * it on the matching record. A third button opens FarmerAddressListActivity for the same farmer
 * id.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.FarmerProfileDao;
import th.go.welvemex.mobilesurvey.dao.InformantDao;
import th.go.welvemex.mobilesurvey.dao.OrganizeDao;
import th.go.welvemex.mobilesurvey.entity.FarmerProfile;
import th.go.welvemex.mobilesurvey.entity.Informant;

public class AgencyDetailActivity extends Activity {
	Context context = this;
	FarmerProfileDao farmerProfileDao;
	FarmerAdapter adapter;
	TextView txtTaxId,txtCompanyName,txtCompanyType,txtAddress1,txtAddress2,txtInforment;
	Button btnBack, btnShowDetail,btnShowHistory;
	Button btnMember1, btnMember2;
	ImageButton btnEditImageProfile, btnEditImageProfileInformant;
	ListView list;
	String farmerId;
	/**
	 * The two request codes tell camera results from gallery results in onActivityResult, so they
	 * must stay distinct.
	 */
	static final int REQUEST_IMAGE_CAPTURE = 1;
	static final int REQUEST_SELECT_PICTURE = 0;
	ImageView imageProfile, imageProfileInformant;
	static final String KEY_ID = "id";
	static final String KEY_ADDRESS = "address";
	/**
	 * Which image the next picture result belongs to: 1 is the farmer profile image, 2 is the
	 * informant image. It is set just before the source dialog opens and read in onActivityResult;
	 * it is kept across a recreation of the screen while the camera or picker is open. While it is
	 * still 0, a result is neither shown nor saved.
	 */
	int clickImage = 0;
	ArrayList<HashMap<String, String>> farmerInAddressList = new ArrayList<HashMap<String, String>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_agency_detail);
		// The bundle is null on first launch. After a recreation it restores the target picture,
		// so a result that arrives then still reaches the right record.
		if (savedInstanceState != null) {
			clickImage = savedInstanceState.getInt("clickImage");
		}
		
		farmerProfileDao = new FarmerProfileDao(this);
		// Callers must start this screen with a "FarmerId" string extra. Every lookup and save
		// below uses this id.
		farmerId = getIntent().getExtras().getString("FarmerId");
		
		imageProfile = (ImageView) findViewById(R.id.imageProfile);
		btnEditImageProfile = (ImageButton) findViewById(R.id.btnEditImageProfile);
		imageProfileInformant = (ImageView) findViewById(R.id.imageProfileInformant);
		btnEditImageProfileInformant = (ImageButton) findViewById(R.id.btnEditImageProfileInformant);

		// Runs after both ImageViews are looked up, because it sets their bitmaps from the stored
		// pictures.
		showFarmerDetail(farmerId);
		
		btnEditImageProfile.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The target must be set before the dialog opens, because the result is routed
				// only by this value.
				clickImage = 1;
				dispatchTakePictureIntent();
			}
		});
		btnEditImageProfileInformant.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clickImage = 2;
				dispatchTakePictureIntent();
			}
		});
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// finish activity
				AgencyDetailActivity.this.finish();
			}
		});
		
		btnShowDetail = (Button) findViewById(R.id.btnAccept);
		btnShowDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,FarmerAddressListActivity.class);
				intent.putExtra("FarmerId", farmerId);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Fills every text view from the farmer profile and its informant and shows both stored
	 * pictures. Area fields hold Organize ids that are resolved to display names one by one.
	 */
	private void showFarmerDetail(String farmerId)
	{
		 OrganizeDao organizeDao = new OrganizeDao(this);
		 txtTaxId = (TextView) findViewById(R.id.txtTaxId);
		 txtCompanyName = (TextView) findViewById(R.id.txtCompanyName);
		 txtCompanyType = (TextView) findViewById(R.id.txtCompanyType);
		 txtAddress1 = (TextView) findViewById(R.id.txtAddress1);
		 txtAddress2 = (TextView) findViewById(R.id.txtAddress2);
		 txtInforment = (TextView) findViewById(R.id.txtInforment);

		
		FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		FarmerProfile farmerProfile = farmerProfileDao.getFarmerProfileByFarmerId(farmerId) ;
		txtTaxId.setText(farmerProfile.getTaxId( ));
		txtCompanyName.setText(farmerProfile.getFirstname( ));
		String _CompanyType = farmerProfile.getCompanyType( );
		// Codes "6" to "9" each get their own label. Any other code uses the same label as "6". A
		// null type throws on equals and is caught, so it also gets that label.
		try{
			if(_CompanyType.equals("6"))
				txtCompanyType.setText("หน่วยงานในสังกัดกระทรวงเกษตรกรและสหกรณ์");
			else if(_CompanyType.equals("7"))
				txtCompanyType.setText("สถาบันการศึกษา");
			else if(_CompanyType.equals("8"))
				txtCompanyType.setText("ศาสนสถาน");
			else if(_CompanyType.equals("9"))
				txtCompanyType.setText("องค์กรหรือหน่วยงานอื่นๆ");
			else 
				txtCompanyType.setText("หน่วยงานในสังกัดกระทรวงเกษตรกรและสหกรณ์");
		}
		catch(Exception e)
		{
			txtCompanyType.setText("หน่วยงานในสังกัดกระทรวงเกษตรกรและสหกรณ์");
		}
	
		String realMoo = "";
		// Moo is skipped when blank or the literal text "null"; it holds an Organize id.
		if(!farmerProfile.getMoo().trim().equals("") && !farmerProfile.getMoo().trim().equals("null")) {
								// The padding keeps the moo name apart from homeno and soi. For
								// example, homeno "12" and moo name M give "12 M " before the soi.
								realMoo =" " + organizeDao.getMooOrganizeNameByOrganizeID(farmerProfile.getMoo()) + " ";
		}
				
		txtAddress1.setText(farmerProfile.getHomeno()+ realMoo +farmerProfile.getSoi()+" "+farmerProfile.getRoad()+" "+farmerProfile.getVillage());

		// When the province id is "11", the tambol and amphur get a different pair of prefixes and
		// the province name has no prefix. Every other province puts a prefix before all three
		// names.
		if(farmerProfile.getProvince().trim().equals("11") )
		{
		 txtAddress2.setText(" แขวง"+organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getTambol())+" "
				 +"เขต"+organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getAmphur())+" "+organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getProvince()));
		}
		else
		{
		 txtAddress2.setText(" ตำบล"+organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getTambol())+" "
				 +"อำเภอ"+organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getAmphur())+" "+"จังหวัด"+organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getProvince()));
		}
		
		InformantDao informantDao = new InformantDao(this);
		Informant informant = informantDao.getInformantByFarmerId(farmerId);
		// The informant address always uses the second prefix set, whatever its province. Its moo
		// is resolved without the blank or "null" check used for the farmer.
		txtInforment.setText(informant.getfirstname( )+" "+informant.getlastname()
								+" "+"\nบ้านเลขที่ "+informant.gethomeno( )+" "+organizeDao.getMooOrganizeNameByOrganizeID(informant.getmoo( ))+" "+informant.getsoi()+" "+informant.getroad()+" "+informant.getvillage()+" " 
								+" ตำบล"+organizeDao.getOrganizeNameByOrganizeID(informant.gettambol())+" "
								+"อำเภอ"+organizeDao.getOrganizeNameByOrganizeID(informant.getamphur())+" "+"จังหวัด"+organizeDao.getOrganizeNameByOrganizeID(informant.getprovince()));
		
		// Decoding errors are swallowed, so an empty or unreadable stored picture leaves the
		// ImageView showing its layout image.
		try{
			Bitmap imgProfile = Utils.ConvertStringToBitmap(farmerProfile.getImageProfile());
			imageProfile.setImageBitmap(imgProfile);
		}catch(Exception e){}
		
		try{
			Bitmap imgProfileInformant = Utils.ConvertStringToBitmap(informant.getimageProfile());
			imageProfileInformant.setImageBitmap(imgProfileInformant);
		}catch(Exception e){}

	}
	

	 private void dispatchTakePictureIntent() {
		 // onClick matches the chosen item by its text, so these labels and the strings compared
		 // below must stay identical.
		 final CharSequence[] items = { "กล้องถ่ายรูป", "เลือกรูปจากแฟ้ม", "ยกเลิก" };
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("คุณต้องรูปภาพจากแหล่งใด ?");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("กล้องถ่ายรูป")) {
					Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera is started only when some app can handle the intent. Otherwise
					// choosing that item does nothing.
					if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
						startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
					}

				} else if (items[item].equals("เลือกรูปจากแฟ้ม")) {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					// Wraps the pick intent in a chooser, so the user picks the gallery app each
					// time. The result comes back under REQUEST_SELECT_PICTURE.
					startActivityForResult(Intent.createChooser(intent, "กรุณาเลือกรูปภาพ"), REQUEST_SELECT_PICTURE);

				} else if (items[item].equals("ยกเลิก")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	/**
	 * Queries the media DATA column for the uri and returns that column from the first row.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the target picture, so a recreation while the camera or picker is open keeps it.
		outState.putInt("clickImage", clickImage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled capture or pick returns a result code other than RESULT_OK and changes
		// nothing. The camera result holds a bitmap in its "data" extra.
		if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			Bitmap imageBitmap = (Bitmap) extras.get("data");
			try {
				// For farmer id "123" this writes farmer_123_<current date-time>.png under
				// DCIM/Camera on external storage. Any failure here is printed and ignored, and
				// the database copy below is still made.
				String filename = "farmer_" + farmerId + "_" + Utils.getCurrentDateTime2() + ".png";

				String path = Environment.getExternalStorageDirectory().toString();
				FileOutputStream fOut = null;
				File file = new File(path, "/DCIM/Camera/" + filename);
				fOut = new FileOutputStream(file);
				try {
					imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
					fOut.flush();
				} finally {
					fOut.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// PNG is lossless, so the quality value 90 has no effect. Base64.DEFAULT also inserts
			// line breaks into the stored string.
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    	imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
	    	byte[] image = stream.toByteArray();
			String img_str = Base64.encodeToString(image, Base64.DEFAULT);

			// Shows and stores the picture on the farmer profile when the target is 1, or on the
			// informant when it is 2. Each record is reloaded before saving, so only its picture
			// field changes.
			if (clickImage == 1) {

				imageProfile.setImageBitmap(imageBitmap);

				FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
				FarmerProfile farmerProfile = farmerProfileDao.getFarmerProfileByFarmerId(farmerId);
				farmerProfile.setImageProfile(img_str);
				farmerProfileDao.saveFarmerProfile(farmerProfile);

			} 
			else if(clickImage == 2) {

				imageProfileInformant.setImageBitmap(imageBitmap);

				InformantDao informantDao = new InformantDao(this);
				Informant informant = informantDao.getInformantByFarmerId(farmerId);
				informant.setimageProfile(img_str);
				// Only the informant gets a status change when its picture is replaced. The farmer
				// profile keeps its status.
				informant.setStatus("99");
				informantDao.saveInformant(informant);

			} 
		}
		else if (requestCode == REQUEST_SELECT_PICTURE && resultCode == RESULT_OK) {
			Uri selectedImageUri = data.getData();
			BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
			// A sample size of 2 halves each side. For example, a 4000x3000 picture decodes as
			// 2000x1500, a quarter of the pixels.
			btmapOptions.inSampleSize = 2;
			// Read through the content resolver, not through a file path.
			Bitmap imageBitmap = Utils.ConvertUriToBitmap(this, selectedImageUri, btmapOptions);
			// If the picked image cannot be read, the method returns before anything is shown or
			// saved.
			if (imageBitmap == null) {
				return;
			}

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
			byte[] image = stream.toByteArray();
			String img_str = Base64.encodeToString(image, Base64.DEFAULT);

			// Follows the same routing as the camera branch, but the picked picture is only stored
			// in the database, not written to DCIM.
			if(clickImage == 1)
			{
				imageProfile.setImageBitmap(imageBitmap);
				
				FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
				FarmerProfile farmerProfile = farmerProfileDao.getFarmerProfileByFarmerId(farmerId);
				farmerProfile.setImageProfile(img_str);
				farmerProfileDao.saveFarmerProfile(farmerProfile);
			}
			else if (clickImage == 2){
				imageProfileInformant.setImageBitmap(imageBitmap);
				
				InformantDao informantDao = new InformantDao(this);
				Informant informant = informantDao.getInformantByFarmerId(farmerId);
				informant.setimageProfile(img_str);
				informant.setStatus("99");
				informantDao.saveInformant(informant);
			}
		}
	}
}
