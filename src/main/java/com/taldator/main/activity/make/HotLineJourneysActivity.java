/*
 * Shows a country's recommended journeys under a header with the country's cover image and name,
 * and leads either to a journey's detail screen or into the custom journey flow. The country comes
 * from the intent, as a serialized Country or else looked up by code; without one, no views are
 * set up and nothing loads. Journeys are fetched 8 at a time, the first page at creation and
 * another on each pull-up, and every non-empty reply is appended to the adapter. Scrolling toggles
 * a compact title bar, while the back views, the header's more view and the list items route the
 * user onward.
 */
package com.taldator.main.activity.make;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.adapter.JourneysAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.http.HttpConnection.HttpMethod;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.object.MakeJourneyParams;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.cache.CachedImageLoader.DisplayOption;
import com.taldator.main.util.country.CountryManager;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.utils.GoogleGTM_U;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

public class HotLineJourneysActivity extends NTActivity implements OnClickListener, OnScrollListener, OnItemClickListener, OnTaskFinishListener,OnRefreshListener2<ListView>{

    /**
     * Intent extra keys; a Country under KEY_COUNTRY is used first, and KEY_COUNTRY_CODE only when
     * that extra is missing.
     */
    public static String             KEY_COUNTRY                  = "country";
    public static String             KEY_COUNTRY_CODE             = "countryCode";

    protected static final String    STAT_NAME                    = "推荐页面";

    /**
     * Tag handed to each journey request; the callbacks here do not check it.
     */
    public static Integer             FLAG_JOURNEY_LIST            = 0x1001;

    private AnimationLoadingView     loadingView;
    private JourneysAdapter          journeysAdapter;
    private Country                  country;

    /**
     * Overlay inside the header, visible from creation until the first non-empty journey reply
     * hides it.
     */
    protected View                   mHotLineLoading;                              // 图片覆盖
    public TextView                  mHotLineCountryName;
    /**
     * Title bar that stays hidden while the first list row is at the top and appears once the user
     * scrolls past it.
     */
    public View                      mLineJourneyTitleLayout;

