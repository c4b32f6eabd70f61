/*
 * Shows small outbound entries, each with an image, a title and a subtitle; tapping one that has a
 * link sends an analytics event and opens the link in the in-app web view. Images load through
 * Universal Image Loader with memory and disk caching set once in the constructor, and rows are
 * recycled through a tag-held ViewHolder.
 */
package com.taldator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.response.OutboundMiniResponVo;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 出境小项
 */

public class OutboundMiniAdapter extends BaseAdapter {

    private List<OutboundMiniResponVo.DataBean.ContentBean> list;
    /**
     * Built once and shared by every image request, so each URL is cached in memory and on disk
     * after its first load.
     */
    private DisplayImageOptions options;
    private Context mContext;

    public OutboundMiniAdapter(Context context, List<OutboundMiniResponVo.DataBean.ContentBean> miniList) {
        this.mContext = context;
        this.list = miniList;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    @Override
    public int getCount() {
        // The list is used as passed, so it must not be null, and its size fixes the number of
        // rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.mini_item_view, null);
            holder = new ViewHolder();
            holder.miniIma = (ImageView) view.findViewById(R.id.outbound_mini_ima);
            holder.miniTitle = (TextView) view.findViewById(R.id.title);
            holder.miniIntor = (TextView) view.findViewById(R.id.intro);
            holder.rela_ll = (RelativeLayout) view.findViewById(R.id.rela_ll);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // An empty image URL skips loading, so no request is made for that entry.
        if (!list.get(position).getImage().isEmpty()) {
            ImageLoader.getInstance().displayImage(list.get(position).getImage(), holder.miniIma, options);
        }
        holder.miniTitle.setText(list.get(position).getName_cn());
        holder.miniIntor.setText(list.get(position).getSubtitle());
        // The tap is bound to the inner rela_ll layout rather than the whole row, and is replaced
        // on every getView so it refers to the current position.
        holder.rela_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty link makes the tap do nothing, with no event sent.
                if (list.get(position).getLink().isEmpty()) {
                } else {
                    GoogleGTM_U.sendV3event("chief_outbound", "chief_outbound_mini", "link", 0L);
                    Intent intent = new Intent(mContext, HomeMainWebViewActivity.class);
                    // The web screen receives the URL under "web_url" and the entry's name under
                    // "from".
                    intent.putExtra("web_url", list.get(position).getLink());
                    intent.putExtra("from", list.get(position).getName_cn());
                    mContext.startActivity(intent);
                }
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView miniIma;
        TextView miniTitle, miniIntor;
        RelativeLayout rela_ll;
    }

}
