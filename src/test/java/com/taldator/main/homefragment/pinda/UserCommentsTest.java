/*
 * A Robolectric test of UserCommentActivity in which the comment-tag answer is held back until the
 * comments have loaded and the window has gained focus, checking that the tags still show as a
 * header above the comments. It reaches DataTransfer's private Volley queue by reflection and adds
 * a request listener that swaps in a retry policy on the tag request. That policy's
 * getCurrentTimeout blocks the Volley thread on a latch, which the test releases only after giving
 * focus. The listener is removed in finally, since the queue belongs to a shared DataTransfer
 * instance.
 */
package com.taldator.main.homefragment.pinda;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The user comments (用户点评) from the visa home's comment entry: the comment tags as a header
 * above the list of comments.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCommentsTest {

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
    public void tagsThatComeAfterTheCommentsAndTheFocusAreShownAboveThem() throws Exception {
        backend.put("api/GETCOMMENTLABLEINFO", "{\"code\":100000,\"data\":{\"lableList\":[{\"lableName\":\"出签快\"},{\"lableName\":\"服务好\"}]}}");
        backend.put("api/GETHOMECOMMENTLIST", "{\"code\":100000,\"data\":{\"commentList\":[{\"nickNameMask\":\"张**\",\"commentContent\":\"很顺利\"}]}}");
        // The tag answer waits on its Volley thread, in its timeout, until the comments have come
        // and the window has its focus.
        Field field = DataTransfer.class.getDeclaredField("mQueue");
        // mQueue is private, so access has to be forced before it is read.
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(DataTransfer.getDataTransferInstance(RuntimeEnvironment.getApplication()));
        CountDownLatch focused = new CountDownLatch(1);
        // Acts only when the tag request is queued; other requests keep their own policy.
        RequestQueue.RequestEventListener tagsLater = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().contains("/GETCOMMENTLABLEINFO")) {
                request.setRetryPolicy(new DefaultRetryPolicy() {
                    @Override
                    public int getCurrentTimeout() {
                        try {
                            // Waits at most 10 seconds; if the latch is never released, the
                            // request goes ahead after that.
                            focused.await(10, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag so the Volley thread can still see the
                            // interruption.
                            Thread.currentThread().interrupt();
                        }
                        return super.getCurrentTimeout();
                    }
                });
            }
        };
        queue.addRequestEventListener(tagsLater);
        ListView list;
        try {
            ActivityController<UserCommentActivity> comments = Robolectric.buildActivity(UserCommentActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UserCommentActivity.class)).setup();
            list = comments.get().findViewById(R.id.listView_user_comment_details);
            // The focus is given only once the adapter has more than two rows, so the comments are
            // in first.
            TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
            // Focus comes before the latch is released, so the tags arrive after both the comments
            // and the focus.
            comments.windowFocusChanged(true);
            focused.countDown();
            TestBackend.awaitAnswers();
        } finally {
            // Always removed, even if the waits fail, so later tests on the same queue aren't
            // slowed.
            queue.removeRequestEventListener(tagsLater);
        }

        // Row 0 is the tag header; a null convertView makes the adapter build it fresh.
        ViewGroup header = (ViewGroup) list.getAdapter().getView(0, null, list);
        // Both tags sit in one row inside the header.
        assertEquals(1, header.getChildCount());
        ViewGroup row = (ViewGroup) header.getChildAt(0);
        assertEquals("出签快", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("服务好", ((TextView) row.getChildAt(1)).getText().toString());
    }
}
