/*
 * Title bar that inflates customer_title_view into itself. It holds a back image, an alternate
 * back image for a transparent style, a middle text with an optional second line, an optional
 * right image, and a divider. The constructors chain into init, which caches the child views and
 * hides the second line and the right image until a setter shows them. Clicks on the back and
 * right areas go through onClick to OnClickCustomizeHeaderListener. The root layout is registered
 * for clicks as well, but it gets no callback. The other setters only switch visibility, images,
 * text and colors.
 */
package com.taldator.main.view.headeritem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class CustomerTitleView extends RelativeLayout implements View.OnClickListener{

	private ImageView mTitleBackImage,mBackImageShoppingHome;
	private ImageView mTitleRightImage;
	private TextView mTitleMiddleText,mTitleMiddleTextBottom;
	private Context mContext;
	protected View root_layout;
	protected View view_divide;


	public CustomerTitleView(Context context) {
		this(context, null);
	}

	public CustomerTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomerTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}
	private void init(){
		// Because attachToRoot is true, the inflated children are added to this view, and each
		// findViewById below searches them.
		View mView = LayoutInflater.from(mContext).inflate(R.layout.customer_title_view,this,true);
		// The root layout consumes clicks, but onClick has no case for its id, so no callback
		// fires.
		mView.findViewById(R.id.root_layout).setOnClickListener(this);
		mView.findViewById(R.id.customerTitleBack).setOnClickListener(this);
		mView.findViewById(R.id.customerTitleRight).setOnClickListener(this);
		mTitleBackImage = (ImageView) mView.findViewById(R.id.customerTitleBackImag);
		root_layout = mView.findViewById(R.id.root_layout);
		view_divide = mView.findViewById(R.id.view_divide);
		mBackImageShoppingHome=(ImageView) mView.findViewById(R.id.back_image_shopping_home);
		mTitleRightImage = (ImageView) mView.findViewById(R.id.customerTitleRightImage);
		mTitleMiddleText = (TextView) mView.findViewById(R.id.customerTitleMiddleText);
		mTitleMiddleTextBottom = (TextView) mView.findViewById(R.id.customerTitleMiddleTextBottom);
		// Both start hidden. setMiddleTextBottom and setRightImage are the methods that make them
		// visible.
		mTitleMiddleTextBottom.setVisibility(View.GONE);
		mTitleRightImage.setVisibility(View.GONE);
	}

	/**
	 * 给右边图标加事件
	 * @param l
	 */
	public  void  setRightImageClickListener(View.OnClickListener l){
		// This listener is set on the image itself. Clicks it handles do not pass through onClick
		// or OnClickCustomizeHeaderListener, which only cover the customerTitleRight area.
		mTitleRightImage.setOnClickListener(l);
	}
	/**
	 * 设置右边图标
	 * @param activity
	 */
	public  ImageView  setRightImageViewByRes(Activity activity,int imageResId){
		mTitleRightImage.setVisibility(VISIBLE);
		// The id is looked up across the whole activity rather than inside this view, so the first
		// view with that id in the activity is the one that gets the image and is returned.
		ImageView imageView=(ImageView) activity.findViewById(R.id.customerTitleRightImage);
		imageView.setVisibility(VISIBLE);
		imageView.setImageResource(imageResId);
		return imageView;
	}
	
	public void setMiddleText(String txtv){
		// Null or empty input clears the title instead of leaving the previous text.
		if (!TextUtils.isEmpty(txtv)) {
			mTitleMiddleText.setText(txtv);
		}else {
			mTitleMiddleText.setText("");
		}
	}
	public void setMiddleTextBottom(String txtv){
		// Null or empty input hides the second line. Its old text is kept but not shown.
		if (!TextUtils.isEmpty(txtv)) {
			mTitleMiddleTextBottom.setVisibility(View.VISIBLE);
			mTitleMiddleTextBottom.setText(txtv);
		}else {
			mTitleMiddleTextBottom.setVisibility(View.GONE);
		}
	}
	
	public void setMiddleTextColor(int resid){
		// The value is passed straight to setTextColor, so it must be a color int, not a resource
		// id.
		mTitleMiddleText.setTextColor(resid);
	}

	/**
	 * The transparent style and the normal style below swap the same two back images, so exactly
	 * one of them is visible after either call.
	 */
	public void showTransParentTitleStyle(){
		mTitleBackImage.setVisibility(GONE);
		mBackImageShoppingHome.setVisibility(VISIBLE);
	}

	public void showNormalTitleStyle(){
		mTitleBackImage.setVisibility(VISIBLE);
		mBackImageShoppingHome.setVisibility(GONE);

	}

	public void setLeftBackImage(int resId){
		// Zero or a negative id hides the back image instead of changing it.
		if (resId > 0) {
			mTitleBackImage.setImageResource(resId);
			mTitleBackImage.setVisibility(View.VISIBLE);
		}else {
			mTitleBackImage.setVisibility(View.GONE);
		}
	}

	public void hideLeftBackImage(){
		mTitleBackImage.setVisibility(GONE);
	}
	public void setRightImage(int resId){
		// Zero or a negative id leaves the right image as it was, visible or hidden. This method
		// never hides it.
		if (resId > 0) {
			mTitleRightImage.setVisibility(View.VISIBLE);
			mTitleRightImage.setImageResource(resId);
		}
	}
	
	public void setRootLayoutBg(int resId){
		// The argument is used as a color int.
		root_layout.setBackgroundColor(resId);
	}
	
	public void setVisibleBottom(int resId){
		// Expects a visibility constant such as View.VISIBLE or View.GONE.
		view_divide.setVisibility(resId);
	}
	
	private OnClickCustomizeHeaderListener mItemClickListener;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customerTitleBack:
			if (null != mItemClickListener) {
				mItemClickListener.onClickHeadLeft();
			}
			break;
		case R.id.customerTitleRight:
			if (null != mItemClickListener) {
				mItemClickListener.onClickRight();
			}
		default:
			break;
		}
	}
	public interface OnClickCustomizeHeaderListener{
		public void onClickHeadLeft();
		public void onClickRight();
	}
	public void setOnCustomizeHeaderListener(OnClickCustomizeHeaderListener l){
		mItemClickListener = l;
	}
}
