/*
 * Robolectric tests of the My tab (MyInfoFragment2) for a logged-in user, each with canned backend
 * answers for its counters. setUp registers the device first, since the avatar and the coupons
 * check use the registered device's key, then sets the user id and phone-number user name.
 * openMyTab builds the main activity, switches to the "my" tab and waits for pending answers
 * before returning the fragment; shown reads a badge as its text or "hidden". The tests cover the
 * counters and the coupons entry, empty counts with a capped inbox and an unknown account, and the
 * contact page's call-permission flow.
 */
package com.taldator.main.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyroza.ecmall.gpermission.GomePermissionActivity;
import com.cyroza.ecmall.gpermission.GomePermissionManager;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.SettingCenterActivity;
import com.taldator.main.coupon.MyCouponActivity;
import com.taldator.main.mybaicheng.ui.MyContactUsActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job P6: the My tab of a logged-in user: the masked account name, the counters of coupons,
 * shop coupons, unpaid and unrated orders, bargains and unread messages, and the coupons entry
 * checked with the server before it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabDashboardTest {

    private TestBackend backend;
    /**
     * The application used for the singleton registration and login helpers and for granting
     * permissions.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The avatar and the coupons check go under the registered device's key: register as the splash does.
        backend.put("api/INIT", "{\"code\":100000}");
        // Registration is asynchronous; the wait ends once a device id has been stored.
        RegServer_U.getInstance(app).regToServer();
        TestBackend.await(() -> !RegServer_U.getInstance(app).getDid().isEmpty());
        LoginServer_U login = LoginServer_U.getInstance(app);
        login.setUserId("1007");
        // An eleven-digit name, so the masking can be checked: 13812345678 shows as 138****5678.
        login.setUserName("13812345678");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private MyInfoFragment2 openMyTab() throws InterruptedException {
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("my");
        // Idling commits the tab switch, and awaitAnswers lets the counter requests it starts get
        // their answers.
        shadowOf(getMainLooper()).idle();
        TestBackend.awaitAnswers();
        return (MyInfoFragment2) tabs.getSupportFragmentManager().findFragmentByTag("my");
    }

    private static String shown(View root, int id) {
        TextView view = root.findViewById(id);
        // Anything not VISIBLE, whether INVISIBLE or GONE, reads as "hidden", so a test can assert
        // text and visibility in one comparison.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "hidden";
    }

    @Test
    public void theTabShowsTheAccountAndItsCountersAndOpensTheCoupons() throws Exception {
        backend.put("api/COUPON_NUMBER", "{\"code\":100000,\"data\":{\"CouponNumber\":\"3\"}}");
        backend.put("api/SHOPPING_COUPON_NUMBER", "{\"code\":100000,\"data\":{\"total\":\"2\"}}");
        // Type 2 is asserted as the unpaid counter (1) and type 4 as the unrated counter (5).
        backend.put("api/GET_ORDER_NUMBER_BY_TYPE",
                "{\"code\":100000,\"data\":{\"types\":[{\"type\":\"2\",\"count\":\"1\"},{\"type\":\"4\",\"count\":\"5\"}]}}");
        backend.put("api/GET_BARGAIN_ORDER_COUNT", "{\"code\":100000,\"data\":{\"count\":\"4\"}}");
        // The unread answer is a bare number rather than JSON.
        backend.put("freetrip/push/amount/unread", "12");

        MyInfoFragment2 my = openMyTab();
        View root = my.getView();
        // The mailbox badge is the last thing waited for before all counters are asserted
        // together.
        TestBackend.await(() -> root.findViewById(R.id.btnMailBoxCount).getVisibility() == View.VISIBLE);
        assertEquals("账号：138****5678", shown(root, R.id.tv_user_name));
        assertEquals("3", shown(root, R.id.tvCouponNumber));
        assertEquals("2", shown(root, R.id.tvShoppingCouponNumber));
        assertEquals("1", shown(root, R.id.tvOrderNoPayNumber));
        assertEquals("5", shown(root, R.id.tvOrderNoPingNumber));
        assertEquals("4", shown(root, R.id.tv_my_bragain_Number));
        assertEquals("12", shown(root, R.id.btnMailBoxCount));

        // Put only now so the check happens on the click; uid 1007 matches the logged-in user, so
        // the coupons page opens.
        backend.put("api/GET_ALC", "{\"code\":100000,\"data\":{\"uid\":\"1007\"}}");
        root.findViewById(R.id.ll_coupon).performClick();
        // The server check is asynchronous, so the test waits until the activity start has been
        // recorded.
        TestBackend.await(() -> shadowOf(my.getActivity()).peekNextStartedActivity() != null);
        Intent coupons = shadowOf(my.getActivity()).getNextStartedActivity();
        assertEquals(MyCouponActivity.class.getName(), coupons.getComponent().getClassName());

        // The account-cancelling page has its back button and its closing button with their icon and word.
        root.findViewById(R.id.ll_unsubscribe).performClick();
        Intent page = shadowOf(my.getActivity()).getNextStartedActivity();
        // The unsubscribe page is built from the intent the tab started.
        android.app.Activity cancel = Robolectric.buildActivity(com.taldator.main.order.ui.WebViewWithoutTitleActivity.class, page).setup().get();
        shadowOf(getMainLooper()).idle();
        // The back button needs a drawable and more than 40 px of height.
        assertTrue(((android.widget.ImageView) cancel.findViewById(R.id.v_back)).getDrawable() != null && cancel.findViewById(R.id.v_back).getHeight() > 40);
        assertEquals("退出登录", ((TextView) cancel.findViewById(R.id.tv_login_out)).getText().toString());
    }

    @Test
    public void emptyCountsHideTheirBadgesABigInboxIsCappedAndAnUnknownAccountMustLogIn() throws Exception {
        backend.put("api/COUPON_NUMBER", "{\"code\":100000,\"data\":{\"CouponNumber\":\"0\"}}");
        backend.put("api/SHOPPING_COUPON_NUMBER", "{\"code\":100000,\"data\":{\"total\":\"0\"}}");
        // An empty count string must hide the unpaid badge just as a zero does.
        backend.put("api/GET_ORDER_NUMBER_BY_TYPE",
                "{\"code\":100000,\"data\":{\"types\":[{\"type\":\"2\",\"count\":\"\"},{\"type\":\"4\",\"count\":\"0\"}]}}");
        backend.put("api/GET_BARGAIN_ORDER_COUNT", "{\"code\":100000,\"data\":{\"count\":\"0\"}}");
        // 1500 unread messages, above the cap, so the badge reads 999.
        backend.put("freetrip/push/amount/unread", "1500");

        MyInfoFragment2 my = openMyTab();
        View root = my.getView();
        TestBackend.await(() -> root.findViewById(R.id.btnMailBoxCount).getVisibility() == View.VISIBLE);
        assertEquals("999", shown(root, R.id.btnMailBoxCount));
        assertEquals("hidden", shown(root, R.id.tvCouponNumber));
        assertEquals("hidden", shown(root, R.id.tvShoppingCouponNumber));
        assertEquals("hidden", shown(root, R.id.tvOrderNoPayNumber));
        assertEquals("hidden", shown(root, R.id.tvOrderNoPingNumber));
        // With a zero bargain count the whole bargain entry is INVISIBLE, not only its number.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.my_bragain).getVisibility());

        // A uid of 0 that doesn't match the logged-in user makes the coupons entry ask for a
        // login.
        backend.put("api/GET_ALC", "{\"code\":100000,\"data\":{\"uid\":\"0\"}}");
        // Cleared so a toast from earlier can't satisfy the wait below.
        ShadowToast.reset();
        root.findViewById(R.id.ll_coupon).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.login_button));
        // Nothing is started when the server doesn't confirm the account.
        assertNull(shadowOf(my.getActivity()).getNextStartedActivity());
    }

    /** My › 设置 › 联系我们: a tap on a number asks for the call permission first, and calls once it is granted. */
    @Test
    public void theContactPageCallsItsNumberOnlyAfterTheCallPermissionIsGranted() throws Exception {
        // The tel field holds two numbers separated by a slash; only the first is dialled, as
        // tel:400-000-0000 below.
        backend.put("api/CONTACT_US", "{\"code\":100000,\"data\":[{\"name\":\"总部\",\"tel\":\"400-000-0000/010-1234\"}]}");
        MyInfoFragment2 my = openMyTab();
        my.getView().findViewById(R.id.btnSetting).performClick();
        // Each screen is built from the intent the previous screen started: settings, then contact
        // us.
        Activity settings = Robolectric.buildActivity(SettingCenterActivity.class, shadowOf(my.getActivity()).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.ll_contact_us).performClick();
        Activity contact = Robolectric.buildActivity(MyContactUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView numbers = contact.findViewById(R.id.contact_us_listview);
        // The numbers load asynchronously; the first row must exist before it can be tapped.
        TestBackend.await(() -> numbers.getChildCount() > 0);

        numbers.getChildAt(0).findViewById(R.id.mobiletext).performClick();
        Intent asked = shadowOf(contact).getNextStartedActivity();
        // The first started intent names an activity component, the permission helper, and is not
        // the call.
        assertNotNull("no call before the permission", asked.getComponent());
        GomePermissionActivity helper = Robolectric.buildActivity(GomePermissionActivity.class, asked).setup().get();
        // The grant is recorded on the application first so the permission check agrees with the
        // result delivered next.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result comes back through the helper with the manager's request code, as a granted
        // CALL_PHONE request would.
        helper.onRequestPermissionsResult(GomePermissionManager.RXREQUESTCODE,
                new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Once granted, the contact page starts the call itself.
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
