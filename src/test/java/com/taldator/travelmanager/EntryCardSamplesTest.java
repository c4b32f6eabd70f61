/*
 * Checks that the entry-card screen asks for the samples of the country code in its intent and
 * lists them in reply order. Tapping one starts the image preview with that sample alone, which
 * the preview shows as one of one.
 */
package com.taldator.travelmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.taldator.backend.SentRequests;
import com.taldator.bean.DrawableData;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;
import com.taldator.utils.ui.ImagePreviewFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Job O5: the entry-card samples of the trip's country as the travel manager opens them: the
 * samples of the country asked for, and a sample opened in the image preview.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryCardSamplesTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theSamplesOfTheCountryOpenInThePreview() throws Exception {
        // There are two samples, so position 1 is the second one, the back side, which the rest of
        // the test follows.
        backend.put("api/GET_ENTRY_CARD", "{\"code\":100000,\"data\":{\"list\":[{\"picture_name\":\"入境卡正面\",\"picture_url\":\"files/card1.jpg\"},"
                + "{\"picture_name\":\"入境卡背面\",\"picture_url\":\"files/card2.jpg\"}]}}");
        SentRequests sent = SentRequests.record();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryCardActivity.class).putExtra("country_code", "TH");
        EntryCardActivity cards = Robolectric.buildActivity(EntryCardActivity.class, intent).setup().get();
        ListView samples = (ListView) cards.findViewById(R.id.listView_card_type);
        // The adapter appears only once the reply is in, so its presence marks the list as filled.
        TestBackend.await(() -> samples.getAdapter() != null);
        assertTrue(sent.data("GET_ENTRY_CARD").contains("\"country_code\":\"TH\""));
        assertEquals(2, samples.getAdapter().getCount());
        assertEquals("入境卡背面", Screens.text(samples.getAdapter().getView(1, null, samples)));

        // Taps position 1. The preview intent must carry that sample alone.
        samples.performItemClick(samples.getAdapter().getView(1, null, samples), 1, 1);
        Intent preview = shadowOf(cards).getNextStartedActivity();
        assertEquals(ImagePreviewFragmentActivity.class.getName(), preview.getComponent().getClassName());
        ImagePreviewFragmentActivity shown = Robolectric.buildActivity(ImagePreviewFragmentActivity.class, preview).setup().get();
        // The images travel as a Serializable extra: a list holding one DrawableData whose
        // image_path is the tapped sample's picture_url.
        ArrayList<?> images = (ArrayList<?>) preview.getSerializableExtra("image_preview");
        assertEquals(1, images.size());
        assertEquals("files/card2.jpg", ((DrawableData) images.get(0)).image_path);
        // The counter reads 1/1 because only one image was passed.
        assertTrue(Screens.text(shown.getWindow().getDecorView()).contains("1/1"));
    }
}
