/*
 * Provides a section that lists arrival and departure city options through
 * ArrivalDepartureCityAdapter, filled from a network request. Callers first call setData to store
 * the product id and type and to set the adapter's count limit. Each later setInfo call hands the
 * departure city, date and day count to the adapter and starts a new request with the stored id
 * and type. This view receives the result: a non-empty list shows the section and replaces the
 * adapter data, while an empty list or an error hides the whole section. Cost-change callbacks are
 * delegated straight to the adapter.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.ArrivalDepartureCityAdapter;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.ArrivalDepartureCityRequestData;
import com.taldator.net.request.holiday.ArrivalDepartureCityRequestVo;
import com.taldator.net.response.holiday.ArrivalDepartureCityResponseData;
import com.taldator.net.response.holiday.ArrivalDepartureCityResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

public class ArrivalDepartureCityView extends LinearLayout implements OnResponseListener{

	private LayoutInflater mInflater;
	
	private ListView mChildContentList;
	
	/**
	 * Toggled by showAll and hideAll, so the whole section appears or disappears together with the
	 * request result.
	 */
	private LinearLayout mRoomUpdateRootLayout;//子项根布局
	
	private Context mContext;
	
	private ArrivalDepartureCityAdapter mArrivalDepartureCityAdapter;
	
	private String mProductID;
	private String mType;//类型
	

	public ArrivalDepartureCityView(Context context) {
		this(context, null);
	}

	public ArrivalDepartureCityView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArrivalDepartureCityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext=context;
		mInflater=LayoutInflater.from(context);
		initView();
	}
	
	
	private void initView(){
		View mView=mInflater.inflate(R.layout.view_arrival_departure_city, this,true);
		mArrivalDepartureCityAdapter=new ArrivalDepartureCityAdapter(mContext);
		mChildContentList=(ListView) mView.findViewById(R.id.child_content_list);
		mRoomUpdateRootLayout=(LinearLayout) mView.findViewById(R.id.room_update_root_layout);
		mChildContentList.setAdapter(mArrivalDepartureCityAdapter);
	}

	public void setOnCostChangedListener(OnCostChangedListener listener){//价格变化监听
		// A null listener is ignored, leaving any listener set earlier on the adapter in place.
		if(listener!=null){
			mArrivalDepartureCityAdapter.setOnCostChangedListener(listener);
		}
	}

	private void hideAll(){
		mRoomUpdateRootLayout.setVisibility(View.GONE);
	}

	private void showAll(){
		mRoomUpdateRootLayout.setVisibility(View.VISIBLE);
	}


	public void setData(String productId,String type,int maxCount){
		// The minimum count is fixed at 0. This method must run before setInfo, or the request
		// goes out with null product id and type.
		mArrivalDepartureCityAdapter.setMaxAndMinCount(maxCount,0);
		mProductID=productId;
		mType=type;
	}

	/**
	 * 把出发城市、出发日期和行程天数传给适配器，然后重新请求数据
	 */
	public void setInfo(String departureCity,String startDate,String journeyDay){
		mArrivalDepartureCityAdapter.setFromCityDateDays(departureCity,startDate,journeyDay);
		// Every call starts a fresh request; responses are applied in the order they arrive, and
		// each replaces the adapter's data.
		getDataFromServer(mProductID, mType);
	}

	//异步获取数据
	private void getDataFromServer(String productId,String type){
		ArrivalDepartureCityRequestVo arrivalDepartureCityRequestVo=new ArrivalDepartureCityRequestVo();
		ArrivalDepartureCityRequestData arrivalDepartureCityRequestData=new ArrivalDepartureCityRequestData();
		arrivalDepartureCityRequestData.setProductID(productId);
		arrivalDepartureCityRequestData.setChn("833");
		arrivalDepartureCityRequestData.setType(type);
		arrivalDepartureCityRequestVo.data=arrivalDepartureCityRequestData;
		// The URL is built from the request object together with the transport-list endpoint
		// constant.
		String url= URL_U.assemURLPlusStringAppKey(mContext,arrivalDepartureCityRequestVo, Constants.HOLIDAY_GET_TRANSPORT_LIST);
		// Passing this view as the listener routes the result to onResponse or onErrorResponse.
		UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(mContext,this,arrivalDepartureCityRequestVo,ArrivalDepartureCityResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}
	
	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		// Responses of any other type are ignored and leave visibility unchanged.
		if(responseVo instanceof ArrivalDepartureCityResponseVo){
			List<ArrivalDepartureCityResponseData> arrivalDepartureCityResponseDatas=((ArrivalDepartureCityResponseVo) responseVo).getData();
			if(arrivalDepartureCityResponseDatas!=null&&arrivalDepartureCityResponseDatas.size()>0){
				showAll();
				// The cast assumes getData returns an ArrayList; any other List implementation
				// would throw ClassCastException here.
				mArrivalDepartureCityAdapter.setData((ArrayList<ArrivalDepartureCityResponseData>) arrivalDepartureCityResponseDatas);
			}else{
				hideAll();
			}
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo,ResponseVo responseVo) {
		// A failed request hides the section rather than keeping stale rows visible.
		hideAll();
	}
}
