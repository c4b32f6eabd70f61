/*
 * Lists countries read from a local JSON data file and lets the user pick one. The
 * SINGLECOMMODITYCOUNTRY flag in the launch intent chooses the mode. When it is set, a tap opens
 * the nearby shop goods screen for that country code and finishes; otherwise the tap returns the
 * country name to the caller with result code 111. getCountryList is public and static, so other
 * code can load the same list without this screen.
 */
package com.taldator.main.mybaicheng.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.File_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.shopstore.ui.NearByShopGoodsActivity;
import com.taldator.net.response.Country;
import com.taldator.net.response.GetCountryResponseVo;
import com.taldator.utils.TopContent_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

public class PassengerCountrySelectActivity extends BaseActivity implements View.OnClickListener {

	private NoFadingListView mListViewHotCountrySelect;
	private ImageButton mImageButton;
	/**
	 * Read from the launch intent in initView; it decides both the title and what a row tap does.
	 */
	private boolean isSingleCommditySelectCountry = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_hot_country_select);
		isSingleCommditySelectCountry = getIntent().getBooleanExtra("SINGLECOMMODITYCOUNTRY", false);
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_dark_image_selector);
		if(isSingleCommditySelectCountry){
			TopContent_U.setTopCenterTitleTextView(this, getString(R.string.passengercountryselectactivity_select_country));
		}else{
			TopContent_U.setTopCenterTitleTextView(this, getString(R.string.passengercountryselectactivity_select_guoji));
		}
		mImageButton = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);
		mImageButton.setOnClickListener(this);
		mListViewHotCountrySelect = (NoFadingListView) findViewById(R.id.lv_hot_country_select);
		// Replaces the XML layout params with full width, wrapped height and a top margin of -1
		// pixel, which pulls the list up by one pixel.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, -1, 0, 0);
		mListViewHotCountrySelect.setLayoutParams(lp);

	}

	private void initData() {
		// May be null; the adapter treats a null list as empty.
		ArrayList<Country> countryList = getCountryList(this);
		mListViewHotCountrySelect.setAdapter(new PassengerCountryAdapter(this, countryList));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;

			default:
				break;
		}
	}
	public static ArrayList<Country> getCountryList(Context context){
		String jsonStr;
		// A copy in the app's files directory comes first; the bundled asset of the same name is
		// used when that read gives null or an empty string.
		jsonStr = File_U.readFile(context.getFilesDir().getAbsolutePath().concat("/countrylist.dat"));
		if(TextUtils.isEmpty(jsonStr)){
			jsonStr = File_U.getFileFromAssets("countrylist.dat", context);
		}
		// Returns null when neither source has text, when parsing fails, or when the country
		// config list is absent.
		if(jsonStr == null){
			return null;
		}
		GetCountryResponseVo countryList = Json_U.parseJsonToObj(jsonStr, GetCountryResponseVo.class);
		if(countryList == null){
			return null;
		}
		ArrayList<Country> data = countryList.getData().getCountry_config();
		if(data == null){
			return null;
		}
		return  data;
	}

	private class PassengerCountryAdapter extends BaseAdapter {

		private ArrayList<Country> countrylistdata;

		private DataTransfer mmDataTransfer;

		public PassengerCountryAdapter(Context context, ArrayList<Country> countrylistdata) {
			this.countrylistdata = countrylistdata;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so a failed load shows an empty list.
			return countrylistdata == null ? 0 : countrylistdata.size();
		}

		@Override
		public Object getItem(int position) {
			return countrylistdata.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_passengre_country_list, null);
				viewHolder.country_name = (TextView) convertView.findViewById(R.id.item_passenger_country_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Name and code are final so the click listener below captures this row's values; a
			// recycled row gets a new listener each time it is bound.
			final String country = countrylistdata.get(position).getCountry();
			final String country_code = countrylistdata.get(position).getCountry_code();
			viewHolder.country_name.setText(country);
			viewHolder.country_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(isSingleCommditySelectCountry){
						Intent intent = new Intent(PassengerCountrySelectActivity.this, NearByShopGoodsActivity.class);
						// Forwards trade_type from this screen's own launch intent, together with
						// the chosen country code.
						intent.putExtra("trade_type", getIntent().getStringExtra("trade_type"));
						intent.putExtra("countryCode", country_code);
						startActivity(intent);
						finish();
					}else{
						Intent intent = new Intent(PassengerCountrySelectActivity.this, EditPassengerInformationActivity.class);
						intent.putExtra("COUNTRY", country);
						// Result code 111 carries the COUNTRY extra; the intent's target class is
						// never started, the intent is only handed back to the caller.
						setResult(111, intent);
						finish();
					}
				}
			});
			return convertView;
		}
	}
	/**
	 * Caches the single country-name view of each row.
	 */
	private static class ViewHolder {
		private TextView country_name;
	}
}
