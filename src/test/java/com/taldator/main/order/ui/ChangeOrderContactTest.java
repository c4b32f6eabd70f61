/*
 * Opens the contact-change form with a serialized contact, delivery type, trade id and sub-order
 * number in its intent, as an order's detail does. setUp sets a user id and puts one success
 * answer for the change request, shared by both tests. The first test checks the prefilled fields,
 * edits two of them, submits with the title bar's right button and reads the result code and
 * changed contact from the result intent. The second test checks which faults the form refuses and
 * in what order, and that delivery type "1" drops the address field.
 */
package com.taldator.main.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.response.OrderMainInfoContactData2;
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
 * Job L7: changing an order's contact, opened from an order's detail with the contact and the
 * delivery type: the fields start with the contact, the check mark sends the change and hands the
 * changed contact back; what the form refuses first.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeOrderContactTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
        // Put once for all submits. The refused attempts in the second test never reach the
        // server.
        backend.put("api/MODIFY_CONTACTS_MESSAGE_EXTEND_URL", "{\"code\":100000}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The extras use the key names the form reads. The contact travels as a Serializable and is
     * read back the same way from the result.
     */
    private OrderInfoDetailsModifyContactActivity open(String deliveryType) {
        OrderMainInfoContactData2 contact = new OrderMainInfoContactData2();
        contact.setName("张三");
        contact.setMobile("13800000000");
        contact.setEmail("zhang@example.com");
        contact.setAddress("北京市朝阳区1号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoDetailsModifyContactActivity.class)
                .putExtra("contactInfoData", contact).putExtra("mdeliveryType", deliveryType)
                .putExtra("tradeId", "T100").putExtra("sub_order_sn", "S1");
        return Robolectric.buildActivity(OrderInfoDetailsModifyContactActivity.class, intent).setup().get();
    }

    private static void type(OrderInfoDetailsModifyContactActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void theChangedContactIsSentAndHandedBack() throws Exception {
        // Delivery type "2" is the layout that shows the address field.
        OrderInfoDetailsModifyContactActivity form = open("2");
        assertEquals("张三", ((EditText) form.findViewById(R.id.confirm_order_username_editText)).getText().toString());
        assertEquals("北京市朝阳区1号", ((EditText) form.findViewById(R.id.input_detail_editText)).getText().toString());

        type(form, R.id.confirm_order_phone_editText, "13900000000");
        type(form, R.id.input_detail_editText, "上海市浦东新区2号");
        form.findViewById(R.id.top_title_right_imageButton).performClick();
        TestBackend.await(form::isFinishing);
        assertTrue(form.isFinishing());
        // The form answers with result code 103, not RESULT_OK, and puts the edited contact under
        // the same key it was given.
        assertEquals(103, shadowOf(form).getResultCode());
        OrderMainInfoContactData2 changed =
                (OrderMainInfoContactData2) shadowOf(form).getResultIntent().getSerializableExtra("contactInfoData");
        assertEquals("13900000000", changed.getMobile());
        assertEquals("上海市浦东新区2号", changed.getAddress());
    }

    @Test
    public void anIncompleteOrMalformedContactIsRefusedAndSelfPickupNeedsNoAddress() throws Exception {
        // The checks run in a fixed order: completeness first, then phone format, then e-mail
        // format. Each refusal shows a toast and keeps the form open.
        OrderInfoDetailsModifyContactActivity form = open("2");
        type(form, R.id.input_detail_editText, "");
        form.findViewById(R.id.top_title_right_imageButton).performClick();
        assertEquals("请确认信息填写完整", ShadowToast.getTextOfLatestToast());
        type(form, R.id.input_detail_editText, "北京市朝阳区1号");
        // A ten-digit number starting with 2 passes the completeness check but is refused as a
        // phone.
        type(form, R.id.confirm_order_phone_editText, "2380000000");
        form.findViewById(R.id.top_title_right_imageButton).performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.confirm_order_phone_editText, "13800000000");
        // An e-mail without an @ sign is refused only after the phone passes.
        type(form, R.id.confirm_order_email_editText, "zhang.example.com");
        form.findViewById(R.id.top_title_right_imageButton).performClick();
        assertEquals("邮箱格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        OrderInfoDetailsModifyContactActivity pickup = open("1");
        // The self-pickup layout has no address field at all, so the completeness check cannot
        // fail on it.
        assertNull(pickup.findViewById(R.id.input_detail_editText));
        pickup.findViewById(R.id.top_title_right_imageButton).performClick();
        TestBackend.await(pickup::isFinishing);
        OrderMainInfoContactData2 changed =
                (OrderMainInfoContactData2) shadowOf(pickup).getResultIntent().getSerializableExtra("contactInfoData");
        // With self-pickup, the address handed back is 自取 rather than the contact's address.
        assertEquals("自取", changed.getAddress());
    }
}
