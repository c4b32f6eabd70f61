/*
 * A four-step progress header. initView finds an icon, a text and connector lines for each step
 * among this layout's children. setNowSelect then paints them to show the current step. Steps
 * before the current one get the passed icon, and the lines between them get the short line. The
 * current step gets the now icon and highlighted text, joined to the previous step by a left and
 * right line pair.
 */
package com.taldator.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

@SuppressLint("ResourceAsColor")
public class CustomLinearNewTitleLayout extends LinearLayout {

    private Context mContext;

    public CustomLinearNewTitleLayout(Context context) {
        super(context);
        mContext = context;
    }

    public CustomLinearNewTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
    @TargetApi(11)
    public CustomLinearNewTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * The first step has no left line and the fourth no right line, matching the ends of the row.
     */
    private ImageView firstImg;
    private View firstRight;
    private TextView firstText;
    private View secondLeft;
    private ImageView secondImg;
    private View secondRight;
    private TextView secondText;
    private View threeLeft;
    private ImageView threeImg;
    private View threeRight;
    private TextView threeText;
    private View fourLeft;
    private ImageView fourImg;
    private TextView fourText;

    /**
     * Must run after the children are inflated into this view and before setNowSelect, since
     * findViewById only searches existing descendants.
     */
    public void initView(){
        firstImg = (ImageView) findViewById(R.id.firstImg);
        firstRight = findViewById(R.id.firstImgRight);
        firstText = (TextView) findViewById(R.id.firstText);
        secondLeft = findViewById(R.id.secondImgLeft);
        secondImg = (ImageView) findViewById(R.id.secondImg);
        secondRight = findViewById(R.id.secondImgRight);
        secondText = (TextView) findViewById(R.id.secondText);
        threeLeft = findViewById(R.id.threeImgLeft);
        threeImg = (ImageView) findViewById(R.id.threeImg);
        threeRight = findViewById(R.id.threeImgRight);
        threeText = (TextView) findViewById(R.id.threeText);
        fourLeft = findViewById(R.id.fourImgLeft);
        fourImg = (ImageView) findViewById(R.id.fourImg);
        fourText = (TextView) findViewById(R.id.fourText);
    }

    /**
     *
     * @param index 0 1 2 3
     */
    public  void setNowSelect(int index){
        // Only assigns resources and never resets them, so moving to an earlier index leaves later
        // steps as they were painted; values outside 0 to 3 change nothing.
        switch (index){
            case 0:
                // Step 0 only highlights the first icon and text; the connector lines keep
                // whatever the layout gave them.
                firstImg.setBackgroundResource(R.drawable.customprocessnow);
                firstText.setTextColor(mContext.getResources().getColor(R.color.light_purple_color));
                break;
            case 1:
                firstImg.setBackgroundResource(R.drawable.customprocesspass);
                // The previous step's right line and the current step's left line get the left and
                // right halves of the joining connector.
                firstRight.setBackgroundResource(R.drawable.customprocesslineleft);
                secondLeft.setBackgroundResource(R.drawable.customprocesslineright);
                secondImg.setBackgroundResource(R.drawable.customprocessnow);
                secondText.setTextColor(mContext.getResources().getColor(R.color.light_purple_color));
                break;
            case 2:
                firstImg.setBackgroundResource(R.drawable.customprocesspass);
                // Lines between earlier, finished steps are shown with the short line image.
                firstRight.setBackgroundResource(R.drawable.customprocessline_little);
                secondLeft.setBackgroundResource(R.drawable.customprocessline_little);
                secondImg.setBackgroundResource(R.drawable.customprocesspass);
                secondRight.setBackgroundResource(R.drawable.customprocesslineleft);
                threeLeft.setBackgroundResource(R.drawable.customprocesslineright);
                threeImg.setBackgroundResource(R.drawable.customprocessnow);
                threeText.setTextColor(mContext.getResources().getColor(R.color.light_purple_color));
                break;
            case 3:
                firstImg.setBackgroundResource(R.drawable.customprocesspass);
                firstRight.setBackgroundResource(R.drawable.customprocessline_little);
                secondLeft.setBackgroundResource(R.drawable.customprocessline_little);
                secondImg.setBackgroundResource(R.drawable.customprocesspass);
                secondRight.setBackgroundResource(R.drawable.customprocessline_little);
                threeLeft.setBackgroundResource(R.drawable.customprocessline_little);
                threeImg.setBackgroundResource(R.drawable.customprocesspass);
                threeRight.setBackgroundResource(R.drawable.customprocesslineleft);
                fourLeft.setBackgroundResource(R.drawable.customprocesslineright);
                fourImg.setBackgroundResource(R.drawable.customprocessnow);
                fourText.setTextColor(mContext.getResources().getColor(R.color.light_purple_color));
                break;
        }
    }
}
