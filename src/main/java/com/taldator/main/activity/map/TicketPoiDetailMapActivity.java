/*
 * Map page for a ticket's spot. It opens a MapWebView with the otherSpot extra, the selfSpot extra
 * and the value 15, and adds its own toolbar. From the toolbar the user can go back, open
 * WebViewPoiDetailActivity with both spots, or recenter the map on the target spot or on the
 * user's own position, which is also drawn.
 */
package com.taldator.main.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.NTActivity;
import com.taldator.main.view.headeritem.HeadItem;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.poi.Spot;

public class TicketPoiDetailMapActivity extends NTActivity implements View.OnClickListener, MapAnnotation.MapAnnotationListener{

	public final static String KEY_SOPT = "spot";

	private final static String STAT_NAME = "POI详情，带我去地图页面";

	private Spot						mOtherSpot;		// 传入的spot，会进行地图展示

	private Spot 				        selfSpot;           //自身的定位

	private ImageView
			tv_back;
	private TextView
			tv_myposition,
			tv_currentposition,tv_navigation;

	MapWebView                    mapWebView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_poi_detail_map);

		// Both spots are optional extras; a missing one stays null.
		Bundle bd = getIntent().getExtras();

		if( bd != null )
		{
			if(bd.containsKey("selfSpot")) {
				selfSpot = (Spot) bd.getSerializable("selfSpot");
			}

			if(bd.containsKey("otherSpot")) {
				mOtherSpot = (Spot) bd.getSerializable("otherSpot");
			}
		}

		findViews();
	}




	private void findViews() {
		mapWebView = (MapWebView) findViewById(R.id.poiDetailMapView);
		mHeadItem = (HeadItem) findViewById(R.id.poiDetailMapHeadItem);
		mHeadItem.setLeftBacktImg(R.drawable.btn_left_gray);

		tv_back = (ImageView) findViewById(R.id.tv_back);
		tv_currentposition = (TextView) findViewById(R.id.tv_currentposition);
		tv_myposition = (TextView) findViewById(R.id.tv_myposition);
		tv_navigation = (TextView) findViewById(R.id.tv_navigation);

		tv_navigation.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		tv_myposition.setOnClickListener(this);
		tv_currentposition.setOnClickListener(this);
		// Requires the otherSpot extra, whose titles are read here. The title is chosen the same
		// way as on the POI detail map page.
		String titleCn = mOtherSpot.getTitle();
		String titleEn = mOtherSpot.getEnglishTitle();
		if(!TextUtils.isEmpty(titleCn) && !TextUtils.isEmpty(titleEn)){
			mHeadItem.setMiddleTextAndBack(titleCn, titleEn);
		}else if(!TextUtils.isEmpty(titleCn)){
			mHeadItem.setMiddleAndBack(titleCn);
		}else if(!TextUtils.isEmpty(titleEn)){
			mHeadItem.setMiddleAndBack(titleEn);
		}

		mHeadItem.setOnHeadItemClickListener(this);
		mapWebView.setMapAnnotationListener(this);

		// The bottom layout also uses this listener, but its id has no case in onClick, so its
		// taps fall to default.
		findViewById(R.id.poiDetailLayout_bottom).setOnClickListener(this);

		// selfSpot is passed as received, possibly null.
		if( mOtherSpot != null )
			mapWebView.initMap(mOtherSpot,selfSpot,15);
	}

	@Override
	public String getStatPageName() {
		return "journey_POI_map";
	}

	@Override
	public void onInfoBoxClick(long id) {

	}

	@Override
	public void onMapMove(double lat, double lng, double radius) {

	}

	@Override
	public void onMarkerClick(long spotid, int index) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.tv_back:
				onBackPressed();
				break;
			case R.id.tv_navigation:
				// Sends the same analytics event as the guiding tap on the POI detail map page,
				// then passes both spots on.
				GoogleGTM_U.sendV3event("journey_POI_map", "journey_POI_map_guiding", "guiding", 0L);
				Intent intent = new Intent();
				Bundle bd = new Bundle();
				bd.putSerializable("selfSpot",selfSpot);
				bd.putSerializable("otherSpot",mOtherSpot);
				intent.putExtras(bd);
				intent.setClass(TicketPoiDetailMapActivity.this,WebViewPoiDetailActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_currentposition:

				// Recenters on the target spot without drawing anything extra for it.
				mapWebView.loadCenterMap(mOtherSpot.getPosition());
				break;
			case R.id.tv_myposition:
				// Needs the "selfSpot" extra. Its position is both centered and drawn; without a
				// location fix it has none, and the tap does nothing.
				if (selfSpot.getPosition() == null) break;
				mapWebView.loadCenterMap(selfSpot.getPosition());
				mapWebView.drawPosition(selfSpot.getPosition(), -1);
				break;
		default:
			break;

		}
	}



}
