/*
 * Tests the visa product detail screens against one stubbed product. That product has two
 * applicant kinds, each with its own material groups. The H5 page is checked through its
 * JavaScript bridge, whose calls start the order form, the chat, the example page and the
 * photo-print page. The native detail is followed from the product screen through the applicant
 * kinds, their materials and a material's sample images. The last tests cover products that cannot
 * be sold, a failed load, and recreating the image screen.
 */
package com.taldator.main.bookpassport.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taldator.backend.TestViews.find;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.javascript.jsondata.JS_SingleDetailX5;
import com.taldator.main.R;
import com.taldator.net.response.MaterialInfo;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.xiaoneng.activity.ChatActivity;

/**
 * Job B3: a visa product's detail — the H5 page with its bridge (book, ask, example, photo print)
 * and the native detail with the materials that each kind of applicant needs.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaProductDetailTest {

    /**
     * Employed applicants (V100, 650) need one group of two materials: a passport with two
     * descriptions and two images, and a photo with one description and no images. Students (V101,
     * 600) need one material.
     */
    private static final String DETAIL = "{\"code\":100000,\"data\":{\"products_id\":\"V100\",\"countryid\":\"33\",\"countrycode\":\"FR\","
            + "\"visalevel\":\"1\",\"stay\":\"30天\",\"valid\":\"90天\",\"entry\":\"单次\",\"pack_name\":\"法国旅游签证\",\"cycle\":\"10个工作日\","
            + "\"special\":\"需本人按指纹\",\"price\":\"650\",\"express\":\"1\",\"interview\":\"4\",\"norvenia_fee\":\"0.00\",\"embassy_fee\":\"480\","
            + "\"paper_visa\":\"1\",\"visa_type\":\"11\",\"available_date\":\"2026-12-20,2026-12-21\",\"jiajikeyong\":\"1\",\"isPackage\":\"0\","
            + "\"promise\":[{\"p\":\"拒签全额退款\",\"text\":\"拒签后退还全部费用\",\"type\":\"1\"}],\"configurlist\":[],"
            + "\"social_status\":[{\"products_id\":\"V100\",\"price\":\"650\",\"strategy_value\":\"1\",\"strategy_display\":\"在职人员\",\"material\":["
            + "{\"group\":\"基本材料\",\"list\":[{\"title\":\"护照原件\",\"desc\":[\"有效期6个月以上\",\"至少两页空白页\"],\"images\":[\"a.png\",\"b.png\"]},"
            + "{\"title\":\"照片\",\"desc\":[\"白底彩色\"],\"images\":[]}]}]},"
            + "{\"products_id\":\"V101\",\"price\":\"600\",\"strategy_value\":\"2\",\"strategy_display\":\"学生\",\"material\":["
            + "{\"group\":\"基本材料\",\"list\":[{\"title\":\"在读证明\",\"desc\":[\"学校盖章\"]}]}]}]}}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Every test starts with this detail stub; a test that needs another body registers it
        // again for the same path.
        backend.put("api/GET_VISA_PRODECTS_DETAIL", DETAIL);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.top_title_center_textView)).getText().toString();
    }

    /**
     * The bridge methods below are passed their JSON as Base64 text, so the test encodes it the
     * same way before calling them.
     */
    private static String base64(String json) {
        return Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
    }

    /**
     * pack_id P1 is the id the page URL is built from. The ids the order form receives come from
     * the stubbed detail instead.
     */
    private static Intent detail(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("pack_id", "P1")
                .putExtra("country_code", "FR").putExtra("country", "法国").putExtra("province_id", "440000");
    }

    @Test
    public void theProductPageBooksAsksAndShowsItsExample() throws Exception {
        Constants.isNewVisa = true;
        backend.put("api/GETVISAINFO", "{\"code\":100000,\"data\":{\"packages\":[{\"skuinfo\":[{\"saleprice\":\"700\"},{\"saleprice\":\"599\"}]}]}}");
        backend.put("api/GET_XIAONENG_KEY", "{\"code\":100000,\"data\":{\"settingid\":\"kf_1\"}}");
        NewestVisaDetailWebActivity page = Robolectric.buildActivity(NewestVisaDetailWebActivity.class, detail(NewestVisaDetailWebActivity.class)).setup().get();
        // The title is set from the stub's pack_name once the asynchronous load has finished.
        TestBackend.await(() -> "法国旅游签证".equals(title(page)));
        assertEquals("法国旅游签证", title(page));
        // The WebView is the first child of the container view, not the container itself.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.visa_detail_webview)).getChildAt(0);
        // The URL combines the product id, province and country from the intent with fixed query
        // values.
        assertEquals(Constants.WEBVIEW_URL + "visa/product_P1.html?from=visa_group_list&province_id=440000&country_code=FR&flag=app&uc=0",
                shadowOf(web).getLastLoadedUrl());
        // The bridge object is the one the page registered under the name visaChannelPage, so
        // calling it here acts as the page would.
        JS_SingleDetailX5 bridge = (JS_SingleDetailX5) shadowOf(web).getJavascriptInterface("visaChannelPage");

        // The order extras come from the loaded detail: pack_id is products_id V100, not P1 from
        // the intent, and the price is 650, not the sale prices stubbed for GETVISAINFO.
        bridge.visaDetailOrderBtClick(base64("{}"));
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(NewFillVisaOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("V100", order.getStringExtra("pack_id"));
        assertEquals("FR", order.getStringExtra("country_code"));
        assertEquals("33", order.getStringExtra("countryid"));
        assertEquals("650", order.getStringExtra("price"));
        assertEquals("2026-12-20,2026-12-21", order.getStringExtra("available_date"));
        assertEquals("法国旅游签证", ((ProductInfo) order.getSerializableExtra("produt_info")).getProduct_name());
        // The applicant kinds are passed as a list of maps that keeps the stub's order, so index 1
        // is the student kind.
        List<Map<String, String>> kinds = (List<Map<String, String>>) order.getSerializableExtra("social_status");
        assertEquals("学生", kinds.get(1).get("strategy_display"));
        assertEquals("V101", kinds.get(1).get("products_id"));

        // A logged-in user's "Ask" fetches the chat key of the product's consulate, then opens the chat.
        LoginServer_U.getInstance(page).setUserId("1001");
        bridge.visaDetailAskBtClick("");
        // The chat opens only after the chat-key request returns, so the test waits for the
        // started intent.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The k and v values of the JSON become the k and v query parameters of the example page
        // URL.
        bridge.visaDetailFindExzampleBtClick(base64("{\"k\":\"K1\",\"v\":\"V1\"}"));
        Intent example = shadowOf(page).getNextStartedActivity();
        VisaExampleActivity shown = Robolectric.buildActivity(VisaExampleActivity.class, example).setup().get();
        WebView exampleWeb = (WebView) ((ViewGroup) shown.findViewById(R.id.visa_detail_webview)).getChildAt(0);
        assertEquals(Constants.WEBVIEW_URL + "Visanext?k=K1&v=V1&flag=app", shadowOf(exampleWeb).getLastLoadedUrl());

        bridge.visaDetailPrintPhoto();
        assertEquals(Constants.PRINTPHOTO, shadowOf(page).getNextStartedActivity().getStringExtra("key_url"));
    }

    @Test
    public void askingWhenTheProductDidNotLoadStillOpensTheChat() throws Exception {
        Constants.isNewVisa = true;
        // An empty body, so the detail fails to load and the failure message is shown.
        backend.put("api/GET_VISA_PRODECTS_DETAIL", "");
        NewestVisaDetailWebActivity page = Robolectric.buildActivity(NewestVisaDetailWebActivity.class, detail(NewestVisaDetailWebActivity.class)).setup().get();
        TestBackend.await(() -> ShadowToast.showedToast("获取数据失败，请稍后重试"));
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.visa_detail_webview)).getChildAt(0);
        LoginServer_U.getInstance(page).setUserId("1001");
        ((JS_SingleDetailX5) shadowOf(web).getJavascriptInterface("visaChannelPage")).visaDetailAskBtClick("");
        // Checked right after the call, with no wait: the chat opens at once even though no
        // product was loaded.
        assertEquals(ChatActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNativeDetailListsTheMaterialsOfEachKindOfApplicant() throws Exception {
        NewestVisaDetailActivity product = Robolectric.buildActivity(NewestVisaDetailActivity.class, detail(NewestVisaDetailActivity.class)).setup().get();
        // The kinds row is not present until the detail has loaded, so findViewById returning
        // non-null marks the end of loading.
        TestBackend.await(() -> product.findViewById(R.id.newest_visa_user_need_message_layout) != null);
        View info = product.findViewById(R.id.baseinfo_main_linearLayout);
        assertEquals("法国旅游签证", ((TextView) info.findViewById(R.id.baseinfo_title_textView)).getText().toString());
        assertEquals("需采集指纹", ((TextView) info.findViewById(R.id.baseinfo_interview_text_textview)).getText().toString());
        // norvenia_fee "0.00" is shown without decimals, as ¥0.
        assertEquals("服务费：¥0", ((TextView) info.findViewById(R.id.baseinfo_price_norvenia_textView)).getText().toString());

        // A promise row explains itself.
        find(info, "拒签全额退款").performClick();
        // A promise row starts an intent whose insurance_content is that promise's text.
        Intent explain = shadowOf(product).getNextStartedActivity();
        assertEquals("拒签后退还全部费用", explain.getStringExtra("insurance_content"));

        product.findViewById(R.id.newest_visa_user_need_message_layout).performClick();
        VisadetailRequireDataActivity kinds = Robolectric.buildActivity(VisadetailRequireDataActivity.class,
                shadowOf(product).getNextStartedActivity()).setup().get();
        ListView kindList = kinds.findViewById(R.id.visa_required_data_detail_listview);
        // Lets the ListView create its row views before they are searched.
        shadowOf(getMainLooper()).idle();
        View employed = (View) find(kindList, "在职人员").getParent();
        // The count is the number of materials listed for the employed kind: the passport and the
        // photo.
        assertEquals("共需2项资料", ((TextView) employed.findViewById(R.id.item_data_num_textView)).getText().toString());
        int position = kindList.getPositionForView(employed);
        // performItemClick is given the row's position and id, as a user's tap would give them.
        kindList.performItemClick(employed, position, kindList.getItemIdAtPosition(position));

        UserTypeDataActivity materials = Robolectric.buildActivity(UserTypeDataActivity.class,
                shadowOf(kinds).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // The materials title is the kind's display name followed by a fixed suffix.
        assertEquals("在职人员所需资料", title(materials));
        View groups = materials.findViewById(R.id.user_type_data_main_linearLayout);
        assertEquals("基本材料", ((TextView) groups.findViewById(R.id.user_type_data_title_textView)).getText().toString());

        find(groups, "护照原件").performClick();
        ItemDetailDataActivity passport = Robolectric.buildActivity(ItemDetailDataActivity.class,
                shadowOf(materials).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        View desc = passport.findViewById(R.id.item_desc_linearLayout);
        assertTrue(find(desc, "至少两页空白页") != null);
        // The detail text is shown for the passport, which has two descriptions.
        assertEquals(View.VISIBLE, passport.findViewById(R.id.item_detail_textView).getVisibility());
        passport.findViewById(R.id.item_detail_images_frameLayout).performClick();
        ItemImageDataActivity images = Robolectric.buildActivity(ItemImageDataActivity.class,
                shadowOf(passport).getNextStartedActivity()).setup().get();
        // The images screen opens at the first of the passport's two images, so its title reads
        // 1/2.
        assertEquals("1/2", title(images));

        // A material without sample images has none to show.
        find(groups, "照片").performClick();
        ItemDetailDataActivity photo = Robolectric.buildActivity(ItemDetailDataActivity.class,
                shadowOf(materials).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, photo.findViewById(R.id.item_detail_images_frameLayout).getVisibility());
    }

    @Test
    public void aProductThatCannotBeSoldClosesItsDetail() throws Exception {
        // Only paper_visa changes to "3"; the native screen then shows this message and finishes.
        backend.put("api/GET_VISA_PRODECTS_DETAIL", DETAIL.replace("\"paper_visa\":\"1\"", "\"paper_visa\":\"3\""));
        NewestVisaDetailActivity other = Robolectric.buildActivity(NewestVisaDetailActivity.class, detail(NewestVisaDetailActivity.class)).setup().get();
        TestBackend.await(other::isFinishing);
        assertEquals("请选择其他套餐", ShadowToast.getTextOfLatestToast());
        // The screen finishes before it has built the kinds row.
        assertNull(other.findViewById(R.id.newest_visa_user_need_message_layout));

        // A response with this error code and no data closes the H5 page with the no-visa message.
        backend.put("api/GET_VISA_PRODECTS_DETAIL", "{\"code\":10072005,\"msg\":\"off sale\"}");
        NewestVisaDetailWebActivity gone = Robolectric.buildActivity(NewestVisaDetailWebActivity.class, detail(NewestVisaDetailWebActivity.class)).setup().get();
        TestBackend.await(gone::isFinishing);
        assertTrue(gone.isFinishing());
        // showedToast checks every toast shown in the test, not only the latest one.
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.hint_meaasge_none_visa)));

        // Booking before the product has loaded only tells the user.
        NewestVisaDetailActivity unloaded = Robolectric.buildActivity(NewestVisaDetailActivity.class,
                detail(NewestVisaDetailActivity.class).putExtra("pack_id", "")).setup().get();
        assertTrue(unloaded.isFinishing());
        unloaded.findViewById(R.id.visadetail_display_next_relativeLayout).performClick();
        assertNull(shadowOf(unloaded).getNextStartedActivity());
        // With no product loaded, booking starts nothing and only shows the failure message.
        assertEquals("获取数据失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSampleImagesOfAMaterialOutliveTheScreenBeingRecreated() throws Exception {
        MaterialInfo passport = new MaterialInfo();
        passport.setTitle("护照原件");
        passport.setImages(new String[] {"files/passport1.jpg", "files/passport2.jpg"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemImageDataActivity.class).putExtra("material_info", passport);
        // setup() runs the activity through create, start and resume, so the screen is fully shown
        // before it is recreated.
        ActivityController<ItemImageDataActivity> images = Robolectric.buildActivity(ItemImageDataActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();

        // A rotation rebuilds the screen and the pages that its pager had kept.
        images.recreate();
        shadowOf(getMainLooper()).idle();
        assertEquals("1/2", title(images.get()));
        // After the rebuild the pager still has pages and the title still counts from the first of
        // the two images.
        assertTrue(((ViewPager) images.get().findViewById(R.id.detail_item_viewpager)).getChildCount() > 0);
    }
}
