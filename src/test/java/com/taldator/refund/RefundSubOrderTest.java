/*
 * Tests the refund screen for one sub-order, which is opened with its order number, amount and
 * refund status. Each case builds the activity and waits until the refund content container has a
 * child, because the content depends on the refund info answer. Status "1" shows the apply form: a
 * submit is refused without a reason, a reason is picked from a list dialog, and a successful
 * submit swaps the form for the audit record. Statuses "2" and "3" show only the backend's record,
 * and the bottom bar is hidden.
 */
package com.taldator.refund;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job L5: refunding a sub-order, opened from an order's detail with its refund status: the apply
 * form (amount, a reason from the list, a note), its submit, and the audit it turns into.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundSubOrderTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The user id is set so that requests are made as a logged-in user.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds RefundActivity for sub-order "S1" with an amount of "399.00" and the given status.
     */
    private RefundActivity open(String refundStatus) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class)
                .putExtra("sub_order_sn", "S1").putExtra("shouldPay", "399.00").putExtra("refundStatus", refundStatus);
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        // The container fills only after the refund info answer is rendered, so callers see a
        // settled screen.
        TestBackend.await(() -> ((ViewGroup) refund.findViewById(R.id.ll_refund_content)).getChildCount() > 0);
        return refund;
    }

    @Test
    public void aRefundIsAppliedForWithAReasonAndGoesToAudit() throws Exception {
        // An empty data object: with status "1" there is no record yet.
        backend.put("api/GET_ORDER_REFUND_INFO", "{\"code\":100000,\"data\":{}}");
        RefundActivity refund = open("1");
        // The amount shown is the "shouldPay" extra, unchanged.
        assertEquals("399.00", ((TextView) refund.findViewById(R.id.tv_price)).getText().toString());

        // No reason has been chosen yet, so the submit stops at a toast.
        refund.findViewById(R.id.btn_ensure).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        refund.findViewById(R.id.tv_refund_reason).performClick();
        // Idles the looper so the reason dialog is showing before its list is read.
        shadowOf(getMainLooper()).idle();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        // Position 1 with id 1 picks the second reason; its text must appear in the reason field.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        assertEquals("买错了", ((TextView) refund.findViewById(R.id.tv_refund_reason)).getText().toString());
        ((EditText) refund.findViewById(R.id.et_note)).setText("日期选错");

        // The submit answer is registered only now, just before the first valid submit.
        backend.put("api/SUBMIT_ORDER_REFUND", "{\"code\":100000,\"data\":{\"create_time\":\"2026-12-15 10:00:00\","
                + "\"explain\":\"日期选错\",\"reason\":\"买错了\",\"refund_money\":\"399.00\",\"refund_sn\":\"R9\"}}");
        refund.findViewById(R.id.btn_ensure).performClick();
        // The refund number view exists only once the audit record has replaced the form.
        TestBackend.await(() -> refund.findViewById(R.id.tv_refund_number) != null);
        ViewGroup audit = (ViewGroup) ((ViewGroup) refund.findViewById(R.id.ll_refund_content)).getChildAt(0);
        // The audit view holds exactly one record.
        assertEquals(1, audit.getChildCount());
        assertEquals("R9", ((TextView) audit.findViewById(R.id.tv_refund_number)).getText().toString());
        assertEquals("买错了", ((TextView) audit.findViewById(R.id.tv_refund_reason)).getText().toString());
        // The submit bar goes once the refund is under audit.
        assertEquals(View.GONE, refund.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void aRefundUnderAuditOrDoneShowsTheBackendsRecordAndNoForm() throws Exception {
        String record = "{\"code\":100000,\"data\":{\"create_time\":\"2026-12-10 09:00:00\",\"audit_time\":\"2026-12-11 09:00:00\","
                + "\"reason\":\"不想买了\",\"refund_money\":\"399.00\",\"refund_sn\":\"R7\"}}";
        // One record answers both screens opened in this test.
        backend.put("api/GET_ORDER_REFUND_INFO", record);
        RefundActivity audit = open("2");
        assertEquals("不想买了", ((TextView) audit.findViewById(R.id.tv_refund_reason)).getText().toString());
        assertEquals(View.GONE, audit.findViewById(R.id.ll_bottom).getVisibility());
        // The note field is never inflated in this state, so findViewById returns null.
        assertEquals(null, audit.findViewById(R.id.et_note));

        RefundActivity done = open("3");
        assertEquals("R7", ((TextView) done.findViewById(R.id.tv_refund_number)).getText().toString());
        assertEquals(View.GONE, done.findViewById(R.id.ll_bottom).getVisibility());
    }
}
