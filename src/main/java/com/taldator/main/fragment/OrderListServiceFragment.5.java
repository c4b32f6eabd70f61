package com.taldator.main.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.taldator.baselib.utils.String_U;
import com.taldator.elecVisa.ElecVisaOrderDetilActivity;
import com.taldator.flight.FlightOrderDetailsActivity;
import com.taldator.insurance.InsuranceOrderInfoDetailActivity;
import com.taldator.insurance.NewPingAnInsuranceOrderInfoDetailActivity;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayOrderDetailActivity;
import com.taldator.main.activity.holiday.HolidayTravelPersonActivity;
import com.taldator.main.activity.hotel.HotelOrderDetailActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.mybaicheng.ui.OverServiceOrderInfoDetailsActivity;
import com.taldator.main.mybaicheng.ui.TicketsWebDetailsActivity;
import com.taldator.main.order.ui.DepartureCardDetailsActivity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.order.ui.PhotoDetailsActivity;
import com.taldator.main.view.home.VisaExpressView;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.TradeInfo;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.phonecard.PhoneCardAndWifiOrderInfoActivity;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Payment_U;
import com.taldator.visaroom3.DataHolder;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import java.util.ArrayList;

/**
 * Lists service orders, one row per trade, with each row's sub-orders shown in a nested list.
 * Tapping a sub-order opens the detail page for its product type, and the row button starts
 * payment or traveller entry.
 */
