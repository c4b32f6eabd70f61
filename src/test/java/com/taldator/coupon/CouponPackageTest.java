/*
 * Drives the ticket hall for a logged-in user against two answer files: the coupon package for
 * channel 6 and the exposure report. The test records the requests and waits for the package
 * dialog. It then checks the package request's channel and the exposure report's package_id, fills
 * the list's rows and clicks the one visa coupon.
 */
package com.taldator.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.MainVisaFragmentActivity;
import com.taldator.main.activity.ticket.TicketHallActivity;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job K6: the coupon package that a screen offers its logged-in user (here the ticket hall,
 * channel 6): the package's coupons in a dialog, its exposure reported, and a visa coupon taking
 * the user to the visa screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponPackageTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Set before the hall is built, so the hall starts with a logged-in user.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("U1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theHallsPackageShowsItsCouponsAndAVisaCouponOpensVisas() throws Exception {
        // The base URL that start stored; the package's image URLs point under its files/ folder.
        String files = System.getProperty("taldator.backend") + "/files/";
        backend.put("api/GetCouponPackage", "{\"code\":100000,\"data\":{\"package_id\":\"PK3\",\"channel\":\"6\","
                + "\"mobile_base_map\":\"" + files + "pack.jpg\",\"coupon_list\":[{\"redirect\":\"1\",\"name\":\"签证立减50\","
                + "\"price\":\"50\",\"end_date\":\"2027-01-31\",\"font_color\":\"#ff0000\",\"mobile_image\":\"" + files + "c.jpg\"}]}}");
        backend.put("api/SetUserPackageExposure", "{\"code\":100000}");
        // Recording starts before the hall is built, so the hall's own package request is caught.
        SentRequests sent = SentRequests.record();
        TicketHallActivity hall = Robolectric.buildActivity(TicketHallActivity.class,
                TicketHallActivity.createIntent(RuntimeEnvironment.getApplication(), "SO7")).setup().get();
        // The package arrives by request, so the dialog is not there right after setup; this waits
        // until the newest dialog is a CouponPackageView that is showing.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CouponPackageView && ShadowDialog.getLatestDialog().isShowing());

        Dialog pack = ShadowDialog.getLatestDialog();
        assertTrue(sent.data("GetCouponPackage").contains("\"channel\":\"6\""));
        // The exposure report is a separate request after the package; waiting for a count of
        // exactly one also shows that it is sent once.
        TestBackend.await(() -> sent.count("SetUserPackageExposure") == 1);
        assertTrue(sent.data("SetUserPackageExposure").contains("\"package_id\":\"PK3\""));
        ListView coupons = pack.findViewById(R.id.couponPackageList);
        // The ListView has no child rows until populateItems builds them from its adapter.
        shadowOf(coupons).populateItems();
        assertEquals("签证立减50", ((TextView) coupons.getChildAt(0).findViewById(R.id.itemCouponName)).getText().toString());
        // The date line wraps the answer's end_date in the layout's dashes and words.
        assertEquals("---请在2027-01-31日前使用---", ((TextView) coupons.getChildAt(0).findViewById(R.id.itemCouponDate)).getText().toString());

        // Clicking the coupon with redirect "1" starts MainVisaFragmentActivity and closes the
        // dialog.
        shadowOf(coupons).performItemClick(0);
        Intent visas = shadowOf(hall).getNextStartedActivity();
        assertEquals(MainVisaFragmentActivity.class.getName(), visas.getComponent().getClassName());
        assertFalse(pack.isShowing());
    }
}
