/*
 * Shows, for one home id, earlier animal amounts beside current ones for price ids 1 to 62, adds
 * both columns into group and grand totals, and colours each current-side field by whether it rose
 * or fell. onCreate runs a fixed chain: read the intent extras, load the first stored user
 * profile, bind views, fill the old column from FarmAnimalSurveyHistDao, fill the new column from
 * FarmAnimalSurveyDao, sum both columns, then compare them pair by pair. The steps share no data
 * structure except the EditText fields themselves. Each step reads text that an earlier step
 * wrote, so the order matters. The save button passes the home id to
 * FarmAnimalSurveyDao.CommitFarmAnimalSurvey, shows a fixed message and hides itself.
 */
package th.go.welvemex.mobilesurvey;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

import th.go.welvemex.mobilesurvey.common.Utils;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyDao;
import th.go.welvemex.mobilesurvey.dao.FarmAnimalSurveyHistDao;
import th.go.welvemex.mobilesurvey.dao.UserProfileDao;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurvey;
import th.go.welvemex.mobilesurvey.entity.FarmAnimalSurveyHist;
import th.go.welvemex.mobilesurvey.entity.UserProfile;

/**
 * All screen state lives in the fields below and in the text of the views they point to. Values
 * travel between methods as text: setText in one step, then getText parsed by getValueInt in the
 * next.
 */
public class CompareDataActivity extends Activity {

    /**
     * Set when the instance is constructed, so it refers to the activity itself. Inside the
     * anonymous click listeners, this would mean the listener object, so the alert call there
     * relies on this field instead.
     */
    Context context = this;
    /**
     * Bound in onCreate and only closes the screen. Nothing shown on this screen is written
     * anywhere unless the save button is pressed first.
     */
    Button btnBack;
    /**
     * Hidden after its first press. The hidden state belongs to this activity instance only; a new
     * instance inflates the layout again and shows the button as the layout defines it.
     */
    Button btnSaveAnimalSurvey;
    //รับค่าจาก Intent
    String farmerId;
    /**
     * Key for both DAO lookups and for the commit. It is read from the intent once in onCreate,
     * before any of those calls, and is not changed afterwards.
     */
    String homeId;
    //current user
    String CURRENTUSER_USERID = "";
    /**
     * Filled with title, Thai first name and Thai last name, joined by single spaces. Like the
     * user id above, it stays empty until setValuesCurrentUser runs.
     */
    String CURRENTUSER_USERPROFILENAME = "";
    /**
     * Keeps this initial value for the life of the activity, because setValuesCurrentUser fills
     * only the user id and the display name.
     */
    String CURRENTUSER_ROLEID = "6";
    /**
     * Fixed default paired with the role id above; no shown method assigns a different value.
     */
    String CURRENTUSER_ROLENAME = "เจ้าหน้าที่ส่วนภูมิภาค (ปศุสัตว์อำเภอ)";

    /**
     * Replaced by loadFarmAnimalSurveyHist with the list returned for homeId. Its amounts are
     * copied into the old-side fields, and those fields, not this list, feed the totals and
     * comparisons.
     */
    List<FarmAnimalSurveyHist> farmAnimalSurveyHists;
    /**
     * Replaced by loadFarmAnimalSurvey with the current records for homeId. After the copy into
     * the new-side fields, the totals and colours are computed from those fields.
     */
    List<FarmAnimalSurvey> farmAnimalSurveys;

    /**
     * Section containers bound in initControl. The totals and comparisons work only on the
     * EditText fields, not on these layouts.
     */
    LinearLayout layoutType1, layoutType2, layoutType3, layoutType4, layoutType5, layoutType6;
    LinearLayout layoutType7, layoutType8, layoutType9, layoutType10, layoutType11;

    /**
     * Old-side fields: txtAnimalAmountN receives the history amount for price id N, for N from 1
     * to 62. Each one is always passed as the first argument of compareDataAndSetBGColor, so its
     * own background is never recoloured.
     */
    EditText txtAnimalAmount1, txtAnimalAmount2, txtAnimalAmount3, txtAnimalAmount4, txtAnimalAmount5 ,txtAnimalAmount6 ,txtAnimalAmount7 ;
    EditText txtAnimalAmount8 ,txtAnimalAmount9 ,txtAnimalAmount10, txtAnimalAmount11, txtAnimalAmount12,txtAnimalAmount13, txtAnimalAmount14;
    EditText txtAnimalAmount15, txtAnimalAmount16, txtAnimalAmount17, txtAnimalAmount18, txtAnimalAmount19, txtAnimalAmount20 ,txtAnimalAmount21;
    EditText txtAnimalAmount22, txtAnimalAmount23, txtAnimalAmount24, txtAnimalAmount25, txtAnimalAmount26, txtAnimalAmount27, txtAnimalAmount28;
    EditText txtAnimalAmount29, txtAnimalAmount30, txtAnimalAmount31, txtAnimalAmount32, txtAnimalAmount33, txtAnimalAmount34, txtAnimalAmount35;
    EditText txtAnimalAmount36, txtAnimalAmount37, txtAnimalAmount38, txtAnimalAmount39, txtAnimalAmount40, txtAnimalAmount41 ,txtAnimalAmount42;
    EditText txtAnimalAmount43, txtAnimalAmount44, txtAnimalAmount45, txtAnimalAmount46, txtAnimalAmount47, txtAnimalAmount48, txtAnimalAmount49;
    EditText txtAnimalAmount50, txtAnimalAmount51, txtAnimalAmount52, txtAnimalAmount53, txtAnimalAmount54, txtAnimalAmount55, txtAnimalAmount56;
    /**
     * txtAnimalAmountValue1 is declared with this row but belongs to the new-side series declared
     * further down. It is filled, summed and coloured the same way as the others.
     */
    EditText txtAnimalAmount57, txtAnimalAmount58, txtAnimalAmount59, txtAnimalAmount60, txtAnimalAmount61, txtAnimalAmount62, txtAnimalAmountValue1;
    /**
     * Group totals: sumAmountX is computed from old-side fields and sumValueX from the new-side
     * fields with the same numbers. Extra digits after the group number name a subgroup; for
     * example, sumAmount31 covers ids 17 to 19 inside group 3. sumAmount111 is group eleven, not a
     * subgroup.
     */
    EditText sumAmount1, sumAmount11, sumAmount12, sumAmount13, sumValue1, sumValue11, sumValue12 ,sumValue13;
    EditText sumAmount2,sumAmount21, sumValue2, sumValue21, sumAmount3, sumAmount31, sumAmount32, sumValue3, sumValue31, sumValue32;
    EditText sumAmount4,sumAmount42, sumValue4, sumValue42, sumAmount5, sumValue5,sumAmount6, sumValue6,sumAmount7, sumAmount71;
    EditText sumAmount72, sumValue7, sumValue71, sumValue72, sumAmount8, sumValue8,sumAmount9, sumAmount97, sumValue9, sumValue97;
    EditText sumAmount10, sumValue10,sumAmount111, sumValue111;
    /**
     * New-side fields: txtAnimalAmountValueN receives the current survey amount for price id N. It
     * is the field that compareDataAndSetBGColor recolours when it differs from txtAnimalAmountN.
     */
    EditText txtAnimalAmountValue2, txtAnimalAmountValue3, txtAnimalAmountValue4 ,txtAnimalAmountValue5 ,txtAnimalAmountValue6 ,txtAnimalAmountValue7 ;
    EditText txtAnimalAmountValue8 ,txtAnimalAmountValue9 ,txtAnimalAmountValue10, txtAnimalAmountValue11, txtAnimalAmountValue12,txtAnimalAmountValue13, txtAnimalAmountValue14;
    EditText txtAnimalAmountValue15, txtAnimalAmountValue16, txtAnimalAmountValue17, txtAnimalAmountValue18, txtAnimalAmountValue19, txtAnimalAmountValue20 ,txtAnimalAmountValue21;
    EditText txtAnimalAmountValue22, txtAnimalAmountValue23, txtAnimalAmountValue24, txtAnimalAmountValue25, txtAnimalAmountValue26, txtAnimalAmountValue27, txtAnimalAmountValue28;
    EditText txtAnimalAmountValue29, txtAnimalAmountValue30, txtAnimalAmountValue31, txtAnimalAmountValue32, txtAnimalAmountValue33, txtAnimalAmountValue34, txtAnimalAmountValue35;
    EditText txtAnimalAmountValue36, txtAnimalAmountValue37, txtAnimalAmountValue38, txtAnimalAmountValue39, txtAnimalAmountValue40, txtAnimalAmountValue41 ,txtAnimalAmountValue42;
    EditText txtAnimalAmountValue43, txtAnimalAmountValue44, txtAnimalAmountValue45, txtAnimalAmountValue46, txtAnimalAmountValue47, txtAnimalAmountValue48, txtAnimalAmountValue49;
    EditText txtAnimalAmountValue50, txtAnimalAmountValue51,txtAnimalAmountValue52, txtAnimalAmountValue53, txtAnimalAmountValue54, txtAnimalAmountValue55, txtAnimalAmountValue56;
    EditText txtAnimalAmountValue57, txtAnimalAmountValue58,txtAnimalAmountValue59, txtAnimalAmountValue60, txtAnimalAmountValue61, txtAnimalAmountValue62;
    /**
     * Grand totals of each side, built from the eleven top-level group fields only. They are
     * compared last, so their colour reflects the change across all 62 ids at once.
     */
    EditText totalSumAmount, totalSumValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass call comes first, as the Activity lifecycle requires. setContentView must
        // then run before any findViewById, or every lookup returns null.
        super.onCreate(savedInstanceState);
        // Inflates the layout that must define every id bound in initControl. If an id is missing,
        // its field stays null, and the setFocusableInTouchMode call right after its lookup
        // throws.
        setContentView(R.layout.activity_compare_data);

