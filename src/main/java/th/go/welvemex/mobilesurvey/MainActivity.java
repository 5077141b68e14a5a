/*
 * Shows the home screen: a fading-in logo, a back button, a button that opens SearchMainActivity,
 * and three mode buttons that each open their own informational dialog. The three dialogs are
 * built near the end of onCreate, after the click listeners that show them are attached. This
 * works because a click can only arrive after onCreate returns. Every Yes, No or OK button in
 * those dialogs only dismisses its dialog. onCreateDialog maps the three mode ids to plain
 * AlertDialogs, separate from the Dialog fields the buttons show.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Implements the animation listener only to receive the logo fade-in callbacks, and all three of
 * them do nothing.
 */
public class MainActivity extends Activity implements Animation.AnimationListener {
	Dialog dialogOFFLINE, dialogONLINE, dialogWIFI;
	Button btnBack, btnSearchFarmer;
	ImageButton btnOnline, btnOffline, btnWifi;
	ImageView imageView;
	Animation animFadein;
	/**
	 * Ids that onCreateDialog switches on, each giving an empty AlertDialog.
	 */
	private static final int ONLINE_MODE = 1;
    private static final int OFFLINE_MODE = 2;
    private static final int WIFI_MODE = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The listener is set before the animation starts, so it gets the start and end callbacks.
		animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		animFadein.setAnimationListener(this);
		imageView = (ImageView)findViewById(R.id.imageView);
		imageView.startAnimation(animFadein);
		
		btnBack = (Button)findViewById(R.id.btnBack);
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
        });
		
		btnOnline = (ImageButton)findViewById(R.id.btnOnline);
		btnOnline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// dialogONLINE is assigned later in onCreate, but a tap can only come after
				// onCreate finishes, so the field is set by then.
				dialogONLINE.show();
			}
        });
		
		btnOffline = (ImageButton)findViewById(R.id.btnOffline);
		btnOffline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogOFFLINE.show();
			}
         });
		
		btnWifi = (ImageButton)findViewById(R.id.btnWifi);
		btnWifi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogWIFI.show();
			}
         });
		
		/****** Dialog ******/
		btnSearchFarmer = (Button)findViewById(R.id.btnSearchFarmer);
        btnSearchFarmer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The search screen is opened on top of this one, without finishing it, so back
				// returns here.
				Intent intent = new Intent(MainActivity.this, SearchMainActivity.class);
				startActivity(intent);
			}
        });  
        
        dialogONLINE = new Dialog(this);
        dialogONLINE.setContentView(R.layout.online_mode_dialog);
        dialogONLINE.setTitle("คุณสามารถเชื่อมต่อ Internet ได้");
        
        // Buttons are looked up through the dialog because they live in the dialog's own layout,
        // not the activity's. The ids btnNo and btnYes are reused in the online and Wi-Fi layouts.
        Button dialogONLINE_btnClose = (Button)dialogONLINE.findViewById(R.id.btnNo);
        dialogONLINE_btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogONLINE.dismiss();
			}
        });  
        
        Button dialogONLINE_btnSearch = (Button)dialogONLINE.findViewById(R.id.btnYes);
        dialogONLINE_btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Yes dismisses the dialog just like No and starts nothing else.
				dialogONLINE.dismiss();
			}
        });  
        
        dialogOFFLINE = new Dialog(this);
        dialogOFFLINE.setContentView(R.layout.offline_mode_dialog);
        dialogOFFLINE.setTitle("คุณไม่สามารถเชื่อมต่อ Internet ได้");
        
        // The offline layout has only a single btnOk, so it is the one button wired here.
        Button dialogOFFLINE_btnClose = (Button)dialogOFFLINE.findViewById(R.id.btnOk);
        dialogOFFLINE_btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogOFFLINE.dismiss();
			}
        });
        
        dialogWIFI = new Dialog(this);
        dialogWIFI.setContentView(R.layout.wifi_mode_dialog);
        dialogWIFI.setTitle("คุณสามารถ Sync ข้อมูลได้");
        
        Button dialogWIFI_btnClose = (Button)dialogWIFI.findViewById(R.id.btnNo);
        dialogWIFI_btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogWIFI.dismiss();
			}
        });
        
        Button dialogWIFI_btnSearch = (Button)dialogWIFI.findViewById(R.id.btnYes);
        dialogWIFI_btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogWIFI.dismiss();
			}
        });
	}
	
	//////////////////////////////////////////////////////////// METHOD ////////////////////////////////////////////////////////////
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
	
	@Override
    protected Dialog onCreateDialog(int id) {
        // Unknown ids fall to the default branch and return null.
        Dialog dialog = null;
		switch(id) {
            case ONLINE_MODE: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                dialog = builder.create();
                break;
            }
            case OFFLINE_MODE: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                dialog = builder.create();
                break;
            }
            case WIFI_MODE: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                dialog = builder.create();
                break;
            }
            default:
                dialog = null;
        	}
        return dialog;
    }
}
