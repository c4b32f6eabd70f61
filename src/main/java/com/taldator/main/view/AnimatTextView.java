/*
 * A collapsible text block that shows at least four lines and reveals a toggle image when the text
 * runs past four lines. Clicking the block or the image steps the TextView's max lines between the
 * collapsed and full count through a ValueAnimator with a zero duration, and the animator's start
 * callback flips the expanded flag and swaps the icon.
 */
package com.taldator.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.library.nineoldandroids.animation.Animator;
import com.taldator.library.nineoldandroids.animation.ValueAnimator;
import com.taldator.main.R;

public class AnimatTextView extends RelativeLayout implements View.OnClickListener, Animator.AnimatorListener {

	private TextView mTv;
	private ImageView mImageView;
	private int lineCount = 0;
	private boolean mIsChecked;
	private static final int DEFAULT_MAX_LINES = 4;
	/**
	 * Zero duration makes each toggle jump straight to its end value.
	 */
	private static final long ANIMAT_DURATION = 0;
	private static final int TYPE_ADD = 0;
	private static final int TYPE_DECREASE = 1;
	
	public AnimatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View mView = LayoutInflater.from(context).inflate(
				R.layout.layout_animat_textview, this);
		mTv = (TextView) mView.findViewById(R.id.tvAnimatTextView);
		mImageView = (ImageView) mView.findViewById(R.id.btAnimatTextView);
		mView.findViewById(R.id.layout_animat_textview).setOnClickListener(this); 
		mImageView.setOnClickListener(this);
	}

	public AnimatTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnimatTextView(Context context) {
		this(context, null);
	}
	
	public void setText(String txt) {
		setText(txt, DEFAULT_MAX_LINES);
	}

	/**
	 * Values below four are raised to four, so asking for 2 still shows four lines.
	 */
	public void setText(String txt, int maxLines) {
		mTv.setText(txt);
		int i = maxLines < DEFAULT_MAX_LINES ? DEFAULT_MAX_LINES : maxLines;
		mTv.setMaxLines(i);
		// Posting defers the line count check until the view's queue runs it. The count found here
		// is kept for onClick to use as the expanded size.
		mTv.post(new Runnable() {

			@Override
			public void run() {
				lineCount = mTv.getLineCount();
				if (lineCount > DEFAULT_MAX_LINES) {
					mImageView.setVisibility(View.VISIBLE);
				} else {
					mImageView.setVisibility(View.GONE);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {

		if (!mIsChecked) {
			playAnimat(DEFAULT_MAX_LINES, lineCount, TYPE_ADD);
		} else {
			playAnimat(lineCount, DEFAULT_MAX_LINES+1, TYPE_DECREASE);
		}
	}

	/**
	 * 启动动画
	 * 
	 * @param first
	 *            开始行数
	 * @param last
	 *            结束行数
	 */
	synchronized void playAnimat(final int first, final int last, final int type) {

		ValueAnimator animator = ValueAnimator.ofInt(first, last);
		animator.setDuration(ANIMAT_DURATION);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				Integer temp = (Integer) animation.getAnimatedValue();
				if (type == TYPE_ADD) {
					mTv.setMaxLines(temp+1);
				} else if(type == TYPE_DECREASE){
					mTv.setMaxLines(temp-1);
				}

			}
		});

		animator.addListener(this);
		animator.start();
	}

	@Override
	public void onAnimationStart(Animator arg0) {

		if (!mIsChecked) {
			mIsChecked = true;
			mImageView.setImageResource(R.drawable.btn_poi_top);
		} else {
			mIsChecked = false;
			mImageView.setImageResource(R.drawable.btn_poi_down);
		}

	}

	@Override
	public void onAnimationEnd(Animator arg0) {

	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}
}
