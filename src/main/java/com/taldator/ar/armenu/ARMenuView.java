/*
 * A RelativeLayout that inflates a fan-shaped filter menu with five checkboxes, one per post type,
 * arranged around an anchor view and opened or closed by a filter button. Each checkbox reports
 * its checked changes to a listener set from outside and sends an analytics event. A flag set by
 * callers can turn that reporting off. Opening or closing the fan also rotates the add icon,
 * scales a backdrop in or out, and sends a fold or unfold event.
 */
package com.taldator.ar.armenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.taldator.ar.PostLoader.PostType;
import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;
import com.taldator.utils.GoogleGTM_U;

public class ARMenuView extends RelativeLayout {

	/**扇形菜单是否响应点击事件*/
	private boolean mFilterClick = true;

	private Context mContext;

	protected ScaleAnimation animationClose;
	protected ScaleAnimation animationOpen;
	protected RotateAnimation rotateOpen;
	protected RotateAnimation rotateClose;

	public ARMenuView(Context context) {
		this(context, null);
	}

	public ARMenuView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ARMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initAnimations();
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.layout_ar_menu_view, this, true);
		final View arbg= view.findViewById(R.id.arbg);
		// The backdrop stays hidden until the filter button is first clicked, which makes it
		// visible before animating it.
		arbg.setVisibility(GONE);
		final View btnAdd = view.findViewById(R.id.btnAdd);
		View attachTo = view.findViewById(R.id.attachTo);
		// One builder serves all five sub buttons; each setContentView and build pair yields a new
		// button wrapping that checkbox, each sized 35dp square.
		com.taldator.ar.armenu.SubActionButton.Builder lCSubBuilder = new com.taldator.ar.armenu.SubActionButton.Builder(mContext);
		FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext,35),DensityUtils.dip2px(mContext,35));
		lCSubBuilder.setLayoutParams(blueParams);
		CheckBox checkBox1 = (CheckBox) inflater.inflate(R.layout.sat_item_checkbox,null);
		checkBox1.setBackgroundResource(R.drawable.ic_filter_sence);
		// Checkboxes start checked. During construction no listener is set yet, so this initial
		// state is neither reported nor logged.
		setOnCheckBoxOnClick(checkBox1, PostType.POST_SENCE);

		CheckBox checkBox2 = (CheckBox) inflater.inflate(R.layout.sat_item_checkbox,null);
		checkBox2.setBackgroundResource(R.drawable.ic_filter_food);
		setOnCheckBoxOnClick(checkBox2, PostType.POST_FOOD);
		CheckBox checkBox3 = (CheckBox) inflater.inflate(R.layout.sat_item_checkbox,null);
		checkBox3.setBackgroundResource(R.drawable.ic_filter_shopping);
		setOnCheckBoxOnClick(checkBox3, PostType.POST_SHOPPING);
		CheckBox checkBox4 = (CheckBox) inflater.inflate(R.layout.sat_item_checkbox,null);
		checkBox4.setBackgroundResource(R.drawable.ic_filter_entertainment);
		setOnCheckBoxOnClick(checkBox4, PostType.POST_AMUSEMENT);
		CheckBox checkBox5 = (CheckBox) inflater.inflate(R.layout.sat_item_checkbox,null);
		checkBox5.setBackgroundResource(R.drawable.ic_filter_transportation);
		setOnCheckBoxOnClick(checkBox5, PostType.POST_PLAN);

		//左中
		final FloatingActionMenu leftCenterMenu = new FloatingActionMenu.Builder(mContext)
				.addSubActionView(lCSubBuilder.setContentView(checkBox1, blueParams).build())
				.addSubActionView(lCSubBuilder.setContentView(checkBox2, blueParams).build())
				.addSubActionView(lCSubBuilder.setContentView(checkBox3, blueParams).build())
				.addSubActionView(lCSubBuilder.setContentView(checkBox4, blueParams).build())
				.addSubActionView(lCSubBuilder.setContentView(checkBox5, blueParams).build())
				.setRadius(DensityUtils.dip2px(mContext,105))
				.setStartAngle(-145).setEndAngle(-35)
				.attachTo(attachTo)
				.build();
		// The fan spans 110 degrees, from -145 to -35, at a 105dp radius around the anchor. Each
		// click flips it based on its current open state.
		findViewById(R.id.btnFilder).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				arbg.setVisibility(VISIBLE);
				// When the menu is open, the click closes it: the icon rotates back, the backdrop
				// shrinks away and a fold event is sent. Otherwise the reverse happens with an
				// unfold event.
				if(leftCenterMenu.isOpen()){
					btnAdd.startAnimation(rotateClose);
					leftCenterMenu.close(true);
					arbg.startAnimation(animationClose);
					GoogleGTM_U.sendV3event("street_view", "street_view_filtrate_bar", "fold", 0L);
				}else {
					btnAdd.startAnimation(rotateOpen);
					leftCenterMenu.open(true);
					arbg.startAnimation(animationOpen);
					GoogleGTM_U.sendV3event("street_view", "street_view_filtrate_bar", "unfold", 0L);
				}
			}
		});

	}

	private void setOnCheckBoxOnClick(final CheckBox checkBox, final PostType postType){
		// The listener is attached before the default check, so it also sees that first change.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// With the flag off, a checkbox still toggles on screen, but the change is neither
				// reported nor logged.
				if(mFilterClick){
					checkBox.setChecked(isChecked);
					// The analytics event is sent only when a listener is set, so without one
					// nothing is tracked.
					if(itemCheckedChangeListener!=null){
						itemCheckedChangeListener.onCheckedChanged(postType,isChecked);
						send3Event(postType);
					}
				}
			}
		});
		//设置默认状态
		checkBox.setChecked(true);
	}

	private void send3Event(PostType postType){
		// Maps each post type to its event label, for example POST_PLAN to transportation. Any
		// other type sends nothing.
		switch (postType){
			case POST_SENCE:
				GoogleGTM_U.sendV3event("street_view", "street_view_poi_filtrate", "scenicspot", 0L);
				break;
			case POST_AMUSEMENT:
				GoogleGTM_U.sendV3event("street_view", "street_view_poi_filtrate", "entertainment", 0L);
				break;
			case POST_SHOPPING:
				GoogleGTM_U.sendV3event("street_view", "street_view_poi_filtrate", "shopping", 0L);
				break;
			case POST_PLAN:
				GoogleGTM_U.sendV3event("street_view", "street_view_poi_filtrate", "transportation", 0L);
				break;
			case POST_FOOD:
				GoogleGTM_U.sendV3event("street_view", "street_view_poi_filtrate", "eat", 0L);
				break;
			default:
				break;
		}
	}
	public  interface  OnItemCheckedChangeListener{
		void onCheckedChanged(PostType postType,boolean isChecked);
	}

	private OnItemCheckedChangeListener itemCheckedChangeListener;

	private void initAnimations() {
		// The close animation shrinks the view to zero around its bottom-center pivot (half width,
		// full height) over 500ms. The open animation grows it back over 300ms. Fill-after keeps
		// the final scale.
		animationClose =
				new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
		animationClose.setDuration(500);
		animationClose.setFillAfter(true);
		animationOpen =
				new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
		animationOpen.setDuration(300);
		animationOpen.setFillAfter(true);

		// These rotate the add icon 45 degrees counterclockwise about its center and back, each
		// over 300ms, holding the end angle.
		rotateOpen = new RotateAnimation(0,-45
				, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateOpen.setDuration(300);
		rotateOpen.setFillAfter(true);
		rotateClose = new RotateAnimation(-45,0
				, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateClose.setDuration(300);
		rotateClose.setFillAfter(true);
	}


	/**
	 * 扇形菜单是否响应点击
	 * @param flag
     */
	public void setFilterClick(boolean flag){
		// Read on every checkbox change, so toggling it takes effect at once.
		mFilterClick = flag;
	}


	/**
	 * Replaces any earlier listener. Passing null stops both reporting and analytics events.
	 */
	public void setItemCheckedChangeListener(
			OnItemCheckedChangeListener itemCheckedChangeListener) {
		this.itemCheckedChangeListener = itemCheckedChangeListener;
	}
}