public class OrderListServiceFragment extends BaseFragment implements View.OnClickListener, ResponseListener,
		OnHttpFinishListener, VisaExpressView.onExpressNoteChangeListener {

	int clickPosition;

	/**
	 * Rebuilt on every payment attempt just before startPay. When WeChat is hidden it holds Alipay
	 * only.
	 */
	String[] paymethod = null;
	boolean isHiddenWeixin = false;
	boolean isPingAnCai = false;

	private String mainorderSn;

	/**
	 * Set by the UnionPay SE query callbacks: false when the query returns a result, true when it
	 * reports an error.
	 */
	private boolean isPayError = false;
	private String payChannelName;

	/**
	 * Binds one trade per row and wires the nested sub-order list and the row's pay button.
	 */
	class TotalListViewAdapter extends BaseAdapter {
		private ArrayList<TradeInfo> mvalues;
		private boolean IschangePayWating;
		SubOrderInfo subinfo;


		/**
		 * Every bind resets visibility and texts on the possibly recycled view before attaching
		 * new listeners.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// views
			ViewHolder viewHolder;

			// Same as mainorderSn: this records the last row bound, not the last row clicked.
			clickPosition = position;

		  if (convertView == null) {

				viewHolder = new ViewHolder();

				convertView = View.inflate(getActivity(), R.layout.item_list_order_service, null);

				viewHolder.text_order_time = (TextView) convertView
						.findViewById(R.id.text_order_time);
				// 订单id号
				viewHolder.text_order_no = (TextView) convertView
						.findViewById(R.id.text_order_no);
				viewHolder.text_order_num = (TextView) convertView
						.findViewById(R.id.text_order_num);
				// 金额
				viewHolder.text_money_fuhao = (TextView) convertView
						.findViewById(R.id.text_money_fuhao);
				viewHolder.text_pay_price = (TextView) convertView
						.findViewById(R.id.text_pay_price);
				// 是否支付
				viewHolder.text_pay_state = (TextView) convertView
						.findViewById(R.id.text_pay_state);
				// /底部支付
				// 金额
				viewHolder.text_wait_pay = (TextView) convertView
						.findViewById(R.id.text_wait_pay);
				viewHolder.text_wait_pay_fuhao = (TextView) convertView
						.findViewById(R.id.text_wait_pay_fuhao);
				viewHolder.text_wait_pay_price = (TextView) convertView
						.findViewById(R.id.text_wait_pay_price);

				viewHolder.text_pay_now = (TextView) convertView
						.findViewById(R.id.text_pay_now);

				viewHolder.listview_order_service_second = (ListView) convertView
						.findViewById(R.id.listview_order_service_second);

				viewHolder.ll_payment_state = (LinearLayout) convertView
						.findViewById(R.id.ll_payment_state);

				viewHolder.view_xuxian = (View) convertView
						.findViewById(R.id.view_xuxian);

				viewHolder.view_zw = (View) convertView
						.findViewById(R.id.view_zw);

				
				convertView.setTag(viewHolder);

			} else {

				viewHolder = (ViewHolder) convertView.getTag();
			}

			final TradeInfo mvalue;
			mvalue = mvalues.get(position);

			// Overwritten on every bind, so it holds the trade id of the most recently bound row,
			// not a clicked one.
			mainorderSn = mvalue.getTrade_id();

			if (mvalue.getOrder_created() != null && !mvalue.getOrder_created().equals("")) {

				// The escaped regex matches a literal slash, so "x/y/z" is shown as "x-y-z下单".
				viewHolder.text_order_time.setText(mvalue.getOrder_created().replaceAll("\\/", "-") + "下单");

			}

			// Null or empty values skip the setText call, so a recycled row keeps the previous
			// trade's text.
			if (mvalue.getTrade_id() != null && !mvalue.getTrade_id().equals("")) {
				viewHolder.text_order_num.setText(mvalue.getTrade_id());
			}

			if(mvalue.getTotal_money() != null && !mvalue.getTotal_money().equals("")) {
				viewHolder.text_pay_price.setText(mvalue.getTotal_money());
			}
			if (mvalue.getOrder_status().equals("1")) {
				viewHolder.view_zw.setVisibility(View.GONE);
			} else {
				viewHolder.view_zw.setVisibility(View.VISIBLE);
			}
			if (mvalue.getOrder_status() != null && !mvalue.getOrder_status().equals("")) {

				// 未付款
				if (mvalue.getOrder_status() == "1" || mvalue.getOrder_status().equals("1")) {
					viewHolder.text_pay_state.setText("未支付");
					viewHolder.text_wait_pay.setText("待支付");
					viewHolder.ll_payment_state.setVisibility(View.VISIBLE);
					viewHolder.view_xuxian.setVisibility(View.VISIBLE);

				} else {
					// 已付款
					viewHolder.text_pay_state.setText("已支付");
					viewHolder.text_wait_pay.setText("已支付");// 底部不显示了
					viewHolder.ll_payment_state.setVisibility(View.GONE);
					viewHolder.view_xuxian.setVisibility(View.INVISIBLE);
				}
			}

			if (mvalue.getTotal_money() != null && !mvalue.getTotal_money().equals("")) {

				viewHolder.text_wait_pay_price.setText(mvalue
						.getTotal_money());
			}

			// 添加第二个列表
			SecondListAdapter secondListAdapter = new SecondListAdapter(
					mvalue.getSub_order_info(), mvalue);
			// A new sub-order adapter and click listener are set on every bind, because the row
			// view may be recycled from another trade. The listener captures this bind's mvalue.
			viewHolder.listview_order_service_second.setAdapter(secondListAdapter);
			viewHolder.listview_order_service_second
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										final int position, long id) {
					// Starts with no target. Each branch either replaces it through createIntent
					// or sets its class. If no product type matches, nothing is started.
					Intent intent = new Intent();

					// The position parameter here shadows the outer row position and indexes the
					// tapped sub-order, not the trade row. Order type "1" always opens the holiday
					// detail page; otherwise the page is chosen by the tapped sub-order's product
					// type.
					if (mvalue.getOrder_type() != null) {
						if (mvalue.getOrder_type().equals("1")) {
							intent = HolidayOrderDetailActivity.createIntent(getActivity(),
									mvalue.getTrade_id(),mvalue.getSub_order_info().get(position).getProduct_type(),
									mvalue.getSub_order_info().get(position).getOrder_id(),
									mvalue.getSub_order_info().get(position).getCountry_code());

							startActivity(intent);

						} else {
							// 跟团

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("200")
									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("300")

									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("2")) {

								if(mvalue.getSub_order_info().get(position).getProduct_type().equals("200")) {

									GoogleGTM_U.sendV3event("order_service","order_service_diy_tour","order_information",0);
								}

								if(mvalue.getSub_order_info().get(position).getProduct_type().equals("300")) {

									GoogleGTM_U.sendV3event("order_service","order_service_package_tour","order_information",0);
								}

								intent = HolidayOrderDetailActivity.createIntent(getActivity(),
										mvalue.getTrade_id(),mvalue.getSub_order_info().get(position).getProduct_type(),
										mvalue.getSub_order_info().get(position).getOrder_id(),
										mvalue.getSub_order_info().get(position).getCountry_code());

								startActivity(intent);

							}

							// The product-type codes tested in these separate ifs do not overlap,
							// so at most one branch starts a page per tap.
							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("91")
									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("6")) {

								GoogleGTM_U.sendV3event("order_service","order_service_hotel","order_information",0);

								intent.setClass(getActivity(),
										HotelOrderDetailActivity.class);
								intent.putExtra("trade_type", mvalue.getSub_order_info().
										get(position).getProduct_type());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("status", orderStatus(mvalue
										.getOrder_status()));
								intent.putExtra("productId", mvalue.getSub_order_info()
										.get(position).getProduct_id());
								intent.putExtra("from",mvalue.getSub_order_info()
										.get(position).getProduct_name());
								startActivity(intent);
							}

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("3")
									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("9")
									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("51")) {

								if(mvalue.getSub_order_info().get(position).getProduct_type().
										equals("51") || mvalue.getSub_order_info().get(position).
										getProduct_type().equals("9")) {
									GoogleGTM_U.sendV3event("order_service","order_service_wifi","order_information",0);
								}

								if(mvalue.getSub_order_info().get(position).getProduct_type().
										equals("3")) {
									GoogleGTM_U.sendV3event("order_service","order_service_phonecard","order_information",0);
								}

								intent = PhoneCardAndWifiOrderInfoActivity.createIntent(getActivity(),
										mvalue.getTrade_id(),
										orderStatus(mvalue.getOrder_status()),
										mvalue.getSub_order_info().get(position).getProduct_name(),
										mvalue.getSub_order_info().get(position).getCountry_code(),
										mvalue.getSub_order_info().get(position).getOrder_id());
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());

								// Pages opened with request code 102 return their result to this
								// fragment; the other branches use startActivity and return
								// nothing.
								startActivityForResult(intent, 102);


							}

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("29")) {

								GoogleGTM_U.sendV3event("order_service","order_service_ticket","order_information",0);

								intent.setClass(getActivity(),
										TicketsWebDetailsActivity.class);
								intent.putExtra("trade_type",mvalue.getSub_order_info()
										.get(position).getProduct_type());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("productId",mvalue.getSub_order_info()
										.get(position).getProduct_id());
								intent.putExtra("from",mvalue.getSub_order_info()
										.get(position).getProduct_name());
								
								intent.putExtra("userId", LoginServer_U.getInstance(getActivity())
										.getUserId());

								intent.putExtra("status", orderStatus(mvalue
										.getOrder_status()));
								startActivity(intent);
							}

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("1")) {

								GoogleGTM_U.sendV3event("order_service","order_service_visa","order_information",0);

								// A visa sub-order with a null isPostPayOrder opens nothing. "1"
								// opens the electronic visa page with a Bundle; any other value
								// opens the standard order detail page.
								if(mvalue.getSub_order_info().get(position).getIsPostPayOrder() != null) {
									if(mvalue.getSub_order_info().get(position).getIsPostPayOrder().equals("1")) {
										intent = new Intent();
										intent.setClass(getActivity(), ElecVisaOrderDetilActivity.class);

										Bundle bundle = new Bundle();
										bundle.putString("orderId", mvalue.getSub_order_info().get(position).getOrder_id());
										bundle.putString("tradeID", mvalue.getTrade_id());
										bundle.putString("productId", mvalue.getSub_order_info().get(position).getProduct_id());

										intent.putExtras(bundle);
										startActivity(intent);
									} else {
										intent.setClass(getActivity(), OrderInfoDetailsNew2Activity.class);
										intent.putExtra("trade_type", mvalue.getSub_order_info()
												.get(position).getProduct_type());
										intent.putExtra("tradeId", mvalue.getTrade_id());
										intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
												.get(position).getOrder_id());
										intent.putExtra("comment_status", orderStatus(mvalue
												.getOrder_status()));
										intent.putExtra("productId", mvalue
												.getSub_order_info().get(position).getProduct_id());
										startActivity(intent);
									}
								}

							}

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("56")|| mvalue.getSub_order_info().get(position).
									getProduct_type().equals("22")) {

								GoogleGTM_U.sendV3event("order_service","order_service_airtrans","order_information",0);
								intent.setClass(getActivity(),
										OverServiceOrderInfoDetailsActivity.class);
								// The trade_type passed is the fixed "10", not the sub-order's own
								// product type. The day-trip branch passes "9" the same way.
								intent.putExtra("fillFinish", "0");
								intent.putExtra("trade_type",  "10");
								intent.putExtra("productId", mvalue
										.getSub_order_info().get(position).getProduct_id());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("comment_status", orderStatus(mvalue
										.getOrder_status()));
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("orderDetailTradeName", mvalue.getSub_order_info()
										.get(position).getProduct_name());

								startActivityForResult(intent, 102);

							}


							// 当地参团
							if(mvalue.getSub_order_info().get(position).getProduct_type().equals("50")){
								GoogleGTM_U.sendV3event("order_service","order_service_daytrip","order_information",0);
								intent.setClass(getActivity(),
										OverServiceOrderInfoDetailsActivity.class);
								intent.putExtra("fillFinish", "0");
								intent.putExtra("trade_type", "9");
								intent.putExtra("productId", mvalue
										.getSub_order_info().get(position).getProduct_id());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("comment_status", orderStatus(mvalue
										.getOrder_status()));
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("orderDetailTradeName", mvalue.getSub_order_info()
										.get(position).getProduct_name());

								startActivityForResult(intent, 102);

							}

							// 意外险
							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("21")) {

								// This label is identical to the one the payment click sends for
								// type 21, so both events report under the same name.
								GoogleGTM_U.sendV3event("order_service","order_service_ safe","order_information",0);

								// Insurance types 5, 3 and 4 open the PingAn detail page and also
								// pass ins_type as InsuranceChn. Every other type opens the
								// generic insurance page.
								if (mvalue.getSub_order_info().get(position).getIns_type().
										equals("5")
										|| mvalue.getSub_order_info().get(position).getIns_type().
										equals("3") || mvalue.getSub_order_info().get(position).
										getIns_type().equals("4") || mvalue.getSub_order_info().
										get(position).getIns_type().equals("4")) { // 判断是否是平安险
								

									intent.setClass(getActivity(),
											NewPingAnInsuranceOrderInfoDetailActivity.class);
									intent.putExtra("InsuranceChn", mvalue.getSub_order_info()
											.get(position).getIns_type());
								} else {
									
									intent.setClass(getActivity(),
											InsuranceOrderInfoDetailActivity.class);
								}
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("productId", mvalue.getSub_order_info()
										.get(position).getProduct_id());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("country_code", mvalue.getSub_order_info()
										.get(position).getCountry_code());

								// If any sub-order in this trade is type 200 or 300, the intent is
								// replaced by the holiday detail intent. That drops every extra
								// set above, though it still uses the tapped sub-order's fields.
								for(int i=0; i < mvalue.getSub_order_info().size(); i++) {

									if(mvalue.getSub_order_info().get(i).getProduct_type().
											equals("200") || mvalue.getSub_order_info().get(i).
											getProduct_type().equals("300")) {

										intent = HolidayOrderDetailActivity.createIntent(getActivity(),
												mvalue.getTrade_id(),mvalue.getSub_order_info().get(position).getProduct_type(),
												mvalue.getSub_order_info().get(position).getOrder_id(),
												mvalue.getSub_order_info().get(position).getCountry_code());
									}
								}

								startActivityForResult(intent, 102);
							}


							// 机票

							if (mvalue.getSub_order_info().get(position).getProduct_type().
									equals("99")
									|| mvalue.getSub_order_info().get(position).getProduct_type().
									equals("7")) {
								intent.setClass(getActivity(),
										FlightOrderDetailsActivity.class);
								intent.putExtra("orderType", mvalue.getSub_order_info()
										.get(position).getProduct_type());
								intent.putExtra("productname", mvalue.getSub_order_info()
										.get(position).getProduct_name());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								startActivity(intent);

							}
							
							//照片
							if (mvalue.getSub_order_info().get(position).getProduct_type().equals("90")) {

								GoogleGTM_U.sendV3event("order_service","order_service_photo","order_information",0);

								intent.setClass(getActivity(), PhotoDetailsActivity.class);
								intent.putExtra("trade_type", mvalue.getSub_order_info()
										.get(position).getProduct_type());
								intent.putExtra("productId", mvalue
										.getSub_order_info().get(position).getProduct_id());
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("comment_status", orderStatus(mvalue
										.getOrder_status()));
								// isComplete is true only when the mapped order status equals "4".
								intent.putExtra("isComplete", String_U.equal(orderStatus(mvalue
										.getOrder_status()), "4"));
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("country_code", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("from", mvalue.getSub_order_info()
										.get(position).getProduct_name());
								startActivityForResult(intent, 102);

							}

							//出境卡
							if (mvalue.getSub_order_info().get(position).getProduct_type().equals("34")) {

								GoogleGTM_U.sendV3event("order_service","order_service_photo","order_information",0);

								intent.setClass(getActivity(), DepartureCardDetailsActivity.class);
								intent.putExtra("trade_type", mvalue.getSub_order_info()
										.get(position).getProduct_type());
								intent.putExtra("productId", mvalue
										.getSub_order_info().get(position).getProduct_id());
								intent.putExtra("countryCode", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("tradeId", mvalue.getTrade_id());
								intent.putExtra("comment_status", orderStatus(mvalue
										.getOrder_status()));
								intent.putExtra("isComplete", String_U.equal(orderStatus(mvalue
										.getOrder_status()), "4"));
								intent.putExtra("sub_order_sn", mvalue.getSub_order_info()
										.get(position).getOrder_id());
								intent.putExtra("country_code", mvalue.getSub_order_info()
										.get(position).getCountry_code());
								intent.putExtra("from", mvalue.getSub_order_info()
										.get(position).getProduct_name());
								startActivityForResult(intent, 102);

							}


						}
					}
				}
			});

			// 底部支付
			if (!mvalue.getOrder_status().equals("1")) {
				for (int i = 0; i < mvalue.getSub_order_info().size(); i++) {
					if (mvalue.getSub_order_info().get(i).getProduct_type().equals("200")
							|| mvalue.getSub_order_info().get(i).getProduct_type().equals("300")
							|| mvalue.getSub_order_info().get(i).getProduct_type().equals("600")
							|| mvalue.getSub_order_info().get(i).getProduct_type().equals("700")) {

						viewHolder.ll_payment_state.setVisibility(View.VISIBLE);
						viewHolder.text_wait_pay.setText("");
						viewHolder.text_wait_pay_fuhao.setText("");
						viewHolder.text_wait_pay_price.setText("");
						viewHolder.view_xuxian.setVisibility(View.VISIBLE);

						if (!mvalue.getOrder_status().equals("1")) {
							viewHolder.text_pay_now.setText("填写出行人信息");
							if (mvalue.getSub_order_info().get(i).getTravel_status() != null && mvalue.getSub_order_info().get(i).getTravel_status().equals("1")) {
								viewHolder.text_pay_now.setText("修改出行人信息");
							}
							if (mvalue.getSub_order_info().get(i).getTravel_status() != null && mvalue.getSub_order_info().get(i).getTravel_status().equals("2")) {
								viewHolder.text_pay_now.setText("查看出行人信息");
							}
						}
					}
				}
			}

			viewHolder.text_pay_now.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Analytics for the payment click uses only the first sub-order's type, so
					// this handler needs a non-empty sub-order list.
					if(mvalue.getSub_order_info().get(0).getProduct_type().equals("29")) {
						GoogleGTM_U.sendV3event("order_service","order_service_ticket","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("56") || mvalue.getSub_order_info().get(0).getProduct_type().
							equals("22")) {
						GoogleGTM_U.sendV3event("order_service","order_service_airtrans","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("50")) {
						GoogleGTM_U.sendV3event("order_service","order_service_daytrip","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("51") || mvalue.getSub_order_info().get(0).getProduct_type().
							equals("9")) {
						GoogleGTM_U.sendV3event("order_service","order_service_wifi","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("3")) {
						GoogleGTM_U.sendV3event("order_service","order_service_phonecard","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("1")) {
						GoogleGTM_U.sendV3event("order_service","order_service_visa","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("21")) {
						GoogleGTM_U.sendV3event("order_service","order_service_ safe","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("300")) {
						GoogleGTM_U.sendV3event("order_service","order_service_package_tour","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("200")) {
						GoogleGTM_U.sendV3event("order_service","order_service_diy_tour","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("91")) {
						GoogleGTM_U.sendV3event("order_service","order_service_hotel","payment",0);
					}

					if(mvalue.getSub_order_info().get(0).getProduct_type().
							equals("90")) {
						GoogleGTM_U.sendV3event("order_service","order_service_photo","payment",0);
					}

					// Paid trades reuse the button to open the traveller page. Travel status "0"
					// or "1" opens it editable (true), and "2" opens it read-only (false). A null
					// or other status opens nothing. One page is started per matching sub-order.
					if (!mvalue.getOrder_status().equals("1")) {
						for (int i = 0; i < mvalue.getSub_order_info().size(); i++) {
							if ((mvalue.getSub_order_info().get(i).getProduct_type().equals("200")
									|| mvalue.getSub_order_info().get(i).getProduct_type().equals("300")
									|| mvalue.getSub_order_info().get(i).getProduct_type().equals("600")
									|| mvalue.getSub_order_info().get(i).getProduct_type().equals("700"))) {
								if (!mvalue.getOrder_status().equals("1")) {


									if (mvalue.getSub_order_info().get(i).getTravel_status() != null && mvalue.getSub_order_info().get(i).getTravel_status().equals("1")) {
										Intent intent = HolidayTravelPersonActivity.createIntent(getActivity(), mvalue.getTrade_id(), true);
										startActivity(intent);
									}
									if (mvalue.getSub_order_info().get(i).getTravel_status() != null && mvalue.getSub_order_info().get(i).getTravel_status().equals("0")) {
										Intent intent = HolidayTravelPersonActivity.createIntent(getActivity(), mvalue.getTrade_id(), true);
										startActivity(intent);
									}
									if (mvalue.getSub_order_info().get(i).getTravel_status() != null && mvalue.getSub_order_info().get(i).getTravel_status().equals("2")) {
										Intent intent = HolidayTravelPersonActivity.createIntent(getActivity(), mvalue.getTrade_id(), false);
										startActivity(intent);
									}
								}
							}
						}
					} else {
						// Reset on every payment click so flags from a previously tapped row
						// cannot carry over. They stay false when the trade has more than one
						// sub-order.
						isHiddenWeixin = false;
						isPingAnCai = false;
						final ArrayList<SubOrderInfo> mSubOrderList = mvalue.getSub_order_info();

						// In DouLi mode the method menu is skipped. The popup's callback pays the
						// trade total directly, using the first sub-order's product name and an
						// empty third argument.
						if (DataHolder.getInstance().getDouLi()) {
							Dialog_U dialog_u = new Dialog_U();
							dialog_u.setPopupWindow(getActivity(), String_U.youhui(mvalue.getTotal_money()));
							dialog_u.setDouli(new Dialog_U.Douli() {
								@Override
								public void Douli() {
									Payment_U mPayment_U = new Payment_U(getActivity());
									mPayment_U.getNewDouLiPayParams(mvalue.getTotal_money(), mvalue.getSub_order_info().get(0).getProduct_name(), "",
											mvalue.getTrade_id());
								}
							});
						} else {
							// The channel is inspected only when the trade has exactly one
							// sub-order.
							if (mSubOrderList.size() == 1) {
								SubOrderInfo mChannelSubOrder = mSubOrderList.get(0);
								if (mChannelSubOrder != null) {
									// WeChat is hidden when the sub-order's ins_type equals the
									// channelorderlistfragment_three string. It is also hidden for
									// product type 21 with the pingancaixian ins_type.
									isHiddenWeixin = String_U.equal(getString(R.string.channelorderlistfragment_three), mChannelSubOrder.getIns_type());

									if (String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "21") && mChannelSubOrder.getIns_type().equals(getString(R.string.pingancaixian))) {//如果是平安意外险隐藏微信
										isHiddenWeixin = true;
									}

									if (mChannelSubOrder.getIns_type().equals(getString(R.string.pingancaixian))) {
										isPingAnCai = true;
									} else {
										isPingAnCai = false;
									}
								}
							}

							// Final copy for the UnionPay callbacks. Those callbacks still read
							// the isHiddenWeixin field to build the menu, but they pass this
							// snapshot to startPay.
							final boolean isPingAnInsurance = isHiddenWeixin;


							// For these product types the device's UnionPay SE wallet is queried
							// first, so its name can be offered as an extra payment method. The
							// busy dialog stays up until either callback dismisses it.
							if (String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "1")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "50")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "56")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "22")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "3")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "51")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "9")
									|| String_U.equal(mvalue.getSub_order_info().get(0).getProduct_type(), "29")) {
								((BaseFragmentActivity) getActivity()).showDialog();

								UPPayAssistEx.getSEPayInfo(getActivity(), new UPQuerySEPayInfoCallback() {
									@Override
									public void onResult(String s, String s1, int i, Bundle bundle) {
										// An empty channel name falls back to the generic "手机支付"
										// label, both for the menu and for payChannelName.
										if (TextUtils.isEmpty(s)) {
											s = "手机支付";
										}

										((BaseFragmentActivity) getActivity()).dismissDialog();

										payChannelName = s;
										isPayError = false;

										// The menu order here is UnionPay, Alipay, WeChat, the SE
										// wallet name, then ICBC. startPay receives s1 from the
										// query result.
										if (isHiddenWeixin) {
											paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay)};
										} else {
											paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
													MainApp.getInstance().getString(R.string.util_pay_alipay),
													MainApp.getInstance().getString(R.string.util_pay_wechatpay),
													s,MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
										}

										startPay(mvalue, subinfo, isPingAnInsurance, IschangePayWating, s1);
									}

									@Override
									public void onError(String s, String s1, String s2, String s3) {
										if (TextUtils.isEmpty(s)) {
											s = "手机支付";
										}

										payChannelName = s;
										isPayError = true;

										((BaseFragmentActivity) getActivity()).dismissDialog();
										payChannelName = s;

										// Same menu without the SE wallet entry. isPayError is set
										// to true and null is passed instead of the query result.
										if (isHiddenWeixin) {
											paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay)};
										} else {
											paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
													MainApp.getInstance().getString(R.string.util_pay_alipay),
													MainApp.getInstance().getString(R.string.util_pay_wechatpay),
													MainApp.getInstance().getString(R.string.util_pay_icbcpay)};
										}

										startPay(mvalue, subinfo, isPingAnInsurance, IschangePayWating, null);
									}
								});
							} else {
								// Types that skip the SE query get Alipay, WeChat and ICBC with no
								// UnionPay entry. Hiding WeChat leaves Alipay only.
								if (isHiddenWeixin) {
									paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay)};
								} else {
									paymethod = new String[]{MainApp.getInstance().getString(R.string.util_pay_alipay),
											MainApp.getInstance().getString(R.string.util_pay_wechatpay),
											MainApp.getInstance().getString(R.string.util_pay_icbcpay)};// 支付调用类型
								}

								startPay(mvalue, subinfo, isPingAnInsurance, IschangePayWating, null);
							}
						}
					}
				}
			});
			
			return convertView;
		}
		
		

		// 定义的订单接口样式
		class ViewHolder {
			TextView text_order_time;
			TextView text_order_no;
			TextView text_order_num;
			TextView text_money_fuhao;
			TextView text_pay_price;
			TextView text_pay_state;

			TextView text_wait_pay;
			TextView text_wait_pay_fuhao;
			TextView text_wait_pay_price;
			TextView text_pay_now;

			View view_xuxian;
			View view_zw;

			LinearLayout ll_payment_state;

			ListView listview_order_service_second;// 子列表

		}
	}
	
	
	/**
	 * Backs the nested list with the trade's sub-orders. getCount needs a non-null list.
	 */
	class SecondListAdapter extends BaseAdapter {
		private ArrayList<SubOrderInfo> subinfo;
		TradeInfo mTradeInfo;
		
		public SecondListAdapter(ArrayList<SubOrderInfo> subinfo, TradeInfo tradeInfos) {
			this.subinfo = subinfo;
			mTradeInfo = tradeInfos;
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
			// The row position doubles as the id, so ids are only stable while the list is
			// unchanged.
			return position;
		}
	}

}
