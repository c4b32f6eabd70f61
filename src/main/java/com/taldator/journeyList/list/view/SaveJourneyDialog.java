/*
 * Full-screen dialog with a single confirm button whose click is forwarded to a caller-supplied
 * View.OnClickListener. Touching outside the dialog closes it.
 */
package com.taldator.journeyList.list.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.taldator.main.R;

public class SaveJourneyDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private View mView;

    private View.OnClickListener mOnClickListener;


    public SaveJourneyDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);

        this.mContext = context;
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * Built in the constructor and attached in onCreate; only the confirm button gets a listener.
     */
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_journey_list_save_journey, null);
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
            case R.id.hotelDialogSure:
                mOnClickListener.onClick(v);
                break;
        }
    }

    /**
     * Must be set before the confirm button is tapped, because the click is passed on
     * unconditionally.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

}
