/*
 * Checks PassportInfoReadActivity, the screen that shows what a passport scan recognised, under
 * Robolectric with a TestBackend serving canned JSON. setUp stubs the province list and registers
 * the test on the app's Otto bus, so onSaved records each String the screen posts; tearDown
 * unregisters before stopping the backend. openRead fills an AnalyzePassportInfoRespData as the
 * upload screen would, launches the activity through its createIntent factory and waits until that
 * object has a passport address id. The tests then confirm a save, refuse a name without a space
 * and retake, or open without a network.
 */
package com.taldator.elecVisa.scan_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.taldator.backend.TestBackend;
import com.taldator.elecVisa.obj.ScanVisaObj;
import com.taldator.elecVisa.response.AnalyzePassportInfoRespData;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job B15, the passport read: the e-visa's check of what the scan of a passport recognised, as the
 * scan's upload screen opens it, then saved for the traveller or taken again.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportInfoReadTest {

    private TestBackend backend;
    /**
     * Strings posted on the bus, in order; a successful save is expected to post the local image
     * path first.
     */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("9001");
        // The birth and issue locations set in openRead match names in this list, and the screen
        // shows them back.
        backend.put("api/HALL_GETPROVINCE_URL", "{\"code\":100000,\"data\":{\"address_list\":[{\"code\":\"11\",\"name\":\"北京\"},"
                + "{\"code\":\"31\",\"name\":\"上海\"}]}}");
        // Registered before any activity starts so posts during a save are caught; unregistering
        // in tearDown keeps a finished test instance off the shared bus.
        BusProvider.getInstance().register(this);
    }

    @After
    public void tearDown() {
        BusProvider.getInstance().unregister(this);
        backend.stop();
    }

    /**
     * Otto dispatches by parameter type, so this receives every String event posted while
     * registered.
     */
    @Subscribe
    public void onSaved(String imagePath) {
        posted.add(imagePath);
    }

    /** What ElecUploadPassportActivity hands on after the scan of traveller C1's passport. */
    private Activity openRead(String englishName) throws Exception {
        // These fields are shown on the screen; sex 1 is expected to read 男.
        AnalyzePassportInfoRespData read = new AnalyzePassportInfoRespData();
        read.setClientId("C1");
        read.setOrderId("O1");
        read.setImageUrl("passport/C1.jpg");
        read.setNameCN("张三");
        read.setNameEN(englishName);
        read.setSex("1");
        read.setNationalityCode("CHN");
        read.setPassport("E12345678");
        read.setBirthDate("1990-02-15");
        read.setBirthLocation("北京");
        read.setIssueLocation("上海");
        read.setIssueDate("2020-01-01");
        read.setExpiryDateTo("2030-01-01");
        // The local image path passed here is what the bus carries after a save.
        Intent intent = PassportInfoReadActivity.createIntent(RuntimeEnvironment.getApplication(), read, "/sdcard/passport.jpg", new ScanVisaObj());
        Activity activity = Robolectric.buildActivity(PassportInfoReadActivity.class, intent).setup().get();
        // The test uses an address id on this object as the sign that the province answer has been
        // matched.
        TestBackend.await(() -> read.getPassportAddressID() != null);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theRecognisedPassportIsShownAndSavedForTheTraveller() throws Exception {
        // An English name with its space passes the check on confirm.
        Activity read = openRead("ZHANG SAN");
        assertEquals("张三", text(read, R.id.edt_guestdata_name));
        assertEquals("ZHANG SAN", text(read, R.id.edt_guestdata_enname));
        assertEquals("男", text(read, R.id.tv_guestdata_sex));
        assertEquals("E12345678", text(read, R.id.edt_guestdata_passportnum));
        assertEquals("北京", text(read, R.id.tv_guestdata_birthprovince));
        assertEquals("上海", text(read, R.id.tv_guestdata_passportprovince));

        // Stubbed before confirming; the save finishes the screen and posts the local path.
        backend.put("api/elec_SaveVisaInfo", "{\"code\":100000}");
        read.findViewById(R.id.readPassportSure).performClick();
        TestBackend.await(read::isFinishing);
        assertTrue(read.isFinishing());
        assertEquals("/sdcard/passport.jpg", posted.get(0));
    }

    @Test
    public void aNameWithoutItsSpaceIsNotSavedAndARetakeOpensTheCamera() throws Exception {
        // Without the space, confirming shows a dialog and the screen stays open.
        Activity read = openRead("ZHANGSAN");
        read.findViewById(R.id.readPassportSure).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(read.isFinishing());

        // Cancel means a retake: it opens the camera and finishes this screen.
        read.findViewById(R.id.readPassportCancel).performClick();
        assertEquals(ElecCameraActivity.class.getName(), shadowOf(read).getNextStartedActivity().getComponent().getClassName());
        assertTrue(read.isFinishing());
    }

    @Test
    public void withoutANetworkTheReadSaysSoAndLeavesNoLoadingDialogOpen() {
        // A null active network stands for no connection; the screen should toast and not leave a
        // loading dialog up, and getLatestDialog may be null if none was ever shown.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AnalyzePassportInfoRespData read = new AnalyzePassportInfoRespData();
        read.setClientId("C1");
        read.setNameCN("张三");
        read.setNameEN("ZHANG SAN");
        Intent intent = PassportInfoReadActivity.createIntent(RuntimeEnvironment.getApplication(), read, "/sdcard/passport.jpg", new ScanVisaObj());
        Robolectric.buildActivity(PassportInfoReadActivity.class, intent).setup();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading == null || !loading.isShowing());
    }
}
