/*
 * Binds DestinationProductsData into product cards showing title, subtitle, price and image, and
 * opens a detail screen that depends on the trade type. Images load through Universal Image Loader
 * with a per-row listener. When a visa product (trade type "1") finishes loading, the listener
 * replaces the remote image with a local drawable chosen from the country code or the visa type.
 * As in the other adapters, setData sets the list and the item count separately. A tap is wired
 * only when the trade type, item id, country code and location are all present, and otherwise a
 * toast is shown while binding.
 */
package com.taldator.main.adapter.destination;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.response.DestinationProductsData;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class DestinationVisaNotHotAdapter extends RecyclerView.Adapter<DestinationVisaNotHotAdapter.ViewHolder> {
	/**
	 * Starts empty with a count of 0, so nothing is bound before setData.
	 */
	private ArrayList<DestinationProductsData> mProductData  = new ArrayList<DestinationProductsData>();
	private int mProductNumber;
	private Context mContext;
	private LayoutInflater mInflater;
	private DataTransfer mDataTransfer;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public DestinationVisaNotHotAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);

		imageLoader=ImageLoader.getInstance();
		// The placeholder drawable is shown while loading and for an empty URI, and images are
		// cached in memory and on disk. These options are used by displayImage in
		// onBindViewHolder.
		options=new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_order_recommend)
				.showImageForEmptyUri(R.drawable.default_order_recommend)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	/**
	 * proNum becomes the item count returned by getItemCount, independent of how long the list is.
	 */
	public void setData(ArrayList<DestinationProductsData> data, int proNum) {
		mProductData = data;
		mProductNumber = proNum;
		this.notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View mView = mInflater.inflate(R.layout.item_destinationvisa_nothot, parent, false);
		ViewHolder mViewHolder = new ViewHolder(mView);
		return mViewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final DestinationProductsData productsData = mProductData.get(position);
		if (null != productsData) {
			if (!TextUtils.isEmpty(productsData.getTitle())) {
				holder.prod_name.setText(productsData.getTitle());
			}else {
				holder.prod_name.setText("");
			}
			if (!TextUtils.isEmpty(productsData.getSubtitle())) {
				holder.prod_info.setText(productsData.getSubtitle());
			}else {
				holder.prod_info.setText("");
			}
			// The price goes through String_U.trunc before it is shown, and an empty price is
			// written as "" so that a recycled card is cleared.
			if (!TextUtils.isEmpty(productsData.getPrice())) {
				holder.prod_saleprice.setText(String_U.trunc(productsData.getPrice()));
			}else {
				holder.prod_saleprice.setText("");
			}
			
			// A new listener is created on each bind and carries this row's trade type, visa type
			// and country code. That lets the load-complete callback pick the right final image
			// for this row.
			MySimpleImageLoadingListener mSimpleImageLoadingListener = new MySimpleImageLoadingListener(mContext,productsData.getTrade_type(),productsData.getVisa_type(),productsData.getCountry_code());
			imageLoader.displayImage(productsData.getImage(),holder.prod_img,options,mSimpleImageLoadingListener);

			// All four fields must be non-empty before any branch is wired, even though location
			// is only put into the visa branch's extras.
			if (!TextUtils.isEmpty(productsData.getTrade_type()) && !TextUtils.isEmpty(productsData.getItem_id()) && !TextUtils.isEmpty(productsData.getCountry_code()) && !TextUtils.isEmpty(productsData.getLocation())) {

				holder.mProductListFrameLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (null != productsData) {
							// Visa products choose between the web detail screen and the native
							// detail screen using Constants.isNewVisa. Both receive pack_id,
							// country_code and the location as country.
							if ("1".equals(productsData.getTrade_type())) {
								Intent intent  = new Intent();
								if(Constants.isNewVisa){
									intent.setClass(mContext, NewestVisaDetailWebActivity.class);
								}else{
									intent.setClass(mContext, NewestVisaDetailActivity.class);
								}
								intent.putExtra("pack_id", productsData.getItem_id());
								intent.putExtra("country_code", productsData.getCountry_code());
								intent.putExtra("country", productsData.getLocation());
								mContext.startActivity(intent);
								
								//统计
								GoogleGTM_U.sendV3event("termini_home", "termini_home_goods_recommend", "visa",0L);
							}else if("29".equals(productsData.getTrade_type())){
								//票/券
								Intent intent = TicketWebDetailActivity.createIntent(mContext, "", productsData.getItem_id());
								mContext.startActivity(intent);
							} else {
								Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
								intent.putExtra("traveler_status", productsData.getTrade_type());
								intent.putExtra("item_id", productsData.getItem_id());
								mContext.startActivity(intent);
							}
							
						}
					}
				});
			}else {
				// Clearing the listener stops a recycled card from keeping another product's click
				// handler. The toast runs on every bind of such a card.
				holder.mProductListFrameLayout.setOnClickListener(null);
				ToastUtils.toastDetails(mContext, mContext.getString(R.string.destinationvisaothotadapter_jingqingqidai));
			}


		}
	}

	@Override
	public int getItemCount() {
		return mProductNumber;
	}
	
	/**
	 * Receives Universal Image Loader callbacks for one row and adjusts that row's ImageView after
	 * a successful load.
	 */
	private class MySimpleImageLoadingListener extends SimpleImageLoadingListener {

		private String mTradeType;
		private String mVisaType;
		private String mCountryCode;
		
		public String getTradeType() {
			return mTradeType;
		}

		public String getVisaType() {
			return mVisaType;
		}


		public MySimpleImageLoadingListener(Context context ,String tradeType,String visaType,String countryCode) {
			this.mTradeType = tradeType;
			this.mVisaType = visaType;
			this.mCountryCode = countryCode;
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);
			// For trade type "1", a country code of "TW" gets one fixed drawable, and every other
			// code gets Tools_U.getVisaDeDrawable(visaType), shown with CENTER_INSIDE. Non-visa
			// rows set CENTER_CROP explicitly because the ImageView may come from a recycled visa
			// row.
			ImageView imageView = (ImageView) view;
			// 签证商品改用本地的签证类型图片
			if (String_U.equal(getTradeType(), "1")) {
				if (String_U.equal(mCountryCode, "TW")) {
					imageView.setImageResource(R.drawable.img_taiwan200_140);
				} else {
					imageView.setImageResource(Tools_U.getVisaDeDrawable(getVisaType()));
				}
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			} else {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		}
		

	}

	/**
	 * Looks up every view in the item layout once for each inflated card. Binding fills the name,
	 * info, sale price and image, and attaches taps to mProductListFrameLayout.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView prod_img;
		public TextView prod_type;
		public TextView prod_name;
		public TextView prod_info;
		public TextView prod_distance;
		public TextView prod_saleprice;
		public RelativeLayout prodType_layout;// 产品类型图标
		public LinearLayout proddistance_layout;// 距离图标
		public RelativeLayout mProductListFrameLayout;

		public ViewHolder(View itemView) {
			super(itemView);
			prod_img = (ImageView) itemView.findViewById(R.id.prod_image);
			prod_type = (TextView) itemView.findViewById(R.id.prod_type);
			prod_name = (TextView) itemView.findViewById(R.id.prod_name);
			prod_saleprice = (TextView) itemView.findViewById(R.id.prod_saleprice);
			prod_info = (TextView) itemView.findViewById(R.id.prod_info);
			prod_distance = (TextView) itemView.findViewById(R.id.prod_distance);
			proddistance_layout = (LinearLayout) itemView.findViewById(R.id.proddistance_layout);
			prodType_layout = (RelativeLayout) itemView.findViewById(R.id.prodType_layout);
			mProductListFrameLayout = (RelativeLayout) itemView.findViewById(R.id.product_list_frameLayout);
		}
	}
}
