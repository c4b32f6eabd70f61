/*
 * Shows the products recommended for one theme as a list that loads further pages when it is
 * scrolled to its end. createIntent puts the theme id and title into the Intent, and onCreate
 * reads the id, shows a dialog and fetches the first page. Each fetch asks for ten items at the
 * current page. The reply comes back through onResponse, which appends the products to
 * mProductList and refreshes the adapter. The page and canLoadMore fields are the shared state:
 * load-more raises the page, failures lower it, and a short page stops further loading.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.ThemeActivitiesRecommendListAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ThemeActiveRecommendationInfoMorePruductsRequestData;
import com.taldator.net.request.ThemeActiveRecommendationInfoMorePruductsRequestVo;
import com.taldator.net.response.ThemeActiveRecommendationInfoMorePruducts;
import com.taldator.net.response.ThemeActiveRecommendationInfoMorePruductsResponseData;
import com.taldator.net.response.ThemeActiveRecommendationInfoMorePruductsResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivitiesListActivity extends NTActivity implements ResponseListener{
	
	/**
	 * Accumulates every product received so far. Each successful page is appended and the whole
	 * list is handed to the adapter again, so earlier pages stay on screen.
	 */
	private List<ThemeActiveRecommendationInfoMorePruducts> mProductList = new ArrayList<>();
	
	private LoadMoreListView mRecommendProList;
	private ThemeActivitiesRecommendListAdapter mRecommendListAdapter;


	/**
	 * Intent extra keys shared by createIntent and the reads in onCreate and initView. Both sides
	 * must use the same key for the theme id and title to arrive.
	 */
	private static String THEMEID = "themeID";
	private static String THEMETITLE = "themeTitle";

	/**
	 * One-based page number, sent as the request's start value rather than as an item offset.
	 * Load-more raises it, and network or error failures lower it, but never below 1.
	 */
	private int page = 1;
	/**
	 * Turns false once a page returns fewer than 10 products and is never set back, so later
	 * load-more events request nothing.
	 */
	private boolean canLoadMore = true;
	
	private String mThemeID;



	public static Intent createIntent(Context context, String themeID, String title){
		Intent intent = new Intent(context, ThemeActivitiesListActivity.class);
		intent.putExtra(THEMEID, themeID);
		intent.putExtra(THEMETITLE, title);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_activities_list);
		initView();
		// The theme id is read after initView but before getData, which sends it as the themeid
		// parameter. A missing extra leaves it null.
		mThemeID = getIntent().getStringExtra(THEMEID);
		showDialog();
		getData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("home_chief_theme_activities_list");
	}

	private void initView(){

		View viewBack = findViewById(R.id.top_title_back_left_imageButton);
		viewBack.setVisibility(View.VISIBLE);
		viewBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		TextView top_title_center_textView = (TextView) findViewById(R.id.top_title_center_textView);
		String title = getIntent().getStringExtra(THEMETITLE);
		// A missing or empty title extra becomes an empty string before it is shown in the header.
		if (TextUtils.isEmpty(title)){
			title = "";
		}
		top_title_center_textView.setText(title);

		mRecommendProList = (LoadMoreListView)this.findViewById(R.id.recommend_pro_list);
		mRecommendProList.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					if (canLoadMore){
						// The page number is advanced before the request is sent. A load that
						// fails steps the page back again.
						page++;
						getData();
					}
				}
			});
		mRecommendListAdapter = new ThemeActivitiesRecommendListAdapter(mContext);
		mRecommendProList.setAdapter(mRecommendListAdapter);
	}

	private void getData(){
		// Without a network no request is sent. The toast is shown, the page increment from
		// onLoadMore is undone, and the list's loading state is ended so another load can be
		// triggered.
		if (!NetWorkInfo_U.isNetworkAvailable(ThemeActivitiesListActivity.this)){
			Toast_U.showToast(this, R.string.net_work_error_str);
			if (page > 1){
				page--;
			}
			mRecommendProList.onLoadMoreComplete();
		}else {
			ThemeActiveRecommendationInfoMorePruductsRequestVo recommendationInfoMorePruductsRequestVo = new ThemeActiveRecommendationInfoMorePruductsRequestVo();
			ThemeActiveRecommendationInfoMorePruductsRequestData themeActiveRecommendationInfoMorePruductsRequestData = new ThemeActiveRecommendationInfoMorePruductsRequestData();
			themeActiveRecommendationInfoMorePruductsRequestData.setThemeid(mThemeID);
			// This page size of 10 matches the threshold in onResponse, where a page shorter than
			// this is taken as the last one.
			themeActiveRecommendationInfoMorePruductsRequestData.setCount("10");
			themeActiveRecommendationInfoMorePruductsRequestData.setStart(String.valueOf(page));
			recommendationInfoMorePruductsRequestVo.setData(themeActiveRecommendationInfoMorePruductsRequestData);
			String url = URL_U.assemURLPlusStringAppKey(mContext, recommendationInfoMorePruductsRequestVo, Constants.GET_THEME_ACTIVE_RECOMMENDATION_INFO_MORE_PRODUCTS);
			// The activity is handed over as the ResponseListener, so results come back through
			// onResponse or onErrorResponse.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this,
					ThemeActiveRecommendationInfoMorePruductsResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Only replies of this response type are handled, and the dialog is dismissed for each of
		// them.
		if (responseVo instanceof ThemeActiveRecommendationInfoMorePruductsResponseVo){
			dismissDialog();
			ThemeActiveRecommendationInfoMorePruductsResponseData themeActiveRecommendationInfoMorePruductsResponseData = ((ThemeActiveRecommendationInfoMorePruductsResponseVo) responseVo).getData();
			if (null != themeActiveRecommendationInfoMorePruductsResponseData){
				List<ThemeActiveRecommendationInfoMorePruducts> productList = themeActiveRecommendationInfoMorePruductsResponseData.getProductList();
				if (null != productList){
					// Example: page 1 brings 10 items, so loading is just completed and another
					// page may follow. Page 2 brings 4, so canLoadMore turns false, the footer
					// progress bar is hidden and the no-more-data text is shown, leaving 14 items
					// listed.
					if (productList.size() < 10){
						canLoadMore = false;
						ProgressBar prograssbar = (ProgressBar) mRecommendProList.findViewById(R.id.load_more_pb);
						TextView no_load_more = (TextView) findViewById(R.id.load_more_tv);
						prograssbar.setVisibility(View.GONE);
						no_load_more.setText(R.string.notMoreData2);
					}else {
						mRecommendProList.onLoadMoreComplete();
					}
					mProductList.addAll(productList);
					mRecommendListAdapter.setData(mProductList);
				}
			}else {
				// A reply without a data object still ends the loading state, but it adds nothing
				// and leaves page as it is.
				mRecommendProList.onLoadMoreComplete();
			}

		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Errors close the dialog, step the page back and end the current load.
		dismissDialog();
		if (page > 1){
			page--;
		}
		mRecommendProList.onLoadMoreComplete();
	}

	@Override
	public String getStatPageName() {
		return null;
	}
}
