/*
 * Shows one spot, taken from the otherSpot extra, on a MapWebView, with its titles in the header,
 * and turns a tap on the bottom bar into navigation. Without the isOtherMap flag the tap opens
 * WebViewPoiDetailActivity with both the selfSpot and otherSpot extras. With the flag it opens a
 * popup whose visible choices launch an external map app by a routing URI built from the spot's
 * title and coordinates, after checking that the app's package is installed, and showing a toast
 * if it is not. The map annotation callbacks are implemented empty.
 */
package com.taldator.main.activity.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.NTActivity;
import com.taldator.main.view.headeritem.HeadItem;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.PopupWindowsView;
import com.up.freetrip.domain.poi.Spot;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class PoiDetailMapActivity extends NTActivity implements View.OnClickListener, MapAnnotation.MapAnnotationListener{

	public final static String KEY_SOPT = "spot";

	private final static String STAT_NAME = "POI详情，带我去地图页面";

	private Spot						mOtherSpot;		// 传入的spot，会进行地图展示
	private Spot 				        selfSpot;           //自身的定位

	private boolean                     isOtherMap = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_detail_map);
		// A missing extra gives false, which selects the in-app route page on the bottom-bar tap.
		isOtherMap = getIntent().getBooleanExtra("isOtherMap",false);
		Bundle bd = getIntent().getExtras();

		// Both spots are optional extras; a missing one stays null and is passed on as null when
		// the route page is opened.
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
		MapWebView mapWebView = (MapWebView) findViewById(R.id.poiDetailMapView);
		mHeadItem = (HeadItem) findViewById(R.id.poiDetailMapHeadItem);
		mHeadItem.setLeftBacktImg(R.drawable.btn_left_gray);

		// Requires the otherSpot extra. With both titles non-empty the header gets two lines;
		// otherwise whichever one is non-empty is used, and with neither the header title is left
		// as it was. For example, a Chinese title "A" and an empty English title give
		// setMiddleAndBack("A").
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
		// This activity receives marker, info box and map move callbacks but does nothing with
		// them.
		mapWebView.setMapAnnotationListener(this);

		findViewById(R.id.poiDetailLayout_bottom).setOnClickListener(this);

		if( mOtherSpot != null )
			mapWebView.initMap(mOtherSpot, false);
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


		case R.id.poiDetailLayout_bottom:
			// The analytics event is sent on every tap, before either branch runs.
			GoogleGTM_U.sendV3event("journey_POI_map", "journey_POI_map_guiding", "guiding", 0L);
			if(!isOtherMap){
				Intent intent = new Intent();
				Bundle bd = new Bundle();
				bd.putSerializable("selfSpot",selfSpot);
				bd.putSerializable("otherSpot",mOtherSpot);
				intent.putExtras(bd);
				intent.setClass(PoiDetailMapActivity.this,WebViewPoiDetailActivity.class);
				startActivity(intent);
			}else{
				showPop();
			}
			break;
		default:
			break;

		}
	}

	/**
	 * Builds a direction URI from the title and the latitude and longitude joined by a comma. For
	 * example, title T at 31.2, 121.5 gives destination=name:T|latlng:31.2,121.5.
	 */
	public void startNavi() {

		if(isAvilible(this,"com.baidu.BaiduMap")){
			Intent intent = new Intent();
			intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + mOtherSpot.getTitle()
					+ "|latlng:" + mOtherSpot.getPosition().getLatitude() + "," + mOtherSpot.getPosition().getLongitude()));
			startActivity(intent);
		}else{
			Toast_U.showToast(this,"您尚未安装百度地图或地图版本过低");
		}

	}

	/**
	 * Intent.getIntent parses the URI string into an Intent. A malformed string throws
	 * URISyntaxException, which is printed, and nothing is launched.
	 */
	public void startNaviGao(){
		if(isAvilible(this,"com.autonavi.minimap")){
			try {
				Intent intent = Intent.getIntent("androidamap://route/plan/?sourceApplication=DemoApp&dname=" + mOtherSpot.getTitle() + "&dlat=" + mOtherSpot.getPosition().getLatitude()
						+"&dlon=" + mOtherSpot.getPosition().getLongitude() + "&dev=0&t=0");
				startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}else{
			Toast_U.showToast(this,"您尚未安装高德地图或地图版本过低");
		}

	}


	/**
	 * Static, so the other map page can use it too. The match is on the exact package name, and a
	 * null package list yields false.
	 */
	public static boolean isAvilible(Context context, String packageName){
		final PackageManager packageManager = context.getPackageManager();//获取packagemanager
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		List<String> packageNames = new ArrayList<>();//用于存储所有已安装程序的包名
		//从packageInfos中将包名逐一取出，存入packageNames中
		if(packageInfos != null){
			for(int i = 0; i < packageInfos.size(); i++){
				String packName = packageInfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
		return packageNames.contains(packageName);
	}


	/**
	 * The third option is hidden at once, so only two choices show, though its listener would
	 * still open the in-app route page with both spots. Each handler dismisses the popup after
	 * acting.
	 */
	private void showPop() {
		View view = View.inflate(mActivity, R.layout.pop_navigation_layout, null);
		final PopupWindowsView popWindow = new PopupWindowsView(mActivity, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);

		TextView tv_baidu = (TextView) view.findViewById(R.id.tv_baidu);
		TextView tv_gaode = (TextView) view.findViewById(R.id.tv_gaode);
		TextView tv_google = (TextView) view.findViewById(R.id.tv_google);
		tv_google.setVisibility(View.GONE);
		tv_baidu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startNavi();
				popWindow.dismiss();
			}
		});
		tv_gaode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startNaviGao();
				popWindow.dismiss();
			}
		});
		tv_google.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				Bundle bd = new Bundle();
				bd.putSerializable("selfSpot",selfSpot);
				bd.putSerializable("otherSpot",mOtherSpot);
				intent.putExtras(bd);
				intent.setClass(PoiDetailMapActivity.this,WebViewPoiDetailActivity.class);
				startActivity(intent);
				popWindow.dismiss();
			}
		});
		popWindow.show();
	}

}
