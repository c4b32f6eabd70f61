/*
 * Shows a twelve-month flight date picker and hands the chosen dates back to the caller with
 * result code 1001 and the extras "dateIn" and "dateOut". onCreate reads the "flag" mode and any
 * preset dates from the Intent. init then builds one FlightCalendar per month on a worker thread
 * and passes the finished views to the main-thread handler, which adds them to ll. Each calendar
 * reports taps to onDaySelectListener. In "double" mode the first tap sets the departure and a
 * later second date sets the return and finishes, while in any other mode one tap finishes.
 */
package com.taldator.flight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;
import com.taldator.views.FlightCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 机票日历activity
 *
 */
public class FlightSelectDateActivity extends BaseActivity implements FlightCalendar.OnDaySelectListener,View.OnClickListener{

	private List<View> views;
	private LinearLayout.LayoutParams params;


	FlightCalendar c1;
	/**
	 * Dates picked on this screen, in yyyy-MM-dd form; they are what gets returned in the result
	 * Intent.
	 */
	private String inday;
	private String outday;
	private ImageButton mImageButton;

	/**
	 * Preset dates from the Intent, turned into "" when absent, so later checks compare against ""
	 * and never see null.
	 */
	private String sp_inday;
	private String sp_outday;

	LinearLayout ll;
	Date date;
	SimpleDateFormat simpleDateFormat;
	SimpleDateFormat sd1;
	SimpleDateFormat sd2;
	String nowday;
	/**
	 * Milliseconds in one day: 1000*24*60*60 = 86,400,000.
	 */
	long nd=1000*24*60*60;
	private List<String> listDate;
	/**
	 * onCreate replaces this with the "flag" extra, and only the value "double" turns on
	 * round-trip handling.
	 */
	private String methodType="doudle";

