/*
 * Runs the profile screen against canned server answers, which must be in place before the click
 * or setup that asks for them. Each test first registers the device and sets a user id. It then
 * opens MyDataActivity2 with a scripted user answer and follows its rows into the base data,
 * avatar and e-mail screens. Robolectric only records a started activity's intent, so the test
 * builds each next screen from that intent itself. The USER template is filled with extra fields
 * or edited by string replacement to vary the account's phone, e-mail and password state, and the
 * last test checks how the rows react to each combination.
 */
package com.taldator.main.newlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.mybaicheng.ui.BaseDataActivity;
import com.taldator.main.mybaicheng.ui.SelectAvatarActivity;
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

import java.util.List;

/**
 * Job P4: my profile, opened from the My tab's header: the bound phone, the base data edited and
 * saved, an avatar picked from the server's set, and an e-mail bound.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /**
     * The single %s sits inside the base object right after is_set_password. String.format(USER,
     * "") gives the plain account, and an argument starting with a comma adds base fields.
     * Replacing the phone digits empties both mobile and username, since they hold the same
     * number.
     */
    private static final String USER = "{\"code\":100000,\"data\":{\"uid\":\"1007\",\"base\":{\"mobile\":\"13812345678\","
            + "\"user_type\":\"mobile\",\"username\":\"13812345678\",\"nickname\":\"小明\",\"realname\":\"王明\","
            + "\"is_set_password\":true%s},\"profile\":{\"birthday\":\"1990-5-3\",\"sex\":\"1\",\"blood_type\":\"2\","
            + "\"marital_status\":\"1\"}}}";

    private TestBackend backend;
    private Application app;

    /**
     * The order is required: the INIT answer is put before regToServer, the wait lasts until
     * getDid is non-empty so later requests carry the device id, and only then is the user id set
     * for the profile requests.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The profile goes under the registered device's key: register as the splash does.
        backend.put("api/INIT", "{\"code\":100000}");
        RegServer_U.getInstance(app).regToServer();
        TestBackend.await(() -> !RegServer_U.getInstance(app).getDid().isEmpty());
        LoginServer_U.getInstance(app).setUserId("1007");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The user answer is put before the activity is built because setup runs the screen's
     * creation, which requests it. The wait accepts either text because an account without a phone
     * leaves the phone text empty while the e-mail row shows a prompt.
     */
    private MyDataActivity2 openProfile(String user) throws Exception {
        backend.put("api/GET_USER_INFO", user);
        MyDataActivity2 profile = Robolectric.buildActivity(MyDataActivity2.class, new Intent(app, MyDataActivity2.class))
                .setup().get();
        TextView phone = profile.findViewById(R.id.tv_phone_number);
        TextView email = profile.findViewById(R.id.tv_emailBox);
        TestBackend.await(() -> phone.getText().length() > 0 || email.getText().length() > 0);
        return profile;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsThePhoneAndSavesBaseDataAvatarAndEmail() throws Exception {
        MyDataActivity2 profile = openProfile(String.format(USER, ""));
        // Masking keeps the first three and last four of the eleven digits with four stars between
        // them. Once a phone is bound, its row is disabled.
        assertEquals("138****5678", text(profile, R.id.tv_phone_number));
        assertFalse(profile.findViewById(R.id.ll_main_mobile).isEnabled());

        // Base data: loaded, the nickname changed, saved.
        profile.findViewById(R.id.ll_base_information).performClick();
        // This removes the recorded intent, so the next call returns the intent of the following
        // click.
        Intent next = shadowOf(profile).getNextStartedActivity();
        BaseDataActivity base = Robolectric.buildActivity(BaseDataActivity.class, next).setup().get();
        EditText nick = base.findViewById(R.id.nick_edit_text);
        // The fields fill only after the base screen's own request returns, so the test waits on
        // the nickname first.
        TestBackend.await(() -> nick.getText().length() > 0);
        assertEquals("小明", nick.getText().toString());
        assertEquals("王明", ((EditText) base.findViewById(R.id.name_edit_text)).getText().toString());
        assertEquals("1990-5-3", text(base, R.id.bitrhdayValueTxt));
        // The profile codes map to display values: sex "1" checks the male button, blood_type "2"
        // shows B型, and marital_status "1" shows 单身.
        assertTrue(((RadioButton) base.findViewById(R.id.sex_man_radiobtn)).isChecked());
        assertEquals("B型", text(base, R.id.bloodTypeValueTxt));
        assertEquals("单身", text(base, R.id.marriageValueTxt));
        nick.setText("旅行家");
        backend.put("api/SAVE_USER_INFO", "{\"code\":100000}");
        base.findViewById(R.id.save_textview).performClick();
        // A successful save finishes the screen, shows the toast and stores the new nickname as
        // the user name.
        TestBackend.await(base::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("旅行家", LoginServer_U.getInstance(app).getUserName());

        // Avatar: the current one is checked; another picked; leaving saves it.
        backend.put("api/GET_AVATAR", "{\"code\":100000,\"data\":{\"avatar_id\":\"a1\",\"avatar_name\":\"熊猫\"}}");
        // The current avatar a1 is first of the three in the server set, so it gets check box id
        // 0.
        backend.put("api/GET_SERVER_AVARTARS", "{\"code\":100000,\"data\":{\"avartars\":[{\"avatar_id\":\"a1\","
                + "\"avatar_name\":\"熊猫\"},{\"avatar_id\":\"a2\",\"avatar_name\":\"海豚\"},{\"avatar_id\":\"a3\",\"avatar_name\":\"企鹅\"}]}}");
        profile.findViewById(R.id.ll_my_headerImageView).performClick();
        SelectAvatarActivity avatar = Robolectric.buildActivity(SelectAvatarActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // Check boxes are looked up by ids 0, 1, 2 in server-list order. The wait lasts until the
        // second box exists and the current one is checked.
        TestBackend.await(() -> avatar.findViewById(1) != null && ((CheckBox) avatar.findViewById(0)).isChecked());
        ((CheckBox) avatar.findViewById(1)).setChecked(true);
        // The choice is single: checking box 1 clears box 0.
        assertFalse(((CheckBox) avatar.findViewById(0)).isChecked());
        backend.put("api/GET_UPDATE_AVARTARS", "{\"code\":100000}");
        // Leaving by back sends the new choice, so the update answer must already be put.
        avatar.onBackPressed();
        TestBackend.await(avatar::isFinishing);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The avatar update is the last broadcast the app sent.
        assertEquals("com.taldator.main.updateavatar", sent.get(sent.size() - 1).getAction());

        // E-mail: the row opens the binding screen; the server's answer is shown and it closes.
        assertTrue(profile.findViewById(R.id.ll_main_mailBox).isEnabled());
        profile.findViewById(R.id.ll_main_mailBox).performClick();
        BindEmailActivity email = Robolectric.buildActivity(BindEmailActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) email.findViewById(R.id.et_input_emailBox)).setText("traveller@mail.com");
        backend.put("api/BIND_EMAIL", "{\"code\":100000,\"data\":{\"value\":true,\"text\":\"验证邮件已发送\"}}");
        email.findViewById(R.id.btn_ensure).performClick();
        TestBackend.await(email::isFinishing);
        // The toast is the text field from the bind answer's data.
        assertEquals("验证邮件已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerSetOfOneAvatarIsShownWithTheCurrentOneChecked() throws Exception {
        // The avatar screen is built directly here, without the profile, to check that a set of
        // one still gets id 0 and is checked.
        backend.put("api/GET_AVATAR", "{\"code\":100000,\"data\":{\"avatar_id\":\"a1\",\"avatar_name\":\"熊猫\"}}");
        backend.put("api/GET_SERVER_AVARTARS", "{\"code\":100000,\"data\":{\"avartars\":[{\"avatar_id\":\"a1\",\"avatar_name\":\"熊猫\"}]}}");
        SelectAvatarActivity avatar = Robolectric.buildActivity(SelectAvatarActivity.class, new Intent(app, SelectAvatarActivity.class))
                .setup().get();
        // The instanceof check also covers the null that findViewById returns before the list
        // arrives.
        TestBackend.await(() -> avatar.findViewById(0) instanceof CheckBox && ((CheckBox) avatar.findViewById(0)).isChecked());
        assertTrue(((CheckBox) avatar.findViewById(0)).isChecked());
    }

    /**
     * Returns the intent the password row starts. In one case the row also shows a toast first.
     */
    private Intent passwordRow(MyDataActivity2 profile) {
        profile.findViewById(R.id.ll_modify_password).performClick();
        return shadowOf(profile).getNextStartedActivity();
    }

    @Test
    public void theRowsFollowWhatTheAccountHasBound() throws Exception {
        // A phone and an unconfirmed e-mail: both shown masked and locked; the password is changed by SMS.
        MyDataActivity2 bound = openProfile(String.format(USER, ",\"email\":\"abcde@mail.com\",\"email_status\":\"0\""));
        // In the e-mail, the local part keeps its first and last letters with three stars between
        // them. email_status "0" appends the unconfirmed mark and disables the row.
        assertEquals("a***e@mail.com（未激活）", text(bound, R.id.tv_emailBox));
        assertFalse(bound.findViewById(R.id.ll_main_mailBox).isEnabled());
        Intent change = passwordRow(bound);
        // With both a phone and a password, the row goes to phone verification with tag "0" and
        // the full, unmasked phone.
        assertEquals(BindMobilePhoneActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("0", change.getStringExtra("tag"));
        assertEquals("13812345678", change.getStringExtra("phone"));

        // A phone without a password: the password is set.
        Intent set = passwordRow(openProfile(String.format(USER, "").replace("\"is_set_password\":true", "\"is_set_password\":false")));
        // When is_set_password is false, the row opens SettingPasswordActivity to set a password
        // rather than change one.
        assertEquals(SettingPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertTrue(set.getBooleanExtra("isSetLoginPassword", false));

        // No phone: the e-mail waits for one, and the password row first binds a phone.
        String noPhone = String.format(USER, "").replace("13812345678", "");
        // This account has no phone, but its password is still set.
        MyDataActivity2 unbound = openProfile(noPhone);
        // Without a phone, the e-mail row shows a prompt to bind a phone and stays disabled.
        assertEquals("绑定手机", text(unbound, R.id.tv_emailBox));
        assertFalse(unbound.findViewById(R.id.ll_main_mailBox).isEnabled());
        Intent bind = passwordRow(unbound);
        assertEquals(BindMobilePhoneActivity.class.getName(), bind.getComponent().getClassName());
        // Tag "1" asks for a phone to be bound, and updatePassword marks it as the route to
        // changing the password.
        assertEquals("1", bind.getStringExtra("tag"));
        assertTrue(bind.getBooleanExtra("updatePassword", false));

        // With no phone and no password, the row shows a toast but still opens phone binding, this
        // time with isSettingPwd.
        Intent bindFirst = passwordRow(openProfile(noPhone.replace("\"is_set_password\":true", "\"is_set_password\":false")));
        assertEquals("请先绑定手机", ShadowToast.getTextOfLatestToast());
        assertEquals("1", bindFirst.getStringExtra("tag"));
        assertTrue(bindFirst.getBooleanExtra("isSettingPwd", false));
    }
}
