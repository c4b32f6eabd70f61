package com.taldator.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.taldator.adapter.InfinitePagerAdapter;

public class InfiniteViewPager extends ViewPager {

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Moves to the first page at the virtual offset rather than index 0.
		setCurrentItem(0);
	}

	@Override
	public void setCurrentItem(int item) {
		// An adapter must be set first; one with no pages yet keeps the item as it is. For
		// example, a real count of 5 gives offset 500000, which leaves room to swipe backwards.
		if (getAdapter().getCount() > 0) item = getVirtualOffset() + item % getAdapter().getCount();
		super.setCurrentItem(item);
	}

	private int getVirtualOffset() {
		// Adapters other than InfinitePagerAdapter get no offset.
		return getAdapter() instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter)getAdapter()).getRealCount() * 100000 : 0;
	}
}
