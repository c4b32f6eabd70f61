/*
 * Binds a RecyclerView list of bargain records. For each row it picks a status label, a discount
 * text, a countdown and an action button from the record's bargain status string. Action buttons
 * either open web activities or start a payment flow: creatOrder asks the server to create a
 * bargain order, the reply may go through the insurance dialog, and getPayInfo fetches trade
 * details that onResponse turns into an OrderData for PaymentMethodSelectActivity. Both requests
 * report back to this adapter as its ResponseListener, so the clicked row mIndex and the dialog
 * choice selectId are shared fields that are read when a response arrives. Countdowns are tracked
 * per time view in leftTimeMap and are stopped through cancelAllTimers.
 */
package com.taldator.main.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaBarginWebViewActivity;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateBarginPayRequestData;
import com.taldator.net.request.CreateBarginPayRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.CreateBarginPayResponseVo;
import com.taldator.net.response.CreateBarginpayResponseData;
import com.taldator.net.response.InsuranceBena;
import com.taldator.net.response.MyBragainOrderlistResData;
import com.taldator.net.response.NewOrderItemData;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.OrderMainInfoNew3ResponseVo;
import com.taldator.net.response.OrderMainInfoNewData3;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.CountDownUtil;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

public class MyBragainOrdetlistAdapter extends RecyclerView.Adapter<MyBragainOrdetlistAdapter.ViewHoler> implements ResponseListener {

	/**
	 * Status codes compared by equals() against getBargainStatus() in onBindViewHolder; a status
	 * matching none of them leaves the row's status views as they were last bound.
	 */
	private String BARGAIN_STATU_BARGAINING = "1";// 砍价中
	private String BARGAIN_STATU_SUCCESS_NO_ORDER = "2";// 砍价成功，未产生订单
	private String BARGAIN_STATU_DATA_DISSMISS = "3";// 日期失效
	private String BARGAIN_STATU_ACTIVE_DISSMISS = "4";// 有效期失效
	private String BARGAIN_STATU_PIED = "5";// 已购买
	private String BARGAIN_STATU_SUCCESS_HAVE_ORDER = "6";// 砍价成功，已产生订单
	private String BARGAIN_STATU_ORDER_DISSMISS = "7";// 订单失效
	private String BARGAIN_STATU_PRODUCT_DISSMISS = "8";// 产品下架
	private long days = 0;// 天数
	private long hours = 0;// 小时
	private long minutes = 0;// 分钟
	private long seconds = 0;// 秒
	private long mEndTime;
	private Timer timer;
	private ViewHoler mHoler;
	private String mTimes;
	/**
	 * Keyed by the row's time TextView, so a recycled holder finds and cancels the countdown it
	 * was given when it was last bound.
	 */
	private Map<TextView, CountDownUtil> leftTimeMap = new HashMap<TextView, CountDownUtil>();
	List<MyBragainOrderlistResData> list;
	Context mContext;
	private DataTransfer mDataTransfer;
	/**
	 * Row of the last pay click; onResponse reads it to fetch the favour money and product id, so
	 * it must still index the same record when the response is handled.
	 */
	private int mIndex;
	public MyBragainOrdetlistAdapter(Context mContext, List<MyBragainOrderlistResData> list) {
		super();
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public ViewHoler onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated with a null parent, so the item is not attached here; RecyclerView attaches it
		// later.
		View view = View.inflate(mContext, R.layout.my_bragainorder_list_item, null);
		mHoler = new ViewHoler(view);
		return mHoler;
	}

