/*
 * Lists products passed in by launch and opens the matching detail screen when one is tapped.
 * launch stores the list as a Serializable extra together with a title. onCreate reads both back,
 * binds the views and hands the list to HolidayMoreProAdapter. Taps go through the static onclick,
 * which picks the target activity from the product's type and, for type "51", from its class id.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.adapter.holiday.HolidayMoreProAdapter;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.HolidayBiosOpProductResponseData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

public class HolidayMoreOpProductActivity extends AutoBindViewActivity implements CustomerTitleView.OnClickCustomizeHeaderListener, AdapterView.OnItemClickListener {
    @BindView(id = R.id.moreProductTitle)
    private CustomerTitleView mTitleView;
    @BindView(id = R.id.hl_list_view)
    private PullToRefreshListView mListView;
    private HolidayMoreProAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_holiday_op_product);

        // The extra is cast back without a check, so it must hold the list that launch stored; a
        // missing extra gives null.
        List<HolidayBiosOpProductResponseData.SubContent> sub_contents = (List<HolidayBiosOpProductResponseData.SubContent>) getIntent().getSerializableExtra("products");
        String title = getIntent().getStringExtra("title");
        // Runs after setContentView and before the annotated fields are used below.
        bindViews();

        mTitleView.setOnCustomizeHeaderListener(this);
        mTitleView.setMiddleText(title);

        mListView.setOnItemClickListener(this);
        mAdapter = new HolidayMoreProAdapter(sub_contents, this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * The list is cast to Serializable, so the caller must pass a list class that implements it,
     * such as ArrayList, or the cast throws.
     */
    public static void launch(Context context, String title, List<HolidayBiosOpProductResponseData.SubContent> sub_contents) {
        Intent intent = new Intent(context, HolidayMoreOpProductActivity.class);
        intent.putExtra("products", (Serializable) sub_contents);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onClickHeadLeft() {

        this.onBackPressed();
    }

    @Override
    public void onClickRight() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views of the inner ListView are counted in position, so they are subtracted; if
        // there is no inner ListView, the offset stays 0.
        int headerViewsCount = 0;
        ListView refreshableView = mListView.getRefreshableView();
        if(refreshableView!=null){
            headerViewsCount = refreshableView.getHeaderViewsCount();
        }
        HolidayBiosOpProductResponseData.SubContent subContent = mAdapter.getItem(position - headerViewsCount);
        HolidayBiosOpProductResponseData.Product product = subContent.getProduct();
        onclick(this, subContent, product);
    }






    /**
     * Type "300" opens holiday details with the flag true and "200" with the flag false. Type "1"
     * opens the visa page with country extras, "51" branches on class id, and any other type does
     * nothing. Both String switches need a non-null type and class id, since a switch on null
     * throws NullPointerException.
     */
    public static void onclick(Context context,HolidayBiosOpProductResponseData.SubContent subContent, HolidayBiosOpProductResponseData.Product product ) {
        switch (product.getType()) {
            case "300":
                context.startActivity(HolidayGoodsDetailsActivity.createIntent(context, subContent.getProduct_id(), true));
                break;
            case "200":
                context.startActivity(HolidayGoodsDetailsActivity.createIntent(context, subContent.getProduct_id(), false));
                break;
            case "1":
                Intent intent = new Intent();
                intent.setClass(context, NewestVisaDetailWebActivity.class);
                intent.putExtra("pack_id", subContent.getProduct_id());
                intent.putExtra("country_code", product.getCountry_code());
                intent.putExtra("country", product.getCountry_name_cn());
                context.startActivity(intent);
                break;
            // Class id "29" opens the ticket page and "27" the single-commodity page. Every other
            // class id falls through to intent2SingleCommodityDetailsActivity.
            case "51":
                String productType = product.getClass_id();
                switch (productType) {
                    case "29":
                        Intent ticketintent = TicketWebDetailActivity.createIntent(context, "", subContent.getProduct_id());
                        context.startActivity(ticketintent);
                        return;
                    case "27":
                        Intent singleIntent = new Intent(context, SingleCommodityDetailsActivity.class);
                        singleIntent.putExtra("traveler_status", "27");
                        singleIntent.putExtra("item_id", subContent.getProduct_id());
                        // A null partition id becomes "" so the switch below cannot throw; only
                        // "3" adds the IS_PHONE_CARD extra.
                        String partition_id = product.getPartition_id() == null ? "" : product.getPartition_id();
                        switch (partition_id) {
                            case "3":
                                singleIntent.putExtra("IS_PHONE_CARD", "3");
                                break;
                        }
                        context.startActivity(singleIntent);
                        return;
                }
                intent2SingleCommodityDetailsActivity(context,productType,subContent.getProduct_id());
                break;
        }
    }

    private static void intent2SingleCommodityDetailsActivity(Context context,String proType, String productId) {
        // Starts nothing if either value is null. Otherwise the product type is passed on as
        // traveler_status together with the item id.
        if (proType == null || productId == null) {
            return;
        }
        if ("29".equals(proType)) {//门票
            Intent intent = TicketWebDetailActivity.createIntent(context,"", productId);
            context.startActivity(intent);
        }else {
            Intent intent_ticket = new Intent(context, SingleCommodityDetailsActivity.class);
            intent_ticket.putExtra("traveler_status", proType);
            intent_ticket.putExtra("item_id", productId);
            context.startActivity(intent_ticket);
        }
    }
}
