/*
 * Fills one journey-detail item view for a scheduled place and its meal recommendations: the name,
 * category dot, city or quick-booking button, an image pager with page dots, matching themes, and
 * lunch and dinner restaurant rows. The constructor finds the views once, and each
 * setScenicSpotData call rebinds them by storing its arguments in fields and then running four
 * steps in a fixed order. Images come from the ResourceUtils cache keyed by place id, or from an
 * HTTP request tagged with that id. Restaurant lists come from RestaurantLoader callbacks. Both
 * kinds of asynchronous result are checked against the current place id or list positions before
 * they are applied, because the same instance may have been rebound to another item by then.
 */
package com.taldator.main.adapter.journeydetails;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.adapter.ImageTextPagerAdapter;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.SpotWrapper;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.RecommendRestaurantUtils;
import com.taldator.main.util.ResourceUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.listener.RecommendRestaurantClickListener;
import com.taldator.main.util.listener.SpotOnClickListener;
import com.taldator.main.util.loader.RestaurantLoader;
import com.taldator.main.util.theme.ThemeManager;
import com.taldator.net.request.JourneyDetailGetProductByPoiResponseData;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.res.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is kept per item view and acts as the listener for its own HTTP task, view clicks,
 * pager page changes, the restaurant loader and pager taps, so every callback lands back in this
 * object's fields.
 */