	@Override
	public void onBindViewHolder(ViewHoler holder, final int position) {
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		String strOrderType = list.get(position).getProductType();


		// Rows with country code "TW" get a fixed image, and every other row gets the drawable
		// chosen from the product type.
		if(String_U.equal(list.get(position).getCountryCode(),"TW")){
			//台湾签证切图
			holder.icon.setImageResource(R.drawable.img_taiwan160_200); //台湾
		}else {
			holder.icon.setImageResource(Tools_U.getChannelOrderVisaDrawable(strOrderType));
		}


		holder.title.setText(list.get(position).getProductName());
		// Must be non-null: each branch below calls equals() on it directly.
		String bargainStatus = list.get(position).getBargainStatus();

		// Statuses 5, 2 and 6 all show the success label and the amount already cut; only status 2
		// keeps a running countdown.
		if (bargainStatus.equals(BARGAIN_STATU_PIED) || bargainStatus.equals(BARGAIN_STATU_SUCCESS_NO_ORDER) || bargainStatus.equals(BARGAIN_STATU_SUCCESS_HAVE_ORDER)) {
			holder.stateText.setText(mContext.getString(R.string.bargain_success));
			holder.stateText.setTextColor(Color.parseColor("#F2837B"));
			// Amount cut is max favour minus remaining favour, formatted to two decimals: max
			// "100" and remaining "35.5" gives 64.5, shown as "64.50". A non-numeric string throws
			// NumberFormatException during binding.
			double doubleMoney = Double.parseDouble(list.get(position).getMaxBargainFavour()) - Double.parseDouble(list.get(position).getRemainBargainFavour());
			DecimalFormat df=new DecimalFormat("0.00");
			String loseMoney=df.format(doubleMoney);
			holder.bragainText.setText(mContext.getString(R.string.yikan) + loseMoney + "元");

			if (bargainStatus.equals(BARGAIN_STATU_PIED)) {
				holder.payText.setVisibility(View.GONE);
				holder.time.setVisibility(View.GONE);
			} else if (bargainStatus.equals(BARGAIN_STATU_SUCCESS_HAVE_ORDER)) {
				holder.time.setVisibility(View.GONE);
				holder.payText.setText(mContext.getString(R.string.go_pay));
				holder.payText.setVisibility(View.VISIBLE);
			} else {
				holder.payText.setText(mContext.getString(R.string.go_pay));
				holder.payText.setVisibility(View.VISIBLE);
				// Remaining milliseconds until the record's end time, which may be negative once
				// that time has passed.
				long losetime = (showTime(list.get(position).getEndTime()));
				// Cancel any countdown still tied to this recycled time view before starting a new
				// one, so that two timers never write the same TextView.
				CountDownUtil tc = leftTimeMap.get(holder.time);
				if (tc != null) {
					tc.cancel();
				}
				CountDownUtil cdu = new CountDownUtil(losetime, 1000, holder.time);
				cdu.start();
				leftTimeMap.put(holder.time, cdu);
				holder.time.setVisibility(View.VISIBLE);
			}

			holder.payText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reset before the flow starts; only breakOrderDiaklog sets it to 0 or 1, and
					// onResponse treats any value other than 0 as no insurance.
					selectId=-1;
					// A missing or empty trade id, or status 2, means no order exists yet, so one
					// is created first. Otherwise the existing trade goes to the insurance dialog
					// when the record carries insurance, or straight to getPayInfo.
					if (list.get(position).getTradeID()==null||list.get(position).getTradeID().equals("")||bargainStatus.equals(BARGAIN_STATU_SUCCESS_NO_ORDER)) {
						creatOrder(position);
					} else {
						if (list.get(position).getInsurance()!=null) {
							breakOrderDiaklog(list.get(position).getInsurance(),null,list.get(position));
						}else {
							getPayInfo(list.get(position).getTradeID(), list.get(position).getOrderId());
						}
					}
					// Assigned after the request is started; onResponse later uses it to look up
					// this row.
					mIndex=position;
				}
			});

		} else if (bargainStatus.equals(BARGAIN_STATU_BARGAINING)) {
			holder.stateText.setText(mContext.getString(R.string.bargain_ing));
			holder.stateText.setTextColor(Color.parseColor("#F2837B"));
			holder.bragainText.setText(mContext.getString(R.string.haikeyikan) + list.get(position).getRemainBargainFavour() + "元");
			// Status 1 (bargaining) always shows a countdown and a button that reopens the bargain
			// web page for this pre-order id.
			long losetime = showTime(list.get(position).getEndTime());
			CountDownUtil tc = leftTimeMap.get(holder.time);
			if (tc != null) {
				tc.cancel();
			}
			CountDownUtil cdu = new CountDownUtil(losetime, 1000, holder.time);
			cdu.start();
			leftTimeMap.put(holder.time, cdu);
			holder.time.setVisibility(View.VISIBLE);
			holder.payText.setVisibility(View.VISIBLE);
			holder.payText.setText(mContext.getString(R.string.go_on_kan));

			holder.payText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, VisaBarginWebViewActivity.class);
					intent.putExtra("key_custome_title", "");
					intent.putExtra("orderid", list.get(position).getBargainPreOrderID());
					mContext.startActivity(intent);
				}
			});

		} else if (bargainStatus.equals(BARGAIN_STATU_DATA_DISSMISS) || bargainStatus.equals(BARGAIN_STATU_ACTIVE_DISSMISS)) {
			holder.stateText.setText(mContext.getString(R.string.dated));
			holder.stateText.setTextColor(Color.parseColor("#999999"));

			// Statuses 3 and 4 show the expired label and the amount cut. The button text differs
			// by status, and both open the product detail page so the user can start again.
			double doubleMoney = Double.parseDouble(list.get(position).getMaxBargainFavour()) - Double.parseDouble(list.get(position).getRemainBargainFavour());
			DecimalFormat df=new DecimalFormat("0.00");
			String loseMoney=df.format(doubleMoney);
			holder.bragainText.setText(mContext.getString(R.string.yikan) + loseMoney + "元");
			holder.time.setVisibility(View.GONE);
			if (bargainStatus.equals(BARGAIN_STATU_DATA_DISSMISS)) {
				holder.payText.setText(mContext.getString(R.string.argain_again));
			} else if (bargainStatus.equals(BARGAIN_STATU_ACTIVE_DISSMISS)) {
				holder.payText.setText(mContext.getString(R.string.bay_again));
			} else {
				holder.payText.setVisibility(View.GONE);
			}
			holder.payText.setVisibility(View.VISIBLE);
			holder.payText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Passes the product id and country code so the detail page can load the
					// product again.
					Intent intent=new Intent(mContext, NewestVisaDetailWebActivity.class);
					intent.putExtra("pageTitle","");
					intent.putExtra("pack_id",list.get(position).getProductID());
					intent.putExtra("country_code",list.get(position).getCountryCode());
					mContext.startActivity(intent);
				}
			});
		} else if (bargainStatus.equals(BARGAIN_STATU_ORDER_DISSMISS) || bargainStatus.equals(BARGAIN_STATU_PRODUCT_DISSMISS)) {
			holder.stateText.setText(mContext.getString(R.string.dissmiss));
			holder.stateText.setTextColor(Color.parseColor("#F2837B"));

			double doubleMoney = Double.parseDouble(list.get(position).getMaxBargainFavour()) - Double.parseDouble(list.get(position).getRemainBargainFavour());
			DecimalFormat df=new DecimalFormat("0.00");
			String loseMoney=df.format(doubleMoney);
			holder.bragainText.setText(mContext.getString(R.string.yikan) + loseMoney + "元");
			holder.time.setVisibility(View.GONE);
			holder.payText.setVisibility(View.GONE);
		}

		// Tapping anywhere on the row opens the bargain web page whatever the status is.
		holder.contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, VisaBarginWebViewActivity.class);
				intent.putExtra("key_custome_title", "");
				intent.putExtra("orderid", list.get(position).getBargainPreOrderID());
				mContext.startActivity(intent);
			}
		});
	}


	/**
	 * Sends the user id and bargain pre-order id to the create-pay action. The
	 * CreateBarginPayResponseVo reply arrives in onResponse, which then goes on to the insurance
	 * dialog or to getPayInfo.
	 */
	private void creatOrder(int position) {
		if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
			CreateBarginPayRequestVo visaBarginInfoRequestVo = new CreateBarginPayRequestVo();
			CreateBarginPayRequestData visaInfoData = new CreateBarginPayRequestData();
			visaInfoData.setUid(LoginServer_U.getInstance(mContext).getUserId());
			visaInfoData.setBargainPreOrderID(list.get(position).getBargainPreOrderID());
			visaBarginInfoRequestVo.setData(visaInfoData);
			String url = URL_U.assemURLPlusStringAppKey(mContext, visaBarginInfoRequestVo,Constants.VISA_BARGIN_ACTION_PAY);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, CreateBarginPayResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {

			// With no network, only a toast is shown and no request is made.
			Toast_U.showToast(mContext, R.string.net_work_error_str);
		}
	}
	
	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Requests trade details by account, trade and order id; the OrderMainInfoNew3ResponseVo reply
	 * is turned into the payment screen in onResponse.
	 */
	private void getPayInfo(String tradeId, String orderId) {
		if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
			OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
			OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
			orderDetailListRequestData.account_id = LoginServer_U.getInstance(mContext).getUserId();
			orderDetailListRequestData.trade_id = tradeId;
			orderDetailListRequestData.order_id = orderId;
			getOrderDetailListRequestVo.data = orderDetailListRequestData;
			String url = URL_U.assemURLPlusStringAppKey(mContext, getOrderDetailListRequestVo,
					Constants.GETTRADEDETAILBYTRADEIDFOR152EXTEND);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this,
                    OrderMainInfoNew3ResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		} else {

			Toast_U.showToast(mContext, R.string.net_work_error_str);
		}
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" into mEndTime and returns end minus now in milliseconds: an end
	 * time 90 seconds ahead returns about 90000.
	 */
	private long showTime(String lastTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date parse = format.parse(lastTime);
			mEndTime=parse.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
        Date date = new Date(System.currentTimeMillis());
		long  diff=mEndTime-date.getTime();
		return diff;
	}

	/**
	 * Cancels every countdown started during binding and empties the map. The owner of the adapter
	 * calls it when rows stop being shown.
	 */
	public void cancelAllTimers() {
		Set<Map.Entry<TextView, CountDownUtil>> s = leftTimeMap.entrySet();
		Iterator<Map.Entry<TextView, CountDownUtil>> it = s.iterator();
		while (it.hasNext()) {
			try {
				Map.Entry<TextView, CountDownUtil> pairs = it.next();
				CountDownUtil cdt = pairs.getValue();
				// Each cancel runs inside its own try, so an exception from one timer does not
				// stop the others from being cancelled.
				cdt.cancel();
			} catch (Exception e) {

			}
		}
		leftTimeMap.clear();
	}
	/**
	 * 0 means the insurance row is chosen in the dialog and 1 the plain row; -1 is the state
	 * before any dialog.
	 */
	private int selectId=-1;
	@Override
	public void onResponse(ResponseVo responseVo) {
		// The trade-detail reply builds an OrderData and opens the payment method screen with
		// bargain flags, the favour money of row mIndex, and the traveler count.
		if (responseVo instanceof OrderMainInfoNew3ResponseVo){
			OrderMainInfoNewData3 data=((OrderMainInfoNew3ResponseVo) responseVo).getData();
			if(null != data) {
				Intent intent = new Intent(mContext, PaymentMethodSelectActivity.class);
				intent.putExtra("isBargin", true);
				intent.putExtra("bargainPrice",list.get(mIndex).getFavourMoney());
				OrderData mOrderData = new OrderData();
				mOrderData.setCountry(data.getCountry());
				mOrderData.setVisa_type(data.getVisa_type());
				mOrderData.setTravel_date(data.getTravel_date());
				mOrderData.setCountry_code(data.getCountry_code());
				// Only an insurance choice sets the trade name and trade type "21". A trade name
				// that does not start with the fixed prefix also gets a fixed marker through
				// setPingAnCai. Every other choice gets trade type "1".
				if (selectId==0){
					if(data.getTrade_name().startsWith("美亚")){
						mOrderData.setTrade_name(data.getTrade_name());
					}else{
						mOrderData.setPingAnCai("pingancaixian");
						mOrderData.setTrade_name(data.getTrade_name());
					}
					mOrderData.setTrade_type("21");
				}else {
					mOrderData.setTrade_type("1");
				}
				mOrderData.setTrade_detail(data.getTrade_name());
				mOrderData.setProductId(list.get(mIndex).getProductID());
				mOrderData.setAmount(data.getShouldPay());
				mOrderData.setCreate_time(data.getCreate_time());
				mOrderData.setOrder_sn(data.getTrade_id());
				mOrderData.setProductId(list.get(mIndex).getProductID());
				mOrderData.setAccount_id(LoginServer_U.getInstance(mContext).getUserId());

				ArrayList<NewOrderItemData> orderList = new ArrayList<NewOrderItemData>();
				// Each product becomes an order item labelled by its visa_type. Type "1" also
				// replaces the order's product id with the product's own id, and type "21" flags
				// the intent as a bargain order with insurance.
				for (ProductInfo pro : data.getProductlist()) {
					NewOrderItemData newOrderItemData = new NewOrderItemData();
					if (TextUtils.equals("1", pro.getVisa_type())) {// 签证
						newOrderItemData.setProdtype("签证");
						mOrderData.setProductId(pro.getId());
					} else if (TextUtils.equals("90", pro.getVisa_type())) {// 照片
						newOrderItemData.setProdtype("照片");
					} else if (TextUtils.equals("21", pro.getVisa_type())) {// 保险

						newOrderItemData.setProdtype("保险");
						intent.putExtra("isBarginBreakInsurance",true);
					}
					newOrderItemData.setProdname(pro.getName());
					newOrderItemData.setCustcount(pro.getCustCount());
					orderList.add(newOrderItemData);

				}
				// Items are reversed from the server's order before they are stored on the order
				// data.
				Collections.reverse(orderList);
				mOrderData.setOrders(orderList);

				intent.putExtra("order_data", mOrderData);
				intent.putExtra("traveler_count", data.getTravelercounts());//保存到旅客人数

				ProductInfo productInfo = new ProductInfo();
				productInfo.setProduct_name(data.getTrade_name());
				intent.putExtra("produt_info", productInfo);
				intent.putExtra("from", "route");

				mContext.startActivity(intent);
			}
		}else if (responseVo instanceof CreateBarginPayResponseVo) {
			// The create-order reply is only acted on when its code equals 100000 and it has data;
			// any other reply is ignored here.
			if (responseVo.getCode() == 100000) {
				CreateBarginpayResponseData data= ((CreateBarginPayResponseVo) responseVo).getData();
				if (data!=null) {
					// Insurance in the reply shows the choice dialog first; without it, the new
					// trade goes directly to getPayInfo.
					if (data.getInsurance()!=null) {
						breakOrderDiaklog(data.getInsurance(),data,null);
					}else {
						getPayInfo(data.getTradeId(), data.getOrderId());
					}
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
		return;
	}



	/**
	 * 保险提示
	 * @param insurance
	 */
	private void breakOrderDiaklog(final InsuranceBena insurance, final  CreateBarginpayResponseData data, final MyBragainOrderlistResData bargainData) {
		// Either data (a create-order reply) or bargainData (a list record) is given, and the
		// other is null; the sure button uses whichever one is present.
		String name = insurance.getProductName();

		// Set to 0 before the rows are drawn, so the check below always starts with the insurance
		// row ticked.
		selectId=0;
		final Dialog mDialog = new Dialog(mContext, R.style.hotel_fee_dialog);
		final View inflate = View.inflate(mContext, R.layout.shop_dialog_view, null);
		RelativeLayout first_rela= (RelativeLayout) inflate.findViewById(R.id.first_rela);
		final ImageView first_ima= (ImageView) inflate.findViewById(R.id.item_insurance_imageView);
		TextView first_shopName=(TextView)inflate.findViewById(R.id.item_insurance_name_textview);
		RelativeLayout second_rela= (RelativeLayout) inflate.findViewById(R.id.sec_rela);
		final ImageView second_ima= (ImageView) inflate.findViewById(R.id.item_insurance_imageView2);
		Button cacle=(Button)inflate.findViewById(R.id.cacle);
		Button sure=(Button)inflate.findViewById(R.id.sure);
		mDialog.setContentView(inflate);
		// The dialog cannot be dismissed by back or an outside tap, so it only closes through one
		// of its two buttons.
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		// The two row listeners keep selectId and the two check images in step, so the sure button
		// reads whichever row is ticked now.
		first_rela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId=0;
				first_ima.setImageResource(R.drawable.checkbox_photo_checked_true);
				second_ima.setImageResource(R.drawable.check_normal);
			}
		});

		second_rela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId=1;
				first_ima.setImageResource(R.drawable.check_normal);
				second_ima.setImageResource(R.drawable.checkbox_photo_checked_true);
			}
		});

		if (selectId==0){
			first_ima.setImageResource(R.drawable.checkbox_photo_checked_true);
			second_ima.setImageResource(R.drawable.check_normal);
		}else {
			first_ima.setImageResource(R.drawable.check_normal);
			second_ima.setImageResource(R.drawable.checkbox_photo_checked_true);
		}

		first_shopName.setText("【保险】"+name);
		cacle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancelling returns to the main tab activity with the order action and a
				// breakOrder extra. CLEAR_TOP with SINGLE_TOP brings back the existing instance
				// rather than stacking a new one.
				Intent iBackMain = new Intent(mContext, NewMainTabFragmentActivity.class);
				iBackMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				iBackMain.setAction("com.taldator.main.ORDER");
				iBackMain.putExtra("breakOrder", "breakOrder");
				mContext.startActivity(iBackMain);
				mDialog.dismiss();
			}
		});

		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// With insurance ticked, payment uses the insurance's own trade and order ids.
				// Otherwise it uses those from the create-order reply or, failing that, from the
				// list record.
				if (selectId==0){
					getPayInfo(insurance.getTradeId(), insurance.getOrderId());
				}else {
					if (data!=null) {
						getPayInfo(data.getTradeId(), data.getOrderId());
					}else {
						getPayInfo(bargainData.getTradeID(), bargainData.getOrderId());
					}
				}
				// Dismissed right after the request starts; the payment screen opens later, when
				// onResponse handles the reply.
				mDialog.dismiss();
			}
		});
		mDialog.show();

	}

	/**
	 * Holds the row views found once at creation, so binding never has to look them up again.
	 */
	public class ViewHoler extends RecyclerView.ViewHolder {
		 private  ImageView icon;
		 private TextView title;
		 private  TextView time;
		 private  TextView stateText;
		 private  TextView bragainText;
		 private  TextView payText;
		 private RelativeLayout contentView;
		public ViewHoler(View itemView) {
			super(itemView);
			icon = (ImageView)itemView.findViewById(R.id.icon);
			title = (TextView) itemView.findViewById(R.id.title);
			time = (TextView)itemView.findViewById(R.id.time);
			stateText = (TextView)itemView.findViewById(R.id.state_text);
			bragainText = (TextView)itemView.findViewById(R.id.bragain_text);
			payText = (TextView)itemView.findViewById(R.id.pay_text);
			contentView = (RelativeLayout) itemView.findViewById(R.id.context_view);
		}


	}
}
