/*
 * Lists continents by name and marks each checked continent with a white background and the others
 * with a second colour. setContinentData stores the list and redraws it; getView reuses row views
 * through a holder kept in the view tag. The adapter only reads each BcContinent's check flag, so
 * a change to that flag shows only after the list is redrawn.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.BcContinent;

import java.util.List;

public class ChoiceContinentAdapter extends BaseAdapter{

	private final Context mContext;

	private List<BcContinent> mBcContinents;
	protected final LayoutInflater mInflater;

	public ChoiceContinentAdapter(Context context){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * 设置洲数据
	 * @param bcContinents
     */
	public void setContinentData(List<BcContinent> bcContinents){
		// Keeps the given list itself rather than a copy; a null list gives a count of zero.
		mBcContinents = bcContinents;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mBcContinents == null ? 0 : mBcContinents.size();
	}

	@Override
	public Object getItem(int position) {
		return mBcContinents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContinentViewHolder holder;
		if (convertView == null) {
			convertView =  mInflater.inflate(R.layout.item_choice_continent, null);
			holder = new ContinentViewHolder();
			holder.itemChoiceContinent = (TextView) convertView.findViewById(R.id.itemChoiceContinent);
			holder.itemChoiceContinentLayout = convertView.findViewById(R.id.itemChoiceContinentLayout);
			convertView.setTag(holder);
		} else {
			holder = (ContinentViewHolder) convertView.getTag();
		}

		BcContinent bcContinent = mBcContinents.get(position);
		holder.itemChoiceContinent.setText(bcContinent.getContinentName());
		// Both branches set a colour, so a recycled row never keeps the background of the
		// continent it showed before.
		if(bcContinent.isCheck()) {
			holder.itemChoiceContinentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}else{
			holder.itemChoiceContinentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.black_f5f5f5));
		}
		return convertView;
	}

	class ContinentViewHolder{
		public TextView itemChoiceContinent;
		public View itemChoiceContinentLayout;
	}
}
