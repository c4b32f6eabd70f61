/*
 * Shows a refund screen for one sub-order, laid out by a status string "1", "2" or "3" taken from
 * the launching intent. On creation it fills a fixed question-and-answer list and sends a
 * refund-info query. When the query answers, updataRefundInfo rebuilds both the three-step
 * timeline and the status panel. In status "1" the panel is an application form: confirm validates
 * and submits it, and a successful submit moves the screen to status "2" in place. refundStatus,
 * shouldPay and order_sn are shared by every step, and a flag set on submit makes onDestroy
 * broadcast the new status.
 */
package com.taldator.refund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.db.util.Log;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetOrderRefundInfoRequestData;
import com.taldator.net.request.GetOrderRefundInfoRequestVo;
import com.taldator.net.request.SubmitOrderRefundRequestData;
import com.taldator.net.request.SubmitOrderRefundRequestVo;
import com.taldator.net.response.GetOrderRefundInfoResponseData;
import com.taldator.net.response.GetOrderRefundInfoResponseVo;
import com.taldator.net.response.SubmitOrderRefundResponseData;
import com.taldator.net.response.SubmitOrderRefundResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;

public class RefundActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
	/**
	 * Its bottom padding is set to the last timeline cell's height once that cell has been laid
	 * out.
	 */
	private RelativeLayout rl_imageView_line_parent;//屏幕中画线的框架
	private LinearLayout ll_refund_process;//审核流程容器
	private LinearLayout ll_bottom;//底部容器
	private LinearLayout ll_refund_content;//退款状态的容器
	/**
	 * Starts as the intent extra and becomes "2" after a successful submit; setRefundState and the
	 * timeline both branch on it.
	 */
	private String refundStatus;//退款状态1，2，3
	private LayoutInflater inflater;
	private Button btn_ensure;
	private Button btn_cancel;
	private String order_sn;//子订单id
	/**
	 * Built only when refundStatus is "1"; confirm does nothing while it is null.
	 */
	private RefundApplyLineaLayout refundApplyLineaLayout;//退款申请
	private RefundAuditLineaLayout refundAuditLineaLayout;//退款审核
	private RefundSuccessLineaLayout refundSuccessLineaLayout;//退款完成
	private CompanyListView listView_ask;
	/**
	 * These arrays are reassigned on every onCreate; AskAdapter indexes ask_arr with answer_arr's
	 * positions, so both must keep the same length.
	 */
	private static String[] ask_arr;//问题
	private static String[] answer_arr;//答案
	/**
	 * Reason choices handed to the apply form's picker; the chosen string itself is sent as the
	 * reason.
	 */
	private static  String[] reasons;//选择原因
	private SubmitOrderRefundResponseData data;
	/**
	 * Set only by a successful submit; used as the application time when the timeline has no query
	 * data.
	 */
	private String creteTime;//退款申请的时间
	private String isNorveniaCard;
	private int tag=0;
	private String isThirdOrder;//是否是第三方
	private String shouldPay;//应付价格
	/**
	 * Sent as the source field of every submit request.
	 */
	private String source="android";
	/**
	 * Set once a submit succeeds, so that onDestroy broadcasts the changed status.
	 */
	private boolean isChangerRefundStatus=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refund_buyer_activity_layout);

		// Built here because getString needs the activity's resources, and before initData starts
		// a query whose response reads reasons.
		ask_arr = new String[]{
				getString(R.string.refund_how_todo),
				getString(R.string.refund_which_account),
				getString(R.string.refund_how_long)
		};
		answer_arr = new String[]{
				getString(R.string.refund_answer1),
				getString(R.string.refund_anwser2),
				getString(R.string.refund_answer_4) + getString(R.string.refund_anser3)

		};

		reasons=new String[]{
				getString(R.string.refund_buxiangmai),
				getString(R.string.refund_maicuol),
				getString(R.string.refund_qiata)
		};
		// initView must run first: setAskAnswer uses its inflater, and the response callbacks use
		// its containers.
		initView();
		initData();
		setAskAnswer();
		setOnClick();

	}

	private void setOnClick() {
		btn_cancel.setOnClickListener(this);
		btn_ensure.setOnClickListener(this);
	}

	private void initData() {
		Intent intent = getIntent();
		// Extras may be absent; a missing order_sn is simply left out of the query.
		order_sn = intent.getStringExtra("sub_order_sn");
		shouldPay = intent.getStringExtra("shouldPay");
		Log_U.SystemOut(shouldPay);
		isNorveniaCard = intent.getStringExtra("isNorveniaCard");
		isThirdOrder = intent.getStringExtra("isThirdOrder");
		refundStatus = intent.getStringExtra("refundStatus");
		getOrderRefundInfo();
	}

	/**
	 * 查询退款
	 */
	private void getOrderRefundInfo() {

		// Without a network nothing is sent and no dialog shows, so the content area stays empty,
		// because only a response builds it.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			GetOrderRefundInfoRequestVo refundInfoRequestVo = new GetOrderRefundInfoRequestVo();
			GetOrderRefundInfoRequestData infoRequestData = new GetOrderRefundInfoRequestData();
			String uid = LoginServer_U.getInstance(this).getUserId();
			if (!TextUtils.isEmpty(uid)) {
				infoRequestData.setUid(uid);
			}
			if (!TextUtils.isEmpty(order_sn)) {
				infoRequestData.setOrder_sn(order_sn);
			}

			refundInfoRequestVo.setData(infoRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this, refundInfoRequestVo, Constants.GET_ORDER_REFUND_INFO);
			// The activity is the listener, so the reply arrives in onResponse typed as
			// GetOrderRefundInfoResponseVo.
			UpdateResponseImpl impl = new UpdateResponseImpl(this, this, GetOrderRefundInfoResponseVo.class);
			impl.startNet(url);
		}

	}

	/**
	 * 提交申请退款
	 */
	private void submitOrderRefund() {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			SubmitOrderRefundRequestVo refundRequestVo = new SubmitOrderRefundRequestVo();
			SubmitOrderRefundRequestData refundRequestData = new SubmitOrderRefundRequestData();
			// onClick reaches here only through a non-null form that passed judgeRefundInfo.
			if (refundApplyLineaLayout != null) {
				refundRequestData.setExplain(refundApplyLineaLayout.getExplain());
				refundRequestData.setOrder_sn(order_sn);
				refundRequestData.setReason(refundApplyLineaLayout.getRefundReason());
				// The amount sent is the form's displayed price text, which was filled from
				// shouldPay.
				refundRequestData.setRefund_money(refundApplyLineaLayout.getRefundPrice());
			}

			refundRequestData.setSource(source);
			String uid = LoginServer_U.getInstance(this).getUserId();
			if (!TextUtils.isEmpty(uid)) {
				refundRequestData.setUid(uid);
			}

			refundRequestVo.setData(refundRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this, refundRequestVo, Constants.SUBMIT_ORDER_REFUND);
			Log.e("tag","----"+url);
			UpdateResponseImpl impl = new UpdateResponseImpl(this, this, SubmitOrderRefundResponseVo.class);
			impl.startNet(url);
		}
	}

	private void initView() {
		/*设置头部的数据*/
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.refund_shenqing));
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray)
				.setOnClickListener(this);
		inflater = LayoutInflater.from(this);
		rl_imageView_line_parent = (RelativeLayout) findViewById(R.id.rl_imageView_line_parent);

		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		ll_refund_content = (LinearLayout) findViewById(R.id.ll_refund_content);
		btn_ensure= (Button) findViewById(R.id.btn_ensure);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		ll_refund_process = (LinearLayout) findViewById(R.id.ll_refund_process);
	}

	/**
	 * 根据状态得到相应的退款布局
	 */
	private void setRefundState(GetOrderRefundInfoResponseData dataInfo,SubmitOrderRefundResponseData dataSubmit) {
		// Clears the previous panel so that repeated calls, such as a query followed by a submit,
		// leave only one panel.
		ll_refund_content.removeAllViews();
		// Status "1" builds the form prefilled with shouldPay; a status other than "1" to "3"
		// leaves the area empty.
		if (String_U.equal(refundStatus,"1")){
			RefundApplyModel refundApplyModel = new RefundApplyModel();
			refundApplyModel.refundPrice= shouldPay;
			refundApplyLineaLayout = new RefundApplyLineaLayout(this ,refundApplyModel);
			refundApplyLineaLayout.setArray(reasons);
			ll_refund_content.addView(refundApplyLineaLayout);
		}else if (String_U.equal(refundStatus,"2")){
			RefundAuditModel refundAuditModel = new RefundAuditModel();
			// Fresh submit data wins over query data, so right after submitting, the panel shows
			// what the server returned for the new application.
			if(dataSubmit!=null){
				refundAuditModel.refundTime = dataSubmit.getCreate_time();
				refundAuditModel.refundExplain = dataSubmit.getExplain();
				refundAuditModel.refund_Sn = dataSubmit.getRefund_sn();
				refundAuditModel.refundPrice = dataSubmit.getRefund_money();
				refundAuditModel.refundReason = dataSubmit.getReason();
			}else if(dataInfo!=null){
				refundAuditModel.refundTime = dataInfo.getCreate_time();
				refundAuditModel.refundExplain = dataInfo.getExplain();
				refundAuditModel.refund_Sn = dataInfo.getRefund_sn();
				refundAuditModel.refundPrice = dataInfo.getRefund_money();
				refundAuditModel.refundReason = dataInfo.getReason();
			}
			refundAuditLineaLayout = new RefundAuditLineaLayout(this,refundAuditModel);
			ll_refund_content.addView(refundAuditLineaLayout);
		}else if (String_U.equal(refundStatus,"3")){
			RefundSuccessModel refundSuccessModel = new RefundSuccessModel();
			// With no query data, the success panel keeps the model's empty-string defaults.
			if(dataInfo!=null){
				refundSuccessModel.refund_sn = dataInfo.getRefund_sn();
				refundSuccessModel.refundPrice = dataInfo.getRefund_money();
			}
			refundSuccessLineaLayout = new RefundSuccessLineaLayout(this,refundSuccessModel);
			ll_refund_content.addView(refundSuccessLineaLayout);
		}
		// Once an audit or success panel has been built in this activity, the confirm/cancel bar
		// is hidden; a status "1" form leaves it visible.
		if (ll_refund_content == null || refundAuditLineaLayout != null || refundSuccessLineaLayout != null){
			ll_bottom.setVisibility(View.GONE);
		}
	}
	/**
	 * 问答模块数据填充
	 */
	private void setAskAnswer() {
		listView_ask = (CompanyListView) findViewById(R.id.listView_ask);
		listView_ask.setAdapter(new AskAdapter());

	}


	/**
	 * 设置审核流程
	 *
	 * @param data
	 */
	private void setAuditProcess(GetOrderRefundInfoResponseData data,String creteTime) {
		String create_time = "";
		String audit_time = "";
		String complete_time = "";
		// Query data supplies all three times; otherwise only the submit time from creteTime is
		// known, and the other two stay empty.
		if (data!=null) {
			create_time = data.getCreate_time();
			audit_time = data.getAudit_time();
			complete_time = data.getComplete_time();
		}else {
			if (!TextUtils.isEmpty(creteTime)){
				create_time = creteTime;
			}
		}
		String[] times = new String[]{create_time, audit_time, complete_time};
		String[] titles = new String[]{getString(R.string.refund_shengqingshijian), getString(R.string.refund_shenhe_time), getString(R.string.refund_done_time)};
		ll_refund_process.removeAllViews();
		int size = times.length;
		for (int i = 0; i < size; i++) {
			// Step i+1 is current when it equals refundStatus. Example after a submit: status "2",
			// times {creteTime, "", ""}. Cell 1 has a time but is not step 2, so it is styled
			// finished; cells 2 and 3 have no time, so both are unfinished.
			View view = inflateCellView(times[i], titles[i], String_U.equal(refundStatus, "" + (i + 1)));
			ll_refund_process.addView(view);
		}
		if (size > 0) {
			// The last cell loses the 70-pixel bottom margin that inflateCellView gives every
			// cell.
			final View view = ll_refund_process.getChildAt(size - 1);
			((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = 0;
			ViewTreeObserver vto = view.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed on the first call so the padding is set once; the height is known
					// only after layout, hence a listener instead of reading it here.
					view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					int height = view.getHeight();

					rl_imageView_line_parent.setPadding(0, 0, 0, height);

				}
			});
		}
	}

	/**
	 * 获取view
	 *
	 * @param title
	 * @param isCurrentPoint
	 * @return
	 */
	private View inflateCellView(String time, String title, boolean isCurrentPoint) {
		// Inflated without a parent, so layout params are set explicitly before the cell is added
		// to ll_refund_process.
		View cell_view = inflater.inflate(R.layout.refund_buyer_cell_layout, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = 70;
		cell_view.setLayoutParams(lp);

		ImageView refund_icon = (ImageView) cell_view.findViewById(R.id.imageView_refund_icon);
		TextView tv_title = (TextView) cell_view.findViewById(R.id.tv_title);
		TextView tv_time = (TextView) cell_view.findViewById(R.id.tv_time);

		tv_title.setText(title);
		// An empty time always wins: the step is styled unfinished even when it is the current
		// one.
		if (!TextUtils.isEmpty(time)) {
			tv_time.setText(time);
			if (isCurrentPoint) {
				isRefundFinishing(tv_title,tv_time,refund_icon);
			} else {
				isRefundFinished(tv_title,tv_time,refund_icon);
			}
		} else {
			isRefundUnFinish(tv_title,tv_time,refund_icon);
		}


		return cell_view;
	}

	/**
	 * 未完成状态
	 * @param tv_title
	 * @param tv_time
	 * @param imageView
     */
	private void  isRefundUnFinish(TextView tv_title, TextView tv_time, ImageView imageView){
		tv_title.setTextColor(getResources().getColor(R.color.text_less_black_color));
		tv_time.setTextColor(getResources().getColor(R.color.text_less_black_color));
		imageView.setBackgroundResource(R.drawable.icon_refund_unfinish);
		// INVISIBLE rather than GONE keeps the time view's space, so the cell keeps its height
		// without a time.
		tv_time.setVisibility(View.INVISIBLE);
	}

	/**
	 * 完成状态
	 * @param tv_title
	 * @param tv_time
	 * @param imageView
     */
	private void isRefundFinished(TextView tv_title, TextView tv_time, ImageView imageView){
		tv_title.setTextColor(getResources().getColor(R.color.refund_color_finished));
		tv_time.setTextColor(getResources().getColor(R.color.refund_color_finished));
		imageView.setBackgroundResource(R.drawable.icon_refund_finished);
		tv_time.setVisibility(View.VISIBLE);
	}

	/**
	 * 完成中状态
	 * @param tv_title
	 * @param tv_time
	 * @param imageView
     */
	private void  isRefundFinishing(TextView tv_title, TextView tv_time, ImageView imageView){
		tv_title.setTextColor(getResources().getColor(R.color.refund_color_finishing));
		tv_time.setTextColor(getResources().getColor(R.color.refund_color_finishing));
		imageView.setBackgroundResource(R.drawable.icon_refund_isdoing);
		tv_time.setVisibility(View.VISIBLE);
	}
	@Override
	public void onClick(View v) {

		// Back arrow and cancel both leave; confirm submits only when the apply form exists and
		// judgeRefundInfo passes, which itself toasts whatever is missing.
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.btn_cancel:
				onBackPressed();
				break;
			case R.id.btn_ensure:
				if(refundApplyLineaLayout!=null){
					if(refundApplyLineaLayout.judgeRefundInfo()){
						submitOrderRefund();
					}

				}
				break;

		}

	}
	/**
	 * Lists each fixed question with its answer; the count comes from answer_arr, so ask_arr must
	 * be at least as long.
	 */
	private class AskAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return answer_arr.length;
		}

		@Override
		public Object getItem(int position) {
			return answer_arr[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows carry their holder in the view tag, so the view lookups happen once
			// per inflated row.
			if (v == null) {
				holder = new ViewHolder();
				v = inflater.inflate(R.layout.item_refund_ask_layout, null);
				holder.tv_ask = (TextView) v.findViewById(R.id.tv_ask);
				holder.tv_answer = (TextView) v.findViewById(R.id.tv_answer);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			holder.tv_answer.setText(answer_arr[position]);
			holder.tv_ask.setText(ask_arr[position]);
			return v;
		}
		private  class ViewHolder{
			private TextView tv_ask;
			private TextView tv_answer;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Sends action "refreshOrderData", reusing the extra keys this screen reads in initData,
		// only after a successful submit here.
		if(isChangerRefundStatus){
			Intent intent = new Intent("refreshOrderData");
			intent.putExtra("refundStatus",refundStatus);
			intent.putExtra("shouldPay",shouldPay);
			intent.putExtra("sub_order_sn",order_sn);
			sendBroadcast(intent);
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Dismissed for every reply, matching the dialog shown before each request.
		dismissDialog();
		if (responseVo instanceof SubmitOrderRefundResponseVo) {
			final SubmitOrderRefundResponseVo refundResponseVo = (SubmitOrderRefundResponseVo) responseVo;
			// 100000 is the success code; success with null data changes nothing, and any other
			// code only shows an error toast.
			if(refundResponseVo.getCode()==100000){
				SubmitOrderRefundResponseData data = refundResponseVo.getData();
				if(data!=null)
				updataSubmitOrderRefund(data);
			}else{

				toastError();
			}
		}else if(responseVo instanceof GetOrderRefundInfoResponseVo){
			GetOrderRefundInfoResponseVo refundInfoResponseVo = (GetOrderRefundInfoResponseVo) responseVo;
			// A failed query still builds the panel and timeline with no server data, using the
			// intent's status; a successful query with null data builds nothing.
			if(refundInfoResponseVo.getCode()==100000){
				GetOrderRefundInfoResponseData data = refundInfoResponseVo.getData();
				if(data!=null)
				updataRefundInfo(data);
			}else{
				updataRefundInfo(null);
			}
		}else{
			toastError();
		}

	}

	/**
	 * 退款申请
	 * @param data
     */
	private void updataSubmitOrderRefund(SubmitOrderRefundResponseData data){
		// Must change before the rebuild calls below, since setRefundState and setAuditProcess
		// both branch on it.
		refundStatus = "2";
		creteTime = data.getCreate_time();
		ll_bottom.setVisibility(View.GONE);
		setRefundState(null, data);
		setAuditProcess(null,creteTime);
		isChangerRefundStatus = true;
	}

	/**
	 * 退款查询返回更新数据
	 * @param data
     */
	private void updataRefundInfo(GetOrderRefundInfoResponseData data){
			// The timeline is built before the panel; creteTime serves only as the fallback
			// application time when data is null.
			setAuditProcess(data,creteTime);
			setRefundState(data,null);
	}
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		toastError();
	}

}
