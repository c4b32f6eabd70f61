/*
 * Full-screen consult dialog with a background image, a title, details text and an action button.
 * The views are inflated and looked up in the constructor, so the chained setters can fill them
 * before the dialog is shown. onCreate only sets the prepared view as the content. The action
 * button opens the visa room activity and closes the dialog, while the close image only closes it.
 */
package com.taldator.views.visa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.visaroom.VisaRoomCollectFragmentActivity;

/**
 * 签证咨询对话框
 */

public class VisaConsultDialog extends Dialog implements View.OnClickListener{
    /**
     * Content view built in initView and set as the dialog content in onCreate.
     */
    protected View mView;
    protected Context mContext;

    protected SelectableRoundedImageView visaDialogBg;
    protected TextView visaDialogTitle;
    protected TextView visaDialogDetails;
    protected TextView visaDialogBtn;

    public VisaConsultDialog(@NonNull Context context) {
        // Uses the full-screen dialog style by default.
        this(context, R.style.Dialog_Fullscreen);
    }

    public VisaConsultDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context,themeResId);
        this.mContext = context;
        initView();
    }

    protected void initView(){
        // Inflated with no parent; the view is attached to the dialog window in onCreate.
        mView =  LayoutInflater.from(mContext).inflate(R.layout.layout_visa_consult_dialog, null);
        mView.findViewById(R.id.close_image).setOnClickListener(this);
        visaDialogBg = (SelectableRoundedImageView) mView.findViewById(R.id.visaDialogBg);
        visaDialogTitle = (TextView)mView.findViewById(R.id.visaDialogTitle);
        visaDialogDetails = (TextView)mView.findViewById(R.id.visaDialogDetails);
        visaDialogBtn = (TextView)mView.findViewById(R.id.visaDialogBtn);
        visaDialogBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(mView);
    }

    /**
     * Setters return this for chaining; a resource id of 0 or below falls back to the loading
     * drawable.
     */
    public VisaConsultDialog setDialogBg(@DrawableRes int resource){
        if (resource > 0) {
            visaDialogBg.setImageResource(resource);
        } else {
            visaDialogBg.setImageResource(R.drawable.ic_loading);
        }
        return this;
    }

    public VisaConsultDialog setDialogTitle(String title){
        // Null or empty input clears the text rather than leaving whatever was shown before.
        if (TextUtils.isEmpty(title)) {
            visaDialogTitle.setText("");
        } else {
            visaDialogTitle.setText(title);
        }
        return this;
    }

    public VisaConsultDialog setDialogBtnText(String str){
        if (TextUtils.isEmpty(str)) {
            visaDialogBtn.setText("");
        } else {
            visaDialogBtn.setText(str);
        }
        return this;
    }

    public VisaConsultDialog setDialogDetails(String details){
        if (TextUtils.isEmpty(details)) {
            visaDialogDetails.setText("");
        } else {
            visaDialogDetails.setText(details);
        }
        return this;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.visaDialogBtn: {
                // Starts the activity before dismissing; both branches close the dialog.
                mContext.startActivity(new Intent(mContext, VisaRoomCollectFragmentActivity.class));
                dismiss();
            }
            break;
            case R.id.close_image: {
                dismiss();
            }
            break;
        }

    }
}
