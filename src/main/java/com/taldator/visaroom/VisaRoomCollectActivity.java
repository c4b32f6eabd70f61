/*
 * Runs the visa hall screen: it plays intro animations, loads data from three network requests and
 * shows a grid of countries merged with the signed-in user's visa orders. On create, the views are
 * bound and the counting progress circles start. A first-visit flag in preferences decides whether
 * the intro section or the grid is shown. The hot-banner count, the country list and the user's
 * orders are then requested, and every response returns through onResponse or onErrorResponse.
 * Orders and countries can arrive in either order, so a polling timer waits for the country list
 * before it merges, sorts and binds the grid. A login-refresh broadcast reloads countries and
 * orders, and clicks open country selection, an order's room, an order popup or chat.
 */
package com.taldator.visaroom;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HotCountryRequestData;
import com.taldator.net.request.HotCountryRequestVo;
import com.taldator.net.request.UserAccountRequestData;
import com.taldator.net.request.UserAccountRequestVo;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.GetCountriesResponseVo;
import com.taldator.net.response.GetUserVisaOrderResponseVo;
import com.taldator.net.response.GetVisaCountAndHotBannersResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.UserVisaOrderResponseData;
import com.taldator.net.response.VisaCountAndHotBannersData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.BlurBuilder;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CircleProgressBar;
import com.taldator.views.CompanyGridView;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.RoundImageView;
import com.taldator.views.SlowScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Passes itself as the listener to each UpdateResponseImpl request, so all results come back to
 * onResponse or onErrorResponse on this object, and the response's class tells which request it
 * was.
 */
public class VisaRoomCollectActivity extends BaseActivity implements ResponseListener, OnClickListener {

	//动画相关
	protected TextView welcome_visaroom_note;
	private TextView welcome_visaroom_noteyear,welcome_visaroom_notemonth,welcome_visaroom_noteday;
	/**
	 * View given the repeating heartbeat pulse; it is bound in setBtnBgColor and must be set
	 * before onResume starts the heartbeat thread.
	 */
	private View notesAnima;
	
	private SlowScrollView scrollview_main;//ScrollView
	/**
	 * Set by the scroll listener while the user scrolls toward the bottom with the find button
	 * inside the band that ends at iBtnBottom; the touch listener reads it on finger-up.
	 */
	private boolean isMoveUp = false;
	/**
	 * Counts consecutive finger-ups seen while isMoveUp is true; it resets to 0 on any other
	 * finger-up and after the grid is revealed.
	 */
	private int upTimes = 0;
	
	private LoginBroadCastReceiver mLoginBroadCastReceiver;

	private LinearLayout main_framelayout;

	private TextView visahallcollect_people_num_textview;

	/**
	 * Screen height minus the find button's measured height, set 1500 ms after the grid adapter is
	 * bound; until then it is 0, so the scroll band check cannot pass.
	 */
	private int iBtnBottom;
	/**
	 * Screen y of the find button, recorded in the same delayed task as iBtnBottom.
	 */
	private int iFindvisahalllocation;

	private TextView btn_findvisahall;

	private CompanyGridView visaroom_country_gridview;
	private LinearLayout visaroom_country_layout;
	private LinearLayout visaroom_top_layout;
	private LinearLayout visaroom_grid_layout;

	/**
	 * Orders from the user-order response; it stays null until that response succeeds and is null
	 * for logged-out users, who never send the request.
	 */
	private ArrayList<OrderData> visaOrderList;

	/**
	 * Country list from the countries response; getDisplayData adds order counts to its items and
	 * sorts it in place, and the grid adapter holds this same list.
	 */
	private ArrayList<CountryInfo> visaCountryList;

	private String userId;

	private PopupWindowsView popWindow;

	private NoFadingListView popListViewLayout;
	
	private CircleProgressBar mAbProgressBar;
	private CircleProgressBar bigcircleProgressBar;
	private CircleProgressBar x_bigcircleProgressBar;
	private TextView numberText;
	private Handler myHandler = new Handler();
	/**
	 * Shared maximum and starting value for the three progress circles.
	 */
	private int max = 100;
	private int progress = 0;
	/**
	 * True on the first visit, as read from preferences in initView; while it is false, each data
	 * request shows the loading dialog.
	 */
	private boolean flag = true;
	/**
	 * Timer that polls for the country list after orders arrive; it is kept here so a failed
	 * country request and onDestroy can cancel it.
	 */
	private Timer orderTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound first because the steps that follow use them: setBtnBgColor binds the
		// heartbeat view, and initData's responses write into the bound views. The receiver is
		// registered last.
		super.onCreate(savedInstanceState);
		initView();
		setCricleProgressView();
		setBtnBgColor();
		initData();
		initReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The heartbeat thread runs only while the activity is in the foreground; onPause
		// interrupts it, and each resume starts a new one.
		startHeartBeat();
		// Reads the find button's screen position only to print it along with its layout bounds.
		int[] location = new int[2];

