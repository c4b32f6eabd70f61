/*
 * Shows the destination areas from the shopping home response as a grid of text tiles, plus a
 * "more" link. Each tile opens ShoppingBusinessListActivity with that area's nameCn and sends an
 * analytics event. The "more" link opens the same activity with empty strings. setData builds a
 * new adapter on every call and attaches it before handing it the list.
 */
package com.taldator.shopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.shopping.ShoppingBusinessListActivity;
import com.taldator.shopping.resp.GetShoppingIndexResponseVo;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.CompanyGridView;

import java.util.List;

/**
 * 购物的目的地  View
 */

public class ShoppingHomeAreaView extends RelativeLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private CompanyGridView mCompanyGridView;
    private TextView tv_more;

    public ShoppingHomeAreaView(Context context) {
        this(context, null);
    }

    public ShoppingHomeAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingHomeAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        initView();
    }

    private void initView() {
        View view = mInflater.inflate(R.layout.view_shopping_area, this, true);
        mCompanyGridView = (CompanyGridView) view.findViewById(R.id.gv_shopping_home_area_list);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the six-argument createIntent with empty strings, -1 and two true flags,
                // unlike the tile click, which passes the area name and false.
                mContext.startActivity(ShoppingBusinessListActivity.createIntent(mContext, "", "", -1, true, true));
            }
        });
    }

    /**
     * 服务器返回数据
     *
     * @param areaData
     */
    public void setData(List<GetShoppingIndexResponseVo.DataBean.AreaBean> areaData) {
        // A new adapter per call means nothing carries over from an earlier list; passing null
        // shows an empty grid because getCount treats null as zero.
        AreaAdapter areaAdapter = new AreaAdapter();
        mCompanyGridView.setAdapter(areaAdapter);
        areaAdapter.setData(areaData);
    }

    class AreaAdapter extends BaseAdapter {
        private List<GetShoppingIndexResponseVo.DataBean.AreaBean> dataList;

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return placeholders; getView reads dataList directly by
            // position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        public void setData(List<GetShoppingIndexResponseVo.DataBean.AreaBean> data) {
            dataList = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new tile and ignores the recycled view passed in.
            View itemView = View.inflate(mContext, R.layout.item_f0f0f0_text_view, null);
            final GetShoppingIndexResponseVo.DataBean.AreaBean areaBean = dataList.get(i);
            // A null entry still yields a tile, but one with no text set and no click handler.
            if (areaBean != null) {
                TextView item_textview = (TextView) itemView.findViewById(R.id.item_hot_search_textview);
                final String nameCn = areaBean.getNameCn();
                // A null or empty name becomes an empty label, and that same nameCn is what the
                // click passes on.
                if (!TextUtils.isEmpty(nameCn)) {
                    item_textview.setText(nameCn);
                } else {
                    item_textview.setText("");
                }

                areaBean.getUrl();

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // nameCn is final so the listener captures this tile's name; an empty name
                        // is still sent to both the activity and the event.
                        mContext.startActivity(ShoppingBusinessListActivity.createIntent(mContext, "", nameCn, -1, false));
                        GoogleGTM_U.sendV3event("shopping_home", "destination", nameCn, 0L);
                    }
                });


            }
            return itemView;
        }
    }
}
