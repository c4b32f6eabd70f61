/*
 * Hotel search form: it collects the destination, stay dates, rooms and guests, and an optional
 * keyword, then returns them to its caller. initDate seeds the fields either from an incoming
 * HotelDetailsBean or from defaults, which are one room, two adults, no children and a stay from
 * tomorrow to the day after. The date, room and city pickers are opened with request codes 1601,
 * 1602 and 1603. onActivityResult writes their answers into the same fields and onto mSearchView.
 * The search button copies those fields into a new HotelDetailsBean, returns it with RESULT_OK and
 * finishes.
 */
package com.taldator.main.activity.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.taldator.baselib.utils.Date_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.bean.RoomsAndCountBean;
import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.app.TransparentBaseActivity;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.view.hotel.HotelSearchView;
import com.taldator.net.response.hotel.HotelCity;
import com.taldator.utils.Tools_U;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HotelSearchActivity extends TransparentBaseActivity implements OnClickListener {
	// 传递给下一个页面使用的参数key
	public static final String KEY_HOTEL_SEARCH = "keyHotelSearch";

	protected Context mContext;
	
	protected HotelSearchView mSearchView; // 自定义的住宿查询view
	private TextView mTowhereText; // 目的地选择

	// 回传给下一个页面的参数
	private String mCityName = FreeTripApp.getInstance().getString(R.string.hotelsearchactivity_maogu);
	/**
	 * The counts are kept as strings because mSearchView takes them as text. The search button
	 * parses them back with Integer.valueOf, so they must hold plain digits.
	 */
	private String mCityCode = "BKK";
	private String mRoomCount = "1";
	private String mAdultCount = "2";
	private String mChildrenCount = "0";
	private RoomsAndCountBean mRoomsAndCountBean;

	protected HotelDetailsBean mHotelDetailsBean;
	private String mDateIn;
	private String mDateOut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_search);

        mContext = this;
        // Null when the screen is opened without the extra. initDate then falls back to the field
        // defaults and computed dates.
        mHotelDetailsBean = (HotelDetailsBean) getIntent().getSerializableExtra(KEY_HOTEL_SEARCH);

		findViews();
		initDate();
	}

	
	@Override
	public String getStatPageName() {
		return "";
	}

	private void findViews() {
		mSearchView = (HotelSearchView) findViewById(R.id.hotelListSearchView);
		mSearchView.setActivity(this);
		mTowhereText = (TextView) findViewById(R.id.towhereText);
		mTowhereText.setOnClickListener(this);

		findViewById(R.id.hotel_select_date_layout).setOnClickListener(this);
		findViewById(R.id.hotel_select_room).setOnClickListener(this);
		findViewById(R.id.search_button).setOnClickListener(this);
		findViewById(R.id.hotelListSearchViewFinish).setOnClickListener(this);
	}

	private void initDate() {

        // An incoming bean overrides every default. It also rebuilds mRoomsAndCountBean from its
        // counts and child ages, so the room picker opens preset.
        if(mHotelDetailsBean != null) {
			mDateIn = mHotelDetailsBean.getCheckInDate();
			mDateOut = mHotelDetailsBean.getCheckOutDate();
			mRoomCount = mHotelDetailsBean.getRoomCount() + "";
			mAdultCount =mHotelDetailsBean.getAdultCount() + "";
			mChildrenCount =mHotelDetailsBean.getChildCount() + "";
			mCityName = mHotelDetailsBean.getDestinationCityName();
			mCityCode = mHotelDetailsBean.getDestinationCode();
            mRoomsAndCountBean = new RoomsAndCountBean();
            mRoomsAndCountBean.setAdultCount(mHotelDetailsBean.getAdultCount());
            mRoomsAndCountBean.setRoomCount(mHotelDetailsBean.getRoomCount());
            mRoomsAndCountBean.setChildrenCount(mHotelDetailsBean.getChildCount());
            // Ages come as a comma list, e.g. "5,8"; the catch keeps those set before a missing one.
            try {
                String[] ages = mHotelDetailsBean.getChildAge().split(",");
                mRoomsAndCountBean.setFirstChildrenAge(Integer.valueOf(ages[0]));
                mRoomsAndCountBean.setSecondChildrenAge(Integer.valueOf(ages[1]));
                mRoomsAndCountBean.setThirdChildrenAge(Integer.valueOf(ages[2]));
            } catch (Exception e) {
            }
		}else {
			// Offsets of 1 and 2 days from today give a default one-night stay starting tomorrow.
			mDateIn = calculateDate(1);
			mDateOut = calculateDate(2);
		}
		

		// 设置城市
		mSearchView.setHotelCity(mCityName);
		// 设置住宿时间和日期
		mSearchView.setInRoomDate(Date_U.getStringData(
				mDateIn, "yyyy-MM-dd", getString(R.string.hotelsearchactivity_date_format)));
		mSearchView.setInRoomWeek(Tools_U.getWeekByDateStr(mDateIn));
		mSearchView.setOutRoomDate(Date_U.getStringData(mDateOut,
				"yyyy-MM-dd",  getString(R.string.hotelsearchactivity_date_format)));
		mSearchView.setOutRoomWeek(Tools_U.getWeekByDateStr(mDateOut));
		// 设置房间数和成人数
		mSearchView.setRoomCount(mRoomCount);
		mSearchView.setAdultCount(mAdultCount);
		mSearchView.setSmallChildCount(mChildrenCount);
		// A failure to count the nights is only logged, and the night count is left unset. The
		// search button makes the same call without a catch.
		try {
			mSearchView.setmBetweenDaysHotel(String.valueOf(TimesUtils.getBetweenDays(mDateIn, mDateOut)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds num days to the current time in the default calendar and time zone, then formats the
	 * result as yyyy-MM-dd. num = 1 gives tomorrow's date.
	 */
	private String calculateDate(int num){
		Date date = new Date() ;
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.DATE,num);
		date = calendar.getTime();
		   SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		   String resultDate = simpleDateFormat.format(date);
		return resultDate;
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 住宿查询按钮
		case R.id.search_button:
			HotelDetailsBean detailsBean = new HotelDetailsBean();
			detailsBean.setDestinationCityName(mCityName);
			detailsBean.setDestinationCode(mCityCode);
			detailsBean.setCheckInDate(mDateIn);
			detailsBean.setCheckOutDate(mDateOut);
			detailsBean.setRoomCount(Integer.valueOf(mRoomCount));
			detailsBean.setAdultCount(Integer.valueOf(mAdultCount));
			detailsBean.setChildCount(Integer.valueOf(mChildrenCount));
			detailsBean.setDay(TimesUtils.getBetweenDays(mDateIn,mDateOut));
			// Child ages are joined only when a room bean exists. A count of "2" gives
			// "first,second", while "0" or any other value leaves the ages unset.
			if(mRoomsAndCountBean!=null){
				if(TextUtils.equals("1",mChildrenCount)){
					detailsBean.setChildAge(mRoomsAndCountBean.getFirstChildrenAge());
				}else if(TextUtils.equals("2",mChildrenCount)){
					detailsBean.setChildAge(mRoomsAndCountBean.getFirstChildrenAge()+","+mRoomsAndCountBean.getSecondChildrenAge());
				}else if(TextUtils.equals("3",mChildrenCount)){
					detailsBean.setChildAge(mRoomsAndCountBean.getFirstChildrenAge()+","+mRoomsAndCountBean.getSecondChildrenAge()+","+mRoomsAndCountBean.getThirdChildrenAge());
				}
			}
			// 将查询条件回传给住宿列表页面
			if (!TextUtils.isEmpty(mSearchView.getHotelKeyword())) {
				detailsBean.setKeyWords(mSearchView.getHotelKeyword());
            }
            // The intent names HotelListActivity but serves only as result data. setResult then
            // finish hands it back to whichever activity started this one.
            Intent intent1=new Intent(mContext, HotelListActivity.class);
            intent1.putExtra(KEY_HOTEL_SEARCH,detailsBean);
			setResult(Activity.RESULT_OK,intent1);
			finish();
			break;

		// 点击进入选择日期的界面
		case R.id.hotel_select_date_layout:
			Intent intent2 = new Intent(this, HotelSelectDateActivity.class);
			// The current dates are sent so the picker opens on the present selection. "double" is
			// the flag value this screen passes for the in/out range.
			intent2.putExtra("flag", "double");
			intent2.putExtra("dateIn", mDateIn);
			intent2.putExtra("dateOut", mDateOut);
            startActivityForResult(intent2,1601);
            
            
			break;
			// 关闭hotelSearchView按钮
		case R.id.hotelListSearchViewFinish:
			finish();
			break;
			// 跳转到选择房间人数界面
		case R.id.hotel_select_room:
			Intent intentToHotelMainActivity = new Intent();
			intentToHotelMainActivity.setClass(mContext, HotelSelectRoomAndCountActivity.class);
			Bundle bundle = new Bundle();
			// Without an earlier room selection, "backResult" is still added, but holds null.
			if(mRoomsAndCountBean!=null){
				bundle.putSerializable("backResult", mRoomsAndCountBean);
			}else{
				bundle.putSerializable("backResult", null);
			}
			intentToHotelMainActivity.putExtras(bundle);
            startActivityForResult(intentToHotelMainActivity,1602);
			break;

		case R.id.towhereText:
			Intent intentToHotelSelectCityActivity = new Intent(mContext,HotelSelectCityActivity.class);
			startActivityForResult(intentToHotelSelectCityActivity,1603);
			break;
		}
	}
    @Override
    public void finish() {
    	super.finish();
    	overridePendingTransition(0,R.anim.slide_out_to_top);
    }
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is compared as a string against the three codes used in onClick. Dates
		// returned from the picker are shown with the literal "MM月dd日" pattern rather than the
		// resource format that initDate uses.
		if (TextUtils.equals(String.valueOf(requestCode),"1601")) {
			   if(resultCode == Activity.RESULT_OK){
				   // When the result is RESULT_OK, data is taken to be non-null and to carry both
				   // date extras.
				   mDateIn = data.getStringExtra("dateIn");
				   mDateOut = data.getStringExtra("dateOut");
				   mSearchView.setInRoomDate(Date_U.getStringData(
							mDateIn, "yyyy-MM-dd", "MM月dd日"));
					mSearchView.setInRoomWeek(Tools_U.getWeekByDateStr(mDateIn));
					String betweeDays = String.valueOf(TimesUtils.getBetweenDays(mDateIn, mDateOut));
					mSearchView.setmBetweenDaysHotel(betweeDays+"");
					mSearchView.setOutRoomDate(Date_U.getStringData(mDateOut,
							"yyyy-MM-dd", "MM月dd日"));
					mSearchView.setOutRoomWeek(Tools_U.getWeekByDateStr(mDateOut));
			   }
		}else if(TextUtils.equals(String.valueOf(requestCode),"1603")){
			 if(resultCode == Activity.RESULT_OK){
				 HotelCity city = (HotelCity)data.getExtras().getSerializable("SelectedCity");
				 if(city != null && !TextUtils.isEmpty(city.getCity_name_cn())){
					 // The city name and code are stored only when both are non-empty. The label
					 // is updated whenever the name alone is non-empty, so in that case the label
					 // and the stored code can differ.
					 if(!TextUtils.isEmpty(city.getCity_name_cn()) && !TextUtils.isEmpty(city.getCity_code())){
						 mCityName = city.getCity_name_cn();
		                 mCityCode = city.getCity_code();
		                 
		             }
		             mSearchView.setHotelCity(city.getCity_name_cn());
				 }
	        	
	        }
		}else{
			if (TextUtils.equals(String.valueOf(requestCode),"1602")) {
				   if(resultCode == Activity.RESULT_OK){
					   // The picker's bean replaces the stored one, and its counts overwrite the
					   // string fields that the search button parses. A null bean keeps the
					   // earlier fields and view text, but still clears mRoomsAndCountBean.
					   mRoomsAndCountBean = (RoomsAndCountBean) data.getExtras().getSerializable("searchResult"); 
					   if(mRoomsAndCountBean != null){
						   mRoomCount = mRoomsAndCountBean.getRoomCount();
						   mAdultCount = mRoomsAndCountBean.getAdultCount();
						   mChildrenCount = mRoomsAndCountBean.getChildrenCount();
						   mSearchView.setRoomCount(mRoomsAndCountBean.getRoomCount());
						   mSearchView.setAdultCount(mRoomsAndCountBean.getAdultCount());
						   mSearchView.setSmallChildCount(mRoomsAndCountBean.getChildrenCount());
					   }
				   }
			}
			
		}
	}
}
