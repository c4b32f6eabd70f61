/*
 * Lists the expense notes of one travel manager, grouped by day with per-day and overall totals,
 * and opens AccountBookActivity to add or edit a note. getData requests the notes using the
 * manager id from the launching Intent. onResponse computes the overall total and hands the list
 * to initShowBill, which groups notes by their date string and lets rankDate sort the groups
 * newest first into an ItemAdapter. Each ItemAdapter row nests a CellItemAdapter for that day's
 * notes. The list reloads after AccountBookActivity returns RESULT_OK for request 101 and whenever
 * a "refreshBill" broadcast arrives; the receiver is registered from onCreate to onDestroy.
 */
package com.taldator.travelmanager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetManagerNoteRequestData;
import com.taldator.net.request.GetManagerNoteRequestVo;
import com.taldator.net.response.GetManagerNoteResponseVo;
import com.taldator.net.response.ManagerNoteModel;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.views.CompanyListView;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BillActivity extends BaseActivity implements View.OnClickListener,ResponseListener{
	
	private NoFadingListView listView_bill;
	private TextView tv_total_price;
	private TextView tv_addBill;
	private SpannableStringBuilder totalPrice;
	/**
	 * Id taken from the "travel_manager_id" extra; it may be null and is passed on unchanged to
	 * AccountBookActivity.
	 */
	private String manager_id;
	private String countryCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// unregisterReceiver in onDestroy relies on this registration having happened, or it
		// throws.
		initRefreshData();
		setContentView(R.layout.activity_bill);
		manager_id = getIntent().getStringExtra("travel_manager_id");
		countryCode = getIntent().getStringExtra("country_code");
		initView();
		getData();
		setOnclick();
	}

	private void initRefreshData() {
		IntentFilter intentFilter = new IntentFilter("refreshBill");
		registerReceiver(myReceiver, intentFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any "refreshBill" broadcast triggers a full reload of all notes.
			getData();
		}
	};
		
	private void getData() {
		// showDialog here is paired with dismissDialog in both onResponse and onErrorResponse;
		// with no network only the error toast appears.
		if(NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			GetManagerNoteRequestVo requestVo = new GetManagerNoteRequestVo();
			GetManagerNoteRequestData data = new GetManagerNoteRequestData();
			// An empty or null manager id leaves the field unset, so the request is sent without
			// it.
			if(!TextUtils.isEmpty(manager_id)) {
				data.setManager_id(manager_id);
			}
			requestVo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GET_MANAGER_NOTE);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetManagerNoteResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		} else {
			toastError();
		}
    }
	
	private void setOnclick() {
		tv_addBill.setOnClickListener(this);
	}
	
	private void initView() {
		
		TopContent_U.setTopCenterTitleTextView(this,getString(R.string.bill_act_zhangdan));
		TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_gray).setOnClickListener(this);
		
		listView_bill = (NoFadingListView) findViewById(R.id.listView_bill);
		// A 10dp divider in the background colour separates the day groups.
		listView_bill.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_backgound_color)));
		listView_bill.setDividerHeight(DensityUtils.dip2px(this, 10));
		
		tv_total_price = (TextView) findViewById(R.id.tv_total_price);
		tv_addBill = (TextView) findViewById(R.id.tv_addBill);
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.tv_addBill: {
			Intent intent2Bill = new Intent(this, AccountBookActivity.class);
			intent2Bill.putExtra("travel_manager_id", manager_id);
			intent2Bill.putExtra("country_code", countryCode);
			// Request code 101 is shared with editing a note from a row, so onActivityResult
			// reloads after both.
			startActivityForResult(intent2Bill, 101);
		}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK triggers a reload; a cancelled add or edit keeps the current list.
		if(requestCode == 101 && resultCode == Activity.RESULT_OK) {
			getData();
		}
	}

	@Override
	public void onResponse(ResponseVo response) {
		dismissDialog();
		if(response instanceof GetManagerNoteResponseVo) {
			GetManagerNoteResponseVo noteResponseVo = (GetManagerNoteResponseVo) response;
			if(noteResponseVo.getCode() == 100000) {
				ArrayList<ManagerNoteModel> data = ((GetManagerNoteResponseVo)response).getData();
				// A null list is treated as empty, so the total becomes zero and the list is
				// cleared rather than left stale.
				if(data == null) {
					data = new ArrayList<ManagerNoteModel>();
				}
				totalPrice = getTotalPrice(data);
				tv_total_price.setText(totalPrice);
				initShowBill(data);
			} else {
				// Any code other than 100000 counts as a failure and keeps the previous list on
				// screen.
				toastError();
			}
		} else {
			toastError();
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError arg0, ResponseVo errorResponseVo) {
		dismissDialog();
		toastError();
	}
	
	private void initShowBill(ArrayList<ManagerNoteModel> list) {

		// The empty branch still sets an adapter, so rows from an earlier load disappear.
		if(list != null &&list.size()>0){
			HashMap<String, ArrayList<ManagerNoteModel>> map = new HashMap<String, ArrayList<ManagerNoteModel>>();
			// Notes are grouped by the exact date string, so two different strings for the same
			// day form separate groups; order inside a group follows the server list.
			for (ManagerNoteModel model : list) {
				String date = model.getDate();
				/**如果key不存在，则创建key并将model添加到list**/
				if(!map.containsKey(date)){
					ArrayList<ManagerNoteModel> itemList =new ArrayList<ManagerNoteModel>();
					itemList.add(model);
					map.put(date, itemList);
				}else{
					/**key存在，将model添加到key对应的list中**/
					ArrayList<ManagerNoteModel> itemList = map.get(date);
					itemList.add(model);				
					map.put(date, itemList);
				}
			}
			//显示
			rankDate(map);
		}else{
			ItemAdapter adapter = new ItemAdapter(new ArrayList<ArrayList<ManagerNoteModel>>());
			listView_bill.setAdapter(adapter);
		}
		
	}
	/***按日期排序***/
	private void rankDate(HashMap<String, ArrayList<ManagerNoteModel>> map) {
		if (map != null) {
			// HashMap iteration order is arbitrary, so the sort below alone decides row order.
			ArrayList<ArrayList<ManagerNoteModel>> list = new ArrayList<ArrayList<ManagerNoteModel>>();
			for (Map.Entry<String, ArrayList<ManagerNoteModel>> entry : map.entrySet()) {
				ArrayList<ManagerNoteModel> cell_model = entry.getValue();
				list.add(cell_model);
			}
			// Each group is compared by the Date returned by
			// Utils.string_to_date_only_year_month_day for its first note. A later lDate returns
			// -1 and sorts first, so a group for the 3rd of a month comes before one for the 1st.
			// When either date is null the comparator returns 1.
			Collections.sort(list, new Comparator<ArrayList<ManagerNoteModel>>() {
						@Override
						public int compare(ArrayList<ManagerNoteModel> lhs, ArrayList<ManagerNoteModel> rhs) {
							// get(0) cannot fail because initShowBill creates every group with one
							// note already in it.
							ManagerNoteModel lModel = lhs.get(0);
							String lStrDate = lModel.getDate();
							Date lDate = Utils.string_to_date_only_year_month_day(lStrDate);

							ManagerNoteModel rModel = rhs.get(0);
							String rStrDate = rModel.getDate();
							Date rDate = Utils.string_to_date_only_year_month_day(rStrDate);

							if(lDate != null && rDate != null) {
								if(lDate.after(rDate)) {
									return -1;
								} else {
									return 1;
								}
							} else {
								return 1;
							}

						}
					});
			ItemAdapter adapter = new ItemAdapter(list);
			listView_bill.setAdapter(adapter);
		}
	}

	/**
	 * Sums the money of every note that String_U.String2Double accepts and skips the others. For
	 * example, "12.5", "abc" and "7.5" give 20 if "abc" is rejected. The sum is then formatted by
	 * Utils.save2DecimalPoint and prefixed with the subtotal label and ¥.
	 */
	private SpannableStringBuilder getTotalPrice(ArrayList<ManagerNoteModel> itemData) {
		double totalPrice = 0;
		for (ManagerNoteModel model : itemData) {
			String strPrice = model.getMoney();
			if(!String_U.String2Double(strPrice)){
				continue;
			}
			double price = Double.parseDouble(strPrice);
			totalPrice += price;
		}
		StringBuffer buffer = new StringBuffer();
		
		String  strTotalMoney = Utils.save2DecimalPoint(totalPrice);
		
		buffer.append("小计：").append("¥").append(strTotalMoney);
		// The label before ¥ is three characters, so the red span starts at index 3 and runs to
		// the end, covering the currency sign and the amount.
		int startIndex = buffer.indexOf("¥");
		int endIndex = buffer.length();
		SpannableStringBuilder totalBuilderPrice = new SpannableStringBuilder(buffer);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
		totalBuilderPrice.setSpan(redSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return totalBuilderPrice;
	}
	
	/**
	 * Each row is one day: its date, that day's subtotal and a nested list of the day's notes.
	 */
	class ItemAdapter extends BaseAdapter {
		
		LayoutInflater inflater = null;
		private ArrayList<ArrayList<ManagerNoteModel>> list;

		public ItemAdapter(ArrayList<ArrayList<ManagerNoteModel>> list) {
			this.list = list;
			inflater = LayoutInflater.from(BillActivity.this);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			/**如果当前的convertView为空，那么就去加载new一个 并赋值给holder的同名成员变量**/
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_bill_layout, null);
				holder.listView_item = (CompanyListView) convertView.findViewById(R.id.listView_item_bill_list);
				holder.tv_total_price = (TextView) convertView.findViewById(R.id.tv_total_price);
				holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
				convertView.setTag(holder);
			} else {
				/**如果convertView不为空那就直接拿它的tag来用**/
				holder = (ViewHolder) convertView.getTag();
			}
			final ArrayList<ManagerNoteModel> itemData = list.get(position);
			// Groups built by rankDate are never empty, so this check passes for every row it
			// produces.
			if (itemData != null && itemData.size() > 0) {
				holder.listView_item.setAdapter(new CellItemAdapter(itemData));
				ManagerNoteModel itemModel = itemData.get(0);
				if (itemModel != null) {
					holder.tv_date.setText(itemModel.getDate());
				}
				SpannableStringBuilder totalPrice = getTotalPrice(itemData);
				// toString drops the span, so the per-day subtotal is shown without the red
				// colour.
				holder.tv_total_price.setText(totalPrice.toString());
			}
			// Set on every bind so the listener captures this row's itemData. The inner position
			// indexes the same list that the nested CellItemAdapter shows.
			holder.listView_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(BillActivity.this, AccountBookActivity.class);
					ManagerNoteModel billModel = itemData.get(position);
					// Unlike the add button's launch, this one carries the tapped note under
					// "billModel".
					intent.putExtra("billModel", billModel);
					intent.putExtra("travel_manager_id", manager_id);
					intent.putExtra("country_code", countryCode);
					startActivityForResult(intent, 101);
				}
			});
			return convertView;
		}
	}
	/**
	 * Shows one line per note: price, type text and an icon chosen from the type.
	 */
	private class CellItemAdapter extends BaseAdapter {
		LayoutInflater inflater = null;
		private ArrayList<ManagerNoteModel> list;
		public CellItemAdapter(ArrayList<ManagerNoteModel> list) {
			this.list = list;
			inflater = LayoutInflater.from(BillActivity.this);
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			/** 如果listView的convertView为空 ,那么读取convertView并将new的ViewHolder赋值给convertView的tag**/
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_add_bill_layout, null);
				holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
				holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
				holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ManagerNoteModel itemModel = list.get(position);
			if (itemModel != null) {
				String price = itemModel.getMoney();
				// The String overload of save2DecimalPoint formats the raw money text before ¥ is
				// prepended.
				price = Utils.save2DecimalPoint(price);
				StringBuffer sb = new StringBuffer();
				sb.append("¥").append(price);
				holder.tv_price.setText(sb);
				holder.tv_type.setText(itemModel.getType());
				int resource = getResponseDrawableBy(itemModel.getType());
				holder.imageview.setImageResource(resource);
			}
			return convertView;
		}
	}
	
	/**
	 * Maps a type name to an icon by comparing it with string resources, so a type matches only
	 * when its text equals the resource text in the current locale. Any unmatched type gets the
	 * same "other" icon as the explicit "other" entry.
	 */
	private int getResponseDrawableBy(String drawaleType){
		int result = R.drawable.icon_other_normal;
		if(String_U.equal(getString(R.string.bill_act_food), drawaleType)){
			result = R.drawable.icon_eat_normal;
		}else if(String_U.equal(getString(R.string.bill_act_visa),drawaleType)){
			result = R.drawable.icon_visa_normal;
		}else if(String_U.equal(getString(R.string.bill_act_shopping),drawaleType)){
			result = R.drawable.icon_shop_normal;
		}else if(String_U.equal(getString(R.string.bill_act_yule),drawaleType)){
			result = R.drawable.icon_recreation_normal;
		}else if(String_U.equal(getString(R.string.bill_act_day_tour),drawaleType)){
			result = R.drawable.icon_travel_nromal;
		}else if(String_U.equal(getString(R.string.bill_act_insurance),drawaleType)){
			result = R.drawable.icon_insurance_normal;
		}else if(String_U.equal(getString(R.string.bill_act_fligt),drawaleType)){
			result = R.drawable.icon_air_ticket_normal;
		}else if(String_U.equal(getString(R.string.bill_act_ticket),drawaleType)){
			result = R.drawable.icon_ticket_normal;
		}else if(String_U.equal(getString(R.string.bill_act_hotel),drawaleType)){
			result = R.drawable.icon_hotel_normal;
		}else if(String_U.equal(getString(R.string.bill_act_pick_up),drawaleType)){
			result = R.drawable.icon_air_pickup_normal;
		}  else if(String_U.equal(getString(R.string.bill_act_other),drawaleType)){
			result = R.drawable.icon_other_normal;
		}  else{
			result = R.drawable.icon_other_normal;
		}
		
		return result;
	}
	
	/**
	 * Shared by both adapters: ItemAdapter fills tv_date, tv_total_price and listView_item, while
	 * CellItemAdapter fills tv_price, tv_type and imageview.
	 */
	private class ViewHolder{
		private TextView tv_date,tv_total_price,tv_price,tv_type;
		private CompanyListView listView_item;
		private ImageView imageview;
	}
}
