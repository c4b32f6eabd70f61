/*
 * Lists the calling-card product's SKUs, lets the user pick one plus a count and use date, then
 * either opens the order-submit screen or adds the choice to the shopping cart. onCreate reads the
 * intent extras first, then builds the views, and only then fills the list, because the views
 * depend on extras and the adapter needs the list view. The adapter records the chosen SKU through
 * setInsuranceAmount into mSelectSku, which the next button requires. In cart mode addShoppingCar
 * sends the request with this activity as listener, so the reply comes back to onResponse.
 */
package com.taldator.phonecard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.NTActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.shoppingcar.ShoppingCarAddBean;
import com.taldator.net.request.shoppingcar.ShoppingCarAddRequestData;
import com.taldator.net.request.shoppingcar.ShoppingCarAddRequestVo;
import com.taldator.net.response.SingleCommodityDetailSku;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.shoppingcar.ShoppingCarAddResponseVo;
import com.taldator.net.response.wifi.GetWifiDetailResponseData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.wifi.WifiSelectDateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际电话卡产品列表Activity
 */
public class PhoneCardProductListActivity extends NTActivity implements View.OnClickListener,ResponseListener
{
    /**
     * Request code used when launching the date picker; onActivityResult copies its returned date
     * into the date label.
     */
    public final static int req_code_get_date = 1;
    /**
     * Second request code accepted by onActivityResult; it is handled the same way as
     * req_code_get_date for the dateIn value.
     */
    public final static int req_code_back_date = 2;

    /**
     * 产品Id
     */
    private String mProductId;
    /**
     * 产品详情
     */
    private GetWifiDetailResponseData mProductDetail;
    /**
     * 选择的sku
     */
    private SingleCommodityDetailSku mSelectSku;

    private CompanyListView mListView;
    private View mTvReduce;
    private TextView mTvBookingNumber;
    private View mTvPluce;
    private TextView mTvMaxBookingCount;
    private TextView mTvGetDate;
    private View mLayoutGetDate;
    /**
     * Row position drawn as selected, and whose SKU is auto-selected, while no row has been tapped
     * yet.
     */
    private int defaultProd = 0;

    private LinearLayout ll_shoppingcar;
    private TextView nextTextView;
    /**
     * Read from the "isShoppingCarOrder" extra; when true the next button adds to the cart instead
     * of opening the submit screen.
     */
    private boolean isShoppingCar = false;//购物车

