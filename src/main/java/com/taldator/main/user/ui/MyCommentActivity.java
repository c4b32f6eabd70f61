/*
 * Lets a user rate and comment on a visa order, then submits the comment to the server. onCreate
 * binds the views. initData then fills in the order details passed in the launching Intent and
 * wires the listeners. The text watcher and the three rating controls keep CommentTag, the
 * remaining-character count and the submit button's enabled state in step. Tapping submit builds a
 * request from those fields, sends it, and shows a dialog that onResponse or onErrorResponse
 * dismisses. When the server reports success, the activity returns RESULT_OK to its caller and
 * closes.
 */
package com.taldator.main.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderCommentRequesData;
import com.taldator.net.request.OrderCommentRequestVo;
import com.taldator.net.response.GetOrderCommentResponseVo;
import com.taldator.net.response.GetOrderCommentResponseVoData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

/**
 * VISA订单点击评论跳转的Activity
 *
 */
public class MyCommentActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener,ResponseListener {
	/**
	 * Used only for the on-screen remaining count; the toast limit in the text watcher comes from
	 * a separate integer resource.
	 */
	private int MAX_LENGTH = 500;// 最大输入字数为500
	/**
	 * Starts equal to MAX_LENGTH, so the counter shows the full allowance before any typing.
	 */
	private int Rest_Length = MAX_LENGTH;// 剩余字数
	private EditText et_content;//内容
	private TextView chCounterText;//数字显示
	private RadioButton rb_comment_bad,rb_comment_good,rb_comment_ok;
	private ImageView img_comment_ok,img_comment_bad,img_comment_good;
	private TextView tv_comment_ok,tv_comment_bad,tv_comment_good;
	private TextView tv_comment_orderDate, tv_comment_orderNo,tv_comment_visaname;//时间，订单号
	private Button bottom_button;//提交按钮
	
