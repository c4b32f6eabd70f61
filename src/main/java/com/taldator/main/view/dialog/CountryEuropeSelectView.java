/*
 * Shows a fullscreen, animated dialog that lists countries. The show type passed with the list
 * decides both the label suffix of each row and which screen a tapped row opens. setCountries
 * stores the list in the inner adapter and the type in mShowType, and both getView and onItemClick
 * read that type. Tapping a row starts the matching activity and then dismisses the dialog. A
 * click on the root view itself dismisses it without navigating.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.journey.CountryRaidersByCountryIdActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.view.image.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class CountryEuropeSelectView extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * FLAY_TYPE_PLAY adds the journey_fragment_hot_play suffix and opens
     * NewMainTabFragmentActivity with the country under the key keyCountry. FLAY_TYPE_JINNANG adds
     * the journey_fragment_travel_jinnang suffix and opens CountryRaidersByCountryIdActivity.
     */
    public static final Integer FLAY_TYPE_PLAY = 1001;
    public static final Integer FLAY_TYPE_JINNANG = 1002;

    /**
     * Zero until setCountries is called, which matches neither type. Rows then get no suffix and a
     * tap only dismisses.
     */
    protected  int mShowType;

    protected final EuropeAdapter mEuropeAdapter;
    protected final View mView;
    protected final LayoutInflater mInflater;

    protected  Context mContext;

    public CountryEuropeSelectView(@NonNull Context context) {
        super(context, R.style.Dialog_Fullscreen);
        mContext =context;
        getWindow().setWindowAnimations(R.style.Dialog_Animation);
        mInflater = LayoutInflater.from(context);
        mView = mInflater.inflate(R.layout.layout_country_europe_dialog, null);

        ListView europeCountryListView = (ListView) mView.findViewById(R.id.europeCountryListView);
        mEuropeAdapter = new EuropeAdapter();
        europeCountryListView.setAdapter(mEuropeAdapter);
        europeCountryListView.setOnItemClickListener(this);

        mView.setOnClickListener(this);
    }

    public void setCountries(List<Country> countries,int showType) {
        mEuropeAdapter.setCountry(countries);
        mShowType = showType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

       // The Integer constants are unboxed through intValue, so the match against the int field is
       // by value.
       if(FLAY_TYPE_PLAY.intValue() == mShowType){

           Country country  = mEuropeAdapter.getItem(position);
           Intent intent = new Intent(mContext, NewMainTabFragmentActivity.class);
           intent.putExtra("keyCountry", country);
           mContext.startActivity(intent);

       }else if(FLAY_TYPE_JINNANG.intValue() == mShowType){

           Country country  = mEuropeAdapter.getItem(position);
           mContext.startActivity(CountryRaidersByCountryIdActivity.createIntent(mContext,country));

       }


       // Runs for every row tap, including when the type matched neither branch.
       dismiss();
    }

    class EuropeAdapter extends BaseAdapter {

        private List<Country> mCountry;

        public void setCountry(List<Country> mCountry) {
            this.mCountry = mCountry;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so before setCountries there are no rows to draw or
            // tap.
            return mCountry == null ? 0 : mCountry.size();
        }

        @Override
        public Country getItem(int position) {
            return mCountry.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row, using parent only for layout params without attaching;
            // the list adds the row itself.
            View view = mInflater.inflate(R.layout.item_europe_country, parent, false);
            SelectableRoundedImageView img = (SelectableRoundedImageView) view.findViewById(R.id.europeCountryBg);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TextView name = (TextView) view.findViewById(R.id.europeCountryName);

            Country country = getItem(position);

            // The cover path is expanded by FileUtils.getFullUrl, and the shared ImageLoader loads
            // it into the rounded image.
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(country.getCoverUrl()), img);

            String countryName =country.getCountryName();

            // Example: a country named Spain with FLAY_TYPE_PLAY is shown as Spain followed by the
            // journey_fragment_hot_play string.
            if(FLAY_TYPE_PLAY.intValue() == mShowType){
                countryName += mContext.getString(R.string.journey_fragment_hot_play);
            }else if(FLAY_TYPE_JINNANG.intValue() == mShowType){
                countryName += mContext.getString(R.string.journey_fragment_travel_jinnang);
            }

            name.setText(countryName);


            return view;
        }
    }


    @Override
    public void onClick(View v) {
        dismiss();
    }
}
