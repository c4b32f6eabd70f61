/*
 * Runs app-wide startup from an Application's onCreate. It stores the Application as a static
 * context, then initializes SDKs, disk caches, the database, old-data cleanup, the image loader
 * and user and journey state, in a fixed order. It also builds shared image display options that
 * callers fetch through getters. State is kept on one eagerly created singleton, reached through
 * getInstance2, while getInstance returns the stored context. Most steps read appContext, so
 * onCreate must run before anything else here.
 */
package com.taldator.main;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import cn.shuzilm.core.Main;

import com.taldator.baselib.utils.ChannelUtil;
import com.taldator.baselib.utils.Log_U;
import com.taldator.main.db.ActiveAndroid;
import com.taldator.main.db.model.DBJourney;
import com.taldator.main.util.BitmapUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.ResourceDomainUtils;
import com.taldator.main.util.UserInfoUtils;
import com.taldator.main.util.cache.DiskCache;
import com.taldator.main.util.cache.cacheaware.DefaultDiskCache;
import com.taldator.main.util.cache.cacheaware.LruDiskCache;
import com.taldator.main.util.display.GrayBitmapDisplayer;
import com.taldator.main.util.display.SaveBitmapDisplayer;
import com.taldator.main.util.display.UPBitmapDisplayer;
import com.taldator.main.util.journey.JourneyUtils;
import com.taldator.main.util.journey.UserJourneyCentreUtils;
import com.taldator.utils.Constants;
import com.elverex.freetrip.core.util.TimeUtil;
import com.elverex.nt3d.Config;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;

public class FreeTripApp {
    private boolean firstLogin = false;
    /**
     * Static so getInstance can return it without the singleton. It stays null until onCreate
     * stores the Application.
     */
    private static Context appContext = null;
    private DisplayImageOptions defaultDisplayer;
    private DisplayImageOptions defaultSmallDisplayer;
    private DisplayImageOptions circleCornerDisplayer;
    private DisplayImageOptions saveDisplayer;
    private DisplayImageOptions beforeGoodsDisplayer;
    private DisplayImageOptions themeBgDisplayer;
    private DisplayImageOptions weatherDisplayer;
    private boolean noNetWork;
    /**
     * Created eagerly at class load. The private constructor keeps this the only instance, so
     * getInstance2() and this are the same object.
     */
    private static FreeTripApp instance = new FreeTripApp();

    private FreeTripApp() {
    }

    /**
     * Returns the Application context, not this class. It returns null if called before onCreate.
     */
    public static Context getInstance() {
        return appContext;
    }

    public static FreeTripApp getInstance2() {
        return instance;
    }

