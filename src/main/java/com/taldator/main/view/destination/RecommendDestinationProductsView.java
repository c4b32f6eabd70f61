/*
 * Renders one recommendation block, made of a title, a CompanyListView of products and a "more"
 * link, in one of two modes. initFreeTourLine shows SingleCommand tours and opens tour detail or
 * the tour home. initLocalPlay shows DestinationProductsData items and opens a visa, ticket or
 * commodity detail screen by trade type, or a destination commodity list. Each mode stores its
 * list in its own field, and the matching item listener reads that field by row position. Null or
 * empty input hides the whole root layout instead.
 */
package com.taldator.main.view.destination;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.dujia.DuJiaZiYouDetailWebActivity;
import com.taldator.dujia.DuJiaZiYouWebActivity;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.holiday.HolidayHomeActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.adapter.destination.RecommendFreeTourLineAdapter;
import com.taldator.main.adapter.destination.RecommendLocalPlayAdapter;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.response.DestinationProductsData;
import com.taldator.net.response.SingleCommand;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

public class RecommendDestinationProductsView extends LinearLayout {
	private Context                                              mContext;
	private LayoutInflater                                       mInflater;
	private TextView                 mRecommendTitle;                    //推荐产品标题
	private CompanyListView mRecommendListView;                 //推荐产品列表
	private TextView mRecommendMore;                        //更多
	private RecommendLocalPlayAdapter mRecommendLocalPlayAdapter;    //推荐列表
	private RecommendFreeTourLineAdapter mRecommendFreeTourLineAdapter;    //推荐列表
	private ArrayList<DestinationProductsData> mLocalPlayProductList; //本地玩乐
	private ArrayList<SingleCommand> mFreeTourLineProductList; //自由行
    private LinearLayout mMRootLinearLayout;

	public RecommendDestinationProductsView(Context context) {
		this(context, null);
	}

	public RecommendDestinationProductsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecommendDestinationProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		mContext = context;
		mInflater = LayoutInflater.from(mContext);

