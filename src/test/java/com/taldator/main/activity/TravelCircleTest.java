/*
 * Drives the travel-circle screen under Robolectric against a TestBackend that answers its
 * requests with canned JSON. Each run starts the backend and sets a user id. It then registers the
 * country list through openCircle, which builds the activity and waits until the title names a
 * country. The first test adds a last-order country, a group list and a group message list. The
 * circle therefore settles on the second listed country and merges both message sources, and the
 * test follows taps into the group's message list and then the companions tab. The second test
 * registers no last-order answer, so the first listed country wins.
 */
package com.taldator.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;
import com.taldator.travelcircle.TravelCircleMessageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job N1: the travel circle as the VIP tab opens it, without a located city (Robolectric has no
 * location): the country of the user's last order, its chat group with its messages, the group's
 * message list (its WeChat dialog is WeChatAddFriendTest's), and the companions tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelCircleTest {
    /**
     * One entry of the country list payload. Callers append it after another country, so choosing
     * it proves the screen did not just take the first entry.
     */
    private static final String THAILAND = "{\"country\":{\"countryId\":2,\"countryName\":\"泰国\",\"countryCode\":\"TH\"},"
            + "\"city\":{\"cityId\":21,\"cityName\":\"曼谷\"}}";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Set before any activity is built, so every screen opened in a test runs with the same
        // user id.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        // Stopping after each test keeps routes registered by one test from answering requests in
        // the next.
        backend.stop();
    }

    private TravelCircleFragmentActivity openCircle(String countries) throws Exception {
        // The caller passes comma-joined country entries, and they are wrapped in the code 100000
        // envelope the screen reads.
        backend.put("freetrip/travelCircle/country/list", "{\"code\":100000,\"data\":{\"countryAndCities\":[" + countries + "]}}");
        Intent intent = TravelCircleFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), null);
        // setup() runs the activity through create, start and resume, so its requests are already
        // sent when the wait below begins.
        TravelCircleFragmentActivity circle = Robolectric.buildActivity(TravelCircleFragmentActivity.class, intent).setup().get();
        TextView top = (TextView) circle.findViewById(R.id.mainTopName);
        // The layout's title is "旅行圈" alone: wait until it names the country the screen chose.
        TestBackend.await(() -> top.getText().toString().matches(".+旅行圈"));
        return circle;
    }

    @Test
    public void theCircleShowsTheCountryGroupAndItsMessagesAndOpensItsMessageList() throws Exception {
        backend.put("api/TRAVEL_last_order_country", "{\"code\":100000,\"data\":{\"countryId\":\"2\",\"countryCode\":\"TH\",\"NameCn\":\"泰国\"}}");
        backend.put("freetrip/travelCircle/group/list", "{\"code\":100000,\"data\":{\"groups\":[{\"groupId\":501,\"desc\":\"曼谷自由行群\","
                + "\"userCount\":88,\"name\":\"曼谷\",\"customerServices\":[{\"wxId\":\"wx_bkk\",\"wxNickname\":\"小曼\"}],"
                + "\"sections\":[{\"messages\":[{\"type\":100,\"uId\":7,\"words\":\"大皇宫几点开门？\"}]}],"
                + "\"users\":[{\"uid\":7,\"nickname\":\"阿强\"},{\"uid\":8,\"nickname\":\"小美\"}]}]}}");
        backend.put("freetrip/travelCircle/group/msg/list", "{\"code\":100000,\"data\":{\"sections\":[{\"messages\":[{\"type\":100,\"uId\":8,\"words\":\"八点半\"}]}]}}");
        TravelCircleFragmentActivity circle = openCircle("{\"country\":{\"countryId\":1,\"countryName\":\"日本\",\"countryCode\":\"JP\"},"
                + "\"city\":{\"cityId\":11,\"cityName\":\"东京\"}}," + THAILAND);
        ListView messages = (ListView) circle.findViewById(R.id.subSurroundingListView);
        // Two rows are expected: one message from the group list answer and one from the msg/list
        // answer. A count of 2 therefore shows that both sources reached the same adapter.
        TestBackend.await(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 2);
        String shown = Screens.text(circle.getWindow().getDecorView());
        // Japan is listed first, but the last-order country has countryId 2, so the title must
        // start with Thailand's name. The group's desc and user count end the text.
        assertTrue(shown, shown.startsWith("泰国旅行圈|") && shown.contains("我在曼谷") && shown.endsWith("曼谷自由行群|已有88人参与讨论"));
        // Each row shows the words, then the nickname found by matching uId against the group's
        // users. uId 7 gives the first user and uId 8 the second.
        assertEquals("大皇宫几点开门？|阿强", Screens.text(messages.getAdapter().getView(0, null, messages)));
        assertEquals("八点半|小美", Screens.text(messages.getAdapter().getView(1, null, messages)));
        // The cover that takes the taps and drags on the messages lies over the whole list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View cover = circle.findViewById(R.id.SubFragmentCover);
        assertTrue(cover.getHeight() > 0 && cover.getHeight() == messages.getHeight() && cover.getWidth() == messages.getWidth());

        // The group bar is still faded out, so a tap opens the group's message list.
        circle.findViewById(R.id.WxGroupLayout).performClick();
        // getNextStartedActivity removes the recorded intent, so later reads see only what is
        // started afterwards.
        Intent list = shadowOf(circle).getNextStartedActivity();
        assertEquals(TravelCircleMessageListActivity.class.getName(), list.getComponent().getClassName());
        // Robolectric only records the started intent, so the message list is built from it by
        // hand.
        TravelCircleMessageListActivity group = Robolectric.buildActivity(TravelCircleMessageListActivity.class, list).setup().get();
        ListView groupMessages = (ListView) group.findViewById(R.id.subSurroundingListView);
        TestBackend.await(() -> groupMessages.getAdapter().getCount() > 0);
        assertTrue(Screens.text(group.getWindow().getDecorView()).startsWith("曼谷|"));
        // The message list holds only the msg/list answer, so it has one row where the circle had
        // two.
        assertEquals(1, groupMessages.getAdapter().getCount());
        assertEquals("八点半|小美", Screens.text(groupMessages.getAdapter().getView(0, null, groupMessages)));
        // The join entry under the messages (it offers the group's WeChat service) can be tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(group.findViewById(R.id.layoutMsg).getHeight() > 40);

        // The companions tab's text names the chosen country, which shows the tab uses the same
        // country as the title.
        circle.findViewById(R.id.subPindan).performClick();
        TestBackend.await(() -> Screens.text(circle.getWindow().getDecorView()).contains("加入泰国拼玩拼单"));
        assertTrue(Screens.text(circle.getWindow().getDecorView()).contains("加入泰国拼玩拼单"));
    }

    @Test
    public void withoutALastOrderTheFirstCountryIsShownAndTaiwanHasItsEntryPermitTab() throws Exception {
        // No last-order route is registered here, so the circle falls back to the first entry,
        // Taiwan.
        TravelCircleFragmentActivity circle = openCircle("{\"country\":{\"countryId\":3,\"countryName\":\"台湾\",\"countryCode\":\"TW\"},"
                + "\"city\":{\"cityId\":31,\"cityName\":\"台北\"}}," + THAILAND);
        assertEquals("台湾旅行圈", ((TextView) circle.findViewById(R.id.mainTopName)).getText().toString());
        // For a TW country the visa tab is relabelled as the entry permit.
        assertEquals("入  台  证", ((TextView) circle.findViewById(R.id.subVisa)).getText().toString());
    }
}
