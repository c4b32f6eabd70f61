/*
 * Shows the booking details of a pickup or drop-off order and lets the user pick and submit a use
 * date. The order and traveller data arrive as serializable intent extras. initView binds the
 * views and the date picker, and initData fills them in. If the order already has a departure
 * time, the date is locked and the submit button is hidden. Otherwise the bottom button checks the
 * picked date, asks for confirmation in a dialog and then sends an update request. Its result
 * comes back through onResponse or onErrorResponse. A successful result forwards the same extras
 * to JieSongJiRoomPersonActivity.
 */
package com.taldator.jiesongjiroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.UpdateSingleForUsedateRequestData;
import com.taldator.net.request.UpdateSingleForUsedateRequestVo;
import com.taldator.net.response.BusInfo;
import com.taldator.net.response.GetTradeInfoForDestinationResponseData;
import com.taldator.net.response.TravellerRadioResponseVoData;
import com.taldator.net.response.UpdateTradeInfoForDestinationResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WheelView_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JieSongJiRoomOrderActivity extends BaseActivity implements
		View.OnClickListener, ResponseListener {

	private TextView tv_book_productname;
	private TextView tv_book_usedate;
	private TextView tv_book_cartype;
	private TextView tv_book_num;
	private TextView tv_book_personcarnum;
	private Button bottom_button;

	private GetTradeInfoForDestinationResponseData getTradeInfoForDestinationResponseData;
	private TravellerRadioResponseVoData TravellerRadioData;

	private String car_type_id;
	private String productname;
	private String useDate;
	private String num;
	/**
	 * Passenger total shown for shared rides: the adult, child and baby counts added together,
	 * with each missing or non-numeric count taken as 0.
	 */
	private int select_personNum=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();

		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_jiesongjiroom_book_layout);
		getTradeInfoForDestinationResponseData = (GetTradeInfoForDestinationResponseData) getIntent()
				.getSerializableExtra("jiesongji_order");

		TravellerRadioData = (TravellerRadioResponseVoData) getIntent()
				.getSerializableExtra("jiesongji_travelradio");
		
		TopContent_U.setTopCenterTitleTextView(this, "预订信息");
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon_black).setOnClickListener(this);
		
		bottom_button = (Button) findViewById(R.id.bottom_button);
		bottom_button.setOnClickListener(this);
		tv_book_productname = (TextView) findViewById(R.id.tv_book_productname);
		tv_book_usedate = (TextView) findViewById(R.id.tv_book_usedate);
		tv_book_cartype = (TextView) findViewById(R.id.tv_book_cartype);
		tv_book_num = (TextView) findViewById(R.id.tv_book_num);
		tv_book_personcarnum = (TextView) findViewById(R.id.tv_book_personcarnum);
		
		
		//选择使用日期
		tv_book_usedate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens on the date two days after today, the same earliest day that
				// the submit check accepts. The helper's "yyyy年MM月dd日" text is rewritten as
				// yyyy-MM-dd; if the helper returns nothing, a fixed fallback is passed instead.
				String useDateStr = Date_U.getAfterNumberDate(getCurrentDateStr(), 2);
				if (TextUtils.isEmpty(useDateStr)) {
					useDateStr = "1980-01-01";
				} else {
					useDateStr = useDateStr.replace("年", "-").replace("月", "-").replace("日", "");
				}
				selectUseDate(useDateStr, tv_book_usedate,"使用日期");
			}
		});
	}


	private void initData() {
		// Default "1" means a shared ride; it is overwritten by the order's car type only when
		// order data was passed in.
		car_type_id = "1";
		productname = "";
		if (getTradeInfoForDestinationResponseData != null) {

			useDate = getTradeInfoForDestinationResponseData.getDeparture_time();
			// Converts the server's "yyyy/MM/dd HH:mm:ss" departure time into a bare yyyy-MM-dd
			// date for display.
			useDate=Date_U.getStringData(useDate,"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd");
		
			productname = getTradeInfoForDestinationResponseData
					.getProduct_name();

			car_type_id = getTradeInfoForDestinationResponseData
					.getCar_type_id();
			num = getTradeInfoForDestinationResponseData.getProduct_buy_num();
			if(num==null||TextUtils.isEmpty(num)){
				num="0";
			}
			
			BusInfo bus = getTradeInfoForDestinationResponseData.getBus_information();
			if(bus!=null){
				// Worked example: adult "2", child "1" and babies null give 2 + 1 + 0 = 3, shown
				// as "3人".
				select_personNum=string2Int(bus.getAdult_count())+string2Int(bus.getChild_count())+string2Int(bus.getBabies_count());
			}else{
				select_personNum=0;
			}
			
			tv_book_productname.setText(productname);
			
		}
		
		// A departure time already on the order means the date was submitted before, so the picker
		// and the submit button are both disabled.
		if (!TextUtils.isEmpty(useDate)) {
			tv_book_usedate.setClickable(false);
			tv_book_usedate.setCompoundDrawables(null, null, null, null);
			bottom_button.setVisibility(View.GONE);
			tv_book_usedate.setText(useDate);
		} else {
			tv_book_usedate.setText(useDate);
			tv_book_usedate.setClickable(true);
		}
		// A null id counts as a shared ride, which shows a passenger count; any other id is a
		// private car, which shows the vehicle count from num.
		if (car_type_id == null || car_type_id.equals("1")) {
			tv_book_cartype.setText("拼车");
			tv_book_num.setText("乘车人数：");
			tv_book_personcarnum.setText(select_personNum + "人");
		} else {
			tv_book_cartype.setText("专车");
			tv_book_num.setText("用车量数：");
			tv_book_personcarnum.setText(num + "辆");
		}

	}
	
	/**
	 * Returns 0 for null, empty or unparseable text, so a bad count never stops the screen from
	 * being filled in; for example "abc" gives 0.
	 */
	private int string2Int(String str){
		int i=0;
		if(str == null || TextUtils.isEmpty(str)){
			return i;
		}
		try {
			i=Integer.parseInt(str);
		} catch (Exception e) {
			i=0;
		}
		return i;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_button:
			// The shown text is stored in useDate, so submitOrderData sends exactly this string to
			// the server.
			useDate = tv_book_usedate.getText().toString();
			if (TextUtils.isEmpty(useDate)) {
				Toast_U.showToast(this, "使用日期不能为空！");
				return;
			}

			// The text must parse as "yyyy年MM月dd日"; any other form fails the parse and shows the
			// same invalid-date toast.
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
			Calendar c = Calendar.getInstance();
			// The cutoff is midnight at the start of the day two days from today. If today is day
			// D, a date of D+1 is rejected and D+2 is accepted.
			c.add(Calendar.DAY_OF_MONTH, 2);
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			Date date;
			try {
				date = format.parse(useDate);
				if (date.before(c.getTime())) {
					Toast_U.showToast(this, "使用日期不正确！");
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				Toast_U.showToast(this, "使用日期不正确！");
				return;
			}

			SubmitDialog();

			break;
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.top_title_right_imageButton:
			XNTalker_U.noProductParams(this, "shouhou", "");
			// The flag chooses between the shared chat launcher and opening ChatActivity directly;
			// in both cases the chat parameters are set first.
			if (Constants.ChatIsOpenLogin) {
				Utils.startChatActivity(this);
			} else {
				startActivity(new Intent(this, ChatActivity.class));
			}
			break;

		default:
			break;
		}
	}


	private String getCurrentDateStr() {
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//可以方便地修改日期格式
		String currentDateStr = dateFormat.format(now);

		return currentDateStr;
	}

	private String selectUseDate(String defaultDateStr, final TextView textView,String info) {
		// Returns the current year as four digits. The year wheel covers only this year and next,
		// and the popup takes 40% of the screen height.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());
		int year = Calendar.getInstance().get(Calendar.YEAR);

		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, year, year+1,
				(int)(PhoneInfo_U.getScreenHeight(this) * 0.4F));
		final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);
		
		TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, info);
		
		TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datePopWindow.dismiss();
			}
		});
		
		TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
						String year = year_wheelview.getCurrentItemString();
						String month = month_wheelview.getCurrentItemString();
						String date = date_wheelview.getCurrentItemString();
						// The three wheel items are joined with no separator, and the result
						// becomes the text that the bottom-button check parses.
						String dateStr = year + month + date;
						textView.setText(dateStr);
						datePopWindow.dismiss();
			}
		});
		
		datePopWindow.show();
		return date;
	}

	private void SubmitDialog() {
		MyDialog small_Dialog = Dialog_U.showHintDialog(this, "小百提示",
				"“提交后“使用日期”将不能修改，是否确认提交？", "确定", "取消");
		small_Dialog.show();
		small_Dialog
				.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

					@Override
					public void setOnRightClickListener(MyDialog dialog) {
						dialog.dismiss();
					}

					@Override
					public void setOnLeftClickListener(MyDialog dialog) {
						// Only the left button submits; the right button just closes the dialog
						// and leaves the date editable.
						submitOrderData();
						dialog.dismiss();
					}
				});
	}

	protected void submitOrderData() {
		// The progress dialog is shown before the network check, so both the offline path and the
		// response callbacks must dismiss it.
		showDialog();
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			dismissDialog();
			Toast_U.showToast(this,R.string.net_work_error_str);
		}
		else {
			UpdateSingleForUsedateRequestVo mRequestVo = new UpdateSingleForUsedateRequestVo();
			UpdateSingleForUsedateRequestData mRequestData = new UpdateSingleForUsedateRequestData();
			// The order id comes from the order extra, so submitting needs that extra to have been
			// passed in.
			mRequestData.setOrder_id(getTradeInfoForDestinationResponseData.getOrder_id());
			mRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
			mRequestData.setUse_date(useDate);
			mRequestVo.setData(mRequestData);
			String url = URL_U.assemURLPlusStringAppKey(
					this, mRequestVo, Constants.UPDATESINGLEFORUSEDATE);
			
			// This activity is the listener, so the reply arrives in onResponse as an
			// UpdateTradeInfoForDestinationResponseVo, or in onErrorResponse on failure.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,this, UpdateTradeInfoForDestinationResponseVo.class);
			mUpdateResponseImpl.startNet(url);
			
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		if (responseVo instanceof UpdateTradeInfoForDestinationResponseVo) {
			dismissDialog();
			UpdateTradeInfoForDestinationResponseVo mJieSongJiResponseVo = (UpdateTradeInfoForDestinationResponseVo) responseVo;
			// Success needs both code 100000 and data "1"; any other result only dismisses the
			// progress dialog and the screen stays open.
			if (mJieSongJiResponseVo.getCode() == 100000) {
				String data = mJieSongJiResponseVo.getData();
				if (data != null && data.equals("1")) {
					Toast_U.showLong(this, "成功");
					Intent i = new Intent(this,
							JieSongJiRoomPersonActivity.class);
					// The original extras are forwarded as received, not the copies held in
					// fields, and this screen finishes so back does not return to it.
					i.putExtra("jiesongji_order",
							getIntent().getSerializableExtra("jiesongji_order"));
					i.putExtra("jiesongji_travelradio", getIntent()
							.getSerializableExtra("jiesongji_travelradio"));
					startActivity(i);
					finish();

				}

			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this,R.string.get_data_failed_str);
	}

	@Override
	public void onBackPressed() {
		// The "refreshJieSongJiRoomData" broadcast is sent on every exit, including the top-left
		// arrow, so receivers can reload their order data.
		sendBroadcast(new Intent("refreshJieSongJiRoomData"));
		super.onBackPressed();
	}
}
