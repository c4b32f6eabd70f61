/*
 * Checks BitmapCache's asynchronous load. displayBmp reads one path and reports the decoded bitmap
 * through ImageCallback, whose extra params carry the path the caller bound the row to. The
 * callback records every call so the test can poll for it. A second cache instance then gets the
 * same Bitmap object back at once, so the cached picture is shared between instances.
 */
package com.taldator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo pickers (upload of visa materials) show a picture only when the callback hands back
 * the path that the row was bound to; a picture is read once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(application = Application.class)
public class BitmapCacheTest {

    /**
     * The rule deletes the picture files after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each entry holds the view, the bitmap and the first extra param, in that order.
     */
    private final List<Object[]> calls = new ArrayList<>();

    private final BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            calls.add(new Object[]{imageView, bitmap, params[0]});
        }
    };

    /**
     * Writes a real 400 by 300 PNG, so the cache has a file to decode.
     */
    private File picture(String name) throws Exception {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private void waitForCalls(int count) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper each time so a
        // callback posted there can run. On timeout it returns quietly and leaves the size
        // assertion to fail.
        for (int i = 0; i < 200 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pictureComesBackWithItsSourcePathAndIsReadOnce() throws Exception {
        String thumb = picture("thumb.png").getAbsolutePath();
        String source = picture("source.png").getAbsolutePath();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapCache cache = new BitmapCache(RuntimeEnvironment.getApplication());

        // the row is bound to the source path; the gallery's thumbnail file is what gets read
        cache.displayBmp(view, thumb, source, callback);
        waitForCalls(1);
        assertEquals(1, calls.size());
        assertSame(view, calls.get(0)[0]);
        assertNotNull(calls.get(0)[1]);
        assertEquals(source, calls.get(0)[2]);

        // a second picker row for the same picture gets the cached bitmap at once
        new BitmapCache(RuntimeEnvironment.getApplication()).displayBmp(view, thumb, source, callback);
        // No wait here: the count is already 2 right after the call, so a cached picture is
        // delivered synchronously.
        assertEquals(2, calls.size());
        assertSame(calls.get(0)[1], calls.get(1)[1]);
    }
}
