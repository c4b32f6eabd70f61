/*
 * Builds a header bar with a tappable back area, a back image and two stacked middle text lines.
 * Taps on the back area or the back image are forwarded to a single registered listener. Callers
 * set the title through setMiddleAndBack or setMiddleTextAndBack. Passing the same string for both
 * lines collapses the title to one line by hiding the bottom one. setMiddleTextAlpha fades only
 * the top line as white text, with the alpha clamped to 0..255.
 */
package com.taldator.main.view.headeritem;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;

/**
 * 定制的头部条
 */

public class HeadItemFloatingTop extends RelativeLayout implements View.OnClickListener{

	/**
	 * Refers to the same inflated ImageView as backheadFloatTopImage, because both look up the
	 * same id; setBackImage changes its icon through this field.
	 */
	protected ImageView mBackImage;
	protected OnHeadItemFloatTopClickListener mItemClickListener;
	private ImageView backheadFloatTopImage;
	private TextView headFloatTopModdleTop;
	private TextView headFloatTopModdleButtom;

	public HeadItemFloatingTop(Context context) {
		this(context, null);
	}

	public HeadItemFloatingTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context) {
		// With attachToRoot set to true, inflate returns this view itself, which is why the cast
		// to RelativeLayout holds.
		RelativeLayout mLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_head_floating_top, this, true);
		RelativeLayout backheadFloatTopLeft = (RelativeLayout) mLayout.findViewById(R.id.backheadFloatTopLeft);
		backheadFloatTopLeft.setOnClickListener(this);

		mBackImage = (ImageView) mLayout.findViewById(R.id.backheadFloatTopImage);//返回按钮
		backheadFloatTopImage = (ImageView) mLayout.findViewById(R.id.backheadFloatTopImage);
		// Registering the image as well as its parent area makes taps on either one reach onClick.
		backheadFloatTopImage.setOnClickListener(this);
		headFloatTopModdleTop = (TextView) mLayout.findViewById(R.id.headFloatTopModdleTop);
		headFloatTopModdleButtom = (TextView) mLayout.findViewById(R.id.headFloatTopModdleButtom);
	}

	public void setMiddleTextAndBack(String txtMiddleTop,String middleButtom){
		// txtMiddleTop must not be null, because equals is called on it. Equal strings mean a
		// single line, so the bottom TextView is hidden; otherwise it is made visible again.
		if (txtMiddleTop.equals(middleButtom)){//判断解析是否有两行
			headFloatTopModdleButtom.setVisibility(View.GONE);
			headFloatTopModdleTop.setText(txtMiddleTop);
		}else {
			headFloatTopModdleTop.setText(txtMiddleTop);
			headFloatTopModdleButtom.setText(middleButtom);
			headFloatTopModdleButtom.setVisibility(View.VISIBLE);
		}

	}
	public void setTextMiddleColor(int resIdTop,int resIdBottom){
		// Both arguments are color resource ids, not ARGB values; they are resolved through
		// getResources().
		headFloatTopModdleTop.setTextColor(getResources().getColor(resIdTop));
		headFloatTopModdleButtom.setTextColor(getResources().getColor(resIdBottom));
	}
	/**设置返回键图标*/
	public void setBackImage(int resId) {
		mBackImage.setImageResource(resId);
	}

	public void setMiddleAndBack(String txtMiddle) {
		setMiddleTextAndBack(txtMiddle,txtMiddle);
	}
	/** 通过ARGB计算颜色值 px*/
	public void setMiddleTextAlpha(int alpha) {
		// Out-of-range input is clamped rather than rejected: -5 becomes 0 (invisible), 300
		// becomes 255 (opaque), and 128 gives half-transparent white.
		if (alpha >= 0 && alpha <= 255) {
			headFloatTopModdleTop.setTextColor(Color.argb(alpha, 255, 255, 255));
		} else if (alpha < 0) {
			headFloatTopModdleTop.setTextColor(Color.argb(0, 255, 255, 255));
		} else if (alpha > 255) {
			headFloatTopModdleTop.setTextColor(Color.argb(255, 255, 255, 255));
		}
	}



	public void setOnHeadItemClickListener(
			OnHeadItemFloatTopClickListener l) {
		mItemClickListener = l;
	}

public interface OnHeadItemFloatTopClickListener {
		void onClickFloatTopLeft();
}
	@Override
	public void onClick(View v) {

		// Taps are dropped silently until setOnHeadItemClickListener has been called.
		if (mItemClickListener == null)
			return;

		switch (v.getId()) {
			// Both ids fall through to the same callback, so the area and the image behave as one
			// back button.
			case R.id.backheadFloatTopLeft:
			case R.id.backheadFloatTopImage:
				mItemClickListener.onClickFloatTopLeft();
				break;
		}
	}
}
