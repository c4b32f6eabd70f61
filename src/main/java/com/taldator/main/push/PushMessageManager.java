/*
 * Single entry point for push features, wrapping a GeTuiMessageController bound to the application
 * context. Almost every public method forwards to the controller behind a null check. Setting or
 * clearing an account also registers or deregisters the device through RegisterDeviceInfoLoader
 * and updates the alias. Pass-through messages become local notifications whose tap intent comes
 * from ActivityDispatcher.
 */
package com.taldator.main.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.taldator.main.R;
import com.taldator.main.activity.push.ActivityDispatcher;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.push.controller.GeTuiMessageController;
import com.taldator.main.push.controller.PushMessageController;
import com.up.freetrip.domain.push.PushMessage;

import java.util.List;

public class PushMessageManager {
    public static final String MI_SDK = "mi";
    public static final String BAIDU_SDK = "baidu";

    private PushMessageController mController = new GeTuiMessageController();
    /**
     * Resolved when the singleton is constructed, so FreeTripApp.getInstance() must already be
     * available on the first getInstance call.
     */
    private Context mContext = FreeTripApp.getInstance().getApplicationContext();

    private static PushMessageManager mInstance = null;
    private RegisterDeviceInfoLoader mRegisterDeviceLoader = new RegisterDeviceInfoLoader();
    private String mAppId;
    private String mDeviceId;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PushMessageManager getInstance() {
        if (mInstance == null) {
            mInstance = new PushMessageManager();
        }
        return mInstance;
    }

    private PushMessageManager() {
    }

    public void startPush() {
        if (mController != null) {
            mController.registerPush(mContext);
        }
    }

    /**
     * Returns true only when a running process entry has this pid and its name equals the package
     * name. A process named "<package>:push", for example, yields false.
     */
    private boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        boolean isMainProcess = false;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                isMainProcess = true;
                break;
            }
        }
        return isMainProcess;
    }

    public void setAcceptTime(int startHour, int startMin, int endHour, int endMin) {
        if (mController != null) {
            mController.setAcceptTime(mContext, startHour, startMin, endHour, endMin);
        }
    }

    public boolean isPushOn() {
        if (mController != null) {
            return mController.isPushOn(mContext);
        }
        return false;
    }

    public void setAccountId(long accountId) {
        // Ids of 0 or below are ignored, so this call does nothing without a positive account id.
        if (mController != null && accountId > 0) {
            mController.setAccount(mContext, String.valueOf(accountId));
            String clientid = getClientId();
            // The controller's client id is passed as both the client-id and app-id arguments. The
            // order of steps is: set the account, register the device, then set the alias.
            mRegisterDeviceLoader.registerLoader(mContext, accountId, clientid, clientid);
            mController.setAlias(mContext, accountId + "");
        }
    }

    public void pausePush() {
        if (mController != null) {
            mController.pausePush(mContext);
        }
    }

    public void resumePush() {
        if (mController != null) {
            mController.resumePush(mContext);
        }
    }

    public String getClientId() {
        if (mController != null) {
            return mController.getClientId(mContext);
        }
        // An empty string stands in when no controller is present.
        return "";
    }

    public void unsetAccountId(long accountId) {
        if (mController != null && accountId > 0) {
            // Undoes setAccountId's three steps in the same order: account, device registration,
            // alias.
            mController.unsetAccount(mContext, String.valueOf(accountId));
            mRegisterDeviceLoader.unRegisterLoader(mContext, accountId);
            mController.unsetAlias(mContext, accountId + "");
        }
    }

    public void onReceivePassThroughMessage(PushMessage msg) {
        // The only path in this class that posts a notification.
        postLocalNotification(msg);
    }

    public void onNotificationMessageArrived(PushMessage msg) {
    }

    public void onNotificationMessageClicked(PushMessage msg) {
    }

    private void postLocalNotification(PushMessage message) {
        Intent intent = ActivityDispatcher.createIntent(mContext, message);
        // Math.random() gives a value in [0,1), so the id falls in 0..999999; 0.4567891, for
        // example, gives 456789. The same id serves as the PendingIntent request code and the
        // notification id, so an earlier notification is replaced only when the ids collide.
        int id = (int) (Math.random() * 1000000);
        PendingIntent pIntent = PendingIntent.getActivity(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);

        NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(mContext);
        // Auto-cancel removes the notification once the user taps it.
        localBuilder.setAutoCancel(true);
        localBuilder.setContentTitle(message.getTitle());
        localBuilder.setContentText(message.getDescription());
        localBuilder.setSmallIcon(R.drawable.icon);
        localBuilder.setLargeIcon(bitmap);
        // DEFAULT_ALL applies the system default sound, vibration and lights.
        localBuilder.setDefaults(Notification.DEFAULT_ALL);
        localBuilder.setWhen(System.currentTimeMillis());
        localBuilder.setContentIntent(pIntent);

        Notification notify = localBuilder.build();
        NotificationManager localNotificationManager = ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE));
        localNotificationManager.notify(id, notify);
    }
}
