/*
 * Shows two linked lists, countries and the cities of the selected country, filled from a network
 * request, and reports the name the user picks. Nothing loads until a caller runs getCountryCity.
 * The response handler gives every country a non-null city list and then selects the first
 * country. Tapping a country re-runs initData to move the check mark and swap the city list;
 * tapping a city marks it, refreshes the city list and sends a name to the listener. mDatas and
 * mCountryCityResponseData are the state that both click paths share.
 */
package com.taldator.shopping.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.shopping.adapter.ChangeCityAdapter;
import com.taldator.shopping.adapter.ChangeCountryAdapter;
import com.taldator.shopping.req.GetCountryCityRequestVo;
import com.taldator.shopping.resp.GetCountryCityResponseData;
import com.taldator.shopping.resp.GetCountryCityResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏选择国家城市选项卡
 * 
 */
public class SelectCountryCityView extends LinearLayout implements OnResponseListener, AdapterView.OnItemClickListener{

	protected final String TAG = SelectCountryCityView.class.getName();
	protected Context mContext;
	protected List<GetCountryCityResponseData> mDatas;
	protected ChangeCountryAdapter changeCountryAdapter;
	protected ChangeCityAdapter changeCityAdapter;
	protected OnSelectCountryCityListener mListener;
	/**
	 * The country whose cities are currently shown; set only by initData, and null until the first
	 * successful response.
	 */
	protected GetCountryCityResponseData mCountryCityResponseData ;


	public SelectCountryCityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		findViews();
	}

	public SelectCountryCityView(Context context) {
		this(context, null);
	}

	public SelectCountryCityView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected void findViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.layout_shopping_country_city, this, true);
		ListView changeCountry = (ListView) view.findViewById(R.id.changeCountry);
		changeCountryAdapter = new ChangeCountryAdapter(mContext);
		changeCountry.setAdapter(changeCountryAdapter);
		changeCountry.setOnItemClickListener(this);
		ListView changeCity = (ListView) view.findViewById(R.id.changeCity);
		changeCityAdapter = new ChangeCityAdapter(mContext);
		changeCity.setAdapter(changeCityAdapter);
		changeCity.setOnItemClickListener(this);
	}

	/**
	 * Does nothing when no network is available; otherwise the result comes back through
	 * onResponse or onErrorResponse, since this view is passed in as the response listener.
	 */
	public void getCountryCity() {
		if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
			GetCountryCityRequestVo mGetCountryRequestData = new GetCountryCityRequestVo();
			GetCountryCityRequestVo.GetCountryCityRequestData data = new GetCountryCityRequestVo.GetCountryCityRequestData();
			data.setPlatform("1");
			mGetCountryRequestData.setData(data);

			String url = URL_U.assemURLPlusStringAppKey(mContext,
					mGetCountryRequestData, Constants.GET_COUNTRY_CITY);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(
					mContext, this, mGetCountryRequestData,
					GetCountryCityResponseVo.class);
			mGeneralResponseImpl.startNet(url);

		}
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		if (responseVo instanceof GetCountryCityResponseVo) {
			// Only a response code of 100000 counts as success; any other code leaves both lists
			// as they were.
			if (responseVo.getCode() == 100000) {
				GetCountryCityResponseVo responseData = (GetCountryCityResponseVo) (responseVo);
				if (responseData != null) {
					mDatas = responseData.getData();
					if ( mDatas != null && mDatas.size() > 0 ){
						for ( int i = 0; i < mDatas.size(); i ++ ){
							GetCountryCityResponseData getCountryCityResponseData =  mDatas.get(i);
							if (getCountryCityResponseData != null){
								List<GetCountryCityResponseData.City> citys = getCountryCityResponseData.getCitys();
								// Replacing a null city list with an empty one lets the city
								// adapter and the city click handler call getCitys without their
								// own null checks.
								if (citys == null){
									citys = new ArrayList<GetCountryCityResponseData.City>();
								}
								getCountryCityResponseData.setCitys(citys);
							}
						}
						// Selects the first country by default. This runs only when at least one
						// country came back, which initData needs because it indexes mDatas
						// directly.
						initData(0);
					}
				}
			}

		}
	}

	/**
	 * 初始化对话框数据
	 *
	 * @param selectIndex 选中的下标
	 */
	private void initData(int selectIndex){

		// Precondition: mDatas is non-null and selectIndex lies within it. Only the country at
		// selectIndex ends up checked, and null entries are skipped.
		for (int i = 0; i < mDatas.size(); i++) {
			GetCountryCityResponseData d = mDatas.get(i);
			if (d != null) {
				if (i == selectIndex) {
					d.setChecked(true);
				} else {
					d.setChecked(false);
				}
			}
		}

		changeCountryAdapter.setDatas(mDatas);

		// If the selected entry is null, mCountryCityResponseData becomes null and the city list
		// keeps showing the previous country's cities.
		mCountryCityResponseData = mDatas.get(selectIndex);

		if (mCountryCityResponseData != null){

			changeCityAdapter.setCityDatas(mCountryCityResponseData.getCitys());
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, RequestVo requestVo, ResponseVo responseVo) {
		// The failure is only logged, and both lists are left unchanged.
		Log_U.Log_d(TAG, responseVo.getMessage());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Both ListViews share this handler, so the view id of the tapped list decides which case
		// runs.
		switch (parent.getId()){
			case R.id.changeCountry:
				initData(position);
				break;
			case R.id.changeCity:
				// City taps are ignored until a listener is set and a country has been selected.
				if (mListener != null && mCountryCityResponseData != null){
					List<GetCountryCityResponseData.City> citys = mCountryCityResponseData.getCitys();
					// The bounds check drops any position outside the current country's city list
					// before it is used to index citys.
					if (citys != null && position > -1 && position < citys.size()){
						for (int i = 0; i < citys.size(); i++) {
							GetCountryCityResponseData.City city = citys.get(i);
							if (i == position) {
								city.setChecked(true);
							} else {
								city.setChecked(false);
							}
						}

						changeCityAdapter.setCityDatas(citys);

						// When the tapped city's code is the string "-1", the listener gets the
						// country's name instead of the city's name.
						if ("-1".equals(citys.get(position).getCityCode())){
							mListener.onCountryCity(mCountryCityResponseData.getCountryName());
						}else{
							mListener.onCountryCity(citys.get(position).getCityName());
						}
					}

				}
				break;
			default:
				break;
		}
	}

	public void setOnSelectCountryCityListener(OnSelectCountryCityListener onSelectCountryCityListener) {
		this.mListener = onSelectCountryCityListener;
	}

	public interface OnSelectCountryCityListener{
		void onCountryCity(String name);
	}

}
