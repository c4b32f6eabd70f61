/*
 * Horizontal list of popular holiday products that stays hidden until it has data. Products come
 * either from the server through initData(type, depCityId) and onResponse, or straight from the
 * caller through initData(list). Both paths end in handleData, which shows the view and sets a new
 * HolidayMostPopuAdapter. isMostPop records which path supplied the data and is passed on to the
 * adapter.
 */
package com.taldator.views.holiday;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayMostPopuAdapter;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.MostPopuProductRequestData;
import com.taldator.net.request.holiday.MostPopuProductRequestvo;
import com.taldator.net.response.holiday.MostPopuProductResponseData;
import com.taldator.net.response.holiday.MostPopuProductResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

public class HolidayMostPopuProductView extends LinearLayout implements ResponseListener{

    private RecyclerView mRecycleView;
    private Context mContext;
    private LayoutInflater mInflater;
    private TextView mTitleSubject;
    /**
     * True when products came from the server request, false when the caller supplied them;
     * handleData reads it when building the adapter.
     */
    private boolean isMostPop = true; //是否从我们服务端获取数据

    public HolidayMostPopuProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HolidayMostPopuProductView(Context context) {
        this(context, null);
    }

    public HolidayMostPopuProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs , 0);
    }

    void init(Context context){

        // Hidden from the start; only handleData makes the view visible.
        setVisibility(GONE);

        mContext = context;

        setOrientation(LinearLayout.VERTICAL);

        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.view_holiday_most_popu_product, this, true);

        mRecycleView = (RecyclerView) view.findViewById(R.id.HolidayMostPopuViewRv);
        mTitleSubject = (TextView) view.findViewById(R.id.titleSubject);

        FullyLinearLayoutManager layout = new FullyLinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(layout);

    }


    public void initData(String type, String depCityId){

        // The flag is set before the request, so the response is rendered with isMostPop true; the
        // request asks for 6 products of the given type from the departure city.
        isMostPop = true;

        RequestVo requestVo  = new MostPopuProductRequestvo()
                .setData(new MostPopuProductRequestData()
                        .setCount("6")
                        .setDepCityId(depCityId)
                        .setType(type));
        UpdateResponseImpl update = new UpdateResponseImpl(mContext, this, MostPopuProductResponseVo.class);
        update.startNet(URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.holiday_most_popu_product));
    }

    public void initData(List<MostPopuProductResponseData.MostPopuProductItem> products){

        // Unlike the server path, the list is not checked here, so any list passed in makes the
        // view visible.
        isMostPop = false;

        handleData(products);
    }

    public void setTitle(String title){

        mTitleSubject.setText(title);

    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only a 100000 code with a non-empty product list updates the view; any other response
        // leaves it as it was, hidden if it was never filled.
        if(responseVo instanceof MostPopuProductResponseVo && responseVo.getCode() == 100000){
            MostPopuProductResponseData data = ((MostPopuProductResponseVo) responseVo).getData();
            if(data != null){
                List<MostPopuProductResponseData.MostPopuProductItem> products = data.getProducts();
                if(products != null && products.size() > 0){
                    handleData(products);
                }
            }
        }
    }

    private void handleData(List<MostPopuProductResponseData.MostPopuProductItem> products){
        setVisibility(VISIBLE);
        // A new adapter is built on every call instead of updating the old one.
        HolidayMostPopuAdapter adapter = new HolidayMostPopuAdapter(mContext, products, isMostPop);
        mRecycleView.setAdapter(adapter);
    }

    /**
     * Errors are ignored, so a failed request keeps the view hidden unless it was already filled.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }
}
