/*
 * Builds one step of a transfer-room order timeline: first its log entries, then, for the current
 * step, a booking-info row and one row per traveller group from the template. init only appends
 * child views, so each further call adds another set of rows. Rows open
 * TransferRoomBookingInfoActivity or TransferTravellerInfoActivity with the order detail, template
 * groups and an edit flag, plus 1000 when point is 1 and 2000 otherwise. When point is 1, a group
 * row is clickable only if the group before it, looking past one "other_traveller" entry, already
 * has traveller info in the order detail.
 */
package com.taldator.main.view.airplanetransfer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taldator.jiesongjiroomv2.TransferRoomBookingInfoActivity;
import com.taldator.jiesongjiroomv2.TransferTravellerInfoActivity;
import com.taldator.main.R;
import com.taldator.main.view.ticket.TicketChildNodeCommonView;
import com.taldator.main.view.ticket.TicketChildNodeSelectedView;
import com.taldator.main.view.ticket.TicketOrderInfoAboutTempletView;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;
import com.taldator.net.response.ticket.GetTransferRoomOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransferRoomFillInfoView extends LinearLayout {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * mLayoutContent receives the booking and group rows, while mLogContent receives the log
	 * entries.
	 */
	private LinearLayout mLayoutContent;
	private LinearLayout mLogContent;

	public TransferRoomFillInfoView(Context context) {
		this(context,null);
	}

	public TransferRoomFillInfoView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public TransferRoomFillInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);

		View view = mInflater.inflate(R.layout.layout_transfer_room_fill_info_view, this,true);
		mLayoutContent = (LinearLayout) view.findViewById(R.id.rootContent);
		mLogContent = (LinearLayout) view.findViewById(R.id.log_content_container) ;
	}

	/**
	 * When iscurrent is true, the last log entry gets the selected style and the booking rows are
	 * added; when it is false, only log entries appear. canEdit reaches the traveller screen
	 * negated, and point chooses both the request code and how group rows behave.
	 */
	public void init(boolean iscurrent,
			GetLogListInfoResponseData.LogDataItem log_detail_info,
			final boolean canEdit ,
			final GetTransferRoomOrderDeTAIlResponseData orderDetailInfo,
			final TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo, int point) {

		if (log_detail_info != null) {
			List<GetLogListInfoResponseData.LogDataItemList> log_detail_info_list = log_detail_info.getList();

			if (log_detail_info_list != null && log_detail_info_list.size() > 0) {

				// The row container's visibility is set only on this path; when there are no log
				// entries it keeps the value from the layout.
				mLayoutContent.setVisibility(VISIBLE);

				for (int i = 0; i < log_detail_info_list.size();i++){

					GetLogListInfoResponseData.LogDataItemList logDataItem =  log_detail_info_list.get(i);

					if(logDataItem != null) {
						// Only the final entry of the current step uses the selected view. With
						// three entries and iscurrent true, entries 0 and 1 are common and entry 2
						// is selected.
						if (i == log_detail_info_list.size() - 1&& iscurrent) {

							TicketChildNodeSelectedView ticketChildNodeSelectedView = new TicketChildNodeSelectedView(mContext);
							ticketChildNodeSelectedView.setLogContent(logDataItem.getLog_content());
							ticketChildNodeSelectedView.setLogTimeInfo(logDataItem.getTime());
							mLogContent.addView(ticketChildNodeSelectedView);

						} else {
							TicketChildNodeCommonView ticketChildNodeCommonView = new TicketChildNodeCommonView(mContext);
							ticketChildNodeCommonView.setLogContent(logDataItem.getLog_content(), false);
							ticketChildNodeCommonView.setLogTimeInfo(logDataItem.getTime());
							mLogContent.addView(ticketChildNodeCommonView);
						}
					}
				}
			}
		}

		if(iscurrent) {

			TicketOrderInfoAboutTempletView view = new TicketOrderInfoAboutTempletView(mContext);
			view.setLeftText(getContext().getString(R.string.traffic_yudingxinxi));
			view.setRightText(getContext().getString(R.string.traffic_tijiao));
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// point is compared as a string: 1 gives request code 1000, and any other
					// value, including 0 or 2, gives 2000.
					mContext.startActivity(TransferRoomBookingInfoActivity.createIntent(mContext, orderDetailInfo, templateDetailInfo, canEdit, TextUtils.equals("1", String.valueOf(point)) ? 1000 : 2000));
				}
			});
			mLayoutContent.addView(view);

			if (templateDetailInfo != null){

				final List<GroupList> groupList;

				groupList = templateDetailInfo.getGroupList();

				if (groupList != null && groupList.size() > 0){
					for (int i = 0; i < groupList.size();i++){

						final GroupList item = groupList.get(i);

						if (item != null){

							final String nameEn;

							nameEn = item.getNameEn();

							// "other_traveller" groups get no row but still hold a place in the
							// list, which is why the checks for the group before look past them.
							if (!"other_traveller".equals(nameEn)) {
								final TicketOrderInfoAboutTempletView itemView = new TicketOrderInfoAboutTempletView(mContext);

								// When point is 1, the right text shows fill status and
								// clickability depends on the group before. For any other point,
								// every row is clickable and its text depends on canEdit.
								if ("1".equals(point+"")) {

									String showText = getShowText(item, orderDetailInfo);

									itemView.setRightText (showText);
									itemView.setLeftText (item.getNameCn());

									// The first shown group has no predecessor, so its row is always
									// clickable.
									if (i == 0 || (i == 1 && groupList.get(0) != null && "other_traveller".equals(groupList.get(0).getNameEn()))){

										itemView.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {

												mContext.startActivity(TransferTravellerInfoActivity.createIntent(mContext, groupList, nameEn, orderDetailInfo, !canEdit, TextUtils.equals("1", String.valueOf(point)) ? 1000 : 2000));
											}
										});
									} else {
										itemView.setRightText(getShowText(item, orderDetailInfo));
										itemView.setLeftText(item.getNameCn());
										// This branch runs only for i of at least 1, so i - 1 is
										// always a valid index.
										GroupList groupListLast  = groupList.get(i - 1);
										String nameEn1 = "";

										// The item is only clickable once the previous (non "other_traveller") group has been filled in
										if (groupListLast != null) {
											if (!"other_traveller".equals(groupListLast.getNameEn())) {
												nameEn1 = groupListLast.getNameEn();
											} else {

												// With groups [A, other_traveller, B], B at index 2
												// finds other_traveller at index 1 and checks A at
												// index 0 instead.
												if (i - 2 > -1) {

													GroupList groupListLast1 = groupList.get(i - 2);

													if (groupListLast1 != null) {
														nameEn1 = groupListLast1.getNameEn();
													}
												}
											}
										}

										// No listener is set when the earlier group's key is
										// missing or maps to an empty list, so that row cannot be
										// tapped until the earlier group is filled.
										Map<String, List<Map<String, String>>> traveller_ticket_info = orderDetailInfo.getTraveller_info();

										if (traveller_ticket_info != null ) {

											List<Map<String, String>> maps = traveller_ticket_info.get(nameEn1);

											if (maps != null){

												if (maps.size() > 0) {
													itemView.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View v) {

															mContext.startActivity(TransferTravellerInfoActivity.createIntent(mContext, groupList, nameEn, orderDetailInfo, !canEdit, TextUtils.equals("1", String.valueOf(point)) ? 1000 : 2000));
														}
													});
												}
											}
										}
									}

								} else {

									// canEdit only changes the label here; the row opens the same
									// traveller screen either way.
									if(canEdit) {
										itemView.setRightText(getContext().getString(R.string.traffic_xiugai2));
									}else{
										itemView.setRightText(getContext().getString(R.string.traffic_chakna));
									}
									itemView.setLeftText(item.getNameCn());

									itemView.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {

											mContext.startActivity(TransferTravellerInfoActivity.createIntent(mContext, groupList, nameEn, orderDetailInfo, !canEdit, TextUtils.equals("1", String.valueOf(point)) ? 1000 : 2000));
										}
									});
								}
								mLayoutContent.addView(itemView);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the literal default unless the group's nameEn is a key of the order's traveller
	 * info, in which case it returns the traffic_daitijiao string. Only the key's presence counts:
	 * an empty list under the key still gives the second text. A null order detail or empty nameEn
	 * keeps the default.
	 */
	private String getShowText(GroupList groupList, GetTransferRoomOrderDeTAIlResponseData orderDetailInfo) {

		String nameEn = groupList.getNameEn();

		String value = "未填写";

		if (!TextUtils.isEmpty(nameEn) && orderDetailInfo != null) {

			Map<String, List<Map<String, String>>> traveller_ticket_info  = orderDetailInfo.getTraveller_info();

			if (traveller_ticket_info != null && traveller_ticket_info.size() != 0 ) {

				Set<String> strings = traveller_ticket_info.keySet();

				Iterator<String> iter = strings.iterator();
				// The scan returns the same result as a containsKey check on nameEn, and stops at
				// the first match.
				while (iter.hasNext()) {

					if (nameEn.equals(iter.next())) {

						value = getContext().getString(R.string.traffic_daitijiao);

						break;
					}
				}

			}
		}

		return value;
	}
}
