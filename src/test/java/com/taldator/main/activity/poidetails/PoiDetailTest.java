/*
 * Opens a hotel's detail page with the hotel, the user's position and entry flags as Intent
 * extras. The backend serves the three requests the page makes: nearby spots, guest comments and
 * the booking link. Those finish in any order, so the test waits for all three results together.
 * Then it taps booking, the map row and the share row in turn, and checks each started Intent's
 * target and the extras it carries.
 */
package com.taldator.main.activity.poidetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.BookingTicketActivity;
import com.taldator.main.activity.map.PoiDetailMapActivity;
import com.taldator.main.activity.share.SharePOIActivity;
import com.taldator.main.util.JsonUtils;
import com.taldator.testutil.Screens;
import com.taldator.net.utils.LoginServer_U;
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
 * Job M6: a hotel's detail page (from a theme's spot list): its facts, guests' comments, the
 * nearby spots, the booking link, the map from here to it and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailTest {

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
    public void theHotelPageShowsItsCommentsNeighboursAndBookingAndOpensTheMapAndSharing() throws Exception {
        // Each canned path feeds one section: the nearby spot 卧佛寺, the comment by 小王 and the
        // booking URL.
        backend.put("freetrip/spot/spots/thin/location/category", "[{\"poiId\":502,\"title\":\"卧佛寺\",\"position\":{\"latitude\":13.74,\"longitude\":100.49}}]");
        backend.put("freetrip/comment/comments/spotId", "[{\"score\":4.5,\"accountAlias\":\"小王\",\"positive\":\"早餐丰富\"}]");
        backend.put("freetrip/order/link/hotel/booking/book", "http://127.0.0.1/h5/booking/501");
        // The hotel is parsed from JSON with JsonUtils, so it carries the category and the
        // coordinate system in the same shape as server data.
        Spot hotel = (Spot) JsonUtils.json2bean("{\"poiId\":501,\"title\":\"半岛酒店\",\"englishTitle\":\"The Peninsula\",\"overview\":\"河畔的酒店\",\"point\":9.1,"
                + "\"category\":{\"type\":2001},\"position\":{\"latitude\":13.72,\"longitude\":100.51,\"coordinateSystem\":2000}}", Spot.class);
        Position here = new Position();
        here.setLatitude(13.75);
        here.setLongitude(100.5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), POIDetailActivity.class);
        intent.putExtra("poiObj", hotel);
        intent.putExtra("position", here);
        // The page reads comeFromPois and isCanBooking when it opens; the values are passed as
        // given.
        intent.putExtra("comeFromPois", 2);
        intent.putExtra("isCanBooking", true);
        POIDetailActivity activity = Robolectric.buildActivity(POIDetailActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        View booking = activity.findViewById(R.id.hotelBookingBtn);
        // All three conditions are awaited together because the loads race and the booking button
        // only needs to end up shown.
        TestBackend.await(() -> Screens.text(page).contains("卧佛寺") && Screens.text(page).contains("早餐丰富") && booking.isShown());
        String shown = Screens.text(page);
        assertTrue(shown, shown.contains("半岛酒店|The Peninsula"));
        assertTrue(shown, shown.contains("小王"));

        booking.performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookingTicketActivity.class.getName(), book.getComponent().getClassName());
        // The booking screen receives the served link unchanged under key_url.
        assertEquals("http://127.0.0.1/h5/booking/501", book.getStringExtra("key_url"));

        // The map row (with the address) and the share row are rows that can be seen and tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The heights are measured after the looper has run layout; above 40 pixels is the bar for
        // a tappable row.
        assertTrue(activity.findViewById(R.id.poiDetailsMapLinear).getHeight() > 40 && activity.findViewById(R.id.onShareLinear).getHeight() > 40);
        activity.findViewById(R.id.poiDetailsMapLinear).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiDetailMapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen gets the hotel as otherSpot, the same key the place map reads.
        assertEquals(501, ((Spot) map.getSerializableExtra("otherSpot")).getPoiId());

        // A user id is set before share is tapped, so the share screen opens for a logged-in user.
        LoginServer_U.getInstance(activity).setUserId("u1");
        activity.findViewById(R.id.onShareLinear).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePOIActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(501, ((Spot) share.getSerializableExtra("share_key_poi")).getPoiId());
    }
}
