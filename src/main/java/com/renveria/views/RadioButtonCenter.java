/*
 * Draws a radio button's button drawable and its text side by side as one unit, centred
 * horizontally, in place of RadioButton's own drawing. The constructors read android:button and
 * android:textColor and set a paint to the view's text size. A lift on a disabled button shows a
 * short toast before normal touch handling runs.
 */
package com.renveria.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.Toast;

import com.taldator.main.R;

public class RadioButtonCenter extends RadioButton {

	private Drawable buttonDrawable;

	private Paint textPaint;

	/**
	 * Kept so that onTouchEvent can build the toast.
	 */
	private Context context;

	public RadioButtonCenter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CompoundButton);
		buttonDrawable = typedArray
				.getDrawable(R.styleable.CompoundButton_android_button);
		initPaint(context, typedArray);
		typedArray.recycle();
	}

	public RadioButtonCenter(Context context) {
		super(context);
		// This constructor reads no attributes, so buttonDrawable stays null and onDraw draws
		// nothing.
		initPaint(context, null);
	}

	public RadioButtonCenter(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CompoundButton);
		buttonDrawable = typedArray
				.getDrawable(R.styleable.CompoundButton_android_button);
		initPaint(context, typedArray);
		typedArray.recycle();
	}

	private void initPaint(Context context, TypedArray typedArray) {
		this.context = context;
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		if (typedArray != null) {
			textPaint.setColor(typedArray.getColor(
					R.styleable.CompoundButton_android_textColor,
					Color.BLACK));
		} else {
			textPaint.setColor(Color.BLACK);
		}
		// The paint copies the text size once, so later size changes do not reach it.
		textPaint.setTextSize(this.getTextSize());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is never called, so the drawable and text drawn here are the only content.
		if (buttonDrawable != null) {
			int[] states = getDrawableState();
			buttonDrawable.setState(states);
			int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
			int drawableHeight = buttonDrawable.getIntrinsicHeight();
			int top = 0;
			// Any vertical gravity other than bottom or centre leaves the drawable at the top. For
			// a height of 100 and a drawable of 40, centre gives 30.
			switch (verticalGravity) {
			case Gravity.BOTTOM:
				top = getHeight() - drawableHeight;
				break;
			case Gravity.CENTER_VERTICAL:
				top = (getHeight() - drawableHeight) / 2;
				break;
			}
			String text = this.getText().toString();
			FontMetrics metrics = textPaint.getFontMetrics();
			int fontHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
			int textLength = (int) textPaint.measureText(text);
			int height = this.getHeight();
			int width = this.getWidth();
			int drawableWidth = buttonDrawable.getIntrinsicWidth();
			// For a width of 200, a drawable width of 40 and text of 80, left is 40, the drawable
			// ends at 80, and the text starts at 90 after a gap of a quarter of the drawable
			// width.
			int left = (width - drawableWidth - textLength) / 2;
			int viewLeft = left + drawableWidth;
			int textLeft = viewLeft + (drawableWidth / 4);
			int bottom = top + drawableHeight;
			// The text line is centred vertically, with the baseline one ascent below the line's top.
			int textTop = (int) ((height - fontHeight) / 2 - metrics.ascent);
			buttonDrawable.setBounds(left, top, viewLeft, bottom);
			buttonDrawable.draw(canvas);
			canvas.drawText(text, textLeft, textTop, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		boolean enable = isEnabled();

		switch (action) {
		case MotionEvent.ACTION_UP:
			// The message is shown only when the button is disabled; the event still goes to
			// RadioButton either way.
			if (!enable) {
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.widget_enable_msg), Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}

		return super.onTouchEvent(event);
	}
}
