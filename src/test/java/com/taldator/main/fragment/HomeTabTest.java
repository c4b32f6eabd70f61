/*
 * Exercises the home tab inside the tab shell under canned answers. openHome builds the shell and
 * waits for every reply; the tests then read the login row, the three-page pager, the
 * "main_status" argument each sub-tab fragment receives, and the dialogs left showing. One test
 * covers a logged-in user with an open visa order. The other walks through three states in turn:
 * logged out, logged in with nothing left to bargain, and no bargain at all. The user id and the
 * DouLi flag live outside the activity, so the order of setUserId, put and openHome calls matters,
 * and tearDown resets DouLi.
 */
package com.taldator.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.coupon.CouponPackageView;
import com.taldator.main.R;
import com.taldator.main.activity.MainVisaFragmentActivity;
import com.taldator.main.activity.MyBragainOrdetlistActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.visaroom3.DataHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job A4: the home tab with its three sub-tabs (visa, outbound, member), the bargain dialog and the
 * coupon package, from the tab shell against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private TestBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Every test starts with a DouLi answer of 0. Only a later put of 1 before an openHome
        // makes the user a member.
        backend.put("api/GET_DOULI_LIST", "{\"code\":100000,\"data\":{\"base\":{\"douli\":0}}}");
    }

    @After
    public void tearDown() {
        backend.stop();
        // The DouLi flag is reset here because DataHolder.getInstance() holds it, not the activity
        // that goes away with the test.
        DataHolder.getInstance().setDouLi(false);
    }

    /** Opens the tabs and waits until every request they started has been answered. */
    private HomeFragment3 openHome() throws InterruptedException {
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        // Without this wait, the order count, status and dialog assertions would race the replies
        // to the requests the shell sent on creation.
        TestBackend.awaitAnswers();
        return (HomeFragment3) tabs.getSupportFragmentManager().findFragmentByTag("home");
    }

    /**
     * Scans every dialog shown so far and returns the first one still showing whose layout has
     * viewId, or null if there is none. The isShowing filter drops dialogs already dismissed. The
     * coupon package is told apart from the bargain dialog only by couponPackageList versus
     * message_text.
     */
    private static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The tab argument is the page title used as the fragment tag, and a missing tab throws.
     * Values seen in these tests: "1" logged out, "2" logged in with order_count "0", and "3" with
     * an open order.
     */
    private static String mainStatusOf(HomeFragment3 home, String tab) {
        Fragment fragment = home.getChildFragmentManager().findFragmentByTag(tab);
        return fragment.getArguments().getString("main_status");
    }

    @Test
    public void aUserWithAnOpenVisaOrderGetsTheBargainDialogTheCouponPackageAndTheOrderOnTheVisaTab() throws Exception {
        // The user id is set before openHome, so the shell starts logged in and asks for the
        // bargain, order and coupon answers below.
        LoginServer_U.getInstance(app).setUserId("1001");
        // A remainBargainFavour above zero gives the "continue bargaining" dialog. The second test
        // uses "0.00" to get "buy now" instead.
        backend.put("api/CHECK_BARGAIN_PROCESS", "{\"code\":100000,\"data\":{\"exist\":\"1\",\"remainBargainFavour\":\"5.00\"}}");
        backend.put("api/GET_CURRENT_VISA_ORDER_INFO", "{\"code\":100000,\"data\":{\"order_count\":\"2\",\"country_id\":\"107\","
                + "\"country_code\":\"JP\",\"country_name\":\"日本\",\"description\":\"樱花\"}}");
        backend.put("api/GetCouponPackage", "{\"code\":100000,\"data\":{\"package_id\":\"7\",\"coupon_list\":"
                + "[{\"redirect\":\"1\",\"price\":\"50\",\"name\":\"签证券\",\"end_date\":\"2027-01-01\"}]}}");
        backend.put("api/SetUserPackageExposure", "{\"code\":100000}");

        HomeFragment3 home = openHome();
        View view = home.getView();
        assertEquals(View.GONE, view.findViewById(R.id.rl_login_main).getVisibility());

        ViewPager pager = view.findViewById(R.id.home_main_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("签证", pager.getAdapter().getPageTitle(0));
        assertEquals("会员", pager.getAdapter().getPageTitle(2));
        // With order_count "2", the outbound tab gets status "3".
        assertEquals("3", mainStatusOf(home, "出境游"));
        // The order count is read from the visa sub-tab's own view, so that fragment must already
        // have its view after openHome.
        TextView orders = home.getChildFragmentManager().findFragmentByTag("签证").getView().findViewById(R.id.tv_num);
        assertEquals("2", orders.getText().toString());

        Dialog coupons = shownDialogWith(R.id.couponPackageList);
        assertTrue(coupons instanceof CouponPackageView);
        ListView list = coupons.findViewById(R.id.couponPackageList);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("签证券", ((TextView) row.findViewById(R.id.itemCouponName)).getText().toString());
        // The date row puts end_date between fixed text on both sides.
        assertEquals("---请在2027-01-01日前使用---", ((TextView) row.findViewById(R.id.itemCouponDate)).getText().toString());
        // The only coupon has redirect "1". Clicking it must both dismiss the package and start
        // the visa screen.
        list.performItemClick(row, 0, 0);
        assertFalse(coupons.isShowing());
        assertEquals(MainVisaFragmentActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // The bargain dialog was shown together with the coupon package and is still showing after
        // the package closes, so shownDialogWith finds it now.
        Dialog bargain = shownDialogWith(R.id.message_text);
        assertEquals("正在砍价…", ((TextView) bargain.findViewById(R.id.message_text)).getText().toString());
        assertEquals("继续砍价", ((TextView) bargain.findViewById(R.id.sure_text)).getText().toString());
        // The confirm button both dismisses the dialog and opens the bargain order list.
        bargain.findViewById(R.id.sure_text).performClick();
        assertFalse(bargain.isShowing());
        assertEquals(MyBragainOrdetlistActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoginStateTheBargainLeftAndTheDouLiMembershipShapeTheHome() throws Exception {
        // logged out: the login row, the tabs at once with status "1", no bargain and no coupons
        HomeFragment3 home = openHome();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rl_login_main).getVisibility());
        assertEquals("1", mainStatusOf(home, "签证"));
        // Logged out, neither dialog may appear at all, not just be hidden.
        assertNull(shownDialogWith(R.id.message_text));
        assertNull(shownDialogWith(R.id.couponPackageList));

        // nothing left to bargain: buy now; no open order: status "2"; a DouLi member: the 98% popup
        LoginServer_U.getInstance(app).setUserId("1001");
        backend.put("api/CHECK_BARGAIN_PROCESS", "{\"code\":100000,\"data\":{\"exist\":\"1\",\"remainBargainFavour\":\"0.00\"}}");
        backend.put("api/GET_CURRENT_VISA_ORDER_INFO", "{\"code\":100000,\"data\":{\"order_count\":\"0\"}}");
        backend.put("api/GET_DOULI_LIST", "{\"code\":100000,\"data\":{\"base\":{\"douli\":1}}}");
        // A second shell is built in the same test. The answers registered above replace the
        // earlier ones, and the user is now logged in.
        home = openHome();
        assertEquals("2", mainStatusOf(home, "签证"));
        Dialog bargain = shownDialogWith(R.id.message_text);
        assertEquals("您已经砍过价了", ((TextView) bargain.findViewById(R.id.message_text)).getText().toString());
        assertEquals("立即购买", ((TextView) bargain.findViewById(R.id.sure_text)).getText().toString());
        // Cancel only dismisses the dialog; no started activity is checked here.
        bargain.findViewById(R.id.cancle_text).performClick();
        assertFalse(bargain.isShowing());
        // The DouLi flag became true from the douli 1 answer. tearDown clears it again.
        assertTrue(DataHolder.getInstance().getDouLi());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // no bargain under way: no dialog
        backend.put("api/CHECK_BARGAIN_PROCESS", "{\"code\":100000,\"data\":{\"exist\":\"2\"}}");
        // The returned fragment is not needed; only the absence of a bargain dialog with exist "2"
        // is checked.
        openHome();
        assertNull(shownDialogWith(R.id.message_text));
    }
}
