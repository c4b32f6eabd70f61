/*
 * Builds a full-screen dialog that copies a contact's number to the clipboard, shows their name
 * with instructions, and offers a button that opens the app installed under the com.tencent.mm
 * package. Views are inflated once in the constructor and only become the dialog's content in
 * onCreate, so init can fill them before the dialog is first shown. createAndShow performs
 * construct, init and show in that order. The button first checks the installed package list and
 * shows a toast instead when that package is absent.
 */
package com.taldator.travelcircle.view;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;

import java.util.List;

/**
 * 微信添加好友对话框
 */
public class WeChatAddFriendDialog extends Dialog implements View.OnClickListener {

    /**
     * In init, any type other than TYPE_ADD_FRIEND, not just TYPE_ADD_GROUP, gets the group
     * artwork and text.
     */
    public static final int TYPE_ADD_FRIEND = 1;//添加好友
    public static final int TYPE_ADD_GROUP  = 2;//添加群组

    protected View mView;

    protected Context mContext;

    protected ImageView weChatBg;
    protected ImageView weChatMiddleImg;
    protected TextView  weChatTips1;
    protected TextView  weChatPerson;

    public WeChatAddFriendDialog(@NonNull Context context) {
        this(context, R.style.Dialog_Fullscreen);
    }

    public WeChatAddFriendDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    protected void initView() {
        // Inflated with no parent; onCreate later hands this view to setContentView.
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_we_chat_add_friend, null);
        weChatBg = (ImageView) mView.findViewById(R.id.weChatBg);
        weChatMiddleImg = (ImageView) mView.findViewById(R.id.weChatMiddleImg);
        weChatTips1 = (TextView) mView.findViewById(R.id.weChatTips1);
        weChatPerson = (TextView) mView.findViewById(R.id.weChatPerson);
        mView.findViewById(R.id.weChatAddFriend).setOnClickListener(this);
        mView.findViewById(R.id.close_image).setOnClickListener(this);
    }

    public void init(String weChatNum, String weChatName, int type) {
        // An empty or null number leaves the clipboard as it was.
        if (!TextUtils.isEmpty(weChatNum)) {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(weChatNum);
        }
        if (!TextUtils.isEmpty(weChatName)) {
            weChatPerson.setText(weChatName);
        }else {
            // Cleared explicitly so a reused dialog never keeps a previous name.
            weChatPerson.setText("");
        }
        if (type == TYPE_ADD_FRIEND){
            weChatBg.setImageResource(R.drawable.bg_circle_wechat_2steps);
            weChatTips1.setText("已复制微信号\n去微信粘贴添加好友");
            weChatMiddleImg.setImageResource(R.drawable.bg_circle_wechat_2steps_logo);
        }else {
            weChatBg.setImageResource(R.drawable.bg_circle_wechat_3steps);
            weChatTips1.setText("已复制群主微信号\n去微信粘贴添加好友");
            weChatMiddleImg.setImageResource(R.drawable.bg_circle_wechat_3steps_logo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_image:
                dismiss();
                break;
            case R.id.weChatAddFriend:
                boolean avilible = isWeixinAvilible(mContext);
                if (avilible) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // FLAG_ACTIVITY_NEW_TASK lets the launch work even when mContext is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The explicit component names that package's launcher activity, so the system
                    // does not need to resolve or offer a chooser.
                    intent.setComponent(cmp);
                    mContext.startActivity(intent);
                    dismiss();
                } else {
                    Toast_U.showToast(mContext, "请安装微信");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls this the first time it is shown, so the view built in initView is in place
        // before display.
        setContentView(mView);
    }


    /**
     * Scans every installed package for the exact name com.tencent.mm. Returns false when the list
     * is null or no entry matches.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List pinfo = packageManager.getInstalledPackages(0);

        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = ((PackageInfo) pinfo.get(i)).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    public static WeChatAddFriendDialog createAndShow(Context context, String weChatNum, String weChatName, int type) {
        WeChatAddFriendDialog dialog = new WeChatAddFriendDialog(context);
        dialog.init(weChatNum, weChatName, type);
        dialog.show();
        return dialog;
    }
}
