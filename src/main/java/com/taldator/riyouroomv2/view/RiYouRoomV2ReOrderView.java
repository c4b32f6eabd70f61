/*
 * Shows the log entries at the end of an order's timeline, one row each, beside a time-axis line
 * whose height follows the view's own height. After inflation, a one-time global layout listener
 * stretches the axis to the root height. setData hides the log area when there is no data, no end
 * section or an empty entry list. Otherwise it adds one row per non-null entry, and the final
 * entry is drawn as the selected node when isCurrent is true.
 */
package com.taldator.riyouroomv2.view;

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

public class RiYouRoomV2ReOrderView extends RelativeLayout {
    private View mRootView;
    private LayoutInflater mInflater;
    private Context mContext;
    private View mTimeAxis;
    private LinearLayout mLogContentContainer;
    private RelativeLayout mLogContentLayout;


    public RiYouRoomV2ReOrderView(Context context) {
        this(context, null);
    }

    public RiYouRoomV2ReOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiYouRoomV2ReOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        mRootView = mInflater.inflate(R.layout.view_riyou_re_order, this,true);
        mTimeAxis = mRootView.findViewById(R.id.time_axis);
        // The root height is known only after layout, so it is read in a global layout callback.
        ViewTreeObserver vto2 = mRootView.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the axis is resized once, at the first
                // layout pass, and later height changes do not resize it.
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int heigt = mRootView.getHeight();
                RelativeLayout.LayoutParams params = (LayoutParams) mTimeAxis.getLayoutParams();
                params.height = heigt;
                mTimeAxis.setLayoutParams(params);
            }
        });
        mLogContentContainer = (LinearLayout) mRootView.findViewById(R.id.log_content_container);
        mLogContentLayout = (RelativeLayout) mRootView.findViewById(R.id.log_content_layout);
    }

    /**
     * Rows are added to the container in list order; each entry's log content and time are copied
     * into its row view.
     */
    public void setData(GetLogListInfoResponseData getLogListInfoResponseData, boolean isCurrent) {
        if (getLogListInfoResponseData == null) {
            mLogContentLayout.setVisibility(View.GONE);
        } else {
            mLogContentLayout.setVisibility(View.VISIBLE);
            GetLogListInfoResponseData.LogDataItem getLogListInfoResponseDataEnd = getLogListInfoResponseData.getEnd();
            if (getLogListInfoResponseDataEnd != null) {
                List<GetLogListInfoResponseData.LogDataItemList>  logDataItemLists = getLogListInfoResponseDataEnd.getList();
                if (logDataItemLists != null && logDataItemLists.size() > 0){
                    for (int i = 0; i < logDataItemLists.size(); i++) {
                        GetLogListInfoResponseData.LogDataItemList logDataItem = logDataItemLists.get(i);
                        // A null entry adds no row but still counts toward the index, so if the
                        // last entry is null no selected node is shown.
                        if (logDataItem != null) {
                            // For example, with 3 entries and isCurrent true, entries 0 and 1
                            // become common nodes and entry 2 becomes the selected node.
                            if (i == logDataItemLists.size() - 1 && isCurrent) {  //当前时间节点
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
                    mLogContentLayout.setVisibility(View.GONE);
                }
            } else {
                mLogContentLayout.setVisibility(View.GONE);
            }
        }
    }
}
