/*
 * Shows a pull-to-refresh list of discounts for a spot, which can be tickets, airport pickups or
 * day tours, chosen by the in-type extra. onCreate reads the poi id, the nested id list and the
 * type, builds the views, then starts the matching request; onRefresh repeats that request with
 * the adapter's count as the start index. Each success callback ends the loading and refresh
 * state, wraps the items in DiscountWrapper, stores them in mTicketsList and gives them to the
 * adapter; failure callbacks only end the loading state. Item clicks map the list position back to
 * mTicketsList and go through static helpers that open BookingTicketActivity with the item's link.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.adapter.ScenicSpotTicketAdpater;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.DiscountWrapper;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.StatisticUtils;
import com.taldator.main.util.loader.RecommendDayTourLoader;
import com.taldator.main.util.loader.TicketListLoaderUtils;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.up.freetrip.domain.item.DayTour;
import com.up.freetrip.domain.item.PickupService;
import com.up.freetrip.domain.item.Ticket;
import com.up.freetrip.domain.statistics.Statistics;

import java.util.List;
import java.util.Map;

public class ScenicSpotDiscountActivity extends NTActivity implements View.OnClickListener,
                                                                      TicketListLoaderUtils.OnTicketListListener,
                                                                      AdapterView.OnItemClickListener,
                                                                      PullToRefreshBase.OnRefreshListener<ListView>,
                                                                      OnTaskFinishListener,RecommendDayTourLoader.OnRequestDayTourListener {
	/**
	 * Intent extra keys. The in-type extra is read with getIntExtra and defaults to the ticket
	 * type when it is absent.
	 */
	public static final String KEY_IN_TYPE       = "key_inType";
	public static final String KEY_SPOTID_LIST   = "key_pois_list"; // 景点id列表

	/**
	 * Compared against the int field mKeyInTye, so these Integer constants unbox and the
	 * comparison is by value.
	 */
	public static final Integer KEY_IN_TYPE_AIR = 1;
	public static final Integer KEY_IN_TYPE_TICKET = 2;
	public static final Integer KEY_IN_TYPE_DAY_TOUR = 3; //周边 一日游

	/**
	 * Passed as the task flag when requesting pickups, and checked in onHttpRequestSuccess to
	 * recognise that response.
	 */
	public static final Integer FLAG_AIR_STATION = 536;

	/**
	 * Statistics page name returned by getStatPageName; because it is static, the value set in
	 * onCreate is shared by every instance.
	 */
	private static String  SATA_NAME = "相关折扣";
	public static final String KEY_SPOT_POIID    = "key_poiId";
	private AnimationLoadingView  mAnimLoading;
	private   PullToRefreshListView 	mListView;
	private ScenicSpotTicketAdpater  mTicketAdpater;
	/**
	 * Stays -1 when the extra is missing, and is sent as it is to the ticket and pickup requests.
	 */
	private long mPoiId = -1;

	/**
	 * Only used for day tours; when it is null, sendRequestDayTour ends the loading state without
	 * sending a request.
	 */
	private List<List<Long>> mDayPoisId;


	/**
	 * Holds the same data last given to the adapter, so tap positions can be resolved; each
	 * success replaces it.
	 */
	private List<DiscountWrapper> mTicketsList;

	/**
	 * Any value other than the three in-type constants starts no request and leaves the loading
	 * view showing.
	 */
	private int mKeyInTye;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scenic_spot_discount);

		Intent intent = getIntent();
		if (intent != null) {
			mPoiId = intent.getLongExtra(KEY_SPOT_POIID, -1);
			// At runtime only the List type is checked here; the nested Long element types are
			// assumed.
			mDayPoisId = (List<List<Long>>) intent.getSerializableExtra(KEY_SPOTID_LIST);
			mKeyInTye = intent.getIntExtra(KEY_IN_TYPE, KEY_IN_TYPE_TICKET);
		}
		// Must run before the requests, because the callbacks and the early return in
		// sendRequestDayTour use mAnimLoading and mListView.
		findViews();
		if (mKeyInTye == KEY_IN_TYPE_TICKET) {
			sendRequest(0);
			SATA_NAME = getString(R.string.ticket_discount);
		} else if (mKeyInTye == KEY_IN_TYPE_AIR) {
			sendRequestForAirStation(0);
			SATA_NAME = getString(R.string.jiesongji_discount);
		} else if (mKeyInTye == KEY_IN_TYPE_DAY_TOUR) {
			sendRequestDayTour(0);
			SATA_NAME = getString(R.string.riyou_discount);
		}
	}

	private void findViews() {

		findViewById(R.id.backHeadActivity).setOnClickListener(this);
		TextView mTitleText = (TextView) findViewById(R.id.headTitle);
		mTitleText.setVisibility(View.VISIBLE);
		mTitleText.setText(getResources().getString(R.string.poi_ticket_discount));
		View mHeadBottom = findViewById(R.id.headBottomDivider);
		mHeadBottom.setVisibility(View.VISIBLE);

		mAnimLoading =  (AnimationLoadingView) findViewById(R.id.scenicSpotsDiscountLoading);
		// Stays visible until the first success or failure callback dismisses it.
		mAnimLoading.show();

		mListView = (PullToRefreshListView) findViewById(R.id.scenicSpotsDiscountListView);
		mTicketAdpater = new ScenicSpotTicketAdpater(mContext);
		mListView.setAdapter(mTicketAdpater);
		mListView.setOnItemClickListener(this);
		mListView.setOnRefreshListener(this);
	}

	private void sendRequest(int index) {
		TicketListLoaderUtils ticketListLoaderUtils = new TicketListLoaderUtils(mContext, this);
		// Requests a page of 8 tickets starting at index; the results come back through
		// onTicketListSuccess or onTicketListFailed.
		ticketListLoaderUtils.sendRequestTicketList(mPoiId, index, 8);
	}

	private void sendRequestForAirStation(int index) {
		// GET request whose result arrives in onHttpRequestSuccess or onHttpRequestFailed, tagged
		// with FLAG_AIR_STATION.
		HttpDataTask httpDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET,
				"/pickup/pickups/spot", mContext, FLAG_AIR_STATION);
		httpDataTask.setOnTaskFinishListener(this);

		httpDataTask.addParam("spotId", mPoiId);
		httpDataTask.addParam("start", index);
		httpDataTask.addParam("count", 8);
		httpDataTask.execute();
	}

	private void sendRequestDayTour(int index) {
		// Without an id list there is nothing to load, so the spinner and the pull state are
		// cleared here instead of by a callback.
		if (mDayPoisId == null) {
			mAnimLoading.dismiss();
			mListView.onRefreshComplete();
			return ;
		}
		RecommendDayTourLoader loader = new RecommendDayTourLoader(mContext,this);
		loader.sendRequestDayTour(mDayPoisId, index,-1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.backHeadActivity:
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	public String getStatPageName() {
		return SATA_NAME;
	}

	@Override
	public void onTicketListSuccess(List<Ticket> tickets) {
		mAnimLoading.dismiss();
		mListView.onRefreshComplete();

		if (tickets != null) {
			mTicketsList = DiscountWrapper.coverTicket2Wrapper(tickets);
			mTicketAdpater.setTicketData(mTicketsList);
		}
	}

	@Override
	public void onTicketListFailed() {
		mAnimLoading.dismiss();
		mListView.onRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The pull-to-refresh list can add header views, so the header count is subtracted to get
		// a data index; for example, with 1 header, position 1 becomes index 0.
		position -= mListView.getRefreshableView().getHeaderViewsCount();
		if (mTicketsList != null && mTicketsList.size() > position) {

			DiscountWrapper discount = mTicketsList.get(position);

			// The wrapper's type decides which payload getter is valid and which helper opens the
			// booking page.
			if (discount.getType() == DiscountWrapper.type_ticket) {
				Ticket ticket = discount.getTicket();
				onTicketItemClick(mContext, ticket);
			} else if (discount.getType() == DiscountWrapper.type_transfer) {
				PickupService pickupService = discount.getTransfer();
				onTransferItemClick(mContext, pickupService);
			} else if (discount.getType() == DiscountWrapper.type_day_tour) {
				DayTour dayTour = discount.getDayTour();
				onDayTourItemClick(mContext, dayTour);
			}

		}


	}

	/**
	 * Each static helper does nothing when the link is empty; otherwise it sends a view statistic
	 * and opens BookingTicketActivity with the url and the item.
	 */
	public static void onTicketItemClick(Context context, Ticket ticket) {
		String url = ticket.getLink();
		if (!TextUtils.isEmpty(url)) {
			StatisticUtils.getInstance().sendReport(Statistics.FN_VIEW_TICKET, FreeTripApp.getInstance());
			Intent intent = new Intent();
			intent.setClass(context, BookingTicketActivity.class);
			intent.putExtra("key_url", url);
			intent.putExtra("key_ticket", ticket);
			intent.putExtra("bookingType", "正在跳转到  ticket");
			context.startActivity(intent);
		}
	}

	public static void onTransferItemClick(Context context, PickupService pickupService) {
		String url = pickupService.getLink();

		if (!TextUtils.isEmpty(url)) {
			StatisticUtils.getInstance().sendReport(Statistics.FN_VIEW_PICKUP, FreeTripApp.getInstance());
			Intent intent = new Intent();
			intent.setClass(context, BookingTicketActivity.class);
			intent.putExtra("key_url", url);
			intent.putExtra("key_transfer", pickupService);
			intent.putExtra("bookingType", "正在跳转到  transfer");
			context.startActivity(intent);
		}
	}

	public static void onDayTourItemClick(Context context, DayTour dayTour) {
		String url = dayTour.getLink();

		if (!TextUtils.isEmpty(url)) {
			StatisticUtils.getInstance().sendReport(Statistics.FN_VIEW_DAYTOUR, FreeTripApp.getInstance());
			Intent intent = new Intent();
			intent.setClass(context, BookingTicketActivity.class);
			intent.putExtra("key_url", url);
			intent.putExtra("key_dayTour", dayTour);
			intent.putExtra("bookingType", "正在跳转到  transfer");
			context.startActivity(intent);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The current adapter count becomes the start index; for example, with 8 items shown, the
		// next request starts at 8.
		if (mKeyInTye == KEY_IN_TYPE_TICKET) {
			sendRequest(mTicketAdpater.getCount());
		} else if (mKeyInTye == KEY_IN_TYPE_AIR) {
			sendRequestForAirStation(mTicketAdpater.getCount());
		} else if (mKeyInTye == KEY_IN_TYPE_DAY_TOUR) {
			sendRequestDayTour(mTicketAdpater.getCount());
		}
	}


	@Override
	public void onHttpRequestSuccess(int what, int path, Object object, Object flag) {
		mAnimLoading.dismiss();
		mListView.onRefreshComplete();

		// The flag is unboxed to compare it with the pickup flag; responses with any other flag
		// only end the loading state.
		if (FLAG_AIR_STATION == (Integer) flag) {
			String jsonSrc = object.toString();
			if (TextUtils.isEmpty(jsonSrc)) {
				return;
			}
			// The body is a JSON array that is parsed into PickupService[] and then turned into a
			// list.
			PickupService[] pickupServices = (PickupService[]) JsonUtils.json2bean(jsonSrc, PickupService[].class);
			List<PickupService> transfers = JsonUtils.arr2List(pickupServices);

			mTicketsList = DiscountWrapper.coverTransfer2Wrapper(transfers);
			mTicketAdpater.setTicketData(mTicketsList);
		}
	}

	@Override
	public void onHttpRequestFailed(int what, int path, Object object, Object flag) {
		mAnimLoading.dismiss();
		mListView.onRefreshComplete();
	}

	@Override
	public void onDayTourStart() {

	}

	@Override
	public void onDayTourSuccess(Map<Integer, List<DayTour>> map) {
		mAnimLoading.dismiss();
		mListView.onRefreshComplete();
		if (map != null && map.size() > 0) {
			// Only the entry under key 0 is shown, which autoboxes to Integer 0; if there is no
			// such key, null is passed to the converter.
			List<DayTour> dayTours = map.get(0);
			mTicketsList = DiscountWrapper.coverDayTour2Wrapper(dayTours);
			mTicketAdpater.setTicketData(mTicketsList);
		}
	}

	@Override
	public void onDayTourFailed() {
		mAnimLoading.dismiss();
		mListView.onRefreshComplete();
	}
}
