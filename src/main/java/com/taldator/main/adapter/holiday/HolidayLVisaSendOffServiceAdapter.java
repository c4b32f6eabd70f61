/*
 * Shows extra holiday services, each row with a name, price, description, unit and chosen count.
 * Alongside it keeps a parallel list of OtherService order entries, matched to rows by index.
 * getView fills each entry from the row's first service detail and price type. It also attaches a
 * HolidayLVisaSendOffServiceDialogUtils, built with a quantity of 1 for per-item pricing or with
 * the traveler count for per-person pricing. Tapping the description or the count passes the row
 * index, the listener and the shared entry list to that helper, which works on the entries in
 * place.
 */
package com.taldator.main.adapter.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.holiday.HolidayLVisaSendOffServiceDialogUtils;
import com.taldator.main.view.holiday.OnCostChangedListener;
import com.taldator.net.request.holiday.OtherService;
import com.taldator.net.response.holiday.ServiceDetail;
import com.taldator.net.response.holiday.VacationOtherService;

import java.util.ArrayList;
import java.util.List;

public class HolidayLVisaSendOffServiceAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Stays 0 until setData gets a positive count; it is handed to the per-person dialog helper.
	 */
	private int mTravelerCount = 0;
	private List<VacationOtherService> vacationOtherServices;
	/**
	 * Grows together with the service list in setData. getView reads the entry at the same index,
	 * so this list must hold at least as many items as vacationOtherServices.
	 */
	private List<OtherService> otherServices = new ArrayList<>();


	private OnCostChangedListener mOnCostChangedListener;

	public HolidayLVisaSendOffServiceAdapter(Context context) {
		this.mContext = context;
	}


	/**
	 * Null or empty data leaves the service list unchanged, and a traveler count of 0 or less
	 * keeps the earlier count. The refresh runs in every case.
	 */
	public void setData(List<VacationOtherService> data, int travelerCount) {

		if (data != null && data.size() > 0) {
			this.vacationOtherServices = data;

			// Each service gets one blank entry, which getView fills in as its row is bound.
			for (int i = 0; i < data.size(); i++) {
				OtherService otherService = new OtherService();
				otherServices.add(otherService);
			}

		}

		if (travelerCount > 0) {
			this.mTravelerCount = travelerCount;
		}
		notifyDataSetChanged();


	}

	public void setOnCostChangedListener(OnCostChangedListener onCostChangedListener) {
		this.mOnCostChangedListener = onCostChangedListener;
	}

	@Override
	public int getCount() {
		return vacationOtherServices == null ? 0 : vacationOtherServices.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the service itself, which needs setData to have given a list first.
		return vacationOtherServices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_holiday_l_visa_sendoff_service, null);
			mHolder.mTvServiceName = (TextView) convertView.findViewById(R.id.tv_service_name);
			mHolder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);

			mHolder.mTvServiceDesc = (TextView) convertView.findViewById(R.id.tv_service_desc);
			mHolder.mTvCount = (TextView) convertView.findViewById(R.id.tv_count);

			mHolder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		VacationOtherService vacationOtherService = vacationOtherServices.get(position);

		final OtherService otherService = otherServices.get(position);

		if (vacationOtherService != null) {
			mHolder.mTvServiceName.setText(vacationOtherService.getServiceName()+"");
			// "1" is priced per item and "2" per person. Any other value creates no dialog helper,
			// so the two taps set below do nothing for that row.
			final String priceType = vacationOtherService.getPriceType();
			List<ServiceDetail> serviceDetail = vacationOtherService.getServiceDetail();
			if (serviceDetail != null && serviceDetail.size() > 0) {
				// Only the first ServiceDetail feeds the row and its entry. A service with no
				// details keeps only its name, and no price, count or click listeners are set for
				// it.
				ServiceDetail detail = serviceDetail.get(0);
				if (detail != null) {
					String price = detail.getPrice();

					mHolder.mTvPrice.setText(price + "");
					mHolder.mTvServiceDesc.setText(detail.getServiceDesc() + "");
					// Every bind shows the stored count; a row with no count yet starts at 0, so
					// rebinding after notifyDataSetChanged keeps any chosen count.
					if (TextUtils.isEmpty(otherService.getCount())) {
						otherService.setCount("0");
					}
					mHolder.mTvCount.setText(otherService.getCount());

					HolidayLVisaSendOffServiceDialogUtils holidayLVisaSendOffServiceDialogUtils = null;

					if (TextUtils.equals("1", priceType)) {
						mHolder.tv_unit.setText("/份");

						if (otherService != null) {
							// Per item: the price goes into the entry's price field, and the
							// helper is built with a quantity of 1.
							otherService.setPrice(price);
							otherService.setPriceType(priceType);
							holidayLVisaSendOffServiceDialogUtils = new HolidayLVisaSendOffServiceDialogUtils(mContext, vacationOtherService, 1, detail.getServiceDesc());
						}
					} else if (TextUtils.equals("2", priceType)) {
						if (otherService != null) {
							otherService.setPriceType(priceType);
							// Per person: the price is stored as the unit price instead, and the
							// helper gets the traveler count, so with 3 travelers it is built with
							// 3.
							otherService.setUnitProprice(price);
						}
						mHolder.tv_unit.setText("/人");
						holidayLVisaSendOffServiceDialogUtils = new HolidayLVisaSendOffServiceDialogUtils(mContext, vacationOtherService, mTravelerCount, detail.getServiceDesc());
					}

					// These lines run for any price type, so the entry always carries the ID,
					// description and name of the row being shown.
					otherService.setOtherServiceID(detail.getOtherServiceID());
					otherService.setServiceDesc(detail.getServiceDesc());
					otherService.setProName(vacationOtherService.getServiceName());
					// Copied to final locals so the anonymous click listeners can capture them.
					final HolidayLVisaSendOffServiceDialogUtils finalHolidayLVisaSendOffServiceDialogUtils = holidayLVisaSendOffServiceDialogUtils;
					final ViewHolder holder = mHolder;

					mHolder.mTvServiceDesc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (finalHolidayLVisaSendOffServiceDialogUtils != null) {
								// The helper receives the live otherServices list and the row
								// index, so any change it makes lands on this row's entry.
								finalHolidayLVisaSendOffServiceDialogUtils.onServiceDescClick(holder.mTvServiceDesc, holder.mTvPrice, priceType, position, mOnCostChangedListener, otherServices);
							}
						}
					});

					mHolder.mTvCount.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (finalHolidayLVisaSendOffServiceDialogUtils != null) {
								finalHolidayLVisaSendOffServiceDialogUtils.onCountClick(holder.mTvCount, position, mOnCostChangedListener, otherServices);
							}
						}
					});

				}

			}


		}


		return convertView;
	}

	class ViewHolder {
		private TextView tv_unit;
		private TextView mTvServiceName;
		private TextView mTvPrice;
		private TextView mTvServiceDesc;
		private TextView mTvCount;
	}
}
