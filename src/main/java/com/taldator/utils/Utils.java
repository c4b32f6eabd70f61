/*
 * Unrelated static helpers used across screens; they share no state. The date methods build a
 * fresh SimpleDateFormat with a fixed locale on each call. The amount formatters go through
 * BigDecimal and a DecimalFormat with a fixed separator. The chat entry checks the login state
 * through LoginServer_U before choosing between the chat activity and the login popup.
 */
package com.taldator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.library.countrylistview.CharacterParser;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.xiaoneng.activity.ChatActivity;

/**
 * Small helpers of the screens: the customer-service chat entry, dates, margins, storage and the
 * pinyin of Chinese names.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Opens the customer-service chat (ChatActivity) for a logged-in user; a guest is shown the
     * login popup instead, when context is an Activity.
     */
    public static void startChatActivity(Context context) {
        if (LoginServer_U.getInstance(context).isLogin()) {
            Intent intent = new Intent(context, ChatActivity.class);
            // Starting an activity from a non-Activity context, such as the application or a
            // service, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            NewLoginPopupWindow loginPopupWindow = new NewLoginPopupWindow((Activity) context, true);
            loginPopupWindow.showLoginPopwindow();
        }
    }

    /**
     * Today as "yyyy-MM-dd", the form the date pickers start from.
     */
    public static String getCurrentDate() {
        // A new SimpleDateFormat is built on each call because the class is not thread-safe. The
        // fixed locale keeps the digits from following the device's locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Now as "yyyyMMddHHmmss", for naming a new photo file.
     */
    public static String getSystemCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * True when the external storage (SD card) is mounted for writing.
     */
    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The day that a date text names, at midnight: year, month and day in that order, separated
     * by "-", "/" or "." ("2018-03-05", "2018/3/5"); anything after the day, such as a time, is
     * ignored. Null for an empty text or one that names no real day ("2018-02-30").
     */
    public static Date string_to_date_only_year_month_day(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        // Splits on a hyphen, slash, dot or whitespace, so "2018/3/5 10:00" gives 2018, 3, 5 and
        // 10:00, and only the first three parts are used.
        String[] parts = dateStr.trim().split("[-/.\\s]");
        if (parts.length < 3) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Non-lenient parsing rejects a 30 February or a month 13 instead of rolling it into the
        // following month.
        format.setLenient(false);
        try {
            // "2018/3/5" is rebuilt as "2018-3-5" and parses to 5 March 2018 at 00:00 in the
            // device's default time zone.
            return format.parse(parts[0] + "-" + parts[1] + "-" + parts[2]);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Sets the margins (pixels) of a view whose layout params have margins; other views are left
     * as they are.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Params without margins are left alone rather than cast. A view that has no layout params
        // at all also falls here, because instanceof is false for null.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Changing the params object in place does not by itself start a new layout pass, so
            // requestLayout is needed.
            view.requestLayout();
        }
    }

    /**
     * An amount with two decimals, rounded half up ("81.25", "20.00", "0.13" for 0.125), as the
     * travel manager's bills and currency converter show it.
     */
    public static String save2DecimalPoint(double amount) {
        // Locale.US fixes '.' as the decimal separator on every device. The pattern "0.00" always
        // shows two decimals and at least one integer digit, so 0.5 gives "0.50".
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        if (Double.isNaN(amount) || Double.isInfinite(amount)) {
            // NaN and infinity have no BigDecimal form, since new BigDecimal would throw on their
            // text, so DecimalFormat formats them directly.
            return format.format(amount);
        }
        // through the decimal text, so that 0.125 rounds as written and not as its binary value
        return format.format(new BigDecimal(Double.toString(amount)));
    }

    /**
     * An amount text with two decimals, as save2DecimalPoint(double); a text that is no number is
     * given back as it is.
     */
    public static String save2DecimalPoint(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return amount;
        }
        try {
            // "12.345" parses and rounds half up to "12.35". Surrounding spaces are trimmed first.
            return save2DecimalPoint(Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * Whether a banner, splash or home link leads to the Migree shop (host 1.migree.com.cn), which
     * has its own screen (MigreeWebViewActivity) instead of the app's web view.
     */
    public static boolean is1Migree(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The host is found only when the link has a scheme: a bare "host/path" yields a null host
        // and returns false. Only the exact host matches, ignoring case, so other subdomains do
        // not.
        String host = Uri.parse(url.trim()).getHost();
        return host != null && host.equalsIgnoreCase("1.migree.com.cn");
    }

    /**
     * The pinyin of a Chinese text as the name forms compare it: lower case, without tones or
     * spaces ("李明" gives "liming"). It is the app's one Chinese-to-pinyin rule, that of
     * CharacterParser.getSelling, which the other name forms and the lists use.
     */
    public static String toPinyin(String text) {
        return CharacterParser.getInstance().getSelling(text);
    }
}
