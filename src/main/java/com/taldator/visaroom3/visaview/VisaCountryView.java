/*
 * Loads visa products grouped by continent with one network request and shows them as a row of
 * continent tabs above a horizontal list of up to six country cards. The public init(String)
 * stores the source page, trims the header when that source is "home" and starts the request. On a
 * success code, onResponse passes the continent list to the private init, which attaches both
 * adapters and shows the first continent's products. Tapping a tab moves the shared selection
 * indexes, redraws the tabs, relabels the "more" row and the count, and swaps the card data
 * through setData. Card and "more" taps send analytics events chosen by the source page, then open
 * a details or selection activity.
 */
package com.taldator.visaroom3.visaview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.VisaAllContinentsRequestData;
import com.taldator.net.request.VisaAllContinentsRequestVo;
import com.taldator.net.response.AllContinentsVisaResponseVo;
import com.taldator.net.response.ContinentVisaList;
import com.taldator.net.response.NewVisaData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.views.PagerSlidingTabStrip;
import com.taldator.visaroom3.VisaCountrySelectActivity;

import java.util.ArrayList;

public class VisaCountryView extends LinearLayout implements ResponseListener {

    private RecyclerView rc_country;
    private GridView gv_continent;
    private Context mContext;
    private View mRootView;
    protected DataTransfer mDataTransfer;
    /**
     * Products of the selected continent that back CountryAdapter; this holds the list from the
     * response rather than a copy, and it stays null until the first successful response.
     */
    private ArrayList<NewVisaData> mDatas;
    /**
     * Index in mValues of the tab drawn as selected; ContinentAdapter.getView compares each
     * position against it.
     */
    private int currentposition = 0;
    private ArrayList<ContinentVisaList> mValues;
    private ContinentAdapter continentAdapter;
    private LinearLayout ll_more;
    private TextView tv_more;
    private TextView tv_country_num;
    private TextView tv_title;
    /**
     * Source page given to init(String); the value "home" changes header layout, tab styling and
     * which analytics events are sent.
     */
    String from;
    private CountryAdapter countryAdapter;
    private PagerSlidingTabStrip visa_country_indicator;
    /**
     * The tab click handler keeps this equal to currentposition; it picks the per-continent
     * analytics event and the tab that VisaCountrySelectActivity opens on.
     */
    private int selectIndex = 0;//默认选中的tab

