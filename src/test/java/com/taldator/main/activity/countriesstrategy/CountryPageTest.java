package com.taldator.main.activity.countriesstrategy;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.taldator.backend.TestBackend;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job M1: the country page: the country, its hot cities and its recommended products. */
@RunWith(RobolectricTestRunner.class)
public class CountryPageTest {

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
    public void theCountryPageShowsTheCountryItsHotCitiesAndProducts() throws Exception {
        backend.put("freetrip/country/id", "{\"code\":100000,\"data\":{\"countryId\":1001,\"countryName\":\"泰国\",\"countryCode\":\"TH\",\"continentId\":1}}");
        backend.put("freetrip/city/cities/hot", "{\"code\":100000,\"data\":[{\"cityId\":11,\"cityName\":\"曼谷\",\"enName\":\"Bangkok\"},{\"cityId\":12,\"cityName\":\"清迈\",\"enName\":\"Chiang Mai\"}]}");
        backend.put("api/GET_RECOMMPROBYCOUNTRY", "{\"code\":100000,\"data\":{\"freetour\":[{\"id\":\"77\",\"title\":\"曼谷五日自由行\",\"price\":\"2999\",\"type\":\"4\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryDetailActivity.class);
        intent.putExtra("countryId", "1001");
        intent.putExtra("iscountry", true);
        intent.putExtra("from", 1);
        CountryDetailActivity activity = Robolectric.buildActivity(CountryDetailActivity.class, intent).setup().get();
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("0") != null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("0");
        TestBackend.await(() -> Screens.text(page.getView()).contains("清迈") && Screens.text(page.getView()).contains("曼谷五日自由行"));
        String shown = Screens.text(page.getView());
        assertTrue(shown, shown.contains("泰国"));
        assertTrue(shown, shown.contains("曼谷|清迈"));
        assertTrue(shown, shown.contains("曼谷五日自由行|¥2999起"));
    }
}
