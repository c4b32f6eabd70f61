/*
 * Shows the outcome of a payment and routes the user onward from it. initView reads the intent
 * extras "result", "order_sn" and "amount", then inflates either the failure ViewStub (result -1)
 * or the success ViewStub (result 1) and wires its buttons to onClick. onClick builds one intent
 * carrying the order serial number and picks its target from the clicked view. onBackPressed sends
 * a successful payment back to the main tab screen before finishing. Both handlers rely on
 * iPayResult and strSN, which initView sets in onCreate before any click or back press can happen.
 */
package com.taldator.main.passport.process.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.utils.TopContent_U;
import com.taldator.views.CustomLinearNewTitleLayout;

/**
 * <p>======================================================</p>
 * <p><b>ClassName:</b> PaymentResultDetailActivity.class <br/>
 * <b>Description:</b> 支付结果页面 类
 * <p><b>======================================================</p>
 */
public class PaymentResultDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned only in the success branch, so it stays null after a failed or unknown result.
     */
    private TextView payment_result_ok_detail_order_textView;
    /**
     * Lives in the base layout rather than in either stub, so each branch sets its visibility:
     * hidden on failure, shown and clickable on success.
     */
    private Button payment_result_ok_detail_data_prepare_button;

    /**
     * Takes 1, -1, or 0 when the "result" extra is missing; 0 matches no switch case in initView
     * or onBackPressed.
     */
    private int iPayResult;
    /**
     * Forwarded as the "order_sn" extra on every intent that onClick starts.
     */
    private String strSN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }

    /**
     * setContentView must come first, because every findViewById below looks up views in that
     * layout.
     */
    private void initView() {
        setContentView(R.layout.activity_payment_result_detail);

        TopContent_U.setTopCenterTitleTextView(PaymentResultDetailActivity.this, R.string.payment_result_title);

        CustomLinearNewTitleLayout customLinearNewTitleLayout = (CustomLinearNewTitleLayout) findViewById(R.id.customNewLinearLayout);
        customLinearNewTitleLayout.initView();

        payment_result_ok_detail_data_prepare_button = (Button) findViewById(R.id.payment_result_ok_detail_data_prepare_button);

        Intent intent = getIntent();
        // With the default 0, neither stub is inflated, and the prepare button keeps whatever
        // visibility the layout gives it.
        iPayResult = intent.getIntExtra("result", 0); //1:支付完成 -1:支付失败
        strSN = intent.getStringExtra("order_sn");

        // A missing extra is concatenated below as the text "null".
        String strAmount = intent.getStringExtra("amount");

        switch (iPayResult) {
            case -1:{
                //支付失败
                customLinearNewTitleLayout.setNowSelect(3);
                // The stub's views exist only after inflate(), so the lookups that follow must
                // come after this call. inflate() runs once per branch here.
                ViewStub stub_failed = (ViewStub) findViewById(R.id.payment_result_failed_viewStub);
                stub_failed.inflate();

                TextView payment_result_failed_pay_hint_textView = (TextView) findViewById(R.id.payment_result_failed_pay_hint_textView);
                TextView payment_result_failed_amt_textView = (TextView) findViewById(R.id.payment_result_failed_amt_textView);
                Button payment_result_failed_pay_again_button = (Button) findViewById(R.id.payment_result_failed_pay_again_button);
                payment_result_failed_pay_again_button.setOnClickListener(this);

                Button payment_result_failed_cancel_button = (Button) findViewById(R.id.payment_result_failed_cancel_button);
                payment_result_failed_cancel_button.setOnClickListener(this);

                // Hidden because it belongs to the success flow; leaving it visible would route a
                // failed payment to the main tab.
                payment_result_ok_detail_data_prepare_button.setVisibility(View.GONE);

                String strPaydeadline = getString(R.string.payment_result_failed_hint) + getString(R.string.paymentresultdetailactivity_pay_money_in_three_hours);
                payment_result_failed_pay_hint_textView.setText(strPaydeadline);

                String strPayment_result_failed_amt = getString(R.string.paymentresultdetailactivity_pay_money) + strAmount + getString(R.string.paymentresultdetailactivity_yuan);
                // Passes the colour resource read as a string, together with the range from index
                // 5 to the end of the text. For a 12-character amount line, that range is 5..12.
                payment_result_failed_amt_textView.setText(String_U.getSpecialSpannableString(getString(R.color.common_red_color), strPayment_result_failed_amt, 5, strPayment_result_failed_amt.length()));
            }
                break;

            case 1:{
                //成功界面
                customLinearNewTitleLayout.setNowSelect(3);
                ViewStub stub_sucess = (ViewStub) findViewById(R.id.payment_result_sucess_viewStub);
                stub_sucess.inflate();

                TextView payment_result_ok_amt_textView = (TextView) findViewById(R.id.payment_result_ok_amt_textView);
                TextView payment_result_ok_detail_hint_textView = (TextView) findViewById(R.id.payment_result_ok_detail_hint_textView);

                payment_result_ok_detail_order_textView = (TextView) findViewById(R.id.payment_result_ok_detail_order_textView);
                payment_result_ok_detail_order_textView.setOnClickListener(this);

                payment_result_ok_detail_data_prepare_button.setVisibility(View.VISIBLE);
                payment_result_ok_detail_data_prepare_button.setOnClickListener(this);

                // Builds the same amount text as the failure branch, reusing its variable name.
                String strPayment_result_failed_amt = getString(R.string.paymentresultdetailactivity_pay_money) + strAmount + getString(R.string.paymentresultdetailactivity_yuan);
                payment_result_ok_amt_textView.setText(String_U.getSpecialSpannableString(getString(R.color.common_red_color), strPayment_result_failed_amt, 5, strPayment_result_failed_amt.length()));

                // Hidden so that the success stub shows only the amount and the order link.
                payment_result_ok_detail_hint_textView.setVisibility(View.GONE);
            }
                break;
        }
    }

    private void initData() {

    }

    /**
     * All four buttons share this handler; the intent is created and given "order_sn" before the
     * switch, even for pay-again, which does not use it.
     */
    @Override
    public void onClick(View v) {

        Intent i = new Intent();
        i.putExtra("order_sn", strSN);

        switch (v.getId()) {

            case R.id.payment_result_ok_detail_data_prepare_button:
                i.setClass(PaymentResultDetailActivity.this, NewMainTabFragmentActivity.class);
                i.setAction("com.taldator.main.ORDER");
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                // NewMainTabFragmentActivity in the task, this one included.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;

            case R.id.payment_result_failed_pay_again_button:
                // On the failure screen iPayResult is -1, so onBackPressed only calls super and
                // returns to the previous screen to retry.
                onBackPressed();
                break;

            case R.id.payment_result_failed_cancel_button:

                // A true value routes to ChannelOrderListFragmentActivity; false or a missing
                // extra routes to NewMainTabFragmentActivity.
                boolean isPaymentRouteFlag = getIntent().getBooleanExtra("payment_route_flag",false);



                i.setClass(PaymentResultDetailActivity.this, isPaymentRouteFlag?ChannelOrderListFragmentActivity.class:NewMainTabFragmentActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setAction("com.taldator.main.ORDER");
                startActivity(i);

                // Finishes this screen after the target is started. Because iPayResult is -1 here,
                // no second intent is launched.
                onBackPressed();

                break;

            case R.id.payment_result_ok_detail_order_textView:

                // No flags are set, so the order details open on top and this screen stays in the
                // back stack.
                i.setClass(PaymentResultDetailActivity.this, OrderInfoDetailsNew2Activity.class);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only a successful result (1) redirects. CLEAR_TOP together with SINGLE_TOP reuses a
        // running main tab instance through onNewIntent instead of recreating it.
        switch (iPayResult) {
            case 1:
                Intent iBackMain = new Intent(PaymentResultDetailActivity.this, NewMainTabFragmentActivity.class);
                iBackMain.setAction("com.taldator.main.ORDER");
                iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(iBackMain);

                break;
        }

        // Always called, so this activity finishes whatever the result.
        super.onBackPressed();
    }

}
