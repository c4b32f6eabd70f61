/*
 * General header bar inflated from item_head. It has a left back area with an image, a one-line
 * middle text or a two-line middle block, a middle image, a right text, and two right icons in a
 * shared container, plus a background and a bottom divider. Most setters both reveal a part and
 * register this view as its click listener. The middle area is the only part registered in init.
 * onClick routes clicks by id: the left area goes to onClickLeft, the right text and both icons go
 * to onClickRight with the clicked view, and the middle goes to the middle listener. In the
 * overloads, -1 means "keep the layout's image or size".
 */
package com.taldator.main.view.headeritem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;

public class HeadItem extends RelativeLayout implements View.OnClickListener{ 
	private TextView mTxtRight, mTxtModdle,headModdleTop,headModdleButtom;
	private LinearLayout mBackHeadImage,mLayoutMiddle;
	private LinearLayout  mLayoutHeadRightImage;
	private ImageView headRightIvMap_left,headRightIvAR_right;
	private ImageView backheadImage, mMiddleImage;
	private View bottomDivider;
	private RelativeLayout headBackground;
	private Context mContext;
	public HeadItem(Context context) {
		this(context, null);
	}
	public HeadItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context);
	}
	
	public void init(Context context){
		RelativeLayout mLayout =  (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_head, this,true);

		mTxtRight = (TextView) mLayout.findViewById(R.id.headRight);
		mTxtModdle = (TextView) mLayout.findViewById(R.id.headModdle);
		headModdleTop = (TextView) mLayout.findViewById(R.id.headModdleTop);
		headModdleButtom = (TextView) mLayout.findViewById(R.id.headModdleButtom);
		mBackHeadImage = (LinearLayout) mLayout.findViewById(R.id.backheadLeft);
		mLayoutMiddle = (LinearLayout) mLayout.findViewById(R.id.layoutMiddle);
		headRightIvMap_left = (ImageView) mLayout.findViewById(R.id.headRightIvMap);
		headRightIvAR_right = (ImageView) mLayout.findViewById(R.id.headRightIvAR);
		mLayoutHeadRightImage = (LinearLayout) mLayout.findViewById(R.id.layoutHeadRightImage);
		backheadImage = (ImageView) mLayout.findViewById(R.id.backheadImage);
		bottomDivider = mLayout.findViewById(R.id.headItemBottomDivider);
		mMiddleImage = (ImageView) mLayout.findViewById(R.id.headMiddleImage);
		// The middle area is the only click target registered at inflation. Every other part
		// becomes clickable only after a setter reveals it.
		mLayout.findViewById(R.id.headLayoutMiddle).setOnClickListener(this);
		headBackground = (RelativeLayout) mLayout.findViewById(R.id.headBackground);
	}
	/**
	 * 设置中间文字，和背景图片
	 * @param txtMiddle
	 */
	public void setMiddleAndBack(String txtMiddle){
		// Passing -1 for both the image and the text size keeps the layout's back image and its
		// default middle text size.
		setMiddleAndBack(txtMiddle, -1, -1);
	}
	public void setMiddleAndBack(String txtMiddle,int resId){
		setMiddleAndBack(txtMiddle, resId, -1);
	}
	/**
	 *   设置左边图片资源
	 */
	public void setLeftBacktImg(int resId){
		// Zero or a negative id is ignored. The back area is neither shown nor hidden in that
		// case.
		if (resId > 0) {
			backheadImage.setImageResource(resId);
			mBackHeadImage.setVisibility(View.VISIBLE);
			mBackHeadImage.setOnClickListener(this);
		}
	}

	
	/**
	 * 设置最左边图片的左间距
	 */
	public void setBackLeftMargin(int value){
		backheadImage.setPadding(10, 0, 0, 0);  
	}
	
	/**
	 * 设置背景的颜色和透明度
	 * @param color
	 */
	public void setBackgroundColor(int color){
		// This overrides View.setBackgroundColor and colors the inner headBackground, not this
		// view itself.
		headBackground.setBackgroundColor(color);
	}
	
	/**
	 * 设置 最左边图片的宽度和高度
	 * @param width
	 * @param height
	 */
	public void setBackLeftParm(int width,int height){
		// Width and height are applied as raw pixels, unlike setRightIconRightParm, which converts
		// its values first.
		ViewGroup.LayoutParams params =backheadImage.getLayoutParams();
		params.width = width;
		params.height = height;
		backheadImage.setLayoutParams(params);
	}
	
	/**
	 * 设置最下面那条线是否显示
	 * @param visibility
	 */
	public void setBottomDividerVisible(int visibility){
		bottomDivider.setVisibility(visibility);
	}
	public void setMiddleAndBack(String txtMiddle,int resId,int textSize){
		// The back area is always shown and made clickable, even when resId is -1 and the image is
		// left unchanged.
		if (-1 != resId) {
			backheadImage.setImageResource(resId);
		}
		mBackHeadImage.setVisibility(View.VISIBLE);
		mBackHeadImage.setOnClickListener(this);

		// For empty text, nothing in the middle changes, including the size, even when textSize is
		// given.
		if (!TextUtils.isEmpty(txtMiddle)) {
			if(textSize != -1){
				// TextView.setTextSize with a bare number uses sp units.
				mTxtModdle.setTextSize(textSize);
			}
			mTxtModdle.setVisibility(VISIBLE);
			mTxtModdle.setText(txtMiddle);
		}
	}


	/**
	 * 设置中间字体颜色
	 * @param color
	 */
	public void setMiddleTextColor(int color){
		mTxtModdle.setTextColor(color);
	}
	
	/**
	 * 设置中间图片  资源
	 * @param resId
	 */
	public void setMiddleImage(int resId){
		if (resId > 0) {
			mMiddleImage.setVisibility(View.VISIBLE);
			mMiddleImage.setImageResource(resId);
		}
	}
	/**
	 * 设置中间和右边的文字和点击事件
	 * @param txtMiddle
	 * @param txtRight
	 */
	public void setMiddleAndRightText(String txtMiddle,String txtRight){
		// The middle text is set only when the right text is non-empty. For example, ("Title", "")
		// changes nothing at all.
		if (!TextUtils.isEmpty(txtRight)) {
			mTxtRight.setOnClickListener(this);
			mTxtRight.setVisibility(VISIBLE);
			mTxtRight.setText(txtRight);
			if (!TextUtils.isEmpty(txtMiddle)) {
				mTxtModdle.setVisibility(VISIBLE);
				mTxtModdle.setText(txtMiddle);
			}
		}
	}
	
	/**
	 * 设置 左 中 右 
	 * @param txtMiddle
	 * @param txtRight
	 */
	public void setMiddleAndRighTexttLeft(String txtMiddle,String txtRight){
		setMiddleAndRighTexttLeft(txtMiddle, txtRight, -1);
	}
	
	/**
	 * 设置 左 中 右 
	 * @param txtMiddle
	 * @param txtRight
	 */
	public void setMiddleAndRighTexttLeft(String txtMiddle,String txtRight,int resId){
		// -1 keeps the current back image. The back area is shown and made clickable in every
		// case.
		if(resId!=-1)
		{
			backheadImage.setImageResource(resId);
		}
		mBackHeadImage.setVisibility(View.VISIBLE);
		mBackHeadImage.setOnClickListener(this);
		
		if (!TextUtils.isEmpty(txtRight)) {
			mTxtRight.setOnClickListener(this);
			mTxtRight.setVisibility(VISIBLE);
			mTxtRight.setText(txtRight);
			if (!TextUtils.isEmpty(txtMiddle)) {
				mTxtModdle.setVisibility(VISIBLE);
				mTxtModdle.setText(txtMiddle);
			}
		}
	}
	
	
	/**
	 * 设置右边字体颜色
	 * @param color
	 */
	public void setRightTextColor(int color){
		mTxtRight.setTextColor(color);
	}
	
	/**
	 * 设置中间文字的大小
	 * @param size
	 */
	public void setMiddleTextSize(int size){
		mTxtModdle.setTextSize(size);
	}
	
	/**
	 * 只设置中间文字 输入不为空就显示
	 * @param txtModdle
	 */
	public void setMiddleText(String txtModdle){
		// Empty input leaves the previous middle text and its visibility as they were.
		if (!TextUtils.isEmpty(txtModdle)) {
			mTxtModdle.setVisibility(VISIBLE);
			mTxtModdle.setText(txtModdle);
		}
	}
	
	public void setMiddleTextAndBack(String txtMiddleTop,String middleButtom){
		setMiddleTextTopAndBottom(txtMiddleTop, middleButtom);
	}
	/**
	 * Unlike setMiddleAndRightText, the right text is shown and made clickable without an
	 * emptiness check.
	 */
	public void setMiddleTextAndBackAndRightText(String txtMiddleTop,String middleButtom,String rightText){
		setMiddleTextTopAndBottom(txtMiddleTop, middleButtom);
		mTxtRight.setOnClickListener(this);
		mTxtRight.setVisibility(VISIBLE);
		mTxtRight.setText(rightText);
	}
	/**
	 * 设置上下显示文本时的布局
	 * @param txtMiddleTop
	 * @param middleButtom
	 */
	private void setMiddleTextTopAndBottom(String txtMiddleTop,String middleButtom){
		// Switches from the single-line middle text to the two-line block and always shows the
		// back area.
		mBackHeadImage.setVisibility(VISIBLE);
		mBackHeadImage.setOnClickListener(this);
		mTxtModdle.setVisibility(GONE);
		mLayoutMiddle.setVisibility(VISIBLE);
		// txtMiddleTop must not be null. Equal strings show one line, so ("Paris", "Paris") hides
		// the bottom line, while ("Paris", "France") shows both lines.
		if (txtMiddleTop.equals(middleButtom)) {
			headModdleButtom.setVisibility(GONE);
			headModdleTop.setText(txtMiddleTop);
		}else {
			headModdleTop.setText(txtMiddleTop);
			headModdleButtom.setText(middleButtom);
			headModdleButtom.setVisibility(VISIBLE);
		}
		
	}
	
	/**
	 * 只设置右边是否显示图标，并设置图标
	 * @param isShow
     */
	public  void  setRightIcon(boolean isShow){
		// The arguments follow the (AR, map) order: the right icon gets btn_ar_normal and the left
		// icon gets btn_map_normal.
		setRightIcon(isShow,R.drawable.btn_ar_normal,R.drawable.btn_map_normal );
	}
	public  void  setRightIconLeft(int resId){
		// Zero or a negative id is ignored and the icon is left as it was.
		if(resId>0) {
			setIcon(resId,headRightIvMap_left);
		}
	}

	public  void  setRightIconRight(int resId){
		if(resId>0) {
			setIcon(resId,headRightIvAR_right);
		}
	}
	
	public  void  setRightIconRightParm(int width,int height){
		ViewGroup.LayoutParams params =headRightIvAR_right.getLayoutParams();
		// Both values pass through DensityUtils.dip2px before they are used, unlike
		// setBackLeftParm.
		params.width = DensityUtils.dip2px(mContext,width);
		params.height = DensityUtils.dip2px(mContext,height);
		headRightIvAR_right.setLayoutParams(params);
	}

	private void setIcon(int resId,ImageView img){
		// Only the container is made visible. The icon's own visibility is untouched, so an icon
		// hidden earlier with GONE stays hidden.
		mLayoutHeadRightImage.setVisibility(View.VISIBLE);
		img.setImageResource(resId);
		img.setOnClickListener(this);
		// This re-enables an icon that setRightIcon(false, ...) disabled.
		img.setEnabled(true);
	}

	public void isRightIconVisible(boolean b) {
		// true shows only the container and does not bring back icons hidden earlier. false hides
		// the container and both icons.
		if(b){
			mLayoutHeadRightImage.setVisibility(View.VISIBLE);
		}else {
			mLayoutHeadRightImage.setVisibility(View.GONE);
			headRightIvAR_right.setVisibility(View.GONE);
			headRightIvMap_left.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置右边是否显示图标，并设置图标
	 * @param isShow
	 */
	public  void  setRightIcon(boolean isShow,int resIdRightAR,int resIdLeftMap ){
		if (isShow) {
			mLayoutHeadRightImage.setVisibility(View.VISIBLE);
			// -1 hides that icon with GONE. Any other id sets the image and registers the click,
			// but does not make a hidden icon visible again.
			if(resIdLeftMap!=-1) {
				headRightIvMap_left.setImageResource(resIdLeftMap);
				headRightIvMap_left.setOnClickListener(this);
			}else{
				headRightIvMap_left.setVisibility(View.GONE);
			}
			if(resIdRightAR!=-1) {
				headRightIvAR_right.setImageResource(resIdRightAR);
				headRightIvAR_right.setOnClickListener(this);
			}else{
				headRightIvAR_right.setVisibility(View.GONE);
			}
		}else {                                                                                                                                
			mLayoutHeadRightImage.setVisibility(View.GONE);
		}
		// The enabled state follows isShow for both icons, including an icon hidden by -1.
		headRightIvAR_right.setEnabled(isShow);
		headRightIvMap_left.setEnabled(isShow);
	}
	
	
	protected onHeadMiddleClickListener mMiddleListener;
	public void setOnMiddleClickListener(onHeadMiddleClickListener l){
		mMiddleListener = l;
	}
	
	
	protected OnHeadItemClickListener mItemClickListener;
	@Override
	public void onClick(View v) {
		// The right text and both right icons all call onClickRight(v), so callers tell them apart
		// by v.getId(). The left and right cases call mItemClickListener without a null check, so
		// it must be set before those parts can be clicked.
		switch (v.getId()) {
		case R.id.backheadLeft :
			mItemClickListener.onClickLeft();
			break;
		case R.id.headRight:
			mItemClickListener.onClickRight(v);
			break;
		case R.id.headLayoutMiddle:
			if (null != mMiddleListener) {
				mMiddleListener.onClickMiddle();
			}
			break;
		case R.id.headRightIvMap:
			mItemClickListener.onClickRight(v);
			break;
		case R.id.headRightIvAR:
			mItemClickListener.onClickRight(v);
			break;
		
		default:
			break;
		}
	}
	public interface OnHeadItemClickListener{
	  void onClickLeft();
	  void onClickRight(View v);
	}
	
	public interface onHeadMiddleClickListener{
		void onClickMiddle();
	}
	
	public void setOnHeadItemClickListener(OnHeadItemClickListener l){
		mItemClickListener = l ;
	}
	
	
}
