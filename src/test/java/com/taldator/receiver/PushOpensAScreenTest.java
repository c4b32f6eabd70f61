/*
 * Checks where a push notification leads, by sending the app the broadcast the push library uses
 * and reading which activity the app starts. The push helper sends one broadcast, idles the main
 * looper so the receiver runs, and returns the next started activity. That call also takes the
 * intent off the queue, so several pushes in one test each read only their own screen. The page
 * type "pt" picks the screen, and the ids or URL in the payload become that screen's extras.
 */
package com.taldator.receiver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taldator.backend.TestBackend;
import com.taldator.jiesongjiroomv2.TransferWelcomeActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job R1: a notification push opens a screen. The push is delivered as GeTui delivers it: a
 * broadcast of the app's GeTui action to its GeTuiPushReceiver, with the message's action, task and
 * message ids and its payload (the page type "pt" and the order, product and page it names).
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpensAScreenTest {

    private TestBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Delivers a push message as GeTui does and returns the screen it opened. */
    private Intent push(String payload) {
        // setPackage keeps the broadcast inside the app; the action code and the task and message
        // ids are sent as given.
        Intent message = new Intent("com.igexin.sdk.action.com.taldator.main").setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("taskid", "task1").putExtra("messageid", "msg1");
        // A null payload sends no payload extra at all, which is the last case of the second test.
        if (payload != null) {
            // The payload goes as bytes in the platform default charset.
            message.putExtra("payload", payload.getBytes());
        }
        app.sendBroadcast(message);
        shadowOf(getMainLooper()).idle();
        // Null if nothing started, and the callers' getComponent would then throw.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOrderPushOpensMyOrders() throws Exception {
        // Only this test gives an answer for the push-status path.
        backend.put("api/UPDATE_PUSHMESSAGESTATUS_URL", "{\"code\":100000}");
        Intent opened = push("{\"pt\":\"2\",\"tid\":\"T100\",\"oid\":\"S1\"}");
        assertEquals(ChannelOrderListFragmentActivity.class.getName(), opened.getComponent().getClassName());
        // The screen is also handed "getui_tag" as the string "1".
        assertEquals("1", opened.getStringExtra("getui_tag"));
    }

    @Test
    public void eachPageTypeOpensItsScreenWithWhatThePushNames() {
        // Type "1": the trade and sub-order ids are passed on as "tradeId" and "sub_order_sn".
        Intent visa = push("{\"pt\":\"1\",\"tid\":\"T100\",\"oid\":\"S1\"}");
        assertEquals(VisaWelcomeActvity.class.getName(), visa.getComponent().getClassName());
        assertEquals("T100", visa.getStringExtra("tradeId"));
        assertEquals("S1", visa.getStringExtra("sub_order_sn"));

        Intent pickUp = push("{\"pt\":\"4\",\"tid\":\"T7\",\"oid\":\"S7\",\"pid\":\"P7\"}");
        assertEquals(TransferWelcomeActivity.class.getName(), pickUp.getComponent().getClassName());

        // The URL is only checked as the "web_url" extra, unchanged.
        Intent page = push("{\"pt\":\"-1\",\"pul\":\"http://127.0.0.1:1/h5/sale\"}");
        assertEquals(HomeMainWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/h5/sale", page.getStringExtra("web_url"));

        // A day-tour push without its product, an unknown type and a push without payload open the tabs.
        assertEquals(NewMainTabFragmentActivity.class.getName(), push("{\"pt\":\"6\",\"tid\":\"T8\"}").getComponent().getClassName());
        assertEquals(NewMainTabFragmentActivity.class.getName(), push("{\"pt\":\"42\"}").getComponent().getClassName());
        assertEquals(NewMainTabFragmentActivity.class.getName(), push(null).getComponent().getClassName());
    }
}
