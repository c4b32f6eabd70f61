/*
 * Row view with a title, an optional right-hand button and an optional right image, set up from
 * XML attributes in the constructor and adjustable through setters afterwards. Clicks are left to
 * callers: setListener covers the whole row and setButtonListener covers only the button.
 */
package com.taldator.views.holiday;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.utils.Density_U;
import com.taldator.main.R;

public class HolidayOperateView extends FrameLayout {
    private View rootView ;
    private ImageView img;
    private TextView operateButton;
    private TextView title;
    private int rightButtonColor = 0xFF555555;
    public HolidayOperateView(Context context) {
        this(context,null);
    }


    public HolidayOperateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HolidayOperateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        rootView = LayoutInflater.from(context).inflate(R.layout.holiday_operate_view, null);
        addView(rootView);
        title = (TextView) findViewById(R.id.operate_title);
        operateButton = (TextView) findViewById(R.id.operate_button);
        img = (ImageView) findViewById(R.id.img);

        // Attributes are read by index within the HolidayOperateView styleable: 0 title, 1 keep
        // title drawables (default true), 2 button text, 3 button text color (default 0xFF555555),
        // 4 boxed button style (default false), 5 show image (default true), 6 background choice
        // (default 0).
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.HolidayOperateView);
        title.setText(typedArray.getString(0));
        String buttonTitle = typedArray.getString(2);
        rightButtonColor = typedArray.getColor(3, rightButtonColor);
        operateButton.setTextColor( rightButtonColor);
        boolean leftDrawable = typedArray.getBoolean(1, true);
        if(!leftDrawable){
            // Clears every compound drawable of the title, not only the left one.
            title.setCompoundDrawables( null, null, null, null );
        }
        // A missing or empty button text hides the button entirely.
        if(TextUtils.isEmpty(buttonTitle)){
            operateButton.setVisibility(GONE);
        }else{
            operateButton.setText(buttonTitle);
        }
        int backgroudTop = typedArray.getInt(6,0);
        // The default 0 gives the top-and-bottom line background and any other value gives the
        // top-line one, matching setBackgroudTop(false) and setBackgroudTop(true).
        rootView.setBackgroundResource(backgroudTop == 0 ? R.drawable.top_bottom_line_bg : R.drawable.top_line_bg);
        img.setVisibility(typedArray.getBoolean(5, true) ? VISIBLE :GONE);
        if(typedArray.getBoolean(4, false)){
            operateButton.setBackgroundResource(R.drawable.holiday_operate_button_bg);
            // The boxed style adds 5dp of padding on every side so the text clears the button
            // background.
            operateButton.setPadding(Density_U.dipTopx(context, 5),Density_U.dipTopx(context, 5),Density_U.dipTopx(context, 5),Density_U.dipTopx(context, 5));
        }

        // Recycled after the last read, so typedArray must not be used below this line.
        typedArray.recycle();
    }

    public void setListener(OnClickListener listener){
        rootView.setOnClickListener(listener);
    }
    public void setButtonListener(OnClickListener listener){
        operateButton.setOnClickListener(listener);
    }
    public void setTitle(String title){
        this.title.setText(title);
    }

    public void setRightImgShow(boolean isShow){
        img.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setBackgroudTop(boolean isTop){
        rootView.setBackgroundResource(!isTop ? R.drawable.top_bottom_line_bg : R.drawable.top_line_bg);
    }
}
