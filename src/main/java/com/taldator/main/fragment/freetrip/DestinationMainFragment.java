/*
 * Runs the destination home screen. A left list shows countries, headed by a fixed hot entry, and
 * a scrolling area shows the hot cities and products of the selected entry. Building the view
 * fires three things: the country-list request, a product request for the hot entry, and a
 * location check. Each reply comes back through onResponse, which dispatches on the response
 * class. The fields selectedIndex, selectedCountryCode and loading are shared by the country
 * clicks, the edge swipes that move the selection and the row highlighting. The hot entry's reply
 * is cached in shared preferences and shown from a background read while its network request is
 * still running.
 */
package com.taldator.main.fragment.freetrip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.destination.ui.DestinationSearchActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CityPositionProRequestData;
import com.taldator.net.request.CityPositionProRequestVo;
import com.taldator.net.request.DestinationCityProdRequestData;
import com.taldator.net.request.DestinationLeftDataRequestData;
import com.taldator.net.request.GetDestinationLeftDataRequestVo;
import com.taldator.net.request.GetDestinationProdRequestVo;
import com.taldator.net.response.CityPositionProData;
import com.taldator.net.response.CityPositionProResonseVo;
import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.DestinationIndexLeftData;
import com.taldator.net.response.DestinationIndexLeftReaponseVo;
import com.taldator.net.response.DestinationProCtiyResponseData;
import com.taldator.net.response.DestinationProCtiyResponseVo;
import com.taldator.net.response.DestinationProductsData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingReboundScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;


/**
 * Acts as the response listener for every request it starts, so replies for the country list, the
 * products and the city position all arrive in the same onResponse method.
 */
public class DestinationMainFragment extends BaseFragment implements View.OnClickListener, ResponseListener {
    TextView locationView;
    private LinearLayout searchLayout;
    NoFadingReboundScrollView scrollView;
    private CompanyListView hotCityListView;
    private CompanyListView productListView;
    LeftCountryListAdapter countryAdapter;
    HotCityListAdapter hotCityAdapter;
    ProductListAdapter productAdapter;
    ArrayList<DestinationIndexLeftData> countryList;
    NoFadingListView leftListView;
    private TextView emptyView;

