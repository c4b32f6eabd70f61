/*
 * Shows one order's summary and lets the user pick one of three evaluation types and type a
 * comment, then posts both to the server. initView looks up the views and wires the listeners,
 * initData fills an OrderData, and setData writes it into the header text views. The check-box
 * listeners keep evaluation_content_type and the send button's enabled state in step with the
 * chosen box. A send click calls sendMessage, which builds the request from that shared state and
 * orderData and opens a progress dialog. The result arrives in onResponse or onErrorResponse, and
 * both close that dialog.
 */
package com.taldator.main.order.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.UserEvaluationContentRequestData;
import com.taldator.net.request.UserEvaluationContentRequestVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.UserEvaluationContentResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;

/**
 * 用户评价
 */
public class UserEvaluationActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    private String tag = UserEvaluationActivity.class.getSimpleName();
    private Button evaluation_send;
    private TextView visa_type;
    private TextView create_order_time;
    private TextView order_number;
    private CheckBox checkBox_one;
    private CheckBox checkBox_two;
    private CheckBox checkBox_three;
    private ArrayList<CheckBox> checkboxlist;
    /**
     * Holds "1", "2" or "3" for whichever check box was last checked; it is empty until one is
     * checked and is not reset when that box is unchecked again.
     */
    private String evaluation_content_type = "";
    private EditText evaluation_Content_text;
    /**
     * Set in initData and read by sendMessage for the trade id, so initData must run before any
     * send.
     */
    private OrderData orderData;

    // Unchecks every check box in checkboxlist once one gets checked
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                for (int i = 0; i < checkboxlist.size(); i++) {
                    checkboxlist.get(i).setChecked(false);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userevaluation_layout);
        super.onCreate(savedInstanceState);
        // initView must run before initData because setData writes into the text views that
        // initView looks up.
        initView();
        initData();
    }


    private void initView(){
        checkboxlist = new ArrayList<>();
        evaluation_send = (Button) findViewById(R.id.evaluation_send_button);
        // Sending starts disabled; the check-box listeners below turn it on when a type is chosen.
        evaluation_send.setEnabled(false);
        evaluation_send.setOnClickListener(this);
        visa_type = (TextView) findViewById(R.id.user_evaluation_visa_type);
        create_order_time = (TextView) findViewById(R.id.user_evaluation_create_order_time);
        order_number = (TextView) findViewById(R.id.user_evaluation_order_num);

        evaluation_Content_text = (EditText) findViewById(R.id.evaluation_cotent_editText);
        evaluation_Content_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log_U.Log_v("", "onTextChanged -->> s=" + s + ",start=" + start + ",before=" + before + ",count=" + count);

                // Warns once typing reaches the last allowed position. With a limit resource of
                // 200, len is 199, so inserting a character at index 199 or later shows the toast,
                // while edits that delete or replace characters (before > 0) do not. The text
                // itself is not shortened here.
                int len=getResources().getInteger(R.integer.feedback_max_length)-1;
                if(start>=len&&before==0){
                    Toast_U.showToast(UserEvaluationActivity.this, R.string.more_feedback_opinion_more_str);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                Log_U.Log_v("", "beforeTextChanged -->> s=" + s + ",start=" + start + ",count=" + count + ",after=" + after);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log_U.Log_v("", "afterTextChanged -->> s=" + s);
            }
        });




        // The three listeners make the boxes act as a single choice: checking one records its
        // type, enables sending and unchecks the other two.
        checkBox_one = (CheckBox)findViewById(R.id.evaluation_selected_icon_one);
        checkBox_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {


                Log_U.Log_i(tag, "checkBox_one" + isChecked + checkBox_two.isChecked());

                // Only a check reacts. The uncheck this triggers on the other boxes reaches their
                // listeners with isChecked false and is ignored there, so the calls do not loop.
                // Unchecking the selected box leaves the type and the enabled button as they were.
                if(isChecked) {
                    evaluation_content_type = "1";
                    evaluation_send.setEnabled(true);
                    if(checkBox_two.isChecked()){
                        checkBox_two.setChecked(false);
                    }
                    if(checkBox_three.isChecked()){
                        checkBox_three.setChecked(false);
                    }
                }
            }
        });

        // Same rule as checkBox_one, recording type "2".
        checkBox_two = (CheckBox)findViewById(R.id.evaluation_selected_icon_two);
        checkBox_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {

                Log_U.Log_i(tag, "checkBox_two" + isChecked + checkBox_one.isChecked());

                if(isChecked) {
                    evaluation_content_type = "2";
                    evaluation_send.setEnabled(true);
                    if(checkBox_one.isChecked()){
                        checkBox_one.setChecked(false);
                    }
                    if(checkBox_three.isChecked()){
                        checkBox_three.setChecked(false);
                    }
                }

            }
        });

        // Same rule as checkBox_one, recording type "3".
        checkBox_three = (CheckBox)findViewById(R.id.evaluation_selected_icon_three);
        checkBox_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {

                Log_U.Log_i(tag, "checkBox_three" + isChecked + checkBox_two.isChecked());

                if(isChecked) {
                    evaluation_content_type = "3";
                    evaluation_send.setEnabled(true);
                    if(checkBox_one.isChecked()){
                        checkBox_one.setChecked(false);
                    }
                    if(checkBox_two.isChecked()){
                        checkBox_two.setChecked(false);
                    }
                }

            }
        });


        evaluation_send.setOnClickListener(this);

        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.userevaluationactivity_my_pingjia));
        // The back image shares onClick, which tells it apart from the send button by view id.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        EditText_U editTextHelper = EditText_U.getInstance();
        editTextHelper.addEditText(evaluation_Content_text,null);
        editTextHelper.setButtonOnEditTextChange(evaluation_send);
        editTextHelper.initClearEditText();
    }

    private void initData() {
        // Fills a fresh OrderData in code and shows it; sendMessage later reads its trade id.
        orderData = new OrderData();
        orderData.setCreate_time("2015-3-4");
        orderData.setTrade_id("12345678");
        orderData.setTrade_name(getString(R.string.userevaluationactivity_taiguo));

        setData(orderData);
    }

    private void setData(OrderData orderData) {
        // A null order leaves the header views with whatever text the layout gave them.
        if (orderData  != null) {
            visa_type.setText(orderData.getTrade_name()  );
            // Each header line is a localized label string followed directly by the raw field
            // value, with no separator added here.
            create_order_time.setText(
                    getString(R.string.userevaluationactivity_xiadan_time) +
                    orderData.getCreate_time());
            order_number.setText(getString(R.string.userevaluationactivity_dingdanhao) + orderData.getTrade_id());

        }
    }


    private void sendMessage() {
        // Without a network only a toast is shown, so no dialog is opened and no dismiss is
        // needed.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            UserEvaluationContentRequestVo userEvaluationContentRequestVo = new UserEvaluationContentRequestVo();
            UserEvaluationContentRequestData userEvaluationContentRequestData = new UserEvaluationContentRequestData();
            // The request carries the logged-in user id, the typed text, the selected type and the
            // order's trade id.
            userEvaluationContentRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            userEvaluationContentRequestData.setEvaluation_content(evaluation_Content_text.getText().toString());
            userEvaluationContentRequestData.setEvaluation_type(evaluation_content_type);
            userEvaluationContentRequestData.setTrade_id(orderData.getTrade_id());
            userEvaluationContentRequestVo.setData(userEvaluationContentRequestData);
            // URL_U builds the complete request URL from the request object and the endpoint
            // constant, so startNet receives only that URL.
            String url = URL_U.assemURLPlusStringAppKey(this, userEvaluationContentRequestVo, Constants.GET_DEFAULT_CONTACT);
            // This activity is passed as the listener, so the reply comes back in onResponse or
            // onErrorResponse.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,
                    UserEvaluationContentResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.evaluation_send_button:
                sendMessage();
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
        // Closes the dialog opened in sendMessage before reporting the failure.
        dismissDialog();
        toastError();
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof UserEvaluationContentResponseVo) {
            UserEvaluationContentResponseVo userEvaluationContentResponseVo = (UserEvaluationContentResponseVo)responseVo;
            // Only a response code of 100000 is read further, and any other code goes to
            // toastError. Within it, an isSuccess of "0" shows the success message and leaves the
            // screen. Any other value keeps the user here with a failure toast.
            if(userEvaluationContentResponseVo.getCode() == 100000 ) {
                if (userEvaluationContentResponseVo.getData().getIsSuccess().equals("0")) {
                    Toast_U.showToast(this, getString(R.string.userevaluationactivity_gongxi));
                    onBackPressed();
                }else {
                    Toast_U.showToast(this, getString(R.string.userevaluationactivity_submit_faild));
                }
            } else {
                toastError();
            }
        } else {
        // Reached when the reply was parsed into some other ResponseVo type.
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }
    }
}
