package com.taldator.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.response.CountryInfo;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;

/**
 * Handles taps on the hot-country grid with the same rules as the listener in initViews.
 */
public class VisaFragment1$1 implements OnItemClickListener {
    final VisaFragment1 fragment;

    VisaFragment1$1(VisaFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView country_text_view = (TextView) view.findViewById(R.id.visa_country_name);
        CountryInfo countryInfo = (CountryInfo) country_text_view.getTag();
        // An empty country name shows a parse-failure toast and stops here.
        if (TextUtils.isEmpty(countryInfo.getCountry())) {
            Toast_U.showToast(this.fragment.getActivity(), R.string.analysis_data_failed);
            return;
        }
        String[] localAddress = Tools_U.getLocationAddress(this.fragment.getActivity());
        // Navigation needs exactly two non-empty location parts. Without them the tap is ignored.
        if (localAddress != null && localAddress.length == 2 && !TextUtils.isEmpty(localAddress[0]) && !TextUtils.isEmpty(localAddress[1])) {
            Intent intent = new Intent();
            GoogleGTM_U.sendV3event("visa", "visa_home_country", countryInfo.getCountry(), 0L);
            if (Constants.isNewVisa) {
                intent.setClass(this.fragment.getActivity(), VisaSelectWebActivity.class);
            } else {
                intent.setClass(this.fragment.getActivity(), VisaSelectFragmentActivity.class);
            }
            intent.putExtra("country_code", countryInfo.getCountry_code());
            intent.putExtra("country", countryInfo.getCountry());
            ((NewMainTabFragmentActivity) this.fragment.getActivity()).startActivity(intent);
        }
    }
}
