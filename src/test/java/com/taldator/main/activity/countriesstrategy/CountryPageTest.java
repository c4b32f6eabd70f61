/*
 * Drives the country detail screen under Robolectric against a local test backend. Each test
 * registers JSON answers by request path, builds CountryDetailActivity with a country id, and
 * waits for its first page fragment to fill. The page text is read with Screens.text, which joins
 * the visible texts with '|' in view order, as the assertions show. The banner carousel is driven
 * by advancing the main looper's clock, and the local-plays pager by setting its page directly.
 */
package com.taldator.main.activity.countriesstrategy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job M1: the country page: the country, its hot cities and its recommended products. */
@RunWith(RobolectricTestRunner.class)
public class CountryPageTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test, so answers registered in one test never carry over into
        // another; tearDown stops it.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theCountryPageShowsTheCountryItsHotCitiesAndProducts() throws Exception {
        // Answers must be registered before the activity is built, because the screen sends its
        // requests while it is being set up.
        backend.put("freetrip/country/id", "{\"code\":100000,\"data\":{\"countryId\":1001,\"countryName\":\"泰国\",\"countryCode\":\"TH\",\"continentId\":1}}");
        backend.put("freetrip/city/cities/hot", "{\"code\":100000,\"data\":[{\"cityId\":11,\"cityName\":\"曼谷\",\"enName\":\"Bangkok\"},{\"cityId\":12,\"cityName\":\"清迈\",\"enName\":\"Chiang Mai\"}]}");
        backend.put("api/GET_RECOMMPROBYCOUNTRY", "{\"code\":100000,\"data\":{\"freetour\":[{\"id\":\"77\",\"title\":\"曼谷五日自由行\",\"price\":\"2999\",\"type\":\"4\"}]}}");
        backend.put("api/COUNTRY_BANNER_URL", "{\"code\":100000,\"data\":[{\"image\":\"\",\"type\":\"image\"},{\"image\":\"\",\"type\":\"image\"}]}");
        StringBuilder plays = new StringBuilder();
        // Builds nine tags with ids 0 to 8 and names 玩法0 to 玩法8, putting a comma before every tag
        // but the first so the array stays valid JSON.
        for (int i = 0; i < 9; i++) {
            plays.append(i > 0 ? "," : "").append("{\"tagId\":\"").append(i).append("\",\"tagName\":\"玩法").append(i).append("\"}");
        }
        backend.put("api/getLocalPlayProductList", "{\"code\":100000,\"data\":{\"taglist\":[" + plays + "]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryDetailActivity.class);
        intent.putExtra("countryId", "1001");
        intent.putExtra("iscountry", true);
        intent.putExtra("from", 1);
        CountryDetailActivity activity = Robolectric.buildActivity(CountryDetailActivity.class, intent).setup().get();
        // The first page fragment is added under the tag "0" only after the activity is up, so the
        // test polls for it before reading its view.
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("0") != null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("0");
        // The hot cities and the products come from separate calls, so the test waits for text
        // from both before taking its snapshot.
        TestBackend.await(() -> Screens.text(page.getView()).contains("清迈") && Screens.text(page.getView()).contains("曼谷五日自由行"));
        String shown = Screens.text(page.getView());
        assertTrue(shown, shown.contains("泰国"));
        assertTrue(shown, shown.contains("曼谷|清迈"));
        // The price 2999 from the answer is shown as ¥2999起, right after the product title.
        assertTrue(shown, shown.contains("曼谷五日自由行|¥2999起"));
        // The product's tap target holds it.
        assertEquals(R.id.singleProductLinear, ((View) com.taldator.backend.TestViews.find(page.getView(), "曼谷五日自由行").getParent()).getId());

        // Two banner slides: the carousel turns after 3 s and moves the banner's red point to the
        // second grey point; nine local plays make two pages, and a swipe moves their red point.
        int step = DensityUtils.dip2px(activity, 29);
        View banner = page.getView().findViewById(R.id.countryBannerView);
        // All outstanding backend calls are answered first, so the banner data is in place before
        // the clock moves.
        TestBackend.awaitAnswers();
        // 3.5 s covers the 3 s carousel turn once but not twice, so the pager stands on item 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, ((ViewPager) banner.findViewById(R.id.carouselimage_viewpager)).getCurrentItem());
        assertEquals(step, banner.findViewById(R.id.iv_guide_redpoint).getLeft());
        // A picture slide shows no video player.
        org.junit.Assert.assertFalse(((ViewPager) banner.findViewById(R.id.carouselimage_viewpager)).getChildAt(0).findViewById(R.id.sk_progress).isShown());
        View playsView = page.getView().findViewById(R.id.countryAndCityServiceView);
        ((ViewPager) playsView.findViewById(R.id.vp_local_play_in)).setCurrentItem(1);
        // Lets the page change and the indicator update that are posted to the main looper run
        // before the red point is measured.
        shadowOf(getMainLooper()).idle();
        assertEquals(step, playsView.findViewById(R.id.iv_guide_redpoint).getLeft());
    }
}
