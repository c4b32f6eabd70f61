/*
 * Shows the user's visa countries as a three-column grid, with each cell showing how many of the
 * user's visa orders belong to that country. onCreateView starts two independent requests, one for
 * the country list and one for the user's orders. Each reply reaches onResponse, which stores its
 * list and calls getDisplayData. getDisplayData does nothing until countries are present.
 * Otherwise it counts orders per country code, sorts, and refreshes the grid. Tapping a cell with
 * one order opens that order directly. With several orders, a blurred popup list lets the user
 * pick one. A broadcast receiver re-requests orders when user data is refreshed.
 */
package com.taldator.visaroom;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HotCountryRequestData;
import com.taldator.net.request.HotCountryRequestVo;
import com.taldator.net.request.UserAccountRequestData;
import com.taldator.net.request.UserAccountRequestVo;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.GetCountriesResponseVo;
import com.taldator.net.response.GetUserVisaOrderResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.UserVisaOrderResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.BlurBuilder;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingGridView;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.RoundImageView;
import com.taldator.visaroom3.PreSaleRoom3Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * @description 我的 签证--->国家Fragment
 */
public class VisaRoomCollectCountryFrament extends BaseFragment implements ResponseListener {
	
	private LinearLayout visaroom_grid_layout;
	/**
	 * Grid of country cells; its adapter is created on the first UpdateGridView call and reused
	 * afterwards.
	 */
	private NoFadingGridView visaroom_country_gridview;
	
	/**
	 * Trades from the latest successful orders reply; it stays null until then, and getDisplayData
	 * skips the per-country merge while it is null.
	 */
	private ArrayList<OrderData> visaOrderList;
	
	/**
	 * Built once by initPopWindow and reused for every tap on a country that has several orders.
	 */
	private PopupWindowsView popWindow;
	private NoFadingListView popListViewLayout;
	
	/**
	 * Registered on the activity in initReceiver and unregistered in onDestroy.
	 */
	private LoginBroadCastReceiver mLoginBroadCastReceiver;
	
