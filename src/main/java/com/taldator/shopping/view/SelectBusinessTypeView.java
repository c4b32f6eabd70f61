/*
 * Shows a fixed list of four business-type options in a ListView and reports the one the user
 * taps. The constructor builds the option list from string resources first and only then inflates
 * the layout and attaches the adapter, so the adapter has filled data from its first draw. A tap
 * marks only the tapped row as checked and clears the rest. It then redraws the list so the
 * checked row takes the highlight colour, and passes that row's type code and name to the listener
 * if one is set.
 */
package com.taldator.shopping.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择业务类型选项
 */
public class SelectBusinessTypeView extends LinearLayout implements AdapterView.OnItemClickListener {

	protected LayoutInflater mInflater;
	protected Context mContext;
	protected List<BusinessType> mBusinessTypeData;
	protected BusinessTypeAdapter businessTypeAdapter;
	protected OnBusinessTypeListener mListener;

	public SelectBusinessTypeView(Context context) {
		this(context, null);
	}

	public SelectBusinessTypeView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * initDatas must run before initViews, because the adapter reads mBusinessTypeData as soon as
	 * it is attached; initDatas also needs mContext, which is set just above, to read the string
	 * resources.
	 */
	public SelectBusinessTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		initDatas();
		initViews();
	}

	protected void initViews() {
		mInflater = LayoutInflater.from(mContext);
		View view = mInflater.inflate(R.layout.layout_business_type_view, this, true);

		ListView  sBusinessTypeList = (ListView) view.findViewById(R.id.sBusinessTypeList);
		sBusinessTypeList.setOnItemClickListener(this);
		businessTypeAdapter = new BusinessTypeAdapter();
		sBusinessTypeList.setAdapter(businessTypeAdapter);

	}

	/**
	 * 数据初始化
	 */
	protected void initDatas(){
		mBusinessTypeData = new ArrayList<>();
		BusinessType businessType = null;
		businessType = new BusinessType();
		businessType.setName(mContext.getString(R.string._business_type_brand));
		businessType.setChecked(false);
		// Type codes run 1 to 4 in list order, so tapping position p reports type p + 1; for
		// example, tapping position 2 reports type 3.
		businessType.setType(1);
		mBusinessTypeData.add(businessType);

		businessType = new BusinessType();
		businessType.setName(mContext.getString(R.string._business_type_synt));
		businessType.setChecked(false);
		businessType.setType(2);
		mBusinessTypeData.add(businessType);

		businessType = new BusinessType();
		businessType.setName(mContext.getString(R.string._business_type_aotilaisi));
		businessType.setChecked(false);
		businessType.setType(3);
		mBusinessTypeData.add(businessType);

		businessType = new BusinessType();
		businessType.setName(mContext.getString(R.string._business_type_air));
		businessType.setChecked(false);
		businessType.setType(4);
		mBusinessTypeData.add(businessType);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mBusinessTypeData == null) {
			return;
		}
		
		// Single-choice rule: after this loop exactly one item is checked. Tapping position 1
		// leaves items 0, 2 and 3 unchecked and item 1 checked.
		for ( int i = 0; i < mBusinessTypeData.size(); i ++ ){
			BusinessType businessType = mBusinessTypeData.get(i);
			if ( i == position ){
				businessType.setChecked(true);
			}else{
				businessType.setChecked(false);
			}
		}
		// Redraw so getView recolours every row from the new checked flags before the listener is
		// told.
		businessTypeAdapter.notifyDataSetChanged();
		BusinessType businessType = mBusinessTypeData.get(position);
		// The listener is optional; with none set, a tap only moves the highlight.
		if (mListener != null && businessType != null ){
			mListener.onBusinessType(businessType.getType(),businessType.getName());
		}

	}
	
	/**
	 * One option's display name, its integer type code and whether it is the current selection;
	 * the checked flag is read only by getView to pick the text colour.
	 */
	class BusinessType implements Serializable{
		private String name;
		private boolean checked;
		private int type;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}
	}
	
	class BusinessTypeAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Returns 0 if the data list was never created, so the ListView draws no rows instead
			// of failing.
			return mBusinessTypeData == null ? 0 : mBusinessTypeData.size();
		}

		@Override
		public Object getItem(int position) {
			return mBusinessTypeData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on each call and convertView is ignored, so row views are
			// never reused.
			convertView = mInflater.inflate(R.layout.item_country_city_view, null);
			TextView nameTv = (TextView) convertView.findViewById(R.id.name);
			// Only the left padding is set, from 12 passed through DensityUtils.dip2px; the other
			// three sides are set to zero.
			nameTv.setPadding(DensityUtils.dip2px(mContext, 12),
					0, 0 ,0);
			BusinessType businessType = mBusinessTypeData.get(position);
			nameTv.setText(businessType.getName());
			// The checked row gets the highlight colour and every other row the grey colour, so
			// the highlight follows the flags set in onItemClick.
			if (businessType.isChecked()) {
				nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ba78ff));

			} else {
				nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.black_666666));
			}
			return convertView;
		}
		
	}

	/**
	 * Replaces any earlier listener; passing null stops selections from being reported.
	 */
	public void setOnBusinessTypeListener(OnBusinessTypeListener onBusinessTypeListener) {
		this.mListener = onBusinessTypeListener;
	}

	public interface OnBusinessTypeListener{
		void onBusinessType(int type, String name);
	}

}
