/*
 * Lists shop entries in an inline list and opens a business list screen for the tapped entry.
 * setData keeps the given list and hands it to a new adapter, and onItemClick reads back the same
 * list by row position, so the stored list and the adapter's list must stay in step.
 */
package com.taldator.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.shopping.ShoppingBusinessListActivity;
import com.taldator.shopping.adapter.HomeBusinessListAdapter;
import com.taldator.shopping.resp.GetBusinessData;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

public class ShoppingHomeStoreView extends RelativeLayout implements AdapterView.OnItemClickListener{

	private ListViewNoScroll mCompanyListView;//商家列表

	private Context mContext;
	private LayoutInflater mInflater;
	private DataTransfer mDataTransfer;

	private List<GetBusinessData> mAreaData;

	public ShoppingHomeStoreView(Context context) {
		this(context, null);
	}

	public ShoppingHomeStoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShoppingHomeStoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);

		initView();
	}

	private void initView() {

		View view = mInflater.inflate(R.layout.view_shopping_store, this, true);

		mCompanyListView = (ListViewNoScroll) view.findViewById(R.id.lv_shopping_home_store_list);
		mCompanyListView.setOnItemClickListener(this);

	}

	public void setData(List<GetBusinessData> areaData) {

		// Kept so onItemClick can map a tapped position back to its entry.
		mAreaData = areaData;
		HomeBusinessListAdapter homeBusinessListAdapter;
		homeBusinessListAdapter = new HomeBusinessListAdapter(mContext);
		mCompanyListView.setAdapter(homeBusinessListAdapter);
		homeBusinessListAdapter.setBusinessList(mAreaData);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

		// The row position indexes the list passed to setData directly; a null entry makes the tap
		// do nothing.
		GetBusinessData getBusinessData = mAreaData.get(i);
		if(getBusinessData != null){

			// Only the entry's brand is taken from the data; the remaining arguments are fixed.
			mContext.startActivity(ShoppingBusinessListActivity.createIntent(mContext,getBusinessData.getBrand(),"",-1,true));

			// The tapped position, as text, is sent as the event label.
			GoogleGTM_U.sendV3event("shopping_home","commercial tenant",i+"", 0L);

		}

	}
}
