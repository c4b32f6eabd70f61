/*
 * Builds a fullscreen hotel message dialog with sure, cancel and exit controls. It is inflated in
 * the constructor, so chained setters can set text and buttons before show. Each click is reported
 * to the deprecated OnDialogClickListener and to HotelDialogClickListener, whichever of them are
 * set. The dialog does not dismiss itself on any click, so closing is up to the listeners or the
 * caller.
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

public class HotelDialog extends Dialog implements View.OnClickListener {

    public static final int STATE_SURE = 0;
    public static final int STATE_CANCEL = 1;
    public static final int STATE_EXIT = 2;

    private TextView mPositiveButton;
    private TextView mNavigationButton;
    private TextView mTvContent;
    private TextView mTitleText;
    private OnDialogClickListener mListener;
    private HotelDialogClickListener mHotelListener;
    private View mView;
    private final Context mContext;

    public HotelDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_hotel, null);
        mTvContent = (TextView) mView.findViewById(R.id.hotelDialogContent);
        mTitleText = (TextView) mView.findViewById(R.id.title_text);
        // mPositiveButton is bound to the cancel id and mNavigationButton to the sure id, so
        // setPositive labels the control that is reported as cancel.
        mPositiveButton = (TextView) mView.findViewById(R.id.hotelDialogCancel);
        mPositiveButton.setOnClickListener(this);
        mNavigationButton = (TextView) mView.findViewById(R.id.hotelDialogSure);
        mNavigationButton.setOnClickListener(this);
        // The exit control has no field and is reached only through its id in onClick.
        mView.findViewById(R.id.hotelDialogExit).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }

    public HotelDialog setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public HotelDialog setTitleText(String titleText) {
        mTitleText.setText(titleText);
        return this;
    }

    public HotelDialog hidePositiveButton() {
        mPositiveButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * Empty or null text changes nothing; the no-argument overload only makes the button visible.
     */
    public HotelDialog setPositive(String text) {
        if (!TextUtils.isEmpty(text)) {
            mPositiveButton.setText(text);
            mPositiveButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public HotelDialog setPositive() {
        mPositiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public HotelDialog setNavigation(String text) {
        if (!TextUtils.isEmpty(text)) {
            mNavigationButton.setText(text);
            mNavigationButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public HotelDialog setNavigation() {
        mNavigationButton.setVisibility(View.VISIBLE);
        return this;
    }

    @Deprecated
    public HotelDialog setOnDialogClickListener(OnDialogClickListener l) {
        mListener = l;
        return this;
    }

    public HotelDialog setHotelDialogClickListener(HotelDialogClickListener l) {
        mHotelListener = l;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // the exit button is reported the same way as cancel
        if (id == R.id.hotelDialogCancel || id == R.id.hotelDialogExit) {
            // When both listeners are set, the deprecated one is called first. The cancel-id and
            // exit controls map to onNavigationButtonClickListener.
            if (mListener != null) {
                mListener.onNavigationButtonClickListener(v);
            }
            if (mHotelListener != null) {
                mHotelListener.onClick(STATE_CANCEL, v);
            }

        } else if (id == R.id.hotelDialogSure) {
            // The sure-id control maps to onPositiveButtonClickListener first and then to
            // STATE_SURE.
            if (mListener != null) {
                mListener.onPositiveButtonClickListener(v);
            }
            if (mHotelListener != null) {
                mHotelListener.onClick(STATE_SURE, v);
            }
        }
    }

    /**
     * Older two-method callback that is kept alongside HotelDialogClickListener; its setter is
     * marked deprecated.
     */
    public interface OnDialogClickListener {
        void onPositiveButtonClickListener(View v);

        void onNavigationButtonClickListener(View v);
    }

    /**
     * Receives STATE_SURE, or STATE_CANCEL for both cancel and exit, together with the clicked
     * view.
     */
    public interface HotelDialogClickListener {
        void onClick(int state, View v);
    }
}
