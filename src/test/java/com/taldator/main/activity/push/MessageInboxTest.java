/*
 * Tests the message inbox against a backend that serves the message list as JSON built from the
 * MESSAGE template. Setup logs in a user id and registers the device as the splash does, then
 * waits for a device id, because the list is requested under that key. The first test lists two
 * messages, opens one, which marks it read, and deletes a checked row, after which the list is
 * fetched again. The second shows the toasts for a list the server refuses and for a delete that
 * gets no answer.
 */
package com.taldator.main.activity.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.push.PushMessageActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.ZoneId;

/**
 * Job R4: the message inbox, opened from the My tab's mailbox: the user's messages with their
 * read state, one opened (fetched and shown on its page), and the checked ones deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageInboxTest {

    /**
     * The placeholders are pushId, hasRead, title and description; createTime is fixed so the
     * shown date can be computed.
     */
    private static final String MESSAGE = "{\"pushId\":%d,\"type\":111,\"pushTargetType\":1,\"hasRead\":%d,"
            + "\"title\":\"%s\",\"description\":\"%s\",\"createTime\":1765800000000}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1007");
        // The list is asked for under the registered device's key: register as the splash does.
        backend.put("api/INIT", "{\"code\":100000}");
        RegServer_U.getInstance(RuntimeEnvironment.getApplication()).regToServer();
        // Registration is asynchronous, so the test waits until getDid returns a non-empty id.
        TestBackend.await(() -> !RegServer_U.getInstance(RuntimeEnvironment.getApplication()).getDid().isEmpty());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Each call replaces the served list, so the fetch after a delete returns only the rows given
     * last.
     */
    private void messages(String... rows) throws Exception {
        backend.put("freetrip/getPushMessageList", "{\"code\":100000,\"data\":{\"messageList\":[" + String.join(",", rows) + "]}}");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theInboxListsOpensAndDeletesMessages() throws Exception {
        messages(String.format(MESSAGE, 55, 0, "签证进度", "您的签证已出签"), String.format(MESSAGE, 56, 1, "优惠活动", "限时特惠"));
        MessageListActivity inbox = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup().get();
        ListView list = inbox.findViewById(R.id.activityMessageListView);
        TestBackend.await(() -> list.getCount() == 2);
        // A null convertView makes the adapter build a fresh row from its current data.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("签证进度", text(first, R.id.itemMessageListTitle));
        assertEquals("您的签证已出签", text(first, R.id.itemMessageListData));
        // hasRead 0 shows as 【未读】 and 1 as 【已读】, as the second row confirms.
        assertEquals("【未读】", text(first, R.id.itemMessageListStatus));
        // The day of createTime where the app runs (2025-12-15 in UTC, the 16th from UTC+12).
        assertEquals(Instant.ofEpochMilli(1765800000000L).atZone(ZoneId.systemDefault()).toLocalDate().toString(),
                text(first, R.id.itemMessageListTime));
        assertEquals("【已读】", text(list.getAdapter().getView(1, null, list), R.id.itemMessageListStatus));

        // A row is fetched in full and opened on its page, and shows as read.
        backend.put("freetrip/push/msg", "{\"pushId\":55,\"type\":111,\"content\":{\"title\":\"签证进度\",\"text\":\"请于12月20日到领馆取签\"}}");
        // Clicking row 0 fetches the full message before the page starts, so the start is awaited.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestBackend.await(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        Intent page = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PushMessageActivity.class.getName(), page.getComponent().getClassName());
        // The row is rebuilt from the adapter, so the read label reflects the adapter's updated
        // data.
        assertEquals("【已读】", text(list.getAdapter().getView(0, null, list), R.id.itemMessageListStatus));

        // Edit, check the first row, delete: the list is fetched again.
        inbox.findViewById(R.id.top_title_right_textView).performClick();
        // The top right text enters edit mode, which reveals the bottom delete bar.
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.rl_bottom).getVisibility());
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete_select).performClick();
        // The state service answers with an empty body, and the list served next holds only
        // message 56.
        backend.put("freetrip/push/update/read", "");
        messages(String.format(MESSAGE, 56, 1, "优惠活动", "限时特惠"));
        inbox.findViewById(R.id.tv_delete).performClick();
        // The count falls to 1 only after the refetch returns.
        TestBackend.await(() -> list.getCount() == 1);
        assertEquals("优惠活动", text(list.getAdapter().getView(0, null, list), R.id.itemMessageListTitle));
    }

    @Test
    public void aRefusedListAndAFailedDeleteAreReported() throws Exception {
        // Any code other than 100000 is expected to be reported as a load failure.
        backend.put("freetrip/getPushMessageList", "{\"code\":100001}");
        Robolectric.buildActivity(MessageListActivity.class).setup();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("数据加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());

        // The toasts are cleared so the next await waits for a new one and does not see the old
        // message.
        ShadowToast.reset();
        messages(String.format(MESSAGE, 55, 0, "签证进度", "您的签证已出签"));
        MessageListActivity inbox = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.activityMessageListView);
        TestBackend.await(() -> list.getCount() == 1);
        // No answer from the state service: the message stays.
        inbox.findViewById(R.id.top_title_right_textView).performClick();
        // Select all checks the only row; no response is registered for the state service here.
        inbox.findViewById(R.id.tv_select_all).performClick();
        inbox.findViewById(R.id.tv_delete).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getCount());
    }
}
