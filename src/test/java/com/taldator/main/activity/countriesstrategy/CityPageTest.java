/*
 * Opens CountryDetailActivity as a city page, with cityId 11, iscountry false and from 1. Routes
 * answer for the city, its themes, recommended journeys and weather. Both tests wait for the
 * fragment tagged "0", which the activity adds after setup, and read its joined text. The first
 * checks the country·city title, themes, journeys, that weather is filled but not shown, the
 * change-city and AR entries, and the map intent. The second checks that a discounted product
 * shows its discount label.
 */
package com.taldator.main.activity.countriesstrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.map.LineHelpMapsActivity;
import com.taldator.testutil.Screens;
import com.up.freetrip.domain.metadata.City;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job M2: the city page (reached from a hot city of the country page). */
@RunWith(RobolectricTestRunner.class)
public class CityPageTest {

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
    public void theCityPageShowsTheCityItsThemesAndJourneysAndOpensItsMap() throws Exception {
        // The city, theme and weather answers are bare JSON, while the journey answer uses the
        // code/data envelope.
        backend.put("freetrip/city/city", "{\"cityId\":11,\"cityName\":\"曼谷\",\"englishName\":\"Bangkok\","
                + "\"position\":{\"lat\":13.75,\"lng\":100.5},\"country\":{\"countryId\":1001,\"countryName\":\"泰国\",\"countryCode\":\"TH\"}}");
        backend.put("freetrip/theme/themes/city", "[{\"themeId\":5,\"themeName\":\"寺庙巡礼\",\"description\":\"大皇宫与卧佛寺\"}]");
        backend.put("freetrip/journey/journeys/recommend/singlecity", "{\"code\":100000,\"data\":[{\"journeyId\":31,\"journeyName\":\"曼谷三日经典\"}]}");
        backend.put("freetrip/weather/weather", "{\"tmp\":31.6}");
        // The two forecast entries have empty icons, so the filled text does not depend on an
        // icon.
        backend.put("freetrip/weather/weathers/forecast", "{\"verboses\":[{\"icon\":\"\"},{\"icon\":\"\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryDetailActivity.class);
        intent.putExtra("cityId", "11");
        intent.putExtra("iscountry", false);
        intent.putExtra("from", 1);
        CountryDetailActivity activity = Robolectric.buildActivity(CountryDetailActivity.class, intent).setup().get();
        // The page fragment is added after setup, so it is awaited before it is read.
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("0") != null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("0");
        TestBackend.await(() -> Screens.text(page.getView()).contains("大皇宫与卧佛寺") && Screens.text(page.getView()).contains("曼谷三日经典"));
        String shown = Screens.text(page.getView());
        assertTrue(shown, shown.contains("泰国·曼谷"));
        assertTrue(shown, shown.contains("寺庙巡礼"));
        assertTrue(shown, shown.contains("曼谷三日经典"));
        // The banner fills its weather views from both answers, but the city page shows no weather.
        View banner = page.getView().findViewById(R.id.countryBannerView);
        // Waits until both weather views are filled, so the no-weather check below cannot pass
        // just because the answers had not arrived yet.
        TestBackend.await(() -> ((TextView) banner.findViewById(R.id.cityPlayWeatherTomorrow_txtv)).length() > 0
                && ((TextView) banner.findViewById(R.id.cityPlayTemperature)).length() > 0);
        // Padding with "|" makes contains match whole fields at the start and end as well. "|31|"
        // thus catches 31 shown on its own.
        shown = "|" + Screens.text(page.getView()) + "|";
        assertFalse(shown, shown.contains("今天") || shown.contains("明天") || shown.contains("|31|"));
        // The city name must appear as a field of its own, and the carousel must be on screen.
        assertTrue(shown, banner.findViewById(R.id.carouselimage_viewpager).isShown() && shown.contains("|曼谷|"));
        // The change-city and AR entries show their word and icon.
        assertTrue(shown, shown.contains("切换城市"));
        assertTrue(((android.view.ViewGroup) page.getView().findViewById(R.id.ll_ar)).getChildAt(0).getVisibility() == android.view.View.VISIBLE);

        page.getView().findViewById(R.id.tv_enter_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(LineHelpMapsActivity.class.getName(), map.getComponent().getClassName());
        // The map gets the loaded City as a serializable extra, and its id is the intent's 11.
        assertEquals(11, ((City) map.getSerializableExtra("_keyCity")).getCityId());
    }

    @Test
    public void aCheapProductWithAWholeDiscountShowsIt() throws Exception {
        // The city has only a country, and the other page routes are left unregistered.
        backend.put("freetrip/city/city", "{\"cityId\":412,\"cityName\":\"清迈\",\"country\":{\"countryId\":1001,\"countryName\":\"泰国\"}}");
        // One product with discount "8" should read "8折" on the page.
        backend.put("api/GETTOPPRODUCTBYSORTTYPE", "{\"code\":100000,\"data\":{\"productList\":[{\"discount\":\"8\","
                + "\"title\":\"双龙寺门票\",\"productType\":\"29\",\"productId\":\"P1\",\"salePrice\":\"120\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryDetailActivity.class);
        intent.putExtra("cityId", "412");
        intent.putExtra("iscountry", false);
        intent.putExtra("from", 1);
        CountryDetailActivity activity = Robolectric.buildActivity(CountryDetailActivity.class, intent).setup().get();
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("0") != null);
        View page = activity.getSupportFragmentManager().findFragmentByTag("0").getView();
        TestBackend.await(() -> Screens.text(page).contains("8折"));
        // The "|" padding requires "8折" as a whole field rather than part of a longer text.
        assertTrue(Screens.text(page), ("|" + Screens.text(page) + "|").contains("|8折|"));
    }
}
