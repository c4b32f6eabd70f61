/*
 * Drives a form where the traveller fills in or reviews day-tour details for one order (dates,
 * session time, transfer service, pick-up, drop-off and island hotel fields) and submits them. Two
 * serializable extras arrive in the intent. The per-product option data decides which rows exist
 * and what the bottom button says, and the order data supplies the ids for the fetch that loads
 * any saved answers. When that fetch succeeds, uodateDataView fills the views, getServiceItem
 * applies the service-specific layout, and a form that already holds data is locked read-only.
 * Submitting validates each visible row in turn, asks for confirmation and posts the form. On a
 * success payload it either opens the traffic or traveller step with the same two extras or goes
 * back. The fields transfer_service, str_service, ServiceArray and useDateFromServer carry state
 * between these stages.
 */
package com.taldator.riyouroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateSingleTourTravellerRequestData;
import com.taldator.net.request.CreateSingleTourTravellerRequestVo;
import com.taldator.net.request.RiYouRoomRequestData;
import com.taldator.net.request.RiYouRoomRequestVo;
import com.taldator.net.response.BusInformation;
import com.taldator.net.response.GetTradeInfoForTourResponseData;
import com.taldator.net.response.GetTradeInfoForTourResponseVo;
import com.taldator.net.response.RiYouResponseVo;
import com.taldator.net.response.RiYouRoomConfirmInfo;
import com.taldator.net.response.RiYouRoomTrafficInfo;
import com.taldator.net.response.RiYouRoomTraveller;
import com.taldator.net.response.TravellerRourRadioResponseVoData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.DateTimePickerDialog;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.SelectNumDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Also serves as the click listener for its own views and as the network callback for both
 * requests it starts, telling the two responses apart by their response class in onResponse.
 */
public class RiYouRoomConfirmActivity extends BaseActivity implements 	View.OnClickListener, ResponseListener {

	private Button bottom_button;//底部按钮
	private LinearLayout pick_hotel_layout,send_hotel_layout;
	private LinearLayout riyou_back_date_layout,riyou_number_time_layout,
	                    riyou_service_layout,riyou_pick_human_hotel_cn_layout,
	                    riyou_pick_human_hotel_en_layout,riyou_pick_human_hotel_address_layout,
	                    riyou_send_human_hotel_cn_layout,riyou_send_human_hotel_en_layout,
	                    riyou_send_human_hotel_address_layout,riyou_pick_human_hotel_phone_layout,
	                    riyou_send_human_hotel_phone_layout,riyou_island_hotel_name_layout;
	private LinearLayout riyou_usedate_layout;
	private EditText edt_pick_human_hotel_cn,edt_pick_human_hotel_en,
	                edt_pick_human_hotel_address,edt_pick_human_hotel_phone;
	private EditText edt_send_human_hotel_cn,edt_send_human_hotel_en,
	                edt_send_human_hotel_address,edt_send_human_hotel_phone;
	private EditText edt_island_hotel_name;
	private EditText[] txts;
	private TextView  tv_riyou_use_date;
	
	private TextView tv_back_date,
	                tv_number_time,
	                tv_service,
	                msg_note;

	private TravellerRourRadioResponseVoData getTravellerTourRadioData;//前一页返回来的单项选择数据
	/**
	 * Starts as the intent's "riyou_order" extra, whose trade and product ids drive the first
	 * fetch, and is replaced by the fetched data when that fetch succeeds.
	 */
	private GetTradeInfoForTourResponseData tradeInfoForDestinationData;
	
	/**
	 * Set only when the server's confirm info carries a use date. While it is empty the use-date
	 * row opens a picker, and the submitted use date comes from the picked text instead of the
	 * server value.
	 */
	private String useDateFromServer;
	/**
	 * Options for the service picker; they stay empty until getServiceItem picks a list for the
	 * current service code.
	 */
	private String[] ServiceArray = new String[]{};
	/**
	 * Session times offered by selectNumer, copied from the option data's number_time list in
	 * getViewContent.
	 */
	private String[] NumerArray = new String[]{};
	