		findView();
	}


	private void findView() {
		// With attachToRoot true the layout becomes this view's children; R.id.root is the
		// container hidden when a list is empty.
		View mView = mInflater.inflate(R.layout.view_recommenddestinationproducts, this, true);
		mRecommendTitle = (TextView) mView.findViewById(R.id.recommend_title);
		mRecommendListView = (CompanyListView) mView.findViewById(R.id.recommend_listview);
		mRecommendMore = (TextView) mView.findViewById(R.id.recommend_more);
		mMRootLinearLayout = (LinearLayout)mView.findViewById(R.id.root);
	}

	public void initFreeTourLine(ArrayList<SingleCommand> productList) {
		if (productList != null && productList.size() > 0) {
			// A new adapter is created on each call. The list is stored before the click listener
			// is attached, so row taps index the same list the adapter shows.
			mRecommendFreeTourLineAdapter = new RecommendFreeTourLineAdapter(mContext);
			mFreeTourLineProductList = productList;
			mRecommendListView.setAdapter(mRecommendFreeTourLineAdapter);
			mRecommendListView.setOnItemClickListener(mOnFreeTourLineItemClickListener);
			mRecommendFreeTourLineAdapter.setData(productList);
			mRecommendTitle.setText(getResources().getString(R.string.ontimefreetourline));
			mRecommendMore.setText(getResources().getString(R.string.morefreetourline));
			mRecommendMore.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
                    // Constants.isDuJiaIn330 chooses between HolidayHomeActivity.launchFree and
                    // the web tour list activity.
                    if (!Constants.isDuJiaIn330) {
                        Intent gentuanintent = new Intent(mContext, DuJiaZiYouWebActivity.class);
                        mContext.startActivity(gentuanintent);
                    } else {
                        HolidayHomeActivity.launchFree(mContext);
                    }
				}
			});
		} else {
            // Hiding the root removes the title, list and link together.
            mMRootLinearLayout.setVisibility(GONE);
		}
	}

	public void initLocalPlay(ArrayList<DestinationProductsData> productList, final String countryName,final String countryCode) {

		if (productList != null && productList.size() > 0) {
			mLocalPlayProductList = productList;
			mRecommendLocalPlayAdapter = new RecommendLocalPlayAdapter(mContext);
			mRecommendListView.setAdapter(mRecommendLocalPlayAdapter);
			// This replaces any free-tour listener, so only the mode set last handles row clicks.
			mRecommendListView.setOnItemClickListener(mOnLocalPlayItemClickListener);
			mRecommendLocalPlayAdapter.setData(productList);
			mRecommendMore.setText(getResources().getString(R.string.morelocalplay));

			// An empty country name leaves just the hot local play text as the title.
			if (!TextUtils.isEmpty(countryName)){
				mRecommendTitle.setText(countryName + getResources().getString(R.string.hotlocalplay));
			}else{
				mRecommendTitle.setText(getResources().getString(R.string.hotlocalplay));
			}
			// Without both a name and a code no link target can be built, so this call attaches no
			// listener to the more link.
			if(TextUtils.isEmpty(countryName) || TextUtils.isEmpty(countryCode)){
				return;
			}
			mRecommendMore.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
						intent.putExtra("deatination_search_type", "1");
						intent.putExtra("deatination_code", countryCode);
						intent.putExtra("destination_name", countryName);

					// JourneyType is picked from the trade types of all shown products by
					// priority: 29 first, then 50, then 56 or 22 (both sent as 56). For types [50,
					// 22, 29] the extra is 29, and for [50, 22] it is 50. With none of these types
					// no JourneyType extra is added.
					ArrayList<String> tradeTypes = new ArrayList<String>();
					for (DestinationProductsData mProData:mLocalPlayProductList){
						tradeTypes.add(mProData.getTrade_type());
					}
					if (tradeTypes.contains("29")){
						intent.putExtra("JourneyType", "29");
					}else if (tradeTypes.contains("50")){
						intent.putExtra("JourneyType", "50");
					}else if (tradeTypes.contains("56") || tradeTypes.contains("22")){
						intent.putExtra("JourneyType", "56");
					}
						mContext.startActivity(intent);
				}
			});
		} else {
            mMRootLinearLayout.setVisibility(GONE);
		}

	}

	private AdapterView.OnItemClickListener mOnLocalPlayItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row position indexes mLocalPlayProductList directly, and null entries are
			// ignored.
			DestinationProductsData mProductsData = mLocalPlayProductList.get(position);
			if (mProductsData != null) {
				// Trade type 1 opens visa detail, with Constants.isNewVisa picking the web
				// version. It passes the item id, the country code, and the location as country.
				if ("1".equals(mProductsData.getTrade_type())) {
					Intent intent = new Intent();
					if(Constants.isNewVisa){
						intent.setClass(mContext, NewestVisaDetailWebActivity.class);
					}else{
						intent.setClass(mContext, NewestVisaDetailActivity.class);
					}
					intent.putExtra("pack_id", mProductsData.getItem_id());
					intent.putExtra("country_code", mProductsData.getCountry_code());
					intent.putExtra("country", mProductsData.getLocation());
					mContext.startActivity(intent);
				} else if("29".equals(mProductsData.getTrade_type())){
					//门票详情
					Intent intent = TicketWebDetailActivity.createIntent(mContext,"",mProductsData.getItem_id());
					// Type 29 goes to the ticket page built by
					// TicketWebDetailActivity.createIntent from an empty first string and the item
					// id.
					mContext.startActivity(intent);
				} else {
					// Every other type opens the generic commodity detail screen, passing the
					// trade type as traveler_status.
					Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
					intent.putExtra("traveler_status", mProductsData.getTrade_type());
					intent.putExtra("item_id", mProductsData.getItem_id());
					mContext.startActivity(intent);

					// After launching, an event is sent with a label chosen by type: 50 as
					// daytrip, 56 and 22 as airtrans. Types with no case send nothing.
					switch (String.valueOf(mProductsData.getTrade_type())) {//类型(50-一日游,56-接送机、专车,22-接送机、专车,29-门票)
						case "50":
							GoogleGTM_U.sendV3event("termini_home", "termini_home_goods_recommend", "daytrip", 0);
							break;
						case "56":
						case "22":
							GoogleGTM_U.sendV3event("termini_home", "termini_home_goods_recommend", "airtrans", 0);
							break;
						case "29":
							GoogleGTM_U.sendV3event("termini_home", "termini_home_goods_recommend", "ticket", 0);
							break;
					}
				}
			}
		}
	};

	private AdapterView.OnItemClickListener mOnFreeTourLineItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Only entries with a non-empty product id open a screen or send the DIY_tour event.
			SingleCommand mSingleCommand = mFreeTourLineProductList.get(position);
			if (mSingleCommand != null && !TextUtils.isEmpty(mSingleCommand.getProductId())) {
                // Constants.isNewHolidayGoodsDetail chooses the native holiday detail screen,
                // created with true as its third argument. Otherwise the web detail page opens and
                // gets productId as an extra.
                if (Constants.isNewHolidayGoodsDetail) {
                    mContext.startActivity(HolidayGoodsDetailsActivity.createIntent(mContext, mSingleCommand.getProductId(),true));
                } else {
                    Intent intent = new Intent(mContext, DuJiaZiYouDetailWebActivity.class);
                    intent.putExtra("productId", mSingleCommand.getProductId());
                    mContext.startActivity(intent);
                }

				GoogleGTM_U.sendV3event("termini_home", "termini_home_goods_recommend", "DIY_tour", 0);
			}

		}
	};

}
