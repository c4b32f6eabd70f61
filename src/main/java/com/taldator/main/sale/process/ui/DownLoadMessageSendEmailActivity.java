/*
 * Sends the downloadable material for one traveler to an email address and shows the result.
 * onCreate builds the layout, then fills it from the ElectronicMaterial in the intent. That step
 * pre-fills the email field and adds one text row per email content line. The send button checks
 * the address and the network before sendEmail builds a request. The request holds the logged-in
 * user id, the typed address, the traveler id kept in triver_id and the intent's tradeId. The
 * reply comes back through the ResponseListener callbacks, which close the progress dialog and
 * then show either a timestamped success tip with a confirmation dialog or a failure toast.
 */
package com.taldator.main.sale.process.ui;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DownLoadSendEmailRequestVo;
import com.taldator.net.request.SendMessageData;
import com.taldator.net.response.DownLoadMessageSendEmailResponseVo;
import com.taldator.net.response.ElectronicMaterial;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DownLoadMessageSendEmailActivity extends BaseActivity implements View.OnClickListener, ResponseListener{

    private EditText                                 email_editText;
    private Button                                   sendEmail_button;
    private TextView                                 mail_tip_text;
    /**
     * Kept as a plain View and cast to ViewGroup wherever rows are added, so the layout element
     * behind this id must be a ViewGroup.
     */
    private View                                     content_linearLayout;
    LinearLayout send_email_tip_layout;
    /**
     * Traveler id taken from the intent's material in initData; it stays null when no material was
     * passed and is then put into the request as null.
     */
    String triver_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData writes into email_editText and
        // content_linearLayout, which are only looked up there.
        initView();
        initData();
    }

    @SuppressLint("NewApi")
    private void initData() {
        // Without an item_electronic_material extra the screen stays as laid out, with an empty
        // email field and no content rows.
        ElectronicMaterial electronicMaterial = (ElectronicMaterial) getIntent().getSerializableExtra("item_electronic_material");
        if(electronicMaterial != null){
            triver_id = electronicMaterial.getTraveler_id();
            email_editText.setText(electronicMaterial.getEmail());

            Resources resources = getResources();
            // Each array entry becomes one row; the loop body runs only for a non-empty array.
            String[]  emailContents = electronicMaterial.getEmail_content_list();
            int size = emailContents.length;
            if(size > 0){
                for(int i = 0;i < size;i++){
                    TextView TvDesc = new TextView(this);

                    StringBuilder sbDesc = new StringBuilder();

                    TvDesc.setText(emailContents[i]);
                    TvDesc.setTextColor(resources.getColor(R.color.dark_black_text_color));
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension, already converted to
                    // pixels by getDimension, is applied without further scaling.
                    TvDesc.setTextSize(0,resources.getDimension(R.dimen.medium_text_size));
                    TvDesc.setPadding(0,(int)resources.getDimension(R.dimen.menu_item_padding),0,(int)resources.getDimension(R.dimen.menu_item_padding));
                    TvDesc.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams LpDesc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TvDesc.setLayoutParams(LpDesc);

                    ((ViewGroup)content_linearLayout).addView(TvDesc);

                    // Dividers go only between rows: for three entries, lines follow entries 0 and
                    // 1 but not 2, giving five children in total.
                    if(i < size - 1){
                        View viewLine = new View(this);
                        viewLine.setBackgroundResource(R.drawable.shap_line);
                        // setLayerType only exists from Honeycomb on, so older devices skip the
                        // software layer and draw the divider normally.
                        if(SdkVersion_U.hasHoneycomb()){
                            viewLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }
                        LinearLayout.LayoutParams LpLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        viewLine.setLayoutParams(LpLine);

                        ((ViewGroup)content_linearLayout).addView(viewLine);

                    }
                }
            }
        }

    }

    /*
     * 初始化
     */
    private void initView() {
        setContentView(R.layout.activity_download_message_sendemail_layout);
        TopContent_U.setTopCenterTitleTextView(this, R.string.download_message);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        send_email_tip_layout = (LinearLayout) findViewById(R.id.send_email_tip_layout);
        sendEmail_button    = (Button) findViewById(R.id.send_email_button);
        sendEmail_button.setOnClickListener(this);

        email_editText = (EditText) findViewById(R.id.download_messag_email_editText);
        mail_tip_text = (TextView) findViewById(R.id.send_email_tip_text);

        content_linearLayout = findViewById(R.id.send_email_content_linearLayout);

        EditText_U editText_U = EditText_U.getInstance();
        editText_U.addEditText(email_editText, (ImageButton) findViewById(R.id.download_messag_email_editText_clear_imageButton));
        editText_U.setButtonOnEditTextChange(sendEmail_button);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.send_email_button:
                EditText_U.hiddenSoftKeyBoard(email_editText);
                // An address that fails String_U.isEmail only shows error_email; the request goes
                // out only when the address passes and the network check succeeds.
                if(String_U.isEmail(email_editText.getText().toString())){
                    // 发送邮件
                    if(!NetWorkInfo_U.isNetworkAvailable(DownLoadMessageSendEmailActivity.this)){
                        Toast_U.showToast(DownLoadMessageSendEmailActivity.this, R.string.net_work_error_str);
                        return;
                    }
                    sendEmail();
                }else{
                    Toast_U.showToast(DownLoadMessageSendEmailActivity.this,R.string.error_email);
                }

                break;

            default:
                break;
        }
    }

    private void sendEmail() {
        // The network is checked here as well, so any call to this method without a connection
        // ends in net_work_error_str rather than a request.
        if(NetWorkInfo_U.isNetworkAvailable(DownLoadMessageSendEmailActivity.this)){
            // The progress dialog opened here is closed again in both onResponse and
            // onErrorResponse.
            showDialog();
            DownLoadSendEmailRequestVo downLoadSendEmailRequestVo  = new DownLoadSendEmailRequestVo();

            SendMessageData messageData = new SendMessageData();
            messageData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            messageData.setEmail(email_editText.getText().toString());
            messageData.setTraveler_id(triver_id);
            // tradeId is read from the intent at send time; when the extra is absent the field is
            // set to null.
            messageData.setTrade_id(getIntent().getStringExtra("tradeId"));
            downLoadSendEmailRequestVo.setData(messageData);
            // The final URL comes from URL_U, combining the request object with the
            // SEND_TEMPLETE_TO_CLIENT_EMAIL constant.
            String url = URL_U.assemURLPlusStringAppKey(this, downLoadSendEmailRequestVo, Constants.SEND_TEMPLETE_TO_CLIENT_EMAIL);

            // This activity is passed as both the context and the ResponseListener, and
            // DownLoadMessageSendEmailResponseVo is given as the class the reply is read into.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(DownLoadMessageSendEmailActivity.this, this, DownLoadMessageSendEmailResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }else{
            Toast_U.showToast(DownLoadMessageSendEmailActivity.this, R.string.net_work_error_str);
        }
    }

    @Override
    public void onResponse(ResponseVo response) {
        dismissDialog();

        // Any other response type counts as a failure and shows get_data_failed_str.
        if(response instanceof DownLoadMessageSendEmailResponseVo){
            DownLoadMessageSendEmailResponseVo informationAuditResponseVo = (DownLoadMessageSendEmailResponseVo)response;

            // Only a code of exactly 100000 is treated as success; any other code leads to
            // ToastUtils.toastError().
            if(informationAuditResponseVo.getCode() == 100000){

                // Tip text is str_yiyu, then the current time from getTime, then
                // str_email_chenggong; afterwards the button is relabelled for resending and the
                // tip layout is shown.
                mail_tip_text.setText(getString(R.string.str_yiyu)+ getTime() + getString(R.string.str_email_chenggong));
                mail_tip_text.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                sendEmail_button.setText(getResources().getString(R.string.send_message_email_agen));
                send_email_tip_layout.setVisibility(View.VISIBLE);
                sendEmail_button.setText(getResources().getString(R.string.send_message_email_agen));
                send_email_tip_layout.setVisibility(View.VISIBLE);

                // The dialog quotes whatever address is in the field now, which is the one just
                // sent unless it was edited while the request was pending.
                MyDialog myDialog = Dialog_U.showHintDialog(this, getString(R.string.str_xiaobaitishi),
                        getString(R.string.str_email_success) + email_editText.getText().toString() + getString(R.string.str_cation_receive),
                        getString(R.string.str_sure), null);
                // Only the left-button callback dismisses the dialog; the right-button callback
                // does nothing.
                myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                    @Override
                    public void setOnRightClickListener(MyDialog dialog) {

                    }

                    @Override
                    public void setOnLeftClickListener(MyDialog dialog) {
                        dialog.dismiss();
                    }
                });
                myDialog.show();

            }else{
                ToastUtils.toastError();
            }
        }else{
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }


    }

    @Override
    public void onErrorResponse( VolleyError error, ResponseVo responseVo) {
        // Failed requests also close the progress dialog and show the same get_data_failed_str as
        // an unexpected response type.
        dismissDialog();

        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    @SuppressLint("SimpleDateFormat")
    private String getTime() {
        // The pattern gives zero-padded local time on a 24-hour clock with seconds, so 2 PM prints
        // as 14; a new formatter is built on every call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar curDate = Calendar.getInstance();//获取当前时间
        String str = formatter.format(curDate.getTime());
        return str;
    }
}
