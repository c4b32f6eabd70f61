/*
 * Checks the visa hub built from MainVisaFragmentActivity. It has two RecyclerViews, filled from
 * the hot-visa and discount-recommendation endpoints that setUp stubs. The test waits for both
 * lists, then reads row texts through the text helper and clicks rows and buttons. After each
 * click it checks the class and extras of the activity started. The visa hall button starts its
 * screen for a result, so that start is read from the for-result queue.
 */
package com.taldator.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.homefragment.pinda.BaiWenDaActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.visaroom.VisaRoomCollectFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job B20, the visa hub the coupon package opens (MainVisaFragmentActivity with NewVisaFragment):
 * the hot visas with the way to all countries, the discounted products and related services, and
 * the visa hall.
 */
@RunWith(RobolectricTestRunner.class)
public class MainVisaHubTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Two hot countries are served, yet the adapter is expected to hold 3 items; the extra
        // third item opens the all-countries list.
        backend.put("api/GETHOTVISALIST", "{\"code\":100000,\"data\":{\"productList\":[{\"countryCode\":\"JP\",\"countryName\":\"日本\","
                + "\"lowPrice\":\"299.00\"},{\"countryCode\":\"US\",\"countryName\":\"美国\",\"lowPrice\":\"899.00\"}]}}");
        // One discount product is served, yet offers is expected to show 2 children; the second
        // child carries the visa_question link.
        backend.put("api/GETPREMIUMDISCOUNTRECOMMENDATION", "{\"code\":100000,\"data\":{\"productList\":[{\"productId\":\"3097\","
                + "\"countryCode\":\"JP\",\"title\":\"日本单次签证\",\"price\":\"299.00\",\"marketPrice\":\"399.00\",\"visa_type\":\"1\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the text of a TextView found by id inside a row. It fails if the id is absent or is
     * not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubShowsHotVisasAndOffersAndLeadsToTheirPages() throws Exception {
        // A location of 110000/北京 is saved before the hub is built.
        Tools_U.saveLocationAddress(RuntimeEnvironment.getApplication(), "110000", "北京");
        Activity hub = Robolectric.buildActivity(MainVisaFragmentActivity.class).setup().get();
        RecyclerView hot = hub.findViewById(R.id.visa_recycler_view);
        RecyclerView offers = hub.findViewById(R.id.recommend_recycler_view);
        // The test waits for both lists at once, since they load independently.
        TestBackend.await(() -> hot.getAdapter().getItemCount() == 3 && offers.getChildCount() == 2);

        assertEquals("日本", text(hot.getChildAt(0), R.id.country_name));
        // "899.00" from the answer is shown as "899".
        assertEquals("899", text(hot.getChildAt(1), R.id.country_price));
        hot.getChildAt(0).performClick();
        Intent country = shadowOf(hub).getNextStartedActivity();
        assertEquals(VisaSelectWebActivity.class.getName(), country.getComponent().getClassName());
        assertEquals("JP", country.getStringExtra("country_code"));
        // The third item may lie beyond the visible area, so the list is scrolled to it and the
        // test waits until its view holder is laid out.
        hot.scrollToPosition(2);
        TestBackend.await(() -> hot.findViewHolderForAdapterPosition(2) != null);
        hot.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(CountryListNewActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        View offer = offers.getChildAt(0);
        assertEquals("日本单次签证", text(offer, R.id.visa_name));
        // The price "299.00" is shown as "¥299起".
        assertEquals("¥299起", text(offer, R.id.price));
        offer.performClick();
        Intent product = shadowOf(hub).getNextStartedActivity();
        // The target screen depends on Constants.isNewVisa, and the test expects whichever class
        // that flag selects.
        assertEquals((Constants.isNewVisa ? NewestVisaDetailWebActivity.class : NewestVisaDetailActivity.class).getName(),
                product.getComponent().getClassName());
        assertEquals("3097", product.getStringExtra("pack_id"));
        offers.getChildAt(1).findViewById(R.id.visa_question).performClick();
        assertEquals(BaiWenDaActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        hub.findViewById(R.id.enter_visa_service_button).performClick();
        assertEquals(VisaRoomCollectFragmentActivity.class.getName(),
                shadowOf(hub).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
