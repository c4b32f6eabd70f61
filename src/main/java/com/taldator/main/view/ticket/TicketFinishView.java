/*
 * Shows the "end" log of an order as a timeline beside a time axis that is stretched to the view's
 * height after its first layout. setData clears the container, hides the whole block when the
 * data, its end item or the item's list is null or empty, and otherwise adds one node per non-null
 * entry. The last entry uses the selected node when select is "1".
 */
package com.taldator.main.view.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldator.main.R;
import com.taldator.net.response.ticket.GetLogListInfoResponseData;

import java.util.List;

/**
 * 管理确认订单视图
 * 
 */
public class TicketFinishView extends RelativeLayout {

    private Context       mContext;

    private LayoutInflater mInflater;

    /**
     * Inflated layout attached to this view; its first measured height becomes the time axis
     * height.
     */
    private View          mRootView;

    // 时间轴
    private View          mTimeAxis;
    // 日志显示容器(每一个增加布局生成一个子节点)
    private LinearLayout  mLogContentContainer;

    private RelativeLayout mLogContentLayout;

    public TicketFinishView(Context context) {
        this(context, null);
    }

    public TicketFinishView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public TicketFinishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        mRootView = mInflater.inflate(R.layout.view_ticket_finish, this,
                true);
        mTimeAxis = mRootView.findViewById(R.id.time_axis);
        ViewTreeObserver vto2 = mRootView.getViewTreeObserver();
        // Height is 0 before layout, so the axis is sized in the first global-layout callback; the
        // listener then removes itself, so later height changes do not resize the axis.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int heigt = mRootView.getHeight(); //height is ready
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTimeAxis.getLayoutParams();
                params.height = heigt;
                mTimeAxis.setLayoutParams(params);
            }
        });
        mLogContentContainer = (LinearLayout) mRootView.findViewById(R.id.log_content_container);
        mLogContentLayout = (RelativeLayout) mRootView.findViewById(R.id.log_content_layout);
    }


    /**
     * 设置时间轴数据
     * 
     * @param getLogListInfoResponseData
     */
    public void setData(
            GetLogListInfoResponseData getLogListInfoResponseData, String select) {
        // Cleared first so repeated calls replace the entries instead of adding to them.
        mLogContentContainer.removeAllViews();
        if (getLogListInfoResponseData == null) {
            mLogContentLayout.setVisibility(GONE);
        } else {
            // Made visible first; the branches below hide it again when there is no end item or no
            // entries.
            mLogContentLayout.setVisibility(VISIBLE);
            GetLogListInfoResponseData.LogDataItem getLogListInfoResponseDataEnd =
                getLogListInfoResponseData.getEnd();
            if (getLogListInfoResponseDataEnd != null) {
                List<GetLogListInfoResponseData.LogDataItemList> logDataItemLists =
                    getLogListInfoResponseDataEnd.getList();
                if (logDataItemLists != null && logDataItemLists.size() > 0) {
                    // Entries are appended to the container, which is cleared at the start of
                    // each call.
                    for (int i = 0; i < logDataItemLists.size(); i++) {
                        GetLogListInfoResponseData.LogDataItemList logDataItem = logDataItemLists.get(i);
                        if (logDataItem != null) {
                            // With four entries and select "1", entries 0–2 use common nodes and
                            // entry 3 the selected node; any other select value gives all common
                            // nodes.
                            if (i == logDataItemLists.size() - 1
                                && TextUtils.equals("1", select)) {
                                TicketChildNodeSelectedView ticketChildNodeSelectedView = new TicketChildNodeSelectedView(mContext);
                                ticketChildNodeSelectedView.setLogContent(logDataItem.getLog_content());
                                ticketChildNodeSelectedView.setLogTimeInfo(logDataItem.getTime());
                                mLogContentContainer.addView(ticketChildNodeSelectedView);
                            } else {
                                TicketChildNodeCommonView ticketChildNodeCommonView = new TicketChildNodeCommonView(mContext);
                                // Uses the one-argument setLogContent, unlike the fill-in view,
                                // which also passes the private flag.
                                ticketChildNodeCommonView.setLogContent(logDataItem.getLog_content());
                                ticketChildNodeCommonView.setLogTimeInfo(logDataItem.getTime());
                                mLogContentContainer.addView(ticketChildNodeCommonView);
                            }
                        }
                    }
                } else {
                    // An empty or null list hides the block, so no empty timeline is shown.
                    mLogContentLayout.setVisibility(GONE);
                }
            } else {
                mLogContentLayout.setVisibility(GONE);
            }
        }
    }
}
