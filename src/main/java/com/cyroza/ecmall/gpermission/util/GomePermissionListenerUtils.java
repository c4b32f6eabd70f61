/*
 * Picks the keys that an unregister call should remove from a registry map whose keys have the
 * form "name|millis". The three methods run the same algorithm over the listener, setting-listener
 * and activity maps; only the value type differs. Each keeps a running newest time. Older keys for
 * the name are listed, and when a newer key turns up, the previously newest key is listed instead.
 * For keys whose name part equals the searched name exactly, every one except the newest ends up
 * listed, in HashMap iteration order and possibly with repeats.
 */
package com.cyroza.ecmall.gpermission.util;

import android.app.Activity;

import com.cyroza.ecmall.gpermission.GomePermissionListener;
import com.cyroza.ecmall.gpermission.GomePermissionSettingListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Des:权限监听收集器 <br>
 */
public class GomePermissionListenerUtils {
    /**
     * With a single entry in the map, the passed key is returned without checking that it matches
     * that entry.
     */
    public static List<String> getOldGomePermissionListeners(Map<String,GomePermissionListener> mActivityAndGomePermissionListeners,String classInstanceName,long time){
        List<String> oldeClassNameList = new ArrayList<String>();
        if(mActivityAndGomePermissionListeners.size() == 1){
            oldeClassNameList.add(classInstanceName + "|" + time);
        }else{
            for (Map.Entry<String, GomePermissionListener> entry : mActivityAndGomePermissionListeners.entrySet()) {
            	Object objKey = entry.getKey();
                if (objKey==null) {
    				continue;
    			}
            	String key=objKey.toString();
                // This is a substring test, so a key like "AB|5" also matches the name "A". The
                // key listed on a newer find is built from the searched name, not from the found
                // key.
                if(key.indexOf(classInstanceName) >= 0 ){
                    String[] classInstanceNameAndTime = key.split("\\|");
                    if(classInstanceNameAndTime != null && classInstanceNameAndTime.length > 1){
                        // Throws NumberFormatException if a matching key's time part is not
                        // numeric.
                        long classTime = Long.valueOf(classInstanceNameAndTime[1]).longValue();
                        // Equal times are skipped, so the newest key is never listed in this
                        // branch. Trace with name A, time 200 and keys A|100, A|200, A|300 in that
                        // order: A|100 is listed, A|200 is skipped, and A|300 lists "A|200" and
                        // raises time to 300. The result is [A|100, A|200], and A|300 remains.
                        if(classTime < time){
                            oldeClassNameList.add(key);
                        }else if(classTime > time){
                            oldeClassNameList.add(classInstanceName + "|" + time);
                            // The previous newest time is listed before it is replaced, which is
                            // what keeps only the final maximum off the list.
                            time = classTime;
                        }
                    }
                }
            }
        }
        return oldeClassNameList;
    }

    /**
     * Applies the same selection as getOldGomePermissionListeners to the setting-listener map.
     */
    public static List<String> getOldGomePermissionSettingListeners(Map<String,GomePermissionSettingListener> mActivityAndGomePermissionListeners,String classInstanceName,long time){
        List<String> oldeClassNameList = new ArrayList<String>();
        if(mActivityAndGomePermissionListeners.size() == 1){
            oldeClassNameList.add(classInstanceName + "|" + time);
        }else {
        	for (Map.Entry<String, GomePermissionSettingListener> entry : mActivityAndGomePermissionListeners.entrySet()) {  
            	  Object objKey = entry.getKey();
                  if (objKey==null) {
      				continue;
      			}
            	  String key=objKey.toString();
                  if (key.indexOf(classInstanceName) >= 0) {
                      String[] classInstanceNameAndTime = key.split("\\|");
                      if (classInstanceNameAndTime != null && classInstanceNameAndTime.length > 1) {
                          long classTime = Long.valueOf(classInstanceNameAndTime[1]).longValue();
                          if (classTime < time) {
                              oldeClassNameList.add(key);
                          } else if (classTime > time) {
                              oldeClassNameList.add(classInstanceName + "|" + time);
                              time = classTime;
                          }
                      }
                  }
              }
        }
        return oldeClassNameList;
    }

    /**
     * Applies the same selection to the activity map; the SoftReference values are not examined.
     */
    public static List<String> getOldPermissionActivityListeners(Map<String,SoftReference<Activity>> mPermissionActivitys,String classInstanceName,long time){
        List<String> oldeClassNameList = new ArrayList<String>();
        if(mPermissionActivitys.size() == 1){
            oldeClassNameList.add(classInstanceName + "|" + time);
        }else{
            for (Map.Entry<String, SoftReference<Activity>> entry : mPermissionActivitys.entrySet()) {  
          	  Object objKey = entry.getKey();
                if (objKey==null) {
    				continue;
    			}
          	  String key=objKey.toString();
                if (key.indexOf(classInstanceName) >= 0) {
                    String[] classInstanceNameAndTime = key.split("\\|");
                    if (classInstanceNameAndTime != null && classInstanceNameAndTime.length > 1) {
                        long classTime = Long.valueOf(classInstanceNameAndTime[1]).longValue();
                        if (classTime < time) {
                            oldeClassNameList.add(key);
                        } else if (classTime > time) {
                            oldeClassNameList.add(classInstanceName + "|" + time);
                            time = classTime;
                        }
                    }
                }
            }
        }
        return oldeClassNameList;
    }
}
