/*
 * Shows a scrolling ticker of question texts for one country inside a card. initBroadcastList
 * hides the view and requests up to ten questions for the given country, or for TH when no code is
 * given; onResponse turns each asked question into a BroadcastList item and hands the list to
 * setData, which makes the view visible. A Handler loop posts PLAY_ANIM every PLAY_TIME ms, and
 * playAnim slides the previous item up and out on one child while the next slides in on the other.
 * Attaching and detaching restart and stop the loop, and countryCode is shared state read every
 * time an item is drawn.
 */
package com.taldator.main.view.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.util.LogUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.QuesAnwserRequest;
import com.taldator.net.request.QuesAnwserRequestData;
import com.taldator.net.request.QuesAnwserRequestVo;
import com.taldator.net.request.ShoppingMainRequestVo;
import com.taldator.net.response.BroadcastList;
import com.taldator.net.response.QuesAnwserResponseData;
import com.taldator.net.response.QuesAnwserResponseVo;
import com.taldator.net.response.ShoppingCountryResponse;
import com.taldator.net.response.ShoppingHotCountryResonseVo;
import com.taldator.net.response.ShoppingHotCountryResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

public class HomeVisaServiceBroadcastListView extends LinearLayout implements ResponseListener{

	/**
	 * Message code driving the Handler loop; it is removed on detach and by clear.
	 */
	private static final int PLAY_ANIM = 100100;
	private Context mContext;
	/**
	 * Items to cycle through; setData clears and refills it, and the loop reads it with playIndex
	 * taken modulo its size.
	 */
	private List<BroadcastList> dataQueue;
	/**
	 * Item drawn on topChildView in the previous step; on the next step it is redrawn on
	 * lastChildView as the outgoing item.
	 */
	private BroadcastList lastMsgInfo;

	private Animation animChildView1;
	private String countryCode;
	
	private Animation animChildView2;
	
	/**
	 * Two children stacked in the same FrameLayout; topChildView is added last, so it draws above
	 * lastChildView.
	 */
	private HomeSquareNationMsgChildView lastChildView, topChildView;
	/**
	 * Delay in ms between two ticker steps; each animation lasts 500 ms, so an item rests about
	 * 2.5 s before moving on.
	 */
	private static final int PLAY_TIME = 3000;

	private boolean isFrist = true;

	/**
	 * Grows by one per step and is reduced modulo the queue size, so with 3 items the shown
	 * indexes run 0, 1, 2, 0, 1 and so on.
	 */
	private int playIndex = 0;

	public HomeVisaServiceBroadcastListView(Context context,AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		findViews();
	}

	public HomeVisaServiceBroadcastListView(Context context) {
		this(context,null);
	}

	public HomeVisaServiceBroadcastListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    /**
     * countryCode 为空时默认请求泰国的问答，否则请求传入国家的问答
     */
	public void initBroadcastList(String countryName,String countryCode){
		// Stays hidden until a non-empty list reaches setData; a failed or empty request leaves it
		// hidden.
		setVisibility(GONE);
		if(TextUtils.isEmpty(countryCode)) {
			getHotCountryData("泰国", "TH");
		}else{
			getHotCountryData(countryName,countryCode);
		}

	}