		btn_findvisahall.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		System.out.println("x:" + x + "y:" + y);
		System.out.println(getString(R.string.visaroomcollectactivity_gegejiao) +btn_findvisahall.getLeft()
				+ "Right：" + btn_findvisahall.getRight() + "Top：" + btn_findvisahall.getTop()
				+ "Bottom：" + btn_findvisahall.getBottom());

	}
	
	@Override
	protected void onPause() {
		super.onPause();	
		stopHeartBeat();
	}

	/**
	 * Stores the current user id, then fires the three requests; their responses can arrive in any
	 * order, which onResponse handles.
	 */
	private void initData()
	{
		userId = LoginServer_U.getInstance(this).getUserId();

		getVisaCountAndHotBanners();
		getVisaCountryList();
		getUserVisaOrder();

	}	
	
	private void initView() {
		setContentView(R.layout.activity_welcome_visa_room);
		
		welcome_visaroom_note=(TextView) findViewById(R.id.welcome_visaroom_note);
		welcome_visaroom_noteyear=(TextView) findViewById(R.id.welcome_visaroom_noteyear);
		welcome_visaroom_notemonth=(TextView) findViewById(R.id.welcome_visaroom_notemonth);
		welcome_visaroom_noteday=(TextView) findViewById(R.id.welcome_visaroom_noteday);
		btn_findvisahall = (TextView) findViewById(R.id.btn_findvisahall);

		main_framelayout = (LinearLayout) findViewById(R.id.main_framelayout);
		
		visahallcollect_people_num_textview = (TextView) findViewById(R.id.visahallcollect_people_num_textview); 
		
		TopContent_U.setTopCenterTitleTextView(this, "签证大厅");
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this); 
		TopContent_U.setTopRightImageViewByRes(this,R.drawable.tq_icon_black).setOnClickListener(this); 

		welcome_visaroom_note=(TextView) findViewById(R.id.welcome_visaroom_note);
		welcome_visaroom_noteyear=(TextView) findViewById(R.id.welcome_visaroom_noteyear);
		welcome_visaroom_notemonth=(TextView) findViewById(R.id.welcome_visaroom_notemonth);
		welcome_visaroom_noteday=(TextView) findViewById(R.id.welcome_visaroom_noteday);
		btn_findvisahall = (TextView) findViewById(R.id.btn_findvisahall);

		main_framelayout = (LinearLayout) findViewById(R.id.main_framelayout);

		// The scroll listener and the touch listener below work together: scrolling sets isMoveUp,
		// and the second finger-up in a row while it holds reveals the grid.
		scrollview_main = (SlowScrollView) findViewById(R.id.main_scrollView);
		scrollview_main.setScrollViewInterface(new NoFadingScrollView.ScrollViewInterface() {

			@Override
			public void scrollBottom(boolean isBottom) {

			}

			@Override
			public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
				Log_U.Log_v("", "y=" + y + ", oldy=" + oldy + "," +
						"ScrollY="+scrollview_main.getScrollY() + ", iBtnBottom=" + iBtnBottom + "," +
						"visaroom_top_layout.getMeasuredHeight()=" + visaroom_top_layout.getMeasuredHeight());
				int[] location = new int[2];
				btn_findvisahall.getLocationOnScreen(location);
				int locationBtnBottom = location[1];

				Log_U.Log_e("","locationBtnBottom="+locationBtnBottom+", iBtnBottom="+iBtnBottom);
				// The button's screen top must lie between iBtnBottom minus its bottom coordinate
				// and iBtnBottom itself. For example, with iBtnBottom 1800 and getBottom 120, the
				// band is 1680 to 1800, so a top of 1700 while y 500 is at least oldy 480 sets
				// isMoveUp.
				if (y >= oldy && locationBtnBottom <=iBtnBottom && locationBtnBottom >= (iBtnBottom-btn_findvisahall.getBottom()) ) {
					isMoveUp = true;
				}else{
					isMoveUp = false;
					}
				}
		});
		// Returns false so the scroll view still receives every touch and scrolls normally; the
		// listener only watches finger-up events.
		scrollview_main.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        if(isMoveUp){
                        	upTimes ++;
							// Two finger-ups are needed: the first only raises upTimes to 1, and
							// the second shows the grid and clears both values.
							if (upTimes > 1) {
								showGridview();
								isMoveUp = false;
								upTimes = 0;
							}
                        }else{
							upTimes = 0;
						}
                        break;
                }
                return false;
            }
        });
		visaroom_country_layout = (LinearLayout) findViewById(R.id.visaroom_country_layout);
		visaroom_top_layout = (LinearLayout) findViewById(R.id.visaroom_top_layout);

		// Measuring with 0, 0 passes unspecified specs, so each view reports its natural size
		// before layout; the top layout's measured height is then usable in the scroll log and the
		// params below.
		visaroom_top_layout.measure(0, 0);
		btn_findvisahall.measure(0, 0);

		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						visaroom_top_layout.getMeasuredHeight());

		btn_findvisahall.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	showGridview();
            }
        });
		visaroom_grid_layout = (LinearLayout) findViewById(R.id.visaroom_grid_layout);
		visaroom_country_gridview = (CompanyGridView) findViewById(R.id.visaroom_country_gridview);
		setTextColor();
		// The first visit writes false back at once and hides the grid, so the intro section
		// shows. Later visits show the loading dialog and hide the intro, so the grid shows
		// straight away.
		flag = Sharedpreference_U.getInstance(this,"visahallcollect", 0).getBoolean("isFrist", true);
		//判断是否是第一次登录，
		if (flag) {
			Sharedpreference_U.getInstance(this,"visahallcollect", 0).putBoolean("isFrist", false);
			visaroom_grid_layout.setVisibility(View.GONE);
		}else{
			showDialog();
			visaroom_top_layout.setVisibility(View.GONE);
		}
		
	}	
	
	/**
	 * The request body is an empty RequestVo; the response class passed to UpdateResponseImpl is
	 * what routes the result to the banner branch of onResponse.
	 */
	private void getVisaCountAndHotBanners() {
		RequestVo mRequestVo = new RequestVo();		
		String url = URL_U.assemURLPlusStringAppKey(this,mRequestVo,Constants.GET_VISACOUNT_BANNER);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetVisaCountAndHotBannersResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}
	
	private void updatePersonNum(VisaCountAndHotBannersData  data) {

		// A null payload leaves the person count as it was.
		if(data != null){
			visahallcollect_people_num_textview.setText(data.getVisaPersonNum());
		}
		}
	
	/**
	 * Sets up the three circles at progress 0, starts the text counter and, after 500 ms on a
	 * background thread, sends one message to each handler below; the handlers start the arc
	 * animations on the thread that created them.
	 */
	private void setCricleProgressView() {
		x_bigcircleProgressBar = (CircleProgressBar) findViewById(R.id.x_bigcircleProgressBar);
		bigcircleProgressBar = (CircleProgressBar) findViewById(R.id.bigcircleProgressBar);
		mAbProgressBar = (CircleProgressBar) findViewById(R.id.circleProgressBar);
		numberText = (TextView) findViewById(R.id.numberText);
		// The counter starts from 1 and climbs to 100 through setViewNumber, which also overwrites
		// the 99% and 98% labels set just below.
		numberText.setText("1%");
		setViewNumber(numberText, 1, 100);
		mAbProgressBar.setArcColor(getResources().getColor(R.color.red_transparent_color_80));
		mAbProgressBar.setMax(max);
		mAbProgressBar.setProgress(progress);
		
		bigcircleProgressBar.setArcColor(getResources().getColor(R.color.orange_transparent_color_80));
		bigcircleProgressBar.setTxtStr("99%");
		bigcircleProgressBar.setMax(max);
		bigcircleProgressBar.setProgress(progress);
		
		x_bigcircleProgressBar.setArcColor(getResources().getColor(R.color.blue_transparent_color_80));
		x_bigcircleProgressBar.setTxtStr("98%");
		x_bigcircleProgressBar.setMax(max);
		x_bigcircleProgressBar.setProgress(progress);
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					handle.sendEmptyMessage(0);
					handleBig.sendEmptyMessage(0);
					xhandleBig.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Created in a field initializer, so this handler is bound to the activity's creating thread,
	 * and startAnimator runs there rather than on the sleeping worker thread.
	 */
	Handler handle = new Handler() {
		public void handleMessage(android.os.Message msg) {
			startAnimator(mAbProgressBar, 120);
		};
	};
	
	Handler handleBig = new Handler() {
		public void handleMessage(android.os.Message msg) {
			startAnimator(bigcircleProgressBar, 115);
		};
	};
	
	Handler xhandleBig = new Handler() {
		public void handleMessage(android.os.Message msg) {
			startAnimator(x_bigcircleProgressBar, 115);
		};
	};
	
	/**
	 * Counts up by one per posted message: each run shows number plus 1, then posts the next step
	 * until number reaches maxnumber. For example, from 1 to 100 it shows 2% through 100%. The big
	 * circle's label stops at 99% because it is only set while the value is under 100, and the
	 * other stops at 98%.
	 */
	private void setViewNumber(final TextView numberTextView, final int number,
			final int maxnumber) {
		if (number < maxnumber) {
			final int nowNumber = number + 1;
			myHandler.post(new Runnable() {

				@Override
				public void run() {
					numberTextView.setText(nowNumber + "%");
					if (nowNumber<100) {
						bigcircleProgressBar.setTxtStr(nowNumber + "%");
						bigcircleProgressBar.postInvalidate();
					}
					if (nowNumber<99) {
						x_bigcircleProgressBar.setTxtStr(nowNumber+"%");
						x_bigcircleProgressBar.postInvalidate();
					}
					
					setViewNumber(numberTextView, nowNumber, maxnumber);
				}
			});
		}

	}  
	
	private void setBtnBgColor() {
		notesAnima = findViewById(R.id.study_tool_note_animation);
	}

	// 动画
		private void startHeartBeat() {
			// A thread that has finished cannot be started again; stopHeartBeat nulls the field,
			// so the next call creates a new thread.
			if (heartbeatThread == null) {
				heartbeatThread = new HeatbeatThread();
			}

			if (!heartbeatThread.isAlive()) {
				heartbeatThread.start();
			}
		}

		private void stopHeartBeat() {
			// Only a live thread is interrupted and dropped; if the thread has already ended, the
			// field keeps the old object.
			if (heartbeatThread != null && heartbeatThread.isAlive()) {
				heartbeatThread.interrupt();
				heartbeatThread = null;
				System.gc();
			}
		}

		private Thread heartbeatThread;

		private class HeatbeatThread extends Thread {

			@Override
			public void run() {

				try {
					// Waits 100 ms before the first beat; an interrupt here or in the loop's sleep
					// ends the thread.
					this.sleep(100);
				} catch (InterruptedException e1) {
					return;
				}

				while (!isInterrupted()) {

					// Animations must start on the UI thread, so each beat is posted there while
					// this thread only keeps the timing.
					VisaRoomCollectActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							playHeartbeatAnimation(notesAnima);
						}
					});

					try {
						// One beat every 1500 ms, which matches one 500 ms swell plus one 1000 ms
						// shrink.
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						return;
					}
				}
			}

		}

		/**
		 * Plays one beat in two stages: the view grows to 1.3 times its size about its center
		 * while fading to 0.3 alpha over 500 ms, and when that ends the reverse runs over 1000 ms.
		 */
		private void playHeartbeatAnimation(final View heartbeatView) {

			AnimationSet swellAnimationSet = new AnimationSet(true);
			ScaleAnimation swellScaleAnimation = new ScaleAnimation(1, 1.3f, 1, 1.3f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			swellAnimationSet.addAnimation(swellScaleAnimation);

			AlphaAnimation swellAlphaAnimation = new AlphaAnimation(1f, 0.3f);
			swellAnimationSet.addAnimation(swellAlphaAnimation);

			swellAnimationSet.setDuration(500);
			swellAnimationSet.setInterpolator(new AccelerateInterpolator());
			// fillAfter keeps the swollen, faded state on screen until the shrink animation
			// replaces it; without it the view would snap back before shrinking.
			swellAnimationSet.setFillAfter(true);
			swellAnimationSet.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					AnimationSet shrinkAnimationSet = new AnimationSet(true);
					ScaleAnimation shrinkScaleAnimation = new ScaleAnimation(1.3f, 1, 1.3f, 1,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					shrinkAnimationSet.addAnimation(shrinkScaleAnimation);

					AlphaAnimation shrinkAlphaAnimation = new AlphaAnimation(0.3f, 1f);
					shrinkAnimationSet.addAnimation(shrinkAlphaAnimation);

					shrinkAnimationSet.setDuration(1000);
					shrinkAnimationSet.setInterpolator(new DecelerateInterpolator());
					// fillAfter is false, so after the shrink the view returns to its
					// untransformed state ready for the next beat.
					shrinkAnimationSet.setFillAfter(false);
					heartbeatView.startAnimation(shrinkAnimationSet);
				}
			});

			heartbeatView.startAnimation(swellAnimationSet);
		}
		
		/**
		 * Multiplies the given value by 3 and animates the bar's progress property from 0 to that
		 * value over 800 ms through its setter; for example, 120 becomes 360 and 115 becomes 345.
		 */
		public void startAnimator(CircleProgressBar circleProgressBar,int progress) {
			int num = progress*3;
			ObjectAnimator objectAnimator = ObjectAnimator.ofInt(circleProgressBar, "progress", 0, num);
			objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			objectAnimator.setDuration(800);
			objectAnimator.start();
		}

		private void showGridview() {
			if (!visaroom_grid_layout.isShown()) {
				visaroom_grid_layout.setVisibility(View.VISIBLE);
			}
			// The scroll is delayed 100 ms so a grid that has just become visible has been laid
			// out and getTop returns its real position; the scroll itself lasts 1500 ms.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					scrollview_main.smoothScrollToSlow(0, visaroom_grid_layout.getTop(),1500);
				}
			}, 100);

		}
		
		/**
		 * Builds a transition in which both change animations last 1000 ms and share one animator
		 * that holds alpha at 1, so views moved by a layout change stay fully opaque throughout.
		 */
		public static LayoutTransition getSearchAnimation() {
	        LayoutTransition mTransitioner = new LayoutTransition();
	        mTransitioner.setDuration(LayoutTransition.CHANGE_APPEARING, 1000);
	        ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "alpha", 1f, 1f);
	        mTransitioner.setAnimator(LayoutTransition.CHANGE_APPEARING, animIn);
	        mTransitioner.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 1000);
	        mTransitioner.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, animIn);
	        return mTransitioner;
	    }
		
		 /**
		  * Makes the view visible, then plays the up_out animation on it.
		  */
		 private void showAnimation(final View view){
		        view.setVisibility(View.VISIBLE);
		        Animation animation = AnimationUtils.loadAnimation(
		                VisaRoomCollectActivity.this, R.anim.up_out);

		        view.startAnimation(animation);
		    }
		 
		    /**
		     * Plays up_out on the view for up to 1000 ms and reveals the grid with the same
		     * animation when it starts. After 250 ms the view is hidden and its animation cleared,
		     * which cuts the hide short.
		     */
		    private void hideAnimation(final View view) {
		        Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_out); // 传人对应的动画资源
		        animation.setDuration(1000);//1000为自行设定动画持续时间

		        view.startAnimation(animation);
		        animation.setAnimationListener(new Animation.AnimationListener() {
		            @Override
		            public void onAnimationStart(Animation animation) {

		                showAnimation(visaroom_grid_layout);
		            }
		            @Override
		            public void onAnimationEnd(Animation animation) {
		            }
		            @Override
		            public void onAnimationRepeat(Animation animation) {
		            }
		        });

		        new Handler().postDelayed(new Runnable() {
		            @Override
		            public void run() {
		                view.setVisibility(View.GONE);
		                view.clearAnimation();
		            }
		        },250);

		    }

		 //我的订单
			private void getUserVisaOrder()
			{		
				// The dialog is shown only on later visits, matching initView. The request is sent
				// only when a user id exists; the id is read again here so a call after the login
				// broadcast uses the new id.
				if(!flag)
				{
					showDialog();
				}
				String userId = LoginServer_U.getInstance(this).getUserId();
				if(!TextUtils.isEmpty(userId))
				{
					UserAccountRequestVo mUserAccountRequestVo = new UserAccountRequestVo();
					UserAccountRequestData data = new UserAccountRequestData();
					data.setAccount_id(userId);
					mUserAccountRequestVo.setData(data); 
					
					String url = URL_U.assemURLPlusStringAppKey(this,mUserAccountRequestVo,Constants.GET_USER_VISA_ORDER_EXTEND);
					UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetUserVisaOrderResponseVo.class);
					mGeneralResponseImpl.startNet(url);
				}

			}
			//热门国家
		private void getVisaCountryList() {
			// Sends the country-list request for the app platform; its response feeds
			// visaCountryList in onResponse.
			if(!flag)
			{
				showDialog();
			}

			HotCountryRequestVo mHotCountryRequestVo = new HotCountryRequestVo();
			HotCountryRequestData mHotCountryRequestData = new HotCountryRequestData();
			mHotCountryRequestData.setPlatform("app");
			mHotCountryRequestData.setIs_hot("");
			mHotCountryRequestVo.setData(mHotCountryRequestData);

			String url = URL_U.assemURLPlusStringAppKey(this, mHotCountryRequestVo, Constants.GET_COUNTRIES);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetCountriesResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}
		
		/**
		 * Stores the whole countries response as JSON in the cache preferences;
		 * getVisaCountryListCacheData reads the same file and key back.
		 */
		public  void updateVisaCountryListCacheData(GetCountriesResponseVo mGetCountriesResponseVo) {
			Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(this, "cache_visahallcollect", 0);
			if(sharedpreference_U != null)
			{
				sharedpreference_U.putString("cache_country_visahallcollect", Json_U.objToJsonStr(mGetCountriesResponseVo));
			}
		}
		
		/**
		 * Parses the cached JSON back into a response object; the result depends on Json_U when
		 * nothing has been cached yet.
		 */
		private GetCountriesResponseVo getVisaCountryListCacheData() {				
	
			Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(this, "cache_visahallcollect", 0);
			String caCountry = sharedpreference_U.getString("cache_country_visahallcollect", "");		
			
			GetCountriesResponseVo mGetCountriesResponseVo = Json_U.parseJsonToObj(caCountry, GetCountriesResponseVo.class);
			return mGetCountriesResponseVo;
		}

		/**
		 *获取计算后热门国家
		 *
		 */
		private void getDisplayData()
		{
			// Runs only once countries exist. Each order is matched to the first country whose
			// code equals its country, with a null order country treated as empty; that country's
			// count goes up by one and the order joins its list. The break keeps each order
			// counted once. For example, orders FR, FR, JP give FR 2 and JP 1. The list is then
			// sorted and bound to the grid.
			if(visaCountryList != null)
			{
				if(visaOrderList != null && visaCountryList.size() > 0)
				{
					for (OrderData orderitem : visaOrderList)
					{
						for (CountryInfo countryitem : visaCountryList)
						{
							String countryCode = "";
							if(orderitem.getCountry() != null)
							{
								countryCode = orderitem.getCountry();
							}
							if (countryCode.equals(countryitem.getCountry_code()))
							{
								countryitem.setOrderNum(countryitem.getOrderNum()+1);
								
								// getOrderData may be null for a country's first order, so a new
								// list is made and stored back through setOrderData.
								ArrayList<OrderData> list = countryitem.getOrderData();
								if(list != null)
								{
									list.add(orderitem);
								}
								else
								{
									list = new ArrayList<OrderData>();
									list.add(orderitem);
								}
								countryitem.setOrderData(list);
								break;
							}
						}
					}

				}

				// Sorting happens even when no orders were merged, so a logged-out user still sees
				// countries in their sort order.
				Collections.sort(visaCountryList, comparator);

					UpdateGridView();
			}
		}
		
		// 比较器（二级排序规则）
			Comparator<CountryInfo> comparator = new Comparator<CountryInfo>(){
				// Puts larger order counts first, then smaller sort values. A null sort counts as
				// 0, so with equal counts a null sort comes before "5", and parseInt throws on a
				// non-numeric sort.
				public int compare(CountryInfo s1, CountryInfo s2){
					//首先比较订单大小，如果订单相同，则应使用sort排序
					if(s1.getOrderNum() < s2.getOrderNum()){
						return 1;
					}else if(s1.getOrderNum() > s2.getOrderNum()){
						return -1;
					}else{
						int i1 = 0;
						int i2 = 0;
						if(s1.getSort() != null)
						{
							i1 = Integer.parseInt(s1.getSort());
						}
						if(s2.getSort() != null)
						{
							i2 = Integer.parseInt(s2.getSort());
						}
						if(i1 < i2){
							return -1;
						}else if(i1 > i2){
							return 1;
						}else{
							return 0;		
					}
				}
			}
			};

			/**
			 * Colors character ranges of the four intro strings, so each string must be at least
			 * as long as its largest end index (21 for the day note) or setSpan throws. Colors
			 * come from color resources read as strings and parsed.
			 */
			private void setTextColor() {
				
				ForegroundColorSpan redSpan = new  ForegroundColorSpan(Color.parseColor(getString(R.color.welcome_visahome_red)));
				ForegroundColorSpan blueSpan = new  ForegroundColorSpan(Color.parseColor(getString(R.color.welcome_visahome_blue)));
				ForegroundColorSpan yellowSpan = new  ForegroundColorSpan(Color.parseColor(getString(R.color.welcome_visahome_yellow)));
				
				SpannableStringBuilder builder = new SpannableStringBuilder(
						getResources().getString(R.string.welcome_visaroom_note));
				builder.setSpan(yellowSpan, 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// EXCLUSIVE_INCLUSIVE lets text inserted at the end of this span, index 3, also
				// become red.
				builder.setSpan(redSpan, 1, 3,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				builder.setSpan(blueSpan, 3, 5,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				welcome_visaroom_note.setText(builder);

				SpannableStringBuilder builder_year = new SpannableStringBuilder(
						getResources().getString(R.string.welcome_visaroom_noteyear));
				builder_year.setSpan(
						new ForegroundColorSpan(Color.parseColor(getString(R.color.welcome_visahome_red))), 0,
						5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);			

				builder_year.setSpan(
						new ForegroundColorSpan(Color.parseColor(getString(R.color.welcome_visahome_red))), 16,
						20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);			
				
				welcome_visaroom_noteyear.setText(builder_year);
				
				SpannableStringBuilder builder_month = new SpannableStringBuilder(
						getResources().getString(R.string.welcome_visaroom_notemonth));
				builder_month.setSpan(
						new ForegroundColorSpan(Color.parseColor(getString(R.color.welcome_visahome_yellow))), 0,
						4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);			

				builder_month.setSpan(
						new ForegroundColorSpan(Color.parseColor(getString(R.color.welcome_visahome_yellow))), 11,
						14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);			
				
				welcome_visaroom_notemonth.setText(builder_month);
				
				SpannableStringBuilder builder_day = new SpannableStringBuilder(
						getResources().getString(R.string.welcome_visaroom_noteday));
				builder_day.setSpan(
						new ForegroundColorSpan(Color.parseColor(getString(R.color.welcome_visahome_blue))), 0,
						5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);			

				builder_day.setSpan(
						new ForegroundColorSpan(Color.parseColor(getString(R.color.welcome_visahome_blue))), 18,
						21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);			
				
				welcome_visaroom_noteday.setText(builder_day);
			}
			
			
			/**
			 * Caches the four text views of one order row so recycled rows skip findViewById.
			 */
			private class ViewHolder {

				private TextView visa_order_status_textView;
				private TextView visa_order_name_textView;
				private TextView visa_order_price_textView;
				private TextView visa_order_time_textView;
			}
			/**
			 * Lists the orders of one country in the popup; updateAdapter swaps in a new list and
			 * redraws.
			 */
			private class VisaOrderAdapter extends BaseAdapter
			{

				private LayoutInflater mLayoutInflater;
				private ArrayList<OrderData> mData;

				public VisaOrderAdapter(Context mContext,ArrayList<OrderData> data) {
					mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					mData = data;
				}

				public void updateAdapter(ArrayList<OrderData> data) {
					mData = data;
					notifyDataSetChanged();
				}

				@Override
				public int getCount() {
					return mData.size();
				}

				@Override
				public OrderData getItem(int position) {
					return mData.get(position);
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public View getView(int position, View view, ViewGroup parent) {
					ViewHolder viewHolder;
					if (view == null) {
						viewHolder = new ViewHolder();

						view = mLayoutInflater.inflate(R.layout.item_select_visa_order, parent, false);

						viewHolder.visa_order_status_textView = (TextView) view.findViewById(R.id.visa_order_status_textView);
						viewHolder.visa_order_name_textView = (TextView) view.findViewById(R.id.visa_order_name_textView);
						viewHolder.visa_order_price_textView = (TextView) view.findViewById(R.id.visa_order_price_textView);
						viewHolder.visa_order_time_textView = (TextView) view.findViewById(R.id.visa_order_time_textView);

						view.setTag(viewHolder);

					} else {
						viewHolder = (ViewHolder) view.getTag();
					}

					OrderData mOrderData = mData.get(position);
					// The order is tagged on the name view so onPopListViewItemClick can get it
					// back from the clicked row.
					viewHolder.visa_order_name_textView.setTag(mOrderData);

					String status = mOrderData.getTrade_status();

					// Status codes 1, 2 and 3 each choose a label and a background drawable.
					if(String_U.equal(status,"1"))
					{
						viewHolder.visa_order_status_textView.setText(R.string.visaroomcollectactivity_weibanli);
						SdkVersion_U.setBackgroundDrawable(viewHolder.visa_order_status_textView,getResources().getDrawable(R.drawable.visa_status_waiting_deal));
					}
					else if(String_U.equal(status,"2"))
					{
						viewHolder.visa_order_status_textView.setText(R.string.visaroomcollectactivity_banlizhong);
						SdkVersion_U.setBackgroundDrawable(viewHolder.visa_order_status_textView,getResources().getDrawable(R.drawable.visa_status_is_dealing));
					}
					else if(String_U.equal(status,"3"))
					{
						viewHolder.visa_order_status_textView.setText(R.string.visaroomcollectactivity_finish);
						SdkVersion_U.setBackgroundDrawable(viewHolder.visa_order_status_textView,getResources().getDrawable(R.drawable.visa_status_complete));
					}

					viewHolder.visa_order_name_textView.setText(mOrderData.getTrade_name());									
					// One line made of the count label and order count, then the order-id label
					// and trade id.
					viewHolder.visa_order_price_textView.setText(getString(R.string.visaroomcollectactivity_count)+mOrderData.getNumber()+getString(R.string.visaroomcollectactivity_order_id)+mOrderData.getTrade_id());		
					viewHolder.visa_order_time_textView.setText(mOrderData.getCreate_time());
					
					return view;
				}

			}

			/**
			 * Holds the views of one country cell: the image shown when the country has no orders,
			 * the order frame and count badge shown otherwise, and the order button.
			 */
			public class WelcomeCountryViewHolder{
				public RoundImageView visaroom_collect_countryimg;//热门国家图片
				public TextView visaroom_collect_ordernum;
				public TextView visaroom_collect_countryname;
				public Button visaroom_collect_btnorder;
				public FrameLayout image_framelyout;
				public TextView visaroom_collect_note;
			}
			
			/**
			 * 更新热门国家列表
			 *
			 */
			private void UpdateGridView()
			{
				// Reuses an existing adapter by handing it the list, so the grid keeps its adapter
				// across refreshes.
				VisaCountryOrderGridViewAdapter mUploadPicturesGridAdpter = (VisaCountryOrderGridViewAdapter) visaroom_country_gridview.getAdapter();
				if (mUploadPicturesGridAdpter == null) {
					visaroom_country_gridview.setAdapter(new VisaCountryOrderGridViewAdapter(this,visaCountryList));
				} else {
					mUploadPicturesGridAdpter.updateAdapter(visaCountryList);
				}

				visaroom_country_gridview.setNumColumns(3);

				// Waits 1500 ms for the grid to lay out, then records the values the scroll
				// listener compares against. For example, a 1920 px screen and a 120 px button
				// give iBtnBottom 1800.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						int[] location = new int[2];
						btn_findvisahall.getLocationOnScreen(location);
						iFindvisahalllocation = location[1];

						iBtnBottom = getResources().getDisplayMetrics().heightPixels - btn_findvisahall.getMeasuredHeight();

						}
				}, 1500);
			}
			
			/**
			 * Binds each country to a cell whose look and click actions depend on its merged order
			 * count; mDataTransfer loads the country images.
			 */
			private class VisaCountryOrderGridViewAdapter extends BaseAdapter {

				private LayoutInflater mLayoutInflater;
				private ArrayList<CountryInfo> mData;
				private DataTransfer mDataTransfer;

				public VisaCountryOrderGridViewAdapter(Context context, ArrayList<CountryInfo> data) {
					mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					mDataTransfer = DataTransfer.getDataTransferInstance(context);
					mData = data;
				}						

				public void updateAdapter(ArrayList<CountryInfo> data) {
					mData = data;
					notifyDataSetChanged();
				}

			@Override
			public int getCount() {
					return mData.size();
			}

			@Override
			public CountryInfo getItem(int position) {
					return mData.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					WelcomeCountryViewHolder viewHolder;

					if (convertView == null) {
						viewHolder = new WelcomeCountryViewHolder();

						convertView = mLayoutInflater.inflate(R.layout.item_welcome_visaroom_country, parent, false);

						viewHolder.visaroom_collect_countryimg = (RoundImageView) convertView.findViewById(R.id.visaroom_collect_countryimg);
						viewHolder.visaroom_collect_ordernum = (TextView) convertView.findViewById(R.id.visaroom_collect_ordernum);
						viewHolder.visaroom_collect_countryname = (TextView) convertView.findViewById(R.id.visaroom_collect_countryname);
						viewHolder.visaroom_collect_btnorder = (Button) convertView.findViewById(R.id.visaroom_collect_btnorder);
						viewHolder.image_framelyout = (FrameLayout) convertView.findViewById(R.id.image_framelyout);
						viewHolder.visaroom_collect_note = (TextView) convertView.findViewById(R.id.visaroom_collect_note);
						convertView.setTag(viewHolder);
					} else {
						viewHolder = (WelcomeCountryViewHolder) convertView.getTag();
					}
					// item is final and the listeners are set again on every bind, so a recycled
					// cell's clicks always act on the country now shown.
					final CountryInfo item = mData.get(position);
					viewHolder.visaroom_collect_countryname.setText(item.getCountry());
				// With no orders, only the country image is shown, and the order button is
				// INVISIBLE so it keeps its space. Tapping the image asks a logged-out user to log
				// in and sends a logged-in user to country selection.
				if (item.getOrderNum() == 0) {
					viewHolder.image_framelyout.setVisibility(View.GONE);
					viewHolder.visaroom_collect_btnorder.setVisibility(View.INVISIBLE);

					viewHolder.visaroom_collect_countryimg.setVisibility(View.VISIBLE);
					String imageUrl = item.getPc_collect_img();
					// An empty image address is replaced with a fixed non-empty one before
					// requestImage is called.
					if (TextUtils.isEmpty(imageUrl)) {
						imageUrl = "http://a";
					}
					mDataTransfer.requestImage(viewHolder.visaroom_collect_countryimg, imageUrl, R.drawable.default_avatar_select, ImageView.ScaleType.CENTER_CROP);

					viewHolder.visaroom_collect_countryimg.setOnClickListener(new OnClickListener() {					
						
						@Override
						public void onClick(View arg0) {						
							String userId = LoginServer_U.getInstance(VisaRoomCollectActivity.this).getUserId();
							if(TextUtils.isEmpty(userId))
							{
								NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(VisaRoomCollectActivity.this, true);
								showLoginPopwindow.showLoginPopwindow();
							}
							else
							{
								intentToVisaCountry(item);
							}
						}
					});
				}				
				else
				{
					viewHolder.image_framelyout.setVisibility(View.VISIBLE);
					viewHolder.visaroom_collect_btnorder.setVisibility(View.VISIBLE);
					viewHolder.visaroom_collect_countryimg.setVisibility(View.GONE);
					
					// With exactly one order the count badge is hidden; with more it shows the
					// number.
					if(item.getOrderNum() == 1)
					{
						viewHolder.visaroom_collect_ordernum.setVisibility(View.GONE);
					}
					else
					{
						viewHolder.visaroom_collect_ordernum.setVisibility(View.VISIBLE);
						viewHolder.visaroom_collect_ordernum.setText(String.valueOf(item.getOrderNum()));
					}
					viewHolder.image_framelyout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// One order opens that order's room directly; several open the popup
							// list over a blurred screenshot.
							if(item.getOrderNum() == 1)
							{
								intentToVisaRoom(item.getOrderData().get(0));
							}
							else
							{
								initPopWindow();
								initVisaOrder(item.getOrderData());
								blurBackground(popWindow, Gravity.CENTER);
								popWindow.show();
							}
						}
					});
					
					viewHolder.visaroom_collect_btnorder.setOnClickListener(new OnClickListener() {						
						
						@Override
						public void onClick(View arg0) {
							intentToVisaCountry(item);
						}
					});
				}
			

				return convertView;
			}			
			
			}

			
			/**
			 * Builds the popup and its list once and reuses them; the dismiss listener on the main
			 * layout is set again on each call.
			 */
			private void initPopWindow()
			{
				if(popWindow == null)
				{
					View view = View.inflate(this, R.layout.visacollect_popwindow_visa_order_layout, null);
					popListViewLayout = (NoFadingListView) view.findViewById(R.id.common_listView);
					popListViewLayout.setOnItemClickListener(onPopListViewItemClick);

					popWindow = new PopupWindowsView( this, view, ViewGroup.LayoutParams.WRAP_CONTENT,R.style.full_height_dialog);

				}

				LinearLayout dialog_main_layout = (LinearLayout) popWindow.findViewById(R.id.dialog_main_layout);

				dialog_main_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						popWindow.dismiss();
					}
				});
			}
			
			private OnItemClickListener onPopListViewItemClick = new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(popWindow != null)
					{
						popWindow.dismiss();
					}	

					// Reads the order from the tag that VisaOrderAdapter.getView put on the row's
					// name view.
					TextView visa_order_name_textView = (TextView) view.findViewById(R.id.visa_order_name_textView);
					final OrderData orderData = (OrderData)visa_order_name_textView.getTag();

					intentToVisaRoom(orderData);
				}
			};

			private void initVisaOrder(ArrayList<OrderData> orderData)
			{
				// A null list leaves the popup showing its previous orders.
				if(orderData != null)
				{
					VisaOrderAdapter mVisaOrderAdapter = (VisaOrderAdapter)popListViewLayout.getAdapter();
					if(mVisaOrderAdapter == null)
					{
						popListViewLayout.setAdapter(new VisaOrderAdapter(this,orderData));
					}
					else
					{
						mVisaOrderAdapter.updateAdapter(orderData);
					}		
				}
			}
			
			/**
			 * Makes the dialog window fill the screen and uses a blurred capture of the activity's
			 * root view as its background; it is called before show, so the capture does not
			 * include the dialog.
			 */
			private void blurBackground(Dialog dialog, int gravity)
			{
				final Window window = dialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				window.setWindowAnimations(R.style.dialogWindowAnim);
						params.gravity = gravity;
						params.width = FrameLayout.LayoutParams.MATCH_PARENT;
						params.height = FrameLayout.LayoutParams.MATCH_PARENT;
						window.setAttributes(params);

						//高斯模糊图片效果
						BlurBuilder mBlurBuilder = new BlurBuilder(this);
						Bitmap image = mBlurBuilder.getScreenBlur(visaroom_country_gridview.getRootView());

						window.setBackgroundDrawable(new BitmapDrawable(getResources(),image));

			}
			
			private void intentToVisaCountry(CountryInfo data)
			{
				Intent intent = new Intent();
				// Constants.isNewVisa picks between the web and fragment country-selection
				// screens; both receive the same two extras.
				if (Constants.isNewVisa) {
					intent.setClass(VisaRoomCollectActivity.this, VisaSelectWebActivity.class);
				}else{
					intent.setClass(VisaRoomCollectActivity.this, VisaSelectFragmentActivity.class);
				}

				intent.putExtra("country_code", data.getCountry_code());
				intent.putExtra("country", data.getCountry());

				startActivity(intent);
			}
			
			/**
			 * Opens the room for one order; the order id is sent under the sub_order_sn key.
			 */
			private void intentToVisaRoom(OrderData orderData)
			{
				Intent intent = new Intent(this, VisaWelcomeActvity.class);
				intent.putExtra("tradeId",orderData.getTrade_id());
				intent.putExtra("sub_order_sn",orderData.getOrder_id());
				intent.putExtra("country_code",orderData.getCountry_code());

				startActivity(intent);
			}
	@Override
	public void onResponse(ResponseVo responseVo) {
		// Every response dismisses the loading dialog first; code 100000 means success for all
		// three request types.
		dismissDialog();
		if(responseVo instanceof GetUserVisaOrderResponseVo)
		{
			GetUserVisaOrderResponseVo mGetUserVisaOrderResponseVo = (GetUserVisaOrderResponseVo)responseVo;
			if(mGetUserVisaOrderResponseVo.getCode() == 100000)
			{
				UserVisaOrderResponseData mVisaCountAndHotBannersData = mGetUserVisaOrderResponseVo.getData();
				if(mVisaCountAndHotBannersData == null)
				{
					Toast_U.showToast(this,R.string.get_data_failed_str);
				}
				else
				{
					visaOrderList = mVisaCountAndHotBannersData.getTrades();
					// Orders can arrive before countries, so this timer checks every 200 ms,
					// starting at once, until visaCountryList is set. It then merges on the UI
					// thread and cancels itself. If countries are already present, the merge
					// happens on the first tick.
					final Timer timer = new Timer();
					orderTimer = timer;
					timer.schedule(new TimerTask()
					{
						@Override
						public void run() {
							if(visaCountryList != null)
							{
								VisaRoomCollectActivity.this.runOnUiThread(new Runnable()
								{
									@Override
									public void run() {
										getDisplayData();
									}
								});
								timer.cancel();
							}
						}
					},0,200);

				}
			}
			else
			{
				toastError();
			}
		}
		else if(responseVo instanceof GetCountriesResponseVo)
		{
			GetCountriesResponseVo infoResponseVo = (GetCountriesResponseVo)responseVo;
			if(infoResponseVo.getCode() == 100000)
			{
				visaCountryList = infoResponseVo.getData();
				String userId = LoginServer_U.getInstance(this).getUserId();				
				// A logged-out user never gets an order request, because getUserVisaOrder skips
				// it. So the grid is built here straight from the countries, as it is while no
				// order list has arrived. Once orders arrive, the timer in the order branch merges.
				if(TextUtils.isEmpty(userId) || visaOrderList == null)
				{
					getDisplayData();
					}

			}
			else
			{
				// A failed country request means the list never arrives, so the polling timer is
				// cancelled instead of running on.
				if(orderTimer != null)
				{
					orderTimer.cancel();
				}
				toastError();
			}
		}else if(responseVo instanceof GetVisaCountAndHotBannersResponseVo){
			dismissDialog();
			GetVisaCountAndHotBannersResponseVo mGetVisaCountAndHotBannersResponseVo = (GetVisaCountAndHotBannersResponseVo)responseVo;
			if(mGetVisaCountAndHotBannersResponseVo.getCode() == 100000)
			{
				VisaCountAndHotBannersData mVisaCountAndHotBannersData = mGetVisaCountAndHotBannersResponseVo.getData();
				
				// Passes the response to its own update method before the person count is set from
				// its data.
				mGetVisaCountAndHotBannersResponseVo.update(this);
				
				if(mVisaCountAndHotBannersData != null){
					updatePersonNum(mVisaCountAndHotBannersData);
				}else{
					Toast_U.showToast(this,R.string.get_data_failed_str);
				}
			}
			else
			{
				toastError();
			}
		}
				
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {
		dismissDialog();
		// Only a failed country request cancels the polling timer, for the same reason as in
		// onResponse.
		if(mResponseVo instanceof GetCountriesResponseVo && orderTimer != null)
		{
			orderTimer.cancel();
		}

		Toast_U.showToast(this,R.string.get_data_failed_str);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.top_title_right_imageButton:
			// Called before either way of starting chat; Constants.ChatIsOpenLogin chooses between
			// Utils.startChatActivity and opening ChatActivity directly.
			XNTalker_U.noProductParams(this,"1","");
			if(Constants.ChatIsOpenLogin){
				Utils.startChatActivity(this);
			}else{
				startActivity(new Intent(this,ChatActivity.class));
			}			
			break;

		default:
			break;
		}
	}
	
	private void initReceiver()
	{
		// The null check keeps the receiver from being registered twice; onDestroy unregisters it.
		if(mLoginBroadCastReceiver == null)
		{
			// 注册广播
			mLoginBroadCastReceiver = new LoginBroadCastReceiver();
			IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
			registerReceiver(mLoginBroadCastReceiver, intentFilter);
		}
	}

	@Override
	protected void onDestroy()
	{
		// The receiver is unregistered and any polling timer cancelled before super.onDestroy, so
		// neither can call back into a destroyed activity.
		if(mLoginBroadCastReceiver != null)
		{
			unregisterReceiver(mLoginBroadCastReceiver);
		}	
		if(orderTimer != null)
		{
			orderTimer.cancel();
		}
		super.onDestroy();
	}
	
	
	private class LoginBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log_U.Log_v("LoginBroadCastReceiver", "onReceive -->> action=" + action);

			if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) // 登录成功后重新获取国家列表和订单
			{
				// Only countries and orders are requested again, not the banner count; the new
				// country list is then merged with the new user's orders.
				showDialog();
				getVisaCountryList();
				getUserVisaOrder();
			}
		}
	}


}
