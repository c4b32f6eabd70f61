/*
 * Shows one location on a map: onCreate reads latitude and longitude from the launching intent,
 * places a marker there and centers the camera on it at zoom 18. The map view is kept in a field
 * so that the pause, resume and destroy callbacks can pass each lifecycle step on to it. The
 * marker icon is also kept in a field so that it can be released when the screen is destroyed.
 */
package com.taldator.visaroom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;

/**
 * 
 *<p>标题：MapViewActivity</p>
 *<p>描述：展示地图的信息</p>
 */
public class MapViewActivity extends BaseActivity implements View.OnClickListener{
	private MapView myMapView;
	/**
	 * The marker bitmap is created together with the activity object and used by the overlay; it
	 * is recycled only in onDestroy, after the map itself has been destroyed.
	 */
	private BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visaroomprocess_map_layout);
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_white).setOnClickListener(this);
		TopContent_U.setTopTitleBackgroundColor(this, getResources().getColor(R.color.light_purple_color));
		TextView topCenterTextView = TopContent_U.setTopCenterTitleTextView(this, getString(R.string.mapviewactivity_address_info));
		topCenterTextView.setTextColor(getResources().getColor(android.R.color.white));
		
		myMapView = (MapView) findViewById(R.id.myinterviewmapview);
		// Missing "lat" or "lng" extras default to 0, so an intent without coordinates puts the
		// marker at latitude 0, longitude 0.
		double latD = getIntent().getDoubleExtra("lat", 0);
		double lngD = getIntent().getDoubleExtra("lng", 0);
		// 定义Maker坐标点  
		LatLng p = new LatLng(latD, lngD);
		
	    // 构建地图状态
		BaiduMap baiduMap = myMapView.getMap();
		// zIndex 9 sets the marker's drawing order among overlays. The same point p feeds both the
		// marker and the camera target, so the marker opens centered.
		OverlayOptions op = new MarkerOptions().position(p).icon(bd).zIndex(9); 
		MapStatus mMapStatus = new MapStatus.Builder().target(p).zoom(18).build();
		//在baiduMap中添加一个Marker覆盖物
		baiduMap.addOverlay(op);
	    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
	    // 改变地图状态
	    baiduMap.setMapStatus(mMapStatusUpdate);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override  
	protected void onPause() {  
	    // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()  
	    if(myMapView!=null){
	    	myMapView.onPause();  
	    }
	    super.onPause();  
	}  
	@Override  
	protected void onResume() {  
	    // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()  
	    if(myMapView!=null){
	    	myMapView.onResume();  
	    }
	    super.onResume(); 
	} 
	
	@Override  
	protected void onDestroy() {  
	    // MapView的生命周期与Activity同步，当activity销毁时需调用MapView.onDestroy()
		if(myMapView!=null){
			
			myMapView.onDestroy();  
	    }
	    super.onDestroy();
	    bd.recycle();
	}
}
