package com.elverex.nt3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.widget.Button;
import android.widget.TextView;

import com.elverex.nt3d.core.GLRenderer;
import com.elverex.nt3d.sample.EffectActivity;
import com.elverex.nt3d.view.NTGLSurfaceView;
import com.taldator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Job V9: the GL effects demo — each of its 13 buttons opens the effect page with its own index,
 * and the page names that effect. (Robolectric has no GL: the effect's drawing itself is not run.)
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsDemoTest {

    private static final int[] BUTTONS = {R.id.autoidcard, R.id.autoxlnoname, R.id.jhedittext1, R.id.jhedittext2,
            R.id.jhedittext3, R.id.jhedittext4, R.id.jhedittext5, R.id.autocdkeybutlog, R.id.photo_logo, R.id.imgview,
            R.id.shape, R.id.strip, R.id.progressBar};

    @Test
    public void eachButtonOpensTheEffectPageOfItsEffect() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < BUTTONS.length; i++) {
            Button button = demo.findViewById(BUTTONS[i]);
            button.performClick();
            Intent effect = shadowOf(demo).getNextStartedActivity();
            assertEquals(EffectActivity.class.getName(), effect.getComponent().getClassName());
            assertEquals(i, effect.getIntExtra("type", -1));

            EffectActivity page = Robolectric.buildActivity(EffectActivity.class, effect).setup().get();
            assertEquals(button.getText().toString(), ((TextView) page.findViewById(R.id.nt3d_effect_name)).getText().toString());
        }
    }

    /** The surface goes (the app goes to the background): the renderer lets go of its GL objects on the GL thread. */
    @Test
    public void aDestroyedSurfaceIsReleasedOnTheGlThread() throws Exception {
        Thread[] releasedOn = new Thread[1];
        CountDownLatch released = new CountDownLatch(1);
        NTGLSurfaceView view = new NTGLSurfaceView(RuntimeEnvironment.getApplication());
        view.setRenderer(new GLRenderer() {
            public void onSurfaceCreated() {}
            public void onSurfaceChanged(int width, int height) {}
            public void onDrawFrame() {}
            public void onSurfaceDestroyed() {
                releasedOn[0] = Thread.currentThread();
                released.countDown();
            }
        });
        view.surfaceDestroyed(view.getHolder());
        assertTrue(released.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), releasedOn[0]);
    }

    /**
     * The surface goes and comes back while the GL context is kept (GL calls no onSurfaceCreated
     * then, only onSurfaceChanged): the scene released with the old surface is built again.
     */
    @Test
    public void aSurfaceBackOnTheKeptContextRebuildsTheScene() throws Exception {
        int[] created = new int[1];
        CountDownLatch released = new CountDownLatch(1);
        NTGLSurfaceView view = new NTGLSurfaceView(RuntimeEnvironment.getApplication());
        view.setRenderer(new GLRenderer() {
            public void onSurfaceCreated() { created[0]++; }
            public void onSurfaceChanged(int width, int height) {}
            public void onDrawFrame() {}
            public void onSurfaceDestroyed() { released.countDown(); }
        });
        Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        GLSurfaceView.Renderer gl = (GLSurfaceView.Renderer) field.get(view);
        view.surfaceCreated(view.getHolder());
        gl.onSurfaceCreated(null, null);
        gl.onSurfaceChanged(null, 480, 800);
        assertEquals(1, created[0]);

        view.surfaceDestroyed(view.getHolder());
        assertTrue(released.await(5, TimeUnit.SECONDS));
        view.surfaceCreated(view.getHolder());
        gl.onSurfaceChanged(null, 480, 800);
        assertEquals(2, created[0]);
    }
}
