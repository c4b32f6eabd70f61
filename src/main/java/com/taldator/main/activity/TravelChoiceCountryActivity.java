/*
 * Lets the user pick countries from a two-pane list: continents on one side and the countries of
 * the selected continent on the other, both read from the local database. Countries already chosen
 * come in through the Intent and are handed to the country adapter so they show as checked. The
 * first continent is selected at start, and tapping another moves the check mark and reloads the
 * country list. The confirm button reads the checked countries from the adapter and returns them
 * in the result Intent.
 */
package com.taldator.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldator.main.R;
import com.taldator.main.adapter.ChoiceBCCountryAdapter;
import com.taldator.main.adapter.ChoiceContinentAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.db.model.DBContinent;
import com.taldator.main.object.BcContinent;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.metadata.Country;

import java.io.Serializable;
import java.util.List;

/**
 * 目的地选择页面
 * 
 * <p>1、目的地选择页面</p>
 * <p>2、已经选择的进行标记</p>
 *
 */
public class TravelChoiceCountryActivity
        extends BaseActivity
        implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Serves as the extra key both for the countries passed in and for the list returned.
     */
    public static final String KEY_CHECKED_COUNTRYS = "checkedCountry";

    public static final int REQ_CODE = 1001;
    /**
     * The result is set with this custom code, not RESULT_OK, so the caller must compare against
     * it.
     */
    public static final int RESP_CODE = 1002;

    protected List<BcContinent> mAllContinent;
    protected ListView mChoiceContinent;
    protected ChoiceContinentAdapter mChoiceContinentAdapter;

    protected ListView mChoiceCountry;
    protected ChoiceBCCountryAdapter mChoiceBCCountryAdapter;

    protected List<Country> mBcCountrys;

    protected List<Country> mCheckCountries;


    private static final String SATE_NAME = "私团定制-选择目的地";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_choice_country);


// Unchecked cast of the incoming selection. It is null when the extra is absent and is passed to
// the adapter as it is.
mCheckCountries = (List<Country>) getIntent().getSerializableExtra(KEY_CHECKED_COUNTRYS);

// Views and adapters must exist before initData fills them.
findViews();

        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen(SATE_NAME);
    }

    private void findViews(){

        CustomerTitleView headerView = (CustomerTitleView) findViewById(R.id.travelChoiceCountryTitle);
        headerView.setMiddleText(getString(R.string.destination_choice));
        headerView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                TravelChoiceCountryActivity.this.finish();
            }

            @Override
            public void onClickRight() {
            }
        });


        mChoiceContinent = (ListView) findViewById(R.id.travelChoiceContinent);
        mChoiceContinent.setOnItemClickListener(this);
        mChoiceContinentAdapter = new ChoiceContinentAdapter(this);
        mChoiceContinent.setAdapter(mChoiceContinentAdapter);


        mChoiceCountry = (ListView) findViewById(R.id.travelChoiceCountry);

        mChoiceBCCountryAdapter = new ChoiceBCCountryAdapter(this);
        mChoiceCountry.setAdapter(mChoiceBCCountryAdapter);
        mChoiceBCCountryAdapter.setCheckedCountry(mCheckCountries);

        findViewById(R.id.travelChoiceCountrySure).setOnClickListener(this);
    }

    private void initData() {
        mAllContinent = DBContinent.getAllContinent();

        // The continent table must hold at least one row; an empty list makes get(0) throw.
        BcContinent bcContinent = mAllContinent.get(0);
        bcContinent.setCheck(true);
        mChoiceContinentAdapter.setContinentData(mAllContinent);

        mBcCountrys = DBBcCountry.getBCCountryForContinentId(bcContinent.getContinentId());
        mChoiceBCCountryAdapter.setCountryData(mBcCountrys);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.travelChoiceContinent:
                //---------设置选择---
                for (int index = 0; index < mAllContinent.size(); index++) {
                    BcContinent bcContinent = mAllContinent.get(index);
                    if (index == position) {
                        bcContinent.setCheck(true);
                    } else {
                        bcContinent.setCheck(false);
                    }
                }
                // Setting the same list again lets the adapter redraw the new highlight.
                mChoiceContinentAdapter.setContinentData(mAllContinent);

                //--------刷新右侧列表--------
                BcContinent bcContinent = mAllContinent.get(position);

                long continentId = bcContinent.getContinentId();

                List<Country> bcCountryForContinentId = DBBcCountry.getBCCountryForContinentId(continentId);

                mChoiceBCCountryAdapter.setCountryData(bcCountryForContinentId);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelChoiceCountrySure:
                mCheckCountries = mChoiceBCCountryAdapter.getCheckCountries();
                // When the adapter gives null, the activity closes without setResult, so the
                // caller receives RESULT_CANCELED and no data.
                if (mCheckCountries != null) {
                    Intent intent = new Intent();
                    // The list is cast to Serializable for the extra, so its runtime class must be
                    // serializable or the cast throws.
                    intent.putExtra(KEY_CHECKED_COUNTRYS, (Serializable) mCheckCountries);
                    setResult(RESP_CODE, intent);

                    finish();
                } else {
                    finish();
                }
                break;
        }
    }
}
