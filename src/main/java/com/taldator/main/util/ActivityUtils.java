/*
 * Tracks the app's open activities in one process-wide stack so other code can read the top
 * activity, check whether the main tab screen is open, or shut everything down. Activities
 * register through addAppInstance and leave through delAppInstance or delAppInstanceByAnim. exit
 * finishes every tracked activity and clears the stack. It then stops location and pending network
 * requests and ends the process.
 */
package com.taldator.main.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.app.MainApp;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.utils.Tools_U;

import java.util.Stack;

public class ActivityUtils
{
	private static ActivityUtils		instance		= null;
	private Stack<Activity>				activitiesStack	= new Stack<Activity>();

	private ActivityUtils()
	{
	}

	/**
	 * Creates the single instance on the first call; every caller then shares its stack.
	 */
	public static ActivityUtils getInstance()
	{
		if (instance == null)
		{
			instance = new ActivityUtils();
		}
		return instance;
	}

	/**
	 * Compares the incoming activity's package name plus simple class name with the current top.
	 * If they match, the old top is removed and finished, and the method returns without pushing
	 * the new instance; otherwise the new one goes on top.
	 */
	public void addAppInstance(Activity aInstance)
	{
		Activity mActivity;
		if (!activitiesStack.empty())
		{
			mActivity = activitiesStack.lastElement();
			String sPreActivityName = mActivity.getPackageName() + mActivity.getClass().getSimpleName();
			String sCurActivityName = aInstance.getPackageName() + aInstance.getClass().getSimpleName();
			if (String_U.equal(sCurActivityName, sPreActivityName))
			{
				delAppInstance(mActivity, true);
				return;
			}
		}
		activitiesStack.add(aInstance);
	}

	public void delAppInstance(Activity aInstance, boolean bFinish)
	{
		Log_U.SystemOut("delAppInstance--------->" + aInstance);
		activitiesStack.remove(aInstance);
		if (bFinish)
		{
			aInstance.finish();
		}
	}
	
	public void delAppInstanceByAnim(Activity aInstance)
	{
		activitiesStack.remove(aInstance);
		aInstance.finish();
		Animation_U.popFromLeft(aInstance);
	}

	public Activity currentActivity()
	{
		Activity mActivity = null;
		if (!activitiesStack.empty())
		{
			mActivity = activitiesStack.lastElement();
		}
		return mActivity;
	}
	
	/**
	 * Returns the entry just below the top only when the stack holds more than two activities;
	 * with two or fewer it returns null.
	 */
	public Activity lastActivity()
	{
		Activity mActivity = null;
		if (!activitiesStack.empty() && activitiesStack.size() > 2) {
			mActivity = activitiesStack.get(activitiesStack.size() - 2);
		}
		return mActivity;
	}

	/**
	 * Scans from bottom to top and stops at the first NewMainTabFragmentActivity; an empty stack
	 * gives false.
	 */
	public boolean getMainActivity()
	{
		boolean isHas = false;
		if (!activitiesStack.empty())
		{
			for (int i = 0; i < activitiesStack.size(); i++)
			{
				Activity mActivity = activitiesStack.get(i);
				if (mActivity instanceof NewMainTabFragmentActivity)
				{
					isHas = true;
					break;
				}
			}
		}
		return isHas;
	}

	public void exit()
	{
		final int size = activitiesStack.size();
		for (int i = 0; i < size; i++)
		{
			Activity activity = activitiesStack.get(i);
			if (activity != null)
			{
				activity.finish();
			}
		}
		activitiesStack.clear();
		Tools_U.clearLocationAddress(MainApp.getInstance());
		if (((MainApp) MainApp.getInstance()).getmLocClient() != null)
			((MainApp) MainApp.getInstance()).getmLocClient().stop();// 结束定位
		DataTransfer.getDataTransferInstance(MainApp.getInstance()).cancelAllRequest(MainApp.getInstance());
		// When hasFroyo is true, killBackgroundProcesses is used; otherwise restartPackage. Any
		// exception is swallowed in both paths, and System.exit still runs afterwards.
		if (SdkVersion_U.hasFroyo())
		{
			exitAppSinceLevel8();
		} else
		{
			exitApp();
		}
		System.exit(0);
	}

	@SuppressWarnings("deprecation")
	private void exitApp()
	{
		try
		{
			final ActivityManager activityMgr = (ActivityManager) MainApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.restartPackage(MainApp.getInstance().getPackageName());
		} catch (Exception ex)
		{
			// 获取ActivityManager出错
		}
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private void exitAppSinceLevel8()
	{
		try
		{
			final ActivityManager activityMgr = (ActivityManager) MainApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.killBackgroundProcesses(MainApp.getInstance().getPackageCodePath());
		} catch (Exception ex)
		{
			// 获取ActivityManager出错
		}
	}

	public int size()
	{
		// Reports 0 if the stack is null.
		return activitiesStack != null ? activitiesStack.size() : 0;
	}
}
