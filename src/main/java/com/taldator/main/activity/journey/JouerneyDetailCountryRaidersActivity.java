/*
 * Shows a country travel guide for a city. onCreate reads the city id and an optional Country from
 * the intent. initViews sets the title and share button and starts a GET request, and the success
 * callback binds the first returned TravelGuide into four expandable sections: administration,
 * guide list, arrival card and map. Each section is shown only when its data is present and hidden
 * otherwise. Sharing needs guideId, coverUrl and countryName, which are set only once a guide
 * arrives, and tapping the arrival-card or map image opens a save dialog.
 */
package com.taldator.main.activity.journey;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.BookingTicketActivity;
import com.taldator.main.activity.share.ShareCountryTravelGuideActivity;
import com.taldator.main.adapter.CountryRaidersAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection.HttpMethod;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.TravelGuidWrapper;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.CountryRaidersExpandLayout;
import com.taldator.main.view.dialog.SaveImageDialog;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.GoogleGTM_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.guide.TravelGuide;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

/**
 * 国家攻略
 */
public class JouerneyDetailCountryRaidersActivity extends NTActivity implements View.OnClickListener, OnTaskFinishListener {

	/** 信息所属城市的id */
	public static final String KEY_CITY_ID = "_key_city_id";

	/**
	 * Intent key for a serialized Country; when it is absent or has no name, the title shows only
	 * the guide suffix.
	 */
	public static final String KEY_COUNTRY = "_key_country";

	/** 行政信息 */
	private CountryRaidersExpandLayout adminLayout;

	/** 地图 */
	private CountryRaidersExpandLayout mapLayout;

	/** 入境卡 */
	private CountryRaidersExpandLayout arrivalCardLayout;

	/** 攻略 */
	private CountryRaidersExpandLayout guideLayout;

	/** xml解析器 */
	private LayoutInflater inflater;

	/** 地图 */
	private ImageView mapImageView;

	/** 入境卡 */
	private ImageView arrivalCardImageView;

	/** 攻略请求加载指示器 */
	private AnimationLoadingView loadingView;

	/** 攻略 */
	private TravelGuide guide;

	/** 用于服务器请求参数 */
	private long cityId;

	private Country country;

