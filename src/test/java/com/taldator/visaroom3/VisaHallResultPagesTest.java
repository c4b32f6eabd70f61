/*
 * Robolectric tests for the visa hall's later pages: the materials audit, the newer and older
 * visa-result pages, the embassy interview web page and the materials-to-prepare web page. Each
 * page is built with the same extras its timeline entry sends. RESULTS is a template whose
 * get_visa_type placeholder is filled per test to select the pick-up, posted or downloaded case.
 * Where the result page's concurrent requests must be answered in a set order, answerInOrder
 * installs a Volley event listener on the app's shared request queue, and tearDown removes it.
 * webView searches the view tree for the page's WebView so its loaded URL and JavaScript bridge
 * can be checked.
 */
package com.taldator.visaroom3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.activity.map.PoiDetailMapActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.up.freetrip.domain.poi.Spot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Job B13: the visa hall's later steps, each opened as the hall's timeline opens it: the audit of
 * the materials with the address to send more to, the visa result with pick-up and express
 * tracking, the embassy interview page and the list of materials to prepare.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaHallResultPagesTest {

    /**
     * Three applicants in the order refused, issued, pending, with result_status "2", "1" and "0".
     * Only the refused one has fail reasons: one class with two reasons. The %s is get_visa_type.
     */
    private static final String RESULTS = "{\"code\":100000,\"data\":{\"get_visa_type\":\"%s\",\"visa_result\":["
            + "{\"clientname\":\"李四\",\"result_status\":\"2\",\"result\":\"拒签\",\"fail_reason\":[{\"classname\":\"护照\","
            + "\"reason\":[{\"content\":\"照片模糊\"},{\"content\":\"已过期\"}]}]},"
            + "{\"clientname\":\"张三\",\"result_status\":\"1\",\"result\":\"出签\"},"
            + "{\"clientname\":\"王五\",\"result_status\":\"0\",\"result\":\"\"}]}}";

    /**
     * Fresh for each test; canned answers are registered before the page is built.
     */
    private TestBackend backend;
    /**
     * The queue the listener was added to, kept so tearDown can remove it.
     */
    private RequestQueue queue;
    /**
     * Set only by answerInOrder, so a null value means nothing needs removing.
     */
    private RequestQueue.RequestEventListener inOrder;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The hall requests carry the logged-in user, so an id is set before any page is built.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("9001");
    }

    @After
    public void tearDown() {
        // The queue is taken from the DataTransfer instance, so the listener is removed to keep it
        // from holding back requests in later tests that reach the same queue.
        if (inOrder != null) {
            queue.removeRequestEventListener(inOrder);
        }
        backend.stop();
    }

    /**
     * The result page sends its four requests at once, and they may be answered in any order. To
     * take two of them in a set order, the later one waits on its Volley thread, in its timeout,
     * until the page has taken the answer to the first.
     */
    private void answerInOrder(String first, String later) throws Exception {
        // The queue is private to DataTransfer, so it is read by reflection.
        Field field = DataTransfer.class.getDeclaredField("mQueue");
        field.setAccessible(true);
        queue = (RequestQueue) field.get(DataTransfer.getDataTransferInstance(RuntimeEnvironment.getApplication()));
        // Opened once the first request has finished, which releases the later one.
        CountDownLatch firstTaken = new CountDownLatch(1);
        // A one-element array lets the lambda store the first request, since captured locals must
        // be effectively final.
        Request<?>[] taken = new Request<?>[1];
        inOrder = (request, event) -> {
            // Requests are matched by their URL with the query string cut off, compared with the
            // constants passed in.
            String call = request.getUrl().split("\\?")[0];
            // The first request is only noted when queued; it goes on without delay.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && call.equals(first)) {
                taken[0] = request;
            } else if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && call.equals(later)) {
                // Volley asks the retry policy for the timeout on the network thread as it sends
                // the request, so blocking here holds the later request before it goes out.
                request.setRetryPolicy(new DefaultRetryPolicy() {
                    @Override
                    public int getCurrentTimeout() {
                        try {
                            // Waits at most ten seconds; if the first request never finishes, the
                            // later one goes on anyway rather than hanging the test.
                            firstTaken.await(10, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag so the interruption is not lost.
                            Thread.currentThread().interrupt();
                        }
                        // After waiting, the default timeout is returned so the request itself is
                        // sent normally.
                        return super.getCurrentTimeout();
                    }
                });
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request == taken[0]) {
                firstTaken.countDown();
            }
        };
        queue.addRequestEventListener(inOrder);
    }

    /**
     * The title, subject, content, country, order number, room type and trade id extras the
     * timeline sends to each page.
     */
    private static Intent fromTimeline(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "出签结果")
                .putExtra("subjectStr", "您的签证已出").putExtra("contentStr", "请核对").putExtra("country_code", "JP")
                .putExtra("sub_order_sn", "SO1").putExtra("roomtype", "10").putExtra("tradeId", "TR1");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The generic findViewById infers ListView from the return type.
     */
    private static ListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void theAuditShowsEachApplicantsResultWithTheReasonsAndTheAddressToSendMoreTo() throws Exception {
        // get_visa_type "1" for the audit's result list.
        backend.put("api/HALL_GETPHYSICALRESULT", String.format(RESULTS, "1"));
        backend.put("api/GET_NEW_ADDRESS", "{\"code\":100000,\"data\":{\"Consignee\":\"赵六\",\"tel\":\"010-88886666\","
                + "\"zipcode\":\"100000\",\"Address\":\"北京市东城区1号\",\"BranchName\":\"北京分公司\"}}");
        Activity audit = Robolectric.buildActivity(VerifyDataActivity.class, fromTimeline(VerifyDataActivity.class)).setup().get();
        ListView results = list(audit, R.id.notpass_data_listview);
        ListView address = list(audit, R.id.norvenia_data_listview);
        // Both lists fill from separate requests, so the test waits for three result rows and four
        // address rows together.
        TestBackend.await(() -> results.getChildCount() == 3 && address.getChildCount() == 4);

        // Sorted by status: the passed applicant first, then the refused one with numbered reasons.
        assertEquals("王五", text(results.getChildAt(0), R.id.name_textview));
        // Rows come sorted by ascending result_status: the response's 2, 1, 0 are shown as 0, 1,
        // 2. The pending applicant with an empty result shows a dash placeholder.
        assertEquals("— —", text(results.getChildAt(0), R.id.data_result_textview));
        assertEquals("张三", text(results.getChildAt(1), R.id.name_textview));
        assertEquals("审核通过", text(results.getChildAt(1), R.id.data_result_textview));
        View refused = results.getChildAt(2);
        assertEquals("未通过", text(refused, R.id.data_result_textview));
        ListView reasons = refused.findViewById(R.id.p_notpass_data_listview);
        assertEquals("护照", text(reasons.getChildAt(0), R.id.item_textview1));
        // The reasons under one class are numbered from 1 and joined with a newline.
        assertEquals("1.照片模糊\n2.已过期", text(reasons.getChildAt(0), R.id.item_textview2));

        // The first address row shows the consignee.
        assertEquals("赵六", text(address.getChildAt(0), R.id.item_textview2));
        // The fourth address row joins the address and the branch name with a space.
        assertEquals("北京市东城区1号 北京分公司", text(address.getChildAt(3), R.id.item_textview2));
    }

    @Test
    public void theVisaResultShowsWhereToPickItUpAndTheExpressOnItsWay() throws Exception {
        // get_visa_type "1", which selects pick-up in person.
        backend.put("api/HALL_GETVISARESULT", String.format(RESULTS, "1"));
        backend.put("api/HALL_GETSELFTAKEINFO", "{\"code\":100000,\"data\":{\"get_visa_type\":\"1\",\"pick_address_info\":"
                + "{\"pic_address\":\"东城区1号\",\"pic_address_lat\":\"39.9\",\"pic_address_log\":\"116.4\",\"pic_bus\":\"1路\"}}}");
        backend.put("api/HALL_GETPOSTTRACEINFO_NEW", "{\"code\":100000,\"data\":{\"Hall_GetPostTraceInfo_Out\":"
                + "[{\"ExpressCompany\":\"顺丰\",\"DeliveryCode\":\"SF1001\",\"DeliveryTime\":\"2026-12-01\"}]}}");
        backend.put("api/HALL_GETCOUNTRYBASE", "{\"code\":100000,\"data\":{\"visa_sample_des\":\"姓名||有效期\"}}");
        // The express trace is held back until the page has taken the visa result, so this test
        // covers the result arriving first.
        answerInOrder(Constants.HALL_GETVISARESULT, Constants.HALL_GETPOSTTRACEINFO_NEW);
        Activity result = Robolectric.buildActivity(NewVerifyVisaActivity.class, fromTimeline(NewVerifyVisaActivity.class)).setup().get();
        ListView pickup = list(result, R.id.extract_data_listview);
        ListView express = list(result, R.id.wuliu_listview);
        ListView results = list(result, R.id.visaresult_listview);
        ListView sample = list(result, R.id.visaexample_listview);
        // Pick-up shows two rows, address and bus. The sample description is split on its
        // separator into two rows.
        TestBackend.await(() -> pickup.getChildCount() == 2 && express.getChildCount() == 1 && results.getChildCount() == 3
                && sample.getChildCount() == 2);

        assertEquals("出签结果", ((TextView) result.findViewById(R.id.top_title_center_textView)).getText().toString());
        // With type "1", the self-pickup section is shown.
        assertEquals(View.VISIBLE, result.findViewById(R.id.selfPickupframent).getVisibility());
        assertEquals("东城区1号", text(pickup.getChildAt(0), R.id.item_textview2));
        assertEquals("1路", text(pickup.getChildAt(1), R.id.item_textview2));
        assertEquals("承运公司：顺丰", text(express.getChildAt(0), R.id.item_textview_express_company));
        assertEquals("快递单号：SF1001", text(express.getChildAt(0), R.id.item_textview_express_Number));
        // This page keeps the response's order, so the refused applicant is row 0, and its result
        // text is shown as sent.
        assertEquals("拒签", text(results.getChildAt(0), R.id.item_textview2));
        // The third applicant's empty result shows the dash placeholder.
        assertEquals("— —", text(results.getChildAt(2), R.id.item_textview2));
        assertEquals("有效期", text(sample.getChildAt(1), R.id.item_textview));
    }

    @Test
    public void aPostedVisaKeepsShowingItsExpressThatCameBeforeTheResult() throws Exception {
        // get_visa_type "2", the posted case.
        backend.put("api/HALL_GETVISARESULT", String.format(RESULTS, "2"));
        backend.put("api/HALL_GETPOSTTRACEINFO_NEW", "{\"code\":100000,\"data\":{\"Hall_GetPostTraceInfo_Out\":"
                + "[{\"ExpressCompany\":\"顺丰\",\"DeliveryCode\":\"SF1001\",\"DeliveryTime\":\"2026-12-01\"}]}}");
        // The reverse order: the express trace is answered first, and the visa result only after
        // the page has taken it.
        answerInOrder(Constants.HALL_GETPOSTTRACEINFO_NEW, Constants.HALL_GETVISARESULT);
        Activity result = Robolectric.buildActivity(NewVerifyVisaActivity.class, fromTimeline(NewVerifyVisaActivity.class)).setup().get();
        ListView results = list(result, R.id.visaresult_listview);
        TestBackend.await(() -> results.getChildCount() == 3);

        // The express section set up from the earlier answer stays visible once the result has
        // arrived.
        assertEquals(View.VISIBLE, result.findViewById(R.id.wuliuframent).getVisibility());
        assertEquals("快递单号：SF1001", text(list(result, R.id.wuliu_listview).getChildAt(0), R.id.item_textview_express_Number));
    }

    @Test
    public void theOlderResultPageHeadsItsRowsAndShowsTheSample() throws Exception {
        backend.put("api/HALL_GETVISARESULT", String.format(RESULTS, "2"));
        backend.put("api/HALL_GETCOUNTRYBASE", "{\"code\":100000,\"data\":{\"visa_sample_des\":\"姓名||有效期\"}}");
        Activity result = Robolectric.buildActivity(VisaResultActivity.class, fromTimeline(VisaResultActivity.class)).setup().get();
        ListView results = list(result, R.id.visaresult_listview);
        // The older page has four rows: a heading row above the three applicants.
        TestBackend.await(() -> results.getChildCount() == 4 && list(result, R.id.visaexample_listview).getChildCount() == 2);

        // Row 0 is the heading, not an applicant.
        assertEquals("姓名", text(results.getChildAt(0), R.id.item_textview1));
        assertEquals("状态", text(results.getChildAt(0), R.id.item_textview2));
        // Applicants follow the heading in the response's order, so the second applicant is at row
        // 2.
        assertEquals("张三", text(results.getChildAt(2), R.id.item_textview1));
        assertEquals("出签", text(results.getChildAt(2), R.id.item_textview2));
    }

    @Test
    public void theInterviewPageOpensTheOrdersPageAndItsAddressOnTheMap() throws Exception {
        Activity interview = Robolectric.buildActivity(InterviewWebActivity.class, fromTimeline(InterviewWebActivity.class)).setup().get();
        // The WebView is found by walking the window's view tree rather than by id.
        WebView page = webView(interview.getWindow().getDecorView());
        // The URL is built from the sub_order_sn and roomtype extras, followed by the user id; the
        // full URL is the assertion message on failure.
        assertTrue(shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().contains("/h5/visahall/uploadinfo/embassy-interview/SO1?orderID=SO1&type=10&uid="));

        // The bridge registered under this name is called by reflection, the way the page's script
        // would call it, with URL-encoded JSON.
        Object bridge = shadowOf(page).getJavascriptInterface("JoinInterview");
        bridge.getClass().getMethod("addressOnClick", String.class).invoke(bridge,
                URLEncoder.encode("{\"latitude\":\"39.9\",\"longitude\":\"116.4\",\"address\":\"日本大使馆\"}", "UTF-8"));
        Intent map = shadowOf(interview).getNextStartedActivity();
        assertEquals(PoiDetailMapActivity.class.getName(), map.getComponent().getClassName());
        // The bridge turns the decoded JSON into a Spot with the address as title and the given
        // latitude and longitude.
        Spot embassy = (Spot) map.getSerializableExtra("otherSpot");
        assertEquals("日本大使馆", embassy.getTitle());
        assertEquals(39.9, embassy.getPosition().getLatitude(), 1e-9);
        assertEquals(116.4, embassy.getPosition().getLongitude(), 1e-9);
    }

    @Test
    public void sayingTheMaterialsAreReadyRefreshesTheHallAndGoesBack() throws Exception {
        // isexist "0" means the materials are not yet marked ready, so the ready button is
        // offered.
        backend.put("api/HALL_GETREADYDATA", "{\"code\":100000,\"data\":{\"isexist\":\"0\",\"isok\":\"1\"}}");
        Activity prepare = Robolectric.buildActivity(PrePareWebActivity.class, fromTimeline(PrePareWebActivity.class)).setup().get();
        WebView page = webView(prepare.getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/h5/preparecheck/prepare-data/SO1?orderID=SO1&type=10&uid="));
        // The ready-state request shows a loading dialog, so the test waits until it has been
        // dismissed.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, prepare.findViewById(R.id.datafinsh_linearlayout).getVisibility());

        prepare.findViewById(R.id.datafinsh_button).performClick();
        // The page closes asynchronously after the ready request is answered.
        TestBackend.await(prepare::isFinishing);
        assertTrue(prepare.isFinishing());
        // Only the first broadcast sent during the test is checked for the hall refresh action.
        assertEquals("refreshNewVisaRoomData", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void aDownloadedVisaOffersItsFileAndNoPickupAndTaiwanShowsNoSample() throws Exception {
        // get_visa_type "3", the downloaded case, with the country overridden to TW.
        backend.put("api/HALL_GETVISARESULT", String.format(RESULTS, "3"));
        Intent intent = fromTimeline(NewVerifyVisaActivity.class).putExtra("country_code", "TW");
        Activity result = Robolectric.buildActivity(NewVerifyVisaActivity.class, intent).setup().get();
        ListView results = list(result, R.id.visaresult_listview);
        TestBackend.await(() -> results.getChildCount() == 3);

        // A downloaded visa shows neither the pick-up nor the express section.
        assertEquals(View.GONE, result.findViewById(R.id.selfPickupframent).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.wuliuframent).getVisibility());
        // The issued applicant's row offers the file through a visible third text.
        assertEquals(View.VISIBLE, results.getChildAt(1).findViewById(R.id.item_textview3).getVisibility());
        assertEquals("下载", text(results.getChildAt(1), R.id.item_textview3));
        // The sample section is hidden for TW even though no sample request was answered.
        assertEquals(View.GONE, result.findViewById(R.id.contentshililinearlayout).getVisibility());
    }

    @Test
    public void materialsAlreadyMarkedReadyHideTheReadyButton() throws Exception {
        // isexist "1" means the materials are already marked ready.
        backend.put("api/HALL_GETREADYDATA", "{\"code\":100000,\"data\":{\"isexist\":\"1\"}}");
        Activity prepare = Robolectric.buildActivity(PrePareWebActivity.class, fromTimeline(PrePareWebActivity.class)).setup().get();
        // The button section is hidden only after the answer arrives, so the test waits for GONE.
        TestBackend.await(() -> prepare.findViewById(R.id.datafinsh_linearlayout).getVisibility() == View.GONE);
        assertEquals(View.GONE, prepare.findViewById(R.id.datafinsh_linearlayout).getVisibility());
    }

    /**
     * Depth-first search in child order; returns the first WebView found, or null when the tree
     * has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
