/*
 * Runs the start-up chain under Robolectric: the splash StartActivity, the guide
 * GuidePageNewActivity and the tab shell NewMainTabFragmentActivity. setUp starts the backend and
 * grants five permissions before any of these activities is built. The tests check which activity
 * is started next, and use the main looper's clock to step over the splash timer. The "guidePage"
 * preference "can_show" decides guide or tabs, and the static Constants.isNewVisa is set from the
 * DONTNO answer.
 */
package com.taldator.main.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TabHost;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.fragment.HomeFragment3;
import com.taldator.main.fragment.MyInfoFragment2;
import com.taldator.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * Jobs A1–A3: the splash (permissions, the 3 s timer, the first-run guide), the guide, and the tab
 * shell with its backend switch, run from the launcher against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private TestBackend backend;
    /**
     * The application whose preferences and permissions the activities read.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the start screens find these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds a fresh splash and steps the clock 2900 ms, expecting nothing started. After 200 ms
     * more, 3100 ms in all, it returns what was started, so the timer must fire in between.
     */
    private Intent splashThenNext() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void theSplashOpensTheGuideOnTheFirstRunAndTheTabsLater() {
        // With no preference written yet, the first run goes to the guide.
        assertEquals(GuidePageNewActivity.class.getName(), splashThenNext().getComponent().getClassName());

        // commit() writes at once, so the next splash already reads can_show as false and goes to
        // the tabs.
        app.getSharedPreferences("guidePage", Context.MODE_PRIVATE).edit().putBoolean("can_show", false).commit();
        assertEquals(NewMainTabFragmentActivity.class.getName(), splashThenNext().getComponent().getClassName());
    }

    /**
     * NATIVE graphics makes bitmaps hold real pixels, so compress and getPixel work.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSplashShowsTheAdvertImageThatTheServiceServes() throws Exception {
        // A 60 by 40 all red PNG served by the backend as files/advert.png.
        Bitmap advert = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        advert.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        advert.compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.putFile("files/advert.png", png.toByteArray());
        // The image URL is built from the taldator.backend system property plus the file path.
        backend.put("api/GETSPLASH198", "{\"code\":100000,\"data\":{\"splashImgUrl\":\""
                + System.getProperty("taldator.backend") + "/files/advert.png\"}}");

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        View image = start.findViewById(R.id.start_imageview);
        // The background is set only after the image is fetched, so it is awaited.
        TestBackend.await(() -> image.getBackground() instanceof BitmapDrawable);
        assertTrue(image.getBackground() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getBackground()).getBitmap();
        assertEquals(60, shown.getWidth());
        // The center pixel (30, 20) must still be red, the image shown unscaled in width.
        assertEquals(Color.RED, shown.getPixel(30, 20));
    }

    @Test
    public void skippingTheGuideOpensTheTabsAndHidesTheGuideFromNowOn() {
        GuidePageNewActivity guide = Robolectric.buildActivity(GuidePageNewActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Skip must open the tabs with "isFiirst" true and store can_show as false.
        guide.findViewById(R.id.item_guid_viewpage_start_skip).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(NewMainTabFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFiirst", false));
        assertFalse(app.getSharedPreferences("guidePage", Context.MODE_PRIVATE).getBoolean("can_show", true));
    }

    @Test
    public void theGuideClosesOnceItOpensTheTabs() {
        GuidePageNewActivity guide = Robolectric.buildActivity(GuidePageNewActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        guide.findViewById(R.id.item_guid_viewpage_bottom).performClick();

        assertEquals(NewMainTabFragmentActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theTabsShowHomeFirstSwitchTabsAndTakeTheBackendSwitch() throws Exception {
        // Reset first, so the await can only pass once the tab shell sets the flag from the
        // "isFlag" answer.
        Constants.isNewVisa = false;
        backend.put("api/DONTNO", "{\"code\":100000,\"data\":{\"isFlag\":\"1\"}}");

        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        TestBackend.await(() -> Constants.isNewVisa);
        assertTrue(Constants.isNewVisa);

        Fragment home = tabs.getSupportFragmentManager().findFragmentByTag("home");
        assertTrue(home instanceof HomeFragment3);
        assertTrue(home.isVisible());

        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("my");
        // Runs the fragment transaction the tab change posts before the fragments are checked.
        shadowOf(getMainLooper()).idle();
        Fragment my = tabs.getSupportFragmentManager().findFragmentByTag("my");
        assertTrue(my instanceof MyInfoFragment2);
        assertTrue(my.isVisible());
        assertTrue(home.isHidden());
    }

    @Test
    public void theDestinationTabHidesTheHomeTab() {
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        // Lets the first tab's fragment be added before "home" is looked up.
        shadowOf(getMainLooper()).idle();
        Fragment home = tabs.getSupportFragmentManager().findFragmentByTag("home");
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("destination");
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isHidden());
    }
}
