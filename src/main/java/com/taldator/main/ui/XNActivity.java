/*
 * Shows a customer-service screen with two grids of chat topics, one for visa questions and one
 * for other travel services, and opens a chat when a cell is tapped. The constructor builds three
 * parallel arrays per grid: labels, icon resources and topic codes. initView wraps each set in a
 * VisaXNAdapter inside a three-column GridAdapter. The "from" intent extra, read in onCreate
 * before initView, decides whether one grid and its heading are hidden. A tap first passes a topic
 * code to XNTalker_U.noProductParams and then opens ChatActivity, either directly or through
 * Utils.startChatActivity depending on Constants.ChatIsOpenLogin.
 */
package com.taldator.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.adapter.GridAdapter;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyListView;

public class XNActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Labels, drawable ids and topic codes for the visa grid are parallel arrays. Index i of each
	 * describes the same cell, so all three must keep the same length and order.
	 */
	private String[] visaXNstrs;
	private String[] visaXNtype;
	private int[] visaXNIDS;
	
	private String[] moreXNstrs;
	private String[] moreXNtype;
	private int[] moreXNIDS;
	
	private CompanyListView xn_visa_listview;
	private CompanyListView xn_more_listview;
	
	private TextView tv_more;
	private TextView tv_visa;
	
	private String from;
	private LinearLayout visa_talk_linearlayout;

	/**
	 * The arrays are filled in the constructor, which runs before onCreate, so
	 * MainApp.getInstance() must already be non-null to resolve the localized strings.
	 */
	public XNActivity(){
		visaXNstrs = new String[]{MainApp.getInstance().getString(R.string.xnactivity_southeast_asia), "日韩签证", MainApp.getInstance().getString(R.string.xn_f_rutaizheng), "欧澳英签证", "美加签证", MainApp.getInstance().getString(R.string.xn_f_other_visa)};
		// These topic codes are handed to XNTalker_U.noProductParams when the matching cell is
		// tapped: six entries for the six labels and six icons.
		visaXNtype = new String[]{"dongnanya", "rihan", "rutaizheng", "oumeiao", "meizhou", "qita"};
		visaXNIDS = new int[]{R.drawable.visa_xn_first, R.drawable.visa_xn_four , R.drawable.visa_xn_second, R.drawable.visa_xn_three, R.drawable.ic_service_america, R.drawable.visa_xn_five};
		
		moreXNstrs = new String[]{MainApp.getInstance().getString(R.string.xnactivity_ziyouxing), MainApp.getInstance().getString(R.string.xnactivity_gentuan), MainApp.getInstance().getString(R.string.xnactivity_recommend), MainApp.getInstance().getString(R.string.xnactivity_dayplay), MainApp.getInstance().getString(R.string.xnactivity_jiesongji), MainApp.getInstance().getString(R.string.xnactivity_ticket), "酒店", "机票", "租车"};
		// Nine codes for the nine service cells, kept as strings because noProductParams receives
		// them as the topic argument.
		moreXNtype = new String[]{"4", "5", "47", "50", "56", "29", "6", "7", "12"};
		moreXNIDS = new int[]{R.drawable.more_xn_first, R.drawable.more_xn_second, R.drawable.more_xn_three, R.drawable.more_xn_four, R.drawable.more_xn_five, R.drawable.more_xn_six, R.drawable.ic_service_hotel, R.drawable.ic_service_flight, R.drawable.ic_service_car};	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_xn);
		// This is null when the launching intent carries no "from" extra, and initView then shows
		// both grids.
		from = getIntent().getStringExtra("from");
		initView();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initView(){
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.xnactivity_service));
		
		xn_visa_listview = (CompanyListView) this.findViewById(R.id.xn_visa_listview);
		xn_more_listview = (CompanyListView) this.findViewById(R.id.xn_more_listview);
		
		tv_more = (TextView) this.findViewById(R.id.tv_more);
		tv_visa = (TextView) this.findViewById(R.id.tv_visa);
		
		// "destination" hides the visa grid and its heading, and "visa" hides the services grid
		// and its heading. Null or any other value leaves both visible.
		if(from != null) {
			if(from.equals("destination")){
				xn_visa_listview.setVisibility(View.GONE);
				tv_visa.setVisibility(View.GONE);
			} else if(from.equals("visa")) {
				xn_more_listview.setVisibility(View.GONE);
				tv_more.setVisibility(View.GONE);
			} 
		}
		
		// VisaXNAdapter supplies the cell views and GridAdapter lays them out three per row. For
		// example, the nine service cells become three rows of three and the six visa cells become
		// two rows.
		GridAdapter mAdapter = new GridAdapter(this, new VisaXNAdapter(this, visaXNstrs, visaXNIDS, visaXNtype));
		mAdapter.setNumColumns(3);
		xn_visa_listview.setAdapter(mAdapter);
		
		GridAdapter mAdapterMore = new GridAdapter(this, new VisaXNAdapter(this, moreXNstrs, moreXNIDS, moreXNtype));
		mAdapterMore.setNumColumns(3);
		xn_more_listview.setAdapter(mAdapterMore);

		visa_talk_linearlayout = (LinearLayout) this.findViewById(R.id.visa_talk_linearlayout);
		// This after-sales entry is the only path here that checks for a logged-in user before
		// opening chat.
		visa_talk_linearlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String userId = LoginServer_U.getInstance(XNActivity.this).getUserId();

				// A null or empty user id counts as logged out: a login popup appears and no chat
				// opens. Otherwise the "shouhou" topic is set and ChatActivity is started
				// directly, whatever ChatIsOpenLogin holds.
				if (TextUtils.isEmpty(userId)) {
					//未登陆弹窗
					NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(XNActivity.this, true);
					showLoginPopwindow.showLoginPopwindow();
				} else {
					XNTalker_U.noProductParams(XNActivity.this, "shouhou", "");
					startActivity(new Intent(XNActivity.this, ChatActivity.class));
				}
			}
		});
	}

	/**
	 * 机器人和客服切换按钮初始化
	 */
	private void setRadioBtn() {
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.select_radioGroup);
		radioGroup.setBackgroundResource(R.drawable.item_round_purple_no_stroke_radius5_selector);

		RadioButton select_one_radio = (RadioButton) findViewById(R.id.select_one_radio);
		select_one_radio.setText(getString(R.string.xnactivity_service));

		RadioButton select_two_radio = (RadioButton) findViewById(R.id.select_two_radio);

		// The first button starts with white text and the second with light purple. Each listener
		// below keeps this rule: white when checked, light purple when not.
		select_one_radio.setBackgroundResource(R.drawable.new_login_nomember_tab_left_selector);
		select_one_radio.setTextColor(getResources().getColor(android.R.color.white));

		select_one_radio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton btn, boolean isCheck) {
				if (isCheck) {
					btn.setTextColor(getResources().getColor(android.R.color.white));
				} else {
					btn.setTextColor(getResources().getColor(R.color.light_purple_color));
				}
			}
		});

		select_two_radio.setBackgroundResource(R.drawable.new_login_nomember_tab_right_selector);
		select_two_radio.setTextColor(getResources().getColor(R.color.light_purple_color));
		select_two_radio.setText(R.string.xnactivity_jiqiqren);

		select_two_radio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton btn, boolean isCheck) {
				// Checking the second button also sets the "jiqiren" topic and opens chat through
				// the same ChatIsOpenLogin branch the grid cells use.
				if (isCheck) {
					btn.setTextColor(getResources().getColor(android.R.color.white));
					XNTalker_U.noProductParams(XNActivity.this, "jiqiren", "");
					if (Constants.ChatIsOpenLogin) {
						Utils.startChatActivity(XNActivity.this);
					} else {
						startActivity(new Intent(XNActivity.this, ChatActivity.class));
					}
				} else {
					btn.setTextColor(getResources().getColor(R.color.light_purple_color));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// This id belongs to the back image that initView gets from
			// TopContent_U.setTopLeftImageView and wires to this listener.
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
		}
	}
	
	/**
	 * Serves grid cells from three parallel arrays. The count follows the label array, so the
	 * drawable array must be at least as long or getView throws ArrayIndexOutOfBoundsException.
	 */
	private class VisaXNAdapter extends BaseAdapter{

		private LayoutInflater mLayoutInflater;
		private String[] mvisaXNArray;
		private int[] mvisaXNIDS;
		private String[] mtypes;
		
		private VisaXNAdapter(Context mContext, String[] visaXNArray, int[] visaXNIDS, String[] types){
			mLayoutInflater = LayoutInflater.from(mContext);
			this.mvisaXNArray = visaXNArray;
			this.mvisaXNIDS = visaXNIDS;
			this.mtypes = types;
		}
		
		@Override
		public int getCount() {
			return mvisaXNArray.length;
		}

		@Override
		public String getItem(int position) {
			return mvisaXNArray[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHodler viewHolder = null;
			// A recycled convertView already carries its holder in its tag, so the two
			// findViewById lookups run only once per inflated cell.
			if(convertView==null){
				viewHolder = new ViewHodler(); 
				convertView = mLayoutInflater.inflate(R.layout.activity_home_xn_item, parent, false);
				viewHolder.imgView = (ImageView)convertView.findViewById(R.id.imgView);
				viewHolder.titleText = (TextView)convertView.findViewById(R.id.title_txt);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHodler)convertView.getTag();
			}
			viewHolder.titleText.setText(mvisaXNArray[position]);
			viewHolder.imgView.setImageResource(mvisaXNIDS[position]);
			// A new listener is set on every bind and replaces the one from the view's previous
			// position, so a recycled cell always opens the topic of the position it now shows.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the code array is shorter than the label array, the extra cells still
					// display but do nothing when tapped.
					if(position < mtypes.length) {
						XNTalker_U.noProductParams(XNActivity.this, mtypes[position], "");
						if (Constants.ChatIsOpenLogin) {
							Utils.startChatActivity(XNActivity.this);
						} else {
							startActivity(new Intent(XNActivity.this, ChatActivity.class));
						}
					}
				}
			});
			return convertView;
		}
		
	}
	
	/**
	 * Holds the two child views of one inflated cell so rebinding can skip the view lookups.
	 */
	private class ViewHodler{  
        private TextView titleText; 
        private ImageView imgView;
    }  
	
}
