/*
 * Drives the destination search screen against canned backend answers: the hot-search list must
 * show on open, typing a city fills the result list with a city row and a goods row, clicking the
 * city row starts the country detail screen with the city's id, and the keyboard's search action
 * starts the search web page with the typed words. The backend is started in setUp before any
 * answer is registered and stopped in tearDown, so answers never carry over between tests.
 */
package com.taldator.main.destination.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.newsearch.SearchInfoWebActivity;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job M4: searching destinations and goods from the home tab's search field. */
@RunWith(RobolectricTestRunner.class)
public class DestinationSearchTest {

    /**
     * Holds the canned answers for this test. Every put must happen before the activity is built,
     * because the hot-search list is awaited straight after setup.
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

    @Test
    public void typingShowsTheMatchesTheCityRowOpensTheCityAndTheSearchKeyOpensTheSearchPage() throws Exception {
        // Only this answer holds "日本", so the first wait below can succeed only once the
        // hot-search request has been answered.
        backend.put("api/GET_HOT_SEARCH_COUNTRY", "{\"code\":100000,\"data\":{\"searchKeyList\":[{\"name\":\"日本\",\"country_code\":\"JP\"}]}}");
        backend.put("api/GET_SEARCH_INFO", "{\"code\":100000,\"data\":{\"searchList\":[{\"nameCn\":\"曼谷\",\"nameEn\":\"Bangkok\",\"cityCode\":\"11\",\"belongTo\":\"泰国\"}],"
                + "\"productList\":[{\"productType\":\"4\",\"productCnt\":\"6\"}]}}");
        // The minor-city answer uses id 11, the same code as the search row's cityCode, which is
        // what the city click must pass on as "cityId".
        backend.put("freetrip/city/cities/minor/ids", "[{\"cityId\":11,\"cityName\":\"曼谷\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationSearchActivity.class);
        intent.setAction("DestinationMainFragment");
        intent.putExtra("editTextHint", "搜索目的地");
        DestinationSearchActivity activity = Robolectric.buildActivity(DestinationSearchActivity.class, intent).setup().get();
        // await only polls until the condition holds. The assertion after it is the check that
        // actually fails the test.
        TestBackend.await(() -> Screens.text(activity.getWindow().getDecorView()).contains("日本"));
        assertTrue(Screens.text(activity.getWindow().getDecorView()).contains("日本"));

        EditText field = (EditText) activity.findViewById(R.id.top_search_editText);
        // Setting the text alone, with no key press, starts the search. The wait keys on
        // "Bangkok", which only the search answer holds, so it cannot pass on the hot-search list.
        field.setText("曼谷");
        TestBackend.await(() -> Screens.text(activity.findViewById(R.id.destinationsearch_list)).contains("Bangkok"));
        String shown = Screens.text(activity.findViewById(R.id.destinationsearch_list));
        // The expected string is the Chinese name, the English name and the belongTo value in that
        // order, as Screens.text joins them.
        assertTrue(shown, shown.contains("曼谷|Bangkok|泰国"));

        // The city row and the goods row each hold what they show.
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.searchCityLinear).findViewById(R.id.productName)).getText().toString().startsWith("曼谷"));
        android.widget.ListView goods = (android.widget.ListView) activity.findViewById(R.id.searchGoodsList);
        // The first goods row is inflated straight from the adapter, so this check does not depend
        // on the list having been laid out.
        assertTrue(goods.getAdapter().getView(0, null, goods).findViewById(R.id.productLinear).findViewById(R.id.productCount) != null);
        activity.findViewById(R.id.searchCityLinear).performClick();
        // peekNextStartedActivity does not consume the intent. getNextStartedActivity on the next
        // line does, so the search check below sees only the intent the search key starts.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent city = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountryDetailActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("11", city.getStringExtra("cityId"));

        // There is no wait after the editor action, so the search page must be started
        // synchronously inside onEditorAction.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchInfoWebActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("曼谷", search.getStringExtra("keyWords"));
    }
}
