/*
 * Fills a ListView with trip goods rows, one per GoodsLookWrapper, in two layouts: a
 * single-product row tied to a Spot, and a day-tour row whose spots scroll sideways in a nested
 * RecyclerView. setGoodsData replaces the list and the departure time. getView then picks the
 * layout from getItemViewType, reuses or builds a holder, and hands the wrapper to setTicketPickUp
 * or setDayTourDetails. Both binders use isShowDayTime and mDepTime so that only the first product
 * row of each day group is labelled with its date and D-number. Taps on a row log an analytics
 * event and then open a product, POI or more-goods screen.
 */
package com.taldator.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.POIMoreGoodsListActivity;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.object.GoodsLookWrapper;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.net.response.product.ProductResponseData;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

public class GoodsLookAdapter extends BaseAdapter {

    /**
     * Must match the number of distinct values getItemViewType can return (0 and 1). The list
     * sizes its recycle pools from this and expects every type to lie in the range 0 to count
     * minus one.
     */
    private static final int TYPE_COUNT = 2;
    public static final int TYPE_PICK_UP_TICKET = 0;
    public static final int TYPE_DAY_TOUR = 1;

    private Context mContext;
    protected final LayoutInflater mInflater;
    private List<GoodsLookWrapper> mGoodsLookWrappers;
    /**
     * Passed unchanged to every nested DayTourSpotAdapter, so taps on day-tour spots reach whoever
     * built this adapter.
     */
    private final DayTourSpotAdapter.OnClickDayTourSpotListener mListener;
    /**
     * Departure time in epoch milliseconds. A value of 0 or less hides the date text, but the
     * D-number still shows.
     */
    private long mDepTime;

    /**
     * Starts with an empty list, so getCount returns 0 until setGoodsData is called.
     */
    public GoodsLookAdapter(Context mContext, DayTourSpotAdapter.OnClickDayTourSpotListener listener) {
        this.mContext = mContext;
        mListener = listener;
        mInflater = LayoutInflater.from(this.mContext);
        mGoodsLookWrappers = new ArrayList<>();
    }

    /**
     * 设置数据
     *
     * @param goodsLookWrappers 数据
     * @param depTime           出发时间
     */
    public void setGoodsData(List<GoodsLookWrapper> goodsLookWrappers, long depTime) {
        // Stored before notifyDataSetChanged, so the redraw uses the new time for every row's
        // date.
        this.mDepTime = depTime;
        // Copies into the adapter's own list instead of keeping the caller's list, so later
        // changes to the argument do not reach the rows until the next call. A null argument
        // throws at addAll.
        mGoodsLookWrappers.clear();
        mGoodsLookWrappers.addAll(goodsLookWrappers);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGoodsLookWrappers == null ? 0 : mGoodsLookWrappers.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsLookWrappers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable across setGoodsData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderTicket viewHolderTicket = null;
        ViewHolderDayTour viewHolderDayTour = null;
        // Computed once and used both to pick the holder and to pick the binder. The list only
        // offers a convertView from the same type's pool, so the cast of its tag matches the
        // layout that was inflated for it.
        int itemViewType = getItemViewType(position);

        if (null == convertView) {

            switch (itemViewType) {
                case TYPE_PICK_UP_TICKET:
                    convertView = mInflater.inflate(R.layout.item_goods_ticket_pick_up, null);
                    viewHolderTicket = new ViewHolderTicket(convertView);
                    convertView.setTag(viewHolderTicket);
                    break;
                case TYPE_DAY_TOUR:
                    convertView = mInflater.inflate(R.layout.item_goods_day_tour, null);
                    viewHolderDayTour = new ViewHolderDayTour(convertView);
                    convertView.setTag(viewHolderDayTour);
                    break;
            }

        } else {
            switch (itemViewType) {
                case TYPE_PICK_UP_TICKET:
                    viewHolderTicket = (ViewHolderTicket) convertView.getTag();
                    break;
                case TYPE_DAY_TOUR:
                    viewHolderDayTour = (ViewHolderDayTour) convertView.getTag();
                    break;
            }
        }

        // Exactly one holder is non-null here, and it is the one matching itemViewType.
        final GoodsLookWrapper goodsLookWrapper = mGoodsLookWrappers.get(position);
        switch (itemViewType) {
            case TYPE_PICK_UP_TICKET:
                setTicketPickUp(goodsLookWrapper, viewHolderTicket, position);
                break;
            case TYPE_DAY_TOUR:
                setDayTourDetails(goodsLookWrapper, viewHolderDayTour, position);
                break;
        }

        return convertView;
    }

