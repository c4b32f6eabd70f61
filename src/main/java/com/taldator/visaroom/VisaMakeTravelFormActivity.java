/*
 * Shows a visa itinerary-maker screen. It greets the logged-in user with a masked name, and when
 * the server returns any visa orders for that user it swaps the make-itinerary prompt for a
 * two-level order list. onCreate reads the intent, sets up the share helpers and binds views in
 * initView. It then calls LoginStatusCheck, which sends the order request and registers a login
 * listener that onDestroy removes. Replies arrive in onResponse or onErrorResponse; a successful
 * one fills datalist, which TotalListViewAdapter shows with a nested SecondListAdapter per order
 * for its sub-orders.
 */
package com.taldator.visaroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetAllVisaOrderByUserIdRequestData;
import com.taldator.net.request.GetAllVisaOrderByUserIdRequestVo;
import com.taldator.net.response.GetAllVisaOrderByUserIdResponseData;
import com.taldator.net.response.GetAllVisaOrderByUserIdResponseVo;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.TradeInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.ShareDialog;
import com.up.freetrip.domain.metadata.Country;

import java.util.ArrayList;

public class VisaMakeTravelFormActivity extends BaseActivity implements View.OnClickListener, ResponseListener{
ImageButton top_left_image_btn;
	TextView top_right_share,text_login_username,text_make_travel;
	CompanyListView listview_order_service;
	TotalListViewAdapter totalListViewAdapter;
	LinearLayout ll_make_travel,ll_visa_order_list,ll_layout1,ll_layout2,ll_layout3;
	private Bundle mSavedInstanceState;
	private WeiboShare_U weiboShare_U=new WeiboShare_U();
	private WeiXinShare_U weixinShare_U=new WeiXinShare_U();
	Intent intent;

	private boolean isOnClick;

	private String type,itemId;

