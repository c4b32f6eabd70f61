/*
 * Shows push messages as a list with read status, title, description, date and a type icon, plus
 * an optional mode for selecting messages to delete. All state lives in mMessages. Each bean there
 * carries a checked flag for deletion and a PushMessage with a read flag. The public methods edit
 * that list in place and call notifyDataSetChanged, so getView redraws from it. setDeleteShow
 * toggles whether the selection icons appear. selectAll and the per-row icon click change the
 * checked flags, and getAllMessage lets a caller read those flags back.
 */
package com.taldator.main.adapter.push;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.push.PushMessageBean;
import com.taldator.main.util.TimesUtils;
import com.up.freetrip.domain.push.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is created empty and never reassigned in this class, so getCount's null check does
     * not trigger here.
     */
    private List<PushMessageBean> mMessages = new ArrayList<>();
    private boolean isShowDelete = false;

    public MessageCenterListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes affect what the adapter
     * shows after its next refresh.
     */
    public List<PushMessageBean> getAllMessage() {
        return mMessages;
    }

    /**
     * Sets every bean's checked flag to isCheck and returns the same live list. For example,
     * selectAll(false) clears all selections in delete mode.
     */
    public List<PushMessageBean> selectAll(boolean isCheck) {
        for (int i = 0; i < mMessages.size(); i++) {
            mMessages.get(i).setCkecked(isCheck);
        }
        this.notifyDataSetChanged();
        return mMessages;
    }

    public void setDeleteShow(boolean isShow) {
        this.isShowDelete = isShow;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place rather than swapping in a new list, so a list obtained
     * earlier from getAllMessage sees the new entries.
     */
    public void addDatas(List<PushMessageBean> messages) {
        mMessages.clear();
        this.mMessages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index. Every row after it shifts down by one position.
     */
    public void remove(int position) {
        this.mMessages.remove(position);
        notifyDataSetChanged();

    }

    public void setReadState(int position, boolean isRead) {
        PushMessageBean bean = this.mMessages.get(position);
        if (isRead) {
            bean.getPushMessage().setHasRead(1);
        } else {
            bean.getPushMessage().setHasRead(0);
        }
        // The bean was already changed through getPushMessage, so writing it back to the same slot
        // leaves the list as it was. The refresh that follows is what updates the status label.
        this.mMessages.set(position, bean);
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mMessages == null ? 0 : mMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MessageAdapterHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message_center_list, null);
            holder = new MessageAdapterHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageAdapterHolder) convertView.getTag();
        }

        PushMessage pushMessage = mMessages.get(position).getPushMessage();
        // Recycled rows are reset here. In delete mode the icon is shown and reflects this row's
        // checked flag; otherwise it is hidden.
        if (isShowDelete) {
            holder.iv_delete_select.setVisibility(View.VISIBLE);
            if (mMessages.get(position).isCkecked()) {
                holder.iv_delete_select.setImageResource(R.drawable.icon_message_selected);
            } else {
                holder.iv_delete_select.setImageResource(R.drawable.icon_message_unselected);
            }

        } else {
            holder.iv_delete_select.setVisibility(View.GONE);
        }
        // The click flips this row's flag and redraws, so the icon switches between selected and
        // unselected. The listener is bound again on every bind, so it always uses the current
        // position.
        holder.iv_delete_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessages.get(position).setCkecked(!mMessages.get(position).isCkecked());
                notifyDataSetChanged();
            }
        });
        if (pushMessage != null) {
            //tv_status
            int hasRead = pushMessage.getHasRead();
            // Only 0 counts as unread; 1 and any other value are shown as read in grey.
            if (hasRead == 1) {
                holder.tv_status.setText("【已读】");
                holder.tv_status.setTextColor(Color.parseColor("#999999"));
            } else if (hasRead == 0) {
                holder.tv_status.setText("【未读】");
                holder.tv_status.setTextColor(Color.parseColor("#3d93fe"));
            } else {
                holder.tv_status.setText("【已读】");
                holder.tv_status.setTextColor(Color.parseColor("#999999"));
            }
            holder.tvTitle.setText(pushMessage.getTitle());

            // Message type 110 gets its own icon; every other type uses the system icon.
            if (pushMessage.getType() == 110) {
                holder.iv_type.setImageResource(R.drawable.icon_message_xn);
            } else {
                holder.iv_type.setImageResource(R.drawable.icon_message_system);
            }
            String text = pushMessage.getDescription();
            if (TextUtils.isEmpty(text)) {
                holder.tvData.setVisibility(View.GONE);
            } else {
                holder.tvData.setVisibility(View.VISIBLE);
                holder.tvData.setText(text);
            }

            // getCreateTime is unboxed through longValue, so it must be non-null. If the formatted
            // string is empty, the date view is hidden.
            String timeText = TimesUtils.getTimeFormat(pushMessage.getCreateTime().longValue(), "yyyy-MM-dd");
            if (TextUtils.isEmpty(timeText)) {
                holder.tv_time.setVisibility(View.GONE);
            } else {
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(timeText);
            }
        } else {
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvData.setVisibility(View.GONE);
        }

        return convertView;

    }

    class MessageAdapterHolder {
        TextView tvTitle;
        TextView tvData;
        TextView tv_time;
        TextView tv_status;
        private ImageView iv_delete_select;
        private ImageView iv_type;

        public MessageAdapterHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.itemMessageListTitle);
            tvData = (TextView) view.findViewById(R.id.itemMessageListData);
            tv_time = (TextView) view.findViewById(R.id.itemMessageListTime);
            tv_status = (TextView) view.findViewById(R.id.itemMessageListStatus);
            iv_delete_select = (ImageView) view.findViewById(R.id.iv_delete_select);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);
        }
    }
}
