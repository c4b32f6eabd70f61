/*
 * Fetches recommended journeys for a country, given by id or by code, and reports the outcome
 * through `OnRecommendJourneyListener`. It checks the network first, and with no network it
 * reports failure without the start callback. Otherwise it fills a request object, picks an
 * encrypted or a plain URL, and hands the request to `FreeTripResponseImpl` with this object as
 * the callback. Only a `RecommendJourneyResponseVo` with code 100000 and a non-empty journey list
 * counts as success; every other outcome calls `failed`.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.RecommendJourneyRequestVo;
import com.up.freetrip.domain.param.response.RecommendJourneyResponseVo;

import java.util.List;

public class RecommendJourneyLoader implements OnHttpFinishListener{

	private Context mContext = null;
	private OnRecommendJourneyListener mListener = null;
	
	public RecommendJourneyLoader(Context context){
		this.mContext = context;
	}
	
	public RecommendJourneyLoader(Context context, OnRecommendJourneyListener mListener){
		this.mContext = context;
		this.mListener = mListener;
	}
	
	/**
	 * 使用countryId获取推荐游玩
	 * @param countryId
	 * @param count
	 */
	public void getRecommendJourneys(long countryId, int count){
		// A null code means no country code is sent.
		getRecommendJourneys(countryId, null, 0, count);
	}
	
	/**
	 * 使用countryCode获取推荐游玩
	 * @param countryCode
	 * @param count
	 */
	public void getRecommendJourneys(String countryCode, int count){
		// -1 keeps the country id out of the request, since only positive ids are sent.
		getRecommendJourneys(-1, countryCode, 0, count);
	}
	
	/**
	 * 使用countryID或者ContyCode获取推荐游玩
	 * @param countryId
	 * @param countryCode
	 * @param start
	 * @param count
	 */
	public void getRecommendJourneys(long countryId, String countryCode, int start, int count){
		if(NetWorkInfo_U.isNetworkAvailable(mContext)){
			if(mListener != null){
				mListener.onRecommendJourneyStart();
			}
			
			RecommendJourneyRequestVo mRequestVo = new RecommendJourneyRequestVo();
			RecommendJourneyRequestVo.RecommendJourneyRequestData mData = new RecommendJourneyRequestVo.RecommendJourneyRequestData();
			// Ids of zero or below are left unset, so a request built only from a code carries no
			// country id.
			if(countryId > 0){
				mData.country_id = countryId;
			}
			
			if(!TextUtils.isEmpty(countryCode)){
				mData.country_code = countryCode;
			}
			mData.start = start;
			mData.count = count;
			mRequestVo.data = mData;
			
			String requestUrl;
			// A non-empty `mth` on the request object selects the encrypted URL built from its own
			// `uri`; otherwise the plain URL with the fixed path is used.
			String reqmth = mRequestVo.mth;
			if(reqmth != null && !reqmth.equals("")){
				requestUrl = URL_U.assemURLFreeTripWithEncrypt(mContext , mRequestVo , mRequestVo.uri);
			}else{
				requestUrl = URL_U.assemURLFreeTrip(mContext , mRequestVo , "/journey/journeys/recommend/product");
			}
			
			FreeTripResponseImpl mResponseImpl = new FreeTripResponseImpl(mContext, this, RecommendJourneyResponseVo.class, mRequestVo);
			mResponseImpl.startNet(requestUrl);
		}else{
			failed();
		}
	}

	@Override
	public void onHttpSuccess(ResponseVo responseVo, RequestVo _requestBaseVo) {
		if(responseVo instanceof RecommendJourneyResponseVo){
			RecommendJourneyResponseVo mResponseVo = (RecommendJourneyResponseVo) responseVo;
			// Any code other than 100000 is reported as a failure, as is a response of another
			// type.
			if(mResponseVo.getCode() == 100000){
				List<Journey> mJourneys = mResponseVo.getData();
				if(mJourneys != null && mJourneys.size() > 0){
					if(mListener != null){
						// Both success overloads are called one after the other; the second also
						// passes the request object, so a listener can match the reply to its
						// request.
						mListener.onRecommendJourneySuccess(mJourneys);
						mListener.onRecommendJourneySuccess(mJourneys, _requestBaseVo);
					}
				}else{
					failed();
				}
			}else{
				failed();
			}
		}else{
			failed();
		}
	}

	@Override
	public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo _requestBaseVo) {
		failed();
	}
	
	/**
	 * Does nothing when no listener is set, so failures are then silent.
	 */
	private void failed(){
		if(mListener != null){
			mListener.onRecommendJourneyFailed();
		}
	}
	
	public interface OnRecommendJourneyListener{
		void onRecommendJourneyStart();
		void onRecommendJourneySuccess(List<Journey> mJourneys);
		void onRecommendJourneyFailed();
		void onRecommendJourneySuccess(List<Journey> mJourneys,RequestVo _requestBaseVo);
	}

	public void setOnRecommendJourneyListener(OnRecommendJourneyListener mListener){
		this.mListener = mListener;
	}
	
}
