/*
 * Walks an order's applicant flow across several activities against a stubbed backend, recording
 * every outgoing request so tests can read what was sent. setUp sets a user id and registers the
 * device first, then stubs the traveller list with one traveller. members() opens the applicant
 * list with the hall's extras and waits for that traveller. Each later screen is built from the
 * intent the previous one started, so the order of building follows a user's path through the
 * flow. Results between activities are handed back by hand with receiveResult.
 */
package com.taldator.visaroom3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.main.R;
import com.taldator.main.mybaicheng.ui.EditPassengerInformationActivity;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;
import com.taldator.utils.Tools_U;
import com.taldator.visaroom.HallProvinceActivity;
import com.taldator.visaroom.NewPersonDataActivity;
import com.taldator.visaroom.PassportInfomationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job B9: an order's applicants — adding one with name and occupation, their personal-data page,
 * and filling in their passport data with its places from the province list.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaApplicantTest {

    private TestBackend backend;
    private SentRequests sent;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("2001");
        // Records requests by endpoint name. Tests read a body with data(), a count with count(),
        // and expect null from last() when nothing was sent.
        sent = SentRequests.record();
        // The traveller list goes under the registered device's key: register as the app does at start.
        backend.put("api/INIT", "{\"code\":100000}");
        RegServer_U.getInstance(RuntimeEnvironment.getApplication()).regToServer();
        // Waits for a stored device id, since the traveller list is asked for under it.
        TestBackend.await(() -> !RegServer_U.getInstance(RuntimeEnvironment.getApplication()).getDid().isEmpty());
        // The single traveller. Position "1" is expected to show as 在职人员, and the name is the one
        // the duplicate-name test reuses.
        backend.put("api/GET_PASSENGER_INFORMATION", "{\"code\":100000,\"data\":{\"list\":[{\"id\":\"L1\",\"name\":\"张三\","
                + "\"passport_no\":\"E12345678\",\"position\":\"1\",\"sex\":\"1\",\"birthday\":\"1990-01-01\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The hall's applicant row opens the list with these extras. */
    private VisaMemberAddActivity members() throws Exception {
        // currentNodeStatus true is expected to be carried on to the personal-data page, which the
        // first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisaMemberAddActivity.class)
                .putExtra("tradeId", "T800").putExtra("sub_order_sn", "S2").putExtra("currentNodeStatus", true)
                .putExtra("is_audit_real", "0").putExtra("is_elec_audit", "0").putExtra("visa_country_code", "FR")
                .putExtra("outTime", "2026-12-28").putExtra("travel_data", "2026-12-28").putExtra("pack_id", "V100");
        VisaMemberAddActivity members = Robolectric.buildActivity(VisaMemberAddActivity.class, intent).setup().get();
        ListView list = members.findViewById(R.id.lv_passenger);
        // One row means the traveller list has been fetched and drawn.
        TestBackend.await(() -> list.getChildCount() == 1);
        return members;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Types into whatever dialog is newest and confirms. After an empty or taken name another
     * dialog may be on top, so callers look the dialog up again afterwards.
     */
    private static void name(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void anApplicantIsAddedAndTheirPassportDataFilledIn() throws Exception {
        // The save answer carries clientid CL9, which must reappear as the person_id of the next
        // page.
        backend.put("api/HALL_EDITCLIENTINFO_URL", "{\"code\":100000,\"data\":{\"isok\":\"1\",\"clientid\":\"CL9\"}}");
        VisaMemberAddActivity members = members();
        View zhang = ((ListView) members.findViewById(R.id.lv_passenger)).getChildAt(0);
        assertEquals("护照号：E12345678", text(zhang, R.id.tv_pass_number));
        assertEquals("在职人员", text(zhang, R.id.tv_work));

        // Adding asks for a name first, then shows the occupation grid in a new dialog.
        members.findViewById(R.id.iv_add_member).performClick();
        name("李四");
        GridView occupations = ShadowDialog.getLatestDialog().findViewById(R.id.gv_position);
        assertEquals("学生", occupations.getAdapter().getItem(3));
        // Grid index 3, labelled 学生, is expected to go out as strategy_value "4" in the save
        // request.
        occupations.performItemClick(null, 3, 3);
        // The save runs off the click. The wait ends once the next page has been started, and by
        // then the save request has been recorded.
        TestBackend.await(() -> shadowOf(members).peekNextStartedActivity() != null);
        JSONObject saved = JSONObject.parseObject(sent.data("HALL_EDITCLIENTINFO_URL")).getJSONObject("data");
        assertEquals("李四", saved.getString("name"));
        assertEquals("4", saved.getString("strategy_value"));
        assertEquals("S2", saved.getString("sub_order_id"));
        Intent personIntent = shadowOf(members).getNextStartedActivity();
        assertEquals(NewPersonDataActivity.class.getName(), personIntent.getComponent().getClassName());
        assertEquals("CL9", personIntent.getStringExtra("person_id"));
        assertTrue(personIntent.getBooleanExtra("currentNodeStatus", false));
        // The list finishes itself after handing over to the new applicant's page.
        assertTrue(members.isFinishing());

        // Stubbed before the page is built, since that page is built next and asks for this
        // applicant's data. The dates here use slashes.
        backend.put("api/HALL_GETCLIENTINFOBYID_URL", "{\"code\":100000,\"data\":{\"clientid\":\"CL9\",\"name\":\"李四\",\"nameen\":\"LI SI\","
                + "\"sex\":\"1\",\"birthday\":\"2008/05/06\",\"passport_number\":\"E7654321\",\"issue_date\":\"2020/03/01\","
                + "\"validity_period_date\":\"2030/02/28\",\"birth_address\":\"北京\",\"issue_address\":\"北京\",\"strategy_value\":\"4\"}}");
        NewPersonDataActivity person = Robolectric.buildActivity(NewPersonDataActivity.class, personIntent).setup().get();
        assertEquals("李四", text(person.getWindow().getDecorView(), R.id.top_title_center_textView));
        // strategy_value "4" is shown as 学生, the grid entry it was chosen from.
        assertEquals("学生", text(person.getWindow().getDecorView(), R.id.tv_guestdata_passengertype));

        // The passport row: the applicant as the hall knows them, to check and complete.
        PassengerInfData known = (PassengerInfData) personIntent.getSerializableExtra("passengerInfo");
        // The extra is given the passport number and dash-form dates before the passport row is
        // tapped.
        known.setPassport_no("E7654321");
        known.setSign_date("2020-03-01");
        known.setExpire_date("2030-02-28");
        person.findViewById(R.id.tv_guestdata_passport).performClick();
        Intent passportIntent = shadowOf(person).getNextStartedActivity();
        assertEquals(PassportInfomationActivity.class.getName(), passportIntent.getComponent().getClassName());
        assertEquals("CL9", passportIntent.getStringExtra("visa_person_id"));

        PassportInfomationActivity passport = Robolectric.buildActivity(PassportInfomationActivity.class, passportIntent).setup().get();
        EditText number = passport.findViewById(R.id.edit_passport_num);
        // The passport number is filled in after creation, so the test waits for it before reading
        // the other fields.
        TestBackend.await(() -> "E7654321".equals(number.getText().toString()));
        assertEquals("2030-02-28", text(passport.getWindow().getDecorView(), R.id.text_validity_time));

        // The issuing province is picked in another activity started for a result. The test builds
        // that activity itself from the recorded intent.
        passport.findViewById(R.id.text_passport_province).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(passport).getNextStartedActivityForResult();
        assertEquals(HallProvinceActivity.class.getName(), pick.intent.getComponent().getClassName());
        backend.put("api/HALL_GETPROVINCE_URL", "{\"code\":100000,\"data\":{\"address_list\":[{\"code\":\"110000\",\"name\":\"北京\"},{\"code\":\"440000\",\"name\":\"广东\"}]}}");
        // A saved location is put in place before the province page is created.
        Tools_U.saveLocationAddress(RuntimeEnvironment.getApplication(), "110000", "北京");
        HallProvinceActivity provinces = Robolectric.buildActivity(HallProvinceActivity.class, pick.intent).setup().get();
        ListView provinceList = provinces.findViewById(R.id.pcd_listView);
        TestBackend.await(() -> provinceList.getChildCount() >= 2);
        // Row 1 is 广东, the second entry of address_list.
        provinceList.performItemClick(provinceList.getChildAt(1), 1, 1);
        assertEquals(101, shadowOf(provinces).getResultCode());
        // Robolectric does not pass results between activities built separately, so result code
        // 101 and the picker's intent are delivered to the passport page by hand.
        shadowOf(passport).receiveResult(pick.intent, 101, shadowOf(provinces).getResultIntent());
        assertEquals("广东", text(passport.getWindow().getDecorView(), R.id.text_passport_province));

        // Stubbed before saving so the save flow gets an answer from this endpoint.
        backend.put("api/GET_COMPANION_SYNCPASSENGER", "{\"code\":100000,\"data\":{}}");
        passport.findViewById(R.id.txt_confirm_save_bottom).performClick();
        TestBackend.await(passport::isFinishing);
        // The last edit request must keep the clientid and the English name from the hall data. It
        // must also carry the province picked above in place of the stubbed 北京.
        JSONObject passportSaved = JSONObject.parseObject(sent.data("HALL_EDITCLIENTINFO_URL")).getJSONObject("data");
        assertEquals("CL9", passportSaved.getString("clientid"));
        assertEquals("E7654321", passportSaved.getString("passport_number"));
        assertEquals("广东", passportSaved.getString("issue_address"));
        assertEquals("LI SI", passportSaved.getString("nameen"));
        // Shown, though not always last: the applicant's page behind asks for its own data again.
        assertTrue(ShadowToast.showedToast("提交成功"));
    }

    /** Job C1's editor, opened on an applicant's traveller: a save is sent again after the device registers anew. */
    @Test
    public void anEditedTravellerIsSavedAfterTheDeviceRegistersAgain() throws Exception {
        VisaMemberAddActivity members = members();
        ((ListView) members.findViewById(R.id.lv_passenger)).getChildAt(0).findViewById(R.id.tv_operation).performClick();
        // The row's operation button opens the traveller editor for a result, and the editor is
        // then built from that intent.
        ShadowActivity.IntentForResult edit = shadowOf(members).getNextStartedActivityForResult();
        EditPassengerInformationActivity editor = Robolectric.buildActivity(EditPassengerInformationActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.edit_passenger_mobile_editText)).setText("13800000000");
        // The same answer serves both sends, which is why the count below can reach two.
        backend.put("api/GET_ADD_PASSENGER_INFORMATION", "{\"code\":100000,\"data\":{\"id\":\"L1\"}}");
        // The service no longer knows this device: its answer cannot be read, and the app registers again.
        Sharedpreference_U.getInstance(RuntimeEnvironment.getApplication(), "reg_server", 0).putString("did", "stale");
        editor.findViewById(R.id.top_title_right_textView).performClick();
        TestBackend.await(editor::isFinishing);
        // Two sends: one under the overwritten device id, and one after registering anew.
        assertEquals(2, sent.count("GET_ADD_PASSENGER_INFORMATION"));
        // The editor still ends with RESULT_OK even though its first send could not be read.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void aNameIsNeededAndATakenOneIsAskedAbout() throws Exception {
        VisaMemberAddActivity members = members();
        members.findViewById(R.id.iv_add_member).performClick();
        // Kept so the test can check that this same dialog stays open after an empty name.
        Dialog ask = ShadowDialog.getLatestDialog();
        name("");
        assertEquals("请输入办签人姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());

        // The listed traveller's name brings up a duplicate prompt instead of a save.
        name("张三");
        Dialog taken = ShadowDialog.getLatestDialog();
        assertEquals("重名提示", text(taken.getWindow().getDecorView(), R.id.tv_title));
        // Cancelling the prompt must send no save request and start no activity.
        taken.findViewById(R.id.btn_cancel).performClick();
        assertNull(sent.last("HALL_EDITCLIENTINFO_URL"));
        assertNull(shadowOf(members).getNextStartedActivity());
    }
}