public class ImageTextScenicSpotUtils implements OnTaskFinishListener,
		View.OnClickListener, ViewPager.OnPageChangeListener, RestaurantLoader.OnFinishRestaurantListener ,ImageTextPagerAdapter.OnClickViewPagerListener{
	private View mView;
	private Context mContext;
	/**
	 * Used to match restaurant results to this item and passed to every SpotOnClickListener call.
	 */
	private int groupPosition, childPosition; // 当前处于父容器的第几个容器，相当于第几天
	private int mRealType;
	/**
	 * Intersected with the place's own themes in spotThemeShow when mRealType is 1001 or 1002.
	 */
	private List<Theme> mThemes; // 用户喜欢的主题
	private ScheduledSpot mPreScheduleSpot, mScheduledSpot; // 前一个与当前的行程地点

	private Spot mSpot;
	/**
	 * Handed to the restaurant adapters and the loader together with mSpot.
	 */
	private Spot mSpotNext; // 下一个行程地点

	/**
	 * When true, the play layout is made INVISIBLE, which keeps its space, rather than GONE.
	 */
	private boolean mIsLastChild;

	private ImageView mSpotIcon;
	private TextView mSpotName; // 名称
	private ViewPager mSpotDetailsViewPager; // viewpager
	/**
	 * Holds one dot per image URL; it is rebuilt by updateDot and indexed by setImageBackground.
	 */
	private ImageView[] mDots; // 点
	private ViewGroup mGroup; // 群组
	private ImageTextPagerAdapter mImageTextPagerAdapter; // 适配器

	private View mWishRecommend;
	private ImageView mSpotTrafficIcon;
	// 图片与文字
	private ImageView mSpotWishImageOne, mSpotWishImageTwo, mSpotWishImageThree;
	private TextView mSpotWishTextOne, mSpotWishTextTwo, mSpotWishTextThree;

	private TextView mSpotIntroduce, mSpotCityName;
	private View mSpotCityNameLinear, mImageTextPlayLayout,mQuickBooking;
	private CachedImageLoader.DisplayOption mDisplayOption;

	protected TextView time;

	/**
	 * Id of the place whose images are shown or requested, starting at 0. It lets a rebind to the
	 * same place skip the lookup and lets onHttpRequestSuccess drop responses for a place no
	 * longer bound.
	 */
	private long mPoiId;
	private View mImageTextLunchDinnerLinear, mRecommendFoodLinearLunch, mRecommendFoodCityLinearLunch,
			mRecommendFoodBGImageLunch, mRecommendFoodLinearDinner,
			mRecommendFoodCityLinearDinner, mRecommendFoodBGImageDinner;

	private RecommendRestaurantAdapter mRestaurantAdapterLunch, mRestaurantAdapterDinner;

	private TextView mRecommendFoodTitleLunch, mRecommendFoodCityLunch, mRecommendFoodTitleDinner, mRecommendFoodCityDinner;

	private LinearLayoutManager mLinearLayoutManagerLunch, mLinearLayoutManagerDinner;

	//资源图片List
	private List<String> mImageUrls;
	protected SpotOnClickListener mListener;
	protected RecommendRestaurantClickListener mRRListener;
	/**
	 * Searched by isPoiIn to decide whether the quick-booking button replaces the city row.
	 */
	private JourneyDetailGetProductByPoiResponseData mProducts;

	/**
	 * initViews runs here, so all view fields exist before setScenicSpotData is first called.
	 */
	public ImageTextScenicSpotUtils(View view, final Context context) {
		this.mView = view;
		this.mContext = context;

		// 网络图片加载时与加载失败时的占位图
		mDisplayOption = new CachedImageLoader.DisplayOption();
		// The same drawable is shown while a theme image loads and when it fails.
		mDisplayOption.onLoadResId = R.drawable.loading;
		mDisplayOption.failedLoadResId = R.drawable.loading;
		initViews();
	}

	/**
	 * 加载布局
	 */
	public void initViews() {
		mSpotIcon = (ImageView) mView.findViewById(R.id.imageTextSpotIcon);
		// 名称
		mSpotName = (TextView) mView.findViewById(R.id.imageTextSpotName);
		// ViewPage 显示图
		mSpotDetailsViewPager = (ViewPager) mView
				.findViewById(R.id.imageTextSpotViewPager);
		// The adapter gets this object as its OnClickViewPagerListener, so a tap on a page reaches
		// onClickViewPager.
		mImageTextPagerAdapter = new ImageTextPagerAdapter(mContext, this);
		mSpotDetailsViewPager.setAdapter(mImageTextPagerAdapter);

		mGroup = (ViewGroup) mView.findViewById(R.id.imageTextViewPagerDot);

		// Page changes reach onPageSelected, which moves the dot highlight.
		mSpotDetailsViewPager.addOnPageChangeListener(this);

		mWishRecommend = mView.findViewById(R.id.wishRecommend);
		// Stays hidden until spotThemeShow finds no shared theme for realType 1001 or 1002.
		mWishRecommend.setVisibility(View.GONE);

		// 图与文
		mSpotWishImageOne = (ImageView) mView
				.findViewById(R.id.imageTextSpotWishImageOne);
		mSpotWishTextOne = (TextView) mView
				.findViewById(R.id.imageTextSpotWishTextOne);

		mSpotWishImageTwo = (ImageView) mView
				.findViewById(R.id.imageTextSpotWishImageTwo);
		mSpotWishTextTwo = (TextView) mView
				.findViewById(R.id.imageTextSpotWishTextTwo);

		mSpotWishImageThree = (ImageView) mView
				.findViewById(R.id.imageTextSpotWishImageThree);
		mSpotWishTextThree = (TextView) mView
				.findViewById(R.id.imageTextSpotWishTextThree);

		// 介绍
		mSpotIntroduce = (TextView) mView.findViewById(R.id.imageTextSoptIntroduce);
		// Taps on the introduction and the city row go to onClick, which switches on the view id.
		mSpotIntroduce.setOnClickListener(this);

		mSpotCityNameLinear = mView.findViewById(R.id.playPOICityNameLinear);
		mSpotCityNameLinear.setOnClickListener(this);

		mSpotCityName = (TextView) mView.findViewById(R.id.playPOICityName);
		mImageTextPlayLayout = mView.findViewById(R.id.imageTextPlayLayout);

		mQuickBooking = mView.findViewById(R.id.playPOIQuickBooking);

		findViewsDinner();

		time = (TextView) mView.findViewById(R.id.time);
	}

	//餐饮视图
	private void findViewsDinner() {
		mImageTextLunchDinnerLinear = mView.findViewById(R.id.imageTextRecommendFoodLinear);
		mRecommendFoodLinearLunch = mView.findViewById(R.id.recommendFoodLinearLunch);
		mRecommendFoodTitleLunch = (TextView) mView.findViewById(R.id.recommendFoodTitleLunch);
		mRecommendFoodCityLunch = (TextView) mView.findViewById(R.id.recommendFoodCityLunch);
		mRecommendFoodCityLinearLunch = mView.findViewById(R.id.recommendFoodCityLinearLunch);
		mRecommendFoodCityLinearLunch.setOnClickListener(this);
		mView.findViewById(R.id.recommendFoodLineLunch);

		mRecommendFoodBGImageLunch = mView.findViewById(R.id.recommendFoodBGImageLunch);
		RecyclerView mRestaurantListView = (RecyclerView) mView.findViewById(R.id.recommendFoodLunch);
		// Lunch and dinner each get their own horizontal manager, so each list can be scrolled
		// back to the start on its own.
		mLinearLayoutManagerLunch = new LinearLayoutManager(mContext);
		mLinearLayoutManagerLunch.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRestaurantListView.setLayoutManager(mLinearLayoutManagerLunch);
		mRestaurantListView.setHasFixedSize(true);
		mRestaurantAdapterLunch = new RecommendRestaurantAdapter(mContext);
		mRestaurantListView.setAdapter(mRestaurantAdapterLunch);

		mRecommendFoodLinearDinner = mView.findViewById(R.id.recommendFoodLinearDinner);
		mRecommendFoodTitleDinner = (TextView) mView.findViewById(R.id.recommendFoodTitleDinner);
		mRecommendFoodCityDinner = (TextView) mView.findViewById(R.id.recommendFoodCityDinner);
		mRecommendFoodCityLinearDinner = mView.findViewById(R.id.recommendFoodCityLinearDinner);
		mRecommendFoodCityLinearDinner.setOnClickListener(this);
		mView.findViewById(R.id.recommendFoodLineDinner);

		mRecommendFoodBGImageDinner = mView.findViewById(R.id.recommendFoodBGImageDinner);
		RecyclerView mRestaurantListViewDinner = (RecyclerView) mView.findViewById(R.id.imageTextRecommendFoodDinner);
		mLinearLayoutManagerDinner = new LinearLayoutManager(mContext);
		mLinearLayoutManagerDinner.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRestaurantListViewDinner.setLayoutManager(mLinearLayoutManagerDinner);
		mRestaurantListViewDinner.setHasFixedSize(true);
		mRestaurantAdapterDinner = new RecommendRestaurantAdapter(mContext);
		mRestaurantListViewDinner.setAdapter(mRestaurantAdapterDinner);
	}

	/**
	 * Assigns every field first, because the four steps below read them. setShowLayout passes
	 * mSpot and mSpotNext to the restaurant adapters and loader, and spotResourcesViewPager
	 * compares against the stored mPoiId.
	 */
	public void setScenicSpotData(ScheduledSpot preScheduleSpot, ScheduledSpot scheduleSpot, ScheduledSpot nextScheduledSpot, List<Theme> themes, int realType,
								  boolean isLastChild, RecommendRestaurantClickListener RRListener, int groupPosition, int childPosition, SpotOnClickListener listener,
								  JourneyDetailGetProductByPoiResponseData products) {

		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.mRealType = realType;
		this.mThemes = themes;
		this.mIsLastChild = isLastChild;
		this.mListener = listener;
		this.mRRListener = RRListener;
		this.mScheduledSpot = scheduleSpot;
		this.mPreScheduleSpot = preScheduleSpot;
		this.mProducts = products;

		if (mScheduledSpot != null) {
			this.mSpot = mScheduledSpot.getSpot();
		}

		if (nextScheduledSpot != null) {
			this.mSpotNext = nextScheduledSpot.getSpot();
		}

		setShowLayout();
		
		spotNameAndCity();

		spotResourcesViewPager();

		spotThemeShow();
	}

	/**
	 * Sets the play layout visibility and builds the meal rows from the wrappers stored for this
	 * group and child position.
	 */
	private void setShowLayout() {
		if (mIsLastChild) {
			mImageTextPlayLayout.setVisibility(View.INVISIBLE);
		} else {
			mImageTextPlayLayout.setVisibility(View.VISIBLE);
		}

		// 餐饮图片模块显示操作
        //加载推荐美食
		List<SpotWrapper> spotWrappers = RecommendRestaurantUtils.getInstance().getSpotWrapper(groupPosition, childPosition);
		// A null list means nothing is stored for this position, and the whole food block is
		// hidden.
		if (spotWrappers != null) {
			mImageTextLunchDinnerLinear.setVisibility(View.VISIBLE);
			// Both meal rows are hidden first, and only the kinds found in the list are shown
			// again. For example, a list with a single wrapper whose lunchOrDinner is 1 leaves the
			// dinner row hidden.
			mRecommendFoodLinearDinner.setVisibility(View.GONE);
			mRecommendFoodLinearLunch.setVisibility(View.GONE);

			for (SpotWrapper spotWrapper : spotWrappers) {
				if (spotWrapper.getLunchOrDinner() == 1) {
					mRecommendFoodLinearLunch.setVisibility(View.VISIBLE);
					mRecommendFoodTitleLunch.setText(mContext.getString(R.string.choiceness_nooing));
					mRestaurantAdapterLunch.setRecommendRestaurantClickListener(mRRListener);
					List<Spot> spots = spotWrapper.getSpots();
					// Spots already loaded are bound at once. Otherwise the adapter is cleared,
					// the placeholder image is shown and a request is sent, and
					// onHttpRestaurantSuccess fills the row later.
					if (spots != null && spots.size() > 0) {
						setLunchSpotData(spotWrapper, spotWrapper.getCustomerCode());
					} else {
						// Passing null clears the cards left from an earlier bind.
						// setLunchSpotData hides the placeholder, so the next line has to follow
						// it.
						setLunchSpotData(null, 0);
						mRecommendFoodBGImageLunch.setVisibility(View.VISIBLE);
						sendRequestRecommendRestaurant(spotWrapper);
					}
				} else if (spotWrapper.getLunchOrDinner() == 2) {
					mRecommendFoodLinearDinner.setVisibility(View.VISIBLE);
					mRecommendFoodTitleDinner.setText(mContext.getString(R.string.choiceness_dinner));
					mRestaurantAdapterDinner.setRecommendRestaurantClickListener(mRRListener);
					List<Spot> spots = spotWrapper.getSpots();
					if (spots != null && spots.size() > 0) {
						setDinnerSpotData(spotWrapper, spotWrapper.getCustomerCode());
					} else {
						setDinnerSpotData(null, 0);
						mRecommendFoodBGImageDinner.setVisibility(View.VISIBLE);
						sendRequestRecommendRestaurant(spotWrapper);
					}

				}
			}

		} else {
			mImageTextLunchDinnerLinear.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the placeholder, gives the adapter the wrapper with the current and next place and the
	 * positions, then scrolls to the first card so a reused list does not keep an old offset.
	 */
	private void setLunchSpotData(SpotWrapper spotWrapper, int customerCode) {
		mRecommendFoodBGImageLunch.setVisibility(View.GONE);
		mRestaurantAdapterLunch.setRestaurantData(spotWrapper, mSpot, mSpotNext, groupPosition, childPosition, customerCode);
		mLinearLayoutManagerLunch.scrollToPositionWithOffset(0, 0);
	}

	/**
	 * The dinner counterpart of setLunchSpotData, working on the dinner adapter, placeholder and
	 * manager.
	 */
	private void setDinnerSpotData(SpotWrapper spotWrapper, int customerCode) {
		mRecommendFoodBGImageDinner.setVisibility(View.GONE);
		mRestaurantAdapterDinner.setRestaurantData(spotWrapper, mSpot, mSpotNext, groupPosition, childPosition, customerCode);
		mLinearLayoutManagerDinner.scrollToPositionWithOffset(0, 0);
	}

	/**
	 * 名称与城市
	 */
	private void spotNameAndCity() {
		// When mSpot is null, nothing in this method runs and the views keep their previous
		// content.
		if (mSpot != null) {

			String title = SpotUtils.getSpotTitle(mSpot);

			if (!TextUtils.isEmpty(title)) {
				mSpotName.setVisibility(View.VISIBLE);
				mSpotName.setText(title);
			} else {
				// INVISIBLE keeps the row height, so the layout does not shift when a place has no
				// title.
				mSpotName.setVisibility(View.INVISIBLE);
			}

			// With no category, the icon keeps whatever an earlier bind set.
			if (mSpot.getCategory() != null) {
				int mode = mSpot.getCategory().getType();
				setImageTextPOTIconType(mode);
			}

			// All three city rows are hidden first and shown only for a non-empty city name. The
			// same name fills the place row and both food rows.
			mSpotCityNameLinear.setVisibility(View.GONE);
			mRecommendFoodCityLinearLunch.setVisibility(View.GONE);
			mRecommendFoodCityLinearDinner.setVisibility(View.GONE);

			City city = mSpot.getCity();
			if (city != null) {
				String cityName = city.getCityName();
				if (!TextUtils.isEmpty(cityName)) {
					mSpotCityNameLinear.setVisibility(View.VISIBLE);
					mSpotCityName.setText(cityName);
					mRecommendFoodCityLinearLunch.setVisibility(View.VISIBLE);
					mRecommendFoodCityLunch.setText(cityName);
					mRecommendFoodCityLinearDinner.setVisibility(View.VISIBLE);
					mRecommendFoodCityDinner.setText(cityName);
				}
			}

			long poiId = mSpot.getPoiId();


			// Looks for a product tied to this place id in the list passed to setScenicSpotData.
			final JourneyDetailGetProductByPoiResponseData.ItemData itemData = isPoiIn(poiId);

			if (itemData != null){
				// A matching product shows the booking button in place of the city row.
				mQuickBooking.setVisibility(View.VISIBLE);
				mSpotCityNameLinear.setVisibility(View.GONE);
				mQuickBooking.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String productType = itemData.getProductType();
						// Product type "29" opens the web ticket detail with an empty second
						// argument. Any other type opens the commodity detail, with the type and
						// product id as extras.
						if ("29".equals(productType)){
							Intent intent = TicketWebDetailActivity.createIntent(mContext,"",itemData.getProductId());
							mContext.startActivity(intent);
						}else {
							Intent intent_ticket = new Intent(mContext, SingleCommodityDetailsActivity.class);
							intent_ticket.putExtra("traveler_status",productType);
							intent_ticket.putExtra("item_id",itemData.getProductId());
							mContext.startActivity(intent_ticket);
						}
					}
				});
			}else {
				mQuickBooking.setVisibility(View.GONE);
				mSpotCityNameLinear.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Returns the first product whose string id equals the place id written as text; for example,
	 * 123 matches an item whose getPoiId is "123". It returns null when there are no products,
	 * when the id is 0 or less, or when nothing matches.
	 */
	private JourneyDetailGetProductByPoiResponseData.ItemData isPoiIn(long poiId){
		JourneyDetailGetProductByPoiResponseData.ItemData r = null;
		if (mProducts != null&&poiId>0){
			List<JourneyDetailGetProductByPoiResponseData.ItemData> productList = mProducts.getProductList();
			if (productList!=null) {
				for (JourneyDetailGetProductByPoiResponseData.ItemData item : productList) {
					if (item!=null) {
						String poiId1 = item.getPoiId();
						if (TextUtils.equals(poiId+"", poiId1)) {
							r = item;
							break;
						}
					}
				}
			}
		}

		return r;
	}

	/**
	 * Shows the images for mSpot and updates mPoiId. A null spot only empties the pager.
	 */
	private void spotResourcesViewPager() {
		if(mSpot == null){
            mSpotDetailsViewPager.removeAllViews();
        }else {
            long poiId = mSpot.getPoiId();
            // The same place as the last bind reuses mImageUrls without a cache lookup. The early
            // return also skips the overview text, which was already set for this place.
            if(poiId == mPoiId){
                if(mImageUrls != null){
                    // 适配器
                    mImageTextPagerAdapter.setPageAdapter(mImageUrls , mSpot, mPreScheduleSpot);
                    // 点
                    updateDot(mImageUrls);

                    // Jumps to the first page without animation, which matches updateDot
                    // highlighting dot 0.
                    mSpotDetailsViewPager.setCurrentItem(0, false);
                }
                return;
            }

            mPoiId = poiId;

            // Cache keyed by place id; it is filled by onHttpRequestSuccess.
            Resource[] resources = ResourceUtils.getResourcesToMap(mPoiId);

            if (resources != null) {
                getBackgroundRes(resources);

                if (mImageUrls != null) {
                    // 适配器
                    mImageTextPagerAdapter.setPageAdapter(mImageUrls, mSpot, mPreScheduleSpot);

                    // 点
                    updateDot(mImageUrls);
                    mSpotDetailsViewPager.setCurrentItem(0, false);
                }
            } else {
                // Clears the pager and dots left from the previous place while the request is in
                // flight.
                mSpotDetailsViewPager.removeAllViews();
                mGroup.removeAllViews();
                sendRequestResource();
            }

            // 介绍
            if (!TextUtils.isEmpty(mSpot.getOverview())) {
                mSpotIntroduce.setVisibility(View.VISIBLE);
                mSpotIntroduce.setText(mSpot.getOverview());
            } else {
                mSpotIntroduce.setVisibility(View.GONE);
            }
        }
	}

	/**
	 * 如果本地没有缓存到要求的Resource那么就会向服务器发出下载请求，下载完毕后就会回调
	 */
	private void sendRequestResource() {
		// The place id is passed as the task tag and comes back to onHttpRequestSuccess, where it
		// is compared with mPoiId.
		HttpDataTask httpResource = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spot/resource", mContext, Long.valueOf(mPoiId));
		httpResource.setOnTaskFinishListener(this);
		httpResource.addParam("spotId", mPoiId);
		httpResource.execute();
	}

	/**
	 * The loader reports back through onHttpRestaurantSuccess or onHttpRestaurantFailed with the
	 * positions given here, and those positions are then compared with the current ones.
	 */
	private void sendRequestRecommendRestaurant(SpotWrapper spotWrapper) {
		RestaurantLoader loader = new RestaurantLoader(mContext);
		loader.loadRequest(this, mSpot, mSpotNext, spotWrapper, groupPosition, childPosition, mScheduledSpot);
	}

	/**
	 * 显示主题方式
	 */
	private void spotThemeShow() {

		// Every theme slot and the wish hint are reset first, because the view may still show an
		// earlier place.
		mSpotWishTextOne.setVisibility(View.GONE);
		mSpotWishTextTwo.setVisibility(View.GONE);
		mSpotWishTextThree.setVisibility(View.GONE);
		mSpotWishImageOne.setVisibility(View.GONE);
		mSpotWishImageTwo.setVisibility(View.GONE);
		mSpotWishImageThree.setVisibility(View.GONE);

		mWishRecommend.setVisibility(View.GONE);


		List<Theme> themes = new ArrayList<Theme>();

		// For realType 1001 or 1002, the themes shown are those the place shares with mThemes,
		// without repeats, and an empty result shows the wish hint. For 1000, all of the place's
		// themes are shown. Any other value leaves the list empty, so nothing is shown.
		if (mRealType == 1001 || mRealType == 1002) {
			if (mThemes != null) {
				List<Theme> temps = mSpot.getThemes();
				//获取交集
				if (temps != null && temps.size() > 0) {
					for (Theme t : temps) {
						// contains relies on Theme equality, and the check against themes skips a
						// theme the place lists twice.
						if (t != null && mThemes.contains(t) && !themes.contains(t)) {
							themes.add(t);
						}
					}
				}
			}

			if (themes.size() <= 0) {
				mWishRecommend.setVisibility(View.VISIBLE);
			}
		} else if (mRealType == 1000) {
			themes = mSpot.getThemes();
		}

		if (themes != null && themes.size() > 0) {
			// At most three slots exist. With five themes, indices 0, 1 and 2 are shown and the
			// rest are dropped.
			if (themes.size() == 1) {
				mSpotWishTextOne.setVisibility(View.VISIBLE);
				mSpotWishImageOne.setVisibility(View.VISIBLE);

				mSpotWishTextOne.setText(themes.get(0).getThemeName());
				ThemeManager.getInstance().displayThemeFGImage(themes.get(0),
						mSpotWishImageOne, mDisplayOption);
			} else if (themes.size() == 2) {
				mSpotWishTextOne.setVisibility(View.VISIBLE);
				mSpotWishImageOne.setVisibility(View.VISIBLE);

				mSpotWishTextOne.setText(themes.get(0).getThemeName());
				ThemeManager.getInstance().displayThemeFGImage(themes.get(0),
						mSpotWishImageOne, mDisplayOption);

				mSpotWishTextTwo.setVisibility(View.VISIBLE);
				mSpotWishImageTwo.setVisibility(View.VISIBLE);

				mSpotWishTextTwo.setText(themes.get(1).getThemeName());
				ThemeManager.getInstance().displayThemeFGImage(themes.get(1),
						mSpotWishImageTwo, mDisplayOption);
			} else {
				mSpotWishTextOne.setVisibility(View.VISIBLE);
				mSpotWishImageOne.setVisibility(View.VISIBLE);

				mSpotWishTextOne.setText(themes.get(0).getThemeName());
				ThemeManager.getInstance().displayThemeFGImage(themes.get(0),
						mSpotWishImageOne, mDisplayOption);

				mSpotWishTextTwo.setVisibility(View.VISIBLE);
				mSpotWishImageTwo.setVisibility(View.VISIBLE);

				mSpotWishTextTwo.setText(themes.get(1).getThemeName());
				ThemeManager.getInstance().displayThemeFGImage(themes.get(1),
						mSpotWishImageTwo, mDisplayOption);

				mSpotWishTextThree.setVisibility(View.VISIBLE);
				mSpotWishImageThree.setVisibility(View.VISIBLE);

				mSpotWishTextThree.setText(themes.get(2).getThemeName());
				ThemeManager.getInstance().displayThemeFGImage(themes.get(2),
						mSpotWishImageThree, mDisplayOption);

			}
		}

	}

	/**
	 * Picks the colour dot from the category type. Any type not listed gets the same drawable as
	 * 2001.
	 */
	private void setImageTextPOTIconType(int mode) {
		switch (mode) {
        case 2000:
            mSpotIcon.setImageResource(R.drawable.shape_circle_color_25c7b3);
            break;
        case 2001:
            mSpotIcon.setImageResource(R.drawable.shape_circle_color_ff7878);
            break;
        case 2003:
            mSpotIcon.setImageResource(R.drawable.shape_circle_color_f2ac06);
            break;
        case 2006:
            mSpotIcon.setImageResource(R.drawable.shape_circle_color_ba78ff);
            break;
        case 2007:
            mSpotIcon.setImageResource(R.drawable.shape_circle_color_d667cd);
            break;
		default:
			mSpotIcon.setImageResource(R.drawable.shape_circle_color_ff7878);
			break;
		}

	}

	/**
	 * 取出图片资源地址，最多6张
	 */

	private void getBackgroundRes(Resource[] mResource) {
		// The list is renewed before the check below, so a null or empty array leaves it empty
		// rather than keeping the images of the place bound before.
		mImageUrls = new ArrayList<String>();
		// Null entries are skipped, and only resources of type 1001 with a non-empty cover URL not
		// already in the list are added.
		if (mResource == null || mResource.length == 0) {
			return;
		}
		int i = 0;
		for (Resource resource : mResource) {
			if (resource == null) {
				continue;
			}

			if (resource.getType() == 1001) {
				String backgroudSource = SpotUtils.getResCoverUrl(resource);
				if (!TextUtils.isEmpty(backgroudSource) && !mImageUrls.contains(backgroudSource)) {
					mImageUrls.add(backgroudSource);
					// i counts only URLs actually added. After the sixth add, i becomes 6 and the
					// loop stops, so at most six URLs are kept.
					i++;
					if (i > 5) {
						break;
					}
				}
			}
		}

	}


	/**
	 * viewPager 图片对应点
	 * 
	 * @param mImageUrls
	 */
	private void updateDot(List<String> mImageUrls) {
		// Rebuilds one dot per URL; with no URLs, the dot row is simply emptied.
		if (mImageUrls != null && mImageUrls.size() > 0) {
			mGroup.removeAllViews();
			mDots = new ImageView[mImageUrls.size()];
		} else {
			mGroup.removeAllViews();
			return;
		}

		for (int i = 0; i < mDots.length; i++) {
			ImageView imageView = new ImageView(mContext);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					DensityUtils.dip2px(mContext, 6), DensityUtils.dip2px(mContext, 6));
			lp.setMargins(10, 10, 10, 10);
			imageView.setLayoutParams(lp);

			mDots[i] = imageView;
			if (i == 0) {
				// ic_point_normal marks the selected dot here and in setImageBackground, and the
				// first page starts selected.
				mDots[i].setBackgroundResource(R.drawable.ic_point_normal); // 圆点
			} else {
				mDots[i].setBackgroundResource(R.drawable.ic_point_press);
			}

			mGroup.addView(imageView);
		}

	}

	/**
	 * Sends an analytics event whose label is chosen by the category type. A null spot, a null
	 * category or an unlisted type sends nothing.
	 */
	public void googleSendV3event(Spot mSpot1) {
		// 谷歌事件统计------景点------------
		if (mSpot1 != null) {
			Category category = mSpot1.getCategory();
			if (category != null) {
				int mode = category.getType();
				switch (mode) {
				case 2000:
					GoogleGTM_U.sendV3event(
							"journey_journey detail",
							"journey_journey detail_POI_detail",
							"scenic", 0L);
					break;
				case 2001:
					GoogleGTM_U.sendV3event(
							"journey_journey detail",
							"journey_journey detail_POI_detail",
							"hotel", 0L);
					break;
				case 2003:
					GoogleGTM_U.sendV3event(
							"journey_journey detail",
							"journey_journey detail_POI_detail",
							"food", 0L);
					break;
				case 2006:
					GoogleGTM_U.sendV3event(
							"journey_journey detail",
							"journey_journey detail_POI_detail",
							"shopping", 0L);
					break;
				case 2007:
					GoogleGTM_U.sendV3event(
							"journey_journey detail",
							"journey_journey detail_POI_detail",
							"entertainment", 0L);
					break;
				default:
					break;
				}
			}
		}
	}


	@Override
	public void onClick(View v) {

		// Dispatches on the clicked view id to the SpotOnClickListener.
		switch (v.getId()) {
		// 城市
		case R.id.playPOICityNameLinear: // 点击城市
			if (mListener != null) {
				mListener.onClickSpotCity(groupPosition, childPosition, mSpot.getPoiId());
			}
			break;
		/** 点击景点介绍，跳转到景点详情 */
		case R.id.imageTextSoptIntroduce:

			// The event is sent before the null check, and googleSendV3event handles null on its
			// own.
			googleSendV3event(mSpot);
			if (mSpot != null) {
				if (mListener != null) {
					mListener.onClickSpotDetails(groupPosition, childPosition, mSpot, mPreScheduleSpot, mScheduledSpot);
				}
			}
			break;
		case R.id.recommendFoodCityLinearLunch:
		case R.id.recommendFoodCityLinearDinner:
			if (mListener != null) {
				// Both food city rows report childPosition as -1 instead of this item's child
				// position.
				mListener.onClickSpotCity(groupPosition, -1, mSpot.getPoiId());
			}
			break;
		default:

			break;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The modulo keeps the index within the dot array; for example, page 7 with 6 URLs
		// highlights dot 1.
		setImageBackground(position % mImageUrls.size());
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * 改变点的显示
	 */
	private void setImageBackground(int selectItems) {
		// Highlights only the selected index and resets every other dot.
		for (int i = 0; i < mDots.length; i++) {
			if (i == selectItems) {
				mDots[i].setBackgroundResource(R.drawable.ic_point_normal);
			} else {
				mDots[i].setBackgroundResource(R.drawable.ic_point_press);
			}
		}
	}

	@Override
	public void onHttpRequestSuccess(int action, int httpCode, Object response, Object tag) {
		// The response is taken as a JSON string holding an array of Resource.
		String jsonString = (String) response;
		if (!TextUtils.isEmpty(jsonString)) {
			Resource[] tempSpots = (Resource[]) JsonUtils.json2bean(jsonString, Resource[].class);
			// The tag is unboxed and compared with mPoiId, so images for a place this view no
			// longer shows are not applied.
			if((Long)tag == mPoiId){
                getBackgroundRes(tempSpots);

                if (mImageUrls != null) {
                    mImageTextPagerAdapter.setPageAdapter(mImageUrls, mSpot, mPreScheduleSpot);
                    updateDot(mImageUrls);
                    mSpotDetailsViewPager.setCurrentItem(0, false);
                }
            }

			// The parsed resources are cached under the requested id even when they were not
			// shown, so a later bind of that place finds them in spotResourcesViewPager.
			ResourceUtils.setResourceToMap((Long)tag, tempSpots);
		}
	}

	/**
	 * Nothing happens on failure, so the pager and dots stay empty for this place.
	 */
	@Override
	public void onHttpRequestFailed(int action, int httpCode, Object response, Object tag) {
		
	}


	@Override
	public void onHttpRestaurantSuccess(SpotWrapper spotWrapper, int customerCode, int groupPosition, int childPosition) {
		// Results for other positions are ignored, since this view may have been rebound while the
		// loader was running.
		if (groupPosition == this.groupPosition && childPosition == this.childPosition) {
			if (spotWrapper.getLunchOrDinner() == 1) {
				setLunchSpotData(spotWrapper, customerCode);
			} else if (spotWrapper.getLunchOrDinner() == 2) {
				setDinnerSpotData(spotWrapper, customerCode);
			}
		}
	}

	@Override
	public void onHttpRestaurantFailed(int lunchOrDinner, int groupPosition, int childPosition) {
		// A failed load hides only that meal's row. The play layout visibility is then set again
		// by the same rule setShowLayout uses.
		if (groupPosition == this.groupPosition && childPosition == this.childPosition) {
			if (lunchOrDinner == 1) {
				mRecommendFoodLinearLunch.setVisibility(View.GONE);
			} else if (lunchOrDinner == 2) {
				mRecommendFoodLinearDinner.setVisibility(View.GONE);
			}
		}

		if (mIsLastChild) {
			mImageTextPlayLayout.setVisibility(View.INVISIBLE);
		} else {
			mImageTextPlayLayout.setVisibility(View.VISIBLE);
		}

	}


	@Override
	public void onClickViewPager(Spot mSpot1 , ScheduledSpot mPreScheduleSpot1) {
		// Works like a tap on the introduction, but uses the place and previous stop handed back
		// by the pager adapter.
		googleSendV3event(mSpot1);
		if (mListener != null) {
			mListener.onClickSpotDetails(groupPosition, childPosition, mSpot1,mPreScheduleSpot1, mScheduledSpot);
		}
	}
}
