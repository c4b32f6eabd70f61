/*
 * Robolectric tests walk the passport wallet from the passport list to a passport's details, the
 * passport and visa editors, and the scans screen. The first test registers every backend reply in
 * advance and records the requests sent through SentRequests. Each screen is built by hand from
 * the intent its predecessor started, and its rows are checked through Screens.text, which joins a
 * view's texts with "|" as the expected strings show. After a visa is deleted and after an edit's
 * result is delivered, the detail screen's visa-list request count is checked. The second test
 * checks what the detail screen does with no network.
 */
package com.taldator.travelmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.response.TravelManagerPassportData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;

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
 * Job O4: the passport wallet as the travel manager opens it: the user's passports, a passport's
 * details with its visas (their states; one deleted, one edited, the list fetched again after
 * each), and its document scans sorted into their fixed sections, each with its add tile.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportWalletTest {
    /**
     * Started in setUp and stopped in tearDown; replies are registered on it by API path.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // A logged-in user id is set before any screen asks for the user's passports.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theWalletShowsAPassportItsVisasAndItsScans() throws Exception {
        // One passport, with sex "0" and visa_total "2", which the row shows as "男" and "2个出签记录".
        backend.put("api/TRAVERMANAGER_GETPASSPORTLIST", "{\"code\":100000,\"data\":{\"list\":[{\"passport_id\":\"P7\",\"realname_cn\":\"李雷\","
                + "\"realname_pinyin\":\"LI LEI\",\"sex\":\"0\",\"birthday\":\"1990-01-02\",\"passport_no\":\"E12345678\",\"sign_date\":\"2020-01-01\","
                + "\"expiry_date\":\"2030-01-01\",\"birth_place\":\"北京\",\"sign_place\":\"上海\",\"visa_total\":\"2\"}]}}");
        // V1, with status "2", is shown as issued, with its dates cut to the day; V2, with status
        // "0", is shown as expired, and its missing entry times and dates are shown as "无".
        backend.put("api/TRAVERMANAGER_GETVISALISTBYPASSPORTID", "{\"code\":100000,\"data\":{\"list\":[{\"visa_id\":\"V1\",\"country\":\"日本\","
                + "\"visa_type\":\"旅游签\",\"visa_status\":\"2\",\"entry_times\":\"多次\",\"residence_days\":\"15\",\"country_code\":\"JP\","
                + "\"expire_begin_date\":\"2026/01/01 00:00:00\",\"expire_end_date\":\"2029/01/01 00:00:00\"},"
                + "{\"visa_id\":\"V2\",\"country\":\"泰国\",\"visa_type\":\"落地签\",\"visa_status\":\"0\",\"country_code\":\"TH\"}]}}");
        backend.put("api/TRAVERMANAGER_DELETEVISA", "{\"code\":100000,\"data\":{}}");
        // One scan of type 4 and two of type 2; these are the counts that the section checks at
        // the end rest on.
        backend.put("api/TRAVWEMANGER_GETDOCUMENTLIST", "{\"code\":100000,\"data\":{\"list\":[{\"document_id\":\"D1\",\"document_type\":\"4\","
                + "\"document\":\"files/p1.jpg\"},{\"document_id\":\"D2\",\"document_type\":\"2\",\"document\":\"files/p2.jpg\"},"
                + "{\"document_id\":\"D3\",\"document_type\":\"2\",\"document\":\"files/p3.jpg\"}]}}");
        // Records every request sent from here on, so a test can count them and read their data by
        // path.
        SentRequests sent = SentRequests.record();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassportListActivity.class).putExtra("country_code", "JP");
        PassportListActivity list = Robolectric.buildActivity(PassportListActivity.class, intent).setup().get();
        ListView passports = (ListView) list.findViewById(R.id.travelmanager_passport_list_listview);
        TestBackend.await(() -> passports.getAdapter() != null);
        // getView with a null convertView builds a fresh row that is not attached to the list.
        View passport = passports.getAdapter().getView(0, null, passports);
        assertEquals("李雷|男|E12345678|2030-01-01|2个出签记录", Screens.text(passport));
        assertEquals("添加护照", ((android.widget.TextView) list.findViewById(R.id.tv_addpassport)).getText().toString());

        passport.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(PassportDetailActivity.class.getName(), details.getComponent().getClassName());
        // Robolectric only records started activities, so each next screen is built from the
        // captured intent.
        PassportDetailActivity detail = Robolectric.buildActivity(PassportDetailActivity.class, details).setup().get();
        ListView visas = (ListView) detail.findViewById(R.id.travelmanager_visa_list_listview);
        TestBackend.await(() -> visas.getAdapter() != null);
        String shown = Screens.text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("李雷|LI LEI|1990-01-02|E12345678|2020-01-01|2030-01-01"));
        // The add-visa and edit buttons show their icons.
        assertTrue(((android.widget.ImageView) detail.findViewById(R.id.img_addvisa)).getDrawable() != null
                && ((android.widget.ImageView) detail.findViewById(R.id.img_edit)).getDrawable() != null);
        // The passport editor shows each field after its word, filled from the passport.
        detail.findViewById(R.id.img_edit).performClick();
        EditPassportActivity editor = Robolectric.buildActivity(EditPassportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The passport number field's parent row holds both the label and the value, so its joined
        // text shows "label|value".
        android.view.ViewGroup numberRow = (android.view.ViewGroup) editor.findViewById(R.id.edt_editpassport_passportnum).getParent();
        assertEquals("护照号码|E12345678", Screens.text(numberRow));
        // The visa list was requested for the tapped passport's id.
        assertTrue(sent.data("TRAVERMANAGER_GETVISALISTBYPASSPORTID").contains("\"passport_id\":\"P7\""));
        // The dates "2026/01/01 00:00:00" and "2029/01/01 00:00:00" are shown as
        // "2026/01/01-2029/01/01".
        assertEquals("日本旅游签(已出签)|旅游签|多次|15|删除|2026/01/01-2029/01/01", Screens.text(visas.getAdapter().getView(0, null, visas)));
        assertEquals("泰国落地签(已过期)|落地签|无|删除|再次办理|无", Screens.text(visas.getAdapter().getView(1, null, visas)));
        // The passport's and the visa's edit buttons show their icons too.
        assertTrue(((android.widget.ImageView) passport.findViewById(R.id.img_edit)).getDrawable() != null
                && ((android.widget.ImageView) visas.getAdapter().getView(0, null, visas).findViewById(R.id.img_editvisa)).getDrawable() != null);

        // Deleting V2 must be followed by a second fetch of the visa list, which the wait counts
        // on.
        visas.getAdapter().getView(1, null, visas).findViewById(R.id.btn_del).performClick();
        TestBackend.await(() -> sent.count("TRAVERMANAGER_GETVISALISTBYPASSPORTID") == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.data("TRAVERMANAGER_DELETEVISA").contains("\"visa_id\":\"V2\""));

        // The other visa is edited: a longer stay.
        backend.put("api/UPDATE_VISA", "{\"code\":100000}");
        visas.getAdapter().getView(0, null, visas).findViewById(R.id.img_editvisa).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddVisaActivity.class.getName(), edit.getComponent().getClassName());
        AddVisaActivity visa = Robolectric.buildActivity(AddVisaActivity.class, edit).setup().get();
        // The editor opens filled from V1: country, type, both dates, 15 days and the entry times.
        assertTrue(Screens.text(visa.getWindow().getDecorView()).startsWith("编辑签证|日本|旅游签|2026/01/01|2029/01/01|15|多次|上传签证图片"));
        ((EditText) visa.findViewById(R.id.et_during_days)).setText("30");
        visa.findViewById(R.id.btn_ensure).performClick();
        TestBackend.await(visa::isFinishing);
        assertEquals("签证修改成功", ShadowToast.getTextOfLatestToast());
        String update = sent.data("UPDATE_VISA");
        assertTrue(update, update.contains("\"visa_id\":\"V1\"") && update.contains("\"passport_id\":\"P7\"") && update.contains("\"residence_days\":\"30\""));
        // Robolectric does not return results by itself, so the editor's result code is handed to
        // the detail screen, which then fetches the visa list a third time.
        shadowOf(detail).receiveResult(edit, shadowOf(visa).getResultCode(), null);
        TestBackend.await(() -> sent.count("TRAVERMANAGER_GETVISALISTBYPASSPORTID") == 3);
        assertEquals(3, sent.count("TRAVERMANAGER_GETVISALISTBYPASSPORTID"));

        // A new visa's form names each field it asks for.
        detail.findViewById(R.id.img_addvisa).performClick();
        AddVisaActivity added = Robolectric.buildActivity(AddVisaActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // An empty form shows hints instead of values, joined here with "|".
        assertEquals("请选择签证国家|请选择签证类型", ((android.widget.TextView) added.findViewById(R.id.tv_visa_country)).getHint() + "|"
                + ((android.widget.TextView) added.findViewById(R.id.tv_visa_type)).getHint());

        detail.findViewById(R.id.top_title_right_textView).performClick();
        Intent scans = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyMaterialsDataActivity.class.getName(), scans.getComponent().getClassName());
        // The scans screen is opened for the passport's id.
        assertEquals("P7", scans.getStringExtra("passport_id"));
        MyMaterialsDataActivity materials = Robolectric.buildActivity(MyMaterialsDataActivity.class, scans).setup().get();
        ListView sections = (ListView) materials.findViewById(R.id.travelmanager_document_list_listview);
        TestBackend.await(() -> sections.getAdapter() != null);
        String[] titles = {"身份证", "护照", "照片", "户口本"};
        // Each section holds its scans plus one add tile, so 1 means an empty section; 2 and 3
        // match the one type-4 scan and the two type-2 scans.
        int[] cells = {1, 2, 3, 1};
        // There are always four sections, whatever document types the reply holds.
        assertEquals(4, sections.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            View section = sections.getAdapter().getView(i, null, sections);
            assertTrue(Screens.text(section).startsWith(titles[i] + "|"));
            assertEquals(cells[i], ((GridView) section.findViewById(R.id.upload_photo_gridview)).getAdapter().getCount());
        }
    }

    @Test
    public void aPassportOpenedOfflineSaysSoAndLeavesNoSpinner() {
        Context app = RuntimeEnvironment.getApplication();
        // No active network, so the detail screen cannot fetch.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TravelManagerPassportData passport = new TravelManagerPassportData();
        passport.setPassport_id("P7");
        // Only a passport id is given; setup runs the screen's start-up without the test backend.
        Robolectric.buildActivity(PassportDetailActivity.class, new Intent(app, PassportDetailActivity.class).putExtra("passport_data", passport)).setup();

        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        android.app.Dialog spinner = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown or when the last one is closed again.
        assertFalse(spinner != null && spinner.isShowing());
    }
}
