/*
 * Lets the user pick hotel special requests from six checkboxes and a free-text box, and returns
 * them as a seven-slot string array. onCreate restores the checks and the text from the array
 * passed under KEY_SPECIAL_STR. The confirm button rewrites every slot and sends the array back
 * with RESULT_OK. Slots 0 to 5 follow the checkbox fields in declaration order, slot 6 holds the
 * typed text, and an empty string marks an unchecked box or no text.
 */
package com.taldator.main.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  酒店 页面
 */
public class HotelSpecialRequirementActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The same key is used to read the incoming array and to return the updated one.
     */
    public static final String KEY_SPECIAL_STR="keySpecial";

    protected CheckBox mSpecialNoSmoking;
    protected CheckBox mSpecial2Bed;
    protected CheckBox mSpecial1BigBed;
    protected CheckBox mSpecialHeight;
    protected CheckBox mSpecialQuiet;
    protected CheckBox mSpecialHoneyMoon;
    protected EditText mSpecialEdit;

    /**
     * Shared by onCreate and onClick; a non-empty slot means that request is on.
     */
    private String[] mSpecialChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_special_requirement);

        mSpecialChecked=getIntent().getStringArrayExtra(KEY_SPECIAL_STR);

        CustomerTitleView titleView = (CustomerTitleView)findViewById(R.id.specialRequestTitle);
        titleView.setMiddleText(getString(R.string.hotelspecialrequirementactivity_teshu));
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }
            @Override
            public void onClickRight() {
            }
        });
        findViewById(R.id.hotelSpecialSure).setOnClickListener(this);
        mSpecialNoSmoking=(CheckBox) findViewById(R.id.hotelSpecialNoSmoking);
        mSpecial2Bed=(CheckBox) findViewById(R.id.hotelSpecial2Bed);
        mSpecial1BigBed=(CheckBox) findViewById(R.id.hotelSpecial1BigBed);
        mSpecialHeight=(CheckBox) findViewById(R.id.hotelSpecialHeight);
        mSpecialQuiet=(CheckBox) findViewById(R.id.hotelSpecialQuiet);
        mSpecialHoneyMoon=(CheckBox) findViewById(R.id.hotelSpecialHoneyMoon);
        mSpecialEdit=(EditText) findViewById(R.id.hotelSpecialEdit);
        // The array is applied only when it has exactly seven slots; a null array or one of
        // another length leaves every box at its layout default. Boxes are only ever checked here,
        // never unchecked.
        if(mSpecialChecked!=null&& mSpecialChecked.length==7){
            if(!TextUtils.isEmpty(mSpecialChecked[0])){
                mSpecialNoSmoking.setChecked(true);
            }
            if(!TextUtils.isEmpty(mSpecialChecked[1])){
                mSpecial2Bed.setChecked(true);
            }
            if(!TextUtils.isEmpty(mSpecialChecked[2])){
                mSpecial1BigBed.setChecked(true);
            }
            if(!TextUtils.isEmpty(mSpecialChecked[3])){
                mSpecialHeight.setChecked(true);
            }
            if(!TextUtils.isEmpty(mSpecialChecked[4])){
                mSpecialQuiet.setChecked(true);
            }
            if(!TextUtils.isEmpty(mSpecialChecked[5])){
                mSpecialHoneyMoon.setChecked(true);
            }
            if(!TextUtils.isEmpty(mSpecialChecked[6])){
                mSpecialEdit.setText(mSpecialChecked[6]);
            }
        }
    }


    public boolean judgeContainsStr(String cardNum) {
        // Matches when the text contains at least one ASCII letter: "12a3" gives true, while
        // "1234" and "中" give false. Because "." does not cross line breaks by default, "12\na"
        // also gives false.
        String regex=".*[a-zA-Z]+.*";
        Matcher m = Pattern.compile(regex).matcher(cardNum);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.hotelSpecialSure){
            // A new seven-slot array is made only when none came in; otherwise the incoming array
            // is overwritten in place.
            if(mSpecialChecked==null){
                mSpecialChecked=new String[7];
            }
            if(mSpecialNoSmoking.isChecked()){
                // A checked box stores its resource label and an unchecked one stores an empty
                // string, so each confirm rewrites every slot and clears earlier picks.
                mSpecialChecked[0]=getString(R.string.hotel_special_no_smoking);
            }else{
                mSpecialChecked[0]="";
            }
            if(mSpecial2Bed.isChecked()){
                mSpecialChecked[1]=getString(R.string.hotel_special_2_bed);
            }else{
                mSpecialChecked[1]="";
            }
            if(mSpecial1BigBed.isChecked()){
                mSpecialChecked[2]=getString(R.string.hotel_special_1_big_bed);
            }else{
                mSpecialChecked[2]="";
            }
            if(mSpecialHeight.isChecked()){
                mSpecialChecked[3]=getString(R.string.hotel_special_height);
            }else{
                mSpecialChecked[3]="";
            }
            if(mSpecialQuiet.isChecked()){
                mSpecialChecked[4]=getString(R.string.hotel_special_quiet);
            }else{
                mSpecialChecked[4]="";
            }if(mSpecialHoneyMoon.isChecked()){
                mSpecialChecked[5]=getString(R.string.hotel_special_honeymoons);
            }else{
                mSpecialChecked[5]="";
            }
            // The typed text is stored untrimmed, so input made only of spaces still counts as
            // non-empty.
            String edit=mSpecialEdit.getText().toString();
            if (!TextUtils.isEmpty(edit)) {
                mSpecialChecked[6]=edit;
            }else{
                mSpecialChecked[6]="";
            }

            // The intent names HotelCommitOrderActivity, but it reaches the caller only as this
            // activity's result, with the array under KEY_SPECIAL_STR.
            Intent intent = new Intent(this,HotelCommitOrderActivity.class);
            intent.putExtra(KEY_SPECIAL_STR,mSpecialChecked);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