	/**
	 * Message 1 is sent once the worker thread has filled views, so the views are added to ll on
	 * the main thread.
	 */
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg); 
			if(msg.what==1){
				for(View vv:views){
					ll.addView(vv);
				}
			}
		}
	};

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_calendar_layout);

		methodType=getIntent().getStringExtra("flag");

		String centerTitle = "选择日期";
		if (methodType.equals("double")) {
			centerTitle = "去程返程日期";
		}
		TopContent_U.setTopCenterTitleTextView(this, centerTitle);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		sp_inday=getIntent().getStringExtra("dateIn");
		sp_outday=getIntent().getStringExtra("dateOut");
		if(sp_inday==null)sp_inday="";
		if(sp_outday==null)sp_outday="";

		// In round-trip mode with only a departure preset, that departure is carried over, so the
		// next tap is taken as the return date.
		if (methodType.equals("double") && !TextUtils.isEmpty(sp_inday) && TextUtils.isEmpty(sp_outday)) {
			inday = sp_inday;
		}


		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		// Today's date in the same format as the tapped days, so the two can be compared by
		// parsing both.
		nowday=simpleDateFormat.format(new Date());
		sd1 =new SimpleDateFormat("yyyy"); 
		sd2 =new SimpleDateFormat("dd"); 
		ll=(LinearLayout) findViewById(R.id.ll);

		init();
	}

	private void init() {

		showDialog();
		// getDateList yields twelve dates, one per month starting with the current one, and each
		// gets its own calendar view.
		listDate=getDateList();
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		views = new ArrayList<View>();


		new Thread(new Runnable() {

			@Override
			public void run() {
				for(int i=0;i<listDate.size();i++){
					c1 = new FlightCalendar(FlightSelectDateActivity.this,methodType);
					c1.setLayoutParams(params);

					Date date = null;
					try {
						date = simpleDateFormat.parse(listDate.get(i));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Preset dates are given to every month's calendar before setTheDay, so the
					// calendar showing them can mark them.
					if(!"".equals(sp_inday))c1.setInDay(sp_inday);
					if(!"".equals(sp_outday))c1.setOutDay(sp_outday);
					c1.setTheDay(date);

					c1.setOnDaySelectListener(FlightSelectDateActivity.this);
					views.add(c1);
				}


				// The views are posted first, and the dialog is closed one second later.
				mHandler.sendEmptyMessage(1);
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						dismissDialog();
					}
				},1000);
			}
		}).start();




	}



	@Override 
	public void onDaySelectListener(View view, String theday) {
		try {
			// Taps on today or any earlier day are ignored.
			boolean b = simpleDateFormat.parse(theday).getTime()<=simpleDateFormat.parse(nowday).getTime();
			if(b) return;
			long l=(simpleDateFormat.parse(theday).getTime()-simpleDateFormat.parse(nowday).getTime())/nd;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// 清除view颜色变化
		if(c1.method.equals("double")){
			if(!"".equals(sp_inday)){
				c1.viewIn.setBackgroundColor(Color.WHITE);
				((TextView)c1.viewIn.findViewById(R.id.tv_calendar_day)).setTextColor(getResources().getColor(R.color.text_middle_black_color));
				((TextView)c1.viewIn.findViewById(R.id.tv_calendar)).setText("");
			}
			if(!"".equals(sp_outday)){
				c1.viewOut.setBackgroundColor(Color.WHITE);
				((TextView)c1.viewOut.findViewById(R.id.tv_calendar_day)).setTextColor(getResources().getColor(R.color.text_middle_black_color));
				((TextView)c1.viewOut.findViewById(R.id.tv_calendar)).setText("");
			}

			ArrayList<View> l = c1.scopListView;
			if(l!=null&&l.size()>0){
				for(int i = 0; i <l.size(); i++){
					View v=(View)l.get(i);
					v.setBackgroundColor(Color.WHITE);
				}
			}



			// Day label without a leading zero: "07" parses to 7, which is below 10, and removing
			// "0" gives "7"; "10" and above are kept as they are.
			String str=theday.split("-")[2];
			if((Integer.parseInt(str))<10){
				str=theday.split("-")[2].replace("0", "");
			}

			TextView tv_calendar_day=(TextView) view.findViewById(R.id.tv_calendar_day);
			TextView tv_calendar=(TextView) view.findViewById(R.id.tv_calendar);

			view.setBackgroundColor(Color.parseColor("#7744cc"));
			tv_calendar_day.setTextColor(Color.WHITE);


			// The first tap in round-trip mode becomes the departure, and a toast asks for the
			// return date.
			if(inday==null||inday.equals("")){
				tv_calendar_day.setText(str);
				tv_calendar.setText("去程");
				Toast_U.showLong(this, "请选择返程日期（所选日期为当地日期）");
				inday=theday;
			}else{
				tv_calendar.setText("去程");
				// Tapping the departure day again does nothing. An earlier day is un-highlighted
				// and rejected with a toast. A later day becomes the return date and the activity
				// finishes with both dates.
				if(!inday.equals(theday)){
					try {
						if(simpleDateFormat.parse(theday).getTime()<simpleDateFormat.parse(inday).getTime()){
							view.setBackgroundColor(Color.WHITE);
							tv_calendar_day.setTextColor(getResources().getColor(R.color.text_middle_black_color));
							Toast.makeText(FlightSelectDateActivity.this, "返程日期不能小于去程日期", Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					tv_calendar_day.setText(str);
					tv_calendar.setText("返程");
					outday=theday;

					Intent i=new Intent();
					i.putExtra("dateIn", inday);
					i.putExtra("dateOut", outday);
					this.setResult(1001, i);
					finish();
				}
			}

		}else{
			// 清除view颜色变化
			if(!"".equals(sp_inday)){
				c1.viewIn.setBackgroundColor(Color.WHITE);
				((TextView)c1.viewIn.findViewById(R.id.tv_calendar_day)).setTextColor(Color.BLACK);
				((TextView)c1.viewIn.findViewById(R.id.tv_calendar)).setText("");
			}


			String str=theday.split("-")[2];
			if((Integer.parseInt(str))<10){
				str=theday.split("-")[2].replace("0", "");
			}

			TextView tv_calendar_day=(TextView) view.findViewById(R.id.tv_calendar_day);

			view.setBackgroundColor(Color.parseColor("#7744cc"));
			tv_calendar_day.setTextColor(Color.WHITE);

			// Single-trip: the tapped day is stored only when no departure exists yet, dateOut is
			// always "", and the activity finishes after one tap.
			if(inday==null||inday.equals("")){
				tv_calendar_day.setText(str);
				inday=theday;
			}
			outday="";
			Intent i=new Intent();
			i.putExtra("dateIn", inday);
			i.putExtra("dateOut", outday);
			this.setResult(1001, i);
			finish();
		}

	}



	/**
	 * 获得需要创建日历的日期列表
	 * @return 返回需要创建的日期列表
	 */
	@SuppressLint("SimpleDateFormat")
	public List<String> getDateList() {
		List<String> dList = new ArrayList<String>();
		Date date = new Date();
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		dList.add(sf.format(date));
		for(int i=0;i<11;i++){
			ca.add(Calendar.MONTH,1);
			dList.add(sf.format(ca.getTime()));
		}
		return dList;
	}

	/**
	 * Zero-pads to two digits: 3 gives "03" and 12 gives "12".
	 */
	public String getMon(int month) {
		String myMon = "";
		if (month < 10) {
			myMon = "0" + month;
		} else {
			myMon = "" + month;
		}
		return myMon;
	}



	/**
	 * 获取两个时间的天数
	 * @param f 开始时间
	 * @param l 结束时间
	 */
	public int daysBetween(Date f, Date l) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(f);
		c2.setTime(l);
		c1.set(Calendar.HOUR_OF_DAY, 0);
		c1.set(Calendar.MINUTE, 0);
		c1.set(Calendar.SECOND, 0);
		c2.set(Calendar.HOUR_OF_DAY, 0);
		c2.set(Calendar.MINUTE, 0);
		c2.set(Calendar.SECOND, 0);
		int days = ((int) (c2.getTime().getTime() / 1000) - (int) (c1.getTime().getTime() / 1000)) / 3600 / 24;
		return days;
	}




	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_title_back_left_imageButton:
			// In round-trip mode, a departure picked without a return is returned with an empty
			// dateOut when the presets were both empty or both set. Every other case is a plain
			// back with no result.
			if(methodType.equals("double")){
				if (TextUtils.isEmpty(sp_inday) && TextUtils.isEmpty(sp_outday)) {
					if (inday != null && !TextUtils.isEmpty(inday)) {
						Intent i = new Intent();
						i.putExtra("dateIn", inday);
						outday = "";
						i.putExtra("dateOut", outday);
						this.setResult(1001, i);
						finish();
					} else {

						super.onBackPressed();
					}
				} else if (!TextUtils.isEmpty(sp_inday) && !TextUtils.isEmpty(sp_outday)) {
					if (inday != null && !TextUtils.isEmpty(inday)) {
						Intent i = new Intent();
						i.putExtra("dateIn", inday);
						outday = "";
						i.putExtra("dateOut", outday);
						this.setResult(1001, i);
						finish();
					} else {

						super.onBackPressed();
					}
				} else {

					super.onBackPressed();
				}
			}else{
				super.onBackPressed();
			}
			break;

		default:
			break;
		}
	}
}
