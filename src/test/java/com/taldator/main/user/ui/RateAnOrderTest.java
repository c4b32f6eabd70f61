/*
 * Opens MyCommentActivity with the extras the order list passes and checks the submit button's
 * enabled state and both backend answers. setUp stores user id u1 in the LoginServer_U singleton
 * before any screen opens. The GET_EVALUATION_EXTEND_URL reply is registered only just before
 * submit, because only the submit click calls it. Each test then polls with TestBackend.await for
 * either the screen finishing or a toast.
 */
package com.taldator.main.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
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
 * Job L6: rating an order, opened from my orders' "rate now" with the order's name, date and
 * numbers: a rating and a text enable the submit; the backend stores it, or says it was rated
 * before.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAnOrderTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The user id is set on the shared singleton before the activity is built, so the rating
        // request is sent for u1.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Of these extras, only tradeId is shown as the order number; sub_order_sn is passed but not
     * displayed.
     */
    private MyCommentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity.class)
                .putExtra("name", "日本单次旅游签证").putExtra("order_data", "2026-12-01 10:00:00")
                .putExtra("tradeId", "T100").putExtra("sub_order_sn", "S1");
        return Robolectric.buildActivity(MyCommentActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aGoodRatingWithATextIsStoredAndTheScreenCloses() throws Exception {
        MyCommentActivity rate = open();
        assertEquals("日本单次旅游签证", text(rate, R.id.tv_comment_visaname));
        assertEquals("订单号：T100", text(rate, R.id.tv_comment_orderNo));
        assertFalse(rate.findViewById(R.id.bottom_button).isEnabled());

        rate.findViewById(R.id.txt_comment_good).performClick();
        ((EditText) rate.findViewById(R.id.et_comment_content)).setText("办理很快");
        // The counter counts characters: 办理很快 has 4, and 500 − 4 = 496.
        assertEquals("还可以输入496个字", text(rate, R.id.chCounterText));
        assertTrue(rate.findViewById(R.id.bottom_button).isEnabled());

        // With isSuccess 0 in the reply, the screen finishes with RESULT_OK and a thank-you toast.
        backend.put("api/GET_EVALUATION_EXTEND_URL", "{\"code\":100000,\"data\":{\"isSuccess\":\"0\"}}");
        rate.findViewById(R.id.bottom_button).performClick();
        TestBackend.await(rate::isFinishing);
        assertTrue(rate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        assertEquals("评价成功，感谢您的评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderRatedBeforeStaysOpenAndAnEmptyTextCannotBeSent() throws Exception {
        MyCommentActivity rate = open();
        EditText content = rate.findViewById(R.id.et_comment_content);
        // Typing and then clearing shows the button follows text changes, so an emptied box leaves
        // submit disabled.
        content.setText("一般");
        content.setText("");
        assertFalse(rate.findViewById(R.id.bottom_button).isEnabled());

        content.setText("一般");
        // With isSuccess 1, the already-rated toast appears and the screen stays open.
        backend.put("api/GET_EVALUATION_EXTEND_URL", "{\"code\":100000,\"data\":{\"isSuccess\":\"1\"}}");
        rate.findViewById(R.id.bottom_button).performClick();
        TestBackend.await(() -> "您已经评价过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已经评价过了", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
    }
}
