/*
 * Reacts to taps on the items of a product card. A type_more tap logs two analytics events and
 * opens NewStoreActivity for the product's country under a fixed trade type. A type_nomal tap logs
 * an event pair chosen by pType and opens SingleCommodityDetailsActivity for the tapped item.
 * mContext, pType and both type constants come from AbsProductView, and getTitle supplies the
 * card's fixed title.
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

/**
 * 电话卡 卡片
 */
public class SimView extends  AbsProductView{

    /**
     * Returns one fixed, non-localized title string, the same on every call.
     */
    @Override
    public String getTitle() {
        return "特惠境外电话卡";
    }

    /**
     * Each constructor only forwards to AbsProductView, covering the standard Android View forms
     * for creation in code and for XML inflation with or without a default style.
     */
    public SimView(Context context) {
        super(context);
    }

    public SimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * In both handled branches the events are sent before the activity starts. A type that is
     * neither type_more nor type_nomal sends nothing and opens nothing.
     */
    @Override
    public void onProductItemLlick(int position, int type , GetOrderProductResponseVo.OrderProduct product) {
        if(type == type_more){
            // Both events are logged before the country lookup, so they are sent even if the
            // parsing or lookup below fails.
            GoogleGTM_U.sendV3event("order/detail","recommend content new","card more new",0L);
            GoogleGTM_U.sendV3event("order/detail","recommend content","card more",0L);

            // getCountryId must hold a decimal number within long range. A null or non-numeric id
            // makes Long.parseLong throw NumberFormatException, and then no store page opens.
            Country country = DBCountry.getCountryById(Long.parseLong(product.getCountryId()));
            TypeItems typeItems = new TypeItems();
            // One literal code feeds both the display-name lookup in Tools_U.getTradeType and
            // setTrade_type, so the two calls must change together.
            typeItems.setTrade_name(Tools_U.getTradeType("2701"));
            typeItems.setTrade_type("2701");
            Intent daytoursIntent = new Intent(mContext,NewStoreActivity.class);
            daytoursIntent.putExtra("country_code",country.getCountryCode());
            daytoursIntent.putExtra("typeItems",typeItems);
            mContext.startActivity(daytoursIntent);


        }else if(type == type_nomal){
            // pType selects which pair of screen-path events is logged. Each value from 1 to 10
            // has its own pair, and any other value logs nothing but still opens the detail page
            // below.
            switch (pType) {
                case 1:
                    GoogleGTM_U.sendV3event("visa/order/detail","recommend content","card",0L);
                    GoogleGTM_U.sendV3event("visa/order/detail/total/new","recommend content new","card new",0L);
                    break;
                case 2:
                    GoogleGTM_U.sendV3event("visa/order/detail/insurance","recommend content","shopping",0L);
                    GoogleGTM_U.sendV3event("visa/order/detail/insurance/total/new","recommend content new","card new",0L);
                    break;
                case 3:
                    GoogleGTM_U.sendV3event("visa/photo/detail","recommend content","card",0L);
                    GoogleGTM_U.sendV3event("visa/photo/detail/total/new","recommend content new","card new",0L);
                    break;
                case 4:
                    GoogleGTM_U.sendV3event("holiday/order/detail","recommend content","card",0L);
                    GoogleGTM_U.sendV3event("DIY tour/order-detail/total/new","recommend content new","card new",0L);
                    break;
                case 5:
                    GoogleGTM_U.sendV3event("package_tour/order/detail","recommend content","card",0L);
                    GoogleGTM_U.sendV3event("group tour/order-detail/total/new","recommend content new","card new",0L);
                    break;
                case 6:
                    GoogleGTM_U.sendV3event("airtrans/order/detail","recommend content","card",0L);
                    GoogleGTM_U.sendV3event("transfer/order-detail/total/new","recommend content new","card new",0L);

                    break;
                case 7:
                    GoogleGTM_U.sendV3event("ticket/order/detail","recommend content","card",0L);
                    GoogleGTM_U.sendV3event("ticket/order-detail/total/new","recommend content new","card new",0L);
                    break;
                case 8:
                    GoogleGTM_U.sendV3event("card/order-detail","recommend content","card",0L);
                    GoogleGTM_U.sendV3event("card/order-detail/total/new","recommend content new","card new",0L);

                    break;
                case 9:
                    GoogleGTM_U.sendV3event("wifi/order-detail","recommend content","card",0L);
                    GoogleGTM_U.sendV3event("wifi/order-detail/total/new","recommend content new","card new",0L);
                    break;
                case 10:
                    GoogleGTM_U.sendV3event("tour/order-detail","recommend content","card",0L);
                    GoogleGTM_U.sendV3event("tour/order-detail/total/new","recommend content new","card new",0L);
                    break;
                default:
                    break;
            }
            // Only the item id identifies the product here. The country id is not read on this
            // path, so a missing one does not block this launch.
            Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
            intent.putExtra("traveler_status", "27");
            intent.putExtra("item_id",product.getItem_id());
            // This launch differs from WifiView's, which uses the same activity and
            // traveler_status, only by this IS_PHONE_CARD extra.
            intent.putExtra("IS_PHONE_CARD", "3");
            mContext.startActivity(intent);
        }
    }
}
