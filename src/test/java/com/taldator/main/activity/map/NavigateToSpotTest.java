/*
 * Opens the place map screen the way an address link does, with the user's spot and the place's
 * spot in a Bundle and an isOtherMap flag. The open helper builds that Intent for both tests. The
 * first test checks what the map view loads. It reads MapWebView's public fields by reflection to
 * prove each asset URL exists, and scans the page for every function the view calls. It then
 * drives the navigation-app chooser dialog before and after a map app package is installed in the
 * shadow package manager. The second test shows that without the flag the bottom bar goes straight
 * to the route page.
 */
package com.taldator.main.activity.map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Scanner;

/**
 * Job Q5: the web map of a place with the chooser of a navigation app, opened as the embassy
 * interview page opens it for an address (the user's spot, the place's spot, "isOtherMap"): the map
 * page loads with its bridge (Robolectric's WebView runs no page, so the markers the page is told
 * about once loaded are not seen here); the chooser hands the route to Baidu Maps when
 * that app is on the phone and says so when not; without "isOtherMap" the route page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigateToSpotTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The place's spot carries a position and a title, while the user's spot has only poiId -1 and
     * a title; both go in under the extra keys the screen reads.
     */
    private PoiDetailMapActivity open(boolean otherMap) {
        Position where = new Position();
        where.setLatitude(39.95);
        where.setLongitude(116.46);
        Spot embassy = new Spot();
        embassy.setPosition(where);
        embassy.setTitle("日本大使馆");
        embassy.setEnglishTitle("");
        Spot me = new Spot();
        me.setPoiId((long) -1);
        me.setTitle("我的位置");
        Bundle spots = new Bundle();
        spots.putSerializable("selfSpot", me);
        spots.putSerializable("otherSpot", embassy);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiDetailMapActivity.class).putExtras(spots)
                .putExtra("isOtherMap", otherMap);
        return Robolectric.buildActivity(PoiDetailMapActivity.class, intent).setup().get();
    }

    @Test
    public void theMapLoadsAndTheChooserHandsTheRouteToAnInstalledMapApp() throws Exception {
        PoiDetailMapActivity map = open(true);
        assertEquals("日本大使馆", ((TextView) map.findViewById(R.id.headModdle)).getText().toString());
        MapWebView web = map.findViewById(R.id.poiDetailMapView);
        // The shadow records the URL the view asked to load; no page actually runs.
        assertEquals("file:///android_asset/google-map-cn-interg.html", shadowOf(web).getLastLoadedUrl());
        // The bridge must be registered under the name spt and be a MapAnnotation.
        assertTrue(shadowOf(web).getJavascriptInterface("spt") instanceof MapAnnotation);
        // the page and every icon that the map view names are in the assets, and the page defines
        // each function that the map view calls on it
        for (Field asset : MapWebView.class.getFields()) {
            String url = String.valueOf(asset.get(web));
            if (url.startsWith("file:///android_asset/")) map.getAssets().open(url.substring(22)).close();
        }
        // A delimiter of \A makes the Scanner return the whole stream as one token.
        String page = new Scanner(map.getAssets().open("google-map-cn-interg.html"), "UTF-8").useDelimiter("\\A").next();
        for (String function : ("addMarkersExt addMarkersExt2 addMarkersByCityPointExt addMarkersExtWay addPolyline addPosition "
                + "showMarker showMarkerSide changeMarkerStatusWay setCenter4DefaultMap setZoom4DefaultMap setControlsUsed "
                + "deleteMarkers deletePolylines deletePosition").split(" ")) {
            // The function name is the failure message, so a missing one is named.
            assertTrue(function, page.contains("function " + function + "("));
        }

        map.findViewById(R.id.poiDetailLayout_bottom).performClick();
        // The chooser dialog shows only after the main looper runs.
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_baidu).performClick();
        // With no map app installed, choosing Baidu only shows this toast and starts nothing.
        assertEquals("您尚未安装百度地图或地图版本过低", ShadowToast.getTextOfLatestToast());

        PackageInfo baiduMaps = new PackageInfo();
        baiduMaps.packageName = "com.baidu.BaiduMap";
        // Installing a package with this name makes the same tap start an Intent instead of the
        // toast.
        shadowOf(map.getPackageManager()).installPackage(baiduMaps);
        map.findViewById(R.id.poiDetailLayout_bottom).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_baidu).performClick();
        // The URI combines the place's title with its latitude and longitude, 39.95 and 116.46,
        // from the spot built in open.
        assertEquals("baidumap://map/direction?destination=name:日本大使馆|latlng:39.95,116.46",
                shadowOf(map).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutTheChooserTheRoutePageOpensWithBothSpots() {
        PoiDetailMapActivity map = open(false);
        map.findViewById(R.id.poiDetailLayout_bottom).performClick();
        // Without the flag no dialog appears, and the tap starts the route page at once with both
        // spots passed through.
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(WebViewPoiDetailActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("日本大使馆", ((Spot) route.getSerializableExtra("otherSpot")).getTitle());
        assertEquals("我的位置", ((Spot) route.getSerializableExtra("selfSpot")).getTitle());
    }
}
