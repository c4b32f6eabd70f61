/*
 * Fetches the countries and cities supported by the travel circle and hands them to a listener,
 * retrying on failure. load() first returns a non-empty list still held by the weak reference;
 * otherwise it sends a request through FreeTripResponseImpl. The success and error handlers share
 * retryCount. An empty, missing or failed result increments it and calls load() again while it
 * stays under 5. The listener only ever receives a non-empty list.
 */
package com.taldator.travelcircle.loader;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.GetSupportedCountriesOfCircleRequestVo;
import com.up.freetrip.domain.param.response.GetSupportedCountriesOfCircleResponseVo;
import com.up.freetrip.domain.param.response.GetSupportedCountriesOfCircleResponseVo.CountryAndCity;

import java.lang.ref.WeakReference;
import java.util.List;

public class TravelCircleCountryLoader implements OnHttpFinishListener
{
    private Context mContext;
    /**
     * A weak reference lets the garbage collector drop the list, in which case load() falls back
     * to a request.
     */
    private WeakReference<List<CountryAndCity>> mCountries = null;
    private OnTravelCountryLoadListener mListener;
    /**
     * Never reset, so the retry budget is shared by all load() calls on this instance.
     */
    private int retryCount = 0;

    public TravelCircleCountryLoader(Context context, OnTravelCountryLoadListener listener)
    {
        mContext = context;
        mListener = listener;
    }

    public void load()
    {
        if(mCountries != null)
        {
            List<CountryAndCity> list = mCountries.get();

            // An empty list counts as a miss and triggers a fresh request.
            if(list != null && list.size() > 0)
            {
                mListener.onTravelCountryLoad(list);
                return;
            }
        }

        GetSupportedCountriesOfCircleRequestVo param = new GetSupportedCountriesOfCircleRequestVo();
        FreeTripResponseImpl request = new FreeTripResponseImpl(mContext, this, GetSupportedCountriesOfCircleResponseVo.class);
        request.startNet(param);
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo)
    {
        if(responseVo instanceof GetSupportedCountriesOfCircleResponseVo)
        {
            List<CountryAndCity> list = null;

            if(responseVo.getCode() == 100000)
            {
                GetSupportedCountriesOfCircleResponseVo resultVo = (GetSupportedCountriesOfCircleResponseVo) responseVo;
                GetSupportedCountriesOfCircleResponseVo.GetSupportedCountriesOfCircleResponseData data = resultVo.data;

                if(data != null)
                    list = data.countryAndCities;
            }

            if(list != null && list.size() > 0)
                mListener.onTravelCountryLoad(list);
            else
            {
                retryCount++;

                // Trace: the first failure sets the count to 1 and retries, and the fifth sets it
                // to 5 and stops. A run of failures from a fresh loader therefore ends after five
                // requests, and the listener is never called.
                if(retryCount < 5)
                    load();
            }
        }
    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo)
    {
        // Errors for other response types do not count against the retry budget.
        if(responseVo instanceof GetSupportedCountriesOfCircleResponseVo)
        {
            retryCount++;

            if(retryCount < 5)
                load();
        }
    }

    public interface OnTravelCountryLoadListener
    {
        void onTravelCountryLoad(List<CountryAndCity> countries);
    }
}
