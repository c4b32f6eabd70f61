/*
 * Opens the goods list for country JP with trade type 50 and waits until its adapter holds at
 * least one goods row beyond the header. The test then lays out the rows and checks the composed
 * heading and the first row's title. Finally, tapping the row's inner layout must start the
 * commodity detail with the item id and the trade type.
 */
package com.taldator.main.shopstore.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job H9: the goods of a country chosen on the country list in its single-commodity mode (day
 * tours in Japan): the heading, the goods one a row, and a row opening the commodity's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyGoodsTest {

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
    public void aCountrysDayToursListAndOpenTheirDetail() throws Exception {
        // The answer holds one item, D9, with trade type 50. Its title is what the first goods row
        // must show.
        backend.put("api/GET_SINGLE_PRODUCT", "{\"code\":100000,\"data\":{\"items\":[{\"item_id\":\"D9\",\"title\":\"富士山一日游\","
                + "\"subtitle\":\"含午餐\",\"trade_type\":\"50\",\"price\":\"450\",\"market_price\":\"520\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearByShopGoodsActivity.class)
                .putExtra("trade_type", "50").putExtra("countryCode", "JP").putExtra("countryName", "日本");
        NearByShopGoodsActivity activity = Robolectric.buildActivity(NearByShopGoodsActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.nearshop_goods_listView);
        // A ListView with headers counts its header views in getCount. The condition therefore
        // holds only once at least one goods row has arrived, for example 2 > 1 with one header.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());

        // populateItems lays out the rows so that getChildAt returns views. Child 0 is the header
        // and child 1 is the first goods row.
        shadowOf(list).populateItems();
        View header = list.getChildAt(0);
        String heading = ((TextView) header.findViewById(R.id.localshop_addressText)).getText().toString();
        // The heading joins four string resources, with the country name from the countryName
        // extra inserted after the first one.
        assertEquals(activity.getString(R.string.store_chuyou) + "日本" + activity.getString(R.string.store_tips)
                + activity.getString(R.string.store_riyou) + activity.getString(R.string.store_goods), heading);
        // The no-goods text is hidden because the answer contained a good.
        assertEquals(View.GONE, header.findViewById(R.id.nearshop_nogoodsText).getVisibility());
        View row = list.getChildAt(1);
        assertEquals("富士山一日游", ((TextView) row.findViewById(R.id.oversea_srvice_list_title)).getText().toString());

        // The row's tap target holds the goods.
        org.junit.Assert.assertTrue(row.findViewById(R.id.oversea_srvice_list_item_layout).findViewById(R.id.oversea_srvice_list_title) != null);
        row.findViewById(R.id.oversea_srvice_list_item_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleCommodityDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D9", detail.getStringExtra("item_id"));
        // The list's trade_type extra is passed on to the detail screen under the name
        // traveler_status.
        assertEquals("50", detail.getStringExtra("traveler_status"));
    }
}
