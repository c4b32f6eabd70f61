/*
 * Loads the coupons for one spot id from the network and shows them as rows in an inline list.
 * getCouponByBid empties and hides the list, then starts a request with this view as listener.
 * onResponse fills the adapter and shows the list again only for a successful reply of the
 * expected type. The inner adapter turns each coupon into a row with a vertical type label, a
 * title, an optional badge and a button that opens the coupon's detail screen.
 */
package com.taldator.shopping.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.shopping.CouponDetailActivity;
import com.taldator.shopping.req.GetCouponByBidRequestVo;
import com.taldator.shopping.resp.GetCouponByBidResponseData;
import com.taldator.shopping.resp.GetCouponByBidResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;

import java.util.List;

public class ShoppingPoiCouponListView extends LinearLayout implements OnResponseListener {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected ListViewNoScroll listViewNoScroll;
	protected CouponListAdapter couponListAdapter;
	/**
	 * Set by each accepted request and read when a coupon button is tapped, so a tap passes the
	 * most recently requested id.
	 */
	protected long spotId;

	public ShoppingPoiCouponListView(Context context) {
		this(context, null);
	}

	public ShoppingPoiCouponListView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShoppingPoiCouponListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		findViews();
	}

	protected void findViews() {
		View view = mInflater.inflate(R.layout.layout_shopping_coupon_list, this, true);
		listViewNoScroll = (ListViewNoScroll) view.findViewById(R.id.shoppingCouponListView);
		couponListAdapter = new CouponListAdapter();
		listViewNoScroll.setAdapter(couponListAdapter);
	}

	public void getCouponByBid(long spotId) {
		// Negative ids are ignored and leave the current rows and visibility untouched.
		if (spotId >= 0) {
			this.spotId = spotId;
			// Clearing and hiding first keeps rows for a previous id off screen while this request
			// is pending.
			couponListAdapter.setData(null);
			listViewNoScroll.setVisibility(View.GONE);
			GetCouponByBidRequestVo requestVo = new GetCouponByBidRequestVo();
			GetCouponByBidRequestVo.GetCouponByBidRequestData requestData = new GetCouponByBidRequestVo.GetCouponByBidRequestData();
			requestData.setSpotId(spotId);
			requestVo.setData(requestData);
			String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.GET_COUPON_BY_BID);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, requestVo, GetCouponByBidResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}
	}

	@Override
	public void onResponse(RequestVo request, ResponseVo response) {
		if (response instanceof GetCouponByBidResponseVo) {
			// Only this code counts as success; any other code, or another response type, leaves
			// the list hidden and empty.
			if (response.getCode() == 100000) {
				GetCouponByBidResponseVo getCouponByBidResponseVo = (GetCouponByBidResponseVo) response;
				if (getCouponByBidResponseVo != null) {
					listViewNoScroll.setVisibility(View.VISIBLE);
					List<GetCouponByBidResponseData> data = getCouponByBidResponseVo.getData();
					couponListAdapter.setData(data);
				}
			}
		}
	}

	/**
	 * Errors are ignored, so after a failed request the list stays hidden as getCouponByBid left
	 * it.
	 */
	@Override
	public void onErrorResponse(VolleyError error, RequestVo request, ResponseVo response) {}

	class CouponListAdapter extends BaseAdapter {
		private List<GetCouponByBidResponseData> data;

		public void setData(List<GetCouponByBidResponseData> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as empty, which is how setData(null) clears the rows.
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			// Rows are reused when possible; the holder stored in the tag saves the view lookups
			// on each bind.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_shopping_coupon_list_, null);
				mHolder = new ViewHolder(convertView);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			final GetCouponByBidResponseData data1 = data.get(position);
			// A null entry hides the row's content instead of binding it.
			if (data1 != null) {
				mHolder.couponLinear.setVisibility(View.VISIBLE);
				String couponType = data1.getType();
				mHolder.couponType.setBackgroundResource(Tools_U.getShoppingCouponBackGroundRes(couponType));
				if (!TextUtils.isEmpty(couponType)) {
					String textString = "";
					// Puts a line break before every character but the first, so type "ABC"
					// becomes "A\nB\nC" and reads top to bottom.
					for (int i = 0; i < couponType.length(); i++) {
						if (!TextUtils.isEmpty(textString)) {
							textString = textString + "\n";
						}
						textString = textString + couponType.charAt(i);
					}
					mHolder.couponType.setText(textString);
				} else {
					mHolder.couponType.setText("");
				}
				// Only a channel value of "1" shows the badge; null or any other value hides it,
				// which also resets a reused row.
				if(data1.getGetChannel() != null && data1.getGetChannel().equals("1")){
					mHolder.iv_yinlian.setVisibility(View.VISIBLE);
				}else{
					mHolder.iv_yinlian.setVisibility(View.GONE);
				}
				String couponName = data1.getTitle();
				if (!TextUtils.isEmpty(couponName)) {
					mHolder.couponName.setText(couponName);
				} else {
					mHolder.couponName.setText("");
				}
				// A new listener on each bind ties the button to this row's coupon, so a reused
				// row does not keep opening the coupon it showed before.
				mHolder.couponBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The spot id is read from the field at tap time and sent as text.
						Intent intent = CouponDetailActivity.createIntent(mContext, data1.getCId(), data1.getType(), "" + spotId);
						mContext.startActivity(intent);
					}
				});
			} else {
				mHolder.couponLinear.setVisibility(View.GONE);
			}
			return convertView;
		}

		class ViewHolder {
			public View couponLinear;
			public TextView couponType;
			public TextView couponName;
			public TextView couponBtn;
			private ImageView iv_yinlian;

			public ViewHolder(View view) {
				couponLinear = view.findViewById(R.id.couponLinear);
				couponType = (TextView) view.findViewById(R.id.couponType);
				couponName = (TextView) view.findViewById(R.id.couponName);
				couponBtn = (TextView) view.findViewById(R.id.couponBtn);
				iv_yinlian = (ImageView) view.findViewById(R.id.iv_yinlian);
			}
		}
	}
}
