/*
 * Runs the invoice screens in Robolectric against TestBackend. The order list activity has three
 * tab fragments that each request Get_INVOICE_BYUID and fill their own list. The apply form opens
 * for an order without an invoice, and the detail screen opens once the application is answered.
 * Orders come from the ORDER template, so each test varies only the trade id, status, product name
 * and invoice flag. The second test downloads an issued invoice's PDF and destroys the list while
 * the download is still running.
 */
package com.taldator.main.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Job L8: my invoices, opened from the My tab: the orders on the all / not issued / issued tabs,
 * applying for an e-invoice for an order (what the form wants first), and the invoice's detail
 * that the application opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {

    /**
     * The four %s slots fill TradeID, Status, ProdName and IsNoInvoice. In the data used here
     * IsNoInvoice matches the tab: T1 with 1 is listed as not issued, while T2 and T5 with 2 are
     * listed as issued, T5 even though its Status is 1.
     */
    private static final String ORDER = "{\"OrderChn\":\"833\",\"TradeID\":\"%s\",\"CreateTime\":\"2026-12-01 10:00:00\","
            + "\"list\":[{\"TradeType\":\"1\",\"PaidMoney\":\"399.00\",\"Status\":\"%s\",\"ProdName\":\"%s\","
            + "\"ContactMobile\":\"13800000000\",\"IsNoInvoice\":\"%s\"}]}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Each tab is a fragment tagged with its title that holds its own channel_order_listView, so
     * the three lists are read separately.
     */
    private static ListView tab(ReceiptlOrderListFragmentActivity invoices, String tag) {
        return invoices.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.channel_order_listView);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderWithoutAnInvoiceGetsAnEInvoiceAndItsDetailOpens() throws Exception {
        backend.put("api/Get_INVOICE_BYUID", "{\"code\":100000,\"data\":{\"list\":["
                + String.format(ORDER, "T1", "1", "日本单次旅游签证", "1") + ","
                + String.format(ORDER, "T2", "2", "泰国落地签", "2") + "]}}");
        ReceiptlOrderListFragmentActivity invoices = Robolectric.buildActivity(ReceiptlOrderListFragmentActivity.class).setup().get();
        // each tab asks for the list itself, and the three answers come in any order
        TestBackend.await(() -> tab(invoices, "全部").getCount() == 3 && tab(invoices, "未开票").getCount() == 2
                && tab(invoices, "已开票").getCount() == 2);

        // The counts include a blank header at position 0: two orders give 3 on the all tab, and
        // one order gives 2 on each of the other tabs, so rows are read from child 1.
        ListView notIssued = tab(invoices, "未开票");
        assertEquals(2, notIssued.getCount()); // the blank header and T1
        View t1 = notIssued.getChildAt(1);
        assertEquals("日本单次旅游签证", text(t1, R.id.sub_order_title));
        assertEquals("未开票", text(t1, R.id.sub_order_status_textview));
        ListView issued = tab(invoices, "已开票");
        View t2 = issued.getChildAt(1);
        assertEquals("已开票", text(t2, R.id.sub_order_status_textview));
        // An issued order shows no apply button, so only T1 can start an application.
        assertEquals(View.GONE, t2.findViewById(R.id.sub_order_apply_button).getVisibility());

        t1.findViewById(R.id.sub_order_apply_button).performClick();
        Intent toApply = shadowOf(invoices).getNextStartedActivity();
        assertEquals(ReceiptApplyPersonActivity.class.getName(), toApply.getComponent().getClassName());

        ReceiptApplyPersonActivity apply = Robolectric.buildActivity(ReceiptApplyPersonActivity.class, toApply).setup().get();
        assertEquals("T1", text(apply.getWindow().getDecorView(), R.id.text_sub_order_num));
        apply.findViewById(R.id.relative_receipt_submit).performClick();
        // Submitting checks the email before the mobile, with one toast per attempt; only a
        // complete form reaches the backend.
        assertEquals("请填写收票人邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.receipt_edit_company_email)).setText("zhang@example.com");
        apply.findViewById(R.id.relative_receipt_submit).performClick();
        assertEquals("请填写收票人手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.receipt_edit_person_phone)).setText("13800000000");
        // An answer with code 1 is enough for the form to finish and open the invoice detail.
        backend.put("api/APPLY_ELECTRONICS_INVOICE", "{\"code\":1}");
        apply.findViewById(R.id.relative_receipt_submit).performClick();
        TestBackend.await(apply::isFinishing);
        assertTrue(apply.isFinishing());
        Intent toDetail = shadowOf(apply).getNextStartedActivity();
        assertEquals(ReceiptOrderDetailsActivity.class.getName(), toDetail.getComponent().getClassName());

        // Status 1 in the detail answer shows as not issued in the invoice row, and a row with an
        // empty InvoiceCode is still listed.
        backend.put("api/Get_INVOICE_DETAIL", "{\"code\":100000,\"data\":{\"list\":[{\"InvoiceId\":\"INV8\",\"InvoiceCode\":\"\","
                + "\"Status\":\"1\",\"TicketTypeName\":\"电子发票\",\"InvoiceTitle\":\"个人\",\"InvoiceTypeName\":\"签证费\"}]}}");
        ReceiptOrderDetailsActivity detail = Robolectric.buildActivity(ReceiptOrderDetailsActivity.class, toDetail).setup().get();
        // The order id is filled only after the detail answer arrives, so it is polled before the
        // row is read.
        TestBackend.await(() -> "T1".equals(text(detail.getWindow().getDecorView(), R.id.tv_order_id)));
        View row = ((ListView) detail.findViewById(R.id.lv_receipt)).getChildAt(0);
        assertEquals("INV8", text(row, R.id.tv_receipt_number));
        assertEquals("未开票", text(row, R.id.tv_receipt_status));
        assertEquals("签证费", text(row, R.id.tv_receipt_content));
    }

    @Test
    public void leavingWhileAnInvoiceDownloadsStillSavesItWithoutACrash() throws Exception {
        // Only the length of the served file is compared, so its content does not matter.
        byte[] pdf = new byte[4096];
        backend.putFile("files/invoice5.pdf", pdf);
        // Trade type 5 plus an InvoiceUrl under the backend base address, read from the
        // taldator.backend property, makes the button on the issued tab download the invoice.
        String order = String.format(ORDER, "T5", "1", "机票", "2").replace("\"TradeType\":\"1\"",
                "\"TradeType\":\"5\",\"InvoiceUrl\":\"" + System.getProperty("taldator.backend") + "/files/invoice5.pdf\"");
        backend.put("api/Get_INVOICE_BYUID", "{\"code\":100000,\"data\":{\"list\":[" + order + "]}}");
        ActivityController<ReceiptlOrderListFragmentActivity> invoices = Robolectric.buildActivity(ReceiptlOrderListFragmentActivity.class).setup();
        TestBackend.await(() -> tab(invoices.get(), "已开票").getCount() == 2);

        tab(invoices.get(), "已开票").getChildAt(1).findViewById(R.id.sub_order_apply_button).performClick();
        // The list is torn down straight after the tap, while the download is still running.
        invoices.pause().stop().destroy();
        Context app = RuntimeEnvironment.getApplication();
        // The expected file name is two string resources around the trade id, placed in the
        // external storage root.
        File saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.newcontactinfoactivity_fapiao) + "T5"
                + app.getString(R.string.channelorderlistfragment_point_pdf));
        // Waiting for the full length, then sleeping and idling, lets the download's completion
        // reach the main looper after the list is gone; getting to the final assert without an
        // exception is the check.
        TestBackend.await(() -> saved.length() == pdf.length);
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle(); // the download's end reaches the list that was left
        assertEquals(pdf.length, saved.length());
    }
}
