/*
 * Static helpers for the app's screens. Most of them turn server code strings into localized
 * labels, color resource ids or drawable ids through if-else chains, and any code they don't list
 * falls through to a fixed default. Location values are written to and read from a
 * shared-preferences store named "locationAddress". The three static fields keep in-memory copies
 * of the province and city values from that store, so later reads can skip it. The rest are date
 * and age arithmetic, input-format checks with regular expressions, price and duration formatting,
 * share-link building and a permission-gated phone call. Many methods fetch strings through
 * MainApp.getInstance(), so they need the application instance to exist before they are called.
 */
package com.taldator.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.ecmall.gpermission.GomePermissionListener;
import com.cyroza.ecmall.gpermission.GomePermissionManager;
import com.cyroza.ecmall.gpermission.PermissionItem;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.File_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.MainApp;
import com.taldator.net.response.AllTipsResponseData;
import com.taldator.net.response.ChannelMainOrder;
import com.taldator.net.response.ChannelSubOrder;
import com.taldator.net.response.UrlInfo;
import com.taldator.net.utils.LoginServer_U;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools_U {

	/**
	 * In-memory copy of the stored province code. saveLocationAddress sets it, and so does
	 * getLocationAddress when it reads the store. clearLocationAddress resets it to an empty
	 * string.
	 */
	private static String provinceCode;
	/**
	 * Kept in step with provinceCode. The same three methods set or reset both together.
	 */
	private static String provinceName;
	/**
	 * Set only by saveCity. getCity returns it whenever it is non-empty. saveLocationGeoCode
	 * writes the same "cityName" key in the store without touching this field, so once saveCity
	 * has set it, getCity keeps returning that value.
	 */
	private static String cityName;

	/**
	 * Maps order codes "1" to "11" to a label and a text color, and wraps the label in a span of
	 * that color. Any other code, null included, gives the tools_no label in dark black. The codes
	 * here follow a different scheme from setOrderStatus: here "6" is completed, while there "4"
	 * is.
	 */
	public static SpannableString getOrderStatusString(Context context, String orderstatus) {
		String tx_orderstatus = context.getString(R.string.tools_no);
		int status_color = R.color.dark_black_text_color;
		if (String_U.equal(orderstatus, "1"))//未支付
		{
			tx_orderstatus = context.getString(R.string.tools_no_pay);
			status_color = R.color.common_red_color;
		} else if (String_U.equal(orderstatus, "2"))//已取消
		{
			tx_orderstatus = context.getString(R.string.tools_canceled);
			status_color = R.color.light_gray_color;
		} else if (String_U.equal(orderstatus, "3"))//已关闭
		{
			tx_orderstatus = context.getString(R.string.tools_close);
			status_color = R.color.light_gray_color;
		} else if (String_U.equal(orderstatus, "4"))//已确认订单
		{
			tx_orderstatus = context.getString(R.string.tools_order_sure);
			status_color = R.color.dark_black_text_color;
		} else if (String_U.equal(orderstatus, "5"))//已支付
		{
			tx_orderstatus = context.getString(R.string.tools_paid);
			status_color = R.color.dark_black_text_color;
		} else if (String_U.equal(orderstatus, "6"))//已完成
		{
			tx_orderstatus = context.getString(R.string.tools_complete);
			status_color = R.color.common_green_color;
		} else if (String_U.equal(orderstatus, "7"))//取消进行中
		{
			tx_orderstatus = context.getString(R.string.tools_cancel_ing);
			status_color = R.color.dark_black_text_color;
		} else if (String_U.equal(orderstatus, "8"))//退款
		{
			tx_orderstatus = context.getString(R.string.tools_refund);
			status_color = R.color.dark_black_text_color;
		} else if (String_U.equal(orderstatus, "9"))//已退款
		{
			tx_orderstatus = context.getString(R.string.tools_refunded);
			status_color = R.color.light_gray_color;
		} else if (String_U.equal(orderstatus, "10"))//处理中（包含退款处理中、重新支付处理中）
		{
			tx_orderstatus = context.getString(R.string.tools_processing);
			status_color = R.color.dark_black_text_color;
		} else if (String_U.equal(orderstatus, "11"))//未确认订单
		{
			tx_orderstatus = context.getString(R.string.tools_noncomfirm);
			status_color = R.color.dark_black_text_color;
		}
		// The color resource is read with getString and handed to Color.parseColor, so each color
		// used here must resolve to a string that parseColor accepts, such as #RRGGBB or
		// #AARRGGBB. The span covers the whole label, from 0 to its length.
		SpannableString mSpannableString = new SpannableString(tx_orderstatus);
		mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(status_color))), 0, tx_orderstatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return mSpannableString;
	}
	/**
	 * Same code-to-label table as getOrderStatusString but without color. The two chains must be
	 * kept in step when a status is added.
	 */
	public static String getOrderStatusStringNoColor(Context context, String orderstatus) {
		String tx_orderstatus = context.getString(R.string.tools_no);
		if (String_U.equal(orderstatus, "1"))//未支付
		{
			tx_orderstatus = context.getString(R.string.tools_no_pay);
		} else if (String_U.equal(orderstatus, "2"))//已取消
		{
			tx_orderstatus = context.getString(R.string.tools_canceled);
		} else if (String_U.equal(orderstatus, "3"))//已关闭
		{
			tx_orderstatus = context.getString(R.string.tools_close);
		} else if (String_U.equal(orderstatus, "4"))//已确认订单
		{
			tx_orderstatus = context.getString(R.string.tools_order_sure);
		} else if (String_U.equal(orderstatus, "5"))//已支付
		{
			tx_orderstatus = context.getString(R.string.tools_paid);
		} else if (String_U.equal(orderstatus, "6"))//已完成
		{
			tx_orderstatus = context.getString(R.string.tools_complete);
		} else if (String_U.equal(orderstatus, "7"))//取消进行中
		{
			tx_orderstatus = context.getString(R.string.tools_cancel_ing);
		} else if (String_U.equal(orderstatus, "8"))//退款
		{
			tx_orderstatus = context.getString(R.string.tools_refund);
		} else if (String_U.equal(orderstatus, "9"))//已退款
		{
			tx_orderstatus = context.getString(R.string.tools_refunded);
		} else if (String_U.equal(orderstatus, "10"))//处理中（包含退款处理中、重新支付处理中）
		{
			tx_orderstatus = context.getString(R.string.tools_processing);
		} else if (String_U.equal(orderstatus, "11"))//未确认订单
		{
			tx_orderstatus = context.getString(R.string.tools_noncomfirm);
		}
		return tx_orderstatus;
	}

	/**
	 * Uses the six-code scheme where "1" is unpaid, "2" canceled, "3" paid, "4" completed, "5"
	 * processing and "6" refunded. Only paid and unpaid get their own backgrounds. Canceled,
	 * processing, refunded and unknown codes all keep the completed background set at the start.
	 */
	public static void setOrderStatus(Context context, TextView order_status_tx, String orderstatus) {
		String tx_orderstatus = context.getString(R.string.tools_no);
		int status_bg = R.drawable.order_status_complete;
		if (String_U.equal(orderstatus, "3"))//已支付 未消费
		{
			tx_orderstatus = context.getString(R.string.tools_paid);
			status_bg = R.drawable.order_status_paid;
		} else if (String_U.equal(orderstatus, "1"))//等待支付
		{
			tx_orderstatus = context.getString(R.string.tools_no_pay);
			status_bg = R.drawable.order_status_waitting_payment;
		} else if (String_U.equal(orderstatus, "4"))//已完成
		{
			tx_orderstatus = context.getString(R.string.tools_complete);
			status_bg = R.drawable.order_status_complete;
		} else if (String_U.equal(orderstatus, "2"))//已取消
		{
			tx_orderstatus = context.getString(R.string.tools_canceled);
		} else if (String_U.equal(orderstatus, "5"))//处理中（包含退款处理中、重新支付处理中）
		{
			tx_orderstatus = context.getString(R.string.tools_processing);
		} else if (String_U.equal(orderstatus, "6"))//已退款
		{
			tx_orderstatus = context.getString(R.string.tools_refunded);
		}

		order_status_tx.setText(tx_orderstatus);
		// SdkVersion_U.setBackgroundDrawable is handed the resolved drawable, not its id.
		SdkVersion_U.setBackgroundDrawable(order_status_tx, context.getResources().getDrawable(status_bg));
	}

	/**
	 * Same six-code scheme as setOrderStatus, label only. An unknown code sets empty text instead
	 * of the tools_no label.
	 */
	public static void setOrderStatusNotBackground(Context context, TextView order_status_tx, String orderstatus) {
		String tx_orderstatus = "";
		if (String_U.equal(orderstatus, "3"))//已支付
		{
			tx_orderstatus = context.getString(R.string.tools_paid);
		} else if (String_U.equal(orderstatus, "1"))//未支付
		{
			tx_orderstatus = context.getString(R.string.tools_no_pay);
		} else if (String_U.equal(orderstatus, "4"))//已完成
		{
			tx_orderstatus = context.getString(R.string.tools_complete);
		} else if (String_U.equal(orderstatus, "2"))//已取消
		{
			tx_orderstatus = context.getString(R.string.tools_canceled);
		} else if (String_U.equal(orderstatus, "5"))//处理中
		{
			tx_orderstatus = context.getString(R.string.tools_processing);
		} else if (String_U.equal(orderstatus, "6"))//已退款
		{
			tx_orderstatus = context.getString(R.string.tools_refunded);
		}

		order_status_tx.setText(tx_orderstatus);
	}

	/**
	 * A third status scheme. Codes "1", "2" and "3" all map to the same wait-for-payment label,
	 * and "13" and "16" are also listed. Any other code returns an empty string. Labels come from
	 * the application instance, not from a passed Context.
	 */
	public static String setUpOrderStatus(String ic_order_status) {
		String order_status_type = "";
		if ("1".equals(ic_order_status)) {
			order_status_type = MainApp.getInstance().getString(R.string.tools_u_wait_pay);//等待付款
		} else if ("2".equals(ic_order_status)) {
			order_status_type = MainApp.getInstance().getString(R.string.tools_u_wait_pay);
		} else if ("3".equals(ic_order_status)) {
			order_status_type = MainApp.getInstance().getString(R.string.tools_u_wait_pay);
		} else if ("4".equals(ic_order_status)) {
			order_status_type = MainApp.getInstance().getString(R.string.tools_u_bufen_pay);
		} else if ("5".equals(ic_order_status)) {
			order_status_type = MainApp.getInstance().getString(R.string.tools_u_sure);
		} else if ("6".equals(ic_order_status)) {
			order_status_type = MainApp.getInstance().getString(R.string.tools_u_queren);//已确认
		} else if ("7".equals(ic_order_status)) {
			order_status_type = MainApp.getInstance().getString(R.string.tools_u_cancle);//已取消
		} else if ("8".equals(ic_order_status)) {
			order_status_type = MainApp.getInstance().getString(R.string.tools_u_finish);//已完成
		} else if ("13".equals(ic_order_status)) {
			order_status_type = MainApp.getInstance().getString(R.string.tools_u_cancleing);//取消中
		} else if ("16".equals(ic_order_status)) {
			order_status_type = MainApp.getInstance().getString(R.string.tools_u_weiqueren);//未确认
		}
		return order_status_type;
	}

	/**
	 * Extends the six-code scheme of setOrderStatus with "16" and "17". Only "3" and "1" are drawn
	 * in purple, and every other code is drawn in light gray. For code "3", a maintype of "91"
	 * swaps the paid label for tools_sure_ing and keeps the purple.
	 */
	public static void setNewOrderStatusBackgound(Context context, TextView order_status_tx, String orderstatus, String maintype) {
		String tx_orderstatus = "";
		int namecolor = R.color.light_gray_color;
		if (String_U.equal(orderstatus, "3")) {
			tx_orderstatus = context.getString(R.string.tools_paid);
			namecolor = R.color.light_purple_color;
			if (String_U.equal(maintype, "91"))
			{
				tx_orderstatus = context.getString(R.string.tools_sure_ing);
			}
		} else if (String_U.equal(orderstatus, "1"))//未支付
		{
			tx_orderstatus = context.getString(R.string.tools_no_pay);
			namecolor = R.color.light_purple_color;
		} else if (String_U.equal(orderstatus, "4"))//已完成
		{
			tx_orderstatus = context.getString(R.string.tools_complete);
		} else if (String_U.equal(orderstatus, "2"))//已取消
		{
			tx_orderstatus = context.getString(R.string.tools_canceled);
		} else if (String_U.equal(orderstatus, "5"))//处理中
		{
			tx_orderstatus = context.getString(R.string.tools_processing);
		} else if (String_U.equal(orderstatus, "6"))//已退款
		{
			tx_orderstatus = context.getString(R.string.tools_refunded);
		} else if (String_U.equal(orderstatus, "16"))//未确认
		{
			tx_orderstatus = context.getString(R.string.tools_room_no_sure);
		} else if (String_U.equal(orderstatus, "17"))//确认中
		{
			tx_orderstatus = context.getString(R.string.tools_room_sure_ing);
		}
		SpannableString mSpannableString = new SpannableString(tx_orderstatus);
		mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(namecolor))), 0, tx_orderstatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		order_status_tx.setText(mSpannableString);
	}

	/**
	 * True only for "3", "1", "4" and "5" in the setOrderStatus scheme, that is paid, unpaid,
	 * completed and processing. Canceled "2", refunded "6" and any other code, null included, give
	 * false.
	 */
	public static boolean orderStatusIsEffective(String orderstatus) {
		boolean status = false;
		if (String_U.equal(orderstatus, "3")) {
			status = true;
		} else if (String_U.equal(orderstatus, "1")) {
			status = true;
		} else if (String_U.equal(orderstatus, "4")) {
			status = true;
		} else if (String_U.equal(orderstatus, "5")) {
			status = true;
		}
		return status;
	}

	/**
	 * Builds country name plus purpose label plus the visa suffix label. For example, visa_type
	 * "17" joins the country name, the business label and the visa label. An unlisted purpose code
	 * falls back to the travel label, and an empty or null visa_type returns an empty string.
	 */
	public static String getCountryVisaType(String countryname, String visa_type) {
		String countryandvisatype = "";
		if (!TextUtils.isEmpty(visa_type)) {
			String countryName = countryname;

			String visatype = MainApp.getInstance().getString(R.string.tools_visa_travel);
			if (visa_type.equals("11"))//旅游
			{
				visatype = MainApp.getInstance().getString(R.string.tools_visa_travel);
			} else if (visa_type.equals("17"))//商务
			{
				visatype = MainApp.getInstance().getString(R.string.tools_visa_bussiness);
			} else if (visa_type.equals("18"))//探亲
			{
				visatype = MainApp.getInstance().getString(R.string.tools_visa_family);
			} else if (visa_type.equals("67"))//访友
			{
				visatype = MainApp.getInstance().getString(R.string.tools_visa_friends);
			} else if (visa_type.equals("19"))//其他
			{
				visatype = MainApp.getInstance().getString(R.string.tools_visa_other);
			}
			countryandvisatype = countryName + visatype + MainApp.getInstance().getString(R.string.tools_visa_visa);
		}
		return countryandvisatype;
	}

	/**
	 * Picks the 160x200 image for a visa purpose code. "18" and "67" share one image. "19",
	 * unlisted codes, null and empty keep the visa_200_140_other default. "TW" is matched
	 * case-sensitively here.
	 */
	public static int getVisaDrawable(String visa_type) {
		int visa_drawable = R.drawable.visa_200_140_other;

		if (!TextUtils.isEmpty(visa_type)) {
			if (visa_type.equals("11"))//旅游
			{
				visa_drawable = R.drawable.img_travel160_200;

			} else if (visa_type.equals("17"))// 商务
			{
				visa_drawable = R.drawable.img_businessaffairs160_200;
			} else if (visa_type.equals("18"))//探亲
			{
				visa_drawable = R.drawable.img_visit_relativesandfrie160_200;
			} else if (visa_type.equals("TW"))//台湾
			{
				visa_drawable = R.drawable.img_taiwan160_200;
			} else if (visa_type.equals("19"))//其他，使用默认图片
			{
			} else if (visa_type.equals("67"))//访友
			{
				visa_drawable = R.drawable.img_visit_relativesandfrie160_200;
			} else if (visa_type.equals("68"))//过境
			{
				visa_drawable = R.drawable.img_transit160_200;
			} else if (visa_type.equals("69"))//求医
			{
				visa_drawable = R.drawable.img_medicalcare160_200;
			} else if (visa_type.equals("70"))//移民
			{
				visa_drawable = R.drawable.img_transfer160_200;
			} else if (visa_type.equals("71"))//夏令营
			{
				visa_drawable = R.drawable.img_camp160_200;
			} else if (visa_type.equals("72"))//工作
			{
				visa_drawable = R.drawable.img_work160_200;
			} else if (visa_type.equals("73"))//交流访问
			{
				visa_drawable = R.drawable.img_student160_200;
			} else if (visa_type.equals("74"))//学者
			{
				visa_drawable = R.drawable.img_scholar160_200;
			} else if (visa_type.equals("75"))//学生
			{
				visa_drawable = R.drawable.img_study160_200;
			} else if (visa_type.equals("76"))//体育外事活动
			{
				visa_drawable = R.drawable.img_sportsculture160_200;
			}
		}
		return visa_drawable;
	}

	/**
	 * Same code table as getVisaDrawable but with the 164 image set, and it falls back to
	 * hot_country_default instead.
	 */
	public static int getVisaOfDestinationProDrawable(String visa_type) {
		int visa_drawable = R.drawable.hot_country_default;

		if (!TextUtils.isEmpty(visa_type)) {
			if (visa_type.equals("11"))//旅游
			{
				visa_drawable = R.drawable.img_travel164;

			} else if (visa_type.equals("17"))// 商务
			{
				visa_drawable = R.drawable.img_business_affairs164;
			} else if (visa_type.equals("18"))//探亲
			{
				visa_drawable = R.drawable.img_visit_relatives_riends164;
			} else if (visa_type.equals("TW"))//台湾
			{
				visa_drawable = R.drawable.img_taiwan164;
			} else if (visa_type.equals("19"))//其他，使用默认图片
			{
			} else if (visa_type.equals("67"))//访友
			{
				visa_drawable = R.drawable.img_visit_relatives_riends164;
			} else if (visa_type.equals("68"))//过境
			{
				visa_drawable = R.drawable.img_transit164;
			} else if (visa_type.equals("69"))//求医
			{
				visa_drawable = R.drawable.img_medical_care164;
			} else if (visa_type.equals("70"))//移民
			{
				visa_drawable = R.drawable.img_transfer164;
			} else if (visa_type.equals("71"))//夏令营
			{
				visa_drawable = R.drawable.img_camp164;
			} else if (visa_type.equals("72"))//工作
			{
				visa_drawable = R.drawable.img_work164;
			} else if (visa_type.equals("73"))//交流访问
			{
				visa_drawable = R.drawable.img_student164;
			} else if (visa_type.equals("74"))//学者
			{
				visa_drawable = R.drawable.img_scholar164;
			} else if (visa_type.equals("75"))//学生
			{
				visa_drawable = R.drawable.img_study164;
			} else if (visa_type.equals("76"))//体育外事活动
			{
				visa_drawable = R.drawable.img_sports_culture164;
			}
		}
		return visa_drawable;
	}

	/**
	 * Handles the channel-order codes "3" travel, "1" business, and "4" and "2" visiting first.
	 * Any other non-empty code is passed on to getVisaDrawable. So "11" still resolves, and an
	 * unknown code ends with getVisaDrawable's visa_200_140_other rather than this method's
	 * hot_country_default, which only null or empty input returns.
	 */
	public static int getChannelOrderVisaDrawable(String visa_type) {
		int visa_drawable = R.drawable.hot_country_default;

		if (!TextUtils.isEmpty(visa_type)) {
			if (visa_type.equals("3"))//旅游
			{
				visa_drawable = R.drawable.img_travel160_200;

			} else if (visa_type.equals("1"))// 商务
			{
				visa_drawable = R.drawable.img_businessaffairs160_200;
			} else if (visa_type.equals("4"))//探亲
			{
				visa_drawable = R.drawable.img_visit_relativesandfrie160_200;
			} else if (visa_type.equals("2"))
			{
				visa_drawable = R.drawable.img_visit_relativesandfrie160_200;
			} else {
				visa_drawable = getVisaDrawable(visa_type);
			}

		}
		return visa_drawable;
	}

	/**
	 * Plain alias for getVisaImageResource.
	 */
	public static int getVisaDeDrawable(String visa_type) {
		return getVisaImageResource(visa_type);
	}

	/**
	 * 200x140 image set for the same purpose codes as getVisaDrawable. Here "TW" matches in any
	 * letter case, and the default is hot_country_default.
	 */
	public static int getVisaImageResource(String visa_type) {
		int visa_drawable = R.drawable.hot_country_default;

		if (!TextUtils.isEmpty(visa_type)) {
			if (visa_type.equals("11"))//旅游
			{
				visa_drawable = R.drawable.img_travel200_140;

			} else if (visa_type.equals("17"))// 商务
			{
				visa_drawable = R.drawable.img_businessaffair200_140;
			} else if (visa_type.equals("18"))//探亲访友
			{
				visa_drawable = R.drawable.img_visit_relatives_and_friends200_140;
			} else if (visa_type.equalsIgnoreCase("TW"))//台湾
			{
				visa_drawable = R.drawable.img_taiwan200_140;
			} else if (visa_type.equals("19"))//其他，使用默认图片
			{
			} else if (visa_type.equals("67"))//访友
			{
				visa_drawable = R.drawable.img_visit_relatives_and_friends200_140;
			} else if (visa_type.equals("68"))//过境
			{
				visa_drawable = R.drawable.img_transit200_140;
			} else if (visa_type.equals("69"))//求医
			{
				visa_drawable = R.drawable.img_medical_care200_140;
			} else if (visa_type.equals("70"))//移民
			{
				visa_drawable = R.drawable.img_transfer200_140;
			} else if (visa_type.equals("70"))//移民
			{
				visa_drawable = R.drawable.img_transfer200_140;
			} else if (visa_type.equals("71"))//夏令营
			{
				visa_drawable = R.drawable.img_camp200_140;
			} else if (visa_type.equals("72"))//工作
			{
				visa_drawable = R.drawable.img_work200_140;
			} else if (visa_type.equals("73"))//交流访问
			{
				visa_drawable = R.drawable.img_student200_140;
			} else if (visa_type.equals("74"))//学者
			{
				visa_drawable = R.drawable.img_scholar200_140;
			} else if (visa_type.equals("75"))//学生
			{
				visa_drawable = R.drawable.img_study200_140;
			} else if (visa_type.equals("76"))//体育外事活动
			{
				visa_drawable = R.drawable.img_sports_culture200_140;
			}
		}
		return visa_drawable;
	}

	/**
	 * Same table as getVisaImageResource with the 146 image set. "TW" is again matched ignoring
	 * case.
	 */
	public static int getVisaImageResource146(String visa_type) {
		int visa_drawable = R.drawable.hot_country_default;

		if (!TextUtils.isEmpty(visa_type)) {
			if (visa_type.equals("11"))//旅游
			{
				visa_drawable = R.drawable.img_travel146;

			} else if (visa_type.equals("17"))// 商务
			{
				visa_drawable = R.drawable.img_business_affairs146;
			} else if (visa_type.equals("18"))//探亲访友
			{
				visa_drawable = R.drawable.img_visit_relatives_friends146;
			} else if (visa_type.equalsIgnoreCase("TW"))//台湾
			{
				visa_drawable = R.drawable.img_taiwan146;
			} else if (visa_type.equals("19"))//其他，使用默认图片
			{
			} else if (visa_type.equals("67"))//访友
			{
				visa_drawable = R.drawable.img_visit_relatives_friends146;
			} else if (visa_type.equals("68"))//过境
			{
				visa_drawable = R.drawable.img_transit146;
			} else if (visa_type.equals("69"))//求医
			{
				visa_drawable = R.drawable.img_medicalz_care146;
			} else if (visa_type.equals("70"))//移民
			{
				visa_drawable = R.drawable.img_transfer146;
			} else if (visa_type.equals("70"))//移民
			{
				visa_drawable = R.drawable.img_transfer146;
			} else if (visa_type.equals("71"))//夏令营
			{
				visa_drawable = R.drawable.img_camp146;
			} else if (visa_type.equals("72"))//工作
			{
				visa_drawable = R.drawable.img_work146;
			} else if (visa_type.equals("73"))//交流访问
			{
				visa_drawable = R.drawable.img_student146;
			} else if (visa_type.equals("74"))//学者
			{
				visa_drawable = R.drawable.img_scholar146;
			} else if (visa_type.equals("75"))//学生
			{
				visa_drawable = R.drawable.img_study146;
			} else if (visa_type.equals("76"))//体育外事活动
			{
				visa_drawable = R.drawable.img_sports_culture146;
			}
		}
		return visa_drawable;
	}

	/**
	 * Returns a translucent color resource id, not a drawable, keyed by product type. "56" and
	 * "22" share the blue. Empty, null and unknown types keep the red default.
	 */
	public static int getDestiantionProdDrawable(String prod_type) {
		int prod_bg = R.color.red_transparent_color_80;
		String prodtype = prod_type;

		if (!TextUtils.isEmpty(prodtype)) {
			if (prodtype.equals("50"))//日游
			{
				prod_bg = R.color.orange_transparent_color_80;
			} else if (prodtype.equals("29"))//门票
			{
				prod_bg = R.color.aquamarineblue_transparent_color_80;

			} else if (prodtype.equals("56") || prodtype.equals("22"))// 接机
			{
				prod_bg = R.color.blue_transparent_color_80;
			} else if (prodtype.equals("27"))// wifi
			{
				prod_bg = R.color.olivegreen_transparent_color_80;
			} else if (prodtype.equals("1"))// 签证
			{
				prod_bg = R.color.purple_transparent_color_80;
			}
		}
		return prod_bg;
	}

	/**
	 * Coupon codes "1" to "4" map to cash, discount, gift and dining labels, and anything else
	 * gives an empty string. getCouponTypeName below returns the same labels for the same codes.
	 */
	public static String getCouponType(String coupon_type) {
		String couponType = "";
		if ("1".equals(coupon_type)) {
			couponType = MainApp.getInstance().getString(R.string.tools_u_xianjin);
		} else if ("2".equals(coupon_type)) {
			couponType = MainApp.getInstance().getString(R.string.tools_u_zhekouquan);
		} else if ("3".equals(coupon_type)) {
			couponType = MainApp.getInstance().getString(R.string.tools_u_liqinquan);
		} else if ("4".equals(coupon_type)) {
			couponType = MainApp.getInstance().getString(R.string.tools_u_canyinquan);
		}
		return couponType;
	}

	/**
	 * Looks up the app's own package with flags 0. It returns null if the package manager reports
	 * the name as not found.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return pi;
	}

	/**
	 * Returns an empty string when the application info can't be read or has no meta-data bundle.
	 * Bundle.getString returns null when the key is absent or not a string, so the result can also
	 * be null.
	 */
	public static String getApplictionMetaValue(Context context, String name) {
		ApplicationInfo appInfo = null;

		String value = "";
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (appInfo != null && appInfo.metaData != null) {
			value =  appInfo.metaData.getString(name);
		}

		return value;
	}

	/**
	 * Returns the cached pair when both fields are non-empty. Otherwise it reads both keys from
	 * the store, defaulting to empty strings, caches whatever it read and returns {code, name}.
	 * Cached empty strings fail the first check, so every call reads the store again until
	 * saveLocationAddress stores real values. Null comes back only when the preferences helper
	 * itself is null.
	 */
	public static String[] getLocationAddress(Context context) {
		if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(provinceName)) {
			return new String[]{provinceCode, provinceName};
		} else {
			Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
			if (sharedpreference != null) {
				String code = sharedpreference.getString("provinceCode", "");
				String name = sharedpreference.getString("provinceName", "");
				provinceCode = code;
				provinceName = name;
				return new String[]{code, name};
			}
			return null;
		}
	}

	/**
	 * The value read from the store is not copied into cityName, so only saveCity fills the cache.
	 * It returns an empty string when nothing is stored, and null only when the preferences helper
	 * is null.
	 */
	public static String getCity(Context context) {
		if (!TextUtils.isEmpty(cityName)) {
			return  cityName;
		}

		Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
		String name = null;
		if (sharedpreference != null) {
			name = sharedpreference.getString("cityName", "");
		}
		return name;
	}

	/**
	 * An empty or null city is ignored, leaving both the store and the cache unchanged. The store
	 * is written before the static field.
	 */
	public static void saveCity(Context context, String cityname) {
		Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
		if (sharedpreference != null) {
			if (!TextUtils.isEmpty(cityname)) {
				sharedpreference.putString("cityName", cityname);
				cityName = cityname;
			}
		}
	}

	/**
	 * Both values must be non-empty. If either is empty, nothing is written and the cache keeps
	 * its old values, so the pair can never be half-updated.
	 */
	public static void saveLocationAddress(Context context, String code, String name) {
		Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
		if (sharedpreference != null) {
			if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
				sharedpreference.putString("provinceCode", code);
				sharedpreference.putString("provinceName", name);
				provinceCode = code;
				provinceName = name;
			}
		}
	}

	/**
	 * Latitude and longitude are written independently, so an empty one leaves its earlier stored
	 * value in place. getLocationGeoCode reads these two keys back.
	 */
	public static void saveLocationGeo(Context context, String lat, String lon) {
			Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
			if (sharedpreference != null) {
				if (!TextUtils.isEmpty(lat)) {
					sharedpreference.putString("lat", lat);
				}
				if (!TextUtils.isEmpty(lon)) {
					sharedpreference.putString("lon", lon);
				}
			}
	}

	/**
	 * latlon is stored under "result", which getLocationGeoCodeResult reads. ishome is written
	 * even when empty, so it always overwrites the stored flag. countryCode and cityName2 are
	 * written only when non-empty. cityName2 goes to the same "cityName" key as saveCity, but the
	 * static cityName is left untouched.
	 */
	public static void saveLocationGeoCode(Context context, String latlon, String ishome, String countryCode, String cityName2) {
		Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
		if (sharedpreference != null) {
			if (!TextUtils.isEmpty(latlon)) {
				sharedpreference.putString("result", latlon);
			}
			sharedpreference.putString("ishome", ishome);
			if (!TextUtils.isEmpty(countryCode)) {
				sharedpreference.putString("countryCode", countryCode);
			}
			if (!TextUtils.isEmpty(cityName2)) {
				sharedpreference.putString("cityName", cityName2);
			}
		}
	}

	/**
	 * Reads the "lat" and "lon" keys that saveLocationGeo writes, not the "result" value. Missing
	 * keys come back as empty strings.
	 */
	public static String[] getLocationGeoCode(Context context) {
		Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
		if (sharedpreference != null) {
			String lat = sharedpreference.getString("lat", "");
			String lon = sharedpreference.getString("lon", "");
			return new String[]{lat, lon};
		}

		return null;
	}

	/**
	 * Returns the text saveLocationGeoCode stored under "result", an empty string if none, or null
	 * when the preferences helper is null.
	 */
	public static String getLocationGeoCodeResult(Context context) {
		Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
			if(sharedpreference != null){
				String result = sharedpreference.getString("result", "");
				return result;
			}

			return null;
	}

	public static String getLocationGeoCodeCountryCode(Context context) {
		Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
		if(sharedpreference != null){
			String countryCode = sharedpreference.getString("countryCode", "");
			return countryCode;
		}

		return null;
	}
	/**
	 * Unlike the neighbouring getters, it returns an empty string rather than null when the
	 * preferences helper is null. It reads the store directly and ignores the static cityName.
	 */
	public static String getLocationGeoCityName(Context context) {
		Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
		if(sharedpreference != null){
			String cityName = sharedpreference.getString("cityName", "");
			return cityName;
		}

		return "";
	}

	/**
	 * Returns the flag that saveLocationGeoCode writes unconditionally.
	 */
	public static String getLocationGeoCodeIshome(Context context) {
		Sharedpreference_U sharedpreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
		if(sharedpreference != null){
			String ishome = sharedpreference.getString("ishome", "");
			return ishome;
		}
		return null;
	}

	/**
	 * Clearing wipes every key in the "locationAddress" store, including coordinates, geocode
	 * result, country and city. Only the two province fields in memory are reset, so a city set by
	 * saveCity is still returned by getCity afterwards.
	 */
	public static void clearLocationAddress(Context context) {
		Sharedpreference_U sharepreference = Sharedpreference_U.getInstance(context, "locationAddress", Context.MODE_PRIVATE);
		if (sharepreference != null) {
			sharepreference.clear();
			provinceCode = "";
			provinceName = "";
		}
	}

	/**
	 * 在布局中增加分割线
	 * @param mContext
	 * @param linearLayout 本地待添加分割线的布局
	 * @param lineColor    分割线背景颜色
	 * @param leftMargin    ：左外边距
	 * @param topMargin    顶外边距
	 * @param rightMargin  右外边距
	 * @param bottomMargin 底外边距
	 */
	public static void addLine(Context mContext, LinearLayout linearLayout, int lineColor, int leftMargin, int topMargin, int rightMargin, int bottomMargin ){
		// lineColor goes to setBackgroundResource, so it is a resource id. Each margin argument is
		// a dimension resource id, not a pixel count, and 0 means "leave that margin at 0". The
		// line fills the width, is as tall as R.dimen.normal_line_height and is appended after the
		// layout's existing children.
		Resources mResources = mContext.getResources();

		View line = new View(mContext);
		line.setBackgroundResource(lineColor);
		LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , mResources.getDimensionPixelSize(R.dimen.normal_line_height));
		if(0 != leftMargin){
			// getDimension returns pixels as a float, and the cast truncates the fraction, so a
			// 1.5px margin becomes 1.
			line_params.leftMargin = (int)mResources.getDimension(leftMargin);
		}
		if(0 != topMargin){
			line_params.topMargin = (int)mResources.getDimension(topMargin);
		}
		if(0 != rightMargin){
			line_params.rightMargin = (int)mResources.getDimension(rightMargin);
		}
		if(0 != bottomMargin){
			line_params.bottomMargin = (int)mResources.getDimension(bottomMargin);
		}
		linearLayout.addView(line, line_params);
	}

	/**
	 * 获取当前时间
	 * @param pattern  yyyyMMddHHmmss
	 * @return
     */
	public static String getTime(String pattern) {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads. The current time is formatted in the default time zone and locale.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		String str = formatter.format(curDate);
		return str;
	}


	/**
	 * Parses with the legacy Date(String) constructor, which throws IllegalArgumentException for
	 * text it can't parse. The emptiness check only guards null and empty input. Output is always
	 * yyyy-MM-dd, and empty or null input returns an empty string.
	 */
	public static String ConvertToTimeFromat(String str_date) {
		String str_time = "";
		if (!TextUtils.isEmpty(str_date) && str_date != null) {
			Date date = new Date(str_date);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			str_time = formatter.format(date);
		}
		return str_time;
	}

	/**
	 * <p>获取Webview需要的URL</p>
	 * @param mUrlList
	 * @param key
	 * @return
	 */
	public static String getWebviewUrl(ArrayList<UrlInfo> mUrlList, String key){
		// Linear search that returns the value of the first entry whose key matches. Later
		// duplicates are never reached. It returns an empty string when nothing matches, and
		// mUrlList must not be null.
		int iSize = mUrlList.size();
		String value = "";
		for(int i = 0 ; i < iSize ; i++){
			UrlInfo mUrlInfo = mUrlList.get(i);
			if(String_U.equal(mUrlInfo.getKey(), key)){
				value = mUrlInfo.getValue();
				break;
			}
		}
		return value;
	}
	/**
	 * 身份证号码校验

	 * @param strID  身份证号
	 * @return
	 */
	public static boolean isIDNumValid(String strID) {
		// strID must not be null, since its length is read first. Lengths other than 15 and 18
		// skip both checks and return false. For 18 characters, the first 17 are checked with the
		// weighted checksum and the whole string must also pass the region-and-date pattern below.
		boolean bReturn = false;
		String ValCodeArr[] = {"1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2"};
		String Wi[] = {"7", "9", "10", "5", "8", "4", "2", "1", "6", "3", "7", "9", "10", "5", "8", "4", "2"};
		String Ai = "";

		// ================ 身份证长度为18位或者15位 ================
		if (strID.length() == 18 || strID.length() == 15) {
			if (strID.length() == 18) {
				Ai = strID.substring(0, 17);
			} else if (strID.length() == 15) {
				// A 15-character number is widened to the 17-digit form by inserting "19" after
				// the six-digit region prefix. The checksum is then computed, but only
				// 18-character input is compared against it.
				Ai = strID.substring(0, 6) + "19" + strID.substring(6, 15);
			}

			// isNumeric also lets '-' through, so this indexOf test is what rejects a hyphen. For
			// example, "11010119900101-12" passes isNumeric and is refused here.
			if (isNumeric(Ai) == false || Ai.indexOf('-') != -1) {
				return false;
			} else {
				// ================ 判断最后一位校验码是否合法 ================

				int TotalmulAiWi = 0;

				// Each of the first 17 digits is multiplied by its weight in Wi and the products
				// are summed. The sum mod 11 (0 to 10) indexes ValCodeArr, so a remainder of 2
				// gives "x", which matches a final x in either case.
				for (int i = 0; i < 17; i++) {
					TotalmulAiWi += Integer.parseInt(String.valueOf(Ai.charAt(i))) * Integer.parseInt(Wi[i]);
				}

				// For example, a weighted sum of 189 gives 189 % 11 = 2, so ValCodeArr yields "x"
				// and the last character must be x or X. A sum of 176 gives remainder 0, which
				// demands "1".
				int modValue = TotalmulAiWi % 11;

				String strVerifyCode = ValCodeArr[modValue];

				Ai = Ai + strVerifyCode;

				if (strID.length() == 18) {
					if (Ai.equalsIgnoreCase(strID) == false) {
						return false;
					}
				}
			}
		}

		// ================ 校验地区码和出生日期格式 ================
		if (strID.length() == 18 || strID.length() == 15) {
			// The pattern is matched against strID as given, not against Ai. It limits the first
			// two digits to the listed region prefixes and requires a 19xx or 20xx birth date with
			// month-aware day limits: up to 30 in any month but February, 31 only in the long
			// months, 28 in February and 29 only in leap years. It then expects three digits and
			// an optional final digit or x in either case.
			String regex = "^((1[1-5])|(2[1-3])|(3[1-7])|(4[1-6])|(5[0-4])|(6[1-5])|71|(8[12])|91)\\d{4}(((19|20)\\d{2}(0[13-9]|1[012])(0[1-9]|[12]\\d|30))|((19|20)\\d{2}(0[13578]|1[02])31)|((19|20)\\d{2}02(0[1-9]|1\\d|2[0-8]))|((((19|20)([13579][26]|[2468][048]|0[48]))|2000)0229))\\d{3}(\\d|x|X)?$";

			Pattern p = Pattern.compile(regex);

			Matcher m = p.matcher(strID);
			return m.matches();
		} else {
			bReturn = false;
		}

		return bReturn;
	}

	/**
	 * 判断字符串是否为数字
	 * @param str  待检验的字符串
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// Accepts any non-empty mix of digits and '-', so "-", "1-2" and "--" all return true. It
		// checks the characters used, not whether the text is a well-formed number. Null and empty
		// return false.
		if (null == str || str.equals("")) {
			return false;
		}
		Pattern pattern = Pattern.compile("[0-9-]*"); // 判断是否为数字的正则表达式
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/**
	 * 判断字符串是否是英文字符
	 * @param str
	 * @return
     */
	public static boolean isEnglishWord(String str){
		// True only for one or more ASCII letters. Spaces, accented letters and digits all make it
		// false.
		if(null == str || str.equals("")){
			return false ;
		}
		Pattern pattern = Pattern.compile("[a-zA-Z]+");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();

	}




	/**
	 * 根据类型获取优惠券名称
	 * @param str
	 * @return
	 */
	public static String  getCouponTypeName(String str){
		// Same code-to-label mapping as getCouponType: "1" cash, "2" discount, "3" gift, "4"
		// dining. Empty or unknown codes return an empty string.
		String coupon_typename = "";
		if(!TextUtils.isEmpty(str)){
			if(str.equals("1")){
				coupon_typename = MainApp.getInstance().getString(R.string.tools_u_xianjin);
			}else if(str.equals("4")){
				coupon_typename = MainApp.getInstance().getString(R.string.tools_u_canyinquan);
			}else if(str.equals("2")){
				coupon_typename = MainApp.getInstance().getString(R.string.tools_u_zhekouquan);
			}else if(str.equals("3")){
				coupon_typename = MainApp.getInstance().getString(R.string.tools_u_liqinquan);
			}
		}


		return coupon_typename;

	}

	// 根据交易类型入传参数
	public static String getTrade_name(String trade_code) {
		// Uses the short trade codes 1 to 5, not the 50/29/56/27 codes used by getTradeType. An
		// unknown code returns an empty string.
		String trade_name = "";
		if ("1".equals(trade_code)) {
			trade_name = MainApp.getInstance().getString(R.string.tools_u_visa);
		} else if ("5".equals(trade_code)) {
			trade_name = MainApp.getInstance().getString(R.string.toolsu_riyou);
		} else if ("2".equals(trade_code)) {
			trade_name = MainApp.getInstance().getString(R.string.toolsu_ticket);
		} else if ("4".equals(trade_code)) {
			trade_name = MainApp.getInstance().getString(R.string.toolsu_jiesongji);
		} else if ("3".equals(trade_code)) {
			trade_name = MainApp.getInstance().getString(R.string.toolsu_wifi);
		}
		return trade_name;
	}

	/**
	 * 职业名称转类型
	 * @param occupation
	 * @return
     */
	public static String getVisastrategyType(String occupation){
		// Compares the occupation text with the localized labels, so it only matches text in the
		// current locale's wording. It returns "1" to "5" on a match and "0" otherwise, null
		// included.
		String visatype = "0";
		if (MainApp.getInstance().getString(R.string.toolsu_zaizhi).equals(occupation)){
			visatype = "1";
		}else if (MainApp.getInstance().getString(R.string.toolsu_ziyouzhiye).equals(occupation)){
			visatype = "2";
		}else if (MainApp.getInstance().getString(R.string.toolsu_tuixiu).equals(occupation)){
			visatype = "3";
		}else if (MainApp.getInstance().getString(R.string.toolsu_student).equals(occupation)){
			visatype = "4";
		}else if (MainApp.getInstance().getString(R.string.toolsu_xuelingqian).equals(occupation)){
			visatype = "5";
		}

		return visatype;
	}
	//---------------职业类型匹配
	public static String getVisastrategyType_Name(String visatype){
		// The reverse lookup reads a different set of label resources (the ones ending in 1), so
		// the text returned need not equal the text getVisastrategyType accepts. visatype must not
		// be null, and "0" or an unknown code gives an empty string.
		String occupation = "";
		if (visatype.equals("1")){
			occupation = MainApp.getInstance().getString(R.string.toolsu_zaizhi1);
		}else if (visatype.equals("2")){
			occupation = MainApp.getInstance().getString(R.string.toolsu_ziyou1);
		}else if (visatype.equals("3")){
			occupation = MainApp.getInstance().getString(R.string.toolsu_tuixiu1);
		}else if (visatype.equals("4")){
			occupation = MainApp.getInstance().getString(R.string.toolsu_student1);
		}else if (visatype.equals("5")){
			occupation = MainApp.getInstance().getString(R.string.toolsu_xuelingqian1);
		}
		return occupation;
	}

	// 证件类型
	public static String getCardType(String id) {
		// id must not be null. Code "1" joins two labels with "*". "9" and any unlisted code, such
		// as "4", give the "other" label.
		String info_certtype = MainApp.getInstance().getString(R.string.toolsu_other);
		if (id.equals("1")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_shenfenzheng)+"*"+MainApp.getInstance().getString(R.string.xs_banliqianzheng);
		} else if (id.equals("2")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_huzhao);
		} else if (id.equals("3")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_junguan);
		} else if (id.equals("5")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_taibao);
		} else if (id.equals("6")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_gangaotai);
		} else if (id.equals("9")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_other);
		}
		return info_certtype;
	}

	// 接送机的证件类型
	public static String getCardTypeJieSongJi(String id) {
		// Same table as getCardType, except that code "1" gives the plain ID-card label without
		// the "*" suffix.
		String info_certtype = MainApp.getInstance().getString(R.string.toolsu_other);
		if (id.equals("1")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_shenfenzheng);
		} else if (id.equals("2")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_huzhao);
		} else if (id.equals("3")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_junguan);
		} else if (id.equals("5")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_taibao);
		} else if (id.equals("6")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_gangaotai);
		} else if (id.equals("9")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_other);
		}
		return info_certtype;
	}

	/**
	 * 平安的证件类型
     */
	public static String passengerType2PingAn(String passengerType) {
		// 3：港澳通行证，
		if (String_U.equal(passengerType, "3")) {
			// Swaps the codes 3↔6 and maps 4→5 and 5→9. Any other code, null included, is returned
			// unchanged. pingAnType2Passenger undoes it: 3→6→3, 4→5→4, 5→9→5 and 6→3→6.
			passengerType = "6";
		} else if (String_U.equal(passengerType, "4")) // 4:台湾通行证
		{
			passengerType = "5";
		} else if (String_U.equal(passengerType, "5")) // 5:台胞证
		{
			passengerType = "9";
		} else if (String_U.equal(passengerType, "6")) // 6:港澳居住证
		{
			passengerType = "3";
		}
		return passengerType;
	}

	/**
	 * 平安的证件类型
	 * @param type
	 * @return
	 */
	public static String pingAnType2Passenger(String type) {

		// Reverse of the table above: 3→6, 5→4, 6→3 and 9→5. Other codes pass through unchanged.
		if (String_U.equal(type, "3")) {
			type = "6";
		} else if (String_U.equal(type, "5")) {
			type = "4";
		} else if (String_U.equal(type, "6")) {
			type = "3";
		} else if (String_U.equal(type, "9")) {
			type = "5";
		}
		return type;
	}

	/**
	 * Uses the label resources ending in 2, and a code table where "3" and "4" differ from
	 * getCardType's. Unlisted codes give the "other" label, and id must not be null.
	 */
	public static String ConvertToPingAnType(String id) {
		String info_certtype = MainApp.getInstance().getString(R.string.toolsu_other2);
		if (id.equals("1")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_shenfen2)+"*"+MainApp.getInstance().getString(R.string.xs_banliqianzheng);
		} else if (id.equals("2")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_huzhao2);
		} else if (id.equals("3")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_gangaotai2);
		} else if (id.equals("4")) {
			info_certtype = MainApp.getInstance().getString(R.string.toolsu_taibao2);
		}
		return info_certtype;
	}

	/*
	 * 判断身份证格式是否正确
	 */
	public static boolean isIDCardNum(String idcard) {
		// Checks shape only: exactly 15 digits, or 17 digits followed by a digit or x in either
		// case. Pattern.matches has to cover the whole input, so the second branch also matches
		// only 18 characters. Unlike isIDNumValid, no checksum, region or date is checked.
		if (idcard==null||"".equals(idcard)) {
			return false;
		}
		String regex ="(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)";
		return Pattern.matches(regex,idcard);
	}

	/*
	 * 证件类型对应类型id
	 */
	public static String getIntype(String type){

		// The ID-card label is found by substring search, so any text containing it maps to "1".
		// The other types need an exact match. Anything unmatched maps to "9", and type must not
		// be null.
		if (type.indexOf(MainApp.getInstance().getString(R.string.toolsu_shenfen3))!= -1){
			return "1";
		}else if (type.equals(MainApp.getInstance().getString(R.string.toolsu_huzhao3))){
			return "2";
		}else if (type.equals(MainApp.getInstance().getString(R.string.toolsu_junguan3))){
			return "3";
		}else if (type.equals(MainApp.getInstance().getString(R.string.toolsu_taibao3))){
			return "5";
		}else if (type.equals(MainApp.getInstance().getString(R.string.toolsu_gangaotai3))){
			return "6";
		}else if (type.equals(MainApp.getInstance().getString(R.string.toolsu_other3))){
			return "9";
		}

		return "9";
	}

	/*
	 * 根据交易类型获取类型名称
	 */
	public static String getTradeType(String trade_code) {
		// Unknown or null codes give the generic product label. The codes here are the long
		// product codes also used by getTradeTypeShareUrl and getGoogleAnalytic.
		String trade_name = MainApp.getInstance().getString(R.string.toolsu_product);
		if (String_U.equal(trade_code, "50")) {//日游
			trade_name = MainApp.getInstance().getString(R.string.toolsu_riyou1);
		} else if (String_U.equal(trade_code, "29")) {//门票
			trade_name = MainApp.getInstance().getString(R.string.toolsu_ticket1);
		} else if (String_U.equal(trade_code, "56")) {//接送机
			trade_name = MainApp.getInstance().getString(R.string.toolsu_jiesongji1);
		} else if (String_U.equal(trade_code, "27")) {//wifi
			trade_name = MainApp.getInstance().getString(R.string.toolsu_wifi1);
		} else if (String_U.equal(trade_code, "70")) {//购物
			trade_name = MainApp.getInstance().getString(R.string.toolsu_shopping);
		} else if (String_U.equal(trade_code, "1")) {//签证
			trade_name = MainApp.getInstance().getString(R.string.toolsu_visa);
		}
		return trade_name;
	}

	/*
	 * 根据交易类型获取产品分享链接
	 */

	public static String getTradeTypeShareUrl(String trade_code, String product_id, String subprod_code) {
		// Only a trade code of "27" together with a sub-product of "3" gets the sim page. For
		// example, trade "27", sub "3" and product "123" give WEBVIEW_URL + "sim/123.html", while
		// sub "1" falls through to "wifi/123.html".
		String shareUrl = "";
		if (String_U.equal(trade_code, "27") && TextUtils.equals("3", subprod_code)) {
			shareUrl = Constants.WEBVIEW_URL + "sim/" + product_id + ".html";
		}else {
			shareUrl = getTradeTypeShareUrl(trade_code, product_id);
		}
		return shareUrl;
	}

	/**
	 * Each product family accepts two or more codes: 50 or 9 for day trips, 29 or 8 for tickets,
	 * 56, 10, 51 or 22 for transfers, and 27 or 11 for WiFi. "70", "1" and unknown codes keep the
	 * tickets URL built on the first line.
	 */
	public static String getTradeTypeShareUrl(String trade_code, String product_id) {
		String shareUrl = Constants.WEBVIEW_URL + "tickets/" + product_id + ".html";
		//日游
		if (String_U.equal(trade_code, "50") || String_U.equal(trade_code, "9")) {//50或者9 都是日游类型
			shareUrl = Constants.WEBVIEW_URL + "yiriyou/" + product_id + ".html";
		} else if (String_U.equal(trade_code, "29") || String_U.equal(trade_code, "8")) {//门票
			shareUrl = Constants.WEBVIEW_URL + "tickets/" + product_id + ".html";
		} else if (String_U.equal(trade_code, "56") || String_U.equal(trade_code, "10") || String_U.equal(trade_code, "51") || String_U.equal(trade_code, "22")) {//接送机
			shareUrl = Constants.WEBVIEW_URL + "jiesongji/" + product_id + ".html";
		} else if (String_U.equal(trade_code, "27") || String_U.equal(trade_code, "11")) {//WiFi
			shareUrl = Constants.WEBVIEW_URL + "wifi/" + product_id + ".html";
		} else if (String_U.equal(trade_code, "70")) {//购物
		} else if (String_U.equal(trade_code, "1")) {//签证
		}
		return shareUrl;
	}

	/*
	 * 根据资讯类型获取Google上报名称
	 */
	public static String getGoogleAnalytic(String trade_code) {
		// Returns the analytics event name for the detail page of the four main product codes, and
		// an empty string for any other code.
		String googleAnalytic = "";
		if (String_U.equal(trade_code, "50")) {//日游
			googleAnalytic = "mall_goodsdetail_daytrip";
		} else if (String_U.equal(trade_code, "29")) {//门票
			googleAnalytic = "mall_goodsdetail_ticket";
		} else if (String_U.equal(trade_code, "56")) {//接送机
			googleAnalytic = "mall_goodsdetail_airtrans";
		} else if (String_U.equal(trade_code, "27")) {//wifi
			googleAnalytic = "mall_goodsdetail_wifi";
		}
		return googleAnalytic;
	}

	/**
	 * 解析缓存的提示列表，每项格式为 key:value
	 * @return
     */
	public static HashMap<String, String> getAllTips(Context context){
		// Reads the "alltips" JSON from the "cache_home" store. It returns null when that JSON
		// doesn't parse to an object or has no list.
		String alltipsJson = Sharedpreference_U.getInstance(context, "cache_home", Context.MODE_PRIVATE).getString("alltips", "");

		AllTipsResponseData allTipsResponseData = Json_U.parseJsonToObj(alltipsJson, AllTipsResponseData.class);

		if(allTipsResponseData != null){
			ArrayList<String> allTipsList = allTipsResponseData.getList();
			if(allTipsList != null){
				HashMap<String, String> map = new HashMap<String, String>();
				for(String single: allTipsList){
					if(!TextUtils.isEmpty(single)){
						// Only entries that split into exactly two parts are kept. "a:b:c" splits
						// into three and is dropped. "a:" is also dropped, because split discards
						// the trailing empty part and leaves one piece. A later entry with the
						// same key replaces the earlier one.
						String array[] = single.split(":");
						if(array != null && array.length == 2){
							map.put(array[0], array[1]);
						}
					}
				}
				return map;
			}
		}
		return null;
	}

	/*
	 * 根据证件类型获取证件名称
	 */
	public static String getIdType(String idType) {
		// Empty string for codes outside the listed set, null included.
		String idTypeStr="";
		if (String_U.equal(idType, "1")) {
			//1、（二代）身份证；2、护照；3、军官证(即警官证)；4、台湾通行证；5、台胞证；6、港澳居住证；7、港澳大通行证；8、港澳通行证(即回乡证)；9、其它证件类型
			idTypeStr = MainApp.getInstance().getString(R.string.toolsu_shenfen4);
		}else if (String_U.equal(idType, "2")) {
			idTypeStr = MainApp.getInstance().getString(R.string.toolsu_huzhao4);
		}else if (String_U.equal(idType, "3")) {
			idTypeStr = MainApp.getInstance().getString(R.string.toolsu_junguan4);
		}else if (String_U.equal(idType, "5")) {
			idTypeStr = MainApp.getInstance().getString(R.string.toolsu_taibao4);
		}else if (String_U.equal(idType, "6")) {
			idTypeStr = MainApp.getInstance().getString(R.string.toolsu_gangaotai4);
		}else if (String_U.equal(idType, "9")) {
			idTypeStr = MainApp.getInstance().getString(R.string.toolsu_other4);
		}
		return idTypeStr;
	}

	/**
	 * 保险申请状态（对应批量保险接口）
	 * */
	public static String getInsuranceState(String insurance_status){
		// Codes "0" to "8" each map to one insurance state label. Anything else returns an empty
		// string.
		String insurance_statusStr="";
		if (String_U.equal(insurance_status, "0")) {
			insurance_statusStr=MainApp.getInstance().getString(R.string.toolsu_weichuli1);//未处理
		}else if (String_U.equal(insurance_status, "1")) {
			insurance_statusStr=MainApp.getInstance().getString(R.string.toolsu_baoxianyichu);//保险已出
		}else if (String_U.equal(insurance_status, "2")) {
			insurance_statusStr=MainApp.getInstance().getString(R.string.toolsu_baoxianyitui);//保险已退
		}else if (String_U.equal(insurance_status, "3")) {
			insurance_statusStr=MainApp.getInstance().getString(R.string.toolsu_baoxianshenqing);//保险申请中
		}else if (String_U.equal(insurance_status, "4")) {
			insurance_statusStr=MainApp.getInstance().getString(R.string.toolsu_baoxianbiangeng_shenqing);//保险变更申请中
		}else if (String_U.equal(insurance_status, "5")) {
			insurance_statusStr=MainApp.getInstance().getString(R.string.toolsu_hoububaoxian);//后补保险
		}else if (String_U.equal(insurance_status, "6")) {
			insurance_statusStr=MainApp.getInstance().getString(R.string.toolsu_chubaoshibai);//出保失败
		}else if (String_U.equal(insurance_status, "7")) {
			insurance_statusStr=MainApp.getInstance().getString(R.string.toolsu_baodanshibai);//保单已失败
		}else if (String_U.equal(insurance_status, "8")) {
			insurance_statusStr=MainApp.getInstance().getString(R.string.toolsu_jiekoushibai);//接口失败
		}

		return insurance_statusStr;
	}

	/*
	 * 根据 号码置换 type 获取状态
	 */
	public static String getFreeWalk(String type) {
		// "2" and "3" share the parent-child label. "0" has its own label. Any other code returns
		// an empty string.
		String freetalk = "";

		if (String_U.equal("0", type)) {//自由行
			freetalk = MainApp.getInstance().getString(R.string.toolsu_ziyouxing1);
		} else if (String_U.equal("1", type)){//半自由行
			freetalk = MainApp.getInstance().getString(R.string.toolsu_banziyouxing1);
		} else if (String_U.equal("2", type) || String_U.equal("3", type)) {//亲子自由行
			freetalk = MainApp.getInstance().getString(R.string.toolsu_qingziyouxing1);
		}

		return freetalk;
	}
	/*
	 * 根据 号码置换 type 获取 背景
	 */
	public static int getFreeWalkWhiteBg(String type) {
		// Returns -1 for "0" and for unknown codes, so callers must test for -1 before using the
		// value as a resource id. "2" and "3" share one icon.
		int freetalk = -1;
		if (String_U.equal("0", type)) {//自由行
			freetalk = -1;
		} else if (String_U.equal("1", type)){//半自由行
			freetalk = R.drawable.ban_ziyou_white_icon;
		} else if (String_U.equal("2", type) || String_U.equal("3", type)) {//亲子自由行
			freetalk = R.drawable.qin_ziyou_white_icon;
		}
		return freetalk;
	}
	/*
	 * 根据 号码置换 type 获取 背景
	 */
	public static int getFreeWalkBg(String type) {
		// Unlike the white variant, only "2" gets the parent-child icon. "3" falls through to -1,
		// like "0" and unknown codes.
		int freetalk = -1;

		if (String_U.equal("0", type)) {//自由行
			freetalk = -1;
		} else if (String_U.equal("1", type)){//半自由行
			freetalk = R.drawable.ban_ziyou_icon;
		} else if (String_U.equal("2", type)) {//亲子自由行
			freetalk = R.drawable.qin_ziyou_icon;
		}

		return freetalk;
	}

	/**
	 * <p>官网编号正则校验</p>
	 * @param value
	 * @return
     */
	public static boolean isOfficerCode(String value){
		boolean isOfficerCode = false;
		if(TextUtils.isEmpty(value)){
			isOfficerCode = false;
		}else{
			String regex = "^[0-9\u4e00-\u9fa5]+$";
			Pattern pattern = Pattern.compile(regex);
			Matcher m = pattern.matcher(value);
			isOfficerCode = m.matches();
		}

		return isOfficerCode;
	}

	/**
	 * <p>获取宝宝周龄</p>
	 * @param strBirthday
	 * @return
	 */
	public static int getWeekAge(String strBirthday){
		// The birthday must be yyyy-MM-dd. If it fails to parse, calst keeps the current time and
		// both calendars are cut to today's midnight, so the result is 0.
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
		Calendar calst=Calendar.getInstance();
		Calendar caled=Calendar.getInstance();
		java.util.Date date= new java.util.Date();
		String nowDateStr = sdf.format(date);//当前时间转换成
		try {
			calst.setTime(sdf.parse(strBirthday));
			caled.setTime(sdf.parse(nowDateStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//设置时间为0时
		calst.set(java.util.Calendar.HOUR_OF_DAY, 0);
		calst.set(java.util.Calendar.MINUTE, 0);
		calst.set(java.util.Calendar.SECOND, 0);
		caled.set(java.util.Calendar.HOUR_OF_DAY, 0);
		caled.set(java.util.Calendar.MINUTE, 0);
		caled.set(java.util.Calendar.SECOND, 0);
		//得到两个日期相差的周数
		long weeks=(caled.getTimeInMillis()-calst.getTimeInMillis())/(1000*60*60*24*7);
		return (int)weeks;
	}

	/**
	 * 根据日期得到月龄，满一年及以上按12个月计
	 * @param strBirthday
	 * @return
	 * @throws Exception
	 */
	public static int getMonthAge(String strBirthday) throws Exception {
		//从yyyy-MM-dd 的日期中分离出yyyy MM dd HH mm ss 时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// A parse failure propagates as ParseException. The current date fields are read before
		// cal is switched to the birthday.
		java.util.Date birthDay = sdf.parse(strBirthday);

		java.util.Calendar cal = java.util.Calendar.getInstance();

		//得到当前的yyyy MM dd HH mm ss
		int yearNow = cal.get(java.util.Calendar.YEAR);
		int monthNow = cal.get(java.util.Calendar.MONTH);
		int dayOfMonthNow = cal.get(java.util.Calendar.DAY_OF_MONTH);
		int hourNow = cal.get(java.util.Calendar.HOUR_OF_DAY) ;
		int minuteNow = cal.get(java.util.Calendar.MINUTE) ;
		int secondNow = cal.get(java.util.Calendar.SECOND) ;

		//设置为生日时间
		cal.setTime(birthDay);

		//得到生日的yyyy MM dd HH mm ss
		int yearBirth = cal.get(java.util.Calendar.YEAR);
		int monthBirth = cal.get(java.util.Calendar.MONTH);
		int dayOfMonthBirth = cal.get(java.util.Calendar.DAY_OF_MONTH);

		int age = yearNow - yearBirth;//先用年-年得到差值，然后再判断

		if(age == 0){//如果是小于一年时
			// Same calendar year and a later month: whole months are counted, dropping the current
			// month if its day hasn't reached the birth day. For example, a birth day of 10 in
			// month 1 (0-based) and today the 5th of month 4 gives 4 - 1 - 1 = 2. On the matching
			// day the month counts only when the clock reads exactly 23:59:59.
			if(monthNow > monthBirth){
				if(dayOfMonthNow > dayOfMonthBirth){
					age = monthNow - monthBirth ;
				}else if(dayOfMonthNow == dayOfMonthBirth){
					if(hourNow == 23 && minuteNow == 59 && secondNow == 59){
						age = monthNow - monthBirth ;
					}else {
						age = monthNow - monthBirth - 1 ;
					}

				}else{
					age = monthNow - monthBirth - 1 ;
				}
			}else {
				// Same year with the current month not after the birth month, including a birth
				// earlier this month, is reported as 1 month.
				age = 1 ;
			}
		}else if(age == 1){
			// With one year between the years, the day of month is ignored. For example, a birth
			// in month 10 (November, 0-based) and now month 2 (March) gives 12 - (10 - 2) = 4.
			if(monthNow == monthBirth){
				age = 12 ;
			}else if(monthNow > monthBirth){
				age = 12 ;
			}else if(monthNow < monthBirth){
				// monthNow < monthBirth here, so the result stays between 1 and 11.
				age = 12 - (monthBirth - monthNow);
			}
		}else if(age > 1){
			// Two or more calendar years apart is capped at 12, and a birth year in the future
			// gives 0.
			age = 12 ;
		}else if(age < 0){
			age = 0 ;
		}
		//所得结果返回
		return age ;
	}
	/**
	 * <p>获取年龄</p>
	 * @param strBirthday
	 * @return
	 * @throws Exception
	 */
	public static int getAge(String strBirthday) throws Exception {
		//从yyyy-MM-dd 的日期中分离出yyyy MM dd HH mm ss 时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The future-date check below never fires (Calendar.before needs a Calendar), so a future
		// birthday gives a negative age, which the callers' minimum-age checks refuse.
		// It returns completed years. On the birthday itself the year is counted.
		java.util.Date birthDay = sdf.parse(strBirthday);

		// cal holds the current time. Its fields are read into locals before setTime reuses it for
		// the birthday.
		java.util.Calendar cal = java.util.Calendar.getInstance();

		//判断生日是否大于当前时间，以为如果大于的话，就是胡说八道，包括负20 20 20
		if(cal.before(birthDay)){
			throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
		}

		//得到当前的yyyy MM dd HH mm ss
		int yearNow = cal.get(java.util.Calendar.YEAR);
		int monthNow = cal.get(java.util.Calendar.MONTH);
		int dayOfMonthNow = cal.get(java.util.Calendar.DAY_OF_MONTH);
		int hourNow = cal.get(java.util.Calendar.HOUR_OF_DAY) ;
		int minuteNow = cal.get(java.util.Calendar.MINUTE) ;
		int secondNow = cal.get(java.util.Calendar.SECOND) ;

		//设置为生日时间
		cal.setTime(birthDay);

		//得到生日的yyyy MM dd HH mm ss
		int yearBirth = cal.get(java.util.Calendar.YEAR);
		int monthBirth = cal.get(java.util.Calendar.MONTH);
		int dayOfMonthBirth = cal.get(java.util.Calendar.DAY_OF_MONTH);

		// For example, a year difference of 30 with the same month and today's day 14 against a
		// birth day 15 gives 29. On the 15th itself it stays 30. Any later month in the year also
		// leaves it unchanged.
		int age = yearNow - yearBirth;
		//判断一年中的月份
		if(monthNow <= monthBirth){
			if(monthNow == monthBirth ){
				//如果月份一样，判断天
				if(dayOfMonthNow < dayOfMonthBirth){
					age--;
				}else if(dayOfMonthNow == dayOfMonthBirth){
					//生日当天已满周岁
				}
			}else {
				//今年的生日还没到
				age--;
			}
		}
		//得到的age就是结果
		return age;
	}

	/**
	 * <p>获取年龄</p>
	 * @param strBirthday
	 * @return
	 * @throws Exception
	 */
	public static int getAge2(String strBirthday) throws Exception {
		// Chinese year, month and day markers and '/' are all turned into '-'. A trailing '-' left
		// by the day marker is ignored, because SimpleDateFormat.parse(String) stops after the
		// pattern.
		strBirthday = strBirthday.replaceAll("年","-");
		strBirthday = strBirthday.replaceAll("月","-");
		strBirthday = strBirthday.replaceAll("日","-");
		strBirthday = strBirthday.replaceAll("/","-");
		//从yyyy-MM-dd 的日期中分离出yyyy MM dd HH mm ss 时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date birthDay = sdf.parse(strBirthday);

		java.util.Calendar cal = java.util.Calendar.getInstance();

		//判断生日是否大于当前时间，以为如果大于的话，就是胡说八道，包括负20 20 20
		if(cal.before(birthDay)){
			throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
		}

		//得到当前的yyyy MM dd HH mm ss
		int yearNow = cal.get(java.util.Calendar.YEAR);
		int monthNow = cal.get(java.util.Calendar.MONTH);
		int dayOfMonthNow = cal.get(java.util.Calendar.DAY_OF_MONTH);
		int hourNow = cal.get(java.util.Calendar.HOUR_OF_DAY) ;
		int minuteNow = cal.get(java.util.Calendar.MINUTE) ;
		int secondNow = cal.get(java.util.Calendar.SECOND) ;

		//设置为生日时间
		cal.setTime(birthDay);

		//得到生日的yyyy MM dd HH mm ss
		int yearBirth = cal.get(java.util.Calendar.YEAR);
		int monthBirth = cal.get(java.util.Calendar.MONTH);
		int dayOfMonthBirth = cal.get(java.util.Calendar.DAY_OF_MONTH);

		// The counting differs from getAge: the difference is incremented once the birthday month
		// and day have passed this year, and left as is before it and on the day itself. So the
		// result is one more than getAge's on every day except the birthday, where the two agree.
		int age = yearNow - yearBirth;
		//判断一年中的月份
		if(monthNow == monthBirth ){
			//如果月份一样，判断天
			if(dayOfMonthNow > dayOfMonthBirth){
				age++;
			}
		}else if(monthNow > monthBirth){
			age++;
		}
		//得到的age就是结果
		return age;
	}



	/**
	 * 取商品的整数价格
	 * @param price
	 * @return
	 */

	public static String GetIntPrice(String price)
	{
		// A price whose fractional digits read as zero loses them. For example, "12.00" gives
		// 12.0, then the text after the dot, "00", parses to 0, so the result is "12". "12.50" is
		// returned unchanged.
		if(price!=null && price!="")
		{
			try{
				double p=Double.parseDouble(price);
				// With no dot, indexOf gives -1 and substring(0) is the whole string. So "0"
				// becomes "0" and "10" stays "10", since 10 is not 0.
				int index = price.indexOf( "." );
				String str = price.substring(index+1,price.length());
				int npoint=Integer.parseInt(str);
				if(npoint==0)
				{
					long iprice=Math.round(p);
					price=iprice+"";
				}

			}
			catch(Exception ex)
			{
				// Unparseable text, and a fractional part too long for Integer.parseInt, both land
				// here and give "0".
				price="0";
			}
		}
		else
		{
			price="0";

		}
		return price;
	}

	/**
	 * 判断字符串能否转为double
	 * @return
	 */

	public static boolean String2Double(String value)
	{
		// Double.parseDouble accepts forms such as "1e3", "NaN" and text with leading or trailing
		// whitespace, so those all count as convertible. Empty and null return false without
		// trying.
		boolean result=false;
		if(!TextUtils.isEmpty(value))
		{
			try{
				Double.parseDouble(value);
				result=true;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 计算两个日期之间间隔天数
	 * @param smdate
	 * @param bdate
	 * @return
	 * @throws ParseException
     */
	public static int daysBetween(String smdate,String bdate) throws ParseException   {

		// smdate must be yyyy-MM-dd. bdate is first passed through Date_U.getStringData with
		// source pattern yyyy/MM/dd HH:mm:ss and target yyyy-MM-dd. The millisecond difference
		// divided by 86,400,000 truncates toward zero, and the result is positive when bdate is
		// later.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(sdf.parse(smdate));
		long time1 = cal.getTimeInMillis();

		cal.setTime(sdf.parse(Date_U.getStringData(bdate, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")));
		long time2 = cal.getTimeInMillis();
		long between_days=(time2-time1)/(1000*3600*24);

		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * 机票获取订单状态
     */
	public static String getFlightOrderStatus(String str){


		// Null, empty and unknown codes return the fixed "未知" text, which is not read from
		// resources. Codes "1" and "2" share the unpaid label.
		String type = "未知";
		if (str==null||TextUtils.isEmpty(str)){
			return type;
		}
		if (String_U.equal(str, "1")
				|| String_U.equal(str, "2")) {
			type = MainApp.getInstance().getString(R.string.toolsu_daifukuan3);
		} else if (String_U.equal(str, "3")) {
			type = MainApp.getInstance().getString(R.string.toolsu_daifukuau3);
		} else if (String_U.equal(str, "4")) {
			type = MainApp.getInstance().getString(R.string.toolsu_gaiqidaifukuan3);
		} else if (String_U.equal(str, "5")) {
			type = MainApp.getInstance().getString(R.string.toolsu_yifukuan3);
		} else if (String_U.equal(str, "6")) {
			type = MainApp.getInstance().getString(R.string.toolsu_yifukkuan3);
		} else if (String_U.equal(str, "7")) {
			type = MainApp.getInstance().getString(R.string.toolsu_dingdan_cancle3);
		} else if (String_U.equal(str, "8")) {
			type = MainApp.getInstance().getString(R.string.toolsu_finish3);
		}

		return type;
	}

	/**
	 * 舱位获取
     */
	public static String getFlightClass(String str){
	// Turns a localized cabin label into a fixed English cabin code. Unmatched text becomes
	// "Economy", and only null or empty input returns an empty string.
	String Bunk="";
		if (str==null||TextUtils.isEmpty(str))
		return Bunk;
		if (String_U.equal(MainApp.getInstance().getString(R.string.toolsu_jingjicang1), str)) {
			Bunk = "Economy";
		} else if (String_U.equal(MainApp.getInstance().getString(R.string.toolsu_shangwucang1), str)) {
			Bunk = "Business";
		} else if (String_U.equal(MainApp.getInstance().getString(R.string.toolsu_toudengcang1), str)) {
			Bunk = "Firstclass";
		} else {
			Bunk = "Economy";
		}
		return Bunk;
	}

	/**
	 *  舱位名称获取
	 * @param str
     * @return
     */
	public static String getFlightClassName(String str){
		// Reverse of getFlightClass. An unknown code uses a separate economy resource,
		// tools_jingjicangg2, not tools_jingjicang2.
		String Bunk="";
		if (str==null||TextUtils.isEmpty(str))
		return Bunk;
		if (String_U.equal("Economy", str)) {
			Bunk = MainApp.getInstance().getString(R.string.toolsu_jingjicang2);
		} else if (String_U.equal("Business", str)) {
			Bunk = MainApp.getInstance().getString(R.string.toolsu_shangwucang2);
		} else if (String_U.equal("Firstclass", str)) {
			Bunk = MainApp.getInstance().getString(R.string.toolsu_toudengcang2);
		} else {
			Bunk = MainApp.getInstance().getString(R.string.toolsu_jingjicangg2);
		}
		return Bunk;
	}

	/**
	 * Reads digits at fixed positions 0-4, 5-7 and 8-10, so the separators can be any character
	 * but the string must be at least 10 characters of digits there. Otherwise substring or
	 * parseInt throws. The Calendar keeps the current time of day and uses 0-based months, hence
	 * month-1. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
	 */
	public static String getWeekByDateStr(String dateStr)
	{
		String week="";
		if(dateStr!=null && !TextUtils.isEmpty(dateStr))
		{
			int year=Integer.parseInt(dateStr.substring(0, 4));
			int month=Integer.parseInt(dateStr.substring(5, 7));
			int day=Integer.parseInt(dateStr.substring(8, 10));
			Calendar cal=Calendar.getInstance();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month-1);
			cal.set(Calendar.DAY_OF_MONTH, day);
			int wk=cal.get(Calendar.DAY_OF_WEEK);
			switch(wk)
			{
				case 1:
					week= MainApp.getInstance().getString(R.string.toolsu_sunday);
				break;
				case 2:
					week=MainApp.getInstance().getString(R.string.toolsu_monthday);
				break;
				case 3:
					week=MainApp.getInstance().getString(R.string.toolsu_tuesday);
				break;
				case 4:
					week=MainApp.getInstance().getString(R.string.toolsu_wedsday);
				break;
				case 5:
					week=MainApp.getInstance().getString(R.string.toolsu_thursday);
				break;
				case 6:
					week=MainApp.getInstance().getString(R.string.toolsu_friday);
				break;
				case 7:
					week=MainApp.getInstance().getString(R.string.toolsu_sat);
				break;

			}

		}
		return week;
	}
	/**
	 * Now is formatted and parsed back into a Timestamp, which drops the milliseconds. The 1000L
	 * factor keeps the product in long arithmetic. For example, DayDiff -1 moves the time back
	 * 86,400,000 ms before it is formatted with the caller's pattern.
	 */
	public static String GetDateAdd(int DayDiff,String format)
	{
		Date dt=new Date();
		SimpleDateFormat dft=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowdate=dft.format(dt);
		Timestamp current = Timestamp.valueOf(nowdate) ;
		long timer = current.getTime();
		int n =86400;
		long time = timer + DayDiff * n * 1000L ;
		current.setTime( time ) ;
		SimpleDateFormat sdf=new SimpleDateFormat(format);
		String newdate=sdf.format(current);
		return newdate;
	}

	/**
	 * Removes every occurrence of the toolsu_guoji text. Null or empty input returns an empty
	 * string.
	 */
	public static String GetFlightAirlaneName(String name)
	{
		String _name="";
		if(name!=null && !TextUtils.isEmpty(name))
		{
			_name = name.replace(MainApp.getInstance().getString(R.string.toolsu_guoji), "");
		}
		return _name;
	}

	/**
	 * Removes every occurrence of the toolsu_china text. Null or empty input returns an empty
	 * string.
	 */
	public static String GetFlightCarrierName(String name) {
		String _name = "";
		if (name != null && !TextUtils.isEmpty(name)) {
			_name = name.replace(MainApp.getInstance().getString(R.string.toolsu_china), "");
		}
		return _name;
	}

	public static String GetFlightOrderCarrierName(String name)
	{

		String _name="";
		if(name!=null && !TextUtils.isEmpty(name))
		{
			// Removes the toolsu_zhongguo text first and then toolsu_gongsi, each wherever it
			// occurs.
			_name = name.replace(MainApp.getInstance().getString(R.string.toolsu_zhongguo), "").replace(MainApp.getInstance().getString(R.string.toolsu_gongsi), "");
		}
		return _name;
	}

	/**
	 * Same whole-number trimming as GetIntPrice but without a try. Unparseable text, or a
	 * fractional part too long for an int, throws NumberFormatException to the caller instead of
	 * becoming "0".
	 */
	public static String GetMoney(String refPrice)
	{
		if(refPrice!=null && !refPrice.equals(""))
		{
				double p=Double.parseDouble(refPrice);
				int index = refPrice.indexOf( "." );
				String str = refPrice.substring(index+1,refPrice.length());
				int npoint=Integer.parseInt(str);
				if(npoint==0)
				{
					long iprice=Math.round(p);
					refPrice=iprice+"";
				}
		}
		else
		{
			refPrice="0";

		}
		return refPrice;
	}

	/**
	 * Converts minutes to hours and minutes: "135" gives 2 and 15, so "2h15m". Null, empty and "0"
	 * give an empty string, and non-numeric text throws NumberFormatException.
	 */
	public static String GetDurationTime(String Minus)
	{
		String duration="";
		if(Minus!=null && !TextUtils.isEmpty(Minus) && !Minus.equals("0"))
		{
			int MM=Integer.parseInt(Minus);
			int HH=MM/60;
			int M=MM-HH*60;
			duration=HH+"h"+M+"m";
		}
		return duration;
	}


	/**
	 * Returns 1 when date1 is later, -1 when earlier, and 0 when equal or when either side fails
	 * to parse. date2 must not be null, because its replace runs outside the null check. Text
	 * after the yyyy-MM-dd part, such as a time, is ignored by parse, so only the dates are
	 * compared.
	 */
	public static int compare_date(String date1, String date2) {
		int result=0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		if(date1!=null && date2!=null && !TextUtils.isEmpty(date2) && !TextUtils.isEmpty(date1)) {
			date1 = date1.replace("/", "-");
		}
		String date = date2.replace("/", "-");
			try {
				Date dt1 = df.parse(date1);
				Date dt2 = df.parse(date);
				if (dt1.getTime() > dt2.getTime()) {
					result= 1;
				} else if (dt1.getTime() < dt2.getTime()) {
					result= -1;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		return result;
	}

	/**
	 *
	 * @param hotel_namecn 中文名称
	 * @param hotel_nameen 英文名称
	 * @return 英文用（）框起来
	 */
	public static String getHotelName(String hotel_namecn,String hotel_nameen){
		// Both names give "A(B)" for Chinese name A and English name B. Only the English name
		// gives just B, and neither gives an empty string.
		String hotelname = "";
		if(!TextUtils.isEmpty(hotel_namecn)){
			hotelname = hotelname+hotel_namecn;
		}
		if(!TextUtils.isEmpty(hotel_nameen)){
			if(!TextUtils.isEmpty(hotelname)){
				hotelname = hotelname+"("+hotel_nameen+")";
			}else{
				hotelname = hotelname+hotel_nameen;
			}

		}
		return hotelname;
	}

	/**
	 * Same 1, -1, 0 contract as compare_date but compared to the second with yyyy-MM-dd HH:mm:ss.
	 * Input without a time part fails to parse and returns 0.
	 */
	public static int compare_time(String date1, String date2) {
		int result=0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if(date1!=null && date2!=null && !TextUtils.isEmpty(date2) && !TextUtils.isEmpty(date1)) {
			date1 = date1.replace("/", "-");
		}
		String date = date2.replace("/", "-");
		try {
			Date dt1 = df.parse(date1);
			Date dt2 = df.parse(date);
			if (dt1.getTime() > dt2.getTime()) {
				result= 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				result= -1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}



	/**
	 * 计算当前年龄
	 * @param brithday
	 * @return
	 * @throws ParseException
     */
	public static int getCurrentAgeByBirthdate(String brithday) throws ParseException ,Exception{

	    			 int age = 0;
                    try {

                            Calendar cal = Calendar.getInstance();

                            SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");

                            // Formatting and reparsing today cuts the current time down to
                            // midnight, so only calendar dates are compared.
                            String dateString = formatDate.format(cal.getTime());
                            Date today = formatDate.parse(dateString);

                            Date brithDay = formatDate.parse(brithday);

							// Counts completed years up to today. Any
							// failure returns 0 instead of throwing.
							age = today.getYear() - brithDay.getYear();
							if (today.getMonth() < brithDay.getMonth() || (today.getMonth() == brithDay.getMonth() && today.getDate() < brithDay.getDate())) {
								age--;
							}
                        	} catch (Exception e)
                    {
                        age = 0;// 0岁
                    }

                    return age;
	}

	/**
	 * 功能说明：字符串截取方法(默认末尾附加)
	 */
	public static String subStringCN(String args,int length) {   // 中文字符按2个长度计算
		// Characters with a code of 161 or more count as width 2 and the rest as width 1. If the
		// trimmed text fits within length it is returned as given, untrimmed. Otherwise it is cut
		// so the kept width plus the three-character "..." stays within length. Null returns null.
		if(args != null)
		{
			String append = "...";
			int spaceLength = append.length();
			StringBuffer returnArgs = new StringBuffer();
			char[] car = args.trim().toCharArray();
			int length0 = 0;
			for (int i = 0; i < car.length; i++) {
				if (car[i] >= (char) 161) {// 如果是中文
					length0 = length0 + 2;
				}
				else
				{
					length0 = length0 + 1;
				}
			}
			if (length0 > length)
			{
				int allLength = 0;
				for (int i = 0; i < car.length; i++) {
					if (car[i] >= (char) 161) {
						allLength = allLength + 2;					}
					else
					{
						allLength = allLength + 1;
					}

					// For example, "abcdef" with length 5 has width 6 and is cut. a gives 1 + 3 =
					// 4 and b gives 2 + 3 = 5, which are both kept, but c gives 6 > 5, so the
					// result is "ab...".
					if (allLength + spaceLength > length)
					{
						break;
					}
					returnArgs.append(car[i]);
				}

				returnArgs.append(append);                          // 添加省略号
				args = returnArgs.toString();
			}
			return args;
		}
		else
		{
			return args;
		}

	}
	/**
	 *<p>字符串转float</p>
	 * @param str
	 * @return
     */
	public static double string2float(String str){
		// The text is parsed as a float and widened to double, so "0.1" returns
		// 0.10000000149011612 rather than 0.1. Parse failures, null and empty all return 0.
		double value = 0;

		if(str != null && !TextUtils.isEmpty(str)){
			try {
				value = Float.parseFloat(str);
			}catch (Exception e){

			}
			return value;
		}

		return value;
	}
	public static String getAfterMInDate() {
		// 1000*60*30 is 1,800,000 ms, that is 30 minutes after now, formatted to the second.
		long time = System.currentTimeMillis()+1000*60*30;
		Date date = new Date(time);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(date);
	}

	/**
	 * 得到当前时间
	 * @return
	 */
	public static String getCurrentDateStr(){
		// 定义时间格式
		Date date = new Date();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strDate = f.format(date);
		return strDate;
	}

	/**
	 * 根据优惠券类型获取颜色
	 * @param type
	 * @return
	 */
	public static int getShoppingCouponBackGround(String type){

		// The case labels must match the names getShoppingCouponName returns. Changing one of
		// those strings sends that coupon to the default color, which is the same red as the cash
		// coupon. Empty input also returns that red.
		int backGround = R.color.color_ff5757;

		if(TextUtils.isEmpty(type)){
			return backGround;
		}

      switch (type){
		  case "现金券":
			  backGround = R.color.color_ff5757;
			  break;
		  case "兑换券":
			  backGround = R.color.color_ff9600;
			  break;
		  case "满减券":
			  backGround = R.color.color_0abaf5;
			  break;
		  case "折扣券":
			  backGround = R.color.color_00d4be;
			  break;
		  case "礼品券":
			  backGround = R.color.color_6acf31;
			  break;
		  default:
			  backGround = R.color.color_ff5757;
			  break;
	  }

	return backGround;
	}

	/**
	 * 根据优惠券类型获取图片
	 * @param type
	 * @return
     */
	public static int getShoppingCouponBackGroundRes(String type){

		// Same name-to-image table as getShoppingCouponBackGround, with img_08 as both the
		// cash-coupon image and the fallback.
		int backGround = R.drawable.img_08;

		if(TextUtils.isEmpty(type)){
			return backGround;
		}
		switch (type){
			case "现金券":
				backGround = R.drawable.img_08;
				break;
			case "兑换券":
				backGround = R.drawable.img_12;
				break;
			case "满减券":
				backGround = R.drawable.img_10;
				break;
			case "折扣券":
				backGround = R.drawable.img_09;
				break;
			case "礼品券":
				backGround = R.drawable.img_11;
				break;
			default:
				backGround = R.drawable.img_08;
				break;
		}
		return backGround;
	}


	/**
	 * 优惠卷类型
	 * @param type
	 * @return
	 */
	public static  String getShoppingCouponName(String type){
		// Code order differs from the display order: "1" cash, "2" gift, "3" exchange, "4"
		// full-reduction, "5" discount. The returned text is fixed, not localized, because the two
		// background methods above switch on it. Other codes give an empty string.
		String couponName = "";
		if(TextUtils.isEmpty(type)){
			return couponName;
		}

		switch (type){
			case "1":
				couponName = "现金券";
				break;
			case "3":
				couponName = "兑换券";
				break;
			case "4":
				couponName = "满减券";
				break;
			case "5":
				couponName = "折扣券";
				break;
		   case "2":
				couponName = "礼品券";
			   break;
		}

		return couponName;
	}

	/**
	 * 根据产品类型获取背景颜色
	 * @param type
     * @return
     */
	public static int getRequiredGoodsProductTypeColor(String type){
		// Empty or null type gives color_ff5757, while an unknown non-empty type gives
		// color_feb018. The labels are fixed Chinese product names, so localized text won't match
		// them.
		int color;
		if(TextUtils.isEmpty(type)){
			color = R.color.color_ff5757;
			return color;
		}
		switch (type){
			case "门票":
				color = R.color.color_00d3be;
				break;
			case "自由行":
				color = R.color.black_8bd945;
				break;
			case "日游":
				color = R.color.color_ff970f;
				break;
			case "保险":
				color = R.color.color_6acf30;
				break;
			case "机票":
				color = R.color.color_f5413d;
				break;
			case "签证":
				color = R.color.color_7744cc;
				break;
			case "跟团游":
				color = R.color.color_f33e87;
				break;
			case "购物":
				color = R.color.color_0abaf5;
				break;
			case "接送机":
				color = R.color.color_1c91e3;
				break;
			case "接机":
				color = R.color.color_66bfff;
				break;
			case "送机":
				color = R.color.color_33aaff;
				break;
			default:
				color = R.color.color_feb018;
		}
		return color;
	}

	/*
	 * 行程表-签证产品判断是否有电子签申请
	 */
	public static class OrderApplyStatus implements Serializable{
		/**
		 * Result holder for isElecApplyOrder. It is Serializable, so it can travel in an Intent or
		 * Bundle extra. time is set only when isCast is true.
		 */
		public boolean isApply;
		public boolean isCast;
		public String time;
	}
	/**
	 * Returns all-false when the main order or its sub-order list is null or empty. The first
	 * sub-order marked "1" for electronic application sets isApply and ends the scan. isCast and
	 * time come only from that sub-order's status "6", so later sub-orders are never looked at.
	 */
	public static OrderApplyStatus isElecApplyOrder(ChannelMainOrder channelOrderMainData){
		OrderApplyStatus applyStatus = new OrderApplyStatus();
		if (channelOrderMainData != null) {
			ArrayList<ChannelSubOrder> subOrder_list = channelOrderMainData.getList();
			if (subOrder_list != null && subOrder_list.size() > 0) {
				for (int i = 0; i < subOrder_list.size(); i++) {
					ChannelSubOrder subOrder = subOrder_list.get(i);
					if (subOrder != null) {
						String beElecApply = subOrder.getBeElecApply();
						String elecApplyStatus = subOrder.getElecApplyStatus();
						if ("1".equals(beElecApply)){
							applyStatus.isApply = true;
							if ("6".equals(elecApplyStatus)){
								applyStatus.isCast = true;
								applyStatus.time = subOrder.getCastOrderTime();
							}
							break;
						}
					}
				}

			}
		}
		return applyStatus;
	}

	/**
	 * 拼装uid
	 * @return
     */
	public static String getUidStr(Context context) {

		// The user id is AES-encrypted with the 16 characters at indices 8 to 23 of appkey as the
		// key. Newlines are stripped from the encrypted text before UTF-8 URL encoding. It returns
		// null when encryption yields null or when UTF-8 encoding is reported as unsupported.
		String appkey = "APP_KEY_PLACEHOLDER_0000000000000000";
		String uid = LoginServer_U.getInstance(context).getUserId();
		String key = appkey.substring(8, 24);
		String uidComplete = Aes_U.encrypt(uid, key);
		if (uidComplete != null) {
			try {
				return URLEncoder.encode(uidComplete.replaceAll("\n", ""), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 查询 电子签
	 * @param type
	 * @param oStatus 取消
	 * @return
     */
	public static String getApplyStatus(String type,String oStatus){
		// An oStatus of "2" overrides type and reports canceled. Otherwise "2" and "3" both mean
		// under review. Any unlisted type, "6" included, gives an empty string.
		String status = "";
		if (TextUtils.equals(oStatus,"2")){
			status = "已取消";
		}else {
			if ("1".equals(type)){
				status = "待上传";
			}else if("2".equals(type)){
				status = "审核中";
			}else if("3".equals(type)){
				status = "审核中";
			}else if("4".equals(type)){
				status = "审核失败";
			}else if("5".equals(type)){
				status = "审核成功";
			}else if("7".equals(type)){
				status = "已取消";
			}
		}
		return status;
	}

	/**
	 * 订单来源
	 * @param category
	 * @return
	 */
	public static String orderSource(String category){
		// Labels have the "订单来源: " prefix built in. "0", null and unknown categories all give the
		// "all" label.
		String val = "订单来源: 全部";
		if ("0".equals(category)){
			val = "订单来源: 全部";
		}else if ("1".equals(category)){
			val = "订单来源: 示例旅行网";
		}else if ("2".equals(category)){
			val = "订单来源: 示例APP";
		}else if ("3".equals(category)){
			val = "订单来源: 淘宝网";
		}else if ("4".equals(category)){
			val = "订单来源: 示例手机站";
		}

		return val;
	}

	/**
	 * Hotel orders use their own category codes. "11" and "12" share one label, and anything
	 * unlisted shows "all".
	 */
	public static String orderSourceHotel(String category){
		String val = "全部";
		if ("0".equals(category)){
			val = "全部";
		}else if ("1".equals(category)){
			val = "呼叫中心";
		}else if ("2".equals(category)){
			val = "外网";
		}else if ("3".equals(category)){
			val = "代理商";
		}else if ("10".equals(category)){
			val = "示例手机站";
		}else if ("11".equals(category) || "12".equals(category)){
			val = " 示例APP";
		}

		return val;
	}

	/**
	 * Six country codes get a video page named after the lower-cased code. The Schengen test runs
	 * afterwards and overrides the URL, but no code is in both sets, so at most one applies. Empty
	 * or unmatched codes return an empty string.
	 */
	public static String getVisaVideo(String countryCode) {
		String url = "";
		if (!TextUtils.isEmpty(countryCode)) {
			if ("au".equalsIgnoreCase(countryCode) || "ca".equalsIgnoreCase(countryCode) || "gb".equalsIgnoreCase(countryCode) || "nz".equalsIgnoreCase(countryCode)
					|| "tw".equalsIgnoreCase(countryCode) || "us".equalsIgnoreCase(countryCode)) {
				url = "http://m.travelapp.example/video/" + countryCode.toLowerCase() + "-01.html";
			}
			//申根国家
			if (isShenGen(countryCode)) {
				url = "http://m.travelapp.example/video/shengen-01.html";
			}
		}
		return url;
	}

	/**
	 * 判断是否是申根国家
	 * @param citycode
	 * @return
	 */
	public static boolean isShenGen(String citycode) {
		// The argument is upper-cased and matched against the 26 country codes listed, so "fr" and
		// "FR" both return true. Empty and null return false.
		boolean isShengen = false;
		if (!TextUtils.isEmpty(citycode)) {
			citycode = citycode.toUpperCase();
			switch (citycode) {
				case "AT":
				case "BE":
				case "DK":
				case "FI":
				case "FR":
				case "DE":
				case "IS":
				case "IT":
				case "GR":
				case "LU":
				case "NL":
				case "MT":
				case "NO":
				case "PT":
				case "ES":
				case "HU":
				case "SE":
				case "CZ":
				case "SK":
				case "SI":
				case "PL":
				case "EE":
				case "LV":
				case "LT":
				case "CH":
				case "LI":
					isShengen = true;
					break;
			}
		}
		return isShengen;
	}


	/**
	 * 保存看看json
	 * @param filename
	 * @param str
	 */
	public static void save2File(String filename, String str) {
		// The file is created directly under the external storage root. If it already exists,
		// createNewFile just returns false and File_U.writeFile is still called. An IOException
		// from either step is only printed.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		File file = new File(path, filename);
		try {
			file.createNewFile();
			File_U.writeFile(file.getAbsolutePath(), str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}




	public static boolean isAirCodeValidate(String value){
		if(value!=null) {
			// A code is accepted if any one of the three patterns fits. Letters must be upper
			// case, so "ca123" is rejected, while "CA" with no digits passes the first pattern. A
			// single "U" matches none of them, since the second pattern needs at least one digit.
			String reg="^[A-Z][A-Z][0-9]*$"; //U4889 U4
			boolean sReg =value.matches(reg);
			if(sReg) {
				return true;
			}

			reg="^[A-Z][0-9][0-9]*$"; //U5889
			sReg =value.matches(reg);
			if(sReg) {
				return true;
			}

			reg="^[0-9][A-Z][0-9]*$"; //89S8889
			sReg =value.matches(reg);
			if(sReg) {
				return true;
			}
		}

		return false;
	}

	/**
	 * ACTION_CALL places the call directly and needs the CALL_PHONE permission, so a call button
	 * asks for it first and the call starts only once it is granted.
	 */
	public static void startCallOnceGranted(final Activity activity, final Intent intent) {
		// Only CALL_PHONE is requested, and the listener gets the outcome. Nothing is started
		// before the callback, so the intent must stay valid until the user answers.
		new GomePermissionManager.Builder(new PermissionItem[]{new PermissionItem(Manifest.permission.CALL_PHONE)})
				.setGomePermissionListener(new GomePermissionListener() {
					@Override
					public void onGomePermission(String[] permissions, int[] grantResults) {
						// Only the first grant result is checked, which matches the single
						// permission requested. On denial the call is dropped without any message.
						if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
							activity.startActivity(intent);
						}
					}
				}).builder().applyPermission(activity);
	}
}
