/*
 * Process-wide registry of refresh listeners. Components register through the singleton, and
 * onJourneyFragmentListener calls each one in the order it was added.
 */
package com.taldator.main.util.journey;

import java.util.ArrayList;
import java.util.List;

public class JourneyFragmentUtils
{
	private List<OnRefreshJourneyFragmentListener> mListener;
	private static JourneyFragmentUtils	mInstance = null;

	private JourneyFragmentUtils()
	{

	}

	public static JourneyFragmentUtils getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new JourneyFragmentUtils();
		}
		return mInstance;
	}

	public void addOnRefreshJourneyFragmentListener(OnRefreshJourneyFragmentListener listener)
	{

		if(listener != null)
		{
			if( mListener == null)
			{
				// The list is created on the first non-null add. Null listeners are ignored, while
				// the same listener added twice is called twice.
				mListener = new ArrayList<OnRefreshJourneyFragmentListener>();
			}
			mListener.add(listener);
		}

	}

	public void onJourneyFragmentListener()
	{
		if(mListener != null)
		{
			for(OnRefreshJourneyFragmentListener listener:mListener)
			{
				listener.onRefreshJourneyFragment();
			}
		}

	}

	public interface OnRefreshJourneyFragmentListener
	{

		public void  onRefreshJourneyFragment();

	}
}
