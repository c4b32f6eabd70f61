/*
 * Binds CountryInfo entries into RecyclerView cards that show a country name, a lowest price and a
 * banner image, and opens the visa selection screen for a tapped country. setData sets both the
 * list and the card count that getItemCount returns, so the caller supplies the count separately,
 * and binding reads the list by position up to that count. A card without a country code or name
 * gets no click handler and shows a toast each time it is bound.
 */
package com.taldator.main.adapter.destination;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.response.CountryInfo;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DestinationVisaHotCountryAdapter extends RecyclerView.Adapter<DestinationVisaHotCountryAdapter.ViewHolder> {
	/**
	 * Starts empty with a count of 0, so nothing is bound before setData.
	 */
	private ArrayList<CountryInfo> mProductData  = new ArrayList<CountryInfo>();
	private int mProductNumber;
	private Context mContext;
	private LayoutInflater mInflater;
	private DataTransfer mDataTransfer;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private boolean showSelfImage = true;

	public DestinationVisaHotCountryAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		imageLoader=ImageLoader.getInstance();
		// Sets up the Universal Image Loader singleton with a placeholder for both loading and
		// empty URIs, caching in memory and on disk. Binding itself loads banners through
		// mDataTransfer.requestImage.
		options=new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_order_recommend)
				.showImageForEmptyUri(R.drawable.default_order_recommend)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	/**
	 * proNum becomes the number of cards. For example, a list of 10 with proNum 6 shows only the
	 * first six entries.
	 */
	public void setData(ArrayList<CountryInfo> data, int proNum) {
		mProductData = data;
		mProductNumber = proNum;
		this.notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View mView = mInflater.inflate(R.layout.item_destinationvisa_ishot, parent, false);
		ViewHolder mViewHolder = new ViewHolder(mView);
		return mViewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final CountryInfo productsData = mProductData.get(position);
		if (null != productsData) {
			
			if (!TextUtils.isEmpty(productsData.getCountry())) {
				holder.mProdCountry.setText(productsData.getCountry());
			}else {
				holder.mProdCountry.setText("");
			}
			
			if (!TextUtils.isEmpty(productsData.getLowPrice())) {
				// The lowest price goes through String_U.trunc before it is shown. An empty price
				// is written as "" so that a recycled card is cleared.
				holder.mProdPrice.setText(String_U.trunc(productsData.getLowPrice()));
			}else {
				holder.mProdPrice.setText("");
			}
			
			String imageUrl = productsData.getBanner_img_url();
			if (TextUtils.isEmpty(imageUrl)) {
				// An empty banner URL is replaced with a fixed non-empty one, so requestImage
				// always receives a URL along with the default drawable.
				imageUrl = "http://a";
			}
			mDataTransfer.requestImage(holder.prod_img, imageUrl, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);

			// A click is wired only when both the code and the name are present, because both are
			// put into the intent extras.
			if (!TextUtils.isEmpty(productsData.getCountry_code()) && !TextUtils.isEmpty(productsData.getCountry())) {
				holder.mProdRoot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (null != productsData) {
							Intent intent = new Intent(mContext, VisaSelectWebActivity.class);
							intent.putExtra("country_code", productsData.getCountry_code());
							intent.putExtra("country", productsData.getCountry());
							mContext.startActivity(intent);
							//统计
							GoogleGTM_U.sendV3event("termini_home", "termini_home_goods_recommend", "visa",0L);
						}
					}
				});
			}else {
				// Clearing the listener stops a recycled card from opening another country. The
				// toast runs during binding, so it appears again every time such a card is bound.
				holder.mProdRoot.setOnClickListener(null);
				ToastUtils.toastDetails(mContext, mContext.getString(R.string.destinationvisahotcountryadapter_jingqingqidai));
			}
		}
	}

	@Override
	public int getItemCount() {
		return mProductNumber;
	}

	/**
	 * Looks up the image, country, price and root views once for each inflated card.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView prod_img;
		public TextView mProdCountry;
		public TextView mProdPrice;
		public LinearLayout mProdRoot;

		public ViewHolder(View itemView) {
			super(itemView);
			prod_img = (ImageView) itemView.findViewById(R.id.prod_img);
			mProdCountry = (TextView) itemView.findViewById(R.id.prod_country);
			mProdPrice = (TextView) itemView.findViewById(R.id.prod_price);
			mProdRoot = (LinearLayout) itemView.findViewById(R.id.prod_root);
		}
	}
}
