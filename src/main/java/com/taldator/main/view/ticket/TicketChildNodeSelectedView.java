/*
 * Log entry with content, time and a download button, inflated into this layout. Text setters fill
 * the lines, and the time line shows only for non-empty input. The button can be made visible and
 * is returned for callers to use.
 */
package com.taldator.main.view.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

/**包含下载按钮的子节点自定义view
 *
 */
public class TicketChildNodeSelectedView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;

    private TextView mLogContent;
    private TextView mLogTimeInfo;
    private TextView mDownloadNow;

    public TicketChildNodeSelectedView(Context context) {
        this(context, null);
    }
    public TicketChildNodeSelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketChildNodeSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr );

        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_ticket_child_node_selected, this, true);

        mLogContent = (TextView) rootView.findViewById(R.id.log_content);
        mLogTimeInfo = (TextView) rootView.findViewById(R.id.log_time_info);
        mDownloadNow = (TextView) rootView.findViewById(R.id.download_now);
    }

    /**
     * Null or empty content shows an empty string.
     */
    public void setLogContent(String logContent) {
        if (TextUtils.isEmpty(logContent)) {
            mLogContent.setText("");
        } else {
            mLogContent.setText(logContent);
        }
    }

    /**
     * An empty timeInfo leaves the time line's text and visibility unchanged.
     */
    public void setLogTimeInfo(String timeInfo) {
        if (!TextUtils.isEmpty(timeInfo)) {
            mLogTimeInfo.setVisibility(View.VISIBLE);
            mLogTimeInfo.setText(timeInfo);
        }
    }

    /**
     * No method here hides the button again.
     */
    public void showDownloadButton() {
        mDownloadNow.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the button view itself, so callers can change it directly.
     */
    public TextView getDownloadButton() {
        return mDownloadNow;
    }

}
