/*
 * Shows one broadcast item inside the banner. The content row is inflated on the first
 * setDefaultData call and reused for every later item, so an instance holds at most one inflated
 * row. processMsg skips null items and otherwise writes the item's description into that row.
 * onClickView records an event and opens a screen for the item's jump link.
 */
package com.taldator.views.broadcast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.homefragment.pinda.BaiWenDaActivity;
import com.taldator.net.response.BroadcastList;
import com.taldator.utils.GoogleGTM_U;

public class SquareNationMsgChildView extends FrameLayout{

	private Context mContext;
	private MsgDefatltHolder mDefatltHolder;

	public SquareNationMsgChildView(Context context) {
		super(context);
		mContext = context;
	}

	public SquareNationMsgChildView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public SquareNationMsgChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

	}

	private void initDefatltView() {

		// With a null parent the root's layout attributes are dropped, and addView then gives the
		// row this FrameLayout's default layout params.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.square_nation_msg_default_item, null);
		mDefatltHolder = new MsgDefatltHolder(view);
		addView(view);
	}

	public void setDefaultData(BroadcastList info) {
		if (mDefatltHolder == null) {
			initDefatltView();
		}

		mDefatltHolder.itemView.setVisibility(View.VISIBLE);
		mDefatltHolder.tv_msg.setText(info.getDescriptionText());

	}

	
	public void processMsg(final BroadcastList info) {
		if (null != info) {
			setDefaultData(info);
		}
	}

	private void onClickView(BroadcastList info){
		GoogleGTM_U.sendV3event("chief_home", "chief_home_notice", "link", 0L);

		if(info != null){
			//如果返回Url不为空，直接进入详情
			String url = info.getJumpUrl();
			if(!TextUtils.isEmpty(url)){

				if(url.equals("baiwenda")){
					Intent intent = new Intent(mContext,BaiWenDaActivity.class);
					mContext.startActivity(intent);
				}else {

					GoogleGTM_U.sendV3event("home_chief", "home_chief_broadcast", "broadcast", 0L);
					if(!url.startsWith("http")){
						url = "http://"+url;
					}
					mContext.startActivity(HotelDescribActivity.createIntent(mContext,url,""));

				}

			}
		}
	}
	
	
	/**
	 * Keeps the inflated row and its text view so each new item only sets text.
	 */
	static class MsgDefatltHolder {
		View itemView;
		TextView tv_msg;
		
		
		public MsgDefatltHolder(View v) {
			itemView = v;
			tv_msg = (TextView) v.findViewById(R.id.tv_msg);

		}

	}

}
