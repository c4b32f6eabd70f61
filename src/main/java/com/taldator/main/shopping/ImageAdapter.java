/*
 * Supplies banner images from a list of adverts, repeating the list endlessly when it holds more
 * than one advert. Each bound cell loads its advert image through the shared DataTransfer. Each
 * cell also gets a click handler that opens either a web view or a coupon detail screen, depending
 * on the advert type.
 */
package com.taldator.main.shopping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.webview.ChildOfHomeMainWebViewActivity;
import com.taldator.net.response.ShoppingAdvertResponse;

import java.util.ArrayList;

class ImageAdapter extends BaseAdapter {
    private DataTransfer mDataTransfer;
    private LayoutInflater mInflater;
    ArrayList<ShoppingAdvertResponse> mShoppingAdvertList;
    private Context mContext;

    public ImageAdapter(Context context, ArrayList<ShoppingAdvertResponse> shoppingAdvertList) {
        this.mContext = context;

        mDataTransfer = DataTransfer.getDataTransferInstance(this.mContext);
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mShoppingAdvertList = shoppingAdvertList;
    }

    @Override
    public int getCount() {
        // With two or more adverts the count is Integer.MAX_VALUE, so scrolling seems unbounded
        // and getItem folds positions back with modulo; a single advert gives a count of 1, so it
        // does not repeat.
        return mShoppingAdvertList.size() > 1 ? Integer.MAX_VALUE : mShoppingAdvertList.size();
    }

    @Override
    public ShoppingAdvertResponse getItem(int position) {
        // For example, with 3 adverts position 7 maps to 7 % 3 = 1, the second advert.
        return mShoppingAdvertList.get(position % mShoppingAdvertList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_banner, null);
        }
        ImageView item_banner_imageview = (ImageView) convertView.findViewById(R.id.item_banner_imageview);
        ShoppingAdvertResponse advertResponse = getItem(position);
        if (advertResponse != null) {
            String advertImg = advertResponse.getAdvertImg();

            // TextUtils.isEmpty catches both null and empty paths, which are replaced by a fixed
            // URL so requestImage is never given an empty address.
            if (TextUtils.isEmpty(advertImg)) {
                advertImg = "http://a";
            }
            mDataTransfer.requestImage(item_banner_imageview, advertImg, R.drawable.default_order_recommend, ImageView.ScaleType.CENTER_CROP);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The advert is looked up again at click time from the captured position, so it
                // reflects the list contents at that moment.
                ShoppingAdvertResponse shoppingAdvertResponse = getItem(position);
                if (shoppingAdvertResponse != null) {
                    if (String_U.equal(shoppingAdvertResponse.getAdvertType(), "2")) {
                        Intent intent = new Intent(mContext, ChildOfHomeMainWebViewActivity.class);
                        intent.putExtra("from", shoppingAdvertResponse.getAdvertTitle());
                        intent.putExtra("web_url", shoppingAdvertResponse.getAdvertLink());

                        mContext.startActivity(intent);
                    } else {
                        // Any advert type other than "2" is treated as a coupon, and the advert id
                        // is sent as the sku id.
                        Intent intent_d = new Intent(mContext, ShoppingCouponDetailActivity.class);
                        intent_d.putExtra("skuId", shoppingAdvertResponse.getAdvertId());
                        mContext.startActivity(intent_d);
                    }
                }
            }
        });

        return convertView;
    }
}
