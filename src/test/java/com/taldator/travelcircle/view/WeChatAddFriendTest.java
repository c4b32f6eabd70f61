/*
 * Tests the WeChatAddFriendDialog opened from a group's message list. The list is built with
 * createIntent and an IMGroup made in group(), against a stubbed message list holding a text
 * message and a service card. The first test installs a package with WeChat's package name in the
 * shadow package manager, so the dialog's add button starts WeChat's launcher and closes. The
 * second installs none, so the button only shows a toast and the dialog stays open until its close
 * image is tapped. Both tests check the copied id on the clipboard.
 */
package com.taldator.travelcircle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.travelcircle.TravelCircleMessageListActivity;
import com.up.freetrip.domain.im.group.IMCustomerService;
import com.up.freetrip.domain.im.group.IMGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Job S5: WeChat customer service (WeChatAddFriendDialog) in a travel-circle group's messages: a
 * service card's WeChat id is copied and the dialog leads to WeChat to add the friend; the group's
 * own service button does the same for the group owner.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatAddFriendTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The second message, carrying title, subTitle and an additional WeChat id, is the one
        // rendered as the service card.
        backend.put("freetrip/travelCircle/group/msg/list", "{\"code\":100000,\"data\":{\"sections\":[{\"messages\":["
                + "{\"type\":101,\"uId\":1,\"words\":\"大家好\"},"
                + "{\"type\":103,\"uId\":1,\"title\":\"小白\",\"subTitle\":\"日本签证顾问\",\"additional\":\"wx_xiaobai\"}]}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A group's message list, as the travel circle's group tabs open it. */
    private static TravelCircleMessageListActivity group() {
        // The owner's WeChat id and nickname are what the group's service button copies and shows.
        // singletonList makes the owner the group's only service.
        IMCustomerService owner = new IMCustomerService();
        owner.setWxId("wx_owner");
        owner.setWxNickname("群主小白");
        IMGroup group = new IMGroup();
        group.setGroupId(7);
        group.setName("日本自由行");
        group.setCustomerServices(Collections.singletonList(owner));
        return Robolectric.buildActivity(TravelCircleMessageListActivity.class,
                TravelCircleMessageListActivity.createIntent(RuntimeEnvironment.getApplication(), group)).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Reads the clipboard's text, which the dialog filled when it opened.
     */
    private static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void aServiceCardCopiesItsWeChatIdAndOpensWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package with WeChat's package name lets the add button find WeChat. The
        // second test leaves it out to take the not-installed path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        TravelCircleMessageListActivity messages = group();
        ListView list = messages.findViewById(R.id.subSurroundingListView);
        // Two children means both stubbed messages have rows, and the card is row 1.
        TestBackend.await(() -> list.getChildCount() == 2);
        assertEquals("微信号:wx_xiaobai", ((TextView) list.getChildAt(1).findViewById(R.id.cardTypeWx)).getText().toString());

        // The card's tap target is the card.
        assertTrue(list.getChildAt(1).findViewById(R.id.cardTypeClickLayout).findViewById(R.id.cardTypeWx) != null);
        list.getChildAt(1).findViewById(R.id.cardTypeClickLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WeChatAddFriendDialog && dialog.isShowing());
        assertEquals("已复制微信号\n去微信粘贴添加好友", text(dialog, R.id.weChatTips1));
        assertEquals("小白", text(dialog, R.id.weChatPerson));
        assertEquals("wx_xiaobai", clipboard(messages));

        // Tapping add starts WeChat's launcher with ACTION_MAIN and dismisses the dialog.
        dialog.findViewById(R.id.weChatAddFriend).performClick();
        Intent weChatOpened = shadowOf(messages).getNextStartedActivity();
        assertEquals("com.tencent.mm/.ui.LauncherUI", weChatOpened.getComponent().flattenToShortString());
        assertEquals(Intent.ACTION_MAIN, weChatOpened.getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theGroupsServiceButtonGivesTheOwnerAndWithoutWeChatTheDialogStaysWithANotice() throws Exception {
        TravelCircleMessageListActivity messages = group();
        // layoutMsg is the group's own service button, so it uses the group owner from group()
        // rather than any card.
        messages.findViewById(R.id.layoutMsg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已复制群主微信号\n去微信粘贴添加好友", text(dialog, R.id.weChatTips1));
        assertEquals("群主小白", text(dialog, R.id.weChatPerson));
        assertEquals("wx_owner", clipboard(messages));

        dialog.findViewById(R.id.weChatAddFriend).performClick();
        // With WeChat not installed, the button shows the toast and starts nothing, and the dialog
        // stays open.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(messages).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        // The close image must have a drawable, since tapping it is the only way out of the dialog
        // checked here.
        assertTrue(((android.widget.ImageView) dialog.findViewById(R.id.close_image)).getDrawable() != null);
        dialog.findViewById(R.id.close_image).performClick();
        assertFalse(dialog.isShowing());
    }
}
