/*
 * Loads the holiday detail page against stubbed product JSON, calls the page's JavaScript bridge
 * method for asking service, and checks what the app hands to the chat SDK. RecordedChat shadows
 * Ntalker.startChat, storing its arguments in static fields and returning 0 without running the
 * SDK. setUp clears params so that one test cannot read the previous test's card. Whether the
 * product has a picture decides the card type, and whether a user is logged in decides whether the
 * chat screen opens.
 */
package com.taldator.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.taldator.backend.TestBackend;
import com.taldator.javascript.jsondata.JS_HolidayGoodsDetailX5;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

/**
 * Job S3: chat about a product from its detail page (the holiday detail page's "ask" through
 * XNTalker_U.createParams): the channel, group and product card that the app hands to the chat
 * SDK, then the chat screen. The SDK's startChat is recorded here, not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = XNTalkerChatTest.RecordedChat.class)
public class XNTalkerChatTest {

    /** Keeps what the app hands to the chat SDK's startChat. */
    @Implements(Ntalker.class)
    public static class RecordedChat {
        /**
         * These are static so the test can read them without holding the shadow instance. Only
         * params is reset in setUp, so settingId and group can keep the values from an earlier
         * test.
         */
        static String settingId;
        static String group;
        static ChatParamsBody params;

        @Implementation
        protected int startChat(Context context, String settingId, String groupName, String kfUid, String kfName, ChatParamsBody chatParams) {
            RecordedChat.settingId = settingId;
            RecordedChat.group = groupName;
            RecordedChat.params = chatParams;
            return 0;
        }
    }

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        RecordedChat.params = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The holiday detail page, loaded with the product of the given banner, and asked about. */
    private HolidayGoodsDetailsActivity askAbout(String banners) throws Exception {
        // The banner list is spliced in as raw JSON text, so callers pass a JSON array.
        backend.put("api/HOLIDAY_FREE_DETAILS", "{\"code\":100000,\"data\":{\"productNum\":\"F100\",\"productName\":\"东京5日自由行\","
                + "\"salePrice\":\"3999\",\"marketPrice\":\"4999\",\"banners\":" + banners + "}}");
        Intent intent = HolidayGoodsDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "G7", true);
        HolidayGoodsDetailsActivity detail = Robolectric.buildActivity(HolidayGoodsDetailsActivity.class, intent).setup().get();
        // The platform WebView is the wrapper view's first child, and its shadow holds the
        // registered JavaScript interfaces.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.webView)).getChildAt(0);
        // At this point the latest dialog is the loading one; waiting for it to close means the
        // detail answer has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> !loading.isShowing());
        ((JS_HolidayGoodsDetailX5) shadowOf(web).getJavascriptInterface("freeTripAndGroup"))
                .clientServerItemClick(Base64.encodeToString("{}".getBytes(), Base64.DEFAULT));
        // The bridge call receives Base64 of an empty JSON object. Idling then runs whatever that
        // call queued on the main looper.
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    @Test
    public void askingAboutAProductHandsItsCardToTheChat() throws Exception {
        // With a user id set, the card is complete: type 3, with name, price and first banner
        // image. The price shown is marketPrice 4999, not salePrice 3999.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        HolidayGoodsDetailsActivity detail = askAbout("[{\"bannerImg\":\"b.png\"}]");

        assertEquals("kf_9654_1571045775658", RecordedChat.settingId);
        assertEquals("客服组", RecordedChat.group);
        assertEquals("在线客服", RecordedChat.params.startPageTitle);
        assertEquals(3, RecordedChat.params.itemparams.appgoodsinfo_type);
        assertEquals("东京5日自由行 ￥：4999 b.png", RecordedChat.params.itemparams.goods_name + " "
                + RecordedChat.params.itemparams.goods_price + " " + RecordedChat.params.itemparams.goods_image);
        // For a logged-in user, the next started activity is the SDK's ChatActivity.
        assertEquals(ChatActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProductWithoutAPictureGoesWithoutACardAndAGuestIsAskedToLogIn() throws Exception {
        // No user id is set here. The card falls back to type 1 with an empty name and price, no
        // activity starts, and a dialog remains showing.
        HolidayGoodsDetailsActivity detail = askAbout("[{\"bannerImg\":\"\"}]");

        assertEquals("kf_9654_1571045775658", RecordedChat.settingId);
        assertEquals(1, RecordedChat.params.itemparams.appgoodsinfo_type);
        assertEquals(" ￥：", RecordedChat.params.itemparams.goods_name + " " + RecordedChat.params.itemparams.goods_price);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
