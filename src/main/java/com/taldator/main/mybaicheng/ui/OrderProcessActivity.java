/*
 * Shows the progress steps of one order. The activity reads a trade id and a sub-order number from
 * its launch intent, takes the user id from the login helper, and asks the server for the progress
 * list. The reply comes back through onResponse, which passes the list to the nested adapter: the
 * adapter is created on the first good reply, and later replies swap its data. Each row is styled
 * by its status string, so pending steps are grayed out and the others get a status icon.
 * onNewIntent repeats the request for a reused instance and keeps the old ids when the new intent
 * lacks them.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.OrderProcessResponse;
import com.taldator.net.response.OrderProcessResponseData;
import com.taldator.net.response.OrderProcessResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

/**
 * Serves as its own click listener for the back button and as the ResponseListener for the
 * progress request.
 */
public class OrderProcessActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
	
	private NoFadingListView 					noFadinglistView;
	/**
	 * Stays null until the first successful reply that carries a progress list.
	 */
	private OrderProcessListAdapter 			adapter;
	/**
	 * These request keys are set in onCreate and may be replaced in onNewIntent before each fetch.
	 */
	private String 								trade_id;
	private String 								order_id;
	private String 								account_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trade_id = getIntent().getStringExtra("tradeId");
		order_id = getIntent().getStringExtra("sub_order_sn");
		account_id = LoginServer_U.getInstance(OrderProcessActivity.this).getUserId();
		initView();
		// The fetch runs only after initView, because onResponse writes into noFadinglistView.
		getOrderProcess();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports the screen view on every start, including returns from other screens.
		GoogleGTM_U.sendV3Screen("my_order_goodsdetail_procedure");
	}

	private void initView() {
		setContentView(R.layout.activity_visaprocess_main);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.orderprocessactivity_order_jindu));
		noFadinglistView = (NoFadingListView) findViewById(R.id.dampinglistView);
		noFadinglistView.setDividerHeight(0);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String intentTrade_id = intent.getStringExtra("tradeId");
		String sub_order_id = intent.getStringExtra("sub_order_sn");
		// TextUtils.isEmpty treats null and "" alike, so an intent without these extras refreshes
		// the same order.
		if(!TextUtils.isEmpty(intentTrade_id)){
			trade_id = intentTrade_id;
		}
		if(!TextUtils.isEmpty(sub_order_id)){
			order_id = sub_order_id;
		}
		// Read again so that the request uses the account that is logged in now.
		account_id = LoginServer_U.getInstance(OrderProcessActivity.this).getUserId();
		Log_U.SystemOut("onNewIntent--------------->subOrderSn = " + trade_id);
		getOrderProcess();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void getOrderProcess() {
		// With no network, only a toast is shown; no request is sent and the list keeps what it
		// already showed.
		if (!NetWorkInfo_U.isNetworkAvailable(OrderProcessActivity.this)) {
			Toast_U.showToast(OrderProcessActivity.this, R.string.net_work_error_str);
		}else{
			// The dialog opened here is closed in both onResponse and onErrorResponse.
			showDialog();
			OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
			OrderDetailListRequestData orderListRequestData = new OrderDetailListRequestData();
			orderListRequestData.account_id = account_id;
			orderListRequestData.trade_id = trade_id;
			orderListRequestData.order_id = order_id;
			getOrderDetailListRequestVo.data = orderListRequestData;
			// Builds the full request URL from the request object and the app key for the
			// order-progress endpoint.
			String url = URL_U.assemURLPlusStringAppKey(OrderProcessActivity.this, getOrderDetailListRequestVo, Constants.GET_ORDERPLANFOR135EXTEND);
			// Passes this activity as the ResponseListener and gives OrderProcessResponseVo as the
			// class to parse the reply into.
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(OrderProcessActivity.this,OrderProcessActivity.this, OrderProcessResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		}
	}
	
	@Override
	public void onResponse(ResponseVo responseVo) {
		// Dismissed first, so the dialog closes on every reply, including replies that are then
		// ignored.
		dismissDialog();
		if(responseVo != null){
			// Only a code of 100000 counts as success; any other code shows a message instead.
			if(100000 == responseVo.getCode()){
				if(responseVo instanceof OrderProcessResponseVo){
					OrderProcessResponseVo orderProcessResponseVo = (OrderProcessResponseVo) responseVo;
					OrderProcessResponseData orderProcessResponseData = orderProcessResponseVo.getData();
					// Missing data or a null progress list is ignored silently, and the list on
					// screen stays as it was.
					if(null != orderProcessResponseData){
						ArrayList<OrderProcessResponse> orderProcessResponse = orderProcessResponseData.getProgress();
						if(null != orderProcessResponse){
							// The first good reply binds a new adapter; later ones, for example
							// after onNewIntent, swap the list into the existing adapter.
							if (adapter == null) {
								adapter = new OrderProcessListAdapter(OrderProcessActivity.this,orderProcessResponse);
								noFadinglistView.setAdapter(adapter);
							} else {
								adapter.reloadData(orderProcessResponse);
							}
						}
					}
				}
			}else{
				//验证是否有返回服务器的数据
				if(TextUtils.isEmpty(responseVo.getMessage())){
					//验证有没有返回数据
					Toast_U.showToast(OrderProcessActivity.this, R.string.get_data_failed_str);
				}else{
					toastError();
				}
			}
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		// A null responseVo shows nothing; otherwise the server message is shown, or a generic
		// failure text when the message is empty.
		if(responseVo != null){
			//验证是否有返回服务器的数据
			if(TextUtils.isEmpty(responseVo.getMessage())){
				//验证有没有返回数据
				Toast_U.showToast(OrderProcessActivity.this, R.string.get_data_failed_str);
			}else{
				Toast_U.showToast(OrderProcessActivity.this, responseVo.getMessage());
			}
		}
	}
	 
	/**
	 * 这是订单流程进度的数据源
	 */
	class OrderProcessListAdapter extends BaseAdapter {
		private LayoutInflater 						mInflater;
		/**
		 * Keeps the caller's list itself; reloadData replaces this reference and does not copy.
		 */
		private ArrayList<OrderProcessResponse> 	mOrderProcessDataList;
		
		public OrderProcessListAdapter(Context context,ArrayList<OrderProcessResponse> orderProcessDataList) {
			this.mInflater = LayoutInflater.from(context);
			this.mOrderProcessDataList = orderProcessDataList;
		}

		public int getCount() {
			// Expects a non-null list; onResponse builds the adapter only after a null check.
			return mOrderProcessDataList.size();
		}

		public OrderProcessResponse getItem(int position) {
			return  mOrderProcessDataList.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			ListViewHolder holder;
			// Each row is inflated once and its child views are cached in the tag, so recycled
			// rows reuse them.
			if (convertView == null) {
				holder = new ListViewHolder();
				convertView = mInflater.inflate(R.layout.activity_orderprocess_listview_item, null);
				holder.stateImage = (ImageView) convertView.findViewById(R.id.process_child_stateImage);
				holder.process_child_nostateImage = (ImageView) convertView.findViewById(R.id.process_child_nostateImage);
				holder.process_title_text = (TextView) convertView.findViewById(R.id.process_title_text);
				holder.process_content_text = (TextView) convertView.findViewById(R.id.process_content_text);
				holder.process_item_linearLayout = (LinearLayout) convertView.findViewById(R.id.process_item_linearLayout);
				convertView.setTag(holder);
			} else {
				holder = (ListViewHolder) convertView.getTag();
			}
			OrderProcessResponse orderProcessData = getItem(position);
			if(orderProcessData != null){
				//设置订单流程的类型图标
				String icon = orderProcessData.getStatus();
				// A status of "1", or a missing status, marks a step not yet reached and gets the
				// placeholder image and gray styling. Any other value shows the icon from
				// getDrawableIcon with dark text.
				if("1".equals(icon) || TextUtils.isEmpty(icon)){
					holder.process_child_nostateImage.setVisibility(View.VISIBLE);
					holder.stateImage.setVisibility(View.GONE);
					setNoByView(holder, true);
				}else{
					holder.process_child_nostateImage.setVisibility(View.GONE);
					holder.stateImage.setVisibility(View.VISIBLE);
					holder.stateImage.setImageResource(getDrawableIcon(holder,icon));
					setNoByView(holder, false);
				}
				//设置订单流程的文本
				holder.process_title_text.setText(orderProcessData.getProgress());
				holder.process_content_text.setText(orderProcessData.getTimestamp());
			}
			return convertView;
		}
		
		/**
		 * 设置图标
		 * @param holderView
		 * @param icon
		 * @return
		 */
		private int getDrawableIcon(ListViewHolder holderView,String icon){
			// Defaults to the audit icon, so "2" and any unknown status look the same. "3" gives
			// the complete icon and "4" gives noby. For example, status "5" matches no branch and
			// returns process_audit.
			int icons = R.drawable.process_audit;
			if("2".equals(icon)){
				icons = R.drawable.process_audit;
			}else if("3".equals(icon)){
				icons = R.drawable.process_complete;
			}else if("4".equals(icon)){
				icons = R.drawable.process_noby;
			}
			return icons;
		}
		
		/**
		 * 设置显示当前的样式
		 * @param holderView
		 * @param isNoBy
		 */
		private void setNoByView(ListViewHolder holderView,boolean isNoBy){
			// Colors and background are set on every call, because a recycled row may still carry
			// the other style.
			Resources res = OrderProcessActivity.this.getResources();
			int light_gray_color = res.getColor(R.color.light_gray_color);
			int color = res.getColor(R.color.dark_black_text_color);
			holderView.process_title_text.setTextColor(isNoBy ? light_gray_color : color);
			holderView.process_content_text.setTextColor(isNoBy ? light_gray_color : res.getColor(R.color.gray_color));
			holderView.process_item_linearLayout.setBackgroundResource(isNoBy ? R.drawable.process_list_item_gray_bg : R.drawable.process_list_item_white_bg);
		}

		/**
		 * the method is to reload new data to refresh the UI automatically
		 * 
		 * @param  orderProcessDataList
		 * 
		 */
		public void reloadData(ArrayList<OrderProcessResponse> orderProcessDataList) {
			// The list is referenced, not copied, so the next redraw shows whatever the caller's
			// list then holds.
			this.mOrderProcessDataList = orderProcessDataList;
			notifyDataSetChanged();
		}
		
		/**
		 * Caches the five row views so that getView does not call findViewById again for recycled
		 * rows.
		 */
		private class ListViewHolder {
			public ImageView process_child_nostateImage;
			public ImageView stateImage;
			public TextView process_title_text;
			public TextView process_content_text;
			public LinearLayout process_item_linearLayout;
		}
	}
}
