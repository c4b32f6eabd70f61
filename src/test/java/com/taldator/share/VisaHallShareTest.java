/*
 * Tests the visa hall's share page, opened with the sub-order, country, node and an optional
 * coupon. setUp answers the hall's traveller list, the share template and the two visa events.
 * openShare waits until the title has been filled from the template and both events are listed.
 * The first test checks the filled texts and the event rows, sees the WeChat share refused because
 * the app is not installed, and then simulates WeChat's OK response, which leads to the coupon
 * being claimed and the page finishing. The second test checks that an empty or sensitive title
 * blocks publishing, and that without a coupon a done share just closes the page.
 */
package com.taldator.share;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.wxapi.WXEntryActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.views.ShareDialog;
import com.tencent.mm.sdk.modelbase.BaseResp;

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
 * Job B14: sharing the visa hall (鸡毛信) from the hall's button for a reward coupon: the hall's
 * events, the share text filled from the template, the share to WeChat (not installed here) and the
 * coupon once WeChat reports the share done.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaHallShareTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The user id is set so that the share requests are made as a logged-in user.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("9001");
        backend.put("api/HALL_GETCLIENTANDUPLOADAUDITINFO", "{\"code\":100000,\"data\":{\"visa_person_list\":[{\"visa_person_name\":\"张三\"}]}}");
        // The %…% placeholders are replaced by the traveller's name, the country name and the node
        // name, as the first test's expected title shows.
        backend.put("api/GETVISASHAREINFO", "{\"code\":100000,\"data\":{\"visa_share_type\":["
                + "{\"share_title\":\"%bqr%的%bqgj%签证%dtjd%\",\"share_content\":\"快来看%bqr%的签证\",\"share_image\":\"\",\"share_avatar\":\"\"}]}}");
        // Two events; each row shows the time of day from visa_date.
        backend.put("api/GETVISAEVENTINFO", "{\"code\":100000,\"data\":[{\"visa_date\":\"2026-12-01 10:00\",\"visa_content\":\"资料已提交\","
                + "\"visa_status\":1},{\"visa_date\":\"2026-12-05 09:30\",\"visa_content\":\"已送签\",\"visa_status\":2}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the page as the hall's share button does, with or without a reward coupon. */
    private Activity openShare(String coupon) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("sub_order_sn", "SO1")
                .putExtra("country_code", "JP").putExtra("nodeId", "N5").putExtra("countryName", "日本")
                .putExtra("coupon", coupon).putExtra("productId", "P1").putExtra("nodeName", "已送签");
        Activity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The title and the event list fill from separate answers, so both are waited for.
        TestBackend.await(() -> ((TextView) share.findViewById(R.id.et_edit_title)).length() > 0
                && ((ViewGroup) share.findViewById(R.id.ll_share_process)).getChildCount() == 2);
        return share;
    }

    /**
     * Builds the WeChat callback activity and hands it an OK response directly, as if WeChat had
     * returned from a finished share.
     */
    private static void weChatReportsTheShareDone() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        BaseResp done = new BaseResp() {
        };
        done.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(done);
    }

    @Test
    public void theHallIsSharedWithItsTemplateAndTheDoneShareEarnsTheCoupon() throws Exception {
        Activity share = openShare("CP1");
        assertEquals("张三的日本签证已送签", ((EditText) share.findViewById(R.id.et_edit_title)).getText().toString());
        assertEquals("快来看张三的签证", ((EditText) share.findViewById(R.id.et_edit_content)).getText().toString());
        ViewGroup events = share.findViewById(R.id.ll_share_process);
        assertEquals("资料已提交", ((TextView) events.getChildAt(0).findViewById(R.id.tv_share_content)).getText().toString());
        assertEquals("09:30", ((TextView) events.getChildAt(1).findViewById(R.id.tv_share_time)).getText().toString());

        // Registered before publish is pressed.
        backend.put("api/EDITSHAREINFO", "{\"code\":100000}");
        share.findViewById(R.id.btn_share_publish).performClick();
        // Choosing WeChat in the share dialog gives only the install prompt, because WeChat is
        // absent under Robolectric.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_share_weixin).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        backend.put("api/MEMBER_ACTIVITYCOUPON", "{\"code\":100000,\"message\":\"领取成功\"}");
        // The page must finish only after the done report, once the coupon has been claimed.
        weChatReportsTheShareDone();
        TestBackend.await(share::isFinishing);
        // the done share also calls the share's page (no answer here), whose toast may come last
        assertTrue(ShadowToast.showedToast("领取成功"));
    }

    @Test
    public void anEmptyOrSensitiveTextIsNotSharedAndAShareWithoutCouponJustCloses() throws Exception {
        // A null coupon, so a done share has no coupon to claim.
        Activity share = openShare(null);
        EditText title = share.findViewById(R.id.et_edit_title);

        // An empty title stops publishing with a toast.
        title.setText("");
        share.findViewById(R.id.btn_share_publish).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // A title containing a sensitive word is also refused, with its own toast.
        title.setText("代开发票找我");
        share.findViewById(R.id.btn_share_publish).performClick();
        assertEquals("分享失败，内容含有敏感词", ShadowToast.getTextOfLatestToast());
        // Neither refused press opened the share dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // Without a coupon, the done report followed by one idle of the main looper is enough for
        // the page to finish.
        weChatReportsTheShareDone();
        shadowOf(getMainLooper()).idle();
        assertTrue(share.isFinishing());
    }
}
