/*
 * Tests the visa tab of TravelCircleFragmentActivity against a stubbed backend. setUp sets a user
 * and stubs the guide list and questions. openVisaTab stubs the country list for the given
 * country, waits for the circle, switches to the visa tab and waits for two guides and the
 * questions adapter. rows renders each adapter row through Screens, so a whole list compares as
 * one string. The first test records requests and follows each started intent into its activity;
 * the second checks the wording for Taiwan.
 */
package com.taldator.travelcircle.frag;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.backend.TestWebViews;
import com.taldator.main.R;
import com.taldator.main.activity.TravelCircleFragmentActivity;
import com.taldator.main.homefragment.pinda.BaiWenDaActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;
import com.taldator.travelcircle.VisaGuidListActivity;
import com.taldator.travelcircle.VisaGuideDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job N2: the travel circle's visa tab: the country's first visa guides and questions, a guide
 * opened as its page, all guides of the country, and the way on to the questions
 * (BaiWenDaActivity itself is VisaQuestionsTest's); Taiwan's entry-permit labels.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleVisaGuidesTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        // One guide response serves both the tab and the full list, so both show the same two
        // rows; only the count sent in the request differs.
        backend.put("api/GET_VISA_GUIDE_LIST", "{\"code\":100000,\"data\":[{\"guideId\":\"g1\",\"guideTitle\":\"落地签攻略\","
                + "\"guidePublishTime\":\"2026-11-01\",\"guideFrom\":\"领馆\",\"guideAuthor\":\"小白\"},"
                + "{\"guideId\":\"g2\",\"guideTitle\":\"旅游签材料\",\"guidePublishTime\":\"2026-10-01\"}]}");
        backend.put("api/TRAVEL_CIRCLE_WENDA", "{\"code\":100000,\"data\":{\"recordlist\":[{\"id\":\"1\",\"title\":\"落地签要多久？\",\"content\":\"半小时左右\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the circle on the country and switches to its visa tab once the guides are in. */
    private TravelCircleFragmentActivity openVisaTab(String country) throws Exception {
        // The country list is stubbed per call because it decides which country the visa tab is
        // for.
        backend.put("freetrip/travelCircle/country/list", "{\"code\":100000,\"data\":{\"countryAndCities\":[" + country + "]}}");
        TravelCircleFragmentActivity circle = Robolectric.buildActivity(TravelCircleFragmentActivity.class,
                TravelCircleFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        TextView top = (TextView) circle.findViewById(R.id.mainTopName);
        // The top title's text is the sign that the circle has loaded before the visa tab is
        // tapped.
        TestBackend.await(() -> top.getText().toString().contains("旅行圈"));
        circle.findViewById(R.id.subVisa).performClick();
        // Idling the main looper runs the pending tab switch, so the visa views exist before they
        // are looked up.
        shadowOf(getMainLooper()).idle();
        ListView guides = (ListView) circle.findViewById(R.id.visaGuideList);
        ListView questions = (ListView) circle.findViewById(R.id.destination_commodity_listView);
        TestBackend.await(() -> guides.getAdapter().getCount() == 2 && questions.getAdapter() != null);
        return circle;
    }

    /** The texts of a list's rows, as its adapter gives them. */
    private static String rows(ListView list) {
        // getView with a null convertView builds a fresh row for each position, so rows are read
        // without any layout pass. '|' separates rows just as it separates texts within a row, so
        // rows of "A|B" and "C" give "A|B|C".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            text.append(i == 0 ? "" : "|").append(Screens.text(list.getAdapter().getView(i, null, list)));
        }
        return text.toString();
    }

    @Test
    public void theVisaTabShowsGuidesAndQuestionsAndOpensThem() throws Exception {
        // Recording starts before the tab opens, so the tab's own guide request is captured.
        SentRequests sent = SentRequests.record();
        TravelCircleFragmentActivity circle = openVisaTab("{\"country\":{\"countryId\":2,\"countryName\":\"泰国\",\"countryCode\":\"TH\"},"
                + "\"city\":{\"cityId\":21,\"cityName\":\"曼谷\"}}");
        // The first guide has a source and an author, shown joined by '/'. The second has neither,
        // so only its title and date appear.
        assertEquals("落地签攻略|2026-11-01|领馆/小白|旅游签材料|2026-10-01", rows((ListView) circle.findViewById(R.id.visaGuideList)));
        assertEquals("落地签要多久？|半小时左右", rows((ListView) circle.findViewById(R.id.destination_commodity_listView)));
        assertEquals("更多签证指南", ((TextView) circle.findViewById(R.id.visaGuideMore)).getText().toString());
        assertEquals("咨询签证客服", ((TextView) circle.findViewById(R.id.asked)).getText().toString());
        // The tab asks for two guides with count "2" and countryId 2, taken from the country list.
        assertTrue(sent.data("GET_VISA_GUIDE_LIST").contains("{\"count\":\"2\",\"countryId\":\"2\"}"));

        ListView guides = (ListView) circle.findViewById(R.id.visaGuideList);
        // Position and id 1 select the second guide, g2, whose page URL ends in /g2.html.
        guides.performItemClick(guides.getAdapter().getView(1, null, guides), 1, 1);
        Intent guide = shadowOf(circle).getNextStartedActivity();
        assertEquals(VisaGuideDetailsActivity.class.getName(), guide.getComponent().getClassName());
        VisaGuideDetailsActivity page = Robolectric.buildActivity(VisaGuideDetailsActivity.class, guide).setup().get();
        assertTrue(shadowOf(TestWebViews.platformWebView(page.findViewById(R.id.visa_guide_detail_webview))).getLastLoadedUrl().endsWith("/g2.html"));

        circle.findViewById(R.id.visaGuideMore).performClick();
        Intent more = shadowOf(circle).getNextStartedActivity();
        assertEquals(VisaGuidListActivity.class.getName(), more.getComponent().getClassName());
        VisaGuidListActivity all = Robolectric.buildActivity(VisaGuidListActivity.class, more).setup().get();
        ListView allGuides = (ListView) all.findViewById(R.id.visaGuideList);
        TestBackend.await(() -> allGuides.getAdapter().getCount() == 2);
        // The full list's request carries an empty count with the same countryId.
        assertTrue(sent.data("GET_VISA_GUIDE_LIST").contains("{\"count\":\"\",\"countryId\":\"2\"}"));
        assertEquals("落地签攻略|2026-11-01|领馆/小白|旅游签材料|2026-10-01", rows(allGuides));

        circle.findViewById(R.id.moreWenDa).performClick();
        Intent questions = shadowOf(circle).getNextStartedActivity();
        assertEquals(BaiWenDaActivity.class.getName(), questions.getComponent().getClassName());
        // The questions screen gets the country code TH from the country list response.
        assertEquals("TH", questions.getStringExtra("countryCode"));
    }

    @Test
    public void taiwanCallsItsGuidesAndQuestionsEntryPermitOnes() throws Exception {
        TravelCircleFragmentActivity circle = openVisaTab("{\"country\":{\"countryId\":3,\"countryName\":\"台湾\",\"countryCode\":\"TW\"},"
                + "\"city\":{\"cityId\":31,\"cityName\":\"台北\"}}");
        // With country code TW the guide and question links use the entry-permit wording rather
        // than the visa wording.
        assertEquals("更多入台证指南", ((TextView) circle.findViewById(R.id.visaGuideMore)).getText().toString());
        assertEquals("更多入台证问答", ((TextView) circle.findViewById(R.id.moreWenDa)).getText().toString());
    }
}