    /**
     * Request code passed to startActivityForResult when opening search; onActivityResult only
     * delegates to super, so it is not read back here.
     */
    private final int requestCode=111;
    /**
     * Position of the highlighted country row, with -1 meaning none; initData sets it to 0 for the
     * hot entry, and the swipe logic and the adapter both read it.
     */
    int selectedIndex=-1;
    /**
     * Code of the entry whose products are showing; starts as "0", which is the hot entry's code,
     * so tapping the hot entry first does not reload it.
     */
    String selectedCountryCode="0";
    /**
     * Set by loadProducts and cleared only after a successful product response; while it is true,
     * swipe gestures are ignored so a second product load cannot start.
     */
    boolean loading=false;
    /**
     * Filled by checkLocation from the geocoded city name, and used by the location dialog and the
     * location label click.
     */
    String cityName;
    /**
     * Filled from the city-position response, and sent as the destination code when the user
     * enters the located city.
     */
    String cityCode;
    /**
     * Tells onResponse whether the current product reply belongs to the hot entry and must be
     * written to the cache.
     */
    private  boolean showingHotCity=false;

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options menu callbacks from the host activity.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends the analytics screen event on every start, not only on the first creation.
        GoogleGTM_U.sendV3Screen("termini_home");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from XML are not applied
        // against a container.
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.destination_main, null);
        initViews(view);
        return view;
    }

    /**
     * Binds the views and starts the initial loads through initData, then wires the listeners,
     * including the touch listener that turns vertical swipes at the scroll edges into country
     * changes.
     */
    private void initViews(View view) {
        leftListView = (NoFadingListView) view.findViewById(R.id.left_country);
        hotCityListView = (CompanyListView) view.findViewById(R.id.hot_list);
        scrollView = (NoFadingReboundScrollView) view.findViewById(R.id.main_scrollView);
        productListView = (CompanyListView) view.findViewById(R.id.product_list);
        locationView=(TextView)view.findViewById(R.id.destination_location);
        emptyView = (TextView) view.findViewById(R.id.destination_product_empty);
        searchLayout=(LinearLayout)view.findViewById(R.id.title_search_ll);
        // Runs before the listeners are attached, so initData's requests start as soon as the
        // views exist.
        initData();
        locationView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        leftListView.setOnItemClickListener(countryClickListener);
        // Returns false on every path, so the scroll view still scrolls normally; the listener
        // only observes the gesture.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int startY=0;
            private int direction=0; //0  默认  1 向上 2 向下
            // Captured when the listener is created, after inflation; its measured height is
            // compared with the scroll position to detect the bottom edge.
            private View firstChild=scrollView.getChildAt(0);
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN: startY=(int)event.getY();break;
                    case MotionEvent.ACTION_MOVE:
                        // At the top edge, a finger moving down picks the previous country (1) and
                        // a finger moving up picks the next one (2).
                        if(scrollView.getScrollY()==0){
                            int endY=(int)event.getY();
                            if(endY>startY){
                                direction=1;
                            }else{
                                direction=2;
                            }
                        }else if(scrollView.getScrollY()+scrollView.getHeight()==firstChild.getMeasuredHeight()){
                            direction=2;
                        }else{
                            direction=0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(loading){
                            return false;
                        }

                        // Gestures shorter than 70 pixels between down and up are treated as taps
                        // or jitter and change nothing.
                        int sub=(int)Math.abs(event.getY()-startY);
                        if(sub<70){
                            return false;
                        }
                        if(direction!=0){
                            // The change runs 200 ms after the finger lifts; direction is read
                            // inside the runnable, so a newer gesture can overwrite it first.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if(leftListView.getAdapter()==null){
                                        direction=0;
                                        return;
                                    }
                                    if(direction==1) {
                                        leftListView.getAdapter().getCount();
                                        // Moving up never goes below the hot entry: from index 3
                                        // it selects 2, and from 0 or -1 it selects 0 again.
                                        if (selectedIndex > -1 && selectedIndex != 0) {
                                            selectedIndex -= 1;
                                        } else {
                                            selectedIndex = 0;
                                        }
                                        selectCountry(selectedIndex);
                                    }else if(direction==2){
                                        int listCount = leftListView.getAdapter().getCount();
                                        // Moving down wraps: with 5 rows, index 2 becomes 3, while
                                        // index 4 (or -1) returns to 0.
                                        if (selectedIndex != -1 && selectedIndex + 1 < listCount) {
                                            selectedIndex += 1;
                                            selectCountry(selectedIndex);
                                        } else {
                                            selectedIndex=0;
                                            selectCountry(selectedIndex);
                                        }

                                        startY=0;
                                    }
                                    direction=0;
                                }
                            }, 200);

                        }
                        break;
                }
                return false;
            }
        });
    }
    /**
     * Shows the progress dialog, marks the row at index as selected, and loads products only when
     * its code differs from the current one. Reselecting the same code just dismisses the dialog,
     * so a swipe past the first row on the hot entry makes no request.
     */
    private void selectCountry(int index){
        ((BaseFragmentActivity) getActivity()).showDialog();
        DestinationIndexLeftData model=(DestinationIndexLeftData)leftListView.getAdapter().getItem(index);
        model.getName();
        String code=model.getCountry_code();
        String searchType=model.getSearchType();
        // Reads selectedIndex before it is overwritten below, so the mark depends on the previous
        // selection being set.
        if(selectedIndex!=-1) {
            model.setSeleted(true);
        }
        // The refresh is posted 30 ms later, so getView sees the selectedIndex assigned just
        // below.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                countryAdapter.notifyDataSetChanged();
            }
        }, 30);
        selectedIndex=index;
        if(!selectedCountryCode.equals(code)){
            selectedCountryCode=code;
            // searchType comes from the row model; the hot entry carries "0" for both code and
            // type.
            loadProducts(code,searchType);
        }else{
            ((BaseFragmentActivity) getActivity()).dismissDialog();
        }
    }
    /**
     * Seeds the country list with the hot entry at position 0, so server countries appended later
     * start at index 1. It then requests the countries, loads the hot products with index 0
     * selected, and checks the location.
     */
    private void initData() {
        locationView.setVisibility(View.GONE);
        countryList=new ArrayList<>();
        // "hot" entry at the top of the country list
        DestinationIndexLeftData model=new DestinationIndexLeftData();
        model.setSearchType("0");
        model.setCountry_code("0");
        model.setName("热门");
        model.setProductCount("0");
        countryList.add(0,model);
        loadCountryList();

        // Set before the products load, so the hot row is highlighted as soon as the country
        // adapter is created.
        selectedIndex=0;
        loadProducts("0","0") ;
        checkLocation();
    }
    /**
     * 加载国家列表
     */
    private void loadCountryList() {
        // Without a network, only a toast is shown; the list then keeps only the local hot entry
        // until a new view is built.
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {

            ((BaseFragmentActivity) getActivity()).showDialog();


            GetDestinationLeftDataRequestVo requestVo=new GetDestinationLeftDataRequestVo();
            DestinationLeftDataRequestData requestData=new DestinationLeftDataRequestData();

            requestVo.setData(requestData);
            String url = URL_U.assemURLPlusStringAppKey(getActivity(),
                    requestVo, Constants.GET_DESTINATION_INDEXPAGELEF_URL153);
            // The reply is delivered to this fragment's onResponse and recognised there by
            // DestinationIndexLeftReaponseVo.
            new UpdateResponseImpl(getActivity(), this, DestinationIndexLeftReaponseVo.class)
                    .startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.common_error_no_network);
        }

    }
    /**
     * 加载商品数据
     * @param cityCode
     */
    private void loadProducts(String cityCode,final String searchtype) {

        // Set before the network check, so it stays set when there is no network, and swipes stay
        // disabled.
        loading=true;
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {

            // For the hot entry, a background thread reads the cached reply and posts it to
            // cacheHandler 25 ms later; the network request below still runs, and its reply
            // replaces the shown data.
            if(searchtype=="0" && cityCode=="0"){
                showingHotCity=true;
                Thread thread=new Thread(){
                    @Override
                    public void run() {
                        DestinationProCtiyResponseData cacheData=loadHotCityCache();
                        Message msg=new Message();
                        msg.what=0;
                        msg.obj=cacheData;
                        cacheHandler.sendMessageDelayed(msg,25);
                    }
                };
                thread.start();
            }else{
                showingHotCity=false;
            }
            GetDestinationProdRequestVo requestVo=new GetDestinationProdRequestVo();
            DestinationCityProdRequestData requestData=new DestinationCityProdRequestData();
            requestData.setSearchType(searchtype);
            // An empty code is left off the request, while the search type is always sent.
            if (!TextUtils.isEmpty(cityCode)) {
                requestData.setCode(cityCode);
            }
            requestVo.setData(requestData);
            String url = URL_U.assemURLPlusStringAppKey(getActivity(),
                    requestVo, Constants.GETALLCONTAINPROCITYANDTOP20PRO_URL153);

            new UpdateResponseImpl(getActivity(), this, DestinationProCtiyResponseVo.class)
                    .startNet(url);
        } else {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            Toast_U.showToast(getActivity(), R.string.common_error_no_network);
        }
    }
    /**
     * Shows the empty label only when both the city list and the product list are empty; a null
     * reply leaves the screen unchanged.
     */
    private void showCityData(DestinationProCtiyResponseData data){
        if (data != null) {
            if (data.getCityList().size() == 0
                    && data.getProductList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }


            setHotCityList(data.getCityList());
            setProductList(data.getProductList());

        }
    }
    /**
     * Creates the adapter on the first call and later only swaps its list, so the list view keeps
     * one adapter; a null list leaves the current rows in place.
     */
    private void setHotCityList(ArrayList<DestinationCityData> list){
        if(list!=null){
            if (hotCityAdapter == null) {
                hotCityAdapter = new HotCityListAdapter(getActivity(),list);
                hotCityListView.setAdapter(hotCityAdapter);
            } else {
                hotCityAdapter.getUpData(list);
            }
            hotCityListView.setOnItemClickListener(cityClickListener);
        }
    }
    /**
     * Follows the same create-once, then swap pattern as setHotCityList, for the products.
     */
    private void setProductList(ArrayList<DestinationProductsData> list){
        if(list!=null){
            if (productAdapter == null) {
                productAdapter = new ProductListAdapter(getActivity(),list);
                productListView.setAdapter(productAdapter);
            } else {
                productAdapter.getUpData(list);
            }
            productListView.setOnItemClickListener(productClickListener);
        }
    }
    /**
     * Appends the server countries after the hot entry in the shared countryList; the adapter
     * holds that same list, so the update call passes the same reference again.
     */
    private void setCountryList(ArrayList<DestinationIndexLeftData> list){
        countryList.addAll(list);
        if (countryAdapter == null) {
            countryAdapter = new LeftCountryListAdapter(getActivity(),countryList);
            leftListView.setAdapter(countryAdapter);
        } else {
            countryAdapter.updateAdapter(countryList);
        }
    }
    /**
     * Colours the first occurrence of target inside fullText. For "[X]Title" with target "[X]", s
     * = 0 and e = 3, so only the bracketed prefix is coloured.
     */
    @SuppressWarnings("deprecation")
    final void highlightText(String fullText,String target, TextView tview) {
        int s = fullText.indexOf(target);
        int e = s + target.length();
        SpannableStringBuilder style = new SpannableStringBuilder(fullText);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_by)), s, e,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tview.setText(style);
    }
    @Override
    public void onResponse(ResponseVo mResponseVo) {

        if (mResponseVo instanceof  DestinationIndexLeftReaponseVo) {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            DestinationIndexLeftReaponseVo responseVo=(DestinationIndexLeftReaponseVo)mResponseVo;
            long code=responseVo.getCode();
            // On success, the server countries are appended after the hot entry; on failure, the
            // server message is shown as a toast.
            if(code==100000){
               ArrayList<DestinationIndexLeftData> countryList=responseVo.getData().getMessage();
                if(countryList!=null) {
                    setCountryList(countryList);
                }
            }else{
                ((BaseFragmentActivity) getActivity()).dismissDialog();
                Toast_U.showToast(getActivity(), responseVo.getMessage());
            }

        } else if (mResponseVo instanceof DestinationProCtiyResponseVo) {
            ((BaseFragmentActivity) getActivity()).dismissDialog();
            DestinationProCtiyResponseVo responseVo=(DestinationProCtiyResponseVo)mResponseVo;
            long code=responseVo.getCode();
            // A non-success product reply only dismisses the dialog, which leaves loading set. On
            // success, the reply is cached for the hot entry, shown, unlocks swipes and scrolls
            // back to the top.
            if(code==100000){
                DestinationProCtiyResponseData data=responseVo.getData();
                if(showingHotCity){
                    updateHotCityProdCacheData(data);
                }
                showCityData(data);
                loading=false;
                scrollView.scrollTo(0,0);

            }
        }else if (mResponseVo instanceof CityPositionProResonseVo) {
            CityPositionProResonseVo vo=(CityPositionProResonseVo)mResponseVo;
            long code = vo.getCode();
            // Passes the flag and code of the reply to showLocationPrompt, which decides whether
            // to offer the dialog.
            if (code == 100000) {
                CityPositionProData cityPositionProData = vo.getData();
                showLocationPrompt(cityPositionProData.Isok(), cityPositionProData.getCitycode());
            }
        }
        else {
            Toast_U.showToast(getActivity(),
                    R.string.unusual_return_result);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo mResponseVo) {
        ((BaseFragmentActivity) getActivity()).dismissDialog();
        Toast_U.showToast(getActivity(),
                R.string.unusual_return_result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The search button sends its analytics event before opening the search screen for a
            // result.
            case R.id.title_search_ll: GoogleGTM_U.sendV3event("termini", "termini_home", "search", 0L);
                Intent intent = new Intent(getActivity(),DestinationSearchActivity.class);
                intent.setAction("DestinationMainFragment");
                startActivityForResult(intent,requestCode);
                break;
            // The location label opens the city product screen with search type "2", using the
            // cityCode and cityName filled in by the location check.
            case R.id.destination_location:
                Intent cityIntent = new Intent();
                cityIntent.setClass(getActivity(), DestinationCommodityFragmentActivity.class);
                cityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cityIntent.putExtra("deatination_search_type", "2");
                cityIntent.putExtra("deatination_code", cityCode);
                cityIntent.putExtra("destination_name", cityName);
                ((BaseFragmentActivity) getActivity()).startActivity(cityIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 产品列表Adapter
     */
    public class ProductListAdapter extends BaseAdapter {
        private ArrayList<DestinationProductsData> products = new ArrayList<DestinationProductsData>();
        private LayoutInflater inflater;
        private DataTransfer dataTransfer;
        private ImageLoader imageLoader;
        private DisplayImageOptions imageOptions;

        public ProductListAdapter(Context context, ArrayList list) {
            this.products = list;
            this.context=context;
            inflater = LayoutInflater.from(this.context);
            dataTransfer = DataTransfer.getDataTransferInstance(this.context);

            imageLoader = ImageLoader.getInstance();
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_img_1_1)
                    .showImageForEmptyUri(R.drawable.default_img_1_1)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }

        /**
         * Replaces the list and redraws the rows; it does not merge with the old list.
         */
        public void getUpData(ArrayList<DestinationProductsData> list) {
            this.products = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return products.size();
        }

        @Override
        public DestinationProductsData getItem(int position) {

            return products.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }
        Context context;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductHolder holder = null;
            if (convertView == null) {
                holder = new ProductHolder();
                convertView = inflater.inflate(R.layout.destination_main_item_product, null);
                holder.productImage = (ImageView) convertView
                        .findViewById(R.id.free_shopping_product_image);
                holder.typeName = (TextView) convertView.findViewById(R.id.visa_type);
                holder.title = (TextView) convertView.findViewById(R.id.des_name);
                holder.originalPrice = (TextView) convertView.findViewById(R.id.list_item_original);
                holder.price = (TextView) convertView
                        .findViewById(R.id.list_item_product_price);
                holder.subtitle = (TextView) convertView.findViewById(R.id.des_descript);
                holder.soldOut=(TextView)convertView.findViewById(R.id.sold_out_tv);
                holder.saleLayout=(LinearLayout)convertView.findViewById(R.id.ll_ms) ;
                holder.typeLayout=(RelativeLayout)convertView.findViewById(R.id.visa_type_rl);
                convertView.setTag(holder);
            } else {
                holder = (ProductHolder) convertView.getTag();
            }

            final DestinationProductsData productData = getItem(position);
            // The sale layout is hidden for every row, whatever the product data.
            holder.saleLayout.setVisibility(View.GONE);
            if (productData != null) {
                holder.originalPrice.setText("原价￥"+productData.getMarket_price());

                // Sets the strike-through flag on the original-price text paint.
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                holder.price.setText(productData.getPrice());

                String proName=productData.getTitle();
                // With a location, the title becomes "[location]title" and the bracketed prefix is
                // coloured by highlightText; without one, the plain title is shown.
                if(!TextUtils.isEmpty(productData.getLocation())){
                    String fullText="["+productData.getLocation()+"]"+proName;
                    String keyword="["+productData.getLocation()+"]";
                    highlightText(fullText,keyword,holder.title);
                }else{
                    holder.title.setText(proName);
                }

                // Trade type "1" combined with country code "TW" shows a fixed label instead of
                // the trade name.
                if (productData.getTrade_type().equals("1") && String_U.equal(productData.getCountry_code(), "TW")) {

                    holder.typeName.setText("入台证");
                } else {
                    holder.typeName.setText(productData.getTrade_name());
                }
                holder.subtitle.setText(productData.getSubtitle());
                // The label background colour is looked up from the trade type through Tools_U.
                int bgColorId= Tools_U.getDestiantionProdDrawable(productData.getTrade_type());
                holder.typeLayout.setBackgroundColor(getResources().getColor(bgColorId));



                // A new listener is built for every bind, carrying this row's trade type, visa
                // type and country code to the image loader callback.
                ProductImageListener productImageListener=new ProductImageListener(DestinationMainFragment.this,context,productData.getTrade_type(),productData.getVisa_type(),
                        productData.getCountry_code());
                imageLoader.displayImage(productData.getImage(), holder.productImage,imageOptions,productImageListener);

            }

            return convertView;
        }

    }
    /**
     * 商品列表点击监听器
     */
    private AdapterView.OnItemClickListener productClickListener=new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            DestinationProductsData poiData = productAdapter.getItem(position);

            if (poiData != null) {

                if ("1".equals(poiData.getTrade_type()))
                {
                    Intent intent = new Intent();

                    if (Constants.isNewVisa) {
                        intent.setClass(getActivity(), NewestVisaDetailWebActivity.class);
                    }else {
                        intent.setClass(getActivity(), NewestVisaDetailActivity.class);
                    }
                    // The visa screen receives the item id under "pack_id", along with the country
                    // code and the location.
                    intent.putExtra("pack_id", poiData.getItem_id());
                    intent.putExtra("country_code", poiData.getCountry_code());
                    intent.putExtra("country", poiData.getLocation());

                    ((BaseFragmentActivity) getActivity()).startActivity(intent);
                }
                else {
                    Intent intent = new Intent(getActivity(), SingleCommodityDetailsActivity.class);
                    // The commodity screen receives the trade type as "traveler_status" and the
                    // item id.
                    intent.putExtra("traveler_status", poiData.getTrade_type());
                    intent.putExtra("item_id", poiData.getItem_id());
                    ((BaseFragmentActivity) getActivity()).startActivity(intent);
                }
            }
        }

    };

    /**
     * 城市列表Adpter
     */
    public class HotCityListAdapter extends BaseAdapter {
        private ArrayList<DestinationCityData> cities = new ArrayList<DestinationCityData>();
        private LayoutInflater inflater;
        private DataTransfer dataTransfer;

        public HotCityListAdapter(Context context, ArrayList list) {
            this.cities = list;
            inflater = LayoutInflater.from(context);
            dataTransfer = DataTransfer.getDataTransferInstance(context);
        }

        public void getUpData(ArrayList<DestinationCityData> list) {
            this.cities = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return cities.size();
        }

        @Override
        public DestinationCityData getItem(int position) {

            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            HotCityHolder holder = null;
            if (view == null) {
                holder = new HotCityHolder();
                view = inflater.inflate(R.layout.discount_item_refund_details, null);
                holder.cityImage = (ImageView) view
                        .findViewById(R.id.city_img);
                holder.cityNameCn = (TextView) view.findViewById(R.id.city_name_cn);
                holder.cityNameEn = (TextView) view.findViewById(R.id.city_name_en);
                holder.productCount = (TextView) view.findViewById(R.id.city_product_count);
                view.setTag(holder);
            } else {
                holder = (HotCityHolder) view.getTag();
            }
            DestinationCityData model = getItem(position);
            if (model != null) {
                String imgUrl=model.getCityImg();
                // An empty image URL is replaced by a fixed non-empty string before the request,
                // and the default drawable is given as the fallback image.
                if(TextUtils.isEmpty(imgUrl)){
                    imgUrl="http://a";
                }

                dataTransfer.requestImage(
                        holder.cityImage, imgUrl,
                        R.drawable.default_img_4_3, ImageView.ScaleType.CENTER_CROP);
                holder.cityNameCn.setText(model.getCityNameCn());
                holder.cityNameEn.setText(model.getCityNameEn());
                // The product count is shown with a fixed suffix appended.
                holder.productCount.setText(model.getProductCount() + "个商品");
            }
            return view;
        }

    }
    /**
     * 城市列表点击事件
     */
    private AdapterView.OnItemClickListener cityClickListener=new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DestinationCityData data=hotCityAdapter.getItem(position);
            String cityName=data.getCityNameCn();
            String cityCode=data.getCityid();

            GoogleGTM_U.sendV3event("termini", "termini_home_city", data != null ? data.getCityNameCn() : "", 0L);
            Intent intent = new Intent();
            intent.setClass(getActivity(), DestinationCommodityFragmentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("deatination_search_type", "2");
            intent.putExtra("deatination_code", cityCode);
            intent.putExtra("destination_name", cityName);
            ((BaseFragmentActivity) getActivity()).startActivity(intent);


        }
    };
    /**
     * 国家列表点击监听器
     */
    private AdapterView.OnItemClickListener countryClickListener=new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The analytics label is taken from the row's displayed text rather than from the
            // model.
            TextView cvh = (TextView) view.findViewById(R.id.country_name);
            DestinationIndexLeftData model = countryAdapter.getItem(position);
            String code = model.getCountry_code();
            String cityName=cvh.getText().toString();
            String searchType=model.getSearchType();

            GoogleGTM_U.sendV3event("termini", "termini_home_country", cityName, 0L);
            if(!selectedCountryCode.equals(code)){
                selectedCountryCode=code;
                // Checks the old selectedIndex before it is replaced with the tapped position a
                // few lines below.
                if(selectedIndex!=-1) {
                    model.setSeleted(true);
                }
                // Deferred by 30 ms so the highlight redraw sees the new selectedIndex.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        countryAdapter.notifyDataSetChanged();
                    }
                }, 30);
                selectedIndex=position;
                ((BaseFragmentActivity) getActivity()).showDialog();
                loadProducts(code,searchType);
            }
        }
    };

    /**
     * 国家列表Adpter
     */
    public class LeftCountryListAdapter extends BaseAdapter {
        private ArrayList<DestinationIndexLeftData> countries;
        private LayoutInflater inflater;
        private DataTransfer dataTransfer;

        public LeftCountryListAdapter(Context context, ArrayList list) {
            this.countries = list;
            inflater = LayoutInflater.from(context);
            dataTransfer = DataTransfer.getDataTransferInstance(context);
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public DestinationIndexLeftData getItem(int position) {

            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        /**
         * Receives the same countryList reference from setCountryList, so the call mainly triggers
         * a redraw.
         */
        public void updateAdapter(ArrayList<DestinationIndexLeftData> list) {
            this.countries = list;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            CountryHolder holder = null;
            if (convertView == null) {
                holder = new CountryHolder();
                convertView = inflater.inflate(R.layout.des_country_list_item, null);
                holder.countryName = (TextView) convertView.findViewById(R.id.country_name);
                holder.divider = convertView.findViewById(R.id.divider_views);
                convertView.setTag(holder);
            } else {
                holder = (CountryHolder) convertView.getTag();
            }
            DestinationIndexLeftData country = getItem(position);
            if (country != null) {
                if(!TextUtils.isEmpty(country.getName())) {
                    holder.countryName.setText(country.getName());
                }
                // The highlight is driven only by selectedIndex, so exactly one row is highlighted
                // however many models have been marked selected.
                if(selectedIndex==position&&selectedIndex!=-1){
                    holder.countryName.setTextColor(Color.WHITE);
                    holder.divider.setBackgroundColor(getResources().getColor(R.color.tab_unselect));
                }else{
                    holder.countryName.setTextColor(getResources().getColor(R.color.list_item_title_time_bg_color));
                    holder.divider.setBackgroundColor(getResources().getColor(R.color.text_color_hs));
                }
                if(position==0){
                    Drawable icon=getResources().getDrawable(R.drawable.icon_hot);
                    // setCompoundDrawables needs explicit bounds, set here to the drawable's
                    // minimum size.
                    icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
                    holder.countryName.setCompoundDrawables(null,null,icon,null);
                }else{
                    // recycled rows must not keep the "hot" icon
                    holder.countryName.setCompoundDrawables(null,null,null,null);
                }


            }
            return convertView;
        }
    }
    /**
     * Bound to the looper of the thread that builds the fragment, so the cached data from the
     * loader thread is shown on that thread; a null cache result is ignored.
     */
    Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            DestinationProCtiyResponseData cacheData=(DestinationProCtiyResponseData)msg.obj;

            if(cacheData!=null){
                showCityData(cacheData);
            }
        }
    };
    /**
     * Stores the hot reply as JSON under one key in the "cache_destination" preferences,
     * overwriting the previous copy.
     */
    public void updateHotCityProdCacheData(DestinationProCtiyResponseData data){
        Sharedpreference_U Sharedpreference_U=com.taldator.baselib.utils.Sharedpreference_U.getInstance(getActivity(), "cache_destination", 0);
        if(Sharedpreference_U!=null){
            Sharedpreference_U.putString("destiantion_home_hot_data", Json_U.objToJsonStr(data));
        }
    }

    /**
     * Runs on the background thread from loadProducts; when nothing has been stored, the empty
     * default is parsed, and a null result is skipped by cacheHandler.
     */
    final DestinationProCtiyResponseData loadHotCityCache(){
        Sharedpreference_U Sharedpreference_U=com.taldator.baselib.utils.Sharedpreference_U.getInstance(getActivity(), "cache_destination", 0);
        String jsondate = Sharedpreference_U.getString("destiantion_home_hot_data", "");
        return Json_U.parseJsonToObj(jsondate, DestinationProCtiyResponseData.class);
    }
    /**
     * Keeps the returned city code for later navigation, then either offers the dialog or hides
     * the location label.
     */
    private void showLocationPrompt(boolean isok,String citycode){

        cityCode=citycode;
        if(isok){

            showLocationDialog();

        }else{
            locationView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载城市Code
     * @param cityName
     */
    private void loadCityPosition(String cityName) {
        if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {


            CityPositionProRequestVo requestVo = new CityPositionProRequestVo();
            CityPositionProRequestData requestData = new CityPositionProRequestData();

            requestData.setCity_Name(cityName);
            requestVo.setData(requestData);

            String url = URL_U.assemURLPlusStringAppKey(getActivity(),
                    requestVo, Constants.GET_CITYPOSITIONPROINFO_URL153);

            new UpdateResponseImpl(getActivity(), this, CityPositionProResonseVo.class).
                    startNet(url);
        } else {
            Toast_U.showToast(getActivity(), R.string.common_error_no_network);
        }
    }

    /**
     * Both buttons store the city and clear the first-time flag, so a later check for the same
     * city shows the label without asking again. Only the right button also opens the city's
     * product screen.
     */
    private void showLocationDialog(){
        String  message="您当前所在城市是  "+
                cityName+"  \n "+
                "是否进入";
        final MyDialog mHintDailog= Dialog_U.showHintDialog(getActivity(), "发现所在位置", message, "取消", "立即进入");

        mHintDailog.show();
        mHintDailog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
                // Uses the same "destinationinfo" preferences and keys that checkLocation reads.
                Sharedpreference_U SharedpreferenceUtil = Sharedpreference_U.getInstance(getActivity(), "destinationinfo", Context.MODE_PRIVATE);
                SharedpreferenceUtil.putBoolean("isFrist", false);
                SharedpreferenceUtil.putString("userlocation", cityName);

                locationView.setVisibility(View.VISIBLE);
                locationView.setText(cityName);
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();

                Sharedpreference_U SharedpreferenceUtil = Sharedpreference_U.getInstance(getActivity(), "destinationinfo", Context.MODE_PRIVATE);
                SharedpreferenceUtil.putBoolean("isFrist", false);
                SharedpreferenceUtil.putString("userlocation", cityName);

                locationView.setVisibility(View.VISIBLE);
                locationView.setText(cityName);

                // Navigates with search type "2" and the cityCode stored by showLocationPrompt.
                Intent intent1=new Intent();
                intent1.setClass(getActivity(), DestinationCommodityFragmentActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("deatination_search_type","2");
                intent1.putExtra("deatination_code", cityCode);
                intent1.putExtra("destination_name", cityName);
                ((BaseFragmentActivity) getActivity()).startActivity(intent1);

            }
        });

    }
    /**
     * Reads the geocode flag, the geocoded city name and the saved preferences. Only a flag of "0"
     * with a non-empty city can show the label or start a position request.
     */
    private void checkLocation(){
        locationView.setVisibility(View.GONE);
        String  geocode= Tools_U.getLocationGeoCodeIshome(getActivity());
        String  geocityname= Tools_U.getLocationGeoCityName(getActivity());
        Sharedpreference_U  SharedpDestination = Sharedpreference_U.getInstance(getActivity(), "destinationinfo", Context.MODE_PRIVATE);
        boolean isfrist=SharedpDestination.getBoolean("isFrist", true);
        String usercity=SharedpDestination.getString("userlocation","");

        if(geocode.equals("1")) {
            locationView.setVisibility(View.GONE);

        }else if("0".equals(geocode)) {

            if(!TextUtils.isEmpty(geocityname)) {
                cityName=geocityname;

                // On the first run, or when the city differs from the saved one, the server is
                // asked first, and its reply may show the dialog.
                if(isfrist){
                    loadCityPosition(geocityname);

                }else{
                    // When the geocoded city matches the saved one, the label is shown directly
                    // without a request.
                    if(geocityname.equals(usercity)) {
                        locationView.setVisibility(View.VISIBLE);
                        locationView.setText(geocityname);
                    }else{
                        loadCityPosition(geocityname);
                    }
                }

            }else{
                locationView.setVisibility(View.GONE);
            }

        }else{
            locationView.setVisibility(View.GONE);


        }
    }
}
