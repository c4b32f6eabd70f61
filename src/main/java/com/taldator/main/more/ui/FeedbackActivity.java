/*
 * On submit the screen checks the text and the network, then builds a FeedbackRequestVo from the
 * form, the user id and PhoneInfo_U's id. It assembles the URL and hands it to
 * GeneralResponseImpl. Both outcomes come back through ResponseListener, and each dismisses the
 * progress dialog that sendFeedback showed. Only a GetFeedBackResponseVo with code 100000 counts
 * as accepted.
 */
package com.taldator.main.more.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.GetFeedBackResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

/**
 * 意见反馈: the user's opinion, with an optional way to reach them, goes to the backend's FEEDBACK
 * call together with the user id (empty for a guest); the screen closes once the backend took it.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * The backend call that takes a feedback.
     */
    private static final String FEEDBACK_URL = Constants.HOST_NEW_URL + "FEEDBACK";

    private EditText contentEditText;
    private EditText contactEditText;

    /**
     * The feedback as the backend takes it.
     */
    static class FeedbackRequestVo extends RequestVo {
        public String uid;
        public String content;
        public String contact;
        public String ip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, "意见反馈");
        contentEditText = (EditText) findViewById(R.id.et_feedback_content);
        contactEditText = (EditText) findViewById(R.id.et_feedback_contact);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.btn_feedback_submit:
                EditText_U.hiddenSoftKeyBoard(v);
                // The text is trimmed first, so an opinion of spaces only counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
                    Toast_U.showToast(this, R.string.more_feedback_opinion_more_str);
                } else if (!NetWorkInfo_U.isNetworkAvailable(this)) {
                    Toast_U.showToast(this, R.string.net_work_error_str);
                } else {
                    sendFeedback();
                }
                break;
            default:
                break;
        }
    }

    private void sendFeedback() {
        // Shown before anything else; every path after this ends in onResponse or onErrorResponse,
        // which dismiss it.
        showDialog();
        final FeedbackRequestVo requestVo = new FeedbackRequestVo();
        requestVo.uid = LoginServer_U.getInstance(this).getUserId();
        requestVo.content = contentEditText.getText().toString().trim();
        requestVo.contact = contactEditText.getText().toString().trim();
        requestVo.ip = PhoneInfo_U.getOnlyIdForIp(this);
        String url = URL_U.assemURL(this, requestVo, FEEDBACK_URL);
        if (url != null) {
            // The listener lets GeneralResponseImpl rebuild the URL from the same request whenever
            // it asks for a fresh one.
            new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
                @Override
                public String onUpdateUrl() {
                    return URL_U.assemURL(FeedbackActivity.this, requestVo, FEEDBACK_URL);
                }
            }, GetFeedBackResponseVo.class).startNet(url);
        } else {
            // A URL that could not be assembled goes down the error path. The null error is not a
            // NoConnectionError, so the generic failure text is shown.
            onErrorResponse(null, null);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // 100000 is the success code. Only then does the screen close, after the thank-you toast.
        if (responseVo instanceof GetFeedBackResponseVo && responseVo.getCode() == 100000) {
            Toast_U.showToast(this, "感谢您的反馈");
            onBackPressed();
        } else if (responseVo != null && !TextUtils.isEmpty(responseVo.getMessage())) {
            Toast_U.showToast(this, responseVo.getMessage());
        } else {
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // Only a missing connection gets the network text; every other error, null included, gets
        // the failure text.
        Toast_U.showToast(this, error instanceof NoConnectionError ? R.string.net_work_error_str : R.string.get_data_failed_str);
    }
}