	private String orderNo;//订单号
	private String orderDate;//订单时间
	private String order_id;
	private String visaName;//visa名称
	private int CommentTag = 3 ;//点赞士评价标签 1:中评，2：好评，3：差评。默认差评
	/**
	 * Holds the flag from the last successful response; "0" is treated as a newly saved comment.
	 */
	private String isSuccess;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, since initData writes to the bound views and attaches
		// listeners to them.
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}
	private void initView(){
		setContentView(R.layout.activity_user_mycomment);
		bottom_button = (Button) findViewById(R.id.bottom_button);
		et_content = (EditText) findViewById(R.id.et_comment_content);
		chCounterText = (TextView) findViewById(R.id.chCounterText);
		tv_comment_orderDate = (TextView) findViewById(R.id.tv_comment_orderDate);
		tv_comment_orderNo = (TextView) findViewById(R.id.tv_comment_orderNo);
		tv_comment_visaname = (TextView) findViewById(R.id.tv_comment_visaname);

		rb_comment_bad = (RadioButton) findViewById(R.id.rb_comment_bad);
		rb_comment_good = (RadioButton) findViewById(R.id.rb_comment_good);
		rb_comment_ok = (RadioButton) findViewById(R.id.rb_comment_ok);

		img_comment_ok = (ImageView) findViewById(R.id.img_comment_ok);
		img_comment_bad = (ImageView) findViewById(R.id.img_comment_bad);
		img_comment_good = (ImageView) findViewById(R.id.img_comment_good);
		
		tv_comment_ok = (TextView)  findViewById(R.id.txt_comment_ok);
		tv_comment_bad = (TextView)  findViewById(R.id.txt_comment_bad);
		tv_comment_good = (TextView) findViewById(R.id.txt_comment_good);
	}
	private void initData(){
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.my_comment_act_comment));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
		// Order fields come from extras: sub_order_sn becomes order_id and tradeId becomes
		// orderNo, and both are sent with the comment.
		Intent intent = getIntent();
		visaName = intent.getStringExtra("name");
		orderDate = intent.getStringExtra("order_data");
		orderNo = intent.getStringExtra("tradeId");
		order_id = intent.getStringExtra("sub_order_sn");
		// The header labels are filled only when name, date and number are all non-empty;
		// otherwise the layout's own text stays.
		if (!TextUtils.isEmpty(visaName) && !TextUtils.isEmpty(orderDate) && !TextUtils.isEmpty(orderNo)){
			tv_comment_orderDate.setText(getString(R.string.my_comment_act_order_time)+orderDate);
			tv_comment_orderNo.setText(getString(R.string.my_comment_act_order_num)+orderNo);
			tv_comment_visaname.setText(visaName);
		}
		
		// Submit starts disabled because the box is empty; buttonState enables it once text
		// exists.
		bottom_button.setEnabled(false);
		chCounterText.setText(getString(R.string.my_comment_act_input) + Rest_Length+ getString(R.string.my_comment_act_gezi));// 改变剩余字数
 		et_content.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				String str = et_content.getText().toString();
				// Example: if the resource held 500, Max is 499, and typing (before == 0) at
				// position 499 or later shows the over-limit toast; deletions never do.
				int Max = getResources().getInteger(
						R.integer.feedback_max_length) - 1;
				if (start >= Max && before == 0) {
					Toast_U.showToast(MyCommentActivity.this, R.string.more_feedback_opinion_more_str);
				}

				// The remaining count is MAX_LENGTH minus the current length, e.g. 120 characters
				// gives 380.
				if (Rest_Length > 0) {
					Rest_Length = MAX_LENGTH - str.length();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				chCounterText.setText(getString(R.string.my_comment_act_input) + Rest_Length+ getString(R.string.my_comment_act_gezi));// 改变剩余字数
			}

			// This runs after onTextChanged, so the label shows the freshly computed count, and
			// the button is rechecked on every edit, including clearing the box.
			public void afterTextChanged(Editable s) {
				chCounterText.setText(getString(R.string.my_comment_act_input) + Rest_Length+ getString(R.string.my_comment_act_gezi));// 改变剩余字数
				buttonState();
			}
		});

		bottom_button.setOnClickListener(this);
		rb_comment_bad.setOnCheckedChangeListener(this);
		rb_comment_good.setOnCheckedChangeListener(this);
		rb_comment_ok.setOnCheckedChangeListener(this);
		img_comment_bad.setOnClickListener(this);
		img_comment_good.setOnClickListener(this);
		img_comment_ok.setOnClickListener(this);
		tv_comment_bad.setOnClickListener(this);
		tv_comment_good.setOnClickListener(this);
		tv_comment_ok.setOnClickListener(this);
	}
	
	/**
	 * 提交按钮状态改变
	 */
	private void buttonState(){
		// Enables submit only when the box has at least one character and CommentTag is not 0.
		String str = et_content.getText().toString();
		if (CommentTag == 0 || str.length() <= 0) {
			bottom_button.setEnabled(false);
		}else{
			bottom_button.setEnabled(true);
		}
	}
	
	/**
	 * 提交评论
	 */
	private void sendComment() {
		// Evaluation_type is CommentTag as a string (1, 2 or 3), the trade and order ids come from
		// the launching Intent, and the user id is read from the login singleton.
		OrderCommentRequestVo orderCommentRequesrVo = new OrderCommentRequestVo();
		OrderCommentRequesData mOrderCommentRequesData = new OrderCommentRequesData();
		mOrderCommentRequesData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		mOrderCommentRequesData.setEvaluation_type(CommentTag+"");
		String strContent = et_content.getText().toString();
		mOrderCommentRequesData.setEvaluation_content(strContent);
		mOrderCommentRequesData.setTrade_id(orderNo);
		mOrderCommentRequesData.setOrder_id(order_id);
		mOrderCommentRequesData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		orderCommentRequesrVo.setData(mOrderCommentRequesData);
		
		Log_U.Log_v("", "content=" + strContent +",orderno="+orderNo+",type="+CommentTag);
		// The request object is encoded into the URL together with the app key, and the response
		// is parsed as GetOrderCommentResponseVo with this activity as the listener.
		String url = URL_U.assemURLPlusStringAppKey(this,orderCommentRequesrVo, Constants.GET_EVALUATION_EXTEND_URL);
		UpdateResponseImpl mUpdateResponseImpl= new UpdateResponseImpl(this, this, GetOrderCommentResponseVo.class);
		mUpdateResponseImpl.startNet(url);
		// The progress dialog is shown after the request starts and is closed first thing in
		// either callback.
		showDialog();
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		// Responses of any other type are ignored apart from dismissing the dialog.
		if (responseVo instanceof GetOrderCommentResponseVo) {
			GetOrderCommentResponseVo mGetOrderCommentResponseVo = (GetOrderCommentResponseVo) responseVo;
			// Only code 100000 counts as a processed request, and any other code shows the generic
			// error toast; a null data body shows nothing.
			if (mGetOrderCommentResponseVo.getCode() == 100000) {
				GetOrderCommentResponseVoData mGetOrderCommentResponseVoData = mGetOrderCommentResponseVo.getData();
				if (mGetOrderCommentResponseVoData != null) {
					isSuccess = mGetOrderCommentResponseVoData.getIsSuccess();
					if (isSuccess.equals("0")){
						Toast_U.showToast(this,getString(R.string.my_comment_act_tips1));
						// RESULT_OK tells the caller the comment was saved, before onBackPressed
						// closes this screen.
						setResult(RESULT_OK);
						onBackPressed();
					}else{
						//已经评价过了
						Toast_U.showToast(this,getString(R.string.my_comment_act_tips2));
					}
				}
			}else {
				toastError();
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		// A failed request only shows a toast; the typed comment and rating stay so the user can
		// submit again.
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_button://提交用户评论
			sendComment();
			break;
		case R.id.top_title_back_left_imageButton://返回
			onBackPressed();
			break;
		// Tapping a face icon or its label selects the matching radio button and clears the other
		// two by hand. setChecked also triggers onCheckedChanged, which sets the same tag.
		case R.id.img_comment_ok:
		case R.id.txt_comment_ok:
			rb_comment_ok.setChecked(true);
			rb_comment_bad.setChecked(false);
			rb_comment_good.setChecked(false);
			CommentTag = 1;
			buttonState();
			break;
		case R.id.img_comment_good:
		case R.id.txt_comment_good:
			rb_comment_good.setChecked(true);
			rb_comment_bad.setChecked(false);
			rb_comment_ok.setChecked(false);
			CommentTag = 2;
			buttonState();
			break;
		case R.id.img_comment_bad:
		case R.id.txt_comment_bad:
			rb_comment_bad.setChecked(true);
			rb_comment_good.setChecked(false);
			rb_comment_ok.setChecked(false);
			CommentTag = 3;
			buttonState();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton rb, boolean checked) {
		// The three radio buttons are kept mutually exclusive here. Unchecking the others
		// re-enters this method with checked false, which changes nothing but the button check.
		switch (rb.getId()) {
		case R.id.rb_comment_bad:// 差评
			if (checked) {
				rb_comment_good.setChecked(false);
				rb_comment_ok.setChecked(false);
				CommentTag = 3;
			}
			break;

		case R.id.rb_comment_ok:// 中评
			if (checked) {
				rb_comment_bad.setChecked(false);
				rb_comment_good.setChecked(false);
				CommentTag = 1;
			}
			break;
		case R.id.rb_comment_good:// 好评
			if (checked) {
				rb_comment_bad.setChecked(false);
				rb_comment_ok.setChecked(false);
				CommentTag = 2;
			}
			break;
		default:
			break;
		}
		// This runs for every change, checked or not, so the submit state follows the current tag
		// and text.
		buttonState();
	}
}
