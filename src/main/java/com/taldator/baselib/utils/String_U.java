/*
 * Static string helpers: regex validators for phone numbers, emails, names, passports, postal
 * codes and passwords; rounding and discount arithmetic on number strings; reshaping of date,
 * decimal and time text; integer to Chinese numerals; and colored spans or stacked TextViews built
 * from separated text. The methods share no state and can be called in any order. cutLitle
 * compares characters through equal, and checkBirthdayEqualCardId hands its date conversion to
 * Date_U. Some validators return false on empty input, while others pass their argument straight
 * to a matcher and so need it non-null.
 */
package com.taldator.baselib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 字符串工具类(主要用于正则判断)
 */
public class String_U {
	/**
	 * Private so the class is used only through its static methods.
	 */
	private String_U() {
    	
    }

	// 中国人的手机号
	public static boolean isMobileNum(String phoneNum) {
		if (TextUtils.isEmpty(phoneNum)) return false;
		// Exactly eleven digits with a leading 1, so "12345678901" passes; matches() requires the
		// whole string to fit.
		Pattern p = Pattern
				.compile("^1\\d{10}$");
		Matcher m = p.matcher(phoneNum);
		return m.matches();
	}

	// 保留小数点后两位
	public static String two(Double d) {
		// The exact binary value of d is rounded HALF_UP to two places and then turned back into a
		// double, so trailing zeros vanish: 2.5 gives "2.5", not "2.50". d must be non-null
		// because it is unboxed.
		BigDecimal bigDecimal = new BigDecimal(d);
		double f1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		String double2 = f1 + "";
		return double2;
	}

	// 按0.98折算后的价格
	public static String sum(String modny) {

		// For "100" the product is 98.0, which prints as "98.0"; parseDouble throws
		// NumberFormatException on non-numeric text.
		double v = Double.parseDouble(modny) * 0.98;

		BigDecimal bigDecimal = new BigDecimal(v);
		double f1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		String double2 = f1 + "";

		return double2;

	}
	
	// 按0.98折算后的优惠金额
	public static String youhui(String modny) {

		double v = Double.parseDouble(modny) * 0.98;

		// The original minus the discounted value, i.e. 2% of the price: "100" gives 2.0 after
		// rounding.
		double v1 = Double.parseDouble(modny) - v;

		BigDecimal bigDecimal = new BigDecimal(v1);
		double f1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		String double2 = f1 + "";

		return double2;

	}

	
	/** 判断email格式是否正确
	 * @param email
	 * @return 为空时返回false
	 */
	public static boolean isEmail(String email) {
		if (TextUtils.isEmpty(email)) return false;
		String str = "^[\\w][a-z0-9\\._-]{1,}@[a-z0-9-]{1,}[a-z0-9]\\.[a-z\\.]{1,}[a-z]$";
		Pattern pattern = Pattern.compile(str);
		Matcher mat = pattern.matcher(email);
		return mat.find();
	}
	
	/**
	 * 正则：名字(字母或汉字)
	 * 
	 * @return boolean true : 格式正确 false : 格式错误
	 */
	public static boolean isName(String name) {
		boolean tag = true;
	    // At least one Latin letter or CJK ideograph from U+4E00 to U+9FA5; digits, spaces and
	    // punctuation make it fail.
	    final String pattern1 = "^[a-zA-Z\u4e00-\u9fa5]+$";
		Pattern pattern = Pattern.compile(pattern1);
		Matcher mat = pattern.matcher(name);
		if (!mat.find()) {
			tag = false;
		}
		return tag;
	}
	
	/**
	 * 正则：护照格式(必须同时包含数字和字母)
	 * 
	 * @return boolean true : 格式正确 false : 格式错误
	 */
	public static boolean isPasspordValue(String passport) {
		boolean tag = true;
	    // The two lookaheads reject all-digit and all-letter strings, so "E1234" passes while
	    // "12345" and "ABCDE" fail.
	    final String pattern1 = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+$";
		Pattern pattern = Pattern.compile(pattern1);
		Matcher mat = pattern.matcher(passport);
		if (!mat.find()) {
			tag = false;
		}
		return tag;
	}
	
	 
	/** 判断输入昵称格式是否正确  只能输入字母，数字和汉字
	 * @param nickName
	 * @return
	 */
	public static boolean isNickName(String nickName) {
		boolean tag = true;
		// Same as isName with ASCII digits also allowed.
		final String pattern1 = "^[a-zA-Z0-9\u4e00-\u9fa5]+$";
		Pattern pattern = Pattern.compile(pattern1);
		Matcher mat = pattern.matcher(nickName);
		if (!mat.find()) {
			tag = false;
		}
		return tag;
	}
	
