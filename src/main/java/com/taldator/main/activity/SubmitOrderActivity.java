/*
 * Opens an empty order-submission screen: onCreate only runs the base class setup and sets no
 * layout.
 */
package com.taldator.main.activity;

import android.os.Bundle;

import com.taldator.main.app.BaseActivity;

public class SubmitOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
