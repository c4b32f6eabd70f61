/*
 * Renders the finished-stage card of an airport transfer order as a timeline of log entries taken
 * from the response's end item. A time axis line is stretched to the card's full height once,
 * after the first layout pass. setData decides whether the log section is shown and which entry,
 * if any, is drawn as the highlighted node.
 */
package com.taldator.main.view.airplanetransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldator.main.R;
import com.taldator.main.view.ticket.TicketChildNodeCommonView;
import com.taldator.main.view.ticket.TicketChildNodeSelectedView;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;

import java.util.List;

/**
 * setData only appends nodes and never clears the container, so calling it again on the same
 * instance adds another copy of the timeline.
 */
public class AirplaneTransferFinishView extends RelativeLayout {

	private Context mContext;
	private LayoutInflater mInflater;

	private View mRootView;
	private View mTimeAxis;

	private LinearLayout mLogContentContainer;//日志内容
	private RelativeLayout mLogContentLayout;



	public AirplaneTransferFinishView(Context context) {
		this(context, null);
	}

	public AirplaneTransferFinishView(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AirplaneTransferFinishView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	private void initView(){
		mRootView = mInflater.inflate(R.layout.view_airplane_transfer_finish, this, true);
		mTimeAxis = mRootView.findViewById(R.id.time_axis);
		ViewTreeObserver viewTreeObserver = mRootView.getViewTreeObserver();
		// Sizes the time axis to the card's measured height after layout, then removes itself so
		// this runs only once.
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int heigt = mRootView.getHeight();
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTimeAxis.getLayoutParams();
				params.height = heigt;
				mTimeAxis.setLayoutParams(params);
			}
		});
		mLogContentContainer = (LinearLayout) mRootView.findViewById(R.id.log_content_container);
		mLogContentLayout = (RelativeLayout) mRootView.findViewById(R.id.log_content_layout);

	}

	public void setData(GetLogListInfoResponseData getLogListInfoResponseData, boolean isCurrent) {
		// The log section is shown only when the response, its end item and that item's list are
		// all present and the list is non-empty; every other case hides it.
		if(getLogListInfoResponseData == null){
			mLogContentLayout.setVisibility(GONE);
		}else {
			mLogContentLayout.setVisibility(VISIBLE);
			//赋值订单状态
			GetLogListInfoResponseData.LogDataItem getLogListInfoResponseDataEnd = getLogListInfoResponseData.getEnd();
			if(getLogListInfoResponseDataEnd != null){
				List<GetLogListInfoResponseData.LogDataItemList> logDataItemLists = getLogListInfoResponseDataEnd.getList();
				if(logDataItemLists != null && logDataItemLists.size() >0){
					for (int i = 0; i < logDataItemLists.size(); i++) {
						GetLogListInfoResponseData.LogDataItemList logDataItem = logDataItemLists.get(i);
						if (logDataItem != null) {
							// With isCurrent true the last entry uses the highlighted node, so 2
							// entries give index 0 common and index 1 selected; with isCurrent
							// false every entry is a common node.
							if (i == logDataItemLists.size() - 1 && isCurrent) {
								TicketChildNodeSelectedView ticketChildNodeSelectedView = new TicketChildNodeSelectedView(mContext);
								ticketChildNodeSelectedView.setLogContent(logDataItem.getLog_content());
								ticketChildNodeSelectedView.setLogTimeInfo(logDataItem.getTime());
								mLogContentContainer.addView(ticketChildNodeSelectedView);
							} else {
								TicketChildNodeCommonView ticketChildNodeCommonView = new TicketChildNodeCommonView(mContext);
								ticketChildNodeCommonView.setLogContent(logDataItem.getLog_content());
								ticketChildNodeCommonView.setLogTimeInfo(logDataItem.getTime());
								mLogContentContainer.addView(ticketChildNodeCommonView);
							}
						}
					}
			  }else {
					mLogContentLayout.setVisibility(GONE);
				}
			}else {
				mLogContentLayout.setVisibility(GONE);
			}
		}

	}
}
