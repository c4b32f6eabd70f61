/*
 * Keeps a process-wide registry of permission listeners, setting listeners and soft references to
 * permission activities, keyed by strings of the form "name|millis" as built in
 * GomePermissionManager's launch bundle. Registering is a plain map put. Lookups by class name use
 * a substring search over the keys, so one class name finds the entries of every instance and
 * launch time of that class. Unregistering splits the key at "|" and asks
 * GomePermissionListenerUtils which keys under the same name are superseded, then removes those.
 */
package com.cyroza.ecmall.gpermission;

import android.app.Activity;
import android.text.TextUtils;

import com.cyroza.ecmall.gpermission.util.GomePermissionListenerUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Des:权限监听管理器 <br>
 */
public class GomePermissionListenerManager {
    //申请权限的activity软引用
    private Map<String, SoftReference<Activity>> mPermissionActivitys;
    //申请权限的activity监听
    private Map<String,GomePermissionListener> mActivityAndGomePermissionListeners;
    //申请权限的activity的设置监听
    private Map<String,GomePermissionSettingListener> mActivityAndGomePermissionSettingListeners;
    //单例
    private static volatile GomePermissionListenerManager mInstance;

    /**
     * All three maps start empty, and the instance lives as long as the process because the
     * singleton field is never cleared.
     */
    private GomePermissionListenerManager() {
        mActivityAndGomePermissionListeners = new HashMap<String,GomePermissionListener>();
        mActivityAndGomePermissionSettingListeners = new HashMap<String, GomePermissionSettingListener>();
        mPermissionActivitys = new HashMap<String, SoftReference<Activity>>();
    }

