/*
 * Renders one flight segment as a row: transfer details, departure date, airline, flight number,
 * cabin class, departure and arrival times, airports, trip direction and arrival-day offset.
 * setData copies each bean field into its TextView and clears the text when a field is empty, so
 * values from an earlier segment do not linger. Coded fields such as the transfer type, cabin
 * class, direction and day offset are mapped to string resources or fixed labels. A null bean
 * leaves the view exactly as it was.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.bean.HolidayTransSchemeInfoBean;
import com.taldator.main.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HolidayAirTicketItemChildView extends LinearLayout {

	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Holds the transfer views and is shown or hidden as a whole according to the transfer city
	 * and type.
	 */
	private LinearLayout mPassagelayout;//大布局

	private TextView mPassageCity;//中转城市
	private TextView mPassageType;//中转类型
	private TextView mPassageTimeLength;//中转时长
	private TextView mDepartureDate;//出发时间
	private TextView mAirline;//航空公司
	private TextView mFilghtNo; //航段编号
	private TextView mCabinType;//舱位等级名称
	private TextView mDepartureTime;//出发时刻
	private TextView mFormAirport;//出发机场
	private TextView mType;//类型
	private TextView mArnivalTime;//到达时刻
	private TextView mEndTimeDayCheck;//到达时刻之后的天数
	private TextView mToAirport;//到达机场


	public HolidayAirTicketItemChildView(Context context) {
		this(context, null);
	}


	public HolidayAirTicketItemChildView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HolidayAirTicketItemChildView(Context context, AttributeSet attrs,
										 int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);

		initView();
	}


	private void initView(){
		View root = mInflater.inflate(
				R.layout.item_child_holiday_air_ticket, this, true);

		mPassagelayout = (LinearLayout) root
				.findViewById(R.id.passagelayout);
		mPassageCity = (TextView) root
				.findViewById(R.id.passageCity);
		mPassageType = (TextView) root
				.findViewById(R.id.passageType);
		mPassageTimeLength = (TextView) root
				.findViewById(R.id.passageTimeLength);
		mDepartureDate = (TextView) root
				.findViewById(R.id.departureDate);
		mAirline = (TextView) root
				.findViewById(R.id.airline);

		mFilghtNo = (TextView) root
				.findViewById(R.id.filghtNo);
		mCabinType = (TextView) root
				.findViewById(R.id.cabinType);
		mDepartureTime = (TextView) root
				.findViewById(R.id.departureTime);
		mFormAirport = (TextView) root
				.findViewById(R.id.formAirport);
		mType = (TextView) root
				.findViewById(R.id.type);
		mArnivalTime = (TextView) root
				.findViewById(R.id.arnivalTime);

		mEndTimeDayCheck = (TextView) root
				.findViewById(R.id.endTimeDayCheck);
		mToAirport = (TextView) root
				.findViewById(R.id.toAirport);
	}

	

	/**
	 * The type argument carries the trip direction separately from the bean and only changes the
	 * mType label.
	 */
	public void setData(HolidayTransSchemeInfoBean.FlightSegmentGroupBean.FlightSegmentBean flightSegmentBean, String type){
		if(flightSegmentBean!=null) {
			// The transfer block appears only when a city is present and the type is "1" or "2". A
			// type of "0", an empty type or an empty city hides it, and any other type value
			// leaves its visibility as before.
			if (!TextUtils.isEmpty(flightSegmentBean.getPassageCity())) {
				mPassageCity.setText(flightSegmentBean.getPassageCity());
				if (!TextUtils.isEmpty(flightSegmentBean.getPassageType())) {
					if (TextUtils.equals("1", flightSegmentBean.getPassageType())) {
						mPassagelayout.setVisibility(View.VISIBLE);
						mPassageType.setText(R.string.ting);
					} else if (TextUtils.equals("2", flightSegmentBean.getPassageType())) {
						mPassagelayout.setVisibility(View.VISIBLE);
						mPassageType.setText(R.string.zhuyan);
					} else if (TextUtils.equals("0", flightSegmentBean.getPassageType())) {
						mPassagelayout.setVisibility(View.GONE);
					}
				} else {
					mPassagelayout.setVisibility(View.GONE);
				}
			} else {
				mPassagelayout.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(flightSegmentBean.getPassageTimeLength())) {
				// The hour unit string is appended, so "3" is shown as "3" followed by the
				// localized hour unit.
				mPassageTimeLength.setText(flightSegmentBean.getPassageTimeLength() + mContext.getResources().getString(R.string.hour));//中转时长
			} else {
				mPassageTimeLength.setText("");
			}

			String departureDate = flightSegmentBean.getDepartureDate();
			if (!TextUtils.isEmpty(departureDate)) {
				// Removing the midnight time part leaves the date followed by a trailing space.
				if(departureDate.contains("0:00:00")){
					departureDate=departureDate.replace("0:00:00","");
				}
				// The cleaned raw text is shown first, so it stays visible if neither date format
				// below can parse it.
				mDepartureDate.setText(departureDate);
				SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sd3 = new SimpleDateFormat("yyyy/MM/dd");
				SimpleDateFormat sd2 = new SimpleDateFormat("MM-dd");
				Date date = null;
				try {
					// SimpleDateFormat.parse(String) reads from the start and ignores trailing
					// characters, so the leftover space does not block parsing. Dash dates are
					// tried first, then slash dates, and either is shown as MM-dd.
					date = sd1.parse(departureDate);
					mDepartureDate.setText(sd2.format(date));
				} catch (ParseException e) {
					try {
						Date date3 = sd3.parse(departureDate);
						mDepartureDate.setText(sd2.format(date3));
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					e.printStackTrace();
				}
			} else {
				mDepartureDate.setText("");
			}

			if (!TextUtils.isEmpty(flightSegmentBean.getAirline())) {
				mAirline.setText(flightSegmentBean.getAirline());//航空公司
			} else {
				mAirline.setText("");
			}

			if (!TextUtils.isEmpty(flightSegmentBean.getFilghtNo())) {
				mFilghtNo.setText(flightSegmentBean.getFilghtNo());//航段编号
			} else {
				mFilghtNo.setText("");
			}

			if(!TextUtils.isEmpty(flightSegmentBean.getCabinType())){
				// Codes "1" through "4" map to cabin class names; any other code clears the text.
				switch (flightSegmentBean.getCabinType()){
					case "1":
						mCabinType.setText(R.string.jingjicang);//经济仓
						break;
					case "2":
						mCabinType.setText(R.string.gaojicang);//高级经济仓
						break;
					case "3":
						mCabinType.setText(R.string.shangwucang);//商务仓
						break;
					case "4":
						mCabinType.setText(R.string.tiydebgcang);//头等舱
						break;
					default:
						mCabinType.setText("");
						break;
				}
			}else{
				mCabinType.setText("");
			}

			if(!TextUtils.isEmpty(flightSegmentBean.getDepartureTime())){
				mDepartureTime.setText(flightSegmentBean.getDepartureTime());//出发时刻
			} else {
				mDepartureTime.setText("");
			}

			if(!TextUtils.isEmpty(flightSegmentBean.getFormAirport())){
				mFormAirport.setText(flightSegmentBean.getFormAirport());//出发机场
			}else{
				mFormAirport.setText("");
			}

			if(!TextUtils.isEmpty(type)){
				// "1" and "2" select the outbound and return labels; any other non-empty value
				// leaves the label's earlier text in place.
				if(TextUtils.equals("1",type)){
					mType.setText(R.string.qucheng);//去程
				}else if(TextUtils.equals("2",type)){
					mType.setText(R.string.fancheng);//返程
				}
			}else{
				mType.setText("");
			}

			if(!TextUtils.isEmpty(flightSegmentBean.getArnivalTime())){
				mArnivalTime.setText(flightSegmentBean.getArnivalTime());//到达时刻
			} else {
				mArnivalTime.setText("");
			}

			if(!TextUtils.isEmpty(flightSegmentBean.getEndTimeDayCheck())){
				//1：当天，2：+1天，3：+2天，4：-1天
				mEndTimeDayCheck.setVisibility(View.VISIBLE);
				switch (flightSegmentBean.getEndTimeDayCheck()){
					case "1":
						//0天不显示
						mEndTimeDayCheck.setVisibility(View.GONE);
						break;
					case "2":
						mEndTimeDayCheck.setText("+1");
						break;
					case "3":
						mEndTimeDayCheck.setText("+2");
						break;
					case "4":
						mEndTimeDayCheck.setText("-1");
						break;
					default:
						mEndTimeDayCheck.setVisibility(View.GONE);
						break;
				}
			}else{
				mEndTimeDayCheck.setVisibility(View.GONE);
			}

			// Clearing an empty arrival airport keeps a reused row from showing the previous
			// segment's airport.
			if(!TextUtils.isEmpty(flightSegmentBean.getToAirport())){
				mToAirport.setText(flightSegmentBean.getToAirport());//到达机场
			} else {
				mToAirport.setText("");
			}
		}
	}
}
