/*
 * Shows the booking details of an airport transfer order and lets the user change its travel date
 * and submit it. The order and template data arrive through the Intent that createIntent builds,
 * and resolveIntent reads them back. initData fills the views and, when editing is allowed,
 * attaches the date picker. Submitting goes through a confirm dialog and a network post, and
 * onResponse then either opens the traveller page or closes. useDate is shared state: initData
 * seeds it from the order's departure time, and the submit button refreshes it from the date view
 * before posting.
 */
package com.taldator.jiesongjiroomv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.tickethall.CreateSingleTicketTravellerData;
import com.taldator.net.request.tickethall.CreateSingleTicketTravellerRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.ticket.CreateSingleTicketTravellerResponseVo;
import com.taldator.net.response.ticket.GetTransferRoomOrderDeTAIlResponseData;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.TemplateInfoBySkuIDResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WheelView_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接送机预订信息
 *<p>
 * 重要操作项：
 * {@link #setUseDateClickEvent()}
 * </p>
 */

public class TransferRoomBookingInfoActivity extends BaseActivity implements View.OnClickListener, ResponseListener{
	
	/**
	 * Required: onCreate finishes the screen when this is null, so the other methods read it
	 * without null checks.
	 */
	private GetTransferRoomOrderDeTAIlResponseData mOrderInfo;
	/**
	 * Optional; when it has a non-empty group list, submitting continues to the traveller info
	 * page instead of closing.
	 */
	private TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData mTemplateDetailInfo;

	private TextView tv_book_productname;
	private TextView tv_book_usedate;
	private TextView tv_book_cartype;
	private TextView tv_book_num;
	private TextView tv_book_personcarnum;
	private Button bottom_button;

	private String car_type_id;
	private String productname;
	private String useDate = "";
	/**
	 * Stays a string; initData turns null or empty into "0" so the special-car label never shows
	 * an empty count.
	 */
	private String num;//预约车辆数
	/**
	 * Sum of the adult, child and baby counts; shown only for carpool orders.
	 */
	private int select_personNum = 0;
	
	/**
	 * 订单信息是否可以被修改
	 */
	private boolean mCanEidt;

	/**
	 * Forwarded unchanged to the traveller page; when it equals 1000 the date view does not open
	 * the picker.
	 */
	private int fillIn;

	private TextView mTvTopTips;
	private TextView mTvShownText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		resolveIntent();

		// Without an order there is nothing to show, so the screen closes instead of hitting null
		// dereferences later.
		if(mOrderInfo == null){
			ToastUtils.toastDetails(this, "order info can not be null");
			finish();
		}else{
			initData();
		}
	}

	private void resolveIntent(){
		// These keys must match the ones createIntent writes; a missing boolean reads as not
		// editable and a missing int reads as 0.
		mOrderInfo = (GetTransferRoomOrderDeTAIlResponseData) getIntent().getSerializableExtra("key_order_info");
		mTemplateDetailInfo = (TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData) getIntent().getSerializableExtra("key_template_info");
		mCanEidt = getIntent().getBooleanExtra("key_can_edit", false);
		fillIn = getIntent().getIntExtra("key_fill_or_update", 0);
	}

	public static Intent createIntent(Context context, GetTransferRoomOrderDeTAIlResponseData orderDetailInfo, TemplateInfoBySkuIDResponseVo.TemplateInfoBySkuIDResponseData templateDetailInfo, boolean canEidt, int fillIn){
		Intent intent = new Intent(context, TransferRoomBookingInfoActivity.class);
		intent.putExtra("key_order_info", orderDetailInfo);
		intent.putExtra("key_template_info", templateDetailInfo);
		intent.putExtra("key_can_edit", canEidt);
		intent.putExtra("key_fill_or_update", fillIn);
		return intent;
	}
	
	private void initView() {
		setContentView(R.layout.activity_jiesongjiroom_book_layout);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string._make_info_str));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon_black).setOnClickListener(this);

		mTvTopTips = (TextView) findViewById(R.id.topTips);
		bottom_button = (Button) findViewById(R.id.bottom_button);
		bottom_button.setOnClickListener(this);

		tv_book_productname = (TextView) findViewById(R.id.tv_book_productname);
		tv_book_usedate = (TextView) findViewById(R.id.tv_book_usedate);
		tv_book_cartype = (TextView) findViewById(R.id.tv_book_cartype);
		tv_book_num = (TextView) findViewById(R.id.tv_book_num);
		tv_book_personcarnum = (TextView) findViewById(R.id.tv_book_personcarnum);

		mTvShownText = (TextView) findViewById(R.id.BookingInfoDateArrive);
	}

	/**
	 * 点击弹出日期选择
	 */
	private void setUseDateClickEvent(){
		tv_book_usedate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                // The picker opens only when a current date exists and fillIn is not 1000.
                if (!TextUtils.isEmpty(useDate) && fillIn != 1000) {
                    String user_data_start = tv_book_usedate.getText().toString();
					// Unless the out status is "2", the picker starts one day after the order's
					// start date. A start of day D opens at day D+1. If parsing fails, it keeps
					// the text already shown.
					if(!"2".equals(mOrderInfo.getOut_status())){
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						try
						{
							long nowTime = format.parse(mOrderInfo.getUser_data_start()).getTime() + 24*60*60*1000;
							user_data_start = format.format(new Date(nowTime));
						}catch (Exception E){

						}
					}
                    selectUseDate(user_data_start, tv_book_usedate,mTvShownText.getText().toString());
                }
			}
		});
	}
	
	private void initData() {
		// Defaults, overwritten just below by the order's values.
		car_type_id = "1";
		productname = "";
		useDate = mOrderInfo.getDeparture_time();
		// The server time carries a clock part; only the yyyy-MM-dd date is kept, in the same
		// format the picker writes back.
		useDate = Date_U.getStringData(useDate, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
		productname = mOrderInfo.getProduct_name();
		car_type_id = mOrderInfo.getCar_type_id();
		num = mOrderInfo.getCar_number();

		if (num == null || TextUtils.isEmpty(num)) {
			num = "0";
		}
		GetTransferRoomOrderDeTAIlResponseData.BusInfomation bus = mOrderInfo.getBus_information();
		if (bus != null ) {
			// string2Int turns missing or non-numeric counts into 0, so a bad field adds nothing
			// instead of throwing.
			select_personNum = string2Int(bus.getAdult_count()) + string2Int(bus.getChild_count()) + string2Int(bus.getBabies_count());
		} else {
			select_personNum = 0;
		}
		tv_book_productname.setText(productname);
		// In read-only mode the date is shown without its picker icon or click handler, and the
		// submit button is hidden, so onClick never gets a submit.
		if (mCanEidt == false) {
			tv_book_usedate.setClickable(false);
			// 图标
			tv_book_usedate.setCompoundDrawables(null, null, null, null);
			bottom_button.setVisibility(View.GONE);
			tv_book_usedate.setText(useDate);
		} else {
			// 可编辑状态
			tv_book_usedate.setText(useDate);
			tv_book_usedate.setClickable(true);
			setUseDateClickEvent();
		}
		// Type "1" is carpool and shows the passenger count; any other type is a special car and
		// shows the number of cars.
		if (car_type_id.equals("1")) {
			tv_book_cartype.setText(R.string._carpool);
			tv_book_num.setText(R.string._riding_count_str);
			tv_book_personcarnum.setText(select_personNum + "人");
		} else {
			tv_book_cartype.setText(R.string._special_car_str);
			tv_book_num.setText(R.string._user_car_count);
			tv_book_personcarnum.setText(num + getString(R.string.liang));
		}

		String productType = mOrderInfo.getProduct_type();
		// product_type 为1 是接机单，为2是送机单，为3显示使用日期
		if ("1".equals(productType)){
			mTvShownText.setText("抵达日期");
			mTvTopTips.setText("在出行前三天您可以修改抵达日期");
		} else if ("2".equals(productType)){
			mTvShownText.setText("送机日期");
			mTvTopTips.setText("在出行前三天您可以修改送机日期");
		} else if ("3".equals(productType)){
			mTvShownText.setText("使用日期");
		}
	}


	/**
	 * 计算两个日期相差的日历天数
	 */
	public static  int daysOfTwo(Date fDate, Date oDate)
	{
		return Math.abs(Date_U.daysBetween(fDate, oDate));
	}

	/**
	 * Returns 0 for null, empty or unparsable input, so callers can add counts without checks.
	 */
	private int string2Int(String str) {
		int i = 0;
		if (str != null && !TextUtils.isEmpty(str)) {
			try {
				i = Integer.parseInt(str);
			} catch (Exception e) {
			}
		}
		return i;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_button:
			// Submits whatever the date view shows now, which may be the picker's value rather
			// than the one loaded from the order.
			useDate = tv_book_usedate.getText().toString();
			
			if(TextUtils.isEmpty(useDate)){
				Toast_U.showToast(this, getString(R.string._user_date_no_null));
			}else{
				SubmitDialog();
			}
			break;
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.top_title_right_imageButton:
				// The customer service button; ChatIsOpenLogin chooses between the shared chat
				// launcher and opening ChatActivity directly.
				XNTalker_U.noProductParams(this, "shouhou", "");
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
		// 获取当前日期，格式为yyyy-MM-dd
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDateStr = dateFormat.format(now);
		return currentDateStr;
	}
	
	/**
	 * Opens a year/month/day wheel limited to this year and next, starting at defaultDateStr and
	 * titled with info. The result goes into textView only on confirm. The returned string is just
	 * the current year and is not the chosen date.
	 */
	private String selectUseDate(String defaultDateStr, final TextView textView, String info){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());

		int year = Calendar.getInstance().get(Calendar.YEAR);
		final PopupWindowsView datePopWindow;
		datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, year  , year + 1, (int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));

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
				
				// The wheel items are joined. Each 年 and 月 becomes a hyphen and 日 is removed, so
				// items with those suffixes give a yyyy-MM-dd string.
				String dateStr = year + month + date;
				String useDateStr = dateStr.replace("年", "-");
				useDateStr = useDateStr.replace("月", "-");
				useDateStr = useDateStr.replace("日", "");
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				mOrderInfo.getUse_date();
				try
				{
					// The earliest allowed date is now plus (frame - 1) days, compared with
					// midnight of the chosen day. With frame 1, today is refused and tomorrow
					// passes. With frame 3, the first day allowed is three days ahead. An empty
					// frame counts as 0, which allows today. If parsing fails, the choice is
					// accepted unchecked.
					int frame = Integer.parseInt(TextUtils.isEmpty(mOrderInfo.getUse_date_frame()) ? "0" : mOrderInfo.getUse_date_frame());
					long selectTime = format.parse(useDateStr).getTime();
					long nowTime = System.currentTimeMillis() + (frame - 1)*24*60*60*1000;
					if (selectTime < nowTime){
						ToastUtils.toastDetails(TransferRoomBookingInfoActivity.this, "请选择" + format.format(new Date(nowTime)) + "以后的日期");
						return;
					}
				} catch (Exception E){
					E.printStackTrace();
				}

				textView.setText(useDateStr);
				datePopWindow.dismiss();
			}
		});

		datePopWindow.show();
		
		return date;
	}


	/**
	 * The left button confirms and submits; the right button only closes the dialog.
	 */
	private void SubmitDialog() {
		
		MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.subdujiaorderactivity_bye_notice),
				getString(R.string._shifou_sure_submit), getString(R.string.subdujiaorderactivity_sure),
				getString(R.string.applychangedateactivity_cancel));
		dialog.show();
		// 对话框按钮的监听事件
		dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				dialog.dismiss();
			}

			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				submitOrderData();
				dialog.dismiss();
			}

		});
	}
	
	/**
	 * 提交预订信息
	 */
	protected void submitOrderData(){
		// Shows a progress dialog; onResponse and onErrorResponse both close it.
		showDialog();

		CreateSingleTicketTravellerRequestVo requestVo = new CreateSingleTicketTravellerRequestVo();
		CreateSingleTicketTravellerData data = new CreateSingleTicketTravellerData();
		data.setOrder_id(mOrderInfo.getOrder_id());
		data.setUse_date(useDate);

		// last_submit "1" is sent only when no template groups follow; in that case no traveller
		// page comes after this step.
		if (!isHaveTemplete()){
			data.setLast_submit("1");
		}
		GetTransferRoomOrderDeTAIlResponseData.BusInfomation bus_information = mOrderInfo.getBus_information();
		if (bus_information != null){
			data.setAdult_count(bus_information.getAdult_count());
			data.setChild_count(bus_information.getChild_count());
			data.setBabies_count(bus_information.getBabies_count());
		}
		data.setLuggage_count(mOrderInfo.getLuggage_count());

		data.setTraveller_info(mOrderInfo.getTraveller_info());

		if (!TextUtils.isEmpty(useDate)){
			// Updating the order here means the object passed on to the traveller page carries the
			// newly chosen date.
			mOrderInfo.setDeparture_time(useDate);
		}

		// getParam never returns null, but its name and phone stay null when there is no foreign
		// traveller.
		Params params = getParam();
		if (params != null){
			data.setForeign_contact_name(params.getName());
			data.setForeign_contact_tel(params.getPhone());
		}
		requestVo.setData(data);
		// The post body is built from requestVo and sent to the transfer traveller endpoint. The
		// reply comes back to this listener as CreateSingleTicketTravellerResponseVo.
		HashMap<String, String> postParams = URL_U.assemURLPlusStringAppKeyPostData(mActivity, requestVo);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity, this, CreateSingleTicketTravellerResponseVo.class);
		mUpdateResponseImpl.startNetPost(Constants.CREATE_JSJ_TRAVELLER, postParams);
	}

	/**
	 * Takes the contact from the first entry of the "foreign_traveller" list in the traveller
	 * info, reading its "cnname" and "overseasphone" keys.
	 */
	private Params getParam(){
		Params params = new Params();
		if (mOrderInfo != null){
			Map<String, List<Map<String , String>>> traveller_info = mOrderInfo.getTraveller_info();
			if (traveller_info != null){
				List<Map<String , String>> foreign_traveller = traveller_info.get("foreign_traveller");
				if (foreign_traveller != null && foreign_traveller.size() > 0){
					Map<String , String> map = foreign_traveller.get(0);
					params.setName(map.get("cnname"));
					params.setPhone(map.get("overseasphone"));
				}
			}
		}
		return params;
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// 保存旅客信息1 	表示修改旅客信息成功  0	表示修改失败
		dismissDialog();
		String data = "0";
		// Success needs code 100000 and data "1"; any other code, response type or data value
		// shows the failure toast.
		if(responseVo.getCode() == 100000) {
			if (responseVo instanceof CreateSingleTicketTravellerResponseVo) {
				data = ((CreateSingleTicketTravellerResponseVo) responseVo).getData();
			}
		}
		if (!"1".equals(data)){
			Toast_U.showToast(mActivity, getString(R.string.transfer_submit_data_filed));
		}else{
			//跳转下一页
			intent2NextPager();
		}
	}

	private void intent2NextPager(){
		if (isHaveTemplete()){
			// Passes the template groups, the updated order, the inverse of mCanEidt and fillIn on
			// to the traveller page. This screen stays open underneath.
			startActivity(TransferTravellerInfoActivity.createIntent(this, mTemplateDetailInfo.getGroupList(), "", mOrderInfo, mCanEidt == false , fillIn));
		}else {
			onBackPressed();
		}
	}

	/**
	 * True only when template info exists and its group list has at least one entry.
	 */
	private boolean isHaveTemplete(){
		boolean value = false;
		if (mTemplateDetailInfo != null){
			List<GroupList> groupList = mTemplateDetailInfo.getGroupList();
			if (groupList != null && groupList.size() > 0){
				value = true;
			}
		}
		return value;
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	/**
	 * Holds the foreign contact name and phone that getParam copies onto the request; the setters
	 * return this so they can be chained.
	 */
	public static class Params implements Serializable{
		public String name;
		public String phone;

		public String getName() {
			return name;
		}

		public Params setName(String name) {
			this.name = name;
			return this;
		}

		public String getPhone() {
			return phone;
		}

		public Params setPhone(String phone) {
			this.phone = phone;
			return this;
		}
	}
}