	private boolean sameFlag = false;
	/**
	 * Service code from the product option data (not from saved answers); getServiceItem,
	 * changeItem and GetService all branch on it.
	 */
	private String transfer_service;
	/**
	 * Service code saved on the server for this order, read by isE to decide whether the service
	 * row counts as filled.
	 */
	private String str_service;
	/**
	 * The views must exist before initData runs, because getViewContent toggles them and the fetch
	 * response later fills them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}
	
	private void initView() {
		// Every findViewById below depends on this layout being set first.
		setContentView(R.layout.activity_riyouroom_info_layout);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.riyouxinfo));
		TopContent_U.setTopLeftImageView(RiYouRoomConfirmActivity.this).setOnClickListener(this);

		// Both extras are read here, before any layout decision. getTradeInfoForTour dereferences
		// the order extra straight away, so it has to be present.
		getTravellerTourRadioData = (TravellerRourRadioResponseVoData) getIntent().getSerializableExtra("riyou_traveltourradio");
		tradeInfoForDestinationData = (GetTradeInfoForTourResponseData) getIntent().getSerializableExtra("riyou_order");
		
		pick_hotel_layout= (LinearLayout) findViewById(R.id.pick_hotel_layout);
		send_hotel_layout = (LinearLayout) findViewById(R.id.send_hotel_layout);
		msg_note = (TextView) findViewById(R.id.msg_note);
		
		riyou_usedate_layout =(LinearLayout) findViewById(R.id.riyou_usedate_layout);
		riyou_usedate_layout.setOnClickListener(this);
		tv_riyou_use_date = (TextView) findViewById(R.id.tv_riyou_use_date);
		riyou_back_date_layout =(LinearLayout) findViewById(R.id.riyou_back_date_layout);
		tv_back_date = (TextView) findViewById(R.id.tv_back_date);
		
		riyou_number_time_layout =(LinearLayout) findViewById(R.id.riyou_number_time_layout);
		tv_number_time =(TextView) findViewById(R.id.tv_number_time);
		
		riyou_service_layout =(LinearLayout) findViewById(R.id.riyou_service_layout);
		tv_service =(TextView) findViewById(R.id.tv_service);
		
		riyou_pick_human_hotel_cn_layout =(LinearLayout) findViewById(R.id.riyou_pick_human_hotel_cn_layout);
		edt_pick_human_hotel_cn =(EditText) findViewById(R.id.edt_pick_human_hotel_cn);
		riyou_pick_human_hotel_en_layout =(LinearLayout) findViewById(R.id.riyou_pick_human_hotel_en_layout);
		edt_pick_human_hotel_en =(EditText) findViewById(R.id.edt_pick_human_hotel_en);
		riyou_pick_human_hotel_address_layout =(LinearLayout) findViewById(R.id.riyou_pick_human_hotel_address_layout);
		edt_pick_human_hotel_address =(EditText) findViewById(R.id.edt_pick_human_hotel_address);
		riyou_pick_human_hotel_phone_layout =(LinearLayout) findViewById(R.id.riyou_pick_human_hotel_phone_layout);
		edt_pick_human_hotel_phone =(EditText) findViewById(R.id.edt_pick_human_hotel_phone);
		
		riyou_send_human_hotel_cn_layout =(LinearLayout) findViewById(R.id.riyou_send_human_hotel_cn_layout);
		edt_send_human_hotel_cn =(EditText) findViewById(R.id.edt_send_human_hotel_cn);
		riyou_send_human_hotel_en_layout =(LinearLayout) findViewById(R.id.riyou_send_human_hotel_en_layout);
		edt_send_human_hotel_en =(EditText) findViewById(R.id.edt_send_human_hotel_en);
		riyou_send_human_hotel_address_layout =(LinearLayout) findViewById(R.id.riyou_send_human_hotel_address_layout);
		edt_send_human_hotel_address =(EditText) findViewById(R.id.edt_send_human_hotel_address);
		riyou_send_human_hotel_phone_layout =(LinearLayout) findViewById(R.id.riyou_send_human_hotel_phone_layout);
		edt_send_human_hotel_phone =(EditText) findViewById(R.id.edt_send_human_hotel_phone);
		riyou_island_hotel_name_layout =(LinearLayout) findViewById(R.id.riyou_island_hotel_name_layout);
		edt_island_hotel_name =(EditText) findViewById(R.id.edt_island_hotel_name);
		bottom_button = (Button) findViewById(R.id.bottom_button);
		bottom_button.setOnClickListener(this);
		
		tv_back_date.setOnClickListener(this);
		tv_number_time.setOnClickListener(this);
		tv_service.setOnClickListener(this);
	}

	private void initData() {
		// Visibility is set from the option data first, so the later isShown checks in
		// uodateDataView and isEmptyRiYuoInfo see the product's row set.
		getViewContent();
		
		getTradeInfoForTour();
	}

	/** 
	  *@Description:获取行前填资料需要的数据
	*/
	private void getTradeInfoForTour() {
		// The progress dialog shown here is dismissed in onResponse or onErrorResponse. The
		// request names GetTradeInfoForTourResponseVo as its response class, which is how
		// onResponse routes the result to uodateDataView.
		showDialog();
		RiYouRoomRequestVo riyouRequestVo = new RiYouRoomRequestVo();
		RiYouRoomRequestData riyouData = new RiYouRoomRequestData();
		
		riyouData.setTrade_id(tradeInfoForDestinationData.getTrade_id());
		riyouData.setProduct_id(tradeInfoForDestinationData.getProduct_id());
		riyouData.setUid(LoginServer_U.getInstance(this).getUserId());
		riyouRequestVo.setData(riyouData);
		
		String url = URL_U.assemURLPlusStringAppKey(this, riyouRequestVo, Constants.RIYOUROOM_GETTRADEINFOFORTOUR_URL);

		UpdateResponseImpl	mGeneralResponseImpl	= new UpdateResponseImpl(this,this, GetTradeInfoForTourResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}
	
	//通过服务名称得到服务编号
	private String GetService(String ServiceStr){
		// Turns the service label shown in tv_service into the code sent to the server, using
		// contains checks in order so the first matching branch wins. A null label or one matching
		// no branch gives "0". The generic pick-up-and-drop-off label becomes "3" only when the
		// product code is "3" and "4" otherwise, so transfer_service must already be set.
		String ServiceID = "0";
		if(ServiceStr ==null){
			ServiceID = "0";
			return ServiceID;
		}
		
		if(ServiceStr.contains(getString(R.string.riyou_zixingwangfan))){
			ServiceID = "0";
		}else if(ServiceStr.contains(getString(R.string.riyou_zhidingdidianjiesong))){
			ServiceID = "5";
		}else if(ServiceStr.contains(getString(R.string.rizyou_jiesong))){
			ServiceID = transfer_service.equals("3")?"3":"4";//这里涉及到transfer_service的接送的服务
		}else if(ServiceStr.contains(getString(R.string.riyou_zhixusong2))){
			ServiceID = "2";
		}else if(ServiceStr.contains(getString(R.string.riyou_zhixujie))){
			ServiceID = "1";
		}
		return ServiceID;
	}
	
	//通过服务编号得到服务名称
	private String GetServiceStr(String ServiceNum){
		// Reverse mapping from code to label. "1", "2" and "3" get their own labels, any other
		// code (including "0", "4" and "5") gets the self-travel label, and null gives an empty
		// string.
		String ServiceID = "";
		if(ServiceNum == null){
			ServiceID ="";
			return ServiceID;
		}
		
		if(ServiceNum.equals("1")){
			ServiceID = getString(R.string.riyou_zhixujie);
		}else if(ServiceNum.equals("2")){
			ServiceID = getString(R.string.riyou_zhixusong2);
		}else if(ServiceNum.equals("3")){
			ServiceID = getString(R.string.riyou_xujiesong);
		}else{
			ServiceID = getString(R.string.riyou_zixingwangfan2);
		}
		
		return ServiceID;
	}
	private void getViewContent() {
		// With no option data nothing is toggled here, so every row keeps its layout default and
		// transfer_service stays null.
		if(getTravellerTourRadioData != null){
			if(getTravellerTourRadioData.getNumber_time() !=null){
				// onoffView hides a row for null or "0" and shows it for any other value; "1" is
				// used here only to force the row visible.
				onoffView(riyou_number_time_layout,"1");
				NumerArray = getTravellerTourRadioData.getNumber_time().toArray(new String[]{});
			}else{
				onoffView(riyou_number_time_layout,"0");
			}
			// The button says "next step" exactly when a traffic or foreign-traveller step
			// follows. CreateSingleTourTraveller and goToActivity test the same two fields, so the
			// label, last_submit and the navigation stay consistent.
			if(getTravellerTourRadioData.getTraffic_info()!=null){
				bottom_button.setText(R.string.riyou_nextstep);
			}else if(getTravellerTourRadioData.getForeign_traveller()!=null){
				bottom_button.setText(R.string.riyou_nextstep);
			}else{
				bottom_button.setText(R.string.riyou_submit);
			}
			//根据确认信息决定显示哪些字段
			if(getTravellerTourRadioData.getConfirm_info()!=null){
				RiYouRoomConfirmInfo confirmInfo = getTravellerTourRadioData.getConfirm_info();
				onoffView(riyou_back_date_layout,confirmInfo.getBack_date());
				// The service row's visibility depends on the product having a transfer_service
				// value at all, not on a confirm_info flag.
				if(getTravellerTourRadioData.getTransfer_service()!=null){
					riyou_service_layout.setVisibility(View.VISIBLE);
				}else{
					riyou_service_layout.setVisibility(View.GONE);
				}
				onoffView(riyou_pick_human_hotel_cn_layout,confirmInfo.getPick_human_hotel_cn());
				onoffView(riyou_pick_human_hotel_en_layout,confirmInfo.getPick_human_hotel_en());
				onoffView(riyou_pick_human_hotel_address_layout,confirmInfo.getPick_human_hotel_address());
				onoffView(riyou_pick_human_hotel_phone_layout,confirmInfo.getPick_human_hotel_phone());
				onoffView(riyou_send_human_hotel_cn_layout,confirmInfo.getSend_human_hotel_cn());
				onoffView(riyou_send_human_hotel_en_layout,confirmInfo.getSend_human_hotel_en());
				onoffView(riyou_send_human_hotel_address_layout,confirmInfo.getSend_human_hotel_address());
				onoffView(riyou_send_human_hotel_phone_layout,confirmInfo.getSend_human_hotel_phone());
				onoffView(riyou_island_hotel_name_layout,confirmInfo.getIsland_hotel_name());
			}
			// Stored last so that GetService, changeItem and getServiceItem later compare against
			// the product-level code.
			transfer_service = getTravellerTourRadioData.getTransfer_service();
		}
		
	}

	
	//判断服务类型显示相关的信息
		private void getServiceItem(RiYouRoomConfirmInfo riYouRoomConfirmInfo){
			// The code starts from the product's transfer_service. It is replaced by the saved
			// code only when the form already holds data and the server's saved code is non-empty.
			// Because uodateDataView fills the views before calling this method, that emptiness
			// check reflects the fetched answers.
			String ServiceStr = transfer_service;
			if(!isEmptyRiYuoInfo()){
				if(riYouRoomConfirmInfo!=null){
					ServiceStr = riYouRoomConfirmInfo.getTransfer_service();
					if(ServiceStr !=null && !TextUtils.isEmpty(ServiceStr)){
						ServiceStr = riYouRoomConfirmInfo.getTransfer_service();
					}else{
						ServiceStr = transfer_service;
					}
				}
			}
			if(ServiceStr == null){
				return;
			}
			// Each case sets the service label, the picker options in ServiceArray and which hotel
			// groups are visible. Codes not listed fall to default, which behaves like "0".
			switch (ServiceStr) {
			case "0":
				tv_service.setText(R.string.riyou_zixingwangfan4);
				// The label is frozen only when the product itself offers self-travel alone; a
				// saved "0" on a product with other options leaves it clickable.
				if("0".equals(transfer_service)){
					tv_service.setClickable(false);
				}
				pick_hotel_layout.setVisibility(View.GONE);
				send_hotel_layout.setVisibility(View.GONE);
				break;
			case "3":
				tv_service.setText(R.string.riyou_xujiesong2);
				tv_service.setClickable(true);
				ServiceArray = new String[]{getString(R.string.riyou_zixingfangfan),getString(R.string.riyou_zhixujie2),getString(R.string.riyou_zhixusong3),getString(R.string.riyou_xujiesong3)};
				
				pick_hotel_layout.setVisibility(View.VISIBLE);
				send_hotel_layout.setVisibility(View.VISIBLE);
				break;
			case "1":
				tv_service.setText(R.string.riyou2_zhixujie);
				tv_service.setClickable(true);
				ServiceArray = new String[]{getString(R.string.riyou2_zixingwangfan),getString(R.string.riyou2_zhixujie)};
					
				pick_hotel_layout.setVisibility(View.VISIBLE);
				send_hotel_layout.setVisibility(View.GONE);
				break;
			case "2":
				tv_service.setText(R.string.zhixusong);
				tv_service.setClickable(true);
				ServiceArray = new String[]{getString(R.string.zixingwangfan2),getString(R.string.zhixusong)};
				
				pick_hotel_layout.setVisibility(View.GONE);
				send_hotel_layout.setVisibility(View.VISIBLE);
				break;
				
			// Code "4" shows both groups and makes the drop-off hotel copy the pick-up hotel. For
			// each field pair whose two rows are both on screen, a watcher goes on the pick-up
			// field and the drop-off field is disabled, so the user edits one side only.
			case "4":
				tv_service.setText(R.string.xujiesong);
				tv_service.setClickable(true);
				ServiceArray = new String[]{getString(R.string.zixingwangfan3),getString(R.string.zhixujie),getString(R.string.zhixusong),getString(R.string.xujiesong2) };
				
				pick_hotel_layout.setVisibility(View.VISIBLE);
				send_hotel_layout.setVisibility(View.VISIBLE);
				
				sameFlag = true;
				// isShown is true only when the row and all of its ancestors are visible, so a
				// pair with either row hidden by onoffView is left independent.
				if(riyou_pick_human_hotel_address_layout.isShown() && riyou_send_human_hotel_address_layout.isShown()){
					edt_pick_human_hotel_address.addTextChangedListener(new textChange());
					edt_send_human_hotel_address.setEnabled(false);
				}
				if(riyou_send_human_hotel_phone_layout.isShown()&&riyou_pick_human_hotel_phone_layout.isShown()){
					edt_pick_human_hotel_phone.addTextChangedListener(new textChange());
					edt_send_human_hotel_phone.setEnabled(false);
					
				}
				if(riyou_pick_human_hotel_cn_layout.isShown()&&riyou_send_human_hotel_cn_layout.isShown()){
					edt_pick_human_hotel_cn.addTextChangedListener(new textChange());
					edt_send_human_hotel_cn.setEnabled(false);
				}
				if(riyou_pick_human_hotel_en_layout.isShown()&&riyou_send_human_hotel_en_layout.isShown()){
					edt_pick_human_hotel_en.addTextChangedListener(new textChange());
					edt_send_human_hotel_en.setEnabled(false);
					
				}
				break;
			case "5":
				tv_service.setText(R.string.jiesong_zhidingdidian);
				tv_service.setClickable(true);
				ServiceArray = new String[]{getString(R.string.jiesong_zhidingdidan_)};
				
				pick_hotel_layout.setVisibility(View.GONE);
				send_hotel_layout.setVisibility(View.GONE);
				
				// The island hotel row is hidden for code "5" regardless of its confirm_info flag,
				// so SubmitDialog does not require it.
				riyou_island_hotel_name_layout.setVisibility(View.GONE);
				break;
			default:
				tv_service.setText(R.string.zixingwangfan4);
				if("0".equals(transfer_service)){
					tv_service.setClickable(false);
				}
				pick_hotel_layout.setVisibility(View.GONE);
				send_hotel_layout.setVisibility(View.GONE);
				break;
			}

		}
		
		//根据Item进行改变内容
		private void changeItem(String string) {
			// Reacts to a picker choice by showing or hiding the hotel groups. An empty label
			// changes nothing, and a transfer_service matching none of the four codes below also
			// changes nothing.
			if(string ==null || TextUtils.isEmpty(string)){
				return;
			}
			// For product code "3" the chosen label is compared with resource strings. Pick-up
			// only shows just the pick-up group, drop-off only shows just the drop-off group, both
			// shows both, and any other label (such as self-travel) hides both.
			if(transfer_service.equals("3")){
				if(String_U.equal(string, getString(R.string.zhixujie_))){
					pick_hotel_layout.setVisibility(View.VISIBLE);
					send_hotel_layout.setVisibility(View.GONE);
				}else if (String_U.equal(string, getString(R.string.zhixusong_))) {
					pick_hotel_layout.setVisibility(View.GONE);
					send_hotel_layout.setVisibility(View.VISIBLE);
					// Choosing drop-off only re-enables the drop-off fields, which a previous
					// both-ways choice under code "4" may have disabled for mirroring.
					edt_send_human_hotel_cn.setEnabled(true);
					edt_send_human_hotel_en.setEnabled(true);
					edt_send_human_hotel_address.setEnabled(true);
					edt_send_human_hotel_phone.setEnabled(true);
				}else if (String_U.equal(string, getString(R.string.xujiesong_))) {
					pick_hotel_layout.setVisibility(View.VISIBLE);
					send_hotel_layout.setVisibility(View.VISIBLE);
					
				}else {
					pick_hotel_layout.setVisibility(View.GONE);
					send_hotel_layout.setVisibility(View.GONE);
				}
			}
			else if(transfer_service.equals("4")){
				if(String_U.equal(string, getString(R.string.zhixujie2))){
					pick_hotel_layout.setVisibility(View.VISIBLE);
					send_hotel_layout.setVisibility(View.GONE);
				}else if (String_U.equal(string, getString(R.string.zhixusong3))) {
					pick_hotel_layout.setVisibility(View.GONE);
					send_hotel_layout.setVisibility(View.VISIBLE);
					edt_send_human_hotel_cn.setEnabled(true);
					edt_send_human_hotel_en.setEnabled(true);
					edt_send_human_hotel_address.setEnabled(true);
					edt_send_human_hotel_phone.setEnabled(true);
				}else if (String_U.equal(string, getString(R.string.xujiesong3))) {
					pick_hotel_layout.setVisibility(View.VISIBLE);
					send_hotel_layout.setVisibility(View.VISIBLE);
					
					sameFlag = true;
					if(riyou_pick_human_hotel_address_layout.isShown() && riyou_send_human_hotel_address_layout.isShown()){
						edt_pick_human_hotel_address.addTextChangedListener(new textChange());
						edt_send_human_hotel_address.setEnabled(false);
					}
					if(riyou_send_human_hotel_phone_layout.isShown()&&riyou_pick_human_hotel_phone_layout.isShown()){
						edt_pick_human_hotel_phone.addTextChangedListener(new textChange());
						edt_send_human_hotel_phone.setEnabled(false);
						
					}
					if(riyou_pick_human_hotel_cn_layout.isShown()&&riyou_send_human_hotel_cn_layout.isShown()){
						edt_pick_human_hotel_cn.addTextChangedListener(new textChange());
						edt_send_human_hotel_cn.setEnabled(false);
					}
					if(riyou_pick_human_hotel_en_layout.isShown()&&riyou_send_human_hotel_en_layout.isShown()){
						edt_pick_human_hotel_en.addTextChangedListener(new textChange());
						edt_send_human_hotel_en.setEnabled(false);
						
					}
				}else {
					pick_hotel_layout.setVisibility(View.GONE);
					send_hotel_layout.setVisibility(View.GONE);
				}
			}
			else if(transfer_service.equals("1")){
				if(String_U.equal(string, getString(R.string.zhixujie5))){
					pick_hotel_layout.setVisibility(View.VISIBLE);
					send_hotel_layout.setVisibility(View.GONE);
				}else {
					pick_hotel_layout.setVisibility(View.GONE);
					send_hotel_layout.setVisibility(View.GONE);
				}
			}
			else if(transfer_service.equals("2")){
				if(String_U.equal(string, getString(R.string.zhixusong5))){
					pick_hotel_layout.setVisibility(View.GONE);
					send_hotel_layout.setVisibility(View.VISIBLE);
					edt_send_human_hotel_cn.setEnabled(true);
					edt_send_human_hotel_en.setEnabled(true);
					edt_send_human_hotel_address.setEnabled(true);
					edt_send_human_hotel_phone.setEnabled(true);
				} else {
					pick_hotel_layout.setVisibility(View.GONE);
					send_hotel_layout.setVisibility(View.GONE);
				}
			}
			
			}
		

		/**
		 * Runs only after a successful fetch. It fills every view from the saved confirm info,
		 * then lets getServiceItem apply the service layout, then locks the form if anything is
		 * filled. The order matters, because both later steps read the texts just set.
		 */
		private void uodateDataView() {
			if(tradeInfoForDestinationData!=null){
				RiYouRoomConfirmInfo riYouRoomConfirmInfo =tradeInfoForDestinationData.getConfirm_info();
				if(riYouRoomConfirmInfo !=null){
					
					if(riYouRoomConfirmInfo.getUse_date() !=null){
						// The server date is passed with its own pattern and the yyyy-MM-dd
						// display pattern. The converted value is also kept in useDateFromServer,
						// which from then on blocks the use-date picker and makes submission
						// resend the server's raw use date.
						useDateFromServer = Date_U.getStringData(riYouRoomConfirmInfo.getUse_date(), "yyyy/MM/dd hh:mm:ss", "yyyy-MM-dd");
						tv_riyou_use_date.setText(Date_U.getStringData(riYouRoomConfirmInfo.getUse_date(), "yyyy/MM/dd hh:mm:ss", "yyyy-MM-dd"));
					}
					if(riYouRoomConfirmInfo.getBack_date() !=null)
						tv_back_date.setText(Date_U.getStringData(riYouRoomConfirmInfo.getBack_date(), "yyyy/MM/dd hh:mm:ss", "yyyy-MM-dd"));
		        
					// The saved service code goes into str_service for isE before isEmptyRiYuoInfo
					// is evaluated below.
					str_service = riYouRoomConfirmInfo.getTransfer_service();
		            tv_number_time.setText(riYouRoomConfirmInfo.getNumber_time());
		            edt_pick_human_hotel_cn.setText(riYouRoomConfirmInfo.getPick_human_hotel_cn());
		            edt_pick_human_hotel_en.setText(riYouRoomConfirmInfo.getPick_human_hotel_en());
		            edt_pick_human_hotel_address.setText(riYouRoomConfirmInfo.getPick_human_hotel_address());
		            edt_pick_human_hotel_phone.setText(riYouRoomConfirmInfo.getPick_human_hotel_phone());
		            edt_send_human_hotel_cn.setText(riYouRoomConfirmInfo.getSend_human_hotel_cn());
		            edt_send_human_hotel_en.setText(riYouRoomConfirmInfo.getSend_human_hotel_en());
		            edt_send_human_hotel_address.setText(riYouRoomConfirmInfo.getSend_human_hotel_address());
		            edt_send_human_hotel_phone.setText(riYouRoomConfirmInfo.getSend_human_hotel_phone());
		            edt_island_hotel_name.setText(riYouRoomConfirmInfo.getIsland_hotel_name());
		          //此处要根据不同的服务编号显示隐藏布局
		            getServiceItem(riYouRoomConfirmInfo);
		            //当提交过之后，就不能进行编辑和提交
		            if(isEmptyRiYuoInfo() == false){//不为空
		            	tv_back_date.setClickable(false);
		   	           	tv_number_time.setClickable(false);
		   	           	tv_service.setClickable(false);
		   		       	edt_pick_human_hotel_cn.setEnabled(false);
		   		    	edt_pick_human_hotel_en.setEnabled(false);
		   		    	edt_pick_human_hotel_address.setEnabled(false);
		   		    	edt_pick_human_hotel_phone.setEnabled(false);
		   		    	edt_send_human_hotel_cn.setEnabled(false);
		   		    	edt_send_human_hotel_en.setEnabled(false);
		   		    	edt_send_human_hotel_address.setEnabled(false);
		   		    	edt_send_human_hotel_phone.setEnabled(false);
		   		    	edt_island_hotel_name.setEnabled(false);
		   		    	 msg_note.setText("");
			        	 msg_note.setVisibility(View.GONE);
				        bottom_button.setVisibility(View.GONE);
		            }else{
		            	bottom_button.setVisibility(View.VISIBLE);
		            }
				}
			}else{
				// Without trade data, the layout is chosen from the product-level transfer_service
				// alone.
				getServiceItem(null);//判断服务
	
			}
	}

		/**
		 * 检 测 资 料 是 不 是 空 的
		 * @return 
		 */
  private boolean  isEmptyRiYuoInfo(){//所有显示的资料都为空时才判断为空
			

			// True only when every check holds. Each getCheck treats a hidden row as empty, and
			// the service row is judged by isE on the saved code, not on tv_service's text. For
			// example, with only the island hotel row visible and holding a name, the result is
			// false and uodateDataView locks the form. The use-date row takes no part in this
			// check.
			if(getCheck(riyou_back_date_layout,tv_back_date) &&
					(isE()) && //服务类型单独处理 
					getCheck(riyou_number_time_layout,tv_number_time)  &&
					getCheck(riyou_pick_human_hotel_cn_layout,edt_pick_human_hotel_cn) &&
					getCheck(riyou_pick_human_hotel_en_layout,edt_pick_human_hotel_en) &&
					getCheck(riyou_pick_human_hotel_address_layout,edt_pick_human_hotel_address) &&
					getCheck(riyou_pick_human_hotel_phone_layout,edt_pick_human_hotel_phone) &&
					getCheck(riyou_send_human_hotel_cn_layout,edt_send_human_hotel_cn)&&
					getCheck(riyou_send_human_hotel_en_layout,edt_send_human_hotel_en)&&
					getCheck(riyou_send_human_hotel_address_layout,edt_send_human_hotel_address) &&
					getCheck(riyou_send_human_hotel_phone_layout,edt_send_human_hotel_phone) &&
					getCheck(riyou_island_hotel_name_layout,edt_island_hotel_name)){
				return true;
			}else{
				return false;
			}
		
	}
	  
	  //处理如果服务类型为空的情况
	private boolean isE(){
		
		// The service counts as empty when its row is hidden or when the server saved no service
		// code, even if tv_service shows a label.
		if(!riyou_service_layout.isShown() || str_service == null ||TextUtils.isEmpty(str_service)){
			return true;
		}else{
			return false;
		}
	}

	//判断传入布局是不是为空的布局
private boolean getCheck(LinearLayout layout,View view){
	String temp = "";
	if(layout.isShown()){
		// An EditText is a TextView, so this branch reads both the date labels and the input
		// fields.
		if(view instanceof TextView){
			temp = ((TextView)view).getText().toString();
		}else if(view instanceof EditText){
			temp = ((EditText)view).getText().toString();
		}
		if(TextUtils.isEmpty(temp)){
			return true;
		}else{
			return false;
		}
	}else{
		return true;
	}
}
	//处理可变动view的激活和隐藏
	private void onoffView(LinearLayout layout_id, String getServiceModel) {
			// Any non-null value other than "0" shows the layout, so flags such as "1" or "2" all
			// mean visible. Both null and "0" hide it.
			if(getServiceModel != null){
		
				if(getServiceModel.equals("0")){
					layout_id.setVisibility(View.GONE);
				}else{
					layout_id.setVisibility(View.VISIBLE);
				}
		}else {
			layout_id.setVisibility(View.GONE);
		}
	}

	
	
	//日期比较
	public int compare_date(String DATE1, String DATE2) {
		// Compares two day-precision dates after turning "/" into "-", so slash or dash input both
		// parse as yyyy-MM-dd. The result is 1 when the first is later, -1 when it is earlier and
		// 0 when they are equal. A back date one day before the use date gives -1. A parse failure
		// is printed and also yields 0, so SubmitDialog lets unparseable dates through as equal.
		int num;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		
		if(DATE1!=null && DATE2 !=null && !TextUtils.isEmpty(DATE2) && !TextUtils.isEmpty(DATE1))
			DATE1 = DATE1.replace("/","-");
		
		DATE2 = DATE2.replace("/", "-");
		
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				num = 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				num = -1;
			} else {
				num = 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			num = 0;
		}
		return num;
	}
	
