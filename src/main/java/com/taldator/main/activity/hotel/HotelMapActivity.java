/*
 * Shows a list of hotels from the launching Intent both as markers on a map web view and as a
 * sideways-paged row of cards, and keeps the two in step. onCreate reads the list, a shared
 * details bean and a start index, and builds the views only when a list arrived. Swiping cards
 * highlights the matching marker and recentres the map. A marker click scrolls to its card, and a
 * card click opens the hotel details screen with the bean. The field oldIndex tells the scroll
 * listener when the visible card has changed.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;
import com.taldator.main.activity.map.MapAnnotation;
import com.taldator.main.activity.map.MapWebView;
import com.taldator.main.adapter.hotel.HotelMapRecyclerViewAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.object.CalendarData;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.listener.OnRecyclerViewItemClickListener;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.hotel.HotelListData;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.up.freetrip.domain.metadata.Position;

import java.util.List;

public class HotelMapActivity extends BaseActivity implements MapAnnotation.MapAnnotationListener,OnRecyclerViewItemClickListener {
	/**
	 * The title text is read from the application's resources each time an instance is
	 * constructed, not once per class.
	 */
	public final String SATE_NAME =MainApp.getInstance().getString(R.string.hotelmapactivity_map);
	
	private Context mContext;
	
	/**
	 * These are the extras keys: the Serializable hotel list, the HotelDetailsBean carrying stay
	 * dates, and the int index of the card to show first.
	 */
	public static final String KEY_HOTEL_LIST = "keyHotelList";
	public static final String KEY_HOTEL_LIST_BEAN = "keyHotelListBean";
	protected List<HotelListData> mHotelDataList;
	protected HotelDetailsBean mHotelDetailsBean;
	public static final String KEY_HOTEL_LIST_position = "keyHotelListPosition";
	protected int mSelectPosition = 0;
	
	protected FullyLinearLayoutManager mLinearLayoutManager;
	protected HotelMapRecyclerViewAdapter mHotelMapRecyclerViewAdapter;
	protected RecyclerViewPager recyclerView;
	TextView itemMapHotelName;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	mContext = this;
    	setContentView(R.layout.activity_hotel_map);
    	
    	Intent intent_data = getIntent();
    	if(null != intent_data){
			Bundle bundle = intent_data.getExtras();
			if (null != bundle) {
				mHotelDataList = (List<HotelListData>)bundle.getSerializable(KEY_HOTEL_LIST);
				mHotelDetailsBean = (HotelDetailsBean) bundle.getSerializable(KEY_HOTEL_LIST_BEAN);
				mSelectPosition = bundle.getInt(KEY_HOTEL_LIST_position, 0);
			}
		}

    	// With no list, nothing is bound, so the layout stays empty and no listeners are attached.
    	if(mHotelDataList != null) {
			findViews();
		}
	}

	private void findViews(){
		CustomerTitleView titleView = (CustomerTitleView)findViewById(R.id.hotelMapTitle);
		titleView.setMiddleText(SATE_NAME);
		titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			@Override
			public void onClickHeadLeft() {
				onBackPressed();
			}
			@Override
			public void onClickRight() {

			}
		});

		final MapWebView mapWebView = (MapWebView) findViewById(R.id.hotelMapWebView);
		mapWebView.setMapAnnotationListener(this);

		itemMapHotelName = (TextView) findViewById(R.id.itemMapHotelName);

		if(null!=mHotelDataList && mHotelDataList.size()>0) {
			// The map first centres on the first hotel, not the selected one. As in the scroll
			// listener, bad coordinates leave the map uncentred here.
			try{
				HotelListData mHotelListData = mHotelDataList.get(0);
				Position mPosition = new Position();
				mPosition.setLongitude(Double.parseDouble(mHotelListData.getLongitude()));
				mPosition.setLatitude(Double.parseDouble(mHotelListData.getLatitude()));
				mPosition.setAddress(mHotelListData.getCity());
				mPosition.setCoordinateSystem(2000);
				mapWebView.initMap(mPosition, 15);
			}catch (Exception e){

			}
		}

		// For a non-empty list, the start index is clamped into 0..size-1, so 7 with 5 hotels
		// becomes 4 before drawMap and the get() below use it.
		if(mSelectPosition<0) {
			mSelectPosition=0;
		}
		if(mSelectPosition>=mHotelDataList.size()) {
			mSelectPosition=mHotelDataList.size()-1;
		}

		// The whole list and the start index go to the map at zoom 15, the same zoom initMap used.
		mapWebView.drawMap(mHotelDataList,mSelectPosition,15);

		recyclerView = (RecyclerViewPager) findViewById(R.id.hotelMapRecyclerView);
		mLinearLayoutManager = new FullyLinearLayoutManager(mContext);
		mLinearLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(mLinearLayoutManager);

		// Right padding leaves room so the next card peeks in
		int[] wih = DensityUtils.getScreenWidthAndHeight(mContext);
		if (wih != null && wih.length > 0) {
			// wih[0] is taken as the screen width in pixels, so on a 1080 px screen the right
			// padding is 1080/2-20 = 520 px; the fallback is 180 dp.
			int padding = wih[0];
			recyclerView.setPadding(DensityUtils.dip2px(mContext,12),0,padding / 2-20, 0);
		}else{
			recyclerView.setPadding(DensityUtils.dip2px(mContext,12),0,DensityUtils.dip2px(mContext,180), 0);
		}

		mHotelMapRecyclerViewAdapter = new HotelMapRecyclerViewAdapter(mContext);
		recyclerView.setAdapter(mHotelMapRecyclerViewAdapter);

		mHotelMapRecyclerViewAdapter.setHotelList(mHotelDataList);

		// This jumps to the start card without animation and records it in oldIndex, so the
		// listener treats only later cards as changes.
		mLinearLayoutManager.scrollToPositionWithOffset(mSelectPosition, 0);
		oldIndex = mSelectPosition;
		itemMapHotelName.setText(mHotelDataList.get(mSelectPosition).getHotelNameCn());
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// On each scroll state change the first visible card is compared with the last one
				// seen. Only a different index updates the title, moves the marker state from
				// oldIndex to index and recentres the map.
				int index = mLinearLayoutManager.findFirstVisibleItemPosition();
				if (index != oldIndex) {
					HotelListData mHotelListData = mHotelDataList.get(index);
					itemMapHotelName.setText(mHotelListData.getHotelNameCn());
					mapWebView.changeMarkerStatusWay(index,oldIndex);
					// A missing or non-numeric coordinate throws here and the map stays where it
					// is. By then the title and markers are already updated, and oldIndex still
					// advances.
					try{
						Position mPosition = new Position();
						mPosition.setLatitude(Double.valueOf(mHotelListData.getLatitude()));
						mPosition.setLongitude(Double.valueOf(mHotelListData.getLongitude()));
						mapWebView.loadCenterMap(mPosition);
					}catch (Exception e){

					}

					oldIndex = index;
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		mHotelMapRecyclerViewAdapter.setOnRecyclerViewOnItemListener(this);

	}

	/**
	 * Last card index seen by the scroll listener, starting at the clamped mSelectPosition.
	 */
	private int oldIndex = 0;

	@Override
	public void onInfoBoxClick(long spotid) {
	}

	@Override
	public void onMarkerClick(long spotid,final int index) {

		// The scroll is posted to run after the current event, while the hotel name changes at
		// once. oldIndex and the marker states are left unchanged here.
		recyclerView.post(new Runnable() {
			@Override
			public void run() {
				mLinearLayoutManager.scrollToPositionWithOffset(index, 0);
			}
		});

		HotelListData mHotelListData = mHotelDataList.get(index);
		itemMapHotelName.setText(mHotelListData.getHotelNameCn());

	}

	@Override
	public void onMapMove(double lat, double lng, double radius) {

	}

	@Override
	public void onItemClick(View view, int position) {
		// Positions outside the list, such as -1, are ignored.
		if (position > -1 && position < mHotelDataList.size()) {
			HotelListData mHotelListData = mHotelDataList.get(position);
			String hotelID = "";
			String roomID = "";
			if(null!=mHotelListData){
				hotelID = mHotelListData.getHotelID();
				roomID = mHotelListData.getHotelOuterID();
			}

			// Details open only with a non-empty hotel ID and a details bean. The bean is changed
			// in place, filling its check-in and check-out weekday fields from dates parsed as
			// yyyy-MM-dd, before it is handed to HotelDetailsActivity.
			if(!TextUtils.isEmpty(hotelID) && null!=mHotelDetailsBean) {
				CalendarData dateInDate = CalendarUtils.getFormatCalendar(mHotelDetailsBean.getCheckInDate(), "yyyy-MM-dd");
				mHotelDetailsBean.setCheckInWeek(dateInDate.getEe());

				CalendarData dateOutDate = CalendarUtils.getFormatCalendar(mHotelDetailsBean.getCheckOutDate(), "yyyy-MM-dd");
				mHotelDetailsBean.setCheckOutWeek(dateOutDate.getEe());

				startActivity(HotelDetailsActivity.createIntent(mContext, hotelID, roomID, mHotelDetailsBean));
			}
		}
	}

	@Override
	public void onItemLongClick(View view, int position) {

	}
}
