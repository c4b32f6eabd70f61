/*
 * Builds a fullscreen two-button message dialog. Its content view is inflated in the constructor,
 * so the chained setters can fill the title, text and button labels before show, and onCreate only
 * attaches that view. Each button click is turned into a state code and passed to the single
 * HotelDialogClickListener, if one is set.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;

public class CommenDialog extends Dialog implements View.OnClickListener {

    public static final int STATE_SURE = 0;
    public static final int STATE_CANCEL = 1;
    public static final int STATE_EXIT = 2;

    private TextView mPositiveButton;
    private TextView mNavigationButton;
    private TextView mTvContent;
    private TextView mTitleText;
    private HotelDialogClickListener mHotelListener;
    private View mView;
    private final Context mContext;

    public CommenDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_file_visa_fee_detail, null);
        mTvContent = (TextView) mView.findViewById(R.id.hotelDialogContent);
        mTitleText = (TextView) mView.findViewById(R.id.title_text);
        // mPositiveButton holds the cancel-id view and mNavigationButton the sure-id view. onClick
        // therefore reports STATE_CANCEL for the first and STATE_SURE for the second.
        mPositiveButton = (TextView) mView.findViewById(R.id.hotelDialogCancel);
        mPositiveButton.setOnClickListener(this);
        mNavigationButton = (TextView) mView.findViewById(R.id.hotelDialogSure);
        mNavigationButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }

    public CommenDialog setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public CommenDialog setTitleText(String titleText) {
        mTitleText.setText(titleText);
        return this;
    }

    public CommenDialog hidePositiveButton() {
        mPositiveButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * Empty or null text leaves both the label and the visibility unchanged. The no-argument
     * overload shows the button with the label from the layout.
     */
    public CommenDialog setPositive(String text) {
        if (!TextUtils.isEmpty(text)) {
            mPositiveButton.setText(text);
            mPositiveButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommenDialog setPositive() {
        mPositiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public CommenDialog setNavigation(String text) {
        if (!TextUtils.isEmpty(text)) {
            mNavigationButton.setText(text);
            mNavigationButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommenDialog setNavigation() {
        mNavigationButton.setVisibility(View.VISIBLE);
        return this;
    }



    public CommenDialog setHotelDialogClickListener(HotelDialogClickListener l) {
        mHotelListener = l;
        return this;
    }

    /**
     * Only the two button ids are handled and any other id is ignored. The dialog is not dismissed
     * here, so closing is left to the listener or the caller.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hotelDialogCancel) {
            if (mHotelListener != null) {
                mHotelListener.onClick(STATE_CANCEL, v);
            }

        } else if (id == R.id.hotelDialogSure) {
            if (mHotelListener != null) {
                mHotelListener.onClick(STATE_SURE, v);
            }
        }
    }

    /**
     * Receives STATE_SURE or STATE_CANCEL together with the clicked view.
     */
    public interface HotelDialogClickListener {
        void onClick(int state, View v);
    }
}
