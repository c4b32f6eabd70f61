/*
 * A single hotel-room upgrade row with a room type, a price, a count shown as text, and minus and
 * plus buttons that step the count. The caller passes the product, the hotel and a people-count
 * cap to setDataAndGetDataFromServer, which sends one network request. The reply in onResponse
 * fills the row, replaces the cap with the server's count and records the type, price and room id
 * in mHolidayRoomUpdateData. After that, each button press that changes the count writes the new
 * count into that same object and hands it to the cost listener. An empty reply or a failed
 * request hides the row.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayRoomUpdateData;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.HolidayRoomUpdateRequestData;
import com.taldator.net.request.holiday.HolidayRoomUpdateRequestVo;
import com.taldator.net.response.holiday.HolidayRoomUpdateResponseData;
import com.taldator.net.response.holiday.HolidayRoomUpdateResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

/**
 * 酒店房间升级一栏
 */

public class HolidayRoomUpdateView extends LinearLayout implements View.OnClickListener,OnResponseListener {
	private Context mContext;
	private LayoutInflater mInflater;
	private TextView mRoomType,mRoomCount,mRoomPrice;
	private LinearLayout mRoomUpdateRootLayout;
	private OnCostChangedListener mListener;
	/**
	 * Lower bound for the count: the minus button only acts while the count is above it, so the
	 * count cannot go below 0 by pressing.
	 */
	private int MINSTAR = 0;
	/**
	 * Upper bound for the plus button. It starts as the caller's people count and is overwritten
	 * by the server's count when the reply carries one.
	 */
	private int MAXSTAR = 0;
	/**
	 * One instance is reused for the view's whole life, so the listener receives the same object
	 * on every change, and its fields keep earlier values until they are overwritten.
	 */
	private HolidayRoomUpdateData mHolidayRoomUpdateData = new HolidayRoomUpdateData();
	public HolidayRoomUpdateView(Context context) {
		this(context, null);
	}

