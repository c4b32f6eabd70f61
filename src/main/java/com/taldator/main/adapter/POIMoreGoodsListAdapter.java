/*
 * Binds a list of products to list rows through a recycled ViewHolder. getView inflates a row only
 * when none is offered for reuse, then sets every view from the product at that position. The row
 * image and the POI line both come from one pass over the product's POI list. The price area is
 * shown or hidden together with the sale price.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.util.FileUtils;
import com.taldator.net.response.product.PoiInfoData;
import com.taldator.net.response.product.ProductResponseData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The products of POIMoreGoodsListActivity (tickets, day tours, transfers around some POIs): each
 * row shows the picture of the product's first POI, its title and subtitle, the POIs it covers and
 * the price. The activity replaces mList when a first page arrives.
 */
public class POIMoreGoodsListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Public and read on every getCount and getView, so after a new list is assigned the rows
     * follow only once notifyDataSetChanged is called.
     */
    public List<ProductResponseData> mList;

    public POIMoreGoodsListAdapter(Context context, List<ProductResponseData> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated without attaching it to parent, since the ListView adds it. Its
        // holder is kept as the tag, so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_poi_more_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductResponseData product = mList.get(position);

        // Null and empty both become "", so the row always gets a plain string.
        holder.title.setText(TextUtils.isEmpty(product.getTitle()) ? "" : product.getTitle());
        holder.subtitle.setText(TextUtils.isEmpty(product.getSubtitle()) ? "" : product.getSubtitle());

        // The POI names are joined with "、", and the first POI with a picture gives the row's image.
        StringBuilder pois = new StringBuilder();
        String image = null;
        List<PoiInfoData> poiInfos = product.getPoiInfoList();
        if (poiInfos != null) {
            for (PoiInfoData poiInfo : poiInfos) {
                // Null entries are skipped, and a POI without a title adds no separator, so titles
                // A, empty, B give "A、B".
                if (poiInfo == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(poiInfo.getPoiInfoTitle())) {
                    if (pois.length() > 0) {
                        pois.append("、");
                    }
                    pois.append(poiInfo.getPoiInfoTitle());
                }
                // image stays null until the first non-empty picture, so later POIs never replace
                // it.
                if (image == null && !TextUtils.isEmpty(poiInfo.getPoiInfoImage())) {
                    image = poiInfo.getPoiInfoImage();
                }
            }
        }
        holder.pois.setText(pois.toString());
        // With no titled POI the line is hidden instead of leaving an empty gap.
        holder.pois.setVisibility(pois.length() > 0 ? View.VISIBLE : View.GONE);
        if (image == null) {
            // Cancelling the pending load stops a picture requested for this recycled row's
            // earlier product from arriving over the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(R.drawable.ic_loading);
        } else {
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(image), holder.image);
        }

        // The symbol and unit show only with a price, as in the journey's goods list.
        String salePrice = product.getSalePrice();
        // The price text is also cleared when there is no price, so a recycled row does not keep
        // the previous product's price.
        boolean hasPrice = !TextUtils.isEmpty(salePrice);
        holder.price.setText(hasPrice ? salePrice : "");
        holder.symbol.setVisibility(hasPrice ? View.VISIBLE : View.GONE);
        holder.unit.setVisibility(hasPrice ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;
        final TextView pois;
        final TextView symbol;
        final TextView price;
        final TextView unit;

        /**
         * Each view is looked up once per inflated row.
         */
        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.poiMoreGoodsImage);
            title = (TextView) view.findViewById(R.id.poiMoreGoodsTitle);
            subtitle = (TextView) view.findViewById(R.id.poiMoreGoodsSubtitle);
            pois = (TextView) view.findViewById(R.id.poiMoreGoodsPois);
            symbol = (TextView) view.findViewById(R.id.poiMoreGoodsSymbol);
            price = (TextView) view.findViewById(R.id.poiMoreGoodsPrice);
            unit = (TextView) view.findViewById(R.id.poiMoreGoodsPriceUnit);
        }
    }
}