    /**
     * Builds the launch intent under the keys resolveIntent reads; the "isShoppingCarOrder" flag
     * is not set here, so callers wanting cart mode must add it, and otherwise it defaults to
     * false.
     */
    public static Intent createIntent(Context context, GetWifiDetailResponseData data,String productId)
    {
        Intent intent = new Intent(context, PhoneCardProductListActivity.class);
        intent.putExtra("keyProductId",productId);
        intent.putExtra("keyProductDetail",data);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_card_product_list);
        // Must run before initView, which reads isShoppingCar, and before initData, which reads
        // mProductDetail.
        resolveIntent();
        initView();
        initData();
    }

    /**
     * Attaches the adapter only when the detail has a non-empty SKU list; otherwise the list is
     * left without an adapter and mSelectSku stays null.
     */
    private void initData()
    {
        if(mProductDetail!=null)
        {
            List<SingleCommodityDetailSku> sku=mProductDetail.getSku();
            if(sku!=null&&sku.size()>0)
            {
                InsuranceAdapter adapter=new InsuranceAdapter(this,sku);
                mListView.setAdapter(adapter);
            }
        }
    }

    private void initView()
    {
        initTitleView();
        mListView = (CompanyListView) findViewById(R.id.pingan_insurance_listview);

        ll_shoppingcar = (LinearLayout) findViewById(R.id.ll_shoppingcar);
        nextTextView = (TextView) findViewById(R.id.nextTextView);

        // Cart mode shows the cart bar and relabels the next button as a confirm action.
        if (isShoppingCar){
            ll_shoppingcar.setVisibility(View.VISIBLE);
            nextTextView.setText("确定");
        }

        mTvReduce = findViewById(R.id.wifiOrderBookingReduce);
        mTvBookingNumber = (TextView) findViewById(R.id.wifiOrderBookingText);
        mTvPluce = findViewById(R.id.wifiOrderBookingPlus);
        mTvReduce.setOnClickListener(this);
        mTvPluce.setOnClickListener(this);
        mTvMaxBookingCount = (TextView) findViewById(R.id.wifiOrderMaxBookingCount);
        mTvGetDate = (TextView) findViewById(R.id.wifiOrderGetDateText);
        mLayoutGetDate = findViewById(R.id.wifiOrderGetDateLayout);
        mLayoutGetDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the current label text and minStartDay to the picker; the result returns
                // through onActivityResult with req_code_get_date.
                startActivityForResult(WifiSelectDateActivity.createIntent(PhoneCardProductListActivity.this, mTvGetDate.getText().toString(), minStartDay),req_code_get_date);
            }
        });

        findViewById(R.id.pinganinsurance_detail_next).setOnClickListener(this);
    }

    /**
     * Decrements while above zero, so starting from 1 a tap gives 0 and further taps do nothing.
     */
    private void onReduce()
    {
        if(mBookingCount>0)
        {
            mBookingCount--;
            mTvBookingNumber.setText(String.valueOf(mBookingCount));
        }
    }

    /**
     * Increments until the count equals the product's max count; with a max of 3 the count goes 1,
     * 2, 3 and then stays. A null product detail leaves the count unchanged.
     */
    private void onPlus()
    {
        if(mProductDetail!=null)
        {
            int maxCountInt = mProductDetail.getMaxcount();
            if(maxCountInt!=mBookingCount)
            {
                mBookingCount++;
                mTvBookingNumber.setText(String.valueOf(mBookingCount));
            }
        }
    }

    private void initTitleView()
    {
        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.phoneCardProductListTitleView);
        titleView.setMiddleText(getString(R.string.act_phone_title));
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener()
        {
            @Override
            public void onClickHeadLeft()
            {
                onBackPressed();
            }

            @Override
            public void onClickRight()
            {

            }
        });
    }
    /**
     * minStartDay is taken from the product detail here and later handed to the date picker.
     */
    private void resolveIntent()
    {
        mProductId = getIntent().getStringExtra("keyProductId");
        mProductDetail = (GetWifiDetailResponseData) getIntent().getSerializableExtra("keyProductDetail");
        isShoppingCar = getIntent().getBooleanExtra("isShoppingCarOrder",false);
        minStartDay =mProductDetail.getSubscribe_end_day();
    }

    @Override
    public String getStatPageName() {
        return null;
    }

    @Override
    public void onClick(View v)
    {
        // Submitting needs a selected SKU; it is normally set once the default row has been
        // rendered or a row tapped.
        if(v.getId() == R.id.pinganinsurance_detail_next)//提交之前
        {
            if(mSelectSku!=null)
            {
                if (isShoppingCar){
                    addShoppingCar();
                }else{
                    Intent intent = PhoneCardOrderSubmitActivity.createIntent(this,mProductId,mProductDetail,mSelectSku);
                    // Forwards this screen's cart flag to the submit screen, defaulting to false
                    // when absent.
                    intent.putExtra("isShoppingCarOrder",getIntent().getBooleanExtra("isShoppingCarOrder",false));
                    startActivity(intent);
                }

            }
            else
            {
                ToastUtils.toastDetails(this,getString(R.string.phone_card_no_goods));
            }
        }else if (v.getId() == R.id.wifiOrderBookingReduce)//数量减一
        {
            onReduce();
        }else if (v.getId() == R.id.wifiOrderBookingPlus)//数量加一
        {
            onPlus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("international calling card_product_list");

    }

    /**
     * Only successful results carrying data are handled; a cancelled picker leaves the date label
     * as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(resultCode== Activity.RESULT_OK&&data!=null)
        {
            if (requestCode == req_code_get_date)
            {
                String dateIn = data.getStringExtra("dateIn");
                // Concatenating with "" means a missing dateIn extra is shown as the text "null"
                // rather than failing.
                mTvGetDate.setText("" + dateIn);
            }
            else if (requestCode == req_code_back_date)
            {
                String dateIn = data.getStringExtra("dateIn");
                mTvGetDate.setText("" + dateIn);
                data.getStringExtra("dateOut");
            }

        }
    }


    /**
     * Caches a row's child views on the row's tag so recycled rows skip repeated findViewById
     * calls.
     */
    private static class InsuranceViewHolder
    {
        public TextView item_insurance_name_textview;
        public TextView item_insurance_amt_textview;
        public TextView item_insurance_amt_note;
        public TextView item_insurance_amt_symbol;
        public ImageView item_insurance_checked;
        public LinearLayout pingan_insurance_bg_layout;
        public LinearLayout item_insurance_amt_layout;
    }
    /**
     * Renders one selectable row per SKU and tracks the tapped row in temp, repainting rows
     * directly on click rather than through notifyDataSetChanged.
     */
    private class InsuranceAdapter extends BaseAdapter
    {

        private LayoutInflater mLayoutInflater;
        private List<SingleCommodityDetailSku> mData;


        public InsuranceAdapter(Context context, List<SingleCommodityDetailSku> data)
        {
            mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = data;
        }
        @Override
        public int getCount()
        {
            return mData.size();
        }

        @Override
        public SingleCommodityDetailSku getItem(int position)
        {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }
        /**
         * -1 until a row is tapped; afterwards the position of the last tapped row, used to find
         * and unhighlight it on the next tap.
         */
        private int temp=-1;
        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final InsuranceViewHolder viewHolder;
            // A null convertView means a new row must be inflated and its holder built; otherwise
            // the holder stored on the tag is reused.
            if(convertView==null)
            {
                viewHolder = new InsuranceViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_pingan_insurance,parent,false);
                viewHolder.item_insurance_name_textview = (TextView)convertView.findViewById(R.id.item_insurance_name_textview);
                viewHolder.item_insurance_amt_textview = (TextView)convertView.findViewById(R.id.item_insurance_amt_textview);
                viewHolder.item_insurance_checked = (ImageView)convertView.findViewById(R.id.item_insurance_checked);
                viewHolder.pingan_insurance_bg_layout = (LinearLayout) convertView.findViewById(R.id.pingan_insurance_bg_layout);
                viewHolder.item_insurance_amt_symbol = (TextView) convertView.findViewById(R.id.item_insurance_amt_symbol);
                viewHolder.item_insurance_amt_note = (TextView) convertView.findViewById(R.id.item_insurance_amt_note);
                viewHolder.item_insurance_amt_layout = (LinearLayout) convertView.findViewById(R.id.item_insurance_amt_layout);
                convertView.setTag(viewHolder);//绑定ViewHolder对象
            }
            else
            {
                viewHolder = (InsuranceViewHolder)convertView.getTag();//取出ViewHolder对象
            }
            final SingleCommodityDetailSku sku =mData.get(position);
            if(sku!=null)
            {
                // Falls back to "0" when the SKU has no price; otherwise the price passes through
                // GetMoney.
                String refPrice = "0";
                String sku_price = sku.getSku_price();
                if(sku_price!=null)
                {
                    refPrice = GetMoney(sku_price);
                }
                viewHolder.item_insurance_amt_textview.setText(""+refPrice);
                String prodName = sku.getSku_desc();
                viewHolder.item_insurance_name_textview.setText(prodName);
                // Giving the background layout an id equal to its position is what lets the click
                // handler find a row again with findViewById(position).
                viewHolder.pingan_insurance_bg_layout.setId(position);
                viewHolder.pingan_insurance_bg_layout.setTag(position);
                viewHolder.item_insurance_amt_textview.setTag("tv"+position);
                // Before any tap the default row is drawn red with the checkmark and its SKU is
                // selected, so mSelectSku is set as soon as that row is rendered. Once temp is
                // set, this branch no longer matches, so every row is drawn in the plain style
                // here and the highlight exists only through the click handler's direct edits.
                if(temp==-1&&position==defaultProd)
                {
                    viewHolder.pingan_insurance_bg_layout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_rect_red));
                    viewHolder.item_insurance_amt_symbol.setTextColor(getResources().getColor(R.color.price_text_color));
                    viewHolder.item_insurance_amt_note.setTextColor(getResources().getColor(R.color.price_text_color));
                    viewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.price_text_color));
                    viewHolder.item_insurance_name_textview.setTextColor(getResources().getColor(R.color.price_text_color));
                    viewHolder.item_insurance_checked.setVisibility(View.VISIBLE);
                    setInsuranceAmount(sku);
                }
                else
                {
                    viewHolder.pingan_insurance_bg_layout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
                    viewHolder.item_insurance_amt_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                    viewHolder.item_insurance_amt_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                    viewHolder.item_insurance_amt_textview.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                    viewHolder.item_insurance_name_textview.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                    viewHolder.item_insurance_checked.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Selection is stored first, so the next button sees the tapped SKU even
                        // if a view lookup below finds nothing.
                        setInsuranceAmount(sku);

                        // With a previous tap, the row whose id equals temp is reset to the plain
                        // style; with none yet, the default row is reset instead.
                        if(temp!=-1)
                        {
                            // Looks up the whole activity for the view whose id equals the
                            // previous position; a row that has scrolled off and been recycled may
                            // not be found, hence the null check.
                            LinearLayout mLinearLayout = (LinearLayout) findViewById(temp);
                            if(mLinearLayout!=null)
                            {
                                mLinearLayout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
                                LinearLayout mmLinearLayout = (LinearLayout) mLinearLayout.findViewById(R.id.item_insurance_amt_layout);
                                TextView textView = (TextView) mmLinearLayout.findViewById(R.id.item_insurance_amt_textview);
                                textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));

                                TextView textView_note = (TextView) mmLinearLayout.findViewById(R.id.item_insurance_amt_note);
                                textView_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));

                                TextView textView_symbol = (TextView) mmLinearLayout.findViewById(R.id.item_insurance_amt_symbol);
                                textView_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));

                                TextView mtext = (TextView) mLinearLayout.findViewById(R.id.item_insurance_name_textview);
                                mtext.setTextColor(getResources().getColor(R.color.dark_black_text_color));
                                // The checkmark sits in the background layout's FrameLayout
                                // parent, so it is reached through getParent rather than from the
                                // layout itself.
                                FrameLayout mFrameLayout = (FrameLayout) mLinearLayout.getParent();
                                if(mFrameLayout!=null)
                                {
                                    ImageView mView= (ImageView) mFrameLayout.findViewById(R.id.item_insurance_checked);
                                    mView.setVisibility(View.GONE);
                                }
                            }
                        }
                        else
                        {
                            LinearLayout mLinearLayout = (LinearLayout) findViewById(defaultProd);
                            if(mLinearLayout!=null)
                            {
                                mLinearLayout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_round_rect));
                                LinearLayout mmLinearLayout = (LinearLayout) mLinearLayout.findViewById(R.id.item_insurance_amt_layout);
                                TextView textView = (TextView) mmLinearLayout.findViewById(R.id.item_insurance_amt_textview);
                                textView.setTextColor(getResources().getColor(R.color.dark_black_text_color));


                                TextView textView_note = (TextView) mmLinearLayout.findViewById(R.id.item_insurance_amt_note);
                                textView_note.setTextColor(getResources().getColor(R.color.dark_black_text_color));

                                TextView textView_symbol = (TextView) mmLinearLayout.findViewById(R.id.item_insurance_amt_symbol);
                                textView_symbol.setTextColor(getResources().getColor(R.color.dark_black_text_color));

                                TextView mtext = (TextView) mLinearLayout.findViewById(R.id.item_insurance_name_textview);
                                mtext.setTextColor(getResources().getColor(R.color.dark_black_text_color));

                                FrameLayout mFrameLayout = (FrameLayout) mLinearLayout.getParent();
                                if(mFrameLayout!=null)
                                {
                                    ImageView mView= (ImageView) mFrameLayout.findViewById(R.id.item_insurance_checked);
                                    mView.setVisibility(View.GONE);
                                }
                            }

                        }
                        // Highlights the tapped row found by its position id. For example, a first
                        // tap on row 2 resets row 0 (defaultProd), colours row 2 red and sets temp
                        // to 2; a following tap on row 1 then resets row 2 and highlights row 1.
                        LinearLayout mLinearLayout = (LinearLayout) findViewById(position);
                        mLinearLayout.setBackground(getResources().getDrawable(R.drawable.item_pingan_insurance_rect_red));


                        LinearLayout mmLinearLayout = (LinearLayout) mLinearLayout.findViewById(R.id.item_insurance_amt_layout);
                        TextView textView = (TextView) mmLinearLayout.findViewById(R.id.item_insurance_amt_textview);
                        textView.setTextColor(getResources().getColor(R.color.price_text_color));

                        TextView textView_note = (TextView) mmLinearLayout.findViewById(R.id.item_insurance_amt_note);
                        textView_note.setTextColor(getResources().getColor(R.color.price_text_color));

                        TextView textView_symbol = (TextView) mmLinearLayout.findViewById(R.id.item_insurance_amt_symbol);
                        textView_symbol.setTextColor(getResources().getColor(R.color.price_text_color));

                        // The name view is found through the clicked row itself rather than
                        // through the id lookup used for the other views.
                        TextView mtext = (TextView) v.findViewById(R.id.item_insurance_name_textview);
                        mtext.setTextColor(getResources().getColor(R.color.price_text_color));

                        FrameLayout mFrameLayout = (FrameLayout) mLinearLayout.getParent();
                        if(mFrameLayout!=null)
                        {
                            ImageView mView= (ImageView) mFrameLayout.findViewById(R.id.item_insurance_checked);
                            mView.setVisibility(View.VISIBLE);
                        }

                        // Recording the position lets the next tap know which row to unhighlight.
                        temp = position;

                    }
                });

            }
            // The note view is hidden on every row, whichever branch ran above.
            viewHolder.item_insurance_amt_note.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * 设置选择的sku
     * @param sku
     */
    private void setInsuranceAmount(SingleCommodityDetailSku sku)
    {
        // Single store for the chosen SKU, read by onClick and addShoppingCar.
        mSelectSku = sku;
    }

    /**
     * Currently returns the price string unchanged; being protected, a subclass can override it to
     * change how prices are shown.
     */
    protected String GetMoney(String refPrice)
    {
        return refPrice;
    }

    /**
     * Receives the cart-add reply because addShoppingCar registers this activity as the listener;
     * the progress dialog is dismissed first on every reply.
     */
    @Override
    public void onResponse(ResponseVo response) {
        dismissDialog();
        // Only cart-add replies are handled; any other response type is ignored after the dialog
        // closes.
        if (response instanceof ShoppingCarAddResponseVo){
            ShoppingCarAddResponseVo shoppingCarAddResponseVo = (ShoppingCarAddResponseVo) response;
            // Code 100000 is treated as server success; any other code shows the server's message
            // instead.
            if (shoppingCarAddResponseVo.getCode() == 100000){
                // Success also requires a returned cart id; without one the add is reported as
                // failed.
                if (shoppingCarAddResponseVo.getData() == null || shoppingCarAddResponseVo.getData().getShopingcartid() == null || shoppingCarAddResponseVo.getData().equals("")){
                    Toast_U.showToast(mActivity,"加入购物车失败！");
                } else{
                    Toast_U.showToast(mActivity,"加入购物车成功！");

                    Intent intent = new Intent(PhoneCardProductListActivity.this,NewMainTabFragmentActivity.class);
                    // Opens the main tab screen at tab index 3 after a successful add.
                    intent.putExtra("keyTabIndex", 3);
                    startActivity(intent);
                }
            }else{
                Toast_U.showToast(mActivity,shoppingCarAddResponseVo.getMessage());
            }
        }
    }

    /**
     * Any network or parse failure just shows the generic error toast; the counts and selection
     * stay as they were.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        toastError();
    }

    /**
     * Starts at 1 and is changed only by onReduce and onPlus; sent as the customer count when
     * adding to the cart.
     */
    private int mBookingCount = 1;
    /**
     * Earliest selectable day handed to the date picker, filled from the product detail in
     * resolveIntent.
     */
    private int minStartDay;

    /**
     * Requires a chosen use date; an empty label shows a prompt and sends nothing. It is reached
     * only from onClick after mSelectSku was checked as non-null.
     */
    private void addShoppingCar() {
        if (TextUtils.isEmpty(mTvGetDate.getText().toString())){
            Toast_U.showToast(mActivity,"请选择使用日期！");
            return;
        }
        /**
         * 接口入参接口model
         *
         */
        ShoppingCarAddRequestVo shoppingCarAddRequestVo = new ShoppingCarAddRequestVo();
        ShoppingCarAddRequestData shoppingCarAddRequestData = new ShoppingCarAddRequestData();
        shoppingCarAddRequestData.setPlatform("android");
        shoppingCarAddRequestData.setProd_id(mProductId);
        shoppingCarAddRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
        // Sends exactly one SKU entry per request, with sku type "1", a one-day use span and the
        // current booking count as text.
        ArrayList<ShoppingCarAddBean> shoppingCarAddBeansList = new ArrayList<>();
        ShoppingCarAddBean shoppingCarAddBean = new ShoppingCarAddBean();
        shoppingCarAddBean.setSkuid(mSelectSku.getSku_id());
        shoppingCarAddBean.setSku_type("1");
        shoppingCarAddBean.setUsedate(mTvGetDate.getText().toString());
        shoppingCarAddBean.setUseday("1");
        shoppingCarAddBean.setCustcount(mBookingCount+"");
        shoppingCarAddBean.setTakeup_type(mProductDetail.getTakeup_type());
        shoppingCarAddBeansList.add(shoppingCarAddBean);
        shoppingCarAddRequestData.setSkuinfo(shoppingCarAddBeansList);
        shoppingCarAddRequestVo.setData(shoppingCarAddRequestData);
        // The request object is turned into a full URL with the app key for the cart-add endpoint,
        // and the request is started with this activity as both context and listener.
        String url = URL_U.assemURLPlusStringAppKey(this, shoppingCarAddRequestVo, Constants.SHOPPINGCAR_ADD);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ShoppingCarAddResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }
}
