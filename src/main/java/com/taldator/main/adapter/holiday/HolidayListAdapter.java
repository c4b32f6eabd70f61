/*
 * Backs a ListView of holiday products. Rows are inflated once and reused through a ViewHolder
 * kept in the view's tag, and getView fills each row from the product at that position. Callers
 * add items with setData, which appends to the existing items, and empty the list with clearData,
 * so replacing the contents takes clearData followed by setData. Each bind loads the image through
 * DataTransfer, hides the price block unless the price parses as a positive number, and rebuilds
 * the tag chips and extra-info rows from scratch.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.taldator.main.view.flowlayout.FlowLayout;
import com.taldator.net.response.holiday.HolidayProsResponseProduct;

import java.util.ArrayList;
import java.util.List;

public class HolidayListAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private       Context        mCxt;

	/**
	 * Owned by the adapter and never null after construction; setData adds the caller's items to
	 * it rather than keeping the caller's list.
	 */
	private List<HolidayProsResponseProduct> mDatas;

	public HolidayListAdapter(Context context) {
		mCxt = context;
		mInflater = LayoutInflater.from(mCxt);
		mDatas = new ArrayList<HolidayProsResponseProduct>();
	}

	/**
	 * Appends and refreshes; a null argument is ignored with no refresh. Duplicates are not
	 * filtered, so passing the same page twice shows its products twice.
	 */
	public void setData(List<HolidayProsResponseProduct> data) {
		if (data != null) {
			mDatas.addAll(data);
			notifyDataSetChanged();
		}
	}

	public void clearData() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public HolidayProsResponseProduct getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in the tag, so findViewById runs only when
		// a row is first inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_holiday_list_view, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HolidayProsResponseProduct data = mDatas.get(position);
		if (data != null) {
			holder.parentView.setVisibility(View.VISIBLE);
			DataTransfer.getDataTransferInstance(mCxt).requestImage(holder.img, FileUtils.getBrsUrl(data.getProductimg()), R.drawable.ic_loading);
			String productTitle = data.getProductTitle();
			// Blank titles are set to empty text explicitly because a recycled row would otherwise
			// keep the previous product's title.
			if (!TextUtils.isEmpty(productTitle)) {
				holder.title.setText(productTitle);
			} else {
				holder.title.setText("");
			}
			String departureCity = data.getDepartureCity();
			if (!TextUtils.isEmpty(departureCity)) {
				holder.depcity.setText(departureCity + mCxt.getString(R.string.hl_dep_str));
			} else {
				holder.depcity.setText("");
			}
			String price = data.getPrice();
			if (!TextUtils.isEmpty(price)) {
				// An unparsable price throws, the exception is swallowed, and price_v stays 0, so
				// it is handled like a zero or negative price and the block is hidden. Example:
				// "0" or "abc" hides it, while "1299" goes on to cutLitle.
				double price_v = 0;
				try {
					price_v = Double.parseDouble(price);
				} catch (Exception e) {

				}
				if (price_v > 0) {
					// cutLitle can still yield an empty string, which also hides the block;
					// INVISIBLE rather than GONE keeps the price area's space in the row.
					price = String_U.cutLitle(price);
					if (!TextUtils.isEmpty(price)) {
						holder.priceLinear.setVisibility(View.VISIBLE);
						holder.price.setText(price);
					} else {
						holder.priceLinear.setVisibility(View.INVISIBLE);
					}
				} else {
					holder.priceLinear.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.priceLinear.setVisibility(View.INVISIBLE);
			}
			String sub_title = data.getSubTitle();
			if (!TextUtils.isEmpty(sub_title)) {
				holder.subtitle.setVisibility(View.VISIBLE);
				holder.subtitle.setText(sub_title);
			} else {
				holder.subtitle.setVisibility(View.GONE);
			}
			// Recycled rows still hold the previous product's chips, so they are removed before
			// the new tags are added; empty tag strings get no chip.
			holder.tagFlowLayout.removeAllViews();
			List<String> tags = data.getTags();
			if (tags != null && tags.size() > 0) {
				for (int i = 0; i < tags.size(); i++) {
					String tag = tags.get(i);
					if (!TextUtils.isEmpty(tag)) {
						View view = mInflater.inflate(R.layout.item_holiday_tags, null);
						TextView tagTxtv = view.findViewById(R.id.hl_tag);
						tagTxtv.setText(tag);
						holder.tagFlowLayout.addView(view);
					}
				}
			}

			// Same clear-then-rebuild as the tags; each non-null Ext gets a newly inflated row,
			// and inflating with the container as root but not attached gives it the container's
			// layout params before addView.
			holder.ext.removeAllViews();
			List<HolidayProsResponseProduct.Ext> exts = data.getExt();
			if(exts != null && exts.size() > 0){
				for(int i = 0; i<exts.size(); i++){
					HolidayProsResponseProduct.Ext ext = exts.get(i);
					if(ext != null){
						View view = mInflater.inflate(R.layout.item_holiday_ext, holder.ext, false);
						TextView tag = view.findViewById(R.id.hl_ada_tag_txtv);
						TextView title = view.findViewById(R.id.hl_ada_title);
						TextView subtitle = view.findViewById(R.id.hl_ada_subtitle);
						String type = ext.getType();
						// Types "3" and "4" keep the tag visible with their own text and
						// background colour; "1", "2", any other value and an empty type hide it.
						if(!TextUtils.isEmpty(type)){
							tag.setVisibility(View.VISIBLE);
							switch (type){
								case "1":
									tag.setVisibility(View.GONE);
									break;
								case "2":
									tag.setVisibility(View.GONE);
									break;
								case "3"://赠
									tag.setText("赠");
									tag.setBackgroundColor(ContextCompat.getColor(mCxt, R.color.color_ff5a5f));
									break;
								case "4"://荐
									tag.setText("荐");
									tag.setBackgroundColor(ContextCompat.getColor(mCxt, R.color.color_2bc284));
									break;
								default:
									tag.setVisibility(View.GONE);
									break;
							}
						}else{
							tag.setVisibility(View.GONE);
						}
						// An empty title or subtitle leaves the text the layout defines, since
						// these views are newly inflated for each Ext.
						String t = ext.getTitle();
						if(!TextUtils.isEmpty(t)){
							title.setText(t);
						}
						String st = ext.getSubTitle();
						if(!TextUtils.isEmpty(st)){
							subtitle.setText(st);
						}
						holder.ext.addView(view);
					}
				}
			}

		}
		return convertView;
	}

	private class ViewHolder {
		View     parentView;
		ImageView img;
		TextView title;
		TextView subtitle;
		TextView depcity;
		FlowLayout tagFlowLayout;
		LinearLayout priceLinear;
		TextView price;
		LinearLayout ext;

		public ViewHolder(View view) {
			parentView = view.findViewById(R.id.hl_ada_view);
			img = view.findViewById(R.id.hl_ada_img);
			title = view.findViewById(R.id.hl_ada_title);
			subtitle = view.findViewById(R.id.hl_ada_subtitle);
			depcity = view.findViewById(R.id.hl_dep_city);
			tagFlowLayout = view.findViewById(R.id.hl_ada_tag);
			priceLinear = view.findViewById(R.id.hl_ada_price_linear);
			price = view.findViewById(R.id.hl_ada_price);
			ext = view.findViewById(R.id.hl_ada_ext);
		}
	}

}
