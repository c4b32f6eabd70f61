/*
 * Robolectric tests drive the online visa form from the applicant's step grid to the final
 * hand-in. openFirstStep gives the test backend a two-step form and launches the sheet activity
 * with the applicant's extras. It waits for the step grid, checks that only the first step opens
 * the fragment activity, and builds that activity from the captured intent. Each step's fragment
 * is then found by its "widget" tag through stepView; the tests fill its single text field, press
 * next, and check the stored draft, the validation messages and the final commit that finishes the
 * activity. The third test hosts the visa info fragment alone and checks its scan broadcast
 * receiver.
 */
package com.taldator.onlinesheet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job B12: the online visa application form, from the applicant's materials (NewPersonDataActivity's
 * intent) through its steps: the form's steps from the backend, a step's fields, the draft of a step
 * kept for the next, and the last step handed in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnLineVisaFormTest {

    /**
     * Started in setUp and stopped in tearDown; the tests register replies on it by API path
     * before the screens that need them ask.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // A user id is in place before any screen is built, so the form is opened by a logged-in
        // user.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("9001");
        // The cache lookup answers with the success code and an empty data object.
        backend.put("api/AUTOFILL_GETDATAFROMCACHE", "{\"code\":100000,\"data\":{}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the JSON for one step that holds one unit with one required control of type 1; for
     * example, step("S1", t, "C1", l, "") yields StepID "S1", UnitID "US1" and ControlID and Name
     * "C1". The regular value goes into Regular as given: "" leaves only the required check, while
     * "2" makes "zhang" fail with the e-mail format message in the second test. Arguments are
     * concatenated without escaping, so they must not contain quotes or backslashes.
     */
    private static String step(String id, String title, String control, String label, String regular) {
        return "{\"StepID\":\"" + id + "\",\"Title\":\"" + title + "\",\"UnitInfo\":[{\"UnitID\":\"U" + id + "\",\"Title\":\"" + label
                + "\",\"ControlInfo\":[{\"ControlID\":\"" + control + "\",\"Name\":\"" + control + "\",\"Type\":\"1\",\"Required\":\"1\","
                + "\"Regular\":\"" + regular + "\",\"Title\":\"" + label + "\"}]}]}";
    }

    /**
     * Opens the form for applicant 77 as the applicant's materials do, and the first step from its grid
     * (the second waits until the first is filled in).
     */
    private OnLineSheetFragmentActivity openFirstStep(String firstRegular) throws Exception {
        // Form F1, version 3, has two steps; the second step's control C2 always uses Regular "2",
        // and the first step's control uses the caller's value.
        backend.put("api/AUTOFill_BUILDAUTOINPUTSURFACE", "{\"code\":100000,\"data\":{\"FormID\":\"F1\",\"Version\":\"3\",\"StepInfo\":["
                + step("S1", "个人信息", "C1", "姓", firstRegular) + "," + step("S2", "联系方式", "C2", "邮箱", "2") + "]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineSheetActivity.class)
                .putExtra("pack_id", "P1").putExtra("sub_order_id", "O1").putExtra("visa_person_id", "77")
                .putExtra("client_name", "张三").putExtra("tradeId", "T1").putExtra("visa_person_status", "1")
                .putExtra("countryCode", "US");
        // setup() runs the activity through create, start and resume, so its request for the form
        // is already sent when the wait below starts.
        OnLineSheetActivity sheet = Robolectric.buildActivity(OnLineSheetActivity.class, intent).setup().get();
        ListView steps = sheet.findViewById(R.id.onlinesheetVisaGridView);
        // The adapter is set only once the form's reply has been handled, so this wait is what
        // makes the row lookups below valid.
        TestBackend.await(() -> steps.getAdapter() != null);
        // Both steps sit side by side in the grid's first row, as children 0 and 1.
        ViewGroup firstRow = (ViewGroup) steps.getChildAt(0);
        assertEquals("个人信息", ((TextView) firstRow.getChildAt(0).findViewById(R.id.tv_info)).getText().toString());
        assertEquals("联系方式", ((TextView) firstRow.getChildAt(1).findViewById(R.id.tv_info)).getText().toString());

        // Tapping the second step while the first is unfilled must start no activity.
        firstRow.getChildAt(1).performClick();
        assertNull(shadowOf(sheet).getNextStartedActivity());
        firstRow.getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // back and the activity is built from it by hand below.
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(OnLineSheetFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("itemPosition", -1));
        OnLineSheetFragmentActivity form = Robolectric.buildActivity(OnLineSheetFragmentActivity.class, next).setup().get();
        // Runs the posted main-thread work so the first step's fragment is attached before the
        // form is returned.
        shadowOf(getMainLooper()).idle();
        return form;
    }

    /**
     * A step's fragment is tagged "widget" plus its index; null means that step has not been added
     * yet, which the tests use to tell whether next advanced.
     */
    private static View stepView(OnLineSheetFragmentActivity form, int index) {
        Fragment fragment = form.getSupportFragmentManager().findFragmentByTag("widget" + index);
        return fragment == null ? null : fragment.getView();
    }

    @Test
    public void aStepIsKeptAsADraftAndTheLastOneHandsTheFormIn() throws Exception {
        OnLineSheetFragmentActivity form = openFirstStep("");
        View first = stepView(form, 0);
        // The title carries the step's position over the step count: "(1/2)" here.
        assertEquals("个人信息(1/2)", ((TextView) first.findViewById(R.id.top_title_center_textView)).getText().toString());
        ((EditText) first.findViewById(R.id.et_edit_text)).setText("Zhang");
        first.findViewById(R.id.nextTextView).performClick();

        // The save reply is registered only after next is pressed; the await below then waits
        // until the second step's fragment exists.
        backend.put("api/AUTOFill_SAVETOCACHE", "{\"code\":100000}");
        TestBackend.await(() -> stepView(form, 1) != null);
        // The draft is read from the "step_info" preferences under the key "771"; the default ""
        // makes the check below fail and print the draft as its message.
        String draft = RuntimeEnvironment.getApplication().getSharedPreferences("step_info", Context.MODE_PRIVATE).getString("771", "");
        assertTrue(draft, draft.contains("\"ControlID\":\"C1\"") && draft.contains("\"Value\":\"Zhang\""));

        View second = stepView(form, 1);
        assertEquals("联系方式(2/2)", ((TextView) second.findViewById(R.id.top_title_center_textView)).getText().toString());
        // On the last step, the next button reads as the finish button.
        assertEquals("完成", ((TextView) second.findViewById(R.id.nextTextView)).getText().toString());
        ((EditText) second.findViewById(R.id.et_edit_text)).setText("zhang@mail.com");
        backend.put("api/AUTOFILL_COMMITALLDATA", "{\"code\":100000}");
        second.findViewById(R.id.nextTextView).performClick();
        // Handing in the last step finishes the form activity, which the await polls for.
        TestBackend.await(form::isFinishing);
        assertTrue(form.isFinishing());
    }

    @Test
    public void aFieldLeftEmptyOrOfTheWrongFormStopsTheStep() throws Exception {
        // Regular "2" puts the e-mail format rule on the first step's field.
        OnLineSheetFragmentActivity form = openFirstStep("2");
        View first = stepView(form, 0);
        TextView reason = first.findViewById(R.id.tv_verson_info);
        // An empty required field gives the required-field message and a dialog, which is
        // dismissed so the next press is not hidden behind it.
        first.findViewById(R.id.nextTextView).performClick();
        assertEquals("此项为必填项", reason.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) first.findViewById(R.id.et_edit_text)).setText("zhang");
        first.findViewById(R.id.nextTextView).performClick();
        // A value without the e-mail form fails the format rule, and the reason stays visible.
        assertEquals("邮箱格式不正确", reason.getText().toString());
        assertEquals(View.VISIBLE, reason.getVisibility());
        shadowOf(getMainLooper()).idle();
        // After the queued work runs, no second step exists, so neither failure let the form
        // advance.
        assertNull(stepView(form, 1));
    }

    @Test
    public void theVisaInfoStepTakesPassportScansFromThisAppOnly() throws Exception {
        // The fragment takes its place, the step count and the status from these arguments instead
        // of from an activity intent.
        Bundle args = new Bundle();
        args.putInt("itemPosition", 0);
        args.putInt("totalCount", 1);
        args.putString("myStatus", "1");
        OnLineSheetVisaInfoFragment step = new OnLineSheetVisaInfoFragment();
        step.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment is attached and created before
        // the broadcast below is sent.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, step).commitNow();

        // The scan screen's answer, as IdcardRunner sends it, reaches the step and is shown to confirm.
        String[] scan = new String[17];
        scan[2] = "ZHANG SAN";
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to this app's package and carries card type 13 and success
        // true.
        app.sendBroadcast(new Intent("com.visaroom.transferdata").setPackage(app.getPackageName())
                .putExtra("result", scan).putExtra("cardtype", 13).putExtra("success", true));
        shadowOf(getMainLooper()).idle();
        // Idling delivers the broadcast; the dialog that asks to confirm the scan is then showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Passport data is taken from this app only: the receiver is not open to other apps.
        boolean notExported = false;
        // Every registration for the scan action is checked, and the last one decides; if none is
        // found, notExported stays false and the test fails.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.getIntentFilter().hasAction("com.visaroom.transferdata")) {
                notExported = (registered.flags & Context.RECEIVER_NOT_EXPORTED) != 0;
            }
        }
        assertTrue(notExported);
    }
}
