/*
 * Drives the city radar map: the activity is built with a city and a position, and the bridge
 * object it registered on its MapWebView is called directly as the page would call it. The first
 * move triggers a fetch of nearby spots, which fill a ViewPager of cards; a later move shows a
 * search-here control instead. Tapping a card starts the spot's detail page with the spot as an
 * extra.
 */
package com.taldator.main.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.testutil.Screens;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job M7: the map of spots around a city (the city page's map): when the web map reports where it
 * stands, the spots around are fetched and shown as cards that open their detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotRadarMapTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theMapsFirstMoveFetchesTheSpotsAroundAndACardOpensItsSpot() throws Exception {
        // The single canned spot has id 501, a theme name and an English title, all expected on
        // its card.
        backend.put("freetrip/spot/spots/minor/location/geohash", "[{\"poiId\":501,\"title\":\"大皇宫\",\"englishTitle\":\"Grand Palace\","
                + "\"themes\":[{\"themeName\":\"皇家建筑\"}],\"category\":{\"type\":2000},\"position\":{\"latitude\":13.75,\"longitude\":100.49}}]");
        City city = new City();
        city.setCityId(11);
        city.setCityName("曼谷");
        Position position = new Position();
        position.setLatitude(13.75);
        position.setLongitude(100.5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineHelpMapsActivity.class);
        // The activity reads the city and its starting position from these two extras.
        intent.putExtra("_keyCity", city);
        intent.putExtra("_keyPosition", position);
        LineHelpMapsActivity activity = Robolectric.buildActivity(LineHelpMapsActivity.class, intent).setup().get();
        assertTrue(Screens.text(activity.getWindow().getDecorView()).contains("曼谷"));

        // the web map's page reports its first move through the bridge it was given
        MapWebView map = (MapWebView) activity.findViewById(R.id.lineHelpMapView);
        MapAnnotation page = (MapAnnotation) shadowOf(map).getJavascriptInterface("spt");
        // The arguments are latitude, longitude and 2000, matching the position the screen was
        // opened with.
        page.onMapMove(13.75, 100.5, 2000);
        ViewPager cards = (ViewPager) activity.findViewById(R.id.lineHelpMapPager);
        // The spot fetch is asynchronous, so the card text is awaited.
        TestBackend.await(() -> Screens.text(cards).contains("大皇宫"));
        // The card is expected to show the title, the English title and the theme name in that
        // order.
        assertTrue(Screens.text(cards).contains("大皇宫|Grand Palace|皇家建筑"));
        // A later move offers to search the new area.
        page.onMapMove(13.76, 100.51, 2000);
        // The main looper runs so the UI change from the second move is applied before it is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View load = activity.findViewById(R.id.radarViewSearchLayout);
        assertTrue(load.isShown() && Screens.text(load).equals("搜索这里"));

        cards.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(POIDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The card passes the whole Spot under poiObj, so its id 501 comes from the canned
        // response.
        assertEquals(501, ((Spot) detail.getSerializableExtra("poiObj")).getPoiId());
    }
}
