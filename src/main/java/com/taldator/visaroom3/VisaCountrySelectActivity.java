/*
 * Shows visa products grouped by continent: a one-row grid of continent tabs sits above a list
 * with one row per continent, and each row holds a four-column, non-scrolling grid of country
 * products. onCreate reads the starting continent index, builds the views and sends one network
 * request; onResponse fills both adapters from the same data list. The shared field
 * currentposition links the two views: tapping a tab sets it and scrolls the list, scrolling the
 * list sets it from the first visible row once isTouch is false, and the tab adapter highlights
 * whichever index it holds. A login listener, reached through a weak reference, keeps the
 * top-right label in step with the login state.
 */
package com.taldator.visaroom3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.VisaAllContinentsRequestData;
import com.taldator.net.request.VisaAllContinentsRequestVo;
import com.taldator.net.response.AllContinentsVisaResponseVo;
import com.taldator.net.response.ContinentVisaList;
import com.taldator.net.response.NewVisaData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.allezo.BaseAdapterHelper;
import com.allezo.MultiItemTypeSupport;
import com.allezo.QuickAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VisaCountrySelectActivity extends BaseActivity implements ResponseListener,View.OnClickListener {

    /**
     * Replaced on every ContinentCountryAdapter.getView call, so it only ever refers to the
     * adapter of the row bound last; the same holds for the two fields below.
     */
    private QuickAdapter<NewVisaData>         visaAdapter;
    private DataTransfer                      mDataTransfer;
    private GridLayoutManager                 mGridLayoutManager;
    private MultiItemTypeSupport<NewVisaData> mMultiItemTypeSupport;
    private GridView gv_continents;
    /**
     * Continent list from the last successful response, null until then; ContinentAdapter reads it
     * directly, so that adapter is only created once this list is known to be non-empty.
     */
    private ArrayList<ContinentVisaList> data;
    private ListView                     lv_continent;
    /**
     * Index of the highlighted continent, shared by the tab grid and the list; it starts from the
     * "currentPosition" extra and is rewritten by tab taps and list scrolling.
     */
    private int                          currentposition;
    /**
     * True while a tab tap is driving the list; it stops onScroll from overwriting currentposition
     * until the list reports an idle or touch-scroll state.
     */
    private boolean                      isTouch = true;
    private ContinentAdapter             continentAdapter;
    private ContinentCountryAdapter      adapter;
    private ImageView iv_left_back;
    private TextView tv_login;
    private ImageView customer_service;
    private LinearLayout search;
    /**
     * Set in onDestroy and checked by the login listener, which can still be called after the
     * activity is gone.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default of 0 selects the first continent; the value is applied later by onResponse
        // through setSelection and read by the tab adapter for highlighting.
        currentposition = getIntent().getIntExtra("currentPosition", 0);

        setContentView(R.layout.activity_visa_country_select_layout);

        initView();
        // Called after initView because onResponse uses the grid and list fields that initView
        // assigns.
        getAllVisaCountry();
    }
    
    @Override
    protected void onStart() {
    	GoogleGTM_U.sendV3Screen("visa_list");
    	super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Set before super so any later login callback sees it and returns without touching views.
        destroyed = true;
        super.onDestroy();
    }


    /**
     * Builds the launch intent, storing the index under the same "currentPosition" key that
     * onCreate reads; passing 2, for example, opens the screen with the third continent selected.
     */
    public static Intent createIntent(Context mContext, int posotion) {
        Intent mIntent = new Intent(mContext, VisaCountrySelectActivity.class);
        mIntent.putExtra("currentPosition", posotion);

        return mIntent;
    }

    /**
     * The activity is handed over only through a WeakReference, so this registration with the
     * login singleton does not by itself keep the activity reachable.
     */
    private void loginStatusChange() {
        LoginServer_U instance = LoginServer_U.getInstance(this);
        instance.addLoginServerListener(createLoginListener(new WeakReference<VisaCountrySelectActivity>(this)));
    }

    /**
     * Static so the anonymous listener captures only the weak reference and not an implicit
     * reference to an outer activity instance.
     */
    private static LoginServer_U.LoginServerListener createLoginListener(final WeakReference<VisaCountrySelectActivity> activityRef) {
        return new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo responseVo) {
                VisaCountrySelectActivity activity = activityRef.get();
                // The referent is cleared once the activity is collected; the destroyed flag
                // covers the time between onDestroy and collection.
                if (activity == null || activity.destroyed) {
                    return;
                }

                // Same label logic as initView; onClick later branches on this exact login text,
                // so the strings here, in initView and in onClick must stay identical.
                if (LoginServer_U.getInstance(activity).isLogin()) {
                    activity.tv_login.setVisibility(View.VISIBLE);
                    activity.tv_login.setText("客服");
                    activity.customer_service.setVisibility(View.GONE);
                } else {
                    activity.tv_login.setVisibility(View.VISIBLE);
                    activity.customer_service.setVisibility(View.GONE);
                    activity.tv_login.setText("登录");
                }

            }

            // Failures are ignored, so the label keeps whatever state it had.
            @Override
            public void error(VolleyError error, ResponseVo responseVo) {

            }
        };
    }

    private void initView() {
        gv_continents = (GridView) findViewById(R.id.gv_continents);
        lv_continent = (ListView) findViewById(R.id.lv_continent);
        iv_left_back = (ImageView) findViewById(R.id.iv_left_back);
        iv_left_back.setVisibility(View.VISIBLE);
        iv_left_back.setOnClickListener(this);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        search = (LinearLayout) findViewById(R.id.search);
        search.setOnClickListener(this);
        customer_service = (ImageView) findViewById(R.id.customer_service);
        tv_login = (TextView) findViewById(R.id.tv_login);
        mDataTransfer = DataTransfer.getDataTransferInstance(mActivity);
        // Sets the label from the current login state; the listener registered at the end of
        // initView handles changes after this.
        if (LoginServer_U.getInstance(this).isLogin()) {
            tv_login.setVisibility(View.VISIBLE);
            tv_login.setText("客服");
            customer_service.setVisibility(View.GONE);
        } else {
            tv_login.setVisibility(View.VISIBLE);
            customer_service.setVisibility(View.GONE);
            tv_login.setText("登录");
        }

        gv_continents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the coming list movement as tab-driven, so onScroll does not reset
                // currentposition to whatever row passes the top mid-scroll.
                isTouch = true;
                currentposition = position;
                GoogleGTM_U.sendV3event("visa_list", "visa_list_continent", "link", 0);
                // Posted so the selection runs in a later pass of the UI thread's message queue,
                // after the current click handling has returned.
                lv_continent.post(new Runnable() {
                    @Override
                    public void run() {
                        lv_continent.requestFocusFromTouch();
                        lv_continent.setSelection(currentposition);
                    }
                });

                // Redraws the tabs so the tapped one takes the selected style at once.
                continentAdapter.notifyDataSetChanged();

            }
        });
        lv_continent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Idle and touch-scroll both clear isTouch while fling leaves it unchanged, so
                // after a tab jump the list's next idle or finger drag hands highlighting back to
                // onScroll.
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        isTouch = false;
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isTouch = false;
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: when row 3 reaches the top of the list, tab 3 becomes highlighted. The
                // null check is needed because scroll callbacks can arrive before onResponse has
                // created the tab adapter.
                if (!isTouch) {
                    currentposition = firstVisibleItem;
                    if (continentAdapter != null) {
                        continentAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
        // Registered last so every view field the listener touches has already been assigned.
        loginStatusChange();
    }


    private void getAllVisaCountry() {
        // The progress dialog is dismissed by both onResponse and onErrorResponse.
        showDialog();
        VisaAllContinentsRequestVo mRequestVo = new VisaAllContinentsRequestVo();
        VisaAllContinentsRequestData data = new VisaAllContinentsRequestData();
        data.setPlatForm("2");
        mRequestVo.setData(data);
        // The URL is assembled from the request object and the endpoint constant; the response is
        // parsed into AllContinentsVisaResponseVo and delivered to this activity's listener
        // methods.
        String url = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.ALL_VISA_CONTINENT);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, AllContinentsVisaResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // Only code 100000 counts as success; any other code shows an error toast and leaves both
        // views empty.
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof AllContinentsVisaResponseVo) {
                AllContinentsVisaResponseVo allContinentsResponse = (AllContinentsVisaResponseVo) responseVo;
                data = allContinentsResponse.getData();
                // On a null or empty list nothing is built and the screen stays blank, with no
                // toast.
                if (data != null && data.size() > 0) {
                    continentAdapter = new  ContinentAdapter();
                    // One column per continent keeps all tabs on a single row, e.g. six continents
                    // give six columns.
                    gv_continents.setNumColumns(data.size());
                    gv_continents.setAdapter(continentAdapter);
                    adapter = new  ContinentCountryAdapter(data);
                    lv_continent.setAdapter(adapter);
                    // Applies the index taken from the intent; the tab adapter already highlights
                    // the same currentposition.
                    lv_continent.setSelection(currentposition);
                }

            }
        } else {
            ToastUtils.toastError();

        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        ToastUtils.toastError();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // The action depends on the label text, which initView and the login listener set
                // from the login state.
                if (tv_login.getText().toString().equals("登录")) {
                    GoogleGTM_U.sendV3event("visa_list", "visa_list_sign_in", "link", 0);
                    final NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
                    showLoginPopwindow.showLoginPopwindow();
                } else {
                    GoogleGTM_U.sendV3event("visa_list", "visa_list_service", "link", 0);
                    // Any label other than the login text opens XNActivity with the extra "from"
                    // set to "visa".
                    Intent intent = new Intent(this, XNActivity.class);
                    intent.putExtra("from", "visa");
                    startActivity(intent);
                }

                break;
            case R.id.iv_left_back:
                // The back arrow behaves the same as the system back key.
                onBackPressed();
                break;
            case R.id.search:
            	GoogleGTM_U.sendV3event("visa_list", "visa_list_search", "link", 0);
            	// Search opens CountryListNewActivity with is_search set to true.
            	Intent mIntent = new Intent(mActivity, CountryListNewActivity.class);
                mIntent.putExtra("is_search", true);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    /**
     * One list row per continent; each row nests a RecyclerView of that continent's products, and
     * list positions match tab positions so the two views can share currentposition.
     */
    private class ContinentCountryAdapter extends  BaseAdapter{
        private ArrayList<ContinentVisaList> mValues;

        public ContinentCountryAdapter(ArrayList<ContinentVisaList> mValues) {
            this.mValues = mValues;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of an exception.
            return mValues==null?0:mValues.size()
                    ;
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
            // Always inflates a fresh row; recycled views are not reused
            if (true) {
                holder = new ViewHolder();
                // Inflating with a null parent means the layout root's own layout params are not
                // applied from the list.
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.visa_continent_item_layout, null);
                holder.visa_recycler_view = (RecyclerView) convertView.findViewById(R.id.visa_recycler_view);
                holder.tv_continent = (TextView) convertView.findViewById(R.id.tv_continent);
                holder.tv_tips = (TextView) convertView.findViewById(R.id.tv_tips);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ContinentVisaList mValue = mValues.get(position);
            holder.tv_continent.setText(mValue.getName());
            // The count from getSupporCountryNumber is embedded in the tip text.
            holder.tv_tips.setText("已支持" + mValue.getSupporCountryNumber() + "个国家");
            // Only the first continent row hides the count tip; every other row shows it.
            if (position == 0) {
                holder.tv_tips.setVisibility(View.GONE);
            } else {
                holder.tv_tips.setVisibility(View.VISIBLE);
            }


            // Four spans with vertical scrolling turned off, so the nested grid lays out all of
            // its items inside the row instead of scrolling within the ListView.
            mGridLayoutManager = new GridLayoutManager(mActivity, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Every item spans one column, so ten products fill three rows of 4, 4 and 2.
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            holder.visa_recycler_view.setLayoutManager(mGridLayoutManager);

            // A single view type, so all products use the item_new_visa layout.
            mMultiItemTypeSupport = new MultiItemTypeSupport<NewVisaData>() {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.item_new_visa;
                }

                @Override
                public int getItemViewType(int position, NewVisaData newVisaData) {
                    return 1;
                }
            };

            // Bound to the product list of the continent at this row's position.
            visaAdapter = new QuickAdapter<NewVisaData>(mActivity, mMultiItemTypeSupport, mValues.get(position).getProductList()) {

                @Override
                protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final NewVisaData data, int position) {
                    baseAdapterHelper.setText(R.id.country_name, data.getCountryName());
                    // The low price is passed through String_U.trunc before it is shown.
                    baseAdapterHelper.setText(R.id.country_price, String_U.trunc(data.getLowPrice()));
                    // Loads the country logo into the item image, showing ic_loading until the
                    // request completes.
                    mDataTransfer.requestImage(baseAdapterHelper.getImageView(R.id.country_img), data.getCountryLogo(), R.drawable.ic_loading);

                    baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	// This tracking event fires on every tap, before any of the checks
                        	// below.
                        	GoogleGTM_U.sendV3event("visa_home", "visa_home_popular", "popular_country", 0);
                            // An empty country name shows the data-failure toast; otherwise the
                            // location must have exactly two non-empty parts, or the
                            // position-failure toast appears; only then does VisaSelectWebActivity
                            // open with the country code and name.
                            if(!TextUtils.isEmpty(data.getCountryName())){
                                String[] locationProvince = Tools_U.getLocationAddress(mActivity);
                                if(locationProvince!=null && locationProvince.length==2 && !TextUtils.isEmpty(locationProvince[0]) && !TextUtils.isEmpty(locationProvince[1])) {
                                	GoogleGTM_U.sendV3event("visa_list", "visa_list_country", "link", 0);
                                    Intent intent = new Intent(mActivity, VisaSelectWebActivity.class);
                                    intent.putExtra("country_code", data.getCountryCode());
                                    intent.putExtra("country", data.getCountryName());
                                    startActivity(intent);
                                }else{
                                    Toast_U.showToast(mActivity,R.string.get_position_failed_str);
                                }
                            }else{
                                Toast_U.showToast(mActivity,R.string.get_data_failed_str);
                            }
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return super.getItemCount();
                }
            };
            holder.visa_recycler_view.setAdapter(visaAdapter);


            return convertView;
        }

        class ViewHolder {
            RecyclerView visa_recycler_view;
            TextView tv_continent;
            TextView tv_tips;
        }
    }



    /**
     * Reads the outer data list directly and assumes it is non-null, which holds because
     * onResponse only creates this adapter for a non-empty list.
     */
    private class ContinentAdapter extends BaseAdapter {

        public ContinentAdapter() {

        }


        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Always inflates a fresh tab; recycled views are not reused
            if (true) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.tab_indicator_visa_country, null);
                holder.tab_icon_imageView = (ImageView) convertView.findViewById(R.id.tab_icon_imageView);
                holder.tab_text_textview = (TextView) convertView.findViewById(R.id.tab_text_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The tab text is the continent name at the same index the list row uses.
            holder.tab_text_textview.setText(data.get(position).getName());
            // The selected tab shows its icon in the highlight color at 16sp; the others use grey
            // at 13sp and set the icon INVISIBLE, which keeps its space so tab widths do not
            // shift.
            if(currentposition == position){
                holder.tab_icon_imageView.setVisibility(View.VISIBLE);
                holder.tab_text_textview.setTextColor(Color.parseColor("#7744cc"));
                holder.tab_text_textview.setTextSize(16);
            }else{
                holder.tab_icon_imageView.setVisibility(View.INVISIBLE);
                holder.tab_text_textview.setTextColor(Color.parseColor("#333333"));
                holder.tab_text_textview.setTextSize(13);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView tab_icon_imageView;
            TextView tab_text_textview;
        }
    }

}