	/**
	 * 判断字符串是否有特殊字符
	 * @param str
	 * @return
	 * @throws PatternSyntaxException
	 */
    public static boolean stringFilter(String str) throws PatternSyntaxException {
		// 下面这句只过滤这里罗列的字符
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		// find() is true as soon as any one listed ASCII or full-width mark appears anywhere;
		// letters, digits, spaces, underscore and hyphen do not count.
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.find();
	}
	
	/**
	 * 获取可变格式的字符串
	 * @param color  :颜色 
	 * @param text  : 整个字符窜 
	 * @param start : 某个字符窜起始位置
	 * @param end : 某个字符窜结束位置
	 * @return
	 */
	public static SpannableString getSpecialSpannableString(String color, String text,int start,int end) 
	{
		SpannableString mSpannableString = new SpannableString(text);
		// start and end are character offsets into text, with end exclusive, and
		// EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the color.
		// Color.parseColor takes forms such as "#FF0000" and throws IllegalArgumentException on
		// text it cannot parse.
		mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
				start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return mSpannableString;
	}
	
	/**
	 * 检查密码是否合格  只能是6到16位的数字 字母 下划线，不能带特殊字符
	 * @param password
	 * @return
	 */
	public static boolean checkPassword(String password)
	{
		// The length test also returns false for null; the pattern repeats the 6 to 16 bound, so
		// "abc_12" passes and "abc-12" fails on the hyphen.
		if(password == null || password.length() >16 || password.length()<6)
			return false;
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{6,16}$");
		Matcher invalid = pattern.matcher(password);
		return invalid.matches();
	}
	
	
	/**
	 * Null-safe equality: two nulls are equal, a null and a non-null are not.
	 */
	public static boolean equal(String lStr, String rStr) {
        if (lStr == null) {
            return lStr == rStr;
        }
        return lStr.equals(rStr);
    }
	
	/**
	 * 计算百分比
	 * @param zjL 分子
	 * @param max 分母
	 * @return
	 */
	public static String myPercent(int zjL,int max)
	{
		float bai1 = (float)zjL;
		float bai2 = (float)max;
		// Division is in float, so 1 of 3 gives 0.333..., which "##%" scales by 100 and rounds to
		// "33%". A max of 0 does not throw, because float division by zero yields infinity or NaN.
		float fen = bai1/bai2;
		
		DecimalFormat df1 = new DecimalFormat("##%");    
		
		return df1.format(fen);
	}
	
	/**
	 * 裁切小数部分: 小数为0时去掉, 两位小数且末位为0时保留一位
	 * @param refPrice
	 * @return
	 */
	public static String cutLitle(String refPrice) {
		if(TextUtils.isEmpty(refPrice)) return "";

		// Text without a dot comes back as it is.
		int index = refPrice.indexOf(".");
		if(index == -1)
			return refPrice;
		
		String s =  refPrice.substring(0,index);
		
		String little =  refPrice.substring(index+1,refPrice.length());
		
		try {
			// "12.00" gives littleInt 0 and returns "12". A fraction that is not an integer makes
			// parseInt throw, and the catch leaves s as the integer part.
			int littleInt =  Integer.parseInt(little);
			
			if(littleInt == 0)
				 return  s ;
			
			// Only a two-digit fraction with a nonzero first and a zero last digit is shortened:
			// "12.50" gives "12.5", while "12.05" and "12.345" come back unchanged.
			if(little.length() == 2){
				
				String a = String.valueOf(little.charAt(0));
				String b = String.valueOf(little.charAt(1));
				
				if(!equal(a,"0") && equal(b,"0")){
					s = s+"."+a;
				}
				else
					s = refPrice;	
				}
			else
				s = refPrice;
		} catch (Exception e) {
		}
		
		return s;
		
	}
	
