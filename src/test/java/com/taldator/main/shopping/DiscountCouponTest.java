/*
 * Walks a free discount coupon through four screens. Each activity is built from the intent that
 * the previous screen started, so the extras carry over just as they would on a device. setUp
 * gives the screens user id U1. The backend answers three paths: the coupon info, the claim and
 * the SMS send. A SentRequests recording, created just before the accepted claim, lets the test
 * read the request bodies that the claim and the send actually posted.
 */
package com.taldator.main.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.mybaicheng.ui.MyCouponDetailInfoActivity;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job K4: a free discount coupon from a hall's recommendation: its detail, the claim form (name,
 * phone, passport, agreement) sent to the server, the success screen with the coupon's code, the
 * code sent by SMS, and the coupon opened among my coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountCouponTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("U1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aFreeCouponIsClaimedAndItsCodeSent() throws Exception {
        // The image URL is built from the taldator.backend system property, so the coupon image is
        // requested from the backend's files path.
        String image = System.getProperty("taldator.backend") + "/files/coupon.jpg";
        // The coupon info has price "0" and isPay "1". The claim request is later expected to
        // carry payType "0".
        backend.put("api/GETCOUPONINFO", "{\"code\":100000,\"data\":{\"couponInfo\":{\"couponId\":\"DC1\",\"skuId\":\"S70\","
                + "\"couponTitle\":\"免税店95折券\",\"countryName\":\"日本\",\"worth\":\"5%\",\"couponTypeId\":\"1\",\"isPay\":\"1\",\"price\":\"0\","
                + "\"couponImgList\":[{\"couponImg\":\"" + image + "\"}]},\"shopInfo\":{\"shopSlogan\":\"银座店\",\"shopAddress\":\"银座4-6\"}}}");
        // The claim answer supplies the code BC8888 and order id CO1, which the success screen
        // displays and passes on to my coupons.
        backend.put("api/GET_DISCOUNT_COUPON", "{\"code\":100000,\"data\":{\"couponId\":\"DC1\",\"couponTitle\":\"免税店95折券\","
                + "\"isPay\":\"1\",\"norveniaCode\":\"BC8888\",\"orderId\":\"CO1\",\"totalPrice\":\"0\"}}");
        backend.put("api/GET_SENDCOUPONTOUSER_URL", "{\"code\":100000}");

        // The skuId extra S70 matches the skuId in the coupon info answer.
        ShoppingCouponDetailActivity detail = Robolectric.buildActivity(ShoppingCouponDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingCouponDetailActivity.class).putExtra("skuId", "S70")).setup().get();
        TextView get = detail.findViewById(R.id.nextTextView);
        TestBackend.awaitAnswers(); // the button's label is the free one before the coupon comes, too
        assertEquals("免税店95折券", ((TextView) detail.findViewById(R.id.coupon_title_text)).getText().toString());
        assertEquals("银座4-6", ((TextView) detail.findViewById(R.id.coupon_address_text)).getText().toString());
        get.performClick();
        Intent form = shadowOf(detail).getNextStartedActivity();
        // Clicking the get button must open the claim form rather than a payment step.
        assertEquals(ShoppingPayAndGetActivity.class.getName(), form.getComponent().getClassName());

        ShoppingPayAndGetActivity claim = Robolectric.buildActivity(ShoppingPayAndGetActivity.class, form).setup().get();
        ((EditText) claim.findViewById(R.id.shopping_name_editText)).setText("张三");
        ((EditText) claim.findViewById(R.id.shopping_phone_editText)).setText("13800000000");
        ((EditText) claim.findViewById(R.id.shopping_passport_editText)).setText("E12345678");
        // With the agreement box unchecked, the click only shows the agreement toast.
        claim.findViewById(R.id.nextTextView).performClick();
        assertEquals("请阅读并同意购物券服务协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) claim.findViewById(R.id.agreement_select_checkBox)).setChecked(true);
        // Recording starts after the refused click, so the counts and bodies read below come only
        // from the accepted click.
        SentRequests sent = SentRequests.record();
        claim.findViewById(R.id.nextTextView).performClick();
        // The claim answer arrives asynchronously. peekNextStartedActivity leaves the intent in
        // place, so getNextStartedActivity can still take it below.
        TestBackend.await(() -> shadowOf(claim).peekNextStartedActivity() != null);
        String request = sent.data("GET_DISCOUNT_COUPON");
        // The whole request body is the failure message, so a mismatch shows exactly what was
        // sent.
        assertTrue(request, request.contains("E12345678") && request.contains("\"payType\":\"0\"") && request.contains("\"couponId\":\"DC1\""));
        Intent done = shadowOf(claim).getNextStartedActivity();
        assertEquals(ShoppingCouponGetFinishActivity.class.getName(), done.getComponent().getClassName());

        ShoppingCouponGetFinishActivity finish = Robolectric.buildActivity(ShoppingCouponGetFinishActivity.class, done).setup().get();
        assertEquals(finish.getString(R.string.shopping_get_success), ((TextView) finish.findViewById(R.id.msg_success)).getText().toString());
        assertEquals("BC8888", ((TextView) finish.findViewById(R.id.coupon_couponcodenum)).getText().toString());
        finish.findViewById(R.id.btn_sendcode).performClick();
        // Waits until exactly one send request has been recorded. A repeated send would keep the
        // count from ever equalling 1.
        TestBackend.await(() -> sent.count("GET_SENDCOUPONTOUSER_URL") == 1);
        assertTrue(sent.data("GET_SENDCOUPONTOUSER_URL").contains("\"couponId\":\"DC1\""));
        // After sending, the send button must be disabled.
        assertTrue(!finish.findViewById(R.id.btn_sendcode).isEnabled());
        finish.findViewById(R.id.btn_getcoupon).performClick();
        Intent mine = shadowOf(finish).getNextStartedActivity();
        assertEquals(MyCouponDetailInfoActivity.class.getName(), mine.getComponent().getClassName());
        // The coupon_id extra carries the claim answer's orderId, CO1, not the couponId DC1.
        assertEquals("CO1", mine.getStringExtra("coupon_id"));
    }
}
