/*
 * Lists insurance products as rows with a choice button and lets at most one of them be chosen.
 * selectedPostion holds the chosen row index, with -1 meaning none. Tapping a row's button chooses
 * that row, or clears the choice if the row was already chosen. The adapter then reports the
 * chosen items to the OnCostChangedListener and redraws all rows. Only the chosen row shows its
 * count area, filled with the people count given to setData.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.view.holiday.OnCostChangedListener;
import com.taldator.net.response.holiday.HolidayInsuranceData;

import java.util.ArrayList;

public class HolidayInsuranceAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
	private ArrayList<HolidayInsuranceData> mInsuranceDatas;
	/**
	 * -1 means no row is chosen; any other value is an index into mInsuranceDatas.
	 */
	private int selectedPostion = -1;
	private OnCostChangedListener mCostChangedListener;
	/**
	 * Holds zero or one item. The same list object goes to the listener on every change, so the
	 * listener sees later clears and adds.
	 */
	private ArrayList<HolidayInsuranceData> mSelectedInsuranceData = new ArrayList<>();
	private String mPeopleCount;
	
	public HolidayInsuranceAdapter(Context c){
        this.mContext = c;
        this.mInflater = LayoutInflater.from(mContext);
    }
	
	/**
	 * Null or empty input is ignored, which leaves the previous list and people count in place.
	 * The people count is turned into text for the count view.
	 */
	public void setData(ArrayList<HolidayInsuranceData> insuranceData, String peopleCount){
		if(insuranceData!=null&&insuranceData.size()>0){
			this.mInsuranceDatas = insuranceData;
			this.mPeopleCount = peopleCount+"";
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mInsuranceDatas==null?0:mInsuranceDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_holiday_insurance, null);
            mHolder.mChoiceButton = (ImageView) convertView.findViewById(R.id.choice_button);
            mHolder.mInsuranceName = (TextView) convertView.findViewById(R.id.insurance_name);
            mHolder.mInsuranceUnitPrice = (TextView) convertView.findViewById(R.id.insurance_unit_price);
            mHolder.mCountInsurance = (TextView) convertView.findViewById(R.id.count_insurance);
            mHolder.mInsuranceCountLayout = (RelativeLayout) convertView.findViewById(R.id.insurance_count_layout);
			// Uses the same view id as mCountInsurance, so both fields point to one TextView.
			mHolder.count_insurance = (TextView) convertView.findViewById(R.id.count_insurance);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the icon, the layout visibility and the text, because rows are
        // recycled.
        if(position==selectedPostion){
        	mHolder.mChoiceButton.setImageResource(R.drawable.ic_holiday_check_selected);
        	mHolder.mInsuranceCountLayout.setVisibility(View.VISIBLE);
			mHolder.count_insurance.setText(mPeopleCount);
        }else{
        	mHolder.mChoiceButton.setImageResource(R.drawable.ic_holiday_check_selected_normal);
        	mHolder.mInsuranceCountLayout.setVisibility(View.GONE);
			mHolder.count_insurance.setText("");
        }
        // The listener is replaced on every bind, so it captures this bind's position and not the
        // position a recycled row had before.
        mHolder.mChoiceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the chosen row again clears the choice, and the listener receives an
				// empty list.
				if(position==selectedPostion){
					selectedPostion = -1;
					mSelectedInsuranceData.clear();
					// setOnCostChangedListener must be called before any tap, because the listener
					// is used here without a null check.
					mCostChangedListener.onHolidayInsurancePriceChanged(mSelectedInsuranceData);
					notifyDataSetChanged();
				}else{
					selectedPostion = position;
					// only one insurance can be selected at a time
					mSelectedInsuranceData.clear();
					mSelectedInsuranceData.add(mInsuranceDatas.get(position));
					mCostChangedListener.onHolidayInsurancePriceChanged(mSelectedInsuranceData);
					// Redraws all rows, so the row chosen before loses its check and its count.
					notifyDataSetChanged();
				}
			}
		});
        HolidayInsuranceData data = mInsuranceDatas.get(position);
		if(data!=null){
			if(!TextUtils.isEmpty(data.getPrice())){
				mHolder.mInsuranceUnitPrice.setText(data.getPrice());
			}else{
				mHolder.mInsuranceUnitPrice.setText("");
			}
			if(!TextUtils.isEmpty(data.getProductName())){
				mHolder.mInsuranceName.setText(data.getProductName());
			}else{
				mHolder.mInsuranceName.setText("");
			}
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView mChoiceButton;
		public TextView mInsuranceName;
		public TextView mInsuranceUnitPrice;
		public TextView mCountInsurance;
		public RelativeLayout mInsuranceCountLayout;
		public TextView count_insurance;
	}

	public void setOnCostChangedListener(OnCostChangedListener costChangedListener) {
		this.mCostChangedListener = costChangedListener;
	}
}
