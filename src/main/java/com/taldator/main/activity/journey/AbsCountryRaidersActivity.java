/*
 * Base screen for a country travel guide: a loading view, a title bar with a share action, and
 * four collapsible sections for the administration website, basic info, arrival card and map.
 * Subclasses set mCountry and their other inputs before calling super.onCreate. They implement
 * inflateData, which initViews calls once every section view is bound, and when their load ends
 * they call onLoadDataFinish or toastTravelFailed. onLoadDataFinish stores guideId, coverUrl and
 * countryName for the share button, then fills each section and hides any whose data is empty.
 * Tapping the arrival-card or map image offers to save its loaded bitmap.
 */
package com.taldator.main.activity.journey;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.activity.BookingTicketActivity;
import com.taldator.main.activity.share.ShareCountryTravelGuideActivity;
import com.taldator.main.adapter.CountryRaidersAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.object.TravelGuidWrapper;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.FileUtils;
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

public abstract class AbsCountryRaidersActivity extends NTActivity implements OnClickListener{
    protected LayoutInflater mInflater;

    protected CountryRaidersExpandLayout mBaseInfoLayout;
    protected CountryRaidersExpandLayout mArrCardLayout;
    protected CountryRaidersExpandLayout mMapLayout;
    protected CountryRaidersExpandLayout mWebSitLayout;