	/**
	 * When true, getUserVisaOrder does not show the loading dialog; set from outside through
	 * setFlag.
	 */
	private boolean isFlag;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}


	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflated with no parent, so the grid and its layout are ready before initView looks them
		// up.
		View contentView =getActivity().getLayoutInflater().inflate(R.layout.fragment_visaroomcollect_country, null);
		
		// Views are looked up before the requests start, so getDisplayData can reach the grid
		// whichever reply arrives first.
		initView(contentView);
		initData();
		
		return contentView;
	}

	@Override
	public void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("visahall_collect");
	}

	private void initView(View contentView) {

		visaroom_grid_layout = (LinearLayout) contentView.findViewById(R.id.visaroom_grid_layout);
		visaroom_country_gridview = (NoFadingGridView) contentView.findViewById(R.id.visaroom_country_gridview);

	}

	/**
	 * The two requests run back to back and may return in either order; getDisplayData runs after
	 * each one and merges only when it has what it needs.
	 */
	private void initData() {
		initReceiver();
		getVisaCountryList();
		getUserVisaOrder();
	}

    /**
     * 获取用户 是否有 签证订单
     */
    private void getUserVisaOrder(){


        // The dialog shown here is dismissed by onResponse or onErrorResponse.
        if(!isFlag) {
            ((BaseFragmentActivity) getActivity()).showDialog();
        }
        
        // With no user id no orders request is sent, so visaOrderList keeps its previous value and
        // countries are shown with whatever counts they already hold.
        String accountId = LoginServer_U.getInstance(getActivity()).getUserId();
        if(!TextUtils.isEmpty(accountId)) {
            UserAccountRequestVo mUserAccountRequestVo = new UserAccountRequestVo();
            UserAccountRequestData _UserAccountRequestData = new UserAccountRequestData();
            _UserAccountRequestData.setAccount_id(accountId);
            mUserAccountRequestVo.setData(_UserAccountRequestData);

			// URL_U encodes the request object and app key into the URL; the reply is parsed as
			// GetUserVisaOrderResponseVo and delivered to this fragment's onResponse.
			String getUserVisaOrder_url = URL_U.assemURLPlusStringAppKey(getActivity(), mUserAccountRequestVo, Constants.GET_USER_VISA_ORDERINFO_EXTEND);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getActivity(), this, GetUserVisaOrderResponseVo.class);
            mGeneralResponseImpl.startNet(getUserVisaOrder_url);
        }


    }

	/**
	 * Country list from the latest successful countries reply; getDisplayData sorts it in place,
	 * and the grid adapter holds this same list.
	 */
	private ArrayList<CountryInfo> visaCountryList;

	/**
	 * 获取签证国家列表
	 */
	private void getVisaCountryList(){
		HotCountryRequestVo mHotCountryRequestVo = new HotCountryRequestVo();
		HotCountryRequestData mHotCountryRequestData = new HotCountryRequestData();
		mHotCountryRequestData.setPlatform("app");
		mHotCountryRequestData.setIs_hot("");
		mHotCountryRequestVo.setData(mHotCountryRequestData);

		String visa_country_url = URL_U.assemURLPlusStringAppKey(getActivity(), mHotCountryRequestVo, Constants.GET_COUNTRIES);
		// The reply type GetCountriesResponseVo is what onResponse uses to tell this reply from
		// the orders reply.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getActivity(), this, GetCountriesResponseVo.class);
		mGeneralResponseImpl.startNet(visa_country_url);


	}

	/**
	 * Merges orders into countries, then sorts and redraws; called after each reply, so it must
	 * tolerate either list still being missing.
	 */
	private  void getDisplayData(){

		if(visaCountryList!=null){
			String accountId = LoginServer_U.getInstance(getActivity()).getUserId();
			// For a signed-in user the dialog stays up until the orders list exists; it is
			// dismissed in the merge branch below or by the later orders reply.
			if(!TextUtils.isEmpty(accountId)) {
				((BaseFragmentActivity)getActivity()).showDialog();
			}
			// The merge runs only when both lists exist and the country list is non-empty;
			// otherwise countries are still sorted and shown with their current counts.
			if((visaOrderList!=null)&&(visaCountryList.size()>0)) {
				((BaseFragmentActivity)getActivity()).dismissDialog();
				// Counts and order lists are cleared first, so a repeated merge after a refresh
				// broadcast does not count the same orders twice.
				for (CountryInfo countryitem : visaCountryList) {
					countryitem.setOrderNum(0);
					countryitem.setOrderData(null);
				}
				// Each order is matched by its country field against country codes and counted for
				// the first match only, because of the break. For example, orders for "JP", "JP"
				// and "US" give JP a count of 2 and US a count of 1. A null country becomes "",
				// which only matches a country whose code is also "".
				for (OrderData orderitem : visaOrderList) {
					for (CountryInfo countryitem : visaCountryList) {
						String order_country = "";
						if (orderitem.getCountry() != null) {
							order_country = orderitem.getCountry();
						}
						if (TextUtils.equals(order_country, countryitem.getCountry_code())) {
							countryitem.setOrderNum(countryitem.getOrderNum() + 1);
							// When the country has no list yet, a new one is created, and
							// setOrderData stores it back in either case.
							ArrayList<OrderData> itemOrderData = countryitem.getOrderData();
							if (itemOrderData != null) {
								itemOrderData.add(orderitem);
							} else {
								itemOrderData = new ArrayList<OrderData>();
								itemOrderData.add(orderitem);
							}
							countryitem.setOrderData(itemOrderData);
							break;
						}
					}
				}


			}



			// The list is sorted in place, and the adapter shares it, so the next redraw shows the
			// new order.
			Collections.sort(visaCountryList, comparator);

			UpdateGridView();
		}


	}
	/**
	 * The first call attaches a three-column adapter; later calls hand the same list to the
	 * existing adapter and notify it.
	 */
	private void UpdateGridView() {

		VisaCountryOrderGridViewAdapter mUploadPicturesGridAdpter = (VisaCountryOrderGridViewAdapter) visaroom_country_gridview.getAdapter();
		if(mUploadPicturesGridAdpter == null){
			visaroom_country_gridview.setAdapter(new VisaCountryOrderGridViewAdapter(getActivity(), visaCountryList));
			visaroom_country_gridview.setNumColumns(3);
		}else{
			mUploadPicturesGridAdpter.updateAdapter(visaCountryList);
		}
	}

	/**
	 * Inflates the popup layout and wires the list click only once. The tap-outside listener on
	 * dialog_main_layout is set again on every call, and it dismisses the popup.
	 */
	private void initPopWindow() {

		if (popWindow == null) {
			View view = View.inflate(getActivity(), R.layout.visacollect_popwindow_visa_order_layout, null);

			popListViewLayout = (NoFadingListView) view.findViewById(R.id.common_listView);
			popListViewLayout.setOnItemClickListener(onPopListViewItemClick);

			popWindow = new PopupWindowsView(getActivity(), view, ViewGroup.LayoutParams.WRAP_CONTENT, true, R.style.full_height_dialog);
		}


		LinearLayout dialog_main_layout = (LinearLayout) popWindow.findViewById(R.id.dialog_main_layout);
		dialog_main_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
	}

	/**
	 * Fills the popup list with one country's orders; it depends on initPopWindow having created
	 * popListViewLayout. A null list leaves the previous contents in place.
	 */
	private void initVisaOrder(ArrayList<OrderData> orderData) {

		if(orderData != null){
			VisaOrderAdapter mVisaOrderAdapter = (VisaOrderAdapter) popListViewLayout.getAdapter();
			if(mVisaOrderAdapter == null) {
				popListViewLayout.setAdapter(new VisaOrderAdapter(getActivity(), orderData));
			}else {
				mVisaOrderAdapter.updateAdapter(orderData);
			}
		}

	}

	// 按订单数倒序
	Comparator<CountryInfo> comparator=new Comparator<CountryInfo>(){
		@Override
		public int compare(CountryInfo s1, CountryInfo s2) {
			
			// More orders sort first. Ties fall back to the sort field in ascending order, with a
			// null sort treated as 0. For example, A with 2 orders comes before B with 0. If both
			// have 0 orders, sort "1" comes before sort "3".
			if(s1.getOrderNum()<s2.getOrderNum()){
				return 1;
			}else if(s1.getOrderNum()>s2.getOrderNum()){
				
				return -1;
			}else if(s1.getOrderNum()==s2.getOrderNum()){
				
				int sort1=0;
				int sort2=0;
				
				// Sort strings are parsed as integers each time two items are compared.
				if(s1.getSort()!=null)
					sort1=Integer.parseInt(s1.getSort());
				
				if(s2.getSort()!=null)
					sort2=Integer.parseInt(s2.getSort());
						//从小到大排序
						if(sort1<sort2){
							return -1;
						}else if(sort1>sort2){
						
							return 1;
						}else if(sort1==sort2){
							
							return 0;
						}
			}
			
			return 0;
		}
	};
	
	/**
	 * Makes the dialog window fill the screen at the given gravity with the dialogWindowAnim
	 * animation. Its background becomes a blurred capture of the root view that holds the grid, as
	 * currently drawn.
	 */
	private void blurBackground(Dialog dialog, int style){
		
		Window myDialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = myDialogWindow.getAttributes();
		myDialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
		lp.gravity = style;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		myDialogWindow.setAttributes(lp);
		
		
		BlurBuilder mBlurBuilder = new BlurBuilder(getActivity());
		Bitmap image = mBlurBuilder.getScreenBlur(visaroom_country_gridview.getRootView());
		
		
		myDialogWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), image));
		
	}
	
	// 弹窗ListView item点击事件
		private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {// 根据位置得到相应的数据

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 参数:父项、视图、选中的位置、id（行号）

				// The popup is closed before the next screen is opened.
				if (popWindow != null) {

					popWindow.dismiss();

				}

				// The order is read from the tag that VisaOrderAdapter.getView sets on the name
				// view, not looked up by position.
				TextView visa_order_name_textView = (TextView) view.findViewById(R.id.visa_order_name_textView);

				OrderData orderdata = (OrderData) visa_order_name_textView.getTag();

				// Status "4" opens the order detail screen and any other status opens the visa
				// room. This is the same rule the grid applies to a country with a single order.
				if ("4".equals(orderdata.getTrade_status())) {
					intentToVisaOrderDetail(orderdata);
				} else {
					intentToVisaRoom(orderdata);
				}
			}
		};

	/**
	 * Records an analytics event, then picks the web or native selection screen by
	 * Constants.isNewVisa, passing the country code and name.
	 */
	private void intentToVisaCountry(CountryInfo data){
		GoogleGTM_U.sendV3event("visahall", "collect_country", data.getCountry(), 0L);
		Intent intent=new Intent();

		if(Constants.isNewVisa)
			intent.setClass(getActivity(), VisaSelectWebActivity.class);
		else
			intent.setClass(getActivity(), VisaSelectFragmentActivity.class);
		intent.putExtra("country_code", data.getCountry_code());
		intent.putExtra("country", data.getCountry());

		((BaseFragmentActivity)getActivity()).startActivity(intent);

	}


	/**
	 * Passes the order's trade id, its order id as sub_order_sn, and its country code to
	 * VisaWelcomeActvity.
	 */
	private void intentToVisaRoom(OrderData orderData) {
		
		Intent _Intent = new Intent(getActivity(), VisaWelcomeActvity.class);
		_Intent.putExtra("tradeId", orderData.getTrade_id());
		_Intent.putExtra("sub_order_sn", orderData.getOrder_id());
		_Intent.putExtra("country_code", orderData.getCountry_code());
		
		((BaseFragmentActivity)getActivity()).startActivity(_Intent);
	}
	
	/**
	 * 进入签证订单详情
	 * @param orderData
	 */
	private void intentToVisaOrderDetail(OrderData orderData) {
		
		// The intent carries the action "visaRoomCollect" together with the trade type, ids and
		// comment status.
		Intent _Intent = new Intent(getActivity(), OrderInfoDetailsNew2Activity.class);
		_Intent.setAction("visaRoomCollect");
		_Intent.putExtra("trade_type",orderData.getTrade_type());
		_Intent.putExtra("tradeId", orderData.getTrade_id());
		_Intent.putExtra("sub_order_sn", orderData.getOrder_id());
		_Intent.putExtra("comment_status",orderData.getComment_status());
		startActivity(_Intent);
		
	}

	/**
	 * The null check keeps registration to a single receiver even if initData runs again when the
	 * view is recreated.
	 */
	private void initReceiver() {

		if(mLoginBroadCastReceiver == null) {
			//初始化登录广播接收者对象
			mLoginBroadCastReceiver = new LoginBroadCastReceiver();
			IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
			getActivity().registerReceiver(mLoginBroadCastReceiver, intentFilter);
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {

		// A reply can arrive after the fragment has left its activity; it is then dropped.
		if (getActivity() == null) {
			return;
		}
		((BaseFragmentActivity)getActivity()).dismissDialog();
		// Dismissed before branching, so any reply clears the loading dialog.
		if(responseVo instanceof GetUserVisaOrderResponseVo) {

			GetUserVisaOrderResponseVo mGetUserVisaOrderResponseVo = (GetUserVisaOrderResponseVo)responseVo;

			// 100000 is treated as success for both reply types; any other code shows an error
			// toast.
			if(mGetUserVisaOrderResponseVo.getCode() == 100000){
				
				UserVisaOrderResponseData mVisaCountAndHotBannersData = mGetUserVisaOrderResponseVo.getData();
				// Null data shows a failure toast and leaves visaOrderList unchanged.
				if(mVisaCountAndHotBannersData == null){
					Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
					return;
				}

				// If trades is null, getDisplayData only sorts and shows the countries without
				// counts.
				visaOrderList = mVisaCountAndHotBannersData.getTrades();

				getDisplayData();
			}else {
				toastError();
			}
		}else if(responseVo instanceof GetCountriesResponseVo){
			GetCountriesResponseVo infoResponseVo = (GetCountriesResponseVo)responseVo;

			if(infoResponseVo.getCode() == 100000) {
				// If the orders reply arrived first, this call is the one that performs the merge.
				visaCountryList =infoResponseVo.getData();
				getDisplayData();
			} else {
				toastError();
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// instanceof is false for a null activity, so this also covers a detached fragment.
		if (getActivity() instanceof BaseFragmentActivity) {
			((BaseFragmentActivity)getActivity()).dismissDialog();
		}
		Toast_U.showToast(getActivity(), R.string.get_data_failed_str);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Holds the text views of one popup row and is kept in the row view's tag.
	 */
	private class ViewHolder {

		private TextView visa_order_status_textView;
		private TextView visa_order_name_textView;
		private TextView visa_order_price_textView;
		private TextView visa_order_time_textView;
	}

	/**
	 * Popup list adapter; it keeps the list reference it is given and replaces it in
	 * updateAdapter.
	 */
	private class VisaOrderAdapter extends BaseAdapter{
		
			private ArrayList<OrderData> mData;
			private LayoutInflater mLayoutInflater;

			public VisaOrderAdapter(Context mContext,ArrayList<OrderData> data) {
			
				this.mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				this.mData = data;
			}
			
			
			public void updateAdapter(ArrayList<OrderData> data){
				
				this.mData = data;
				
				notifyDataSetChanged();
			}

			@Override
			public int getCount() {
				
				return mData.size();
			}

			@Override
			public OrderData getItem(int position) {
				
				return mData.get(position);
			}

			@Override
			public long getItemId(int position) {
				
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup container) {
				
				
				// Rows are recycled, so the holder is built only when a view is inflated and is
				// otherwise read back from the tag.
				ViewHolder _ViewHolder = null;
				
				if(convertView == null){
					
					_ViewHolder = new ViewHolder();
					
					convertView = mLayoutInflater.inflate(R.layout.item_select_visa_order, container, false);
					
					_ViewHolder.visa_order_status_textView = (TextView) convertView.findViewById(R.id.visa_order_status_textView);
					_ViewHolder.visa_order_name_textView = (TextView) convertView.findViewById(R.id.visa_order_name_textView);
					_ViewHolder.visa_order_price_textView = (TextView) convertView.findViewById(R.id.visa_order_price_textView);
					_ViewHolder.visa_order_time_textView = (TextView) convertView.findViewById(R.id.visa_order_time_textView);
					
					convertView.setTag(_ViewHolder);
					
				}else{
					
					_ViewHolder = (ViewHolder) convertView.getTag();
					
				}
				
				OrderData _OrderData = mData.get(position);

				// This tag is what onPopListViewItemClick reads to find the tapped order.
				_ViewHolder.visa_order_name_textView.setTag(_OrderData);
				
				// Statuses "1" and "2" share a label and the visa_status_is_dealing background,
				// "3" uses visa_status_complete, and "4" uses visa_status_nopaid. Any other value
				// leaves the label unchanged.
				String order_status = _OrderData.getTrade_status();
				if (String_U.equal("1", order_status)) {
					_ViewHolder.visa_order_status_textView.setText(R.string.visaroomcollectcountryframent_banlizhong);
					SdkVersion_U.setBackgroundDrawable(_ViewHolder.visa_order_status_textView,getResources().getDrawable(R.drawable.visa_status_is_dealing));
				} else if (String_U.equal("2", order_status)) {
					_ViewHolder.visa_order_status_textView.setText(R.string.visaroomcollectcountryframent_banlizhong);
					SdkVersion_U.setBackgroundDrawable(_ViewHolder.visa_order_status_textView,getResources().getDrawable(R.drawable.visa_status_is_dealing));
				} else if (String_U.equal("3", order_status)) {
					_ViewHolder.visa_order_status_textView.setText(R.string.visaroomcollectcountryframent_finish);
					SdkVersion_U.setBackgroundDrawable(_ViewHolder.visa_order_status_textView,getResources().getDrawable(R.drawable.visa_status_complete));
				} else if (String_U.equal("4", order_status)) {
					_ViewHolder.visa_order_status_textView.setText(R.string.visaroomcollectcountryframent_daifukuan);
					SdkVersion_U.setBackgroundDrawable(_ViewHolder.visa_order_status_textView,getResources().getDrawable(R.drawable.visa_status_nopaid));
				}
				
				_ViewHolder.visa_order_name_textView.setText(_OrderData.getTrade_name());

				// A null should_pay shows "￥0"; otherwise GetMoney trims a zero fraction, so
				// "120.00" becomes "￥120".
				String prod_money = "￥" + 0;
				if (_OrderData.getShould_pay() != null) {
					
					prod_money = "￥" + GetMoney(_OrderData.getShould_pay());
				}
				
				_ViewHolder.visa_order_price_textView.setText(getString(R.string.visaroomcollectcountryframent_all) + prod_money + getString(R.string.visaroomcollectcountryframent_order_id) + _OrderData.getTrade_id());
				_ViewHolder.visa_order_time_textView.setText(getString(R.string.visaroomcollectcountryframent_create_time) + _OrderData.getCreate_time());

				return convertView;
			}
	}
	
	// 小数部分为0时去掉小数
	protected String GetMoney(String refPrice) {

	    // Null or empty input gives "0". Otherwise the text after the first dot is parsed as an
	    // integer. When it is 0, the value is rounded to a whole number, so "88.00" becomes "88",
	    // while "88.50" is kept. With no dot the whole string is parsed instead, so "88" stays
	    // "88".
	    if (refPrice != null && !"".equals(refPrice)) {

		double refPriceDoub = Double.parseDouble(refPrice);

		String decimalstr;
		int position_of_dot = refPrice.indexOf(".");
		decimalstr = refPrice.substring((position_of_dot + 1), refPrice.length());
		int decimal = Integer.parseInt(decimalstr);
		if (decimal == 0) {
		    long result = Math.round(refPriceDoub);
		    refPrice = result + "";
		}

	    } else {

		refPrice = "0";
	    }

	    return refPrice;
	}

	/**
	 * Refreshes orders when the refresh-user-data broadcast arrives.
	 */
	private class LoginBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);


				if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {

					// Only orders are fetched again; the stored country list is reused when the
					// reply is merged.
					getUserVisaOrder();

				}
		}

	}

	@Override
	public void onDestroy() {

		// Unregisters from the activity it was registered on in initReceiver.
		if(mLoginBroadCastReceiver != null) {

			((BaseFragmentActivity)getActivity()).unregisterReceiver(mLoginBroadCastReceiver);
		}

		super.onDestroy();
	}



    /**
     * Reports whether the loading dialog is suppressed for the orders request.
     */
    public boolean isFlag() {
        return isFlag;
    }

    /**
     * Must be set before getUserVisaOrder runs for the dialog choice to take effect.
     */
    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    /**
     * Holds the views of one grid cell and is kept in the cell's tag for recycling.
     */
    public class WelcomeCountryViewHolder
    {
		public RoundImageView visaroom_collect_countryimg;
		public TextView visaroom_collect_ordernum;
		public TextView visaroom_collect_countryname;
        public Button visaroom_collect_btnorder;
		public TextView visaroom_collect_note;
		public FrameLayout image_framelyout;

    }

	/**
	 * Grid adapter that shares the list passed to it, so in-place sorting shows up after
	 * notifyDataSetChanged.
	 */
	private class VisaCountryOrderGridViewAdapter extends BaseAdapter {

		private ArrayList<CountryInfo> mData;
		private LayoutInflater mLayoutInflater;

		private DataTransfer mDataTransfer;
		   
		public VisaCountryOrderGridViewAdapter(Context mContext, ArrayList<CountryInfo> data) {
		
			this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// DataTransfer loads each cell's country image.
			this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
			this.mData = data;
		}
		
		
		public void updateAdapter(ArrayList<CountryInfo> data){
			
			this.mData = data;
			
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			
			return mData.size();
		}

		@Override
		public CountryInfo getItem(int position) {
			
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}
		
		@Override
		public android.view.View getView(final int position, android.view.View convertView, ViewGroup container) {
			
			WelcomeCountryViewHolder _ViewHolder=null;
			if (convertView==null)
			{
				_ViewHolder=new WelcomeCountryViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_welcome_visaroom_country, container, false);
				
				_ViewHolder.visaroom_collect_countryimg = (RoundImageView) convertView.findViewById(R.id.visaroom_collect_countryimg);
				
				_ViewHolder.visaroom_collect_ordernum = (TextView) convertView.findViewById (R.id.visaroom_collect_ordernum);
				_ViewHolder.visaroom_collect_countryname = (TextView) convertView.findViewById (R.id.visaroom_collect_countryname);
				_ViewHolder.visaroom_collect_btnorder = (Button) convertView.findViewById (R.id.visaroom_collect_btnorder);
				_ViewHolder.image_framelyout = (FrameLayout) convertView.findViewById (R.id.image_framelyout);
				_ViewHolder.visaroom_collect_note = (TextView) convertView.findViewById (R.id.visaroom_collect_note);
				
				convertView.setTag(_ViewHolder);
			}
			else 
			{
				_ViewHolder = (WelcomeCountryViewHolder) convertView.getTag();
			}

			// Final so the click listeners below capture this cell's country.
			final CountryInfo item=mData.get(position);
			
			_ViewHolder.visaroom_collect_countryname.setText(item.getCountry());

			// A country without orders shows only its image; tapping it opens PreSaleRoom3Activity
			// with the whole CountryInfo as an extra.
			if (item.getOrderNum()==0)
			{
				_ViewHolder.image_framelyout.setVisibility(View.GONE);
				_ViewHolder.visaroom_collect_btnorder.setVisibility(View.INVISIBLE);
				_ViewHolder.visaroom_collect_countryimg.setVisibility(View.VISIBLE);
				String string = item.getPc_collect_img();
				// An empty image address is replaced by a fixed non-empty string before the
				// request, and default_avatar_select is passed as the default drawable.
				if(TextUtils.isEmpty(string))
				{
					string = "http://a";
				}

				mDataTransfer.requestImage(_ViewHolder.visaroom_collect_countryimg,
						string, R.drawable.default_avatar_select,
						ImageView.ScaleType.CENTER_CROP);
				
				_ViewHolder.visaroom_collect_countryimg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						GoogleGTM_U.sendV3event("visahall", "collect_country", item.getCountry(), 0L);

						Intent mIntent = new Intent();
						mIntent.setClass(getActivity(), PreSaleRoom3Activity.class);
						mIntent.putExtra("visa_order_data", item);

						((BaseFragmentActivity)getActivity()).startActivity(mIntent);

					}
				});
				
			}
			else
			{
				// A country with orders hides its image and shows the order frame and the order
				// button instead.
				_ViewHolder.image_framelyout.setVisibility(View.VISIBLE);
				_ViewHolder.visaroom_collect_btnorder.setVisibility(View.VISIBLE);
				_ViewHolder.visaroom_collect_countryimg.setVisibility(View.GONE);
				
				// With one order, the count is shown and the note depends on whether that order
				// has status "4".
				if (item.getOrderNum()==1){
					_ViewHolder.visaroom_collect_ordernum.setVisibility(View.GONE);
					_ViewHolder.visaroom_collect_ordernum.setVisibility(View.VISIBLE);
					_ViewHolder.visaroom_collect_ordernum.setText(String.valueOf(item.getOrderNum()));
					
					ArrayList<OrderData> arrayList=item.getOrderData();
					
					// getDisplayData adds to the order list every time it raises the count, so a
					// count of 1 means the list has an entry.
					if("4".equals(arrayList.get(0).getTrade_status())) {
						_ViewHolder.visaroom_collect_note.setText(R.string.visaroomcollectcountryframent_pay_now);
					}else {
						_ViewHolder.visaroom_collect_note.setText(R.string.visaroomcollectcountryframent_look_banlijindu);
					}
				}else{
					_ViewHolder.visaroom_collect_ordernum.setVisibility(View.VISIBLE);
					_ViewHolder.visaroom_collect_ordernum.setText(String.valueOf(item.getOrderNum()));
					_ViewHolder.visaroom_collect_note.setText(R.string.visaroomcollectcountryframent_look_info);
				}

				// The country code is stored in the static Constants.recomendJourneyOfCountry
				// before navigating. For several orders, initPopWindow must run before
				// initVisaOrder because it creates the list view; then the background is blurred
				// and the popup shown.
				_ViewHolder.image_framelyout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Constants. recomendJourneyOfCountry = item.getCountry_code();

						if (item.getOrderNum() == 1){

							ArrayList<OrderData> arrayList = item.getOrderData();

							if("4".equals(arrayList.get(0).getTrade_status())) {
								intentToVisaOrderDetail(arrayList.get(0));
							}else {
								intentToVisaRoom(arrayList.get(0));
							}

						}else{
							initPopWindow();
							initVisaOrder(item.getOrderData());
							blurBackground(popWindow, Gravity.CENTER);
							popWindow.show();
						}
					}
				});
				
				// Opens the country's visa selection screen to start a new order.
				_ViewHolder.visaroom_collect_btnorder.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {

						intentToVisaCountry(item);

					}
				});

			}

			return convertView;
		}
	};
	
}
