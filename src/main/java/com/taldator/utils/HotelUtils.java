/*
 * Builds Chinese cancellation-policy text for hotel orders and rate plans, and offers a few price
 * helpers. getCancelPolicy turns a rate plan's list of policy steps into time windows through
 * formatPolicy, then writes one line per window and stops early once a fee reaches the total
 * price. getCancelPolicyHotelOrder and the two formatPolicyHotel overloads read an order policy
 * whose two dates are epoch-second strings, with "0" as a marker; they rely on cancelOrder,
 * isBigThanNow and dateFormat. setPriceChangeDetails copies a refreshed room's fields onto the
 * selected rate plan when their plan IDs match.
 */
package com.taldator.utils;

import android.text.TextUtils;

import com.taldator.bean.CancelPolicyBean;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;
import com.taldator.net.response.hotel.Room;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelUtils {

    /**
     * 酒店订单是否是确认状态可以取消
     */
    public static boolean isHotelSure(String orderstatus) {
        // Only the exact string "16" counts; null or any other value gives false.
        boolean isSure = "16".equals(orderstatus);
        return isSure;
    }


    public static boolean isNoPay(String status) {

        boolean isNoPay = false;
        // Statuses "1" through "4" count as unpaid; the comparison is by string, so null gives
        // false.
        if ("1".equals(status) || "2".equals(status) || "3".equals(status) || "4".equals(status)) {
            isNoPay = true;
        }

        return isNoPay;
    }


    /**
     * 取消需要填写的信息(酒店)
     */
    public static String getCancelPolicyHotelOrder(String orderstatus, HotelTypeListResponseVo.DataBean.CancelPolicyBean cancellationPolic, double totalPrice) {
        StringBuilder cancel = new StringBuilder();

        boolean isNoPay = HotelUtils.isNoPay(orderstatus);
        boolean hotelSure = HotelUtils.isHotelSure(orderstatus);

        // The policy text is prefixed only when the order is neither in status "16" nor unpaid;
        // both branches end with the same confirmation question.
        if (!hotelSure && !isNoPay) {
            String policy = formatPolicyHotel(cancellationPolic, totalPrice);
            if (!TextUtils.isEmpty(policy)) {
                cancel.append(policy).append(",");
            }

            cancel.append("确认需要取消此订单吗?");
        } else {
            cancel.append("确认需要取消此订单吗?");
        }

        return cancel.toString();
    }


    /**
     * 取消需要填写的信息
     */
    public static String getCancelPolicy(List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> cancellationPolicyListBeen, double totalPrice, int cancelFlag) {
        String temp;

        StringBuilder cancel = new StringBuilder();

        cancel.append("取消说明：").append("订单确认后，");

        // A cancelFlag of 0 and a null list give the same non-cancellable text; any other flag
        // goes on to the policy list.
        if (cancelFlag == 0) {
            cancel.append("不可取消");
            temp = cancel.toString();
        } else {

            if (cancellationPolicyListBeen == null) {
                cancel.append("不可取消");
                temp = cancel.toString();
            } else {
                List<CancelPolicyBean> beenList = formatPolicy(cancellationPolicyListBeen, totalPrice);

                // A single step with a zero fee means cancellation is free at any time, so no
                // windows are listed.
                if (cancellationPolicyListBeen.size() == 1 && cancellationPolicyListBeen.get(0).getAmount_BC() == 0) {
                    cancel.append("可免费取消");
                } else {

                    // Windows arrive in time order. With totalPrice 500 and windows (free until
                    // A), (A to B, 100) and (B onward, 500), the output is "before A free", "A to
                    // B charge 100.0", "after B cannot cancel"; amounts print as doubles.
                    for (int i = 0; i < beenList.size(); i++) {

                        CancelPolicyBean bean = beenList.get(i);

                        String start = bean.getStart();
                        String end = bean.getEnd();
                        double amount = bean.getAmount_BC();

                        if (i == 0) {
                            // If even the first window costs the full price, the whole order reads
                            // as non-cancellable and the method returns at once, without listing
                            // later windows.
                            if (amount >= totalPrice) {
                                cancel.append("不可取消");
                                return cancel.toString();
                            } else {
                                cancel.append("\n");
                                cancel.append("北京时间").append(end).append("之前")
                                        .append(amount == 0 ? "免费取消" : ("收费" + amount + "元，"));
                            }
                        } else if (i < beenList.size() - 1) {

                            // A middle window whose fee reaches the total price ends the text with
                            // the no-refund note and returns without listing later windows.
                            if (amount >= totalPrice) {
                                cancel.append("\n");
                                cancel.append(start).append("之后不可取消。\n如未入住或提早退房，酒店不予退款，敬请谅解。");
                                return cancel.toString();
                            } else {
                                cancel.append("\n");
                                cancel.append(start).append("至").append(end).append("收费").append(amount).append("元，");
                            }
                        } else if (i == beenList.size() - 1) {
                            cancel.append("\n");
                            cancel.append(start).append("之后").append(amount >= totalPrice ? "不可取消。\n如未入住或提早退房，酒店不予退款，敬请谅解。" : ("收费" + amount + "元。"));
                        }
                    }
                }
                temp = cancel.toString();
            }

        }

        return temp;
    }


    /**
     * Converts policy steps, each a start time and a fee, into windows of (start, end, fee); only
     * steps whose start is still in the future add windows. A future first step adds a free window
     * up to it. Each later future step adds the window from the previous step's start to its own,
     * at the previous step's fee, and the last step also adds an open-ended window at its own fee.
     * A null list or a single free step gives one free window; if no step is in the future, one
     * window charging totalPrice is returned.
     */
    private static List<CancelPolicyBean> formatPolicy(List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> cancellationPolicyListBeen, double totalPrice) {
        String pattern = "yyyy-MM-dd HH:mm";
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date cancelDate = null;
        List<CancelPolicyBean> list = new ArrayList<>();

        if (cancellationPolicyListBeen == null) {
            list.add(new CancelPolicyBean("1970-01-01", "9999-01-01", 0.00));
        } else if (cancellationPolicyListBeen.size() == 1 && cancellationPolicyListBeen.get(0).getAmount_BC() == 0) {
            list.add(new CancelPolicyBean("1970-01-01", "9999-01-01", 0.00));
        } else {

            for (int i = 0; i < cancellationPolicyListBeen.size(); i++) {
                try {
                    // Reset so that a parse failure leaves null and the step is skipped, rather
                    // than reusing the previous step's date.
                    cancelDate = null;
                    String date = cancellationPolicyListBeen.get(i).getFromDate();
                    // The "T" separator becomes a space to fit the pattern; parse reads only a
                    // leading match, so trailing seconds are ignored.
                    date = date.replaceAll("T", " ");
                    cancelDate = sdf.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (i == 0) {
                    HotelTypeListResponseVo.DataBean.CancellationPolicyListBean bean = cancellationPolicyListBeen.get(i);
                    if (cancelDate != null && now.before(cancelDate)) {
                        String from = bean.getFromDate().replaceAll("T", " ");
                        list.add(new CancelPolicyBean("1970-01-01", from, 0));
                    }
                    // A lone future step also needs an open-ended window at its own fee, since no
                    // later iteration adds one.
                    if ((cancellationPolicyListBeen.size() == 1) && (cancelDate != null && now.before(cancelDate))) {
                        String from = bean.getFromDate().replaceAll("T", " ");
                        list.add(new CancelPolicyBean(from, "9999-01-01", bean.getAmount_BC()));
                    }
                } else if (i < cancellationPolicyListBeen.size() - 1) {

                    if (cancelDate != null && now.before(cancelDate)) {

                        HotelTypeListResponseVo.DataBean.CancellationPolicyListBean cancel = cancellationPolicyListBeen.get(i - 1);
                        HotelTypeListResponseVo.DataBean.CancellationPolicyListBean cancelNext = cancellationPolicyListBeen.get(i);

                        String from = cancel.getFromDate().replaceAll("T", " ");
                        String to = cancelNext.getFromDate().replaceAll("T", " ");

                        list.add(new CancelPolicyBean(from, to, cancel.getAmount_BC()));
                    }
                } else if (i == cancellationPolicyListBeen.size() - 1) {
                    if (cancelDate != null && now.before(cancelDate)) {
                        HotelTypeListResponseVo.DataBean.CancellationPolicyListBean cancel = cancellationPolicyListBeen.get(i - 1);
                        HotelTypeListResponseVo.DataBean.CancellationPolicyListBean cancelNext = cancellationPolicyListBeen.get(i);
                        String from = cancel.getFromDate().replaceAll("T", " ");
                        String to = cancelNext.getFromDate().replaceAll("T", " ");
                        list.add(new CancelPolicyBean(from, to, cancel.getAmount_BC()));
                        // The final step has no successor, so its fee runs with no end.
                        list.add(new CancelPolicyBean(to, "9999-01-01", cancelNext.getAmount_BC()));
                    }
                }
            }

            if (list.isEmpty()) {
                // No step lies in the future, so the only window charges the full price, which
                // getCancelPolicy prints as non-cancellable.
                list.add(new CancelPolicyBean("1970-01-01", "9999-01-01", totalPrice));
            }
        }

        return list;
    }


    public static double getPrice(double price) {
        // new BigDecimal(double) keeps the exact binary value, so half-up rounding acts on it;
        // 2.675 is stored slightly below and becomes 2.67.
        BigDecimal bigDecimal = new BigDecimal(price);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }


    public static int getPriceInt(double price) {
        // DecimalFormat rounds HALF_EVEN by default, so 2.5 gives 2 and 3.5 gives 4; values
        // outside int range make parseInt throw.
        DecimalFormat df = new DecimalFormat("0");
        String st = df.format(price);
        return Integer.parseInt(st);
    }

    /**
     * A null policy returns an empty string, which makes the caller skip the prefix. The text is
     * non-cancellable when both dates are "0" or cancelOrder is true; otherwise it is free-cancel
     * when the first date is not in the future, else a charge between the two formatted dates.
     */
    private static String formatPolicyHotel(HotelTypeListResponseVo.DataBean.CancelPolicyBean cancellationPolic, double totalPrice) {

        if (cancellationPolic == null) {
            return "";
        }

        StringBuilder cancel = new StringBuilder();

        if (("0".equals(cancellationPolic.getDate1()) && "0".equals(cancellationPolic.getDate2()))
                || cancelOrder(cancellationPolic.getDate1(), cancellationPolic.getDate2())) {
            cancel.append("不可取消");
        } else {

            boolean ifBigThanNow = isBigThanNow(cancellationPolic.getDate1());

            if (!ifBigThanNow) {
                cancel.append("免费取消");
            } else {
                cancel.append(dateFormat(cancellationPolic.getDate1()))
                        .append("-")
                        .append(dateFormat(cancellationPolic.getDate2()))
                        .append("之间取消,需收取")
                        .append(cancellationPolic.getCancelCharge()).append("元");
            }

        }
        return cancel.toString();
    }

    /**
     * Chooses the text by which dates are "0". Both zero means no cancellation; only date2 set
     * means paid cancellation before it; both set means free before date1 and none from date2. A
     * set date1 with date2 "0" matches no branch and yields an empty string.
     */
    public static String formatPolicyHotel(HotelTypeListResponseVo.DataBean.CancelPolicyBean cancellationPolic) {

        if (cancellationPolic == null) {
            return "";
        }

        String date1 = cancellationPolic.getDate1();
        String date2 = cancellationPolic.getDate2();

        StringBuilder cancel = new StringBuilder();

        if ("0".equals(date1) && "0".equals(date2)) {
            cancel.append("不可取消");
        } else if ("0".equals(date1) && !"0".equals(date2)) {
            cancel.append("不能免费取消，"+dateFormat(date2)+"之前收费取消，"+dateFormat(date2)+"（含）之后不可取消");
        } else if (!"0".equals(date1) && !"0".equals(date2)) {
            cancel.append(dateFormat(cancellationPolic.getDate1())+"之前免费取消，"+dateFormat(cancellationPolic.getDate2())+"（含）之后不可取消");
        }


        return cancel.toString();
    }

    /**
     * Returns true when only data2 is set, or when both are set and either date has already
     * passed; unparsable dates count as future. Both "0", or data1 set with data2 "0", give false.
     */
    public static boolean cancelOrder(String data1, String data2) {

        boolean canCancel = false;

        if (data1.equals("0") && data2.equals("0")) {
            canCancel = false;
        } else if ("0".equals(data1) && !"0".equals(data2)) {
            canCancel = true;
        } else if (!"0".equals(data1) && !"0".equals(data2)) {
            if (!isBigThanNow(data1)) {
                canCancel = true;
            } else {
                if (!isBigThanNow(data2)) {
                    canCancel = true;
                }
            }
        }
        return canCancel;
    }

    private static boolean isBigThanNow(String date) {
        // A value that fails to parse leaves the result true, as if the date were in the future.
        // The value is read as epoch seconds.
        boolean isBigThanNow = true;
        try {
            Date givenDate = new Date(Long.valueOf(date) * 1000L);
            Date dataNow = new Date(System.currentTimeMillis());
            isBigThanNow = dataNow.before(givenDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBigThanNow;
    }


    /**
     * Reads the string as epoch seconds and formats it in the device's default time zone; a
     * non-numeric value makes Long.valueOf throw, and the callers shown here do not catch it.
     */
    private static String dateFormat(String date) {
        Date givenDate = new Date(Long.valueOf(date) * 1000L);
        String dateString = new SimpleDateFormat(
                "yyyy-MM-dd").format(givenDate);
        return dateString;
    }

    /**
     * Returns true only when the rate plan IDs match and every copy succeeds. Numeric fields go
     * through Integer.parseInt, so a decimal string such as "12.5" throws. The exception is caught
     * with the result left false, and fields set before the failure stay changed; a null
     * SelectRoomDataBean also ends up false.
     */
    public static boolean setPriceChangeDetails(HotelTypeListResponseVo.DataBean SelectRoomDataBean ,Room room_data,String avgPrice){

        boolean isBreak = false;

        if(room_data!=null){

            try {
                String avgCode = room_data.getRatePlanID();

                if(SelectRoomDataBean.getRatePlanId().equals(avgCode)){
                    SelectRoomDataBean.setRoomName(room_data.getRatePlanName());
                    SelectRoomDataBean.setBedType(Integer.parseInt(room_data.getBedType()));
                    SelectRoomDataBean.setBreakfastType(Integer.parseInt(room_data.getBreakfastType()));
                    SelectRoomDataBean.setCurrency(room_data.getCurrency());
                    SelectRoomDataBean.setTotalPrice(Integer.parseInt(room_data.getTotalPrice()));
                    SelectRoomDataBean.setTotalPrice_BC(Integer.parseInt(room_data.getTotalPrice_BC()));
                    SelectRoomDataBean.setPriceList(room_data.getPriceList());
                    SelectRoomDataBean.setCancellationPolicyList(room_data.getRatePlanCancellationPolicyList());
                    SelectRoomDataBean.setMaxOccupancy(Integer.parseInt(room_data.getMaxOccupancy()));
                    SelectRoomDataBean.setInventoryCount(Integer.parseInt(room_data.getInventoryCount()));
                    SelectRoomDataBean.setEanRateResponse(room_data.getEanRateResponse());
                    SelectRoomDataBean.setAvgPrice_BC(Integer.parseInt(avgPrice));
                    isBreak = true;
                }
            }catch (Exception e){}
        }
        return isBreak;
    }
}
