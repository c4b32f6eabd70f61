/*
 * Shows a hotel's location on a map and, when launched with from set to false, offers a bottom
 * panel that starts navigation in an external map app from the device's last known location to the
 * hotel. Coordinates arrive as decimal strings in the launch Intent. onCreate parses them to draw
 * the hotel marker, and initview parses them again to build the destination spot. The cancel and
 * other-map buttons both hide the panel and its cover; only the other-map button starts
 * navigation, using the two spots prepared in initview.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.taldator.main.R;
import com.taldator.main.activity.map.MapWebView;
import com.taldator.main.activity.map.navigation.GoogleMapNavigation;
import com.taldator.main.activity.map.navigation.MapNavigation;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.utils.TopContent_U;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

public class HotelAddressActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Keys under which creatIntent stores the coordinates as strings and onCreate reads them back.
	 */
	private static final String TYPE_LONGITUDE = "key_longitude";
	private static final String TYPE_LATITUDE = "key_latitude";
	/**
	 * Read from the "from" extra with a default of true; when true the navigation panel is hidden
	 * and mSelfSpot and mOtherSpot stay null.
	 */
	private boolean from;
	private LinearLayout ll_bottom;
	private TextView tv_other_map;
	private TextView tv_cancel;
	private View v_cover;
	private Spot mSelfSpot;
	private Spot mOtherSpot;

    private String longitude;
    private String latitude;

	/**
	 * Does not set "from", so a screen opened this way shows only the map without the navigation
	 * panel; showing the panel needs from=false and a hotelName extra added to the Intent.
	 */
	public static Intent creatIntent(Context context, String longitude,
			String latitude) {
		Intent intent = new Intent(context, HotelAddressActivity.class);
		intent.putExtra(TYPE_LONGITUDE, longitude);
		intent.putExtra(TYPE_LATITUDE, latitude);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_address);

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this,
				getString(R.string.hoteladdressactivity_hotel_address));
		longitude = getIntent().getStringExtra(TYPE_LONGITUDE);
		latitude = getIntent().getStringExtra(TYPE_LATITUDE);
		from = getIntent().getBooleanExtra("from",true);
        MapWebView mPoiDetailsMap = (MapWebView)findViewById(R.id.map);
		mPoiDetailsMap.initMap();
		Position position = new Position();
		// Both coordinate extras must be present and parseable as doubles; Double.valueOf throws
		// on null or malformed text, which ends onCreate before initview runs.
		position.setLongitude(Double.valueOf(longitude));
		position.setLatitude(Double.valueOf(latitude));
		mPoiDetailsMap.drawHotelPosition(position);
		initview();
	}

	private void initview(){
		v_cover = findViewById(R.id.v_cover);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		tv_other_map = (TextView) findViewById(R.id.tv_other_map);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		tv_other_map.setOnClickListener(this);
		if (from){
			ll_bottom.setVisibility(View.GONE);
			v_cover.setVisibility(View.GONE);
		}else{
			mOtherSpot = new Spot();
			Position position1 = new Position();
			position1.setLatitude(Double.parseDouble(latitude));
			position1.setLongitude(Double.parseDouble(longitude));
			mOtherSpot.setPosition(position1);
			mOtherSpot.setTitle(getIntent().getStringExtra("hotelName"));

			mSelfSpot = new Spot();
			Position position2 = new Position();
			BDLocation bdLocation = ((MainApp) MainApp.getInstance())
					.getmLocClient().getLastKnownLocation();
			position2.setCoordinateSystem(2000);
			if (bdLocation != null) {
				position2.setLatitude(bdLocation.getLatitude());
				position2.setLongitude(bdLocation.getLongitude());
			}
			mSelfSpot.setPosition(position2);
			mSelfSpot.setTitle("我的位置");
			ll_bottom.setVisibility(View.VISIBLE);
			v_cover.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;

			case R.id.tv_cancel:
				ll_bottom.setVisibility(View.GONE);
				v_cover.setVisibility(View.GONE);
				break;
			case R.id.tv_other_map:
				ll_bottom.setVisibility(View.GONE);
				v_cover.setVisibility(View.GONE);
				intentOtherMapNavigation();
				break;

		}
	}

	/**
	 * Any exception thrown while building the navigation or launching the map app is caught and
	 * reported with the map_no_install_maps toast, so the screen stays open.
	 */
	protected void intentOtherMapNavigation() {
		try {
			MapNavigation mapNavigation = new GoogleMapNavigation(mSelfSpot, mOtherSpot);
			mapNavigation.intentToMap(this);
		} catch (Exception e) {
			Toast.makeText(this, R.string.map_no_install_maps, Toast.LENGTH_SHORT).show();
		}
	}
}