	/**
	 * 按照分隔符切割字符串, 每段一行
	 * @param text 具体说明
	 * @param separator 分隔符
	 * @param circle 在每行的第一个字符
	 * @param isAppendNum 是否在每行前加序号
	 * @return
	 */
	public static String separatorString(String text, String separator, String circle, boolean isAppendNum) {
		if (TextUtils.isEmpty(text)) return "";
		StringBuffer strBuffer = new StringBuffer();
		
		
		// With no separator, circle and text form one line.
		if (TextUtils.isEmpty(separator)) {
			strBuffer.append(circle);
			strBuffer.append(text);
		}
		else
		{
			// split treats separator as a regular expression, so "|" or "." need escaping, and
			// trailing empty pieces are dropped. For text "a;b", separator ";", circle "-" and
			// numbering on, the result is "-1、a\n-2、b", with no newline after the last piece.
			String[] strArray = text.split(separator);
			for (int i = 0; i < strArray.length; i++) {
				if (!TextUtils.isEmpty(circle)) {
					strBuffer.append(circle);
				}
				
				if (isAppendNum) {
					strBuffer.append(((i+1) + "、"));
				}
				strBuffer.append(strArray[i]);
				if (i != strArray.length - 1) {
					strBuffer.append("\n");
				}
			}
		}
		return strBuffer.toString();
	}
	