    private ListView                 refreshableListView;
    private PullToRefreshListView pullRefreshList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903115);

        Intent intent = getIntent();
        if (intent != null) {
            country = (Country) intent.getSerializableExtra(KEY_COUNTRY);
            if (country == null) {
                country = DBCountry.getCountry(intent.getStringExtra(KEY_COUNTRY_CODE));
            }
        }

        // Every later method reads country without a null check, so views and loading are skipped
        // entirely when it cannot be resolved.
        if (country != null) {
            initViews();
            loadJourneys(0);
        }
    }

    private void initViews() {
        View back = findViewById(2131493449);
        back.setOnClickListener(this);


        mLineJourneyTitleLayout = findViewById(2131493448);
        mLineJourneyTitleLayout.setVisibility(View.GONE);
        mHotLineCountryName = (TextView) findViewById(2131493450);

        String countryNameNormal = country.getCountryName();

        // An empty name clears the text rather than leaving what the layout set.
        if (!TextUtils.isEmpty(countryNameNormal)) {
            mHotLineCountryName.setText(countryNameNormal);
        } else {
            mHotLineCountryName.setText("");
        }

        pullRefreshList = (PullToRefreshListView) findViewById(2131493447);

        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.setOnItemClickListener(this);
        pullRefreshList.setOnScrollListener(this);

        // The header is added to the inner ListView before setAdapter below, since on older
        // Android versions ListView rejects headers added after an adapter is set.
        addHotLineHeader(); // 添加 头部信息

        loadingView = (AnimationLoadingView) findViewById(2131493451);
        journeysAdapter = new JourneysAdapter(this, JourneysAdapter.KEY_HOT_LINE_JOURNEY);

        pullRefreshList.setAdapter(journeysAdapter);
    }

    private void loadJourneys(int start) {
        // Each call asks for one page of 8 journeys for the current country, starting at offset
        // start; the reply arrives through onHttpRequestSuccess or onHttpRequestFailed.
        HttpDataTask task = new HttpDataTask(HttpMethod.GET, "/journey/journeys/proposal/v14", mContext, HotLineJourneysActivity.FLAG_JOURNEY_LIST);

        task.setOnTaskFinishListener(this);
        task.addParam("countryId", country.getCountryId());
        task.addParam("start", start);
        task.addParam("count", 8);
        task.execute();
    }

    private void addHotLineHeader() {
        View hotLineContainer = LayoutInflater.from(mContext).inflate(2130903510, null);
        // That same inner ListView is kept so onItemClick can read its header count.
        refreshableListView = pullRefreshList.getRefreshableView();

        mHotLineLoading = (View) hotLineContainer.findViewById(2131496244);
        mHotLineLoading.setVisibility(View.VISIBLE);


        ImageView cityImage = (ImageView) hotLineContainer.findViewById(2131496240);
        TextView tv = (TextView) hotLineContainer.findViewById(2131496243);

        String countryNameNormal = country.getCountryName();

        if (!TextUtils.isEmpty(countryNameNormal)) {
            // The caption is the country name framed by two string resources; without a name, only
            // the two resources are joined.
            tv.setText(getString(2131166030) + countryNameNormal + getString(2131166031));
        } else {
            tv.setText(getString(2131166030) + getString(2131166031));
        }

        String englishName = country.getEnglishName();


        DisplayOption options = new DisplayOption();
        // Drawable shown in place of the cover when the image cannot be loaded.
        options.failedLoadResId = 2130838059;


        CountryManager.getInstance().displayCoverImage(country.getCoverUrl(), cityImage, options);

        // Scales the cover from 1.5 times down to its normal size about its own center over 2000
        // ms, so it zooms out once when the header is built.
        Animation animation = new ScaleAnimation(
                1.5f, 1f, 1.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);// 设置动画持续时间
        cityImage.setAnimation(animation);
        animation.startNow();


        View back = hotLineContainer.findViewById(2131496241);
        back.setOnClickListener(this);

        View more = hotLineContainer.findViewById(2131496242);
        more.setOnClickListener(this);

        refreshableListView.addHeaderView(hotLineContainer);
    }

    @Override
    public void onHttpRequestSuccess(int taskId, int statusCode, Object bundle, Object flag) {
        // Both callbacks dismiss the loading view and end the pull-to-refresh state, whatever the
        // outcome.
        loadingView.dismiss();
        pullRefreshList.onRefreshComplete();
        // A null or empty body, or one that parses to no journeys, leaves the list and the header
        // overlay unchanged.
        if (bundle != null) {
            String json = bundle.toString();
            if (!TextUtils.isEmpty(json)) {
                Journey[] journeys = (Journey[]) JsonUtils.json2bean(json, Journey[].class);
                if (journeys != null && journeys.length > 0) {

                    mHotLineLoading.setVisibility(View.GONE);

                    List<Journey> tempList = ArrayUtil.getArrayList(journeys);
                    // Journeys are appended, so each pull-up page lands after the ones already
                    // shown.
                    journeysAdapter.addJourneys(tempList);
                }
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int taskId, int resultCode, Object bundle, Object flag) {
        loadingView.dismiss();
        pullRefreshList.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions count the list's header rows, so these are subtracted to index the
        // adapter; with two header rows, position 2 maps to journey 0.
        int headerCount = refreshableListView.getHeaderViewsCount();
        Journey journey = (Journey) journeysAdapter.getItem(position - headerCount);
        if (journey != null) {
            GoogleGTM_U.sendV3event(getStatPageName(),getStatPageName()+"_journey recommend","journey recommend",0);

            Intent intent = new Intent();
            intent.setClass(mContext, JourneyAllActivity.class);
            intent.putExtra("journey_id", journey.getJourneyId());
            intent.putExtra("journeyInType",1);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back view and the header's back view both close the screen.
            case 2131493449:
            case 2131496241:
                finish();
                break;
            case 2131496242:
                GoogleGTM_U.sendV3event(getStatPageName(),getStatPageName()+"_customization","customization",0);
                goToCustomization();
                break;
            default:
                break;
        }
    }

    private void goToCustomization() {
        // A fresh params object carrying only the country id starts the custom flow, passed under
        // keyParams, the same key CityChoiceActivity uses when handing params to its next step.
        MakeJourneyParams params = new MakeJourneyParams();
        params.setCountryId(country.getCountryId());
        Intent intent = new Intent();
        intent.putExtra("keyParams", params);
        intent.setClass(mContext, CityChoiceActivity.class);
        startActivity(intent);
    }

    @Override
    public String getStatPageName() {
        return "journey_country";
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The adapter's current count is the next start offset, so after one full page of 8 the
        // next request starts at 8, and after two at 16.
        loadJourneys(journeysAdapter.getCount());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem 0 means the header row is still at the top; any other value shows the
        // compact title bar.
        if (firstVisibleItem != 0) {
            mLineJourneyTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mLineJourneyTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
