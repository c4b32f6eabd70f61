/*
 * Header for journey screens, inflated from item_journey_head. It has a clickable left back area,
 * a middle slot that shows either text or an icon, a colorable background and a bottom divider.
 * setMiddleText and setMiddleIconImage each show their own view and hide the other, so the last
 * one called decides what the middle shows. In the setters, -1 means "no value" and picks a
 * fallback. Only clicks on the left back area reach onClick, which forwards them to the optional
 * OnJourneyHeadItemClickListener.
 */
package com.taldator.main.view.headeritem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class CustomizeJourneyHeadItem extends RelativeLayout implements View.OnClickListener{
	
	private ImageView backLeftImage,journeyMiddleIcon;
	private RelativeLayout backLeftLayout,headBackground;
	private TextView middleText;
	private View bottomDivider;
	private LayoutInflater mInflater;
	
	public CustomizeJourneyHeadItem(Context context) {
		this(context, null);
	}
	public CustomizeJourneyHeadItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
		initViews();
	}
    /**  
     * 初始化控件
     */  
	public void initViews() {
		// With attachToRoot true, the returned root is this RelativeLayout, so the cast holds and
		// the lookups search the inflated children.
		RelativeLayout mLayout = (RelativeLayout) mInflater.inflate(R.layout.item_journey_head, this,true);
		backLeftLayout = (RelativeLayout) mLayout.findViewById(R.id.journeyBackheadLeft);
		// The back area is the only view registered here, which matches the single case handled in
		// onClick.
		backLeftLayout.setOnClickListener(this);
		backLeftImage = (ImageView) mLayout.findViewById(R.id.journeyBackheadImage);
		middleText = (TextView) mLayout.findViewById(R.id.journeyMiddleText);
		headBackground = (RelativeLayout) mLayout.findViewById(R.id.headBackground);
		journeyMiddleIcon = (ImageView) mLayout.findViewById(R.id.journeyMiddleIcon);
		bottomDivider = mLayout.findViewById(R.id.journeyHeadItemBottomDivider);
	}
	  
    /**  
     * 设置点击事件
     */  
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.journeyBackheadLeft:
			if (null != mItemClickListener) {
				mItemClickListener.onClickHeadLeft();
			}
			break;
		default:
			break;
		}
	}
	public void setHeadBackground(int color){
		// -1 leaves the background unchanged. As an ARGB int, -1 is also opaque white, so white
		// cannot be set through this method.
		if (color != -1) {
			headBackground.setBackgroundColor(color);
		}
	} 
	public void setGONEMiddleIcon(){
		journeyMiddleIcon.setVisibility(View.GONE);
	}
	public void setMiddleIconImage(int resId){
		journeyMiddleIcon.setVisibility(View.VISIBLE);
		middleText.setVisibility(View.GONE);
		// -1 falls back to the built-in ic_what_to_play drawable instead of keeping the current
		// image.
		if (resId != -1) {
			
			journeyMiddleIcon.setImageResource(resId);
		}else {
			journeyMiddleIcon.setImageResource(R.drawable.ic_what_to_play);
		}
	}

	public void setBackLeftImage(int resId){
		// -1 makes the whole back area INVISIBLE rather than GONE, so it still takes up its space
		// and the other header views keep their positions.
		if (resId != -1) {
			backLeftImage.setImageResource(resId);
		}else {
			backLeftLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	public void setMiddleText(String strMiddleText){
		journeyMiddleIcon.setVisibility(View.GONE);
		middleText.setVisibility(View.VISIBLE);
		// Null or empty input clears the text. The text view stays visible and the icon stays
		// hidden either way.
		if (null != strMiddleText && !TextUtils.isEmpty(strMiddleText)) {
			middleText.setText(String.valueOf(strMiddleText));
		}else {
			middleText.setText("");
		}
	}
	
	public void setBottomDividerVisible(int visible){
		// Expects a visibility constant such as View.GONE.
		bottomDivider.setVisibility(visible);
	}
	
	private OnJourneyHeadItemClickListener mItemClickListener;
	public interface OnJourneyHeadItemClickListener{
		public void onClickHeadLeft();
	}
	public void setOnJourneyHeadItemClickListener(OnJourneyHeadItemClickListener l){
		mItemClickListener = l;
	}
}
