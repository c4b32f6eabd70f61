/*
 * Log entry with a location icon, a content line and a time line, inflated into this layout.
 * setLogContent decides the icon's visibility and the text. setLogTimeInfo only ever shows or
 * updates the time.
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

/**包含两行文字的子节点自定义view
 *
 */
public class TicketChildNodeCommonView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Protected, so subclasses can reach the icon.
     */
    protected View mLogLocation;//定位图标
    private TextView mLogContent;
    private TextView mLogTimeInfo;

    public TicketChildNodeCommonView(Context context) {
        this(context, null);
    }
    public TicketChildNodeCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketChildNodeCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr );

        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_ticket_child_node_common, this, true);
        mLogLocation = rootView.findViewById(R.id.ic_ticket_location);
        mLogContent = (TextView) rootView.findViewById(R.id.log_content);
        mLogTimeInfo = (TextView) rootView.findViewById(R.id.log_time_info);
    }

    public void setLogContent(String logContent) {
        setLogContent(logContent, true);
    }
    /**
     * Both branches set the same transparent background; only the icon's visibility, VISIBLE or
     * GONE, differs. A null or empty logContent is shown as an empty string.
     */
    public void setLogContent(String logContent, boolean isShowBg) {
        //是否显示定位图标
        if(isShowBg){
            mLogLocation.setVisibility(VISIBLE);
            mLogContent.setBackgroundResource(R.drawable.transparent_image);
        }else{
            mLogLocation.setVisibility(GONE);
            mLogContent.setBackgroundResource(R.drawable.transparent_image);
        }


        if (TextUtils.isEmpty(logContent)) {
            mLogContent.setText("");
        } else {
            mLogContent.setText(logContent);
        }
    }

    public void setLogTimeInfo(String timeInfo) {
        // An empty timeInfo changes nothing, so the view keeps its current time text and
        // visibility.
        if (!TextUtils.isEmpty(timeInfo)) {
            mLogTimeInfo.setVisibility(View.VISIBLE);
            mLogTimeInfo.setText(timeInfo);
        }
    }
}
