package com.taldator.main.push.controller;

import android.content.Context;

/**
 * Push backend abstraction, so callers need no specific push SDK; every operation takes a Context
 * because the backend works per context.
 */
public interface PushMessageController {

     /**
      * Starts the push backend; the other operations act on the backend it sets up.
      */
     void registerPush(Context context);

     /**
      * Counterpart of registerPush.
      */
     void unregisterPush(Context context);

    /**
     * 暂停接收推送
     *
     * @param context context
     */
     void pausePush(Context context);

    /**
     * 恢复接收推送
     *
     * @param context context
     */
     void resumePush(Context context);

    /**
     * 设置别名
     *
     * @param context context
     * @param alias   别名
     */
     void setAlias(Context context, String alias);

    /**
     * 取消设置别名
     *
     * @param context context
     * @param alias   别名
     */
     void unsetAlias(Context context, String alias);

    /**
     * 设置用户账号
     *
     * @param context context
     * @param account 用户账号
     */
     void setAccount(Context context, String account);

    /**
     * 取消设置账号
     *
     * @param context context
     * @param account 用户账号
     */
     void unsetAccount(Context context, String account);

    /**
     * 设置标签
     *
     * @param context context
     * @param tag     标签
     */
     void setTag(Context context, String tag);

    /**
     * 取消设置标签
     *
     * @param context context
     * @param tag     标签
     */
     void unsetTag(Context context, String tag);

    /**
     * 设置允许接收推送时间段
     *
     * @param context         context
     * @param startHour       开始小时
     * @param startMinute     开始分钟
     * @param endHour         结束小时
     * @param endMinute       结束分钟
     */
     void setAcceptTime(Context context, int startHour, int startMinute, int endHour,
                               int endMinute);

    /**
     * 获取pushid
     *
     * @param context context
     */
     String getClientId(Context context);

    /**
     * 推送是否开启
     *
     * @param context context
     */
     boolean isPushOn(Context context);
}
