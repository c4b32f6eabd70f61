/*
 * Shows a map page from the app's assets inside a WebView and drives it entirely by evaluating
 * JavaScript through loadUrl. Each initMap variant clears the drawn map, stores markers, a
 * position marker, an optional polyline script and a zoom in fields, then reloads the page; when
 * loading finishes, MapWebViewClient replays that stored state through loadJs and loadPosition.
 * The draw variants fill the same fields but push them at once onto the page already loaded.
 * Marker clicks, info-box clicks and map moves come back from page script through a MapAnnotation
 * bridge and are forwarded to the listener set with setMapAnnotationListener.
 */
package com.taldator.main.activity.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldator.main.object.CityToMapLine;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.route.RouteUtils;
import com.taldator.net.response.hotel.HotelListData;
import com.elverex.freetrip.core.map.Location;
import com.elverex.freetrip.core.map.MapUtil;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.map.Coordinate;
import com.up.freetrip.domain.map.Leg;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.Traffic;
import com.up.freetrip.trip.PositionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图展示控件
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class MapWebView extends WebView implements MapAnnotation.MapAnnotationListener {

	/**
	 * Prefix that points WebView URLs at the app's assets folder, so the page and every icon below
	 * are read from bundled files.
	 */
	private static final String FILE_HEADER = "file:///android_asset/";

	/**
	 * Every javascript: call made by this class runs against the page loaded from this asset.
	 */
	public static final String BASE_MAP = FILE_HEADER + "google-map-cn-interg.html";

	public static final String RECOMMEND_HOTEL_ICON = FILE_HEADER + "ic_map_guide_hotel.png";

	public static final String RECOMMEND_RESTAURANT_ICON = FILE_HEADER + "ic_map_guide_eat.png";

	public static final String AROUND_ENTERTAINMENT_ICON = FILE_HEADER + "ic_map_nearby_entertainment.png";

	public static final String AROUND_ENTERTAINMENT_ICON_SELEC = FILE_HEADER + "ic_map_nearby_entertainment_choice.png";

	public static final String AROUND_HOTEL_ICON = FILE_HEADER + "ic_map_nearby_hotel.png";

	public static final String AROUND_HOTEL_ICON_SELEC = FILE_HEADER + "ic_map_nearby_hotel_choice.png";

	public static final String AROUND_RESTAURANT_ICON = FILE_HEADER + "ic_map_nearby_eat.png";

	public static final String AROUND_RESTAURANT_ICON_SELEC = FILE_HEADER + "ic_map_nearby_eat_choice.png";

	public static final String AROUND_SENIC_ICON = FILE_HEADER + "ic_map_nearby_scenicspot.png";

	public static final String AROUND_SENIC_ICON_SELEC = FILE_HEADER + "ic_map_nearby_scenicspot_choice.png";

	public static final String AROUND_SHOPPING_ICON = FILE_HEADER + "ic_map_nearby_shopping.png";

	public static final String AROUND_SHOPPING_ICON_SELEC = FILE_HEADER + "ic_map_nearby_shopping_choice.png";

	public static final String AROUND_TRAFFIC_ICON = FILE_HEADER + "ic_map_nearby_traffic.png";

	public static final String AROUND_TRAFFIC_ICON_SELEC = FILE_HEADER + "ic_map_nearby_traffic_choice.png";

	public static final String ALL_DAY_ICON = FILE_HEADER + "ic_map_label_big.png";

	public static final String BEGIN_ICON = FILE_HEADER + "ic_map_start.png";

	public static final String CURRENT_ICON = FILE_HEADER + "current_location.png";

	public static final String END_ICON = FILE_HEADER + "ic_map_end.png";

	public static final String HOTEL_ICON_LOCATION_NORMAL = FILE_HEADER + "ic_hotel_location_normal.png";

	public static final String HOTEL_ICON_LOCATION_SELECTED = FILE_HEADER + "ic_hotel_location_selected.png";

	public static final String TICKET_ICON = FILE_HEADER + "ticket_icon.png";

	public static final String CIRCLE_ICON = FILE_HEADER + "ic_mapcircle.png";

	public static final String POINT_BLACK_ICON = FILE_HEADER + "map_point_black.png";

	public static final String HOTEL_NORMAL_ICON = FILE_HEADER + "ic_map_hotel_normal.png";

	public static final String HOTEL_PRESS_ICON = FILE_HEADER + "ic_map_hotel_press.png";

	public static final String EAT_NORMAL_ICON = FILE_HEADER + "ic_map_eat_normal.png";

	public static final String EAT_PRESS_ICON = FILE_HEADER + "ic_map_eat_press.png";

	public static final String SHOPPING_NORMAL_ICON = FILE_HEADER + "ic_map_shopping_normal.png";

	public static final String SHOPPING_PRESS_ICON = FILE_HEADER + "ic_map_shopping_press.png";

	public static final String ENTERTAINMENT_NORMAL_ICON = FILE_HEADER + "ic_map_entertainment_normal.png";

	public static final String ENTERTAINMENT_PRESS_ICON = FILE_HEADER + "ic_map_entertainment_press.png";

	public static final String SCENIC_NORMAL_ICON = FILE_HEADER + "ic_map_scenicspot_normal.png";

	public static final String SCENIC_PRESS_ICON = FILE_HEADER + "ic_map_scenicspot_press.png";

	public static final String POI_DETAILS_MAP_ICON = FILE_HEADER + "btn_poi_map_label.png";

	/**
	 * Must match the array name written into the script by the initLine methods, because loadJs
	 * passes this name to addPolyline; renaming one without the other breaks the line.
	 */
	public static final String mVarName = "arrayLines";

	/**
	 * Name under which the MapAnnotation bridge object is visible to page script.
	 */
	private static final String GET_SPOTID = "spt";
	/**
	 * Picks which script function receives mAnnotations in loadJs: addMarkersExt when true,
	 * addMarkersExt2 when false.
	 */
	private boolean isBoxHaveDistance;
	/**
	 * Second argument of addPolyline; set only by the traffic variants and not touched by
	 * clearGeometry.
	 */
	private boolean mFlag;
	/**
	 * Marker list sent by loadJs; each of the following lists goes to its own script function, and
	 * a null list is skipped.
	 */
	private List<MapAnnotation> mAnnotations;
	private List<MapAnnotation> mAnnotationsRecommend;
	private List<MapAnnotation> mAnnotationsCity;
	private List<MapAnnotation> mAnnotationsHotelMap;
	private List<MapAnnotation> mAnnotationsLineHelp;
	/**
	 * Single marker sent by loadPosition rather than loadJs, so it survives clearGeometry and is
	 * removed only by clearPosition.
	 */
	private MapAnnotation mAnnotationsPosition;
	/**
	 * Script text that declares and fills the line's point array; null means no line is drawn.
	 */
	private StringBuilder mJsStrBuilder;

	/**
	 * Sent as setControlsUsed on every loadJs and loadPosition.
	 */
	private boolean mIsControlUsed = false;

	/**
	 * Receives every bridge event; the forwarding methods at the bottom call it without a null
	 * check, so it must be set before the page can report clicks or moves.
	 */
	private MapAnnotation.MapAnnotationListener mMapAnnotationCallBack;

	/**
	 * -1 means no zoom call is sent; clearGeometry and clearPosition both reset it to -1.
	 */
	private int mZoom = -1;

	/**
	 * Takes effect on the next loadJs or loadPosition; since clearGeometry resets the zoom, call
	 * this after clearing.
	 */
	public void setmZoom(int mZoom) {
		this.mZoom = mZoom;
	}

	public void setMapAnnotationListener(MapAnnotation.MapAnnotationListener lis) {
		this.mMapAnnotationCallBack = lis;
	}

	public MapWebView(Context context) {
		this(context, null);
	}

	/**
	 * webSetup already starts loading the base page; the client installed afterwards is what
	 * replays the stored state once a page finishes.
	 */
	public MapWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		webSetup();

		MapWebViewClient client = new MapWebViewClient();
		setWebViewClient(client);
		setWebChromeClient(new WebChromeClient());
	}

	/**
	 * Replays the fields onto each freshly loaded page, since a reload discards everything drawn
	 * before.
	 */
	private class MapWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Markers, line, controls and zoom go first, then the position marker, which is
			// centered; both calls end by sending the zoom.
			loadJs();
			loadPosition(true);
		}
	}

	/*
	 * 清除地理标记
	 */
	public void clearGeometry() {
		// Only the Java-side state is cleared here; the two script calls below remove what is
		// already drawn on the page.
		mAnnotationsCity = null;
		mAnnotations = null;
		mAnnotationsRecommend = null;
		if (mJsStrBuilder != null) {
			mJsStrBuilder = null;
		}
		isBoxHaveDistance = false;
		mZoom = -1;
		// The position marker is left on the page; clearPosition removes it separately.
		loadUrl("javascript:deleteMarkers();");
		loadUrl("javascript:deletePolylines();");
	}

	/*
	 * 清除当前位置
	 */
	public void clearPosition() {
		mAnnotationsPosition = null;
		loadUrl("javascript:deletePosition();");
		mZoom = -1;
	}

	/**
	 * Turns on script, registers a bridge object whose listener is this view, and loads the empty
	 * base map.
	 */
	private void webSetup() {
		// Renders the view in software.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		MapAnnotation ma = new MapAnnotation();
		ma.setMapAnnotationListener(this);
		addJavascriptInterface(ma, GET_SPOTID);
		initMap();
	}

	public void initMap() {
		clearGeometry();
		loadUrl(BASE_MAP);
	}

	/**
	 * State is stored first and drawn only after loadUrl finishes loading the page, through
	 * onPageFinished.
	 */
	public void initMap(Spot start, Spot end) {
		clearGeometry();
		clearPosition();
		initAnnotation(start, end);
		loadUrl(BASE_MAP);
	}

	public void initMap(Position myLocation, Spot spot) {
		clearGeometry();
		clearPosition();
		initAnnotation(myLocation, spot);
		loadUrl(BASE_MAP);
	}

	public void initMap(Position myLocation) {
		// Defaults to zoom level 10.
		initMap(myLocation, 10);
	}

	public void initMap(Position myLocation, int zoom) {
		clearGeometry();
		clearPosition();
		initAnnotation(myLocation, CURRENT_ICON);
		mZoom = zoom;
		loadUrl(BASE_MAP);
	}

	public void initMap(Spot spot, Spot myLocation, int zoom) {
		clearGeometry();
		clearPosition();
		// The spot becomes the position marker, so onPageFinished draws it through loadPosition
		// and centers on it.
		initAnnotation(spot, TICKET_ICON);
		mZoom = zoom;
		loadUrl(BASE_MAP);
	}

	/**
	 * The single spot marker is created with auto-open set, and its marker style follows the flag
	 * stored here.
	 */
	public void initMap(Spot spot, boolean isBoxHaveDistance2) {
		clearGeometry();
		clearPosition();
		isBoxHaveDistance = isBoxHaveDistance2;
		initAnnotation(spot);
		mZoom = 10;
		loadUrl(BASE_MAP);
	}

	public void initMap(Spot start, Spot end, Traffic traffic, boolean isCarTraffic) {
		clearGeometry();
		clearPosition();
		// Start and end markers plus a line parsed from the traffic's direction data; the flag
		// becomes the second addPolyline argument.
		initAnnotation(start, end);
		initLine(traffic);
		mFlag = isCarTraffic;
		loadUrl(BASE_MAP);
	}

	public void initMap(Route route, int selectdetPostion) {
		clearGeometry();
		clearPosition();
		initAnnotation(route, selectdetPostion);
		initLine(route);
		loadUrl(BASE_MAP);
	}

	/**
	 * City markers and a line through the cities; with fewer than two cities initLine draws
	 * nothing, and zoom 5 is used instead of the page's own view.
	 */
	public void initMap(List<CityToMapLine> citys) {
		clearGeometry();
		clearPosition();
		initAnnotation(citys);
		initLine(citys);
		if (citys.size() < 2) {
			mZoom = 5;
		}
		loadUrl(BASE_MAP);
	}

	/**
	 * Draws onto the page already loaded instead of reloading it; a null spot leaves the map
	 * unchanged.
	 */
	public void drawMap(Spot Details_Spot) {
		if (Details_Spot != null) {
			clearGeometry();
			initAnnotation2(Details_Spot);
			loadJs();
		}
	}

	private void initAnnotation2(Spot Details_Spot) {
		MapAnnotation mark;
		Position markPos;
		// A spot without a position leaves this list empty, so loadJs sends an empty marker array.
		mAnnotations = new ArrayList<>();

		markPos = Details_Spot.getPosition();
		if (markPos != null) {
			mark = getAnnotation(markPos, POI_DETAILS_MAP_ICON, "", false, POI_DETAILS_MAP_ICON);
			mAnnotations.add(mark);
		}
	}

	/**
	 * Same markers as the matching initMap, but pushed straight onto the current page.
	 */
	public void drawTraffic(Spot start, Spot end) {
		clearGeometry();
		initAnnotation(start, end);
		loadJs();
	}

	public void drawTraffic(Spot start, Spot end, Traffic traffic, boolean isCarTraffic) {
		clearGeometry();
		initAnnotation(start, end);
		initLine(traffic);
		mFlag = isCarTraffic;
		loadJs();
	}

	/**
	 * Does not clear first, so markers and lines stored earlier are sent again along with the
	 * route; drawMapRoute relies on this to send recommended spots in the same loadJs.
	 */
	public void drawRoute(Route route, int selectdetPostion, boolean isBoxHaveDistance) {
		this.isBoxHaveDistance = isBoxHaveDistance;
		initAnnotation(route, selectdetPostion);
		initLine(route);
		loadJs();
	}

	public void drawRoute(Route route, int selectdetPostion, boolean isBoxHaveDistance, boolean isclearPosition) {
		// Position is cleared before the geometry, then the route is drawn through the
		// non-clearing variant.
		if (isclearPosition) {
			clearPosition();
		}

		clearGeometry();
		
		drawRoute(route, selectdetPostion, isBoxHaveDistance);
	}

	/**
	 * Removes everything, then shows only the position marker centered at zoom 15.
	 */
	public void drawPosition(Position position) {
		clearGeometry();
		clearPosition();
		initAnnotation(position, CURRENT_ICON);
		mZoom = 15;
		loadPosition(true);
	}
	
	/**
	 * Keeps existing markers; a zoom of 0 or less keeps the previous mZoom, which may be -1 so
	 * that no zoom call is sent.
	 */
	public void drawPosition(Position position, int zoom) {
		initAnnotation(position, CURRENT_ICON);
		if(zoom>0){
			mZoom = zoom;
		}
		loadPosition(true);
	}

	/**
	 * Same as drawPosition(Position) but with the selected hotel icon.
	 */
	public void drawHotelPosition(Position position) {
		clearGeometry();
		clearPosition();
		initAnnotation(position, HOTEL_ICON_LOCATION_SELECTED);
		mZoom = 15;
		loadPosition(true);
	}

	public void drawPosition(Position position, int zoom, boolean isLocation) {
		clearPosition();
		initAnnotation(position, CURRENT_ICON);
		mZoom = zoom;
		// Passes isLocation through so the caller decides whether the map centers on the marker.
		loadPosition(isLocation);
	}

	/**
	 * Nearby spots plus the user's position at zoom 15; with a null position no markers are built
	 * and only the controls and zoom are sent.
	 */
	public void drawRoute(List<Spot> recommendSpotList, Position position) {
		clearGeometry();
		clearPosition();
		initAnnotation(recommendSpotList, position);
		mZoom = 15;
		loadJs();
		loadPosition(true);
	}

	/**
	 * Nearby spots go to mAnnotationsLineHelp and are sent with addMarkersExtWay; a null list
	 * leaves the map unchanged.
	 */
	public void drawMap(List<Spot> spotList, int checkIndex) {
		if (spotList != null) {
			clearGeometry();
			initAnnotation(spotList, checkIndex);
			loadJs();
		}
	}

	/**
	 * Hotels go to mAnnotationsHotelMap and use the same addMarkersExtWay function as nearby
	 * spots.
	 */
	public void drawMap(List<HotelListData> hotellist, int checkIndex, int page) {
		if (hotellist != null) {
			clearGeometry();
			initAnnotationHotelMap(hotellist, checkIndex);
			loadJs();
		}
	}

	/**
	 * The index is the one stored in each MapAnnotation, which the list builders set to the item's
	 * position in their input list.
	 */
	public void showMarker(int index) {
		String url = "javascript: showMarker(" + index + ");";
		loadUrl(url);
	}

	public void showMarkerSide(int index) {
		String url = "javascript: showMarkerSide(" + index + ");";
		loadUrl(url);
	}

	private void loadZoom() {
		// -1 leaves the page's own zoom in place.
		if (mZoom != -1) {
			loadUrl("javascript:setZoom4DefaultMap(" + mZoom + ")");
		}
	}

	public void loadCenterMap(Position position) {
		// A null position sends nothing, so the map keeps its current center.
		if (position != null)
			loadUrl("javascript:setCenter4DefaultMap(" + position.getLatitude() + ", " + position.getLongitude() + ")");
	}

	public void changeMarkerStatusWay(int nextposition, int allDayPosition) {
		String url = "javascript: changeMarkerStatusWay(" + nextposition + "," + allDayPosition + ");";
		loadUrl(url);
	}

	/**
	 * Clearing resets the zoom, so the given zoom is stored only afterwards, and only when
	 * positive.
	 */
	public void drawMapRoute(Route
                                     route, int selectdetPostion, int mZoom, List<Spot> spots) {
		if (route != null) {
			clearGeometry();
			if (mZoom > 0)
				setmZoom(mZoom); // 设置地图的缩放
			// 酒店和美食推荐点
			if (spots != null && spots.size() > 0) {
				// Recommended spots are stored after clearGeometry so the later drawRoute sends
				// them in the same loadJs.
				initAnnotationSpots(spots);
			}

			drawRoute(route, selectdetPostion, true);

			// A negative selection skips centering; otherwise the map centers on the selected
			// scheduled spot after the markers are drawn.
			if (selectdetPostion >= 0) {
				// 改变中心点坐标
				loadCenterMap(route.getScheduledSpots().get(selectdetPostion).getSpot().getPosition());
			}
		}
	}

	/**
	 * Sends each non-null marker list, then the line, then controls and zoom; later calls draw on
	 * top of earlier ones, and each list reuses the same script variable arrayPoints.
	 */
	private void loadJs() {
	
		if (mAnnotationsRecommend != null) {
			// Lists are serialized to JSON with JsonUtils and embedded as a script literal.
			String JsStrCustom = JsonUtils.bean2json(mAnnotationsRecommend);
			
			String url = "javascript:var arrayPoints = " + JsStrCustom + "; addMarkersExt(arrayPoints);";
			
			loadUrl(url);
		}

		if (mAnnotations != null) {
			String JsStrCustom = JsonUtils.bean2json(mAnnotations);
			if (isBoxHaveDistance) {
				String url = "javascript:var arrayPoints = " + JsStrCustom + "; addMarkersExt(arrayPoints);";
				loadUrl(url);
			} else {
				String url = "javascript:var arrayPoints = " + JsStrCustom + "; addMarkersExt2(arrayPoints);";
				loadUrl(url);
			}
		}

		if (mAnnotationsCity != null) {
			String JsStrCustom = JsonUtils.bean2json(mAnnotationsCity);
			String url = "javascript:var arrayPoints = " + JsStrCustom + "; addMarkersByCityPointExt(arrayPoints);";
			loadUrl(url);
		}

		if (mAnnotationsLineHelp != null) {
			String JsStrCustom = JsonUtils.bean2json(mAnnotationsLineHelp);
			String url = "javascript:var arrayPoints = " + JsStrCustom + "; addMarkersExtWay(arrayPoints);";
			loadUrl(url);
		}

		if (mAnnotationsHotelMap != null) {
			String JsStrCustom = JsonUtils.bean2json(mAnnotationsHotelMap);
			String url = "javascript:var arrayPoints = " + JsStrCustom + "; addMarkersExtWay(arrayPoints);";
			loadUrl(url);
		}

		// For two points the call becomes javascript: var arrayLines = []; arrayLines.push(new
		// google.maps.LatLng(a,b)); arrayLines.push(new google.maps.LatLng(c,d));
		// addPolyline(arrayLines, false); with true instead when mFlag is set.
		if (mJsStrBuilder != null) {
			String paramsb;

			if (mFlag) {
				paramsb = "javascript: " + mJsStrBuilder + "; addPolyline(" + mVarName + ", true);";
			} else {
				paramsb = "javascript: " + mJsStrBuilder + "; addPolyline(" + mVarName + ", false);";
			}

			loadUrl(paramsb);
		}

		if (mIsControlUsed) {
			String paramUsed = "javascript:setControlsUsed(true);";
			loadUrl(paramUsed);
		} else {
			String paramUsed = "javascript:setControlsUsed(false);";
			loadUrl(paramUsed);
		}
		loadZoom();

	}

	/*
	 * 加载用户位置标记 isLocation 是否以该位置为地图中心
	 */
	private void loadPosition(boolean isLocation) {
		// With no stored position marker only the controls and zoom are sent.
		if (mAnnotationsPosition != null) {
			String JsStrCustom = JsonUtils.bean2json(mAnnotationsPosition);

			if (isLocation) {
				String url = "javascript:var posPoint = " + JsStrCustom + "; addPosition(posPoint, true);";
				loadUrl(url);
			} else {
				String url = "javascript:var posPoint = " + JsStrCustom + "; addPosition(posPoint, false);";
				loadUrl(url);
			}
		}
		if (mIsControlUsed) {
			String paramUsed = "javascript:setControlsUsed(true);";
			loadUrl(paramUsed);
		} else {
			String paramUsed = "javascript:setControlsUsed(false);";
			loadUrl(paramUsed);
		}
		loadZoom();
	}

	private void initAnnotation(List<Spot> list, Position position) {
		MapAnnotation mk;
		Spot spot;

		if (position != null) {

			// Coordinates go through PositionHelper and MapUtil.autoConvert before display, as
			// they do for every spot marker.
			Location posMap =PositionHelper.getLocation(position);
			posMap =  MapUtil.autoConvert(posMap);
			mk = getAnnotation(PositionHelper.getPosition(posMap), CURRENT_ICON, "我的位置", false, CURRENT_ICON);
			mAnnotationsPosition = mk;

			mAnnotations = new ArrayList<>();

			// Nearby spots are built only inside the position check; each uses the same icon for
			// its normal and side-bar image.
			if(list != null){
				for (int i = 0; i < list.size(); i++) {
					spot = list.get(i);
					mk = getAnnotation(spot, getAroundIConUrl(spot), false, getAroundIConUrl(spot));
					if (mk != null) {
						mAnnotations.add(mk);
					}
				}
			}
			
		}
	}

	private void initAnnotation(Spot spot, String iconUrl) {
		MapAnnotation mk;

		// The spot becomes the position marker, not an entry in mAnnotations, so loadPosition
		// draws it.
		Location posMap = PositionHelper.getLocation(spot.getPosition());
		posMap = MapUtil.autoConvert(posMap);
		mk = getAnnotation(PositionHelper.getPosition(posMap), iconUrl, spot.getTitle(), false, iconUrl);
		mAnnotationsPosition = mk;
	}
	

	private void initAnnotation(Position position, String iconUrl) {
		MapAnnotation mk;

		Location posMap =PositionHelper.getLocation(position);
		posMap =  MapUtil.autoConvert(posMap);
		
		// The marker is always titled 我的位置 whatever icon is passed.
		mk = getAnnotation(PositionHelper.getPosition(posMap), iconUrl, "我的位置", false, iconUrl);
		mAnnotationsPosition = mk;
	}

	/**
	 * Replaces mAnnotations with this one spot, opened automatically; a spot without a usable
	 * position leaves the list empty.
	 */
	private void initAnnotation(Spot list) {

		MapAnnotation mk;
		mAnnotations = new ArrayList<>();

		mk = getAnnotation(list, POINT_BLACK_ICON, true, POINT_BLACK_ICON);
		if (mk != null) {
			mAnnotations.add(mk);
		}
	}

	private void initAnnotation(Position myLocation, Spot spot) {
		MapAnnotation mk;

		MapAnnotation myPostion;

		Location posMap =PositionHelper.getLocation(myLocation);
		posMap =  MapUtil.autoConvert(posMap);
		
		// The user's location is the start marker, held as the position marker; the spot is the
		// end marker in mAnnotations.
		myPostion = getAnnotation(PositionHelper.getPosition(posMap), BEGIN_ICON, "我的位置", false, BEGIN_ICON);
		mAnnotationsPosition = myPostion;
		mAnnotations = new ArrayList<>(1);

		mk = getAnnotation(spot, END_ICON, false, END_ICON);
		if (mk != null) {
			mAnnotations.add(mk);
		}
	}

	/**
	 * Either spot may be null or lack a position; it is then skipped, so the list holds zero, one
	 * or two markers.
	 */
	private void initAnnotation(Spot start, Spot end) {
		MapAnnotation mk;
		mAnnotations = new ArrayList<>(2);

		mk = getAnnotation(start, BEGIN_ICON, false, BEGIN_ICON);
		if (mk != null) {
			mAnnotations.add(mk);
		}

		mk = getAnnotation(end, END_ICON, false, END_ICON);
		if (mk != null) {
			mAnnotations.add(mk);
		}
	}
	

	/**
	 * A missing category counts as 2000; the marker index is the schedule position i, which stays
	 * aligned with the route even when null spots are skipped.
	 */
	private void initAnnotation(Route route, int selectdetPostion) {
		if (route != null) {
			List<ScheduledSpot> scheduleSpotList = route.getScheduledSpots();
			int count = scheduleSpotList.size();
			mAnnotations = new ArrayList<>(count);

			MapAnnotation mk;
			Spot spot;
			int cateType;
			Category category;

			for (int i = 0; i < count; i++) {
				spot = scheduleSpotList.get(i).getSpot();
				if (spot != null) {
					cateType = 2000;
					category = spot.getCategory();
					if(category!=null){
						cateType = category.getType();
					}
					if (RouteUtils.isCategoryTypeSpencal(cateType)||cateType == 2001) { // 特殊节点和酒店节点不要序号
						mk = getAnnotation(spot, getIConUrl(spot), "", i == selectdetPostion, getTextColorSide(spot), getIconSideUrl(spot), i);
					} else { // 其他节点要序号
						// Labels count from one: the spot at i = 0 shows 1, i = 4 shows 5.
						mk = getAnnotation(spot, getIConUrl(spot), String.valueOf(i+1), i == selectdetPostion, getTextColorSide(spot), getIconSideUrl(spot), i);
					}
					if (mk != null) {
						mAnnotations.add(mk);
					}
				}
			}
		}
	}

	private void initAnnotation(List<Spot> spotList, int checkIndex) {
		MapAnnotation mk;
		Spot spot;
		Position pos;

		mAnnotationsLineHelp = new ArrayList<>();

		// The index i is kept even when a spot without position is skipped, so marker indexes
		// match the input list.
		for (int i = 0; i < spotList.size(); i++) {
			spot = spotList.get(i);
			pos = spot.getPosition();
			if (pos != null) {
				Location posMap = MapUtil.autoConvert(PositionHelper.getLocation(pos));
				mk = new MapAnnotation(posMap.getLatitude(), posMap.getLongitude(), getAroundIConUrl(spot), spot.getPoiId(), getSelectAroundIConUrl(spot), i == checkIndex, i);

				mAnnotationsLineHelp.add(mk);
			}
		}

	}

	/*
	 * 酒店
	 */
	private void initAnnotationHotelMap(List<HotelListData> spotList, int checkIndex) {
		MapAnnotation mk;
		HotelListData spot;
		String latitude;
		String longitude;

		mAnnotationsHotelMap = new ArrayList<>();

		for (int i = 0; i < spotList.size(); i++) {
			spot = spotList.get(i);
			latitude = spot.getLatitude();
			longitude = spot.getLongitude();
			// Hotels missing either coordinate are skipped; a non-numeric coordinate or hotel ID
			// makes the parse calls throw NumberFormatException.
			if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
				mk = new MapAnnotation(Double.parseDouble(latitude), Double.parseDouble(longitude), HOTEL_ICON_LOCATION_NORMAL, Long.parseLong(spot.getHotelID()), HOTEL_ICON_LOCATION_SELECTED, i == checkIndex, i);
				mAnnotationsHotelMap.add(mk);
			}
		}
	}

	private void initAnnotationSpots(List<Spot> spotList) {

		MapAnnotation mk;
		Spot spot;
		String bmp;
		// The list is replaced even when the input is null, leaving an empty list that loadJs
		// still sends.
		mAnnotationsRecommend = new ArrayList<>();

		if (spotList != null) {
			for (int i = 0; i < spotList.size(); i++) {
				spot = spotList.get(i);
				bmp = getRecommendIcon(spot);
				mk = getAnnotation(spot, bmp, false, bmp);
				if (mk != null) {
					mAnnotationsRecommend.add(mk);
				}
			}
		}

	}

	private void initAnnotation(List<CityToMapLine> citys) {
		MapAnnotation mk;
		City city;
		mAnnotationsCity = new ArrayList<>();
		Position pos;
		for (CityToMapLine cd : citys) {
			city = cd.getCity();
			if (city != null) {
				String value = cd.getDayToDay();
				pos = city.getPosition();
				if (pos != null) {
					// Concatenating with an empty string turns a null city name or day text into
					// the word null.
					mk = new MapAnnotation(pos.getLatitude(), pos.getLongitude(), CIRCLE_ICON, "" + city.getCityName(), "" + value, ALL_DAY_ICON, "#ba78ff");
					mAnnotationsCity.add(mk);
				}
			}
		}
	}

	/**
	 * Builds a marker without a POI: id -1, index 0, and no cover image or subtitle.
	 */
	private MapAnnotation getAnnotation(Position position, String markerIcon, String markerTitle, boolean isAutoOpen, String markerSideBar) {
		return new MapAnnotation(position.getLatitude(), position.getLongitude(), markerIcon, markerTitle, "", -1L, "", "", isAutoOpen, "#00ffffff", markerSideBar, 0);
	}

	private MapAnnotation getAnnotation(Spot spot, String markerIcon, boolean isAutoOpen, String markerSideBar) {
		MapAnnotation an = null;

		if (spot != null) {
			Position pos = spot.getPosition();
			// A position is dropped only when both coordinates equal Double.MAX_VALUE; returns
			// null for a null spot or dropped position, and callers skip null.
			if (pos != null&&(pos.getLatitude()!=Double.MAX_VALUE||pos.getLongitude()!=Double.MAX_VALUE)) {
				Location posMap=PositionHelper.getLocation(pos) ;
				posMap =  MapUtil.autoConvert(posMap);
				String url = "";
				// The cover URL is expanded by FileUtils.getFullUrl before being stored on the
				// marker.
				url = spot.getCoverUrl();
				url = FileUtils.getFullUrl(url);
				an = new MapAnnotation(posMap.getLatitude(), posMap.getLongitude(), markerIcon, SpotUtils.getSpotTitle(spot), url, spot.getPoiId(), spot.getEnglishTitle(), "", isAutoOpen, "#00ffffff", markerSideBar, 0);
			}
		}
		return an;
	}

	private MapAnnotation getAnnotation(Spot spot, String markerIcon, String text, boolean isAutoOpen, String colorStr, String markerSideBar, int index) {
		MapAnnotation an = null;

		if (spot != null) {
			Position pos = spot.getPosition();
			if (pos != null&&(pos.getLatitude()!=Double.MAX_VALUE||pos.getLongitude()!=Double.MAX_VALUE)) {
				Location posMap=PositionHelper.getLocation(pos) ;
				posMap =  MapUtil.autoConvert(posMap);
				String url = "";
				
                url = spot.getCoverUrl();
				url = FileUtils.getFullUrl(url);
				
				String description = spot.getEnglishTitle();
				// Titles over 18 characters are cut to 16 plus an ellipsis: a 20-character title
				// becomes 19 characters, while an 18-character title stays whole.
				if (!TextUtils.isEmpty(description) && description.length() > 18) {
					description = description.substring(0, 16) + "...";
				}else if(TextUtils.isEmpty(description)){
					description = "";
				}
				an = new MapAnnotation(posMap.getLatitude(), posMap.getLongitude(), markerIcon, SpotUtils.getSpotTitle(spot), url, spot.getPoiId(), description, String.valueOf(text), isAutoOpen, colorStr, markerSideBar, index);
			}
		}
		return an;
	}

	private void initLine(Traffic traffic) {
		if (traffic != null) {
			if (traffic.getDirectionRoute() != null && !traffic.getDirectionRoute().isEmpty()) {
				// The direction data is JSON for a Leg; empty or null data, or a failed parse,
				// leaves mJsStrBuilder as it was.
				Leg leg = JsonUtils.json2bean(traffic.getDirectionRoute(), Leg.class);
				if (leg != null) {
					List<Coordinate> l = leg.getPolyline();
					Coordinate coord;
					String paramStruct;
					String paramPolyline = null;

					mJsStrBuilder = new StringBuilder("var arrayLines = [];");

					String left = " arrayLines.push(";
					String right = ");";
					Position position = new Position();

					for (int i = 0; i < l.size(); i++) {
						coord = l.get(i);

						position.setLatitude(coord.getLatitude());
						position.setLongitude(coord.getLongitude());
						// Each polyline point is tagged with the leg's coordinate system so
						// autoConvert can convert it to the map's system.
						position.setCoordinateSystem(leg.getCoordinateSystem());

						Location posMap= PositionHelper.getLocation(position);
						posMap =  MapUtil.autoConvert(posMap);

						paramPolyline = "new google.maps.LatLng(" + posMap.getLatitude() + "," + posMap.getLongitude() + ")";
						paramStruct = left + paramPolyline + right;
						mJsStrBuilder.append(paramStruct);
					}
				}

			}
		}
	}

	public void initLine(Route route) {
		if (route != null) {
			List<ScheduledSpot> scheduleSpotList = route.getScheduledSpots();
			// A line needs at least two scheduled spots; with fewer, mJsStrBuilder is left
			// untouched.
			if (scheduleSpotList.size() >= 2) {
				mJsStrBuilder = null;

				String paramStruct;
				String paramPolyline = null;
				Spot spot;
				Position position;

				mJsStrBuilder = new StringBuilder("var arrayLines = [];");

				String left = " arrayLines.push(";
				String right = ");";

				for (int i = 0; i < scheduleSpotList.size(); i++) {
					spot =  scheduleSpotList.get(i).getSpot();
					if(spot!=null){
						position = scheduleSpotList.get(i).getSpot().getPosition();
						// Spots without a position, or with both coordinates at Double.MAX_VALUE,
						// are left out of the line but do not break it.
						if(position!=null&&(position.getLatitude()!=Double.MAX_VALUE||position.getLongitude()!=Double.MAX_VALUE)) {

							Location posMap=PositionHelper.getLocation(position);
							posMap =  MapUtil.autoConvert(posMap);

							paramPolyline = "new google.maps.LatLng(" + posMap.getLatitude() + "," + posMap.getLongitude() + ")";
							paramStruct = left + paramPolyline + right;
							mJsStrBuilder.append(paramStruct);
						}
					}
				}
			}
		}
	}

	public void initLine(List<CityToMapLine> citys) {

		// Null or single-city lists leave mJsStrBuilder untouched, so no city line is drawn after
		// clearGeometry.
		if (citys != null && citys.size() >= 2) {
			mJsStrBuilder = null;
			City city;
			Position position;
			String paramStruct;
			String paramPolyline = null;

			mJsStrBuilder = new StringBuilder("var arrayLines = [];");
			String left = " arrayLines.push(";
			String right = ");";

			for (CityToMapLine cd : citys) {
				city = cd.getCity();
				if (city != null) {
					position = city.getPosition();
					if(position != null&&(position.getLatitude()!=Double.MAX_VALUE||position.getLongitude()!=Double.MAX_VALUE)) {
						Location posMap=PositionHelper.getLocation(position);
						posMap =  MapUtil.autoConvert(posMap);
						paramPolyline = "new google.maps.LatLng(" + posMap.getLatitude() + "," + posMap.getLongitude() + ")";
						paramStruct = left + paramPolyline + right;
						mJsStrBuilder.append(paramStruct);
					}
				}
			}
		}
	}
	
	/**
	 * Normal marker icon by category type; a null spot, a missing category or any unlisted type
	 * falls back to the scenic icon.
	 */
	private String getIConUrl(Spot spot) {
		if (spot != null) {
			if(spot.getCategory()!=null){
				int cateType = spot.getCategory().getType();
								
				if (cateType == 2001) {
					return HOTEL_NORMAL_ICON;
				}
				else if (cateType == 2000) {
					return SCENIC_NORMAL_ICON;
				}
				else if (cateType == 2007) {
					return ENTERTAINMENT_NORMAL_ICON;
				}
				else if (cateType == 2006) {
					return SHOPPING_NORMAL_ICON;
				}
				else if (cateType == 2003) {
					return EAT_NORMAL_ICON;
				}
			}
		}
		return SCENIC_NORMAL_ICON;
	}
	
	/**
	 * Pressed-state counterpart of getIConUrl with the same type mapping and fallback.
	 */
	private String getIconSideUrl(Spot spot) {
		if (spot != null) {
			if(spot.getCategory()!=null){
				int cateType = spot.getCategory().getType();
				
				if (cateType == 2001) {
					return HOTEL_PRESS_ICON;
				}
				else if (cateType == 2000) {
					return SCENIC_PRESS_ICON;
				}
				else if (cateType == 2007) {
					return ENTERTAINMENT_PRESS_ICON;
				}
				else if (cateType == 2006) {
					return SHOPPING_PRESS_ICON;
				}
				else if (cateType == 2003) {
					return EAT_PRESS_ICON;
				}
			}
		}
		return SCENIC_PRESS_ICON;
	}

	private String getAroundIConUrl(Spot spot) {
		if (spot != null ) {
			if(spot.getCategory()!=null){
				int cateType = spot.getCategory().getType();
				
				if (cateType == 2000) {
					return AROUND_SENIC_ICON;
				}else if (cateType == 2003) {
					return AROUND_RESTAURANT_ICON;
				}else if (cateType == 2001) {
					return AROUND_HOTEL_ICON;
				}else if (cateType == 2002||
						  cateType == 2004||
						  cateType == 2005||
						  cateType == 2010) {
					return AROUND_TRAFFIC_ICON;
				}else if (cateType == 2006) {
					return AROUND_SHOPPING_ICON;
				}else if (cateType == 2007) {
					return AROUND_ENTERTAINMENT_ICON;
				}
			}
		}
		return AROUND_SENIC_ICON;
	}
	
	/**
	 * Label color by category type; unlisted types get the same color as type 2001.
	 */
	private String getTextColorSide(Spot spot) {
		if (spot != null) {
			if(spot.getCategory()!=null){
				int cateType = spot.getCategory().getType();
				
				if (cateType == 2001) {
					return "#8c88ff";
				}
				else if (cateType == 2000) {
					return "#4fd2c2";
				}
				else if (cateType == 2007) {
					return "#d667cd";
				}
				else if (cateType == 2006) {
					return "#ba78ff";
				}
				else if (cateType == 2003) {
					return "#fcab52";
				}
			}
		}
		return "#8c88ff";
	}

	/**
	 * Selected-state counterpart of getAroundIConUrl; the two traffic branches return the same
	 * icon.
	 */
	private String getSelectAroundIConUrl(Spot spot) {
		if (spot != null ) {
			if(spot.getCategory()!=null){
				int cateType = spot.getCategory().getType();
				
				if (cateType == 2000) {
					return AROUND_SENIC_ICON_SELEC;
				}else if (cateType == 2003) {
					return AROUND_RESTAURANT_ICON_SELEC;
				}else if (cateType == 2001) {
					return AROUND_HOTEL_ICON_SELEC;
				}else if (cateType == 2002) {
					return AROUND_TRAFFIC_ICON_SELEC;
				}else if (	cateType == 2004 ||
						  	cateType == 2005 ||
						  	cateType == 2010) {
					return AROUND_TRAFFIC_ICON_SELEC;
				}else if (cateType == 2006) {
					return AROUND_SHOPPING_ICON_SELEC;
				}else if (cateType == 2007) {
					return AROUND_ENTERTAINMENT_ICON_SELEC;
				}
			}
		}
		return AROUND_SENIC_ICON_SELEC;
	}
	
	private String getRecommendIcon(Spot spot) {
		// Only type 2003 changes the result; every other case keeps this default.
		String bmp = RECOMMEND_HOTEL_ICON;
		if (spot != null) {
			if(spot.getCategory()!=null){
				int cateType = spot.getCategory().getType();
				
				if (cateType == 2001) {
					bmp = RECOMMEND_HOTEL_ICON;
				} else if (cateType == 2003) {
					bmp = RECOMMEND_RESTAURANT_ICON;
				}
			}
		}
		return bmp;
	}

	/**
	 * Bridge callbacks arriving from page script are passed on unchanged to the listener set by
	 * the host.
	 */
	@Override
	public void onInfoBoxClick(long id) {
		mMapAnnotationCallBack.onInfoBoxClick(id);
	}

	@Override
	public void onMarkerClick(long id, int index) {
		mMapAnnotationCallBack.onMarkerClick(id, index);
	}

	@Override
	public void onMapMove(double lat, double lng, double radius) {
		mMapAnnotationCallBack.onMapMove( lat,  lng, radius);
	}

}
