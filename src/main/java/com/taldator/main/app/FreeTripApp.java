/*
 * Holds app-wide startup state: a static application Context and one eagerly created instance of
 * this class. onCreate stores the Application, marks the app as running and calls someInitWork.
 * That method configures the shared image display options and the global ImageLoader, starts the
 * SDKs and registers named disk caches. It then initialises the database, trims old data and
 * starts fetching domain, user and journey data. Every display-option getter returns a field that
 * stays null until initImageLoader has run, so onCreate must come first.
 */
package com.taldator.main.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import cn.shuzilm.core.Main;

import com.taldator.baselib.utils.ChannelUtil;
import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.main.db.ActiveAndroid;
import com.taldator.main.db.model.DBJourney;
import com.taldator.main.util.BitmapUtils;
import com.taldator.main.util.ResourceDomainUtils;
import com.taldator.main.util.UserInfoUtils;
import com.taldator.main.util.cache.DiskCache;
import com.taldator.main.util.cache.cacheaware.DefaultDiskCache;
import com.taldator.main.util.cache.cacheaware.DiskCacheAware;
import com.taldator.main.util.cache.cacheaware.LruDiskCache;
import com.taldator.main.util.display.GrayBitmapDisplayer;
import com.taldator.main.util.display.SaveBitmapDisplayer;
import com.taldator.main.util.display.UPBitmapDisplayer;
import com.taldator.main.util.journey.JourneyUtils;
import com.taldator.main.util.journey.UserJourneyCentreUtils;
import com.taldator.utils.Constants;
import com.elverex.nt3d.Config;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;

public class FreeTripApp
{
	/**
	 * Set only in onCreate; getInstance and every library call that receives it see null before
	 * then.
	 */
	private static Context mInstance=null;
	/**
	 * Created when the class loads; the private constructor keeps this the only instance.
	 */
	private static FreeTripApp freeTripApp=new FreeTripApp();
	/**
	 * Becomes true in onCreate; setRun lets other code change it later.
	 */
	private boolean isRun=false;

	private DisplayImageOptions mDefaultDisplayer,mDefaultSmallDisplayer;
	private DisplayImageOptions mSaveImageDisplayer,mCircleCornerDisplayer,
			mThemeBgDisplayer,mWeatherOptions,mWeatherOptionsGray,mBeforeGoodsDisplayer;
	private boolean noNetWork;
	/**
	 * Returns null if no bitmap was ever set or if the garbage collector cleared the soft
	 * reference under memory pressure.
	 */
	public Bitmap getBitmap() {
		return mBitmap!=null ? mBitmap.get() : null;
	}

	/**
	 * Wraps the bitmap in a new SoftReference on each call and returns this so calls can be
	 * chained.
	 */
	public FreeTripApp setBitmap(Bitmap mBitmap) {
		this.mBitmap = new SoftReference<>(mBitmap);
		return this;
	}

	private SoftReference<Bitmap> mBitmap;

	private FreeTripApp()
	{

	}

	public static Context getInstance()
	{
		return mInstance;
	}

	public static FreeTripApp getInstance2()
	{
		return freeTripApp;
	}

	public void setRun(boolean isRun)
	{
		this.isRun = isRun;
	}

	public boolean getRun()
	{
		return isRun;
	}

	/**
	 * Builds all shared option sets, then initialises the global ImageLoader once with
	 * mDefaultDisplayer as its default. mInstance must already be set, because both
	 * SaveBitmapDisplayer and the configuration builder take it.
	 */
	public  void initImageLoader()
	{
		mDefaultSmallDisplayer = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showImageOnLoading(R.drawable.default_banner) //设置图片在下载期间显示的图片
        .showImageForEmptyUri(R.drawable.default_banner)//设置图片Uri为空或是错误的时候显示的图片  
        .showImageOnFail(R.drawable.default_banner) //设置图片加载/解码过程中错误时候显示的图片
        .displayer(new UPBitmapDisplayer())
        .imageScaleType(ImageScaleType.EXACTLY)
		.build();

		mDefaultDisplayer = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
		        .cacheOnDisc(true)
		        .bitmapConfig(Bitmap.Config.RGB_565)
		        .showImageOnLoading(R.drawable.ic_loading) //设置图片在下载期间显示的图片
		        .showImageForEmptyUri(R.drawable.ic_loading)//设置图片Uri为空或是错误的时候显示的图片  
		        .showImageOnFail(R.drawable.ic_loading) //设置图片加载/解码过程中错误时候显示的图片
		        .displayer(new UPBitmapDisplayer())
		        .imageScaleType(ImageScaleType.EXACTLY)
				.build();
		
        mCircleCornerDisplayer=new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showImageOnLoading(R.drawable.default_banner) //设置图片在下载期间显示的图片
        .showImageOnFail(R.drawable.default_banner) //设置图片加载/解码过程中错误时候显示的图片
        .showImageForEmptyUri(R.drawable.default_banner)
        .displayer(new UPBitmapDisplayer())
        .imageScaleType(ImageScaleType.EXACTLY)
        .considerExifParams(true)
        .build();
        
        // Has no fail or empty-URI image; the displayer receives the context and the file name
        // shareJourney.png.
        mSaveImageDisplayer = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showImageOnLoading(R.drawable.default_banner) //设置图片在下载期间显示的图片
        .displayer(new SaveBitmapDisplayer(mInstance, "shareJourney.png"))
        .imageScaleType(ImageScaleType.EXACTLY)
        .considerExifParams(true)
        .build();
        
        // Sets no placeholders; only the GrayBitmapDisplayer sets it apart from plain cached
        // loading.
        mBeforeGoodsDisplayer=new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY)
        .displayer(new GrayBitmapDisplayer())
        .build();
        
