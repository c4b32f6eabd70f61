/*
 * Opens the web detail of an unpaid ticket order and checks the page URL built from the intent's
 * extras. It then calls the cancel entry of the page's JavaScript interface, confirms the dialog,
 * and waits for the page to reload. The user id and both backend answers are set before the
 * activity is built.
 */
package com.taldator.main.mybaicheng.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.taldator.backend.TestBackend;
import com.taldator.backend.TestWebViews;
import com.taldator.javascript.jsondata.JS_TicketsDetailX5;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;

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
 * Job H5: a ticket order's web detail, opened from the order list for an unpaid order: the page it
 * loads, and the page's cancel call (confirmed, sent, the page then showing the cancelled order).
 */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderWebDetailTest {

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
    public void anUnpaidTicketOrderIsCancelledFromItsPage() throws Exception {
        backend.put("api/GET_OVERSERVICE_ORDER_DETAIL_EXTEND_NEW_URL", "{\"code\":100000,\"data\":{\"trade_id\":\"TR9\","
                + "\"trade_name\":\"东京塔门票\",\"amount\":\"240\",\"shouldPay\":\"240\"}}");
        // Answered before the activity is built, since the cancel request follows the dialog's
        // confirmation.
        backend.put("api/CANCEL_ORDER_URL_FOR135", "{\"code\":100000}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketsWebDetailsActivity.class)
                .putExtra("order_sn", "M1").putExtra("trade_type", "29").putExtra("tradeId", "TR9")
                .putExtra("sub_order_sn", "SO7").putExtra("status", "1").putExtra("productId", "T100")
                .putExtra("from", "东京塔门票");
        TicketsWebDetailsActivity activity = Robolectric.buildActivity(TicketsWebDetailsActivity.class, intent).setup().get();
        WebView web = TestWebViews.platformWebView(activity.findViewById(R.id.home_banner_webview));
        // For the unpaid status the page is NoPayOrder. order_id carries the sub_order_sn extra,
        // not order_sn, followed by the trade id and type.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/NoPayOrder?order_id=SO7&trade_id=TR9&trade_type=29"));

        // The object registered under orderDetailPage is called directly, as the page's script
        // would call it.
        JS_TicketsDetailX5 page = (JS_TicketsDetailX5) shadowOf(web).getJavascriptInterface("orderDetailPage");
        page.cancelButtonClick();
        // Cancelling first asks for confirmation; the right-hand button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        // The cancel page loads only after the cancel request is answered, so this wait orders the
        // toast check after it.
        TestBackend.await(() -> shadowOf(web).getLastLoadedUrl().contains("/CancelOrder?"));

        assertEquals(activity.getString(R.string.ticketswebdetailsactivity_order_cancle_success), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/CancelOrder?order_id=SO7&trade_id=TR9"));
        // Going back after the cancel returns RESULT_OK to the opener.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