	public HolidayRoomUpdateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HolidayRoomUpdateView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// The views must be inflated here, before any public setter runs, because every setter and
		// callback dereferences these fields.
		initView();
	}
	
	/**
	 * 设置数据，并且获取服务器数据
	 * @param productID
	 * @param HotelId
	 * @param MaxPeopleCount
	 */
	public void setDataAndGetDataFromServer(String productID, String HotelId, int MaxPeopleCount){

		// With a count of zero or less no request is sent, MAXSTAR keeps its old value and the row
		// keeps its current visibility.
		if(MaxPeopleCount > 0){
			MAXSTAR = MaxPeopleCount;
			getDataFromServer(productID, HotelId);
		}
	}
	
	/**
	 * 获取房间数量
	 */
	public int getRoomCount(){

		// An empty count text gives -1. onClick relies on this: plus then turns -1 into 0, while
		// minus does nothing because -1 is not above MINSTAR.
		return TextUtils.isEmpty(mRoomCount.getText().toString().trim()) ? -1 :Integer.valueOf(mRoomCount.getText().toString().trim());
	}
	
	/**
	 * 设置房间数量
	 */
	public void setRoomCount(int roomCount){
		
		if(!TextUtils.isEmpty(String.valueOf(roomCount))){
			mRoomCount.setText(String.valueOf(roomCount));
		}else{
			mRoomCount.setText("");
		}
	}

	public void hideAll(){
		mRoomUpdateRootLayout.setVisibility(View.GONE);
	}
	public void showAll(){
		mRoomUpdateRootLayout.setVisibility(View.VISIBLE);
	}

	public void setOnCostChangedListener(OnCostChangedListener listener){
		// A null argument is ignored, so once a listener is set it cannot be cleared through this
		// method.
		if (listener != null) {
			mListener = listener;
		}
	}
	private void getDataFromServer(String productID, String HotelId){
		HolidayRoomUpdateRequestVo holidayRoomUpdateRequestVo = new HolidayRoomUpdateRequestVo();
		HolidayRoomUpdateRequestData holidayRoomUpdateRequestData = new HolidayRoomUpdateRequestData();
		holidayRoomUpdateRequestData.setProductID(productID);
		holidayRoomUpdateRequestData.setChn("833");
		holidayRoomUpdateRequestData.setHotelID(HotelId);
		holidayRoomUpdateRequestVo.data = holidayRoomUpdateRequestData;
		String url = URL_U.assemURLPlusStringAppKey(mContext, holidayRoomUpdateRequestVo, Constants.HOLIDAY_GET_HOTEL_ROOMTYPE_LIST);
		// This view is passed as the response listener, so the reply comes back through onResponse
		// or onErrorResponse.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext,this, holidayRoomUpdateRequestVo, HolidayRoomUpdateResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	private void initView() {
		View rootView = mInflater.inflate(R.layout.view_roomupdate, this, true);
		mRoomType = (TextView) rootView.findViewById(R.id.room_type);
		mRoomCount = (TextView) rootView.findViewById(R.id.room_count);
		mRoomPrice = (TextView) rootView.findViewById(R.id.room_price);
		mRoomUpdateRootLayout = (LinearLayout)rootView.findViewById(R.id.room_update_root_layout);
		rootView.findViewById(R.id.minus_room).setOnClickListener(this);
		rootView.findViewById(R.id.addroom).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The count is read back from the TextView, so the text on screen is the only store of the
		// current count.
		int starCount = getRoomCount();
		switch (v.getId()) {
			case R.id.minus_room:
				if (starCount > MINSTAR) {
					starCount--;
					setRoomCount(starCount);
					if (mListener != null) {
						mHolidayRoomUpdateData.upgradeRoomCount = String.valueOf(starCount);
						mListener.onHolidayRoomUpdatePriceChanged(mHolidayRoomUpdateData);
					}
				}
				break;
			case R.id.addroom:
				// Example: with MAXSTAR 3 and a count of 2, plus sets 3 and notifies the listener;
				// a further press at 3 does nothing.
				if (starCount < MAXSTAR) {
					starCount++;
					setRoomCount(starCount);
					if (mListener != null) {
						mHolidayRoomUpdateData.upgradeRoomCount = String.valueOf(starCount);
						mListener.onHolidayRoomUpdatePriceChanged(mHolidayRoomUpdateData);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		if(responseVo instanceof HolidayRoomUpdateResponseVo){
			List<HolidayRoomUpdateResponseData> holidayRoomUpdateResponseDatas = ((HolidayRoomUpdateResponseVo) responseVo).getData();
			if(holidayRoomUpdateResponseDatas != null && holidayRoomUpdateResponseDatas.size() > 0){
				// Only the first entry of the list is shown; any further entries are ignored.
				HolidayRoomUpdateResponseData roomUpdateResponseDatadata = holidayRoomUpdateResponseDatas.get(0);
				if(roomUpdateResponseDatadata != null){
					showAll();
					//1，房型、2，房间数量、3.房间价格
					if(!TextUtils.isEmpty(roomUpdateResponseDatadata.getRoomType())){
						mRoomType.setText(roomUpdateResponseDatadata.getRoomType());
						mHolidayRoomUpdateData.upgradeRoomName = roomUpdateResponseDatadata.getRoomType();
					}else{
						mRoomType.setText("");
					}

					if(!TextUtils.isEmpty(roomUpdateResponseDatadata.getPrice())){
						mRoomPrice.setText(roomUpdateResponseDatadata.getPrice());
						mHolidayRoomUpdateData.upgradeRoomPrice = roomUpdateResponseDatadata.getPrice();
					}else{
						mRoomPrice.setText("");
					}
					if(!TextUtils.isEmpty(roomUpdateResponseDatadata.getCount())){
						// The server count replaces the cap taken from
						// setDataAndGetDataFromServer. Non-numeric text here would make parseInt
						// throw.
						MAXSTAR	= Integer.parseInt(roomUpdateResponseDatadata.getCount());
					}
					if(!TextUtils.isEmpty(roomUpdateResponseDatadata.getRoomTypeID())){
						mHolidayRoomUpdateData.upgradeRoomId = roomUpdateResponseDatadata.getRoomTypeID();
					}

				}else{
					hideAll();//没有服务数据 房间 隐藏房间升级一栏
				}

			}else{
				hideAll();//没有服务数据 房间 隐藏房间升级一栏
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		hideAll();//请求服务失败 房间 隐藏房间升级一栏
	}
}
