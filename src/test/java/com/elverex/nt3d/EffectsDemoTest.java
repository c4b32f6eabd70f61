/*
 * Drives the demo activity under Robolectric. Each button in BUTTONS is clicked and the intent it
 * starts is captured. That intent is then used to launch the effect page, whose name label must
 * match the button's text.
 */
package com.elverex.nt3d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.elverex.nt3d.sample.EffectActivity;
import com.taldator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job V9: the GL effects demo — each of its 13 buttons opens the effect page with its own index,
 * and the page names that effect. (Robolectric has no GL: the effect's drawing itself is not run.)
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsDemoTest {

    /**
     * Order matters: the button at position i must start the page with the extra "type" set to i.
     */
    private static final int[] BUTTONS = {R.id.autoidcard, R.id.autoxlnoname, R.id.jhedittext1, R.id.jhedittext2,
            R.id.jhedittext3, R.id.jhedittext4, R.id.jhedittext5, R.id.autocdkeybutlog, R.id.photo_logo, R.id.imgview,
            R.id.shape, R.id.strip, R.id.progressBar};

    @Test
    public void eachButtonOpensTheEffectPageOfItsEffect() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < BUTTONS.length; i++) {
            Button button = demo.findViewById(BUTTONS[i]);
            button.performClick();
            // Robolectric records started activities instead of launching them; this takes the one
            // the click just started.
            Intent effect = shadowOf(demo).getNextStartedActivity();
            assertEquals(EffectActivity.class.getName(), effect.getComponent().getClassName());
            assertEquals(i, effect.getIntExtra("type", -1));

            // Builds the page from the captured intent, so the page receives the same "type" extra
            // the click produced.
            EffectActivity page = Robolectric.buildActivity(EffectActivity.class, effect).setup().get();
            assertEquals(button.getText().toString(), ((TextView) page.findViewById(R.id.nt3d_effect_name)).getText().toString());
        }
    }
}