        // getExtras returns null when the starting Intent carries no extras. This screen must
        // therefore be started with extras present; otherwise the next line throws
        // NullPointerException before any view is bound.
        Bundle extras = getIntent().getExtras();
        farmerId = extras.getString("FarmerId");
        // If HomeId is absent, getString returns null. Both DAO lookups and the commit would then
        // receive null as the home id.
        homeId = extras.getString("HomeId");

        // Touches only the profile table and the CURRENTUSER fields, not any view. Its position
        // before initControl is therefore not required by the views.
        setValuesCurrentUser();

        btnBack = (Button) findViewById(R.id.btnBack);
        // The listener only calls finish, so any commit already made by the save button stays in
        // place.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // returns to previous activity
            }
        });

        btnSaveAnimalSurvey = (Button) findViewById(R.id.btnSaveAnimalSurvey);
        // Button.OnClickListener resolves to View.OnClickListener through inheritance, so this is
        // the same interface used for the back button.
        btnSaveAnimalSurvey.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the UI thread, so the message and the hiding below happen only after
                // CommitFarmAnimalSurvey returns.
                SaveAnimalSurvey();
                // The message is fixed text and does not depend on anything the save call
                // produced.
                Utils.alert(context, "ยืนยันข้อมูลเสร็จสิ้น");
                // INVISIBLE keeps the button's space in the layout, so the fields below do not
                // shift. It also blocks a second commit from this instance.
                btnSaveAnimalSurvey.setVisibility(View.INVISIBLE);
            }
        });

        // Must run before the two loaders and calculateTotal, which call setText and getText on
        // these fields. Before binding, the fields are still null.
        initControl();
        // Writes only the old side. The next call writes only the new side, so the two loaders
        // could swap places without changing the result.
        loadFarmAnimalSurveyHist();
        loadFarmAnimalSurvey();
        // Must follow both loaders, because it parses the text they wrote. It also blanks zero
        // sums; compareData reads those blanks back as 0.
        calculateTotal();
        // Comes last because it compares the group and grand total fields that calculateTotal has
        // just written, not only the per-id fields.
        compareData();
    }

    /**
     * Binds every view from activity_compare_data. It turns off focus-in-touch-mode on each amount
     * and sum field, so tapping a field does not focus it for typing; these fields get their text
     * only from the code here.
     */
    private void initControl() {
        layoutType1 = (LinearLayout) findViewById(R.id.layoutType1);
        layoutType2 = (LinearLayout) findViewById(R.id.layoutType2);
        layoutType3 = (LinearLayout) findViewById(R.id.layoutType3);
        layoutType4 = (LinearLayout) findViewById(R.id.layoutType4);
        layoutType5 = (LinearLayout) findViewById(R.id.layoutType5);
        layoutType6 = (LinearLayout) findViewById(R.id.layoutType6);
        layoutType7 = (LinearLayout) findViewById(R.id.layoutType7);
        layoutType8 = (LinearLayout) findViewById(R.id.layoutType8);
        layoutType9 = (LinearLayout) findViewById(R.id.layoutType9);
        layoutType10 = (LinearLayout) findViewById(R.id.layoutType10);
        layoutType11 = (LinearLayout) findViewById(R.id.layoutType11);

        // Each EditText follows the same two steps: a cast lookup by id, then the focus call. A
        // new field needs both steps, and its id must exist in the layout, or the second step
        // throws on null.
        txtAnimalAmount1 = (EditText) findViewById(R.id.txtAnimalAmount1);
        txtAnimalAmount1.setFocusableInTouchMode(false);
        txtAnimalAmount2 = (EditText) findViewById(R.id.txtAnimalAmount2);
        txtAnimalAmount2.setFocusableInTouchMode(false);
        txtAnimalAmount3 = (EditText) findViewById(R.id.txtAnimalAmount3);
        txtAnimalAmount3.setFocusableInTouchMode(false);
        txtAnimalAmount4 = (EditText) findViewById(R.id.txtAnimalAmount4);
        txtAnimalAmount4.setFocusableInTouchMode(false);
        txtAnimalAmount5 = (EditText) findViewById(R.id.txtAnimalAmount5);
        txtAnimalAmount5.setFocusableInTouchMode(false);
        txtAnimalAmount6 = (EditText) findViewById(R.id.txtAnimalAmount6);
        txtAnimalAmount6.setFocusableInTouchMode(false);
        txtAnimalAmount7 = (EditText) findViewById(R.id.txtAnimalAmount7);
        txtAnimalAmount7.setFocusableInTouchMode(false);
        txtAnimalAmount8 = (EditText) findViewById(R.id.txtAnimalAmount8);
        txtAnimalAmount8.setFocusableInTouchMode(false);
        txtAnimalAmount9 = (EditText) findViewById(R.id.txtAnimalAmount9);
        txtAnimalAmount9.setFocusableInTouchMode(false);
        txtAnimalAmount10 = (EditText) findViewById(R.id.txtAnimalAmount10);
        txtAnimalAmount10.setFocusableInTouchMode(false);
        txtAnimalAmount11 = (EditText) findViewById(R.id.txtAnimalAmount11);
        txtAnimalAmount11.setFocusableInTouchMode(false);
        txtAnimalAmount12 = (EditText) findViewById(R.id.txtAnimalAmount12);
        txtAnimalAmount12.setFocusableInTouchMode(false);
        txtAnimalAmount13 = (EditText) findViewById(R.id.txtAnimalAmount13);
        txtAnimalAmount13.setFocusableInTouchMode(false);
        txtAnimalAmount14 = (EditText) findViewById(R.id.txtAnimalAmount14);
        txtAnimalAmount14.setFocusableInTouchMode(false);
        txtAnimalAmount15 = (EditText) findViewById(R.id.txtAnimalAmount15);
        txtAnimalAmount15.setFocusableInTouchMode(false);
        txtAnimalAmount16 = (EditText) findViewById(R.id.txtAnimalAmount16);
        txtAnimalAmount16.setFocusableInTouchMode(false);
        txtAnimalAmount17 = (EditText) findViewById(R.id.txtAnimalAmount17);
        txtAnimalAmount17.setFocusableInTouchMode(false);
        txtAnimalAmount18 = (EditText) findViewById(R.id.txtAnimalAmount18);
        txtAnimalAmount18.setFocusableInTouchMode(false);
        txtAnimalAmount19 = (EditText) findViewById(R.id.txtAnimalAmount19);
        txtAnimalAmount19.setFocusableInTouchMode(false);
        txtAnimalAmount20 = (EditText) findViewById(R.id.txtAnimalAmount20);
        txtAnimalAmount20.setFocusableInTouchMode(false);
        txtAnimalAmount21 = (EditText) findViewById(R.id.txtAnimalAmount21);
        txtAnimalAmount21.setFocusableInTouchMode(false);
        txtAnimalAmount22 = (EditText) findViewById(R.id.txtAnimalAmount22);
        txtAnimalAmount22.setFocusableInTouchMode(false);
        txtAnimalAmount23 = (EditText) findViewById(R.id.txtAnimalAmount23);
        txtAnimalAmount23.setFocusableInTouchMode(false);
        txtAnimalAmount24 = (EditText) findViewById(R.id.txtAnimalAmount24);
        txtAnimalAmount24.setFocusableInTouchMode(false);
        txtAnimalAmount25 = (EditText) findViewById(R.id.txtAnimalAmount25);
        txtAnimalAmount25.setFocusableInTouchMode(false);
        txtAnimalAmount26 = (EditText) findViewById(R.id.txtAnimalAmount26);
        txtAnimalAmount26.setFocusableInTouchMode(false);
        txtAnimalAmount27 = (EditText) findViewById(R.id.txtAnimalAmount27);
        txtAnimalAmount27.setFocusableInTouchMode(false);
        txtAnimalAmount28 = (EditText) findViewById(R.id.txtAnimalAmount28);
        txtAnimalAmount28.setFocusableInTouchMode(false);
        txtAnimalAmount29 = (EditText) findViewById(R.id.txtAnimalAmount29);
        txtAnimalAmount29.setFocusableInTouchMode(false);
        txtAnimalAmount30 = (EditText) findViewById(R.id.txtAnimalAmount30);
        txtAnimalAmount30.setFocusableInTouchMode(false);
        txtAnimalAmount31 = (EditText) findViewById(R.id.txtAnimalAmount31);
        txtAnimalAmount31.setFocusableInTouchMode(false);
        txtAnimalAmount32 = (EditText) findViewById(R.id.txtAnimalAmount32);
        txtAnimalAmount32.setFocusableInTouchMode(false);
        txtAnimalAmount33 = (EditText) findViewById(R.id.txtAnimalAmount33);
        txtAnimalAmount33.setFocusableInTouchMode(false);
        txtAnimalAmount34 = (EditText) findViewById(R.id.txtAnimalAmount34);
        txtAnimalAmount34.setFocusableInTouchMode(false);
        txtAnimalAmount35 = (EditText) findViewById(R.id.txtAnimalAmount35);
        txtAnimalAmount35.setFocusableInTouchMode(false);
        txtAnimalAmount36 = (EditText) findViewById(R.id.txtAnimalAmount36);
        txtAnimalAmount36.setFocusableInTouchMode(false);
        txtAnimalAmount37 = (EditText) findViewById(R.id.txtAnimalAmount37);
        txtAnimalAmount37.setFocusableInTouchMode(false);
        txtAnimalAmount38 = (EditText) findViewById(R.id.txtAnimalAmount38);
        txtAnimalAmount38.setFocusableInTouchMode(false);
        txtAnimalAmount39 = (EditText) findViewById(R.id.txtAnimalAmount39);
        txtAnimalAmount39.setFocusableInTouchMode(false);
        txtAnimalAmount40 = (EditText) findViewById(R.id.txtAnimalAmount40);
        txtAnimalAmount40.setFocusableInTouchMode(false);
        txtAnimalAmount41 = (EditText) findViewById(R.id.txtAnimalAmount41);
        txtAnimalAmount41.setFocusableInTouchMode(false);
        txtAnimalAmount42 = (EditText) findViewById(R.id.txtAnimalAmount42);
        txtAnimalAmount42.setFocusableInTouchMode(false);
        txtAnimalAmount43 = (EditText) findViewById(R.id.txtAnimalAmount43);
        txtAnimalAmount43.setFocusableInTouchMode(false);
        txtAnimalAmount44 = (EditText) findViewById(R.id.txtAnimalAmount44);
        txtAnimalAmount44.setFocusableInTouchMode(false);
        txtAnimalAmount45 = (EditText) findViewById(R.id.txtAnimalAmount45);
        txtAnimalAmount45.setFocusableInTouchMode(false);
        txtAnimalAmount46 = (EditText) findViewById(R.id.txtAnimalAmount46);
        txtAnimalAmount46.setFocusableInTouchMode(false);
        txtAnimalAmount47 = (EditText) findViewById(R.id.txtAnimalAmount47);
        txtAnimalAmount47.setFocusableInTouchMode(false);
        txtAnimalAmount48 = (EditText) findViewById(R.id.txtAnimalAmount48);
        txtAnimalAmount48.setFocusableInTouchMode(false);
        txtAnimalAmount49 = (EditText) findViewById(R.id.txtAnimalAmount49);
        txtAnimalAmount49.setFocusableInTouchMode(false);
        txtAnimalAmount50 = (EditText) findViewById(R.id.txtAnimalAmount50);
        txtAnimalAmount50.setFocusableInTouchMode(false);
        txtAnimalAmount51 = (EditText) findViewById(R.id.txtAnimalAmount51);
        txtAnimalAmount51.setFocusableInTouchMode(false);
        txtAnimalAmount52 = (EditText) findViewById(R.id.txtAnimalAmount52);
        txtAnimalAmount52.setFocusableInTouchMode(false);
        txtAnimalAmount53 = (EditText) findViewById(R.id.txtAnimalAmount53);
        txtAnimalAmount53.setFocusableInTouchMode(false);
        txtAnimalAmount54 = (EditText) findViewById(R.id.txtAnimalAmount54);
        txtAnimalAmount54.setFocusableInTouchMode(false);
        txtAnimalAmount55 = (EditText) findViewById(R.id.txtAnimalAmount55);
        txtAnimalAmount55.setFocusableInTouchMode(false);
        txtAnimalAmount56 = (EditText) findViewById(R.id.txtAnimalAmount56);
        txtAnimalAmount56.setFocusableInTouchMode(false);
        txtAnimalAmount57 = (EditText) findViewById(R.id.txtAnimalAmount57);
        txtAnimalAmount57.setFocusableInTouchMode(false);
        txtAnimalAmount58 = (EditText) findViewById(R.id.txtAnimalAmount58);
        txtAnimalAmount58.setFocusableInTouchMode(false);
        txtAnimalAmount59 = (EditText) findViewById(R.id.txtAnimalAmount59);
        txtAnimalAmount59.setFocusableInTouchMode(false);
        txtAnimalAmount60 = (EditText) findViewById(R.id.txtAnimalAmount60);
        txtAnimalAmount60.setFocusableInTouchMode(false);
        txtAnimalAmount61 = (EditText) findViewById(R.id.txtAnimalAmount61);
        txtAnimalAmount61.setFocusableInTouchMode(false);
        txtAnimalAmount62 = (EditText) findViewById(R.id.txtAnimalAmount62);
        txtAnimalAmount62.setFocusableInTouchMode(false);

        // New-side bindings use the same pattern. The number N must name the same price id as
        // txtAnimalAmountN, because compareData and calculateTotal pair the fields by that number.
        txtAnimalAmountValue1 = (EditText) findViewById(R.id.txtAnimalAmountValue1);
        txtAnimalAmountValue1.setFocusableInTouchMode(false);
        txtAnimalAmountValue2 = (EditText) findViewById(R.id.txtAnimalAmountValue2);
        txtAnimalAmountValue2.setFocusableInTouchMode(false);
        txtAnimalAmountValue3 = (EditText) findViewById(R.id.txtAnimalAmountValue3);
        txtAnimalAmountValue3.setFocusableInTouchMode(false);
        txtAnimalAmountValue4 = (EditText) findViewById(R.id.txtAnimalAmountValue4);
        txtAnimalAmountValue4.setFocusableInTouchMode(false);
        txtAnimalAmountValue5 = (EditText) findViewById(R.id.txtAnimalAmountValue5);
        txtAnimalAmountValue5.setFocusableInTouchMode(false);
        txtAnimalAmountValue6 = (EditText) findViewById(R.id.txtAnimalAmountValue6);
        txtAnimalAmountValue6.setFocusableInTouchMode(false);
        txtAnimalAmountValue7 = (EditText) findViewById(R.id.txtAnimalAmountValue7);
        txtAnimalAmountValue7.setFocusableInTouchMode(false);
        txtAnimalAmountValue8 = (EditText) findViewById(R.id.txtAnimalAmountValue8);
        txtAnimalAmountValue8.setFocusableInTouchMode(false);
        txtAnimalAmountValue9 = (EditText) findViewById(R.id.txtAnimalAmountValue9);
        txtAnimalAmountValue9.setFocusableInTouchMode(false);
        txtAnimalAmountValue10 = (EditText) findViewById(R.id.txtAnimalAmountValue10);
        txtAnimalAmountValue10.setFocusableInTouchMode(false);
        txtAnimalAmountValue11 = (EditText) findViewById(R.id.txtAnimalAmountValue11);
        txtAnimalAmountValue11.setFocusableInTouchMode(false);
        txtAnimalAmountValue12 = (EditText) findViewById(R.id.txtAnimalAmountValue12);
        txtAnimalAmountValue12.setFocusableInTouchMode(false);
        txtAnimalAmountValue13 = (EditText) findViewById(R.id.txtAnimalAmountValue13);
        txtAnimalAmountValue13.setFocusableInTouchMode(false);
        txtAnimalAmountValue14 = (EditText) findViewById(R.id.txtAnimalAmountValue14);
        txtAnimalAmountValue14.setFocusableInTouchMode(false);
        txtAnimalAmountValue15 = (EditText) findViewById(R.id.txtAnimalAmountValue15);
        txtAnimalAmountValue15.setFocusableInTouchMode(false);
        txtAnimalAmountValue16 = (EditText) findViewById(R.id.txtAnimalAmountValue16);
        txtAnimalAmountValue16.setFocusableInTouchMode(false);
        txtAnimalAmountValue17 = (EditText) findViewById(R.id.txtAnimalAmountValue17);
        txtAnimalAmountValue17.setFocusableInTouchMode(false);
        txtAnimalAmountValue18 = (EditText) findViewById(R.id.txtAnimalAmountValue18);
        txtAnimalAmountValue18.setFocusableInTouchMode(false);
        txtAnimalAmountValue19 = (EditText) findViewById(R.id.txtAnimalAmountValue19);
        txtAnimalAmountValue19.setFocusableInTouchMode(false);
        txtAnimalAmountValue20 = (EditText) findViewById(R.id.txtAnimalAmountValue20);
        txtAnimalAmountValue20.setFocusableInTouchMode(false);
        txtAnimalAmountValue21 = (EditText) findViewById(R.id.txtAnimalAmountValue21);
        txtAnimalAmountValue21.setFocusableInTouchMode(false);
        txtAnimalAmountValue22 = (EditText) findViewById(R.id.txtAnimalAmountValue22);
        txtAnimalAmountValue22.setFocusableInTouchMode(false);
        txtAnimalAmountValue23 = (EditText) findViewById(R.id.txtAnimalAmountValue23);
        txtAnimalAmountValue23.setFocusableInTouchMode(false);
        txtAnimalAmountValue24 = (EditText) findViewById(R.id.txtAnimalAmountValue24);
        txtAnimalAmountValue24.setFocusableInTouchMode(false);
        txtAnimalAmountValue25 = (EditText) findViewById(R.id.txtAnimalAmountValue25);
        txtAnimalAmountValue25.setFocusableInTouchMode(false);
        txtAnimalAmountValue26 = (EditText) findViewById(R.id.txtAnimalAmountValue26);
        txtAnimalAmountValue26.setFocusableInTouchMode(false);
        txtAnimalAmountValue27 = (EditText) findViewById(R.id.txtAnimalAmountValue27);
        txtAnimalAmountValue27.setFocusableInTouchMode(false);
        txtAnimalAmountValue28 = (EditText) findViewById(R.id.txtAnimalAmountValue28);
        txtAnimalAmountValue28.setFocusableInTouchMode(false);
        txtAnimalAmountValue29 = (EditText) findViewById(R.id.txtAnimalAmountValue29);
        txtAnimalAmountValue29.setFocusableInTouchMode(false);
        txtAnimalAmountValue30 = (EditText) findViewById(R.id.txtAnimalAmountValue30);
        txtAnimalAmountValue30.setFocusableInTouchMode(false);
        txtAnimalAmountValue31 = (EditText) findViewById(R.id.txtAnimalAmountValue31);
        txtAnimalAmountValue31.setFocusableInTouchMode(false);
        txtAnimalAmountValue32 = (EditText) findViewById(R.id.txtAnimalAmountValue32);
        txtAnimalAmountValue32.setFocusableInTouchMode(false);
        txtAnimalAmountValue33 = (EditText) findViewById(R.id.txtAnimalAmountValue33);
        txtAnimalAmountValue33.setFocusableInTouchMode(false);
        txtAnimalAmountValue34 = (EditText) findViewById(R.id.txtAnimalAmountValue34);
        txtAnimalAmountValue34.setFocusableInTouchMode(false);
        txtAnimalAmountValue35 = (EditText) findViewById(R.id.txtAnimalAmountValue35);
        txtAnimalAmountValue35.setFocusableInTouchMode(false);
        txtAnimalAmountValue36 = (EditText) findViewById(R.id.txtAnimalAmountValue36);
        txtAnimalAmountValue36.setFocusableInTouchMode(false);
        txtAnimalAmountValue37 = (EditText) findViewById(R.id.txtAnimalAmountValue37);
        txtAnimalAmountValue37.setFocusableInTouchMode(false);
        txtAnimalAmountValue38 = (EditText) findViewById(R.id.txtAnimalAmountValue38);
        txtAnimalAmountValue38.setFocusableInTouchMode(false);
        txtAnimalAmountValue39 = (EditText) findViewById(R.id.txtAnimalAmountValue39);
        txtAnimalAmountValue39.setFocusableInTouchMode(false);
        txtAnimalAmountValue40 = (EditText) findViewById(R.id.txtAnimalAmountValue40);
        txtAnimalAmountValue40.setFocusableInTouchMode(false);
        txtAnimalAmountValue41 = (EditText) findViewById(R.id.txtAnimalAmountValue41);
        txtAnimalAmountValue41.setFocusableInTouchMode(false);
        txtAnimalAmountValue42 = (EditText) findViewById(R.id.txtAnimalAmountValue42);
        txtAnimalAmountValue42.setFocusableInTouchMode(false);
        txtAnimalAmountValue43 = (EditText) findViewById(R.id.txtAnimalAmountValue43);
        txtAnimalAmountValue43.setFocusableInTouchMode(false);
        txtAnimalAmountValue44 = (EditText) findViewById(R.id.txtAnimalAmountValue44);
        txtAnimalAmountValue44.setFocusableInTouchMode(false);
        txtAnimalAmountValue45 = (EditText) findViewById(R.id.txtAnimalAmountValue45);
        txtAnimalAmountValue45.setFocusableInTouchMode(false);
        txtAnimalAmountValue46 = (EditText) findViewById(R.id.txtAnimalAmountValue46);
        txtAnimalAmountValue46.setFocusableInTouchMode(false);
        txtAnimalAmountValue47 = (EditText) findViewById(R.id.txtAnimalAmountValue47);
        txtAnimalAmountValue47.setFocusableInTouchMode(false);
        txtAnimalAmountValue48 = (EditText) findViewById(R.id.txtAnimalAmountValue48);
        txtAnimalAmountValue48.setFocusableInTouchMode(false);
        txtAnimalAmountValue49 = (EditText) findViewById(R.id.txtAnimalAmountValue49);
        txtAnimalAmountValue49.setFocusableInTouchMode(false);
        txtAnimalAmountValue50 = (EditText) findViewById(R.id.txtAnimalAmountValue50);
        txtAnimalAmountValue50.setFocusableInTouchMode(false);
        txtAnimalAmountValue51 = (EditText) findViewById(R.id.txtAnimalAmountValue51);
        txtAnimalAmountValue51.setFocusableInTouchMode(false);
        txtAnimalAmountValue52 = (EditText) findViewById(R.id.txtAnimalAmountValue52);
        txtAnimalAmountValue52.setFocusableInTouchMode(false);
        txtAnimalAmountValue53 = (EditText) findViewById(R.id.txtAnimalAmountValue53);
        txtAnimalAmountValue53.setFocusableInTouchMode(false);
        txtAnimalAmountValue54 = (EditText) findViewById(R.id.txtAnimalAmountValue54);
        txtAnimalAmountValue54.setFocusableInTouchMode(false);
        txtAnimalAmountValue55 = (EditText) findViewById(R.id.txtAnimalAmountValue55);
        txtAnimalAmountValue55.setFocusableInTouchMode(false);
        txtAnimalAmountValue56 = (EditText) findViewById(R.id.txtAnimalAmountValue56);
        txtAnimalAmountValue56.setFocusableInTouchMode(false);
        txtAnimalAmountValue57 = (EditText) findViewById(R.id.txtAnimalAmountValue57);
        txtAnimalAmountValue57.setFocusableInTouchMode(false);
        txtAnimalAmountValue58 = (EditText) findViewById(R.id.txtAnimalAmountValue58);
        txtAnimalAmountValue58.setFocusableInTouchMode(false);
        txtAnimalAmountValue59 = (EditText) findViewById(R.id.txtAnimalAmountValue59);
        txtAnimalAmountValue59.setFocusableInTouchMode(false);
        txtAnimalAmountValue60 = (EditText) findViewById(R.id.txtAnimalAmountValue60);
        txtAnimalAmountValue60.setFocusableInTouchMode(false);
        txtAnimalAmountValue61 = (EditText) findViewById(R.id.txtAnimalAmountValue61);
        txtAnimalAmountValue61.setFocusableInTouchMode(false);
        txtAnimalAmountValue62 = (EditText) findViewById(R.id.txtAnimalAmountValue62);
        txtAnimalAmountValue62.setFocusableInTouchMode(false);

        // The grand total fields are bound before the group fields; the order does not matter,
        // since nothing is read until both loaders have run.
        totalSumAmount = (EditText) findViewById(R.id.totalSumAmount);
        totalSumAmount.setFocusableInTouchMode(false);
        totalSumValue = (EditText) findViewById(R.id.totalSumValue);
        totalSumValue.setFocusableInTouchMode(false);

        // Each group field is bound to the layout id of the same spelling. A subgroup field added
        // to calculateTotal also needs a binding here and a pair in compareData.
        sumAmount1 = (EditText) findViewById(R.id.sumAmount1);
        sumAmount1.setFocusableInTouchMode(false);
        sumAmount11 = (EditText) findViewById(R.id.sumAmount11);
        sumAmount11.setFocusableInTouchMode(false);
        sumAmount12 = (EditText) findViewById(R.id.sumAmount12);
        sumAmount12.setFocusableInTouchMode(false);
        sumAmount13 = (EditText) findViewById(R.id.sumAmount13);
        sumAmount13.setFocusableInTouchMode(false);
        sumValue1 = (EditText) findViewById(R.id.sumValue1);
        sumValue1.setFocusableInTouchMode(false);
        sumValue11 = (EditText) findViewById(R.id.sumValue11);
        sumValue11.setFocusableInTouchMode(false);
        sumValue12 = (EditText) findViewById(R.id.sumValue12);
        sumValue12.setFocusableInTouchMode(false);
        sumValue13 = (EditText) findViewById(R.id.sumValue13);
        sumValue13.setFocusableInTouchMode(false);
        sumAmount2 = (EditText) findViewById(R.id.sumAmount2);
        sumAmount2.setFocusableInTouchMode(false);
        sumAmount21 = (EditText) findViewById(R.id.sumAmount21);
        sumAmount21.setFocusableInTouchMode(false);
        sumAmount3 = (EditText) findViewById(R.id.sumAmount3);
        sumAmount3.setFocusableInTouchMode(false);
        sumAmount31 = (EditText) findViewById(R.id.sumAmount31);
        sumAmount31.setFocusableInTouchMode(false);
        sumAmount32 = (EditText) findViewById(R.id.sumAmount32);
        sumAmount32.setFocusableInTouchMode(false);
        sumAmount4 = (EditText) findViewById(R.id.sumAmount4);
        sumAmount4.setFocusableInTouchMode(false);
        sumAmount42 = (EditText) findViewById(R.id.sumAmount42);
        sumAmount42.setFocusableInTouchMode(false);
        sumAmount5 = (EditText) findViewById(R.id.sumAmount5);
        sumAmount5.setFocusableInTouchMode(false);
        sumAmount6 = (EditText) findViewById(R.id.sumAmount6);
        sumAmount6.setFocusableInTouchMode(false);
        sumAmount7 = (EditText) findViewById(R.id.sumAmount7);
        sumAmount7.setFocusableInTouchMode(false);
        sumAmount71 = (EditText) findViewById(R.id.sumAmount71);
        sumAmount71.setFocusableInTouchMode(false);
        sumAmount72 = (EditText) findViewById(R.id.sumAmount72);
        sumAmount72.setFocusableInTouchMode(false);
        sumAmount8 = (EditText) findViewById(R.id.sumAmount8);
        sumAmount8.setFocusableInTouchMode(false);
        sumAmount9 = (EditText) findViewById(R.id.sumAmount9);
        sumAmount9.setFocusableInTouchMode(false);
        sumAmount97 = (EditText) findViewById(R.id.sumAmount97);
        sumAmount97.setFocusableInTouchMode(false);
        sumAmount10 = (EditText) findViewById(R.id.sumAmount10);
        sumAmount10.setFocusableInTouchMode(false);
        sumAmount111 = (EditText) findViewById(R.id.sumAmount111);
        sumAmount111.setFocusableInTouchMode(false);
        sumValue2 = (EditText) findViewById(R.id.sumValue2);
        sumValue2.setFocusableInTouchMode(false);
        sumValue21 = (EditText) findViewById(R.id.sumValue21);
        sumValue21.setFocusableInTouchMode(false);
        sumValue3 = (EditText) findViewById(R.id.sumValue3);
        sumValue3.setFocusableInTouchMode(false);
        sumValue31 = (EditText) findViewById(R.id.sumValue31);
        sumValue31.setFocusableInTouchMode(false);
        sumValue32 = (EditText) findViewById(R.id.sumValue32);
        sumValue32.setFocusableInTouchMode(false);
        sumValue4 = (EditText) findViewById(R.id.sumValue4);
        sumValue4.setFocusableInTouchMode(false);
        sumValue42 = (EditText) findViewById(R.id.sumValue42);
        sumValue42.setFocusableInTouchMode(false);
        sumValue5 = (EditText) findViewById(R.id.sumValue5);
        sumValue5.setFocusableInTouchMode(false);
        sumValue6 = (EditText) findViewById(R.id.sumValue6);
        sumValue6.setFocusableInTouchMode(false);
        sumValue7 = (EditText) findViewById(R.id.sumValue7);
        sumValue7.setFocusableInTouchMode(false);
        sumValue71 = (EditText) findViewById(R.id.sumValue71);
        sumValue71.setFocusableInTouchMode(false);
        sumValue72 = (EditText) findViewById(R.id.sumValue72);
        sumValue72.setFocusableInTouchMode(false);
        sumValue8 = (EditText) findViewById(R.id.sumValue8);
        sumValue8.setFocusableInTouchMode(false);
        sumValue9 = (EditText) findViewById(R.id.sumValue9);
        sumValue9.setFocusableInTouchMode(false);
        sumValue97 = (EditText) findViewById(R.id.sumValue97);
        sumValue97.setFocusableInTouchMode(false);
        sumValue10 = (EditText) findViewById(R.id.sumValue10);
        sumValue10.setFocusableInTouchMode(false);
        sumValue111 = (EditText) findViewById(R.id.sumValue111);
        sumValue111.setFocusableInTouchMode(false);


    }

    //เปรียบเทียบข้อมูล
    private void compareData(){

        // Each call pairs an old-side field with the new-side field for the same price id. The
        // first argument only supplies a number, and only the second can change colour. The 62 ids
        // are listed one per line, so adding an id means adding a line here as well as in both
        // loaders.
        compareDataAndSetBGColor(txtAnimalAmount1, txtAnimalAmountValue1);
        compareDataAndSetBGColor(txtAnimalAmount2, txtAnimalAmountValue2);
        compareDataAndSetBGColor(txtAnimalAmount3, txtAnimalAmountValue3);
        compareDataAndSetBGColor(txtAnimalAmount4, txtAnimalAmountValue4);
        compareDataAndSetBGColor(txtAnimalAmount5, txtAnimalAmountValue5);
        compareDataAndSetBGColor(txtAnimalAmount6, txtAnimalAmountValue6);
        compareDataAndSetBGColor(txtAnimalAmount7, txtAnimalAmountValue7);
        compareDataAndSetBGColor(txtAnimalAmount8, txtAnimalAmountValue8);
        compareDataAndSetBGColor(txtAnimalAmount9, txtAnimalAmountValue9);
        compareDataAndSetBGColor(txtAnimalAmount10, txtAnimalAmountValue10);
        compareDataAndSetBGColor(txtAnimalAmount11, txtAnimalAmountValue11);
        compareDataAndSetBGColor(txtAnimalAmount12, txtAnimalAmountValue12);
        compareDataAndSetBGColor(txtAnimalAmount13, txtAnimalAmountValue13);
        compareDataAndSetBGColor(txtAnimalAmount14, txtAnimalAmountValue14);
        compareDataAndSetBGColor(txtAnimalAmount15, txtAnimalAmountValue15);
        compareDataAndSetBGColor(txtAnimalAmount16, txtAnimalAmountValue16);
        compareDataAndSetBGColor(txtAnimalAmount17, txtAnimalAmountValue17);
        compareDataAndSetBGColor(txtAnimalAmount18, txtAnimalAmountValue18);
        compareDataAndSetBGColor(txtAnimalAmount19, txtAnimalAmountValue19);
        compareDataAndSetBGColor(txtAnimalAmount20, txtAnimalAmountValue20);
        compareDataAndSetBGColor(txtAnimalAmount21, txtAnimalAmountValue21);
        compareDataAndSetBGColor(txtAnimalAmount22, txtAnimalAmountValue22);
        compareDataAndSetBGColor(txtAnimalAmount23, txtAnimalAmountValue23);
        compareDataAndSetBGColor(txtAnimalAmount24, txtAnimalAmountValue24);
        compareDataAndSetBGColor(txtAnimalAmount25, txtAnimalAmountValue25);
        compareDataAndSetBGColor(txtAnimalAmount26, txtAnimalAmountValue26);
        compareDataAndSetBGColor(txtAnimalAmount27, txtAnimalAmountValue27);
        compareDataAndSetBGColor(txtAnimalAmount28, txtAnimalAmountValue28);
        compareDataAndSetBGColor(txtAnimalAmount29, txtAnimalAmountValue29);
        compareDataAndSetBGColor(txtAnimalAmount30, txtAnimalAmountValue30);
        compareDataAndSetBGColor(txtAnimalAmount31, txtAnimalAmountValue31);
        compareDataAndSetBGColor(txtAnimalAmount32, txtAnimalAmountValue32);
        compareDataAndSetBGColor(txtAnimalAmount33, txtAnimalAmountValue33);
        compareDataAndSetBGColor(txtAnimalAmount34, txtAnimalAmountValue34);
        compareDataAndSetBGColor(txtAnimalAmount35, txtAnimalAmountValue35);
        compareDataAndSetBGColor(txtAnimalAmount36, txtAnimalAmountValue36);
        compareDataAndSetBGColor(txtAnimalAmount37, txtAnimalAmountValue37);
        compareDataAndSetBGColor(txtAnimalAmount38, txtAnimalAmountValue38);
        compareDataAndSetBGColor(txtAnimalAmount39, txtAnimalAmountValue39);
        compareDataAndSetBGColor(txtAnimalAmount40, txtAnimalAmountValue40);
        compareDataAndSetBGColor(txtAnimalAmount41, txtAnimalAmountValue41);
        compareDataAndSetBGColor(txtAnimalAmount42, txtAnimalAmountValue42);
        compareDataAndSetBGColor(txtAnimalAmount43, txtAnimalAmountValue43);
        compareDataAndSetBGColor(txtAnimalAmount44, txtAnimalAmountValue44);
        compareDataAndSetBGColor(txtAnimalAmount45, txtAnimalAmountValue45);
        compareDataAndSetBGColor(txtAnimalAmount46, txtAnimalAmountValue46);
        compareDataAndSetBGColor(txtAnimalAmount47, txtAnimalAmountValue47);
        compareDataAndSetBGColor(txtAnimalAmount48, txtAnimalAmountValue48);
        compareDataAndSetBGColor(txtAnimalAmount49, txtAnimalAmountValue49);
        compareDataAndSetBGColor(txtAnimalAmount50, txtAnimalAmountValue50);
        compareDataAndSetBGColor(txtAnimalAmount51, txtAnimalAmountValue51);
        compareDataAndSetBGColor(txtAnimalAmount52, txtAnimalAmountValue52);
        compareDataAndSetBGColor(txtAnimalAmount53, txtAnimalAmountValue53);
        compareDataAndSetBGColor(txtAnimalAmount54, txtAnimalAmountValue54);
        compareDataAndSetBGColor(txtAnimalAmount55, txtAnimalAmountValue55);
        compareDataAndSetBGColor(txtAnimalAmount56, txtAnimalAmountValue56);
        compareDataAndSetBGColor(txtAnimalAmount57, txtAnimalAmountValue57);
        compareDataAndSetBGColor(txtAnimalAmount58, txtAnimalAmountValue58);
        compareDataAndSetBGColor(txtAnimalAmount59, txtAnimalAmountValue59);
        compareDataAndSetBGColor(txtAnimalAmount60, txtAnimalAmountValue60);
        compareDataAndSetBGColor(txtAnimalAmount61, txtAnimalAmountValue61);
        compareDataAndSetBGColor(txtAnimalAmount62, txtAnimalAmountValue62);

        // Group and subgroup sums are compared the same way as items, so a group's colour can
        // differ from its items' colours. For example, old items 5 and 5 against new items 3 and 9
        // give sums 10 and 12: the first item turns red, the second green, and the group sum
        // green.
        compareDataAndSetBGColor(sumAmount1, sumValue1);
        compareDataAndSetBGColor(sumAmount11, sumValue11);
        compareDataAndSetBGColor(sumAmount12, sumValue12);
        compareDataAndSetBGColor(sumAmount13, sumValue13);
        compareDataAndSetBGColor(sumAmount2, sumValue2);
        compareDataAndSetBGColor(sumAmount21, sumValue21);
        compareDataAndSetBGColor(sumAmount3, sumValue3);
        compareDataAndSetBGColor(sumAmount31, sumValue31);
        compareDataAndSetBGColor(sumAmount32, sumValue32);
        compareDataAndSetBGColor(sumAmount4, sumValue4);
        compareDataAndSetBGColor(sumAmount42, sumValue42);
        compareDataAndSetBGColor(sumAmount5, sumValue5);
        compareDataAndSetBGColor(sumAmount6, sumValue6);
        compareDataAndSetBGColor(sumAmount7, sumValue7);
        compareDataAndSetBGColor(sumAmount71, sumValue71);
        compareDataAndSetBGColor(sumAmount72, sumValue72);
        compareDataAndSetBGColor(sumAmount8, sumValue8);
        compareDataAndSetBGColor(sumAmount9, sumValue9);
        compareDataAndSetBGColor(sumAmount97, sumValue97);
        compareDataAndSetBGColor(sumAmount10, sumValue10);
        compareDataAndSetBGColor(sumAmount111, sumValue111);

        // If both grand totals are zero, clearZero has blanked both. They read as 0 and 0, so
        // neither field is coloured.
        compareDataAndSetBGColor(totalSumAmount, totalSumValue);
    }

    // คำนวนผลรวม
    private void calculateTotal(){

        // Each line parses the listed fields with getValueInt, adds them as ints, writes the
        // result with String.valueOf, and then clearZero blanks it if it is zero. For example, old
        // ids 1, 2 and 3 holding "4", "" and "6" give 4 + 0 + 6 = 10 in sumAmount11.
        sumAmount11.setText(String.valueOf(getValueInt(txtAnimalAmount1) + getValueInt(txtAnimalAmount2) + getValueInt(txtAnimalAmount3)));
        // The blanking only changes what is shown: getValueInt turns the empty text back into 0
        // wherever the field is read later.
        clearZero(sumAmount11);
        sumValue11.setText(String.valueOf(getValueInt(txtAnimalAmountValue1) + getValueInt(txtAnimalAmountValue2) + getValueInt(txtAnimalAmountValue3)));
        clearZero(sumValue11);
        sumAmount12.setText(String.valueOf(getValueInt(txtAnimalAmount4) + getValueInt(txtAnimalAmount5) + getValueInt(txtAnimalAmount6)));
        clearZero(sumAmount12);
        sumValue12.setText(String.valueOf(getValueInt(txtAnimalAmountValue4) + getValueInt(txtAnimalAmountValue5) + getValueInt(txtAnimalAmountValue6)));
        clearZero(sumValue12);
        sumAmount13.setText(String.valueOf(getValueInt(txtAnimalAmount7) + getValueInt(txtAnimalAmount8) + getValueInt(txtAnimalAmount9)));
        clearZero(sumAmount13);
        sumValue13.setText(String.valueOf(getValueInt(txtAnimalAmountValue7) + getValueInt(txtAnimalAmountValue8) + getValueInt(txtAnimalAmountValue9)));
        clearZero(sumValue13);
        // Group 1 covers ids 1 to 10. Ids 1 to 9 also feed the three subgroup fields above, while
        // id 10 is counted only in this group.
        sumAmount1.setText(String.valueOf(getValueInt(txtAnimalAmount1) + getValueInt(txtAnimalAmount2) + getValueInt(txtAnimalAmount3) + getValueInt(txtAnimalAmount4) + getValueInt(txtAnimalAmount5) + getValueInt(txtAnimalAmount6) + getValueInt(txtAnimalAmount7) + getValueInt(txtAnimalAmount8) + getValueInt(txtAnimalAmount9) + getValueInt(txtAnimalAmount10)));
        clearZero(sumAmount1);
        sumValue1.setText(String.valueOf(getValueInt(txtAnimalAmountValue1) + getValueInt(txtAnimalAmountValue2) + getValueInt(txtAnimalAmountValue3) + getValueInt(txtAnimalAmountValue4) + getValueInt(txtAnimalAmountValue5) + getValueInt(txtAnimalAmountValue6) + getValueInt(txtAnimalAmountValue7) + getValueInt(txtAnimalAmountValue8) + getValueInt(txtAnimalAmountValue9) + getValueInt(txtAnimalAmountValue10)));
        clearZero(sumValue1);
        // Subgroup 21 covers ids 11 to 14. Ids 15 and 16 are counted only in group 2 below.
        sumAmount21.setText(String.valueOf(getValueInt(txtAnimalAmount11) + getValueInt(txtAnimalAmount12) + getValueInt(txtAnimalAmount13) +getValueInt(txtAnimalAmount14)));
        clearZero(sumAmount21);
        sumValue21.setText(String.valueOf(getValueInt(txtAnimalAmountValue11) + getValueInt(txtAnimalAmountValue12) + getValueInt(txtAnimalAmountValue13) +getValueInt(txtAnimalAmountValue14)));
        clearZero(sumValue21);
        // Group 2 covers ids 11 to 16 and is summed straight from item fields, not from
        // sumAmount21. Subgroup lines therefore have no ordering constraint against their group.
        sumAmount2.setText(String.valueOf(getValueInt(txtAnimalAmount11) + getValueInt(txtAnimalAmount12) + getValueInt(txtAnimalAmount13) +getValueInt(txtAnimalAmount14) + getValueInt(txtAnimalAmount15) + getValueInt(txtAnimalAmount16)));
        clearZero(sumAmount2);
        sumValue2.setText(String.valueOf(getValueInt(txtAnimalAmountValue11) + getValueInt(txtAnimalAmountValue12) + getValueInt(txtAnimalAmountValue13) +getValueInt(txtAnimalAmountValue14) + getValueInt(txtAnimalAmountValue15) + getValueInt(txtAnimalAmountValue16)));
        clearZero(sumValue2);
        // Subgroup 31 covers ids 17 to 19.
        sumAmount31.setText(String.valueOf(getValueInt(txtAnimalAmount17) + getValueInt(txtAnimalAmount18) + getValueInt(txtAnimalAmount19)));
        clearZero(sumAmount31);
        sumValue31.setText(String.valueOf(getValueInt(txtAnimalAmountValue17) + getValueInt(txtAnimalAmountValue18) + getValueInt(txtAnimalAmountValue19)));
        clearZero(sumValue31);
        // Subgroup 32 covers ids 20 to 22. Together with subgroup 31 it spans all of group 3.
        sumAmount32.setText(String.valueOf(getValueInt(txtAnimalAmount20) + getValueInt(txtAnimalAmount21) + getValueInt(txtAnimalAmount22)));
        clearZero(sumAmount32);
        sumValue32.setText(String.valueOf(getValueInt(txtAnimalAmountValue20) + getValueInt(txtAnimalAmountValue21) + getValueInt(txtAnimalAmountValue22)));
        clearZero(sumValue32);
        // Group 3 covers ids 17 to 22, so its value always equals subgroup 31 plus subgroup 32. It
        // is still computed from the items directly.
        sumAmount3.setText(String.valueOf(getValueInt(txtAnimalAmount17) + getValueInt(txtAnimalAmount18) + getValueInt(txtAnimalAmount19) + getValueInt(txtAnimalAmount20) + getValueInt(txtAnimalAmount21) + getValueInt(txtAnimalAmount22)));
        clearZero(sumAmount3);
        sumValue3.setText(String.valueOf(getValueInt(txtAnimalAmountValue17) + getValueInt(txtAnimalAmountValue18) + getValueInt(txtAnimalAmountValue19) + getValueInt(txtAnimalAmountValue20) + getValueInt(txtAnimalAmountValue21) + getValueInt(txtAnimalAmountValue22)));
        clearZero(sumValue3);
        // Subgroup 42 covers only ids 24 and 25. The group line below adds ids 23, 26 and 27
        // around them.
        sumAmount42.setText(String.valueOf(getValueInt(txtAnimalAmount24) + getValueInt(txtAnimalAmount25)));
        clearZero(sumAmount42);
        sumValue42.setText(String.valueOf(getValueInt(txtAnimalAmountValue24) + getValueInt(txtAnimalAmountValue25)));
        clearZero(sumValue42);
        // Group 4 covers ids 23 to 27, five ids in all.
        sumAmount4.setText(String.valueOf(getValueInt(txtAnimalAmount23) + getValueInt(txtAnimalAmount24) + getValueInt(txtAnimalAmount25) + getValueInt(txtAnimalAmount26) + getValueInt(txtAnimalAmount27)));
        clearZero(sumAmount4);
        sumValue4.setText(String.valueOf(getValueInt(txtAnimalAmountValue23) + getValueInt(txtAnimalAmountValue24) + getValueInt(txtAnimalAmountValue25) + getValueInt(txtAnimalAmountValue26) + getValueInt(txtAnimalAmountValue27)));
        clearZero(sumValue4);
        // Group 5 covers ids 28 to 32 and has no subgroup field.
        sumAmount5.setText(String.valueOf(getValueInt(txtAnimalAmount28) + getValueInt(txtAnimalAmount29) + getValueInt(txtAnimalAmount30) + getValueInt(txtAnimalAmount31) + getValueInt(txtAnimalAmount32)));
        clearZero(sumAmount5);
        sumValue5.setText(String.valueOf(getValueInt(txtAnimalAmountValue28) + getValueInt(txtAnimalAmountValue29) + getValueInt(txtAnimalAmountValue30) + getValueInt(txtAnimalAmountValue31) + getValueInt(txtAnimalAmountValue32)));
        clearZero(sumValue5);
        // Group 6 covers ids 33 to 37 and has no subgroup field.
        sumAmount6.setText(String.valueOf(getValueInt(txtAnimalAmount33) + getValueInt(txtAnimalAmount34) + getValueInt(txtAnimalAmount35) + getValueInt(txtAnimalAmount36) + getValueInt(txtAnimalAmount37)));
        clearZero(sumAmount6);
        sumValue6.setText(String.valueOf(getValueInt(txtAnimalAmountValue33) + getValueInt(txtAnimalAmountValue34) + getValueInt(txtAnimalAmountValue35) + getValueInt(txtAnimalAmountValue36) + getValueInt(txtAnimalAmountValue37)));
        clearZero(sumValue6);
        // Subgroup 71 covers ids 38 and 39.
        sumAmount71.setText(String.valueOf(getValueInt(txtAnimalAmount38) + getValueInt(txtAnimalAmount39)));
        clearZero(sumAmount71);
        sumValue71.setText(String.valueOf(getValueInt(txtAnimalAmountValue38)  + getValueInt(txtAnimalAmountValue39)));
        clearZero(sumValue71);
        // Subgroup 72 covers ids 40 and 41.
        sumAmount72.setText(String.valueOf(getValueInt(txtAnimalAmount40) + getValueInt(txtAnimalAmount41)));
        clearZero(sumAmount72);
        sumValue72.setText(String.valueOf(getValueInt(txtAnimalAmountValue40) + getValueInt(txtAnimalAmountValue41)));
        clearZero(sumValue72);
        // Group 7 covers ids 38 to 41, so its value equals subgroup 71 plus subgroup 72.
        sumAmount7.setText(String.valueOf(getValueInt(txtAnimalAmount38) + getValueInt(txtAnimalAmount39) + getValueInt(txtAnimalAmount40) + getValueInt(txtAnimalAmount41)));
        clearZero(sumAmount7);
        sumValue7.setText(String.valueOf(getValueInt(txtAnimalAmountValue38) + getValueInt(txtAnimalAmountValue39) + getValueInt(txtAnimalAmountValue40) + getValueInt(txtAnimalAmountValue41)));
        clearZero(sumValue7);
        // Group 8 covers ids 42 and 43.
        sumAmount8.setText(String.valueOf(getValueInt(txtAnimalAmount42) + getValueInt(txtAnimalAmount43)));
        clearZero(sumAmount8);
        sumValue8.setText(String.valueOf(getValueInt(txtAnimalAmountValue42) + getValueInt(txtAnimalAmountValue43)));
        clearZero(sumValue8);
        // Subgroup 97 covers ids 50 and 51, which also lie within group 9's range below.
        sumAmount97.setText(String.valueOf(getValueInt(txtAnimalAmount50) + getValueInt(txtAnimalAmount51)));
        clearZero(sumAmount97);
        sumValue97.setText(String.valueOf(getValueInt(txtAnimalAmountValue50) + getValueInt(txtAnimalAmountValue51)));
        clearZero(sumValue97);
        // Group 9 covers the fifteen ids from 44 to 58, including the two in subgroup 97.
        sumAmount9.setText(String.valueOf(getValueInt(txtAnimalAmount44) + getValueInt(txtAnimalAmount45) + getValueInt(txtAnimalAmount46) + getValueInt(txtAnimalAmount47) + getValueInt(txtAnimalAmount48) + getValueInt(txtAnimalAmount49) + getValueInt(txtAnimalAmount50) + getValueInt(txtAnimalAmount51) + getValueInt(txtAnimalAmount52) + getValueInt(txtAnimalAmount53) + getValueInt(txtAnimalAmount54) + getValueInt(txtAnimalAmount55) + getValueInt(txtAnimalAmount56) + getValueInt(txtAnimalAmount57) + getValueInt(txtAnimalAmount58)));
        clearZero(sumAmount9);
        sumValue9.setText(String.valueOf(getValueInt(txtAnimalAmountValue44) + getValueInt(txtAnimalAmountValue45) + getValueInt(txtAnimalAmountValue46) + getValueInt(txtAnimalAmountValue47) + getValueInt(txtAnimalAmountValue48) + getValueInt(txtAnimalAmountValue49) + getValueInt(txtAnimalAmountValue50) + getValueInt(txtAnimalAmountValue51) + getValueInt(txtAnimalAmountValue52) + getValueInt(txtAnimalAmountValue53) + getValueInt(txtAnimalAmountValue54) + getValueInt(txtAnimalAmountValue55) + getValueInt(txtAnimalAmountValue56) + getValueInt(txtAnimalAmountValue57) + getValueInt(txtAnimalAmountValue58)));
        clearZero(sumValue9);
        // Group 10 covers ids 59 and 60.
        sumAmount10.setText(String.valueOf(getValueInt(txtAnimalAmount59) + getValueInt(txtAnimalAmount60)));
        clearZero(sumAmount10);
        sumValue10.setText(String.valueOf(getValueInt(txtAnimalAmountValue59) + getValueInt(txtAnimalAmountValue60)));
        clearZero(sumValue10);
        // Group eleven covers ids 61 and 62, the last two price ids.
        sumAmount111.setText(String.valueOf(getValueInt(txtAnimalAmount61) + getValueInt(txtAnimalAmount62)));
        clearZero(sumAmount111);
        sumValue111.setText(String.valueOf(getValueInt(txtAnimalAmountValue61) + getValueInt(txtAnimalAmountValue62)));
        clearZero(sumValue111);

        // Adds only the eleven top-level group fields, never subgroup fields, so each id from 1 to
        // 62 is counted exactly once. The group fields must already hold this call's values. For
        // example, group 1 at 10, group 2 at 6 and all others blank give 16.
        totalSumAmount.setText(String.valueOf(getValueInt(sumAmount1) + getValueInt(sumAmount2) + getValueInt(sumAmount3) + getValueInt(sumAmount4) + getValueInt(sumAmount5) + getValueInt(sumAmount6) + getValueInt(sumAmount7) + getValueInt(sumAmount8) + getValueInt(sumAmount9) + getValueInt(sumAmount10) + getValueInt(sumAmount111)));
        clearZero(totalSumAmount);
        // Same construction for the new side. It reads the sumValue fields written above, so it
        // must stay after them.
        totalSumValue.setText(String.valueOf(getValueInt(sumValue1) + getValueInt(sumValue2) + getValueInt(sumValue3) + getValueInt(sumValue4) + getValueInt(sumValue5) + getValueInt(sumValue6) + getValueInt(sumValue7) + getValueInt(sumValue8) + getValueInt(sumValue9) + getValueInt(sumValue10) + getValueInt(sumValue111)));
        clearZero(totalSumValue);

    }

    /**
     * Blanks a field only when its text is exactly "0" or "0.0". Other spellings, such as "00" or
     * "-0", stay as they are. The sums written by calculateTotal come from String.valueOf on an
     * int, so zero reaches this method as "0".
     */
    private void clearZero(EditText objEditText){
        if (objEditText.getText().toString().equals("0") || objEditText.getText().toString().equals("0.0")) {
            objEditText.setText("");
        }
    }

    /**
     * Parses the field's entire text as a base-ten int. Any failure yields 0: empty text,
     * surrounding spaces, a decimal such as "2.5", or a number outside int range. For example,
     * "12" gives 12, while "" and "0.0" both give 0.
     */
    private int getValueInt(EditText objEditText){
        int intResult = 0;
        try {
            // parseInt accepts an optional leading sign, so "-3" parses to -3. Such a value lowers
            // any sum that includes it.
            intResult = Integer.parseInt(objEditText.getText().toString());
        } catch (Exception ex){
            // The catch takes every Exception, and parsing "0" always gives 0, so the method never
            // throws for any field text.
            intResult = Integer.parseInt("0");
        }

        return intResult;
    }

    /**
     * Creates a fresh DAO and passes only homeId. The on-screen values and colours are never read
     * here; what gets committed is decided inside CommitFarmAnimalSurvey.
     */
    private void SaveAnimalSurvey(){
        FarmAnimalSurveyDao objFarmAnimalSurveyDao = new FarmAnimalSurveyDao(context);
        objFarmAnimalSurveyDao.CommitFarmAnimalSurvey(homeId);
    }

    /**
     * Reads every stored profile and uses the first one. The list must be non-empty: get(0) on an
     * empty list throws IndexOutOfBoundsException, and onCreate would stop before any view is
     * bound.
     */
    private void setValuesCurrentUser() {
        UserProfileDao objUserProfileDao = new UserProfileDao(context);
        List<UserProfile> currentUsers = objUserProfileDao.getUserProfiles();

        // With several profiles, only the one at index 0 is used; the rest of the list is ignored.
        UserProfile currentUser = currentUsers.get(0);

        CURRENTUSER_USERID = currentUser.getUserId();
        // Java string concatenation writes a null part as the text "null". For example, a null
        // title gives "null" followed by the two names.
        CURRENTUSER_USERPROFILENAME = currentUser.getTitle() + " " + currentUser.getFirstnameThai() + " "  + currentUser.getLastnameThai();
    }

    /**
     * Fetches the current records for homeId. Each record's amount goes into the new-side field
     * whose number equals its price id.
     */
    private void loadFarmAnimalSurvey() {

        // CompareDataActivity.this and the context field refer to the same activity object.
        FarmAnimalSurveyDao objFarmAnimalSurveyDao = new FarmAnimalSurveyDao(CompareDataActivity.this);
        farmAnimalSurveys = objFarmAnimalSurveyDao.getFarmAnimalSurveyByHomeId(homeId);

        // Records are applied in list order, so if two records share a price id, the later amount
        // stays in the field. An empty list leaves every new-side field as the layout defined it.
        for (FarmAnimalSurvey farmAnimalSurvey : farmAnimalSurveys) {
            String animalPricesId = farmAnimalSurvey.getAnimalPricesId();
            // A switch on a String matches by equals on the exact text, so "01" or " 1" matches no
            // case. A null price id throws NullPointerException at this switch.
            switch (animalPricesId) {
                case "1":
                    // The amount text is copied verbatim. A value that is not a plain integer is
                    // still shown, but getValueInt counts it as 0 in the sums and comparisons.
                    txtAnimalAmountValue1.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "2":
                    txtAnimalAmountValue2.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "3":
                    txtAnimalAmountValue3.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "4":
                    txtAnimalAmountValue4.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "5":
                    txtAnimalAmountValue5.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "6":
                    txtAnimalAmountValue6.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "7":
                    txtAnimalAmountValue7.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "8":
                    txtAnimalAmountValue8.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "9":
                    txtAnimalAmountValue9.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "10":
                    txtAnimalAmountValue10.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "11":
                    txtAnimalAmountValue11.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "12":
                    txtAnimalAmountValue12.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "13":
                    txtAnimalAmountValue13.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "14":
                    txtAnimalAmountValue14.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "15":
                    txtAnimalAmountValue15.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "16":
                    txtAnimalAmountValue16.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "17":
                    txtAnimalAmountValue17.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "18":
                    txtAnimalAmountValue18.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "19":
                    txtAnimalAmountValue19.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "20":
                    txtAnimalAmountValue20.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "21":
                    txtAnimalAmountValue21.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "22":
                    txtAnimalAmountValue22.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "23":
                    txtAnimalAmountValue23.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "24":
                    txtAnimalAmountValue24.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "25":
                    txtAnimalAmountValue25.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "26":
                    txtAnimalAmountValue26.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "27":
                    txtAnimalAmountValue27.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "28":
                    txtAnimalAmountValue28.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "29":
                    txtAnimalAmountValue29.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "30":
                    txtAnimalAmountValue30.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "31":
                    txtAnimalAmountValue31.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "32":
                    txtAnimalAmountValue32.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "33":
                    txtAnimalAmountValue33.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "34":
                    txtAnimalAmountValue34.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "35":
                    txtAnimalAmountValue35.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "36":
                    txtAnimalAmountValue36.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "37":
                    txtAnimalAmountValue37.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "38":
                    txtAnimalAmountValue38.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "39":
                    txtAnimalAmountValue39.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "40":
                    txtAnimalAmountValue40.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "41":
                    txtAnimalAmountValue41.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "42":
                    txtAnimalAmountValue42.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "43":
                    txtAnimalAmountValue43.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "44":
                    txtAnimalAmountValue44.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "45":
                    txtAnimalAmountValue45.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "46":
                    txtAnimalAmountValue46.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "47":
                    txtAnimalAmountValue47.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "48":
                    txtAnimalAmountValue48.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "49":
                    txtAnimalAmountValue49.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "50":
                    txtAnimalAmountValue50.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "51":
                    txtAnimalAmountValue51.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "52":
                    txtAnimalAmountValue52.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "53":
                    txtAnimalAmountValue53.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "54":
                    txtAnimalAmountValue54.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "55":
                    txtAnimalAmountValue55.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "56":
                    txtAnimalAmountValue56.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "57":
                    txtAnimalAmountValue57.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "58":
                    txtAnimalAmountValue58.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "59":
                    txtAnimalAmountValue59.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "60":
                    txtAnimalAmountValue60.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "61":
                    txtAnimalAmountValue61.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                case "62":
                    txtAnimalAmountValue62.setText(farmAnimalSurvey.getAnimalAmount());
                    break;
                // Price ids outside "1" to "62" are skipped, so such a record is neither shown,
                // summed nor compared.
                default:
                    break;
            }
        }

    }

    /**
     * Same id-to-field mapping as loadFarmAnimalSurvey, but for history records and into the
     * old-side fields. The two methods differ only in the DAO, the record type and the target
     * column.
     */
    private void loadFarmAnimalSurveyHist() {

        FarmAnimalSurveyHistDao objFarmAnimalSurveyHistDao = new FarmAnimalSurveyHistDao(CompareDataActivity.this);
        // Returns the history rows for the same homeId used for the current rows, so both columns
        // describe the same home.
        farmAnimalSurveyHists = objFarmAnimalSurveyHistDao.getFarmAnimalSurveyHistByHomeId(homeId);

        // As with the current records, a repeated price id leaves the last record's amount in the
        // field, and an empty list leaves the old side as laid out.
        for (FarmAnimalSurveyHist farmAnimalSurveyHist : farmAnimalSurveyHists) {
            String animalPricesId = farmAnimalSurveyHist.getAnimalPricesId();
            // The same exact-text matching applies: a null price id throws here, and padded or
            // zero-prefixed ids match no case.
            switch (animalPricesId) {
                case "1":
                    // This text is later parsed by getValueInt, so "7" counts as 7 and "7.0"
                    // counts as 0.
                    txtAnimalAmount1.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "2":
                    txtAnimalAmount2.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "3":
                    txtAnimalAmount3.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "4":
                    txtAnimalAmount4.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "5":
                    txtAnimalAmount5.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "6":
                    txtAnimalAmount6.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "7":
                    txtAnimalAmount7.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "8":
                    txtAnimalAmount8.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "9":
                    txtAnimalAmount9.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "10":
                    txtAnimalAmount10.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "11":
                    txtAnimalAmount11.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "12":
                    txtAnimalAmount12.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "13":
                    txtAnimalAmount13.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "14":
                    txtAnimalAmount14.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "15":
                    txtAnimalAmount15.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "16":
                    txtAnimalAmount16.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "17":
                    txtAnimalAmount17.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "18":
                    txtAnimalAmount18.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "19":
                    txtAnimalAmount19.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "20":
                    txtAnimalAmount20.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "21":
                    txtAnimalAmount21.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "22":
                    txtAnimalAmount22.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "23":
                    txtAnimalAmount23.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "24":
                    txtAnimalAmount24.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "25":
                    txtAnimalAmount25.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "26":
                    txtAnimalAmount26.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "27":
                    txtAnimalAmount27.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "28":
                    txtAnimalAmount28.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "29":
                    txtAnimalAmount29.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "30":
                    txtAnimalAmount30.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "31":
                    txtAnimalAmount31.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "32":
                    txtAnimalAmount32.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "33":
                    txtAnimalAmount33.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "34":
                    txtAnimalAmount34.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "35":
                    txtAnimalAmount35.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "36":
                    txtAnimalAmount36.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "37":
                    txtAnimalAmount37.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "38":
                    txtAnimalAmount38.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "39":
                    txtAnimalAmount39.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "40":
                    txtAnimalAmount40.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "41":
                    txtAnimalAmount41.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "42":
                    txtAnimalAmount42.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "43":
                    txtAnimalAmount43.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "44":
                    txtAnimalAmount44.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "45":
                    txtAnimalAmount45.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "46":
                    txtAnimalAmount46.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "47":
                    txtAnimalAmount47.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "48":
                    txtAnimalAmount48.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "49":
                    txtAnimalAmount49.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "50":
                    txtAnimalAmount50.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "51":
                    txtAnimalAmount51.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "52":
                    txtAnimalAmount52.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "53":
                    txtAnimalAmount53.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "54":
                    txtAnimalAmount54.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "55":
                    txtAnimalAmount55.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "56":
                    txtAnimalAmount56.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "57":
                    txtAnimalAmount57.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "58":
                    txtAnimalAmount58.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "59":
                    txtAnimalAmount59.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "60":
                    txtAnimalAmount60.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "61":
                    txtAnimalAmount61.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                case "62":
                    txtAnimalAmount62.setText(farmAnimalSurveyHist.getAnimalAmount());
                    break;
                // History records with an unknown price id are dropped, so they also drop out of
                // the old-side totals.
                default:
                    break;
            }
        }

    }

    //เปรียบเทียบข้อมูล และ เปลี่ยนสี
    private void compareDataAndSetBGColor(EditText oldData, EditText newData){

        // Both sides are parsed with getValueInt, so empty or unparsable text counts as 0. A
        // new-side value going from blank to 3 turns green; one going from 3 to blank turns red.
        int oldDataInt = getValueInt(oldData);
        int newDataInt = getValueInt(newData);

        // There is no branch for equal values, so an unchanged field keeps the background from the
        // layout. compareData runs once per onCreate, so no earlier colour ever needs clearing.
        if (newDataInt > oldDataInt)
        {
            // setBackgroundColor replaces the field's whole background drawable with a flat
            // colour, so a coloured field loses the edit-text background the layout gave it.
            newData.setBackgroundColor(Color.GREEN);
        }
        else if (newDataInt < oldDataInt)
        {
            // Red marks a new-side value lower than the old one, for example old 8 against new 5.
            // A new side that is blank or unparsable while the old side is positive also lands
            // here.
            newData.setBackgroundColor(Color.RED);
        }

    }

}