	/**
	 * A view version of the method above: it clears detail and adds one TextView per piece instead
	 * of joining the pieces with newlines. Empty text returns before clearing, so the old views
	 * stay.
	 */
	public static void separatorString(Context context,LinearLayout detail, String text, String separator, String circle, boolean isAppendNum) {
		if (TextUtils.isEmpty(text)) return;
		
		detail.removeAllViews();
		
		Resources mResources = context.getResources();
		
		if (TextUtils.isEmpty(separator)) {
			StringBuffer strBuffer = new StringBuffer();
			strBuffer.append(circle);
			strBuffer.append(text);
			TextView mTextView = new TextView(context);
			mTextView.setLineSpacing(mResources.getDimension(R.dimen.line_spacing), 1.0f);
			mTextView.setTextColor(mResources.getColor(R.color.gray_color));
			// getDimension already returns pixels, so the size is set in PX units to avoid scaling
			// it a second time.
			mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources
					.getDimension(R.dimen.small_text_size));
			mTextView.setText(strBuffer);
			detail.addView(mTextView);
		}
		else
		{
			// Same regex split as the string version.
			String[] strArray = text.split(separator);
			for (int i = 0; i < strArray.length; i++) {
				StringBuffer strBuffer = new StringBuffer();
				if (!TextUtils.isEmpty(circle)) {
					strBuffer.append(circle);
				}
				
				if (isAppendNum) {
					strBuffer.append(((i+1) + "、"));
				}
				strBuffer.append(strArray[i]);
				
				TextView mTextView = new TextView(context);
				mTextView.setLineSpacing(mResources.getDimension(R.dimen.line_spacing), 1.0f);
				mTextView.setTextColor(mResources.getColor(R.color.gray_color));
				mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources
						.getDimension(R.dimen.small_text_size));
				
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each row after the first gets common_padding as its top margin, which spaces the
				// rows apart without a gap above the first.
				if (i != 0) {
					lp.topMargin = (int)mResources.getDimension(R.dimen.common_padding);
				}
				mTextView.setText(strBuffer);
				detail.addView(mTextView,lp);
			}
		}
	}
	
	public static boolean IsPostalCode(String postalCode) {
		if(TextUtils.isEmpty(postalCode)) return false;	
		// Six digits with no leading zero: "100000" passes and "010000" fails.
		String str = "^[1-9][0-9]{5}$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(postalCode);
		return m.matches();
	}
	
	public static boolean IsCode(String postalCode) {
		if(TextUtils.isEmpty(postalCode)) return false;	
		// Exactly four ASCII letters or digits.
		String str = "^[a-zA-Z0-9]{4}$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(postalCode);
		return m.matches();
	}
	
	
	/**
	 * True only when Integer.parseInt accepts the text, so "+5" and "-5" pass while "5.0" and
	 * values beyond int range fail.
	 */
	public static boolean String2Int(String str) {
		boolean flag = false;
		try {
			if(!TextUtils.isEmpty(str)){
				Integer.parseInt(str);
				flag = true;
			}
		} catch (Exception e) {
			flag = false;
		}
		
		return flag;
	}
	
	
	/**
	 * parseDouble also accepts forms such as "1e3", "NaN" and text with surrounding whitespace.
	 */
	public static boolean String2Double(String str) {
		boolean flag = false;
		try {
			if(!TextUtils.isEmpty(str)){
				Double.parseDouble(str);
				flag = true;
			}
		} catch (Exception e) {
			flag = false;
		}
		
		return flag;
	}
	
	/**
	 * True as soon as one char lies in a CJK ideograph block, general punctuation or full-width
	 * forms, so "abc—" counts because of the em dash. The check works per char, so supplementary
	 * characters are seen as surrogates. An empty string gives false.
	 */
	public static boolean isChinese(String str) {
		char[] arr = str.toCharArray();
		boolean flag = false;
		for (int i = 0; i < arr.length; i++) {
			Character.UnicodeBlock ub = Character.UnicodeBlock.of(arr[i]);
			if(ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
					   ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
					   ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
					   ub == Character.UnicodeBlock.GENERAL_PUNCTUATION ||
					   ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
					   ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	
	public static boolean checkBirthdayEqualCardId(String birthday, String idcard){
		
		boolean flag = false;
		
		if(!TextUtils.isEmpty(birthday)){

			// The Chinese year and month markers become hyphens and the day marker is dropped,
			// giving a yyyy-M-d string for Date_U to reformat to yyyyMMdd.
			birthday = birthday.replace("年", "-");
			birthday = birthday.replace("月", "-");
			birthday = birthday.replace("日", "");
			
			birthday = Date_U.getStringData(birthday, "yyyy-M-d", "yyyyMMdd");
			
			String idcardStr = "";
			
			// An 18-character ID is compared on its characters 6 to 13, and a 15-character one on
			// characters 6 to 11 with "19" prefixed to make eight digits. Any other length leaves
			// idcardStr empty.
			if(idcard.length() == 18){
				idcardStr = idcard.substring(6, 14);
			}else if(idcard.length() == 15){
				idcardStr = "19"+idcard.substring(6, 12);
			}
			
			if(birthday.equals(idcardStr)){
				flag = true;
			}
			
			
		}
		
		return flag;
	}
	
	
	public static boolean isPassport(String passport, boolean isInsurance){ // 护照分两种规则: insurance 或 passport
	
		boolean tag = true;
		
		final String pattern1 ;
		
		// The insurance rules take 14 or 15 plus seven digits, P or S plus seven, G, D, E or S
		// plus eight, or E or P plus a capital letter and seven digits. The other rules take fixed
		// lengths for G, E and P, seven or eight digits after S, and any digits after D.
		// "E12345678" passes both sets; "EA1234567" passes only the insurance set.
		if(isInsurance)
			pattern1="^(1[45][0-9]{7}|(P|S)[0-9]{7}|(G|D|E|S)[0-9]{8}|E[A-Z][0-9]{7}|P[A-Z][0-9]{7}+)$";
		else
			pattern1="^(1[45][0-9]{7}|G[0-9]{8}|E[0-9]{8}|P[0-9]{7}|S[0-9]{7,8}|D[0-9]+)$";

		Pattern pattern = Pattern.compile(pattern1);
		Matcher mat = pattern.matcher(passport);
		if (!mat.find()) {
			tag = false;
		}
		return tag;
	}


	/**
	 * 香港和澳门身份证验证规则  由前面字母+后面数字组成
	 * @param cardnum
	 * @return
	 */
	public static boolean checkHkongMacao (String cardnum){
		
		boolean tag = true;
		
		// One of G, T, S, L, Q, D or C followed by eight or ten digits, so "G12345678" passes.
		// Because the digit group may repeat, 16 or 18 digits also pass.
		final String pattern1 = "^[GTSLQDC]{1}([0-9]{10}|[0-9]{8})+$";

		Pattern pattern = Pattern.compile(pattern1);
		Matcher mat = pattern.matcher(cardnum);
		if (!mat.find()) {
			tag = false;
		}
		return tag;
		
	}

	
	
	 public static boolean isNumber(String strNumber){
		 
		 boolean tag = true;

		 // "[0-9]*" with matches() accepts the empty string, so "" returns true; signs and decimal
		 // points fail.
		 final String pattern1 = "[0-9]*";
		 
		 Pattern pattern = Pattern.compile(pattern1);
		 
		 Matcher mat = pattern.matcher(strNumber);
		 
		 if(!mat.matches())
		 {
			 tag = false;
		 }
		 
		 return tag;
	 }

	
	
	
	/**
	 * 时间格式转换
	 * 传进来的时间格式：yyyyMMddHHmm类型，转换成标准： yyyy-MM-dd HH:mm格式
	 * @param date
	 * @return
	 */
	public static String convertDateStr(String date) {
		String returnStr = "";
		if(date!=null&&!TextUtils.isEmpty(date)){
			// Fixed offsets: "123456789012" becomes "1234-56-78 90:12". Input shorter than twelve
			// characters throws StringIndexOutOfBoundsException, and characters after the twelfth
			// are ignored.
			String strYear = date.substring(0, 4);
			String strMonth = date.substring(4, 6);
			String strDay = date.substring(6, 8);
			String strHour = date.substring(8,10);
			String strMiu = date.substring(10,12);
			returnStr = strYear+"-"+strMonth+"-"+strDay+" "+strHour+":"+strMiu;
		}
		return returnStr;
	}
	
	
	public static String ConvertDate (String date) {
		String returnStr = "";
		if(date!=null&&!TextUtils.isEmpty(date)){
			// Slices only the first eight characters; shorter input throws, and anything after the
			// eighth is dropped.
			String strYear = date.substring(0, 4);
			String strMonth = date.substring(4, 6);
			String strDay = date.substring(6, 8);
			returnStr = strYear+"-"+strMonth+"-"+strDay;
		}
		return returnStr;
	}

	public static int string2Int(String str){
		
		int numInt = 0;
		
		if(str != null && !TextUtils.isEmpty(str)){
			
			try {
				// Null, empty and unparsable text all give 0, so "abc" and "0" cannot be told
				// apart.
				numInt = Integer.parseInt(str);
			} catch (Exception e) {
				numInt = 0;
			}
		}
		
		
		return numInt;
	}
	
	public static boolean isChineseName(String name){
		// Ideograph runs joined by single separator marks such as a dot or middle dot.
		// String.matches needs the whole name to fit, so a trailing or doubled separator fails.
		String regex = "[\u4e00-\u9fa5]+([.\u00b7\u3002\u2022\u25cf\u25cf][\u4e00-\u9fa5]+)*";
		return name.matches(regex);
	}
	
	public static boolean isEnglishName(String name){
		// Same shape with Latin letters, and a space also counts as a separator: "Ab Cd" passes,
		// while "Ab  Cd" with two spaces fails.
		String regex = "[a-zA-Z]+([.\u00b7\u3002\u2022\u25cf\u25cf ][a-zA-Z]+)*";
		return name.matches(regex);
	}

	/**
	 * 整数转中文大写表达
	 * @param d
	 * @return
	 */
	public static String toChinese(int d){   
        final String str[] = {"零", "一","二","三","四","五","六","七","八","九" };   
        // Units for places counted from the right, ones up to hundred millions, so nine places are
        // covered.
        final String s[] = {"", "十","百","千","万","十" ,"百" ,"千" ,"亿" };   
        // Digits are mapped one at a time, so d must be non-negative; for a negative value the
        // minus sign makes parseInt throw.
        String ss = String.valueOf(d);   
        StringBuffer sb = new StringBuffer();   
        for (int i=0;i<ss.length();i++){   
            String index = String.valueOf(ss.charAt(i));   
            sb = sb.append(str[Integer.parseInt(index)]);   
        }   
        String sss = String.valueOf(sb);   
        // Walks the digits from the right and inserts the unit after each one. For 123 the digits
        // 一二三 become 一百二十三. Zeros and their units are then tidied, so 10 gives 一十.
        for (int i=0,j=sss.length();j>0;i++,j--){   
            sb = sb.insert(j, s[i]);       
        }   
        // Tracing 1005: 一零零五 becomes 一千零百零十五, then 一千零零五, then 一千零五.
        return  sb.toString().replaceAll("零[十百千]", "零").replaceAll("零+", "零")
                .replaceAll("零([万亿])", "$1").replaceAll("亿万", "亿").replaceAll("(.)零$", "$1");
    }   
	
	/**
	 * 判断字符串是否以".0"、".00"、".000"或".0000"结尾, 是则去掉该部分
	 * @param str
	 * @return
	 */
	public static String trunc(String str){
		
		String resultStr = "";
				
		if (TextUtils.isEmpty(str))
			return resultStr;
		
		resultStr = str;
		
		// The branches test distinct endings, since ".00" does not end in ".0". replace removes
		// every occurrence of the matched text, which for a plain number is only the ending: "3.0"
		// and "3.00" both give "3".
		if (str.endsWith(".0")) {
			resultStr = resultStr.replace(".0", "");
		}else if(str.endsWith(".00")){
			resultStr = resultStr.replace(".00", "");
		}else if(str.endsWith(".000")){
			resultStr = resultStr.replace(".000", "");
		}else if(str.endsWith(".0000")){
			resultStr = resultStr.replace(".0000", "");
		}
		
		return resultStr;
		
	}
	
	
	/**
	 * 以".0"结尾时补成".00"
	 * @param str
	 * @return
	 */
	public static String endWithTwoZero(String str){
		
		String resultStr = "";
		
		if (TextUtils.isEmpty(str))
			return resultStr;
		
		resultStr = str;
		
		// "5.0" becomes "5.00", while "5.5" is unchanged.
		if (str.endsWith(".0")) {
			resultStr = resultStr.replace(".0", ".00");
		}
		
		return resultStr;
		
	}
	
	
	/**
	 * 去掉整个时间结尾全部为 00:00:00的字符串
	 * @param str
	 * @return
	 */
	public static String cutEndAllTimeZero(String str){
		String resultStr = "";
		
		if (TextUtils.isEmpty(str))
			return resultStr;
		
		resultStr = str;
		
		// "x 00:00:00" becomes "x ", keeping the space. The second branch covers a one-digit hour,
		// "x 0:00:00", and the regex stops "x 10:00:00" or "x 20:00:00" from being cut after their
		// first digit.
		if (str.endsWith("00:00:00")) {
			resultStr = str.replace("00:00:00", "");
		}else if (str.endsWith("0:00:00") && !str.matches(".*\\d0:00:00")) {
			resultStr = str.replace("0:00:00", "");
		}
		
		return resultStr;
		
	}
	
	/**
	 * 获取Uri对应的文件路径
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getRealFilePath( final Context context, final Uri uri ) {
	    if ( null == uri ) return null;
	    
	    // With no scheme or the file scheme, the URI path is the file path. With the content
	    // scheme, the DATA column of the first row is read. Other schemes, an empty cursor or a
	    // missing column all return null.
	    final String scheme = uri.getScheme();
	    String data = null;
	    if ( scheme == null )
	        data = uri.getPath();
	    else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
	        data = uri.getPath();
	    } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
	        Cursor cursor = context.getContentResolver().query( uri, new String[] { ImageColumns.DATA }, null, null, null );
	        if ( null != cursor ) {
	            if ( cursor.moveToFirst() ) {
	                int index = cursor.getColumnIndex( ImageColumns.DATA );
	                if ( index > -1 ) {
	                    data = cursor.getString( index );
	                }
	            }
	            // Closed after reading, whether or not a row was found.
	            cursor.close();
	        }
	    }
	    return data;
	}
	
	/**
	 * 验证日期格式（yyyy-MM-dd）是否正确
	 * @param exDate
	 * @return
	 */
	public static boolean isValidDate(String exDate)
	{
		boolean ret = false;
		
		if(!TextUtils.isEmpty(exDate))
		{
			// The year, month and day markers, slashes, colons and dots all become hyphens, so any
			// of these separators is read as yyyy-MM-dd.
			exDate = exDate.replace("年", "-");
			exDate = exDate.replace("月", "-");
			exDate = exDate.replace("日", "-");
			
			exDate = exDate.replace("/", "-");
			exDate = exDate.replace("/", "-");
			exDate = exDate.replace("/", "-");
			
			exDate = exDate.replace(":", "-");
			exDate = exDate.replace(":", "-");
			exDate = exDate.replace(":", "-");
			
			exDate = exDate.replace(".", "-");
			exDate = exDate.replace(".", "-");
			exDate = exDate.replace(".", "-");
			
			Log_U.print(exDate);
			ret = true;
			
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		    try
		    {
		        // Non-lenient parsing rejects month 13 or day 32 instead of rolling them over.
		        // parse(String) ignores text after a valid date, so the trailing hyphen left by
		        // the day marker does not fail.
		        format.setLenient(false);
		        format.parse(exDate);
		    }
		    catch (ParseException e)
		    {
		        ret = false;
		    }
		}
		
	    return ret;
	}    
}
