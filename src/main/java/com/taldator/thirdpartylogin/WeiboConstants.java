/*
 * Holds the app key, redirect URL and comma-joined permission scope that Weibo_Login_U passes to
 * AuthInfo and UsersAPI.
 */
package com.taldator.thirdpartylogin;

/**
 * 获取AppKey和RedirectURL，
 */

public class WeiboConstants {
    public static final String APP_KEY      = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "http://www.weibo.com";
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    +"friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    +"follow_app_official_microblog," + "invitation_write";
}
