/*
 * Checks the cart tab of a logged-in user against canned list, coupon and relationship answers.
 * openCart switches the tab host to "order", waits until the goods list has an adapter and is
 * visible, then lays it out so rows exist. The tests read the goods rows and the totals, drive the
 * quantity button of the first package row, and track requests with SentRequests. One test follows
 * the delayed update and the delete. One follows coupon choice against its lower limit. One
 * follows two goods merging into a single no-coupon group.
 */
package com.taldator.main.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job K8: the cart tab of a logged-in user: a day tour of two people priced in the list and in the
 * totals, one more person added (repriced at once, sent to the server a second later), then the
 * item deleted in edit mode. The coupon rules: the best coupon is chosen, and takes effect once the
 * group reaches its lower limit; goods without a coupon join the saved no-coupon group.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    /**
     * A single tour with one SKU: 2 people at 450, which makes 900. The third test edits this text
     * with replace, so the "shopingcart_count":"1" fragment and the closing "]}]}}" must stay
     * exactly as written.
     */
    public static final String CART = "{\"code\":100000,\"data\":{\"shopingcart_count\":\"1\",\"shopingcart_info\":[{"
            + "\"shopingcartid\":\"SC1\",\"prod_id\":\"D9\",\"prod_name\":\"富士山一日游\",\"prod_type\":\"51\",\"prod_classid\":\"50\","
            + "\"prod_partitionid\":\"0\",\"prod_countryid\":\"105\",\"status\":\"1\",\"skuinfo\":[{\"skuid\":\"K1\",\"skuname\":\"成人\","
            + "\"custcount\":\"2\",\"price\":\"450\",\"usedate\":\"2027/01/10 00:00:00\",\"useday\":\"1\"}],\"visatypeinfo\":[]}]}}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        backend.put("api/GET_SHOPPINGCAR_LIST", CART);
        // Empty coupon and relationship lists are the default. A test overrides one by putting
        // again before building the tabs.
        backend.put("api/GET_SHOPPINGCAR_COUPON_LIST", "{\"code\":100000,\"data\":{\"list\":[]}}");
        backend.put("api/GET_SHOPPINGCAR_RELATIONSHIP_LIST", "{\"code\":100000,\"data\":{\"list\":[]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The cart tab, opened from the tab bar, once its three answers have built the list. */
    public static Fragment openCart(NewMainTabFragmentActivity tabs) throws Exception {
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("order");
        // Running the looper lets the tab switch create the cart fragment before it is looked up
        // by tag. Without it, cart could be null.
        shadowOf(getMainLooper()).idle();
        Fragment cart = tabs.getSupportFragmentManager().findFragmentByTag("order");
        RecyclerView goods = cart.getView().findViewById(R.id.rc_goods);
        // An adapter alone is not enough: the list must also be visible, which the wait treats as
        // a sign that the answers have built it.
        TestBackend.await(() -> goods.getAdapter() != null && goods.getVisibility() == View.VISIBLE);
        layOut(goods);
        return cart;
    }

    /**
     * Lays a view out at an exact 480 px width with an unbounded height, so a RecyclerView creates
     * its child rows. Callers lay it out again after any change that rebinds rows.
     */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aTourIsPricedAddedToAndDeleted() throws Exception {
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        View cart = openCart(tabs).getView();
        RecyclerView goods = cart.findViewById(R.id.rc_goods);
        assertEquals("富士山一日游", text(goods, R.id.tv_goods_title));
        // 2 people × 450 = 900, and with no coupon the amount to pay equals the total.
        assertEquals("900.0", text(cart, R.id.tv_total_price));
        assertEquals("900.0", text(cart, R.id.tv_shouldPay_price));

        ListView skus = goods.findViewById(R.id.lv_package);
        // ListView rows inside a RecyclerView row are not created until populateItems runs, so
        // getChildAt(0) would otherwise be null.
        shadowOf(skus).populateItems();
        assertEquals("2", text(skus.getChildAt(0), R.id.tv_package_number));
        SentRequests sent = SentRequests.record();
        skus.getChildAt(0).findViewById(R.id.iv_package_add).performClick();
        // The total is repriced at once: 3 × 450 = 1350.
        assertEquals("1350.0", text(cart, R.id.tv_total_price));
        // No update is sent at the click itself. It goes out only after the looper has run a
        // further 1000 ms, and then exactly once.
        assertEquals(0, sent.count("UPDATE_SHOPPINGCAR_PRODUCT_LIST"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, sent.count("UPDATE_SHOPPINGCAR_PRODUCT_LIST"));
        String update = sent.data("UPDATE_SHOPPINGCAR_PRODUCT_LIST");
        // The delayed update carries the cart id SC1 and the new head count of 3.
        assertTrue(update, update.contains("SC1") && update.contains("\"custcount\":\"3\""));

        backend.put("api/DELETE_SHOPPINGCAR_PRODUCT", "{\"code\":100000,\"data\":{\"isok\":\"1\"}}");
        // The top-right button switches to edit mode, where the settle button turns into delete.
        // After a successful delete it reads "编辑" again.
        cart.findViewById(R.id.text_order_top_right).performClick();
        TextView settle = cart.findViewById(R.id.tv_settle);
        assertEquals("删除", settle.getText().toString());
        settle.performClick();
        TestBackend.await(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent.data("DELETE_SHOPPINGCAR_PRODUCT").contains("SC1"));
        assertEquals("编辑", text(cart, R.id.text_order_top_right));
    }

    @Test
    public void theBestCouponTakesEffectFromItsLowerLimit() throws Exception {
        // C30 has no lower limit and C50 needs 1000. C50 is shown even though only C30 would apply
        // at 900, so the larger saving wins the choice.
        backend.put("api/GET_SHOPPINGCAR_COUPON_LIST", "{\"code\":100000,\"data\":{\"list\":["
                + "{\"couponID\":\"C30\",\"couponName\":\"立减30\",\"money\":\"30\",\"lowerLimit\":0,\"conditionLimitStatus\":\"0\",\"end\":\"2027/06/01 00:00:00\"},"
                + "{\"couponID\":\"C50\",\"couponName\":\"满1000减50\",\"money\":\"50\",\"lowerLimit\":1000,\"conditionLimitStatus\":\"0\",\"end\":\"2027/06/01 00:00:00\"}]}}");
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        View cart = openCart(tabs).getView();
        RecyclerView goods = cart.findViewById(R.id.rc_goods);
        assertEquals("满1000减50,", text(goods, R.id.tv_coupon_title));
        // The gap shown is 1000 − 900 = 100.0, and no saving applies until the limit is reached,
        // so the amount to pay stays 900.
        assertEquals("还差100.0元，可减50元", text(goods, R.id.tv_coupon_discription));
        assertEquals("0.0", text(cart, R.id.tv_favor_money));
        assertEquals("900.0", text(cart, R.id.tv_shouldPay_price));

        ListView skus = goods.findViewById(R.id.lv_package);
        shadowOf(skus).populateItems();
        skus.getChildAt(0).findViewById(R.id.iv_package_add).performClick();
        // After one more person the total is 1350, which is at least 1000, so C50 applies: 1350 −
        // 50 = 1300.
        assertEquals("50.0", text(cart, R.id.tv_favor_money));
        assertEquals("1300.0", text(cart, R.id.tv_shouldPay_price));
    }

    @Test
    public void goodsWithoutACouponShareTheSavedNoCouponGroup() throws Exception {
        // Adds a second tour, SC2, with 1 person at 300 and no useday. The total becomes 900 + 300
        // = 1200 and the settle button counts 2 goods.
        backend.put("api/GET_SHOPPINGCAR_LIST", CART.replace("\"shopingcart_count\":\"1\"", "\"shopingcart_count\":\"2\"")
                .replace("]}]}}", "]},{\"shopingcartid\":\"SC2\",\"prod_id\":\"D8\",\"prod_name\":\"箱根一日游\",\"prod_type\":\"51\","
                        + "\"prod_classid\":\"50\",\"prod_partitionid\":\"0\",\"status\":\"1\",\"skuinfo\":[{\"skuid\":\"K2\","
                        + "\"custcount\":\"1\",\"price\":\"300\",\"usedate\":\"2027/01/11 00:00:00\"}],\"visatypeinfo\":[]}]}}"));
        // The saved relationship puts only SC1 in the "-1" group. SC2, which has no coupon, must
        // join it, giving one group holding two goods.
        backend.put("api/GET_SHOPPINGCAR_RELATIONSHIP_LIST", "{\"code\":100000,\"data\":{\"list\":[{\"couponid\":\"-1\","
                + "\"prodlist\":[{\"shopingcartid\":\"SC1\",\"prod_id\":\"D9\"}]}]}}");
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        View cart = openCart(tabs).getView();
        RecyclerView groups = cart.findViewById(R.id.rc_goods);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) groups.getChildAt(0).findViewById(R.id.goods_recycleview)).getAdapter().getItemCount());
        assertEquals("1200.0", text(cart, R.id.tv_total_price));
        assertEquals("去结算(2)", text(cart, R.id.tv_settle));
    }
}
