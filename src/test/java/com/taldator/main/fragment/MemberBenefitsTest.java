/*
 * Robolectric tests of the member (会员) page inside the home fragment's pager of
 * NewMainTabFragmentActivity, with canned backend answers put before the activity starts. The
 * first test reads the benefit slots, opens a slot's page, and claims a coupon, using SentRequests
 * to check that the claim is sent only once. The second test shows that, once the activity is
 * destroyed, a later login sends no visa coupon request. Loads are asynchronous, so each check
 * polls with TestBackend.await before it asserts.
 */
package com.taldator.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job K7: the home tab's 会员 sub-tab: the member benefits (title and activity slots), a slot
 * opening its page, and a member coupon claimed once (then shown as claimed).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberBenefitsTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The user id is set before any activity starts, so the member page loads as a logged-in
        // user.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theMemberTabShowsItsBenefitsAndClaimsACouponOnce() throws Exception {
        // Links and images point under the backend's files path, taken from the taldator.backend
        // system property; the slot click is later checked against one of these exact links.
        String files = System.getProperty("taldator.backend") + "/files/";
        // Two content entries fill the first two activity slots, so the third slot is expected to
        // stay gone.
        backend.put("api/GET_VIP_QUANYI", "{\"code\":100000,\"data\":{\"title\":\"会员专享\",\"subtitle\":\"每月福利\",\"content\":["
                + "{\"name_cn\":\"会员日\",\"subtitle\":\"全场九折\",\"link\":\"" + files + "vip.html\",\"image\":\"" + files + "vip.jpg\"},"
                + "{\"name_cn\":\"生日礼\",\"subtitle\":\"送券\",\"link\":\"" + files + "birthday.html\",\"image\":\"" + files + "b.jpg\"}]}}");
        // Group G1 with can_use 1 is shown as claimable; the keys, including tittle, are spelled
        // as the app reads them.
        backend.put("api/VISA_COUPOUND", "{\"code\":100000,\"data\":{\"tittle\":\"会员券\",\"content\":[{\"coupon_group_id\":\"G1\","
                + "\"coupon_group\":{\"can_use\":\"1\",\"name\":\"签证券\",\"coupon_price\":\"30\"}}]}}");
        // The claim answer carries only the success code, which is enough for the coupon to be
        // shown as claimed.
        backend.put("api/MEMBER_ACTIVITYCOUPONNEWYEAR", "{\"code\":100000}");

        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        Fragment home = tabs.getSupportFragmentManager().findFragmentByTag("home");
        ((ViewPager) home.getView().findViewById(R.id.home_main_viewpager)).setCurrentItem(2);
        // The 会员 child fragment and its view exist only after page 2 is selected, so the test
        // waits for both.
        TestBackend.await(() -> home.getChildFragmentManager().findFragmentByTag("会员") != null
                && home.getChildFragmentManager().findFragmentByTag("会员").getView() != null);
        View vip = home.getChildFragmentManager().findFragmentByTag("会员").getView();
        TextView title = vip.findViewById(R.id.vip_title);
        View coupons = vip.findViewById(R.id.visaCouponView);
        // The title and the coupon strip appear only after their answers arrive; both must be in
        // before the slots are read.
        TestBackend.await(() -> "会员专享".equals(title.getText().toString()) && coupons.getVisibility() == View.VISIBLE);

        assertEquals("会员日", ((TextView) vip.findViewById(R.id.title1)).getText().toString());
        assertEquals("生日礼", ((TextView) vip.findViewById(R.id.title2)).getText().toString());
        assertEquals(View.GONE, vip.findViewById(R.id.active_three).getVisibility());
        // The second slot is expected to open the birthday link in HomeMainWebViewActivity.
        vip.findViewById(R.id.active_two).performClick();
        Intent page = shadowOf(tabs).getNextStartedActivity();
        assertEquals(HomeMainWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(files + "birthday.html", page.getStringExtra("web_url"));

        RecyclerView strip = coupons.findViewById(R.id.couponRecycler);
        // A RecyclerView adds no children without measure and layout: 480 px exact width and
        // unspecified height lay out the coupon rows.
        strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        strip.layout(0, 0, 480, strip.getMeasuredHeight());
        View coupon = strip.getChildAt(0);
        TextView button = coupon.findViewById(R.id.couponBtn);
        assertEquals(tabs.getString(R.string.hl_coupon_lingqu), button.getText().toString());
        // Recording starts here, so only requests caused by the click below are counted.
        SentRequests sent = SentRequests.record();
        coupon.performClick();
        TestBackend.await(() -> {
            // Layout is repeated on each poll because the changed button text is shown only once
            // the row is bound again in a layout pass.
            strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            strip.layout(0, 0, 480, strip.getMeasuredHeight());
            return tabs.getString(R.string.hl_coupon_yilingqu).equals(
                    ((TextView) strip.getChildAt(0).findViewById(R.id.couponBtn)).getText().toString());
        });
        // The claim request carries the coupon group id as couponid.
        assertTrue(sent.data("MEMBER_ACTIVITYCOUPONNEWYEAR").contains("\"couponid\":\"G1\""));
        strip.getChildAt(0).performClick();
        // A second click on a coupon already claimed sends nothing, so the count stays at one.
        assertEquals(1, sent.count("MEMBER_ACTIVITYCOUPONNEWYEAR"));
    }

    @Test
    public void aClosedHomeFetchesNoVisaCouponsOnALaterLogin() throws Exception {
        // The INIT answer lets regToServer below obtain a device id.
        backend.put("api/INIT", "{\"code\":100000}");
        backend.put("api/VISA_COUPOUND", "{\"code\":100000,\"data\":{\"tittle\":\"会员券\",\"content\":[{\"coupon_group_id\":\"G1\","
                + "\"coupon_group\":{\"can_use\":\"1\",\"name\":\"签证券\",\"coupon_price\":\"30\"}}]}}");
        // The login answer switches the user to 1002, checked after login.
        backend.put("api/LOGIN_URL_STR", "{\"code\":100000,\"data\":{\"uid\":\"1002\",\"username\":\"13800000000\"}}");
        ActivityController<NewMainTabFragmentActivity> controller = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup();
        Fragment home = controller.get().getSupportFragmentManager().findFragmentByTag("home");
        ((ViewPager) home.getView().findViewById(R.id.home_main_viewpager)).setCurrentItem(2);
        TestBackend.await(() -> home.getChildFragmentManager().findFragmentByTag("会员") != null
                && home.getChildFragmentManager().findFragmentByTag("会员").getView() != null);
        View coupons = home.getChildFragmentManager().findFragmentByTag("会员").getView().findViewById(R.id.visaCouponView);
        TestBackend.await(() -> coupons.getVisibility() == View.VISIBLE);
        // The activity is taken through its full teardown before any login happens.
        controller.pause().stop().destroy();

        Application app = RuntimeEnvironment.getApplication();
        RegServer_U.getInstance(app).regToServer();
        // Registration is asynchronous; login waits until a device id exists.
        TestBackend.await(() -> !RegServer_U.getInstance(app).getDid().isEmpty());
        // Started after registration, so only requests caused by the login are counted.
        SentRequests sent = SentRequests.record();
        LoginServer_U.getInstance(app).loginToServer("1", "13800000000", "secret1", "");
        TestBackend.await(() -> "1002".equals(LoginServer_U.getInstance(app).getUserId()));
        // Lets any request the login sets off get its answer before the count is read.
        TestBackend.awaitAnswers();
        assertEquals("1002", LoginServer_U.getInstance(app).getUserId());
        assertEquals(0, sent.count("VISA_COUPOUND"));
        // The destroyed page's coupon view keeps the visibility it had, since nothing updated it
        // after the login.
        assertEquals(View.VISIBLE, coupons.getVisibility());
    }
}
