/*
 * Static helpers for number parsing, rounding and display formatting, with no shared state between
 * calls. Most rounding goes through round, which turns the double into its shortest decimal string
 * before BigDecimal rounding; getSum, getSub, round2 and round2Str all build on it. The percent,
 * commission and duration helpers turn raw numbers into display strings, several with fixed
 * fallback strings for zero. DecimalFormat and NumberFormat follow the default locale.
 */
package com.elverex.freetrip.core.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

	/**
	 * 判断字符串是否只包含数字
	 *
	 * @param StringValue 待检查的字符串
	 * @return
	 */
	public static boolean isNumeric(String StringValue) {
		// The pattern must match the whole string and * allows zero digits, so an empty string
		// returns true while signs, points or spaces return false.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(StringValue);
		return isNum.matches();
	}

	public static String format(double val, int scale) {
		// Builds a pattern such as ".##" for scale 2; the minimum digits then force exactly scale
		// decimals and a leading zero, so format(0.5, 2) gives "0.50".
		StringBuilder sb = new StringBuilder(".");
		for (int i = 0; i < scale; i++) {
			sb.append("#");
		}
		DecimalFormat numberformat = new DecimalFormat(sb.toString());
		numberformat.setMinimumFractionDigits(scale);
		numberformat.setMinimumIntegerDigits(1);
		return numberformat.format(val);
	}

	public static Double round(double v, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		// Going through Double.toString keeps the short decimal form, so 2.345 rounds HALF_UP to
		// 2.35 rather than using its longer binary expansion; dividing by one only applies the
		// scale.
		BigDecimal b = new BigDecimal(Double.toString(v));
		BigDecimal one = new BigDecimal("1");
		double d = b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		return new Double(d);
	}

	public static Double roundDown2(Double v) {
		BigDecimal bd1 = new BigDecimal(Double.toString(v));
		BigDecimal one = new BigDecimal("1");
		// Truncates toward zero at two decimals: 1.239 becomes 1.23 and -1.239 becomes -1.23.
		double v1 = bd1.divide(one, 2, BigDecimal.ROUND_DOWN).doubleValue();
		return v1;
	}

	public static Double roundUp2(Double v) {
		BigDecimal bd1 = new BigDecimal(Double.toString(v));
		BigDecimal one = new BigDecimal("1");
		// Rounds away from zero instead, so 1.231 becomes 1.24.
		double v1 = bd1.divide(one, 2, BigDecimal.ROUND_UP).doubleValue();
		return v1;
	}

	public static String round2Str(double v) {
		String d = round(v, 2).toString();
		// Pads a single decimal digit: "1.5" has length 3 minus dot index 1, which is 2 and below
		// 3, giving "1.50".
		if((d.length()-d.indexOf("."))<3){
			d=d+"0";
		}
		return d;
	}

	public static Double round2(double v) {
		return round(v, 2);
	}

	public static int compare(Double d, double i) {
		// A null value counts as smaller whatever i is.
		return d == null ? -1 : d.compareTo(new Double(i));
	}

	public static Double ceil(Double d) {
		return Math.ceil(d);
	}

	public static Double roundXD(Double v, Integer x, Integer d) {
		// Rounds v to a multiple of x, going up once the remainder reaches d: with x 10 and d 5,
		// 127 becomes 130 and 123 becomes 120.
		return v % x >= d ? v - v % x + x : v - v % x;
	}

	public static String percent(Integer numerator, Integer denominator) {

		String s;
		// Zero in either value short-circuits to a fixed string; the percent instance multiplies
		// by 100 itself, so 1 over 3 formats as "33.33%".
		if (denominator == 0 || numerator == 0) {
			s = "0.00%";
			return s;
		}
		double percent = (double) numerator / denominator;
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMinimumFractionDigits(2);

		s = nf.format(percent);
		return s;
	}

	public static String percent(Double numerator, Double denominator) {

		String s;
		if (denominator == 0 || numerator == 0) {
			s = "0.00%";
			return s;
		}
		double percent = numerator / denominator;
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMinimumFractionDigits(2);

		s = nf.format(percent);
		return s;
	}

	public static String percent1(Integer numerator, Integer denominator) {
		String s;
		// Unlike percent, the ratio is not scaled: 1 over 3 gives "0.333", while zero input
		// returns "0.00".
		if (denominator == 0.0 || numerator == 0.0) {
			s = "0.00";
			return s;
		}
		double percent = (double) numerator
				/ (double) denominator;
		NumberFormat formatter = new DecimalFormat("0.000");
		s = formatter.format(percent);
		return s;
	}
	
	public static double percent1(double numerator, double denominator) {
		double d=0;
		if (denominator == 0 || numerator == 0) {
			return d;
		}
		double percent = numerator
				/ denominator;
		NumberFormat formatter = new DecimalFormat("0.000");
		// Rounds the ratio to three decimals through text before scaling, so 1 over 3 gives 0.333
		// times 100, about 33.3.
		d=Double.valueOf(formatter.format(percent))*100;
		return d;
	}

	public static Double percentToDouble(String number) {
		double n = 0;
		NumberFormat nf = NumberFormat.getPercentInstance();

		try {
			// Expects a percent sign, as in "25%" giving 0.25; text that fails to parse yields 0.
			n = nf.parse(number).doubleValue();
		} catch (ParseException ignore) {
		}

		return n;
	}
	
	/**
	 * 将秒转换成eg：199秒转换成3分钟19秒 ，或 86600秒转换成1天3分钟20秒
	 * @param time
	 * @return
	 */
	public static String rankingStr(Integer time){
		StringBuilder sb = new StringBuilder();
		// Units are peeled off largest first: 86600 gives 1 day with 200 left, then 3 minutes and
		// 20 seconds; zero-valued units are skipped, so 0 gives an empty string.
		if(time >= 86400){
			sb.append(time/86400+"天");
			time = time % 86400;
		}
		if(time >= 3600){
			sb.append(time/3600+"小时");
			time = time % 3600;
		}
		if(time >= 60){
			sb.append(time/60+"分钟");
			time = time % 60;
		}
		if(time != 0){
			sb.append(time+"秒");
		}
		return sb.toString();
	}
	public static String rankingMinStr(Integer time){
		StringBuilder sb = new StringBuilder();
		if(time >= 86400){
			sb.append(time/86400+"天");
			time = time % 86400;
		}
		if(time >= 3600){
			sb.append(time/3600+"小时");
			time = time % 3600;
		}
		// Leftover seconds are dropped, so any time under 60 gives an empty string.
		if(time >= 60){
			sb.append(time/60+"分钟");
		}
		return sb.toString();
	}
	
	public static String rankingStrBySearch(Integer time,String type){
		StringBuilder sb = new StringBuilder();
	
		// Only "minute" and "hour" produce output, floored but never below one unit, so 30 or 90
		// seconds both give 1 minute; other types give an empty string and a null type throws.
		if (type.equals("minute")) {
			if (time>=60) {
				sb.append(time/60+"分钟");
			}else {
				sb.append("1分钟");
			}
		} else if (type.equals("hour")) {
			if (time>=3600) {
				sb.append(time/3600+"小时");
			}else {
				sb.append("1小时");
			}
		}
		
		return sb.toString();
	}

	/* 判断数组是否包含指定值 */
	public static boolean contains(int[] array, int value) {
		boolean contain = false;
		for (int i = 0; i < array.length; i++) {
			if (array[i] == value) {
				contain = true;
				break;
			}
		}
		return contain;
	}

	/* 分销商佣金 需要去掉百分号+返点和*100 */
	public static String getCommision(Double commision) {
		DecimalFormat df = new DecimalFormat("##.##");
		String point;
		// Converts a fraction to percentage points with up to two decimals, so 0.125 becomes
		// "12.5"; zero returns the text "null", not a null reference.
		if (commision == 0) {
			point = "null";
		} else {
			point = df.format(commision * 100);
		}
		return point;
	}
	
	/* 第三方分销商佣金 需要去掉百分号+返点和*100 */
	public static String getThirdPartyCommision(Double commision) {
		DecimalFormat df = new DecimalFormat("##.##");
		String point;
		if (commision == 0) {
			point = "0";
		} else {
			point = df.format(commision * 100);
		}
		return point;
	}
	
	/* 普通佣金+增加佣金 需要去掉百分号+返点和*100 */
	public static String getCoreCommision(Double commonCommision,Double increaseCommision) {
		DecimalFormat df = new DecimalFormat("##.##");
		String point;
		// Only the increase is tested, so a zero increase gives "null" even when the common part
		// is not zero.
		if (increaseCommision == 0) {
			point = "null";
		} else {
			point = df.format((commonCommision+increaseCommision) * 100);
		}
		return point;
	}

	/* 分销商佣金 需要去掉百分号+返点和*100 */
	public static String getIncreaseCommision(Double commision) {
		DecimalFormat df = new DecimalFormat("##.##");
		String point;
		// Unlike the other commission helpers, null is accepted and mapped to "0.0" like zero.
		if (commision == null || commision == 0) {
			point = "0.0";
		} else {
			point = df.format(commision * 100);
		}
		return point;
	}

	/**
	 * 四舍五入 
	 * @param price
	 * @return
	 */
	public static int fourDownAndFiveUp(double price) {
	
		// Rounds to the nearest ten: 125 becomes 12.5001, rounds to 13 and gives 130, while 124
		// gives 120; the small addition lifts halves stored slightly below .5.
		long round = Math.round(price / 10 + 0.0001);
		double d = new Long(round)*10.0;
		
		return new Double(d).intValue();
	}
	
	/**
	 * 四舍五入
	 * @param price
	 * @return
	 */
	public static Double fourDownAndFiveUpDouble(double price){
		
		long round = Math.round(price / 10 + 0.0001);
		double d = new Long(round).longValue()*10.0;
		
		return new Double(d);
	}
	/**
	 * 四舍五入 getSum = price1+price2
	 * @param price1
	 * @param price2
	 * @return
	 */
	public static Double getSum(double price1,double price2){
		// Rounding after the addition hides binary error, so 0.1 plus 0.2 gives 0.3.
		return round(price1+price2,2);
	}
	
	/**
	 * 四舍五入 getSub = price1-price2
	 * @param price1
	 * @param price2
	 * @return
	 */
	public static Double getSub(double price1,double price2){
		return round(price1-price2,2);
	}
	
	/**
	 * 四舍五入
	 * @param d 要四舍五入处理的数值
	 * @param scale 精度
	 * @return 四舍五入处理的结果
	 */
	public static double roundTooLongDouble(double d, int scale) {
		// The tiny offset lets a value stored just under a half round up, so 2.004999999999
		// becomes 2.01 at scale 2.
		return round(d + 0.00000001, scale);
	}


	public static int integerToInt(Integer value,int defaultValue){
		return value != null ? value : defaultValue;
	}

	public static int doubleToInt(Double value,int defaultValue){
		// intValue drops fraction digits toward zero, so 2.9 gives 2 and -2.9 gives -2.
		return value != null ? value.intValue() : defaultValue;
	}

	public static int toInt(String value){
		// Null and empty map to 0, but other non-numeric text throws NumberFormatException.
		return value != null && !"".equals(value) ? Integer.parseInt(value) : 0;
	}

	public static double toDouble(String value){
		return value != null && !"".equals(value) ? Double.parseDouble(value) : 0;
	}

	public static int toInt(String value,int defaultValue){
		return value != null && !"".equals(value) ? Integer.parseInt(value) : defaultValue;
	}

	public static Integer getMultiplied(Integer count, Integer price) {
		// Both values are unboxed, so null throws, and a product past the int range wraps around.
		return count * price;
	}

}
