/*
 * Shows hotel comments in a ListView, one row per Comment. Each row shows the score, the author
 * alias, and the positive and negative remarks, each only when it has content. Rows reuse a
 * ViewHolder stored in the view tag, and setCommentData feeds the list.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.up.freetrip.domain.sns.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hotel evaluate adapter
 */
public class HotelCommentAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private List<Comment> mComment;

	public HotelCommentAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		mComment = new ArrayList<Comment>();
	}

	/**
	 * Appends to the comments already held instead of replacing them. Two calls with three
	 * comments each leave six rows. A null list throws at addAll.
	 */
	public void setCommentData(List<Comment> comment) {
		mComment.addAll(comment);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mComment.size();
	}

	@Override
	public Object getItem(int position) {
		return mComment.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.poi_details_client_evaluate, null);

			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);

		} else {
			// The only layout is poi_details_client_evaluate, so any recycled view's tag is a
			// ViewHolder.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Comment comment = mComment.get(position);
		// Only a positive score is shown. Zero or less makes the grade INVISIBLE, which keeps its
		// layout space, unlike GONE.
		if (comment.getScore() > 0) {
			viewHolder.hotelCommentGrade.setVisibility(View.VISIBLE);
			viewHolder.hotelCommentGrade.setText("" + comment.getScore());
		} else {
			viewHolder.hotelCommentGrade.setVisibility(View.INVISIBLE);
		}
		// A null or empty alias hides the nickname the same way and keeps its space.
		if (comment.getAccountAlias() != null && comment.getAccountAlias().length() > 0) {
			viewHolder.hotelCommentNickName.setVisibility(View.VISIBLE);
			viewHolder.hotelCommentNickName.setText(comment.getAccountAlias());
		} else {
			viewHolder.hotelCommentNickName.setVisibility(View.INVISIBLE);
		}

		String strGood = comment.getPositive();
		String strBad = comment.getNegative();
		// Four cases, by which remarks are non-empty. Both present shows both blocks and
		// hotelCommentView. Only one present shows that block alone. Neither present hides all
		// three. Every branch sets all three visibilities because a recycled row keeps the
		// previous comment's state.
		if ((null != strGood) && !TextUtils.isEmpty(strGood) && null != strBad && !TextUtils.isEmpty(strBad)) {
			viewHolder.layout_hotelCommentGood.setVisibility(View.VISIBLE);
			viewHolder.layout_hotelCommentBad.setVisibility(View.VISIBLE);
			viewHolder.hotelCommentView.setVisibility(View.VISIBLE);
			viewHolder.hotelCommentGood.setText("" + strGood);
			viewHolder.hotelCommentBad.setText("" + strBad);
		} else if (strGood != null && !TextUtils.isEmpty(strGood)) {
			viewHolder.layout_hotelCommentGood.setVisibility(View.VISIBLE);
			viewHolder.layout_hotelCommentBad.setVisibility(View.GONE);
			viewHolder.hotelCommentView.setVisibility(View.GONE);
			viewHolder.hotelCommentGood.setText("" + strGood);
		} else if (null != strBad && !TextUtils.isEmpty(strBad)) {
			viewHolder.layout_hotelCommentGood.setVisibility(View.GONE);
			viewHolder.layout_hotelCommentBad.setVisibility(View.VISIBLE);
			viewHolder.hotelCommentView.setVisibility(View.GONE);
			viewHolder.hotelCommentBad.setText("" + strBad);
		} else {
			viewHolder.layout_hotelCommentGood.setVisibility(View.GONE);
			viewHolder.layout_hotelCommentBad.setVisibility(View.GONE);
			viewHolder.hotelCommentView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the row's views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		public TextView hotelCommentGrade;
		public TextView hotelCommentNickName;
		public TextView hotelCommentGood;
		public TextView hotelCommentBad;
		public View hotelCommentView;
		public LinearLayout layout_hotelCommentGood;
		public LinearLayout layout_hotelCommentBad;

		public ViewHolder(View view) {
			this.hotelCommentGrade = (TextView) view.findViewById(R.id.hotelCommentGrade);
			this.hotelCommentNickName = (TextView) view.findViewById(R.id.hotelCommentNickName);
			this.hotelCommentGood = (TextView) view.findViewById(R.id.hotelCommentGood);
			this.hotelCommentBad = (TextView) view.findViewById(R.id.hotelCommentBad);
			this.hotelCommentView = view.findViewById(R.id.hotelCommentView);
			this.layout_hotelCommentGood = (LinearLayout) view.findViewById(R.id.layout_hotelCommentGood);
			this.layout_hotelCommentBad = (LinearLayout) view.findViewById(R.id.layout_hotelCommentBad);
		}
	}
}
