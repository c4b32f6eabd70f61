/*
 * Exercises the app's two raw HTTP clients against a local TestBackend. HttpDataTask reports
 * through OnTaskFinishListener with the HTTP status, the body and the caller's flag.
 * ImageUploadTask posts file bytes and reports to a listener that is also its Context. Each test
 * collects results in a small recorder class whose volatile fields the waiting test thread reads.
 */
package com.taldator.main.http;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;

import com.taldator.backend.TestBackend;
import com.taldator.main.object.FileUploadBean;
import com.taldator.utils.Constants;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.ScanPassportRequestVo;
import com.up.freetrip.domain.param.response.ScanPassportResponseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The freetrip backend's own clients against the stand-in: HttpDataTask hands on the plain answer
 * (and reports a missing one as failed); ImageUploadTask posts files and decodes the answer, which
 * it hands over on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDataTaskTest {

    private Context context;
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Keeps only the last callback of either kind; customerCode is ignored, and calls lets the
     * test wait until any callback has arrived.
     */
    static class Finish implements OnTaskFinishListener {
        volatile int calls;
        volatile boolean success;
        volatile int httpCode;
        volatile Object message;
        volatile Object flag;

        @Override
        public void onHttpRequestSuccess(int httpCode, int customerCode, Object message, Object flag) {
            record(true, httpCode, message, flag);
        }

        @Override
        public void onHttpRequestFailed(int httpCode, int customerCode, Object message, Object flag) {
            record(false, httpCode, message, flag);
        }

        private void record(boolean success, int httpCode, Object message, Object flag) {
            this.success = success;
            this.httpCode = httpCode;
            this.message = message;
            this.flag = flag;
            // Incremented after the other fields are written, so once the polling thread sees
            // calls > 0, the volatile writes before it are visible too.
            calls++;
        }
    }

    @Test
    public void httpDataTaskHandsOnThePlainAnswerAndReportsAMissingOneAsFailed() throws Exception {
        // The answer is put under the freetrip/ prefix, while the task gets only the relative path
        // after it.
        backend.put("freetrip/spot/spots/minor/location/category/geohash", "[{\"poiId\":7}]");
        Finish found = new Finish();
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, found,
                "/spot/spots/minor/location/category/geohash", context, 101);
        task.addParam("latitude", 35.6);
        // Parameters must be added before execute, since execute sends the request.
        task.execute();
        TestBackend.await(() -> found.calls > 0);
        assertEquals(true, found.success);
        assertEquals(200, found.httpCode);
        // The body reaches the listener as the same string, unparsed.
        assertEquals("[{\"poiId\":7}]", found.message);
        // The flag given to the constructor comes back unchanged, which lets one listener tell its
        // requests apart.
        assertEquals(101, found.flag);

        Finish missing = new Finish();
        // Nothing is put for /spot/none, so the backend's 404 reaches onHttpRequestFailed with
        // that code, for a POST as well.
        new HttpDataTask(HttpConnection.HttpMethod.POST, missing, "/spot/none", context, 102).execute();
        TestBackend.await(() -> missing.calls > 0);
        assertEquals(false, missing.success);
        assertEquals(404, missing.httpCode);
    }

    /**
     * ImageUploadTask takes one object as both its Context and its listener, so the recorder wraps
     * the application context and implements OnUploadListener.
     */
    static class UploadContext extends ContextWrapper implements ImageUploadTask.OnUploadListener {
        volatile int id;
        volatile ResponseVo vo;

        UploadContext(Context base) {
            super(base);
        }

        @Override
        public void onFinish(int id, String json, ResponseVo vo) {
            this.id = id;
            this.vo = vo;
        }
    }

    @Test
    public void imageUploadTaskPostsTheFilesAndDecodesTheAnswer() throws Exception {
        backend.put("freetrip/scanner/passport", "{\"code\":100000,\"message\":\"scanned\"}");
        UploadContext listener = new UploadContext(context);
        FileUploadBean file = new FileUploadBean().setFileName("p.jpg").setBuffer(new byte[] {1, 2, 3});
        // The full URL is built from Constants.BASE_URL plus the request object's uri; the second
        // argument is left null.
        new ImageUploadTask(listener, ScanPassportResponseVo.class)
                .postBytes(Constants.BASE_URL + new ScanPassportRequestVo().uri, null, Collections.singletonList(file));
        // The result is posted to the main looper, so idling it runs onFinish before the
        // assertions read the fields.
        shadowOf(getMainLooper()).idle();
        assertEquals(200, listener.id);
        assertEquals("scanned", listener.vo.getMessage());

        UploadContext failed = new UploadContext(context);
        new ImageUploadTask(failed, ScanPassportResponseVo.class)
                .postBytes(Constants.BASE_URL + "/scanner/none", null, Collections.singletonList(file));
        shadowOf(getMainLooper()).idle();
        assertEquals(404, failed.id);
        // A 404 gives no decoded object, so vo stays null.
        assertNull(failed.vo);
    }
}
