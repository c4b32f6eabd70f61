/*
 * Product strip for one-day-tour deals on AbsProductView, with the same structure as the airport
 * transfer strip but built around trade type "50". A more tap opens NewStoreActivity filtered to
 * the product's country and that trade type. A normal tap logs up to two pType-specific events and
 * opens SingleCommodityDetailsActivity with the item id. getTitle gives the strip its fixed
 * heading.
 */
package com.taldator.orderProduct.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.taldator.main.db.model.DBCountry;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.response.TypeItems;
import com.taldator.orderProduct.net.GetOrderProductResponseVo;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.up.freetrip.domain.metadata.Country;

public class RiYouView extends AbsProductView {

    public RiYouView(Context context) {
        super(context);
    }

    public RiYouView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiYouView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Handles a tap from the product list. Only type_more and type_nomal lead anywhere; any other
     * type returns without logging or navigating.
     */
    @Override
    public void onProductItemLlick(int position, int type, GetOrderProductResponseVo.OrderProduct product) {

        if(type == type_more){
            GoogleGTM_U.sendV3event("order/detail","recommend content new", "day tour more new", 0);
            GoogleGTM_U.sendV3event("order/detail", "recommend content", "day tour more", 0);
            // The country id must parse as a long: a null or non-numeric value makes
            // Long.parseLong throw NumberFormatException after both events have been sent. The
            // Country found in DBCountry provides the code passed to the store screen.
            long cid = Long.parseLong(product.getCountryId());
            Country country = DBCountry.getCountryById(cid);
            // The store filter is a TypeItems holding trade type "50" and its display name from
            // Tools_U.getTradeType("50"), so the name always matches the code it is built from.
            TypeItems type_item = new TypeItems();
            type_item.setTrade_name(Tools_U.getTradeType("50"));
            type_item.setTrade_type("50");

            Intent day_Tours_intent = new Intent(mContext, NewStoreActivity.class);
            day_Tours_intent.putExtra("country_code",country.getCountryCode());
            day_Tours_intent.putExtra("typeItems",type_item);
            mContext.startActivity(day_Tours_intent);
        }else if(type == type_nomal){
            // Older-style event first: pType 1 to 10 each pick a category. Values outside that
            // range skip this switch and the next one, but the item detail still opens.
            switch (pType) {

                case 1:
                    GoogleGTM_U.sendV3event("visa/order/detail", "recommend content", "day tour", 0);
                    break;
                case 2:
                    GoogleGTM_U.sendV3event("visa/order/detail/insurance", "recommend content", "day tour", 0);
                    break;
                case 3:
                    GoogleGTM_U.sendV3event("visa/photo/detail", "recommend content", "day tour", 0);
                    break;
                case 4:
                    GoogleGTM_U.sendV3event("holiday/order/detail", "recommend content", "day tour", 0);
                    break;
                case 5:
                    GoogleGTM_U.sendV3event("package_tour/order/detail", "recommend content", "day tour", 0);
                    break;
                case 6:
                    GoogleGTM_U.sendV3event("airtrans/order/detail", "recommend content", "day tour", 0);
                    break;
                case 7:
                    GoogleGTM_U.sendV3event("ticket/order/detail", "recommend content", "day tour", 0);
                    break;
                case 8:
                    GoogleGTM_U.sendV3event("card/order-detail", "recommend content", "day tour", 0);
                    break;
                case 9:
                    GoogleGTM_U.sendV3event("wifi/order-detail", "recommend content", "day tour", 0);
                    break;
                case 10:
                    GoogleGTM_U.sendV3event("tour/order-detail", "recommend content", "day tour", 0);
                    break;
            }

            // The new-style event follows, with its own category per pType. With pType in range,
            // each normal tap sends exactly two events, in this order.
            switch (pType) {

                case 1:
                    GoogleGTM_U.sendV3event("visa/order/detail/total/new", "recommend content new", "day tour new", 0);
                    break;
                case 2:
                    GoogleGTM_U.sendV3event("visa/order/detail/insurance/total/new", "recommend content new", "day tour new", 0);
                    break;
                case 3:
                    GoogleGTM_U.sendV3event("visa/photo/detail/total/new", "recommend content new", "day tour new", 0);
                    break;
                case 4:
                    GoogleGTM_U.sendV3event("DIY tour/order-detail/total/new", "recommend content new", "day tour new", 0);
                    break;
                case 5:
                    GoogleGTM_U.sendV3event("group tour/order-detail/total/new", "recommend content new", "day tour new", 0);
                    break;
                case 6:
                    GoogleGTM_U.sendV3event("transfer/order-detail/total/new", "recommend content new", "wifi new", 0);
                    break;
                case 7:
                    GoogleGTM_U.sendV3event("ticket/order-detail/total/new", "recommend content new", "day tour new", 0);
                    break;
                case 8:
                    GoogleGTM_U.sendV3event("card/order-detail/total/new", "recommend content new", "day tour new", 0);
                    break;
                case 9:
                    GoogleGTM_U.sendV3event("wifi/order-detail/total/new", "recommend content new", "day tour new", 0);
                    break;
                case 10:
                    GoogleGTM_U.sendV3event("tour/order-detail/total/new", "recommend content new", "day tour new", 0);
                    break;

            }

            // The detail screen gets the item id and the same code "50" as traveler_status,
            // matching the trade type used by the more path.
            Intent intent = new Intent(mContext,SingleCommodityDetailsActivity.class);
            intent.putExtra("traveler_status", "50");
            intent.putExtra("item_id", product.getItem_id());
            mContext.startActivity(intent);
        }

    }

    /**
     * Fixed heading for this strip, the same on every call.
     */
    @Override
    public String getTitle() {
        return "特惠一日游";
    }
}
