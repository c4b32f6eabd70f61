/*
 * Exports a journey's itinerary and follows it to its page and its share sheet. The journey screen
 * loads the stubbed journey. Export goes through a save-choice dialog and a flight-number dialog,
 * and the create answer returns a file path and a page URL, both built on the backend base. The
 * page screen must load that page URL in its WebView, and the share intent must carry the same
 * URL. The journey answer has to be in place before the journey screen is built, and the create
 * answer before the flight-number dialog is confirmed.
 */
package com.taldator.journeyList.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.activity.share.ShareJourneyListActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job M10: a journey's itinerary document: exported from the journey (with the flight numbers
 * typed in), fetched, shown as its page, and shared.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyItineraryTest {

    /**
     * A new backend is started before each test and stopped after it.
     */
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
     * One route in one city, with one scheduled spot. That spot's title is the text the test waits
     * for on screen, and all times are millisecond timestamps.
     */
    static final String JOURNEY = "{\"journeyId\":31,\"journeyName\":\"曼谷三日经典\",\"departureTime\":1797465600000,"
            + "\"routes\":[{\"routeId\":1,\"dateTime\":1797465600000,\"city\":{\"cityId\":11,\"cityName\":\"曼谷\"},\"scheduledSpots\":["
            + "{\"scheduledSpotId\":1,\"startTime\":1797494400000,\"endTime\":1797501600000,\"spot\":{\"poiId\":501,\"title\":\"大皇宫\",\"category\":{\"type\":2000},"
            + "\"position\":{\"latitude\":13.75,\"longitude\":100.49}}}]}]}";

    @Test
    public void theExportedItineraryIsFetchedShownAndShared() throws Exception {
        // The base address comes from a system property, so the URLs in the create answer point
        // back at the running backend.
        String base = System.getProperty("taldator.backend");
        backend.put("freetrip/journey/journey/minor", JOURNEY);
        backend.put("freetrip/itinerary/create", "{\"itineraryPath\":\"" + base + "/files/itinerary/31.json\",\"pageUrl\":\"" + base + "/h5/itinerary/31\"}");
        // Gives the itinerary path that the create answer returns an answer of its own, an empty
        // object.
        backend.put("files/itinerary/31", "{}");
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("10001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JourneyAllActivity.class);
        // journey_id is passed as a long and equals the stub's journeyId.
        open.putExtra("journey_id", 31L);
        open.putExtra("journeyInType", 1);
        JourneyAllActivity journey = Robolectric.buildActivity(JourneyAllActivity.class, open).setup().get();
        // Screens.text gathers the text under the decor view; the spot title shows that the
        // journey has loaded and been drawn.
        TestBackend.await(() -> Screens.text(journey.getWindow().getDecorView()).contains("大皇宫"));

        journey.findViewById(R.id.journeyAllFragExportList).performClick();
        // not saved yet: export it as it is
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        // The save-choice dialog has just been answered, so getLatestDialog now returns the
        // flight-number dialog.
        Dialog airLines = ShadowDialog.getLatestDialog();
        ((EditText) airLines.findViewById(R.id.arrLine)).setText("TG661");
        ((EditText) airLines.findViewById(R.id.retLine)).setText("TG660");
        // Confirming sends the create request with the two typed flight numbers and then starts
        // the page screen.
        airLines.findViewById(R.id.hotelDialogSure).performClick();
        TestBackend.await(() -> shadowOf(journey).peekNextStartedActivity() != null);
        Intent page = shadowOf(journey).getNextStartedActivity();
        assertEquals(JourneyListPageActivity.class.getName(), page.getComponent().getClassName());
        // The file name is a fixed prefix, then the journeyName, then .json.
        assertEquals("行程单 - 曼谷三日经典.json", page.getStringExtra("fileName"));

        JourneyListPageActivity itinerary = Robolectric.buildActivity(JourneyListPageActivity.class, page).setup().get();
        // The WebView is the first child of the webWebView container, not the container itself.
        WebView web = (WebView) ((android.view.ViewGroup) itinerary.findViewById(R.id.webWebView)).getChildAt(0);
        // Loading begins after setup, so the test waits for a URL before comparing.
        TestBackend.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(base + "/h5/itinerary/31", shadowOf(web).getLastLoadedUrl());

        itinerary.findViewById(R.id.top_title_right_imageButton).performClick();
        Intent share = shadowOf(itinerary).getNextStartedActivity();
        assertEquals(ShareJourneyListActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the page URL, not the file path.
        assertEquals(base + "/h5/itinerary/31", share.getStringExtra("journeylisturl"));
        // The share sheet names its two targets, and its cancel closes it (no share is in progress).
        ShareJourneyListActivity sheet = Robolectric.buildActivity(ShareJourneyListActivity.class, share).setup().get();
        assertEquals("微信好友", ((android.widget.TextView) sheet.findViewById(R.id.shareJourney_Btn_WX)).getText().toString());
        sheet.findViewById(R.id.shareJourney_cancel).performClick();
        // Cancel finishes the sheet's activity, which isFinishing reports at once.
        org.junit.Assert.assertTrue(sheet.isFinishing());
    }
}