	/**
	 * Stays -1 until a guide has been received; the share button checks it to tell whether the
	 * page is ready.
	 */
	long guideId = -1;
	/**
	 * coverUrl and countryName come from the first guide's country and are passed as extras when
	 * sharing.
	 */
	String coverUrl;
	String countryName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citydetail_countryraider);

		// Falls back to -1 when the caller passed no city id; the value goes unchanged into the
		// request.
		cityId = getIntent().getLongExtra(KEY_CITY_ID, -1);

		country = (Country)getIntent().getSerializableExtra(KEY_COUNTRY);

		initViews();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {

		loadingView = (AnimationLoadingView) findViewById(R.id.data_loading);
		// Stays visible until a guide is bound or showLoadError dismisses it.
		loadingView.show();

		inflater = LayoutInflater.from(this);
		CustomerTitleView customerHeadView = (CustomerTitleView) findViewById(R.id.citydetail_title_headview);

		// The title is the country name, when known, followed by the localized guide suffix.
		String titleStr = "";

		if (country != null && !TextUtils.isEmpty(country.getCountryName())){
			titleStr += country.getCountryName();
		}

		titleStr += getString(R.string.journey_activity_detail_big_title_guide);

		customerHeadView.setMiddleText(titleStr);
		customerHeadView.setRightImage(R.drawable.share_icon);

		customerHeadView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			@Override
			public void onClickHeadLeft() {
				JouerneyDetailCountryRaidersActivity.this.onBackPressed();
			}

			@Override
			public void onClickRight() {
				if(guideId != -1){

					// A user counts as logged in when the login server holds a non-empty user id.
					boolean isLogin = !TextUtils.isEmpty(LoginServer_U.getInstance(mContext).getUserId()) ;

					if(!isLogin){
						//显示登录框
						new NewLoginPopupWindow(JouerneyDetailCountryRaidersActivity.this, true).showLoginPopwindow();
					}else {
						GoogleGTM_U.sendV3event("journey_guide", "journey_guide_share", "share", 0L);

						Intent intent = new Intent(mContext, ShareCountryTravelGuideActivity.class);
						intent.putExtra("id_guide", guideId);
						intent.putExtra("coverUrl",coverUrl);
						intent.putExtra("countryname",countryName);

						startActivity(intent);
					}
				}else {
					ToastUtils.toastDetails(mContext, "页面正在初始化，请您稍后再试...");
				}
			}
		});


		adminLayout = (CountryRaidersExpandLayout) findViewById(R.id.country_admiTrationLayout);
		mapLayout = (CountryRaidersExpandLayout) findViewById(R.id.country_mapLayout);
		arrivalCardLayout = (CountryRaidersExpandLayout) findViewById(R.id.country_arrivalCardLayout);
		guideLayout = (CountryRaidersExpandLayout) findViewById(R.id.country_guideLayout);

		getRaiders();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("journey_guide");
	}

	private void bindGuide(TravelGuide guide) {

		// Stored before the show methods run, because each of them reads this.guide rather than
		// the argument.
		this.guide = guide;

		// 行政信息
		showAdministration();

		// 游攻略
		showGuideList();

		// 入境卡
		showArrivalCard();

		// 地图
		showMap();
	}


	public void getRaiders() {

		int requestCode = 1;

		// Request code 1 is the same value the success callback switches on.
		HttpDataTask httpDataTask = new HttpDataTask(HttpMethod.GET, "/guide/guides/travel/city", mContext, requestCode);
		httpDataTask.setOnTaskFinishListener(this);

		httpDataTask.addParam("cityId", cityId);
		httpDataTask.addParam("start", 0);
		// Asks from position 0 with count -1; only the first guide of the reply is used.
		httpDataTask.addParam("count", -1);
		httpDataTask.execute();
	}

	/** 游攻略 */
	private void showGuideList() {

		List<TravelGuidWrapper> wrappers = TravelGuidWrapper.getWrappers(guide);

		// A null or empty wrapper list hides the whole guide section.
		if (wrappers != null && wrappers.size() > 0) {

			guideLayout.setVisibility(View.VISIBLE);
			guideLayout.setText(getString(R.string.journey_activity_detail_raiders_guide));
			guideLayout.toggle();
			CountryRaidersAdapter adapter = new CountryRaidersAdapter(mContext);

			adapter.setDatas(wrappers, guide.getCountry());

			// Rows are built with no recycled view and no parent, then added from the last index
			// down to 0, each at its own index; for three wrappers the order is 2, 1, 0.
			for (int i = wrappers.size() - 1; i >= 0; i--) {
				View view = adapter.getView(i, null, null);

				guideLayout.addView(view, i);
			}
		} else {
			guideLayout.setVisibility(View.GONE);
		}
	}

	/** 入境卡 */
	private void showArrivalCard() {

		String arrivalCard = guide.getArrivalCardImage();
		if (TextUtils.isEmpty(arrivalCard)) {
			arrivalCardLayout.setVisibility(View.GONE);
		} else {
			arrivalCardLayout.setVisibility(View.VISIBLE);
			arrivalCardLayout.toggle();
			arrivalCardLayout.setText(getString(R.string.journey_activity_detail_raiders_arrival_card));
			// The inflated row becomes the section content, and its image view gets this activity
			// as click listener so a tap can offer saving.
			View inflate = inflater.inflate(R.layout.item_country_arraider_imageview, null);
			arrivalCardImageView = (ImageView) inflate.findViewById(R.id.arrivalCardImageView);
			arrivalCardImageView.setOnClickListener(this);
			arrivalCardLayout.setContent(inflate);

			// Stored image paths are turned into full URLs before the loader fetches them.
			ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(arrivalCard),
					arrivalCardImageView);
		}
	}

	/** 地图 */
	private void showMap() {

		String mapImage = guide.getMapImage();

		if (TextUtils.isEmpty(mapImage)) {
			mapLayout.setVisibility(View.GONE);
		} else {
			mapLayout.setVisibility(View.VISIBLE);
			mapLayout.toggle();
			mapLayout.setText(getString(R.string.journey_activity_detail_raiders_map));
			View inflate = inflater.inflate(R.layout.item_country_arraider_map, null);
			mapImageView = (ImageView) inflate.findViewById(R.id.mapImageView);
			mapImageView.setOnClickListener(this);
			mapLayout.setContent(inflate);

			ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(mapImage), mapImageView);
		}
	}

	/** 行政信息 */
	private void showAdministration() {

		String administration = guide.getAdministration();
		// Final so the click listener below can capture it.
		final String adminWebsite = guide.getAdminWebsite();

		// Both the administration text and the website must be non-empty, or the section is
		// hidden.
		if (TextUtils.isEmpty(administration) || TextUtils.isEmpty(adminWebsite)) {
			adminLayout.setVisibility(View.GONE);
		} else {
			adminLayout.setText(administration + getString(R.string.journey_activity_detail_raiders_administration));

			View inflate = inflater.inflate(R.layout.item_country_arraider_administration, null);

			TextView websiteTextView = (TextView) inflate.findViewById(R.id.administrationWebsiteContentTextView);
			websiteTextView.setText(adminWebsite);
			websiteTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					GoogleGTM_U.sendV3event("journey_guide", "journey_guide_website", "Website", 0L);

					// The website opens inside BookingTicketActivity, passed under the key_url
					// extra.
					Intent intent = new Intent(JouerneyDetailCountryRaidersActivity.this,
							BookingTicketActivity.class);
					intent.putExtra("key_url", adminWebsite);
					startActivity(intent);
				}
			});

			adminLayout.setContent(inflate);
			adminLayout.setVisibility(View.VISIBLE);
			adminLayout.toggle();
		}
	}

	@Override
	public void onClickLeft() {
		super.onClickLeft();
		onBackPressed();
	}

	@Override
	public String getStatPageName() {
		// The same name is used for the GTM screen and as the event category on this page.
		return "journey_guide";
	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int statusCode, Object response, Object tag) {
		if (response != null) {
			// A null response, or one whose string form is empty, falls through without changing
			// any view.
			String jsonData = String.valueOf(response);
			if (!TextUtils.isEmpty(jsonData)) {

				// The tag is cast to Integer; value 1 handles the guide request and other tags are
				// ignored.
				int requestTag = (Integer) tag;

				switch (requestTag) {

					case 1:
						TravelGuide guides[] = JsonUtils.json2bean(jsonData, TravelGuide[].class);
						// Only the first guide is shown; a null or empty array ends in the load
						// error.
						if(guides != null && guides.length > 0){
							guideId = guides[0].getGuideId();
							coverUrl = guides[0].getCountry().getCoverUrl();
							countryName = guides[0].getCountry().getCountryName();
							bindGuide(guides[0]);
							loadingView.dismiss();
						}else{
							showLoadError();
						}
                        break;
				}
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int requestCode, int statusCode, Object error,
	                                Object tag) {
		showLoadError();
	}

	/**
	 * Shared by the failure callback and an empty guide array: hides the loader and shows the data
	 * error toast.
	 */
	private void showLoadError() {
		loadingView.dismiss();
		ToastUtils.toastDetails(mContext, getString(R.string.data_err));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.arrivalCardImageView:
				// Reads whatever the loader has put into the view; the dialog opens only when a
				// bitmap is there.
				Bitmap arrivalCardBmp = getBitmap(arrivalCardImageView);
				if (arrivalCardBmp != null) {
					SaveImageDialog arrivalCardDialog = new SaveImageDialog(mContext, arrivalCardBmp);
					arrivalCardDialog.show();
				}
				break;

			case R.id.mapImageView:
				Bitmap mapBmp = getBitmap(mapImageView);
				if (mapBmp != null) {
					SaveImageDialog mapDialog = new SaveImageDialog(mContext, mapBmp);
					mapDialog.show();
				}
				break;
		}

	}

	/**
	 * Casts the view's drawable to BitmapDrawable and returns its bitmap; callers check the result
	 * for null.
	 */
	public static Bitmap getBitmap(ImageView imageView) {
		BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
		Bitmap bitmap = drawable.getBitmap();
		return bitmap;
	}

}
