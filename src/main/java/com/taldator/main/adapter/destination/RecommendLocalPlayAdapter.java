/*
 * Feeds an AdapterView with rows of DestinationProductsData, each with a colored type label, an
 * image, a title, a subtitle and a price. setData keeps a non-empty list and triggers a redraw.
 * getCount and getItem read it. getView inflates a row or reuses one, caching its five views in a
 * ViewHolder stored as the row's tag, and then fills them from the item at that position. The
 * trade-type string decides the label's text and background color. Images go through the
 * DataTransfer instance fetched in the constructor.
 */
package com.taldator.main.adapter.destination;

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
import com.taldator.net.response.DestinationProductsData;

import java.util.ArrayList;

/**
 * Description
 * 推荐 当地玩
 */
public class RecommendLocalPlayAdapter extends BaseAdapter {
	private ArrayList<DestinationProductsData> mProductList;
	private Context mContext;
	private LayoutInflater mInflater;
	private DataTransfer mDataTransfer;
	/**
	 * Refers to the holder of the row bound last. getView overwrites it on every call, so it is
	 * only valid inside one call.
	 */
	private ViewHolder mHolder = new ViewHolder();
	
	public class ViewHolder {
		public ImageView mRecommendImage;
		public TextView mRecommendType;
		public TextView mRecommendTitle;
		public TextView mRecommendInfo;
		public TextView mRecommendSaleprice;
	}
	
	public RecommendLocalPlayAdapter(Context context){
		mContext = context;
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * A null or empty list is ignored, and the rows already shown remain. A non-empty list is held
	 * by reference.
	 */
	public void setData(ArrayList<DestinationProductsData> productList){
		if (productList !=null && productList.size() > 0) {
			mProductList = productList;
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mProductList == null ? 0 : mProductList.size();
	}

	@Override
	public DestinationProductsData getItem(int position) {
		// Null only when no list was ever set. A bad position still throws from ArrayList.get.
		return mProductList == null ? null : mProductList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0, so the adapter offers no stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching lets the list's layout params apply
			// to the row's root, while the ListView still adds the row itself.
			convertView = mInflater.inflate(R.layout.item_recommend_local_play, parent, false);
			// each row view needs its own holder
			mHolder = new ViewHolder();
			mHolder.mRecommendImage = (ImageView)convertView.findViewById(R.id.recommend_image);
			mHolder.mRecommendType = (TextView)convertView.findViewById(R.id.recommend_type);
			mHolder.mRecommendTitle = (TextView)convertView.findViewById(R.id.recommend_title);
			mHolder.mRecommendInfo = (TextView)convertView.findViewById(R.id.recommend_info);
			mHolder.mRecommendSaleprice = (TextView)convertView.findViewById(R.id.recommend_saleprice);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder)convertView.getTag();
		}

		// A null product at this position skips binding, and the row keeps what it showed before.
		if (mProductList != null && mProductList.size() > 0 && mProductList.get(position) != null){
			DestinationProductsData mDestinationProductsData = mProductList.get(position);
			// Four codes are matched: 56 and 22 share one label and color, 50 and 29 each have
			// their own. Any other non-empty code sets neither the text nor the color.
			if(!TextUtils.isEmpty(mDestinationProductsData.getTrade_type())) {
				if (TextUtils.equals("56", mDestinationProductsData.getTrade_type()) || TextUtils.equals("22", mDestinationProductsData.getTrade_type())) {//接送机
					mHolder.mRecommendType.setText(mContext.getResources().getString(R.string.make_journey_loading_pickup));
					mHolder.mRecommendType.setBackgroundColor(mContext.getResources().getColor(R.color.color_4ea0ec));
				} else if (TextUtils.equals("50", mDestinationProductsData.getTrade_type())) {//一日游
					mHolder.mRecommendType.setText(mContext.getResources().getString(R.string.day_trip));
					mHolder.mRecommendType.setBackgroundColor(mContext.getResources().getColor(R.color.color_d667cd));
				} else if (TextUtils.equals("29", mDestinationProductsData.getTrade_type())) {//门票
					mHolder.mRecommendType.setText(mContext.getResources().getString(R.string._ticket));
					mHolder.mRecommendType.setBackgroundColor(mContext.getResources().getColor(R.color.color_25c7b3));
				}
			} else {
				// An empty trade type clears only the label's text.
				mHolder.mRecommendType.setText("");
			}

			if(!TextUtils.isEmpty(mDestinationProductsData.getTitle())) {
				mHolder.mRecommendTitle.setText(mDestinationProductsData.getTitle());
			} else {
				mHolder.mRecommendTitle.setText("");
			}
			
			if(!TextUtils.isEmpty(mDestinationProductsData.getSubtitle())) {
				mHolder.mRecommendInfo.setText(mDestinationProductsData.getSubtitle());
			} else {
				mHolder.mRecommendInfo.setText("");
			}

			// A present price is passed through String_U.trunc. An absent one blanks the view so a
			// reused row shows no stale price.
			if(!TextUtils.isEmpty(mDestinationProductsData.getPrice())) {
				mHolder.mRecommendSaleprice.setText(String_U.trunc(mDestinationProductsData.getPrice()));
			} else {
				mHolder.mRecommendSaleprice.setText("");
			}

			String imageUrl = mDestinationProductsData.getImage();
			// An empty image field is replaced by a fixed address, so requestImage is still called
			// with default_order_list and center-crop scaling.
			if (TextUtils.isEmpty(imageUrl)) {
				imageUrl = "http://a";
			}
			mDataTransfer.requestImage(mHolder.mRecommendImage, imageUrl,
					R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);
		}
		return convertView;
	}
}
