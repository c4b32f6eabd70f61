/*
 * A toggle switch drawn from three bitmaps: an on background, an off background and a sliding
 * knob. setImageResource must run before the view is measured, drawn or touched, since it loads
 * the bitmaps and sets the reported size. While a finger drags, the knob follows it. On release
 * the state flips and the listener, if one is set, is told.
 */
package com.taldator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关
 */
@SuppressLint("ClickableViewAccessibility")
public class SlipSwitch extends View implements View.OnTouchListener {
	// 是否正在滑动
	private boolean isSlipping = false;

	// 是否打开 -- 当前开关状态
	private boolean isSwitchOn = false;

	// 图片--打开时的背景图片
	// 图片--关闭时的背景图片
	// 图片--按钮图片
	private Bitmap switch_on_Bkg, switch_off_Bkg, slip_Btn;

	// 打开时switch_on的rect
	// 关闭时switch_off的rect
	private Rect on_Rect, off_Rect;
	// 手按下时的x坐标
	private float previousX;
	// 当前x坐标
	private float currentX;

	// 滑动监听接口
	private OnSwitchListener onSwitchListener;
	// 是否设置监听，默认不设置
	private boolean isSwitchListenerOn = false;

	// 自身长宽
	private int width, height;
	// 滑块的长宽
	private int slipWidth, slipHeight;
	// padding 值
	private int iPadding;

	private Paint mPaint = new Paint();
	
	private Context context;
	
	public SlipSwitch(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public SlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		setOnTouchListener(this);
	}

	// 设置背景图片和按钮图片
	public void setImageResource(int switch_on, int switch_off, int slip) {

		switch_on_Bkg = BitmapFactory.decodeResource(getResources(), switch_on);
		switch_off_Bkg = BitmapFactory.decodeResource(getResources(), switch_off);
		slip_Btn = BitmapFactory.decodeResource(getResources(), slip);

		width = switch_on_Bkg.getWidth();
		height = switch_on_Bkg.getHeight();
		slipWidth = slip_Btn.getWidth();
		slipHeight = slip_Btn.getHeight();
		// on_Rect puts the knob flush right and off_Rect flush left, and only their left values
		// are used when drawing. For example, a 100-wide background and a 40-wide knob give lefts
		// of 60 and 0.
		on_Rect = new Rect(width - slipWidth, 0, width, slipHeight);
		off_Rect = new Rect(0, 0, slipWidth, slipHeight);
		
		// Centers the knob vertically: a 60-high background and a 50-high knob give a top offset
		// of 5.
		iPadding = (height - slipHeight) / 2;
	}
	
    /**
     * 内部资源工具，不占用空资源
     */
	public static class ResourceUtils {
	    private static TypedValue mTmpValue = new TypedValue();
	    public static int getXmlDef(Context context, int id) {
	      // The shared TypedValue is reused across calls, so access to it is synchronized. The
	      // value is read as a complex dimension and truncated to an int.
	      synchronized (mTmpValue) {
	        TypedValue tmpValue = mTmpValue;
	        context.getResources().getValue(id, tmpValue, true);
	        return (int) TypedValue.complexToFloat(tmpValue.data);
	      }
	    }
	    private ResourceUtils() {
	    }
	}

    /**
     * 设置状态（不重绘）
     * 
     * @param newState
     */
    public void setSwitchState(boolean newState) {
        isSwitchOn = newState;
    }

    /**
     * 获取当前的状态
     * 
     * @return
     */
    public boolean getSwitchState() {
        return isSwitchOn;
    }

    /**
     * 更新状态并重绘
     * 
     * @param newState
     */
    public void updateSwitchState(boolean newState) {
        isSwitchOn = newState;

        invalidate();
    }

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);// 绘制组件
		float left_SlipBtn;// 根据当前触摸状态设置滑动块的位置
		float left_Switch_Bkg;
		// While sliding, the knob is centered under the finger, and past the right edge it is
		// pinned at the right end. For example, width 100, a 40-wide knob and a finger at 50 give
		// a left of 30.
		if (isSlipping) {
			// 是否正在滑动
			if (currentX > width) {
				left_SlipBtn = width - slipWidth;
			} else {
				left_SlipBtn = currentX - slipWidth / 2;
			}

			// The background switches to the on image once the finger passes the midpoint of the
			// width.
			if (currentX < (width / 2)) {

				canvas.drawBitmap(switch_off_Bkg, 0, 0, mPaint);
			} else {
				canvas.drawBitmap(switch_on_Bkg, 0, 0, mPaint);

			}
		} else {
			if (isSwitchOn) {
				left_SlipBtn = on_Rect.left;
				left_Switch_Bkg = 0;
				canvas.drawBitmap(switch_on_Bkg, left_Switch_Bkg, 0, mPaint);
			} else {
				left_SlipBtn = off_Rect.left;
				canvas.drawBitmap(switch_off_Bkg, 0, 0, mPaint);

			}
		}
		// 对滑块位置进行异常判断
		if (left_SlipBtn < 0) {
			// Keeps the knob on the track: a finger at x 10 with a 40-wide knob gives a left of
			// -10, which becomes 0.
			left_SlipBtn = 0;
		} else if (left_SlipBtn > switch_off_Bkg.getWidth() - slipWidth) {
			left_SlipBtn = width - slipWidth;
		}
		canvas.drawBitmap(slip_Btn, left_SlipBtn, iPadding, mPaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Reports the on background bitmap's size and ignores the parent's specs; before
		// setImageResource is called, both values are 0.
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// A down event to the right of or below the background is declined, so the rest of
			// that gesture is not delivered to this view.
			if (event.getX() > switch_on_Bkg.getWidth()
					|| event.getY() > switch_on_Bkg.getHeight()) {
				return false;
			}
			isSlipping = true;
			previousX = event.getX();
			currentX = previousX;
			break;

		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			isSlipping = false;
			boolean lastOn = isSwitchOn;
			// The state flips on every release, however far the knob was dragged.
			if (isSwitchOn) {
				isSwitchOn = false;

			} else {
				isSwitchOn = true;
			}


			// 设置接口监听时间
			if (isSwitchListenerOn && (lastOn != isSwitchOn)) {

				onSwitchListener.onSwitched(isSwitchOn);
			}

			break;

		default:
			break;

		}

		// Every handled event triggers a redraw, which lets the knob track ACTION_MOVE positions.
		invalidate();

		return true;
	}

	// 设置接口监听事件
	public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
		this.onSwitchListener = onSwitchListener;
		isSwitchListenerOn = true;

	}

	// 定义监听接口
	public interface OnSwitchListener {
		public abstract void onSwitched(boolean isSwitchOn);
	}

}
