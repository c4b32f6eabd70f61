/*
 * Serves as the entry screen for a passport step of a visa order. onCreate copies the order and
 * person identifiers and the passenger record from the launching intent into fields, then wires
 * three tap targets. Tapping the scan area or scan image logs an analytics event and starts
 * PassportCameraActivity; tapping the write text logs an event and starts
 * PassportInfomationActivity. Each target passes the same identifiers on. The activity registers
 * on the event bus in onCreate and finishes when a CommonEvent of type 10 arrives.
 * selectCameraScan offers a popup list that can also start the camera screen.
 */
package com.taldator.visaroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.response.PassengerInfData;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.passportscan.PassportCameraActivity;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.squareup.otto.Subscribe;

/**
 * 
 *<p>标题：ScanPassportActivity</p>
 *<p>描述：扫描护照信息</p>
 */
public class ScanPassportActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 选择摄像头提示框
	 */
	private PopupWindowsView	popWindow;
	LinearLayout passport_scan_linear;
	ImageView img_passport_scan;
	TextView text_scan_write;
	ImageView img_passport_bottom;
	private String sub_order_id;
	private String visa_country_code;
	private String position;
	private String is_audit_real;
	private String visa_person_id;
	private PassengerInfData passengerInfData;
	
	/**
	 * Row 0 of the popup list starts the camera screen, and row 1 only closes the popup. For any
	 * row, the popup is dismissed first when it exists.
	 */
	private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(popWindow!=null)
			{
				popWindow.dismiss();
			}
			switch (position) {
				case 0:
					Intent intent = new Intent();
					intent.setClass(ScanPassportActivity.this, PassportCameraActivity.class);
					// The camera screen gets nMainId 11 when the country code equals "TW" and 13
					// for any other value.
					if(String_U.equal(visa_country_code , "TW")){
						intent.putExtra("nMainId", 11);
					}else{
						intent.putExtra("nMainId", 13);
					}
					
					intent.putExtra("devcode", "YOUR_SCAN_DEVCODE");
					intent.putExtra("visa_country_code", visa_country_code);
					intent.putExtra("orderId", sub_order_id);
					// Inside this listener, the parameter position shadows the field, so this
					// extra carries the clicked row index as an int, not the string read from the
					// intent.
					intent.putExtra("position", position);
					intent.putExtra("is_audit_real", is_audit_real);
					intent.putExtra("visa_person_id", visa_person_id);
					startActivity(intent);
					break;
				case 1:
					popWindow.dismiss();
					break;
				default:
					break;
			}
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each string extra may be null if the caller omitted it; the values are stored as they
		// are and forwarded unchanged to whichever screen is started next.
		visa_country_code = getIntent().getStringExtra("visa_country_code");
		sub_order_id = getIntent().getStringExtra("orderId");
		position =  getIntent().getStringExtra("position");
		is_audit_real =  getIntent().getStringExtra("is_audit_real");
		visa_person_id =  getIntent().getStringExtra("visa_person_id");
		passengerInfData = (PassengerInfData) getIntent().getSerializableExtra("passengerInfo");
		initView();
		// Registering lets closeSelf receive CommonEvent posts on the shared bus while this object
		// stays registered.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onStart() {
		// Records a screen view each time the activity starts, so returning from the camera or
		// form screen logs it again.
		GoogleGTM_U.sendV3Screen("visahall_passport upload");
		super.onStart();
	}

	private void initView(){
		setContentView(R.layout.activity_scan_passport);
		TopContent_U.setTopCenterTitleTextView(this, "扫描护照信息");
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		passport_scan_linear = (LinearLayout) findViewById(R.id.passport_scan_linear);
		passport_scan_linear.setOnClickListener(this);
		img_passport_scan = (ImageView) findViewById(R.id.img_passport_scan);
		img_passport_scan.setOnClickListener(this);
		text_scan_write = (TextView) findViewById(R.id.text_scan_write);
		text_scan_write.setOnClickListener(this);
		img_passport_bottom = (ImageView) findViewById(R.id.img_passport_bottom);
	}
	
	/**
	 * Any CommonEvent type other than 10 is ignored.
	 */
	@Subscribe
	public void closeSelf(CommonEvent activity){
		if(activity.getType()==10){
			finish();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			// The manual-entry screen receives the same identifiers and passenger record as the
			// camera path below.
			case R.id.text_scan_write:
				GoogleGTM_U.sendV3event("visahall_passport upload","write","click",0L);
				Intent intent = new Intent(ScanPassportActivity.this, PassportInfomationActivity.class);
				intent.putExtra("visa_country_code", visa_country_code);
				intent.putExtra("orderId", sub_order_id);
				intent.putExtra("position", position);
				intent.putExtra("is_audit_real", is_audit_real);
				intent.putExtra("visa_person_id", visa_person_id);
				intent.putExtra("passengerInfo", passengerInfData);
				startActivity(intent);
				break;
			// The scan area and the scan image run identical code: the same analytics label and
			// the same six extras go to PassportCameraActivity, without the nMainId that the popup
			// path adds.
			case R.id.passport_scan_linear:
				GoogleGTM_U.sendV3event("visahall_passport upload","scanning","click",0L);
				Intent intent1 = new Intent(ScanPassportActivity.this, PassportCameraActivity.class);
				intent1.putExtra("visa_country_code", visa_country_code);
				intent1.putExtra("orderId", sub_order_id);
				intent1.putExtra("position", position);
				intent1.putExtra("is_audit_real", is_audit_real);
				intent1.putExtra("passengerInfo", passengerInfData);
				intent1.putExtra("visa_person_id", visa_person_id);
				startActivity(intent1);
				break;
			case R.id.img_passport_scan:
				GoogleGTM_U.sendV3event("visahall_passport upload","scanning","click",0L);
				Intent intent2 = new Intent(ScanPassportActivity.this, PassportCameraActivity.class);
				intent2.putExtra("visa_country_code", visa_country_code);
				intent2.putExtra("orderId", sub_order_id);
				intent2.putExtra("position", position);
				intent2.putExtra("is_audit_real", is_audit_real);
				intent2.putExtra("passengerInfo", passengerInfData);
				intent2.putExtra("visa_person_id", visa_person_id);
				startActivity(intent2);
				break;
		}
	}
	/**
	 * 选择相机拍照
	 */
	private void selectCameraScan(){
		// The popup and its list are built once and then reused; later calls only show it again,
		// so the item listener and adapter are set a single time.
		if (popWindow == null) {
			View view = View.inflate(this, R.layout.popwindow_select_layout, null);
			NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
			popListViewLayout.setOnItemClickListener(onPopListViewItemClick);
			String[] assocArr = getResources().getStringArray(R.array.camera_scan_array);
			ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(this, R.layout.widget_text_view, assocArr);
			popListViewLayout.setAdapter(assocSelectAdapter);
			popWindow = new PopupWindowsView(this, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
			TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, getString(R.string.select_str));
			TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popWindow != null && popWindow.isShowing()) {
						popWindow.dismiss();
					}
				}
			});
			// The right title icon is hidden, leaving the back icon and row 1 as the ways to close
			// the popup.
			TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
		}
		popWindow.show();
	}
}
