/*
 * Drives the e-visa order screens under Robolectric against a TestBackend that answers each api
 * path with canned JSON, then checks what the screens show and which activities they start. setUp
 * starts the backend, sets a logged-in user id and stubs the lookups that opening a hall may
 * request. Each test stubs its own answers before the action that requests them. openHall builds
 * the hall answer from the JSON strings made by traveller, launches ElecVisaHomeActivity and waits
 * for its action button. Started activities are not run by themselves: a test takes the next
 * started intent from the shadow and builds that activity itself, and tearDown stops the backend.
 */
package com.taldator.elecVisa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.elecVisa.scan_activity.ElecVisaUploadPicturesActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job B15: the e-visa hall of an order, opened from the order list: its travellers and their
 * materials and application form, the trip details and travellers of an order that has none yet, and
 * the travellers' materials handed in for review.
 */
@RunWith(RobolectricTestRunner.class)
public class ElecVisaTravellersTest {

    /**
     * Fake server for the current test; put sets the JSON answered for an api path, and a later
     * put for the same path is what the next request gets, which the review test relies on when it
     * reopens the hall with other travellers.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Set before any activity is built, so the screens find a logged-in user when they start
        // their requests.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("9001");
        // These answers are needed while a hall opens, so they are in place before any test calls
        // openHall.
        backend.put("api/HALL_GETORDERUSEDATE", "{\"code\":100000,\"data\":{\"minDate\":\"2026-12-20\",\"maxDate\":\"2027-03-01\"}}");
        backend.put("api/elec_visa_get_detail", "{\"code\":100000,\"data\":{\"ProdID\":\"3097\",\"ClassId\":\"82\",\"JobTypes\":[\"1\",\"4\"]}}");
        // countrynamecn feeds the hall title: the first test expects 印度尼西亚 followed by 签证大厅.
        backend.put("api/GETVISAINFO", "{\"code\":100000,\"data\":{\"prodid\":\"3097\",\"countrynamecn\":\"印度尼西亚\",\"countrycode\":\"ID\","
                + "\"isschengenvisa\":\"0\"}}");
        backend.put("api/VisaOrderDetail", "{\"code\":100000,\"data\":{\"OrderBaseID\":\"O1\",\"PackageID\":\"PK1\"}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds one entry of the hall's VisaOrderClientInfo array by plain concatenation, with no
     * escaping, so values must not contain quotes. CustSource picks the label after the name (1
     * gives 在职, 4 gives 学生). AuditResult and UploadPercent decide the status column: an empty
     * audit at 100 shows 待提交, an empty audit at 60 shows 60%, and audit 5 shows 已跳过.
     */
    private static String traveller(String id, String name, String source, String audit, String percent) {
        return "{\"WebClientID\":\"" + id + "\",\"TrueName\":\"" + name + "\",\"CustSource\":\"" + source + "\",\"AuditResult\":\""
                + audit + "\",\"UploadPercent\":\"" + percent + "\"}";
    }

    /** Opens the hall of order O1 as a row of the order list does, its first node listing the travellers. */
    private Activity openHall(String... travellers) throws Exception {
        // Stubbed on each call, so each reopened hall shows only the travellers passed in.
        // AdultQty 1 plus ChildrenQty 1 gives the trip form its two traveller rows, and the date
        // part of UseDate is what that form shows prefilled. No arguments give an empty array, the
        // case where the hall offers trip details instead of review.
        backend.put("api/elec_visa_get_hall", "{\"code\":100000,\"data\":{\"VisaOrderInfo\":{\"ProductBaseId\":\"3097\","
                + "\"LatestGetMaterialTime\":\"2027-01-10\",\"UseDate\":\"2027-01-20 00:00:00\",\"AdultQty\":\"1\",\"ChildrenQty\":\"1\"},"
                + "\"VisaOrderClientInfo\":[" + String.join(",", travellers) + "],"
                + "\"Nodes\":{\"1\":{\"TimeNodeID\":\"1\",\"TimeNodeName\":\"办签资料\",\"Status\":\"2\"}}}}");
        // Uses the activity's own factory, as the order list does, so the extras carry the keys
        // the hall reads.
        Intent intent = ElecVisaHomeActivity.createIntent(RuntimeEnvironment.getApplication(), "T1", "O1", "3097", 1);
        Activity hall = Robolectric.buildActivity(ElecVisaHomeActivity.class, intent).setup().get();
        // The hall's content arrives asynchronously; the button existing marks its layout as
        // built.
        TestBackend.await(() -> hall.findViewById(R.id.chuxingFillInBtn) != null);
        // Runs posted main-thread work, such as list updates, before the caller reads rows.
        shadowOf(getMainLooper()).idle();
        return hall;
    }

