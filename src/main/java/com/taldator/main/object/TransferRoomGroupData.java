/*
 * Builds the stage rows of a transfer order's progress view from a log response and the order
 * detail. generate adds the fill, optional booking, voucher, arrive and end rows, each made by its
 * own method that sets type and title and then copies status and log item through set. Insurance
 * and guess rows follow and are always current. The list has 7 rows when the order's voucher is
 * "2" and 6 otherwise, so position does not identify a stage; type does.
 */
package com.taldator.main.object;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetLogListInfoResponseData.LogDataItem;
import com.taldator.net.response.ticket.GetLogListInfoResponseData.LogDataItemList;
import com.taldator.net.response.ticket.GetTransferRoomOrderDeTAIlResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransferRoomGroupData implements Serializable {

	public static final String current_status_now = "1";     //当前状态
	public static final String current_status_pass = "2";    //当前状态之前
	public static final String current_status_no_to = "3";  //当前状态之后
	public static final String current_status_none = "4";  //不会到达

	public static final String group_type_fill = "1";
	public static final String group_type_booking = "2";
	public static final String group_type_vocher = "3";
	public static final String group_type_arrive = "4";
	public static final String group_type_end = "5";
	public static final String group_type_insurance = "6";
	public static final String group_type_guess = "7";

	private String                title;
	private String                currentStatus;
	/**
	 * One of the group_type_ constants; it identifies the stage because the booking row may be
	 * absent.
	 */
	private String                type;
	private LogDataItem           mLogDataItem;

    public static List<TransferRoomGroupData> generate(GetLogListInfoResponseData logDetailInfo, GetTransferRoomOrderDeTAIlResponseData orderDetail){
		// Defaults used when orderDetail is null: booking is skipped and no product_type matches,
		// so the voucher and end titles stay null and arrive gets the generic title.
		String voucherStatus = "";
		String product_type="";
		if(orderDetail!=null){
			 voucherStatus = orderDetail.getVoucher();
			 product_type=orderDetail.getProduct_type();
		}
		List<TransferRoomGroupData> ls=new ArrayList<>();

		ls.add(getFill(logDetailInfo));

		if ("2".equals(voucherStatus)) {
			ls.add(getBooking(logDetailInfo, product_type));
		}

		ls.add(getVoucher(logDetailInfo,product_type));
		ls.add(getArrive(logDetailInfo,product_type));
		ls.add(getEnd(logDetailInfo,product_type));
		ls.add(generateGroup("保险推荐").setType(group_type_insurance));
		ls.add(generateGroup("猜你喜欢").setType(group_type_guess));


		return ls;
    }

	private static TransferRoomGroupData generateGroup(String title) {
		TransferRoomGroupData data= new TransferRoomGroupData();

		data.setTitle(title);
		data.setCurrentStatus(current_status_now);

		return data;
	}

	private static TransferRoomGroupData getEnd(GetLogListInfoResponseData logDetailInfo,String product_type) {
		TransferRoomGroupData data =new TransferRoomGroupData();

		LogDataItem logitem = logDetailInfo.getEnd();

		data.setType(group_type_end);
		// Product types other than "1", "2" or "3" leave the title null.
		if("1".equals(product_type)){
			data.setTitle("接机服务完成");
		}else if("2".equals(product_type)){
			data.setTitle("送机服务完成");
		}else if("3".equals(product_type)){
			data.setTitle("接送机服务完成");
		}
		set(data, logitem);
		return data;
	}

	private static TransferRoomGroupData getArrive(GetLogListInfoResponseData logDetailInfo, String product_type) {
		TransferRoomGroupData data =new TransferRoomGroupData();

		LogDataItem logitem = logDetailInfo.getArrive();

		data.setType(group_type_arrive);
		// Only product_type "2" gets the departure-airport wording; every other value, including
		// empty, uses the generic title.
		if("2".equals(product_type)){
			data.setTitle("抵达起飞机场");
		}else{
			data.setTitle("抵达飞机场");
		}

		set(data, logitem);

		return data;
	}

	private static TransferRoomGroupData getVoucher(GetLogListInfoResponseData logDetailInfo, String product_type) {
		TransferRoomGroupData data =new TransferRoomGroupData();

		LogDataItem logitem = logDetailInfo.getVoucher();

		data.setType(group_type_vocher);
		if("1".equals(product_type)){
			data.setTitle("接机凭证");
		}else if("2".equals(product_type)){
			data.setTitle("送机凭证");
		}else if("3".equals(product_type)){
			data.setTitle("接送机凭证");
		}

		set(data, logitem);

		return data;
	}

    private static TransferRoomGroupData getBooking(GetLogListInfoResponseData get_log_result_data, String product_type) {
        TransferRoomGroupData upT_transfer_info_1 =new TransferRoomGroupData();
        LogDataItem log_fill =get_log_result_data.getBooking();
        upT_transfer_info_1.setTitle("预约");
		upT_transfer_info_1.setType(group_type_booking);

		set(upT_transfer_info_1,log_fill);

        // Only a booking stage flagged "1" gets the prepended in-progress message. The text names
        // pick-up for "1", drop-off for "2" and both otherwise, and its time is empty.
        if(log_fill!=null&&"1".equals(log_fill.getStatus())){

            List<LogDataItemList> list=log_fill.getList();
            if(list==null){
                list=new ArrayList<>(1);
                log_fill.setList(list);
            }

			LogDataItemList log_itme=new LogDataItemList();
			if("1".equals(product_type)){
				log_itme.setLog_content("正在为您预约接机服务，预计需2个工作日，请您耐心等待。");
			}else if("2".equals(product_type)){
				log_itme.setLog_content("正在为您预约送机服务，预计需2个工作日，请您耐心等待。");
			}else{
				log_itme.setLog_content("正在为您预约接送机服务，预计需2个工作日，请您耐心等待。");
			}
			log_itme.setTime("");
			// The message is added to the response's own list, which is the same object the row
			// now holds, so the row shows it first.
			list.add(0,log_itme);
        }

        return upT_transfer_info_1;
    }

	/**
	 * Always returns a new row, even when the fill item is null; in that case its status stays
	 * null.
	 */
	@NonNull
	private static TransferRoomGroupData getFill(GetLogListInfoResponseData get_log_result_data) {
		TransferRoomGroupData upT_transfer_info_0 =new TransferRoomGroupData();
		LogDataItem log_itme =get_log_result_data.getFill();
		upT_transfer_info_0.setType(group_type_fill);
		upT_transfer_info_0.setTitle("填写信息");
		set(upT_transfer_info_0, log_itme);

		if(log_itme!=null){

			String temp_current_status;

			// A fill status of "0" is stored as "1", which equals current_status_now. Any other
			// status is the same value set already wrote.
			if(TextUtils.equals("0",log_itme.getStatus())){
				temp_current_status = group_type_fill;
			} else{
				temp_current_status = log_itme.getStatus();
			}
			upT_transfer_info_0.setCurrentStatus(temp_current_status);
		}
		return upT_transfer_info_0;
	}

	/**
	 * Does nothing for a null item, leaving status and log item unset.
	 */
	private static void set(TransferRoomGroupData data, LogDataItem logitem) {
		if(logitem!=null){
			data.setCurrentStatus(logitem.getStatus());

			data.setLogDataItem(logitem);
		}
	}


	public String getTitle() {
		return title;
	}

	public TransferRoomGroupData setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getCurrentStatus() {
		return currentStatus;
	}

	public TransferRoomGroupData setCurrentStatus(String currentStatus) {
		this.currentStatus = currentStatus;
		return this;
	}

	public LogDataItem getLogDataItem() {
		return mLogDataItem;
	}

	public TransferRoomGroupData setLogDataItem(LogDataItem logDataItem) {
		mLogDataItem = logDataItem;
		return this;
	}

	public String getType() {
		return type;
	}

	public TransferRoomGroupData setType(String type) {
		this.type = type;
		return this;
	}
}
