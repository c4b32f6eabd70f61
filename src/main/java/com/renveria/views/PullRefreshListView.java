/*
 * Implements pull-to-refresh on a ListView by putting an inflated header above the rows and hiding
 * it with a top padding equal to minus its measured height. onScroll records the first visible
 * position, and onTouchEvent uses it so that a drag is tracked only while the list is at its top.
 * One third of the downward drag distance drives the header padding and moves the state among
 * NONE, PULL, RELEASE and REFRESHING. refreshHeaderState redraws the header for each state. Touch
 * handling stays off until setonRefreshListener is called, and a refresh that has started lasts
 * until onRefreshComplete is called.
 */
package com.renveria.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldator.main.R;

import java.util.Date;

public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Reached when one third of the drag reaches the header height; lifting the finger here starts
	 * a refresh.
	 */
	private static final int PULL_STATE_RELEASE = 0;

	/**
	 * The finger is dragging down with the header partly shown, still below the release threshold.
	 */
	private static final int PULL_STATE_PULL = 1;

	/**
	 * The header is fully shown with a progress bar; onTouchEvent ignores moves and lifts until
	 * onRefreshComplete.
	 */
	private static final int PULL_STATE_REFRESHING = 2;

	/**
	 * The idle state, with the header hidden above the list.
	 */
	private static final int PULL_STATE_NONE = 3;

	/**
	 * onTouchEvent treats this like REFRESHING, so moves and lifts change nothing.
	 */
	private static final int PULL_STATE_LOADING = 4;

	// 滑动的状态
	private boolean flipArrow;

	/**
	 * Position 0 is the header row, so a pull is tracked only when it is the first visible item.
	 */
	private int firstVisibleItem;

	/**
	 * The Y position where tracking began; every drag distance is endY minus this.
	 */
	private int startY;

	/**
	 * Set when tracking starts and cleared on ACTION_UP, so later events within the gesture keep
	 * the original startY.
	 */
	private boolean touchStarted;

	// 刷新加载空间
	private LayoutInflater inflater;

	private LinearLayout headView;

	private ImageView arrowImageView;

	private ProgressBar progressBar;

	private TextView tipsTextView;

	private TextView lastUpdatedTextView;

	// 动画效果
	private RotateAnimation rotateUpAnimation;

	private RotateAnimation rotateDownAnimation;

	public interface OnRefreshListener {
		public void onRefresh();
	}

	private OnRefreshListener refreshListener;

	private int headWidth;

	/**
	 * This is both the hidden offset and the pull threshold, compared against one third of the
	 * drag distance.
	 */
	private int headHeight;

	private int state;

	/**
	 * Stays false until setonRefreshListener, so until then touches go straight to the ListView.
	 */
	private boolean refreshEnabled;

	// 统一的字符串定义
	private String pullLabel;

	private String releaseLabel;

	private String refreshingLabel;

	private String lastUpdatedPrefix;

	public PullRefreshListView(Context context) {
		super(context);
		initView(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		Resources resources = context.getResources();
		this.setCacheColorHint(resources
				.getColor(android.R.color.transparent));
		pullLabel = resources.getString(R.string.pull_refresh_str);
		releaseLabel = resources.getString(R.string.release_refresh_str);
		refreshingLabel = resources.getString(R.string.refreshing_str);
		lastUpdatedPrefix = resources.getString(R.string.latest_str);
		inflater = LayoutInflater.from(context);
		// Inflating with a null root leaves the header without layout params, which measureView
		// then supplies.
		headView = (LinearLayout) inflater.inflate(R.layout.head, null);
		arrowImageView = (ImageView) headView
				.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);
		progressBar = (ProgressBar) headView
				.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView
				.findViewById(R.id.head_lastUpdatedTextView);
		// The header must be measured before layout so that its height is known for the hiding
		// padding below.
		measureView(headView);
		headHeight = headView.getMeasuredHeight();
		headWidth = headView.getMeasuredWidth();
		headView.setPadding(0, -1 * headHeight, 0, 0);
		headView.invalidate();
		Log.v("size", "width:" + headWidth + " height:" + headHeight);
		// Passing false makes the header row unselectable.
		addHeaderView(headView, null, false);
		setOnScrollListener(this);
		// Turns the arrow half a turn about its centre; fillAfter keeps it at the final angle
		// instead of snapping back.
		rotateUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
		state = PULL_STATE_NONE;
		refreshEnabled = false;
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem,
			int visiableItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Tracking starts only when the list is at its top and no gesture is already being
				// tracked.
				if (firstVisibleItem == 0 && true != touchStarted) {
					touchStarted = true;
					startY = (int) event.getY();

				}
				break;
			case MotionEvent.ACTION_UP:
				// A lift during a refresh leaves the state alone. A lift in PULL cancels and hides
				// the header, and a lift in RELEASE starts the refresh and calls the listener.
				if (PULL_STATE_REFRESHING == state || PULL_STATE_LOADING == state) {
				} else {
					if (PULL_STATE_NONE == state) {

					}
					if (PULL_STATE_PULL == state) {
						state = PULL_STATE_NONE;
						refreshHeaderState();
					}
					if (PULL_STATE_RELEASE == state) {
						state = PULL_STATE_REFRESHING;
						refreshHeaderState();
						invokeRefresh();
					}

				}
				touchStarted = false;
				flipArrow = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int endY = (int) event.getY();
				// Starts tracking part-way through a gesture once the list reaches its top,
				// measuring from this point.
				if (true != touchStarted && firstVisibleItem == 0) {
					touchStarted = true;
					startY = endY;
				}
				if (PULL_STATE_REFRESHING != state && true == touchStarted
						&& PULL_STATE_LOADING != state) {
					// With headHeight 60, a drag of 120 gives 120/3 = 40, which is below 60, so
					// RELEASE falls back to PULL. A drag of 0 or less returns to NONE.
					// setSelection(0) keeps the list pinned at the top while pulling.
					if (PULL_STATE_RELEASE == state) {
						setSelection(0);
						if ((endY - startY) / 3 < headHeight
								&& (endY - startY) > 0) {
							state = PULL_STATE_PULL;
							refreshHeaderState();
						} else if ((endY - startY) <= 0) {
							state = PULL_STATE_NONE;
							refreshHeaderState();
						}
					}
					if (PULL_STATE_PULL == state) {
						setSelection(0);
						// The flipArrow flag tells refreshHeaderState to play the down rotation if
						// the drag later falls back to PULL.
						if ((endY - startY) / 3 >= headHeight) {
							state = PULL_STATE_RELEASE;
							flipArrow = true;
							refreshHeaderState();
						} else if ((endY - startY) <= 0) {
							state = PULL_STATE_NONE;
							refreshHeaderState();
						}
					}
					// These checks run after the transitions so that a single move can go from
					// NONE to PULL and still get its padding set in the same event.
					if (PULL_STATE_NONE == state && (endY - startY) > 0) {
						state = PULL_STATE_PULL;
						refreshHeaderState();
					}
					if (PULL_STATE_PULL == state) {
						// With headHeight 60 and a drag of 90, the padding is -60 + 30 = -30, so
						// half the header shows.
						headView.setPadding(0, -1 * headHeight
								+ (endY - startY) / 3, 0, 0);
					}
					if (PULL_STATE_RELEASE == state) {
						headView.setPadding(0, (endY - startY) / 3 - headHeight,
								0, 0);
					}
				}

				break;
			default:
				break;
			}
		}
		// The event always goes on to ListView, so normal scrolling still works during a pull.
		return super
				.onTouchEvent(event);
	}

	private void refreshHeaderState() {
		switch (state) {
		case PULL_STATE_RELEASE:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			// The rotation is cleared and restarted so that the arrow flips from its rest angle.
			arrowImageView.startAnimation(rotateUpAnimation);
			tipsTextView.setText(releaseLabel);
			break;
		case PULL_STATE_PULL:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// The down rotation plays only when coming back from RELEASE; an ordinary pull shows
			// the arrow unrotated.
			if (flipArrow) {
				flipArrow = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateDownAnimation);
				tipsTextView.setText(pullLabel);
			} else {
				tipsTextView.setText(pullLabel);
			}
			break;
		case PULL_STATE_REFRESHING:
			// Zero padding shows the whole header while the refresh runs.
			headView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText(refreshingLabel);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case PULL_STATE_NONE:
			// The padding hides the header again, and the arrow image is reset for the next pull.
			headView.setPadding(0, -1 * headHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.arrow);
			tipsTextView.setText(pullLabel);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Setting any listener turns on pull tracking.
	 */
	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
		refreshEnabled = true;
	}

	/**
	 * Must be called after onRefresh to leave REFRESHING; otherwise the header stays open and
	 * touches keep being ignored.
	 */
	public void onRefreshComplete() {
		 state =PULL_STATE_NONE;
		lastUpdatedTextView.setText(lastUpdatedPrefix + new Date().toLocaleString());
		refreshHeaderState();
	}

	private void invokeRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
		// A header with no layout params gets full width and content height.
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width is measured against an unspecified parent size. The height is exact only when
		// the params give a positive height; otherwise the content decides it.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
				layoutParams.width);
		int childHeight = layoutParams.height;
		int childHeightSpec;
		if (childHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * This overloads ListView's setAdapter(ListAdapter), so it runs only when the argument's
	 * static type is BaseAdapter, and it stamps the update time first.
	 */
	public void setAdapter(BaseAdapter adapter) {
		lastUpdatedTextView.setText(lastUpdatedPrefix + new Date().toLocaleString());
		super.setAdapter(adapter);
	}

}