	//提交信息
private void SubmitDialog() {
	if(riyou_back_date_layout.isShown()){
		String str = tv_back_date.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}else{
			String str2 = tv_riyou_use_date.getText().toString();
			// The back date can only be checked against a use date, so a missing use date is
			// reported before any comparison.
			if(TextUtils.isEmpty(str2)){
				DialogTip(getString(R.string.invalidate_use_data));
				return;
			}else{
				// Only -1 is rejected, so a back date on the same day as the use date is accepted.
				if(compare_date(str, str2)==-1){//返回日期要不能小于出发
					DialogTip(getString(R.string.invalidate_date));
					return;
				}
			}
		}
	}
	if(riyou_number_time_layout.isShown()){
		String str = tv_number_time.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}
	}
	if(riyou_service_layout.isShown()){
		String str = tv_service.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}
	}
	//接人
	if(riyou_pick_human_hotel_cn_layout.isShown()){
		String str = edt_pick_human_hotel_cn.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}
	}
	if(riyou_pick_human_hotel_en_layout.isShown()){
		String str = edt_pick_human_hotel_en.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}
	}
	
	if(riyou_pick_human_hotel_address_layout.isShown()){
		String str = edt_pick_human_hotel_address.getText().toString();
			if(TextUtils.isEmpty(str)){
				DialogTip(getString(R.string.info_can_not_be_null));
				return;
		}
	}
	if(riyou_pick_human_hotel_phone_layout.isShown()){
		String str = edt_pick_human_hotel_phone.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}
	}
	//送人
	if(riyou_send_human_hotel_cn_layout.isShown()){
		String str = edt_send_human_hotel_cn.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}
	}
	if(riyou_send_human_hotel_en_layout.isShown()){
		String str = edt_send_human_hotel_en.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}
	}
	if(riyou_send_human_hotel_address_layout.isShown()){
		String str = edt_send_human_hotel_address.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}
	}
	if(riyou_send_human_hotel_phone_layout.isShown()){
		String str = edt_send_human_hotel_phone.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}
	}
	if(riyou_island_hotel_name_layout.isShown()){
		String str = edt_island_hotel_name.getText().toString();
		if(TextUtils.isEmpty(str)){
			DialogTip(getString(R.string.info_can_not_be_null));
			return;
		}
	}
	
	
	MyDialog dialog = Dialog_U.riYoushowHintDialog(this, getString(R.string.important_info), getString(R.string.info_edit_commit), getString(R.string.info_submit_), getString(R.string.info_see_again));
	dialog.show();
	// The left button submits and closes the dialog, and the right button only closes it, leaving
	// the form editable.
	dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

		@Override
		public void setOnRightClickListener(MyDialog dialog) {
			dialog.dismiss();
		}

		@Override
		public void setOnLeftClickListener(MyDialog dialog) {
			CreateSingleTourTraveller();
			dialog.dismiss();
		}
	});
	
}


