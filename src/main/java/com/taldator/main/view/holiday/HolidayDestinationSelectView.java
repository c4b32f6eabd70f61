/*
 * Two-pane destination picker: a left list of countries or regions and a right list of cities for
 * the selected one, both filled from network replies that this view handles itself in onResponse.
 * getCountryList starts the flow, and the country reply fills the left list and at once requests
 * cities for its first entry. Clicking another country clears the right list and requests that
 * country's cities. Each city reply gets an "all" entry built from the currently selected country,
 * and a city click reports a name, a search type and a code through OnHolidayDestinationListener.
 * The progress dialog of the optional activity is shown for each request and dismissed on every
 * reply or error.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayDestinationCityAdapter;
import com.taldator.main.adapter.holiday.HolidayDestinationCountryAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DestinationCityFromCountryRequestData;
import com.taldator.net.request.DestinationLeftDataRequestData;
import com.taldator.net.request.GetDestinationCityFromCountryRequestVo;
import com.taldator.net.request.GetDestinationLeftDataRequestVo;
import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.DestinationIndexLeftData;
import com.taldator.net.response.DestinationIndexLeftReaponseVo;
import com.taldator.net.response.GetDestinationCityFromCountryResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

public class HolidayDestinationSelectView extends LinearLayout implements AdapterView.OnItemClickListener,ResponseListener{

	private NoFadingListView mDestinationCountryListView;

	private NoFadingListView    	mDestinationCityListView;

	private Context mContext;

	private HolidayDestinationCountryAdapter mHolidayDestinationCountryAdapter;

	private HolidayDestinationCityAdapter  mHolidayDestinationCityAdapter;
	private BaseFragmentActivity mActivity;

	private ArrayList<DestinationCityData> mDestinationCityDatas;
	private ArrayList<DestinationIndexLeftData> mDestinationIndexLeftData;

	/**
	 * Starts at 0 to match the first country, whose cities load automatically after the country
	 * list arrives. The same index is read when a city reply comes back, to build its "all" entry.
	 */
	private int mCurrentSelectedItemPosition = 0;//当前左侧国家 item 点击的位置

	/**
	 * Layout whose height setViewHeight overrides.
	 */
	protected View mFarentView;

	public HolidayDestinationSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	public HolidayDestinationSelectView(Context context) {
		this(context, null);
	}

	public HolidayDestinationSelectView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both lists share this view as their click listener; onItemClick tells them apart by list id.
	 */
	private void initView()
	{
		View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_holiday_dest_select, this, true);

		mFarentView = mView.findViewById(R.id.destination_select_relativeLayout);

		mDestinationCountryListView     = (NoFadingListView) mView.findViewById(R.id.destination_country_listView);
		mHolidayDestinationCountryAdapter   = new HolidayDestinationCountryAdapter(mContext);
		mDestinationCountryListView.setAdapter(mHolidayDestinationCountryAdapter);
		mDestinationCountryListView.setOnItemClickListener(this);

		mDestinationCityListView    = (NoFadingListView) mView.findViewById(R.id.destination_city_listView);
		mHolidayDestinationCityAdapter  = new HolidayDestinationCityAdapter(mContext);
		mDestinationCityListView.setAdapter(mHolidayDestinationCityAdapter);
		mDestinationCityListView.setOnItemClickListener(this);
	}

	public void setViewHeight()
	{
		ViewGroup.LayoutParams layoutParams = mFarentView.getLayoutParams();
		// The 400 dp height is converted to pixels for the current screen through
		// DensityUtils.dip2px.
		layoutParams.height = DensityUtils.dip2px(mContext, 400.0F);
		mFarentView.setLayoutParams(layoutParams);
	}


	public void setActivity(BaseFragmentActivity activity)
	{
		this.mActivity = activity;
	}

	/**
	 * Without a network this only shows a toast and sends nothing. The request body is a new
	 * DestinationLeftDataRequestData with no fields set, and the reply arrives in onResponse.
	 */
	public void getCountryList()
	{
		if (NetWorkInfo_U.isNetworkAvailable(mContext))
		{
			if (null != mActivity)
			{
				mActivity.showDialog();
			}

			GetDestinationLeftDataRequestVo mGetDestinationLeftDataRequestVo = new GetDestinationLeftDataRequestVo();

			DestinationLeftDataRequestData mDestinationLeftDataRequestData = new DestinationLeftDataRequestData();
			mGetDestinationLeftDataRequestVo.setData(mDestinationLeftDataRequestData);

			String url = URL_U.assemURLPlusStringAppKey(mContext, mGetDestinationLeftDataRequestVo, Constants.GET_DESTINATION_INDEXPAGELEF_URL153);
			// Passing this view as listener, together with the expected response class, lets
			// onResponse tell the two request kinds apart with instanceof.
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, DestinationIndexLeftReaponseVo.class);
			mUpdateResponseImpl.startNet(url);

		}else {
			Toast_U.showToast(mContext, R.string.net_work_error_str);
		}
	}

	/**
	 * Sends the entry's search type and country code. A null entry sends nothing; no network shows
	 * a toast instead.
	 */
	private void getCityList(DestinationIndexLeftData mDestinationIndexLeftData)
	{
		if (null != mDestinationIndexLeftData)
		{
			if (NetWorkInfo_U.isNetworkAvailable(mContext))
			{
				if (null != mActivity)
				{
					mActivity.showDialog();
				}

				GetDestinationCityFromCountryRequestVo mGetDestinationCityFromCountryRequestVo = new GetDestinationCityFromCountryRequestVo();

				DestinationCityFromCountryRequestData mDestinationCityFromCountryRequestData = new DestinationCityFromCountryRequestData();
				mDestinationCityFromCountryRequestData.setSearchType(mDestinationIndexLeftData.getSearchType());
				mDestinationCityFromCountryRequestData.setCode(mDestinationIndexLeftData.getCountry_code());
				mGetDestinationCityFromCountryRequestVo.setData(mDestinationCityFromCountryRequestData);

				String url = URL_U.assemURLPlusStringAppKey(mContext, mGetDestinationCityFromCountryRequestVo, Constants.GET_CITYS_BY_COUNTRY);
				UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetDestinationCityFromCountryResponseVo.class);
				mUpdateResponseImpl.startNet(url);

			}else {
				Toast_U.showToast(mContext, R.string.net_work_error_str);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId())
		{
            case R.id.destination_country_listView:
            {
                // A click on the row already selected does nothing, so the same cities are not
                // requested twice.
                if (mCurrentSelectedItemPosition != position)
                {
                    mCurrentSelectedItemPosition = position;
                    if (null != mDestinationIndexLeftData && mDestinationIndexLeftData.size() > 0) {
                        smoothScrollToMiddle(mDestinationCountryListView, position);
                        mHolidayDestinationCountryAdapter.setSelectItemPosition(position);

                        // The old cities are cleared before the new request so the previous
                        // country's cities do not stay visible while loading. The click position
                        // indexes mDestinationIndexLeftData because that list also feeds the
                        // country adapter.
                        applyCityData(null);
                        getCityList(mDestinationIndexLeftData.get(position));
                    }
                }
            }
                break;
			case R.id.destination_city_listView:
			{
				if (null != mDestinationCityDatas && mDestinationCityDatas.size() > 0) {

					
					// The click position indexes mDestinationCityDatas directly; row 0 is the
					// synthetic "all" entry whenever onResponse added one.
					mHolidayDestinationCityAdapter.setSelectItemPosition(position);


					DestinationCityData destinationCityData = mDestinationCityDatas.get(position);
					
					if (null != destinationCityData && null != mListener) {
						String cityCode = destinationCityData.getCityCode();
						// The "-1" entry reports the country name and country code; a real city
						// reports its Chinese name and city id. Both report the search type set in
						// onResponse.
						if ("-1".equals(cityCode))//全部
						{
							mListener.onHolidayDestination(destinationCityData.getCountry_name(),destinationCityData.getSearchType(),destinationCityData.getCode());
						} else {
                            mListener.onHolidayDestination(destinationCityData.getCityNameCn(),destinationCityData.getSearchType(),destinationCityData.getCityid());
						}
					}


				}
			}
				break;
		}
	}

	/**
	 * 把点击的条目滚动到列表可见区域的中间
	 */
	private void smoothScrollToMiddle(NoFadingListView listView, int position)
	{
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();
		// visibleCount is one less than the number of visible rows. Example: with rows 10 to 20
		// visible it is 10, so clicking row 15 scrolls row 10 to the top, while clicking row 4
		// (not above 5) scrolls back to the start.
		int visibleCount = lastVisiblePosition - firstVisiblePosition;
		if (position > visibleCount / 2)
		{
			listView.smoothScrollToPositionFromTop(position - visibleCount / 2, 0);
		}else {
			listView.smoothScrollToPositionFromTop(0, 0);
		}
	}

    @Override
    public void onResponse(ResponseVo data) {
        // The dialog is dismissed before any check, so an unexpected or null reply never leaves it
        // showing.
        if (null != mActivity)
        {
            mActivity.dismissDialog();
        }

        if (null != data) {


            // Only code 100000 is handled; any other code is dropped and both lists stay as they
            // were.
            if (100000 ==  data.getCode())
            {
                if (data instanceof DestinationIndexLeftReaponseVo)
                {
                    // applyCountryData stores this list in the field only when it is non-empty. An
                    // empty reply clears the adapter but leaves the earlier field contents in
                    // place.
                    ArrayList<DestinationIndexLeftData> mDestinationIndexLeftData = ((DestinationIndexLeftReaponseVo) data).getData().getMessage();

                    applyCountryData(mDestinationIndexLeftData);
                    if (null != mDestinationIndexLeftData && mDestinationIndexLeftData.size() > 0) {
                        // Loads the first country's cities to match the starting selection index
                        // of 0.
                        getCityList(mDestinationIndexLeftData.get(0));
                    }
                }else if (data instanceof GetDestinationCityFromCountryResponseVo)
                {
                    ArrayList<DestinationCityData> destinationCityDatas = ((GetDestinationCityFromCountryResponseVo) data).getData().getCountryList();
										// A null city list becomes empty so that the "all" entry
										// can still be added.
										if (destinationCityDatas == null)
										{
											destinationCityDatas = new ArrayList<>();
										}

                    //把全部选项加上 给城市加上searchType类型
                    if (null != mDestinationIndexLeftData && mCurrentSelectedItemPosition >= 0 && mCurrentSelectedItemPosition < mDestinationIndexLeftData.size())
                    {
                        for (DestinationCityData destinationCityData : destinationCityDatas) {
                            if (null != destinationCityData)
                            {
                                // Every real city gets search type "2", replacing whatever the
                                // server sent.
                                destinationCityData.setSearchType("2");
                            }
                        }
                        DestinationIndexLeftData destinationIndexLeftData = mDestinationIndexLeftData.get(mCurrentSelectedItemPosition);
                        // The selected country's display name, not its code, decides the search
                        // type of the "all" entry.
                        String searchType = destinationIndexLeftData.getName();

                        //把全部数据加上去
                        DestinationCityData destinationCityData = new DestinationCityData();
                        destinationCityData.setCityNameCn(mContext.getString(R.string.holiday_dest_select_all));
                        destinationCityData.setCityCode("-1");

                        // "港澳台" gives "4", "欧洲" gives "3", and any other name gives "1".
                        if ("港澳台".equals(searchType)) {
                            destinationCityData.setSearchType("4");
                        }else if ("欧洲".equals(searchType))
                        {
                            destinationCityData.setSearchType("3");
                        }else {
                            destinationCityData.setSearchType("1");
                        }
                        
                        destinationCityData.setCode(destinationIndexLeftData.getCountry_code());
                        destinationCityData.setCountry_name(destinationIndexLeftData.getName());
                        // Inserted at index 0 so that the "all" entry is the first city row.
                        destinationCityDatas.add(0, destinationCityData);
                    }

                    applyCityData(destinationCityDatas);
                }

            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo data) {
        // An error only closes the dialog; both lists keep their previous contents.
        if (null != mActivity)
        {
            mActivity.dismissDialog();
        }
    }
	
	/**
	 * 应用城市列表数据
	 * @param destinationCityDatas
	 */
	private void applyCityData(ArrayList<DestinationCityData> destinationCityDatas)
	{
		// A null or empty list clears the adapter but leaves mDestinationCityDatas as it was.
		if (null != destinationCityDatas && destinationCityDatas.size() > 0)
		{
			mDestinationCityDatas = destinationCityDatas;
			mHolidayDestinationCityAdapter.setData(destinationCityDatas);
		}else {
			mHolidayDestinationCityAdapter.setData(null);
		}
	}
	
	/**
	 * 应用国家列表数据
	 * @param destinationIndexLeftData
	 */
	private void applyCountryData(ArrayList<DestinationIndexLeftData> destinationIndexLeftData)
	{
		if (null != destinationIndexLeftData && destinationIndexLeftData.size() > 0)
		{
			mDestinationIndexLeftData = destinationIndexLeftData;
			mHolidayDestinationCountryAdapter.setData(mDestinationIndexLeftData);
		}else {
			mHolidayDestinationCountryAdapter.setData(null);
		}
	}
	
	/**
	 * Optional; when it is null, a city click only moves the highlighted row.
	 */
	private OnHolidayDestinationListener mListener;

	public void setOnHolidayDestinationListener(OnHolidayDestinationListener l)
	{
		this.mListener = l;
	}

	public interface OnHolidayDestinationListener
    {
        /**
         * For the "all" entry cityNameCn carries the country name and cityid the country code; for
         * a real city they carry its Chinese name and city id.
         */
        void onHolidayDestination(String cityNameCn, String searchType, String cityid);
    }
}