    /**
     * Inflates the layout with this view as parent, finds the child views, wires the "more" row
     * and gives the card list a horizontal layout manager; nothing is fetched until init(String)
     * runs.
     */
    public VisaCountryView(Context context) {
        super(context);
        mContext = context;
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.visa_country_layout, this, true);
        rc_country = (RecyclerView) mRootView.findViewById(R.id.rc_country);
        gv_continent = (GridView) mRootView.findViewById(R.id.gv_continent);
        ll_more = (LinearLayout) mRootView.findViewById(R.id.ll_more);
        tv_more = (TextView) mRootView.findViewById(R.id.tv_more);
        tv_country_num = (TextView) mRootView.findViewById(R.id.tv_country_num);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        ll_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from != null && from.equals("home")) {
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_recommend", "more", 0);

                } else {
                    GoogleGTM_U.sendV3event("visa_home", "visa_home_visa_recommend", "more", 0);
                }
                // Passing selectIndex lets the full selection screen open on the same continent as
                // the tab chosen here.
                mContext.startActivity(VisaCountrySelectActivity.createIntent(mContext, selectIndex));
            }
        });

        FullyLinearLayoutManager nasseryPlaceLayoutManager = new FullyLinearLayoutManager(mContext);
        nasseryPlaceLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        rc_country.setLayoutManager(nasseryPlaceLayoutManager);
        // The adapter is only attached to rc_country in the private init, so the card row stays
        // empty until data arrives.
        countryAdapter = new CountryAdapter();
    }

    /**
     * Builds the same views as the one-argument constructor; here a "home" tap on "more" also
     * sends the per-continent event from setSelectedMoreAna.
     */
    public VisaCountryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.visa_country_layout, this, true);
        rc_country = (RecyclerView) mRootView.findViewById(R.id.rc_country);
        gv_continent = (GridView) mRootView.findViewById(R.id.gv_continent);
        ll_more = (LinearLayout) mRootView.findViewById(R.id.ll_more);
        tv_more = (TextView) mRootView.findViewById(R.id.tv_more);
        tv_country_num = (TextView) mRootView.findViewById(R.id.tv_country_num);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        ll_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from != null && from.equals("home")) {
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_recommend", "more", 0);
                    setSelectedMoreAna();

                } else {
                    GoogleGTM_U.sendV3event("visa_home", "visa_home_visa_recommend", "more", 0);
                }
                mContext.startActivity(VisaCountrySelectActivity.createIntent(mContext, selectIndex));
            }
        });
        FullyLinearLayoutManager nasseryPlaceLayoutManager = new FullyLinearLayoutManager(mContext);
        nasseryPlaceLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        rc_country.setLayoutManager(nasseryPlaceLayoutManager);
        countryAdapter = new CountryAdapter();
    }

    public VisaCountryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the continent request with platform "2", turns it into a URL with
     * Constants.ALL_VISA_CONTINENT, and starts it with this view as listener, so the result comes
     * back through onResponse or onErrorResponse.
     */
    private void getAllVisaCountry() {
        VisaAllContinentsRequestVo mRequestVo = new VisaAllContinentsRequestVo();
        VisaAllContinentsRequestData visaAllContinentsRequestData = new VisaAllContinentsRequestData();
        visaAllContinentsRequestData.setPlatForm("2");
        mRequestVo.setData(visaAllContinentsRequestData);
        String url = URL_U.assemURLPlusStringAppKey(mContext, mRequestVo, Constants.ALL_VISA_CONTINENT);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this,
                AllContinentsVisaResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Sends one "more" event for the current continent index; an index outside 0 to 5 matches no
     * case and sends nothing.
     */
    private void setSelectedMoreAna() {
        switch (selectIndex) {
            case 0:
                //热门 0
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_hot", "popular_hot_more", 0);

                break;
            case 1:
                //亚洲 1
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_asia", "popular_asia_more", 0);

                break;
            case 2:
                //欧洲 2
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_europe", "popular_europe_more", 0);

                break;
            case 3:
                //美洲 3
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_america", "popular_america_more", 0);

                break;
            case 4:
                //大洋洲  4
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_oceanica", "popular_oceanica_more", 0);

                break;
            case 5:
                //非  5
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_africa", "popular_africa_more", 0);

                break;
        }
    }

    /**
     * Same index mapping as setSelectedMoreAna, but the label ends with the country code, e.g.
     * index 2 and code "FR" give "popular_country_europe_FR"; index 0 uses the prefix
     * "popular_hot_country_" instead.
     */
    private void selectedCountry(String country_code) {
        switch (selectIndex) {
            case 0:
                //热门 0
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_hot", "popular_hot_country_" + country_code, 0);

                break;
            case 1://亚洲 1
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_asia", "popular_country_asia_" + country_code, 0);

                break;
            case 2:
                //欧洲 2
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_europe", "popular_country_europe_" + country_code, 0);

                break;
            case 3:
                //美洲 3
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_america", "popular_country_america_" + country_code, 0);

                break;
            case 4:
                //大洋洲  4
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_oceanica", "popular_country_oceanica_" + country_code, 0);

                break;
            case 5:
                //非  5
                GoogleGTM_U.sendV3event("visa_home", "visa_home_popular_africa", "popular_country_africa_" + country_code, 0);

                break;
        }
    }

    /**
     * Public entry point that callers must invoke after construction; with "home" it hides the
     * title and count and shrinks the "more" text to 13sp before requesting data.
     */
    public void init(String from) {
        this.from = from;
        if (from != null && from.equals("home")) {
            tv_title.setVisibility(View.GONE);
            tv_more.setTextSize(13);
            tv_country_num.setVisibility(View.GONE);
        }
        getAllVisaCountry();


    }

    /**
     * Expects a non-empty list because the count text reads entry 0; the column count equals the
     * number of continents, so every tab fits in one row.
     */
    private void init(ArrayList<ContinentVisaList> data) {
        mValues = data;
        gv_continent.setNumColumns(mValues.size());
        continentAdapter = new ContinentAdapter();
        rc_country.setAdapter(countryAdapter);
        gv_continent.setAdapter(continentAdapter);
        tv_country_num.setText("已支持" + mValues.get(0).getSupporCountryNumber() + "个地区");
        gv_continent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (from != null && from.equals("home")) {
                    GoogleGTM_U.sendV3event("chief_visa", "chief_visa_recommend", "continent", 0);

                } else {
                    GoogleGTM_U.sendV3event("visa_home", "visa_home_visa_recommend", "continent", 0);
                }
                // Both indexes change before notifyDataSetChanged so getView redraws the tapped
                // tab as selected and later analytics use the new continent.
                currentposition = position;
                selectIndex = position;
                continentAdapter.notifyDataSetChanged();
                // The "热门" tab gets a fixed label; any other name is embedded, e.g. "亚洲" gives
                // "查看所有亚洲签证".
                if (mValues.get(position).getName().equals("热门")) {
                    tv_more.setText("查看更多签证");
                } else {
                    tv_more.setText("查看所有" + mValues.get(position).getName() + "签证");
                }
                tv_country_num.setText("已支持" + mValues.get(position).getSupporCountryNumber() + "个地区");
                // 切换item后，修改数据源
                setData(mValues.get(currentposition).getProductList());
            }
        });
        // 初始化数据源
        setData(mValues.get(currentposition).getProductList());
    }

    /**
     * Only code 100000 with an AllContinentsVisaResponseVo reaches init; other codes or types
     * leave the view without tabs or cards.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo.getCode() == 100000) {
            if (responseVo instanceof AllContinentsVisaResponseVo) {
                AllContinentsVisaResponseVo responseVo1 = (AllContinentsVisaResponseVo) responseVo;
                init(responseVo1.getData());
            }

        }
    }

    /**
     * Failures take no action here, so the view stays empty.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    /**
     * Caches the child views of one country card so binding does not look them up again.
     */
    class CountryHolder extends RecyclerView.ViewHolder {
        private final LinearLayout root_view;
        private final ImageView country_img;
        private final TextView country_name;
        private final TextView country_price;

        public CountryHolder(View itemView) {
            super(itemView);
            root_view = (LinearLayout) itemView.findViewById(R.id.root_view);
            country_img = (ImageView) itemView.findViewById(R.id.country_img);
            country_name = (TextView) itemView.findViewById(R.id.country_name);
            country_price = (TextView) itemView.findViewById(R.id.country_price);
        }
    }

    /**
     * 签证产品的item点击事件
     */
    public void onProductItemLlick(int position, NewVisaData country) {
        // From "home" a tap sends the generic event plus the per-continent country event;
        // elsewhere only the generic event. Either way VisaSelectWebActivity opens with the extras
        // "country_code" and "country".
        if (from != null && from.equals("home")) {
            GoogleGTM_U.sendV3event("chief_visa", "chief_visa_recommend", "country", 0);
            selectedCountry(country.getCountryCode());
        } else {
            GoogleGTM_U.sendV3event("visa_home", "visa_home_visa_recommend", "country", 0);
        }
        Intent intent = new Intent(mContext, VisaSelectWebActivity.class);
        intent.putExtra("country_code", country.getCountryCode());
        intent.putExtra("country", country.getCountryName());
        mContext.startActivity(intent);

    }

    /**
     * Reads mDatas directly, so each setData call followed by a notify is what changes the cards.
     */
    class CountryAdapter extends RecyclerView.Adapter<CountryHolder> {

        @Override
        public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(mContext).inflate(R.layout.item_new_visa_new, null);
            return new CountryHolder(view);
        }

        @Override
        public void onBindViewHolder(CountryHolder holder, final int position) {
            // Position and item are captured as finals so the click listener made during this bind
            // reports this card.
            final NewVisaData country = mDatas.get(position);
            mDataTransfer.requestImage(holder.country_img, country.getCountryLogo(), R.color.white, ImageView.ScaleType
                    .CENTER_CROP);
            holder.country_name.setText(country.getCountryName());
            holder.country_price.setText(String_U.trunc(country.getLowPrice()));

            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProductItemLlick(position, country);


                }
            });
        }

        @Override
        public int getItemCount() {
            if (mDatas == null)
                return 0;
            // Caps the row at six cards, e.g. 10 products show 6 and 4 show 4; the "more" row
            // leads to the full list.
            return mDatas.size() > 6 ? 6 : mDatas.size();
        }
    }

    /**
     * Replaces the backing list and redraws the cards.
     */
    private void setData(ArrayList<NewVisaData> countries) {
        mDatas = countries;
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * One tab per entry of mValues; it is created only after the response sets mValues.
     */
    private class ContinentAdapter extends BaseAdapter {
        public ContinentAdapter() {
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
            ViewHolder holder;

            // 每次都重新创建item视图
            if (true) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_indicator_visa_country, null);
                holder.tab_icon_imageView = (ImageView) convertView.findViewById(R.id.tab_icon_imageView);
                holder.tab_text_textview = (TextView) convertView.findViewById(R.id.tab_text_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // "Home" style hides the icon; the selected tab appends "签证", turns bold, and drops to
            // 11sp when the text is longer than four characters, e.g. "大洋洲签证" has five characters
            // and gets 11sp, while "亚洲签证" gets 13sp.
            if (!TextUtils.isEmpty(from) && from.equals("home")) {
                holder.tab_icon_imageView.setVisibility(View.GONE);
                // Bolding goes through this item's own TextPaint, so unselected tabs must turn it
                // off again.
                TextPaint tp = holder.tab_text_textview.getPaint();
                if (currentposition == position) {
                    holder.tab_text_textview.setText(mValues.get(position).getName() + "签证");
                    if (holder.tab_text_textview.getText().toString().length() > 4) {
                        holder.tab_text_textview.setTextSize(11);
                    } else {
                        holder.tab_text_textview.setTextSize(13);
                    }
                    tp.setFakeBoldText(true);
                } else {
                    holder.tab_text_textview.setText(mValues.get(position).getName());
                    holder.tab_text_textview.setTextSize(12);
                    tp.setFakeBoldText(false);
                }
            } else {
                // Other pages keep the bare name and mark selection with the icon and a purple
                // colour; INVISIBLE keeps the icon's space so tab text stays aligned.
                holder.tab_text_textview.setText(mValues.get(position).getName());
                if (currentposition == position) {
                    holder.tab_icon_imageView.setVisibility(View.VISIBLE);
                    holder.tab_text_textview.setTextColor(Color.parseColor("#7744cc"));
                } else {
                    holder.tab_text_textview.setTextColor(Color.parseColor("#333333"));
                    holder.tab_icon_imageView.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }

        /**
         * Holds the icon and label of one continent tab.
         */
        class ViewHolder {
            ImageView tab_icon_imageView;
            TextView tab_text_textview;
        }
    }


}
