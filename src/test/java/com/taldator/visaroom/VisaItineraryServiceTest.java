/*
 * Robolectric tests for two visa-home screens: the itinerary-form service and the
 * electronic-materials promo. A fake backend is started before each test and stopped after it.
 * Each test sets or clears the user on the shared LoginServer_U singleton before building its
 * activity. Tests register canned JSON with backend.put, build the activity, and wait for the
 * asynchronously filled list views. They then read rows, click views and check the intents or
 * dialogs recorded by Robolectric's shadows.
 */
package com.taldator.visaroom;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.mybaicheng.ui.PassengerInformationActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.views.PopupWindowsView;
import com.up.freetrip.domain.metadata.Country;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job B18: the visa home's itinerary-form service (the user's visa orders, each leading to the
 * itinerary maker for its country) and its electronic-materials promo (the user's travellers).
 */
@RunWith(RobolectricTestRunner.class)
public class VisaItineraryServiceTest {

    /**
     * A fresh backend for each test, so canned answers from one test never reach another.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, because the screens send their requests during
        // setup.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the shown text of a child view by id; the view must be a TextView, or the cast throws.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void eachVisaOrderLeadsToTheItineraryMakerForItsCountry() throws Exception {
        // The order request is made for the logged-in user, so the id is set on the shared login
        // singleton before the activity exists.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("9001");
        // One trade with one sub-order; its dates, status, country code and country id are what
        // the assertions below trace through to the rows and the started intent.
        backend.put("api/GETALLVISAORDERINFOBYUSERID", "{\"code\":100000,\"data\":{\"trade_info\":[{\"trade_id\":\"T1001\","
                + "\"order_status\":\"1\",\"order_created\":\"2026/12/01 10:00:00\",\"total_money\":\"416.00\",\"sub_order_info\":["
                + "{\"product_name\":\"日本单次旅游签证\",\"count\":\"2\",\"use_date\":\"2027/01/20 00:00:00\",\"country_code\":\"JP\","
                + "\"country_id\":\"25780\"}]}]}}");
        Activity service = Robolectric.buildActivity(VisaMakeTravelFormActivity.class).setup().get();
        ListView orders = service.findViewById(R.id.listview_order_service);
        // The list fills only after the backend's answer arrives off the main thread, so the test
        // waits for the single trade row before reading it.
        TestBackend.await(() -> orders.getChildCount() == 1);

        View trade = orders.getChildAt(0);
        assertEquals("T1001", text(trade, R.id.text_order_num));
        // The creation time is reduced to its date with dashes: "2026/12/01 10:00:00" is shown as
        // "2026-12-01".
        assertEquals("2026-12-01", text(trade, R.id.text_pay_time));
        // The status code "1" from the response is shown as this label.
        assertEquals("未支付", text(trade, R.id.text_pay_state));
        ListView visas = trade.findViewById(R.id.listview_visa_order);
        View visa = visas.getChildAt(0);
        assertEquals("日本单次旅游签证", text(visa, R.id.text_order_title));
        assertEquals("2027-01-20", text(visa, R.id.text_use_time));
        // With at least one order listed, the make-travel section stays hidden.
        assertEquals(View.GONE, service.findViewById(R.id.ll_make_travel).getVisibility());

        visa.findViewById(R.id.text_go_make_travel).performClick();
        // A click does not really start an activity under Robolectric; the shadow records the
        // intent and this call takes the next one.
        Intent maker = shadowOf(service).getNextStartedActivity();
        assertEquals(CountryChoiceActivity.class.getName(), maker.getComponent().getClassName());
        Country country = (Country) maker.getSerializableExtra(CountryChoiceActivity.KEY_COUNTRY);
        assertEquals("JP", country.getCountryCode());
        // The country_id sent as the string "25780" reaches the Country extra as the number 25780.
        assertEquals(25780, (long) country.getCountryId());
    }

    @Test
    public void theMaterialsPromoShowsTheTravellersOrAsksToLogIn() {
        // Clearing user data leaves no logged-in user, so the tap below takes the logged-out path.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).clearUserData();
        Activity promo = Robolectric.buildActivity(VisaElectronicMaterialsActivity.class).setup().get();
        promo.findViewById(R.id.text_check_myinfo).performClick();
        // Logged out, the tap starts no activity and instead shows a PopupWindowsView dialog.
        assertNull(shadowOf(promo).getNextStartedActivity());
        assertEquals(PopupWindowsView.class, ShadowDialog.getLatestDialog().getClass());

        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("9001");
        // A second promo is built after the id is set, so the tap runs on a screen created while a
        // user is logged in.
        promo = Robolectric.buildActivity(VisaElectronicMaterialsActivity.class).setup().get();
        promo.findViewById(R.id.text_check_myinfo).performClick();
        assertEquals(PassengerInformationActivity.class.getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedMaterialsPromoNoLongerHearsOfLogins() {
        LoginServer_U login = LoginServer_U.getInstance(RuntimeEnvironment.getApplication());
        login.clearUserData();
        ActivityController<VisaElectronicMaterialsActivity> promo = Robolectric.buildActivity(VisaElectronicMaterialsActivity.class).setup();
        // The greeting's text is taken while the screen is alive, as the baseline for after it is
        // destroyed.
        TextView greeting = promo.get().findViewById(R.id.text_login_username);
        String shown = greeting.getText().toString();
        // The full lifecycle down to destroy is run, so any receiver the screen unregisters on the
        // way is gone before the broadcast.
        promo.pause().stop().destroy();

        // The user logs in on another screen after leaving this one.
        login.setUserId("9001");
        login.setUserName("张三");
        // This action is the user-data refresh broadcast; a destroyed promo that still listened
        // would rewrite its greeting with the new name.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
        // Broadcasts are delivered through the main looper, so it is idled to run any pending
        // delivery before the check.
        shadowOf(getMainLooper()).idle();
        assertEquals(shown, greeting.getText().toString());
    }

    @Test
    public void theServiceOpenedOfflineLeavesNoSpinner() {
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("9001");
        // With no active network, the service screen is opened as if offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(VisaMakeTravelFormActivity.class).setup();
        Dialog spinner = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever created or the latest one is no longer showing.
        assertFalse(spinner != null && spinner.isShowing());
    }
}
