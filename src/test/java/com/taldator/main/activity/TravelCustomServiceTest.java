/*
 * Fills in and sends the custom travel service form, and checks its refusals. setUp starts the
 * backend, writes one continent row and one Japan country into the local cache database so the
 * country picker has an entry, and opens the form with inType 1. pick and confirm emulate the
 * round trip to a picker activity. pick records the intent the form starts and builds that picker,
 * and confirm taps the picker's confirm button and hands its result back through receiveResult.
 * pick must therefore run before confirm, and the asked field carries the pending intent between
 * the two calls. turn moves a wheel and lets its animation settle.
 */
package com.taldator.main.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.db.Cache;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.view.wheel.AbstractWheelView;
import com.up.freetrip.domain.metadata.Country;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job M14: a request for a custom travel service, as the journey-making page opens it: the
 * destination from the country choice, a date and an hour range from the wheels, the contact, sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelCustomServiceTest {

    private TestBackend backend;
    private TravelCustomServiceActivity form;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The continent row's status 1 and the country's continentId 1 tie Japan to this
        // continent, so the picker can list it.
        ContentValues asia = new ContentValues();
        asia.put("continent_id", 1);
        asia.put("continent_name", "亚洲");
        asia.put("status", 1);
        Cache.openDatabase().insert("bc_meta_continent", null, asia);
        Country japan = new Country();
        japan.setCountryId(1004);
        japan.setCountryName("日本");
        japan.setCountryCode("JP");
        japan.setContinentId(1);
        japan.setQuestionSort(0);
        japan.setStatus(1);
        new DBBcCountry(japan).save();
        // inType 1 is the extra with which the journey-making page opens the form.
        form = Robolectric.buildActivity(TravelCustomServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TravelCustomServiceActivity.class).putExtra("inType", 1)).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Written by pick and read by confirm, so the result reaches the form as the answer to that
     * exact request.
     */
    private Intent asked;

    /** Opens the picker that a tap on the view starts. */
    private <T extends Activity> T pick(int view, Class<T> screen) {
        form.findViewById(view).performClick();
        asked = shadowOf(form).getNextStartedActivity();
        T picker = Robolectric.buildActivity(screen, asked).setup().get();
        // Idling lets the picker finish its layout and initial wheel positions before the caller
        // reads them.
        shadowOf(getMainLooper()).idle();
        return picker;
    }

    /** Taps the picker's confirm and hands what it returns back to the form. */
    private void confirm(Activity picker, int sure) {
        picker.findViewById(sure).performClick();
        // Robolectric does not deliver results between activities on its own, so the picker's
        // result code and intent are passed to the form here.
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void turn(Activity picker, int wheel, int index) {
        ((AbstractWheelView) picker.findViewById(wheel)).setCurrentItem(index, true);
        // setCurrentItem is animated, so the clock is advanced one second for the scroll to finish
        // and the wheel's listeners to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void chooseJapan() {
        TravelChoiceCountryActivity countries = pick(R.id.travelCustomDestinationText, TravelChoiceCountryActivity.class);
        ((ListView) countries.findViewById(R.id.travelChoiceCountry)).getChildAt(0).findViewById(R.id.itemChoiceCountryIcon).performClick();
        confirm(countries, R.id.travelChoiceCountrySure);
    }

    private void type(String name, String phone) {
        ((EditText) form.findViewById(R.id.travelCustomNameEdit)).setText(name);
        ((EditText) form.findViewById(R.id.travelCustomPhoneEdit)).setText(phone);
    }

    @Test
    public void aRequestWithCountryDateAndHoursIsSent() throws Exception {
        // An empty JSON object is enough for the form to treat the send as done, finishing with
        // its success toast.
        backend.put("freetrip/helper/customize/create", "{}");
        chooseJapan();
        // The picker starts at the form's own default day (today, or tomorrow from 18:00); the
        // 1st of its month a year on is a day that every month has.
        String[] day = ((CheckBox) form.findViewById(R.id.travelCustomDateCb)).getText().toString().split("-");
        SelectDateWheelActivity date = pick(R.id.travelCustomDateCb, SelectDateWheelActivity.class);
        // The index of the default year is read, not the year itself. Adding 1 moves one item
        // along the year wheel.
        int thisYear = ((AbstractWheelView) date.findViewById(R.id.activity_popup_wheelYear)).getCurrentIndex();
        turn(date, R.id.activity_popup_wheelYear, thisYear + 1);
        // Index 0 of the day wheel is the 1st.
        turn(date, R.id.activity_popup_wheelDay, 0);
        confirm(date, R.id.actPopuSure);
        SelectTimeIntervalWheelActivity hours = pick(R.id.travelCustomTimeCb, SelectTimeIntervalWheelActivity.class);
        // Start index 1 and end index 3 give 10:00 and 12:00, as the assertion below shows.
        turn(hours, R.id.activity_wheel_start_time, 1);
        turn(hours, R.id.activity_wheel_end_time, 3);
        confirm(hours, R.id.actTimeIntervalSure);
        type("王小明", "13800138000");

        assertEquals("日本", ((TextView) form.findViewById(R.id.travelCustomDestinationText)).getText().toString());
        // Year plus one, the unchanged month as printed, and day 1. For example, default parts Y,
        // M and D give "(Y+1)-M-1".
        assertEquals((Integer.parseInt(day[0]) + 1) + "-" + day[1] + "-1",
                ((CheckBox) form.findViewById(R.id.travelCustomDateCb)).getText().toString());
        assertEquals("10:00 - 12:00", ((CheckBox) form.findViewById(R.id.travelCustomTimeCb)).getText().toString());
        form.findViewById(R.id.travelCustomSendJourney).performClick();
        // The send is answered asynchronously, so the test waits for the form to finish before
        // reading the toast.
        TestBackend.await(() -> form.isFinishing());
        assertTrue(form.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMonthTurnedBeforeTheYearStaysChosen() {
        SelectDateWheelActivity date = pick(R.id.travelCustomDateCb, SelectDateWheelActivity.class);
        // Moves the month half a year from its start: index 9 gives (9+6)%12 = 3, so the month
        // always changes.
        int month = (((AbstractWheelView) date.findViewById(R.id.activity_popup_wheelMonth)).getCurrentIndex() + 6) % 12;
        turn(date, R.id.activity_popup_wheelMonth, month);
        int thisYear = ((AbstractWheelView) date.findViewById(R.id.activity_popup_wheelYear)).getCurrentIndex();
        // The year is turned only after the month, which is the order whose result this test
        // checks.
        turn(date, R.id.activity_popup_wheelYear, thisYear + 1);
        turn(date, R.id.activity_popup_wheelDay, 0);
        confirm(date, R.id.actPopuSure);
        String[] day = ((CheckBox) form.findViewById(R.id.travelCustomDateCb)).getText().toString().split("-");
        // The wheel index is zero-based and the text is one-based: index 3 must read "4".
        assertEquals(String.valueOf(month + 1), day[1]);
    }

    /**
     * Nothing is sent without a name, with a number that is no mobile number, without a country or
     * with notes over 500 characters; the hour wheels refuse an end that is not after the start.
     */
    @Test
    public void theFormAndTheHourWheelsRefuseWhatCannotBeSent() {
        // Each case fixes the previous fault. The third has a valid name and number but no
        // country, and 12800138000 is rejected as a mobile number.
        String[][] cases = {{"", "13800138000", "请填写联系人姓名"}, {"王小明", "12800138000", "请填写正确的手机号码"},
                {"王小明", "13800138000", "请选择想去的国家"}};
        for (String[] c : cases) {
            type(c[0], c[1]);
            form.findViewById(R.id.travelCustomSendJourney).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        chooseJapan();
        ((EditText) form.findViewById(R.id.travelCustomTripsEdit)).setText(new String(new char[501]).replace('\0', '游'));
        form.findViewById(R.id.travelCustomSendJourney).performClick();
        assertEquals(form.getString(R.string._travel_custom_trip_more), ShadowToast.getTextOfLatestToast());
        // Pending posted work is drained, so a finish queued by the send would already show.
        shadowOf(getMainLooper()).idle();
        assertFalse(form.isFinishing());

        SelectTimeIntervalWheelActivity hours = pick(R.id.travelCustomTimeCb, SelectTimeIntervalWheelActivity.class);
        // Equal start and end indices (5 and 5) make an end that is not after the start. The
        // picker shows an error toast and stays open.
        turn(hours, R.id.activity_wheel_start_time, 5);
        turn(hours, R.id.activity_wheel_end_time, 5);
        hours.findViewById(R.id.actTimeIntervalSure).performClick();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertFalse(hours.isFinishing());
    }
}
