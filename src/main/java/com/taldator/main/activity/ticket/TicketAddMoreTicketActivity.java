/*
 * Shows a ticket product's categories and SKUs so the user can add more tickets to an existing
 * selection, then hands the updated selection back to the caller. The caller passes the product
 * data, a product id and the SKUs already chosen. Categories and SKUs are then filtered by type
 * before display. A stock request keyed by SKU id fills a map that the order button reads to block
 * SKUs whose sale start date has not arrived. Picking a SKU appends it to selectedList, recomputes
 * the price total and redraws the rows; back returns selectedList with result code 103.
 */
package com.taldator.main.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.main.view.listview.ListViewWithScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetTicketStockBySKU;
import com.taldator.net.request.GetTicketStockBySkuIdRequestData;
import com.taldator.net.request.GetTicketStockBySkuIdRequestVo;
import com.taldator.net.response.GetSingleTicketCategory;
import com.taldator.net.response.GetSingleTicketResponseData;
import com.taldator.net.response.GetTicketStockBySkuIdResponseData;
import com.taldator.net.response.GetTicketStockBySkuIdResponseVo;
import com.taldator.net.response.Stock_info;
import com.taldator.net.response.getSingleTicketSKU;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TicketAddMoreTicketActivity extends BaseActivity implements OnClickListener,ResponseListener {
    private NoFadingScrollView sc_ticket;
    private LinearLayout bottom_next_linearLayout;
    private LinearLayout newFillVisaPriceDetailLayout;
    private TextView bottom_next_money_textView;
    private String productId;
    private String skuID;

    private ListViewWithScroll lv_category;
    private CategoryAdapter adapter;

    /**
     * Product data from the launching screen. fetchIntent and CategoryAdapter prune its lists in
     * place, so the lists shown on screen are the same objects the order button indexes into.
     */
    private GetSingleTicketResponseData getSingleTicketResponseData;
    /**
     * Holds the same object reference as getSingleTicketResponseData, so the category pruning in
     * fetchIntent shows through this field as well.
     */
    private GetSingleTicketResponseData originalData;
    /**
     * SKUs chosen so far: the ones passed in plus each one added here. It drives the "selected"
     * button state, the price total and the popup rows, and it is returned to the caller on back.
     */
    private ArrayList<getSingleTicketSKU> selectedList;

    private RelativeLayout rootView;

    private CheckBox bottom_checkbox;

    /**
     * Created on demand by showPopupwindow; onBackPressed dismisses it if it is still showing.
     */
    PopupWindow popupWindow;
    private PopAdater popAdater;
    /**
     * SKU id to stock info, rebuilt on every stock reply. While it is still null, the order button
     * adds a SKU without the start-date check.
     */
    Map<String, Stock_info> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // fetchIntent must run before initView, because initView builds the adapter and the stock
        // request from the data that fetchIntent reads and filters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_more_layout);
        fetchIntent();
        initView();
    }

    private void fetchIntent() {
        // Expects the extras written by createIntent. "selectList" must be a non-null list, or the
        // addAll below throws.
        Bundle bundle=getIntent().getExtras();

        getSingleTicketResponseData= (GetSingleTicketResponseData) bundle.getSerializable("data");

        // Only the reference is assigned here, so both fields point at the one object.
        originalData=getSingleTicketResponseData;

        productId=bundle.getString("productId");

        // createIntent does not put "skuId", so Bundle.getString gives null here when the screen
        // is started through it.
        skuID=bundle.getString("skuId");

        // A new list is used so the one inside the extras is not appended to directly.
        selectedList=new ArrayList<getSingleTicketSKU>();

        selectedList.addAll((ArrayList<getSingleTicketSKU>) bundle.getSerializable("selectList"));

        // 只保留含有type为1的sku的category
        for (int i=0;i<getSingleTicketResponseData.getCategory_list().size();i++){
            // Set when any SKU in category i has type "1". A category with a mix of types
            // therefore stays, and all of its SKUs stay with it.
            Boolean isContain=false;
            for (int j=0;j<getSingleTicketResponseData.getCategory_list().get(i).getSku_list().size();j++){

                if (getSingleTicketResponseData.getCategory_list().get(i).getSku_list().get(j).getType()!=null&&getSingleTicketResponseData.getCategory_list().get(i).getSku_list().get(j).getType().equals("1")){
                    isContain=true;
                }

            }
            if (!isContain){
                // Removing shifts the next category into index i, and the i-- makes the loop check
                // that index again. For example, with categories [A, B] where A has no type "1"
                // SKU, A is removed and B is checked at index 0.
                getSingleTicketResponseData.getCategory_list().remove(i);
                i--;
            }
        }
    }

    /**
     * Builds the launch intent under the keys fetchIntent reads. skuId is not included, and list
     * should be non-null because fetchIntent copies it with addAll.
     */
    public static Intent createIntent(Context mContext,  GetSingleTicketResponseData data,String productId,ArrayList<getSingleTicketSKU> list) {
        Intent intent = new Intent(mContext, TicketAddMoreTicketActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("productId", productId);
        bundle.putSerializable("selectList", list);

        intent.putExtras(bundle);
        return intent;
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.top_title_center_textView);
        title.setText("添加更多门票");

        bottom_next_money_textView= (TextView) findViewById(R.id.bottom_next_money_textView);

        // The total starts at 0 even when SKUs were passed in. It only changes when a SKU is added
        // on this screen.
        bottom_next_money_textView.setText("0");

        rootView= (RelativeLayout) findViewById(R.id.rootView);

        sc_ticket= (NoFadingScrollView) findViewById(R.id.sc_ticket);
        bottom_next_linearLayout= (LinearLayout) findViewById(R.id.bottom_next_linearLayout);
        newFillVisaPriceDetailLayout= (LinearLayout) findViewById(R.id.newFillVisaPriceDetailLayout);

        lv_category=(ListViewWithScroll)findViewById(R.id.lv_category);


        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        bottom_checkbox= (CheckBox) findViewById(R.id.bottom_checkbox);
        // Any change of the checkbox, checked or unchecked, toggles the price popup. If the popup
        // is showing it is dismissed; otherwise a new one is opened.
        bottom_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPopupwindow();
            }
        });

        // The adapter is set only when at least one category survived the filtering in
        // fetchIntent. An empty list leaves the list view without an adapter.
        if (getSingleTicketResponseData!=null&&getSingleTicketResponseData.getCategory_list()!=null&&getSingleTicketResponseData.getCategory_list().size()>0){
            adapter=new CategoryAdapter(getSingleTicketResponseData.getCategory_list());
            lv_category.setAdapter(adapter);
        }




        bottom_next_linearLayout.setOnClickListener(this);
        // Runs last so the request covers only the categories that remain after fetchIntent's
        // filtering.
        getTicketStockBySkuID();
    }


    /**
     * Keeps the part before the first space and turns slashes into dashes, so "2/3/4 x" becomes
     * "2-3-4".
     */
    private String getString(String str){
        String temp[]=str.split(" ");

        if (temp!=null){
            return temp[0].replace("/","-");

        }else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back arrow goes through onBackPressed, so the selection is returned just as it
            // is with the system back key.
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.bottom_next_linearLayout:
                finish();
                break;
            default:
                break;
        }
    }

    private void getTicketStockBySkuID() {

        // With no network nothing is sent and map stays null, so SKUs can still be added, without
        // the start-date check.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            GetTicketStockBySkuIdRequestVo getTicketStockBySkuIdRequestVo = new GetTicketStockBySkuIdRequestVo();
            GetTicketStockBySkuIdRequestData getTicketStockBySkuIdRequestData=new GetTicketStockBySkuIdRequestData();

            getTicketStockBySkuIdRequestData.setProduct_id(productId);

            ArrayList<GetTicketStockBySKU> skulist=new ArrayList<GetTicketStockBySKU>();

            // Each SKU in the categories still present becomes one entry in the request's sku
            // list, identified by its id.
            for (int i = 0; i <getSingleTicketResponseData.getCategory_list().size(); i++) {

                for (int j=0; j<getSingleTicketResponseData.getCategory_list().get(i).getSku_list().size();j++){
                    GetTicketStockBySKU getTicketStockBySKU=new GetTicketStockBySKU();
                    getTicketStockBySKU.setSku_id(getSingleTicketResponseData.getCategory_list().get(i).getSku_list().get(j).getId());
                    // The type is overwritten on each pass, so the request carries the type of the
                    // last SKU visited.
                    getTicketStockBySkuIdRequestData.setType(getSingleTicketResponseData.getCategory_list().get(i).getSku_list().get(j).getType());
                    skulist.add(getTicketStockBySKU);
                }

            }
            getTicketStockBySkuIdRequestData.setSku(skulist);

            getTicketStockBySkuIdRequestVo.setData(getTicketStockBySkuIdRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, getTicketStockBySkuIdRequestVo, Constants.GETTICKETSTOCKBYSKUID);
            // This activity is the response listener, so the reply arrives in onResponse and a
            // failure arrives in onErrorResponse.
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(this, this, GetTicketStockBySkuIdResponseVo.class);
            updateResponse.startNet(url);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result pairs other than request 103 with result 102 are ignored. For a matching pair
        // only the chosen date is logged, and data must then be non-null.
        if(requestCode==103&&resultCode==102){
            Log_U.Log_d("timeselect",data.getStringExtra("current_select_date"));
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof GetTicketStockBySkuIdResponseVo){
            // The map is replaced before the code is checked. A reply whose code is not 100000
            // leaves an empty map, which makes every lookup null and skips the start-date check.
            map=new HashMap<String,Stock_info>();
            dismissDialog();
            GetTicketStockBySkuIdResponseVo getTicketStockBySkuIdResponseVo = (GetTicketStockBySkuIdResponseVo) responseVo;
            if (getTicketStockBySkuIdResponseVo.getCode() == 100000) {
                GetTicketStockBySkuIdResponseData getTicketStockBySkuIdResponseData = getTicketStockBySkuIdResponseVo.getData();
                if (getTicketStockBySkuIdResponseData!=null && getTicketStockBySkuIdResponseData.getStock_info()!=null) {
                    for (int i=0;i<getTicketStockBySkuIdResponseData.getStock_info().size();i++){
                        // Keyed by sku_id, so a later entry with the same id replaces an earlier
                        // one.
                        map.put(getTicketStockBySkuIdResponseData.getStock_info().get(i).getSku_id(),getTicketStockBySkuIdResponseData.getStock_info().get(i));
                    }
                }
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
        dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // Closes the price popup so it is not left attached when the activity goes away.
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }

        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putSerializable("selectedList", selectedList);
        intent.putExtras(bundle);
        // The caller receives the whole selection under "selectedList" with result code 103. This
        // includes the SKUs it passed in.
        setResult(103,intent);
        super.onBackPressed();
    }


    private void showPopupwindow(){
        // Acts as a toggle: a visible popup is closed, otherwise a new popup is built with a fresh
        // PopAdater over the current selectedList.
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }else {
            popupWindow=new PopupWindow(this);
            View view =getLayoutInflater().inflate(R.layout.ticket_fee_explain_pop_layout,null);

            ListView lv_construction = (ListView) view.findViewById(R.id.lv_construction);

            popAdater=new PopAdater();

            lv_construction.setAdapter(popAdater);

            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // With outside touches off, the popup goes away through the checkbox toggle or back,
            // not through a tap elsewhere.
            popupWindow.setOutsideTouchable(false);

            int[] location= new int[2];
            // The popup is placed with its top above the bottom bar's top edge. The y coordinate
            // used is the bar's screen top minus the estimated popup height.
            bottom_next_linearLayout.getLocationOnScreen(location);

            int anchorTop = location[1];

            // Measuring with a 0 spec makes the view and list report their unconstrained heights,
            // which feed the estimate below.
            view.measure(0,0);
            int viewHeight = view.getMeasuredHeight();

            int itemH = lv_construction.getMeasuredHeight();

            // 按已选条目数估算弹窗高度，显示在底部栏上方
            int caszh = viewHeight + (selectedList.size()-1) * itemH;

            bottom_next_linearLayout.measure(0,0);
            bottom_next_linearLayout.getMeasuredHeight();
            popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, anchorTop - caszh);

        }

    }

    /**
     * One row per category. Each row holds its own SKU list with a new SKUAdapter.
     */
    private class CategoryAdapter extends BaseAdapter{

        private ArrayList<GetSingleTicketCategory> mValues;

        public CategoryAdapter(ArrayList<GetSingleTicketCategory> mValues) {
            super();
            this.mValues = mValues;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated on every call, so convertView is not reused and the else
            // branch does not run.
            if (true) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.ticket_more_category_layout,null);
                holder.lv_sku= (ListViewNoScroll) convertView.findViewById(R.id.lv_sku);
                holder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_refund_rull= (TextView) convertView.findViewById(R.id.tv_refund_rull);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final GetSingleTicketCategory mValue = mValues.get(position);

            if (mValue.getCategory_name()!=null&&!mValue.getCategory_name().equals("")){
                holder.tv_title.setText(mValue.getCategory_name());
            }else {
                holder.tv_title.setText("--");
            }

            // Opens the refund rules page, keyed by the category's own position value and the
            // product id rather than its index in this list.
            holder.tv_refund_rull.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = Constants.WEBVIEW_URL +"tickets/note?type=rule&cat_key="+String.valueOf(mValue.getPosition())+"&pid="+productId;
                    Intent intent=TicketRullWebDetailActivity.createIntent(TicketAddMoreTicketActivity.this,url,"退改规则");
                    startActivity(intent);
                }
            });
            if (mValue.getSku_list()!=null&&mValue.getSku_list().size()>0){
                // Type "2" SKUs are removed from the category's shared list in place, with i--
                // rechecking the index that shifts down. Because the list is shared, the order
                // button's index lookup sees the same SKUs that the rows show.
                for(int i=0;i<mValue.getSku_list().size();i++) {
                    if (mValue.getSku_list().get(i).getType()!=null&&mValue.getSku_list().get(i).getType().equals("2")){
                        mValue.getSku_list().remove(i);
                        i--;
                    }
                }

            }
            if (mValue.getSku_list()!=null&&mValue.getSku_list().size()>0){
                // The row index goes in as a string and is parsed back with Integer.parseInt when
                // ordering. The category's position key is used for the notes link.
                SKUAdapter skuAdapter=new SKUAdapter(mValue.getSku_list(),String.valueOf(position),mValue.getPosition());

                holder.lv_sku.setAdapter(skuAdapter);
            }

            return convertView;
        }

        class ViewHolder{
            ListViewNoScroll lv_sku;
            TextView tv_title,tv_refund_rull;

        }
    }

    /**
     * Renders one category's SKUs: title, prices, booking lead time, tags, notes link and an order
     * button that adds the SKU to selectedList.
     */
    private class SKUAdapter extends BaseAdapter{

        private ArrayList<getSingleTicketSKU> mValues;
        /**
         * The category's index in the adapter list, parsed back to an int when a SKU is ordered.
         */
        private String mposition;//category在列表中的位置
        /**
         * The category's position value. It goes into the purchase-notes link as cat_key.
         */
        private int mItem;//category的key
        public SKUAdapter(ArrayList<getSingleTicketSKU> mValues,String mPosition,int item) {
            super();
            this.mValues = mValues;
            this.mposition = mPosition;
            this.mItem=item;
        }

        @Override
        public int getCount() {
            return mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are always inflated fresh, so the strike-through and colours below never carry
            // over from an earlier SKU.
            if (true) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.ticket_more_sku_layout,null);
                holder.gv_tips= (GridViewWithScroll) convertView.findViewById(R.id.gv_tips);
                holder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
                holder.ll_order_online=(LinearLayout)convertView.findViewById(R.id.ll_order_online);
                holder.tv_advance_book_day=(TextView)convertView.findViewById(R.id.tv_advance_book_day);
                holder.tv_buy_need_konw=(TextView)convertView.findViewById(R.id.tv_buy_need_konw);
                holder.tv_diacount_price=(TextView)convertView.findViewById(R.id.tv_diacount_price);
                holder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
                holder.tv_order=(TextView)convertView.findViewById(R.id.tv_order);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final getSingleTicketSKU mValue = mValues.get(position);

            if (mValue.getSku_name()!=null&&!mValue.getSku_name().equals("")){
                // Carriage returns, newlines and tabs become spaces so the title stays on one
                // line.
                holder.tv_title.setText(mValue.getSku_name().replaceAll("\r|\n|\t"," "));
            }else {
                holder.tv_title.setText("--");
            }



            holder.tv_diacount_price.setText(mValue.getPrice());
            // The market price is shown struck through and suffixed with "起". When it is missing,
            // the text view keeps its layout text.
            if (!isNullOrEmpty(mValue.getMarket_price())){
                holder.tv_price.setText("￥"+mValue.getMarket_price()+"起");
                holder.tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中间划线
            }
            // With neither a lead day nor a lead time, "无限制" is shown. Otherwise the present parts
            // are joined: day "2" and time "18:00" give "需提前2天18:00前订票", and a day alone gives
            // "需提前2天订票".
            if (isNullOrEmpty(mValue.getAdvance_book_day())&&isNullOrEmpty(mValue.getAdvance_book_time())){
                holder.tv_advance_book_day.setText("无限制");
            }else{

                String str="需提前";
                if(!isNullOrEmpty(mValue.getAdvance_book_day())){
                    str+=mValue.getAdvance_book_day()+"天";
                }
                if(!isNullOrEmpty(mValue.getAdvance_book_time())){
                    str+=mValue.getAdvance_book_time()+"前";
                }
                str+="订票";
                holder.tv_advance_book_day.setText(str);
            }




            if (!isNullOrEmpty(mValue.getTags())){
                String tags[]=mValue.getTags().split(",");
                if (tags!=null&&tags.length>0){
                    // A single tag takes the whole row; two or more are laid out in two columns.
                    if (tags.length==1){
                        holder.gv_tips.setNumColumns(1);
                    }else {
                        holder.gv_tips.setNumColumns(2);
                    }
                    TagsAdapter tagsAdapter=new TagsAdapter(tags);
                    holder.gv_tips.setAdapter(tagsAdapter);
                }
            }

            holder.tv_buy_need_konw.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The purchase-notes page is keyed by the category's position value (mItem),
                    // the SKU's own position value and the product id.
                    String url = Constants.WEBVIEW_URL +"tickets/note?type=sku_notes&cat_key="+String.valueOf(mItem)+"&sku_list_key="+String.valueOf(mValue.getPosition())+"&pid="+productId;
                    Intent intent=TicketRullWebDetailActivity.createIntent(TicketAddMoreTicketActivity.this,url,"购买须知");
                    startActivity(intent);

                }
            });

            // The default button is purple with the order-online label. It turns grey and reads
            // "selected" when this SKU's id is already in selectedList.
            holder.ll_order_online.setBackgroundColor(Color.parseColor("#7744cc"));
            holder.tv_order.setText(R.string.ticket_order_online);
            if (selectedList!=null&&selectedList.size()>0&&isContain(selectedList,mValue.getId())){
                holder.ll_order_online.setBackgroundColor(Color.parseColor("#979797"));
                holder.tv_order.setTextColor(Color.parseColor("#5e5e5e"));

                holder.tv_order.setText(R.string.selected);
            }


            holder.ll_order_online.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A SKU that is already selected is ignored, so no id is added twice from this
                    // screen.
                    if (!isContain(selectedList,mValue.getId())){
                        // date judge
                        getSingleTicketSKU getSingleTicketSKU=getSingleTicketResponseData.getCategory_list().get(Integer.parseInt(mposition)).getSku_list().get(position);
                        if (map!=null){
                            Stock_info stock_info=map.get(getSingleTicketSKU.getId());
                            if (stock_info!=null){
                                Date date=new Date();
                                SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat sdf2=new SimpleDateFormat("yyyy年MM月dd日");
                                try {
                                    // unit_start_date is read as yyyy-MM-dd. If the current time
                                    // is before that date, a toast names the start date and the
                                    // SKU is not added. A date that fails to parse is logged and
                                    // the SKU is added anyway.
                                    Date date2=sdf1.parse(stock_info.getUnit_start_date());
                                    if (date.before(date2)){
                                        // show toast
                                        Toast_U.showToast(mActivity,sdf2.format(date2)+"限购开始，敬请期待！");
                                        return;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                        }


                        // The total is summed again over the whole selection each time. For
                        // example, prices "120" and "35.5" give 155.5. Empty prices are skipped,
                        // and a non-numeric price makes parseFloat throw.
                        selectedList.add(getSingleTicketSKU);
                        float cc=0;
                        for (int i=0;i<selectedList.size();i++){
                            if(!isNullOrEmpty(selectedList.get(i).getPrice())){
                                cc+=Float.parseFloat(selectedList.get(i).getPrice());
                            }
                        }

                        bottom_next_money_textView.setText(String.valueOf(cc));
                        // Redrawing the categories rebuilds every SKU row, so the button just
                        // pressed shows its grey "selected" state.
                        adapter.notifyDataSetChanged();
                    }

                }
            });


            return convertView;
        }

        class ViewHolder{
            GridViewWithScroll gv_tips;
            TextView tv_title,tv_advance_book_day,tv_buy_need_konw,tv_diacount_price,tv_price,tv_order;
            LinearLayout ll_order_online;
        }
    }

    /**
     * Shows one comma-separated tag per grid cell. An empty piece, such as the one between two
     * adjacent commas, is shown as "--".
     */
    private class TagsAdapter extends  BaseAdapter{
        private String[] mValues;

        public TagsAdapter(String[] mValues) {
            super();
            this.mValues = mValues;
        }

        @Override
        public int getCount() {
            return mValues.length;
        }

        @Override
        public Object getItem(int position) {
            return mValues[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (true) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.ticket_more_tags_layout,null);
                holder.tv_tips= (TextView) convertView.findViewById(R.id.tv_tips);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String mValue = mValues[position];
            if (!isNullOrEmpty(mValue)){
                holder.tv_tips.setText(mValue);
            }else {
                holder.tv_tips.setText("--");
            }

            return convertView;
        }

        class ViewHolder{
            TextView tv_tips;
        }
    }

    /**
     * Lists every selected SKU with its price and name for the popup. It reads selectedList
     * directly, so it has no data of its own.
     */
    private class PopAdater extends BaseAdapter{

        public PopAdater() {
            super();

        }

        @Override
        public int getCount() {
            return selectedList.size();
        }

        @Override
        public Object getItem(int position) {
            return selectedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (true) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.fee_construction_layout, null);
                holder.tv_fee = (TextView) convertView.findViewById(R.id.tv_fee);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            getSingleTicketSKU getSingleTicketSKU=selectedList.get(position);
            holder.tv_fee.setText(getSingleTicketSKU.getPrice());
            holder.tv_title.setText(getSingleTicketSKU.getSku_name());



            return convertView;
        }

        class ViewHolder{
            TextView tv_fee, tv_title;
        }
    }




    /**
     * Linear search by SKU id, stopping at the first match. Each selected SKU must have a non-null
     * id, because equals is called on it.
     */
    private boolean isContain(ArrayList<getSingleTicketSKU> selectedList,String id){
        boolean isContain=false;
        for (int i=0;i<selectedList.size();i++){
            if (selectedList.get(i).getId().equals(id)){
                isContain=true;
                break;
            }
        }
        return isContain;
    }



    /**
     * Treats null and "" as empty. A string of spaces counts as non-empty.
     */
    private boolean isNullOrEmpty(String str){
        if (str == null || str.equals(""))
            return true;
        else
            return false;
    }
}