    /**
     * 设置一日游数据
     *
     * @param goodsLookWrapper  商品购买数据包装类
     * @param viewHolderDayTour 渲染UI
     * @param position          在列表中位置
     */
    private void setDayTourDetails(final GoodsLookWrapper goodsLookWrapper, ViewHolderDayTour viewHolderDayTour, final int position) {
        // With no product data the row's content container is hidden. Otherwise every field is set
        // again or reset, because a recycled view still carries the previous row's texts and
        // visibility.
        final ProductResponseData productResponseData = goodsLookWrapper.getProductResponseData();

        if (productResponseData == null) {
            viewHolderDayTour.dayTourLinear.setVisibility(View.GONE);
        } else {
            viewHolderDayTour.dayTourLinear.setVisibility(View.VISIBLE);

            // Cleared first so that rows which are not the first of their day show no leftover
            // date or D-number.
            viewHolderDayTour.dayTourDate.setText("");
            viewHolderDayTour.dayTourDay.setText("");

            int groupNum = goodsLookWrapper.getGroupNum();
            // True only when this row is the first row with product data in its day group.
            boolean isShow = isShowDayTime(groupNum, position);

            if (isShow) {
                if (mDepTime > 0) {
                    // Adds groupNum whole days to the departure time. The 24L keeps the product in
                    // long, because an int would overflow past about 24 days. The substring drops
                    // the leading year and slash, leaving MM/dd. Example: groupNum 2 adds 2 ×
                    // 86,400,000 = 172,800,000 ms.
                    String time = TimesUtils.getTimeFormat(mDepTime + (groupNum * 24L * 3600 * 1000), "yyyy/MM/dd");
                    time = time.substring(5, time.length());
                    viewHolderDayTour.dayTourDate.setText(time);
                }
                // The D-number is one-based: group 0 shows D1 and group 2 shows D3.
                viewHolderDayTour.dayTourDay.setText("D" + (groupNum + 1));

            }

            // A new DayTourSpotAdapter is built on each bind and attached to the holder's
            // horizontal RecyclerView, so no spot list carries over from a recycled row.
            DayTourSpotAdapter dayTourSpotAdapter = new DayTourSpotAdapter(mContext, mListener);
            viewHolderDayTour.dayTourRecyclerView.setAdapter(dayTourSpotAdapter);
            dayTourSpotAdapter.setDayTourSpots(productResponseData.getPoiInfoList());

            String title = productResponseData.getTitle();
            // Empty or null text is written as "" so a recycled row's old title does not remain.
            if (!TextUtils.isEmpty(title)) {
                viewHolderDayTour.dayTourTitle.setText(title);
            } else {
                viewHolderDayTour.dayTourTitle.setText("");
            }

            String subtitle = productResponseData.getSubtitle();
            if (!TextUtils.isEmpty(subtitle)) {
                viewHolderDayTour.dayTourReason.setText(subtitle);
            } else {
                viewHolderDayTour.dayTourReason.setText("");
            }

            // The price, currency symbol and unit are reset to hidden first. All three are shown
            // together only when a sale price is present.
            String salePrice = productResponseData.getSalePrice();
            viewHolderDayTour.dayTourGoodsPrice.setText("");
            viewHolderDayTour.dayTourSymbol.setVisibility(View.GONE);
            viewHolderDayTour.dayTourGoodsPriceUnit.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(salePrice)) {
                viewHolderDayTour.dayTourSymbol.setVisibility(View.VISIBLE);
                viewHolderDayTour.dayTourGoodsPriceUnit.setVisibility(View.VISIBLE);
                viewHolderDayTour.dayTourGoodsPrice.setText(salePrice);
            }

            // Tapping the details area logs the daytrip detail event, then opens the product
            // screen that intent2SingleCommodityDetailsActivity chooses by product type.
            viewHolderDayTour.dayTourDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleGTM_U.sendV3event("journey_goods", "journey_goods_daytrip", "DIY_tour", 0L);
                    intent2SingleCommodityDetailsActivity(productResponseData);
                }
            });

            viewHolderDayTour.dayTourMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleGTM_U.sendV3event("journey_goods", "journey_goods_daytrip", "more", 0L);
                    // "More" passes the wrapper type, an empty plane-class argument and the
                    // wrapper's POI id list.
                    mContext.startActivity(POIMoreGoodsListActivity.creatIntent(mContext, goodsLookWrapper.getType(), "", goodsLookWrapper.getPoiIds()));
                }
            });
        }
    }

    /**
     * 设置单品数据
     *
     * @param goodsLookWrapper   商品购买数据包装类
     * @param viewHolderTicket   渲染UI
     * @param position          在列表中位置
     */
    private void setTicketPickUp(final GoodsLookWrapper goodsLookWrapper, ViewHolderTicket viewHolderTicket, final int position) {
        // Same hide-or-reset rule as the day-tour binder: no product data hides the row's content.
        final ProductResponseData productResponseData = goodsLookWrapper.getProductResponseData();

        if (productResponseData == null) {
            viewHolderTicket.ticketPickUpLinear.setVisibility(View.GONE);
        } else {
            viewHolderTicket.ticketPickUpLinear.setVisibility(View.VISIBLE);

            viewHolderTicket.ticketPickUpDate.setText("");
            viewHolderTicket.ticketPickUpDay.setText("");

            int groupNum = goodsLookWrapper.getGroupNum();
            boolean isShow = isShowDayTime(groupNum, position);

            if (isShow) {
                if (mDepTime > 0) {
                    // Same date arithmetic as the day-tour row: departure time plus groupNum days,
                    // shown as MM/dd.
                    String time = TimesUtils.getTimeFormat(mDepTime + (groupNum * 24L * 3600 * 1000), "yyyy/MM/dd");
                    time = time.substring(5, time.length());
                    viewHolderTicket.ticketPickUpDate.setText(time);
                }
                viewHolderTicket.ticketPickUpDay.setText("D" + (groupNum + 1));
            }

            // The Spot is read without a null check, so a wrapper that carries product data is
            // expected to also carry a Spot for its cover image and title.
            final Spot spot = goodsLookWrapper.getSpot();

            String coverUrl = spot.getCoverUrl();
            // The cover URL is expanded by FileUtils.getFullUrl and loaded by Universal Image
            // Loader into the row image, using the app's default display options.
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(coverUrl), viewHolderTicket.tickerPickUpPoiBgImage, FreeTripApp.getInstance2().getDefaultDisplayer());

            String spotTitle = SpotUtils.getSpotTitle(spot);
            viewHolderTicket.tickerPickUpPoiTitle.setText(spotTitle);

            String title = productResponseData.getTitle();

            if (!TextUtils.isEmpty(title)) {
                viewHolderTicket.tickerPickUpTitle.setText(title);
            } else {
                viewHolderTicket.tickerPickUpTitle.setText("");
            }

            String subtitle = productResponseData.getSubtitle();
            if (!TextUtils.isEmpty(subtitle)) {
                viewHolderTicket.tickerPickUpReason.setText(subtitle);
            } else {
                viewHolderTicket.tickerPickUpReason.setText("");
            }

            // The price is reset before the check, so the symbol and unit appear only alongside a
            // non-empty sale price.
            String salePrice = productResponseData.getSalePrice();
            viewHolderTicket.tickerPickUpGoodsPrice.setText("");
            viewHolderTicket.tickerPickUpSymbol.setVisibility(View.GONE);
            viewHolderTicket.tickerPickUpGoodsPriceUnit.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(salePrice)) {
                viewHolderTicket.tickerPickUpSymbol.setVisibility(View.VISIBLE);
                viewHolderTicket.tickerPickUpGoodsPriceUnit.setVisibility(View.VISIBLE);
                viewHolderTicket.tickerPickUpGoodsPrice.setText(salePrice);
            }
            // Wrapper type 3 logs the airtrans event and forwards the wrapper's plane class. Every
            // other type logs the ticket event and passes an empty string. The single POI id
            // becomes a string by concatenation.
            viewHolderTicket.tickerPickUpPoiMoreGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    if (goodsLookWrapper.getType() == 3) {
                        GoogleGTM_U.sendV3event("journey_goods", "journey_goods_airtrans", "more", 0L);
                        intent = POIMoreGoodsListActivity.creatIntent(mContext, goodsLookWrapper.getType(), goodsLookWrapper.getPlaneClassic(), goodsLookWrapper.getPoiId() + "");
                        mContext.startActivity(intent);
                    } else {
                        GoogleGTM_U.sendV3event("journey_goods", "journey_goods_ticket", "more", 0L);
                        intent = POIMoreGoodsListActivity.creatIntent(mContext, goodsLookWrapper.getType(), "", goodsLookWrapper.getPoiId() + "");
                        mContext.startActivity(intent);
                    }
                }
            });

            // Logs the POI event with the same type-3 split, then opens the detail screen for this
            // row's Spot.
            viewHolderTicket.ticketPickUpMoreLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsLookWrapper.getType() == 3) {
                        GoogleGTM_U.sendV3event("journey_goods", "journey_goods_airtrans", "POI", 0L);
                    } else {
                        GoogleGTM_U.sendV3event("journey_goods", "journey_goods_ticket", "POI", 0L);
                    }
                    intent2PoiDetails(spot);
                }
            });

            // Logs the detail event with the type-3 split, then opens the product screen chosen by
            // product type.
            viewHolderTicket.ticketPickUpDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsLookWrapper.getType() == 3) {
                        GoogleGTM_U.sendV3event("journey_goods", "journey_goods_airtrans", "detail", 0L);
                    } else {
                        GoogleGTM_U.sendV3event("journey_goods", "journey_goods_ticket", "detail", 0L);
                    }
                    intent2SingleCommodityDetailsActivity(productResponseData);
                }
            });
        }
    }

    /**
     * 从后往前判断当前数据在本天是否已经显示日期和D_，避免重复显示
     *
     * @param groupNum 数据item在第几组 从0开始
     * @param position 当前数据item index
     * @return true 则该显示; false 则不显示
     */
    private boolean isShowDayTime(int groupNum, int position) {
        // Walks backward from the row above. A row in another group means this row starts its
        // group, so it returns true. A same-group row with product data already showed the header,
        // so it returns false. Same-group rows without data are skipped because their content is
        // hidden. Example with groups [0, 0, 1], all with data: position 0 has no earlier row and
        // returns true; position 1 sees group 0 with data and returns false; position 2 sees group
        // 0, which differs, and returns true. Rows of one group are assumed to be adjacent.
        for (int i = position - 1; i > -1; i--) {
            GoodsLookWrapper glw = mGoodsLookWrappers.get(i);
            int group = glw.getGroupNum();

            if (group == groupNum) {
                if (glw.getProductResponseData() != null) {
                    return false;
                }
            } else if (group != groupNum) {
                return true;
            }
        }
        return true;
    }

    /**
     * 跳转到POI详情
     *
     * @param spot 景点或酒店或自由行
     */
    private void intent2PoiDetails(Spot spot) {
        // Sends the Spot as a Serializable under "poiObj", together with the integer 2 under
        // "comeFromPois" and a true booking flag.
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putSerializable("poiObj", spot);
        intent.putExtras(bd);
        intent.putExtra("comeFromPois", 2);
        intent.putExtra("isCanBooking", true);
        intent.setClass(mContext, POIDetailActivity.class);
        mContext.startActivity(intent);
    }

    private void intent2SingleCommodityDetailsActivity(ProductResponseData productResponseData) {
        // Product type "29" opens TicketWebDetailActivity with an empty first argument and the
        // product id. Every other type opens SingleCommodityDetailsActivity with the product type
        // and id as extras.
        if ("29".equals(productResponseData.getProductType())) {//ticket new tickets page in web view
            Intent intent = TicketWebDetailActivity.createIntent(mContext, "", productResponseData.getProductId());
            mContext.startActivity(intent);
        } else {
            //goods new details page
            Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
            intent.putExtra("traveler_status", productResponseData.getProductType());
            intent.putExtra("item_id", productResponseData.getProductId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to the pick-up ticket layout. Only GoodsLookWrapper.TYPE_DAY_TOUR maps to the
        // day-tour layout, so every other wrapper type is drawn as a ticket row.
        int type = TYPE_PICK_UP_TICKET;

        GoodsLookWrapper goodsLookWrapper = mGoodsLookWrappers.get(position);
        int wrapperType = goodsLookWrapper.getType();

        switch (wrapperType) {
            case GoodsLookWrapper.TYPE_DAY_TOUR:
                type = TYPE_DAY_TOUR;
                break;
        }

        return type;
    }

//---------------------------------------------一日游---------------------------------------------

    class ViewHolderDayTour {
        public View dayTourDetailsLayout;//一日游详情布局
        public View dayTourMore;//一日游点击更多布局
        public TextView dayTourDay;//一日游 D1,D2,D3...
        public TextView dayTourDate;//一日游 年-月-日
        public RecyclerView dayTourRecyclerView;//一日游包含的景点结合
        public TextView dayTourTitle;//一日游 标题
        public TextView dayTourReason;//一日游 推荐理由
        public TextView dayTourSymbol;//一日游 价格符号
        public TextView dayTourGoodsPrice;//一日游 价格
        public TextView dayTourGoodsPriceUnit;//一日游 价格单位
        /**
         * Content container that is hidden when the wrapper has no product data.
         */
        public View dayTourLinear;

        public ViewHolderDayTour(View view) {
            dayTourDetailsLayout = view.findViewById(R.id.dayTourDetailsLayout);
            dayTourMore = view.findViewById(R.id.dayTourMore);
            dayTourDay = (TextView) view.findViewById(R.id.dayTourDay);
            dayTourDate = (TextView) view.findViewById(R.id.dayTourDate);
            dayTourRecyclerView = (RecyclerView) view.findViewById(R.id.dayTourRecyclerView);

            // Set once per inflated view. The spot list scrolls horizontally, and setHasFixedSize
            // declares that the RecyclerView's own size does not depend on its adapter's contents.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            dayTourRecyclerView.setLayoutManager(linearLayoutManager);
            dayTourRecyclerView.setHasFixedSize(true);

            dayTourTitle = (TextView) view.findViewById(R.id.dayTourTitle);
            dayTourReason = (TextView) view.findViewById(R.id.dayTourReason);
            dayTourSymbol = (TextView) view.findViewById(R.id.dayTourSymbol);
            dayTourGoodsPrice = (TextView) view.findViewById(R.id.dayTourGoodsPrice);
            dayTourGoodsPriceUnit = (TextView) view.findViewById(R.id.dayTourGoodsPriceUnit);
            dayTourLinear = view.findViewById(R.id.dayTourLinear);
        }
    }

    /**
     * Caches the pick-up row's views. They are found once when the row is inflated and reused
     * through the view tag.
     */
    class ViewHolderTicket {
        public View ticketPickUpMoreLinear;
        public View tickerPickUpPoiMoreGoods;
        public View ticketPickUpDetailsLayout;
        public TextView ticketPickUpDay;
        public TextView ticketPickUpDate;
        public TextView tickerPickUpPoiTitle;
        public ImageView tickerPickUpPoiBgImage;
        public TextView tickerPickUpTitle;
        public TextView tickerPickUpReason;
        public TextView tickerPickUpSymbol;
        public TextView tickerPickUpGoodsPrice;
        public TextView tickerPickUpGoodsPriceUnit;
        /**
         * Content container that is hidden when the wrapper has no product data.
         */
        public View ticketPickUpLinear;

        public ViewHolderTicket(View view) {
            ticketPickUpMoreLinear = view.findViewById(R.id.ticketPickUpMoreLinear);
            tickerPickUpPoiMoreGoods = view.findViewById(R.id.tickerPickUpPoiMoreGoods);
            ticketPickUpDetailsLayout = view.findViewById(R.id.ticketPickUpDetailsLayout);
            ticketPickUpDay = (TextView) view.findViewById(R.id.ticketPickUpDay);
            ticketPickUpDate = (TextView) view.findViewById(R.id.ticketPickUpDate);
            tickerPickUpPoiTitle = (TextView) view.findViewById(R.id.tickerPickUpPoiTitle);
            tickerPickUpPoiBgImage = (ImageView) view.findViewById(R.id.tickerPickUpPoiBgImage);
            tickerPickUpTitle = (TextView) view.findViewById(R.id.tickerPickUpTitle);
            tickerPickUpReason = (TextView) view.findViewById(R.id.tickerPickUpReason);
            tickerPickUpSymbol = (TextView) view.findViewById(R.id.tickerPickUpSymbol);
            tickerPickUpGoodsPrice = (TextView) view.findViewById(R.id.tickerPickUpGoodsPrice);
            tickerPickUpGoodsPriceUnit = (TextView) view.findViewById(R.id.tickerPickUpGoodsPriceUnit);
            ticketPickUpLinear = view.findViewById(R.id.ticketPickUpLinear);
        }
    }

}