    /**
     * Fills the display-option fields and configures the global ImageLoader. The getters return
     * null until this runs, and appContext must already be set for the cache directory and
     * SaveBitmapDisplayer.
     */
    public void initImageLoader() {
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. A 1000×1000 image therefore
        // takes about 2 MB rather than 4 MB in memory.
        defaultSmallDisplayer = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.mipmap.hui_bg).showImageForEmptyUri(R.mipmap.hui_bg).showImageOnFail(R.mipmap.hui_bg).displayer(new UPBitmapDisplayer()).imageScaleType(ImageScaleType.EXACTLY).build();
        defaultDisplayer = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.mipmap.loding_bg).showImageForEmptyUri(R.mipmap.loding_bg).showImageOnFail(R.mipmap.loding_bg).displayer(new UPBitmapDisplayer()).imageScaleType(ImageScaleType.EXACTLY).build();
        circleCornerDisplayer = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.mipmap.hui_bg).showImageOnFail(R.mipmap.hui_bg).showImageForEmptyUri(R.mipmap.hui_bg).displayer(new UPBitmapDisplayer()).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true).build();
        // This option set has no fail or empty-URI placeholder. It hands appContext and the file
        // name "shareJourney.png" to SaveBitmapDisplayer.
        saveDisplayer = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.mipmap.hui_bg).displayer(new SaveBitmapDisplayer(appContext, "shareJourney.png")).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true).build();
        // This set has no placeholders at all, so nothing shows until the image loads. Each bitmap
        // goes through GrayBitmapDisplayer.
        beforeGoodsDisplayer = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).displayer(new GrayBitmapDisplayer()).build();
        themeBgDisplayer = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(R.mipmap.expPic_b).showImageOnFail(R.mipmap.expPic_b).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).displayer(new GrayBitmapDisplayer()).build();
        // No bitmap config, displayer or scale type is set here, so the library defaults apply to
        // weather images.
        weatherDisplayer = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.marke_morentu).showImageOnFail(R.mipmap.expPic_b).cacheOnDisc(true).cacheInMemory(true).build();
        // If this returns null, the else branch builds the same config but without the explicit
        // UnlimitedDiscCache.
        File cacheDir = StorageUtils.getOwnCacheDirectory(appContext, "taldator/image");
        // Thread priority is NORM_PRIORITY - 2 = 3, below normal. The memory cache is 5 × 1024 ×
        // 1024 = 5,242,880 bytes. LIFO loads the most recently requested image first, which
        // favours what is currently on screen when scrolling.
        if (cacheDir != null) {
            // Create global configuration and initialize ImageLoader with this
            // configuration
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).memoryCacheSize(5 * 1024 * 1024).diskCacheSize(100 * 1024 * 1024) // 100 Mb
                    .defaultDisplayImageOptions(defaultDisplayer).diskCache(new UnlimitedDiscCache(cacheDir)).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                    .build();
            ImageLoader.getInstance().init(config);
        } else {
            // Create global configuration and initialize ImageLoader with this
            // configuration
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).memoryCacheSize(5 * 1024 * 1024).diskCacheSize(100 * 1024 * 1024) // 100 Mb
                    .defaultDisplayImageOptions(defaultDisplayer).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                    .build();
            // No explicit disk cache is given in this branch, so the library's own default
            // disk-cache setup applies.
            ImageLoader.getInstance().init(config);
            Log_U.Log_d("", "外部存储设备不可用");
        }
    }

    public boolean isNoNetWork() {
        return noNetWork;
    }

    public DisplayImageOptions getSaveDisplayer() {
        return saveDisplayer;
    }

    /**
     * Only stores the flag that isNoNetWork reports; it defaults to false until this is called.
     */
    public void setNotNetWork(boolean noNetWork) {
        this.noNetWork = noNetWork;
    }

    public DisplayImageOptions getWeatherDisplayer() {
        return weatherDisplayer;
    }

    public DisplayImageOptions getCircleCornerDisplayer() {
        return circleCornerDisplayer;
    }

    public DisplayImageOptions getThemeBgDisplayer() {
        return themeBgDisplayer;
    }

    public DisplayImageOptions getBeforeGoodsDisplayer() {
        return beforeGoodsDisplayer;
    }

    public DisplayImageOptions getDefaultSmallDisplayer() {
        return defaultSmallDisplayer;
    }

    public DisplayImageOptions getDefaultDisplayer() {
        return defaultDisplayer;
    }

    /**
     * Builds a new option set on each call instead of caching one. The loading placeholder comes
     * from BitmapUtils.getBitmapRes(type), and there is no fail placeholder.
     */
    public DisplayImageOptions getPoiLoadingDisplayer(int type) {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(BitmapUtils.getBitmapRes(type)).displayer(new UPBitmapDisplayer()).imageScaleType(ImageScaleType.EXACTLY).build();
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    /**
     * appContext must be assigned before someInitWork, because nearly every step there reads it.
     */
    public void onCreate(Application application) {
        appContext = application;

        someInitWork();
        Config.setDebug(Constants.ISDEBUGF);
        // Logs a millisecond-precision timestamp marking the end of startup, for measuring launch
        // time.
        LogUtils.Debug("LaunchTime", "time end = " + TimeUtil.formatDate(System.currentTimeMillis(), "yyyy:MM:dd HH:mm:ss.SSS"));
    }

    public void someInitWork() {
        // The data value is set before Main.go, so it is in place when that call runs.
        Main.setData("existing", "true");
        // A failure in Main.go is only printed, and startup carries on with the remaining steps.
        try {
            Main.go(appContext, ChannelUtil.getChannel(appContext, "taldator"), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The null callback means no completion notice is received for the QbSdk environment
        // setup.
        QbSdk.initX5Environment(appContext, null);
        // Disk caches are registered before clearData, which clears the "http" cache.
        // ActiveAndroid is initialized before clearData calls DBJourney.shrinkTable.
        FreeTripApp.getInstance2().initDiskCache();
        ActiveAndroid.initialize((Application) appContext, Constants.ISDEBUGF);
        FreeTripApp.getInstance2().clearData();
        ResourceDomainUtils.getInstance().fetchNewDomain();
        FreeTripApp.getInstance2().initImageLoader();
        UserInfoUtils.init(appContext);
        UserJourneyCentreUtils.getInstance().startGetJourneySummary();
        JourneyUtils.scanningUserJourney();
    }

    /**
     * Each of the four named caches is registered only when its path is non-null. "theme", "city"
     * and "http" get LruDiskCache instances of 10 × 1024 × 1024 = 10,485,760 bytes each. "country"
     * gets a DefaultDiskCache, which is given no size.
     */
    public void initDiskCache() {
        DiskCache mCache = DiskCache.getInstance();
        String cacheTheme = mCache.getDiskCachePath(appContext, "theme");
        if (cacheTheme != null) {
            mCache.setDiskCache(new LruDiskCache(cacheTheme, 10 * 1024 * 1024), "theme");
        }
        String cacheCity = mCache.getDiskCachePath(appContext, "city");
        if (cacheCity != null) {
            mCache.setDiskCache(new LruDiskCache(cacheCity, 10 * 1024 * 1024), "city");
        }
        String cacheHttp = mCache.getDiskCachePath(appContext, "http");
        if (cacheHttp != null) {
            mCache.setDiskCache(new LruDiskCache(cacheHttp, 10 * 1024 * 1024), "http");
        }
        String cacheCountry = mCache.getDiskCachePath(appContext, "country");
        if (cacheCountry != null) {
            mCache.setDiskCache(new DefaultDiskCache(cacheCountry), "country");
        }
    }

    /**
     * Both steps share one try block. If shrinkTable throws, the "http" cache is not cleared, and
     * the exception is only printed.
     */
    public void clearData() {
        try {
            DBJourney.shrinkTable();
            DiskCache.getInstance().clearCache(appContext, "http");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String strKey = "YOUR_APP_KEY";
}
