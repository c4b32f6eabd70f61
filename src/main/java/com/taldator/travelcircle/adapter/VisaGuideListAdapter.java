/*
 * Shows visa guide entries in a ListView, each with a cover image, title, publish time and a
 * combined source/author line. setData swaps in the caller's list and refreshes the view. getView
 * reuses row views through a ViewHolder kept in the tag and writes every text field on each bind.
 */
package com.taldator.travelcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.taldator.travelcircle.resopnse.VisaGuideResponseData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 类描述:签证指南列表adapter
 */

public class VisaGuideListAdapter extends BaseAdapter{

    private final Context mContext;
    /**
     * Null until setData is called, and getCount then reports zero rows.
     */
    private List<VisaGuideResponseData> mDatas; //签证指南的数据

    public VisaGuideListAdapter(final Context context) {
        mContext = context;
    }

    public void setData(final List<VisaGuideResponseData> visaGuides) {
        // Held by reference rather than copied; passing null empties the list view.
        this.mDatas = visaGuides;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public VisaGuideResponseData getItem(final int position) {
        // Only called for positions below getCount, which is zero while the list is null.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_visa_guide_view,
                                                                parent,
                                                                false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VisaGuideResponseData visaGuide = getItem(position);

        ImageLoader.getInstance().displayImage(visaGuide.getGuideCoverUrl(),
                                               holder.guideBg);
        final String guideName = visaGuide.getGuideTitle();
        // Empty values are written as "" so a recycled row never keeps the previous guide's title;
        // the time field below follows the same rule.
        if (!TextUtils.isEmpty(guideName)) {
            holder.guideName.setText(guideName);
        } else {
            holder.guideName.setText("");
        }

        final String guideCreateTime = visaGuide.getGuidePublishTime();
        if (!TextUtils.isEmpty(guideCreateTime)) {
            holder.guideTime.setText(guideCreateTime);
        } else {
            holder.guideTime.setText("");
        }

        //来源或作者显示问题
        final String from = visaGuide.getGuideFrom();
        final String author = visaGuide.getGuideAuthor();
        // Joins source and author with a slash. Examples: "A" and "B" give "A/B", an empty source
        // with "B" gives "B", and both empty give "".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(from)) {
            sb.append(from);
        }
        if (!TextUtils.isEmpty(author)) {
            // The slash is added only when a source is already in the builder, so a lone author
            // gets no leading separator.
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append("/");
            }
            sb.append(author);
        }
        // Set even when empty, so a recycled row drops the old source/author text.
        holder.guideAuthor.setText(sb.toString());

        return convertView;
    }

    /**
     * Looks up the four row views once per inflated row so that later binds reuse them.
     */
    class ViewHolder {

        private SelectableRoundedImageView guideBg;
        private TextView                   guideName;
        private TextView                   guideTime;
        private TextView                   guideAuthor;

        public ViewHolder(final View itemView) {
            guideBg = (SelectableRoundedImageView) itemView.findViewById(R.id.guideBg);
            guideName = (TextView) itemView.findViewById(R.id.guideName);
            guideTime = (TextView) itemView.findViewById(R.id.guideTime);
            guideAuthor = (TextView) itemView.findViewById(R.id.guideAuthor);
        }
    }
}
