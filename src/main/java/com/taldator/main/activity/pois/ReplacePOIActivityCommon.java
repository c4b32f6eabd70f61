/*
 * Replacement-place list that fetches nearby spots of one category, page by page, from
 * /spot/spots/thin/location/category. Pull-up refreshes append the next page. The first load, a
 * saved filter dialog and the filter confirm button all reload from the start. Each request adds
 * the saved filter and sort settings that apply to the current category, and excludes the current
 * spot.
 */
package com.taldator.main.activity.pois;

import android.view.View;
import android.widget.ListView;

import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.sp.SPUtilsPoiFilter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.up.freetrip.domain.metadata.City;

/**
 * 更换Poi Activity父类
 */
public class ReplacePOIActivityCommon extends ReplacePOIActivity {

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Setting isFromRefresh before sendRequest makes it keep mSpotList and continue from the
		// adapter's count.
		isFromRefresh = true;
		sendRequest();
	}

	@Override
	protected void dismissAndSaveDataAndSendRequest() {
		super.dismissAndSaveDataAndSendRequest();
		// Cleared so the request restarts from zero with the new filters instead of appending.
		isFromRefresh = false;
		sendRequest();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId()== R.id.poiFilterSure){
			sendRequest();
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		mLoadingView.show();
		// mType is taken from the spot's category only when both exist; otherwise it keeps its
		// previous value.
		if (mSpot != null && mSpot.getCategory() != null) {
			mType = mSpot.getCategory().getType();
			setDataSpot(mSpot);
			mPOIsAdapter.setPoi(mSpot);
		}
		sendRequest();
	}

	private void sendRequest(){
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET,
				this, "/spot/spots/thin/location/category",
				FreeTripApp.getInstance(), Integer.valueOf(mType));
		// Computes the next page offset. For example, with 8 rows in the adapter and isExcludeSelf
		// set, start becomes 9.
		int start = 0;
		if (mPOIsAdapter != null) {
			start = mPOIsAdapter.getCount();
			if (isExcludeSelf) {
				start++;
			}
		}
		// A fresh load discards both the offset and the old rows, so results restart at 0.
		if (!isFromRefresh) {
			mSpotList.clear();
			start = 0;
			if (mLoadingView != null) {
				mLoadingView.show();
			}
		}
		// Category 2001 sends price, star and score filters, 2003 sends only price filters, and
		// other categories send neither. The saved indexes are looked up in mFilterPriceIndex and
		// mFilterPoint.
		if (mType == 2001) {
			int maxIndex = SPUtilsPoiFilter.getInstence().getFilterPriceMaxIndex(mContext);
			if (maxIndex == -1) {
				// 设置不限价格
				task.addParam("maxPrice", -1);
			} else {
				task.addParam("maxPrice", mFilterPriceIndex[maxIndex]);
			}
			int minIndex = SPUtilsPoiFilter.getInstence().getFilterPriceMinIndex(mContext);
			task.addParam("minPrice", mFilterPriceIndex[minIndex]); // 最低价格
			task.addParam("jsonStars", JsonUtils.bean2json(SPUtilsPoiFilter.getInstence().getFilterStar(mContext)));
			int scoreIndex = SPUtilsPoiFilter.getInstence().getFilterPointIndex(mContext);
			task.addParam("point", mFilterPoint[scoreIndex]);

		} else if (mType == 2003) {

			int maxIndex = SPUtilsPoiFilter.getInstence().getFilterPriceMaxIndex(mContext);
			if (maxIndex == -1) {
				task.addParam("maxPrice", -1);
			} else {
				task.addParam("maxPrice", mFilterPriceIndex[maxIndex]);
			}
			int minIndex = SPUtilsPoiFilter.getInstence().getFilterPriceMinIndex(mContext);
			task.addParam("minPrice", mFilterPriceIndex[minIndex]);
		}

		if (mDistanceIndex == -1) {// 设置不限距离
			task.addParam("radius", -1);
		} else {
			task.addParam("radius", mFilterDistance[mDistanceIndex]);
		}
		// Each category keeps its own saved sort type: 2001 and 2003 each have a separate one, and
		// all other categories share one.
		if (mType == 2001) {
			mCurrentSortType = SPUtilsPoiFilter.getInstence().getSortTypeHotel(mContext);
		} else if (mType == 2003) {
			mCurrentSortType = SPUtilsPoiFilter.getInstence().getSortTypeFood(mContext);
		} else {
			mCurrentSortType = SPUtilsPoiFilter.getInstence().getSortType(mContext);
		}
		if (mSpot != null) {
			City city = mSpot.getCity();
			if (city != null) {
				task.addParam("cityId", city.getCityId());
			}
			task.addParam("excludeSpotId", mSpot.getPoiId());
		}
		if (mSpot != null) {
			task.addParam("longitude", mLongitude);
			task.addParam("latitude", mLatitude);
			task.addParam("coordinateSystem", mCoordinate);
		}
		// When mCity is set, cityId is added again, after any value taken from the spot.
		if(mCity != null){
			task.addParam("cityId", mCity.getCityId());
		}

		task.addParam("sortType", mCurrentSortType);
		task.addParam("start", start);
		// Asks for 8 spots per request.
		task.addParam("count", 8);
		task.addParam("categoryType", mType);
		task.execute();
	}
}
