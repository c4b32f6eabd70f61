/*
 * Drives the travel-plan creation flow under Robolectric against a stub backend: the My tab opens
 * the empty-plan screen, that screen starts the create form, and the form's country and city
 * lists, date pickers, departure-city dialog and confirm button are used until the create request
 * goes out and the plan screen is started. setUp stubs the endpoints both tests share and starts
 * recording requests. Each test then adds the replies it needs before it builds the activity that
 * asks for them. No activity is launched for real: each started Intent is read from the shadow and
 * handed to Robolectric.buildActivity, and results go back through receiveResult.
 */
package com.taldator.travelmanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taldator.backend.TestViews.find;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.main.fragment.MyInfoFragment2;
import com.taldator.main.ui.NewMainTabFragmentActivity;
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
 * Job O1: a travel plan created from the My tab's travel manager when the user has none yet: the
 * empty screen, the create form with the user's countries and their cities, a country added
 * through the country chooser, the dates and departure city picked, and the plan sent and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTravelPlanTest {
    /**
     * The countries reply for GET_COUNTRIES holds JP and TH, the two countries the tests pick
     * from.
     */
    private static final String COUNTRIES = "{\"code\":100000,\"data\":[{\"country\":\"日本\",\"country_code\":\"JP\"},"
            + "{\"country\":\"泰国\",\"country_code\":\"TH\"}]}";

    private TestBackend backend;
    private Application app;
    private SentRequests sent;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The create request must carry this id as uid, as the first test asserts.
        LoginServer_U.getInstance(app).setUserId("1001");
        // These are the departure cities for the form's city dialog. The first test picks the
        // second one, 上海, and expects it both on the form and in the request.
        backend.put("api/GETDEPARTURECITYLIST", "{\"code\":100000,\"data\":{\"list\":[{\"city_id\":\"1\",\"city_name_cn\":\"北京\"},"
                + "{\"city_id\":\"2\",\"city_name_cn\":\"上海\"}]}}");
        // This reply lists only TH, with its english_name. The first test expects that name to
        // reach the create request once TH has been chosen in the chooser.
        backend.put("api/GETALLCOUNTRYFORMBOSS", "{\"code\":100000,\"data\":{\"list\":[{\"country\":\"泰国\",\"country_code\":\"TH\","
                + "\"country_id\":\"9\",\"english_name\":\"Thailand\",\"continent_display\":\"亚洲\"}]}}");
        backend.put("api/GET_COUNTRIES", COUNTRIES);
        // Recording starts after the stubs are set, so counts and bodies cover only the requests
        // the activities make.
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Taps the view that shows the text: in a list, found among the rows its adapter makes (the
     * nearest view around it that takes clicks, else the row as an item); elsewhere the nearest
     * view around it that takes clicks.
     */
    private static void tap(View root, String text) {
        // For a root that is not a list, this found view is what gets clicked. For a list it is
        // replaced by the search through the adapter's rows.
        View view = find(root, text);
        if (root instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // The adapter makes each row fresh, with no view to recycle. A listener found on a
                // child is therefore the one the adapter bound for position i, not one on screen.
                View row = list.getAdapter().getView(i, null, (ViewGroup) list);
                view = find(row, text);
                if (view != null) {
                    // The climb stops at the row itself, so a listener on a child of the row wins
                    // over the list's item click.
                    while (view != row && !view.hasOnClickListeners()) {
                        view = (View) view.getParent();
                    }
                    // When nothing inside the row has a listener, the list's own item click fires
                    // for position i. For example, tapping 曼谷 in the city list goes through the
                    // list's OnItemClickListener at that city's position.
                    if (!view.hasOnClickListeners()) {
                        list.performItemClick(row, i, list.getItemIdAtPosition(i));
                        shadowOf(getMainLooper()).idle();
                        return;
                    }
                    // A clickable child was found, and the climb below clicks it.
                    break;
                }
            }
        }
        // The climb goes up to the nearest ancestor with a click listener, since the text view
        // itself usually has none.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted to the main looper, so the caller can assert on its
        // effects at once.
        shadowOf(getMainLooper()).idle();
    }

    /** Whether a row of the list shows the text. */
    private static boolean shows(ListView list, String text) {
        // The null-adapter check makes this return false while the list is still unfilled, so it
        // can be polled in TestBackend.await before the data arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Opens a date picker of the form and confirms the day it offers (tomorrow), moved on by the given years. */
    private static void pickDate(CreateTravelManagerActivity form, int layout, int yearsLater) {
        // The row click opens the picker, which is then taken as the latest dialog.
        form.findViewById(layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year_district_wheelview)).setCurrentValueIndex(yearsLater);
        // The year wheel was set to index yearsLater, counted from the first year it offers. Picks
        // at 0 and at 1 therefore land exactly one year apart on the same day. This button
        // confirms the pick.
        picker.findViewById(R.id.popwindow_top_right_imageButton).performClick();
    }

    /** Opens the country chooser from the form and taps a country; returns the chooser. */
    private static CountryListNewActivity chooseCountry(CreateTravelManagerActivity form, String country) throws Exception {
        form.findViewById(R.id.addLinearLayout).performClick();
        // Reads the intent the form started for a result. The chooser is built with it so it gets
        // the form's extras, and the result is routed back with the same intent.
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        CountryListNewActivity chooser = Robolectric.buildActivity(CountryListNewActivity.class, choose).setup().get();
        ListView list = chooser.findViewById(R.id.country_lvcountry);
        // The chooser fills its list from the backend, so the test waits until the row shows
        // before tapping.
        TestBackend.await(() -> shows(list, country));
        tap(list, country);
        // Only a chooser that finished has a result to deliver. When it refuses the tap, it stays
        // open and the form gets nothing, as the second test checks.
        if (chooser.isFinishing()) {
            // receiveResult matches the intent to its request code and calls the form's
            // onActivityResult with the chooser's result code and data.
            shadowOf(form).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        }
        // The chooser is returned so a test can inspect its intent and whether it finished.
        return chooser;
    }

    private static String text(CreateTravelManagerActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlanIsCreatedWithAnAddedCountryItsCitiesDatesAndDepartureCity() throws Exception {
        // With an empty plan list, the travel-manager entry must start the empty-plan screen
        // rather than a plan.
        backend.put("api/GETTRAVELMANAGERSBYUID", "{\"code\":100000,\"data\":{\"list\":[]}}");
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("my");
        // Lets the tab switch commit its fragment before the fragment is looked up by tag.
        shadowOf(getMainLooper()).idle();
        MyInfoFragment2 my = (MyInfoFragment2) tabs.getSupportFragmentManager().findFragmentByTag("my");
        my.getView().findViewById(R.id.ll_travle_manager).performClick();
        // The click first leads to a plan-list request, so the started activity is awaited rather
        // than read at once.
        TestBackend.await(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        Intent empty = shadowOf(tabs).getNextStartedActivity();
        assertEquals(CreateEmptyTravelManagerActivity.class.getName(), empty.getComponent().getClassName());

        // Built from the captured intent, so the screen gets the extras the tab sent.
        CreateEmptyTravelManagerActivity none = Robolectric.buildActivity(CreateEmptyTravelManagerActivity.class, empty).setup().get();
        tap(none.getWindow().getDecorView(), "创建行程");
        Intent create = shadowOf(none).getNextStartedActivity();
        assertEquals(CreateTravelManagerActivity.class.getName(), create.getComponent().getClassName());

        // These stubs are set before the form is built, since its start asks for the user's
        // countries and then for the cities of that country, JP here.
        backend.put("api/GETCOUNTRIESBYUID", "{\"code\":100000,\"data\":{\"list\":[{\"country\":\"日本\",\"country_code\":\"JP\"}]}}");
        backend.put("api/GETCITIESBYCOUNTRYCODE", "{\"code\":100000,\"data\":{\"list\":[{\"city_id\":\"11\",\"city_name_cn\":\"东京\"}]}}");
        CreateTravelManagerActivity form = Robolectric.buildActivity(CreateTravelManagerActivity.class, create).setup().get();
        ListView cities = (ListView) form.findViewById(R.id.countryCityList);
        TestBackend.await(() -> shows(cities, "东京"));
        // Proves that the first city request named the user's country, JP.
        assertTrue(sent.data("GETCITIESBYCOUNTRYCODE").contains("\"country_code\":\"JP\""));

        // The city reply is re-stubbed before TH is added, so the next city request answers with
        // three cities. The test picks two of them and expects the third to be left out.
        backend.put("api/GETCITIESBYCOUNTRYCODE", "{\"code\":100000,\"data\":{\"list\":[{\"city_id\":\"21\",\"city_name_cn\":\"曼谷\"},"
                + "{\"city_id\":\"22\",\"city_name_cn\":\"清迈\"},{\"city_id\":\"23\",\"city_name_cn\":\"普吉岛\"}]}}");
        chooseCountry(form, "泰国");
        // Adding TH makes the form ask for TH's cities, which replace what the list shows.
        TestBackend.await(() -> shows(cities, "曼谷"));
        assertTrue(sent.data("GETCITIESBYCOUNTRYCODE").contains("\"country_code\":\"TH\""));
        // Two of the three cities are tapped. 清迈 stays unselected, and the request must not
        // contain it.
        tap(cities, "曼谷");
        tap(cities, "普吉岛");
        // The date and departure-city rows hold their texts at a height that can be tapped.
        shadowOf(getMainLooper()).idle();
        assertTrue(form.findViewById(R.id.tv_guestdata_signdate_layout).getHeight() > 40 && form.findViewById(R.id.goBackLinearLayout).getHeight() > 40
                && form.findViewById(R.id.startCityLinearLayout).getHeight() > 40);
        // The departure is picked at year index 0 and the return at index 1, so the return falls
        // on the same day one year later. A begin of Y-MM-DD must give (Y+1)-MM-DD.
        pickDate(form, R.id.tv_guestdata_signdate_layout, 0);
        pickDate(form, R.id.goBackLinearLayout, 1);
        form.findViewById(R.id.startCityLinearLayout).performClick();
        // The departure-city dialog lists the cities stubbed in setUp.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_listView), "上海");
        String begin = text(form, R.id.guesdata_textview);
        String end = text(form, R.id.tv_guestdata_signdate);
        assertTrue(begin, begin.matches("\\d{4}-\\d{2}-\\d{2}"));
        // Rebuilds the expected return date by adding one to begin's four-digit year and keeping
        // its month and day.
        assertEquals(Integer.parseInt(begin.substring(0, 4)) + 1 + begin.substring(4), end);
        assertEquals("上海", text(form, R.id.startcity_textview));

        // The id in this reply must come back as the extra of the plan screen the form starts.
        backend.put("api/CREATETRAVELMANAGER", "{\"code\":100000,\"data\":{\"travel_manager_id\":\"TM5\"}}");
        tap(form.getWindow().getDecorView(), "确定");
        // The form finishes once the create reply arrives. Only then are the request and the
        // started activity checked.
        TestBackend.await(form::isFinishing);
        String plan = sent.data("CREATETRAVELMANAGER");
        // Checks that the request carries the uid, both dates, the departure city, TH with the
        // English name from the chooser, and only the two cities tapped.
        assertTrue(plan, plan.contains("\"uid\":\"1001\"") && plan.contains("\"begin_date\":\"" + begin + "\"")
                && plan.contains("\"end_date\":\"" + end + "\"") && plan.contains("\"departure_city\":\"上海\"")
                && plan.contains("\"country_code\":\"TH\"") && plan.contains("\"english_name\":\"Thailand\"")
                && plan.contains("\"city_name_cn\":\"曼谷\"") && plan.contains("\"city_name_cn\":\"普吉岛\"") && !plan.contains("清迈"));
        Intent manager = shadowOf(form).getNextStartedActivity();
        assertEquals(TravelManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals("TM5", manager.getStringExtra("travel_manager_id"));
    }

    @Test
    public void theFormAsksForDatesDestinationAndCitiesInTurnAndKeepsItsLimits() throws Exception {
        // The user has no countries, so the form starts with its empty destination title and the
        // first destination must come from the chooser.
        backend.put("api/GETCOUNTRIESBYUID", "{\"code\":100000,\"data\":{\"list\":[]}}");
        // Builds nine cities, 城1 to 城9, one more than the form accepts.
        StringBuilder nine = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            nine.append(i > 1 ? "," : "").append("{\"city_id\":\"").append(i).append("\",\"city_name_cn\":\"城").append(i).append("\"}");
        }
        backend.put("api/GETCITIESBYCOUNTRYCODE", "{\"code\":100000,\"data\":{\"list\":[" + nine + "]}}");
        CreateTravelManagerActivity form = Robolectric.buildActivity(CreateTravelManagerActivity.class,
                new Intent(app, CreateTravelManagerActivity.class)).setup().get();
        // Waits for the single countries request and the empty title it leads to, so the checks
        // below run on a settled form.
        TestBackend.await(() -> sent.count("GETCOUNTRIESBYUID") == 1 && form.findViewById(R.id.emptytitletextview).getVisibility() == View.VISIBLE);
        View confirm = form.findViewById(R.id.confirmTextView);

        // Confirm checks its fields in this order: departure date, return date, destination,
        // cities. It toasts the first one that is missing.
        confirm.performClick();
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());
        // The departure is set one year past the first year offered, so a return picked at index 0
        // falls before it.
        pickDate(form, R.id.tv_guestdata_signdate_layout, 1);
        confirm.performClick();
        assertEquals("请选择返回时间", ShadowToast.getTextOfLatestToast());
        // A return before the departure is refused; the same day is taken.
        pickDate(form, R.id.goBackLinearLayout, 0);
        // The refusal text comes from a string resource, so it is compared through getString.
        assertEquals(form.getString(R.string.travel_manager_act_dep_date), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.tv_guestdata_signdate));
        // This uses the same index as the departure, so both dates fall on the same day, which is
        // accepted.
        pickDate(form, R.id.goBackLinearLayout, 1);
        assertEquals(text(form, R.id.guesdata_textview), text(form, R.id.tv_guestdata_signdate));
        confirm.performClick();
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());

        // Adds JP. Its city request answers with the nine cities.
        chooseCountry(form, "日本");
        ListView cities = (ListView) form.findViewById(R.id.countryCityList);
        TestBackend.await(() -> shows(cities, "城9"));
        // A country already on the plan is refused by the chooser.
        CountryListNewActivity again = chooseCountry(form, "日本");
        // The form passes the codes already on the plan as leftcountryArray. The chooser toasts
        // and stays open, so chooseCountry delivers no result.
        assertArrayEquals(new String[] {"JP"}, again.getIntent().getStringArrayExtra("leftcountryArray"));
        assertFalse(again.isFinishing());
        assertEquals(form.getString(R.string.countrylistnewactivity_already_exist_country), ShadowToast.getTextOfLatestToast());

        confirm.performClick();
        assertEquals("请选择目的地城市", ShadowToast.getTextOfLatestToast());
        // Each tap selects a city until eight are chosen. The ninth tap is refused with the last
        // toast.
        for (int i = 1; i <= 9; i++) {
            tap(cities, "城" + i);
        }
        assertEquals("最多选择8个城市", ShadowToast.getTextOfLatestToast());
        backend.put("api/CREATETRAVELMANAGER", "{\"code\":100000,\"data\":{\"travel_manager_id\":\"TM6\"}}");
        confirm.performClick();
        TestBackend.await(form::isFinishing);
        String plan = sent.data("CREATETRAVELMANAGER");
        // The create request holds JP and the eighth city, but not the refused ninth.
        assertTrue(plan, plan.contains("\"country_code\":\"JP\"") && plan.contains("城8") && !plan.contains("城9"));
    }
}
