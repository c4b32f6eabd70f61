/*
 * An activity screen whose creation only passes the saved state to BaseActivity and builds no
 * views itself.
 */
package com.taldator.main.mybaicheng.ui;

import android.os.Bundle;

import com.taldator.main.app.BaseActivity;

public class FillInOrderInformationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
