/*
 * Activity whose screen comes wholly from the visa_home_activity_2 layout, set once in onCreate.
 */
package com.taldator.main.bookpassport.ui;

import android.os.Bundle;

import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;

public class VisaHomeActivityV2 extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visa_home_activity_2);
    }
}
