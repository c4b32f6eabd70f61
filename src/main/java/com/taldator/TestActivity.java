/*
 * Hosts one OrderProductRecommendView from the activity_test layout and starts it through initData
 * with fixed arguments.
 */
package com.taldator;

import android.os.Bundle;

import com.taldator.main.R;
import com.taldator.main.app.NTActivity;
import com.taldator.orderProduct.OrderProductRecommendView;

public class TestActivity extends NTActivity {
    private OrderProductRecommendView mView;
    @Override
    public String getStatPageName() {
        // Returns no statistics page name for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        mView = (OrderProductRecommendView) findViewById(R.id.orderProView);
        mView.initData(1, "", "TH");
    }
}