    protected ImageView arrCardImageView;
    protected ImageView mapImageView;
    protected TravelGuide mTravelGuide;
    protected AnimationLoadingView loadingView;
    protected String mTitleName;
    /**
     * Stays -1 until a guide loads; the share button checks this value.
     */
    protected long guideId = -1;
    protected String cityId;
    protected String coverUrl;
    protected String countryName;
    protected Country mCountry;
    /**
     * Starts the data load; it is called at the end of initViews, after all section views are
     * bound, so implementations may use them.
     */
    public abstract void inflateData();
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	// Requesting the window feature has to happen before any content view is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jouerney_detail_country_raiders);
		initViews();
	}

	private void initViews() {
        loadingView = (AnimationLoadingView) findViewById(R.id.journeyCountryRaidersLoading);
        loadingView.show();
		mInflater = LayoutInflater.from(this);
        CustomerTitleView mHeadItem = (CustomerTitleView) findViewById(R.id.countryRaidersHeadItem);
        // The title is the country name, when mCountry has one, followed by the raiders title
        // string; mCountry must already be set by the subclass for the name to appear.
        String title = "";
        if(mCountry!=null&&!TextUtils.isEmpty(mCountry.getCountryName())){
            title += mCountry.getCountryName();
        }
        title+=getString(R.string.raiders_country_raiders_title);
        mHeadItem.setMiddleText(title);

        mHeadItem.setRightImage(R.drawable.btn_share);
        mHeadItem.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
			
			@Override
			public void onClickRight() {
                // Sharing has three outcomes: with no guide loaded it shows a tip, with no
                // logged-in user it shows the login popup, and otherwise it opens the share screen
                // with the guide id, cover URL and country name.
                if(guideId!=-1) {
                    LoginServer_U loginServer_U = LoginServer_U.getInstance(mContext);
                    String userId = loginServer_U.getUserId();
                    if (TextUtils.isEmpty(userId)) {
                        NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(AbsCountryRaidersActivity.this, true);
                        showLoginPopwindow.showLoginPopwindow();
                    }else{
                        GoogleGTM_U.sendV3event("journey_guide", "journey_guide_share", "share", 0);
                        Intent intentshare = new Intent(mContext,ShareCountryTravelGuideActivity.class);
                        intentshare.putExtra("id_guide",guideId);
                        intentshare.putExtra("coverUrl",coverUrl);
                        intentshare.putExtra("countryname",countryName);
                        startActivity(intentshare);
                    }
                }else{
                    ToastUtils.toastDetails(mContext, getString(R.string.country_raiders_tips));
                }
			}

            @Override
            public void onClickHeadLeft() {
                AbsCountryRaidersActivity.this.onBackPressed();
            }
		});
        mWebSitLayout = (CountryRaidersExpandLayout) findViewById(R.id.journeyCountryRaidersWebSit);
        mMapLayout = (CountryRaidersExpandLayout) findViewById(R.id.journeyCountryRaidersMap);
		mArrCardLayout = (CountryRaidersExpandLayout) findViewById(R.id.journeyCountryRaidersArrCard);
		mBaseInfoLayout = (CountryRaidersExpandLayout) findViewById(R.id.journeyCountryRaidersBaseInfo);

        inflateData();
	}

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("journey_guide");
    }

    /**
     * mTravelGuide is stored first because each section initializer reads it.
     */
    private void fillingDatas(TravelGuide travelGuide) {
		mTravelGuide = travelGuide;
        initWebSitInfo();
        initBaseInfo();
        initArrCard();
        initMapsInfo();


	}

	private void initBaseInfo() {
		// An empty or null wrapper list hides the whole base-info section.
		List<TravelGuidWrapper> wrappers = TravelGuidWrapper.getWrappers(mTravelGuide);

		if(null != wrappers && wrappers.size() > 0) {
            mBaseInfoLayout.setVisibility(View.VISIBLE);
            mBaseInfoLayout.setText(getString(R.string.raiders_base_info));
            mBaseInfoLayout.toggle();
            CountryRaidersAdapter adapter = new CountryRaidersAdapter(mContext);
			adapter.setDatas(wrappers,mTravelGuide.getCountry());

			// Rows come from the adapter with no convertView or parent and are inserted from last
			// to first, each at its own index.
			for(int i=wrappers.size()-1; i >=0; i --) {
                View view = adapter.getView(i, null, null);
                mBaseInfoLayout.addView(view,i);
            }

		} else {
            mBaseInfoLayout.setVisibility(View.GONE);
		}

	}
	
	private void initArrCard() {
		// A null or empty image URL hides the arrival-card section.
		String imgUrl = mTravelGuide.getArrivalCardImage();
		if(TextUtils.isEmpty(imgUrl)) {
            mArrCardLayout.setVisibility(View.GONE);
		} else {
            mArrCardLayout.setVisibility(View.VISIBLE);
            mArrCardLayout.toggle();
            mArrCardLayout.setText(getString(R.string.raiders_arr_card));
			View mArrCard = mInflater.inflate(R.layout.layout_country_raiders_card, null);
			arrCardImageView = (ImageView) mArrCard.findViewById(R.id.countryRaidersArrCardImage);
			arrCardImageView.setOnClickListener(this);
            mArrCardLayout.setContent(mArrCard);
			// The image loads asynchronously from the full URL built by FileUtils.getFullUrl, so
			// getBitmap can return null until it arrives.
			ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(imgUrl), arrCardImageView);
		}
	}

    private void initMapsInfo() {
        String mapImage = mTravelGuide.getMapImage();
        if(TextUtils.isEmpty(mapImage)) {
            mMapLayout.setVisibility(View.GONE);
        } else {
            mMapLayout.setVisibility(View.VISIBLE);
            mMapLayout.toggle();
            mMapLayout.setText(getString(R.string.raiders_map));
            View mMaps = mInflater.inflate(R.layout.layout_country_raiders_maps, null);
            mapImageView = (ImageView) mMaps.findViewById(R.id.countryRaidersMapImage);
            mapImageView.setOnClickListener(this);
            mMapLayout.setContent(mMaps);
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(mapImage), mapImageView);
        }
    }

    @Override
    public void onBackPressed() {

        // When the screen was launched with getui_tag "1", the main tab screen is opened with
        // FLAG_ACTIVITY_SINGLE_TOP before this one closes.
        String getui_tag= getIntent().getStringExtra("getui_tag");
        if(String_U.equal(getui_tag,"1")){
            Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
            iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(iBackMain);
        }

        super.onBackPressed();
        super.onBackPressed();
    }

    private void initWebSitInfo() {
        final String administration = mTravelGuide.getAdministration();
        final String adminWebsite = mTravelGuide.getAdminWebsite();

        // The website section appears only when both the administration name and its website are
        // present.
        if(TextUtils.isEmpty(administration) ||
                TextUtils.isEmpty(adminWebsite)) {
            mWebSitLayout.setVisibility(View.GONE);
        } else {
            mWebSitLayout.setText(administration + getString(R.string.raiders_websit));
            View websitView = mInflater.inflate(R.layout.layout_country_raiders_websit, null);
            TextView websitText = (TextView) websitView.findViewById(R.id.countryRaidersWebsitTxt);
            websitText.setText(adminWebsite);
            websitText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    GoogleGTM_U.sendV3event("journey_guide", "journey_guide_website", "Website", 0);
                    Intent intent = new Intent(AbsCountryRaidersActivity.this, BookingTicketActivity.class);
                    // The website opens inside BookingTicketActivity through the key_url extra.
                    intent.putExtra("key_url", adminWebsite);
                    startActivity(intent);
                }
            });
            mWebSitLayout.setContent(websitView);
            mWebSitLayout.setVisibility(View.VISIBLE);
            mWebSitLayout.toggle();
        }
    }

    @Override
    public void onClickLeft() {
        super.onClickLeft();
        onBackPressed();
    }

    @Override
    public String getStatPageName() {
        return "journey_guide";
    }

    protected void onLoadDataFinish(TravelGuide guide) {
    	// A null guide counts as a failed load. The share fields are stored before the sections
    	// are filled, and the loading view is dismissed afterwards.
    	if(guide != null) {
            guideId = guide.getGuideId();
            coverUrl = guide.getCountry().getCoverUrl();
            countryName = guide.getCountry().getCountryName();
    		fillingDatas(guide);
            loadingView.dismiss();
    	} else {
    		toastTravelFailed();
    	}
    }

    protected void toastTravelFailed() {
        loadingView.dismiss();
    	ToastUtils.toastDetails(mContext, getString(R.string.raiders_load_failed));
    }

    @Override
	public void onClick(View v) {
		// This activity is the click listener set on the arrival-card and map images in
		// initArrCard and initMapsInfo; each case offers to save that image only when a bitmap is
		// available.
		switch (v.getId()) {
		case R.id.countryRaidersArrCardImage: {
			Bitmap bitmapArr = getBitmap(arrCardImageView);
			if(bitmapArr != null) {
                SaveImageDialog dialog = new SaveImageDialog(mContext, bitmapArr);
				dialog.show();
			}
			break;
		}
		case R.id.countryRaidersMapImage: {
			Bitmap bitmap = getBitmap(mapImageView);
			if(bitmap != null) {
                SaveImageDialog dialog = new SaveImageDialog(mContext, bitmap);
				dialog.show();
			}
			break;
		}
		}
	}

    /**
     * Returns the bitmap only when the view holds a BitmapDrawable; otherwise it returns null, for
     * example before the image has loaded.
     */
    public static Bitmap getBitmap(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // image may not be loaded yet
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
        return bitmapDrawable.getBitmap();
    }
}
