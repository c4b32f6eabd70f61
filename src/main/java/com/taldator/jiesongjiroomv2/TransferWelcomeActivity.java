/*
 * Stands between a caller and the two families of rooms, transfer rooms and day-tour rooms.
 * createIntent stores the ids and category under the private keys. onCreate reads them back and
 * starts a TransferRoomTypeLoader with this activity as its listener. The callback turns the
 * category and the returned variant into the intent of the screen to open.
 */
package com.taldator.jiesongjiroomv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldator.baselib.utils.String_U;
import com.taldator.jiesongjiroom.JieSongJiRoomActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.riyouroom.RiYouRoomActivity;
import com.taldator.riyouroomv2.DayTourHomeActivity;

/**
 * Interim screen: shows a progress dialog, looks up the room version, then opens the matching room
 * or the main tab and finishes.
 */
public class TransferWelcomeActivity extends BaseFragmentActivity implements
        TransferRoomTypeLoader.OnTransferRoomTypeLoadFinishListener {

    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String KEY_PID = "key_pid";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_TRADEID = "tradeid";
    /**
     * 接送机房
     */
    public static final String category_jiesongji = "0";
    /**
     * 日游房
     */
    public static final String category_riyou = "1";

    /**
     * The trade id is used only for the day-tour category, and the type is used only for the
     * transfer category.
     */
    public static Intent createIntent(Context context, String tradeid, String orderid, String pid, String type,
                                      String category)
    {
        Intent intent = new Intent(context, TransferWelcomeActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderid);
        intent.putExtra(KEY_PID, pid);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_CATEGORY, category);
        intent.putExtra(KEY_TRADEID, tradeid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown before the request and dismissed in the loader callback, which is
        // reached on success and on failure alike.
        showDialog();
        Intent intent = getIntent();
        String orderid = intent.getStringExtra(KEY_ORDER_ID);
        String pid = intent.getStringExtra(KEY_PID);
        String type = intent.getStringExtra(KEY_TYPE);
        String category = intent.getStringExtra(KEY_CATEGORY);
        String tradeid =  intent.getStringExtra(KEY_TRADEID);
        TransferRoomTypeLoader typeLoader = new TransferRoomTypeLoader(this, tradeid,orderid, pid, type, this,category);
        typeLoader.load();
    }

    /**
     * The target depends on two values. With category "0", "2" opens TransferRoomActivity and "1"
     * opens JieSongJiRoomActivity. With category "1", "2" opens DayTourHomeActivity and "1" opens
     * RiYouRoomActivity. Any other variant, such as "" or the error value "3", or any other
     * category, opens NewMainTabFragmentActivity.
     */
    @Override
    public void onTransferRoomLoadFinsh(Context context, String isNewRoom, String type, String pid, String orderid,
                                        String category, String tradeid)
    {
        dismissDialog();

        Intent i = new Intent();
        if(category_jiesongji.equals(category)){//接送机房
            if ("2".equals(isNewRoom)) {//新房跳转
                i = TransferRoomActivity.createIntent(context,orderid,type);
            } else if ("1".equals(isNewRoom))//旧房跳转
            {
                i.setClass(context, JieSongJiRoomActivity.class);
                i.putExtra("sub_order_sn", orderid);
                i.putExtra("product_id", pid);
                i.putExtra("trade_type", type);
            } else {
                i.setClass(context, NewMainTabFragmentActivity.class);
            }
        }else if(category_riyou.equals(category)) {//日游房
            if ("2".equals(isNewRoom)) {//新房跳转
                i = DayTourHomeActivity.createIntent(context,tradeid,orderid,pid);
            } else if ("1".equals(isNewRoom))//旧房跳转
            {
                i.setClass(context, RiYouRoomActivity.class);
                i.putExtra("sub_order_sn", orderid);
                i.putExtra("tradeId", tradeid);
                i.putExtra("product_id", pid);
            } else {
                i.setClass(context, NewMainTabFragmentActivity.class);
            }
        }else {
            i.setClass(context, NewMainTabFragmentActivity.class);
        }

        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the given context is not an
        // Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The getui_tag marker goes on every target, whichever screen is chosen.
        i.putExtra("getui_tag", "1");

        context.startActivity(i);
        // Finishing ensures this screen does not remain in the back stack behind the opened room.
        finish();
    }

    @Override
    public void onBackPressed() {
        // When this screen was itself started with getui_tag "1", the main tab is brought up
        // first. The normal back handling then finishes this screen.
        if (String_U.equal(getIntent().getStringExtra("getui_tag"), "1"))
        {
            Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
            iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(iBackMain);
        }

        super.onBackPressed();
    }
}
