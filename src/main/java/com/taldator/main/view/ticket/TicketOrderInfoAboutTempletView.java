/*
 * A two-text row for a ticket order detail, with a left label and a right value. Null or empty
 * text is shown as "". Setting a click listener, or calling setTextViewRightDrawable, adds a
 * "next" arrow to the right of the value.
 */
package com.taldator.main.view.ticket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class TicketOrderInfoAboutTempletView extends RelativeLayout {
    private Context mContext;
    private LayoutInflater mInflater;

    private TextView mUseDateTextLeft;
    private TextView mUseDateTextRight;

    public TicketOrderInfoAboutTempletView(Context context) {
        this(context, null);
    }

    public TicketOrderInfoAboutTempletView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketOrderInfoAboutTempletView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated layout becomes this view's child and the text
        // views are found inside it.
        View mRootView = mInflater.inflate(R.layout.layout_ticket_travel_about_templet, this, true);

        mUseDateTextLeft = (TextView) mRootView.findViewById(R.id.use_date_text_left);
        mUseDateTextRight = (TextView) mRootView.findViewById(R.id.use_date_text_right);
    }

    public void setLeftText(String text) {
        mUseDateTextLeft.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setRightText(String text) {
        mUseDateTextRight.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * A clickable row also shows the arrow; setting any listener, even null, adds it, and nothing
     * removes it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_next);
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mUseDateTextRight.setCompoundDrawables(null,null,drawable,null);
    }

    /**
     * Adds the same arrow as setOnClickListener, but without making the row clickable.
     */
    public void setTextViewRightDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_next);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mUseDateTextRight.setCompoundDrawables(null,null,drawable,null);
    }
}
