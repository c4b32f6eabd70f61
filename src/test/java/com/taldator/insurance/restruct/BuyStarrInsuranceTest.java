/*
 * Drives the Starr purchase screens through Robolectric with stubbed backend answers:
 * StarrInsuranceSubmitActivity for a plan picked from the lists, and StarrInsuranceActivity for a
 * visa hall's offer, with or without a travel date. A start date comes from a real
 * StarrSelectDateActivity whose result is fed back to the screen. The cover period shown is
 * checked against plus(), which computes the last second of that period. Each test then presses
 * next and reads the order-form intent's extras; the default-plan answer stubbed in setUp applies
 * to every test unless a test replaces it.
 */
package com.taldator.insurance.restruct;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.insurance.NewPingAnInsuranceSubmitOrderActivity;
import com.taldator.insurance.StarrInsuranceActivity;
import com.taldator.insurance.StarrSelectDateActivity;
import com.taldator.library.dateview.CalendarPickerView;
import com.taldator.library.dateview.CalendarTaps;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.bookpassport.ui.StarrInsuranceDetailActivity;
import com.taldator.net.response.HallPhotoResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.StarrInsuranceListResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/**
 * Job D4: a Starr plan bought from the insurance lists' Starr tab (plan, start date from the
 * calendar, travellers, on to the order form as a Starr order), and from a visa hall's offer (the
 * Schengen and non-Schengen cover periods, the hall's own product kind).
 */
@RunWith(RobolectricTestRunner.class)
public class BuyStarrInsuranceTest {

    /**
     * Two plans under one plan id, P5: a 7-day one at 30 and a 90-day one, id 72, at 120.5, the
     * price the traveller total is checked against.
     */
    private static final String PLANS = "[{\"insurance_id\":\"71\",\"name\":\"7天计划\",\"prod_name\":\"史带7天\",\"price\":\"30\",\"day\":\"7\",\"plan_id\":\"P5\"},"
            + "{\"insurance_id\":\"72\",\"name\":\"90天计划\",\"prod_name\":\"史带90天\",\"price\":\"120.5\",\"day\":\"90\",\"plan_id\":\"P5\"}]";

    private TestBackend backend;
    private Context app;
    /**
     * Formats the picked day the same way the screens pass it on in starTime and travel_data.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // the visa product's default plan is the 90-day one
        backend.put("api/GETDEFAULTINSURANCEBYPRODID", "{\"code\":100000,\"data\":{\"insurance_id\":\"72\"}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the calendar the screen opened, taps the day a month from now and hands its answer back. */
    private String pickStartDate(Activity screen) {
        // The screen opened the calendar expecting a result; that one intent is reused both to
        // build the picker and to route its answer back.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        StarrSelectDateActivity picker = Robolectric.buildActivity(StarrSelectDateActivity.class, opened).setup().get();
        // Lets 300 ms of posted main-thread work in the picker run so the calendar is ready before
        // the tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DATE, 30);
        // The tap must both succeed and close the picker before its result is handed back to the
        // screen.
        assertTrue(CalendarTaps.tap((CalendarPickerView) picker.findViewById(R.id.calendar_view), target.getTime()));
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Returns the day that was tapped, so tests can compare it with what the screen then sends
        // on.
        return day.format(target.getTime());
    }

    /**
     * Gives the last second of a period: plus("2027-03-01", Calendar.DATE, 7) parses 2027-03-01
     * 00:00:00, adds 7 days to reach 2027-03-08 00:00:00 and steps back one second to 2027-03-07
     * 23:59:59.
     */
    private static String plus(String start, int field, int amount) throws Exception {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar end = Calendar.getInstance();
        end.setTime(time.parse(start + " 00:00:00"));
        end.add(field, amount);
        end.add(Calendar.SECOND, -1);
        return time.format(end.getTime());
    }

