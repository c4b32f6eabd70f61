/*
 * Checks push handling in two halves. First, a broadcast shaped like a GeTui pass-through delivery
 * reaches the app's receiver, which posts a notification whose tap intent targets
 * ActivityDispatcher. Building that dispatcher fetches the full message from the freetrip
 * endpoint, starts PushMessageActivity and finishes itself. Second, PushHandDispatcher is fed
 * hand-built PushMessage objects, and dispatch reads the one activity each message starts from the
 * application's shadow. Unknown types and contentless chat messages start nothing.
 */
package com.taldator.main.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.activity.push.ActivityDispatcher;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.push.handler.PushHandDispatcher;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.push.MainItem;
import com.up.freetrip.domain.push.MessageContent;
import com.up.freetrip.domain.push.PushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job R2: a pass-through push (page type -100000), delivered as GeTui delivers it to the app's
 * receiver: the app posts its own notification; tapping it fetches the whole message from the
 * freetrip service and opens the screen its type names. Then the types' screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PassThroughPushTest {

    private TestBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPassThroughPushIsNotifiedAndItsTapOpensTheMessage() throws Exception {
        // pt "-100000" marks the payload as a pass-through. pushId 55 is the same id that the
        // freetrip answer carries later.
        String payload = "{\"pt\":\"-100000\",\"pushId\":55,\"pushTargetType\":1,\"title\":\"签证进度\",\"description\":\"您的签证已出签\"}";
        // setPackage limits delivery to this app's receivers. The payload travels as bytes,
        // together with the action code and the task and message ids.
        app.sendBroadcast(new Intent("com.igexin.sdk.action.com.taldator.main").setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("taskid", "task1").putExtra("messageid", "msg1")
                .putExtra("payload", payload.getBytes()));
        // Idling the main looper runs the receiver, so the notification has been posted before it
        // is read.
        shadowOf(getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("签证进度", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("您的签证已出签", shadowOf(posted.get(0)).getContentText().toString());
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, which is
        // what a tap would start.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ActivityDispatcher.class.getName(), tap.getComponent().getClassName());

        // Type 111 in the fetched message is the one that opens PushMessageActivity.
        backend.put("freetrip/push/msg", "{\"pushId\":55,\"type\":111,\"content\":{\"title\":\"签证进度\",\"text\":\"请于12月20日到领馆取签\"}}");
        ActivityDispatcher dispatcher = Robolectric.buildActivity(ActivityDispatcher.class, tap).setup().get();
        // The dispatcher starts the message screen only after the fetch returns, so the test polls
        // for it.
        TestBackend.await(() -> shadowOf(dispatcher).peekNextStartedActivity() != null);
        Intent message = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(PushMessageActivity.class.getName(), message.getComponent().getClassName());
        assertTrue(dispatcher.isFinishing());

        PushMessageActivity page = Robolectric.buildActivity(PushMessageActivity.class, message).setup().get();
        assertEquals("请于12月20日到领馆取签", ((TextView) page.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("签证进度", ((TextView) page.findViewById(R.id.top_title_center_textView)).getText().toString());
    }

    /**
     * Every message holds one main item with id 808 in country JP and a link. The type and the
     * item type are the only things that vary.
     */
    private static PushMessage message(int type, int itemType) {
        Country japan = new Country();
        japan.setCountryCode("JP");
        MainItem item = new MainItem();
        item.setItemType(itemType);
        item.setItemId(808);
        item.setCountry(japan);
        List<MainItem> items = new ArrayList<>();
        items.add(item);
        MessageContent content = new MessageContent();
        content.setLink("http://127.0.0.1:1/h5/hotel/9");
        content.setMainItems(items);
        PushMessage message = new PushMessage();
        message.setType(type);
        message.setContent(content);
        return message;
    }

    /**
     * The shadow's getNextStartedActivity removes what it returns, so each call sees only the
     * activity its own message started, or null when none was started.
     */
    private Intent dispatch(PushMessage message) {
        new PushHandDispatcher(true, app).dispatchEvent(message);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachMessageTypeOpensItsScreen() {
        // Type 101 opens the hotel screen.
        Intent hotel = dispatch(message(101, 0));
        assertEquals(HotelDescribActivity.class.getName(), hotel.getComponent().getClassName());

        // Type 150 with item type 2002 opens the visa page, passing the item's country code and
        // its id as strings.
        Intent visa = dispatch(message(150, 2002));
        assertEquals(NewestVisaDetailWebActivity.class.getName(), visa.getComponent().getClassName());
        assertEquals("JP", visa.getStringExtra("country_code"));
        assertEquals("808", visa.getStringExtra("pack_id"));

        // With item type 2001, type 150 opens the commodity page with the phone-card extras.
        Intent phoneCard = dispatch(message(150, 2001));
        assertEquals(SingleCommodityDetailsActivity.class.getName(), phoneCard.getComponent().getClassName());
        assertEquals("27", phoneCard.getStringExtra("traveler_status"));
        assertEquals("3", phoneCard.getStringExtra("IS_PHONE_CARD"));
        assertEquals("1", phoneCard.getStringExtra("getui_tag"));

        // Item type 2052 gives traveler_status "50" and IS_PHONE_CARD "-1".
        Intent dayTour = dispatch(message(150, 2052));
        assertEquals("50", dayTour.getStringExtra("traveler_status"));
        assertEquals("-1", dayTour.getStringExtra("IS_PHONE_CARD"));

        // An unknown type starts nothing and shows the update toast instead.
        assertEquals(null, dispatch(message(999, 0)));
        assertEquals("当前版本过低，请更新后使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChatMessageWithoutContentOpensNothing() {
        PushMessage chat = new PushMessage();
        // A chat type with no content set starts no activity.
        chat.setType(110);
        assertEquals(null, dispatch(chat));
    }
}
