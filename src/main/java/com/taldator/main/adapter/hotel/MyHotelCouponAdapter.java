/*
 * Lists the user's coupons with a checkbox each, and every tap leaves at most one checked. A tap
 * unchecks every other coupon in the list, toggles the tapped one, reports it through
 * OnChangeCouponListener and redraws. The checked flag lives on each MyCouponData object, so the
 * selection survives view recycling and is visible to whoever owns the list passed in.
 */
package com.taldator.main.adapter.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.MyCouponData;

import java.util.List;

public class MyHotelCouponAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater inflater;
	private List<MyCouponData> myCouponDataList;
	private OnChangeCouponListener listener;


	public MyHotelCouponAdapter(Context context, List<MyCouponData> myCouponDataList, OnChangeCouponListener listener) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.myCouponDataList = myCouponDataList;
		this.listener = listener;
	}

	public int getCount() {
		return myCouponDataList == null ? 0 : myCouponDataList.size();
	}

	public MyCouponData getItem(int position) {
		return myCouponDataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.mycoupon_item_layout, parent, false);
			viewHolder.select_checkBox = (CheckBox) convertView.findViewById(R.id.select_checkBox);
			viewHolder.price_textview = (TextView) convertView.findViewById(R.id.price_textview);
			viewHolder.mycoupon_date_textview = (TextView) convertView.findViewById(R.id.mycoupon_date_textview);
			viewHolder.mycoupon_desc_textview = (TextView) convertView.findViewById(R.id.mycoupon_desc_textview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final MyCouponData myCouponData = getItem(position);
		if(null != myCouponData){

			// A missing or unparsable amount falls back to 0, and the cast drops the fraction, so
			// "15.8" shows as 15.
			float money = 0;
			try{
				money = Float.parseFloat(myCouponData.getMoney());
			}catch(Exception e){}
			viewHolder.price_textview.setText("" + (int) money);
			viewHolder.mycoupon_desc_textview.setText(myCouponData.getDesc());
			viewHolder.mycoupon_date_textview.setText(mContext.getString(R.string.myhotelcouponadapter_shiyongqixian)+myCouponData.getEnd());
			// The stored flag is applied with setChecked after the listener is set; setChecked
			// alone does not fire an OnClickListener.
			viewHolder.select_checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Other coupons are cleared before the toggle: with A checked, tapping B
					// leaves only B checked, and tapping B again leaves none checked.
					updateDataCheckAll(myCouponData);
					myCouponData.setChecked(!myCouponData.isChecked());
					// The listener receives the coupon after the toggle, so isChecked tells it
					// whether the coupon was selected or deselected.
					if (listener != null) {
						listener.changeCoupon(myCouponData);
					}
					notifyDataSetChanged();
				}
			});
			viewHolder.select_checkBox.setChecked(myCouponData.isChecked());
		}
		return convertView;
	}

	class ViewHolder {
		private CheckBox select_checkBox;
		private TextView price_textview;
		private TextView mycoupon_date_textview;
		private TextView mycoupon_desc_textview;
	}

	/**
	 * 选择优惠券时，更新数据源，避免其他已选的优惠券继续处于已选状态
	 */
	private void updateDataCheckAll(MyCouponData myCouponData){
		// Compares by reference, so only the exact object tapped keeps its flag; an equal-looking
		// copy in the list would still be cleared.
		if(myCouponDataList != null){
			for(MyCouponData couponData : myCouponDataList){
				if(myCouponData != couponData){
					couponData.setChecked(false);
				}
			}
		}
	}

	/**
	 * Implemented by the owner to react to a selection change; it is called once per checkbox tap.
	 */
	public interface OnChangeCouponListener{
		void changeCoupon(MyCouponData couponData);
	}
}
