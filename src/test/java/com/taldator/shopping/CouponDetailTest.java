/*
 * Drives the merchant coupon detail screen under Robolectric against a stubbed backend. Each test
 * puts canned JSON on TestBackend by request path and builds CouponDetailActivity from its
 * createIntent. It then waits with TestBackend.await for the asynchronous load before touching any
 * view. The claim test records outgoing requests with SentRequests to check the submitted body and
 * to check that a second tap sends nothing. The sign-up test follows the started intent into
 * ShoppingSignUpWebViewActivity and checks the URL its web view loads.
 */
package com.taldator.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.backend.TestWebViews;
import com.taldator.main.R;
import com.taldator.main.shopstore.ShoppingSignUpWebViewActivity;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Job K2: a merchant coupon's detail as a merchant's coupon list opens it: a coupon claimed with
 * name and phone (sent, then shown as claimed and refused a second time), and a sign-up coupon
 * opening its sign-up page.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailTest {

    /**
     * Per-test stub server: setUp starts it and tearDown stops it, so responses put in one test
     * never reach another.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The user id is set before any activity is built, so every screen in these tests already
        // has a user.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("U1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the GET_COUPON_DETAIL response for coupon CP1 at spot 777, varying only getType. The
     * tests use "1" for the name-and-phone form and "4" for the sign-up button.
     */
    private static String coupon(String getType) {
        return "{\"code\":100000,\"data\":{\"cId\":\"CP1\",\"bId\":\"B1\",\"brandName\":\"三越\",\"couponName\":\"满100减10\","
                + "\"getType\":\"" + getType + "\",\"content\":\"满100日元减10日元\",\"spotId\":\"777\"}}";
    }

    @Test
    public void aCouponIsClaimedWithNameAndPhoneOnce() throws Exception {
        backend.put("api/GET_COUPON_DETAIL", coupon("1"));
        backend.put("api/SUBMIT_COUPON_", "{\"code\":100000,\"data\":{}}");
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                CouponDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "CP1", "满减券", "777")).setup().get();
        View form = detail.findViewById(R.id.couponSaveTypeSubmitSubmit);
        // The detail arrives asynchronously, so the form turning visible is the sign that the
        // response was bound; reading the text views earlier would find them empty.
        TestBackend.await(() -> form.getVisibility() == View.VISIBLE);
        assertEquals("三越", ((TextView) detail.findViewById(R.id.couponDetailTvName)).getText().toString());
        assertEquals("满100日元减10日元", ((TextView) detail.findViewById(R.id.couponDetailDiscountContent)).getText().toString());

        // Recording starts only after the detail has loaded, so the counts below cover the claim
        // requests alone.
        SentRequests sent = SentRequests.record();
        ((EditText) detail.findViewById(R.id.couponSaveTypeSubmitName)).setText("张三");
        ((EditText) detail.findViewById(R.id.couponSaveTypeSubmitPhone)).setText("13800000000");
        TextView claim = detail.findViewById(R.id.couponSaveTypeSubmitBtn);
        claim.performClick();
        // The button text switching to the claimed string marks that the submit response has come
        // back.
        TestBackend.await(() -> detail.getString(R.string.shopping_act_drew).equals(claim.getText().toString()));
        String request = sent.data("SUBMIT_COUPON_");
        assertTrue(request, request.contains("\"shopping_id\":\"CP1\"") && request.contains("13800000000") && request.contains("张三"));
        assertTrue(dialogSays(detail.getString(R.string.shopping_act_draw_success)));

        // A second tap on a claimed coupon must show the already-claimed dialog without sending
        // again, so the count of 1 covers both taps.
        claim.performClick();
        assertTrue(dialogSays(detail.getString(R.string.shopping_act_draw_finish)));
        assertEquals(1, sent.count("SUBMIT_COUPON_"));
    }

    @Test
    public void aSignUpCouponOpensItsSignUpPage() throws Exception {
        backend.put("api/GET_COUPON_DETAIL", coupon("4"));
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                CouponDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "CP1", "礼品券", "777")).setup().get();
        TextView signUp = detail.findViewById(R.id.couponSaveTypePicBtn);
        // The sign-up label appears only once the detail with getType "4" has been bound.
        TestBackend.await(() -> "我要报名".equals(signUp.getText().toString()));
        signUp.performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShoppingSignUpWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries the coupon id and spot id from the intent, CP1 and 777.
        assertTrue(page.getStringExtra("web_url").endsWith("ShoppingVouchersSignUp?&coupon_id=CP1&flag=app&spot_id=777"));
        ShoppingSignUpWebViewActivity signUpPage = Robolectric.buildActivity(ShoppingSignUpWebViewActivity.class, page).setup().get();
        // The sign-up activity must load exactly the URL it was handed, read through the platform
        // web view inside its titled web view.
        assertEquals(page.getStringExtra("web_url"),
                shadowOf(TestWebViews.platformWebView(signUpPage.findViewById(R.id.webview_with_title))).getLastLoadedUrl());
    }

    /**
     * Looks only at the latest dialog, so an earlier dialog with the same text does not count. It
     * needs both a showing dialog and at least one view whose text contains the given string,
     * matched by TextView without regard to case.
     */
    private static boolean dialogSays(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return ShadowDialog.getLatestDialog().isShowing() && !found.isEmpty();
    }
}
