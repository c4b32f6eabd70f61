/*
 * A RelativeLayout that inflates more_freetrip_pro_view_two into itself, offering setText for its
 * info text and setOnRootListener for clicks on its inner root container.
 */
package com.taldator.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class MoreFreeTripProViewTwo extends RelativeLayout {
    private LinearLayout ll_root;
    private Context         mContext;
    private LayoutInflater  mInflater;
    private TextView     tv_info;

    public MoreFreeTripProViewTwo(Context context) {
        this(context, null);
    }

    public MoreFreeTripProViewTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreFreeTripProViewTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // With attachToRoot true, inflate returns this view, so the lookups search the children
        // just added.
        View mView = mInflater.inflate(R.layout.more_freetrip_pro_view_two, this,true);
        tv_info = (TextView) mView.findViewById(R.id.tv_info);
        ll_root = (LinearLayout) mView.findViewById(R.id.ll_root);
    }

    public void setText(String text) {
        tv_info.setText(text);
    }

    /**
     * The listener is set on ll_root, not on this view, so a tap outside that container's bounds
     * does not reach it.
     */
    public void setOnRootListener(OnClickListener listener) {
        ll_root.setOnClickListener(listener);
    }

}
