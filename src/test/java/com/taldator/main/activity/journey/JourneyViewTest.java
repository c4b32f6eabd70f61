/*
 * Shows a recommended journey from the backend day by day, then follows it into editing and into
 * saving it as the user's own. The journey screen loads the journey by id, and its edit button
 * hands the journey to the editor through a static field. Saving first requires a user id, then
 * passes through the settings screen. The last step is checked both in the next screen's intent
 * and in the local database of the user's journeys.
 */
package com.taldator.main.activity.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.journey.Journey;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job M9: a recommended journey (from the city page) shown day by day, opened for editing, and
 * saved as the user's own after its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyViewTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * One day in one city with two scheduled spots, so the page should show day 1 with its city
     * and both spot titles.
     */
    static final String JOURNEY = "{\"journeyId\":31,\"journeyName\":\"曼谷三日经典\",\"departureTime\":1797465600000,"
            + "\"routes\":[{\"routeId\":1,\"dateTime\":1797465600000,\"city\":{\"cityId\":11,\"cityName\":\"曼谷\"},\"scheduledSpots\":["
            + "{\"scheduledSpotId\":1,\"startTime\":1797494400000,\"endTime\":1797501600000,\"spot\":{\"poiId\":501,\"title\":\"大皇宫\",\"category\":{\"type\":2000},"
            + "\"position\":{\"latitude\":13.75,\"longitude\":100.49}}},"
            + "{\"scheduledSpotId\":2,\"startTime\":1797505200000,\"endTime\":1797512400000,\"spot\":{\"poiId\":502,\"title\":\"卧佛寺\",\"category\":{\"type\":2000},"
            + "\"position\":{\"latitude\":13.74,\"longitude\":100.49}}}]}]}";

    @Test
    public void theJourneyShowsItsDaysOpensForEditingAndIsSavedAsTheUsersOwn() throws Exception {
        backend.put("freetrip/journey/journey/minor", JOURNEY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JourneyAllActivity.class);
        intent.putExtra("journey_id", 31L);
        // journeyInType 1 opens the journey as a recommended one; after saving, the same screen is
        // reopened with type 3.
        intent.putExtra("journeyInType", 1);
        JourneyAllActivity activity = Robolectric.buildActivity(JourneyAllActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        // The first spot's title appears only once the journey has loaded and its days are drawn.
        TestBackend.await(() -> Screens.text(page).contains("大皇宫"));
        String shown = Screens.text(page);
        assertTrue(shown, shown.contains("第1天|曼谷"));
        assertTrue(shown, shown.contains("大皇宫"));
        assertTrue(shown, shown.contains("曼谷三日经典"));

        activity.findViewById(R.id.journeyAllEditJourney).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(JourneyEditExActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the journey through the static journeyStr rather than the intent, so
        // the check looks for the second spot there.
        assertTrue(JourneyEditExActivity.journeyStr.contains("卧佛寺"));

        // The user id is set only now, just before saving, since saving as the user's own needs a
        // logged-in user.
        LoginServer_U.getInstance(activity).setUserId("10001");
        activity.findViewById(R.id.btnJourneySaveLinear).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(JourneyAllSettingActivity.class.getName(), settings.getComponent().getClassName());
        JourneyAllSettingActivity setting = Robolectric.buildActivity(JourneyAllSettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.journeyAllSettingSureLayout).performClick();
        // Confirming the settings saves in the background, so the test waits until the next screen
        // has been started.
        TestBackend.await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent saved = shadowOf(setting).getNextStartedActivity();
        assertEquals(JourneyAllActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(3, saved.getIntExtra("journeyInType", 0));
        // the newest of the user's journeys is this one
        List<Journey> mine = DBUserJourneyUtils.getInstance().getJourneySummary(0, 1);
        assertEquals("曼谷三日经典", mine.get(0).getJourneyName());
    }
}
