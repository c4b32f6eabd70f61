/*
 * Product strip for holiday deals built on the inherited pType, mContext and the click kinds
 * type_more and type_nomal. onProductItemLlick is the single tap handler. A more tap logs two
 * events and opens the holiday list for the product's country. A normal tap logs up to two events
 * chosen by pType and then opens the product's detail screen, while getTitle supplies the strip's
 * fixed heading.
 */
package com.taldator.orderProduct.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.activity.holiday.HolidayListActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.orderProduct.net.GetOrderProductResponseVo;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.Country;

public class FreeView extends AbsProductView {

    public FreeView(Context context) {
        super(context);
    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any type other than type_more or type_nomal does nothing. For a more tap, the product's
     * country id is parsed and looked up in DBCountry. A null or non-numeric id makes
     * Long.parseLong throw NumberFormatException before any screen opens. The country's name and
     * code go into the HolidayListActivity intent together with fixed arguments.
     */
    @Override
    public void onProductItemLlick(int position,int type,GetOrderProductResponseVo.OrderProduct product) {

        if(type == type_more){
            GoogleGTM_U.sendV3event("order/detail", "recommend content", "holiday more", 0);
            GoogleGTM_U.sendV3event("order/detail","recommend content new", "holiday more new", 0);
            long cid = Long.parseLong(product.getCountryId());
            Country country = DBCountry.getCountryById(cid);
            Intent intent = HolidayListActivity.createIntent(mContext, country.getCountryName(), "1",country.getCountryCode(), "200", 1);
            mContext.startActivity(intent);
        }else if(type == type_nomal){
            // This is the first of two separate pType switches, each mapping 1 to 10 to its own
            // event category. With pType in range, a normal tap sends exactly two events. With
            // pType outside 1 to 10, both switches log nothing, but the detail screen still opens.
            switch (pType) {

                case 1:
                    GoogleGTM_U.sendV3event("visa/order/detail/total/new", "recommend content new", "holiday new", 0);
                    break;
                case 2:
                    GoogleGTM_U.sendV3event("visa/order/detail/insurance/total/new", "recommend content new", "holiday new", 0);
                    break;
                case 3:
                    GoogleGTM_U.sendV3event("visa/photo/detail/total/new", "recommend content new", "airtrans new", 0);
                    break;
                case 4:
                    GoogleGTM_U.sendV3event("DIY tour/order-detail/total/new", "recommend content new", "airtrans new", 0);
                    break;
                case 5:
                    GoogleGTM_U.sendV3event("group tour/order-detail/total/new", "recommend content new", "airtrans new", 0);
                    break;
                case 6:
                    GoogleGTM_U.sendV3event("transfer/order-detail/total/new", "recommend content new", "airtrans new", 0);
                    break;
                case 7:
                    GoogleGTM_U.sendV3event("ticket/order-detail/total/new", "recommend content new", "airtrans new", 0);
                    break;
                case 8:
                    GoogleGTM_U.sendV3event("card/order-detail/total/new", "recommend content new", "airtrans new", 0);
                    break;
                case 9:
                    GoogleGTM_U.sendV3event("wifi/order-detail/total/new", "recommend content new", "airtrans new", 0);
                    break;
                case 10:
                    GoogleGTM_U.sendV3event("tour/order-detail/total/new", "recommend content new", "airtrans new", 0);
                    break;

            }

            // Logs the older-style event under a different set of category strings, so editing one
            // switch leaves the other unchanged.
            switch (pType) {

                case 1:
                    GoogleGTM_U.sendV3event("visa/order/detail", "recommend content", "holiday", 0);
                    break;
                case 2:
                    GoogleGTM_U.sendV3event("visa/order/detail/insurance", "recommend content", "holiday", 0);
                    break;
                case 3:
                    GoogleGTM_U.sendV3event("visa/photo/detail", "recommend content", "holiday", 0);
                    break;
                case 4:
                    GoogleGTM_U.sendV3event("holiday/order/detail", "recommend content", "holiday", 0);
                    break;
                case 5:
                    GoogleGTM_U.sendV3event("package_tour/order/detail", "recommend content", "holiday", 0);
                    break;
                case 6:
                    GoogleGTM_U.sendV3event("airtrans/order/detail", "recommend content", "holiday", 0);
                    break;
                case 7:
                    GoogleGTM_U.sendV3event("ticket/order/detail", "recommend content", "holiday", 0);
                    break;
                case 8:
                    GoogleGTM_U.sendV3event("card/order-detail", "recommend content", "holiday", 0);
                    break;
                case 9:
                    GoogleGTM_U.sendV3event("wifi/order-detail", "recommend content", "holiday", 0);
                    break;
                case 10:
                    GoogleGTM_U.sendV3event("tour/order-detail", "recommend content", "holiday", 0);
                    break;
            }
            // The detail intent is built from the product's item id, and the true flag is handed
            // to HolidayGoodsDetailsActivity.createIntent as is.
            Intent intent = HolidayGoodsDetailsActivity.createIntent(mContext, product.getItem_id(), true);
            mContext.startActivity(intent);
        }
    }

    /**
     * Fixed heading for this strip, the same on every call.
     */
    @Override
    public String getTitle() {
        return "特惠自由行";
    }
}