	/**
	 * Link, title and description passed to the share helper by all three buttons of the share
	 * dialog.
	 */
	String shareUrl = Constants.WEBVIEW_URL+"visa_new/xcd-ad",
			shareTitle="一键制作行程单",
			shareDescription="一键导出英文标准的Excel送签行程单";
	/**
	 * Refreshes the greeting when another screen broadcasts that user data changed; only
	 * initReceiver registers it.
	 */
	private class LoginBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);
			// Only the refresh action acts; any other action, including the avatar one it is
			// registered for, is just logged, and an empty user id leaves the greeting unchanged.
			if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)){
				String userId =loginServer_U.getUserId();
				if (!TextUtils.isEmpty(userId)) {
					String uerName = loginServer_U.getUserName();
					setUserName(uerName);
				}
			}
			}
		}

	@Override
	public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visa_make_travel_form);
		intent = getIntent();
		isOnClick = getIntent().getBooleanExtra("isOnClick",false);
		mSavedInstanceState = savedInstanceState;
		weixinShare_U.init(VisaMakeTravelFormActivity.this);
		weiboShare_U.init(VisaMakeTravelFormActivity.this, savedInstanceState);
			itemId = intent.getStringExtra("item_id");
			type = intent.getStringExtra("traveler_status");
		// initView must run before LoginStatusCheck, because it creates the lists that onResponse
		// fills and sets loginServer_U and the greeting view that the login listener uses.
		initView();
		LoginStatusCheck();
	}
	/**
	 * TotalListViewAdapter is given this same list object, not a copy, so clearing it in
	 * onResponse also changes what the adapter holds.
	 */
	ArrayList<TradeInfo> datalist;
	/**
	 * Gets at most the first five orders of each successful response.
	 */
	ArrayList<TradeInfo> tempList;
	private void initView() {
		datalist = new ArrayList<TradeInfo>();
		tempList = new ArrayList<TradeInfo>();
		ll_make_travel = (LinearLayout) findViewById(R.id.ll_make_travel);
		text_make_travel = (TextView) findViewById(R.id.text_make_travel);
		text_make_travel.setOnClickListener(this);
		ll_layout1  = (LinearLayout) findViewById(R.id.ll_layout1);
		ll_layout2  = (LinearLayout) findViewById(R.id.ll_layout2);
		ll_layout3  = (LinearLayout) findViewById(R.id.ll_layout3);
		top_right_share = (TextView) findViewById(R.id.top_right_share);
		top_right_share.setOnClickListener(this);
		ll_visa_order_list = (LinearLayout) findViewById(R.id.ll_visa_order_list);
		listview_order_service = (CompanyListView) findViewById(R.id.listview_order_service);
		text_login_username = (TextView) findViewById(R.id.text_login_username);
		top_left_image_btn = (ImageButton) findViewById(R.id.top_left_image_btn);
		top_left_image_btn.setOnClickListener(this);
		loginServer_U = LoginServer_U.getInstance(VisaMakeTravelFormActivity.this);
		String userId =loginServer_U.getUserId();
		// A user with no id sees no order section; the make-itinerary prompt stays as laid out.
		if (!TextUtils.isEmpty(userId)) {
			String uerName = loginServer_U.getUserName();
			setUserName(uerName);
		}else{
			ll_visa_order_list.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("make_itinerary_ad");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_image_btn:
			onBackPressed();
			break;
			case R.id.top_right_share:
				GoogleGTM_U.sendV3event("make_itinerary_ad","make_itinerary_ad_share","link",0L);
				// The dialog is shown before its listener is attached; each button dismisses the
				// dialog before sharing.
				final ShareDialog shareDialog = Dialog_U.showShareDialog(VisaMakeTravelFormActivity.this,1);
				shareDialog.show();
				shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
					@Override
					public void setOnWeiXinClickListener(ShareDialog shareDialog) {
						shareDialog.dismiss();
						// The thumbnail is decoded again from share_icon on every click and passed
						// through getZipBitmap before it is shared.
						Bitmap thumb = BitmapFactory.decodeResource(getResources(),
								R.drawable.share_icon);
						final Bitmap bitmap = Bitmap_U.getZipBitmap(thumb);
						// The WeiXin and WeiBo buttons pass 0 as the first argument; the friend
						// button passes 1.
						weixinShare_U.shareWebPage(0,shareUrl, shareTitle, shareDescription, bitmap);
					}

					@Override
					public void setOnWeiBoClickListener(ShareDialog shareDialog) {
						shareDialog.dismiss();
						Bitmap thumb = BitmapFactory.decodeResource(getResources(),
								R.drawable.share_icon);
						final Bitmap bitmap = Bitmap_U.getZipBitmap(thumb);
						weixinShare_U.shareWebPage(0,shareUrl, shareTitle, shareDescription, bitmap);
					}

					@Override
					public void setOnFriendClickListener(ShareDialog shareDialog) {
						shareDialog.dismiss();

						Bitmap thumb = BitmapFactory.decodeResource(getResources(),
								R.drawable.share_icon);
						final Bitmap bitmap = Bitmap_U.getZipBitmap(thumb);
						weixinShare_U.shareWebPage(1,shareUrl, shareTitle, shareDescription, bitmap);
					}
				});

				break;
			case R.id.text_make_travel:
				GoogleGTM_U.sendV3event("make_itinerary_ad","make_itinerary_ad_make","link",0L);
				// This local intent hides the field of the same name, so the intent the activity
				// was started with stays as it was.
				Intent intent = new Intent();
				intent.setClass(this, CountryChoiceActivity.class);
				startActivity(intent);
				break;

		default:
			break;
		}
	}
	private LoginServer_U loginServer_U;
	private LoginServer_U.LoginServerListener mLoginServerListener;
	/**
	 * Sends the order request with the current user id at once, then updates the greeting or hides
	 * the list when the login server reports success. Login errors change nothing on screen. The
	 * listener is removed in onDestroy.
	 */
	private void LoginStatusCheck() {
		 LoginServer_U instance = LoginServer_U.getInstance(VisaMakeTravelFormActivity.this);
		 getAllVisaOrderInfoByUserID();
		 mLoginServerListener = new LoginServer_U.LoginServerListener() {
			
			@Override
			public void success(ResponseVo responseVo) {
				if (LoginServer_U.getInstance(VisaMakeTravelFormActivity.this).isLogin()) {
					String uerName = loginServer_U.getUserName();
					setUserName(uerName);
				}else{
					ll_visa_order_list.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void error(VolleyError error, ResponseVo responseVo) {
								
			}
		};
		 instance.addLoginServerListener(mLoginServerListener);
		
	}

	@Override
	protected void onDestroy() {
		// Relies on loginServer_U having been set in initView, which onCreate always runs before
		// this.
		loginServer_U.removeLoginServerListener(mLoginServerListener);
		super.onDestroy();
	}
	/**
	 * 获取所有签证订单by userid
	 */
	private void getAllVisaOrderInfoByUserID() {
		// The request, and the progress dialog that its response dismisses, are sent only when a
		// network is available.
		if(NetWorkInfo_U.isNetworkAvailable(VisaMakeTravelFormActivity.this)) {
			// The dialog shown here is dismissed both by onResponse and by onErrorResponse, so
			// each path of the request closes it.
			showDialog();

				GetAllVisaOrderByUserIdRequestVo requestVo = new GetAllVisaOrderByUserIdRequestVo();

			GetAllVisaOrderByUserIdRequestData data = new GetAllVisaOrderByUserIdRequestData();
			// The request goes out even when the user id is empty, because only the network check
			// guards it.
			data.setUser_id(LoginServer_U.getInstance(VisaMakeTravelFormActivity.this).getUserId());
			requestVo.setData(data);
		String url = URL_U.assemURLPlusStringAppKey(VisaMakeTravelFormActivity.this, requestVo,Constants.GETALLVISAORDERINFOBYUSERID);
			// This activity serves both as the context and as the listener, so the reply comes
			// back to onResponse or onErrorResponse.
			UpdateResponseImpl updateResponse = new UpdateResponseImpl(this, this, GetAllVisaOrderByUserIdResponseVo.class, 2);
			updateResponse.startNet(url);
		}
	}
	private SingleCommodityDetailResponseData detailData;
	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof GetAllVisaOrderByUserIdResponseVo) {
			GetAllVisaOrderByUserIdResponseVo getAllVisaOrderByUserIdResponseVo = (GetAllVisaOrderByUserIdResponseVo) responseVo;
			// Only result code 100000 is handled; any other code just closes the dialog and leaves
			// the screen unchanged.
			if (getAllVisaOrderByUserIdResponseVo.getCode() == 100000) {
				GetAllVisaOrderByUserIdResponseData data = getAllVisaOrderByUserIdResponseVo.getData();
				datalist.clear();
				tempList.clear();
				// A missing or empty trade_info list clears both lists but touches neither the
				// views nor the adapter.
				if (data != null && data.getTrade_info() != null && data.getTrade_info().size() > 0) {
					datalist.addAll(data.getTrade_info());
					// Copies the first min(5, size) orders: with seven orders, indices 0 to 4 are
					// copied; with three orders, all three are.
					for (int i=0 ;i < 5;i ++) {
						if (i < datalist.size()) {
							tempList.add(data.getTrade_info().get(i));
						}
					}
						if(datalist.size()==0){
							ll_visa_order_list.setVisibility(View.GONE);
							ll_make_travel.setVisibility(View.VISIBLE);
							ll_layout1.setVisibility(View.VISIBLE);
							ll_layout2.setVisibility(View.VISIBLE);
							ll_layout3.setVisibility(View.VISIBLE);
						}else{
							// With at least one order, the list section is shown and the
							// make-itinerary prompt and the three promo layouts are hidden.
							ll_visa_order_list.setVisibility(View.VISIBLE);
							ll_make_travel.setVisibility(View.GONE);
							ll_layout1.setVisibility(View.GONE);
							ll_layout2.setVisibility(View.GONE);
							ll_layout3.setVisibility(View.GONE);
						}

					// A fresh adapter is attached on every successful response instead of
					// refreshing the old one.
					totalListViewAdapter = new TotalListViewAdapter(datalist);
					listview_order_service.setAdapter(totalListViewAdapter);
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		// A network failure only closes the dialog and shows the base activity's error toast; the
		// lists keep their contents.
		toastError();
	}
	//	列表的二级适配器
	class SecondListAdapter extends BaseAdapter{
		private ArrayList<SubOrderInfo> subinfo;
		TradeInfo mTradeInfo;
		public SecondListAdapter(ArrayList<SubOrderInfo> subinfo , TradeInfo tradeInfos) {
			this.subinfo=subinfo;
			this.mTradeInfo=tradeInfos;
		}
		@Override
		public int getCount() {
			return subinfo.size();
		}
		@Override
		public Object getItem(int position) {
			return subinfo.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SecondListAdapter.ViewHolder holder=null;
			// 每次都重新创建行视图,不复用convertView
			if (true) {
				holder=new SecondListAdapter.ViewHolder();
				convertView=getLayoutInflater().inflate(R.layout.item_second_visa_order,null);
				holder.text_order_title = (TextView) convertView.findViewById(R.id.text_order_title);
				holder.text_order_amount = (TextView) convertView.findViewById(R.id.text_order_amount);
				holder.text_order_amount_num = (TextView) convertView.findViewById(R.id.text_order_amount_num);
				holder.text_go_time = (TextView) convertView.findViewById(R.id.text_go_time);
				holder.text_use_time = (TextView) convertView.findViewById(R.id.text_use_time);
				holder.img_left_title = (ImageView) convertView.findViewById(R.id.img_left_title);
				holder.text_go_make_travel = (TextView) convertView.findViewById(R.id.text_go_make_travel);
				convertView.setTag(holder);
			}else {
				holder=(SecondListAdapter.ViewHolder) convertView.getTag();
			}
			final SubOrderInfo subOrderInfo = subinfo.get(position);
			holder.text_order_title.setText(subOrderInfo.getProduct_name());
			holder.text_order_amount_num.setText(subOrderInfo.getCount());
			// Slashes become dashes, and only the text before the first space is kept, which drops
			// a time part; a value without a space is shown whole.
			String use_date = subOrderInfo.getUse_date().replaceAll("\\/", "-");
			holder.text_use_time.setText(use_date.split(" ")[0]);
			holder.img_left_title.setImageResource(R.drawable.ic_order_service_visa);
			holder.text_go_make_travel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//行程单传country类型
					Country country = new Country();
					country.setCountryCode(subOrderInfo.getCountry_code());
					// Integer.parseInt throws NumberFormatException if the country id is not a
					// plain integer.
					country.setCountryId(Integer.parseInt(subOrderInfo.getCountry_id()));
					// The country carries only the code and the id, and the trailing true flag is
					// passed on to CountryChoiceActivity.
					Intent intent = CountryChoiceActivity.createIntent(VisaMakeTravelFormActivity.this, country,true);
					startActivity(intent);
				}
			});

			return  convertView;
		}
		class ViewHolder{
			TextView text_order_title,text_order_amount,text_order_amount_num,text_go_time,text_use_time,text_go_make_travel;
			ImageView img_left_title;
		}
		
	}
	
	// 总的适配器
		class TotalListViewAdapter extends BaseAdapter {
			private ArrayList<TradeInfo> mvalues;
			public TotalListViewAdapter(ArrayList<TradeInfo> mvalues) {
				this.mvalues = mvalues;
			}
			/**
			 * Replaces the backing list and then redraws through the activity's
			 * totalListViewAdapter field.
			 */
			public void updateData(ArrayList<TradeInfo> list){
				this.mvalues = list;
				totalListViewAdapter.notifyDataSetChanged();
			}
			@Override
			public int getCount() {
				return mvalues.size();
			}

			@Override
			public Object getItem(int position) {
				return mvalues.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder = null;
				// 每次都重新创建行视图,不复用convertView
				if (true) {
					viewHolder = new ViewHolder();
					convertView = getLayoutInflater().inflate(R.layout.item_visa_make_travel, null);
						viewHolder.text_order_num = (TextView) convertView.findViewById(R.id.text_order_num);
						viewHolder.text_pay_time = (TextView) convertView.findViewById(R.id.text_pay_time);
						viewHolder.text_pay_price = (TextView) convertView.findViewById(R.id.text_pay_price);
						viewHolder.text_pay_state = (TextView) convertView.findViewById(R.id.text_pay_state);
						viewHolder.listview_visa_order = (ListView) convertView.findViewById(R.id.listview_visa_order);
					convertView.setTag(viewHolder);
				}else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				final TradeInfo mvalue = mvalues.get(position);
				// A new SecondListAdapter is built every time a row is drawn, because rows are
				// never reused.
				SecondListAdapter secondListAdapter = new SecondListAdapter(mvalue.getSub_order_info(),mvalue);
				viewHolder.listview_visa_order.setAdapter(secondListAdapter);
				if (mvalue.getOrder_status() != null) {
					// A status of "1" shows the unpaid label and any other value shows the paid
					// label; a null status leaves the layout's default text.
					if (mvalue.getOrder_status() == "1" ||mvalue.getOrder_status().equals("1")) {
						viewHolder.text_pay_state.setText("未支付");
					}else {
						viewHolder.text_pay_state.setText("已支付");
					}
				}
				// The creation date is shortened the same way as the use date; null or empty
				// values and the other fields below keep the layout's text.
				if (mvalue.getOrder_created() != null) {
					if (!mvalue.getOrder_created().equals("")) {
						String pay_time = mvalue.getOrder_created().replaceAll("\\/", "-");
						viewHolder.text_pay_time.setText(pay_time.split(" ")[0]);
					}
				}
				if (mvalue.getTrade_id() != null) {
					if (!mvalue.getTrade_id().equals("")) {
						viewHolder.text_order_num.setText(mvalue.getTrade_id());
					}
				}
				if (mvalue.getTotal_money() != null) {
					if (!mvalue.getTotal_money().equals("")) {
						viewHolder.text_pay_price.setText(mvalue.getTotal_money());
					}
				}

				return convertView;
			}

			class ViewHolder {
					TextView text_order_num;
					TextView text_pay_time;
					TextView text_pay_price;
					TextView text_pay_state;
				ListView listview_visa_order;
			}

		}
		/**
		 * Greets the user with a masked name: a mobile number loses four middle digits, an email
		 * keeps only the first and last characters of its local part, and any other name is shown
		 * as is; an empty name leaves the greeting unchanged.
		 */
		private void setUserName(String userName){
			if (!TextUtils.isEmpty(userName)) {
				if (String_U.isMobileNum(userName)) {
					// Characters 3 to 6 are masked, so 13800001111 becomes 138****1111; replace
					// masks every occurrence of those four characters.
					String subMobileNumber = (String) userName.subSequence(3, 7);
					String s = userName.replace(subMobileNumber, "****");
					text_login_username.setText(String.format(getString(R.string.visa_hello),s));
				}else if (String_U.isEmail(userName)) {
					//邮箱地址中间部分用***隐藏
					String email = userName;
					int index = email.indexOf("@");
					String startPart = email.substring(0, index);
					if (startPart.length() > 2) {
						String part = startPart.substring(0, 1);
						String part2 = part+startPart.substring(index-1);
						StringBuffer b = new StringBuffer(part2).insert(1, "***");
						text_login_username.setText(String.format(getString(R.string.visa_hello),b));
					}else{
						// A local part of at most two characters keeps its first character: "ab"
						// becomes "a***b".
						StringBuffer b = new StringBuffer(startPart);
						b.insert(1, "***");
						text_login_username.setText(String.format(getString(R.string.visa_hello),b));
					}
				}else {
					text_login_username.setText(String.format(getString(R.string.visa_hello),userName));
				}
			}
		}
		private LoginBroadCastReceiver mLoginBroadCastReceiver;
		/**
		 * The null check registers the receiver at most once per activity, for both the refresh
		 * and the avatar actions.
		 */
		private void initReceiver() {
			if (mLoginBroadCastReceiver == null) {
				mLoginBroadCastReceiver = new LoginBroadCastReceiver();
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
				intentFilter.addAction("com.taldator.main.updateavatar");

				registerReceiver(mLoginBroadCastReceiver, intentFilter);
			}
		}
}
