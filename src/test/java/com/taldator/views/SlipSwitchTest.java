/*
 * Gives SlipSwitch its three images and measures it with unspecified specs, so the size comes from
 * the view itself. Touch events are then sent straight to onTouch, with the view passed as its own
 * source. A DOWN inside the bounds is consumed, and the UP that follows flips the state from off
 * to on. A DOWN past the right edge is refused and leaves the state as it was. Drawing both states
 * into a bitmap canvas shows that every image can be drawn.
 */
package com.taldator.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.taldator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The on/off switches (invoice, notifications, shown password) are drawn from the app's switch
 * images: a tap on the track flips the switch, a press beside it is left alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlipSwitchTest {

    /**
     * Down time and event time are both now, and the final 0 is the meta state.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void tapOnTheTrackFlipsAndAPressBesideItDoesNot() {
        SlipSwitch view = new SlipSwitch(RuntimeEnvironment.getApplication());
        view.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_circle);
        view.measure(0, 0);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        // The track is wider than it is high. The taps use its centre and a point 10 pixels past
        // its right edge.
        assertTrue(w > h);

        assertTrue(view.onTouch(view, event(MotionEvent.ACTION_DOWN, w / 2f, h / 2f)));
        // The switch starts off, so one tap turns it on.
        view.onTouch(view, event(MotionEvent.ACTION_UP, w / 2f, h / 2f));
        assertTrue(view.getSwitchState());

        assertFalse(view.onTouch(view, event(MotionEvent.ACTION_DOWN, w + 10, h / 2f)));
        assertTrue(view.getSwitchState());

        // both states draw: the thumb and the two tracks are bitmaps
        Canvas canvas = new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        view.updateSwitchState(false);
        view.draw(canvas);
    }
}
