/*
 * Shows up to four visa products of one tag type as a two-column grid of cards inside a fragment.
 * The tag type comes in through the argument bundle built by newInstance and is read once, when
 * the view is first created. It is then sent with a list request, and the reply fills the adapter
 * through onResponse. Each card shows the country, the name, an image and a price line in mixed
 * text sizes, and a tap opens the visa detail page with the product id, country code and name as
 * extras. The inflated root view is kept in a field, so later calls to onCreateView reuse it
 * without inflating or requesting again.
 */
package com.taldator.views.visa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.view.DiverItemDecoration;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.FeaturesVisaRequestVo;
import com.taldator.net.response.FeaturesVisaResponseData;
import com.taldator.net.response.FeaturesVisaResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.allezo.BaseAdapterHelper;
import com.allezo.QuickAdapter;

import java.util.List;

public class FeaturesVisaFragment extends Fragment implements ResponseListener {

    /**
     * Bundle key under which newInstance stores the tag type and onCreateView reads it back.
     */
    private static final String TYPE_KEY = "type_key";

    private Context mContext;
    private RecyclerView mRecyclerView;
    private QuickAdapter<FeaturesVisaResponseData> mAdapter;

    /**
     * Tag type sent as the request's type filter; it is set only on the first view creation.
     */
    private String type;

    /**
     * Cached root view; a non-null value means the views are set up and the request has already
     * been sent.
     */
    private View rootView;

    /**
     * Passes the type through fragment arguments rather than a constructor parameter, so the type
     * is restored with the arguments when the system recreates the fragment.
     */
    public static Fragment newInstance(String type) {
        Fragment fragment = new FeaturesVisaFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This guard makes setup and the network request run once per fragment instance. A
        // recreated view, for example when a pager rebuilds the page, returns the same root, so
        // the adapter is not filled twice.
        if (rootView == null) {
            type = getArguments().getString(TYPE_KEY);
            rootView = inflater.inflate(R.layout.fragment_features_visa, container, false);
            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            setupViews();
            getData();
        }
        return rootView;
    }

    private void setupViews() {
        mAdapter = new QuickAdapter<FeaturesVisaResponseData>(mContext, R.layout.item_features_visa) {
            @Override
            protected void onBindViewHolder(BaseAdapterHelper baseAdapterHelper, final FeaturesVisaResponseData featuresVisaResponseData, int i) {
                baseAdapterHelper.setText(R.id.name, featuresVisaResponseData.getCountryName());
                baseAdapterHelper.setText(R.id.desc, featuresVisaResponseData.getName());
                ImageView img = baseAdapterHelper.getImageView(R.id.img);
                DataTransfer.getDataTransferInstance(mContext).requestImage(img,
                        featuresVisaResponseData.getImg_url(), R.drawable.ic_loading);
                // Formats the price, truncated by String_U, into the resource template; the spans
                // below assume the result has at least two characters.
                String recommend = getResources().getString(R.string.featrues_text, String_U.trunc(featuresVisaResponseData.getRefPrice()));
                SpannableString spannableString = new SpannableString(recommend);
                // Sizes are in dip because the second argument is true: the first character is 11,
                // everything between is 16, and the last character is 11. For a five-character
                // string, indices 0 and 4 are small and indices 1 to 3 are large.
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 1, recommend.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), recommend.length() - 1, recommend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView packagePrice = (TextView) baseAdapterHelper.getView(R.id.price);
                packagePrice.setText(spannableString);
                baseAdapterHelper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null item gets a failure toast instead of an intent with empty extras.
                        if (featuresVisaResponseData == null || TextUtils.isEmpty(featuresVisaResponseData.getProduct_id() + "")) {
                            Toast_U.showToast(mContext, R.string.get_data_failed_str);
                            return;
                        }
                        GoogleGTM_U.sendV3event("visa_home", "special_visa_label", "goods", 0L);
                        Intent intent = new Intent();
                        intent.setClass(mContext, NewestVisaDetailWebActivity.class);
                        // The product id is turned into a string by concatenation before it is put
                        // in the extra.
                        intent.putExtra("pack_id", featuresVisaResponseData.getProduct_id() + "");
                        intent.putExtra("country_code", featuresVisaResponseData.getCountryCode());
                        intent.putExtra("country", featuresVisaResponseData.getName());
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        // Two columns, with vertical scrolling turned off so the grid does not scroll on its own.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Two decorations, each 10 dp converted to pixels, add gaps between rows and between
        // columns in the same color.
        DiverItemDecoration vertical = new DiverItemDecoration(LinearLayoutManager.VERTICAL);
        vertical.setSize(Density_U.dipTopx(mContext, 10));
        vertical.setColor(ContextCompat.getColor(mContext, R.color.white_transparent_white));

        DiverItemDecoration horizontal = new DiverItemDecoration(LinearLayoutManager.HORIZONTAL);
        horizontal.setSize(Density_U.dipTopx(mContext, 10));
        horizontal.setColor(ContextCompat.getColor(mContext, R.color.white_transparent_white));

        mRecyclerView.addItemDecoration(vertical);
        mRecyclerView.addItemDecoration(horizontal);
    }

    private void getData() {
        FeaturesVisaRequestVo requestVo = new FeaturesVisaRequestVo();
        FeaturesVisaRequestVo.DataBean dataBean = new FeaturesVisaRequestVo.DataBean();
        // Asks for at most four items, starting from 1, filtered by the tag type.
        dataBean.setCount("4");
        dataBean.setType(type);
        dataBean.setStart("1"); // Default fixed 1
        requestVo.setData(dataBean);
        String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.GETVISALISTBYTAG);
        // The reply is parsed into FeaturesVisaResponseVo and delivered back to this fragment's
        // onResponse or onErrorResponse.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, FeaturesVisaResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo response) {
        // Only a code of 100000 counts as success, and any other code shows the server's message;
        // the type check skips replies parsed into other classes.
        if (response.getCode() == 100000) {
            if (response instanceof FeaturesVisaResponseVo) {
                List<FeaturesVisaResponseData> dataList = ((FeaturesVisaResponseVo) response).getData().getItems();
                // addAll appends to what the adapter already holds; since getData runs once per
                // instance, items are not duplicated.
                mAdapter.addAll(dataList);
            }
        } else {
            Toast_U.showToast(mContext, response.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        // Network failures show a fixed failure toast; the error details are not used.
        Toast_U.showToast(mContext, "获取数据失败");
    }

}
