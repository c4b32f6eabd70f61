/*
 * Shows a list of holiday product rows, each with a product's image, title, subtitle, price and
 * departure city taken from a GetDuJiaProductsResponse. The adapter keeps its own list. The
 * constructor fills it by copying from its argument. updateAdapter then appends to it, and
 * updateRefreshAdapter replaces its contents; both call notifyDataSetChanged so getCount and
 * getView read the new rows. getView reuses recycled rows through a ViewHolder stored as the
 * view's tag.
 */
package com.taldator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.net.response.GetDuJiaProductsResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class DestinationZiYouGenTuanAdpter extends BaseAdapter {
	/**
	 * Shared instance from getDataTransferInstance; getView uses it only to load each row's image,
	 * passing default_order_recommend and CENTER_CROP with the URL.
	 */
	private DataTransfer mDataTransfer;
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Public so callers can read the rows; it is a list the adapter creates itself, never the list
	 * object passed to the constructor.
	 */
	public ArrayList<GetDuJiaProductsResponse> mProductsList;
	private String ziyouOrGentuanType;
	private HashMap<String,String> ziyouMap;
	public DestinationZiYouGenTuanAdpter(Context context, ArrayList<GetDuJiaProductsResponse> productsList) {
		mDataTransfer = DataTransfer.getDataTransferInstance(context);
		mContext = context;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The field is still null during construction, so a fresh list is always created here and
		// the caller's elements are copied into it; productsList must be non-null or addAll
		// throws.
		if (mProductsList == null) {
			mProductsList = new ArrayList<GetDuJiaProductsResponse>();
		}
		mProductsList.addAll(productsList);
	}
	
	/**
	 * Appends after the existing rows and redraws; passing the same data twice shows those rows
	 * twice, as nothing removes duplicates.
	 */
	public void updateAdapter(ArrayList<GetDuJiaProductsResponse> data) {
		if (mProductsList == null) {
			mProductsList = new ArrayList<GetDuJiaProductsResponse>();
		}
		mProductsList.addAll(data);
		notifyDataSetChanged();
	}
	/**
	 * Replaces every row with data by clearing then adding, so an empty data list leaves the
	 * adapter with zero rows.
	 */
	public void updateRefreshAdapter(ArrayList<GetDuJiaProductsResponse> data) {
		if (mProductsList == null) {
			mProductsList = new ArrayList<GetDuJiaProductsResponse>();
		}else {
			mProductsList.clear();
		}
		mProductsList.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mProductsList == null ? 0 : mProductsList.size();
	}

	@Override
	public GetDuJiaProductsResponse getItem(int position) {
		// Out-of-range positions get a new empty response instead of an exception; with 3 rows,
		// position 3 or -1 returns that blank object.
		return position >= 0 && position <= getCount() - 1 ? mProductsList.get(position) : new GetDuJiaProductsResponse();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder;
		// A new row is inflated against the parent without attaching it, and its child views are
		// looked up once and kept in the tag; recycled rows skip both steps.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = mLayoutInflater.inflate(R.layout.item_destination_ziyougentuan, arg2, false);
			viewHolder.ziyougentuan_imageview = (ImageView) view.findViewById(R.id.ziyougentuan_imageview);
			viewHolder.ziyougentuan_title_textview = (TextView) view.findViewById(R.id.ziyougentuan_title_textview);
			viewHolder.ziyougentuan_sub_title_textview = (TextView) view.findViewById(R.id.ziyougentuan_sub_title_textview);
			viewHolder.ziyougentuan_money_textview = (TextView) view.findViewById(R.id.ziyougentuan_money_textview);
			viewHolder.ziyougentuan_money_hint_textview = (TextView) view.findViewById(R.id.ziyougentuan_money_hint_textview);
			viewHolder.ziyougentuan_start_textview = (TextView) view.findViewById(R.id.ziyougentuan_start_textview);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		GetDuJiaProductsResponse mDuJIaProductsResponse = getItem(position);
		if (mDuJIaProductsResponse != null) {
			mDataTransfer.requestImage(viewHolder.ziyougentuan_imageview, mDuJIaProductsResponse.getImgurl(),
					R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
			viewHolder.ziyougentuan_title_textview.setText(mDuJIaProductsResponse.getProductTitle());
			viewHolder.ziyougentuan_sub_title_textview.setText(mDuJIaProductsResponse.getSubTitle());
			viewHolder.ziyougentuan_money_textview.setText(String_U.cutLitle(mDuJIaProductsResponse.getPrice()));
			viewHolder.ziyougentuan_money_hint_textview.setText(R.string._from);
			String departureCity =mDuJIaProductsResponse.getDepartureCity();
			// An empty or null city must clear the text explicitly, or a recycled row would still
			// show the previous product's city; otherwise the city is followed by the
			// _on_a_stand_start string, so city X becomes X plus that suffix.
			if(TextUtils.isEmpty(departureCity)){
				viewHolder.ziyougentuan_start_textview.setText("");
			}else {
				viewHolder.ziyougentuan_start_textview.setText(departureCity+mContext.getString(R.string._on_a_stand_start));
			}
		}

		return view;
	}
	
	private static class ViewHolder {
		private ImageView ziyougentuan_imageview;
		private TextView ziyougentuan_title_textview;
		private TextView ziyougentuan_sub_title_textview;
		private TextView ziyougentuan_money_textview;
		private TextView ziyougentuan_money_hint_textview;
		private TextView ziyougentuan_start_textview;
	}

	public String getZiyouOrGentuanType() {
		return ziyouOrGentuanType;
	}

	public void setZiyouOrGentuanType(String ziyouOrGentuanType) {
		this.ziyouOrGentuanType = ziyouOrGentuanType;
	}

	public HashMap<String,String> getZiyouMap() {
		return ziyouMap;
	}

	public void setZiyouMap(HashMap<String,String> ziyouMap) {
		this.ziyouMap = ziyouMap;
	}
}
