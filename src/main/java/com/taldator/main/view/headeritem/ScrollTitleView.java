/*
 * Provides a title bar that starts fully transparent, with its back button, title, arrow and
 * divider hidden. The host reports scroll distance through setScrollTitleY, and the bar fades its
 * background toward opaque white and swaps icons. Each icon has an "old" resource id shown below
 * the MIN_Y threshold and a "new" one shown at or above it. The setters only store these ids, and
 * setScrollTitleY reads them on every call, so icons set later take effect on the next scroll
 * update. Taps on the title area, the back button and the right button go to one
 * OnClickTitleListener.
 */
package com.taldator.main.view.headeritem;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;

public class ScrollTitleView extends RelativeLayout implements View.OnClickListener {

	protected  Context mContext;
	protected  View    mRootLayout;
	protected  ImageView mBackBtn;
	protected  ImageView mRightBtn;
	protected  View mBottomDivide;
	protected  TextView mTitleText;
	protected  RelativeLayout rl_title;
	protected  ImageView arrow_down;
	protected OnClickTitleListener mListener;
	/**
	 * Set through setBackImage and false by default. When false, scrolling past the threshold
	 * never reveals the back button.
	 */
	private boolean isShowBack = false;


	public ScrollTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext=context;
		initView();
	}
	public ScrollTitleView(Context context) {
		this(context, null);
	}
	public ScrollTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * A value of -1 means no right icon has been set; setScrollTitleY swaps the right icon only
	 * when the stored id is positive.
	 */
	protected int mRightOldResId=-1;
	protected int mRightNewResId=-1;
	protected int mBackOldResId;
	protected int mBackNewResId;
	/**
	 * Threshold in the same units as the converted scroll distance, fixed to 50 in initView.
	 */
	protected int MIN_Y;
	protected void initView(){
		View mView=LayoutInflater.from(mContext).inflate(R.layout.scroll_title_view, this, true);
		mRootLayout=mView.findViewById(R.id.root_layout);

		mBackBtn=(ImageView) mView.findViewById(R.id.customerTitleBackImag);
		mBackBtn.setOnClickListener(this);
		mBackBtn.setVisibility(View.GONE);

		rl_title=(RelativeLayout) mView.findViewById(R.id.rl_title);
		rl_title.setOnClickListener(this);

		mRightBtn=(ImageView) mView.findViewById(R.id.customerTitleRightImage);
		mRightBtn.setOnClickListener(this);

		mTitleText=(TextView) mView.findViewById(R.id.customerTitleMiddleText);
		mTitleText.setVisibility(GONE);

		arrow_down = ((ImageView) mView.findViewById(R.id.arrow_down));
		arrow_down.setOnClickListener(this);

		mBottomDivide=mView.findViewById(R.id.view_divide);
		mBottomDivide.setVisibility(GONE);

		//白色的返回
		mBackOldResId=R.drawable.btn_left_white;
		//灰色的返回
		mBackNewResId = R.drawable.btn_left_gray;

		MIN_Y= 50;
		// Alpha 00 in #AARRGGBB, so the bar begins fully transparent before any scroll update.
		setRootLayoutBgColor("#00ffffff");
		// Besides showing the white back icon, this call records it as mBackOldResId for the
		// below-threshold state.
		setBackBtnImg(mBackOldResId);
	}

	public void setArrow_down(){
		arrow_down.setVisibility(View.GONE);
	}

	public  void setBackImage(boolean b){
		isShowBack=b;
	}

	public void setTitleText(String text){
		// Null or empty text falls back to the share_title string resource instead of leaving the
		// title blank.
		if(TextUtils.isEmpty(text)){
			mTitleText.setText(R.string.share_title);
		}else{
			mTitleText.setText(text);
		}
	}

	public void setRootLayoutBgColor(String colorStr){
		// Color.parseColor expects a #AARRGGBB or #RRGGBB string and throws
		// IllegalArgumentException on anything it cannot parse.
		mRootLayout.setBackgroundColor(Color.parseColor(colorStr));
	}

	public void setBackBtnImg(@DrawableRes int resId){
		// A non-positive id shows the default white icon but keeps the previously stored
		// mBackOldResId, so a later scroll back under the threshold restores that stored id.
		if(resId>0){
			mBackOldResId=resId;
			mBackBtn.setImageResource(resId);
		}else{
			mBackBtn.setImageResource(R.drawable.btn_left_white);
		}
	}


	public void setBackBtnChangeImg(@DrawableRes int resId){
		// Only stores the id; the back button shows it on the next setScrollTitleY call at or
		// above MIN_Y.
		if(resId>0){
			mBackNewResId=resId;
		}
	}

	public void setRightBtnImg(@DrawableRes int resId){
		// A non-positive id hides the right button but leaves mRightOldResId untouched.
		if(resId>0){
			mRightOldResId=resId;
			mRightBtn.setImageResource(resId);
			mRightBtn.setVisibility(View.VISIBLE);
		}else{
			mRightBtn.setVisibility(View.GONE);
		}
	}

	public void setRightBtnChangeImg(@DrawableRes int resId){
		if(resId>0){
			mRightNewResId=resId;
		}
	}

	public void setScrollTitleY(int distanceY,int maxDistance){
		// maxDistance is compared with the converted value, so it must be given in the same units,
		// and it must exceed MIN_Y or the division below fails when both equal newDistance.
		int newDistance=DensityUtils.px2dip(mContext, distanceY);
		if (newDistance < MIN_Y) {
			setRootLayoutBgColor("#00ffffff");
		}

		if (newDistance >= MIN_Y && newDistance <= maxDistance) {
			// Alpha grows linearly from 0 at MIN_Y to 255 at maxDistance. With MIN_Y 50 and
			// maxDistance 150, newDistance 100 gives 255*50/100 = 127, which is "7f", so the color
			// is "#7fffffff". At 50 the result is 0, giving "0", which is padded below to "00".
			String hexStr = Integer.toHexString(255 * (newDistance - MIN_Y) / (maxDistance - MIN_Y));
			if (hexStr.length() == 1) {
				hexStr = "0" + hexStr;
			}

			// Caps the alpha byte at "ff" so the color string stays eight hex digits.
			if (hexStr.length() > 2) {
				hexStr = "ff";
			}

			setRootLayoutBgColor("#" + hexStr + "ffffff");
		}

		if (newDistance > maxDistance) {
			setRootLayoutBgColor("#ffffffff");
		}

		// The below-threshold branch restores the old icons and hides everything but the
		// background. The else branch also covers distances beyond maxDistance, so the visible
		// state persists once fully scrolled.
		if (newDistance < MIN_Y) {
			mBottomDivide.setVisibility(GONE);
			mBackBtn.setImageResource(mBackOldResId);
			arrow_down.setVisibility(View.GONE);
			mBackBtn.setVisibility(View.GONE);
			if(mRightOldResId>0){
				mRightBtn.setImageResource(mRightOldResId);
			}
			mTitleText.setVisibility(View.GONE);
			mTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.white));
		} else {
			mBottomDivide.setVisibility(VISIBLE);
			mBackBtn.setImageResource(mBackNewResId);
			// The back button is only revealed here; it is hidden again only by the
			// below-threshold branch.
			if(isShowBack){
				mBackBtn.setVisibility(View.VISIBLE);
			}
			if(mRightNewResId>0){
				mRightBtn.setImageResource(mRightNewResId);
			}
			mTitleText.setVisibility(VISIBLE);
			arrow_down.setVisibility(View.VISIBLE);
			mTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.black_5e5e5e));
		}
	}
	
	@Override
	public void onClick(View view) {
		// Each case checks the listener, so taps before setOnClickTitleListener are ignored. Other
		// ids registered with this listener match no case.
		switch (view.getId()) {
			case R.id.rl_title:
				if (mListener != null) {
					mListener.onclickImage();
				}
				break;
			case R.id.customerTitleBackImag://返回按钮
				if (mListener != null) {
					mListener.onClickHeadLeft();
				}
				break;
			case R.id.customerTitleRightImage://右侧按钮
				if (mListener != null) {
					mListener.onClickRight();
				}
				break;
		}
	}


	public interface OnClickTitleListener {
		void onClickHeadLeft();
		void onClickRight();
		void onclickImage();
	}
	
	public void setOnClickTitleListener(OnClickTitleListener listener){
		mListener=listener;
	}


}
