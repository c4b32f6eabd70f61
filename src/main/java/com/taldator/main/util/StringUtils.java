/*
 * Static string helpers for an Android app: regex checks for phone numbers, e-mail addresses and
 * nicknames; numeric rounding, truncation and thousands grouping; full-width to half-width
 * conversion; and display text for distances, traffic modes, taxi fares and times of day. Methods
 * that build display text read localized resources through MainApp.getInstance(), so the
 * application instance must exist before they run, while getModeString(int, Context) reads from
 * the Context it is given. The class keeps no mutable state, and every regex method compiles its
 * Pattern on each call. getImageTextTrafficString joins a distance text, a mode label from the
 * private getModeString and a time from TimesUtils.
 */
package com.taldator.main.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.elverex.freetrip.core.util.TimeUtil;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Lint warnings for String.format without a Locale are suppressed, so formatted numbers such as
 * double2String output follow the device's default locale, and may use a comma as the decimal
 * separator.
 */
@SuppressLint({"DefaultLocale", "SimpleDateFormat"})
public class StringUtils {
    private static final String tag = StringUtils.class.getName();

    /**
     * 手机号格式确认【暂时格式为：必须是11位数字】
     *
     * @param num
     * @return
     */
    public static boolean isLegalNum(String num) {
        // isNumeric accepts only ASCII digits, so this requires exactly 11 of them. A null num
        // makes Pattern.matcher throw a NullPointerException.
        if (StringUtils.isNumeric(num) && num.length() == 11) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机号是否合法
     *
     * @param num
     * @return
     */
    public static boolean isLegalPhoneNum(String num) {
        // Matches the whole string: a leading 1, then one character from the bracketed class, then
        // nine digits, for 11 characters in all.
        String template = "^1[3,5,7,8,9]\\d{9}$";
        Pattern pattern = Pattern.compile(template);
        Matcher matcher = pattern.matcher(num);
        return matcher.matches();
    }

    /**
     * Email格式确认
     *
     * @param num
     * @return
     */
    public static boolean isLegalEMailAddr(String num) {
        String template = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(template);
        Matcher matcher = pattern.matcher(num);
        return matcher.matches();
    }

    /**
     * 去除多余的空格，并判断是否为手机号
     *
     * @param phone
     * @return
     */
    public static String normalizePhone(String phone) {
        // All whitespace is removed first, so a number typed in spaced groups still matches as one
        // 11-character run.
        String newPhone = phone.replaceAll("\\s", "");
        String template = "1[3,5,7,8,9]\\d{9}";
        Pattern pattern = Pattern.compile(template);
        Matcher matcher = pattern.matcher(newPhone);
        // find() takes the first matching run anywhere in the text rather than the whole string,
        // so a prefix such as a country code is dropped. If no run matches, the result is the
        // empty string, not null.
        if (matcher.find()) {
            newPhone = matcher.group(0);
        } else {
            newPhone = "";
        }
        return newPhone;
    }

    /**
     * 昵称格式确认【12字以内】
     *
     * @param num
     * @return
     */
    public static boolean isLegalAlias(String num) {
        // [\W\w] matches every character, line breaks included, so only the length of 1 to 12 is
        // checked and an empty alias fails.
        String template = "^[\\W\\w]{1,12}$";
        Pattern pattern = Pattern.compile(template);
        Matcher matcher = pattern.matcher(num);
        return matcher.matches();
    }

    /**
     * 有效数字
     *
     * @param db            待处理的数字
     * @param decimalDigits 精确位数
     * @return
     */
    public static double scaleDouble(double db, int decimalDigits) {
        // BigDecimal(double) keeps the exact binary value of the double, so rounding half-up works
        // on that value rather than on its shortest decimal text.
        return new BigDecimal(db).setScale(decimalDigits, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 字节转换为字符串
     *
     * @param is
     * @return
     * @throws IOException
     */

    public static String convertStreamToString(InputStream is, String charSet) throws IOException {
        // A null stream gives null rather than an empty string. An unknown charSet name makes
        // InputStreamReader throw an UnsupportedEncodingException, which is an IOException.
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            String line;
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, charSet));
                while ((line = reader.readLine()) != null) {
                    // readLine strips each line ending, and a "\n" is added after every line, the
                    // last included, so CRLF input comes back with LF endings and one trailing
                    // newline.
                    sb.append(line).append("\n");
                }
            } finally {
                // The caller's stream is closed in finally, even when decoding or reading throws.
                is.close();
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * 全角转换为半角
     *
     * @param input
     * @return
     */
    public static String toDBC(String input) {
        // Works on a copy of the chars, so the input string is left as it is.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the ideographic space, becomes an ordinary space.
            if (c[i] == 12288) {
                c[i] = (char) 32;

                continue;
            }
            // The full-width forms U+FF01 to U+FF5E map to ASCII 0x21 to 0x7E by subtracting
            // 0xFEE0. For example, full-width 'Ａ' is 65313, and 65313 - 65248 = 65, which is 'A'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 去除特殊符号
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    private static String strFilter(String str) throws PatternSyntaxException {
        // Order matters: "!" and "," become full-width here, and formatTextViewString then passes
        // the result through toDBC, which turns them back into ASCII. The ideographic full stop
        // lies outside toDBC's range, so "." stays full-width. Only ASCII spaces are removed here.
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("!", "！").replaceAll(" ", "").replace(",", "，").replace(".", "。");
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    // Trace for "a, b!": strFilter gives "a，b！", then toDBC gives "a,b!". A null str throws a
    // NullPointerException.
    public static String formatTextViewString(String str) {
        return toDBC(strFilter(str));
    }

    /**
     * 获取字符串中的数字
     *
     * @return
     */
    public static int StringGetInt(String str) {
        // Every non-digit is removed and the remaining digits are read as one number, so "ab12c3"
        // gives 123.
        String regEx = "[^0-9]"; // 清除掉非数字字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        int result = -1;
        if (m != null) {
            try {
                // If no digits remain, the empty string fails to parse. Digits beyond the int
                // range also fail to parse. Both cases fall through to -1.
                result = Integer.parseInt(m.replaceAll("").trim());
            } catch (Exception ex) {
                result = -1;
            }
        }
        return result;
    }

    /**
     * 截取字符串点之前的字符
     *
     * @param lite
     * @return
     */
    public static String getCutString(String lite) {
        // Keeps the text before the first dot, so "a.b.c" gives "a". Null, empty or dotless input
        // is returned unchanged.
        if (lite != null && lite.length() != 0 && lite.indexOf(".") != -1) {
            String str = lite.substring(0, lite.indexOf("."));
            lite = str;
        }
        return lite;
    }

    /**
     * 超出长度数之后的长字符串， 由...替代
     *
     * @param longString
     * @param limitLength
     * @return
     */
    public static String cutLongString(String longString, int limitLength) {
        StringBuilder strBuilder;
        // A longer string is cut to limitLength chars and "..." is appended, so the result can be
        // limitLength + 3 long. A negative limitLength makes substring throw.
        if (longString.length() > limitLength) {
            String tempStr = longString.substring(0, limitLength);
            strBuilder = new StringBuilder(tempStr);
            strBuilder.append("...");
        } else {
            String tempStr = longString;
            strBuilder = new StringBuilder(tempStr);
        }
        return strBuilder.toString();
    }

    /**
     * 保留两位小数
     *
     * @param x
     * @return
     */
    public static String double2String(double x) {
        // Rounds half-up to two decimals, so 3.14159 gives "3.14".
        return String.format("%.2f", x);
    }

    /**
     * 获取距离
     *
     * @param distance
     * @return
     */
    public static String getDistanceString(float distance) {
        // Values that MathUtils.isZero reports as zero at tolerance 0.001, and all negative
        // values, give an empty string.
        if (MathUtils.isZero(distance, 0.001f)) {
            return "";
        } else if (distance <= 0) {
            return "";
        }
        // The switch to the km format happens at 100 here, not at 1000 as in the other distance
        // methods. For example, 1500 is passed as 1.5 to the string_u_gongli pattern.
        if (distance < 100) {
            return String.format(MainApp.getInstance().getString(R.string.string_u_juli), (int) distance);
        } else {
            return String.format(MainApp.getInstance().getString(R.string.string_u_gongli), distance * 0.001f);
        }
    }

    public static String getDistanceM(float distance) {
        if (MathUtils.isZero(distance, 0.001f)) {
            return "";
        } else if (distance <= 0) {
            return "";
        }
        if (distance < 1000) {
            return (int) distance + "m";
        } else {
            // Truncates, not rounds, to two decimals in km: 1234.5 gives (int)(123.45) = 123, then
            // 123 / 100.0 = 1.23, so the result is "1.23km". Exactly 2000 gives "2.0km".
            return (int) (distance * 0.001f * 100) / 100.0 + "km";
        }
    }

    public static String getDistanceStringFormat(double distance) {
        if (MathUtils.isZero(distance, 0.001f)) {
            return "";
        } else if (distance <= 0) {
            return "";
        }
        if (distance < 1000) {
            // distance is a double here, so the float 0.001f is widened and the format argument is
            // a double.
            return String.format(MainApp.getInstance().getString(R.string.string_u_dm), (int) distance);
        } else {
            return String.format(MainApp.getInstance().getString(R.string.string_u_kfm), distance * 0.001f);
        }
    }

    public static String getDistanceStringKM(float distance) {
        if (MathUtils.isZero(distance, 0.001f)) {
            return "";
        } else if (distance <= 0) {
            return "";
        }
        if (distance < 1000) {
            return String.format(MainApp.getInstance().getString(R.string.string_u_dmm), (int) distance);
        } else {
            return String.format(MainApp.getInstance().getString(R.string.string_u_kfmm), distance * 0.001f);
        }
    }

    /**
     * 获取距离、交通 时间
     *
     * @param distance
     * @param mode
     * @param time
     * @return
     */
    public static String getImageTextTrafficString(float distance, int mode, long time) {
        // A zero distance gives an empty result even when mode and time are set. A negative
        // distance only drops the distance part.
        if (MathUtils.isZero(distance, 0.001f)) {
            return "";
        }

        String strTraffic = "";
        /** 距离 */
        String strDistance = "";
        if (distance > 0) {
            if (distance < 1000) {
                strDistance = String.format(MainApp.getInstance().getString(R.string.string_u_mi), (int) distance);
            } else {
                strDistance = String.format(MainApp.getInstance().getString(R.string.string_u_gonglii), distance * 0.001f);
            }
        }
        // strDistance is never null, so this only checks distance > 0. Two spaces separate the
        // distance from the mode label.
        if (strDistance != null && distance > 0) {
            strTraffic += strDistance + "  ";
        }
        /** 交通方式 */
        String strMode = getModeString(mode);
        if (strMode != null) {
            strTraffic += strMode;
        }
        /** 启程时间 */
        String strTime = "";
        // The time part is only added for a positive time, with a leading space. For example, 1500
        // and mode 1001 with a time give the km text, two spaces, the walk label, then a space and
        // the TimesUtils text.
        if (time > 0) {
            strTime = " " + TimesUtils.getStringOfTime(time);
        }
        strTraffic += strTime;

        return strTraffic;

    }

    /**
     * 获取出租车费用
     *
     * @param fee
     * @param mSpot
     * @return
     */
    public static String getImageTextTrafficPrice(float fee, Spot mSpot) {
        String strCost = "";


        String intFee = "";

        if (fee > 0) {
            // The fee is truncated to int before grouping, so 12345.9 gives "12,345".
            intFee = getStringCommaSeparator("" + (int) fee);
        }

        String rateSymbolByCityId = "";

        if (null != mSpot) {
            final City city = mSpot.getCity();
            if (null != city) {
                rateSymbolByCityId = RateUtils.getRateSymbolByCityId(city.getCityId());
            }
        }


        // Text is built only when the fee is positive and RateUtils returns a non-empty symbol for
        // the spot's city. Otherwise the result is "".
        if (!TextUtils.isEmpty(intFee) && !TextUtils.isEmpty(rateSymbolByCityId)) {
            strCost = rateSymbolByCityId + " " + intFee + MainApp.getInstance().getString(R.string.string_u_start);
        }
        return strCost;
    }

    /** 获取交通模式（步行、巴士等。。。） **/
    private static String getModeString(int mode) {
        String str = "";
        // Only three codes have labels here. The public overload below knows more codes and reads
        // them from a given Context.
        switch (mode) {
            case 1000:
                str = MainApp.getInstance().getString(R.string.string_u_teixt);// 驾车
                break;
            case 1001:
                str = MainApp.getInstance().getString(R.string.string_u_walk);// 步行
                break;
            case 1002:
                str = MainApp.getInstance().getString(R.string.string_u_gongjiao);// 公共交通
                break;
        }

        return str;
    }

    /**
     * 去点, 如果不含"."原样返回
     *
     * @param value
     * @return
     */
    public static String delDot(double value) {
        // Truncates toward zero through the decimal text, so 12.9 gives "12" and -3.7 gives "-3".
        String strValue = String.valueOf(value);
        if (strValue.contains(".")) {
            strValue = strValue.substring(0, strValue.indexOf("."));
        }
        return strValue;
    }

    /**
     * 数字千分位分隔符之间用逗号作为分隔
     *
     * @param str
     * @return
     */
    public static String getStringCommaSeparator(int str) {
        // Groups the decimal text of the int with the String overload.
        return getStringCommaSeparator(str + "");
    }

    /**
     * 数字千分位分隔符之间用逗号作为分隔
     *
     * @param str
     * @return
     */
    public static String getStringCommaSeparator(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        } else {
            int length = str.length();
            if (length > 3) {
                StringBuilder sb = new StringBuilder(str);
                // Commas are inserted from the right every three characters. For "1234567" (length
                // 7), a comma goes in at 4 to give "1234,567", then at 1 to give "1,234,567".
                for (int i = length - 3; i > 0; i -= 3) {
                    sb.insert(i, ",");
                }
                str = sb.toString();
            }

        }

        return str;
    }

    /**
     * 毫秒时间转换为 时间段
     *
     * @param millis
     * @return 时间段的String(如：上午)
     */
    public static String getTimeByMillis(long millis) {
        // Hour bands: 2–9, 10–12, 13–14 and 15–17 each have their own string. Every other hour
        // (18–23 and 0–1) gets the night string.
        int hour = (int) (TimeUtil.getHour(millis));
        if (hour >= 2 && hour <= 9) {
            return MainApp.getInstance().getString(R.string.string_u_morning);
        } else if (hour > 9 && hour <= 12) {
            return MainApp.getInstance().getString(R.string.string_u_shangwu);
        } else if (hour > 12 && hour <= 14) {
            return MainApp.getInstance().getString(R.string.string_u_zhongwu);
        } else if (hour > 14 && hour < 18) {
            return MainApp.getInstance().getString(R.string.string_u_xiawu);
        } else {
            return MainApp.getInstance().getString(R.string.string_u_night);
        }
    }

    // Codes not listed here give an empty string.
    public static String getModeString(int mode, Context context) {
        Resources res = context.getResources();
        String str = "";
        switch (mode) {
            case 1000:
                str = res.getString(R.string.traffic_driving);
                break;
            case 1010:
                str = res.getString(R.string.traffic_air);
                break;
            case 1011:
                str = res.getString(R.string.traffic_railway);
                break;
            case 1012:
                str = res.getString(R.string.traffic_ship);
                break;
            case 1001:
                str = res.getString(R.string.traffic_walk);
                break;
            case 1002:
                str = res.getString(R.string.traffic_bus);
                break;
        }

        return str;
    }

    /**
     * 后台返回的字符串添加回车
     *
     * @param str
     * @return
     */
    public static String getStringInsertN(String str) {
        // Only lengths 5 to 8 get a break. It goes after 2 chars for lengths 5 and 6, after 3 for
        // 7 and after 4 for 8, so "abcdefg" gives "abc\ndefg". Other lengths are returned
        // unchanged.
        if (str.length() > 4) {
            StringBuilder stringBuffer = new StringBuilder(str);
            switch (str.length()) {
                case 8: {
                    stringBuffer.insert(4, "\n");
                    break;

                }
                case 7: {
                    stringBuffer.insert(3, "\n");
                    break;

                }
                case 6:
                case 5: {
                    stringBuffer.insert(2, "\n");
                    break;

                }
            }
            str = stringBuffer.toString();
        }
        return str;
    }

    /**
     * 截取小数点一位，向下取
     *
     * @param decimal
     * @return
     */
    public static double getOneDecimal(double decimal) {

        // Only positive values are cut to one decimal toward zero: 3.79 gives (int)37.9 = 37, then
        // 3.7. Zero and negative values pass through unchanged.
        if (decimal > 0) {
            decimal = (int) (decimal * 10) / 10.0;
        }
        return decimal;
    }

    /**
     * 截取点评数, 向下取
     *
     * @param point
     * @return
     */
    public static String getHotelPoint(float point) {
        String s;
        // A point of zero or less means no score and shows as "".
        if (point <= 0) {
            s = "";
        } else {
            // The score is floored to one decimal: 4.56 gives "4.5", and a whole 4 gives "4.0".
            double v = Math.floor(point * 10.0) / 10.0;
            s = String.valueOf(v);
        }
        return s;
    }

    public static String splitStr(String value) {

        if (!TextUtils.isEmpty(value)) {
            // Keeps the first fractional digit and drops any further dot-separated parts, so
            // "3.14" gives "3.1" and "1.23.4" gives "1.2". "3." splits into one part and is
            // returned as is.
            String[] splitValue = value.split("\\.");

            if (splitValue.length > 1) {
                value = splitValue[0] + "." + splitValue[1].substring(0, 1);
            }
        }


        return value;
    }

    public static boolean isNumeric(String str) {
        // "*" also matches the empty string, so "" counts as numeric. A null str makes matcher
        // throw.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    public static String castNumber2Letter(int position) {
        String strSrc = String.valueOf(position);

        String strRes = "";

        String c = "";

        // Each decimal digit is mapped on its own to its resource string and the results are
        // joined, so 305 gives the three, zero and five strings in a row. A minus sign matches no
        // branch and is dropped.
        for (int i = 0; i < strSrc.length(); i++) {
            c = String.valueOf(strSrc.charAt(i));
            if ("1".equals(c)) strRes += MainApp.getInstance().getString(R.string.string_u_one);
            else if ("2".equals(c)) strRes += MainApp.getInstance().getString(R.string.string_u_second);
            else if ("3".equals(c)) strRes += MainApp.getInstance().getString(R.string.string_u_three);
            else if ("4".equals(c)) strRes += MainApp.getInstance().getString(R.string.string_u_four);
            else if ("5".equals(c)) strRes += MainApp.getInstance().getString(R.string.string_u_five);
            else if ("6".equals(c)) strRes += MainApp.getInstance().getString(R.string.string_u_six);
            else if ("7".equals(c)) strRes += MainApp.getInstance().getString(R.string.string_u_seven);
            else if ("8".equals(c)) strRes += MainApp.getInstance().getString(R.string.string_u_eight);
            else if ("9".equals(c)) strRes += MainApp.getInstance().getString(R.string.string_u_nine);
            else if ("0".equals(c)) strRes += MainApp.getInstance().getString(R.string.string_u_zero);
        }
        return strRes;
    }

    /**
     * 例如 输入 ％1 １２７７９６７.jpg 截取的是 １２７７９６７
     *
     * @param val
     * @return
     */
    public static String covert(String val) {
        try {
            if (!TextUtils.isEmpty(val)) {
                // Returns the text before the first space. A leading space gives "" as the first
                // part. Null or empty input, and any exception, leave val as it was passed in.
                String[] split = val.split(" ");

                if (null != split && split.length > 0) {
                    val = split[0];
                }
            }

        } catch (Exception e) {

        }

        return val;
    }

}