        mThemeBgDisplayer=new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .showImageOnLoading(R.drawable.loading_circle_corner) //设置图片在下载期间显示的图片
        .showImageOnFail(R.drawable.loading_circle_corner) //设置图片加载/解码过程中错误时候显示的图片
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY)
        .displayer(new GrayBitmapDisplayer())
        .build();
        
        // Weather options leave bitmap config, scale type and displayer at the library defaults.
        mWeatherOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_whatweather)
        .showImageOnFail(R.drawable.ic_whatweather)
        .cacheOnDisc(true)
        .cacheInMemory(true)
        .build();
        
        mWeatherOptionsGray = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_whatweather_grey)
        .showImageOnFail(R.drawable.ic_whatweather_grey)
        .cacheOnDisc(true)
        .cacheInMemory(true)
        .build();

		// Subdirectory of the app's own cache directory; a null result selects the branch without
		// a custom disk cache.
		File cacheDir = StorageUtils.getOwnCacheDirectory(mInstance, "taldator/image");

		if (cacheDir != null) {
			ImageLoaderConfiguration config = null;
			// Memory cache is 5*1024*1024 = 5,242,880 bytes and the disk limit is 100 MB. Thread
			// priority NORM_PRIORITY - 2 = 3, below normal threads, and LIFO serves the most
			// recently queued image first.
			config = new ImageLoaderConfiguration.Builder(mInstance)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.memoryCacheSize(5 * 1024 * 1024)
					.diskCacheSize(100 * 1024 * 1024)
					.defaultDisplayImageOptions(mDefaultDisplayer)
					.diskCache(createImageDiskCache(cacheDir))
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.writeDebugLogs()
					.build();
			ImageLoader.getInstance().init(config);
		} else {
			// Same settings as above minus the custom disk cache; the log line records that
			// external storage is unavailable.
			ImageLoaderConfiguration config = null;

			config = new ImageLoaderConfiguration.Builder(mInstance)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.memoryCacheSize(5 * 1024 * 1024)
					.diskCacheSize(100 * 1024 * 1024)
					.defaultDisplayImageOptions(mDefaultDisplayer)
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.writeDebugLogs()
					.build();
			ImageLoader.getInstance().init(config);
			Log_U.Log_d("", "外部存储设备不可用");
		}
	}


	/**
	 * LRU disk cache capped at 100*1024*1024 = 104,857,600 bytes with MD5-hashed file names. On
	 * IOException the stack trace is printed and null is handed to the configuration builder.
	 */
	private static com.nostra13.universalimageloader.cache.disc.DiskCache createImageDiskCache(File cacheDir) {
		try {
			return new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(
					cacheDir, new Md5FileNameGenerator(), 100 * 1024 * 1024);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean isNoNetWork() {
		return noNetWork;
	}

	/**
	 * Null until initImageLoader has run, like every other option getter here.
	 */
	public DisplayImageOptions getSaveDisplayer()
	{
		return mSaveImageDisplayer;
	}

	/**
	 * Only stores the flag for isNoNetWork to read back; nothing in this class sets it.
	 */
	public void setNotNetWork(boolean noNetWork)
	{
		this.noNetWork = noNetWork;
	}
    
    public DisplayImageOptions getWeatherDisplayer()
    {
    	return mWeatherOptions;
    }
    
    public DisplayImageOptions getWeatherDisplayerGray()
    {
    	return mWeatherOptionsGray;
    }
    
    public DisplayImageOptions getCircleCornerDisplayer()
    {
    	return mCircleCornerDisplayer;
    }
    
    public DisplayImageOptions getThemeBgDisplayer()
    {
    	return mThemeBgDisplayer;
    }
    
    public DisplayImageOptions getBeforeGoodsDisplayer()
    {
    	return mBeforeGoodsDisplayer;
    }

    public DisplayImageOptions getDefaultSmallDisplayer()
	{
		return mDefaultSmallDisplayer;
	}
	
	public DisplayImageOptions getDefaultDisplayer()
	{
		return mDefaultDisplayer;
	}
	
    /**
     * Builds a new options object on every call. The loading placeholder comes from
     * BitmapUtils.getBitmapRes(type), and no fail or empty-URI image is set.
     */
    public DisplayImageOptions getPoiLoadingDisplayer(int type) //获取POI默认图
    {
    	DisplayImageOptions poiDisplayer = new DisplayImageOptions.Builder()
    			.cacheInMemory(true)
    			.cacheOnDisc(true)
    			.bitmapConfig(Bitmap.Config.RGB_565)
    			.showImageOnLoading(BitmapUtils.getBitmapRes(type)) //设置图片在下载期间显示的图片
    			.displayer(new UPBitmapDisplayer())
        		.imageScaleType(ImageScaleType.EXACTLY)
    			.build();
		return poiDisplayer;
    }
    
    /**
     * Stores the Application as the static context before someInitWork, so every later step can
     * use mInstance. Config.setDebug runs only after all initialisation has finished.
     */
    public void onCreate(Application application) throws Exception{

		mInstance = application;
		isRun = true;
		someInitWork();
		Config.setDebug(Constants.ISDEBUGF);
    }
    
    public void someInitWork()
    {
    	// Runs first so the display options and ImageLoader exist before any later step starts
    	// loading images.
    	getInstance2().initImageLoader();

    	Main.setData("existing","true");
    	// A failure from Main.go is only printed, so startup continues with the remaining steps.
    	try {
			Main.go(mInstance, ChannelUtil.getChannel(mInstance,"taldator"), null);
		} catch (Exception e) {
            e.printStackTrace();
		}

        // x5内核初始化接口
        QbSdk.initX5Environment(mInstance, null);
    	// Registers the named caches before clearData clears the "http" one.
    	getInstance2().initDiskCache();

		// Sets up the database before clearData, which calls DBJourney.shrinkTable.
		ActiveAndroid.initialize((Application)mInstance, Constants.ISDEBUGF);

    	getInstance2().clearData();

		//获取新的域名数据数据到本地
		ResourceDomainUtils.getInstance().fetchNewDomain();
		//初始化更新用户信息
      	UserInfoUtils.init(mInstance);

  		UserJourneyCentreUtils.getInstance().startGetJourneySummary(); //获取用户旅程概要数据
  		JourneyUtils.scanningUserJourney(); //检测用户旅程
    }

    /**
     * Registers up to four caches in the shared DiskCache, keyed by name; a key is skipped when
     * its path comes back null. theme, city and http each get an LRU cache of 10485760 bytes = 10
     * MB, while country gets a DefaultDiskCache with no size limit.
     */
    public void initDiskCache()
    {
    	DiskCache globalCache =DiskCache.getInstance();

    	String themePath=globalCache.getDiskCachePath(mInstance, "theme");
    	if(themePath!=null)
    	{
    		DiskCacheAware  diskCache=new LruDiskCache(themePath, 10485760L);
    		globalCache.setDiskCache(diskCache, "theme");
    	}

    	String cityPath=globalCache.getDiskCachePath(mInstance, "city");
    	if(cityPath!=null)
    	{
    		DiskCacheAware  diskCache=new LruDiskCache(cityPath, 10485760L);
    		globalCache.setDiskCache(diskCache, "city");
    	}
    	
    	String httpPath=globalCache.getDiskCachePath(mInstance, "http");
    	if(httpPath!=null)
    	{
    		DiskCacheAware  diskCache=new LruDiskCache(httpPath, 10485760L);
    		globalCache.setDiskCache(diskCache, "http");
    	}
    	
        String countryPath=globalCache.getDiskCachePath(mInstance, "country");
    	if(countryPath!=null)
    	{
    		DiskCacheAware diskCache=new DefaultDiskCache(countryPath);
    		globalCache.setDiskCache(diskCache, "country");
    	}
    }

    /**
     * Any exception from either step is printed and swallowed. Because shrinkTable runs first, an
     * exception there means the http cache is not cleared.
     */
    public void clearData()
    {
    	try 
    	{
    		DBJourney.shrinkTable();
    		DiskCache.getInstance().clearCache(mInstance, "http");
		}catch (Exception e)
		{
            e.printStackTrace();
		}
    }
    
    public static final String strKey = "YOUR_APP_KEY";
}
