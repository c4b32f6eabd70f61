/*
 * Full-screen dialog with two text fields. When either its cancel or its confirm button is
 * pressed, it hands the fields' text to a listener, together with the dialog itself so the
 * listener can close it.
 */
package com.taldator.journeyList.list.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.taldator.main.R;

public class JourneyListAirLinelDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private View mView;
    private EditText arrLine, retLine;
    private OnAirLineDialogClickListener mOnClickListener;


    public JourneyListAirLinelDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
        initView();
    }

    /**
     * Inflated in the constructor so the fields exist before the dialog is shown; onCreate only
     * attaches this view.
     */
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_journey_list_air_line, null);
        arrLine = (EditText) mView.findViewById(R.id.arrLine);
        retLine = (EditText) mView.findViewById(R.id.retLine);
        mView.findViewById(R.id.hotelDialogCancel).setOnClickListener(this);
        mView.findViewById(R.id.hotelDialogSure).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons fall through to the same call, so the listener receives identical
            // arguments for either button. setOnClickListener must be called before the dialog can
            // be clicked.
            case R.id.hotelDialogCancel:
            case R.id.hotelDialogSure:
                mOnClickListener.onAirLineClick(JourneyListAirLinelDialog.this, arrLine.getText().toString(), retLine.getText().toString());
                break;
        }
    }

    /**
     * Returns this so that creating the dialog and setting its listener can be chained.
     */
    public JourneyListAirLinelDialog setOnClickListener(OnAirLineDialogClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    public interface OnAirLineDialogClickListener {
        void onAirLineClick(JourneyListAirLinelDialog dialog, String airLine, String busLine);
    }
}
