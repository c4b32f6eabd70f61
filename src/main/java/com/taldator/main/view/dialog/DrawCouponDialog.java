/*
 * Builds a coupon message dialog whose title and tips stay hidden until they are given non-empty
 * text. Either close control dismisses it. The view is inflated in the constructor, so setTitle
 * and setTips can be chained before show, and onCreate only attaches it. setTips can also color
 * the first occurrence of a substring.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;

public class DrawCouponDialog extends Dialog implements View.OnClickListener{

    private Context mCxt;
    protected View mView;

    protected TextView drawCouponTips;
    protected TextView drawCouponTitle;

    public DrawCouponDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        mCxt = context;

        initViews();
    }

    private void initViews() {

        mView = LayoutInflater.from(mCxt).inflate(R.layout.dialog_draw_coupon_view, null);
        mView.findViewById(R.id.drawCouponClose).setOnClickListener(this);
        mView.findViewById(R.id.drawCouponCloseBtn).setOnClickListener(this);

        drawCouponTitle = (TextView) mView.findViewById(R.id.drawCouponTitle);
        // Both text views start hidden, so a dialog shown without setTitle or setTips shows
        // neither.
        drawCouponTitle.setVisibility(View.GONE);

        drawCouponTips = (TextView) mView.findViewById(R.id.drawCouponTips);
        drawCouponTips.setVisibility(View.GONE);

    }

    public DrawCouponDialog setTitle(String title) {
        if(!TextUtils.isEmpty(title)){
            drawCouponTitle.setVisibility(View.VISIBLE);
            drawCouponTitle.setText(title);
        }else{
            // Empty or null text hides the title again, even if an earlier call showed it.
            drawCouponTitle.setVisibility(View.GONE);
        }
        return this;
    }

    public DrawCouponDialog setTips(String tips) {
        // Passes no span, so the tips are shown as plain text.
        return setTips(tips,null);
    }

    public DrawCouponDialog setTips(String tips,String span) {
        if(TextUtils.isEmpty(tips)){
            drawCouponTips.setVisibility(View.GONE);
        }else{
            drawCouponTips.setVisibility(View.VISIBLE);

            if(TextUtils.isEmpty(span)){
                drawCouponTips.setText(tips);
            }else {

                // Only the first occurrence is colored; an empty span already took the plain
                // branch above.
                int indexOf = tips.indexOf(span);
                if (indexOf == -1) {//没有找到
                    drawCouponTips.setText(tips);
                } else {

                    SpannableString spanStr = new SpannableString(tips);
                    // Example: tips "Get 20 off" with span "20" gives indexOf 4, so characters 4
                    // and 5 are colored with end index 6 exclusive. EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge out of the color.
                    spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mCxt, R.color.color_f5413d)), indexOf, indexOf + span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    drawCouponTips.setText(spanStr);
                }
            }
        }
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }

    @Override
    public void onClick(View v) {

        // Both close ids dismiss the dialog; only these two views have this listener.
        switch (v.getId()){
            case R.id.drawCouponClose:
            case R.id.drawCouponCloseBtn:
                dismiss();
                break;
        }

    }
}
