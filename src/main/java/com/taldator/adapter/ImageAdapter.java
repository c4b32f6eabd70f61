/*
 * Feeds banner items to a view and turns a click on a banner into a screen launch. getCount
 * reports Integer.MAX_VALUE for two or more items and getItem wraps positions by modulo, so the
 * same items repeat as the view scrolls. getView loads the item's image and attaches a click
 * handler. The handler sends an event through GoogleGTM_U and then calls startProductDetail, which
 * picks a target activity from the item's link URL, trade_type, item id, country and destination
 * fields plus several Constants flags. Several routes cast the context to BaseFragmentActivity to
 * start the activity, so the adapter must be built with one.
 */
package com.taldator.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.dujia.DuJiaGenTuanAllListWebActivity;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.dujia.DuJiaGenTuanWebActivity;
import com.taldator.dujia.DuJiaZiYouAllListWebActivity;
import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouWebActivity;
import com.taldator.insurance.PingAnInsuranceActivity;
import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.insurance.restruct.InsuranceListsActivity;
import com.taldator.main.R;
import com.taldator.main.activity.MigreeWebViewActivity;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.holiday.HolidayHomeActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.webview.HomeMainActivityWebViewActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.response.MainItemData;
import com.taldator.net.response.TypeItems;
import com.taldator.shopping.YinLiancouponActviity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.Utils;
import com.taldator.visaroom3.NewVisaActivity;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list itself rather than a copy, and getCount, getItem and getItemId read
	 * its size on every call.
	 */
	private ArrayList<MainItemData> mItemDataList = null;
	private Context mContext = null;
	private LayoutInflater mInflater;
	private DataTransfer mDataTransfer;

	public ImageAdapter(Context context, ArrayList<MainItemData> data) {
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.mItemDataList = data;
		this.mContext = context;
		mDataTransfer = DataTransfer.getDataTransferInstance(context);
	}

	@Override
	public int getCount() {
		// With more than one item, the count is Integer.MAX_VALUE so the view can keep scrolling,
		// and getItem and getItemId fold positions back by modulo; with zero or one item the real
		// size is used.
		return mItemDataList.size() > 1 ? Integer.MAX_VALUE : mItemDataList.size();
	}

	@Override
	public MainItemData getItem(int position) {
		// Example: with 3 items, position 7 gives 7 % 3 = 1, the second item. An empty list
		// returns null, which getView checks before binding.
		return mItemDataList.size() == 0 ? null : mItemDataList.get(position % mItemDataList.size());
	}

	@Override
	public long getItemId(int position) {
		// Uses the same modulo as getItem, so every repeat of one item reports the same id.
		return position % mItemDataList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (null == convertView) {
			// Recycled views are reused as they are; the ImageView is looked up again on each call
			// because no holder is kept.
			convertView = mInflater.inflate(R.layout.item_banner, null);
		}
		ImageView item_banner_imageview = (ImageView) convertView.findViewById(R.id.item_banner_imageview);

		final MainItemData mMainItemData = getItem(position);
        if(mMainItemData!=null){
            
            String imageUrl = mMainItemData.getImage();
            // An empty image URL is swapped for a fixed non-empty string before the request, with
            // default_banner_new passed as the drawable.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "http://a";
            }
            mDataTransfer.requestImage(item_banner_imageview, imageUrl,R.drawable.default_banner_new, ImageView.ScaleType.CENTER_CROP);
            
            // The listener is set on every bind and captures this position's item, so a recycled
            // view opens the item it currently shows rather than the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// The event is sent on every click before routing, whichever screen is then
                	// opened.
                	GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_banner", "link", 0L);
                    startProductDetail(mMainItemData);
                    
                }
            });
        }
        
		return convertView;
	}

	/**
	 * 进入详情页
	 * 
	 * @param mMainItemData
	 */
	private void startProductDetail(MainItemData mMainItemData) {
		// Branch order decides the target. The link check runs first, then trade_type "1". Other
		// trade types are considered only when the link URL is empty and the type is not "-1".
		// Everything else with a link goes to the final web-view branch.
		Intent intent = new Intent();
		if (Utils.is1Migree(mMainItemData.getProductLinkUrl())){
			MigreeWebViewActivity.createIntent(mContext);
		}else if (String_U.equal(mMainItemData.getTrade_type(), "1")) {
			// Visa route. A real item id (non-empty and not "0") opens the detail screen with
			// pack_id and country extras. Without one, an empty country code opens
			// NewVisaActivity, while a present code such as "C1" opens VisaSelectWebActivity with
			// that code and the country name.
			if (!TextUtils.isEmpty(mMainItemData.getItem_id()) && !String_U.equal(mMainItemData.getItem_id(), "0")) {
				intent.setClass(mContext, NewestVisaDetailWebActivity.class);
				intent.putExtra("pack_id", mMainItemData.getItem_id());
				intent.putExtra("country_code", mMainItemData.getCountryCode());
				intent.putExtra("country", mMainItemData.getCountryName());
			}else if(TextUtils.isEmpty(mMainItemData.getCountryCode())){
				intent.setClass(mContext,NewVisaActivity.class);
			}else {
				intent.setClass(mContext, VisaSelectWebActivity.class);
				intent.putExtra("country_code", mMainItemData.getCountryCode());
				intent.putExtra("country", mMainItemData.getCountryName());
			}
            ((BaseFragmentActivity) mContext).startActivity(intent);
        } else if(!TextUtils.isEmpty(mMainItemData.getTrade_type()) && TextUtils.isEmpty(mMainItemData.getProductLinkUrl()) && !String_U.equal("-1", mMainItemData.getTrade_type())){

			// Reached only with a non-empty trade_type other than "-1" and an empty link; a type
			// not matched below opens nothing. For "4" the destination code is tried first, then a
			// real item id, then the home screen, so an item with both a code and an id goes to
			// the list.
			if (String_U.equal(mMainItemData.getTrade_type(), "4")){
				if (!TextUtils.isEmpty(mMainItemData.getDetination_code())){
					intent.setClass(mContext, DuJiaZiYouAllListWebActivity.class);
					intent.putExtra("detination_code", mMainItemData.getDetination_code());
					intent.putExtra("detinationtype", mMainItemData.getDetination_type());
					intent.putExtra("title", mMainItemData.getCountryName());
				}else if (!TextUtils.isEmpty(mMainItemData.getItem_id()) && !String_U.equal(mMainItemData.getItem_id(), "0")){
					// Constants.isNewHolidayGoodsDetail picks the native detail screen, and the
					// resulting intent replaces the empty one built above; the third argument is
					// true here and false in the "5" branch.
					if (Constants.isNewHolidayGoodsDetail){
						intent = HolidayGoodsDetailsActivity.createIntent(mContext,mMainItemData.getItem_id(),true);
					}else {
						intent.setClass(mContext, DuJiaZiYouDetailWebActivity.class);
						intent.putExtra("productId", mMainItemData.getItem_id());
						intent.putExtra("title", mMainItemData.getTitle());
					}
				}else {
					// Constants.isDuJiaIn330 picks the native holiday home through
					// createIntentFree here, and through createIntentGroup in the "5" branch.
					if (Constants.isDuJiaIn330){
						intent = HolidayHomeActivity.createIntentFree(mContext);
					}else {
						intent.setClass(mContext, DuJiaZiYouWebActivity.class);
					}
				}
				((BaseFragmentActivity) mContext).startActivity(intent);
			} else if (String_U.equal(mMainItemData.getTrade_type(), "5")){
				// Same three-step order as "4" (destination code, item id, home), aimed at the
				// group screens.
				if (!TextUtils.isEmpty(mMainItemData.getDetination_code())){
					intent.setClass(mContext, DuJiaGenTuanAllListWebActivity.class);
					intent.putExtra("detination_code", mMainItemData.getDetination_code());
					intent.putExtra("detinationtype", mMainItemData.getDetination_type());
					intent.putExtra("title", mMainItemData.getCountryName());
				}else if (!TextUtils.isEmpty(mMainItemData.getItem_id()) && !String_U.equal(mMainItemData.getItem_id(), "0")){
					if (Constants.isNewHolidayGoodsDetail){
						intent = HolidayGoodsDetailsActivity.createIntent(mContext,mMainItemData.getItem_id(),false);
					}else {
						intent.setClass(mContext, DuJiaGenTuanDetailWebActivity.class);
						intent.putExtra("productId", mMainItemData.getItem_id());
						intent.putExtra("title", mMainItemData.getTitle());
					}
				}else {
					if (Constants.isDuJiaIn330){
						intent = HolidayHomeActivity.createIntentGroup(mContext);
					}else {
						intent.setClass(mContext, DuJiaGenTuanWebActivity.class);
					}
				}
				((BaseFragmentActivity) mContext).startActivity(intent);
				
			}else if(String_U.equal(mMainItemData.getTrade_type(), "50") ||
					 String_U.equal(mMainItemData.getTrade_type(), "29") ||
					 String_U.equal(mMainItemData.getTrade_type(), "56") ||
					 String_U.equal(mMainItemData.getTrade_type(), "27")){

                    // Types "50", "29", "56" and "27" share one route. A real item id opens the
                    // single-item page with the trade type passed as traveler_status. Otherwise a
                    // TypeItems named by Tools_U.getTradeType for that type opens the store list.
                    if(!TextUtils.isEmpty(mMainItemData.getItem_id()) && !String_U.equal("0", mMainItemData.getItem_id())){
                         intent.setClass(mContext, SingleCommodityDetailsActivity.class);
                         intent.putExtra("traveler_status", mMainItemData.getTrade_type());
                         intent.putExtra("item_id", mMainItemData.getItem_id());
                    }else{
                         TypeItems typeItems = new TypeItems();
                         typeItems.setTrade_name(Tools_U.getTradeType(mMainItemData.getTrade_type()));
                         typeItems.setTrade_type(mMainItemData.getTrade_type());
                         
                         intent.setClass(mContext, NewStoreActivity.class);
                         intent.putExtra("typeItems", typeItems);
                     }

				((BaseFragmentActivity) mContext).startActivity(intent);

			}else if (String_U.equal(mMainItemData.getTrade_type(), "21")){
                
                // For "21", a real item id is passed as insurance_groupid. Without one,
                // Constants.insuranceList chooses between InsuranceHomeActivity and the list
                // screen with Chaneiterm set to "thelist"; these two start from mContext without
                // the cast.
                if(!TextUtils.isEmpty(mMainItemData.getItem_id()) && !String_U.equal("0", mMainItemData.getItem_id())){
                    
                    Intent insurancIntent = new Intent(mContext, PingAnInsuranceActivity.class);
                    insurancIntent.putExtra("insurance_groupid", mMainItemData.getItem_id());
                    ((BaseFragmentActivity) mContext).startActivity(insurancIntent);
                    
                }else{
	                if(Constants.insuranceList){
		                InsuranceHomeActivity.launchActivity(mContext);
	                }else {
		                Intent insuranceintent = new Intent(mContext,InsuranceListsActivity.class);
		                insuranceintent.putExtra("Chaneiterm", "thelist");
		                mContext.startActivity(insuranceintent);
	                }

                }

			}else if(!TextUtils.isEmpty(mMainItemData.getProductLinkUrl())){
                
				String url=mMainItemData.getProductLinkUrl();

				if(url.indexOf("package/product-list")!=-1){
					String myCode="";
					String myType="";

					String[] splitStr=url.split("package/product-list");
					if(splitStr!=null){
						if(splitStr.length==2){
							///<< 国家二级
							if(splitStr[1]!=null && splitStr[1].indexOf("detination_country_code")!=-1){

								String[] codeSplit=splitStr[1].split("detination_country_code=");
								if(codeSplit!=null){
									if(codeSplit.length==2){
										myCode=codeSplit[1];
									}
								}
								myType="2";
								///<< 城市二级
							}else if(splitStr[1]!=null && splitStr[1].indexOf("destination_city_code")!=-1){

								String[] codeSplit=splitStr[1].split("=");
								if(codeSplit!=null){
									if(codeSplit.length==2){
										myCode=codeSplit[1];
									}
								}
								myType="1";
							}
						}
					}
					Intent ziYouintent = new Intent(mContext,DuJiaZiYouAllListWebActivity.class);
					ziYouintent.putExtra("detinationtype",myType);
					ziYouintent.putExtra("detination_code",myCode);
					ziYouintent.putExtra("title","");
					mContext.startActivity(ziYouintent);

				}else if(url.indexOf("package/product-detail")!=-1){
					String[] splitStr=url.split("package/product-detail/");
					if(splitStr!=null){
						if(splitStr.length==2){
							if(splitStr[1]!=null){
								String productId;
								if(splitStr[1].indexOf("?flag=1")!=-1){
									productId=splitStr[1].replace("?flag=1","");
								}else {
									productId=splitStr[1].replace("?","");
								}

								if(!TextUtils.isEmpty(productId)){
									if (Constants.isNewHolidayGoodsDetail){
										mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext,productId,true));
									} else {
										Intent ziyouintent = new Intent(mContext,DuJiaZiYouDetailWebActivity.class);
										ziyouintent.putExtra("productId",productId);
										mContext.startActivity(ziyouintent);
									}
								}
							}
						}
					}

				}else if(url.indexOf("group/product-list")!=-1){
					String myCode="";
					String myType="";

					String[] splitStr=url.split("group/product-list");
					if(splitStr!=null){
						if(splitStr.length==2){
							///<< 国家二级
							if(splitStr[1]!=null && splitStr[1].indexOf("detination_country_code")!=-1){

								String[] codeSplit=splitStr[1].split("detination_country_code=");
								if(codeSplit!=null){
									if(codeSplit.length==2){
										myCode=codeSplit[1];
									}
								}
								myType="2";
								///<< 城市二级
							}else if(splitStr[1]!=null && splitStr[1].indexOf("destination_city_code")!=-1){
								String[] codeSplit=splitStr[1].split("=");
								if(codeSplit!=null){
									if(codeSplit.length==2){
										myCode=codeSplit[1];
									}
								}
								myType="1";
							}
						}
					}
					Intent groupintent = new Intent(mContext,DuJiaGenTuanAllListWebActivity.class);
					groupintent.putExtra("detinationtype",myType);
					groupintent.putExtra("detination_code",myCode);
					groupintent.putExtra("title","");
					mContext.startActivity(groupintent);

				}else if(url.indexOf("group/product-detail")!=-1){
					String[] splitStr=url.split("group/product-detail/");
					if(splitStr!=null){
						if (splitStr.length==2){
							if(splitStr[1]!=null){
								String productId;
								if(splitStr[1].indexOf("?flag=1")!=-1){
									productId=splitStr[1].replace("?flag=1","");
								}else {
									productId=splitStr[1].replace("?","");
								}

								if(!TextUtils.isEmpty(productId)){
									if (Constants.isNewHolidayGoodsDetail){
										mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext,productId,false));
									} else {
										Intent groupintent = new Intent(mContext,DuJiaGenTuanDetailWebActivity.class);
										groupintent.putExtra("productId",productId);
										mContext.startActivity(groupintent);
									}
								}
							}
						}
					}

				}else {
					if(mMainItemData.getProductLinkUrl().contains("html/page-activity")){
						intent.setClass(mContext, HomeMainActivityWebViewActivity.class);
						intent.putExtra("web_url", mMainItemData.getProductLinkUrl().replace("h5", "app"));
					}else if(mMainItemData.getProductLinkUrl().indexOf("appType=yinlian")!=-1){
                        intent.setClass(mContext,YinLiancouponActviity.class);
					}else{
						intent.setClass(mContext, HomeMainWebViewActivity.class);
						intent.putExtra("web_url", mMainItemData.getProductLinkUrl());
					}

					intent.putExtra("from", mMainItemData.getTitle());
					((BaseFragmentActivity) mContext).startActivity(intent);
				}


			}
		} else if (!TextUtils.isEmpty(mMainItemData.getProductLinkUrl())) {

			// This branch is reached when the item has a link URL; an item with neither a
			// routed trade_type nor a link opens nothing. Activity pages switch every "h5" in the
			// URL to "app". For example, ".../h5/html/page-activity/x" becomes ".../app/html/page-activity/x".
			if(mMainItemData.getProductLinkUrl().contains("html/page-activity")) {
				intent.setClass(mContext, HomeMainActivityWebViewActivity.class);
				intent.putExtra("web_url", mMainItemData.getProductLinkUrl().replace("h5", "app"));
			} else {
				intent.setClass(mContext, HomeMainWebViewActivity.class);
				intent.putExtra("web_url", mMainItemData.getProductLinkUrl());
			}

			intent.putExtra("from", mMainItemData.getTitle());
			// This route sends isSpecialtopic as true alongside the item title under "from".
			intent.putExtra("isSpecialtopic", true);
			((BaseFragmentActivity) mContext).startActivity(intent);
		}
    }

}
