/*
 * Shows the cities of one country as tappable chips whose style follows each city's checked flag.
 * In single mode (type 1) a tap is only forwarded to the listener with status 1. In any other mode
 * a tap toggles the city into or out of mCheckCities and forwards it with status 2. Selections
 * stay within one country: mChoiceCountryId remembers which country the picks belong to, and
 * mShowCountryId, set by the caller, is the country on screen.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.net.response.GetVisaCityResponseData;

import java.util.ArrayList;
import java.util.List;

public class VisaCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	protected List<GetVisaCityResponseData> mCities;
	/**
	 * Starts as a copy of the constructor's checkedList and is handed out live by getCheckCities.
	 */
	protected ArrayList<GetVisaCityResponseData> mCheckCities = new ArrayList<GetVisaCityResponseData>();
	protected Context mCxt;
	protected final LayoutInflater mInflater;
	protected OnCheckItemClickListener mListener;
	/**
	 * -1 means no city is selected; it returns to -1 whenever the last selection is removed.
	 */
	protected long mChoiceCountryId = -1;
	protected long mShowCountryId;
	/**
	 * 1 selects single mode and any other value gives multi-select; this default is always
	 * replaced by the constructor.
	 */
	protected int isSingle = 2;

	public VisaCityAdapter(Context ctx, int type, ArrayList<GetVisaCityResponseData> checkedList){
		this.mCxt = ctx;
		this.mInflater = LayoutInflater.from(this.mCxt);
		mCities = new ArrayList<GetVisaCityResponseData>();
		this.isSingle = type;
		if (checkedList != null && checkedList.size() > 0) {
			this.mCheckCities.addAll(checkedList);
		}
	}

	/**
	 * Copies the given items into the adapter's own list; null leaves it empty.
	 */
	public void setCityData(List<GetVisaCityResponseData> data) {
		this.mCities.clear();
		if (data != null) {
			this.mCities.addAll(data);
		}
		this.notifyDataSetChanged();
	}

	public void setShowCountryId(long id){
		this.mShowCountryId = id;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.visa_city_choice_item_layout, parent, false);
			return new HotCityViewHolder(view);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final GetVisaCityResponseData countryCityHolder = mCities.get(position);
		if(holder instanceof HotCityViewHolder){
			setCityData(((HotCityViewHolder)holder),countryCityHolder);
		}
	}

	/**
	 * Re-attaches the click handler on every bind so it acts on this holder's city. The style is
	 * set from isChecked at the end so a recycled chip shows its city's own state.
	 */
	private void setCityData(final HotCityViewHolder holder, final GetVisaCityResponseData countryCityHolder) {
		if(!TextUtils.isEmpty(countryCityHolder.getNameCn())){
			holder.title.setText(countryCityHolder.getNameCn());
		}else{
			holder.title.setText("");
		}
		holder.rl_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 单选
				if (isSingle == 1) {
					if (mListener != null) {
						mListener.onCheckItemClick(countryCityHolder, 1);
					}
				}else {
					// A tap under a different country first reports the previous one to
					// onClearCity (with -1 on the first pick), then adopts the shown country.
					if (mChoiceCountryId != mShowCountryId){
						if (mListener != null) {
							mListener.onClearCity(mChoiceCountryId);
						}
						mChoiceCountryId = mShowCountryId;
					}
					if (mChoiceCountryId >= 0 && mChoiceCountryId != mShowCountryId) {
						Toast.makeText(mCxt, R.string.makejourneycityadapter_only_one_country, Toast.LENGTH_SHORT).show();
					}else {
						mChoiceCountryId = mShowCountryId;
						if(countryCityHolder.isChecked()){
							holder.rl_city.setBackgroundResource(R.drawable.item_round_gray_stroke_shape);
							holder.title.setTextColor(Color.parseColor("#333333"));
							// Matches by city ID rather than by object, since entries copied from
							// checkedList may be other instances of the same city.
							for (int i = 0;i < mCheckCities.size();i++) {
								if (mCheckCities.get(i).getCityID().equals(countryCityHolder.getCityID())) {
									mCheckCities.remove(i);
								}
							}
						}
						else{
							holder.rl_city.setBackgroundResource(R.drawable.item_round_purple_stroke_shape);
							holder.title.setTextColor(Color.parseColor("#ffffff"));
							mCheckCities.add(countryCityHolder);
						}
						// The flag is flipped only after the list and style are updated, because
						// both branches read the old value.
						countryCityHolder.setChecked(!countryCityHolder.isChecked);

						// Once nothing is selected, any country may be picked next.
						if (mCheckCities.size() == 0) {
							mChoiceCountryId = -1;
						}
						if (mListener != null) {
							mListener.onCheckItemClick(countryCityHolder, 2);
						}
					}
				}
			}
		});
		if(!countryCityHolder.isChecked()){
			holder.rl_city.setBackgroundResource(R.drawable.item_round_gray_stroke_shape);
			holder.title.setTextColor(Color.parseColor("#333333"));
		}else {
			holder.rl_city.setBackgroundResource(R.drawable.item_round_purple_stroke_shape);
			holder.title.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	@Override
	public int getItemCount() {
		return (null == mCities ? 0 : mCities.size());
	}

	public void setOnCheckItemClickListener(OnCheckItemClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * Returns the internal list itself, so changes made by the caller change the adapter's
	 * selection.
	 */
	public ArrayList<GetVisaCityResponseData> getCheckCities() {
		return mCheckCities;
	}
	//国家布局
	class CountryViewHolder extends RecyclerView.ViewHolder {
		//布局内的控件，用于显示
		TextView countryName;

		public CountryViewHolder(View view) {
			super(view);
			//初始化
			countryName = (TextView) view.findViewById(R.id.makeJourneyCountryName);
		}
	}

	class HotCityViewHolder extends RecyclerView.ViewHolder {
		TextView title;
		RelativeLayout rl_city;
		public HotCityViewHolder(View view) {
			super(view);
			title = (TextView) view.findViewById(R.id.tv_city);
			rl_city = (RelativeLayout) view.findViewById(R.id.rl_city);
		}
	}

	public interface OnCheckItemClickListener{
		void onCheckItemClick(GetVisaCityResponseData city, int status);
		void onClearCity(long countryID);
	}
}
