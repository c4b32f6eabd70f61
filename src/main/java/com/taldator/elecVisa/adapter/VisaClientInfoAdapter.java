/*
 * Binds a list of client records to rows inflated from item_visa_client_info inside a list-style
 * view. A caller hands the list in through setData, which redraws the list. getCount then reports
 * the list's size, or zero while no list is set, and getView reads the record at each position.
 * Each row shows the person's name joined to a type label, plus a status icon, status text and
 * colour chosen from the record's audit result and, for result "0", its upload percentage. Rows
 * are recycled, and the view lookups are cached in a ViewHolder stored in each row's tag.
 */
package com.taldator.elecVisa.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.elecVisa.response.ElecHallRespData.VisaOrderClientInfoObj;
import com.taldator.main.R;
import com.taldator.utils.Tools_U;

import java.util.List;

public class VisaClientInfoAdapter extends BaseAdapter {
    protected final LayoutInflater mInflater;
    private Context mContext;
    protected List<VisaOrderClientInfoObj> visaOrderClientInfo;

    public VisaClientInfoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The given list is kept as is. Null is accepted and simply makes getCount return zero.
     */
    public void setData(List<VisaOrderClientInfoObj> visaOrderClientInfo) {
        this.visaOrderClientInfo = visaOrderClientInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visaOrderClientInfo == null ? 0 : visaOrderClientInfo.size();
    }

    @Override
    public VisaOrderClientInfoObj getItem(int position) {
        // Expects a position below getCount; there is no guard for a null list here.
        return visaOrderClientInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place rather than the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it; the list view adds it itself.
            convertView = mInflater.inflate(R.layout.item_visa_client_info, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        VisaOrderClientInfoObj visaOrderClientInfoObj = visaOrderClientInfo.get(position);
        String trueName = visaOrderClientInfoObj.getTrueName();
        // An empty or null name leaves the text blank instead of showing a bare "-" plus type.
        if (TextUtils.isEmpty(trueName)) {
            viewHolder.clientInfoName.setText("");
        } else {
            //录入的人名后面要加上类型
            String custSource = visaOrderClientInfoObj.getCustSource();
            // For example, a name "A" and a type name "B" give the row text "A-B".
            String visastrategyType_name = Tools_U.getVisastrategyType_Name(custSource);
            viewHolder.clientInfoName.setText(trueName + "-" + visastrategyType_name);
        }

        // The icon is made visible again first because a recycled row may have had it hidden by
        // the "0" or default branch.
        viewHolder.clientInfoStatusIcon.setVisibility(View.VISIBLE);
        String auditResult = visaOrderClientInfoObj.getAuditResult();
        switch (auditResult) {
            case "0":
                String uploadPercent = visaOrderClientInfoObj.getUploadPercent();
                // Only the exact string "100" counts as complete. Any other value, such as "60",
                // hides the icon and shows "60%" in the same colour.
                if ("100".equals(uploadPercent)) {
                    viewHolder.clientInfoStatusIcon.setImageResource(R.drawable.visa_room_toimprove);
                    viewHolder.clientInfoStatus.setText("待提交");
                    viewHolder.clientInfoStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_feb018));
                } else {
                    viewHolder.clientInfoStatusIcon.setVisibility(View.GONE);
                    viewHolder.clientInfoStatus.setText(uploadPercent + "%");
                    viewHolder.clientInfoStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_feb018));
                }
                break;
            case "1":
            // Results "1" and "2" fall through to one shared display.
            case "2":
                viewHolder.clientInfoStatusIcon.setImageResource(R.drawable.unaduit_upload);
                viewHolder.clientInfoStatus.setText("审核中");
                viewHolder.clientInfoStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_7744cc));
                break;
            case "3":
                viewHolder.clientInfoStatusIcon.setImageResource(R.drawable.notpass_upload);
                viewHolder.clientInfoStatus.setText("审核未通过");
                viewHolder.clientInfoStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5757));
                break;
            case "4":
                viewHolder.clientInfoStatusIcon.setImageResource(R.drawable.pass_upload);
                viewHolder.clientInfoStatus.setText("审核通过");
                viewHolder.clientInfoStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_76cb4c));
                break;
            case "5":
                viewHolder.clientInfoStatusIcon.setImageResource(R.drawable.clear_normal);
                viewHolder.clientInfoStatus.setText("已跳过");
                viewHolder.clientInfoStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black_808080));
                break;
            default:
                // Unrecognised results hide the icon and clear the text, so a recycled row doesn't
                // keep an earlier row's status.
                viewHolder.clientInfoStatusIcon.setVisibility(View.GONE);
                viewHolder.clientInfoStatus.setText("");
                break;
        }
        return convertView;
    }


    /**
     * Finds the three child views once per inflated row, so getView can rebind recycled rows
     * without looking them up again.
     */
    class ViewHolder {
        public TextView clientInfoName;
        public TextView clientInfoStatus;
        public ImageView clientInfoStatusIcon;

        public ViewHolder(View view) {
            clientInfoName = (TextView) view.findViewById(R.id.clientInfoName);
            clientInfoStatus = (TextView) view.findViewById(R.id.clientInfoStatus);
            clientInfoStatusIcon = (ImageView) view.findViewById(R.id.clientInfoStatusIcon);
        }
    }

}
