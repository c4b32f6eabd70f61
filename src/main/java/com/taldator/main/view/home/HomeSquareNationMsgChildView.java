/*
 * Shows one broadcast message as a tappable text row. processMsg fills the row, inflating the
 * default item layout on first use, and sets a click handler. A tap opens BaiWenDaActivity with
 * the country code from setCountry when the jump URL is exactly "baiwenda". Any other non-empty
 * URL instead sends a GTM event and opens HotelDescribActivity with that URL.
 */
package com.taldator.main.view.home;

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

public class HomeSquareNationMsgChildView extends FrameLayout {
	private Context mContext;
	private String  countryCode;
	private MsgDefatltHolder mDefatltHolder;
	
	public HomeSquareNationMsgChildView(Context context) {
		super(context);
		this.mContext = context;
	}

	public HomeSquareNationMsgChildView(Context context, AttributeSet attrs, 	int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	public HomeSquareNationMsgChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}
	
	private void initDefatltView() {		
		// Inflating with a null root drops the item's own root layout params, and addView then
		// gives it default frame params.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.square_nation_msg_default_item, null);
		mDefatltHolder = new MsgDefatltHolder(view);
		addView(view);
	}
	
	public void setDefaultData(final BroadcastList info) {
		// The holder is built only once, so later calls reuse the same inflated row and never add
		// a second child.
		if (mDefatltHolder == null)
			initDefatltView();
		//设置数据
		mDefatltHolder.itemView.setVisibility(View.VISIBLE);
		// info must be non-null here; processMsg checks this before calling.
		mDefatltHolder.tv_msg.setText(info.getDescriptionText());
		mDefatltHolder.tv_msg.setTextColor(getResources().getColor(R.color.color_333333));
		// setTextSize with a plain float uses scaled pixels, so the text is 13 sp.
		mDefatltHolder.tv_msg.setTextSize(13);
	}

	public void setCountry(String countryCode){
		this.countryCode = countryCode;
	}
	
	public void processMsg(final BroadcastList info) {
		if (info != null) {
			setDefaultData(info);
			// Each call replaces the click listener, so a tap always acts on the latest message
			// passed in.
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickView(info);
				}
			});
		}
	}


	private void onClickView(BroadcastList info){
		if(info != null){
			String url = info.getJumpUrl();
			if(!TextUtils.isEmpty(url)){
				if(url.equals("baiwenda")){
					Intent intent = new Intent(mContext, BaiWenDaActivity.class);
					// countryCode is whatever setCountry last stored, or null if it was never
					// called.
					intent.putExtra("countryCode", countryCode);
					mContext.startActivity(intent);
				}else{
					//GTM统计
					GoogleGTM_U.sendV3event("chief_visa", "chief_visa_service_entrance", "question", 0L);
					if (!url.startsWith("http"))
						url = "http://" + url;
					mContext.startActivity(HotelDescribActivity.createIntent(mContext, url, ""));
				}
			}
		}
	}

	/***
	 * 默认样式的 Item View
	 */
	static class MsgDefatltHolder {

		View itemView;
		TextView    	tv_msg;

		public MsgDefatltHolder(View v) {
			this.itemView = v;
			this.tv_msg = (TextView) v.findViewById(R.id.tv_msg);
		}
	}

}
