/*
 * Shows a city's ticket and day-tour orders as a list and opens a detail screen when a row is
 * tapped. setOrderData stores the orders and city, then filters and sorts them in
 * getTicketPickUpDayTourList. It then either hands the result to the inner adapter or hides the
 * list when nothing matches. The same list, kept in ticketPickUpDayTourList, backs both the
 * adapter rows and onItemClick, so a tapped position maps straight to an order. Rows exist only
 * after setOrderData has supplied data, which is what lets onItemClick index that list.
 */
package com.taldator.main.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.mybaicheng.ui.OverServiceOrderInfoDetailsActivity;
import com.taldator.main.mybaicheng.ui.TicketsWebDetailsActivity;
import com.taldator.main.object.CalendarData;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.view.listview.ListViewWithScroll;
import com.taldator.net.response.ChannelSubOrder;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.elverex.freetrip.core.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityPlayOrderView extends RelativeLayout implements AdapterView.OnItemClickListener {
	private final Context     mContext;
	protected      ListViewWithScroll mOrderListView;
	protected      LayoutInflater     mInflater;
	private        List<ChannelSubOrder> mMainOrders;
	protected      OrderAdapter          orderAdapter;
	/**
	 * Maps each kept order's product id to its main order id and is rebuilt on every filter pass.
	 * A later order with the same product id overwrites an earlier entry.
	 */
	protected      Map<String, String>   mOrderSnMap;
	/**
	 * The filtered, date-sorted orders from the last setOrderData call, or null when the orders or
	 * the city were missing.
	 */
	protected      List<ChannelSubOrder> ticketPickUpDayTourList;
	private        City                  mCity;

	public CityPlayOrderView(Context context) {
		this(context, null);
	}

	public CityPlayOrderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The two shorter constructors chain here. The layout is inflated into this view and the list
	 * gets a fresh adapter, so it shows nothing until setOrderData runs.
	 */
	public CityPlayOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.layout_play_order_view, this, true);
		mOrderListView = (ListViewWithScroll) view.findViewById(R.id.cityPlayOrderListView);
		mOrderListView.setOnItemClickListener(this);
		orderAdapter = new OrderAdapter();
		mOrderListView.setAdapter(orderAdapter);
	}

	/**
	 * An empty or null filter result hides the list with GONE but does not clear the adapter,
	 * which keeps whatever list it last received.
	 */
	public void setOrderData(List<ChannelSubOrder> mainOrders, City city) {
		mMainOrders = mainOrders;
		mCity = city;
		ticketPickUpDayTourList = getTicketPickUpDayTourList();
		if (ticketPickUpDayTourList != null && ticketPickUpDayTourList.size() > 0) {
			mOrderListView.setVisibility(VISIBLE);
			orderAdapter.setChannelSubOrder(ticketPickUpDayTourList);
		} else {
			mOrderListView.setVisibility(GONE);
		}
	}

	/**
	 * Returns null when there are no orders or no city. Otherwise it returns a new, possibly
	 * empty, list of orders whose city id text equals the city's numeric id as a string and whose
	 * type is 8, 9 or 10. For example, city id 12 matches "12" but not "012".
	 */
	private List<ChannelSubOrder> getTicketPickUpDayTourList() {
		List<ChannelSubOrder> channelSubOrders = null;
		if (mMainOrders != null && mMainOrders.size() >= 1) {
			if (mCity != null) {
				mOrderSnMap = new HashMap<>();
				channelSubOrders = new ArrayList<>();
				for (int i = 0; i < mMainOrders.size(); i++) {
					ChannelSubOrder cso = mMainOrders.get(i);
					if(cso != null && cso.getCityId().equals(String.valueOf(mCity.getCityId()))){
						if("8".equals(cso.getType()) //门票
							|| "9".equals(cso.getType()) //一日游
							|| "10".equals(cso.getType())){ //一日游
							channelSubOrders.add(cso);
							mOrderSnMap.put(cso.getProductId(), cso.getMainOrderId());
						}
					}
				}
				// Use dates are compared as plain strings, which is chronological for fixed-width
				// yyyy-MM-dd text. For example, 2019-03-05 sorts before 2019-11-01 because '0' is
				// less than '1' at the sixth character. Equal dates keep their input order because
				// Collections.sort is stable.
				Collections.sort(channelSubOrders, new Comparator<ChannelSubOrder>() {
					@Override
					public int compare(ChannelSubOrder arg0, ChannelSubOrder arg1) {
						String useDate0 = arg0.getUseDate();
						String useDate1 = arg1.getUseDate();
						if (useDate0.compareTo(useDate1) > 0) {
							return 1;
						} else if (useDate0.compareTo(useDate1) < 0) {
							return -1;
						} else {
							return 0;
						}
					}
				});
			}
		}
		return channelSubOrders;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The analytics event is sent before the bounds check, so it fires on every tap.
		GoogleGTM_U.sendV3event("journey_home", "journey_order", "order_detail", (long) 0);
		if (position >= 0 && position < ticketPickUpDayTourList.size()) {
			ChannelSubOrder mChannelSubOrder = ticketPickUpDayTourList.get(position);
			if (String_U.equal(mChannelSubOrder.getType(), "6") || String_U.equal(mChannelSubOrder.getType(), "7")) {
				Toast_U.showToast(mContext, getContext().getString(R.string.view_no_detail));
			} else {
				// A type 21 order also needs a version code of at least 20 from PhoneInfo_U. Below
				// that, a toast is shown and nothing opens.
				if (String_U.equal(mChannelSubOrder.getType(), "21")) {
					int code = PhoneInfo_U.getVersonCode(mContext);
					if (code < 20) {
						Toast_U.showToast(mContext, getContext().getString(R.string.view_no_detail2));
						return;
					}
				}
				String strOrderType = mChannelSubOrder.getType();
				String strCommentcount = mChannelSubOrder.getCommentcount();
				// Comment status stays "0" unless the count parses to a positive number. For
				// example, "3" gives "1", while "0" or an empty string gives "0". Non-numeric text
				// makes Integer.parseInt throw NumberFormatException.
				String strComment_status = "0";
				if (!TextUtils.isEmpty(strCommentcount)) {
					int commentCount = Integer.parseInt(strCommentcount);
					if (commentCount > 0) {
						strComment_status = "1";
					} else {
						strComment_status = "0";
					}
				}
				Intent intent = null;
				// Type 8 opens the web ticket detail screen and carries the status and product
				// name. Every other type opens the service order detail screen and carries the
				// comment status instead.
				if (String_U.equal(strOrderType, "8")) {
					intent = new Intent(mContext, TicketsWebDetailsActivity.class);
					intent.putExtra("trade_type", mChannelSubOrder.getType());
					// tradeId is the tapped row's own main order id.
					intent.putExtra("tradeId", mChannelSubOrder.getMainOrderId());
					intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
					intent.putExtra("status", mChannelSubOrder.getStatus());
					intent.putExtra("productId", mChannelSubOrder.getProductId());
					intent.putExtra("from", mChannelSubOrder.getProductName());
				} else {
					intent = new Intent(mContext, OverServiceOrderInfoDetailsActivity.class);
					intent.putExtra("trade_type", mChannelSubOrder.getType());
					intent.putExtra("tradeId", mChannelSubOrder.getMainOrderId());
					intent.putExtra("sub_order_sn", mChannelSubOrder.getSubOrderId());
					intent.putExtra("comment_status", strComment_status);
					intent.putExtra("productId", mChannelSubOrder.getProductId());
					intent.putExtra("orderDetailTradeName", mChannelSubOrder.getProductName());
				}
				mContext.startActivity(intent);
			}
		}
	}

	class OrderAdapter extends BaseAdapter {
		private List<ChannelSubOrder> mChannelSubOrder;

		public void setChannelSubOrder(List<ChannelSubOrder> order) {
			mChannelSubOrder = order;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mChannelSubOrder == null ? 0 : mChannelSubOrder.size();
		}

		@Override
		public Object getItem(int position) {
			return mChannelSubOrder.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrderViewHolder viewHolder;
			// A recycled row reuses the holder stored in its tag, and a new row is inflated only
			// when none is offered.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_city_order_view, null);
				viewHolder = new OrderViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (OrderViewHolder) convertView.getTag();
			}
			ChannelSubOrder channelSubOrder = mChannelSubOrder.get(position);
			ImageLoader.getInstance().displayImage(channelSubOrder.getImg().trim(), viewHolder.itemOrderIcon, FreeTripApp.getInstance2().getDefaultSmallDisplayer());
			String productName = channelSubOrder.getProductName();
			if (!TextUtils.isEmpty(productName)) {
				viewHolder.itemOrderName.setText(productName);
			} else {
				viewHolder.itemOrderName.setText("");
			}
			// At version code 20 or above, Tools_U styles the status view from the order status
			// with a fixed type of "-1". Below that, the status text is cleared.
			int code = PhoneInfo_U.getVersonCode(mContext);
			if (code >= 20) {
				String orderStatus = channelSubOrder.getStatus();
				String orderType = "-1";
				Tools_U.setNewOrderStatusBackgound(mContext, viewHolder.itemOrderStatus, orderStatus, orderType);
			} else {
				viewHolder.itemOrderStatus.setText("");
			}
			// The use date is parsed as yyyy-MM-dd into milliseconds, and month and day text are
			// read from the CalendarData for that instant. Each field is cleared when empty, so a
			// recycled row never shows a previous order's date.
			String useDate = channelSubOrder.getUseDate();
			if (!TextUtils.isEmpty(useDate)) {
				long parseDate = TimeUtil.parseDate(useDate, "yyyy-MM-dd");
				CalendarData todayFormat = CalendarUtils.getTodayFormat(parseDate);
				String month = todayFormat.getMonth();
				if (!TextUtils.isEmpty(month)) {
					viewHolder.itemOrderMonth.setText(month + getContext().getString(R.string.view_month));
				} else {
					viewHolder.itemOrderMonth.setText("");
				}
				String day = todayFormat.getDay();
				if (!TextUtils.isEmpty(day)) {
					viewHolder.itemOrderDay.setText(day);
				} else {
					viewHolder.itemOrderDay.setText("");
				}
			} else {
				viewHolder.itemOrderDay.setText("");
				viewHolder.itemOrderMonth.setText("");
			}
			return convertView;
		}

		class OrderViewHolder {
			ImageView itemOrderIcon;
			TextView itemOrderMonth;
			TextView itemOrderDay;
			TextView itemOrderName;
			TextView itemOrderStatus;

			public OrderViewHolder(View view) {
				itemOrderIcon = (ImageView) view.findViewById(R.id.itemOrderIcon);
				itemOrderMonth = (TextView) view.findViewById(R.id.itemOrderMonth);
				itemOrderDay = (TextView) view.findViewById(R.id.itemOrderDay);
				itemOrderName = (TextView) view.findViewById(R.id.itemOrderName);
				itemOrderStatus = (TextView) view.findViewById(R.id.itemOrderStatus);
			}
		}
	}
}
