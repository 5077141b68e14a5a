/*
 * Shows one company record (tax id, name, type label, address and informant) for the id in the
 * "FarmerId" extra, and lets the user replace either of its two profile pictures. onCreate reads
 * the id, binds the views and calls showFarmerDetail, which loads the FarmerProfile and Informant
 * and turns their Organize ids into names through OrganizeDao. Each edit button stores its target
 * in clickImage, then opens a dialog to choose camera or gallery. The result comes back in
 * onActivityResult, which shows the image, encodes it as Base64 PNG text and saves it to the
 * record that clickImage selects. clickImage is the only state linking a button press to its later
 * result, so it is saved in onSaveInstanceState.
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

public class CompanyDetailActivity extends Activity {
	/**
	 * Holds the activity itself so the anonymous listeners and the dialog builder can use it,
	 * since `this` inside them means the listener.
	 */
	Context context = this;
	
	Button btnShowDetail;
	TextView txtTaxId;
	TextView txtCompanyName;
	TextView txtCompanyType;
	TextView txtAddress1;
	TextView txtAddress2;
	TextView txtInforment;
	
	Button btnMember1;
	Button btnMember2;
	ListView list;
	FarmerAdapter adapter;
	
	Button btnBack;

	static final String KEY_ID = "id";
	static final String KEY_ADDRESS = "address";
	/**
	 * Key for every DAO lookup and save in this screen, and part of the saved camera file name.
	 */
	String farmerId;
	
	FarmerProfileDao farmerProfileDao;

	ArrayList<HashMap<String, String>> farmerInAddressList = new ArrayList<HashMap<String, String>>();
	
	ImageView imageProfile;
	ImageButton btnEditImageProfile;
	
	ImageView imageProfileInformant;
	ImageButton btnEditImageProfileInformant;
	
    /**
     * The two request codes let onActivityResult tell a camera result (1) from a gallery result
     * (0).
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_SELECT_PICTURE = 0;
    
    /**
     * Target of the next picture: 0 means none chosen, 1 the company picture, 2 the informant
     * picture. Any value other than 1 or 2 makes onActivityResult save nothing.
     */
    int clickImage = 0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        // the picture's target is kept across a recreation while the camera or picker is open
        if (savedInstanceState != null) {
            clickImage = savedInstanceState.getInt("clickImage");
        }
        farmerProfileDao = new FarmerProfileDao(this);
        // Read before showFarmerDetail and before any listener runs, because each of them uses it.
        farmerId = getIntent().getExtras().getString("FarmerId");
        
        // The image views are bound before showFarmerDetail because that method sets their
        // bitmaps.
        imageProfile = (ImageView) findViewById(R.id.imageProfile);
        btnEditImageProfile = (ImageButton) findViewById(R.id.btnEditImageProfile);
        
        imageProfileInformant = (ImageView) findViewById(R.id.imageProfileInformant);
        btnEditImageProfileInformant = (ImageButton) findViewById(R.id.btnEditImageProfileInformant);
              
        showFarmerDetail(farmerId);
        
        btnEditImageProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the dialog opens, because the result arrives later in
				// onActivityResult and only this value says where it belongs.
				clickImage = 1;
				 dispatchTakePictureIntent();				
			}
		});
        
        btnEditImageProfileInformant.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickImage = 2;
				 dispatchTakePictureIntent();				
			}
		});
        
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                finish();
			}
		});
        
        btnShowDetail = (Button) findViewById(R.id.btnAccept);
        btnShowDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                Intent intent = new Intent(context, FarmerAddressListActivity.class);
                intent.putExtra("FarmerId", farmerId);
        		context.startActivity(intent);
			}
		});
        
    }
	
	/**
	 * Fills the text views and both pictures from the stored records. Moo, tambol, amphur and
	 * province hold Organize ids, which are shown by name.
	 */
	private void showFarmerDetail(String farmerId) {
		OrganizeDao organizeDao = new OrganizeDao(this);
        txtTaxId = (TextView) findViewById(R.id.txtTaxId);
        txtCompanyName = (TextView) findViewById(R.id.txtCompanyName);
        txtCompanyType = (TextView) findViewById(R.id.txtCompanyType);
        txtAddress1 = (TextView) findViewById(R.id.txtAddress1);
        txtAddress2 = (TextView) findViewById(R.id.txtAddress2);
        txtInforment = (TextView) findViewById(R.id.txtInforment);
        
        FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
        FarmerProfile farmerProfile = farmerProfileDao.getFarmerProfileByFarmerId(farmerId);
        
        txtTaxId.setText(farmerProfile.getTaxId());
        txtCompanyName.setText(farmerProfile.getFirstname());
        String _CompanyType = farmerProfile.getCompanyType();
        // Codes "1" to "5" each map to their own label. Any other code, such as "7", gets the same
        // label as "3". A null code makes equals throw, and the catch shows that label too.
        try {
	        if(_CompanyType.equals("1")) {
	        	txtCompanyType.setText("ห้างหุ้นส่วนสามัญนิติบุคคล");
	        } else if(_CompanyType.equals("2")) {
	        	txtCompanyType.setText("ห้างหุ้นส่วนจำกัด");
	        } else if(_CompanyType.equals("3")) {
	        	txtCompanyType.setText("บริษัทจำกัด");
	        } else if(_CompanyType.equals("4")) {
	        	txtCompanyType.setText("บริษัทมหาชนจำกัด");
	        } else if(_CompanyType.equals("5")) {
	        	txtCompanyType.setText("นิติบุคคลต่างประเทศที่ประกอบธุรกิจในไทย");
	        } else {
	        	txtCompanyType.setText("บริษัทจำกัด");
	        }
        } catch(Exception e) {
        	txtCompanyType.setText("บริษัทจำกัด");
        }
        // Stays empty unless the moo has a value. The name is padded with spaces on both sides so
        // it sits between house number and soi.
        String realMoo = "";
        // Blank values and the literal text "null" are treated as no moo. Moo holds an Organize id.
        if(!farmerProfile.getMoo().trim().equals("") && !farmerProfile.getMoo().trim().equals("null")) {
        	realMoo = " " + organizeDao.getMooOrganizeNameByOrganizeID(farmerProfile.getMoo()) + " ";
        }
        // For example, house number "12", moo name "M", soi "S", road "R" and village "V" give "12
        // M S R V".
        txtAddress1.setText( farmerProfile.getHomeno()
        				+ realMoo
        	   	        + farmerProfile.getSoi() +" "
        	   	        + farmerProfile.getRoad() +" " 
        	   	        + farmerProfile.getVillage());
        // Province "11" uses the Bangkok-style district labels
        if(farmerProfile.getProvince().trim().equals("11")) {
        	// This branch uses its own prefixes for the district and area and puts no prefix
        	// before the province name. The else branch prefixes all three.
        	txtAddress2.setText(
            		" แขวง" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getTambol())
            		+" เขต" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getAmphur())
            		+" " + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getProvince())            		
        	   );
        } else {
        	txtAddress2.setText(
            		" ตำบล" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getTambol())
            		+" อำเภอ" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getAmphur())
            		+" จังหวัด" + organizeDao.getOrganizeNameByOrganizeID(farmerProfile.getProvince())            		
        	   );
        }
        
        
        // The informant's moo is resolved directly, without the blank or "null" check used for the
        // company address above.
        InformantDao informantDao = new InformantDao(this);
        Informant informant = informantDao.getInformantByFarmerId(farmerId);
        txtInforment.setText(
        		informant.getfirstname()+ " "+informant.getlastname()
            	+ " " 
     	   	    + "\nบ้านเลขที่ " + informant.gethomeno() + " " + organizeDao.getMooOrganizeNameByOrganizeID(informant.getmoo()) + " " 
     	   	    + informant.getsoi() + " " 
     	   	    + informant.getroad() + " " 
     	   	    + informant.getvillage()  
     	   	    + "  ตำบล" + organizeDao.getOrganizeNameByOrganizeID(informant.gettambol()) 
     	   	    + " อำเภอ" + organizeDao.getOrganizeNameByOrganizeID(informant.getamphur()) 
     	   	    + " จังหวัด" + organizeDao.getOrganizeNameByOrganizeID(informant.getprovince())
        	);

        // A stored picture that fails to convert is ignored, and the view keeps the image from the
        // layout.
        try {
            Bitmap imgProfile = Utils.ConvertStringToBitmap(farmerProfile.getImageProfile());
            imageProfile.setImageBitmap(imgProfile);
        } catch(Exception e) {
         
        }
        
        try {
            Bitmap imgProfileInformant = Utils.ConvertStringToBitmap(informant.getimageProfile());    
            imageProfileInformant.setImageBitmap(imgProfileInformant);  
        } catch(Exception e) {
         
         }
	}
	
	/**
	 * Offers three text items and picks the action by comparing the tapped item's text, so the
	 * labels here must match the comparisons below.
	 */
	private void dispatchTakePictureIntent() {
		final CharSequence[] items = { "กล้องถ่ายรูป", "เลือกรูปจากแฟ้ม",
		"ยกเลิก" };

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("คุณต้องรูปภาพจากแหล่งใด ?");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("กล้องถ่ายรูป")) {
					Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				    // The camera starts only if some app can handle the capture intent. Otherwise
				    // the tap does nothing.
				    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
				        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
				    }
				} else if (items[item].equals("เลือกรูปจากแฟ้ม")) {
					// Picks from external media images, wrapped in a chooser so the user can
					// choose the gallery app.
					Intent intent = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

					intent.setType("image/*");
					startActivityForResult(
						Intent.createChooser(intent, "กรุณาเลือกรูปภาพ"),
						REQUEST_SELECT_PICTURE);

				} else if (items[item].equals("ยกเลิก")) {
					dialog.dismiss();
				}
			}

		});
		builder.show();
    }
	
	// Resolves a media content URI to its file path on storage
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
		outState.putInt("clickImage", clickImage);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Without an output URI, the capture intent returns a small bitmap in the "data" extra.
	    // That bitmap is both written to a file and stored.
	    if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
	        Bundle extras = data.getExtras();
	        Bitmap imageBitmap = (Bitmap) extras.get("data");
	 
	        try {
	        	// The copy goes to DCIM/Camera as farmer_<id>_<timestamp>.png. Any failure is
	        	// printed and the database update below still runs.
	        	String filename = "farmer_"+farmerId+"_"+Utils.getCurrentDateTime2()+".png";
	        	String path = Environment.getExternalStorageDirectory().toString();
	        	File dest = new File(path, "/DCIM/Camera/" + filename);
	        	try (FileOutputStream out = new FileOutputStream(dest)) {
	        		// PNG is lossless, so the quality value 90 has no effect.
	        		imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

			        out.flush();
	        	}
        
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	        
	        // A second in-memory PNG copy is made, and its Base64 text is the form the record
	        // stores.
	        ByteArrayOutputStream stream = new ByteArrayOutputStream();
	        imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
	        byte[] image = stream.toByteArray();
	        // Base64.DEFAULT inserts line breaks into the encoded text.
	        String img_str = Base64.encodeToString(image, Base64.DEFAULT);
	        
	        // The record is read again by farmerId, changed only in its picture field, and saved.
	        // For the informant, the status is also set to "99".
	        if(clickImage == 1) {
	        	imageProfile.setImageBitmap(imageBitmap);
	        	
		        FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		        FarmerProfile farmerProfile =  farmerProfileDao.getFarmerProfileByFarmerId(farmerId);
		        farmerProfile.setImageProfile(img_str);
		        farmerProfileDao.saveFarmerProfile(farmerProfile);
	        } else if(clickImage == 2) {
	        	imageProfileInformant.setImageBitmap(imageBitmap);
	        	
		        InformantDao informantDao = new InformantDao(this);
		        Informant informant =  informantDao.getInformantByFarmerId(farmerId);
		        informant.setimageProfile(img_str);
		        informant.setStatus("99");
		        informantDao.saveInformant(informant);
	        }
	         
	        
	    } else if(requestCode == REQUEST_SELECT_PICTURE && resultCode == RESULT_OK){
	    	Uri selectedImageUri = data.getData();
	        Bitmap imageBitmap;
	        BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
	        // If the decoder applies it, a sample size of 2 halves the width and the height, so
	        // the image keeps a quarter of its pixels.
	        btmapOptions.inSampleSize = 2;
	        // The picked URI is read through the content resolver, not through a file path.
	        imageBitmap = Utils.ConvertUriToBitmap(this, selectedImageUri, btmapOptions);
	        if (imageBitmap == null) {
	        	return;
	        }
	        
	        ByteArrayOutputStream stream = new ByteArrayOutputStream();
	        imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
	        byte[] image = stream.toByteArray();
	        String img_str = Base64.encodeToString(image, Base64.DEFAULT);
	        
	        // The same routing on clickImage as in the camera branch, so an image from either
	        // source ends up in the same place.
	        if(clickImage == 1) {
	        	imageProfile.setImageBitmap(imageBitmap);
	        	
		        FarmerProfileDao farmerProfileDao = new FarmerProfileDao(this);
		        FarmerProfile farmerProfile =  farmerProfileDao.getFarmerProfileByFarmerId(farmerId);
		        farmerProfile.setImageProfile(img_str);
		        farmerProfileDao.saveFarmerProfile(farmerProfile);
	        } else if(clickImage == 2) {
	        	imageProfileInformant.setImageBitmap(imageBitmap);
	        	
		        InformantDao informantDao = new InformantDao(this);
		        Informant informant =  informantDao.getInformantByFarmerId(farmerId);
		        informant.setimageProfile(img_str);
		        informant.setStatus("99");
		        informantDao.saveInformant(informant);
	        }	        
	    }
	}
}
