/*
 * Shows one page of the recommendation pager as two product cards, each with a category label,
 * title, subtitle, price, market price and image. GuessLikeView builds the page with
 * createFragment, which stores the pair of items in the arguments bundle. onCreateView reads them
 * back, and setupViews finds the card views, fills them and attaches click handlers. A tap opens a
 * coupon, ticket web or commodity detail screen, chosen by the item's category id. The view is
 * inflated and filled once, then reused.
 */
package com.taldator.views.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.shopping.ShoppingCouponDetailActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.response.NewVisaRoomRecommandItemInfo;
import com.taldator.utils.Tools_U;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the context from onAttach, which both image loading and the click handlers use, so the
 * fragment must be attached before its view is created.
 */
public class GuessLikeFragment extends Fragment {
    private DataTransfer mDataTransfer;
    private Context mContext;
    private View rootView;
    /**
     * Bundle key that createFragment writes and onCreateView reads; both sides must use the same
     * key.
     */
    private static final String TYPE_KEY = "type_key";

    private RelativeLayout firstRelativelayout, secondRelativeLayout;
    private ImageView first_imageview, second_imageview;
    private TextView first_type_textView, first_title_textview, first_sub_title_textview, first_money_textview,
            first_money_hint_textview, second_type_textView, second_title_textview, second_sub_title_textview,
            second_money_textview, second_money_hint_textview;

    /**
     * Items for this page, read from the arguments in onCreateView. GuessLikeView always passes
     * exactly two, and the second may be a filler.
     */
    private List<NewVisaRoomRecommandItemInfo> list;

