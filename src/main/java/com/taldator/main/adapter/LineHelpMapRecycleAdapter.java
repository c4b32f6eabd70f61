/*
 * Shows spot-type tabs in a RecyclerView, one row per SpotTypeContent, and tracks a single
 * selected row in mCheckIndex. A tap first reports the row to the OnItemClickListener given to the
 * constructor, then marks it selected. Selecting rebinds every row, so the selected row takes its
 * type colour and highlighted background while the rest use a fixed grey.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.object.SpotTypeContent;

import java.util.List;

public class LineHelpMapRecycleAdapter extends
		RecyclerView.Adapter<LineHelpMapRecycleAdapter.ViewHolder> {

	private List<SpotTypeContent> mDatas;
	private final Resources mResources;
	private final LayoutInflater mInflater;
	/**
	 * Starts at 0, so the first row shows as selected before any tap; the value is not checked
	 * against the list size.
	 */
	private int mCheckIndex = 0;
	private final OnItemClickListener mListener;

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		View indicator;
		TextView title;

		public ViewHolder(View itemView) {
			super(itemView);

			indicator = itemView.findViewById(R.id.itemLineHelpRecycleIndicator);
			title = (TextView) itemView.findViewById(R.id.itemLineHelpRecycleTitle);

			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener runs before the selection changes, so mCheckIndex still holds
					// the previous row during the callback.
					mListener.onItemClick(v, getPosition());
					setSelectIndex(getPosition());
				}
			});

		}

	}

	public LineHelpMapRecycleAdapter(Context context,
			OnItemClickListener listener) {
		mListener = listener;
		mResources = context.getResources();
		mInflater = LayoutInflater.from(context);
	}

	public void setContents(List<SpotTypeContent> datas) {
		this.mDatas = datas;
		notifyDataSetChanged();
	}

	public void setSelectIndex(int index) {
		this.mCheckIndex = index;
		// A full refresh rather than two item updates, so both the old and the new selected rows
		// are rebound.
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		
		// Inflated with a null parent, so RecyclerView supplies default layout params instead of
		// the root attributes in the XML.
		View mView = mInflater.inflate(R.layout.item_line_help_map_recycle_view,
				null);

		ViewHolder viewHolder = new ViewHolder(mView);

		return viewHolder;

	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i) {

		SpotTypeContent content = mDatas.get(i);

		int selectColor = getColorRecource(content.getType());

		if (i == mCheckIndex) {
			viewHolder.title.setTextColor(selectColor);
			viewHolder.title.setBackgroundResource(R.drawable.shape_map_type_bg);
			viewHolder.indicator.setBackgroundColor(selectColor);
			viewHolder.indicator.setVisibility(View.GONE);

		} else {
			viewHolder.title.setTextColor(getDefaultColor());
			viewHolder.title.setBackgroundResource(R.drawable.transparent_image);
			viewHolder.indicator.setBackgroundColor(getDefaultColor());
			viewHolder.indicator.setVisibility(View.GONE);
		}

		viewHolder.title.setText(content.getTitle());

	}

	private int getDefaultColor() {

		return Color.parseColor("#979797");
	}

	/**
	 * Maps a type code to a tab colour, so 2001 gets its own colour and code 1 gets another. Any
	 * unknown code keeps the default grey.
	 */
	private int getColorRecource(int type) {

		int color = getDefaultColor();

		switch (type) {
		case 2003:// 美食
			color = Color.parseColor("#ffb84a");
			break;
		case 2007:// 娱乐
			color = Color.parseColor("#b668de");
			break;
		case 2001:// 酒店
			color = Color.parseColor("#40c964");
			break;
		case 2006:// 购物
			color = Color.parseColor("#52ced9");
			break;
		case 2000:// 景区
			color = Color.parseColor("#ff5a5f");
			break;
		case 1:// all
			color = Color.parseColor("#5778f1");
			break;
		default:
			break;
		}

		return color;
	}

	@Override
	public int getItemCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

}
