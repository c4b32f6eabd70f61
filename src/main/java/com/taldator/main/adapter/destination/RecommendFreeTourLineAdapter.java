/*
 * Feeds an AdapterView with rows for a list of SingleCommand products, each showing an image, a
 * departure-city line, a title and a price. setData keeps the new list and asks the view to
 * redraw. getCount and getItem read that list. getView inflates a row or reuses one, finds its
 * views once through a ViewHolder stored in the row's tag, and then fills them from the item at
 * that position. Images are requested through the DataTransfer instance fetched in the
 * constructor.
 */
package com.taldator.main.adapter.destination;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.net.response.SingleCommand;

import java.util.ArrayList;

/**
 * Description
 * 推荐 自游行线路设计
 */
public class RecommendFreeTourLineAdapter extends BaseAdapter {
	private ArrayList<SingleCommand> mProductList;
	private Context mContext;
	private DataTransfer mDataTransfer;
	/**
	 * Holds the holder of the row bound most recently. getView replaces it on every call, so it
	 * only has meaning within a single getView call.
	 */
	private ViewHolder mHolder = new ViewHolder();
	
	public class ViewHolder {
		public ImageView mRecommendImage;
		public TextView mRecommendDepartureCity;
		public TextView mRecommendTitle;
		public TextView mRecommendSaleprice;
	}
	
	public RecommendFreeTourLineAdapter(Context context){
		mContext = context;
		// Fetched once here and reused for every row's image request.
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
	}
	
	/**
	 * A null or empty list is ignored, so the rows already shown stay on screen. A non-empty list
	 * is kept by reference, and later changes to it show after the next redraw.
	 */
	public void setData(ArrayList<SingleCommand> productList){
		if (productList != null && productList.size() > 0) {
			mProductList = productList;
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mProductList == null ? 0 : mProductList.size();
	}

	@Override
	public SingleCommand getItem(int position) {
		// Returns null only when no list has been set. An out-of-range position still throws from
		// ArrayList.get.
		return mProductList == null ? null : mProductList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0, so rows have no stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_recommend_freetour_line, null);
			// each row view needs its own holder
			mHolder = new ViewHolder();
			mHolder.mRecommendImage = (ImageView)convertView.findViewById(R.id.recommend_image);
			mHolder.mRecommendDepartureCity = (TextView)convertView.findViewById(R.id.recommend_departure_city);
			mHolder.mRecommendTitle = (TextView)convertView.findViewById(R.id.recommend_title);
			mHolder.mRecommendSaleprice = (TextView)convertView.findViewById(R.id.recommend_saleprice);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder)convertView.getTag();
		}

		// A null item leaves the row's views as they were last bound.
		if (mProductList != null && mProductList.size() > 0 && mProductList.get(position) != null){
			SingleCommand mSingleCommand = mProductList.get(position);
			if(!TextUtils.isEmpty(mSingleCommand.getProductTitle())) {
				mHolder.mRecommendTitle.setText(mSingleCommand.getProductTitle().trim());
			} else {
				mHolder.mRecommendTitle.setText("");
			}

			// A known city is followed by a string resource, so a city "Rome" shows "Rome" plus
			// that resource's text. With no city, a separate resource is shown on its own.
			if(!TextUtils.isEmpty(mSingleCommand.getDepartureCity())) {
				mHolder.mRecommendDepartureCity.setText(mSingleCommand.getDepartureCity() + mContext.getResources().getString(R.string._on_a_stand_start));
			} else {
				mHolder.mRecommendDepartureCity.setText(mContext.getResources().getString(R.string.journey_setting_city));
			}

			// Only a non-empty price goes through String_U.trunc. An empty price clears the view,
			// so a reused row shows no old price.
			if(!TextUtils.isEmpty(mSingleCommand.getPrice())) {
				mHolder.mRecommendSaleprice.setText(String_U.trunc(mSingleCommand.getPrice()));
			} else {
				mHolder.mRecommendSaleprice.setText("");
			}

			String imageUrl = mSingleCommand.getProductimg();
			// An empty URL is swapped for a fixed address, so requestImage is still called for
			// this row with default_order_list and center-crop scaling.
			if (TextUtils.isEmpty(imageUrl)) {
				imageUrl = "http://a";
			}
			mDataTransfer.requestImage(mHolder.mRecommendImage, imageUrl,
					R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
		}
		return convertView;
	}
}
