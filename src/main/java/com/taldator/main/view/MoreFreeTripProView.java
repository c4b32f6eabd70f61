/*
 * A RelativeLayout that inflates more_freetrip_pro_view into itself and exposes two hooks: setText
 * fills the info text, and setOnRootListener attaches a click listener.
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

public class MoreFreeTripProView extends RelativeLayout {
    private LinearLayout ll_root;
    private TextView     tv_info;

    private Context         mContext;
    private LayoutInflater  mInflater;

    public MoreFreeTripProView(Context context) {
        this(context, null);
    }

    public MoreFreeTripProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreFreeTripProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot true, so mView is this view itself.
        View mView = mInflater.inflate(R.layout.more_freetrip_pro_view, this,true);
        tv_info = (TextView) mView.findViewById(R.id.tv_info);
        ll_root = (LinearLayout) mView.findViewById(R.id.ll_root);
    }

    public void setText(String text) {
        tv_info.setText(text);
    }

    /**
     * The listener goes on the inner ll_root container rather than on this view, so taps register
     * only inside that container's bounds.
     */
    public void setOnRootListener(OnClickListener listener) {
        ll_root.setOnClickListener(listener);
    }

}
