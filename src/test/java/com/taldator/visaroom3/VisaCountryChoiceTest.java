/*
 * Checks the visa country choice screens: the continent tabs and grids, the country search and the
 * province picker. Each next activity is built from the intent the previous one started. The
 * location is stored through Tools_U, and whether one is saved decides what a country tap does.
 * With none, the tap only shows a toast; once a province has been picked, the same tap opens the
 * visa products at once. tap and type idle the main looper, so clicks and search filtering have
 * run before the test looks.
 */
package com.taldator.visaroom3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taldator.backend.TestViews.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.main.bookpassport.ui.CountryVisaListActivity;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.ui.PNewActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job B1: choose a visa country — the continent tabs and their country grids, the country search
 * with its hot countries, and the province (consulate district) choice when no location is known.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaCountryChoiceTest {

    /**
     * Two continents. The second, 欧洲, has supporCountryNumber "2", expected as 已支持2个国家, and a
     * lowPrice of "650", expected exactly as sent.
     */
    private static final String CONTINENTS = "{\"code\":100000,\"data\":["
            + "{\"name\":\"热门\",\"supporCountryNumber\":\"3\",\"productList\":[{\"countryCode\":\"JP\",\"countryName\":\"日本\",\"lowPrice\":\"299.00\"}]},"
            + "{\"name\":\"欧洲\",\"supporCountryNumber\":\"2\",\"productList\":[{\"countryCode\":\"FR\",\"countryName\":\"法国\",\"lowPrice\":\"650\"}]}]}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the view that shows the text: the list row it sits in, or the nearest view around it that takes clicks. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs parents until the view is a row of an AdapterView or takes clicks itself. A row
        // is then tapped through performItemClick, which reaches the list's item listener.
        while (!(view.getParent() instanceof AdapterView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // Position and id are taken from the list itself, so the tap reports what a real touch
            // on that row would.
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Runs whatever the click posted to the main looper before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.top_search_editText)).setText(text);
        // Idles so any work posted by the text change has run before the caller reads the list.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Stubs the continents answer, opens the screen on the given tab, and waits until the tab grid
     * has an adapter.
     */
    private VisaCountrySelectActivity continents(int tab) throws Exception {
        backend.put("api/ALL_VISA_CONTINENT", CONTINENTS);
        VisaCountrySelectActivity select = Robolectric.buildActivity(VisaCountrySelectActivity.class,
                VisaCountrySelectActivity.createIntent(RuntimeEnvironment.getApplication(), tab)).setup().get();
        GridView tabs = select.findViewById(R.id.gv_continents);
        TestBackend.await(() -> tabs.getAdapter() != null);
        return select;
    }

    @Test
    public void aCountryIsFoundBySearchItsProvinceChosenAndItsVisasOpened() throws Exception {
        backend.put("api/GET_COUNTRIES", "{\"code\":100000,\"data\":["
                + "{\"country\":\"法国\",\"country_code\":\"FR\",\"country_name_en\":\"France\",\"continent_display\":\"欧洲\"},"
                + "{\"country\":\"日本\",\"country_code\":\"JP\",\"country_name_en\":\"Japan\",\"continent_display\":\"亚洲\"}]}");
        // JP is the only hot country, which is enough for the hot-search area to be shown.
        backend.put("api/GET_VISA_DATA_BY_CHANNEL", "{\"code\":100000,\"data\":{\"hot_country\":[{\"country_code\":\"JP\",\"country_name_cn\":\"日本\"}]}}");
        // strategy_des is expected to appear inside the province page's description.
        backend.put("api/GET_VISAHANDLETYPE_URL", "{\"code\":100000,\"data\":{\"strategies\":{\"strategy_des\":\"北京、上海领区\"}}}");

        // The home tab's "more" opens the continents on the tab it shows (here 欧洲).
        VisaCountrySelectActivity select = continents(1);
        GridView tabs = select.findViewById(R.id.gv_continents);
        assertEquals("欧洲", ((TextView) tabs.getChildAt(1).findViewById(R.id.tab_text_textview)).getText().toString());
        // Only the selected tab, index 1, shows its icon; the others keep it INVISIBLE.
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.tab_icon_imageView).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getChildAt(0).findViewById(R.id.tab_icon_imageView).getVisibility());
        View europe = ((ListView) select.findViewById(R.id.lv_continent)).getChildAt(1);
        assertEquals("已支持2个国家", ((TextView) europe.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals("650", ((TextView) europe.findViewById(R.id.country_price)).getText().toString());

        select.findViewById(R.id.search).performClick();
        Intent search = shadowOf(select).getNextStartedActivity();
        assertTrue(search.getBooleanExtra("is_search", false));
        CountryListNewActivity countries = Robolectric.buildActivity(CountryListNewActivity.class, search).setup().get();
        ListView list = countries.findViewById(R.id.country_lvcountry);
        TestBackend.await(() -> list.getAdapter() != null && find(list, "日本") != null && find(list, "法国") != null);
        assertEquals(View.VISIBLE, countries.findViewById(R.id.hot_search_layout).getVisibility());

        // "fa" must drop the row showing the English name Japan while keeping 法国.
        type(countries, "fa");
        assertNull(find(list, "Japan"));
        tap(list, "法国");
        Intent province = shadowOf(countries).getNextStartedActivity();
        assertEquals(PNewActivity.class.getName(), province.getComponent().getClassName());
        assertEquals("FR", province.getStringExtra("country_code"));

        PNewActivity provinces = Robolectric.buildActivity(PNewActivity.class, province).setup().get();
        ListView provinceList = provinces.findViewById(R.id.pcd_listView);
        // The test waits both for the 北京市 row and for the description built from the handle-type
        // answer.
        TestBackend.await(() -> find(provinceList, "北京市") != null
                && ((TextView) provinces.findViewById(R.id.descText)).getText().toString().contains("北京、上海领区"));
        // No location is saved in this test, so the current-province label reads 定位失败.
        assertEquals("定位失败", ((TextView) provinces.findViewById(R.id.sele_province)).getText().toString());
        type(provinces, "guang");
        // Picking a province saves it as the location, as getLocationAddress shows below, and
        // opens France's visa list.
        tap(provinceList, "广东省");
        Intent visas = shadowOf(provinces).getNextStartedActivity();
        assertEquals(CountryVisaListActivity.class.getName(), visas.getComponent().getClassName());
        assertEquals("FR", visas.getStringExtra("country_code"));
        assertEquals("法国", visas.getStringExtra("country"));
        assertArrayEquals(new String[]{"440000", "广东省"}, Tools_U.getLocationAddress(provinces));

        // With the province known, a country of the grid opens its visa products at once.
        tap(select.findViewById(R.id.lv_continent), "法国");
        Intent web = shadowOf(select).getNextStartedActivity();
        assertEquals(VisaSelectWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("FR", web.getStringExtra("country_code"));
        assertEquals("法国", web.getStringExtra("country"));
    }

    @Test
    public void withoutALocationOrAnAnswerNothingOpens_aKnownProvinceIsReturned() throws Exception {
        VisaCountrySelectActivity select = continents(0);
        // No location is saved, so the tap ends in a toast and starts nothing.
        tap(select.findViewById(R.id.lv_continent), "日本");
        assertEquals("获取位置失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        // A reply with another code makes the screen show a toast and leave the tab grid without
        // an adapter.
        backend.put("api/ALL_VISA_CONTINENT", "{\"code\":100001,\"msg\":\"busy\"}");
        VisaCountrySelectActivity refused = Robolectric.buildActivity(VisaCountrySelectActivity.class,
                VisaCountrySelectActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        TestBackend.await(() -> "获取数据失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取数据失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) refused.findViewById(R.id.gv_continents)).getAdapter());

        // A caller that knows the province gets the choice back instead of the visa list.
        Tools_U.saveLocationAddress(RuntimeEnvironment.getApplication(), "110000", "北京市");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PNewActivity.class)
                .putExtra("country_code", "FR").putExtra("visaAddressValue", "Hall");
        PNewActivity provinces = Robolectric.buildActivity(PNewActivity.class, intent).setup().get();
        ListView provinceList = provinces.findViewById(R.id.pcd_listView);
        TestBackend.await(() -> find(provinceList, "天津市") != null);
        assertEquals(View.GONE, provinces.findViewById(R.id.sele_province).getVisibility());
        // 天津市 is expected back as provinceCode 120000 with result code 101, and the page finishes
        // without starting another activity.
        tap(provinceList, "天津市");
        assertEquals(101, shadowOf(provinces).getResultCode());
        assertEquals("120000", shadowOf(provinces).getResultIntent().getStringExtra("provinceCode"));
        assertTrue(provinces.isFinishing());
        assertNull(shadowOf(provinces).getNextStartedActivity());
    }
}
