/*
 * Presents five fixed category labels as a single-choice list of checkboxes and converts between
 * list positions and numeric category codes. The selected position is held in one int and pushed
 * to every row on redraw.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.taldator.main.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryTypeAdapter extends BaseAdapter{
    private List<String> mDataStr;
    private final LayoutInflater mInflater;
    /**
     * Defaults to 0, so the first label is checked until setIsSelectPosition is called.
     */
    private int mIsSelectPosition;

    public CategoryTypeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mDataStr = new ArrayList<String>();
        mDataStr.add(context.getString(R.string.categorytypeadapter_jingdian));
        mDataStr.add(context.getString(R.string.categorytypeadapter_meishi));
        mDataStr.add(context.getString(R.string.categorytypeadapter_shop));
        mDataStr.add(context.getString(R.string.categorytypeadapter_yule));
        mDataStr.add("酒店");
    }
    
    public void setIsSelectPosition(int position) {
		mIsSelectPosition = position;
		notifyDataSetChanged();
	}

    @Override
    public int getCount() {
        return mDataStr == null ? 0 : mDataStr.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataStr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_nearby_poi_type, null);
            vh = new TypeViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (TypeViewHolder) convertView.getTag();
        }
        String s = mDataStr.get(position);
        vh.checkBox.setText(s);
		// Both branches set the state explicitly, because recycled rows keep their previous
		// checkbox state.
		if (mIsSelectPosition == position) {
			vh.checkBox.setChecked(true);
		}else {
			vh.checkBox.setChecked(false);
		}
        return convertView;
    }
    
    public class TypeViewHolder {
		public CheckBox checkBox;
		
		public TypeViewHolder(View view) {
			checkBox = (CheckBox) view.findViewById(R.id.trafficFilterRightCb);
		}
	}
	/**
	 * Maps a category code to a row: 2003 gives 1, 2006 gives 2, 2007 gives 3, and 2001 gives 4.
	 * Any other code, including 2000, falls back to 0.
	 */
	public int getPositionSelect(int category){
		int position = 0;
		switch (category) {
		case 2003:
			position = 1;
			break;
		case 2006:
			position = 2;
			break;
		case 2007:
			position = 3;
			break;
		case 2001:
			position = 4;
			break;
		}
		return  position;
	}
	/**
	 * Maps a row to a category code: 0 gives 2000, 1 gives 2003, 2 gives 2006, 3 gives 2007, and 4
	 * gives 100. Any other position keeps the initial 2000. So
	 * getCategoryType(getPositionSelect(2006)) returns 2006.
	 */
	public int getCategoryType(int position) {
		int categoryType = 2000;
		switch (position) {
		case 0:
			categoryType = 2000;
			break;
		case 1:
			categoryType = 2003;
			break;
			
		case 2:
			categoryType = 2006;
			break;
		case 3:
			categoryType = 2007;
			break;
		case 4:
			categoryType = 100;
			break;
		}
		return categoryType;
	}

  
}