/**
* @Title: CreateSingleTourTraveller
* @Description:创建单项选择资料
*/
private void CreateSingleTourTraveller() {
	// Builds the full request from the current view texts, including rows that are hidden, and
	// posts it. RiYouResponseVo is named as the response class so that onResponse sends the result
	// to the success or navigation branch. The order data must be non-null here for the ids, and
	// so must the option data for the last_submit test.
	showDialog();
	CreateSingleTourTravellerRequestVo createSingleTourTravellerRequestVo = new CreateSingleTourTravellerRequestVo();
	CreateSingleTourTravellerRequestData requestdata = new CreateSingleTourTravellerRequestData();
	requestdata.setProduct_id(tradeInfoForDestinationData.getProduct_id());
	requestdata.setTrade_id(tradeInfoForDestinationData.getTrade_id());
	// last_submit is "0" while a traffic or traveller step still follows and "1" when this form is
	// the last step, matching the bottom button text and goToActivity.
	if(getTravellerTourRadioData.getTraffic_info() != null){
		requestdata.setLast_submit("0");
	}else{
		if(getTravellerTourRadioData.getForeign_traveller() != null){
			requestdata.setLast_submit("0");
		}else{
			requestdata.setLast_submit("1");
		}
		
	}
	requestdata.setStep_name(getString(R.string.info_riyou_info));//日游填资料
	requestdata.setGreate_type("1");//永远传1
	BusInformation bus = tradeInfoForDestinationData.getBus_information();
	// Defaults to "0" when the order has no bus information or its baby count is empty.
	String baby_count = "0";
	if(bus != null){
		if(bus.getBaby_count() !=null && !TextUtils.isEmpty(bus.getBaby_count()))
		   baby_count = bus.getBaby_count();
	}
	requestdata.setBaby_count(baby_count);//婴儿数量
	
	//日游的确认信息
	RiYouRoomConfirmInfo confirminfo = new RiYouRoomConfirmInfo();
	RiYouRoomConfirmInfo oconfirminfo = tradeInfoForDestinationData.getConfirm_info();
	confirminfo.setOrderids("");//订单id传空
	
	RiYouRoomConfirmInfo mconfirminfo = tradeInfoForDestinationData.getConfirm_info();
	// The use date is taken from the server's confirm info when the server returned one, and
	// otherwise from the date picked into tv_riyou_use_date.
	confirminfo.setUse_date(TextUtils.isEmpty(useDateFromServer) ? Date_U.getStringData(tv_riyou_use_date.getText().toString(), "yyyy-MM-dd", "yyyy/MM/dd") : mconfirminfo.getUse_date());//使用日期保留从服务端返回来的时间
	
	// The displayed yyyy-MM-dd value is converted back to the slash pattern used by the server's
	// dates.
	confirminfo.setBack_date(Date_U.getStringData(tv_back_date.getText().toString(), "yyyy-MM-dd", "yyyy/MM/dd"));//回去时间,
	confirminfo.setNumber_time(tv_number_time.getText().toString());//班次时间
	
	//把服务名称转换成服务ID
	confirminfo.setTransfer_service(GetService(tv_service.getText().toString()));//交通服务,
	confirminfo.setPick_human_hotel_cn(edt_pick_human_hotel_cn.getText().toString());//中文接机酒店,
	confirminfo.setPick_human_hotel_address(edt_pick_human_hotel_address.getText().toString());//接机酒店地址
	confirminfo.setPick_human_hotel_en(edt_pick_human_hotel_en.getText().toString());//英文接机酒店
	confirminfo.setPick_human_hotel_phone(edt_pick_human_hotel_phone.getText().toString());// 接机酒店电话,
	confirminfo.setSend_human_hotel_address(edt_send_human_hotel_address.getText().toString());//送机酒店地址,
	confirminfo.setSend_human_hotel_cn(edt_send_human_hotel_cn.getText().toString());//中文送机酒店
	confirminfo.setSend_human_hotel_en(edt_send_human_hotel_en.getText().toString());//英文送机酒店
	confirminfo.setSend_human_hotel_phone(edt_send_human_hotel_phone.getText().toString());//送机酒店电话
	confirminfo.setIsland_hotel_name(edt_island_hotel_name.getText().toString());//岛上酒店名称
	
	
	requestdata.setConfirm_info(confirminfo);//添加日游确认信息
	
	// The traffic and traveller parts are sent as an empty object and an empty list, and no
	// traveller is deleted, because this request only carries the day-tour confirm info.
	RiYouRoomTrafficInfo trafficInfo =new RiYouRoomTrafficInfo();//交通信息,传空对象
	requestdata.setTraffic_info(trafficInfo);
	
	ArrayList<RiYouRoomTraveller> list = new ArrayList<RiYouRoomTraveller>();//多人信息,传空列表
	requestdata.setTraveller_info(list);
	requestdata.setDel_traveller_id("");
	
	createSingleTourTravellerRequestVo.setData(requestdata);
	
	UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, RiYouResponseVo.class);
	HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(RiYouRoomConfirmActivity.this, createSingleTourTravellerRequestVo);
	// Unlike the fetch, which passes its data in the URL, this request is posted as form fields
	// built by URL_U.
	mUpdateResponseImpl.startNetPost(Constants.CREATESINGLETOURTRAVELLER, postMap);
}
	
	//把接人信息同步到送人信息
	public class textChange implements  TextWatcher{

		/**
		 * Whenever any watched pick-up field changes, all four pick-up values are copied into
		 * their drop-off fields. Empty pick-up values are skipped, so clearing a pick-up field
		 * leaves the drop-off copy as it was.
		 */
		@Override
		public void afterTextChanged(Editable arg0) {

			if(edt_send_human_hotel_cn !=null && edt_pick_human_hotel_cn.getText().toString().length()>0)
				edt_send_human_hotel_cn.setText(edt_pick_human_hotel_cn.getText().toString());
			if(edt_pick_human_hotel_address!=null  && edt_pick_human_hotel_address.getText().toString().length()>0)
				edt_send_human_hotel_address.setText(edt_pick_human_hotel_address.getText().toString());
			if(edt_send_human_hotel_en !=null && edt_pick_human_hotel_en.getText().toString().length()>0)
				edt_send_human_hotel_en.setText(edt_pick_human_hotel_en.getText().toString());
			if(edt_send_human_hotel_phone !=null && edt_pick_human_hotel_phone.getText().toString().length()>0)
				edt_send_human_hotel_phone.setText(edt_pick_human_hotel_phone.getText().toString());
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}

		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
		
		}
		
	}
	
	/**
	 * An empty hint falls back to the generic "cannot be empty" text, and both dialog buttons only
	 * dismiss the dialog.
	 */
	private void DialogTip(String  hint){
		String rh = "";
		if(TextUtils.isEmpty(hint)){
			rh =  getString(R.string.thisItemCanNotNull);
		}else{
			rh = hint;
		}
		MyDialog dialog = Dialog_U.showHintDialog(RiYouRoomConfirmActivity.this, getString(R.string.XiaoBaiTiShi), rh, getString(R.string.sure2), "");
		dialog.show();
		dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				dialog.dismiss();
			}

			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * The "refreshRiYouRoomData" broadcast goes out before the activity finishes so that any
	 * receiver registered for that action can reload. goToActivity also ends here when no further
	 * step exists, so the broadcast follows a final submission too.
	 */
	@Override
	public void onBackPressed() {
		sendBroadcast(new Intent("refreshRiYouRoomData"));
		super.onBackPressed();
	}
	
	/**
	 * flag is a view id. The confirmed date, in milliseconds, is formatted as yyyy-MM-dd into the
	 * TextView found by that id, so only ids of TextViews in this layout should be passed.
	 */
	public void showTimeDialog(final int flag) {
		Date d = new Date();
		DateTimePickerDialog dialog = Dialog_U.showDateTimePickerDialog(RiYouRoomConfirmActivity.this, System.currentTimeMillis(), new Date());
		dialog.show();

		dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {

			@Override
			public void setOnCancelClickListener(DateTimePickerDialog dialog) {
				dialog.dismiss();

			}

			@Override
			public void setOnConfrimClickListener(DateTimePickerDialog dialog, long date) {
				TextView textView = (TextView) findViewById(flag);
				textView.setText(getStringDate(date));

				dialog.dismiss();
			}
		});
	}

	/**
	 * SimpleDateFormat.format accepts a Number and treats it as epoch milliseconds in the default
	 * time zone.
	 */
	public static String getStringDate(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(date);

		return dateString;
	}
	
	/**
	 * Offers whatever ServiceArray holds at that moment; before getServiceItem has run it is
	 * empty. A choice updates the label that GetService later converts, and then adjusts the hotel
	 * groups through changeItem.
	 */
	private void selectService(){
		PopWindowDailog_U.showPersonSelectPrice(RiYouRoomConfirmActivity.this, getString(R.string.choice_service_type), ServiceArray, new PopWindowDailog_U.DialogOnItemClickListener() {
			
			@Override
			public void onItem(int position) {
				tv_service.setText(ServiceArray[position]);
				changeItem(ServiceArray[position]);
			}
		});
	}

	/**
	 * Only the right button writes the chosen session time into tv_number_time; the left button
	 * discards the choice.
	 */
	private void selectNumer(){
		SelectNumDialog  dialog = Dialog_U.riYouSelectNumDialog(RiYouRoomConfirmActivity.this, getString(R.string.choice_changci), "", NumerArray);
		dialog.show();
		
		dialog.setOnDialogButtonClickListener(new SelectNumDialog.OnDialogButtonClickListener() {
			
			@Override
			public void setOnLeftClickListener(SelectNumDialog dialog, String value) {
				dialog.dismiss();
			}
			
			@Override
			public void setOnRightClickListener(SelectNumDialog dialog, String value) {
				dialog.dismiss();
				tv_number_time.setText(value);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_button:
			 SubmitDialog();
			break;
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		// The use date is pickable only while the server has not supplied one; after that, taps on
		// the row do nothing.
		case R.id.riyou_usedate_layout://服务端没有返回出行日期时才可选择
			if(TextUtils.isEmpty(useDateFromServer)){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date nowDate = new Date();
				String defaultStr = sdf.format(nowDate);

				selectUseDate(defaultStr, tv_riyou_use_date, getString(R.string.use_date));
			}
			break;
		case R.id.tv_back_date:
			showTimeDialog(R.id.tv_back_date);
			break;
		case R.id.tv_number_time:
			selectNumer();
			break;
		case R.id.tv_service:
			selectService();
			break;
		}
}
	
	/**
	 * Opens a three-wheel date popup that starts from defaultDateStr and writes the confirmed date
	 * into textView. The return value is the current year, computed before the popup opens, not
	 * the picked date.
	 */
	private String selectUseDate(String defaultDateStr, final TextView textView, String info) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());
		
		// The last argument is 40% of the screen height as reported by PhoneInfo_U.
		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(RiYouRoomConfirmActivity.this, defaultDateStr, 1900, 0, (int) (PhoneInfo_U.getScreenHeight(RiYouRoomConfirmActivity.this) * 0.4f));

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
				// The wheel items are joined and the year and month unit strings are replaced by
				// "-" while the day unit string is removed, leaving a dash-separated date for
				// compare_date and for the submit conversion.
				String dateStr = year + month + date;

				dateStr = dateStr.replace(getString(R.string.year2), "-");
				dateStr = dateStr.replace(getString(R.string.month2), "-");
				dateStr = dateStr.replace(getString(R.string.day2), "");

				textView.setText(dateStr);
				datePopWindow.dismiss();
			}
		});
		datePopWindow.show();

		return date;
	}
	@Override
	public void onResponse(ResponseVo reponseVo) {
		// The progress dialog is dismissed for either request before the response is examined.
		dismissDialog();
		if (reponseVo instanceof GetTradeInfoForTourResponseVo) {
			// A failed fetch code leaves the views as getViewContent set them and shows nothing.
			if (100000==(reponseVo.getCode())) {
				GetTradeInfoForTourResponseVo	getTradeInfoForDestinationResponseVo = (GetTradeInfoForTourResponseVo) reponseVo;
				tradeInfoForDestinationData = getTradeInfoForDestinationResponseVo.getData();
				if(tradeInfoForDestinationData != null){
					uodateDataView();
				}
			}
		}else if(reponseVo instanceof RiYouResponseVo){
			if(100000 == reponseVo.getCode()){
				RiYouResponseVo mResponseVo = (RiYouResponseVo)reponseVo;
				// Only a payload of "1" counts as saved. A 100000 code with any other payload
				// neither toasts nor navigates, while a different code shows the error toast.
				if(mResponseVo.getData().equals("1")){
					Toast_U.showLong(RiYouRoomConfirmActivity.this, getString(R.string.success));
					goToActivity();
				}
			}else{
				toastError();
			}
		}
	}

	/**
	 * Hands on both extras under the same keys this activity reads, so the next step gets the
	 * refreshed order data. finish() removes this form from the back stack. Without option data
	 * nothing happens.
	 */
	private void goToActivity(){
		  if(getTravellerTourRadioData != null){
		  if(getTravellerTourRadioData.getTraffic_info() !=null){
				Intent intent = new Intent(RiYouRoomConfirmActivity.this,RiYouRoomTrafficActivity.class);
				intent.putExtra("riyou_order", tradeInfoForDestinationData);	
				intent.putExtra("riyou_traveltourradio", getTravellerTourRadioData);
				startActivity(intent);
				finish();
		  }else if(getTravellerTourRadioData.getForeign_traveller() !=null){
			  Intent intent = new Intent(RiYouRoomConfirmActivity.this,RiYouRoomPersonActivity.class);
				intent.putExtra("riyou_order", tradeInfoForDestinationData);
				intent.putExtra("riyou_traveltourradio", getTravellerTourRadioData);
				startActivity(intent);
				finish();
		    }else{
			   onBackPressed();  
		   }
		}
	}

	/**
	 * Covers transport failures for both requests: the progress dialog is closed and a generic
	 * failure toast is shown.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(RiYouRoomConfirmActivity.this, R.string.get_data_failed_str);
	}
}
