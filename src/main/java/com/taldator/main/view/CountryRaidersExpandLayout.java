/*
 * A vertical collapsible section: it inflates a title, a check box indicator and a content
 * container into itself, and every check change of the indicator, from a tap or from toggle(),
 * shows or hides the container. Callers fill the title with setText and the container with
 * setContent; both addView overloads are routed into the container as well, so children land
 * inside the collapsible area rather than beside the header.
 */
package com.taldator.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class CountryRaidersExpandLayout extends LinearLayout implements CompoundButton.OnCheckedChangeListener{
    private TextView               mTextTitle;
    private LinearLayout           mContent;
    private CheckBox mCheckBoxIndicator;

    public CountryRaidersExpandLayout(Context  context){
        super(context);
        init();
    }

    public CountryRaidersExpandLayout(Context context,AttributeSet attrs){
        super(context,attrs);
        init();
    }
    public CountryRaidersExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot true, inflate returns the root, so mView is this view itself and the
        // lookups below search the children just added.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_country_raiders,this,true);

        mTextTitle = (TextView) mView.findViewById(R.id.layoutCountryRaidersTitle);
        mCheckBoxIndicator = (CheckBox)mView.findViewById(R.id.layoutCountryRaidersIndicator);
        mContent = (LinearLayout)mView.findViewById(R.id.layoutCountryRaidersContent);
        mCheckBoxIndicator.setOnCheckedChangeListener(this);
    }

    public void setText(CharSequence s){
        mTextTitle.setText(s);
    }

    public void setText(int cs){
        mTextTitle.setText(cs);
    }

    public void setContent(View view){
        // Inserts at index 0, so each new view goes above earlier ones: adding A and then B gives
        // the order B, A.
        setContent(view,0);
    }

    public void setContent(View view,int position){
        mContent.addView(view,position);
    }

    @Override
    @Deprecated
    public void addView(View view){
        setContent(view);
    }

    public void addView(View view,int position){
        setContent(view,0);
    }

    public void toggle(){
        boolean isChecked = mCheckBoxIndicator.isChecked();
        // Inverting always changes the state, so setChecked fires onCheckedChanged and the content
        // flips exactly once per call.
        mCheckBoxIndicator.setChecked(!isChecked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new isChecked value is not read; each change simply flips visibility, so the
        // container's starting visibility in the layout decides which check state shows the
        // content.
        if(mContent.getVisibility() == GONE){
            mContent.setVisibility(VISIBLE);
        }else{
            mContent.setVisibility(GONE);
        }
    }
}