	/**
	 * 获取热门国家
	 */
	private void getHotCountryData() {
		if(NetWorkInfo_U.isNetworkAvailable(mContext)){
			ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
			String url = URL_U.assemURLPlusStringAppKey(mContext,shoppingMainRequestVo, Constants.GETASKEDCOUNTRYLIST);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, ShoppingHotCountryResonseVo.class);
			mGeneralResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(mContext,R.string.net_work_error_str);
		}

	}

	/**
	 * 获取问答列表
	 * @param countryName 国家名
	 */
	private void getHotCountryData(String countryName,String countryCode) {
		// Stored before the request so setItemData can pass it to each child whenever an item is
		// drawn.
		this.countryCode = countryCode;
		if(NetWorkInfo_U.isNetworkAvailable(mContext)){
			QuesAnwserRequestVo  quesAnwserRequestVo = new QuesAnwserRequestVo();
			QuesAnwserRequestData	quesAnwserRequestData = new QuesAnwserRequestData();
			// Asks for the first page, start index 1, with up to 10 entries; the country name also
			// serves as the search keyword.
			quesAnwserRequestData.setStartIndex(String.valueOf(1));
			quesAnwserRequestData.setCount(String.valueOf(10));
			QuesAnwserRequest quesAnwserRequest = new QuesAnwserRequest();
			quesAnwserRequest.setCountryCode(countryCode);
			quesAnwserRequest.setKeyWord(countryName);
			quesAnwserRequestData.setSearchKey(quesAnwserRequest);
			quesAnwserRequestVo.setData(quesAnwserRequestData);

			String url = URL_U.assemURLPlusStringAppKey(mContext,quesAnwserRequestVo, Constants.GETPERCENTASKEDLIST);
			// The response comes back to onResponse because this view is passed as the listener.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, QuesAnwserResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}else{
			// Without network only a toast is shown, so the view stays hidden.
			Toast_U.showToast(mContext,R.string.net_work_error_str);
		}

	}


	private void findViews() {
		// Inflates into this view; the two message children are then placed over each other in the
		// frame.
		View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_mini_advert, this, true);

		FrameLayout viewById = (FrameLayout)mView.findViewById(R.id.frameLayout);
		TextView tv_tips = (TextView) mView.findViewById(R.id.tv_tips);
		// The tips label gets no text, only a background drawable.
		tv_tips.setText("");
		tv_tips.setBackgroundResource(R.drawable.btn_qianzhen_banqiandayi);
		
		lastChildView = new HomeSquareNationMsgChildView(mContext);
		lastChildView.setCountry(countryCode);
		viewById.addView(lastChildView);

		topChildView = new HomeSquareNationMsgChildView(mContext);
		topChildView.setCountry(countryCode);
		viewById.addView(topChildView);

		initAnim();
	}
	
	

	private void initAnim() {

		// Outgoing animation: moves up by its own height (0 to -1 relative to self) while fading
		// from 1 to 0 over 500 ms; fill-after keeps it at the end state, hidden above.
		AnimationSet anim1 = new AnimationSet(false);
		Animation animChild1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		animChild1.setDuration(500);
		animChild1.setFillAfter(true);

		Animation animHideView = new AlphaAnimation(1.0f,0f);
		animHideView.setDuration(500);
		animHideView.setFillAfter(true);

		anim1.addAnimation(animChild1);
		anim1.addAnimation(animHideView);
		anim1.setFillAfter(true);


		animChildView1 =anim1;
		// Incoming animation: slides up from one own height below into place over 500 ms and stays
		// there.
		animChildView2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		animChildView2.setDuration(500);
		animChildView2.setFillAfter(true);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {

		if(responseVo instanceof QuesAnwserResponseVo){
			QuesAnwserResponseVo quesAnwserResponseVo = (QuesAnwserResponseVo)responseVo;
			// 100000 is the code treated as success; any other code is dropped without a message.
			if(quesAnwserResponseVo.getCode()==100000){
				QuesAnwserResponseData data = ((QuesAnwserResponseVo) responseVo).getData();
				if (data != null) {
					List<BroadcastList> broadcastList = new ArrayList<BroadcastList>();
					// Each question becomes one item with a fixed jump marker; an empty asked list
					// still reaches setData but keeps the view hidden.
					for(int i=0;i<data.getAskedList().size();i++){
						BroadcastList bean = new BroadcastList();
						bean.setDescriptionText(data.getAskedList().get(i).getQuestion());
						bean.setJumpUrl("baiwenda");
						broadcastList.add(bean);
					}
					setData(broadcastList);

				}
			}

		}else if(responseVo instanceof ShoppingHotCountryResonseVo){
			if(responseVo.getCode()==100000){
				ShoppingHotCountryResonseVo shoppingHotCountryResponseVo = (ShoppingHotCountryResonseVo)responseVo;
				ShoppingHotCountryResponseData shoppingHotCountryResponseData = shoppingHotCountryResponseVo.getData();
				// The first hot country is used to request its question list, which leads back
				// into the branch above.
				ArrayList<ShoppingCountryResponse> hotCountryList = shoppingHotCountryResponseData.getCountryList();
				if(hotCountryList != null) {
					ShoppingCountryResponse data = hotCountryList.get(0);
					getHotCountryData(data.getCountryName(), data.getCountryCode());
				}
			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Failures are only logged; the view stays hidden.
		LogUtils.Debug("BroadcastFiled");
	}

	/**
	 * 设置显示的播放内容
	 * @param playList
	 */
	public void setData(List<BroadcastList> playList) {
		// A null list leaves the current queue and playback untouched.
		if (playList != null) {
			if (dataQueue == null) {
				dataQueue = new ArrayList<BroadcastList>();
			} else {
				dataQueue.clear();
			}
			// Playback restarts from the first item of the new list.
			playIndex = 0;
			dataQueue.addAll(playList);

			if (!dataQueue.isEmpty()) { // 内容不为空，再开启自动滚动
				setVisibility(VISIBLE);
				if (dataQueue.size() == 1) { // 只有一条时不需要滚动
					playAnim(dataQueue.get(playIndex % dataQueue.size()));
				} else {
					// The hasMessages check stops a second loop from starting when one is already
					// pending; a running loop simply continues with the new items.
					if (!mHandler.hasMessages(PLAY_ANIM)) {
						mHandler.sendEmptyMessage(PLAY_ANIM);
					}
				}
			}
		}
	}

	/**
	 * 播放动画
	 * @param info
	 */
	private void playAnim(final BroadcastList info) {
		// On the first step there is no previous item, so the outgoing child is hidden and only
		// the incoming one shows; afterwards the previous item is redrawn on lastChildView and
		// animated out while info animates in on top.
		clearAnimation();
		if (lastMsgInfo != null) {
			lastChildView.startAnimation(animChildView1);
			setItemData(lastChildView, lastMsgInfo);
			
			if (lastChildView.getVisibility() != View.VISIBLE) {
				lastChildView.setVisibility(View.VISIBLE);
			}
		}else{
			lastChildView.setVisibility(View.INVISIBLE);
		}

		topChildView.startAnimation(animChildView2);
		setItemData(topChildView, info);
		
		if (topChildView.getVisibility() != View.VISIBLE) {
			topChildView.setVisibility(View.VISIBLE);
		}

		// Remembered so the next step can animate it out.
		lastMsgInfo = info;
	}

	private void setItemData(HomeSquareNationMsgChildView msgView, BroadcastList info) {
		msgView.setCountry(countryCode);
		// A null item hides the child instead of rendering it.
		if (info != null) {
			msgView.processMsg(info);
		} else {
			msgView.setVisibility(View.INVISIBLE);
		}
	}

	/***
	 * 用于播放动画
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PLAY_ANIM:
				if (dataQueue.size() > 0) {
					// 播放效果
					playAnim(dataQueue.get(playIndex % dataQueue.size()));
					mHandler.sendEmptyMessageDelayed(PLAY_ANIM, PLAY_TIME);
					playIndex++;

				}
				break;
			default:
				break;
			}
		}

		
	};

	/**
	 * Removes every pending message, stopping the ticker until setData or onAttachedToWindow posts
	 * PLAY_ANIM again.
	 */
	public void clear() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}

		lastChildView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only for more than one item, matching setData, where a single item is drawn
		// once and not looped.
		if (dataQueue != null && dataQueue.size() > 1 && !mHandler.hasMessages(PLAY_ANIM)) {
			mHandler.sendEmptyMessage(PLAY_ANIM);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the message stops the ticker while detached, so the Handler does not keep
		// stepping for a view that is off screen.
		mHandler.removeMessages(PLAY_ANIM);
		super.onDetachedFromWindow();
	}


}
