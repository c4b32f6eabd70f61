/*
 * Shows a list of resources, each as a cover image with a title. setResource copies the given
 * resources into the adapter's own list and refreshes the rows. getView builds an image URL from
 * each resource and hands it to Universal Image Loader, reusing JourneysAdapter's ViewHolder to
 * cache the two views.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.SpotUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.res.Resource;

import java.util.ArrayList;
import java.util.List;

public class FootImageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Created once and only ever cleared and refilled, so it is never null.
     */
    private List<Resource> mResources = new ArrayList<>();

    public FootImageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setResource(List<Resource> ress) {
        mResources.clear();
        // A null argument leaves the list empty; otherwise each element is copied, so later
        // changes to the caller's list are not seen.
        if (ress != null) {
            for (Resource res : ress) {
                mResources.add(res);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range returns null instead of throwing.
        return mResources != null && mResources.size() > position && position >= 0 ? mResources.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type comes from JourneysAdapter; only its ivBackground and tvTitle fields are
        // filled here.
        JourneysAdapter.ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new JourneysAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.item_footimage, parent, false);
            mViewHolder.ivBackground = (ImageView) convertView.findViewById(R.id.ivSpeciaImage);
            mViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvSpeciaTitle);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (JourneysAdapter.ViewHolder) convertView.getTag();
        }
        Resource res = mResources.get(position);
        // The cover URL from SpotUtils.getResCoverUrl is expanded by FileUtils.getFullUrl, and
        // ImageLoader loads it into the view asynchronously.
        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(SpotUtils.getResCoverUrl(res)), mViewHolder.ivBackground);
        mViewHolder.tvTitle.setText(res.getTitle());
        return convertView;
    }
}
