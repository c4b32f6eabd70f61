/*
 * Lists the logged-in account's journeys on the journey centre screen and opens one. A refresh of
 * the user-journeys fragment fetches the journeys from the stubbed account endpoint. The rows are
 * then filled in the list, and tapping the matching row starts the journey screen with the
 * journey's uuId and the type used for the user's own journeys.
 */
package com.taldator.main.activity.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.fragment.freetrip.UserJourneyFragment;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job M11: my journeys (the My tab's 行程): the account's journeys fetched on a pull, listed, and opened. */
@RunWith(RobolectricTestRunner.class)
public class MyJourneysTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPullFetchesTheAccountsJourneysWhichAreListedAndOpen() throws Exception {
        // The account answer is a bare array of one journey whose uuId, not its numeric id, is
        // what the opened screen receives.
        backend.put("freetrip/journey/journeys/account", "[{\"journeyId\":77,\"uuId\":\"j-77\",\"journeyName\":\"东京五日\",\"departureTime\":1797465600000,"
                + "\"routes\":[{\"routeId\":1,\"city\":{\"cityId\":41,\"cityName\":\"东京\"}}]}]");
        // The account journeys are fetched for the logged-in user, so the user id is set before
        // the screen is built.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("10001");
        JourneyCenterActivity center = Robolectric.buildActivity(JourneyCenterActivity.class).setup().get();
        UserJourneyFragment mine = (UserJourneyFragment) center.getSupportFragmentManager().findFragmentById(R.id.journeyCenterUserJourneys);
        View list = center.findViewById(R.id.listViewUserJourney);
        // Calling onRefresh directly does the same as a pull-to-refresh gesture, which starts the
        // fetch.
        mine.onRefresh();
        TestBackend.await(() -> Screens.text(list).contains("东京五日"));

        RecyclerView rows = (RecyclerView) list;
        // Only rows that are laid out are child views, so the loop clicks whichever visible row
        // shows the journey's name.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.text(rows.getChildAt(i)).contains("东京五日")) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(JourneyAllActivity.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing extra fail; 0 is the type used when opening the user's
        // own journey.
        assertEquals(0, open.getIntExtra("journeyInType", -1));
        assertEquals("j-77", open.getStringExtra("journey_Uuid"));
    }
}