    @Test
    public void aStarrPlanFromTheListsGoesToTheOrderFormWithItsDatesAndTravellers() throws Exception {
        backend.put("api/starrInsuranceSubList", "{\"code\":100000,\"data\":{\"insurances\":" + PLANS + "}}");
        StarrInsuranceListResponseData.InsurancesItem starr = new StarrInsuranceListResponseData().new InsurancesItem().setPlan_id("P5").setInsurance_id("5");
        Intent intent = new Intent(app, StarrInsuranceSubmitActivity.class).putExtra("starr_info", starr).putExtra("sub_order_sn", "")
                .putExtra("travel_data", "").putExtra("visa_products_id", "P5").putExtra("country_code", "");
        StarrInsuranceSubmitActivity screen = Robolectric.buildActivity(StarrInsuranceSubmitActivity.class, intent).setup().get();
        // The Schengen date row turning visible marks the plan list as applied.
        TestBackend.await(() -> screen.findViewById(R.id.starr_date_pick_shengen).getVisibility() == View.VISIBLE);
        // the product's default plan comes in an answer of its own, beside the plans
        TestBackend.awaitAnswers();

        // Adds one traveller before any date is set, so the next tap must stop at the date check
        // with a toast and start nothing.
        screen.findViewById(R.id.addImage).performClick();
        screen.findViewById(R.id.pinganinsurance_detail_next).performClick();
        assertEquals("请选择出行时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Tapping the period opens the calendar, which pickStartDate then runs.
        screen.findViewById(R.id.starr_time_shengen).performClick();
        String start = pickStartDate(screen);
        // the 90-day plan, which the product names as its default, covers a year
        assertEquals(start + " 00:00:00~" + plus(start, Calendar.YEAR, 1), ((TextView) screen.findViewById(R.id.starr_time_shengen)).getText().toString());
        screen.findViewById(R.id.addImage).performClick();
        // Two travellers at the 90-day plan's 120.5 each: 2 × 120.5 = 241.00.
        assertEquals("241.00", ((TextView) screen.findViewById(R.id.item_pinganinsurance_bootm_now_price)).getText().toString());

        screen.findViewById(R.id.pinganinsurance_detail_next).performClick();
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewPingAnInsuranceSubmitOrderActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("isStarr", false));
        assertEquals(2, form.getIntExtra("traveler_count", 0));
        assertEquals(start, form.getStringExtra("starTime"));
        assertEquals("241.00", form.getStringExtra("insurance_totalprice"));
        // The order form receives the plan as an InsuranceDetail carrying the default plan's id,
        // 72, under the product's plan id.
        InsuranceDetail plan = (InsuranceDetail) form.getSerializableExtra("insurance_detail");
        assertEquals("72", plan.getInsurance_id());
        assertEquals("P5", plan.getPlanid());

        // The plan-notes row opens a web explanation whose URL names the plan id and the chosen
        // plan as sku.
        screen.findViewById(R.id.item_user_type_main_linearLayout).performClick();
        Intent explain = shadowOf(screen).getNextStartedActivity();
        assertEquals(HotelDescribActivity.class.getName(), explain.getComponent().getClassName());
        assertEquals(com.taldator.utils.Constants.WEBVIEW_URL + "StarrExplanNew?fromtype=2&plan_id=P5&sku=72", explain.getStringExtra("key_url"));
    }

