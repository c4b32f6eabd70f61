/*
 * Shows a list of products in a ListView, each row built from the Product inside a SubContent. The
 * list is taken by reference at construction and no method here replaces it. getView reuses rows
 * through a ViewHolder tag, picks the image source by product type, shows a departure city only
 * for types "300" and "200" that carry a Feature, and hides the price and subtitle when they come
 * out empty.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.net.response.HolidayBiosOpProductResponseData;
import com.taldator.utils.Tools_U;

import java.util.List;

public class HolidayMoreProAdapter extends BaseAdapter {

	private Context                               mCxt;
	private final LayoutInflater                  mInflater;
	private final List<HolidayBiosOpProductResponseData.SubContent> mData;

	public HolidayMoreProAdapter(List<HolidayBiosOpProductResponseData.SubContent> sub_contents, Context context) {
		mCxt = context;
		mInflater = LayoutInflater.from(mCxt);
		mData = sub_contents;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public HolidayBiosOpProductResponseData.SubContent getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_holiday_list_view_more_pro, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		HolidayBiosOpProductResponseData.SubContent data = mData.get(position);
		if (data != null) {
			HolidayBiosOpProductResponseData.Product product = data.getProduct();
			holder.parentView.setVisibility(View.VISIBLE);
			String type = product.getType();
			// Type "1" uses a bundled drawable chosen by class id instead of a network image.
			if ("1".equals(type)) {
				// 签证挂牌
				int resId = Tools_U.getVisaOfDestinationProDrawable(product.getClass_id());
				holder.img.setImageResource(resId);
			} else {
				DataTransfer.getDataTransferInstance(mCxt).requestImage(holder.img, FileUtils.getFullUrl(product.getImage_url()), R.drawable.ic_loading);
			}
			String productTitle = product.getName();
			if (!TextUtils.isEmpty(productTitle)) {
				holder.title.setText(productTitle);
			} else {
				holder.title.setText("");
			}
			// Starts empty so that any other type, or a missing Feature, clears the city text on a
			// recycled row.
			String departureCity = "";
			// feture有可能为空
			HolidayBiosOpProductResponseData.Feature feature = product.getFeature();
			if ((("300".equals(product.getType()) || "200".equals(product.getType())) && feature != null)) {
				departureCity = feature.getDeparture_city();
			}
			if (!TextUtils.isEmpty(departureCity)) {
				holder.depcity.setText(departureCity + mCxt.getString(R.string.hl_dep_str));
			} else {
				holder.depcity.setText("");
			}
			String price = product.getPrice();
			// The price goes through cutLitle before the empty check, so an empty result hides the
			// block; there is no positive-number check here, and GONE removes the block's space
			// from the row.
			price = String_U.cutLitle(price);
			if (!TextUtils.isEmpty(price)) {
				holder.priceLinear.setVisibility(View.VISIBLE);
				holder.price.setText(price);
			} else {
				holder.priceLinear.setVisibility(View.GONE);
			}
			// A blank subtitle is hidden with GONE so the row collapses around it.
			String sub_head = product.getSub_head();
			if (!TextUtils.isEmpty(sub_head)) {
				holder.subTitle.setVisibility(View.VISIBLE);
				holder.subTitle.setText(sub_head);
			} else {
				holder.subTitle.setVisibility(View.GONE);
			}
		}
		return view;
	}

	/**
	 * Holds the row's child views, looked up once per inflated row and carried between binds by
	 * setTag and getTag.
	 */
	private class ViewHolder {
		View     parentView;
		ImageView img;
		TextView title;
		TextView subTitle;
		TextView depcity;
		LinearLayout priceLinear;
		TextView     price;

		public ViewHolder(View view) {
			parentView = view.findViewById(R.id.hl_ada_view);
			img = view.findViewById(R.id.hl_ada_img);
			title = view.findViewById(R.id.hl_ada_title);
			depcity = view.findViewById(R.id.hl_dep_city);
			priceLinear = view.findViewById(R.id.hl_ada_price_linear);
			price = view.findViewById(R.id.hl_ada_price);
			subTitle = view.findViewById(R.id.hl_ada_subtitle);
		}
	}

}
