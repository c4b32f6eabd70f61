/*
 * Lists the insurance offers for a ticket order, one row each, as an adapter for a list view. It
 * has two data sources: a list of group offers set by one setData overload, and a single Starr
 * product set by the other. When the Constants.isStarrInsurances flag is on and a Starr product is
 * held, the Starr row replaces the list. setInfo supplies the order, country and date. Each row's
 * button reads these fields when clicked and opens the matching insurance screen.
 */
package com.taldator.main.view.ticket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.insurance.PingAnInsuranceActivity;
import com.taldator.insurance.StarrInsuranceActivity;
import com.taldator.main.R;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.NewVisaRoomInsuranceInfo;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;

import java.util.ArrayList;

public class TicketInstranceAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<NewVisaRoomInsuranceInfo> mInsurance_group_list;

	private DataTransfer mDataTransfer;

	/**
	 * The single Starr product; while non-null and the flag is set, it overrides
	 * mInsurance_group_list in getCount, getItem and getView.
	 */
	private HallPhotoResponseVo.DataBean.ProductlistBean mStarr;

	private String mOrderID;

	private String mCountryCode;

	private String mUseDate;

	private String mProductID;

	public TicketInstranceAdapter(Context mContext) {
		this.mContext = mContext;
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
	}

	/**
	 * Null or empty inputs become "", so the intent extras built in the click listeners never
	 * carry null; the listeners read these fields at click time, so later calls take effect
	 * without a refresh.
	 */
	public void setInfo(String countCode, String orderID,String useDate) {
		mCountryCode = TextUtils.isEmpty(countCode) ? "" : countCode;
		mOrderID = TextUtils.isEmpty(orderID) ? "" : orderID;
		mUseDate = TextUtils.isEmpty(useDate) ? "" : useDate;
	}

	public void setData(ArrayList<NewVisaRoomInsuranceInfo> insurance_group_list) {
		this.mInsurance_group_list = insurance_group_list;
		notifyDataSetChanged();
	}

	/**
	 * A null product is ignored, so a previously set Starr product stays in place and no refresh
	 * is triggered.
	 */
	public void setData(HallPhotoResponseVo.DataBean.ProductlistBean starr, String productID) {
		if (starr != null) {
			this.mStarr = starr;
			this.mProductID = productID;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// With the flag off, or no Starr product, the count is the list size, with null counting
		// as 0; for example, a 3-item list gives 3 rows, but once a Starr product is set with the
		// flag on, it gives exactly 1.
		if (!Constants.isStarrInsurances || mStarr == null) {
			return mInsurance_group_list == null ? 0 : mInsurance_group_list.size();
		}
		return 1;
	}

	@Override
	public Object getItem(int position) {
		if (!Constants.isStarrInsurances || mStarr == null) {
			return mInsurance_group_list.get(position);
		}
		return mStarr;

	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;

		// Rows are inflated once and their child views cached in a ViewHolder tag; recycled rows
		// reuse that holder, so each branch below must reset anything it changes, such as the
		// divider visibility.
		if (view == null) {
			vh = new ViewHolder();
			view = View.inflate(mContext, R.layout.item_ticket_insurance, null);
			vh.insurance_imageview = (ImageView) view.findViewById(R.id.insurance_imageview);
			vh.insurance_title_textview = (TextView) view.findViewById(R.id.insurance_title_textview);
			vh.insurance_sub_title_textview = (TextView) view.findViewById(R.id.insurance_sub_title_textview);
			vh.insurance_mark_textview = (TextView) view.findViewById(R.id.insurance_mark_textview);
			vh.insurance_money_textview = (TextView) view.findViewById(R.id.insurance_money_textview);
			vh.insurance_btn = (Button) view.findViewById(R.id.insurance_btn);
			vh.line_view = view.findViewById(R.id.line_view);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		if (Constants.isStarrInsurances && mStarr != null) {
			vh.insurance_title_textview.setText(mStarr.getTitle());
			vh.insurance_sub_title_textview.setText(mStarr.getSimpledesc());
			vh.insurance_money_textview.setText(mStarr.getPrice());
			// The Starr case has a single row, so its divider is always hidden.
			vh.line_view.setVisibility(View.INVISIBLE);
			mDataTransfer.requestImage(vh.insurance_imageview, "imageUrl.trim()", R.drawable.satp, ImageView.ScaleType.CENTER_CROP);

			vh.insurance_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/**google数据统计*/
					GoogleGTM_U.sendV3event("daytrip_hall", "home", "insurance", 0);
					Intent intent = new Intent(mContext, StarrInsuranceActivity.class);
					// putExtra accepts this bean only because its type is Serializable or
					// Parcelable, so the receiving screen gets a copy.
					intent.putExtra("starr_info", mStarr);
					intent.putExtra("sub_order_sn", mOrderID);
					intent.putExtra("travel_data", mUseDate);
                    intent.putExtra("visa_products_id", mProductID);
					intent.putExtra("country_code", mCountryCode);
					intent.putExtra("fromActivity", "visaRoom3");
					mContext.startActivity(intent);
				}
			});

		} else {
			NewVisaRoomInsuranceInfo insuranceInfo = (NewVisaRoomInsuranceInfo)getItem(position);
			if (insuranceInfo != null) {
				// Captured as final so the click listener below keeps the id of this row's item
				// even after the holder is recycled.
				final String insurance_group_id = insuranceInfo.getInsurance_group_id();
				vh.insurance_title_textview.setText(insuranceInfo.getInsurance_group_name());
				vh.insurance_sub_title_textview.setText(insuranceInfo.getInsurance_group_subname());
				vh.insurance_money_textview.setText(insuranceInfo.getInsurance_group_price());
				String imageUrl;
				// The big image is preferred and the small one is the fallback; for example, a big
				// image of "" and a small image of "s.png" loads "s.png".
				imageUrl = TextUtils.isEmpty(insuranceInfo.getInsurance_group_bigimg()) ? insuranceInfo.getInsurance_group_smallimg() : insuranceInfo.getInsurance_group_bigimg();
				// A null URL is passed as "" and surrounding whitespace is trimmed; default_banner
				// is the placeholder image.
				mDataTransfer.requestImage(vh.insurance_imageview, imageUrl == null ? "" : imageUrl.trim(), R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);

				vh.insurance_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(mContext, PingAnInsuranceActivity.class);
						intent.putExtra("Chaneiterm", "thehall");
						intent.putExtra("traveler_count", 0);
						intent.putExtra("sub_order_sn", mOrderID);
						intent.putExtra("travel_data", mUseDate);
						intent.putExtra("country_code", mCountryCode);
						intent.putExtra("insurance_groupid", insurance_group_id);
						mContext.startActivity(intent);
					}
				});
			}

			// Only the last row hides its divider; with 3 items, position 2 is hidden and
			// positions 0 and 1 are shown.
			if (position == mInsurance_group_list.size() - 1) {
				vh.line_view.setVisibility(View.INVISIBLE);
			} else {
				vh.line_view.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	/**
	 * Caches the child views of one inflated row so getView skips findViewById on reuse.
	 */
	private class ViewHolder {
		private ImageView insurance_imageview;
		private TextView insurance_title_textview;
		private TextView insurance_sub_title_textview;
		private TextView insurance_mark_textview;
		private TextView insurance_money_textview;
		private Button insurance_btn;
		private View line_view;
	}

}