    @Test
    public void aHallsOfferCoversTheTripByTheSchengenRuleAndOrdersAsTheHallsKind() throws Exception {
        // The hall's offer carries only an id, which the detail screen later receives as
        // insurance_id.
        HallPhotoResponseVo.DataBean.ProductlistBean offer = new HallPhotoResponseVo.DataBean.ProductlistBean();
        offer.setId("9");
        Intent intent = new Intent(app, StarrInsuranceActivity.class).putExtra("starr_info", offer).putExtra("sub_order_sn", "V100")
                .putExtra("travel_data", "2027-03-01 00:00:00").putExtra("visa_products_id", "P5").putExtra("country_code", "US")
                .putExtra("fromActivity", "visaRoom3");

        // not Schengen: a 7-day plan shows the fixed 100-day period beside the travel date
        backend.put("api/GET_STARR_INSURANCES", "{\"code\":100000,\"data\":{\"is_schengen\":0,\"insurances\":" + PLANS + "}}");
        StarrInsuranceActivity usa = Robolectric.buildActivity(StarrInsuranceActivity.class, intent).setup().get();
        TestBackend.await(() -> usa.findViewById(R.id.starr_date_pick).getVisibility() == View.VISIBLE);
        // With a travel date already in the intent, the non-Schengen screen hides the Schengen
        // period row and shows only the date part.
        assertEquals(View.GONE, usa.findViewById(R.id.starr_date_pick_shengen).getVisibility());
        assertEquals("2027-03-01", ((TextView) usa.findViewById(R.id.starr_time)).getText().toString());
        usa.findViewById(R.id.addImage).performClick();
        // A single traveller is enough to go on here, since the date came with the intent.
        usa.findViewById(R.id.pinganinsurance_detail_next).performClick();
        Intent form = shadowOf(usa).getNextStartedActivity();
        assertEquals("2027-03-01", form.getStringExtra("travel_data"));
        // An offer opened from visaRoom3 orders under the isLvyouWeishi kind, not as a Starr
        // order.
        assertFalse(form.getBooleanExtra("isStarr", true));
        assertTrue(form.getBooleanExtra("isLvyouWeishi", false));

        // Here the plan row opens the native detail screen with the offer id and the hall's order
        // number, V100.
        usa.findViewById(R.id.item_user_type_main_linearLayout).performClick();
        Intent detail = shadowOf(usa).getNextStartedActivity();
        assertEquals(StarrInsuranceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("insurance_id"));
        assertEquals("V100", detail.getStringExtra("sub_order_id"));

        // Schengen: the 7-day plan covers its own 7 days, the 90-day one a year
        backend.put("api/GETDEFAULTINSURANCEBYPRODID", "{\"code\":100000,\"data\":{\"insurance_id\":\"\"}}");
        backend.put("api/GET_STARR_INSURANCES", "{\"code\":100000,\"data\":{\"is_schengen\":1,\"insurances\":" + PLANS + "}}");
        // putExtra changes the shared intent in place, so the France screen keeps every other
        // extra, fromActivity included.
        StarrInsuranceActivity france = Robolectric.buildActivity(StarrInsuranceActivity.class, intent.putExtra("country_code", "FR")).setup().get();
        TextView period = france.findViewById(R.id.starr_time_shengen);
        // Waits until the text is longer than a bare ten-character date, i.e. until the full
        // start~end range has been written.
        TestBackend.await(() -> period.getText().length() > 10);
        // 2027-03-01 plus 7 days less one second gives the end 2027-03-07 23:59:59.
        assertEquals("2027-03-01 00:00:00~" + plus("2027-03-01", Calendar.DATE, 7), period.getText().toString());
    }

    @Test
    public void aHallsOfferWithoutATravelDateAsksForOneAndOrdersFromThePickedDay() throws Exception {
        HallPhotoResponseVo.DataBean.ProductlistBean offer = new HallPhotoResponseVo.DataBean.ProductlistBean();
        offer.setId("9");
        // An empty travel_data leaves the screen without a date, so the first next tap must fall
        // on the date check.
        Intent intent = new Intent(app, StarrInsuranceActivity.class).putExtra("starr_info", offer).putExtra("sub_order_sn", "V100")
                .putExtra("travel_data", "").putExtra("visa_products_id", "P5").putExtra("country_code", "US");
        backend.put("api/GET_STARR_INSURANCES", "{\"code\":100000,\"data\":{\"is_schengen\":0,\"insurances\":" + PLANS + "}}");
        StarrInsuranceActivity screen = Robolectric.buildActivity(StarrInsuranceActivity.class, intent).setup().get();
        TestBackend.await(() -> screen.findViewById(R.id.starr_date_pick).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.addImage).performClick();
        screen.findViewById(R.id.pinganinsurance_detail_next).performClick();
        assertEquals("请选择出行时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Tapping the date row opens the calendar; the picked day then becomes both travel_data
        // and starTime on the order form.
        screen.findViewById(R.id.starr_date_pick).performClick();
        String start = pickStartDate(screen);
        screen.findViewById(R.id.pinganinsurance_detail_next).performClick();
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewPingAnInsuranceSubmitOrderActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(start, form.getStringExtra("travel_data"));
        assertEquals(start, form.getStringExtra("starTime"));
    }
}