    /**
     * Throws ClassCastException if id is not a TextView and NullPointerException if parent has no
     * such view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aTravellerOpensHisMaterialsAndHisApplicationForm() throws Exception {
        // C1 has uploaded everything and has no audit result, so it shows 待提交; C2 at 60 shows its
        // percentage.
        Activity hall = openHall(traveller("C1", "张三", "1", "", "100"), traveller("C2", "李四", "4", "", "60"));
        assertEquals("印度尼西亚签证大厅", text(hall.getWindow().getDecorView(), R.id.customerTitleMiddleText));
        ListView travellers = hall.findViewById(R.id.clientInfoListView);
        assertEquals("张三-在职", text(travellers.getChildAt(0), R.id.clientInfoName));
        assertEquals("待提交", text(travellers.getChildAt(0), R.id.clientInfoStatus));
        assertEquals("李四-学生", text(travellers.getChildAt(1), R.id.clientInfoName));
        assertEquals("60%", text(travellers.getChildAt(1), R.id.clientInfoStatus));

        // A row click starts the traveller's screen with that row's WebClientID as visa_person_id.
        travellers.performItemClick(travellers.getChildAt(0), 0, 0);
        Intent personIntent = shadowOf(hall).getNextStartedActivity();
        assertEquals(VisaPersonInfoActivity.class.getName(), personIntent.getComponent().getClassName());
        assertEquals("C1", personIntent.getStringExtra("visa_person_id"));

        // Stubbed before the traveller screen is built, since it requests its material list, fill
        // state and form status while opening.
        backend.put("api/HALL_GETCLIENTSANDRESULT_URL", "{\"code\":100000,\"data\":{\"person_meterial_result\":["
                + "{\"audit_result\":\"0\",\"class_id\":\"1\",\"class_name\":\"护照首页\"},{\"audit_result\":\"1\",\"class_id\":\"2\",\"class_name\":\"照片\"}]}}");
        backend.put("api/AUTOFILL_GETPRODUCTFILLSTATE", "{\"code\":100000,\"data\":{\"IsNeedFill\":\"1\"}}");
        backend.put("api/elec_GetVisaFormInfo", "{\"code\":100000,\"data\":[{\"Status\":\"1\"}]}");
        Activity person = Robolectric.buildActivity(VisaPersonInfoActivity.class, personIntent).setup().get();
        ListView materials = person.findViewById(R.id.personListView);
        View form = person.findViewById(R.id.item_material_upload_layout);
        // Both answers arrive asynchronously, so the test waits for the two material rows and the
        // visible form row together.
        TestBackend.await(() -> materials.getChildCount() == 2 && form.getVisibility() == View.VISIBLE);
        assertEquals("护照首页", text(materials.getChildAt(0), R.id.material_name));
        assertEquals("个人信息表", text(form, R.id.material_name));
        assertEquals("待提交", text(form, R.id.material_note));

        // A material row hands its class_id and class_name to the upload screen as classid and
        // material_name.
        materials.performItemClick(materials.getChildAt(0), 0, 0);
        Intent upload = shadowOf(person).getNextStartedActivity();
        assertEquals(ElecVisaUploadPicturesActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("1", upload.getStringExtra("classid"));
        assertEquals("护照首页", upload.getStringExtra("material_name"));
        // The form row opens the online sheet for the same traveller.
        form.performClick();
        Intent sheet = shadowOf(person).getNextStartedActivity();
        assertEquals(ElecOnLineSheetActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("C1", sheet.getStringExtra("visa_person_id"));
    }

    @Test
    public void anOrderWithoutTravellersTakesTheTripDetailsAndMakesTheApplication() throws Exception {
        // With an empty traveller array the hall's button asks for trip details instead of review.
        Activity hall = openHall();
        TextView fillIn = hall.findViewById(R.id.chuxingFillInBtn);
        assertEquals(View.VISIBLE, fillIn.getVisibility());
        assertEquals("填写行程信息", fillIn.getText().toString());
        fillIn.performClick();
        // Idling lets the trip form show the date it took from the hall's UseDate.
        Activity trip = Robolectric.buildActivity(FillInChuXingInfoActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("2027-01-20", text(trip.getWindow().getDecorView(), R.id.fillInChuxingTimeTxtv));

        ((TextView) trip.findViewById(R.id.fillInChuxingPhone)).setText("13800138000");
        ((TextView) trip.findViewById(R.id.fillInChuxingEmail)).setText("zhang@mail.com");
        // One row per traveller: 1 adult plus 1 child gives 2.
        ViewGroup people = trip.findViewById(R.id.fillInChuxingPersonLinear);
        assertEquals(2, people.getChildCount());
        String[] names = {"张三", "张小"};
        // Row i gets a name and then picks item i in the kind dialog, so row 0 takes the first
        // kind and row 1 the second, shown as 学生.
        for (int i = 0; i < 2; i++) {
            View row = people.getChildAt(i);
            ((TextView) row.findViewById(R.id.fillInEditText)).setText(names[i]);
            row.findViewById(R.id.fillInTravelerCard).performClick();
            // getLatestDialog is the one most recently shown, here the picker the card click just
            // opened.
            ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
            kinds.performItemClick(kinds.getChildAt(i), i, i);
        }
        assertEquals("学生", text(people.getChildAt(1), R.id.fillInTravelerCard));

        // Stubbed before the save, whose answer supplies the order id passed back to the hall.
        backend.put("api/CreateApplyOrder", "{\"code\":100000,\"data\":{\"TradeID\":\"T1\",\"OrderID\":\"O1\"}}");
        trip.findViewById(R.id.fillInSaveNext).performClick();
        // Saving is asynchronous; the trip form finishes and starts the hall again with order O1
        // and type 2.
        TestBackend.await(trip::isFinishing);
        Intent back = shadowOf(trip).getNextStartedActivity();
        assertEquals(ElecVisaHomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("O1", back.getStringExtra("key_orderid"));
        assertEquals("2", back.getStringExtra("type"));
    }

    @Test
    public void materialsGoToReviewOnlyWhenAllAreUploadedAndNoneWasRefused() throws Exception {
        // Both travellers pass review so far, but C2 is at 60 percent, so submitting is refused
        // with a toast.
        Activity hall = openHall(traveller("C1", "张三", "1", "0", "100"), traveller("C2", "李四", "4", "0", "60"));
        TextView submit = hall.findViewById(R.id.chuxingFillInBtn);
        assertEquals("提交审核", submit.getText().toString());
        submit.performClick();
        assertEquals("请上传全部资料后再提交审核", ShadowToast.getTextOfLatestToast());

        // All uploads are complete, but C1's audit result 3 blocks the submission with the
        // refused-material toast.
        hall = openHall(traveller("C1", "张三", "1", "3", "100"), traveller("C2", "李四", "4", "0", "100"));
        hall.findViewById(R.id.chuxingFillInBtn).performClick();
        assertEquals("有办理人资料审核未通过，请修改后再提交", ShadowToast.getTextOfLatestToast());

        // A skipped traveller (audit 5) opens only a tip dialog on click and starts no screen.
        hall = openHall(traveller("C1", "张三", "1", "5", "100"), traveller("C2", "李四", "4", "0", "100"));
        ListView travellers = hall.findViewById(R.id.clientInfoListView);
        assertEquals("已跳过", text(travellers.getChildAt(0), R.id.clientInfoStatus));
        travellers.performItemClick(travellers.getChildAt(0), 0, 0);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(null, shadowOf(hall).getNextStartedActivity());

        // With one skipped and one passed traveller at 100 percent, submitting sends the commit
        // request; its stub comes first.
        backend.put("api/elec_CommitCheck", "{\"code\":100000}");
        tip.dismiss();
        hall.findViewById(R.id.chuxingFillInBtn).performClick();
        // The success toast appears only after the asynchronous commit answer.
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSamplePicturesOfAMaterialOutliveTheScreenBeingRecreated() throws Exception {
        // The material answer carries two sample images, which fill the upload screen's pager.
        backend.put("api/GET_MATERIAL_INFO_URL", "{\"code\":100000,\"data\":{\"classid\":\"1\",\"ispass\":\"6\",\"limitcount\":\"1\","
                + "\"upload_standard\":[{\"sort\":\"1\",\"desc\":\"护照首页\"}],\"contents\":[],\"uploadmaterials\":[],"
                + "\"images\":[{\"imageurl\":\"files/p1.jpg\"},{\"imageurl\":\"files/p2.jpg\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElecVisaUploadPicturesActivity.class).putExtra("sub_order_id", "O1")
                .putExtra("classid", "1").putExtra("visa_person_id", "C1").putExtra("material_name", "护照首页");
        // The controller is kept because recreate needs it, and get afterwards returns the rebuilt
        // activity, so the pager is looked up again.
        ActivityController<ElecVisaUploadPicturesActivity> upload = Robolectric.buildActivity(ElecVisaUploadPicturesActivity.class, intent).setup();
        TestBackend.await(() -> ((ViewPager) upload.get().findViewById(R.id.elec_detail_item_viewpager_pic)).getChildCount() > 0);

        // A rotation rebuilds the screen and the sample pages that its pager had kept.
        upload.recreate();
        // Runs the work the rebuilt screen posts before its pager is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(((ViewPager) upload.get().findViewById(R.id.elec_detail_item_viewpager_pic)).getChildCount() > 0);
    }
}
