/*
 * Lists a country's guide sections in a ListView; each row has a title, body text, an optional
 * visa link, top and bottom divider lines, and zero, one or several images. setDatas stores the
 * section wrappers and the Country, and getView rebinds every part of a recycled row for its
 * position. Rows of type 1 open a visa selection web screen for the stored country. A single image
 * opens a save dialog when tapped, and two or more images go to a CustomerHeadImage view.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.journey.CountryRaidersByCityIdActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.object.ImageData;
import com.taldator.main.object.TravelGuidWrapper;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.dialog.SaveImageDialog;
import com.taldator.main.view.pager.CustomerHeadImage;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class CountryRaidersAdapter extends BaseAdapter {

    private List<TravelGuidWrapper> mWrappers;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private Country mCountry;

    public CountryRaidersAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setDatas(List<TravelGuidWrapper> wrappers, Country vo) {
        mWrappers = wrappers;
        mCountry = vo;
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        return mWrappers == null ? 0 : mWrappers.size();
    }

    /**
     * No null guard here; it relies on callers using only positions below getCount, which is 0
     * while the list is null.
     */
    @Override public Object getItem(int i) {
        return mWrappers.get(i);
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(final int position, View view, ViewGroup viewGroup) {
        RaiderViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null parent means the root's XML layout parameters are not applied.
            view = mInflater.inflate(R.layout.layout_country_raiders_adapter, null);
            viewHolder = new RaiderViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RaiderViewHolder) view.getTag();
        }
        // The listener needs a final reference. It reads the bitmap from the holder at tap time,
        // so it gets whatever image the recycled row shows at that moment.
        final RaiderViewHolder tempHolder = viewHolder;
        TravelGuidWrapper wrapper = mWrappers.get(position);
        String title = wrapper.getTitle();
        viewHolder.itemTitle.setText(title);
        String content = wrapper.getText();
        viewHolder.itemContent.setText(content);
        //如果有签证信息，并是入境简介则显示签证选择
        if (wrapper.getType() == 1 && mCountry != null) {
            viewHolder.tvVisaText.setVisibility(View.VISIBLE);
            viewHolder.tvVisaText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    GoogleGTM_U.sendV3event("journey_guide", "journey_guide_visa", "visa", 0L);
                    Intent it = new Intent(mContext, VisaSelectWebActivity.class);
                    // The visa screen receives the country under the "country_code" and "country"
                    // keys.
                    it.putExtra("country_code", mCountry.getCountryCode());
                    it.putExtra("country", mCountry.getCountryName());
                    mContext.startActivity(it);
                }
            });

        } else {
            viewHolder.tvVisaText.setVisibility(View.GONE);
        }

        // Example with 3 rows: row 0 hides its top line but keeps its space (INVISIBLE), row 2
        // drops its bottom line entirely (GONE), and row 1 shows both lines.
        if (position == getCount() - 1) {
            viewHolder.itemLineBottom.setVisibility(View.GONE);
        } else {
            viewHolder.itemLineBottom.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            viewHolder.itemLineTop.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.itemLineTop.setVisibility(View.VISIBLE);
        }

        List<ImageData> imageDatas = wrapper.getImageDatas();
        // This early return skips the image listener. A listener attached to this recycled view
        // earlier stays on it, but the view is hidden.
        if (imageDatas == null || imageDatas.size() == 0) {
            viewHolder.itemImages.setVisibility(View.GONE);
            viewHolder.mSingleImage.setVisibility(View.GONE);
            return view;
        }
        if (imageDatas.size() == 1) {
            viewHolder.mSingleImage.setVisibility(View.VISIBLE);
            viewHolder.itemImages.setVisibility(View.GONE);
            viewHolder.mSingleImage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Bitmap bitmap = CountryRaidersByCityIdActivity.getBitmap(tempHolder.mSingleImage);
                    // A null bitmap means nothing is displayed yet, so no dialog opens.
                    if (bitmap != null) {
                        SaveImageDialog dialog = new SaveImageDialog(mContext, bitmap);
                        dialog.show();
                    }
                }
            });
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(imageDatas.get(0).getImageUri()),
                    viewHolder.mSingleImage);

        } else {
            // This branch handles two or more images, which CustomerHeadImage displays instead of
            // the single ImageView.
            viewHolder.itemImages.setVisibility(View.VISIBLE);
            viewHolder.mSingleImage.setVisibility(View.GONE);
            viewHolder.itemImages.load(imageDatas);
        }
        return view;
    }

    class RaiderViewHolder {

        public CustomerHeadImage itemImages;
        public ImageView mSingleImage;
        public View itemLineBottom;
        public View itemLineTop;
        public TextView itemTitle;
        public TextView itemContent;
        public View tvVisaText;

        public RaiderViewHolder(View mView) {

            tvVisaText = mView.findViewById(R.id.tvVisa);
            itemTitle = (TextView) mView.findViewById(R.id.countryRaidersBaseItemTitle);
            itemContent = (TextView) mView.findViewById(R.id.countryRaidersBaseItemContent);
            itemLineBottom = mView.findViewById(R.id.countryRaidersBaseItemLineBottom);
            itemLineTop = mView.findViewById(R.id.countryRaidersBaseItemLineTop);
            itemImages = (CustomerHeadImage) mView.findViewById(R.id.countryRaidersBaseItemImages);
            mSingleImage = (ImageView) mView.findViewById(R.id.countryRaidersImage);

        }
    }
}
