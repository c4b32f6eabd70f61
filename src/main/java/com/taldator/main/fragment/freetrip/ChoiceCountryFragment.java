/*
 * Shows a grid of destination countries for planning a trip, plus a banner that opens a
 * custom-service screen. findView wires the views, sets the header title and back action, and only
 * then fills the grid through loadCountries, so the adapter exists before any data reaches it.
 */
package com.taldator.main.fragment.freetrip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.taldator.main.R;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.adapter.CountryAdapterNew;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.util.country.CountryManager;
import com.taldator.main.view.headeritem.CustomizeJourneyHeadItem;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class ChoiceCountryFragment extends NTFragment  implements View.OnClickListener{

    private GridView gridView;

    private CountryAdapterNew adapter;
    private CustomizeJourneyHeadItem headItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.init(inflater, container, savedInstanceState, R.layout.fragment_choice_card);
    }

    @Override
    protected void findView() {
        mView.findViewById(R.id.country_customize).setOnClickListener(this);
        gridView = (GridView)  mView.findViewById(R.id.gridview);
        adapter = new CountryAdapterNew(mContext);
        gridView.setAdapter(adapter);
        headItem = (CustomizeJourneyHeadItem) mView.findViewById(R.id.item_head);
        headItem.setMiddleText("选择你的目的地");
        headItem.setOnJourneyHeadItemClickListener(new CustomizeJourneyHeadItem.OnJourneyHeadItemClickListener() {
            @Override
            public void onClickHeadLeft() {
                // The header's left button uses the fragment's own back handling.
                onBackPressed();
            }
        });

        loadCountries();
    }

    /**
     * Fills the grid from the locally stored country list and leaves it unchanged when that list
     * is null or empty. It then calls CountryManager.updateCountry in every case, whether or not
     * local data was found.
     */
    private void loadCountries(){
        List<Country> countries = DBCountry.getAllCountry();
        if (countries != null && countries.size() > 0){
            adapter.setCountryData(countries);
        }
        CountryManager.getInstance().updateCountry(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Records an analytics event first, then starts TravelCustomServiceActivity from this
            // fragment with the integer extra "inType" set to 1.
            case R.id.country_customize:
                GoogleGTM_U.sendV3event("journey_country_list", "journey_country_list_private", "banner",0l);
                Intent intent = new Intent();
                intent.setClass(mContext, TravelCustomServiceActivity.class);
                intent.putExtra("inType", 1);
                startActivity(intent);
                break;
        }
    }
}
