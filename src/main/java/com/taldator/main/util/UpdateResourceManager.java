/*
 * Checks a server-side resource version and refreshes the country, exchange-rate and city data
 * when the server version is newer than the one stored locally. checkResourceUpdate sends the
 * request, and onHttpSuccess compares versions and starts all three fetches, each reporting back
 * through onUpdateRes. Once all three types have reported, the server version is saved to
 * SharedPreferences, so later checks skip the refresh until the version rises again.
 */
package com.taldator.main.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.taldator.main.app.MainApp;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.util.listener.OnUpdateResListener;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.delivery.ResVersion;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.ResVersionRequestVo;
import com.up.freetrip.domain.param.response.ResVersionResponseVo;

public class UpdateResourceManager implements OnHttpFinishListener, OnUpdateResListener
{
	/**
	 * Static context and preferences are set only inside getInstance, which is the only way to
	 * reach an instance.
	 */
	private static Context mContext;
	private static SharedPreferences mSp;
	private static String NAME_VERSION_CODE = "nameVersionName" ;
	private static String KEY_VERSION_CODE = "keyVersionName" ;

	private static UpdateResourceManager mInstance;
	
	protected ResVersion mResVersion ;
	
	private UpdateResourceManager()
	{
		
	}// End UpdateResourceManager()

	public static UpdateResourceManager getInstance()
	{
		if (null == mInstance)
		{
			mInstance = new UpdateResourceManager();
			mContext = MainApp.getInstance();
			mSp = mContext.getSharedPreferences(NAME_VERSION_CODE, Context.MODE_PRIVATE);
		}
		return mInstance;
	}
	
	public void checkResourceUpdate()
	{
		ResVersionRequestVo request = new ResVersionRequestVo();
		String url = null;
		// A non-empty request.mth selects the encrypted URL builder; otherwise the plain one is
		// used.
		if (null != request.mth && !request.mth.equals(""))
		{
			url = URL_U.assemURLFreeTripWithEncrypt(mContext, request, request.uri);

		} else
		{
			url = URL_U.assemURLFreeTrip(mContext, request, request.uri);
		}

		FreeTripResponseImpl response = new FreeTripResponseImpl(mContext, this,ResVersionResponseVo.class);
		response.startNet(url);
	}// End checkResourceUpdate();
	
	// 更新的成功
	public static final int UPDATE_RATE_SUCCESS     =  1    ;
	/**
	 * The codes 1, 2 and 3 add up to 6, which onUpdateRes checks for.
	 */
	public static final int UPDATE_COUNTRY_SUCCESS  =  2    ;
	public static final int UPDATE_CITY_SUCCESS     =  3    ;
	private int mUpdateSuccess     ;
	
	@Override
	public void onHttpSuccess(ResponseVo result, RequestVo request)
	{
		// Acts only on a ResVersionResponseVo carrying the single success code checked here; any
		// other result changes nothing.
		if (result instanceof ResVersionResponseVo && result.getCode() == 100000)
		{
			ResVersionResponseVo resVersion = (ResVersionResponseVo)result;
			if(null != resVersion){
				mResVersion = resVersion.getData();
				
				if(null != mResVersion){
					// A missing stored version reads as 0, so the first check with any positive
					// server version starts the fetches.
					int code = mSp.getInt(KEY_VERSION_CODE,      0         ) ;
					if(mResVersion.getVersionCode() > code ){
						// The three fetches run independently. Completion order does not matter,
						// because onUpdateRes only sums their codes.
						new CountryUtils().setOnUpdateResListener(this).fetchCountry(mContext);
						new RateUtils().setOnUpdateResListener(this).fetchRate(mContext);
						new CityUtils(mContext).setOnUpdateResListener(this).fetchCity();
					}
				}
			}
		}// End  if (result instanceof ResVersionResponseVo
	}// End  public void onHttpSuccess(ResponseVo result, RequestVo request)
	


	/**
	 * Errors are ignored; the stored version stays the same, so the next check tries again.
	 */
	@Override
	public void onHttpError(ResponseVo result, VolleyError error, RequestVo request)
	{
	}
	
	private void setUpdateCode(){
		if(null != mResVersion){
			SharedPreferences.Editor editor = mSp.edit()  ;
			editor.putInt(KEY_VERSION_CODE, mResVersion.getVersionCode()) ;
			editor.commit()           ;
		}
	}
	
	@Override
	public void onUpdateRes(int type)
	{
		// Example: rate 1, then city 3, then country 2 gives 1, 4, 6, and the version is saved
		// after the third report.
		mUpdateSuccess =  mUpdateSuccess + type ;
		// 汇率、国家、城市都更新成功后保存版本号
		if(mUpdateSuccess == UPDATE_RATE_SUCCESS + UPDATE_COUNTRY_SUCCESS + UPDATE_CITY_SUCCESS){
			setUpdateCode();
		}
	}// End onUpdateRes
	
}// End Class
