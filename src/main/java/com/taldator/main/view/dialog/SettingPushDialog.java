/*
 * Prompts the user to open the system settings screen and logs an analytics event for opening or
 * closing. The view and its click handlers are built in the constructor, and onCreate only
 * installs that view. The settings button leaves the dialog open, while tapping the outer view
 * dismisses it.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.taldator.main.R;
import com.taldator.utils.GoogleGTM_U;

public class SettingPushDialog extends Dialog {
    private final Context mContext;
    private View mView;

    public SettingPushDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Built here rather than in onCreate, so mView already exists when onCreate calls
        // setContentView.
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_setting_push, null);
        mView.findViewById(R.id.settingDialogBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the general system settings screen, and this dialog stays open behind it.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                mContext.startActivity(intent);
                GoogleGTM_U.sendV3event("remind_message","remind_message_open","open",0L);
            }
        });
        mView.findViewById(R.id.settingDialogView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then logs the close event.
                dismiss();
                GoogleGTM_U.sendV3event("remind_message","remind_message_close","close",0L);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }
}
