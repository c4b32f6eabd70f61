/*
 * Shows a banner for a country or city detail screen: the cover image and names, then a carousel
 * of banner items fetched from the server, where an item of type "video" plays inline with a seek
 * bar and controls. Callers pick the mode through initData(Country, from) or initCity(City, from);
 * these store from and isCountry and start the network requests, and the banner callbacks pass a
 * non-empty item list into initData(List). Two handlers share the view's state: mHandler moves the
 * carousel forward every 3 seconds and is cleared whenever the video plays or the pager is
 * touched, while handler drives the video's one-second progress ticks and control visibility
 * through message codes 1 to 4. For a city, two weather requests are told apart by flag in
 * onHttpRequestSuccess and fill the temperature and two-day forecast views.
 */
package com.taldator.main.view.countrystrategy;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.ChangeDestinationFragmentActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.adapter.CountryDetailBannerViewAdapter;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CityBannerRequestData;
import com.taldator.net.request.CityBannerRequestVo;
import com.taldator.net.request.CountryBannerRequestData;
import com.taldator.net.request.CountryBannerRequestVo;
import com.taldator.net.response.CountryAndCityBanner;
import com.taldator.net.response.CountryAndCityResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.weather.Forecast;
import com.up.freetrip.domain.weather.ForecastVerbose;
import com.up.freetrip.domain.weather.Weather;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CountryDetailBannerView extends RelativeLayout  implements OnResponseListener, View.OnClickListener, ResponseListener, OnTaskFinishListener{
    private Context mContext;
    private ViewPager mCarouseViewPager;
    /**
     * Flag values passed to each weather HttpDataTask and returned as the flag argument of
     * onHttpRequestSuccess, which uses them to tell the forecast reply from the current-weather
     * reply.
     */
    private static final Integer WEATHER = 802;
    private static final Integer TODAY_WEATHER = 803;
    protected TextView mTemperature,otwTempC;  //实时温度
    protected TextView weatherTodayTxtv,weatherTrommorryTxtv;
    protected ImageView weatherTodayIcon,weatherTromorryIcon;

    private TextView mTvCountryName;
    private TextView mTvCountryNameEn;
    private ImageView mCoverImage;
    private LinearLayout mDefaltpoints;
    private ImageView mGuideRedpoint;

    private DataTransfer mDataTransfer;
    private  LayoutInflater mInflater;

    /**
     * The video-related fields below are assigned in initData(List) from the page of the last item
     * whose type is "video"; they stay null until such an item arrives, which is why several
     * methods check videoView first.
     */
    private LinearLayout ll_wheather, ll_select,ll_control;
    private ImageView iv_back, iv_play, iv_banner,iv_full;
    private TextView total_time, current_time;
    private SeekBar sk_progress;
    /**
     * Set by initData(Country, ...) to true and by initCity to false; it picks the analytics
     * category ("country_content" or "termini_content") and is handed to the pager adapter.
     */
    private boolean isCountry;
    private City mCity;
    private Country mCountry;
    /**
     * Only the value "second" changes behaviour: it shows the back button and routes activity
     * launches through CountryDetailActivity instead of NewMainTabFragmentActivity.
     */
    private String from;
    private Handler activityhandler;
    /**
     * URL of the video item; passed to the VideoView and to the full-screen intent.
     */
    private String videoUrl;
    private ProgressBar pb_loading;
    int mMrogress;

    public CountryDetailBannerView(Context context) {
        this(context, null);

    }

    public CountryDetailBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout and views always exist before any init method
     * runs.
     */
    public CountryDetailBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);

         initView();
    }

    private void initView(){
       // Inflated with attachToRoot true, so the layout's views become children of this
       // RelativeLayout.
       View rootView = mInflater.inflate(R.layout.view_banner_country_detail2, this, true);
        mCarouseViewPager = (ViewPager) rootView.findViewById(R.id.carouselimage_viewpager);

        mDefaltpoints = (LinearLayout) rootView.findViewById(R.id.defaltpoints);
        mGuideRedpoint = (ImageView) rootView.findViewById(R.id.iv_guide_redpoint);
        mCoverImage = (ImageView) rootView.findViewById(R.id.countryBannerCoverImage);
        mTvCountryName = (TextView)rootView.findViewById(R.id.countryDetailBannerCountryName);
        mTvCountryNameEn = (TextView)rootView.findViewById(R.id.countryDetailBannerCountryNameEn);



        mTemperature       = (TextView) rootView.findViewById(R.id.cityPlayTemperature);
        otwTempC           = (TextView) rootView.findViewById(R.id.cityPlayTempC);
        weatherTodayIcon    = (ImageView) rootView.findViewById(R.id.cityPlayWeatherTodayIcon);
        weatherTromorryIcon = (ImageView) rootView.findViewById(R.id.cityPlayWeatherTomorrowIcon);
        weatherTodayTxtv    = (TextView) rootView.findViewById(R.id.cityPlayWeatherToday_txtv);
        weatherTrommorryTxtv = (TextView) rootView.findViewById(R.id.cityPlayWeatherTomorrow_txtv);

        ll_wheather = (LinearLayout) rootView.findViewById(R.id.ll_wheather);
        ll_select = (LinearLayout) rootView.findViewById(R.id.ll_select);
         iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        // The back button is visible only when from is "second", and it delegates to the static
        // CountryDetailActivity instance.
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CountryDetailActivity.instance.onBackPressed();
            }
        });
        // Opens the destination picker, sends an analytics event first, and passes the current
        // country's ids as string extras.
        ll_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCountry) {
                    GoogleGTM_U.sendV3event("country_content", "country_content_choice", "choice_content", 0L);
                } else {
                    GoogleGTM_U.sendV3event("termini_content", "termini_content_choice", "choice_content", 0L);
                }
               Intent it = new Intent(mContext,  ChangeDestinationFragmentActivity.class);
                // A city's country takes priority over mCountry; if neither is set, the intent
                // carries no extras at all.
                if (mCity != null && mCity.getCountry() != null) {
                    it.putExtra("countryId", String.valueOf(mCity.getCountry().getCountryId()));
                    it.putExtra("continent", String.valueOf(mCity.getCountry().getContinentId()));
                    it.putExtra("from", from);
                }else if (mCountry != null) {
                    it.putExtra("countryId", String.valueOf(mCountry.getCountryId()));
                    it.putExtra("continent", String.valueOf(mCountry.getContinentId()));
                    it.putExtra("from", from);
                }

                        // When from is "second" the picker is launched with request code 101 from
                        // CountryDetailActivity and fromHome set to false; otherwise it is
                        // launched from the main tab activity without that extra.
                        if (from != null && !from.equals("") && from.equals("second")) {
                            it.putExtra("fromHome", false);
                            if (CountryDetailActivity.instance != null)
                                CountryDetailActivity.instance.startActivityForResult(it, 101);
                        } else {
                            NewMainTabFragmentActivity.instance.startActivityForResult(it, 101);
                        }

                }
        });

    }

    @Override
    public void onClick(View view ) {
          view.getId();
    }


    /**
     *从服务器获取数据  country_id int 国家编号
     */
    private void getDataFromServer( String countyid) {
        // Builds a country banner request tagged with channel "mobile" and device "Android". The
        // URL is assembled with the app key, and the reply is parsed into CountryAndCityResponseVo
        // and delivered to this view's onResponse.
        CountryBannerRequestVo requestVo = new CountryBannerRequestVo();
        CountryBannerRequestData data = new CountryBannerRequestData();
        data.setChannel("mobile");
        data.setDevice("Android");
        data.setCountry_id(countyid);

        requestVo.setData(data);

        UpdateResponseImpl impl = new UpdateResponseImpl(mContext, this, CountryAndCityResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.COUNTRY_BANNER_URL);
        impl.startNet(url);
    }

    /**
     *从服务器获取数据  city_id 城市编号
     */
    private void getCityDataFromServer( String cityid) {
        // Same as getDataFromServer, but it sends city_id to the city banner URL; both replies use
        // the same response type and end in initData(List).
        CityBannerRequestVo requestVo = new CityBannerRequestVo();
        CityBannerRequestData data = new CityBannerRequestData();
        data.setChannel("mobile");
        data.setDevice("Android");
        data.setCity_id(cityid);

        requestVo.setData(data);

        UpdateResponseImpl impl = new UpdateResponseImpl(mContext, this, CountryAndCityResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.CITY_BANNER_URL);
        impl.startNet(url);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

        if (responseVo instanceof CountryAndCityResponseVo) {
            List<CountryAndCityBanner> content = ((CountryAndCityResponseVo)responseVo).getData();

            if (content != null && content != null && content.size() > 0) {
                initData(content);
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {

    }

    /**
     * Country mode: it hides the weather row and never requests weather. It shows the cover image
     * as a placeholder while the banner request is in flight.
     */
    public void initData(Country country, String from) {
        this.from= from;
        if (from != null && !from.equals("") && from.equals("second")) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.GONE);
        }
        if (country != null) {
            mCountry = country;
            isCountry = true;
            ll_wheather.setVisibility(View.GONE);
            mTvCountryName.setText(country.getCountryName());
            mTvCountryNameEn.setText(country.getEnglishName());
            getDataFromServer( ""+country.getCountryId());
            mDataTransfer.requestImage(mCoverImage, FileUtils.getFullUrl(country.getCoverUrl()), R.drawable.ic_loading, ImageView.ScaleType.CENTER_CROP);

        }
    }
    /**
     * City mode: it fires both weather requests before the banner request. The weather row is
     * still hidden here and initData(List) hides it again, so only the weather views themselves
     * are toggled by the replies.
     */
    public void initCity(City city, String from) {
        this.from= from;
        if (from != null && !from.equals("") && from.equals("second")) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.GONE);
        }
        if (city != null) {
            mCity = city;
            isCountry = false;
            // Both weather calls hide their views first and only send a request when the city has
            // a position; with a null position the views stay invisible.
            getCityTodayWeather(city.getPosition());
            getCityWeatherDetails(city.getPosition());
            ll_wheather.setVisibility(View.GONE);
            mTvCountryName.setText(city.getCityName());
            getCityDataFromServer( ""+city.getCityId());
            mDataTransfer.requestImage(mCoverImage, FileUtils.getFullUrl(city.getCoverUrl()), R.drawable.ic_loading, ImageView.ScaleType.CENTER_CROP);

        }
    }

    /**
     * Replaces the cover image with the carousel: one page and one indicator dot per item, the
     * video wiring for a "video" item, then the auto-advance timer and touch handling.
     */
    private void initData( final List<CountryAndCityBanner> listData) {

        if (listData != null && listData.size() > 0) {
            mCoverImage.setVisibility(GONE);
            ll_wheather.setVisibility(View.GONE);

        }

        // The carousel handler is created only once, so its wrap-around check keeps using the list
        // from the first call. Each message moves to the next page, wrapping from the last page to
        // 0 (with 3 items: 0, 1, 2, 0), re-posts itself after 3000 ms and hides the loading
        // spinner.
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    int currentItem = mCarouseViewPager.getCurrentItem();

                    if (currentItem < listData.size() - 1) {
                        currentItem++;
                    } else {
                        currentItem = 0;
                    }
                    mCarouseViewPager.setCurrentItem(currentItem);
                    mHandler.sendEmptyMessageDelayed(0, 3000);
                    if (pb_loading != null) {
                        pb_loading.setVisibility(GONE);
                    }
                }
            };
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }



        List<View> mImageViewList = new ArrayList<>();

        for (int i = 0; i < listData.size(); i++) {

            // Each item gets its own inflated page; the fields below are overwritten for each
            // video item, so only the last one is wired to the player.
            View view = LayoutInflater.from(mContext).inflate(R.layout.country_banner_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);
            if (listData.get(i).getType().equals("video")) {
                videoView = (VideoView) view.findViewById(R.id.embassvideoview);
                sk_progress = (SeekBar) view.findViewById(R.id.sk_progress);
                current_time = (TextView) view.findViewById(R.id.current_time);
                total_time = (TextView) view.findViewById(R.id.total_time);
                iv_play = (ImageView) view.findViewById(R.id.videoviewplayimg);
                iv_banner = (ImageView) view.findViewById(R.id.iv_banner);
                videolinearlayout = (RelativeLayout) view.findViewById(R.id.videolinearlayout);
                ll_control = (LinearLayout) view.findViewById(R.id.ll_control);
                iv_full = (ImageView) view.findViewById(R.id.iv_full_screen);
                videoUrl = listData.get(i).getVideo();
                pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);

            }

            String imageUrl = listData.get(i).getImage();

            // An empty image URL is replaced with a fixed non-empty string before the request, so
            // requestImage always gets a value; the white placeholder stays if loading fails.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "http://a";
            }


            mDataTransfer.requestImage(imageView, imageUrl,
                    R.color.white,
                    ImageView.ScaleType.CENTER_CROP);

            mImageViewList.add(view);

            // Each dot is 19dp by 3dp, with a 10dp left margin on every dot after the first, so
            // dots are spaced 29dp apart; onPageSelected relies on this step to place the
            // highlight dot.
            ImageView pointView = new ImageView(mContext);
            pointView.setImageResource(R.drawable.home_indicator_nomal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 19),
                    DensityUtils.dip2px(mContext, 3));
            if (i > 0) {
                layoutParams.leftMargin = DensityUtils.dip2px(mContext, 10);
            }

            pointView.setLayoutParams(layoutParams);
            mDefaltpoints.addView(pointView);
        }

        // A single item gets no indicator.
        if (listData != null && listData.size() > 1) {
            mDefaltpoints.setVisibility(View.VISIBLE);
        } else {
            mDefaltpoints.setVisibility(View.GONE);
        }

        CountryDetailBannerViewAdapter mPagerAdapter = new CountryDetailBannerViewAdapter(mContext);
        mPagerAdapter.setData(mImageViewList, listData,isCountry);

        mCarouseViewPager.setAdapter(mPagerAdapter);

        mCarouseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Clears any tick queued by the first-time creation above, so exactly one 3-second timer
        // is pending.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0, 3000);

        // Posted after the queue is cleared, so that clear does not drop it. It runs once the
        // adapter is set, on the next pass of the main looper.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoContro();
            }
        }, 0);

        mCarouseViewPager.setOnTouchListener(new OnTouchListener() {


           @Override
           public boolean onTouch(View view, MotionEvent event) {

               // Auto-advance stops while a finger is down and restarts 3 seconds after release or
               // cancel. On release the video position is saved in mCurrent so the play button can
               // resume from it. Returning false lets the ViewPager still handle the swipe.
               switch (event.getAction()) {

                   case MotionEvent.ACTION_DOWN:
                       mHandler.removeCallbacksAndMessages(null);
                       break;

                   case MotionEvent.ACTION_UP:
                       if (videoView != null) {
                           mCurrent = videoView.getCurrentPosition();
                       }
                       mHandler.removeCallbacksAndMessages(null);
                       mHandler.sendEmptyMessageDelayed(0, 3000);//轮播,重新播放

                       break;


                   case MotionEvent.ACTION_CANCEL:
                       mHandler.removeCallbacksAndMessages(null);
                       mHandler.sendEmptyMessageDelayed(0, 3000);//轮播,重新播放

                       break;
               }
               return false;
           }
       });
   }

    /**
     * Treats the value as milliseconds since the epoch and prints minutes and seconds only, e.g.
     * 95000 gives "01:35"; hours are not shown.
     */
    private String millsToSeconds(int mills) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        String time = format.format(mills);
        return time;
    }
    private RelativeLayout videolinearlayout = null;
    private VideoView videoView = null;
    private Handler mHandler;
    /**
     * Wires the video item's player: listeners for prepare, render start, seek, buffering and
     * completion. It then autoplays only on Wi-Fi, stopping the carousel; otherwise it keeps the
     * carousel running with the video hidden. It does nothing if no item is a video.
     */
    private void videoContro() {

        if (videoView != null) {

            videoView.setVisibility(View.VISIBLE);
            videolinearlayout.setVisibility(VISIBLE);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Duration is known only once the player is prepared, so the total time label
                    // is filled here.
                    total_time.setText(millsToSeconds(videoView.getDuration()));
                    if (isCountry) {
                        GoogleGTM_U.sendV3event("country_content", "Banner", "video_play", 0L);
                    } else {
                        GoogleGTM_U.sendV3event("termini_content", "Banner", "video_play", 0L);
                    }
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // On the first rendered frame, the spinner and still image are hidden.
                            // Message 1 then starts the repeating progress tick, and message 3
                            // hides the controls after one second.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                pb_loading.setVisibility(GONE);
                                iv_banner.setVisibility(View.GONE);
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessageDelayed(message, 1000);
                                Message message1 = new Message();
                                message1.what = 3;
                                handler.sendMessageDelayed(message1, 1000);
                            }
                            return true;

                        }
                    });
                    // Every seek (from the play button, the seek bar or seekTOPro) ends here,
                    // which hides the spinner and resumes playback.
                    mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            pb_loading.setVisibility(GONE);
                            iv_banner.setVisibility(View.GONE);
                            videoView.start();
                        }
                    });
                    mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                            // Buffering percent fits the seek bar's range directly, because
                            // primary progress is also kept as a 0–100 percentage.
                            sk_progress.setSecondaryProgress(percent);
                        }
                    });
                }

            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Message 4 clears the tick queue and leaves the play button showing. The
                    // still image replaces the hidden video, but the carousel is not restarted
                    // here, unlike dealComplete.
                    Message message = new Message();
                    message.what = 4;
                    handler.sendMessage(message);
                    iv_play.setImageResource(R.drawable.btn_content_video_play);
                    iv_banner.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                }

            });
            Uri uri = Uri.parse(videoUrl);
            videoView.setVideoURI(uri);
            videolinearlayout.requestFocus();
            // Autoplay needs both an available network and Wi-Fi; mobile data falls to the paused
            // branch.
            if (NetWorkInfo_U.isNetworkAvailable(mContext) && NetWorkInfo_U.isWifiConnected(mContext)) {
                iv_play.setImageResource(R.drawable.btn_content_video_pause);
                mHandler.removeCallbacksAndMessages(null);
                pb_loading.setVisibility(VISIBLE);
                videoView.start();
            } else {
                videoView.pause();
                videoView.setVisibility(View.GONE);
                videolinearlayout.setVisibility(VISIBLE);
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
            dealListner();
        }
    }


    /**
     * Attaches the player's touch, play/pause, full-screen and seek-bar listeners; it needs the
     * video fields set, so it is only called from videoContro.
     */
    private void dealListner() {
        videolinearlayout.setOnTouchListener(new OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {


                    // A tap while playing shows the controls, restarts the progress tick and hides
                    // the controls one second later via message 3. A tap while paused shows only
                    // the play button.
                    case MotionEvent.ACTION_UP:
                        if (videoView.isPlaying()) {
                            iv_play.setVisibility(VISIBLE);
                            ll_control.setVisibility(VISIBLE);
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessageDelayed(message, 1000);
                            Message message1 = new Message();
                            message1.what = 3;
                            handler.sendMessageDelayed(message1, 1000);
                        } else {
                            iv_play.setVisibility(VISIBLE);
                            ll_control.setVisibility(View.INVISIBLE);
                        }

                        break;


                    default:
                        break;
                }
                return false;
            }


        });
        iv_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing keeps the position in the player. Resuming stops the carousel and either
                // seeks to the position saved on the last pager touch (showing the spinner until
                // the seek-complete listener starts playback) or starts directly. mCurrent is
                // reset to 0 on both paths.
                if (videoView.isPlaying()) {
                    if (isCountry) {
                        GoogleGTM_U.sendV3event("country_content", "Banner", "video_pause", 0L);
                    } else {
                        GoogleGTM_U.sendV3event("termini_content", "Banner", "video_pause", 0L);
                    }
                    iv_play.setImageResource(R.drawable.btn_content_video_play);
                    videoView.pause();
                } else {
                    iv_play.setImageResource(R.drawable.btn_content_video_pause);
                    videoView.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacksAndMessages(null);
                    if (mCurrent != 0) {
                        pb_loading.setVisibility(VISIBLE);
                        videoView.seekTo(mCurrent);
                        mCurrent = 0;

                    } else {
                        mCurrent = 0;
                        videoView.start();
                    }

                }

            }
        });
        iv_full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses inline playback and opens full screen at the current position, launched
                // with request code 101 from the city detail fragment of whichever activity
                // matches from.
                videoView.pause();
                if (isCountry) {
                    GoogleGTM_U.sendV3event("country_content", "Banner", "video_full", 0L);
                } else {
                    GoogleGTM_U.sendV3event("termini_content", "Banner", "video_full", 0L);
                }
                Intent pIntent = FullScreenVideoActivity.createIntent(mContext, videoView.getCurrentPosition(), "", videoUrl);
                if (from != null && !from.equals("") && from.equals("second")) {
                    CountryDetailActivity.instance.cityDetailFragment.startActivityForResult(pIntent, 101);
                } else {
                    NewMainTabFragmentActivity.instance.cityDetailFragment.startActivityForResult(pIntent, 101);
                }
            }
        });

        sk_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only stores the value; the seek happens when the drag ends.
                mProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the 0–100 bar value to milliseconds, e.g. 25 on a 120000 ms video seeks to
                // 30000. Playback resumes in the seek-complete listener.
                float pro = mProgress;
                videoView.pause();
                videoView.seekTo((int) ((pro / 100) * videoView.getDuration()));

            }

        });

    }
    /**
     * Video position saved on pager release; 0 means no saved position, so the play button starts
     * instead of seeking.
     */
    private int mCurrent = 0;
    /**
     * Latest seek-bar value, 0–100.
     */
    private int mProgress = 0;
    /**
     * Takes a position in milliseconds, not a percentage. It shows the spinner and the
     * seek-complete listener resumes playback.
     */
    public void seekTOPro(int progress) {
        pb_loading.setVisibility(VISIBLE);
        videoView.seekTo(progress);
    }

    /**
     * Resets the player view to its stopped state like onCompletion, but sends message 4 after one
     * second, also hides the spinner and restarts the carousel timer.
     */
    public void dealComplete() {
        Message message = new Message();
        message.what = 4;
        handler.sendMessageDelayed(message, 1000);
        iv_play.setImageResource(R.drawable.btn_content_video_play);
        iv_banner.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        pb_loading.setVisibility(GONE);
        mHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * true starts playback and stops the carousel; false only pauses and leaves the carousel as it
     * is. Both do nothing when there is no video item.
     */
    public void videoControl(boolean flag) {
        if (this.videoView != null) {
            if (flag) {
                mHandler.removeCallbacksAndMessages(null);
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }


    /**
     * Video UI messages. 1 updates time and percent and repeats every second. 2 shows the controls
     * once, clears the queue and schedules 3. 3 hides the controls and play button. 4 shows the
     * play button, updates once and clears the queue, which ends the repeating 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    // Percent of playback for the seek bar, e.g. 30000 of 120000 ms gives 100 *
                    // 30000 / 120000 = 25. The multiplication comes first so integer division
                    // keeps the precision.
                    int time = 100 * videoView.getCurrentPosition() / videoView.getDuration();
                    current_time.setText(millsToSeconds(videoView.getCurrentPosition()));
                    sk_progress.setProgress(time);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessageDelayed(message, 1000);
                    break;
                case 2:
                    int time2 = 100 * videoView.getCurrentPosition() / videoView.getDuration();
                    ll_control.setVisibility(VISIBLE);
                    iv_play.setVisibility(VISIBLE);
                    current_time.setText(millsToSeconds(videoView.getCurrentPosition()));
                    sk_progress.setProgress(time2);
                    handler.removeCallbacksAndMessages(null);
                    Message message2 = new Message();
                    message2.what = 3;
                    handler.sendMessageDelayed(message2, 1000);
                    break;
                case 3:
                    ll_control.setVisibility(View.INVISIBLE);
                    iv_play.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    int time1 = 100 * videoView.getCurrentPosition() / videoView.getDuration();
                    ll_control.setVisibility(View.INVISIBLE);
                    iv_play.setVisibility(VISIBLE);
                    current_time.setText(millsToSeconds(videoView.getCurrentPosition()));
                    sk_progress.setProgress(time1);
                    handler.removeCallbacksAndMessages(null);
                    break;
            }
        }

    };
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When the view is re-attached, the carousel timer restarts unless the video is playing,
        // because playback is meant to hold the carousel still.
        if (mHandler != null && (videoView == null || !videoView.isPlaying())) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears both handlers so no carousel step or progress tick runs against a detached view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Each touch asks all ancestors not to intercept, so horizontal swipes and seek-bar drags
        // reach this banner instead of an enclosing scrolling container.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onResponse(ResponseVo responseVo) {

        if (responseVo instanceof CountryAndCityResponseVo) {
            List<CountryAndCityBanner> content = ((CountryAndCityResponseVo) responseVo).getData();

            if (content != null && content != null && content.size() > 0) {
                initData(content);
            }

        }

    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    /**
     * Requests a two-day forecast for the city's coordinates; the four forecast views stay
     * invisible unless a reply fills them.
     */
    private void getCityWeatherDetails(Position position) {


        weatherTodayIcon.setVisibility(View.INVISIBLE);
        weatherTodayTxtv.setVisibility(View.INVISIBLE);
        weatherTromorryIcon.setVisibility(View.INVISIBLE);
        weatherTrommorryTxtv.setVisibility(View.INVISIBLE);

        if (position != null) {
            HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/weather/weathers/forecast", mContext, WEATHER);
            task.setOnTaskFinishListener(this);
            task.addParam("latitude", position.getLatitude());
            task.addParam("longitude", position.getLongitude());
            task.addParam("dayCount", 2);
            task.execute();
        }
    }

    /**
     * Requests current weather for the coordinates; the temperature and unit views stay invisible
     * unless a reply fills them.
     */
    private void getCityTodayWeather(Position position) {

        mTemperature.setVisibility(View.INVISIBLE);
        otwTempC.setVisibility(View.INVISIBLE);
        if (position != null) {
            HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/weather/weather", mContext, TODAY_WEATHER);
            task.setOnTaskFinishListener(this);
            task.addParam("latitude", position.getLatitude());
            task.addParam("longitude", position.getLongitude());
            task.execute();
        }
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {

        String msg = (String)message;

        // The flag is the Integer given to HttpDataTask, which identifies the request.
        if (WEATHER == (Integer)flag) {
            if (!TextUtils.isEmpty(msg)) {
                // Index 0 fills today's icon and label and index 1 fills tomorrow's. With a
                // one-day reply, tomorrow's views stay invisible.
                Forecast openWeather = (Forecast) JsonUtils.json2bean(msg, Forecast.class);
                List<ForecastVerbose> verboseslist = openWeather.getVerboses();
                if (verboseslist != null && verboseslist.size() > 0) {
                    ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(verboseslist.get(0).getIcon()), weatherTodayIcon, FreeTripApp.getInstance2().getWeatherDisplayer());
                    weatherTodayTxtv.setText(R.string.today);
                    weatherTodayTxtv.setVisibility(View.VISIBLE);
                    weatherTodayIcon.setVisibility(View.VISIBLE);
                    if (verboseslist.size() > 1) {
                        weatherTrommorryTxtv.setText(R.string.tomorrow);
                        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(verboseslist.get(1).getIcon()), weatherTromorryIcon, FreeTripApp.getInstance2().getWeatherDisplayer());
                        weatherTromorryIcon.setVisibility(View.VISIBLE);
                        weatherTrommorryTxtv.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (TODAY_WEATHER == (Integer)flag) {
            // Bodies of two characters or fewer are ignored.
            if (!TextUtils.isEmpty(msg) && msg.length() > 2) {
                Weather todayWeather = (Weather)  JsonUtils.json2bean(msg, Weather.class);
                if (todayWeather != null) {
                    // The temperature is truncated toward zero, e.g. 23.7 shows as "23".
                    mTemperature.setText(String.valueOf((int) (todayWeather.getTmp())));
                    mTemperature.setVisibility(VISIBLE);
                    otwTempC.setVisibility(VISIBLE);
                }

            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {

    }



   /**
    * Moves the highlight dot and pauses or resumes the video on page changes.
    */
   class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext, 19),
                    DensityUtils.dip2px(mContext, 3));
            // Each page shifts the highlight by the 29dp dot step (19dp dot plus 10dp gap), e.g.
            // page 2 sits at 58dp.
            params.leftMargin = DensityUtils.dip2px(mContext, 29) * position;
            mGuideRedpoint.setLayoutParams(params);
            mGuideRedpoint.setVisibility(View.VISIBLE);
            if (videoView != null) {
                // The first page is treated as the one holding the video. Returning to it shows
                // the still image and then, via message 2, briefly shows the controls. Any other
                // page pauses the video and resets the button to play.
                if (position == 0) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessageDelayed(message, 1000);
                    iv_banner.setVisibility(View.VISIBLE);
                } else {
                    iv_play.setImageResource(R.drawable.btn_content_video_play);
                    videoView.pause();
                }

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
