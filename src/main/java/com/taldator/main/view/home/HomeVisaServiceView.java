/*
 * Builds the home-screen visa service panel. The constructor inflates the layout, registers this
 * view as click listener on seven entries and sends a banner list request. setNum shows a badge
 * count capped at "9+" and starts the nested question ticker for the given country, or for the
 * ticker's default country when the count is zero. Each click sends an event through GoogleGTM_U
 * and then opens the matching screen. In banner responses each item's image and link are copied
 * into its imageUrl and jumpUrl before the list is passed to initData.
 */
package com.taldator.main.view.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.main.R;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.main.webview.PhotoPrintWebViewActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.VisaActiveBannerListRequestData;
import com.taldator.net.request.VisaActiveBannerListRequestVo;
import com.taldator.net.response.VisaActiveBannerList;
import com.taldator.net.response.VisaActiveBannerListResponseData;
import com.taldator.net.response.VisaActiveBannerListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.visaroom.VisaDatermineActivity;
import com.taldator.visaroom.VisaElectronicMaterialsActivity;
import com.taldator.visaroom.VisaMakeTravelFormActivity;
import com.taldator.visaroom.VisaProgressQueryActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeVisaServiceView extends RelativeLayout implements OnResponseListener,View.OnClickListener{

	private Context mContext;
	private LayoutInflater mInflater;
	private DataTransfer mDataTransfer;
	private RelativeLayout rl_progress;
	private TextView tv_num;
	private HomeVisaServiceBroadcastListView homeBroadcastList;
	private ImageView iv_zhengjianzhao;
	private ImageView iv_chuqianceping;
	private LinearLayout ll_insurance;
	private LinearLayout ll_xingchengdan;
	private LinearLayout ll_personal_meterial;
	private LinearLayout ll_gongzhnegfuwu;

	public HomeVisaServiceView(Context context) {
		this(context,null);
	}

	public HomeVisaServiceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeVisaServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		initView();
		// The request goes out from the constructor, so every construction, including inflation
		// from XML, sends one.
		getDataFromServer();
	}

	/**
	 * tv_num is made visible first and hidden again only for zero. For example, 12 shows "9+" and
	 * 4 shows "4"; when num is 0 the name and code arguments are not used.
	 */
	public void setNum(int num,String countryCode,String countryName){
		tv_num.setVisibility(VISIBLE);
		if(num == 0){
			tv_num.setVisibility(GONE);
			// Null arguments make the ticker fall back to its fixed TH default.
			homeBroadcastList.initBroadcastList(null,null);
		}else if(num > 9){
			tv_num.setText("9+");
			homeBroadcastList.initBroadcastList(countryName,countryCode);
		}else{
			tv_num.setText(String.valueOf(num));
			homeBroadcastList.initBroadcastList(countryName,countryCode);
		}

	}


	private void initView(){
		View rootView = mInflater.inflate(R.layout.visa_service_home_main_visa_layout, this, true);
		rl_progress = (RelativeLayout) rootView.findViewById(R.id.rl_progress);
		iv_zhengjianzhao = (ImageView) rootView.findViewById(R.id.iv_zhengjianzhao);
		iv_chuqianceping = (ImageView) rootView.findViewById(R.id.iv_chuqianceping);
		ll_insurance = (LinearLayout) rootView.findViewById(R.id.ll_insurance);
		ll_xingchengdan = (LinearLayout) rootView.findViewById(R.id.ll_xingchengdan);
		ll_personal_meterial = (LinearLayout) rootView.findViewById(R.id.ll_personal_meterial);
		ll_gongzhnegfuwu = (LinearLayout) rootView.findViewById(R.id.ll_gongzhnegfuwu);
		tv_num = (TextView) rootView.findViewById(R.id.tv_num);
		// The ticker is a child declared in the inflated layout, so it exists once the constructor
		// has finished and setNum can use it.
		homeBroadcastList = (HomeVisaServiceBroadcastListView) rootView.findViewById(R.id.homeBroadcastList);
		dealClick();
	}

	private void dealClick() {
		rl_progress.setOnClickListener(this);
		iv_zhengjianzhao.setOnClickListener(this);
		iv_chuqianceping.setOnClickListener(this);
		ll_insurance.setOnClickListener(this);
		ll_xingchengdan.setOnClickListener(this);
		ll_personal_meterial.setOnClickListener(this);
		ll_gongzhnegfuwu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every handled case first sends an event with category chief_visa and action
		// chief_visa_service_entrance, whose label names the entry, and then starts a screen from
		// mContext.
		switch (v.getId()){
			case R.id.ll_insurance:{
				GoogleGTM_U.sendV3event("chief_visa", "chief_visa_service_entrance", "insurance", 0L);
				InsuranceHomeActivity.launchActivity(mContext);
			}
			break;
			case R.id.rl_progress:
				// gtm --start--
				GoogleGTM_U.sendV3event("chief_visa", "chief_visa_service_entrance", "query", 0L);
				// gtm --end--
				Intent mIntent = new Intent();
				mIntent.setClass(mContext, VisaProgressQueryActivity.class);
				// Passes "home" under the key from to the progress query screen.
				mIntent.putExtra("from", "home");
				mContext.startActivity(mIntent);

				break;
			case R.id.iv_zhengjianzhao:{
				GoogleGTM_U
						.sendV3event("chief_visa", "chief_visa_service_entrance", "photo", 0L);
				// The web view intent gets the PRINTPHOTO constant and a title string from
				// resources.
				mContext.startActivity(PhotoPrintWebViewActivity.createIntent(mContext, Constants.PRINTPHOTO, mContext.getString(R.string.home_fragment_photo_dayin)));
			}
			break;
			case R.id.iv_chuqianceping: {
				GoogleGTM_U
						.sendV3event("chief_visa", "chief_visa_service_entrance", "evaluation", 0L);
				Intent signIntent = new Intent(mContext, VisaDatermineActivity.class);
				mContext.startActivity(signIntent);
			}
			break;
			case R.id.ll_xingchengdan:{

				GoogleGTM_U
						.sendV3event("chief_visa", "chief_visa_service_entrance", "make_itinerary", 0L);
				Intent intent = new Intent();
				intent.setClass(mContext, VisaMakeTravelFormActivity.class);
				mContext.startActivity(intent);
			}
				break;
			case R.id.ll_personal_meterial:{
				GoogleGTM_U
						.sendV3event("chief_visa", "chief_visa_service_entrance", "data", 0L);
				Intent intent = new Intent();
				intent.setClass(mContext, VisaElectronicMaterialsActivity.class);
				mContext.startActivity(intent);
			}
				break;
			case R.id.ll_gongzhnegfuwu:{
				GoogleGTM_U
						.sendV3event("chief_visa", "chief_visa_service_entrance", "fair", 0L);
				// Unlike the other web entry, the page address is written here rather than taken
				// from Constants; it goes to HomeMainWebViewActivity under web_url, together with
				// a label under from.
				String url = "http://zt.visa-service.example/daibangongzheng/moblie/index.html";
				Intent gintent = new Intent();
				gintent.setClass(mContext, HomeMainWebViewActivity.class);
				gintent.putExtra("from", "签证公证服务");
				gintent.putExtra("web_url",url);
				mContext.startActivity(gintent);
			}
				break;

			default:
				break;
		}
	}

	private void getDataFromServer() {
		VisaActiveBannerListRequestVo visaActiveBannerListRequestVo = new VisaActiveBannerListRequestVo();
		VisaActiveBannerListRequestData visaActiveBannerListRequestData = new VisaActiveBannerListRequestData();
		// The banner request is tagged with device Android and channel mobile.
		visaActiveBannerListRequestData.setDevice("Android");
		visaActiveBannerListRequestData.setChannel("mobile");
		visaActiveBannerListRequestVo.setData(visaActiveBannerListRequestData);


		String url = URL_U.assemURLPlusStringAppKey(mContext,visaActiveBannerListRequestVo, Constants.GET_HOME_MAIN_VISA_BANNER);
		// This variant also receives the request object, which comes back as the first argument of
		// onResponse.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, visaActiveBannerListRequestVo, VisaActiveBannerListResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

		if (responseVo instanceof VisaActiveBannerListResponseVo) {
			VisaActiveBannerListResponseData visaActiveBannerListResponseVo =
					((VisaActiveBannerListResponseVo) responseVo).getData();
			// A null data body or an empty content list ends the handling with nothing changed.
			if (visaActiveBannerListResponseVo != null) {
				ArrayList<VisaActiveBannerList> visaActiveBannerLists =visaActiveBannerListResponseVo.getContent();
				if (visaActiveBannerLists != null && visaActiveBannerLists.size() > 0) {

					// Copies image into imageUrl and link into jumpUrl on each item in place, so
					// initData receives fields that are already filled.
					for(int i=0;i<visaActiveBannerLists.size();i++){
						visaActiveBannerLists.get(i).setImageUrl(visaActiveBannerLists.get(i).getImage());
						visaActiveBannerLists.get(i).setJumpUrl(visaActiveBannerLists.get(i).getLink());

					}
					initData(visaActiveBannerLists);
				}
			}
		}

	}

	/**
	 * Failures leave the panel as it is; the entries work without banner data.
	 */
	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {

	}


	private void initData(List<VisaActiveBannerList> listData) {

	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
}
