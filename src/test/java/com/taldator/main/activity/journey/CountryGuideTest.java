/*
 * Checks the country guide screen when it is opened by country and when it is opened by city,
 * against canned backend answers. Each pass builds the matching activity from its intent and waits
 * for the site text to appear. It then compares the whole screen text, or the toast shown when
 * loading fails. A last test opens the share screen from a loaded guide and checks that a failed
 * share link ends the progress wait with a toast, and that cancel finishes the screen.
 */
package com.taldator.main.activity.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.BookingTicketActivity;
import com.taldator.main.activity.share.ShareCountryTravelGuideActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;
import com.up.freetrip.domain.metadata.Country;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job M13: the travel guide of a country, opened by country (strategy rows, push) or by a journey's
 * city: its sections open on arrival, and the tourist office's site opens in the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryGuideTest {

    /**
     * One guide record used in two answer shapes: inside a code/data envelope for the by-country
     * endpoint, and as a bare array for the by-city endpoint. Its adminWebsite value is both what
     * the tests wait for and what the site link must pass on.
     */
    private static final String GUIDE = "{\"guideId\":9,\"administration\":\"日本国家旅游局\",\"adminWebsite\":\"https://jnto.example\","
            + "\"visaInfo\":\"需办理签证\",\"rateInfo\":\"1元约20日元\",\"mapImage\":\"http://127.0.0.1:1/map.jpg\","
            + "\"country\":{\"countryId\":1004,\"countryName\":\"日本\",\"countryCode\":\"JP\"}}";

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
     * Built through the by-country activity's own factory, with a Country of id 1004.
     */
    private static Intent byCountry() {
        Country japan = new Country();
        japan.setCountryId(1004);
        japan.setCountryName("日本");
        return CountryRaidersByCountryIdActivity.createIntent(RuntimeEnvironment.getApplication(), japan);
    }

    /** As the journey page builds it: the journey's city and that city's country. */
    private static Intent byCity() {
        Country japan = new Country();
        japan.setCountryId(1004);
        japan.setCountryName("日本");
        // The extras are set by hand: the city id as a long under _key_city_id, and the Country
        // under _key_country.
        return new Intent(RuntimeEnvironment.getApplication(), CountryRaidersByCityIdActivity.class)
                .putExtra("_key_city_id", 41L).putExtra("_key_country", japan);
    }

    private static Activity open(Intent intent) {
        // The activity class is chosen from the intent's target, because buildActivity needs the
        // class and both intents name their target explicitly.
        if (intent.getComponent().getClassName().equals(CountryRaidersByCityIdActivity.class.getName())) {
            return Robolectric.buildActivity(CountryRaidersByCityIdActivity.class, intent).setup().get();
        }
        return Robolectric.buildActivity(CountryRaidersByCountryIdActivity.class, intent).setup().get();
    }

    @Test
    public void theGuideOpensWithItsSectionsAndItsOfficialSite() throws Exception {
        // Both endpoints get an answer, so each intent in the loop finds the guide whichever call
        // its screen makes.
        backend.put("freetrip/guide/list/country", "{\"code\":100000,\"data\":[" + GUIDE + "]}");
        backend.put("freetrip/guide/guides/travel/city", "[" + GUIDE + "]");
        for (Intent intent : new Intent[] {byCountry(), byCity()}) {
            Activity guide = open(intent);
            View screen = guide.getWindow().getDecorView();
            TestBackend.await(() -> Screens.text(screen).contains("https://jnto.example"));

            // The whole screen text is compared, so an extra, missing or reordered section makes
            // this fail.
            assertEquals("日本攻略|基本信息|签证信息|签证|需办理签证|货币汇率|1元约20日元|地图|日本国家旅游局官方网站|https://jnto.example",
                    Screens.text(screen));
            guide.findViewById(R.id.countryRaidersWebsitTxt).performClick();
            Intent site = shadowOf(guide).getNextStartedActivity();
            assertEquals(BookingTicketActivity.class.getName(), site.getComponent().getClassName());
            // The site opens in the app's own web screen, with its address under key_url.
            assertEquals("https://jnto.example", site.getStringExtra("key_url"));
        }
    }

    /** No guide in the answer, or no answer at all: the loading ends with a toast and no section shows. */
    @Test
    public void aMissingGuideIsToasted() throws Exception {
        // Only the by-country endpoint is given an answer here, an empty list. No by-city answer
        // is put, which covers the second case.
        backend.put("freetrip/guide/list/country", "{\"code\":100000,\"data\":[]}");
        for (Intent intent : new Intent[] {byCountry(), byCity()}) {
            // Without this reset, a toast from the previous pass would end the wait at once.
            ShadowToast.reset();
            Activity guide = open(intent);
            TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);

            assertEquals("攻略加载失败", ShadowToast.getTextOfLatestToast());
            // The basic-info heading must not appear, so no section is shown after the failure.
            assertFalse(Screens.text(guide.getWindow().getDecorView()).contains("基本信息"));
        }
    }

    /** Sharing the guide when its link cannot be had: the wait ends with a toast and the share menu closes again. */
    @Test
    public void aFailedShareLinkEndsTheWait() throws Exception {
        backend.put("freetrip/guide/list/country", "{\"code\":100000,\"data\":[" + GUIDE + "]}");
        // Sets a user id on the login instance before the share screen is reached.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Activity guide = open(byCountry());
        TestBackend.await(() -> Screens.text(guide.getWindow().getDecorView()).contains("https://jnto.example"));
        guide.findViewById(R.id.customerTitleRight).performClick();
        // Built from the intent that the title's right button started.
        Activity share = Robolectric.buildActivity(ShareCountryTravelGuideActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();

        // No answer is put for the share link request this button makes, so that request fails.
        // The wait below ends when the progress view stops being VISIBLE.
        share.findViewById(R.id.shareJourney_Btn_WX).performClick();
        View wait = share.findViewById(R.id.activity_share_Journey_pb);
        TestBackend.await(() -> wait.getVisibility() != View.VISIBLE);
        assertEquals("获取分享链接失败", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.shareJourney_cancel).performClick();
        // Cancel must close the share screen.
        assertTrue(share.isFinishing());
    }
}