    /**
     * The instance is created while holding a lock on the class object, so two first callers
     * cannot build two instances; every call takes that lock, even after creation.
     */
    public static GomePermissionListenerManager getInstance() {
        synchronized (GomePermissionListenerManager.class) {
            if (mInstance == null) {
                synchronized (GomePermissionListenerManager.class) {
                    mInstance = new GomePermissionListenerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Des:注册权限监听唯一
     * @param classPathName
     * @param mGomePermissionListener
     * @return void
     */
    public void registerGomePermissionListener(String classPathName,GomePermissionListener mGomePermissionListener){
       // A second registration under the same key replaces the first listener. A new launch time
       // makes a new key, so older entries stay until they are unregistered.
       mActivityAndGomePermissionListeners.put(classPathName,mGomePermissionListener);
    }

    /**
     * Des:注销权限监听唯一
     * @param classPathName
     * @return void
     */
    public void unRegiserGomePermissionListener(String classPathName){
        // This does not remove by exact key; findAndUnRegisterGomePermissionListener decides which
        // entries go.
        findAndUnRegisterGomePermissionListener(classPathName);
    }
    /**
     * Des:是否含有权限监听唯一
     * @param classPathName
     * @return boolean
     */
    public boolean isContainsGomePermissionListeners(String classPathName){
        // This is a substring match, not containsKey, so a plain class name matches every
        // "name|time" key that contains it.
        return isContainKeyForGomePermissionListener(classPathName);
    }

    /**
     * Des:找到权限监听唯一
     * @param classPathName
     * @return GomePermissionListener
     */
    public GomePermissionListener findGomePermissionListeners(String classPathName){
        // This is an exact lookup: the caller must pass the full key, time part included, and gets
        // null when it is absent.
        return mActivityAndGomePermissionListeners.get(classPathName);
    }

    private boolean isContainKeyForGomePermissionListener(String classPathName){
        boolean isContain = false;
        // Stops at the first key containing the name; entries with a null key are skipped.
        for (Map.Entry<String, GomePermissionListener> entry : mActivityAndGomePermissionListeners.entrySet()) {  
        	Object objKey = entry.getKey();
            if (objKey==null) {
				continue;
			}
        	String key=objKey.toString();  
            if (key.indexOf(classPathName) >= 0) {
            	isContain = true;
            	break;
            }
        }
        return isContain;
    }
    
    private void findAndUnRegisterGomePermissionListener(String classPathName){
        // Null or empty input removes nothing.
        if (TextUtils.isEmpty(classPathName)) {
            return;
        }
        String[] classNameAndTime = classPathName.split("\\|");
        // A key without a "|" part, such as a bare class name, is ignored, so only full name|time
        // keys can unregister.
        if (classNameAndTime == null || classNameAndTime.length <= 1) {
            return;
        }
        String classInstanceName = classNameAndTime[0];
        String time = classNameAndTime[1];
        // Long.valueOf throws NumberFormatException if the text after "|" is not numeric. With
        // keys A|100 and A|300, unregistering A|100 removes A|100, while unregistering A|300
        // removes A|100 and leaves A|300 itself in place.
        List<String> oldGomePermissionListeners = GomePermissionListenerUtils.getOldGomePermissionListeners(mActivityAndGomePermissionListeners, classInstanceName, Long.valueOf(time));
        for(String oldClassName : oldGomePermissionListeners){
            mActivityAndGomePermissionListeners.remove(oldClassName);
        }
    }

    /**
     * Des:注册权限设置监听唯一
     * @param classPathName
     * @param mGomePermissionSettingListener
     * @return void
     */
    public void registerGomePermissionSettingListener(String classPathName,GomePermissionSettingListener mGomePermissionSettingListener){
        // Follows the same replace-on-same-key rule as registerGomePermissionListener.
        mActivityAndGomePermissionSettingListeners.put(classPathName,mGomePermissionSettingListener);
    }

    /**
     * Des:注销权限设置监听唯一
     * @param classPathName
     * @return void
     */
    public void unRegiserGomePermissionSettingListener(String classPathName){
        findAndUnRegisterGomeSettingPermissionListener(classPathName);
    }

    /**
     * Des:是否含有权限设置监听唯一
     * @param classPathName
     * @return boolean
     */
    public boolean isContainsGomePermissionSettingListeners(String classPathName){
        // Unlike isContainsGomePermissionListeners, this is an exact key test.
        return mActivityAndGomePermissionSettingListeners.containsKey(classPathName);
    }

    /**
     * Des:找到权限设置监听唯一
     * @param classPathName
     * @return GomePermissionSettingListener
     */
    public GomePermissionSettingListener findGomePermissionSettingListeners(String classPathName){
        return mActivityAndGomePermissionSettingListeners.get(classPathName);
    }

    private void findAndUnRegisterGomeSettingPermissionListener(String classPathName){
        if(TextUtils.isEmpty(classPathName)){
            return;
        }
        String[] classNameAndTime = classPathName.split("\\|");
        if(classNameAndTime == null || classNameAndTime.length <= 1){
            return;
        }
        String classInstanceName = classNameAndTime[0];
        String time = classNameAndTime[1];
        // Uses the same selection as the listener map: the newest key for that name stays whenever
        // the map holds more than one entry.
        List<String> oldGomePermissionListeners = GomePermissionListenerUtils.getOldGomePermissionSettingListeners(mActivityAndGomePermissionSettingListeners, classInstanceName, Long.valueOf(time));
        for(String oldClassName : oldGomePermissionListeners){
            mActivityAndGomePermissionSettingListeners.remove(oldClassName);
        }
    }

    public void registerPermissionActivityListener( String path,SoftReference<Activity> mActivity){
        // The SoftReference lets the collector clear the activity under memory pressure, so
        // readers must check get() for null.
        mPermissionActivitys.put(path,mActivity);
    }

    public void unRegiserPermissionActivityListener(String classPathName){
        findAndUnRegisterPermissionActivityListener(classPathName);
    }

    /**
     * Null reference objects are dropped, but references whose activity has already been collected
     * are still returned.
     */
    public List<SoftReference<Activity>> findPermissionActivityListener(String classPathName){
        List<SoftReference<Activity>> softReferenceList = new ArrayList<>();
        List<String> allPermissionActivityListener = findAllPermissionActivityListener(classPathName);
        for(String permissionActivityListener: allPermissionActivityListener){
            SoftReference<Activity> softReference = mPermissionActivitys.get(permissionActivityListener);
            if(softReference==null){
                continue;
            }
            softReferenceList.add(softReference);
        }
        return softReferenceList;
    }
    
   private List<String> findAllPermissionActivityListener(String classPathName){
       List<String> oldeClassNameList = new ArrayList<String>();
       for (Map.Entry<String, SoftReference<Activity>> entry : mPermissionActivitys.entrySet()) {
           Object objKey = entry.getKey();
           if (objKey == null) {
               continue;
           }
           String key = objKey.toString();
           // This is a substring test, so every instance and launch time of the class is
           // collected, along with any key in which the name appears elsewhere.
           if (key.indexOf(classPathName) >= 0) {
               oldeClassNameList.add(key);
           }
       }
        return oldeClassNameList;
    }
    private void findAndUnRegisterPermissionActivityListener(String classPathName){
        if (TextUtils.isEmpty(classPathName)) {
            return;
        }
        String[] classNameAndTime = classPathName.split("\\|");
        if (classNameAndTime == null || classNameAndTime.length <= 1) {
            return;
        }
        String classInstanceName = classNameAndTime[0];
        String time = classNameAndTime[1];
        // Follows the same unregister rule as the listener maps.
        List<String> oldGomePermissionListeners = GomePermissionListenerUtils.getOldPermissionActivityListeners(mPermissionActivitys, classInstanceName, Long.valueOf(time));
        for(String oldClassName : oldGomePermissionListeners){
            mPermissionActivitys.remove(oldClassName);
        }
    }
}