    /**
     * Storing the list in the arguments bundle lets the pager recreate the fragment with the same
     * items. The cast needs a list that implements Serializable, which the ArrayList built by
     * GuessLikeView does.
     */
    public static Fragment createFragment(List<NewVisaRoomRecommandItemInfo> list) {
        Fragment fragment = new GuessLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TYPE_KEY, (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the DataTransfer lookup and for starting detail activities from the click
        // listeners.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so when the pager asks for the view again the
        // same filled view is returned, and the arguments are read and bound only once.
        if (rootView == null) {
            // Inflated without a parent; the fragment manager attaches the returned view to the
            // pager.
            rootView = inflater.inflate(R.layout.item_visa_room_recommend_product, null, false);
            list = (List<NewVisaRoomRecommandItemInfo>) getArguments().getSerializable(TYPE_KEY);
            setupViews();
        }
        return rootView;
    }

    /**
     * Looks up both cards' views, then binds list element 0 to the first card and element 1 to the
     * second. With a null list the cards keep their layout defaults and get no click handlers.
     */
    private void setupViews() {
        first_imageview = (ImageView) rootView.findViewById(R.id.first_imageview);
        first_type_textView = (TextView) rootView.findViewById(R.id.first_type_textView);
        first_title_textview = (TextView) rootView.findViewById(R.id.first_title_textview);
        first_sub_title_textview = (TextView) rootView.findViewById(R.id.first_sub_title_textview);
        first_money_textview = (TextView) rootView.findViewById(R.id.first_money_textview);
        first_money_hint_textview = (TextView) rootView.findViewById(R.id.first_money_hint_textview);
        firstRelativelayout = (RelativeLayout) rootView.findViewById(R.id.firstRelativelayout);

        second_imageview = (ImageView) rootView.findViewById(R.id.second_imageview);
        second_type_textView = (TextView) rootView.findViewById(R.id.second_type_textView);
        second_title_textview = (TextView) rootView.findViewById(R.id.second_title_textview);
        second_sub_title_textview = (TextView) rootView.findViewById(R.id.second_sub_title_textview);
        second_money_textview = (TextView) rootView.findViewById(R.id.second_money_textview);
        second_money_hint_textview = (TextView) rootView.findViewById(R.id.second_money_hint_textview);
        secondRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.secondRelativelayout);

        if (list != null) {
            // DataTransfer is obtained only when there are items whose images need loading.
            mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
            for (int i = 0; i < list.size(); i++) {
                NewVisaRoomRecommandItemInfo visaRoomRecommandInfo = list.get(i);
                if (i == 0) {//第一项
                    first_type_textView.setText(Tools_U.getTradeType(visaRoomRecommandInfo.getCategory_id()));
                    first_title_textview.setText(visaRoomRecommandInfo.getTitle());
                    first_sub_title_textview.setText(visaRoomRecommandInfo.getSubtitle());
                    first_money_textview.setText(visaRoomRecommandInfo.getPrice());
                    first_money_hint_textview.setText(visaRoomRecommandInfo.getMarket_price());
                    // The market price is drawn struck through so it reads as the old price next
                    // to the selling price.
                    first_money_hint_textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // An empty image value is replaced by a fixed non-empty URL before the
                    // request, and R.drawable.default_banner is passed along with it.
                    mDataTransfer.requestImage(first_imageview, TextUtils.isEmpty(visaRoomRecommandInfo.getImage()) ? "http://a" : visaRoomRecommandInfo.getImage(), R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
                    firstRelativelayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Category "70" opens the coupon detail with skuId. Category "8" opens
                            // TicketWebDetailActivity, as the second slot also does. Any other
                            // category opens SingleCommodityDetailsActivity, with the category
                            // passed as traveler_status.
                            String category_id = visaRoomRecommandInfo.getCategory_id();
                            if ("70".equals(category_id)) {
                                Intent intent = new Intent(mContext, ShoppingCouponDetailActivity.class);
                                intent.putExtra("skuId", visaRoomRecommandInfo.getItem_id());
                                mContext.startActivity(intent);

                            } else if ("8".equals(category_id)){
                                Intent intent = TicketWebDetailActivity.createIntent(mContext, "",visaRoomRecommandInfo.getItem_id());
                                mContext.startActivity(intent);

                            }else if ("8".equals(category_id)){
                                Intent intent = TicketWebDetailActivity.createIntent(mContext, "",visaRoomRecommandInfo.getItem_id());
                                mContext.startActivity(intent);

                            } else {
                                Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
                                intent.putExtra("traveler_status", category_id);
                                intent.putExtra("item_id", visaRoomRecommandInfo.getItem_id());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else {//第二项
                    // An empty or null category hides the second card and leaves setupViews. This
                    // is how a filler item, added by GuessLikeView to pad an odd group, shows as a
                    // single card, provided the filler's category is empty. Returning is harmless
                    // because this is the last element.
                    if (TextUtils.isEmpty(visaRoomRecommandInfo.getCategory_id())) {
                        secondRelativeLayout.setVisibility(View.GONE);
                        return;
                    }
                    second_type_textView.setText(Tools_U.getTradeType(visaRoomRecommandInfo.getCategory_id()));
                    second_title_textview.setText(visaRoomRecommandInfo.getTitle());
                    second_sub_title_textview.setText(visaRoomRecommandInfo.getSubtitle());
                    second_money_textview.setText(visaRoomRecommandInfo.getPrice());
                    second_money_hint_textview.setText(visaRoomRecommandInfo.getMarket_price());
                    second_money_hint_textview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mDataTransfer.requestImage(second_imageview, TextUtils.isEmpty(visaRoomRecommandInfo.getImage()) ? "http://a" : visaRoomRecommandInfo.getImage(), R.drawable.default_banner, ImageView.ScaleType.CENTER_CROP);
                    // Made visible explicitly, so the card shows whenever the second item has a
                    // category.
                    secondRelativeLayout.setVisibility(View.VISIBLE);
                    secondRelativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same routing as the first card: "70" opens the coupon detail with
                            // skuId, and "8" opens TicketWebDetailActivity with an empty first
                            // argument. Any other category opens SingleCommodityDetailsActivity
                            // with traveler_status and item_id.
                            String category_id = visaRoomRecommandInfo.getCategory_id();
                            if ("70".equals(category_id)) {
                                Intent intent = new Intent(mContext, ShoppingCouponDetailActivity.class);
                                intent.putExtra("skuId", visaRoomRecommandInfo.getItem_id());
                                mContext.startActivity(intent);

                            } else if ("8".equals(category_id)){
                                Intent intent = TicketWebDetailActivity.createIntent(mContext, "",visaRoomRecommandInfo.getItem_id());
                                mContext.startActivity(intent);

                            }
                            else {
                                Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
                                intent.putExtra("traveler_status", category_id);
                                intent.putExtra("item_id", visaRoomRecommandInfo.getItem_id());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }
}
