/*
 * Shows the visa products of one country as a list and opens a detail screen for the tapped
 * product. Nothing is loaded here: the hosting activity pushes a CountryProductsResponseData into
 * onResponseData, which adds a header once and then creates or refreshes the inner
 * CountryVisaAdapter. The country code from the latest response is kept in a field that both the
 * header choice and each row's image read. Row taps are mapped back to adapter indexes by
 * subtracting the header count, and the host intent's country extras are passed on to the detail
 * screen.
 */
package com.taldator.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.net.response.CountryProductInfo;
import com.taldator.net.response.CountryProductsResponseData;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.ui.ExplainActivity;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

public class VisaListFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,VisaSelectFragmentActivity.OnVisaSelectFragmentResponseListener {

    private NoFadingListView country_visa_listView;
    /**
     * Set after the first response adds a header, so later responses reuse it instead of adding
     * another one.
     */
    private boolean isHeaderShow=false;
    /**
     * Country code of the most recent response; null until the first one arrives, so rows then use
     * the per-visa-type image.
     */
    private String countryCode;

    public VisaListFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log_U.Log_v("VisadetailRequireDataFragment", "onCreateView...");
        // Inflated with a null root, so no parent layout params are generated for the root view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_visa_list_layout, null);
        initView(view);
        // initData is empty; the list stays empty until onResponseData delivers data.
        initData();
        return view;

    }

    private void initView(View v){
        country_visa_listView = (NoFadingListView) v.findViewById(R.id.country_visa_listView);
        // Called before any adapter is set, so any header or footer views make ListView wrap the
        // adapter later, which getCountryVisaAdapter unwraps.
        country_visa_listView.createDefualtFooterView((int)getResources().getDimension(R.dimen.common_padding));
        country_visa_listView.setOnItemClickListener(this);

    }

    private void initData(){

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header rows first; subtracting them gives the product index,
        // e.g. with one header a tap at position 3 reads product 2.
        int i = position-country_visa_listView.getHeaderViewsCount();
        CountryProductInfo countryProductInfo = getCountryVisaAdapter().getItem(i);

        Intent intent = new Intent();
        // Constants.isNewVisa selects which of the two detail activities opens; both receive the
        // same extras.
        if(Constants.isNewVisa){
            intent.setClass(getActivity(), NewestVisaDetailWebActivity.class);
        }else{
            intent.setClass(getActivity(), NewestVisaDetailActivity.class);
        }
        intent.putExtra("pack_id", countryProductInfo.getPack_id());

        //增加传递参数country_code所用
        String country_code = getActivity().getIntent().getStringExtra("country_code");
        intent.putExtra("country_code",country_code);
        String country=getActivity().getIntent().getStringExtra("country");
        intent.putExtra("country", country);

        ((BaseFragmentActivity)getActivity()).startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the header text registers this fragment as its click listener, so only its id is
        // handled.
        switch (v.getId()) {
            case R.id.country_visa_header_text:
                // Opens ExplainActivity with a title string and an explanation text, both taken
                // from resources.
                Intent intent = new Intent(getActivity(), ExplainActivity.class);
                intent.putExtra("from", getString(R.string.visalistfragment_city_list));
                intent.putExtra("insurance_content", getResources().getString(R.string.rutaizheng_explain));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResponseData(CountryProductsResponseData countryProductsResponseData) {
        if(countryProductsResponseData !=null){
            updateView(countryProductsResponseData);
        }

    }

    /**
     * Adds the header on the first response only, then either creates the adapter or hands the new
     * packs to the existing one. A response with a null pack list leaves the rows as they were.
     */
    private void updateView(CountryProductsResponseData countryProductsResponseData) {

        ArrayList<CountryProductInfo> countryproductInfoList;

        if(countryProductsResponseData !=null) {

            countryCode = countryProductsResponseData.getCountryCode();
            // The header kind is fixed by the country of the first response; later responses with
            // another country code do not replace it.
            if (!isHeaderShow) {
                // For country code "TW" a clickable text header leading to the explanation screen
                // is built; any other code, including null, takes the default header path.
                if (String_U.equal(countryCode,"TW"))//台湾
                {
                    View headView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_country_visa_list_header, country_visa_listView, false);
                    TextView country_visa_header_text = (TextView) headView.findViewById(R.id.country_visa_header_text);
                    // Sizes the header text to full width and the edit-text height, with a top
                    // margin equal to the list divider height.
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.common_edittext_height));
                    mParams.topMargin = (int) getResources().getDimension(R.dimen.common_list_item_divider_height);
                    country_visa_header_text.setLayoutParams(mParams);
                    country_visa_header_text.setBackgroundColor(getResources().getColor(android.R.color.white));
                    country_visa_header_text.setOnClickListener(this);
                    int iPadding =(int) getResources().getDimension(R.dimen.standard_margin);
                    country_visa_header_text.setPadding(iPadding, 0, iPadding, 0);
                    country_visa_header_text.setText(String_U.getSpecialSpannableString(getString(R.color.light_purple_color), getString(R.string.visalistfragment_see_city_list),
                            8, 13));

                    Drawable mDrawable = getResources().getDrawable(R.drawable.next_gray);
                    // setCompoundDrawables needs explicit bounds; the drawable's minimum size is
                    // used.
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    country_visa_header_text.setCompoundDrawables(null, null, mDrawable, null);

                    // The header is added before setAdapter is first called below, the order older
                    // ListView versions require.
                    country_visa_listView.addHeaderView(headView);

                } else {
                    country_visa_listView.createDefualtHeaderView((int) getResources().getDimension(R.dimen.common_padding));
                }

                // Marked for both header kinds so neither is added twice.
                isHeaderShow = true;
            }

            countryproductInfoList = countryProductsResponseData.getPacks();

            if (countryproductInfoList != null) {
                // Looked up through getCountryVisaAdapter because the list holds it wrapped; null
                // means this is the first response carrying packs.
                CountryVisaAdapter countryVisaAdapter = getCountryVisaAdapter();
                if (countryVisaAdapter == null) {
                    countryVisaAdapter = new CountryVisaAdapter(getActivity(), countryproductInfoList);
                    country_visa_listView.setAdapter(countryVisaAdapter);
                } else {
                    // Swaps the adapter's list reference and redraws the rows.
                    countryVisaAdapter.updateLoadData(countryproductInfoList);
                }
            }
        }
    }

    /**
     * Returns the adapter set in updateView, unwrapping the HeaderViewListAdapter that ListView
     * puts around it when headers or footers exist; null before the first adapter is set.
     */
    private CountryVisaAdapter getCountryVisaAdapter() {
        ListAdapter adapter = country_visa_listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (CountryVisaAdapter) adapter;
    }

    /**
     * Adapter over the product list; it reads the enclosing fragment's countryCode when choosing
     * row images.
     */
    private class CountryVisaAdapter extends BaseAdapter{

        private Context mContext;
        private LayoutInflater inflater;
        /**
         * Held by reference, not copied; updateLoadData replaces the reference with a new list.
         */
        private ArrayList<CountryProductInfo> mCountryProductInfoList;

        public CountryVisaAdapter(Context context,ArrayList<CountryProductInfo> countryProductInfoList){
            mContext = context;
            inflater = LayoutInflater.from(mContext);
            mCountryProductInfoList = countryProductInfoList;
        }

        @Override
        public int getCount() {
            return mCountryProductInfoList.size();
        }

        @Override
        public CountryProductInfo getItem(int position) {
            return mCountryProductInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Rows are recycled through a ViewHolder kept as the view tag, so the child lookups
            // run once per inflated row.
            if(convertView == null){

                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.activity_country_visa_list_item, parent,false);
                holder.country_visa_item_img = (ImageView) convertView.findViewById(R.id.country_visa_item_img);
                holder.country_visa_name_text = (TextView) convertView.findViewById(R.id.country_visa_name_text);
                holder.country_visa_procycle_text = (TextView) convertView.findViewById(R.id.country_visa_procycle_text);
                holder.vip_textview=(TextView) convertView.findViewById(R.id.vip_textview);
                holder.vip_imageView=(ImageView) convertView.findViewById(R.id.vip_imageView);
                holder.exproimg=(ImageView)convertView.findViewById(R.id.exproimg);
                holder.interimg=(ImageView)convertView.findViewById(R.id.interimg);
                holder.exprotextview=(TextView)convertView.findViewById(R.id.exprotextview);
                holder.intertextview=(TextView)convertView.findViewById(R.id.intertextview);
                holder.item_detail_money_textView=(TextView)convertView.findViewById(R.id.item_detail_money_textView);

                convertView.setTag(holder);
            } else{

                holder = (ViewHolder) convertView.getTag();
            }

            CountryProductInfo countryProductInfo = getItem(position);

            if(countryProductInfo != null){
                holder.country_visa_name_text.setText(countryProductInfo.getPack_name());
                holder.country_visa_procycle_text.setText(countryProductInfo.getCycle());
                holder.item_detail_money_textView.setText(countryProductInfo.getPrice());
                // Express "1" shows the express marker; otherwise interview "1" hides it with
                // GONE, and any other case keeps its space with INVISIBLE. Every branch sets
                // visibility, so a recycled row never keeps the previous item's state.
                if("1".equals(countryProductInfo.getExpress())){
                    holder.exproimg.setVisibility(View.VISIBLE);
                    holder.exprotextview.setVisibility(View.VISIBLE);
                }
                else if("1".equals(countryProductInfo.getInterview())){
                    holder.exproimg.setVisibility(View.GONE);
                    holder.exprotextview.setVisibility(View.GONE);
                }
                else{
                    holder.exproimg.setVisibility(View.INVISIBLE);
                    holder.exprotextview.setVisibility(View.INVISIBLE);
                }

                // The VIP marker shows only for visa level "1" and is hidden with GONE otherwise.
                if(String_U.equal(countryProductInfo.getVisalevel(),"1"))
                {
                    holder.vip_imageView.setVisibility(View.VISIBLE);
                    holder.vip_textview.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.vip_imageView.setVisibility(View.GONE);
                    holder.vip_textview.setVisibility(View.GONE);
                }

                // Every row uses the same image for country code "TW"; other countries get an
                // image picked by Tools_U from the visa type.
                if (String_U.equal(countryCode,"TW"))//台湾
                {
                    holder.country_visa_item_img.setImageResource(R.drawable.img_taiwan160_200);
                }else{
                    holder.country_visa_item_img.setImageResource(Tools_U.getVisaDrawable(countryProductInfo.getVisa_type()));
                }

            }

            return convertView;
        }

        private void updateLoadData(ArrayList<CountryProductInfo> countryProductInfoList){
            // A null list is ignored, keeping the current rows.
            if(countryProductInfoList != null){
                mCountryProductInfoList = countryProductInfoList;
                notifyDataSetChanged();
            }
        }

        /**
         * Caches one row's child views so getView skips repeated findViewById calls.
         */
        private class ViewHolder
        {
            public ImageView country_visa_item_img;
            public TextView country_visa_name_text;
            public TextView country_visa_procycle_text;
            public TextView vip_textview;
            public ImageView vip_imageView;
            public ImageView exproimg;
            public ImageView interimg;
            public TextView exprotextview;
            public TextView intertextview;
            public TextView item_detail_money_textView;
        }
    }
}
