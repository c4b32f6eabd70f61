/*
 * Builds the six rows of a ticket order's progress view from a log response. generate creates rows
 * 0 to 5, and fills maps rows 0 to 3 onto the fill, booking, ticket and end log items.
 * getRealStatus gives each of those rows a status from the stage flags, and addLog prepends a
 * fixed message to whichever row is current. Rows 4 and 5 carry only a title and are always marked
 * current. Row order is fixed, so a row's index identifies its stage.
 */
package com.taldator.main.object;

import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetLogListInfoResponseData.LogDataItem;
import com.taldator.net.response.ticket.GetLogListInfoResponseData.LogDataItemList;
import com.taldator.net.response.ticket.GetTicketHallOrderDeTAIlResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketHallGroupData implements Serializable {
	public static final String current_status_now = "1";     //当前状态
	public static final String current_status_pass = "2";    //当前状态之前
	public static final String current_status_no_to = "3";  //当前状态之后
	public static final String current_status_none = "4";  //不会到达
	/**
	 * Position 0 to 5 in the list built by generate; it selects both the title and the log stage.
	 */
	private int    index;
	private String title;
	/**
	 * One of the current_status_ constants; stays null for rows 0 to 3 whose log item is missing.
	 */
	private String currentStatus;
	private LogDataItem mLogDataItem;

	/**
	 * ticketdata and produce_type only shape the message text added by addLog. With a null
	 * logDetailInfo no row gets a log item, so rows 0 to 3 keep a null status.
	 */
	public static List<TicketHallGroupData> generate(GetTicketHallOrderDeTAIlResponseData ticketdata, GetLogListInfoResponseData logDetailInfo, String produce_type) {

		List<TicketHallGroupData> datas = new ArrayList<>();

		for (int i = 0; i < 6; i++) {
			TicketHallGroupData data = new TicketHallGroupData();

			data.setIndex(i);
			data.setTitle(getTitle(i));

			LogDataItem item = fills(logDetailInfo, i);

			if (item != null) {
				data.setLogDataItem(item);

				String realStatus = getRealStatus(i, logDetailInfo);

				data.setCurrentStatus(realStatus);

				if (current_status_now.equals(realStatus)) {
					// The message goes into the same LogDataItem just stored on the row, so the
					// row sees it; each call on the same response prepends one more.
					addLog(ticketdata, i, logDetailInfo, produce_type);
				}
			}

			datas.add(data);
		}

		// Rows 4 and 5 have no log item, so their status is set here rather than in the loop.
		datas.get(4).setCurrentStatus(current_status_now);
		datas.get(5).setCurrentStatus(current_status_now);

		return datas;
	}

	private static void addLog(GetTicketHallOrderDeTAIlResponseData ticketdata, int i, GetLogListInfoResponseData logDetailInfo, String produce_type) {
		LogDataItem item = fills(logDetailInfo, i);

		if (item != null) {
			List<LogDataItemList> logList = item.getList();

			// A missing list is replaced and stored back in the item so the new message is kept.
			if (logList == null) {
				logList = new ArrayList<>();
				item.setList(logList);
			}

			List<LogDataItemList> list = logList;

			LogDataItemList itemList = new LogDataItemList();
			boolean isAdd = false;

			switch (i) {
				case 0:
					break;

				case 1:
					itemList.setLog_content("正在为您安排出票，预计2个工作日为您安排完成，请您耐心等待");
					isAdd = true;
					break;

				case 2:
					if ("1".equals(produce_type)) {
						itemList.setLog_content("您的票券出票成功，请注意查收");
						isAdd = true;
					} else if ("2".equals(produce_type)) {
						// For produce_type "2", the mail notice is used only when the order has a
						// voucher and its view_pdf_type is "3"; a null ticketdata falls through to
						// the plain message.
						if (ticketdata != null && ticketdata.getVoucher() != null && "3".equals(ticketdata.getView_pdf_type())) {
							itemList.setLog_content("票券已为您出票完成，预计3天内将发送至您预留的境外联系人邮箱，请注意查收");
						} else {
							itemList.setLog_content("您的票券出票成功");
						}

						isAdd = true;
					} else {
						itemList.setLog_content("您的票券出票成功，请注意查收");
						isAdd = true;
					}

					break;

				case 3:

					itemList.setLog_content("感谢您的购买，更多精彩目的地服务尽在示例旅行");

					isAdd = true;

					break;
			}

			if (isAdd) {
				// Index 0 puts the message ahead of the server's entries; row 0 adds nothing.
				list.add(0, itemList);
			}
		}
	}

	/**
	 * The furthest stage flagged "1" wins, checked in the order end, ticket, booking, else fill.
	 * With ticket "1" and end not "1", rows 0 and 1 are passed, row 2 is current and row 3 is not
	 * yet reached. Indexes other than 0 to 3 get current_status_none.
	 */
	private static String getRealStatus(int index, GetLogListInfoResponseData logDetailInfo) {
		if (logDetailInfo != null) {
			LogDataItem logFill = logDetailInfo.getFill();
			LogDataItem logBook = logDetailInfo.getBooking();
			LogDataItem logTick = logDetailInfo.getTicket();
			LogDataItem logEnd = logDetailInfo.getEnd();

			String fill = logFill.getStatus();
			String book = logBook.getStatus();
			String tick = logTick.getStatus();
			String end = logEnd.getStatus();


			if ("1".equals(end)) {
				//完成
				if (index == 0 || index == 1 || index == 2) {
					return current_status_pass;
				} else if (index == 3) {
					return current_status_now;
				}
			} else if ("1".equals(tick)) {
				//出票中
				if (index == 0 || index == 1) {
					return current_status_pass;
				} else if (index == 2) {
					return current_status_now;
				} else if (index == 3) {
					return current_status_no_to;
				}
			} else if ("1".equals(book)) {
				//预约中
				if (index == 0) {
					return current_status_pass;
				} else if (index == 1) {
					return current_status_now;
				} else if (index == 2 || index == 3) {
					return current_status_no_to;
				}
			} else {
				//填写信息中
				if (index == 0) {
					return current_status_now;
				} else if (index == 1 || index == 2 || index == 3) {
					return current_status_no_to;
				}
			}
		}

		return current_status_none;

	}

	private static LogDataItem fills(GetLogListInfoResponseData logDetailInfo, int i) {

		LogDataItem item = null;

		if (logDetailInfo != null) {
			switch (i) {
				case 0:
					item = logDetailInfo.getFill();
					break;

				case 1:
					item = logDetailInfo.getBooking();
					break;

				case 2:
					item = logDetailInfo.getTicket();
					break;

				case 3:
					item = logDetailInfo.getEnd();
					break;
			}
		}

		return item;
	}

	/**
	 * Indexes outside 0 to 5 give an empty title.
	 */
	private static String getTitle(int index) {
		String val = "";

		switch (index) {
			case 0:

				val = "填写信息";

				break;

			case 1:

				val = "正在预约";

				break;

			case 2:

				val = "票券凭证";

				break;

			case 3:

				val = "订单完成";

				break;

			case 4:

				val = "保险推荐";

				break;

			case 5:

				val = "猜你喜欢";

				break;
		}

		return val;
	}

	public int getIndex() {
		return index;
	}

	public TicketHallGroupData setIndex(int index) {
		this.index = index;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public TicketHallGroupData setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getCurrentStatus() {
		return currentStatus;
	}

	public TicketHallGroupData setCurrentStatus(String currentStatus) {
		this.currentStatus = currentStatus;
		return this;
	}

	public LogDataItem getLogDataItem() {
		return mLogDataItem;
	}

	public TicketHallGroupData setLogDataItem(LogDataItem logDataItem) {
		mLogDataItem = logDataItem;
		return this;
	}
}
